/*
 * Drives a sales-voucher entry screen: it loads the current period, balances and a reference
 * number from the server, takes code and price entries from a keypad activity, saves each entry
 * through the server and shows the returned voucher lines in a list where a tapped line can be
 * deleted. The voucher lines live in voucherdata, which every save or delete replaces wholesale
 * with the server's latest list; the grid, the total and the printed slip are all rebuilt from it.
 * Saving a voucher can print it to a paired Bluetooth printer, then clears the form and requests a
 * fresh reference number. Two countdown timers run alongside: one counts to the period's start or
 * end, and a 90-second idle timer resets the form and finally closes the screen. Deleting a line
 * is gated by a hot-code ratio check built from HotData, LedgerData and the other voucher lines.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all form, balance, period and printer state as instance fields; Volley callbacks and
 * CountDownTimer callbacks write them on the main thread, and later calls read whatever the last
 * response left there.
 */
public class frmSales3D2v2 extends AppCompatActivity {

    //widget
    TextView txtRefNo,txtTotal,txtTimer,txtStartTimer,txtAvalBalance,title,txtLimit,txtCurrentTotal;
    EditText txtRemark,txtCode,txtPrice,txtError;
    Button btnEntry,btnList,btnSave;
    ImageView btnLedger;
    TextView txtLedgerCount;
    CheckBox chkPrint;
    TextView lblCode,lblPrice,lblAmount,lblRemark,lblFactor,lblCommission;
    Switch kbSwitch;
    LinearLayout CusInfo;

    //variable,object
    boolean SaveStatus = false;
    int SessionCount = 0;
    /**
     * Current voucher lines as the server last returned them; each object carries string fields
     * such as unkid, code, price, amount, commission, factor and remark, and the grid, the total,
     * the delete check and the printed slip all read from it.
     */
    JSONArray voucherdata = new JSONArray();
    /**
     * Assigned from voucherdata just before a delete check, so it refers to the same array object;
     * GetHotCurrentList reads it to rebuild the hot-code totals with the line being deleted still
     * included.
     */
    JSONArray voucherdatawodelete = new JSONArray();
    List<CurrentdListItem> ListData;
    RecyclerView currentList;
    private CurrentListNewGridAdaptor mAdapter;
    /**
     * Shared dialog builder; every dialog in this screen reconfigures it before create(). The delete
     * confirmation clears its No button after create(), so later notices do not keep it.
     */
    AlertDialog.Builder builder;

    //printer
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;
    /**
     * Receive buffer and fill position for beginListenData; stopWorker is volatile because the
     * reader thread polls it while the main thread sets it in disconnectBT.
     */
    byte[] readBuffer;
    int readBufferPosition;
    volatile boolean stopWorker;
    /**
     * Fixed UUID passed to createRfcommSocketToServiceRecord when the printer socket is opened.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // Key
    BluetoothAdapter bluetoothAdapter;
    boolean PressEnterKey = false;
    /**
     * Set when a paired device name matches in FindBluetoothDevice and again after the socket
     * opens; openBluetoothPrinter clears it if connecting fails, and PrintVoucher only tries to
     * connect while it is false.
     */
    boolean PrinterConnected = false;
    /**
     * When true, each save response reopens the keypad so entries can continue without pressing
     * the entry button again.
     */
    boolean IsShowKeyPad = false;

    //ProgressBar
    private ProgressDialog pDialog;


    /**
     * Overwritten from Globals in onCreate; deleteRecord sends this field, while Saveit, getRefNo
     * and InitFormData read g.getDimension() directly.
     */
    public int Dimension = 4;
    public int TransType = 41;
    public int TransIO = 1;



    /**
     * Record id sent with every save; InitMe resets it to 0 and nothing in this screen sets
     * another value, so every save goes out with unkid 0 and the "Add" operation.
     */
    int unkid = 0;
    /**
     * Balances are doubles where -1 means no limit; InitAvalAmount turns that into a large
     * sentinel in AvalBalance and blanks the label. Every server response handled here sets
     * CusLimit to -1.
     */
    double Commission = 0,Factor = 0, Limit = 0,CusLimit = 0, SalesAmount = 0, PrevBalance = 0, AvalBalance = 0, CusAvalBalance = 0,UserAvalBalance = 0,AgentAvalBalance = 0;
    /**
     * HotData, BlockData and LedgerData are arrays of objects keyed by code; HotData and BlockData
     * are handed to the keypad, and HotData and LedgerData feed the delete ratio check. InitFormData
     * and getRefNo refresh all three.
     */
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    JSONObject UserData = new JSONObject();
    double b4Price = 0;
    String ishot = "",b4Code = "";


    //period data
    String PeriodType = "", PeriodStartDate = "", PeriodEndDate = "", PeriodStartTime = "", PeriodEndTime = "",PeriodAdminEndTime="", PeriodDesc = "";
    /**
     * Filled by InitFormData; the 0/1 values of PeriodStatus, PeriodSuspend and PeriodIsOver
     * decide whether entry is enabled or checkPeriodInfo shows its notices.
     */
    int PeriodUnkid= 0, PeriodStatus = 0, PeriodSuspend = 0, PeriodIsOver = 0;


    /**
     * FlagSave is true from the start of Saveit until its response or error arrives; InitMe also
     * clears it.
     */
    boolean FlagSave = false, isShowShortcut = false, isCode = false;

    //TimeSetting
    private static final long START_TIME_IN_MILLIS = 600000; // default 600000
    /**
     * Idle window of 90 000 ms, restarted from full by every button press and keypad result
     * through InitSessionTimer.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    private boolean mTimerRunning,sessionTimerRunning;
    private CountDownTimer mTimer,mCountDownTimer;
    /**
     * Static, so a timer started by an earlier instance of this activity is still reachable and
     * gets cancelled before a new one starts.
     */
    private static CountDownTimer sessionCountDownTimer;
    /**
     * Set on the double back press; the session timer's next tick sees it, zeroes SessionCount and
     * cancels itself.
     */
    private boolean sessionTimerCancel = false;



