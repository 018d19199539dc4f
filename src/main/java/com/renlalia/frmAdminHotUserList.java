/*
 * Manages the hot codes of one channel. onCreate reads the extras, builds the game and period-type
 * lists with the start choice selected, and loads the codes through RefreshList. The save button
 * and each row's delete, after a confirmation dialog, call SaveHot and Delete. All three go
 * through Post, whose reply list replaces HotData and is redrawn by showGrid. Dimension uses 0 in
 * its picker for the 2D new channel, and SendDimension maps that back to 1 for every request.
 * PeriodType is reset by each list load and by ShowPeriodType, so the order of those calls decides
 * what is sent.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.renlalia.HotUserList.HotUserListAdaptor;
import com.renlalia.HotUserList.UserCodeAmountItem;
import com.renlalia.browser.BrowserItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hot numbers of a channel (the menus' cardHot, and frmSales3dv2Admin's btnHot for the user it
 * sells for): extras PeriodUnkid, DimensionUnkid, [PeriodType], HBType "1", [UserUnkid: "0" or
 * absent = every user]. Lists each hot code with the user it is set for ("All" for every user)
 * and its amount; adds a code (for the user of UserUnkid, or every user) and deletes one. It is
 * frmAdminHotBlockList's hot list per user, on that screen's layout, with HotUserListAdaptor.
 * Hands back RESULT_OK once something changed, so the menu reads its cards again.
 */
public class frmAdminHotUserList extends AppCompatActivity {
    /**
     * The list from the latest reply. Every successful Post replaces it, and showGrid and the
     * total are read from it.
     */
    JSONArray HotData = new JSONArray();

    List<BrowserItem> DimensionData = new ArrayList<BrowserItem>();
    List<BrowserItem> PeriodTypeData = new ArrayList<BrowserItem>();
    JSONArray DimensionJSONArray = new JSONArray();
    JSONArray PeriodTypeJSONArray = new JSONArray();

    Globals g = Globals.getInstance();
    /**
     * 0 is the picker's entry for the 2D new channel, never a dimension the server sees.
     */
    int Dimension = 1;
    int PeriodType = 0;
    int Period = 0;
    /**
     * Defaults to 1 when the HBType extra is absent.
     */
    int HBType = 1;
    /**
     * Kept as text and sent as given; "0" means every user.
     */
    String UserUnkid = "0";
    String MyFont = "";

