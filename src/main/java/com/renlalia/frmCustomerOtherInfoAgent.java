/*
 * Provides the last screen of a multi-step editor for one user record. onCreate copies dozens of
 * string extras into fields, shows seven of them in editable boxes and leaves the rest untouched.
 * Back rebuilds the same extras, with the seven boxes' current text, for the previous screen. Next
 * runs isValid and then Saveit, which posts every value as one flat JSON object and returns to the
 * list on "Success". The fields are shared state between onCreate, DoBack and Saveit, and FlagSave
 * stops a second POST while one is in flight.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class keeps the whole record as String fields. Nothing is parsed to numbers except Unkid and
 * the values checked in isValid, so every value reaches the server or the next screen in the text
 * form it arrived in.
 */
@SuppressWarnings("deprecation")
public class frmCustomerOtherInfoAgent extends AppCompatActivity {
    /**
     * These show the "Atai", "Apar" and "Atwal" extras. DoBack and Saveit read their current text
     * rather than the matching String fields, so edits made here are what travel onward.
     */
    EditText txtAtai,txtApar,txtAtwal;
    Button btnBack,btnNext;
    /**
     * Only the latest hint toast is kept here. Each first back press replaces it with a new one.
     */
    private Toast backToast;
    /**
     * Holds the time in milliseconds of the last back press that showed the hint. Starting at 0
     * guarantees the first press only shows the toast, because the current time minus 0 is far
     * above 2000.
     */
    private long backPressTime = 0;
    /**
     * Both indicator views start hidden and are shown only when the global new-3D-channel flag and
     * the user's access flag are both 1.
     */
    ProgressBar progressBar3;
    ImageView imgcheck4;

    /**
     * One builder is reused by every ShowMessage call. Title, message and button are set again on
     * each call, so no earlier dialog's settings leak into the next.
     */
    AlertDialog.Builder builder;
    /**
     * g is the shared Globals singleton. It supplies the logged-in user's id and type, the
     * language setting and the numeric limits used in validation.
     */
    Globals g = Globals.getInstance();

    /**
     * These four boxes are seeded from the D32Break, D32Commission, D32Factor and D33Commission
     * extras. Only the box contents are sent on save or back.
     */
    EditText txt3D2Commission,txt3D2Break, txt3D2Factor, txt3D3Commission;

    /**
     * Holds the record id as text. "0" means a new record: Saveit sends operation "Add" and
     * ShowCustomerList opens the list. onCreate parses it with Integer.valueOf, so it must be an
     * integer string.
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
    /**
     * Saveit forces this to "0" before posting whenever g.getSystemNalRUseStatus() is 0, whatever
     * value the extra carried.
     */
    String townshipunkid = "0";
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
    String D4Commission = "";
    String D4OnlineCommission = "";
    String D4Factor = "";
    String D4HotPer = "";
    String D4HotBreak = "";
    String Allow4D = "";
    /**
     * These two have no initializer and stay null until onCreate assigns them from the extras.
     */
    String D3NSarPer,D4SarPer;
    String D4RStatus = "0";
    String D4SStatus = "0";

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
    String D2Sarper="0";
    String D3Sarper="0";
    String D2HotCor="0";
    String D3HotCor="0";
    String D2VIP="0";
    String D3VIP="0";
    String TutNotPaid = "0";

    String D2ATimeStatus = "0";
    String D2ATime = "";
    String D2BTimeStatus = "0";
    String D2BTime = "";
    String D3TimeStatus = "0";
    String D3Time = "";
    String D2ARStatus = "0";
    String D2BRStatus = "0";
    String D3RStatus = "0";
    String D2SStatus = "0";
    String D3SStatus = "0";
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

    String D21Break = "";
    String D21Commission = "";
    String D21OnlineCommission = "";
    String D21Factor = "";
    String D21HotPer = "";
    String D21HotBreak = "";

    String Allow2D1 = "";

