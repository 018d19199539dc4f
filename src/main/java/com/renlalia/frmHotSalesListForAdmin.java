/*
 * Lists the period's sales on hot numbers, one row per number and user, with a serial number and a
 * total. Two requests start on open. InitFormData fetches the members and reshapes them into the
 * rows the member picker receives through Globals, and RefreshList fetches the sales. Picking a
 * member in frmBrowser (request code 3) stores its id in UserUnkid and refreshes the list.
 * UserUnkid starts at 0 and is sent on every request until a member is picked. The code box is
 * read on each RefreshList call, so the Refresh button applies whatever it holds.
 */
package com.renlalia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.renlalia.hotsaleslist.HotSalesListAdaptor;
import com.renlalia.hotsaleslist.HotSalesListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sales on the hot numbers of a period (the admin and owner menus' cardHotSalesList: extras
 * Period, Dimension, PeriodType): per hot number and user, the amount sold, with the total;
 * filtered by member (cboAgentMember, "All" at first) and number (txtRefNo).
 */
public class frmHotSalesListForAdmin extends AppCompatActivity {
    Globals g = Globals.getInstance();
    List<HotSalesListItem> ListData = new ArrayList<>();
    HotSalesListAdaptor mAdapter;
    RecyclerView RecyclerHotSalesList;
    TextView txtTitle, lblTotal, lblLstSrNo, lblLstCode, lblLstCustomer, lblLstAmount;
    EditText cboAgentMember, txtRefNo;
    Button btnRefresh;
    /**
     * Starts empty, so opening the member picker before InitFormData answers hands frmBrowser an
     * empty list.
     */
    JSONArray CustomerJSONArray = new JSONArray();

