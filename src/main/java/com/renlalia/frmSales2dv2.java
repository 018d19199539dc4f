/*
 * Runs a sales-entry screen that builds one voucher of code and price rows on the server for the
 * current period, then closes it by printing, copying a slip to the clipboard and starting a fresh
 * voucher. InitFormData loads period, hot, block, ledger and user data, and only a filled
 * reference number lets entry start. Entries come back from the keypad activity (request 1) or the
 * SMS input activity (request 2) and are posted by Saveit or SaveSMS, whose replies replace
 * voucherdata and redraw the grid through showGrid. Grid rows can be deleted after a hot-ratio
 * check built from HotData, LedgerData and the voucher rows. Three CountDownTimers run alongside:
 * a 2 s hot banner refresh, a 90 s idle session timer and a period countdown, while printing goes
 * over a Bluetooth RFCOMM socket to a paired printer picked by name.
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
import android.text.TextUtils;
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
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Volley replies and CountDownTimer callbacks here are delivered on the main thread and change the
 * fields below directly, so these fields are the screen's one shared state. Only stopWorker is
 * also read by another thread, the printer reader.
 */
public class frmSales2dv2 extends AppCompatActivity {
    /**
     * Static, so there is one session timer per process rather than per screen; startSessionTimer
     * cancels whatever timer is stored here before replacing it, even one started by an earlier
     * instance of this activity.
     */
    private static CountDownTimer sessionCountDownTimer;
    /**
     * Static for the same reason as the session timer; startRefreshTimer cancels the stored timer
     * before storing a new one.
     */
    private static CountDownTimer refreshCountDownTimer;
    Button btnEntry, btnNew, btnSMSInput,btnSave,btnList;
    ImageView btnHot, btnBlock, btnLedger;
    LinearLayout frmTableHeader,frmTitle,frmVoucherInfo,layoutHotMsg;
    ConstraintLayout layoutLTYP;
    RecyclerView currentList;
    EditText txtCode, txtPrice,txtError,txtRemark;
    TextView lblRemark,lblCode,lblPrice,lblAmount,lblCommission,lblFactor,txtAvalBalance,title,txtTotal,txtTimer, txtStartTimer
            ,txtMsg, txtHotCount, txtBlockCount, txtLedgerCount,txtRefNo,txtLimit,txtCurrentTotal,txtLF;
    CheckBox chkPrint;
    Switch kbSwitch;
    /**
     * Counts session timer expiries. It is reset only when the screen exits or the timer is
     * cancelled, so InitSessionTimer restarting the 90 s window on user activity does not clear
     * it, and the third expiry overall closes the screen.
     */
    int SessionCount = 0;

    /**
     * Grid rows last built by showGrid; rebuilt from scratch on every redraw.
     */
    List<CurrentdListItem> ListData;
    /**
     * Rows of the open voucher exactly as the last save or delete reply returned them, each with
     * unkid, code, price, amount, commission, factor and remark as strings. Replies replace the
     * whole array rather than appending, and it is emptied when a voucher is closed, abandoned or
     * cleared by the session timer.
     */
    JSONArray voucherdata = new JSONArray();
    /**
     * Set to the same array reference as voucherdata when a delete is confirmed, so
     * GetHotCurrentList sees every row including the one about to be removed.
     */
    JSONArray voucherdatawodelete = new JSONArray();
    /**
     * Code and price objects built by PrepareSMS and sent as postdata by SaveSMS; recreated on
     * each PrepareSMS call.
     */
    JSONArray SMSInputData = new JSONArray();
    /**
     * Picks row order in showGrid: true keeps the array order (after SMS saves), false reverses it
     * so the array's last row is drawn first. Callers set it before calling showGrid.
     */
    boolean SaveSMSInputFlag = false;

    //printer
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    /**
     * RFCOMM service UUID; openBluetoothPrinter builds the same value from its own literal instead
     * of reading this field.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    boolean PressEnterKey = false;
    /**
     * Set true by FindBluetoothDevice as soon as a paired name matches, then overwritten by
     * openBluetoothPrinter with the real connect result. PrintVoucher skips the lookup and connect
     * while it is true, and onBackPressed only closes the socket when it is true.
     */
    boolean PrinterConnected = false;
    /**
     * Copied from the keypad's SaveStatus extra. When true the voucher is closed by SaveProcess,
     * either at once if no code came back or after the Saveit reply for the entered code arrives.
     */
    boolean SaveStatus = false;
    /**
     * When true, a Success or NotEnoughAmount save reply reopens the keypad, giving a continuous
     * entry loop until the keypad returns a ShowKeypad value other than "1".
     */
    boolean IsShowKeyPad = false;
    /**
     * Last price returned by the keypad, passed back to it as the Price extra so the next entry
     * starts from it; cleared when a voucher closes or is abandoned.
     */
    String MyPrice = "";

    /**
     * 1 or 2, read from Globals in onCreate; selects labels, colours, banner getters and print
     * headers throughout the screen.
     */
    public int Dimension = 1;
    /**
     * 1 to 8 in the Dimension 1 branches and 1 or other in the Dimension 2 branches; InitFormData
     * overwrites it, and Globals, with the server's periodtype.
     */
    public int myPeriodType = 1;
    public int TransType = 11;
    public int TransIO = 1;

    int unkid = 0;
    /**
     * Commission and Factor are sent with every save; they start at 0 and are refreshed from
     * UserData's D2OnlineCommission and D2AFactor in each form load and save reply.
     */
    double Commission = 0;
    double Factor = 0;
    double Limit = 0;
    double CusLimit = 0; //for customer limit
    double SalesAmount = 0;
    double PrevBalance =0;
    /**
     * Usable balance worked out by InitAvalAmount; 999999999999999 marks no limit when the balance
     * it picked is -1.
     */
    double AvalBalance = 0;
    double CusAvalBalance = 0;
    double UserAvalBalance = 0;
    double AgentAvalBalance = 0;
    /**
     * Hot codes for the period, each with code and Amount. They drive checkinHotList and
     * GetHotAmount, set the hot badge on load, decide which SMS entries are sent last, and are
     * passed to the keypad as JSON text.
     */
    JSONArray HotData = new JSONArray();
    /**
     * Ledger rows with code and Amount; only GetSalesAmountWithoutHot reads the amounts, adding
     * non-hot ledger sales into the delete check.
     */
    JSONArray LedgerData = new JSONArray();
    /**
     * Block list from the server, refreshed on load and in every save reply; passed to the keypad
     * and counted on the block badge.
     */
    JSONArray BlockData = new JSONArray();
    JSONObject UserData = new JSONObject();
    double b4Price = 0;
    String ishot = "";
    String b4Code = "";
    //for period
    String PeriodType ="";
    int PeriodUnkid=0;
    /**
     * PeriodStartTime and PeriodEndTime must be in yyyy-MM-dd HH:mm:ss form, since
     * InitCountDownTimer parses them with that pattern.
     */
    String PeriodStartDate="",PeriodEndDate="",PeriodStartTime="",PeriodEndTime="",PeriodAdminEndTime="",PeriodDesc="";
    /**
     * Together these decide in InitFormData whether entry opens or checkPeriodInfo shows its
     * blocking dialogs.
     */
    int PeriodStatus=0,PeriodSuspend=0,PeriodIsOver=0;
    /**
     * True while a Saveit or SaveSMS request is outstanding; cleared in each reply and error
     * handler.
     */
    boolean FlagSave = false;
    boolean isShowShortcut = false;
    boolean isCode = false;
    /**
     * Set by InitCountDownTimer; IsBeforeOperationTime switches updateCountDownText between the
     * start countdown label and the end countdown label with its alarm beeps.
     */
    boolean IsOperationTime = false;
    boolean IsBeforeOperationTime = false;

    Thread thread;
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because the printer reader thread polls it while the main thread sets it in
     * disconnectBT.
     */
    volatile boolean stopWorker;
    OutputStream outputStream;
    InputStream inputStream;
    String text = "";


    Globals g = Globals.getInstance();
    General gen = General.getInstance();

    /**
     * Ten minutes, only the first value of mTimeLeftInMillis; InitCountDownTimer replaces it with
     * the real time to the period start or end before any countdown starts.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * The refresh timer restarts itself from onFinish, so the banner and hot count are re-read
     * about every two seconds for as long as the loop keeps running.
     */
    private static final long REFRESH_START_TIME_IN_MILLIS = 2000;
    private boolean refreshTimerCancel =false;
    private boolean refreshTimerRunning = true;
    private long refreshTimeLeftinMillis = REFRESH_START_TIME_IN_MILLIS;

    /**
     * Idle window of the session timer; each expiry clears the open voucher on screen, and the
     * third expiry closes the screen.
     */
    private static final long SESSION_START_TIME_IN_MILLIS =  90000; //1min 30 s
    private boolean sessionTimerCancel =false;
    private boolean sessionTimerRunning;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;

    private boolean mTimerRunning;
    /**
     * Groups thousands and keeps up to two decimals, so 1234567.5 shows as 1,234,567.5 and 2000.0
     * as 2,000 with comma grouping; used for the balance label.
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");

    /**
     * Time of the last back press that did not exit, compared against the 2000 ms exit window.
     */
    private long backPressTime;
    private long EnterPressTime;
    private Toast backToast;

    private ProgressDialog pDialog; // for display loader
    private CurrentListNewGridAdaptor mAdapter;
    /**
     * One builder shared by every dialog on this screen; each use sets title, message and buttons
     * again before create(), so leftover settings from an earlier dialog are overwritten.
     */
    AlertDialog.Builder builder;

    private ClipboardManager myClipboard;
    private ClipData myClip;

    MediaPlayer beep;

    List<CurrentdListItem> CurrentList = new ArrayList<>();
    /**
     * CurrentHotList collects per hot code totals for the delete check, and CurrentSalesList holds
     * the voucher rows other than the one being deleted; both are rebuilt for each check.
     */
    List<CodeAmount> CurrentHotList = new ArrayList<>();
    List<CodePriceAmount> CurrentSalesList = new ArrayList<>();
    private CountDownTimer mTimer;
    private CountDownTimer mCountDownTimer;

