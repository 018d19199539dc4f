package com.renlalia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * The customer's (and cover's) win/lose list: one row per drawn period between two dates, for one
 * dimension or all (ResultListAdaptor), with the sales and win/lose totals.
 */
public class frmResultList extends AppCompatActivity {
    Globals g = Globals.getInstance();
    List<BrowserItem> DimensionData = new ArrayList<>();
    JSONArray DimensionJSONArray = new JSONArray();
    String MyFont = "";
    int Dimension = 0;
    int PeriodType = 0;
    private RecyclerView RecyclerResultList;
    private ResultListAdaptor mAdapter;
    EditText txtFromDate, txtToDate, cboDimension, cboPeriodType;
    TextView lblTitle, lblDimension, txtTotal, txtTotalSales;
    Button btnRefresh, btnBack;
    DecimalFormat numberFormat = new DecimalFormat("#,##0.##");
    int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_result_list);

        RecyclerResultList = (RecyclerView) findViewById(R.id.RecyclerResultList);
        txtFromDate = (EditText) findViewById(R.id.txtFromDate);
        txtToDate = (EditText) findViewById(R.id.txtToDate);
        cboDimension = (EditText) findViewById(R.id.cboDimension);
        cboPeriodType = (EditText) findViewById(R.id.cboPeriodType);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblDimension = (TextView) findViewById(R.id.lblDimension);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtTotalSales = (TextView) findViewById(R.id.txtTotalSales);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        btnBack = (Button) findViewById(R.id.btnBack);

        MyFont = g.getUserLanguage();
        if (MyFont.equals("Unicode")) {
            lblTitle.setText("နိုင်/ရှုံးစာရင်းများ");
        } else {
            lblTitle.setText("\u1014\u102d\u102f\u1004\u1039/\u101b\u1088\u1036\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
        }
        lblDimension.setText("Type");
        txtTotal.setText("");
        txtTotalSales.setText("");

        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        cboDimension.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setVisibility(View.GONE);
        LoadDimisionList();

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        txtToDate.setText(dateFormat.format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, -7);
        txtFromDate.setText(dateFormat.format(c.getTime()));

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
        cboDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDimensionDropDown();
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

        RefreshList();
    }

    private void ShowDatePicker(final EditText txtDate) {
        DatePickerDialog datePicker = new DatePickerDialog(frmResultList.this, new DatePickerDialog.OnDateSetListener() {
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
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Dimension = Integer.parseInt(data.getStringExtra("Unkid"));
            cboDimension.setText(data.getStringExtra("Description"));
            SelectInList(DimensionData, String.valueOf(Dimension));
            DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
            RefreshList();
        }
    }

    private void ShowDimensionDropDown() {
        Intent intent = new Intent(frmResultList.this, frmBrowser.class);
        intent.putExtra("Data", DimensionJSONArray.toString());
        intent.putExtra("Title", "Select Type");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, 1);
    }

    private void LoadDimisionList() {
        DimensionData.clear();
        DimensionData.add(new BrowserItem("0", "အားလုံး", "", 1));
        if (MyFont.equals("Unicode")) {
            DimensionData.add(new BrowserItem("1", "2D မနက်ပိုင်း", "", 0));
            DimensionData.add(new BrowserItem("2", "2D ညနေပိုင်း", "", 0));
            DimensionData.add(new BrowserItem("3", "သုံးလုံး", "", 0));
            DimensionData.add(new BrowserItem("4", "သုံးလုံး ဆလျှော့", "", 0));
            DimensionData.add(new BrowserItem("5", "သုံးလုံး ထိုင်/ပါ/တွဲ", "", 0));
        } else {
            DimensionData.add(new BrowserItem("1", "2D \u1019\u1014\u1000\u1039\u1015\u102f\u102d\u1004\u1039\u1038", "", 0));
            DimensionData.add(new BrowserItem("2", "2D \u100a\u1031\u1014\u1015\u102f\u102d\u1004\u1039\u1038", "", 0));
            DimensionData.add(new BrowserItem("3", "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038", "", 0));
            DimensionData.add(new BrowserItem("4", "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1006\u1031\u101c\u103a\u103d\u102c\u1037", "", 0));
            DimensionData.add(new BrowserItem("5", "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1011\u102d\u102f\u1004\u1039/\u1015\u102b/\u1010\u103c\u1032", "", 0));
        }
        DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
        cboDimension.setText("အားလုံး");
        Dimension = 0;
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

        mAdapter = new ResultListAdaptor(data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerResultList.setLayoutManager(mLayoutManager);
        RecyclerResultList.setItemAnimator(new DefaultItemAnimator());
        RecyclerResultList.setAdapter(mAdapter);
    }

    private String ToServerDate(String date) throws Exception {
        Date d = new SimpleDateFormat("dd/MM/yyyy").parse(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private void RefreshList() {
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
            queue.add(jsonObjReq);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
