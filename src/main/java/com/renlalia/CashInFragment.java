/*
 * onCreateView sets up the pick-only fields and calls InitForm, whose response fills the pay-type
 * and customer lists and draws the first grid. After that, each accepted browser pick, the Refresh
 * button and every return from the status form call RefreshList, which posts the current filters
 * and hands the rows to showGrid. Filter state lives in Status, PayType and CustomerUnkid plus the
 * date and account texts, and is read only when a request is built. The three protected hooks
 * supply the layout, transtype and title, so a subclass changes the list by overriding them.
 */
package com.renlalia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.renlalia.topuplist.TopupListForAdminAdaptor;
import com.renlalia.topuplist.TopupListItem;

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
 * frmRPMain's Cash In tab: the customers' top-up requests (transtype 60) by date range, status,
 * pay type, customer and account no, from /usercredit/initTopupListForm and getTopUpListForAn,
 * in TopupListForAdminAdaptor's rows; Approve and Cancel open frmTopupChangeStatus. The title
 * opens the full-screen top-up list, frmTopupListForAdmin. CashOutFragment is the same list for
 * cash outs (transtype 65).
 */
public class CashInFragment extends Fragment {

    Globals g = Globals.getInstance();

    RecyclerView RecyclerList;
    Button btnRefresh;
    TextView lblTitle, lblTotal, lblToDate;
    EditText txtFromDate, txtToDate, txtAccountNo, cboStatus, cboPayType, cboCustomer;
    /**
     * showGrid replaces this list rather than clearing it, so each adapter holds only the list it
     * was built with.
     */
    List<TopupListItem> ListData = new ArrayList<>();
    TopupListForAdminAdaptor mAdapter;

    /**
     * Both arrays start empty and are rebuilt from InitForm's response; tapping the pay-type or
     * customer field before that response arrives opens the browser on an empty array.
     */
    JSONArray PayCategoryJSONArray = new JSONArray();
    JSONArray CustomerJSONArray = new JSONArray();

    // transstatus filter: 0 ALL, 1 New, 2 Approved, 3 Cancel (row status + 1)
    int Status = 1;
    /**
     * RefreshList sends PayType and CustomerUnkid as they are; "0" goes with the ALL text shown at
     * start and after an ALL pick in onActivityResult.
     */
    String PayType = "0";
    String CustomerUnkid = "0";

    /**
     * ShowFormat is what the user sees in the date fields and SendFormat is what the server gets;
     * SendDate converts one to the other, so day/month/year text becomes year-month-day.
     */
    static final SimpleDateFormat ShowFormat = new SimpleDateFormat("dd/MM/yyyy");
    static final SimpleDateFormat SendFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * These are hooks a subclass overrides, as CashOutFragment does with its own layout, "65" and
     * its title; the rest of the class reads them instead of constants, so both endpoints get the
     * right transtype.
     */
    protected int getLayout() {
        return R.layout.fragment_cash_in;
    }

    protected String getTransType() {
        return "60";
    }

    protected String getTitle() {
        return "Top-up List";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);

        RecyclerList = view.findViewById(R.id.RecyclerList);
        btnRefresh = view.findViewById(R.id.btnRefresh);
        lblTitle = view.findViewById(R.id.lblTitle);
        lblTotal = view.findViewById(R.id.lblTotal);
        lblToDate = view.findViewById(R.id.lblToDate);
        txtFromDate = view.findViewById(R.id.txtFromDate);
        txtToDate = view.findViewById(R.id.txtToDate);
        txtAccountNo = view.findViewById(R.id.txtAccountNo);
        cboStatus = view.findViewById(R.id.cboStatus);
        cboPayType = view.findViewById(R.id.cboPayType);
        cboCustomer = view.findViewById(R.id.cboCustomer);

