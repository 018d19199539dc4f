/*
 * Loads a list of per-user balances from the server and shows it in a searchable RecyclerView,
 * with a grand total coloured by its sign. RefreshList chooses the endpoint and POST body from the
 * Globals user type, Globals.FormType and the two checkboxes. On a Success reply it hands the Data
 * array to showGrid, which builds the items through getDataToDisplay and wires the row buttons.
 * Row buttons open payment, ledger or setup screens with request code 1, and a RESULT_OK from any
 * of them reloads the list. The shared isloading flag stops the two checkbox listeners from
 * reloading twice for one click.
 */
package com.renlalia;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmCustomerBalanceList extends AppCompatActivity {
    Globals g = Globals.getInstance();

    /**
     * Rebuilt from scratch on every successful load, and a new adapter is created over it each
     * time.
     */
    List<CustomerBalanceItem> ListData;
    RecyclerView rvList;
    private CustomerBalanceListAdaptor mAdapter;
    private ProgressDialog pDialog;
    TextView txtTotal;
    CheckBox chkIncludeSales;
    CheckBox chkecor;
    /**
     * True only while the include-sales listener is running, so the chkecor listener can skip the
     * reload that the setChecked call on chkecor fires.
     */
    boolean isloading=false;

    private ClipboardManager myClipboard;
    private ClipData myClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_balance_list);
        Toolbar toolbar =  findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The title depends on the user type, Globals.FormType and whether the user language is
        // exactly "Unicode"; any other language value takes the second spelling in each pair.
        String ulang=g.getUserLanguage();
        if(g.getUserType()==2){
            if(Globals.FormType==0){
                if(ulang.equals("Unicode")) {
                    getSupportActionBar().setTitle("ထိုးသား စာရင်းများ");
                }else
                {
                    getSupportActionBar().setTitle("ထိုးသား စာရင္းမ်ား");
                }
            }else {
                if(ulang.equals("Unicode")) {
                    getSupportActionBar().setTitle("ဒိုင် စာရင်းများ");
                }else{
                    getSupportActionBar().setTitle("ဒိုင္ စာရင္းမ်ား");
                }
            }
        }else{
            if(ulang.equals("Unicode")){
                getSupportActionBar().setTitle("အကြွေးစာရင်းများ");
            }else{
                getSupportActionBar().setTitle("အေႂကြးစာရင္းမ်ား");
            }
        }

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        txtTotal=findViewById(R.id.txtTotal);
        rvList=findViewById(R.id.rvList);
        chkIncludeSales=findViewById(R.id.chkIncludeSales);
        chkecor=findViewById(R.id.chkecor);

        // chkecor starts hidden and unchecked, so excludecor is sent as 0 unless the include-sales
        // box turns it on.
        chkecor.setVisibility(View.GONE);
        chkecor.setChecked(false);

        // When getDebitUser returns 1, both boxes start checked. These setChecked calls run before
        // the listeners are attached, so they fire no reload of their own.
        if(g.getDebitUser()==1) {
            chkIncludeSales.setChecked(true);
            chkecor.setVisibility(View.VISIBLE);
            chkecor.setChecked(true);
        }
        chkIncludeSales.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Set before chkecor.setChecked, because that call fires the chkecor listener
                // synchronously; without the flag one click would send two requests.
                isloading=true;
                if(isChecked) {
                    chkecor.setVisibility(View.VISIBLE);
                    chkecor.setChecked(true);
                }else {
                    chkecor.setVisibility(View.GONE);
                    chkecor.setChecked(false);
                }
                // A single reload, made after both boxes already hold their new states.
                RefreshList();
                isloading=false;
            }
        });
        chkecor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // skip while the sales checkbox is already reloading the list
                if(!isloading){
                    RefreshList();
                }
            }
        });

        // First load; the checkbox states set above go into this request.
        RefreshList();
    }

    @Override
    public void onBackPressed() {

        try {

            finish();
            super.onBackPressed();
        }catch (Exception ign){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.customerlistmenu, menu);

        // Filtering is left to the adapter's Filter. Text typed before the first load finishes is
        // ignored, because mAdapter is still null.
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView default, since filtering already
                // runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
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
        // Dismisses a loader that is still showing when the activity is destroyed, so its dialog
        // window does not outlive the activity.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    private void displayLoader() {
        // Each refresh creates a new dialog and overwrites pDialog, so only the most recent one is
        // tracked and dismissed.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Turns each JSON row into a CustomerBalanceItem and also writes the sum to txtTotal. A row
     * that fails to parse is skipped with a toast and adds nothing to the total.
     */
    private List<CustomerBalanceItem> getDataToDisplay(JSONArray jsonArray) {
        List<CustomerBalanceItem> list = new ArrayList<>();
        double total=0.0;
        double cashtotal=0;

        for(int i=0;i < jsonArray.length();i++ ){
            try{
                JSONObject curobj=jsonArray.getJSONObject(i);
                CustomerBalanceItem li=new CustomerBalanceItem();

                // The balance arrives as a string and is parsed here; a non-numeric value throws
                // and skips the row.
                double balance=Double.parseDouble(curobj.getString("balance"));

                // For user type 2 on FormType 1 the sign is flipped before summing, so 500 becomes
                // -500, and both the total and its colour follow the flipped value.
                if(g.getUserType()==2 && Globals.FormType==1){
                    balance=balance*-1;
                }

                total=total+balance;

                // The item stores only the formatted text, so later users of getBalance, such as
                // CopySMS and the payment screens, receive the display string rather than the
                // number.
                li.setBalance(Globals.formatter.format(balance));
                li.setUsername(curobj.getString("username"));
                li.setUnkid(Integer.parseInt(curobj.getString("userunkid")));
                li.setUsertype(curobj.getString("usertypeunkid"));

                li.setPhoneNo(curobj.getString("phoneno"));

                list.add(li);
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        // The multiplier comes from getUserUnit for user type 2 and from getUNIT for everyone
        // else.
        double mm=1;
        if(g.getUserType()==2){
            mm=g.getUserUnit();
        }else {
            mm=g.getUNIT();
        }
        cashtotal=mm*total;

        // The cash figure is shown only when it differs from the total. With a total of 1000 and a
        // multiplier of 1 only the total appears; with a multiplier of 5 it shows Total 1000 and
        // Cash 5000, both passed through Globals.formatter.
        if(cashtotal!=total){
            txtTotal.setText("Total :" + Globals.formatter.format(total)+"  Cash :"+Globals.formatter.format(cashtotal));
        }
        else {
            txtTotal.setText("Total :" + Globals.formatter.format(total));
        }

        // A negative total is shown in red; zero and positive totals are shown in blue.
        if(total<0.0){
            txtTotal.setTextColor(Color.parseColor("#FF0000"));
        }else {
            txtTotal.setTextColor(Color.parseColor("#0000FF"));
        }
        return list;
    }

    /**
     * Called only after a Success reply. It replaces the adapter and the layout manager on every
     * load, so the whole list is rebuilt rather than updated in place.
     */
    private void showGrid(JSONArray jsonArray) {
        ListData = getDataToDisplay(jsonArray);
        mAdapter = new CustomerBalanceListAdaptor(ListData);

        mAdapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(mAdapter);


        TransitionManager.beginDelayedTransition(rvList);

        // When Globals.SelectedRowIndex is not -1, the list scrolls near that row. An index below
        // 5 scrolls straight to it, and a larger one scrolls three rows earlier, so 10 scrolls to
        // 7.
        if (Globals.SelectedRowIndex != -1) {
            if (Globals.SelectedRowIndex < 5) {
                rvList.smoothScrollToPosition(Globals.SelectedRowIndex);
            } else {
                rvList.smoothScrollToPosition(Globals.SelectedRowIndex - 3);
            }
        }

        // The listener is set after setAdapter. Every row action except SMS and plain row clicks
        // opens a screen with request code 1, so onActivityResult can reload the list.
        mAdapter.setOnItemClickListener(new CustomerBalanceListAdaptor.ItemListener() {
            @Override
            public void onItemClick(CustomerBalanceItem item, int position) {

            }

            @Override
            public void cmdPaidOnClick(CustomerBalanceItem obj, int position){

                // The three cash actions differ only in TransType. Unkid is sent as a string, and
                // Balance is sent as the formatted display text.
                Intent frm = new Intent(getApplicationContext(), frmCashReceivedPayment.class);

                long customerUnkid=obj.getUnkid();

                frm.putExtra("TransType","P"); // R =Received Payment, P=Pay Payment,D=Deposit
                frm.putExtra("Unkid",String.valueOf(customerUnkid));
                frm.putExtra("UserName",obj.getUsername());
                frm.putExtra("Balance",obj.getBalance());
                startActivityForResult(frm,1);

            }

            @Override
            public void cmdReceivedOnClick(CustomerBalanceItem obj, int position){

                Intent frm = new Intent(getApplicationContext(), frmCashReceivedPayment.class);

                long customerUnkid=obj.getUnkid();

                frm.putExtra("TransType","R"); // R =Received Payment, P=Pay Payment,D=Deposit
                frm.putExtra("Unkid",String.valueOf(customerUnkid));
                frm.putExtra("UserName",obj.getUsername());
                frm.putExtra("Balance",obj.getBalance());
                startActivityForResult(frm,1);

            }

            @Override
            public void cmdDepositOnClick(CustomerBalanceItem obj, int position){

                Intent frm = new Intent(getApplicationContext(), frmCashReceivedPayment.class);

                long customerUnkid=obj.getUnkid();

                frm.putExtra("TransType","D"); // R =Received Payment, P=Pay Payment,D=deposit
                frm.putExtra("Unkid",String.valueOf(customerUnkid));
                frm.putExtra("UserName",obj.getUsername());
                frm.putExtra("Balance",obj.getBalance());
                startActivityForResult(frm,1);

            }

            @Override
            public void cmdSMSOnClick(CustomerBalanceItem obj, int position){
                // This action starts no request code 1 screen, so coming back from the SMS flow
                // does not reload the list.
                CopySMS(obj);
            }

            @Override
            public void SalesListOnClick (CustomerBalanceItem obj, int position){

                Intent frm = new Intent(getApplicationContext(), frmCustomerLedgerForAdmin.class);

                frm.putExtra("UserUnkid",String.valueOf(obj.getUnkid()));
                frm.putExtra("UserName",obj.getUsername());

                startActivityForResult(frm,1);
            }

            @Override
            public void CustomerInfoOnClick(CustomerBalanceItem obj, int position) {
                // User type 2 opens the agent setup screen and every other type opens the general
                // one. Both receive the id under Unkid, with PassData set to the string "Unkid".
                if (g.getUserType() == 2) {
                    Intent frm = new Intent(getApplicationContext(), frmCustomerSetupForAgent.class);
                    long customerUnkid = obj.getUnkid();

                    frm.putExtra("PassData", "Unkid");
                    frm.putExtra("Unkid", String.valueOf(customerUnkid));
                    startActivityForResult(frm, 1);
                } else {
                    Intent frm = new Intent(getApplicationContext(), frmCustomerSetup.class);
                    long customerUnkid = obj.getUnkid();

                    frm.putExtra("PassData", "Unkid");
                    frm.putExtra("Unkid", String.valueOf(customerUnkid));
                    startActivityForResult(frm, 1);
                }
            }
        });

    }

    /**
     * Builds a two-line message from the current local time and the row's formatted balance. It
     * puts the message on the clipboard, then passes the same text and the row's phone number to
     * the app chooser.
     */
    protected void CopySMS(CustomerBalanceItem obj ){

        // The pattern uses hh with a, which gives a 12-hour clock with an AM/PM marker in the
        // default locale.
        String currentDateandTime = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date());

        String PhoneNo=obj.getPhoneNo();
        String UserName=obj.getUsername();

        String text=currentDateandTime+System.getProperty("line.separator");
        text=text+"All Total : " +obj.getBalance() + System.getProperty("line.separator");

        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);

        ShowChooseAppForm(text,PhoneNo);
    }

    private void ShowChooseAppForm(String Data,String PhoneNo){
        Intent frm = new Intent(this, frmChooseApp.class);
        frm.putExtra("Data",Data);
        frm.putExtra("Title","App ရွေးရန်");
        frm.putExtra("IncludeALL","0"); // 1 = true, 0 =false
        frm.putExtra("PhoneNo",PhoneNo);

        frm.putExtra("ShowToolbar","1");
        // onActivityResult handles request code 1 only, so the chooser's result under code 4 is
        // ignored.
        startActivityForResult(frm,4);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 returning RESULT_OK reloads the list; a cancelled child screen
        // leaves it as it is.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                RefreshList();
            }
        }
    }

    /**
     * Shows the loader and queues one POST request. Every listener path dismisses the loader: a
     * Success reply, any other Result value, a JSON error and a network error.
     */
    private void RefreshList() {

        try{
            displayLoader();

            String url=getString(R.string.base_url);
            // The endpoint follows the same branches as the title: user type 2 uses FormType to
            // pick between two agent endpoints, and all other types use the admin endpoint.
            if(g.getUserType()==2){
                if (Globals.FormType==0) {
                    url = url + "/usercredit/getUserBalanceListForAgentForAndroid";
                }else{
                    url = url + "/usercredit/getUserBalanceListForAgentByAdminForAndroid";
                }
            }else{
                url = url + "/usercredit/getUserBalanceListForAdminForAn";
            }

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> obj_data = new HashMap<>();
            // User type 2 sends its own id, while every other type sends 0.
            if(g.getUserType()==2){
                obj_data.put("userunkid",String.valueOf(g.getUserunkid()));
            }else{
                obj_data.put("userunkid","0");
            }

            // Both flags are read from the boxes when the request is built and sent as the strings
            // 1 or 0.
            if(chkIncludeSales.isChecked()){
                obj_data.put("includesales","1");
            }else {
                obj_data.put("includesales", "0");
            }

            if(chkecor.isChecked()){
                obj_data.put("excludecor","1");
            }else {
                obj_data.put("excludecor", "0");
            }

            JSONObject parameter = new JSONObject(obj_data);


            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, parameter, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("Result");
                        // Any Result other than Success leaves the current list and total
                        // unchanged and shows no message.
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

            // The request is given an initial timeout of 0 together with the default retry count
            // and backoff multiplier.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(jsonObjReq);

        }catch (Exception ign){
            // An exception while the request is being built or queued only dismisses the loader
            // created above.
            pDialog.dismiss();
        }
    }
}
