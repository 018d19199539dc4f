/*
 * Collects the 3D settings for a customer that an agent is creating or editing, as one step in a
 * chain of screens that pass the whole customer record to each other through Intent extras.
 * onCreate copies every extra into a String field, fills seven EditTexts with the 3D values, and
 * wires the text watchers and buttons. DoNext and DoBack rebuild the full extra set from those
 * fields. The 3D values and the TutNotPaid flag come from the widgets, so edits made here go
 * forward or back. The shared Globals singleton supplies the commission upper limit, the user
 * language, and the flags that choose the next screen.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity is stateless apart from its fields: everything it knows arrives in the launching
 * Intent, and it hands everything on by starting another activity and finishing itself.
 */
public class frmCustomer3DInfoAgent extends AppCompatActivity {

    /**
     * The two navigation buttons. Next runs IsValid before DoNext, while Back calls DoBack with no
     * validation.
     */
    Button btnBack, btnNext;
    /**
     * The only values this screen edits. They are filled from the D3 extras in onCreate and read
     * back directly when building either outgoing Intent.
     */
    EditText txt3DSalesLimit,txt3DBreak,txt3DCommission,txt3DOnlineCommission,txt3DFactor,txt3DHotBreak,txt3DHotPer;

    /**
     * A single builder is reused for every dialog ShowMessage opens. Each call resets the title,
     * message and button before creating a new AlertDialog from it.
     */
    AlertDialog.Builder builder;
    private Toast backToast;

    /**
     * Holds the time of the last unconfirmed back press in milliseconds. Starting at 0 means the
     * first press can never count as the second of a pair.
     */
    private long backPressTime = 0;
    /**
     * The progress bar and check image are hidden by default and shown only when the new 3D
     * channel and the user's access to it are both enabled. Those are the same two flags that send
     * DoNext to the extra 3DN screen.
     */
    ProgressBar progressBar3;
    ImageView imgcheck4;
    /**
     * Mirrors TutNotPaid: the switch is on for any value other than "0", and when leaving it is
     * written back as exactly "1" or "0".
     */
    Switch swTutNotPaid;

    //State
    Globals g = Globals.getInstance();

    /**
     * Identity and account values are received from the Intent and forwarded unchanged in both
     * directions. The initializers are overwritten in onCreate.
     */
    String Unkid="0",UserType="",LoginID="",Password="",UserName="",Phone="";
    String Unit="",MinUnit="",SMS="";
    String PrintVoucher="",DebitUser="",CreditLimit="";
    String Allow2D="",Allow2DB="",Allow3D="",Allow3D2="",Allow3D3="";
    String townshipunkid="0";

    /**
     * The 3DN and 4D groups are not shown on this screen and are only carried through. D3NSarPer
     * and D4SarPer have no initializer, so they stay null until onCreate assigns them.
     */
    String D3NSalesLimit = "",D3NBreak = "",D3NCommission = "",D3NOnlineCommission = "",D3NFactor = "",D3NHotPer = "";
    String D3NHotBreak = "",Allow3DN = "",D3NTutStatus = "0",D3NRStatus = "0",D3NSStatus = "0",D3NSarPer,D4SarPer;

    String D4SalesLimit = "",D4Break = "",D4Commission = "";
    String D4OnlineCommission = "",D4Factor = "",D4HotPer = "";
    String D4HotBreak = "",Allow4D = "",D4RStatus = "0",D4SStatus = "0";

    String D2SalesLimit = "",D2Break = "",D2Commission = "",D2OnlineCommission = "";
    String D2Factor = "",D2HotPer = "";
    String D2HotBreak = "";
    /**
     * The D3 group is the one this screen edits. These fields hold the incoming values, but the
     * outgoing Intents read the EditTexts instead.
     */
    String D3SalesLimit = "",D3Break = "",D3Commission = "",D3OnlineCommission = "";
    String D3Factor = "",D3HotPer = "";
    String D3HotBreak = "",D32Commission ="",D32Break = "",D32Factor = "",D33Commission = "";
    String Atai = "",Apar = "",Atwal = "";
    String D2Sarper = "0",D3Sarper = "0";
    String D2HotCor = "0",D3HotCor = "0";
    String D2VIP = "0",D3VIP = "0";
    String TutNotPaid = "0";

