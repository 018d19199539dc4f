/*
 * Shows administrators a list of top-up transactions, filtered by date range, status and pay
 * category, and lets them open a status-change screen for any entry. onCreate fills the filters
 * with today's date and default choices, then calls InitForm, which loads pay categories, users
 * and a first top-up list from the server. Picking a filter or pressing refresh calls RefreshList,
 * which posts the current Status, PayType and dates and rebuilds the grid through showGrid and
 * getDataToDisplay. Pickers and the status-change screen run as child activities under request
 * codes 1, 2 and 3, and onActivityResult routes each result back to a filter update or a reload.
 */
package com.renlalia;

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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.browser.BrowserItem;
import com.renlalia.topuplist.TopupListForAdminAdaptor;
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

public class frmTopupListForAdmin extends AppCompatActivity {

    Globals g = Globals.getInstance();

    private RecyclerView RecyclerList;
    Button btnRefresh, btnBack;
    TextView lblTitle, lblTotal;
    private ProgressDialog pDialog;
    private Calendar c;
    int year, month, day;
    EditText txtFromDate, txtToDate, cboStatus, cboPayType,txtAccountNo;
    /**
     * Rows built by getDataToDisplay; each showGrid call replaces the whole list, so only the
     * latest response is shown.
     */
    List<TopupListItem> ListData;
    private TopupListForAdminAdaptor mAdapter;

    //Define Array Category Data
    List<BrowserItem> StatusData = new ArrayList<>();
    /**
     * Backing lists for the pickers; SelectInList moves the selected flag, and the matching JSON
     * array below is rebuilt from the list afterwards.
     */
    List<BrowserItem> PayCategoryData = new ArrayList<>();

    // Selected Data
    JSONArray StatusJSONArray = new JSONArray();
    /**
     * JSON forms of the pick lists, sent to frmBrowser as the "Data" extra; callers regenerate
     * them after a selection change.
     */
    JSONArray PayCategoryJSONArray = new JSONArray();
    /**
     * Filled by InitForm from the server's UserData rows.
     */
    JSONArray CustomerJSONArray = new JSONArray();

