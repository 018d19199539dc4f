/*
 * Shows and edits one customer's 2D settings as one screen in a multi-screen setup flow. onCreate
 * copies a long list of string extras into fields, fills the 2D text boxes and switches from them,
 * and wires the time pickers and the two buttons. Next validates commission, online commission and
 * factor, then sends every received value to frmCustomer2DbInfo, with the 2D values replaced by
 * what is on screen. Back, or two back presses close together, sends the same set to
 * frmCustomerSetup without validation. Both paths finish this screen, so the values carry over
 * only through Intent extras.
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

/**
 * A single activity holds the whole form. Field values it does not display are kept only so they
 * can be passed on unchanged to the next or previous screen.
 */
public class frmCustomer2DInfo extends AppCompatActivity {
    /**
     * Time of the last back press that showed the hint toast, in milliseconds since the epoch. It
     * starts at 0, so the first press after opening always shows the toast instead of leaving.
     */
    private long backPressTime = 0;
    /**
     * Only the latest hint toast is kept. Nothing ever cancels it; a second press simply creates a
     * new one.
     */
    private Toast backToast;
    /**
     * Shared application-wide settings object. It supplies the period description used in the
     * title and messages, the channel flag, the language setting and the upper limits used by
     * validation.
     */
    Globals g = Globals.getInstance();
    Button btnBack, btnNext;
    /**
     * Editable 2D inputs. In DoNext and DoBack their current text replaces the matching received
     * extras, so edits survive in either direction.
     */
    EditText txt2DSalesLimit, txt2DBreak, txt2DCommission, txt2DOnlineCommission, txt2DFactor, txt2DHotPer, txt2DHotBreak, txt2DSarper, txtD2ATime, txtD2BTime;
    /**
     * Switches that stand for "0"/"1" flag strings. onCreate sets each one from a received flag,
     * and DoNext and DoBack turn its checked state back into "1" or "0".
     */
    Switch sw2DVIP, swD2RStatus, swD2SStatus, swD2ATimeStatus, swD2BTimeStatus, swD2AgentOverAll;
    // Message show
    AlertDialog.Builder builder;
    // Receive variable
    String Unkid = "0";
    /**
     * Each received field below is overwritten in onCreate by getStringExtra. The initial values
     * therefore never reach the next screen, and a missing extra leaves the field null rather than
     * at its default.
     */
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
    /**
     * 3DN and 4D values are neither shown nor edited here; DoNext and DoBack only forward them.
     */
    String D3NSalesLimit = "";
    String D3NBreak = "";
    String D3NCommission = "";
    String D3NOnlineCommission = "";
    String D3NFactor = "";
    String D3NHotPer = "";
    String D3NHotBreak = "";
    String Allow3DN = "";
    String D3NTutStatus = "0";
    String D3NRStatus = "0";
    String D3NSStatus = "0";
    String D4SalesLimit = "";
    String D4Break = "";
    String D4Commission ="";
    String D4OnlineCommission = "";
    String D4Factor = "";
    String D4HotPer = "";
    String D4HotBreak = "";
    String Allow4D = "";
    String D4RStatus = "0";
    String D4SStatus = "0";
    /**
     * Starting values for the 2D text boxes, which take over once the screen is built. The 3D and
     * 3D2/3D3 values that follow are only forwarded.
     */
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
    /**
     * D2Sarper fills txt2DSarper. The remaining flags in this block are forwarded unchanged,
     * except D2VIP, which drives sw2DVIP.
     */
    String D2Sarper = "0";
    String D3Sarper = "0";
    String D2HotCor = "0";
    String D3HotCor = "0";
    String D2VIP = "0";
    String D3VIP = "0";
    String TutNotPaid = "0";
    /**
     * Starting state of the two time windows. The status strings set the time switches and the
     * time strings fill the two time boxes.
     */
    String D2ATimeStatus = "0";
    String D2ATime = "";
    String D2BTimeStatus = "0";
    String D2BTime = "";
    String D3NSarPer;
    String D4SarPer;
    String D3TimeStatus = "0";
    String D3Time = "";
    String D2AgentOverAll = "0";
    String D3AgentOverAll = "0";

    /**
     * Only D2ARStatus sets the shared R switch. D2BRStatus is read but never shown, and it is
     * written back as a copy of D2ARStatus when the screen is left.
     */
    String D2ARStatus = "0";
    String D2BRStatus = "0";
    String D3RStatus = "0";
    String D2SStatus = "0";
    String D3SStatus = "0";
    /**
     * The 2DB time and value fields that follow are forwarded as received. This screen never edits
     * them.
     */
    String D2ABTimeStatus = "0";
    String D2ABTime = "";
    String D2BBTimeStatus = "0";
    String D2BBTime = "";
    String D2BBreak = "";
    String D2BCommission = "";
    String D2BOnlineCommission = "";
    String D2BFactor = "";
    String D2BHotPer = "";
    String D2BHotBreak = "";
    String Allow2DB = "";

