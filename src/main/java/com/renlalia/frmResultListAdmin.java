/*
 * Shows closed-period results grouped per customer. Each filter value is held in a plain field and
 * picked through frmBrowser, whose reply in onActivityResult updates the field and reloads the
 * list. InitForm fills the customer choices, while RefreshList posts the filters and passes the
 * Data array to showGrid. getDataToDisplay turns those rows into one total row per customer,
 * optionally followed by its periods, keeps every period in AllDetails and sets the grand totals.
 * Row taps open the detail screen with the same filters, and the SMS actions hand text built from
 * AllDetails or the total rows to frmChooseApp.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.resultlistadmin.ResultListAdminAdaptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The results of closed periods per customer (admin and owner menus: cardResultList). Filters:
 * date range, customer, dimension, 2D period type, and whether each customer's periods are listed
 * under its total. A customer's total row opens frmResultDetailListAdmin; SMS hands the result
 * text to frmChooseApp.
 */
public class frmResultListAdmin extends AppCompatActivity {

    Globals g = Globals.getInstance();

    TextView txtTitle, txtPeriodType, txtTotal, txtTotalSales;
    EditText txtFromDate, txtToDate, cboCustomer, cboDimension, cboPeriodType, cboPrintGroup;
    LinearLayout layoutPeriodType;
    Button btnBack, btnRefresh, btnSMS;
    RecyclerView rvList;
    private ProgressDialog pDialog;
    private ResultListAdminAdaptor mAdapter;
    /**
     * The rows currently shown: total rows and, depending on PrintGroup, period rows. ShareAll
     * reads only the total rows from it.
     */
    List<ResultListItem> ResultListData = new ArrayList<>();

    /**
     * Customer choices for frmBrowser; the array stays empty until InitForm gets a Success reply.
     */
    JSONArray CustomerJSONArray = new JSONArray();
    /**
     * "0" stands for all customers, matching the ALL text set in onCreate and onActivityResult,
     * and is sent as the user parameter.
     */
    String CustomerUnkid = "0";
    /**
     * Dimension "1" or "2" enables the period type filter. Any other value makes ShowDimension
     * force PeriodType to "0", which PeriodTypeDesc shows as ALL.
     */
    String Dimension = "1";
    String PeriodType = "0";
    // "0": one total row per customer; "1": each customer's periods listed under its total
    String PrintGroup = "0";

