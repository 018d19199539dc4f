/*
 * Shows one step of a multi-screen agent setup flow: the screen that edits the D21 break,
 * commission, online commission, factor, hot-percentage and hot-break values, titled with
 * g.getPeriodType13Desc2(). onCreate copies the launching Intent's extras into the String fields,
 * binds the six edit boxes, pre-fills them from the D21 extras and wires the Back and Next
 * buttons. Next runs IsValid, which checks only the two commission boxes against the upper limit
 * from g, and then DoNext sends the whole field set plus the edited boxes to
 * frmCustomer3DInfoAgent. Back, by button or by a double system back, uses DoBack to send the same
 * set to frmCustomer2DbInfoAgent. Both exits call finish(), so the values live on only in the
 * extras they pass along.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Keeps no state beyond what arrived in the launching Intent; the String fields act as a
 * pass-through bundle that DoNext and DoBack write back out under the same keys onCreate read them
 * from.
 */
public class frmCustomer2D1InfoAgent extends AppCompatActivity {
    /**
     * Settings object from Globals.getInstance(); this screen only calls getters on it, for the 3D
     * new-channel flags, the title and message labels, the language setting and the commission
     * upper limit.
     */
    Globals g = Globals.getInstance();

    /**
     * Time in milliseconds of the last back press that only showed the hint; starting at 0 makes
     * the first press always take the hint branch, because the current clock is far larger than
     * 2000.
     */
    private long backPressTime = 0;
    /**
     * Holds the most recent hint toast; it is replaced on each back press that falls outside the
     * two-second window.
     */
    private Toast backToast;

    /**
     * These initial values apply only until onCreate runs: each field it reads is overwritten with
     * getStringExtra, which yields null when the launching Intent lacks that key, so a missing
     * extra becomes null rather than "0" or "".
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
    String Allow2DB = "";
    String Allow3D = "";
    String Allow3D2 = "";
    String Allow3D3 = "";

    //Transfer From Data from 3D Page
    String townshipunkid = "0";

    //Value 3D Normal Status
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
    /**
     * No initializer, so these two are null until onCreate assigns them from the extras.
     */
    String D3NSarPer;
    String D4SarPer;

    //Value  4D Status
    String D4SalesLimit = "";
    String D4Break = "";
    String D4Commission = "";
    String D4OnlineCommission = "";
    String D4Factor = "";
    String D4HotPer = "";
    String D4HotBreak = "";
    String Allow4D = "";
    String D4RStatus = "0";
    String D4SStatus = "0";

    //Value 2D Status
    String D2SalesLimit = "";
    String D2Break = "";
    String D2Commission = "";
    String D2OnlineCommission = "";
    String D2Factor = "";
    String D2HotPer = "";
    String D2HotBreak = "";


    //Value B 2D Status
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

    //Value Time a Last Draw Status
    String D2ATimeStatus = "0";
    String D2ATime = "";
    String D2BTimeStatus = "0";
    String D2BTime = "";
    String D3TimeStatus = "0";
    String D3Time = "";


    String D2ABTimeStatus = "0";
    String D2ABTime = "";
    String D2BBTimeStatus = "0";
    String D2BBTime = "";
    //Valuie BB 2D Status
    String D2BBreak = "";
    String D2BCommission = "";
    String D2BOnlineCommission = "";
    String D2BFactor = "";
    String D2BHotPer = "";
    String D2BHotBreak = "";

    // Value B1 2D 1
    String D21Break = "";
    String D21Commission = "";
    String D21OnlineCommission = "";
    String D21Factor = "";
    String D21HotPer = "";
    String D21HotBreak = "";
    /**
     * Read from and forwarded under "Allow2D1" unchanged; nothing on this screen branches on it.
     */
    String Allow2D1 = "";

    String D2ARStatus = "0";
    String D2BRStatus = "0";
    String D3RStatus = "0";

    String D2SStatus = "0";
    String D3SStatus = "0";

    /**
     * The agent-used and user break figures arrive in the extras and are only relayed; nothing on
     * this screen compares the D21 entries against them.
     */
    String AgentUsedD2HotBreak = "0";
    String AgentUsedD3HotBreak = "0";
    String AgentUsedD2Break = "0";
    String AgentUsedD3Break = "0";

