/*
 * Shows one period's users and their sales. onCreate reads the card's period, dimension and type
 * from the intent extras, which arrive as strings, and then calls RefreshList. RefreshList posts
 * them to the server, and on success showGrid builds a new adapter from getDataToDisplay's rows
 * and wires each row button to a screen for that user. Every child screen is started with request
 * code 1 or 2. When it returns, onActivityResult marks this screen's result OK and reads the list
 * again. Globals.SelectedRowIndex is shared with other screens, and showGrid only scrolls to it
 * when it falls inside the new list.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users with their sales in one period (a period card's cardActiveUser of the admin and owner
 * menus: PeriodUnkid, DimensionUnkid, PeriodType). Per user (ActiveUserListAdaptor): sales for the
 * user on each open channel (frmSales2dv2Agent for 2D, 2D-B and the 2D new channel,
 * frmSales3dv2Admin for 3D, 3D-2 and the 3D new channel; the card's own period when the channel
 * is the card's), info, edit (the setup steps), the sales list of the period
 * (frmSalesCurrentListAdmin) and the ledger (frmCustomerLedgerForAdmin). Layout: the customer
 * list's (activity_frm_customer_list) without its add button.
 */
public class frmActiveUserList extends frmUserList {
    /**
     * Replaced by a new list on every successful refresh, never added to in place.
     */
    List<ActiveUserItem> ListData = new ArrayList<>();
    RecyclerView rvList;
    /**
     * Null until the first successful reply, so SearchAdapter returns null before then. After that
     * it is a new adapter on each refresh.
     */
    private ActiveUserListAdaptor mAdapter;

