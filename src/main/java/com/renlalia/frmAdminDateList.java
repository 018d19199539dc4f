/*
 * Base screen for the admin's date-range lists. A subclass sets its layout, then calls
 * InitFilters, which finds the boxes and fills them, and InitFormData, which loads the users to
 * choose from. The subclass supplies RefreshList and ShowPeriodType. Each box opens a date picker
 * or frmBrowser. onActivityResult tells the browser replies apart by request code (1 game, 3 user,
 * 4 period type), stores the choice in Dimension, UserUnkid or PeriodType, and reloads through
 * RefreshList, which reads those fields and can turn the boxes' dates into server form with
 * ToServerDate.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the admin's lists of its users between two dates (frmAdminSalesDetailList,
 * frmLogListForAdmin) share: the date boxes, the user (cboCustomer, frmBrowser request 3), the
 * game of the admin lists (cboDimension, request 1, General.GetDimensionComboData) and, for the
 * 2D ones, the period type (cboPeriodType, request 4). A choice reloads the list (RefreshList).
 */
public abstract class frmAdminDateList extends AppCompatActivity {
    Globals g = Globals.getInstance();
    /**
     * Each list has a JSON copy that is handed to frmBrowser. Every change to a list rebuilds its
     * copy, so the browser shows the current selection.
     */
    List<BrowserItem> DimensionData = new ArrayList<>();
    List<BrowserItem> PeriodTypeData = new ArrayList<>();
    JSONArray DimensionJSONArray = new JSONArray();
    JSONArray PeriodTypeJSONArray = new JSONArray();
    JSONArray CustomerJSONArray = new JSONArray();
    /**
     * Never set in this class, so it stays "" unless a subclass assigns it. Only
     * LoadPeriodTypeList reads it, comparing it with "Unicode" to choose between two spellings.
     */
    String MyFont = "";
    /**
     * Dimension and PeriodType are 0 while nothing is chosen. UserUnkid stays 0 until a user is
     * picked.
     */
    int Dimension = 0;
    int PeriodType = 0;
    int UserUnkid = 0;
    EditText txtFromDate, txtToDate, cboCustomer, cboDimension, cboPeriodType;
    /**
     * Today's date, taken once in InitFilters. It is not updated after a pick, so every picker
     * opens on today.
     */
    int year, month, day;

    abstract void RefreshList();

    /** Shows or hides the period type (its box, or the row it stands in). */
    abstract void ShowPeriodType(boolean show);

    /** A date picked reloads the list (frmLogListForAdmin waits for Refresh). */
    boolean RefreshOnDate() {
        return true;
    }

