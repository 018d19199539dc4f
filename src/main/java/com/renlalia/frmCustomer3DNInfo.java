/*
 * Edits one customer's D3N settings as a step of a multi-screen form, and carries every other
 * setting through unchanged. onCreate copies all incoming string extras into fields, shows the D3N
 * values in eight text boxes and three switches, and sets the title and progress markers from the
 * shared Globals singleton. Next runs IsValid, which checks commission, online commission and
 * factor against limits from Globals, and then DoNext moves on to frmCustomerOtherInfo. Back (the
 * button, or two presses of the system back key) calls DoBack, which goes to frmCustomer3DInfo
 * without validating. Both rebuild the full extras set: pass-through fields are sent as received,
 * and the D3N values are read from the views at that moment.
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
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Keeps each customer setting in its own String field between onCreate and the navigation methods.
 * The fields are the only state this screen has, so any value not written back into the outgoing
 * intent by DoNext or DoBack is lost at the next screen.
 */
public class frmCustomer3DNInfo extends AppCompatActivity {
    /**
     * Time in milliseconds of the last back press that showed the warning toast. Because it starts
     * at 0, the first press always fails the 2000 ms window test in onBackPressed and only shows
     * the toast.
     */
    private long backPressTime = 0;
    private Toast backToast;
    /**
     * Edit boxes for the D3N group. They are filled from the D3N extras in onCreate and read again
     * in DoNext and DoBack, so their current text, not the D3N fields, is what gets forwarded.
     */
    EditText txt3DSalesLimit;
    EditText txt3DBreak;
    EditText txt3DCommission;
    EditText txt3DOnlineCommission;
    EditText txt3DFactor;
    EditText txt3DHotBreak;
    EditText txt3DHotPer;
    EditText txt3DSarper;
    Button btnBack;
    Button btnNext;
    /**
     * These three switches stand for the "0"/"1" flags D3NRStatus, D3NSStatus and D3NTutStatus.
     * swTutNotPaid is tied to D3NTutStatus, not to the TutNotPaid field.
     */
    Switch swD3RStatus;
    Switch swD3SStatus;
    Switch swTutNotPaid;
    TextView txtTitle;
    ProgressBar progressBar3;
    ImageView imgcheck4;
    /**
     * These initial values do not survive onCreate. getStringExtra returns null for an absent key,
     * so a missing extra leaves the field null, not "0" or "".
     */
    String Unkid = "0";
    String UserType = "";
    String LoginID = "";
    String Password = "";
    String UserName = "";
    String Phone = "";
    String Unit = "";
    String MinUnit = "";
    String SMS = "";
    String PrintVoucher = "";
    String DebitUser = "";
    String CreditLimit = "";
    String Allow2D = "";
    String Allow3D = "";
    String Allow3D2 = "";
    String Allow3D3 = "";
    String CanEditTrans="0";
    String townshipunkid="0";
    /**
     * The D2, D21, D2B, D3, D32/D33, D4 and related fields below are never shown or changed here.
     * They are only copied from the incoming intent to the outgoing one.
     */
    String D2SalesLimit = "";
    String D2Break = "";
    String D2Commission = "";
    String D2OnlineCommission = "";
    String D2Factor = "";
    String D2HotPer = "";
    String D2HotBreak="";
    String D3SalesLimit = "";
    String D3Break = "";
    String D3Commission = "";
    String D3OnlineCommission = "";
    String D3Factor = "";
    String D3HotPer = "";
    String D3HotBreak = "";
    /**
     * Only this group (D3N) is shown and edited on this screen. Its fields hold the values as
     * received, and the views hold any edits.
     */
    String D3NSalesLimit = "";
    String D3NBreak = "";
    String D3NCommission = "";
    String D3NOnlineCommission = "";
    String D3NFactor = "";
    String D3NHotPer = "";
    String D3NHotBreak="";
    String Allow3DN="";
    String D3NTutStatus="0";
    String D3NRStatus="0";
    String D3NSStatus="0";
    /**
     * Unlike most fields, this one has no initializer and is null until onCreate assigns it.
     */
    String D3NSarPer;