    /**
     * Dates are shown as dd/MM/yyyy and converted by SendDate to yyyy-MM-dd for the server.
     * SendFormat also parses each row's transdate.
     */
    static final SimpleDateFormat ShowFormat = new SimpleDateFormat("dd/MM/yyyy");
    static final SimpleDateFormat SendFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_result_list_admin);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtPeriodType = (TextView) findViewById(R.id.txtPeriodType);
        txtTotal = (TextView) findViewById(R.id.txtTotal);
        txtTotalSales = (TextView) findViewById(R.id.txtTotalSales);
        txtFromDate = (EditText) findViewById(R.id.txtFromDate);
        txtToDate = (EditText) findViewById(R.id.txtToDate);
        cboCustomer = (EditText) findViewById(R.id.cboCustomer);
        cboDimension = (EditText) findViewById(R.id.cboDimension);
        cboPeriodType = (EditText) findViewById(R.id.cboPeriodType);
        cboPrintGroup = (EditText) findViewById(R.id.cboPrintGroup);
        layoutPeriodType = (LinearLayout) findViewById(R.id.layoutPeriodType);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        btnSMS = (Button) findViewById(R.id.btnSMS);
        rvList = (RecyclerView) findViewById(R.id.rvList);

        // TYPE_NULL keeps the soft keyboard away, so these boxes act only as tap targets for the
        // pickers and browsers.
        for (EditText e : new EditText[]{txtFromDate, txtToDate, cboCustomer, cboDimension, cboPeriodType, cboPrintGroup}) {
            e.setInputType(InputType.TYPE_NULL);
        }

        if (g.getUserLanguage().equals("Unicode")) {
            txtTitle.setText("ရလာဒ်များ");
        } else {
            txtTitle.setText("ရလာဒ္မ်ား");
        }
        txtPeriodType.setText("Type ");

        Calendar c = Calendar.getInstance();
        String today = ShowFormat.format(new Date());
        txtToDate.setText(today);
        // When getUserCanSeeOnlyOneDayInResultList is 1, both dates start at today.
        if (g.getUserCanSeeOnlyOneDayInResultList() == 1) {
            txtFromDate.setText(today);
        } else {
            // the last seven days
            c.add(Calendar.DAY_OF_MONTH, -7);
            // On the 10th this gives the 3rd, so the range runs from the 3rd to the 10th
            // inclusive.
            txtFromDate.setText(ShowFormat.format(c.getTime()));
        }

        cboCustomer.setText("ALL");
        ShowDimension();
        ShowPrintGroup();
        txtTotal.setText("");
        txtTotalSales.setText("");

        txtFromDate.setOnClickListener(v -> {
            // a user limited to one day's results sees only the day it picks as "to"
            if (g.getUserCanSeeOnlyOneDayInResultList() != 1) {
                ShowDatePicker(txtFromDate);
            }
        });
        txtToDate.setOnClickListener(v -> ShowDatePicker(txtToDate));
        // Request codes 1 to 4 tell onActivityResult which filter was picked. The last argument is
        // "1" only for customer and period type, the two filters whose "0" value means ALL.
        cboCustomer.setOnClickListener(v -> ShowBrowser(1, CustomerJSONArray, "Customer", "1"));
        cboDimension.setOnClickListener(v -> ShowBrowser(2, DimensionList(), "Dimension", "0"));
        cboPeriodType.setOnClickListener(v -> ShowBrowser(3, PeriodTypeList(), "Period type", "1"));
        cboPrintGroup.setOnClickListener(v -> ShowBrowser(4, PrintGroupList(), "Show", "0"));
        btnRefresh.setOnClickListener(v -> RefreshList());
        btnBack.setOnClickListener(v -> finish());
        btnSMS.setOnClickListener(v -> ShareAll());

        // Both calls are asynchronous; the list load does not wait for the customer choices.
        InitForm();
        RefreshList();
    }

    /**
     * Builds a row in the unkid, description and selecttype shape handed to frmBrowser. The fixed
     * lists and the customer list from InitForm both use it.
     */
    private JSONObject BrowserRow(String unkid, String description) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("unkid", unkid);
        o.put("description", description);
        o.put("selecttype", "");
        return o;
    }

    /**
     * Labels a dimension code. "1" and "2" are 2D plus a word in the user's string set, and "4"
     * uses the configured name, or "3D-2" when none is set. Unknown codes become "D" plus the
     * code, so "7" gives "D7".
     */
    private String DimensionDesc(String d) {
        switch (d) {
            case "1":
                return "2D " + (g.getUserLanguage().equals("Unicode") ? "မနက်" : "မနက္");
            case "2":
                return "2D " + (g.getUserLanguage().equals("Unicode") ? "ညနေ" : "ညေန");
            case "3":
                return "3D";
            case "4":
                return g.getDimension4Desc() == null ? "3D-2" : g.getDimension4Desc();
            case "5":
                return "3D-3";
            default:
                return "D" + d;
        }
    }

    /**
     * Uses the selected Dimension, not a row's own. With "2" only codes 1 and 2 have names;
     * otherwise codes 1 to 8 do. Any other code, including "0", gives "ALL".
     */
    private String PeriodTypeDesc(String pt) {
        if (Dimension.equals("2")) {
            return pt.equals("1") ? g.getPeriodType21Desc() : pt.equals("2") ? g.getPeriodType22Desc() : "ALL";
        }
        switch (pt) {
            case "1": return g.getPeriodType11Desc();
            case "2": return g.getPeriodType12Desc();
            case "3": return g.getPeriodType13Desc();
            case "4": return g.getPeriodType14Desc();
            case "5": return g.getPeriodType15Desc();
            case "6": return g.getPeriodType16Desc();
            case "7": return g.getPeriodType17Desc();
            case "8": return g.getPeriodType18Desc();
            default: return "ALL";
        }
    }

    private JSONArray DimensionList() {
        JSONArray a = new JSONArray();
        try {
            for (String d : new String[]{"1", "2", "3", "4", "5"}) {
                a.put(BrowserRow(d, DimensionDesc(d)));
            }
        } catch (JSONException e) {
        }
        return a;
    }

    private JSONArray PeriodTypeList() {
        JSONArray a = new JSONArray();
        try {
            // Two choices for dimension "2" and eight for any other, matching the names
            // PeriodTypeDesc knows.
            int count = Dimension.equals("2") ? 2 : 8;
            for (int i = 1; i <= count; i++) {
                a.put(BrowserRow(String.valueOf(i), PeriodTypeDesc(String.valueOf(i))));
            }
        } catch (JSONException e) {
        }
        return a;
    }

    private JSONArray PrintGroupList() {
        JSONArray a = new JSONArray();
        try {
            a.put(BrowserRow("0", "Customer total"));
            a.put(BrowserRow("1", "Customer detail"));
        } catch (JSONException e) {
        }
        return a;
    }

    /**
     * Call this after changing Dimension. For non-2D dimensions it resets PeriodType and hides the
     * period type row, then it refreshes both labels.
     */
    private void ShowDimension() {
        cboDimension.setText(DimensionDesc(Dimension));
        if (Dimension.equals("1") || Dimension.equals("2")) {
            layoutPeriodType.setVisibility(View.VISIBLE);
        } else {
            PeriodType = "0";
            layoutPeriodType.setVisibility(View.GONE);
        }
        cboPeriodType.setText(PeriodTypeDesc(PeriodType));
    }

    private void ShowPrintGroup() {
        cboPrintGroup.setText(PrintGroup.equals("1") ? "Customer detail" : "Customer total");
    }

    /**
     * The picked row comes back in onActivityResult under the same request code.
     */
    private void ShowBrowser(int requestCode, JSONArray data, String title, String includeAll) {
        Intent intent = new Intent(this, frmBrowser.class);
        intent.putExtra("Data", data.toString());
        intent.putExtra("Title", title);
        intent.putExtra("IncludeALL", includeAll);
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, requestCode);
    }

    private void ShowDatePicker(final EditText target) {
        Calendar c = Calendar.getInstance();
        try {
            // Opens the dialog on the date already in the box; if that text does not parse, the
            // dialog starts at today.
            c.setTime(ShowFormat.parse(target.getText().toString()));
        } catch (Exception e) {
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                target.setText(ShowFormat.format(picked.getTime()));
                // For these users the from-date is copied from the to-date after each pick, and
                // from-date taps are ignored, so both boxes keep naming the same day.
                if (g.getUserCanSeeOnlyOneDayInResultList() == 1) {
                    txtFromDate.setText(txtToDate.getText().toString());
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, missing data and replies without Unkid are ignored. Request code 5
        // from frmChooseApp also reaches the final branch and returns without a reload.
        if (resultCode != RESULT_OK || data == null || data.getStringExtra("Unkid") == null) {
            return;
        }
        String unkid = data.getStringExtra("Unkid");
        String description = data.getStringExtra("Description");
        if (requestCode == 1) {
            CustomerUnkid = unkid;
            cboCustomer.setText(unkid.equals("0") ? "ALL" : description);
        } else if (requestCode == 2) {
            // A new dimension resets PeriodType before ShowDimension, so switching to 2D starts
            // from ALL instead of keeping a type code from the other list.
            Dimension = unkid;
            PeriodType = "0";
            ShowDimension();
        } else if (requestCode == 3) {
            PeriodType = unkid;
            cboPeriodType.setText(PeriodTypeDesc(PeriodType));
        } else if (requestCode == 4) {
            PrintGroup = unkid;
            ShowPrintGroup();
        } else {
            return;
        }
        RefreshList();
    }

    /**
     * Converts a shown dd/MM/yyyy date to yyyy-MM-dd, falling back to today when the box cannot be
     * parsed.
     */
    private String SendDate(EditText e) {
        try {
            return SendFormat.format(ShowFormat.parse(e.getText().toString()));
        } catch (Exception ex) {
            return SendFormat.format(new Date());
        }
    }

    /**
     * Passes the current dimension, both dates already in server format and the period type, plus
     * the tapped row's user name and id.
     */
    private void ShowDetailForm(ResultListItem item) {
        Intent intent = new Intent(this, frmResultDetailListAdmin.class);
        intent.putExtra("DimensionUnkid", Dimension);
        intent.putExtra("FromDate", SendDate(txtFromDate));
        intent.putExtra("ToDate", SendDate(txtToDate));
        intent.putExtra("PeriodType", PeriodType);
        intent.putExtra("UserName", item.getUsername());
        intent.putExtra("UserUnkid", String.valueOf(item.getUserunkid()));
        startActivity(intent);
    }

    /**
     * Builds one customer's message: the date range, the dimension, the name, one line per period
     * from AllDetails with the same userunkid, then its total. AllDetails holds every period
     * whatever PrintGroup is, so the message lists periods even when only totals are on screen.
     */
    private String ResultText(ResultListItem summary) {
        String nl = System.getProperty("line.separator");
        String text = txtFromDate.getText().toString() + " - " + txtToDate.getText().toString() + nl;
        text = text + DimensionDesc(Dimension) + nl;
        text = text + summary.getUsername() + nl;
        for (ResultListItem d : AllDetails) {
            if (d.getUserunkid() == summary.getUserunkid()) {
                text = text + d.getTransDate() + " (" + d.getLuckyNo() + ") : " + d.getBalance() + nl;
            }
        }
        text = text + "Total : " + summary.getTotalBalance();
        return text;
    }

    /**
     * Request code 5 matches none of the filter codes, so its result never triggers a reload.
     */
    private void ShowChooseAppForm(String data, String phoneNo) {
        Intent frm = new Intent(this, frmChooseApp.class);
        frm.putExtra("Data", data);
        frm.putExtra("Title", "App ရွေးရန်");
        frm.putExtra("IncludeALL", "0");
        frm.putExtra("PhoneNo", phoneNo);
        frm.putExtra("ShowToolbar", "1");
        startActivityForResult(frm, 5);
    }

    /**
     * Lists only the total rows (viewtype 1), then appends the grand total exactly as txtTotal
     * shows it. An empty phone number is passed.
     */
    private void ShareAll() {
        String nl = System.getProperty("line.separator");
        String text = txtFromDate.getText().toString() + " - " + txtToDate.getText().toString() + nl;
        text = text + DimensionDesc(Dimension) + nl;
        for (ResultListItem s : ResultListData) {
            if (s.getViewtype() == 1) {
                text = text + s.getUsername() + " : " + s.getTotalBalance() + nl;
            }
        }
        text = text + txtTotal.getText().toString();
        ShowChooseAppForm(text, "");
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from leaking if the activity closes while a load
        // is still running.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Creates a new non-cancelable dialog on each load; RefreshList's callbacks dismiss it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /** One total row (viewtype 1) per customer, and with PrintGroup "1" its periods (viewtype 0) under it. */
    private List<ResultListItem> getDataToDisplay(JSONArray response) {
        List<ResultListItem> data = new ArrayList<>();
        // LinkedHashMaps keep customers in the order their first row arrives. Rows for A, B, A
        // give A's total, then B's, with both A periods under A when PrintGroup is "1".
        Map<Integer, List<ResultListItem>> details = new LinkedHashMap<>();
        Map<Integer, ResultListItem> totals = new LinkedHashMap<>();
        Map<Integer, Double> balances = new HashMap<>();
        double totalBalance = 0, totalSales = 0;

        for (int i = 0; i < response.length(); i++) {
            // Every field is read and parsed before anything is stored, so a row that throws is
            // shown as a toast and left out of every list and every sum.
            try {
                JSONObject object = response.getJSONObject(i);
                double sales = Double.parseDouble(object.getString("totalsales"));
                double commission = Double.parseDouble(object.getString("commission"));
                double balance = Double.parseDouble(object.getString("balance"));
                // For user type 2 with Globals.FormType 1, each balance's sign is flipped before
                // it reaches the row, the customer total and the grand total.
                if (g.getUserType() == 2 && Globals.FormType == 1) {
                    balance = balance * -1;
                }
                int userunkid = Integer.parseInt(object.getString("userunkid"));
                Date d = SendFormat.parse(object.getString("transdate"));

                ResultListItem item = new ResultListItem();
                item.setViewtype(0);
                item.setTransDate(new SimpleDateFormat("dd/MM").format(d));
                String dim = object.getString("dimensionunkid");
                // 2D rows show the period type name joined to the dd/MM day; 3D rows get an empty
                // period, and other dimensions get their dimension label.
                if (dim.equals("1") || dim.equals("2")) {
                    item.setPeriod(PeriodTypeDesc(object.getString("periodtype")) + "-" + item.getTransDate());
                } else {
                    item.setPeriod(dim.equals("3") ? "" : DimensionDesc(dim));
                }
                item.setLuckyNo(object.getString("luckyno"));
                item.setTotalSalesAmount(Globals.formatter.format(sales));
                // Net sales is sales minus commission, so 10000 and 1500 give 8500.
                item.setNetSalesAmount(Globals.formatter.format(sales - commission));
                item.setDAmount(Globals.formatter.format(Double.parseDouble(object.getString("d"))));
                item.setTAmount(Globals.formatter.format(Double.parseDouble(object.getString("tut"))));
                item.setCommission(Globals.formatter.format(commission));
                item.setBalance(Globals.formatter.format(balance));
                item.setCashBalance(Globals.formatter.format(0.0));
                item.setUsername(object.getString("username"));
                item.setUserunkid(userunkid);
                item.setPeriodunkid(object.getString("periodunkid"));
                item.setDimensionunkid(object.getString("dimensionunkid"));
                item.setPeriodType(object.getString("periodtype"));

                // A customer's first row creates its total row, its detail list and a running
                // balance of 0. The total row keeps that first row's dimension, period type and
                // phone number, or an empty phone when the field is absent.
                if (!totals.containsKey(userunkid)) {
                    ResultListItem total = new ResultListItem();
                    total.setViewtype(1);
                    total.setUsername(object.getString("username"));
                    total.setUserunkid(userunkid);
                    total.setDimensionunkid(object.getString("dimensionunkid"));
                    total.setPeriodType(object.getString("periodtype"));
                    total.setPhoneNo(object.optString("phoneno", ""));
                    totals.put(userunkid, total);
                    details.put(userunkid, new ArrayList<ResultListItem>());
                    balances.put(userunkid, 0.0);
                }
                details.get(userunkid).add(item);
                // Balances of 300 and -800 for one customer give a customer total of -500.
                balances.put(userunkid, balances.get(userunkid) + balance);
                totalBalance = totalBalance + balance;
                totalSales = totalSales + sales;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Total rows are formatted only after all rows are read; period rows follow each total
        // only when PrintGroup is "1".
        for (Map.Entry<Integer, ResultListItem> e : totals.entrySet()) {
            ResultListItem total = e.getValue();
            total.setTotalBalance(Globals.formatter.format(balances.get(e.getKey())));
            data.add(total);
            if (PrintGroup.equals("1")) {
                data.addAll(details.get(e.getKey()));
            }
        }
        // Rebuilt on every load from all parsed rows, independent of PrintGroup, for ResultText.
        AllDetails = new ArrayList<>();
        for (List<ResultListItem> l : details.values()) {
            AllDetails.addAll(l);
        }

        // A negative grand total shows in red, and zero or more in blue.
        txtTotal.setTextColor(totalBalance < 0 ? Color.parseColor("#FF0000") : Color.parseColor("#0000FF"));
        txtTotal.setText("Total : " + Globals.formatter.format(totalBalance));
        txtTotalSales.setText("Sales : " + Globals.formatter.format(totalSales));
        return data;
    }

    List<ResultListItem> AllDetails = new ArrayList<>();

    /**
     * Replaces the list, adapter and click handling on every successful load. A row tap opens the
     * detail screen, and a row's SMS button sends that customer's text with its phone number.
     */
    private void showGrid(JSONArray jsonArray) {
        ResultListData = getDataToDisplay(jsonArray);
        mAdapter = new ResultListAdminAdaptor(ResultListData);
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ResultListAdminAdaptor.ItemListener() {
            @Override
            public void onItemClick(ResultListItem item) {
                ShowDetailForm(item);
            }

            @Override
            public void btnSMSOnClick(ResultListItem item) {
                ShowChooseAppForm(ResultText(item), item.getPhoneNo());
            }
        });
    }

    /**
     * User type 2 uses the agent endpoint and others the result-list one. On Success the UserData
     * rows become browser rows keyed by unkid, with the user name as description. Any other Result
     * keeps the previous list, which starts empty.
     */
    private void InitForm() {
        String url = getString(R.string.base_url);
        if (g.getUserType() == 2) {
            url = url + "/admin/InitFormForAgentForAndroid";
        } else {
            url = url + "/admin/InitResultListFormForAndroid";
        }
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("agent", String.valueOf(g.getUserunkid()));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                JSONArray users = response.getJSONArray("UserData");
                                CustomerJSONArray = new JSONArray();
                                for (int i = 0; i < users.length(); i++) {
                                    JSONObject u = users.getJSONObject(i);
                                    CustomerJSONArray.put(BrowserRow(u.getString("unkid"), u.getString("username")));
                                }
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(request);
    }

    private void RefreshList() {
        try {
            displayLoader();
            String url = getString(R.string.base_url);
            // Only user type 2 with Globals.FormType 0 uses the agent endpoint. FormType 1 goes to
            // the general endpoint and gets its balances negated in getDataToDisplay.
            if (g.getUserType() == 2 && Globals.FormType == 0) {
                url = url + "/lucky/getResultListForAgentForAn";
            } else {
                url = url + "/lucky/getResultListForAn";
            }
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<>();
            params.put("user", CustomerUnkid);
            params.put("agent", String.valueOf(g.getUserunkid()));
            params.put("type", Dimension);
            params.put("fromdate", SendDate(txtFromDate));
            params.put("todate", SendDate(txtToDate));
            // period is always sent as "0"; the period type filter travels separately as
            // periodtype.
            params.put("period", "0");
            params.put("periodtype", PeriodType);
            params.put("printgroup", PrintGroup);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    showGrid(response.getJSONArray("Data"));
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Runs after Success, after other replies and after parse errors. A
                            // reply other than Success leaves the previous list in place with no
                            // message.
                            pDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                            pDialog.dismiss();
                        }
                    });
            request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } catch (Exception ex) {
            // If building the request throws, the loader opened above is closed and nothing is
            // sent.
            if (pDialog != null) pDialog.dismiss();
        }
    }
}
