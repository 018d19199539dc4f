/*
 * Shows two lists of code/amount rows, a hot list and a block list, loaded from the server for the
 * period, dimension and period type passed in the launching Intent. onCreate reads those extras,
 * stores dimension and period type in the shared Globals singleton, picks a header text, then
 * calls RefreshList. RefreshList posts a request, and its response feeds the HotData and BlockData
 * arrays into showHotGrid and showBlockGrid. Each grid turns the JSON into CodeAmountItem rows,
 * binds a fresh adapter and writes the summed total. Tapping a code opens frmCodeSalesList with
 * request code 1, and a RESULT_OK return reloads both lists.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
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

public class frmCustomerHotBlockList extends AppCompatActivity {
    AlertDialog.Builder builder;
    JSONArray HotData=new JSONArray();
    JSONArray LedgerData=new JSONArray();
    JSONArray BlockData=new JSONArray();
    private JSONArray mData;
    private int mListType = 0;
    Globals g = Globals.getInstance();
    String Periodunkid = "";
    String Dimensionunkid="";
    String PeriodType="";

    RecyclerView rvHotList,rvBlockList;
    TextView txtHotTotal,txtBlockTotal,txtTItle2,txtHeader,txtHotText;
    private String mTitle;
    int NewChannel=0;
    double Limit=0;

    List<CodeAmountItem> HotListData;
    CodeAmountAdaptor HotAdapter;
    List<CodeAmountItem> BlockListData;
    CodeAmountAdaptor BlockAdapter;
    TextView txtTitle;
    TextView lblCode,lblOCode,lblOAmount,lblAmount;
    Button btnSave;

    /**
     * The view lookups must run before RefreshList, because its asynchronous response writes into
     * these views. The whole body sits in one try, so a failure such as a non-numeric extra shows
     * the exception message as a toast and skips the header and the list load.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_hot_block_list);
        try {
            lblCode=findViewById(R.id.lblCode);
            lblOCode=findViewById(R.id.lblOCode);
            lblOAmount=findViewById(R.id.lblOAmount);
            lblAmount=findViewById(R.id.lblAmount);
            txtHotTotal=findViewById(R.id.txtHotTotal);
            txtBlockTotal=findViewById(R.id.txtBlockTotal);
            txtTItle2=findViewById(R.id.txtTitle2);
            txtHeader=findViewById(R.id.txtHeader);
            txtHotText=findViewById(R.id.txtHotText);
            txtTitle=findViewById(R.id.txtTitle);
            rvHotList=findViewById(R.id.rvHotList);
            rvBlockList=findViewById(R.id.rvBlockList);
            builder=new AlertDialog.Builder(this);

            Intent intent = getIntent();
            Periodunkid=intent.getStringExtra("PeriodUnkid");
            Dimensionunkid=intent.getStringExtra("DimensionUnkid");
            PeriodType=intent.getStringExtra("PeriodType");
            // Integer.parseInt throws NumberFormatException on a null or non-numeric extra, and
            // the outer catch handles it. Later branches read dimension and period type back from
            // Globals, so these two setters must run first.
            g.setDimension(Integer.parseInt(Dimensionunkid));
            g.setPeriodType(Integer.parseInt(PeriodType));
            txtHotText.setText(g.getHotText());
            txtHotTotal.setText("");
            txtBlockTotal.setText("");
            // This first test compares the raw extra string, while the later branches compare the
            // parsed value held in Globals. Dimension "1" picks one of eight descriptions by
            // period type 1 to 8; for example, type 3 selects getPeriodType13Desc. A type outside
            // 1 to 8 leaves the header as it is in the layout.
            if (Dimensionunkid.equals("1")) {
                if (g.getPeriodType()==1) {
                    txtHeader.setText(g.getPeriodType11Desc());
                }else if (g.getPeriodType()==2) {
                    txtHeader.setText(g.getPeriodType12Desc());
                }else if (g.getPeriodType()==3) {
                    txtHeader.setText(g.getPeriodType13Desc());
                }else if (g.getPeriodType()==4) {
                    txtHeader.setText(g.getPeriodType14Desc());
                }else if (g.getPeriodType()==5) {
                    txtHeader.setText(g.getPeriodType15Desc());
                }else if (g.getPeriodType()==6) {
                    txtHeader.setText(g.getPeriodType16Desc());
                }else if (g.getPeriodType()==7) {
                    txtHeader.setText(g.getPeriodType17Desc());
                }else if (g.getPeriodType()==8) {
                    txtHeader.setText(g.getPeriodType18Desc());
                }
            }else if (g.getDimension()==2) {
                if (g.getPeriodType()==1) {
                    txtHeader.setText(g.getPeriodType21Desc());
                }else {
                    txtHeader.setText(g.getPeriodType22Desc());
                }
            }else if (g.getDimension() == 3) {
                txtHeader.setText("သုံးလုံး");
            }else if (g.getDimension()==6) {
                txtHeader.setText(g.getD3NewChannelDesc());
            }else if (g.getDimension()==10) {
                // Dimensions other than 1, 2, 3, 6 and 10 set no header text.
                txtHeader.setText(g.getD4ChannelDesc());
            }
            RefreshList();

        } catch (Exception e) {
            Toast.makeText(this.getBaseContext(),e.getMessage() , Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Adds up each entry's "amount" string parsed as a double. An entry that lacks the field or is
     * not numeric shows a short toast and is left out, so an empty array gives 0. For amounts
     * "100" and "250.5", the result is 350.5.
     */
    private double GetSumAmount(JSONArray mData) {
        double TotalAmount=0;
        for (int i = 0; i < mData.length(); i++) {
            try {
                JSONObject jsonObject = mData.getJSONObject(i);
                TotalAmount+=Double.parseDouble(jsonObject.getString("amount"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();}
        }
        return TotalAmount;
    }
    /**
     * Returns the largest "amount". Because it starts from 0, an empty array or one with only
     * negative amounts returns 0. Unparseable entries are skipped with a toast.
     */
    private double GetMaxAmount(JSONArray mData) {
        double MaxAmount=0;
        for (int i = 0; i < mData.length(); i++) {
            try {
                JSONObject jsonObject = mData.getJSONObject(i);
                if (MaxAmount<Double.parseDouble(jsonObject.getString("amount"))) {
                    MaxAmount=Double.parseDouble(jsonObject.getString("amount"));
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();}
        }
        return MaxAmount;
    }
    /**
     * Builds one row per parseable entry, in array order, and formats the amount through
     * Globals.formatter. A bad entry is skipped with a toast, so the list can be shorter than the
     * array.
     */
    private List<CodeAmountItem> getDataToDisplay(JSONArray mData) {

        List<CodeAmountItem> lstItem = new ArrayList<CodeAmountItem>();
        for (int i = 0; i < mData.length(); i++) {
            try {
                JSONObject jsonObject = mData.getJSONObject(i);
                CodeAmountItem ci = new CodeAmountItem();
                ci.setCode(jsonObject.getString("code"));
                ci.setAmount(Globals.formatter.format(Double.parseDouble(jsonObject.getString("amount"))));
                lstItem.add(ci);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();}
        }
        return lstItem;
    }
    /**
     * Each refresh builds a new adapter from the new list. When the list is empty, the adapter is
     * set to null, so rows from an earlier refresh do not stay on screen.
     */
    private void showHotGrid(JSONArray mData) {
        double TotalAmount=0;
        HotListData = getDataToDisplay(mData);
        if (HotListData.size() != 0) {
            HotAdapter = new CodeAmountAdaptor(HotListData);
            HotAdapter.notifyDataSetChanged();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvHotList.setLayoutManager(mLayoutManager);
            rvHotList.setItemAnimator(new DefaultItemAnimator());
            rvHotList.setAdapter(HotAdapter);
            // The click passes the code together with this screen's period and dimension. Request
            // code 1 is the value that onActivityResult checks before reloading.
            HotAdapter.setOnItemClickListener(new CodeAmountAdaptor.ItemListener() {
                @Override
                public void onCodeClick(CodeAmountItem item) {
                    Intent intent =new Intent(getApplicationContext(),frmCodeSalesList.class);
                    intent.putExtra("Code",item.getCode());
                    intent.putExtra("PeriodUnkid",Periodunkid);
                    intent.putExtra("DimensionUnkid",Dimensionunkid);
                    startActivityForResult(intent,1);
                }
            });
        }else {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvHotList.setLayoutManager(mLayoutManager);
            rvHotList.setItemAnimator(new DefaultItemAnimator());
            rvHotList.setAdapter(null);
        }
        // The total is taken from the raw JSON, not from the displayed rows. Both skip the same
        // unparseable entries, so the total and the rows cover the same data.
        TotalAmount=GetSumAmount(mData);
        txtHotTotal.setText("T : "+Globals.formatter.format(TotalAmount));
    }
    private void showBlockGrid(JSONArray mData) {
        double TotalAmount=0;
        BlockListData = getDataToDisplay(mData);
        if (BlockListData.size() != 0) {
            // Identical to the hot grid, except that the adapter is built with the extra argument
            // 1.
            BlockAdapter = new CodeAmountAdaptor(BlockListData,1);
            BlockAdapter.notifyDataSetChanged();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvBlockList.setLayoutManager(mLayoutManager);
            rvBlockList.setItemAnimator(new DefaultItemAnimator());
            rvBlockList.setAdapter(BlockAdapter);
            BlockAdapter.setOnItemClickListener(new CodeAmountAdaptor.ItemListener() {
                @Override
                public void onCodeClick(CodeAmountItem item) {
                    Intent intent =new Intent(getApplicationContext(),frmCodeSalesList.class);
                    intent.putExtra("Code",item.getCode());
                    intent.putExtra("PeriodUnkid",Periodunkid);
                    intent.putExtra("DimensionUnkid",Dimensionunkid);
                    startActivityForResult(intent,1);
                }
            });
        }else {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvBlockList.setLayoutManager(mLayoutManager);
            rvBlockList.setItemAnimator(new DefaultItemAnimator());
            rvBlockList.setAdapter(null);
        }
        TotalAmount=GetSumAmount(mData);
        txtBlockTotal.setText("T : "+Globals.formatter.format(TotalAmount));
    }
    /**
     * The lists reload only when the child screen returns RESULT_OK for request code 1. A
     * cancelled or back-pressed return leaves the lists and totals unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                RefreshList();
            }
        }
    }
    /**
     * Every value is sent as a string. The user id comes from Globals, and the other three come
     * from the extras stored in onCreate.
     */
    private void RefreshList() {
        String rString=getString(R.string.base_url)+"/admin/getRefListForCustomerForAn";
        RequestQueue mQueue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userunkid",String.valueOf(g.getUserunkid()));
        jsonParams.put("period",String.valueOf(Periodunkid));
        jsonParams.put("dimension",String.valueOf(Dimensionunkid));
        jsonParams.put("periodtype",String.valueOf(PeriodType));
        JSONObject jRequest = new JSONObject(jsonParams);
        JsonObjectRequest jcr = new JsonObjectRequest(Request.Method.POST, rString, jRequest, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        try {
                            // Both arrays are read before either grid is drawn, so a missing
                            // "HotData" or "BlockData" key throws into the catch and neither list
                            // changes.
                            HotData = object.getJSONArray("HotData");
                            BlockData = object.getJSONArray("BlockData");
                            showHotGrid(HotData);
                            showBlockGrid(BlockData);
                        } catch (Exception ex) {
                            Toast.makeText(frmCustomerHotBlockList.this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                            Toast.makeText(frmCustomerHotBlockList.this.getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                });
        // The arguments are an initial timeout of 0 ms, a maximum of one retry, and a backoff
        // multiplier of 1.0.
        jcr.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        mQueue.add(jcr);
    }

}