    /** The filter boxes: read-only, all users and games, today's date; then the users are read. */
    void InitFilters() {
        // findViewById only works after the subclass has set its layout, so InitFilters must come
        // after setContentView.
        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        cboCustomer = findViewById(R.id.cboCustomer);
        cboDimension = findViewById(R.id.cboDimension);
        cboPeriodType = findViewById(R.id.cboPeriodType);

        // TYPE_NULL keeps the soft keyboard closed, so these boxes work as buttons that only react
        // to clicks.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        cboCustomer.setInputType(InputType.TYPE_NULL);
        cboDimension.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setInputType(InputType.TYPE_NULL);
        cboCustomer.setText("\u1021\u102c\u1038\u101c\u102f\u1036\u1038");
        // Needs cboDimension already found, since it writes the box's text. The period type stays
        // hidden until game 7, 8 or 9 is chosen.
        LoadDimisionList();
        ShowPeriodType(false);

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Uses the same dd/MM/yyyy pattern that ToServerDate parses later, with the day and month
        // padded to two digits.
        String CurrentDate = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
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
                // Request code 1 marks the reply as a game choice in onActivityResult.
                startActivityForResult(frmBrowser.For(frmAdminDateList.this, DimensionJSONArray.toString(), "Select Type", "0"), 1);
            }
        });
        cboPeriodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(frmBrowser.For(frmAdminDateList.this, PeriodTypeJSONArray.toString(), "လုပ်ငန်း ရွေးရန်", "0"), 4);
            }
        });
    }

    /**
     * The picked date is built as text and then parsed and formatted again, which pads it. For
     * example, day 7 with zero-based month 2 becomes "7/3/…" and then "07/03/…".
     */
    private void ShowDatePicker(final EditText txtDate) {
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    // monthOfYear is zero-based, so 1 is added.
                    Date DAy = sdf.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    txtDate.setText(sdf.format(DAy));
                    // A parse failure is swallowed. The box keeps its old text and no reload
                    // happens.
                    if (RefreshOnDate()) RefreshList();
                } catch (Exception ex) {
                }
            }
        }, year, month, day);
        datePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled browser, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 1) {
            Dimension = Integer.parseInt(data.getStringExtra("Unkid"));
            // Games 7 and 8 offer the morning/evening types, and game 9 the new-channel types 3 to
            // 8. Any other game clears the type and hides it. Either list load resets PeriodType
            // to 0.
            if (Dimension == 7 || Dimension == 8) {
                LoadPeriodTypeList();
                ShowPeriodType(true);
            } else if (Dimension == 9) {
                LoadPeriodTypeNewChannelList();
                ShowPeriodType(true);
            } else {
                PeriodType = 0;
                ShowPeriodType(false);
            }
            cboDimension.setText(data.getStringExtra("Description"));
            // Marks the chosen game in the list and rebuilds its JSON, so the browser opens on it
            // next time.
            frmBrowser.Select(DimensionData, String.valueOf(Dimension));
            DimensionJSONArray = frmBrowser.ToJSONArray(DimensionData);
            RefreshList();
        } else if (requestCode == 3) {
            // The reply's Unkid must be numeric text, or parseInt throws here.
            UserUnkid = Integer.parseInt(data.getStringExtra("Unkid"));
            cboCustomer.setText(data.getStringExtra("Description"));
            RefreshList();
        } else if (requestCode == 4) {
            PeriodType = Integer.parseInt(data.getStringExtra("Unkid"));
            cboPeriodType.setText(data.getStringExtra("Description"));
            frmBrowser.Select(PeriodTypeData, String.valueOf(PeriodType));
            PeriodTypeJSONArray = frmBrowser.ToJSONArray(PeriodTypeData);
            RefreshList();
        }
    }

    private void ShowUserDropDown() {
        // The user list reaches frmBrowser through Globals, not an extra. If InitFormData has not
        // replied yet, the list is still empty.
        g.setCustomerDataJSONArray(CustomerJSONArray);
        startActivityForResult(frmBrowser.For(this, "Customer", "မာကာရွေးရန်", "1"), 3);
    }

    private void LoadDimisionList() {
        // The list is cleared first, so calling this again does not duplicate the entries.
        DimensionData.clear();
        DimensionData.addAll(General.GetDimensionComboData());
        DimensionJSONArray = frmBrowser.ToJSONArray(DimensionData);
        cboDimension.setText("အားလုံး");
        Dimension = 0;
    }

    private void LoadPeriodTypeList() {
        PeriodTypeData.clear();
        // The last argument 1 marks the first entry, Unkid 0, as selected; the others are 0.
        PeriodTypeData.add(new BrowserItem("0", "အားလုံး", "", 1));
        if (MyFont.equals("Unicode")) {
            PeriodTypeData.add(new BrowserItem("1", "မနက်", "", 0));
            PeriodTypeData.add(new BrowserItem("2", "ညနေ", "", 0));
        } else {
            PeriodTypeData.add(new BrowserItem("1", "မနက္", "", 0));
            PeriodTypeData.add(new BrowserItem("2", "ညေန", "", 0));
        }
        PeriodTypeJSONArray = frmBrowser.ToJSONArray(PeriodTypeData);
        cboPeriodType.setText("အားလုံး");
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
        PeriodTypeJSONArray = frmBrowser.ToJSONArray(PeriodTypeData);
        cboPeriodType.setText("အားလုံး");
        PeriodType = 0;
    }

    /** The users to filter on: an agent's customers, or every user (as frm_Cashbook_List reads them). */
    void InitFormData() {
        // User type 2 reads from the agent endpoint; every other type reads from the result-list
        // one.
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
                                // Each user is reshaped into a browser entry: its unkid, its
                                // username as the description, and marked unselected.
                                for (int i = 0; i < UserData.length(); i++) {
                                    JSONObject o = UserData.getJSONObject(i);
                                    JSONObject u = new JSONObject();
                                    u.put("unkid", o.getString("unkid"));
                                    u.put("description", o.getString("username"));
                                    u.put("selecttype", "");
                                    u.put("selected", "0");
                                    out.put(u);
                                }
                                // The array is replaced only on Success. A failed reply keeps the
                                // previous array, which is empty at start.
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

    /**
     * Turns dd/MM/yyyy text into yyyy-MM-dd and throws if the text cannot be parsed. The parser is
     * lenient by default, so an out-of-range day rolls over into the next month instead of
     * failing.
     */
    String ToServerDate(String date) throws Exception {
        Date d = new SimpleDateFormat("dd/MM/yyyy").parse(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }
}