    /**
     * 2D1 values are passed through untouched, for whichever screen edits them.
     */
    String D21Break = "";
    String D21Commission = "";
    String D21OnlineCommission = "";
    String D21Factor = "";
    String D21HotPer = "";
    String D21HotBreak = "";
    String Allow2D1 = "";
    /**
     * layoutD2AgentOverAll wraps the agent-overall switch so the whole row can be hidden for users
     * who are not type "2".
     */
    LinearLayout layoutD2AgentOverAll, layoutTitle;
    TextView txtTitle;
    /**
     * Which time box opened the picker: 0 for the A time and 1 for the B time. Both ShowTimePicker
     * and onActivityResult read it, so it must be set before the picker starts and must not change
     * until the result arrives.
     */
    int SelectedTime=0;
    /**
     * imgcheck4 and progressBar3 are only shown or hidden here, depending on the shared channel
     * flag.
     */
    ImageView imgcheck4;
    ProgressBar progressBar3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; otherwise those calls return
        // null.
        setContentView(R.layout.activity_frm_customer_2d_info);
        Intent frmCustomerInfo = getIntent();
        // Message show
        builder = new AlertDialog.Builder(this);

        // Every extra is read unconditionally. The status extras used further down with
        // equals("0") must be supplied by the caller, because getStringExtra returns null for a
        // missing key.
        Unkid = frmCustomerInfo.getStringExtra("Unkid");
        UserType = frmCustomerInfo.getStringExtra("UserType");
        LoginID = frmCustomerInfo.getStringExtra("LoginID");
        Password = frmCustomerInfo.getStringExtra("Password");
        UserName = frmCustomerInfo.getStringExtra("UserName");
        Phone = frmCustomerInfo.getStringExtra("Phone");
        Unit = frmCustomerInfo.getStringExtra("Unit");
        MinUnit = frmCustomerInfo.getStringExtra("MinUnit");
        SMS = frmCustomerInfo.getStringExtra("SMS");
        PrintVoucher = frmCustomerInfo.getStringExtra("PrintVoucher");
        DebitUser = frmCustomerInfo.getStringExtra("DebitUser");
        CreditLimit = frmCustomerInfo.getStringExtra("CreditLimit");
        Allow2D = frmCustomerInfo.getStringExtra("Allow2D");
        Allow3D = frmCustomerInfo.getStringExtra("Allow3D");
        Allow3D2 = frmCustomerInfo.getStringExtra("Allow3D2");
        Allow3D3 = frmCustomerInfo.getStringExtra("Allow3D3");
        CanEditTrans = frmCustomerInfo.getStringExtra("CanEditTrans");
        D2SalesLimit = frmCustomerInfo.getStringExtra("D2SalesLimit");
        D2Break = frmCustomerInfo.getStringExtra("D2Break");
        D2Commission = frmCustomerInfo.getStringExtra("D2Commission");
        D2OnlineCommission = frmCustomerInfo.getStringExtra("D2OnlineCommission");
        D2Factor = frmCustomerInfo.getStringExtra("D2Factor");
        D2HotPer = frmCustomerInfo.getStringExtra("D2HotPer");
        D2HotBreak = frmCustomerInfo.getStringExtra("D2HotBreak");
        D3SalesLimit = frmCustomerInfo.getStringExtra("D3SalesLimit");
        D3Break = frmCustomerInfo.getStringExtra("D3Break");
        D3Commission = frmCustomerInfo.getStringExtra("D3Commission");
        D3OnlineCommission = frmCustomerInfo.getStringExtra("D3OnlineCommission");
        D3Factor = frmCustomerInfo.getStringExtra("D3Factor");
        D3HotPer = frmCustomerInfo.getStringExtra("D3HotPer");
        D3HotBreak = frmCustomerInfo.getStringExtra("D3HotBreak");
        D32Commission = frmCustomerInfo.getStringExtra("D32Commission");
        D32Break = frmCustomerInfo.getStringExtra("D32Break");
        D32Factor = frmCustomerInfo.getStringExtra("D32Factor");
        D33Commission = frmCustomerInfo.getStringExtra("D33Commission");
        Atai = frmCustomerInfo.getStringExtra("Atai");
        Apar = frmCustomerInfo.getStringExtra("Apar");
        Atwal = frmCustomerInfo.getStringExtra("Atwal");
        D2Sarper = frmCustomerInfo.getStringExtra("D2Sarper");
        D3Sarper = frmCustomerInfo.getStringExtra("D3Sarper");
        D2VIP = frmCustomerInfo.getStringExtra("D2VIP");
        D3VIP = frmCustomerInfo.getStringExtra("D3VIP");
        D2HotCor = frmCustomerInfo.getStringExtra("D2HotCor");
        D3HotCor = frmCustomerInfo.getStringExtra("D3HotCor");
        TutNotPaid = frmCustomerInfo.getStringExtra("TutNotPaid");
        D2AgentOverAll = frmCustomerInfo.getStringExtra("D2AgentOverAll");
        D3AgentOverAll = frmCustomerInfo.getStringExtra("D3AgentOverAll");
        D2ARStatus = frmCustomerInfo.getStringExtra("D2ARStatus");
        D2BRStatus = frmCustomerInfo.getStringExtra("D2BRStatus");
        D3RStatus = frmCustomerInfo.getStringExtra("D3RStatus");
        D2SStatus = frmCustomerInfo.getStringExtra("D2SStatus");
        D3SStatus = frmCustomerInfo.getStringExtra("D3SStatus");
        Allow2DB =frmCustomerInfo.getStringExtra("Allow2DB");
        D2BBreak =frmCustomerInfo.getStringExtra("D2BBreak");
        D2BCommission = frmCustomerInfo.getStringExtra("D2BCommission");
        D2BOnlineCommission =frmCustomerInfo.getStringExtra("D2BOnlineCommission");
        D2BFactor =frmCustomerInfo.getStringExtra("D2BFactor");
        D2BHotPer =frmCustomerInfo.getStringExtra("D2BHotPer");
        D2BHotBreak =frmCustomerInfo.getStringExtra("D2BHotBreak");
        D2ABTimeStatus = frmCustomerInfo.getStringExtra("D2ABTimeStatus");
        D2ABTime = frmCustomerInfo.getStringExtra("D2ABTime");
        D2BBTimeStatus = frmCustomerInfo.getStringExtra("D2BBTimeStatus");
        D2BBTime= frmCustomerInfo.getStringExtra("D2BBTime");
        Allow2D1 = frmCustomerInfo.getStringExtra("Allow2D1");
        D21Break =  frmCustomerInfo.getStringExtra("D21Break");
        D21Commission = frmCustomerInfo.getStringExtra("D21Commission");
        D21OnlineCommission = frmCustomerInfo.getStringExtra("D21OnlineCommission");
        D21Factor = frmCustomerInfo.getStringExtra("D21Factor");
        D21HotPer = frmCustomerInfo.getStringExtra("D21HotPer");
        D21HotBreak = frmCustomerInfo.getStringExtra("D21HotBreak");
        D2ATimeStatus =frmCustomerInfo.getStringExtra("D2ATimeStatus");
        D2ATime =frmCustomerInfo.getStringExtra("D2ATime");
        D2BTimeStatus =frmCustomerInfo.getStringExtra("D2BTimeStatus");
        D2BTime=frmCustomerInfo.getStringExtra("D2BTime");
        D3TimeStatus =frmCustomerInfo.getStringExtra("D3TimeStatus");
        D3Time =frmCustomerInfo.getStringExtra("D3Time");
        D3NSalesLimit = frmCustomerInfo.getStringExtra("D3NSalesLimit");
        D3NBreak = frmCustomerInfo.getStringExtra("D3NBreak");
        D3NCommission = frmCustomerInfo.getStringExtra("D3NCommission");
        D3NOnlineCommission = frmCustomerInfo.getStringExtra("D3NOnlineCommission");
        D3NFactor = frmCustomerInfo.getStringExtra("D3NFactor");
        D3NHotPer = frmCustomerInfo.getStringExtra("D3NHotPer");
        D3NHotBreak = frmCustomerInfo.getStringExtra("D3NHotBreak");
        Allow3DN = frmCustomerInfo.getStringExtra("Allow3DN");
        D3NTutStatus = frmCustomerInfo.getStringExtra("D3NTutStatus");
        D3NRStatus = frmCustomerInfo.getStringExtra("D3NRStatus");
        D3NSStatus = frmCustomerInfo.getStringExtra("D3NSStatus");
        D3NSarPer = frmCustomerInfo.getStringExtra("D3NSarPer");
        D4SarPer = frmCustomerInfo.getStringExtra("D4SarPer");
        D4SalesLimit = frmCustomerInfo.getStringExtra("D4SalesLimit");
        D4Break = frmCustomerInfo.getStringExtra("D4Break");
        D4Commission  = frmCustomerInfo.getStringExtra("D4Commission");
        D4OnlineCommission = frmCustomerInfo.getStringExtra("D4OnlineCommission");
        D4Factor = frmCustomerInfo.getStringExtra("D4Factor");
        D4HotPer = frmCustomerInfo.getStringExtra("D4HotPer");
        D4HotBreak = frmCustomerInfo.getStringExtra("D4HotBreak");
        Allow4D = frmCustomerInfo.getStringExtra("Allow4D");
        D4RStatus = frmCustomerInfo.getStringExtra("D4RStatus");
        D4SStatus = frmCustomerInfo.getStringExtra("D4SStatus");


