/*
 * Fetches the signed-in customer's results for the chosen dates, dimension and period type, and
 * shows them as a list with two summary lines. The date boxes, Dimension, PeriodType, MyFont, g
 * and numberFormat are inherited from frmCustomerDateList. RefreshList overrides that class's
 * refresh method and is called from onCreate and from the refresh button. Each successful response
 * replaces the whole list through showGrid.
 */
package com.renlalia;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's (and cover's) win/lose list: one row per drawn period between two dates, for one
 * dimension or all (ResultListAdaptor), with the sales and win/lose totals.
 */
public class frmResultList extends frmCustomerDateList {
    private RecyclerView RecyclerResultList;
    private ResultListAdaptor mAdapter;
    TextView lblTitle, lblDimension, txtTotal, txtTotalSales;
    Button btnRefresh, btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_result_list);

        RecyclerResultList = (RecyclerView) findViewById(R.id.RecyclerResultList);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblDimension = (TextView) findViewById(R.id.lblDimension);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtTotalSales = (TextView) findViewById(R.id.txtTotalSales);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        btnBack = (Button) findViewById(R.id.btnBack);

        // MyFont selects between two sets of label strings, here and in showGrid: "Unicode" gets
        // the plain strings, and any other value gets the escaped alternatives.
        MyFont = g.getUserLanguage();
        if (MyFont.equals("Unicode")) {
            lblTitle.setText("နိုင်/ရှုံးစာရင်းများ");
        } else {
            lblTitle.setText("\u1014\u102d\u102f\u1004\u1039/\u101b\u1088\u1036\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
        }
        lblDimension.setText("Type");
        txtTotal.setText("");
        txtTotalSales.setText("");

        InitFilters(7);

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshList();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RefreshList();
    }

    /**
     * Sums totalsales and the negated balance over all rows, skipping entries that are not objects
     * and counting missing or non-numeric fields as 0. For balances 500 and -1200 the net is -500
     * + 1200 = 700, which picks the first label and the first colour. A net of exactly 0 is
     * treated the same way.
     */
    private void showGrid(JSONArray data) {
        double totalSales = 0, totalNet = 0;
        for (int i = 0; i < data.length(); i++) {
            JSONObject obj = data.optJSONObject(i);
            if (obj != null) {
                totalSales += obj.optDouble("totalsales", 0);
                totalNet += obj.optDouble("balance", 0) * -1;
            }
        }
        if (MyFont.equals("Unicode")) {
            txtTotalSales.setText("ရောင်း :" + numberFormat.format(totalSales));
            txtTotal.setText((totalNet >= 0 ? "နိုင် :" : "ရှုံး :") + numberFormat.format(totalNet));
        } else {
            txtTotalSales.setText("ေရာင္း :" + numberFormat.format(totalSales));
            txtTotal.setText((totalNet >= 0 ? "နိုင္ :" : "\u101b\u103d\u1036\u102f\u1038 :") + numberFormat.format(totalNet));
        }
        txtTotal.setTextColor(totalNet >= 0 ? Color.parseColor("#FF0B2FB1") : Color.parseColor("#FFCA0A0A"));

        // A new adapter and layout manager are set on every load, so the list fully replaces the
        // previous result.
        mAdapter = new ResultListAdaptor(data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerResultList.setLayoutManager(mLayoutManager);
        RecyclerResultList.setItemAnimator(new DefaultItemAnimator());
        RecyclerResultList.setAdapter(mAdapter);
    }

    @Override
    void RefreshList() {
        try {
            String URL = getString(R.string.base_url) + "/lucky/getResultForCustomerForAn";
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<String, String>();
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("dimension", String.valueOf(Dimension));
            params.put("periodtype", String.valueOf(PeriodType));
            params.put("fromdate", ToServerDate(txtFromDate.getText().toString()));
            params.put("todate", ToServerDate(txtToDate.getText().toString()));
            JSONObject jsonObject = new JSONObject(params);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URL, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    showGrid(response.getJSONArray("Data"));
                                } else {
                                    Toast.makeText(getApplicationContext(), response.optString("Message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            queue.add(jsonObjReq);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
