/*
 * Runs one step of a multi-screen customer editor: it receives the whole customer record as string
 * Intent extras, shows and edits only the D3 settings, and hands every value on to the next or
 * previous screen. onCreate copies each extra into a field of the same name and fills the D3
 * widgets from those fields; the values of the other sections sit in fields untouched. Next runs
 * IsValid and then DoNext, which picks the following screen from g.getUse3DNewChannel(); Back, or
 * a quick double back press, runs DoBack to frmCustomer2D1Info. Both builders read the D3 values
 * from the widgets at that moment, so edits survive moving in either direction. Each hand-off
 * calls finish, so this screen leaves the back stack once it passes control on.
 */
package com.renlalia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class frmCustomer3DInfo extends AppCompatActivity {

    /**
     * Keeps the toast shown on a first back press.
     */
    private Toast backToast;
    /**
     * Time in milliseconds of the last first back press. It starts at 0, so the very first press
     * always fails the two-second test (0 + 2000 is far below the current time) and only shows the
     * toast.
     */
    private long backPressTime=0;

    @Override
    public void onBackPressed() {
        // A second back press within two seconds returns to the previous step
        if(backPressTime + 2000 >System.currentTimeMillis()){
            try{
                // DoBack starts frmCustomer2D1Info with the current values and calls finish, and
                // then the default back handling runs. Any exception from either call is caught
                // and ignored, and the method returns without touching backPressTime.
                DoBack();
                super.onBackPressed();
            }catch (Exception ex){}
            return;
        }
        else
        {
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Only reached on a press that did not go back, because the other branch returns, so the
        // two-second window starts here. Example: a press at t=10000 stores 10000; a second press
        // at t=11500 passes the test (12000 > 11500) and goes back, while one at t=12500 fails,
        // shows the toast again and restarts the window at 12500.
        backPressTime = System.currentTimeMillis();

    }

    /**
     * Customer record fields. onCreate replaces every one of these starting values with the Intent
     * extra of the same name, so the defaults such as "0" do not survive past onCreate.
     */
    String Unkid="0",UserType="",LoginID="",Password="",UserName="",Phone="",
            Unit="",MinUnit="",SMS="",PrintVoucher="",DebitUser="",CreditLimit="",
            Allow2D="",Allow3D="",Allow3D2="",Allow3D3="",
            D3NSalesLimit="",D3NBreak="",D3NCommission="",D3NOnlineCommission="",D3NFactor="",
            D3NHotPer="",D3NHotBreak="",Allow3DN="",D3NTutStatus="0",D3NRStatus="0",D3NSStatus="0",
            D4SalesLimit="",D4Break="",D4Commission="",D4OnlineCommission="",D4Factor="",
            D4HotPer="",D4HotBreak="",Allow4D="",D4RStatus="0",D4SStatus="0",CanEditTrans="0";

    /**
     * Carried through from the incoming Intent to both outgoing Intents unchanged.
     */
    String townshipunkid="0";
    String D2SalesLimit="",D2Break="",D2Commission="",D2OnlineCommission="",D2Factor="",D2HotPer="",D2HotBreak="";
    String D3SalesLimit="",D3Break="",D3Commission="",D3OnlineCommission="",D3Factor="",D3HotPer="",D3HotBreak="",D32Commission="",D32Break="",D32Factor="",D33Commission="";
    String Atai="",Apar="",Atwal="";
    /**
     * Only D3Sarper is shown here, in txt3DSarper; D2Sarper is passed through.
     */
    String D2Sarper="0",D3Sarper="0";
    String D2HotCor="0",D3HotCor="0",D2VIP="0",D3VIP="0",TutNotPaid="0",D2ATimeStatus="0",D2ATime="",D2BTimeStatus="0",D2BTime="";
    /**
     * Widgets are bound in onCreate after setContentView; the handlers and both Intent builders
     * read them directly.
     */
    Button btnBack,btnNext;
    Switch sw3DVIP,swTutNotPaid,swD3RStatus,swD3SStatus,swD3AgentOverAll,swD3TimeStatus;
    LinearLayout layoutD3AgentOverAll;
    EditText txt3DSalesLimit,txt3DBreak,txt3DCommission,txt3DOnlineCommission,txt3DFactor,txt3DHotPer,txt3DHotBreak,txt3DSarper,txtD3Time;

    /**
     * Only the D3 members of this group are edited here, through switches; the D2 status values
     * pass through as received.
     */
    String D2AgentOverAll="0",D3AgentOverAll="0",D2ARStatus="0",D2BRStatus="0",D3RStatus="0",D2SStatus="0",D3SStatus="0",D3TimeStatus="0",D3Time="";
    ProgressBar progressBar3;
    ImageView imgcheck4;

    String D2ABTimeStatus="0",D2ABTime="",D2BBTimeStatus="0",D2BBTime="";
    String D2BBreak="",D2BCommission="",D2BOnlineCommission="",D2BFactor="",D2BHotPer="",D2BHotBreak="";
    String D21Break="",D21Commission="",D21OnlineCommission="",D21Factor="",D21HotPer="",D21HotBreak="";
    /**
     * Created once in onCreate and set up again by every ShowMessage call before a dialog is built
     * from it.
     */
    AlertDialog.Builder builder;

    /**
     * Like the other D3N and D4 fields, these two are only loaded and passed on and never shown on
     * this screen.
     */
    String D3NSarPer;
    String D4SarPer;

    String Allow2D1="";

    String Allow2DB="";

    /**
     * Shared settings object that supplies the validation upper limits, the user language and the
     * channel flag that decides the next screen.
     */
    Globals g=Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_frm_customer_3d_info);

        builder = new AlertDialog.Builder(this);

        // Every field is loaded from the extra with the same key that DoNext and DoBack write, so
        // renaming a key means changing it in this block and in both builders.
        Intent intent = getIntent();
        Unkid = intent.getStringExtra("Unkid");
        UserType = intent.getStringExtra("UserType");
        LoginID = intent.getStringExtra("LoginID");
        Password = intent.getStringExtra("Password");
        UserName = intent.getStringExtra("UserName");
        Phone = intent.getStringExtra("Phone");
        Unit = intent.getStringExtra("Unit");
        MinUnit = intent.getStringExtra("MinUnit");
        SMS = intent.getStringExtra("SMS");
        PrintVoucher=intent.getStringExtra("PrintVoucher");
        DebitUser=intent.getStringExtra("DebitUser");
        CreditLimit=intent.getStringExtra("CreditLimit");
        Allow2D=intent.getStringExtra("Allow2D");
        Allow3D=intent.getStringExtra("Allow3D");
        Allow3D2=intent.getStringExtra("Allow3D2");
        Allow3D3=intent.getStringExtra("Allow3D3");
        CanEditTrans=intent.getStringExtra("CanEditTrans");
        D2SalesLimit=intent.getStringExtra("D2SalesLimit");
        D2Break=intent.getStringExtra("D2Break");
        D2Commission=intent.getStringExtra("D2Commission");
        D2OnlineCommission=intent.getStringExtra("D2OnlineCommission");
        D2Factor=intent.getStringExtra("D2Factor");
        D2HotPer=intent.getStringExtra("D2HotPer");
        D2HotBreak=intent.getStringExtra("D2HotBreak");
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
        D2ATimeStatus=intent.getStringExtra("D2ATimeStatus");
        D2ATime=intent.getStringExtra("D2ATime");
        D2BTimeStatus=intent.getStringExtra("D2BTimeStatus");
        D2BTime=intent.getStringExtra("D2BTime");
        D3TimeStatus=intent.getStringExtra("D3TimeStatus");
        D3Time=intent.getStringExtra("D3Time");

        // Loaded only so they can be handed on; among these, only the D3 values get widgets.
        D2AgentOverAll=intent.getStringExtra("D2AgentOverAll");
        D3AgentOverAll=intent.getStringExtra("D3AgentOverAll");

        D2ARStatus=intent.getStringExtra("D2ARStatus");
        D2BRStatus=intent.getStringExtra("D2BRStatus");
        D3RStatus=intent.getStringExtra("D3RStatus");
        D2SStatus=intent.getStringExtra("D2SStatus");
        D3SStatus=intent.getStringExtra("D3SStatus");

        // The 2DB and 2D1 groups have no widgets here and go out exactly as received.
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
        D21Break=intent.getStringExtra("D21Break");
        D21Commission=intent.getStringExtra("D21Commission");
        D21OnlineCommission=intent.getStringExtra("D21OnlineCommission");
        D21Factor=intent.getStringExtra("D21Factor");
        D21HotPer=intent.getStringExtra("D21HotPer");
        D21HotBreak=intent.getStringExtra("D21HotBreak");

        // The D3N and D4 groups are likewise not shown on this screen; they are read here only so
        // that neither builder drops them.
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

        // Binds the D3 widgets. Each one must exist in activity_frm_customer_3d_info, since every
        // widget is used without a null check.
        swD3RStatus=(Switch)findViewById(R.id.swD3RStatus);
        swD3SStatus=(Switch)findViewById(R.id.swD3SStatus);

        txt3DSalesLimit=(EditText)findViewById(R.id.txt3DSalesLimit);
        txt3DBreak=(EditText)findViewById(R.id.txt3DBreak);
        txt3DCommission=(EditText)findViewById(R.id.txt3DCommission);
        txt3DOnlineCommission=(EditText)findViewById(R.id.txt3DOnlineCommission);
        txt3DFactor=(EditText)findViewById(R.id.txt3DFactor);
        txt3DHotBreak=(EditText)findViewById(R.id.txt3DHotBreak);
        txt3DHotPer=(EditText)findViewById(R.id.txt3DHotPer);
        txt3DSarper=(EditText)findViewById(R.id.txt3DSarper);
        sw3DVIP=(Switch)findViewById(R.id.sw3DVIP);

        btnBack=(Button)findViewById(R.id.btnBack);
        btnNext=(Button)findViewById(R.id.btnNext);
        swTutNotPaid=(Switch)findViewById(R.id.swTutNotPaid);
        swD3AgentOverAll=(Switch)findViewById(R.id.swD3AgentOverAll);
        layoutD3AgentOverAll=(LinearLayout) findViewById(R.id.layoutD3AgentOverAll);
        swD3TimeStatus=(Switch)findViewById(R.id.swD3TimeStatus);
        txtD3Time=(EditText)findViewById(R.id.txtD3Time);
        progressBar3=(ProgressBar)findViewById(R.id.progressBar3);
        imgcheck4=(ImageView)findViewById(R.id.imgcheck4);

        // Hides the two progress indicators when the channel flag is 0. DoNext reads the same flag
        // to decide whether frmCustomer3DNInfo comes next.
        if (g.getUse3DNewChannel()==0){progressBar3.setVisibility(View.GONE);imgcheck4.setVisibility(View.GONE);}
        else{progressBar3.setVisibility(View.VISIBLE);imgcheck4.setVisibility(View.VISIBLE);}

        // The time field starts disabled and is filled in either way, so a stored time is shown
        // and passed on even while the time switch is off; the next statement enables it only if
        // the status is on.
        txtD3Time.setEnabled(false);
        txtD3Time.setText(D3Time);

        // Any status other than the exact string "0" counts as on. For example, "1" or "2" both
        // check the switch and enable the time field.
        if(D3TimeStatus.equals("0")){swD3TimeStatus.setChecked(false);txtD3Time.setEnabled(false);}
        else{swD3TimeStatus.setChecked(true);txtD3Time.setEnabled(true);}

        // Fills the editable D3 fields from the received extras. Whatever is left unedited is
        // resent unchanged by both builders, since they read these widgets.
        txt3DSalesLimit.setText(D3SalesLimit);
        txt3DBreak.setText(D3Break);
        txt3DCommission.setText(D3Commission);
        txt3DOnlineCommission.setText(D3OnlineCommission);
        txt3DFactor.setText(D3Factor);
        txt3DHotBreak.setText(D3HotBreak);
        txt3DHotPer.setText(D3HotPer);
        txt3DSarper.setText(D3Sarper);

        // Users of type "2" see the agent-overall row, but its switch is disabled, so the value is
        // shown read-only. For other types the row is hidden, yet its checked state is still set
        // below and sent by both builders, so the value passes through unchanged.
        if(UserType.equals("2")){
            layoutD3AgentOverAll.setVisibility(View.VISIBLE);swD3AgentOverAll.setEnabled(false);}
        else
            layoutD3AgentOverAll.setVisibility(View.GONE);

        // Same rule as the time status: "0" leaves a switch off and any other value turns it on,
        // for the route, sale, agent-overall, unpaid and VIP switches.
        if(D3RStatus.equals("0"))swD3RStatus.setChecked(false);else swD3RStatus.setChecked(true);
        if(D3SStatus.equals("0"))swD3SStatus.setChecked(false);else swD3SStatus.setChecked(true);
        if(D3AgentOverAll.equals("0"))swD3AgentOverAll.setChecked(false);else swD3AgentOverAll.setChecked(true);

        if(TutNotPaid.equals("0"))swTutNotPaid.setChecked(false);else swTutNotPaid.setChecked(true);
        if(D3VIP.equals("0"))sw3DVIP.setChecked(false);else sw3DVIP.setChecked(true);

        // Going back skips IsValid, so values that would fail validation are still carried to the
        // previous screen.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoBack();
            }
        });
        // The screen only advances when all three numeric checks pass; otherwise IsValid has
        // already shown a message and the user stays here.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IsValid()){
                    DoNext();
                }
            }
        });

        // The switch only makes the time field editable. The text is kept either way, and the
        // status itself is turned into "1" or "0" only when an Intent is built.
        swD3TimeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                txtD3Time.setEnabled(isChecked);
            }
        });
        // Opens the picker when the time field is clicked. The field is disabled while the time
        // switch is off, so the picker is only reachable when it is on.
        txtD3Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowTimePicker();
            }
        });
    }
    /**
     * Removes commas, requires Globals.isNumeric to accept the rest, then parses it and accepts a
     * value from 0 up to and including g.getD3CommissionUpperLimit(). Example with a limit of 20:
     * "20" passes, "20.5" and "-1" fail, and "1,5" becomes "15" and passes. Text that isNumeric
     * rejects returns false before parsing.
     */
    private boolean check3DCommissionLimit(String Number)
    {
        if(Globals.isNumeric(Number.replace(",",""))){
            double amount=Double.parseDouble(Number.replace(",",""));
            if(amount>=0 && amount<=g.getD3CommissionUpperLimit())
                return true;
            else
                return false;
        }else{
            return false;
        }
    }
    /**
     * Same steps as the commission check, but against g.getD3FactorUpperLimit(), again with both
     * ends inclusive and commas removed before parsing.
     */
    private boolean check3DFactorLimit(String Number)
    {
        if(Globals.isNumeric(Number.replace(",",""))){
            double amount=Double.parseDouble(Number.replace(",",""));
            if(amount>=0 && amount<=g.getD3FactorUpperLimit())
                return true;
            else
                return false;
        }else{
            return false;
        }
    }
    /**
     * Request code 1 is the one ShowTimePicker uses. Only RESULT_OK copies the returned "time"
     * extra into the field, so cancelling the picker leaves the old text in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1)
        {
            if(resultCode== Activity.RESULT_OK)
            {
                String returnString=data.getStringExtra("time");
                txtD3Time.setText(returnString);
            }
        }
    }

    /**
     * Sends the current field text under "Time" so the picker can start from it; the chosen value
     * comes back through onActivityResult with request code 1.
     */
    private void ShowTimePicker(){
        Intent intent = new Intent(getApplicationContext(), frmTimePicker.class);
        intent.putExtra("Time",txtD3Time.getText().toString());
        startActivityForResult(intent, 1);
    }
    /**
     * Shows a modal dialog with a single OK button. Because it is not cancelable, only OK
     * dismisses it. The title text is picked by g.getUserLanguage(): one string for the value
     * "Unicode" and the other for anything else.
     */
    private void ShowMessage(String Messagetext) {
        String Messagetitle;
        if (g.getUserLanguage().equals("Unicode"))
            Messagetitle = "အကြောင်းကြားစာ";
        else
            Messagetitle = "အေၾကာင္းၾကားစာ";
        builder.setTitle(Messagetitle);
        builder.setMessage(Messagetext)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(Messagetitle);
        alert.show();
    }
    /**
     * Checks commission, online commission and factor in that order and stops at the first
     * failure, so the user sees one message at a time. Sales limit, break, the hot fields, Sarper
     * and the time are not checked here. Any exception is shown as a long toast and makes the
     * result false.
     */
    private boolean IsValid(){
        boolean isValid=true;
        try{

            if(!check3DCommissionLimit(txt3DCommission.getText().toString())){
                ShowMessage("Invalid D3 Commission!");
                return false;
            }
            if(!check3DCommissionLimit(txt3DOnlineCommission.getText().toString())){
                ShowMessage("Invalid D3 Online Commission!");
                return false;
            }
            if(!check3DFactorLimit(txt3DFactor.getText().toString())){
                ShowMessage("Invalid D3 Factor!");
                return false;
            }

        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
            isValid=false;
        }
        return isValid;
    }
    /**
     * Builds the forward Intent with every key this screen received, taking the D3 values from the
     * widgets and everything else from the fields, then replaces this screen with the target.
     */
    private  void DoNext(){
        Intent intent;
        // Only the exact value 1 leads to frmCustomer3DNInfo; any other value, 0 included, goes
        // straight to frmCustomerOtherInfo.
        if (g.getUse3DNewChannel()==1)
            intent = new Intent(getApplicationContext(), frmCustomer3DNInfo.class);
        else
            intent = new Intent(getApplicationContext(), frmCustomerOtherInfo.class);
        // Set on both hand-offs, together with the full record.
        intent.putExtra("PassData", "True");
        intent.putExtra("Unkid",Unkid);
        intent.putExtra("UserType", UserType);
        intent.putExtra("LoginID", LoginID);
        intent.putExtra("Password", Password);
        intent.putExtra("UserName", UserName);
        intent.putExtra("Phone", Phone);
        intent.putExtra("Unit", Unit);
        intent.putExtra("MinUnit", MinUnit);
        intent.putExtra("SMS", SMS);
        intent.putExtra("PrintVoucher", PrintVoucher);
        intent.putExtra("DebitUser", DebitUser);
        intent.putExtra("CreditLimit", CreditLimit);
        intent.putExtra("Allow2D", Allow2D);
        intent.putExtra("Allow3D", Allow3D);
        intent.putExtra("townshipunkid",townshipunkid);
        intent.putExtra("CanEditTrans", CanEditTrans);

        intent.putExtra("Allow3D2", Allow3D2);
        intent.putExtra("Allow3D3", Allow3D3);
        intent.putExtra("D2SalesLimit", D2SalesLimit);
        intent.putExtra("D2Break", D2Break);
        intent.putExtra("D2Commission", D2Commission);
        intent.putExtra("D2OnlineCommission", D2OnlineCommission);
        intent.putExtra("D2Factor",D2Factor);
        intent.putExtra("D2HotPer",D2HotPer);
        intent.putExtra("D2HotBreak",D2HotBreak);

        intent.putExtra("Allow2D1", Allow2D1);
        intent.putExtra("D21Break",D21Break);
        intent.putExtra("D21Commission",D21Commission);
        intent.putExtra("D21OnlineCommission",D21OnlineCommission);
        intent.putExtra("D21Factor",D21Factor);
        intent.putExtra("D21HotPer",D21HotPer);
        intent.putExtra("D21HotBreak",D21HotBreak);

        // D3 text values are read from the widgets, so edits made on this screen are what the next
        // screen receives.
        intent.putExtra("D3SalesLimit", txt3DSalesLimit.getText().toString());
        intent.putExtra("D3Break", txt3DBreak.getText().toString());
        intent.putExtra("D3Commission", txt3DCommission.getText().toString());
        intent.putExtra("D3OnlineCommission", txt3DOnlineCommission.getText().toString());
        intent.putExtra("D3Factor",txt3DFactor.getText().toString());
        intent.putExtra("D3HotPer",txt3DHotPer.getText().toString());
        intent.putExtra("D3HotBreak",txt3DHotBreak.getText().toString());
        intent.putExtra("D32Break",D32Break);
        intent.putExtra("D32Commission",D32Commission);
        intent.putExtra("D32Factor",D32Factor);
        intent.putExtra("D33Commission",D33Commission);
        intent.putExtra("Atai",Atai);
        intent.putExtra("Apar",Apar);
        intent.putExtra("Atwal",Atwal);
        intent.putExtra("D2Sarper",D2Sarper);
        intent.putExtra("D3Sarper",txt3DSarper.getText().toString());

        intent.putExtra("D2VIP",D2VIP);
        // Switch states are written back as "1" or "0". A received value such as "2" therefore
        // leaves as "1" once this screen has shown it.
        if (sw3DVIP.isChecked()) {
            intent.putExtra("D3VIP",  "1");
        } else {
            intent.putExtra("D3VIP",  "0");
        }

        if (swTutNotPaid.isChecked()) {
            intent.putExtra("TutNotPaid",  "1");
        } else {
            intent.putExtra("TutNotPaid",  "0");
        }

        intent.putExtra("D2HotCor",D2HotCor);
        intent.putExtra("D3HotCor",D3HotCor);

        intent.putExtra("D2ATimeStatus",D2ATimeStatus);
        intent.putExtra("D2ATime",D2ATime);
        intent.putExtra("D2BTimeStatus",D2BTimeStatus);
        intent.putExtra("D2BTime",D2BTime);
        // The time text is sent even when its status is "0", so a stored time is not lost while
        // the switch is off.
        intent.putExtra("D3Time", txtD3Time.getText().toString());
        if(swD3TimeStatus.isChecked()){
            intent.putExtra("D3TimeStatus", "1");
        }else{
            intent.putExtra("D3TimeStatus", "0");
        }

        // Sent from the switch even for users who cannot change it, which keeps the received
        // value.
        if(swD3AgentOverAll.isChecked()){
            intent.putExtra("D3AgentOverAll", "1");
        }else{
            intent.putExtra("D3AgentOverAll", "0");
        }
        intent.putExtra("D2AgentOverAll",D2AgentOverAll);

        intent.putExtra("D2ARStatus", D2ARStatus);
        intent.putExtra("D2BRStatus", D2BRStatus);

        if(swD3RStatus.isChecked()){
            intent.putExtra("D3RStatus", "1");
        }else{
            intent.putExtra("D3RStatus", "0");
        }

        intent.putExtra("D2SStatus", D2SStatus);
        if(swD3SStatus.isChecked()){
            intent.putExtra("D3SStatus", "1");
        }else{
            intent.putExtra("D3SStatus", "0");
        }

        intent.putExtra("Allow2DB",Allow2DB);
        intent.putExtra("D2BBreak", D2BBreak);
        intent.putExtra("D2BCommission", D2BCommission);
        intent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        intent.putExtra("D2BFactor",D2BFactor);
        intent.putExtra("D2BHotPer",D2BHotPer);
        intent.putExtra("D2BHotBreak",D2BHotBreak);

        intent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        intent.putExtra("D2ABTime", D2ABTime);
        intent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        intent.putExtra("D2BBTime", D2BBTime);

        // The D3N and D4 groups leave exactly as they arrived in onCreate.
        intent.putExtra("D3NSalesLimit", D3NSalesLimit);
        intent.putExtra("D3NBreak", D3NBreak);
        intent.putExtra("D3NCommission", D3NCommission);
        intent.putExtra("D3NOnlineCommission", D3NOnlineCommission);
        intent.putExtra("D3NFactor",D3NFactor);
        intent.putExtra("D3NHotPer",D3NHotPer);
        intent.putExtra("D3NHotBreak",D3NHotBreak);
        intent.putExtra("Allow3DN",Allow3DN);
        intent.putExtra("D3NTutStatus",D3NTutStatus);
        intent.putExtra("D3NRStatus",D3NRStatus);
        intent.putExtra("D3NSStatus",D3NSStatus);
        intent.putExtra("D3NSarPer",D3NSarPer);

        intent.putExtra("D4SarPer",D4SarPer);

        intent.putExtra("D4SalesLimit", D4SalesLimit);
        intent.putExtra("D4Break", D4Break);
        intent.putExtra("D4Commission", D4Commission);
        intent.putExtra("D4OnlineCommission", D4OnlineCommission);
        intent.putExtra("D4Factor",D4Factor);
        intent.putExtra("D4HotPer",D4HotPer);
        intent.putExtra("D4HotBreak",D4HotBreak);
        intent.putExtra("Allow4D",Allow4D);
        intent.putExtra("D4RStatus",D4RStatus);
        intent.putExtra("D4SStatus",D4SStatus);

        // finish follows startActivity, so back navigation from the next screen does not return to
        // this instance; going back goes through that screen's own builder instead.
        startActivity(intent);
        finish();
    }
    /**
     * Mirrors DoNext with the same keys and the same widget-or-field source for each value, but
     * always targets frmCustomer2D1Info and runs no validation. A key added to one builder has to
     * be added to the other, or that value is lost depending on the direction the user moves.
     */
    private void DoBack(){
        Intent intent = new Intent(getApplicationContext(), frmCustomer2D1Info.class);
        intent.putExtra("PassData", "True");
        intent.putExtra("Unkid",Unkid);
        intent.putExtra("UserType", UserType);
        intent.putExtra("LoginID", LoginID);
        intent.putExtra("Password", Password);
        intent.putExtra("UserName", UserName);
        intent.putExtra("Phone", Phone);
        intent.putExtra("Unit", Unit);
        intent.putExtra("MinUnit", MinUnit);
        intent.putExtra("SMS", SMS);
        intent.putExtra("PrintVoucher", PrintVoucher);
        intent.putExtra("DebitUser", DebitUser);
        intent.putExtra("CreditLimit", CreditLimit);
        intent.putExtra("Allow2D", Allow2D);
        intent.putExtra("Allow3D", Allow3D);
        intent.putExtra("Allow3D2", Allow3D2);
        intent.putExtra("Allow3D3", Allow3D3);
        intent.putExtra("CanEditTrans", CanEditTrans);
        intent.putExtra("D2SalesLimit", D2SalesLimit);
        intent.putExtra("D2Break", D2Break);
        intent.putExtra("D2Commission", D2Commission);
        intent.putExtra("D2OnlineCommission", D2OnlineCommission);
        intent.putExtra("D2Factor",D2Factor);
        intent.putExtra("D2HotPer",D2HotPer);
        intent.putExtra("D2HotBreak",D2HotBreak);

        intent.putExtra("Allow2D1", Allow2D1);
        intent.putExtra("D21Break",D21Break);
        intent.putExtra("D21Commission",D21Commission);
        intent.putExtra("D21OnlineCommission",D21OnlineCommission);
        intent.putExtra("D21Factor",D21Factor);
        intent.putExtra("D21HotPer",D21HotPer);
        intent.putExtra("D21HotBreak",D21HotBreak);

        intent.putExtra("townshipunkid",townshipunkid);

        // Unvalidated D3 text goes back as typed, so an invalid value is still shown again if the
        // user returns here.
        intent.putExtra("D3SalesLimit", txt3DSalesLimit.getText().toString());
        intent.putExtra("D3Break", txt3DBreak.getText().toString());
        intent.putExtra("D3Commission", txt3DCommission.getText().toString());
        intent.putExtra("D3OnlineCommission", txt3DOnlineCommission.getText().toString());
        intent.putExtra("D3Factor",txt3DFactor.getText().toString());
        intent.putExtra("D3HotPer",txt3DHotPer.getText().toString());
        intent.putExtra("D3HotBreak",txt3DHotBreak.getText().toString());

        intent.putExtra("D32Break",D32Break);
        intent.putExtra("D32Commission",D32Commission);
        intent.putExtra("D32Factor",D32Factor);
        intent.putExtra("D33Commission",D33Commission);
        intent.putExtra("Atai",Atai);
        intent.putExtra("Apar",Apar);
        intent.putExtra("Atwal",Atwal);
        intent.putExtra("D2Sarper",D2Sarper);
        intent.putExtra("D3Sarper",txt3DSarper.getText().toString());

        intent.putExtra("D2VIP",D2VIP);
        // Converted to "1" or "0" the same way as in DoNext, only in a different order, which does
        // not matter for Intent extras.
        if (swTutNotPaid.isChecked()) {
            intent.putExtra("TutNotPaid",  "1");
        } else {
            intent.putExtra("TutNotPaid",  "0");
        }

        if (sw3DVIP.isChecked()) {
            intent.putExtra("D3VIP",  "1");
        } else {
            intent.putExtra("D3VIP",  "0");
        }
        intent.putExtra("D2HotCor",D2HotCor);
        intent.putExtra("D3HotCor",D3HotCor);

        intent.putExtra("D2ATimeStatus",D2ATimeStatus);
        intent.putExtra("D2ATime",D2ATime);
        intent.putExtra("D2BTimeStatus",D2BTimeStatus);
        intent.putExtra("D2BTime",D2BTime);

        if(swD3AgentOverAll.isChecked()){
            intent.putExtra("D3AgentOverAll", "1");
        }else{
            intent.putExtra("D3AgentOverAll", "0");
        }
        intent.putExtra("D2AgentOverAll",D2AgentOverAll);

        intent.putExtra("D2ARStatus", D2ARStatus);
        intent.putExtra("D2BRStatus", D2BRStatus);
        if(swD3RStatus.isChecked()){
            intent.putExtra("D3RStatus", "1");
        }else{
            intent.putExtra("D3RStatus", "0");
        }

        intent.putExtra("D2SStatus", D2SStatus);
        if(swD3SStatus.isChecked()){
            intent.putExtra("D3SStatus", "1");
        }else{
            intent.putExtra("D3SStatus", "0");
        }

        // As in DoNext, the time text is sent whatever the state of its switch.
        intent.putExtra("D3Time", txtD3Time.getText().toString());
        if(swD3TimeStatus.isChecked()){
            intent.putExtra("D3TimeStatus", "1");
        }else{
            intent.putExtra("D3TimeStatus", "0");
        }

        intent.putExtra("Allow2DB",Allow2DB);
        intent.putExtra("D2BBreak", D2BBreak);
        intent.putExtra("D2BCommission", D2BCommission);
        intent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        intent.putExtra("D2BFactor",D2BFactor);
        intent.putExtra("D2BHotPer",D2BHotPer);
        intent.putExtra("D2BHotBreak",D2BHotBreak);

        intent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        intent.putExtra("D2ABTime", D2ABTime);
        intent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        intent.putExtra("D2BBTime", D2BBTime);

        // The D3N and D4 groups are passed back unchanged, just as DoNext passes them forward.
        intent.putExtra("D3NSalesLimit", D3NSalesLimit);
        intent.putExtra("D3NBreak", D3NBreak);
        intent.putExtra("D3NCommission", D3NCommission);
        intent.putExtra("D3NOnlineCommission", D3NOnlineCommission);
        intent.putExtra("D3NFactor",D3NFactor);
        intent.putExtra("D3NHotPer",D3NHotPer);
        intent.putExtra("D3NHotBreak",D3NHotBreak);
        intent.putExtra("Allow3DN",Allow3DN);
        intent.putExtra("D3NTutStatus",D3NTutStatus);
        intent.putExtra("D3NRStatus",D3NRStatus);
        intent.putExtra("D3NSStatus",D3NSStatus);
        intent.putExtra("D3NSarPer",D3NSarPer);

        intent.putExtra("D4SarPer",D4SarPer);

        intent.putExtra("D4SalesLimit", D4SalesLimit);
        intent.putExtra("D4Break", D4Break);
        intent.putExtra("D4Commission", D4Commission);
        intent.putExtra("D4OnlineCommission", D4OnlineCommission);
        intent.putExtra("D4Factor",D4Factor);
        intent.putExtra("D4HotPer",D4HotPer);
        intent.putExtra("D4HotBreak",D4HotBreak);
        intent.putExtra("Allow4D",Allow4D);
        intent.putExtra("D4RStatus",D4RStatus);
        intent.putExtra("D4SStatus",D4SStatus);

        // Ends this screen after starting the previous step, so the stack holds one screen of the
        // chain at a time.
        startActivity(intent);
        finish();
    }
}
