/*
 * Shows two code/amount lists, a ledger list and a break list, that arrive in the launching Intent
 * as JSON array strings, along with totals and ratio labels. onCreate reads the extras, parses
 * both arrays, and clears the four summary labels. It then passes each array to its own show
 * method. Each show method turns rows into CodeAmountItem entries through getDataToDisplay and
 * attaches an adapter. For a non-empty list it fills the labels from GetSumAmount and
 * GetMaxAmount. The activity never sends a request; every value comes from the Intent.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmBreakDetail extends AppCompatActivity {

    TextView txtTitle;
    TextView txtTitle2;
    TextView txtLedgerTotal;
    TextView txtBreakTotal;
    TextView txtLedgerPercent;
    TextView txtBreakPercent;

    TextView lblOCode;
    TextView lblOAmount;
    TextView lblCode;
    RecyclerView rvLedgerList;
    RecyclerView rvBreakList;
    AlertDialog.Builder builder;
    /**
     * Start as empty arrays, so a failed parse in onCreate still leaves a valid, empty array to
     * display.
     */
    JSONArray BreakData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    private JSONArray mData;
    private String mTitle;
    private int mListType = 0;
    Button btnSave;
    Globals g = Globals.getInstance();

    String Periodunkid = "";
    String Dimensionunkid = "";
    String PeriodType = "";
    /**
     * Divisor for the ledger percentage label, read from the "Limit" extra.
     */
    double Limit = 0;

    CodeAmountAdaptor LedgerAdapter;
    List<CodeAmountItem> LedgerListData;
    CodeAmountAdaptor OverAdapter;
    List<CodeAmountItem> OverListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_break_detail);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle2 = (TextView) findViewById(R.id.txtTitle2);
        txtLedgerTotal = (TextView) findViewById(R.id.txtLedgerTotal);
        txtBreakTotal = (TextView) findViewById(R.id.txtBreakTotal);
        txtLedgerPercent = (TextView) findViewById(R.id.txtLedgerPercent);
        txtBreakPercent = (TextView) findViewById(R.id.txtBreakPercent);
        rvLedgerList = (RecyclerView)findViewById(R.id.rvLedgerList);
        rvBreakList = (RecyclerView)findViewById(R.id.rvBreakList);
        builder = new AlertDialog.Builder(this);

        Intent frm = getIntent();
        Periodunkid = frm.getStringExtra("PeriodUnkid");
        Dimensionunkid = frm.getStringExtra("DimensionUnkid");
        PeriodType = frm.getStringExtra("PeriodType");
        // A launcher that omits "PeriodType" gets "0" instead of null.
        if (PeriodType == null){
            PeriodType = "0";
        }
        // Double.parseDouble throws if "Limit" is missing or not numeric, so this extra is
        // required for the activity to open.
        Limit = Double.parseDouble(frm.getStringExtra("Limit"));
        String LedgerDataString = frm.getStringExtra("LedgerData");
        String BreakDataString = frm.getStringExtra("BreakData");
        // Both arrays are parsed in one try block. If the ledger string fails, the break string is
        // not parsed either, and both lists keep their empty initial arrays.
        try {
            LedgerData = new JSONArray(LedgerDataString);
            BreakData = new JSONArray(BreakDataString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The show methods below set these labels only for non-empty lists, so clearing them first
        // keeps empty lists blank.
        txtLedgerPercent.setText("");
        txtLedgerTotal.setText("");
        txtBreakTotal.setText("");
        txtBreakPercent.setText("");
        showLedgerGrid(LedgerData);
        showOverGrid(BreakData);
    }

    private double GetSumAmount(JSONArray JArray) {
        double SumAmount = 0.0;
        for (int i = 0; i < JArray.length(); i++) {
            try {
                JSONObject row = JArray.getJSONObject(i);
                SumAmount = SumAmount + Double.parseDouble(row.getString("amount"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return SumAmount;
    }

    /**
     * Starts from 0.0, so the result is never below zero. If every amount is negative or the array
     * is empty, the result is 0.0. A row with a bad amount is reported by toast and skipped.
     */
    private double GetMaxAmount(JSONArray JArray) {
        double MaxAmount = 0.0;
        for (int i = 0; i < JArray.length(); i++) {
            try {
                JSONObject row = JArray.getJSONObject(i);
                if(MaxAmount < Double.parseDouble(row.getString("amount"))){
                    MaxAmount = Double.parseDouble(row.getString("amount"));
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return MaxAmount;
    }


    /**
     * Copies the code as given and formats the amount with the shared formatter. A row missing
     * either field is left out of the result, and a toast shows the error.
     */
    private List<CodeAmountItem> getDataToDisplay(JSONArray mData) {
        List<CodeAmountItem> dataToDisplay = new ArrayList<>();

        for (int i = 0; i < mData.length(); i++) {
            try {
                JSONObject row = mData.getJSONObject(i);

                CodeAmountItem codeAmountItem = new CodeAmountItem();
                codeAmountItem.setCode(row.getString("code"));
                codeAmountItem.setAmount(Globals.formatter.format(Double.parseDouble(row.getString("amount"))));
                dataToDisplay.add(codeAmountItem);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return dataToDisplay;
    }


    /**
     * Fills the ledger list. If no rows could be converted, the adapter is cleared and the two
     * ledger labels are emptied instead.
     */
    private void showLedgerGrid(JSONArray mData){
        LedgerListData = getDataToDisplay(mData);
        if (LedgerListData.size() != 0) {
            LedgerAdapter = new CodeAmountAdaptor(LedgerListData);
            LedgerAdapter.notifyDataSetChanged();

            Context mcontext = getApplicationContext();
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mcontext);
            rvLedgerList.setLayoutManager(verticalLayoutManager);
            rvLedgerList.setItemAnimator(new DefaultItemAnimator());
            rvLedgerList.setAdapter(LedgerAdapter);
            LedgerAdapter.setOnItemClickListener(new CodeAmountAdaptor.ItemListener() {
                @Override
                public void onCodeClick(CodeAmountItem item) {
                }
            });

            double SumAmount = GetSumAmount(mData);
            double MaxAmount = GetMaxAmount(mData);
            // Ledger percentage is the sum divided by Limit, formatted without decimals. The "%"
            // is appended as text and the ratio is not multiplied by 100 here.
            txtLedgerPercent.setText(Globals.nodecimalformatter.format(SumAmount/Limit) + "%");
            // Title ratio is the sum divided by the largest single amount. The conditional gives 0
            // when that maximum is 0, so there is no division by zero. Example: amounts 100, 50
            // and 50 give 200 / 100 = 2.
            txtTitle2.setText("Ledger (" + Globals.nodecimalformatter.format(MaxAmount != 0 ? SumAmount/MaxAmount : 0) + "%)");
            txtLedgerTotal.setText("T : " + Globals.formatter.format(SumAmount));
        }else{
            Context mcontext = getApplicationContext();
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mcontext);
            rvLedgerList.setLayoutManager(verticalLayoutManager);
            rvLedgerList.setItemAnimator(new DefaultItemAnimator());
            rvLedgerList.setAdapter(null);
            txtLedgerPercent.setText("");
            txtLedgerTotal.setText("");
        }
    }

    /**
     * Fills the break list in the same way as the ledger list. Its ratio label compares the sum
     * with this list's own largest amount, and there is no Limit term.
     */
    private void showOverGrid(JSONArray mData){
        OverListData = getDataToDisplay(mData);
        if (OverListData.size() != 0) {
            // Same adapter class as the ledger list, built with an extra argument of 1.
            OverAdapter = new CodeAmountAdaptor(OverListData,1);
            OverAdapter.notifyDataSetChanged();

            Context mcontext = getApplicationContext();
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mcontext);
            rvBreakList.setLayoutManager(verticalLayoutManager);
            rvBreakList.setItemAnimator(new DefaultItemAnimator());
            rvBreakList.setAdapter(OverAdapter);
            OverAdapter.setOnItemClickListener(new CodeAmountAdaptor.ItemListener() {
                @Override
                public void onCodeClick(CodeAmountItem item) {
                }
            });

            double SumAmount = GetSumAmount(mData);
            double MaxAmount = GetMaxAmount(mData);

            // Uses the same zero-maximum guard as the ledger title, so a list whose amounts are
            // all zero or negative shows 0.
            txtBreakPercent.setText(Globals.nodecimalformatter.format(MaxAmount != 0 ? SumAmount/MaxAmount : 0) + "%");
            txtBreakTotal.setText("T : " + Globals.formatter.format(SumAmount));
        }else {
            Context mcontext = getApplicationContext();
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mcontext);
            rvBreakList.setLayoutManager(verticalLayoutManager);
            rvBreakList.setItemAnimator(new DefaultItemAnimator());
            // Empty break data only detaches the adapter. The break labels keep the blank text set
            // in onCreate.
            rvBreakList.setAdapter(null);
        }
    }
}
