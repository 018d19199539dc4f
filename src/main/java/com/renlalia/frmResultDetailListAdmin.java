/*
 * Shows an admin list of result rows for one user over a date range. onCreate reads the user,
 * dates, dimension and period type from the launching Intent and sets the title, then RefreshList
 * posts them to the server through the shared Volley queue. On a "Success" reply the "Data" array
 * goes to showGrid, which uses getDataToDisplay to turn each JSON row into a ResultListItem and
 * sum the balances into txtTotal before binding a new adapter. A progress dialog is shown before
 * the request and dismissed on each reply path and in onDestroy. The global user type and
 * Globals.FormType choose both the endpoint and whether balances are negated.
 */
package com.renlalia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.resultlistadmin.ResultListAdminAdaptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmResultDetailListAdmin extends AppCompatActivity {
    RecyclerView rvList;
    private ProgressDialog pDialog;
    TextView txtTitle;
    TextView txtTotal;
    Button btnBack;
    /**
     * Shared singleton that supplies the logged-in user's id and type and the period description
     * texts used for row names.
     */
    Globals g = Globals.getInstance();
    private ResultListAdminAdaptor mAdapter;
    List<ResultListItem> ResultListData;
    String Periodunkid = "";
    String Dimensionunkid = "";
    /**
     * UserUnkid, Dimension and PeriodType are filled from Intent extras in onCreate and sent as
     * the user, type and periodtype request parameters.
     */
    int UserUnkid = 0;
    int Dimension = 0;
    int PeriodType = 0;
    String UserName = "";
    String FromDate = "";
    String ToDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_result_detail_list_admin);

        rvList = (RecyclerView) findViewById(R.id.rvList);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        btnBack = (Button) findViewById(R.id.btnBack);

        PeriodType = 0;

        Intent i = getIntent();
        // The extras are parsed in order inside one try. If UserUnkid or DimensionUnkid is missing
        // or non-numeric, the exception is swallowed and that field and every later one keep their
        // defaults of 0 or empty, so the request still runs with those defaults. A null PeriodType
        // is treated as 0.
        try {
            UserUnkid = Integer.parseInt(i.getStringExtra("UserUnkid"));
            UserName = i.getStringExtra("UserName");
            FromDate = i.getStringExtra("FromDate");
            ToDate = i.getStringExtra("ToDate");
            Dimension = Integer.parseInt(i.getStringExtra("DimensionUnkid"));
            String pt = i.getStringExtra("PeriodType");
            if(pt == null){
                PeriodType = 0;
            }else{
                PeriodType = Integer.parseInt(pt);
            }
        }catch(Exception e){

        }

        btnBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ExitMe();
            }
        });

        txtTotal.setText("");
        // The title joins the user name and the two date strings exactly as received, with fixed
        // text between and after them.
        txtTitle.setText(UserName + " " + FromDate + " မှ " + ToDate + " အထိ ရလာဒ်များ");

        // Loading starts at once; the list and the total stay empty until the server replies.
        RefreshList();
    }

    private void ExitMe(){
        finish();
    };

    public void onBackPressed(){
        try{
            finish();
            super.onBackPressed();
        }
        catch (Exception ex){

        }
    }

    @Override
    protected void onDestroy() {
        // Covers the activity being destroyed while a request is still loading; pDialog is null
        // only when displayLoader never ran.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    private void displayLoader() {
        // Creates a new dialog on each call and replaces the reference. It is not cancelable, so
        // the user cannot close it while the request is in flight.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Converts each server row into a display item and, as a side effect, sets txtTotal to the sum
     * of the row balances. A row that throws while parsing (a missing key, a non-numeric amount or
     * a bad date) is reported by a toast and skipped. It adds nothing to the list or the total,
     * because the total only grows after the item is added. An empty array gives an empty list and
     * a total of 0 in blue.
     */
    private List<ResultListItem> getDataToDisplay(JSONArray response) {
        List<ResultListItem> data = new ArrayList<>();
        String ResultName = "";
        double TotalBal = 0;
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                ResultListItem item = new ResultListItem();
                // transdate must be in year-month-day form; only the day and month are kept for
                // display, so the year is dropped.
                Date inputDate = new SimpleDateFormat("yyyy-MM-dd").parse(object.getString("transdate"));
                String outputDateStr = new SimpleDateFormat("dd/MM").format(inputDate);

                double TotalSales = Double.parseDouble(object.getString("totalsales"));
                double Commission = Double.parseDouble(object.getString("commission"));
                // Net sales is total sales minus commission; for example, totalsales 10000 and
                // commission 1500 give 8500.
                double NetSales = Double.parseDouble(object.getString("totalsales")) - Double.parseDouble(object.getString("commission"));
                double PrizeD = Double.parseDouble(object.getString("d"));
                double PrizeT = Double.parseDouble(object.getString("tut"));
                double dbBalance = Double.parseDouble(object.getString("balance"));

               int UserRole = g.getUserType();

                // For user type 2 viewing with Globals.FormType 1, the balance sign is flipped
                // before display and before summing; for example, a server balance of 500 is shown
                // and totalled as -500.
                if(UserRole == 2) {
                    if( Globals.FormType == 1){
                        dbBalance = dbBalance * -1;
                    }
                }

                // The row name depends on dimensionunkid: 3 gives an empty name, 4 a fixed label,
                // 5 a label chosen by t1 (apar, atai or atwal), and 1 and 2 a Globals period
                // description followed by "-" and the dd/MM date.
                if (object.getString("dimensionunkid").equals("3")) {
                    ResultName = "";
                }else if (object.getString("dimensionunkid").equals("4")) {
                    ResultName = "\u1021\u1006\u101c\u103b\u103e\u1031\u102c\u1037";
                }else if (object.getString("dimensionunkid").equals("5")) {
                    if(object.getString("t1").equals("apar")){
                        ResultName = "အပါ";
                    }else if(object.getString("t1").equals("atai")){
                        ResultName = "အထိုင်";
                    }else if(object.getString("t1").equals("atwal")){
                        ResultName = "အတွဲ";
                    }
                }else {
                   if(object.getString("dimensionunkid").equals("1")) {
                        // For dimension 1, periodtype values 1 to 8 each select their own Globals
                        // description. Any other value uses getPeriodType12Desc2 with a fixed
                        // infix before the date.
                        if (object.getString("periodtype").equals("1")) {
                           ResultName = g.getPeriodType11Desc().concat("-" + outputDateStr);
                        } else if (object.getString("periodtype").equals("2")) {
                            ResultName = g.getPeriodType12Desc().concat("-" + outputDateStr);
                        } else if (object.getString("periodtype").equals("3")) {
                           ResultName = g.getPeriodType13Desc().concat("-" + outputDateStr);
                       } else if (object.getString("periodtype").equals("4")) {
                           ResultName = g.getPeriodType14Desc().concat("-" + outputDateStr);
                       } else if (object.getString("periodtype").equals("5")) {
                           ResultName = g.getPeriodType15Desc().concat("-" + outputDateStr);
                       } else if (object.getString("periodtype").equals("6")) {
                           ResultName = g.getPeriodType16Desc().concat("-" + outputDateStr);
                       }else if (object.getString("periodtype").equals("7")) {
                           ResultName = g.getPeriodType17Desc().concat("-" + outputDateStr);
                       }else if (object.getString("periodtype").equals("8")) {
                           ResultName = g.getPeriodType18Desc().concat("-" + outputDateStr);
                       }else {
                           ResultName = g.getPeriodType12Desc2().concat("-မနက်-" + outputDateStr);
                       }
                    }
                    else if(object.getString("dimensionunkid").equals("2")){
                        // Dimension 2 has only two descriptions: one for periodtype 1 and one for
                        // every other value.
                        if (object.getString("periodtype").equals("1")) {
                            ResultName = g.getPeriodType21Desc().concat("-" + outputDateStr);
                        } else {
                            ResultName = g.getPeriodType22Desc().concat("-" + outputDateStr);
                        }
                    }
                }
                // Every row built here gets view type 0 and a cash balance of 0; the money fields
                // hold formatted strings, not numbers.
                item.setViewtype(0);
                item.setTransDate(outputDateStr);
                item.setPeriod(ResultName);
                item.setLuckyNo(object.getString("luckyno"));
                item.setTotalSalesAmount(Globals.formatter.format(TotalSales));
                item.setNetSalesAmount(Globals.formatter.format(NetSales));
                item.setDAmount(Globals.formatter.format(PrizeD));
                item.setTAmount(Globals.formatter.format(PrizeT));
                item.setCommission(Globals.formatter.format(Commission));
                item.setBalance(Globals.formatter.format(dbBalance));
                item.setCashBalance(Globals.formatter.format(0.0));
                item.setUsername(object.getString("username"));
                // userunkid must be an integer string; otherwise the row is dropped through the
                // catch below.
                item.setUserunkid(Integer.parseInt(object.getString("userunkid")));
                item.setPeriodunkid(object.getString("periodunkid"));
                item.setDimensionunkid(object.getString("dimensionunkid"));
                item.setPeriodType(object.getString("periodtype"));
                data.add(item);
                TotalBal = TotalBal + dbBalance;
                object.getString("username").trim();
                object.getString("periodunkid").trim();
                object.getString("dimensionunkid").trim();
            }catch(Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        // A negative total is shown in red and a zero or positive total in blue. The total uses
        // Globals.nodecimalformatter, while the rows use Globals.formatter.
        if(TotalBal <0){
            txtTotal.setTextColor(Color.parseColor("#FF0000"));
        }else{
            txtTotal.setTextColor(Color.parseColor("#0000FF"));
        }
        txtTotal.setText("Total  : " + Globals.nodecimalformatter.format(TotalBal));
        return data;
    }

    private void showGrid(JSONArray jsonArray) {
        // Each refresh builds a new adapter and layout manager over the freshly parsed list
        // instead of updating the old ones.
        ResultListData = getDataToDisplay(jsonArray);
        mAdapter = new ResultListAdminAdaptor(ResultListData);
        mAdapter.notifyDataSetChanged();
        LinearLayoutManager lnrLayoutMgr = new LinearLayoutManager(getApplicationContext());
        rvList.setLayoutManager(lnrLayoutMgr);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(mAdapter);
        // Animates the change in the RecyclerView's children on the next layout pass.
        TransitionManager.beginDelayedTransition(rvList);
    }

    /**
     * Sums the "amount" field of each row; a row where it is missing or non-numeric is reported by
     * a toast and counts as 0.
     */
    private double GetSumAmount(JSONArray myList){
        double TotalAmount = 0;
        for (int i = 0; i < myList.length(); i++) {
            try {
                JSONObject object = myList.getJSONObject(i);
                TotalAmount = TotalAmount + Double.parseDouble(object.getString("amount").toString());
            }catch(Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return TotalAmount;
    }

    private void RefreshList(){

        try {
            // The dialog is shown first; the reply, error and catch paths below each dismiss it.
            displayLoader();

            String url = getString(R.string.base_url);
            // Only user type 2 with Globals.FormType 0 uses the agent endpoint; every other
            // combination calls getResultListForAn.
            if(g.getUserType() == 2){
                if(Globals.FormType == 0) { //Agent Detail
                    url = url + "/lucky/getResultListForAgentForAn";
                }else{
                    url = url + "/lucky/getResultListForAn";
                }
            }else{
                url = url + "/lucky/getResultListForAn";
            }

            // Get the shared RequestQueue instance
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            JSONObject jsonBody;

            Map<String, String> params = new HashMap<String, String>();
            // user is the account whose results are listed and agent is the logged-in user from
            // Globals; period and printgroup are always sent as "0".
            params.put("user", String.valueOf(UserUnkid));
            params.put("agent", String.valueOf(g.getUserunkid()));
            params.put("type", String.valueOf(Dimension));
            params.put("fromdate", FromDate);
            params.put("todate", ToDate);
            params.put("period", "0");
            params.put("periodtype", String.valueOf(PeriodType));
            params.put("printgroup", "0");
            jsonBody = new JSONObject(params);

            // Request a JSON object response from the provided URL.
            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest
                    (Request.Method.POST, url, jsonBody,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // Only a Result of exactly "Success" updates the list. Any
                                        // other value just closes the dialog and leaves the
                                        // previous list and total on screen.
                                        if (response.getString("Result").equals("Success")) {
                                            JSONArray myList = new JSONArray();
                                            myList = response.getJSONArray("Data");
                                            showGrid(myList);
                                        }
                                        pDialog.dismiss();
                                    } catch (JSONException e) {
                                        Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                        pDialog.dismiss();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and server errors are reported by a toast, and the list is
                            // left unchanged.
                            Toast.makeText(getApplicationContext(),"error :" + error.getMessage() ,Toast.LENGTH_SHORT).show();
                            pDialog.dismiss();
                        }
                    }
                    );

            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // add returns at once; the listeners run later on the main thread, which is why they
            // can update views through showGrid.
            requestQueue.add(jsonArrayRequest);

        }catch(Exception e){
            // If building the request throws, the dialog is closed and nothing is shown, with no
            // message to the user.
            pDialog.dismiss();
        }

    }
}
