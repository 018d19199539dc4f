/*
 * Runs the first step of an agent's customer setup. It collects the login, name, phone, unit,
 * credit limit, three account switches and the per-channel allow switches, then hands everything
 * to frmCustomer2DInfoAgent. onCreate picks one of three sources for the values. With Unkid "0"
 * and PassData "True" it restores a full set of extras. With Unkid "0" otherwise it fetches agent
 * defaults from the server. For any other Unkid it fetches the existing record. The values live in
 * many String fields that both the loaders and DoNext use, and the switches are unchecked wherever
 * the Globals access flags deny a channel. The Volley callbacks fill those fields after onCreate
 * has already returned.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmCustomerSetupForAgent extends AppCompatActivity {

    //Toast Message
    private Toast backToast;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. The starting 0 makes
     * the first press always show the toast, because 0 + 2000 is far below the current time.
     */
    private long backPressTime = 0;
    /**
     * Stays 0 unless restored from the "UserType" extra, set to 1 by SetDefaultInfo or read from
     * "usertypeunkid" by SetDataInfo. DoNext sends it on as a string.
     */
    int UserType=0;
    /**
     * Shared settings object that supplies the switch labels, the per-channel access flags, the
     * agent's own break limits, the agent id and the language setting.
     */
    Globals g =Globals.getInstance();
    General gen = General.getInstance();
    /**
     * One builder is created per screen and reused by ShowMessage, so each dialog overwrites the
     * title, message and button of the previous one.
     */
    AlertDialog.Builder builder;
    LinearLayout layoutNalR,layoutAllowD3N,layoutPassword;
    EditText txtMinUnit,txtUnit,txtCreditLimit,txtLoginID,txtPassword,txtUserName,txtPhone;
    Button btnCancel,btnNext;
    Switch swD2B,swSMS,swDebitUser,swD2,swD3,swD32,swD33,swD4,swD3N,swPrintVoucher,swNalR,swD21;

    /**
     * Unkid "0" marks a new customer, and any other value is the id of the record being edited.
     * For every flag string here, "0" means off and any other value means on when the switches are
     * filled.
     */
    String Unkid="0",LoginID="",Password="",UserName="",Phone="",Unit="",MinUnit="",SMS="",PrintVoucher="",DebitUser="",CreditLimit="",Allow2D="",Allow3D2="",Allow3D3="",Allow3D="",townshipunkid="0";
    /**
     * Per-channel settings are held as strings exactly as they came from the extras or the server.
     * DoNext forwards them without change. Only the Allow flags reach a view on this screen.
     */
    String D3NSalesLimit="",D3NBreak="",D3NCommission="",D3NOnlineCommission="",D3NFactor="",D3NHotPer="",D3NHotBreak="",Allow3DN="",D3NTutStatus="0",D3NRStatus="0",D3NSStatus="0";
    String D4SalesLimit="",D4Break="",D4Commission="",D4OnlineCommission="",D4Factor="",D4HotPer="",D4HotBreak="",Allow4D="",D4RStatus="0",D4SStatus="0";
    String D2SalesLimit="",D2Break="",D2Commission="",D2OnlineCommission="",D2Factor="",D2HotPer="",D2HotBreak="";
    String D3SalesLimit="",D3Break="",D3Commission="",D3OnlineCommission="",D3Factor="",D3HotPer="",D3HotBreak="";
    String D32Commission="",D32Break="",D32Factor="";
    String D33Commission="";
    String Atai="",Apar="",Atwal="";
    /**
     * These defaults of "0" are what DoNext sends if Next is pressed before any loader has
     * replaced them.
     */
    String D2Sarper="0",D3Sarper="0",D2HotCor="0",D3HotCor="0",D2VIP="0",D3VIP="0",TutNotPaid="0";
    String D2ATimeStatus="0",D2ATime="",D2BTimeStatus="0",D2BTime="",D2ARStatus="0",D2BRStatus="0",D3RStatus="0",D2SStatus="0",D3SStatus="0";
    String D2ABTimeStatus="0",D2ABTime="",D2BBTimeStatus="0",D2BBTime="",D3TimeStatus="0",D3Time="";
    /**
     * These two have no initializer, so they stay null until the extras or a server response fill
     * them. A null value is still passed through putExtra by DoNext.
     */
    String D3NSarPer,D4SarPer;

    //D2B
    String D2BBreak="",D2BCommission="",D2BOnlineCommission="",D2BFactor="",D2BHotPer="",D2BHotBreak="",Allow2DB="",PassData="";

    //D21
    String D21Break="",D21Commission="",D21OnlineCommission="",D21Factor="",D21HotPer="",D21HotBreak="",Allow2D1="";

    //Used
    String AgentUsedD2HotBreak="0",AgentUsedD21HotBreak="0",AgentUsedD3HotBreak="0",AgentUsedD2Break="0",AgentUsedD21Break="0",AgentUsedD3Break="0",AgentUsedD2BBreak="0",AgentUsedD2BHotBreak="0";
    /**
     * Filled only by SetDataInfo, from the edited record's own break values. Otherwise they stay
     * "0" or take the restored extras.
     */
    String UserD2HotBreak="0",UserD3HotBreak="0",UserD2Break="0",UserD3Break="0";

    /**
     * True from the moment CheckLoginIDExist sends its request until any of its callbacks run.
     */
    boolean FlagSave=false;

    /**
     * This progress bar and the check image are shown only when the D3N channel row is shown.
     */
    ProgressBar progressBar3;
    ImageView imgcheck4;

    /**
     * Wires the views and labels each channel switch from Globals. It then chooses how to fill the
     * form and finally hides or unchecks switches for channels the signed-in user may not use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_setup_for_agent);

        Intent intent = getIntent();
        // The builder is bound to this activity so the dialogs from ShowMessage appear over this
        // screen.
        builder = new AlertDialog.Builder(this);

        txtLoginID=(EditText)findViewById(R.id.txtLoginID);
        txtPassword=(EditText)findViewById(R.id.txtPassword);
        txtUserName=(EditText)findViewById(R.id.txtUserName);
        txtPhone=(EditText)findViewById(R.id.txtPhone);
        txtUnit=(EditText)findViewById(R.id.txtUnit);
        txtMinUnit=(EditText)findViewById(R.id.txtMinUnit);
        txtCreditLimit=(EditText)findViewById(R.id.txtCreditLimit);
        swSMS=(Switch)findViewById(R.id.swSMS);
        swPrintVoucher=(Switch)findViewById(R.id.swPrintVoucher);
        swDebitUser=(Switch)findViewById(R.id.swDebitUser);
        swD2=(Switch)findViewById(R.id.swD2);
        swD2B=(Switch)findViewById(R.id.swD2B);
        swD3=(Switch)findViewById(R.id.swD3);
        swD32=(Switch)findViewById(R.id.swD32);
        swD33=(Switch)findViewById(R.id.swD33);
        swD21=(Switch)findViewById(R.id.swD21);
        swD3N=(Switch)findViewById(R.id.swD3N);
        swD4=(Switch)findViewById(R.id.swD4);
        swNalR=(Switch)findViewById(R.id.swNalR);

        layoutNalR=(LinearLayout)findViewById(R.id.layoutNalR);
        layoutAllowD3N=(LinearLayout)findViewById(R.id.layoutAllowD3N);

        btnCancel=(Button)findViewById(R.id.btnCancel);
        btnNext=(Button)findViewById(R.id.btnNext);

        layoutPassword=(LinearLayout)findViewById(R.id.layoutPassword);

        new ArrayList<Map<String, String>>();

        // Both extras must be present, because equals is called on them below. Unkid chooses
        // between editing and creating, and PassData chooses between restoring values and loading
        // defaults.
        PassData=intent.getStringExtra("PassData");
        Unkid=intent.getStringExtra("Unkid");

        // Each label joins a description from Globals to the same fixed suffix, so wording changes
        // belong in Globals, not here.
        swD2.setText(g.getPeriodType11Desc2()+" ထိုးခွင့်ပြုမည်");
        swD2B.setText(g.getPeriodType12Desc2()+" ထိုးခွင့်ပြုမည်");
        swD21.setText(g.getPeriodType13Desc2()+" ထိုးခွင့်ပြုမည်");
        swD32.setText(g.getDimension4Desc()+" ထိုးခွင့်ပြုမည်");
        swD3N.setText(g.getD3NewChannelDesc()+" ထိုးခွင့်ပြုမည်");
        swD4.setText(g.getD4ChannelDesc()+" ထိုးခွင့်ပြုမည်");

        // The NalR switch always starts unchecked, and its row is visible only when the system
        // setting equals 1. The restore and edit paths may check it again below.
        swNalR.setChecked(false);
        if(g.getSystemNalRUseStatus()==1){
            layoutNalR.setVisibility(View.VISIBLE);
        }else{
            layoutNalR.setVisibility(View.GONE);
        }

        progressBar3=(ProgressBar)findViewById(R.id.progressBar3);
        imgcheck4=(ImageView)findViewById(R.id.imgcheck4);

        // The D3N and D4 controls start hidden and are shown again only by the two checks below.
        // Both checks test getUserD3NAccess. For example, Use4D 1 with D3N access 1 shows swD4 and
        // the shared layout, while Use3DNewChannel 0 keeps swD3N hidden.
        swD3N.setVisibility(View.GONE);
        swD4.setVisibility(View.GONE);
        layoutAllowD3N.setVisibility(View.GONE);

        progressBar3.setVisibility(View.GONE);
        imgcheck4.setVisibility(View.GONE);

        if(g.getUse3DNewChannel()==1 && g.getUserD3NAccess()==1){
            layoutAllowD3N.setVisibility(View.VISIBLE);
            swD3N.setVisibility(View.VISIBLE);

            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);

        }
        if(g.getUse4D()==1 && g.getUserD3NAccess()==1){
            layoutAllowD3N.setVisibility(View.VISIBLE);
            swD4.setVisibility(View.VISIBLE);
        }

        // Three paths follow. Unkid "0" with PassData "True" restores extras, Unkid "0" otherwise
        // loads defaults, and any other Unkid loads the existing record.
        if(Unkid.equals("0")){

            // The keys read here are the same keys DoNext writes, so values passed back under
            // those keys come in unchanged.
            if(PassData.equals("True")){

                // Integer.parseInt throws if the "UserType" extra is missing or not numeric, and
                // nothing here catches that.
                UserType=Integer.parseInt(intent.getStringExtra("UserType"));
                LoginID=intent.getStringExtra("LoginID");
                Password=intent.getStringExtra("Password");
                UserName=intent.getStringExtra("UserName");
                Phone=intent.getStringExtra("Phone");
                Unit=intent.getStringExtra("Unit");
                MinUnit=intent.getStringExtra("MinUnit");
                SMS=intent.getStringExtra("SMS");
                PrintVoucher=intent.getStringExtra("PrintVoucher");
                DebitUser=intent.getStringExtra("DebitUser");
                CreditLimit=intent.getStringExtra("CreditLimit");
                Allow2D=intent.getStringExtra("Allow2D");
                Allow2DB=intent.getStringExtra("Allow2DB");
                Allow3D=intent.getStringExtra("Allow3D");
                Allow3D2=intent.getStringExtra("Allow3D2");
                Allow3D3=intent.getStringExtra("Allow3D3");

                D2SalesLimit=intent.getStringExtra("D2SalesLimit");
                D2Break=intent.getStringExtra("D2Break");
                D2Commission=intent.getStringExtra("D2Commission");
                D2OnlineCommission=intent.getStringExtra("D2OnlineCommission");
                D2Factor=intent.getStringExtra("D2Factor");
                D2HotPer=intent.getStringExtra("D2HotPer");
                D2HotBreak=intent.getStringExtra("D2HotBreak");

                //D2B
                D2BBreak=intent.getStringExtra("D2BBreak");
                D2BCommission=intent.getStringExtra("D2BCommission");
                D2BOnlineCommission=intent.getStringExtra("D2BOnlineCommission");
                D2BFactor=intent.getStringExtra("D2BFactor");
                D2BHotPer=intent.getStringExtra("D2BHotPer");
                D2BHotBreak=intent.getStringExtra("D2BHotBreak");

                D3SalesLimit=intent.getStringExtra("D3SalesLimit");
                D3Break=intent.getStringExtra("D3Break");
                D3Commission=intent.getStringExtra("D3Commission");
                D3OnlineCommission=intent.getStringExtra("D3OnlineCommission");
                D3Factor=intent.getStringExtra("D3Factor");
                D3HotPer=intent.getStringExtra("D3HotPer");
                D3HotBreak=intent.getStringExtra("D3HotBreak");

                D32Commission=intent.getStringExtra("D32Commission");
                D32Break=intent.getStringExtra("D32Break");
                D32Factor=intent.getStringExtra("D32Factor");

                D33Commission=intent.getStringExtra("D33Commission");

                Atai=intent.getStringExtra("Atai");
                Apar=intent.getStringExtra("Apar");
                Atwal=intent.getStringExtra("Atwal");

                D2Sarper=intent.getStringExtra("D2Sarper");
                D3Sarper=intent.getStringExtra("D3Sarper");
                D2VIP=intent.getStringExtra("D2VIP");
                D3VIP=intent.getStringExtra("D3VIP");
                D2HotCor=intent.getStringExtra("D2HotCor");
                D3HotCor=intent.getStringExtra("D3HotCor");

                AgentUsedD2HotBreak=intent.getStringExtra("AgentUsedD2HotBreak");
                AgentUsedD3HotBreak=intent.getStringExtra("AgentUsedD3HotBreak");
                AgentUsedD2Break=intent.getStringExtra("AgentUsedD2Break");
                AgentUsedD3Break=intent.getStringExtra("AgentUsedD3Break");

                UserD2HotBreak=intent.getStringExtra("UserD2HotBreak");
                UserD3HotBreak=intent.getStringExtra("UserD3HotBreak");
                UserD2Break=intent.getStringExtra("UserD2Break");
                UserD3Break=intent.getStringExtra("UserD3Break");

                D2ATimeStatus=intent.getStringExtra("D2ATimeStatus");
                D2ATime=intent.getStringExtra("D2ATime");
                D2BTimeStatus=intent.getStringExtra("D2BTimeStatus");
                D2BTime=intent.getStringExtra("D2BTime");
                D3TimeStatus=intent.getStringExtra("D3TimeStatus");
                D3Time=intent.getStringExtra("D3Time");

                D2ABTimeStatus=intent.getStringExtra("D2ABTimeStatus");
                D2ABTime=intent.getStringExtra("D2ABTime");
                D2BBTimeStatus=intent.getStringExtra("D2BBTimeStatus");
                D2BBTime=intent.getStringExtra("D2BBTime");

                TutNotPaid=intent.getStringExtra("TutNotPaid");

                D2ARStatus=intent.getStringExtra("D2ARStatus");
                D2BRStatus=intent.getStringExtra("D2BRStatus");
                D3RStatus=intent.getStringExtra("D3RStatus");
                D2SStatus=intent.getStringExtra("D2SStatus");
                D3SStatus=intent.getStringExtra("D3SStatus");

                Allow2D1=intent.getStringExtra("Allow2D1");
                D21Break=intent.getStringExtra("D21Break");
                D21Commission=intent.getStringExtra("D21Commission");
                D21OnlineCommission=intent.getStringExtra("D21OnlineCommission");
                D21Factor=intent.getStringExtra("D21Factor");
                D21HotPer=intent.getStringExtra("D21HotPer");
                D21HotBreak=intent.getStringExtra("D21HotBreak");

                //D3N
                D3NSalesLimit=intent.getStringExtra("D3NSalesLimit");
                D3NBreak=intent.getStringExtra("D3NBreak");
                D3NCommission=intent.getStringExtra("D3NCommission");
                D3NOnlineCommission=intent.getStringExtra("D3NOnlineCommission");
                D3NFactor=intent.getStringExtra("D3NFactor");
                D3NHotPer=intent.getStringExtra("D3NHotPer");
                D3NHotBreak=intent.getStringExtra("D3NHotBreak");
                Allow3DN=intent.getStringExtra("Allow3DN");
                D3NTutStatus=intent.getStringExtra("D3NTutStatus");
                D3NRStatus=intent.getStringExtra("D3NRStatus");
                D3NSStatus=intent.getStringExtra("D3NSStatus");
                D3NSarPer=intent.getStringExtra("D3NSarPer");
                D4SarPer=intent.getStringExtra("D4SarPer");

                //D4
                D4SalesLimit=intent.getStringExtra("D4SalesLimit");
                D4Break=intent.getStringExtra("D4Break");
                D4Commission=intent.getStringExtra("D4Commission");
                D4OnlineCommission=intent.getStringExtra("D4OnlineCommission");
                D4Factor=intent.getStringExtra("D4Factor");
                D4HotPer=intent.getStringExtra("D4HotPer");
                D4HotBreak=intent.getStringExtra("D4HotBreak");
                Allow4D=intent.getStringExtra("Allow4D");
                D4RStatus=intent.getStringExtra("D4RStatus");
                D4SStatus=intent.getStringExtra("D4SStatus");

                townshipunkid=intent.getStringExtra("townshipunkid");


                // The text fields show the restored values. DoNext reads these views, not the
                // fields, so any edits the user makes are what get sent on.
                txtLoginID.setText(LoginID);
                txtPassword.setText(Password);
                txtUserName.setText(UserName);
                txtPhone.setText(Phone);
                txtUnit.setText(Unit);
                txtMinUnit.setText(MinUnit);
                txtCreditLimit.setText(CreditLimit);

                // Each flag follows the same rule: "0" unchecks the switch and any other string
                // checks it.
                if(SMS.equals("0")){
                    swSMS.setChecked(false);
                }else{
                    swSMS.setChecked(true);
                }
                if(PrintVoucher.equals("0")){
                    swPrintVoucher.setChecked(false);
                }else{
                    swPrintVoucher.setChecked(true);
                }
                if(DebitUser.equals("0")){
                    swDebitUser.setChecked(false);
                }else{
                    swDebitUser.setChecked(true);
                }
                if(Allow2D.equals("0")){
                    swD2.setChecked(false);
                }else{
                    swD2.setChecked(true);
                }

                // Because the literal comes first, a missing Allow2D1 extra (null) counts as not
                // "0" and checks swD21 instead of throwing.
                if("0".equals(Allow2D1)){
                    swD21.setChecked(false);
                }else{
                    swD21.setChecked(true);
                }

                if(Allow2DB.equals("0")){
                    swD2B.setChecked(false);
                }else{
                    swD2B.setChecked(true);
                }

                if(Allow3D.equals("0")){
                    swD3.setChecked(false);
                }else{
                    swD3.setChecked(true);
                }
                if(Allow3DN.equals("0")){
                    swD3N.setChecked(false);
                }else{
                    swD3N.setChecked(true);
                }
                if(Allow4D.equals("0")){
                    swD4.setChecked(false);
                }else{
                    swD4.setChecked(true);
                }
                if(Allow3D2.equals("0")){
                    swD32.setChecked(false);
                }else{
                    swD32.setChecked(true);
                }
                if(Allow3D3.equals("0")){
                    swD33.setChecked(false);
                }else{
                    swD33.setChecked(true);
                }

                // Any townshipunkid other than "0" checks NalR. DoNext later writes the switch
                // back as "1" or "0", not as the original id.
                if(townshipunkid.equals("0")){
                    swNalR.setChecked(false);
                }else{
                    swNalR.setChecked(true);
                }

            }else{
                // The request is asynchronous. The fields and views keep their initial values
                // until the response reaches SetDefaultInfo.
                ReadDefaultValue();
            }

        }else{
            // When editing, the password row is hidden but still filled by SetDataInfo, and DoNext
            // still sends its text. ReadInfo fills the form later, asynchronously.
            layoutPassword.setVisibility(View.GONE);
            ReadInfo();
        }

        // For each channel whose access flag is 0, the switch is unchecked and hidden. This runs
        // before any server response arrives. The response handlers uncheck denied switches again
        // but never change visibility, so the hiding done here stands.
        if(g.getUserD2AAccess()==0){
            swD2.setChecked(false);
            swD2.setVisibility(View.GONE);
        }
        if(g.getUserD2BAccess()==0){
            swD2B.setChecked(false);
            swD2B.setVisibility(View.GONE);
        }
        if(g.getUserD21Access()==0){
            swD21.setChecked(false);
            swD21.setVisibility(View.GONE);
        }
        if(g.getUserD3Access()==0){
            swD3.setChecked(false);
            swD3.setVisibility(View.GONE);
        }
        if(g.getUserD32Access()==0){
            swD32.setChecked(false);
            swD32.setVisibility(View.GONE);
        }
        if(g.getUserD33Access()==0){
            swD33.setChecked(false);
            swD33.setVisibility(View.GONE);
        }
        if(g.getUserD3NAccess()==0){
            swD3N.setChecked(false);
            swD3N.setVisibility(View.GONE);
        }
        if(g.getUserD4Access()==0){
            swD4.setChecked(false);
            swD4.setVisibility(View.GONE);
        }

        // Every time the login field loses focus, its current text is checked against the server.
        // This also happens on the edit path.
        txtLoginID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b)
            {
                if(!b)
                {
                    CheckLoginIDExist();
                }
            }
        });
        // Cancel closes the screen without passing any values on.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoNext();
            }
        });

    }

    /**
     * Closing needs two back presses within 2000 ms. A press at 10000 shows the toast and stores
     * 10000. A press at 11500 closes the screen because 12000 > 11500, while a press at 12500
     * shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                // finish is called before super.onBackPressed, and any exception from the pair is
                // swallowed so a double close cannot crash the screen.
                finish();
                super.onBackPressed();
            } catch (Exception ex) {

            }

        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            // The timestamp is stored only when the toast shows, so the 2000 ms window always
            // counts from the most recent toast.
            backPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Packs the whole form into extras for frmCustomer2DInfoAgent. Text comes from the views,
     * switches become "1" or "0", and every other setting is copied from the fields as they were
     * loaded. If Next is pressed before a load response arrives, the fields' initial values are
     * what gets sent.
     */
    private void DoNext(){
        Intent intent=new Intent(this,frmCustomer2DInfoAgent.class);

        // PassData is always "True" here, meaning the extras carry a complete set of values under
        // the keys onCreate restores from.
        intent.putExtra("PassData","True");
        intent.putExtra("Unkid",Unkid);

        // UserType travels as a string because onCreate reads it back with getStringExtra and
        // parseInt.
        intent.putExtra("UserType",String.valueOf(UserType));
        intent.putExtra("LoginID",txtLoginID.getText().toString());
        intent.putExtra("Password",txtPassword.getText().toString());
        intent.putExtra("UserName",txtUserName.getText().toString());
        intent.putExtra("Phone",txtPhone.getText().toString());
        intent.putExtra("Unit",txtUnit.getText().toString());
        intent.putExtra("MinUnit",txtMinUnit.getText().toString());

        // Switch state is sent rather than the loaded flag, so toggling a switch on this screen
        // changes what is sent. Each check maps to "1" and each uncheck to "0".
        if(swSMS.isChecked()){
            intent.putExtra("SMS","1");
        }else{
            intent.putExtra("SMS","0");
        }
        if(swPrintVoucher.isChecked()){
            intent.putExtra("PrintVoucher","1");
        }else{
            intent.putExtra("PrintVoucher","0");
        }
        if(swDebitUser.isChecked()){
            intent.putExtra("DebitUser","1");
        }else{
            intent.putExtra("DebitUser","0");
        }
        // The credit limit is taken from the view text as typed, with no numeric check on this
        // screen.
        intent.putExtra("CreditLimit",txtCreditLimit.getText().toString());

        if(swD2.isChecked()){
            intent.putExtra("Allow2D","1");
        }else{
            intent.putExtra("Allow2D","0");
        }

        if(swD21.isChecked()){
            intent.putExtra("Allow2D1","1");
        }else{
            intent.putExtra("Allow2D1","0");
        }

        if(swD2B.isChecked()){
            intent.putExtra("Allow2DB","1");
        }else{
            intent.putExtra("Allow2DB","0");
        }

        if(swD3.isChecked()){
            intent.putExtra("Allow3D","1");
        }else{
            intent.putExtra("Allow3D","0");
        }

        if(swD3N.isChecked()){
            intent.putExtra("Allow3DN","1");
        }else{
            intent.putExtra("Allow3DN","0");
        }

        if(swD4.isChecked()){
            intent.putExtra("Allow4D","1");
        }else{
            intent.putExtra("Allow4D","0");
        }

        if(swD32.isChecked()){
            intent.putExtra("Allow3D2","1");
        }else{
            intent.putExtra("Allow3D2","0");
        }
        if(swD33.isChecked()){
            intent.putExtra("Allow3D3","1");
        }else{
            intent.putExtra("Allow3D3","0");
        }
        // The NalR switch is sent under the key townshipunkid, as "1" when checked and "0"
        // otherwise.
        if(swNalR.isChecked()){
            intent.putExtra("townshipunkid","1");
        }else{
            intent.putExtra("townshipunkid","0");
        }

        // From here on, each value comes from a field filled by the extras, SetDefaultInfo or
        // SetDataInfo. None of them is editable on this screen.
        intent.putExtra("D21Break",D21Break);
        intent.putExtra("D21Commission",D21Commission);
        intent.putExtra("D21OnlineCommission",D21OnlineCommission);
        intent.putExtra("D21Factor",D21Factor);
        intent.putExtra("D21HotPer",D21HotPer);
        intent.putExtra("D21HotBreak",D21HotBreak);

        intent.putExtra("D2SalesLimit",D2SalesLimit);
        intent.putExtra("D2Break",D2Break);
        intent.putExtra("D2Commission",D2Commission);
        intent.putExtra("D2OnlineCommission",D2OnlineCommission);
        intent.putExtra("D2Factor",D2Factor);
        intent.putExtra("D2HotPer",D2HotPer);
        intent.putExtra("D2HotBreak",D2HotBreak);

        //D2B
        intent.putExtra("D2BBreak",D2BBreak);
        intent.putExtra("D2BCommission",D2BCommission);
        intent.putExtra("D2BOnlineCommission",D2BOnlineCommission);
        intent.putExtra("D2BFactor",D2BFactor);
        intent.putExtra("D2BHotPer",D2BHotPer);
        intent.putExtra("D2BHotBreak",D2BHotBreak);

        intent.putExtra("D3SalesLimit",D3SalesLimit);
        intent.putExtra("D3Break",D3Break);
        intent.putExtra("D3Commission",D3Commission);
        intent.putExtra("D3OnlineCommission",D3OnlineCommission);
        intent.putExtra("D3Factor",D3Factor);
        intent.putExtra("D3HotPer",D3HotPer);
        intent.putExtra("D3HotBreak",D3HotBreak);

        intent.putExtra("D32Break",D32Break);
        intent.putExtra("D32Commission",D32Commission);
        intent.putExtra("D32Factor",D32Factor);

        intent.putExtra("D33Commission",D33Commission);

        intent.putExtra("Atai",Atai);
        intent.putExtra("Apar",Apar);
        intent.putExtra("Atwal",Atwal);

        intent.putExtra("D2Sarper",D2Sarper);
        intent.putExtra("D3Sarper",D3Sarper);
        intent.putExtra("D2VIP",D2VIP);
        intent.putExtra("D3VIP",D3VIP);
        intent.putExtra("D2HotCor",D2HotCor);
        intent.putExtra("D3HotCor",D3HotCor);

        // Forwarded as loaded. On the edit path only the four keys set by ReadInfo change, and on
        // the defaults path these four plus the D21 used values change.
        intent.putExtra("AgentUsedD2HotBreak",AgentUsedD2HotBreak);
        intent.putExtra("AgentUsedD3HotBreak",AgentUsedD3HotBreak);
        intent.putExtra("AgentUsedD2Break",AgentUsedD2Break);
        intent.putExtra("AgentUsedD3Break",AgentUsedD3Break);

        intent.putExtra("UserD2HotBreak",UserD2HotBreak);
        intent.putExtra("UserD3HotBreak",UserD3HotBreak);
        intent.putExtra("UserD2Break",UserD2Break);
        intent.putExtra("UserD3Break",UserD3Break);

        intent.putExtra("D2ATimeStatus",D2ATimeStatus);
        intent.putExtra("D2ATime",D2ATime);
        intent.putExtra("D2BTimeStatus",D2BTimeStatus);
        intent.putExtra("D2BTime",D2BTime);
        intent.putExtra("D3TimeStatus",D3TimeStatus);
        intent.putExtra("D3Time",D3Time);

        intent.putExtra("D2ABTimeStatus",D2ABTimeStatus);
        intent.putExtra("D2ABTime",D2ABTime);
        intent.putExtra("D2BBTimeStatus",D2BBTimeStatus);
        intent.putExtra("D2BBTime",D2BBTime);

        intent.putExtra("D2ARStatus",D2ARStatus);
        intent.putExtra("D2BRStatus",D2BRStatus);
        intent.putExtra("D3RStatus",D3RStatus);
        intent.putExtra("D2SStatus",D2SStatus);
        intent.putExtra("D3SStatus",D3SStatus);

        intent.putExtra("TutNotPaid",TutNotPaid);

        intent.putExtra("D3NSalesLimit",D3NSalesLimit);
        intent.putExtra("D3NBreak",D3NBreak);
        intent.putExtra("D3NCommission",D3NCommission);
        intent.putExtra("D3NOnlineCommission",D3NOnlineCommission);
        intent.putExtra("D3NFactor",D3NFactor);
        intent.putExtra("D3NHotPer",D3NHotPer);
        intent.putExtra("D3NHotBreak",D3NHotBreak);
        intent.putExtra("D3NTutStatus",D3NTutStatus);
        intent.putExtra("D3NRStatus",D3NRStatus);
        intent.putExtra("D3NSStatus",D3NSStatus);
        // These two keys may carry null if neither the extras nor a server response supplied a
        // value.
        intent.putExtra("D3NSarPer",D3NSarPer);
        intent.putExtra("D4SarPer",D4SarPer);

        //D4
        intent.putExtra("D4SalesLimit",D4SalesLimit);
        intent.putExtra("D4Break",D4Break);
        intent.putExtra("D4Commission",D4Commission);
        intent.putExtra("D4OnlineCommission",D4OnlineCommission);
        intent.putExtra("D4Factor",D4Factor);
        intent.putExtra("D4HotPer",D4HotPer);
        intent.putExtra("D4HotBreak",D4HotBreak);
        intent.putExtra("D4RStatus",D4RStatus);
        intent.putExtra("D4SStatus",D4SStatus);

        // Finishing right after starting the next screen removes this one from the back stack, so
        // going back does not return to a stale form.
        startActivity(intent);
        finish();
    }

    /**
     * Opens the customer list on top of this screen without finishing it.
     */
    private void ShowCustomerList(){
        Intent intent=new Intent(this,frmCustomerList.class);
        startActivity(intent);
    }

    /**
     * Fills the form for a new customer from the agent's default record. The login ID suggested by
     * the server is used as both the login and the user name. The D2, D2B, D21 and D3 break limits
     * are worked out as the agent's own limit from Globals minus what the agent has already used.
     * The remaining settings are copied from the JSON as they are.
     */
    private void SetDefaultInfo(JSONObject jsonObject,String loginid) {
        try {

            // A new customer always gets user type 1, id "0", an empty password and an empty
            // phone.
            UserType=1;
            Unkid="0";
            LoginID=loginid;
            Password="";
            UserName=loginid;
            Phone="";

            Unit=jsonObject.getString("unit");
            MinUnit=jsonObject.getString("minunit");

            SMS=jsonObject.getString("sendsms");
            PrintVoucher=jsonObject.getString("printvoucher");
            DebitUser=jsonObject.getString("debituser");
            CreditLimit=jsonObject.getString("crlimit");

            // The Allow flags are read from the JSON, then used below together with the Globals
            // access flags to set the switches.
            Allow2D=jsonObject.getString("D2A");
            Allow2DB=jsonObject.getString("D2B");
            Allow3D=jsonObject.getString("D3");

            // The 3D2 and 3D3 allow flags are read from the keys stateunkid and countryunkid, as
            // the server names them.
            Allow3D2=jsonObject.getString("stateunkid");
            Allow3D3=jsonObject.getString("countryunkid");

            // Defaults never turn NalR on. swNalR keeps the unchecked state set in onCreate.
            townshipunkid="0";

            //D2
            D2SalesLimit=jsonObject.getString("D2SalesLimit");
            // parseDouble throws on a non-numeric used value, which jumps to the outer catch and
            // leaves the later fields unset. ReadDefaultValue does not set the two D2B used
            // values, so they stay "0" here and the D2B break equals the agent's full D2B limit.
            double usedD2Break=Double.parseDouble(AgentUsedD2Break);
            double usedD21Break=Double.parseDouble(AgentUsedD21Break);
            double usedD2BBreak=Double.parseDouble(AgentUsedD2BBreak);
            double usedD21HotBreak=Double.parseDouble(AgentUsedD21HotBreak);

            // Remaining limits are the agent's own limits minus what the agent has already used
            Allow2D1=jsonObject.getString("D21");
            // For example, a D21 limit of 50000 and a used value "12000" give 38000, which is
            // passed through Globals.nodecimalformatter before it is stored.
            D21Break= Globals.nodecimalformatter.format(g.getUserD21Break()-usedD21Break);
            D21Commission=jsonObject.getString("D21Commission");
            D21OnlineCommission=jsonObject.getString("D21OnlineCommission");
            D21Factor=jsonObject.getString("D21Factor");
            D21HotPer=jsonObject.getString("D21Per");
            D21HotBreak= Globals.nodecimalformatter.format(g.getUserD21HotBreak()-usedD21HotBreak);

            // The same subtraction applies to D2 and D2B. For example, 100000 − 25000 = 75000 for
            // D2, and 40000 − 0 = 40000 for D2B.
            D2Break= Globals.nodecimalformatter.format(g.getUserD2ABreak()-usedD2Break);
            D2BBreak= Globals.nodecimalformatter.format(g.getUserD2BBreak()-usedD2BBreak);

            D2Commission=jsonObject.getString("D2ACommission");
            D2BCommission=jsonObject.getString("D2BCommission");

            D2OnlineCommission=jsonObject.getString("D2OnlineCommission");
            // The D2B online commission comes from the key D3hptcommission. SetDataInfo reads the
            // same key.
            D2BOnlineCommission=jsonObject.getString("D3hptcommission");

            D2Factor=jsonObject.getString("D2AFactor");
            D2HotPer=jsonObject.getString("D2APer");
            D2BFactor=jsonObject.getString("D2BFactor");
            D2BHotPer=jsonObject.getString("D2BPer");

            double usedD2HotBreak=Double.parseDouble(AgentUsedD2HotBreak);
            double usedD2BHotBreak=Double.parseDouble(AgentUsedD2BHotBreak);

            // The hot break limits follow the same rule, the agent's own hot limit minus the used
            // hot amount.
            D2HotBreak= Globals.nodecimalformatter.format(g.getUserD2AHotBreak()-usedD2HotBreak);
            D2BHotBreak= Globals.nodecimalformatter.format(g.getUserD2BHotBreak()-usedD2BHotBreak);

            //D3
            D3SalesLimit=jsonObject.getString("D3SalesLimit");

            double usedD3HotBreak=Double.parseDouble(AgentUsedD3HotBreak);
            D3HotBreak= Globals.nodecimalformatter.format(g.getUserD3HotBreak()-usedD3HotBreak);
            D3Commission=jsonObject.getString("D3Commission");
            D3OnlineCommission=jsonObject.getString("D3OnlineCommission");
            D3Factor=jsonObject.getString("D3Factor");
            D3HotPer=jsonObject.getString("D3Per");
            double usedD3Break=Double.parseDouble(AgentUsedD3Break);
            // The D3 break is derived the same way. D32Break below is copied from the JSON as it
            // is.
            D3Break= Globals.nodecimalformatter.format(g.getUserD3Break()-usedD3Break);

            // TutNotPaid takes the server's ctype value.
            TutNotPaid=jsonObject.getString("ctype");

            D2Sarper=jsonObject.getString("D2sarper");
            D3Sarper=jsonObject.getString("sarper");

            D32Commission=jsonObject.getString("D32Commission");
            D32Break=jsonObject.getString("D32Break");
            D32Factor=jsonObject.getString("D32Factor");

            D33Commission=jsonObject.getString("d3newcommission");

            Atai=jsonObject.getString("atai");
            Apar=jsonObject.getString("apar");
            Atwal=jsonObject.getString("atwal");

            // The VIP and hot-correction values are read from these four keys in this exact
            // pairing. SetDataInfo uses the same pairing.
            D2VIP=jsonObject.getString("D3hfactor");
            D3VIP=jsonObject.getString("D2BHC");
            D2HotCor=jsonObject.getString("D2AHC");
            D3HotCor=jsonObject.getString("D3HC");

            D2ATimeStatus=jsonObject.getString("D2ATimeStatus");
            D2BTimeStatus=jsonObject.getString("D2BTimeStatus");
            D3TimeStatus=jsonObject.getString("D3TimeStatus");

            D2ABTimeStatus=jsonObject.getString("D2ABTimeStatus");
            D2BBTimeStatus=jsonObject.getString("D2BBTimeStatus");

            D2ARStatus=jsonObject.getString("D2ARStatus");
            D2BRStatus=jsonObject.getString("D2BRStatus");
            D3RStatus=jsonObject.getString("D3RStatus");
            D2SStatus=jsonObject.getString("D2SStatus");
            D3SStatus=jsonObject.getString("D3SStatus");

            //D3N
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

            //D4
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

            // Each time arrives as "yyyy-MM-dd HH:mm:ss" and is rewritten as a 12-hour "hh:mm:ss
            // a" string in US locale, so the date part is dropped. For example, a time part of
            // 18:05:00 becomes "06:05:00 PM".
            try
            {
                Date date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D2ATime")));
                SimpleDateFormat writeDate=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2ATime=writeDate.format(date);

                Date date2 = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D2BTime")));
                SimpleDateFormat writeDate2=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BTime=writeDate2.format(date2);

                Date date3 = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D3Time")));
                SimpleDateFormat writeDate3=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D3Time=writeDate3.format(date3);

                Date date4 = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D2ABTime")));
                SimpleDateFormat writeDate4=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                // All five writers share the same pattern and locale, so which instance formats a
                // value does not change the result.
                D2ABTime=writeDate.format(date4);

                Date date5 = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D2BBTime")));
                SimpleDateFormat writeDate5=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BBTime=writeDate2.format(date5);
            }catch (Exception ex){
                String now = new SimpleDateFormat("hh:mm:ss a", Locale.US).format(new Date());
                if (D2ATime.isEmpty()) D2ATime = now;
                if (D2BTime.isEmpty()) D2BTime = now;
                if (D3Time.isEmpty()) D3Time = now;
                if (D2ABTime.isEmpty()) D2ABTime = now;
                if (D2BBTime.isEmpty()) D2BBTime = now;
            }


            // The views are filled only after every field has been read, so a failure above leaves
            // the previous view contents in place.
            txtLoginID.setText(LoginID);
            txtPassword.setText(Password);
            txtUserName.setText(UserName);
            txtPhone.setText(Phone);
            txtUnit.setText(Unit);
            txtMinUnit.setText(MinUnit);
            txtCreditLimit.setText(CreditLimit);

            if(SMS.equals("0")){
                swSMS.setChecked(false);
            }else{
                swSMS.setChecked(true);
            }
            if(PrintVoucher.equals("0")){
                swPrintVoucher.setChecked(false);
            }else{
                swPrintVoucher.setChecked(true);
            }

                // New customers always start with the debit switch checked, whatever debituser
                // held. DoNext sends the switch state, not the DebitUser field.
                swDebitUser.setChecked(true);

            // A switch is checked only when the default flag is not "0" and the user has access to
            // that channel. The access test is repeated here because this response arrives after
            // onCreate's own checks.
            if(Allow2D.equals("0") || g.getUserD2AAccess()==0){
                swD2.setChecked(false);
            }else{
                swD2.setChecked(true);
            }

            if(Allow2D1.equals("0") || g.getUserD21Access()==0){
                swD21.setChecked(false);
            }else{
                swD21.setChecked(true);
            }
            if(Allow2DB.equals("0") || g.getUserD2BAccess()==0){
                swD2B.setChecked(false);
            }else{
                swD2B.setChecked(true);
            }

            if(Allow3D.equals("0") || g.getUserD3Access()==0){
                swD3.setChecked(false);
            }else{
                swD3.setChecked(true);
            }

            if(Allow3DN.equals("0") || g.getUserD3NAccess()==0){
                swD3N.setChecked(false);
            }else{
                swD3N.setChecked(true);
            }

            if(Allow4D.equals("0") || g.getUserD4Access()==0){
                swD4.setChecked(false);
            }else{
                swD4.setChecked(true);
            }

            if(Allow3D2.equals("0") || g.getUserD32Access()==0){
                swD32.setChecked(false);
            }else{
                swD32.setChecked(true);
            }

            if(Allow3D3.equals("0") || g.getUserD33Access()==0){
                swD33.setChecked(false);
            }else{
                swD33.setChecked(true);
            }

        }
        catch (Exception ex) {
            // A missing JSON key or a bad number is shown as a toast with the exception message.
            // Fields assigned before the failure keep their new values.
            Toast.makeText(getApplicationContext(), ex.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads an existing customer into the fields and views. Limits are taken from the record as
     * they are, with no subtraction. The record's D2A and D3 break and hot break values are also
     * copied into the User fields, and the switches are set from both the record's flags and the
     * Globals access flags.
     */
    private void SetDataInfo(JSONObject jsonObject) {
        try {

            // parseInt throws on a non-numeric usertypeunkid. The outer catch then reports it,
            // with all later fields left unset.
            UserType=Integer.parseInt(jsonObject.getString("usertypeunkid"));
            Unkid=jsonObject.getString("unkid");
            LoginID=jsonObject.getString("loginid");
            Password=jsonObject.getString("password");
            UserName=jsonObject.getString("username");
            Phone=jsonObject.getString("phoneno");
            Unit=jsonObject.getString("unit");
            MinUnit=jsonObject.getString("minunit");
            SMS=jsonObject.getString("sendsms");
            PrintVoucher=jsonObject.getString("printvoucher");
            DebitUser=jsonObject.getString("debituser");
            CreditLimit=jsonObject.getString("crlimit");
            Allow2D=jsonObject.getString("D2A");
            Allow2DB=jsonObject.getString("D2B");
            Allow3D=jsonObject.getString("D3");
            Allow3D2=jsonObject.getString("stateunkid");
            Allow3D3=jsonObject.getString("countryunkid");

            Allow2D1=jsonObject.getString("D21");
            // townshipunkid keeps the server's value. Any value other than "0" checks swNalR
            // below.
            townshipunkid=jsonObject.getString("townshipunkid");
            D21Break=jsonObject.getString("D21Break");
            D21Commission=jsonObject.getString("D21Commission");
            D21OnlineCommission=jsonObject.getString("D21OnlineCommission");
            D21Factor=jsonObject.getString("D21Factor");
            D21HotPer=jsonObject.getString("D21Per");
            D21HotBreak=jsonObject.getString("D21HotBreak");

            D2SalesLimit=jsonObject.getString("D2SalesLimit");
            // The D2 break is read from D2ABreak. The same key also fills UserD2Break below.
            D2Break=jsonObject.getString("D2ABreak");
            D2Commission=jsonObject.getString("D2ACommission");
            D2OnlineCommission=jsonObject.getString("D2OnlineCommission");
            D2Factor=jsonObject.getString("D2AFactor");
            D2HotPer=jsonObject.getString("D2APer");
            D2HotBreak=jsonObject.getString("D2AHotBreak");

            D2BBreak=jsonObject.getString("D2BBreak");
            D2BCommission=jsonObject.getString("D2BCommission");
            // The D2B online commission comes from the key D3hptcommission, the same key
            // SetDefaultInfo uses.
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

            D33Commission=jsonObject.getString("d3newcommission");

            Atai=jsonObject.getString("atai");
            Apar=jsonObject.getString("apar");
            Atwal=jsonObject.getString("atwal");

            D2VIP=jsonObject.getString("D3hfactor");
            D3VIP=jsonObject.getString("D2BHC");
            D2HotCor=jsonObject.getString("D2AHC");
            D3HotCor=jsonObject.getString("D3HC");


            // The password from the record goes into txtPassword even though onCreate hid its row
            // on this path, so DoNext sends it again.
            txtLoginID.setText(LoginID);
            txtPassword.setText(Password);
            txtUserName.setText(UserName);
            txtPhone.setText(Phone);
            txtUnit.setText(Unit);
            txtMinUnit.setText(MinUnit);
            txtCreditLimit.setText(CreditLimit);

            // These mirror the record's own D2A and D3 break and hot break values. They are
            // forwarded by DoNext under the User keys.
            UserD2HotBreak=jsonObject.getString("D2AHotBreak");
            UserD3HotBreak=jsonObject.getString("D3HotBreak");
            UserD2Break=jsonObject.getString("D2ABreak");
            UserD3Break=jsonObject.getString("D3Break");

            D2ATimeStatus=jsonObject.getString("D2ATimeStatus");
            D2BTimeStatus=jsonObject.getString("D2BTimeStatus");
            D3TimeStatus=jsonObject.getString("D3TimeStatus");
            D2ABTimeStatus=jsonObject.getString("D2ABTimeStatus");
            D2BBTimeStatus=jsonObject.getString("D2BBTimeStatus");

            D2ARStatus=jsonObject.getString("D2ARStatus");
            D2BRStatus=jsonObject.getString("D2BRStatus");
            D3RStatus=jsonObject.getString("D3RStatus");
            D2SStatus=jsonObject.getString("D2SStatus");
            D3SStatus=jsonObject.getString("D3SStatus");

            TutNotPaid=jsonObject.getString("ctype");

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

            // This uses the same conversion as SetDefaultInfo. Here a failure leaves the failing
            // time and every later one as they were, with no current-time fallback.
            try
            {
                Date date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D2ATime")));
                SimpleDateFormat writeDate=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2ATime=writeDate.format(date);

                Date date2 = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D2BTime")));
                SimpleDateFormat writeDate2=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BTime=writeDate2.format(date2);

                Date date3 = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D3Time")));
                SimpleDateFormat writeDate3=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D3Time=writeDate3.format(date3);

                Date date4 = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D2ABTime")));
                SimpleDateFormat writeDate4=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2ABTime=writeDate.format(date4);

                Date date5 = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("D2BBTime")));
                SimpleDateFormat writeDate5=new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BBTime=writeDate2.format(date5);
            }catch (Exception ex){
            }

            if(SMS.equals("0")){
                swSMS.setChecked(false);
            }else{
                swSMS.setChecked(true);
            }
            if(PrintVoucher.equals("0")){
                swPrintVoucher.setChecked(false);
            }else{
                swPrintVoucher.setChecked(true);
            }
            // Unlike the defaults path, the debit switch here follows the record's debituser flag.
            if(DebitUser.equals("0")){
                swDebitUser.setChecked(false);
            }else{
                swDebitUser.setChecked(true);
            }
            // A switch is checked only when the record's flag is not "0" and the user has access
            // to that channel. This covers a response that arrives after onCreate's access checks.
            if(Allow2D.equals("0") || g.getUserD2AAccess()==0){
                swD2.setChecked(false);
            }else{
                swD2.setChecked(true);
            }

            if(Allow2D1.equals("0") || g.getUserD21Access()==0){
                swD21.setChecked(false);
            }else{
                swD21.setChecked(true);
            }

            if(Allow2DB.equals("0") || g.getUserD2BAccess()==0){
                swD2B.setChecked(false);
            }else{
                swD2B.setChecked(true);
            }

            if(Allow3D.equals("0") || g.getUserD3Access()==0){
                swD3.setChecked(false);
            }else{
                swD3.setChecked(true);
            }
            if(Allow3DN.equals("0") || g.getUserD3NAccess()==0){
                swD3N.setChecked(false);
            }else{
                swD3N.setChecked(true);
            }
            if(Allow4D.equals("0") || g.getUserD4Access()==0){
                swD4.setChecked(false);
            }else{
                swD4.setChecked(true);
            }

            if(Allow3D2.equals("0") || g.getUserD32Access()==0){
                swD32.setChecked(false);
            }else{
                swD32.setChecked(true);
            }
            if(Allow3D3.equals("0") || g.getUserD33Access()==0){
                swD33.setChecked(false);
            }else{
                swD33.setChecked(true);
            }
            // NalR is checked for any nonzero township id, which DoNext later sends as "1".
            if(townshipunkid.equals("0")){
                swNalR.setChecked(false);
            }else{
                swNalR.setChecked(true);
            }

        }
        catch (Exception ex) {
            // A JSON or number failure shows the exception message, and the fields and views
            // assigned before it keep their values.
            Toast.makeText(getApplicationContext(), ex.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts Unkid to the login-ID endpoint. On a "Success" result it passes the first Data row to
     * SetDataInfo. Any other result is ignored.
     */
    private void CheckUserLoginID(){
        final String URL = getString(R.string.base_url) + "/user/checkUserLoginIDForAn";

        // Post parameters
        final RequestQueue requestQueue=SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();

        params.put("unkid",Unkid);

        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsObj = new JsonObjectRequest(
                Request.Method.POST,
                URL, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response.getString("Result").equals("Success"))
                            {
                                JSONArray array=response.getJSONArray("Data");
                                JSONObject jsonObject=array.getJSONObject(0);
                                SetDataInfo(jsonObject);
                            }
                        }catch(Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),"Json Error : "+ex.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"response error: " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
        );
        // Volley's DefaultRetryPolicy grows the timeout on each retry by timeout × multiplier, so
        // a starting timeout of 0 stays 0 on every retry.
        jsObj.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObj);
    }

    /**
     * Requests the agent's default customer values and usage totals. The response's top level
     * carries the amounts already used and a suggested LoginId, and the first Data row carries the
     * defaults.
     */
    private void ReadDefaultValue(){
        final String URL = getString(R.string.base_url) + "/user/getUserDefaultValueForAgent";

        // Post parameters
        final RequestQueue requestQueue=SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();

        // The agent is identified by the signed-in user's id from Globals.
        params.put("agentunkid",String.valueOf(g.getUserunkid()));

        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsObj = new JsonObjectRequest(
                Request.Method.POST,
                URL, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any Result other than "Success" is ignored silently, leaving the
                            // form at its initial values.
                            if(response.getString("Result").equals("Success"))
                            {
                                JSONArray array=response.getJSONArray("Data");
                                JSONObject jsonObject=array.getJSONObject(0);
                                // The used amounts must be stored before SetDefaultInfo runs,
                                // because it subtracts them from the agent's limits. The D2B used
                                // values are not in this response and stay "0".
                                AgentUsedD2Break=response.getString("Agent2DBreak");
                                AgentUsedD3Break=response.getString("Agent3DBreak");
                                AgentUsedD2HotBreak=response.getString("Agent2DHotBreak");
                                AgentUsedD3HotBreak=response.getString("Agent3DHotBreak");
                                AgentUsedD21Break=response.getString("Agent2D1Break");
                                AgentUsedD21HotBreak=response.getString("Agent2D1HotBreak");
                                // The suggested login ID is kept in LoginID and passed in, and
                                // SetDefaultInfo uses it for both the login and the user name.
                                LoginID=response.getString("LoginId");
                                SetDefaultInfo(jsonObject,LoginID);
                            }
                        }catch(Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),"Json Error : "+ex.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"response error: " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
        );
        jsObj.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObj);
    }

    /**
     * Loads the record for Unkid and stores four of the agent's used amounts from the response's
     * top level before calling SetDataInfo. SetDataInfo does not read those amounts, but DoNext
     * forwards them.
     */
    private void ReadInfo(){
        final String URL = getString(R.string.base_url) + "/user/getRecordForAn";

        // Post parameters
        final RequestQueue requestQueue=SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();

        params.put("unkid",Unkid);

        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsObj = new JsonObjectRequest(
                Request.Method.POST,
                URL, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A non-"Success" result leaves the fields untouched. A missing Data
                            // array or empty first row raises a JSONException, which is shown as a
                            // toast.
                            if(response.getString("Result").equals("Success"))
                            {
                                JSONArray array=response.getJSONArray("Data");
                                JSONObject jsonObject=array.getJSONObject(0);

                                AgentUsedD2Break=response.getString("Agent2DBreak");
                                AgentUsedD3Break=response.getString("Agent3DBreak");
                                AgentUsedD2HotBreak=response.getString("Agent2DHotBreak");
                                AgentUsedD3HotBreak=response.getString("Agent3DHotBreak");

                                SetDataInfo(jsonObject);
                            }
                        }catch(Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),"Json Error : "+ex.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"response error: " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
        );
        jsObj.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObj);
    }

    /**
     * Shows a modal message whose title is one of two fixed escaped strings, chosen by whether the
     * user language setting equals "Unicode". The dialog cannot be dismissed by back or an outside
     * touch, only by the OK button.
     */
    private void ShowMessage(String Message){
        String Title;
        if(g.getUserLanguage().equals("Unicode")){
            Title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }else{
            Title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }

        builder.setTitle(Title);
        builder.setMessage(Message)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // The title is set again on the created dialog as well as on the builder.
        alert.setTitle(Title);
        alert.show();
    }

    /**
     * Checks whether the typed login ID is already taken, sending both the current record id and
     * the text. A "true" result shows a message and puts focus back on the field. FlagSave stays
     * true while the request is pending.
     */
    private void CheckLoginIDExist(){
        final String URL = getString(R.string.base_url) + "/user/checkUserLoginIDForAn";
        FlagSave=true;

        // Post parameters
        final RequestQueue requestQueue=SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();

        // Sending Unkid lets the server compare the ID against records other than the one being
        // edited. For a new customer the id sent is "0".
        params.put("userunkid",String.valueOf(Unkid));
        params.put("loginid",txtLoginID.getText().toString());

        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsObj = new JsonObjectRequest(
                Request.Method.POST,
                URL, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only a Result of exactly "true" counts as taken. Any other value
                            // passes without a message.
                            if(response.getString("Result").equals("true"))
                            {
                                ShowMessage("မာကာ Login ID ရှိပြီးသားဖြစ်ပါသည်။");
                                // Refocusing keeps the user on the login field. When focus leaves
                                // it again, the check runs once more.
                                txtLoginID.requestFocus();
                            }
                            // FlagSave is cleared on the success path, the JSON-error path and the
                            // network-error path, so it never stays true after a response.
                            FlagSave=false;
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                            FlagSave=false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave=false;
            }
        }
        );
        // The retry policy matches the other requests, a starting timeout of 0 with Volley's
        // default retry count and backoff multiplier.
        jsObj.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObj);
    }


}