    /**
     * Set true at the start of Saveit and cleared by both network callbacks. While it is true,
     * Next does not start another save.
     */
    boolean FlagSave = false;

    /**
     * These eight values are only carried through to the previous screen by DoBack. Saveit does
     * not send them.
     */
    String AgentUsedD2HotBreak = "0";
    String AgentUsedD3HotBreak = "0";
    String AgentUsedD2Break = "0";
    String AgentUsedD3Break = "0";
    String UserD2HotBreak = "0";
    String UserD3HotBreak = "0";
    String UserD2Break = "0";
    String UserD3Break = "0";

    /**
     * Reads the extras first, then binds and seeds the views. The final step wires the two
     * buttons, whose handlers rely on both the fields and the views being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_other_info_agent);
        builder = new AlertDialog.Builder(this);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so each default in the field declarations
        // is replaced even when the extra is absent. The screens passing data here are expected to
        // supply every key.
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
        D2BOnlineCommission = intent.getStringExtra("D2BOnlineCommission");;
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
        TutNotPaid = intent.getStringExtra("TutNotPaid");

        D2ATimeStatus = intent.getStringExtra("D2ATimeStatus");
        D2ATime = intent.getStringExtra("D2ATime");
        D2BTimeStatus = intent.getStringExtra("D2BTimeStatus");
        D2BTime = intent.getStringExtra("D2BTime");

        D2ABTimeStatus = intent.getStringExtra("D2ABTimeStatus");
        D2ABTime = intent.getStringExtra("D2ABTime");
        D2BBTimeStatus = intent.getStringExtra("D2BBTimeStatus");
        D2BBTime = intent.getStringExtra("D2BBTime");

        D3TimeStatus =intent.getStringExtra("D3TimeStatus");
        D3Time =intent.getStringExtra("D3Time");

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
        townshipunkid = intent.getStringExtra("townshipunkid");


       // The views are looked up only after setContentView, because findViewById searches the
       // inflated layout.
       txt3D2Break = (EditText)findViewById(R.id.txt3D2Break);
        txt3D2Commission = (EditText)findViewById(R.id.txt3D2Commission);
        txt3D2Factor = (EditText)findViewById(R.id.txt3D2Factor);
        txt3D3Commission = (EditText)findViewById(R.id.txt3D3Commission);
        txtAtai =   (EditText)findViewById(R.id.txtAtai);
        txtApar = (EditText)findViewById(R.id.txtApar);
        txtAtwal = (EditText)findViewById(R.id.txtAtwal);

        btnBack = (Button)findViewById(R.id.btnBack);
        btnNext = (Button)findViewById(R.id.btnNext);

        progressBar3 = (ProgressBar)findViewById(R.id.progressBar3);
        imgcheck4 = (ImageView) findViewById(R.id.imgcheck4);
        progressBar3.setVisibility(View.GONE);
        imgcheck4.setVisibility(View.GONE);
        // Both global flags must equal 1 for the indicators to show. For example, a 1 and a 0
        // leave them hidden, as set just above.
        if(g.getUse3DNewChannel()==1 && g.getUserD3NAccess()==1) {
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }

        // The boxes are filled before any length filters are attached.
        txt3D2Break.setText(D32Break);
        txt3D2Commission.setText(D32Commission);
        txt3D2Factor.setText(D32Factor);
        txt3D3Commission.setText(D33Commission);
        txtAtai.setText(Atai);
        txtApar.setText(Apar);
        txtAtwal.setText(Atwal);

        // The filters limit later typing: the factor to 3 characters, and the two commissions and
        // the three A-fields to 2 characters. txt3D2Break gets no length limit.
        txt3D2Factor.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        txt3D2Commission.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
        txt3D3Commission.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
        txtAtai.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
        txtApar.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
        txtAtwal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });

        // The id is parsed once into a final local so the click listener can capture it. A
        // non-numeric Unkid throws NumberFormatException here, before any listener is set.
        final int uunkid = Integer.valueOf(Unkid);

        // When a type-2 user opens their own record, Next is relabelled "Close" and, in the
        // listener below, just finishes without validating or saving.
        if (g.getUserType() == 2) {
            if (g.getUserunkid() == uunkid) {
                btnNext.setText("Close");
            }
        }

        // Resetting here makes every new instance start able to save.
        FlagSave = false;

        // Back goes through DoBack, so the boxes' current text is forwarded rather than lost.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoBack();
            }
        });

        // For example, with g.getUserType() == 2 and g.getUserunkid() == 12 while Unkid is "12",
        // Next only closes. With Unkid "40", or any other user type, it validates and saves only
        // if no save is already running.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end in the same isValid-then-Saveit path. The self-record case is
                // the only one that skips saving.
                if (g.getUserType() == 2) {
                    if (g.getUserunkid() == uunkid) {
                        finish();
                    } else {
                        if (isValid()) {
                            if (!FlagSave) {
                                Saveit();
                            }
                        }
                    }
                } else {
                    if (isValid()) {
                        if (!FlagSave) {
                            Saveit();
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows a non-cancelable alert with a single OK button. Calls made back to back each create
     * and show their own dialog.
     */
    private void ShowMessage(String Message) {
        String checkMyanmarString=g.getUserLanguage();
        String Title = "";
        // Two different literal titles exist. The first is used only when the language setting
        // equals exactly "Unicode", and the second for every other value.
        if(checkMyanmarString.equals("Unicode")) {
             Title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }else{
             Title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }

        builder.setTitle(Title);
        // setCancelable(false) means back or an outside tap will not dismiss the dialog; only OK
        // closes it.
        builder.setMessage(Message).setCancelable(false).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.setTitle(Title);
        alert.show();
    }

