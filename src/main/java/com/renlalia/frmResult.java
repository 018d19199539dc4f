/*
 * Activity that shows the current user's result figures for one day and one dimension, fetched
 * from the server. onCreate binds the views, sets label text and five spinner entries from one of
 * two string sets depending on the user language, puts today's date in the date field and calls
 * getResult. getResult turns the shown dd/MM/yyyy date into yyyy-MM-dd and posts it with the
 * dimension and user id on the shared Volley queue. On a "Success" reply the first row goes to
 * ShowData, which formats the amounts; other replies and errors clear the fields. Picking a date
 * or a spinner entry updates the shared date text or Dimension field and calls getResult again.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmResult extends AppCompatActivity {

    TextView lblDimension, lblLuckyNo,lblTotalAmount, lblDAmount,lblTut,lblCommission,lblNet,lblDate;
    TextView txtLuckyNo,txtTotalAmount, txtDAmount,txtTut,txtCommission,txtNet;
    Spinner cboDimension;

    LinearLayout grpTut;
    /**
     * Shared Globals instance that supplies the user language, the starting dimension and the user
     * id sent with each request.
     */
    Globals g = Globals.getInstance();
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    /**
     * One-based dimension, kept equal to the spinner position plus one and read by getResult when
     * it builds the request.
     */
    int Dimension = 0;
    EditText txtDate;
    Button btnDate;
     DatePickerDialog datepickerdialog;
    private Calendar calendar;
    private Context ctx = this;
    int year,month,day;
    SimpleDateFormat format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_result);

        lblDimension = (TextView)findViewById(R.id.lblDimension);
        lblLuckyNo = (TextView)findViewById(R.id.lblLuckyNo);
        lblTotalAmount = (TextView)findViewById(R.id.lblTotalAmount);
        lblDAmount= (TextView)findViewById(R.id.lblDAmount);
        lblTut= (TextView)findViewById(R.id.lblTut);
        lblCommission= (TextView)findViewById(R.id.lblCommission);
        lblNet = (TextView)findViewById(R.id.lblNet);

        txtLuckyNo = (TextView)findViewById(R.id.txtLuckyNo);
        txtTotalAmount = (TextView)findViewById(R.id.txtTotalAmount);
        txtDAmount= (TextView)findViewById(R.id.txtDAmount);
        txtTut= (TextView)findViewById(R.id.txtTut);
        txtCommission= (TextView)findViewById(R.id.txtCommission);
        txtNet = (TextView)findViewById(R.id.txtNet);

        cboDimension = (Spinner)findViewById(R.id.cboDimension);
        grpTut = (LinearLayout) findViewById(R.id.grpTut);
        txtDate = (EditText)findViewById(R.id.txtDate);
        lblDate = (TextView)findViewById(R.id.lblDate);

        calendar = Calendar.getInstance();

        // Month here is zero-based, as DatePickerDialog expects. These three values are only set
        // here, so the picker opens on the day the activity was created, whatever date was picked
        // before.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Unlike the picker values above, this month is one-based.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // The date is only chosen through the picker dialog
        txtDate.setInputType(InputType.TYPE_NULL);

        String language = g.getUserLanguage();
        List<String> list = new ArrayList<>();

        // getUserLanguage must not return null here, since equals is called on it. Only the exact
        // text "Unicode" selects the first string set.
        if (language.equals("Unicode"))
        {
            lblDimension.setText("\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038");
            lblLuckyNo.setText("\u1015\u1031\u102b\u1000\u103a\u101e\u102e\u1038");
            lblTotalAmount.setText("\u101b\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u1031\u1038");
            lblDAmount.setText("\u1011\u102d");
            lblCommission.setText("\u1000\u1031\u102c\u103a");
            lblNet.setText("\u101b\u103e\u102f\u1036\u1038/\u1019\u103c\u1010\u103a");
            lblTut.setText("\u1010\u103d\u1010\u103a");

            // Both branches add five entries in the same order, so spinner index i always stands
            // for dimension i + 1.
            list.add("\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u1019\u1014\u1000\u103a\u1015\u102d\u102f\u1004\u103a\u1038");
            list.add("\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u100a\u1014\u1031\u1015\u102d\u102f\u1004\u103a\u1038");
            list.add("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
            list.add("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038\u1021\u1006\u101c\u103b\u103e\u1031\u102c\u1037");
            list.add("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1011\u102d\u102f\u1004\u103a/\u1010\u103d\u1032/\u1015\u102b");

            lblDate.setText("\u101b\u1000\u103a\u1005\u103d\u1032");

        }
        else {

            lblDate.setText("\u101b\u1000\u1039\u1005\u103c\u1032");
            lblDimension.setText("\u1021\u1019\u103a\u102d\u1033\u1038\u1021\u1005\u102c\u1038");
            lblLuckyNo.setText("\u1031\u1015\u102b\u1000\u1039\u101e\u102e\u1038");
            lblTotalAmount.setText("\u1031\u101b\u102c\u1004\u1039\u1038\u1031\u107e\u1000\u1038");
            lblDAmount.setText("\u1011\u102d");
            lblCommission.setText("\u1031\u1000\u102c\u1039");
            lblNet.setText("\u101b\u103d\u1036\u102f\u1038/\u103b\u1019\u1010\u1039");
            lblTut.setText("\u1010\u103c\u1010\u1039");

            list.add("\u1014\u103d\u1005\u1039\u101c\u1036\u102f\u1038 \u1019\u1014\u1000\u1039\u1015\u102d\u102f\u1004\u1039\u1038");
            list.add("\u108f\u103d\u1005\u1039\u101c\u102f\u1036\u1038 \u100a\u1031\u1014\u1015\u102d\u102f\u1004\u1039\u1038");
            list.add("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038");
            list.add("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038\u1021\u1006\u1031\u101c\u103a\u103d\u102c\u1037");
            list.add("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1011\u102d\u102f\u1004\u1039/\u1010\u103c\u1032/\u1015\u102b");

        }

        // Same dd/MM/yyyy pattern that getResult parses, so the field must keep this layout.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = sdf.format(new Date());
        txtDate.setText(formattedDate);

        Dimension = g.getDimension();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cboDimension.setAdapter(adapter);
        // Turns the stored one-based dimension into a spinner index. A stored 3 selects index 2,
        // and the stored value must lie from 1 to 5 to match an entry.
        cboDimension.setSelection(Dimension - 1);

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap builds a new dialog opened on the year, month and day taken in
                // onCreate.
                new DatePickerDialog(frmResult.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int selectedyear,
                                          int selectedmonth, int selectedday) {

                        try
                        {

                            SimpleDateFormat dfSource = new SimpleDateFormat("dd/MM/yyyy");
                            // The picker month is zero-based, so one is added. Month index 2 and
                            // day 5 give "5/3/<year>", and the parse and format below pad that to
                            // "05/03/<year>".
                            String dateString = selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear;

                            Date dt = dfSource.parse(dateString);

                            txtDate.setText(dfSource.format(dt).toString());
                            // getResult reads the date back from txtDate, so the text has to be
                            // set before this call.
                            getResult();

                        }
                        catch(Exception ex)
                        {

                        }


                    }
                }, year, month, day).show();

            }
        });

        // Android also delivers a selection callback once the adapter and selection are in place,
        // so this listener can send a request as well as the direct call at the end of onCreate.
        cboDimension.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String selectedItem = parent.getItemAtPosition(position).toString();
                // Position 2 gives Dimension 3, which also shows the tut group below.
                Dimension = position + 1;

                // The tut amount only applies to three-digit dimensions
                if (Dimension >= 3) {
                    grpTut.setVisibility(View.VISIBLE);
                } else {
                    grpTut.setVisibility(View.GONE);
                }

                try {
                    getResult();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            // First load, using today's date and the dimension taken from Globals.
            getResult();
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }


    /**
     * Opens a picker on the current date and stores the choice in mYear, mMonth and mDay. The
     * month stored here is zero-based, unlike the one-based mMonth set in onCreate.
     */
    private void showDateDialog()
    {

        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int month, int dayOfMonth) {
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));


        datePickerDialog.show();

    }

    /**
     * Empties the six value fields. Every failure path calls it, so figures from an earlier date
     * or dimension are never left next to the new selection.
     */
    private void clearScreen(){
        txtLuckyNo.setText("");
        txtTotalAmount.setText("");
        txtDAmount.setText("");
        txtTut.setText("");
        txtCommission.setText("");
        txtNet.setText("");
    }

    /**
     * Each field is read as a string and then parsed to a double before Globals.formatter formats
     * it. A missing key or a non-numeric value jumps to the catch, which clears all fields,
     * including any that were already filled.
     */
    private void ShowData(JSONObject cr) {


        try {

            txtLuckyNo.setText(cr.getString("luckyno"));
            txtTotalAmount.setText(Globals.formatter.format( Double.parseDouble(cr.getString("totalsales")) ));
            txtDAmount.setText(Globals.formatter.format( Double.parseDouble(cr.getString("d")) ));
            txtTut.setText(Globals.formatter.format( Double.parseDouble(cr.getString("tut")) ));
            txtCommission.setText(Globals.formatter.format( Double.parseDouble(cr.getString("commission")) ));

            // The balance is shown from the customer's side, so its sign is flipped
            Double Net = Double.parseDouble(cr.getString("balance"));
            txtNet.setText(Globals.formatter.format(Net * -1)  );

        }
        catch (Exception ex)
        {
            clearScreen();

        }
    }

    /**
     * The request runs asynchronously. This method only queues it, and the listeners below update
     * the screen when the reply arrives.
     */
    private void getResult()  throws  ParseException {

        try {
            String url = this.getString(R.string.base_url) + "/lucky/getResultForCustomerForAn";

            String inputPattern = "dd/MM/yyyy";
            String outputPattern = "yyyy-MM-dd";

            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

            // Text such as "07/04/<year>" becomes "<year>-04-07", the form sent as todate. Text
            // that does not parse throws, and the outer catch then skips the request.
            Date d = inputFormat.parse(txtDate.getText().toString());
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
            String newdate = outputFormat.format(d);

            // The queue comes from SingletonRequestQueue through the application context, so all
            // screens share one queue.
            RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<>();
            params.put("dimension", String.valueOf(Dimension));
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("todate", newdate);
            // All values go in as strings, so the body looks like
            // {"dimension":"3","userunkid":"...","todate":"yyyy-MM-dd"}.
            JSONObject jsonObject = new JSONObject(params);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // Only a Result of exactly "Success" shows data, and only the
                                // first element of Data is used. An empty Data array or a missing
                                // key throws JSONException, and the fields are cleared.
                                if (response.getString("Result").equals("Success")) {
                                    JSONArray data = response.getJSONArray("Data");
                                    JSONObject cr = data.getJSONObject(0);
                                    ShowData(cr);
                                } else {
                                    clearScreen();
                                }
                            } catch (JSONException e) {
                                clearScreen();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    clearScreen();
                    // When the VolleyError has no message, string concatenation shows "error
                    // :null".
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            queue.add(jsonObjectRequest);


        } catch (Exception ex) {

        }

    }
}