        // TYPE_NULL keeps the soft keyboard away, so these five fields act as buttons that open a
        // picker; txtAccountNo is left out and stays typeable.
        for (EditText e : new EditText[]{txtFromDate, txtToDate, cboStatus, cboPayType, cboCustomer}) {
            e.setInputType(InputType.TYPE_NULL);
        }

        lblTitle.setText(getTitle());
        // Both dates start at today, and the status text, the ALL labels and the zero total match
        // the field defaults, so the screen agrees with the filter state before any request
        // returns.
        String today = ShowFormat.format(new Date());
        txtFromDate.setText(today);
        txtToDate.setText(today);
        Status = 1;
        cboStatus.setText("New");
        cboPayType.setText("ALL");
        cboCustomer.setText("ALL");
        lblTotal.setText("0");

        txtFromDate.setOnClickListener(v -> ShowDatePicker(txtFromDate));
        txtToDate.setOnClickListener(v -> ShowDatePicker(txtToDate));
        // Request codes 1, 2 and 4 tell onActivityResult which filter a browser result belongs to;
        // 3 is kept for the status form.
        cboStatus.setOnClickListener(v -> ShowBrowser(1, StatusList(), "Choose Status", "1"));
        cboPayType.setOnClickListener(v -> ShowBrowser(2, PayCategoryJSONArray,
                "\u1018\u100f\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u101b\u103d\u103e\u1031\u1038\u101b\u1014\u103a", "1"));
        cboCustomer.setOnClickListener(v -> ShowBrowser(4, CustomerJSONArray, "Customer", "1"));
        btnRefresh.setOnClickListener(v -> RefreshList());
        // Only the top-up list (transtype 60) gets the underlined title link; any other transtype
        // leaves the title plain.
        if (getTransType().equals("60")) {
            lblTitle.setPaintFlags(lblTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            lblTitle.setOnClickListener(v -> startActivity(new Intent(getActivity(), frmTopupListForAdmin.class)));
        }

        // InitForm runs last so the grid and total views its response touches are already bound.
        InitForm();
        return view;
    }

    /**
     * Built fresh on each tap; the three values are the transstatus codes RefreshList sends.
     */
    private JSONArray StatusList() {
        JSONArray a = new JSONArray();
        try {
            a.put(frmBrowser.Row("1", "New"));
            a.put(frmBrowser.Row("2", "Approved"));
            a.put(frmBrowser.Row("3", "Cancel"));
        } catch (JSONException e) {
        }
        return a;
    }

    /**
     * includeAll is passed straight on to frmBrowser; every caller here passes "1".
     */
    private void ShowBrowser(int requestCode, JSONArray data, String title, String includeAll) {
        startActivityForResult(frmBrowser.For(getActivity(), data.toString(), title, includeAll), requestCode);
    }

