/*
 * Shows one user's ledger between two chosen dates as a list of rows. onCreate reads UserName and
 * UserUnkid from the launching intent, sets the labels for the chosen language, fills both date
 * fields with today and opens a date picker when either field is tapped. The refresh button calls
 * RefreshList, which posts the user id and the two dates to one of two server endpoints. A
 * "Success" reply goes to ShowGrid, which has getDataToDisplay turn it into rows and installs a
 * new adapter. The rows read the cash checkbox, the user type and Globals.FormType only when they
 * are built, and pDialog is shared by the loader, the request callbacks and onDestroy.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.customerledger.CustomerLedgerAdaptor;
import com.renlalia.customerledger.CustomerLedgerItem;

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

public class frmCustomerLedgerForAdmin extends AppCompatActivity {
    /**
     * Used only in onCreate to read today's date, which becomes the starting date of both pickers.
     */
    private Calendar calendar;
    private RecyclerView RecyclerList;
    Globals g = Globals.getInstance();
    String MyFont = "";
    TextView txtTitle;
    EditText txtFromDate;
    EditText txtToDate;
    Button btnRefresh;
    TextView lblLedgerDate,lblLedgerDescription,lblLedgerAmount;
    private CustomerLedgerAdaptor mAdapter;
    /**
     * Captured once in onCreate, with month zero-based as Calendar returns it; every picker opens
     * on this date, whatever date its field currently shows.
     */
    int year, month, day;
    /**
     * Created by displayLoader on each refresh and dismissed by the response callback, the error
     * callback, the outer catch of RefreshList, or onDestroy.
     */
    private ProgressDialog pDialog;
    /**
     * UserUnkid is sent to the server as "userunkid"; UserName is put in front of the title text.
     */
    String UserUnkid = "", UserName = "";
    /**
     * When checked, getDataToDisplay multiplies every amount by a unit value; its state is read
     * only while rows are built, so toggling it changes the list on the next refresh.
     */
    CheckBox chkCash;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_ledger_for_admin);
        Intent intGet = getIntent();
        UserName = intGet.getStringExtra("UserName");
        UserUnkid = intGet.getStringExtra("UserUnkid");

        RecyclerList = (RecyclerView) findViewById(R.id.rvList);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtFromDate = (EditText) findViewById(R.id.txtFromDate);
        txtToDate = (EditText) findViewById(R.id.txtToDate);
        btnRefresh = (Button)findViewById(R.id.btnRefresh);
        lblLedgerDate = (TextView)findViewById(R.id.lblLedgerDate);
        lblLedgerDescription = (TextView)findViewById(R.id.lblLedgerDescription);
        lblLedgerAmount = (TextView)findViewById(R.id.lblLedgerAmount);
        chkCash = (CheckBox) findViewById(R.id.chkCash);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Sets the starting checkbox state. User type 2 compares g.getUserUnit() with 25.0 and
        // other types compare g.getUNIT(); only an exact match checks the box. getDataToDisplay
        // picks between the same two getters for its scaling.
        if(g.getUserType() == 2) {
            if (g.getUserUnit() == 25.0) {
                chkCash.setChecked(true);
            } else {
                chkCash.setChecked(false);
            }
        }
        else
        {
            if (g.getUNIT() == 25.0) {
                chkCash.setChecked(true);
            } else {
                chkCash.setChecked(false);
            }
        }

        // TYPE_NULL keeps the soft keyboard away, so the dates change only through the pickers and
        // stay in the dd/MM/yyyy form that RefreshList parses.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);

        // The value "Unicode" selects the first set of title and header strings; any other value
        // selects the second set.
        MyFont = g.getUserLanguage();
        if(MyFont.equals("Unicode")) {
            txtTitle.setText(UserName + " \u1005\u102c\u101b\u1004\u103a\u1038\u101c\u101a\u103a\u1002\u103b\u102c");
            lblLedgerDate.setText("\u101b\u1000\u103a\u1005\u103d\u1032");
            lblLedgerDescription.setText("\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c");
            lblLedgerAmount.setText("\u101c\u1000\u103a\u1000\u103b\u1014\u103a");
        }
        else {
            txtTitle.setText(UserName + " \u1005\u102c\u101b\u1004\u1039\u1038\u101c\u101a\u1039\u1002\u103a\u102c ");
            lblLedgerDate.setText("\u101b\u1000\u1039\u1005\u103c\u1032");
            lblLedgerDescription.setText("\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u1021\u101b\u102c");
            lblLedgerAmount.setText("\u101c\u1000\u1039\u1000\u103a\u1014\u1039");
        }

        // Both fields start as today's date in dd/MM/yyyy, so a refresh with no picker use asks
        // for a single day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(new Date());

        txtFromDate.setText(currentDateandTime);
        txtToDate.setText(currentDateandTime);

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker gives a zero-based month, hence m + 1; parsing and reformatting pads
                // to two digits, so day 7 of month index 2 becomes "7/3/y", then "07/03/y". Any
                // exception is ignored and the field keeps its old text.
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmCustomerLedgerForAdmin.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            String strDate =  d + "/" + (m + 1) + "/" + y;
                            Date datDate = sdf.parse(strDate);
                            txtFromDate.setText(sdf.format(datDate).toString());
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                },year,month,day);
                datePickerDialog.show();
            }
        });

        // The list is loaded only here; opening the screen sends no request.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshList();
            }
        });

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same conversion as the from-date picker, writing into txtToDate.
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmCustomerLedgerForAdmin.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            String strDate =  d + "/" + (m + 1) + "/" + y;
                            Date datDate = sdf.parse(strDate);
                            txtToDate.setText(sdf.format(datDate).toString());
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                },year,month,day);
                datePickerDialog.show();
            }
        });
    }

    /**
     * Builds rows in a fixed order: opening row if nonzero, one row per "data" entry, subtotal row
     * if there was at least one entry, D2 row and D3 row if nonzero, and a closing row if D2 and
     * D3 change the total. Each amount is multiplied by the unit when chkCash is checked
     * (getUserUnit for user type 2, getUNIT otherwise), then negated when the user type is 2 and
     * Globals.FormType is 0. Any exception stops building and returns the rows added so far.
     */
    private List<CustomerLedgerItem> getDataToDisplay(JSONArray CustomerLedgerList,JSONObject OpeningLedger,JSONObject CurrentBalance,JSONObject D2Balance,JSONObject D3Balance) {
        List<CustomerLedgerItem> dataToDisplay = new ArrayList<CustomerLedgerItem>();
        double dbOBalance = 0;//Opening Balance
        double d2Balance = 0;//D2 Balance
        double d3Balance = 0;//D3 Balance
        double dbBalance = 0;
        // Running total of the opening amount plus every entry, each taken after scaling and sign
        // change.
        double dbSubTotal = 0;
        // Set inside the loop, so with an empty "data" array no subtotal row appears, even when
        // the opening row does.
        boolean blnDataExist = false;
        try
        {
            // Amounts arrive as strings and are parsed; a non-numeric value throws and lands in
            // the catch below before any row is added.
            dbOBalance = Double.parseDouble(OpeningLedger.getString("amount"));
            // cash users see amounts converted by their unit
            if(g.getUserType() == 2) {
                if (chkCash.isChecked()) {
                    dbOBalance = dbOBalance * g.getUserUnit();
                }
            }
            else
            {
                if (chkCash.isChecked()) {
                    dbOBalance = dbOBalance * g.getUNIT();
                }
            }
            // Negation comes after scaling, which gives the same result in either order: amount
            // 100, user type 2, unit 25, box checked and FormType 0 give 100 * 25 = 2500, then
            // -2500.
            if(g.getUserType() == 2)
            {
                if(Globals.FormType == 0)
                {
                    dbOBalance = dbOBalance * -1;
                }
            }
            // A zero opening amount produces no row and adds nothing to the subtotal. The
            // "transdate" must still parse as yyyy-MM-dd or the whole build stops, but the row's
            // date is left blank.
            if(dbOBalance != 0) {
                CustomerLedgerItem wi = new CustomerLedgerItem();
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(OpeningLedger.getString("transdate"));
                SimpleDateFormat dt1 = new SimpleDateFormat("dd/MM");
                String strDate = dt1.format(d);
                wi.setTransDate("");
                wi.setDescription("\u1005\u102c\u101b\u1004\u103a\u1038\u1016\u103d\u1004\u1037\u103a\u101c\u1000\u103a\u1000\u103b\u1014\u103a");
                wi.setAmount(Globals.formatter.format(dbOBalance));
                dataToDisplay.add(wi);
                dbSubTotal = dbSubTotal + dbOBalance;
            }
            // Every entry needs "amount", "transdate" in yyyy-MM-dd form and "remark"; a missing
            // key or bad date throws and ends the list at the rows already built. Dates are shown
            // as dd/MM.
            for(int i = 0; i < CustomerLedgerList.length(); i++)
            {
                blnDataExist = true;
                JSONObject ledger = CustomerLedgerList.getJSONObject(i);
                dbBalance = Double.parseDouble(ledger.getString("amount"));
                if(g.getUserType() == 2) {
                    if (chkCash.isChecked()) {
                        dbBalance = dbBalance * g.getUserUnit();
                    }
                }
                else
                {
                    if (chkCash.isChecked()) {
                        dbBalance = dbBalance * g.getUNIT();
                    }
                }

                if(g.getUserType() == 2)
                {
                    if(Globals.FormType == 0)
                    {
                        dbBalance = dbBalance * -1;
                    }
                }
                CustomerLedgerItem wi = new CustomerLedgerItem();
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(ledger.getString("transdate"));
                SimpleDateFormat dt1 = new SimpleDateFormat("dd/MM");
                String strDate = dt1.format(d);
                wi.setTransDate(strDate);
                wi.setDescription(ledger.getString("remark"));
                wi.setAmount(Globals.formatter.format(dbBalance));
                dataToDisplay.add(wi);
                dbSubTotal = dbSubTotal + dbBalance;
            }
            // The subtotal row shows dbSubTotal, which already includes the opening amount.
            if(blnDataExist)
            {
                CustomerLedgerItem wi = new CustomerLedgerItem();
                wi.setDescription("\u101c\u1000\u103a\u1000\u103b\u1014\u103a\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038");
                wi.setTransDate("");
                wi.setAmount(Globals.formatter.format(dbSubTotal));
                dataToDisplay.add(wi);
            }
            // D2 and D3 go through the same scaling and sign change as the entries. Their own
            // "remark" becomes the row text, and neither is added to dbSubTotal.
            d2Balance = Double.parseDouble(D2Balance.getString("amount"));
            if(g.getUserType() == 2) {
                if (chkCash.isChecked()) {
                    d2Balance = d2Balance * g.getUserUnit();
                }
            }
            else
            {
                if (chkCash.isChecked()) {
                    d2Balance = d2Balance * g.getUNIT();
                }
            }

            if(g.getUserType() == 2)
            {
                if(Globals.FormType == 0)
                {
                    d2Balance = d2Balance * -1;
                }
            }
            if(d2Balance != 0) {
                CustomerLedgerItem wi = new CustomerLedgerItem();
                wi.setTransDate("");
                wi.setDescription(D2Balance.getString("remark"));
                wi.setAmount(Globals.formatter.format(d2Balance));
                dataToDisplay.add(wi);
            }
            d3Balance = Double.parseDouble(D3Balance.getString("amount"));
            if(g.getUserType() == 2) {
                if (chkCash.isChecked()) {
                    d3Balance = d3Balance * g.getUserUnit();
                }
            }
            else
            {
                if (chkCash.isChecked()) {
                    d3Balance = d3Balance * g.getUNIT();
                }
            }

            if(g.getUserType() == 2)
            {
                if(Globals.FormType == 0)
                {
                    d3Balance = d3Balance * -1;
                }
            }
            if(d3Balance != 0) {
                CustomerLedgerItem wi = new CustomerLedgerItem();
                wi.setTransDate("");
                wi.setDescription(D3Balance.getString("remark"));
                wi.setAmount(Globals.formatter.format(d3Balance));
                dataToDisplay.add(wi);
            }
            // closing balance is shown only when D2/D3 change the total
            dbBalance = d2Balance + dbSubTotal + d3Balance;
            if(dbBalance != dbSubTotal) {
                CustomerLedgerItem wi = new CustomerLedgerItem();
                wi.setDescription("\u1005\u102c\u101b\u1004\u103a\u1038\u1015\u102d\u1010\u103a\u101c\u1000\u103a\u1000\u103b\u1014\u103a");
                wi.setTransDate("");
                wi.setAmount(Globals.formatter.format(dbBalance));
                dataToDisplay.add(wi);
            }
        }
        catch (Exception ex)
        {
            // Shows the exception message; the partial list is still returned and displayed.
            Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        return dataToDisplay;
    }

    /**
     * Adds up the "balance" field of every entry. An entry that fails to read or parse shows a
     * short toast and is left out, so the sum covers only the entries that parsed.
     */
    private double GetSumAmount(JSONArray CustomerLedgerList)
    {
        double dbSum = 0;
        for(int i = 0; i < CustomerLedgerList.length(); i++) {
            try {
                JSONObject report = CustomerLedgerList.getJSONObject(i);
                dbSum = dbSum + Double.parseDouble(report.getString("balance"));
            }catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return dbSum;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a loader that is still showing, for example when the activity closes while a
        // request is pending, so the dialog window is not left attached to a destroyed activity.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Each call makes a new dialog and replaces the reference. Because it cannot be cancelled, the
     * screen stays blocked until a callback or the outer catch dismisses it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmCustomerLedgerForAdmin.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * Makes a new adapter and layout manager on every refresh, so the previous rows are replaced,
     * not merged.
     */
    private void ShowGrid(JSONArray CustomerLedgerList,JSONObject OpeningLedger,JSONObject CurrentBalance,JSONObject D2Balance,JSONObject D3Balance)
    {
        List<CustomerLedgerItem> data = getDataToDisplay(CustomerLedgerList,OpeningLedger,CurrentBalance,D2Balance,D3Balance);

        mAdapter = new CustomerLedgerAdaptor(data);
        mAdapter.notifyDataSetChanged();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerList.setLayoutManager(mLayoutManager);
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        RecyclerList.setAdapter(mAdapter);
    }

    /**
     * Steps run in this order: show the loader, choose the URL, convert the dates, build the body,
     * enqueue. If a date fails to parse, the outer catch dismisses the loader and no message is
     * shown.
     */
    private void RefreshList()
    {
        try {
            displayLoader();
            String ipaddress = getString(R.string.base_url);
            String url = "";

            // User type 2 uses the customer ledger endpoint; every other type uses the general
            // one.
            if(g.getUserType() == 2)
            {
                url = ipaddress + "/usercredit/getLedgerForCustomerForAn";
            }
            else
            {
                url = ipaddress + "/usercredit/getLedgerForAn";
            }
            new ProgressDialog(frmCustomerLedgerForAdmin.this);

            // Converts the displayed dd/MM/yyyy into the yyyy-MM-dd form the server receives, so
            // "07/03/y" is sent as "y-03-07".
            SimpleDateFormat fromUser = new SimpleDateFormat("dd/MM/yyyy");
            Date datFromDate = fromUser.parse(txtFromDate.getText().toString());
            SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd");
            String srcDfFromDate = srcDf.format(datFromDate);
            Date datToDate = fromUser.parse(txtToDate.getText().toString());
            String srcDfToDate = srcDf.format(datToDate);
            // The request runs asynchronously on the shared queue, and Volley delivers both
            // callbacks on the main thread, so they can touch views and pDialog directly.
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<String, String>();
            params.put("userunkid",UserUnkid);
            params.put("fromdate",srcDfFromDate);
            params.put("todate",srcDfToDate);

            // The POST body is a JSON object holding the three string fields userunkid, fromdate
            // and todate.
            JSONObject jsonObj = new JSONObject(params);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, url,
                    jsonObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("Result");
                        // Any other Result value only dismisses the loader, leaving the previous
                        // list on screen without a message.
                        if(result.equals("Success")) {
                            // "opening", "data", "currentbalance", "d2balance" and "d3balance"
                            // must all be present; a missing one throws JSONException, which shows
                            // a toast and dismisses the loader.
                            JSONObject OpeningLedger = response.getJSONObject("opening");
                            JSONArray ledgerData = new JSONArray();
                            ledgerData = response.getJSONArray("data");
                            JSONObject CurrentBalance = response.getJSONObject("currentbalance");
                            JSONObject d2Balance = response.getJSONObject("d2balance");
                            JSONObject d3Balance = response.getJSONObject("d3balance");
                            ShowGrid(ledgerData,OpeningLedger,CurrentBalance,d2Balance,d3Balance);
                        }
                        pDialog.dismiss();
                    }
                    catch (JSONException ex)
                    {
                        Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures end here: the Volley message is shown briefly and
                    // the loader is dismissed, and the list is left unchanged.
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });
            queue.add(jsonObjReq);
        }
        catch (Exception ex)
        {
            pDialog.dismiss();
        }
    }


}