    TextView txtTitle;
    TextView txtTotal;
    TextView txtCode;
    Button btnSave;
    EditText cboDimension;
    EditText cboPeriodType;
    LinearLayout layoutPeriodType;
    RecyclerView rvList;
    HotUserListAdaptor mAdapter;
    List<UserCodeAmountItem> ListData;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_admin_hot_block_list);

        Intent intent = getIntent();
        // The first bad number stops the reading, and fields not yet read keep their defaults. For
        // example, a missing DimensionUnkid makes parseInt(null) throw, so Dimension stays 1 and
        // Period stays 0.
        try {
            if (intent.getStringExtra("HBType") != null) HBType = Integer.parseInt(intent.getStringExtra("HBType"));
            Dimension = Integer.parseInt(intent.getStringExtra("DimensionUnkid"));
            Period = Integer.parseInt(intent.getStringExtra("PeriodUnkid"));
            if (intent.getStringExtra("PeriodType") != null) PeriodType = Integer.parseInt(intent.getStringExtra("PeriodType"));
            if (intent.getStringExtra("UserUnkid") != null) UserUnkid = intent.getStringExtra("UserUnkid");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A 2D dimension that arrives without a type defaults to type 1.
        if (Dimension < 3 && PeriodType == 0) PeriodType = 1;

        txtTitle = findViewById(R.id.txtTitle);
        txtTotal = findViewById(R.id.txtTotal);
        txtCode = findViewById(R.id.txtCode);
        btnSave = findViewById(R.id.btnSave);
        rvList = findViewById(R.id.rvList);
        cboDimension = findViewById(R.id.cboDimension);
        cboPeriodType = findViewById(R.id.cboPeriodType);
        layoutPeriodType = findViewById(R.id.layoutPeriodType);

        MyFont = g.getUserLanguage();
        builder = new AlertDialog.Builder(this);

        cboDimension.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setInputType(InputType.TYPE_NULL);
        // A number keypad for the code.
        txtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtCode.setHint("Code");
        if (MyFont.equals("Unicode")) {
            btnSave.setText("\u101e\u102d\u1019\u103a\u1038");
        } else {
            btnSave.setText("\u101e\u102d\u1019\u1039\u1038");
        }

        // Saved because both list loads overwrite PeriodType, with 1 or 3.
        int startType = PeriodType;
        LoadDimisionList();
        if (Dimension == 1 && startType > 2) {
            Dimension = 0; // the 2D new channel
            LoadPeriodTypeNewChannelList();
        } else {
            LoadPeriodTypeList();
        }
        // For 3D and later dimensions the loaded type stays, and ShowPeriodType then sets it to 0.
        if (Dimension < 3 && startType > 0) PeriodType = startType;
        // If nothing matches, such as a start dimension not in the list, no entry is selected and
        // the box text becomes "".
        SelectInList(DimensionData, String.valueOf(Dimension));
        SelectInList(PeriodTypeData, String.valueOf(PeriodType));
        DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        cboDimension.setText(SelectedDescription(DimensionData));
        cboPeriodType.setText(SelectedDescription(PeriodTypeData));
        ShowPeriodType();
        RefreshTitle();

        cboDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDropDown(DimensionJSONArray, "Select Type", 1);
            }
        });
        cboPeriodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDropDown(PeriodTypeJSONArray, "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038 \u101b\u103d\u1031\u1038\u101b\u1014\u103a", 2);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = txtCode.getText().toString().trim();
                // The code length comes from the dimension: 2 digits for 0, 1 and 2, 4 for
                // dimension 10, and 3 for the rest. For example, with Dimension 6, "123" is saved
                // but "12" is rejected.
                int len = Dimension < 3 ? 2 : Dimension == 10 ? 4 : 3;
                if (code.length() == len && Globals.isNumeric(code)) {
                    SaveHot(code);
                } else {
                    General.PlayIncorrectSound(getApplicationContext());
                    Toast.makeText(getApplicationContext(), "Incorrect Code", Toast.LENGTH_SHORT).show();
                }
            }
        });

        txtTotal.setText("");
        RefreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 1) {
            // Choosing 0 loads the new-channel types, and any other game loads morning/evening.
            // For 3D and later, ShowPeriodType then resets the type to 0.
            Dimension = Integer.parseInt(data.getStringExtra("Unkid"));
            if (Dimension == 0) {
                LoadPeriodTypeNewChannelList();
            } else {
                LoadPeriodTypeList();
            }
            cboDimension.setText(data.getStringExtra("Description"));
            SelectInList(DimensionData, String.valueOf(Dimension));
            DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
            // Must run before RefreshTitle and RefreshList, so both use the type as it was reset.
            ShowPeriodType();
            RefreshTitle();
            RefreshList();
        } else if (requestCode == 2) {
            PeriodType = Integer.parseInt(data.getStringExtra("Unkid"));
            cboPeriodType.setText(data.getStringExtra("Description"));
            SelectInList(PeriodTypeData, String.valueOf(PeriodType));
            PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
            RefreshTitle();
            RefreshList();
        }
    }

    /** The dimension sent: the 2D new channel (0 in the list) is dimension 1 with types 3..8. */
    private int SendDimension() {
        return Dimension == 0 ? 1 : Dimension;
    }

    private void ShowPeriodType() {
        // Only the 2D entries (0, 1 and 2) show the period type. Any other dimension hides it and
        // sends type 0.
        int v = Dimension < 3 ? View.VISIBLE : View.GONE;
        layoutPeriodType.setVisibility(v);
        cboPeriodType.setVisibility(v);
        if (Dimension >= 3) PeriodType = 0;
    }

    /** The channel's hot-list title, as frmAdminHotBlockList writes it. */
    private void RefreshTitle() {
        boolean uni = MyFont.equals("Unicode");
        // The suffix is spelled in one of two ways, chosen by whether the language is "Unicode".
        String suffix = uni ? " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038"
                : " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038";
        String channel = "";
        int d = SendDimension();
        if (d == 1) {
            String[] desc = {g.getPeriodType11Desc(), g.getPeriodType12Desc(), g.getPeriodType13Desc(), g.getPeriodType14Desc(),
                    g.getPeriodType15Desc(), g.getPeriodType16Desc(), g.getPeriodType17Desc(), g.getPeriodType18Desc()};
            // Types 1 to 8 index the array from zero. For example, new-channel type 5 gives
            // desc[4], the PeriodType15 text. Any other type gives the type 1 text.
            channel = PeriodType >= 1 && PeriodType <= 8 ? desc[PeriodType - 1] : g.getPeriodType11Desc();
        } else if (d == 2) {
            channel = PeriodType == 2 ? g.getPeriodType22Desc() : g.getPeriodType21Desc();
        } else if (d == 3) {
            channel = uni ? "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038" : "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038";
        } else if (d == 6) {
            channel = g.getD3NewChannelDesc();
        } else if (d == 10) {
            channel = g.getD4ChannelDesc();
        }
        // A null channel description counts as "", so a dimension with no text shows the suffix
        // alone.
        txtTitle.setText((channel == null ? "" : channel) + suffix);
    }

    /**
     * Opens frmBrowser on the given JSON list. The request code tells onActivityResult which box
     * the reply is for.
     */
    private void ShowDropDown(JSONArray data, String title, int requestCode) {
        Intent intent = new Intent(frmAdminHotUserList.this, frmBrowser.class);
        intent.putExtra("Data", data.toString());
        intent.putExtra("Title", title);
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, requestCode);
    }

    private void LoadPeriodTypeList() {
        PeriodTypeData.clear();
        // The last argument 1 marks type 1 as selected, matching the box text and PeriodType set
        // below.
        PeriodTypeData.add(new BrowserItem("1", g.getPeriodType11Desc2(), "", 1));
        PeriodTypeData.add(new BrowserItem("2", g.getPeriodType12Desc2(), "", 0));
        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        cboPeriodType.setText(g.getPeriodType11Desc2());
        PeriodType = 1;
    }

    private void LoadPeriodTypeNewChannelList() {
        PeriodTypeData.clear();
        // Type 3 starts selected, matching PeriodType = 3 below.
        PeriodTypeData.add(new BrowserItem("3", g.getPeriodType13Desc(), "", 1));
        PeriodTypeData.add(new BrowserItem("4", g.getPeriodType14Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("5", g.getPeriodType15Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("6", g.getPeriodType16Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("7", g.getPeriodType17Desc(), "", 0));
        PeriodTypeData.add(new BrowserItem("8", g.getPeriodType18Desc(), "", 0));
        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        cboPeriodType.setText(g.getPeriodType13Desc());
        PeriodType = 3;
    }

    /**
     * Entries 1, 2, 0 and 3 are always present, in that order. Entries 6 and 10 are added only
     * when their global switches equal 1.
     */
    private void LoadDimisionList() {
        DimensionData.clear();
        if (MyFont.equals("Unicode")) {
            DimensionData.add(new BrowserItem("1", "\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u1019\u1014\u1000\u103a", "", 1));
            DimensionData.add(new BrowserItem("2", "\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u100a\u1014\u1031", "", 0));
            DimensionData.add(new BrowserItem("0", g.getPeriodType13Desc2(), "", 0));
            DimensionData.add(new BrowserItem("3", "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038", "", 0));
        } else {
            DimensionData.add(new BrowserItem("1", "\u1014\u103d\u1005\u1039\u101c\u1036\u102f\u1038 \u1019\u1014\u1000\u1039", "", 1));
            DimensionData.add(new BrowserItem("2", "\u108f\u103d\u1005\u1039\u101c\u102f\u1036\u1038 \u100a\u1031\u1014", "", 0));
            DimensionData.add(new BrowserItem("0", g.getPeriodType13Desc2(), "", 0));
            DimensionData.add(new BrowserItem("3", "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038", "", 0));
        }
        if (g.getUse3DNewChannel() == 1) {
            DimensionData.add(new BrowserItem("6", g.getD3NewChannelDesc(), "", 0));
        }
        if (g.getUse4D() == 1) {
            DimensionData.add(new BrowserItem("10", g.getD4ChannelDesc(), "", 0));
        }
    }

    /**
     * Returns the first selected entry's description, or "" when none is selected.
     */
    private String SelectedDescription(List<BrowserItem> theList) {
        for (BrowserItem b : theList) {
            if (b.getSelected() == 1) return b.getDescription();
        }
        return "";
    }

    private void SelectInList(List<BrowserItem> theList, String theUnkid) {
        for (BrowserItem b : theList) {
            try {
                // Selects only the entries whose unkid equals the given one and clears all others.
                // An entry whose unkid is null throws here and keeps its old mark.
                b.setSelected(b.getUnkid().equals(theUnkid) ? 1 : 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private JSONArray ConvertBrowserItemToJSONArray(List<BrowserItem> theList) {
        JSONArray sarray = new JSONArray();
        for (BrowserItem b : theList) {
            JSONObject o = new JSONObject();
            try {
                o.put("unkid", b.getUnkid());
                o.put("description", b.getDescription());
                o.put("selecttype", b.getSelectType());
                o.put("selected", b.getSelected());
                sarray.put(o);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sarray;
    }

    /**
     * Adds up the amount of every row. A row whose amount cannot be parsed is reported and adds
     * nothing.
     */
    private double GetSumAmount(JSONArray data) {
        double sumAmount = 0;
        for (int i = 0; i < data.length(); i++) {
            try {
                sumAmount += Double.parseDouble(data.getJSONObject(i).getString("amount"));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return sumAmount;
    }

    private List<UserCodeAmountItem> getDataToDisplay(JSONArray data) {
        List<UserCodeAmountItem> dataToDisplay = new ArrayList<UserCodeAmountItem>();
        // The label used for a row that applies to every user.
        String all = "\u1021\u102c\u1038\u101c\u102f\u1036\u1038";
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject o = data.getJSONObject(i);
                UserCodeAmountItem c = new UserCodeAmountItem();
                c.setUnkid(o.getString("unkid"));
                c.setSrNo(String.valueOf(i + 1));
                // A row without userunkid counts as "0". A row with user "0" or an empty name is
                // shown with the every-user label.
                c.setUserUnkid(o.optString("userunkid", "0"));
                String name = o.optString("username", "");
                c.setUserName(name.length() == 0 || c.getUserUnkid().equals("0") ? all : name);
                c.setCode(o.getString("code"));
                // The amount is formatted for display. A row whose amount cannot be parsed is
                // reported and left out.
                c.setAmount(Globals.formatter.format(Double.parseDouble(o.getString("amount"))));
                dataToDisplay.add(c);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return dataToDisplay;
    }

    private void showGrid() {
        ListData = getDataToDisplay(HotData);
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        // An empty reply removes the adapter from the view. mAdapter still refers to the previous
        // one.
        if (ListData.size() != 0) {
            mAdapter = new HotUserListAdaptor(ListData, 1);
            mAdapter.notifyDataSetChanged();
            rvList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new HotUserListAdaptor.ItemListener() {
                @Override
                public void cmdDelteClick(UserCodeAmountItem itemData) {
                    try {
                        // Parsing and formatting again normalises the id, so "007" becomes "7". A
                        // non-numeric id throws, and a toast is shown instead of the dialog.
                        final String theUnkid = String.valueOf(Integer.parseInt(itemData.getUnkid()));
                        // The one builder is reused for every delete, so each call overwrites the
                        // previous title, message and buttons.
                        builder.setTitle("Confirmation");
                        builder.setMessage("Do you want to delete this code( " + itemData.getCode() + " ) ?").setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Delete(theUnkid);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.setTitle("Confirmation!");
                        alert.show();
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            rvList.setAdapter(null);
        }
        txtTotal.setText("Total : " + Globals.formatter.format(GetSumAmount(HotData)));
    }

    /** Sends a request whose reply holds the hot list (Data, or data for the /coderate/ ones). */
    private void Post(String path, Map<String, String> params, final String listKey, final boolean changed) {
        String MY_URL = getString(R.string.base_url) + path;
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MY_URL, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The key of the list differs by endpoint. If the key is missing, a
                            // toast shows the reply's Message, or "response error", and HotData is
                            // left unchanged.
                            HotData = response.getJSONArray(listKey);
                            showGrid();
                            // Only a save or delete whose reply held a list clears the code box
                            // and marks the result OK.
                            if (changed) {
                                txtCode.setText("");
                                setResult(RESULT_OK);
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), response.optString("Message", "response error"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // The timeout is set to 0 ms, with one retry and the default backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }

    /** The hot codes of the channel (for UserUnkid: the user's and every user's). */
    private void RefreshList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hbtype", String.valueOf(HBType));
        params.put("period", String.valueOf(Period));
        params.put("periodtype", String.valueOf(PeriodType));
        params.put("dimension", String.valueOf(SendDimension()));
        params.put("userunkid", UserUnkid);
        // A plain read leaves the result untouched, so only a change tells the menu to read its
        // cards again.
        Post("/admin/getRefListForAdminForAn", params, "Data", false);
    }

    private void SaveHot(String code) {
        Map<String, String> params = new HashMap<String, String>();
        // Unkid "0" makes a new record. Commission, factor and limit go as 0, and ishot "1" marks
        // the code as hot.
        params.put("unkid", "0");
        params.put("code", code);
        params.put("dimension", String.valueOf(SendDimension()));
        params.put("period", String.valueOf(Period));
        params.put("periodtype", String.valueOf(PeriodType));
        params.put("commission", "0");
        params.put("factor", "0");
        params.put("limit", "0");
        // The signed-in user's name goes with the save.
        params.put("username", g.getUserName());
        params.put("ishot", "1");
        params.put("userunkid", UserUnkid);
        Post("/coderate/SaveForAndroid", params, "data", true);
    }

    private void Delete(String theUnkid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("unkid", theUnkid);
        params.put("dimension", String.valueOf(SendDimension()));
        params.put("periodtype", String.valueOf(PeriodType));
        // The row's id goes together with the screen's current dimension, type and user.
        params.put("userunkid", UserUnkid);
        Post("/coderate/DeleteForAndroid", params, "data", true);
    }
}
