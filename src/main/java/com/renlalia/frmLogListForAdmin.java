package com.renlalia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * The sales edit log of the admin's (an agent's: its customers') users (the menus' cardLogListNew):
 * frmLogList for every user, with a user filter (cboCustomer), the game filter of the admin lists
 * (General.GetDimensionComboData) and, for the 2D ones, the period type.
 */
public class frmLogListForAdmin extends AppCompatActivity {
    Globals g = Globals.getInstance();
    List<LogListItem> ListData;
    List<BrowserItem> DimensionData = new ArrayList<>();
    List<BrowserItem> PeriodTypeData = new ArrayList<>();
    JSONArray PeriodTypeJSONArray = new JSONArray();
    JSONArray DimensionJSONArray = new JSONArray();
    JSONArray CustomerJSONArray = new JSONArray();
    String MyFont = "";
    int Dimension = 0;
    int PeriodType = 0;
    int UserUnkid = 0;
    private RecyclerView rvList;
    private LoglistAdaptor mAdapter;
    EditText txtFromDate, txtToDate;
    EditText cboCustomer, cboDimension, cboPeriodType;
    TextView txtTitle, txtPeriodType, lblTime, lblDimension, lblRefNo, lblCreatedBy;
    LinearLayout layoutPeriodType;
    Button btnRefresh, btnBack;
    int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_log_list_for_admin);

        MyFont = g.getUserLanguage();
        txtTitle = findViewById(R.id.txtTitle);
        btnBack = findViewById(R.id.btnBack);
        btnRefresh = findViewById(R.id.btnRefresh);
        rvList = findViewById(R.id.rvList);
        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        cboCustomer = findViewById(R.id.cboCustomer);
        cboDimension = findViewById(R.id.cboDimension);
        cboPeriodType = findViewById(R.id.cboPeriodType);
        txtPeriodType = findViewById(R.id.txtPeriodType);
        layoutPeriodType = findViewById(R.id.layoutPeriodType);
        lblTime = findViewById(R.id.lblTime);
        lblDimension = findViewById(R.id.lblDimension);
        lblRefNo = findViewById(R.id.lblRefNo);
        lblCreatedBy = findViewById(R.id.lblCreatedBy);

        if (MyFont.equals("Unicode")) {
            txtTitle.setText("ပြင်ဖျက် မှတ်တမ်း");
            txtPeriodType.setText("လုပ်ငန်း");
        } else {
            txtTitle.setText("ျပင္ဖ်က္ မွတ္တမ္း");
            txtPeriodType.setText("လုပ္ငန္း");
        }
        lblTime.setText("Time");
        lblDimension.setText("Type");
        lblRefNo.setText("RefNo");
        lblCreatedBy.setText("By");

        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        cboCustomer.setInputType(InputType.TYPE_NULL);
        cboDimension.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setInputType(InputType.TYPE_NULL);
        cboCustomer.setText("\u1021\u102c\u1038\u101c\u102f\u1036\u1038");
        LoadDimisionList();
        layoutPeriodType.setVisibility(View.GONE);

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        String CurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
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
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshLogList();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        InitFormData();
        RefreshLogList();
    }

    private void ShowDatePicker(final EditText txtDate) {
        DatePickerDialog datePicker = new DatePickerDialog(frmLogListForAdmin.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date DAy = sdf.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    txtDate.setText(sdf.format(DAy));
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
                layoutPeriodType.setVisibility(View.VISIBLE);
            } else if (Dimension == 9) {
                LoadPeriodTypeNewChannelList();
                layoutPeriodType.setVisibility(View.VISIBLE);
            } else {
                layoutPeriodType.setVisibility(View.GONE);
            }
            PeriodType = 0;
            cboPeriodType.setText("အားလုံး");
            SelectInList(PeriodTypeData, String.valueOf(PeriodType));
            PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
            SelectInList(DimensionData, String.valueOf(Dimension));
            DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
            cboDimension.setText(data.getStringExtra("Description"));
            RefreshLogList();
        } else if (requestCode == 3) {
            UserUnkid = Integer.parseInt(data.getStringExtra("Unkid"));
            cboCustomer.setText(data.getStringExtra("Description"));
            RefreshLogList();
        } else if (requestCode == 4) {
            PeriodType = Integer.parseInt(data.getStringExtra("Unkid"));
            cboPeriodType.setText(data.getStringExtra("Description"));
            SelectInList(PeriodTypeData, String.valueOf(PeriodType));
            PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
            RefreshLogList();
        }
    }

    private void ShowDropDown(JSONArray data, String title, int requestCode) {
        Intent intent = new Intent(frmLogListForAdmin.this, frmBrowser.class);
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

    private void SelectInList(List<BrowserItem> Data, String ItemUnkid) {
        for (BrowserItem item : Data) {
            try {
                item.setSelected(item.getUnkid().equals(ItemUnkid) ? 1 : 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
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
        PeriodType = 0;
    }

    private void LoadDimisionList() {
        DimensionData.clear();
        DimensionData.addAll(General.GetDimensionComboData());
        DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
        cboDimension.setText("အားလုံး");
        Dimension = 0;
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

    /** A log row's game, as frmLogList names it. */
    private String ModuleDesc(int dimensionunkid, int periodType) {
        if (dimensionunkid == 1) {
            String[] d = {g.getPeriodType11Desc(), g.getPeriodType12Desc(), g.getPeriodType13Desc(), g.getPeriodType14Desc(),
                    g.getPeriodType15Desc(), g.getPeriodType16Desc(), g.getPeriodType17Desc(), g.getPeriodType18Desc()};
            return periodType >= 1 && periodType <= 8 ? d[periodType - 1] : g.getPeriodType11Desc();
        } else if (dimensionunkid == 2) {
            return periodType == 2 ? g.getPeriodType22Desc() : g.getPeriodType21Desc();
        } else if (dimensionunkid == 3) {
            return "သုံးလုံး";
        } else if (dimensionunkid == 4) {
            return MyFont.equals("Unicode") ? "သုံးလုံး ဆလျှော့" : "သုံးလုံး ဆေလ်ွာ့";
        } else if (dimensionunkid == 5) {
            return MyFont.equals("Unicode") ? "သုံးလုံး ထိုင်/ပါ/တွဲ" : "သုံးလုံး ထိုင္/ပါ/တြဲ";
        } else if (dimensionunkid == 6) {
            return g.getD3NewChannelDesc();
        } else if (dimensionunkid == 10) {
            return g.getD4ChannelDesc();
        }
        return "";
    }

    private List<LogListItem> getDataToDisplay(JSONArray jArray) {
        List<LogListItem> listData = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject jb = jArray.getJSONObject(i);
                Date DAy = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(jb.getString("createddate"));
                LogListItem ItemModel = new LogListItem();
                ItemModel.setViewtype(0);
                ItemModel.setModule(ModuleDesc(Integer.parseInt(jb.getString("dimensionunkid")),
                        Integer.parseInt(jb.getString("periodtype"))));
                ItemModel.setRefNo(jb.getString("refno"));
                ItemModel.setCreatedDate(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(DAy));
                ItemModel.setCreatedBy(jb.getString("createdby"));
                String user = jb.optString("username", "");
                ItemModel.setDescription(user.length() > 0 ? user + " : " + jb.getString("description") : jb.getString("description"));
                listData.add(ItemModel);
            } catch (Exception ex) {
            }
        }
        return listData;
    }

    private void showGrid(JSONArray data) {
        ListData = getDataToDisplay(data);
        mAdapter = new LoglistAdaptor(ListData);
        mAdapter.notifyDataSetChanged();
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(mAdapter);
    }

    private String ToServerDate(String date) throws Exception {
        Date d = new SimpleDateFormat("dd/MM/yyyy").parse(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private void RefreshLogList() {
        try {
            String URL = getString(R.string.base_url) + "/admin/getModifiedListForAdminForAn";
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<String, String>();
            params.put("user", UserUnkid == 0 ? "All" : String.valueOf(UserUnkid));
            params.put("code", "");
            params.put("action", "0");
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("dimension", String.valueOf(Dimension));
            params.put("periodtype", String.valueOf(PeriodType));
            params.put("fromdate", ToServerDate(txtFromDate.getText().toString()));
            params.put("todate", ToServerDate(txtToDate.getText().toString()));
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URL, new JSONObject(params),
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    showGrid(response.getJSONArray("Data"));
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