    String D4SalesLimit = "";
    String D4Break = "";
    String D4Commission = "";
    String D4OnlineCommission = "";
    String D4Factor = "";
    String D4HotPer = "";
    String D4HotBreak = "";
    String Allow4D = "";
    String D4RStatus="0";
    String D4SStatus="0";
    String D4SarPer;

    String D32Commission = "";
    String D32Break = "";
    String D32Factor = "";
    String D33Commission = "";
    String Atai = "";
    String Apar = "";
    String Atwal = "";
    String D2Sarper = "0";
    String D3Sarper = "0";

    String D2HotCor = "0";
    String D3HotCor = "0";
    String D2VIP = "0";
    String D3VIP = "0";
    String TutNotPaid = "0";
    String D2ATimeStatus = "0";
    String D2ATime = "";
    String D2BTimeStatus = "0";
    String D2BTime = "";
    String D2AgentOverAll = "0";
    String D3AgentOverAll = "0";
    String D2ARStatus = "0";
    String D2BRStatus = "0";
    String D3RStatus = "0";
    String D2SStatus = "0";
    String D3SStatus = "0";
    String D3TimeStatus="0";
    String D3Time="";
    String D2ABTimeStatus="0";
    String D2ABTime="";
    String D2BBTimeStatus="0";
    String D2BBTime="";

