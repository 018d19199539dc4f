/*
 * Lists the logged-in user's transactions of one type, filtered by a date range and a status.
 * onCreate fills the filters with the last seven days and ALL, then RefreshList posts them to the
 * server. A successful answer goes through getDataToDisplay, which builds the rows and the total,
 * and then showGrid, which shows them. Each date change, each status picked in frmBrowser and each
 * refresh tap calls RefreshList again, so Status, the two date boxes and pDialog are the state
 * these steps share. The protected hooks let a subclass change the layout, transtype, title, add
 * screen and id column.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlalia.topuplist.TopupListAdaptor;
import com.renlalia.topuplist.TopupListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's own top-up requests (frmPayStepTwo opens it after a save): transtype 60
 * rows of /usercredit/getTopUpListForAn by date range and status, in TopupListAdaptor's rows;
 * the add button starts a new top-up (frmPayStepOne). frmCashOutHistory is this screen for cash-outs.
 */
public class frmTopupHistory extends AppCompatActivity {

    /**
     * Gives the logged-in user's id, which every list request sends as userunkid.
     */
    Globals g = Globals.getInstance();

    private RecyclerView RecyclerList;
    Button btnRefresh, btnBack;
    TextView lblTitle, lblTotal, lbl, lblFromDate, lblToDate;
    EditText txtFromDate, txtToDate, cboStatus;
    FloatingActionButton cmdAdd;
    private ProgressDialog pDialog;
    /**
     * Replaced as a whole by showGrid on each successful answer; rows are never merged with
     * earlier ones.
     */
    List<TopupListItem> ListData = new ArrayList<>();
    /**
     * A new adaptor is built for every answer rather than updated in place.
     */
    private TopupListAdaptor mAdapter;

    // transstatus filter: 0 ALL, 1 New, 2 Approved, 3 Cancel (row status + 1)
    int Status = 0;

    /**
     * The text format of both date boxes; ShowDatePicker and SendDate parse it back, so the boxes
     * must keep holding text in this form.
     */
    static final SimpleDateFormat ShowFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * The server's date form; Locale.US keeps the digits ASCII whatever the phone's locale, so
     * dd/MM/yyyy box text goes out as yyyy-MM-dd.
     */
    static final SimpleDateFormat SendFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    // what frmCashOutHistory changes, as CashOutFragment does for CashInFragment
    protected int getLayout() {
        // Any layout returned here must hold every view id that onCreate looks up.
        return R.layout.activity_frm_topup_history;
    }

    protected String getTransType() {
        // Sent as transtype in each request, and used as the row's transtype when a row lacks that
        // field.
        return "60";
    }

    protected String getListTitle() {
        return "Top-up History";
    }

    /** The screen the add button starts. */
    protected Class<?> getAddScreen() {
        // onCreate finishes this list right after starting this screen.
        return frmPayStepOne.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they return null.
        setContentView(getLayout());

        RecyclerList = (RecyclerView) findViewById(R.id.RecyclerList);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        btnBack = (Button) findViewById(R.id.btnBack);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblTotal = (TextView) findViewById(R.id.lblTotal);
        lbl = (TextView) findViewById(R.id.lbl);
        lblFromDate = (TextView) findViewById(R.id.lblFromDate);
        lblToDate = (TextView) findViewById(R.id.lblToDate);
        txtFromDate = (EditText) findViewById(R.id.txtFromDate);
        txtToDate = (EditText) findViewById(R.id.txtToDate);
        cboStatus = (EditText) findViewById(R.id.cboStatus);
        cmdAdd = (FloatingActionButton) findViewById(R.id.cmdAdd);

        // TYPE_NULL keeps the soft keyboard from opening, so these three boxes are changed through
        // the picker and browser that their click listeners open.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        cboStatus.setInputType(InputType.TYPE_NULL);

        lblTitle.setText(getListTitle());
        lbl.setText("Status ");
        lblFromDate.setText("From ");
        lblToDate.setText(" To ");

        // the last seven days
        Calendar c = Calendar.getInstance();
        txtToDate.setText(ShowFormat.format(c.getTime()));
        // add moves c in place, so the to box has to be filled first with today; the from box then
        // gets today minus seven days.
        c.add(Calendar.DAY_OF_MONTH, -7);
        txtFromDate.setText(ShowFormat.format(c.getTime()));
        // Status 0 and the text ALL have to agree, as onActivityResult keeps them.
        Status = 0;
        cboStatus.setText("ALL");

        txtFromDate.setOnClickListener(v -> ShowDatePicker(txtFromDate));
        txtToDate.setOnClickListener(v -> ShowDatePicker(txtToDate));
        cboStatus.setOnClickListener(v -> ShowStatusDropDown());
        btnRefresh.setOnClickListener(v -> RefreshList());
        btnBack.setOnClickListener(v -> finish());
        cmdAdd.setOnClickListener(v -> {
            startActivity(new Intent(frmTopupHistory.this, getAddScreen()));
            // This list is finished once the add screen starts, so it is not left below it on the
            // back stack.
            finish();
        });

        // The first load, with the default filters set just above.
        RefreshList();
    }

