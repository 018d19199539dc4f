/*
 * Shows and edits one block of a customer's sales settings, the D3N values, as one step in a chain
 * of setup screens. The screen receives the whole customer record as string extras, keeps it in
 * fields, and loads the D3N values into edit boxes and a switch. Next runs range checks on
 * commission and factor and then forwards the record to the next screen. Back forwards it to the
 * previous screen without any checks. On both paths the D3N values are read from the widgets at
 * that moment, while every other value is passed on exactly as it was received. onCreate must bind
 * the views before DoNext or DoBack can read them.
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
 * Each instance holds a full copy of the customer record as strings, so no settings are lost
 * between steps; every key read in onCreate is written back out by both DoNext and DoBack under
 * the same name.
 */
public class frmCustomer3DNInfoAgent extends AppCompatActivity {
    TextView txtTitle;
    EditText txt3DSalesLimit, txt3DBreak, txt3DCommission, txt3DOnlineCommission,
            txt3DFactor, txt3DHotBreak, txt3DHotPer, txt3DSarper;
    Button btnBack, btnNext;
    /**
     * Shared singleton that supplies the title text, the two visibility flags, the user's language
     * and the upper limits used by the range checks.
     */
    Globals g = Globals.getInstance();
    /**
     * Time in milliseconds of the last back press that showed the hint; starting at 0 means the
     * first press always falls outside the 2000 ms window.
     */
    private long backPressTime = 0;
    private Toast backToast;
    Switch swTutNotPaid;
    ProgressBar progressBar3;
    ImageView imgcheck4;

    AlertDialog.Builder builder;

    /**
     * getStringExtra returns null for a key the caller did not send, so these initial values are
     * replaced in onCreate whether or not the key is present.
     */
    String Unkid = "0", UserType = "", LoginID = "", Password = "", UserName = "",
            Phone = "", Unit = "", MinUnit = "", SMS = "", PrintVoucher = "", DebitUser = "",
            CreditLimit = "", Allow2D = "", Allow3D = "", Allow3D2 = "", Allow3D3 = "", CanEditTrans = "0",
            townshipunkid = "0";
    String D2SalesLimit = "", D2Break = "", D2Commission = "", D2OnlineCommission = "", D2Factor = "",
            D2HotPer = "", D2HotBreak = "";
    String D3SalesLimit = "", D3Break = "", D3Commission = "", D3OnlineCommission = "", D3Factor = "",
            D3HotPer = "", D3HotBreak = "";
    String D3NSalesLimit = "", D3NBreak = "", D3NCommission = "", D3NOnlineCommission = "", D3NFactor = "",
            D3NHotPer = "", D3NHotBreak = "", Allow3DN = "";
    /**
     * D3NTutStatus sets the switch's starting state: "0" leaves it off and any other value turns
     * it on.
     */
    String D3NTutStatus = "0", D3NRStatus = "0", D3NSStatus = "0";

    String D4SalesLimit = "", D4Break = "", D4Commission = "", D4OnlineCommission = "", D4Factor = "",
            D4HotPer = "", D4HotBreak = "", Allow4D = "";
    String D4RStatus = "0", D4SStatus = "0";

    String D32Commission = "", D32Break = "", D32Factor = "", D33Commission = "";
    String Atai = "", Apar = "", Atwal = "";
    String D2Sarper = "0", D3Sarper = "0", D2HotCor = "0", D3HotCor = "0";
    String D2VIP = "0", D3VIP = "0", TutNotPaid = "0";
    String D2ATimeStatus = "0", D2ATime = "", D2BTimeStatus = "0", D2BTime = "";
    String D2AgentOverAll = "0", D3AgentOverAll = "0";
    String D2ARStatus = "0", D2BRStatus = "0", D3RStatus = "0";
    String D2SStatus = "0", D3SStatus = "0";
    String D3TimeStatus = "0", D3Time = "", D2ABTimeStatus = "0", D2ABTime = "",
            D2BBTimeStatus = "0", D2BBTime = "";

