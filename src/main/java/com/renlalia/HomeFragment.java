/*
 * Lists pay accounts with the amount each took in on one day, narrowed by a category, a status and
 * a date filter, and shows the sum of those amounts. Every path that changes what should be shown
 * ends in RefreshList: picking a filter, picking a date, the Refresh button, coming back from the
 * setup screen, and a successful status switch. A successful reply rebuilds the category choices
 * and then hands the rows to showGrid, which keeps the raw rows in PayTypeData and builds new row
 * objects and a new adapter. FindRow later reads fields from those raw rows that the row objects
 * do not carry. Request codes 1, 2 and 3 tie each startActivityForResult call to its branch in
 * onActivityResult.
 */
package com.renlalia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.paytypelist.PayTypeItem;
import com.renlalia.paytypelist.PayTypeListAdaptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * frmRPMain's Home tab: the pay accounts (pay types) the customers top up to, with what each took
 * in on the chosen day, from /usercredit/getPayTypeListForAn, in PayTypeListAdaptor's rows. New
 * and a row's Edit open frmPayTypeSetup; a row's status button switches the account on or off
 * through /usercredit/SavePayTypeForAn.
 */
public class HomeFragment extends Fragment {

    /**
     * Shared singleton; this screen reads only the user name from it, which it sends with a status
     * change.
     */
    Globals g = Globals.getInstance();

    RecyclerView RecyclerList;
    Button btnNew, btnRefresh;
    TextView lblTitle, lblTotal;
    EditText cboPayType, cboStatus, txtToDate;
    /**
     * Both the list and the adapter are replaced on every showGrid call, not updated in place.
     */
    List<PayTypeItem> ListData = new ArrayList<>();
    PayTypeListAdaptor mAdapter;

    /**
     * Raw rows from the last successful reply; FindRow searches these by unkid.
     */
    JSONArray PayTypeData = new JSONArray();
    /**
     * Category choices as frmBrowser rows, rebuilt on each successful refresh; until the first
     * reply arrives it is empty, so the category picker and a New form opened that early get an
     * empty list.
     */
    JSONArray PayCategoryJSONArray = new JSONArray();
    /**
     * "0" means every category; onActivityResult shows "ALL" when this key comes back from the
     * picker.
     */
    String PayCategory = "0";
    // account status filter: "-1" all, "1" active, "0" inactive
    String Status = "-1";

    /**
     * ShowFormat is the text the user sees in txtToDate, and SendFormat is the text the server
     * gets. RefreshList parses the first and writes the second, so dd/MM/yyyy on screen becomes
     * yyyy-MM-dd in the request.
     */
    static final SimpleDateFormat ShowFormat = new SimpleDateFormat("dd/MM/yyyy");
    static final SimpleDateFormat SendFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        RecyclerList = view.findViewById(R.id.RecyclerList);
        btnNew = view.findViewById(R.id.btnNew);
        btnRefresh = view.findViewById(R.id.btnRefresh);
        lblTitle = view.findViewById(R.id.lblTitle);
        lblTotal = view.findViewById(R.id.lblTotal);
        cboPayType = view.findViewById(R.id.cboPayType);
        cboStatus = view.findViewById(R.id.cboStatus);
        txtToDate = view.findViewById(R.id.txtToDate);