    /**
     * Binds views and applies labels, colours and banner text from Globals at once, then starts
     * the refresh timer and the first InitFormData load; the server reply repeats the title and
     * banner setup because it may change the period type. Listeners are attached last, after the
     * print checkbox has its initial state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales2dv2);

        btnEntry = (Button) findViewById(R.id.btnEntry);
        btnNew = (Button) findViewById(R.id.btnNew);
        btnSMSInput = (Button) findViewById(R.id.btnSMSInput);

        String MyLanguage = g.getUserLanguage();

        title = (TextView) findViewById(R.id.txtTitle);
        txtRemark = (EditText) findViewById(R.id.txtRemark);
        txtRefNo = (TextView) findViewById(R.id.txtRefNo);
        currentList = (RecyclerView) findViewById(R.id.GridCurrentList);
        txtTotal = (TextView) findViewById(R.id.txtCurrentTotal);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        lblRemark = (TextView) findViewById(R.id.lblRemark);
        lblCode = (TextView) findViewById(R.id.lblCode);
        lblPrice = (TextView) findViewById(R.id.lblPrice);
        lblAmount = (TextView) findViewById(R.id.lblAmount);
        lblCommission = (TextView) findViewById(R.id.lblCor);
        lblFactor = (TextView) findViewById(R.id.lblFactor);
        txtAvalBalance = (TextView) findViewById(R.id.txtAvalBalance);
        frmTitle = (LinearLayout) findViewById(R.id.frmTitle);
        frmVoucherInfo = (LinearLayout) findViewById(R.id.frmVoucherInfo);
        frmTableHeader = (LinearLayout) findViewById(R.id.frmTableHeader);
        layoutHotMsg = (LinearLayout) findViewById(R.id.layoutHotMsg);
        layoutLTYP = (ConstraintLayout) findViewById(R.id.layoutLTYP);
        txtLF =  (TextView) findViewById(R.id.txtLF);

        // The remark field starts as the login ID and is set back to it whenever the session timer
        // clears the voucher.
        txtRemark.setText(g.getUserLoginID());
        UIUtil.hideKeyboard(frmSales2dv2.this);
        builder = new AlertDialog.Builder(frmSales2dv2.this);

        btnList =   (Button) findViewById(R.id.btnList);
        btnSave =   (Button) findViewById(R.id.btnSave);

        btnHot =    (ImageView) findViewById(R.id.btnHot);
        btnLedger = (ImageView) findViewById(R.id.btnLedger);
        btnBlock =  (ImageView) findViewById(R.id.btnBlock);

        txtBlockCount =  (TextView) findViewById(R.id.txtBlockCount);
        txtHotCount =  (TextView) findViewById(R.id.txtHotCount);
        txtLedgerCount =  (TextView) findViewById(R.id.txtLedgerCount);

        txtBlockCount.setVisibility(View.GONE);
        txtHotCount.setVisibility(View.GONE);
        txtLedgerCount.setVisibility(View.GONE);

        txtRefNo.setText("");

        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        beep = MediaPlayer.create(this, R.raw.beep01);

        Dimension = g.getDimension();
        myPeriodType = g.getPeriodType();

        FlagSave =false;
        SaveSMSInputFlag = false;
        ChangeColor();

        // Initial LTYP panel visibility; the InitFormData reply replaces it with the server's
        // ShowLTYP flag.
        if(myPeriodType ==1)
        {
            layoutLTYP.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutLTYP.setVisibility(View.GONE);
        }

        // Banner text per dimension and period type; for Dimension 1 a period type outside 1 to 8
        // leaves the layout's text as it is. A marquee only scrolls while the view is selected,
        // hence setSelected(true) after setting the text.
        if(Dimension ==1)
        {
            if(myPeriodType==1)
            {
                txtMsg.setText(g.getD2AHotListString());
            }
            else if(myPeriodType==2)
            {
                txtMsg.setText(g.getD2ABHotListString());
            }
            else if(myPeriodType==3)
            {
                txtMsg.setText(g.getD211HotListString());
            }
            else if(myPeriodType==4)
            {
                txtMsg.setText(g.getD212HotListString());
            }
            else if(myPeriodType==5)
            {
                txtMsg.setText(g.getD213HotListString());
            }
            else if(myPeriodType==6)
            {
                txtMsg.setText(g.getD214HotListString());
            }
            else if(myPeriodType==7)
            {
                txtMsg.setText(g.getD215HotListString());
            }
            else if(myPeriodType==8)
            {
                txtMsg.setText(g.getD216HotListString());
            }

            txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtMsg.setSelected(true);
        }
        else
        {
            if(myPeriodType ==1)
            {
                txtMsg.setText(g.getD2BHotListString());
            }
            else
            {
                txtMsg.setText(g.getD2BBHotListString());
            }
            txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtMsg.setSelected(true);
        }

        // Started before the period data loads, so the banner refresh loop runs whether or not the
        // period opens.
        startRefreshTimer();
        PressEnterKey = false;
        chkPrint= (CheckBox) findViewById(R.id.chkPrint);
        chkPrint.setText("Print");

        // Label text follows the user's language setting: "Unicode" picks one set of escaped
        // strings, any other value the other set.
        if(MyLanguage.equals("Unicode"))
        {
            txtAvalBalance.setText("");
            txtTotal.setText("");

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

        // Title comes from the period description getters, and TransType is set to 11 or 21 by
        // dimension; InitFormData sets both again once the server has answered.
        if(g.getDimension()==1)
        {
            if(g.getPeriodType()==1) {
                title.setText(g.getPeriodType11Desc());
            }
            else if(g.getPeriodType()==2) {
                title.setText(g.getPeriodType12Desc());
            }
            else if(g.getPeriodType()==3) {
                title.setText(g.getPeriodType13Desc());
            }
            else if(g.getPeriodType()==4) {
                title.setText(g.getPeriodType14Desc());
            }
            else if(g.getPeriodType()==5) {
                title.setText(g.getPeriodType15Desc());
            }
            else if(g.getPeriodType()==6) {
                title.setText(g.getPeriodType16Desc());
            }
            else if(g.getPeriodType()==7) {
                title.setText(g.getPeriodType17Desc());
            }
            else if(g.getPeriodType()==8) {
                title.setText(g.getPeriodType18Desc());
            }
            TransType = 11;
        }
        else if (g.getDimension()==2)
        {
            if(g.getPeriodType()==1) {
                title.setText(g.getPeriodType21Desc());
            }
            else {
                title.setText(g.getPeriodType22Desc());
            }
            TransType = 21;
        }

        lblCommission.setVisibility(View.GONE);
        lblFactor.setVisibility(View.GONE);
        // First server load; the Entry button will not open the keypad until its reply fills
        // txtRefNo.
        InitFormData();

        Commission = 0;
        Factor = 0;
        // A system NalR status of 0 forces the user status to 0, so onActivityResult only tests
        // the user status before halving R-code prices.
        if(g.getSystemNalRUseStatus() ==0)
        {
            g.setUserNalRUseStatus(0);
        }

        // Set before the change listener is attached below, so this initial state does not send
        // UpdatePrintVoucherStatus.
        if(g.getUserPrintVoucher() ==1)
        {
            chkPrint.setChecked(true);
        }
        else
        {
            chkPrint.setChecked(false);
        }

        btnEntry.requestFocus();

        // Each button below also restarts the session timer, so any tap counts as activity.
        btnEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InitSessionTimer();
                // No reference number means the form data has not loaded or the period is not
                // open: reload, play the error sound and stay; otherwise open the keypad.
                if(txtRefNo.getText().equals("")==true)
                {
                    InitFormData();
                    General.PlayIncorrectSound(getApplicationContext());
                    PressEnterKey =false;
                }
                else
                {
                    ShowKeyPad();
                }
            }
        });

        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewProcess();
            }
        });

        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowBlockListFrom();
                InitSessionTimer();
            }
        });

        btnLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLedgerListFrom();
                InitSessionTimer();
            }
        });

        btnHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowHotListForm();
                InitSessionTimer();
            }
        });

        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSalesListForm();
                InitSessionTimer();
            }
        });

        // Tapping the LF text opens the LTYP list screen.
        txtLF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLTYPListForm();
                InitSessionTimer();
            }
        });

        btnSMSInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSMSInputFrom();
                InitSessionTimer();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does not restart the session timer here because SaveProcess does it itself.
                SaveProcess();
            }
        });

        // Fires only when the checked state actually changes, including changes made by
        // onActivityResult from the keypad's PrintStatus extra, and stores the choice both on the
        // server and in Globals.
        chkPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chkPrint.isChecked()){
                    UpdatePrintVoucherStatus(1);
                    g.setUserPrintVoucher(1);
                }
                else{
                    UpdatePrintVoucherStatus(0);
                    g.setUserPrintVoucher(0);
                }
            }
        });

        UIUtil.hideKeyboard(frmSales2dv2.this);
    }

    /**
     * Exit needs two presses within 2000 ms: the first shows the toast and stores the time, a
     * second before that time plus 2000 closes the printer link if open, flags the session timer
     * and finishes. backToast is always set by then, because with backPressTime at 0 the first
     * press can never take the exit branch. Any exception in the exit path is swallowed and the
     * screen stays.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {

            try
            {
                if(PrinterConnected){disconnectBT();}
                // The session timer only sees this flag at its next tick, where it clears
                // SessionCount and cancels itself.
                sessionTimerCancel=true;
                backToast.cancel();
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
        refreshTimerCancel = true;
        if(refreshCountDownTimer!=null){refreshCountDownTimer.cancel();}
        if(mCountDownTimer!=null){mCountDownTimer.cancel();}
        if(bluetoothSocket!=null){try{disconnectBT();}catch (IOException ex){}}
        sessionTimerCancel = true;
        if(beep!=null){beep.release();}
        super.onDestroy();
    }

    /**
     * Colours the title, voucher info, table header and banner strips. Dimension 1 uses three
     * colours (type 1, type 2, any other type) and Dimension 2 reuses the first two (type 1, any
     * other type).
     */
    private void ChangeColor()
    {
        if(g.getDimension()==1)
        {
            if(g.getPeriodType()==1)
            {
                frmTitle.setBackgroundColor(Color.parseColor("#135700"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#135700"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#135700"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#135700"));
            }
            else if(g.getPeriodType()==2)
            {
                frmTitle.setBackgroundColor(Color.parseColor("#976209"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#976209"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#976209"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#976209"));
            }
            else
            {
                frmTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#C1194E"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#C1194E"));
            }
        }
        else
        {
            if(g.getPeriodType()==1)
            {
                frmTitle.setBackgroundColor(Color.parseColor("#135700"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#135700"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#135700"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#135700"));
            }
            else
            {
                frmTitle.setBackgroundColor(Color.parseColor("#976209"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#976209"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#976209"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#976209"));
            }
        }
    }

    /**
     * Hides the soft keyboard and opens the keypad with request code 1, handing it the hot and
     * block lists as JSON text and the last price; the chosen code and price come back through
     * onActivityResult.
     */
    private void ShowKeyPad()
    {
        UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());

        Intent intent = new Intent(getApplicationContext(), frmD2Keypad.class);
        intent.putExtra("HotData", HotData.toString());
        intent.putExtra("BlockData", BlockData.toString());
        intent.putExtra("Price", MyPrice);
        startActivityForResult(intent,1);
    }

    /**
     * Handles two request codes: 1 is one keypad entry, 2 a block of SMS text. Any other code,
     * including the 0 used when asking to enable Bluetooth, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                String code=data.getStringExtra("Code");
                String price = data.getStringExtra("Price");
                MyPrice = price;
                // ShowKeypad, SaveStatus and PrintStatus come back as strings in which only "1"
                // means true.
                if(data.getStringExtra("ShowKeypad").equals("1")){
                    IsShowKeyPad=true;
                }else{
                    IsShowKeyPad=false;
                }

                String SaveStatusTemp = data.getStringExtra("SaveStatus");
                String PrintStatusTemp = data.getStringExtra("PrintStatus");

                if(SaveStatusTemp.equals("1"))
                {
                    SaveStatus =true;
                }
                else
                {
                    SaveStatus =false;
                }

                // Changing the checkbox here runs its change listener when the state differs,
                // which also updates the server and Globals.
                if(PrintStatusTemp.equals("1"))
                {
                    chkPrint.setChecked(true);
                }
                else
                {
                    chkPrint.setChecked(false);
                }

                // Code and price both present means a new entry to save. If either is empty the
                // keypad was closed without an entry, and SaveStatus alone decides whether the
                // voucher gets closed.
                if(code.length()>0 && price.length()>0)
                {
                    // R-code halving: when the user NalR status is 1 and CheckRCode accepts the
                    // code, a numeric price is halved with long division before saving, so "75"
                    // becomes "37" and "100" becomes "50". A non-numeric price in this branch
                    // saves nothing.
                    if(g.getUserNalRUseStatus() ==1)
                    {
                        if(D2Utility.CheckRCode(code)==true)
                        {
                            if (Globals.isNumeric(price)) {
                                long iPrice = Long.parseLong(price);
                                price = String.valueOf(iPrice / 2);
                                Saveit(code, price);
                            }
                        }
                        else
                        {
                            Saveit(code, price);
                        }
                    }
                    else
                    {
                        Saveit(code,price);
                    }
                }
                else
                {
                    // SaveStatus is cleared here because no Saveit reply will follow to act on it.
                    if(SaveStatus){SaveProcess();SaveStatus=false;}
                }

                InitSessionTimer();
            }
        }

        if(requestCode==2)
        {
            if(resultCode == RESULT_OK){
                try{
                    //input data comes from the SMS input form
                    String strSMSData = data.getStringExtra("SMSData");
                    // Makes sure the text is wrapped in '#' marks for PrepareSMS, which keeps only
                    // what lies between the first and second '#': "a-100" becomes "#a-100#", and
                    // "#a-100" gains a closing '#'.
                    if(strSMSData.indexOf("#")>=0) {
                        String word = strSMSData.substring(strSMSData.indexOf("#")+1);
                        int indx=word.indexOf("#");
                        if(indx<0){strSMSData = word.length()==0 ? "#" + strSMSData : strSMSData + "#";}
                        else if(indx==strSMSData.length()){strSMSData = "#" + strSMSData;}
                    }
                    else{strSMSData = "#"+strSMSData+"#";}
                    // PrepareSMS throws NumberFormatException for a price that is not a whole
                    // number; it lands in the catch below as a toast and SaveSMS is not called, so
                    // nothing from that block is sent.
                    PrepareSMS(strSMSData);
                    InitSessionTimer();
                    SaveSMS(SMSInputData);
                }
                catch (Exception ex)
                {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }


            }
        }
    }

    /**
     * Parses the text between the first two '#' marks into code and price objects in SMSInputData.
     * Lines split on newlines, and a line with '|' after its first character holds several
     * entries. Each entry is desc-price or desc-price/otherprice, the desc becoming a code through
     * GetSMSDescToCode then GetCodeFromMMDesc. Zero prices and codes failing CheckValidCodeForSMS
     * are dropped, and hot-list codes are held back and appended after all others.
     */
    private void PrepareSMS(String smsinput)
    {
        smsinput = smsinput.substring(smsinput.indexOf('#')+1);
        smsinput = smsinput.substring(0,smsinput.indexOf('#'));
        String[] items = smsinput.split("\n");
        JSONArray smsData = new JSONArray();
        // Recreated on every call, so entries from an earlier SMS block never carry over.
        SMSInputData = new JSONArray();
        JSONArray smsDataTemp = new JSONArray();

        for (int j = 0; j < items.length; j++) {
            // indexOf must be above 0, so a '|' at the very start of a line sends it down the
            // single-entry path, where split("-") sees the whole line.
            if (items[j].indexOf('|') > 0) {
                String[] moreItems = items[j].split("\\|");
                for (int i = 0; i < moreItems.length; i++) {
                    String[] splitItems = moreItems[i].split("-");
                    if(splitItems.length>1)
                    {
                        String mmCode = D2Utility.GetSMSDescToCode(splitItems[0].trim());
                        String mCode = D2Utility.GetCodeFromMMDesc(mmCode);
                        int cindx = splitItems[1].replace("\r", "").indexOf("/");
                        // A '/' selects the paired form over the codes GetDetail returns for mCode
                        // + "R": the number before it goes to the entry equal to mCode, the number
                        // after it to every other entry. A price part of "100/50" gives 100 and
                        // 50; "100/0" keeps only the entry equal to mCode.
                        if (cindx >= 0) {
                            long cPrice = Long.parseLong(splitItems[1].replace("\r", "").substring(0, cindx).trim());
                            long cDoublePrice = Long.parseLong(splitItems[1].replace("\r", "").substring(cindx + 1).trim());
                            if (D2Utility.CheckValidCodeForSMS(mCode)) {
                                String[] mCodeStringTemp = D2Utility.GetDetail(mCode + "R");

                                for (String tempCode : mCodeStringTemp) {
                                    if (tempCode.equals(mCode)) {
                                        if (cPrice != 0) {
                                            //hot codes are kept aside and appended last
                                            if (checkinHotList(tempCode))
                                            {
                                                try {
                                                    JSONObject jb = new JSONObject();
                                                    jb.put("code", tempCode);
                                                    jb.put("price", String.valueOf(cPrice).replace(",", ""));
                                                    smsDataTemp.put(jb);
                                                } catch (Exception ex) {

                                                }
                                            } else {
                                                try {
                                                    JSONObject jb = new JSONObject();
                                                    jb.put("code", tempCode);
                                                    jb.put("price", String.valueOf(cPrice).replace(",", ""));
                                                    SMSInputData.put(jb);
                                                } catch (Exception ex) {

                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        if(cDoublePrice!=0)
                                        {
                                            if (checkinHotList(tempCode))
                                            {
                                                try {
                                                    JSONObject jb = new JSONObject();
                                                    jb.put("code", tempCode);
                                                    jb.put("price", String.valueOf(cDoublePrice).replace(",", ""));
                                                    smsDataTemp.put(jb);
                                                } catch (Exception ex) {

                                                }
                                            } else {
                                                try {
                                                    JSONObject jb = new JSONObject();
                                                    jb.put("code", tempCode);
                                                    jb.put("price", String.valueOf(cDoublePrice).replace(",", ""));
                                                    SMSInputData.put(jb);
                                                } catch (Exception ex) {

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Plain form: the whole price part is one number. With both NalR
                            // statuses at 1 and an R code it is halved by long division before the
                            // zero check, so 101 becomes 50, and a price of 1 halves to 0 and the
                            // entry is dropped.
                            long dPrice = Long.parseLong(splitItems[1].replace("\r", "").trim());

                            if (g.getSystemNalRUseStatus() == 1 && g.getUserNalRUseStatus() == 1) {
                                if (D2Utility.CheckRCode(mCode)) {
                                    dPrice = dPrice / 2;
                                }
                            }

                            if (D2Utility.CheckValidCodeForSMS(mCode)) {
                                if(dPrice!=0)
                                {
                                    if (checkinHotList(mCode))
                                    {
                                        try {
                                            JSONObject jb = new JSONObject();
                                            jb.put("code", mCode);
                                            jb.put("price", String.valueOf(dPrice).replace(",", ""));
                                            smsDataTemp.put(jb);
                                        } catch (Exception ex) {

                                        }
                                    } else {
                                        try {
                                            JSONObject jb = new JSONObject();
                                            jb.put("code", mCode);
                                            jb.put("price", String.valueOf(dPrice).replace(",", ""));
                                            SMSInputData.put(jb);
                                        } catch (Exception ex) {

                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // Same parsing as the '|' branch for a line with one entry; a line without '-'
                // splits into fewer than two parts and is ignored.
                String[] splitItems = items[j].split("-");
                if(splitItems.length>1) {
                    String mmCode = D2Utility.GetSMSDescToCode(splitItems[0].trim());
                    String mCode = D2Utility.GetCodeFromMMDesc(mmCode);
                    int cindx = splitItems[1].replace("\r", "").indexOf("/");
                    if (cindx >= 0) {
                        long cPrice = Long.parseLong(splitItems[1].replace("\r", "").substring(0, cindx).trim());
                        long cDoublePrice = Long.parseLong(splitItems[1].replace("\r", "").substring(cindx + 1).trim());
                        if (D2Utility.CheckValidCodeForSMS(mCode)) {
                            String[] mCodeStringTemp = D2Utility.GetDetail(mCode + "R");

                            for (String tempCode : mCodeStringTemp) {
                                if (tempCode.equals(mCode)) {
                                    if(cPrice!=0)
                                    {
                                        if (checkinHotList(tempCode))
                                        {
                                            try {
                                                JSONObject jb = new JSONObject();
                                                jb.put("code", tempCode);
                                                jb.put("price", String.valueOf(cPrice).replace(",", ""));
                                                smsDataTemp.put(jb);
                                            } catch (Exception ex) {

                                            }
                                        } else {
                                            try {
                                                JSONObject jb = new JSONObject();
                                                jb.put("code", tempCode);
                                                jb.put("price", String.valueOf(cPrice).replace(",", ""));
                                                SMSInputData.put(jb);
                                            } catch (Exception ex) {

                                            }
                                        }
                                    }
                                } else {
                                    if (cDoublePrice != 0) {
                                        if (checkinHotList(tempCode))
                                        {
                                            try {
                                                JSONObject jb = new JSONObject();
                                                jb.put("code", tempCode);
                                                jb.put("price", String.valueOf(cDoublePrice).replace(",", ""));
                                                smsDataTemp.put(jb);
                                            } catch (Exception ex) {

                                            }
                                        } else {
                                            try {
                                                JSONObject jb = new JSONObject();
                                                jb.put("code", tempCode);
                                                jb.put("price", String.valueOf(cDoublePrice).replace(",", ""));
                                                SMSInputData.put(jb);
                                            } catch (Exception ex) {

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        long dPrice = Long.parseLong(splitItems[1].replace("\r", "").trim());

                        if (g.getSystemNalRUseStatus() == 1 && g.getUserNalRUseStatus() == 1) {
                            if (D2Utility.CheckRCode(mCode)) {
                                dPrice = dPrice / 2;
                            }
                        }

                        if (D2Utility.CheckValidCodeForSMS(mCode)) {
                            if(dPrice!=0)
                            {
                                if (checkinHotList(mCode))
                                {
                                    try {
                                        JSONObject jb = new JSONObject();
                                        jb.put("code", mCode);
                                        jb.put("price", String.valueOf(dPrice).replace(",", ""));
                                        smsDataTemp.put(jb);
                                    } catch (Exception ex) {

                                    }
                                } else {
                                    try {
                                        JSONObject jb = new JSONObject();
                                        jb.put("code", mCode);
                                        jb.put("price", String.valueOf(dPrice).replace(",", ""));
                                        SMSInputData.put(jb);
                                    } catch (Exception ex) {

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Hot entries go last so every non-hot code in the block is sent ahead of them; order
        // inside each group follows the input.
        for (int i = 0; i < smsDataTemp.length(); i++) {
            try {
                JSONObject jo = smsDataTemp.getJSONObject(i);
                JSONObject jb = new JSONObject();
                jb.put("code", jo.getString("code"));
                jb.put("price", jo.getString("price"));
                SMSInputData.put(jb);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void SendSMS(String phoneNumber, String message)
    {
        Intent intent = new Intent(getApplicationContext(), frmSendSMS.class);
        intent.putExtra("PhoneNumber",phoneNumber);
        intent.putExtra("Message", message);
        startActivity(intent);
    }

    /**
     * Closes the open voucher: prints it when the checkbox is on and rows exist, copies a slip
     * text to the clipboard, then clears all per-voucher state and asks InitFormData for a fresh
     * reference number. No request here closes the voucher on the server; each row was stored when
     * Saveit or SaveSMS ran.
     */
    private void SaveProcess()
    {
        try
        {
            // Printing runs first, while voucherdata still holds the rows the print loop reads.
            if (chkPrint.isChecked() == true) {if (voucherdata.length() > 0) {PrintVoucher();}}

            if(voucherdata.length()>0)
            {
                double total = GetSumAmount(voucherdata);
                // 12-hour clock with an AM/PM marker for the clipboard slip, while PrintVoucher
                // uses 24-hour HH:mm.
                SimpleDateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                Date d= new Date();
                String MyFormatDate = dtFormat.format(d);
                String slipData = General.PrepareSMSForVoucher(Dimension, MyFormatDate, txtRefNo.getText().toString(), voucherdata, total, myPeriodType, txtRemark.getText().toString());
                myClip = ClipData.newPlainText("text", slipData);
                myClipboard.setPrimaryClip(myClip);
            }

            // txtRefNo is emptied before InitFormData, so the Entry button refuses input until the
            // new reference number arrives.
            InitMe();
            MyPrice = "";
            txtRefNo.setText("");
            SaveSMSInputFlag = false;
            voucherdata = new JSONArray();
            JSONArray b = new JSONArray();
            SaveSMSInputFlag = false;
            // Redrawing with an empty array detaches the adapter and sets the total label to zero.
            showGrid(b);

            voucherdata = null;
            voucherdata = new JSONArray();
            InitFormData();
            InitSessionTimer();
            General.PlaySaveSound(getApplicationContext());
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Abandons the voucher on this screen only: the same reset as SaveProcess without printing,
     * clipboard or any server call, so no delete request is sent for rows already saved.
     */
    private void NewProcess()
    {
        InitMe();
        MyPrice = "";
        txtRefNo.setText("");
        voucherdata = new JSONArray();
        JSONArray b = new JSONArray();
        SaveSMSInputFlag = false;
        showGrid(b);

        voucherdata = null;
        voucherdata = new JSONArray();
        InitFormData();
        InitSessionTimer();
        General.PlaySaveSound(getApplicationContext());
    }

    /**
     * Asks the server to remove one row by unkid within the current period, dimension and
     * reference number. On "Success" the returned rows replace voucherdata and the grid, and
     * UserAvalBalance and SalesAmount are refreshed before InitAvalAmount recomputes the shown
     * balance; any other Result leaves the screen as it was without a message.
     */
    private void deleteRecord(String unkid) {
        String url = getString(R.string.base_url) + "/d2/deleteForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("unkid", unkid);
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(Dimension));
        params.put("refno", txtRefNo.getText().toString());

        //java to json
        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String result = response.getString("Result");

                            if (result.equals("Success")) {
                                JSONArray array = response.getJSONArray("data");
                                UserAvalBalance = Double.parseDouble(response.getString("Balance"));
                                SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                                voucherdata = array;

                                InitAvalAmount();
                                showGrid(array);
                            }

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        );
        queue.add(jsonObjReq);
    }

    /**
     * Loads what the screen needs for the current period and decides whether entry may start.
     * PeriodData sets the period fields and overwrites the period type in Globals; only a ptype of
     * "c" continues, anything else finishes the screen. A network error also finishes it, while a
     * JSON error only shows a toast. Called on create, after each voucher close or abandon, on
     * each session expiry, and when Entry is pressed without a reference number.
     */
    private void InitFormData() {
        String url = getString(R.string.base_url) + "/d2/getInitFormData";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("periodtype", String.valueOf(g.getPeriodType()));
        params.put("newchannel", String.valueOf(g.getNewChannel()));

        //java to json
        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject data = response.getJSONObject("Data");

                            //for period
                            JSONObject period = data.getJSONObject("PeriodData");
                            PeriodType = period.getString("ptype");
                            PeriodUnkid = Integer.parseInt(period.getString("period"));
                            myPeriodType =Integer.parseInt(period.getString("periodtype"));
                            // Written back to Globals before the title and banner branches below,
                            // which read the period type from Globals rather than from
                            // myPeriodType.
                            g.setPeriodType(myPeriodType);
                            PeriodDesc = period.getString("perioddesc");
                            PeriodStartDate =period.getString("PeriodStartDate");
                            PeriodEndDate =period.getString("PeriodEndDate");
                            PeriodStartTime = period.getString("PeriodStartTime");
                            PeriodEndTime =period.getString("PeriodEndTime");
                            PeriodAdminEndTime = period.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(period.getString("PeriodStatus"));
                            PeriodSuspend =  Integer.parseInt(period.getString("PeriodSuspend"));
                            PeriodIsOver =  Integer.parseInt(period.getString("PeriodIsOver"));

                                if(PeriodType.equals("c"))
                                {
                                           g.setCurrentPeriod(PeriodUnkid);

                                            //start assign hot data
                                            HotData = data.getJSONArray("HotData");
                                            //end assign hot data

                                            LedgerData = data.getJSONArray("LedgerData");

                                            JSONArray ja = data.getJSONArray("UserData");
                                            UserData = ja.getJSONObject(0);
                                            // A value of -1 in either balance is read by
                                            // InitAvalAmount as no limit.
                                            UserAvalBalance = Double.parseDouble(data.getString("UserAvalBalance"));
                                            AgentAvalBalance = Double.parseDouble(data.getString("AgentAvalBalance"));
                                            // Filling the reference number here, only for an open
                                            // period, is what lets the Entry button open the keypad.
                                            if(PeriodIsOver==0 && PeriodStatus==0 && PeriodSuspend!=1)
                                            {
                                                txtRefNo.setText(data.getString("RefNo"));
                                            }
                                            CusLimit = -1;
                                            if(Integer.parseInt(data.getString("ShowLTYP"))==1)
                                            {
                                                layoutLTYP.setVisibility(View.VISIBLE);
                                            }
                                            else
                                            {
                                                layoutLTYP.setVisibility(View.GONE);
                                            }
                                            g.setUserMinUnit(Double.parseDouble(data.getString("UserMinUnit")));
                                            g.setUNIT(Double.parseDouble(data.getString("MainUnit")));
                                            g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                            g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                            Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                            Factor= Double.parseDouble(UserData.getString("D2AFactor"));


                                            // Repeats the onCreate title and banner setup now that
                                            // the server's period type is in Globals; for
                                            // Dimension 2 a type other than 1 or 2 leaves title
                                            // and banner unchanged here.
                                            if(g.getDimension()==1)
                                            {
                                                if(g.getPeriodType()==1)
                                                {
                                                    title.setText(g.getPeriodType11Desc());
                                                    txtMsg.setText(g.getD2AHotListString());
                                                }
                                                else if(g.getPeriodType()==2)
                                                {
                                                    title.setText(g.getPeriodType12Desc());
                                                    txtMsg.setText(g.getD2ABHotListString());
                                                }
                                                else if(g.getPeriodType()==3)
                                                {
                                                    title.setText(g.getPeriodType13Desc());
                                                    txtMsg.setText(g.getD211HotListString());
                                                }
                                                else if(g.getPeriodType()==4)
                                                {
                                                    title.setText(g.getPeriodType14Desc());
                                                    txtMsg.setText(g.getD212HotListString());
                                                }
                                                else if(g.getPeriodType()==5)
                                                {
                                                    title.setText(g.getPeriodType15Desc());
                                                    txtMsg.setText(g.getD213HotListString());
                                                }
                                                else if(g.getPeriodType()==6)
                                                {
                                                    title.setText(g.getPeriodType16Desc());
                                                    txtMsg.setText(g.getD214HotListString());
                                                }
                                                else if(g.getPeriodType()==7)
                                                {
                                                    title.setText(g.getPeriodType17Desc());
                                                    txtMsg.setText(g.getD215HotListString());
                                                }
                                                else if(g.getPeriodType()==8)
                                                {
                                                    title.setText(g.getPeriodType18Desc());
                                                    txtMsg.setText(g.getD216HotListString());
                                                }
                                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                                txtMsg.setSelected(true);
                                                TransType = 11;
                                            }
                                            else if (g.getDimension()==2)
                                            {
                                                if(g.getPeriodType()==1) {
                                                    title.setText(g.getPeriodType21Desc());
                                                    txtMsg.setText(g.getD2BHotListString());
                                                }
                                                else if(g.getPeriodType()==2) {
                                                    title.setText(g.getPeriodType22Desc());
                                                    txtMsg.setText(g.getD2BBHotListString());
                                                }
                                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                                txtMsg.setSelected(true);
                                                TransType = 21;
                                            }

                                            //start for hot and ledger
                                            if (HotData.length() > 0) {
                                                txtHotCount.setText(String.valueOf(HotData.length()));
                                                txtHotCount.setVisibility(View.VISIBLE);
                                            } else {
                                                txtHotCount.setText("");
                                                txtHotCount.setVisibility(View.GONE);
                                            }

                                            if (LedgerData.length() > 0) {
                                                txtLedgerCount.setText(String.valueOf(LedgerData.length()));
                                                txtLedgerCount.setVisibility(View.GONE);
                                            } else {
                                                txtLedgerCount.setText("");
                                                txtLedgerCount.setVisibility(View.GONE);
                                            }

                                            BlockData = data.getJSONArray("BlockData");

                                            if (BlockData.length() > 0) {
                                                txtBlockCount.setText(String.valueOf(BlockData.length()));
                                                txtBlockCount.setVisibility(View.VISIBLE);
                                            } else {
                                                txtBlockCount.setText("");
                                                txtBlockCount.setVisibility(View.GONE);
                                            }
                                            //end for hot and ledger

                                            if(PeriodIsOver==0)
                                            {
                                                // Entry opens only when the period is not over, not
                                                // closed and not suspended: InitMe clears entry
                                                // state, InitAvalAmount sets the balance and
                                                // InitCountDownTimer starts the period clock.
                                                // Suspended or over leads to checkPeriodInfo's
                                                // dialogs; not over with a non-zero PeriodStatus
                                                // shows checkPeriodInfo's closed notice.
                                                if(PeriodStatus==0)
                                                {
                                                    if(PeriodSuspend==1)
                                                    {
                                                        checkPeriodInfo();
                                                    }
                                                    else
                                                    {
                                                        InitMe(); //initialize from here
                                                        InitAvalAmount();
                                                        InitCountDownTimer();
                                                    }
                                                }
                                                else
                                                {
                                                    checkPeriodInfo();
                                                }
                                            }
                                            else
                                            {
                                                checkPeriodInfo();
                                            }
                                }
                                else
                                {
                                    unloadMe();
                                }


                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "json error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure of this request closes the screen after the toast.
                Toast.makeText(getApplicationContext(), " error" + error.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        );
        queue.add(jsonObjReq);
    }


    //method
    private void unloadMe()
    {
        ExitMe();
    }

    /**
     * Shows one non-cancelable dialog for each blocking state that holds: over, suspended, closed
     * (PeriodStatus 1). More than one can show at once, and each OK opens the current sales list.
     * Texts and titles are escaped strings chosen by the language setting.
     */
    private void checkPeriodInfo()
    {
        String interpetor = "";
        String MyMsgTitle ="";
        String MyLanguage = g.getUserLanguage();
        if(PeriodIsOver ==1)
        {
            if(MyLanguage.equals("Unicode")){interpetor = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";MyMsgTitle="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";}
            else{interpetor = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b";MyMsgTitle="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";}

            builder.setTitle(MyMsgTitle);
            builder.setMessage(interpetor)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(MyMsgTitle);
            alert.show();
        }

        if(PeriodSuspend==1)
        {
            if(MyLanguage.equals("Unicode"))
            {interpetor = "\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u100f\u101b\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                MyMsgTitle = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";}
            else
            {
                interpetor = "\u103b\u1015\u1033\u103b\u1015\u1004\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038\u101b\u103d\u102d\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u100f\u101b\u1015\u1039\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u1039\u104b \u101c\u1000\u1039\u1010\u1031\u101c\u102c\u1010\u103c\u1004\u1039 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u101e\u1038\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                MyMsgTitle = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }

            builder.setTitle(MyMsgTitle);
            builder.setMessage(interpetor)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(MyMsgTitle);
            alert.show();
        }

        if(PeriodStatus==1)
        {
            if(MyLanguage.equals("Unicode")){interpetor = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1015\u102d\u1010\u103a\u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";MyMsgTitle="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";}
            else{  interpetor = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1015\u102d\u1010\u1039\u101e\u102d\u1019\u1039\u1038\u103b\u1015\u102e\u1038\u103b\u1016\u1005\u1039\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u1010\u102c\u1037\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";MyMsgTitle="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";}

            builder.setTitle(MyMsgTitle);
            builder.setMessage(interpetor)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(MyMsgTitle);
            alert.show();
        }
    }


    /**
     * Resets per-entry state after every save reply, voucher close, abandon and successful form
     * load; it leaves voucherdata, the balances and the reference number alone.
     */
    private void InitMe(){
        unkid = 0;
        b4Price = 0;
        b4Code = "";
        PressEnterKey = false;
        Limit = 0;
        FlagSave = false;
        isCode = true;
        isShowShortcut = false;
    }

    /**
     * Stores the current period and period type in Globals first, so they are already set when the
     * sales list screen starts.
     */
    private void ShowSalesListForm()
    {
        g.setCurrentPeriod(PeriodUnkid);
        g.setCurrentPeriodType(myPeriodType);
        Intent a = new Intent(frmSales2dv2.this, frmSalesCurrentList.class);
        startActivity(a);
    }

    /**
     * Opens the SMS input screen with request code 2, passing period, dimension and ptype as
     * string extras; its SMSData extra comes back to onActivityResult.
     */
    private void ShowSMSInputFrom()
    {
        Intent intent = new Intent(getApplicationContext(), frmSMSInputV2.class);
        intent.putExtra("Period", String.valueOf(PeriodUnkid));
        intent.putExtra("Dimension", String.valueOf(Dimension));
        intent.putExtra("PeriodType", String.valueOf(PeriodType));
        startActivityForResult(intent,2);
    }

    /**
     * Hot, block and ledger lists all open frmHotList; the three methods differ only in the value
     * passed to Globals.setHBL_ListType: 1 here, 2 for block, 3 for ledger.
     */
    private void ShowHotListForm()
    {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(1);
        Intent a = new Intent(frmSales2dv2.this, frmHotList.class);
        startActivity(a);
    }

    private void ShowLTYPListForm()
    {
        Intent a = new Intent(frmSales2dv2.this, frmLTYPList.class);
        startActivity(a);
    }

    private void ShowBlockListFrom()
    {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(2);
        Intent a = new Intent(frmSales2dv2.this, frmHotList.class);
        startActivity(a);
    }

    private void ShowLedgerListFrom()
    {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(3);
        Intent a = new Intent(frmSales2dv2.this,frmHotList.class);
        startActivity(a);
    }

    /**
     * Works out the usable balance, where -1 means no limit. A debit user always uses
     * UserAvalBalance. Otherwise an agent balance of -1 defers to the user balance, and when both
     * are set the smaller wins: agent 5000 and user 3000 give 3000, equal values take the agent
     * one. A user balance of -1 defers to the agent balance.
     */
    private void InitAvalAmount()
    {
        if(g.getDebitUser()==1)
        {
            CusAvalBalance = UserAvalBalance;
            if(CusAvalBalance ==-1)
            {
                AvalBalance = 999999999999999D;
                txtAvalBalance.setText(" ");
            }
            else
            {
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("\u101c\u1000\u103a\u1000\u103b\u1014\u103a : " + numberFormat.format(UserAvalBalance));
            }
        }
        else
        {
            if(AgentAvalBalance==-1)
            {
                CusAvalBalance = UserAvalBalance;
                if(CusAvalBalance ==-1)
                {
                    AvalBalance = 999999999999999D;
                    txtAvalBalance.setText(" ");
                }
                else
                {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("\u101c\u1000\u103a\u1000\u103b\u1014\u103a : " + numberFormat.format(AvalBalance));
                }
            }
            else
            {
                if(UserAvalBalance != -1 && AgentAvalBalance > UserAvalBalance)
                {
                    CusAvalBalance = UserAvalBalance;
                    if(CusAvalBalance ==-1)
                    {
                        AvalBalance = 999999999999999D;
                        txtAvalBalance.setText("");
                    }
                    else
                    {
                        AvalBalance = CusAvalBalance;
                        txtAvalBalance.setText("\u101c\u1000\u103a\u1000\u103b\u1014\u103a : " + numberFormat.format(AvalBalance));
                    }
                }
                else
                {
                    CusAvalBalance = AgentAvalBalance;
                    if(CusAvalBalance ==-1)
                    {
                        AvalBalance = 999999999999999D;
                        txtAvalBalance.setText("");
                    }
                    else
                    {
                        AvalBalance = CusAvalBalance;
                        txtAvalBalance.setText("\u101c\u1000\u103a\u1000\u103b\u1014\u103a : " + numberFormat.format(AvalBalance));
                    }
                }
            }
        }
    }

    /**
     * Starts the period clock from PeriodStartTime and PeriodEndTime. Before the start it counts
     * down to the start with IsBeforeOperationTime set; between start and end it counts down to
     * the end; after the end it finishes the screen, also opening the sales list unless
     * PeriodStatus is 1. When a countdown ends startTimer calls back here, so the start countdown
     * rolls into the end countdown. Example: start 08:00, end 12:00 and now 11:59:30 give 30000 ms
     * left.
     */
    private void InitCountDownTimer()
    {
        Date dateStart = null;
        Date dateEnd = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+6:30"));
        try {
            dateStart = sdf.parse(PeriodStartTime);
            dateEnd = sdf.parse(PeriodEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Changes the default time zone for the whole process, not just this screen, so date
        // formatters created afterwards anywhere use GMT+6:30. The sdf above is set to that zone
        // itself, so it parses the same way on every call.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+6:30");
        TimeZone.setDefault(timeZone);
        Date now = new Date();

        if(now.after(dateStart)){
            if(now.before(dateEnd)){
                mTimeLeftInMillis = dateEnd.getTime() - now.getTime();
                IsOperationTime = true;
                IsBeforeOperationTime = false;
                startTimer();
            }else{
                IsBeforeOperationTime = false;
                IsOperationTime = false;
                if(PeriodStatus==1)
                {
                    finish();
                }
                else
                {
                    finish();
                    ShowSalesListForm();
                }

            }
        }else{
            mTimeLeftInMillis = dateStart.getTime() - now.getTime();
            startTimer();
            IsBeforeOperationTime = true;
        }
    }

    /**
     * Restarts the idle window at the full 90 s; called on nearly every user action and after SMS
     * saves.
     */
    private void InitSessionTimer()
    {

        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }

    /**
     * Restarts the banner refresh at the full 2 s; the refresh timer calls it from its own
     * onFinish to loop.
     */
    private void InitRefreshTimer()
    {
        refreshTimeLeftinMillis = REFRESH_START_TIME_IN_MILLIS;
        startRefreshTimer();
    }

    /**
     * Cancels the previous static refresh timer, then counts refreshTimeLeftinMillis down in 1 s
     * ticks; onFinish copies the hot count and banner text for the current dimension and period
     * type from Globals and starts the next round.
     */
    private void startRefreshTimer()
    {
        if(refreshCountDownTimer!=null){refreshCountDownTimer.cancel();}

        refreshCountDownTimer = new CountDownTimer(refreshTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshTimeLeftinMillis = millisUntilFinished;
                if(refreshTimerCancel){cancel();}
            }

            @Override
            public void onFinish() {
                refreshTimerRunning = false;
                try
                {
                    if (Dimension == 1) {
                        if (g.getPeriodType() == 1) {
                            // Only the text is written here, not the visibility, so a hot badge
                            // hidden by an empty HotData stays hidden.
                            txtHotCount.setText(String.valueOf(g.getD2AHostListCount()));
                            // Text is replaced only when it changed, so an unchanged banner keeps
                            // scrolling instead of restarting its marquee every two seconds.
                            if (!txtMsg.getText().equals(g.getD2AHotListString())) {
                                txtMsg.setText(g.getD2AHotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        } else if (g.getPeriodType() == 2) {
                            txtHotCount.setText(String.valueOf(g.getD2ABHostListCount()));
                            if (!txtMsg.getText().equals(g.getD2ABHotListString())) {
                                txtMsg.setText(g.getD2ABHotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        } else if (g.getPeriodType() == 3) {
                            txtHotCount.setText(String.valueOf(g.getD211HostListCount()));
                            if (!txtMsg.getText().equals(g.getD211HotListString())) {
                                txtMsg.setText(g.getD211HotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        } else if (g.getPeriodType() == 4) {
                            txtHotCount.setText(String.valueOf(g.getD212HostListCount()));
                            if (!txtMsg.getText().equals(g.getD212HotListString())) {
                                txtMsg.setText(g.getD212HotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        } else if (g.getPeriodType() == 5) {
                            txtHotCount.setText(String.valueOf(g.getD213HostListCount()));
                            if (!txtMsg.getText().equals(g.getD213HotListString())) {
                                txtMsg.setText(g.getD213HotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        } else if (g.getPeriodType() == 6) {
                            txtHotCount.setText(String.valueOf(g.getD214HostListCount()));
                            if (!txtMsg.getText().equals(g.getD214HotListString())) {
                                txtMsg.setText(g.getD214HotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        } else if (g.getPeriodType() == 7) {
                            txtHotCount.setText(String.valueOf(g.getD215HostListCount()));
                            if (!txtMsg.getText().equals(g.getD215HotListString())) {
                                txtMsg.setText(g.getD215HotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        } else if (g.getPeriodType() == 8) {
                            txtHotCount.setText(String.valueOf(g.getD216HostListCount()));
                            if (!txtMsg.getText().equals(g.getD216HotListString())) {
                                txtMsg.setText(g.getD216HotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        }
                    } else {
                        if (g.getPeriodType() == 1) {
                            txtHotCount.setText(String.valueOf(g.getD2BHostListCount()));
                            if (!txtMsg.getText().equals(g.getD2BHotListString())) {
                                txtMsg.setText(g.getD2BHotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        } else {
                            txtHotCount.setText(String.valueOf(g.getD2BBHostListCount()));
                            if (!txtMsg.getText().equals(g.getD2BBHotListString())) {
                                txtMsg.setText(g.getD2BBHotListString());
                                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txtMsg.setSelected(true);
                            }
                        }
                    }
                    // Any exception above skips this restart, which ends the refresh loop until
                    // startRefreshTimer is called again.
                    InitRefreshTimer();
                }
                catch (Exception ex){
                }
            }
        }.start();

        refreshTimerRunning = true;
    }

    private void ExitMe()
    {
        finish();
    }

    /**
     * Runs the 90 s idle timer in 1 s ticks. Each expiry clears the voucher on screen, resets the
     * remark to the login ID, reloads form data and starts again; the third expiry closes the
     * screen instead. Three idle windows, whether back to back or separated by activity, bring
     * SessionCount to 3 and exit.
     */
    private void startSessionTimer()
    {
        if(sessionCountDownTimer!=null){sessionCountDownTimer.cancel();}

        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                // Checked at every tick, so a cancel request takes effect within a second and also
                // clears SessionCount.
                if(sessionTimerCancel){SessionCount = 0;cancel();}
            }

            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                SessionCount = SessionCount+1;

                if(SessionCount>=3)
                {
                    SessionCount = 0;
                    ExitMe();
                }
                else
                {
                    // The clear is local: voucherdata and the grid are emptied and a new reference
                    // number is requested, with no delete sent for rows already saved.
                    try
                    {
                    //clear all voucher here
                    InitMe();
                    txtRemark.setText(g.getUserLoginID());
                    txtRefNo.setText("");
                    InitFormData();
                    voucherdata = new JSONArray();
                    JSONArray b = new JSONArray();
                    showGrid(b);
                    voucherdata = null;
                    voucherdata = new JSONArray();

                    InitSessionTimer();
                    }
                    catch (Exception ex){}

                }
            }
        }.start();

        sessionTimerRunning = true;
    }

    /**
     * Counts mTimeLeftInMillis down in 1 s ticks and refreshes the timer label; at the end it
     * re-runs InitCountDownTimer, which picks the next phase from the current time.
     */
    private void startTimer() {
      if(mCountDownTimer!=null){mCountDownTimer.cancel();}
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

    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    /**
     * Splits mTimeLeftInMillis into days, hours, minutes and seconds for the label: 3723000 ms is
     * 3723 s, so 62 minutes, 1 hour and 0 days, shown as 01:02:03. The day field appears only when
     * at least one whole day remains.
     */
    private void updateCountDownText() {
        long minutes = (mTimeLeftInMillis / 1000) / 60;
        long hours = (minutes / 60);
        long day = (hours / 24);

        minutes = minutes % 60;
        long seconds = (mTimeLeftInMillis / 1000) % 60;
        hours = hours % 24;


        String timeLeftFormatted;
        if(day >0)
        {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d:%02d", day,hours,minutes, seconds);
        }
        else
        {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d", hours,minutes, seconds);
        }

        if(IsBeforeOperationTime)
        {
            if(g.getUserLanguage().equals("Unicode"))
            {
                txtTimer.setText("\u1005\u1010\u1004\u103a\u101b\u1014\u103a : :" + timeLeftFormatted);
            }
            else
            {
                txtTimer.setText("\u1005\u1010\u1004\u1039\u101b\u1014\u1039 :" + timeLeftFormatted);
            }
        }
        else
        {
            // Alarm beeps only in the last minute of the end countdown, on even seconds at or
            // below getAlarmMinuteCount: with 10 it beeps at 10, 8, 6, 4, 2 and 0 seconds when
            // those ticks arrive.
            if(seconds<=g.getAlarmMinuteCount() && minutes ==0 && hours ==0 && day == 0)
            {
                if(seconds%2==0) {General.PlayBeepSound(getApplicationContext());}
            }

            if(g.getUserLanguage().equals("Unicode"))
            {
                txtTimer.setText("\u1015\u102d\u1010\u103a\u101b\u1014\u103a : :" + timeLeftFormatted);
            }
            else
            {
                txtTimer.setText("\u1015\u102d\u1010\u1039\u101b\u1014\u1039 :" + timeLeftFormatted);
            }
        }
    }

    /**
     * Turns voucher JSON into grid rows, walking from the last element to the first so the array's
     * last row is drawn on top. Code text goes through D2Utility.GetDesc, price and amount through
     * Globals.formatter; a row lacking a field or holding a non-numeric one shows a toast and is
     * left out.
     */
    private List<CurrentdListItem> getDataToDisplay(JSONArray data) {
        List<CurrentdListItem> mc = new ArrayList<>();

        for (int i = data.length()-1; i >= 0; i--) {
            try {
                JSONObject jo = data.getJSONObject(i);
                CurrentdListItem m = new CurrentdListItem();
                m.setUnkid(Long.parseLong(jo.getString("unkid")));
                m.setCommission(Double.parseDouble(jo.getString("commission")));
                m.setFactor(Double.parseDouble(jo.getString("factor")));
                m.setCode(D2Utility.GetDesc(jo.getString("code")));
                m.setRemark(jo.getString("remark"));
                m.setPrice(Globals.formatter.format(Double.parseDouble(jo.getString("price"))));
                m.setAmount(Globals.formatter.format(Double.parseDouble(jo.getString("amount"))));
                mc.add(m);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        return mc;
    }

    /**
     * Same conversion in array order, used after SMS saves so rows appear as the server returned
     * them.
     */
    private List<CurrentdListItem> getDataToDisplaySMS(JSONArray data) {
        List<CurrentdListItem> mc = new ArrayList<>();
        for (int i = 0; i <= data.length() - 1; i++) {
            try {
                JSONObject jo = data.getJSONObject(i);
                CurrentdListItem m = new CurrentdListItem();
                m.setUnkid(Long.parseLong(jo.getString("unkid")));
                m.setCommission(Double.parseDouble(jo.getString("commission")));
                m.setFactor(Double.parseDouble(jo.getString("factor")));
                m.setCode(D2Utility.GetDesc(jo.getString("code")));
                m.setRemark(jo.getString("remark"));
                m.setPrice(Globals.formatter.format(Double.parseDouble(jo.getString("price"))));
                m.setAmount(Globals.formatter.format(Double.parseDouble(jo.getString("amount"))));
                mc.add(m);

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }
        return mc;
    }

    /**
     * Rebuilds the adapter from the given rows, wires the tap-to-delete dialog and sets the total
     * label from the same rows. An empty list detaches the adapter instead, clearing the grid.
     */
    private void showGrid(JSONArray a) {
        try {

            if(SaveSMSInputFlag==true)
            {
                ListData = getDataToDisplaySMS(a);
            }
            else
            {
                ListData = getDataToDisplay(a);
            }

            if (ListData.size() != 0) {
                // A new adapter is built on every redraw, so the click listener below is attached
                // afresh each time.
                mAdapter = new CurrentListNewGridAdaptor(ListData);
                mAdapter.notifyDataSetChanged();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(mAdapter);

                mAdapter.setOnItemClickListener(new CurrentListNewGridAdaptor.ItemListener() {
                    @Override
                    public void onItemClick(CurrentdListItem myData) {
                        try {

                            final long unkid = myData.getUnkid();
                            final String code = myData.getCode();

                            builder.setTitle("Confirmation");
                            builder.setMessage("Do you want to delete this code( " + code + " ) ?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            int nQty = 0;
                                            // Assignment, not a copy: both fields now name the
                                            // same array, so the hot totals in GetHotCurrentList
                                            // include the row being deleted.
                                            voucherdatawodelete = voucherdata;
                                            nQty = D2Utility.GetQty(code);
                                            // A GetQty result below 1 is treated as a single code.
                                            if(nQty<1){nQty=1;}

                                            // A row covering fewer than three codes that is itself
                                            // hot can always be deleted. Every other delete must
                                            // keep the voucher's hot ratio, checked through
                                            // getCurrentSalesList and checkHotAmountInCurrentList;
                                            // if the tapped row is the only one, nothing remains
                                            // to check and it is deleted.
                                            if(nQty<3 && checkinHotList(code)==true)
                                            {
                                                deleteRecord(String.valueOf(unkid));
                                            }
                                            else
                                            {
                                                getCurrentSalesList(unkid);
                                                if(CurrentSalesList.size()>0)
                                                {
                                                    if(checkHotAmountInCurrentList()==true)
                                                    {
                                                        deleteRecord(String.valueOf(unkid));
                                                    }
                                                    else
                                                    {
                                                        dialog.cancel();
                                                        ShowCannotDeleteMessage();
                                                    }
                                                }
                                                else
                                                {
                                                    deleteRecord(String.valueOf(unkid));
                                                }
                                            }
                                        }
                                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });

                            final AlertDialog alert = builder.create();
                            builder.setNegativeButton(null, null);
                            alert.setTitle("Confirmation!");
                            alert.show();
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(),"eRROR : =>" + ex.getMessage() ,Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);
            }

            // The total is summed straight from each row's amount, independent of the display
            // conversion above.
            double total = GetSumAmount(a);
            txtTotal.setText("Total : "+ Globals.formatter.format(total));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds each row's amount string; a row without a numeric amount shows a toast and adds
     * nothing, and an empty array gives 0.
     */
    private double GetSumAmount(JSONArray a) {
        double total = 0;
        for (int i = 0; i < a.length(); i++) {
            try {
                JSONObject jo = a.getJSONObject(i);
                total = total + Double.parseDouble(jo.getString("amount"));

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return total;
    }

    private void getRefNo() {
        String url = getString(R.string.base_url) + "/d2/getNewRefNoForCustomerForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(g.getDimension()));

        //java to json
        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            txtRefNo.setText(response.getString("RefNo"));
                            HotData = response.getJSONArray("HotData");
                            LedgerData = response.getJSONArray("LedgerData");
                            BlockData = response.getJSONArray("BlockData");
                            if (HotData.length() > 0) {
                                txtHotCount.setText(String.valueOf(HotData.length()));
                                txtHotCount.setVisibility(View.VISIBLE);
                            } else {
                                txtHotCount.setText("");
                                txtHotCount.setVisibility(View.GONE);
                            }
                            if (BlockData.length() > 0) {
                                txtBlockCount.setText(String.valueOf(BlockData.length()));
                                txtBlockCount.setVisibility(View.VISIBLE);
                            } else {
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
        }
        );
        queue.add(jsonObjReq);
    }

    /**
     * Shows a blocking, non-cancelable progress dialog kept in pDialog; Saveit and SaveSMS dismiss
     * it in their reply, JSON error and network error handlers.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmSales2dv2.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * Posts one code and price as an Add with a new random session id and the user, agent, period,
     * unit and remark values. The reply's Result picks the handling: Success and NotEnoughAmount
     * adopt the returned rows as the voucher, while OverLimit and FBlock keep the voucher and show
     * a dialog. Every recognised reply refreshes balances, user rates and the block badge, then
     * FlagSave and the loader are cleared and a pending SaveStatus closes the voucher.
     */
    private void Saveit(String code, String price) {
        String url = getString(R.string.base_url) + "/d2/SaveForAn";
        String guidsessionid = UUID.randomUUID().toString();
        FlagSave = true;
        displayLoader();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("unkid", String.valueOf(unkid));
        params.put("code", code);
        params.put("price", price);
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        params.put("username", g.getUserName());
        params.put("sessionid", guidsessionid);
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("UserTD3", String.valueOf(g.getUserTD3()));
        params.put("commission", String.valueOf(Commission));
        params.put("factor", String.valueOf(Factor));
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("periodtype", String.valueOf(g.getPeriodType()));
        params.put("refno", txtRefNo.getText().toString().trim());
        params.put("operation", "Add");
        params.put("transtype", String.valueOf(g.getTransType()));
        params.put("transio", String.valueOf(g.getTransIO()));
        params.put("agentunit", String.valueOf(g.getUserUnit()));
        params.put("mainunit", String.valueOf(g.getUNIT()));
        params.put("remark", txtRemark.getText().toString().trim());
        params.put("pcname", General.getDeviceName());

        //java to json
        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String result = response.getString("Result");

                            if (result.equals("Success")) {
                                JSONArray array = response.getJSONArray("data");
                                JSONArray ja = response.getJSONArray("UserData");
                                UserData = ja.getJSONObject(0);

                                // The first reference number wins: the field is filled from the
                                // reply only while empty, so later replies never change an open
                                // voucher's number.
                                if(txtRefNo.getText().toString().equals("")==true)
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));


                                if(txtRefNo.getText().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }

                                CusLimit = -1; //-1 for no limit
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));

                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                // Only the Success branch also refreshes the D2B per and break
                                // values; the other branches update the D2A ones alone.
                                g.setUserD2BHotPer(Double.parseDouble(UserData.getString("D2BPer")));
                                g.setUserD2BHotBreak(Double.parseDouble(UserData.getString("D2BHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor= Double.parseDouble(UserData.getString("D2AFactor"));

                                voucherdata = array;
                                // Rows from a keypad save are drawn reversed, last row on top.
                                SaveSMSInputFlag = false;

                                showGrid(array);

                                BlockData = response.getJSONArray("BlockData");
                                //start for block
                                if (BlockData.length() > 0) {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                //end for block

                                InitMe();
                                InitAvalAmount();

                                General.PlaySaveSound(getApplicationContext());

                                // Reopening the keypad only after the reply keeps a single entry
                                // in flight at a time.
                                if (IsShowKeyPad) {
                                    ShowKeyPad();
                                }
                            }

                            // NotEnoughAmount still adopts the returned rows as the voucher, but
                            // plays the over sound instead of the save sound.
                            if(result.equals("NotEnoughAmount"))
                            {
                                JSONArray array = response.getJSONArray("data");
                                JSONArray ja = response.getJSONArray("UserData");
                                UserData = ja.getJSONObject(0);

                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));


                                CusLimit = -1; //-1 for no limit

                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));

                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor= Double.parseDouble(UserData.getString("D2AFactor"));
                                voucherdata = array;

                                // With no rows in the reply the grid keeps what it showed, even
                                // though voucherdata is now empty.
                                if(array.length()>0)
                                {
                                    SaveSMSInputFlag = false;
                                    showGrid(array);
                                }

                                if(txtRefNo.getText().toString().equals("")==true)
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                //start for block
                                BlockData = response.getJSONArray("BlockData");
                                if (BlockData.length() > 0) {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                //end for block

                                InitMe();
                                InitAvalAmount();


                                General.PlayOverSound(getApplicationContext());

                                if (IsShowKeyPad) {ShowKeyPad();}

                            }

                            // OverLimit leaves voucherdata and the grid untouched and shows a
                            // dialog instead.
                            if (result.equals("OverLimit")) {

                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));


                                if(txtRefNo.getText().toString().equals("")==true)
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }

                                CusLimit = -1; //-1 for no limit
                                JSONArray ja = response.getJSONArray("UserData");
                                UserData = ja.getJSONObject(0);

                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));

                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor= Double.parseDouble(UserData.getString("D2AFactor"));

                                General.PlayOverSound(getApplicationContext());

                                //start for block
                                BlockData = response.getJSONArray("BlockData");
                                if (BlockData.length() > 0) {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                //end for block
                                ShowOverLimitMsg();
                            }

                            // FBlock is handled like OverLimit apart from its own dialog.
                            if (result.equals("FBlock")) {
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));

                                if(txtRefNo.getText().toString().equals("")==true)
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                CusLimit = -1; //-1 for no limit
                                JSONArray ja = response.getJSONArray("UserData");
                                UserData = ja.getJSONObject(0);

                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));

                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor= Double.parseDouble(UserData.getString("D2AFactor"));


                                General.PlayOverSound(getApplicationContext());

                                //start for block
                                BlockData = response.getJSONArray("BlockData");
                                if (BlockData.length() > 0) {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                //end for block
                                ShowFBlockMsg();
                            }

                            PressEnterKey = false;
                            FlagSave = false;
                            // Reached after every Result, recognised or not; an unknown Result
                            // only resets these flags.
                            pDialog.dismiss();

                            // A keypad return that asked to save closes the voucher only now,
                            // after this reply has updated voucherdata, so the print and clipboard
                            // slip include the last row.
                            if(SaveStatus){SaveProcess();}

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            PressEnterKey = false;
                            FlagSave = false;
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave = false;
            }
        }
        );


        // 30000 ms timeout and no retry, so a slow save is not posted twice; SaveSMS does the same.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }

    /**
     * Sends the whole SMSInputData array as postdata in one request, with code empty, price 0 and
     * admininput 0, and otherwise the same fields as Saveit. Handles Success, NotEnoughAmount and
     * OverLimit like Saveit, but marks rows for in-order display, restarts the session timer, and
     * never reopens the keypad or closes the voucher.
     */
    private void SaveSMS(JSONArray a) {
        String url = getString(R.string.base_url) + "/d2/SaveForSMSForAn";
        String guidsessionid = UUID.randomUUID().toString();
        FlagSave = true;

        displayLoader();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("unkid", String.valueOf(unkid));
        params.put("code", "");
        params.put("price", "0");
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        params.put("username", g.getUserName());
        params.put("sessionid", guidsessionid);
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("UserTD3", String.valueOf(g.getUserTD3()));
        params.put("commission", String.valueOf(Commission));
        params.put("factor", String.valueOf(Factor));
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("periodtype", String.valueOf(g.getPeriodType()));
        params.put("refno", txtRefNo.getText().toString().trim());
        params.put("operation", "Add");
        params.put("transtype", String.valueOf(g.getTransType()));
        params.put("transio", String.valueOf(g.getTransIO()));
        params.put("admininput", String.valueOf(0));

        params.put("agentunit", String.valueOf(g.getUserUnit()));
        params.put("mainunit", String.valueOf(g.getUNIT()));
        params.put("remark", txtRemark.getText().toString().trim());
        params.put("pcname", General.getDeviceName());
        params.put("postdata", a.toString());

        //java to json
        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String result = response.getString("Result");

                            if (result.equals("Success")) {
                                JSONArray array = response.getJSONArray("data");
                                JSONArray ja = response.getJSONArray("UserData");
                                UserData = ja.getJSONObject(0);

                                if(txtRefNo.getText().toString().equals("")==true)
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));


                                if(txtRefNo.getText().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }

                                CusLimit = -1; //-1 for no limit
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));

                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                g.setUserD2BHotPer(Double.parseDouble(UserData.getString("D2BPer")));
                                g.setUserD2BHotBreak(Double.parseDouble(UserData.getString("D2BHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor= Double.parseDouble(UserData.getString("D2AFactor"));
                                voucherdata = array;
                                // True so showGrid lists the rows in server order instead of
                                // reversed.
                                SaveSMSInputFlag = true;

                                showGrid(array);

                                BlockData = response.getJSONArray("BlockData");
                                //start for block
                                if (BlockData.length() > 0) {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                //end for block

                                InitMe();
                                InitAvalAmount();

                                InitSessionTimer();

                                General.PlaySaveSound(getApplicationContext());
                            }

                            // NotEnoughAmount adopts the returned rows as the voucher and draws
                            // them only if there are any.
                            if(result.equals("NotEnoughAmount"))
                            {
                                JSONArray array = response.getJSONArray("data");
                                JSONArray ja = response.getJSONArray("UserData");
                                UserData = ja.getJSONObject(0);

                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));


                                CusLimit = -1; //-1 for no limit

                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));

                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor= Double.parseDouble(UserData.getString("D2AFactor"));
                                voucherdata = array;

                                if(array.length()>0)
                                {
                                    SaveSMSInputFlag = true;
                                    showGrid(array);
                                }

                                if(txtRefNo.getText().toString().equals("")==true)
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                //start for block
                                BlockData = response.getJSONArray("BlockData");
                                if (BlockData.length() > 0) {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                //end for block

                                InitMe();

                                InitSessionTimer();

                                InitAvalAmount();


                                General.PlayOverSound(getApplicationContext());

                            }

                            // OverLimit keeps the voucher unchanged; this method has no FBlock
                            // branch, so that Result only resets the flags below.
                            if (result.equals("OverLimit")) {

                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));


                                if(txtRefNo.getText().toString().equals("")==true)
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }

                                CusLimit = -1; //-1 for no limit
                                JSONArray ja = response.getJSONArray("UserData");
                                UserData = ja.getJSONObject(0);

                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));

                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor= Double.parseDouble(UserData.getString("D2AFactor"));

                                General.PlayOverSound(getApplicationContext());

                                //start for block
                                BlockData = response.getJSONArray("BlockData");
                                if (BlockData.length() > 0) {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                //end for block
                                ShowOverLimitMsg();
                            }

                            PressEnterKey = false;
                            FlagSave = false;
                            pDialog.dismiss();
                            InitSessionTimer();

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            PressEnterKey = false;
                            FlagSave = false;
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave = false;
            }
        }
        );
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }

    /**
     * Informational dialog in the user's language; OK only dismisses it.
     */
    private void ShowOverLimitMsg()
    {
        String msg = "";
        String MyTitleMessage = "";
        if (g.getUserLanguage().equals("Unicode")) {
            msg = "Limit \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a  Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b";
            MyTitleMessage = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }
        else
        {
            msg = "Limit \u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037  Agent \u108f\u103d\u1004\u1039\u1037\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b";
            MyTitleMessage = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }

        builder.setTitle(MyTitleMessage);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(MyTitleMessage);
        alert.show();
    }

    /**
     * Same dialog shape as ShowOverLimitMsg, but one message string serves both language settings
     * and only the title varies.
     */
    private void ShowFBlockMsg()
    {
        String msg = "\u1011\u102d\u1015\u103a\u1015\u102d\u1010\u103a\u1002\u100f\u1014\u103a\u1038\u1016\u103c\u1005\u103a\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
        String MyTitleMessage = "";
        if (g.getUserLanguage().equals("Unicode")) {
            MyTitleMessage = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }
        else
        {
            MyTitleMessage = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }

        builder.setTitle(MyTitleMessage);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(MyTitleMessage);
        alert.show();
    }

    private boolean checkPriceAvalAmount(String code, String price)
    {
        boolean AmountBalanceCondition = true;

        if(g.getDebitUser()==1 || g.getUserCreditLimit() !=0)
        {
            if(price.indexOf("/")>0)
            {
                int mQty = D2Utility.GetQty(code + "R");
                String myFirstPrice = price.substring(0,price.indexOf("/")); //1st piece
                double myNPrice = Double.parseDouble(myFirstPrice) + ((mQty-1) * (Double.parseDouble(price.substring(price.indexOf("/") + 1))));

                if(myNPrice>AvalBalance) {AmountBalanceCondition=false;}
            }
            else
            {
                int mQty = D2Utility.GetQty(code);
                double myNPrice = Double.parseDouble(price) * mQty;
                if(myNPrice > AvalBalance) {AmountBalanceCondition=false;}
            }
        }

        return AmountBalanceCondition;
    }

    private void ShowInvalidVoucherMessage() {
        String ErrorMessage = "";
        if (g.getUserLanguage().equals("Unicode")) {ErrorMessage = "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1018\u1031\u102c\u1000\u103a\u1001\u103b\u102c\u1014\u1036\u1015\u102b\u1010\u103a \u1015\u1031\u102b\u103a\u101b\u1014\u103a \u1001\u100f\u1005\u1031\u102c\u1004\u1037\u103a\u1015\u102b";}
        else {ErrorMessage = "\u1031\u1000\u103a\u1038\u1007\u1030\u1038\u103b\u1015\u1033\u104d \u1031\u1018\u102c\u1000\u1039\u1001\u103a\u102c\u1014\u1036\u1015\u102b\u1010\u1039 \u1031\u1015\u105a\u101b\u1014\u1039 \u1001\u100f\u1031\u1005\u102c\u1004\u1037\u1039\u1015\u102b";}

        Toast.makeText(getApplicationContext(), ErrorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Prints the open voucher on the Bluetooth printer in 32-column lines: slip header with period
     * description, date, remark with reference number, column headings, the rows, a total and the
     * slip footer. It connects first when needed and returns silently if no connection comes up.
     * Paper size 3 packs two rows per text line; any other size sends one row per line as an
     * image.
     */
    private void PrintVoucher() {
        if (voucherdata.length() > 0) {
            try {
                double total = 0;

                // An open connection is reused; otherwise the device lookup and socket open run on
                // each print attempt.
                if (!PrinterConnected) {
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }

                if (!PrinterConnected) {
                    return;
                }

                SimpleDateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                Date d = new Date();
                String MyFormatDate = dtFormat.format(d);
                String mPeriodType = "";
                if (Dimension == 1) {
                    if (g.getPeriodType() == 1) {
                        mPeriodType = g.getPeriodType11Desc();
                    } else if (g.getPeriodType() == 2) {
                        mPeriodType = g.getPeriodType12Desc();
                    } else if (g.getPeriodType() == 3) {
                        mPeriodType = g.getPeriodType13Desc();
                    } else if (g.getPeriodType() == 4) {
                        mPeriodType = g.getPeriodType14Desc();
                    } else if (g.getPeriodType() == 5) {
                        mPeriodType = g.getPeriodType15Desc();
                    } else if (g.getPeriodType() == 6) {
                        mPeriodType = g.getPeriodType16Desc();
                    } else if (g.getPeriodType() == 7) {
                        mPeriodType = g.getPeriodType17Desc();
                    } else if (g.getPeriodType() == 8) {
                        mPeriodType = g.getPeriodType18Desc();
                    }
                } else {
                    if (g.getPeriodType() == 1) {
                        mPeriodType = g.getPeriodType21Desc();
                    } else {
                        mPeriodType = g.getPeriodType22Desc2();
                    }
                }
                // 15 + 17 = 32 columns: slip header left-aligned in 15, period description
                // right-aligned in 17; longer text is not cut and runs past 32.
                String flotToPrint = String.format("%1$-15s%2$17s", g.getSlipHeader(), mPeriodType);

                printHeader(flotToPrint);

                printConfig(String.format("%1$-32s", MyFormatDate), 2, 2, 0);

                flotToPrint = String.format("%1$-15s%2$17s", txtRemark.getText(), txtRefNo.getText());
                printHeader(flotToPrint);

                // 14 + 8 + 10 = 32 columns for the column headings.
                printConfig(String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount"), 2, 2, 0);
                printConfig("--------------------------------", 2, 1, 0);

                if(g.getSlipPaperSize()!=3){
                    for (int i = 0; i < voucherdata.length(); i++) {
                        try {
                            JSONObject jo = voucherdata.getJSONObject(i);
                            print(String.format("%1$-14s", D2Utility.GetDesc(jo.getString("code"))), String.format("%1$8s", Globals.formatter.format(Double.parseDouble(jo.getString("price")))), String.format("%1$10s", Globals.formatter.format(Double.parseDouble(jo.getString("amount")))), jo.getString("code"));
                            total = total + Double.parseDouble(jo.getString("amount"));
                        } catch (Exception ex) {
                        }
                    }
                }
                else {
                    //two columns per line: row i pairs with row i + k
                    int div = 2;
                    // Integer division makes k = (n + 1) / 2: 5 rows give k = 3, with rows 0 to 2
                    // on the left and 3 to 4 on the right, and 4 rows give k = 2.
                    int k = (int) Math.ceil((voucherdata.length() + div - 1) / div);
                    String s1, s1_price, s2, s2_price;
                    int s1_len, s2_len;
                    String s1_price_temp, s2_price_temp;

                    for (int i = 0; i < k; i++) {
                        try {
                            JSONObject jo;

                            jo = voucherdata.getJSONObject(i);
                            s1 = D2Utility.GetPrintDesc(jo.getString("code"));
                            s1_price = Globals.formatter.format(Double.parseDouble(jo.getString("price").replace(",","")));
                            total = total + Double.parseDouble(jo.getString("amount").replace(",",""));

                            // With an odd row count the last left row has no partner and the right
                            // half prints blank.
                            if (i + k < voucherdata.length()) {
                                jo = voucherdata.getJSONObject(i + k);
                                s2 = D2Utility.GetPrintDesc(jo.getString("code"));
                                s2_price = Globals.formatter.format(Double.parseDouble(jo.getString("price").replace(",","")));
                                total = total + Double.parseDouble(jo.getString("amount").replace(",",""));
                            } else {
                                s2 = "";
                                s2_price = "";
                            }

                            // Any grouping commas the formatter added are removed so prices fit
                            // the fixed widths.
                            s1_price_temp = s1_price.replace(",","");
                            s2_price_temp = s2_price.replace(",","");
                            s1_len = s1.length();
                            s2_len = s2.length();

                            // Each half is 15 columns: description width plus price width always
                            // sum to 15, and "|" is padded to 2, giving 15 + 2 + 15 = 32.
                            // Descriptions of 6 to 8 characters widen their field and shrink the
                            // price field to match, so length 7 uses %-7s%8s; other lengths use 5
                            // + 10.
                            if ((s1_len > 5) && (s2_len) > 5) {
                                if ((s1.length() == 6) && (s2.length() == 6)) {
                                    flotToPrint = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if ((s1.length() == 6) && (s2.length() == 7)) {
                                    flotToPrint = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if ((s1.length() == 6) && (s2.length() == 8)) {
                                    flotToPrint = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if ((s1.length() == 7) && (s2.length() == 6)) {
                                    flotToPrint = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if ((s1.length() == 8) && (s2.length() == 6)) {
                                    flotToPrint = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if ((s1.length() == 7) && (s2.length() == 7)) {
                                    flotToPrint = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if ((s1.length() == 7) && (s2.length() == 8)) {
                                    flotToPrint = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if ((s1.length() == 8) && (s2.length() == 7)) {
                                    flotToPrint = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if ((s1.length() == 8) && (s2.length() == 8)) {
                                    flotToPrint = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else
                                    flotToPrint = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", s1, s1_price_temp, "|", s2, s2_price_temp);
                            } else if ((s1.length() > 5) && (s2.length() <= 5)) {
                                if (s1.length() == 6) {
                                    flotToPrint = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if (s1.length() == 7) {
                                    flotToPrint = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if (s1.length() == 8) {
                                    flotToPrint = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else
                                    flotToPrint = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", s1, s1_price_temp, "|", s2, s2_price_temp);
                            } else if ((s1.length() <= 5) && (s2.length() > 5)) {
                                if (s2.length() == 6) {
                                    flotToPrint = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if (s2.length() == 7) {
                                    flotToPrint = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else if (s2.length() == 8) {
                                    flotToPrint = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s", s1, s1_price_temp, "|", s2, s2_price_temp);
                                } else
                                    flotToPrint = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", s1, s1_price_temp, "|", s2, s2_price_temp);
                            } else {
                                flotToPrint = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", s1, s1_price_temp, "|", s2, s2_price_temp);
                            }

                            // Two-column lines go out as plain text with font 2 and height 1,
                            // unlike single-column rows, which are images.
                            printConfig(flotToPrint, 2, 1, 0);

                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                printConfig("--------------------------------", 2, 1, 0);
                // 21 + 11 = 32 columns for the total, which sums every row read without error in
                // either layout.
                flotToPrint = String.format("%1$21s%2$11s", "Total : ", Globals.formatter.format(total));
                printConfig(flotToPrint, 2, 2, 0);
                printNewLine();
                printHeader(g.getSlipFooter());
                printNewLine();
                printNewLine();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Looks up the paired device whose name equals the configured printer name and keeps it in
     * bluetoothDevice. A disabled adapter triggers the system enable request with request code 0,
     * which onActivityResult ignores, and the search goes on at once with the adapter as it is.
     */
    void FindBluetoothDevice() {

        try {

            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                Toast.makeText(getApplicationContext(), "Bluetooth Printer Not Found :", Toast.LENGTH_LONG).show();

            }

            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBT = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT, 0);
            }

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            if (pairedDevices.size() > 0) {
                for (BluetoothDevice pairedDev : pairedDevices) {

                    // pick the paired printer configured for this user
                    if (pairedDev.getName().equals(g.getPrinterName())) {
                        bluetoothDevice = pairedDev;
                        // Marked connected as soon as a name matches, before any socket exists;
                        // openBluetoothPrinter overwrites it with the real outcome.
                        PrinterConnected = true;
                        break;
                    }
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Open Bluetooth Printer
    void openBluetoothPrinter() throws IOException {
        // Opens an RFCOMM socket to bluetoothDevice, keeps its streams for all print methods and
        // starts the reader thread. Any failure, including no device having matched, leaves
        // PrinterConnected false, so PrintVoucher returns without printing.
        try {
            //Standard uuid from string //
            UUID uuidSting = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuidSting);

            // connect() blocks the calling thread until the link is up or fails.
            bluetoothSocket.connect();

            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();

            beginListenData();
            PrinterConnected = true;
        }
        catch (Exception ex)
        {
            PrinterConnected = false;
            try
            {
                if (bluetoothSocket != null) bluetoothSocket.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    // Printer Text
    private void printText(String msg) {
        try {
            // Print normal text
            outputStream.write(msg.getBytes());
        } catch (IOException exception) {
            exception.printStackTrace();
        }


    }

    // Printer text center alignment
    private void printTextCenter(byte[] msg) {
        try {

            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            outputStream.write(msg);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    // Printer raw bytes
    private void printText(byte[] msg) {
        try {
            outputStream.write(msg);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /*
     * after opening Bluetooth printer.. listen data printer data
     */
    void beginListenData() {
        // Starts a background thread that polls the printer's input stream and gathers bytes in
        // readBuffer until a newline byte arrives, then resets the position. The loop ends when
        // stopWorker is set, the thread is interrupted or a read throws. More than 1024 bytes
        // without a newline overflow readBuffer; the exception lands in the loop's catch and stops
        // the reader.
        try {
            final Handler handler = new Handler();
            final byte delimiter = 10;

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            thread = new Thread(new Runnable() {
                public void run() {

                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {

                        try {

                            // available() is checked first so read only takes bytes already
                            // waiting.
                            int byteAvailable = inputStream.available();

                            if (byteAvailable > 0) {

                                byte[] packetByte = new byte[byteAvailable];
                                inputStream.read(packetByte);

                                for (int i = 0; i < byteAvailable; i++) {

                                    byte b = packetByte[i];
                                    if (b == delimiter) {

                                        byte[] encodedByte = new byte[readBufferPosition];
                                        System.arraycopy(
                                                readBuffer, 0,
                                                encodedByte, 0,
                                                encodedByte.length
                                        );

                                        // specify US-ASCII encoding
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

    // this will send text data to be printed by the bluetooth printer
    void printData() throws IOException {

        try {

            printConfig("\n", 2, 1, 0);
            String msg =  "\n";
            outputStream.write(msg.getBytes());

        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), "error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Writes one text line with a print mode and alignment. A 3-byte format command goes out first
     * with mode byte 0, then, for the pairs matched below, again with another mode byte: (1,1)
     * 0x10, (3,1) 0x03, (1,2) 0x18, (2,2) 0x08, (3,2) 0x0B, while (2,1) keeps 0. Alignment 0, 1
     * and 2 pick left, centre and right. Text goes out in the default charset followed by byte
     * 0xA, and a write failure marks the printer as not connected and closes the link.
     */
    private void printConfig(String print_text, int font, int heightPoint, int alignment) {
        try{
            // Initialize Reset
            byte[] format = {27, 33, 0};
            byte[] printFormat = {27, 33, 0};
            outputStream.write(format);

            if (font == 1 && heightPoint == 1) {
                printFormat[2] = 0x10;
                outputStream.write(printFormat);
            }
            else if (font == 3 && heightPoint == 1) {
                printFormat[2] = 0x03;
                outputStream.write(printFormat);
            }

            if (font == 1 && heightPoint == 2) {
                printFormat[2] = 0x18;
                outputStream.write(printFormat);
            }
            else if (font == 2 && heightPoint == 2) {
                printFormat[2] = 0x08;
                outputStream.write(printFormat);
            }
            else if (font == 3 && heightPoint == 2) {
                printFormat[2] = 0x0B;
                outputStream.write(printFormat);
            }

            if (alignment == 0) {
                byte[] command = PrinterCommands.ESC_ALIGN_LEFT;
                outputStream.write(command);							// left align
            }
            else if (alignment == 1){
                byte[] command = PrinterCommands.ESC_ALIGN_CENTER;
                outputStream.write(command);
            }
            else if (alignment == 2) {
                byte[] command = PrinterCommands.ESC_ALIGN_RIGHT;
                outputStream.write(command);                        // right align
            }
            // Print to printer
            outputStream.write(print_text.getBytes());
            // Change New Line
            outputStream.write(0xA);
        }catch (Exception ex){
            PrinterConnected = false;
            try{disconnectBT();}catch (IOException e){e.printStackTrace();}
        }
    }

    // Print header rendered as image
    private void printHeader(String print_text) {
        // Renders the text to an image with PrintUtitliy.TextToImageHeader and sends it centred
        // after PrinterCommands.PD_N25, then a newline; errors are ignored. Centre alignment stays
        // for later output until another command changes it, and printConfig always sets its own.
        try {
            outputStream.write(PrinterCommands.PD_N25);
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            outputStream.write(PrintUtitliy.TextToImageHeader(print_text));
            outputStream.write(0xA);


        } catch (Exception ex) {
        }

    }

    // print normal
    private void print(String print_text) {
        try {

            outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);							// left align
            outputStream.write(PrinterCommands.PD_N25);
            outputStream.write(PrintUtitliy.TextToImageNormal(print_text));
            outputStream.write(0xA);

        } catch (Exception ex) {
        }

    }

    // Print voucher line rendered as image
    private void print(String desc, String price, String amount, String code) {
        // Sends one voucher row as an image built by PrintUtitliy.TextToImageNormal from the
        // padded description, price and amount plus the raw code, without setting alignment, so it
        // inherits the alignment left by the previous command.
        try {
            outputStream.write(PrinterCommands.PD_N25);
            outputStream.write(PrintUtitliy.TextToImageNormal(desc,price,amount,code));
            outputStream.write(0xA);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Sends PrinterCommands.FEED_LINE; PrintVoucher uses it once before and twice after the
     * footer.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Stops the reader loop first, then closes both streams and the socket; the first failure
     * skips the closes after it and is only logged.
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
     * Tells whether a code touches the hot list. When GetQty reports more than one, it is true if
     * any code from GetDetail appears as a code in HotData; otherwise the code itself must appear.
     * HotData entries without a code are skipped, and an empty HotData always gives false.
     */
    private boolean checkinHotList(String code)
    {
        boolean isFound = false;
        int mQty = D2Utility.GetQty(code);
        if(mQty >1)
        {
            String[] mCodeList = D2Utility.GetDetail(code);
            for(int i =0;i<mCodeList.length;i++)
            {
                for(int j=0;j<HotData.length();j++)
                {
                    try
                    {
                        JSONObject jo = HotData.getJSONObject(j);
                        String mCode = jo.getString("code");
                        if(mCodeList[i].equals(mCode)){isFound=true;break;}
                    }
                    catch (Exception ex){}
                }
            }
        }
        else
        {
            for(int i =0;i<HotData.length();i++)
            {
                try
                {
                    JSONObject jo = HotData.getJSONObject(i);
                    String mCode = jo.getString("code");
                    if(code.equals(mCode)){isFound=true;break;}
                }
                catch (Exception ex){}
            }
        }

        return isFound;
    }

    /**
     * Fills CurrentSalesList with code, price and amount of every voucher row except the one with
     * the given unkid; rows that fail to parse show a toast and are left out.
     */
    private void getCurrentSalesList(long unkid)
    {
        CurrentSalesList = new ArrayList<>();
        CodePriceAmount mCurrentSales = new CodePriceAmount();
        for (int i = 0; i < voucherdata.length(); i++) {
            try {
                 JSONObject jo = voucherdata.getJSONObject(i);
                 if(Long.parseLong(jo.getString("unkid"))!=unkid)
                 {
                     AddHotCodeAmountToList(jo.getString("code"),Double.parseDouble(jo.getString("amount")));

                     mCurrentSales = new CodePriceAmount();
                     mCurrentSales.code=jo.getString("code");
                     mCurrentSales.price=Double.parseDouble(jo.getString("price"));
                     mCurrentSales.amount=Double.parseDouble(jo.getString("amount"));
                     CurrentSalesList.add(mCurrentSales);
                 }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds CurrentHotList from every row of voucherdatawodelete, so the hot totals include the
     * row being deleted.
     */
    private void GetHotCurrentList()
    {
        CurrentHotList = new ArrayList<>();

        for (int i = 0; i < voucherdatawodelete.length(); i++) {
            try {
                JSONObject jo = voucherdatawodelete.getJSONObject(i);
                AddHotCodeAmountToList(jo.getString("code"),Double.parseDouble(jo.getString("amount")));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Non-hot part of a row: Price times GetQty, minus Price for each hot code from GetDetail.
     * Price 100 over 4 codes with 2 hot gives 400 - 200 = 200; a single code gives 100, or 0 when
     * hot.
     */
    private double GetCodeAmountWithoutHot(String mCode,double Price)
    {
        double mAmount = 0;
        double mCodeTotAmount = 0;
        double mCodeHotAmount = 0;
        int mQty = D2Utility.GetQty(mCode);
        String[] CodeList = D2Utility.GetDetail(mCode);
        if(mQty<1){mQty=1;}

        if(mQty>1){for(int i =0;i<CodeList.length;i++){if(checkinHotList(CodeList[i])){mCodeHotAmount=mCodeHotAmount+Price;}}}
        else{if(checkinHotList(mCode)){mCodeHotAmount=mCodeHotAmount+Price;}}

        mCodeTotAmount = Price *mQty;

        mAmount = mCodeTotAmount-mCodeHotAmount;
        return mAmount;
    }

    /**
     * Adds a row's amount to CurrentHotList under each hot code it covers, merging with an entry
     * already there for that code. Each hot code gets the full row amount, not a share: a 400 row
     * covering two hot codes adds 400 to both.
     */
    private void AddHotCodeAmountToList(String mCode,double mAmount)
    {
        int mQty = D2Utility.GetQty(mCode);
        String[] CodeList = D2Utility.GetDetail(mCode);
        CodeAmount mCodeAmount = new CodeAmount();
        if(mQty<1){mQty=1;}

        if(mQty>1)
        {
            for(int i =0;i<CodeList.length;i++)
            {
                if(checkinHotList(CodeList[i]))
                {
                    if(CheckInCurrentHotList(CodeList[i]))
                    {
                        SumCodeAmountInCurrentHotList(CodeList[i],mAmount);
                    }
                    else
                    {
                        mCodeAmount = new CodeAmount();
                        mCodeAmount.code = CodeList[i];
                        mCodeAmount.amount = mAmount;
                        CurrentHotList.add(mCodeAmount);
                    }
                }
            }
        }
        else
        {
            if(checkinHotList(mCode))
            {
                if(CheckInCurrentHotList(mCode))
                {
                    SumCodeAmountInCurrentHotList(mCode,mAmount);
                }
                else
                {
                    mCodeAmount = new CodeAmount();
                    mCodeAmount.code = mCode;
                    mCodeAmount.amount = mAmount;
                    CurrentHotList.add(mCodeAmount);
                }
            }
        }
    }

    /**
     * Linear search by code; CurrentHotList holds at most one entry per code because
     * AddHotCodeAmountToList merges.
     */
    private boolean CheckInCurrentHotList(String mCode)
    {
        boolean mFlag = false;
        for(CodeAmount mTempCodeAmount:CurrentHotList)
        {
            if(mTempCodeAmount.code.equals(mCode)){mFlag= true;break;}
        }

        return mFlag;
    }

    /**
     * Adds to the first entry with the code; callers check CheckInCurrentHotList first, so such an
     * entry exists.
     */
    private void SumCodeAmountInCurrentHotList(String mCode,double mAmount)
    {
        for(CodeAmount mTempCodeAmount:CurrentHotList)
        {
            if(mTempCodeAmount.code.equals(mCode)){mTempCodeAmount.amount = mTempCodeAmount.amount + mAmount;break;}
        }
    }

    /**
     * Decides whether a delete keeps the hot ratio. With a hot break of 0, round((non-hot amount
     * of remaining voucher rows + non-hot ledger amount) / largest hot total) must reach
     * getUserD2AHotPer: 3000 + 2000 over 1000 gives 5, which passes a per of 4. With a non-zero
     * break, the largest hot total must not exceed it: break 5000 passes 4200 and fails 5200.
     */
    private boolean checkHotAmountInCurrentList()
    {
        boolean isNormalCode = false;
        CodeAmount mMaxHotCode = new CodeAmount();
        GetHotCurrentList();
        mMaxHotCode = GetMaxHotCodeAmount();
        double mHotAmoutWithoutLastInput = GetSumAmountWithoutHotCurrentList();
        double mHotAmountWithoutPrevBalance = GetSalesAmountWithoutHot();

        if(g.getUserD2AHotBreak()==0)
        {
            double mBreak = 0;
            // With no hot total the divisor is 0: a positive sum gives Infinity, which Math.round
            // turns into Long.MAX_VALUE and passes, while 0 / 0 gives NaN, which rounds to 0.
            mBreak = Math.round(((mHotAmoutWithoutLastInput +mHotAmountWithoutPrevBalance)/mMaxHotCode.amount));
            if(mBreak>=g.getUserD2AHotPer())
            {
                isNormalCode=true;
            }
        }
        else
        {
            if(g.getUserD2AHotBreak() >=mMaxHotCode.amount)
            {
                isNormalCode=true;
            }
        }
        return isNormalCode;
    }

    /**
     * Largest hot total over CurrentHotList, each total being the voucher amount plus that code's
     * HotData Amount. Only totals above 0 can win, a tie keeps the earlier entry, and an empty
     * list returns a new CodeAmount as constructed.
     */
    private CodeAmount GetMaxHotCodeAmount()
    {
        CodeAmount mMaxCodeAmount = new CodeAmount();
        double mMaxAmount = 0;
        for(CodeAmount mTempCodeAmount:CurrentHotList)
        {
            double mLedgerHotCodeAmount =GetHotAmount(mTempCodeAmount.code);
            if(mMaxAmount < (mTempCodeAmount.amount + mLedgerHotCodeAmount))
            {
                mMaxCodeAmount.code = mTempCodeAmount.code;
                mMaxCodeAmount.amount = mTempCodeAmount.amount +  mLedgerHotCodeAmount;
                mMaxAmount = mTempCodeAmount.amount +  mLedgerHotCodeAmount;
            }
        }

        return mMaxCodeAmount;
    }

    /**
     * Sums GetCodeAmountWithoutHot over CurrentSalesList, giving the non-hot value of the rows
     * that would remain after the delete.
     */
    private double GetSumAmountWithoutHotCurrentList()
    {
        double mAmount = 0;
        for(CodePriceAmount mTempCodePriceAmount:CurrentSalesList)
        {
            mAmount = mAmount + GetCodeAmountWithoutHot(mTempCodePriceAmount.code,mTempCodePriceAmount.price);
        }

        return mAmount;
    }

    /**
     * Sums the Amount field (capital A, unlike the voucher rows' amount) of LedgerData rows whose
     * code is not hot; rows that fail to parse are skipped without notice.
     */
    private double GetSalesAmountWithoutHot()
    {
        double mAmount = 0;
        for(int i=0;i<LedgerData.length();i++)
        {
            try
            {
                JSONObject jo = LedgerData.getJSONObject(i);
                if(checkinHotList(jo.getString("code"))==false)
                {
                    mAmount = mAmount + Double.parseDouble(jo.getString("Amount"));
                }
            }
            catch (Exception ex){}
        }

        return mAmount;
    }

    /**
     * Toast in the user's language shown when the hot check blocks a delete.
     */
    private void ShowCannotDeleteMessage()
    {
        String msgCaption = "";
        String MyLanguage = g.getUserLanguage();

        if(MyLanguage.equals("Unicode")){msgCaption="\u1021\u1001\u103b\u102d\u102f\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103b\u1000\u103a\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b";}
        else{msgCaption="\u1021\u1001\u103a\u102d\u1033\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103a\u1000\u1039\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1015\u102b\u104b";}

        Toast.makeText(getApplicationContext(), msgCaption,Toast.LENGTH_SHORT).show();
    }

    /**
     * Amount of the first HotData entry with the code, or 0 if none matches.
     */
    private double GetHotAmount(String mCode)
    {
        double mHotAmount = 0;

        for(int i=0;i<HotData.length();i++)
        {
            try
            {
                JSONObject jo = HotData.getJSONObject(i);
                if(mCode.equals(jo.getString("code")))
                {
                    mHotAmount = Double.parseDouble(jo.getString("Amount"));
                    break;
                }
            }
            catch (Exception ex){}
        }
        return mHotAmount;
    }

    /**
     * Stores the print-voucher choice on the server for this user; the reply is ignored and only a
     * failure shows a toast, while the caller updates Globals whatever the outcome.
     */
    private void UpdatePrintVoucherStatus(int status) {
        String url = getString(R.string.base_url) + "/user/changePrintVoucherStatusForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("status", String.valueOf(status));

        //java to json
        JSONObject parameters = new JSONObject(params);



        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        );

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjReq);
    }
}
