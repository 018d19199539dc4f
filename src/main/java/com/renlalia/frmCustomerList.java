/*
 * Loads the users under the logged-in account from a server list chosen by user type, and shows
 * them in a RecyclerView whose row buttons open screens for that user. RefreshList posts the
 * account's id. On a Success result, showGrid parses the Data array, builds a new adapter and
 * wires the row callbacks, and SearchAdapter returns that adapter. Screens started with request 1
 * (setup, ledger) cause a reload when they return; screens started with request 2 (sales) do not.
 * Either way this screen sets RESULT_OK for its own caller.
 */
package com.renlalia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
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
import com.renlalia.customerlist.CustomerListAdaptor;
import com.renlalia.customerlist.CustomerListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users of the logged-in agent (its customers), admin or owner (cardCustomerList of the admin
 * and owner menus; also opened after a new user is saved). The add button starts the setup
 * steps for a new user (Unkid "0"); per user: edit (frmCustomerSetupForAgent for an agent,
 * frmCustomerSetup otherwise, as frmCustomerBalanceList does), sales for the user on each open
 * channel (frmSales2dv2Agent for 2D, frmSales3dv2Admin for 3D), the user's ledger, info and a
 * password reset.
 */
public class frmCustomerList extends frmUserList {
    /**
     * Rows of the last successful load, replaced rather than added to on each reload.
     */
    List<CustomerListItem> ListData = new ArrayList<>();
    RecyclerView rvList;
    FloatingActionButton cmdAdd;
    private CustomerListAdaptor mAdapter;
    String ulang = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_list);

        // Read once; the toolbar title is chosen from it.
        ulang = g.getUserLanguage();
        ShowToolbar(ulang.equals("Unicode") ? "ထိုးသား စာရင်းများ" : "ထိုးသား စာရင္းမ်ား");

        rvList = findViewById(R.id.RecyclerCustomerList);
        cmdAdd = findViewById(R.id.cmdAdd);

        // Reset so the first load does not scroll. showGrid scrolls to this index only when it
        // lies inside the list.
        Globals.SelectedRowIndex = -1;

        cmdAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unkid "0" with PassData "False" asks the setup screen for a new user.
                ShowCustomerSetup("0", "False");
            }
        });

        // The first load starts here; later loads follow onActivityResult.
        RefreshList();
    }

    @Override
    Filterable SearchAdapter() {
        // Null until showGrid has run once after a successful response.
        return mAdapter;
    }

    /**
     * Turns each Data entry into a row. An entry missing unkid, username or usertypeunkid, or with
     * a non-numeric unkid, is skipped with a toast, and the remaining entries still load.
     */
    private List<CustomerListItem> getDataToDisplay(JSONArray jsonArray) {
        List<CustomerListItem> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject curobj = jsonArray.getJSONObject(i);
                CustomerListItem li = new CustomerListItem();
                li.setUnkid(Integer.parseInt(curobj.getString("unkid")));
                li.setUsername(curobj.getString("username"));
                li.setUsertype(curobj.getString("usertypeunkid"));
                // Channel access flags missing from an entry count as "1".
                li.setD2access(curobj.optString("D2A", "1"));
                li.setD2baccess(curobj.optString("D2B", "1"));
                li.setD21access(curobj.optString("D21", "1"));
                li.setD3access(curobj.optString("D3", "1"));
                li.setD32access(curobj.optString("stateunkid", "1"));
                li.setD3naccess(curobj.optString("D3N", "1"));
                list.add(li);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return list;
    }

    private void showGrid(JSONArray jsonArray) {
        ListData = getDataToDisplay(jsonArray);
        // A new adapter over the new rows on every load, so the row callbacks below are set again
        // for it.
        mAdapter = new CustomerListAdaptor(ListData);
        mAdapter.notifyDataSetChanged();
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setAdapter(mAdapter);

        // Bounds check: after a reload with fewer users, an old index such as 10 on a list of 8
        // rows is not scrolled to.
        if (Globals.SelectedRowIndex != -1 && Globals.SelectedRowIndex < ListData.size()) {
            rvList.scrollToPosition(Globals.SelectedRowIndex);
        }

        mAdapter.setOnItemClickListener(new CustomerListAdaptor.ItemListener() {
            @Override
            public void onItemClick(CustomerListItem item, int position) {
            }

            @Override
            public void EditOnClick(CustomerListItem item, int position) {
                // PassData "Unkid" marks an existing user to edit, unlike the "False" of the add
                // button.
                ShowCustomerSetup(String.valueOf(item.getUnkid()), "Unkid");
            }

            @Override
            public void CustomerInfoOnClick(CustomerListItem item, int position) {
                ShowUserInfo(item.getUnkid());
            }

            @Override
            public void PwdResetOnClick(CustomerListItem item, int position) {
                ShowPasswordReset(item.getUnkid(), item.getUsername());
            }

            @Override
            public void SalesListOnClick(CustomerListItem item, int position) {
                Intent frm = new Intent(getApplicationContext(), frmCustomerLedgerForAdmin.class);
                frm.putExtra("UserUnkid", String.valueOf(item.getUnkid()));
                frm.putExtra("UserName", item.getUsername());
                // Request 1, so the list is read again when the ledger closes.
                startActivityForResult(frm, 1);
            }

            @Override
            public void D2SalesOnClick(CustomerListItem item, int position) {
                // Channels 1 to 3 are the three 2D buttons; Show2DSales works out which period is
                // open for each.
                Show2DSales(item, 1);
            }

            @Override
            public void D2BSalesOnClick(CustomerListItem item, int position) {
                Show2DSales(item, 2);
            }

            @Override
            public void D21SalesOnClick(CustomerListItem item, int position) {
                Show2DSales(item, 3);
            }

            @Override
            public void D3SalesOnClick(CustomerListItem item, int position) {
                // The 3D buttons pass a dimension and the open period straight from Globals.
                Show3DSales(item, 3, g.getPeriodD3());
            }

            @Override
            public void D32SalesOnClick(CustomerListItem item, int position) {
                Show3DSales(item, 4, g.getPeriodD32());
            }

            @Override
            public void D33SalesOnClick(CustomerListItem item, int position) {
                Show3DSales(item, 6, g.getPeriodD3N());
            }
        });
    }

    /** A user's setup steps: Unkid "0" (PassData "False") for a new user, else the user to edit. */
    private void ShowCustomerSetup(String Unkid, String PassData) {
        Intent frm;
        // User type 2 gets the agent's setup screen; every other type gets frmCustomerSetup.
        if (g.getUserType() == 2) {
            frm = new Intent(getApplicationContext(), frmCustomerSetupForAgent.class);
        } else {
            frm = new Intent(getApplicationContext(), frmCustomerSetup.class);
        }
        frm.putExtra("PassData", PassData);
        frm.putExtra("Unkid", Unkid);
        startActivityForResult(frm, 1);
    }

    /**
     * 2D sales for the user on the open period of a channel: 1 = 2D (period type 1), 2 = 2D-B
     * (period type 2), in the morning (dimension 1) or else the evening (dimension 2); 3 = the 2D
     * new channel (dimension 1, period types 3..8, the first open one).
     */
    private void Show2DSales(CustomerListItem item, int channel) {
        // Period stays 0 when no period is open on the chosen channel.
        int Dimension = 1, PeriodType = 1, NewChannel = 0, Period = 0;
        // Example: channel 1 with PeriodD2A 0 and PeriodD2B 15 sends Dimension 2, PeriodType 1 and
        // Period 15. With PeriodD2A 12 it sends Dimension 1 and Period 12.
        if (channel == 1) {
            if (g.getPeriodD2A() > 0) {
                Period = g.getPeriodD2A();
            } else {
                Dimension = 2;
                Period = g.getPeriodD2B();
            }
        } else if (channel == 2) {
            PeriodType = 2;
            if (g.getPeriodD2AB() > 0) {
                Period = g.getPeriodD2AB();
            } else {
                Dimension = 2;
                Period = g.getPeriodD2BB();
            }
        } else {
            NewChannel = 1;
            int[] periods = {g.getPeriodD211(), g.getPeriodD212(), g.getPeriodD213(),
                    g.getPeriodD214(), g.getPeriodD215(), g.getPeriodD216()};
            PeriodType = 3;
            // Takes the first positive period. For instance {0, 0, 42, 0, 0, 0} gives PeriodType 5
            // and Period 42, while all zeros leave PeriodType 3 and Period 0.
            for (int i = 0; i < periods.length; i++) {
                if (periods[i] > 0) {
                    PeriodType = i + 3;
                    Period = periods[i];
                    break;
                }
            }
        }
        Intent intent = new Intent(this, frmSales2dv2Agent.class);
        intent.putExtra("UserUnkid", String.valueOf(item.getUnkid()));
        intent.putExtra("UserName", item.getUsername());
        intent.putExtra("UserType", item.getUsertype());
        intent.putExtra("PeriodUnkid", String.valueOf(Period));
        intent.putExtra("PeriodType", String.valueOf(PeriodType));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        intent.putExtra("NewChannel", String.valueOf(NewChannel));
        // Request 2: when sales close, only RESULT_OK is set and the list is not reloaded.
        startActivityForResult(intent, 2);
    }

    /** 3D sales for the user: dimension 3 (3D), 4 (3D-2) or 6 (the 3D new channel). */
    private void Show3DSales(CustomerListItem item, int Dimension, int Period) {
        Intent intent = new Intent(this, frmSales3dv2Admin.class);
        intent.putExtra("UserUnkid", String.valueOf(item.getUnkid()));
        // The keys here are Period and Dimension, not the PeriodUnkid and DimensionUnkid that
        // Show2DSales sends.
        intent.putExtra("Period", String.valueOf(Period));
        intent.putExtra("Dimension", String.valueOf(Dimension));
        intent.putExtra("UserType", item.getUsertype());
        startActivityForResult(intent, 2);
    }

    private void ShowUserInfo(long unkid) {
        // Delegates to the static form, with this activity as the owner of the dialog and toasts.
        ShowUserInfo(this, unkid);
    }

    /** A user's record (/user/getUserInfoForAn) in a dialog; frmActiveUserList shows it too. */
    static void ShowUserInfo(final Activity activity, long unkid) {
        // Static so another activity can show the same dialog. Every toast and dialog is tied to
        // the activity passed in.
        String url = activity.getString(R.string.base_url) + "/user/getUserInfoForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(activity.getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("unkid", String.valueOf(unkid));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the first row of Data is shown. A result other than Success
                            // shows the server's Message, or "Not found" when it has none.
                            if (response.getString("Result").equals("Success")) {
                                JSONObject u = response.getJSONArray("Data").getJSONObject(0);
                                new AlertDialog.Builder(activity)
                                        .setTitle(u.getString("username"))
                                        .setMessage(UserInfoText(u))
                                        .setPositiveButton("OK", null)
                                        .show();
                            } else {
                                Toast.makeText(activity.getApplicationContext(), response.optString("Message", "Not found"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(activity.getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity.getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(request);
    }

    /**
     * Builds the dialog text from the user record. Absent fields print as empty text through
     * optString.
     */
    static String UserInfoText(JSONObject u) {
        // The platform's line separator ends each line except the last.
        String nl = System.getProperty("line.separator");
        String[] types = {"Customer", "Agent", "Admin", "Cover", "Owner", "Shared Partner", "Ledger Customer"};
        StringBuilder s = new StringBuilder();
        // A missing usertypeunkid counts as 1, the first entry of types.
        int type = Integer.parseInt(u.optString("usertypeunkid", "1"));
        // Type n maps to types[n - 1]: 2 gives "Agent" and 7 gives "Ledger Customer". A number
        // outside 1 to 7, such as 9, is shown as the number itself.
        s.append("Type : ").append(type >= 1 && type <= types.length ? types[type - 1] : String.valueOf(type)).append(nl);
        s.append("Login ID : ").append(u.optString("loginid")).append(nl);
        s.append("Phone : ").append(u.optString("phoneno")).append(nl);
        s.append("Unit : ").append(u.optString("unit")).append("   Min : ").append(u.optString("minunit")).append(nl);
        s.append("Credit Limit : ").append(u.optString("crlimit")).append(nl);
        s.append("2D : ").append(u.optString("D2ACommission")).append("% x").append(u.optString("D2AFactor"))
                .append("  Break ").append(u.optString("D2ABreak")).append(nl);
        s.append("3D : ").append(u.optString("D3Commission")).append("% x").append(u.optString("D3Factor"))
                .append("  Break ").append(u.optString("D3Break"));
        return s.toString();
    }

    /** Asks for a new password for the user and saves it (/user/resetPasswordForAn). */
    private void ShowPasswordReset(final long unkid, String username) {
        // A password field made in code and placed in the dialog as its body.
        final EditText txtNewPassword = new EditText(this);
        txtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        txtNewPassword.setHint("New Password");
        new AlertDialog.Builder(this)
                .setTitle("Password Reset : " + username)
                .setView(txtNewPassword)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so a password of only spaces counts as empty and nothing is
                        // sent.
                        String pwd = txtNewPassword.getText().toString().trim();
                        if (pwd.length() == 0) {
                            Toast.makeText(getApplicationContext(), "Password is empty!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The dialog closes on OK either way. After an empty password, the reset
                        // must be started again from the row.
                        ResetPassword(unkid, pwd);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Posts the new password for the user together with the acting user's name and this device's
     * name. The reply only decides which toast is shown.
     */
    private void ResetPassword(long unkid, String pwd) {
        String url = getString(R.string.base_url) + "/user/resetPasswordForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(unkid));
        params.put("pwd", pwd);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                Toast.makeText(getApplicationContext(), "Password Reset Successfully!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Password Reset Fail!", Toast.LENGTH_SHORT).show();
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
        requestQueue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The setup steps finish with or without a result (a new user's last step opens a new
        // list), so the list is read again whenever a user screen returns.
        if (requestCode == 1) {
            // Passed on so this screen's own caller also sees RESULT_OK when it closes.
            setResult(RESULT_OK);
            RefreshList();
        } else if (requestCode == 2) {
            // Sales screens return without a reload of the users.
            setResult(RESULT_OK);
        }
    }

    /** The users of the logged-in user: an agent's customers, or all users for an admin or owner. */
    private void RefreshList() {
        try {
            // The loader is hidden on every way out below: a reply, a JSON error, a network error
            // or an exception while the request is built.
            displayLoader();

            String url = getString(R.string.base_url);
            // User types 2 and 5 have their own lists; every other type gets the admin list.
            if (g.getUserType() == 2) {
                url = url + "/admin/getCustomerListForAgentForAn";
            } else if (g.getUserType() == 5) {
                url = url + "/admin/getCustomerListForOwnerForAn";
            } else {
                url = url + "/admin/getCustomerListForAdminForAn";
            }

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> obj_data = new HashMap<>();
            // Only the account's own id is sent; the URL chosen above sets which list comes back.
            obj_data.put("userunkid", String.valueOf(g.getUserunkid()));
            JSONObject parameter = new JSONObject(obj_data);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, parameter, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("Result");
                        // A result other than Success leaves the list on screen as it was, with no
                        // message.
                        if (result.equals("Success")) {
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

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(jsonObjReq);
        } catch (Exception ign) {
            // An exception while the request is built hides the loader without a message, and
            // nothing is sent.
            hideLoader();
        }
    }
}
