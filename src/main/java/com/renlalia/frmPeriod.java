/*
 * Adds or edits one draw period in a form whose pickers are separate screens (frmBrowser for
 * lists, frmTimePicker for times) that report back through onActivityResult by request code. The
 * Dimension and PeriodType strings drive which rows ShowDimension shows and what Saveit sends.
 * onCreate fills today's date and fixed default times, overwrites them from PeriodData when
 * editing, and then lays out the form. Save runs isValid, which turns each dd/MM/yyyy date and
 * 12-hour time into server text and compares the results. It then posts once, with FlagSave
 * blocking a second post until a reply arrives.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A draw period, new or edited (frmPeriodList's add button and a row's Edit). Extras: Unkid ("0" =
 * new), Dimension, PeriodData (the list row: unkid, dimension, periodtype, description,
 * starttime, endtime, adminendtime, status, suspend, luckyno[, tut]). Saves through
 * /config/SavePeriodForAn and returns RESULT_OK.
 */
public class frmPeriod extends AppCompatActivity {

    Globals g = Globals.getInstance();

    private Toolbar toolbar;
    EditText cboDimension, cboPeriodType, txtDescription, txtStartDate, txtStartTime, txtEndDate, txtEndTime, txtAdminEndTime;
    LinearLayout layoutPeriodType, layoutDesc, layoutEndDate, layoutStopPeriod, layoutTut;
    Switch swStopPeriod, swTut;
    CardView cardSave, cardCancel;

    /**
     * "0" means a new period; this also picks the "Add" operation and hides the stop switch.
     */
    String Unkid = "0";
    String Dimension = "1";
    String PeriodType = "1";
    /**
     * Records which time box the time picker fills (1 start, 2 end, 3 admin end), because all
     * three share request code 3.
     */
    int SelectedTime = 0;
    /**
     * Set while a save request is pending, so repeated taps on Save send only one request.
     */
    boolean FlagSave = false;