    String D2BBreak = "", D2BCommission = "", D2BOnlineCommission = "",
            D2BFactor = "", D2BHotPer = "", D2BHotBreak = "", Allow2DB = "";

    String D21Break = "", D21Commission = "", D21OnlineCommission = "",
            D21Factor = "", D21HotPer = "", D21HotBreak = "", Allow2D1 = "";
    /**
     * These two have no initial value, so they stay null until onCreate copies them from the
     * extras.
     */
    String D3NSarPer, D4SarPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer3dn_info_agent);
        // Any exception during setup, such as a view that cannot be found, is shown in a long
        // toast; the remaining steps, including attaching the button listeners, are then skipped.
        try {
            // Created once here and reused by every ShowMessage call, so it needs this activity as
            // its context rather than the application context.
            builder = new AlertDialog.Builder(frmCustomer3DNInfoAgent.this);

            // The extra keys match the ones DoNext and DoBack send, so a record can move forward
            // and back through the chain and arrive here again unchanged.
            Intent iin = getIntent();
            Unkid = iin.getStringExtra("Unkid");
            UserType = iin.getStringExtra("UserType");
            LoginID = iin.getStringExtra("LoginID");
            Password = iin.getStringExtra("Password");
            UserName = iin.getStringExtra("UserName");
            Phone = iin.getStringExtra("Phone");
            Unit = iin.getStringExtra("Unit");
            MinUnit = iin.getStringExtra("MinUnit");
            SMS = iin.getStringExtra("SMS");
            PrintVoucher = iin.getStringExtra("PrintVoucher");
            DebitUser = iin.getStringExtra("DebitUser");
            CreditLimit = iin.getStringExtra("CreditLimit");
            Allow2D = iin.getStringExtra("Allow2D");
            Allow3D = iin.getStringExtra("Allow3D");
            Allow3D2 = iin.getStringExtra("Allow3D2");
            Allow3D3 = iin.getStringExtra("Allow3D3");
            CanEditTrans = iin.getStringExtra("CanEditTrans");

            // The 2D, 3D, time, status and D4 groups below are never shown on this screen; they
            // are held only so they can be forwarded.
            D2SalesLimit = iin.getStringExtra("D2SalesLimit");
            D2Break = iin.getStringExtra("D2Break");
            D2Commission = iin.getStringExtra("D2Commission");
            D2OnlineCommission = iin.getStringExtra("D2OnlineCommission");
            D2Factor = iin.getStringExtra("D2Factor");
            D2HotPer = iin.getStringExtra("D2HotPer");
            D2HotBreak = iin.getStringExtra("D2HotBreak");

            D3SalesLimit = iin.getStringExtra("D3SalesLimit");
            D3Break = iin.getStringExtra("D3Break");
            D3Commission = iin.getStringExtra("D3Commission");
            D3OnlineCommission = iin.getStringExtra("D3OnlineCommission");
            D3Factor = iin.getStringExtra("D3Factor");
            D3HotPer = iin.getStringExtra("D3HotPer");
            D3HotBreak = iin.getStringExtra("D3HotBreak");

            D32Commission = iin.getStringExtra("D32Commission");
            D32Break = iin.getStringExtra("D32Break");
            D32Factor = iin.getStringExtra("D32Factor");
            D33Commission = iin.getStringExtra("D33Commission");

            Atai = iin.getStringExtra("Atai");
            Apar = iin.getStringExtra("Apar");
            Atwal = iin.getStringExtra("Atwal");

            D2Sarper = iin.getStringExtra("D2Sarper");
            D3Sarper = iin.getStringExtra("D3Sarper");
            D2VIP = iin.getStringExtra("D2VIP");
            D3VIP = iin.getStringExtra("D3VIP");
            D2HotCor = iin.getStringExtra("D2HotCor");
            D3HotCor = iin.getStringExtra("D3HotCor");
            TutNotPaid = iin.getStringExtra("TutNotPaid");

            D2ATimeStatus = iin.getStringExtra("D2ATimeStatus");
            D2ATime = iin.getStringExtra("D2ATime");
            D2BTimeStatus = iin.getStringExtra("D2BTimeStatus");
            D2BTime = iin.getStringExtra("D2BTime");

            D3TimeStatus = iin.getStringExtra("D3TimeStatus");
            D3Time = iin.getStringExtra("D3Time");

            D2AgentOverAll = iin.getStringExtra("D2AgentOverAll");
            D3AgentOverAll = iin.getStringExtra("D3AgentOverAll");
            D2ARStatus = iin.getStringExtra("D2ARStatus");
            D2BRStatus = iin.getStringExtra("D2BRStatus");
            D3RStatus = iin.getStringExtra("D3RStatus");
            D2SStatus = iin.getStringExtra("D2SStatus");
            D3SStatus = iin.getStringExtra("D3SStatus");
            Allow2DB = iin.getStringExtra("Allow2DB");

            D2BBreak = iin.getStringExtra("D2BBreak");
            D2BCommission = iin.getStringExtra("D2BCommission");
            D2BOnlineCommission = iin.getStringExtra("D2BOnlineCommission");
            D2BFactor = iin.getStringExtra("D2BFactor");
            D2BHotPer = iin.getStringExtra("D2BHotPer");
            D2BHotBreak = iin.getStringExtra("D2BHotBreak");

            D2ABTimeStatus = iin.getStringExtra("D2ABTimeStatus");
            D2ABTime = iin.getStringExtra("D2ABTime");
            D2BBTimeStatus = iin.getStringExtra("D2BBTimeStatus");
            D2BBTime = iin.getStringExtra("D2BBTime");

            Allow2D1 = iin.getStringExtra("Allow2D1");
            D21Break = iin.getStringExtra("D21Break");
            D21Commission = iin.getStringExtra("D21Commission");
            D21OnlineCommission = iin.getStringExtra("D21OnlineCommission");
            D21Factor = iin.getStringExtra("D21Factor");
            D21HotPer = iin.getStringExtra("D21HotPer");
            D21HotBreak = iin.getStringExtra("D21HotBreak");

            // The D3N group is the only one this screen edits; seven of its values go into edit
            // boxes and the tut status goes into the switch.
            D3NSalesLimit = iin.getStringExtra("D3NSalesLimit");
            D3NBreak = iin.getStringExtra("D3NBreak");
            D3NCommission = iin.getStringExtra("D3NCommission");
            D3NOnlineCommission = iin.getStringExtra("D3NOnlineCommission");
            D3NFactor = iin.getStringExtra("D3NFactor");
            D3NHotPer = iin.getStringExtra("D3NHotPer");
            D3NHotBreak = iin.getStringExtra("D3NHotBreak");
            Allow3DN = iin.getStringExtra("Allow3DN");
            D3NTutStatus = iin.getStringExtra("D3NTutStatus");
            D3NRStatus = iin.getStringExtra("D3NRStatus");
            D3NSStatus = iin.getStringExtra("D3NSStatus");
            // D3NSarPer, D3NRStatus, D3NSStatus and Allow3DN have no widget here and are forwarded
            // exactly as received.
            D3NSarPer = iin.getStringExtra("D3NSarPer");

            D4SarPer = iin.getStringExtra("D4SarPer");
            D4SalesLimit = iin.getStringExtra("D4SalesLimit");
            D4Break = iin.getStringExtra("D4Break");
            D4Commission = iin.getStringExtra("D4Commission");
            D4OnlineCommission = iin.getStringExtra("D4OnlineCommission");
            D4Factor = iin.getStringExtra("D4Factor");
            D4HotPer = iin.getStringExtra("D4HotPer");
            D4HotBreak = iin.getStringExtra("D4HotBreak");

            Allow4D = iin.getStringExtra("Allow4D");
            D4RStatus = iin.getStringExtra("D4RStatus");
            D4SStatus = iin.getStringExtra("D4SStatus");

            townshipunkid = iin.getStringExtra("townshipunkid");

            // Only seven edit boxes are bound; each is filled from the matching D3N value further
            // down and read back in DoNext and DoBack.
            txt3DSalesLimit = (EditText) findViewById(R.id.txt3DSalesLimit);
            txt3DBreak = (EditText) findViewById(R.id.txt3DBreak);
            txt3DCommission = (EditText) findViewById(R.id.txt3DCommission);
            txt3DOnlineCommission = (EditText) findViewById(R.id.txt3DOnlineCommission);
            txt3DFactor = (EditText) findViewById(R.id.txt3DFactor);
            txt3DHotBreak = (EditText) findViewById(R.id.txt3DHotBreak);
            txt3DHotPer = (EditText) findViewById(R.id.txt3DHotPer);

            btnBack = (Button) findViewById(R.id.btnBack);
            btnNext = (Button) findViewById(R.id.btnNext);
            swTutNotPaid = (Switch) findViewById(R.id.swTutNotPaid);

            txtTitle = (TextView) findViewById(R.id.txtTitle);
            // The title comes from a description held in Globals, with " Information" appended to
            // it.
            txtTitle.setText(g.getD3NewChannelDesc() + " Information");

            progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
            imgcheck4 = (ImageView) findViewById(R.id.imgcheck4);

            // Both indicators start hidden and become visible only when both global flags equal 1;
            // for example, Use3DNewChannel 1 with UserD3NAccess 0 keeps them hidden.
            progressBar3.setVisibility(View.GONE);
            imgcheck4.setVisibility(View.GONE);

            if (g.getUse3DNewChannel() == 1) {
                if(g.getUserD3NAccess() == 1){
                    progressBar3.setVisibility(View.VISIBLE);
                    imgcheck4.setVisibility(View.VISIBLE);
                }
            }

            // Filling the boxes from the received values means that, when the user comes back to
            // this step, the values edited earlier appear again.
            txt3DSalesLimit.setText(D3NSalesLimit);
            txt3DBreak.setText(D3NBreak);
            txt3DCommission.setText(D3NCommission);
            txt3DOnlineCommission.setText(D3NOnlineCommission);
            txt3DFactor.setText(D3NFactor);
            txt3DHotBreak.setText(D3NHotBreak);
            txt3DHotPer.setText(D3NHotPer);

            // The value compared here is the one taken from the extras; "1" or any other non-"0"
            // text turns the switch on.
            if (D3NTutStatus.equals("0")) {
                swTutNotPaid.setChecked(false);
            } else {
                swTutNotPaid.setChecked(true);
            }

            // Back leaves without validation, so edits that would fail IsValid are still carried
            // to the previous screen.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoBack();
                }
            });

            // Moving forward happens only when IsValid returns true; otherwise IsValid has already
            // shown the reason.
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsValid()) {
                        DoNext();
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the hint navigates back. Example: the first press at
        // t=10000 shows the hint and stores 10000; a press at 11500 passes (12000 > 11500), but a
        // press at 12500 does not (12000 > 12500 is false), so the hint shows again and the stored
        // time is reset.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                // DoBack starts the previous screen and finishes this one before the default
                // handling runs; any exception from either call is discarded, and the method still
                // returns.
                DoBack();
                super.onBackPressed();
            } catch (Exception ex) {
            }
            return;
        }
        backToast = Toast.makeText(getBaseContext(), "Press back again to back", Toast.LENGTH_SHORT);
        backToast.show();
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Returns true only when the text, with commas removed, is numeric and lies between 0 and the
     * global 3D commission upper limit, both ends inclusive. Text that isNumeric rejects returns
     * false before parseDouble is reached; for example "-1" fails the lower bound. Commas are
     * stripped both for the check and for the parse, so "1,5" is read as 15.
     */
    private boolean check3DCommissionLimit(String Commission) {
        boolean withinLimit = false;
        if (Globals.isNumeric(Commission.replace(",",""))) {
            double dComm = Double.parseDouble(Commission.replace(",",""));
            if (dComm >= 0.0D) {
                if (dComm <= g.getD3CommissionUpperLimit()) {
                    withinLimit = true;
                }
            }
        }

        return withinLimit;
    }

    /**
     * Same rule as the commission check, but against the global factor upper limit: strip commas,
     * require numeric text, then require a value from 0 up to the limit inclusive.
     */
    private boolean check3DFactorLimit(String Factor) {
        boolean withinLimit = false;
        if (Globals.isNumeric(Factor.replace(",",""))) {
            double dFac = Double.parseDouble(Factor.replace(",",""));
            if (dFac >= 0.0D) {
                if (dFac <= g.getD3FactorUpperLimit()) {
                    withinLimit = true;
                }
            }
        }

        return withinLimit;
    }

    /**
     * Request code 1 links this launch to the branch in onActivityResult that reads the picked
     * time.
     */
    private void ShowTimePicker() {
        Intent openActivity = new Intent(getApplicationContext(), frmTimePicker.class);
        startActivityForResult(openActivity, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are handled only for request code 1 and RESULT_OK; any other code or a cancelled
        // picker falls through with no effect.
        if (requestCode == 1) { // 1 is the requestCode sent by ShowTimePicker
            if (resultCode == RESULT_OK) {
                String bTime = intent.getStringExtra("time");
            }
        }
    }

    /**
     * Shows Msg in a dialog that cannot be dismissed by back or an outside tap, only by its single
     * OK button. The title is one of two fixed strings chosen by whether the user's language
     * setting equals "Unicode".
     */
    private void ShowMessage(String Msg) {
        String mAppTitle = "";
        if (g.getUserLanguage().equals("Unicode")) {
            mAppTitle = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            mAppTitle = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        // The title is set on the shared builder and again on the dialog it creates, so both hold
        // the same title.
        builder.setTitle(mAppTitle);
        // The builder is reused, so each call replaces the message and button from the previous
        // call before a new dialog is created.
        builder.setMessage(Msg)
                .setCancelable(false)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(mAppTitle);
        alert.show();
    }

    /**
     * Checks commission, online commission and factor in that order and stops at the first
     * failure, so the user sees only one message at a time. Sales limit, break and the two hot
     * fields are not checked here. Any exception is shown in a toast and makes the result false.
     */
    private boolean IsValid() {
        boolean bValid = true;
        try {
            if (!check3DCommissionLimit(txt3DCommission.getText().toString())) {
                ShowMessage("Invalid D3 Commission!");
                bValid = false;
                return bValid;
            }
            if (!check3DCommissionLimit(txt3DOnlineCommission.getText().toString())) {
                ShowMessage("Invalid D3 Online Commission!");
                bValid = false;
                return bValid;
            }
            if (!check3DFactorLimit(txt3DFactor.getText().toString())) {
                ShowMessage("Invalid D3 Factor!");
                bValid = false;
                return bValid;
            }

        } catch (Exception ex) {
            bValid = false;
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return bValid;
    }

    /**
     * Sends the whole record to the next setup screen and closes this one; the key set matches
     * DoBack, except that the two methods write some keys in a different order.
     */
    private void DoNext() {
        Intent i = new Intent();
        i = new Intent(getApplicationContext(), frmCustomerOtherInfoAgent.class);
        // The string "True" is sent under PassData on both the forward and the back path.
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

        i.putExtra("Allow2D1", Allow2D1);
        i.putExtra("D21Break", D21Break);
        i.putExtra("D21Commission", D21Commission);
        i.putExtra("D21OnlineCommission", D21OnlineCommission);
        i.putExtra("D21Factor", D21Factor);
        i.putExtra("D21HotPer", D21HotPer);
        i.putExtra("D21HotBreak", D21HotBreak);

        i.putExtra("D3SalesLimit", D3SalesLimit);
        i.putExtra("D3Break", D3Break);
        i.putExtra("D3Commission", D3Commission);
        i.putExtra("D3OnlineCommission", D3OnlineCommission);
        i.putExtra("D3Factor", D3Factor);
        i.putExtra("D3HotPer", D3HotPer);
        i.putExtra("D3HotBreak", D3HotBreak);

        i.putExtra("D32Break", D32Break);
        i.putExtra("D32Commission", D32Commission);
        i.putExtra("D32Factor", D32Factor);
        i.putExtra("D33Commission", D33Commission);
        i.putExtra("Atai", Atai);
        i.putExtra("Apar", Apar);
        i.putExtra("Atwal", Atwal);
        i.putExtra("D2Sarper", D2Sarper);
        i.putExtra("D3Sarper", D3Sarper);
        i.putExtra("D2VIP", D2VIP);
        i.putExtra("D3VIP", D3VIP);
        i.putExtra("TutNotPaid", TutNotPaid);
        i.putExtra("D2HotCor", D2HotCor);
        i.putExtra("D3HotCor", D3HotCor);

        i.putExtra("D2ATimeStatus", D2ATimeStatus);
        i.putExtra("D2ATime", D2ATime);
        i.putExtra("D2BTimeStatus", D2BTimeStatus);
        i.putExtra("D2BTime", D2BTime);

        i.putExtra("D3Time", D3Time);
        i.putExtra("D3TimeStatus", D3TimeStatus);

        i.putExtra("D3AgentOverAll", D3AgentOverAll);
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

        // The D3N values are read from the edit boxes as the user left them; the fields loaded in
        // onCreate for these keys are not used here.
        i.putExtra("D3NSalesLimit", txt3DSalesLimit.getText().toString());
        i.putExtra("D3NBreak", txt3DBreak.getText().toString());
        i.putExtra("D3NCommission", txt3DCommission.getText().toString());
        i.putExtra("D3NOnlineCommission", txt3DOnlineCommission.getText().toString());
        i.putExtra("D3NFactor", txt3DFactor.getText().toString());
        i.putExtra("D3NHotPer", txt3DHotPer.getText().toString());
        i.putExtra("D3NHotBreak", txt3DHotBreak.getText().toString());
        // These D3N values have no widget, so they go out unchanged from the extras.
        i.putExtra("D3NSarPer", D3NSarPer);
        i.putExtra("Allow3DN", Allow3DN);

        i.putExtra("D3NRStatus", D3NRStatus);
        i.putExtra("D3NSStatus", D3NSStatus);

        // The switch state is mapped to "1" or "0", so a received status such as "2" would leave
        // here as "1".
        if (swTutNotPaid.isChecked()) {
            i.putExtra("D3NTutStatus", "1");
        } else {
            i.putExtra("D3NTutStatus", "0");
        }

        i.putExtra("D4SarPer", D4SarPer);
        i.putExtra("D4SalesLimit", D4SalesLimit);
        i.putExtra("D4Break", D4Break);
        i.putExtra("D4Commission", D4Commission);
        i.putExtra("D4OnlineCommission", D4OnlineCommission);
        i.putExtra("D4Factor", D4Factor);
        i.putExtra("D4HotPer", D4HotPer);
        i.putExtra("D4HotBreak", D4HotBreak);

        i.putExtra("Allow4D",Allow4D);
        i.putExtra("D4RStatus", D4RStatus);
        i.putExtra("D4SStatus", D4SStatus);

        // Calling finish after starting the next screen removes this step from the back stack; the
        // only way back to it is the next screen sending the record here again.
        startActivity(i);
        finish();
    }

    /**
     * Mirrors DoNext but targets the previous setup screen and skips validation, so unchecked
     * edits in the D3N boxes still travel back. The same keys are sent, so the previous screen
     * receives the full record, including any changes made here.
     */
    private void DoBack() {
        Intent i = new Intent(getApplicationContext(), frmCustomer3DInfoAgent.class);
        // PassData "True" is sent here as well, matching the forward path.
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

        i.putExtra("Allow2D1", Allow2D1);
        i.putExtra("D21Break", D21Break);
        i.putExtra("D21Commission", D21Commission);
        i.putExtra("D21OnlineCommission", D21OnlineCommission);
        i.putExtra("D21Factor", D21Factor);
        i.putExtra("D21HotPer", D21HotPer);
        i.putExtra("D21HotBreak", D21HotBreak);

        i.putExtra("townshipunkid", townshipunkid);

        i.putExtra("D3SalesLimit", D3SalesLimit);
        i.putExtra("D3Break", D3Break);
        i.putExtra("D3Commission", D3Commission);
        i.putExtra("D3OnlineCommission", D3OnlineCommission);
        i.putExtra("D3Factor", D3Factor);
        i.putExtra("D3HotPer", D3HotPer);
        i.putExtra("D3HotBreak", D3HotBreak);

        i.putExtra("D32Break", D32Break);
        i.putExtra("D32Commission", D32Commission);
        i.putExtra("D32Factor", D32Factor);
        i.putExtra("D33Commission", D33Commission);
        i.putExtra("Atai", Atai);
        i.putExtra("Apar", Apar);
        i.putExtra("Atwal", Atwal);
        i.putExtra("D2Sarper", D2Sarper);
        i.putExtra("D3Sarper", D3Sarper);
        i.putExtra("D2VIP", D2VIP);
        i.putExtra("TutNotPaid", TutNotPaid);
        i.putExtra("D3VIP", D3VIP);
        i.putExtra("D2HotCor", D2HotCor);
        i.putExtra("D3HotCor", D3HotCor);

        i.putExtra("D2ATimeStatus", D2ATimeStatus);
        i.putExtra("D2ATime", D2ATime);
        i.putExtra("D2BTimeStatus", D2BTimeStatus);
        i.putExtra("D2BTime", D2BTime);

        i.putExtra("D3AgentOverAll", D3AgentOverAll);
        i.putExtra("D2AgentOverAll", D2AgentOverAll);
        i.putExtra("D2ARStatus", D2ARStatus);
        i.putExtra("D2BRStatus", D2BRStatus);
        i.putExtra("D3RStatus", D3RStatus);
        i.putExtra("D2SStatus", D2SStatus);
        i.putExtra("D3SStatus", D3SStatus);

        i.putExtra("D3Time", D3Time);
        i.putExtra("D3TimeStatus", D3TimeStatus);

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

        // As in DoNext, the D3N values come from the edit boxes rather than the received fields,
        // so edits made on this screen are kept on the way back.
        i.putExtra("D3NSalesLimit", txt3DSalesLimit.getText().toString());
        i.putExtra("D3NBreak", txt3DBreak.getText().toString());
        i.putExtra("D3NCommission", txt3DCommission.getText().toString());
        i.putExtra("D3NOnlineCommission", txt3DOnlineCommission.getText().toString());
        i.putExtra("D3NFactor", txt3DFactor.getText().toString());
        i.putExtra("D3NHotPer", txt3DHotPer.getText().toString());
        i.putExtra("D3NHotBreak", txt3DHotBreak.getText().toString());
        i.putExtra("D3NSarPer", D3NSarPer);
        i.putExtra("Allow3DN", Allow3DN);

        i.putExtra("D3NRStatus", D3NRStatus);
        i.putExtra("D3NSStatus", D3NSStatus);

        // Uses the same mapping as DoNext: on becomes "1" and off becomes "0", whatever status was
        // originally received.
        if (swTutNotPaid.isChecked()) {
            i.putExtra("D3NTutStatus", "1");
        } else {
            i.putExtra("D3NTutStatus", "0");
        }

        i.putExtra("D4SarPer", D4SarPer);
        i.putExtra("D4SalesLimit", D4SalesLimit);
        i.putExtra("D4Break", D4Break);
        i.putExtra("D4Commission", D4Commission);
        i.putExtra("D4OnlineCommission", D4OnlineCommission);
        i.putExtra("D4Factor", D4Factor);
        i.putExtra("D4HotPer", D4HotPer);
        i.putExtra("D4HotBreak", D4HotBreak);

        i.putExtra("Allow4D",Allow4D);
        i.putExtra("D4RStatus", D4RStatus);
        i.putExtra("D4SStatus", D4SStatus);

        // Finishing here means that a later return to this step creates a fresh instance, which
        // loads its values from whatever extras that screen sends.
        startActivity(i);
        finish();
    }
}
