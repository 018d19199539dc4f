/*
 * An Android screen for one step of a multi-screen form: the user edits seven 2D values, and
 * dozens of other values ride along unchanged. onCreate copies every incoming Intent extra into
 * string fields, fills the seven edit boxes from the 2D ones, and wires text watchers and the two
 * buttons. Next runs IsValid, which range-checks the two commission boxes, and only then calls
 * DoNext to open frmCustomer2DbInfoAgent. The Back button, or two back presses within two seconds,
 * calls DoBack to open frmCustomerSetupForAgent. Both builders send the current box text for the
 * 2D values and the stored fields for everything else, then finish this screen; the shared Globals
 * instance supplies limits, labels and the language setting.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class frmCustomer2DInfoAgent extends AppCompatActivity {
    /**
     * Shared Globals instance, read for the commission upper limit, the period label in the title
     * and messages, the language that picks the dialog title, and the two flags that show the
     * progress indicator.
     */
    Globals g = Globals.getInstance();
    LinearLayout layoutTitle;
    /**
     * The only editable inputs; their text, not the D2 string fields, is what DoNext and DoBack
     * send on, so edits survive in either direction.
     */
    EditText txt2DSalesLimit, txt2DBreak, txt2DCommission, txt2DOnlineCommission, txt2DFactor, txt2DHotBreak, txt2DHotPer;
    Button btnBack,btnNext;
    TextView txtTitle;
    ProgressBar progressBar3;
    ImageView imgcheck4;


    /**
     * The defaults here (empty or "0") only last until onCreate: getStringExtra returns null for
     * an absent key, so a missing extra replaces the default with null.
     */
    String Unkid="0", UserType="", LoginID="", Password="", UserName="", Phone="", Unit="", MinUnit="", SMS="", PrintVoucher="", DebitUser="", CreditLimit="", Allow2D="", Allow2DB="", Allow3D="", Allow3D2="", Allow3D3="",townshipunkid="0";
    String D3NSalesLimit="", D3NBreak="", D3NCommission="", D3NOnlineCommission="", D3NFactor="", D3NHotPer="", D3NHotBreak="", Allow3DN="", D3NTutStatus="0", D3NRStatus="0", D3NSStatus="0";
    String D4SalesLimit="", D4Break="", D4Commission="", D4OnlineCommission="", D4Factor="", D4HotPer="", D4HotBreak="", Allow4D="", D4RStatus="0", D4SStatus="0";

    String D2SalesLimit="", D2Break="", D2Commission="", D2OnlineCommission="", D2Factor="", D2HotPer="", D2HotBreak="";
    String D3SalesLimit="", D3Break="", D3Commission="", D3OnlineCommission="", D3Factor="", D3HotPer="", D3HotBreak="";
    String D32Commission="", D32Break="", D32Factor="", D33Commission="", Atai="", Apar="", Atwal="";
    String D2Sarper="0", D3Sarper="0", D2HotCor="0", D3HotCor="0", D2VIP="0", D3VIP="0";
    String  TutNotPaid="0", D2ATimeStatus="0", D2ATime="", D2BTimeStatus="0", D2BTime="", D3TimeStatus="0", D3Time="";
    String D2ABTimeStatus="0", D2ABTime="", D2BBTimeStatus="0", D2BBTime="";
    String D2BBreak="", D2BCommission="", D2BOnlineCommission="", D2BFactor="", D2BHotPer="", D2BHotBreak="";

    String D21Break="", D21Commission="", D21OnlineCommission="", D21Factor="", D21HotPer="", D21HotBreak="";

    String  Allow2D1 = "";
    String D2ARStatus="0", D2BRStatus="0", D3RStatus="0", D2SStatus="0", D3SStatus="0";
    /**
     * These two have no initializer and stay null unless the Intent carries them; they are still
     * forwarded under the same keys.
     */
    String D3NSarPer, D4SarPer;
    /**
     * Passed through untouched: nothing on this screen reads or changes the AgentUsed and User
     * break values, they are only carried to the next or previous screen.
     */
    String AgentUsedD2HotBreak="0", AgentUsedD3HotBreak="0", AgentUsedD2Break="0", AgentUsedD3Break="0";
    String UserD2HotBreak="0", UserD3HotBreak="0", UserD2Break="0", UserD3Break="0";

    /**
     * One builder is made in onCreate and reused by every ShowMessage call, which overwrites its
     * title, message and button before each new dialog is created.
     */
    AlertDialog.Builder builder;
    /**
     * Time of the last unconfirmed back press in milliseconds; it starts at 0, so the very first
     * press can never count as the confirming second press.
     */
    private long backPressTime;
    private Toast backToast;

    /**
     * Builds the screen in a fixed order: read the extras, bind the views, fill the boxes, then
     * attach filters and listeners. Filling before attaching keeps the initial setText calls from
     * firing the watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_2d_info_agent);

        // Every value this screen will later send on comes from this Intent; there is no other
        // source of state besides Globals.
        Intent myIntent = getIntent();

        builder = new AlertDialog.Builder(frmCustomer2DInfoAgent.this);

        // Each extra is read under the same key that DoNext and DoBack later write, so the key
        // strings in all three places must stay in step.
        Unkid=myIntent.getStringExtra("Unkid");
        UserType=myIntent.getStringExtra("UserType");
        LoginID=myIntent.getStringExtra("LoginID");
        Password=myIntent.getStringExtra("Password");
        UserName=myIntent.getStringExtra("UserName");
        Phone=myIntent.getStringExtra("Phone");
        Unit=myIntent.getStringExtra("Unit");
        MinUnit=myIntent.getStringExtra("MinUnit");
        SMS=myIntent.getStringExtra("SMS");
        PrintVoucher=myIntent.getStringExtra("PrintVoucher");
        DebitUser=myIntent.getStringExtra("DebitUser");
        CreditLimit=myIntent.getStringExtra("CreditLimit");
        Allow2D=myIntent.getStringExtra("Allow2D");
        Allow2DB=myIntent.getStringExtra("Allow2DB");
        Allow3D=myIntent.getStringExtra("Allow3D");
        Allow3D2=myIntent.getStringExtra("Allow3D2");
        Allow3D3=myIntent.getStringExtra("Allow3D3");

        // These seven D2 values become the initial contents of the edit boxes; after that the
        // fields are not read again, because the outgoing Intents take the box text instead.
        D2SalesLimit=myIntent.getStringExtra("D2SalesLimit");
        D2Break=myIntent.getStringExtra("D2Break");
        D2Commission=myIntent.getStringExtra("D2Commission");
        D2OnlineCommission=myIntent.getStringExtra("D2OnlineCommission");
        D2Factor=myIntent.getStringExtra("D2Factor");
        D2HotPer=myIntent.getStringExtra("D2HotPer");
        D2HotBreak=myIntent.getStringExtra("D2HotBreak");


        D2BBreak=myIntent.getStringExtra("D2BBreak");
        D2BCommission=myIntent.getStringExtra("D2BCommission");
        D2BOnlineCommission=myIntent.getStringExtra("D2BOnlineCommission");;
        D2BFactor=myIntent.getStringExtra("D2BFactor");
        D2BHotPer=myIntent.getStringExtra("D2BHotPer");
        D2BHotBreak=myIntent.getStringExtra("D2BHotBreak");

        D3SalesLimit=myIntent.getStringExtra("D3SalesLimit");
        D3Break=myIntent.getStringExtra("D3Break");
        D3Commission=myIntent.getStringExtra("D3Commission");
        D3OnlineCommission=myIntent.getStringExtra("D3OnlineCommission");
        D3Factor=myIntent.getStringExtra("D3Factor");
        D3HotPer=myIntent.getStringExtra("D3HotPer");
        D3HotBreak=myIntent.getStringExtra("D3HotBreak");
        TutNotPaid=myIntent.getStringExtra("TutNotPaid");

        D32Commission=myIntent.getStringExtra("D32Commission");
        D32Break=myIntent.getStringExtra("D32Break");
        D32Factor=myIntent.getStringExtra("D32Factor");
        D33Commission=myIntent.getStringExtra("D33Commission");
        Atai=myIntent.getStringExtra("Atai");
        Apar=myIntent.getStringExtra("Apar");
        Atwal=myIntent.getStringExtra("Atwal");
        D2Sarper=myIntent.getStringExtra("D2Sarper");
        D3Sarper=myIntent.getStringExtra("D3Sarper");

        D2VIP=myIntent.getStringExtra("D2VIP");
        D3VIP=myIntent.getStringExtra("D3VIP");
        D2HotCor=myIntent.getStringExtra("D2HotCor");
        D3HotCor=myIntent.getStringExtra("D3HotCor");

        AgentUsedD2HotBreak=myIntent.getStringExtra("AgentUsedD2HotBreak");
        AgentUsedD3HotBreak=myIntent.getStringExtra("AgentUsedD3HotBreak");
        AgentUsedD2Break=myIntent.getStringExtra("AgentUsedD2Break");
        AgentUsedD3Break=myIntent.getStringExtra("AgentUsedD3Break");

        UserD2HotBreak=myIntent.getStringExtra("UserD2HotBreak");
        UserD3HotBreak=myIntent.getStringExtra("UserD3HotBreak");
        UserD2Break=myIntent.getStringExtra("UserD2Break");
        UserD3Break=myIntent.getStringExtra("UserD3Break");


        D2ATimeStatus=myIntent.getStringExtra("D2ATimeStatus");
        D2ATime=myIntent.getStringExtra("D2ATime");
        D2BTimeStatus=myIntent.getStringExtra("D2BTimeStatus");
        D2BTime=myIntent.getStringExtra("D2BTime");
        D3TimeStatus=myIntent.getStringExtra("D3TimeStatus");
        D3Time=myIntent.getStringExtra("D3Time");

        D2ABTimeStatus=myIntent.getStringExtra("D2ABTimeStatus");
        D2ABTime=myIntent.getStringExtra("D2ABTime");
        D2BBTimeStatus=myIntent.getStringExtra("D2BBTimeStatus");
        D2BBTime=myIntent.getStringExtra("D2BBTime");

        D2ARStatus=myIntent.getStringExtra("D2ARStatus");
        D2BRStatus=myIntent.getStringExtra("D2BRStatus");
        D3RStatus=myIntent.getStringExtra("D3RStatus");
        D2SStatus=myIntent.getStringExtra("D2SStatus");
        D3SStatus=myIntent.getStringExtra("D3SStatus");

        Allow2D1=myIntent.getStringExtra("Allow2D1");

        D21Break=myIntent.getStringExtra("D21Break");
        D21Commission=myIntent.getStringExtra("D21Commission");
        D21OnlineCommission=myIntent.getStringExtra("D21OnlineCommission");
        D21Factor=myIntent.getStringExtra("D21Factor");
        D21HotPer=myIntent.getStringExtra("D21HotPer");
        D21HotBreak=myIntent.getStringExtra("D21HotBreak");

        D3NSalesLimit=myIntent.getStringExtra("D3NSalesLimit");
        D3NBreak=myIntent.getStringExtra("D3NBreak");
        D3NCommission=myIntent.getStringExtra("D3NCommission");
        D3NOnlineCommission=myIntent.getStringExtra("D3NOnlineCommission");
        D3NFactor=myIntent.getStringExtra("D3NFactor");
        D3NHotPer=myIntent.getStringExtra("D3NHotPer");
        D3NHotBreak=myIntent.getStringExtra("D3NHotBreak");
        Allow3DN=myIntent.getStringExtra("Allow3DN");
        D3NTutStatus=myIntent.getStringExtra("D3NTutStatus");
        D3NRStatus=myIntent.getStringExtra("D3NRStatus");
        D3NSStatus=myIntent.getStringExtra("D3NSStatus");

        D3NSarPer=myIntent.getStringExtra("D3NSarPer");
        D4SarPer=myIntent.getStringExtra("D4SarPer");

        D4SalesLimit=myIntent.getStringExtra("D4SalesLimit");
        D4Break=myIntent.getStringExtra("D4Break");
        D4Commission=myIntent.getStringExtra("D4Commission");
        D4OnlineCommission=myIntent.getStringExtra("D4OnlineCommission");
        D4Factor=myIntent.getStringExtra("D4Factor");
        D4HotPer=myIntent.getStringExtra("D4HotPer");
        D4HotBreak=myIntent.getStringExtra("D4HotBreak");
        Allow4D=myIntent.getStringExtra("Allow4D");
        D4RStatus=myIntent.getStringExtra("D4RStatus");
        D4SStatus=myIntent.getStringExtra("D4SStatus");

        townshipunkid=myIntent.getStringExtra("townshipunkid");

        // The view ids must exist in activity_frm_customer_2d_info_agent, or findViewById returns
        // null and the later setText and listener calls fail.
        txt2DSalesLimit = (EditText)findViewById(R.id.txt2DSalesLimit);
        txt2DBreak = (EditText)findViewById(R.id.txt2DBreak);
        txt2DCommission = (EditText)findViewById(R.id.txt2DCommission);
        txt2DOnlineCommission = (EditText)findViewById(R.id.txt2DOnlineCommission);
        txt2DFactor = (EditText)findViewById(R.id.txt2DFactor);
        txt2DHotBreak = (EditText)findViewById(R.id.txt2DHotBreak);
        txt2DHotPer = (EditText)findViewById(R.id.txt2DHotPer);

        btnBack = (Button)findViewById(R.id.btnBack);
        btnNext = (Button)findViewById(R.id.btnNext);

        txtTitle = (TextView)findViewById(R.id.txtTitle);
        layoutTitle = (LinearLayout)findViewById(R.id.layoutTitle);

        progressBar3 = (ProgressBar)findViewById(R.id.progressBar3);
        imgcheck4 = (ImageView)findViewById(R.id.imgcheck4);
        // Both indicator views start hidden and are shown only in the single case tested next.
        progressBar3.setVisibility(View.GONE);
        imgcheck4.setVisibility(View.GONE);

        // Shown only when both Globals values equal 1; if either is 0 or any other number, the
        // views stay GONE.
        if (g.getUse3DNewChannel() == 1 && g.getUserD3NAccess() == 1) {
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }

        // The title bar gets a fixed background color, set in code rather than in the layout.
        layoutTitle.setBackgroundColor(Color.parseColor("#135700"));



        // The title embeds the period label from Globals, for example a label "Evening" gives "2D
        // (Evening) Information".
        txtTitle.setText("2D (" + g.getPeriodType11Desc2() + ") Information");

        // Prefills the boxes from the incoming extras, so returning to this screen from either
        // neighbour shows what was typed before.
        txt2DSalesLimit.setText(D2SalesLimit);
        txt2DBreak.setText(D2Break);
        txt2DCommission.setText(D2Commission);
        txt2DOnlineCommission.setText(D2OnlineCommission);
        txt2DFactor.setText(D2Factor);
        txt2DHotBreak.setText(D2HotBreak);
        txt2DHotPer.setText(D2HotPer);

        //Factor and commission fields accept at most two characters
        txt2DFactor.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2) });
        // Commission and online commission are capped at two typed characters, so the highest
        // value that can be typed is 99. check2DCommissionLimit still applies the tighter Globals
        // upper limit when Next is pressed.
        txt2DCommission.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2) });
        txt2DOnlineCommission.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2) });

        // Runs the break check after every change to the box text, so a failing value shows a
        // dialog on each keystroke rather than only when Next is pressed.
        txt2DBreak.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(!check2DBreak(txt2DBreak.getText().toString())) {
                    ShowMessage("\u101c\u101a\u103a\u1002\u103b\u102c \u1018\u101b\u102d\u1010\u103a \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        });

        // Same per-keystroke pattern for the hot break box: the dialog opens only when
        // check2DHotBreak returns false.
        txt2DHotBreak.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(!check2DHotBreak(txt2DHotBreak.getText().toString())) {
                    ShowMessage("\u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038 \u1018\u101b\u102d\u1010\u103a \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b");
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        });


        // For the hot percentage box, the message appends the minimum percentage from Globals
        // followed by "%", so the user sees the configured figure in the dialog.
        txt2DHotPer.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(!checkD2HotPer(txt2DHotPer.getText().toString())) {
                    ShowMessage("\u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1021\u1001\u103b\u102d\u102f\u1038 \u1014\u102d\u1019\u1037\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a \u104b \u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 ( " + g.getUserD2AHotPer() + "% ) \u1011\u102c\u1038\u101b\u1015\u102b\u1019\u100a\u103a\u104b");
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

        });


        // Back goes straight to DoBack with no validation, so invalid commission text can still be
        // carried back to the setup screen.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoBack();
            }
        });

        // Next proceeds only if IsValid returns true; otherwise IsValid has already shown a dialog
        // and the user stays here.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(IsValid()) {
                    DoNext();
                }
            }
        });


    }



    /**
     * Two-press back: the first press only shows a toast and records the time, and a second press
     * within 2000 ms leaves. For example, a press at 10000 followed by one at 11500 passes the
     * test, because 10000 + 2000 = 12000 > 11500. A second press at 12500 instead starts a new
     * wait.
     */
    @Override
    public void onBackPressed() {
        // The returning branch does not update backPressTime, so only a press that shows the toast
        // sets the time the next press is measured against.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                DoBack();
                super.onBackPressed();
            } catch (Exception ex) {

            }
            return;
        } else {
            // A new toast is created on each unconfirmed press; the reference is kept in backToast
            // but not used elsewhere here.
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Shows Message in a modal dialog that cannot be dismissed by touching outside or by back,
     * only by its OK button. The title text depends on whether the Globals language equals
     * "Unicode", with one of two fixed strings used for each case.
     */
    private void ShowMessage(String Message){
        String strTitle = "";
        // The comparison is exact and case-sensitive; any other language value, including an empty
        // one, takes the else branch.
        if(g.getUserLanguage().equals("Unicode")) {
            strTitle = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            strTitle = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        // Title, message, cancelable flag and button are set again on every call because the
        // builder is shared, so settings from an earlier call are always replaced.
        builder.setTitle(strTitle);
        builder.setMessage(Message).setCancelable(false).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // The title is set on the dialog as well as on the builder; each call creates and shows a
        // fresh dialog.
        AlertDialog alert = builder.create();
        alert.setTitle(strTitle);
        alert.show();
    }

    /**
     * Moves forward to frmCustomer2DbInfoAgent, sending every extra that onCreate read under the
     * same key, plus PassData set to "True". Finishing this activity right after startActivity
     * removes it from the back stack, so the next screen has to pass everything back explicitly
     * for it to reappear.
     */
    private void DoNext() {
        Intent myIntent = new Intent(frmCustomer2DInfoAgent.this, frmCustomer2DbInfoAgent.class);
        myIntent.putExtra("PassData", "True");
        myIntent.putExtra("Unkid", Unkid);
        myIntent.putExtra("UserType", UserType);
        myIntent.putExtra("LoginID", LoginID);
        myIntent.putExtra("Password", Password);
        myIntent.putExtra("UserName", UserName);
        myIntent.putExtra("Phone", Phone);
        myIntent.putExtra("Unit", Unit);
        myIntent.putExtra("MinUnit", MinUnit);
        myIntent.putExtra("SMS", SMS);
        myIntent.putExtra("PrintVoucher", PrintVoucher);
        myIntent.putExtra("DebitUser", DebitUser);
        myIntent.putExtra("CreditLimit", CreditLimit);
        myIntent.putExtra("Allow2D", Allow2D);
        myIntent.putExtra("Allow2DB", Allow2DB);
        myIntent.putExtra("Allow3D", Allow3D);
        myIntent.putExtra("Allow3D2", Allow3D2);
        myIntent.putExtra("Allow3D3", Allow3D3);
        myIntent.putExtra("townshipunkid", townshipunkid);

        // The seven D2 values come from the current box text, not the fields, so unsaved edits are
        // carried forward even if the user never left the box.
        myIntent.putExtra("D2SalesLimit", txt2DSalesLimit.getText().toString());
        myIntent.putExtra("D2Break", txt2DBreak.getText().toString());
        myIntent.putExtra("D2Commission", txt2DCommission.getText().toString());
        myIntent.putExtra("D2OnlineCommission", txt2DOnlineCommission.getText().toString());
        myIntent.putExtra("D2Factor", txt2DFactor.getText().toString());
        myIntent.putExtra("D2HotPer", txt2DHotPer.getText().toString());
        myIntent.putExtra("D2HotBreak", txt2DHotBreak.getText().toString());

        // Everything from here down is forwarded exactly as received, including null for any extra
        // that was absent on entry.
        myIntent.putExtra("D2BBreak", D2BBreak);
        myIntent.putExtra("D2BCommission", D2BCommission);
        myIntent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        myIntent.putExtra("D2BFactor", D2BFactor);
        myIntent.putExtra("D2BHotPer", D2BHotPer);
        myIntent.putExtra("D2BHotBreak", D2BHotBreak );

        myIntent.putExtra("Allow2D1", Allow2D1 );
        myIntent.putExtra("D21Break", D21Break );
        myIntent.putExtra("D21Commission", D21Commission );
        myIntent.putExtra("D21OnlineCommission", D21OnlineCommission );
        myIntent.putExtra("D21Factor", D21Factor );
        myIntent.putExtra("D21HotPer", D21HotPer );
        myIntent.putExtra("D21HotBreak", D21HotBreak );

        myIntent.putExtra("D3SalesLimit", D3SalesLimit);
        myIntent.putExtra("D3Break", D3Break);
        myIntent.putExtra("D3Commission", D3Commission);
        myIntent.putExtra("D3OnlineCommission", D3OnlineCommission);
        myIntent.putExtra("D3Factor", D3Factor);
        myIntent.putExtra("D3HotPer", D3HotPer);
        myIntent.putExtra("D3HotBreak", D3HotBreak);

        myIntent.putExtra("D32Break", D32Break);
        myIntent.putExtra("D32Commission", D32Commission);
        myIntent.putExtra("D32Factor", D32Factor);
        myIntent.putExtra("D33Commission", D33Commission);
        myIntent.putExtra("Atai", Atai);
        myIntent.putExtra("Apar", Apar);
        myIntent.putExtra("Atwal", Atwal);
        myIntent.putExtra("D2Sarper", D2Sarper);
        myIntent.putExtra("D3Sarper", D3Sarper);

        myIntent.putExtra("D2VIP", D2VIP);
        myIntent.putExtra("D3VIP", D3VIP);
        myIntent.putExtra("D2HotCor", D2HotCor);
        myIntent.putExtra("D3HotCor", D3HotCor);

        myIntent.putExtra("AgentUsedD2HotBreak", AgentUsedD2HotBreak);
        myIntent.putExtra("AgentUsedD3HotBreak", AgentUsedD3HotBreak);
        myIntent.putExtra("AgentUsedD2Break", AgentUsedD2Break);
        myIntent.putExtra("AgentUsedD3Break", AgentUsedD3Break);

        myIntent.putExtra("UserD2HotBreak", UserD2HotBreak);
        myIntent.putExtra("UserD3HotBreak", UserD3HotBreak);
        myIntent.putExtra("UserD2Break", UserD2Break);
        myIntent.putExtra("UserD3Break", UserD3Break);

        myIntent.putExtra("D2ATimeStatus", D2ATimeStatus);
        myIntent.putExtra("D2ATime", D2ATime );
        myIntent.putExtra("D2BTimeStatus", D2BTimeStatus );
        myIntent.putExtra("D2BTime", D2BTime );
        myIntent.putExtra("D3TimeStatus", D3TimeStatus );
        myIntent.putExtra("D3Time", D3Time);

        myIntent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        myIntent.putExtra("D2ABTime", D2ABTime);
        myIntent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        myIntent.putExtra("D2BBTime", D2BBTime);

        myIntent.putExtra("D2ARStatus",D2ARStatus);
        myIntent.putExtra("D2BRStatus",D2BRStatus);
        myIntent.putExtra("D3RStatus",D3RStatus);
        myIntent.putExtra("TutNotPaid",TutNotPaid);
        myIntent.putExtra("D2SStatus",D2SStatus);
        myIntent.putExtra("D3SStatus",D3SStatus);

        myIntent.putExtra("D3NSalesLimit", D3NSalesLimit);
        myIntent.putExtra("D3NBreak", D3NBreak);
        myIntent.putExtra("D3NCommission", D3NCommission);
        myIntent.putExtra("D3NOnlineCommission", D3NOnlineCommission);
        myIntent.putExtra("D3NFactor", D3NFactor);
        myIntent.putExtra("D3NHotPer", D3NHotPer);
        myIntent.putExtra("D3NHotBreak", D3NHotBreak);
        myIntent.putExtra("Allow3DN",Allow3DN);
        myIntent.putExtra("D3NTutStatus",D3NTutStatus);
        myIntent.putExtra("D3NRStatus",D3NRStatus);
        myIntent.putExtra("D3NSStatus",D3NSStatus);
        myIntent.putExtra("D3NSarPer",D3NSarPer);

        myIntent.putExtra("D4SarPer",D4SarPer);

        myIntent.putExtra("D4SalesLimit", D4SalesLimit);
        myIntent.putExtra("D4Break", D4Break);
        myIntent.putExtra("D4Commission", D4Commission);
        myIntent.putExtra("D4OnlineCommission", D4OnlineCommission);
        myIntent.putExtra("D4Factor",D4Factor);
        myIntent.putExtra("D4HotPer", D4HotPer);
        myIntent.putExtra("D4HotBreak", D4HotBreak);
        myIntent.putExtra("Allow4D",Allow4D);
        myIntent.putExtra("D4RStatus",D4RStatus);
        myIntent.putExtra("D4SStatus",D4SStatus);


        // The order matters: start the next screen first, then finish, so the task always has a
        // visible activity.
        startActivity(myIntent);
        finish();
    }

    /**
     * Mirror of DoNext that targets frmCustomerSetupForAgent instead, with the same key set and
     * the same PassData flag. It is reached from both the Back button and a confirmed double back
     * press.
     */
    private void DoBack() {
        Intent myIntent = new Intent(frmCustomer2DInfoAgent.this, frmCustomerSetupForAgent.class);
        myIntent.putExtra("PassData", "True");
        myIntent.putExtra("Unkid", Unkid);
        myIntent.putExtra("UserType", UserType);
        myIntent.putExtra("LoginID", LoginID);
        myIntent.putExtra("Password", Password);
        myIntent.putExtra("UserName", UserName);
        myIntent.putExtra("Phone", Phone);
        myIntent.putExtra("Unit", Unit);
        myIntent.putExtra("MinUnit", MinUnit);
        myIntent.putExtra("SMS", SMS);
        myIntent.putExtra("PrintVoucher", PrintVoucher);
        myIntent.putExtra("DebitUser", DebitUser);
        myIntent.putExtra("CreditLimit", CreditLimit);
        myIntent.putExtra("Allow2D", Allow2D);
        myIntent.putExtra("Allow2DB", Allow2DB);
        myIntent.putExtra("Allow3D", Allow3D);
        myIntent.putExtra("Allow3D2", Allow3D2);
        myIntent.putExtra("Allow3D3", Allow3D3);
        myIntent.putExtra("townshipunkid", townshipunkid);

        // As in DoNext, the box text is sent so the previous screen receives the 2D values as
        // currently typed.
        myIntent.putExtra("D2SalesLimit", txt2DSalesLimit.getText().toString());
        myIntent.putExtra("D2Break", txt2DBreak.getText().toString());
        myIntent.putExtra("D2Commission", txt2DCommission.getText().toString());
        myIntent.putExtra("D2OnlineCommission", txt2DOnlineCommission.getText().toString());
        myIntent.putExtra("D2Factor", txt2DFactor.getText().toString());
        myIntent.putExtra("D2HotPer", txt2DHotPer.getText().toString());
        myIntent.putExtra("D2HotBreak", txt2DHotBreak.getText().toString());

        myIntent.putExtra("D2BBreak", D2BBreak);
        myIntent.putExtra("D2BCommission", D2BCommission);
        myIntent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        myIntent.putExtra("D2BFactor", D2BFactor);
        myIntent.putExtra("D2BHotPer", D2BHotPer);
        myIntent.putExtra("D2BHotBreak", D2BHotBreak );

        myIntent.putExtra("Allow2D1", Allow2D1 );
        myIntent.putExtra("D21Break", D21Break );
        myIntent.putExtra("D21Commission", D21Commission );
        myIntent.putExtra("D21OnlineCommission", D21OnlineCommission );
        myIntent.putExtra("D21Factor", D21Factor );
        myIntent.putExtra("D21HotPer", D21HotPer );
        myIntent.putExtra("D21HotBreak", D21HotBreak );

        myIntent.putExtra("D3SalesLimit", D3SalesLimit);
        myIntent.putExtra("D3Break", D3Break);
        myIntent.putExtra("D3Commission", D3Commission);
        myIntent.putExtra("D3OnlineCommission", D3OnlineCommission);
        myIntent.putExtra("D3Factor", D3Factor);
        myIntent.putExtra("D3HotPer", D3HotPer);
        myIntent.putExtra("D3HotBreak", D3HotBreak);

        myIntent.putExtra("D32Break", D32Break);
        myIntent.putExtra("D32Commission", D32Commission);
        myIntent.putExtra("D32Factor", D32Factor);
        myIntent.putExtra("D33Commission", D33Commission);
        myIntent.putExtra("Atai", Atai);
        myIntent.putExtra("Apar", Apar);
        myIntent.putExtra("Atwal", Atwal);
        myIntent.putExtra("D2Sarper", D2Sarper);
        myIntent.putExtra("D3Sarper", D3Sarper);

        myIntent.putExtra("D2VIP", D2VIP);
        myIntent.putExtra("D3VIP", D3VIP);
        myIntent.putExtra("D2HotCor", D2HotCor);
        myIntent.putExtra("D3HotCor", D3HotCor);

        myIntent.putExtra("AgentUsedD2HotBreak", AgentUsedD2HotBreak);
        myIntent.putExtra("AgentUsedD3HotBreak", AgentUsedD3HotBreak);
        myIntent.putExtra("AgentUsedD2Break", AgentUsedD2Break);
        myIntent.putExtra("AgentUsedD3Break", AgentUsedD3Break);

        myIntent.putExtra("UserD2HotBreak", UserD2HotBreak);
        myIntent.putExtra("UserD3HotBreak", UserD3HotBreak);
        myIntent.putExtra("UserD2Break", UserD2Break);
        myIntent.putExtra("UserD3Break", UserD3Break);

        myIntent.putExtra("D2ATimeStatus", D2ATimeStatus);
        myIntent.putExtra("D2ATime", D2ATime );
        myIntent.putExtra("D2BTimeStatus", D2BTimeStatus );
        myIntent.putExtra("D2BTime", D2BTime );
        myIntent.putExtra("D3TimeStatus", D3TimeStatus );
        myIntent.putExtra("D3Time", D3Time);

        myIntent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        myIntent.putExtra("D2ABTime", D2ABTime);
        myIntent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        myIntent.putExtra("D2BBTime", D2BBTime);

        myIntent.putExtra("D2ARStatus",D2ARStatus);
        myIntent.putExtra("D2BRStatus",D2BRStatus);
        myIntent.putExtra("D3RStatus",D3RStatus);
        myIntent.putExtra("TutNotPaid",TutNotPaid);
        myIntent.putExtra("D2SStatus",D2SStatus);
        myIntent.putExtra("D3SStatus",D3SStatus);

        myIntent.putExtra("D3NSalesLimit", D3NSalesLimit);
        myIntent.putExtra("D3NBreak", D3NBreak);
        myIntent.putExtra("D3NCommission", D3NCommission);
        myIntent.putExtra("D3NOnlineCommission", D3NOnlineCommission);
        myIntent.putExtra("D3NFactor", D3NFactor);
        myIntent.putExtra("D3NHotPer", D3NHotPer);
        myIntent.putExtra("D3NHotBreak", D3NHotBreak);
        myIntent.putExtra("Allow3DN",Allow3DN);
        myIntent.putExtra("D3NTutStatus",D3NTutStatus);
        myIntent.putExtra("D3NRStatus",D3NRStatus);
        myIntent.putExtra("D3NSStatus",D3NSStatus);
        myIntent.putExtra("D3NSarPer",D3NSarPer);

        myIntent.putExtra("D4SarPer",D4SarPer);

        myIntent.putExtra("D4SalesLimit", D4SalesLimit);
        myIntent.putExtra("D4Break", D4Break);
        myIntent.putExtra("D4Commission", D4Commission);
        myIntent.putExtra("D4OnlineCommission", D4OnlineCommission);
        myIntent.putExtra("D4Factor",D4Factor);
        myIntent.putExtra("D4HotPer", D4HotPer);
        myIntent.putExtra("D4HotBreak", D4HotBreak);
        myIntent.putExtra("Allow4D",Allow4D);
        myIntent.putExtra("D4RStatus",D4RStatus);
        myIntent.putExtra("D4SStatus",D4SStatus);

        // Finishing here means a later Back from the setup screen cannot return to this instance;
        // it must be reopened with fresh extras.
        startActivity(myIntent);
        finish();
    }

    private boolean check2DHotBreak(String Break1) {
        boolean flag = true;
        g.getUserD2AHotBreak();
        return flag;
    }

    private boolean check2DBreak(String Break) {
        boolean flag = true;
        return flag;
    }

    private boolean checkD2HotPer(String HotPer) {
        boolean flag = true;
        return flag;
    }

    /**
     * Accepts a commission string when, after removing commas, it is numeric and lies between 0
     * and the Globals D2 upper limit, both ends inclusive. For example, with a limit of 20, "1,5"
     * becomes "15" and passes, while "25" fails. Non-numeric text such as "a" fails before any
     * parsing.
     */
    private boolean check2DCommissionLimit(String c2d) {
        boolean flag = true;
        // Commas are stripped before both the numeric test and the parse, so grouped input is
        // judged by its digits alone.
        if(Globals.isNumeric(c2d.replace(",", ""))){
            double d2D = Double.parseDouble(c2d.replace(",", ""));
            // Both bounds are inclusive: with a limit of 20, both 0 and 20 pass, but 20.5 fails.
            if(!(d2D >= 0 && d2D <= g.getD2CommissionUpperLimit())) {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Gate for the Next button: it returns true only when both commission boxes pass
     * check2DCommissionLimit. The other boxes are checked only by their watchers while typing, not
     * here.
     */
    private boolean IsValid() {
        boolean flag = true;

        // The else-if means only the first failing box is reported. If both are invalid, the user
        // sees the commission message, and the online commission message appears only on a later
        // Next once the first box is fixed.
        if(!check2DCommissionLimit(txt2DCommission.getText().toString())) {
            flag = false;
            ShowMessage("Invalid D2 " + g.getPeriodType11Desc2() + " Commission!");
        } else
        if(!check2DCommissionLimit(txt2DOnlineCommission.getText().toString())) {
            flag = false;
            ShowMessage("Invalid D2 " + g.getPeriodType11Desc2() + " Online Commission!");
        }

        // The flag was set to false on whichever branch showed a dialog, so true here means no
        // dialog was shown.
        return flag;
    }
}
