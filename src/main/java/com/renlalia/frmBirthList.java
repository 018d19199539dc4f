/*
 * Fetches a list of rows for the signed-in user from the server, groups the rows into slips by
 * reference number, and shows them in a RecyclerView with a grand total. onCreate sets the title
 * and the two spinner choices according to the user's language setting. It then installs the
 * spinner listener, which is the only path into RefreshSalesList, since onCreate sends no request
 * itself. RefreshSalesList shows the loader and posts the dimension and user id. On a "Success"
 * reply, showGrid builds the display rows through getDataToDisplay and fills the total label
 * through GetSumAmount. The loader dialog is created in displayLoader and dismissed on every
 * completion path.
 */
package com.renlalia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmBirthList extends AppCompatActivity {

    /**
     * Shared singleton that supplies the display-language setting and the user id sent with each
     * request.
     */
    Globals g = Globals.getInstance();
    /**
     * Replaced by a new adapter on every refresh rather than updated in place.
     */
    private BirthListAdaptor mAdapter;

    TextView lblTitle;
    TextView lblTotal;
    /**
     * Assigned by displayLoader on each refresh. It stays null until the first request, which is
     * why onDestroy checks for null.
     */
    private ProgressDialog pDialog;
    Spinner cboDimension;

    /**
     * Sent to the server as "dimension". It is kept equal to spinner position + 2, so position 0
     * sends 2 and position 1 sends 3.
     */
    int Dimension = 0;
    String MyFont = "";

    private RecyclerView RecyclerBirthList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_birth_list);

        RecyclerBirthList = (RecyclerView) findViewById(R.id.RecyclerBirthList);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblTotal = (TextView) findViewById(R.id.lblTotal);
        cboDimension = (Spinner) findViewById(R.id.cboDimension);

        lblTotal.setText("");

        // Any value other than "Unicode" takes the else branch, so an unset or unknown language
        // uses the second set of strings.
        MyFont = g.getUserLanguage();
        List<String> categories = new ArrayList<String>();

        if (MyFont.equals("Unicode")) {
            lblTitle.setText("\u1019\u103d\u1031\u1038\u1002\u100f\u1014\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
            categories.add("\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038");
            categories.add("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
        } else {
            lblTitle.setText("\u1031\u1019\u103c\u1038\u1002\u100f\u1014\u1039\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
            categories.add("\u1014\u103d\u1005\u1039\u101c\u1036\u102f\u1038");
            categories.add("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038");
        }

        // Start at dimension 3; the line below maps it back to spinner index 3 - 2 = 1, the second
        // entry.
        Dimension = 3;

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        cboDimension.setAdapter(dataAdapter);
        cboDimension.setSelection(Dimension-2);
        cboDimension.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                parent.getItemAtPosition(position).toString();
                // Inverse of the mapping used in setSelection. Both spinner entries map to a
                // dimension, and every selection reloads the list from the server.
                Dimension = position + 2;
                RefreshSalesList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing when the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Each call creates a fresh non-cancelable dialog and stores it in pDialog, so later dismiss
     * calls act on the most recent one.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmBirthList.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Adds the "amount" field of every row. A row whose amount is missing or not a number shows a
     * toast and adds nothing; the other rows still count. An empty array gives 0.0.
     */
    private double GetSumAmount(JSONArray mData) {
        double SumAmount = 0.0;
        for (int i = 0; i < mData.length(); i++) {
            try {
                JSONObject row = mData.getJSONObject(i);
                SumAmount = SumAmount + Double.parseDouble(row.getString("amount"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return SumAmount;
    }

    /**
     * Assumes rows with the same "refno" arrive next to each other. Each data row is emitted as
     * view type 0. When the refno changes, a view type 1 subtotal row for the previous slip is
     * inserted before the new slip's first row. Example: refno/amount A/10, A/5, B/7 gives A10,
     * A5, "Slip # A Total :" 15, B7, then "Slip # B Total :" 7 from the final block.
     */
    private List<SalesCurrentListItem> getDataToDisplay(JSONArray mData) {
        List<SalesCurrentListItem> dataToDisplay = new ArrayList<>();
        JSONObject row;
        double SlipSumAmount = 0;
        String PrevRefNo = "";
        int DataCount = 0;
        String MaxRefNo = "";

        for (int i = 0; i < mData.length(); i++) {
            try {
                row = mData.getJSONObject(i);

                // DataCount counts only rows that were processed without an exception. If the
                // first row fails, the next good row is treated as the first and starts the first
                // slip.
                if (DataCount == 0){
                    PrevRefNo = row.getString("refno");
                    MaxRefNo = row.getString("refno");
                    SlipSumAmount = SlipSumAmount + Double.parseDouble(row.getString("amount"));
                }else {
                    MaxRefNo = row.getString("refno");
                    if (!MaxRefNo.equals(PrevRefNo)){
                        SalesCurrentListItem slipTotalRow = new SalesCurrentListItem();
                        slipTotalRow.setViewtype(1);
                        slipTotalRow.setRefNo("");
                        slipTotalRow.setCode("");
                        slipTotalRow.setPrice("");
                        slipTotalRow.setAmount("");
                        slipTotalRow.setSlipTotal("Slip # " + PrevRefNo +" Total :");
                        slipTotalRow.setTotalAmount(Globals.formatter.format(SlipSumAmount));
                        dataToDisplay.add(slipTotalRow);

                        // Restart the running sum with the current row's amount, because this row
                        // opens the new slip.
                        SlipSumAmount = Double.parseDouble(row.getString("amount"));
                        MaxRefNo = row.getString("refno");
                        PrevRefNo = row.getString("refno");
                    }else{
                        SlipSumAmount = SlipSumAmount + Double.parseDouble(row.getString("amount"));
                    }
                }

                SalesCurrentListItem birthListItem = new SalesCurrentListItem();
                birthListItem.setViewtype(0);
                birthListItem.setRefNo(row.getString("refno"));
                birthListItem.setCode(D2Utility.GetDesc(row.getString("code").toString()));
                birthListItem.setPrice(Globals.formatter.format(Double.parseDouble(row.getString("price"))));
                birthListItem.setAmount(Globals.formatter.format(Double.parseDouble(row.getString("amount"))));
                birthListItem.setSlipTotal("");
                birthListItem.setTotalAmount("");
                dataToDisplay.add(birthListItem);

                DataCount = DataCount + 1;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        // Closes the last open slip. Subtotal rows are emitted only when the refno changes, so the
        // final slip would otherwise have no total. An empty or fully failing array returns an
        // empty list.
        if (DataCount > 0){
            SalesCurrentListItem slipTotalRow = new SalesCurrentListItem();
            slipTotalRow.setViewtype(1);
            slipTotalRow.setRefNo("");
            slipTotalRow.setCode("");
            slipTotalRow.setPrice("");
            slipTotalRow.setAmount("");
            slipTotalRow.setSlipTotal("Slip # " + MaxRefNo +" Total :");
            slipTotalRow.setTotalAmount(Globals.formatter.format(SlipSumAmount));
            dataToDisplay.add(slipTotalRow);
        }
        return dataToDisplay;
    }

    private void showGrid(JSONArray mData){
        int orientation = LinearLayoutManager.VERTICAL;
        // showGrid runs on every refresh, so the divider is added only once to keep dividers from
        // stacking.
        if (RecyclerBirthList.getItemDecorationCount() == 0) {
            RecyclerBirthList.addItemDecoration(new DividerItemDecoration(frmBirthList.this, orientation));
        }
        List<SalesCurrentListItem> salesListData = getDataToDisplay(mData);
        mAdapter = new BirthListAdaptor(salesListData);
        mAdapter.notifyDataSetChanged();

        Context mcontext = getApplicationContext();
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mcontext);
        RecyclerBirthList.setLayoutManager(verticalLayoutManager);
        RecyclerBirthList.setItemAnimator(new DefaultItemAnimator());
        RecyclerBirthList.setAdapter(mAdapter);
        // The footer total is computed separately from the per-slip sums, over every row of the
        // array.
        double SumAmount = GetSumAmount(mData);
        lblTotal.setText("Total : " + Globals.formatter.format(SumAmount));

        pDialog.dismiss();
    }

    /**
     * Sends a POST whose JSON body holds "dimension" and "userunkid", built from a string map, to
     * the server's base URL. The reply must carry "Result"; only "Success" leads to reading the
     * "Data" array and redrawing. Any other result just closes the loader and leaves the previous
     * list on screen.
     */
    private void RefreshSalesList(){
        try {
            displayLoader();
            String _url = getString(R.string.base_url) + "/d3birth/getBirthListForCustomerForAn";
            new ProgressDialog(frmBirthList.this);
            // Uses the app-wide request queue, keyed on the application context so the queue does
            // not hold this activity.
            RequestQueue queue= SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> params = new HashMap();
            params.put("dimension",String.valueOf(Dimension));
            params.put("userunkid", String.valueOf(g.getUserunkid()));

            JSONObject parameters = new JSONObject(params);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    _url,
                    parameters,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String sucstr = null;
                                sucstr = response.getString("Result");
                                // A missing "Result" or "Data" field throws JSONException and is
                                // handled by the catch below.
                                if(sucstr.equals("Success")){
                                    JSONArray listArray = new JSONArray();
                                    listArray = response.getJSONArray("Data");
                                    showGrid(listArray);
                                }
                                pDialog.dismiss();
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: "+e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP failures end here: the list keeps its old contents,
                            // and the loader is closed so the screen is not left blocked.
                            Toast.makeText(getApplicationContext(), "error :"+ error.getMessage(), Toast.LENGTH_SHORT).show();
                            pDialog.dismiss();
                        }
                    }
            );
            queue.add(jsonObjectRequest);
        } catch (Exception ex) {
            // Catches anything thrown while building or queuing the request, so the loader opened
            // above does not stay on screen.
            pDialog.dismiss();
        }
    }

}