        // With no input type the soft keyboard is not used for these fields, so they act as
        // buttons that open pickers through their click listeners.
        cboPayType.setInputType(InputType.TYPE_NULL);
        cboStatus.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);

        lblTitle.setText("Pay accounts");
        cboPayType.setText("ALL");
        cboStatus.setText("ALL");
        // The date filter starts at today, so the first load shows today's takings.
        txtToDate.setText(ShowFormat.format(new Date()));
        lblTotal.setText("0");

        // Request code 1 routes the pick to PayCategory. The status picker passes "0" as its last
        // argument, and StatusList already carries its own ALL row with key "-1".
        cboPayType.setOnClickListener(v -> ShowBrowser(1, PayCategoryJSONArray,
                "\u1018\u100f\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u101b\u103d\u103e\u1031\u1038\u101b\u1014\u103a", "1"));
        cboStatus.setOnClickListener(v -> ShowBrowser(2, StatusList(), "Choose Status", "0"));
        txtToDate.setOnClickListener(v -> ShowDatePicker());
        btnRefresh.setOnClickListener(v -> RefreshList());
        btnNew.setOnClickListener(v -> ShowSetupForm(null));

        // The first load fills both the grid and the category choices the pickers and setup form
        // depend on.
        RefreshList();
        return view;
    }

    /**
     * The keys are the values the Status field sends to the server. If a put fails, the array is
     * still returned with the rows added so far.
     */
    private JSONArray StatusList() {
        JSONArray a = new JSONArray();
        try {
            a.put(frmBrowser.Row("-1", "ALL"));
            a.put(frmBrowser.Row("1", "Active"));
            a.put(frmBrowser.Row("0", "Inactive"));
        } catch (JSONException e) {
        }
        return a;
    }

    /**
     * The data travels as a JSON string, and the request code comes back in onActivityResult to
     * decide which filter the pick sets.
     */
    private void ShowBrowser(int requestCode, JSONArray data, String title, String includeAll) {
        startActivityForResult(frmBrowser.For(getActivity(), data.toString(), title, includeAll), requestCode);
    }

    /**
     * The dialog opens on the date already shown; if that text does not parse, the Calendar keeps
     * today.
     */
    private void ShowDatePicker() {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(ShowFormat.parse(txtToDate.getText().toString()));
        } catch (Exception e) {
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are zero-based, as Calendar.set expects, so they pass through
                // unchanged; only the date part of picked is formatted.
                picked.set(year, month, day);
                txtToDate.setText(ShowFormat.format(picked.getTime()));
                RefreshList();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 refreshes whatever the result code is, so a save, a delete or a plain Back all
        // reload the list.
        if (requestCode == 3) {
            // back from frmPayTypeSetup (it finishes after a save or delete without a result)
            RefreshList();
            return;
        }
        // A cancelled pick, or one with no Unkid, leaves the filters as they were and sends no
        // request.
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("Unkid") == null) {
            return;
        }
        String unkid = data.getStringExtra("Unkid");
        if (requestCode == 1) {
            PayCategory = unkid;
            // Key "0" shows "ALL" instead of the description that came back.
            cboPayType.setText(unkid.equals("0") ? "ALL" : data.getStringExtra("Description"));
        } else if (requestCode == 2) {
            Status = unkid;
            cboStatus.setText(data.getStringExtra("Description"));
        }
        RefreshList();
    }

    /**
     * Linear search by unkid. Rows that fail to read are skipped, and when nothing matches an
     * empty object comes back, so every optString call made on it falls back to its default
     * (accname "", cashinlimit "0").
     */
    private JSONObject FindRow(String unkid) {
        for (int i = 0; i < PayTypeData.length(); i++) {
            try {
                JSONObject o = PayTypeData.getJSONObject(i);
                if (o.getString("unkid").equals(unkid)) {
                    return o;
                }
            } catch (JSONException e) {
            }
        }
        return new JSONObject();
    }

    /**
     * A null item opens a blank record: Unkid and RowID "0", PassData "0", NoOfDigit "6" and
     * Status "1". Otherwise the item's values are used, plus accname and cashinlimit taken from
     * the raw row. Request code 3 makes the return trigger a reload.
     */
    private void ShowSetupForm(PayTypeItem item) {
        Intent intent = new Intent(getActivity(), frmPayTypeSetup.class);
        // Both new and edit forms get the category choices from the last successful refresh.
        intent.putExtra("PTData", PayCategoryJSONArray.toString());
        if (item == null) {
            intent.putExtra("PassData", "0");
            intent.putExtra("Unkid", "0");
            intent.putExtra("PayCategoryUnkid", "0");
            intent.putExtra("Description", "");
            intent.putExtra("NoOfDigit", "6");
            intent.putExtra("AccountNo", "");
            intent.putExtra("AccountName", "");
            intent.putExtra("CashInLimit", "0");
            intent.putExtra("DailyLimit", "0");
            intent.putExtra("Remark", "");
            intent.putExtra("Status", "1");
            intent.putExtra("RowID", "0");
        } else {
            JSONObject o = FindRow(item.getUnkid());
            intent.putExtra("PassData", "1");
            intent.putExtra("Unkid", item.getUnkid());
            intent.putExtra("PayCategoryUnkid", item.getPayCategoryUnkid());
            intent.putExtra("Description", item.getDescription());
            intent.putExtra("NoOfDigit", item.getNoOfDigit());
            intent.putExtra("AccountNo", item.getAccNo());
            intent.putExtra("AccountName", o.optString("accname", ""));
            intent.putExtra("CashInLimit", o.optString("cashinlimit", "0"));
            intent.putExtra("DailyLimit", item.getDailyLimit());
            intent.putExtra("Remark", item.getRemark());
            intent.putExtra("Status", item.getStatus());
            intent.putExtra("RowID", item.getRowID());
        }
        startActivityForResult(intent, 3);
    }

    /** Switches an account on or off: the same row saved back with the other status. */
    private void ChangeStatus(PayTypeItem item) {
        // The raw row supplies accname, bankacc, bank, cashinlimit and sortid, which the row
        // object does not hold. Every field goes back as it was except status.
        JSONObject o = FindRow(item.getUnkid());
        String url = getString(R.string.base_url) + "/usercredit/SavePayTypeForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getActivity().getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("unkid", item.getUnkid());
        params.put("paycategoryunkid", item.getPayCategoryUnkid());
        params.put("description", item.getDescription());
        params.put("accno", item.getAccNo());
        params.put("accname", o.optString("accname", ""));
        params.put("bankacc", o.optString("bankacc", ""));
        params.put("bank", o.optString("bank", ""));
        params.put("cashinlimit", o.optString("cashinlimit", "0"));
        params.put("dailylimit", item.getDailyLimit());
        params.put("noofdigit", item.getNoOfDigit());
        // "1" becomes "0"; any other status becomes "1".
        params.put("status", item.getStatus().equals("1") ? "0" : "1");
        params.put("remark", item.getRemark());
        params.put("sortid", o.optString("sortid", "0"));
        params.put("pcname", General.getDeviceName());
        params.put("username", g.getUserName());
        params.put("operation", "Update");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the fragment has left its activity, when
                        // getActivity() would be null; such replies are dropped.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            // The screen does not update the row itself; a reload shows the new
                            // status and the new totals.
                            if (response.getString("Result").equals("Success")) {
                                RefreshList();
                            } else {
                                Toast.makeText(getActivity(), " မှားယွင်းနေပါသည်..!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        queue.add(request);
    }

    /**
     * Builds one row object per raw row and adds its amount to the total shown in lblTotal. An
     * exception before the add, such as a missing key or a non-numeric amount, skips that row and
     * leaves it out of the total, with a toast. For example, amounts "1500", "abc" and "250.5"
     * give two rows and a total of 1750.5 before formatting.
     */
    private List<PayTypeItem> getDataToDisplay(JSONArray rows) {
        List<PayTypeItem> data = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < rows.length(); i++) {
            try {
                JSONObject o = rows.getJSONObject(i);
                double amount = Double.parseDouble(o.getString("amount"));
                PayTypeItem p = new PayTypeItem();
                p.setViewtype(0);
                p.setUnkid(o.getString("unkid"));
                // RowID is set to the same unkid, and ShowSetupForm passes it on as RowID.
                p.setRowID(o.getString("unkid"));
                p.setPayCategoryUnkid(o.getString("paycategoryunkid"));
                p.setDescription(o.getString("description"));
                p.setAccNo(o.getString("accno"));
                p.setBankAcc(o.optString("bankacc", ""));
                p.setBank(o.optString("bank", ""));
                p.setDailyLimit(o.getString("dailylimit"));
                p.setNoOfDigit(o.getString("noofdigit"));
                p.setRemark(o.optString("remark", ""));
                p.setStatus(o.getString("status"));
                // Status "1" reads Active; any other value reads Inactive.
                p.setStatusDesc(o.getString("status").equals("1") ? "Active" : "Inactive");
                p.setAmount(Globals.formatter.format(amount));
                p.setImageName(o.getString("description"));
                total = total + amount;
                data.add(p);
            } catch (Exception e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        lblTotal.setText(Globals.formatter.format(total));
        return data;
    }

    private void showGrid(JSONArray rows) {
        // The shared selected-row index is reset, since the new list's positions no longer match
        // the old selection.
        Globals.SelectedRowIndex = -1;
        PayTypeData = rows;
        ListData = getDataToDisplay(rows);
        mAdapter = new PayTypeListAdaptor(ListData);
        RecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        RecyclerList.setAdapter(mAdapter);
        // Taps on the row body do nothing; only Edit and the status button act.
        mAdapter.setOnItemClickListener(new PayTypeListAdaptor.ItemListener() {
            @Override
            public void onItemClick(PayTypeItem item) {
            }

            @Override
            public void EditOnClick(PayTypeItem item) {
                ShowSetupForm(item);
            }

            @Override
            public void ChangeStatusOnClick(PayTypeItem item) {
                ChangeStatus(item);
            }
        });
    }

    /**
     * The isAdded guard matters because this runs from dialog callbacks, activity results and
     * network replies that can come after the fragment is detached.
     */
    void RefreshList() {
        if (!isAdded()) {
            return;
        }
        String transdate;
        // Date text that does not parse falls back to today, so a request is still sent.
        try {
            transdate = SendFormat.format(ShowFormat.parse(txtToDate.getText().toString()));
        } catch (Exception e) {
            transdate = SendFormat.format(new Date());
        }
        String url = getString(R.string.base_url) + "/usercredit/getPayTypeListForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getActivity().getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("paycategory", PayCategory);
        params.put("status", Status);
        params.put("transdate", transdate);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            // A reply without "Success" changes nothing and shows no message.
                            if (response.getString("Result").equals("Success")) {
                                JSONArray categories = response.getJSONArray("PayCategoryData");
                                // The categories are replaced before the rows are read. If "Data"
                                // is then missing, the new categories stay, the grid keeps its old
                                // rows, and a toast shows.
                                PayCategoryJSONArray = new JSONArray();
                                for (int i = 0; i < categories.length(); i++) {
                                    JSONObject o = categories.getJSONObject(i);
                                    PayCategoryJSONArray.put(frmBrowser.Row(o.getString("unkid"), o.getString("description")));
                                }
                                showGrid(response.getJSONArray("Data"));
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "error :" + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // Zero initial timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
