/*
 * Collects one account's settings on a form, either for a new account or for an existing one named
 * by the Unkid extra, and then saves them to the server or passes them on to frmCustomer2DInfo.
 * onCreate picks where the data comes from. When Unkid is "0", a PassData of "True" restores the
 * fields from intent extras, and any other value asks the server for defaults through
 * ReadDefaultValue; when Unkid names a record, ReadInfo loads it into SetDataInfo. The many String
 * fields carry "0"/"1" flags and numbers as text between these loaders, the spinner listener,
 * DoNext and Saveit, so a loaded value is kept even when no widget shows it. Admin, Owner and
 * Shared Partner types are saved here through Saveit after isValid, while every other type is
 * forwarded via DoNext; FlagSave holds off a second save while a save or login-ID check request is
 * pending.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmCustomerSetup extends AppCompatActivity {

    /**
     * Time in milliseconds of the last back press that only showed the exit toast. Its starting
     * value of 0 means the first press cannot fall within the 2000 ms window that onBackPressed
     * tests.
     */
    private long backPressTime = 0;
    /**
     * Account type, equal to the spinner position plus one: 1 is Customer and 7 is Ledger
     * Customer, in the order of the categories list built in onCreate. It stays 0 until a loader
     * or the spinner listener assigns it, and Saveit sends it as cboUserType.
     */
    int UserType=0;
    Globals g = Globals.getInstance();
    General gen= General.getInstance();
    /**
     * Server record id held as text. "0" marks a new account; it decides the onCreate branch and
     * Saveit's choice between "Add" and "Update". onCreate overwrites it with the Unkid extra.
     */
    String Unkid="0";

    /**
     * These String fields hold the form's values as the server and the intent extras carry them:
     * switch states as "0" or "1" and numbers as text. The loaders fill them, DoNext forwards them
     * as extras and Saveit copies them into the request, so fields with no widget on this screen
     * pass through unchanged.
     */
    String LoginID="",Password="",UserName="",Phone="",Unit="",MinUnit="",SMS="",townshipunkid="0",PrintVoucher="",DebitUser="";
    String CreditLimit="",Allow2D="",Allow3D="",Allow3D2="",Allow3D3="",PassData="";
    /**
     * Stored by the server under the key cityunkid. For the Admin type it is the value behind
     * swPrintVoucher: SetDataInfo reads it into that switch and Saveit writes it back from the
     * switch.
     */
    String CanEditTrans="0";
    String D3NSalesLimit="",D3NBreak="",D3NCommission="",D3NOnlineCommission="",D3NFactor="",D3NHotPer="",D3NHotBreak="",Allow3DN="";
    String D3NTutStatus="0",D3NRStatus="0",D3NSStatus="0";
    String D4SalesLimit="",D4Break="",D4Commission="",D4OnlineCommission="",D4Factor="",D4HotPer="";
    String D4HotBreak="",Allow4D="";
    String D4RStatus="0",D4SStatus="0";
    String D2SalesLimit="",D2Break="",D2Commission="",D2OnlineCommission="",D2Factor="",D2HotPer="",D2HotBreak="";
    String D3SalesLimit="",D3Break="",D3Commission="",D3OnlineCommission="",D3Factor="",D3HotPer="",D3HotBreak="";
    String D32Commission="",D32Break="",D32Factor="";
    String D33Commission="";
    String Atai="",Apar="",Atwal="";
    String D2Sarper="0",D3Sarper="0";
    String D2HotCor="0",D3HotCor="0";
    String D2VIP="0",D3VIP="0";
    String TutNotPaid="0";
    String D2ATimeStatus="0",D2ATime="";
    String D2BTimeStatus="0",D2BTime="";
    String D3TimeStatus="0",D3Time="";
    String D2AgentOverAll="0",D3AgentOverAll="0";
    /**
     * Status flags. D2SStatus and D3SStatus back swCanDoClosing and swCanDoRP in SetDataInfo and
     * Saveit; the other flags here are only carried through to the request or the extras.
     */
    String D2ARStatus="0",D2BRStatus="0",D3RStatus="0",D2SStatus="0",D3SStatus="0";

    /**
     * Admin toggles shown inside layoutCanDo and layoutCanSee, plus swNalR inside layoutNalR. The
     * spinner listener sets the visibility of their sections for each type.
     */
    Switch swCanDoClosing,swCanDoRP,swCanSeeOneDayResultOnly,swNalR;

    /**
     * A single builder shared by every ShowMessage call. Each call overwrites its title, message
     * and button before create().
     */
    AlertDialog.Builder builder;
    private Toast backToast;
    EditText txtLoginID,txtPassword,txtUserName,txtPhone,txtUnit,txtMinUnit,txtCreditLimit;
    Spinner cboUserType;
    Switch swSMS,swPrintVoucher,swDebitUser,swD2,swD2B,swD3,swD32,swD33,swD3N,swD4,swD21;
    Button btnCancel,btnNext;
    LinearLayout layoutPassword,layoutUnit,layoutMinUnit,layoutSMS,layoutPrint,layoutDebitUser,layoutCreditLimit,layoutAllowD3;
    LinearLayout layoutAllowD3N,layoutCanDo,layoutCanSee,layoutNalR;
    ProgressBar progressBar3;
    ImageView imgcheck4;

    String D2ABTimeStatus="0",D2BBTimeStatus="0";
    String D2BBreak="",D2BCommission="",D2BOnlineCommission="",D2BFactor="",D2BHotPer="",D2BHotBreak="";
    String Allow2DB="",Allow2D1="";
    String D2ABTime="",D2BBTime="";
    String D21Break="",D21Commission="",D21OnlineCommission="",D21Factor="",D21HotPer="",D21HotBreak="";
    /**
     * Unlike the fields above, these two start as null rather than "". They keep that value until
     * the PassData extras or a server record assign them.
     */
    String D3NSarPer,D4SarPer;

    /**
     * True while a request from Saveit or CheckLoginIDExist is in flight. btnNext skips Saveit
     * while it is set, and each response or error callback of those two requests clears it.
     */
    boolean FlagSave=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only after setContentView, because findViewById searches the
        // layout inflated there.
        setContentView(R.layout.activity_frm_customer_setup);

        Intent intent=getIntent();
        cboUserType=findViewById(R.id.cboUserType);
        txtLoginID=findViewById(R.id.txtLoginID);
        txtPassword=findViewById(R.id.txtPassword);
        txtUserName=findViewById(R.id.txtUserName);
        txtPhone=findViewById(R.id.txtPhone);
        txtUnit=findViewById(R.id.txtUnit);
        txtMinUnit=findViewById(R.id.txtMinUnit);
        txtCreditLimit=findViewById(R.id.txtCreditLimit);
        swSMS=findViewById(R.id.swSMS);
        swPrintVoucher=findViewById(R.id.swPrintVoucher);
        swDebitUser=findViewById(R.id.swDebitUser);
        swD2=findViewById(R.id.swD2);
        swD3=findViewById(R.id.swD3);
        swD32=findViewById(R.id.swD32);
        swD33=findViewById(R.id.swD33);
        swD21=findViewById(R.id.swD21);
        swD3N=findViewById(R.id.swD3N);
        swD4=findViewById(R.id.swD4);
        swCanDoClosing=findViewById(R.id.swCanDoClosing);
        swCanDoRP=findViewById(R.id.swCanDoRP);
        swCanSeeOneDayResultOnly=findViewById(R.id.swCanSeeOneDayResultOnly);
        swNalR=findViewById(R.id.swNalR);
        btnCancel=findViewById(R.id.btnCancel);
        btnNext=findViewById(R.id.btnNext);
        layoutPassword=findViewById(R.id.layoutPassword);
        swD2B=findViewById(R.id.swD2B);
        layoutUnit=findViewById(R.id.layoutUnit);
        layoutMinUnit=findViewById(R.id.layoutMinUnit);
        layoutSMS=findViewById(R.id.layoutSMS);
        layoutPrint=findViewById(R.id.layoutPrint);
        layoutDebitUser=findViewById(R.id.layoutDebitUser);
        layoutCreditLimit=findViewById(R.id.layoutCreditLimit);
        layoutAllowD3=findViewById(R.id.layoutAllowD3);
        layoutAllowD3N=findViewById(R.id.layoutAllowD3N);
        layoutCanDo=findViewById(R.id.layoutCanDo);
        layoutCanSee=findViewById(R.id.layoutCanSee);
        layoutNalR=findViewById(R.id.layoutNalR);
        // These three sections start hidden. The spinner listener shows them again only for the
        // types that use them.
        layoutCanDo.setVisibility(View.GONE);
        layoutCanSee.setVisibility(View.GONE);
        layoutNalR.setVisibility(View.GONE);

        progressBar3=findViewById(R.id.progressBar3);
        imgcheck4=findViewById(R.id.imgcheck4);

        // swD3N and swD4 start hidden and come back only when g reports the matching option. A
        // non-zero getUse3DNewChannel shows the D3N row together with its progress bar and check
        // image, and getUse4D equal to 1 shows swD4.
        swD3N.setVisibility(View.GONE);
        swD4.setVisibility(View.GONE);
        if (g.getUse3DNewChannel()==0){
            layoutAllowD3N.setVisibility(View.GONE);
            progressBar3.setVisibility(View.GONE);
            imgcheck4.setVisibility(View.GONE);
        }else{
            layoutAllowD3N.setVisibility(View.VISIBLE);
            swD3N.setVisibility(View.VISIBLE);
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }

        if (g.getUse4D()==1){
            swD4.setVisibility(View.VISIBLE);
        }

        // Built with this activity as its context, because ShowMessage creates dialogs from it
        // that must attach to this screen.
        builder = new AlertDialog.Builder(frmCustomerSetup.this);
        // The order of this list fixes the numeric type codes. Position plus one gives UserType:
        // for example, "Admin" at position 2 is type 3, and setSelection(UserType-1) maps a type
        // back to its position.
        List<String> categories = new ArrayList<>();
        categories.add("Customer");
        categories.add("Agent");
        categories.add("Admin");
        categories.add("Cover");
        categories.add("Owner");
        categories.add("Shared Partner");
        categories.add("Ledger Customer");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cboUserType.setAdapter(dataAdapter);

        // Cleared here so that the first Save click can go through.
        FlagSave=false;
        // Both extras drive the branch below, and the Unkid extra replaces the field's "0"
        // default.
        PassData=intent.getStringExtra("PassData");
        Unkid=intent.getStringExtra("Unkid");

        // Switch labels are built from descriptions read from g, followed by a fixed suffix. The
        // spinner listener rebuilds them on every selection, because the Admin case swaps in
        // shorter labels.
        swD2.setText(g.getPeriodType11Desc2()+" ထိုးခွင့်ပြုမည်");
        swD2B.setText(g.getPeriodType12Desc2()+" ထိုးခွင့်ပြုမည်");
        swD21.setText(g.getPeriodType13Desc2()+" ထိုးခွင့်ပြုမည်");
        swD32.setText(g.getDimension4Desc()+" ထိုးခွင့်ပြုမည်");
        swD3N.setText(g.getD3NewChannelDesc()+" ထိုးခွင့်ပြုမည်");
        swD4.setText(g.getD4ChannelDesc()+" ထိုးခွင့်ပြုမည်");

        swNalR.setChecked(false);

        // The spinner listener sets layoutNalR again on every selection, so the visibility the
        // user finally sees is decided there.
        if(g.getSystemNalRUseStatus()==1){
            if(UserType==1 || UserType==2){
                layoutNalR.setVisibility(View.VISIBLE);
            }else{
                layoutNalR.setVisibility(View.GONE);
            }
        }

        // There are three ways into the form: a new account restored from extras, a new account
        // seeded with server defaults, or an existing account loaded by its id.
        if(Unkid.equals("0")){
            if (PassData.equals("True")){
                // The type arrives as text and is parsed back to an int. The extra keys read in
                // this branch are the same ones DoNext writes.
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
                Allow3D=intent.getStringExtra("Allow3D");
                Allow3D2=intent.getStringExtra("Allow3D2");
                Allow3D3=intent.getStringExtra("Allow3D3");

                CanEditTrans = intent.getStringExtra("CanEditTrans");

                D2SalesLimit=intent.getStringExtra("D2SalesLimit");
                D2Break=intent.getStringExtra("D2Break");
                D2Commission=intent.getStringExtra("D2Commission");
                D2OnlineCommission=intent.getStringExtra("D2OnlineCommission");
                D2Factor=intent.getStringExtra("D2Factor");
                D2HotPer=intent.getStringExtra("D2HotPer");
                D2HotBreak=intent.getStringExtra("D2HotBreak");

                D21Break=intent.getStringExtra("D21Break");
                D21Commission=intent.getStringExtra("D21Commission");
                D21OnlineCommission=intent.getStringExtra("D21OnlineCommission");
                D21Factor=intent.getStringExtra("D21Factor");
                D21HotPer=intent.getStringExtra("D21HotPer");
                D21HotBreak=intent.getStringExtra("D21HotBreak");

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
                TutNotPaid=intent.getStringExtra("TutNotPaid");
                D2AgentOverAll=intent.getStringExtra("D2AgentOverAll");
                D3AgentOverAll=intent.getStringExtra("D3AgentOverAll");

                D2ARStatus=intent.getStringExtra("D2ARStatus");
                D2BRStatus=intent.getStringExtra("D2BRStatus");
                D3RStatus=intent.getStringExtra("D3RStatus");
                D2SStatus=intent.getStringExtra("D2SStatus");
                D3SStatus=intent.getStringExtra("D3SStatus");

                D2ATimeStatus=intent.getStringExtra("D2ATimeStatus");
                D2ATime=intent.getStringExtra("D2ATime");
                D2BTimeStatus=intent.getStringExtra("D2BTimeStatus");
                D2BTime=intent.getStringExtra("D2BTime");
                D3TimeStatus=intent.getStringExtra("D3TimeStatus");
                D3Time=intent.getStringExtra("D3Time");

                Allow2DB=intent.getStringExtra("Allow2DB");

                D2BBreak=intent.getStringExtra("D2BBreak");
                D2BCommission=intent.getStringExtra("D2BCommission");
                D2BOnlineCommission=intent.getStringExtra("D2BOnlineCommission");
                D2BFactor=intent.getStringExtra("D2BFactor");
                D2BHotPer=intent.getStringExtra("D2BHotPer");
                D2BHotBreak=intent.getStringExtra("D2BHotBreak");

                D2ABTimeStatus=intent.getStringExtra("D2ABTimeStatus");
                D2ABTime=intent.getStringExtra("D2ABTime");
                D2BBTimeStatus=intent.getStringExtra("D2BBTimeStatus");
                D2BBTime=intent.getStringExtra("D2BBTime");

                Allow2D1=intent.getStringExtra("Allow2D1");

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
                // Selecting the stored type makes the spinner listener, registered below, lay out
                // the sections for that type. For example, UserType 7 selects position 6, "Ledger
                // Customer".
                cboUserType.setSelection(UserType-1);
                txtLoginID.setText(LoginID);
                txtPassword.setText(Password);
                txtUserName.setText(UserName);
                txtPhone.setText(Phone);
                txtUnit.setText(Unit);
                txtMinUnit.setText(MinUnit);
                txtCreditLimit.setText(CreditLimit);
                // Each flag is mapped to its switch by comparing it with "0". Only "0" unchecks
                // the switch; "1", "" or any other non-null text checks it.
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
                if(Allow3D2.equals("0")){
                    swD32.setChecked(false);
                }else{
                    swD32.setChecked(true);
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
                if(Allow3D3.equals("0")){
                    swD33.setChecked(false);
                }else{
                    swD33.setChecked(true);
                }
                if(Allow2D1.equals("0")){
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


                // swNalR mirrors townshipunkid. DoNext writes the switch back as "1" or "0", so
                // any non-zero id in the extra comes back as "1".
                if(townshipunkid.equals("0")){
                    swNalR.setChecked(false);
                }else{
                    swNalR.setChecked(true);
                }

            }else{
                // The request is asynchronous. Fields and widgets keep their initial values until
                // the server reply reaches SetDefaultInfo, or SetUserDefaultInfo when the reply
                // cannot be parsed.
                ReadDefaultValue();
            }
        }else{
            // For an existing account the password section is hidden. ReadInfo then fills the form
            // asynchronously through SetDataInfo.
            layoutPassword.setVisibility(View.GONE);
            ReadInfo();
        }

        // Leaving the login ID field starts the server duplicate check; gaining focus does
        // nothing.
        txtLoginID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    CheckLoginIDExist();
                }
            }
        });
        // Runs on every selection, including the ones that follow setSelection in the loaders. It
        // rebuilds the screen from a common baseline and then applies the changes for each type.
        cboUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item=parent.getItemAtPosition(position).toString();
                // Worked out before UserType is overwritten. A selection that only echoes a type
                // already loaded or restored gives false; a user moving from type 1 to position 1
                // (type 2) gives true.
                boolean typeChanged=UserType!=position+1;
                UserType=position+1;


                // Baseline for every type: all sections visible, default labels, swPrintVoucher at
                // weight 25, btnNext visible, and the NalR and admin sections hidden. The cases
                // below change only what differs from this.
                LayoutVisibleTrue();
                swDebitUser.setText("ငွေကြိုသွင်းရန်");
                swPrintVoucher.setText("Print");
                swSMS.setVisibility(View.VISIBLE);
                swPrintVoucher.setVisibility(View.VISIBLE);
                layoutCreditLimit.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                layoutNalR.setVisibility(View.GONE);
                layoutCanDo.setVisibility(View.GONE);
                layoutCanSee.setVisibility(View.GONE);

                swD2.setText(g.getPeriodType11Desc2()+" ထိုးခွင့်ပြုမည်");
                swD2B.setText(g.getPeriodType12Desc2()+" ထိုးခွင့်ပြုမည်");
                swD21.setText(g.getPeriodType13Desc2()+" ထိုးခွင့်ပြုမည်");
                swD32.setText(g.getDimension4Desc()+" ထိုးခွင့်ပြုမည်");
                swD3N.setText(g.getD3NewChannelDesc()+" ထိုးခွင့်ပြုမည်");
                swD4.setText(g.getD4ChannelDesc()+" ထိုးခွင့်ပြုမည်");
                swD3.setText("3D ထိုးခွင့်ပြုမည်");
                swD33.setText("3D ထိုင်/ပါ/တွဲ");

                swNalR.setChecked(false);
                // The cast holds because swPrintVoucher sits in a LinearLayout. The weight is
                // reset to 25 on each selection because the Admin case raises it to 50, and the
                // switch would otherwise keep that for the next type.
                LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) swPrintVoucher.getLayoutParams();
                labelParams.weight = 25.0f;
                swPrintVoucher.setLayoutParams(labelParams);
                // Types 3, 5 and 6 relabel btnNext "Save" because the click handler saves them
                // here. The other types keep "Next" and go on to DoNext.
                switch (UserType){
                    case 1:
                        btnNext.setText("Next");
                        if(g.getSystemNalRUseStatus()==1){
                            layoutNalR.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        btnNext.setText("Next");
                        // Only a real switch to Agent turns both agent-overall flags on. A
                        // selection that echoes a loaded Agent record keeps the loaded values.
                        if(typeChanged){
                            D2AgentOverAll="1";
                            D3AgentOverAll="1";
                        }
                        if(g.getSystemNalRUseStatus()==1){
                            layoutNalR.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Admin gives the general switches new meanings: swDebitUser and
                    // swPrintVoucher get new labels. Saveit and SetDataInfo route swPrintVoucher
                    // through CanEditTrans for this type instead of PrintVoucher.
                    case 3:// Admin
                        LayoutVisibleTrue();
                        swDebitUser.setText("User အချက်အလက် ကို ပြင်ဖျက်ခွင့်");
                        swD2.setText(g.getPeriodType11Desc2()+" ");
                        swD2B.setText(g.getPeriodType12Desc2()+" ");
                        swD21.setText(g.getPeriodType13Desc2()+" ");
                        swD32.setText(g.getDimension4Desc()+" ");
                        swD3N.setText(g.getD3NewChannelDesc()+" ထိုးခွင့်ပြုမည်");
                        swD4.setText(g.getD4ChannelDesc()+" ထိုးခွင့်ပြုမည်");
                        swD3.setText("3D ");
                        swD33.setText("3D ထိုင်/ပါ/တွဲ ");



                        swSMS.setVisibility(View.GONE);
                        swPrintVoucher.setVisibility(View.VISIBLE);
                        layoutNalR.setVisibility(View.GONE);
                        swPrintVoucher.setText("အရောင်းပြင်/ဖျက်ခွင့်");
                        // Weight 50 replaces the baseline 25 for Admin only. The reset at the top
                        // of the listener undoes it when another type is picked.
                        LinearLayout.LayoutParams labelParams2 = (LinearLayout.LayoutParams) swPrintVoucher.getLayoutParams();
                        labelParams2.weight = 50.0f;
                        swPrintVoucher.setLayoutParams(labelParams2);
                        layoutCreditLimit.setVisibility(View.GONE);
                        btnNext.setText("Save");
                        // If the signed-in account (g.getUserType()) is itself type 3 and
                        // g.getAdminEditUser() is 0, the Save button becomes INVISIBLE: it keeps
                        // its space in the layout but cannot be pressed. The same check is
                        // repeated for types 5 and 6.
                        if(g.getUserType()==3){
                            if(g.getAdminEditUser()==0){
                                btnNext.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Admin is the only type that shows the closing, RP and one-day-result
                        // toggles. SetDataInfo and Saveit map these to D2SStatus, D3SStatus and
                        // D2VIP.
                        layoutCanDo.setVisibility(View.VISIBLE);
                        layoutCanSee.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        btnNext.setText("Next");
                        layoutNalR.setVisibility(View.GONE);
                        break;
                    case 5://Owner
                        // Owner and Shared Partner hide the unit, credit and play sections, but
                        // Saveit still sends the values held in those fields unchanged.
                        LayoutVisibleFalse();
                        btnNext.setText("Save");
                        layoutNalR.setVisibility(View.GONE);
                        if(g.getUserType()==3){
                            if(g.getAdminEditUser()==0){
                                btnNext.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    case 6://Shared Partner
                        LayoutVisibleFalse();
                        btnNext.setText("Save");
                        layoutNalR.setVisibility(View.GONE);
                        if(g.getUserType()==3){
                            if(g.getAdminEditUser()==0){
                                btnNext.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    // Ledger Customer keeps the baseline layout and moves on to the next screen
                    // the same way Customer does.
                    case 7://Ledger Customer
                        layoutNalR.setVisibility(View.GONE);
                        btnNext.setText("Next");
                        break;
                    default:
                        btnNext.setText("Next");
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cancel closes the form without sending anything to the server.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        // For the types saved here, LoginID and UserName are first refreshed from the text boxes,
        // because checkLoginID and checkUserName test the fields, not the views.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserType==3||UserType==5||UserType==6){
                    LoginID=txtLoginID.getText().toString();
                    UserName=txtUserName.getText().toString();
                    if(isValid()){
                        // A pending save or login ID check keeps FlagSave set, so the click does
                        // nothing until that request's callback clears it.
                        if (!FlagSave) {
                            Saveit();
                        }
                    }
                }else{
                    DoNext();
                }

            }
        });

    }

    /**
     * Two presses to exit. A press within 2000 ms of the last toast-showing press finishes the
     * activity; otherwise the toast is shown and the window starts again. For example, a press at
     * 10000 ms records 10000; a second press at 11500 finishes because 12000 > 11500, while one at
     * 12500 shows the toast again and records 12500.
     */
    @Override
    public void onBackPressed() {
        if(backPressTime + 2000 > System.currentTimeMillis()){
            try{
                finish();
                super.onBackPressed();
            }catch (Exception ex){

            }
            return;
        }else{
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT );
            backToast.show();
        }
        // Reached only when the press did not exit, so the next press is measured from this one.
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Shows the unit, minimum unit, SMS, print, debit, credit-limit and 3D sections. The spinner
     * listener calls it as the baseline for every type.
     */
    private void LayoutVisibleTrue(){
        layoutUnit.setVisibility(View.VISIBLE);
        layoutMinUnit.setVisibility(View.VISIBLE);
        layoutSMS.setVisibility(View.VISIBLE);
        layoutPrint.setVisibility(View.VISIBLE);
        layoutDebitUser.setVisibility(View.VISIBLE);
        layoutCreditLimit.setVisibility(View.VISIBLE);
        layoutAllowD3.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the same sections that LayoutVisibleTrue shows. Only the Owner and Shared Partner
     * cases call it, and the next selection's baseline call brings the sections back.
     */
    private void LayoutVisibleFalse(){
        layoutUnit.setVisibility(View.GONE);
        layoutMinUnit.setVisibility(View.GONE);
        layoutSMS.setVisibility(View.GONE);
        layoutPrint.setVisibility(View.GONE);
        layoutDebitUser.setVisibility(View.GONE);
        layoutCreditLimit.setVisibility(View.GONE);
        layoutAllowD3.setVisibility(View.GONE);
    }


    /**
     * Passes the whole form to frmCustomer2DInfo instead of saving it. Values with a widget are
     * read fresh from the views; every other setting comes from the fields as last loaded. The
     * keys are the same ones onCreate reads when PassData is "True".
     */
    private void DoNext(){
        Intent intent=new Intent(this,frmCustomer2DInfo.class);
        // Sets the flag that onCreate's restore branch checks. Unkid is passed on unchanged.
        intent.putExtra("PassData","True");
        intent.putExtra("Unkid",Unkid);
        intent.putExtra("UserType",String.valueOf(UserType));
        intent.putExtra("LoginID",txtLoginID.getText().toString());
        intent.putExtra("Password",txtPassword.getText().toString());
        intent.putExtra("UserName",txtUserName.getText().toString());
        intent.putExtra("Phone",txtPhone.getText().toString());
        intent.putExtra("Unit",txtUnit.getText().toString());
        intent.putExtra("MinUnit",txtMinUnit.getText().toString());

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

        intent.putExtra("CreditLimit",txtCreditLimit.getText().toString());
        if(swD2.isChecked()){
            intent.putExtra("Allow2D","1");
        }else{
            intent.putExtra("Allow2D","0");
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

        if(swD21.isChecked()){
            intent.putExtra("Allow2D1","1");
        }else{
            intent.putExtra("Allow2D1","0");
        }


        // The switch is sent under the townshipunkid key as a "1"/"0" flag, not as the stored id.
        if(swNalR.isChecked()){
            intent.putExtra("townshipunkid","1");
        }else{
            intent.putExtra("townshipunkid","0");
        }

        // Settings that have no widget here are passed through exactly as a loader or the extras
        // set them.
        intent.putExtra("CanEditTrans",CanEditTrans);
        intent.putExtra("D2SalesLimit",D2SalesLimit);
        intent.putExtra("D2Break",D2Break);
        intent.putExtra("D2Commission",D2Commission);
        intent.putExtra("D2OnlineCommission",D2OnlineCommission);
        intent.putExtra("D2Factor",D2Factor);
        intent.putExtra("D2HotPer",D2HotPer);
        intent.putExtra("D2HotBreak",D2HotBreak);

        intent.putExtra("D21Break",D21Break);
        intent.putExtra("D21Commission",D21Commission);
        intent.putExtra("D21OnlineCommission",D21OnlineCommission);
        intent.putExtra("D21Factor",D21Factor);
        intent.putExtra("D21HotPer",D21HotPer);
        intent.putExtra("D21HotBreak",D21HotBreak);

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
        intent.putExtra("TutNotPaid",TutNotPaid);

        intent.putExtra("D2ATimeStatus",D2ATimeStatus);
        intent.putExtra("D2ATime",D2ATime);
        intent.putExtra("D2BTimeStatus",D2BTimeStatus);
        intent.putExtra("D2BTime",D2BTime);
        intent.putExtra("D3TimeStatus",D3TimeStatus);
        intent.putExtra("D3Time",D3Time);

        intent.putExtra("D2AgentOverAll",D2AgentOverAll);
        intent.putExtra("D3AgentOverAll",D3AgentOverAll);

        intent.putExtra("D2ARStatus",D2ARStatus);
        intent.putExtra("D2BRStatus",D2BRStatus);
        intent.putExtra("D3RStatus",D3RStatus);
        intent.putExtra("D2SStatus",D2SStatus);
        intent.putExtra("D3SStatus",D3SStatus);

        intent.putExtra("D2BBreak",D2BBreak);
        intent.putExtra("D2BCommission",D2BCommission);
        intent.putExtra("D2BOnlineCommission",D2BOnlineCommission);
        intent.putExtra("D2BFactor",D2BFactor);
        intent.putExtra("D2BHotPer",D2BHotPer);
        intent.putExtra("D2BHotBreak",D2BHotBreak);

        intent.putExtra("D2ABTimeStatus",D2ABTimeStatus);
        intent.putExtra("D2ABTime",D2ABTime);
        intent.putExtra("D2BBTimeStatus",D2BBTimeStatus);
        intent.putExtra("D2BBTime",D2BBTime);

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
        intent.putExtra("D3NSarPer",D3NSarPer);
        intent.putExtra("D4SarPer",D4SarPer);

        intent.putExtra("D4SalesLimit",D4SalesLimit);
        intent.putExtra("D4Break",D4Break);
        intent.putExtra("D4Commission",D4Commission);
        intent.putExtra("D4OnlineCommission",D4OnlineCommission);
        intent.putExtra("D4Factor",D4Factor);
        intent.putExtra("D4HotPer",D4HotPer);
        intent.putExtra("D4HotBreak",D4HotBreak);

        intent.putExtra("D4RStatus",D4RStatus);
        intent.putExtra("D4SStatus",D4SStatus);

        // Calling finish() after startActivity removes this form from the back stack, so pressing
        // Back on the next screen does not return here.
        startActivity(intent);
        finish();
    }

    /**
     * Called when a save succeeds; it only closes the form.
     */
    private void ShowCustomerList(){
        finish();
    }

    /**
     * Seeds a new account from a server default record. Identity fields are cleared, Unkid is
     * forced to "0", the VIP and R/S flags are zeroed, and everything else is copied from the
     * record. A missing key throws a JSONException, which ends in the toast below and leaves every
     * field after it untouched.
     */
    private void SetDefaultInfo(JSONObject jsonObject){
        try {
            UserType=Integer.parseInt(jsonObject.getString("usertypeunkid"));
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
            // The server columns stateunkid, countryunkid and cityunkid carry the Allow3D2,
            // Allow3D3 and CanEditTrans flags, and Saveit sends them back under the same keys.
            Allow3D2=jsonObject.getString("stateunkid");
            Allow3D3=jsonObject.getString("countryunkid");

            CanEditTrans =jsonObject.getString("cityunkid");
            // The NalR flag is not taken from the defaults, so a new account starts with it off.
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
            // D2BOnlineCommission is read from the D3hptcommission key, the same key SetDataInfo
            // uses. Saveit sends it back as D2BOnlineCommission.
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

            // The VIP flags are zeroed rather than copied from the default record.
            D2VIP="0";
            D3VIP="0";

            D2HotCor=jsonObject.getString("D2AHC");
            D3HotCor=jsonObject.getString("D3HC");
            TutNotPaid=jsonObject.getString("ctype");

            D2AgentOverAll=jsonObject.getString("D2AgentOverAll");
            D3AgentOverAll=jsonObject.getString("D3AgentOverAll");

            // UserType is set before setSelection, so the spinner listener compares against it. A
            // default record of type Agent therefore does not count as a type change that forces
            // the agent-overall flags.
            cboUserType.setSelection(UserType-1);
            txtLoginID.setText(LoginID);
            txtPassword.setText(Password);
            txtUserName.setText(UserName);
            txtPhone.setText(Phone);
            txtUnit.setText(Unit);
            txtMinUnit.setText(MinUnit);

            txtCreditLimit.setText(CreditLimit);

            D2ATimeStatus=jsonObject.getString("D2ATimeStatus");
            D2BTimeStatus=jsonObject.getString("D2BTimeStatus");
            D3TimeStatus=jsonObject.getString("D3TimeStatus");

            D2ABTimeStatus=jsonObject.getString("D2ABTimeStatus");
            D2BBTimeStatus=jsonObject.getString("D2BBTimeStatus");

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

            // Server times arrive as "yyyy-MM-dd HH:mm:ss" and are stored as 12-hour "hh:mm:ss a"
            // text: a time part of 14:05:00 becomes "02:05:00 PM". Saveit turns them back with
            // to24Hour.
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2aTime = simpleDateFormat.parse(jsonObject.getString("D2ATime"));
                SimpleDateFormat newD2aTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2ATime=newD2aTime.format(d2aTime);

                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2bTime = simpleDateFormat2.parse(jsonObject.getString("D2BTime"));
                SimpleDateFormat newD2bTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BTime=newD2bTime.format(d2bTime);

                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d3Time = simpleDateFormat3.parse(jsonObject.getString("D3Time"));
                SimpleDateFormat newD3Time = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D3Time=newD3Time.format(d3Time);

                SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2abTime = simpleDateFormat4.parse(jsonObject.getString("D2ABTime"));
                SimpleDateFormat newD2abTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                // D2ABTime and D2BBTime reuse the D2A and D2B output formatters. Those have the
                // same pattern, so the result is the same 12-hour text.
                D2ABTime=newD2aTime.format(d2abTime);

                SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2bbTime = simpleDateFormat5.parse(jsonObject.getString("D2BBTime"));
                SimpleDateFormat newD2bbTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BBTime=newD2bTime.format(d2bbTime);
            }catch (Exception ex){
                String now = new SimpleDateFormat("hh:mm:ss a", Locale.US).format(new Date());
                if (D2ATime.isEmpty()) D2ATime = now;
                if (D2BTime.isEmpty()) D2BTime = now;
                if (D3Time.isEmpty()) D3Time = now;
                if (D2ABTime.isEmpty()) D2ABTime = now;
                if (D2BBTime.isEmpty()) D2BBTime = now;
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
            // swDebitUser is checked whatever DebitUser holds after reading the record.
            swDebitUser.setChecked(true);
            if(Allow2D.equals("0")){
                swD2.setChecked(false);
            }else{
                swD2.setChecked(true);
            }
            if(Allow2D1.equals("0")){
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

            if(townshipunkid.equals("0")){
                swNalR.setChecked(false);
            }else{
                swNalR.setChecked(true);
            }


        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Built-in defaults, used when ReadDefaultValue gets a reply it cannot parse. It sets type 1,
     * Unkid "0", blank identity fields, unit values taken from g, and fixed commission, factor and
     * percentage numbers, then fills the widgets the same way SetDefaultInfo does.
     */
    private void SetUserDefaultInfo(){
        try {
            UserType=1;
            Unkid="0";
            LoginID="";
            Password="";
            UserName="";
            Phone="";
            // g returns the unit values as numbers, and they are stored as text like every other
            // field.
            Unit=String.valueOf(g.getUNIT());
            MinUnit=String.valueOf(g.getUserMinUnit());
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

            // All five times start as the current clock time in "hh:mm:ss a" form, the pattern
            // to24Hour expects when saving.
            try {
                Date d2aTime =new Date();
                SimpleDateFormat newD2aTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2ATime=newD2aTime.format(d2aTime);

                Date d2bTime =new Date();
                SimpleDateFormat newD2bTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BTime=newD2bTime.format(d2bTime);

                Date d3Time =new Date();
                SimpleDateFormat newD3Time = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D3Time=newD3Time.format(d3Time);

                Date d2abTime =new Date();
                SimpleDateFormat newD2abTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2ABTime=newD2aTime.format(d2abTime);

                Date d2bbTime =new Date();
                SimpleDateFormat newD2bbTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BBTime=newD2bTime.format(d2bbTime);
            }catch (Exception ex){
            }



            // Selecting position 0 (Customer) makes the spinner listener lay out the Customer
            // sections.
            cboUserType.setSelection(UserType-1);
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
            swDebitUser.setChecked(true);
            if(Allow2D.equals("0")){
                swD2.setChecked(false);
            }else{
                swD2.setChecked(true);
            }
            if(Allow2D1.equals("0")){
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

            if(townshipunkid.equals("0")){
                swNalR.setChecked(false);
            }else{
                swNalR.setChecked(true);
            }

        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies a stored account into the fields and then into the widgets. Some keys differ from the
     * field names: D2VIP comes from D3hfactor, D3VIP from D2BHC, and the Allow3D2, Allow3D3 and
     * CanEditTrans flags from the state, country and city id keys. A missing key stops the copy
     * with a toast, and every later field keeps its previous value.
     */
    private void SetDataInfo(JSONObject jsonObject){
        try {
            UserType=Integer.parseInt(jsonObject.getString("usertypeunkid"));
            // Taking Unkid from the record means Saveit sends "Update" for this account, provided
            // the id parses to a number above 0.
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
            Allow2D1 =jsonObject.getString("D21");

            D21Break=jsonObject.getString("D21Break");
            D21Commission=jsonObject.getString("D21Commission");
            D21OnlineCommission=jsonObject.getString("D21OnlineCommission");
            D21Factor=jsonObject.getString("D21Factor");
            D21HotPer=jsonObject.getString("D21Per");
            D21HotBreak=jsonObject.getString("D21HotBreak");

            Allow2D=jsonObject.getString("D2A");
            Allow2DB=jsonObject.getString("D2B");
            Allow3D=jsonObject.getString("D3");
            Allow3D2=jsonObject.getString("stateunkid");
            Allow3D3=jsonObject.getString("countryunkid");
            CanEditTrans =jsonObject.getString("cityunkid");
            townshipunkid =jsonObject.getString("townshipunkid");
            D2SalesLimit=jsonObject.getString("D2SalesLimit");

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

            D33Commission=jsonObject.getString("d3newcommission");

            Atai=jsonObject.getString("atai");
            Apar=jsonObject.getString("apar");
            Atwal=jsonObject.getString("atwal");

            D2VIP=jsonObject.getString("D3hfactor");
            D3VIP=jsonObject.getString("D2BHC");

            D2HotCor=jsonObject.getString("D2AHC");
            D3HotCor=jsonObject.getString("D3HC");
            TutNotPaid=jsonObject.getString("ctype");

            D2AgentOverAll=jsonObject.getString("D2AgentOverAll");
            D3AgentOverAll=jsonObject.getString("D3AgentOverAll");
            D2ATimeStatus=jsonObject.getString("D2ATimeStatus");
            D2BTimeStatus=jsonObject.getString("D2BTimeStatus");
            D2ABTimeStatus=jsonObject.getString("D2ABTimeStatus");
            D2BBTimeStatus=jsonObject.getString("D2BBTimeStatus");
            D3TimeStatus=jsonObject.getString("D3TimeStatus");

            D2ARStatus=jsonObject.getString("D2ARStatus");
            D2BRStatus=jsonObject.getString("D2BRStatus");
            D3RStatus=jsonObject.getString("D3RStatus");
            D2SStatus=jsonObject.getString("D2SStatus");
            D3SStatus=jsonObject.getString("D3SStatus");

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

            // This is the same conversion as in SetDefaultInfo, but a failure here has no
            // current-time fallback: every time not yet converted keeps its previous value.
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2aTime = simpleDateFormat.parse(jsonObject.getString("D2ATime"));
                SimpleDateFormat newD2aTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2ATime=newD2aTime.format(d2aTime);

                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2bTime = simpleDateFormat2.parse(jsonObject.getString("D2BTime"));
                SimpleDateFormat newD2bTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BTime=newD2bTime.format(d2bTime);

                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d3Time = simpleDateFormat3.parse(jsonObject.getString("D3Time"));
                SimpleDateFormat newD3Time = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D3Time=newD3Time.format(d3Time);

                SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2abTime = simpleDateFormat4.parse(jsonObject.getString("D2ABTime"));
                SimpleDateFormat newD2abTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2ABTime=newD2aTime.format(d2abTime);

                SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2bbTime = simpleDateFormat5.parse(jsonObject.getString("D2BBTime"));
                SimpleDateFormat newD2bbTime = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                D2BBTime=newD2bTime.format(d2bbTime);
            }catch (Exception ex){
            }


            cboUserType.setSelection(UserType-1);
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

            // For Admin the print switch shows CanEditTrans, matching the Admin label set by the
            // spinner listener; every other type shows PrintVoucher.
            if (UserType==3){
                if(CanEditTrans.equals("0")){
                    swPrintVoucher.setChecked(false);
                }else{
                    swPrintVoucher.setChecked(true);
                }
            }else{
                if(PrintVoucher.equals("0")){
                    swPrintVoucher.setChecked(false);
                }else{
                    swPrintVoucher.setChecked(true);
                }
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
            if(Allow2D1.equals("0")){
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

            // The admin toggles are filled for every type, although only Admin shows them, so
            // switching the spinner to Admin shows the stored values.
            if(D2SStatus.equals("0")){
                swCanDoClosing.setChecked(false);
            }else{
                swCanDoClosing.setChecked(true);
            }
            if(D3SStatus.equals("0")){
                swCanDoRP.setChecked(false);
            }else{
                swCanDoRP.setChecked(true);
            }

            if(townshipunkid.equals("0")){
                swNalR.setChecked(false);
            }else{
                swNalR.setChecked(true);
            }

            // swCanSeeOneDayResultOnly mirrors D2VIP, which Saveit sends as chkD2VIP.
            if(D2VIP.equals("0")){
                swCanSeeOneDayResultOnly.setChecked(false);
            }else{
                swCanSeeOneDayResultOnly.setChecked(true);
            }

        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the record id to the login ID check endpoint. On a Result of "Success" it loads the
     * first Data element through SetDataInfo, the same handling ReadInfo gives its own endpoint.
     */
    private void CheckUserLoginID(){
        String url = getString(R.string.base_url) + "/user/checkUserLoginIDForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        final Map<String, String> map = new HashMap<String, String>();
        map.put("unkid", Unkid);
        final JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Only Data[0] is used. An empty array throws, and the exception ends
                            // in the JSON error toast.
                            if(jsonObject.getString("Result").equals("Success")){

                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                SetDataInfo(jsonObject1);

                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Json Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError volleyError){
                        Toast.makeText(getApplicationContext(), "response error: " + volleyError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        // DefaultRetryPolicy(0, 1, 1.0f) sets an initial timeout of 0 ms, one retry and a backoff
        // multiplier of 1.0. Every other request in this class uses the same arguments.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches the default settings for a new account. A "Success" reply goes to SetDefaultInfo and
     * any other Result leaves the form unchanged. A reply that cannot be read falls back to
     * SetUserDefaultInfo, while a network error only shows a toast.
     */
    private void ReadDefaultValue(){
        String url = getString(R.string.base_url) + "/user/getUserDefaultInfoForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        final Map<String, String> map = new HashMap<String, String>();
        map.put("unkid", Unkid);
        final JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Any Result other than "Success" leaves the fields and widgets at
                            // their initial values.
                            if(jsonObject.getString("Result").equals("Success")){
                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                SetDefaultInfo(jsonObject1);
                            }
                        } catch (Exception e) {
                            // Parse failures here, such as a missing Result key or an empty Data
                            // array, switch to the built-in defaults instead of reporting the
                            // error.
                            SetUserDefaultInfo();
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError volleyError){
                        Toast.makeText(getApplicationContext(), "response error: " + volleyError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Loads an existing account by Unkid. The first Data element of a "Success" reply goes to
     * SetDataInfo; other results are ignored, and parse or network errors are shown as toasts.
     */
    private void ReadInfo(){
        String url = getString(R.string.base_url) + "/user/getUserInfoForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        final Map<String, String> map = new HashMap<String, String>();
        map.put("unkid", Unkid);

        final JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if(jsonObject.getString("Result").equals("Success")){

                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                SetDataInfo(jsonObject1);

                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Json Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError volleyError){
                        Toast.makeText(getApplicationContext(), "response error: " + volleyError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Returns true when LoginID is non-empty. It tests the field, which is why btnNext copies the
     * text box into LoginID before calling isValid. A null LoginID throws inside the try and also
     * gives false.
     */
    private boolean checkLoginID() {
        boolean functionRetValue = false;
        try {
            functionRetValue = false;
            if (!LoginID.equals("")) {
                functionRetValue = true;
            }
            return functionRetValue;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * The same check for UserName, with the same handling of null.
     */
    private boolean checkUserName() {
        boolean functionRetValue = false;
        try {

            functionRetValue = false;
            if (!UserName.equals("")) {
                functionRetValue = true;
            }
            return functionRetValue;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Both checks run even when the first one fails, so an empty login ID and an empty name open
     * two message dialogs. The result is true only when both checks pass.
     */
    private boolean isValid() {
        boolean valid=false;
        boolean valid1for23=false;
        boolean valid1=false;

        valid=true;
        if (!checkLoginID()) {
            valid=false;
            ShowMessage("Login ID မထည့်ရသေးပါ။");
        }

        valid1for23=true;
        if (!checkUserName()) {
            valid1for23=false;
            ShowMessage("အမည် မထည့်ရသေးပါ။");
        }

        if(valid && valid1for23){
            valid1=true;
        }

        if(valid1){
            return true;
        }else{
            return false;
        }

    }

    /**
     * Shows str in a dialog that cannot be cancelled, with a single OK button. The title is one of
     * two fixed strings, chosen by whether g.getUserLanguage() equals "Unicode".
     */
    private void ShowMessage(String str){
        String strTitle="";
        if(g.getUserLanguage().equals("Unicode")){
            strTitle="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }else{
            strTitle="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(strTitle);
        builder.setMessage(str)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setTitle(strTitle);
        alert.show();
    }

    /**
     * Saves the form directly for types 3, 5 and 6. The switches are first copied into their flag
     * fields; then the fields and several text boxes go into one JSON POST, with times converted
     * to 24-hour text and the operation chosen from Unkid. FlagSave stays set for the whole
     * request and is cleared in every callback.
     */
    private void Saveit() {
        String url = getString(R.string.base_url) + "/user/SaveForAn";
        String newId=UUID.randomUUID().toString();
        // Set before anything else, so a second Save click while the request is being built or is
        // in flight does nothing.
        FlagSave=true;

        // The switch states are copied into the fields here, so the map below sends the choices
        // currently on screen.
        if(swDebitUser.isChecked()){
            DebitUser="1";
        }else{
            DebitUser="0";
        }

        // Only Admin stores swPrintVoucher in CanEditTrans; every other type sends CanEditTrans as
        // it was loaded.
        if(UserType==3){
            if(swPrintVoucher.isChecked()){
                CanEditTrans="1";
            }else{
                CanEditTrans="0";
            }
        }

        if(swD2.isChecked()){
            Allow2D="1";
        }else{
            Allow2D="0";
        }

        if(swD2B.isChecked()){
            Allow2DB="1";
        }else{
            Allow2DB="0";
        }

        if(swD3.isChecked()){
            Allow3D="1";
        }else{
            Allow3D="0";
        }

        if(swD3N.isChecked()){
            Allow3DN="1";
        }else{
            Allow3DN="0";
        }
        if(swD4.isChecked()){
            Allow4D="1";
        }else{
            Allow4D="0";
        }

        if(swD32.isChecked()){
            Allow3D2="1";
        }else{
            Allow3D2="0";
        }

        if(swD33.isChecked()){
            Allow3D3="1";
        }else{
            Allow3D3="0";
        }

        if(swD21.isChecked()){
            Allow2D1="1";
        }else{
            Allow2D1="0";
        }

        // The admin toggles are read for every type. For other types they hold whatever
        // SetDataInfo last set, since those types never show them.
        if (swCanDoClosing.isChecked()) {
            D2SStatus="1";
        }else{
            D2SStatus="0";
        }

        if (swCanDoRP.isChecked()) {
            D3SStatus="1";
        }else{
            D3SStatus="0";
        }

        if (swCanSeeOneDayResultOnly.isChecked()) {
            D2VIP="1";
        }else{
            D2VIP="0";
        }



        // The NalR flag is sent as "1" only when g.getSystemNalRUseStatus() is 1 and swNalR is
        // checked. In every other case it is "0", whatever the switch shows.
        String strNalR="0";
        if(g.getSystemNalRUseStatus()==1){
            if(swNalR.isChecked()){
                strNalR="1";
            }else{
                strNalR="0";
            }
        }

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        final Map<String, String> map = new HashMap<String, String>();
        // The key names follow the server's form names, which differ from the field names: for
        // example, Allow3D2 goes as stateunkid and D2HotPer as txtD2APer.
        map.put("unkid", String.valueOf(Unkid));
        map.put("txtUserName",txtUserName.getText().toString());
        map.put("cboUserType",String.valueOf(UserType));
        map.put("TutNotPaid",TutNotPaid);
        map.put("stateunkid",Allow3D2);
        map.put("countryunkid",Allow3D3);
        map.put("cityunkid",CanEditTrans);
        map.put("townshipunkid",strNalR);
        map.put("txtPhoneNo",txtPhone.getText().toString());
        map.put("txtEmail","");
        map.put("txtAddress","");
        map.put("txtRemark", "");
        map.put("txtLoginID",txtLoginID.getText().toString());
        map.put("txtPassword", txtPassword.getText().toString());

        map.put("D21OnlineCommission",D21OnlineCommission);
        map.put("D21Commission",D21Commission);
        map.put("D21Factor",D21Factor);
        map.put("D21Break",D21Break);
        map.put("D21HotBreak",D21HotBreak);
        map.put("D21Per",D21HotPer);
        map.put("D21",Allow2D1);

        map.put("txtD2ACommission",D2Commission);
        map.put("txtD2AFactor",D2Factor);
        map.put("txtD2ABreak",D2Break);

        map.put("txtD2BCommission",D2BCommission);
        map.put("txtD2BFactor",D2BFactor);
        map.put("txtD2BBreak",D2BBreak);

        map.put("txtD3Commission",D3Commission);
        map.put("txtD3Factor",D3Factor);
        map.put("txtD3Break",D3Break);
        map.put("D2SalesLimit",D2SalesLimit);
        map.put("D3SalesLimit",D3SalesLimit);
        map.put("txtD2APer",D2HotPer);
        map.put("txtD2BPer",D2BHotPer);
        map.put("txtD3Per",D3HotPer);
        map.put("txtD2AHotBreak",D2HotBreak);
        map.put("txtD2BHotBreak",D2BHotBreak);
        map.put("txtD3HotBreak",D3HotBreak);
        map.put("txtD32Break",D32Break);
        map.put("txtD32Commission",D32Commission);

        map.put("txtD32Factor",D32Factor);

        //D3N
        map.put("D3NSalesLimit",D3NSalesLimit);
        map.put("D3NOnlineCommission",D3NOnlineCommission);
        map.put("D3NCommission",D3NCommission);
        map.put("D3NFactor",D3NFactor);
        map.put("D3NBreak",D3NBreak);
        map.put("D3NHotBreak",D3NHotBreak);
        map.put("D3NPer",D3NHotPer);
        map.put("D3NSarPer",D3NSarPer);

        map.put("D3N",Allow3DN);

        map.put("D3NTutStatus",D3NTutStatus);
        map.put("D3NRStatus",D3NRStatus);
        map.put("D3NSStatus",D3NSStatus);

        map.put("D4SalesLimit",D4SalesLimit);
        map.put("D4OnlineCommission",D4OnlineCommission);
        map.put("D4Commission",D4Commission);
        map.put("D4Factor",D4Factor);
        map.put("D4Break",D4Break);
        map.put("D4HotBreak",D4HotBreak);
        map.put("D4Per",D4HotPer);
        map.put("D4SarPer",D4SarPer);

        map.put("D4",Allow4D);
        map.put("D4RStatus",D4RStatus);
        map.put("D4SStatus",D4SStatus);

        // The hot-cor and VIP flags go under chk keys. D3VIP is sent as chkD2BHC, matching the
        // D2BHC key SetDataInfo reads it from.
        map.put("chkD2AHC",D2HotCor);
        map.put("chkD2BHC",D3VIP);
        map.put("chkD3HC",D3HotCor);

        map.put("chkD2A",Allow2D);
        map.put("chkD2B",Allow2DB);
        map.put("chkD3",Allow3D);

        map.put("chkD2VIP",D2VIP);


        // Fixed values sent with every save; the form has no input for them.
        map.put("Tuserunkid","0");
        map.put("TD2","0");
        map.put("TD3","0");

        // The credit limit, unit and minimum unit are read straight from the text boxes, not from
        // the fields the loaders filled.
        map.put("txtcrlimit",txtCreditLimit.getText().toString());
        map.put("txtsarper",D3Sarper);
        map.put("txtd2sarper",D2Sarper);
        map.put("D2OnlineCommission",D2OnlineCommission);
        map.put("D2BOnlineCommission",D2BOnlineCommission);
        map.put("D3OnlineCommission",D3OnlineCommission);
        map.put("cbosaruser","0");
        map.put("txtD3NewCommission",D33Commission);
        map.put("txtAtai",Atai);
        map.put("txtApar",Apar);
        map.put("txtAtwal",Atwal);
        map.put("txtUnit",txtUnit.getText().toString());
        map.put("txtB2DBreak","0");
        map.put("txtB3DBreak","0");
        map.put("minunit",txtMinUnit.getText().toString());
        // SMS and PrintVoucher are sent from the fields as last loaded or restored. Unlike the
        // other switches, this method does not read them back from swSMS and swPrintVoucher.
        map.put("sendsms", SMS);
        map.put("printvoucher",PrintVoucher);
        map.put("debituser", DebitUser);

        map.put("agentrate","1");
        map.put("mainrate","0");
        // The name of the signed-in user, read from g, is sent with the record.
        map.put("username",g.getUserName());

        // The server receives times in this 24-hour pattern: for example, "02:05:00 PM" becomes
        // "14:05:00".
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
        String nwD2aTime="";
        String nwD2bTime="";
        String nwD2abTime="";
        String nwD2bbTime="";

        // Each time that fails to parse stays empty
        nwD2aTime=to24Hour(sdfTime, D2ATime);
        nwD2bTime=to24Hour(sdfTime, D2BTime);
        nwD2abTime=to24Hour(sdfTime, D2ABTime);
        nwD2bbTime=to24Hour(sdfTime, D2BBTime);


        map.put("D2ATimeStatus",D2ATimeStatus);
        map.put("D2ATime",nwD2aTime);
        map.put("D2BTimeStatus",D2BTimeStatus);
        map.put("D2BTime",nwD2bTime);
        map.put("D2ABTimeStatus",D2ABTimeStatus);
        map.put("D2ABTime",nwD2abTime);
        map.put("D2BBTimeStatus",D2BBTimeStatus);
        map.put("D2BBTime",nwD2bbTime);

        map.put("D2AgentOverAll",D2AgentOverAll);
        map.put("D3AgentOverAll",D3AgentOverAll);

        map.put("D2ARStatus",D2ARStatus);
        map.put("D2BRStatus",D2BRStatus);
        map.put("D3RStatus",D3RStatus);
        map.put("D2SStatus",D2SStatus);
        map.put("D3SStatus",D3SStatus);

        // A Unkid of "0" (a new account) sends "Add"; a stored id such as "57" sends "Update".
        if(Integer.parseInt(Unkid)>0){
            map.put("operation","Update");

        }else{
            map.put("operation","Add");

        }
        final JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // On success the form closes. Any other Result is shown in the toast
                            // and the form stays open so the user can try again.
                            if(jsonObject.getString("Result").equals("Success")){

                                ShowCustomerList();

                            }else{
                                Toast.makeText(getApplicationContext(), "Save failed : " + jsonObject.getString("Result"), Toast.LENGTH_LONG).show();
                            }
                            // Cleared on both outcomes, so the user can press Save again.
                            FlagSave=false;
                        }catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            FlagSave=false;
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError volleyError){
                        Toast.makeText(getApplicationContext(), "error :" + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                        FlagSave=false;
                    }
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Converts "hh:mm:ss a" text to sdf's pattern. The US locale lets the AM/PM marker parse. Text
     * that cannot be parsed prints a stack trace and gives "", so an empty D2ATime is sent as an
     * empty D2ATime.
     */
    private String to24Hour(SimpleDateFormat sdf, String time) {
        try {
            return sdf.format(new SimpleDateFormat("hh:mm:ss a", Locale.US).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks the server whether the login ID typed in the box already exists, sending the current
     * Unkid as userunkid. A Result of "true" shows a message and puts focus back in the field.
     * FlagSave holds off saving until the reply or an error arrives.
     */
    private void CheckLoginIDExist(){
        String url = getString(R.string.base_url) + "/user/checkUserLoginIDForAn";
        // Set so that btnNext's FlagSave test ignores a Save click while the check is running.
        FlagSave=true;

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        final Map<String, String> map = new HashMap<String, String>();
        map.put("userunkid", String.valueOf(Unkid));
        map.put("loginid",txtLoginID.getText().toString());
        final JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Any Result other than "true" counts as an ID that is free, and the
                            // check ends without a message.
                            if(jsonObject.getString("Result").equals("true")){
                                ShowMessage("မာကာ Login ID ရှိပြီးသားဖြစ်ပါသည်။");
                                txtLoginID.requestFocus();
                            }
                            // Cleared whether or not the ID exists, so the check blocks saving
                            // only while it is pending, not after a duplicate is found.
                            FlagSave=false;
                        }catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            FlagSave=false;
                        }
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError volleyError){
                        Toast.makeText(getApplicationContext(), "error :" + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                        FlagSave=false;
                    }
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
        requestQueue.add(jsonObjectRequest);
    }

}
