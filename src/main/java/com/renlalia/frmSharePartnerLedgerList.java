/*
 * Shows ledger codes and their amounts, fetched from the server for one period and dimension, with
 * a total and ratio figures. onCreate reads the request values from the launching intent, then
 * calls RefreshList. RefreshList posts those values as JSON through the shared Volley queue. The
 * response's LedgerData array and Limit are stored in fields and passed to showLedgerGrid, which
 * fills the RecyclerView with CodeAmountItem rows, adds up the amounts and finds the largest one,
 * and sets the title, total and percent labels. Tapping a code opens frmCodeSalesList for that
 * code with the same period and dimension, and the refresh button repeats the request.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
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
import org.json.JSONObject;

public class frmSharePartnerLedgerList extends AppCompatActivity {
    /**
     * Holds the last LedgerData array received; it is replaced on each response that contains the
     * key.
     */
    JSONArray LedgerData = new JSONArray();
    /**
     * Display rows built from LedgerData; a new list is made on every showLedgerGrid call.
     */
    List<CodeAmountItem> LedgerListData;
    RecyclerView rvLedgerList;
    CodeAmountAdaptor LedgerAdapter;
    AlertDialog.Builder builder;
    TextView lblCode, lblAmount,txtLedgerTotal,txtLedgerPercent,txtAmount,txtTitle;
    Button btnRefresh;
    private int mListType = 0;
    private String mTitle;
    Globals g=Globals.getInstance();
    /**
     * Request parameters read in onCreate. PeriodType and NewChannel fall back to "0" when the
     * extra is absent, while Periodunkid and Dimensionunkid are stored exactly as received.
     */
    String Periodunkid="",Dimensionunkid="",PeriodType="",NewChannel="";
    LinearLayout layoutLedgerPercent;
    /**
     * Limit from the last response; zero means no percent-of-limit figure is shown.
     */
    double Limit=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_share_partner_ledger_list);

        lblCode=(TextView) findViewById(R.id.lblCode);
        layoutLedgerPercent=(LinearLayout) findViewById(R.id.layoutLedgerPercent);
        lblAmount=(TextView) findViewById(R.id.lblAmount);

        txtLedgerTotal=(TextView) findViewById(R.id.txtLedgerTotal);
        txtLedgerPercent=(TextView) findViewById(R.id.txtLedgerPercent);
        btnRefresh=(Button)findViewById(R.id.btnRefresh);
        txtTitle=(TextView) findViewById(R.id.txtTitle);
        rvLedgerList=(RecyclerView) findViewById(R.id.rvLedgerList);

        builder=new AlertDialog.Builder(this);
        Intent intent= getIntent();
        Periodunkid=intent.getStringExtra("PeriodUnkid");
        Dimensionunkid=intent.getStringExtra("DimensionUnkid");
        String InPeriodType=intent.getStringExtra("PeriodType");
        String InNewChannel=intent.getStringExtra("NewChannel");
        // Defaulting to "0" means the periodtype and newchannel request fields always carry a
        // value, even when the caller did not pass them.
        if(InPeriodType==null)
        {
            PeriodType="0";
        }
        else
        {
            PeriodType=InPeriodType;
        }
        if(InNewChannel==null)
        {
            NewChannel="0";
        }
        else
        {
            NewChannel=InNewChannel;
        }
        // Labels start empty until the first response arrives.
        txtLedgerPercent.setText("");
        txtLedgerTotal.setText("");

        // hide Ledger percent
        layoutLedgerPercent.setVisibility(View.GONE);

        // The first load runs as soon as the screen is created; the refresh button repeats the
        // same request with the same parameters.
        RefreshList();
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshList();
            }
        });

    }
    /**
     * Adds the "amount" field of each row, parsed from its string form. A row that fails to read
     * or parse shows a toast and is skipped, so the sum covers only good rows; an empty array
     * gives 0.
     */
    private double GetSumAmount(JSONArray Data)
    {
        int i=0;
        double SumAmount=0;
        JSONObject j;
        for(i=0;i<Data.length();i++)
        {
            try {
                j=Data.getJSONObject(i);
                SumAmount= SumAmount + Double.parseDouble(j.getString("amount"));
            }
            catch (Exception ex)
            {
                Toast.makeText(this.getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return SumAmount;
    }
    /**
     * Starts from 0, so it returns 0 for an empty array or when no amount is positive. For
     * example, amounts 5, -2 and 9 give 9. Bad rows show a toast and are skipped.
     */
    private double GetMaxAmount(JSONArray Data)
    {
        int i=0;
        double MaxAmount=0;
        JSONObject j;
        for(i=0;i<Data.length();i++)
        {
            try {
                j=Data.getJSONObject(i);
                if(MaxAmount<Double.parseDouble(j.getString("amount")))
                {
                    MaxAmount= Double.parseDouble(j.getString("amount"));
                }
            }
            catch (Exception ex)
            {
                Toast.makeText(this.getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return MaxAmount;
    }
    /**
     * Makes one CodeAmountItem per row, with the code and the amount formatted by
     * Globals.formatter. A bad row is skipped with a toast, so the list can be shorter than the
     * array, and the same row also shows a toast in each of the two helpers above.
     */
    private List<CodeAmountItem> getDataToDisplay(JSONArray Listdata) {
        List<CodeAmountItem> listData=new ArrayList<>();
        int i=0;
        JSONObject j;
        CodeAmountItem Detailitem;
        for(i=0;i<Listdata.length();i++)
        {
            try {
                j = Listdata.getJSONObject(i);
                Detailitem = new CodeAmountItem();
                Detailitem.setCode(j.getString("code"));
                Detailitem.setAmount(Globals.formatter.format(Double.parseDouble(j.getString("amount"))));
                listData.add(Detailitem);
            }
            catch (Exception ex)
            {
                Toast.makeText(this.getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return listData;
    }

    private void showLedgerGrid(final JSONArray Data) {
        LedgerListData = getDataToDisplay(Data);
        // A new adapter and layout manager are attached on every call, so the list is fully
        // rebuilt rather than updated in place.
        if(LedgerListData.size()!=0) {
            LedgerAdapter = new CodeAmountAdaptor(LedgerListData);
            LedgerAdapter.notifyDataSetChanged();

            LinearLayoutManager LayoutManager = new LinearLayoutManager(getApplicationContext());
            rvLedgerList.setLayoutManager(LayoutManager);
            rvLedgerList.setItemAnimator(new DefaultItemAnimator());
            rvLedgerList.setAdapter(LedgerAdapter);
            // The click passes the tapped code together with this screen's period and dimension,
            // using request code 1.
            LedgerAdapter.setOnItemClickListener(new CodeAmountAdaptor.ItemListener() {
                @Override
                public void onCodeClick(CodeAmountItem item) {

                    Intent i = new Intent(getApplicationContext(), frmCodeSalesList.class);
                    i.putExtra("Code", item.getCode());
                    i.putExtra("PeriodUnkid", Periodunkid);
                    i.putExtra("DimensionUnkid", Dimensionunkid);

                    startActivityForResult(i, 1);
                }
            });
        }
        else
        {
            // With no displayable rows the adapter is set to null, so a list from an earlier
            // refresh is cleared.
            LinearLayoutManager LayoutManager = new LinearLayoutManager(getApplicationContext());
            rvLedgerList.setLayoutManager(LayoutManager);
            rvLedgerList.setItemAnimator(new DefaultItemAnimator());
            rvLedgerList.setAdapter(null);
        }

        double SumAmount=GetSumAmount(Data);
        double MaxAmount=GetMaxAmount(Data);
        double dLedgerPercent;
        dLedgerPercent=0;
        String PercentTitle="";

        // The ratio is sum divided by limit. For example, sum 500 and limit 1000 pass 0.5 to
        // nodecimalformatter before "%" is appended. A zero limit clears the label instead of
        // dividing by zero.
        if(Limit!=0)
        {
            dLedgerPercent=SumAmount/Limit;
            txtLedgerPercent.setText(Globals.nodecimalformatter.format(dLedgerPercent)+"%");
        }
        else
        {
            txtLedgerPercent.setText("");
        }

        // Picks the title prefix. Dimension "1" maps period types "1" to "8" to the matching
        // Globals description. Dimension "2" uses one description for type "1" and another for
        // every other type. Dimension "3" uses a fixed literal. Any other combination leaves the
        // prefix empty.
        if(Dimensionunkid.equals("1")) {
            if (PeriodType.equals("1")) {
                PercentTitle = g.getPeriodType11Desc();
            } else if (PeriodType.equals("2")) {
                PercentTitle = g.getPeriodType12Desc();
            } else if (PeriodType.equals("3")) {
                PercentTitle = g.getPeriodType13Desc();
            } else if (PeriodType.equals("4")) {
                PercentTitle = g.getPeriodType14Desc();
            } else if (PeriodType.equals("5")) {
                PercentTitle = g.getPeriodType15Desc();
            } else if (PeriodType.equals("6")) {
                PercentTitle = g.getPeriodType16Desc();
            } else if (PeriodType.equals("7")) {
                PercentTitle = g.getPeriodType17Desc();
            } else if (PeriodType.equals("8")) {
                PercentTitle = g.getPeriodType18Desc();
            }
        }
        else if(Dimensionunkid.equals("2"))
        {
            if (PeriodType.equals("1")) {
                PercentTitle = g.getPeriodType21Desc();
            }
            else
            {
                PercentTitle = g.getPeriodType22Desc();
            }
        }
        else if(Dimensionunkid.equals("3"))
        {
            PercentTitle = "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038";
        }
        // The bracketed figure is sum over max. For example, amounts 200 and 300 give 500/300,
        // about 1.67, passed to the formatter. A max of 0 gives 0, which avoids division by zero.
        txtTitle.setText(PercentTitle+" Ledger"+" ("+Globals.nodecimalformatter.format(MaxAmount>0 ? SumAmount/MaxAmount : 0)+"%)");

        // The total uses the same formatter as the row amounts.
        txtLedgerTotal.setText("Total : "+Globals.formatter.format(SumAmount));

    }


    /**
     * Sends a POST with a JSON body to base_url plus this path. orderbycode and sarledgeronly are
     * always "0", and the other four fields come from the intent values.
     */
    private void RefreshList()
    {

        String RetURL=getString(R.string.base_url) + "/admin/getAdminLedgerOverListsWOSar";
        // Creating a new RequestQueue
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).
                getRequestQueue();

        // Creating a JsonObjectRequest  request
        Map<String, String> jsonParams = new HashMap<String, String>();

        jsonParams.put("orderbycode",  "0");
        jsonParams.put("period", Periodunkid);
        jsonParams.put("dimension", Dimensionunkid);
        jsonParams.put("periodtype", PeriodType);
        jsonParams.put("newchannel", NewChannel);
        jsonParams.put("sarledgeronly", "0");

        JSONObject SendData = new JSONObject(jsonParams);


        JsonObjectRequest request = new JsonObjectRequest
                (Request.Method.POST, RetURL, SendData, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {

                            // LedgerData is assigned before Limit is parsed. A missing or
                            // non-numeric Limit therefore updates the field but skips the redraw,
                            // and a missing LedgerData key leaves the screen unchanged; either way
                            // only a toast appears.
                            LedgerData=response.getJSONArray("LedgerData");
                            Limit=Double.parseDouble(response.getString("Limit"));
                            showLedgerGrid(LedgerData );
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors only show a toast; the current list stays on
                        // screen.
                        Toast.makeText(getApplicationContext(),"response error: "+error.getMessage(),Toast.LENGTH_LONG).show();
                    }
                });

        // Arguments are timeout 0 ms, one retry and backoff multiplier 1.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,1,1));
        // Add the request  to the RequestQueue.
        queue.add(request);
    }


}
