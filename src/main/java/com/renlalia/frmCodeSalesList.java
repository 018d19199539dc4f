/*
 * Shows one code's sales for a period as a list grouped by user name, with a subtotal row after
 * each user's run of rows and an overall total beneath. onCreate reads the period and code from
 * the launching intent and calls RefreshSalesList, which posts them to one of two admin endpoints
 * picked by the chkWOSar checkbox. The response's Data array goes to showGrid, which builds list
 * items through getDataToDisplay and sums the same rows separately through GetSumCodeTotalAmount.
 * Toggling the checkbox repeats the whole request and rebuilds the list.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.renlalia.codesaleslist.CodeSalesListAdaptor;
import com.renlalia.codesaleslist.CodeSalesListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmCodeSalesList extends AppCompatActivity {
    /**
     * Rows currently bound to rvList; replaced, not appended to, on each refresh.
     */
    List<CodeSalesListItem> ListData;
    CodeSalesListAdaptor mAdapter;
    RecyclerView rvList;
    AlertDialog.Builder builder;
    TextView lblCode, lblPrice, lblUserName, lblRefNo, txtTitle,txtTotal;
    CheckBox chkWOSar;

    private String mTitle;
    private JSONArray mData;
    private int mListType = 0;

    Globals g = Globals.getInstance();
    /**
     * Filled from intent extras in onCreate; Periodunkid and Code become the period and code
     * fields of every request body.
     */
    String  Periodunkid = "", Dimensionunkid = "", Code = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_code_sales_list);

        lblCode = findViewById(R.id.lblCode);
        lblPrice = findViewById(R.id.lblPrice);
        lblUserName = findViewById(R.id.lblUserName);
        lblRefNo = findViewById(R.id.lblRefNo);
        txtTitle = findViewById(R.id.txtTitle);
        txtTotal = findViewById(R.id.txtTotal);
        chkWOSar = findViewById(R.id.chkWOSar);
        rvList = findViewById(R.id.rvList);

        Intent i = getIntent();
        Periodunkid = i.getStringExtra("PeriodUnkid");
        Dimensionunkid = i.getStringExtra("DimensionUnkid");
        Code = i.getStringExtra("Code");
        txtTitle.setText("Code ( " + Code  + " )");

        RefreshSalesList();

        // A change in either direction re-fetches from the endpoint matching the new checked
        // state.
        chkWOSar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                RefreshSalesList();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    /**
     * Adds the price field of every row, parsed as a double, across all users. A row whose price
     * is missing or not a number shows its exception message as a toast and adds nothing, so the
     * rest still count. With all rows valid this equals the sum of the per-user subtotals.
     */
    private double GetSumCodeTotalAmount(JSONArray data) {
        double dSum = 0;
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                dSum = dSum + Double.parseDouble(obj.getString("price"));
            }
            catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return dSum;
    }

    /**
     * Groups consecutive rows with the same trimmed user name; only adjacency matters, so a user
     * in two separate runs gets two subtotals. runRows counts rows in the current run and dSum sums
     * their price. Example with users A, A, B: rows 1 and 2 add A's details; at row 3 runRows is 3, so
     * A's subtotal gets quantity 3-1=2, runRows resets to 1 and B's detail follows; after the loop B's
     * subtotal gets quantity 1.
     */
    private List<CodeSalesListItem> getDataToDisplay(JSONArray data) {
        List<CodeSalesListItem> list = new ArrayList<>();
        String prevUser = "", user = "";
        int runRows = 0;
        double dSum = 0;
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                double price = Double.parseDouble(obj.getString("price"));
                double amount = Double.parseDouble(obj.getString("amount"));
                runRows = runRows + 1;
                // Trimmed so names differing only by surrounding spaces compare equal; prevUser stays
                // empty until the first row finishes, so the first row never emits a subtotal.
                user = obj.getString("username").trim();
                // user changed: emit a subtotal row for the previous user
                if(!(user.equals(prevUser)) && (!prevUser.equals(""))) {
                    CodeSalesListItem item = new CodeSalesListItem();
                    item.setViewtype(1);
                    item.setCommission("");
                    item.setUserName(prevUser);
                    item.setFactor("");
                    item.setRefNo("");
                    item.setCode("");
                    item.setPrice("");
                    item.setAmount("");
                    // runRows already includes the new user's current row, hence minus one.
                    item.setTotalQty(String.valueOf(runRows-1));
                    item.setTotalAmount(Globals.formatter.format(dSum));
                    list.add(item);
                    // Restart at 1 because the current row opens the new user's run.
                    runRows = 1;
                    dSum= 0;
                }
                CodeSalesListItem item = new CodeSalesListItem();
                user =  obj.getString("username");
                item.setViewtype(0);
                item.setUserName(obj.getString("username"));
                item.setCommission(obj.getString("commission"));
                item.setFactor(obj.getString("factor"));
                item.setRefNo(obj.getString("refno"));
                item.setCode(D2Utility.GetDesc(obj.getString("code")));
                item.setPrice(Globals.formatter.format(price));
                item.setAmount(Globals.formatter.format(amount));
                item.setTotalQty("");
                item.setTotalAmount("");
                list.add(item);

                // Subtotals sum the price field, not amount, matching the footer total.
                dSum = dSum + Double.parseDouble(obj.getString("price"));
                prevUser = obj.getString("username").trim();
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Closes the last run, which no later user change inside the loop can trigger. With no
        // rows shown there is no run to close, so nothing is added.
        try {
            CodeSalesListItem item = new CodeSalesListItem();
            item.setViewtype(1);
            item.setCommission("");
            item.setUserName(user);
            item.setFactor("");
            item.setRefNo("");
            item.setCode("");
            item.setPrice("");
            item.setAmount("");
            item.setTotalQty(runRows==0 ? "1" : String.valueOf(runRows));
            item.setTotalAmount(Globals.formatter.format(dSum));
            if (runRows > 0) list.add(item);
        } catch (Exception ex) { }
        return list;
    }

    /**
     * Creates a fresh adapter and layout manager on every call, so each refresh replaces the whole
     * list.
     */
    private void showGrid(JSONArray data) {
        ListData = getDataToDisplay(data);
        mAdapter = new CodeSalesListAdaptor(ListData);
        mAdapter.notifyDataSetChanged();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvList.setLayoutManager(mLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(mAdapter);

        // The footer total is taken from the raw rows, not the built list, so subtotal rows are
        // not counted twice.
        double sumCodeTotal = GetSumCodeTotalAmount(data);
        txtTotal.setText("Total : " + Globals.formatter.format(sumCodeTotal));
    }

    /**
     * Called from onCreate and on every checkbox change; each call cancels this screen's pending
     * POST and queues a new one on the shared Volley queue.
     */
    private void RefreshSalesList() {
        String url = getString(R.string.base_url);
        if (chkWOSar.isChecked()) {
            url = url + "/admin/getCodeListWOSarForAdminForAn";
        } else {
            url = url + "/admin/getCodeListForAdminForAn";
        }

        ProgressDialog progressDialog = new ProgressDialog(frmCodeSalesList.this);

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        HashMap<String, String> postParam= new HashMap<String, String>();
        postParam.put("period", Periodunkid);
        postParam.put("code", Code);
        JSONObject jobject = new JSONObject(postParam);

        JsonObjectRequest jsonObject = new JsonObjectRequest(Request.Method.POST, url, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data = new JSONArray();
                    // Volley delivers this on the main thread, so showGrid can update views
                    // directly. A missing or non-array Data field lands in the catch and leaves
                    // the previous list shown.
                    data = response.getJSONArray("Data");
                    showGrid(data);
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"response error: "+ e.getMessage(),Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
        // Adding request to request queue
        jsonObject.setRetryPolicy(new DefaultRetryPolicy(0
                , 1
                , 1.0f));
        queue.cancelAll(frmCodeSalesList.this);
        jsonObject.setTag(frmCodeSalesList.this);
        queue.add(jsonObject);
    }
}