    /**
     * The picker opens on the field's current date, or on today when the text doesn't parse; a
     * picked date only updates the text and nothing reloads until Refresh or a browser pick.
     */
    private void ShowDatePicker(final EditText target) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(ShowFormat.parse(target.getText().toString()));
        } catch (Exception e) {
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePickerDialog's month and Calendar's month are both zero-based, so the month
                // passes through without adjustment.
                picked.set(year, month, day);
                target.setText(ShowFormat.format(picked.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the status form reloads the list, whatever its result code and with or
        // without data.
        if (requestCode == 3) {
            // back from frmTopupChangeStatus
            RefreshList();
            return;
        }
        // Browser results need RESULT_OK and an Unkid extra; a cancelled pick leaves both the
        // filter and the list as they were.
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("Unkid") == null) {
            return;
        }
        String unkid = data.getStringExtra("Unkid");
        // An Unkid of "0" always shows as ALL, whatever description came back with it.
        String description = unkid.equals("0") ? "ALL" : data.getStringExtra("Description");
        if (requestCode == 1) {
            // Picking Approved returns Unkid "2", so Status becomes 2 and the next request sends
            // transstatus "2".
            Status = Integer.parseInt(unkid);
            cboStatus.setText(description);
        } else if (requestCode == 2) {
            PayType = unkid;
            cboPayType.setText(description);
        } else if (requestCode == 4) {
            CustomerUnkid = unkid;
            cboCustomer.setText(description);
        }
        // Only browser picks reach this line, so each accepted filter change triggers a reload at
        // once.
        RefreshList();
    }

    /**
     * Copies the row's fields into extras for frmTopupChangeStatus; status is "1" from Approve and
     * "2" from Cancel, the same codes getDataToDisplay reads as APPROVED and CANCEL. Request code
     * 3 makes onActivityResult refresh on return.
     */
    private void ShowChangeStatusForm(TopupListItem t, String status) {
        Intent intent = new Intent(getActivity(), frmTopupChangeStatus.class);
        intent.putExtra("PassData", "0");
        intent.putExtra("UserUnkid", t.getUserUnkid());
        intent.putExtra("Amount", t.getAmount());
        intent.putExtra("PayCategory", t.getPayType());
        intent.putExtra("PayAccNo", t.getAccNo());
        intent.putExtra("PayDesc", t.getPayType());
        intent.putExtra("TransID", t.getTransID());
        intent.putExtra("RowID", t.getRowID());
        intent.putExtra("NoOfDigit", t.getNoOfDigit());
        intent.putExtra("Remark", t.getRemark());
        intent.putExtra("Status", status);
        startActivityForResult(intent, 3);
    }

    /**
     * Text that doesn't parse falls back to today's date instead of failing the request.
     */
    private String SendDate(EditText e) {
        try {
            return SendFormat.format(ShowFormat.parse(e.getText().toString()));
        } catch (Exception ex) {
            return SendFormat.format(new Date());
        }
    }

    /**
     * Builds one TopupListItem per row and, as a side effect, writes the summed amounts to
     * lblTotal. A row that fails to parse (missing key, bad time or amount) is skipped with a
     * toast and left out of the total; SrNo comes from the row's position, so a skipped row leaves
     * a gap in the numbering.
     */
    private List<TopupListItem> getDataToDisplay(JSONArray rows) {
        List<TopupListItem> data = new ArrayList<>();
        double total = 0;
        for (int u = 0; u < rows.length(); u++) {
            try {
                JSONObject o = rows.getJSONObject(u);
                // transtime arrives as yyyy-MM-dd HH:mm:ss and is shown as dd/MM/yyyy h:mm a, so a
                // time of 14:05:00 shows as 2:05 with the PM marker.
                Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.getString("transtime"));
                double amount = Double.parseDouble(o.getString("amount"));
                TopupListItem t = new TopupListItem();
                t.setViewtype(0);
                t.setSrNo(String.valueOf(u + 1));
                t.setTransDate(new SimpleDateFormat("dd/MM/yyyy h:mm a").format(time));
                // userunkid, username, transtype and remark may be absent; the other keys are read
                // with getString, which throws into the catch when one is missing.
                t.setUserUnkid(o.optString("userunkid", ""));
                t.setUserName(o.optString("username", ""));
                t.setPayType(o.getString("paytype"));
                t.setAccNo(o.getString("accno"));
                t.setTransID(o.getString("transid"));
                t.setRowID(o.getString("rowid"));
                t.setNoOfDigit(o.getString("noofdigit"));
                // A missing transtype falls back to this fragment's own, 60 or 65.
                t.setTransType(o.optString("transtype", getTransType()));
                t.setRemark(o.optString("remark", ""));
                t.setAmount(Globals.formatter.format(amount));
                t.setStatus(o.getString("status"));
                // Row status 0, 1 and 2 map to NEW, APPROVED and CANCEL; any other value leaves
                // StatusDesc unset.
                if (o.getString("status").equals("0")) {
                    t.setStatusDesc("NEW");
                } else if (o.getString("status").equals("1")) {
                    t.setStatusDesc("APPROVED");
                } else if (o.getString("status").equals("2")) {
                    t.setStatusDesc("CANCEL");
                }
                // The amount is added only after every field has parsed, so the total matches the
                // rows shown; rows of 1000 and 2500 give 3500.
                total = total + amount;
                data.add(t);
            } catch (Exception e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        lblTotal.setText(Globals.formatter.format(total));
        return data;
    }

    private void showGrid(JSONArray rows) {
        // Reset before the new list is built so no index from the previous list carries over.
        Globals.SelectedRowIndex = -1;
        ListData = getDataToDisplay(rows);
        // Each call builds a new adapter to replace the old one, so every response redraws the
        // whole list.
        mAdapter = new TopupListForAdminAdaptor(ListData);
        RecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerList.setItemAnimator(new DefaultItemAnimator());
        RecyclerList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TopupListForAdminAdaptor.ItemListener() {
            @Override
            public void onItemClick(TopupListItem item) {
            }

            @Override
            public void ApproveOnClick(TopupListItem item) {
                ShowChangeStatusForm(item, "1");
            }

            @Override
            public void CancelOnClick(TopupListItem item) {
                ShowChangeStatusForm(item, "2");
            }

            @Override
            public void CopyOnClick(TopupListItem item) {
                // Copies only the account number as plain text and echoes it in a toast.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", item.getAccNo()));
                Toast.makeText(getActivity(), item.getAccNo(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the two browser lists and the first grid in one request. If Result is anything other
     * than Success, nothing changes; a missing key throws and is shown as a toast.
     */
    private void InitForm() {
        String url = getString(R.string.base_url) + "/usercredit/initTopupListForm";
        RequestQueue queue = SingletonRequestQueue.getInstance(getActivity().getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("transtype", getTransType());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response can arrive after the fragment has been detached, when
                        // getActivity() returns null; returning early keeps the callback from
                        // touching views at that point.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            if (response.getString("Result").equals("Success")) {
                                JSONArray categories = response.getJSONArray("PayCategoryData");
                                // Each array is rebuilt from scratch rather than appended to, so a
                                // repeated load doesn't double the lists.
                                PayCategoryJSONArray = new JSONArray();
                                for (int i = 0; i < categories.length(); i++) {
                                    JSONObject o = categories.getJSONObject(i);
                                    PayCategoryJSONArray.put(frmBrowser.Row(o.getString("unkid"), o.getString("description")));
                                }
                                JSONArray users = response.getJSONArray("UserData");
                                CustomerJSONArray = new JSONArray();
                                for (int i = 0; i < users.length(); i++) {
                                    JSONObject o = users.getJSONObject(i);
                                    CustomerJSONArray.put(frmBrowser.Row(o.getString("unkid"), o.getString("username")));
                                }
                                // the requests still waiting (status New), whatever their date
                                showGrid(response.getJSONArray("TopUpData"));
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
        queue.add(request);
    }

    /**
     * Reads every filter at call time: customer, pay type, trimmed account no, transtype, status
     * and both dates in SendFormat.
     */
    void RefreshList() {
        // onActivityResult also calls this method and can run while the fragment is detached;
        // getString and getActivity need the fragment attached.
        if (!isAdded()) {
            return;
        }
        String url = getString(R.string.base_url) + "/usercredit/getTopUpListForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getActivity().getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", CustomerUnkid);
        params.put("paycategory", PayType);
        params.put("accno", txtAccountNo.getText().toString().trim());
        params.put("transtype", getTransType());
        params.put("transstatus", String.valueOf(Status));
        params.put("fromdate", SendDate(txtFromDate));
        params.put("todate", SendDate(txtToDate));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            if (response.getString("Result").equals("Success")) {
                                showGrid(response.getJSONArray("TopUpData"));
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
        // Unlike InitForm, this request sets its own retry policy, with a zero initial timeout and
        // Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