        // townshipunkid is carried through unchanged to whichever screen comes next.
        townshipunkid = frmCustomerInfo.getStringExtra("townshipunkid");
        swD2RStatus = (Switch) findViewById(R.id.swD2RStatus);
        swD2SStatus = (Switch) findViewById(R.id.swD2SStatus);
        swD2ATimeStatus= (Switch) findViewById(R.id.swD2ATimeStatus);
        swD2BTimeStatus= (Switch) findViewById(R.id.swD2BTimeStatus);
        txtD2ATime = (EditText) findViewById(R.id.txtD2ATime);
        txtD2BTime = (EditText) findViewById(R.id.txtD2BTime);
        swD2AgentOverAll = (Switch) findViewById(R.id.swD2AgentOverAll);
        layoutD2AgentOverAll =(LinearLayout) findViewById(R.id.layoutD2AgentOverAll);
        // EditText
        txt2DSalesLimit = (EditText) findViewById(R.id.txt2DSalesLimit);
        txt2DBreak = (EditText) findViewById(R.id.txt2DBreak);
        txt2DCommission = (EditText) findViewById(R.id.txt2DCommission);
        txt2DOnlineCommission = (EditText) findViewById(R.id.txt2DOnlineCommission);
        txt2DFactor = (EditText) findViewById(R.id.txt2DFactor);
        txt2DHotBreak = (EditText) findViewById(R.id.txt2DHotBreak);
        txt2DHotPer = (EditText) findViewById(R.id.txt2DHotPer);
        txt2DSarper = (EditText) findViewById(R.id.txt2DSarper);
        // Switch
        sw2DVIP = (Switch) findViewById(R.id.sw2DVIP);

