/*
 * Drives a ledger-style sales entry screen in which the user fills prices against a fixed set of
 * codes ("00" to "99") on a separate keypad screen, reviews them in a grid, and posts every
 * non-zero row to the server as one batch. onCreate wires up the views and queues InitFormData.
 * That request's response loads the current period, user limits and the hot, ledger and block
 * lists, and then either prepares the form and starts the period countdown or shows period-state
 * dialogs. A 90-second session timer wipes and reloads the form when the user is idle and closes
 * the screen after three idle expiries in a row. Bluetooth printer helpers and hot-code amount
 * calculations share the same instance fields (VoucherData, HotData, LedgerData, outputStream), so
 * their order of use matters.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.renlalia.currentlistwithedit.CurrentListWithEditGridAdaptor;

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
 * All voucher, period, limit and printer state lives in instance fields. Volley responses,
 * activity results and both countdown timers call back on the main thread and overwrite these same
 * fields, so most methods re-read state rather than take parameters. Only beginListenData's worker
 * runs on another thread.
 */
public class frmSales2dv2Ledger extends AppCompatActivity {
    private ProgressDialog pDialog;
    private Toast backToast;
    /**
     * Grid rows built by showGrid from VoucherData through getDataToDisplay. Saveit, GetSumAmount
     * and DeleteRow read this list rather than VoucherData, so it must be rebuilt by showGrid
     * after any change to VoucherData before those are called.
     */
    List<CurrentdListItem> CurrentList = new ArrayList<>();
    /**
     * Number of back-to-back session-timer expiries. startSessionTimer's onFinish raises it and
     * exits at 3. A tick that sees sessionTimerCancel sets it back to 0.
     */
    int SessionCount = 0;
    /**
     * Rows read by GetHotCurrentList to rebuild CurrentHotList. Each element needs "code" and
     * "amount" keys, or that row is toasted and skipped.
     */
    JSONArray voucherdatawodelete = new JSONArray();
    TextView  txtTimer,txtTotal,title,lblRemark,lblAmount,lblCode ,lblPrice,lblCommission,lblFactor;
    EditText txtCode,txtPrice,txtRemark,txtError;
    TextView txtAvalBalance,txtRefNo,txtLimit,txtCurrentTotal,txtBlockCount,txtHotCount,txtLedgerCount,txtStartTimer;
    Button btnEntry,btnList,btnNew,btnSave;
    ImageView btnHot,btnBlock,btnLedger;

    CheckBox chkPrint,chkSMS;
    LinearLayout frmVoucherInfo,frmTableHeader,frmTitle;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when openBluetoothPrinter
     * opens the printer socket.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    BluetoothSocket bluetoothSocket;
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice bluetoothDevice;
    OutputStream outputStream;
    InputStream inputStream;
    boolean PressEnterKey = false;
    /**
     * Set true by FindBluetoothDevice as soon as a bonded device with the configured printer name
     * is found, then confirmed or cleared by openBluetoothPrinter. onBackPressed, onDestroy and
     * printConfig's failure path test it to decide whether to call disconnectBT.
     */
    boolean PrinterConnected = false;
    /**
     * When true, the next showGrid call runs Saveit once and then clears this flag.
     */
    boolean SaveStatus = false;
    boolean IsShowKeyPad = false;
    /**
     * Code and price preselected on the keypad screen. InitMe resets them to "00" and "0", and
     * tapping a grid row and confirming copies that row's code and price here before ShowKeyPad
     * runs.
     */
    String MyPrice = "";
    String MyCode =  "";
    /**
     * Read from Globals in onCreate. Saveit sends transtype "11" when this is 1 and "21" for any
     * other value.
     */
    int Dimension = 1;
    public int TransType = 11;
    public int TransIO = 1;
    public int myPeriodType = 1;
    int unkid = 0;
    double Commission=0;
    double Factor = 0;

    double Limit = 0;
    double CusLimit = 0;

    double SalesAmount = 0;
    double PrevBalance = 0;
    /**
     * Spending ceiling set by InitAvalAmount and compared in checkPriceAvalAmount. When the chosen
     * balance is -1 it becomes 999999999999999.00, a value no realistic entry exceeds.
     */
    double AvalBalance = 0;
    double CusAvalBalance = 0;
    double UserAvalBalance = 0;
    double AgentAvalBalance = 0;
    String UserPhoneNo = "";
    /**
     * Server lists loaded by InitFormData and getRefNo. Their lengths drive the three badge
     * counters. HotData and LedgerData also feed the hot-amount calculations near the end of the
     * class, which read each element's "code" key and an "Amount" key with a capital A.
     */
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    JSONObject UserData = new JSONObject();
    /**
     * Working ledger. Each element holds "code" and "price" as strings. It is seeded with 100 zero
     * rows, replaced by the keypad result or by a deleteRecord response, and reset by InitMe.
     */
    JSONArray VoucherData = new JSONArray();
    JSONArray CustomerJSONArray = new JSONArray();
    double b4Price = 0;
    String ishot="";
    String b4Code = "";
    double CustomerSalesTotalAmount = 0;
    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    // bluetooth printer

    byte[] readBuffer;
    int readBufferPosition;
    Thread thread;
    /**
     * Written by the UI thread in disconnectBT and read in the listener thread's loop condition.
     * Marking it volatile makes that write visible to the worker so its loop can end.
     */
    volatile boolean stopWorker;
    /**
     * One builder is shared by every dialog on this screen, so a setting made for one dialog
     * carries into the next unless it is overwritten. showGrid clears the negative button for this
     * reason.
     */
    AlertDialog.Builder builder;
    /**
     * Period kind from the server's "ptype". Only "c" keeps the screen open in InitFormData and
     * InitFormDataForAgentUser; any other value calls unloadMe.
     */
    String PeriodType = "";
    int PeriodUnkid = 0;
    int NewChannel = 0;
    int AgentUnit = 1;
    int Period = 0;
    int UserUnkid = 0;
    int AgentUnkid = 0;
    int UserType = 0;
    int MainUserType = 0;
    String PeriodStartDate = "";
    String PeriodEndDate  = "";
    String PeriodStartTime = "";
    String PeriodEndTime = "";
    String PeriodAdminEndTime = "";
    String PeriodDesc = "";
    int PeriodStatus = 0;
    int PeriodSuspend = 0;
    int PeriodIsOver = 0;
    int AdminEntry = 0;
    MediaPlayer beep;
    boolean FlagSave = false;
    boolean isShowShortcut = false;
    boolean isCode = false;


    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * 600000 ms is 10 minutes. It is the starting value of mTimeLeftInMillis and the value
     * resetTimer restores. InitCountDownTimer replaces it with the real distance to the period
     * start or end.
     */
    private static final long START_TIME_IN_MILLIS = 600000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    /**
     * Static, so it is shared by every instance of this activity. startSessionTimer cancels
     * whatever timer this field holds, including one started by an earlier instance, before
     * storing a new one.
     */
    private static CountDownTimer sessionCountDownTimer;
    /**
     * 90000 ms is 90 seconds. InitSessionTimer writes the same 90000 literal into
     * sessionTimeLeftinMillis.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    /**
     * Polled by the session timer's onTick rather than cancelling the timer directly, so a stop
     * takes effect on the next one-second tick.
     */
    private boolean sessionTimerCancel= false;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
    private boolean sessionTimerRunning;
    /**
     * Groups thousands and keeps at most two decimals. For example, 12345.678 is shown as
     * "12,345.68" and 5000 as "5,000".
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");
    /**
     * Time of the last lone back press. onBackPressed compares it with the clock for its
     * two-second double-press window.
     */
    private long backPressTime = 0;
    private long EnterPressTime = 0;
    private CurrentListWithEditGridAdaptor mAdapter;
    List<CurrentdListItem> ListData;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    RecyclerView currentList;
    Switch kbSwitch;

