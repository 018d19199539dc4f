/*
 * Lets the user edit one block of 2D settings for a customer record (break, commissions, factor,
 * hot values and two optional time limits) as one step in a chain of screens that pass the whole
 * record along in Intent extras. onCreate copies every incoming extra into a String field, then
 * fills the edit boxes and switches only from the D2B* extras and the D2ABTime/D2BBTime pair with
 * their statuses. The two time boxes open frmTimePicker, and SelectedTime tells onActivityResult
 * which box gets the returned time. DoNext runs only after IsValid passes. DoNext and DoBack both
 * rebuild the full set of extras, swap in the on-screen values for the edited keys, start the next
 * or previous screen and finish this one.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class frmCustomer2DbInfo extends AppCompatActivity {
    /**
     * Time in milliseconds of the last back press that showed the hint toast. It starts at 0, so
     * the first press always falls outside the two-second window.
     */
    private long backPressTime;
    private Toast backToast;
    /**
     * Shared settings object, read here for the channel flag, the period description, the language
     * and the two validation upper limits.
     */
    Globals g = Globals.getInstance();
    /**
     * Every String field down to D4SStatus holds one value of the record being carried between
     * screens. onCreate overwrites these initial values with the incoming extras. getStringExtra
     * returns null for any key that was not sent, so the defaults shown here hold only until
     * onCreate runs.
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
    String CanEditTrans = "0";
    String townshipunkid = "0";
    String D2SalesLimit = "";
    String D2Break = "";
    String D2Commission = "";
    String D2OnlineCommission = "";
    String D2Factor = "";
    String D2HotPer = "";
    String D2HotBreak = "";
    String D3SalesLimit = "";
    String D3Break = "";
    String D3Commission = "";
    String D3OnlineCommission = "";
    String D3Factor = "";
    String D3HotPer = "";
    String D3HotBreak = "";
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

    String D3TimeStatus = "0";
    String D3Time = "";
    String D2AgentOverAll = "0";
    String D3AgentOverAll = "0";

    String D2ARStatus = "0";
    String D2BRStatus = "0";
    String D3RStatus = "0";

    String D2SStatus = "0";
    String D3SStatus="0";
    
    /**
     * The two time-limit statuses and times that this screen edits. A status of "0" means the
     * switch is off, and any other value means it is on.
     */
    String D2ABTimeStatus="0";
    String D2ABTime="";
    String D2BBTimeStatus="0";
    String D2BBTime="";

    /**
     * The D2B* values are the ones this screen shows and edits. On leaving, the edit boxes replace
     * them instead of these fields being forwarded.
     */
    String D2BBreak = "";
    String D2BCommission = "";
    String D2BOnlineCommission = "";
    String D2BFactor = "";
    String D2BHotPer = "";
    String D2BHotBreak = "";
    String Allow2DB="";

    String D21Break="";
    String D21Commission="";
    String D21OnlineCommission="";
    String D21Factor="";
    String D21HotPer="";
    String D21HotBreak="";
    String Allow2D1="";

    String D3NSalesLimit = "";
    String D3NBreak = "";
    String D3NCommission = "";
    String D3NOnlineCommission="";
    String D3NFactor = "";
    String D3NHotPer = "";
    String D3NHotBreak = "";
    String Allow3DN="";

    String D3NTutStatus="0";
    String D3NRStatus="0";
    String D3NSStatus="0";
    String D3NSarPer;

    String D4SarPer;

    String D4SalesLimit="";
    String  D4Break="";
    String  D4Commission="";
    String  D4OnlineCommission="";
    String  D4Factor="";
    String  D4HotPer="";
    String  D4HotBreak="";
    String  Allow4D="";
    String D4RStatus="0";
    String D4SStatus="0";

    Button btnBack,btnNext;
    EditText txt2DBreak,txt2DCommission,txt2DOnlineCommission,txt2DFactor,txt2DHotPer,txt2DHotBreak,txtD2ATime,txtD2BTime;
    AlertDialog.Builder builder;
    ProgressBar progressBar3;
    ImageView imgcheck4;
    Switch swD2ATimeStatus,swD2BTimeStatus;
    TextView txtTitle;
    LinearLayout layoutTitle;
    /**
     * Tells onActivityResult which box gets the picked time: 0 means txtD2ATime and 1 means
     * txtD2BTime. The click listeners set it just before ShowTimePicker runs.
     */
    int SelectedTime=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_2db_info);
        // The extras must be copied into the fields before any widget is filled, because the
        // setText and switch logic below reads these fields.
        Intent thisIntent = getIntent();
        builder = new AlertDialog.Builder(this);
        Unkid = thisIntent.getStringExtra("Unkid");
        UserType = thisIntent.getStringExtra("UserType");
        LoginID = thisIntent.getStringExtra("LoginID");
        Password = thisIntent.getStringExtra("Password");
        UserName = thisIntent.getStringExtra("UserName");
        Phone = thisIntent.getStringExtra("Phone");
        Unit = thisIntent.getStringExtra("Unit");
        MinUnit = thisIntent.getStringExtra("MinUnit");
        SMS = thisIntent.getStringExtra("SMS");
        PrintVoucher = thisIntent.getStringExtra("PrintVoucher");
        DebitUser = thisIntent.getStringExtra("DebitUser");
        CreditLimit = thisIntent.getStringExtra("CreditLimit");
        Allow2D = thisIntent.getStringExtra("Allow2D");
        Allow3D = thisIntent.getStringExtra("Allow3D");
        Allow3D2 = thisIntent.getStringExtra("Allow3D2");
        Allow3D3 = thisIntent.getStringExtra("Allow3D3");
        CanEditTrans = thisIntent.getStringExtra("CanEditTrans");
        D2SalesLimit = thisIntent.getStringExtra("D2SalesLimit");
        D2Break = thisIntent.getStringExtra("D2Break");
        D2Commission = thisIntent.getStringExtra("D2Commission");
        D2OnlineCommission = thisIntent.getStringExtra("D2OnlineCommission");
        D2Factor = thisIntent.getStringExtra("D2Factor");
        D2HotPer = thisIntent.getStringExtra("D2HotPer");
        D2HotBreak = thisIntent.getStringExtra("D2HotBreak");
        D3SalesLimit = thisIntent.getStringExtra("D3SalesLimit");
        D3Break = thisIntent.getStringExtra("D3Break");
        D3Commission = thisIntent.getStringExtra("D3Commission");
        D3OnlineCommission = thisIntent.getStringExtra("D3OnlineCommission");
        D3Factor = thisIntent.getStringExtra("D3Factor");
        D3HotPer = thisIntent.getStringExtra("D3HotPer");
        D3HotBreak = thisIntent.getStringExtra("D3HotBreak");
        D32Commission = thisIntent.getStringExtra("D32Commission");
        D32Break = thisIntent.getStringExtra("D32Break");
        D32Factor = thisIntent.getStringExtra("D32Factor");
        D33Commission = thisIntent.getStringExtra("D33Commission");
        Atai = thisIntent.getStringExtra("Atai");
        Apar = thisIntent.getStringExtra("Apar");
        Atwal = thisIntent.getStringExtra("Atwal");
        D2Sarper = thisIntent.getStringExtra("D2Sarper");
        D3Sarper = thisIntent.getStringExtra("D3Sarper");
        D2VIP = thisIntent.getStringExtra("D2VIP");
        D3VIP = thisIntent.getStringExtra("D3VIP");
        D2HotCor = thisIntent.getStringExtra("D2HotCor");
        D3HotCor = thisIntent.getStringExtra("D3HotCor");
        TutNotPaid = thisIntent.getStringExtra("TutNotPaid");
        D2AgentOverAll = thisIntent.getStringExtra("D2AgentOverAll");
        D3AgentOverAll = thisIntent.getStringExtra("D3AgentOverAll");
        D2ARStatus = thisIntent.getStringExtra("D2ARStatus");
        D2BRStatus = thisIntent.getStringExtra("D2BRStatus");
        D3RStatus = thisIntent.getStringExtra("D3RStatus");
        D2SStatus = thisIntent.getStringExtra("D2SStatus");
        D3SStatus = thisIntent.getStringExtra("D3SStatus");
        Allow2D1=thisIntent.getStringExtra("Allow2D1");
        D21Break=thisIntent.getStringExtra("D21Break");
        D21Commission=thisIntent.getStringExtra("D21Commission");
        D21OnlineCommission=thisIntent.getStringExtra("D21OnlineCommission");
        D21Factor=thisIntent.getStringExtra("D21Factor");
        D21HotPer=thisIntent.getStringExtra("D21HotPer");
        D21HotBreak=thisIntent.getStringExtra("D21HotBreak");
        D2ATimeStatus=thisIntent.getStringExtra("D2ATimeStatus");
        D2ATime=thisIntent.getStringExtra("D2ATime");
        D2BTimeStatus=thisIntent.getStringExtra("D2BTimeStatus");
        D2BTime=thisIntent.getStringExtra("D2BTime");
        D3TimeStatus=thisIntent.getStringExtra("D3TimeStatus");
        D3Time=thisIntent.getStringExtra("D3Time");

        // Only these D2B* values, together with D2ABTime, D2BBTime and their statuses, are shown
        // on this screen. Every other extra is held only to be forwarded unchanged.
        Allow2DB=thisIntent.getStringExtra("Allow2DB");
        D2BBreak = thisIntent.getStringExtra("D2BBreak");
        D2BCommission = thisIntent.getStringExtra("D2BCommission");
        D2BOnlineCommission = thisIntent.getStringExtra("D2BOnlineCommission");
        D2BFactor = thisIntent.getStringExtra("D2BFactor");
        D2BHotPer = thisIntent.getStringExtra("D2BHotPer");
        D2BHotBreak = thisIntent.getStringExtra("D2BHotBreak");
        D2ABTimeStatus=thisIntent.getStringExtra("D2ABTimeStatus");
        D2ABTime=thisIntent.getStringExtra("D2ABTime");
        D2BBTimeStatus=thisIntent.getStringExtra("D2BBTimeStatus");
        D2BBTime=thisIntent.getStringExtra("D2BBTime");
        D3NSalesLimit = thisIntent.getStringExtra("D3NSalesLimit");
        D3NBreak = thisIntent.getStringExtra("D3NBreak");
        D3NCommission = thisIntent.getStringExtra("D3NCommission");
        D3NOnlineCommission = thisIntent.getStringExtra("D3NOnlineCommission");
        D3NFactor = thisIntent.getStringExtra("D3NFactor");
        D3NHotPer = thisIntent.getStringExtra("D3NHotPer");
        D3NHotBreak = thisIntent.getStringExtra("D3NHotBreak");
        Allow3DN=thisIntent.getStringExtra("Allow3DN");
        D3NTutStatus = thisIntent.getStringExtra("D3NTutStatus");
        D3NRStatus = thisIntent.getStringExtra("D3NRStatus");
        D3NSStatus = thisIntent.getStringExtra("D3NSStatus");
        D3NSarPer = thisIntent.getStringExtra("D3NSarPer");
        D4SarPer = thisIntent.getStringExtra("D4SarPer");

        D4SalesLimit = thisIntent.getStringExtra("D4SalesLimit");
        D4Break = thisIntent.getStringExtra("D4Break");
        D4Commission = thisIntent.getStringExtra("D4Commission");
        D4OnlineCommission = thisIntent.getStringExtra("D4OnlineCommission");
        D4Factor = thisIntent.getStringExtra("D4Factor");
        D4HotPer = thisIntent.getStringExtra("D4HotPer");
        D4HotBreak = thisIntent.getStringExtra("D4HotBreak");
        Allow4D = thisIntent.getStringExtra("Allow4D");
        D4RStatus = thisIntent.getStringExtra("D4RStatus");
        D4SStatus = thisIntent.getStringExtra("D4SStatus");

        townshipunkid = thisIntent.getStringExtra("townshipunkid");

        swD2ATimeStatus= findViewById(R.id.swD2ATimeStatus);
        swD2BTimeStatus= findViewById(R.id.swD2BTimeStatus);
        txtD2ATime= findViewById(R.id.txtD2ATime);
        txtD2BTime= findViewById(R.id.txtD2BTime);
        txt2DBreak= findViewById(R.id.txt2DBreak);
        txt2DCommission=findViewById(R.id.txt2DCommission);
        txt2DOnlineCommission=findViewById(R.id.txt2DOnlineCommission);
        txt2DFactor=findViewById(R.id.txt2DFactor);
        txt2DHotBreak=findViewById(R.id.txt2DHotBreak);
        txt2DHotPer=findViewById(R.id.txt2DHotPer);
        btnBack=(Button)findViewById(R.id.btnBack);
        btnNext=(Button)findViewById(R.id.btnNext);
        progressBar3=(ProgressBar)findViewById(R.id.progressBar3);
        imgcheck4=(ImageView)findViewById(R.id.imgcheck4);
        // The progress bar and check image are shown only when getUse3DNewChannel is not 0.
        // Nothing else in this class touches them.
        if(g.getUse3DNewChannel()==0)
        {
            progressBar3.setVisibility(View.GONE);
            imgcheck4.setVisibility(View.GONE);
        }
        else
        {
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }
        txtTitle=(TextView)findViewById(R.id.txtTitle);
        layoutTitle=(LinearLayout)findViewById(R.id.layoutTitle);
        // A fixed header color. The title text includes the current period description from
        // Globals.
        layoutTitle.setBackgroundColor(Color.parseColor("#976209"));
        txtTitle.setText("2D ("+g.getPeriodType12Desc2()+") Information");
        // The edit boxes start with the D2B* values that came in, so a round trip through Back or
        // Next and then back again keeps the user's edits.
        txt2DBreak.setText(D2BBreak);
        txt2DCommission.setText(D2BCommission);
        txt2DOnlineCommission.setText(D2BOnlineCommission);
        txt2DFactor.setText(D2BFactor);
        txt2DHotBreak.setText(D2BHotBreak);
        txt2DHotPer.setText(D2BHotPer);
        // Both time boxes start disabled. The status checks below then enable each box only if its
        // status is not "0". For example, D2ABTimeStatus "1" gives a checked switch and an enabled
        // txtD2ATime.
        txtD2ATime.setEnabled(false);
        txtD2BTime.setEnabled(false);
        txtD2ATime.setText(D2ABTime);
        txtD2BTime.setText(D2BBTime);
        if(D2ABTimeStatus.equals("0"))
        {
            swD2ATimeStatus.setChecked(false);
            txtD2ATime.setEnabled(false);
        }
        else
        {
            swD2ATimeStatus.setChecked(true);
            txtD2ATime.setEnabled(true);
        }
        if(D2BBTimeStatus.equals("0"))
        {
            swD2BTimeStatus.setChecked(false);
            txtD2BTime.setEnabled(false);
        }
        else
        {
            swD2BTimeStatus.setChecked(true);
            txtD2BTime.setEnabled(true);
        }
        // The time boxes open a picker instead of taking typed text. A disabled view does not
        // deliver clicks, so the picker opens only while the matching switch is on.
        txtD2ATime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                SelectedTime=0;
                ShowTimePicker();
            }
        });
        txtD2BTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                SelectedTime=1;
                ShowTimePicker();
            }
        });
        // Keeps each time box's enabled state in step with its switch after start-up. The time
        // text itself is kept when the switch turns off and is still forwarded.
        swD2ATimeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked==false)
                {
                    txtD2ATime.setEnabled(false);
                }
                else
                {
                    txtD2ATime.setEnabled(true);
                }
            }
        });
        swD2BTimeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked==false)
                {
                    txtD2BTime.setEnabled(false);
                }
                else
                {
                    txtD2BTime.setEnabled(true);
                }
            }
        });
        // Back does not validate, so values that are out of range can still be carried to the
        // previous screen.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                DoBack();
            }
        });
        // Next goes ahead only when IsValid returns true. Otherwise IsValid has already shown the
        // reason.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(IsValid()==true)
                {
                    DoNext();
                }
            }
        });
    }
    /**
     * Leaves only on a second back press within 2000 ms. For example, a first press at t=10,000
     * shows the toast and stores 10,000. A second press at 11,500 passes the test because 12,000 >
     * 11,500. A press at 12,500 fails it, shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try{
                // DoBack starts the previous screen with the current values and finishes this one.
                // Any exception from it or from the default back handling is swallowed.
                DoBack();
                super.onBackPressed();
            }
            catch (Exception e){}
        }
        else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }
    /**
     * Launches frmTimePicker with the current text of the selected box as its "Time" extra.
     * Request code 1 is what onActivityResult checks for.
     */
    private void ShowTimePicker()
    {
        Intent thisIntent = new Intent(getApplicationContext(),frmTimePicker.class);
        if(SelectedTime==0)
        {
            thisIntent.putExtra("Time",txtD2ATime.getText().toString());
        }
        else if(SelectedTime==1)
        {
            thisIntent.putExtra("Time",txtD2BTime.getText().toString());
        }
        else
        {
            thisIntent.putExtra("Time",txtD2ATime.getText().toString());
        }
        startActivityForResult(thisIntent,1);
    }

    /**
     * Applies a picked time only for request code 1 with RESULT_OK. A cancelled picker leaves both
     * boxes unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==1 ){
            if(resultCode == RESULT_OK){
                // The picker returns its value under the lowercase key "time", while the request
                // sends "Time".
                String Result=data.getStringExtra("time");
                // SelectedTime still holds the value set by the click that opened the picker, so
                // the result goes back to that same box.
                if(SelectedTime==0)
                {
                    txtD2ATime.setText(Result);
                }
                else if(SelectedTime==1)
                {
                    txtD2BTime.setText(Result);
                }
                else
                {
                    txtD2ATime.setText(Result);
                }
            }
        }
    }
    /**
     * Shows a modal dialog with one OK button that only dismisses it. The builder is a single
     * shared instance created in onCreate and is reconfigured on every call.
     */
    private void ShowMessage(String strMessage)
    {
        String strTitle="";
        // The title string is chosen by g.getUserLanguage(). "Unicode" picks the first spelling
        // and any other setting picks the second.
        if(g.getUserLanguage().equals("Unicode"))
        {
            strTitle="အကြောင်းကြားစာ";
        }
        else
        {
            strTitle="အေၾကာင္းၾကားစာ";
        }
        builder.setTitle(strTitle);
        builder.setMessage(strMessage)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        // The title is set on the built dialog as well as on the builder.
        alertDialog.setTitle(strTitle);
        alertDialog.show();
    }
    /**
     * Checks the fields in order: commission, then online commission, then factor. It stops at the
     * first failure, shows its message and returns false. Break, hot percent and hot break are not
     * checked here. An exception shows its message as a long toast and also gives false.
     */
    private boolean IsValid()
    {
        boolean flag=true;
        try {
            // Both commission boxes share one rule, the range 0 to g.getD2CommissionUpperLimit().
            if (check2DCommissionLimit(txt2DCommission.getText().toString())==false) {
                ShowMessage("Invalid D2 "+g.getPeriodType12Desc2()+" Commission!");
                return false;
            }
            if (check2DCommissionLimit(txt2DOnlineCommission.getText().toString())==false) {
                ShowMessage("Invalid D2 "+g.getPeriodType12Desc2()+" Online Commission!");
                return false;
            }
            if (check2DFactorLimit(txt2DFactor.getText().toString())==false) {
                ShowMessage("Invalid D2 "+g.getPeriodType12Desc2()+" Factor!");
                return false;
            }
        }
        catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            flag=false;
        }
        return flag;
    }
    /**
     * Commas are removed before the numeric test and the parse, so "1,250" is read as 1250. The
     * value passes only if it is numeric and lies in the closed range 0 to the commission upper
     * limit. With a limit of 15, "12.5" and "15" pass, while "-1", "15.01" and non-numeric text
     * fail.
     */
    private boolean check2DCommissionLimit(String strValue)
    {
        double doValue=0;
        // Globals.isNumeric guards the parse, so text it rejects returns false instead of
        // Double.parseDouble throwing.
        if(Globals.isNumeric(strValue.replace(",",""))==true)

        {
            doValue=Double.parseDouble(strValue.replace(",",""));
            if((doValue>=0) && (doValue<=g.getD2CommissionUpperLimit()))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    /**
     * Same steps as check2DCommissionLimit, but the ceiling is g.getD2FactorUpperLimit(). For
     * example, with a limit of 90, "90" passes and "90.5" fails.
     */
    private boolean check2DFactorLimit(String strValue)
    {
        double doValue=0;
        if(Globals.isNumeric(strValue.replace(",",""))==true)

        {
            doValue=Double.parseDouble(strValue.replace(",",""));
            if((doValue>=0) && (doValue<=g.getD2FactorUpperLimit()))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    /**
     * Builds the complete extra set for frmCustomer2D1Info and sends "PassData" as "True". The
     * receiving screen must find every key again, so any field added to the chain must be added
     * here, in DoBack and in onCreate.
     */
    private void DoNext()
    {
        Intent thisIntent = new Intent(this,frmCustomer2D1Info.class);
        thisIntent.putExtra("PassData","True");
        thisIntent.putExtra("Unkid",Unkid);
        thisIntent.putExtra("UserType",UserType);
        thisIntent.putExtra("LoginID",LoginID);
        thisIntent.putExtra("Password",Password);
        thisIntent.putExtra("UserName",UserName);
        thisIntent.putExtra("Phone",Phone);
        thisIntent.putExtra("Unit",Unit);
        thisIntent.putExtra("MinUnit",MinUnit);
        thisIntent.putExtra("SMS",SMS);
        thisIntent.putExtra("PrintVoucher",PrintVoucher);
        thisIntent.putExtra("DebitUser",DebitUser);
        thisIntent.putExtra("CreditLimit",CreditLimit);
        thisIntent.putExtra("Allow2D",Allow2D);
        thisIntent.putExtra("Allow3D",Allow3D);
        thisIntent.putExtra("Allow3D2",Allow3D2);
        thisIntent.putExtra("Allow3D3",Allow3D3);
        thisIntent.putExtra("CanEditTrans",CanEditTrans);
        thisIntent.putExtra("D2SalesLimit",D2SalesLimit);
        thisIntent.putExtra("D2Break",D2Break);
        thisIntent.putExtra("D2Commission",D2Commission);
        thisIntent.putExtra("D2OnlineCommission",D2OnlineCommission);
        thisIntent.putExtra("D2Factor",D2Factor);
        thisIntent.putExtra("D2HotPer",D2HotPer);
        thisIntent.putExtra("D2HotBreak",D2HotBreak);
        thisIntent.putExtra("townshipunkid",townshipunkid);
        thisIntent.putExtra("Allow2D1",Allow2D1);
        thisIntent.putExtra("D21Break",D21Break);
        thisIntent.putExtra("D21Commission",D21Commission);
        thisIntent.putExtra("D21OnlineCommission",D21OnlineCommission);
        thisIntent.putExtra("D21Factor",D21Factor);
        thisIntent.putExtra("D21HotPer",D21HotPer);
        thisIntent.putExtra("D21HotBreak",D21HotBreak);
        thisIntent.putExtra("D3SalesLimit",D3SalesLimit);
        thisIntent.putExtra("D3Break",D3Break);
        thisIntent.putExtra("D3Commission",D3Commission);
        thisIntent.putExtra("D3OnlineCommission",D3OnlineCommission);
        thisIntent.putExtra("D3Factor",D3Factor);
        thisIntent.putExtra("D3HotPer",D3HotPer);
        thisIntent.putExtra("D3HotBreak",D3HotBreak);
        thisIntent.putExtra("D32Break",D32Break);
        thisIntent.putExtra("D32Commission",D32Commission);
        thisIntent.putExtra("D32Factor",D32Factor);
        thisIntent.putExtra("D33Commission",D33Commission);
        thisIntent.putExtra("Atai",Atai);
        thisIntent.putExtra("Apar",Apar);
        thisIntent.putExtra("Atwal",Atwal);
        thisIntent.putExtra("D2Sarper",D2Sarper);
        thisIntent.putExtra("D3Sarper",D3Sarper);

        thisIntent.putExtra("TutNotPaid",TutNotPaid);
        thisIntent.putExtra("Allow2DB",Allow2DB);
        // Edited values are taken from the edit boxes as typed, commas included. The D2B* fields
        // read in onCreate are not sent.
        thisIntent.putExtra("D2BBreak",txt2DBreak.getText().toString());
        thisIntent.putExtra("D2BCommission",txt2DCommission.getText().toString());
        thisIntent.putExtra("D2BOnlineCommission",txt2DOnlineCommission.getText().toString());
        thisIntent.putExtra("D2BFactor",txt2DFactor.getText().toString());
        thisIntent.putExtra("D2BHotPer",txt2DHotPer.getText().toString());
        thisIntent.putExtra("D2BHotBreak",txt2DHotBreak.getText().toString());

        thisIntent.putExtra("D2VIP",D2VIP);
        thisIntent.putExtra("D3VIP",D3VIP);
        thisIntent.putExtra("D2HotCor",D2HotCor);
        thisIntent.putExtra("D3HotCor",D3HotCor);

        // Both times are sent even when their switch is off. The status carries on/off as "1" or
        // "0" from the switch's current state.
        thisIntent.putExtra("D2ABTime",txtD2ATime.getText().toString());
        thisIntent.putExtra("D2BBTime",txtD2BTime.getText().toString());
        if(swD2ATimeStatus.isChecked()==true)
        {
            thisIntent.putExtra("D2ABTimeStatus","1");
        }
        else
        {
            thisIntent.putExtra("D2ABTimeStatus","0");
        }
        if(swD2BTimeStatus.isChecked()==true)
        {
            thisIntent.putExtra("D2BBTimeStatus","1");
        }
        else
        {
            thisIntent.putExtra("D2BBTimeStatus","0");
        }
        // These time settings belong to other screens and pass through unchanged. Only the
        // D2AB/D2BB pair is edited here.
        thisIntent.putExtra("D2ATimeStatus",D2ATimeStatus);
        thisIntent.putExtra("D2ATime",D2ATime);
        thisIntent.putExtra("D2BTimeStatus",D2BTimeStatus);
        thisIntent.putExtra("D2BTime",D2BTime);
        thisIntent.putExtra("D3TimeStatus",D3TimeStatus);
        thisIntent.putExtra("D3Time",D3Time);

        thisIntent.putExtra("D2AgentOverAll",D2AgentOverAll);
        thisIntent.putExtra("D3AgentOverAll",D3AgentOverAll);

        thisIntent.putExtra("D2ARStatus",D2ARStatus);
        thisIntent.putExtra("D2BRStatus",D2BRStatus);
        thisIntent.putExtra("D3RStatus",D3RStatus);

        thisIntent.putExtra("D2SStatus",D2SStatus);
        thisIntent.putExtra("D3SStatus",D3SStatus);

        thisIntent.putExtra("D3NSalesLimit",D3NSalesLimit);
        thisIntent.putExtra("D3NBreak",D3NBreak);
        thisIntent.putExtra("D3NCommission",D3NCommission);
        thisIntent.putExtra("D3NOnlineCommission",D3NOnlineCommission);
        thisIntent.putExtra("D3NFactor",D3NFactor);
        thisIntent.putExtra("D3NHotPer",D3NHotPer);
        thisIntent.putExtra("D3NHotBreak",D3NHotBreak);
        thisIntent.putExtra("Allow3DN",Allow3DN);
        thisIntent.putExtra("D3NTutStatus",D3NTutStatus);
        thisIntent.putExtra("D3NRStatus",D3NRStatus);
        thisIntent.putExtra("D3NSStatus",D3NSStatus);
        thisIntent.putExtra("D3NSarPer",D3NSarPer);
        thisIntent.putExtra("D4SarPer",D4SarPer);

        thisIntent.putExtra("D4SalesLimit",D4SalesLimit);
        thisIntent.putExtra("D4Break",D4Break);
        thisIntent.putExtra("D4Commission",D4Commission);
        thisIntent.putExtra("D4OnlineCommission",D4OnlineCommission);
        thisIntent.putExtra("D4Factor",D4Factor);
        thisIntent.putExtra("D4HotPer",D4HotPer);
        thisIntent.putExtra("D4HotBreak",D4HotBreak);
        thisIntent.putExtra("Allow4D",Allow4D);
        thisIntent.putExtra("D4RStatus",D4RStatus);
        thisIntent.putExtra("D4SStatus",D4SStatus);

        // finish removes this screen from the back stack, so the chain moves by creating new
        // activities instead of returning to old ones.
        startActivity(thisIntent);
        finish();
    }
    /**
     * Mirrors DoNext extra for extra, including the on-screen D2B* values and time statuses, but
     * targets frmCustomer2DInfo and skips validation. The previous screen therefore reopens with
     * the edits made here.
     */
    private void DoBack()
    {
        Intent thisIntent = new Intent(this,frmCustomer2DInfo.class);
        thisIntent.putExtra("PassData","True");
        thisIntent.putExtra("Unkid",Unkid);
        thisIntent.putExtra("UserType",UserType);
        thisIntent.putExtra("LoginID",LoginID);
        thisIntent.putExtra("Password",Password);
        thisIntent.putExtra("UserName",UserName);
        thisIntent.putExtra("Phone",Phone);
        thisIntent.putExtra("Unit",Unit);
        thisIntent.putExtra("MinUnit",MinUnit);
        thisIntent.putExtra("SMS",SMS);
        thisIntent.putExtra("PrintVoucher",PrintVoucher);
        thisIntent.putExtra("DebitUser",DebitUser);
        thisIntent.putExtra("CreditLimit",CreditLimit);
        thisIntent.putExtra("Allow2D",Allow2D);
        thisIntent.putExtra("Allow3D",Allow3D);
        thisIntent.putExtra("Allow3D2",Allow3D2);
        thisIntent.putExtra("Allow3D3",Allow3D3);
        thisIntent.putExtra("CanEditTrans",CanEditTrans);
        thisIntent.putExtra("D2SalesLimit",D2SalesLimit);
        thisIntent.putExtra("D2Break",D2Break);
        thisIntent.putExtra("D2Commission",D2Commission);
        thisIntent.putExtra("D2OnlineCommission",D2OnlineCommission);
        thisIntent.putExtra("D2Factor",D2Factor);
        thisIntent.putExtra("D2HotPer",D2HotPer);
        thisIntent.putExtra("D2HotBreak",D2HotBreak);
        thisIntent.putExtra("townshipunkid",townshipunkid);
        thisIntent.putExtra("Allow2D1",Allow2D1);
        thisIntent.putExtra("D21Break",D21Break);
        thisIntent.putExtra("D21Commission",D21Commission);
        thisIntent.putExtra("D21OnlineCommission",D21OnlineCommission);
        thisIntent.putExtra("D21Factor",D21Factor);
        thisIntent.putExtra("D21HotPer",D21HotPer);
        thisIntent.putExtra("D21HotBreak",D21HotBreak);
        thisIntent.putExtra("D3SalesLimit",D3SalesLimit);
        thisIntent.putExtra("D3Break",D3Break);
        thisIntent.putExtra("D3Commission",D3Commission);
        thisIntent.putExtra("D3OnlineCommission",D3OnlineCommission);
        thisIntent.putExtra("D3Factor",D3Factor);
        thisIntent.putExtra("D3HotPer",D3HotPer);
        thisIntent.putExtra("D3HotBreak",D3HotBreak);
        thisIntent.putExtra("D32Break",D32Break);
        thisIntent.putExtra("D32Commission",D32Commission);
        thisIntent.putExtra("D32Factor",D32Factor);
        thisIntent.putExtra("D33Commission",D33Commission);
        thisIntent.putExtra("Atai",Atai);
        thisIntent.putExtra("Apar",Apar);
        thisIntent.putExtra("Atwal",Atwal);
        thisIntent.putExtra("D2Sarper",D2Sarper);
        thisIntent.putExtra("D3Sarper",D3Sarper);

        thisIntent.putExtra("TutNotPaid",TutNotPaid);
        thisIntent.putExtra("Allow2DB",Allow2DB);
        // The current box contents are sent back unchecked, so a later return to this screen shows
        // what the user typed.
        thisIntent.putExtra("D2BBreak",txt2DBreak.getText().toString());
        thisIntent.putExtra("D2BCommission",txt2DCommission.getText().toString());
        thisIntent.putExtra("D2BOnlineCommission",txt2DOnlineCommission.getText().toString());
        thisIntent.putExtra("D2BFactor",txt2DFactor.getText().toString());
        thisIntent.putExtra("D2BHotPer",txt2DHotPer.getText().toString());
        thisIntent.putExtra("D2BHotBreak",txt2DHotBreak.getText().toString());

        thisIntent.putExtra("D2VIP",D2VIP);
        thisIntent.putExtra("D3VIP",D3VIP);
        thisIntent.putExtra("D2HotCor",D2HotCor);
        thisIntent.putExtra("D3HotCor",D3HotCor);

        // As in DoNext, the switch state is turned into "1" or "0" for each time status.
        thisIntent.putExtra("D2ABTime",txtD2ATime.getText().toString());
        thisIntent.putExtra("D2BBTime",txtD2BTime.getText().toString());
        if(swD2ATimeStatus.isChecked()==true)
        {
            thisIntent.putExtra("D2ABTimeStatus","1");
        }
        else
        {
            thisIntent.putExtra("D2ABTimeStatus","0");
        }
        if(swD2BTimeStatus.isChecked()==true)
        {
            thisIntent.putExtra("D2BBTimeStatus","1");
        }
        else
        {
            thisIntent.putExtra("D2BBTimeStatus","0");
        }
        thisIntent.putExtra("D2ATimeStatus",D2ATimeStatus);
        thisIntent.putExtra("D2ATime",D2ATime);
        thisIntent.putExtra("D2BTimeStatus",D2BTimeStatus);
        thisIntent.putExtra("D2BTime",D2BTime);
        thisIntent.putExtra("D3TimeStatus",D3TimeStatus);
        thisIntent.putExtra("D3Time",D3Time);

        thisIntent.putExtra("D2AgentOverAll",D2AgentOverAll);
        thisIntent.putExtra("D3AgentOverAll",D3AgentOverAll);

        thisIntent.putExtra("D2ARStatus",D2ARStatus);
        thisIntent.putExtra("D2BRStatus",D2BRStatus);
        thisIntent.putExtra("D3RStatus",D3RStatus);

        thisIntent.putExtra("D2SStatus",D2SStatus);
        thisIntent.putExtra("D3SStatus",D3SStatus);

        thisIntent.putExtra("D3NSalesLimit",D3NSalesLimit);
        thisIntent.putExtra("D3NBreak",D3NBreak);
        thisIntent.putExtra("D3NCommission",D3NCommission);
        thisIntent.putExtra("D3NOnlineCommission",D3NOnlineCommission);
        thisIntent.putExtra("D3NFactor",D3NFactor);
        thisIntent.putExtra("D3NHotPer",D3NHotPer);
        thisIntent.putExtra("D3NHotBreak",D3NHotBreak);
        thisIntent.putExtra("Allow3DN",Allow3DN);
        thisIntent.putExtra("D3NTutStatus",D3NTutStatus);
        thisIntent.putExtra("D3NRStatus",D3NRStatus);
        thisIntent.putExtra("D3NSStatus",D3NSStatus);
        thisIntent.putExtra("D3NSarPer",D3NSarPer);
        thisIntent.putExtra("D4SarPer",D4SarPer);

        thisIntent.putExtra("D4SalesLimit",D4SalesLimit);
        thisIntent.putExtra("D4Break",D4Break);
        thisIntent.putExtra("D4Commission",D4Commission);
        thisIntent.putExtra("D4OnlineCommission",D4OnlineCommission);
        thisIntent.putExtra("D4Factor",D4Factor);
        thisIntent.putExtra("D4HotPer",D4HotPer);
        thisIntent.putExtra("D4HotBreak",D4HotBreak);
        thisIntent.putExtra("Allow4D",Allow4D);
        thisIntent.putExtra("D4RStatus",D4RStatus);
        thisIntent.putExtra("D4SStatus",D4SStatus);

        // Starts the previous screen and finishes this one, so onBackPressed's later call to the
        // default handler runs on an already finishing activity.
        startActivity(thisIntent);
        finish();
    }
}
