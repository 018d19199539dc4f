/*
 * Shows a filterable list of draw periods fetched from the server and passes single periods to an
 * editor screen. RefreshList posts the current Dimension and Status filters. A successful reply
 * goes through showGrid, which keeps the raw JSON rows in PeriodData and converts them to
 * PeriodItem rows for the adaptor. The dimension filter is chosen in frmBrowser (request 1), and
 * periods are added or edited in frmPeriod (request 2). onActivityResult then updates the filter
 * or the Saved flag and reloads, with the UI and Volley callbacks sharing Dimension, Status,
 * PeriodData and pDialog on the main thread.
 */
package com.renlalia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlalia.periodlist.PeriodItem;
import com.renlalia.periodlist.PeriodListAdaptor;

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
 * The draw periods (owner menu: cardPeriodList). Lists the periods of one dimension or all, by
 * status, through /config/getPeriodListForAn; a row's Edit and the add button open frmPeriod.
 * Returns RESULT_OK when a period was saved, so the menu reloads its period cards.
 */
public class frmPeriodList extends AppCompatActivity {

    /**
     * Shared settings holder; it supplies the user id sent to the server and the language setting
     * and custom dimension names used by DimensionDesc.
     */
    Globals g = Globals.getInstance();

    private Toolbar toolbar;
    RecyclerView RecyclerPeriodList;
    Button btnRefresh;
    EditText cboDimension;
    Spinner cboStatus;
    FloatingActionButton cmdAdd;
    /**
     * Holds the most recent loading dialog; each RefreshList creates a new one, and the response,
     * error and onDestroy paths dismiss whichever dialog this field points at.
     */
    private ProgressDialog pDialog;

    private PeriodListAdaptor mAdapter;
    /**
     * Rebuilt from PeriodData on every successful load, and handed to a fresh adaptor.
     */
    List<PeriodItem> ListData = new ArrayList<>();
    /**
     * Raw rows of the last successful reply, kept so an Edit can pass the server's full JSON
     * object for a period to frmPeriod, not only the fields a PeriodItem holds.
     */
    JSONArray PeriodData = new JSONArray();

    /**
     * Dimension filter sent to the server: "0" means all dimensions, "1" to "6" a single one,
     * labelled by DimensionDesc.
     */
    String Dimension = "0";
    // the period status filter: "-1" all, "0" open, "1" closed
    String Status = "-1";
    /**
     * Set once any period was saved in frmPeriod, so leaving with Back still reports RESULT_OK
     * after later reloads.
     */
    boolean Saved = false;

