/*
 * Fetches the user's sales from the server for the chosen dates, dimension, period type and code,
 * price and remark filters, and shows them grouped by slip. RefreshList posts the filters. On
 * success, showGrid passes the rows to getDataToDisplay, which adds a total item after each run of
 * rows sharing a period and reference number and sets the grand total. Tapping an item prints that
 * slip's text on a bonded Bluetooth printer, and its copy command puts the same text on the
 * clipboard. Both build the text from ListData through SlipText, so they reflect the last loaded
 * list. The date fields, Dimension, PeriodType, DimensionData and numberFormat are inherited from
 * frmCustomerDateList.
 */
package com.renlalia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.browser.BrowserItem;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's (and cover's) sales list between two dates, for one dimension or all, filtered by
 * code, price and remark: each slip's lines, then its total (SalesDetailListAdaptor), which can
 * be copied or printed.
 */
public class frmSalesDetailList extends frmCustomerDateList {
    /**
     * Holds the items now displayed. SlipText searches it for a slip's lines, so it must be
     * replaced on each load.
     */
    List<SalesDetailListItem> ListData = new ArrayList<>();
    private RecyclerView RecyclerSalesDetailList;
    private SalesDetailListAdaptor mAdapter;
    private Toolbar toolbar;
    EditText txtCode, txtPrice, txtRemark;
    TextView lblTotal, lblLstDate, lblLstDimension, lblLstRemark, lblLstRefNo, lblLstCode, lblLstPrice, lblLstAmount;
    Button btnRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales_detail_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Both titles are the same text in different encodings; the one that matches the user's
        // font setting is used.
        MyFont = g.getUserLanguage();
        if (MyFont.equals("Unicode")) {
            getSupportActionBar().setTitle("စာရင်းများ");
        } else {
            getSupportActionBar().setTitle("\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
        }

        RecyclerSalesDetailList = (RecyclerView) findViewById(R.id.RecyclerSalesDetailList);
        txtCode = (EditText) findViewById(R.id.txtCode);
        txtPrice = (EditText) findViewById(R.id.txtPrice);
        txtRemark = (EditText) findViewById(R.id.txtRemark);
        lblTotal = (TextView) findViewById(R.id.lblTotal);
        lblLstDate = (TextView) findViewById(R.id.lblLstDate);
        lblLstDimension = (TextView) findViewById(R.id.lblLstDimension);
        lblLstRemark = (TextView) findViewById(R.id.lblLstRemark);
        lblLstRefNo = (TextView) findViewById(R.id.lblLstRefNo);
        lblLstCode = (TextView) findViewById(R.id.lblLstCode);
        lblLstPrice = (TextView) findViewById(R.id.lblLstPrice);
        lblLstAmount = (TextView) findViewById(R.id.lblLstAmount);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);

        lblLstDate.setText("Date");
        lblLstDimension.setText("Type");
        lblLstRemark.setText("Remark");
        lblLstRefNo.setText("RefNo");
        // the rows show code, price and amount on their first line, the rest below
        lblLstDate.setVisibility(View.GONE);
        lblLstDimension.setVisibility(View.GONE);
        lblLstRemark.setVisibility(View.GONE);
        lblLstRefNo.setVisibility(View.GONE);
        lblLstCode.setText("Code");
        lblLstPrice.setText("Price");
        lblLstAmount.setText("Amount");
        lblTotal.setText("");

