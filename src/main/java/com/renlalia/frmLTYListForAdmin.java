/*
 * Shows a list of codes with their factors for the Dimension and PeriodType passed in the
 * launching Intent, and lets the user open two setup screens or delete a row. RefreshList posts
 * those two values to the server; a "Success" reply feeds its LTYData array through showGrid,
 * which turns it into items with getDataToDisplay and binds a fresh adapter, and its PData array
 * sets the text above the list. Both setup screens are started with request code 1, so
 * onActivityResult reloads the list when either returns RESULT_OK. A delete goes through a
 * confirmation dialog, then Delete posts the row keys and redraws the grid from the reply's Data
 * array.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.renlalia.ltylist.LTYListForAdminAdaptor;
import com.renlalia.ltylist.LTYListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmLTYListForAdmin extends AppCompatActivity {
    Globals g=Globals.getInstance();
    Button btnBack;
    /**
     * Both default to "1" and are replaced in onCreate only when the Intent carries a non-null
     * extra of the same name; they are then sent with every request and forwarded to both setup
     * screens.
     */
    String Dimension="1",PeriodType="1";
    TextView txtPyautNo,txtHeader;
    RecyclerView rvList;
    List<LTYListItem> ListData;
    private LTYListForAdminAdaptor mAdapter;
    LinearLayout layoutPyautNo;
    ImageButton btnAdd,btnPNAdd;
    /**
     * One builder is kept for the whole activity and reconfigured on each delete click, so every
     * confirmation dialog is built from the same instance.
     */
    AlertDialog.Builder builder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_ltylist_for_admin);
        // Any exception during view lookup or setup ends up in the catch below as a long toast,
        // and any listener not yet attached at that point stays unset.
        try
        {
            Intent intent = getIntent();
            Dimension = intent.getStringExtra("Dimension") != null ? intent.getStringExtra("Dimension") : Dimension;
            PeriodType = intent.getStringExtra("PeriodType") != null ? intent.getStringExtra("PeriodType") : PeriodType;
            txtPyautNo=findViewById(R.id.txtPyautNo);
            txtHeader=findViewById(R.id.txtHeader);
            rvList=findViewById(R.id.rvList);
            layoutPyautNo=findViewById(R.id.layoutPyautNo);
            btnAdd=findViewById(R.id.btnAdd);
            btnPNAdd=findViewById(R.id.btnPNAdd);
            btnBack=findViewById(R.id.btnBack);
            // The header combines a period description from the Globals singleton with a fixed
            // suffix.
            txtHeader.setText(g.getPeriodType11Desc2()+" \u1006\u1015\u103c\u1031\u102c\u1004\u103a\u1038 \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
            builder = new AlertDialog.Builder(this);
            // The status text starts empty; RefreshList fills it once the server replies.
            txtPyautNo.setText("");
            // The request is asynchronous, so the list stays empty until the reply arrives.
            RefreshList();

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSetupForm();
                }
            });
            btnPNAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPNSetupForm();
                }
            });

        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both setup screens use request code 1, so a RESULT_OK from either one triggers a reload;
        // a cancelled screen leaves the list as it was.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
               RefreshList();
            }
        }
    }
    /**
     * Forwards the current Dimension and PeriodType so the setup screen works on the same set that
     * this list shows.
     */
    private void ShowSetupForm() {
        Intent i = new Intent(this, frmLTYSetup.class);
        i.putExtra("Dimension",Dimension);
        i.putExtra("PeriodType",PeriodType);
        startActivityForResult(i, 1);
    }
    private void ShowPNSetupForm() {
        Intent i = new Intent(this, frmPyautNoSetup.class);
        i.putExtra("Dimension",Dimension);
        i.putExtra("PeriodType",PeriodType);
        startActivityForResult(i, 1);
    }
    /**
     * Builds one display item per JSON object, reading factor, description and code as trimmed
     * strings. An element that throws, for example on a missing key or a factor that is not a
     * number, is skipped with a short toast and the loop goes on.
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
                // The serial number comes from the position in the server array rather than the
                // output list, so if element 2 of 3 fails, the shown numbers are 1 and 3.
                item.setSrno(String.valueOf(i+1));
                item.setCodedesc(jo.getString("description").trim());
                item.setCode(jo.getString("code").trim());
                // A factor parsed as zero, such as "0" or "0.00", shows a fixed label; any other
                // value, such as 2.5, is shown through Globals.formatter.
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
     * Every call replaces ListData and creates a new adapter, layout manager and item animator, so
     * the grid always shows only the latest array.
     */
    private void showGrid(JSONArray jsonArray) {
        try {
            ListData = getDataToDisplay(jsonArray);
            mAdapter = new LTYListForAdminAdaptor(ListData);
            mAdapter.notifyDataSetChanged();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvList.setLayoutManager(mLayoutManager);
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(mAdapter);
            // The delete listener has to be attached to each new adapter, because the previous
            // adapter is dropped on every redraw.
            mAdapter.setOnItemClickListener(new LTYListForAdminAdaptor.ItemListener() {
                @Override
                public void cmdDeleteClick(LTYListItem it) {
                    try {
                        String unkid=it.getUnkid();
                        String code=it.getCode();
                        // Because the builder is shared, each click overwrites the title, message
                        // and both buttons left by the previous one.
                        builder.setTitle("Confirmation");
                        builder.setMessage("Do you want to delete this code( "+code+" ) ?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        //action for yes
                                        Delete(unkid,code);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        // The title set on the created dialog replaces the one set on the builder
                        // above.
                        AlertDialog alert = builder.create();

                        alert.setTitle("Confirmation!");
                        alert.show();

                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts dimension and periodtype as a JSON body. Only a "Result" equal to "Success" changes
     * the screen; any other value leaves it untouched, and a missing key ends in the JSONException
     * toast.
     */
    private void RefreshList() {

        try {

            String url = getString(R.string.base_url)+"/coderate/getLTYPInfoForAn";
            RequestQueue rQueue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
            Map<String,String> params = new HashMap();
            params.put("dimension",Dimension);
            params.put("periodtype",PeriodType);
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
                            // The grid is drawn before PData is read, so if PData is missing, the
                            // list still updates while the status text keeps its earlier value.
                            jArray = response.getJSONArray("LTYData");
                            showGrid(jArray);

                            JSONArray jArray1 = new JSONArray();
                            jArray1 = response.getJSONArray("PData");
                            int PNStatus;
                            JSONObject jo;
                            double factor;
                            // The fixed message is set first so that it remains when PData is
                            // empty.
                            txtPyautNo.setText("\u1015\u103b\u1031\u102c\u1000\u103a\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038 \u1019\u1011\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u101b\u101e\u1031\u1038\u1015\u102b\u104b");
                            // Each entry overwrites the status text, so the last entry that parses
                            // decides what is shown; an entry whose factor or status is not
                            // numeric is skipped with a toast.
                            for(int i=0;i<jArray1.length();i++)
                            {
                                try {
                                    jo=jArray1.getJSONObject(i);
                                    factor=Double.parseDouble(jo.getString("factor").trim());
                                    PNStatus=Integer.parseInt(jo.getString("status").trim());
                                    // A status of 1 shows that entry's code and formatted factor;
                                    // any other status brings back the fixed message.
                                    if (PNStatus==1)
                                    {

                                        msg="\u1015\u103b\u1031\u102c\u1000\u103a\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038 ("+jo.getString("code").trim()+") \u1021\u1006 ("+Globals.formatter.format(factor)+") \u1015\u1031\u1038\u1019\u100a\u103a\u104b";
                                        txtPyautNo.setText(msg);
                                    }
                                    else
                                    {
                                        msg="\u1015\u103b\u1031\u102c\u1000\u103a\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038 \u1019\u1011\u100a\u1037\u103a\u101e\u103d\u1004\u103a\u1038\u101b\u101e\u1031\u1038\u1015\u102b\u104b";
                                        txtPyautNo.setText(msg);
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
                    Toast.makeText(frmLTYListForAdmin.this.getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            // The request gets a 0 ms initial timeout, one retry and a backoff multiplier of 1.0
            // before it is queued on the shared queue.
            objectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            rQueue.add(objectRequest);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Posts the row's unkid and code together with the current dimension and periodtype. Only the
     * grid is redrawn, from the reply's Data array, and the status text above it is left as it
     * was.
     */
    private void Delete(String id,String code) {
        try {

            String url = getString(R.string.base_url)+"/coderate/DeleteLTYInfoForAn";
            RequestQueue rQueue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
            Map<String,String> params = new HashMap();
            params.put("unkid",id);
            params.put("code",code);
            params.put("dimension",Dimension);
            params.put("periodtype",PeriodType);
            JSONObject objJSON = new JSONObject(params);
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url,objJSON, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONArray jArray;
                    try {
                        String ResultMessage = response.getString("Result");
                        // A result other than "Success" leaves the list as it is and shows
                        // nothing.
                        if (ResultMessage.equals("Success"))
                        {
                            jArray = new JSONArray();
                            jArray = response.getJSONArray("Data");
                            showGrid(jArray);
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(),"response error: "+e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(frmLTYListForAdmin.this.getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            objectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            rQueue.add(objectRequest);
        } catch (Exception ex) {
        }
    }
}
