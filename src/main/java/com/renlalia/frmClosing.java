/*
 * Runs a closing screen: the user enters a code, the screen fetches that code's figures from a
 * server, shows the totals, and after a confirmation asks the server to process the closing.
 * Intent extras set the dimension and period type, and these choose the title text, which rows are
 * visible and the required code length. Search posts to the search endpoint and stores the
 * returned Data array in ResultData, and ShowInfo sums that array into the text views. Both detail
 * buttons hand ResultData to frmClosingList. Process posts to the process endpoint and closes the
 * screen on success. A progress dialog is shown before each request and dismissed in each
 * callback, and again in onDestroy.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmClosing extends AppCompatActivity {
    /**
     * Holds the most recent loader; each displayLoader call replaces it with a new dialog.
     */
    private ProgressDialog pDialog;

    TextView txtTitle,txtCode,txtTotalSales,txtNetSales,txtDAmount,txtTAmount,txtCommission,txtBalance,txtCash,txtBDAmount,txtBTAmount;
    TextView lblCode,lblTotalSales,lblNetSales,lblDAmount,lblTAmount,lblCommission,lblBalance,lblCash,lblBDAmount,lblBTAmount;
    Button btnSearch,btnProcess,btnDetail,btnDetail2;
    LinearLayout layoutResult,layoutCommission,layoutNetSales,layoutCash,layoutTut,layoutBTut;

    /**
     * ListData is declared here and the code in this class never reads or assigns it.
     */
    List<ResultListItem> ListData;
    /**
     * Created in onCreate, used by RunProcess, and replaced with a fresh builder by each
     * successful ShowInfo.
     */
    AlertDialog.Builder builder;

    /**
     * Starts empty, so pressing a detail button before any search passes "[]" to the list screen.
     */
    JSONArray ResultData=new JSONArray();
    private Toolbar toolbar;

    /**
     * Shared settings used here: language, period descriptions, user name, unit multiplier and
     * user type.
     */
    Globals g=Globals.getInstance();

    String Periodunkid="";
    String Dimensionunkid="";
    String PeriodType="";
    /**
     * Built in onCreate next to txtTitle and passed to frmClosingList as its "Title" extra.
     */
    String Title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_closing);

        Intent i=getIntent();
        Periodunkid=i.getStringExtra("PeriodUnkid");
        Dimensionunkid=i.getStringExtra("DimensionUnkid");
        // A missing PeriodType extra becomes "0", which matches no branch below and takes the else
        // text that uses getPeriodType12Desc2.
        String temp=i.getStringExtra("PeriodType");

        if(temp==null)
        {
            PeriodType="0";
        }
        else
        {
            PeriodType=temp;
        }

        txtTitle=findViewById(R.id.txtTitle);
        txtCode=findViewById(R.id.txtCode);
        txtTotalSales=findViewById(R.id.txtTotalSales);
        txtNetSales=findViewById(R.id.txtNetSales);
        txtDAmount=findViewById(R.id.txtDAmount);
        txtTAmount=findViewById(R.id.txtTAmount);
        txtCommission=findViewById(R.id.txtCommission);
        txtBalance=findViewById(R.id.txtBalance);
        txtCash=findViewById(R.id.txtCash);

        lblCode=findViewById(R.id.lblCode);
        lblTotalSales=findViewById(R.id.lblTotalSales);
        lblNetSales=findViewById(R.id.lblNetSales);
        lblDAmount=findViewById(R.id.lblDAmount);
        lblTAmount=findViewById(R.id.lblTAmount);
        lblCommission=findViewById(R.id.lblCommission);
        lblBalance=findViewById(R.id.lblBalance);
        lblCash=findViewById(R.id.lblCash);

        lblBDAmount=findViewById(R.id.lblBDAmount);
        lblBTAmount=findViewById(R.id.lblBTAmount);
        txtBDAmount=findViewById(R.id.txtBDAmount);
        txtBTAmount=findViewById(R.id.txtBTAmount);
        btnSearch=findViewById(R.id.btnSearch);
        btnDetail=findViewById(R.id.btnDetail);
        btnDetail2=findViewById(R.id.btnDetail2);
        btnProcess=findViewById(R.id.btnProcess);
        layoutResult=findViewById(R.id.layoutResult);
        layoutTut=findViewById(R.id.layoutTut);
        layoutCash=findViewById(R.id.layoutCash);
        layoutNetSales=findViewById(R.id.layoutNetSales);
        layoutBTut=findViewById(R.id.layoutBTut);

        layoutCommission =findViewById(R.id.layoutCommission);

        // Commission and net-sales rows stay hidden on this screen; ShowInfo fills their values
        // but never makes these two layouts visible.
        layoutCommission.setVisibility(View.GONE);
        layoutNetSales.setVisibility(View.GONE);

        builder = new AlertDialog.Builder(this);

        // Only the exact value "Unicode" selects the Unicode-encoded Burmese strings; any other
        // value takes the Zawgyi-encoded branch.
        String userLanguage=g.getUserLanguage();

        // Dimension "1" maps period types "1" to "8" each to its own description getter, and any
        // other type falls back to type 2's description. In the Unicode branch the on-screen title
        // and the Title passed to the detail list use different suffixes.
        if(Dimensionunkid.equals("1"))
        {
            if(userLanguage.equals("Unicode")) {
                if(PeriodType.equals("1")) {
                    txtTitle.setText(g.getPeriodType11Desc2() + " မနက် လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType11Desc2() + " မနက် လုပ်ငန်းပိတ်စာရင်း";
                }
                else if (PeriodType.equals("2")) {
                    txtTitle.setText(g.getPeriodType12Desc2()+ " မနက် လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType12Desc2()+ " မနက် လုပ်ငန်းပိတ်စာရင်း";
                }
                else if (PeriodType.equals("3")) {
                    txtTitle.setText(g.getPeriodType13Desc()+ " လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType13Desc()+ " လုပ်ငန်းပိတ်စာရင်း";
                }
                else if (PeriodType.equals("4")) {
                    txtTitle.setText(g.getPeriodType14Desc()+ " လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType14Desc()+ " မနက် လုပ်ငန်းပိတ်စာရင်း";
                }
                else if (PeriodType.equals("5")) {
                    txtTitle.setText(g.getPeriodType15Desc() + " လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType15Desc()+ " လုပ်ငန်းပိတ်စာရင်း";
                }
                else if (PeriodType.equals("6")) {
                    txtTitle.setText(g.getPeriodType16Desc()+ " လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType16Desc()+ " လုပ်ငန်းပိတ်စာရင်း";
                }
                else if (PeriodType.equals("7")) {
                    txtTitle.setText(g.getPeriodType17Desc()+ " လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType17Desc()+ " လုပ်ငန်းပိတ်စာရင်း";
                }
                else if (PeriodType.equals("8")) {
                    txtTitle.setText(g.getPeriodType18Desc()+ " လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType18Desc()+ " လုပ်ငန်းပိတ်စာရင်း";
                }
                else
                {
                    txtTitle.setText(g.getPeriodType12Desc2()+ " မနက် လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType12Desc2()+ " မနက် လုပ်ငန်းပိတ်စာရင်း";
                }
            }
            else { //Zawgyi

                if(PeriodType.equals("1")) {
                    txtTitle.setText(g.getPeriodType11Desc2() + "  မနက္ လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType11Desc2() + " မနက္ လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else if (PeriodType.equals("2")) {
                    txtTitle.setText(g.getPeriodType12Desc2() + " မနက္ လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType12Desc2() + " မနက္ လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else if (PeriodType.equals("3")) {
                    txtTitle.setText(g.getPeriodType13Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType13Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else if (PeriodType.equals("4")) {
                    txtTitle.setText(g.getPeriodType14Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType14Desc() + " မနက် လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else if (PeriodType.equals("5")) {
                    txtTitle.setText(g.getPeriodType15Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType15Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else if (PeriodType.equals("6")) {
                    txtTitle.setText(g.getPeriodType16Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType16Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else if (PeriodType.equals("7")) {
                    txtTitle.setText(g.getPeriodType17Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType17Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else if (PeriodType.equals("8")) {
                    txtTitle.setText(g.getPeriodType18Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType18Desc() + " လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else
                {
                    txtTitle.setText(g.getPeriodType12Desc2() + " မနက္ လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType12Desc2() + " မနက္ လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
            }

            // Dimensions 1 and 2 hide both tut rows; dimension 3 leaves them as the layout defines
            // them.
            layoutTut.setVisibility(View.GONE);
            layoutBTut.setVisibility(View.GONE);
        }
        else if(Dimensionunkid.equals("2"))
        {
            if(userLanguage.equals("Unicode")) {
                if(PeriodType.equals("1")) {
                    txtTitle.setText(g.getPeriodType11Desc2() + " ညနေ လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType11Desc2() + " ညနေ လုပ်ငန်းစာရင်းပိတ်ရန်";
                }
                else
                {
                    txtTitle.setText(g.getPeriodType12Desc2() + " ညနေ လုပ်ငန်းစာရင်းပိတ်ရန်");
                    Title=g.getPeriodType12Desc2() + " ညနေ လုပ်ငန်းစာရင်းပိတ်ရန်";
                }
            }
            else {//Zawgyi

                if(PeriodType.equals("1")) {
                    txtTitle.setText(g.getPeriodType11Desc2() + "  ညေန လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType11Desc2() + " ညေန လုပ္ငန္းစာရင္းပိတ္ရန္";
                }
                else {
                    txtTitle.setText(g.getPeriodType12Desc2() + "  ညေန လုပ္ငန္းစာရင္းပိတ္ရန္");
                    Title=g.getPeriodType12Desc2() + "  ညေန လုပ္ငန္းစာရင္းပိတ္ရန္";
                }

            }
            layoutTut.setVisibility(View.GONE);
            layoutBTut.setVisibility(View.GONE);
        }
        else if(Dimensionunkid.equals("3"))
        {
            // Dimension "3" uses a fixed "3D" title with no period description.
            if(userLanguage.equals("Unicode")) {

                txtTitle.setText("3D လုပ်ငန်းစာရင်းပိတ်ရန်");
                Title="3D လုပ်ငန်းပိတ်စာရင်း";
            }
            else
            {
                txtTitle.setText("3D လုပ္ငန္းစာရင္းပိတ္ရန္");
                Title="3D လုပ္ငန္းပိတ္စာရင္း";
            }
        }

        // Results and the process button stay hidden until a search response has been summed
        // without error.
        layoutResult.setVisibility(View.GONE);
        btnProcess.setVisibility(View.GONE);


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dimensions 1 and 2 need exactly two characters and every other dimension exactly
                // three; a wrong length ignores the click with no message. For example, with
                // dimension "1", "7" does nothing and "07" searches.
                if(Dimensionunkid.equals("1") || Dimensionunkid.equals("2"))
                {
                    if(txtCode.getText().toString().length()==2)
                    {
                        Search();
                    }
                }
                else
                {
                    if(txtCode.getText().toString().length()==3) {
                        Search();
                    }
                }
            }
        });

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowDetail();

            }
        });

        // Both detail buttons open the same list with the same data.
        btnDetail2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDetail();
            }
        });

        btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The length is checked again because the code field can be edited after a search.
                // Process sends whatever text is in the field when Yes is tapped.
                if(Dimensionunkid.equals("1") || Dimensionunkid.equals("2"))
                {
                    if(txtCode.getText().toString().length()==2)
                    {
                        RunProcess();
                    }
                }
                else
                {
                    if(txtCode.getText().toString().length()==3) {
                        RunProcess();
                    }

                }
            }
        });
    }

    /**
     * Serialises ResultData to a string extra and passes the title and dimension, so the list
     * screen shows exactly the rows from the last successful search response.
     */
    private void ShowDetail(){

        Intent i=new Intent(getApplicationContext(), frmClosingList.class);
        i.putExtra("ListData",ResultData.toString());
        i.putExtra("Title",Title);
        i.putExtra("Dimensionunkid",Dimensionunkid);
        startActivity(i);
    }
    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing loader from outliving the window, for example when
        // Process calls finish while the dialog is still up.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Not cancelable, so the user can't touch the screen until a response or error callback
     * dismisses it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmClosing.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Shows a Yes/No confirmation that names the current code, and only Yes starts the network
     * request. Because the shared builder is reused, each call overwrites the title, message and
     * buttons set by the previous call.
     */
    private void RunProcess()
    {
        try {

            final String code=txtCode.getText().toString();

            builder.setTitle("Confirmation");
            builder.setMessage("Do you want to Process for code( " + code + " ) ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            Process();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            // The title set on the dialog replaces the one set on the builder for the dialog that
            // is shown.
            final android.app.AlertDialog alert = builder.create();
            alert.setTitle("Confirmation!");
            alert.show();
        }
        catch (Exception ex)
        {
            // Any failure while building or showing the dialog is reported as a toast, and nothing
            // is sent.
            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds up every row of ResultData, parsing each string field as a double. Example with two
     * rows: {totalsales 100, commission 10, d 60, tut 40, balance 90, usertypeunkid 4} and {200,
     * 20, 150, 50, 180, 2}. This gives total 300, commission 30, net 270, bD 60, bT 40, d 150, tut
     * 50 and balance 270.
     */
    private void ShowInfo()
    {
        double commission=0.0,totalSales=0.0,dAmount=0.0,tAmount=0.0,bAmount=0.0,bDAmount=0.0,bTAmount=0.0;
        double netSales=0.0;
        for (int i=0;i< ResultData.length();i++)
        {
            try {
                JSONObject c = ResultData.getJSONObject(i);

                totalSales=totalSales+Double.parseDouble(c.getString("totalsales"));
                commission=commission+Double.parseDouble(c.getString("commission"));

                // Rows with usertypeunkid "4" add to the separate B amounts; every other user type
                // adds to the main d and tut totals.
                if(c.getString("usertypeunkid").equals("4"))
                {
                    bDAmount=bDAmount+Double.parseDouble(c.getString("d"));
                    bTAmount=bTAmount+Double.parseDouble(c.getString("tut"));

                }
                else
                {
                    dAmount=dAmount+Double.parseDouble(c.getString("d"));
                    tAmount=tAmount+Double.parseDouble(c.getString("tut"));
                }

                // Net sales is summed per row as totalsales minus commission, so it always equals
                // the total minus the commission sum.
                netSales=netSales+(Double.parseDouble(c.getString("totalsales")) - Double.parseDouble(c.getString("commission")));
                bAmount=bAmount+Double.parseDouble(c.getString("balance"));
            }
            catch (Exception ex)
            {
                // A missing key or an unparsable number in any row stops the whole summary and
                // hides the results. Text views keep whatever values they held before.
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                layoutResult.setVisibility(View.GONE);
                btnProcess.setVisibility(View.GONE);
                return;
            }

        }
        // Cash is the balance times the unit multiplier. With a unit of 100 and a balance of 270
        // this gives 27000.
        double pamount= g.getUNIT()*bAmount;

        txtTotalSales.setText(Globals.formatter.format(totalSales));
        txtNetSales.setText(Globals.formatter.format(netSales));
        txtDAmount.setText(Globals.formatter.format(dAmount));
        txtTAmount.setText(Globals.formatter.format(tAmount));

        txtBDAmount.setText(Globals.formatter.format(bDAmount));
        txtBTAmount.setText(Globals.formatter.format(bTAmount));

        txtCommission.setText(Globals.formatter.format(commission));
        txtBalance.setText(Globals.formatter.format(bAmount));
        txtCash.setText(Globals.formatter.format(pamount));

        builder = new AlertDialog.Builder(this);

        // The cash row is hidden when it would repeat the balance. This happens when the unit is 1
        // or the balance is 0.
        if(pamount==bAmount)
        {
            layoutCash.setVisibility(View.GONE);
        }
        else
        {
            layoutCash.setVisibility(View.VISIBLE);
        }

        // Only a negative balance turns red; zero and positive balances show in blue.
        if(bAmount<0.0)
        {
            txtBalance.setTextColor(Color.parseColor("#FF0000"));
            txtCash.setTextColor(Color.parseColor("#FF0000"));
        }
        else
        {
            txtBalance.setTextColor(Color.parseColor("#0000FF"));
            txtCash.setTextColor(Color.parseColor("#0000FF"));
        }

        // User type 3 hides the money figures with INVISIBLE rather than GONE, so the rows keep
        // their space and the labels stay in place.
        if(g.getUserType()==3)
        {
            txtNetSales.setVisibility(View.INVISIBLE);
            txtCommission.setVisibility(View.INVISIBLE);
            txtBalance.setVisibility(View.INVISIBLE);
            txtCash.setVisibility(View.INVISIBLE);
        }
        else
        {
            txtNetSales.setVisibility(View.VISIBLE);
            txtCommission.setVisibility(View.VISIBLE);
            txtBalance.setVisibility(View.VISIBLE);
            txtCash.setVisibility(View.VISIBLE);
        }

        // Reached only when every row parsed, so the process button appears only after a complete
        // summary.
        layoutResult.setVisibility(View.VISIBLE);
        btnProcess.setVisibility(View.VISIBLE);
    }

    /**
     * Sends dimension, user name, period type and the current code as a JSON POST body. Only a
     * "Success" result replaces the data; any other result just closes the loader with no message
     * and leaves the previous figures on screen.
     */
    private void Search(){
        try {
            displayLoader();

            String url = getString(R.string.base_url) + "/lucky/LuckySearchForAn";

            // Uses the app-wide queue obtained with the application context, so the request isn't
            // tied to this activity's context.
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<>();
            params.put("dimension", Dimensionunkid);
            params.put("username", g.getUserName());
            params.put("periodtype", PeriodType);
            params.put("code",txtCode.getText().toString());

            JSONObject jsonRequest = new JSONObject(params);

            JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                if(response.getString("Result").equals("Success")) {

                                    // ResultData is replaced before summing, so the detail buttons
                                    // send these rows even if ShowInfo then aborts on a bad row.
                                    ResultData=response.getJSONArray("Data");

                                    ShowInfo();
                                }
                                // Dismissed only after ShowInfo has finished updating the views.
                                pDialog.dismiss();
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Toast mytoast = Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT);
                            mytoast.show();
                            pDialog.dismiss();
                        }
                    }
            );

            // Sets a 0 ms initial timeout with Volley's default retry count and backoff
            // multiplier.
            getRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(getRequest);

        }
        catch (Exception ex){

            // Closes the loader if building or queuing the request throws; no message is shown.
            pDialog.dismiss();
        }

    }


    /**
     * Posts the same four fields as Search to the process endpoint. A "Success" result closes this
     * screen, and any other Result value is shown in a toast while the screen stays open.
     */
    private void Process(){
        try {
            displayLoader();

            String url = getString(R.string.base_url) + "/lucky/LuckyProcessForAn";

            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<>();
            params.put("dimension", Dimensionunkid);
            params.put("username", g.getUserName());
            params.put("periodtype", PeriodType);
            params.put("code",txtCode.getText().toString());

            JSONObject jsonRequest = new JSONObject(params);

            JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                if(response.getString("Result").equals("Success")) {

                                    // finish does not destroy the activity at once, so the dismiss
                                    // call below still runs, and onDestroy later dismisses the
                                    // loader again.
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(), "Process failed: " + response.getString("Result"), Toast.LENGTH_LONG).show();
                                }
                                pDialog.dismiss();
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Toast mytoast = Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT);
                            mytoast.show();
                            pDialog.dismiss();
                        }
                    }
            );

            // Uses the same 0 ms initial timeout and default retry settings as Search.
            getRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(getRequest);

        }
        catch (Exception ex){

            // Closes the loader if building or queuing the request throws; no message is shown.
            pDialog.dismiss();
        }

    }

}
