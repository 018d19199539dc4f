/*
 * Lets a new customer register themselves. On start it fetches default account settings from the
 * server and stores them in many string fields, or uses hard-coded defaults when the reply can't
 * be read. It checks the typed login ID against the server whenever that box loses focus. When
 * Register is pressed and both boxes are filled, Saveit posts the two typed values plus all stored
 * settings as one JSON request. On a Success reply the credentials go to the local SQLite store
 * and the app moves to MainActivity. All three server calls use the shared Volley queue, the same
 * base URL resource and the same retry policy.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every setting as a plain string, so each value can go straight into the JSON parameter map
 * that Saveit builds.
 */
public class frmCustomerSelfSetup extends AppCompatActivity {
    EditText txtUserID,txtPassword,txtUserName;
    Button btnRegister,btnGetUserId;
    private static final Pattern ASCII_PATTERN = Pattern.compile("^[\\x00-\\x7F]*$");
    AlertDialog.Builder builder;
    /**
     * These initializers are what Saveit sends if neither SetDefaultInfo nor SetUserDefaultInfo
     * has run. Unit and MinUnit start at "1", UserType at "1", and most others start empty.
     */
    String Unkid="0",LoginID="",Password="",UserName="",UserType="1",Phone="",Unit="1",MinUnit="1",SMS="",townshipunkid="0",PrintVoucher="";
    String DebitUser="", CreditLimit="",Allow2D="",Allow3D="",Allow3D2="",Allow3D3="",PassData="",CanEditTrans="0";
    String D3NSalesLimit="",D3NBreak="",D3NCommission="",D3NOnlineCommission="",D3NFactor="",D3NHotPer="",D3NHotBreak="",Allow3DN="",D3NTutStatus="0",D3NRStatus="0",D3NSStatus="0";
    String D4SalesLimit="",D4Break="",D4Commission="",D4OnlineCommission="",D4Factor="",D4HotPer="",D4HotBreak="",Allow4D="",D4RStatus="0",D4SStatus="0";
    String D2SalesLimit="",D2Break="",D2Commission="",D2OnlineCommission="",D2Factor="",D2HotPer="",D2HotBreak="",D3SalesLimit="",D3Break="",D3Commission="",D3OnlineCommission="",D3Factor="",D3HotPer="",D3HotBreak="";
    String D32Commission="",D32Break="",D32Factor="",D33Commission="",Atai="",Apar="",Atwal="";
    /**
     * D4SarPer and D3NSarPer have no initializer, so they stay null until SetDefaultInfo assigns
     * them.
     */
    String D2Sarper="0",D3Sarper="0",D2HotCor="0",D3HotCor="0",D2VIP="0",D3VIP="0",D4SarPer,D3NSarPer;
    /**
     * The time fields hold 12-hour time-of-day text such as "02:05:00 PM". They start empty, and
     * Saveit converts them back to 24-hour form before sending.
     */
    String TutNotPaid="0",D2ATimeStatus="0",D2ATime="",D2BTimeStatus="0",D2BTime="",D3TimeStatus="0",D3Time="";
    String D2AgentOverAll="0",D3AgentOverAll="0",D2ARStatus="0",D2BRStatus="0",D3RStatus="0",D2SStatus="0",D3SStatus="0";
    String D2ABTimeStatus="0",D2ABTime="",D2BBTimeStatus="0",D2BBTime="",D2BBreak="",D2BCommission="",D2BOnlineCommission="",D2BFactor="",D2BHotPer="",D2BHotBreak="",Allow2DB="";
    String D21Break="",D21Commission="",D21OnlineCommission="",D21Factor="",D21HotPer="",D21HotBreak="",Allow2D1="";
    /**
     * Set to true when a check or save request is sent, and reset to false in every response and
     * error path of that request.
     */
    boolean FlagSave=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_self_setup);
        txtUserID=findViewById(R.id.txtUserID);
        txtPassword=findViewById(R.id.txtPassword);
        btnRegister=findViewById(R.id.btnRegister);
        // One builder is kept and reused by ShowMessage for every dialog this screen shows.
        builder = new AlertDialog.Builder(this);

        // The defaults request is only queued here and answers asynchronously. Until its reply is
        // handled, the settings fields keep their initializer values.
        ReadDefaultValue();
        txtUserID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is false when the box loses focus, so the check runs once each time the user
                // leaves the login ID field, not on every keystroke.
                if(!b) {
                    CheckLoginIDExist();
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValid shows its own dialogs, so an incomplete form just returns here without
                // sending anything.
                if (isValid()) {
                    Saveit();
                }
            }
        });
    }

    /**
     * Asks the server whether the typed login ID is already taken, sending userunkid "0" with it.
     * An empty box is sent as an empty login ID, because this check does not test for emptiness.
     */
    private void CheckLoginIDExist(){
        String url = getString(R.string.base_url) +"/user/checkUserLoginIDForAn";
        FlagSave=true;

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).
                getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(0));
        params.put("loginid", txtUserID.getText().toString());

        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString throws when the reply has no Result key, which leads to the catch
                    // below.
                    String result = response.getString("Result");
                    // Only the exact string "true" counts as taken. Focus goes back to the box so
                    // the user can change it, and leaving the box again repeats the check.
                    if (result.equals("true")){
                        ShowMessage("Phone No. ရှိပြီးသားဖြစ်ပါသည်။");
                        txtUserID.requestFocus();
                    }
                    FlagSave=false;
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    FlagSave=false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave=false;
            }
        });
        // The DefaultRetryPolicy arguments are an initial timeout of 0 ms, one retry and a backoff
        // multiplier of 1.0. The other two requests here use the same values.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        queue.add(jsonObjectRequest);
    }


    /**
     * Fetches default settings for unkid "0", which is Unkid's initial value. A Success reply
     * fills the fields from the first element of Data through SetDefaultInfo. Any other Result
     * leaves the fields as they were initialized.
     */
    private void ReadDefaultValue() {
        String url = getString(R.string.base_url) +"/user/getUserDefaultInfoForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).
                getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("unkid", Unkid);

        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String result = response.getString("Result");
                    if (result.equals("Success")) {
                        JSONArray jsonArray = response.getJSONArray("Data");
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        SetDefaultInfo(jsonObject);
                    }
                }  catch (Exception e) {
                    // Reached when Result or Data is missing or Data is empty, and the hard-coded
                    // defaults are used instead. SetDefaultInfo catches its own exceptions, so a
                    // missing key inside that record does not reach this catch.
                    SetUserDefaultInfo();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only shows a toast and sets no defaults, so a later save
                // sends the initializer values.
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        queue.add(jsonObjectRequest);
    }


    /**
     * Checks both boxes before returning, so when both are empty two dialogs are shown, one after
     * the other. Only emptiness is tested here; whether the ID is taken is checked separately on
     * focus loss.
     */
    private boolean isValid(){
        boolean isValidated = true;
        if(txtUserID.getText().toString().isEmpty()) {
            ShowMessage("Phone No မထည့်ရသေးပါ။");
            isValidated = false;
        }
        if (txtPassword.getText().toString().isEmpty()) {
            ShowMessage("Password မထည့်ရသေးပါ။");
            isValidated = false;
        }

        return isValidated;
    }


    /**
     * The dialog is not cancelable, so it closes only through its OK button.
     */
    private void ShowMessage(String Msg){
        builder.setTitle("အကြောင်းကြားစာ");
        builder.setMessage(Msg).setCancelable(false).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.setTitle("အကြောင်းကြားစာ");
        alert.show();
    }

    /**
     * Hard-coded fallback settings. The D3N and D4 groups and CanEditTrans are not set here, so
     * they keep their current values, which is null for D4SarPer and D3NSarPer.
     */
    private void SetUserDefaultInfo(){
        try {
            UserType="1";
            Unkid="0";
            LoginID="";
            Password="";
            UserName="";
            Phone="";
            Unit="1";
            MinUnit="1";
            SMS="0";
            PrintVoucher="0";
            DebitUser="1";
            CreditLimit="0";
            Allow2D="1";
            Allow2DB="1";
            Allow3D="1";
            Allow3D2="0";
            Allow3D3="0";

            D2SalesLimit="0";
            Allow2D1="0";
            D21Break="0";
            D21Commission="15";
            D21OnlineCommission="15";
            D21Factor="80";
            D21HotPer="15";
            D21HotBreak="0";


            D2Break="0";
            D2Commission="15";
            D2OnlineCommission="15";
            D2Factor="80";
            D2HotPer="15";
            D2HotBreak="01";

            D2BBreak="0";
            D2BCommission="15";
            D2BOnlineCommission="15";
            D2BFactor="80";
            D2BHotPer="15";
            D2BHotBreak="0";

            D3SalesLimit="0";
            D3Break="0";
            D3Commission="25";
            D3OnlineCommission="25";
            D3Factor="500";
            D3HotPer="15";
            D3HotBreak="0";

            D2Sarper="0";
            D3Sarper="0";
            D32Commission="15";
            D32Break="0";
            D32Factor="200";
            D33Commission="5";
            Atai="8";
            Apar="8";
            Atwal="8";

            D2VIP="0";
            D3VIP="0";

            D2HotCor="0";
            D3HotCor="0";

            TutNotPaid="0";
            townshipunkid="0";

            D2AgentOverAll="0";
            D3AgentOverAll="0";
            D2ATimeStatus="0";
            D2BTimeStatus="0";
            D3TimeStatus="0";
            D2ABTimeStatus="0";
            D2BBTimeStatus="0";
            D2ARStatus="0";
            D2BRStatus="0";
            D3RStatus="0";
            D2SStatus="0";
            D3SStatus="0";
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Each time field gets the current time of day in the default locale's 12-hour form.
            // For example, 14:05:00 becomes "02:05:00 PM", which is the form Saveit later parses.
            SimpleDateFormat format = null;
            Date datetime=new Date();
            format = new SimpleDateFormat("hh:mm:ss a");
            D2ATime= format.format(datetime);

            datetime=new Date();
            format = new SimpleDateFormat("hh:mm:ss a");
            D2BTime= format.format(datetime);

            datetime=new Date();
            format = new SimpleDateFormat("hh:mm:ss a");
            D3Time= format.format(datetime);

            datetime=new Date();
            format = new SimpleDateFormat("hh:mm:ss a");
            D2ABTime= format.format(datetime);

            datetime=new Date();
            format = new SimpleDateFormat("hh:mm:ss a");
            D2BBTime= format.format(datetime);
        }catch (Exception e){}
    }


    /**
     * Copies one server record into the fields. The identity fields are blanked, and townshipunkid
     * is forced to "0" rather than read. getString throws on a missing key, so the first missing
     * key ends the copy. Fields before that key keep the new values, later ones keep the old, and
     * the early return skips the time block below.
     */
    private void SetDefaultInfo(JSONObject jsonObject){
        try {
                UserType="1";
                Unkid="0";
                LoginID="";
                Password="";
                UserName="";
                Phone="";
                Unit=jsonObject.getString("unit");
                MinUnit=jsonObject.getString("minunit");
                SMS=jsonObject.getString("sendsms");
                PrintVoucher=jsonObject.getString("printvoucher");

                DebitUser=jsonObject.getString("debituser");
                CreditLimit=jsonObject.getString("crlimit");
                Allow2D=jsonObject.getString("D2A");
                Allow2DB=jsonObject.getString("D2B");
                Allow3D=jsonObject.getString("D3");
                // Allow3D2, Allow3D3 and CanEditTrans take stateunkid, countryunkid and cityunkid.
                // Saveit sends them back under those same three keys.
                Allow3D2=jsonObject.getString("stateunkid");;
                Allow3D3=jsonObject.getString("countryunkid");
                CanEditTrans=jsonObject.getString("cityunkid");;
                townshipunkid="0";

                D2SalesLimit=jsonObject.getString("D2SalesLimit");
                Allow2D1=jsonObject.getString("D21");
                D21Break=jsonObject.getString("D21Break");
                D21Commission=jsonObject.getString("D21Commission");
                D21OnlineCommission=jsonObject.getString("D21OnlineCommission");
                D21Factor=jsonObject.getString("D21Factor");
                D21HotPer=jsonObject.getString("D21Per");
                D21HotBreak=jsonObject.getString("D21HotBreak");

                D2Break=jsonObject.getString("D2ABreak");
                D2Commission=jsonObject.getString("D2ACommission");
                D2OnlineCommission=jsonObject.getString("D2OnlineCommission");
                D2Factor=jsonObject.getString("D2AFactor");
                D2HotPer=jsonObject.getString("D2APer");
                D2HotBreak=jsonObject.getString("D2AHotBreak");

                D2BBreak=jsonObject.getString("D2BBreak");
                D2BCommission=jsonObject.getString("D2BCommission");
                D2BOnlineCommission=jsonObject.getString("D3hptcommission");
                D2BFactor=jsonObject.getString("D2BFactor");
                D2BHotPer=jsonObject.getString("D2BPer");
                D2BHotBreak=jsonObject.getString("D2BHotBreak");

                D3SalesLimit=jsonObject.getString("D3SalesLimit");
                D3Break=jsonObject.getString("D3Break");
                D3Commission=jsonObject.getString("D3Commission");
                D3OnlineCommission=jsonObject.getString("D3OnlineCommission");
                D3Factor=jsonObject.getString("D3Factor");
                D3HotPer=jsonObject.getString("D3Per");
                D3HotBreak=jsonObject.getString("D3HotBreak");

                D2Sarper=jsonObject.getString("D2sarper");
                D3Sarper=jsonObject.getString("sarper");
                D32Commission=jsonObject.getString("D32Commission");
                D32Break=jsonObject.getString("D32Break");
                D32Factor=jsonObject.getString("D32Factor");
                // N2 to N5 fill D33Commission, Atai, Apar and Atwal. Saveit sends these back as
                // txtD3NewCommission, txtAtai, txtApar and txtAtwal.
                D33Commission=jsonObject.getString("N2");
                Atai=jsonObject.getString("N3");
                Apar=jsonObject.getString("N4");
                Atwal=jsonObject.getString("N5");

                // The VIP flags are always reset to "0" rather than read from the record.
                D2VIP="0";
                D3VIP="0";

                D2HotCor=jsonObject.getString("D2AHC");
                D3HotCor=jsonObject.getString("D3HC");
                // The ctype value is stored in TutNotPaid, and Saveit sends it under the
                // TutNotPaid key.
                TutNotPaid=jsonObject.getString("ctype");

                D2AgentOverAll=jsonObject.getString("D2AgentOverAll");
                D3AgentOverAll=jsonObject.getString("D3AgentOverAll");

                D2ATimeStatus=jsonObject.getString("D2ATimeStatus");
                D2BTimeStatus=jsonObject.getString("D2BTimeStatus");
                D3TimeStatus=jsonObject.getString("D3TimeStatus");
                D2ABTimeStatus=jsonObject.getString("D2ABTimeStatus");
                D2BBTimeStatus=jsonObject.getString("D2BBTimeStatus");

                // These five status flags are always reset to "0" rather than read from the
                // record.
                D2ARStatus="0";
                D2BRStatus="0";
                D3RStatus="0";
                D2SStatus="0";
                D3SStatus="0";

                D3NSalesLimit=jsonObject.getString("D3NSalesLimit");
                D3NBreak=jsonObject.getString("D3NBreak");
                D3NCommission=jsonObject.getString("D3NCommission");
                D3NOnlineCommission=jsonObject.getString("D3NOnlineCommission");
                D3NFactor=jsonObject.getString("D3NFactor");
                D3NHotPer=jsonObject.getString("D3NPer");
                D3NHotBreak=jsonObject.getString("D3NHotBreak");
                Allow3DN=jsonObject.getString("D3N");
                D3NTutStatus=jsonObject.getString("D3NTutStatus");
                D3NRStatus=jsonObject.getString("D3NRStatus");
                D3NSStatus=jsonObject.getString("D3NSStatus");

                D3NSarPer=jsonObject.getString("D3NSarPer");
                D4SarPer=jsonObject.getString("D4SarPer");
                D4SalesLimit=jsonObject.getString("D4SalesLimit");
                D4Break=jsonObject.getString("D4Break");
                D4Commission=jsonObject.getString("D4Commission");
                D4OnlineCommission=jsonObject.getString("D4OnlineCommission");
                D4Factor=jsonObject.getString("D4Factor");
                D4HotPer=jsonObject.getString("D4Per");
                D4HotBreak=jsonObject.getString("D4HotBreak");
                Allow4D=jsonObject.getString("D4");
                D4RStatus=jsonObject.getString("D4RStatus");
                D4SStatus=jsonObject.getString("D4SStatus");
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Date parsedDate = null;
            SimpleDateFormat format = null;
            // Server times arrive as "yyyy-MM-dd HH:mm:ss", and only the time of day is kept, in
            // 12-hour text. For example, a value whose time part is 14:05:00 becomes "02:05:00
            // PM".
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            parsedDate = f.parse(jsonObject.getString("D2ATime"));
            format = new SimpleDateFormat("hh:mm:ss a");
            D2ATime= format.format(parsedDate);

            parsedDate = f.parse(jsonObject.getString("D2BTime"));
            format = new SimpleDateFormat("hh:mm:ss a");
            D2BTime= format.format(parsedDate);

            parsedDate = f.parse(jsonObject.getString("D3Time"));
            format = new SimpleDateFormat("hh:mm:ss a");
            D3Time= format.format(parsedDate);

            parsedDate = f.parse(jsonObject.getString("D2ABTime"));
            format = new SimpleDateFormat("hh:mm:ss a");
            D2ABTime= format.format(parsedDate);

            parsedDate = f.parse(jsonObject.getString("D2BBTime"));
            format = new SimpleDateFormat("hh:mm:ss a");
            D2BBTime= format.format(parsedDate);
        }catch (Exception e){
            // When one value fails to parse, the later ones are not parsed. Any time still empty
            // then gets the current time, while times already parsed keep the server's value.
            String now = new SimpleDateFormat("hh:mm:ss a").format(new Date());
            if (D2ATime.isEmpty()) D2ATime = now;
            if (D2BTime.isEmpty()) D2BTime = now;
            if (D3Time.isEmpty()) D3Time = now;
            if (D2ABTime.isEmpty()) D2ABTime = now;
            if (D2BBTime.isEmpty()) D2BBTime = now;
        }
    }


    /**
     * Posts every setting as a new user, with "operation" set to Add and "username" set to System.
     * The typed login ID is sent as the user name, the phone number and the login ID alike.
     */
    private void Saveit(){
        String url = getString(R.string.base_url) +"/user/SaveForAn";
        String guid = UUID.randomUUID().toString();
        FlagSave=true;
        // townshipunkid is set to "0" again here, so whatever the field held before is never sent.
        townshipunkid="0";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).
                getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("unkid", String.valueOf(Unkid));
        params.put("txtUserName", txtUserID.getText().toString());
        params.put("cboUserType", "1");
        params.put("TutNotPaid", TutNotPaid);
        params.put("txtPhoneNo", txtUserID.getText().toString());
        params.put("txtEmail", "");
        params.put("txtAddress", "");
        params.put("txtRemark", "");
        params.put("txtLoginID", txtUserID.getText().toString());
        params.put("txtPassword", txtPassword.getText().toString());
        params.put("stateunkid", Allow3D2);
        params.put("countryunkid", Allow3D3);
        params.put("cityunkid", CanEditTrans);
        params.put("townshipunkid", townshipunkid);

        // Commas are stripped from these numeric strings, so "1,000" is sent as "1000". The D32,
        // D3N and D4 values further down are sent without stripping.
        params.put("D21OnlineCommission", D21OnlineCommission.replace(",",""));
        params.put("D21Commission", D21Commission.replace(",",""));
        params.put("D21Factor", D21Factor.replace(",",""));
        params.put("D21Break", D21Break.replace(",",""));
        params.put("D21HotBreak", D21HotBreak.replace(",",""));
        params.put("D21Per", D21HotPer.replace(",",""));
        params.put("D21", Allow2D1);

        params.put("txtD2ACommission", D2Commission.replace(",",""));
        params.put("txtD2AFactor", D2Factor.replace(",",""));
        params.put("txtD2ABreak", D2Break.replace(",",""));
        params.put("txtD2APer", D2HotPer.replace(",",""));
        params.put("txtD2AHotBreak", D2HotBreak.replace(",",""));

        params.put("txtD2BCommission",D2BCommission.replace(",",""));
        params.put("txtD2BFactor", D2BFactor.replace(",",""));
        params.put("txtD2BBreak", D2BBreak.replace(",",""));
        params.put("txtD2BPer", D2BHotPer.replace(",",""));
        params.put("txtD2BHotBreak", D2BHotBreak.replace(",",""));

        params.put("txtD3Commission", D3Commission.replace(",",""));
        params.put("txtD3Factor", D3Factor.replace(",",""));
        params.put("txtD3Break", D3Break.replace(",",""));
        params.put("D2SalesLimit", D2SalesLimit.replace(",",""));
        params.put("D3SalesLimit", D3SalesLimit.replace(",",""));
        params.put("txtD3Per", D3HotPer.replace(",",""));
        params.put("txtD3HotBreak", D3HotBreak.replace(",",""));

        params.put("txtD32Break",D32Break);
        params.put("txtD32Commission", D32Commission);
        params.put("txtD32Factor", D32Factor);
        params.put("chkD2AHC", D2HotCor);
        params.put("chkD2BHC", D3VIP);
        params.put("chkD3HC", D3HotCor);

        params.put("chkD2A", Allow2D);
        params.put("chkD2B", Allow2DB);
        params.put("chkD2VIP", D2VIP);
        params.put("chkD3", Allow3D);
        // These transfer-related keys and the B2D/B3D breaks below are always sent as fixed
        // constants, not from fields.
        params.put("Tuserunkid", "0");
        params.put("TD2", "0");
        params.put("TD3", "0");
        params.put("txtcrlimit", CreditLimit.replace(",",""));
        params.put("txtsarper", D3Sarper.replace(",",""));
        params.put("txtd2sarper", D2Sarper.replace(",",""));
        params.put("D2OnlineCommission", D2OnlineCommission.replace(",",""));
        params.put("D2BOnlineCommission", D2BOnlineCommission.replace(",",""));
        params.put("D3OnlineCommission", D3OnlineCommission.replace(",",""));
        params.put("cbosaruser", "0");

        params.put("txtD3NewCommission", D33Commission);
        params.put("txtAtai", Atai);
        params.put("txtApar", Apar);
        params.put("txtAtwal", Atwal);

        params.put("txtUnit", Unit);
        params.put("txtB2DBreak","0");
        params.put("txtB3DBreak","0");

        params.put("minunit", MinUnit);
        params.put("sendsms", SMS);
        params.put("printvoucher", PrintVoucher);
        params.put("debituser", DebitUser);
        params.put("agentrate", "1");
        params.put("mainrate", "0");

        // Convert the stored 12-hour times to 24-hour form for the server
        SimpleDateFormat D2Tformatter = new SimpleDateFormat("HH:mm:ss");
        String D2TimeFromDB="";
        String D2TimeBFromDB="";
        String D3TimeFromDB="";
        String D2ABTimeFromDB="";
        String D2BBTimeFromDB="";
        Date D2Tdate = null,D2TdateB = null,D3Tdate = null,D2ABTdate = null,D2BBTdate=null;
        // The five times are parsed in order. If one is not valid 12-hour text, such as an empty
        // string, the catch leaves it and every later one as "", and that is what gets sent. For
        // example, "02:05:00 PM" becomes "14:05:00".
        try {
            D2Tdate = new SimpleDateFormat("hh:mm:ss a").parse(D2ATime);
            D2TimeFromDB = D2Tformatter.format(D2Tdate);
            D2TdateB = new SimpleDateFormat("hh:mm:ss a").parse(D2BTime);
            D2TimeBFromDB = D2Tformatter.format(D2TdateB);
            D3Tdate = new SimpleDateFormat("hh:mm:ss a").parse(D3Time);
            D3TimeFromDB = D2Tformatter.format(D3Tdate);
            D2ABTdate = new SimpleDateFormat("hh:mm:ss a").parse(D2ABTime);
            D2ABTimeFromDB = D2Tformatter.format(D2ABTdate);
            D2BBTdate = new SimpleDateFormat("hh:mm:ss a").parse(D2BBTime);
            D2BBTimeFromDB = D2Tformatter.format(D2BBTdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        params.put("D2ATimeStatus", D2ATimeStatus);
        params.put("D2ATime", D2TimeFromDB);
        params.put("D2BTimeStatus", D2BTimeStatus);
        params.put("D2BTime", D2TimeBFromDB);
        params.put("D3TimeStatus", D3TimeStatus);
        params.put("D3Time", D3TimeFromDB);
        params.put("D2ABTimeStatus", D2ABTimeStatus);
        params.put("D2ABTime", D2ABTimeFromDB);
        params.put("D2BBTimeStatus", D2BBTimeStatus);
        params.put("D2BBTime", D2BBTimeFromDB);

        params.put("D2AgentOverAll", D2AgentOverAll);
        params.put("D3AgentOverAll", D3AgentOverAll);

        params.put("D2ARStatus", D2ARStatus);
        params.put("D2BRStatus", D2BRStatus);
        params.put("D3RStatus", D3RStatus);
        params.put("D2SStatus", D2SStatus);
        params.put("D3SStatus", D3SStatus);

        params.put("D3NSalesLimit", D3NSalesLimit);
        params.put("D3NOnlineCommission", D3NOnlineCommission);
        params.put("D3NCommission", D3NCommission);
        params.put("D3NFactor", D3NFactor);
        params.put("D3NBreak", D3NBreak);
        params.put("D3NHotBreak", D3NHotBreak);
        params.put("D3NPer", D3NHotPer);
        params.put("D3NSarPer", D3NSarPer);
        params.put("D3N", Allow3DN);
        params.put("D3NTutStatus", D3NTutStatus);
        params.put("D3NRStatus", D3NRStatus);
        params.put("D3NSStatus", D3NSStatus);

        params.put("D4SalesLimit", D4SalesLimit);
        params.put("D4OnlineCommission", D4OnlineCommission);
        params.put("D4Commission", D4Commission);
        params.put("D4Factor", D4Factor);
        params.put("D4Break", D4Break);
        params.put("D4HotBreak", D4HotBreak);
        params.put("D4Per", D4HotPer);
        params.put("D4SarPer", D4SarPer);
        params.put("D4", Allow4D);
        params.put("D4RStatus", D4RStatus);
        params.put("D4SStatus", D4SStatus);

        params.put("username", "System");
        params.put("operation", "Add");

        // JSONObject built from the map sends every value as a JSON string. Null values, such as
        // an unset D4SarPer, are left out of the object.
        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String result = response.getString("Result");
                    // Only "Success" stores the login and leaves this screen. Any other Result
                    // shows the same dialog text as the taken-login-ID check in CheckLoginIDExist.
                    if (result.equals("Success")) {
                        // The credentials are stored first, and then this screen is replaced by
                        // MainActivity.
                        SaveLoginFormData();
                        ShowLoginForm();
                    }else {
                        ShowMessage("Phone No. ရှိပြီးသားဖြစ်ပါသည်။");
                    }
                    FlagSave=false;
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    FlagSave=false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave=false;
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        queue.add(jsonObjectRequest);
    }


    /**
     * Calls deleteOne on the local database, then adds the typed login ID and password with
     * remember-me set to 1. A failure only shows a toast, and the caller still moves on to
     * MainActivity.
     */
    private void SaveLoginFormData(){
        try {
            SQLiteDBHandler db = new SQLiteDBHandler(this);
            db.deleteOne();

            LoginFormItem item =  new LoginFormItem();
            item.setUsername(txtUserID.getText().toString());
            item.setPassword(txtPassword.getText().toString());
            item.setRememberme(1);
            db.addLoginFormData(item);
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * finish() closes this screen after starting MainActivity, so pressing Back there does not
     * return to registration.
     */
    private void ShowLoginForm(){
        Intent myIntent = new Intent(frmCustomerSelfSetup.this, MainActivity.class);
        frmCustomerSelfSetup.this.startActivity(myIntent);
        finish();
    }

}
