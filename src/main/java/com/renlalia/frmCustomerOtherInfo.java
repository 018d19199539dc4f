/*
 * Collects the last batch of fields in a multi-screen customer setup wizard, then either saves the
 * whole customer record or hands it on to another screen. onCreate loads every value from the
 * launching Intent. Only the 3D2 break, commission and factor, the new 3D commission, Atai, Apar,
 * Atwal and the CanEditTrans switch are editable here; every other value passes through unchanged.
 * Back rebuilds the same extras and opens the previous 3D screen. Next runs isValid and then
 * Saveit, which posts everything as one JSON object, with FlagSave blocking a second submit while
 * the request is in flight.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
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
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each value is kept as a String field so the same data can be copied out again by DoBack, DoNext
 * and Saveit, whichever the user triggers.
 */
public class frmCustomerOtherInfo extends AppCompatActivity {

    /**
     * These inputs are filled from the incoming extras, and their current text, not the original
     * fields, is what gets forwarded, validated and saved.
     */
    EditText txt3D2Break,
            txt3D2Commission,
            txt3D2Factor,
            txt3D3Commission,
            txtAtai,txtApar,txtAtwal;
    Button btnNext,btnBack;
    /**
     * Shown only when UserType is "2". Its checked state becomes the "1"/"0" CanEditTrans value
     * passed on or saved.
     */
    Switch swCanEditTrans;

    /**
     * Shown together with imgcheck4 only when the global Use3DNewChannel flag is non-zero.
     */
    ProgressBar progressBar3;
    ImageView imgcheck4;
    LinearLayout layoutCanEditTrans;

    /**
     * One builder shared by every ShowMessage call. Each call sets the title, message and button
     * again before creating a dialog.
     */
    AlertDialog.Builder builder;
    String D32Break = "";

    /**
     * Time of the last back press that showed the hint toast. Zero means none yet, so the first
     * press always shows the hint.
     */
    private  long backPressTime = 0L;
    private Toast backToast = null;
    /**
     * Window in milliseconds within which a second back press navigates back.
     */
    private static final int MESSAGE_DELAY = 2000;

