/*
 * Drives an agent's data-entry screen for one user's voucher in the current period. It loads
 * period, user, balance and hot, block and ledger lists from the server, takes each code and price
 * from a keypad activity or an SMS text, posts every entry to the server at once and redraws the
 * voucher list from the rows the server sends back. Saving a voucher sends nothing more: it only
 * prints the rows to a paired Bluetooth printer when asked, builds a text summary for SMS and the
 * clipboard, and starts a fresh voucher. The fields voucherdata, HotData, BlockData, LedgerData,
 * the balances and the reference number text are shared by the network callbacks, the timers and
 * the delete checks, all of which run on the main thread. Three countdown timers run alongside:
 * one counts down to the period's start or end, a 90-second session timer clears or closes the
 * screen when idle, and a 2-second timer keeps copying hot-list text from Globals.
 */
package com.renlalia;

import android.app.Activity;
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
 * Every piece of screen state lives in instance fields, filled from intent extras in onCreate and
 * then replaced by each server response. Volley delivers responses and CountDownTimer delivers
 * ticks on the main thread, so these fields are read and written from that one thread, apart from
 * the printer reader's flag and buffer.
 */
public class frmSales2dv2Agent extends AppCompatActivity  {
    LinearLayout layoutHotMsg;
    LinearLayout frmTitle;
    LinearLayout frmVoucherInfo;
    LinearLayout frmTableHeader;
    TextView lblCode;
    TextView lblPrice;
    TextView lblAmount;
    TextView lblRemark;
    TextView txtAvalBalance;
    /**
     * Running total of this user's sales as reported by the last successful save. It is only read
     * when SaveProcess builds the voucher text, and deleteRecord does not update it.
     */
    double CustomerSalesTotalAmount=0.0;
    /**
     * Filled from the "phoneno" field of UserData. SaveProcess sends the voucher text by SMS only
     * when this holds more than 6 characters and the SMS box is ticked.
     */
    String UserPhoneNo="";
    TextView txtBlockCount;
    TextView txtHotCount;
    TextView txtLedgerCount;
    RecyclerView currentList;
    private CurrentListNewGridAdaptor mAdapter;
    /**
     * Number of session-timer expiries so far; reaching 3 closes the screen. User actions restart
     * the timer through InitSessionTimer but do not reset this count. Only a cancelled timer or
     * the third expiry sets it back to 0.
     */
    int SessionCount=0;
    TextView txtLimit;
    TextView lblCommission;
    TextView lblFactor;
    /**
     * Rows of the open voucher exactly as the last save or delete response returned them. Each
     * response replaces the whole array, and SaveProcess, NewProcess and the session expiry swap
     * in an empty one. Printing, the SMS text and the delete checks all read from it.
     */
    JSONArray voucherdata=new JSONArray();
    /**
     * Set just before a delete check to the same JSONArray object voucherdata then holds, so
     * GetHotCurrentList still counts the row that is about to be removed.
     */
    JSONArray voucherdatawodelete=new JSONArray();
    /**
     * Code and price pairs built by PrepareSMS from a pasted SMS text and posted as "postdata" by
     * SaveSMS. PrepareSMS starts it afresh on each call.
     */
    JSONArray SMSInputData=new JSONArray();
    /**
     * Chooses the row order in showGrid. True keeps the server's order and is set after an SMS
     * save; false shows the last row first and is set after a keypad save.
     */
    boolean SaveSMSInputFlag=false;
    EditText txtRemark;
    EditText txtError;
    EditText txtPrice;
    EditText txtCode;
    TextView txtRefNo;
    Button btnEntry;
    ImageView btnLedger;
    ImageView btnBlock;
    Button btnList;
    Button btnNew;
    Button btnSave;
    ImageView btnHot;
    Switch kbSwitch;
    Button btnSMSInput;
    CheckBox chkSMS;
    TextView txtMsg;
    TextView txtLF;
    CheckBox chkPrint;
    ConstraintLayout layoutLTYP;
    TextView title;
    /**
     * The list items last handed to the adapter, rebuilt on every showGrid call.
     */
    List<CurrentdListItem> ListData;
    /**
     * Closes the screen only on a second back press within 2000 ms. The first press shows a toast
     * and records the time, so reaching the exit branch means backToast already exists. Exiting
     * also closes any open printer link and flags the session timer to stop.
     */
    @Override
    public void onBackPressed() {
        // With a first press at 10000 ms, a second press at 11500 ms satisfies 12000 > 11500 and
        // exits. One at 12500 ms fails the test, shows the toast again and becomes the new first
        // press.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                if (PrinterConnected == true)
                {
                    disconnectBT();
                }
                // The session timer checks this flag on each tick and cancels itself. The timer
                // object is static, so finishing the activity does not stop it by itself.
                sessionTimerCancel = true;
                backToast.cancel();

                finish();
                frmSales2dv2Agent.super.onBackPressed();
            }
            catch(Exception ex)
            {
                // Do nothing
            }
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Recording the time after showing the toast opens the 2-second window for the next press.
        backPressTime = System.currentTimeMillis();
    }
    private ClipData myClip;
    private ClipboardManager myClipboard;
    private Toast backToast;
    private ProgressDialog pDialog;
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    OutputStream outputStream;
    InputStream inputStream;
    /**
     * Background reader started by beginListenData once a printer socket opens.
     */
    Thread thread;
    /**
     * Collects bytes from the printer until a newline (byte 10). It is sized 1024, and
     * readBufferPosition is the next free index.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because disconnectBT sets it on the main thread while the reader thread polls it to
     * decide whether to keep looping.
     */
    volatile boolean stopWorker;
    /**
     * The well-known Serial Port Profile UUID, used to open an RFCOMM socket to a serial-style
     * Bluetooth printer.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    boolean PressEnterKey=false;
    /**
     * Set true by FindBluetoothDevice as soon as a paired device with the configured printer name
     * is found, then kept or cleared by openBluetoothPrinter depending on whether the socket
     * connects. printConfig clears it when a write fails, so the next PrintVoucher reconnects.
     */
    boolean PrinterConnected=false;
    /**
     * Mirrors the keypad's "SaveStatus" extra. When true, a keypad result with no code runs
     * SaveProcess at once, and one with a code runs SaveProcess after the Saveit response arrives.
     */
    boolean SaveStatus=false;
    /**
     * Mirrors the keypad's "ShowKeypad" extra. When true, the Saveit response reopens the keypad,
     * giving a continuous keypad, save, keypad loop.
     */
    boolean IsShowKeyPad=false;
    /**
     * Last price returned by the keypad, sent back as its "Price" extra so the next entry starts
     * with it. It is cleared when a voucher is saved or discarded.
     */
    String MyPrice="";
    public int Dimension=1;
    /**
     * 11 for dimension 1 and 21 for dimension 2, set in onCreate and sent as "transtype" with each
     * save.
     */
    public int TransType=11;
    public int TransIO=1;
    /**
     * Sent as "unkid" with each save; InitMe resets it to 0 after every response.
     */
    int unkid=0;
    /**
     * Commission and Factor come from the user record ("D2OnlineCommission", "D2AFactor") and are
     * echoed back on every save.
     */
    double Commission=0;
    double Factor=0;
    double Limit=0;
    /**
     * Set to -1 by every form-data and save response.
     */
    double CusLimit=0;
    double SalesAmount=0;
    double PrevBalance=0;
    /**
     * Spending limit in force, worked out by InitAvalAmount from UserAvalBalance and
     * AgentAvalBalance. A balance of -1 from the server means no limit, and then this holds
     * 999999999999999.
     */
    double AvalBalance=0;
    double CusAvalBalance=0;
    double UserAvalBalance=0;
    double AgentAvalBalance=0;
    double UserMinUnit=0;
    double UserUnit=0;
    double UserD2AHotPer=0;
    double UserD2AHotBreak=0;
    /**
     * Hot, ledger and block lists from the server. HotData and LedgerData rows carry "code" and
     * "Amount", and the keypad receives HotData and BlockData as JSON text.
     */
    JSONArray HotData=new JSONArray();
    JSONArray LedgerData=new JSONArray();
    JSONArray BlockData=new JSONArray();
    JSONObject UserData=new JSONObject();
    double b4Price=0;
    String ishot="";
    String b4Code="";
    /**
     * The period kind letter from "ptype". InitFormData only builds the screen when it is "c" and
     * closes it otherwise. It is also passed, as is, to the SMS input screen.
     */
    String PeriodType="";
    /**
     * Server period id from InitFormData. Every save, delete and list screen uses this, not the
     * Period value read from the intent.
     */
    int PeriodUnkid=0;
    int NewChannel=0;
    int AgentUnit=1;
    int Period=0;
    int UserUnkid = 0;
    String UserName="";
    int AgentUnkid=0;
    int UserType=0;
    String PeriodStartDate="";
    String PeriodEndDate="";
    String PeriodStartTime="";
    String PeriodEndTime="";
    String PeriodAdminEndTime="";
    String PeriodDesc="";
    int PeriodStatus=0; // 1 - finish
    int PeriodSuspend=0; // 1 - suspend
    int PeriodIsOver=0;// 1 - over
    boolean FlagSave=false;
    boolean isShowShortcut=false;
    boolean isCode=false;
    boolean IsOperationTime=false;
    boolean IsBeforeOperationTime=false;
    String text="";
    /**
     * Process-wide singletons. g carries the period type, dimension, language, printer settings
     * and hot-list text that other screens also read and write.
     */
    Globals g = Globals.getInstance();
    General gen= General.getInstance();
    /**
     * Groups thousands and keeps at most two decimals: 1234567.5 prints as 1,234,567.5 and 1000.0
     * as 1,000.
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");
    /**
     * Starts at 10 minutes, but InitCountDownTimer replaces it with the real time left before the
     * first tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView txtTimer;
    TextView txtStartTimer;
    TextView txtTotal;
    TextView txtCurrentTotal;
    MediaPlayer beep;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * One builder serves every dialog, and each caller sets its own title, message and positive
     * button before create. showGrid clears the negative button afterwards so later dialogs do not
     * inherit its "No" button.
     */
    AlertDialog.Builder builder ;
    private long backPressTime;
    private long EnterPressTime;
    List<CurrentdListItem> CurrentList = new ArrayList<>();
    /**
     * Per-code hot totals built during a delete check by AddHotCodeAmountToList.
     */
    List<CodeAmount> CurrentHotList =new ArrayList<>();
    /**
     * Code, price and amount of every voucher row except the one chosen for deletion, rebuilt by
     * getCurrentSalesList.
     */
    List<CodePriceAmount> CurrentSalesList =new ArrayList<>();
     /**
      * Reads the user, period, dimension and channel ids from string extras and stores the period
      * type, dimension and channel in Globals. It then finds the views, sets labels for the chosen
      * language, starts the refresh timer and requests form data. Any parse or lookup failure
      * inside the try is shown as a "Form Load Error" toast. The click listeners are attached
      * after the try block.
      */
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales2dv2_agent);

        try
        {
            Intent intent = getIntent();
            // Every id arrives as a string extra and is parsed with Integer.parseInt, so a missing
            // or non-numeric extra throws and ends in the toast below.
            UserUnkid = Integer.parseInt(intent.getStringExtra("UserUnkid"));
            Period= Integer.parseInt(intent.getStringExtra("PeriodUnkid"));
            // This local int hides the String field of the same name. It only seeds Globals, and
            // InitFormData later replaces the Globals value with the server's period type.
            int PeriodType= Integer.parseInt(intent.getStringExtra("PeriodType"));
            Dimension = Integer.parseInt(intent.getStringExtra("DimensionUnkid"));
            NewChannel = Integer.parseInt(intent.getStringExtra("NewChannel"));
            UserType = Integer.parseInt(intent.getStringExtra("UserType"));
            UserName = intent.getStringExtra("UserName");
            g.setPeriodType(PeriodType);
            g.setDimension(Dimension);
            g.setNewChannel(NewChannel);
            btnNew=(Button)findViewById(R.id.btnNew);
            btnEntry = (Button) findViewById(R.id.btnEntry);
            String userlanguage = g.getUserLanguage();
            title = (TextView) findViewById(R.id.txtTitle);
            txtRemark = (EditText) findViewById(R.id.txtRemark);
            txtRefNo = (TextView) findViewById(R.id.txtRefNo);
            currentList = (RecyclerView) findViewById(R.id.GridCurrentList);
            txtTotal=(TextView)findViewById(R.id.txtCurrentTotal);
            txtTimer=(TextView)findViewById(R.id.txtTimer);
            lblRemark=(TextView)findViewById(R.id.lblRemark);
            lblCode=(TextView)findViewById(R.id.lblCode);
            lblPrice=(TextView)findViewById(R.id.lblPrice);
            lblAmount=(TextView)findViewById(R.id.lblAmount);
            lblCommission=(TextView)findViewById(R.id.lblCor);
            lblFactor=(TextView)findViewById(R.id.lblFactor);
            chkSMS=(CheckBox)findViewById(R.id.chkSMS);
            txtAvalBalance=(TextView)findViewById(R.id.txtAvalBalance);
            txtMsg = (TextView) findViewById(R.id.txtMsg);
            btnSMSInput = (Button)findViewById(R.id.btnSMSInput);
            builder = new AlertDialog.Builder(this);
            this.btnList=(Button)findViewById(R.id.btnList);
            this.btnSave=(Button)findViewById(R.id.btnSave);
            this.btnHot = (ImageView) findViewById(R.id.btnHot);
            btnLedger = (ImageView) findViewById(R.id.btnLedger);
            btnBlock = (ImageView) findViewById(R.id.btnBlock);
            txtBlockCount = (TextView) findViewById(R.id.txtBlockCount);
            txtHotCount = (TextView) findViewById(R.id.txtHotCount);
            txtLedgerCount = (TextView) findViewById(R.id.txtLedgerCount);
            frmTitle = (LinearLayout)findViewById(R.id.frmTitle);
            frmVoucherInfo = (LinearLayout) findViewById(R.id.frmVoucherInfo);
            frmTableHeader = (LinearLayout) findViewById(R.id.frmTableHeader);
            layoutHotMsg = (LinearLayout)findViewById(R.id.layoutHotMsg);
            layoutLTYP = (ConstraintLayout)findViewById(R.id.layoutLTYP);
            txtLF =(TextView)findViewById(R.id.txtLF);
            txtBlockCount.setVisibility(View.GONE);
            txtHotCount.setVisibility(View.GONE);
            txtLedgerCount.setVisibility(View.GONE);
            txtRefNo.setText("");
            // The remark defaults to the user's name; it is sent as "remark" with every save and
            // printed on the voucher header.
            txtRemark.setText(UserName);
            UIUtil.hideKeyboard(this);
            // Needs the dimension and period type stored in Globals just above, because it picks
            // the header color from them.
            ChangeColor();
            myClipboard = (ClipboardManager) getSystemService(frmSales2dv2Agent.this.CLIPBOARD_SERVICE);
            FlagSave=false;
            SaveSMSInputFlag=false;
            PressEnterKey=false;
            chkPrint = (CheckBox) findViewById(R.id.chkPrint);
            chkPrint.setText("Print");

            // Both branches set the same TransType and differ only in the escaped label strings:
            // one set for the "Unicode" language setting and one for any other value.
            if (userlanguage.equals("Unicode")) {
                if (Dimension == 1)
                    TransType = 11;
                else if (Dimension == 2)
                    TransType = 21;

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

            } else {
                if (Dimension == 1)
                    TransType = 11;
                else if (Dimension == 2)
                    TransType = 21;
                lblRemark.setText("\u1021\u1019\u100a\u1039");
                lblPrice.setText("\u1014\u103d\u102f\u1014\u1039\u1038");
                lblAmount.setText("Total");
                lblCommission.setText("\u1031\u1000\u102c\u1039");
                lblFactor.setText("\u1021\u1006");

                btnList.setText("\u1011\u102d\u102f\u1038\u107f\u1015\u102e\u1038");
                btnSave.setText("\u101e\u102d\u1019\u1039\u1038");
                btnEntry.setText("\u1011\u102d\u102f\u1038");

            }

            // A first guess from the intent's period type. InitFormData later shows or hides this
            // area from the server's "ShowLTYP" value.
            if (g.getPeriodType() == 1)
            {
                layoutLTYP.setVisibility(View.VISIBLE);
            }
            else {
                layoutLTYP.setVisibility(View.GONE);
            }

            // Title and scrolling hot-list text come from Globals for the dimension and period
            // type; a period type outside the listed ones leaves both unchanged. InitFormData
            // repeats this once the server's period type is known.
            if(g.getDimension()==1)
            {
                if (g.getPeriodType() == 1) {
                    title.setText(g.getPeriodType11Desc());
                    txtMsg.setText(g.getD2AHotListString());
                }
                else if (g.getPeriodType() == 2) {
                    title.setText(g.getPeriodType12Desc());
                    txtMsg.setText(g.getD2ABHotListString());
                }
                else if (g.getPeriodType() == 3) {
                    title.setText(g.getPeriodType13Desc());
                    txtMsg.setText(g.getD211HotListString());
                }
                else if (g.getPeriodType() == 4) {
                    title.setText(g.getPeriodType14Desc());
                    txtMsg.setText(g.getD212HotListString());
                }
                else if (g.getPeriodType() == 5) {
                    title.setText(g.getPeriodType15Desc());
                    txtMsg.setText(g.getD213HotListString());
                }
                else if (g.getPeriodType() == 6) {
                    title.setText(g.getPeriodType16Desc());
                    txtMsg.setText(g.getD214HotListString());
                }
                else if (g.getPeriodType() == 7) {
                    title.setText(g.getPeriodType17Desc());
                    txtMsg.setText(g.getD215HotListString());
                }
                else if (g.getPeriodType() == 8) {
                    title.setText(g.getPeriodType18Desc());
                    txtMsg.setText(g.getD216HotListString());
                }
                // A TextView only scrolls a marquee while it is selected, hence setSelected(true)
                // after setting the ellipsize mode.
                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtMsg.setSelected(true);
            }
            else if(g.getDimension()==2)
            {
                if (g.getPeriodType() == 1) {
                    title.setText(g.getPeriodType21Desc());
                    txtMsg.setText(g.getD2BHotListString());
                } else if (g.getPeriodType() == 2) {
                    title.setText(g.getPeriodType22Desc());
                    txtMsg.setText(g.getD2BBHotListString());
                }
                txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtMsg.setSelected(true);
            }
            // Starts the 2-second loop that keeps the hot count and hot-list text in step with
            // Globals.
            this.startRefreshTimer();
            lblCommission.setVisibility(View.GONE);
            lblFactor.setVisibility(View.GONE);
            // The request is asynchronous and its response is handled after onCreate returns. The
            // zeroing of Commission and Factor just below therefore happens first, and the
            // server's values replace it.
            InitFormData();
            Commission=0.0;
            Factor=0.0;

        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), "Form Load Error......" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Any tap counts as activity and restarts the session timer. An empty reference number
        // means InitFormData found no open period, since it only fills the number for a live one.
        // Entry is then refused with an error sound, and the form data is requested again.
        btnEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                InitSessionTimer();
                if (txtRefNo.getText().equals(""))
                {
                    InitFormData();
                    General.PlayIncorrectSound(getApplicationContext());
                    PressEnterKey=false;
                }
                else
                {
                    ShowKeyPad();
                }
            }
        });
        // Discards the current voucher on screen and starts a new one.
        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                NewProcess();
            }
        });
        // The block, ledger, hot and sales list buttons each open another screen and restart the
        // session timer.
        btnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ShowBlockListFrom();
                InitSessionTimer();
            }
        });

        btnLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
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
            public void onClick(View view)
            {
                ShowSalesListForm();
                InitSessionTimer();
            }
        });
        // Closes the current voucher; its entries were already posted one by one by Saveit.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                SaveProcess();

            }
        });
        // Tapping this label opens the list screen behind the layoutLTYP area.
        txtLF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ShowLTYPListForm();
                InitSessionTimer();
            }
        });
        // Opens the SMS paste screen, whose result comes back under request code 2.
        btnSMSInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSMSInputFrom();
                InitSessionTimer();
            }
        });
        // Fires on every change of the checked state, including the setChecked calls made by
        // InitFormData and onActivityResult. Each change is therefore both posted to the server
        // and stored in Globals.
        chkPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(chkPrint.isChecked() == true)
                {
                    UpdatePrintVoucherStatus(1);
                    g.setUserPrintVoucher(1);
                }
                else
                {
                    UpdatePrintVoucherStatus(0);
                    g.setUserPrintVoucher(0);
                }
            }
        });

        UIUtil.hideKeyboard(this);

    }


    /**
     * Picks one background color from the dimension and period type and applies it to the title,
     * voucher info, table header and hot-message bars. Dimension 1 has three cases (period type 1,
     * 2, any other); every other dimension has two (period type 1, any other).
     */
    private void ChangeColor()
    {
        if(g.getDimension()==1)
        {

            if (g.getPeriodType() == 1) {
               frmTitle.setBackgroundColor(Color.parseColor("#135700"));
               frmVoucherInfo.setBackgroundColor(Color.parseColor("#135700"));
               frmTableHeader.setBackgroundColor(Color.parseColor("#135700"));
               layoutHotMsg.setBackgroundColor(Color.parseColor("#135700"));
            }
            else if (g.getPeriodType() == 2) {
                frmTitle.setBackgroundColor(Color.parseColor("#976209"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#976209"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#976209"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#976209"));
            }
            else {
                frmTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#C1194E"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#C1194E"));
            }
        }
        else
        {
            if (g.getPeriodType() == 1) {
                frmTitle.setBackgroundColor(Color.parseColor("#135700"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#135700"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#135700"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#135700"));
            }
            else {
                frmTitle.setBackgroundColor(Color.parseColor("#976209"));
                frmVoucherInfo.setBackgroundColor(Color.parseColor("#976209"));
                frmTableHeader.setBackgroundColor(Color.parseColor("#976209"));
                layoutHotMsg.setBackgroundColor(Color.parseColor("#976209"));
            }
        }
    }
    /**
     * Opens the code and price keypad with the hot and block lists as JSON text and the last price
     * as a starting value. Request code 1 sends its result to onActivityResult, where a code and
     * price lead to Saveit.
     */
    private void ShowKeyPad()
    {
            UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
            Intent intent = new Intent(getApplicationContext(), frmD2Keypad.class);
            intent.putExtra("HotData", HotData.toString());
            intent.putExtra("BlockData", BlockData.toString());
            intent.putExtra("Price",MyPrice);

            startActivityForResult(intent, 1);
    }
    /**
     * Request code 1 carries a keypad result. The hot, block and ledger list screens also start
     * with code 1, so anything they return with RESULT_OK is read the same way and needs the same
     * extras. Request code 2 carries an SMS text. The Bluetooth enable request uses code 0, which
     * has no case here.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent intent)
    {

        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode)
        {
            case 1:
                if (resultCode == Activity.RESULT_OK)
                {
                    try
                    {
                        // Code and price typed on the keypad; both are strings and either may be
                        // empty.
                        String a = intent.getStringExtra("Code");
                        String p = intent.getStringExtra("Price");
                        MyPrice = p;
                        String showKeyPad = intent.getStringExtra("ShowKeypad");
                        // Only the exact text "1" turns a flag on; any other value turns it off.
                        // The print flag goes straight into chkPrint, which fires its change
                        // listener if the state changes.
                        if (showKeyPad.equals("1"))
                        {
                            IsShowKeyPad = true;
                        }
                        else
                        {
                            IsShowKeyPad = false;
                        }
                        String saveStatus = intent.getStringExtra("SaveStatus");
                        String printStatus = intent.getStringExtra("PrintStatus");
                        if(saveStatus.equals("1"))
                        {
                            SaveStatus = true;
                        }
                        else
                        {
                            SaveStatus = false;
                        }
                        if(printStatus.equals("1"))
                        {
                            chkPrint.setChecked(true);
                        }
                        else
                        {
                            chkPrint.setChecked(false);
                        }

                        // A code and a price together mean a new entry; an empty pair only means
                        // the user asked to close the voucher.
                        if (a.length() > 0 && p.length() > 0)
                        {
                            // When the user's NalR status is 1 and the code is an R code, a
                            // numeric price is halved by integer division before saving: "500"
                            // becomes "250" and "5" becomes "2". An R code with a non-numeric
                            // price is not saved at all.
                            if (g.getUserNalRUseStatus() == 1)
                            {
                                if (D2Utility.CheckRCode(a) ==true)
                                {
                                    if (Globals.isNumeric(p))
                                    {
                                        p = String.valueOf(Long.parseLong(p) / 2);
                                        Saveit(a, p);
                                    }
                                }
                                else
                                {
                                    Saveit(a, p);
                                }
                            }
                            else
                            {
                                Saveit(a, p);
                            }
                        }
                        else
                        {
                            // There is no entry to post, so the voucher is closed straight away.
                            // The flag is cleared so a later Saveit response does not close the
                            // next voucher.
                            if(SaveStatus==true)
                            {
                                SaveProcess();
                                SaveStatus=false;
                            }
                        }
                        // Returning from the keypad counts as activity for the idle timer.
                        InitSessionTimer();
                    }
                    catch (Exception ex)
                    {
                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK)
                {
                    try
                    {
                        String s = intent.getStringExtra("SMSData");
                        // PrepareSMS reads only the text between the first two '#' marks, so the
                        // pasted text is given two marks first. With no mark, "12-100" becomes
                        // "#12-100#". With one mark at the end, "12-100#" becomes "#12-100#". With
                        // one mark elsewhere, a closing mark is added, so "#12-100" becomes
                        // "#12-100#" and "ab#cd" becomes "ab#cd#". When a second mark exists, d is
                        // its index counted from just after the first mark.
                        if (s.indexOf("#") >= 0)
                        {
                            int d = s.substring(s.indexOf("#") + 1).indexOf("#");
                            if (d < 0)
                            {
                                if (s.indexOf("#") == s.length() - 1)
                                {
                                    s = "#" + s;
                                }
                                else
                                {
                                    s = s + "#";
                                }
                            }
                            else
                            {
                                if (d == s.length())
                                {
                                    s = "#" + s;
                                }
                            }
                        }
                        else
                        {
                            s = "#" + s + "#";
                        }
                        SaveStatus=false;
                        // PrepareSMS must run first because it fills SMSInputData, which SaveSMS
                        // then posts. If a price in the text is not a whole number, the parse
                        // inside PrepareSMS throws, the toast below reports it and nothing is
                        // posted.
                        PrepareSMS(s);
                        InitSessionTimer();
                        SaveSMS(SMSInputData);
                    } catch(Exception ex)
                    {
                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
    /**
     * Closes the current voucher on the device only. It prints the rows if printing is ticked and
     * builds the voucher text with General.PrepareSMSForVoucher. It opens the SMS screen when SMS
     * is ticked and a phone number is known, copies the text to the clipboard, then clears the
     * voucher and asks InitFormData for a new reference number. The entries themselves were
     * already stored by Saveit or SaveSMS. Any exception ends the method silently and skips the
     * reset steps after it.
     */
    private void SaveProcess()
    {
        try
        {
            // Printing comes first, so the printer receives the same rows the text below is built
            // from, before voucherdata is emptied.
            if(chkPrint.isChecked() == true)
            {
                if(voucherdata.length() > 0) {
                    PrintVoucher();
                }
            }

            if (voucherdata.length()>0)
            {
                // The hh and a patterns give a 12-hour clock with an AM/PM marker, unlike the
                // 24-hour HH used on the printout.
                SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                Date mydate = new Date();
                String datetime = sformat.format(mydate);
                String s = General.PrepareSMSForVoucher(Dimension, datetime, txtRefNo.getText().toString(), voucherdata, CustomerSalesTotalAmount, g.getPeriodType(), txtRemark.getText().toString());
                if (chkSMS.isChecked() == true)
                {
                    if (UserPhoneNo.length() > 6)
                    {
                        SendSMS(UserPhoneNo, s);
                    }
                }
                {
                    // This block is not tied to the SMS test above, so the text is copied to the
                    // clipboard whenever the voucher has rows.
                    myClip = ClipData.newPlainText("text", s);
                    myClipboard.setPrimaryClip(myClip);

                 }
            }
            // InitMe clears the per-entry state, and the price, reference number and SMS flag are
            // cleared so the next voucher starts empty.
            InitMe();
            MyPrice = "";
            txtRefNo.setText("");
            SaveSMSInputFlag=false;
            voucherdata=new JSONArray();
            JSONArray jaa = new JSONArray();
            // An empty array makes showGrid detach the adapter and show a zero total.
            showGrid(jaa);
            voucherdata = null;
            voucherdata = new JSONArray();
            // The new voucher gets its reference number from this request. Until the response
            // arrives the reference is empty and btnEntry refuses entry.
            InitFormData();
            InitSessionTimer();
            General.PlaySaveSound(getApplicationContext());

        }
        catch(Exception ex)
        {
        }
    }
    /**
     * Drops the voucher from the screen and starts a new one, with the same reset steps as
     * SaveProcess but without printing, SMS or clipboard. No delete request is sent, so rows
     * already posted for this reference number stay on the server.
     */
    private void NewProcess()
    {
        InitMe();
        MyPrice = "";
        txtRefNo.setText("");
        voucherdata=new JSONArray();
        SaveSMSInputFlag=false;
        JSONArray jaa = new JSONArray();
        showGrid(jaa);
        voucherdata = null;
        voucherdata = new JSONArray();
        InitFormData();
        InitSessionTimer();
        General.PlaySaveSound(getApplicationContext());

    }

    /**
     * Hands the number and text to the frmSendSMS screen, which does the sending; this screen does
     * not wait for a result.
     */
    private void SendSMS(String phonenumber,String s)
    {
        Intent intent = new Intent(getApplicationContext(), frmSendSMS.class);
        intent.putExtra("PhoneNumber", phonenumber);
        intent.putExtra("Message", s);
        startActivity(intent);
    }

    /**
     * Posts one row id, with the agent id from Globals, the period, dimension and reference
     * number, to the delete endpoint. On "Success" the returned "data" array becomes the new
     * voucher, the balance and sales amount fields are updated and the list is redrawn. Any other
     * result, and any network error apart from its toast, leaves the screen unchanged.
     */
    private void deleteRecord(final String unkid)
    {
        final String url = getString(R.string.base_url)+"/d2/deleteForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("unkid", unkid);

        params.put("userunkid",String.valueOf(g.getUserunkid()));
        params.put("period",String.valueOf(PeriodUnkid));
        params.put("dimension",String.valueOf(Dimension));
        params.put("refno",txtRefNo.getText().toString());

        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {

                        try
                        {
                            // Only "Success" is acted on; other result texts are ignored.
                            if (response.getString("Result").equals("Success"))
                            {
                                JSONArray ja = response.getJSONArray("data");

                                PrevBalance = Double.parseDouble(response.getString("Balance"));
                                SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                                voucherdata = ja;
                                // This response carries no new user or agent balances, so the
                                // limit is recomputed from the values the last save or form-data
                                // response stored.
                                InitAvalAmount();
                                showGrid(ja);
                            }
                        }
                        catch (JSONException e)
                        {
                            Toast.makeText(getApplicationContext(), "response error: "+e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        );
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches the current period and the user's settings for this dimension, user id, period type
     * and channel. It is the only place that fills the reference number for a fresh voucher. For a
     * current period ("c") it loads the hot, ledger and block lists, balances, units, commission
     * and factor, and updates the title, badges and check boxes. It then either starts the
     * countdown or shows the period notices; for any other period it closes the screen.
     */
    private void InitFormData()
    {
        final String url = getString(R.string.base_url)+"/d2/getInitFormData";
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date now = new java.util.Date();
        final String createddate = format.format(now);
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("dimension", String.valueOf(Dimension));
        params.put("userunkid", String.valueOf(UserUnkid));
        params.put("periodtype", String.valueOf(g.getPeriodType()));
        params.put("newchannel", String.valueOf(g.getNewChannel()));

        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {

                        try
                        {
                            JSONObject result = response.getJSONObject("Data");
                            JSONObject Period = result.getJSONObject("PeriodData");
                            // The server's period type replaces the one from the intent, and the
                            // title and marquee below are set again from it.
                            g.setPeriodType(Integer.parseInt(Period.getString("periodtype")));
                            PeriodType = Period.getString("ptype");
                            PeriodUnkid = Integer.parseInt(Period.getString("period"));
                            PeriodDesc = Period.getString("perioddesc");
                            PeriodStartDate = Period.getString("PeriodStartDate");
                            PeriodEndDate = Period.getString("PeriodEndDate");
                            PeriodStartTime = Period.getString("PeriodStartTime");
                            PeriodEndTime = Period.getString("PeriodEndTime");
                            PeriodAdminEndTime = Period.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(Period.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(Period.getString("PeriodSuspend"));
                            PeriodIsOver = Integer.parseInt(Period.getString("PeriodIsOver"));
                            if (PeriodType.equals("c"))
                            {

                                g.setCurrentPeriod(PeriodUnkid);
                                HotData=result.getJSONArray("HotData");
                                LedgerData = result.getJSONArray("LedgerData");
                                JSONArray User = result.getJSONArray("UserData");
                                UserData = User.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(result.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(result.getString("AgentAvalBalance"));
                                // The reference number is only filled for a period that is not
                                // over, not finished and not suspended. Otherwise it stays empty
                                // and btnEntry refuses entry.
                                if (PeriodIsOver == 0 && PeriodStatus == 0 && PeriodSuspend != 1)
                                {
                                    txtRefNo.setText(result.getString("RefNo"));
                                }
                                CusLimit = -1;
                                UserMinUnit = Double.parseDouble(result.getString("UserMinUnit"));
                                UserUnit = Double.parseDouble(result.getString("MainUnit"));
                                UserD2AHotPer=Double.parseDouble(UserData.getString("D2APer"));
                                UserD2AHotBreak=Double.parseDouble(UserData.getString("D2AHotBreak"));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                // The user's NalR status comes from the user record's
                                // "townshipunkid" value only when the system-wide status is 1, and
                                // is forced to 0 otherwise. onActivityResult halves R-code prices
                                // when it is 1.
                                if (g.getSystemNalRUseStatus() == 1)
                                {
                                    g.setUserNalRUseStatus(Integer.parseInt(UserData.getString("townshipunkid")));
                                }
                                else
                                {
                                    g.setUserNalRUseStatus(0);
                                }
                                int showLTYP= Integer.parseInt(result.getString("ShowLTYP"));
                                if(showLTYP==1)
                                {
                                    layoutLTYP.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    layoutLTYP.setVisibility(View.GONE);
                                }
                                UserPhoneNo=UserData.getString("phoneno");
                                if (g.getDimension() == 1)
                                {
                                    if (g.getPeriodType() == 1) {
                                        title.setText(g.getPeriodType11Desc());
                                        txtMsg.setText(g.getD2AHotListString());
                                    }
                                    else if (g.getPeriodType() == 2) {
                                        title.setText(g.getPeriodType12Desc());
                                        txtMsg.setText(g.getD2ABHotListString());
                                    }
                                    else if (g.getPeriodType() == 3) {
                                        title.setText(g.getPeriodType13Desc());
                                        txtMsg.setText(g.getD211HotListString());
                                    }
                                    else if (g.getPeriodType() == 4) {
                                        title.setText(g.getPeriodType14Desc());
                                        txtMsg.setText(g.getD212HotListString());
                                    }
                                    else if (g.getPeriodType() == 5) {
                                        title.setText(g.getPeriodType15Desc());
                                        txtMsg.setText(g.getD213HotListString());
                                    }
                                    else if (g.getPeriodType() == 6) {
                                        title.setText(g.getPeriodType16Desc());
                                        txtMsg.setText(g.getD214HotListString());
                                    }
                                    else if (g.getPeriodType() == 7) {
                                        title.setText(g.getPeriodType17Desc());
                                        txtMsg.setText(g.getD215HotListString());
                                    }
                                    else if (g.getPeriodType() == 8) {
                                        title.setText(g.getPeriodType18Desc());
                                        txtMsg.setText(g.getD216HotListString());
                                    }
                                    txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    txtMsg.setSelected(true);
                                }
                                else if(g.getDimension()==2)
                                {
                                    if (g.getPeriodType() == 1)
                                    {
                                        title.setText(g.getPeriodType21Desc());
                                        txtMsg.setText(g.getD2BHotListString());
                                    }
                                    else if (g.getPeriodType() == 2)
                                    {
                                        title.setText(g.getPeriodType22Desc());
                                        txtMsg.setText(g.getD2BBHotListString());
                                    }
                                    txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                    txtMsg.setSelected(true);
                                }

                                // The hot and block badges show the list size when it is above
                                // zero. The ledger badge gets its count text but stays hidden
                                // either way.
                                if(HotData.length()>0)
                                {
                                    txtHotCount.setText(String.valueOf(HotData.length()));
                                    txtHotCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtHotCount.setText("");
                                    txtHotCount.setVisibility(View.GONE);
                                }

                                if(LedgerData.length()>0)
                                {
                                    txtLedgerCount.setText(String.valueOf(LedgerData.length()));
                                    txtLedgerCount.setVisibility(View.GONE);
                                }
                                else
                                {
                                    txtLedgerCount.setText("");
                                    txtLedgerCount.setVisibility(View.GONE);
                                }
                                BlockData=result.getJSONArray("BlockData");
                                if(BlockData.length()>0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }

                                // The text "0" unticks a box and any other value ticks it. A
                                // change of chkPrint here also posts the print status back to the
                                // server through its listener.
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

                                // Only a period that is not over, not finished and not suspended
                                // clears the entry state, computes the limit and starts the
                                // countdown. Every other combination goes to checkPeriodInfo,
                                // which shows the matching notices.
                                if (PeriodIsOver==0)
                                {
                                    if (PeriodStatus == 0)
                                    {
                                        if (PeriodSuspend == 1)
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
                                } else
                                {
                                    checkPeriodInfo();
                                }
                            } else
                            {
                                unloadMe();
                            }
                        }
                        catch (JSONException e)
                        {
                            // Fields assigned before the missing or malformed key keep their new
                            // values, so a failed parse can leave the screen partly updated.
                            Toast.makeText(getApplicationContext(), "json error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), " error"+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        );
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Closes the screen when the period from the server is not the current one.
     */
    private  void unloadMe()
    {
        finish();
    }
    /**
     * Shows one non-cancelable dialog for each flag that is set (period over, suspended,
     * finished), so two flags give two dialogs built in turn from the same builder. The message
     * and title are escaped strings chosen by the language setting.
     */
    private void checkPeriodInfo()
    {
        String msg = "";
        String userlanguage = g.getUserLanguage();
        String bodytext = "";

        if (PeriodIsOver == 1)
        {
            if (userlanguage.equals("Unicode"))
            {
                msg = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
                bodytext = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            } else
            {
                msg = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b";
                bodytext = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }
            builder.setTitle(bodytext);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // OK is the only way out of the dialog, and it opens the sales list
                            // screen.
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(bodytext);
            alert.show();

        }

        if (PeriodSuspend == 1)
        {
            if (userlanguage.equals("Unicode"))
            {
                msg = "\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u100f\u101b\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                bodytext = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            } else
            {
                msg = "\u103b\u1015\u1033\u103b\u1015\u1004\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038\u101b\u103d\u102d\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u100f\u101b\u1015\u1039\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u1039\u104b \u101c\u1000\u1039\u1010\u1031\u101c\u102c\u1010\u103c\u1004\u1039 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u101e\u1038\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                bodytext = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }
            builder.setTitle(bodytext);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(bodytext);
            alert.show();
        }



        if (PeriodStatus == 1)
        {
            if (userlanguage.equals("Unicode"))
            {
                msg = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1015\u102d\u1010\u103a\u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                bodytext = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            } else
            {
                msg = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1015\u102d\u1010\u1039\u101e\u102d\u1019\u1039\u1038\u103b\u1015\u102e\u1038\u103b\u1016\u1005\u1039\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u1010\u102c\u1037\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                bodytext = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }

            builder.setTitle(bodytext);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(bodytext);
            alert.show();
        }
    }
    /**
     * Clears the state tied to the entry just sent. Runs after each save response and when a
     * voucher is saved, discarded or the session expires.
     */
    private void InitMe()
    {
        unkid=0;
        b4Price=0;
        b4Code="";
        PressEnterKey=false;
        Limit=0;
        FlagSave=false;
        isCode=true;
        isShowShortcut=false;
    }

    /**
     * Opens the list screen with no extras and expects no result.
     */
    private void ShowLTYPListForm()
    {
        Intent intent = new Intent(this, frmLTYPList.class);
        startActivity(intent);
    }
    /**
     * Stores the period id and period type in Globals before opening the admin sales list, which
     * receives the period, dimension and user ids as string extras.
     */
    private void ShowSalesListForm()
    {
        g.setCurrentPeriod(PeriodUnkid);
        Intent intent = new Intent(this, frmSalesCurrentListAdmin.class);
        intent.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        intent.putExtra("UserUnkid",String.valueOf(UserUnkid));
        g.setCurrentPeriodType(g.getPeriodType());
        startActivity(intent);
    }
    /**
     * Passes the period id, dimension and the "ptype" letter to the SMS input screen; the pasted
     * text returns under request code 2.
     */
    private void ShowSMSInputFrom() {
        Intent intent = new Intent(getApplicationContext(), frmSMSInputV2.class);
        intent.putExtra("Period", String.valueOf(PeriodUnkid));
        intent.putExtra("Dimension", String.valueOf(Dimension));
        intent.putExtra("PeriodType", String.valueOf(PeriodType));
        startActivityForResult(intent, 2);
    }
    /**
     * Opens the shared list screen in hot mode, marked both through Globals.setHBL_ListType(1) and
     * the "HBLType" extra. UserUnkid is put as an int extra while the other ids are strings, so
     * the receiver must read each with the matching getter.
     */
    private void ShowHotListForm()
    {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(1);
        Intent intent = new Intent(this, frmHotListAgent.class);

        intent.putExtra("UserUnkid", UserUnkid);
        intent.putExtra("UserName", UserName);
        intent.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        intent.putExtra("PeriodType", String.valueOf(g.getPeriodType()));
        intent.putExtra("HBLType", "1");
        startActivityForResult(intent, 1);

    }

        /**
         * Same list screen in block mode (type 2), with the same extras as the hot list.
         */
        private void ShowBlockListFrom() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(2);
        Intent intent = new Intent(this, frmHotListAgent.class);
        intent.putExtra("UserUnkid", UserUnkid);
        intent.putExtra("UserName", UserName);
        intent.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        intent.putExtra("PeriodType", String.valueOf(g.getPeriodType()));
        intent.putExtra("HBLType", "2");
        startActivityForResult(intent, 1);
    }

    /**
     * Same list screen in ledger mode (type 3), with the same extras as the hot list.
     */
    private void ShowLedgerListFrom() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(3);
        Intent intent = new Intent(this, frmHotListAgent.class);
        intent.putExtra("UserUnkid", UserUnkid);
        intent.putExtra("UserName", UserName);
        intent.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        intent.putExtra("PeriodType", String.valueOf(g.getPeriodType()));
        intent.putExtra("HBLType", "3");
        startActivityForResult(intent, 1);
    }
    /**
     * Works out the limit in force from the user and agent balances, where -1 means no limit. If
     * the agent has no limit, the user's balance applies. Otherwise the user's balance applies
     * only when it is a real limit smaller than the agent's, and the agent's balance applies in
     * every other case. Examples: agent 5000 and user 3000 give 3000; agent 2000 and user 3000
     * give 2000; agent 5000 and user -1 give 5000. Both -1 give the 999999999999999 placeholder
     * and a blank label.
     */
    private void InitAvalAmount()
    {
        if (AgentAvalBalance == -1)
        {
            CusAvalBalance = UserAvalBalance;
            if (CusAvalBalance == -1)
            {
                AvalBalance = 999999999999999D;
                txtAvalBalance.setText(" ");
            } else
            {
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }
        } else
        {
            if (AgentAvalBalance > UserAvalBalance && UserAvalBalance != -1)
            {
                CusAvalBalance = UserAvalBalance;
                if (CusAvalBalance == -1)
                {
                    AvalBalance = 999999999999999D;
                    txtAvalBalance.setText("");
                } else
                {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }
            } else
            {
                CusAvalBalance = AgentAvalBalance;
                if (CusAvalBalance == -1)
                {
                    AvalBalance = 999999999999999D;
                    txtAvalBalance.setText("");
                } else
                {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }
            }
        }
    }
    /**
     * Decides where the period stands against its start and end times, read as text at a fixed
     * UTC+6:30 offset. Before the start it counts down to the start, and between start and end it
     * counts down to the end. After the end it closes the screen, and also opens the sales list
     * unless the period is finished. startTimer's onFinish calls this again, so reaching the start
     * moves the countdown on to the end.
     */
    private void InitCountDownTimer()
    {
        Date sdate = null;
        Date edate = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT+6:30"));
        try {
            // Both times must be "yyyy-MM-dd HH:mm:ss" text; a parse failure is shown by toast.
            sdate = df.parse(PeriodStartTime);
            edate = df.parse(PeriodEndTime);
        } catch (ParseException ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        // setDefault changes the default time zone for the whole process. From now on, the date
        // formats in SaveProcess and PrintVoucher, which use the default zone, also print times at
        // this offset.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+6:30"));
        java.util.Date now = new java.util.Date();
        // With a start of 10:00:00, an end of 16:30:00 and now at 15:00:00, this branch leaves
        // 5,400,000 ms on the countdown.
        if (now.after(sdate)) {
            if (now.before(edate)) {
                long millis = edate.getTime() - now.getTime(); //total time in milliseconds
                mTimeLeftInMillis = millis;
                IsOperationTime=true;
                IsBeforeOperationTime=false;
                startTimer();

            } else {
                IsBeforeOperationTime=false;
                IsOperationTime=false;
                if(PeriodStatus==1)
                {
                    // In the other branch, finishing does not stop the sales list from opening,
                    // since startActivity still launches it from a finishing activity.
                    finish();
                }
                else
                {
                    finish();
                    ShowSalesListForm();
                }
            }
        } else {
            // Before the start, the countdown targets the start time, and IsBeforeOperationTime
            // switches the timer label.
            long millis = sdate.getTime() - now.getTime(); //total time in milliseconds
            mTimeLeftInMillis = millis;
            startTimer();
            IsBeforeOperationTime=true;
        }
    }

    /**
     * Resets the idle window to the full 90 seconds and starts a new session timer. It is called
     * by nearly every user action, which makes the timer measure idle time.
     */
    private void InitSessionTimer()
    {
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }
    /**
     * Called on the third session expiry. It only finishes, so onDestroy does the timer and
     * printer cleanup.
     */
    private void ExitMe()
    {
        finish();
    }
    /**
     * Stops all three timers and closes the printer link. The refresh and session timers are
     * static and are stopped through their flags, which they check on their next tick or finish;
     * the period countdown is cancelled directly.
     */
    @Override
    protected void onDestroy()
    {
        refreshTimerCancel = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (PrinterConnected == true)
        {
            try
            {
                disconnectBT();
            }
            catch (IOException ex)
            {
            }
            PrinterConnected = false;
        }
        sessionTimerCancel = true;
        super.onDestroy();
    }
    /**
     * 2 seconds between hot-list refreshes, and 90 seconds of idle time before a session expiry.
     */
    private static final long REFRESH_START_TIME_IN_MILLIS = 2000;
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    private static final long START_TIME_IN_MILLIS = 600000; //10 minute
    private CountDownTimer mTimer;
    /**
     * Static, so one instance is shared by every copy of this activity. The start methods cancel
     * the old one before making a new one, so only one of each runs.
     */
    private static CountDownTimer sessionCountDownTimer;
    private static CountDownTimer refreshCountDownTimer;

    /**
     * Checked by the refresh timer on each tick and at finish; once true, the 2-second loop ends
     * and does not restart.
     */
    private boolean refreshTimerCancel = false;
    private boolean refreshTimerRunning = true;
    private long refreshTimeLeftinMillis = REFRESH_START_TIME_IN_MILLIS;

    /**
     * Checked by the session timer on each tick; once true, the timer cancels itself and clears
     * SessionCount.
     */
    private boolean sessionTimerCancel = false;
    private boolean sessionTimerRunning;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
    /**
     * Replaces any running session timer with one that counts down sessionTimeLeftinMillis in
     * 1-second ticks. The first and second expiries clear the voucher, set the remark to the login
     * id, request fresh form data and start a new 90-second window; the third exits. With no user
     * action at all that takes about 270 seconds. Because user actions do not clear SessionCount,
     * the third expiry can also come after activity in between.
     */
    private void startSessionTimer()
    {
        if (sessionCountDownTimer != null)
        {
            sessionCountDownTimer.cancel();
        }
// Create the new CountDownTimer
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000)
        {
            // Override the CountDownTimer onTick() method
            @Override
            public void onTick(long millisUntilFinished)
            {
                sessionTimeLeftinMillis = millisUntilFinished;
                if (sessionTimerCancel == true)
                {
                    SessionCount=0;
                    this.cancel();
                }
            }
            // Override the CountDownTimer onFinish() method
            @Override
            public void onFinish()
            {
                sessionTimerRunning = false;
                SessionCount=SessionCount+1;
                if (SessionCount<3)
                {
                    try
                    {
                        InitMe();
                        // After an expiry the remark shows the login id from Globals rather than
                        // the user name that onCreate put there.
                        txtRemark.setText(g.getUserLoginID());
                        txtRefNo.setText("");
                        // The request is asynchronous, so the voucher is emptied below before the
                        // new reference number arrives.
                        InitFormData();
                        voucherdata = new JSONArray();
                        JSONArray jaa = new JSONArray();
                        showGrid(jaa);
                        voucherdata = null;
                        voucherdata = new JSONArray();
                        // Restarts the idle window, which makes expiries repeat until the count
                        // reaches 3.
                        InitSessionTimer();
                    }
                    catch (Exception ex)
                    {
                    }
                }
                else
                {
                    SessionCount=0;
                    ExitMe();
                }
            }
        }.start();
// Initialize the state of the CountDownTimer
        this.sessionTimerRunning = true;
    }

    /**
     * Resets the refresh interval to 2 seconds and starts a new timer. It is called from the
     * timer's own onFinish, which turns the one-shot CountDownTimer into a repeating loop.
     */
    private void InitRefreshTimer()
    {
        refreshTimeLeftinMillis = REFRESH_START_TIME_IN_MILLIS;
        startRefreshTimer();
    }
    /**
     * Starts a 2-second timer whose onFinish copies the hot-list count and text from Globals for
     * the dimension and period type, then starts the next round. For dimension 1, only period
     * types 1 and 2 are refreshed. Any other dimension uses the type 1 list or the second list for
     * every other type. The text is set only when it differs, so an unchanged message is not set
     * again every 2 seconds.
     */
    private void startRefreshTimer()
    {
        if (refreshCountDownTimer != null) {
            refreshCountDownTimer.cancel();
        }

// Create the new CountDownTimer
        refreshCountDownTimer = new CountDownTimer(refreshTimeLeftinMillis, 1000) {
            // Override the CountDownTimer onTick() method
            @Override
            public void onTick(long millisUntilFinished) {
                refreshTimeLeftinMillis = millisUntilFinished;
                if (refreshTimerCancel == true) {
                    this.cancel();
                }
            }
            // Override the CountDownTimer onFinish() method
            @Override
            public void onFinish() {
                // Returning here without InitRefreshTimer is what ends the loop once the screen is
                // destroyed.
                refreshTimerRunning = false;
                if (refreshTimerCancel == true) {
                    return;
                }
                try
                {
                    if (Dimension==1) {
                        if (g.getPeriodType() == 1) {
                            // This count replaces the HotData size that InitFormData put on the
                            // badge, but the badge's visibility is left as it was.
                            txtHotCount.setText(String.valueOf(g.getD2AHostListCount()));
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
                    InitRefreshTimer();
                } catch (Exception ex) {
                }
            }
        }.start();
// Initialize the state of the CountDownTimer
        this.refreshTimerRunning = true;
    }
    /**
     * Replaces any running period countdown with one for mTimeLeftInMillis in 1-second ticks. Each
     * tick redraws the timer label, and the finish re-checks the period phase through
     * InitCountDownTimer.
     */
    private void startTimer()
    {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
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
     * Stops the period countdown and marks it stopped while keeping the time left in
     * mTimeLeftInMillis.
     */
    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    /**
     * Puts the 10-minute default back and redraws the label without starting a timer.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    /**
     * Splits the time left into days, hours, minutes and seconds and shows it with a label that
     * depends on the phase and language. 93,784,000 ms is 93,784 s, which gives 4 s, 3 min, 26 h
     * and 1 day, printed as 01:02:03:04. 3,723,000 ms prints as 01:02:03.
     */
    private void updateCountDownText()
    {
        long mTimeLeftInMillis1 = mTimeLeftInMillis;
        long sec = (mTimeLeftInMillis1 / 1000) % 60;
        long min = ((mTimeLeftInMillis1 / 1000) / 60) % 60;
        long hrs = (((mTimeLeftInMillis1 / 1000) / 60) / 60);
        long days = (((mTimeLeftInMillis1 / 1000) / 60) / 60) / 24;

        String timeLeftFormatted;

        if (days > 0)
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d:%02d", days, hrs % 24, min, sec);
        else
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d", hrs % 60, min, sec);
        // Before the start no beep sounds and the label uses the pre-start escaped text; after the
        // start the label switches to the other escaped text.
        if (IsBeforeOperationTime == true)
        {
            if (g.getUserLanguage().equals("Unicode"))
                txtTimer.setText("\u1005\u1010\u1004\u103a\u101b\u1014\u103a : :" + timeLeftFormatted);
            else
                txtTimer.setText("\u1005\u1010\u1004\u1039\u101b\u1014\u1039 :" + timeLeftFormatted);


        } else
        {
            //check beep sound
            if (sec <= g.getAlarmMinuteCount())
            {
                // Beeps only when no whole minute is left, at even seconds no greater than
                // g.getAlarmMinuteCount(). With a value of 10 and ticks near each second, it
                // sounds at 10, 8, 6, 4 and 2 seconds left.
                if (min == 0 && hrs == 0 && days == 0) {
                    if (sec % 2 == 0)
                    {
                        General.PlayBeepSound(getApplicationContext());
                    }

                }

            }
            if (g.getUserLanguage().equals("Unicode"))
                txtTimer.setText("\u1015\u102d\u1010\u103a\u101b\u1014\u103a : :" + timeLeftFormatted);
            else
                txtTimer.setText("\u1015\u102d\u1010\u1039\u101b\u1014\u1039 :" + timeLeftFormatted);
        }
    }
    /**
     * Turns voucher rows into list items with the last row first. The code is shown through
     * D2Utility.GetDesc, and price and amount through Globals.formatter. A row that fails to parse
     * is reported by toast and left out; the other rows still appear.
     */
    private List<CurrentdListItem> getDataToDisplay(JSONArray ja)
    {
        List<CurrentdListItem> data = new ArrayList<>();
        for (int i = ja.length() - 1; i >= 0; i--) {
            try {
                JSONObject jsonObject = ja.getJSONObject(i);
                CurrentdListItem current = new CurrentdListItem();
                current.setUnkid(Long.parseLong(jsonObject.getString("unkid")));
                current.setCommission(Double.parseDouble(jsonObject.getString("commission")));
                current.setFactor(Double.parseDouble(jsonObject.getString("factor")));
                current.setCode(D2Utility.GetDesc(jsonObject.getString("code")));
                current.setRemark(jsonObject.getString("remark"));
                current.setPrice(Globals.formatter.format(Double.parseDouble(jsonObject.getString("price"))));
                current.setAmount(Globals.formatter.format(Double.parseDouble(jsonObject.getString("amount"))));
                data.add(current);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return data;
    }
    /**
     * Same conversion as getDataToDisplay but in the array's own order, used after an SMS save.
     */
    private List<CurrentdListItem> getDataToDisplaySMS(JSONArray ja) {

        List<CurrentdListItem> data = new ArrayList<>();
        for (int i = 0; i <= ja.length() - 1; i++) {
            try {

                JSONObject jsonObject = ja.getJSONObject(i);
                CurrentdListItem current = new CurrentdListItem();
                current.setUnkid(Long.parseLong(jsonObject.getString("unkid")));
                current.setCommission(Double.parseDouble(jsonObject.getString("commission")));
                current.setFactor(Double.parseDouble(jsonObject.getString("factor")));
                current.setCode(D2Utility.GetDesc(jsonObject.getString("code")));
                current.setRemark(jsonObject.getString("remark"));
                current.setPrice(Globals.formatter.format(Double.parseDouble(jsonObject.getString("price"))));
                current.setAmount(Globals.formatter.format(Double.parseDouble(jsonObject.getString("amount"))));
                data.add(current);

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return data;
    }

    /**
     * Redraws the voucher list and total from ja. A non-empty list gets a fresh adapter whose item
     * click asks to confirm deleting that row; an empty one detaches the adapter. The total label
     * sums the "amount" of all rows through GetSumAmount.
     */
    private void showGrid(JSONArray ja)
    {
        double total=0.0;
        try
        {
            if (SaveSMSInputFlag == true)
            {
                ListData = getDataToDisplaySMS(ja);
            } else
            {
                ListData = getDataToDisplay(ja);
            }
            if (ListData.size() != 0)
            {
                mAdapter = new CurrentListNewGridAdaptor(ListData);
                mAdapter.notifyDataSetChanged();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new CurrentListNewGridAdaptor.ItemListener() {
                    @Override
                    public void onItemClick(final CurrentdListItem item)
                    {
                        try
                        {
                            final long unkid = item.getUnkid();
                            final String code = item.getCode();
                            builder.setTitle("Confirmation");
                            builder.setMessage("Do you want to delete this code( " + code + " ) ?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // This copies the reference, not the rows, so both
                                            // names point at the same array until the next
                                            // response replaces voucherdata.
                                            voucherdatawodelete = voucherdata;
                                            // A quantity below 1 counts as 1.
                                            int qty = D2Utility.GetQty(code);
                                            if (qty < 1) {
                                                qty = 1;
                                            }
                                            // Codes with a quantity of 1 or 2 that touch a hot
                                            // code are deleted without further checks. Other rows
                                            // are deleted when no other row remains, or when
                                            // checkHotAmountInCurrentList accepts the hot share of
                                            // what would remain. Otherwise the dialog closes and a
                                            // cannot-delete message shows.
                                            if (qty < 3 && checkinHotList(code) == true) {
                                                deleteRecord(String.valueOf(unkid));
                                            } else {
                                                getCurrentSalesList(unkid);
                                                if (CurrentSalesList.size() > 0) {
                                                    if (checkHotAmountInCurrentList() == true) {
                                                        deleteRecord(String.valueOf(unkid));
                                                    } else {
                                                        dialog.cancel();
                                                        ShowCannotDeleteMessage();
                                                    }
                                                } else {
                                                    deleteRecord(String.valueOf(unkid));
                                                }
                                            }
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id)
                                        {
                                             dialog.cancel();

                                        }
                                    });
                            AlertDialog alert = builder.create();
                            // Cleared after create, so this dialog keeps its "No" button but later
                            // dialogs built from the shared builder do not.
                            builder.setNegativeButton(null, null);
                            alert.setTitle("Confirmation!");
                            alert.show();

                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        }
                });
            } else
            {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);

            }

            // With an empty array the sum adds nothing, and the label shows a zero total.
            total = GetSumAmount(ja);
            txtTotal.setText("Total : ".concat(Globals.formatter.format(total)));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Adds up the "amount" field of every row; a row that cannot be read is reported by toast and
     * left out of the sum.
     */
    private double GetSumAmount(JSONArray ja)
    {
        double total=0;
        for(int i=0;i<ja.length();i++)
        {
            try
            {
                JSONObject jsonObject = ja.getJSONObject(i);
                total=total+Double.parseDouble(jsonObject.getString("amount"));
            }
            catch(Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return total;
    }
    /**
     * Asks the server for a new reference number for the logged-in user in the current period and
     * dimension. It takes fresh hot, ledger and block lists from the same response and updates the
     * hot and block badges. Any parse error is ignored, so a bad response leaves the old values.
     */
    private void getRefNo() {
        final String url = getString(R.string.base_url) + "/d2/getNewRefNoForCustomerForAn";
        RequestQueue requestQueue;

        requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(g.getDimension()));
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            txtRefNo.setText( response.getString("RefNo"));
                            HotData=response.getJSONArray("HotData");
                            LedgerData = response.getJSONArray("LedgerData");
                            BlockData = response.getJSONArray("BlockData");
                            if(HotData.length()>0)
                            {
                                txtHotCount.setText(String.valueOf(HotData.length() ));
                                txtHotCount.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                txtHotCount.setText("");
                                txtHotCount.setVisibility(View.GONE);
                            }

                            if(BlockData.length()>0)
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
        }
        );

        requestQueue.add(jsonObjectRequest);

    }


    /**
     * Parses an SMS text into code and price pairs in SMSInputData. Only the part between the
     * first two '#' marks is read; it is split into lines, and a line with '|' after its first
     * character is split further into segments. Each segment has the form code-price or
     * code-price/price2. Codes are mapped through GetSMSDescToCode and GetCodeFromMMDesc and
     * checked with CheckValidCodeForSMS; invalid codes and zero prices are dropped. Pairs whose
     * code is in the hot list are held back in jHot.
     */
    private void PrepareSMS(String sms)
    {
        // Together the two substring calls keep the text between the first two '#', so
        // "x#12-100#y" leaves "12-100". Without a second mark, indexOf returns -1 and substring
        // throws.
        sms=sms.substring(sms.indexOf('#') +1);
        sms=sms.substring(0,sms.indexOf('#'));
        String code="";
        long price=0;
        long price2=0;
        SMSInputData=new JSONArray();
        JSONArray jHot=new JSONArray();

        // Lines are split on "\n" only; a trailing "\r" from Windows line ends is removed wherever
        // a price is read.
        String[] amtarray=sms.split("\n");
        for(String a: amtarray)
        {
            if (a.indexOf('|') > 0)
            {

                String[] b = a.split("\\|");
                for (String c : b)
                {
                    // Only the first two parts are read, so anything after a second '-' is
                    // ignored.
                    String[] d = c.split("-");
                    if (d.length > 1)
                    {
                        code = d[0].trim();
                        code = D2Utility.GetSMSDescToCode(code);
                        code = D2Utility.GetCodeFromMMDesc(code);
                        // A '/' means two prices: price for the code itself, and price2 for every
                        // other entry GetDetail returns for the code with "R" appended.
                        int fslash = d[1].replace("\r","").indexOf('/');
                        if (fslash >= 0)
                        {
                            price = Long.parseLong(d[1].replace("\r","").substring(0, fslash).trim());
                            price2 = Long.parseLong(d[1].replace("\r","").substring(fslash + 1).trim());
                            if (D2Utility.CheckValidCodeForSMS(code) == true)
                            {
                                // If GetDetail returned "12" and "21" for "12R", the text
                                // "12-100/50" would give 12 at 100 and 21 at 50.
                                String[] details = D2Utility.GetDetail(code + "R");
                                for (String e : details)
                                {
                                    if (e.equals(code))
                                    {
                                        if (price != 0)
                                        {
                                            if (checkinHotList(e) == true)
                                            {
                                                try
                                                {
                                                    JSONObject ab = new JSONObject();
                                                    ab.put("code", e);
                                                    ab.put("price", String.valueOf(price).replace(",", ""));
                                                    jHot.put(ab);
                                                } catch (Exception ex) {
                                                }
                                            } else
                                            {
                                                try
                                                {
                                                    JSONObject ab = new JSONObject();
                                                    ab.put("code", e);
                                                    ab.put("price", String.valueOf(price).replace(",", ""));
                                                    SMSInputData.put(ab);
                                                } catch (Exception ex) {
                                                }
                                            }
                                        }
                                    } else
                                    {
                                        if (price2 != 0)
                                        {
                                            if (checkinHotList(e) == true)
                                            {
                                                try {
                                                    JSONObject ab = new JSONObject();
                                                    ab.put("code", e);
                                                    ab.put("price", String.valueOf(price2).replace(",", ""));
                                                    jHot.put(ab);
                                                } catch (Exception ex) {
                                                }
                                            } else
                                            {
                                                try {
                                                    JSONObject ab = new JSONObject();
                                                    ab.put("code", e);
                                                    ab.put("price", String.valueOf(price2).replace(",", ""));
                                                    SMSInputData.put(ab);
                                                } catch (Exception ex) {
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                        } else
                        {
                            // A single price applies to the code as written. When both NalR
                            // statuses are 1 and the code is an R code, it is halved by integer
                            // division, so 300 becomes 150 and 5 becomes 2.
                            price = Long.parseLong(d[1].replace("\r","").trim());

                            if (g.getSystemNalRUseStatus() == 1 && g.getUserNalRUseStatus() == 1)
                            {
                                if (D2Utility.CheckRCode(code) == true)
                                {
                                    price = price / 2;
                                }
                            }
                            if (D2Utility.CheckValidCodeForSMS(code) == true) {
                                if (price != 0) {

                                    if (checkinHotList(code) == true) {
                                        try {
                                            JSONObject ab = new JSONObject();
                                            ab.put("code", code);
                                            ab.put("price", String.valueOf(price).replace(",", ""));
                                            jHot.put(ab);
                                        } catch (Exception ex) {
                                        }
                                    } else {
                                        try {
                                            JSONObject ab = new JSONObject();
                                            ab.put("code", code);
                                            ab.put("price", String.valueOf(price).replace(",", ""));
                                            SMSInputData.put(ab);
                                        } catch (Exception ex) {
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // A line without '|' is handled as one segment by the same rules as above.
                String[] d = a.split("-");
                if (d.length > 1)
                {
                    code = d[0].trim();
                    code = D2Utility.GetSMSDescToCode(code);
                    code = D2Utility.GetCodeFromMMDesc(code);
                    int fslash = d[1].replace("\r","").indexOf('/');
                    if (fslash >= 0)
                    {
                        price = Long.parseLong(d[1].replace("\r","").substring(0, fslash).trim());
                        price2 = Long.parseLong(d[1].replace("\r","").substring(fslash + 1).trim());
                        if (D2Utility.CheckValidCodeForSMS(code) == true)
                        {
                            String[] details = D2Utility.GetDetail(code + "R");
                            for (String e : details)
                            {
                                if (e.equals(code))
                                {
                                    if (price != 0)
                                    {
                                        if (checkinHotList(e) == true)
                                        {
                                            try
                                            {
                                                JSONObject ab = new JSONObject();
                                                ab.put("code", e);
                                                ab.put("price", String.valueOf(price).replace(",", ""));
                                                jHot.put(ab);
                                            } catch (Exception ex) {
                                            }
                                        } else
                                        {
                                            try {
                                                JSONObject ab = new JSONObject();
                                                ab.put("code", e);
                                                ab.put("price", String.valueOf(price).replace(",", ""));
                                                SMSInputData.put(ab);
                                            } catch (Exception ex) {
                                            }
                                        }

                                    }
                                } else
                                {
                                    if (price2 != 0)
                                    {
                                        if (checkinHotList(e) == true) {
                                            try {
                                                JSONObject ab = new JSONObject();
                                                ab.put("code", e);
                                                ab.put("price", String.valueOf(price2).replace(",", ""));
                                                jHot.put(ab);
                                            } catch (Exception ex) {
                                            }
                                        } else
                                        {
                                            try {
                                                JSONObject ab = new JSONObject();
                                                ab.put("code", e);
                                                ab.put("price", String.valueOf(price2).replace(",", ""));
                                                SMSInputData.put(ab);
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                }

                            }

                        }

                    } else
                    {
                        price = Long.parseLong(d[1].replace("\r","").trim());

                        if (g.getSystemNalRUseStatus() == 1 && g.getUserNalRUseStatus() == 1)
                        {
                            if (D2Utility.CheckRCode(code) == true)
                            {
                                price = price / 2;
                            }
                        }
                        if (D2Utility.CheckValidCodeForSMS(code) == true)
                        {
                            if (price != 0)
                            {
                                if (checkinHotList(code) == true)
                                {
                                    try {
                                        JSONObject ab = new JSONObject();
                                        ab.put("code", code);
                                        ab.put("price", String.valueOf(price).replace(",", ""));
                                        jHot.put(ab);
                                    } catch (Exception ex) {
                                    }
                                } else
                                {
                                    try {
                                        JSONObject ab = new JSONObject();
                                        ab.put("code", code);
                                        ab.put("price", String.valueOf(price).replace(",", ""));
                                        SMSInputData.put(ab);
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // hot codes are appended after the normal codes
        for (int j = 0; j < jHot.length(); j++)
        {
            try
            {
                JSONObject jn = jHot.getJSONObject(j);
                JSONObject ab = new JSONObject();
                ab.put("code", jn.getString("code"));
                ab.put("price", jn.getString("price"));
                SMSInputData.put(ab);
            } catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }


    }
    /**
     * Shows a new non-cancelable "Loading Data..." dialog and keeps it in pDialog, which each save
     * response or error later dismisses. A second call replaces the reference, so only the latest
     * dialog is reachable.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmSales2dv2Agent.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }
    /**
     * Posts one code and price for the selected user to the agent save endpoint and applies the
     * server's reply. "Success" replaces voucherdata and the list with the returned rows and
     * refreshes balances, units, commission and factor. "NotEnoughAmount" does the same but
     * redraws only when rows came back, and "OverLimit" and "FBlock" keep the list and show a
     * dialog. Every reply ends the progress dialog and clears FlagSave. If the keypad asked for a
     * save, SaveProcess runs after the voucher is refreshed.
     */
    private void Saveit(final String code, final String price)
    {
        final String url = getString(R.string.base_url)+"/d2/SaveForAgentForAn";
        // A new random id for every request, sent as "sessionid".
        final String sessionid = UUID.randomUUID().toString();
        FlagSave=true;
        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();

        params.put("unkid",String.valueOf(unkid));
        params.put("code",code);
        params.put("price",price);
        // userunkid is the user the voucher is for, from the intent; agentunkid is the logged-in
        // account from Globals.
        params.put("userunkid",String.valueOf(UserUnkid));
        params.put("agentunkid",String.valueOf(g.getUserunkid()));
        params.put("username",g.getUserName());
        params.put("sessionid",sessionid);
        params.put("period",String.valueOf(PeriodUnkid));
        params.put("UserTD3",String.valueOf(g.getUserTD3()));
        params.put("commission",String.valueOf(Commission));
        params.put("factor",String.valueOf(Factor));
        params.put("dimension",String.valueOf(Dimension));
        params.put("periodtype",String.valueOf(g.getPeriodType()));
        params.put("refno",txtRefNo.getText().toString().trim());
        params.put("operation", "Add");
        params.put("transtype",String.valueOf(TransType));
        // transio is always sent as the literal 1.
        params.put("transio",String.valueOf(1));
        params.put("agentunit",String.valueOf(g.getUserUnit()));
        params.put("mainunit",String.valueOf(g.getUNIT()));
        params.put("remark",txtRemark.getText().toString().trim());
        String serialnumber;
        // The device name from General is sent as "pcname".
        serialnumber= General.getDeviceName();
        params.put("pcname", serialnumber);

        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {

                        try
                        {
                            if (response.getString("Result").equals("Success"))
                            {
                                JSONArray ja = response.getJSONArray("data");
                                CustomerSalesTotalAmount = response.getDouble("UserTotalSalesAmount");
                                JSONArray User = response.getJSONArray("UserData");
                                UserData = User.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                // The server's reference number is taken only when the screen has
                                // none, so a voucher keeps its number across entries.
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                UserMinUnit = Double.parseDouble(response.getString("UserMinUnit"));
                                // On success the units and hot settings go into this screen's
                                // fields. The other results write them into Globals instead, where
                                // checkHotAmountInCurrentList reads the hot settings.
                                UserUnit = Double.parseDouble(response.getString("AgentUnit"));
                                UserD2AHotPer=Double.parseDouble(UserData.getString("D2APer"));
                                UserD2AHotBreak=Double.parseDouble(UserData.getString("D2AHotBreak"));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                voucherdata = ja;
                                // Keypad saves are shown last row first.
                                SaveSMSInputFlag=false;
                                showGrid(ja);
                                BlockData=response.getJSONArray("BlockData");
                                if(BlockData.length()>0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }

                                InitMe();
                                InitAvalAmount();
                                General.PlaySaveSound(getApplicationContext());
                                // Reopening the keypad straight after the reply lets the user
                                // enter code after code without returning to this screen.
                                if(IsShowKeyPad == true)
                                {
                                    ShowKeyPad();
                                }

                            }
                            else if (response.getString("Result").equals("NotEnoughAmount"))
                            {
                                JSONArray ja = response.getJSONArray("data");
                                JSONArray User = response.getJSONArray("UserData");
                                UserData = User.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));

                                voucherdata = ja;

                                // Redrawn only when rows came back, so an empty reply leaves the
                                // current list on screen even though voucherdata has already been
                                // replaced.
                                if (ja.length() > 0)
                                {
                                    SaveSMSInputFlag=false;
                                    showGrid(ja);
                                }

                                BlockData=response.getJSONArray("BlockData");
                                if(BlockData.length()>0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }

                                InitMe();
                                InitAvalAmount();
                                General.PlayOverSound(getApplicationContext());
                                if(IsShowKeyPad == true)
                                {
                                    ShowKeyPad();
                                }
                            }
                            else if (response.getString("Result").equals("OverLimit"))
                            {
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                CusLimit = -1;
                                JSONArray User = response.getJSONArray("UserData");
                                UserData = User.getJSONObject(0);
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                General.PlayOverSound(getApplicationContext());
                                BlockData=response.getJSONArray("BlockData");
                                if(BlockData.length()>0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                // The over-limit and block dialogs leave the list and voucherdata
                                // as they were.
                                ShowOverLimitMsg();
                            }
                            else if (response.getString("Result").equals("FBlock"))
                            {
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                CusLimit = -1;
                                JSONArray User = response.getJSONArray("UserData");
                                UserData = User.getJSONObject(0);
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                General.PlayOverSound(getApplicationContext());
                                BlockData=response.getJSONArray("BlockData");
                                if(BlockData.length()>0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                ShowFBlockMsg();
                            }
                            // Cleanup shared by every reply, including any result text not matched
                            // above.
                            PressEnterKey=false;
                            FlagSave = false;
                            pDialog.dismiss();
                            // Running SaveProcess only now means the voucher it prints and copies
                            // already includes the entry just saved.
                            if(SaveStatus ==true)
                            {
                                SaveProcess();
                            }
                        }
                        catch (JSONException e)
                        {
                            Toast.makeText(getApplicationContext(), "response error: "+e.getMessage(), Toast.LENGTH_LONG).show();
                            PressEnterKey=false;
                            FlagSave = false;
                            // A parse error clears the flags and the dialog but does not act on
                            // SaveStatus.
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error leaves PressEnterKey and SaveStatus as they were.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave = false;
            }
        }
        );
        // 30-second timeout with zero retries, so Volley does not send the same entry a second
        // time after a timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                1.0f));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Posts all pairs from PrepareSMS in one request as the "postdata" JSON text, with an empty
     * code and a zero price. It applies the reply like Saveit for "Success", "NotEnoughAmount" and
     * "OverLimit". Unlike Saveit, it sets SaveSMSInputFlag so the list keeps the server's order,
     * has no "FBlock" branch, does not reopen the keypad and does not check SaveStatus.
     */
    private void SaveSMS(JSONArray smsdata) {
        final String url = getString(R.string.base_url)+"/d2/SaveForSMSForAn";
        final String sessionid = UUID.randomUUID().toString();
        FlagSave=true;
        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();

        params.put("unkid",String.valueOf(unkid));
        params.put("code","");
        params.put("price","0");
        params.put("userunkid",String.valueOf(UserUnkid));
        params.put("agentunkid",String.valueOf(g.getUserunkid()));
        params.put("username",g.getUserName());
        params.put("sessionid",sessionid);
        params.put("period",String.valueOf(PeriodUnkid));
        params.put("UserTD3",String.valueOf(g.getUserTD3()));
        params.put("commission",String.valueOf(Commission));
        params.put("factor",String.valueOf(Factor));
        params.put("dimension",String.valueOf(Dimension));
        params.put("periodtype",String.valueOf(g.getPeriodType()));
        params.put("refno",txtRefNo.getText().toString().trim());
        params.put("operation", "Add");
        params.put("transtype",String.valueOf(TransType));
        params.put("transio",String.valueOf(1));
        // admininput 0 is sent only by this request.
        params.put("admininput",String.valueOf(0));
        params.put("agentunit",String.valueOf(g.getUserUnit()));
        params.put("mainunit",String.valueOf(g.getUNIT()));
        params.put("remark",txtRemark.getText().toString().trim());
        String serialnumber;
        serialnumber= General.getDeviceName();
        params.put("pcname", serialnumber);
        params.put("postdata", smsdata.toString());
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {

                        try
                        {
                            if (response.getString("Result").equals("Success"))
                            {
                                JSONArray ja = response.getJSONArray("data");
                                CustomerSalesTotalAmount = response.getDouble("UserTotalSalesAmount");
                                JSONArray User = response.getJSONArray("UserData");
                                UserData = User.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                UserMinUnit = Double.parseDouble(response.getString("UserMinUnit"));
                                UserUnit = Double.parseDouble(response.getString("AgentUnit"));
                                UserD2AHotPer=Double.parseDouble(UserData.getString("D2APer"));
                                UserD2AHotBreak=Double.parseDouble(UserData.getString("D2AHotBreak"));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));

                                voucherdata = ja;
                                SaveSMSInputFlag = true;
                                showGrid(ja);
                                BlockData=response.getJSONArray("BlockData");
                                if(BlockData.length()>0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }

                                InitMe();
                                InitAvalAmount();
                                General.PlaySaveSound(getApplicationContext());
                            }
                            else if (response.getString("Result").equals("NotEnoughAmount"))
                            {
                                JSONArray ja = response.getJSONArray("data");
                                JSONArray User = response.getJSONArray("UserData");
                                UserData = User.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                voucherdata = ja;
                                if (ja.length() > 0) {
                                    SaveSMSInputFlag = true;
                                    showGrid(ja);
                                }
                                BlockData=response.getJSONArray("BlockData");
                                if(BlockData.length()>0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                InitMe();
                                InitAvalAmount();
                                General.PlayOverSound(getApplicationContext());
                            }
                            else if (response.getString("Result").equals("OverLimit"))
                            {
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                CusLimit = -1;
                                JSONArray User = response.getJSONArray("UserData");
                                UserData = User.getJSONObject(0);
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                General.PlayOverSound(getApplicationContext());
                                BlockData=response.getJSONArray("BlockData");
                                if(BlockData.length()>0)
                                {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }
                                ShowOverLimitMsg();
                            }
                            PressEnterKey=false;
                            FlagSave=false;
                            pDialog.dismiss();

                        }

                        catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: "+e.getMessage(), Toast.LENGTH_LONG).show();
                            PressEnterKey=false;
                            FlagSave=false;
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave=false;
            }
        }
        );
        // Same no-retry policy as Saveit, so a timed-out batch is not posted twice.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                1.0f));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Shows a non-cancelable dialog whose one OK button only closes it; title and message are the
     * escaped strings for the current language.
     */
    private void ShowOverLimitMsg()
    {
        String msg="";
        String bodytext="";
        if(g.getUserLanguage().equals("Unicode"))
        {
            msg="Limit \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a "+" Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b";
            bodytext="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }
        else
        {
            msg="Limit \u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 "+" Agent \u108f\u103d\u1004\u1039\u1037\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b";
            bodytext="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(bodytext);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(bodytext);
        alert.show();
    }
    /**
     * Same dialog shape as ShowOverLimitMsg. The title follows the language setting, while the
     * message is one escaped string for both settings.
     */
    private void ShowFBlockMsg()
    {
        String msg="";
        String bodytext="";
        if(g.getUserLanguage().equals("Unicode"))
        {
            bodytext="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        }
        else
        {
            bodytext="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        msg="\u1011\u102d\u1015\u103a\u1015\u102d\u1010\u103a\u1002\u100f\u1014\u103a\u1038\u1016\u103c\u1005\u103a\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
        builder.setTitle(bodytext);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(bodytext);
        alert.show();
    }
    /**
     * Returns whether the money an entry needs fits within AvalBalance. Users that are not debit
     * users and have a credit limit of 0 pass without a check. A price written as a/b counts a
     * once and b for each further entry of the code with "R" appended: "100/50" with a quantity of
     * 3 needs 100 + 2 × 50 = 200. A plain price is multiplied by the code's quantity: "100" with a
     * quantity of 4 needs 400.
     */
    private boolean checkPriceAvalAmount(String code, String price)
    {
        boolean rs=false;
        int qty=0;
        double P=0;
        if(g.getDebitUser()!=1 && g.getUserCreditLimit()==0)
        {
            rs=true;
        }
        else
        {
            if(price.indexOf("/")>0)
            {
                code=code+"R";
                qty=D2Utility.GetQty(code);
                String A=price.substring(0,price.indexOf("/"));
                double a= Double.parseDouble(A);
                String B=price.substring(price.indexOf("/")+1);
                double b= Double.parseDouble(B);
                P=a+((qty-1)*b);
                if(P<=AvalBalance)
                {
                    rs=true;
                }
            }
            else {
                P = (Double.parseDouble(price) * (D2Utility.GetQty(code)));
                if (P <= AvalBalance)
                    rs = true;
            }
        }
        return rs;
    }
    /**
     * Shows a short toast with the escaped message for the current language.
     */
    private void ShowInvalidVoucherMessage()
    {
        String msg = "";
        String lan = g.getUserLanguage();
        if (lan.equals("Unicode"))
        {
            msg = "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1018\u1031\u102c\u1000\u103a\u1001\u103b\u102c\u1014\u1036\u1015\u102b\u1010\u103a \u1015\u1031\u102b\u103a\u101b\u1014\u103a \u1001\u100f\u1005\u1031\u102c\u1004\u1037\u103a\u1015\u102b";
        } else
        {
            msg = "\u1031\u1000\u103a\u1038\u1007\u1030\u1038\u103b\u1015\u1033\u104d \u1031\u1018\u102c\u1000\u1039\u1001\u103a\u102c\u1014\u1036\u1015\u102b\u1010\u1039 \u1031\u1015\u105a\u101b\u1014\u1039 \u1001\u100f\u1031\u1005\u102c\u1004\u1037\u1039\u1015\u102b";
        }

        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes one voucher line as an image made by PrintUtitliy from description, price, amount and
     * code, then a line feed. A failed write is swallowed, so printing moves on to the next row.
     */
    private void print(String desc,String price,String amount,String code)
    {
        try
        {
            outputStream.write(PrintUtitliy.TextToImageNormal(desc, price, amount, code));
            outputStream.write(0x0A);
        } catch (Exception ex) {
        }
    }

    /**
     * Left-aligns, then writes the text as an image and a line feed; errors are swallowed.
     */
    private void print(String text)
    {
        try
        {
            outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            outputStream.write(PrintUtitliy.TextToImageNormal(text));
            outputStream.write(0x0A);
        } catch (Exception ex) {
        }
    }

    /**
     * Centers, then writes the text as a header image and a line feed; errors are swallowed.
     */
    private void printHeader(String text)
    {
        try
        {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            outputStream.write(PrintUtitliy.TextToImageHeader(text));
            outputStream.write(0x0A);
        } catch (Exception ex) {
        }
    }

    /**
     * Prints the open voucher on the Bluetooth printer, connecting first if needed and giving up
     * quietly when no connection is made. The header carries the slip header, period name, time,
     * remark and reference number. Rows follow one per line, or two per line when the slip paper
     * size is 3, then the total and the footer. Layouts are padded to 32 characters to match the
     * dash rule.
     */
    private void PrintVoucher()
    {
        double total=0.0;
        if(voucherdata.length()>0){
        try
        {
            if(PrinterConnected==false)
            {
                FindBluetoothDevice();
                openBluetoothPrinter();
            }

            // Covers both a printer that was not found and a socket that failed to open.
            if(PrinterConnected==false)
            {
                return;
            }

            // HH gives a 24-hour time here.
            SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            Date mydate = new Date();
            String datetime = sformat.format(mydate);

            String period = "";
            if(Dimension==1){

                if(g.getPeriodType() == 1) //11
                {
                    period = g.getPeriodType11Desc();
                }
                else if(g.getPeriodType() == 2) //12
                {
                    period = g.getPeriodType12Desc();
                }
                else if(g.getPeriodType() == 3) //13
                {
                    period = g.getPeriodType13Desc();
                }
                else if(g.getPeriodType() == 4) //14
                {
                    period = g.getPeriodType14Desc();
                }
                else if(g.getPeriodType() == 5) //15
                {
                    period = g.getPeriodType15Desc();
                }
                else if(g.getPeriodType() == 6) //16
                {
                    period = g.getPeriodType16Desc();
                }
                else if(g.getPeriodType() == 7) //17
                {
                    period = g.getPeriodType17Desc();
                }
                else if(g.getPeriodType() == 8) //18
                {
                    period = g.getPeriodType18Desc();
                }
            }
            else{
                if(g.getPeriodType() == 1) //21
                {
                    period = g.getPeriodType21Desc();
                }
                else //22
                {
                    period = g.getPeriodType22Desc2();
                }
            }

            // %1$-15s left-justifies the first value in 15 characters and %2$17s right-aligns the
            // second in 17, making 32. A longer value is not cut and makes the line wider.
            printHeader(String.format("%1$-15s%2$17s",  g.getSlipHeader(),  period));
            printConfig(String.format("%1$-32s",  datetime), 2, 2, 0);
            printHeader(String.format("%1$-15s%2$17s",  txtRemark.getText(), txtRefNo.getText()));
            // 14 + 8 + 10 = 32 characters, matching the column widths the row printing uses.
            printConfig(String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount"), 2, 2, 0);
            printConfig("--------------------------------", 2, 1, 0);
            // Any paper size other than 3 prints each row with the image-based print method and
            // adds its amount to the total.
            if(g.getSlipPaperSize() != 3)
            {
                for (int i = 0; i < voucherdata.length(); i++)
                {
                    try
                    {
                        JSONObject jsonObject = voucherdata.getJSONObject(i);

                        // Price and amount are padded as the server sent them, while the code is
                        // shown through GetDesc and also passed raw to the image builder.
                        print(String.format("%1$-14s", D2Utility.GetDesc(jsonObject.getString("code"))),
                                String.format("%1$8s", (jsonObject.getString("price"))),
                                String.format("%1$10s", (jsonObject.getString("amount"))),
                                (jsonObject.getString("code")
                                ));
                        total=total+Double.parseDouble(jsonObject.getString("amount"));
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }
            else
            {
                // two entries per line: row i is paired with row i + count
                int count = (int)Math.ceil((double)((voucherdata.length()+2-1)/2));
                // With 5 rows, count is (5 + 1) / 2 = 3 in integer division, giving pairs 0 and 3,
                // 1 and 4, and 2 alone. With 4 rows, count is 2, giving 0 and 2, then 1 and 3.
                for (int i = 0; i < count; i++)
                {
                    try
                    {
                        JSONObject jsonObject = voucherdata.getJSONObject(i);

                        String code = D2Utility.GetPrintDesc(jsonObject.getString("code"));
                        // Commas are stripped before parsing and again before padding, so the
                        // price fits its column.
                        String price = Globals.formatter.format(Double.parseDouble(jsonObject.getString("price").replace(",", "")));
                        total=total+Double.parseDouble(jsonObject.getString("amount").replace(",",""));
                        String seccode = "";
                        String secprice = "";
                        if((i + count) < voucherdata.length())
                        {
                            JSONObject scjsonObject = voucherdata.getJSONObject((i + count));

                            seccode = D2Utility.GetPrintDesc(scjsonObject.getString("code"));
                            secprice = Globals.formatter.format(Double.parseDouble(scjsonObject.getString("price").replace(",", "")));
                            total=total+Double.parseDouble(scjsonObject.getString("amount").replace(",",""));
                        }

                        String desc = "";
                        // Each half is 15 characters, since the code width plus the price width
                        // add up to 15 (6 + 9, 7 + 8, 8 + 7 or 5 + 10), and "|" padded to 2 sits
                        // between them, giving 32. Codes longer than 8 characters fall to the 5 +
                        // 10 split. String.format pads but never cuts, so such a line runs past 32
                        // characters.
                        if (code.length() > 5 && seccode.length() > 5)
                        {
                            if (code.length() == 6 && seccode.length() == 6 )
                            {
                                desc = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 6 && seccode.length() == 7 )
                            {
                                desc = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 6 && seccode.length() == 8)
                            {
                                desc = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 7 && seccode.length() == 6)
                            {
                                desc = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 8 && seccode.length() == 6)
                            {
                                desc = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 7 && seccode.length() == 7)
                            {
                                desc = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 7 && seccode.length() == 8)
                            {
                                desc = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 8 && seccode.length() == 7)
                            {
                                desc = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 8 && seccode.length() == 8)
                            {
                                desc = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else
                            {
                                desc = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                        }
                        else if (code.length() > 5 && seccode.length() <= 5)
                        {
                            if (code.length() == 6)
                            {
                                desc = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 7)
                            {
                                desc = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (code.length() == 8)
                            {
                                desc = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else
                            {
                                desc = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                        }
                        else if (code.length() <= 5 && seccode.length() > 5)
                        {
                            if (seccode.length() == 6)
                            {
                                desc = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (seccode.length() == 7)
                            {
                                desc = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else if (seccode.length() == 8)
                            {
                                desc = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                            else
                            {
                                desc = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                            }
                        }
                        else
                        {
                            desc = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", code, price.replace(",", ""), "|", seccode, secprice.replace(",", ""));
                        }

                        printConfig(desc, 2, 1, 0);
                    }
                    catch(Exception ex)
                    {
                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            printConfig("--------------------------------", 2, 1, 0);
            // 21 + 11 = 32 characters, so the total lines up under the amount column.
            printConfig(String.format("%1$21s%2$11s",  "Total : ", Globals.formatter.format(total)), 2, 2, 0);
            printNewLine();
            printHeader(g.getSlipFooter());

            printNewLine();
            printNewLine();
        }
        catch(Exception ex)
        {
        }
    }
    }

    /**
     * Looks up the default Bluetooth adapter and asks the system to turn it on when it is off,
     * using request code 0, which onActivityResult has no case for. It picks the first paired
     * device whose name equals g.getPrinterName(). A match sets PrinterConnected before any socket
     * exists, and openBluetoothPrinter confirms or clears it. With no match, bluetoothDevice keeps
     * its old value, which is null on a first attempt.
     */
    void FindBluetoothDevice()
    {
        try
        {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null)
            {
                Toast.makeText(getApplicationContext(), "Bluetooth Printer Not Found :", Toast.LENGTH_LONG).show();
            }
            if (!bluetoothAdapter.isEnabled())
            {
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT, 0);
            }
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0)
            {

                for (BluetoothDevice pairedDev : pairedDevices)
                {
                    if (pairedDev.getName().equals(g.getPrinterName()))
                    {
                        bluetoothDevice = pairedDev;
                        PrinterConnected=true;
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Opens an RFCOMM socket to bluetoothDevice with the serial UUID, connects, takes both streams
     * and starts the reader. connect() blocks until the link is made or fails. Any failure,
     * including a null device, sets PrinterConnected to false and closes the socket if one was
     * created.
     */
    void openBluetoothPrinter() throws IOException {

        try {
            UUID uuidSting = applicationUUID;
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuidSting);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();


            beginListenData();

            PrinterConnected = true;
        }
        catch (Exception ex)
        {
            PrinterConnected=false;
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

    /**
     * Starts a thread that polls inputStream.available() and appends bytes to readBuffer. At each
     * newline it turns the collected bytes into an ASCII string, resets the position and posts to
     * the handler. The Handler is made on the calling thread, so its posts run there. Any
     * exception, including a line longer than the 1024-byte buffer, sets stopWorker and ends the
     * loop, as disconnectBT also does.
     */
    void beginListenData() {
        try {
            final Handler handler = new Handler();
            //this is the ASCII code for a newline character
            final byte delimiter = 10;

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            thread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {

                            int bytesAvailable = inputStream.available();
                            if (bytesAvailable > 0) {

                                byte[] packetBytes = new byte[bytesAvailable];
                                inputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {

                                    byte b = packetBytes[i];
                                    if (b == delimiter) {

                                        // Copies readBufferPosition bytes, which is the part of
                                        // the line collected before the newline.
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(
                                                readBuffer, 0,
                                                encodedBytes, 0,
                                                encodedBytes.length
                                        );
                                        final String data = new String(encodedBytes, "US-ASCII");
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
                        }
                        catch (Exception ex) {
                            stopWorker = true;
                        }
                    }
                }
            });
            thread.start();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes a newline through printConfig and then a raw newline; a failure is reported by toast
     * and logged.
     */
    void printData() throws IOException {
        try
        {

           printConfig( "\n", 2, 1, 0);
           outputStream.write(("\n").getBytes());
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();

        }
    }



    /**
     * Sends the ESC ! mode command with a zero mode byte, then for the style and size pairs it
     * knows, the same command again with a mask OR-ed into that byte. It then sends an alignment
     * command, the text bytes and a line feed. PrintVoucher uses (2, 2, 0), which adds mask 8, and
     * (2, 1, 0), which matches no pair and prints with the zero mode. A failed write drops the
     * connection and clears PrinterConnected, so the next voucher reconnects.
     */
    private void printConfig(String text, int fontStyle, int fontSize, int align)
    {
        try
        {

            byte[] outcode = new byte[]{0x1B, 0x21, 0x00};
            outputStream.write(outcode);
            if (fontStyle == 1 && fontSize == 1) {
                outcode[2] = ((byte)(0x10 | outcode[2]));
                outputStream.write(outcode);

            } else if (fontStyle == 3 && fontSize == 1) {
                outcode[2] = ((byte)(0x3 | outcode[2]));
                outputStream.write(outcode);

            }
            if (fontStyle == 1 && fontSize == 2) {
                outcode[2] = ((byte)(0x18 | outcode[2]));
                outputStream.write(outcode);

            } else if (fontStyle == 2 && fontSize == 2) {
                outcode[2] = ((byte)(8 | outcode[2]));
                outputStream.write(outcode);

            } else if (fontStyle == 3 && fontSize == 2) {
                outcode[2] = ((byte)(0xB | outcode[2]));
                outputStream.write(outcode);

            }

            //Alignment command:
            //0 for left justification
            //1 for center justification
            //2 for right justification
            if (align == 0) {
                outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            } else if (align == 1) {
                outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            } else if (align == 2) {
                outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
            }
            // getBytes uses the platform's default character set.
            outputStream.write(text.getBytes());
            outputStream.write(0x0A);
        } catch (Exception ex) {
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
     * Writes PrinterCommands.FEED_LINE; errors are only logged.
     */
    protected void printNewLine() {
        try
        {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops the reader through stopWorker and closes the streams and socket; errors are only
     * logged. It leaves PrinterConnected alone, which callers set themselves.
     */
    void disconnectBT() throws IOException {
        try
        {
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Tells whether a code touches the hot list. A code with a quantity above 1 is expanded with
     * GetDetail and is hot if any of its entries matches a HotData "code"; any other code must
     * match one itself. Unreadable HotData rows are skipped. The break only ends the inner scan,
     * which does not change the result.
     */
    private boolean checkinHotList(String code)
    {
        boolean hotstatus=false;
        int qty=D2Utility.GetQty(code);
        if (qty > 1)
        {
            String[] ca = D2Utility.GetDetail(code);
            for (int i = 0; i < ca.length; i++)
            {
                for (int j = 0; j < HotData.length(); j++)
                {
                    try
                    {
                        JSONObject jd = HotData.getJSONObject(j);
                        if (ca[i].equals(jd.getString("code"))) {
                            hotstatus = true;
                            break;
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        } else {
            for (int j = 0; j < HotData.length(); j++)
            {
                try
                {
                    JSONObject jd = HotData.getJSONObject(j);
                    if (code.equals(jd.getString("code"))) {
                        hotstatus = true;
                        break;
                    }
                }
                catch (Exception ex)
                {

                }
            }
        }
        return hotstatus;
    }

    /**
     * Rebuilds CurrentSalesList from every voucher row except the one with the given id, and adds
     * each such row's hot shares to CurrentHotList. checkHotAmountInCurrentList runs afterwards
     * and rebuilds CurrentHotList from the full snapshot, so the list that decides the check comes
     * from GetHotCurrentList.
     */
    private void getCurrentSalesList(long unkid)
    {
        CurrentSalesList = new ArrayList<>();
        CodePriceAmount item = new CodePriceAmount();
        for (int i = 0; i < voucherdata.length(); i++)
        {
            try
            {
                JSONObject jsonObject = voucherdata.getJSONObject(i);
                if (Long.parseLong(jsonObject.getString("unkid")) != unkid) {
                        AddHotCodeAmountToList(jsonObject.getString("code"), Double.parseDouble(jsonObject.getString("amount")));
                        CodePriceAmount a = new CodePriceAmount();
                        a.code = jsonObject.getString("code");
                        a.price = Double.parseDouble(jsonObject.getString("price"));
                        a.amount = Double.parseDouble(jsonObject.getString("amount"));
                        CurrentSalesList.add(a);
                }
            }
            catch(Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Rebuilds CurrentHotList from voucherdatawodelete, which still includes the row chosen for
     * deletion. Unreadable rows are reported by toast.
     */
    private void GetHotCurrentList()
    {
        CurrentHotList =new ArrayList<>();
        for (int i = 0; i < voucherdatawodelete.length(); i++)
        {
            try
            {
                JSONObject jsonObject =voucherdatawodelete.getJSONObject(i);
                AddHotCodeAmountToList(jsonObject.getString("code"),Double.parseDouble(jsonObject.getString("amount")));
            }
            catch(Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the non-hot part of an entry: the per-entry value a times the quantity, less a for
     * each hot entry. If GetDetail gives 4 entries of which 1 is hot and a is 100, the result is
     * 400 - 100 = 300. A single code gives 0 when hot and a when not. A quantity below 1 counts as
     * 1.
     */
    private double GetCodeAmountWithoutHot(String code,double a)
    {
        double amountwithouthot=0;
        double hotamt=0;
        int qty=D2Utility.GetQty(code);
        String[] ca = D2Utility.GetDetail(code);
        if (qty < 1)
        {
            qty = 1;
        }

        if (qty > 1)
        {
            for(String s:ca)
            {
                if(checkinHotList(s)==true)
                {
                    hotamt=hotamt+a;
                }
            }
        }
        else
        {
            if(checkinHotList(code)==true)
            {
                hotamt=hotamt+a;
            }
        }
        amountwithouthot=(a*qty)-hotamt;
        return  amountwithouthot;

    }

    /**
     * Adds the amount a to the running total of each hot entry of the code, creating a total the
     * first time an entry is seen. The whole a goes to every hot entry, so a row of 400 with two
     * hot entries adds 400 to each. Non-hot entries add nothing.
     */
    private void AddHotCodeAmountToList(String code,double a)
    {
        int qty=D2Utility.GetQty(code);
        String[] ca = D2Utility.GetDetail(code);
        if (qty < 1)
        {
            qty = 1;
        }

        if (qty > 1)
        {
            for(String s:ca)
            {
                if(checkinHotList(s)==true)
                {
                    if(CheckInCurrentHotList(s)==true)
                    {
                        SumCodeAmountInCurrentHotList(s,a);
                    }
                    else
                    {
                        CodeAmount ca1 =new CodeAmount();
                        ca1.code=s;
                        ca1.amount=a;
                        CurrentHotList.add(ca1);
                    }
                }
            }
        }
        else
        {
            if(checkinHotList(code)==true)
            {
                if(CheckInCurrentHotList(code)==true)
                {
                    SumCodeAmountInCurrentHotList(code,a);
                }
                else
                {
                    CodeAmount ca1 =new CodeAmount();
                    ca1.code=code;
                    ca1.amount=a;
                    CurrentHotList.add(ca1);
                }
            }
        }
    }

    /**
     * Linear search of CurrentHotList for an entry with this code.
     */
    private boolean CheckInCurrentHotList(String code)
    {
        boolean rs=false;
        for(CodeAmount ca:CurrentHotList)
        {
            if(ca.code.equals(code))
            {
                rs=true;
                break;
            }
        }
        return rs;
    }

    /**
     * Adds to the first matching entry only; AddHotCodeAmountToList calls this only after
     * CheckInCurrentHotList has found a match.
     */
    private void SumCodeAmountInCurrentHotList(String code,double amount)
    {
        for(CodeAmount ca:CurrentHotList)
        {
            if(ca.code.equals(code))
            {
                ca.amount=ca.amount+amount;
                break;
            }
        }
    }

    /**
     * Decides whether a delete may go ahead by weighing the largest hot total against the non-hot
     * money around it. With g.getUserD2AHotBreak() at 0, it rounds (non-hot rows left + non-hot
     * ledger sales) divided by the largest hot total. It allows the delete when that reaches
     * g.getUserD2AHotPer(): 3000 + 2000 over 1000 rounds to 5, enough for 4 but not for 6.
     * Otherwise the delete is allowed when the break value is at least the largest hot total. Both
     * settings come from Globals, not the fields InitFormData fills.
     */
    private boolean checkHotAmountInCurrentList()
    {
        CodeAmount ca=new CodeAmount();
        GetHotCurrentList();
        ca=GetMaxHotCodeAmount();
        double sumamount=GetSumAmountWithoutHotCurrentList();
        double saleamount=GetSalesAmountWithoutHot();
        boolean rs=false;

        if(g.getUserD2AHotBreak()==0)
        {
            long breakamount= Math.round((sumamount+saleamount)/ca.amount);
            if (breakamount >= g.getUserD2AHotPer())
            {
                rs = true;
            }
        }
        else
        {
            if (g.getUserD2AHotBreak() >= ca.amount)
            {
                rs = true;
            }
        }
    return rs;
    }

    /**
     * Returns the code with the largest voucher hot total plus its HotData "Amount". The strict
     * comparison keeps the first of equal maxima, and an empty list, or totals all at 0, returns
     * the new CodeAmount as created.
     */
    private CodeAmount GetMaxHotCodeAmount()
    {
        CodeAmount ca=new CodeAmount();
        double actualmax=0;
        for(CodeAmount c: CurrentHotList)
        {
            double currenthotamount = GetHotAmount(c.code);
            if(actualmax<(c.amount+currenthotamount))
            {
                ca.code=c.code;
                ca.amount=(c.amount+currenthotamount);
                actualmax=(c.amount+currenthotamount);
            }
        }
        return ca;
    }

    /**
     * Sums GetCodeAmountWithoutHot over the remaining rows, passing each row's price as the
     * per-entry value.
     */
    private double GetSumAmountWithoutHotCurrentList()
    {
        double amt=0;

        for(CodePriceAmount cp:CurrentSalesList)
        {
            amt=amt+GetCodeAmountWithoutHot(cp.code,cp.price);
        }

        return amt;
    }

    /**
     * Sums the "Amount" (capital A, unlike voucher rows) of every ledger row whose code is not
     * hot; unreadable rows are skipped.
     */
    private double GetSalesAmountWithoutHot()
    {
        double salesAmount=0;
        for (int i = 0; i < LedgerData.length(); i++) {
            try {
                JSONObject jsonObject = LedgerData.getJSONObject(i);
                if(checkinHotList(jsonObject.getString("code")) == false) {
                    salesAmount = salesAmount + Double.parseDouble(jsonObject.getString("Amount"));
                }
            } catch (Exception ex) {

            }
        }

        return salesAmount;
    }

    /**
     * Shows a short toast with the escaped cannot-delete message for the current language.
     */
    private void ShowCannotDeleteMessage()
    {
        String msg = "";
        String lan = g.getUserLanguage();
        if (lan.equals("Unicode"))
        {
            msg = "\u1021\u1001\u103b\u102d\u102f\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103b\u1000\u103a\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b";
        } else
        {
            msg = "\u1021\u1001\u103a\u102d\u1033\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103a\u1000\u1039\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1015\u102b\u104b";
        }

        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the "Amount" of the first HotData row with this code, or 0 when none matches or the
     * value cannot be read.
     */
    private double GetHotAmount(String code)
    {
        for (int i = 0; i < HotData.length(); i++)
        {
            try
            {
                JSONObject jsonObject = HotData.getJSONObject(i);
                if(code.equals(jsonObject.getString("code")))
                {
                    return Double.parseDouble(jsonObject.getString("Amount"));
                }
            }
            catch(Exception ex)
            {
            }
        }
        return 0;
    }

    /**
     * Posts the logged-in user's id and the new print status, 1 or 0. The reply body is ignored,
     * and only a network error shows a toast. The retry policy has a 0 ms initial timeout and one
     * retry.
     */
    private void UpdatePrintVoucherStatus(int status)
    {
        final String url = getString(R.string.base_url)+"/user/changePrintVoucherStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("status", String.valueOf(status));

        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        );

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}