    /**
     * Opens the date dialog on the box's own date; if the text does not parse, the empty catch
     * leaves c at today. A picked date is written back in ShowFormat and the list reloads at once.
     * Nothing keeps the from date at or before the to date.
     */
    private void ShowDatePicker(final EditText target) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(ShowFormat.parse(target.getText().toString()));
        } catch (Exception e) {
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // The month arrives zero-based, as Calendar expects, so it passes through
                // unchanged; only the date part is formatted.
                picked.set(year, month, day);
                target.setText(ShowFormat.format(picked.getTime()));
                RefreshList();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Builds frmBrowser's rows as JSON: unkid 1, 2 and 3 for New, Approved and Cancel.
     * onActivityResult reads the chosen row's Unkid and Description back from the reply.
     */
    private void ShowStatusDropDown() {
        JSONArray data = new JSONArray();
        String[] names = {"New", "Approved", "Cancel"};
        try {
            for (int i = 0; i < names.length; i++) {
                JSONObject o = new JSONObject();
                o.put("unkid", String.valueOf(i + 1));
                o.put("description", names[i]);
                o.put("selecttype", "");
                // Status is the row status plus one, so Status == i + 1 marks the current choice.
                // With Status 0 (ALL), no row is marked.
                o.put("selected", Status == i + 1 ? 1 : 0);
                data.put(o);
            }
        } catch (JSONException e) {
        }
        Intent intent = new Intent(this, frmBrowser.class);
        intent.putExtra("Data", data.toString());
        intent.putExtra("Title", "Choose Status");
        intent.putExtra("IncludeALL", "1");
        intent.putExtra("ShowToolbar", "1");
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled browser or a missing reply leaves the filter and the list as they were.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The chosen Unkid becomes Status directly and is sent as transstatus; picking
            // Approved, for example, sends "2", and an Unkid of 0 shows as ALL.
            Status = Integer.parseInt(data.getStringExtra("Unkid"));
            cboStatus.setText(Status == 0 ? "ALL" : data.getStringExtra("Description"));
            RefreshList();
        }
    }

    /**
     * Converts a box's dd/MM/yyyy text into the server's yyyy-MM-dd; text that does not parse
     * sends today's date instead.
     */
    private String SendDate(EditText e) {
        try {
            return SendFormat.format(ShowFormat.parse(e.getText().toString()));
        } catch (Exception ex) {
            return SendFormat.format(new Date());
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity while a request is still
        // pending.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Each call makes a new non-cancelable dialog in pDialog, so the user waits for the answer;
     * the request's handlers dismiss it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Walks the server rows in order, turning each one into a TopupListItem and adding its amount
     * to a running total that ends in lblTotal. A row that throws (a missing field, or an
     * unparsable time or amount) shows its message in a toast. It is then left out of both the
     * list and the total.
     */
    private List<TopupListItem> getDataToDisplay(JSONArray rows) {
        List<TopupListItem> data = new ArrayList<>();
        double total = 0;
        for (int u = 0; u < rows.length(); u++) {
            try {
                JSONObject o = rows.getJSONObject(u);
                // transtime comes as yyyy-MM-dd HH:mm:ss and is shown as dd/MM/yyyy h:mm a, so a
                // time of 14:05:00 shows as 2:05 PM.
                Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.getString("transtime"));
                double amount = Double.parseDouble(o.getString("amount"));
                TopupListItem t = new TopupListItem();
                t.setViewtype(0);
                // The serial number is the row's 1-based place in the server's array, so a dropped
                // row leaves a gap in the numbering.
                t.setSrNo(String.valueOf(u + 1));
                t.setTransDate(new SimpleDateFormat("dd/MM/yyyy h:mm a").format(time));
                t.setPayType(o.getString("paytype"));
                t.setAccNo(o.getString("accno"));
                t.setTransID(TransID(o));
                t.setRowID(o.getString("rowid"));
                t.setNoOfDigit(o.getString("noofdigit"));
                t.setTransType(o.optString("transtype", getTransType()));
                t.setRemark(o.optString("remark", ""));
                t.setAmount(Globals.formatter.format(amount));
                t.setStatus(o.getString("status"));
                // Server status 0, 1 and 2 show as NEW, APPROVED and CANCEL; any other value
                // leaves StatusDesc unset.
                if (o.getString("status").equals("0")) {
                    t.setStatusDesc("NEW");
                } else if (o.getString("status").equals("1")) {
                    t.setStatusDesc("APPROVED");
                } else if (o.getString("status").equals("2")) {
                    t.setStatusDesc("CANCEL");
                }
                // The amount is added only after every field has been read, so a row that fails
                // partway adds nothing; amounts of 2000 and 500, for example, total 2500.
                total = total + amount;
                data.add(t);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Set even when there are no rows, and then it shows zero through Globals.formatter.
        lblTotal.setText(Globals.formatter.format(total));
        return data;
    }

    /** The row's id column: the request's transaction id. */
    protected String TransID(JSONObject o) throws JSONException {
        // A missing transid throws, and getDataToDisplay then drops that row.
        return o.getString("transid");
    }

    /**
     * Rebuilds the rows, a new adaptor, layout manager and animator on each successful answer.
     */
    private void showGrid(JSONArray rows) {
        ListData = getDataToDisplay(rows);
        mAdapter = new TopupListAdaptor(ListData);
        RecyclerList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        RecyclerList.setAdapter(mAdapter);
    }

    /**
     * Posts the current filters; only a Result of Success replaces the rows and the total. Any
     * other Result keeps the earlier rows with no message, and both handlers dismiss the loader.
     */
    private void RefreshList() {
        try {
            displayLoader();
            String url = getString(R.string.base_url) + "/usercredit/getTopUpListForAn";
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<>();
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("paycategory", "0");
            params.put("accno", "");
            params.put("transtype", getTransType());
            // Status 0 is sent for ALL.
            params.put("transstatus", String.valueOf(Status));
            params.put("fromdate", SendDate(txtFromDate));
            params.put("todate", SendDate(txtToDate));

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    showGrid(response.getJSONArray("TopUpData"));
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // This sits after the try, so the loader also closes after a malformed
                            // answer.
                            pDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                            pDialog.dismiss();
                        }
                    });
            request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } catch (Exception ex) {
            // An exception while building or queuing the request closes the loader with no
            // message.
            if (pDialog != null) pDialog.dismiss();
        }
    }
}
