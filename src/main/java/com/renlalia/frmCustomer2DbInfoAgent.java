/*
 * Lets an agent view and edit six D2B settings for a customer (break, commission, online
 * commission, factor, hot break and hot percentage) as one step between two other screens.
 * onCreate copies every value from the launching intent into fields, fills the six edit boxes from
 * the D2B values and wires the Back and Next buttons. Next runs IsValid, which range-checks the
 * two commission boxes against a limit held by the shared Globals instance, and then DoNext hands
 * every field plus the edited D2B values to the following screen. Back, or two back presses in
 * quick succession, goes through DoBack, which hands the same set to the previous screen. Both
 * paths finish this activity, so the values live on only in the extras passed forward.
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

public class frmCustomer2DbInfoAgent extends AppCompatActivity {
    Button btnBack, btnNext;
    /**
     * Despite the 2D names, onCreate binds these boxes to the 2DB views and loads them with the
     * D2B values; their text is read back directly in DoNext and DoBack instead of being written
     * into the D2B fields.
     */
    EditText txt2DBreak, txt2DCommission, txt2DOnlineCommission, txt2DFactor, txt2DHotBreak, txt2DHotPer;
    /**
     * Shared singleton read for the title's period description, the commission upper limit, the
     * language setting and the two flags that decide whether the progress indicator shows.
     */
    Globals g = Globals.getInstance();
    /**
     * Created once in onCreate and reused by every ShowMessage call, so each dialog is built from
     * the same builder.
     */
    AlertDialog.Builder builder;
    /**
     * Unlike the other carried values these have no initializer, so they stay null until onCreate
     * reads them from the intent.
     */
    String D3NSarPer, D4SarPer;
    ImageView imgcheck4;
    ProgressBar progressBar3;
    LinearLayout layoutTitle;
    TextView txtTitle;
    /**
     * Kept so each first back press creates and shows a fresh toast.
     */
    private Toast backToast;

    /**
     * Time of the last first back press in milliseconds; starting at 0 makes the first press
     * always fall outside the 2000 ms window, so it only shows the toast.
     */
    private long backPressTime = 0;

    /**
     * These initial values are replaced in onCreate by getStringExtra, which returns null for any
     * key missing from the intent, so the defaults do not survive a launch without that extra.
     */
    String Unkid = "0", UserType = "", LoginID = "", Password = "", UserName = "", Phone = "", Unit = "", MinUnit = "",
            SMS = "", PrintVoucher = "", DebitUser = "", CreditLimit = "", Allow2D = "", Allow2DB = "", Allow3D = "", Allow3D2 = "",
            Allow3D3 = "", townshipunkid = "0",
            D2SalesLimit = "", D2Break = "", D2Commission = "", D2OnlineCommission = "", D2Factor = "", D2HotPer = "", D2HotBreak = "",
            D3NSalesLimit = "", D3NBreak = "", D3NCommission = "", D3NOnlineCommission = "", D3NFactor = "", D3NHotPer = "", D3NHotBreak = "", Allow3DN = "",
            D3NTutStatus = "0", D3NRStatus = "0", D3NSStatus = "0",
            D4SalesLimit = "", D4Break = "", D4Commission = "", D4OnlineCommission = "", D4Factor = "", D4HotPer = "", D4HotBreak = "", Allow4D = "",
            D4RStatus = "0", D4SStatus = "0";

    /**
     * The only group this screen edits; the other fields are carried through unchanged between
     * screens.
     */
    String D2BBreak = "", D2BCommission = "", D2BOnlineCommission = "", D2BFactor = "", D2BHotPer = "", D2BHotBreak = "";

    String D3SalesLimit = "", D3Break = "", D3Commission = "", D3OnlineCommission = "", D3Factor = "", D3HotPer = "", D3HotBreak = "",
            D32Commission = "", D32Break = "", D32Factor = "", D33Commission = "";
    String Atai = "", Apar = "", Atwal = "";
    String D2Sarper = "0", D3Sarper = "0", D2HotCor = "0", D3HotCor = "0", D2VIP = "0", D3VIP = "0";
    String TutNotPaid = "0", D2ATimeStatus = "0", D2ATime = "", D2BTimeStatus = "0", D2BTime = "",
            D3TimeStatus = "0", D3Time = "";
    String D2ABTimeStatus = "0", D2ABTime = "", D2BBTimeStatus = "0", D2BBTime = "";
    String D21Break = "", D21Commission = "", D21OnlineCommission = "", D21Factor = "", D21HotPer = "", D21HotBreak = "", Allow2D1 = "";
    String D2ARStatus = "0", D2BRStatus = "0", D3RStatus = "0", D2SStatus = "0", D3SStatus = "0";

    /**
     * Agent and user break totals received from the previous screen and passed on as they are;
     * this class does no arithmetic with them.
     */
    String   AgentUsedD2HotBreak = "0", AgentUsedD3HotBreak = "0", AgentUsedD2Break = "0", AgentUsedD3Break = "0";
    String UserD2HotBreak = "0" , UserD3HotBreak = "0" ,UserD2Break = "0" , UserD3Break = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_2db_info_agent);
        // Every value below must come from the launching intent, since DoNext and DoBack rebuild
        // the next intent only from these fields and the edit boxes.
        Intent intent = getIntent();
        builder = new AlertDialog.Builder(this);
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

        Allow2D1 = intent.getStringExtra("Allow2D1");

        D21Break = intent.getStringExtra("D21Break");
        D21Commission = intent.getStringExtra("D21Commission");
        D21OnlineCommission = intent.getStringExtra("D21OnlineCommission");
        D21Factor = intent.getStringExtra("D21Factor");
        D21HotPer = intent.getStringExtra("D21HotPer");
        D21HotBreak = intent.getStringExtra("D21HotBreak");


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

        // Read last among the extras but forwarded near the top of both outgoing intents; order of
        // extras does not matter, only matching key names.
        townshipunkid = intent.getStringExtra("townshipunkid");
        // The view lookups must come after setContentView, otherwise findViewById would return
        // null and the setText calls below would throw.
        txt2DBreak = (EditText) findViewById(R.id.txt2DBBreak);
        txt2DCommission = (EditText) findViewById(R.id.txt2DBCommission);
        txt2DOnlineCommission = (EditText) findViewById(R.id.txt2DBOnlineCommission);
        txt2DFactor = (EditText) findViewById(R.id.txt2DBFactor);
        txt2DHotBreak = (EditText) findViewById(R.id.txt2DBHotBreak);
        txt2DHotPer = (EditText) findViewById(R.id.txt2DBHotPer);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnNext = (Button) findViewById(R.id.btnNext);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        layoutTitle = (LinearLayout) findViewById(R.id.layoutTitle);
        progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
        imgcheck4 = (ImageView) findViewById(R.id.imgcheck4);
        // Hidden by default and shown only when both global flags equal 1; if either is any other
        // value, the indicator and check image stay gone.
        progressBar3.setVisibility(View.GONE);
        imgcheck4.setVisibility(View.GONE);
        if (g.getUse3DNewChannel() == 1) {
            if (g.getUserD3NAccess() == 1) {
                progressBar3.setVisibility(View.VISIBLE);
                imgcheck4.setVisibility(View.VISIBLE);
            }
        }
        layoutTitle.setBackgroundColor(Color.parseColor("#976209"));
        // The title includes the period description from Globals, the same text used in the
        // validation messages, so both name the same period.
        txtTitle.setText("2D ("+ g.getPeriodType12Desc2()+") Information");
        // Loads the boxes from the incoming D2B extras, so returning from the next screen with
        // PassData restores what was typed earlier.
        txt2DBreak.setText(D2BBreak);
        txt2DCommission.setText(D2BCommission);
        txt2DOnlineCommission.setText(D2BOnlineCommission);
        txt2DFactor.setText(D2BFactor);
        txt2DHotBreak.setText(D2BHotBreak);
        txt2DHotPer.setText(D2BHotPer);

        // Limits entry to two characters, so a factor such as 12 fits while 123 cannot be typed at
        // all.
        txt2DFactor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

        // The two commission boxes also accept at most two characters; IsValid then checks the
        // numeric range, so a value like 99 can still be rejected if it exceeds the upper limit.
        txt2DCommission.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        txt2DOnlineCommission.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});


        // Back skips validation, so whatever is in the boxes, even invalid text, is carried to the
        // previous screen.
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DoBack(); //back button click
            }
        });

        // Next moves on only when IsValid returns true; on failure IsValid has already shown a
        // dialog and the user stays on this screen.
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsValid()) {
                    DoNext(); //next button click
                }
            }
        });
    }


    @Override
    public void onBackPressed() {

        // A second press within 2000 ms of the recorded first press goes back; for example a first
        // press at t=10000 stores 10000, and a second at t=11500 passes because 12000 > 11500,
        // while one at t=12500 restarts the cycle.
        if (backPressTime + 2000 > System.currentTimeMillis()) {

            try {
                // DoBack starts the previous screen and finishes this one before the default back
                // handling runs; any exception from either call is swallowed and the method still
                // returns.
                DoBack();
                super.onBackPressed();
            } catch (Exception ex) {
            }
            // Returning here skips the timestamp update, so a successful double press leaves
            // backPressTime unchanged.
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
        }

        // Recorded only on the first press of a pair, so the 2000 ms window is measured from that
        // press.
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Shows str in a modal dialog with a single OK button that only dismisses it;
     * setCancelable(false) means the dialog cannot be closed with the back key or by touching
     * outside.
     */
    private void ShowMessage(String str) {
        String strTitle = "";
        // Chooses between two title strings depending on whether the user language setting equals
        // "Unicode"; any other setting, including an empty one, takes the second string.
        if(g.getUserLanguage().equals("Unicode")) {
            strTitle = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }else{
            strTitle = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(strTitle);
        builder.setMessage(str)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // The title is set on both the builder and the created dialog, and the builder's title and
        // message from this call replace those of any earlier call because the builder is shared.
        AlertDialog alert = builder.create();
        alert.setTitle(strTitle);
        alert.show();
    }

    /**
     * Moves forward to frmCustomer2D1InfoAgent, carrying every stored value unchanged except the
     * six D2B values, which come from the current box contents.
     */
    private void DoNext() {
        Intent intent = new Intent(this, frmCustomer2D1InfoAgent.class);
        // PassData "True" tells the receiving screen that its extras carry a full data set to
        // load.
        intent.putExtra("PassData", "True");
        intent.putExtra("Unkid", Unkid);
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

        intent.putExtra("Allow2DB", Allow2DB);
        intent.putExtra("Allow3D", Allow3D);
        intent.putExtra("Allow3D2", Allow3D2);
        intent.putExtra("Allow3D3", Allow3D3);
        intent.putExtra("townshipunkid", townshipunkid);

        intent.putExtra("D2SalesLimit", D2SalesLimit);
        intent.putExtra("D2Break", D2Break);
        intent.putExtra("D2Commission", D2Commission);
        intent.putExtra("D2OnlineCommission", D2OnlineCommission);
        intent.putExtra("D2Factor", D2Factor);
        intent.putExtra("D2HotPer", D2HotPer);
        intent.putExtra("D2HotBreak", D2HotBreak);


        // Taken from the edit boxes at click time, so values typed on this screen reach the next
        // one even though the D2B fields still hold the values received in onCreate.
        intent.putExtra("D2BBreak", txt2DBreak.getText().toString());
        intent.putExtra("D2BCommission", txt2DCommission.getText().toString());
        intent.putExtra("D2BOnlineCommission", txt2DOnlineCommission.getText().toString());
        intent.putExtra("D2BFactor", txt2DFactor.getText().toString());
        intent.putExtra("D2BHotPer", txt2DHotPer.getText().toString());
        intent.putExtra("D2BHotBreak", txt2DHotBreak.getText().toString());

        // The D21 group is forwarded exactly as received; this screen never shows or changes it.
        intent.putExtra("Allow2D1", Allow2D1);
        intent.putExtra("D21Break", D21Break);
        intent.putExtra("D21Commission", D21Commission);
        intent.putExtra("D21OnlineCommission", D21OnlineCommission);
        intent.putExtra("D21Factor", D21Factor);
        intent.putExtra("D21HotPer", D21HotPer);
        intent.putExtra("D21HotBreak", D21HotBreak);


        intent.putExtra("D3SalesLimit", D3SalesLimit);
        intent.putExtra("D3Break", D3Break);
        intent.putExtra("D3Commission", D3Commission);
        intent.putExtra("D3OnlineCommission", D3OnlineCommission);
        intent.putExtra("D3Factor", D3Factor);
        intent.putExtra("D3HotPer", D3HotPer);
        intent.putExtra("D3HotBreak", D3HotBreak);

        intent.putExtra("D32Break", D32Break);
        intent.putExtra("D32Commission", D32Commission);
        intent.putExtra("D32Factor", D32Factor);
        intent.putExtra("D33Commission", D33Commission);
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
        intent.putExtra("D2ATime", D2ATime);
        intent.putExtra("D2BTimeStatus", D2BTimeStatus);
        intent.putExtra("D2BTime", D2BTime);
        intent.putExtra("D3TimeStatus", D3TimeStatus);
        intent.putExtra("D3Time", D3Time);

        intent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        intent.putExtra("D2ABTime", D2ABTime);
        intent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        intent.putExtra("D2BBTime", D2BBTime);

        intent.putExtra("D2ARStatus", D2ARStatus);
        intent.putExtra("D2BRStatus", D2BRStatus);
        intent.putExtra("D3RStatus", D3RStatus);

        intent.putExtra("TutNotPaid", TutNotPaid);

        intent.putExtra("D2SStatus", D2SStatus);
        intent.putExtra("D3SStatus", D3SStatus);

        intent.putExtra("D3NSalesLimit", D3NSalesLimit);
        intent.putExtra("D3NBreak", D3NBreak);
        intent.putExtra("D3NCommission", D3NCommission);
        intent.putExtra("D3NOnlineCommission", D3NOnlineCommission);
        intent.putExtra("D3NFactor", D3NFactor);
        intent.putExtra("D3NHotPer", D3NHotPer);
        intent.putExtra("D3NHotBreak", D3NHotBreak);
        intent.putExtra("Allow3DN", Allow3DN);
        intent.putExtra("D3NTutStatus", D3NTutStatus);
        intent.putExtra("D3NRStatus", D3NRStatus);
        intent.putExtra("D3NSStatus", D3NSStatus);
        intent.putExtra("D3NSarPer", D3NSarPer);

        intent.putExtra("D4SarPer", D4SarPer);

        intent.putExtra("D4SalesLimit", D4SalesLimit);
        intent.putExtra("D4Break", D4Break);
        intent.putExtra("D4Commission", D4Commission);
        intent.putExtra("D4OnlineCommission", D4OnlineCommission);
        intent.putExtra("D4Factor", D4Factor);
        intent.putExtra("D4HotPer", D4HotPer);
        intent.putExtra("D4HotBreak", D4HotBreak);
        intent.putExtra("Allow4D", Allow4D);
        intent.putExtra("D4RStatus", D4RStatus);
        intent.putExtra("D4SStatus", D4SStatus);
        // finish() removes this screen from the back stack, so returning here only happens through
        // the next screen sending its data back.
        startActivity(intent);
        finish();
    }

    /**
     * Mirrors DoNext but targets frmCustomer2DInfoAgent; it also forwards the current box
     * contents, so edits made here survive a round trip back and forth.
     */
    private void DoBack() {
        Intent intent = new Intent(this, frmCustomer2DInfoAgent.class);
        intent.putExtra("PassData", "True");
        intent.putExtra("Unkid", Unkid);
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

        intent.putExtra("Allow2DB", Allow2DB);
        intent.putExtra("Allow3D", Allow3D);
        intent.putExtra("Allow3D2", Allow3D2);
        intent.putExtra("Allow3D3", Allow3D3);
        intent.putExtra("townshipunkid", townshipunkid);

        intent.putExtra("D2SalesLimit", D2SalesLimit);
        intent.putExtra("D2Break", D2Break);
        intent.putExtra("D2Commission", D2Commission);
        intent.putExtra("D2OnlineCommission", D2OnlineCommission);
        intent.putExtra("D2Factor", D2Factor);
        intent.putExtra("D2HotPer", D2HotPer);
        intent.putExtra("D2HotBreak", D2HotBreak);


        // Read from the boxes rather than the fields, so unvalidated text typed here is still sent
        // back.
        intent.putExtra("D2BBreak", txt2DBreak.getText().toString());
        intent.putExtra("D2BCommission", txt2DCommission.getText().toString());
        intent.putExtra("D2BOnlineCommission", txt2DOnlineCommission.getText().toString());
        intent.putExtra("D2BFactor", txt2DFactor.getText().toString());
        intent.putExtra("D2BHotPer", txt2DHotPer.getText().toString());
        intent.putExtra("D2BHotBreak", txt2DHotBreak.getText().toString());

        intent.putExtra("Allow2D1", Allow2D1);
        intent.putExtra("D21Break", D21Break);
        intent.putExtra("D21Commission", D21Commission);
        intent.putExtra("D21OnlineCommission", D21OnlineCommission);
        intent.putExtra("D21Factor", D21Factor);
        intent.putExtra("D21HotPer", D21HotPer);
        intent.putExtra("D21HotBreak", D21HotBreak);

        intent.putExtra("D3SalesLimit", D3SalesLimit);
        intent.putExtra("D3Break", D3Break);
        intent.putExtra("D3Commission", D3Commission);
        intent.putExtra("D3OnlineCommission", D3OnlineCommission);
        intent.putExtra("D3Factor", D3Factor);
        intent.putExtra("D3HotPer", D3HotPer);
        intent.putExtra("D3HotBreak", D3HotBreak);

        intent.putExtra("D32Break", D32Break);
        intent.putExtra("D32Commission", D32Commission);
        intent.putExtra("D32Factor", D32Factor);
        intent.putExtra("D33Commission", D33Commission);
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




        // The timing, status and later groups are sent in a different order than in DoNext, which
        // has no effect since extras are looked up by key.
        intent.putExtra("D2ATimeStatus", D2ATimeStatus);
        intent.putExtra("D2ATime", D2ATime);
        intent.putExtra("D2BTimeStatus", D2BTimeStatus);
        intent.putExtra("D2BTime", D2BTime);

        intent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        intent.putExtra("D2ABTime", D2ABTime);
        intent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        intent.putExtra("D2BBTime", D2BBTime);

        intent.putExtra("D3TimeStatus", D3TimeStatus);
        intent.putExtra("D3Time", D3Time);

        intent.putExtra("D2ARStatus", D2ARStatus);
        intent.putExtra("D2BRStatus", D2BRStatus);
        intent.putExtra("D3RStatus", D3RStatus);

        intent.putExtra("TutNotPaid", TutNotPaid);
        intent.putExtra("D2SStatus", D2SStatus);
        intent.putExtra("D3SStatus", D3SStatus);

        intent.putExtra("D3NSalesLimit", D3NSalesLimit);
        intent.putExtra("D3NBreak", D3NBreak);
        intent.putExtra("D3NCommission", D3NCommission);
        intent.putExtra("D3NOnlineCommission", D3NOnlineCommission);
        intent.putExtra("D3NFactor", D3NFactor);
        intent.putExtra("D3NHotPer", D3NHotPer);
        intent.putExtra("D3NHotBreak", D3NHotBreak);
        intent.putExtra("Allow3DN", Allow3DN);
        intent.putExtra("D3NTutStatus", D3NTutStatus);
        intent.putExtra("D3NRStatus", D3NRStatus);
        intent.putExtra("D3NSStatus", D3NSStatus);

        intent.putExtra("D3NSarPer", D3NSarPer);
        intent.putExtra("D4SarPer", D4SarPer);

        intent.putExtra("D4SalesLimit", D4SalesLimit);
        intent.putExtra("D4Break", D4Break);
        intent.putExtra("D4Commission", D4Commission);
        intent.putExtra("D4OnlineCommission", D4OnlineCommission);
        intent.putExtra("D4Factor", D4Factor);
        intent.putExtra("D4HotPer", D4HotPer);
        intent.putExtra("D4HotBreak", D4HotBreak);
        intent.putExtra("Allow4D", Allow4D);
        intent.putExtra("D4RStatus", D4RStatus);
        intent.putExtra("D4SStatus", D4SStatus);
        // Finishing here means the previous screen is a new instance built from these extras
        // rather than the one that launched this activity.
        startActivity(intent);
        finish();
    }

    /**
     * Checks only the two commission boxes, in order, and stops at the first failure so at most
     * one dialog is shown; break, factor and hot values are passed on without checks here.
     */
    private boolean IsValid() {
        // For example, with an upper limit of 20, a commission of 15 passes on to the online
        // commission check, while 25 shows the commission message and returns false.
        if (check2DCommissionLimit(txt2DCommission.getText().toString())==false) {
            ShowMessage("Invalid D2 " + g.getPeriodType12Desc2()+" Commission!");
            return false;
        }

        if (check2DCommissionLimit(txt2DOnlineCommission.getText().toString())==false) {
            ShowMessage("Invalid D2 " + g.getPeriodType12Desc2()+" Online Commission!");
            return false;
        }

        return true;
    }

    /**
     * Returns true only when strVal, with every comma removed, is numeric by Globals.isNumeric and
     * lies between 0 and the upper limit from Globals, both ends included.
     */
    private boolean check2DCommissionLimit(String strVal) {
        boolean bVal = true;
        // Commas are removed before both the numeric test and the parse so the two agree; "1,5" is
        // treated as 15 rather than rejected.
        if (Globals.isNumeric(strVal.replace(",", ""))) {
            double dVal = Double.parseDouble(strVal.replace(",", ""));
            // Both bounds are inclusive: with a limit of 20, values 0 and 20 pass, 20.5 fails, and
            // a negative value such as -1 fails.
            if (dVal >= 0 && dVal <= g.getD2CommissionUpperLimit() ) {
            } else {
                bVal = false;
            }
        } else {
            // Text that is not numeric after comma removal fails here without being parsed, so
            // parseDouble cannot throw in this method.
            bVal = false;
        }
        return bVal;
    }

    private boolean check2DHotBreak(String strVal) {
        g.getUserD2AHotBreak();
        return true;
    }


    private boolean check2DBreak(String strVal) {
        return true;
    }

    private boolean checkD2HotPer(String strVal) {
        return true;
    }

}