    /**
     * Filter codes that RefreshList sends as transstatus and paycategory; 0 is the ALL entry in
     * both pick lists.
     */
    int Status = 0;
    int PayType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_topup_list_for_admin);
        RecyclerList = (RecyclerView)findViewById(R.id.RecyclerList);
        txtFromDate = (EditText)findViewById(R.id.txtFromDate);
        txtToDate = (EditText) findViewById(R.id.txtToDate);
        txtAccountNo = (EditText) findViewById(R.id.txtAccountNo);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        btnBack = (Button) findViewById(R.id.btnBack);
        cboStatus = (EditText)findViewById(R.id.cboStatus);
        cboPayType = (EditText) findViewById(R.id.cboPayType);
        lblTotal = (TextView) findViewById(R.id.lblTotal);
        lblTitle = (TextView) findViewById(R.id.lblTitle);

        // Today's date seeds both DatePickerDialogs; these fields are set only here, so each
        // picker opens on the creation day, not on the date now in the field.
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // TYPE_NULL keeps the soft keyboard closed, so these fields act as tap targets that open a
        // picker instead of taking typed text.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);

        cboStatus.setInputType(InputType.TYPE_NULL);
        cboPayType.setInputType(InputType.TYPE_NULL);

        lblTitle.setText("Top-up List");

        // dd/MM/yyyy is the display form; InitForm and RefreshList parse this same pattern before
        // converting to yyyy-MM-dd, so both must stay in step.
        String CurrentDate =  new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txtFromDate.setText(CurrentDate);
        txtToDate.setText(CurrentDate);

        Status = 1;
        PayType = 0;

        // LoadStatusList resets Status to 0 and the label to ALL, so both are set again after the
        // call; moving these assignments before it would leave the filter at ALL.
        LoadStatusList();
        Status = 1;
        // Marks the entry with unkid "1" (New) as selected and clears ALL on the others, then
        // rebuilds the JSON so the picker opens with New checked.
        SelectInList(StatusData,String.valueOf(Status));
        StatusJSONArray = ConvertBrowserItemToJSONArray(StatusData);
        cboStatus.setText("New");

        // Only the label and PayType 0 are set here; the pay-category picker data arrives from the
        // server in InitForm.
        cboPayType.setText("ALL");

        // Runs after the date fields are filled because InitForm parses them; an empty field would
        // throw and end in a toast.
        InitForm();

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(frmTopupListForAdmin.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int Year, int Month, int Day) {
                                try {
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                                    // The picker's Month is zero-based, hence Month+1; Day 5 and
                                    // Month 2 build "5/3/" followed by the year.
                                    String StringDate = Day + "/" + (Month+1) + "/" + Year;
                                    // Parsing and then formatting pads single digits, turning
                                    // "5/3/" into "05/03/", which keeps the dd/MM/yyyy form the
                                    // requests parse; on a parse failure the field keeps its old
                                    // text.
                                    Date d = formatter.parse(StringDate);
                                    txtFromDate.setText(formatter.format(d).toString());

                                } catch (Exception exception) {

                                }

                            }
                        }, year, month, day);

                datePickerDialog.show();
            }
        });

        // Opens frmBrowser under request code 1; the choice comes back through onActivityResult.
        cboStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowStatusDropDown();
            }
        });

        cboPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPayCategoryDropDown();
            }
        });

        // Reloads using whatever filters are currently set.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshList();
            }
        });

        // Same picker flow as the From field, writing into txtToDate.
        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmTopupListForAdmin.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int Year, int Month, int Day) {
                                try {
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                                    String StringDate = Day + "/" + (Month+1) + "/" + Year;
                                    Date d = formatter.parse(StringDate);
                                    txtToDate.setText(formatter.format(d).toString());

                                } catch (Exception exception) {

                                }

                            }
                        }, year, month, day);

                datePickerDialog.show();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitMe();
            }
        });
    }

    /**
     * Code 1 returns a status pick and code 2 a pay-category pick, each as "Unkid" and
     * "Description" extras; code 3 is the status-change screen and always triggers a reload.
     */
    @Override
    protected void onActivityResult(int RequestCode, int ResultCode, Intent data) {
        super.onActivityResult(RequestCode, ResultCode, data);

        if (RequestCode == 1) {

            if (ResultCode == RESULT_OK) {
                // Unkid must be integer text for parseInt, and data must be non-null whenever
                // RESULT_OK is returned.
                Status = Integer.parseInt(data.getStringExtra("Unkid"));
                // Moves the selected flag to the picked entry and rebuilds the JSON, so the next
                // time the picker opens it shows this choice checked.
                SelectInList(StatusData,String.valueOf(Status));
                StatusJSONArray = ConvertBrowserItemToJSONArray(StatusData);
                cboStatus.setText(data.getStringExtra("Description"));
                RefreshList();
            }
        }else if (RequestCode == 2) {

            if (ResultCode == RESULT_OK) {
                PayType = Integer.parseInt(data.getStringExtra("Unkid"));
                SelectInList(PayCategoryData,String.valueOf(PayType));
                PayCategoryJSONArray = ConvertBrowserItemToJSONArray(PayCategoryData);
                cboPayType.setText(data.getStringExtra("Description"));

                RefreshList();
            }

        }else if (RequestCode == 3) {

            // Reloads whatever the result code is, so the list reflects any status change made on
            // that screen.
            RefreshList();

        }
    }

    private void ExitMe(){
        this.finish();
    }

    @Override
    public void onBackPressed() {
        try {
            this.finish();
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the row's fields to frmTopupChangeStatus with Status "1" under request code 3, so the
     * list reloads when that screen closes; PayCategory and PayDesc both carry the row's pay type
     * text.
     */
    private void ShowApproveForm(TopupListItem t){
        Intent intent = new Intent(frmTopupListForAdmin.this, frmTopupChangeStatus.class);
        intent.putExtra("PassData","0");
        intent.putExtra("UserUnkid",t.getUserUnkid());
        intent.putExtra("Amount",t.getAmount());
        intent.putExtra("PayCategory",t.getPayType());
        intent.putExtra("PayAccNo",t.getAccNo());
        intent.putExtra("PayDesc",t.getPayType());
        intent.putExtra("TransID",t.getTransID());
        intent.putExtra("RowID",t.getRowID());
        intent.putExtra("NoOfDigit",t.getNoOfDigit());
        intent.putExtra("Status","1");
        startActivityForResult(intent,3);
    }

    /**
     * Same extras as ShowApproveForm except Status "2"; 1 and 2 are the codes getDataToDisplay
     * labels APPROVED and CANCEL.
     */
    private void ShowCancelForm(TopupListItem t){
        Intent intent = new Intent(frmTopupListForAdmin.this, frmTopupChangeStatus.class);
        intent.putExtra("PassData","0");
        intent.putExtra("UserUnkid",t.getUserUnkid());
        intent.putExtra("Amount",t.getAmount());
        intent.putExtra("PayCategory",t.getPayType());
        intent.putExtra("PayAccNo",t.getAccNo());
        intent.putExtra("PayDesc",t.getPayType());
        intent.putExtra("TransID",t.getTransID());
        intent.putExtra("RowID",t.getRowID());
        intent.putExtra("NoOfDigit",t.getNoOfDigit());
        intent.putExtra("Status","2");
        startActivityForResult(intent,3);
    }

    /**
     * Rebuilds the fixed status choices, regenerates their JSON and resets the label and Status to
     * ALL; a caller that wants another default must apply it afterwards, as onCreate does.
     */
    private void LoadStatusList(){
        StatusData.clear();
        StatusData.add(new BrowserItem("0", "ALL","",1));
        StatusData.add(new BrowserItem("1", "New","",0));
        StatusData.add(new BrowserItem("2", "Approved","",0));
        StatusData.add(new BrowserItem("3", "Cancel","",0));
        StatusJSONArray = ConvertBrowserItemToJSONArray(StatusData);
        cboStatus.setText("ALL");
        Status = 0;
    }

    /**
     * Fills a fixed pay-category list with ALL first, rebuilds its JSON and resets the label and
     * PayType to ALL.
     */
    private void LoadPayCategoryList(){
        PayCategoryData.clear();
        PayCategoryData.add(new BrowserItem("0", "ALL","",1));
        PayCategoryData.add(new BrowserItem("1", "KBZ PAY","",0));
        PayCategoryData.add(new BrowserItem("2", "WAVE PAY","",0));
        PayCategoryData.add(new BrowserItem("3", "AYA PAY","",0));
        PayCategoryData.add(new BrowserItem("3", "CB PAY","",0));
        PayCategoryJSONArray = ConvertBrowserItemToJSONArray(PayCategoryData);
        cboPayType.setText("ALL");
        PayType = 0;
    }

    /**
     * Maps server category rows to the unkid/description/selecttype/selected shape, with nothing
     * selected; a row missing unkid or description is skipped after a toast, so the result can be
     * shorter than the input.
     */
    private JSONArray ConvertToBrowserItemJSONArroy(JSONArray Data){
        JSONArray JA = new JSONArray();

        for(int i=0; i< Data.length(); i++){
            try {
                JSONObject JODSelected = Data.getJSONObject(i);
                JSONObject JOD = new JSONObject();
                JOD.put("unkid", JODSelected.getString("unkid"));
                JOD.put("description", JODSelected.getString("description"));
                JOD.put("selecttype","");
                JOD.put("selected","0");
                JA.put(JOD);
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return JA;
    }

    /**
     * Same mapping for user rows, except that description is taken from the username field.
     */
    private JSONArray ConvertToBrowserItemJSONArroyForUser(JSONArray Data){
        JSONArray JA = new JSONArray();

        for(int i=0; i< Data.length(); i++){
            try {
                JSONObject JODSelected = Data.getJSONObject(i);
                JSONObject JOD = new JSONObject();
                JOD.put("unkid", JODSelected.getString("unkid"));
                JOD.put("description", JODSelected.getString("username"));
                JOD.put("selecttype","");
                JOD.put("selected",0);
                JA.put(JOD);
            }catch (Exception e){
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return JA;
    }

    /**
     * Builds a new JSONObject for each item from its current unkid, description, selecttype and
     * selected values; an item whose put throws is left out and its stack trace printed.
     */
    private JSONArray ConvertBrowserItemToJSONArray(List<BrowserItem> ItemList) {
        JSONArray ItemArray = new JSONArray();
        for (int i = 0; i < ItemList.size(); i++) {
            JSONObject object = new JSONObject();
            BrowserItem b = ItemList.get(i);
            try {
                object.put("unkid", b.getUnkid());
                object.put("description", b.getDescription());
                object.put("selecttype", b.getSelectType());
                object.put("selected", b.getSelected());
                ItemArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ItemArray;
    }

    /**
     * Sends the status list as JSON text; the choice returns to onActivityResult under request
     * code 1.
     */
    private void ShowStatusDropDown(){
        Intent intent = new Intent(frmTopupListForAdmin.this, frmBrowser.class);
        intent.putExtra("Data", StatusJSONArray.toString());
        intent.putExtra("Title", "Choose Status");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, 1);
    }

    /**
     * Same browser flow for pay categories, returning under request code 2.
     */
    private void ShowPayCategoryDropDown(){
        Intent intent = new Intent(frmTopupListForAdmin.this, frmBrowser.class);
        intent.putExtra("Data", PayCategoryJSONArray.toString());
        intent.putExtra("Title", "\u1018\u100f\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u101b\u103d\u103e\u1031\u1038\u101b\u1014\u103a");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, 2);
    }

    /**
     * Dismisses pDialog if displayLoader ever created one, so the dialog is closed before the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Replaces pDialog with a new spinner the user can't cancel; it stays on screen until
     * dismissed or until onDestroy.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmTopupListForAdmin.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Sets selected to 1 on each item whose unkid equals UnKid and to 0 on the rest; an unknown id
     * clears every item, and if two items share an id, both are selected.
     */
    private void SelectInList(List<BrowserItem> BIList,String UnKid){
        for (int i = 0; i < BIList.size(); i++) {
            BrowserItem b = BIList.get(i);
            try {
                if (b.getUnkid().equals(UnKid)) {
                    b.setSelected(1);
                } else {
                    b.setSelected(0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns each server row into a TopupListItem, sums the amounts and writes the total to
     * lblTotal. RecNo is increased before the try, so a row that throws still uses up a serial
     * number: if row 2 of 3 fails, the rows shown are numbered 1 and 3.
     */
    private List<TopupListItem> getDataToDisplay(JSONArray TopupListJSONArray) {
        List<TopupListItem> data = new ArrayList<>();

        int RecNo = 0;

        double TotalAmount = 0;
        for (int u = 0; u < TopupListJSONArray.length(); u++) {
            RecNo =  RecNo + 1;
            try {
                JSONObject JSOND = TopupListJSONArray.getJSONObject(u);


                String DateTime = JSOND.getString("transtime");

                // transtime arrives as yyyy-MM-dd HH:mm:ss and is shown as dd/MM/yyyy h:mm a, so a
                // time of 14:05:00 is displayed as 2:05 followed by the PM marker.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date TransDateTime = formatter.parse(DateTime);
                String StringTransTime = new SimpleDateFormat("dd/MM/yyyy h:mm a").format(TransDateTime);

                // The amount is added before the row's other fields are read, so a row that fails
                // on a later field still counts toward the total.
                TotalAmount = TotalAmount + Double.parseDouble(JSOND.getString("amount"));

                //Fill data and show data
                final TopupListItem t = new TopupListItem();
                t.setViewtype(0);
                t.setSrNo(String.valueOf(RecNo));
                t.setTransDate(StringTransTime);
                t.setPayType(JSOND.getString("paytype"));
                t.setAccNo(JSOND.getString("accno"));
                t.setTransID(JSOND.getString("transid"));
                t.setRowID(JSOND.getString("rowid"));
                t.setNoOfDigit(JSOND.getString("noofdigit"));
                t.setTransType(JSOND.getString("transtype"));
                t.setUserName(JSOND.getString("username"));
                t.setRemark(JSOND.getString("remark"));
                // Row amounts use the same Globals.formatter as the total in lblTotal.
                t.setAmount(Globals.formatter.format(Double.parseDouble(JSOND.getString("amount"))));
                t.setStatus(JSOND.getString("status"));
                // Status codes 0, 1 and 2 map to NEW, APPROVED and CANCEL; any other value leaves
                // the description unset.
                if(JSOND.getString("status").equals("0")) {
                    t.setStatusDesc("NEW");
                }else if(JSOND.getString("status").equals("1")) {
                    t.setStatusDesc("APPROVED");
                }else if(JSOND.getString("status").equals("2")) {
                    t.setStatusDesc("CANCEL");
                }
                data.add(t);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        lblTotal.setText(Globals.formatter.format(TotalAmount));
        return data;
    }

    /**
     * Creates a new adapter and layout manager on every call, replacing the previous list. Approve
     * and cancel taps open the change-status screen, while row taps and copy taps do nothing here.
     */
    private void showGrid(JSONArray TopupListJSONArray) {
        try {
            ListData = getDataToDisplay(TopupListJSONArray);

            mAdapter = new TopupListForAdminAdaptor(ListData);
            mAdapter.notifyDataSetChanged();

            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            RecyclerList.setLayoutManager(layoutManager);
            RecyclerList.setItemAnimator(new DefaultItemAnimator());
            RecyclerList.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new TopupListForAdminAdaptor.ItemListener() {
                @Override
                public void onItemClick(TopupListItem item) {
                }

                @Override
                public void CopyOnClick(TopupListItem t) {
                }

                @Override
                public void ApproveOnClick(TopupListItem t) {
                    ShowApproveForm(t);
                }

                @Override
                public void CancelOnClick(TopupListItem t) {
                    ShowCancelForm(t);
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts transtype 60 to the init endpoint. On Success it replaces the pay-category picker data
     * and the customer list, and shows top-ups only when at least one is returned; otherwise the
     * grid is left as it was.
     */
    private void InitForm() {
        try {
            String TopupURL = getString(R.string.base_url) + "/usercredit/initTopupListForm";
            ProgressDialog loading = new ProgressDialog(frmTopupListForAdmin.this);

            Date FromBillDate = new SimpleDateFormat("dd/MM/yyyy").parse(txtFromDate.getText().toString());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String DataSendFromDate = format.format(FromBillDate);

            format = new SimpleDateFormat("dd/MM/yyyy");
            Date ToBillDate = format.parse(txtToDate.getText().toString());
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String DataSendToDate = format.format(ToBillDate);

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<>();
            params.put("transtype", "60");

            JSONObject jsonObject = new JSONObject(params);

            // Volley delivers onResponse and onErrorResponse on the main thread, so these handlers
            // can update views directly.
            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest
                    (Request.Method.POST, TopupURL, jsonObject, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseValue = response.getString("Result");
                                if (ResponseValue.equals("Success")) {
                                    JSONArray JA = new JSONArray();

                                    //Get category array
                                    JA = response.getJSONArray("PayCategoryData");
                                    // A missing key throws JSONException, which skips every later
                                    // step in this handler and shows a response error toast.
                                    PayCategoryJSONArray = ConvertToBrowserItemJSONArroy(JA);

                                    //Get User Array
                                    JA = new JSONArray();
                                    JA = response.getJSONArray("UserData");
                                    CustomerJSONArray = ConvertToBrowserItemJSONArroyForUser(JA);

                                    //Get top-up array
                                    JA = response.getJSONArray("TopUpData");
                                    if(JA.length()>0){
                                        showGrid(JA);
                                    }
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
            requestQueue.add(jsonArrayRequest);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "error :" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the current filters: Status as transstatus, PayType as paycategory, and the two dates
     * converted from dd/MM/yyyy to yyyy-MM-dd, with userunkid "0" and an empty accno. A From field
     * of "05/03/" plus a year is sent as that year followed by "-03-05".
     */
    private void RefreshList() {
        try {
            String TopupURL = getString(R.string.base_url) + "/usercredit/getTopUpListForAn";
            ProgressDialog loading = new ProgressDialog(frmTopupListForAdmin.this);

            Date FromBillDate = new SimpleDateFormat("dd/MM/yyyy").parse(txtFromDate.getText().toString());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String DataSendFromDate = format.format(FromBillDate);

            format = new SimpleDateFormat("dd/MM/yyyy");
            Date ToBillDate = format.parse(txtToDate.getText().toString());
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String DataSendToDate = format.format(ToBillDate);

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<>();
            params.put("userunkid", "0");
            params.put("paycategory",String.valueOf(PayType));
            params.put("accno", "");
            params.put("transtype", "60");
            params.put("transstatus", String.valueOf(Status));
            params.put("fromdate", DataSendFromDate);
            params.put("todate", DataSendToDate);
            JSONObject jsonObject = new JSONObject(params);

            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest
                    (Request.Method.POST, TopupURL, jsonObject, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseValue = response.getString("Result");
                                if (ResponseValue.equals("Success")) {
                                    JSONArray JA = new JSONArray();
                                    JA = response.getJSONArray("TopUpData");
                                    // Unlike InitForm, an empty TopUpData array still goes to
                                    // showGrid, so the grid is cleared and lblTotal shows zero
                                    // formatted by Globals.formatter.
                                    showGrid(JA);

                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
            requestQueue.add(jsonArrayRequest);
        } catch (Exception e) {
            // An unparsable date field throws here before any request is queued, so only a toast
            // appears and the grid is left unchanged.
            Toast.makeText(getApplicationContext(), "error :" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
