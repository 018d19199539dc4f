/*
 * Shows one of three code-amount lists for a given customer and period, all read in one request.
 * RefreshList posts the customer, period, dimension and period type, and keeps the three arrays
 * the server returns. showGrid then picks one array by HBLType, turns its rows into CodeAmountItem
 * entries and sums its amounts into the total. HBLType is set only in onCreate, so the other two
 * arrays are held but not shown. The list loads once when the screen opens; there is no refresh
 * action.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * The hot (HBLType 1), blocked (2) or ledger (3) codes of the customer an agent or admin sells for
 * in frmSales2dv2Agent (extras UserUnkid, UserName, PeriodUnkid, DimensionUnkid, PeriodType,
 * HBLType): frmHotList for another user. Its caller starts it with request code 1, the keypad's,
 * so it hands back nothing but RESULT_CANCELED.
 */
public class frmHotListAgent extends AppCompatActivity {
    /**
     * Each array starts empty, so showGrid has an array to read even before any response arrives.
     */
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    Globals g = Globals.getInstance();
    List<CodeAmountItem> ListData;
    CodeAmountAdaptor mAdapter;
    RecyclerView rvCodeAmountList;
    TextView txtTitle, lblCode, lblAmount, txtTotal;

    String UserUnkid = "0";
    String UserName = "";
    String PeriodUnkid = "0";
    int Dimension = 1;
    int PeriodType = 1;
    int HBLType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_hot_list_agent);
        // Request code 1 is the keypad's: nothing here may look like a keypad result.
        setResult(RESULT_CANCELED);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        lblCode = (TextView) findViewById(R.id.lblCode);
        lblAmount = (TextView) findViewById(R.id.lblAmount);
        rvCodeAmountList = (RecyclerView) findViewById(R.id.rvList);

        Intent intent = getIntent();
        try {
            // frmSales2dv2Agent puts UserUnkid as an int.
            Object u = intent.getExtras().get("UserUnkid");
            // String.valueOf turns an int or a string extra into the text sent to the server.
            if (u != null) UserUnkid = String.valueOf(u);
            if (intent.getStringExtra("UserName") != null) UserName = intent.getStringExtra("UserName");
            if (intent.getStringExtra("PeriodUnkid") != null) PeriodUnkid = intent.getStringExtra("PeriodUnkid");
            // The extras are read in order inside one try. A missing or non-numeric DimensionUnkid
            // throws and skips PeriodType and HBLType, leaving both at their default of 1.
            Dimension = Integer.parseInt(intent.getStringExtra("DimensionUnkid"));
            PeriodType = Integer.parseInt(intent.getStringExtra("PeriodType"));
            HBLType = Integer.parseInt(intent.getStringExtra("HBLType"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        lblCode.setText("Code");
        lblAmount.setText("Amount");
        txtTitle.setText(GetTitle());
        txtTotal.setText("");
        RefreshList();
    }

    /** The channel's name and the list's name, as frmHotList titles them, then the user's name. */
    private String GetTitle() {
        // The title's fixed texts come in two spellings, chosen by whether the user language
        // setting is Unicode.
        boolean uni = g.getUserLanguage().equals("Unicode");
        String channel = "";
        if (Dimension == 1) {
            String[] d = {g.getPeriodType11Desc(), g.getPeriodType12Desc(), g.getPeriodType13Desc(), g.getPeriodType14Desc(),
                    g.getPeriodType15Desc(), g.getPeriodType16Desc(), g.getPeriodType17Desc(), g.getPeriodType18Desc()};
            // PeriodType 1 to 8 indexes the eight 1D channel names, so 3 gives
            // getPeriodType13Desc; any value outside that range falls back to the first name.
            channel = PeriodType >= 1 && PeriodType <= 8 ? d[PeriodType - 1] : g.getPeriodType11Desc();
        } else if (Dimension == 2) {
            // For 2D only PeriodType 2 picks the second channel; every other value gives the
            // first.
            channel = PeriodType == 2 ? g.getPeriodType22Desc() : g.getPeriodType21Desc();
        } else if (Dimension == 3) {
            channel = uni ? "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038" : "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038";
        }
        String list;
        if (HBLType == 2) {
            list = uni ? " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038"
                    : " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038";
        } else if (HBLType == 3) {
            list = uni ? " \u101c\u101a\u103a\u1002\u103b\u102c" : " \u101c\u101a\u1039\u1002\u103a\u102c";
        } else {
            list = uni ? " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038"
                    : " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038";
        }
        // A null channel name, or a Dimension outside 1 to 3 (which leaves the name empty), yields
        // only the list name.
        String title = (channel == null ? "" : channel) + list;
        // The user's name is added in brackets only when the extra was given.
        if (UserName.length() > 0) {
            title = title + " (" + UserName + ")";
        }
        return title;
    }

    /**
     * Parses each row's amount again from the raw array; a row whose amount is missing or not a
     * number is toasted and left out of the sum.
     */
    private double GetSumAmount(JSONArray data) {
        double sum = 0;
        for (int i = 0; i < data.length(); i++) {
            try {
                sum += Double.parseDouble(data.getJSONObject(i).getString("amount"));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return sum;
    }

    /**
     * Amounts are formatted with the shared Globals.formatter; a row lacking code or a numeric
     * amount is toasted and skipped.
     */
    private List<CodeAmountItem> getDataToDisplay(JSONArray data) {
        List<CodeAmountItem> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                CodeAmountItem item = new CodeAmountItem();
                item.setCode(obj.getString("code"));
                item.setAmount(Globals.formatter.format(Double.parseDouble(obj.getString("amount"))));
                list.add(item);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return list;
    }

    private void showGrid() {
        JSONArray mData;
        if (HBLType == 2) {
            mData = BlockData;
        } else if (HBLType == 3) {
            mData = LedgerData;
        } else {
            mData = HotData;
        }
        ListData = getDataToDisplay(mData);
        rvCodeAmountList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvCodeAmountList.setItemAnimator(new DefaultItemAnimator());
        // An empty list sets a null adapter, clearing the view.
        if (ListData.size() != 0) {
            mAdapter = new CodeAmountAdaptor(ListData);
            mAdapter.notifyDataSetChanged();
            rvCodeAmountList.setAdapter(mAdapter);
        } else {
            rvCodeAmountList.setAdapter(null);
        }
        // The total is summed from the chosen raw array's unformatted amounts, not from ListData's
        // formatted strings.
        txtTotal.setText("Total : " + Globals.formatter.format(GetSumAmount(mData)));
    }

    /** The customer's hot, ledger and block lists of the period. */
    private void RefreshList() {
        String URL = getString(R.string.base_url) + "/admin/getRefListForCustomerForAn";

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("userunkid", UserUnkid);
        jsonParams.put("period", PeriodUnkid);
        jsonParams.put("dimension", String.valueOf(Dimension));
        jsonParams.put("periodtype", String.valueOf(PeriodType));

        JsonObjectRequest jsonOblect = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getJSONArray throws on any missing key, so all three arrays must be present
                    // for the grid to show; otherwise the error is toasted.
                    HotData = response.getJSONArray("HotData");
                    LedgerData = response.getJSONArray("LedgerData");
                    BlockData = response.getJSONArray("BlockData");
                    showGrid();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Zero initial timeout, one retry and multiplier 1.0, as on the head-digit block screen.
        jsonOblect.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(jsonOblect);
    }
}