    String D2ATimeStatus = "0",D2ATime = "";
    String D2BTimeStatus = "0",D2BTime = "";
    String D3TimeStatus = "0",D3Time = "";
    String D2ARStatus = "0",D2BRStatus = "0",D3RStatus = "0";
    String D2SStatus = "0",D3SStatus = "0";
    String D2ABTimeStatus = "0",D2ABTime = "";
    String D2BBTimeStatus = "0",D2BBTime = "";
    String D2BBreak = "",D2BCommission = "",D2BOnlineCommission = "",D2BFactor = "",D2BHotPer = "",D2BHotBreak = "";
    String D21Break = "",D21Commission = "",D21OnlineCommission = "",D21Factor = "",D21HotPer = "",D21HotBreak = "";
    String Allow2D1 = "";

    /**
     * Break usage figures for agent and user, carried through unchanged for use on other screens.
     */
    String AgentUsedD2HotBreak = "0",AgentUsedD3HotBreak = "0";
    String AgentUsedD2Break = "0",AgentUsedD3Break = "0";
    String UserD2HotBreak = "0",UserD3HotBreak = "0";
    String UserD2Break = "0",UserD3Break = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_3d_info_agent);
        builder = new AlertDialog.Builder(this);

        //Get Value From Intent

        Intent intent = getIntent();
        // getStringExtra returns null for a key the caller did not put, so any missing extra
        // replaces the field's default with null rather than keeping it.
        Unkid = intent.getStringExtra("Unkid");
        UserType = intent.getStringExtra("UserType");
        LoginID = intent.getStringExtra("LoginID");
        Password = intent.getStringExtra("Password");
        UserName = intent.getStringExtra("UserName");
        Phone = intent.getStringExtra("Phone");
        Unit = intent.getStringExtra("Unit");
        MinUnit = intent.getStringExtra("MinUnit");
        SMS = intent.getStringExtra("SMS");

        PrintVoucher = intent.getStringExtra("PrintVoucher");
        DebitUser = intent.getStringExtra("DebitUser");
        CreditLimit = intent.getStringExtra("CreditLimit");
        Allow2D = intent.getStringExtra("Allow2D");
        Allow2DB = intent.getStringExtra("Allow2DB");
        Allow3D = intent.getStringExtra("Allow3D");
        Allow3D2 = intent.getStringExtra("Allow3D2");
        Allow3D3 = intent.getStringExtra("Allow3D3");
        D2SalesLimit = intent.getStringExtra("D2SalesLimit");
        D2Break = intent.getStringExtra("D2Break");
        D2Commission = intent.getStringExtra("D2Commission");
        D2OnlineCommission = intent.getStringExtra("D2OnlineCommission");
        D2Factor = intent.getStringExtra("D2Factor");
        D2HotPer = intent.getStringExtra("D2HotPer");
        D2HotBreak = intent.getStringExtra("D2HotBreak");

        D2BBreak = intent.getStringExtra("D2BBreak");
        D2BCommission = intent.getStringExtra("D2BCommission");
        D2BOnlineCommission = intent.getStringExtra("D2BOnlineCommission");
        D2BFactor = intent.getStringExtra("D2BFactor");
        D2BHotPer = intent.getStringExtra("D2BHotPer");
        D2BHotBreak = intent.getStringExtra("D2BHotBreak");

        D3SalesLimit = intent.getStringExtra("D3SalesLimit");
        D3Break = intent.getStringExtra("D3Break");
        D3Commission = intent.getStringExtra("D3Commission");
        D3OnlineCommission = intent.getStringExtra("D3OnlineCommission");
        D3Factor = intent.getStringExtra("D3Factor");
        D3HotPer = intent.getStringExtra("D3HotPer");
        D3HotBreak = intent.getStringExtra("D3HotBreak");
        // A precondition is that the caller supplies TutNotPaid. It is dereferenced with equals
        // further down, and a null value would throw there.
        TutNotPaid = intent.getStringExtra("TutNotPaid");

        D32Commission = intent.getStringExtra("D32Commission");
        D32Break = intent.getStringExtra("D32Break");
        D32Factor = intent.getStringExtra("D32Factor");
        D33Commission = intent.getStringExtra("D33Commission");
        Atai = intent.getStringExtra("Atai");
        Apar = intent.getStringExtra("Apar");
        Atwal = intent.getStringExtra("Atwal");
        D2Sarper = intent.getStringExtra("D2Sarper");
        D3Sarper = intent.getStringExtra("D3Sarper");

        D2VIP = intent.getStringExtra("D2VIP");
        D3VIP = intent.getStringExtra("D3VIP");

        D2HotCor = intent.getStringExtra("D2HotCor");
        D3HotCor = intent.getStringExtra("D3HotCor");

        AgentUsedD2HotBreak = intent.getStringExtra("AgentUsedD2HotBreak");
        AgentUsedD3HotBreak = intent.getStringExtra("AgentUsedD3HotBreak");
        AgentUsedD2Break = intent.getStringExtra("AgentUsedD2Break");
        AgentUsedD3Break = intent.getStringExtra("AgentUsedD3Break");
        UserD2HotBreak = intent.getStringExtra("UserD2HotBreak");
        UserD3HotBreak = intent.getStringExtra("UserD3HotBreak");
        UserD2Break = intent.getStringExtra("UserD2Break");
        UserD3Break = intent.getStringExtra("UserD3Break");

        D2ATimeStatus = intent.getStringExtra("D2ATimeStatus");
        D2ATime = intent.getStringExtra("D2ATime");

        D2BTimeStatus = intent.getStringExtra("D2BTimeStatus");
        D2BTime = intent.getStringExtra("D2BTime");

        D3TimeStatus = intent.getStringExtra("D3TimeStatus");
        D3Time = intent.getStringExtra("D3Time");

        D2ABTimeStatus = intent.getStringExtra("D2ABTimeStatus");
        D2ABTime = intent.getStringExtra("D2ABTime");

        D2BBTimeStatus = intent.getStringExtra("D2BBTimeStatus");
        D2BBTime = intent.getStringExtra("D2BBTime");

        D2ARStatus = intent.getStringExtra("D2ARStatus");
        D2BRStatus = intent.getStringExtra("D2BRStatus");
        D3RStatus = intent.getStringExtra("D3RStatus");

        D2SStatus = intent.getStringExtra("D2SStatus");
        D3SStatus = intent.getStringExtra("D3SStatus");

        Allow2D1 = intent.getStringExtra("Allow2D1");
        D21Break = intent.getStringExtra("D21Break");
        D21Commission = intent.getStringExtra("D21Commission");
        D21OnlineCommission = intent.getStringExtra("D21OnlineCommission");
        D21Factor = intent.getStringExtra("D21Factor");
        D21HotPer = intent.getStringExtra("D21HotPer");
        D21HotBreak = intent.getStringExtra("D21HotBreak");

        D3NSalesLimit = intent.getStringExtra("D3NSalesLimit");
        D3NBreak = intent.getStringExtra("D3NBreak");
        D3NCommission = intent.getStringExtra("D3NCommission");
        D3NOnlineCommission = intent.getStringExtra("D3NOnlineCommission");
        D3NFactor = intent.getStringExtra("D3NFactor");
        D3NHotPer = intent.getStringExtra("D3NHotPer");
        D3NHotBreak = intent.getStringExtra("D3NHotBreak");
        Allow3DN = intent.getStringExtra("Allow3DN");
        D3NTutStatus = intent.getStringExtra("D3NTutStatus");
        D3NRStatus = intent.getStringExtra("D3NRStatus");
        D3NSStatus = intent.getStringExtra("D3NSStatus");
        D3NSarPer = intent.getStringExtra("D3NSarPer");
        D4SarPer = intent.getStringExtra("D4SarPer");

        D4SalesLimit = intent.getStringExtra("D4SalesLimit");
        D4Break = intent.getStringExtra("D4Break");
        D4Commission = intent.getStringExtra("D4Commission");
        D4OnlineCommission = intent.getStringExtra("D4OnlineCommission");
        D4Factor = intent.getStringExtra("D4Factor");
        D4HotPer = intent.getStringExtra("D4HotPer");
        D4HotBreak = intent.getStringExtra("D4HotBreak");
        Allow4D = intent.getStringExtra("Allow4D");
        D4RStatus = intent.getStringExtra("D4RStatus");
        D4SStatus = intent.getStringExtra("D4SStatus");

        // townshipunkid is read last but forwarded with the identity group in both outgoing
        // Intents.
        townshipunkid = intent.getStringExtra("townshipunkid");

        //Find View By Id
        txt3DSalesLimit = (EditText) findViewById(R.id.txt3DSalesLimit);
        // The casts match the widget types expected by the layout. A mismatched id type would fail
        // here at runtime.
        txt3DBreak = (EditText) findViewById(R.id.txt3DBreak);
        txt3DCommission = (EditText) findViewById(R.id.txt3DCommission);
        txt3DOnlineCommission = (EditText) findViewById(R.id.txt3DOnlineCommission);
        txt3DFactor = (EditText) findViewById(R.id.txt3DFactor);
        txt3DHotBreak = (EditText) findViewById(R.id.txt3DHotBreak);
        txt3DHotPer = (EditText) findViewById(R.id.txt3DHotPer);

        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);
        swTutNotPaid = (Switch)findViewById(R.id.swTutNotPaid);

        progressBar3 = (ProgressBar)findViewById(R.id.progressBar3);
        imgcheck4 = (ImageView)findViewById(R.id.imgcheck4);

        // Both indicators are hidden first so that the later check only has to turn them on. Every
        // other combination of flags leaves them gone.
        progressBar3.setVisibility(View.GONE);
        imgcheck4.setVisibility(View.GONE);

        // Both flags must equal 1. For example, channel 1 with access 0 keeps the indicators
        // hidden, and DoNext then skips the 3DN screen.
        if(g.getUse3DNewChannel() == 1 && g.getUserD3NAccess() == 1){
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }

        // The fields are populated before the watchers are attached, so setting the initial text
        // does not trigger any of the watcher checks below.
        txt3DSalesLimit.setText(D3SalesLimit);
        txt3DBreak.setText(D3Break);
        txt3DCommission.setText(D3Commission);
        txt3DOnlineCommission.setText(D3OnlineCommission);
        txt3DFactor.setText(D3Factor);
        txt3DHotBreak.setText(D3HotBreak);
        txt3DHotPer.setText(D3HotPer);

        // setFilters replaces any filters from the layout. The factor accepts at most three
        // characters and both commissions at most two, so a commission can be typed up to "99"
        // before IsValid compares it to the configured limit. The other four fields have no length
        // cap.
        txt3DFactor.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        txt3DCommission.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
        txt3DOnlineCommission.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});

        // Only the exact string "0" leaves the switch off. Values such as "1" or "2" both turn it
        // on, and DoNext and DoBack then write "1".
        if(TutNotPaid.equals("0")){
            swTutNotPaid.setChecked(false);
        }
        else {
            swTutNotPaid.setChecked(true);
        }

        // afterTextChanged runs after every edit, including deletions, so the check sees the
        // field's whole current text each time rather than the single change.
        txt3DBreak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A failing check opens a modal dialog on that keystroke. The typed text is kept
                // and not reverted.
                if(!check3DBreak(txt3DBreak.getText().toString())){
                    ShowMessage("\u101c\u101a\u103a\u1002\u103b\u102c \u1018\u101b\u102d\u1010\u103a \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
                }
            }
        });

        txt3DHotBreak.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the break field: the full current text is checked and a dialog
                // is raised on failure, with the text left in place.
                if(!check3DHotBreak(txt3DHotBreak.getText().toString())){
                    ShowMessage("\u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038 \u1018\u101b\u102d\u1010\u103a \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b");
                }
            }

        });

        txt3DHotPer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if(!checkD3HotPer(txt3DHotPer.getText().toString())){
                    // The message appends the user's D3 hot percentage from Globals, followed by a
                    // percent sign, between the fixed text parts.
                    ShowMessage("\u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1021\u1001\u103b\u102d\u102f\u1038 \u1014\u102d\u1019\u1037\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a \u104b \u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 ( " + g.getUserD3HotPer()+ "% ) \u1011\u102c\u1038\u101b\u1015\u102b\u1019\u100a\u103a\u104b");

                }

            }

        });

        // Back moves to the previous screen without validating, so invalid commission text is
        // carried back as typed.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoBack();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DoNext runs only when both commission fields pass. IsValid has already shown the
                // reason when it returns false.
                if(IsValid()){
                    DoNext();
                }
            }
        });

    }

    /**
     * Opens a modal dialog whose title is one of two fixed strings. The title is chosen by whether
     * the user language setting equals "Unicode" exactly; any other value, including a different
     * case, selects the second string.
     */
    private void ShowMessage(String msg){

        String Title = "";
        if (g.getUserLanguage().equals("Unicode")){
            Title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }
        else {
            Title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }


        // The title is set on both the builder and the created dialog, so the dialog shows the
        // chosen title whatever the builder held from an earlier call.
        builder.setTitle(Title);

        // setCancelable(false) means back presses and outside touches do not close the dialog;
        // only the OK button dismisses it.
        builder.setMessage(msg)
                .setCancelable(false)
                .setNeutralButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // A new dialog is created each call, so repeated failures can stack several dialogs on top
        // of each other.
        AlertDialog alert11 = builder.create();
        alert11.setTitle(Title);
        alert11.show();

    }


    @Override
    public void onBackPressed() {

        // Example: a press at 10000 ms stores 10000. A press at 11500 sees 12000 > 11500 and
        // navigates. A press at 12500 instead gets the toast again and stores 12500.
        if (backPressTime + 2000 > System.currentTimeMillis()) {

            try {
                // DoBack starts the previous screen and calls finish before the framework's own
                // back handling runs, so both paths close this activity.
                DoBack();
                super.onBackPressed();

            } catch (Exception ex) {

            }

            // Returning here skips the timestamp update, which only matters for a press that did
            // not navigate.
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Only reached from the else branch, so each unconfirmed press restarts the two-second
        // window.
        backPressTime = System.currentTimeMillis();
    }

    private void DoNext(){

        Intent mIntent = new Intent();

        // The 3DN screen is used only when both the new channel flag and the user's 3DN access
        // equal 1. Every other combination goes straight to the other-info screen.
        if(g.getUse3DNewChannel() == 1){
            if(g.getUserD3NAccess() == 1)
                mIntent= new Intent(getApplicationContext(), frmCustomer3DNInfoAgent.class);
            else
                mIntent= new Intent(getApplicationContext(), frmCustomerOtherInfoAgent.class);
        }
        else
            mIntent= new Intent(getApplicationContext(), frmCustomerOtherInfoAgent.class);

        // PassData "True" is set on every outgoing Intent from this screen.
        mIntent.putExtra("PassData","True");
        mIntent.putExtra("Unkid",Unkid);
        mIntent.putExtra("UserType",UserType);
        mIntent.putExtra("LoginID",LoginID);
        mIntent.putExtra("Password",Password);
        mIntent.putExtra("UserName",UserName);
        mIntent.putExtra("Phone",Phone);
        mIntent.putExtra("Unit",Unit);
        mIntent.putExtra("MinUnit",MinUnit);
        mIntent.putExtra("SMS",SMS);
        mIntent.putExtra("PrintVoucher",PrintVoucher);
        mIntent.putExtra("DebitUser",DebitUser);
        mIntent.putExtra("CreditLimit",CreditLimit);
        mIntent.putExtra("Allow2D",Allow2D);
        mIntent.putExtra("Allow2DB",Allow2DB);
        mIntent.putExtra("Allow3D",Allow3D);
        mIntent.putExtra("Allow3D2",Allow3D2);
        mIntent.putExtra("Allow3D3",Allow3D3);
        mIntent.putExtra("townshipunkid",townshipunkid);

        mIntent.putExtra("D2SalesLimit",D2SalesLimit);
        mIntent.putExtra("D2Break",D2Break);
        mIntent.putExtra("D2Commission",D2Commission);
        mIntent.putExtra("D2OnlineCommission",D2OnlineCommission);
        mIntent.putExtra("D2Factor",D2Factor);
        mIntent.putExtra("D2HotPer",D2HotPer);
        mIntent.putExtra("D2HotBreak",D2HotBreak);

        mIntent.putExtra("D2BBreak",D2BBreak);
        mIntent.putExtra("D2BCommission",D2BCommission);
        mIntent.putExtra("D2BOnlineCommission",D2BOnlineCommission);
        mIntent.putExtra("D2BFactor",D2BFactor);
        mIntent.putExtra("D2BHotPer",D2BHotPer);
        mIntent.putExtra("D2BHotBreak",D2BHotBreak);

        mIntent.putExtra("Allow2D1",Allow2D1);
        mIntent.putExtra("D21Break",D21Break);
        mIntent.putExtra("D21Commission",D21Commission);
        mIntent.putExtra("D21OnlineCommission",D21OnlineCommission);
        mIntent.putExtra("D21Factor",D21Factor);
        mIntent.putExtra("D21HotPer",D21HotPer);
        mIntent.putExtra("D21HotBreak",D21HotBreak);

        // The D3 values are read from the widgets, not from the D3 fields, so edits made here
        // reach the next screen. Commas are sent as typed, not stripped.
        mIntent.putExtra("D3SalesLimit",txt3DSalesLimit.getText().toString());
        mIntent.putExtra("D3Break",txt3DBreak.getText().toString());
        mIntent.putExtra("D3Commission",txt3DCommission.getText().toString());
        mIntent.putExtra("D3OnlineCommission",txt3DOnlineCommission.getText().toString());
        mIntent.putExtra("D3Factor",txt3DFactor.getText().toString());
        mIntent.putExtra("D3HotPer",txt3DHotPer.getText().toString());
        mIntent.putExtra("D3HotBreak",txt3DHotBreak.getText().toString());

        // From this point on, the values are forwarded exactly as they arrived, including any
        // nulls produced by missing extras.
        mIntent.putExtra("D32Break",D32Break);
        mIntent.putExtra("D32Commission",D32Commission);
        mIntent.putExtra("D32Factor",D32Factor);
        mIntent.putExtra("D33Commission",D33Commission);
        mIntent.putExtra("Atai",Atai);
        mIntent.putExtra("Apar",Apar);
        mIntent.putExtra("Atwal",Atwal);
        mIntent.putExtra("D2Sarper",D2Sarper);
        mIntent.putExtra("D3Sarper",D3Sarper);

        mIntent.putExtra("D2VIP",D2VIP);
        mIntent.putExtra("D3VIP",D3VIP);

        mIntent.putExtra("D2HotCor",D2HotCor);
        mIntent.putExtra("D3HotCor",D3HotCor);

        mIntent.putExtra("AgentUsedD2HotBreak", AgentUsedD2HotBreak);
        mIntent.putExtra("AgentUsedD3HotBreak", AgentUsedD3HotBreak);
        mIntent.putExtra("AgentUsedD2Break", AgentUsedD2Break);
        mIntent.putExtra("AgentUsedD3Break", AgentUsedD3Break);
        mIntent.putExtra("UserD2HotBreak", UserD2HotBreak);
        mIntent.putExtra("UserD3HotBreak", UserD3HotBreak);
        mIntent.putExtra("UserD2Break", UserD2Break);
        mIntent.putExtra("UserD3Break", UserD3Break);

        mIntent.putExtra("D2ATimeStatus",D2ATimeStatus);
        mIntent.putExtra("D2ATime",D2ATime);

        mIntent.putExtra("D2BTimeStatus",D2BTimeStatus);
        mIntent.putExtra("D2BTime",D2BTime);

        mIntent.putExtra("D2ABTimeStatus",D2ABTimeStatus);
        mIntent.putExtra("D2ABTime",D2ABTime);

        mIntent.putExtra("D2BBTimeStatus",D2BBTimeStatus);
        mIntent.putExtra("D2BBTime",D2BBTime);

        mIntent.putExtra("D3TimeStatus",D3TimeStatus);
        mIntent.putExtra("D3Time",D3Time);

        mIntent.putExtra("D2ARStatus",D2ARStatus);

        mIntent.putExtra("D2BRStatus",D2BRStatus);

        mIntent.putExtra("D3RStatus",D3RStatus);

        mIntent.putExtra("D2SStatus",D2SStatus);
        mIntent.putExtra("D3SStatus",D3SStatus);

        mIntent.putExtra("D3NSalesLimit",D3NSalesLimit);
        mIntent.putExtra("D3NBreak",D3NBreak);
        mIntent.putExtra("D3NCommission",D3NCommission);
        mIntent.putExtra("D3NOnlineCommission",D3NOnlineCommission);
        mIntent.putExtra("D3NFactor",D3NFactor);
        mIntent.putExtra("D3NHotPer",D3NHotPer);
        mIntent.putExtra("D3NHotBreak",D3NHotBreak);
        mIntent.putExtra("Allow3DN",Allow3DN);

        mIntent.putExtra("D3NTutStatus",D3NTutStatus);
        mIntent.putExtra("D3NRStatus",D3NRStatus);
        mIntent.putExtra("D3NSStatus",D3NSStatus);
        mIntent.putExtra("D3NSarPer",D3NSarPer);

        mIntent.putExtra("D4SarPer",D4SarPer);

        mIntent.putExtra("D4SalesLimit",D4SalesLimit);
        mIntent.putExtra("D4Break",D4Break);
        mIntent.putExtra("D4Commission",D4Commission);
        mIntent.putExtra("D4OnlineCommission",D4OnlineCommission);
        mIntent.putExtra("D4Factor",D4Factor);
        mIntent.putExtra("D4HotPer",D4HotPer);
        mIntent.putExtra("D4HotBreak",D4HotBreak);
        mIntent.putExtra("Allow4D",Allow4D);

        mIntent.putExtra("D4RStatus",D4RStatus);
        mIntent.putExtra("D4SStatus",D4SStatus);

        // TutNotPaid is normalised to "1" or "0" from the switch state, regardless of the original
        // incoming string.
        if(swTutNotPaid.isChecked()) {
            mIntent.putExtra("TutNotPaid","1");
        }
        else {
            mIntent.putExtra("TutNotPaid","0");
        }

        // finish() removes this screen from the back stack, so returning here always goes through
        // DoBack or the next screen's own navigation, which recreate it from extras.
        startActivity(mIntent);
        finish();
    }

    /**
     * The previous screen is always frmCustomer2D1InfoAgent, whatever the channel flags are. The
     * same full extra set is sent, so values edited on later and earlier screens survive the trip
     * back.
     */
    private void DoBack(){
        Intent mIntent= new Intent(getApplicationContext(), frmCustomer2D1InfoAgent.class);

        mIntent.putExtra("PassData","True");
        mIntent.putExtra("Unkid",Unkid);
        mIntent.putExtra("UserType",UserType);
        mIntent.putExtra("LoginID",LoginID);
        mIntent.putExtra("Password",Password);
        mIntent.putExtra("UserName",UserName);
        mIntent.putExtra("Phone",Phone);
        mIntent.putExtra("Unit",Unit);
        mIntent.putExtra("MinUnit",MinUnit);
        mIntent.putExtra("SMS",SMS);
        mIntent.putExtra("PrintVoucher",PrintVoucher);
        mIntent.putExtra("DebitUser",DebitUser);
        mIntent.putExtra("CreditLimit",CreditLimit);
        mIntent.putExtra("Allow2D",Allow2D);
        mIntent.putExtra("Allow2DB",Allow2DB);
        mIntent.putExtra("Allow3D",Allow3D);
        mIntent.putExtra("Allow3D2",Allow3D2);
        mIntent.putExtra("Allow3D3",Allow3D3);
        mIntent.putExtra("townshipunkid",townshipunkid);

        mIntent.putExtra("D2SalesLimit",D2SalesLimit);
        mIntent.putExtra("D2Break",D2Break);
        mIntent.putExtra("D2Commission",D2Commission);
        mIntent.putExtra("D2OnlineCommission",D2OnlineCommission);
        mIntent.putExtra("D2Factor",D2Factor);
        mIntent.putExtra("D2HotPer",D2HotPer);
        mIntent.putExtra("D2HotBreak",D2HotBreak);

        mIntent.putExtra("D2BBreak",D2BBreak);
        mIntent.putExtra("D2BCommission",D2BCommission);
        mIntent.putExtra("D2BOnlineCommission",D2BOnlineCommission);
        mIntent.putExtra("D2BFactor",D2BFactor);
        mIntent.putExtra("D2BHotPer",D2BHotPer);
        mIntent.putExtra("D2BHotBreak",D2BHotBreak);

        mIntent.putExtra("Allow2D1",Allow2D1);
        mIntent.putExtra("D21Break",D21Break);
        mIntent.putExtra("D21Commission",D21Commission);
        mIntent.putExtra("D21OnlineCommission",D21OnlineCommission);
        mIntent.putExtra("D21Factor",D21Factor);
        mIntent.putExtra("D21HotPer",D21HotPer);
        mIntent.putExtra("D21HotBreak",D21HotBreak);

        // As in DoNext, the D3 values are taken from the widgets, so unsaved edits here are
        // preserved when going back.
        mIntent.putExtra("D3SalesLimit",txt3DSalesLimit.getText().toString());
        mIntent.putExtra("D3Break",txt3DBreak.getText().toString());
        mIntent.putExtra("D3Commission",txt3DCommission.getText().toString());
        mIntent.putExtra("D3OnlineCommission",txt3DOnlineCommission.getText().toString());
        mIntent.putExtra("D3Factor",txt3DFactor.getText().toString());
        mIntent.putExtra("D3HotPer",txt3DHotPer.getText().toString());
        mIntent.putExtra("D3HotBreak",txt3DHotBreak.getText().toString());

        mIntent.putExtra("D32Break",D32Break);
        mIntent.putExtra("D32Commission",D32Commission);
        mIntent.putExtra("D32Factor",D32Factor);
        mIntent.putExtra("D33Commission",D33Commission);
        mIntent.putExtra("Atai",Atai);
        mIntent.putExtra("Apar",Apar);
        mIntent.putExtra("Atwal",Atwal);
        mIntent.putExtra("D2Sarper",D2Sarper);
        mIntent.putExtra("D3Sarper",D3Sarper);

        mIntent.putExtra("D2VIP",D2VIP);
        mIntent.putExtra("D3VIP",D3VIP);

        mIntent.putExtra("D2HotCor",D2HotCor);
        mIntent.putExtra("D3HotCor",D3HotCor);
        mIntent.putExtra("AgentUsedD2HotBreak", AgentUsedD2HotBreak);
        mIntent.putExtra("AgentUsedD3HotBreak", AgentUsedD3HotBreak);
        mIntent.putExtra("AgentUsedD2Break", AgentUsedD2Break);
        mIntent.putExtra("AgentUsedD3Break", AgentUsedD3Break);
        mIntent.putExtra("UserD2HotBreak", UserD2HotBreak);
        mIntent.putExtra("UserD3HotBreak", UserD3HotBreak);
        mIntent.putExtra("UserD2Break", UserD2Break);
        mIntent.putExtra("UserD3Break", UserD3Break);

        mIntent.putExtra("D2ATimeStatus",D2ATimeStatus);
        mIntent.putExtra("D2ATime",D2ATime);

        mIntent.putExtra("D2BTimeStatus",D2BTimeStatus);
        mIntent.putExtra("D2BTime",D2BTime);

        mIntent.putExtra("D2ABTimeStatus",D2ABTimeStatus);
        mIntent.putExtra("D2ABTime",D2ABTime);

        mIntent.putExtra("D2BBTimeStatus",D2BBTimeStatus);
        mIntent.putExtra("D2BBTime",D2BBTime);

        mIntent.putExtra("D3TimeStatus",D3TimeStatus);
        mIntent.putExtra("D3Time",D3Time);

        mIntent.putExtra("D2ARStatus",D2ARStatus);
        mIntent.putExtra("D2BRStatus",D2BRStatus);
        mIntent.putExtra("D3RStatus",D3RStatus);

        mIntent.putExtra("D2SStatus",D2SStatus);
        mIntent.putExtra("D3SStatus",D3SStatus);

        mIntent.putExtra("D3NSalesLimit",D3NSalesLimit);
        mIntent.putExtra("D3NBreak",D3NBreak);
        mIntent.putExtra("D3NCommission",D3NCommission);
        mIntent.putExtra("D3NOnlineCommission",D3NOnlineCommission);
        mIntent.putExtra("D3NFactor",D3NFactor);
        mIntent.putExtra("D3NHotPer",D3NHotPer);
        mIntent.putExtra("D3NHotBreak",D3NHotBreak);
        mIntent.putExtra("Allow3DN",Allow3DN);

        mIntent.putExtra("D3NTutStatus",D3NTutStatus);
        mIntent.putExtra("D3NRStatus",D3NRStatus);
        mIntent.putExtra("D3NSStatus",D3NSStatus);
        mIntent.putExtra("D3NSarPer",D3NSarPer);

        mIntent.putExtra("D4SarPer",D4SarPer);

        mIntent.putExtra("D4SalesLimit",D4SalesLimit);
        mIntent.putExtra("D4Break",D4Break);
        mIntent.putExtra("D4Commission",D4Commission);
        mIntent.putExtra("D4OnlineCommission",D4OnlineCommission);
        mIntent.putExtra("D4Factor",D4Factor);
        mIntent.putExtra("D4HotPer",D4HotPer);
        mIntent.putExtra("D4HotBreak",D4HotBreak);
        mIntent.putExtra("Allow4D",Allow4D);

        mIntent.putExtra("D4RStatus",D4RStatus);
        mIntent.putExtra("D4SStatus",D4SStatus);

        // The switch state is normalised to "1" or "0" on the way back as well, matching DoNext.
        if(swTutNotPaid.isChecked()) {
            mIntent.putExtra("TutNotPaid","1");
        }
        else {
            mIntent.putExtra("TutNotPaid","0");
        }
        startActivity(mIntent);
        finish();
    }

    private boolean IsValid(){

        if (!check3DCommissionLimit(txt3DCommission.getText().toString()))
        {
            ShowMessage("Invalid D3 Commission!");
            return false;
        }

        // The online commission is held to the same upper limit as the standard commission, read
        // from Globals.
        if (!check3DCommissionLimit(txt3DOnlineCommission.getText().toString()))
        {
            ShowMessage("Invalid D3 Online Commission!");
            return false;
        }

        return true;
    }

    /**
     * Accepts a commission when the text, with all commas removed, is numeric by Globals.isNumeric
     * and its value lies in the inclusive range from 0 to the D3 commission upper limit. With a
     * limit of 20, "1,5" becomes "15" and passes, "20" passes, and "25" fails.
     */
    private boolean check3DCommissionLimit(String s){
        boolean result = false;

        // Commas are removed before both the numeric test and the parse, so both see the same
        // string.
        if(Globals.isNumeric(s.replace(",",""))){

            double dComm3D = Double.parseDouble(s.replace(",",""));
            // Both bounds are inclusive, so 0 and exactly the limit are accepted. A negative value
            // that passes isNumeric is rejected here.
            if (dComm3D >= 0 && dComm3D <= g.getD3CommissionUpperLimit()){
                result = true;
            }
        }

        return result;
    }

    private boolean check3DBreak(String s){
        boolean result = true;

        return result;
    }

    private boolean check3DHotBreak(String s){
        boolean result = true;

        g.getUserD3HotBreak();

        return result;
    }


    private boolean checkD3HotPer(String s){
        boolean result = true;

        return result;
    }
}
