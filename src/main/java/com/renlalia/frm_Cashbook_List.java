/*
 * Shows a cashbook list for a chosen date range, transaction type and customer, fetched from the
 * server and displayed in a RecyclerView with a running total. onCreate wires the read-only fields
 * to date pickers and to the frmBrowser picker activity, then builds the fixed type list and
 * starts a background request for the customer list. Picker results come back through
 * onActivityResult and are held in TransType and UserUnkid. RefreshList then posts those values
 * with the dates, and ShowGrid renders the returned rows and their sum. The customer list reaches
 * the picker through the shared Globals instance rather than the Intent.
 */
package com.renlalia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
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
import com.renlalia.browser.BrowserItem;
import com.renlalia.customerledger.CustomerLedgerAdaptor;
import com.renlalia.customerledger.CustomerLedgerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frm_Cashbook_List extends AppCompatActivity {
    private RecyclerView RecyclerList;
    private CustomerLedgerAdaptor mAdapter;
    private ProgressDialog pDialog;
    /**
     * Read once in onCreate; year, month and day below are its values at creation time and are the
     * date both pickers open on.
     */
    private Calendar c;
    int year;
    int month;
    int day;
    Globals g = Globals.getInstance();
    Button btnRefresh,btnBack;
    TextView lblLedgerDate,lblLedgerDescription,lblLedgerAmount;
    String MyFont="";
    /**
     * TransType holds the id of the picked type (0, 1 or 2 from LoadTransTypeList) and UserUnkid
     * the picked customer id; both start at 0 and are sent as-is by RefreshList if nothing was
     * picked.
     */
    int TransType = 0,UserUnkid=0;
    String UserName = "";
    List<BrowserItem> TransTypeData = new ArrayList<>();
    JSONArray TransTypeJSONArray = new JSONArray();
    /**
     * Replaced when the InitFormData response arrives; until then it is this empty array.
     */
    JSONArray CustomerJSONArray = new JSONArray();
    TextView txtTitle,txtTotal;
    EditText txtFromDate,txtToDate,cboCustomer,cboType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm__cashbook__list);
        RecyclerList = (RecyclerView)findViewById(R.id.rvList);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtTotal = (TextView)findViewById(R.id.txtTotal);
        txtFromDate = (EditText)findViewById(R.id.txtFromDate);
        txtToDate = (EditText)findViewById(R.id.txtToDate);
        btnRefresh = (Button)findViewById(R.id.btnRefresh);
        btnBack = (Button)findViewById(R.id.btnBack);
        cboCustomer = (EditText) findViewById(R.id.cboCustomer);
        cboType = (EditText) findViewById(R.id.cboType);
        lblLedgerDate = (TextView)findViewById(R.id.lblLedgerDate);
        lblLedgerDescription = (TextView)findViewById(R.id.lblLedgerDescription);
        lblLedgerAmount = (TextView)findViewById(R.id.lblLedgerAmount);
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Placeholder text; LoadTransTypeList overwrites cboType further down.
        cboType.setText("ငွေပေး/ငွေယူ");
        cboCustomer.setText("မာကာ");
        // TYPE_NULL keeps the soft keyboard from opening, so a tap on these fields only triggers
        // the click listeners that open a picker.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        cboType.setInputType(InputType.TYPE_NULL);
        cboCustomer.setInputType(InputType.TYPE_NULL);
        MyFont = g.getUserLanguage();
        // The language setting picks one of two hard-coded label sets; any value other than
        // "Unicode" gets the second set.
        if(MyFont.equals("Unicode")){
            txtTitle.setText(UserName + "ငွေစာရင်း");
            lblLedgerDate.setText("ရက်စွဲ");
            lblLedgerDescription.setText("အကြောင်းအရာ");
            lblLedgerAmount.setText("ငွေ");
        }else {
            txtTitle.setText(UserName+" ေငြစာရင္း ");
            lblLedgerDate.setText("ရက္စြဲ");
            lblLedgerDescription.setText("\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u1021\u101b\u102c");
            lblLedgerAmount.setText("ေငြ");
        }

        // Both range ends start at today in the same dd/MM/yyyy pattern that RefreshList later
        // parses back.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txtFromDate.setText(currentDate);
        txtToDate.setText(currentDate);

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(frm_Cashbook_List.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                            // The picker month is zero-based, hence the +1. For example, day 5 and
                            // month index 2 give "5/3/..." which the parse and format round trip
                            // pads to "05/03/...".
                            String datestring = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                            Date dt = formatter.parse(datestring);
                            txtFromDate.setText(formatter.format(dt).toString());
                        }catch (Exception ex){

                        }
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshList();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitMe();
            }
        });

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(frm_Cashbook_List.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                            String datestring = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                            Date dt = formatter.parse(datestring);
                            txtToDate.setText(formatter.format(dt).toString());
                        }catch (Exception ex){

                        }
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        cboCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUserDropDown();
            }
        });

        cboType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTransTypeDropDown();
            }
        });

        // Must run after MyFont is set above, since it picks the label set from it.
        LoadTransTypeList();
        // Starts the asynchronous customer-list request; the activity does not wait for it.
        InitFormData();
    }

    private void ExitMe(){
        finish();
    }

    @Override
    public void onBackPressed() {
        try {
            this.finish();
            super.onBackPressed();
        }catch (Exception ex){

        }
    }

    private void LoadTransTypeList(){
        // Cleared first so a repeat call does not append a second copy of the three entries.
        TransTypeData.clear();
        if(MyFont.equals("Unicode")) {
            // Id "0" is the combined entry, then "1" and "2" are the single types; these ids
            // become TransType via onActivityResult.
            TransTypeData.add(new BrowserItem("0","ငွေပေး/ငွေယူ","",1));
            TransTypeData.add(new BrowserItem("1","ငွေပေး","",0));
            TransTypeData.add(new BrowserItem("2","ငွေယူ","",0));
        }else {
            TransTypeData.add(new BrowserItem("0","ေငြေပး/ေငြယူ","",1));
            TransTypeData.add(new BrowserItem("1","ေငြေပး","",0));
            TransTypeData.add(new BrowserItem("2","ေငြယူ","",0));
        }

        TransTypeJSONArray = ConvertBrowserItemToJSONArray(TransTypeData);
        // Resets the selection to the combined entry and shows its text, keeping TransType and
        // cboType in step.
        TransType = 0;
        cboType.setText(TransTypeData.get(0).getDescription());
    }

    /**
     * Turns each BrowserItem into an object with the keys unkid, description, selecttype and
     * selected, the same shape ConvertToBrowserItemJSONArroyForUser produces for customers; an
     * item that fails is logged and left out.
     */
    private JSONArray ConvertBrowserItemToJSONArray(List<BrowserItem> Data){
        JSONArray ja = new JSONArray();
        for(int i=0;i < Data.size(); i++){
            JSONObject jsonObject = new JSONObject();
            BrowserItem bi = Data.get(i);
            try {
                jsonObject.put("unkid",bi.getUnkid());
                jsonObject.put("description",bi.getDescription());
                jsonObject.put("selecttype",bi.getSelectType());
                jsonObject.put("selected",bi.getSelected());
                ja.put(jsonObject);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ja;
    }

    private void ShowTransTypeDropDown(){
        Intent intent = new Intent(this, frmBrowser.class);
        // The type list travels as a JSON string in the Intent; request code 1 marks its result in
        // onActivityResult.
        intent.putExtra("Data",TransTypeJSONArray.toString());
        intent.putExtra("Title","Select Type");
        intent.putExtra("IncludeALL","0");
        intent.putExtra("ShowToolbar","1");
        startActivityForResult(intent,1);
    }

    private void ShowUserDropDown(){
        Intent intent = new Intent(this, frmBrowser.class);
        // The customer list is handed over through the shared Globals instance, and the "Data"
        // extra carries only the marker "Customer"; request code 3 marks its result.
        g.setCustomerDataJSONArray(CustomerJSONArray);
        intent.putExtra("Data","Customer");
        intent.putExtra("Title","မာကာရွေးရန်");
        // Unlike the type picker, this one is asked to include an ALL entry.
        intent.putExtra("IncludeALL","1");
        intent.putExtra("ShowToolbar","1");
        startActivityForResult(intent,3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled picker keeps the previous selection. The
        // returned Unkid must be an integer string or parseInt throws.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                TransType= Integer.parseInt(data.getStringExtra("Unkid"));
                cboType.setText(data.getStringExtra("Description"));
            }
        }else if(requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                UserUnkid= Integer.parseInt(data.getStringExtra("Unkid"));
                cboCustomer.setText(data.getStringExtra("Description"));

            }
        }
    }

    /**
     * Maps each server user row to the picker shape: unkid is kept, username becomes description,
     * selecttype is empty and selected is "0". A row missing a key shows a toast and is skipped,
     * so the result can be shorter than the input.
     */
    private JSONArray ConvertToBrowserItemJSONArroyForUser(JSONArray UserData){
        JSONArray UserJSONArray = new JSONArray();
        for(int i=0;i<UserData.length();i++){
            try{
                JSONObject jsonObject = UserData.getJSONObject(i);
                JSONObject u = new JSONObject();
                u.put("unkid",jsonObject.getString("unkid"));
                u.put("description",jsonObject.getString("username"));
                u.put("selecttype","");
                u.put("selected","0");
                UserJSONArray.put(u);
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return UserJSONArray;
    }

    private void InitFormData(){
        try {
            String url = getString(R.string.base_url);
            // User type 2 uses the agent endpoint; every other type uses the admin one.
            if(g.getUserType() == 2)
                url = url + "/admin/InitFormForAgentForAndroid";
            else
                url = url + "/admin/InitResultListFormForAndroid";

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> postParam = new HashMap<String, String>();
            // The current user's id is posted as agent so the server can scope the customer list.
            postParam.put("agent",String.valueOf(g.getUserunkid()));
            JSONObject jsonObject = new JSONObject(postParam);

            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only a Result of "Success" replaces CustomerJSONArray; any other
                            // result leaves it unchanged without a message.
                            if(response.getString("Result").toString().equals("Success")){
                                JSONArray UserFullData = new JSONArray();
                                UserFullData = response.getJSONArray("UserData");
                                CustomerJSONArray = ConvertToBrowserItemJSONArroyForUser(UserFullData);
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(),
                            "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),
                        "error :" + error.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });

            // Replaces the default retry policy with an initial timeout of 0 while keeping the
            // default retry count and backoff multiplier.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjReq);
        }catch (Exception ex){
        }
    }

    /**
     * Builds one display row per server record: transdate arrives as yyyy-MM-dd and is shown as
     * dd/MM, so a record dated the 5th of March shows "05/03". The description is the username and
     * remark joined by a space, and the amount goes through Globals.formatter.
     */
    private List<CustomerLedgerItem> getDataToDisplay(JSONArray jsonArray)
    {
        List<CustomerLedgerItem> data = new ArrayList<>();
        String strTransDate;
        String strRemark;
        String amount;
        double dblAmount;
        try{
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                amount = jsonObject.getString("amount");
                dblAmount = Double.parseDouble(amount);
                CustomerLedgerItem item = new CustomerLedgerItem();
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                Date dateObj =  dateFormatter.parse(jsonObject.getString("transdate"));
                strTransDate = new SimpleDateFormat("dd/MM").format(dateObj);
                strRemark = jsonObject.getString("username") + " " + jsonObject.getString("remark");
                item.setTransDate(strTransDate);
                item.setDescription(strRemark);
                item.setAmount(Globals.formatter.format(dblAmount));
                data.add(item);
            }
        }catch (Exception ex){

        }
        return data;
    }

    /**
     * Adds up every record's amount; unlike getDataToDisplay, a bad record shows a toast and the
     * loop continues with the next one. An empty array gives 0.0.
     */
    private double GetSumAmount(JSONArray jsonArray)
    {
        double dblTotal = 0.0d;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                dblTotal += Double.parseDouble(jsonObject.getString("amount"));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        return dblTotal;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open loader so its window is not left attached to a destroyed activity.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Creates a fresh dialog on each call and stores it in pDialog; it is not cancellable, so it
     * stays up until a response path in RefreshList dismisses it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frm_Cashbook_List.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * A new adapter is built on each refresh, so the list fully replaces the previous result
     * instead of merging with it.
     */
    private void ShowGrid(JSONArray jsonArray){
        List<CustomerLedgerItem> data = getDataToDisplay(jsonArray);
        mAdapter = new CustomerLedgerAdaptor(data);
        mAdapter.notifyDataSetChanged();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerList.setLayoutManager(mLayoutManager);
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        RecyclerList.setAdapter(mAdapter);

        // The total is computed from the raw JSON rather than from the displayed rows.
        double dblTotal = GetSumAmount(jsonArray);
        String strTotal  = "Total : " + Globals.formatter.format(dblTotal);
        txtTotal.setText(strTotal);
    }


    private void RefreshList(){

        try {
            // Shown first so that every path below, both response listeners and the outer catch,
            // has a dialog to dismiss.
            displayLoader();
            String url = getString(R.string.base_url);
            // User type 2 uses the agent cashbook endpoint; all others use the admin one.
            if(g.getUserType() == 2)
                url = url + "/usercredit/getCashbookListForAgent";
            else
                url = url + "/usercredit/getCashbookListForAdmin";

            ProgressDialog loading = new ProgressDialog(frm_Cashbook_List.this);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            // The fields hold dd/MM/yyyy; they are re-emitted as yyyy-MM-dd with a fixed US
            // locale, so 05/03/... becomes ...-03-05 whatever the device locale is. A field that
            // fails to parse drops into the outer catch and no request is sent.
            Date dtFrom = dateFormatter.parse(txtFromDate.getText().toString());
            SimpleDateFormat dateFormatterProperDB = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String FromDate = dateFormatterProperDB.format(dtFrom);

            Date dtTo = dateFormatter.parse(txtToDate.getText().toString());
            String ToDate = dateFormatterProperDB.format(dtTo);
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> postParam = new HashMap<String, String>();
            // userunkid is 0 until a customer has been picked; amount and createdby are fixed
            // values, and agent is the logged-in user.
            postParam.put("userunkid",String.valueOf(UserUnkid));
            postParam.put("fromdate",FromDate);
            postParam.put("todate",ToDate);
            postParam.put("amount","0");
            postParam.put("type",String.valueOf(TransType));
            postParam.put("createdby","All");
            postParam.put("agent",String.valueOf(g.getUserunkid()));
            JSONObject jsonObject = new JSONObject(postParam);

            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url,jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if(response.getString("Result").toString().equals("Success")){
                                    JSONArray DataFullData = new JSONArray();
                                    DataFullData = response.getJSONArray("Data");
                                    ShowGrid(DataFullData);
                                }
                                // The loader is dismissed whether or not Result was "Success"; a
                                // non-success result leaves the previous grid as it was.
                                pDialog.dismiss();
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(),
                                        "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(),
                    "error :" + error.getMessage(),Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });
            requestQueue.add(jsonObjReq);
        }catch (Exception ex){
            // Covers date parse failures and any other setup error by closing the loader without a
            // message.
            pDialog.dismiss();
        }
    }
}
