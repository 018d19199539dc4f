/*
 * Edits six D21-prefixed settings on one step of a multi-screen customer form, showing a "2D (...)
 * Information" title. onCreate copies many string extras from the incoming Intent into fields and
 * pre-fills six edit boxes from the D21 values. Next runs IsValid, then DoNext, which forwards
 * every field unchanged to frmCustomer3DInfo, except that the six D21 values are taken from the
 * edit boxes. Back, whether the button or a double press of the system key, runs DoBack, which
 * sends the same payload to frmCustomer2DbInfo without validating. The shared Globals singleton
 * supplies the numeric limits, the period description, the language and the channel flag.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Each screen hands all of its state to the next through Intent extras and then finishes itself,
 * so a field left out of DoNext or DoBack never reaches later screens.
 */
public class frmCustomer2D1Info extends AppCompatActivity {

    /**
     * Time in milliseconds of the last back press that did not navigate. The value 0 means no
     * press yet, so the first press always falls outside the 2000 ms window.
     */
    private long backPressTime = 0;
    /**
     * Holds the most recent "Press back again" toast. It is reassigned on every first press.
     */
    private Toast backToast;

    /**
     * Created once in onCreate and reused by every ShowMessage call, so the title, message and
     * button are set again on each call.
     */
    AlertDialog.Builder builder;

    /**
     * Process-wide singleton read for limits, labels, the user language and the 3D new-channel
     * flag. Its values are read when needed, not cached here.
     */
    Globals g = Globals.getInstance();

    Button btnBack, btnNext;
    EditText txt2DBreak, txt2DCommission, txt2DOnlineCommission,
            txt2DFactor, txt2DHotBreak, txt2DHotPer;
    LinearLayout layoutTitle;
    TextView txtTitle;
    ProgressBar progressBar3;
    ImageView imgcheck4;

    /**
     * Pass-through state for the form. onCreate overwrites nearly all of these with
     * getStringExtra, which returns null for an absent key. Defaults such as "0" therefore survive
     * only for the fields onCreate does not read.
     */
    String Unkid = "0", UserType = "", LoginID = "", Password = "",
            UserName = "", Phone = "", Unit = "", MinUnit = "",
            SMS = "", PrintVoucher = "", DebitUser = "", CreditLimit = "",
            Allow2D = "", Allow3D = "", Allow3D2 = "", Allow3D3 = "",
            CanEditTrans = "0", townshipunkid = "0",D3NSarPer, D4SarPer,
            D2SalesLimit = "", D2Break = "", D2Commission = "", D2OnlineCommission = "",
            D2Factor = "", D2HotPer = "", D2HotBreak = "", D3SalesLimit = "", D3Break = "", D3Commission = "",
            D3OnlineCommission = "", D3Factor = "", D3HotPer = "", D3HotBreak = "", D32Commission = "",
            D32Break = "", D32Factor = "", D33Commission = "", Atai = "", Apar = "", Atwal = "", TutNotPaid="0",
            D2Sarper = "0", D3Sarper = "0", D2HotCor = "0", D3HotCor = "0", D2VIP = "0", D3VIP = "0",
            D2ATimeStatus = "0", D2ATime = "", D2BTimeStatus = "0", D2BTime = "",
            D3TimeStatus = "0", D3Time = "", D2AgentOverAll = "0", D3AgentOverAll = "0",
            D2ARStatus = "0", D2BRStatus = "0", D3RStatus = "0",
            D2SStatus = "0", D3SStatus = "0", D2ABTimeStatus = "0", D2ABTime = "",
            D2BBTimeStatus = "0", D2BBTime = "",
            D2BBreak = "", D2BCommission = "", D2BOnlineCommission = "", D2BFactor = "",
            D2BHotPer = "",
            D2BHotBreak = "", Allow2DB = "", D21Break = "", D21Commission = "",
            D21OnlineCommission = "", D21Factor = "", D21HotPer = "", D21HotBreak = "",
            Allow2D1 = "", D3NSalesLimit = "", D3NBreak = "", D3NCommission = "",
            D3NOnlineCommission = "", D3NFactor = "", D3NHotPer = "", D3NHotBreak = "",
            Allow3DN = "",D3NTutStatus = "0",D3NRStatus = "0",D3NSStatus = "0",
            D4SalesLimit = "", D4Break = "", D4Commission = "",
            D4OnlineCommission = "", D4Factor = "", D4HotPer = "", D4HotBreak = "",
            Allow4D = "", D4RStatus = "0", D4SStatus = "0";

