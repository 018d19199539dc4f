/*
 * Shows two lists of codes with amounts for the period and dimension passed in the launching
 * intent: a ledger list and an over list. It also lets the user change a limit amount shown in
 * txtAmount. RefreshList and updateLimit both POST to the server and send the reply down the same
 * path: Limit is written to txtAmount, then showLedgerGrid runs, then showOverGrid. That order
 * matters because showOverGrid reads LedgerAmount, which showLedgerGrid has just set. Tapping a
 * code opens frmCodeSalesList; an OK result from it, or toggling the checkbox, reloads both lists.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class frmAdminLedgerOverList extends AppCompatActivity {

    TextView lblCode, lblOCode, lblOAmount, lblAmount, txtLedgerTotal, txtOverTotal, txtLedgerPercent, txtAmount;
    CheckBox chkDSarStatus;
    Button btnSave, btnSendOver;
    RecyclerView rvLedgerList, rvOverList;
    CodeAmountAdaptor LedgerAdapter, OverAdapter;
    List<CodeAmountItem> LedgerListData, OverListData;
    AlertDialog.Builder builder;
    TextView txtTitle;
    /**
     * Each successful server reply replaces these arrays. OverData is what btnSendOver hands back
     * to the caller.
     */
    JSONArray OverData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    private JSONArray mData;
    private String mTitle;
    private int mListType = 0;

    Globals g = Globals.getInstance();
    String Periodunkid = "";
    String Dimensionunkid = "";
    String PeriodType = "";

    /**
     * Shared between the response handlers and the two grid methods. Limit comes from the reply,
     * and LedgerAmount and OverAmount are the last computed list totals.
     */
    double Limit = 0;
    double LedgerAmount = 0;
    double OverAmount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_admin_ledger_over_list);

        lblCode = findViewById(R.id.lblCode);
        lblOCode = findViewById(R.id.lblOCode);
        lblOAmount = findViewById(R.id.lblOAmount);
        lblAmount = findViewById(R.id.lblAmount);
        txtLedgerTotal = findViewById(R.id.txtLedgerTotal);
        txtOverTotal = findViewById(R.id.txtOverTotal);
        txtLedgerPercent = findViewById(R.id.txtLedgerPercent);
        txtAmount = findViewById(R.id.txtAmount);
        btnSave = findViewById(R.id.btnSave);
        btnSendOver = findViewById(R.id.btnSendOver);
        txtTitle = findViewById(R.id.txtTitle);
        rvLedgerList = findViewById(R.id.rvLedgerList);
        rvOverList = findViewById(R.id.rvOverList);
        chkDSarStatus = findViewById(R.id.chkDSarStatus);
        builder = new AlertDialog.Builder(this);

        Intent i = getIntent();
        // getStringExtra returns null when the caller did not supply the extra. These ids are
        // passed on unchanged to both requests and to frmCodeSalesList.
        Periodunkid = i.getStringExtra("PeriodUnkid");
        Dimensionunkid = i.getStringExtra("DimensionUnkid");
        String periodtype = i.getStringExtra("PeriodType");
        // A missing PeriodType becomes "0". No title branch in showLedgerGrid matches "0", so the
        // title is plain "Ledger".
        if (periodtype == null){
            PeriodType = "0";
        }else {
            PeriodType = periodtype;
        }

        // The send button starts hidden. Nothing in this class makes it visible again.
        btnSendOver.setVisibility(View.GONE);
        txtLedgerPercent.setText("");
        txtLedgerTotal.setText("");
        txtOverTotal.setText("");

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.setTitle("Confirmation");
                // The message shows the limit as it is currently displayed in txtAmount. Only the
                // Yes button sends it to the server.
                builder.setMessage("Do you want to Change the Break( "+ txtAmount.getText().toString() +" ) ?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                updateLimit();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setTitle("Confirmation!");
                alert.show();
            }
        });

        btnSendOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the over list as a JSON string to the activity that started this one,
                // marked RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("OverData", OverData.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Toggling the box changes the sarledgeronly flag sent by RefreshList, so every change
        // triggers a fresh request.
        chkDSarStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                RefreshList();
            }
        });

        // Both lists start empty and are filled only when the first request's reply arrives.
        RefreshList();
    }


    /**
     * Sums the "amount" field of every entry, reading it as a string and parsing it to a double. A
     * row that fails to parse shows a toast and adds nothing. An empty array gives 0.
     */
    private double GetSumAmount(JSONArray Data) {
        double TotAmount = 0;
        JSONObject jo;
        for (int i = 0; i < Data.length(); i++) {
            try {
                jo = Data.getJSONObject(i);
                TotAmount += Double.parseDouble(jo.getString("amount"));
            } catch (Exception er) {
                Toast.makeText(getApplicationContext(), er.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return TotAmount;
    }

    /**
     * The running maximum starts at 0, not at the first amount. Amounts of -5 and -2 therefore
     * give 0, while 100, 300, 200 give 300. Bad rows are toasted and skipped.
     */
    private double GetMaxAmount(JSONArray Data) {
        double MaxAmount = 0;
        JSONObject jo;
        for (int i = 0; i < Data.length(); i++) {
            try {
                jo = Data.getJSONObject(i);
                if (MaxAmount < Double.parseDouble(jo.getString("amount"))) {
                    MaxAmount = Double.parseDouble(jo.getString("amount"));
                }

            } catch (Exception er) {
                Toast.makeText(getApplicationContext(), er.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return MaxAmount;
    }

    /**
     * Builds one display item per entry, with the amount formatted by Globals.formatter. A row
     * missing "code" or holding an unparsable amount is toasted and left out. The result can
     * therefore be shorter than the input array.
     */
    private List<CodeAmountItem> getDataToDisplay(JSONArray Data) {
        List<CodeAmountItem> dataToDisplay = new ArrayList<>();
        JSONObject jo;
        for (int i = 0; i < Data.length(); i++) {
            try {
                jo = Data.getJSONObject(i);
                CodeAmountItem ci = new CodeAmountItem();
                ci.setCode(jo.getString("code"));
                ci.setAmount(Globals.formatter.format(Double.parseDouble(jo.getString("amount"))));

                dataToDisplay.add(ci);

            } catch (Exception er) {
                Toast.makeText(getApplicationContext(), er.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return dataToDisplay;
    }

    /**
     * Rebuilds the ledger list and its title. It also stores the list total in LedgerAmount for
     * showOverGrid to use.
     */
    private void showLedgerGrid(JSONArray Data) {
        final double MaxAmount;
        final double SubTotal;

        LedgerListData = getDataToDisplay(Data);
        if (LedgerListData.size() != 0) {
            // A new adapter and layout manager are created on every refresh, so scroll position is
            // not kept across reloads.
            LedgerAdapter = new CodeAmountAdaptor(LedgerListData);
            LedgerAdapter.notifyDataSetChanged();

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvLedgerList.setLayoutManager(mLayoutManager);
            rvLedgerList.setItemAnimator(new DefaultItemAnimator());
            rvLedgerList.setAdapter(LedgerAdapter);

            LedgerAdapter.setOnItemClickListener(new CodeAmountAdaptor.ItemListener() {
                @Override
                public void onCodeClick(CodeAmountItem item) {
                    Intent intent = new Intent(getApplicationContext(), frmCodeSalesList.class);
                    intent.putExtra("Code", item.getCode());
                    intent.putExtra("PeriodUnkid", Periodunkid);
                    intent.putExtra("DimensionUnkid", Dimensionunkid);
                    // Request code 1 is the one onActivityResult checks, so a RESULT_OK from the
                    // sales list reloads this screen.
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvLedgerList.setLayoutManager(mLayoutManager);
            rvLedgerList.setItemAnimator(new DefaultItemAnimator());
            // With no rows, the adapter is cleared so rows from an earlier reply do not stay on
            // screen.
            rvLedgerList.setAdapter(null);
        }

        SubTotal = GetSumAmount(Data);
        MaxAmount = GetMaxAmount(Data);
        LedgerAmount = SubTotal;

        // The percent is the sum divided by the largest single amount. For amounts 100, 300, 200
        // that is 600 / 300 = 2, which is formatted by nodecimalformatter and followed by "%".
        // Checking for a zero maximum avoids the division when the list is empty or no amount is
        // above 0.
        if (MaxAmount != 0) {
            // PeriodType values "1" to "8" prefix the title with the matching description from
            // Globals. Any other value falls through to the bare title.
            if (PeriodType.equals("1")){
                txtTitle.setText(g.getPeriodType11Desc2() + "-Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }else if (PeriodType.equals("2")){
                txtTitle.setText(g.getPeriodType12Desc2() + "-Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }else if (PeriodType.equals("3")){
                txtTitle.setText(g.getPeriodType13Desc() + "-Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }else if (PeriodType.equals("4")){
                txtTitle.setText(g.getPeriodType14Desc() + "-Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }else if (PeriodType.equals("5")){
                txtTitle.setText(g.getPeriodType15Desc() + "-Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }else if (PeriodType.equals("6")){
                txtTitle.setText(g.getPeriodType16Desc() + "-Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }else if (PeriodType.equals("7")){
                txtTitle.setText(g.getPeriodType17Desc() + "-Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }else if (PeriodType.equals("8")){
                txtTitle.setText(g.getPeriodType18Desc() + "-Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }else {
                txtTitle.setText("Ledger (" + Globals.nodecimalformatter.format((SubTotal / MaxAmount)) + "%)");
            }
        } else {
            // Same prefixes as above, but without a percent, because the maximum is 0.
            if (PeriodType.equals("1")){
                txtTitle.setText(g.getPeriodType11Desc2() + "-Ledger");
            }else if (PeriodType.equals("2")){
                txtTitle.setText(g.getPeriodType12Desc2() + "-Ledger");
            }else if (PeriodType.equals("3")){
                txtTitle.setText(g.getPeriodType13Desc() + "-Ledger");
            }else if (PeriodType.equals("4")){
                txtTitle.setText(g.getPeriodType14Desc() + "-Ledger");
            }else if (PeriodType.equals("5")){
                txtTitle.setText(g.getPeriodType15Desc() + "-Ledger");
            }else if (PeriodType.equals("6")){
                txtTitle.setText(g.getPeriodType16Desc() + "-Ledger");
            }else if (PeriodType.equals("7")){
                txtTitle.setText(g.getPeriodType17Desc() + "-Ledger");
            }else if (PeriodType.equals("8")){
                txtTitle.setText(g.getPeriodType18Desc() + "-Ledger");
            }else {
                txtTitle.setText("Ledger");
            }
        }

        txtLedgerTotal.setText("T : " + Globals.formatter.format(SubTotal));
    }

    /**
     * Rebuilds the over list and its total, and fills txtLedgerPercent from the ledger total and
     * Limit. It must run after showLedgerGrid in the same reply so LedgerAmount is current.
     */
    private void showOverGrid(JSONArray Data) {
        final double SubTotal, PerOver;

        OverListData = getDataToDisplay(Data);
        if (OverListData.size() != 0) {
            // The extra argument 1 selects a different adapter mode from the ledger list's
            // adapter. Click handling is the same for both lists.
            OverAdapter = new CodeAmountAdaptor(OverListData, 1);
            OverAdapter.notifyDataSetChanged();

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvOverList.setLayoutManager(mLayoutManager);
            rvOverList.setItemAnimator(new DefaultItemAnimator());
            rvOverList.setAdapter(OverAdapter);

            OverAdapter.setOnItemClickListener(new CodeAmountAdaptor.ItemListener() {
                @Override
                public void onCodeClick(CodeAmountItem item) {
                    Intent intent = new Intent(getApplicationContext(), frmCodeSalesList.class);
                    intent.putExtra("Code", item.getCode());
                    intent.putExtra("PeriodUnkid", Periodunkid);
                    intent.putExtra("DimensionUnkid", Dimensionunkid);
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvOverList.setLayoutManager(mLayoutManager);
            rvOverList.setItemAnimator(new DefaultItemAnimator());
            rvOverList.setAdapter(null);
        }

        SubTotal = GetSumAmount(Data);
        OverAmount = SubTotal;
        // The difference is the ledger total minus the over total. With ledger 600, over 150 and
        // Limit 50, that is 450 / 50 = 9, displayed as 9 followed by "%".
        PerOver = LedgerAmount - OverAmount;

        // When Limit is 0, the percent is left blank instead of being divided by zero.
        if (Limit != 0) {
            txtLedgerPercent.setText(Globals.nodecimalformatter.format(PerOver / Limit) + "%");
        }else {
            txtLedgerPercent.setText("");
        }
        txtOverTotal.setText("T : " + Globals.formatter.format(SubTotal));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from frmCodeSalesList, request code 1 with RESULT_OK, trigger a reload.
        // Cancelled returns leave the lists as they are.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                RefreshList();
            }
        }
    }

    /**
     * Loads both lists and the limit for the current period, dimension, period type and checkbox
     * state. It does not change anything on the server.
     */
    private void RefreshList() {
        String url = getString(R.string.base_url) + "/admin/getAdminLedgerOverListsWOSar";
        // Uses the app-wide request queue from SingletonRequestQueue, not a queue created for this
        // activity.
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        final Map<String, String> params = new HashMap<>();
        params.put("orderbycode", "0");
        params.put("period", Periodunkid);
        params.put("dimension", Dimensionunkid);
        params.put("periodtype", PeriodType);
        if (chkDSarStatus.isChecked()){
            // "1" when the checkbox is ticked and "0" otherwise.
            params.put("sarledgeronly", "1");
        }else {
            params.put("sarledgeronly", "0");
        }

        // All parameters are sent as a JSON body. Every value is a string, including the flags.
        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            OverData = response.getJSONArray("OverData");
                            LedgerData = response.getJSONArray("LedgerData");

                            // Limit arrives as a string and is parsed. A missing key or a
                            // non-numeric value throws, and the catch below then stops the update.
                            // Fields already assigned earlier in this block, such as OverData and
                            // LedgerData, keep their new values.
                            Limit = Double.parseDouble(response.getString("Limit"));

                            txtAmount.setText(Globals.nodecimalformatter.format(Limit));

                            // Ledger first, then over, so that showOverGrid sees this reply's
                            // LedgerAmount.
                            showLedgerGrid(LedgerData);
                            showOverGrid(OverData);

                        } catch (Exception er) {
                            Toast.makeText(getApplicationContext(), er.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP failures only show a toast. The lists keep whatever
                        // they last displayed.
                        Toast.makeText(getApplicationContext(), "response error: " + volleyError.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                });
        // Arguments are an initial timeout of 0 ms, one retry, and a backoff multiplier of 1.0.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.cancelAll(frmAdminLedgerOverList.this);
        jsonObjReq.setTag(frmAdminLedgerOverList.this);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Sends the amount in txtAmount as the new limit. The reply has the same shape as
     * RefreshList's, so it redraws both lists and the percent with the stored limit.
     */
    private void updateLimit() {
        String url = getString(R.string.base_url) + "/admin/UpdateLimitForAndroid";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        final Map<String, String> params = new HashMap<>();
        String Amount = txtAmount.getText().toString();
        // Commas are removed so a grouped display value such as "1,500" is sent as "1500". Other
        // characters are sent as typed.
        Amount = Amount.replace(",", "");

        params.put("orderbycode", "0");
        params.put("period", Periodunkid);
        params.put("periodtype", PeriodType);
        params.put("dimension", Dimensionunkid);
        params.put("limit", Amount);

        JSONObject jsonObj = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            OverData = response.getJSONArray("OverData");
                            LedgerData = response.getJSONArray("LedgerData");

                            // The displayed limit is replaced by the value the server returns, not
                            // by the value that was sent.
                            Limit = Double.parseDouble(response.getString("Limit"));

                            txtAmount.setText(Globals.nodecimalformatter.format(Limit));

                            // Same order as in RefreshList, for the same LedgerAmount dependency.
                            showLedgerGrid(LedgerData);
                            showOverGrid(OverData);

                        } catch (Exception er) {
                            Toast.makeText(getApplicationContext(), er.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed update changes nothing on screen, so txtAmount still shows the
                        // value the user tried to save.
                        Toast.makeText(getApplicationContext(), "response error: " + volleyError.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                });
        // Uses the same retry settings as RefreshList, so a timed-out update may be sent a second
        // time.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(jsonObjReq);
    }

}
