/*
 * Shows a menu of period cards for a share-partner login, keeps the open-period ids and time
 * windows in the shared Globals object current, and opens the ledger list screen for the tapped
 * card. onCreate binds the views, runs one period fetch through ReadIPeriodInfo and starts a
 * 30-second CountDownTimer. When the timer finishes it restarts itself and fetches again, so
 * period data is refreshed about every 30 seconds while the activity lives. Card taps read the
 * period ids from Globals at tap time and pass them as string extras, so each tap sees whatever
 * the latest successful fetch stored. A second back press within two seconds posts a logout
 * request, and a successful reply ends the process.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields mix view references bound once in onCreate with timer state; within this class, g is read
 * by the click handlers and written only inside ReadIPeriodInfo's response handler.
 */
public class frmSharePartnerMain extends AppCompatActivity {
    /**
     * Static, so one timer slot is shared by every instance of this activity; startSessionTimer
     * cancels whatever timer it holds before replacing it.
     */
    private static CountDownTimer sessionCountDownTimer;
    /**
     * Length of each refresh cycle in milliseconds (30 seconds), and the value InitSessionTimer
     * restores before each restart.
     */
    private static final  long SESSION_START_TIME_IN_MILLIS  = 30000;
    /**
     * Set only in onDestroy; the timer callbacks poll it, because onDestroy does not cancel the
     * countdown itself.
     */
    private  boolean sessionTimerCancel = false;
    /**
     * Starting duration handed to the next CountDownTimer; onTick overwrites it with the remaining
     * time, so it must be reset before a restart.
     */
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;