    /**
     * Per-code totals for hot codes, merged by code through CheckInCurrentHotList and
     * SumCodeAmountInCurrentHotList, so each code appears at most once.
     */
    List<CodeAmount> CurrentHotList = new ArrayList<>();
    /**
     * Rows of VoucherData, except one excluded row id, rebuilt by getCurrentSalesList and summed
     * by GetSumAmountWithoutHotCurrentList.
     */
    List<CodePriceAmount> CurrentSalesList = new ArrayList<>();
    /**
     * Set by InitCountDownTimer. updateCountDownText uses IsBeforeOperationTime to choose the
     * countdown label and to suppress the closing beeps before the period opens.
     */
    boolean IsOperationTime = false;
    boolean IsBeforeOperationTime = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before the findViewById calls below, or they return null and
        // the first setter throws into the catch at the end.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales2dv2_ledger);
        try{

            //get Intent
            Intent intent = getIntent();
            // Both extras are parsed with Integer.parseInt. A missing or non-numeric value throws
            // NumberFormatException, which the outer catch turns into a toast, skipping the rest
            // of setup, including every button listener.
            UserUnkid = Integer.parseInt(intent.getStringExtra("UserUnkid"));
            AdminEntry = Integer.parseInt(intent.getStringExtra("AdminEntry"));
            //Params
            btnEntry = (Button) findViewById(R.id.btnEntry);
            String Language = g.getUserLanguage();
            title = (TextView) findViewById(R.id.txtTitle);
            txtRemark = (EditText) findViewById(R.id.txtRemark);
            txtRefNo = (TextView) findViewById(R.id.txtRefNo);
            currentList = (RecyclerView) findViewById(R.id.GridCurrentList);
            txtTotal = (TextView) findViewById(R.id.txtCurrentTotal);
            txtTimer = (TextView) findViewById(R.id.txtTimer);
            chkSMS = (CheckBox) findViewById(R.id.chkSMS);
            lblRemark= (TextView) findViewById(R.id.lblRemark);
            lblCode = (TextView) findViewById(R.id.lblCode);
            lblPrice = (TextView) findViewById(R.id.lblPrice);
            lblAmount = (TextView) findViewById(R.id.lblAmount);
            lblCommission = (TextView) findViewById(R.id.lblCor);
            lblFactor = (TextView) findViewById(R.id.lblFactor);

            txtAvalBalance=(TextView) findViewById(R.id.txtAvalBalance);

            // The remark field starts with the login ID, and SaveProcess puts it back after a
            // save. InitFormDataForAgentUser instead overwrites it with the selected user's name.
            txtRemark.setText(g.getUserLoginID());
            btnNew = (Button) findViewById(R.id.btnNew);
            UIUtil.hideKeyboard(this);
            builder = new AlertDialog.Builder(this);
            btnList = (Button) findViewById(R.id.btnList);
            btnSave = (Button) findViewById(R.id.btnSave);
            btnHot = (ImageView) findViewById(R.id.btnHot);
            btnLedger = (ImageView) findViewById(R.id.btnLedger);
            btnBlock = (ImageView) findViewById(R.id.btnBlock);
            txtBlockCount = (TextView) findViewById(R.id.txtBlockCount);
            txtHotCount = (TextView) findViewById(R.id.txtHotCount);
            txtLedgerCount = (TextView) findViewById(R.id.txtLedgerCount);
            frmTitle = (LinearLayout) findViewById(R.id.frmTitle);
            frmVoucherInfo = (LinearLayout) findViewById(R.id.frmVoucherInfo);
            frmTableHeader = (LinearLayout) findViewById(R.id.frmTableHeader);
            // The three badges stay hidden until a server response reports a non-empty hot, ledger
            // or block list.
            txtBlockCount.setVisibility(View.GONE);
            txtHotCount.setVisibility(View.GONE);
            txtLedgerCount.setVisibility(View.GONE);
            lblRemark.setVisibility(View.GONE);
            txtRefNo.setText("");


            // The beep player is created here and released in onDestroy.
            beep = MediaPlayer.create(this, R.raw.beep01);
            Dimension = g.getDimension();
            myPeriodType = g.getPeriodType();
            myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

            // InitOption colours frmTitle, frmVoucherInfo and frmTableHeader, so it must run after
            // those three views are looked up above.
            InitOption();
            FlagSave = false;
            // Seeds the 100-row template so the keypad receives rows even before, or without, a
            // server response.
            VoucherData = getInit2DLedgerData();
            PressEnterKey = false;
            chkPrint = (CheckBox) findViewById(R.id.chkPrint);
            chkPrint.setText("Print");


            // First guess at TransType from Dimension. The title block below sets it again from
            // g.getDimension(), and InitFormData's response forces it to 21.
            if (Dimension == 1)
            {
                TransType = 11;
            }
            else if(Dimension == 2)
            {
                TransType = 21;
            }


            // Chooses between two literal sets of label texts, depending on whether
            // g.getUserLanguage() returns exactly "Unicode". The texts themselves are fixed
            // strings.
            if (Language.equals("Unicode"))
            {
                txtAvalBalance.setText("");
                txtTotal.setText((""));
                btnList.setText("\u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038");
                btnSave.setText("\u101e\u102d\u1019\u103a\u1038");
                btnEntry.setText("\u1011\u102d\u102f\u1038");
                lblRemark.setText("\u1021\u1019\u100a\u103a");
                lblPrice.setText("\u1014\u103e\u102f\u1014\u103a\u1038");
                lblAmount.setText("Total");
                lblCommission.setText("\u1000\u1031\u102c\u103a");
                lblFactor.setText("\u1021\u1006");
            }
            else
            {
                lblRemark.setText("\u1021\u1019\u100a\u1039");
                lblPrice.setText("\u1014\u103d\u102f\u1014\u1039\u1038");
                lblAmount.setText("Total");
                lblCommission.setText("\u1031\u1000\u102c\u1039");
                lblFactor.setText("\u1021\u1006");
                btnList.setText("\u1011\u102d\u102f\u1038\u107f\u1015\u102e\u1038");
                btnSave.setText("\u101e\u102d\u1019\u1039\u1038");
                btnEntry.setText("\u1011\u102d\u102f\u1038");
            }
            // The title comes from Globals by dimension and period type. Dimension 1 covers types
            // 1 to 8, and any other type leaves the title unchanged. Dimension 2 uses one
            // description for type 1 and another for every other type.
            if(g.getDimension() == 1)
            {
                if (g.getPeriodType() == 1)
                {
                    title.setText(g.getPeriodType11Desc());
                }
                else if (g.getPeriodType() == 2)
                {
                    title.setText(g.getPeriodType12Desc());
                }
                else if (g.getPeriodType() == 3)
                {
                    title.setText(g.getPeriodType13Desc());
                }
                else if (g.getPeriodType() == 4)
                {
                    title.setText(g.getPeriodType14Desc());
                }
                else if (g.getPeriodType() == 5)
                {
                    title.setText(g.getPeriodType15Desc());
                }
                else if (g.getPeriodType() == 6)
                {
                    title.setText(g.getPeriodType16Desc());
                }
                else if (g.getPeriodType() == 7)
                {
                    title.setText(g.getPeriodType17Desc());
                }
                else if (g.getPeriodType() == 8)
                {
                    title.setText(g.getPeriodType18Desc());
                }
                TransType = 11;

            }
            else if( g.getDimension() == 2)
            {
                if (g.getPeriodType() == 1)
                {


                    title.setText(g.getPeriodType21Desc());
                }
                else
                {
                    title.setText(g.getPeriodType22Desc());
                }
                TransType = 21;
            }
            chkPrint.setVisibility(View.INVISIBLE);
            chkSMS.setVisibility(View.INVISIBLE);
            AgentUnkid = g.getUserTUserunkid();
            lblCommission.setVisibility(View.GONE);
            lblFactor.setVisibility(View.GONE);
            // InitFormData only queues a Volley request. Its response arrives later on the main
            // thread, after the rest of onCreate has run.
            InitFormData();


        // These defaults are assigned after the request is queued but before its response arrives,
        // which then overwrites Commission and Factor from the user record. Moving this block
        // after the response handling would wipe the server values.
        Commission = 0;
        Factor = 0;
        MyCode = "00";
        MyPrice = "0";

        btnEntry.requestFocus();
        // Every button here except Save also calls InitSessionTimer, so each tap restarts the
        // 90-second idle window.
        btnEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShowKeyPad sets sessionTimerCancel right after this restart, so the session
                // timer stops on its next tick while the keypad screen is open. onActivityResult
                // restarts it.
                InitSessionTimer();
                ShowKeyPad();
            }
        });

        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // InitMe comes first so the new voucher begins from the 100-row template before
                // the idle timer restarts.
                InitMe();
                InitSessionTimer();
            }
        });

        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBlockListFrom();
                InitSessionTimer();
            }
        });
        btnLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLedgerListFrom();
                InitSessionTimer();
            }
        });

        btnHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowHotListForm();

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
                // Save does not restart the session timer. Saveit runs asynchronously and resets
                // the form itself through InitMe on success.
                Saveit();
            }
        });
        UIUtil.hideKeyboard(this);
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the 100-row template with codes from "00" to "99" and price "0". For example, i = 7
     * gives code "07". A JSON failure breaks out of the loop and returns the rows built so far.
     */
    private JSONArray getInit2DLedgerData()
    {
        JSONArray OutPut = new JSONArray();
        for (int i=0;i<100;i++)
        {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code",String.format("%02d",i));
                jsonObject.put("price","0");
                OutPut.put(jsonObject);
            }
            catch (Exception ex)
            {
                break;
            }
        }

        return OutPut;
    }
    /**
     * Builds the 1000-row three-digit template. The format places a pipe on each side of the
     * padded number, so i = 42 gives "|042|", all with price "0".
     */
    private JSONArray getInit3DLedgerData()
    {
        JSONArray OutPut = new JSONArray();
        for (int i=0;i<1000;i++)
        {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code",String.format("|%03d|",i));
                jsonObject.put("price","0");
                OutPut.put(jsonObject);
            }
            catch (Exception ex)
            {
                break;
            }
        }

        return OutPut;
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first exits. For example, presses at t = 10000 and
        // t = 11500 exit, while t = 10000 and t = 12500 only show the toast again and move the
        // window.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                if(this.PrinterConnected)
                {
                    this.disconnectBT();
                }
                // Setting the flag stops the static session timer on its next tick, so it does not
                // later reset or close an activity that is already finishing.
                this.sessionTimerCancel = true;
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // backToast is non-null here because the earlier press that opened the window
                // assigned it.
                backToast.cancel();
                // RESULT_OK is set before finish so the calling activity receives it. Any
                // exception in this block is swallowed, so a failing disconnect can also skip
                // finish.
                setResult(RESULT_OK);
                finish();
                super.onBackPressed();
            }
            catch (Exception ex)
            {

            }
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup mirrors the back-press exit, because the activity can also be destroyed without
        // going through onBackPressed.
        sessionTimerCancel = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (PrinterConnected) {
            try {
                disconnectBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (beep != null) {
            // Releases the MediaPlayer created in onCreate.
            beep.release();
        }
        super.onDestroy();
    }

    /**
     * Chooses one of three header colours for dimension 1 (period type 1, type 2, or anything
     * else) and one of two for other dimensions, applying the same colour to all three header
     * layouts. Type 1 gets the same colour string in both branches, and dimension 1 type 2 shares
     * its string with the other-dimension branch.
     */
    private void InitOption()
    {
        if(g.getDimension() == 1)
        {
            if(g.getPeriodType() == 1)
            {
                frmTitle.setBackgroundColor(Color.parseColor("#135700"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#135700"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#135700"));

            }
            else if(g.getPeriodType() == 2)
            {
                frmTitle.setBackgroundColor(Color.parseColor("#976209"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#976209"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#976209"));
            }
            else
            {
                frmTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#C1194E"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
            }
        }
        else
        {
            if(g.getPeriodType() == 1)
            {
                frmTitle.setBackgroundColor(Color.parseColor("#135700"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#135700"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#135700"));
            }
            else
            {
                frmTitle.setBackgroundColor(Color.parseColor("#976209"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#976209"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#976209"));
            }
        }
    }

    /**
     * Sends the whole VoucherData as JSON plus the preselected code and price to frmBookKeypad
     * under request code 1. The edited ledger comes back through onActivityResult.
     */
    private void ShowKeyPad() {
        // Stops the session timer on its next tick so idle time spent on the keypad screen does
        // not reset the form.
        sessionTimerCancel= true;
        UIUtil.hideKeyboard(getApplicationContext(),getCurrentFocus());
        Intent intent = new Intent(getApplicationContext(), frmBookKeypad.class);
        intent.putExtra("LedgerData",  VoucherData.toString());
        intent.putExtra("Code",MyCode);
        intent.putExtra("Price",MyPrice);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the SMS input screen under request code 2. Its text result is handed to PrepareSMS.
     */
    private void ShowSMSInputFrom()
    {
        Intent intent = new Intent(getApplicationContext(), frmSMSInputV2.class);
        intent.putExtra("Period",String.valueOf(Period));
        intent.putExtra("Dimension", String.valueOf(Dimension));
        intent.putExtra("PeriodType",String.valueOf(PeriodType));
        startActivityForResult(intent, 2);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code: 1 is the keypad ledger, 2 is SMS text, and 3 is the user
        // picked in frmBrowser. Other codes, including the Bluetooth enable request sent with code
        // 0, fall through with no action.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String LedgerData = data.getStringExtra("LedgerData");
                try {
                    // If the returned JSON does not parse, the exception is only printed and
                    // VoucherData keeps its previous contents, which showGrid then redraws.
                    VoucherData = new JSONArray(LedgerData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showGrid();
                // Restarts the session timer that ShowKeyPad suspended.
                InitSessionTimer();
            }
        }
        else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                try {
                    String SMSData = data.getStringExtra("SMSData");
                    // PrepareSMS throws if the text lacks two '#' markers or contains a
                    // non-numeric amount. This catch shows the message instead.
                    PrepareSMS(SMSData);
                }
                catch (Exception ex)
                {
                    Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        }
        else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Switches the user this voucher is saved for. Saveit reads UserUnkid directly, so
                // the next save goes to this user.
                UserUnkid = Integer.parseInt(data.getStringExtra("Unkid"));
                String UserDesc = data.getStringExtra("Description");
                txtRemark.setText(UserDesc);
            }
        }
    }
    /**
     * Resets the screen after a save: InitMe clears the voucher, showGrid redraws the now-empty
     * grid, InitFormData reloads server data, and the session timer restarts before the save sound
     * plays.
     */
    private void SaveProcess() {
        InitMe();
        MyPrice = "";
        txtRemark.setText(g.getUserLoginID());
        txtRefNo.setText("");
        VoucherData = new JSONArray();
        JSONArray tempData = new JSONArray();
        showGrid();
        VoucherData = null;
        VoucherData = new JSONArray();
        InitFormData();
        this.InitSessionTimer();
        General.PlaySaveSound(getApplicationContext());
    }
    /**
     * Removes the grid row with the given unkid from CurrentList, then redraws. showGrid rebuilds
     * CurrentList from VoucherData, so a removal not also made in VoucherData is replaced by that
     * rebuild.
     */
    private void DeleteRow(long unkid)
    {
        int index = SearchCurrentListIndex(unkid);
        CurrentList.remove(index);
        showGrid();
    }
    //Method to get the index
    private int SearchCurrentListIndex(long unkid){
        int index=0;
        for(int i = 0;i<CurrentList.size();i++){
            if(CurrentList.get(i).getUnkid()==unkid)
            {
                index = i;
            }
        }
        return index;
    }

    /**
     * Asks the server to delete one saved row for this user, period, dimension and reference
     * number. A success response sends back the remaining rows, which replace VoucherData.
     */
    private void deleteRecord(String rowUnkid) {
        String url = getString(R.string.base_url) + "/d2/deleteForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("unkid", rowUnkid);
        postParams.put("userunkid", String.valueOf(this.g.getUserunkid()));
        postParams.put("period", String.valueOf(this.PeriodUnkid));
        postParams.put("dimension", String.valueOf(this.Dimension));
        postParams.put("refno", txtRefNo.getText().toString());
        JSONObject jsonObject = new JSONObject(postParams);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String Result = response.getString("Result");
                            // Only the exact string "Success" changes state. Any other result
                            // leaves VoucherData and the balances as they were and shows nothing.
                            if(Result.equals("Success")) {
                                JSONArray Data = response.getJSONArray("data");
                                // Balance and SalesAmount arrive as strings and are parsed here. A
                                // missing key throws JSONException, which is caught below and
                                // shown as a toast.
                                PrevBalance = Double.parseDouble(response.getString("Balance"));
                                SalesAmount = Double.parseDouble(response.getString("SalesAmount"));

                                VoucherData = Data;
                                // Recomputes the limit before redrawing so the limit label and the
                                // grid reflect the same response.
                                InitAvalAmount();
                                showGrid();
                            }
                        }
                        catch (JSONException ex)
                        {
                            Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMsg = "error :" + error.getMessage();
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();

                    }
                });
        queue.add(jsObjRequest);
    }
    /**
     * Loads period, user, limit and hot, ledger and block data for the current dimension and
     * period type. The response both fills many fields and decides, from the period flags, whether
     * the form opens, shows dialogs or closes.
     */
    private void InitFormData() {
        String url = getString(R.string.base_url) + "/d2/getInitFormData";
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // toDate is formatted but not put into postParams. The request body carries only
        // dimension, userunkid, periodtype and newchannel.
        String toDate = sdf.format(today);
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("dimension", String.valueOf(this.g.getDimension()));
        postParams.put("userunkid", String.valueOf(this.UserUnkid));
        postParams.put("periodtype", String.valueOf(this.g.getPeriodType()));
        postParams.put("newchannel", String.valueOf(this.g.getNewChannel()));
        JSONObject jsonObject = new JSONObject(postParams);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resultJSONObject) {
                        try {
                            JSONObject Result = resultJSONObject.getJSONObject("Data");
                            JSONObject jsonObject1 = Result.getJSONObject("PeriodData");
                            PeriodType = jsonObject1.getString("ptype");
                            PeriodUnkid = Integer.parseInt(jsonObject1.getString("period"));
                            myPeriodType = Integer.parseInt(jsonObject1.getString("periodtype"));
                            // Writes the server's period type back into Globals, so title lookups
                            // and Saveit's "periodtype" that read g.getPeriodType() see the server
                            // value from now on.
                            g.setPeriodType(myPeriodType);
                            PeriodDesc = jsonObject1.getString("perioddesc");
                            PeriodStartDate = jsonObject1.getString("PeriodStartDate");
                            PeriodEndDate = jsonObject1.getString("PeriodEndDate");
                            PeriodStartTime = jsonObject1.getString("PeriodStartTime");
                            PeriodEndTime = jsonObject1.getString("PeriodEndTime");
                            PeriodAdminEndTime = jsonObject1.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(jsonObject1.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(jsonObject1.getString("PeriodSuspend"));
                            PeriodIsOver = Integer.parseInt(jsonObject1.getString("PeriodIsOver"));

                            // Only a period whose ptype is "c" keeps the screen. Any other value
                            // closes it through unloadMe without a message.
                            if(PeriodType.equals("c"))
                            {
                                g.setCurrentPeriod(PeriodUnkid);
                                HotData = Result.getJSONArray("HotData");
                                LedgerData = Result.getJSONArray("LedgerData");
                                JSONArray UserJSONArray = Result.getJSONArray("UserData");
                                // Only the first element of UserData is used. An empty array makes
                                // getJSONObject(0) throw, and the whole response is dropped with a
                                // "json error" toast.
                                UserData = UserJSONArray.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(Result.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(Result.getString("AgentAvalBalance"));
                                txtRefNo.setText(Result.getString("RefNo"));

                                // -1 marks the customer limit as unset. Saveit's success path sets
                                // it the same way.
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(Result.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(Result.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));

                                AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                // TransType is forced to 21 on this path whatever the dimension.
                                // Saveit does not read this field; it derives "transtype" from
                                // Dimension.
                                TransType = 21;

                                if(HotData.length() > 0)
                                {
                                    txtHotCount.setText(String.valueOf(HotData.length()));
                                    txtHotCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtHotCount.setText("");
                                    txtHotCount.setVisibility(View.GONE);
                                }
                                if(LedgerData.length() > 0)
                                {
                                    txtLedgerCount.setText(String.valueOf(LedgerData.length()));
                                    txtLedgerCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtLedgerCount.setText("");
                                    txtLedgerCount.setVisibility(View.GONE);
                                }

                                BlockData = Result.getJSONArray("BlockData");
                                if(BlockData.length() > 0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                // Only a period that is not over, not closed (status 0) and not
                                // suspended prepares the form and starts the countdown. Every
                                // other combination goes to checkPeriodInfo, which shows one
                                // dialog per flag that is set.
                                if(PeriodIsOver == 0)
                                {

                                    if(PeriodStatus == 0)
                                    {
                                        if(PeriodSuspend == 1)
                                        {
                                            checkPeriodInfo();
                                        }
                                        else
                                        {
                                            InitMe();
                                            InitAvalAmount();
                                            InitCountDownTimer();
                                        }
                                    }
                                    else
                                    {
                                        checkPeriodInfo();
                                    }
                                }
                                else {
                                    checkPeriodInfo();
                                }
                            }
                            else
                            {
                                unloadMe();
                            }
                        } catch (JSONException ex) {
                            String errorMsg = "json error" + ex.getMessage();
                            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMsg = " error" + error.getMessage();
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        // A network failure closes the screen, because the form cannot work
                        // without period data.
                        finish();
                    }
                });
        queue.add(jsObjRequest);
    }
    /**
     * A variant of InitFormData that posts to a different endpoint and fills extra fields from the
     * user record: Period, the user name in the remark field, agent unit, phone number, user type
     * and the print and SMS checkboxes. It sends no periodtype.
     */
    private void InitFormDataForAgentUser() {
        String url = getString(R.string.base_url) + "/d2/getInitFormDataForAdminForAndroid";
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String toDate = sdf.format(today);
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("dimension", String.valueOf(Dimension));
        postParams.put("userunkid", String.valueOf(UserUnkid));
        postParams.put("newchannel", String.valueOf(g.getNewChannel()));
        JSONObject jsonObject = new JSONObject(postParams);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resultJSONObject) {
                        try {
                            JSONObject Result = resultJSONObject.getJSONObject("Data");
                            JSONObject jsonObject1 = Result.getJSONObject("PeriodData");
                            PeriodType = jsonObject1.getString("ptype");
                            PeriodUnkid = Integer.parseInt(jsonObject1.getString("period"));
                            // Period is set only on this path. ShowSMSInputFrom passes it to the
                            // SMS screen.
                            Period = PeriodUnkid;
                            PeriodDesc = jsonObject1.getString("perioddesc");
                            PeriodStartDate = jsonObject1.getString("PeriodStartDate");
                            PeriodEndDate = jsonObject1.getString("PeriodEndDate");
                            PeriodStartTime = jsonObject1.getString("PeriodStartTime");
                            PeriodEndTime = jsonObject1.getString("PeriodEndTime");
                            PeriodAdminEndTime = jsonObject1.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(jsonObject1.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(jsonObject1.getString("PeriodSuspend"));
                            PeriodIsOver = Integer.parseInt(jsonObject1.getString("PeriodIsOver"));

                            if(PeriodType.equals("c"))
                            {
                                g.setCurrentPeriod(PeriodUnkid);
                                JSONArray UserJSONArray = Result.getJSONArray("UserData");

                                UserData = UserJSONArray.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(Result.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(Result.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                txtRemark.setText(UserData.getString("username"));
                                AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                                // The "unit" value is parsed as an int. A decimal value throws
                                // NumberFormatException, which this path catches as a general
                                // Exception and shows as a toast.
                                AgentUnit = Integer.parseInt(UserData.getString("unit"));

                                g.setUserMinUnit(Double.parseDouble(Result.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(Result.getString("MainUnit")));

                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));

                                Commission = Double.parseDouble(UserData.getString("D2ACommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                UserPhoneNo = UserData.getString("phoneno");

                                UserType = Integer.parseInt(UserData.getString("usertypeunkid"));
                                // For user type 2 the selected user is its own agent. Otherwise
                                // the agent is the user's "Tuserunkid".
                                if(UserType == 2)
                                {
                                    AgentUnkid = UserUnkid;
                                }
                                else
                                {
                                    AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                                }

                                // A value of "0" unchecks the box, and any other value, including
                                // an empty string, checks it.
                                if(UserData.getString("printvoucher").equals("0"))
                                {
                                    chkPrint.setChecked(false);
                                }
                                else
                                {
                                    chkPrint.setChecked(true);
                                }

                                if(UserData.getString("sendsms").equals("0"))
                                {
                                    chkSMS.setChecked(false);
                                }
                                else
                                {
                                    chkSMS.setChecked(true);
                                }

                                if(PeriodIsOver == 0)
                                {
                                    if(PeriodStatus == 0)
                                    {
                                        if(PeriodSuspend == 1)
                                        {
                                            checkPeriodInfo();
                                        }
                                        else
                                        {
                                            InitMe();
                                            InitAvalAmount();
                                            InitCountDownTimer();
                                        }
                                    }
                                }
                                else {
                                    checkPeriodInfo();
                                }
                            }
                            else
                            {
                                unloadMe();
                            }
                        } catch (Exception ex) {
                            String errorMsg = " error" + ex.getMessage();
                            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMsg = " error" + error.getMessage();
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(jsObjRequest);
    }
    /**
     * Maps user rows to browser items with unkid, description (taken from username) and an empty
     * selecttype. When g.getUserType() is 2, FormType 0 keeps every user except the logged-in one
     * and any other FormType keeps only the logged-in one. Other user types keep every row. A row
     * that fails to parse is toasted and skipped.
     */
    private JSONArray ConvertToBrowserItemJSONArroyForUser(JSONArray InputArray){

        JSONArray returnJSONArray =  new JSONArray();
        for(int i=0;i<InputArray.length();i++){
            try {
                JSONObject Data = InputArray.getJSONObject(i);

                if (g.getUserType() == 2) {
                    if (Globals.FormType == 0) {
                        int temUnkid = Integer.parseInt(Data.getString("unkid"));
                        if (temUnkid != g.getUserunkid()) {
                            JSONObject tempdata = new JSONObject();
                            tempdata.put("unkid", Data.getString("unkid"));
                            tempdata.put("description", Data.getString("username"));
                            tempdata.put("selecttype", "");
                            returnJSONArray.put(tempdata);
                        }
                    }
                    else
                    {
                        int temUnkid = Integer.parseInt(Data.getString("unkid"));
                        if (temUnkid == g.getUserunkid()) {
                            JSONObject tempdata = new JSONObject();
                            tempdata.put("unkid", Data.getString("unkid"));
                            tempdata.put("description", Data.getString("username"));
                            tempdata.put("selecttype", "");
                            returnJSONArray.put(tempdata);
                        }
                    }
                } else {
                    JSONObject tempdata = new JSONObject();
                    tempdata.put("unkid", Data.getString("unkid"));
                    tempdata.put("description", Data.getString("username"));
                    tempdata.put("selecttype", "");
                    returnJSONArray.put(tempdata);
                }
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return returnJSONArray;
    }
    /**
     * Opens frmBrowser with CustomerJSONArray under request code 3. onActivityResult reads the
     * chosen "Unkid" and "Description" from the result.
     */
    private void ShowUserDropDown()
    {
        Intent intent = new Intent(this, frmBrowser.class);
        intent.putExtra("Data", CustomerJSONArray.toString());
        intent.putExtra("Title", "\u1019\u102c\u1000\u102c\u101b\u103d\u1031\u1038\u101b\u1014\u103a");
        intent.putExtra("IncludeALL","0");
        intent.putExtra("ShowToolbar","1");
        startActivityForResult(intent, 3);
    }
    private void unloadMe() {
        finish();
    }

    /**
     * Checks three flags independently, so a period that is both over and suspended shows two
     * dialogs. Each dialog is non-cancelable, and its OK button opens the sales list.
     */
    private void checkPeriodInfo() {
        String Title = "";
        String Message = "";
        String Language = g.getUserLanguage();
        if(this.PeriodIsOver == 1)
        {
            if(Language.equals("Unicode"))
            {
                Message = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
                Title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            }
            else
            {
                Message = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b";
                Title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }
            // The shared builder's title, message and positive button are overwritten for each
            // dialog, so every dialog created here shows only its own text.
            builder.setTitle(Title);
            builder.setMessage(Message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ShowSalesListForm();
                }
            });
            final AlertDialog alert = builder.create();
            alert.setTitle(Title);
            alert.show();
        }
        if(this.PeriodSuspend == 1)
        {
            if(Language.equals("Unicode"))
            {
                Message = "\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u100f\u101b\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                Title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            }
            else
            {
                Message = "\u103b\u1015\u1033\u103b\u1015\u1004\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038\u101b\u103d\u102d\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u100f\u101b\u1015\u1039\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u1039\u104b \u101c\u1000\u1039\u1010\u1031\u101c\u102c\u1010\u103c\u1004\u1039 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u101e\u1038\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                Title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }
            builder.setTitle(Title);
            builder.setMessage(Message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ShowSalesListForm();
                }
            });
            final AlertDialog alert = builder.create();
            alert.setTitle(Title);
            alert.show();
        }
        if (this.PeriodStatus == 1)
        {
            if(Language.equals("Unicode"))
            {
                Message = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1015\u102d\u1010\u103a\u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                Title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            }
            else
            {
                Message = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1015\u102d\u1010\u1039\u101e\u102d\u1019\u1039\u1038\u103b\u1015\u102e\u1038\u103b\u1016\u1005\u1039\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u1010\u102c\u1037\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                Title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }
            builder.setTitle(Title);
            builder.setMessage(Message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ShowSalesListForm();
                }
            });
            final AlertDialog alert = builder.create();
            alert.setTitle(Title);
            alert.show();
        }
    }

    /**
     * Starts a fresh voucher: it clears the edit state and reference number, reseeds VoucherData
     * with the 100-row template, resets the keypad preselection, and detaches the grid adapter.
     * The grid stays blank until the next showGrid call.
     */
    private void InitMe()
    {
        unkid=0;
        b4Price = 0;
        b4Code = "";
        PressEnterKey = false;
        Limit = 0;
        FlagSave = false;
        isCode = false;
        isShowShortcut = false;

        txtRefNo.setText("");
        // CurrentList is replaced, not cleared, so a list an older adapter still holds is not
        // changed underneath it.
        CurrentList=new ArrayList<>();
        VoucherData = new JSONArray();
        VoucherData = getInit2DLedgerData();
        txtTotal.setText("");
        MyCode = "00";
        MyPrice = "0";
        initGrid();
    }

    /**
     * Publishes the current period to Globals before opening the list screen. The list is shown
     * for the agent when AgentUnkid is non-zero; otherwise it is shown for UserUnkid.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(this.PeriodUnkid);
        Intent intent = new Intent(this, frmSalesCurrentListAdmin.class);
        intent.putExtra("PeriodUnkid",String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid",String.valueOf(Dimension));
        if(AgentUnkid != 0)
        {
            intent.putExtra("UserUnkid", String.valueOf(AgentUnkid));
        }
        else
        {
            intent.putExtra("UserUnkid", String.valueOf(UserUnkid));
        }
        startActivity(intent);
    }

    /**
     * Opens the same screen as ShowBlockListFrom. Only HBType differs: "1" here and "2" there.
     */
    private void ShowHotListForm() {
        Intent intent = new Intent(this, frmAdminHotBlockList.class);
        intent.putExtra("PeriodUnkid",String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid",String.valueOf(Dimension));
        intent.putExtra("HBType", "1");
        startActivity(intent);
    }
    private void ShowBlockListFrom() {
        Intent intent = new Intent(this, frmAdminHotBlockList.class);
        intent.putExtra("PeriodUnkid",String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid",String.valueOf(Dimension));
        intent.putExtra("HBType", "2");
        startActivity(intent);
    }

    /**
     * Opens the ledger-over list for the current period and dimension.
     */
    private void ShowLedgerListFrom()
    {
        Intent intent = new Intent(this, frmAdminLedgerOverList.class);
        intent.putExtra("PeriodUnkid",String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid",String.valueOf(Dimension));
        startActivity(intent);
    }

    /**
     * Picks the spending limit from the user and agent balances, where -1 means no limit. For
     * example: agent -1 with user 5000 gives 5000; agent 8000 with user 5000 gives 5000; agent
     * 3000 with user 5000 gives 3000; agent 3000 with user -1 gives 3000; both -1 gives the
     * 999999999999999.00 sentinel and a blank label.
     */
    private void InitAvalAmount()
    {
        if (AgentAvalBalance == -1)
        {
            CusAvalBalance =  UserAvalBalance;
            if (CusAvalBalance == -1)
            {
                AvalBalance = 999999999999999.00;
                txtAvalBalance.setText(" ");
            }
            else
            {
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }
        }
        else if (UserAvalBalance != -1 && AgentAvalBalance > UserAvalBalance)
        {
            CusAvalBalance = UserAvalBalance;
            if (CusAvalBalance == -1)
            {
                AvalBalance = 999999999999999.00;
                txtAvalBalance.setText("");
            }
            else
            {
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }
        }
        else
        {
            CusAvalBalance = AgentAvalBalance;
            if (CusAvalBalance == -1)
            {
                AvalBalance = 999999999999999.00;
                txtAvalBalance.setText("");
            }
            else
            {
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }
        }
    }

    /**
     * Decides where the session sits relative to the period window and starts the display
     * countdown. Before the start it counts down to the start. Inside the window it counts down to
     * the end, which is the admin end time when AdminEntry is non-zero. After the end it closes
     * the screen, and it also opens the sales list unless the period status is 1.
     */
    private void InitCountDownTimer()
    {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Period times from the server are read as wall-clock times in GMT+6:30, whatever the
        // device's zone is.
        TimeZone tz = TimeZone.getTimeZone("GMT+6:30");
        sdf.setTimeZone(tz);
        Date StartDate = null;
        Date EndDate = null;
        try {
            StartDate = sdf.parse(this.PeriodStartTime);
            if(AdminEntry == 0)
            {
                EndDate = sdf.parse(this.PeriodEndTime);
            }
            else
            {
                EndDate = sdf.parse(this.PeriodAdminEndTime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
        // The process-wide default zone is also changed, which affects every later
        // SimpleDateFormat in the app that does not set its own zone. new Date() and the
        // comparisons below use absolute instants and are not affected.
        TimeZone.setDefault(tz);
        Date currentTime = new Date();
        // For example, with start 08:00 and end 12:00: at 07:30 the countdown is 30 minutes to the
        // start; at 10:00 it is 2 hours to the end; at 12:05 the screen closes.
        if (currentTime.after(StartDate)) {
            if(currentTime.before(EndDate)) {
                long timeDiff = EndDate.getTime() - currentTime.getTime();
                this.mTimeLeftInMillis = timeDiff;
                this.IsOperationTime = true;
                this.IsBeforeOperationTime = false;
                this.startTimer();
            }
            else
            {
                this.IsBeforeOperationTime = false;
                this.IsOperationTime = false;
                if(this.PeriodStatus == 1)
                {
                    finish();
                }
                else
                {
                    finish();
                    ShowSalesListForm();
                }
            }
        }
        else
        {
            long timeDiff = StartDate.getTime() - currentTime.getTime();
            this.mTimeLeftInMillis = timeDiff;
            this.startTimer();
            // Set after startTimer, but the first onTick is delivered later through the main
            // looper, so the pre-start label is already chosen when the first tick draws.
            this.IsBeforeOperationTime = true;
        }
    }

    /**
     * Gives the user a full 90 seconds again and clears the cancel flag before starting, otherwise
     * the first tick would stop the new timer straight away.
     */
    private void InitSessionTimer()
    {
        sessionTimeLeftinMillis =   90000;
        sessionTimerCancel = false;
        startSessionTimer();
    }

    private void ExitMe()
    {
        finish();
    }
    /**
     * Replaces the static session timer. Ticks only record the time left and honour the cancel
     * flag. On expiry the form is wiped and reloaded and the timer restarts, and on the third
     * expiry in a row the activity closes.
     */
    private void startSessionTimer()
    {

        if(sessionCountDownTimer!=null)
        {
            sessionCountDownTimer.cancel();
        }

        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                if(sessionTimerCancel)
                {

                    SessionCount=0;
                    // The reset to 0 means only uninterrupted idle periods count toward the
                    // three-expiry exit. For example, two expiries, then opening the keypad, then
                    // one more expiry gives a count of 1.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                SessionCount++;
                if(SessionCount >=3)
                {
                    SessionCount = 0;
                    ExitMe();
                }
                else
                {
                    try {
                        InitMe();
                        // InitFormData re-runs its own period checks, so an idle reset can also
                        // bring up period dialogs or close the screen if the period state has
                        // changed.
                        InitFormData();
                        VoucherData = new JSONArray();
                        VoucherData = getInit2DLedgerData();
                        InitSessionTimer();
                    }
                    catch (Exception ex) { }
                }
            }
        }.start();
        sessionTimerRunning = true;
    }
    /**
     * Counts down from mTimeLeftInMillis in one-second ticks. On finish it calls
     * InitCountDownTimer, which re-evaluates the window, so the pre-start countdown hands over to
     * the closing countdown and the closing countdown ends the screen.
     */
    private void startTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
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
     * Requires startTimer to have run first, since it cancels mCountDownTimer without a null
     * check.
     */
    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }
    /**
     * Restores the 10-minute default and redraws. It does not start or cancel the timer.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }
    /**
     * Splits the remaining time into day, hour, minute and second. For example, 90061000 ms is
     * 90061 s, giving minutes 1501, hour 25, day 1, then minutes 1501 % 60 = 1, seconds 1 and hour
     * 25 % 24 = 1, so "01:01:01:01" is shown.
     */
    private void updateCountDownText() {
        long remainingSeconds =  mTimeLeftInMillis/1000;
        long minutes = remainingSeconds / 60;
        long hour = minutes /60;
        long day = hour / 24;
        minutes %= 60;
        long seconds =  (mTimeLeftInMillis /1000) % 60;
        hour %= 24;
        String TimeText = "";

        // day > 0 => display day hour minute second
        if(day > 0)
        {
            TimeText = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d",
                    day,hour,minutes, seconds);
        } else { //  display hour minute second
            TimeText = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d", hour,minutes, seconds);

        }
        // The label prefix is one of two literal texts per phase, chosen by whether the language
        // setting is exactly "Unicode".
        String Language = g.getUserLanguage();
        if (this.IsBeforeOperationTime)
        {

            if(Language.equals("Unicode"))
            {
                this.txtTimer.setText("\u1005\u1010\u1004\u103a\u101b\u1014\u103a : :" + TimeText);
            }
            else
            {
                this.txtTimer.setText("\u1005\u1010\u1004\u1039\u101b\u1014\u1039 :" + TimeText);
            }
        }
        else
        {
            // Only inside the open window, and only once the whole remaining time is within the
            // configured alarm count of seconds, a beep plays on every even second. For example,
            // with a count of 10 the beep sounds at 10, 8, 6, 4, 2 and 0 seconds left.
            if (seconds <= g.getAlarmMinuteCount() && minutes == 0 && hour == 0 && day == 0)
            {
                if ((seconds % 2) == 0)
                {
                    General.PlayBeepSound(getApplicationContext());
                }
            }

            if(Language.equals("Unicode"))
            {
                this.txtTimer.setText("\u1015\u102d\u1010\u103a\u101b\u1014\u103a : :" + TimeText);
            }
            else
            {
                this.txtTimer.setText("\u1015\u102d\u1010\u1039\u101b\u1014\u1039 :" + TimeText);
            }
        }
    }

    /**
     * Converts ledger JSON into grid rows. Each row's amount is its price, formatted with
     * Globals.formatter, and unkid, commission and factor are set to 0. A row with a missing key
     * or a non-numeric price is toasted and left out, so the grid can be shorter than the array.
     */
    private List<CurrentdListItem> getDataToDisplay(JSONArray genJSONArray)
    {
        List<CurrentdListItem> data = new ArrayList<>();
        for(int i=0;i<genJSONArray.length();i++)
        {
            try {
                JSONObject temp = genJSONArray.getJSONObject(i);
                CurrentdListItem listItem = new CurrentdListItem();
                listItem.setUnkid(0);
                listItem.setCommission(0);
                listItem.setFactor(0);
                listItem.setCode(temp.getString("code"));
                listItem.setRemark("");
                String price = Globals.formatter.format(Double.parseDouble(temp.getString("price")));
                listItem.setPrice(price);
                listItem.setAmount(Globals.formatter.format(Double.parseDouble(temp.getString("price"))));
                data.add(listItem);
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return data;
    }
    /**
     * Clears the grid by giving it a fresh layout manager and a null adapter. CurrentList is left
     * to the caller.
     */
    private void initGrid()
    {
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        currentList.setLayoutManager(llm);
        currentList.setItemAnimator(new DefaultItemAnimator());
        currentList.setAdapter(null);
    }
    /**
     * Redraws the grid from VoucherData, updates the code count and the total, and then runs a
     * pending save if SaveStatus is set. Any exception is only printed, so a failure leaves the
     * previous grid on screen.
     */
    private void showGrid() {
        try {
            CurrentList = getDataToDisplay(VoucherData);
            if (CurrentList.size() != 0) {
                // The header shows the row count. With the 100-row template this reads "Code  (
                // 100 )", because zero-price rows are also listed.
                lblCode.setText("Code "+" ( " + (CurrentList.size()) + " )");

                // A new adapter is built on each redraw, so the click listener below is attached
                // to the adapter currently in use.
                mAdapter = new CurrentListWithEditGridAdaptor(CurrentList, false);
                mAdapter.notifyDataSetChanged();

                LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(llm);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(mAdapter);
                // Scrolls to the last row. The list is non-empty in this branch, so size minus one
                // is a valid position.
                currentList.smoothScrollToPosition(CurrentList.size()-1);

                //ITEM CLICK
                mAdapter.setOnItemClickListener(new CurrentListWithEditGridAdaptor.ItemListener() {

                    @Override
                    public void onItemClick(final CurrentdListItem item) {

                        try {

                            long Row_Unkid = item.getUnkid();
                            String code = item.getCode();
                            builder.setTitle("Confirmation");
                            builder.setMessage("Do you want to Edit this code( " + code + " ) ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Copies the tapped row into the keypad preselection, so the
                                    // keypad opens on that code with its current price.
                                    MyCode = item.getCode();
                                    MyPrice = item.getPrice();
                                    ShowKeyPad();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            final AlertDialog alert = builder.create();
                            // Clears the negative button on the shared builder after this dialog
                            // is created, so later dialogs built from it, which set only OK, do
                            // not inherit a "No" button. The created dialog keeps both buttons.
                            builder.setNegativeButton(null, null);
                            alert.setTitle("Confirmation!");
                            alert.show();
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
            } else {
                lblCode.setText("Code");
                LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(llm);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);
            }

            // The total is summed from the rebuilt CurrentList, so it matches exactly the rows
            // shown.
            double TotalAmount = this.GetSumAmount();
            txtTotal.setText("Total : " + Globals.formatter.format(TotalAmount));
            if (SaveStatus) {
                Saveit();
                SaveStatus = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the text between the first two '#' characters and treats each line as "code-amount" or
     * "code-head/tail". For example, "x#12-500\n34-100/50#y" gives the lines "12-500" and
     * "34-100/50". A missing second '#' makes substring throw, which the caller catches, and a
     * non-numeric amount throws NumberFormatException in the same way.
     */
    private void PrepareSMS(String SMSData)
    {
        SMSData = SMSData.substring(SMSData.indexOf('#') + 1);
        SMSData = SMSData.substring(0,SMSData.indexOf('#'));
        String[] ADM = SMSData.split("\n");
        for(int i = 0;i<ADM.length;i++)
        {
            String[] ListAndPrice =  ADM[i].split("-");
            // Lines with no '-' produce a single part and are skipped.
            if(ListAndPrice.length > 1)
            {
                String Code = D2Utility.GetSMSDescToCode(ListAndPrice[0].trim());
                // Carriage returns are stripped before the slash test and before parsing, so
                // messages with Windows line endings parse the same way.
                if(ListAndPrice[1].replace("\r","").indexOf("/")>=0)
                {
                    long AmountHead = Long.parseLong(ListAndPrice[1].replace("\r","").substring(0,ListAndPrice[1].replace("\r","").indexOf("/")).trim());
                    long AmountTail = Long.parseLong(ListAndPrice[1].replace("\r","").substring(ListAndPrice[1].replace("\r","").indexOf("/")+1).trim());
                    if (D2Utility.CheckValidCodeForSMS(Code))
                    {
                        // The slash form expands the code with D2Utility.GetDetail(Code + "R").
                        // The head amount applies to the element equal to the code itself and the
                        // tail amount to every other element.
                        String[] Code_insert = D2Utility.GetDetail(Code + "R");
                        for(String item : Code_insert)
                        {

                            if(item.equals(Code))
                            {
                                if(AmountHead != 0)
                                {
                                    showGrid();
                                }
                            }else
                            {
                                if(AmountTail != 0)
                                {
                                    showGrid();
                                }
                            }
                        }
                    }
                }
                else
                {
                    long Amount = Long.parseLong(ListAndPrice[1].replace("\r","").trim());
                    if (D2Utility.CheckValidCodeForSMS(Code))
                    {
                        if(Amount!=0)
                        {
                            showGrid();
                        }
                    }
                }
            }
        }
    }
    /**
     * Sums the grid amounts, removing commas before parsing so grouped text such as "1,500" counts
     * as 1500. An empty CurrentList gives 0.
     */
    private double GetSumAmount() {
        Double Amount = 0.00;
        for (CurrentdListItem item:CurrentList) {
            Amount += Double.parseDouble(item.getAmount().replace(",",""));
        }
        return Amount;
    }

    /**
     * Sums the lowercase "amount" key of each element. Elements that fail to parse are toasted and
     * contribute nothing.
     */
    private double GetSumAmount(JSONArray jsonArray) {
        Double Amount = 0.00;
        for (int i=0;i<jsonArray.length();i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                Amount += Double.parseDouble(obj.getString("amount"));
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return Amount;
    }

    /**
     * Fetches a new reference number and the current hot, ledger and block lists, and refreshes
     * the three badges. Any exception in the response is silently ignored, so a partial response
     * leaves whatever was assigned before the failure.
     */
    private void getRefNo()
    {
        String url = getString(R.string.base_url) + "/d2/getNewRefNoForCustomerForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("userunkid", String.valueOf(this.g.getUserunkid()));
        postParams.put("period", String.valueOf(PeriodUnkid));
        postParams.put("dimension", String.valueOf(g.getDimension()));
        JSONObject jsonObject = new JSONObject(postParams);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resultJSONObject) {
                        try {
                                txtRefNo.setText(resultJSONObject.getString("RefNo"));
                                HotData = resultJSONObject.getJSONArray("HotData");
                                LedgerData = resultJSONObject.getJSONArray("LedgerData");

                                BlockData = resultJSONObject.getJSONArray("BlockData");
                                if(HotData.length() > 0)
                                {
                                    txtHotCount.setText(String.valueOf(HotData.length()));
                                    txtHotCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtHotCount.setText("");
                                    txtHotCount.setVisibility(View.GONE);
                                }
                                if(LedgerData.length() > 0)
                                {
                                    txtLedgerCount.setText(String.valueOf(LedgerData.length()));
                                    txtLedgerCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtLedgerCount.setText("");
                                    txtLedgerCount.setVisibility(View.GONE);
                                }

                                if(BlockData.length() > 0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                        } catch (Exception ex) {
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        queue.add(jsObjRequest);
    }
    /**
     * Shows a non-cancelable progress dialog and stores it in pDialog, replacing any earlier one.
     * Saveit's callbacks dismiss whichever dialog the field holds when they run.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }
    /**
     * Hands the phone number and message to frmSendSMS, which does the sending.
     */
    private void SendSMS(String phonenumber,String message)
    {
        Intent intent = new Intent(getApplicationContext(), frmSendSMS.class);
        intent.putExtra("PhoneNumber", phonenumber);
        intent.putExtra("Message", message);
        this.startActivity(intent);
    }
    /**
     * Posts the voucher as one batch. Header fields identify the user, agent, period, dimension
     * and unit, and "postdata" is a JSON string of the non-zero rows. A loader blocks the UI until
     * a response or error dismisses it, and success resets the form through InitMe.
     */
    private void Saveit() {
        String url = getString(R.string.base_url) + "/d2/SaveByBatchForLedgerForAn";
        // A fresh random session id is generated for every call, so each press of Save is sent as
        // a separate session.
        String sessionID = UUID.randomUUID().toString();
        FlagSave = true;
        displayLoader();
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        JSONObject jsonBody = new JSONObject();
        JSONObject jsonPostObject = new JSONObject();
        try {
            jsonBody.put("unkid", String.valueOf(unkid));

            if(AgentUnkid != 0)
            {
                jsonBody.put("userunkid", String.valueOf(UserUnkid));
                jsonBody.put("agentunkid", String.valueOf(AgentUnkid));
            }
            else
            {
                jsonBody.put("userunkid", String.valueOf(UserUnkid));
                jsonBody.put("agentunkid", String.valueOf(AgentUnkid));
            }
            jsonBody.put("username", g.getUserName());
            jsonBody.put("sessionid", sessionID);
            jsonBody.put("period", String.valueOf(PeriodUnkid));
            jsonBody.put("dimension", String.valueOf(Dimension));
            jsonBody.put("periodtype", String.valueOf(g.getPeriodType()));
            jsonBody.put("operation", "Add");
            jsonBody.put("printstatus", "0");
            jsonBody.put("smsstatus", "0");
            if (Dimension == 1)
            {
                jsonBody.put("transtype", "11");
            }
            else
            {
                jsonBody.put("transtype", "21");
            }
            jsonBody.put("transio", "1");
            // agentunit is taken from g.getUserUnit(), not from the AgentUnit field filled by
            // InitFormDataForAgentUser.
            jsonBody.put("agentunit", String.valueOf(g.getUserUnit()));
            jsonBody.put("mainunit", String.valueOf(g.getUNIT()));
            jsonBody.put("remark", txtRemark.getText().toString().trim());
            jsonBody.put("pcname", General.getDeviceName());

            JSONArray VoucherDataForPost = new JSONArray();
            // Only rows with a non-zero price are sent. For example, a template where only "05" is
            // 500 and "17" is 200 posts just those two rows. Prices are parsed with Long.parseLong
            // after removing commas, so a price with a decimal point throws and the catch below
            // ends the save.
            for (CurrentdListItem item : CurrentList) {
                JSONObject jsonObject = new JSONObject();
                long Amount = Long.parseLong(item.getPrice().replace(",",""));
                if (Amount != 0)
                {
                    jsonObject.put("code", item.getCode());
                    jsonObject.put("price", item.getPrice().replace(",",""));
                    VoucherDataForPost.put(jsonObject);
                }
            }
            jsonBody.put("postdata", VoucherDataForPost.toString());
            jsonBody.toString();
            JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject resultJSON) {
                    try {
                        String Status = resultJSON.getString("result");
                        if (Status.equals("success")) {
                            // Only the exact "success" result resets the form. Every response,
                            // including a failure result, then clears the save flags and dismisses
                            // the loader just below.
                            CustomerSalesTotalAmount = resultJSON.getDouble("UserTotalSalesAmount");
                            String RefNo = resultJSON.getString("refno");
                            txtRefNo.setText(RefNo);
                            CusLimit = -1;
                            InitMe();
                            General.PlaySaveSound(getApplicationContext());
                            pDialog.dismiss();
                            PressEnterKey = false;
                            FlagSave = false;
                        }
                    PressEnterKey = false;
                    FlagSave = false;
                    pDialog.dismiss();
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        PressEnterKey = false;
                        FlagSave = false;
                        pDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();
                    String errorMsg = "error :" + error.getMessage();
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    FlagSave = false;
                }
            });
            // A 30-second timeout with 0 retries, so Volley never sends the same batch a second
            // time by itself after a timeout.
            strReq.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(strReq);

        } catch (Exception e) {
            e.printStackTrace();
            pDialog.dismiss();
            FlagSave = false;
        }
    }
    /**
     * Shows a non-cancelable dialog whose OK button only closes it. The text is one of two literal
     * sets chosen by the language setting.
     */
    private void ShowOverLimitMsg()
    {
        String Title = "";
        String Message = "";
        String Language = g.getUserLanguage();
        if(Language.equals("Unicode"))
        {
            Message = "Limit \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a  Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b";
            Title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }
        else
        {
            Message = "Limit \u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037  Agent \u108f\u103d\u1004\u1039\u1037\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b";
            Title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(Title);
        builder.setMessage(Message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog alert = builder.create();
        alert.setTitle(Title);
        alert.show();
    }
    /**
     * Returns false when the entry would exceed AvalBalance, but only for debit users or users
     * with a non-zero credit limit; everyone else always passes. For a "head/tail" price, the cost
     * is head plus (qty - 1) times tail, with qty from GetQty(Code + "R"). For example, "100/50"
     * with qty 3 gives 100 + 2 * 50 = 200. A plain price is multiplied by GetQty(Code).
     */
    private boolean checkPriceAvalAmount(String Code,String price)
    {
        boolean AvalBalance = true;
        if(g.getDebitUser() == 1 || g.getUserCreditLimit() != 0)
        {
            // The slash test uses "> 0", so a price that starts with '/' takes the plain branch,
            // where parseDouble throws.
            if(price.indexOf("/") > 0)
            {
                int qty = D2Utility.GetQty(Code + "R");
                double tempPrice = Double.parseDouble(price.substring(0, price.indexOf("/")));
                double TAmount = Double.parseDouble(price.substring(price.indexOf("/") + 1));
                double Amount = tempPrice + ((qty - 1) * TAmount);
                if (Amount > this.AvalBalance)
                {
                    AvalBalance = false;
                }
            }
            else
            {
                int qty = D2Utility.GetQty(Code);
                double amount = Double.parseDouble(price) * qty;
                if (amount > this.AvalBalance)
                {
                    AvalBalance = false;
                }
            }
        }
        return AvalBalance;
    }

    /**
     * Shows a short toast whose text is one of two literal sets chosen by the language setting.
     */
    private void ShowInvalidVoucherMessage()
    {
        String Language = g.getUserLanguage();
        String Message = "";
        if(Language.equals("Unicode"))
        {
            Message = "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1018\u1031\u102c\u1000\u103a\u1001\u103b\u102c\u1014\u1036\u1015\u102b\u1010\u103a \u1015\u1031\u102b\u103a\u101b\u1014\u103a \u1001\u100f\u1005\u1031\u102c\u1004\u1037\u103a\u1015\u102b";
        }
        else
        {
            Message = "\u1031\u1000\u103a\u1038\u1007\u1030\u1038\u103b\u1015\u1033\u104d \u1031\u1018\u102c\u1000\u1039\u1001\u103a\u102c\u1014\u1036\u1015\u102b\u1010\u1039 \u1031\u1015\u105a\u101b\u1014\u1039 \u1001\u100f\u1031\u1005\u102c\u1004\u1037\u1039\u1015\u102b";
        }
        Toast.makeText(getApplicationContext(),Message,Toast.LENGTH_SHORT).show();
    }
    /**
     * Prints the voucher on the Bluetooth printer: it connects if needed, then prints a
     * 32-character-wide header with title, date, remark and reference number, one or two entries
     * per line, a total and a footer. Nothing is printed when VoucherData is empty or no
     * connection is made, and any exception stops the slip silently.
     */
    private void PrintVoucher()
    {
        try
        {
            if (VoucherData.length()>0)
            {
                if (!PrinterConnected)
                {
                    // FindBluetoothDevice may set PrinterConnected as soon as it finds the named
                    // device. openBluetoothPrinter then sets the real state, which is tested on
                    // the next line.
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }
                if(PrinterConnected)
                {
                    double TotalAmount = 0;

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date date = new Date();
                    String CurrentDate = sdf.format(date);

                    String SlipTitle = g.getSlipHeader();
                    String PeriodType = "";
                    if (this.Dimension == 1)
                    {
                        if (g.getPeriodType() == 1)
                        {
                            PeriodType = g.getPeriodType11Desc();
                        }
                        else if (g.getPeriodType() == 2)
                        {
                            PeriodType = g.getPeriodType12Desc();
                        }
                        else if (g.getPeriodType() == 3)
                        {
                            PeriodType = g.getPeriodType13Desc();
                        }
                        else if (g.getPeriodType() == 4)
                        {
                            PeriodType = g.getPeriodType14Desc();
                        }
                        else if (g.getPeriodType() == 5)
                        {
                            PeriodType = g.getPeriodType15Desc();
                        }
                        else if (g.getPeriodType() == 6)
                        {
                            PeriodType = g.getPeriodType16Desc();
                        }
                        else if (g.getPeriodType() == 7)
                        {
                            PeriodType = g.getPeriodType17Desc();
                        }
                        else if (g.getPeriodType() == 8)
                        {
                            PeriodType = g.getPeriodType18Desc();
                        }
                    }
                    else
                    {
                        if (g.getPeriodType() == 1)
                        {
                            PeriodType = g.getPeriodType21Desc();
                        }
                        else
                        {
                            PeriodType = g.getPeriodType22Desc2();
                        }
                    }
                    // The slip header pads the title to 15 characters on the left and right-aligns
                    // the period name in 17, giving 32 characters. For example, title "Shop" and
                    // period "2D" give "Shop" plus 11 spaces, then 15 spaces and "2D". Longer
                    // texts are not cut, so the line grows past 32.
                    SlipTitle = String.format("%1$-15s%2$17s",SlipTitle, PeriodType);
                    printHeader(SlipTitle);

                    printNewLine();
                    SlipTitle = String.format("%1$-32s",CurrentDate);
                    this.printConfig(SlipTitle,2,2,0);

                    SlipTitle = String.format("%1$-15s%2$17s",txtRemark.getText(), txtRefNo.getText());
                    printHeader(SlipTitle);

                    SlipTitle = String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount");
                    printConfig(SlipTitle,2,2,0);
                    printConfig("--------------------------------",2,1,0);
                    String Content = "";
                    // Paper size 3 uses the two-column layout below. Every other size prints one
                    // entry per line through print, which renders each line as an image.
                    if(g.getSlipPaperSize() != 3 )
                    {
                        for (int i = 0; i < VoucherData.length(); i++)
                        {
                            try {
                                JSONObject VoucherItem = VoucherData.getJSONObject(i);
                                // This branch reads an "amount" key per element. Rows without it,
                                // such as the template's code-and-price rows, throw, are skipped
                                // by the empty catch, and add nothing to the total.
                                Content =  String.format("%1$-14s","" + D2Utility.GetDesc(VoucherItem.getString("code")));
                                String col2 = String.format("%1$8s",VoucherItem.getString("price"));

                                print(Content ,col2, String.format("%1$10s",VoucherItem.getString("amount")),VoucherItem.getString("code"));
                                TotalAmount += Double.parseDouble(VoucherItem.getString("amount"));
                            } catch (Exception ex) {

                            }
                        }
                    }
                    else
                    {
                        // two entries per printed line: row i on the left, row i + RowCount on the right
                        int RowCount = 0;
                        RowCount = (int)Math.ceil((VoucherData.length()+2-1)/2);
                        for (int i = 0; i < RowCount; i++)
                        {
                            try {
                                JSONObject VoucherItem1 = VoucherData.getJSONObject(i);
                                String temp_code1 =  D2Utility.GetPrintDesc(VoucherItem1.getString("code"));
                                String temp_price1 = Globals.formatter.format(Double.parseDouble(VoucherItem1.getString("price").replace(",","")));
                                // Both halves add their amount to the total, so each entry is
                                // counted exactly once across the two columns.
                                TotalAmount += Double.parseDouble(VoucherItem1.getString("amount").replace(",",""));
                                String temp_code2 = "";
                                String temp_price2 = "";
                                if (i+RowCount < VoucherData.length())
                                {
                                    JSONObject VoucherItem2 = VoucherData.getJSONObject(i+RowCount);
                                    temp_code2 =  D2Utility.GetPrintDesc(VoucherItem2.getString("code"));
                                    temp_price2 = Globals.formatter.format(Double.parseDouble(VoucherItem2.getString("price").replace(",","")));
                                    TotalAmount += Double.parseDouble(VoucherItem2.getString("amount").replace(",",""));
                                }

                                // Commas are removed after formatting to keep prices narrow enough
                                // for the fixed column widths.
                                temp_price1 = temp_price1.replace(",","");
                                temp_price2 = temp_price2.replace(",","");

                                int code_len1 = temp_code1.length();
                                int code_len2 = temp_code2.length();
                                try
                                {
                                    // Each half is kept 15 characters wide by trading code width
                                    // against price width (code 6 with price 9, 7 with 8, 8 with
                                    // 7, otherwise 5 with 10), plus "| " in the middle, for 32
                                    // characters in all. For example, codes of lengths 6 and 7 use
                                    // 6+9+2+7+8 = 32. Codes longer than 8 fall back to the 5 and
                                    // 10 widths and push the line past 32.
                                    if((code_len1 > 5 && code_len2 >5))
                                    {
                                        if((code_len1==6 &&code_len2 ==6))
                                        {
                                            Content =  String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if ((code_len1==6 &&code_len2==7))
                                        {
                                            Content =  String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if ((code_len1==6 &&code_len2==8))
                                        {
                                            Content =  String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if ((code_len1==7 &&code_len2==6))
                                        {
                                            Content =  String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if ((code_len1==8 &&code_len2==6))
                                        {
                                            Content =  String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if ((code_len1==7 &&code_len2==7))
                                        {
                                            Content =  String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if ((code_len1==7 &&code_len2==8))
                                        {
                                            Content =  String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if ((code_len1==8 &&code_len2==7))
                                        {
                                            Content =  String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if ((code_len1==8 &&code_len2==8))
                                        {
                                            Content =  String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else
                                        {
                                            Content =  String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                    }
                                    else if((code_len1>5 && code_len2 <=5))
                                    {
                                        if(code_len1 == 6)
                                        {
                                            Content =  String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if (code_len1 == 7)
                                        {
                                            Content =  String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if (code_len1 == 8)
                                        {
                                            Content =  String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else
                                        {
                                            Content =  String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                    }
                                    else if((code_len1<=5 && code_len2 >5))
                                    {
                                        if(code_len2 == 6)
                                        {
                                            Content =  String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if (code_len2 == 7)
                                        {
                                            Content =  String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else if (code_len2 == 8)
                                        {
                                            Content =  String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                        else
                                        {
                                            Content =  String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                        }
                                    }
                                    else
                                    {
                                        Content =  String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",temp_code1,temp_price1,"|",temp_code2,temp_price2);
                                    }
                                    this.printConfig(Content,2,1,0);
                                }
                                catch (Exception ex)
                                {
                                    Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    this.printConfig("--------------------------------",2,1,0);
                    // The total is right-aligned in an 11-character field after a 21-character
                    // label field, which also makes 32 characters.
                    Content =  String.format("%1$21s%2$11s","Total : ", Globals.formatter.format(TotalAmount));
                    this.printConfig(Content,2,2,0);
                    this.printNewLine();
                    this.printHeader(g.getSlipFooter());
                    this.printNewLine();
                    this.printNewLine();
                }
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Centres, then writes the text rendered as an image by PrintUtitliy.TextToImageHeader,
     * followed by a newline. Any failure, including a null outputStream, is silently ignored.
     */
    private void printHeader(String text) {
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                outputStream.write(PrintUtitliy.TextToImageHeader(text));
                outputStream.write('\n');
        }
        catch (Exception ex)
        {

        }

    }

    /**
     * Renders the four values as one image line through PrintUtitliy.TextToImageNormal. The fourth
     * argument is the raw code passed by PrintVoucher. Failures are ignored.
     */
    private void print(String col1,String col2,String col3,String col4) {
        try {
            outputStream.write(PrintUtitliy.TextToImageNormal(col1, col2, col3,col4));
            outputStream.write('\n');

        }
        catch (Exception ex)
        {

        }
    }

    /**
     * Finds the printer among the bonded devices by exact name match with g.getPrinterName(),
     * keeping the first match. If Bluetooth is off it asks the user to enable it and continues
     * without waiting, so the bonded-device list read next may be empty.
     */
    void FindBluetoothDevice() {

        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {

                Toast.makeText(getApplicationContext(), "Bluetooth Printer Not Found :", Toast.LENGTH_LONG).show();
            }
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT, 0);
            }
            Set<BluetoothDevice> pairedDevice = bluetoothAdapter.getBondedDevices();
            if (pairedDevice.size() > 0) {
                for (BluetoothDevice pairedDev : pairedDevice) {
                    if (pairedDev.getName().equals(g.getPrinterName())) {
                        bluetoothDevice = pairedDev;
                        PrinterConnected = true;
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens an RFCOMM socket to the device found by FindBluetoothDevice, blocking in connect until
     * it succeeds or fails. It then takes both streams and starts the listener. Any failure,
     * including a null device, clears PrinterConnected and closes the socket if it was created.
     */
    void openBluetoothPrinter() throws IOException {



        try {

            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
            // The listener needs inputStream, so it is started only after both streams are
            // assigned.
            beginListenData();
            PrinterConnected = true;

        } catch (Exception ex) {
            PrinterConnected = false;
            try {
                if (bluetoothSocket != null) bluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a worker that polls the printer input stream and splits it into lines at byte 10, the
     * ASCII newline. Each complete line is turned into a US-ASCII string and the buffer position
     * is reset. A line longer than 1024 bytes indexes past readBuffer, which throws and stops the
     * worker.
     */
    void beginListenData() {
        try {
            // The Handler binds to the thread that calls this method, so posted work runs there
            // rather than on the worker.
            final Handler handler = new Handler();
            final byte delimiter = 10;
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            thread = new Thread(new Runnable() {
                public void run() {
                    // The loop spins on available() without sleeping. It ends on interrupt, when
                    // disconnectBT sets stopWorker, or after any exception.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {

                        try {

                            int byteAvailable = inputStream.available();
                            if (byteAvailable > 0) {

                                byte[] packetByte = new byte[byteAvailable];
                                inputStream.read(packetByte);

                                for (int i = 0; i < byteAvailable; i++) {

                                    byte b = packetByte[i];
                                    if (b == delimiter) {

                                        byte[] encodedByte = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedByte, 0, encodedByte.length);
                                        final String data = new String(encodedByte, "US-ASCII");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {

                                            }
                                        });

                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            stopWorker = true;
                        }

                    }
                }
            });

            thread.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a line break twice: once through printConfig with its format and alignment bytes, and
     * once as a raw newline.
     */
    void printData() throws IOException {
        try {
            String msg =  "\n";
            this.printConfig(msg,2,1,0);
            outputStream.write(msg.getBytes());
        } catch (Exception ex) {
            String msg = "error :" + ex.getMessage();
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
    /**
     * Writes one text line with a font mode and alignment. Each call begins from the same base
     * command. Then exactly one size-specific variant is written for each known (FontSize,
     * FontHeight) pair except (2, 1), which keeps the base. Unknown pairs also keep the base.
     */
    private void printConfig(String InputString, int FontSize,int FontHeight,int Allignment)
    {
        try {
            byte[] format = {27, 33, 0};
            // Two arrays are used so the base command stays unchanged while customFormat's last
            // byte is replaced for the chosen size.
            byte[] customFormat = {27, 33, 0};

            outputStream.write(format);


            if(FontSize == 1 && FontHeight == 1)
            {
                customFormat[2] = 0x10;
                outputStream.write(customFormat);
            }
            else if(FontSize == 2 && FontHeight == 1)
            {
                // normal size: the reset format above is enough
            }
            else if(FontSize == 3 && FontHeight == 1)
            {
                customFormat[2] = 0x03;
                outputStream.write(customFormat);
            }


            if(FontSize == 1 && FontHeight == 2)
            {
                customFormat[2] = 0x18;
                outputStream.write(customFormat);
            }
            else if(FontSize == 2 && FontHeight == 2)
            {
                customFormat[2] = 0x08;
                outputStream.write(customFormat);
            }
            else if(FontSize == 3 && FontHeight == 2)
            {
                customFormat[2] = 0x0b;
                outputStream.write(customFormat);
            }
            // Alignment 0, 1 and 2 select left, centre and right. Any other value sends no
            // alignment command, so the previous alignment stays in force.
            switch (Allignment)
            {
                case 0:
                    outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
                default:
            }

            // getBytes uses the platform default charset. The line is ended with a single newline
            // byte.
            outputStream.write(InputString.getBytes());
            outputStream.write('\n');
        } catch (Exception ex) {
            // A write failure marks the printer as disconnected and closes it, so the next
            // PrintVoucher reconnects from scratch.
            if (PrinterConnected) {
                PrinterConnected = false;
                try {
                    disconnectBT();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the printer's line-feed command. An IOException is printed and ignored, but a null
     * outputStream is not caught here.
     */
    protected void printNewLine()
    {
        try
        {
            outputStream.write(PrinterCommands.FEED_LINE);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Stops the listener loop first, then closes the output stream, input stream and socket in
     * that order. Any exception, including null fields when no connection was made, is caught and
     * printed, so later closes are skipped after the first failure.
     */
    void disconnectBT() throws IOException {
        try {
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Reports whether a code is hot. A code whose GetQty is above 1 is expanded with GetDetail and
     * counts as hot if any expanded code appears in HotData; other codes are matched directly. The
     * inner break only leaves the HotData scan, but once the result is true it never returns to
     * false.
     */
    private boolean checkinHotList(String code)
    {
        boolean CheckStatus = false;
        int qty = D2Utility.GetQty(code);
        if(qty > 1) {
            String[] Code_insert = D2Utility.GetDetail(code );
            for(int j =0; j < Code_insert.length;j++)
            {
                for (int i = 0; i < HotData.length(); i++) {
                    try {
                        JSONObject Item = HotData.getJSONObject(i);
                        if (Code_insert[j].equals(Item.getString("code"))) {
                            CheckStatus = true;
                            break;
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        }
        else
        {

            for (int i = 0; i < HotData.length(); i++) {
                try {
                    JSONObject Item = HotData.getJSONObject(i);
                    if (code.equals(Item.getString("code"))) {
                        CheckStatus = true;
                        break;
                    }
                } catch (Exception ex) {

                }
            }
        }
        return CheckStatus;
    }
    /**
     * Rebuilds CurrentSalesList from VoucherData without the row whose "unkid" equals RowUnkid,
     * and adds each kept row's amount to the hot totals. CurrentHotList is not cleared here, so
     * amounts add to whatever it already holds. Rows missing "unkid", "amount" or "price" are
     * toasted and left out.
     */
    private void getCurrentSalesList(long RowUnkid)
    {
        this.CurrentSalesList = new ArrayList<>();
        CodePriceAmount currentList = new CodePriceAmount();

        for(int i = 0;i<VoucherData.length();i++)
        {
            try{
                JSONObject item = VoucherData.getJSONObject(i);
                if(Long.parseLong(item.getString("unkid")) != RowUnkid)
                {
                    this.AddHotCodeAmountToList(item.getString("code"),Double.parseDouble(item.getString("amount")));
                    currentList = new CodePriceAmount();
                    currentList.code = item.getString("code");
                    currentList.price = Double.parseDouble( item.getString("price"));
                    currentList.amount = Double.parseDouble( item.getString("amount"));
                    this.CurrentSalesList.add(currentList);
                }
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Starts CurrentHotList empty, then accumulates the hot amounts of every row in
     * voucherdatawodelete.
     */
    private void GetHotCurrentList()
    {
        this.CurrentHotList = new ArrayList<>();

        for(int i = 0;i<this.voucherdatawodelete.length();i++)
        {
            try{
                JSONObject item = voucherdatawodelete.getJSONObject(i);
                this.AddHotCodeAmountToList(item.getString("code"),Double.parseDouble(item.getString("amount")));

            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the part of an entry's cost that falls on non-hot codes. Amount is charged once per
     * expanded code, and each hot one is subtracted. For example, qty 3 with one hot detail and
     * amount 100 gives 3 * 100 - 100 = 200. A single code gives 0 when hot and the amount
     * otherwise. A qty below 1 is treated as 1.
     */
    private double GetCodeAmountWithoutHot(String Code,double Amount)
    {

        double SalesAmount = 0;
        int qty = D2Utility.GetQty(Code);
        String[] CodeDetail = D2Utility.GetDetail(Code);
        if(qty < 1)
        {
            qty = 1;
        }

        if(qty > 1) {

            for(String item: CodeDetail)
            {
                if(this.checkinHotList(item))
                {
                    SalesAmount += Amount;
                }
            }
            SalesAmount = (Amount * qty) - SalesAmount;
        }
        else
        {
            if(this.checkinHotList(Code))
            {
                SalesAmount += Amount;
            }
            SalesAmount = (Amount * qty) - SalesAmount;
        }
        return SalesAmount;
    }
    /**
     * Adds an entry's amount to the running total of every hot code it touches, once per hot
     * expanded code. For example, a 3-code entry of 100 where two expanded codes are hot adds 100
     * to each of those two codes, creating their entries when they are missing.
     */
    private void AddHotCodeAmountToList(String Code,double Amount)
    {

        int qty = D2Utility.GetQty(Code);
        String[] CodeDetail = D2Utility.GetDetail(Code);
        if(qty < 1)
        {
            qty = 1;
        }

        if(qty > 1) {

            for(String item: CodeDetail)
            {
                if(this.checkinHotList(item))
                {
                    if(this.CheckInCurrentHotList(item))
                    {
                        this.SumCodeAmountInCurrentHotList(item,Amount);
                    }
                    else
                    {
                        CodeAmount codeamount = new CodeAmount();
                        codeamount.code = item;
                        codeamount.amount = Amount;
                        this.CurrentHotList.add(codeamount);
                    }
                }
            }
        }
        else
        {
            if(this.checkinHotList(Code))
            {
                if(this.CheckInCurrentHotList(Code))
                {
                    this.SumCodeAmountInCurrentHotList(Code,Amount);
                }
                else
                {
                    CodeAmount codeamount = new CodeAmount();
                    codeamount.code = Code;
                    codeamount.amount = Amount;
                    this.CurrentHotList.add(codeamount);
                }
            }
        }
    }
    /**
     * Linear search by exact code string. It stops at the first hit, which is enough because
     * AddHotCodeAmountToList never inserts a duplicate code.
     */
    private boolean CheckInCurrentHotList(String Code)
    {
        boolean IsInList = false;
        for(CodeAmount item : this.CurrentHotList)
        {
            if(item.code.equals(Code))
            {
                IsInList = true;
                break;
            }
        }
        return IsInList;
    }
    /**
     * Adds to the first matching entry only. Callers check CheckInCurrentHotList first, so a match
     * exists.
     */
    private void SumCodeAmountInCurrentHotList(String Code,double Amount)
    {

        for(CodeAmount item : this.CurrentHotList)
        {
            if(item.code.equals(Code))
            {
                item.amount += Amount;
                break;
            }
        }
    }
    /**
     * Decides whether the non-hot sales are large enough relative to the heaviest hot code. With a
     * hot break of 0, it rounds non-hot total divided by max hot amount and compares the result
     * with the hot percentage. For example, 1000 / 200 = 5, which passes for a setting of 4.
     * Otherwise it passes when the break value is at least the max hot amount.
     */
    private boolean checkHotAmountInCurrentList() {
        CodeAmount MaxHotCode = new CodeAmount();
        this.GetHotCurrentList();
        MaxHotCode = this.GetMaxHotCodeAmount();
        // The non-hot total combines the current voucher rows (CurrentSalesList) with the server's
        // ledger rows, so getCurrentSalesList must have run first for the voucher part to be
        // current.
        double Amount = this.GetSumAmountWithoutHotCurrentList();
        Amount += this.GetSalesAmountWithoutHot();
        boolean AvalStatus = false;
        if (g.getUserD2AHotBreak() == 0)
        {
            double breakcount = 0;
            breakcount = Amount / MaxHotCode.amount;
            breakcount = Math.round( breakcount);
            if (breakcount >= g.getUserD2AHotPer())
            {
                AvalStatus = true;
            }
        }
        else
        {
            if (g.getUserD2AHotBreak() >= MaxHotCode.amount)
            {
                AvalStatus = true;
            }
        }
        return AvalStatus;
    }
    /**
     * Finds the hot code with the largest server amount plus current amount. The comparison is
     * strict, so on a tie the earlier code in CurrentHotList is kept.
     */
    private CodeAmount GetMaxHotCodeAmount()
    {
        CodeAmount MaxCodeAmount = new CodeAmount();
        double count = 0;
        for(CodeAmount item : this.CurrentHotList)
        {
            double total = 0 ;
            total = this.GetHotAmount(item.code);
            total = total + item.amount;
            if(count < total) {
                count = 0;
                count = ((item.amount) + this.GetHotAmount(item.code));
                MaxCodeAmount.code = item.code;
                MaxCodeAmount.amount = (item.amount) + this.GetHotAmount(item.code);
            }
        }
        return MaxCodeAmount;
    }

    /**
     * Adds the non-hot share of each current row, passing the row's price as the per-code amount.
     */
    private double GetSumAmountWithoutHotCurrentList()
    {
        double Amount = 0;
        for(CodePriceAmount item : this.CurrentSalesList)
        {
            Amount += this.GetCodeAmountWithoutHot(item.code,item.price);
        }
        return Amount;
    }
    /**
     * Sums the capital-A "Amount" of every ledger row whose code is not hot. Rows that fail to
     * parse are skipped without a message.
     */
    private double GetSalesAmountWithoutHot() {
        double TotalAmount = 0;
        for (int i = 0; i < this.LedgerData.length(); i++)
        {
            try
            {
                JSONObject Item = LedgerData.getJSONObject(i);
                if(!checkinHotList(Item.getString("code")))
                {
                    TotalAmount += Double.parseDouble(Item.getString("Amount"));
                }
            }
            catch(Exception ex)
            {

            }
        }
        return TotalAmount;
    }



    /**
     * Shows a short toast whose text is one of two literal sets chosen by the language setting.
     */
    private void ShowCannotDeleteMessage()
    {
        String Language = g.getUserLanguage();
        String Message = "";
        if(Language.equals("Unicode"))
        {
            Message = "\u1021\u1001\u103b\u102d\u102f\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103b\u1000\u103a\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b";
        }
        else
        {
            Message = "\u1021\u1001\u103a\u102d\u1033\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103a\u1000\u1039\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1015\u102b\u104b";
        }
        Toast.makeText(getApplicationContext(),Message,Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns the capital-A "Amount" of the first HotData row with this exact code, or 0 when no
     * row matches or the value does not parse.
     */
    private double GetHotAmount(String Code) {
        double Amount = 0;
        for (int i = 0; i < this.HotData.length(); i++) {
            try {
                JSONObject Item = HotData.getJSONObject(i);
                if (Code.equals(Item.getString("code"))) {
                    Amount = Double.parseDouble(Item.getString("Amount"));
                    break;
                }
            } catch (Exception ex) {

            }
        }
        return Amount;
    }

    /**
     * Posts the new print-voucher setting for the logged-in user. The response is ignored, and
     * only an error is shown as a toast. The retry policy is built with 0 as its initial timeout
     * and the default retry count and backoff.
     */
    private void UpdatePrintVoucherStatus(int Status) {
        String url = getString(R.string.base_url) + "/user/changePrintVoucherStatusForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("userunkid", String.valueOf(g.getUserunkid()));
        postParams.put("status", String.valueOf(Status));
        JSONObject jsonObject = new JSONObject(postParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMsg = "error :" + error.getMessage();
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }
}