    /**
     * Locale.ENGLISH keeps the AM/PM markers and digits the same on any device language, so picker
     * text and parsing agree.
     */
    static final SimpleDateFormat DateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    /**
     * Uses the 12-hour clock: 14:30 shows as "02:30:00 PM".
     */
    static final SimpleDateFormat TimeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH);
    static final SimpleDateFormat ServerFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_period);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cboDimension = (EditText) findViewById(R.id.cboDimension);
        cboPeriodType = (EditText) findViewById(R.id.cboPeriodType);
        txtDescription = (EditText) findViewById(R.id.txtDescription);
        txtStartDate = (EditText) findViewById(R.id.txtStartDate);
        txtStartTime = (EditText) findViewById(R.id.txtStartTime);
        txtEndDate = (EditText) findViewById(R.id.txtEndDate);
        txtEndTime = (EditText) findViewById(R.id.txtEndTime);
        txtAdminEndTime = (EditText) findViewById(R.id.txtAdminEndTime);
        layoutPeriodType = (LinearLayout) findViewById(R.id.layoutPeriodType);
        layoutDesc = (LinearLayout) findViewById(R.id.layoutDesc);
        layoutEndDate = (LinearLayout) findViewById(R.id.layoutEndDate);
        layoutStopPeriod = (LinearLayout) findViewById(R.id.layoutStopPeriod);
        layoutTut = (LinearLayout) findViewById(R.id.layoutTut);
        swStopPeriod = (Switch) findViewById(R.id.swStopPeriod);
        swTut = (Switch) findViewById(R.id.swTut);
        cardSave = (CardView) findViewById(R.id.cardSave);
        cardCancel = (CardView) findViewById(R.id.cardCancel);

        // TYPE_NULL keeps the soft keyboard from opening, so these boxes change only through the
        // pickers their click listeners start.
        for (EditText e : new EditText[]{cboDimension, cboPeriodType, txtStartDate, txtStartTime, txtEndDate, txtEndTime, txtAdminEndTime}) {
            e.setInputType(InputType.TYPE_NULL);
        }

        Intent intent = getIntent();
        if (intent.getStringExtra("Unkid") != null) {
            Unkid = intent.getStringExtra("Unkid");
        }
        if (intent.getStringExtra("Dimension") != null) {
            Dimension = intent.getStringExtra("Dimension");
        }

        // These defaults stand for a new period. For an edit they are overwritten by
        // ShowPeriodData, and any that fail to parse stay as defaults.
        Date now = new Date();
        txtStartDate.setText(DateFormat.format(now));
        txtEndDate.setText(DateFormat.format(now));
        txtStartTime.setText("09:00:00 AM");
        txtEndTime.setText("11:45:00 AM");
        txtAdminEndTime.setText("11:55:00 AM");
        swTut.setChecked(true);

        // ShowPeriodData runs before ShowDimension, so the loaded dimension and period type decide
        // which rows show.
        if (!Unkid.equals("0")) {
            getSupportActionBar().setTitle("Edit Period");
            ShowPeriodData(intent.getStringExtra("PeriodData"));
            // the channel of a saved period stays as it is
            cboDimension.setEnabled(false);
            cboPeriodType.setEnabled(false);
        } else {
            getSupportActionBar().setTitle("New Period");
            // The stop switch is hidden for new periods, but its unchecked state is still sent as
            // suspend "0".
            layoutStopPeriod.setVisibility(View.GONE);
        }
        ShowDimension();

        cboDimension.setOnClickListener(v -> ShowDropDown(1));
        cboPeriodType.setOnClickListener(v -> ShowDropDown(2));
        txtStartDate.setOnClickListener(v -> ShowDatePicker(txtStartDate));
        txtEndDate.setOnClickListener(v -> ShowDatePicker(txtEndDate));
        txtStartTime.setOnClickListener(v -> ShowTimePicker(1, txtStartTime));
        txtEndTime.setOnClickListener(v -> ShowTimePicker(2, txtEndTime));
        txtAdminEndTime.setOnClickListener(v -> ShowTimePicker(3, txtAdminEndTime));

        cardSave.setOnClickListener(v -> {
            if (!FlagSave && isValid()) {
                FlagSave = true;
                Saveit();
            }
        });
        cardCancel.setOnClickListener(v -> finish());
    }

    private void ShowPeriodData(String data) {
        try {
            // A null PeriodData becomes "{}", so the first getString throws and a toast appears.
            // Fields are set one by one, so those read before a failure keep their loaded values.
            JSONObject o = new JSONObject(data == null ? "{}" : data);
            Dimension = o.getString("dimension");
            PeriodType = o.getString("periodtype");
            txtDescription.setText(o.getString("description"));
            Date start = ServerFormat.parse(o.getString("starttime"));
            Date end = ServerFormat.parse(o.getString("endtime"));
            Date adminEnd = ServerFormat.parse(o.getString("adminendtime"));
            txtStartDate.setText(DateFormat.format(start));
            txtStartTime.setText(TimeFormat.format(start));
            txtEndDate.setText(DateFormat.format(end));
            txtEndTime.setText(TimeFormat.format(end));
            txtAdminEndTime.setText(TimeFormat.format(adminEnd));
            swStopPeriod.setChecked(o.getString("suspend").equals("1"));
            // A missing tut counts as "1", so only an explicit "0" turns the switch off.
            swTut.setChecked(!o.optString("tut", "1").equals("0"));
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Codes "1" and "2" are the two channels that DimensionDesc labels as 2D.
     */
    private boolean Is2D() {
        return Dimension.equals("1") || Dimension.equals("2");
    }

    /**
     * Null descriptions from Globals get fixed fallbacks, and any code not listed shows as "D"
     * plus the code: "7" gives "D7".
     */
    private String DimensionDesc(String dimension) {
        switch (dimension) {
            case "1":
                return "2D " + (g.getUserLanguage().equals("Unicode") ? "မနက်" : "မနက္");
            case "2":
                return "2D " + (g.getUserLanguage().equals("Unicode") ? "ညနေ" : "ညေန");
            case "3":
                return "3D";
            case "4":
                return g.getDimension4Desc() == null ? "3D-2" : g.getDimension4Desc();
            case "5":
                return "3D-3";
            case "6":
                return g.getD3NewChannelDesc() == null ? "3D-N" : g.getD3NewChannelDesc();
            default:
                return "D" + dimension;
        }
    }

    /**
     * For dimension "2", only "1" maps to the 21 text and every other code maps to the 22 text.
     * Other dimensions map codes 1 to 8 onto the 11 to 18 texts and echo any other code, so "0"
     * shows as "0".
     */
    private String PeriodTypeDesc(String pt) {
        if (Dimension.equals("2")) {
            return pt.equals("1") ? g.getPeriodType21Desc() : g.getPeriodType22Desc();
        }
        switch (pt) {
            case "1": return g.getPeriodType11Desc();
            case "2": return g.getPeriodType12Desc();
            case "3": return g.getPeriodType13Desc();
            case "4": return g.getPeriodType14Desc();
            case "5": return g.getPeriodType15Desc();
            case "6": return g.getPeriodType16Desc();
            case "7": return g.getPeriodType17Desc();
            case "8": return g.getPeriodType18Desc();
            default: return pt;
        }
    }

    /**
     * For 2D, the end date comes from the start date (see EndDate), so its row and the tut switch
     * are hidden, and a PeriodType of "0" is raised to "1". For other channels, PeriodType is
     * forced to "0" and the tut switch shows only for "3" and "6".
     */
    private void ShowDimension() {
        cboDimension.setText(DimensionDesc(Dimension));
        if (Is2D()) {
            layoutPeriodType.setVisibility(View.VISIBLE);
            layoutEndDate.setVisibility(View.GONE);
            layoutTut.setVisibility(View.GONE);
            if (PeriodType.equals("0")) {
                PeriodType = "1";
            }
            cboPeriodType.setText(PeriodTypeDesc(PeriodType));
        } else {
            PeriodType = "0";
            layoutPeriodType.setVisibility(View.GONE);
            layoutEndDate.setVisibility(View.VISIBLE);
            layoutTut.setVisibility(Dimension.equals("3") || Dimension.equals("6") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Code 1 lists dimensions 1 to 6, and code 2 lists two or eight period types depending on
     * whether Dimension is "2". The request code comes back in onActivityResult to route the
     * chosen Unkid.
     */
    private void ShowDropDown(int requestCode) {
        JSONArray data = new JSONArray();
        try {
            String[] values;
            if (requestCode == 1) {
                values = new String[]{"1", "2", "3", "4", "5", "6"};
            } else if (Dimension.equals("2")) {
                values = new String[]{"1", "2"};
            } else {
                values = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
            }
            for (String v : values) {
                JSONObject o = new JSONObject();
                o.put("unkid", v);
                if (requestCode == 1) {
                    o.put("description", DimensionDesc(v));
                } else {
                    o.put("description", PeriodTypeDesc(v));
                }
                o.put("selecttype", "");
                data.put(o);
            }
        } catch (JSONException e) {
        }
        Intent intent = new Intent(this, frmBrowser.class);
        intent.putExtra("Data", data.toString());
        intent.putExtra("Title", requestCode == 1 ? "Dimension" : "Period type");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, requestCode);
    }

    private void ShowDatePicker(final EditText target) {
        // The dialog opens on the box's current date; text that fails to parse leaves the calendar
        // on today.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(DateFormat.parse(target.getText().toString()));
        } catch (Exception e) {
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Only the date part of the picked calendar is formatted. The month is zero-based
                // both from the dialog and in Calendar.set, so no shift is needed.
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                target.setText(DateFormat.format(picked.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void ShowTimePicker(int which, EditText target) {
        // Must be set before the picker starts, because the shared request code 3 cannot tell the
        // three boxes apart.
        SelectedTime = which;
        Intent intent = new Intent(getApplicationContext(), frmTimePicker.class);
        intent.putExtra("Time", target.getText().toString());
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            // A new dimension always resets PeriodType to "1", and ShowDimension then turns it
            // into "0" for channels that are not 2D. Choosing "4" gives "1", then "0".
            Dimension = data.getStringExtra("Unkid");
            PeriodType = "1";
            ShowDimension();
        } else if (requestCode == 2) {
            PeriodType = data.getStringExtra("Unkid");
            cboPeriodType.setText(PeriodTypeDesc(PeriodType));
        } else if (requestCode == 3) {
            // The returned text is stored as is, so it must be in "hh:mm:ss a" form for
            // ToServerTime to accept it at save time.
            String time = data.getStringExtra("time");
            if (SelectedTime == 1) {
                txtStartTime.setText(time);
            } else if (SelectedTime == 2) {
                txtEndTime.setText(time);
            } else if (SelectedTime == 3) {
                txtAdminEndTime.setText(time);
            }
        }
    }

    /** dd/MM/yyyy + hh:mm:ss a -> yyyy-MM-dd HH:mm:ss; null when either does not parse. */
    private String ToServerTime(String date, String time) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
            // failing. The time "02:30:00 PM" becomes "14:30:00" in the server text.
            Date d = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).parse(date + " " + time);
            return ServerFormat.format(d);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 2D periods end on their start date, and the hidden end-date box is ignored.
     */
    private String EndDate() {
        return Is2D() ? txtStartDate.getText().toString() : txtEndDate.getText().toString();
    }

    /**
     * The server strings are fixed-width with the largest unit first, so compareTo orders them by
     * time: "…09:00:00" comes before "…11:45:00". The start must be strictly before the end, while
     * the admin end may equal the end. A description is required only outside 2D.
     */
    private boolean isValid() {
        String start = ToServerTime(txtStartDate.getText().toString(), txtStartTime.getText().toString());
        String end = ToServerTime(EndDate(), txtEndTime.getText().toString());
        String adminEnd = ToServerTime(EndDate(), txtAdminEndTime.getText().toString());
        if (start == null || end == null || adminEnd == null) {
            Toast.makeText(getApplicationContext(), "Date / time is wrong!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (start.compareTo(end) >= 0) {
            Toast.makeText(getApplicationContext(), "End time must be after the start time!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (end.compareTo(adminEnd) > 0) {
            Toast.makeText(getApplicationContext(), "Admin end time must not be before the end time!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!Is2D() && txtDescription.getText().toString().trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Description is empty!", Toast.LENGTH_LONG).show();
            txtDescription.requestFocus();
            return false;
        }
        return true;
    }

    private void Saveit() {
        try {
            String url = getString(R.string.base_url) + "/config/SavePeriodForAn";
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            // A blank 2D description is filled in as the period-type text, a space and the start
            // date text.
            String description = txtDescription.getText().toString().trim();
            if (description.isEmpty()) {
                description = PeriodTypeDesc(PeriodType) + " " + txtStartDate.getText().toString();
            }

            Map<String, String> params = new HashMap<>();
            params.put("unkid", Unkid);
            params.put("dimension", Dimension);
            params.put("periodtype", PeriodType);
            params.put("description", description);
            // These conversions already succeeded in isValid just before, so they produce the same
            // non-null strings.
            params.put("starttime", ToServerTime(txtStartDate.getText().toString(), txtStartTime.getText().toString()));
            params.put("endtime", ToServerTime(EndDate(), txtEndTime.getText().toString()));
            params.put("adminendtime", ToServerTime(EndDate(), txtAdminEndTime.getText().toString()));
            params.put("suspend", swStopPeriod.isChecked() ? "1" : "0");
            // tut is sent for every dimension, including those whose switch is hidden; there it
            // keeps its loaded or default state.
            params.put("tut", swTut.isChecked() ? "1" : "0");
            params.put("username", g.getUserName());
            params.put("pcname", General.getDeviceName());
            params.put("operation", Unkid.equals("0") ? "Add" : "Update");

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    Toast.makeText(getApplicationContext(), "Save Successfully!", Toast.LENGTH_SHORT).show();
                                    // RESULT_OK tells the caller that a period was saved.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Save Fail! " + response.optString("Message", ""), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Cleared after any reply so Save can be tried again when the server
                            // refuses.
                            FlagSave = false;
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                            FlagSave = false;
                        }
                    });
            request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } catch (Exception ex) {
            // A failure while the request is built clears the flag so Save can be pressed again;
            // no message is shown.
            FlagSave = false;
        }
    }
}