        btnBack = (Button) findViewById(R.id.btnBack);
        btnNext = (Button) findViewById(R.id.btnNext);
        txtTitle =(TextView) findViewById(R.id.txtTitle);
        layoutTitle = (LinearLayout)findViewById(R.id.layoutTitle);

        // ProgressBar shown only when the new 3D channel is used
        progressBar3 =(ProgressBar) findViewById(R.id.progressBar3);
        imgcheck4 = (ImageView) findViewById(R.id.imgcheck4);
        // A flag value of 0 hides the progress bar and the check image. Any other value shows
        // both.
        if (g.getUse3DNewChannel()==0){
            progressBar3.setVisibility(View.GONE);
            imgcheck4.setVisibility(View.GONE);
        }else {
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }

        layoutTitle.setBackgroundColor(Color.parseColor("#135700"));

        // The title embeds the shared period description, for example "2D (X) Information" when
        // the description is X. The validation messages use the same description.
        txtTitle.setText("2D (" + g.getPeriodType11Desc2() + ") Information");
        txt2DSalesLimit.setText(D2SalesLimit);
        txt2DBreak.setText(D2Break);
        txt2DCommission.setText(D2Commission);
        txt2DOnlineCommission.setText(D2OnlineCommission);
        txt2DFactor.setText(D2Factor);
        txt2DHotBreak.setText(D2HotBreak);
        txt2DHotPer.setText(D2HotPer);
        txt2DSarper.setText(D2Sarper);
        // Both time boxes start disabled. The time status checks below may enable them again, so
        // this only covers the moment before those checks run.
        txtD2ATime.setEnabled(false);
        txtD2BTime.setEnabled(false);

        // Any value other than exactly "0" turns the switch on, so "1", "2" and an empty string
        // all count as on.
        if (D2ARStatus.equals("0")) {
            swD2RStatus.setChecked(false);
        }else{
            swD2RStatus.setChecked(true);
        }
        if (D2SStatus.equals("0")) {
            swD2SStatus.setChecked(false);
        }else{
            swD2SStatus.setChecked(true);
        }
        // Type "2" users see the agent-overall row, but only as a read-only display. Other users
        // do not see it, yet its switch is still set below and its value is still forwarded.
        if(UserType.equals("2")) {
            layoutD2AgentOverAll.setVisibility(View.VISIBLE);
            swD2AgentOverAll.setEnabled(false);
        }else{
            layoutD2AgentOverAll.setVisibility(View.GONE);
        }
        if (D2AgentOverAll.equals("0")) {
            swD2AgentOverAll.setChecked(false);
        }else{
            swD2AgentOverAll.setChecked(true);
        }
        // The time text is filled in whether or not the window is enabled. A disabled box
        // therefore still shows, and still forwards, its previous time.
        txtD2ATime.setText(D2ATime);
        txtD2BTime.setText(D2BTime);

        // A time box is enabled only while its status switch is on. The listeners further down
        // keep that rule in place as the user toggles the switch.
        if (D2ATimeStatus.equals("0")) {
            swD2ATimeStatus.setChecked(false);
            txtD2ATime.setEnabled(false);
        }else{
            swD2ATimeStatus.setChecked(true);
            txtD2ATime.setEnabled(true);
        }
        if (D2BTimeStatus.equals("0")) {
            swD2BTimeStatus.setChecked(false);
            txtD2BTime.setEnabled(false);
        }else{
            swD2BTimeStatus.setChecked(true);
            txtD2BTime.setEnabled(true);
        }
        if (D2VIP.equals("0")) {
            sw2DVIP.setChecked(false);
        }else {
            sw2DVIP.setChecked(true);
        }