    /**
     * Back must be pressed twice within 2000 ms to leave. For example, a press at t=10000 shows
     * the hint and stores 10000. A second press at 11500 is 1500 ms later, so DoBack runs. A
     * second press at 12500 would instead show the hint again and store 12500.
     */
    @Override
    public void onBackPressed() {
        long t = System.currentTimeMillis();
        // The comparison is >=, so a second press exactly 2000 ms after the first counts as a new
        // first press.
        if (t - backPressTime >= 2000) {
            backPressTime = t;
            backToast = null;
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
        } else {
            // DoBack starts the previous screen and finishes this one before the default back
            // handling runs. Any exception from either call is swallowed.
            try {
                DoBack();
                super.onBackPressed();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Called only after the server answers "Success". It always finishes this screen.
     */
    private void ShowCustomerList() {
        // This is a string comparison with "0". Only a new record opens the list screen; an update
        // just returns to whatever lies below in the back stack.
        if (Unkid.equals("0")) {
            Intent intent = new Intent(this, frmCustomerList.class);
            startActivity(intent);
        }
        this.finish();
    }

    /**
     * Checks values received from earlier screens, not the seven boxes on this screen. The six
     * commission checks stop at the first failure and show one message. The checks after them each
     * show their own dialog, so several can stack, and the method returns false if any failed.
     */
    private boolean isValid() {
        // The D2, D2B and D3 commissions, plain and online, must each be numeric and fall between
        // 0 and the global upper limit for their kind.
        if (!check2DCommissionLimit(D2Commission)) {
            ShowMessage("Invalid D2 "+ g.getPeriodType11Desc2()+" Commission!");
            return false;
        }

        if (!check2DCommissionLimit(D2OnlineCommission)) {
            ShowMessage("Invalid D2 "+ g.getPeriodType11Desc2()+" Online Commission!");
            return false;
        }

        if (!check2DCommissionLimit(D2BCommission)) {
            ShowMessage("Invalid D2 "+g.getPeriodType12Desc2()+" Commission!");
            return false;
        }

        if (!check2DCommissionLimit(D2BOnlineCommission)) {
            ShowMessage("Invalid D2 "+g.getPeriodType12Desc2()+" Online Commission!");
            return false;
        }

        if (!check3DCommissionLimit(D3Commission)) {
            ShowMessage("Invalid D3  Commission!");
            return false;
        }

        if (!check3DCommissionLimit(D3OnlineCommission)) {
            ShowMessage("Invalid D3 Online Commission!");
            return false;
        }

        // From here on a failure does not return early. Each one sets the result to false and adds
        // a dialog, so the user sees every remaining problem at once.
        boolean isValidated = true;
        if (!checkLoginID()) {
            isValidated = false;
            ShowMessage("Login ID \u1019\u1011\u100a\u1037\u103a\u101b\u101e\u1031\u1038\u1015\u102b\u104b");
        }
        // LoginID and UserName only need to be non-empty. A null value also fails, because the
        // NullPointerException is caught inside the check.
        if (!checkUserName()) {
            isValidated = false;
            ShowMessage("\u1021\u1019\u100a\u103a \u1019\u1011\u100a\u1037\u103a\u101b\u101e\u1031\u1038\u1015\u102b\u104b");
        }

            if (!check2DBreak(D2Break)) {
                isValidated = false;
                ShowMessage("2D \u101c\u101a\u103a\u1002\u103b\u102c \u1018\u101b\u102d\u1010\u103a \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
            }

            if (!check2DHotBreak(D2HotBreak)) {
                isValidated = false;
                ShowMessage("2D \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038 \u1018\u101b\u102d\u1010\u103a \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b");
            }

        if (!check3DBreak(D3Break)) {
            isValidated = false;
            ShowMessage("3D \u101c\u101a\u103a\u1002\u103b\u102c \u1018\u101b\u102d\u1010\u103a \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
        }

        if (!check3DHotBreak(D3HotBreak)) {
            isValidated = false;
            ShowMessage("3D \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038 \u1018\u101b\u102d\u1010\u103a \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b");
        }

                // D2HotPer must be numeric and at least g.getUserD2AHotPer(). The message embeds
                // that minimum followed by a percent sign.
                if (!checkD2HotPer(D2HotPer)) {
                    isValidated = false;
                    ShowMessage("2D \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1021\u1001\u103b\u102d\u102f\u1038 \u1014\u102d\u1019\u1037\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a \u104b \u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 ( " + g.getUserD2AHotPer() + "% ) \u1011\u102c\u1038\u101b\u1015\u102b\u1019\u100a\u103a\u104b");
                }

        // The 3D hot percentage uses the same rule against g.getUserD3HotPer().
        if (!checkD3HotPer(D3HotPer)) {
            isValidated = false;
            ShowMessage("3D \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1021\u1001\u103b\u102d\u102f\u1038 \u1014\u102d\u1019\u1037\u103a\u1014\u1031\u1015\u102b\u101e\u100a\u103a \u104b \u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 ( " + g.getUserD3HotPer() + "% ) \u1011\u102c\u1038\u101b\u1015\u102b\u1019\u100a\u103a\u104b");
        }

        // The value is true only if every check after the commission checks passed.
        return isValidated;
    }

    /**
     * Rebuilds every extra this screen received and starts the previous screen with them. That
     * screen therefore gets the full record back plus "PassData" set to "True".
     */
    private void DoBack() {
        Intent intent = new Intent();
        // The target screen depends on the global new-3D-channel flag: value 1 goes to the 3DN
        // screen, and any other value goes to the 3D screen.
        if (g.getUse3DNewChannel() == 1) {
            intent = new Intent(getApplicationContext(), frmCustomer3DNInfoAgent.class);
        } else {
            intent = new Intent(getApplicationContext(), frmCustomer3DInfoAgent.class);
        }
        // Every key mirrors one read in onCreate, so adding a value to the flow means adding it in
        // both places, and in Saveit if the server needs it.
        intent.putExtra("PassData", "True");
        intent.putExtra("UserType", UserType);
        intent.putExtra("Unkid", Unkid);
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

        intent.putExtra("D2BBreak", D2BBreak);
        intent.putExtra("D2BCommission", D2BCommission);
        intent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        intent.putExtra("D2BFactor", D2BFactor);
        intent.putExtra("D2BHotPer", D2BHotPer);
        intent.putExtra("D2BHotBreak", D2BHotBreak);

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
        // These seven keys take the boxes' live text instead of the original fields, so unsaved
        // edits on this screen survive a trip back and forward.
        intent.putExtra("D32Break", txt3D2Break.getText().toString());
        intent.putExtra("D32Commission", txt3D2Commission.getText().toString());
        intent.putExtra("D32Factor", txt3D2Factor.getText().toString());
        intent.putExtra("D33Commission", txt3D3Commission.getText().toString());
        intent.putExtra("Atai", txtAtai.getText().toString());
        intent.putExtra("Apar", txtApar.getText().toString());
        intent.putExtra("Atwal", txtAtwal.getText().toString());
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
        intent.putExtra("D3RStatus",D3RStatus);
        intent.putExtra("D2SStatus",D2SStatus);
        intent.putExtra("D3SStatus",D3SStatus);
        intent.putExtra("TutNotPaid",TutNotPaid);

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
        // The new screen is started before this one finishes, so the user moves back one step
        // without this screen staying in the back stack.
        startActivity(intent);

        this.finish();
    }

    /**
     * Returns false for an empty LoginID. For a null LoginID, equals throws NullPointerException,
     * which the catch turns into false.
     */
    private boolean checkLoginID() {
        try {
            if (LoginID.equals("")) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Same rule for UserName: empty or null gives false.
     */
    private boolean checkUserName() {
        try {
            if (UserName.equals("")) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    private boolean check2DBreak(String Break) {
        return true;
    }

    private boolean check2DHotBreak(String HotBreak) {
        return true;
    }

    /**
     * Commas are stripped before the number test and the parse. For example, "12" against a
     * minimum of 10 passes, while "8" fails. A null value throws inside the try and yields false.
     */
    private boolean checkD2HotPer(String HotPer) {
        try {
            // Globals.isNumeric gates the parse. If the parse still throws, the catch returns
            // false.
            if ((Globals.isNumeric(HotPer.replace(",", "")) && (g.getUserD2AHotPer() <= Double.parseDouble(HotPer.replace(",", ""))))) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    private boolean check3DBreak(String Break) {
        return true;
    }

    private boolean check3DHotBreak(String HotBreak) {
        g.getUserD3HotBreak();
        return true;
    }

    /**
     * Accepts a comma-free number from 0 up to and including g.getD2CommissionUpperLimit(). For
     * example, with a limit of 15, "12" passes, "-1" fails and "1,000" becomes 1000 and fails.
     * There is no try block here, so Commission must not be null.
     */
    private boolean check2DCommissionLimit(String Commission) {
        if (Globals.isNumeric(Commission.replace(",","")))
        {
            double CommissionLimit = Double.parseDouble(Commission.replace(",",""));
            // Negative values are rejected before the upper limit is checked.
            if (CommissionLimit>=0) {
                if (CommissionLimit<=g.getD2CommissionUpperLimit()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule as check2DCommissionLimit, but against g.getD3CommissionUpperLimit().
     */
    private boolean check3DCommissionLimit(String Commission) {
        if (Globals.isNumeric(Commission.replace(",","")))
        {
            double CommissionLimit = Double.parseDouble(Commission.replace(",",""));
            if (CommissionLimit>=0) {
                if (CommissionLimit<=g.getD3CommissionUpperLimit()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean check3DFactorLimit(String Factor) {
        if (Globals.isNumeric(Factor.replace(",","")))
        {
            double FactorLimit = Double.parseDouble(Factor.replace(",",""));
            if (FactorLimit>=0) {
                if (FactorLimit<=g.getD3FactorUpperLimit()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * D3HotPer must be numeric without commas and at least g.getUserD3HotPer(). A null value or
     * any parse failure gives false.
     */
    private boolean checkD3HotPer(String HotPer) {
        try {
            if ((Globals.isNumeric(HotPer.replace(",", "")) && (g.getUserD3HotPer() <= Double.parseDouble(HotPer.replace(",", ""))))) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Posts the whole record to base_url plus "/user/SaveForAn" as a single JSON object whose
     * values are all strings. The screen changes only when the response's "Result" is "Success".
     */
    private void Saveit() {
        try {
            String URL_ADDUSER = getString(R.string.base_url) + "/user/SaveForAn";
            // The flag is raised before any work so a fast second tap on Next cannot queue a
            // second request.
            FlagSave = true;

            // Township is sent as "0" when the global setting is 0. For example, a stored "14" is
            // still sent as "0" in that case.
            if (g.getSystemNalRUseStatus()==0) {
                townshipunkid = "0";
            }

            // The request goes through the app-wide queue from SingletonRequestQueue, tied to the
            // application context rather than this activity.
            RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
            Map<String, String> hashtable = new HashMap<String, String>();
            hashtable.put("unkid", Unkid);
            hashtable.put("txtUserName", UserName);
            // Several form values are fixed here rather than taken from the record: the user type
            // is "1", and email, address and remark are empty.
            hashtable.put("cboUserType", "1");
            hashtable.put("txtPhoneNo", Phone);
            hashtable.put("txtEmail", "");
            hashtable.put("txtAddress", "");
            hashtable.put("txtRemark", "");
            hashtable.put("txtLoginID", LoginID);
            hashtable.put("txtPassword", Password);
            hashtable.put("TutNotPaid",TutNotPaid);
            hashtable.put("stateunkid", Allow3D2);
            hashtable.put("countryunkid", Allow3D3);
            hashtable.put("townshipunkid", townshipunkid);

            // Commas are removed from these numeric strings, so "1,500" is sent as "1500". Each of
            // these fields must be non-null, or the catch at the end reports the exception.
            hashtable.put("D21OnlineCommission", D21OnlineCommission.replace(",",""));
            hashtable.put("D21Commission", D21Commission.replace(",",""));
            hashtable.put("D21Factor", D21Factor.replace(",",""));
            hashtable.put("D21Break", D21Break.replace(",",""));
            hashtable.put("D21HotBreak", D21HotBreak.replace(",",""));
            hashtable.put("D21Per", D21HotPer.replace(",",""));
            hashtable.put("D21", Allow2D1);

            hashtable.put("txtD2ACommission", D2Commission.replace(",", ""));
            hashtable.put("txtD2AFactor", D2Factor.replace(",", ""));
            hashtable.put("txtD2ABreak", D2Break.replace(",", ""));

            hashtable.put("txtD2BCommission", D2BCommission.replace(",",""));
            hashtable.put("txtD2BFactor", D2BFactor.replace(",",""));
            hashtable.put("txtD2BBreak", D2BBreak.replace(",",""));

            hashtable.put("txtD3Commission", D3Commission.replace(",", ""));
            hashtable.put("txtD3Factor", D3Factor.replace(",", ""));
            hashtable.put("txtD3Break", D3Break.replace(",", ""));

            hashtable.put("D2SalesLimit", D2SalesLimit.replace(",","")); //2D A Sales Limit
            hashtable.put("D3SalesLimit", D3SalesLimit.replace(",","")); //3D Sales Limit

            hashtable.put("txtD2APer",D2HotPer.replace(",",""));
            hashtable.put("txtD2BPer", D2BHotPer.replace(",",""));
            hashtable.put("txtD3Per", D3HotPer.replace(",", ""));

            hashtable.put("txtD2AHotBreak",D2HotBreak.replace(",",""));
            hashtable.put("txtD2BHotBreak", D2BHotBreak.replace(",",""));
            hashtable.put("txtD3HotBreak", D3HotBreak.replace(",", ""));

            // The three 3D2 boxes are read at save time, so the server gets what is on screen, not
            // the values passed in.
            hashtable.put("txtD32Break", txt3D2Break.getText().toString().replace(",",""));
            hashtable.put("txtD32Commission", txt3D2Commission.getText().toString().replace(",",""));
            hashtable.put("txtD32Factor", txt3D2Factor.getText().toString().replace(",", ""));


            hashtable.put("chkD2AHC", D2HotCor.replace(",",""));
            hashtable.put("chkD2BHC", D3VIP);
            hashtable.put("chkD3HC", D3HotCor.replace(",", ""));
            hashtable.put("chkD2A", Allow2D);
            hashtable.put("chkD2B", Allow2DB);
            hashtable.put("chkD2VIP", D2VIP);
            hashtable.put("chkD3", Allow3D);
            // Tuserunkid is the logged-in user's id from Globals, not the id of the record being
            // saved.
            hashtable.put("Tuserunkid", String.valueOf(g.getUserunkid()));
            // TD2 and TD3 are always sent as "0".
            hashtable.put("TD2", "0");
            hashtable.put("TD3", "0");
            hashtable.put("txtcrlimit", CreditLimit.replace(",", ""));
            hashtable.put("txtsarper", D3Sarper.replace(",", ""));
            hashtable.put("txtd2sarper", D2Sarper.replace(",",""));

            hashtable.put("D2OnlineCommission", D2OnlineCommission.replace(",", ""));
            hashtable.put("D2BOnlineCommission", D2BOnlineCommission.replace(",", ""));
            hashtable.put("D3OnlineCommission", D3OnlineCommission.replace(",", ""));

            hashtable.put("cbosaruser","0");
            hashtable.put("txtD3NewCommission", txt3D3Commission.getText().toString().replace(",", ""));
            hashtable.put("txtAtai", txtAtai.getText().toString().replace(",",""));
            hashtable.put("txtApar", txtApar.getText().toString().replace(",", ""));
            hashtable.put("txtAtwal", txtAtwal.getText().toString().replace(",",""));

            // Unit, minimum unit, SMS, voucher and debit flags are passed through exactly as
            // received, with no comma stripping.
            hashtable.put("txtUnit", Unit);
            hashtable.put("txtB2DBreak", "0");
            hashtable.put("txtB3DBreak", "0");
            hashtable.put("minunit", MinUnit);
            hashtable.put("sendsms", SMS);
            hashtable.put("printvoucher", PrintVoucher);

            hashtable.put("debituser", DebitUser);
            // agentrate is always "1" and mainrate "0" from this screen.
            hashtable.put("agentrate", "1");
            hashtable.put("mainrate", "0");

            // These stay empty strings unless their conversion below succeeds. The empty values
            // are still sent.
            String D2ATimes ="";
            String D2BTimes="";
            String D3Times="";
            String D2ABTimes = "";
            String D2BBTimes = "";

            // Times are converted from 12-hour to 24-hour format; each one that fails stays empty
            String pattern = "HH:mm:ss";
            // The AM/PM marker is parsed in English, as frmTimePicker writes it. For example,
            // "02:30:00 PM" becomes "14:30:00".
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            D2ATimes = to24Hour(sdf, D2ATime);
            D2BTimes = to24Hour(sdf, D2BTime);
            D3Times = to24Hour(sdf, D3Time);

            D2ABTimes = to24Hour(sdf, D2ABTime);
            D2BBTimes = to24Hour(sdf, D2BBTime);

            // The status flags go out as received. Only the times are replaced by their converted
            // forms.
            hashtable.put("D2ATimeStatus", D2ATimeStatus);
            hashtable.put("D2ATime", D2ATimes);
            hashtable.put("D2BTimeStatus", D2BTimeStatus);
            hashtable.put("D2BTime", D2BTimes);

            hashtable.put("D3TimeStatus", D3TimeStatus);
            hashtable.put("D3Time", D3Times);

            hashtable.put("D2ABTimeStatus", D2ABTimeStatus);
            hashtable.put("D2ABTime", D2ABTimes);
            hashtable.put("D2BBTimeStatus", D2BBTimeStatus);
            hashtable.put("D2BBTime", D2BBTimes);

            hashtable.put("D2ARStatus", D2ARStatus);
            hashtable.put("D2BRStatus", D2BRStatus);
            hashtable.put("D3RStatus",D3RStatus);
            hashtable.put("D2SStatus",D2SStatus);
            hashtable.put("D3SStatus",D3SStatus);

            // The D3N and D4 values are sent as received, without comma stripping.
            hashtable.put("D3NSalesLimit", D3NSalesLimit);
            hashtable.put("D3NOnlineCommission", D3NOnlineCommission);
            hashtable.put("D3NCommission", D3NCommission);
            hashtable.put("D3NFactor", D3NFactor);
            hashtable.put("D3NBreak", D3NBreak);
            hashtable.put("D3NHotBreak", D3NHotBreak);
            hashtable.put("D3NPer", D3NHotPer);
            hashtable.put("D3NSarPer", D3NSarPer);
            hashtable.put("D3N", Allow3DN);
            hashtable.put("D3NTutStatus", D3NTutStatus);
            hashtable.put("D3NRStatus", D3NRStatus);
            hashtable.put("D3NSStatus", D3NSStatus);

            hashtable.put("D4SalesLimit", D4SalesLimit);
            hashtable.put("D4OnlineCommission", D4OnlineCommission);
            hashtable.put("D4Commission", D4Commission);
            hashtable.put("D4Factor", D4Factor);
            hashtable.put("D4Break", D4Break);
            hashtable.put("D4HotBreak", D4HotBreak);

            hashtable.put("D4Per", D4HotPer);
            hashtable.put("D4SarPer", D4SarPer);
            hashtable.put("D4", Allow4D);
            hashtable.put("D4RStatus", D4RStatus);
            hashtable.put("D4SStatus", D4SStatus);

            // username is the logged-in user's name from Globals, separate from txtUserName, which
            // is the record's own name.
            hashtable.put("username", g.getUserName());

            // A positive id means "Update" and anything else "Add". For example, "57" updates and
            // "0" adds. A non-integer Unkid throws here and is reported by the catch below.
            if (Integer.parseInt(Unkid) > 0) {
                hashtable.put("operation", "Update");
            } else {
                hashtable.put("operation", "Add");
            }

            // The JSONObject is built from the map, so every value in the body is a JSON string.
            JSONObject jsonObject = new JSONObject(hashtable);

            // The listener runs on the main thread after Volley gets a JSON reply. It is the only
            // place that leaves the screen after a save.
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, URL_ADDUSER, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A reply without "Result" throws JSONException and shows the
                                // toast below.
                                String result = response.getString("Result");
                                if (result.equals("Success")) {
                                    ShowCustomerList();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Save failed : " + result, Toast.LENGTH_LONG).show();
                                }
                                // The flag is cleared whatever the result, so the user can press
                                // Next again after a non-success reply.
                                FlagSave= false;
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                FlagSave= false;
                            }

                        }
                    }, new Response.ErrorListener() {
                // Network or HTTP failures show Volley's message in a short toast and clear the
                // flag so another save can be tried.
                @Override
                public void onErrorResponse(VolleyError error) {
                    //displaying the error in toast if it occurs
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    FlagSave= false;
                }
            });
            // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum
            // number of retries and the backoff multiplier; here they are 0, 1 and 1.0.
            req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            queue.add(req);
        } catch (Exception Ex) {
            Toast.makeText(this.getApplicationContext(), Ex.getMessage(), Toast.LENGTH_LONG).show();
            FlagSave = false;
        }
    }

    private String to24Hour(SimpleDateFormat sdf, String time) {
        try {
            return sdf.format(new SimpleDateFormat("hh:mm:ss a", Locale.US).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
