package com.renlalia;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.browser.BrowserItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
public class frmAdminSalesDetailList extends AppCompatActivity {
    Globals g = Globals.getInstance();
    List<SalesDetailListItem> ListData = new ArrayList<>();
    List<BrowserItem> DimensionData = new ArrayList<>();
    List<BrowserItem> PeriodTypeData = new ArrayList<>();
    JSONArray DimensionJSONArray = new JSONArray();
    JSONArray PeriodTypeJSONArray = new JSONArray();
    JSONArray CustomerJSONArray = new JSONArray();
    String MyFont = "";
    int Dimension = 0;
    int PeriodType = 0;
    int UserUnkid = 0;
    private RecyclerView RecyclerSalesDetailList;
    private SalesDetailListAdaptor mAdapter;
    EditText txtFromDate, txtToDate, cboCustomer, cboDimension, cboPeriodType, txtCode, txtPrice;
    CheckBox chkWOSar;
    TextView txtTitle, lblTotal, lblSalesTotal, lblBuyTotal;
    TextView lblLstDate, lblLstDimension, lblLstRemark, lblLstRefNo, lblLstCode, lblLstPrice, lblLstAmount;
    Button btnRefresh, btnBack;
    DecimalFormat numberFormat = new DecimalFormat("#,##0.##");
    int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_admin_sales_detail_list);

        MyFont = g.getUserLanguage();
        txtTitle = findViewById(R.id.txtTitle);
        btnBack = findViewById(R.id.btnBack);
        btnRefresh = findViewById(R.id.btnRefresh);
        RecyclerSalesDetailList = findViewById(R.id.RecyclerSalesDetailList);
        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        cboCustomer = findViewById(R.id.cboCustomer);
        cboDimension = findViewById(R.id.cboDimension);
        cboPeriodType = findViewById(R.id.cboPeriodType);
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

        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        cboCustomer.setInputType(InputType.TYPE_NULL);
        cboDimension.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setInputType(InputType.TYPE_NULL);
        cboCustomer.setText("\u1021\u102c\u1038\u101c\u102f\u1036\u1038");
        LoadDimisionList();
        cboPeriodType.setVisibility(View.GONE);

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        String CurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
        txtFromDate.setText(CurrentDate);
        txtToDate.setText(CurrentDate);

        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(txtFromDate);
            }
        });
        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(txtToDate);
            }
        });
        cboCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUserDropDown();
            }
        });
        cboDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDropDown(DimensionJSONArray, "Select Type", 1);
            }
        });
        cboPeriodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDropDown(PeriodTypeJSONArray, "လုပ်ငန်း ရွေးရန်", 4);
            }
        });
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

        InitFormData();
        RefreshList();
    }

    private void ShowDatePicker(final EditText txtDate) {
        DatePickerDialog datePicker = new DatePickerDialog(frmAdminSalesDetailList.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date DAy = sdf.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    txtDate.setText(sdf.format(DAy));
                    RefreshList();
                } catch (Exception ex) {
                }
            }
        }, year, month, day);
        datePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 1) {
            Dimension = Integer.parseInt(data.getStringExtra("Unkid"));
            if (Dimension == 7 || Dimension == 8) {
                LoadPeriodTypeList();
                cboPeriodType.setVisibility(View.VISIBLE);
            } else if (Dimension == 9) {
                LoadPeriodTypeNewChannelList();
                cboPeriodType.setVisibility(View.VISIBLE);
            } else {
                PeriodType = 0;
                cboPeriodType.setVisibility(View.GONE);
            }
            cboDimension.setText(data.getStringExtra("Description"));
            SelectInList(DimensionData, String.valueOf(Dimension));
            DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
            RefreshList();
        } else if (requestCode == 3) {
            UserUnkid = Integer.parseInt(data.getStringExtra("Unkid"));
            cboCustomer.setText(data.getStringExtra("Description"));
            RefreshList();
        } else if (requestCode == 4) {
            PeriodType = Integer.parseInt(data.getStringExtra("Unkid"));
            cboPeriodType.setText(data.getStringExtra("Description"));
            SelectInList(PeriodTypeData, String.valueOf(PeriodType));
            PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
            RefreshList();
        }
    }

    private void ShowDropDown(JSONArray data, String title, int requestCode) {
        Intent intent = new Intent(frmAdminSalesDetailList.this, frmBrowser.class);
        intent.putExtra("Data", data.toString());
        intent.putExtra("Title", title);
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, requestCode);
    }

    private void ShowUserDropDown() {
        Intent intent = new Intent(this, frmBrowser.class);
        g.setCustomerDataJSONArray(CustomerJSONArray);
        intent.putExtra("Data", "Customer");
        intent.putExtra("Title", "မာကာရွေးရန်");
        intent.putExtra("IncludeALL", "1");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, 3);
    }

    private void LoadDimisionList() {
        DimensionData.clear();
        DimensionData.addAll(General.GetDimensionComboData());
        DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
        cboDimension.setText("အားလုံး");
        Dimension = 0;
    }

    private void LoadPeriodTypeList() {
        PeriodTypeData.clear();
        PeriodTypeData.add(new BrowserItem("0", "အားလုံး", "", 1));
        if (MyFont.equals("Unicode")) {
            PeriodTypeData.add(new BrowserItem("1", "မနက်", "", 0));
            PeriodTypeData.add(new BrowserItem("2", "ညနေ", "", 0));
        } else {
            PeriodTypeData.add(new BrowserItem("1", "မနက္", "", 0));
            PeriodTypeData.add(new BrowserItem("2", "ညေန", "", 0));
        }
        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        cboPeriodType.setText("အားလုံး");
        PeriodType = 0;
    }

    private void LoadPeriodTypeNewChannelList() {
        PeriodTypeData.clear();
        PeriodTypeData.add(new BrowserItem("0", "အားလုံး", "", 1));
        PeriodTypeData.add(new BrowserItem("3", g.getPeriodType13Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("4", g.getPeriodType14Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("5", g.getPeriodType15Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("6", g.getPeriodType16Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("7", g.getPeriodType17Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("8", g.getPeriodType18Desc(), "", 0));
        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        cboPeriodType.setText("အားလုံး");
        PeriodType = 0;
    }

    private void SelectInList(List<BrowserItem> Data, String ItemUnkid) {
        for (BrowserItem item : Data) {
            item.setSelected(item.getUnkid().equals(ItemUnkid) ? 1 : 0);
        }
    }

    private JSONArray ConvertBrowserItemToJSONArray(List<BrowserItem> From) {
        JSONArray MyArray = new JSONArray();
        for (BrowserItem Mysub : From) {
            JSONObject jObjectLevel = new JSONObject();
            try {
                jObjectLevel.put("unkid", Mysub.getUnkid());
                jObjectLevel.put("description", Mysub.getDescription());
                jObjectLevel.put("selecttype", Mysub.getSelectType());
                jObjectLevel.put("selected", Mysub.getSelected());
                MyArray.put(jObjectLevel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return MyArray;
    }

    /** The users to filter on: an agent's customers, or every user (as frm_Cashbook_List reads them). */
    private void InitFormData() {
        String url = getString(R.string.base_url);
        if (g.getUserType() == 2)
            url = url + "/admin/InitFormForAgentForAndroid";
        else
            url = url + "/admin/InitResultListFormForAndroid";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("agent", String.valueOf(g.getUserunkid()));
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, new JSONObject(postParam),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                JSONArray UserData = response.getJSONArray("UserData");
                                JSONArray out = new JSONArray();
                                for (int i = 0; i < UserData.length(); i++) {
                                    JSONObject o = UserData.getJSONObject(i);
                                    JSONObject u = new JSONObject();
                                    u.put("unkid", o.getString("unkid"));
                                    u.put("description", o.getString("username"));
                                    u.put("selecttype", "");
                                    u.put("selected", "0");
                                    out.put(u);
                                }
                                CustomerJSONArray = out;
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
        requestQueue.add(jsonObjReq);
    }

    /** The name of a sale's game, as the menus call it. */
    private String DimensionDesc(String dimensionunkid, String periodtype) {
        int pt = 1;
        try {
            pt = Integer.parseInt(periodtype);
        } catch (Exception ex) {
        }
        if (dimensionunkid.equals("1")) {
            String[] d = {g.getPeriodType11Desc(), g.getPeriodType12Desc(), g.getPeriodType13Desc(), g.getPeriodType14Desc(),
                    g.getPeriodType15Desc(), g.getPeriodType16Desc(), g.getPeriodType17Desc(), g.getPeriodType18Desc()};
            return pt >= 1 && pt <= 8 ? d[pt - 1] : g.getPeriodType11Desc();
        } else if (dimensionunkid.equals("2")) {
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
        return dimensionunkid;
    }

    /**
     * The rows grouped by slip (user, period and refno): its lines (viewtype 0), then its total
     * (viewtype 1). A buy (transio -1) counts negative.
     */
    private List<SalesDetailListItem> getDataToDisplay(JSONArray jArray) {
        List<SalesDetailListItem> listData = new ArrayList<>();
        String lastSlip = null;
        double slipTotal = 0, salesTotal = 0, buyTotal = 0;
        SalesDetailListItem last = null;
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject jb = jArray.getJSONObject(i);
                String refno = jb.getString("refno");
                String slip = jb.optString("userunkid") + "/" + jb.optString("periodunkid") + "/" + refno;
                if (lastSlip != null && !lastSlip.equals(slip)) {
                    listData.add(SummaryItem(last, slipTotal));
                    slipTotal = 0;
                }
                lastSlip = slip;
                String TransDate = jb.getString("transdate");
                try {
                    TransDate = new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(TransDate));
                } catch (Exception ex) {
                }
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
                item.setRemark(remark.length() > 0 && !remark.equals(name) ? name + " (" + remark + ")" : name);
                item.setRefNo(refno);
                item.setCode(jb.getString("code"));
                item.setPrice(numberFormat.format(sign * Double.parseDouble(jb.getString("price"))));
                item.setAmount(numberFormat.format(amount));
                item.setKeyRefNo(slip);
                item.setKeyTransDate(TransDate);
                item.setKeyRemark(name);
                item.setKeyUserUnkid(jb.optString("userunkid"));
                item.setKeyDimensionUnkid(jb.getString("dimensionunkid"));
                item.setKeyPeriodType(jb.optString("periodtype"));
                listData.add(item);
                last = item;
                slipTotal += amount;
                if (amount < 0) buyTotal += amount;
                else salesTotal += amount;
            } catch (Exception ex) {
            }
        }
        if (last != null) {
            listData.add(SummaryItem(last, slipTotal));
        }
        double total = salesTotal + buyTotal;
        lblSalesTotal.setText("Sales : " + numberFormat.format(salesTotal));
        lblBuyTotal.setText("Buy : " + numberFormat.format(buyTotal));
        lblTotal.setText("Total : " + numberFormat.format(total));
        lblTotal.setTextColor(total < 0 ? Color.parseColor("#FF0000") : Color.parseColor("#0000FF"));
        return listData;
    }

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
        ListData = getDataToDisplay(data);
        mAdapter = new SalesDetailListAdaptor(ListData);
        RecyclerSalesDetailList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RecyclerSalesDetailList.setItemAnimator(new DefaultItemAnimator());
        RecyclerSalesDetailList.setAdapter(mAdapter);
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
        StringBuilder sb = new StringBuilder();
        sb.append(summary.getKeyTransDate()).append(" ").append(summary.getKeyRemark()).append("\n");
        for (SalesDetailListItem item : ListData) {
            if (item.getViewtype() == 0 && summary.getKeyRefNo().equals(item.getKeyRefNo())) {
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

    private String ToServerDate(String date) throws Exception {
        Date d = new SimpleDateFormat("dd/MM/yyyy").parse(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** The users' sale lines by the filters. */
    private void RefreshList() {
        try {
            String URL = getString(R.string.base_url) + "/admin/getSalesDetailListForAdminForAn";
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<String, String>();
            params.put("userunkid", String.valueOf(UserUnkid));
            params.put("agent", String.valueOf(g.getUserunkid()));
            params.put("dimension", String.valueOf(Dimension));
            params.put("periodtype", String.valueOf(PeriodType));
            params.put("fromdate", ToServerDate(txtFromDate.getText().toString()));
            params.put("todate", ToServerDate(txtToDate.getText().toString()));
            params.put("code", txtCode.getText().toString().trim());
            params.put("price", txtPrice.getText().toString().trim().replace(",", ""));
            params.put("wosar", chkWOSar.isChecked() ? "1" : "0");
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URL, new JSONObject(params),
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    showGrid(response.getJSONArray("Data"));
                                } else {
                                    Toast.makeText(getApplicationContext(), response.optString("Message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException il) {
                                Toast.makeText(getApplicationContext(), "response error: " + il.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjReq);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