    String UserD2HotBreak = "0";
    String UserD3HotBreak = "0";
    String UserD2Break = "0";
    String UserD3Break = "0";

    LinearLayout layoutTitle;
    TextView txtTitle;

    /**
     * Bound in onCreate to the txt2DB* view ids of the layout; whatever these boxes hold when the
     * user leaves is what gets sent as the D21 values.
     */
    EditText txt2DBreak;
    EditText txt2DCommission;
    EditText txt2DOnlineCommission;
    EditText txt2DFactor;
    EditText txt2DHotPer;
    EditText txt2DHotBreak;

    Button btnBack;
    Button btnNext;
    ProgressBar progressBar3;
    /**
     * Together with progressBar3, hidden by default and shown only when both 3D new-channel flags
     * in g equal 1.
     */
    ImageView imgcheck4;

    /**
     * Created once in onCreate and reused by every ShowMessage call, so each message reconfigures
     * the same builder before creating a dialog from it.
     */
    AlertDialog.Builder builder;

    /**
     * Order matters: the extras are read before the boxes are filled, since the pre-fill uses the
     * D21 fields, and the buttons are wired last, after every view they touch is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_2d1_info_agent);
        // Every value is read with getStringExtra, so a key put with a non-String type also reads
        // as null here.
        Intent intent = getIntent();
        builder  = new AlertDialog.Builder(this);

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


        //Value 2D Status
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

        // Value 2D B Status
        D3SalesLimit = intent.getStringExtra("D3SalesLimit");
        D3Break = intent.getStringExtra("D3Break");
        D3Commission = intent.getStringExtra("D3Commission");
        D3OnlineCommission = intent.getStringExtra("D3OnlineCommission");
        D3Factor = intent.getStringExtra("D3Factor");
        D3HotPer = intent.getStringExtra("D3HotPer");
        D3HotBreak = intent.getStringExtra("D3HotBreak");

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
        D2VIP =  intent.getStringExtra("D2VIP");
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

        Allow2D1 = intent.getStringExtra("Allow2D1");
        D21Break = intent.getStringExtra("D21Break");
        D21Commission = intent.getStringExtra("D21Commission");
        D21OnlineCommission = intent.getStringExtra("D21OnlineCommission");
        D21Factor = intent.getStringExtra("D21Factor");
        D21HotPer = intent.getStringExtra("D21HotPer");
        D21HotBreak = intent.getStringExtra("D21HotBreak");

        //Value Time and Last Draw Status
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
        D3SStatus  = intent.getStringExtra("D3SStatus");

        //Transfer From Data from 3D Page
        townshipunkid = intent.getStringExtra("townshipunkid");
        D3NSalesLimit= intent.getStringExtra("D3NSalesLimit");
        D3NBreak= intent.getStringExtra("D3NBreak");
        D3NCommission= intent.getStringExtra("D3NCommission");
        D3NOnlineCommission= intent.getStringExtra("D3NOnlineCommission");
        D3NFactor= intent.getStringExtra("D3NFactor");
        D3NHotPer= intent.getStringExtra("D3NHotPer");
        D3NHotBreak= intent.getStringExtra("D3NHotBreak");
        Allow3DN= intent.getStringExtra("Allow3DN");

        //Value 3D Normal Status
        D3NTutStatus = intent.getStringExtra("D3NTutStatus");
        D3NRStatus = intent.getStringExtra("D3NRStatus");
        D3NSStatus = intent.getStringExtra("D3NSStatus");

        D3NSarPer= intent.getStringExtra("D3NSarPer");
        D4SarPer= intent.getStringExtra("D4SarPer");
        //Value 4D Status
        D4SalesLimit= intent.getStringExtra("D4SalesLimit");
        D4Break= intent.getStringExtra("D4Break");
        D4Commission= intent.getStringExtra("D4Commission");
        D4OnlineCommission= intent.getStringExtra("D4OnlineCommission");
        D4Factor= intent.getStringExtra("D4Factor");
        D4HotPer= intent.getStringExtra("D4HotPer");
        D4HotBreak= intent.getStringExtra("D4HotBreak");
        Allow4D= intent.getStringExtra("Allow4D");
        D4RStatus= intent.getStringExtra("D4RStatus");
        D4SStatus= intent.getStringExtra("D4SStatus");


        // The views are looked up only after setContentView has inflated the layout; looked up
        // earlier, findViewById would find nothing.
        txt2DBreak = (EditText) findViewById(R.id.txt2DBBreak);
        txt2DCommission = (EditText) findViewById(R.id.txt2DBCommission);
        txt2DOnlineCommission = (EditText) findViewById(R.id.txt2DBOnlineCommission);
        txt2DFactor = (EditText) findViewById(R.id.txt2DBFactor);
        txt2DHotBreak = (EditText) findViewById(R.id.txt2DBHotBreak);
        txt2DHotPer = (EditText) findViewById(R.id.txt2DBHotPer);

        btnBack = (Button) findViewById(R.id.btnBack);
        btnNext = (Button) findViewById(R.id.btnNext);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        layoutTitle= (LinearLayout) findViewById(R.id.layoutTitle);

        progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
        imgcheck4 = (ImageView) findViewById(R.id.imgcheck4);

        // Both indicators start hidden and are revealed only when g reports 1 for both
        // getUse3DNewChannel and getUserD3NAccess; any other pair, for example 1 and 0, keeps them
        // hidden.
        progressBar3.setVisibility(View.GONE);
        imgcheck4.setVisibility(View.GONE);

        if(g.getUse3DNewChannel() == 1 && g.getUserD3NAccess() == 1)
        {
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }

        // The title bar colour is fixed and the caption embeds the period description from g; a
        // description "X" gives "2D (X) Information".
        layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
        txtTitle.setText("2D ("+g.getPeriodType13Desc2()+") Information");


        // Pre-fill from the D21 extras; whatever the user changes here is what DoNext and DoBack
        // pass on.
        txt2DBreak.setText(D21Break);
        txt2DCommission.setText(D21Commission);
        txt2DOnlineCommission.setText(D21OnlineCommission);
        txt2DFactor.setText( D21Factor);
        txt2DHotBreak.setText(D21HotBreak);
        txt2DHotPer.setText(D21HotPer);

        // The filters are set after the pre-fill, so the two-character cap binds only text entered
        // from now on; a typed all-digit factor or commission therefore tops out at 99. The break
        // and hot boxes get no cap.
        txt2DFactor.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(2)});
        txt2DCommission.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(2)});
        txt2DOnlineCommission.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(2)});

        // The Back button skips the double-press guard and goes straight to DoBack, which launches
        // the previous screen and finishes this one.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    DoBack();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent unless IsValid passes; on failure IsValid has already shown its
                // dialog, so the screen simply stays open for correction.
                if(IsValid() == false)

                {
                    return;
                }
                else
                {
                    DoNext();
                }

            }
        });

    }

    /**
     * Double-press guard: a first back only shows a hint, and a second within 2000 ms leaves
     * through DoBack. Example: a press at t=10000 shows the toast and sets backPressTime to 10000;
     * a press at 11500 leaves because 12000 > 11500; a press at 12500 would instead show the toast
     * again and restart the window.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                DoBack();
                super.onBackPressed();
            } catch (Exception e) {
            }
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
        }

        // Reached only from the hint branch, since the leaving branch returns first, so the window
        // is always measured from the latest hint press.
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Shows a modal one-button dialog; setCancelable(false) means it cannot be dismissed by back
     * or an outside tap, only through OK, whose handler cancels it.
     */
    private void ShowMessage(String strMessage)
    {
        String title;
        // Picks one of two escaped title strings by whether the user language setting equals
        // "Unicode"; any other value takes the second string.
        if (g.getUserLanguage().equals("Unicode"))
        {
            title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }
        else
        {
            title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        // The title is set on both the shared builder and the created dialog, and the message and
        // button are set again on every call, so each dialog shows only the current message.
        builder.setTitle(title);
        builder.setMessage(strMessage)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    /**
     * Sends the full set of received values to frmCustomer3DInfoAgent under the same keys onCreate
     * reads, replacing only the six D21 numbers with the box contents, then finishes this screen.
     * Because of finish(), this instance is gone afterwards, so every value needed later has to
     * travel in these extras.
     */
    private void DoNext()
    {
        Intent intent = new Intent(frmCustomer2D1InfoAgent.this, frmCustomer3DInfoAgent.class);
        // "PassData" is set to "True" on both exits; this screen never reads it, so its use lies
        // with the receiving screen.
        intent.putExtra("PassData", "True");
        intent.putExtra("Unkid", this.Unkid);
        intent.putExtra("UserType", this.UserType);
        intent.putExtra("LoginID", this.LoginID);
        intent.putExtra("Password", this.Password);
        intent.putExtra("UserName", this.UserName);
        intent.putExtra("Phone", this.Phone);
        intent.putExtra("Unit", this.Unit);
        intent.putExtra("MinUnit", this.MinUnit);
        intent.putExtra("SMS", this.SMS);
        intent.putExtra("PrintVoucher", this.PrintVoucher);
        intent.putExtra("DebitUser", this.DebitUser);
        intent.putExtra("CreditLimit", this.CreditLimit);
        intent.putExtra("Allow2D", this.Allow2D);
        intent.putExtra("townshipunkid", this.townshipunkid);
        intent.putExtra("Allow3D", this.Allow3D);
        intent.putExtra("Allow3D2", this.Allow3D2);
        intent.putExtra("Allow3D3", this.Allow3D3);
        //Value 2D Status
        intent.putExtra("D2SalesLimit", D2SalesLimit);
        intent.putExtra("D2Break", D2Break);
        intent.putExtra("D2Commission",D2Commission);
        intent.putExtra("D2OnlineCommission", D2OnlineCommission);
        intent.putExtra("D2Factor",D2Factor);
        intent.putExtra("D2HotPer",D2HotPer);
        intent.putExtra("D2HotBreak", D2HotBreak);


        intent.putExtra("Allow2DB", Allow2DB);
        intent.putExtra("D2BBreak", D2BBreak);
        intent.putExtra("D2BCommission",D2BCommission);
        intent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        intent.putExtra("D2BFactor",D2BFactor);
        intent.putExtra("D2BHotPer",D2BHotPer);
        intent.putExtra("D2BHotBreak", D2BHotBreak);

        intent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        intent.putExtra("D2ABTime", D2ABTime);
        intent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        intent.putExtra("D2BBTime", D2BBTime);

        //Transfer 2D 1 Value
        intent.putExtra("Allow2D1", Allow2D1);
        // Box text is sent as typed, commas included; IsValid strips commas only for its own check
        // and does not rewrite the boxes.
        intent.putExtra("D21Break", txt2DBreak.getText().toString());
        intent.putExtra("D21Commission", txt2DCommission.getText().toString());
        intent.putExtra("D21OnlineCommission", txt2DOnlineCommission.getText().toString());
        intent.putExtra("D21Factor", txt2DFactor.getText().toString());
        intent.putExtra("D21HotPer", txt2DHotPer.getText().toString());
        intent.putExtra("D21HotBreak", txt2DHotBreak.getText().toString());

        //Value 2D B
        intent.putExtra("D3SalesLimit", this.D3SalesLimit);
        intent.putExtra("D3Break", this.D3Break);
        intent.putExtra("D3Commission", this.D3Commission);
        intent.putExtra("D3OnlineCommission",this.D3OnlineCommission);
        intent.putExtra("D3Factor", this.D3Factor);
        intent.putExtra("D3HotPer", this.D3HotPer);
        intent.putExtra("D3HotBreak", this.D3HotBreak);
        intent.putExtra("D32Break", this.D32Break);
        intent.putExtra("D32Commission", this.D32Commission);
        intent.putExtra("D32Factor", this.D32Factor);
        intent.putExtra("D33Commission", this.D33Commission);
        intent.putExtra("Atai", Atai);
        intent.putExtra("Apar", Apar);
        intent.putExtra("Atwal", Atwal);
        intent.putExtra("D2Sarper", D2Sarper);
        intent.putExtra("D3Sarper", D3Sarper);
        intent.putExtra("D2VIP", D2VIP);
        intent.putExtra("D3VIP", D3VIP);
        intent.putExtra("D2HotCor", D2HotCor);
        intent.putExtra("D3HotCor", D3HotCor);

        intent.putExtra("AgentUsedD2HotBreak", AgentUsedD2HotBreak);
        intent.putExtra("AgentUsedD3HotBreak", AgentUsedD3HotBreak);
        intent.putExtra("AgentUsedD2Break", AgentUsedD2Break);
        intent.putExtra("AgentUsedD3Break", AgentUsedD3Break);

        intent.putExtra("UserD2HotBreak", UserD2HotBreak);
        intent.putExtra("UserD3HotBreak", UserD3HotBreak);
        intent.putExtra("UserD2Break", UserD2Break);
        intent.putExtra("UserD3Break", UserD3Break);

        //Value Time and Last Draw Status
        intent.putExtra("D2ATimeStatus", D2ATimeStatus);
        intent.putExtra("D2ATime",D2ATime);

        intent.putExtra("D2BTimeStatus", D2BTimeStatus);
        intent.putExtra("D2BTime",D2BTime);

        intent.putExtra("D3TimeStatus", D3TimeStatus);
        intent.putExtra("D3Time",D3Time);

        intent.putExtra("D2ARStatus", D2ARStatus);
        intent.putExtra("D2BRStatus", D2BRStatus);
        intent.putExtra("D3RStatus",D3RStatus);

        intent.putExtra("TutNotPaid", TutNotPaid);
        intent.putExtra("D2SStatus",D2SStatus);
        intent.putExtra("D3SStatus", D3SStatus);

        //Transfer From Data from 3D Page
        intent.putExtra("D3NSalesLimit", this.D3NSalesLimit);
        intent.putExtra("D3NBreak", this.D3NBreak);
        intent.putExtra("D3NCommission",this.D3NCommission);
        intent.putExtra("D3NOnlineCommission", this.D3NOnlineCommission);
        intent.putExtra("D3NFactor", this.D3NFactor);
        intent.putExtra("D3NHotPer",this.D3NHotPer);
        intent.putExtra("D3NHotBreak", this.D3NHotBreak);

        intent.putExtra("Allow3DN", this.Allow3DN);

        //Value 3D Normal Status
        intent.putExtra("D3NTutStatus",this.D3NTutStatus);
        intent.putExtra("D3NRStatus", this.D3NRStatus);
        intent.putExtra("D3NSStatus",this.D3NSStatus);

        intent.putExtra("D3NSarPer", this.D3NSarPer);
        intent.putExtra("D4SarPer", this.D4SarPer);
        //Value 4D Status
        intent.putExtra("D4SalesLimit", this.D4SalesLimit);
        intent.putExtra("D4Break", this.D4Break);
        intent.putExtra("D4Commission",this.D4Commission);
        intent.putExtra("D4OnlineCommission", this.D4OnlineCommission);
        intent.putExtra("D4Factor", this.D4Factor);
        intent.putExtra("D4HotPer", this.D4HotPer);
        intent.putExtra("D4HotBreak", this.D4HotBreak);
        intent.putExtra("Allow4D", this.Allow4D);
        intent.putExtra("D4RStatus", this.D4RStatus);
        intent.putExtra("D4SStatus",this.D4SStatus);


        // startActivity is called before finish so the next screen is already launched when this
        // one is removed, leaving it out of the back stack beneath the next screen.
        startActivity(intent);
        finish();
    }

    /**
     * Mirror of DoNext aimed at frmCustomer2DbInfoAgent, with the same keys and the same box
     * values, so the D21 edits made here are carried back rather than lost.
     */
    private void DoBack()
    {
        Intent intent = new Intent(frmCustomer2D1InfoAgent.this, frmCustomer2DbInfoAgent.class);
        intent.putExtra("PassData", "True");
        intent.putExtra("Unkid", this.Unkid);
        intent.putExtra("UserType", this.UserType);
        intent.putExtra("LoginID", this.LoginID);
        intent.putExtra("Password", this.Password);
        intent.putExtra("UserName", this.UserName);
        intent.putExtra("Phone", this.Phone);
        intent.putExtra("Unit", this.Unit);
        intent.putExtra("MinUnit", this.MinUnit);
        intent.putExtra("SMS", this.SMS);
        intent.putExtra("PrintVoucher", this.PrintVoucher);
        intent.putExtra("DebitUser", this.DebitUser);
        intent.putExtra("CreditLimit", this.CreditLimit);
        intent.putExtra("Allow2D", this.Allow2D);
        intent.putExtra("townshipunkid", this.townshipunkid);
        intent.putExtra("Allow3D", this.Allow3D);
        intent.putExtra("Allow3D2", this.Allow3D2);
        intent.putExtra("Allow3D3", this.Allow3D3);
        //Value 2D Status
        intent.putExtra("D2SalesLimit", D2SalesLimit);
        intent.putExtra("D2Break", D2Break);
        intent.putExtra("D2Commission",D2Commission);
        intent.putExtra("D2OnlineCommission", D2OnlineCommission);
        intent.putExtra("D2Factor",D2Factor);
        intent.putExtra("D2HotPer",D2HotPer);
        intent.putExtra("D2HotBreak", D2HotBreak);


        intent.putExtra("Allow2DB", Allow2DB);
        intent.putExtra("D2BBreak", D2BBreak);
        intent.putExtra("D2BCommission",D2BCommission);
        intent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        intent.putExtra("D2BFactor",D2BFactor);
        intent.putExtra("D2BHotPer",D2BHotPer);
        intent.putExtra("D2BHotBreak", D2BHotBreak);

        intent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        intent.putExtra("D2ABTime", D2ABTime);
        intent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        intent.putExtra("D2BBTime", D2BBTime);

        //Transfer 2D 1 Value
        intent.putExtra("Allow2D1", Allow2D1);
        // No IsValid call precedes this path, so a commission that would fail the check still
        // travels back to the previous screen.
        intent.putExtra("D21Break", txt2DBreak.getText().toString());
        intent.putExtra("D21Commission", txt2DCommission.getText().toString());
        intent.putExtra("D21OnlineCommission", txt2DOnlineCommission.getText().toString());
        intent.putExtra("D21Factor", txt2DFactor.getText().toString());
        intent.putExtra("D21HotPer", txt2DHotPer.getText().toString());
        intent.putExtra("D21HotBreak", txt2DHotBreak.getText().toString());


        //Value 2D B
        intent.putExtra("D3SalesLimit", this.D3SalesLimit);
        intent.putExtra("D3Break", this.D3Break);
        intent.putExtra("D3Commission", this.D3Commission);
        intent.putExtra("D3OnlineCommission",this.D3OnlineCommission);
        intent.putExtra("D3Factor", this.D3Factor);
        intent.putExtra("D3HotPer", this.D3HotPer);
        intent.putExtra("D3HotBreak", this.D3HotBreak);
        intent.putExtra("D32Break", this.D32Break);
        intent.putExtra("D32Commission", this.D32Commission);
        intent.putExtra("D32Factor", this.D32Factor);
        intent.putExtra("D33Commission", this.D33Commission);
        intent.putExtra("Atai", Atai);
        intent.putExtra("Apar", Apar);
        intent.putExtra("Atwal", Atwal);
        intent.putExtra("D2Sarper", D2Sarper);
        intent.putExtra("D3Sarper", D3Sarper);
        intent.putExtra("D2VIP", D2VIP);
        intent.putExtra("D3VIP", D3VIP);
        intent.putExtra("D2HotCor", D2HotCor);
        intent.putExtra("D3HotCor", D3HotCor);

        intent.putExtra("AgentUsedD2HotBreak", AgentUsedD2HotBreak);
        intent.putExtra("AgentUsedD3HotBreak", AgentUsedD3HotBreak);
        intent.putExtra("AgentUsedD2Break", AgentUsedD2Break);
        intent.putExtra("AgentUsedD3Break", AgentUsedD3Break);

        intent.putExtra("UserD2HotBreak", UserD2HotBreak);
        intent.putExtra("UserD3HotBreak", UserD3HotBreak);
        intent.putExtra("UserD2Break", UserD2Break);
        intent.putExtra("UserD3Break", UserD3Break);

        intent.putExtra("D2ATimeStatus", D2ATimeStatus);
        intent.putExtra("D2ATime",D2ATime);

        intent.putExtra("D2BTimeStatus", D2BTimeStatus);
        intent.putExtra("D2BTime",D2BTime);

        intent.putExtra("D3TimeStatus", D3TimeStatus);
        intent.putExtra("D3Time",D3Time);

        intent.putExtra("D2ARStatus", D2ARStatus);
        intent.putExtra("D2BRStatus", D2BRStatus);
        intent.putExtra("D3RStatus",D3RStatus);

        intent.putExtra("TutNotPaid", TutNotPaid);
        intent.putExtra("D2SStatus",D2SStatus);
        intent.putExtra("D3SStatus", D3SStatus);

        //Transfer From Data from 3D Page
        intent.putExtra("D3NSalesLimit", this.D3NSalesLimit);
        intent.putExtra("D3NBreak", this.D3NBreak);
        intent.putExtra("D3NCommission",this.D3NCommission);
        intent.putExtra("D3NOnlineCommission", this.D3NOnlineCommission);
        intent.putExtra("D3NFactor", this.D3NFactor);
        intent.putExtra("D3NHotPer",this.D3NHotPer);
        intent.putExtra("D3NHotBreak", this.D3NHotBreak);

        intent.putExtra("Allow3DN", this.Allow3DN);

        //Value 3D Normal Status
        intent.putExtra("D3NTutStatus",this.D3NTutStatus);
        intent.putExtra("D3NRStatus", this.D3NRStatus);
        intent.putExtra("D3NSStatus",this.D3NSStatus);

        intent.putExtra("D3NSarPer", this.D3NSarPer);
        intent.putExtra("D4SarPer", this.D4SarPer);
        //Value 4D Status
        intent.putExtra("D4SalesLimit", this.D4SalesLimit);
        intent.putExtra("D4Break", this.D4Break);
        intent.putExtra("D4Commission",this.D4Commission);
        intent.putExtra("D4OnlineCommission", this.D4OnlineCommission);
        intent.putExtra("D4Factor", this.D4Factor);
        intent.putExtra("D4HotPer", this.D4HotPer);
        intent.putExtra("D4HotBreak", this.D4HotBreak);
        intent.putExtra("Allow4D", this.Allow4D);
        intent.putExtra("D4RStatus", this.D4RStatus);
        intent.putExtra("D4SStatus",this.D4SStatus);

        // Same launch-then-finish order as DoNext, so this screen does not remain under the
        // previous one.
        startActivity(intent);
        finish();
    }

    /**
     * Checks the commission box and then the online commission box, stopping at the first failure
     * with exactly one dialog; the break, factor and hot boxes are not checked here and pass
     * through as typed.
     */
    private boolean IsValid() {
        //Check 2D
        if(check2DCommissionLimit(txt2DCommission.getText().toString()) == false)
        {
            // Returning false right after the dialog keeps the second check from opening another
            // dialog over this one.
            ShowMessage("Invalid D2 "+g.getPeriodType12Desc2()+" Commission!");
            return false;
        }

        // Same range rule as the commission box, applied only once that box has passed.
        if(check2DCommissionLimit(txt2DOnlineCommission.getText().toString()) == false)
        {
            ShowMessage("Invalid D2 "+g.getPeriodType12Desc2()+" Online Commission!");
            return false;
        }

        return true;
    }

    private boolean check2DHotBreak(String strHotBreak)
    {
        boolean isValidHotBreak = true;
        g.getUserD2AHotBreak();
        return isValidHotBreak;
    }

    private boolean checkD2HotPer(String strHotPer)
    {
        boolean isValidHotPer = true;
        return isValidHotPer;
    }
    private boolean check2DBreak(String strBreak)
    {
        boolean isValidBreak= true;
        return isValidBreak;
    }

    /**
     * Accepts a number from 0 to g.getD2CommissionUpperLimit(), both ends included, after removing
     * every comma. With a limit of 20 and text that Globals.isNumeric accepts, 15 and 20 pass
     * while 21 and -1 fail, and "1,5" is read as 15.
     */
    private boolean check2DCommissionLimit(final String num)
    {
        double ypv =0.0;
        // The same comma-stripped text is used for the numeric test and for the parse, so
        // Double.parseDouble only runs on text isNumeric has accepted.
        if(Globals.isNumeric(num.replace(",","")))
        {
            ypv = Double.parseDouble(num.replace(",",""));

            // A value that parses but lies outside the range falls through to the shared false
            // below, the same as non-numeric text.
            if(ypv >= 0 && ypv <= g.getD2CommissionUpperLimit())
            {
                return true;
            }

        }
        // Every rejected input, numeric or not, ends here with false; the caller chooses which
        // message to show.
        return false;
    }
}
