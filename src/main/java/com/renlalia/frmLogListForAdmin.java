/*
 * Shows an admin's edit log as a scrolling list, built on frmAdminDateList, whose filter fields
 * (UserUnkid, Dimension, PeriodType, the from/to date boxes, the period-type combo and its data)
 * this class reads and adjusts. onCreate binds the views and sets the labels, then runs the
 * inherited InitFilters and InitFormData before the first RefreshList. RefreshList posts the
 * current filters to the server, and on a "Success" reply showGrid turns the Data array into
 * LogListItem rows through getDataToDisplay and ModuleDesc. The base class calls back into
 * ShowPeriodType and RefreshOnDate to show or hide the period-type row and to decide whether a
 * date pick reloads the list.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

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
 * The sales edit log of the admin's (an agent's: its customers') users (the menus' cardLogListNew):
 * frmLogList for every user, with a user filter (cboCustomer), the game filter of the admin lists
 * (General.GetDimensionComboData) and, for the 2D ones, the period type.
 */
public class frmLogListForAdmin extends frmAdminDateList {
    /**
     * Replaced as a whole by each successful refresh; the adapter built in showGrid holds this
     * same list.
     */
    List<LogListItem> ListData;
    private RecyclerView rvList;
    private LoglistAdaptor mAdapter;
    TextView txtTitle, txtPeriodType, lblTime, lblDimension, lblRefNo, lblCreatedBy;
    LinearLayout layoutPeriodType;
    Button btnRefresh, btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_log_list_for_admin);

        // MyFont picks between the two spellings of each label and of ModuleDesc's texts, so it
        // has to be set before the first refresh builds any rows.
        MyFont = g.getUserLanguage();
        txtTitle = findViewById(R.id.txtTitle);
        btnBack = findViewById(R.id.btnBack);
        btnRefresh = findViewById(R.id.btnRefresh);
        rvList = findViewById(R.id.rvList);
        txtPeriodType = findViewById(R.id.txtPeriodType);
        layoutPeriodType = findViewById(R.id.layoutPeriodType);
        lblTime = findViewById(R.id.lblTime);
        lblDimension = findViewById(R.id.lblDimension);
        lblRefNo = findViewById(R.id.lblRefNo);
        lblCreatedBy = findViewById(R.id.lblCreatedBy);

        // Only the exact value "Unicode" selects the first spelling; any other language value
        // falls through to the second.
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

        // The filters are set up before the listeners and the first load, because RefreshList
        // reads the filter fields that the base class owns.
        InitFilters();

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

        // The list loads once here; after that it reloads only on Refresh or when the base class
        // calls RefreshList, since RefreshOnDate returns false.
        InitFormData();
        RefreshList();
    }

    /** A log row's game, as frmLogList names it. */
    private String ModuleDesc(int dimensionunkid, int periodType) {
        // Dimension 1 indexes eight period-type texts by periodType 1 to 8, and any value outside
        // that range falls back to the first. For example, periodType 3 gives d[2], the 13 text,
        // while 0 or 9 gives the 11 text. For dimension 2, periodType 2 gives the 22 text and
        // every other value gives the 21 text.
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
        // Dimension ids not listed above, such as 7, get an empty module text, so the row still
        // shows but with a blank type.
        return "";
    }

    /**
     * Each element is parsed on its own, and the empty catch skips only that row. A missing key, a
     * non-numeric dimension or period id, or a createddate that does not match the pattern drops
     * the row, so the result can be shorter than the array.
     */
    private List<LogListItem> getDataToDisplay(JSONArray jArray) {
        List<LogListItem> listData = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            try {
                JSONObject jb = jArray.getJSONObject(i);
                // parse reads only the leading part that matches "yyyy-MM-dd HH:mm", so trailing
                // seconds are ignored. The time is then reformatted as dd/MM/yyyy HH:mm.
                Date DAy = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(jb.getString("createddate"));
                LogListItem ItemModel = new LogListItem();
                ItemModel.setViewtype(0);
                ItemModel.setModule(ModuleDesc(Integer.parseInt(jb.getString("dimensionunkid")),
                        Integer.parseInt(jb.getString("periodtype"))));
                ItemModel.setRefNo(jb.getString("refno"));
                ItemModel.setCreatedDate(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(DAy));
                ItemModel.setCreatedBy(jb.getString("createdby"));
                // optString means a missing username does not throw. A non-empty name prefixes the
                // text: username "u1" with description "edit" becomes "u1 : edit".
                String user = jb.optString("username", "");
                ItemModel.setDescription(user.length() > 0 ? user + " : " + jb.getString("description") : jb.getString("description"));
                listData.add(ItemModel);
            } catch (Exception ex) {
            }
        }
        return listData;
    }

    /**
     * A new adapter and a new layout manager are installed on every refresh, so the list always
     * starts again from its top.
     */
    private void showGrid(JSONArray data) {
        ListData = getDataToDisplay(data);
        mAdapter = new LoglistAdaptor(ListData);
        mAdapter.notifyDataSetChanged();
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(mAdapter);
    }

    @Override
    void ShowPeriodType(boolean show) {
        layoutPeriodType.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The log reloads on Refresh after a date is picked. */
    @Override
    boolean RefreshOnDate() {
        return false;
    }

    /** A game chosen also puts the (hidden or reloaded) period type back on all. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with an OK result is the game pick. The period-type text is reset to a
        // fixed label, and the current PeriodType is marked in PeriodTypeData through
        // frmBrowser.Select. PeriodTypeJSONArray is then rebuilt from that data so the two stay in
        // step.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            cboPeriodType.setText("အားလုံး");
            frmBrowser.Select(PeriodTypeData, String.valueOf(PeriodType));
            PeriodTypeJSONArray = frmBrowser.ToJSONArray(PeriodTypeData);
        }
    }

    @Override
    void RefreshList() {
        try {
            // "user" is sent as "All" when no customer is chosen (UserUnkid 0), otherwise as the
            // customer's id. "code" and "action" are fixed, and the dates go through the inherited
            // ToServerDate.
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
                                // Any Result other than "Success" leaves the previous rows on
                                // screen and shows no message; only malformed JSON raises a toast.
                                if (response.getString("Result").equals("Success")) {
                                    showGrid(response.getJSONArray("Data"));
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