        // A box is only clickable while enabled, so the picker opens only for a time window that
        // is switched on. SelectedTime is set first so that the returned time lands in this box.
        txtD2ATime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedTime=0;
                ShowTimePicker();
            }
        });

        txtD2BTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedTime=1;
                ShowTimePicker();
            }
        });

        // Toggling the switch only enables or disables the box; the time text is kept. When the
        // screen is left, the switch state becomes D2ATimeStatus.
        swD2ATimeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                txtD2ATime.setEnabled(isChecked);
            }
        });
        swD2BTimeStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                txtD2BTime.setEnabled(isChecked);
            }
        });
        // btnBack Click Event
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DoBack();
            }
        });

        // btnNext Click Event
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsValid()) {
                    DoNext();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart leave the screen. For example, a press at t=10000
        // stores 10000; a second press at t=11500 gives 12000 > 11500 and goes back. A press at
        // t=12500 would instead show the toast again and restart the window.
        if (backPressTime + 2000 > System.currentTimeMillis())
        {
            try
            {
                // DoBack starts frmCustomerSetup and finishes this screen before the default back
                // handling runs. Any exception from either step is swallowed, and the method still
                // returns.
                DoBack();
                super.onBackPressed();
            }
            catch(Exception ex)
            {

            }
            // Returning here skips the timestamp update, so the successful second press does not
            // start a new window.
            return;
        }
        else
        {
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressTime = System.currentTimeMillis();
    }
    /**
     * Opens frmTimePicker seeded with the current text of the box picked by SelectedTime. Any
     * value other than 0 or 1 falls back to the A box, the same fallback onActivityResult uses.
     */
    private void ShowTimePicker()
    {

        Intent _frmTime = new Intent(getApplicationContext(), frmTimePicker.class);

        if (SelectedTime==0) {
            _frmTime.putExtra("Time",txtD2ATime.getText().toString() );
        }else if (SelectedTime==1){
            _frmTime.putExtra("Time",txtD2BTime.getText().toString() );
        }else{
            _frmTime.putExtra("Time",txtD2ATime.getText().toString() );
        }

        // Request code 1 is the only code onActivityResult handles. A different code here would
        // cause the picked time to be dropped silently.
        startActivityForResult(_frmTime, 1);
    }
    /**
     * Receives the time chosen in frmTimePicker and writes it into the box recorded in
     * SelectedTime. Cancelled pickers and other request codes leave both boxes as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1:
                if (resultCode == RESULT_OK)
                {
                    // Get String data from Activity.
                    String receivedString = data.getStringExtra("time");
                    if (SelectedTime==0) {
                        txtD2ATime.setText(receivedString);
                    }else if (SelectedTime==1){
                        txtD2BTime.setText(receivedString);
                    }else{
                        txtD2ATime.setText(receivedString);
                    }

                }
                break;
        }
    }
    /**
     * Shows a modal dialog with a single OK button. The title is one of two fixed strings, chosen
     * by whether the language setting equals "Unicode". The shared builder is reconfigured on
     * every call, so each dialog gets only the current message.
     */
    private void ShowMessage(String message) {
        String strTitle = "";
        if (g.getUserLanguage().equals("Unicode")) {
            strTitle = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            strTitle = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(strTitle);
        builder.setMessage(message)
                .setCancelable(false)
                .setNeutralButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        // The title is set on the dialog as well as on the builder, so the created dialog always
        // carries the chosen string.
        alert.setTitle(strTitle);
        alert.show();
    }

    /**
     * Checks the three fields in order and stops at the first failure, showing its message and
     * returning false. Sales limit, break, hot values and sarper are not checked here. Any
     * exception thrown during the checks is shown as a long toast and also yields false.
     */
    private boolean IsValid() {
        boolean blnReturn = true;
        try {
            if (!check2DCommissionLimit(txt2DCommission.getText().toString())) {
                ShowMessage("Invalid D2 " + g.getPeriodType11Desc2() + " Commission!");
                return false;
            }
            if (!check2DCommissionLimit(txt2DOnlineCommission.getText().toString())) {
                ShowMessage("Invalid D2 " + g.getPeriodType11Desc2() + " Online Commission!");
                return false;
            }
            if (!check2DFactorLimit(txt2DFactor.getText().toString())) {
                ShowMessage("Invalid D2 " + g.getPeriodType11Desc2() + " Factor!");
                return false;
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            blnReturn = false;
        }
        return blnReturn;
    }

    /**
     * Removes commas, then requires a numeric value between 0 and the shared 2D commission upper
     * limit, both ends included. For example, "1,5" becomes 15.0 and passes when the limit is 20;
     * "25" and "-1" fail. Whether empty text counts as numeric is decided by Globals.isNumeric.
     */
    private boolean check2DCommissionLimit(String strValue) {
        if (Globals.isNumeric(strValue.replace(",", ""))) {
            // Commas are stripped again before parsing so that a value accepted by the check above
            // can actually be parsed.
            double dblValue = Double.parseDouble(strValue.replace(",", ""));
            if (dblValue>=0 && dblValue <= g.getD2CommissionUpperLimit())
                return true;
        }
        return false;
    }

    /**
     * Same rule as the commission check, but bounded by the shared 2D factor upper limit. A value
     * with thousands separators such as "1,000" is checked as 1000.
     */
    private boolean check2DFactorLimit(String strValue) {
        if (Globals.isNumeric(strValue.replace(",", ""))) {
            double dblValue = Double.parseDouble(strValue.replace(",", ""));
            if (dblValue>=0 && dblValue <= g.getD2FactorUpperLimit())
                return true;
        }
        return false;
    }

    /**
     * Builds the forward intent for frmCustomer2DbInfo. It carries every received value, plus the
     * on-screen 2D text and switch states. finish() removes this screen, so returning here depends
     * on the next screen sending the values back.
     */
    private void DoNext() {
        Intent frmSetup = new Intent(this, frmCustomer2DbInfo.class);
        // To pass any data to next activity
        frmSetup.putExtra("PassData", "True");
        frmSetup.putExtra("Unkid", Unkid);
        frmSetup.putExtra("UserType", UserType);
        frmSetup.putExtra("LoginID", LoginID);
        frmSetup.putExtra("Password", Password);
        frmSetup.putExtra("UserName", UserName);
        frmSetup.putExtra("Phone", Phone);
        frmSetup.putExtra("Unit", Unit);
        frmSetup.putExtra("MinUnit", MinUnit);
        frmSetup.putExtra("SMS", SMS);
        frmSetup.putExtra("PrintVoucher", PrintVoucher);
        frmSetup.putExtra("DebitUser", DebitUser);
        frmSetup.putExtra("CreditLimit", CreditLimit);
        frmSetup.putExtra("Allow2D", Allow2D);
        frmSetup.putExtra("Allow3D", Allow3D);
        frmSetup.putExtra("Allow3D2", Allow3D2);
        frmSetup.putExtra("Allow3D3", Allow3D3);
        frmSetup.putExtra("CanEditTrans", CanEditTrans);

        // The values from the text boxes are sent as typed, commas included. Only commission,
        // online commission and factor went through IsValid.
        frmSetup.putExtra("D2SalesLimit", txt2DSalesLimit.getText().toString());
        frmSetup.putExtra("D2Break", txt2DBreak.getText().toString());
        frmSetup.putExtra("D2Commission", txt2DCommission.getText().toString());
        frmSetup.putExtra("D2OnlineCommission", txt2DOnlineCommission.getText().toString());
        frmSetup.putExtra("D2Factor", txt2DFactor.getText().toString());
        frmSetup.putExtra("D2HotPer", txt2DHotPer.getText().toString());
        frmSetup.putExtra("D2HotBreak", txt2DHotBreak.getText().toString());

        frmSetup.putExtra("townshipunkid", townshipunkid);
        frmSetup.putExtra("Allow2D1", Allow2D1);
        frmSetup.putExtra("D21Break", D21Break);
        frmSetup.putExtra("D21Commission", D21Commission);
        frmSetup.putExtra("D21OnlineCommission", D21OnlineCommission);
        frmSetup.putExtra("D21Factor", D21Factor);
        frmSetup.putExtra("D21HotPer", D21HotPer);
        frmSetup.putExtra("D21HotBreak", D21HotBreak);


        frmSetup.putExtra("D3SalesLimit", D3SalesLimit);
        frmSetup.putExtra("D3Break", D3Break);
        frmSetup.putExtra("D3Commission", D3Commission);
        frmSetup.putExtra("D3OnlineCommission", D3OnlineCommission);
        frmSetup.putExtra("D3Factor", D3Factor);
        frmSetup.putExtra("D3HotPer", D3HotPer);
        frmSetup.putExtra("D3HotBreak", D3HotBreak);
        frmSetup.putExtra("D32Break", D32Break );
        frmSetup.putExtra("D32Commission", D32Commission);
        frmSetup.putExtra("D32Factor", D32Factor);
        frmSetup.putExtra("D33Commission", D33Commission);
        frmSetup.putExtra("Atai", Atai);
        frmSetup.putExtra("Apar", Apar);
        frmSetup.putExtra("Atwal", Atwal);
        // D2Sarper comes from its text box, while D3Sarper is the received value passed through
        // unchanged.
        frmSetup.putExtra("D2Sarper", txt2DSarper.getText().toString());
        frmSetup.putExtra("D3Sarper", D3Sarper);
        frmSetup.putExtra("TutNotPaid", TutNotPaid);

        frmSetup.putExtra("Allow2DB", Allow2DB);
        frmSetup.putExtra("D2BBreak", D2BBreak);
        frmSetup.putExtra("D2BCommission", D2BCommission);
        frmSetup.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        frmSetup.putExtra("D2BFactor", D2BFactor);
        frmSetup.putExtra("D2BHotPer", D2BHotPer);
        frmSetup.putExtra("D2BHotBreak", D2BHotBreak);
        frmSetup.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        frmSetup.putExtra("D2ABTime", D2ABTime);
        frmSetup.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        frmSetup.putExtra("D2BBTime", D2BBTime);

        // Checked state becomes "1" and unchecked becomes "0", whatever the original string was. A
        // received "2", for example, comes back as "1".
        if (sw2DVIP.isChecked()) {
            frmSetup.putExtra("D2VIP", "1");
        } else {
            frmSetup.putExtra("D2VIP", "0");
        }

        frmSetup.putExtra("D3VIP", D3VIP);


        frmSetup.putExtra("D2HotCor", D2HotCor);
        frmSetup.putExtra("D3HotCor", D3HotCor);
        frmSetup.putExtra("D3TimeStatus", D3TimeStatus);
        frmSetup.putExtra("D3Time", D3Time);
        // Both time strings are sent even when their window is switched off. The status flags
        // below tell the receiving screen whether each time applies.
        frmSetup.putExtra("D2ATime", txtD2ATime.getText().toString());
        frmSetup.putExtra("D2BTime", txtD2BTime.getText().toString());
        if (swD2ATimeStatus.isChecked()) {
            frmSetup.putExtra("D2ATimeStatus", "1");
        } else {
            frmSetup.putExtra("D2ATimeStatus", "0");
        }
        if (swD2BTimeStatus.isChecked()) {
            frmSetup.putExtra("D2BTimeStatus", "1");
        } else {
            frmSetup.putExtra("D2BTimeStatus", "0");
        }
        if (swD2AgentOverAll.isChecked()) {
            frmSetup.putExtra("D2AgentOverAll", "1");
        } else {
            frmSetup.putExtra("D2AgentOverAll", "0");
        }
        frmSetup.putExtra("D3AgentOverAll", D3AgentOverAll);
        // The single R switch sets both the A and B status flags to the same value, so they are
        // always equal after leaving this screen.
        if (swD2RStatus.isChecked()) {
            frmSetup.putExtra("D2ARStatus", "1");
            frmSetup.putExtra("D2BRStatus", "1");
        } else {
            frmSetup.putExtra("D2ARStatus", "0");
            frmSetup.putExtra("D2BRStatus", "0");
        }
        frmSetup.putExtra("D3RStatus", D3RStatus);
        frmSetup.putExtra("D3SStatus", D3SStatus);

        if (swD2SStatus.isChecked()) {
            frmSetup.putExtra("D2SStatus", "1");
        } else {
            frmSetup.putExtra("D2SStatus", "0");
        }
        frmSetup.putExtra("D3NSalesLimit", D3NSalesLimit);
        frmSetup.putExtra("D3NBreak", D3NBreak);
        frmSetup.putExtra("D3NCommission", D3NCommission);
        frmSetup.putExtra("D3NOnlineCommission", D3NOnlineCommission);
        frmSetup.putExtra("D3NFactor", D3NFactor);
        frmSetup.putExtra("D3NHotPer", D3NHotPer);
        frmSetup.putExtra("D3NHotBreak" , D3NHotBreak);
        frmSetup.putExtra("Allow3DN", Allow3DN);
        frmSetup.putExtra("D3NTutStatus", D3NTutStatus);
        frmSetup.putExtra("D3NRStatus", D3NRStatus);
        frmSetup.putExtra("D3NSStatus",D3NSStatus);

        frmSetup.putExtra("D3NSarPer",D3NSarPer);
        frmSetup.putExtra("D4SarPer",D4SarPer);
        frmSetup.putExtra("D4SalesLimit",D4SalesLimit);
        frmSetup.putExtra("D4Break",D4Break);
        frmSetup.putExtra("D4Commission",D4Commission);
        frmSetup.putExtra("D4OnlineCommission",D4OnlineCommission);
        frmSetup.putExtra("D4Factor",D4Factor);
        frmSetup.putExtra("D4HotPer",D4HotPer);
        frmSetup.putExtra("D4HotBreak",D4HotBreak);
        frmSetup.putExtra("Allow4D",Allow4D);
        frmSetup.putExtra("D4RStatus",D4RStatus);
        frmSetup.putExtra("D4SStatus",D4SStatus);

        // The next screen is started before this one is finished, so nothing here runs after the
        // intent has been handed off.
        startActivity(frmSetup);
        finish();
    }
    /**
     * Mirror of DoNext aimed at frmCustomerSetup, but without validation, so invalid commission or
     * factor text is passed back as typed. The keys and values match DoNext, so the previous
     * screen sees the same edits as the next one would.
     */
    private void DoBack() {
        Intent frmSetup = new Intent(this, frmCustomerSetup.class);
        // To pass any data to previous activity
        frmSetup.putExtra("PassData", "True");
        frmSetup.putExtra("Unkid", Unkid);
        frmSetup.putExtra("UserType", UserType);
        frmSetup.putExtra("LoginID", LoginID);
        frmSetup.putExtra("Password", Password);
        frmSetup.putExtra("UserName", UserName);
        frmSetup.putExtra("Phone", Phone);
        frmSetup.putExtra("Unit", Unit);
        frmSetup.putExtra("MinUnit", MinUnit);
        frmSetup.putExtra("SMS", SMS);
        frmSetup.putExtra("PrintVoucher", PrintVoucher);
        frmSetup.putExtra("DebitUser", DebitUser);
        frmSetup.putExtra("CreditLimit", CreditLimit);
        frmSetup.putExtra("Allow2D", Allow2D);
        frmSetup.putExtra("Allow3D", Allow3D);
        frmSetup.putExtra("Allow3D2", Allow3D2);
        frmSetup.putExtra("Allow3D3", Allow3D3);
        frmSetup.putExtra("CanEditTrans", CanEditTrans);

        frmSetup.putExtra("D2SalesLimit", txt2DSalesLimit.getText().toString());
        frmSetup.putExtra("D2Break", txt2DBreak.getText().toString());
        frmSetup.putExtra("D2Commission", txt2DCommission.getText().toString());
        frmSetup.putExtra("D2OnlineCommission", txt2DOnlineCommission.getText().toString());
        frmSetup.putExtra("D2Factor", txt2DFactor.getText().toString());
        frmSetup.putExtra("D2HotPer", txt2DHotPer.getText().toString());
        frmSetup.putExtra("D2HotBreak", txt2DHotBreak.getText().toString());
        frmSetup.putExtra("townshipunkid", townshipunkid);
        frmSetup.putExtra("Allow2D1", Allow2D1);
        frmSetup.putExtra("D21Break", D21Break);
        frmSetup.putExtra("D21Commission", D21Commission);
        frmSetup.putExtra("D21OnlineCommission", D21OnlineCommission);
        frmSetup.putExtra("D21Factor", D21Factor);
        frmSetup.putExtra("D21HotPer", D21HotPer);
        frmSetup.putExtra("D21HotBreak", D21HotBreak);

        frmSetup.putExtra("D3SalesLimit", D3SalesLimit);
        frmSetup.putExtra("D3Break", D3Break);
        frmSetup.putExtra("D3Commission", D3Commission);
        frmSetup.putExtra("D3OnlineCommission", D3OnlineCommission);
        frmSetup.putExtra("D3Factor", D3Factor);
        frmSetup.putExtra("D3HotPer", D3HotPer);
        frmSetup.putExtra("D3HotBreak", D3HotBreak);
        frmSetup.putExtra("D32Break",D32Break );
        frmSetup.putExtra("D32Commission", D32Commission);
        frmSetup.putExtra("D32Factor", D32Factor);
        frmSetup.putExtra("D33Commission", D33Commission);

        frmSetup.putExtra("Atai", Atai);
        frmSetup.putExtra("Apar", Apar);
        frmSetup.putExtra("Atwal", Atwal);
        frmSetup.putExtra("D2Sarper", txt2DSarper.getText().toString());
        frmSetup.putExtra("D3Sarper", D3Sarper);
        // The VIP, time, agent-overall and status switches are converted to "1"/"0" exactly as in
        // DoNext. Both directions must stay in step, or edits would be lost when going back.
        if (sw2DVIP.isChecked()) {
            frmSetup.putExtra("D2VIP", "1");
        } else {
            frmSetup.putExtra("D2VIP", "0");
        }
        frmSetup.putExtra("D3VIP", D3VIP);
        frmSetup.putExtra("D2HotCor", D2HotCor);
        frmSetup.putExtra("D3HotCor", D3HotCor);
        frmSetup.putExtra("TutNotPaid", TutNotPaid);
        frmSetup.putExtra("D2ATime", txtD2ATime.getText().toString());
        frmSetup.putExtra("D2BTime", txtD2BTime.getText().toString());

        if (swD2ATimeStatus.isChecked()) {
            frmSetup.putExtra("D2ATimeStatus", "1");
        } else {
            frmSetup.putExtra("D2ATimeStatus", "0");
        }
        if (swD2BTimeStatus.isChecked()) {
            frmSetup.putExtra("D2BTimeStatus", "1");
        } else {
            frmSetup.putExtra("D2BTimeStatus", "0");
        }
        if (swD2AgentOverAll.isChecked()) {
            frmSetup.putExtra("D2AgentOverAll", "1");
        } else {
            frmSetup.putExtra("D2AgentOverAll", "0");
        }
        frmSetup.putExtra("D3AgentOverAll", D3AgentOverAll);

        // As in DoNext, one switch decides both the A and B status flags.
        if (swD2RStatus.isChecked()) {
            frmSetup.putExtra("D2ARStatus", "1");
            frmSetup.putExtra("D2BRStatus", "1");
        } else {
            frmSetup.putExtra("D2ARStatus", "0");
            frmSetup.putExtra("D2BRStatus", "0");
        }
        frmSetup.putExtra("D3RStatus", D3RStatus);
        frmSetup.putExtra("D3SStatus", D3SStatus);

        if (swD2SStatus.isChecked()) {
            frmSetup.putExtra("D2SStatus", "1");
        } else {
            frmSetup.putExtra("D2SStatus", "0");
        }
        frmSetup.putExtra("D3TimeStatus", D3TimeStatus);
        frmSetup.putExtra("D3Time", D3Time);

        frmSetup.putExtra("Allow2DB", Allow2DB);
        frmSetup.putExtra("D2BBreak", D2BBreak);
        frmSetup.putExtra("D2BCommission", D2BCommission);
        frmSetup.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        frmSetup.putExtra("D2BFactor", D2BFactor);
        frmSetup.putExtra("D2BHotPer", D2BHotPer);
        frmSetup.putExtra("D2BHotBreak", D2BHotBreak);
        frmSetup.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        frmSetup.putExtra("D2ABTime", D2ABTime);
        frmSetup.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        frmSetup.putExtra("D2BBTime", D2BBTime);
        frmSetup.putExtra("D3NSalesLimit", D3NSalesLimit);
        frmSetup.putExtra("D3NBreak", D3NBreak);
        frmSetup.putExtra("D3NCommission", D3NCommission);
        frmSetup.putExtra("D3NOnlineCommission", D3NOnlineCommission);
        frmSetup.putExtra("D3NFactor", D3NFactor);
        frmSetup.putExtra("D3NHotPer", D3NHotPer);
        frmSetup.putExtra("D3NHotBreak" , D3NHotBreak);
        frmSetup.putExtra("Allow3DN", Allow3DN);
        frmSetup.putExtra("D3NTutStatus", D3NTutStatus);
        frmSetup.putExtra("D3NRStatus", D3NRStatus);
        frmSetup.putExtra("D3NSStatus",D3NSStatus);

        frmSetup.putExtra("D3NSarPer",D3NSarPer);
        frmSetup.putExtra("D4SarPer",D4SarPer);
        frmSetup.putExtra("D4SalesLimit",D4SalesLimit);
        frmSetup.putExtra("D4Break",D4Break);
        frmSetup.putExtra("D4Commission",D4Commission);
        frmSetup.putExtra("D4OnlineCommission",D4OnlineCommission);
        frmSetup.putExtra("D4Factor",D4Factor);
        frmSetup.putExtra("D4HotPer",D4HotPer);
        frmSetup.putExtra("D4HotBreak",D4HotBreak);
        frmSetup.putExtra("Allow4D",Allow4D);
        frmSetup.putExtra("D4RStatus",D4RStatus);
        frmSetup.putExtra("D4SStatus",D4SStatus);

        // After finish() the previous screen gets all its values from these extras, not from any
        // saved instance state.
        startActivity(frmSetup);
        finish();
    }
}