    /**
     * Remaining time of the period countdown; InitCountDownTimer sets it to the gap to the period
     * start or end before each startTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
    boolean IsOperationTime = false;
    boolean IsBeforeOperationTime = false;




    /**
     * Groups thousands and keeps at most two decimals, so 1234567.891 shows as 1,234,567.89 and
     * 500.0 as 500.
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");

    /**
     * Time of the last back press, compared against a 2000 ms window for the double-press exit.
     */
    private long backPressTime = 0,EnterPressTime=0;
    private Toast backToast;
    MediaPlayer beep;
    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    /**
     * Last price the keypad returned; sent back into the keypad so the next entry starts from it,
     * and cleared by SaveProcess.
     */
    String MyPrice = "";
    String text = "";
    /**
     * Working lists for the delete check: CurrentHotList accumulates amounts per hot code,
     * CurrentSalesList holds the voucher lines other than the one being deleted.
     */
    List<CodeAmount> CurrentHotList = new ArrayList<>();
    List<CodePriceAmount> CurrentSalesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales3d2_v2);
        btnEntry =(Button)findViewById(R.id.btnEntry);
        String LangType = g.getUserLanguage();

        title = (TextView)findViewById(R.id.txtTitle);
        txtRemark = (EditText)findViewById(R.id.txtRemark);
        txtRefNo = (TextView)findViewById(R.id.txtRefNo);
        currentList = (RecyclerView) findViewById(R.id.GridCurrentList);
        txtTotal =(TextView)findViewById(R.id.txtCurrentTotal);
        txtTimer = (TextView)findViewById(R.id.txtTimer);

        lblRemark = (TextView)findViewById(R.id.lblRemark);
        lblCode = (TextView)findViewById(R.id.lblCode);
        lblPrice = (TextView)findViewById(R.id.lblPrice);
        lblAmount = (TextView)findViewById(R.id.lblAmount);
        lblCommission = (TextView)findViewById(R.id.lblCor);
        lblFactor = (TextView)findViewById(R.id.lblFactor);
        txtAvalBalance = (TextView)findViewById(R.id.txtAvalBalance);

        txtRemark.setText(g.getUserLoginID());
        UIUtil.hideKeyboard(this);
        builder = new AlertDialog.Builder(this);
        btnList = (Button)findViewById(R.id.btnList);
        btnSave = (Button)findViewById(R.id.btnSave);
        btnLedger = (ImageView)findViewById(R.id.btnLedger);
        txtLedgerCount= (TextView)findViewById(R.id.txtLedgerCount);
        txtLedgerCount.setVisibility(View.GONE);
        txtRefNo.setText("");

        beep = MediaPlayer.create(frmSales3D2v2.this,R.raw.beep01);

        Dimension = g.getDimension();
        FlagSave = false;

        PressEnterKey = false;
        chkPrint = (CheckBox)findViewById(R.id.chkPrint);
        chkPrint.setText("Print");
        //initialize language
        if (LangType.equals("Unicode")){
            title.setText(g.getDimension4Desc());
            txtAvalBalance.setText("");
            txtTotal.setText("");
            btnList.setText("ထိုးပြီး");
            btnSave.setText("သိမ်း");
            btnEntry.setText("ထိုး");
            lblRemark.setText("အမည်");
            lblPrice.setText("နှုန်း");
            lblAmount.setText("Total");
            lblCommission.setText("ကော်");
            lblFactor.setText("အဆ");
        }else{
            title.setText(g.getDimension4Desc());
            lblRemark.setText("အမည္");
            lblPrice.setText("နွုန္း");
            lblAmount.setText("Total");
            lblCommission.setText("ေကာ္");
            lblFactor.setText("အဆ");
            title.setText("သုံးလုံး");
            btnList.setText("ထိုးၿပီး");
            btnSave.setText("သိမ္း");
            btnEntry.setText("ထိုး");
        }
        // Commission and factor labels stay hidden; the values themselves are still sent with each
        // save.
        lblCommission.setVisibility(View.GONE);
        lblFactor.setVisibility(View.GONE);
        InitFormData();
        Commission = 0;
        Factor = 0;
        // Set before the checked-change listener is attached below, so this initial state does not
        // trigger UpdatePrintVoucherStatus.
        if (g.getUserPrintVoucher() == 1){
            chkPrint.setChecked(true);
        }else{
            chkPrint.setChecked(false);
        }


        btnEntry.requestFocus();

        /*
        Enter Button  Click event
         */
        btnEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any button press restarts the idle window from its full 90 seconds.
                InitSessionTimer();
                // Compares the shown reference number with the empty string; when it matches, form
                // data is requested again and the entry is refused with the incorrect sound
                // instead of opening the keypad.
                if (txtRefNo.getText().equals("")){
                    InitFormData();
                    General.PlayIncorrectSound(getApplicationContext());
                    PressEnterKey = false;
                }else{
                    ShowKeyPad();
                }
            }
        });


        btnLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLedgerListFrom();
                InitSessionTimer();
            }
        });

        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSalesListForm();
                InitSessionTimer();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveProcess();
            }
        });

        // Mirrors the checkbox to the server and to Globals; CompoundButton calls this only when
        // the checked state actually changes, which includes changes made by setChecked in
        // onActivityResult.
        chkPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chkPrint.isChecked()){
                    UpdatePrintVoucherStatus(1);
                    g.setUserPrintVoucher(1);
                }else{
                    UpdatePrintVoucherStatus(0);
                    g.setUserPrintVoucher(0);
                }
            }
        });

        UIUtil.hideKeyboard(this);
    }

    /**
     * Closes the current voucher. Printing must come first because the following steps replace
     * voucherdata with an empty array, after which PrintVoucher would have nothing to print. The
     * form is then reset, the grid cleared, a new reference number requested through InitFormData
     * and the idle timer restarted.
     */
    private void SaveProcess(){
        if (chkPrint.isChecked() && voucherdata.length() > 0){
            PrintVoucher();
        }
        InitMe();
        MyPrice = "";
        txtRemark.setText(g.getUserLoginID());
        txtRefNo.setText("");
        voucherdata = new JSONArray();
        showGrid(new JSONArray());
        voucherdata = null;
        voucherdata = new JSONArray();
        InitFormData();
        InitSessionTimer();
        General.PlaySaveSound(getApplicationContext());
    }
    @Override
    protected void onDestroy() {
        if (beep != null){
            beep.release();
            beep = null;
        }
        sessionTimerCancel = true;
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        try {
            if (PrinterConnected){
                disconnectBT();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()){
            try {
                if (PrinterConnected){
                    disconnectBT();
                }
                sessionTimerCancel = true;
                // backToast exists here because backPressTime starts at 0, so the very first press
                // always takes the else branch and creates it.
                backToast.cancel();
                finish();
                super.onBackPressed();
            } catch (Exception ex) {
            }

        }else{
            backToast = Toast.makeText(getBaseContext(),"Press back again to exit",Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Opens the keypad activity with request code 1, passing the hot and block lists as JSON text
     * and the last price; its answer comes back through onActivityResult.
     */
    private void ShowKeyPad(){

        UIUtil.hideKeyboard(getApplicationContext(),getCurrentFocus());

        Intent i = new Intent(getApplicationContext(),frmD3Keypad.class);
        i.putExtra("HotData",HotData.toString());
        i.putExtra("BlockData",BlockData.toString());
        i.putExtra("Price",MyPrice);
        startActivityForResult(i,1);


    }

    //Activity Result Method
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            if (resultCode == RESULT_OK){
                String Code = data.getStringExtra("Code");
                String price = data.getStringExtra("Price");
                MyPrice = price;
                // These flags are read with equals on the returned strings, so the keypad has to
                // put ShowKeypad, SaveStatus and PrintStatus into every OK result.
                if (data.getStringExtra("ShowKeypad").equals("1")){
                    IsShowKeyPad = true;
                }else{
                    IsShowKeyPad = false;
                }
                String SaveStatusData = data.getStringExtra("SaveStatus");
                String PrintData = data.getStringExtra("PrintStatus");
                if (SaveStatusData.equals("1")){
                    SaveStatus = true;
                }else{
                    SaveStatus = false;
                }
                // Setting the checkbox here also fires its listener when the state changes, so the
                // server and Globals follow the keypad's print choice.
                if (PrintData.equals("1")){
                    chkPrint.setChecked(true);
                }else{
                    chkPrint.setChecked(false);
                }

                if (!Code.isEmpty() && !price.isEmpty()){
                    Saveit(Code,price);
                }else if (SaveStatus){
                    SaveProcess();
                    SaveStatus = false;
                }

                InitSessionTimer();
            }

        }
    }



    /**
     * Asks the server to delete one voucher line by unkid under the current user, period,
     * dimension and reference number. On Success the server's remaining lines replace voucherdata
     * and the balance and grid are refreshed; any other Result leaves the screen unchanged without
     * a message, and JSON or network errors only show a toast.
     */
    private void deleteRecord(String unkid){
        String url = getString(R.string.base_url)+"/d32/deleteForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String,String> params = new HashMap<>();
        params.put("unkid",unkid);
        params.put("userunkid",String.valueOf(g.getUserunkid()));
        params.put("period",String.valueOf(PeriodUnkid));
        params.put("dimension",String.valueOf(Dimension));
        params.put("refno",txtRefNo.getText().toString());
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("Result").equals("Success")){
                        JSONArray responseData = response.getJSONArray("data");
                        // The delete response names the balance field Balance, while the save and
                        // form-data responses use UserAvalBalance.
                        UserAvalBalance = Double.parseDouble(response.getString("Balance"));
                        SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                        voucherdata = responseData;
                        InitAvalAmount();
                        showGrid(responseData);
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"response error: "+e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :"+error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }
    /**
     * Fetches period, user, balance and reference-number data for the current dimension and user,
     * then decides whether entry can proceed. Only a period of type c continues; any other type
     * closes the screen. Entry is enabled (InitMe, balance, countdown) only when the period is not
     * over, not closed and not suspended; an over, suspended or closed period shows checkPeriodInfo
     * notices, and a closed period that is not over gets no countdown.
     */
    private void InitFormData(){
        String url = getString(R.string.base_url) + "/d32/getInitFormData";

        String strDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        strDate = dateFormat.format(date);
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String,String> param = new HashMap<>();
        param.put("dimension",String.valueOf(g.getDimension()));
        param.put("userunkid",String.valueOf(g.getUserunkid()));
        JSONObject jsonObject = new JSONObject(param);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,url,jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    JSONObject Data = response.getJSONObject("Data");
                    JSONObject PeriodData = Data.getJSONObject("PeriodData");
                    //period info
                    PeriodType = PeriodData.getString("ptype");
                    PeriodUnkid = Integer.parseInt(PeriodData.getString("period"));
                    PeriodDesc = PeriodData.getString("perioddesc");
                    PeriodStartDate = PeriodData.getString("PeriodStartDate");
                    PeriodEndDate = PeriodData.getString("PeriodEndDate");
                    PeriodStartTime = PeriodData.getString("PeriodStartTime");
                    PeriodEndTime = PeriodData.getString("PeriodEndTime");
                    PeriodAdminEndTime = PeriodData.getString("PeriodAdminEndTime");
                    PeriodStatus = Integer.parseInt(PeriodData.getString("PeriodStatus"));
                    PeriodSuspend = Integer.parseInt(PeriodData.getString("PeriodSuspend"));
                    PeriodIsOver = Integer.parseInt(PeriodData.getString("PeriodIsOver"));
                    if (PeriodType.equals("c")){
                        g.setCurrentPeriod(PeriodUnkid);


                        HotData = Data.getJSONArray("HotData");
                        LedgerData = Data.getJSONArray("LedgerData");
                        BlockData = Data.getJSONArray("BlockData");
                        JSONArray responseData = Data.getJSONArray("UserData");
                        // Only the first user record is used; Commission and Factor for later
                        // saves come from its D32Commission and D32Factor.
                        UserData = responseData.getJSONObject(0);
                        UserAvalBalance = Double.parseDouble(Data.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(Data.getString("AgentAvalBalance"));
                        if (PeriodIsOver == 0 && PeriodStatus == 0 && PeriodSuspend != 1){
                            txtRefNo.setText(Data.getString("RefNo"));
                        }
                        CusLimit = -1;
                        g.setUserMinUnit(Double.parseDouble(Data.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(Data.getString("MainUnit")));
                        Commission = Double.parseDouble(UserData.getString("D32Commission"));
                        Factor = Double.parseDouble(UserData.getString("D32Factor"));
                        if (g.getUserLanguage().equals("Unicode")){

                            // Both language branches build the same title, showing the factor held
                            // in Globals rather than the Factor just parsed.
                            title.setText(g.getDimension4Desc()+ " ("+Globals.formatter.format(g.getD32Factor())+")" );
                        }else{
                            title.setText(g.getDimension4Desc()+ " ("+Globals.formatter.format(g.getD32Factor())+")" );
                        }
                        if (PeriodIsOver == 0){

                            if (PeriodStatus == 0){

                                if (PeriodSuspend == 1){
                                    checkPeriodInfo();
                                }else{
                                    InitMe();
                                    InitAvalAmount();
                                    InitCountDownTimer();
                                }


                            }else{
                                checkPeriodInfo();
                            }

                        }else{
                            checkPeriodInfo();
                        }

                    }else{
                        unloadMe();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"json error" + e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext()," error" + error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }

    private void unloadMe(){
        finish();
    }
    /**
     * Shows a non-cancelable notice for each of three conditions checked independently (over,
     * suspended, closed), so more than one dialog can appear at once. Each reuses the shared
     * builder, and its OK button opens the sales list screen; the notice itself does not close
     * this screen.
     */
    private void checkPeriodInfo(){
        String LangType = g.getUserLanguage();
        String title ="";
        String Msg = "";

        if (PeriodIsOver == 1){
            if (LangType.equals("Unicode")){

                Msg = "လုပ်ငန်းချိန်ကျော်လွန်သွားပါသဖြင့် ဆက်ထိုး၍ မရတော့ပါ။";
                title = "အကြောင်းကြားစာ";
            }else{
                Msg = "လုပ္ငန္းခ်ိန္ေက်ာ္လြန္သြားပါသျဖင့္ ဆက္ထိုး၍ မရေတာ့ပါ။";
                title = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(title);
            builder.setMessage(Msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ShowSalesListForm();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }

        if (PeriodSuspend == 1){
            if (LangType.equals("Unicode")){

                Msg = "ပြုပြင်စရာများရှိပါသဖြင့် လုပ်ငန်းခဏရပ်ထားပါသည်။ လက်တလောတွင် ထိုး၍မရနိုင်သေးပါ။ ကျေးဇူးတင်ပါသည်။";
                title = "အကြောင်းကြားစာ";
            }else{
                Msg = "ျပဳျပင္စရာမ်ားရွိပါသျဖင့္ လုပ္ငန္းခဏရပ္ထားပါသည္။ လက္တေလာတြင္ ထိုး၍မရနိုင္ေသးပါ။ ေက်းဇူးတင္ပါသည္။";
                title = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(title);
            builder.setMessage(Msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ShowSalesListForm();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }

        if (PeriodStatus == 1){
            if (LangType.equals("Unicode")){
                Msg = "လုပ်ငန်းပိတ်သိမ်းပြီးဖြစ်ပါသဖြင့် ထိုး၍မရနိုင်တော့ပါ။ ကျေးဇူးတင်ပါသည်။";
                title = "အကြောင်းကြားစာ";
            }else{
                Msg = "လုပ္ငန္းပိတ္သိမ္းျပီးျဖစ္ပါသျဖင့္ ထိုး၍မရနိုင္ေတာ့ပါ။ ေက်းဇူးတင္ပါသည္။";
                title = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(title);
            builder.setMessage(Msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ShowSalesListForm();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }
    }

    /**
     * Resets per-entry state after a save, a cleared voucher or a session timeout; isCode is set
     * true and the other flags cleared, while voucher data and balances are left alone.
     */
    private void InitMe(){
        unkid = 0;
        PressEnterKey = false;
        Limit = 0;
        FlagSave = false;
        isCode = true;
        isShowShortcut = false;

    }
    /**
     * Each list screen first stores the period in Globals so the opened activity has it.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Intent i = new Intent(this, frmSalesCurrentList.class);
        startActivity(i);
    }
    /**
     * frmHotList serves hot, block and ledger lists alike; the list type 1, 2 or 3 is placed in
     * Globals before it is started.
     */
    private void ShowHotListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(1);
        Intent i = new Intent(this, frmHotList.class);
        startActivity(i);
    }
    private void ShowBlockListFrom() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(2);
        Intent i = new Intent(this, frmHotList.class);
        startActivity(i);
    }
    private void ShowLedgerListFrom() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(3);
        // Also sets the global dimension to 4, which later requests here read through
        // g.getDimension().
        g.setDimension(4);
        Intent i = new Intent(this, frmHotList.class);
        startActivity(i);
    }

    /**
     * Picks the balance that limits entry and shows it. A debit user uses its own balance;
     * otherwise an agent balance of -1 defers to the user balance, else the lower of agent and
     * user applies, with ties going to the agent. A chosen value of -1 becomes the 999999999999999
     * sentinel with a blank label. Example: agent 5000 and user 3000 gives 3000; agent 2000 and
     * user 2000 takes the agent's 2000.
     */
    private void InitAvalAmount(){
        if (g.getDebitUser() == 1){
            CusAvalBalance = UserAvalBalance;
            if (CusAvalBalance == -1){
                AvalBalance = 999999999999999D;
                txtAvalBalance.setText(" ");
            }else{
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("လက်ကျန် : " +numberFormat.format(AvalBalance));
            }

        }else{
            if (AgentAvalBalance == -1){
                CusAvalBalance = UserAvalBalance;
                if (CusAvalBalance == -1){
                    AvalBalance = 999999999999999D;
                    txtAvalBalance.setText(" ");
                }else{
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("လက်ကျန် : " +numberFormat.format(AvalBalance));
                }
            }else{
                if (UserAvalBalance != -1 && AgentAvalBalance > UserAvalBalance){
                    CusAvalBalance = UserAvalBalance;
                    if (CusAvalBalance == -1){
                        AvalBalance = 999999999999999D;
                        txtAvalBalance.setText("");
                    }else{
                        AvalBalance = CusAvalBalance;
                        txtAvalBalance.setText("လက်ကျန် : " +numberFormat.format(AvalBalance));
                    }

                }else{
                    CusAvalBalance = AgentAvalBalance;
                    if (CusAvalBalance == -1){
                        AvalBalance = 999999999999999D;
                        txtAvalBalance.setText("");
                    }else{
                        AvalBalance = AgentAvalBalance;
                        txtAvalBalance.setText("လက်ကျန် : " +numberFormat.format(AvalBalance));
                    }

                }
            }

        }


    }
    /**
     * Sets the process-wide default time zone to GMT+6:30 before parsing, which also governs any
     * SimpleDateFormat created afterwards without an explicit zone, including the slip date in
     * PrintVoucher.
     */
    private void InitCountDownTimer(){
        TimeZone tz = TimeZone.getTimeZone("GMT+6:30");
        TimeZone.setDefault(tz);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = dateFormat.parse(PeriodStartTime);
            endDate = dateFormat.parse(PeriodEndTime);


        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
        Date currentDate = new Date();

        // Before the start it counts down to the start and flags IsBeforeOperationTime; between
        // start and end it counts to the end; after the end the screen closes, opening the sales
        // list first unless the period is closed. startTimer's onFinish calls back here, so
        // reaching the start moves straight on to the end countdown. Example: now 09:00 and start
        // 10:00 gives 3 600 000 ms.
        if (currentDate.after(startDate)){
            if (currentDate.before(endDate)){
                mTimeLeftInMillis = endDate.getTime() - currentDate.getTime();
                IsOperationTime = true;
                IsBeforeOperationTime = false;
                startTimer();
            }else{
                IsBeforeOperationTime = false;
                IsOperationTime = false;
                if (PeriodStatus == 1){
                    finish();
                }else{
                    finish();
                    ShowSalesListForm();

                }
            }
        }else{
            mTimeLeftInMillis = startDate.getTime() - currentDate.getTime();
            startTimer();
            IsBeforeOperationTime = true;
        }
    }
    /**
     * Restarts the idle window from the full 90 seconds; called on button presses and keypad
     * results.
     */
    private void InitSessionTimer(){
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;

        startSessionTimer();

    }

    private void ExitMe() {
        try {
            if (PrinterConnected){
                disconnectBT();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        finish();
    }
    /**
     * Cancels any running idle timer, including one held in the static field by another instance,
     * and starts a fresh one ticking every second. Expiries add to SessionCount, which user
     * actions do not reset: the first two expiries clear the voucher form and start over, the
     * third closes the screen, so with no activity at all the screen exits after about 3 × 90 s =
     * 270 s.
     */
    private void startSessionTimer(){
        if (sessionCountDownTimer !=null){
            sessionCountDownTimer.cancel();
        }
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                // Checked on each tick, so a cancel requested through sessionTimerCancel takes
                // effect within about a second.
                if (sessionTimerCancel){
                    SessionCount = 0;
                    this.cancel();

                }
            }

            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                SessionCount++;
                if (SessionCount >= 3){
                    SessionCount = 0;
                    ExitMe();
                }else {
                    try {
                        InitMe();
                        txtRemark.setText(g.getUserLoginID());
                        txtRefNo.setText("");
                        InitFormData();
                        voucherdata = new JSONArray();
                        JSONArray itemData = new JSONArray();
                        showGrid(itemData);
                        voucherdata = null;
                        voucherdata = new JSONArray();
                        InitSessionTimer();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        }.start();
        sessionTimerRunning = true;
    }
    /**
     * Starts the period countdown from mTimeLeftInMillis with one-second ticks that redraw the
     * timer text; on finish InitCountDownTimer re-evaluates where now falls in the period window.
     */
    private void startTimer(){
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                InitCountDownTimer();
            }
        }.start();
        mTimerRunning = true;
    }
    /**
     * Stops the period countdown; mCountDownTimer must already have been created by startTimer.
     */
    private void pauseTimer(){
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }
    /**
     * Restores the default 600 000 ms and redraws the text; it does not start a timer.
     */
    private void resetTimer(){
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }
    /**
     * Splits the remaining milliseconds into days, hours within the day, minutes and seconds,
     * adding a days field only when a full day remains. Example: 90 061 000 ms gives Days 1 and
     * Hours 25, so hours 1, minutes 1, seconds 1, shown as 01:01:01:01; 3 725 000 ms shows
     * 01:02:05.
     */
    private void updateCountDownText(){
        long Days = mTimeLeftInMillis/1000/60/60/24;
        long Hours = mTimeLeftInMillis/1000/60/60;
        long minutes = (mTimeLeftInMillis / 1000) / 60 % 60;
        long seconds = (mTimeLeftInMillis / 1000) % 60;
        long hours = Hours % 24;
        String timeLeftFormatted;
        if (Days > 0) {
            timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d:%02d:%02d",Days,hours,minutes,seconds);
        }else{
            timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d:%02d",hours,minutes,seconds);
        }
        String TimerText = "";
        String line = "";
        if (IsBeforeOperationTime){
            if (g.getUserLanguage().equals("Unicode")){
                TimerText = "စတင်ရန် : :";
            }else{
                TimerText = "စတင္ရန္ :";
            }
            line = TimerText + timeLeftFormatted;
            txtTimer.setText(line);
        }else {
            // beep every other second during the final alarm seconds
            if (seconds <= g.getAlarmMinuteCount() && minutes == 0 && hours == 0 && Days == 0){
                if (seconds % 2 == 0){
                    General.PlayBeepSound(getApplicationContext());
                }
            }
            if (g.getUserLanguage().equals("Unicode")){
                TimerText = "ပိတ်ရန် : :";
            }else{
                TimerText = "ပိတ္ရန္ :";
            }
            line = TimerText + timeLeftFormatted;
            txtTimer.setText(line);
        }

    }

    /**
     * Converts voucher records into list items from last to first, so the newest entry is on top.
     * A record with missing or unparsable fields is skipped with a toast and the rest still show;
     * the code shown is the D3Utility.GetDesc form, not the stored code.
     */
    private List<CurrentdListItem> getDataToDisplay(JSONArray jsonArray){
        List<CurrentdListItem> listItems = new ArrayList<>();

        for (int i = jsonArray.length() -1;i >=0;i--){
            try {
                JSONObject record = jsonArray.getJSONObject(i);
                CurrentdListItem item = new CurrentdListItem();
                item.setUnkid(Long.parseLong(record.getString("unkid")));
                item.setCommission(Double.parseDouble(record.getString("commission")));
                item.setFactor(Double.parseDouble(record.getString("factor")));
                item.setCode(D3Utility.GetDesc(record.getString("code")));
                item.setRemark(record.getString("remark"));
                item.setPrice(Globals.formatter.format(Double.parseDouble(record.getString("price"))));
                item.setAmount(Globals.formatter.format(Double.parseDouble(record.getString("amount"))));
                listItems.add(item);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return listItems;
    }
    /**
     * Rebuilds the list with a fresh adapter each time; an empty array detaches the adapter so
     * nothing shows. The total is summed from the raw array, so it can include records the list
     * could not display. Tapping a row asks for confirmation before the delete check.
     */
    private void showGrid(JSONArray responseArray) {
        try {
            ListData = getDataToDisplay(responseArray);

            if (ListData.size() != 0) {
                mAdapter = new CurrentListNewGridAdaptor(ListData);
                mAdapter.notifyDataSetChanged();
                LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());

                currentList.setLayoutManager(llm);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new CurrentListNewGridAdaptor.ItemListener() {
                    @Override
                    public void onItemClick(CurrentdListItem item) {
                        try {
                            // This code is the GetDesc display form taken from the list item, and
                            // it is what the quantity and hot checks below receive.
                            final long unkid = item.getUnkid();
                            final String code = item.getCode();

                            builder.setTitle("Confirmation");
                            builder.setMessage("Do you want to delete this code( " + code + " ) ?").setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            // Keeps a reference to the full voucher, deleted line
                                            // included, for GetHotCurrentList.
                                            voucherdatawodelete = voucherdata;
                                            // A line covering fewer than three codes (a count
                                            // below 1 counts as 1) that touches a hot code is
                                            // deleted without the ratio check. Otherwise the check
                                            // runs over the remaining lines when any exist, and a
                                            // failing ratio blocks the delete with a message; a
                                            // voucher whose only line is this one is deleted
                                            // directly.
                                            int Qty = D3Utility.GetQty(code);
                                            if (Qty < 1) {
                                                Qty = 1;
                                            }
                                            if (Qty < 3 && checkinHotList(code)) {
                                                deleteRecord(String.valueOf(unkid));
                                            } else {
                                                getCurrentSalesList(unkid);
                                                if (CurrentSalesList.size() > 0) {
                                                    if (checkHotAmountInCurrentList()) {
                                                        deleteRecord(String.valueOf(unkid));
                                                    } else {
                                                        dialogInterface.cancel();
                                                        ShowCannotDeleteMessage();
                                                    }
                                                } else {
                                                    deleteRecord(String.valueOf(unkid));
                                                }
                                            }
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.cancel();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            builder.setNegativeButton(null, null);
                            alert.setTitle("Confirmation!");
                            alert.show();
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());

                currentList.setLayoutManager(llm);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);
            }

            double totalAmount = GetSumAmount(responseArray);
            txtTotal.setText("Total : ".concat(Globals.formatter.format(totalAmount)));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Adds the amount of every record; a record that fails to parse is left out with a toast, so
     * the total covers only readable lines, and an empty array gives 0.
     */
    private double GetSumAmount(JSONArray jsonArray)  {
        double Amount = 0;
        for (int i = 0;i< jsonArray.length();i++){
            try {
                JSONObject record = jsonArray.getJSONObject(i);
                Amount += Double.parseDouble(record.getString("amount"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();

            }
        }
        return Amount;
    }

    /**
     * Requests a new reference number for this user, period and dimension and also refreshes
     * HotData, LedgerData and BlockData. Errors while reading the response are swallowed, so
     * fields read before the failing key keep their new values and the rest keep their old ones.
     */
    private void getRefNo(){
        String URL_API = getString(R.string.base_url)+"/d3/getNewRefNoForCustomerForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String,String> params = new HashMap<>();
        params.put("userunkid",String.valueOf(g.getUserunkid()));
        params.put("period",String.valueOf(PeriodUnkid));
        params.put("dimension",String.valueOf(g.getDimension()));
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL_API, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    txtRefNo.setText(response.getString("RefNo"));
                    HotData = response.getJSONArray("HotData");
                    LedgerData = response.getJSONArray("LedgerData");
                    BlockData = response.getJSONArray("BlockData");
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"response error: "+error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
        queue.add(request);
    }
    /**
     * Shows a non-cancelable progress dialog and keeps it in pDialog so the save response can
     * dismiss it; a second call replaces the stored reference.
     */
    private void displayLoader(){
        pDialog = new ProgressDialog(frmSales3D2v2.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }
    /**
     * Sends one entry with the user, agent, period, unit, commission, factor and reference-number
     * context, tagged with a fresh random session id per request. The server answers Success,
     * NotEnoughAmount or OverLimit; all three refresh balances, units, commission and factor,
     * while only the first two replace the voucher lines and may reopen the keypad. After any
     * parsed response a pending SaveStatus closes the voucher through SaveProcess, which runs
     * after voucherdata is updated so the slip includes this entry.
     */
    private void Saveit(String Code, String Price){
        String url = getString(R.string.base_url) + "/d32/SaveForAn";
        String sessionid = UUID.randomUUID().toString();
        FlagSave = true;

        displayLoader();

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String,String> param = new HashMap<>();
        param.put("unkid",String.valueOf(unkid));
        param.put("code",Code);
        param.put("price",Price);
        param.put("userunkid",String.valueOf(g.getUserunkid()));
        param.put("agentunkid",String.valueOf(g.getAgentUnkid()));
        param.put("username",g.getUserName());
        param.put("sessionid",sessionid);
        param.put("period",String.valueOf(PeriodUnkid));
        param.put("UserTD3",String.valueOf(g.getUserTD3()));
        param.put("commission",String.valueOf(Commission));
        param.put("factor",String.valueOf(Factor));
        param.put("dimension",String.valueOf(g.getDimension()));
        param.put("refno",txtRefNo.getText().toString().trim());
        param.put("operation","Add");
        param.put("transtype",String.valueOf(g.getTransType()));
        param.put("transio",String.valueOf(g.getTransIO()));
        param.put("agentunit",String.valueOf(g.getUserUnit()));
        param.put("mainunit",String.valueOf(g.getUNIT()));
        param.put("remark",txtRemark.getText().toString().trim());
        param.put("pcname",General.getDeviceName());

        JSONObject jsonObject = new JSONObject(param);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("Result").equals("Success")){
                        JSONArray responseData = response.getJSONArray("data");
                        JSONArray UserDataArray = response.getJSONArray("UserData");
                        UserData = UserDataArray.getJSONObject(0);
                        UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit = -1;
                        g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                        Commission = Double.parseDouble(UserData.getString("D32Commission"));
                        Factor = Double.parseDouble(UserData.getString("D32Factor"));
                        voucherdata = responseData;
                        showGrid(responseData);
                        InitMe();
                        InitAvalAmount();
                        General.PlaySaveSound(getApplicationContext());

                        if (IsShowKeyPad){
                            ShowKeyPad();
                        }
                    }else if (response.getString("Result").equals("NotEnoughAmount")){
                        JSONArray responseData = response.getJSONArray("data");
                        JSONArray UserDataArray = response.getJSONArray("UserData");
                        UserData = UserDataArray.getJSONObject(0);
                        UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit = -1;
                        g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                        Commission = Double.parseDouble(UserData.getString("D32Commission"));
                        Factor = Double.parseDouble(UserData.getString("D32Factor"));
                        voucherdata = responseData;
                        // A NotEnoughAmount reply with no lines still empties voucherdata but
                        // leaves the previous grid on screen.
                        if (responseData.length() > 0){


                            showGrid(responseData);
                        }

                        InitMe();
                        InitAvalAmount();
                        General.PlayOverSound(getApplicationContext());

                        if (IsShowKeyPad){
                            ShowKeyPad();
                        }
                    }
                    else if (response.getString("Result").equals("OverLimit")){
                        UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit = -1;
                        JSONArray UserDataArray = response.getJSONArray("UserData");
                        UserData = UserDataArray.getJSONObject(0);
                        g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                        Commission = Double.parseDouble(UserData.getString("D32Commission"));
                        Factor = Double.parseDouble(UserData.getString("D32Factor"));
                        General.PlayOverSound(getApplicationContext());
                        ShowOverLimitMsg();
                    }

                    if (SaveStatus){
                        SaveProcess();
                    }
                    PressEnterKey = false;
                    FlagSave = false;
                    // The loader is dismissed on every path, including the JSON-error and
                    // network-error paths below.
                    pDialog.dismiss();

                } catch (JSONException e) {

                    Toast.makeText(getApplicationContext(),"response error: "+e.getMessage(),Toast.LENGTH_LONG).show();
                    PressEnterKey = false;
                    FlagSave = false;
                    pDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),"error :"+error.getMessage(),Toast.LENGTH_SHORT).show();
                FlagSave = false;
            }
        });

        // DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum retry count
        // and the backoff multiplier; here that is 30000 ms and no retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Shows a non-cancelable localized notice whose OK button only closes it.
     */
    private void ShowOverLimitMsg(){
        String Msg = "";
        String title = "";
        String LangType = g.getUserLanguage();
        if (LangType.equals("Unicode")){
            Msg = "Limit ကျော်လွန်သွားပါသဖြင့်  Agent နှင့်ဆက်သွယ်ပါ။";
            title = "အကြောင်းကြားစာ";
        }else {
            Msg = "Limit ေက်ာ္လြန္သြားပါသျဖင့္  Agent ႏွင့္ဆက္သြယ္ပါ။";
            title = "အေၾကာင္းၾကားစာ";
        }

        builder.setTitle(title);
        builder.setMessage(Msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    /**
     * Checks an entry's total against AvalBalance, only for debit users or users with a non-zero
     * credit limit; everyone else passes. A price "p1/p2" charges p1 for the first code and p2 for
     * each other, counting codes on the code with R appended: 100/50 with a count of 5 gives 100 +
     * 4 × 50 = 300. A plain price, or one whose slash is at index 0, is multiplied by the count:
     * 200 × 3 = 600. A total equal to the balance passes.
     */
    private boolean checkPriceAvalAmount(String Code , String Price){
        if (g.getDebitUser() == 1 || g.getUserCreditLimit() != 0){
            if (Price.indexOf("/") > 0){
                int Qty = D3Utility.GetQty(Code.concat("R"));
                double p1 = Double.parseDouble(Price.substring(0,Price.indexOf("/")));
                double p2 = Double.parseDouble(Price.substring(Price.indexOf("/")+1));
                double Amount = p1 + (Qty - 1) * p2;
                if (Amount > AvalBalance){
                    return false;
                }else{
                    return true;
                }
            }else{
                int Qty = D3Utility.GetQty(Code);
                double Amount = Double.parseDouble(Price) * Qty;
                if (Amount > AvalBalance){
                    return false;
                }else{
                    return true;
                }
            }
        }else{
            return true;
        }
    }
    /**
     * Shows a short localized toast, its text chosen by the language setting.
     */
    private void ShowInvalidVoucherMessage(){
        //show message
        String msg = "";
        String language = g.getUserLanguage();
        if (language.equals("Unicode")){
            msg = "ကျေးဇူးပြု၍ ဘောက်ချာနံပါတ် ပေါ်ရန် ခဏစောင့်ပါ";
        }else{
            msg = "ေက်းဇူးျပဳ၍ ေဘာက္ခ်ာနံပါတ္ ေပၚရန္ ခဏေစာင့္ပါ";
        }
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }
    /**
     * Centers the output and sends the text as image bytes built by
     * PrintUtitliy.TextToImageHeader, then a line feed; write errors are ignored, so a broken
     * connection just prints nothing.
     */
    private void printHeader(String text){
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            byte[] byteData = PrintUtitliy.TextToImageHeader(text);
            outputStream.write(byteData);
            outputStream.write('\n');
        }catch (Exception ex){
        }
    }
    /**
     * Prints only when the voucher has lines, connecting first if not yet connected; if connecting
     * fails nothing is printed and no message appears. The slip is 32 characters wide: slip header
     * with the factor, date, remark and reference number, column titles, the lines in one or two
     * columns, a total and the footer. The total is summed while printing, so lines that fail to
     * parse are left out of it.
     */
    private void PrintVoucher(){
        if (voucherdata.length() > 0){

            try{
                if (PrinterConnected == false){
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }

                if (PrinterConnected == true){

                    JSONObject rs;
                    double TotalAmount = 0;
                    String Price1 = "",Amount1= "",Price2 = "",Amount2 ="";
                    String code1 = "", code2 = "";
                    String dateString;
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date date = new Date();
                    dateString = sdf.format(date);
                    String line = "";

                    line = "3D" + "("+  Globals.formatter.format(g.getD32Factor())+")";
                    printHeader(String.format("%1$-15s%2$17s",g.getSlipHeader(),line));
                    printNewLine();
                    printConfig(String.format("%1$-32s",dateString),2,2,0);
                    printHeader(String.format("%1$-15s%2$17s",txtRemark.getText(),txtRefNo.getText()));
                    printConfig(String.format("%1$-14s%2$8s%3$10s","Description","Price","Amount"),2,2,0);
                    printConfig("--------------------------------",2,1,0);


                    if (g.getSlipPaperSize() == 3){
                        // two-column layout: row i pairs item i with item counter + i
                        int counter = (int) Math.ceil(((voucherdata.length()+2)-1)/2);
                        for (int i = 0;i < counter; i++){
                            try{
                                rs = voucherdata.getJSONObject(i);
                                code1 = rs.getString("code");
                                // Prices are reformatted and then stripped of thousands separators
                                // so they fit the narrow price columns.
                                Price1 = Globals.formatter.format(Double.parseDouble(rs.getString("price").replace(",","")));
                                Amount1 = rs.getString("amount").replace(",","");
                                TotalAmount += Double.parseDouble(Amount1);

                                if ((counter + i) < voucherdata.length()){
                                    rs = voucherdata.getJSONObject(counter + i);
                                    code2 = rs.getString("code");
                                    Price2 = Globals.formatter.format(Double.parseDouble(rs.getString("price").replace(",","")));
                                    Amount2 = rs.getString("amount").replace(",","");
                                    TotalAmount += Double.parseDouble(Amount2);
                                }else{
                                    // Without a right-hand item, both right-column fields print
                                    // blank.
                                    code2 = "";
                                    Price2 = "";
                                }

                                Price1 = Price1.replace(",","");
                                Price2 = Price2.replace(",","");
                                // Every format keeps the row at 32 characters with the separator
                                // in a fixed place, widening a code column from 5 to 6, 7 or 8
                                // while its price column shrinks by the same amount: 6+9+2+6+9 =
                                // 32 and 8+7+2+5+10 = 32. A code longer than 8 in either column
                                // falls back to the plain 5/10 layout.
                                if (code1.length() > 5 && code2.length() > 5)
                                {
                                    if (code1.length() == 6 && code2.length() == 6){
                                        line = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 6 && code2.length() == 7){
                                        line = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 6 && code2.length() == 8){
                                        line = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 7 && code2.length() == 6){
                                        line = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 8 && code2.length() == 6){
                                        line = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 7 && code2.length() == 7){
                                        line = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 7 && code2.length() == 8){
                                        line = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 8 && code2.length() == 7){
                                        line = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 8 && code2.length() == 8){
                                        line = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s",code1,Price1,"|",code2,Price2);
                                    }else{
                                        line = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",code1,Price1,"|",code2,Price2);
                                    }

                                }else if (code1.length() > 5 && code2.length() <= 5){
                                    if (code1.length() == 6){
                                        line = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 7){
                                        line = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s",code1,Price1,"|",code2,Price2);
                                    }else if (code1.length() == 8){
                                        line = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s",code1,Price1,"|",code2,Price2);
                                    }else{
                                        line = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",code1,Price1,"|",code2,Price2);
                                    }
                                }else if (code1.length() <= 5 && code2.length() > 5){
                                    if (code2.length() == 6){
                                        line = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s",code1,Price1,"|",code2,Price2);
                                    }else if (code2.length() == 7){
                                        line = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s",code1,Price1,"|",code2,Price2);
                                    }else if (code2.length() == 8){
                                        line = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s",code1,Price1,"|",code2,Price2);
                                    }else{
                                        line = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",code1,Price1,"|",code2,Price2);
                                    }
                                }else{
                                    line = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",code1,Price1,"|",code2,Price2);
                                }

                                printConfig(line,2,1,0);
                            }catch (Exception ex){
                                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        }

                    }else{
                        // Single-column layout of code 14, price 8 and amount 10 characters, 32 in
                        // all, using the raw string values; a record that fails is skipped
                        // silently and left out of the total.
                        for (int i =0; i < voucherdata.length();i++){
                            try{
                                rs = voucherdata.getJSONObject(i);
                                line = String.format("%1$-14s%2$8s%3$10s",rs.getString("code"),rs.getString("price"),rs.getString("amount"));
                                printConfig(line,2,1,0);
                                TotalAmount += Double.parseDouble(rs.getString("amount"));
                            }catch (Exception ex){

                            }
                        }
                    }
                    printConfig("--------------------------------",2,1,0);
                    // Total right-aligned within 21 + 11 = 32 characters.
                    printConfig(String.format("%1$21s%2$11s","Total : ",Globals.formatter.format(TotalAmount)),2,2,0);

                    printNewLine();
                    printHeader(g.getSlipFooter());
                    printNewLine();
                    printNewLine();
                }
            }catch (Exception ex){
            }


        }

    }
    /**
     * Looks among already paired devices for one whose name equals the configured printer name and
     * marks the printer connected as soon as it is found, before any socket exists;
     * openBluetoothPrinter clears the flag again if connecting fails. If Bluetooth is off it asks
     * the user to enable it with request code 0 and carries on searching; any exception is printed
     * and ignored.
     */
    void FindBluetoothDevice(){

        try{
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter==null){
                Toast.makeText(getApplicationContext(), "Bluetooth Printer Not Found :", Toast.LENGTH_LONG).show();
            }
            if(!bluetoothAdapter.isEnabled()){
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT, 0);
            }
            Set<BluetoothDevice> pairedDevice = bluetoothAdapter.getBondedDevices();
            if(pairedDevice.size()>0){
                for (BluetoothDevice pairedDev : pairedDevice){
                    if (pairedDev.getName().equals(g.getPrinterName())) {
                        bluetoothDevice=pairedDev;
                        PrinterConnected = true;
                        break;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // Open Bluetooth Printer
    void openBluetoothPrinter() throws IOException {
        try{
            //Standard uuid from string //
            UUID uuidSting = applicationUUID;
            // connect() blocks until the socket connects or fails, and runs on the caller's
            // thread, which during printing is the main thread.
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuidSting);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();

            // The reader thread is started only after the socket and both streams are in place.
            beginListenData();
            PrinterConnected = true;
        }catch (Exception ex){
            PrinterConnected = false;
            if (bluetoothSocket != null){
                try {
                    bluetoothSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts a background thread that polls the printer's input stream, collecting bytes in
     * readBuffer until the delimiter byte 10, then turning the collected bytes into an ASCII
     * string and resetting the position. The Handler binds to the calling thread, and the Runnable
     * posted for each line has an empty body, so received lines go no further. The loop ends when
     * stopWorker is set or a read throws.
     */
    void beginListenData(){
        try{

            final Handler handler =new Handler();
            final  byte delimiter = 10;
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    while (!Thread.currentThread().isInterrupted() && !stopWorker){

                        try{

                            int byteAvailable = inputStream.available();
                            if (byteAvailable > 0){

                                byte[] packetBytes = new byte[byteAvailable];
                                inputStream.read(packetBytes);

                                for (int i =0; i < byteAvailable;i++){

                                    byte b = packetBytes[i];
                                    if (b == delimiter){

                                        byte[] encodeByte = new byte[readBufferPosition];
                                        System.arraycopy(
                                                readBuffer,0,
                                                encodeByte,0,
                                                encodeByte.length
                                        );

                                        final String data = new String(encodeByte,"US-ASCII");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }else {

                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        }catch (Exception ex){
                            stopWorker = true;
                        }
                    }

                }
            });

            thread.start();


        }catch (Exception ex){

            ex.printStackTrace();
        }

    }

    /**
     * Writes a newline through printConfig and then a second raw newline; errors show a toast.
     */
    void printData() throws IOException {
        try {
            String msg ="\n";
            printConfig(msg ,2 ,1,0);
            outputStream.write(msg.getBytes());
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"error :"+ex.getMessage(),Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Writes one line after its size and alignment setup. It always first sends the bytes 27, 33,
     * 0, then a second 27, 33 sequence whose last byte comes from the height and width pair; (2,1)
     * sends nothing more, and (2,2), the only other pair used here, sends 8. Align 0, 1 and 2
     * select left, center and right; the text goes out in the platform default charset with a line
     * feed; a write error shows a toast, closes the link and clears PrinterConnected.
     */
    private void printConfig(String msg ,int height ,int Width ,int align){

        try {

            byte[] charFormat  = new byte[]{27,33, 0x00};
            byte[] FONT_SIZE_NORMAL   = new byte[]{27, 33, 0};
            outputStream.write(charFormat);

            if(height == 1 && Width == 1){
                FONT_SIZE_NORMAL[2] = 0x10;
                outputStream.write(FONT_SIZE_NORMAL);
            }else if(height == 2 && Width == 1){
                // normal size, no extra font command
            }else if(height == 3 && Width == 1){
                FONT_SIZE_NORMAL[2] = 0x03;
                outputStream.write(FONT_SIZE_NORMAL);
            }

            if(height == 1 && Width == 2){
                FONT_SIZE_NORMAL[2] = 24;
                outputStream.write(FONT_SIZE_NORMAL);
            }else if(height == 2 && Width == 2){
                FONT_SIZE_NORMAL[2] = 8;
                outputStream.write(FONT_SIZE_NORMAL);
            }else if(height == 3 && Width == 2){
                FONT_SIZE_NORMAL[2] = 11;
                outputStream.write(FONT_SIZE_NORMAL);
            }

            if(align == 1){
                outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            }else if(align == 2){
                outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
            }else if(align == 0){
                outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            }


            outputStream.write(msg.getBytes());
            outputStream.write('\n');
        }
        catch (Exception ee){
            if (PrinterConnected){
                PrinterConnected = false;
                Toast.makeText(getApplicationContext(),"error :"+ee.getMessage(),Toast.LENGTH_LONG).show();
                try {
                    disconnectBT();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Sends the printer feed command from PrinterCommands; an IOException is only printed.
     */
    protected void printNewLine(){
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }
    /**
     * Setting stopWorker first lets the reader thread leave its loop; the streams and then the
     * socket are closed, any failure is printed, and PrinterConnected is left as it was.
     */
    void disconnectBT() throws IOException {
        try {
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the code, or for a multi-code entry any code D3Utility.GetDetail expands
     * it to, equals a code in HotData. For a multi-code entry the break only leaves the inner
     * loop, so later codes are still scanned, but the result stays true once set. Unreadable
     * records are skipped, and an empty HotData gives false.
     */
    private boolean checkinHotList(String Code){
        int Qty = D3Utility.GetQty(Code);
        boolean flag = false;
        if (Qty > 1){
            String codeList[] = D3Utility.GetDetail(Code);
            flag = false;
            for (int i =0;i < codeList.length;i++){
                for (int j = 0; j < HotData.length();j++){
                    try{
                        JSONObject rs = HotData.getJSONObject(j);
                        if(codeList[i].equals(rs.getString("code"))){
                            flag = true;
                            break;
                        }
                    }catch (Exception e){

                    }

                }
            }
        }else{
            flag = false;
            for (int j = 0; j < HotData.length();j++){
                try{
                    JSONObject rs = HotData.getJSONObject(j);
                    if(Code.equals(rs.getString("code"))){
                        flag = true;
                        return flag;
                    }
                }catch (Exception e){

                }

            }
        }
        return flag;
    }

    /**
     * Fills CurrentSalesList with every voucher line except the one with the given unkid. Each
     * kept line is also added to CurrentHotList through AddHotCodeAmountToList; that list is not
     * reset here, and checkHotAmountInCurrentList rebuilds it from voucherdatawodelete before
     * using it.
     */
    private void getCurrentSalesList(long unkid){
        CurrentSalesList = new ArrayList<>();
        CodePriceAmount codePriceAmount = new CodePriceAmount();
        JSONObject record;
        for(int i= 0; i < voucherdata.length();i++){
            try {
                record = voucherdata.getJSONObject(i);
                long tempunkid = Long.parseLong(record.getString("unkid"));

                if (tempunkid != unkid){
                    AddHotCodeAmountToList(record.getString("code"), Double.parseDouble(record.getString("amount")));
                    codePriceAmount = new CodePriceAmount();
                    codePriceAmount.code = record.getString("code");
                    codePriceAmount.price = Double.parseDouble(record.getString("price"));
                    codePriceAmount.amount = Double.parseDouble(record.getString("amount"));
                    CurrentSalesList.add(codePriceAmount);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Rebuilds CurrentHotList from scratch out of voucherdatawodelete, the voucher as it was
     * before the delete, so the hot totals include the line being removed.
     */
    private void GetHotCurrentList(){
        CurrentHotList = new ArrayList<>();
        JSONObject record;
        for(int i= 0; i < voucherdatawodelete.length();i++){
            try {
                record = voucherdatawodelete.getJSONObject(i);

                AddHotCodeAmountToList(record.getString("code"), Double.parseDouble(record.getString("amount")));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Returns the part of a line's amount that falls outside hot codes: price times the code
     * count, minus one price for each expanded code found in HotData. Example: price 100 on a code
     * expanding to three codes, one of them hot, gives 300 − 100 = 200; a count below 1 is treated
     * as 1.
     */
    private double GetCodeAmountWithoutHot(String code , double price){
        int Qty = D3Utility.GetQty(code);

        String codeList[] = D3Utility.GetDetail(code);
        if (Qty < 1){
            Qty = 1;
        }
        double HotAmount = 0;
        if (Qty > 1){


            for (int i =0;i < codeList.length;i++){
                if (checkinHotList(codeList[i])){
                    HotAmount = HotAmount + price;
                }
            }
        }else{

            if (checkinHotList(code)){
                HotAmount = HotAmount + price;
            }
        }


        double CurrentAmount = price * Qty;
        return  CurrentAmount - HotAmount;


    }
    /**
     * Adds a line's whole amount to each hot code it covers, merging with any existing
     * CurrentHotList entry for the same code. Example: amount 300 on a code expanding to three
     * codes, two of them hot, adds 300 to each of those two; codes not in HotData are ignored.
     */
    private void AddHotCodeAmountToList(String code,double amount){
        CodeAmount codeAmount ;
        int Qty = D3Utility.GetQty(code);
        String codeList[] = D3Utility.GetDetail(code);
        if (Qty < 1){
            Qty = 1;
        }
        if (Qty > 1){


            for (int i =0;i < codeList.length;i++){
                if (checkinHotList(codeList[i])){
                    if (CheckInCurrentHotList(codeList[i])){
                        SumCodeAmountInCurrentHotList(codeList[i],amount);
                    }else{
                        codeAmount = new CodeAmount();
                        codeAmount.code = codeList[i];
                        codeAmount.amount = amount;
                        CurrentHotList.add(codeAmount);
                    }
                }
            }
        }else{

            if (checkinHotList(code)){
                if (CheckInCurrentHotList(code)){
                    SumCodeAmountInCurrentHotList(code,amount);
                }else{
                    codeAmount = new CodeAmount();
                    codeAmount.code = code;
                    codeAmount.amount = amount;
                    CurrentHotList.add(codeAmount);
                }
            }
        }
    }
    /**
     * Linear search by code that stops at the first match.
     */
    private boolean CheckInCurrentHotList(String code){
        boolean flag = false;
        for(CodeAmount amount : CurrentHotList){
            if (amount.code.equals(code)){
                flag = true;
                break;
            }
        }
        return  flag;
    }
    /**
     * Adds to the first entry with that code; AddHotCodeAmountToList only appends codes not yet
     * present, so there is at most one.
     */
    private void SumCodeAmountInCurrentHotList(String code,double amount){
        for(CodeAmount amt : CurrentHotList){
            if (amt.code.equals(code)){
                amt.amount = amt.amount + amount;
                break;
            }
        }
    }
    /**
     * Decides whether a delete keeps the hot-code ratio. It takes the largest hot exposure
     * (voucher amount on a hot code plus its HotData Amount) and the non-hot amounts of the
     * remaining lines and the ledger. With no break value, the non-hot total divided by that
     * exposure and rounded must reach g.getUserD2AHotPer(): 900 + 300 against 200 gives round(6.0)
     * = 6, passing for a required 6 or less. With a break value set, it must be at least the
     * largest exposure.
     */
    private boolean checkHotAmountInCurrentList(){
        CodeAmount maxCodeAmount = new CodeAmount();
        GetHotCurrentList();
        maxCodeAmount = GetMaxHotCodeAmount();
        double SumAmountWithoutHot = GetSumAmountWithoutHotCurrentList();
        double SalesAmountWithoutHot = GetSalesAmountWithoutHot();
        double RoundDivide = 0;
        if (g.getUserD2AHotBreak() == 0){
            RoundDivide = Math.round((SumAmountWithoutHot + SalesAmountWithoutHot)/maxCodeAmount.amount);
            return RoundDivide >= g.getUserD2AHotPer();
        }else{
            RoundDivide = g.getUserD2AHotBreak();
            return RoundDivide >= maxCodeAmount.amount;
        }
    }
    /**
     * Scans CurrentHotList for the code with the largest voucher amount plus HotData Amount; ties
     * keep the earlier entry, and if no total exceeds 0 the freshly created CodeAmount is returned
     * as constructed.
     */
    private CodeAmount GetMaxHotCodeAmount(){
        CodeAmount codeAmount = new CodeAmount();
        double MaxAmount = 0;
        double HotAmount = 0;
        for(CodeAmount amt :CurrentHotList){
            HotAmount = GetHotAmount(amt.code);
            if (MaxAmount < amt.amount + HotAmount){
                codeAmount.code = amt.code;
                codeAmount.amount = amt.amount + HotAmount;
                MaxAmount = amt.amount + HotAmount;
            }
        }
        return codeAmount;
    }
    /**
     * Sums GetCodeAmountWithoutHot over the remaining lines; an empty list gives 0.
     */
    private double GetSumAmountWithoutHotCurrentList(){
        double SumAmountWithoutHot = 0;
        for(CodePriceAmount currentsales : CurrentSalesList){
            SumAmountWithoutHot = SumAmountWithoutHot + GetCodeAmountWithoutHot(currentsales.code,currentsales.price);
        }
        return  SumAmountWithoutHot;
    }
    /**
     * Sums the Amount of ledger records whose code is not hot; ledger and HotData records use the
     * key Amount with a capital A, unlike the lowercase amount of voucher lines. Unreadable
     * records are skipped.
     */
    private double GetSalesAmountWithoutHot(){
        double SalesAmountWithoutHot = 0;
        JSONObject record;
        for (int i =0; i < LedgerData.length();i++){
            try {
                record = LedgerData.getJSONObject(i);
                if (!checkinHotList(record.getString("code"))){
                    SalesAmountWithoutHot += Double.parseDouble(record.getString("Amount"));
                }
            } catch (Exception e) {
            }
        }

        return  SalesAmountWithoutHot;
    }
    /**
     * Short localized toast shown when the ratio check blocks a delete.
     */
    private void ShowCannotDeleteMessage(){
        String msg = "";
        String language = g.getUserLanguage();
        if (language.equals("Unicode")){
            msg = "အချိုးမညီပါ။ ဖျက်၍မရနိုင်ပါ။";
        }else{
            msg = "အခ်ိဳးမညီပါ။ ဖ်က္၍မရနိုင္ပါ။";
        }
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns the Amount of the first HotData record with this code, or 0 when none matches or the
     * records cannot be read.
     */
    private double GetHotAmount(String code){
        double Amount = 0;
        JSONObject rs;
        for(int i = 0;i<HotData.length();i++){
            try{
                rs = HotData.getJSONObject(i);
                if (code.equals(rs.getString("code"))){
                    Amount = Double.parseDouble(rs.getString("Amount")) ;
                    return  Amount;
                }
            }catch (Exception ex){}
        }
        return  Amount;
    }
    /**
     * Stores the print-voucher choice, 1 or 0, for this user on the server; the reply is ignored
     * and only a network error shows a toast.
     */
    private void UpdatePrintVoucherStatus(int status){
        String url = getString(R.string.base_url) + "/user/changePrintVoucherStatusForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String,String> param = new HashMap<>();
        param.put("userunkid",String.valueOf(g.getUserunkid()));
        param.put("status",String.valueOf(status));
        JSONObject jsonObject = new JSONObject(param);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :"+error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }
}
