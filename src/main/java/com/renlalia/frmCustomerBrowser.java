/*
 * Shows a searchable list of users fetched from one of four server endpoints and returns the
 * picked user to the caller. The caller must pass BrowserType, BrowserFunction, PeriodUnkid and
 * DimensionUnkid as string extras, and BrowserType picks both the endpoint and the title.
 * RefreshList posts the request and, on a Success reply, showGrid builds the items through
 * getDataToDisplay and attaches the click listener. When BrowserFunction is Break, a row click
 * returns UserUnkid and UserName with RESULT_OK, while a back press returns RESULT_CANCELED.
 */
package com.renlalia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.customerbrowser.CustomerBrowserItem;
import com.renlalia.customerbrowser.CustomerBrowserListAdaptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmCustomerBrowser extends AppCompatActivity {
    Globals g = Globals.getInstance();

    List<CustomerBrowserItem> ListData;
    RecyclerView rvList;
    private Toolbar toolbar;
    private CustomerBrowserListAdaptor mAdapter;
    private ProgressDialog pDialog;

    int BrowserType=1; // 1= Cover Customer List, 2=Agent Customer List, 3=Admin Customer List, 4 = Owner Customer List
    String BrowserFunction="";

    String Period="";
    String Dimension="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_browser);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        Intent i = getIntent();
        // BrowserType must arrive as a numeric string extra; a missing or non-numeric value makes
        // parseInt throw inside onCreate.
        BrowserType=Integer.parseInt(i.getStringExtra("BrowserType"));
        // BrowserFunction is compared with equals on every row click, so the caller must supply
        // it.
        BrowserFunction = i.getStringExtra("BrowserFunction");
        Period = i.getStringExtra("PeriodUnkid");
        Dimension = i.getStringExtra("DimensionUnkid");

        String ulang=g.getUserLanguage();
        // The title varies with BrowserType 1 versus any other value, and with whether the
        // language is exactly "Unicode".
        if(ulang.equals("Unicode")){
            if(BrowserType==1){
                getSupportActionBar().setTitle("ကာဗာ ရွေးရန်");
            }else{
                getSupportActionBar().setTitle("မာကာ ေရြးရန္");
            }
        }else{
            if(BrowserType==1){
                getSupportActionBar().setTitle("ကာဗာ ေရြးရန္");
            }else{
                getSupportActionBar().setTitle("မာကာ ေရြးရန္");
            }
        }
        rvList = (RecyclerView) findViewById(R.id.rvList);

        // Loads once on start; this screen has no other path that reloads the list.
        RefreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.customerlistmenu, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // mAdapter stays null until the first Success reply, so earlier typing filters
                // nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }

                return true;
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    private void displayLoader() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Maps each row to a CustomerBrowserItem, reading the id from unkid rather than userunkid. A
     * row with a missing field or a non-numeric id is skipped with a toast.
     */
    private List<CustomerBrowserItem> getDataToDisplay(JSONArray jsonArray) {
        List<CustomerBrowserItem> list = new ArrayList<>();

        for(int i=0;i < jsonArray.length();i++ ){
            try{

                JSONObject curobj=jsonArray.getJSONObject(i);
                CustomerBrowserItem li=new CustomerBrowserItem();

                li.setUsername(curobj.getString("username"));
                li.setUnkid(Integer.parseInt(curobj.getString("unkid")));
                li.setUsertype(curobj.getString("usertypeunkid"));

                list.add(li);
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        return list;
    }

    private void showGrid(JSONArray jsonArray) {
        ListData = getDataToDisplay(jsonArray);
        mAdapter = new CustomerBrowserListAdaptor(ListData);

        // The adapter is new on every call, so the whole list is rebuilt from the fresh items.
        mAdapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(mAdapter);


        TransitionManager.beginDelayedTransition(rvList);

        // Same remembered-row scroll as the balance list: an index below 5 scrolls straight to it,
        // otherwise three rows earlier, so 8 scrolls to 5.
        if (Globals.SelectedRowIndex != -1) {
            if (Globals.SelectedRowIndex < 5) {
                rvList.smoothScrollToPosition(Globals.SelectedRowIndex);
            } else {
                rvList.smoothScrollToPosition(Globals.SelectedRowIndex - 3);
            }
        }

        mAdapter.setOnItemClickListener(new CustomerBrowserListAdaptor.ItemListener() {
            @Override
            public void onItemClick(CustomerBrowserItem item, int position) {
                // A row click does something only when BrowserFunction is exactly Break; any other
                // value leaves clicks without effect.
                if(BrowserFunction.equals("Break")){
                    String userunkid=String.valueOf(item.getUnkid());
                    String username=item.getUsername();

                    SendInfoToMain(userunkid,username);
                }
            }

        });

    }

    /**
     * Returns the chosen id and name as string extras to the caller's onActivityResult, then
     * closes the picker.
     */
    private void SendInfoToMain(String UserUnkid,String UserName){
        Intent intent = new Intent();
        intent.putExtra("UserUnkid",UserUnkid);
        intent.putExtra("UserName",UserName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {

        // The cancel result is set before finishing, so the caller can tell a back press from a
        // pick.
        setResult(RESULT_CANCELED);

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from a child started with request code 1 closes this picker with RESULT_OK
        // and no data extras.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void RefreshList() {

        try{
            displayLoader();

            String url=getString(R.string.base_url);
            // BrowserType values 1 to 4 each map to their own endpoint under the base URL.
            if(BrowserType==1){
                url = url + "/admin/getCoverCustomerLisForAn";

            }else if(BrowserType==2){
                url = url + "/admin/getCustomerListForAgentForAn";
            }else if(BrowserType==3){
                url = url + "/admin/getCustomerListForAdminForAn";
            }else if(BrowserType==4){
                url = url + "/admin/getCustomerListForOwnerForAn";
            }else{
                url = "";
            }

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> obj_data = new HashMap<>();
            // The body carries only userunkid, set to an empty string.
            obj_data.put("userunkid","");

            JSONObject parameter = new JSONObject(obj_data);


            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, parameter, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("Result");
                        // Any Result other than Success leaves the list unbuilt and closes the
                        // loader without a message.
                        if (result.equals("Success")) {
                            JSONArray Data=new JSONArray();
                            Data = response.getJSONArray("Data");

                            showGrid(Data);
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
                    Toast.makeText(getApplicationContext(),"error :"+ error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });

            // Same policy as the balance list: an initial timeout of 0 with the default retry
            // count and backoff multiplier.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(jsonObjReq);

        }catch (Exception ign){
            // An exception while the request is being built or queued only dismisses the loader
            // shown above.
            pDialog.dismiss();
        }
    }
}
