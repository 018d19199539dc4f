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
 * Each instance owns its Bluetooth socket, its period timer and its cancel flags. The refresh and
 * session timers are static fields shared across instances, so whichever instance starts one
 * cancels the one already held in the field, while the flags that stop them belong to each
 * instance.
 */
public class frmSales3dv2 extends AppCompatActivity {
    private boolean refreshTimerRunning = true;
    /**
     * Static, so a single refresh timer is held per process. startRefreshTimer cancels the stored
     * one before storing the next, and its onFinish re-arms it, which gives a poll every
     * REFRESH_START_TIME_IN_MILLIS (2 s) until refreshTimerCancel is set.
     */
    private static CountDownTimer refreshCountDownTimer;
    private static final long REFRESH_START_TIME_IN_MILLIS = 2000;
    /**
     * Idle timer for the entry session. InitSessionTimer restarts it from
     * SESSION_START_TIME_IN_MILLIS (90 s) each time the user acts, and its expiry resets the form
     * or, on the third expiry, closes the screen.
     */
    private static CountDownTimer sessionCountDownTimer;
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    /**
     * Starting value used only by resetTimer; InitCountDownTimer normally sets mTimeLeftInMillis
     * to the real gap before startTimer runs.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    private boolean sessionTimerRunning;
    /**
     * The cancel flags are set by onBackPressed and onDestroy and read inside the timers' onTick
     * and onFinish. The running timer therefore cancels itself on its next tick, within about one
     * second.
     */
    private boolean sessionTimerCancel;
    private boolean refreshTimerCancel;
    /**
     * Milliseconds left on the period countdown. InitCountDownTimer sets it, every tick updates
     * it, and updateCountDownText turns it into text.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long sessionTimeLeftinMillis=SESSION_START_TIME_IN_MILLIS ;
    private long refreshTimeLeftinMillis=REFRESH_START_TIME_IN_MILLIS ;
    /**
     * Per-instance period timer; startTimer cancels any previous one before replacing it, and
     * onDestroy cancels it directly.
     */
    private CountDownTimer mCountDownTimer;
    private CountDownTimer mTimer;
    private boolean mTimerRunning;
    /**
     * Its checked state follows g.getUserPrintVoucher() and decides whether SaveProcess prints;
     * toggling it posts the new setting to the server.
     */
    CheckBox chkPrint;

    TextView txtTimer;
    TextView txtStartTimer;
    TextView title;
    TextView txtAvalBalance;
    TextView txtMsg;
    TextView txtLimit;
    TextView txtTotal;
    TextView txtCurrentTotal;
    TextView lblPrice;
    TextView lblAmount;
    TextView lblCode;
    TextView txtRefNo;
    TextView txtBlockCount;
    TextView lblCommission;
    TextView lblFactor;
    TextView txtHotCount;
    TextView txtLedgerCount;
    Button btnNew;
    Button btnEntry;
    Button btnList;
    Button btnSave;
    Button btnSMSInput;
    EditText txtCode;
    EditText txtPrice;
    EditText txtRemark;
    EditText txtError;
    TextView lblRemark;
    MediaPlayer beep;
    Switch kbSwitch;
    LinearLayout CusInfo;
    AlertDialog.Builder builder;
    ImageView btnHot;
    ImageView btnBlock;
    ImageView btnLedger;
    /**
     * Set from the keypad reply. While it is true, SaveProcess runs once the pending Saveit
     * response has been handled, which closes the voucher after the last entry.
     */
    boolean SaveStatus = false;
    /**
     * Counts session-timer expiries. It is cleared only on reaching 3 or when the timer is
     * cancelled, so restarts caused by user actions do not reset it.
     */
    int SessionCount = 0;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private Toast backToast;
    /**
     * Entries of the open voucher exactly as last returned by the server (unkid, code, price,
     * amount, commission, factor, remark). Save and delete replies replace the whole array instead
     * of editing it locally.
     */
    JSONArray voucherdata = new JSONArray();
    /**
     * Assigned the same array object as voucherdata when a delete is confirmed, so
     * GetHotCurrentList totals hot amounts over the voucher including the entry about to be
     * deleted.
     */
    JSONArray voucherdatawodelete = new JSONArray();
    /**
     * Code and price objects built by PrepareSMS from pasted SMS text; SaveSMS sends them as one
     * postdata string.
     */
    JSONArray SMSInputData = new JSONArray();
    /**
     * Chooses the row order in showGrid: true after an SMS save keeps the server's order, false
     * shows the array last entry first.
     */
    boolean SaveSMSInputFlag = false;
    private ProgressDialog pDialog;
    /**
     * Service UUID handed to createRfcommSocketToServiceRecord when openBluetoothPrinter opens the
     * printer socket.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * PrinterConnected decides two things: whether PrintVoucher must look up and open the printer
     * first, and whether the exit paths call disconnectBT. printConfig clears it after a write
     * failure.
     */
    boolean PressEnterKey = false, PrinterConnected = false;
    /**
     * Taken from the keypad's ShowKeypad extra; when true, a Success or NotEnoughAmount save reply
     * reopens the keypad for the next entry.
     */
    boolean IsShowKeyPad = false;

    /**
     * Dimension is overwritten from g.getDimension() in onCreate and is sent by deleteRecord and
     * used in the clipboard text; the value 6 switches the title and hot-list text to the
     * alternate channel.
     */
    public int Dimension=1,TransType=11,TransIO=1;
    /**
     * Entry id sent with saves; InitMe resets it to 0 before each new entry, and the requests send
     * operation Add.
     */
    int unkid=0;
    /**
     * Taken from the UserData fields D3OnlineCommission and D3Factor by InitFormData and by every
     * save reply, and sent back with each save.
     */
    double Commission=0,Factor=0;
    /**
     * Balances from the server, where -1 means no limit. InitAvalAmount folds UserAvalBalance and
     * AgentAvalBalance into AvalBalance and the balance label.
     */
    double Limit=0,CusLimit=0,SalesAmount=0,PrevBalance=0,AvalBalance=0,CusAvalBalance=0,UserAvalBalance=0,AgentAvalBalance=0;

    /**
     * HotData codes drive checkinHotList, and their Amount values feed GetMaxHotCodeAmount.
     * LedgerData Amount values feed the delete check, and BlockData goes only to the keypad and
     * the block badge. InitFormData and the save replies replace all three.
     */
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    JSONObject UserData = new JSONObject();

    RecyclerView currentList;
    /**
     * Rows last shown by showGrid, rebuilt from the JSON on every redraw.
     */
    List<CurrentdListItem> ListData;
    private CurrentListNewGridAdaptor mAdapter;
    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    double b4Price = 0;
    String ishot = "", b4Code = "";
    /**
     * Period fields copied from PeriodData by InitFormData. PeriodStartTime and PeriodEndTime must
     * parse as yyyy-MM-dd HH:mm:ss for InitCountDownTimer, and PeriodIsOver, PeriodStatus and
     * PeriodSuspend decide between opening entry and checkPeriodInfo.
     */
    String PeriodType = "";
    int PeriodUnkid = 0;
    String PeriodStartDate = "";
    String PeriodEndDate = "";
    String PeriodStartTime = "";
    String PeriodEndTime = "";
    String PeriodAdminEndTime = "";
    String PeriodDesc = "";
    int PeriodStatus = 0;
    int PeriodSuspend = 0;
    int PeriodIsOver = 0;
    boolean FlagSave = false;
    boolean isShowShortcut = false, isCode = false,IsOperationTime=false,IsBeforeOperationTime = false;
    /**
     * MyPrice holds the last price returned by the keypad and is passed back in, so the next entry
     * starts from it; saves and new vouchers clear it.
     */
    String MyPrice = "", text = "";
    /**
     * Groups thousands and keeps at most two decimals, so 12345.5 shows as 12,345.5 and 1000.0 as
     * 1,000.
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");
    private long backPressTime,EnterPressTime;
    /**
     * Per-hot-code totals for the delete check, rebuilt by GetHotCurrentList through
     * AddHotCodeAmountToList.
     */
    List<CodeAmount> CurrentHotList = new ArrayList<CodeAmount>();
    /**
     * The voucher entries other than the one being deleted, filled by getCurrentSalesList.
     */
    List<CodePriceAmount> CurrentSalesList = new ArrayList<CodePriceAmount>();