    /**
     * Shared global settings supply the numeric limits, period and dimension labels, language and
     * permission flags used on this screen.
     */
    Globals g = Globals.getInstance();
    /**
     * The declared defaults only matter until onCreate runs, because every field is then
     * overwritten by Intent.getStringExtra. That call returns null for a missing key, so the
     * launching screen must supply all of these extras.
     */
    String Unkid = "0",
            UserType = "",
            LoginID = "",
            Password = "",
            UserName = "",
            Phone = "",
            Unit = "",
            MinUnit = "",
            SMS = "",
            PrintVoucher ="",
            DebitUser = "",
            CreditLimit  = "",
            Allow2D = "",
            Allow3D = "",
            Allow3D2 = "",
            Allow3D3 = "",
            CanEditTrans = "0",
            townshipunkid = "0",
            D32Commission="",
            D32Factor="",
            D33Commission="",
            Atai="",Apar="",Atwal="",
            D2Sarper= "0",D3Sarper= "0",
            D2HotCor= "0",D3HotCor= "0",D2VIP= "0",D3VIP= "0",
            TutNotPaid= "0",
            D2ATimeStatus= "0",D2ATime= "", D2BTimeStatus= "0",D2BTime= "",
            D3TimeStatus= "0",D3Time= "",
            D2AgentOverAll= "0",D3AgentOverAll= "0",D2ARStatus= "0",D2BRStatus= "0",D3RStatus= "0",
            D2SStatus= "0",D3SStatus= "0",
            D2ABTimeStatus= "0",D2ABTime= "", D2BBTimeStatus= "0",D2BBTime= "",
            D2BBreak="",D2BCommission="",D2BOnlineCommission="",
            D2BFactor="",D2BHotPer="",D2BHotBreak="",
            D2SalesLimit="",D2Break="",D2Commission="",D2OnlineCommission="",
            D2Factor="",D2HotPer="",D2HotBreak="",
            D3SalesLimit="",D3Break="",D3Commission="",D3OnlineCommission="",
            D3Factor="",D3HotPer="",D3HotBreak="",
            Allow2DB = "",
            Allow2D1 = "",
            D21Break = "",
            D21Commission = "",
            D21OnlineCommission = "",
            D21Factor = "",
            D21HotPer = "",
            D21HotBreak = "",
            D3NSalesLimit="",
            D3NBreak="",
            D3NCommission="",
            D3NOnlineCommission="",
            D3NFactor="",
            D3NHotPer="",
            D3NHotBreak="",
            D3NSarPer,D4SarPer,
            Allow3DN="",D3NTutStatus= "0",D3NRStatus= "0",
            D3NSStatus= "0",
            D4SalesLimit="",
            D4Break="",
            D4Commission="",
            D4OnlineCommission="",
            D4Factor="",
            D4HotPer="",
            D4HotBreak="",
            Allow4D="",
            D4RStatus= "0",
            D4SStatus= "0";
    /**
     * Set true just before a save request is queued and cleared in both the success and error
     * listeners, so Next does nothing while a save is pending.
     */
    boolean FlagSave = false;
        /**
         * Loads every incoming extra into the fields, binds the views, and seeds the editable
         * boxes from the loaded values. It then applies the visibility rules for the channel
         * indicators, the CanEditTrans switch and the Next button, and wires Back and Next.
         */
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_other_info);
        builder = new AlertDialog.Builder(frmCustomerOtherInfo.this);

        // The keys read here match the keys that DoBack writes, so values survive moving back and
        // forth between wizard screens.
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
        D2ATimeStatus = intent.getStringExtra("D2ATimeStatus");
        D2ATime = intent.getStringExtra("D2ATime");
        D2BTimeStatus = intent.getStringExtra("D2BTimeStatus");
        D2BTime = intent.getStringExtra("D2BTime");
        D3TimeStatus = intent.getStringExtra("D3TimeStatus");
        D3Time = intent.getStringExtra("D3Time");
        D2AgentOverAll = intent.getStringExtra("D2AgentOverAll");
        D3AgentOverAll = intent.getStringExtra("D3AgentOverAll");
        D2ARStatus = intent.getStringExtra("D2ARStatus");
        D2BRStatus = intent.getStringExtra("D2BRStatus");
        D3RStatus = intent.getStringExtra("D3RStatus");
        D2SStatus = intent.getStringExtra("D2SStatus");
        D3SStatus = intent.getStringExtra("D3SStatus");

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
        D3NRStatus = intent.getStringExtra("D3NRStatus");D3NSStatus = intent.getStringExtra("D3NSStatus");
        D3NSarPer = intent.getStringExtra("D3NSarPer");D4SarPer = intent.getStringExtra("D4SarPer");

        D4SalesLimit = intent.getStringExtra("D4SalesLimit");
        D4Break = intent.getStringExtra("D4Break");
        D4Commission = intent.getStringExtra("D4Commission");
        D4OnlineCommission = intent.getStringExtra("D4OnlineCommission");
        D4Factor = intent.getStringExtra("D4Factor");
        D4HotPer = intent.getStringExtra("D4HotPer");
        D4HotBreak = intent.getStringExtra("D4HotBreak");
        Allow4D = intent.getStringExtra("Allow4D");
        D4RStatus = intent.getStringExtra("D4RStatus");D4SStatus = intent.getStringExtra("D4SStatus");
            // townshipunkid is loaded here but may be forced to "0" in Saveit, depending on a
            // global setting.
            townshipunkid = intent.getStringExtra("townshipunkid");

        // Views are bound only after all extras are read, and the boxes are filled from the fields
        // just loaded.
        txt3D2Break  = (EditText)findViewById(R.id.txt3D2Break);
        txt3D2Commission  = (EditText)findViewById(R.id.txt3D2Commission);
        txt3D2Factor  = (EditText)findViewById(R.id.txt3D2Factor);
        txt3D3Commission  = (EditText)findViewById(R.id.txt3D3Commission);
        txtAtai  = (EditText)findViewById(R.id.txtAtai);
        txtApar  = (EditText)findViewById(R.id.txtApar);
        txtAtwal  = (EditText)findViewById(R.id.txtAtwal);
        btnBack = (Button)findViewById(R.id.btnBack);
        btnNext = (Button)findViewById(R.id.btnNext);
        layoutCanEditTrans = (LinearLayout)findViewById(R.id.layoutCanEditTrans);
        swCanEditTrans = (Switch)findViewById(R.id.swCanEditTrans);
        txt3D2Break.setText(D32Break);
        txt3D2Commission.setText(D32Commission);
        txt3D2Factor.setText(D32Factor);
        txt3D3Commission.setText(D33Commission);

        progressBar3 = (ProgressBar)findViewById(R.id.progressBar3);
        imgcheck4  = (ImageView)findViewById(R.id.imgcheck4);

        // Only the value 0 hides the indicators. DoBack opens the 3DN screen only for exactly 1,
        // so any other non-zero value shows the indicators but goes back to the plain 3D screen.
        if(g.getUse3DNewChannel() == 0){
            progressBar3.setVisibility(View.GONE);
            imgcheck4.setVisibility(View.GONE);
        }else{
            progressBar3.setVisibility(View.VISIBLE);
            imgcheck4.setVisibility(View.VISIBLE);
        }



        txtAtai.setText(Atai);
        txtApar.setText(Apar);
        txtAtwal.setText(Atwal);
            builder = new AlertDialog.Builder(frmCustomerOtherInfo.this);
            // Cleared again on each creation so a new instance of this screen always accepts its
            // first Next press.
            FlagSave = false;
            // The switch is offered only for user type "2". For every other type it is forced off,
            // so DoBack, DoNext and Saveit all emit "0" for them.
            if(UserType.equals("2")){
                layoutCanEditTrans.setVisibility(View.VISIBLE);
                if(CanEditTrans.equals("1")){
                    swCanEditTrans.setChecked(true);
                }else{
                    swCanEditTrans.setChecked(false);
                }
            }else{
                layoutCanEditTrans.setVisibility(View.GONE);
                swCanEditTrans.setChecked(false);
            }

        // A type 3 user whose global AdminEditUser flag is 0 cannot reach Saveit from this screen.
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        if(g.getUserType()==3){
            if(g.getAdminEditUser()==0){
                btnNext.setVisibility(View.INVISIBLE);
            }
        }

        // Back carries the current edits to the previous screen instead of discarding them.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoBack();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first and shows its own dialog on failure. If a save is already
                // pending, the press is ignored without any message.
                if(isValid()){
                    if(!FlagSave){
                        Saveit();
                    }
                }
        }
        });

    }

    /**
     * Needs two presses within MESSAGE_DELAY. For example, a first press at t=10000 ms stores
     * 10000; a second at t=11500 finds 12000 greater than 11500 and goes back, while one at
     * t=12500 only shows the hint again.
     */
    @Override
    public void onBackPressed() {
        if ((backPressTime + MESSAGE_DELAY) > System.currentTimeMillis()) {
            try {
                // DoBack already starts the previous screen and finishes this one, so the super
                // call runs after that. Any exception from either call is swallowed.
                DoBack();
                super.onBackPressed();
            } catch (Exception ex) {

            }
        } else {
            // Each press outside the window restarts it from the current time.
            backToast = Toast.makeText(getBaseContext(), "Press back again to back",
                    Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }


    /**
     * Called after a successful save. For a new customer (Unkid "0") it opens the customer list;
     * for an existing one it only finishes this screen.
     */
    private void ShowCustomerList(){
        if(Unkid.equals("0")){
            Intent CustomerList = new Intent(this, frmCustomerList.class);
            startActivity(CustomerList);

        }
        finish();
    }

    /**
     * Sends all collected values, with the edited boxes and switch read fresh, to frmCustomerInfo,
     * then finishes this screen so it is not left on the back stack.
     */
    private void DoNext(){
        Intent NextPg = new Intent(getApplicationContext(),frmCustomerInfo.class);
        // The "PassData" flag travels with every forwarded bundle from this screen, in both DoNext
        // and DoBack.
        NextPg.putExtra("PassData","True");
        NextPg.putExtra("UserType",UserType);
        NextPg.putExtra("Unkid",Unkid);
        NextPg.putExtra("LoginID",LoginID);
        NextPg.putExtra("Password",Password);
        NextPg.putExtra("UserName",UserName);
        NextPg.putExtra("Phone",Phone);
        NextPg.putExtra("Unit",Unit);
        NextPg.putExtra("MinUnit",MinUnit);
        NextPg.putExtra("SMS",SMS);
        NextPg.putExtra("PrintVoucher",PrintVoucher);
        NextPg.putExtra("DebitUser",DebitUser);
        NextPg.putExtra("CreditLimit",CreditLimit);
        NextPg.putExtra("Allow2D",Allow2D);
        NextPg.putExtra("Allow3D",Allow3D);
        NextPg.putExtra("Allow3D2",Allow3D2);
        NextPg.putExtra("Allow3D3",Allow3D3);
        NextPg.putExtra("D2SalesLimit",D2SalesLimit);
        NextPg.putExtra("D2Break",D2Break);
        NextPg.putExtra("D2Commission",D2Commission);
        NextPg.putExtra("D2OnlineCommission",D2OnlineCommission);
        NextPg.putExtra("D2Factor",D2Factor);
        NextPg.putExtra("D2HotPer",D2HotPer);
        NextPg.putExtra("D2HotBreak",D2HotBreak);
        NextPg.putExtra("D2Sarper",D2Sarper);
        NextPg.putExtra("townshipunkid",townshipunkid);
        NextPg.putExtra("Allow2D1",Allow2D1);
        NextPg.putExtra("D21Break",D21Break);
        NextPg.putExtra("D21Commission",D21Commission);
        NextPg.putExtra("D21OnlineCommission",D21OnlineCommission);
        NextPg.putExtra("D21Factor",D21Factor);
        NextPg.putExtra("D21HotPer",D21HotPer);
        NextPg.putExtra("D21HotBreak",D21HotBreak);
        NextPg.putExtra("D3SalesLimit",D3SalesLimit);
        NextPg.putExtra("D3Break",D3Break);
        NextPg.putExtra("D3Commission",D3Commission);
        NextPg.putExtra("D3OnlineCommission",D3OnlineCommission);
        NextPg.putExtra("D3Factor",D3Factor);
        NextPg.putExtra("D3HotPer",D3HotPer);
        NextPg.putExtra("D3HotBreak",D3HotBreak);
        // Here, and in DoBack, these keys take the current box text rather than the fields loaded
        // in onCreate, so unsaved edits are carried along.
        NextPg.putExtra("D32Break",txt3D2Break.getText().toString());
        NextPg.putExtra("D32Commission",txt3D2Commission.getText().toString());
        NextPg.putExtra("D32Factor",txt3D2Factor.getText().toString());
        NextPg.putExtra("D33Commission",txt3D3Commission.getText().toString());
        NextPg.putExtra("Atai",txtAtai.getText().toString());
        NextPg.putExtra("Apar",txtApar.getText().toString());
        NextPg.putExtra("Atwal",txtAtwal.getText().toString());
        NextPg.putExtra("D2Sarper",D2Sarper);
        NextPg.putExtra("D3Sarper",D3Sarper);
        NextPg.putExtra("D2VIP",D2VIP);
        NextPg.putExtra("D3VIP",D3VIP);
        NextPg.putExtra("D2HotCor",D2HotCor);
        NextPg.putExtra("D3HotCor",D3HotCor);
        NextPg.putExtra("TutNotPaid",TutNotPaid);
        NextPg.putExtra("D2ATimeStatus",D2ATimeStatus);
        NextPg.putExtra("D2ATime",D2ATime);
        NextPg.putExtra("D2BTimeStatus",D2BTimeStatus);
        NextPg.putExtra("D2BTime",D2BTime);
        NextPg.putExtra("D3TimeStatus",D3TimeStatus);
        NextPg.putExtra("D3Time",D3Time);
        NextPg.putExtra("D2AgentOverAll",D2AgentOverAll);
        NextPg.putExtra("D3AgentOverAll",D3AgentOverAll);
        NextPg.putExtra("D2ARStatus",D2ARStatus);
        NextPg.putExtra("D2BRStatus",D2BRStatus);
        NextPg.putExtra("D3RStatus",D3RStatus);
        NextPg.putExtra("D2SStatus",D2SStatus);
        NextPg.putExtra("D3SStatus",D3SStatus);


        NextPg.putExtra("D3NSalesLimit",D3NSalesLimit);
        NextPg.putExtra("D3NBreak",D3NBreak);
        NextPg.putExtra("D3NCommission",D3NCommission);
        NextPg.putExtra("D3NOnlineCommission",D3NOnlineCommission);
        NextPg.putExtra("D3NFactor",D3NFactor);
        NextPg.putExtra("D3NHotPer",D3NHotPer);
        NextPg.putExtra("D3NHotBreak",D3NHotBreak);
        NextPg.putExtra("Allow3DN",Allow3DN);
        NextPg.putExtra("D3NTutStatus",D3NTutStatus);
        NextPg.putExtra("D3NRStatus",D3NRStatus);
        NextPg.putExtra("D3NSStatus",D3NSStatus);

        NextPg.putExtra("D3NSarPer",D3NSarPer);
        NextPg.putExtra("D4SarPer",D4SarPer);

        NextPg.putExtra("D4SalesLimit",D4SalesLimit);
        NextPg.putExtra("D4Break",D4Break);
        NextPg.putExtra("D4Commission",D4Commission);
        NextPg.putExtra("D4OnlineCommission",D4OnlineCommission);
        NextPg.putExtra("D4Factor",D4Factor);
        NextPg.putExtra("D4HotPer",D4HotPer);
        NextPg.putExtra("D4HotBreak",D4HotBreak);
        NextPg.putExtra("Allow4D",Allow4D);
        NextPg.putExtra("D4RStatus",D4RStatus);NextPg.putExtra("D4SStatus",D4SStatus);

        NextPg.putExtra("Allow2DB",Allow2DB);
        NextPg.putExtra("D2BBreak",D2BBreak);
        NextPg.putExtra("D2BCommission",D2BCommission);
        NextPg.putExtra("D2BOnlineCommission",D2BOnlineCommission);
        NextPg.putExtra("D2BFactor",D2BFactor);
        NextPg.putExtra("D2BHotPer",D2BHotPer);
        NextPg.putExtra("D2BHotBreak",D2BHotBreak);
        NextPg.putExtra("D2ABTimeStatus",D2ABTimeStatus);
        NextPg.putExtra("D2ABTime",D2ABTime);
        NextPg.putExtra("D2BBTimeStatus",D2BBTimeStatus);
        NextPg.putExtra("D2BBTime",D2BBTime);

        // The switch state, not the stored CanEditTrans field, decides the value sent on.
        if(swCanEditTrans.isChecked()){
                NextPg.putExtra("CanEditTrans","1");
            }else{
                NextPg.putExtra("CanEditTrans","0");
            }

        startActivity(NextPg);
        finish();
    }

    /**
     * Rebuilds the full set of extras and opens the previous wizard step, chosen by the global
     * new-channel flag, then finishes this screen.
     */
    private void DoBack(){
        Intent intent;

        // Only exactly 1 selects the 3DN screen. Every other value, 0 included, returns to the
        // plain 3D screen.
        if(g.getUse3DNewChannel() == 1){
            intent = new Intent(getApplicationContext(), frmCustomer3DNInfo.class);
        }else{
            intent = new Intent(getApplicationContext(), frmCustomer3DInfo.class);
        }

        intent.putExtra("PassData","True");
        intent.putExtra("UserType",UserType);
        intent.putExtra("Unkid",Unkid);
        intent.putExtra("LoginID",LoginID);
        intent.putExtra("Password",Password);
        intent.putExtra("UserName",UserName);
        intent.putExtra("Phone",Phone);
        intent.putExtra("Unit",Unit);
        intent.putExtra("MinUnit",MinUnit);
        intent.putExtra("SMS",SMS);
        intent.putExtra("PrintVoucher",PrintVoucher);
        intent.putExtra("DebitUser",DebitUser);
        intent.putExtra("CreditLimit",CreditLimit);
        intent.putExtra("Allow2D",Allow2D);
        intent.putExtra("Allow3D",Allow3D);
        intent.putExtra("Allow3D2",Allow3D2);
        intent.putExtra("Allow3D3",Allow3D3);
        intent.putExtra("D2SalesLimit",D2SalesLimit);
        intent.putExtra("D2Break",D2Break);
        intent.putExtra("D2Commission",D2Commission);
        intent.putExtra("D2OnlineCommission",D2OnlineCommission);
        intent.putExtra("D2Factor",D2Factor);
        intent.putExtra("D2HotPer",D2HotPer);
        intent.putExtra("D2HotBreak",D2HotBreak);
        intent.putExtra("townshipunkid",townshipunkid);
        intent.putExtra("Allow2D1",Allow2D1);
        intent.putExtra("D21Break",D21Break);
        intent.putExtra("D21Commission",D21Commission);
        intent.putExtra("D21OnlineCommission",D21OnlineCommission);
        intent.putExtra("D21Factor",D21Factor);
        intent.putExtra("D21HotPer",D21HotPer);
        intent.putExtra("D21HotBreak",D21HotBreak);
        intent.putExtra("D3SalesLimit",D3SalesLimit);
        intent.putExtra("D3Break",D3Break);
        intent.putExtra("D3Commission",D3Commission);
        intent.putExtra("D3OnlineCommission",D3OnlineCommission);
        intent.putExtra("D3Factor",D3Factor);
        intent.putExtra("D3HotPer",D3HotPer);
        intent.putExtra("D3HotBreak",D3HotBreak);
        // The edited text is forwarded so the previous screen can send it back unchanged when the
        // user returns here.
        intent.putExtra("D32Break",txt3D2Break.getText().toString());
        intent.putExtra("D32Commission",txt3D2Commission.getText().toString());
        intent.putExtra("D32Factor",txt3D2Factor.getText().toString());
        intent.putExtra("D33Commission",txt3D3Commission.getText().toString());
        intent.putExtra("Atai",txtAtai.getText().toString());
        intent.putExtra("Apar",txtApar.getText().toString());
        intent.putExtra("Atwal",txtAtwal.getText().toString());
        intent.putExtra("D2Sarper",D2Sarper);
        intent.putExtra("D3Sarper",D3Sarper);
        intent.putExtra("D2VIP",D2VIP);
        intent.putExtra("D3VIP",D3VIP);
        intent.putExtra("D2HotCor",D2HotCor);
        intent.putExtra("D3HotCor",D3HotCor);
        intent.putExtra("TutNotPaid",TutNotPaid);
        intent.putExtra("D2ATimeStatus",D2ATimeStatus);
        intent.putExtra("D2ATime",D2ATime);
        intent.putExtra("D2BTimeStatus",D2BTimeStatus);
        intent.putExtra("D2BTime",D2BTime);
        intent.putExtra("D3TimeStatus",D3TimeStatus);
        intent.putExtra("D3Time",D3Time);
        intent.putExtra("D2AgentOverAll",D2AgentOverAll);
        intent.putExtra("D3AgentOverAll",D3AgentOverAll);
        intent.putExtra("D2ARStatus",D2ARStatus);
        intent.putExtra("D2BRStatus",D2BRStatus);
        intent.putExtra("D3RStatus",D3RStatus);
        intent.putExtra("D2SStatus",D2SStatus);
        intent.putExtra("D3SStatus",D3SStatus);

        intent.putExtra("D3NSalesLimit",D3NSalesLimit);
        intent.putExtra("D3NBreak",D3NBreak);
        intent.putExtra("D3NCommission",D3NCommission);
        intent.putExtra("D3NOnlineCommission",D3NOnlineCommission);
        intent.putExtra("D3NFactor",D3NFactor);
        intent.putExtra("D3NHotPer",D3NHotPer);
        intent.putExtra("D3NHotBreak",D3NHotBreak);
        intent.putExtra("Allow3DN",Allow3DN);
        intent.putExtra("D3NTutStatus",D3NTutStatus);
        intent.putExtra("D3NRStatus",D3NRStatus);
        intent.putExtra("D3NSStatus",D3NSStatus);

        intent.putExtra("D3NSarPer",D3NSarPer);
        intent.putExtra("D4SarPer",D4SarPer);

        intent.putExtra("D4SalesLimit",D4SalesLimit);
        intent.putExtra("D4Break",D4Break);
        intent.putExtra("D4Commission",D4Commission);
        intent.putExtra("D4OnlineCommission",D4OnlineCommission);
        intent.putExtra("D4Factor",D4Factor);
        intent.putExtra("D4HotPer",D4HotPer);
        intent.putExtra("D4HotBreak",D4HotBreak);
        intent.putExtra("Allow4D",Allow4D);
        intent.putExtra("D4RStatus",D4RStatus);intent.putExtra("D4SStatus",D4SStatus);

        intent.putExtra("Allow2DB",Allow2DB);
        intent.putExtra("D2BBreak",D2BBreak);
        intent.putExtra("D2BCommission",D2BCommission);
        intent.putExtra("D2BOnlineCommission",D2BOnlineCommission);
        intent.putExtra("D2BFactor",D2BFactor);
        intent.putExtra("D2BHotPer",D2BHotPer);
        intent.putExtra("D2BHotBreak",D2BHotBreak);

        intent.putExtra("D2ABTimeStatus",D2ABTimeStatus);
        intent.putExtra("D2ABTime",D2ABTime);
        intent.putExtra("D2BBTimeStatus",D2BBTimeStatus);
        intent.putExtra("D2BBTime",D2BBTime);
        // Derived from the switch so a toggle made on this screen survives the round trip back.
        if(swCanEditTrans.isChecked()){
            intent.putExtra("CanEditTrans","1");
        }else{
            intent.putExtra("CanEditTrans","0");
        }

        // finish() right after startActivity removes this instance, so returning to this step
        // always creates a fresh one from the extras.
        startActivity(intent);
        finish();
    }

    /**
     * Strips thousands separators, then requires a numeric value from 0 up to the global 2D
     * commission limit, inclusive at both ends. For example, with a limit of 15, "1,2.5" becomes
     * "12.5" and passes, "-1" fails and "abc" fails. A null argument throws, which isValid
     * catches.
     */
    private boolean check2DCommissionLimit(String comm){
        boolean ret =true;
        // The comma-stripped string is tested and then parsed, so Double.parseDouble only sees
        // input that Globals.isNumeric accepted.
        if(Globals.isNumeric(comm.replace(",",""))){
            double val = Double.parseDouble(comm.replace(",",""));
            if(!(val >= 0 && val <= g.getD2CommissionUpperLimit())){
                ret = false;
            }
        }else{
            ret = false;
        }

        return ret;
    }

    /**
     * Same rule as check2DCommissionLimit, but the upper bound comes from the global 3D commission
     * limit.
     */
    private boolean check3DCommissionLimit(String comm){
        boolean ret =true;
        if(Globals.isNumeric(comm.replace(",",""))){
            double val = Double.parseDouble(comm.replace(",",""));
            if(!(val >= 0 && val <= g.getD3CommissionUpperLimit())){
                ret = false;
            }
        }else{
            ret = false;
        }

        return ret;
    }

    /**
     * Same range test as the commission checks, bounded by the global 3D factor limit. The
     * parameter name is shared, but a factor is passed in.
     */
    private boolean check3DFactorLimit(String comm){
        boolean ret =true;
        if(Globals.isNumeric(comm.replace(",",""))){
            double val = Double.parseDouble(comm.replace(",",""));
            if(!(val >= 0 && val <= g.getD3FactorUpperLimit())){
                ret = false;
            }
        }else{
            ret = false;
        }

        return ret;
    }

    /**
     * Range test bounded by the global 2D factor limit. Zero is accepted; empty text fails because
     * it is not numeric.
     */
    private boolean check2DFactorLimit(String comm){
        boolean ret =true;
        if(Globals.isNumeric(comm.replace(",",""))){
            double val = Double.parseDouble(comm.replace(",",""));
            if(!(val >= 0 && val <= g.getD2FactorUpperLimit())){
                ret = false;
            }
        }else{
            ret = false;
        }

        return ret;
    }

    /**
     * Fails only for an empty login ID. A null one throws inside the try and is reported as
     * invalid.
     */
    private boolean checkLoginID() {
        boolean valid = true;
        try {
            // Check if a login ID was entered
            if(LoginID.equals("")) {
                valid = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }

    /**
     * Same empty-or-null rule as checkLoginID, applied to the user name carried through the
     * wizard.
     */
    private boolean checkUserName() {
        boolean valid = true;
        try {
            // Check if a user name was entered
            if(UserName.equals("")) {
                valid = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }
    /**
     * Checks commissions first, then factors, then login and name. Each range check shows its own
     * dialog and returns at the first failure, so only one message appears. Most values are the
     * pass-through fields; only the 3D2 commission and factor are read from this screen's boxes.
     */
    private boolean isValid() {
        boolean valid = false;
        try {

            // The 2D period labels in these messages come from global settings, so the text names
            // whichever period failed.
            if(!check2DCommissionLimit(D2Commission)){
                ShowMessage("Invalid 2D "+ g.getPeriodType11Desc2()+" Commission!");
                return false;
            }
            if(!check2DCommissionLimit(D2OnlineCommission)){
                ShowMessage("Invalid 2D " + g.getPeriodType11Desc2()+ " Online Commission!");
                return false;
            }
            if(!check2DCommissionLimit(D2BCommission)){
                ShowMessage("Invalid 2D " + g.getPeriodType12Desc2()+ " Commission!");
                return false;
            }
            if(!check2DCommissionLimit(D2BOnlineCommission)){
                ShowMessage("Invalid 2D " + g.getPeriodType12Desc2()+ " Online Commission!");
                return false;
            }
            if(!check2DCommissionLimit(D21Commission)){
                ShowMessage("Invalid 2D " + g.getPeriodType13Desc2()+ " Commission!");
                return false;
            }
            if(!check2DCommissionLimit(D21OnlineCommission)){
                ShowMessage("Invalid 2D " + g.getPeriodType13Desc2()+ " Online Commission!");
                return false;
            }
            if(!check3DCommissionLimit(D3Commission)){
                ShowMessage("Invalid 3D  Commission!");
                return false;
            }
            if(!check3DCommissionLimit(D3OnlineCommission)){
                ShowMessage("Invalid 3D Online Commission!");
                return false;
            }
            // Validates the box text, not the D32Commission field, because the box is what Saveit
            // sends.
            if(!check3DCommissionLimit(txt3D2Commission.getText().toString())){
                ShowMessage("Invalid 3D " + g.getDimension4Desc()+" Commission!");
                return false;
            }
            //3D and 2D factor limits
            if(!check3DFactorLimit(D3Factor)){
                ShowMessage("Invalid 3D Factor!");
                return false;
            }
            if(!check3DFactorLimit(txt3D2Factor.getText().toString())){
                ShowMessage("Invalid 3D "+g.getDimension4Desc() + " Factor!");
                return false;
            }
            if(!check2DFactorLimit(D2Factor)){
                ShowMessage("Invalid 2D "+ g.getPeriodType11Desc2() + " Factor!");
                return false;
            }
            if(!check2DFactorLimit(D2BFactor)){
                ShowMessage("Invalid 2D "+ g.getPeriodType12Desc2() + " Factor!");
                return false;
            }
            if(!check2DFactorLimit(D21Factor)){
                ShowMessage("Invalid 2D "+ g.getPeriodType13Desc2()+ " Factor!");
                return false;
            }
            // Both identity checks always run once the range checks pass, so a missing login ID
            // and a missing name can each show a dialog.
            boolean loginValid = true;
            if(!checkLoginID()){
                ShowMessage("Login ID \u1019\u1011\u100a\u1037\u103a\u101b\u101e\u1031\u1038\u1015\u102b\u104b");
                loginValid = false;
            }

            // valid becomes true only when both the name and the login ID are present. An empty
            // name leaves it false whatever loginValid is.
            if(!checkUserName()){
                ShowMessage("\u1021\u1019\u100a\u103a \u1019\u1011\u100a\u1037\u103a\u101b\u101e\u1031\u1038\u1015\u102b\u104b");
            }else{
                valid = loginValid;
            }

        }catch (Exception e) {
            // Any exception, such as a null value reaching a check, is reported as a toast and the
            // method returns false, so nothing is saved.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return valid;
    }

    /**
     * Shows a modal dialog with one OK button that only dismisses it. setCancelable(false) means
     * back or an outside tap cannot close it.
     */
    private void ShowMessage(String message){
        String strTitle = "";
        // The title string is chosen by the user's language setting: "Unicode" picks the first
        // encoding and any other value picks the second.
        if(g.getUserLanguage().equals("Unicode")){
            strTitle = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }else {
            strTitle = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";

        }
        // The title is set on both the builder and the created dialog, so either one alone would
        // give the same heading.
        builder.setTitle(strTitle);
        builder.setMessage(message).setCancelable(false).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });

        // A new dialog is built on each call. Earlier dialogs still on screen are not closed.
        AlertDialog alert = builder.create();
        alert.setTitle(strTitle);
        alert.show();

    }
    /**
     * Builds the full customer record from the fields and this screen's boxes and posts it as JSON
     * to base_url + "/user/SaveForAn". On a "Success" result it moves on through ShowCustomerList.
     */
    private void Saveit(){

        String ApiURL = getString(R.string.base_url) + "/user/SaveForAn";
        UUID.randomUUID().toString();
        // Set before anything else so a second Next press during building or sending is ignored.
        FlagSave = true;


        try {
            // Requests go through the app-wide queue from SingletonRequestQueue, so responses
            // arrive on the queue's delivery thread, not inside this call.
            RequestQueue rq = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            // The stored field is synced from the switch before it is put into the request.
            if(swCanEditTrans.isChecked()) {
                CanEditTrans = "1";
            }else{
                CanEditTrans = "0";
            }
            // When the global setting is 0, the township is always sent as "0", whatever was
            // passed in.
            if(g.getSystemNalRUseStatus()==0) {
                townshipunkid = "0";
            }

            // Keys are the server's field names and do not always match the local variable names.
            // For example, stateunkid, countryunkid and cityunkid carry Allow3D2, Allow3D3 and
            // CanEditTrans.
            Map<String, String> param = new HashMap<>();
            param.put("unkid", String.valueOf(Unkid));
            param.put("txtUserName", UserName);
            param.put("cboUserType", UserType);
            param.put("TutNotPaid", TutNotPaid);
            param.put("txtPhoneNo", Phone);
            param.put("txtEmail", "");
            param.put("txtAddress", "");
            param.put("txtRemark", "");
            param.put("txtLoginID", LoginID);
            param.put("txtPassword", Password);
            param.put("stateunkid", Allow3D2);
            param.put("countryunkid", Allow3D3);
            param.put("cityunkid", CanEditTrans);
            param.put("townshipunkid", townshipunkid);
            // Numeric amounts have their commas removed, so "1,000" is sent as "1000". A null
            // field throws here and is caught by the outer handler as a toast.
            param.put("D21OnlineCommission", D21OnlineCommission.replace(",",""));
            param.put("D21Commission", D21Commission.replace(",",""));
            param.put("D21Factor", D21Factor.replace(",",""));
            param.put("D21Break", D21Break.replace(",",""));
            param.put("D21HotBreak", D21HotBreak.replace(",",""));
            param.put("D21Per", D21HotPer.replace(",",""));
            param.put("D21", Allow2D1);
            param.put("txtD2ACommission", D2Commission.replace(",",""));
            param.put("txtD2AFactor", D2Factor.replace(",",""));
            param.put("txtD2ABreak", D2Break.replace(",",""));
            param.put("txtD2APer", D2HotPer.replace(",",""));
            param.put("txtD2AHotBreak", D2HotBreak.replace(",",""));
            param.put("txtD2BCommission", D2BCommission.replace(",",""));
            param.put("txtD2BFactor", D2BFactor.replace(",",""));
            param.put("txtD2BBreak", D2BBreak.replace(",",""));
            param.put("txtD2BPer", D2BHotPer.replace(",",""));
            param.put("txtD2BHotBreak", D2BHotBreak.replace(",",""));
            param.put("txtD3Commission", D3Commission.replace(",",""));
            param.put("txtD3Factor", D3Factor.replace(",",""));
            param.put("txtD3Break", D3Break.replace(",",""));
            param.put("D2SalesLimit", D2SalesLimit.replace(",",""));
            param.put("D3SalesLimit", D3SalesLimit.replace(",",""));
            param.put("txtD3Per", D3HotPer.replace(",",""));
            param.put("txtD3HotBreak", D3HotBreak.replace(",",""));
            // These values come straight from the edit boxes, so they reflect edits made on this
            // screen.
            param.put("txtD32Break", txt3D2Break.getText().toString().replace(",",""));
            param.put("txtD32Commission", txt3D2Commission.getText().toString().replace(",",""));
            param.put("txtD32Factor", txt3D2Factor.getText().toString().replace(",",""));

            param.put("chkD2AHC", D2HotCor);
            param.put("chkD2BHC", D3VIP);
            param.put("chkD3HC", D3HotCor);

            param.put("chkD2A", Allow2D);
            param.put("chkD2B", Allow2DB);
            param.put("chkD2VIP", D2VIP);
            param.put("chkD3", Allow3D);

            // These keys are always sent as fixed constants. This screen never collects values for
            // them.
            param.put("Tuserunkid", "0");
            param.put("TD2", "0");
            param.put("TD3", "0");
            param.put("txtcrlimit", CreditLimit.replace(",",""));
            param.put("txtsarper", D3Sarper.replace(",",""));
            param.put("txtd2sarper", D2Sarper.replace(",",""));
            param.put("D2OnlineCommission", D2OnlineCommission.replace(",",""));
            param.put("D2BOnlineCommission", D2BOnlineCommission.replace(",",""));
            param.put("D3OnlineCommission", D3OnlineCommission.replace(",",""));
            param.put("cbosaruser", "0");
            param.put("txtD3NewCommission", txt3D3Commission.getText().toString().replace(",",""));
            param.put("txtAtai", txtAtai.getText().toString().replace(",",""));
            param.put("txtApar", txtApar.getText().toString().replace(",",""));
            param.put("txtAtwal", txtAtwal.getText().toString().replace(",",""));
            param.put("txtUnit", Unit);
            param.put("txtB2DBreak", "0");
            param.put("txtB3DBreak", "0");
            param.put("minunit", MinUnit);
            param.put("sendsms", SMS);
            param.put("printvoucher", PrintVoucher);
            param.put("debituser", DebitUser);
            param.put("agentrate", "1");
            param.put("mainrate", "0");
            // Convert 12-hour times to 24-hour format; each one that fails stays empty
            // The AM/PM text is parsed in English, as frmTimePicker writes it. For example,
            // "02:30:00 PM" becomes "14:30:00".
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
            String time1="",time2="",time3="",time4="",time5="";
            time1 = to24Hour(format2, D2ATime);
            time2 = to24Hour(format2, D2BTime);
            time3 = to24Hour(format2, D3Time);
            time4 = to24Hour(format2, D2ABTime);
            time5 = to24Hour(format2, D2BBTime);

            // Each status is sent with the converted 24-hour time; an empty time means its parse
            // did not complete.
            param.put("D2ATimeStatus",D2ATimeStatus);
            param.put("D2ATime",time1);
            param.put("D2BTimeStatus",D2BTimeStatus);
            param.put("D2BTime",time2);
            param.put("D3TimeStatus",D3TimeStatus);
            param.put("D3Time",time3);
            param.put("D2ABTimeStatus",D2ABTimeStatus);
            param.put("D2ABTime",time4);
            param.put("D2BBTimeStatus",D2BBTimeStatus);
            param.put("D2BBTime",time5);


            param.put("D2AgentOverAll",D2AgentOverAll);
            param.put("D3AgentOverAll",D3AgentOverAll);
            param.put("D2ARStatus",D2ARStatus);
            param.put("D2BRStatus",D2BRStatus);
            param.put("D3RStatus",D3RStatus);
            param.put("D2SStatus",D2SStatus);
            param.put("D3SStatus",D3SStatus);



            // The 3DN and 4D values are sent exactly as received, without the comma stripping
            // applied to the earlier amounts.
            param.put("D3NSalesLimit",D3NSalesLimit);
            param.put("D3NOnlineCommission",D3NOnlineCommission);
            param.put("D3NCommission",D3NCommission);
            param.put("D3NFactor",D3NFactor);
            param.put("D3NBreak",D3NBreak);
            param.put("D3NHotBreak",D3NHotBreak);
            param.put("D3NPer",D3NHotPer);
            param.put("D3NSarPer",D3NSarPer);
            param.put("D3N",Allow3DN);
            param.put("D3NTutStatus",D3NTutStatus);
            param.put("D3NRStatus",D3NRStatus);
            param.put("D3NSStatus",D3NSStatus);

            param.put("D4SalesLimit",D4SalesLimit);
            param.put("D4OnlineCommission",D4OnlineCommission);
            param.put("D4Commission",D4Commission);
            param.put("D4Factor",D4Factor);
            param.put("D4Break",D4Break);
            param.put("D4HotBreak",D4HotBreak);
            param.put("D4Per",D4HotPer);
            param.put("D4SarPer",D4SarPer);
            param.put("D4",Allow4D);

            param.put("D4RStatus",D4RStatus);
            param.put("D4SStatus",D4SStatus);

            // The logged-in user from global state is sent alongside the record being saved.
            param.put("username",g.getUserName());

            // A positive Unkid means an existing customer, for example "37" gives "Update", while
            // "0" gives "Add". A non-numeric Unkid throws and ends up in the outer catch.
            if(Integer.parseInt(Unkid)>0){
                param.put("operation","Update");
            }else{
                param.put("operation","Add");
            }

            // The map becomes a flat JSON object in which every value is a string.
            JSONObject obj = new JSONObject(param);


            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                    ApiURL, obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // Only a "Result" equal to "Success" leaves the screen; any other result is shown.
                        String result = response.getString("Result");
                        if(result.equals("Success")){
                            ShowCustomerList();
                        }else{
                            Toast.makeText(getApplicationContext(), "Save failed : " + result, Toast.LENGTH_LONG).show();
                        }
                        // Cleared on both the success and non-success paths so the screen can
                        // submit again if it stays open.
                        FlagSave = false;
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        FlagSave = false;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures show Volley's message and re-enable saving.
                    Toast.makeText(getApplicationContext(), "error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
                    FlagSave = false;

                }
            });

            // The timeout and retry settings are applied before the request is queued.
            int TimeOut = 0;
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    TimeOut,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queuing returns at once, and the listeners above decide what happens next.
            rq.add(jsObjRequest);
        }catch (Exception e){
            // Failures while building the request, such as a null field or a non-numeric Unkid,
            // surface only as this toast.
            Toast.makeText(getApplicationContext(), "error: "+e.getMessage(), Toast.LENGTH_LONG).show();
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