        // InitFilters runs before the first load; RefreshList reads the inherited date fields,
        // Dimension and PeriodType.
        InitFilters(0);

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshList();
            }
        });

        // The list loads once on open with the default filters; later loads come from the Refresh
        // button.
        RefreshList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /** The name of a sale's game, as the menus call it. */
    private String DimensionDesc(String dimensionunkid, String periodtype) {
        // Dimensions 1 and 2 are named by period type. Period type 2 gives the type-2 title of
        // either dimension. For dimension 1, any period type other than empty, 0, 1 or 2 gives the
        // type-3 title, and everything else gives the type-1 title. Examples: ("1", "4") gives
        // PeriodType13Desc and ("2", "3") gives PeriodType21Desc.
        if (dimensionunkid.equals("1") || dimensionunkid.equals("2")) {
            if (dimensionunkid.equals("1") && periodtype.equals("2")) {
                return g.getPeriodType12Desc();
            } else if (dimensionunkid.equals("2") && periodtype.equals("2")) {
                return g.getPeriodType22Desc();
            } else if (dimensionunkid.equals("1") && !periodtype.equals("1") && !periodtype.isEmpty() && !periodtype.equals("0")) {
                return g.getPeriodType13Desc();
            }
            return dimensionunkid.equals("1") ? g.getPeriodType11Desc() : g.getPeriodType21Desc();
        }
        // Dimension 6 has its own title. Other dimensions are looked up by unkid in DimensionData,
        // and an unknown id is shown as the id itself.
        if (dimensionunkid.equals("6")) {
            return g.getD3NewChannelDesc();
        }
        for (BrowserItem item : DimensionData) {
            if (item.getUnkid().equals(dimensionunkid)) {
                return item.getDescription();
            }
        }
        return dimensionunkid;
    }

    /** The rows grouped by slip (refno): its lines (viewtype 0), then its total (viewtype 1). */
    private List<SalesDetailListItem> getDataToDisplay(JSONArray jArray) {
        List<SalesDetailListItem> listData = new ArrayList<>();
        String lastRefNo = null;
        double slipTotal = 0, total = 0;
        SalesDetailListItem last = null;
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject jb = jArray.getJSONObject(i);
                String refno = jb.getString("refno");
                // The slip key joins the period and the reference number, so the same refno in two
                // periods forms two slips.
                String slip = jb.optString("periodunkid") + "/" + refno;
                // A total item is emitted when the key changes, so only consecutive rows are
                // grouped. Rows keyed A, A, B give line, line, total A, line, total B, which means
                // the server's row order decides the slips.
                if (lastRefNo != null && !lastRefNo.equals(slip)) {
                    listData.add(SummaryItem(last, slipTotal));
                    slipTotal = 0;
                }
                lastRefNo = slip;
                String TransDate = jb.getString("transdate");
                try {
                    // Server dates in yyyy-MM-dd are shown as dd/MM/yyyy; a date that does not
                    // parse is kept as sent.
                    TransDate = new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(TransDate));
                } catch (Exception ex) {
                }
                // A row with a missing field or a non-numeric amount or price throws before it is
                // added, and it is left out of the list and the totals.
                double amount = Double.parseDouble(jb.getString("amount"));
                SalesDetailListItem item = new SalesDetailListItem();
                item.setViewtype(0);
                item.setTransDate(TransDate);
                item.setDimensionUnkid(jb.getString("dimensionunkid"));
                item.setPeriodType(jb.optString("periodtype"));
                item.setDimension(DimensionDesc(jb.getString("dimensionunkid"), jb.optString("periodtype")));
                item.setRemark(jb.optString("remark"));
                item.setRefNo(refno);
                item.setCode(jb.getString("code"));
                item.setPrice(numberFormat.format(Double.parseDouble(jb.getString("price"))));
                item.setAmount(numberFormat.format(amount));
                // The Key fields tie each line to its slip for SlipText and for the summary item.
                item.setKeyRefNo(slip);
                item.setKeyTransDate(TransDate);
                item.setKeyRemark(jb.optString("remark"));
                item.setKeyDimensionUnkid(jb.getString("dimensionunkid"));
                item.setKeyPeriodType(jb.optString("periodtype"));
                listData.add(item);
                last = item;
                slipTotal += amount;
                total += amount;
            } catch (Exception ex) {
            }
        }
        // The last slip gets its total after the loop. An empty result adds no items and shows a
        // total of 0.
        if (last != null) {
            listData.add(SummaryItem(last, slipTotal));
        }
        lblTotal.setText("Total : " + numberFormat.format(total));
        return listData;
    }

    private SalesDetailListItem SummaryItem(SalesDetailListItem line, double slipTotal) {
        SalesDetailListItem item = new SalesDetailListItem();
        item.setViewtype(1);
        // The total item is labelled with the remark and refno of the slip's last line and copies
        // that line's keys, so its lines can be found again.
        item.setSlipTotal(line.getRemark() + " (" + line.getRefNo() + ")");
        item.setTotalAmount(numberFormat.format(slipTotal));
        item.setKeyRefNo(line.getKeyRefNo());
        item.setKeyTransDate(line.getTransDate());
        item.setKeyRemark(line.getRemark());
        item.setKeyDimensionUnkid(line.getDimensionUnkid());
        item.setKeyPeriodType(line.getPeriodType());
        return item;
    }

    /**
     * ListData is replaced before the adapter is built, so SlipText sees the rows now on screen;
     * the adapter and layout manager are rebuilt on each load.
     */
    private void showGrid(JSONArray data) {
        ListData = getDataToDisplay(data);
        mAdapter = new SalesDetailListAdaptor(ListData);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerSalesDetailList.setLayoutManager(mLayoutManager);
        RecyclerSalesDetailList.setItemAnimator(new DefaultItemAnimator());
        RecyclerSalesDetailList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SalesDetailListAdaptor.ItemListener() {
            @Override
            public void onItemClick(SalesDetailListItem item) {
                // A tap prints the tapped item's slip; the copy command below puts the same text
                // on the clipboard.
                PrintSlip(SlipText(item));
            }

            @Override
            public void cmdCopyClick(SalesDetailListItem item) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Slip", SlipText(item)));
                Toast.makeText(getApplicationContext(), "Copied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** One slip as text: its date, game and remark, a line per code, and its total. */
    private String SlipText(SalesDetailListItem summary) {
        StringBuilder sb = new StringBuilder();
        // The heading comes from the item's key date and remark.
        sb.append(summary.getKeyTransDate()).append(" ").append(summary.getKeyRemark()).append("\n");
        for (SalesDetailListItem item : ListData) {
            // Lines are picked from ListData by slip key and view type 0, in list order.
            if (item.getViewtype() == 0 && summary.getKeyRefNo().equals(item.getKeyRefNo())) {
                // A game name is written before the first line that carries it, unless the text so
                // far already contains it, so a single-game slip names its game once.
                if (item.getDimension() != null && sb.indexOf(item.getDimension()) < 0) {
                    sb.append(item.getDimension()).append("\n");
                }
                sb.append(item.getCode()).append(" - ").append(item.getAmount()).append("\n");
            }
        }
        // The total is the item's TotalAmount text, which SummaryItem sets.
        sb.append("Total : ").append(summary.getTotalAmount());
        return sb.toString();
    }

    /** Prints a slip on the printer chosen in the settings (g.getPrinterName()). */
    private void PrintSlip(String text) {
        BluetoothSocket socket = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = null;
            // Among bonded devices, the last one whose name equals the configured printer name is
            // used. A missing or disabled adapter leaves device null.
            if (adapter != null && adapter.isEnabled()) {
                for (BluetoothDevice pairedDev : adapter.getBondedDevices()) {
                    if (pairedDev.getName() != null && pairedDev.getName().equals(g.getPrinterName())) {
                        device = pairedDev;
                    }
                }
            }
            if (device == null) {
                Toast.makeText(getApplicationContext(), "Bluetooth Printer Not Found :", Toast.LENGTH_LONG).show();
                return;
            }
            // Opens an RFCOMM socket to that service UUID; connect() blocks until the printer
            // answers or the attempt fails.
            socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            socket.connect();
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            // Line breaks become "\n\r" before the text goes to PrintUtitliy.TextToImageNormal,
            // whose bytes are written between the alignment command and the line-feed command.
            outputStream.write(PrintUtitliy.TextToImageNormal(text.replace("\n", "\n\r")));
            outputStream.write(PrinterCommands.FEED_LINE);
            outputStream.close();
        } catch (Exception ex) {
            // Any failure, including a refused connection, ends in a toast.
            Toast.makeText(getApplicationContext(), "print :" + ex.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // The socket is closed whether or not printing succeeded, and an error on close is
            // ignored.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Overrides the parent's RefreshList, so calls to RefreshList made from frmCustomerDateList
     * also run this request.
     */
    @Override
    void RefreshList() {
        try {
            // Posts the filters as one JSON object; period is always sent as "0", and the dates go
            // through ToServerDate.
            String URL = getString(R.string.base_url) + "/d2/getSalesListForCustomerForAn";
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<String, String>();
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("period", "0");
            params.put("dimension", String.valueOf(Dimension));
            params.put("periodtype", String.valueOf(PeriodType));
            params.put("fromdate", ToServerDate(txtFromDate.getText().toString()));
            params.put("todate", ToServerDate(txtToDate.getText().toString()));
            params.put("code", txtCode.getText().toString().trim());
            params.put("price", txtPrice.getText().toString().trim());
            params.put("remark", txtRemark.getText().toString().trim());
            JSONObject jsonObject = new JSONObject(params);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URL, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Only a Result of "Success" redraws the list; otherwise the
                                // server's Message is shown and the old list stays.
                                if (response.getString("Result").equals("Success")) {
                                    showGrid(response.getJSONArray("data"));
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
                    // A network or HTTP failure leaves the list as it was.
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            queue.add(jsonObjReq);
        } catch (Exception ex) {
            // A failure while building the request shows its message, and nothing is sent.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