    int SelectedTime = 0;
    Switch swD2ATimeStatus, swD2BTimeStatus;
    EditText txtD2ATime, txtD2BTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_2d1_info);
        // Every setup step is inside one try block. An exception shows its message in a long
        // toast, and any views or listeners bound before the failure stay in place.
        try {
            builder = new AlertDialog.Builder(this);

            Intent intent = getIntent();
            // Unkid and the other identity fields are not used on this screen. They are only
            // carried forward by DoNext and DoBack.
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
            Allow3D = intent.getStringExtra("Allow3D");
            Allow3D2 = intent.getStringExtra("Allow3D2");
            Allow3D3 = intent.getStringExtra("Allow3D3");
            CanEditTrans = intent.getStringExtra("CanEditTrans");

            D2SalesLimit = intent.getStringExtra("D2SalesLimit");
            D2Break = intent.getStringExtra("D2Break");
            D2Commission = intent.getStringExtra("D2Commission");
            D2OnlineCommission = intent.getStringExtra("D2OnlineCommission");
            D2Factor = intent.getStringExtra("D2Factor");
            D2HotPer = intent.getStringExtra("D2HotPer");
            D2HotBreak = intent.getStringExtra("D2HotBreak");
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
            TutNotPaid = intent.getStringExtra("TutNotPaid");
            D2AgentOverAll = intent.getStringExtra("D2AgentOverAll");
            D3AgentOverAll = intent.getStringExtra("D3AgentOverAll");
            D2ARStatus = intent.getStringExtra("D2ARStatus");
            D2BRStatus = intent.getStringExtra("D2BRStatus");
            D3RStatus = intent.getStringExtra("D3RStatus");
            D2SStatus = intent.getStringExtra("D2SStatus");
            D3SStatus = intent.getStringExtra("D3SStatus");
            D2ATimeStatus = intent.getStringExtra("D2ATimeStatus");
            D2ATime = intent.getStringExtra("D2ATime");
            D2BTimeStatus = intent.getStringExtra("D2BTimeStatus");
            D2BTime = intent.getStringExtra("D2BTime");
            D3TimeStatus = intent.getStringExtra("D3TimeStatus");
            D3Time = intent.getStringExtra("D3Time");

            Allow2DB = intent.getStringExtra("Allow2DB");
            D2BBreak = intent.getStringExtra("D2BBreak");
            D2BCommission = intent.getStringExtra("D2BCommission");
            D2BOnlineCommission = intent.getStringExtra("D2BOnlineCommission");
            D2BFactor = intent.getStringExtra("D2BFactor");
            D2BHotPer = intent.getStringExtra("D2BHotPer");
            D2BHotBreak = intent.getStringExtra("D2BHotBreak");
            D2ABTimeStatus = intent.getStringExtra("D2ABTimeStatus");
            D2ABTime = intent.getStringExtra("D2ABTime");
            D2BBTimeStatus = intent.getStringExtra("D2BBTimeStatus");
            D2BBTime = intent.getStringExtra("D2BBTime");
            // Allow2D1 is read and forwarded, but no control on this screen changes it. Only the
            // six D21 numeric values are editable here.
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

            // The layout must be set first, because findViewById searches the view set by
            // setContentView. A missing id yields null, and the later setText would throw into the
            // catch block.
            txt2DBreak = (EditText) findViewById(R.id.txt2DBreak);
            txt2DCommission = (EditText) findViewById(R.id.txt2DCommission);
            txt2DOnlineCommission = (EditText) findViewById(R.id.txt2DOnlineCommission);
            txt2DFactor = (EditText) findViewById(R.id.txt2DFactor);
            txt2DHotBreak = (EditText) findViewById(R.id.txt2DHotBreak);
            txt2DHotPer = (EditText) findViewById(R.id.txt2DHotPer);

            btnBack = (Button) findViewById(R.id.btnBack);
            btnNext = (Button) findViewById(R.id.btnNext);

            txtTitle = (TextView) findViewById(R.id.txtTitle);
            layoutTitle = (LinearLayout) findViewById(R.id.layoutTitle);

            progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
            imgcheck4 = (ImageView) findViewById(R.id.imgcheck4);

            // A flag value of 0 hides the progress bar and the check image. Any other value,
            // including negatives, shows both.
            if (g.getUse3DNewChannel() == 0) {
                progressBar3.setVisibility(View.GONE);
                imgcheck4.setVisibility(View.GONE);
            } else {
                progressBar3.setVisibility(View.VISIBLE);
                imgcheck4.setVisibility(View.VISIBLE);
            }

            // The header colour is fixed. The period description from Globals is placed inside the
            // title, for example "2D (X) Information" when it returns "X".
            layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
            txtTitle.setText("2D (" + g.getPeriodType13Desc2()  + ") Information");

            // The boxes are pre-filled from the extras, so values typed earlier in the flow
            // reappear when the user moves back and forth between screens.
            txt2DBreak.setText(D21Break);
            txt2DCommission.setText(D21Commission);
            txt2DOnlineCommission.setText(D21OnlineCommission);
            txt2DFactor.setText(D21Factor);
            txt2DHotBreak.setText(D21HotBreak);
            txt2DHotPer.setText(D21HotPer);

            // Back skips validation, so invalid entries can still be carried to the previous
            // screen.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoBack();
                }
            });

            // DoNext runs only when IsValid returns true. On failure IsValid has already shown a
            // dialog or toast, and the user stays on this screen.
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsValid()) {
                        DoNext();
                    }
                }
            });


        } catch (Exception ex) {
            // getApplicationContext is used for the toast because the activity may not be fully
            // initialised when the exception is thrown.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires two presses within 2000 ms. For example, a first press at t=10000 stores 10000. A
     * second press at 11500 passes because 12000 > 11500 and navigates back. A second press at
     * 12500 fails, shows the toast again and restarts the window from 12500.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                // DoBack starts frmCustomer2DbInfo and finishes this activity, and then the
                // default back handling runs. Any exception from either call is ignored, and
                // nothing is shown.
                DoBack();
                super.onBackPressed();
            } catch (Exception ev) {
            }
        } else {
            // The base context is used for the toast. The message text is fixed English, whatever
            // the user language setting.
            backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Shows msg in a modal dialog with a single OK button. The title is one of two fixed escaped
     * strings, chosen by whether Globals reports the user language as "Unicode".
     */
    private void ShowMessage(String msg){
        String Title;
        if (g.getUserLanguage().equals("Unicode")) {
            Title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            Title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }

        builder.setTitle(Title);

        // With setCancelable(false), the back key and outside taps do not dismiss the dialog, so
        // only OK closes it.
        builder.setMessage(msg).setCancelable(false).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // The title is set on both the builder and the created dialog. Each call builds a new
        // dialog from the shared builder.
        final AlertDialog alert = builder.create();
        alert.setTitle(Title);
        alert.show();
    }

    /**
     * Checks commission, then online commission, then factor, and returns at the first failure, so
     * only one message shows at a time. Break, hot break and hot percentage are not checked and
     * are forwarded as typed.
     */
    private boolean IsValid() {
        boolean valid = true;
        try {
            if (!check2DCommissionLimit(txt2DCommission.getText().toString())) {
                // The message includes the same period description as the title, so the user can
                // tell which 2D group failed.
                ShowMessage("Invalid D2 " + g.getPeriodType13Desc2()  + " Commission!");
                return false;
            }

            if (!check2DCommissionLimit(txt2DOnlineCommission.getText().toString())) {
                ShowMessage("Invalid D2 " + g.getPeriodType13Desc2()  + " Online Commission!");
                return false;
            }

            if (!check2DFactorLimit(txt2DFactor.getText().toString())) {
                ShowMessage("Invalid D2 " + g.getPeriodType13Desc2()  + " Factor!");
                return false;
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            valid = false;
        }
        return valid;
    }

    /**
     * Removes every comma, requires Globals.isNumeric to accept the result, parses it as a double
     * and accepts it only when it lies in the inclusive range from 0 to the 2D commission upper
     * limit. For example, with a limit of 15, "12.5" passes, "15" passes and "-1" fails. Because
     * commas are dropped rather than read as separators, "1,2" is checked as 12.
     */
    private boolean check2DCommissionLimit(String val) {
        boolean valid = true;

        if (!Globals.isNumeric(val.replace(",", ""))) {
            valid = false;
        } else {
            // The same comma-free string is parsed, so the range test matches what isNumeric
            // accepted.
            double n = Double.parseDouble(val.replace(",", ""));
            if (!(n >= 0 && n <= g.getD2CommissionUpperLimit())) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Follows the same steps as check2DCommissionLimit but compares against the 2D factor upper
     * limit. For example, with a limit of 90, "85" passes and "90.5" fails. This limit applies
     * only to the factor box.
     */
    private boolean check2DFactorLimit(String val) {
        boolean valid = true;

        if (!Globals.isNumeric(val.replace(",", ""))) {
            valid = false;
        } else {
            double n = Double.parseDouble(val.replace(",", ""));
            if (!(n >= 0 && n <= g.getD2FactorUpperLimit())) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Builds the payload for frmCustomer3DInfo, starts it and finishes this activity, so this
     * screen is not left on the back stack. Every extra read in onCreate is written again under
     * the same key.
     */
    private void DoNext() {
        Intent intent = new Intent(frmCustomer2D1Info.this, frmCustomer3DInfo.class);
        // The receiving screen gets the "PassData" flag as the string "True" and, judging by
        // DoBack, is expected to fill its fields from these extras.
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
        intent.putExtra("Allow3D", Allow3D);

        // Values from earlier screens are forwarded exactly as received. A key that arrived as
        // null is sent on as null.
        intent.putExtra("D2SalesLimit", D2SalesLimit);
        intent.putExtra("D2Break", D2Break);
        intent.putExtra("D2Commission", D2Commission);
        intent.putExtra("D2OnlineCommission", D2OnlineCommission);
        intent.putExtra("D2Factor", D2Factor);
        intent.putExtra("D2HotPer", D2HotPer);
        intent.putExtra("D2HotBreak", D2HotBreak);
        intent.putExtra("townshipunkid", townshipunkid);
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
        intent.putExtra("TutNotPaid", TutNotPaid);
        intent.putExtra("Allow3D2", Allow3D2);
        intent.putExtra("Allow3D3", Allow3D3);
        intent.putExtra("CanEditTrans", CanEditTrans);

        intent.putExtra("Allow2DB", Allow2DB);
        intent.putExtra("D2BBreak", D2BBreak);
        intent.putExtra("D2BCommission", D2BCommission);
        intent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        intent.putExtra("D2BFactor", D2BFactor);
        intent.putExtra("D2BHotPer", D2BHotPer);
        intent.putExtra("D2BHotBreak", D2BHotBreak);
        intent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        intent.putExtra("D2ABTime", D2ABTime);
        intent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        intent.putExtra("D2BBTime", D2BBTime);
        intent.putExtra("Allow2D1", Allow2D1);
        // The D21 values come from the edit boxes, not the fields, and are sent as raw text.
        // Commas are stripped only for validation, so "1,2" is forwarded with its comma.
        intent.putExtra("D21Break", txt2DBreak.getText().toString());
        intent.putExtra("D21Commission", txt2DCommission.getText().toString());
        intent.putExtra("D21OnlineCommission", txt2DOnlineCommission.getText().toString());
        intent.putExtra("D21Factor", txt2DFactor.getText().toString());
        intent.putExtra("D21HotPer", txt2DHotPer.getText().toString());
        intent.putExtra("D21HotBreak", txt2DHotBreak.getText().toString());

        intent.putExtra("D2VIP", D2VIP);
        intent.putExtra("D3VIP", D3VIP);
        intent.putExtra("D2HotCor", D2HotCor);
        intent.putExtra("D3HotCor", D3HotCor);
        intent.putExtra("D2ATimeStatus", D2ATimeStatus);
        intent.putExtra("D2ATime", D2ATime);
        intent.putExtra("D2BTimeStatus", D2BTimeStatus);
        intent.putExtra("D2BTime", D2BTime);
        intent.putExtra("D3TimeStatus", D3TimeStatus);
        intent.putExtra("D3Time", D3Time);
        intent.putExtra("D2AgentOverAll", D2AgentOverAll);
        intent.putExtra("D3AgentOverAll", D3AgentOverAll);
        intent.putExtra("D2ARStatus", D2ARStatus);
        intent.putExtra("D2BRStatus", D2BRStatus);
        intent.putExtra("D3RStatus", D3RStatus);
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

        // finish follows startActivity, so pressing back on the next screen does not return here
        // unless that screen sends the user back with its own Intent.
        startActivity(intent);
        finish();
    }

    /**
     * Builds the same key set as DoNext, in the same order, but targets frmCustomer2DbInfo. The
     * D21 edits are taken from the boxes without validation, so partial or invalid input returns
     * to the previous step intact.
     */
    private void DoBack() {
        Intent intent = new Intent(frmCustomer2D1Info.this, frmCustomer2DbInfo.class);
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
        intent.putExtra("Allow3D", Allow3D);

        intent.putExtra("D2SalesLimit", D2SalesLimit);
        intent.putExtra("D2Break", D2Break);
        intent.putExtra("D2Commission", D2Commission);
        intent.putExtra("D2OnlineCommission", D2OnlineCommission);
        intent.putExtra("D2Factor", D2Factor);
        intent.putExtra("D2HotPer", D2HotPer);
        intent.putExtra("D2HotBreak", D2HotBreak);
        intent.putExtra("townshipunkid", townshipunkid);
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
        intent.putExtra("TutNotPaid", TutNotPaid);
        intent.putExtra("Allow3D2", Allow3D2);
        intent.putExtra("Allow3D3", Allow3D3);
        intent.putExtra("CanEditTrans", CanEditTrans);
        intent.putExtra("Allow2DB", Allow2DB);
        intent.putExtra("D2BBreak", D2BBreak);
        intent.putExtra("D2BCommission", D2BCommission);
        intent.putExtra("D2BOnlineCommission", D2BOnlineCommission);
        intent.putExtra("D2BFactor", D2BFactor);
        intent.putExtra("D2BHotPer", D2BHotPer);
        intent.putExtra("D2BHotBreak", D2BHotBreak);
        intent.putExtra("D2ABTimeStatus", D2ABTimeStatus);
        intent.putExtra("D2ABTime", D2ABTime);
        intent.putExtra("D2BBTimeStatus", D2BBTimeStatus);
        intent.putExtra("D2BBTime", D2BBTime);
        intent.putExtra("Allow2D1", Allow2D1);
        // The current box contents are sent, so the edits are not lost if the user comes forward
        // to this screen again.
        intent.putExtra("D21Break", txt2DBreak.getText().toString());
        intent.putExtra("D21Commission", txt2DCommission.getText().toString());
        intent.putExtra("D21OnlineCommission", txt2DOnlineCommission.getText().toString());
        intent.putExtra("D21Factor", txt2DFactor.getText().toString());
        intent.putExtra("D21HotPer", txt2DHotPer.getText().toString());
        intent.putExtra("D21HotBreak", txt2DHotBreak.getText().toString());
        intent.putExtra("D2VIP", D2VIP);
        intent.putExtra("D3VIP", D3VIP);
        intent.putExtra("D2HotCor", D2HotCor);
        intent.putExtra("D3HotCor", D3HotCor);
        intent.putExtra("D2ATimeStatus", D2ATimeStatus);
        intent.putExtra("D2ATime", D2ATime);
        intent.putExtra("D2BTimeStatus", D2BTimeStatus);
        intent.putExtra("D2BTime", D2BTime);
        intent.putExtra("D3TimeStatus", D3TimeStatus);
        intent.putExtra("D3Time", D3Time);
        intent.putExtra("D2AgentOverAll", D2AgentOverAll);
        intent.putExtra("D3AgentOverAll", D3AgentOverAll);
        intent.putExtra("D2ARStatus", D2ARStatus);
        intent.putExtra("D2BRStatus", D2BRStatus);
        intent.putExtra("D3RStatus", D3RStatus);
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

        // This activity is finished after the previous screen is started. When reached through
        // onBackPressed, the default back handling then runs on an activity that is already
        // finishing.
        startActivity(intent);
        finish();
    }

}