    String Period = "0";
    int Dimension = 1;
    int PeriodType = 0;
    int UserUnkid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_hot_sales_list_for_admin);

        Intent intent = getIntent();
        // Inside one try, a missing or non-numeric Dimension stops the reads, leaving Dimension 1
        // and PeriodType 0; Period is read first and is kept.
        try {
            if (intent.getStringExtra("Period") != null) Period = intent.getStringExtra("Period");
            Dimension = Integer.parseInt(intent.getStringExtra("Dimension"));
            if (intent.getStringExtra("PeriodType") != null) PeriodType = Integer.parseInt(intent.getStringExtra("PeriodType"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        txtTitle = findViewById(R.id.txtTitle);
        lblTotal = findViewById(R.id.lblTotal);
        lblLstSrNo = findViewById(R.id.lblLstSrNo);
        lblLstCode = findViewById(R.id.lblLstCode);
        lblLstCustomer = findViewById(R.id.lblLstCustomer);
        lblLstAmount = findViewById(R.id.lblLstAmount);
        cboAgentMember = findViewById(R.id.cboAgentMember);
        txtRefNo = findViewById(R.id.txtRefNo);
        btnRefresh = findViewById(R.id.btnRefresh);
        RecyclerHotSalesList = findViewById(R.id.RecyclerHotSalesList);

        // The fixed texts come in two spellings, chosen by whether the user language setting is
        // Unicode.
        boolean uni = g.getUserLanguage().equals("Unicode");
        txtTitle.setText(ChannelDesc(uni) + (uni ? " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038"
                : " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038"));
        lblLstSrNo.setText("No");
        lblLstCode.setText("Code");
        lblLstCustomer.setText(uni ? "\u1021\u1019\u100a\u103a" : "\u1021\u1019\u100a\u1039");
        lblLstAmount.setText("Amount");
        lblTotal.setText("");
        // TYPE_NULL keeps the keyboard from opening, so the member box acts as a button that opens
        // the picker.
        cboAgentMember.setInputType(InputType.TYPE_NULL);
        cboAgentMember.setText("\u1021\u102c\u1038\u101c\u102f\u1036\u1038");
        txtRefNo.setHint("Code");

        cboAgentMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUserDropDown();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshList();
            }
        });

        InitFormData();
        RefreshList();
    }

    /**
     * Maps the dimension and period type to a channel name. For 1D, PeriodType 1 to 8 indexes
     * eight names, and anything else, such as the default 0, gives the first. For 2D, only
     * PeriodType 2 picks the second name. Dimensions 4, 6 and 10 have one name each. Any other
     * dimension, or a null name, gives an empty string.
     */
    private String ChannelDesc(boolean uni) {
        String channel = "";
        if (Dimension == 1) {
            String[] d = {g.getPeriodType11Desc(), g.getPeriodType12Desc(), g.getPeriodType13Desc(), g.getPeriodType14Desc(),
                    g.getPeriodType15Desc(), g.getPeriodType16Desc(), g.getPeriodType17Desc(), g.getPeriodType18Desc()};
            channel = PeriodType >= 1 && PeriodType <= 8 ? d[PeriodType - 1] : g.getPeriodType11Desc();
        } else if (Dimension == 2) {
            channel = PeriodType == 2 ? g.getPeriodType22Desc() : g.getPeriodType21Desc();
        } else if (Dimension == 3) {
            channel = uni ? "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038" : "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038";
        } else if (Dimension == 4) {
            channel = g.getDimension4Desc();
        } else if (Dimension == 6) {
            channel = g.getD3NewChannelDesc();
        } else if (Dimension == 10) {
            channel = g.getD4ChannelDesc();
        }
        return channel == null ? "" : channel;
    }

    private void ShowUserDropDown() {
        Intent intent = new Intent(this, frmBrowser.class);
        // The member list goes through Globals rather than the intent; only the source name
        // "Customer", the title and the flags travel as extras.
        g.setCustomerDataJSONArray(CustomerJSONArray);
        intent.putExtra("Data", "Customer");
        intent.putExtra("Title", "မာကာရွေးရန်");
        intent.putExtra("IncludeALL", "1");
        intent.putExtra("ShowToolbar", "1");
        // Request code 3 is the one onActivityResult matches.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker applies; a cancelled pick keeps the current member and
        // list.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Unkid arrives as a string and is parsed into the int that RefreshList sends.
            UserUnkid = Integer.parseInt(data.getStringExtra("Unkid"));
            cboAgentMember.setText(data.getStringExtra("Description"));
            RefreshList();
        }
    }

    /** The members to filter on: an agent's customers, or every user (as frm_Cashbook_List reads them). */
    private void InitFormData() {
        String url = getString(R.string.base_url);
        // User type 2 reads its members from the agent endpoint, with its own id as agent; other
        // user types use the general list. Both answers are read from UserData.
        if (g.getUserType() == 2)
            url = url + "/admin/InitFormForAgentForAndroid";
        else
            url = url + "/admin/InitResultListFormForAndroid";

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("agent", String.valueOf(g.getUserunkid()));

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(postParam),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                // Replaced only on Success; otherwise the picker keeps whatever
                                // list it had.
                                CustomerJSONArray = ToBrowserData(response.getJSONArray("UserData"));
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonObjReq);
    }

    /**
     * Renames each user row into unkid, description, selecttype and selected fields, with every
     * row unselected and an empty selecttype. For example, {"unkid":"12","username":"A"} becomes
     * {"unkid":"12","description":"A","selecttype":"","selected":"0"}. A row missing unkid or
     * username is toasted and left out.
     */
    private JSONArray ToBrowserData(JSONArray UserData) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < UserData.length(); i++) {
            try {
                JSONObject o = UserData.getJSONObject(i);
                JSONObject u = new JSONObject();
                u.put("unkid", o.getString("unkid"));
                u.put("description", o.getString("username"));
                u.put("selecttype", "");
                u.put("selected", "0");
                out.put(u);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return out;
    }

    /**
     * Serial numbers follow the array index, so a skipped bad row leaves a gap: if row 2 fails,
     * the rows are numbered 1 and 3. The total adds only rows that parsed fully. lblTotal is set
     * here, before the adapter is built.
     */
    private List<HotSalesListItem> getDataToDisplay(JSONArray data) {
        List<HotSalesListItem> list = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject o = data.getJSONObject(i);
                double amount = Double.parseDouble(o.getString("amount"));
                HotSalesListItem item = new HotSalesListItem();
                item.setSrno(String.valueOf(i + 1));
                item.setCode(o.getString("code"));
                item.setUsername(o.getString("username"));
                item.setAmount(Globals.formatter.format(amount));
                list.add(item);
                total += amount;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        lblTotal.setText("Total : " + Globals.formatter.format(total));
        return list;
    }

    /**
     * A new adapter is built on every refresh, even for an empty array, which shows no rows and a
     * zero total.
     */
    private void showGrid(JSONArray data) {
        ListData = getDataToDisplay(data);
        mAdapter = new HotSalesListAdaptor(ListData);
        mAdapter.notifyDataSetChanged();
        RecyclerHotSalesList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RecyclerHotSalesList.setItemAnimator(new DefaultItemAnimator());
        RecyclerHotSalesList.setAdapter(mAdapter);
    }

    /** The period's sales on its hot numbers, per number and user. */
    private void RefreshList() {
        // Sends the period, channel, member filter, trimmed code text and the logged-in user's id
        // as agent; an empty code box sends an empty string.
        String url = getString(R.string.base_url) + "/admin/getHotSalesListForAdminForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("period", Period);
        params.put("dimension", String.valueOf(Dimension));
        params.put("periodtype", String.valueOf(PeriodType));
        params.put("userunkid", String.valueOf(UserUnkid));
        params.put("code", txtRefNo.getText().toString().trim());
        params.put("agent", String.valueOf(g.getUserunkid()));

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                showGrid(response.getJSONArray("Data"));
                            } else {
                                // optString gives an empty string when the answer has no Message,
                                // so that case shows an empty toast.
                                Toast.makeText(getApplicationContext(), response.optString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Zero initial timeout with Volley's default retry count and backoff multiplier;
        // InitFormData keeps the library's default policy.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }
}