    /**
     * Indexed by spinner position, so it must keep the order and length of statusNames in
     * onCreate: position 1 ("Active") sends "0", position 2 ("Finished") sends "1".
     */
    static final String[] StatusValues = {"-1", "0", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_period_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Period List");

        RecyclerPeriodList = (RecyclerView) findViewById(R.id.RecyclerPeriodList);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        cboDimension = (EditText) findViewById(R.id.cboDimension);
        cboStatus = (Spinner) findViewById(R.id.cboStatus);
        cmdAdd = (FloatingActionButton) findViewById(R.id.cmdAdd);

        // With no input type the field shows no keyboard and acts as a button; its text only
        // displays the chosen dimension.
        cboDimension.setInputType(InputType.TYPE_NULL);
        cboDimension.setText(DimensionDesc(Dimension));

        String[] statusNames = {"ALL", "Active", "Finished"};
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusNames);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cboStatus.setAdapter(statusAdapter);
        cboStatus.setSelection(0, false);
        cboStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner can report its initial selection too; since Status already starts at
                // "-1" (position 0), that call matches and does not start a second load on top of
                // the one at the end of onCreate.
                if (!StatusValues[position].equals(Status)) {
                    Status = StatusValues[position];
                    RefreshList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cboDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDimensionDropDown();
            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshList();
            }
        });

        cmdAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPeriodForm(null);
            }
        });

        // First load with dimension "0" and status "-1", so every period is requested.
        RefreshList();
    }

    /** Dimension names as the menus show them (ViewPageInfoForAdminAdapter). */
    private String DimensionDesc(String dimension) {
        // Any value outside "1" to "6", including the "0" used for no filter, shows as ALL. The
        // two 2D labels pick one of two spellings by whether the user language equals "Unicode";
        // dimensions 4 and 6 use names from Globals and fall back to fixed labels when those are
        // null.
        switch (dimension) {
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
            case "6":
                return g.getD3NewChannelDesc() == null ? "3D-N" : g.getD3NewChannelDesc();
            default:
                return "ALL";
        }
    }

    /**
     * Builds one JSON row per dimension 1 to 6 for frmBrowser, marking the current filter with
     * selected 1. The pick comes back under request code 1, where its "Unkid" extra becomes the
     * new Dimension.
     */
    private void ShowDimensionDropDown() {
        JSONArray data = new JSONArray();
        try {
            for (String d : new String[]{"1", "2", "3", "4", "5", "6"}) {
                JSONObject o = new JSONObject();
                o.put("unkid", d);
                o.put("description", DimensionDesc(d));
                o.put("selecttype", "");
                o.put("selected", d.equals(Dimension) ? 1 : 0);
                data.put(o);
            }
        } catch (JSONException e) {
        }
        Intent intent = new Intent(this, frmBrowser.class);
        intent.putExtra("Data", data.toString());
        intent.putExtra("Title", "Dimension");
        intent.putExtra("IncludeALL", "1");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, 1);
    }

    /**
     * A null item opens a blank form with Unkid "0"; the ALL filter "0" is replaced by dimension
     * "1", while any single filter is kept, so with filter "3" the new period starts as dimension
     * 3. An existing item passes its own id and dimension plus its raw JSON row.
     */
    private void ShowPeriodForm(PeriodItem item) {
        Intent intent = new Intent(this, frmPeriod.class);
        if (item == null) {
            intent.putExtra("Unkid", "0");
            intent.putExtra("Dimension", Dimension.equals("0") ? "1" : Dimension);
        } else {
            intent.putExtra("Unkid", String.valueOf(item.getUnkid()));
            intent.putExtra("Dimension", String.valueOf(item.getDimension()));
            intent.putExtra("PeriodData", FindPeriodRow(item.getUnkid()));
        }
        startActivityForResult(intent, 2);
    }

    /**
     * Linear search of PeriodData comparing the "unkid" field as text, so an item id of 15 matches
     * the row whose unkid reads "15". Rows that fail to read are skipped, and "{}" is returned
     * when nothing matches.
     */
    private String FindPeriodRow(long unkid) {
        for (int i = 0; i < PeriodData.length(); i++) {
            try {
                JSONObject o = PeriodData.getJSONObject(i);
                if (o.getString("unkid").equals(String.valueOf(unkid))) {
                    return o.toString();
                }
            } catch (JSONException e) {
            }
        }
        return "{}";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the dimension picker and 2 the period form; a cancelled child changes
        // nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Dimension = data.getStringExtra("Unkid");
            cboDimension.setText(DimensionDesc(Dimension));
            RefreshList();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Setting the result here and again in onBackPressed keeps RESULT_OK as the reported
            // outcome after a save.
            Saved = true;
            setResult(RESULT_OK);
            RefreshList();
        }
    }

    @Override
    public void onBackPressed() {
        if (Saved) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a still-visible dialog from outliving the activity's window.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    private void displayLoader() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        // Not cancelable, so the list cannot be used until the response or error callback
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    private List<PeriodItem> getDataToDisplay(JSONArray jsonArray) {
        List<PeriodItem> data = new ArrayList<>();
        // Server times arrive as "yyyy-MM-dd HH:mm:ss" and are split into a day/month/year date
        // and a 12-hour time; a start time of 13:05:00 shows as "01:05:00" with the default
        // locale's PM marker.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject o = jsonArray.getJSONObject(i);
                Date start = parser.parse(o.getString("starttime"));
                Date end = parser.parse(o.getString("endtime"));
                // Only the time part of the admin end time is kept.
                Date adminEnd = parser.parse(o.getString("adminendtime"));
                PeriodItem item = new PeriodItem();
                item.setViewtype(0);
                // Numeric fields are read as strings and parsed, so a non-numeric value throws and
                // drops only this row.
                item.setUnkid(Long.parseLong(o.getString("unkid")));
                item.setDimension(Integer.parseInt(o.getString("dimension")));
                item.setPeriodType(o.getString("periodtype"));
                item.setPeriodDesc(o.getString("description"));
                item.setStartDate(dateFormat.format(start));
                item.setEndDate(dateFormat.format(end));
                item.setStartTime(timeFormat.format(start));
                item.setEndTime(timeFormat.format(end));
                item.setAdminEndTime(timeFormat.format(adminEnd));
                item.setLuckyNo(o.getString("luckyno"));
                item.setStatus(Integer.parseInt(o.getString("status")));
                item.setSuspendStatus(Integer.parseInt(o.getString("suspend")));
                item.setExpanded(false);
                data.add(item);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return data;
    }

    private void showGrid(JSONArray jsonArray) {
        // Assigned alongside the conversion so FindPeriodRow searches the same reply the list was
        // built from.
        PeriodData = jsonArray;
        ListData = getDataToDisplay(jsonArray);
        // A new adaptor is built on every load, and every new PeriodItem starts collapsed, so each
        // refresh collapses all rows.
        mAdapter = new PeriodListAdaptor(ListData);
        RecyclerPeriodList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        RecyclerPeriodList.setItemAnimator(new DefaultItemAnimator());
        RecyclerPeriodList.setAdapter(mAdapter);
        // A row's click opens frmPeriod for that item.
        mAdapter.setOnItemClickListener(new PeriodListAdaptor.ItemListener() {
            @Override
            public void onItemClick(PeriodItem item) {
                ShowPeriodForm(item);
            }
        });
    }

    private void RefreshList() {
        try {
            // Shown before the request is built, so the outer catch can dismiss it if setup
            // throws.
            displayLoader();
            String url = getString(R.string.base_url) + "/config/getPeriodListForAn";
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<>();
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("dimension", Dimension);
            params.put("status", Status);

            // The filter map becomes the JSON body of the POST.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Only Result "Success" carries a Data array; any other result
                                // shows Message, or the Result text when there is no Message, and
                                // leaves the current list unchanged.
                                if (response.getString("Result").equals("Success")) {
                                    showGrid(response.getJSONArray("Data"));
                                } else {
                                    Toast.makeText(getApplicationContext(), response.optString("Message", response.getString("Result")), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Runs after both branches, including a JSONException, so the loader
                            // closes once any reply arrives.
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
            if (pDialog != null) pDialog.dismiss();
        }
    }
}