    OutputStream outputStream;
    InputStream inputStream;
    /**
     * Printer link: openBluetoothPrinter opens the socket and both streams and starts the listener
     * thread, and disconnectBT closes them. readBuffer, readBufferPosition and stopWorker belong
     * to that thread.
     */
    Thread thread;
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * volatile because disconnectBT sets it on the main thread while the listener thread polls it
     * in its loop.
     */
    volatile boolean stopWorker;
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    /**
     * Binds the views and the language-dependent labels, then starts InitFormData and the refresh
     * timer. The network data and the period countdown only arrive later, in the InitFormData
     * reply, so nothing here may assume the reference number or the balances are loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales3dv2);
        btnNew = findViewById(R.id.btnNew);
        btnEntry = findViewById(R.id.btnEntry);
        String Language = g.getUserLanguage();
        title = findViewById(R.id.txtTitle);
        txtRemark = findViewById(R.id.txtRemark);
        txtRefNo = findViewById(R.id.txtRefNo);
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
        btnSMSInput = (Button) findViewById(R.id.btnSMSInput);
        txtAvalBalance = (TextView) findViewById(R.id.txtAvalBalance);
        // The remark field defaults to the login id and is reset to it after every save.
        txtRemark.setText(g.getUserLoginID() );
        UIUtil.hideKeyboard(this);
        // One builder is shared by all dialogs in the class, so each caller sets its own title,
        // message and buttons before create.
        builder = new AlertDialog.Builder(this);
        btnList = (Button) findViewById(R.id.btnList);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnHot = (ImageView) findViewById(R.id.btnHot);
        btnLedger = (ImageView) findViewById(R.id.btnLedger);
        btnBlock = (ImageView) findViewById(R.id.btnBlock);
        txtBlockCount = (TextView) findViewById(R.id.txtBlockCount);
        txtHotCount = (TextView) findViewById(R.id.txtHotCount);
        txtLedgerCount = (TextView) findViewById(R.id.txtLedgerCount);
        txtBlockCount.setVisibility(View.GONE);
        txtHotCount.setVisibility(View.GONE);
        txtLedgerCount.setVisibility(View.GONE);
        txtRefNo.setText("");
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Released in onDestroy.
        beep = MediaPlayer.create(this, R.raw.beep01);
        int dimension = g.getDimension();
        Dimension = dimension;
       FlagSave = false;
        SaveSMSInputFlag = false;
        PressEnterKey = false;
        // Dimension 6 takes the alternate channel description and hot-list string from g; any
        // other value uses the standard ones.
        if(dimension == 6)
        {
            txtMsg.setText(g.getD3NHotListString());
            title.setText(g.getD3NewChannelDesc());
        }
        else
        {
            txtMsg.setText(g.getD3HotListString());
            title.setText("သုံးလုံး");
        }
        // Marquee scrolling only runs while the view is selected, hence setSelected(true) after
        // setting the ellipsize mode.
        txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtMsg.setSelected(true);
        chkPrint = findViewById(R.id.chkPrint);
        chkPrint.setText("Print");
        // Labels come in two spellings: the value Unicode selects the first set, and any other
        // language value selects the second.
        if (Language.equals("Unicode")) {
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
        } else {

            lblRemark.setText("အမည္");
            lblPrice.setText("နွုန္း");
            lblAmount.setText("Total");
            lblCommission.setText("ေကာ္");
            lblFactor.setText("အဆ");
            btnList.setText("ထိုးၿပီး");
            btnSave.setText("သိမ္း");
            btnEntry.setText("ထိုး");
        }
        lblCommission.setVisibility(View.GONE);
        lblFactor.setVisibility(View.GONE);
        // Asynchronous: it returns at once and fills in the period data, balances and reference
        // number when the reply arrives.
        InitFormData();
        startRefreshTimer();
        // Runs before the InitFormData reply, so the values read from UserData later replace these
        // zeros.
        Commission = 0;Factor=0;
        // The initial state is set before the listener below is attached, so opening the screen
        // does not post a status change to the server.
        if(g.getUserPrintVoucher() == 1)
        {
            chkPrint.setChecked(true);
        }
        else
        {
            chkPrint.setChecked(false);
        }

        btnEntry.requestFocus();
        btnEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Actions that count as activity restart the 90-second session timer.
                InitSessionTimer();
                // No reference number means InitFormData has not opened the period for entry. The
                // data is therefore requested again and an error sound plays instead of the keypad
                // opening.
                if (txtRefNo.getText().equals("")) {
                    InitFormData();
                    General.PlayIncorrectSound(getApplicationContext());
                    PressEnterKey = false;
                } else {
                    ShowKeyPad();
                }
            }
        });
        btnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewProcess();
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
                SaveProcess();
            }
        });
        btnSMSInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSMSInputFrom();
                InitSessionTimer();
            }
        });
        // setChecked calls made in code, such as after the keypad reply, also reach this listener
        // whenever the state changes, so they too post the setting and update g.
        chkPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chkPrint.isChecked())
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
     * Exit needs two presses within 2000 ms. The first shows a toast and records the time; the
     * second disconnects the printer if it is connected, flags the session timer to stop and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                if (PrinterConnected)
                {
                    disconnectBT();
                }
                sessionTimerCancel=true;
                // backPressTime starts at 0, so the first press always takes the else branch and
                // creates backToast before this line can run.
                backToast.cancel();
                finish();
                super.onBackPressed();
            } catch (Exception ex) {

            }

            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressTime = System.currentTimeMillis();
    }
    /**
     * The refresh and session timers stop through their flags on their next tick; the period timer
     * and the media player are released directly.
     */
    @Override
    protected void onDestroy() {
        refreshTimerCancel = true;
        if (PrinterConnected)
        {
            try {
                disconnectBT();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        sessionTimerCancel = true;
        if (mCountDownTimer != null)
        {
            mCountDownTimer.cancel();
        }
        if (beep != null)
        {
            beep.release();
        }
        super.onDestroy();
    }
    /**
     * Closes the voucher. The order matters: printing and the clipboard text read voucherdata,
     * txtRefNo and txtRemark, and those are cleared afterwards.
     */
    private void SaveProcess() {
        if (chkPrint.isChecked() && voucherdata.length()>0) {

            PrintVoucher();
        }
        if(voucherdata.length()>0)
        {
            // Builds SMS-style text through General.PrepareSMSForVoucher from the dimension,
            // current time, reference number, entries, total and remark, and puts it on the
            // clipboard.
            double SumAmout = GetSumAmount(voucherdata);
            String datetime = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date());
            myClip = ClipData.newPlainText("text",General.PrepareSMSForVoucher(Dimension,datetime,txtRefNo.getText().toString(),voucherdata,SumAmout,0,txtRemark.getText().toString()));
            myClipboard.setPrimaryClip(myClip);
        }
        InitMe();
        MyPrice = "";
        txtRemark.setText(g.getUserLoginID());
        txtRefNo.setText("");
        SaveSMSInputFlag = false;
        JSONArray temp = new JSONArray();
        // An empty array clears the grid and sets the total label to 0.
        showGrid(temp);
        voucherdata = null;
        voucherdata = new JSONArray();
        // Requests fresh period data and the next reference number for the next voucher.
        InitFormData();
        InitSessionTimer();
        General.PlaySaveSound(getApplicationContext());
    }

    /**
     * Abandons the on-screen voucher without printing or copying and keeps the remark, then loads
     * the next reference number as SaveProcess does. No delete request is sent here for entries
     * already saved.
     */
    private void NewProcess()
    {
        InitMe();
        MyPrice = "";
        txtRefNo.setText("");
        voucherdata = new JSONArray();
        JSONArray temp = new JSONArray();
        SaveSMSInputFlag = false;
        showGrid(temp);
        voucherdata = null;
        voucherdata = new JSONArray();
        InitFormData();
        InitSessionTimer();
        General.PlaySaveSound(getApplicationContext());
    }

    /**
     * Opens the keypad with request code 1, passing the hot and block lists as JSON text together
     * with the last price; onActivityResult handles its reply.
     */
    private void ShowKeyPad()
    {
        UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        Intent in = new Intent(getApplicationContext(), frmD3Keypad.class);
        in.putExtra("HotData",HotData.toString());
        in.putExtra("BlockData",BlockData.toString());
        in.putExtra("Price",MyPrice);
        startActivityForResult(in, 1);
    }
    /**
     * Request 1 is the keypad reply and request 2 the SMS input reply. Other codes, including 0
     * from the Bluetooth enable request, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {


        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                try{
                    String C = data.getStringExtra("Code");
                    String p = data.getStringExtra("Price");
                    MyPrice = p;
                    String ShowKeyPad = data.getStringExtra("ShowKeypad");
                    // A missing extra gives null and makes these equals calls throw; the catch
                    // below then shows the exception text in a toast and nothing is saved.
                    if(ShowKeyPad.equals("1"))
                    {
                        IsShowKeyPad = true;
                    }
                    else
                    {
                        IsShowKeyPad = false;
                    }
                    String StatusFromKeypad = data.getStringExtra("SaveStatus");
                    String PrintStatusFromKeypad = data.getStringExtra("PrintStatus");
                    if(StatusFromKeypad.equals("1"))
                    {
                        SaveStatus = true;
                    }
                    else
                    {
                        SaveStatus = false;
                    }
                    // Setting chkPrint here fires its listener when the state changes, which posts
                    // the print setting to the server.
                    if (PrintStatusFromKeypad.equals("1"))
                    {
                     chkPrint.setChecked(true);
                    }
                    else
                    {
                        chkPrint.setChecked(false);
                    }
                    // A code and a price save the entry, and Saveit runs SaveProcess after its
                    // reply when SaveStatus is set. SaveProcess is called directly only when there
                    // is no entry to save.
                    if (C.length() > 0 && p.length() > 0)
                    {
                        Saveit(C, p);
                    }
                    else if (SaveStatus)
                    {
                        SaveProcess();
                        SaveStatus = false;
                    }
                    InitSessionTimer();
                }
                catch(Exception ex){
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }
        else if(requestCode == 2)
        {
            if (resultCode == RESULT_OK) {

                try{

                    String SMSData = data.getStringExtra("SMSData");
                    // The text is normalised so that PrepareSMS can take whatever lies between the
                    // first two '#' characters.
                    if(SMSData.indexOf("#")>=0)
                    {
                        // pos is the position of a second '#', counted from just after the first
                        // one, or -1 when there is only one.
                        int pos = SMSData.substring(SMSData.indexOf("#")+1).indexOf("#");
                        if(pos >=0 )
                        {
                            if(pos == SMSData.length())
                            {
                                SMSData = "#" + SMSData;
                            }
                        }
                        else if(SMSData.indexOf("#") == SMSData.length() - 1)
                        {
                            // A single '#' at the very end becomes the closing marker: abc# turns
                            // into #abc#.
                            SMSData = "#" + SMSData;
                        }
                        else
                        {
                            // Any other single '#' is treated as the opening marker and a closing
                            // one is appended. #abc becomes #abc#, and ab#cd becomes ab#cd#, of
                            // which only cd is parsed.
                            SMSData = SMSData + "#";
                        }
                    }
                    else
                    {
                        // Text with no '#' is wrapped whole, e.g. 123-500 becomes #123-500#.
                        SMSData = "#" + SMSData + "#";
                    }
                    // PrepareSMS fills SMSInputData, which SaveSMS then posts as a single request.
                    PrepareSMS(SMSData);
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
     * Parses the text between the first two '#' characters into code and price objects in
     * SMSInputData. Each line holds code-price, or several such parts joined by '|'. The literal
     * TRI maps to code T, and other descriptions go through D3Utility.GetCodeFromMMDesc. Entries
     * whose code is on the hot list are collected separately and appended at the end, so non-hot
     * codes come first.
     */
    private void PrepareSMS(String SMSData)
    {
        // If no closing '#' follows, indexOf returns -1 and substring throws; the exception
        // reaches the catch in onActivityResult.
        SMSData = SMSData.substring(SMSData.indexOf('#') + 1);
        SMSData = SMSData.substring(0,SMSData.indexOf('#'));
        // Lines split on \n may keep a trailing \r, which is stripped from each price before
        // parsing.
        String[] smslines = SMSData.split("\n");
        SMSInputData = new JSONArray();
        String[] codeprice;
        String[] multiCode;
        // hot codes are collected here and appended after the others
        JSONArray multidata = new JSONArray();
        for (String line : smslines)
        {
            // Only a '|' after the first character makes a multi-part line; a line starting with
            // '|' goes to the single-part branch below.
            if (line.indexOf('|') > 0)
            {
                multiCode = line.split("\\|");
                for (String partCode : multiCode)
                {
                    // A part without '-' splits into one element and is skipped.
                    codeprice = partCode.split("-");
                    if(codeprice.length>1)
                    {
                        String codenumber = "";
                        // TRI maps to code T; every other description is converted by
                        // D3Utility.GetCodeFromMMDesc.
                        if(codeprice[0].equals("TRI"))
                        {
                            codenumber = "T";
                        }
                        else
                        {
                            codenumber = D3Utility.GetCodeFromMMDesc(codeprice[0].trim());
                        }
                        // A '/' in the price splits it into Amount and EvenAmount for an expanded
                        // group.
                        int pricepos = codeprice[1].replace("\r","").indexOf("/");
                        if(pricepos>=0)
                        {
                            // Long.parseLong throws on non-numeric text. Only the JSON puts are
                            // guarded inside the loop, so a bad number ends PrepareSMS and the
                            // toast in onActivityResult reports it.
                            long Amount = Long.parseLong(codeprice[1].replace("\r","").substring(0,pricepos).trim());
                            long EvenAmount = Long.parseLong(codeprice[1].replace("\r","").substring(pricepos + 1).trim());
                            // The code with R appended is expanded by D3Utility.GetDetail. The
                            // expanded entry equal to the code gets Amount and every other entry
                            // gets EvenAmount, so A-1000/500 gives A at 1000 and each other
                            // expanded code at 500. Zero amounts are skipped.
                            String[] split = D3Utility.GetDetail(codenumber + "R");
                            for (String detailcode : split) {
                                if (detailcode.equals(codenumber)) {
                                    if (Amount != 0) {
                                        // Hot codes go to multidata so that they end up after the
                                        // non-hot entries.
                                        if(checkinHotList(detailcode))
                                        {
                                            try
                                            {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("code", detailcode);
                                                jsonObject.put("price", String.valueOf(Amount).replace(",",""));
                                                multidata.put(jsonObject);
                                            } catch (Exception ex) {
                                            }
                                        }
                                        else
                                        {
                                            try
                                            {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("code", detailcode);
                                                jsonObject.put("price", String.valueOf(Amount).replace(",",""));
                                                SMSInputData.put(jsonObject);
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                } else {
                                    if (EvenAmount != 0) {
                                        if(checkinHotList(detailcode))
                                        {
                                            try
                                            {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("code", detailcode);
                                                jsonObject.put("price", String.valueOf(EvenAmount).replace(",",""));
                                                multidata.put(jsonObject);
                                            } catch (Exception ex) {
                                            }
                                        }
                                        else
                                        {
                                            try
                                            {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("code", detailcode);
                                                jsonObject.put("price", String.valueOf(EvenAmount).replace(",",""));
                                                SMSInputData.put(jsonObject);
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        else
                        {
                            // Without '/', the code keeps a single amount, and an amount of 0 adds
                            // nothing.
                            long Amount = Long.parseLong(codeprice[1].replace("\r","").trim());
                            if (Amount != 0)
                            {
                                boolean isHotCode = checkinHotList(codenumber);
                                try
                                {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code", codenumber);
                                    jsonObject.put("price", String.valueOf(Amount).replace(",",""));
                                    if(isHotCode)
                                    {
                                        multidata.put(jsonObject);
                                    }
                                    else
                                    {
                                        SMSInputData.put(jsonObject);
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }

                        }

                    }
            }
            else
            {
                // Whole-line form of the parsing above: either code-price or
                // code-amount/evenamount.
                codeprice = line.split("-");
                if(codeprice.length>1)
                {
                    String codenumber = "";
                    if(codeprice[0].equals("TRI"))
                    {
                        codenumber = "T";
                    }
                    else
                    {
                        codenumber = D3Utility.GetCodeFromMMDesc(codeprice[0].trim());
                    }
                    int pricepos = codeprice[1].replace("\r","").indexOf("/");
                    if(pricepos>=0)
                    {
                        long Amount = Long.parseLong(codeprice[1].replace("\r","").substring(0,pricepos).trim());
                        long EvenAmount = Long.parseLong(codeprice[1].replace("\r","").substring(pricepos + 1).trim());
                        String[] split = D3Utility.GetDetail(codenumber + "R");
                        for (String detailcode : split) {
                            if (detailcode.equals(codenumber)) {
                                if (Amount != 0) {
                                    if(checkinHotList(detailcode))
                                    {
                                        try
                                        {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("code", detailcode);
                                            jsonObject.put("price", String.valueOf(Amount).replace(",",""));
                                            multidata.put(jsonObject);
                                        } catch (Exception ex) {
                                        }
                                    }
                                    else
                                    {
                                        try
                                        {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("code", detailcode);
                                            jsonObject.put("price", String.valueOf(Amount).replace(",",""));
                                            SMSInputData.put(jsonObject);
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                            } else {
                                if (EvenAmount != 0) {
                                    if(checkinHotList(detailcode))
                                    {
                                        try
                                        {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("code", detailcode);
                                            jsonObject.put("price", String.valueOf(EvenAmount).replace(",",""));
                                            multidata.put(jsonObject);
                                        } catch (Exception ex) {
                                        }
                                    }
                                    else
                                    {
                                        try
                                        {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("code", detailcode);
                                            jsonObject.put("price", String.valueOf(EvenAmount).replace(",",""));
                                            SMSInputData.put(jsonObject);
                                        } catch (Exception ex) {
                                        }
                                    }
                                }
                            }

                        }
                    }
                    else
                    {
                        long Amount = Long.parseLong(codeprice[1].replace("\r","").trim());
                        if (Amount != 0)
                        {
                            if(checkinHotList(codenumber))
                            {
                                try
                                {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code", codenumber);
                                    jsonObject.put("price", String.valueOf(Amount).replace(",",""));
                                    multidata.put(jsonObject);
                                } catch (Exception ex) {
                                }
                            }
                            else
                            {
                                try
                                {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code", codenumber);
                                    jsonObject.put("price", String.valueOf(Amount).replace(",",""));
                                    SMSInputData.put(jsonObject);
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }

                }
            }

        }
        // Appends the hot entries after all others as new objects with the same code and price, so
        // SMSInputData lists non-hot codes first.
        for(int i=0;i<multidata.length();i++)
        {
            try {
                JSONObject jsonObj = multidata.getJSONObject(i);
                JSONObject jsonAddObj = new JSONObject();
                jsonAddObj.put("code",jsonObj.getString("code"));
                jsonAddObj.put("price",jsonObj.getString("price"));
                SMSInputData.put(jsonAddObj);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Asks the server to delete one entry of the current voucher, identified by unkid, period,
     * dimension and reference number. On Success the returned data array replaces voucherdata,
     * Balance and SalesAmount are stored, and the balance label and the grid are redrawn; any
     * other Result changes nothing.
     */
    private void deleteRecord(String unkid) {
        String url = getString(R.string.base_url)+"/d3/deleteForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid", unkid);
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("period", String.valueOf(PeriodUnkid));
        jsonParams.put("dimension", String.valueOf(Dimension));
        jsonParams.put("refno",txtRefNo.getText().toString());
        JSONObject jsonObject = new JSONObject((jsonParams));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String result = response.getString("Result");
                            if(result.equals("Success")){

                                JSONArray jsonArray = response.getJSONArray("data");
                                // The balance comes back under the key Balance here, not the
                                // UserAvalBalance key used by InitFormData and the save replies.
                                UserAvalBalance = Double.parseDouble(response.getString("Balance"));
                                SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                                voucherdata = jsonArray;
                                InitAvalAmount();
                                showGrid(voucherdata);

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
        });
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Loads the current period, the hot, ledger and block lists, user settings, balances and a
     * reference number for this user and dimension. Only a period of type c is used, and any other
     * type closes the screen. JSON and network errors only show a toast and keep the existing
     * state.
     */
    private void InitFormData() {

        String url = getString(R.string.base_url)+"/d3/getInitFormData";
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c);

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("dimension", String.valueOf(g.getDimension()));
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        JSONObject jsonObject = new JSONObject((jsonParams));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing key throws JSONException and stops the handler partway,
                            // keeping whichever fields were already updated.
                            JSONObject Data = response.getJSONObject("Data");
                            JSONObject PeriodData = Data.getJSONObject("PeriodData");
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
                            // Only type c periods are handled; the else branch closes the screen.
                            if(PeriodType.equals("c")) {
                                g.setCurrentPeriod(PeriodUnkid);
                                HotData = Data.getJSONArray("HotData");
                                LedgerData = Data.getJSONArray("LedgerData");
                                JSONArray userdata = Data.getJSONArray("UserData");
                                UserData = userdata.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(Data.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(Data.getString("AgentAvalBalance"));
                                // The reference number is shown only when the period is open for
                                // entry, which is also the condition btnEntry tests before opening
                                // the keypad.
                                if (PeriodIsOver == 0 && PeriodStatus == 0 && PeriodSuspend != 1)
                                {
                                    txtRefNo.setText(Data.getString("RefNo"));
                                }
                                CusLimit = -1;
                                // The unit and hot settings stored in g here are refreshed the
                                // same way after each save, and checkHotAmountInCurrentList reads
                                // the hot percentage and the hot break from g.
                                g.setUserMinUnit(Double.parseDouble(Data.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(Data.getString("MainUnit")));
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                // The title adds the period description; for dimension 6 the
                                // channel description replaces the fixed text.
                                if (g.getDimension() == 6)
                                {
                                    String header = g.getD3NewChannelDesc() + "(" + PeriodDesc + ")";
                                   title.setText(header);
                                }
                                else if (g.getUserLanguage().equals("Unicode")) {
                                    String header = "သုံးလုံး(" + PeriodDesc + ") ကြိမ်";
                                    title.setText(header);
                                } else {
                                    String header = "သုံးလုံး(" + PeriodDesc + ") \u1080\u1000\u102d\u1019\u1039";
                                    title.setText(header);
                                }
                                // Badges show the list sizes and are hidden when a list is empty.
                                if (HotData.length() > 0) {
                                    txtHotCount.setText(String.valueOf(HotData.length()));
                                    txtHotCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtHotCount.setText("");
                                    txtHotCount.setVisibility(View.GONE);
                                }
                                BlockData = Data.getJSONArray("BlockData");
                                if (BlockData.length() > 0) {
                                    txtBlockCount.setText(String.valueOf(BlockData.length()));
                                    txtBlockCount.setVisibility(View.VISIBLE);
                                } else {
                                    txtBlockCount.setText("");
                                    txtBlockCount.setVisibility(View.GONE);
                                }

                                // Entry starts only when the period is not over, its status is 0
                                // and it is not suspended. Every other combination shows notices
                                // through checkPeriodInfo.
                                if (PeriodIsOver == 0) {
                                    if (PeriodStatus == 0) {
                                        if (PeriodSuspend == 1) {
                                            checkPeriodInfo();
                                        } else {
                                            // Clears the entry state, computes the available
                                            // balance and starts the period countdown.
                                            InitMe();
                                            InitAvalAmount();
                                            InitCountDownTimer();
                                        }
                                    } else {
                                        checkPeriodInfo();
                                    }
                                } else {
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
                Toast.makeText(getApplicationContext(), " error" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonObjectRequest);

    }
    /**
     * Closes the screen when the server reports a period type other than c.
     */
    private void unloadMe()
    {
        finish();
    }
    /**
     * Shows a non-cancellable notice for each of three conditions: period over, suspended and
     * status 1. More than one can apply, which stacks the dialogs. OK on any of them opens the
     * sales list, and the message text depends on the language setting.
     */
    private void checkPeriodInfo()
    {
        String Language = g.getUserLanguage();
        if (PeriodIsOver == 1) {
            String Msg = "", CaptionMsg = "အကြောင်းကြားစာ";
            if (Language.equals("Unicode")) {
                Msg = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
                CaptionMsg = "အကြောင်းကြားစာ";
            } else {
                Msg = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b";
                CaptionMsg = "အေၾကာင္းၾကားစာ";
            }
            // The shared builder keeps the last positive button set on it, so each notice sets its
            // own before create.
            builder.setTitle(CaptionMsg);
            builder.setMessage(Msg).setCancelable(

                    false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ShowSalesListForm();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.setTitle(CaptionMsg);
            alert.show();
        }
        if (PeriodSuspend == 1) {
            String Msg = "", CaptionMsg = "အကြောင်းကြားစာ";
            if (Language.equals("Unicode")) {
                Msg = "\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u100f\u101b\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                CaptionMsg = "အကြောင်းကြားစာ";
            } else {
                Msg = "\u103b\u1015\u1033\u103b\u1015\u1004\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038\u101b\u103d\u102d\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u100f\u101b\u1015\u1039\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u1039\u104b \u101c\u1000\u1039\u1010\u1031\u101c\u102c\u1010\u103c\u1004\u1039 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u101e\u1038\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                CaptionMsg = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(CaptionMsg);
            builder.setMessage(Msg).setCancelable(

                    false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ShowSalesListForm();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.setTitle(CaptionMsg);
            alert.show();
        }
        if (PeriodStatus == 1) {
            String Msg = "", CaptionMsg = "အကြောင်းကြားစာ";
            if (Language.equals("Unicode")) {
                Msg = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1015\u102d\u1010\u103a\u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                CaptionMsg = "အကြောင်းကြားစာ";
            } else {
                Msg = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1015\u102d\u1010\u1039\u101e\u102d\u1019\u1039\u1038\u103b\u1015\u102e\u1038\u103b\u1016\u1005\u1039\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u1010\u102c\u1037\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                CaptionMsg = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(CaptionMsg);
            builder.setMessage(Msg).setCancelable(

                    false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ShowSalesListForm();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.setTitle(CaptionMsg);
            alert.show();
        }
    }
    /**
     * Resets per-entry state after a save, a new voucher or a session expiry; it does not touch
     * voucherdata or the grid.
     */
    private void InitMe() {
        unkid = 0;
        PressEnterKey=false;
        Limit = 0d;
        FlagSave = false;
        isCode = true;
        isShowShortcut = false;
    }
    /**
     * Stores the period in g before opening the sales list screen.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Intent myIntent = new Intent(this, frmSalesCurrentList.class);
        startActivity(myIntent);
    }
    /**
     * Opens SMS input with request code 2; onActivityResult reads its SMSData extra.
     */
    private void ShowSMSInputFrom() {
        Intent in = new Intent(getApplicationContext(), frmSMSInputV2.class);
        in.putExtra("Period",String.valueOf(PeriodUnkid));
        in.putExtra("Dimension",String.valueOf(Dimension));
        in.putExtra("PeriodType",String.valueOf(0));
        startActivityForResult(in, 2);

    }
    /**
     * Globals.setHBL_ListType selects which list frmHotList shows: 1 here, 2 in ShowBlockListFrom
     * and 3 in ShowLedgerListFrom.
     */
    private void ShowHotListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(1);
        Intent myIntent = new Intent(this, frmHotList.class);
        startActivity(myIntent);
    }
    private void ShowBlockListFrom() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(2);
        Intent myIntent = new Intent(this, frmHotList.class);
        startActivity(myIntent);
    }

    private void ShowLedgerListFrom() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(3);
        Intent myIntent = new Intent(this, frmHotList.class);
        startActivity(myIntent);
    }

    /**
     * Chooses the balance that limits entry. A debit user (g.getDebitUser() == 1) uses
     * UserAvalBalance; otherwise the smaller of the user and agent balances is used, skipping
     * whichever is -1. For example, user 5000 and agent 8000 give 5000, user 9000 and agent 8000
     * give 8000, and user -1 and agent 8000 give 8000.
     */
    private void InitAvalAmount() {
        if(g.getDebitUser()==1)
        {
                CusAvalBalance = UserAvalBalance;
                if( CusAvalBalance == -1)
                {
                    // -1 means no limit, so AvalBalance gets a large sentinel and the label is
                    // blanked.
                    AvalBalance = 999999999999999d;
                    txtAvalBalance.setText(" ");
                }
                else
                {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("လက်ကျန် : " + numberFormat.format(AvalBalance));
                }

        }
        else
        {
            if(AgentAvalBalance == -1)
            {
                CusAvalBalance = UserAvalBalance;
                if( CusAvalBalance == -1)
                {
                    AvalBalance = 999999999999999d;
                    txtAvalBalance.setText(" ");
                }
                else
                {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("လက်ကျန် : " + numberFormat.format(AvalBalance));
                }
            }
            else if(UserAvalBalance != -1 && AgentAvalBalance > UserAvalBalance)
            {
                CusAvalBalance = UserAvalBalance;
                if( CusAvalBalance == -1)
                {
                    AvalBalance = 999999999999999d;
                    txtAvalBalance.setText("");
                }
                else
                {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("လက်ကျန် : " + numberFormat.format(AvalBalance));
                }
            }
            else
            {
                CusAvalBalance = AgentAvalBalance;
                if( CusAvalBalance == -1)
                {
                    AvalBalance = 999999999999999d;
                    txtAvalBalance.setText("");
                }
                else
                {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("လက်ကျန် : " + numberFormat.format(AvalBalance));
                }
            }

        }
    }

    /**
     * Decides where the period countdown points and starts it. startTimer calls back here when the
     * countdown ends, so a countdown to the start is followed by one to the end.
     */
    private void  InitCountDownTimer()
    {
        // Sets the process-wide default time zone to GMT+6:30, which applies to the parse below
        // and to every date format created afterwards in the app process.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+6:30"));
        final SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date StartDateTime = null;
        Date EndDateTime = null;
        try {
            StartDateTime = sdf3.parse(PeriodStartTime);
            EndDateTime = sdf3.parse(PeriodEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        Date androiddate = new Date();
        // Three cases: inside the period it counts down to the end, after the end it closes the
        // screen, and before the start it counts down to the start.
        if(androiddate.after(StartDateTime))
        {
            if(androiddate.before(EndDateTime))
            {
                // For example, an end of 18:00:00 with the time now 17:30:00 gives 1,800,000 ms on
                // the clock.
                mTimeLeftInMillis = (EndDateTime.getTime() - androiddate.getTime());
                IsOperationTime = true;
                IsBeforeOperationTime = false;
                startTimer();
            }
            else
            {
                IsBeforeOperationTime = false;IsOperationTime = false;
                if(PeriodStatus == 1)
                {
                    finish();
                }
                else
                {
                    // finish does not return from this method, so the sales list still opens as
                    // this screen closes.
                    finish();
                    ShowSalesListForm();
                }
            }
        }
        else
        {
            // Before the start, the clock counts down to PeriodStartTime, and
            // IsBeforeOperationTime switches the label to the time-to-start wording.
            mTimeLeftInMillis = (StartDateTime.getTime() - androiddate.getTime());
            startTimer();
            IsBeforeOperationTime = true;
        }
    }
    /**
     * Restarts the session countdown from 90 s; user actions and finished saves call this.
     */
    private void InitSessionTimer()
    {
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }
    /**
     * Restarts the 2-second refresh countdown; the refresh timer's own onFinish calls it.
     */
    private void InitRefreshTimer()
    {
        refreshTimeLeftinMillis = REFRESH_START_TIME_IN_MILLIS;
        startRefreshTimer();
    }
    /**
     * Cancels the stored static timer, then starts a new one that ticks each second. On finish it
     * pulls the hot-list count and text from g and re-arms itself.
     */
    private void startRefreshTimer()
    {
        if (refreshCountDownTimer != null)
        {
            refreshCountDownTimer.cancel();
        }
        refreshCountDownTimer = new CountDownTimer(refreshTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long leftTimeInMiliseconds) {
                refreshTimeLeftinMillis = leftTimeInMiliseconds;
                // Stops this timer within a second of onDestroy setting the flag.
                if(refreshTimerCancel)
                {
                    cancel();
                }

            }

            @Override
            public void onFinish() {
                refreshTimerRunning = false;
                if(refreshTimerCancel)
                {
                    return;
                }
                try{

                    // The badge count comes from g, not from HotData, so between InitFormData
                    // calls it follows whatever g holds for the current dimension.
                    txtHotCount.setText(String.valueOf(Dimension == 6 ? g.getD3NHostListCount() : g.getD3HostListCount()));
                    String hotListString = Dimension == 6 ? g.getD3NHotListString() : g.getD3HotListString();
                    if(!txtMsg.getText().equals(hotListString))
                    {
                        txtMsg.setText(hotListString);
                        txtMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        txtMsg.setSelected(true);
                    }
                    // Re-arming here keeps the poll going; an exception above skips it, and the
                    // loop then stops.
                    InitRefreshTimer();
                }
                catch(Exception ex)
                {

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
     * Cancels the stored static session timer and starts a new 90-second one. On the third expiry
     * the screen closes. Earlier expiries clear the voucher on screen, reload the form data with a
     * new reference number and restart the timer.
     */
    private void startSessionTimer()
    {
        if (sessionCountDownTimer != null)
        {
            sessionCountDownTimer.cancel();
        }
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long leftTimeInMiliseconds) {
                sessionTimeLeftinMillis = leftTimeInMiliseconds;
                if(sessionTimerCancel)
                {
                    SessionCount = 0;
                    cancel();
                }

            }

            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                // For example, three 90-second idle spells finish the screen, even with activity
                // in between, because restarts do not clear SessionCount.
                SessionCount ++;
                if(SessionCount>=3)
                {
                    SessionCount = 0;
                    ExitMe();
                }
                else
                {
                    try {
                        InitMe();
                        txtRemark.setText(g.getUserLoginID());
                        txtRefNo.setText("");
                        // A session expiry discards the on-screen voucher and loads a new
                        // reference number as NewProcess does, but without playing a sound.
                        InitFormData();
                        voucherdata = new JSONArray();
                        JSONArray temp = new JSONArray();
                        showGrid(temp);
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
     * Runs the period countdown with one-second ticks that redraw the label; on finish,
     * InitCountDownTimer works out the next phase.
     */
    private void startTimer() {
        if (mCountDownTimer != null)
        {
            mCountDownTimer.cancel();
        }
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000)
        {
            @Override
            public void onTick(long leftTimeInMiliseconds)
            {
                mTimeLeftInMillis = leftTimeInMiliseconds;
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
     * Requires that startTimer has already run, since mCountDownTimer is used without a null
     * check.
     */
    private void pauseTimer()
    {
        mCountDownTimer.cancel();
        mTimerRunning= false;
    }

    /**
     * Puts the countdown back to START_TIME_IN_MILLIS (10 minutes) and redraws the label without
     * starting a timer.
     */
    private void resetTimer()
    {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    /**
     * Formats mTimeLeftInMillis as dd:hh:mm:ss when at least a day remains and as hh:mm:ss
     * otherwise. For 3,725,000 ms: 3725 s and 62 whole minutes give 1 hour, then 62 % 60 = 2
     * minutes and 3725 % 60 = 5 seconds, so the label reads 01:02:05.
     */
    private void updateCountDownText()
    {
        // Despite its name, seconds holds whole minutes; hour, day and minutes are derived from
        // it.
        long seconds= mTimeLeftInMillis/1000/60;
        long hour = seconds/60;
        long day = hour/24;
        long minutes = seconds%60;
        long second = mTimeLeftInMillis/1000%60;
        long h = hour%24;
        String timeFormat;
        if(day > 0)
        {
            timeFormat =String.format(Locale.getDefault(),"%02d:%02d:%02d:%02d",day,h,minutes,second);
        }
        else
        {
            timeFormat =String.format(Locale.getDefault(),"%02d:%02d:%02d",h,minutes,second);
        }
        String Language = g.getUserLanguage();
        if (IsBeforeOperationTime)
        {
            if (Language.equals("Unicode")) {
                timeFormat = "စတင်ရန် : :" + timeFormat;
                txtTimer.setText(timeFormat);
            } else {
                timeFormat = "စတင္ရန္ :" + timeFormat;
                txtTimer.setText(timeFormat);
            }
        }
        else
        {
            // During the closing countdown, a beep plays on every even second within the last
            // g.getAlarmMinuteCount() seconds. With a count of 10, for example, it plays at 10, 8,
            // 6, 4 and 2 seconds left.
            if (second <= g.getAlarmMinuteCount() && minutes==0 && h==0 && day==0)
            {
                if(second % 2 == 0)
                {
                    General.PlayBeepSound(getApplicationContext());
                }
            }
            if (Language.equals("Unicode")) {
                timeFormat = "ပိတ်ရန် : :" + timeFormat;
                txtTimer.setText(timeFormat);
            } else {
                timeFormat = "ပိတ္ရန္ :" + timeFormat;
                txtTimer.setText(timeFormat);
            }
        }

    }
    /**
     * Turns the server array into grid rows in reverse order, last entry first. Codes are shown
     * through D3Utility.GetDesc, and price and amount through Globals.formatter. A row that fails
     * to parse is skipped with a toast.
     */
    private List<CurrentdListItem> getDataToDisplay(JSONArray jsonArray) {
        List<CurrentdListItem> listItems = new ArrayList<>();
        for(int i = jsonArray.length()-1; i>= 0; i--)
        {
            try {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                CurrentdListItem listItem = new CurrentdListItem();
                listItem.setUnkid(Long.parseLong(jsonObj.getString("unkid")));
                listItem.setCommission(Double.parseDouble(jsonObj.getString("commission")));
                listItem.setFactor(Double.parseDouble(jsonObj.getString("factor")));
                listItem.setCode(D3Utility.GetDesc(jsonObj.getString("code")));
                listItem.setRemark(jsonObj.getString("remark"));
                listItem.setPrice(Globals.formatter.format(Double.parseDouble(jsonObj.getString("price"))));
                listItem.setAmount(Globals.formatter.format(Double.parseDouble(jsonObj.getString("amount"))));
                listItems.add(listItem);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        return listItems;
    }
    /**
     * Same conversion as getDataToDisplay but in array order; it is used after an SMS save.
     */
    private List<CurrentdListItem> getDataToDisplaySMS(JSONArray jsonArray) {
        List<CurrentdListItem> listItems = new ArrayList<>();
        for(int i = 0; i<= jsonArray.length()-1; i++)
        {
            try {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                CurrentdListItem listItem = new CurrentdListItem();
                listItem.setUnkid(Long.parseLong(jsonObj.getString("unkid")));
                listItem.setCommission(Double.parseDouble(jsonObj.getString("commission")));
                listItem.setFactor(Double.parseDouble(jsonObj.getString("factor")));
                listItem.setCode(D3Utility.GetDesc(jsonObj.getString("code")));
                listItem.setRemark(jsonObj.getString("remark"));
                listItem.setPrice(Globals.formatter.format(Double.parseDouble(jsonObj.getString("price"))));
                listItem.setAmount(Globals.formatter.format(Double.parseDouble(jsonObj.getString("amount"))));
                listItems.add(listItem);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        return listItems;
    }
    /**
     * Redraws the grid and the total from a server array. A non-empty list gets a new adapter
     * whose row click asks to delete that entry, and an empty list clears the adapter. The total
     * is summed from the array itself, not from the rows.
     */
    private void showGrid(JSONArray response) {
        try
        {
            if(SaveSMSInputFlag){
                ListData = getDataToDisplaySMS(response);
            }
            else
            {
                ListData = getDataToDisplay(response);
            }
            double Total = 0;
            if (ListData.size() != 0)
            {
                // A new adapter is created on every redraw, and the row-click listener is attached
                // to that adapter.
                mAdapter = new CurrentListNewGridAdaptor(ListData);
                mAdapter.notifyDataSetChanged();
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new CurrentListNewGridAdaptor.ItemListener() {
                    @Override
                    public void onItemClick(CurrentdListItem p) {

                        try {
                            final long unkid =p.getUnkid();
                            final String code = p.getCode();
                            // Tapping a row builds a Yes/No confirmation on the shared builder.
                            builder.setTitle("Confirmation");

                            builder.setMessage("Do you want to delete this code( " + code + " ) ?").setCancelable(

                                    false)

                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Points voucherdatawodelete at the current voucher so
                                            // that the hot totals include the tapped entry.
                                            voucherdatawodelete = voucherdata;
                                            // qty is the expansion size of the code shown in the
                                            // row, at least 1. Below 3, a hot code is deleted
                                            // straight away. In all other cases the delete must
                                            // pass checkHotAmountInCurrentList whenever other
                                            // entries remain, while a voucher with no other
                                            // entries is deleted without the check.
                                            int qty = D3Utility.GetQty(code);
                                            qty = qty < 1 ? 1 : qty;
                                            if(qty < 3)
                                            {
                                               if(checkinHotList(code))
                                               {
                                                   deleteRecord(String.valueOf(unkid));
                                               }
                                               else
                                               {
                                                   getCurrentSalesList(unkid);
                                                   if(CurrentSalesList.size()>0)
                                                   {

                                                       if(checkHotAmountInCurrentList())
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
                                            else
                                            {


                                                getCurrentSalesList(unkid);
                                                if(CurrentSalesList.size()>0)
                                                {


                                                    if(checkHotAmountInCurrentList())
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
                                    })

                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            // Clears the No button from the shared builder after create. Later
                            // dialogs built from it, such as the period notices and the over-limit
                            // message, then show only their own button.
                            builder.setNegativeButton(null, null);
                            alert.setTitle("Confirmation!");
                            alert.show();

                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            else
            {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);
            }
            // The total comes from the JSON, so a row skipped by the display step still counts.
            Total = GetSumAmount(response);
            txtTotal.setText("Total : " + Globals.formatter.format(Total));

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Adds up the amount field of every entry. An entry that fails to parse is left out with a
     * toast, and an empty array gives 0.
     */
    private double GetSumAmount(JSONArray j)
    {
        double TotalAmount = 0;
        for (int i = 0; i < j.length(); i++)
        {
            try
            {
                JSONObject voucherObject = j.getJSONObject(i);
                TotalAmount = TotalAmount + Double.parseDouble(voucherObject.getString("amount"));

            }
            catch(Exception e)
            {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        return TotalAmount;
    }
    /**
     * Requests a new reference number with fresh hot, ledger and block lists and refreshes the two
     * badges; parsing errors are ignored.
     */
    private void getRefNo(){
        String url = getString(R.string.base_url) + "/d3/getNewRefNoForCustomerForAn";
        RequestQueue requestQueue =
                SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("period",String.valueOf(PeriodUnkid));
        jsonParams.put("dimension",String.valueOf(g.getDimension()));
        JSONObject jsonObject = new JSONObject((jsonParams));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            txtRefNo.setText(response.getString("RefNo"));
                            HotData = response.getJSONArray("HotData");
                            LedgerData = response.getJSONArray("LedgerData");
                            BlockData = response.getJSONArray("BlockData");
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
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Each call stores a new non-cancellable progress dialog in pDialog; the save reply handlers
     * dismiss it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmSales3dv2.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }
    /**
     * Posts one code and price for the open voucher, along with the user, agent, period,
     * commission, factor, unit and remark fields. Success and NotEnoughAmount replies replace
     * voucherdata and redraw, while OverLimit only refreshes the balances and shows a message.
     * After every parsed reply, SaveStatus triggers SaveProcess and the progress dialog closes.
     */
    private void Saveit(String Code,String Price){
        String url = getString(R.string.base_url)+"/d3/SaveForAn";
        // A fresh random UUID goes with each request as sessionid.
        String SessionId = UUID.randomUUID().toString();
        // FlagSave stays true until the reply or error handler runs.
        FlagSave=true;
        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid", String.valueOf(unkid));
        jsonParams.put("code", Code);
        jsonParams.put("price", Price);
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        jsonParams.put("username", g.getUserName());
        jsonParams.put("sessionid", SessionId);
        jsonParams.put("period", String.valueOf(PeriodUnkid));
        jsonParams.put("UserTD3", String.valueOf(g.getUserTD3()));
        jsonParams.put("commission", String.valueOf(Commission));
        jsonParams.put("factor", String.valueOf(Factor));
        jsonParams.put("dimension",String.valueOf(g.getDimension()));
        // An empty reference number is allowed; the reply's RefNo is then shown.
        jsonParams.put("refno",txtRefNo.getText().toString().trim());
        jsonParams.put("operation","Add");
        jsonParams.put("transtype",String.valueOf(g.getTransType()));
        jsonParams.put("transio",String.valueOf(g.getTransIO()));
        jsonParams.put("agentunit",String.valueOf(g.getUserUnit()));
        jsonParams.put("mainunit",String.valueOf(g.getUNIT()));
        jsonParams.put("remark", txtRemark.getText().toString().trim());
        jsonParams.put("pcname", General.getDeviceName());
        JSONObject jsonObject = new JSONObject((jsonParams));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Success updates the user settings, balances and globals and replaces
                            // voucherdata with the server's list. It then redraws, clears the
                            // entry state and may reopen the keypad.
                            if(response.getString("Result").equals("Success")){

                                JSONArray jsonArray = response.getJSONArray("data");
                                JSONArray userdata = response.getJSONArray("UserData");
                                UserData = userdata.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                if(txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                voucherdata = jsonArray;
                                SaveSMSInputFlag = false;
                                showGrid(voucherdata);
                                BlockData = response.getJSONArray("BlockData");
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
                                if(IsShowKeyPad)
                                {
                                    ShowKeyPad();
                                }

                            }
                            else if(response.getString("Result").equals("NotEnoughAmount"))
                            {
                                // NotEnoughAmount carries the same fields. The grid is redrawn
                                // only when the returned list is not empty, and the over sound
                                // plays.
                                JSONArray jsonArray = response.getJSONArray("data");
                                JSONArray userdata = response.getJSONArray("UserData");
                                UserData = userdata.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                if(txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                voucherdata = jsonArray;
                                if (voucherdata.length() > 0)
                                {
                                    SaveSMSInputFlag = false;
                                    showGrid(voucherdata);
                                }
                                BlockData = response.getJSONArray("BlockData");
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
                                if(IsShowKeyPad)
                                {
                                    ShowKeyPad();
                                }
                            }
                            else if(response.getString("Result").equals("OverLimit"))
                            {
                                // OverLimit refreshes the balances and settings but keeps
                                // voucherdata and the entry state as they were, then shows the
                                // over-limit message.
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                JSONArray userdata = response.getJSONArray("UserData");
                                UserData = userdata.getJSONObject(0);
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                General.PlayOverSound(getApplicationContext());
                                BlockData = response.getJSONArray("BlockData");
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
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
                                ShowOverLimitMsg();
                            }

                            // Runs after any of the three outcomes or an unknown Result, so a save
                            // marked as last closes the voucher even when the entry was refused.
                            if(SaveStatus)
                            {
                                SaveProcess();
                            }
                            PressEnterKey = false;
                            FlagSave = false;
                            pDialog.dismiss();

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
                // A network error closes the dialog and clears FlagSave but leaves SaveStatus set.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave = false;
            }
        });
        // A 30-second timeout with zero retries: Volley makes a single attempt, and a timed-out
        // save goes to the error listener instead of being posted again.
        final float DEFAULT_TIMEOUT = 30000;
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) DEFAULT_TIMEOUT,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Posts all parsed SMS entries at once as postdata, with an empty code, price 0 and admininput
     * 0, plus the same other fields as Saveit. Reply handling matches Saveit, except that the grid
     * keeps the server's order, the keypad is not reopened and SaveStatus is not checked.
     */
    private void SaveSMS(JSONArray SMSInputData){
        String url = getString(R.string.base_url)+"/d3/SaveForSMSForAn";
        String SessionId = UUID.randomUUID().toString();
        FlagSave=true;
        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid", String.valueOf(unkid));
        jsonParams.put("code", "");
        jsonParams.put("price", "0");
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        jsonParams.put("username", g.getUserName());
        jsonParams.put("sessionid", SessionId);
        jsonParams.put("period", String.valueOf(PeriodUnkid));
        jsonParams.put("UserTD3", String.valueOf(g.getUserTD3()));
        jsonParams.put("commission", String.valueOf(Commission));
        jsonParams.put("factor", String.valueOf(Factor));
        jsonParams.put("dimension",String.valueOf(g.getDimension()));
        jsonParams.put("refno",txtRefNo.getText().toString().trim());
        jsonParams.put("operation","Add");
        jsonParams.put("transtype",String.valueOf(g.getTransType()));
        jsonParams.put("transio",String.valueOf(g.getTransIO()));
        jsonParams.put("agentunit",String.valueOf(g.getUserUnit()));
        jsonParams.put("mainunit",String.valueOf(g.getUNIT()));
        jsonParams.put("remark", txtRemark.getText().toString().trim());
        jsonParams.put("pcname", General.getDeviceName());
        jsonParams.put("admininput", String.valueOf(0));
        jsonParams.put("postdata",SMSInputData.toString());
        JSONObject jsonObject = new JSONObject((jsonParams));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response.getString("Result").equals("Success")){

                                JSONArray jsonArray = response.getJSONArray("data");
                                JSONArray userdata = response.getJSONArray("UserData");
                                UserData = userdata.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                if(txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                voucherdata = jsonArray;
                                // Marks the grid for array order, so showGrid keeps the server's
                                // order.
                                SaveSMSInputFlag = true;
                                showGrid(voucherdata);
                                BlockData = response.getJSONArray("BlockData");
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
                            else if(response.getString("Result").equals("NotEnoughAmount"))
                            {
                                JSONArray jsonArray = response.getJSONArray("data");
                                JSONArray userdata = response.getJSONArray("UserData");
                                UserData = userdata.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                if(txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
                                }
                                voucherdata = jsonArray;
                                if (voucherdata.length() > 0)
                                {
                                    SaveSMSInputFlag = true;
                                    showGrid(voucherdata);
                                }
                                BlockData = response.getJSONArray("BlockData");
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
                            else if(response.getString("Result").equals("OverLimit"))
                            {
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                JSONArray userdata = response.getJSONArray("UserData");
                                UserData = userdata.getJSONObject(0);
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                General.PlayOverSound(getApplicationContext());
                                BlockData = response.getJSONArray("BlockData");
                                if (txtRefNo.getText().toString().equals(""))
                                {
                                    txtRefNo.setText(response.getString("RefNo"));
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
                                ShowOverLimitMsg();
                            }
                            PressEnterKey = false;
                            FlagSave = false;
                            pDialog.dismiss();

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
        });
        final float DEFAULT_TIMEOUT = 30000;
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) DEFAULT_TIMEOUT,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Non-cancellable notice whose OK button only closes it; the text depends on the language
     * setting.
     */
    private void ShowOverLimitMsg()
    {
        String Msg = "",CaptionMsg = "";
        String Language = g.getUserLanguage();
        if (Language.equals("Unicode"))
        {
            Msg = "Limit ကျော်လွန်သွားပါသဖြင့်  Agent နှင့်ဆက်သွယ်ပါ။";
            CaptionMsg = "အကြောင်းကြားစာ";
        }
        else
        {
            Msg = "Limit \u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037  Agent \u108f\u103d\u1004\u1039\u1037\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b";
            CaptionMsg = "အေၾကာင္းၾကားစာ";
        }
        builder.setTitle(CaptionMsg);
        builder.setMessage(Msg).setCancelable(

                false)

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(CaptionMsg);
        alert.show();
    }

    /**
     * Checks a price against AvalBalance for debit users or users with a credit limit, and returns
     * true for everyone else. With a/b pricing the cost is a plus (expansion size of the code with
     * R, minus 1) times b, so if GetQty returns 6 for 1000/500 the cost is 1000 + 5 × 500 = 3500.
     * A plain price is multiplied by GetQty of the code, so 200 with 6 gives 1200.
     */
    private boolean checkPriceAvalAmount(String code,String price) {
        if(g.getDebitUser() == 1 || g.getUserCreditLimit() != 0)
        {
            if(price.indexOf("/")>0)
            {
                int qty = D3Utility.GetQty(code.concat("R"));
                qty = qty - 1;
                return ((Double.parseDouble(price.substring(0,price.indexOf("/"))) + (qty * Double.parseDouble(price.substring(price.indexOf("/") + 1)))) <= AvalBalance);
            }
            else
            {
                int qty = D3Utility.GetQty(code);
                return ((Double.parseDouble(price) * qty) <= AvalBalance);
            }

        }
        else
        {
            return true;
        }

    }

    /**
     * Shows a localized toast chosen by the language setting.
     */
    private void ShowInvalidVoucherMessage() {

        String Language = g.getUserLanguage();
        String Msg = "";
        if (Language.equals("Unicode")) {
            Msg = "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1018\u1031\u102c\u1000\u103a\u1001\u103b\u102c\u1014\u1036\u1015\u102b\u1010\u103a \u1015\u1031\u102b\u103a\u101b\u1014\u103a \u1001\u100f\u1005\u1031\u102c\u1004\u1037\u103a\u1015\u102b";

        } else {
            Msg = "\u1031\u1000\u103a\u1038\u1007\u1030\u1038\u103b\u1015\u1033\u104d \u1031\u1018\u102c\u1000\u1039\u1001\u103a\u102c\u1014\u1036\u1015\u102b\u1010\u1039 \u1031\u1015\u105a\u101b\u1014\u1039 \u1001\u100f\u1031\u1005\u102c\u1004\u1037\u1039\u1015\u102b";

        }
        Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the text as an image produced by PrintUtitliy.TextToImageHeader, centred and followed
     * by a line feed. It is used when g.getPrintMyanmarFont() is non-zero, and write errors are
     * ignored.
     */
    private void printHeader(String header) {

        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            outputStream.write(PrintUtitliy.TextToImageHeader(header));
            outputStream.write(0x0A);
        } catch (Exception ex) {

        }
    }

    private void PrintVoucher() {
        double Total = 0;
        if (voucherdata.length() > 0)
        {
            try {
                // FindBluetoothDevice marks the printer as found by name, and openBluetoothPrinter
                // then sets PrinterConnected from the real connection attempt.
                if (!PrinterConnected) {
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }
                if (PrinterConnected) {
                    final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date resultdate = new Date();
                    String datetime = sdf.format(resultdate);
                    String Dim_PerdDesc = "3D("+PeriodDesc+")";
                    // The slip header is left-aligned in 15 columns and the period label
                    // right-aligned in 17, 32 columns in all, matching the 32-dash rule.
                    String header = String.format("%1$-15s%2$17s",g.getSlipHeader(),Dim_PerdDesc);
                    // With the font setting on, text is sent as an image through printHeader;
                    // otherwise it goes as plain text through printConfig.
                    if(g.getPrintMyanmarFont()!=0)
                    {
                        printHeader(header);
                    }
                    else
                    {
                        printConfig(header,1,2,0);
                    }
                    header = String.format("%1$-32s",datetime);
                    printConfig(header,2,2,0);
                    header = String.format("%1$-15s%2$17s",txtRemark.getText(),txtRefNo.getText());
                    if(g.getPrintMyanmarFont()!=0)
                    {
                        printHeader(header);
                    }
                    else
                    {
                        printConfig(header,2,2,0);
                    }
                    header = String.format("%1$-14s%2$8s%3$10s","Description","Price", "Amount");
                    printConfig(header,2,2,0);
                    header = "--------------------------------";
                    printConfig(header,2,1,0);

                    // Paper size 3 prints two entries per line, half a line each.
                    if(g.getSlipPaperSize()==3)
                    {
                        // two vouchers per line
                        int totalVoucherCount = voucherdata.length() + 2 - 1;
                        // rowCount is half the entry count rounded up. For 5 entries, 6 / 2 = 3
                        // rows pair entry i with entry i + 3, so row 2 has an empty right half; 4
                        // entries give 5 / 2 = 2 rows.
                        int rowCount = (int) Math.ceil(totalVoucherCount/2);
                        for (int i = 0; i < rowCount; i++)
                        {
                            try {

                                JSONObject voucherObject = voucherdata.getJSONObject(i);
                                String code1= voucherObject.getString("code");
                                String price1 = Globals.formatter.format(Double.parseDouble(voucherObject.getString("price").replace(",","")));
                                // The total sums the amounts of the printed entries, so both
                                // halves of a row are added.
                                Total = Total + Double.parseDouble(voucherObject.getString("amount").replace(",",""));
                                String code2 = "",price2="";
                                if ((i+rowCount)<voucherdata.length()) {
                                    JSONObject voucher2Object = voucherdata.getJSONObject(i+rowCount);
                                    code2 = voucher2Object.getString("code");
                                    price2 = Globals.formatter.format(Double.parseDouble(voucher2Object.getString("price").replace(",","")));
                                    Total = Total + Double.parseDouble(voucher2Object.getString("amount").replace(",",""));
                                }
                                // Commas are removed after formatting to keep each price within
                                // its column.
                                price1 = price1.replace(",","");
                                price2 = price2.replace(",","");
                                // Each half is 15 characters. A code over 5 characters takes width
                                // from its price column (6/9, 7/8, 8/7), while 5/10 is the
                                // default, and the '|' column is 2 wide, giving 15 + 2 + 15 = 32.
                                if(code1.length() > 5 && code2.length() <=5)
                                {
                                    if(code1.length()==6)
                                    {
                                        header = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s",code1,price1,"|",code2,price2);
                                    }
                                    else
                                    {
                                        if(code1.length()==7)
                                        {
                                            header = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s",code1,price1,"|",code2,price2);
                                        }
                                        else
                                        {
                                            if(code1.length()==8)
                                            {
                                                header = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s",code1,price1,"|",code2,price2);
                                            }
                                            else
                                            {
                                                header = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",code1,price1,"|",code2,price2);
                                            }

                                        }
                                    }

                                }
                                else if(code1.length() <= 5 && code2.length() > 5)
                                {
                                    if(code2.length()==6)
                                    {
                                        header = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s",code1,price1,"|",code2,price2);
                                    }
                                    else
                                    {
                                        if(code2.length()==7)
                                        {
                                            header = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s",code1,price1,"|",code2,price2);
                                        }
                                        else
                                        {
                                            if(code2.length()==8)
                                            {
                                                header = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s",code1,price1,"|",code2,price2);
                                            }
                                            else
                                            {
                                                header = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",code1,price1,"|",code2,price2);
                                            }

                                        }
                                    }

                                }
                                else if(code1.length() > 5 && code2.length() > 5)
                                {
                                    if(code1.length()==6 && code2.length()==6)
                                    {
                                        header = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s",code1,price1,"|",code2,price2);
                                    }
                                    else
                                    {
                                        if(code1.length()==6 && code2.length()==7)
                                        {
                                            header = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s",code1,price1,"|",code2,price2);
                                        }
                                        else
                                        {
                                            if(code1.length()==6 && code2.length()==8)
                                            {
                                                header = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s",code1,price1,"|",code2,price2);
                                            }
                                            else
                                            {
                                                if(code1.length()==7 && code2.length()==6)
                                                {
                                                    header = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s",code1,price1,"|",code2,price2);
                                                }
                                                else
                                                {
                                                    if(code1.length()==8 && code2.length()==6)
                                                    {
                                                        header = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s",code1,price1,"|",code2,price2);
                                                    }
                                                    else
                                                    {
                                                        if(code1.length()==7 && code2.length()==7)
                                                        {
                                                            header = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s",code1,price1,"|",code2,price2);
                                                        }
                                                        else
                                                        {
                                                            if(code1.length()==7 && code2.length()==8)
                                                            {
                                                                header = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s",code1,price1,"|",code2,price2);
                                                            }
                                                            else
                                                            {
                                                                if(code1.length()==8 && code2.length()==7)
                                                                {
                                                                    header = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s",code1,price1,"|",code2,price2);
                                                                }
                                                                else
                                                                {
                                                                    if(code1.length()==8 && code2.length()==8)
                                                                    {
                                                                        header = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s",code1,price1,"|",code2,price2);
                                                                    }
                                                                    else
                                                                    {
                                                                        header = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",code1,price1,"|",code2,price2);
                                                                    }
                                                                }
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
                                    header = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",code1,price1,"|",code2,price2);
                                }
                                printConfig(header,2,1,0);
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else
                    {
                        // Other paper sizes print one entry per line: code in 14 columns, price in
                        // 8 and amount in 10, as the server sent them.
                        for(int i = 0; i < voucherdata.length(); i++)
                        {
                            try {
                                JSONObject voucherObject = voucherdata.getJSONObject(i);
                                header = String.format("%1$-14s%2$8s%3$10s",voucherObject.getString("code"),voucherObject.getString("price"),voucherObject.getString("amount"));
                                printConfig(header,2,1,0);
                                Total = Total + Double.parseDouble(voucherObject.getString("amount"));
                                } catch (Exception ex) {

                            }
                        }
                    }
                    header = "--------------------------------";
                    printConfig(header,2,1,0);
                    // The total is right-aligned over 21 + 11 = 32 columns.
                    header = String.format("%1$21s%2$11s","Total : ", Globals.formatter.format(Total));
                    printConfig(header,2,2,0);
                    printNewLine();
                    header = g.getSlipFooter();
                    if(g.getPrintMyanmarFont()!=0)
                    {

                        printHeader(header);
                    }
                    else
                    {
                        printConfig(header,2,2,1);
                    }
                    printNewLine();
                    printNewLine();
                }
            }
            catch
                    (Exception e)
            {

            }
        }

    }

    /**
     * Looks up a bonded device whose name equals g.getPrinterName() and stores it. Only a name
     * match sets PrinterConnected, which openBluetoothPrinter then confirms or clears.
     */
    void FindBluetoothDevice() {
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                Toast.makeText(getApplicationContext(), "Bluetooth Printer Not Found :", Toast.LENGTH_LONG).show();
            }
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The enable request uses request code 0, which onActivityResult ignores, and the
                // lookup continues at once without waiting for the user.
                startActivityForResult(enableBT, 0);
            }
            Set<BluetoothDevice> pairedDevice = bluetoothAdapter.getBondedDevices();
            if (pairedDevice.size() > 0) {
                for (BluetoothDevice pairedDev : pairedDevice)
                {
                    if (pairedDev.getName().equals(g.getPrinterName()))
                    {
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
     * Opens an RFCOMM socket to the found device, connects, takes both streams and starts the
     * listener. Any failure closes the socket and leaves PrinterConnected false; if no device has
     * been found yet, bluetoothDevice is null and the call throws into the same catch.
     */
    void openBluetoothPrinter() throws IOException
    {
        try
        {
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
            beginListenData();
            PrinterConnected = true;
        }
        catch(Exception ex)
        {
            PrinterConnected = false;
            if (bluetoothSocket != null) {
                try {
                    bluetoothSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts a background thread that polls the input stream and collects bytes into readBuffer
     * until a newline, then resets the buffer position. The thread stops when interrupted, when
     * stopWorker is set, or after any exception.
     */
    void beginListenData() {
        try {
            final Handler handler = new Handler();
            final byte delimiter = 10; // This is the ASCII code for a newline character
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
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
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
     * Sends two line feeds: one through printConfig and one written raw.
     */
    void printData() throws IOException {
        try {
            printConfig("\n", 2, 1, 0);
            outputStream.write("\n".getBytes());
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
    /**
     * Sends one line in this order: the mode reset cc, a mode byte chosen by w and h, an alignment
     * command chosen by a, the text bytes and a line feed. This class uses the (w,h) pairs (1,2),
     * (2,2) and (2,1). For a, 0 is left, 1 centre and 2 right, and any other value leaves the
     * alignment as it was.
     */
    private void printConfig(String text,int w,int h,int a) {
        try {
            // ESC ! n selects the print mode
            byte[] cc = new byte[]{0x1B, 0x21, 0x00};
            byte[] bb = new byte[]{0x1B, 0x21, 0x00};
            outputStream.write(cc);
            if (w == 1 && h == 1) {
                bb = new byte[]{0x1B, 0x21, 0x10};
                outputStream.write(bb);
            } else if (w == 2 && h == 1) {
                // normal mode is kept
            } else if (w == 3 && h == 1) {
                bb = new byte[]{0x1B, 0x21, 0x03};
                outputStream.write(bb);
            }

            if (w == 1 && h == 2) {
                bb = new byte[]{0x1B, 0x21, 0x18};
                outputStream.write(bb);
            } else if (w == 2 && h == 2) {
                bb = new byte[]{0x1B, 0x21, 0x08};
                outputStream.write(bb);
            } else if (w == 3 && h == 2) {
                bb = new byte[]{0x1B, 0x21, 0x0B};
                outputStream.write(bb);
            }

            switch (a) {

                case 0:
                    outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }
            // The text is encoded with the platform default charset.
            outputStream.write(text.getBytes());
            outputStream.write(0x0A);

        } catch (Exception ex) {
            // The first failed write marks the printer disconnected, closes it and reports the
            // error once. Later writes in the same print run fail quietly because PrinterConnected
            // is already false.
            if (PrinterConnected) {
                PrinterConnected = false;
                try { disconnectBT(); } catch (IOException e) { e.printStackTrace(); }
                Toast.makeText(getApplicationContext(), "Print Error : " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Writes PrinterCommands.FEED_LINE; errors are only logged.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops the listener thread through stopWorker, then closes the output stream, the input
     * stream and the socket in that order. A failure stops the sequence at that point and is only
     * logged, and PrinterConnected is left as it is.
     */
    void disconnectBT() throws IOException
    {
        try
        {
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Tells whether a code touches the hot list. A code whose GetQty is larger than 1 counts as
     * hot when any entry of D3Utility.GetDetail(code) matches a HotData code, while a single code
     * must match directly. Rows that fail to parse are skipped.
     */
    private boolean checkinHotList(String Code)
    {
        int qty = D3Utility.GetQty(Code);
        if (qty > 1)
        {
            String[] groupCode = D3Utility.GetDetail(Code);
            boolean flag = false;
            for (int i = 0; i < groupCode.length; i++)
            {
                for (int j = 0; j < HotData.length(); j++) {
                    try
                    {
                        JSONObject jsonObj = HotData.getJSONObject(j);
                        String HotCode = jsonObj.getString("code");
                        if (groupCode[i].equals(HotCode)) {
                            flag = true;
                            // break only leaves the inner loop; flag stays true for the rest of
                            // the scan.
                            break;
                        }
                    } catch (Exception e) {

                    }
                }
            }
            return flag;

        } else {
            for (int j = 0; j < HotData.length(); j++) {
                try {
                    JSONObject jsonObj = HotData.getJSONObject(j);
                    String HotCode = jsonObj.getString("code");
                    if (Code.equals(HotCode)) {
                        return true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return false;
    }
    /**
     * Rebuilds CurrentSalesList from voucherdata as code, price and amount triples, leaving out
     * the entry whose unkid matches.
     */
    private void getCurrentSalesList(long unkid) {
        CurrentSalesList = new ArrayList<>();
        CodePriceAmount CurPriceAmount = new CodePriceAmount();

        long id = 0;
        for (int i = 0; i < voucherdata.length(); i++)
        {
            try
            {
                JSONObject n = voucherdata.getJSONObject(i);
                id = Long.parseLong(n.getString("unkid"));
                if(id != unkid)
                {
                    AddHotCodeAmountToList(n.getString("code"),Double.parseDouble(n.getString("amount")));
                    CurPriceAmount = new CodePriceAmount();
                    CurPriceAmount.code = n.getString("code");
                    CurPriceAmount.price=Double.parseDouble(n.getString("price"));
                    CurPriceAmount.amount = Double.parseDouble(n.getString("amount"));
                    CurrentSalesList.add(CurPriceAmount);
                }
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Resets CurrentHotList and totals the hot amounts over voucherdatawodelete, which is the
     * whole voucher including the tapped entry.
     */
    private void GetHotCurrentList() {
        CurrentHotList = new ArrayList<>();
        for (int i = 0; i < voucherdatawodelete.length(); i++)
        {
            try
            {
                JSONObject n = voucherdatawodelete.getJSONObject(i);
                AddHotCodeAmountToList(n.getString("code"),Double.parseDouble(n.getString("amount")));
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Amount of one entry that does not fall on hot codes: price times expansion size, minus one
     * price for each hot member. With price 100, six members and two of them hot, that is 600 −
     * 200 = 400.
     */
    private double GetCodeAmountWithoutHot(String code,double price)
    {
        int qty = D3Utility.GetQty(code);
        String[] groupCode = D3Utility.GetDetail(code);
        qty = qty < 1 ? 1 : qty;
        double HotAmount = 0;
        if(qty > 1)
        {
            for (String c:groupCode) {
                if(checkinHotList(c))
                {
                    HotAmount = HotAmount + price;
                }
            }
        }
        else
        {
            if(checkinHotList(code))
            {
                HotAmount = HotAmount + price;
            }
        }
        return (price * qty) - HotAmount;
    }
    /**
     * Adds an entry's whole amount to the total of each hot code it touches. A group entry of 600
     * with two hot members adds 600 to each of them, and a single hot code adds its amount once.
     */
    private void AddHotCodeAmountToList(String code,double amount)
    {
        int qty = D3Utility.GetQty(code);
        String[] groupCode = D3Utility.GetDetail(code);
        qty = qty < 1 ? 1 : qty;
        if(qty > 1)
        {
            for (String c : groupCode) {
                if(checkinHotList(c))
                {
                    if(CheckInCurrentHotList(c))
                    {
                        SumCodeAmountInCurrentHotList(c,amount);
                    }
                    else
                    {
                        CodeAmount codeAmount = new CodeAmount();
                        codeAmount.code = c;
                        codeAmount.amount = amount;
                        CurrentHotList.add(codeAmount);
                    }
                }
            }
        }
        else
        {
            if(checkinHotList(code))
            {
                if(CheckInCurrentHotList(code))
                {
                    SumCodeAmountInCurrentHotList(code,amount);
                }
                else
                {
                    CodeAmount codeAmount = new CodeAmount();
                    codeAmount.code = code;
                    codeAmount.amount = amount;
                    CurrentHotList.add(codeAmount);
                }
            }
        }
    }
    private boolean CheckInCurrentHotList(String code)
    {
        for(CodeAmount c : CurrentHotList)
        {
            if(c.code.equals(code))
            {
                return true;
            }
        }
        return false;
    }
    /**
     * Adds to the first matching code. CurrentHotList holds each code at most once, because
     * AddHotCodeAmountToList checks CheckInCurrentHotList before adding a new entry.
     */
    private void SumCodeAmountInCurrentHotList(String code,double amount)
    {
        for(CodeAmount c : CurrentHotList)
        {
            if(c.code.equals(code))
            {
                c.amount = c.amount + amount;
                break;
            }
        }
    }
    /**
     * Decides whether a delete may go ahead. The largest hot exposure is a code's voucher hot
     * total plus its HotData Amount, and the non-hot sales are the other entries' non-hot parts
     * plus the non-hot ledger amounts. With hot break 0 the ratio must reach the hot percentage:
     * (8000 + 12000) / 2000 rounds to 10, which passes with a percentage up to 10. Otherwise the
     * hot break must be at least the largest exposure, so 5000 against 6000 fails.
     */
    private boolean checkHotAmountInCurrentList()
    {
        CodeAmount CurCodeAmount = new CodeAmount();
        GetHotCurrentList();
        CurCodeAmount = GetMaxHotCodeAmount();
        double NonHotSales = GetSumAmountWithoutHotCurrentList();
        double LedgerHotAmount = 0;
        LedgerHotAmount = GetSalesAmountWithoutHot();
        if(g.getUserD3HotBreak() == 0)
        {
            return Math.round(( NonHotSales + LedgerHotAmount ) / CurCodeAmount.amount) >= g.getUserD3HotPer();
        }
        else
        {
            return g.getUserD3HotBreak() >= CurCodeAmount.amount;
        }
    }
    /**
     * Picks the hot code with the highest voucher total plus HotData Amount. Ties keep the first
     * code, and with an empty list the fresh CodeAmount is returned unchanged.
     */
    private CodeAmount GetMaxHotCodeAmount()
    {
        CodeAmount yemax = new CodeAmount();
        double Cmax=0;
        double RealAmount = 0;
        for(CodeAmount c : CurrentHotList)
        {
            RealAmount = 0;
            RealAmount = GetHotAmount(c.code);
            if(Cmax < (c.amount + RealAmount))
            {
                yemax.code = c.code;yemax.amount = c.amount + RealAmount;
                Cmax = c.amount + RealAmount;
            }
        }
        return yemax;
    }
    /**
     * Sums the non-hot part of every remaining entry through GetCodeAmountWithoutHot.
     */
    private double GetSumAmountWithoutHotCurrentList()
    {
        double TotalSales=0;
        for (CodePriceAmount c : CurrentSalesList)
        {
            TotalSales = TotalSales + GetCodeAmountWithoutHot(c.code,c.price);
        }
        return TotalSales;
    }
    /**
     * Sums Amount over the ledger rows whose code is not hot; rows that fail to parse are skipped.
     */
    private double GetSalesAmountWithoutHot()
    {
        double NonHotAmount=0;
        for (int j = 0; j < LedgerData.length(); j++) {
            try {
                JSONObject jsonObj = LedgerData.getJSONObject(j);
                String HotCode = jsonObj.getString("code");
                if (!checkinHotList(HotCode))
                {
                    NonHotAmount = NonHotAmount + Double.parseDouble(jsonObj.getString("Amount"));
                }
            } catch (Exception e) {

            }
        }
        return NonHotAmount;
    }
    /**
     * Localized toast shown when checkHotAmountInCurrentList refuses a delete.
     */
    private void ShowCannotDeleteMessage()
    {
        String Msg = "";
        String Language = g.getUserLanguage();
        if (Language.equals("Unicode"))
        {
            Msg = "\u1021\u1001\u103b\u102d\u102f\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103b\u1000\u103a\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b";

        }
        else
        {
            Msg = "\u1021\u1001\u103a\u102d\u1033\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103a\u1000\u1039\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1015\u102b\u104b";
        }
        Toast.makeText(getApplicationContext(), Msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns the Amount of the first HotData row with this code, or 0 when no row matches; rows
     * that fail to parse are passed over.
     */
    private double GetHotAmount(String code)
    {
        for (int j = 0; j < HotData.length(); j++) {
            try {
                JSONObject jsonObj = HotData.getJSONObject(j);
                String HotCode = jsonObj.getString("code");
                if (code.equals(HotCode))
                {
                    return Double.parseDouble(jsonObj.getString("Amount"));
                }
            } catch (Exception e) {

            }
        }
        return 0;
    }
    /**
     * Posts the print-voucher setting for the user. The reply is ignored, and only a network error
     * shows a toast.
     */
    private void UpdatePrintVoucherStatus(int Status) {
        String url = getString(R.string.base_url)+"/user/changePrintVoucherStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("status", String.valueOf(Status));
        JSONObject jsonObject = new JSONObject((jsonParams));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonObjectRequest);

    }
}