    /**
     * Filled from the intent in onCreate. Each is 0 when its extra is missing or not a number.
     */
    int PeriodUnkid = 0;
    int DimensionUnkid = 0;
    int PeriodType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_list);

        Intent intent = getIntent();
        // ToInt turns a missing extra (null) or non-numeric text into 0 instead of throwing.
        PeriodUnkid = ToInt(intent.getStringExtra("PeriodUnkid"));
        DimensionUnkid = ToInt(intent.getStringExtra("DimensionUnkid"));
        PeriodType = ToInt(intent.getStringExtra("PeriodType"));

        // Runs after the extras are read, because the title depends on DimensionUnkid and
        // PeriodType.
        ShowToolbar(PeriodTitle());

        rvList = findViewById(R.id.RecyclerCustomerList);
        FloatingActionButton cmdAdd = findViewById(R.id.cmdAdd);
        // The customer list layout is reused here, and this screen adds no users, so its add
        // button is hidden.
        cmdAdd.setVisibility(View.GONE);

        // -1 means no row to scroll to. This keeps the first showGrid from jumping to an index
        // another screen left in the shared global.
        Globals.SelectedRowIndex = -1;
        RefreshList();
    }

    /**
     * Any parse failure, including null or empty text, gives 0.
     */
    private static int ToInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception ex) {
            return 0;
        }
    }

    /** The card's channel, as the sales screens title it. */
    private String PeriodTitle() {
        String desc = "";
        if (DimensionUnkid == 1) {
            String[] d = {g.getPeriodType11Desc(), g.getPeriodType12Desc(), g.getPeriodType13Desc(), g.getPeriodType14Desc(),
                    g.getPeriodType15Desc(), g.getPeriodType16Desc(), g.getPeriodType17Desc(), g.getPeriodType18Desc()};
            // Types 1 to 8 index the array from zero. For example, type 3 picks d[2], the
            // PeriodType13 text. Any other type falls back to the type 1 text.
            desc = PeriodType >= 1 && PeriodType <= 8 ? d[PeriodType - 1] : g.getPeriodType11Desc();
        } else if (DimensionUnkid == 2) {
            // Only type 2 gets the PeriodType22 text; every other type gets PeriodType21's.
            desc = PeriodType == 2 ? g.getPeriodType22Desc() : g.getPeriodType21Desc();
        } else if (DimensionUnkid == 3) {
            desc = "သုံးလုံး";
        } else if (DimensionUnkid == 4) {
            desc = g.getDimension4Desc();
        } else if (DimensionUnkid == 5) {
            desc = "သုံးလုံး ထိုင်/ပါ/တွဲ";
        } else if (DimensionUnkid == 6) {
            desc = g.getD3NewChannelDesc();
        } else if (DimensionUnkid == 10) {
            desc = g.getD4ChannelDesc();
        }
        // A dimension not listed keeps "", and a null description also becomes "", so the toolbar
        // always gets a string.
        return desc == null ? "" : desc;
    }

    @Override
    Filterable SearchAdapter() {
        return mAdapter;
    }

    /**
     * Builds one row per JSON object in order. A row that throws, such as one with a non-numeric
     * userunkid or total, is reported in a toast and left out. The rest are still kept.
     */
    private List<ActiveUserItem> getDataToDisplay(JSONArray jsonArray) {
        List<ActiveUserItem> list = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject o = jsonArray.getJSONObject(i);
                ActiveUserItem item = new ActiveUserItem();
                // Parsed as an int, then stored in the row's id.
                item.setUnkid(Integer.parseInt(o.getString("userunkid")));
                item.setUsername(o.getString("username"));
                item.setUsertype(o.getString("usertypeunkid"));
                item.setTotal(o.getString("total"));
                item.setAmount(o.getString("amount"));
                item.setPercent(o.getString("percent"));
                // A channel flag missing from the reply defaults to "1". The row then counts as
                // allowed, because only "0" forbids a channel.
                item.setD2access(o.optString("D2A", "1"));
                item.setD2baccess(o.optString("D2B", "1"));
                item.setD21access(o.optString("D21", "1"));
                item.setD3access(o.optString("D3", "1"));
                item.setD3naccess(o.optString("D3N", "1"));
                // The running total is only increased after every field has parsed. So a row whose
                // total cannot be parsed adds nothing and is not listed.
                total += Double.parseDouble(o.getString("total"));
                list.add(item);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Shows the sum of the listed rows' totals. For example, rows with totals "1500" and
        // "250.5" give 1750.5, formatted by Globals.formatter.
        getSupportActionBar().setSubtitle("Total : " + Globals.formatter.format(total));
        return list;
    }

    private void showGrid(JSONArray jsonArray) {
        ListData = getDataToDisplay(jsonArray);
        // A new adapter replaces the old one each time, which drops any search filter applied to
        // the previous adapter.
        mAdapter = new ActiveUserListAdaptor(ListData);
        mAdapter.notifyDataSetChanged();
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setAdapter(mAdapter);

        // Scrolls only when the saved index is set and still in range. If the list shrank below
        // it, the view stays at the top.
        if (Globals.SelectedRowIndex != -1 && Globals.SelectedRowIndex < ListData.size()) {
            rvList.scrollToPosition(Globals.SelectedRowIndex);
        }

        // The listener is attached to the newly built adapter, so each refresh must wire it again.
        mAdapter.setOnItemClickListener(new ActiveUserListAdaptor.ItemListener() {
            // A tap on the row itself does nothing; only the row's buttons act.
            @Override
            public void onItemClick(ActiveUserItem item) {
            }

            @Override
            public void CustomerInfoOnClick(ActiveUserItem item) {
                frmCustomerList.ShowUserInfo(frmActiveUserList.this, item.getUnkid());
            }

            @Override
            public void D2SalesOnClick(ActiveUserItem item) {
                // Channel numbers as Show2DSales reads them: 1 is 2D, 2 is 2D-B and 3 is the 2D
                // new channel.
                Show2DSales(item, 1);
            }

            @Override
            public void D2BSalesOnClick(ActiveUserItem item) {
                Show2DSales(item, 2);
            }

            @Override
            public void D21SalesOnClick(ActiveUserItem item) {
                Show2DSales(item, 3);
            }

            @Override
            public void D3SalesOnClick(ActiveUserItem item) {
                // Passes the channel's globally open period. Show3DSales swaps in this card's
                // period when the card belongs to the same dimension.
                Show3DSales(item, 3, g.getPeriodD3());
            }

            @Override
            public void D32SalesOnClick(ActiveUserItem item) {
                Show3DSales(item, 4, g.getPeriodD32());
            }

            @Override
            public void D33SalesOnClick(ActiveUserItem item) {
                Show3DSales(item, 6, g.getPeriodD3N());
            }

            @Override
            public void EditOnClick(ActiveUserItem item) {
                Intent frm;
                // User type 2 gets the agent's setup screen; every other type gets the general
                // one.
                if (g.getUserType() == 2) {
                    frm = new Intent(getApplicationContext(), frmCustomerSetupForAgent.class);
                } else {
                    frm = new Intent(getApplicationContext(), frmCustomerSetup.class);
                }
                // PassData names the extra that carries the key, here "Unkid", which holds the
                // user's id as text.
                frm.putExtra("PassData", "Unkid");
                frm.putExtra("Unkid", String.valueOf(item.getUnkid()));
                // Request code 1 makes onActivityResult read the list again when the setup screen
                // closes.
                startActivityForResult(frm, 1);
            }

            @Override
            public void SalesListOnClick(ActiveUserItem item) {
                // Overwrites the global current period, dimension and period type with this
                // card's. They stay changed after the sales list closes.
                g.setCurrentPeriod(PeriodUnkid);
                g.setDimension(DimensionUnkid);
                g.setPeriodType(PeriodType);
                g.setCurrentPeriodType(PeriodType);
                Intent frm = new Intent(getApplicationContext(), frmSalesCurrentListAdmin.class);
                frm.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
                frm.putExtra("DimensionUnkid", String.valueOf(DimensionUnkid));
                frm.putExtra("UserUnkid", String.valueOf(item.getUnkid()));
                startActivityForResult(frm, 1);
            }

            @Override
            public void LedgerOnClick(ActiveUserItem item) {
                Intent frm = new Intent(getApplicationContext(), frmCustomerLedgerForAdmin.class);
                frm.putExtra("UserUnkid", String.valueOf(item.getUnkid()));
                frm.putExtra("UserName", item.getUsername());
                startActivityForResult(frm, 1);
            }
        });
    }

    /**
     * 2D sales for the user: 1 = 2D (period type 1), 2 = 2D-B (period type 2), 3 = the 2D new
     * channel (period types 3..8). The card's period when it is of that channel, else the open
     * period of the channel (morning first, then evening; the first open new-channel period).
     */
    private void Show2DSales(ActiveUserItem item, int channel) {
        // Defaults: 2D morning (dimension 1, type 1), not the new channel, and period 0 until a
        // case below picks one.
        int Dimension = 1, Type = 1, NewChannel = 0, Period = 0;
        // Both dimensions 1 and 2 hold 2D periods, so either counts as a 2D card.
        boolean cardIs2D = DimensionUnkid == 1 || DimensionUnkid == 2;
        if (channel == 1) {
            if (cardIs2D && PeriodType == 1) {
                Dimension = DimensionUnkid;
                Period = PeriodUnkid;
            } else if (g.getPeriodD2A() > 0) {
                Period = g.getPeriodD2A();
            } else {
                Dimension = 2;
                Period = g.getPeriodD2B();
            }
        } else if (channel == 2) {
            Type = 2;
            if (cardIs2D && PeriodType == 2) {
                Dimension = DimensionUnkid;
                Period = PeriodUnkid;
            } else if (g.getPeriodD2AB() > 0) {
                Period = g.getPeriodD2AB();
            } else {
                Dimension = 2;
                Period = g.getPeriodD2BB();
            }
        } else {
            NewChannel = 1;
            Type = 3;
            // The card is itself a new-channel period when it is dimension 1 with type 3 or more.
            // Its type and period are then passed through unchanged.
            if (DimensionUnkid == 1 && PeriodType >= 3) {
                Type = PeriodType;
                Period = PeriodUnkid;
            } else {
                // Takes the first positive period in this order. Index i maps to type i + 3; for
                // example, if only getPeriodD213() is positive, then i = 2 and the type is 5. If
                // none is positive, type 3 with period 0 is sent.
                int[] periods = {g.getPeriodD211(), g.getPeriodD212(), g.getPeriodD213(),
                        g.getPeriodD214(), g.getPeriodD215(), g.getPeriodD216()};
                for (int i = 0; i < periods.length; i++) {
                    if (periods[i] > 0) {
                        Type = i + 3;
                        Period = periods[i];
                        break;
                    }
                }
            }
        }
        // Every value goes out as text. Request code 2 brings the list back up to date on return.
        Intent intent = new Intent(this, frmSales2dv2Agent.class);
        intent.putExtra("UserUnkid", String.valueOf(item.getUnkid()));
        intent.putExtra("UserName", item.getUsername());
        intent.putExtra("UserType", item.getUsertype());
        intent.putExtra("PeriodUnkid", String.valueOf(Period));
        intent.putExtra("PeriodType", String.valueOf(Type));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        intent.putExtra("NewChannel", String.valueOf(NewChannel));
        startActivityForResult(intent, 2);
    }

    /** 3D sales for the user: dimension 3 (3D), 4 (3D-2) or 6 (the 3D new channel). */
    private void Show3DSales(ActiveUserItem item, int Dimension, int Period) {
        // The card's own period wins when the card is the requested dimension. For example, a card
        // of dimension 4 opened with D32SalesOnClick uses PeriodUnkid instead of getPeriodD32().
        if (DimensionUnkid == Dimension) {
            Period = PeriodUnkid;
        }
        Intent intent = new Intent(this, frmSales3dv2Admin.class);
        intent.putExtra("UserUnkid", String.valueOf(item.getUnkid()));
        // This screen reads its extras as "Period" and "Dimension", not the 2D screen's
        // "PeriodUnkid" and "DimensionUnkid".
        intent.putExtra("Period", String.valueOf(Period));
        intent.putExtra("Dimension", String.valueOf(Dimension));
        intent.putExtra("UserType", item.getUsertype());
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sales, edits and ledgers change the users' totals: read the list again, and let the
        // menu refresh its cards.
        if (requestCode == 1 || requestCode == 2) {
            // Marks the result OK whenever a child started here returns, whatever result the child
            // set.
            setResult(RESULT_OK);
            RefreshList();
        }
    }

    /** The users (for an agent, its customers) with their sales in the period. */
    private void RefreshList() {
        try {
            // The loader is hidden again on a reply, on a network error, or if building the
            // request throws.
            displayLoader();
            String url = getString(R.string.base_url) + "/admin/getActiveUserListForAn";
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<>();
            // Sends the signed-in user's id with the card's period, dimension and type.
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("period", String.valueOf(PeriodUnkid));
            params.put("dimension", String.valueOf(DimensionUnkid));
            params.put("periodtype", String.valueOf(PeriodType));

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, new JSONObject(params), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A Result other than "Success" leaves the current list as it is and shows
                        // no message. Only the loader is hidden.
                        if (response.getString("Result").equals("Success")) {
                            showGrid(response.getJSONArray("Data"));
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideLoader();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    hideLoader();
                }
            });
            // The initial timeout is set to 0 ms, with Volley's default retry count and backoff
            // multiplier.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjReq);
        } catch (Exception ign) {
            hideLoader();
        }
    }
}