    String Allow2DB = "";
    String D2BBreak = "";
    String D2BCommission = "";
    String D2BOnlineCommission = "";
    String D2BFactor = "";
    String D2BHotPer = "";
    String D2BHotBreak="";
    String D21Break = "";
    String D21Commission = "";
    String D21OnlineCommission = "";
    String D21Factor = "";
    String D21HotPer = "";
    String D21HotBreak="";
    String Allow2D1="";
    /**
     * One builder is shared by every ShowMessage call. Each call resets the title, message and
     * button before create(), so earlier settings do not leak into a later dialog.
     */
    AlertDialog.Builder builder;
    /**
     * Shared settings object. It supplies the channel description, the flag that shows or hides
     * the progress markers, the two upper limits used in validation, and the user language.
     */
    Globals g = Globals.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer3dn_info);

        // The builder needs the activity as its context, because a dialog needs a window to attach
        // to.
        builder = new AlertDialog.Builder(this);
        // Each extra is copied under the same key name it will be sent out with in DoNext and
        // DoBack.
        Intent i = getIntent();
        Unkid = i.getStringExtra("Unkid");
        UserType = i.getStringExtra("UserType");
        LoginID = i.getStringExtra("LoginID");
        Password = i.getStringExtra("Password");
        UserName = i.getStringExtra("UserName");
        Phone = i.getStringExtra("Phone");
        Unit = i.getStringExtra("Unit");
        MinUnit = i.getStringExtra("MinUnit");
        SMS = i.getStringExtra("SMS");
        PrintVoucher = i.getStringExtra("PrintVoucher");
        DebitUser = i.getStringExtra("DebitUser");
        CreditLimit = i.getStringExtra("CreditLimit");
        Allow2D = i.getStringExtra("Allow2D");
        Allow3D = i.getStringExtra("Allow3D");
        Allow3D2 = i.getStringExtra("Allow3D2");
        Allow3D3 = i.getStringExtra("Allow3D3");

        CanEditTrans =i.getStringExtra("CanEditTrans");
        D2SalesLimit = i.getStringExtra("D2SalesLimit");
        D2Break = i.getStringExtra("D2Break");
        D2Commission = i.getStringExtra("D2Commission");
        D2OnlineCommission = i.getStringExtra("D2OnlineCommission");
        D2Factor = i.getStringExtra("D2Factor");
        D2HotPer = i.getStringExtra("D2HotPer");
        D2HotBreak=i.getStringExtra("D2HotBreak");

        D3SalesLimit = i.getStringExtra("D3SalesLimit");
        D3Break = i.getStringExtra("D3Break");
        D3Commission = i.getStringExtra("D3Commission");
        D3OnlineCommission = i.getStringExtra("D3OnlineCommission");
        D3Factor = i.getStringExtra("D3Factor");
        D3HotPer = i.getStringExtra("D3HotPer");
        D3HotBreak=i.getStringExtra("D3HotBreak");

        D32Commission = i.getStringExtra("D32Commission");
        D32Break = i.getStringExtra("D32Break");
        D32Factor = i.getStringExtra("D32Factor");
        D33Commission = i.getStringExtra("D33Commission");

        Atai = i.getStringExtra("Atai");
        Apar = i.getStringExtra("Apar");
        Atwal = i.getStringExtra("Atwal");
        D2Sarper = i.getStringExtra("D2Sarper");
        D3Sarper = i.getStringExtra("D3Sarper");
        D2VIP=i.getStringExtra("D2VIP");
        D3VIP=i.getStringExtra("D3VIP");
        D2HotCor = i.getStringExtra("D2HotCor");
        D3HotCor = i.getStringExtra("D3HotCor");

        TutNotPaid = i.getStringExtra("TutNotPaid");
        D2ATimeStatus = i.getStringExtra("D2ATimeStatus");
        D2ATime = i.getStringExtra("D2ATime");
        D2BTimeStatus = i.getStringExtra("D2BTimeStatus");
        D2BTime = i.getStringExtra("D2BTime");
        D3TimeStatus=i.getStringExtra("D3TimeStatus");
        D3Time=i.getStringExtra("D3Time");
        D2AgentOverAll = i.getStringExtra("D2AgentOverAll");
        D3AgentOverAll=i.getStringExtra("D3AgentOverAll");
        D2ARStatus = i.getStringExtra("D2ARStatus");
        D2BRStatus = i.getStringExtra("D2BRStatus");
        D3RStatus = i.getStringExtra("D3RStatus");
        D2SStatus = i.getStringExtra("D2SStatus");
        D3SStatus = i.getStringExtra("D3SStatus");

        Allow2DB = i.getStringExtra("Allow2DB");
        D2BBreak = i.getStringExtra("D2BBreak");
        D2BCommission = i.getStringExtra("D2BCommission");
        D2BOnlineCommission = i.getStringExtra("D2BOnlineCommission");
        D2BFactor = i.getStringExtra("D2BFactor");
        D2BHotPer = i.getStringExtra("D2BHotPer");
        D2BHotBreak = i.getStringExtra("D2BHotBreak");
        D2ABTimeStatus=i.getStringExtra("D2ABTimeStatus");
        D2ABTime=i.getStringExtra("D2ABTime");
        D2BBTimeStatus=i.getStringExtra("D2BBTimeStatus");
        D2BBTime=i.getStringExtra("D2BBTime");

        Allow2D1 = i.getStringExtra("Allow2D1");
        D21Break = i.getStringExtra("D21Break");
        D21Commission = i.getStringExtra("D21Commission");
        D21OnlineCommission = i.getStringExtra("D21OnlineCommission");
        D21Factor = i.getStringExtra("D21Factor");
        D21HotPer = i.getStringExtra("D21HotPer");
        D21HotBreak = i.getStringExtra("D21HotBreak");


        // These D3N values fill the edit boxes and switches below.
        D3NSalesLimit = i.getStringExtra("D3NSalesLimit");
        D3NBreak = i.getStringExtra("D3NBreak");
        D3NCommission = i.getStringExtra("D3NCommission");
        D3NOnlineCommission = i.getStringExtra("D3NOnlineCommission");
        D3NFactor = i.getStringExtra("D3NFactor");
        D3NHotPer = i.getStringExtra("D3NHotPer");
        D3NHotBreak = i.getStringExtra("D3NHotBreak");
        Allow3DN=i.getStringExtra("Allow3DN");
        D3NTutStatus=i.getStringExtra("D3NTutStatus");
        D3NRStatus=i.getStringExtra("D3NRStatus");
        D3NSStatus=i.getStringExtra("D3NSStatus");
        D3NSarPer=i.getStringExtra("D3NSarPer");

        D4SarPer=i.getStringExtra("D4SarPer");
        D4SalesLimit = i.getStringExtra("D4SalesLimit");
        D4Break = i.getStringExtra("D4Break");
        D4Commission = i.getStringExtra("D4Commission");
        D4OnlineCommission = i.getStringExtra("D4OnlineCommission");
        D4Factor = i.getStringExtra("D4Factor");
        D4HotPer = i.getStringExtra("D4HotPer");
        D4HotBreak = i.getStringExtra("D4HotBreak");
        Allow4D = i.getStringExtra("Allow4D");
        D4RStatus = i.getStringExtra("D4RStatus");
        D4SStatus = i.getStringExtra("D4SStatus");

        townshipunkid=i.getStringExtra("townshipunkid");

        // Views are looked up only after setContentView, since before it findViewById has no
        // layout to search and returns null.
        swD3RStatus = (Switch) findViewById(R.id.swD3RStatus);
        swD3SStatus = (Switch) findViewById(R.id.swD3SStatus);
        txt3DSalesLimit = (EditText) findViewById(R.id.txt3DSalesLimit);
        txt3DBreak = (EditText) findViewById(R.id.txt3DBreak);
        txt3DCommission = (EditText) findViewById(R.id.txt3DCommission);
        txt3DOnlineCommission = (EditText) findViewById(R.id.txt3DOnlineCommission);
        txt3DFactor = (EditText) findViewById(R.id.txt3DFactor);
        txt3DHotBreak = (EditText) findViewById(R.id.txt3DHotBreak);
        txt3DHotPer = (EditText) findViewById(R.id.txt3DHotPer);
        txt3DSarper = (EditText) findViewById(R.id.txt3DSarper);

        btnBack = (Button) findViewById(R.id.btnBack);
        btnNext = (Button) findViewById(R.id.btnNext);
        swTutNotPaid=(Switch)findViewById(R.id.swTutNotPaid);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        // The title is the channel description from Globals followed by " Information".
        txtTitle.setText(g.getD3NewChannelDesc() + " Information");

        progressBar3=(ProgressBar)findViewById(R.id.progressBar3);
        imgcheck4=(ImageView)findViewById(R.id.imgcheck4);
        // The progress bar and check image are hidden when getUse3DNewChannel() returns 0 and
        // shown for any other value.
        if(g.getUse3DNewChannel()==0)
        {
            progressBar3.setVisibility(View.GONE);
            imgcheck4.setVisibility(View.GONE);
        }else{
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }

        // The boxes show the values as received. A null extra gives an empty box, which then fails
        // the numeric check for the validated fields.
        txt3DSalesLimit.setText((D3NSalesLimit));
        txt3DBreak.setText(D3NBreak);
        txt3DCommission.setText(D3NCommission);
        txt3DOnlineCommission.setText(D3NOnlineCommission);
        txt3DFactor.setText(D3NFactor);
        txt3DHotBreak.setText(D3NHotBreak);
        txt3DHotPer.setText(D3NHotPer);
        txt3DSarper.setText(D3NSarPer);

        // Only the exact string "0" turns a switch off; any other value, such as "1" or "2", turns
        // it on. These three status extras must be present, since equals is called on them.
        if (D3NRStatus.equals("0")) {
            swD3RStatus.setChecked(false);
        }else{
            swD3RStatus.setChecked(true);
        }

        if (D3NSStatus.equals("0")) {
            swD3SStatus.setChecked(false);
        }else{
            swD3SStatus.setChecked(true);
        }

        if(D3NTutStatus.equals("0")){
            swTutNotPaid.setChecked(false);
        }else{
            swTutNotPaid.setChecked(true);
        }

        // Back goes to the previous screen without validation. It uses the same DoBack as a
        // confirmed system back press.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoBack();
            }
        });
        // Next moves on only when IsValid returns true. Otherwise IsValid has already shown a
        // dialog or toast and the user stays on this screen.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IsValid() ==true) {
                    DoNext();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the toast goes back. For example, a press at 10000
        // shows the toast and stores 10000, and a press at 11500 passes (12000 > 11500) and calls
        // DoBack. A press at 12500 would fail the test and show the toast again. Any exception
        // from DoBack or the superclass call is swallowed, and the early return skips restamping
        // the time.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                DoBack();
                super.onBackPressed();
            } catch (Exception ex) {
            }
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Only a press that shows the toast reaches this line, so the window is always measured
        // from the last warning.
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Returns true only for a numeric value between 0 and the D3 commission upper limit from
     * Globals, with both ends allowed. Commas are removed first, so "1,5" becomes 15; with a limit
     * of 20 it passes. "-1" fails the range test, and text that Globals.isNumeric rejects returns
     * false without parsing.
     */
    private boolean check3DCommissionLimit(String strVal) {
        double dblVal = 0;
        if (Globals.isNumeric(strVal.replace(",", ""))) {
            dblVal = Double.parseDouble(strVal.replace(",", ""));
            if (!(dblVal >= 0 && dblVal <= g.getD3CommissionUpperLimit())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Works the same way as check3DCommissionLimit but uses the D3 factor upper limit. For
     * example, "1,000" is read as 1000, and it passes only if the limit is at least 1000.
     */
    private boolean check3DFactorLimit(String strVal) {
        double dblVal = 0;
        if (Globals.isNumeric(strVal.replace(",", ""))) {
            dblVal = Double.parseDouble(strVal.replace(",", ""));
            if (!(dblVal >= 0 && dblVal <= g.getD3FactorUpperLimit())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles the reply to request code 1, the code ShowTimePicker starts with. -1 is the value of
     * Activity.RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            if(resultCode == -1){
                String time = data.getStringExtra("time");
            }
        }
    }

    /**
     * Opens frmTimePicker for a result under request code 1, which onActivityResult checks for.
     */
    private void ShowTimePicker(){
        Intent intent = new Intent(getApplicationContext(), frmTimePicker.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Shows msg in a modal dialog whose single OK button dismisses it. setCancelable(false) stops
     * back or an outside tap from closing it.
     */
    private void ShowMessage(String msg) {
        String strTitle;
        // One of two fixed title strings is chosen by whether the user language setting is exactly
        // "Unicode".
        if(g.getUserLanguage().equals("Unicode")){
            strTitle="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }else{
            strTitle="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(strTitle);
        builder.setMessage(msg).setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // The title is set on the built dialog as well as on the builder before it is shown.
        alert.setTitle(strTitle);
        alert.show();
    }

    /**
     * Runs three checks in order: commission, then online commission, then factor. It returns at
     * the first failure, so only one message shows at a time. Sales limit, break, hot fields and
     * sar per are not checked. Any exception is reported as a long toast of its message and counts
     * as invalid.
     */
    private boolean IsValid(){
        boolean bValid =true;
        try {
            if(check3DCommissionLimit(txt3DCommission.getText().toString())==false){
                ShowMessage("Invalid D3 Commission!");
                return false;
            }
            if(check3DCommissionLimit(txt3DOnlineCommission.getText().toString())==false){
                ShowMessage("Invalid D3 Online Commission!");
                return false;
            }
            if(check3DFactorLimit(txt3DFactor.getText().toString())==false){
                ShowMessage("Invalid D3 Factor!");
                return false;
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            bValid=false;
        }
        return bValid;
    }

    /**
     * Starts frmCustomerOtherInfo with every field under its own key, plus "PassData" set to
     * "True". The D3N keys are taken from the views and switches, not the fields. A value not put
     * into this intent is not passed on, so a key added in onCreate has to be added here too.
     */
    private void DoNext(){
        Intent i = new Intent();
        i = new Intent(getApplicationContext(), frmCustomerOtherInfo.class);
        i.putExtra("PassData", "True");
        i.putExtra("Unkid", Unkid);
        i.putExtra("UserType", UserType);
        i.putExtra("LoginID", LoginID);
        i.putExtra("Password", Password);
        i.putExtra("UserName", UserName);
        i.putExtra("Phone", Phone);
        i.putExtra("Unit", Unit);
        i.putExtra("MinUnit", MinUnit);
        i.putExtra("SMS", SMS);
        i.putExtra("PrintVoucher", PrintVoucher);
        i.putExtra("DebitUser", DebitUser);
        i.putExtra("CreditLimit", CreditLimit);
        i.putExtra("Allow2D", Allow2D);
        i.putExtra("Allow3D", Allow3D);
        i.putExtra("townshipunkid", townshipunkid);
        i.putExtra("CanEditTrans", CanEditTrans);
        i.putExtra("Allow3D2", Allow3D2);
        i.putExtra("Allow3D3", Allow3D3);
        i.putExtra("D2SalesLimit", D2SalesLimit);
        i.putExtra("D2Break", D2Break);
        i.putExtra("D2Commission", D2Commission);
        i.putExtra("D2OnlineCommission", D2OnlineCommission);
        i.putExtra("D2Factor", D2Factor);
        i.putExtra("D2HotPer", D2HotPer);
        i.putExtra("D2HotBreak", D2HotBreak);
        i.putExtra("Allow2D1",Allow2D1);
        i.putExtra("D21Break",D21Break);
        i.putExtra("D21Commission",D21Commission);
        i.putExtra("D21OnlineCommission",D21OnlineCommission);
        i.putExtra("D21Factor", D21Factor);
        i.putExtra("D21HotPer", D21HotPer);
        i.putExtra("D21HotBreak",D21HotBreak);
        i.putExtra("D3SalesLimit", D3SalesLimit);
        i.putExtra("D3Break", D3Break);
        i.putExtra("D3Commission", D3Commission);
        i.putExtra("D3OnlineCommission", D3OnlineCommission);
        i.putExtra("D3Factor", D3Factor);
        i.putExtra("D3HotPer", D3HotPer);
        i.putExtra("D3HotBreak", D3HotBreak);
        i.putExtra("D32Break",D32Break);
        i.putExtra("D32Commission",D32Commission);
        i.putExtra("D32Factor",D32Factor);
        i.putExtra("D33Commission",D33Commission);
        i.putExtra("Atai",Atai);
        i.putExtra("Apar",Apar);
        i.putExtra("Atwal",Atwal);
        i.putExtra("D2Sarper",D2Sarper);
        i.putExtra("D3Sarper",D3Sarper);
        i.putExtra("D2VIP",D2VIP);
        i.putExtra("D3VIP",D3VIP);
        i.putExtra("TutNotPaid",TutNotPaid);
        i.putExtra("D2HotCor",D2HotCor);
        i.putExtra("D3HotCor",D3HotCor);
        i.putExtra("D2ATimeStatus",D2ATimeStatus);
        i.putExtra("D2ATime",D2ATime);
        i.putExtra("D2BTimeStatus",D2BTimeStatus);
        i.putExtra("D2BTime",D2BTime);
        i.putExtra("D3Time",D3Time);
        i.putExtra("D3TimeStatus",D3TimeStatus);
        i.putExtra("D3AgentOverAll",D3AgentOverAll);
        i.putExtra("D3RStatus", D3RStatus);
        i.putExtra("D3SStatus", D3SStatus);
        i.putExtra("D2AgentOverAll", D2AgentOverAll);
        i.putExtra("D2SStatus", D2SStatus);
        i.putExtra("D2ARStatus", D2ARStatus);
        i.putExtra("D2BRStatus", D2BRStatus);

        i.putExtra("Allow2DB", Allow2DB);
        i.putExtra("D2BBreak", D2BBreak);
        i.putExtra("D2BCommission", D2BCommission);
        i.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        i.putExtra("D2BFactor", D2BFactor);
        i.putExtra("D2BHotPer", D2BHotPer);
        i.putExtra("D2BHotBreak", D2BHotBreak);

        i.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        i.putExtra("D2ABTime", D2ABTime);
        i.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        i.putExtra("D2BBTime", D2BBTime);

        // The box text is read at click time, so edits reach the next screen even though the D3N
        // fields still hold the original values.
        i.putExtra("D3NSalesLimit", txt3DSalesLimit.getText().toString());
        i.putExtra("D3NBreak", txt3DBreak.getText().toString());
        i.putExtra("D3NCommission", txt3DCommission.getText().toString());
        i.putExtra("D3NOnlineCommission", txt3DOnlineCommission.getText().toString());
        i.putExtra("D3NFactor", txt3DFactor.getText().toString());
        i.putExtra("D3NHotPer", txt3DHotPer.getText().toString());
        i.putExtra("D3NHotBreak", txt3DHotBreak.getText().toString());
        i.putExtra("D3NSarPer", txt3DSarper.getText().toString());
        i.putExtra("Allow3DN", Allow3DN);
        // Each switch becomes "1" or "0". An incoming value such as "2" shows the switch on and
        // goes out as "1".
        if(swD3RStatus.isChecked()){
            i.putExtra("D3NRStatus", "1");
        }else{
            i.putExtra("D3NRStatus", "0");
        }
        if(swD3SStatus.isChecked()){
            i.putExtra("D3NSStatus", "1");
        }else{
            i.putExtra("D3NSStatus", "0");
        }
        if(swTutNotPaid.isChecked()){
            i.putExtra("D3NTutStatus", "1");
        }else{
            i.putExtra("D3NTutStatus", "0");
        }

        i.putExtra("D4SarPer",D4SarPer);
        i.putExtra("D4SalesLimit", D4SalesLimit);
        i.putExtra("D4Break", D4Break);
        i.putExtra("D4Commission", D4Commission);
        i.putExtra("D4OnlineCommission", D4OnlineCommission);
        i.putExtra("D4Factor", D4Factor);
        i.putExtra("D4HotPer", D4HotPer);
        i.putExtra("D4HotBreak", D4HotBreak);
        i.putExtra("Allow4D", Allow4D);
        i.putExtra("D4RStatus", D4RStatus);
        i.putExtra("D4SStatus", D4SStatus);

        // finish() after startActivity removes this screen, so returning here from the next screen
        // rebuilds it from fresh extras rather than resuming it.
        startActivity(i);
        finish();
    }


    /**
     * Sends the same kind of full extras set back to frmCustomer3DInfo, with "PassData" set to
     * "True". No validation runs, so D3N text that IsValid would reject is carried back unchanged.
     */
    private void DoBack(){
        Intent i = new Intent();
        i = new Intent(getApplicationContext(), frmCustomer3DInfo.class);
        i.putExtra("PassData", "True");
        i.putExtra("Unkid", Unkid);
        i.putExtra("UserType", UserType);
        i.putExtra("LoginID", LoginID);
        i.putExtra("Password", Password);
        i.putExtra("UserName", UserName);
        i.putExtra("Phone", Phone);
        i.putExtra("Unit", Unit);
        i.putExtra("MinUnit", MinUnit);
        i.putExtra("SMS", SMS);
        i.putExtra("PrintVoucher", PrintVoucher);
        i.putExtra("DebitUser", DebitUser);
        i.putExtra("CreditLimit", CreditLimit);
        i.putExtra("Allow2D", Allow2D);
        i.putExtra("Allow3D", Allow3D);
        i.putExtra("Allow3D2", Allow3D2);
        i.putExtra("Allow3D3", Allow3D3);
        i.putExtra("CanEditTrans", CanEditTrans);
        i.putExtra("D2SalesLimit", D2SalesLimit);
        i.putExtra("D2Break", D2Break);
        i.putExtra("D2Commission", D2Commission);
        i.putExtra("D2OnlineCommission", D2OnlineCommission);
        i.putExtra("D2Factor", D2Factor);
        i.putExtra("D2HotPer", D2HotPer);
        i.putExtra("D2HotBreak", D2HotBreak);
        i.putExtra("Allow2D1",Allow2D1);
        i.putExtra("D21Break",D21Break);
        i.putExtra("D21Commission",D21Commission);
        i.putExtra("D21OnlineCommission",D21OnlineCommission);
        i.putExtra("D21Factor", D21Factor);
        i.putExtra("D21HotPer", D21HotPer);
        i.putExtra("D21HotBreak",D21HotBreak);
        i.putExtra("townshipunkid", townshipunkid);

        i.putExtra("D3SalesLimit", D3SalesLimit);
        i.putExtra("D3Break", D3Break);
        i.putExtra("D3Commission", D3Commission);
        i.putExtra("D3OnlineCommission", D3OnlineCommission);
        i.putExtra("D3Factor", D3Factor);
        i.putExtra("D3HotPer", D3HotPer);
        i.putExtra("D3HotBreak", D3HotBreak);
        i.putExtra("D32Break",D32Break);
        i.putExtra("D32Commission",D32Commission);
        i.putExtra("D32Factor",D32Factor);
        i.putExtra("D33Commission",D33Commission);
        i.putExtra("Atai",Atai);
        i.putExtra("Apar",Apar);
        i.putExtra("Atwal",Atwal);
        i.putExtra("D2Sarper",D2Sarper);
        i.putExtra("D3Sarper",D3Sarper);
        i.putExtra("D2VIP",D2VIP);
        i.putExtra("TutNotPaid",TutNotPaid);
        i.putExtra("D3VIP",D3VIP);
        i.putExtra("D2HotCor",D2HotCor);
        i.putExtra("D3HotCor",D3HotCor);
        i.putExtra("D2ATimeStatus",D2ATimeStatus);
        i.putExtra("D2ATime",D2ATime);
        i.putExtra("D2BTimeStatus",D2BTimeStatus);
        i.putExtra("D2BTime",D2BTime);
        i.putExtra("D3AgentOverAll",D3AgentOverAll);
        i.putExtra("D2AgentOverAll", D2AgentOverAll);
        i.putExtra("D2ARStatus", D2ARStatus);
        i.putExtra("D2BRStatus", D2BRStatus);
        i.putExtra("D3RStatus", D3RStatus);
        i.putExtra("D2SStatus", D2SStatus);
        i.putExtra("D3SStatus", D3SStatus);
        i.putExtra("D3Time",D3Time);
        i.putExtra("D3TimeStatus",D3TimeStatus);

        i.putExtra("Allow2DB", Allow2DB);
        i.putExtra("D2BBreak", D2BBreak);
        i.putExtra("D2BCommission", D2BCommission);
        i.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        i.putExtra("D2BFactor", D2BFactor);
        i.putExtra("D2BHotPer", D2BHotPer);
        i.putExtra("D2BHotBreak", D2BHotBreak);
        i.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        i.putExtra("D2ABTime", D2ABTime);
        i.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        i.putExtra("D2BBTime", D2BBTime);

        // As in DoNext, the D3N values come from the views and switches, so edits made here are
        // kept when the user goes back.
        i.putExtra("D3NSalesLimit", txt3DSalesLimit.getText().toString());
        i.putExtra("D3NBreak", txt3DBreak.getText().toString());
        i.putExtra("D3NCommission", txt3DCommission.getText().toString());
        i.putExtra("D3NOnlineCommission", txt3DOnlineCommission.getText().toString());
        i.putExtra("D3NFactor", txt3DFactor.getText().toString());
        i.putExtra("D3NHotPer", txt3DHotPer.getText().toString());
        i.putExtra("D3NHotBreak", txt3DHotBreak.getText().toString());
        i.putExtra("D3NSarPer", txt3DSarper.getText().toString());
        i.putExtra("Allow3DN", Allow3DN);
        if(swD3RStatus.isChecked()){
            i.putExtra("D3NRStatus", "1");
        }else{
            i.putExtra("D3NRStatus", "0");
        }
        if(swD3SStatus.isChecked()){
            i.putExtra("D3NSStatus", "1");
        }else{
            i.putExtra("D3NSStatus", "0");
        }
        if(swTutNotPaid.isChecked()){
            i.putExtra("D3NTutStatus", "1");
        }else{
            i.putExtra("D3NTutStatus", "0");
        }
        i.putExtra("D4SarPer",D4SarPer);
        i.putExtra("D4SalesLimit", D4SalesLimit);
        i.putExtra("D4Break", D4Break);
        i.putExtra("D4Commission", D4Commission);
        i.putExtra("D4OnlineCommission", D4OnlineCommission);
        i.putExtra("D4Factor", D4Factor);
        i.putExtra("D4HotPer", D4HotPer);
        i.putExtra("D4HotBreak", D4HotBreak);
        i.putExtra("Allow4D", Allow4D);
        i.putExtra("D4RStatus", D4RStatus);
        i.putExtra("D4SStatus", D4SStatus);

        // This screen finishes after starting the previous one, so the two screens never stack on
        // top of each other through this path.
        startActivity(i);
        finish();
    }
}
