/*
 * Shows a customer's sales for the current period in a grid, with two totals under it. On creation
 * it binds the views, picks the column label text by the user's language setting and loads the
 * list once. The refresh button and the Enter key in the code search box reload it the same way.
 * RefreshSalesList posts the user id, period and trimmed search code through the shared Volley
 * queue and shows a progress dialog until a reply comes. It passes the reply's "data" array to
 * showGrid, which installs a new SalesListGridAdaptor and writes both totals.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesList extends AppCompatActivity {

    AlertDialog.Builder builder;
    GridView SalesList;
    TextView txtTitle,txtTotal,lblLstRefNo, lblLstCode, lblLstPrice, lblLstAmount, lblLstCommission, lblLstFactor, lblLstRemark,lblTotal;
    Button btnSLRefresh,btnBack;
    EditText txtSLCodeSearch;
    /**
     * Shared singleton that supplies the language setting, user id and current period read below.
     */
    Globals g = Globals.getInstance();
    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sales_list);

        SalesList = findViewById(R.id.GridSalesList);
        txtTitle = findViewById(R.id.txtSalesListTitle);
        txtTotal = findViewById(R.id.txtSalesListTotal);
        btnSLRefresh = findViewById(R.id.btnSLRefresh);
        btnBack =findViewById(R.id.btnBack);
        txtSLCodeSearch = findViewById(R.id.txtSLCodeSearch);
        lblLstRefNo = findViewById(R.id.lblLstRefNo);
        lblLstCode= findViewById(R.id.txtSLCode);
        lblLstCommission= findViewById(R.id.lblLstCor);
        lblLstPrice= findViewById(R.id.lblLstPrice);
        lblLstAmount = findViewById(R.id.lblLstAmount);
        lblLstFactor= findViewById(R.id.lbllLstFactor);
        lblLstRemark= findViewById(R.id.lblLstRemark);
        lblTotal = findViewById(R.id.lblTotal);

        // Only the exact value "Unicode" takes the first branch; any other value uses the escaped
        // literals. The factor label gets the same text in both branches.
        if (g.getUserLanguage().equals("Unicode")) {
            lblLstRemark.setText("အမည်");
            lblLstPrice.setText("နှုန်း");
            lblLstAmount.setText("သင့်ငွေ");
            lblLstCommission.setText("ကော်");
            lblLstFactor.setText("အဆ");
            txtTitle.setText("ထိုးပြီးစာရင်းများ");
        } else {
            lblLstRemark.setText("\u1021\u1019\u100a\u1039");
            txtTitle.setText("\u1011\u102d\u102f\u1038\u103b\u1015\u102e\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
            lblLstPrice.setText("\u108f\u103d\u102f\u1014\u1039\u1038");
            lblLstAmount.setText("\u101e\u1004\u1039\u1037\u1031\u1004\u103c");
            lblLstCommission.setText("\u1031\u1000\u102c\u1039");
            lblLstFactor.setText("အဆ");
        }
        // Totals start blank and stay that way until the first successful response reaches
        // showGrid.
        lblTotal.setText("");
        txtTotal.setText("");

        // Loads with whatever the search box holds at creation, normally an empty code.
        RefreshSalesList();
        btnSLRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshSalesList();
            }
        });

        txtSLCodeSearch.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down of Enter reloads, and returning true consumes it so the field
                // does not handle it. The key-up and every other key return false and reach the
                // field as usual.
                if(event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_ENTER:
                            RefreshSalesList();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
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
        // Closes the activity and then runs the default back handling; any exception thrown by
        // either call is swallowed.
        try {
            finish();
            super.onBackPressed();
        }
        catch(Exception e){

        }
    }    private double GetSumAmount(JSONArray SalesList){
        // Parses each row's "amount" string as a double and adds it. A row whose field is missing
        // or not numeric shows a toast and is skipped, and an empty array gives 0. For example,
        // "100", "abc", "250" totals 350 and shows one toast.
        double tot = 0;
        for (int i = 0; i < SalesList.length(); i++) {
            try {
                tot = tot + Double.parseDouble(SalesList.getJSONObject(i).getString("amount"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return tot;
    }
    /**
     * Same loop as GetSumAmount but over each row's "price" field; showGrid displays this sum as
     * the code total.
     */
    private double GetSumCodeTotalAmount(JSONArray SalesList){
        double tot = 0;
        for (int i = 0; i < SalesList.length(); i++) {
            try {
                tot = tot + Double.parseDouble(SalesList.getJSONObject(i).getString("price"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return tot;
    }

    /**
     * Replaces the adapter on every call so the grid shows only the latest array, then formats
     * both sums with Globals.formatter.
     */
    private void showGrid(JSONArray jsArray){

            SalesListGridAdaptor adaptor;
            adaptor = new SalesListGridAdaptor(this, jsArray);
            SalesList.setAdapter(adaptor);

            double TotalAmount = GetSumAmount(jsArray);
            double TotalCodeAmount = GetSumCodeTotalAmount(jsArray);
            txtTotal.setText("Total : " + Globals.formatter.format(TotalAmount));
            lblTotal.setText("Code Total : " + Globals.formatter.format(TotalCodeAmount));


    }
    private void RefreshSalesList() {
        // The endpoint is the base_url string resource plus a fixed path.
        String epurl = getString(R.string.base_url) + "/d2/getSalesListForCustomerForAn";
        // A new dialog is made per call, and the callbacks below dismiss this one, not the field
        // of the same name.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.show();
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(g.getCurrentPeriod()));
        // The search code is trimmed, so blank input is sent as an empty string.
        params.put("code", txtSLCodeSearch.getText().toString().trim());
        JSONObject request = new JSONObject(params);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, epurl, request,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject RetObject) {
                        try {
                            // The empty array is replaced at once. If "data" is missing or not an
                            // array, a JSONException goes to the toast and the grid keeps its
                            // previous rows and totals.
                            JSONArray jsData = new JSONArray();
                            jsData = RetObject.getJSONArray("data");
                            showGrid(jsData);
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
                        // Any network or server failure ends here: the grid is left unchanged and
                        // the dialog is closed.
                        Toast.makeText(getApplicationContext(),"error :"+ error.getMessage(), Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    }
                });
        // The request is asynchronous, so the method returns at once and the callbacks run later
        // on the main thread.
        queue.add(jsObjRequest);
    }
}
