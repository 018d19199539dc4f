/*
 * Shows a server-side list of break records for one period and dimension, and lets the user add a
 * record, open one for editing, or delete one after confirming. onCreate reads the intent extras
 * into fields, sets the title and calls RefreshList. RefreshList and DeleteBreak both post JSON
 * through the shared Volley queue and pass the returned array to showGrid, which builds
 * BreakListItem rows and wires the row and delete clicks. Adding and editing happen in frmBreak,
 * started with request code 1, and the list reloads when that screen returns RESULT_OK. Both
 * requests share the progress dialog in pDialog, which each displayLoader call replaces and each
 * callback dismisses.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.renlalia.breaklist.BreakListAdaptor;
import com.renlalia.breaklist.BreakListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmBreakList extends AppCompatActivity {

    /**
     * Shared singleton that supplies the user's language setting and the period-type descriptions
     * used in the title.
     */
    Globals g = Globals.getInstance();
    /**
     * A single builder is reused for every delete prompt, and each prompt sets its title, message
     * and buttons again before create.
     */
    AlertDialog.Builder builder;
    /**
     * Each displayLoader call replaces this, so a callback dismisses whichever dialog is current
     * when it runs.
     */
    private ProgressDialog pDialog;
    TextView txtTitle;
    ImageView picRefresh;
    /**
     * Holds the rows built by the last showGrid call and is replaced on every load.
     */
    List<BreakListItem> ListData;
    private Toolbar toolbar;
    int BrowserType = 1;
    String BrowserFunction = "";
    /**
     * Period, Dimension and PeriodType come from the launching intent and are sent both as request
     * parameters and as extras to frmBreak.
     */
    String Period = "";
    String Dimension="";
    /**
     * Starts empty, but onCreate always sets it, to "0" when the intent carries no PeriodType.
     */
    String PeriodType="";
    private RecyclerView rvList;
    private BreakListAdaptor mAdapter;
    /**
     * When this is "1" and the first load comes back empty, showGrid opens the add screen; it then
     * sets the flag to "0" so this happens at most once.
     */
    String isFIrstTime = "0";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_break_list);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        picRefresh = (ImageView)findViewById(R.id.picRefresh);

        Intent intent = getIntent();
        // All extras are read as strings, and the title branches below compare them against string
        // literals such as "1".
        Period = intent.getStringExtra("PeriodUnkid");
        Dimension = intent.getStringExtra("DimensionUnkid");
        isFIrstTime = intent.getStringExtra("isFIrstTime");
        String tmpPeriodType = intent.getStringExtra("PeriodType");
        // A missing PeriodType becomes "0". That value matches no Dimension "1" branch, so no
        // title is set there, while Dimension "2" sends it to the else branch that uses
        // getPeriodType12Desc2.
        if (tmpPeriodType == null){
            PeriodType = "0";
        }else{
            PeriodType = tmpPeriodType;
        }

        // The result chooses the title suffix: the literal text when the value is "Unicode",
        // otherwise the escaped code-point form.
        String encoding = g.getUserLanguage();

        // Title depends on dimension, period type and the user's font encoding
        String tmpString = "";
        // For Dimension "1" each PeriodType from "1" to "8" has its own description getter. Types
        // "1" and "2" use the Desc2 getters and a longer suffix than types "3" to "8".
        if(Dimension.equals("1")){
            if (encoding.equals("Unicode")){
                 if (PeriodType.equals("1")){
                    tmpString = g.getPeriodType11Desc2(); //1D
                    txtTitle.setText(tmpString + "  " + "မနက်ပိုင်း ဘရိတ်စာရင်းများ");
                }else if (PeriodType.equals("2")){
                    tmpString = g.getPeriodType12Desc2(); //1D
                    txtTitle.setText(tmpString + "  " + "မနက်ပိုင်း ဘရိတ်စာရင်းများ");
                }else if (PeriodType.equals("3")){
                    tmpString = g.getPeriodType13Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "ဘရိတ်စာရင်းများ");
                }else if (PeriodType.equals("4")){
                    tmpString = g.getPeriodType14Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "ဘရိတ်စာရင်းများ");
                }else if (PeriodType.equals("5")){
                    tmpString = g.getPeriodType15Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "ဘရိတ်စာရင်းများ");
                }else if (PeriodType.equals("6")){
                    tmpString = g.getPeriodType16Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "ဘရိတ်စာရင်းများ");
                }else if (PeriodType.equals("7")){
                    tmpString = g.getPeriodType17Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "ဘရိတ်စာရင်းများ");
                }else if (PeriodType.equals("8")){
                    tmpString = g.getPeriodType18Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "ဘရိတ်စာရင်းများ");
                }
            }else{
                // Non-Unicode font encoding
                if (PeriodType.equals("1")){
                    tmpString = g.getPeriodType11Desc2(); //1D
                    txtTitle.setText(tmpString + "  " + "\u1019\u1014\u1000\u1039\u1015\u102d\u102f\u1004\u1039\u1038 \u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }else if (PeriodType.equals("2")){
                    tmpString = g.getPeriodType12Desc2(); //1D
                    txtTitle.setText(tmpString + "  " + "\u1019\u1014\u1000\u1039\u1015\u102d\u102f\u1004\u1039\u1038 \u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }else if (PeriodType.equals("3")){
                    tmpString = g.getPeriodType13Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "\u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }else if (PeriodType.equals("4")){
                    tmpString = g.getPeriodType14Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "\u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }else if (PeriodType.equals("5")){
                    tmpString = g.getPeriodType15Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "\u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }else if (PeriodType.equals("6")){
                    tmpString = g.getPeriodType16Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "\u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }else if (PeriodType.equals("7")){
                    tmpString = g.getPeriodType17Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "\u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }else if (PeriodType.equals("8")){
                    tmpString = g.getPeriodType18Desc(); //1D
                    txtTitle.setText(tmpString + "  " + "\u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }
            }

        }else if(Dimension.equals("2")){
            // For Dimension "2" only PeriodType "1" is handled separately; every other value uses
            // the type-2 description.
            if (encoding.equals("Unicode")){
                if (PeriodType.equals("1")){
                    tmpString = g.getPeriodType11Desc2();
                    txtTitle.setText(tmpString + "  " + "ညနေပိုင်း ဘရိတ်စာရင်းများ");
                }else{
                    tmpString = g.getPeriodType12Desc2();
                    txtTitle.setText(tmpString + "  " + "ညနေပိုင်း ဘရိတ်စာရင်းများ");
                }
            }else{

                if (PeriodType.equals("1")){
                    tmpString = g.getPeriodType11Desc2();
                    txtTitle.setText(tmpString + "  " + "\u100a\u1031\u1014\u1015\u102d\u102f\u1004\u1039\u1038 \u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }else{
                    tmpString = g.getPeriodType12Desc2();
                    txtTitle.setText(tmpString + "  " + "\u100a\u1031\u1014\u1015\u102d\u102f\u1004\u1039\u1038 \u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                }
            }

        }else if(Dimension.equals("3")){
            // For Dimension "3" the title uses a fixed "3D" prefix and no period description.
            if (encoding.equals("Unicode")){
                txtTitle.setText("3D" + " " + "ဘရိတ်စာရင်းများ");
            }else {
                txtTitle.setText("3D" + " " + "\u1018\u101b\u102d\u1010\u1039\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
            }
        }


        // The builder is created once here and then reused by every delete prompt in showGrid.
        builder = new AlertDialog.Builder(this);
        FloatingActionButton cmdAdd = (FloatingActionButton) findViewById(R.id.cmdAdd);
        cmdAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button opens frmBreak in add mode, with an empty RowID.
                ShowCustomerInfo();
            }
        });

        rvList = findViewById(R.id.rvList);
        // The first load runs only after rvList is assigned, because showGrid writes to rvList
        // when the response arrives.
        RefreshList();

        picRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request and opens a new loader dialog.
                RefreshList();
            }
        });
    }

    public void onBackPressed() {
        // Hands RESULT_OK back to the calling screen, the same result this screen waits for from
        // frmBreak.
        setResult(RESULT_OK);
        finish();

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, which both ShowCustomerInfo overloads use, triggers a reload, and
        // only when frmBreak returns RESULT_OK. If that screen is backed out without OK, the
        // current rows stay.
        if (requestCode == 1)
        {
            if(resultCode== RESULT_OK){
                RefreshList();
            }
        }
    }

    /**
     * Add mode: the RowID extra is empty, IsFirstTime is "1", and SelectedRowIndex is reset to -1
     * before frmBreak starts.
     */
    private void ShowCustomerInfo()
    {
        Intent intent = new Intent(frmBreakList.this, frmBreak.class);
        Globals.SelectedRowIndex = -1;
        intent.putExtra("PeriodUnkid", Period);
        intent.putExtra("DimensionUnkid", Dimension);
        intent.putExtra("PeriodType", PeriodType);
        intent.putExtra("BrowserType", "1");
        intent.putExtra("BrowserFunction", "Break");
        intent.putExtra("RowID", "");
        intent.putExtra("IsFirstTime", "1");
        startActivityForResult(intent, 1);
    }

    /**
     * Edit mode: the row's id is sent as RowID and IsFirstTime is "0".
     */
    private void ShowCustomerInfo(String unkid)
    {
        Intent intent = new Intent(frmBreakList.this, frmBreak.class);
        Globals.SelectedRowIndex = -1;
        intent.putExtra("PeriodUnkid", Period);
        intent.putExtra("DimensionUnkid", Dimension);
        intent.putExtra("BrowserType", "1");
        intent.putExtra("BrowserFunction", "Break");
        intent.putExtra("RowID", unkid);
        intent.putExtra("IsFirstTime", "0");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loader still on screen so it does not outlive the activity window.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The dialog cannot be cancelled, so it stays until a response, error or catch block dismisses
     * it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmBreakList.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * Builds the rows in array order, each element parsed inside its own try. A bad element is
     * skipped with a toast and the rest still load. Because SrNo comes from the array index, a
     * skip leaves a gap: if element 1 of 3 fails, the rows are numbered 1 and 3.
     */
    private List<BreakListItem> getDataToDisplay(JSONArray dataList)
    {
        List<BreakListItem> listData = new ArrayList<>();

        for(int i=0;i < dataList.length();i++)
        {
            try{
                JSONObject jsonObject = dataList.getJSONObject(i);
                BreakListItem bItem = new BreakListItem();
                bItem.setUnkid(jsonObject.getString("rowid"));
                bItem.setSrNo(String.valueOf(i+1));
                bItem.setUserName(jsonObject.getString("username"));
                bItem.setRefNo(jsonObject.getString("refno"));

                // Amount and percent arrive as strings and are parsed to doubles. Text that is not
                // numeric throws NumberFormatException, which the catch below handles.
                double amount = Double.parseDouble(jsonObject.getString("amount"));
                double percent = Double.parseDouble(jsonObject.getString("percent"));
                // The amount field holds both values, as "<amount>  <percent>%" with two spaces
                // between them, while the percent field holds only "<percent>%". Both are
                // formatted with Globals.nodecimalformatter.
                bItem.setAmount(Globals.nodecimalformatter.format(amount) + "  " + Globals.nodecimalformatter.format(percent) + "%");
                bItem.setPercent(Globals.nodecimalformatter.format(percent) + "%");

                listData.add(bItem);
            }catch(Exception ee)
            {
                Toast.makeText(getApplicationContext(), ee.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        return listData;
    }

    private void showGrid(JSONArray dataList)
    {
        // Every call rebuilds the rows and the adapter, so a reload and a post-delete reply both
        // redraw the whole list.
        ListData = getDataToDisplay(dataList);
        // An empty result sets the adapter to null so that any earlier rows disappear.
        if(ListData.size() == 0) {
            LinearLayoutManager llm = new LinearLayoutManager(frmBreakList.this.getApplicationContext());
            rvList.setLayoutManager(llm);
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(null);

            // The flag is cleared before the add screen opens, so a later empty reload, such as
            // the one after returning from frmBreak, does not open it again.
            if(isFIrstTime.equals("1"))
            {
                isFIrstTime = "0";
                ShowCustomerInfo();
            }
        }
        else
        {
            // A new adapter is made over the new rows on every load; the old adapter and its
            // listener are dropped.
            mAdapter = new BreakListAdaptor(ListData);
            mAdapter.notifyDataSetChanged();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(frmBreakList.this.getApplicationContext());
            rvList.setLayoutManager(mLayoutManager);
            rvList.setHasFixedSize(true);
            rvList.setAdapter(mAdapter);
            // Animates the change in the list's layout once the new adapter is attached.
            TransitionManager.beginDelayedTransition(rvList);
            mAdapter.setOnItemClickListener(new BreakListAdaptor.ItemListener() {
                @Override
                public void RowOnClick(BreakListItem bItem) {
                    String Unkid = bItem.getUnkid();
                    ShowCustomerInfo(Unkid);
                }

                @Override
                public void cmdDeleteOnClick(BreakListItem bItem) {
                    final String Unkid = bItem.getUnkid();
                    final String RefNo = bItem.getRefNo();

                    builder.setTitle("Confirmation");
                    builder.setMessage("Do you want to Delete ( " + RefNo + " ) ?").setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    DeleteBreak(Unkid);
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
                }
            });
        }
    }

    /**
     * Posts dimension, period and periodtype to base_url plus the list path. When "Result" is
     * "Success", the "Data" array is shown; any other result leaves the list as it is but still
     * closes the loader.
     */
    private void RefreshList()
    {
        try
        {
            displayLoader();

            String url = getString(R.string.base_url) + "/admin/getBreakListForAndroid";
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<String, String>();
            params.put("dimension", Dimension);
            params.put("period", Period);
            params.put("periodtype", PeriodType);

            // The map becomes a flat JSON object whose values are all strings, and it is sent as
            // the request body.
            JSONObject jsonObj = new JSONObject(params);

            JsonObjectRequest requestData = new JsonObjectRequest(Request.Method.POST, url, jsonObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // If "Result" or "Data" is missing, a JSONException is thrown and
                                // shown as a "response error" toast.
                                String result = response.getString("Result");
                                if(result.equals("Success"))
                                {
                                    JSONArray dataList = new JSONArray();
                                    dataList = response.getJSONArray("Data");
                                    showGrid(dataList);
                                }
                                pDialog.dismiss();
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures show Volley's error message and close the loader,
                    // and the current rows stay.
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });

            // Sets an initial timeout of 0 milliseconds, with Volley's default retry count and
            // backoff multiplier.
            requestData.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(requestData);
        } catch (Exception ex) {
            // An exception while building or queueing the request closes the loader, and no
            // message is shown.
            pDialog.dismiss();
        }
    }

    /**
     * Posts dimension, period and rowid to the delete path. On success, the reply's "HeaderData"
     * array goes to showGrid, so the list redraws from the delete response with no second request.
     */
    private void DeleteBreak(String Unkid)
    {
        try
        {
            displayLoader();

            String url = getString(R.string.base_url) + "/admin/deleteBreakData";
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap<String, String>();
            params.put("dimension", Dimension);
            params.put("period", Period);
            // The row id is the Unkid taken from the adapter item that was tapped.
            params.put("rowid", Unkid);

            JSONObject jsonObj = new JSONObject(params);

            JsonObjectRequest requestData = new JsonObjectRequest(Request.Method.POST, url, jsonObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String result = response.getString("Result");
                                if(result.equals("Success"))
                                {
                                    JSONArray dataList = new JSONArray();
                                    // The array is read from "HeaderData" here, not "Data" as in
                                    // RefreshList; if that key is missing, the catch below shows a
                                    // toast.
                                    dataList = response.getJSONArray("HeaderData");
                                    showGrid(dataList);
                                }
                                pDialog.dismiss();
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });

            // Uses the same timeout and retry settings as RefreshList.
            requestData.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(requestData);
        } catch (Exception ex) {
            pDialog.dismiss();
        }
    }
}