    CardView  cardD2ASales, cardD2ABSales, cardD2BSales, cardD2BBSales, cardD21Sales, cardD3Sales,cardSetting;
    TextView lblD2ASales, lblD2BSales, lblD2ABSales, lblD2BBSales, lblD21Sales, lblD3Sales,lblSetting;
    TextView lblOwner;
    final Globals g = Globals.getInstance();
    AlertDialog.Builder builder;
    CardView cardViewLogo,CardViewExit;
    /**
     * Compared with equals against "Unicode", which is case-sensitive, so any other value takes
     * the else branch.
     */
    String MyFont = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_share_partner_main);

        cardD2ASales =  (CardView) findViewById(R.id.cardD2ASales);
        cardD2BSales =  (CardView) findViewById(R.id.cardD2BSales);
        cardD2ABSales =  (CardView) findViewById(R.id.cardD2ABSales);
        cardD2BBSales =  (CardView) findViewById(R.id.cardD2BBSales);
        cardD21Sales =  (CardView) findViewById(R.id.cardD21Sales);
        cardD3Sales =  (CardView) findViewById(R.id.cardD3Sales);
        cardSetting =  (CardView) findViewById(R.id.cardSetting);
        cardViewLogo = (CardView) findViewById(R.id.CardViewLogo);
        CardViewExit = (CardView) findViewById(R.id.CardViewExit);

        builder = new AlertDialog.Builder(this);

        lblD2ASales =  (TextView) findViewById(R.id.lblD2ASales);
        lblD2BSales =  (TextView) findViewById(R.id.lblD2BSales);
        lblD2ABSales =  (TextView) findViewById(R.id.lblD2ABSales);
        lblD2BBSales =  (TextView) findViewById(R.id.lblD2BBSales);
        lblD21Sales = (TextView)findViewById(R.id.lblD21Sales);
        lblD3Sales = (TextView)findViewById(R.id.lblD3Sales);
        lblSetting = (TextView)findViewById(R.id.lblSetting);

        lblOwner = findViewById(R.id.lblOwner);
        // Shows the company name, two spaces, then the login id in parentheses, e.g. company X
        // with login 42 reads "X  (42)".
        lblOwner.setText(g.getCompanyName() + "  (" + g.getUserLoginID() + ")");

         MyFont = g.getUserLanguage();

        if(MyFont.equals("Unicode"))
        {
            lblD3Sales.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
            lblSetting.setText("Setting");
        }
        else
        {
            lblD2ASales.setText("2D \u1019\u1014\u1000\u1039\u1015\u102f\u102d\u1004\u1039\u1038");
            lblD2BSales.setText("2D \u100a\u1031\u1014\u1015\u102f\u102d\u1004\u1039\u1038");
            lblD3Sales.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
            lblSetting.setText("Setting");
        }
        // These assignments run after the language branch, so the D2A and D2B labels always end up
        // with the Globals period descriptions; only the D3 and Setting labels keep the text
        // chosen above.
        lblD2ASales.setText(g.getPeriodType11Desc());
        lblD2BSales.setText(g.getPeriodType21Desc());
        lblD2ABSales.setText(g.getPeriodType12Desc());
        lblD2BBSales.setText(g.getPeriodType22Desc());
        lblD21Sales.setText(g.getPeriodType13Desc2());

        // Fetches period data once straight away; the reply arrives later on the main thread, so
        // cards tapped before it lands use whatever ids Globals already held.
        ReadIPeriodInfo();

        // Starts the 30-second cycle that repeats the fetch for as long as the activity lives.
        startSessionTimer();

        //log : ReadIperiod
        cardViewLogo.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the logo forces an extra fetch outside the timer cycle; the timer keeps
                // its own schedule.
                ReadIPeriodInfo();
            }
        });

        //log : D2ASales
        cardD2ASales.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                // Arguments are period id, dimension "1", period type "1" and channel "0"; the id
                // becomes the string "0" when the last successful fetch found no period with
                // status "0".
                ShowLedgerOverList(String.valueOf(g.getPeriodD2A()), "1", "1","0");
            }
        });

        //log: D2BSales
        cardD2BSales.setOnClickListener( new View.OnClickListener() { public void onClick(View v)
            {
                // Dimension "2" with period type "1"; the four 2D cards cover the dimension/type
                // pairs 1/1, 2/1, 1/2 and 2/2.
                ShowLedgerOverList(String.valueOf(g.getPeriodD2B()),"2","1","0");
            }  });

        //log : D2ABSales
        cardD2ABSales.setOnClickListener( new View.OnClickListener() { public void onClick(View v)
            {
               ShowLedgerOverList(String.valueOf(g.getPeriodD2AB()),"1","2","0");
            }  });

         //log : D2BBSales
        cardD2BBSales.setOnClickListener( new View.OnClickListener()
        {
             public void onClick(View v)
            {
               ShowLedgerOverList(String.valueOf(g.getPeriodD2BB()),"2","2","0");
            }
        });

        //log: D21Sales
        cardD21Sales.setOnClickListener( new View.OnClickListener() { public void onClick(View v)
        {
            // This card has no fixed period id; Show2D1LedgerListFrom picks one from the current
            // time.
            Show2D1LedgerListFrom();
        }  });

         //log: D3Sales
        cardD3Sales.setOnClickListener( new View.OnClickListener() { public void onClick(View v)
            {
                // Dimension "3" with period type "0" and channel "0".
                ShowLedgerOverList(String.valueOf(g.getPeriodD3()),"3","0","0");
            }  });

        //log : Setting
        cardSetting.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                ShowSettingForm();
            }
        });
    }

    private void ShowSettingForm(){
        Intent frmSetting = new Intent(frmSharePartnerMain.this, frmSettingForSharePartner.class);
        startActivity(frmSetting);
    }

    /**
     * Packs the four values under the extra keys PeriodUnkid, DimensionUnkid, PeriodType and
     * NewChannel, all as strings, and starts the ledger list with request code 1.
     */
    private void ShowLedgerOverList(String pPeriodUnkid, String pDimensionUnkid, String pPeriodType, String pNewChannel)
    {
        Intent frmLedgerOver = new Intent(frmSharePartnerMain.this, frmSharePartnerLedgerList.class);
        frmLedgerOver.putExtra("PeriodUnkid",pPeriodUnkid);
        frmLedgerOver.putExtra("DimensionUnkid",pDimensionUnkid);
        frmLedgerOver.putExtra("PeriodType",pPeriodType);
        frmLedgerOver.putExtra("NewChannel",pNewChannel);
        startActivityForResult(frmLedgerOver, 1);
    }

    /**
     * Builds the ledger intent for the six 2D sub-periods, choosing the first slot whose id is
     * non-zero and whose window contains the current time.
     */
    private void Show2D1LedgerListFrom(){

        // Uses the device clock, not the ServerTime stored by ReadIPeriodInfo, so the slot chosen
        // depends on the device's own time.
        Date curDate = new Date();
        Intent frmLedgerOver = new Intent(frmSharePartnerMain.this, frmSharePartnerLedgerList.class);
        // Dimension and channel are fixed at 1 for every slot; only PeriodType and PeriodUnkid
        // depend on which slot matches.
        frmLedgerOver.putExtra("DimensionUnkid",String.valueOf(1));
        frmLedgerOver.putExtra("NewChannel",String.valueOf(1));

        // pick the first 2D sub-period that is open right now
        for(int i = 1 ; i <=6;i++){
            // Slot i maps to PeriodType i + 2, so slots 1 to 6 send types 3 to 8; e.g. if slot 1
            // has id 0 and slot 2 is open, the loop skips slot 1 and sends type "4" with slot 2's
            // id.
            if(i == 1){
                // The id check comes first, so start and end times left from an earlier fetch are
                // never consulted for a slot that the latest fetch reset to 0.
                if((g.getPeriodD211() != 0)){
                    // Both bounds are exclusive: a time exactly equal to the start or end time
                    // does not match.
                    if (  (curDate.after(g.getPeriodD211StartTime())  && curDate.before(g.getPeriodD211EndTime()))) {
                        frmLedgerOver.putExtra("PeriodType",String.valueOf(3));
                        frmLedgerOver.putExtra("PeriodUnkid", String.valueOf(g.getPeriodD211()));
                        break;
                    }
                }
            }
            else if(i == 2){
                if((g.getPeriodD212() != 0)){
                    if (  (curDate.after(g.getPeriodD212StartTime())  && curDate.before(g.getPeriodD212EndTime()))) {
                        frmLedgerOver.putExtra("PeriodType",String.valueOf(4));
                        frmLedgerOver.putExtra("PeriodUnkid", String.valueOf(g.getPeriodD212()));
                        break;
                    }
                }
            }
            else if(i == 3){
                if((g.getPeriodD213() != 0)){
                    if (  (curDate.after(g.getPeriodD213StartTime())  && curDate.before(g.getPeriodD213EndTime()))) {
                        frmLedgerOver.putExtra("PeriodType",String.valueOf(5));
                        frmLedgerOver.putExtra("PeriodUnkid", String.valueOf(g.getPeriodD213()));
                        break;
                    }
                }
            }
            else if(i == 4){
                if((g.getPeriodD214() != 0)){
                    if (  (curDate.after(g.getPeriodD214StartTime())  && curDate.before(g.getPeriodD214EndTime()))) {
                        frmLedgerOver.putExtra("PeriodType",String.valueOf(6));
                        frmLedgerOver.putExtra("PeriodUnkid", String.valueOf(g.getPeriodD214()));
                        break;
                    }
                }
            }
            else if(i == 5){
                if((g.getPeriodD215() != 0)){
                    if (  (curDate.after(g.getPeriodD215StartTime())  && curDate.before(g.getPeriodD215EndTime()))) {
                        frmLedgerOver.putExtra("PeriodType",String.valueOf(7));
                        frmLedgerOver.putExtra("PeriodUnkid", String.valueOf(g.getPeriodD215()));
                        break;
                    }
                }
            }
            else if(i == 6){
                if((g.getPeriodD216() != 0)){
                    if (  (curDate.after(g.getPeriodD216StartTime())  && curDate.before(g.getPeriodD216EndTime()))) {
                        frmLedgerOver.putExtra("PeriodType",String.valueOf(8));
                        frmLedgerOver.putExtra("PeriodUnkid", String.valueOf(g.getPeriodD216()));
                        break;
                    }
                }
            }
        }
        // Runs even when no slot matched; in that case the intent carries no PeriodType or
        // PeriodUnkid extra at all.
        startActivityForResult(frmLedgerOver, 1);
    }

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press can
     * never pass the two-second test.
     */
    private long backPressTime;
    /**
     * Assigned before backPressTime is ever set, so it is non-null whenever the exit branch runs.
     */
    private Toast backToast;
    @Override
    public void onBackPressed() {
        // Two presses count as an exit only if the second comes within 2000 ms: a first press at
        // 10,000 and a second at 11,500 gives 12,000 > 11,500 and exits, while a second at 12,500
        // shows a new toast and restarts the window.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            backToast.cancel();
            // The logout request is only queued here; its reply arrives after super.onBackPressed
            // has already begun closing the activity.
            updateLogoutStatus();
            super.onBackPressed();
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Reached only on the toast branch, since the exit branch returns first.
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Posts the user id, device name and the vc and token values from Globals; only a reply whose
     * Result is "Success" rewrites the period ids, and any other Result leaves Globals untouched.
     */
    private void ReadIPeriodInfo(){
        String url = getString(R.string.base_url) + "/config/getPeriodData";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // Raw map turned into the JSON body by JSONObject(Map); every value is put as a string.
        Map params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("pcname", General.getDeviceName());
        params.put("vc", Globals.getVc());
        params.put("token", Globals.getToken());
        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String Result = response.getString("Result");
                    if(Result.equals("Success")){

                        // Every id is zeroed before parsing, so a period missing from this reply,
                        // or not in the expected status, reads as 0 instead of keeping an earlier
                        // id; start and end times are not cleared and stay from the last fetch
                        // that set them.
                        g.setPeriodD2A(0);
                        g.setPeriodD2B(0);
                        g.setPeriodD2AB(0);
                        g.setPeriodD2BB(0);
                        g.setPeriodD3(0);
                        g.setPeriodD32(0);
                        g.setPeriodD33(0);

                        g.setPeriodD211(0);
                        g.setPeriodD212(0);
                        g.setPeriodD213(0);
                        g.setPeriodD214(0);
                        g.setPeriodD215(0);
                        g.setPeriodD216(0);

                        // Timestamps are expected as yyyy-MM-dd HH:mm:ss and parsed in the
                        // device's default time zone; this one formatter parses every period
                        // below.
                        SimpleDateFormat iFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // A ParseException here jumps to the catch before any period is read,
                        // leaving every id at the 0 just written.
                        g.setServerTime(iFormat.parse(response.getString("ServerTime")));

                        JSONArray jsonD2ArrayData = response.getJSONArray("D2AData");
                        // Only the first element of each array is used; an empty array leaves that
                        // period at 0.
                        if(jsonD2ArrayData.length() > 0 ){
                            JSONObject jsonD2Object = jsonD2ArrayData.getJSONObject(0);
                            // A period is taken only when its status is the string "0"; unkid must
                            // parse as an int, or the catch ends the whole parse.
                            if(jsonD2Object.getString("status").equals("0")){
                                g.setPeriodD2A(Integer.parseInt(jsonD2Object.getString("unkid")));
                                g.setPeriodD2AStartTime(iFormat.parse(jsonD2Object.getString("starttime")));
                                // D2A takes its end from adminendtime, as do D2B, D3, D32 and D33;
                                // the D2AB, D2BB and six sub-period blocks read endtime.
                                g.setPeriodD2AEndTime(iFormat.parse(jsonD2Object.getString("adminendtime")));

                            }
                        }

                        // The D2ABData array fills the D2AB id and times, and D2BData below fills
                        // the D2B ones.
                        JSONArray jsonD2BArrayData = response.getJSONArray("D2ABData");
                        if(jsonD2BArrayData.length() > 0 ) {
                            JSONObject jsonD2BObject = jsonD2BArrayData.getJSONObject(0);
                            if (jsonD2BObject.getString("status").equals("0")) {
                                g.setPeriodD2AB(Integer.parseInt(jsonD2BObject.getString("unkid")));
                                g.setPeriodD2ABStartTime(iFormat.parse(jsonD2BObject.getString("starttime")));
                                g.setPeriodD2ABEndTime(iFormat.parse(jsonD2BObject.getString("endtime")));
                            }
                        }

                        JSONArray jsonD2ABArrayData = response.getJSONArray("D2BData");
                        if(jsonD2ABArrayData.length() > 0 ) {
                            JSONObject jsonD2ABObject = jsonD2ABArrayData.getJSONObject(0);
                            if (jsonD2ABObject.getString("status").equals("0")) {
                                g.setPeriodD2B(Integer.parseInt(jsonD2ABObject.getString("unkid")));
                                g.setPeriodD2BStartTime(iFormat.parse(jsonD2ABObject.getString("starttime")));
                                g.setPeriodD2BEndTime(iFormat.parse(jsonD2ABObject.getString("adminendtime")));
                            }
                        }

                        JSONArray jsonD2BBArrayData = response.getJSONArray("D2BBData");
                        if(jsonD2BBArrayData.length() > 0 ) {
                            JSONObject jsonD2BBObject = jsonD2BBArrayData.getJSONObject(0);
                            if (jsonD2BBObject.getString("status").equals("0")) {
                                g.setPeriodD2BB(Integer.parseInt(jsonD2BBObject.getString("unkid")));
                                g.setPeriodD2BBStartTime(iFormat.parse(jsonD2BBObject.getString("starttime")));
                                g.setPeriodD2BBEndTime(iFormat.parse(jsonD2BBObject.getString("endtime")));
                            }
                        }

                        // The six sub-period blocks, D211 to D216, follow the same pattern and
                        // feed the slots that Show2D1LedgerListFrom scans.
                        JSONArray jsonD2113ArrayData = response.getJSONArray("D211Data");
                        if(jsonD2113ArrayData.length() > 0 ) {
                            JSONObject jsonD211Object = jsonD2113ArrayData.getJSONObject(0);
                            if (jsonD211Object.getString("status").equals("0")) {
                                g.setPeriodD211(Integer.parseInt(jsonD211Object.getString("unkid")));
                                g.setPeriodD211StartTime(iFormat.parse(jsonD211Object.getString("starttime")));
                                g.setPeriodD211EndTime(iFormat.parse(jsonD211Object.getString("endtime")));
                            }
                        }

                        JSONArray jsonD2123ArrayData = response.getJSONArray("D212Data");
                        if(jsonD2123ArrayData.length() > 0 ) {
                            JSONObject jsonD212Object = jsonD2123ArrayData.getJSONObject(0);
                            if (jsonD212Object.getString("status").equals("0")) {
                                g.setPeriodD212(Integer.parseInt(jsonD212Object.getString("unkid")));
                                g.setPeriodD212StartTime(iFormat.parse(jsonD212Object.getString("starttime")));
                                g.setPeriodD212EndTime(iFormat.parse(jsonD212Object.getString("endtime")));
                            }
                        }

                        JSONArray jsonD2133ArrayData = response.getJSONArray("D213Data");
                        if(jsonD2133ArrayData.length() > 0 ) {
                            JSONObject jsonD213Object = jsonD2133ArrayData.getJSONObject(0);
                            if (jsonD213Object.getString("status").equals("0")) {
                                g.setPeriodD213(Integer.parseInt(jsonD213Object.getString("unkid")));
                                g.setPeriodD213StartTime(iFormat.parse(jsonD213Object.getString("starttime")));
                                g.setPeriodD213EndTime(iFormat.parse(jsonD213Object.getString("endtime")));
                            }
                        }

                        JSONArray jsonD2143ArrayData = response.getJSONArray("D214Data");
                        if(jsonD2143ArrayData.length() > 0 ) {
                            JSONObject jsonD214Object = jsonD2143ArrayData.getJSONObject(0);
                            if (jsonD214Object.getString("status").equals("0")) {
                                g.setPeriodD214(Integer.parseInt(jsonD214Object.getString("unkid")));
                                g.setPeriodD214StartTime(iFormat.parse(jsonD214Object.getString("starttime")));
                                g.setPeriodD214EndTime(iFormat.parse(jsonD214Object.getString("endtime")));
                            }
                        }

                        JSONArray jsonD2153ArrayData = response.getJSONArray("D215Data");
                        if(jsonD2153ArrayData.length() > 0 ) {
                            JSONObject jsonD215Object = jsonD2153ArrayData.getJSONObject(0);
                            if (jsonD215Object.getString("status").equals("0")) {
                                g.setPeriodD215(Integer.parseInt(jsonD215Object.getString("unkid")));
                                g.setPeriodD215StartTime(iFormat.parse(jsonD215Object.getString("starttime")));
                                g.setPeriodD215EndTime(iFormat.parse(jsonD215Object.getString("endtime")));
                            }
                        }

                        JSONArray jsonD2163ArrayData = response.getJSONArray("D216Data");
                        if(jsonD2163ArrayData.length() > 0 ) {
                            JSONObject jsonD216Object = jsonD2163ArrayData.getJSONObject(0);
                            if (jsonD216Object.getString("status").equals("0")) {
                                g.setPeriodD216(Integer.parseInt(jsonD216Object.getString("unkid")));
                                g.setPeriodD216StartTime(iFormat.parse(jsonD216Object.getString("starttime")));
                                g.setPeriodD216EndTime(iFormat.parse(jsonD216Object.getString("endtime")));
                            }
                        }

                        JSONArray jsonD3ArrayData = response.getJSONArray("D3Data");
                        if(jsonD3ArrayData.length() > 0 ) {
                            JSONObject jsonD3Object = jsonD3ArrayData.getJSONObject(0);
                            if (jsonD3Object.getString("status").equals("0")) {
                                g.setPeriodD3(Integer.parseInt(jsonD3Object.getString("unkid")));
                                g.setPeriodD3StartTime(iFormat.parse(jsonD3Object.getString("starttime")));
                                g.setPeriodD3EndTime(iFormat.parse(jsonD3Object.getString("adminendtime")));
                            }
                        }

                        JSONArray jsonD32ArrayData = response.getJSONArray("D32Data");
                        if(jsonD32ArrayData.length() > 0 ) {
                            JSONObject jsonD32Object = jsonD32ArrayData.getJSONObject(0);
                            // For D32 and D33 the status test runs the other way: status "0" keeps
                            // the id at 0, and any other status stores the id and times.
                            if (jsonD32Object.getString("status").equals("0")) {
                                g.setPeriodD32(0);
                            }
                            else {
                                g.setPeriodD32(Integer.parseInt(jsonD32Object.getString("unkid")));
                                g.setPeriodD32StartTime(iFormat.parse(jsonD32Object.getString("starttime")));
                                g.setPeriodD32EndTime(iFormat.parse(jsonD32Object.getString("adminendtime")));
                            }
                        }

                        JSONArray jsonD33ArrayData = response.getJSONArray("D33Data");
                        if(jsonD33ArrayData.length() > 0 ) {
                            JSONObject jsonD33Object = jsonD33ArrayData.getJSONObject(0);
                            if (jsonD33Object.getString("status").equals("0")) {
                                g.setPeriodD33(0);
                            }else{
                                g.setPeriodD33(Integer.parseInt(jsonD33Object.getString("unkid")));
                                g.setPeriodD33StartTime(iFormat.parse(jsonD33Object.getString("starttime")));
                                g.setPeriodD33EndTime(iFormat.parse(jsonD33Object.getString("adminendtime")));
                            }

                        }

                    }
                } catch(Exception e){
                    // Catches JSON, date and number failures alike; arrays handled before the
                    // failure keep their new ids, while later ones stay at 0 from the reset.
                    Toast.makeText(getApplicationContext(), "Json Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure shows a toast and leaves Globals as the last
                // successful fetch left it; the timer still triggers the next attempt.
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // Sets an initial timeout of 0 with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Tells the server this user has logged out; a "Success" reply finishes the activity and ends
     * the process, while any other Result, a JSON error or a network error only shows a toast.
     */
    private void updateLogoutStatus(){
        String url = getString(R.string.base_url) + "/admin/updateLogoutStatus";
        final Globals globals = Globals.getInstance();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map params = new HashMap();
        // Only the user id is sent; unlike the period fetch, no vc or token goes with it.
        params.put("userunkid", String.valueOf(globals.getUserunkid()));
        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String Result = response.getString("Result");
                    if(Result.equals("Success")){
                        frmSharePartnerMain.this.finish();
                        // System.exit(0) ends the whole process, not just this screen.
                        System.exit(0);
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Creates and starts a countdown for sessionTimeLeftinMillis with a one-second tick, after
     * cancelling the shared static timer so two countdowns from this class never run side by side.
     */
    private void startSessionTimer()
    {
        if(sessionCountDownTimer != null)
        {sessionCountDownTimer.cancel();}

        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long milliseconds) {
                // Keeps the remaining time current, e.g. about 29,000 after the first tick of a
                // 30,000 ms run.
                sessionTimeLeftinMillis = milliseconds;

                // Cancelling from a tick is how the countdown stops after onDestroy, since
                // onDestroy only sets the flag.
                if(sessionTimerCancel){
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {

                // Covers the case where the countdown ends before any tick saw the flag, so a
                // destroyed activity never starts another cycle.
                if(sessionTimerCancel){
                    return;
                }

                try {
                    // The timer restarts before the fetch, so the cycle keeps going even if the
                    // connectivity check or the fetch throws into the empty catch below.
                    InitSessionTimer();

                    // Without a connection this cycle skips the fetch, and the next cycle tries
                    // again 30 seconds later.
                    if(General.checkInternetConnection(getApplicationContext())){
                        ReadIPeriodInfo();
                    }

                }
                catch (Exception ex)
                {
                }
            }
        }.start();
    }

    /**
     * Restores the full 30,000 ms before restarting; without it the next timer would start from
     * the small remainder saved by the last tick.
     */
    private void InitSessionTimer()
    {
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }

    @Override
    protected void onDestroy() {
        // Only raises the flag; the running countdown sees it at its next tick or at its finish,
        // then stops without scheduling another fetch.
        sessionTimerCancel = true;
        super.onDestroy();
    }
}
