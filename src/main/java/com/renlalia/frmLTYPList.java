/*
 * Shows a read-only list of codes with their factors, always asking the server for period type "1"
 * with no dimension. onCreate sets up the toolbar and views and calls RefreshList; a "Success"
 * reply sends its LTYData array through getDataToDisplay and showGrid into a new adapter, and its
 * PData array sets or hides the status row above the list. Nothing on this screen adds or deletes
 * rows, so the list is loaded once for each creation of the activity.
 */
package com.renlalia;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.renlalia.ltylist.LTYListAdaptor;
import com.renlalia.ltylist.LTYListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmLTYPList extends AppCompatActivity {
    Globals g=Globals.getInstance();
    private Toolbar toolbar;
    TextView txtPyautNo;
    RecyclerView rvList;
    List<LTYListItem> ListData;
    private LTYListAdaptor mAdapter;
    LinearLayout layoutPyautNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_ltyp_list);
        txtPyautNo=findViewById(R.id.txtPyautNo);
        rvList=findViewById(R.id.rvList);
        layoutPyautNo=findViewById(R.id.layoutPyautNo);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Home and up navigation are turned off, so the toolbar only shows the title built from
        // the Globals period description and a fixed suffix.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setTitle(g.getPeriodType11Desc2()+" \u1006\u1015\u103c\u1031\u102c\u1004\u103a\u1038 \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
        txtPyautNo.setText("");
        // The load is asynchronous; until the reply arrives, the list is empty and the status text
        // is blank.
        RefreshList();
    }


    /**
     * Turns each JSON object into an item with trimmed factor, description and code. An element
     * that fails to parse is dropped with a toast, and the serial numbers keep the array
     * positions, so losing element 2 of 3 gives 1 and 3.
     */
    private List<LTYListItem> getDataToDisplay(JSONArray jsonArray) {
        List<LTYListItem> data=new ArrayList<>();
        double factor;

        for (int i=0;i<jsonArray.length();i++)
        {

            try {
                JSONObject jo=jsonArray.getJSONObject(i);
                factor=Double.parseDouble(jo.getString("factor").trim());
                LTYListItem item=new LTYListItem();
                item.setSrno(String.valueOf(i+1));
                item.setCodedesc(jo.getString("description").trim());
                item.setCode(jo.getString("code").trim());
                // Any factor equal to zero, such as "0.0", shows a fixed label; other values go
                // through Globals.formatter.
                if(factor==0)
                {
                    item.setFactor("\u1015\u102f\u1036\u1019\u103e\u1014\u103a\u1021\u1006");
                }
                else
                {
                    item.setFactor(Globals.formatter.format(factor));
                }
                data.add(item);
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return data;
    }
    /**
     * Each call builds a new adapter and layout manager, so the grid reflects only the array
     * passed in; this adapter has no click listener attached.
     */
    private void showGrid(JSONArray jsonArray) {
        try {
            ListData = getDataToDisplay(jsonArray);
            mAdapter = new LTYListAdaptor(ListData);
            mAdapter.notifyDataSetChanged();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvList.setLayoutManager(mLayoutManager);
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(mAdapter);
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The only parameter is periodtype fixed at "1"; the screen has no Dimension, so none is sent.
     * The response is handled only when "Result" equals "Success".
     */
    private void RefreshList() {

        try {

            String url = getString(R.string.base_url)+"/coderate/getLTYPInfoForAn";
            RequestQueue rQueue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
            Map<String,String> params = new HashMap();
            params.put("periodtype","1");
            JSONObject objJSON = new JSONObject(params);
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url,objJSON, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONArray jArray;
                    String msg = "";
                    try {
                        String ResultMessage = response.getString("Result");
                        if (ResultMessage.equals("Success"))
                        {
                            jArray = new JSONArray();
                            jArray = response.getJSONArray("LTYData");
                            // The grid is drawn before PData is read, so a missing PData still
                            // leaves the list populated and goes to the JSONException toast.
                            showGrid(jArray);

                            JSONArray jArray1 = new JSONArray();
                            jArray1 = response.getJSONArray("PData");
                            int PNStatus;
                            JSONObject jo;
                            double factor;
                            // Every entry writes to the status row, so later entries override
                            // earlier ones for the text.
                            for(int i=0;i<jArray1.length();i++)
                            {
                                try {
                                    jo=jArray1.getJSONObject(i);
                                    factor=Double.parseDouble(jo.getString("factor").trim());
                                    PNStatus=Integer.parseInt(jo.getString("status").trim());
                                    // Status 1 writes the entry's code and formatted factor into
                                    // the status text; any other status hides the whole row.
                                    if (PNStatus==1)
                                    {

                                        msg="\u1015\u103b\u1031\u102c\u1000\u103a\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038 ("+jo.getString("code").trim()+") \u1021\u1006 ("+Globals.formatter.format(factor)+") \u1015\u1031\u1038\u1019\u100a\u103a\u104b";
                                        txtPyautNo.setText(msg);
                                    }
                                    else
                                    {
                                        // Nothing in this class makes the row visible again, so
                                        // one entry with a status other than 1 keeps it hidden
                                        // even if a later entry has status 1.
                                        layoutPyautNo.setVisibility(View.GONE);
                                    }

                                }
                                catch (Exception ex)
                                {
                                    Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(),"response error: "+e.getMessage(),Toast.LENGTH_LONG).show();

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(frmLTYPList.this.getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            // The request uses a 0 ms initial timeout, one retry and a backoff multiplier of 1.0,
            // and goes on the shared request queue.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            rQueue.add(objectRequest);
        } catch (Exception ex) {
        }
    }
}
