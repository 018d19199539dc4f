/*
 * Shows the logged-in user's ledger for a chosen date range as rows in a RecyclerView. Both date
 * boxes start at today's date and are changed through a date picker instead of the keyboard.
 * Refresh converts them from dd/MM/yyyy to yyyy-MM-dd and posts them with the user id to the
 * server. A successful reply carries an opening balance, the transaction rows and two extra
 * balance objects, which getDataToDisplay turns into display rows and ShowGrid places in a fresh
 * adapter. The progress dialog held in pDialog is dismissed when the reply, a failure or an
 * exception arrives, and again in onDestroy.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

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

public class frmLedger extends AppCompatActivity {
    Globals g=Globals.getInstance();
    Button btnBack,btnRefresh;
    EditText txtFromDate,txtToDate;
    private ProgressDialog pDialog;
    TextView lblTitle,lblLedgerDate,lblLedgerDescription,lblLedgerAmount;
    String MyFont="";
    private RecyclerView RecyclerList;
    private LedgerListAdaptor mAdapter;
    private Calendar c;
    /**
     * Today's date, captured once in onCreate; both pickers always open on it, not on the date
     * currently in the box.
     */
    int year,month,day;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_ledger);
        RecyclerList = (RecyclerView) findViewById(R.id.RecyclerLedgerList);
        lblTitle = (TextView)findViewById(R.id.lblTitle);
        txtFromDate=(EditText)findViewById(R.id.txtFromDate);
        txtToDate=(EditText)findViewById(R.id.txtToDate);
        btnBack=(Button)findViewById(R.id.btnBack);
        btnRefresh=(Button)findViewById(R.id.btnRefresh);
        lblLedgerDate=(TextView)findViewById(R.id.lblLedgerDate);
        lblLedgerDescription=(TextView)findViewById(R.id.lblLedgerDescription);
        lblLedgerAmount=(TextView)findViewById(R.id.lblLedgerAmount);

        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // TYPE_NULL keeps the soft keyboard from appearing, so the dates change only through the
        // picker listeners below.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);

        // The user language setting picks between two sets of header strings, and only the exact
        // value Unicode selects the first set. The same choice is made again for the built-in
        // ledger row descriptions.
        MyFont = g.getUserLanguage();
        if (MyFont.equals("Unicode")) {
            lblTitle.setText("စာရင်းများ");
            lblLedgerDate.setText("ရက်စွဲ");
            lblLedgerDescription.setText("အကြောင်းအရာ");
            lblLedgerAmount.setText("လက်ကျန်");
        }
        else{
            lblTitle.setText("\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
            lblLedgerDate.setText("\u101b\u1000\u1039\u1005\u103c\u1032");
            lblLedgerDescription.setText("\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u1021\u101b\u102c");
            lblLedgerAmount.setText("\u101c\u1000\u1039\u1000\u103a\u1014\u1039");
        }

        // Both boxes start as today's date in dd/MM/yyyy, the pattern RefreshList parses them
        // with.
        String IBG = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txtFromDate.setText(IBG);
        txtToDate.setText(IBG);
        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show Date Dialog Box
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmLedger.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // A parse failure is swallowed here, and the box keeps its
                                // previous text.
                                try {
                                    String IBG="";
                                    SimpleDateFormat SDate = new SimpleDateFormat("dd/MM/yyyy");
                                    Date date = new Date();
                                    if(MyFont.equals("Unicode")) {
                                        // The picker's month is zero-based, hence the +1. Parsing
                                        // and reformatting pads the parts, so day 5 and
                                        // monthOfYear 2 give 5/3/ before the year, which is then
                                        // written as 05/03/.
                                        date = SDate.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                        IBG = SDate.format(date);
                                    }
                                    else
                                    {
                                        date = SDate.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                        IBG = SDate.format(date);

                                    }
                                    txtFromDate.setText(IBG.toString());
                                }
                                catch (Exception ex){
                                }
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { RefreshList(); }
        });
        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show Date Dialog Box
                DatePickerDialog datePickerDialog = new DatePickerDialog(frmLedger.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Same conversion as the from-date picker, writing into the
                                // to-date box instead.
                                try {
                                    String IBG = "";
                                    SimpleDateFormat SDate = new SimpleDateFormat("dd/MM/yyyy");
                                    Date date = new Date();
                                    if (MyFont.equals("Unicode")) {
                                        date = SDate.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                        IBG = SDate.format(date);
                                    } else {
                                        date = SDate.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                        IBG = SDate.format(date);
                                    }
                                    txtToDate.setText(IBG.toString());
                                } catch (Exception ex) {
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
    private void ExitMe(){
        finish();
    }
    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, and any exception from either call is
        // ignored.
        try {
            finish();
            super.onBackPressed();
        }
        catch (Exception ex){

        }
    }
    /**
     * Builds the display rows in a fixed order: an opening row when the opening amount is
     * non-zero, one row per transaction, a total row when at least one transaction exists, rows
     * for the d2 and d3 balances when non-zero, and a closing row when those two add anything. For
     * an opening of 1000 and transactions of 200 and -50, SumAmount is 1150; a d2 of 300 and a d3
     * of 0 then add one d2 row and a closing row of 1450.
     */
    private List<LedgerItem> getDataToDisplay(JSONArray Data, JSONObject Opening, JSONObject CurrentBalance, JSONObject D2Balance, JSONObject D3Balance) {
        List<LedgerItem> albumsList = new ArrayList<>();
        try {
            double SumAmount = 0.00,CurrentGrandAmount = 0.00,D2 = 0.00,D3 = 0.00;
            CurrentGrandAmount=Double.parseDouble(Opening.getString("amount"));
            SumAmount=0.00;
            boolean FoundData = false;
            String CurrentDate="";
            // An opening amount of exactly zero produces no row and leaves SumAmount at zero.
            if(CurrentGrandAmount!=0) {
                LedgerItem LedgerItem = new LedgerItem();
                // Server dates arrive as yyyy-MM-dd and are shown as dd/MM only, so the year is
                // dropped from every row.
                Date Dt =new SimpleDateFormat("yyyy-MM-dd").parse(Opening.getString("transdate"));
                SimpleDateFormat SDate = new SimpleDateFormat("dd/MM");
                String IBG = SDate.format(Dt);
                CurrentDate = IBG;
                LedgerItem.setDate(IBG);
                if (MyFont.equals("Unicode")) { LedgerItem.setDescription("\u1005\u102c\u101b\u1004\u103a\u1038\u1016\u103d\u1004\u1037\u103a\u101c\u1000\u103a\u1000\u103b\u1014\u103a"); }
                else{LedgerItem.setDescription("\u1005\u102c\u101b\u1004\u1039\u1038\u1016\u103c\u1004\u1037\u1039\u101c\u1000\u1039\u1000\u103a\u1014\u1039"); }
                LedgerItem.setAmount(Globals.formatter.format(CurrentGrandAmount));
                albumsList.add(LedgerItem);
                // The opening balance is carried into the running total
                SumAmount = CurrentGrandAmount;
            }
            for (int i = 0; i < Data.length(); i++) {
                JSONObject HistoryData = Data.getJSONObject(i);
                // CurrentGrandAmount is reused here for each row's own amount; the running total
                // lives in SumAmount.
                CurrentGrandAmount=Double.parseDouble(HistoryData.getString("amount"));
                LedgerItem LedgerItem = new LedgerItem();
                Date Dt =new SimpleDateFormat("yyyy-MM-dd").parse(HistoryData.getString("transdate"));
                SimpleDateFormat SDate = new SimpleDateFormat("dd/MM");
                String IBG = SDate.format(Dt);
                CurrentDate = IBG;
                LedgerItem.setDate(IBG);
                LedgerItem.setDescription(HistoryData.getString("remark"));
                LedgerItem.setAmount(Globals.formatter.format(CurrentGrandAmount));
                albumsList.add(LedgerItem);
                SumAmount+=CurrentGrandAmount;
                FoundData = true;
            }
            // The total row is skipped for an empty data array, even when an opening row was
            // added.
            if (FoundData) {
                LedgerItem LedgerItem = new LedgerItem();
                LedgerItem.setDescription("\u101c\u1000\u103a\u1000\u103b\u1014\u103a\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038");
                LedgerItem.setDate("");
                LedgerItem.setAmount(Globals.formatter.format(SumAmount));
                albumsList.add(LedgerItem);
            }


            // D2 and D3 stay at 0.00 when their amounts are zero, so they then add nothing to
            // SumCurrent.
            CurrentGrandAmount = Double.parseDouble(D2Balance.getString("amount"));
            if(CurrentGrandAmount!=0) {
                LedgerItem LedgerItem = new LedgerItem();
                LedgerItem.setDate("");
                LedgerItem.setDescription(D2Balance.getString("remark"));
                LedgerItem.setAmount(Globals.formatter.format(CurrentGrandAmount));
                D2 = CurrentGrandAmount;
                albumsList.add(LedgerItem);
            }
            CurrentGrandAmount = Double.parseDouble(D3Balance.getString("amount"));
            if(CurrentGrandAmount!=0) {
                LedgerItem LedgerItem = new LedgerItem();
                LedgerItem.setDate("");
                LedgerItem.setDescription(D3Balance.getString("remark"));
                LedgerItem.setAmount(Globals.formatter.format(CurrentGrandAmount));
                D3 = CurrentGrandAmount;
                albumsList.add(LedgerItem);
            }
            double SumCurrent = SumAmount + D2 + D3;
            // SumCurrent differs from SumAmount only when D2 plus D3 is non-zero. The closing row
            // carries the last date set above, or an empty string when neither the opening nor any
            // transaction produced a dated row.
            if(SumCurrent!=SumAmount) {
                LedgerItem LedgerItem = new LedgerItem();
                LedgerItem.setDate(CurrentDate);
                if (MyFont.equals("Unicode")) { LedgerItem.setDescription("\u1005\u102c\u101b\u1004\u103a\u1038\u1015\u102d\u1010\u103a\u101c\u1000\u103a\u1000\u103b\u1014\u103a"); }
                else{ LedgerItem.setDescription("\u1005\u102c\u101b\u1004\u1039\u1038\u1015\u102d\u1010\u1039\u101c\u1000\u1039\u1000\u103a\u1014\u1039");}
                LedgerItem.setAmount(Globals.formatter.format(SumCurrent));
                albumsList.add(LedgerItem);
            }
        }
        catch (Exception ex){
            // A missing field or an unparseable number stops row building, but the rows added
            // before the failure are still returned and shown.
            Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return albumsList;
    }
    /**
     * Adds the balance field of every object in the array. An entry that fails to read or parse is
     * reported in a toast and skipped, so the total covers only the readable entries.
     */
    private double GetSumAmount(JSONArray list) {
        double Total = 0;
        for (int i = 0; i < list.length(); i++) {
            try{
                JSONObject EachObject = list.getJSONObject(i);
                Total=Total+Double.parseDouble(EachObject.getString("balance"));
            }catch(Exception ex){
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return Total;
    }
    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still open before the activity goes away avoids a
        // leaked-window error.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Each call creates a new dialog and stores it in pDialog, replacing the reference to any
     * earlier one. The request callbacks dismiss whatever pDialog holds when they run.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmLedger.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so it closes only through dismiss.
        pDialog.setCancelable(false);
        pDialog.show();
    }
    private void ShowGrid(JSONArray Data, JSONObject Opening, JSONObject CurrentBalance, JSONObject D2Balance, JSONObject D3Balance){
        // ShowGrid runs on every refresh, so the divider is added only the first time; without
        // this check the dividers would stack up.
        if (RecyclerList.getItemDecorationCount() == 0) {
            RecyclerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        List<LedgerItem> albumList = getDataToDisplay(Data, Opening, CurrentBalance, D2Balance, D3Balance);
        // Every refresh builds a new adapter from the new rows instead of updating the old list.
        mAdapter = new LedgerListAdaptor(albumList);
        mAdapter.notifyDataSetChanged();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerList.setLayoutManager(mLayoutManager);
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        RecyclerList.setAdapter(mAdapter);
    }
    private void RefreshList(){
        try {
            // The loader is shown before the dates are parsed, so the catch at the end must
            // dismiss it when parsing throws.
            displayLoader();
            String url = getString(R.string.base_url) + "/usercredit/getLedgerListForCustomer";
            ProgressDialog loading = new ProgressDialog(this);
            SimpleDateFormat SDFromDate = new SimpleDateFormat("dd/MM/yyyy");
            Date convertedFromDate = SDFromDate.parse(txtFromDate.getText().toString());
            //Convert FromDate to BG Date
            SimpleDateFormat MyFromBGDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String FromBGDate = MyFromBGDate.format(convertedFromDate);
            //Convert ToDate to BG Date
            Date convertedToDate = SDFromDate.parse(txtToDate.getText().toString());
            SimpleDateFormat MyToBGDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String ToBGDate = MyToBGDate.format(convertedToDate);
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<>();
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("fromdate", FromBGDate);
            params.put("todate", ToBGDate);
            JSONObject jsonObj = new JSONObject(params);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObj, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Any Result other than Success only closes the loader and leaves the
                        // current list on screen.
                        if (response.getString("Result").equals("Success")) {
                            JSONObject Opening = response.getJSONObject("opening");
                            JSONArray Data = new JSONArray();
                            Data = response.getJSONArray("data");
                            JSONObject CurrentBalance = response.getJSONObject("currentbalance");
                            // All five parts of the reply must be present. A missing key throws
                            // JSONException before ShowGrid runs, so the list is not redrawn.
                            JSONObject D2Balance = response.getJSONObject("d2balance");
                            JSONObject D3Balance = response.getJSONObject("d3balance");
                            ShowGrid(Data,Opening,CurrentBalance,D2Balance,D3Balance);
                        }
                        pDialog.dismiss();
                    } catch (JSONException ex) {
                        Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors show Volley's message and close the loader, and
                    // the list keeps its old rows.
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });
            requestQueue.add(jsonRequest);
        } catch (Exception ex) {
            // Date parse failures and request setup errors close the loader without showing any
            // message.
            pDialog.dismiss();
        }
    }
}
