/*
 * Fetches an agent's users' sale lines for the chosen dates and filters, and shows them grouped by
 * slip, each slip's lines followed by a total row, with sales, buy and overall totals below.
 * onCreate binds the views, sets the labels for the user's language, runs InitFilters and
 * InitFormData, then makes the first RefreshList call. RefreshList posts the filters; on a
 * "Success" result showGrid turns the Data array into rows through getDataToDisplay, which also
 * fills the three total labels. Tapping a row or its copy button passes that row to CopySlip,
 * which rebuilds the slip's text from ListData by matching the slip key.
 */
package com.renlalia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sale lines of the admin's (an agent's: its customers') users between two dates (the menus'
 * cardSalesList): filtered by user, game (the admin lists' codes, General.GetDimensionComboData),
 * period type for 2D, number, price and "without sar"; each slip's lines then its total
 * (SalesDetailListAdaptor, the customer's frmSalesDetailList rows), and the totals of sales, of
 * buys (lines with transio -1, shown negative) and of both.
 */
public class frmAdminSalesDetailList extends frmAdminDateList {
    /**
     * The rows last shown, lines and slip totals together; CopySlip searches this list, so it must
     * be the same list the adapter was built from.
     */
    List<SalesDetailListItem> ListData = new ArrayList<>();
    private RecyclerView RecyclerSalesDetailList;
    private SalesDetailListAdaptor mAdapter;
    EditText txtCode, txtPrice;
    CheckBox chkWOSar;
    TextView txtTitle, lblTotal, lblSalesTotal, lblBuyTotal;
    TextView lblLstDate, lblLstDimension, lblLstRemark, lblLstRefNo, lblLstCode, lblLstPrice, lblLstAmount;
    Button btnRefresh, btnBack;
    /**
     * Thousands separators, at most two decimals and no trailing zeros: 1234.5 gives "1,234.5" and
     * 1000 gives "1,000".
     */
    DecimalFormat numberFormat = new DecimalFormat("#,##0.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_admin_sales_detail_list);

        // "Unicode" picks the first set of Myanmar labels and any other value picks the second;
        // DimensionDesc reads MyFont too.
        MyFont = g.getUserLanguage();
        txtTitle = findViewById(R.id.txtTitle);
        btnBack = findViewById(R.id.btnBack);
        btnRefresh = findViewById(R.id.btnRefresh);
        RecyclerSalesDetailList = findViewById(R.id.RecyclerSalesDetailList);
        txtCode = findViewById(R.id.txtCode);
        txtPrice = findViewById(R.id.txtPrice);
        chkWOSar = findViewById(R.id.chkWOSar);
        lblTotal = findViewById(R.id.lblTotal);
        lblSalesTotal = findViewById(R.id.lblSalesTotal);
        lblBuyTotal = findViewById(R.id.lblBuyTotal);
        lblLstDate = findViewById(R.id.lblLstDate);
        lblLstDimension = findViewById(R.id.lblLstDimension);
        lblLstRemark = findViewById(R.id.lblLstRemark);
        lblLstRefNo = findViewById(R.id.lblLstRefNo);
        lblLstCode = findViewById(R.id.lblLstCode);
        lblLstPrice = findViewById(R.id.lblLstPrice);
        lblLstAmount = findViewById(R.id.lblLstAmount);

        if (MyFont.equals("Unicode")) {
            txtTitle.setText("စာရင်းများ");
            lblLstRemark.setText("အမည်");
            lblLstPrice.setText("နှုန်း");
        } else {
            txtTitle.setText("\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
            lblLstRemark.setText("အမည္");
            lblLstPrice.setText("\u1014\u103d\u102f\u1014\u1039\u1038");
        }
        lblLstDate.setText("Date");
        lblLstDimension.setText("Type");
        lblLstRefNo.setText("RefNo");
        lblLstRefNo.setVisibility(View.GONE);
        lblLstCode.setText("Code");
        lblLstAmount.setText("Total");
        lblTotal.setText("");
        lblSalesTotal.setText("");
        lblBuyTotal.setText("");
        chkWOSar.setText("WOSar");

        InitFilters();

        // Each toggle of WOSar refetches the list at once, without a Refresh tap.
        chkWOSar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RefreshList();
            }
        });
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

        // The first fetch uses whatever the form holds once InitFormData has run.
        InitFormData();
        RefreshList();
    }

    /** The name of a sale's game, as the menus call it. */
    private String DimensionDesc(String dimensionunkid, String periodtype) {
        // pt stays 1 when periodtype is empty or not a number, so such a line reads as the first
        // period type.
        int pt = 1;
        try {
            pt = Integer.parseInt(periodtype);
        } catch (Exception ex) {
        }
        if (dimensionunkid.equals("1")) {
            String[] d = {g.getPeriodType11Desc(), g.getPeriodType12Desc(), g.getPeriodType13Desc(), g.getPeriodType14Desc(),
                    g.getPeriodType15Desc(), g.getPeriodType16Desc(), g.getPeriodType17Desc(), g.getPeriodType18Desc()};
            // For game 1, period types 1 to 8 pick the matching description: "3" gives
            // getPeriodType13Desc, while 0, 9 or unreadable input falls back to the first.
            return pt >= 1 && pt <= 8 ? d[pt - 1] : g.getPeriodType11Desc();
        } else if (dimensionunkid.equals("2")) {
            // For game 2, only period type 2 picks the second description; any other value gives
            // the first.
            return pt == 2 ? g.getPeriodType22Desc() : g.getPeriodType21Desc();
        } else if (dimensionunkid.equals("3")) {
            return "သုံးလုံး";
        } else if (dimensionunkid.equals("4")) {
            return g.getDimension4Desc();
        } else if (dimensionunkid.equals("5")) {
            return MyFont.equals("Unicode") ? "သုံးလုံး ထိုင်/ပါ/တွဲ" : "သုံးလုံး ထိုင္/ပါ/တြဲ";
        } else if (dimensionunkid.equals("6")) {
            return g.getD3NewChannelDesc();
        } else if (dimensionunkid.equals("10")) {
            return g.getD4ChannelDesc();
        }
        // A game id with no description of its own is shown as the raw id.
        return dimensionunkid;
    }

    /**
     * The rows grouped by slip (user, period and refno): its lines (viewtype 0), then its total
     * (viewtype 1). A buy (transio -1) counts negative.
     */
    private List<SalesDetailListItem> getDataToDisplay(JSONArray jArray) {
        List<SalesDetailListItem> listData = new ArrayList<>();
        // Only consecutive lines with the same slip key are grouped; lines of one slip that lie
        // apart in the array get separate total rows.
        String lastSlip = null;
        double slipTotal = 0, salesTotal = 0, buyTotal = 0;
        SalesDetailListItem last = null;
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject jb = jArray.getJSONObject(i);
                String refno = jb.getString("refno");
                // The key joins user id, period id and refno with "/", e.g. "12/5/A01"; a missing
                // user or period leaves that part empty.
                String slip = jb.optString("userunkid") + "/" + jb.optString("periodunkid") + "/" + refno;
                if (lastSlip != null && !lastSlip.equals(slip)) {
                    // When the key changes, the total row takes its keys from last, the previous
                    // slip's final line, before slipTotal is reset for the new slip.
                    listData.add(SummaryItem(last, slipTotal));
                    slipTotal = 0;
                }
                lastSlip = slip;
                String TransDate = jb.getString("transdate");
                try {
                    // The server date is turned from year-month-day into day/month/year; if it
                    // can't be parsed, the original string is kept.
                    TransDate = new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(TransDate));
                } catch (Exception ex) {
                }
                // transio "-1" negates both price and amount, and a missing transio counts as a
                // sale: amount "500" with transio -1 gives -500, which goes to buyTotal.
                double sign = jb.optString("transio", "1").equals("-1") ? -1 : 1;
                double amount = sign * Double.parseDouble(jb.getString("amount"));
                String name = jb.getString("username");
                String remark = jb.optString("remark", "");
                SalesDetailListItem item = new SalesDetailListItem();
                item.setViewtype(0);
                item.setTransDate(TransDate);
                item.setDimensionUnkid(jb.getString("dimensionunkid"));
                item.setPeriodType(jb.optString("periodtype"));
                item.setDimension(DimensionDesc(jb.getString("dimensionunkid"), jb.optString("periodtype")));
                // The remark is added in brackets only when it is non-empty and differs from the
                // user name, giving "name (remark)"; otherwise the name alone is shown.
                item.setRemark(remark.length() > 0 && !remark.equals(name) ? name + " (" + remark + ")" : name);
                item.setRefNo(refno);
                item.setCode(jb.getString("code"));
                item.setPrice(numberFormat.format(sign * Double.parseDouble(jb.getString("price"))));
                item.setAmount(numberFormat.format(amount));
                // KeyRefNo holds the whole slip key, not the bare refno, so CopySlip gathers only
                // the lines of this user, period and refno.
                item.setKeyRefNo(slip);
                item.setKeyTransDate(TransDate);
                item.setKeyRemark(name);
                item.setKeyUserUnkid(jb.optString("userunkid"));
                item.setKeyDimensionUnkid(jb.getString("dimensionunkid"));
                item.setKeyPeriodType(jb.optString("periodtype"));
                listData.add(item);
                last = item;
                slipTotal += amount;
                // Lines are split by the sign of the signed amount, so a zero amount counts as a
                // sale.
                if (amount < 0) buyTotal += amount;
                else salesTotal += amount;
            } catch (Exception ex) {
            }
        }
        // Closes the final slip; an empty array gives no rows and all three totals show 0.
        if (last != null) {
            listData.add(SummaryItem(last, slipTotal));
        }
        // buyTotal is already negative, so sales 3,000 and buy -1,200 give a total of 1,800, shown
        // in blue; a total below zero is shown in red.
        double total = salesTotal + buyTotal;
        lblSalesTotal.setText("Sales : " + numberFormat.format(salesTotal));
        lblBuyTotal.setText("Buy : " + numberFormat.format(buyTotal));
        lblTotal.setText("Total : " + numberFormat.format(total));
        lblTotal.setTextColor(total < 0 ? Color.parseColor("#FF0000") : Color.parseColor("#0000FF"));
        return listData;
    }

    /**
     * Builds the viewtype 1 row shown after a slip's lines, labelled "user name (refno)" with the
     * slip total. It copies the line's slip key and display date so that CopySlip can find the
     * slip's lines and head its text.
     */
    private SalesDetailListItem SummaryItem(SalesDetailListItem line, double slipTotal) {
        SalesDetailListItem item = new SalesDetailListItem();
        item.setViewtype(1);
        item.setSlipTotal(line.getKeyRemark() + " (" + line.getRefNo() + ")");
        item.setTotalAmount(numberFormat.format(slipTotal));
        item.setKeyRefNo(line.getKeyRefNo());
        item.setKeyTransDate(line.getTransDate());
        item.setKeyRemark(line.getKeyRemark());
        item.setKeyDimensionUnkid(line.getDimensionUnkid());
        item.setKeyPeriodType(line.getPeriodType());
        return item;
    }

    private void showGrid(JSONArray data) {
        // A new adapter and layout manager are set on each successful refresh instead of the old
        // adapter being updated.
        ListData = getDataToDisplay(data);
        mAdapter = new SalesDetailListAdaptor(ListData);
        RecyclerSalesDetailList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RecyclerSalesDetailList.setItemAnimator(new DefaultItemAnimator());
        RecyclerSalesDetailList.setAdapter(mAdapter);
        // A row tap and the copy button both send the tapped row to CopySlip.
        mAdapter.setOnItemClickListener(new SalesDetailListAdaptor.ItemListener() {
            @Override
            public void onItemClick(SalesDetailListItem item) {
                CopySlip(item);
            }

            @Override
            public void cmdCopyClick(SalesDetailListItem item) {
                CopySlip(item);
            }
        });
    }

    /** One slip as text (its date, user, a line per number, its total), to the clipboard. */
    private void CopySlip(SalesDetailListItem summary) {
        // The text starts with the date and user on one line, then a "code - amount" line for each
        // number, then "Total : " and the slip total.
        StringBuilder sb = new StringBuilder();
        sb.append(summary.getKeyTransDate()).append(" ").append(summary.getKeyRemark()).append("\n");
        for (SalesDetailListItem item : ListData) {
            // Only line rows (viewtype 0) with the same slip key are taken, in the order they
            // appear in the list.
            if (item.getViewtype() == 0 && summary.getKeyRefNo().equals(item.getKeyRefNo())) {
                // A game description is written only if the text does not contain it yet, so a
                // slip mixing games names each game once, above its first line.
                if (item.getDimension() != null && sb.indexOf(item.getDimension()) < 0) {
                    sb.append(item.getDimension()).append("\n");
                }
                sb.append(item.getCode()).append(" - ").append(item.getAmount()).append("\n");
            }
        }
        sb.append("Total : ").append(summary.getTotalAmount());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Slip", sb.toString()));
        Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
    }

    /** The users' sale lines by the filters. */
    @Override
    void ShowPeriodType(boolean show) {
        // GONE, unlike INVISIBLE, leaves no empty space where the combo was.
        cboPeriodType.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    void RefreshList() {
        try {
            String URL = getString(R.string.base_url) + "/admin/getSalesDetailListForAdminForAn";
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<String, String>();
            // UserUnkid, Dimension and PeriodType are the current filter values; agent is the
            // logged-in user's id.
            params.put("userunkid", String.valueOf(UserUnkid));
            params.put("agent", String.valueOf(g.getUserunkid()));
            params.put("dimension", String.valueOf(Dimension));
            params.put("periodtype", String.valueOf(PeriodType));
            // The dates are sent after ToServerDate converts the form's text.
            params.put("fromdate", ToServerDate(txtFromDate.getText().toString()));
            params.put("todate", ToServerDate(txtToDate.getText().toString()));
            params.put("code", txtCode.getText().toString().trim());
            // Commas are stripped from the price, so "1,000" is sent as "1000".
            params.put("price", txtPrice.getText().toString().trim().replace(",", ""));
            params.put("wosar", chkWOSar.isChecked() ? "1" : "0");
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URL, new JSONObject(params),
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Only a "Success" result rebuilds the list; any other result
                                // shows the server's Message and leaves the old rows in place.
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
            // Volley passes this timeout to its connection, where 0 means no time limit; retries
            // and backoff keep Volley's defaults.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjReq);
        } catch (Exception ex) {
            // Catches errors raised while the request is being built, before anything is sent.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
