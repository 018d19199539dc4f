/*
 * Runs a sales entry screen where the user types a code and a price, checks them on the device,
 * posts each entry to the server, and shows the voucher lines the server returns in a grid with a
 * running total. onCreate builds the views and listeners, then InitFormData loads the period, hot
 * codes, ledger rows, balances and user settings, and InitCountDownTimer decides whether entry is
 * not yet open, open or closed. All input goes through KeyPressEnter: in code mode it normalises
 * and checks the code, and in price mode it checks the price rules and the balance before Saveit
 * posts the entry. Deleting a line first runs the hot-list helpers to test whether the remaining
 * hot amounts stay within the user's break settings. Closing a voucher can print it to a Bluetooth
 * printer, and a 90-second idle timer clears the voucher, closing the screen on its third expiry.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.UUID;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmD2SalesNew extends AppCompatActivity {

    /**
     * Length of the idle window, 90000 ms or 90 seconds. InitSessionTimer restores it on every
     * KeyPressEnter, and when it runs out without a reset startSessionTimer's onFinish clears the
     * open voucher.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    /**
     * Starting value for mTimeLeftInMillis. InitCountDownTimer overwrites it with the real
     * distance to the period start or end before any period timer starts, so only resetTimer falls
     * back to it.
     */
    private static final long START_TIME_IN_MILLIS = 600000; //10mins
    /**
     * Static, so only one idle countdown exists for the class; startSessionTimer cancels whatever
     * instance is stored here before creating and starting a new one.
     */
    private static CountDownTimer sessionCountDownTimer;
    /**
     * These three panels are switched only by InitCountDownTimer: frmStartTimer while waiting for
     * the period to open, and frmList plus frmEntry while it is open.
     */
    LinearLayout frmStartTimer;
    LinearLayout frmList;
    LinearLayout frmEntry;
    LinearLayout CusInfo;
    GridLayout KBLayout;
    GridLayout SC1Layout;
    GridLayout SC2Layout;
    GridLayout SC0Layout;
    GridView currentList;
    TextView txtStartTimer;
    TextView title;
    TextView txtTimer;
    TextView lblRemark;
    TextView lblCode;
    TextView lblPrice;
    TextView lblAmount;
    TextView lblCommission;
    TextView lblFactor;
    EditText txtRemark;
    EditText txtCode;
    EditText txtPrice;
    EditText txtError;
    AlertDialog.Builder builder;
    Switch kbSwitch;
    Button btnSave;
    Button btndat;
    Button btnback;
    Button btnenter;
    /**
     * Keypad keys. Digit keys append to whichever field isCode selects, while btnr, btndat, btnms,
     * btnrs, btnbs and btnback have their own rules in onCreate.
     */
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn00, btn0, btnms, btnrs, btnbs, btnr;
    /**
     * Shortcut keys. Each one either replaces or extends the code text with a fixed string and
     * then submits it at once through KeyPressEnter.
     */
    Button btnPW, btnApuu, btnNK, btnNN, btnEE, btnEO, btnOO, btnOE, btnDE, btnDO, btnApar, btnBr, btnK, btnKP, btnF, btnW;
    Button btnSalesList;
    Button btnShortcut;
    Button btnHtike;
    TextView txtRefNo;
    TextView txtTotal;
    CheckBox chkPrint;
    TextView txtCommission;
    TextView txtFactor;
    TextView txtLimit;
    TextView txtAvalBalance;
    /**
     * Counts expiries of the idle timer. It is never reset by user input; it returns to 0 only on
     * the third expiry, just before the activity closes, or when a tick sees sessionTimerCancel.
     */
    int SessionCount = 0;
    MediaPlayer beep;
    /**
     * Lines of the open voucher exactly as the server last returned them. Each element carries
     * "unkid", "code", "price" and "amount" as strings, and the array is replaced wholesale after
     * each save or delete, never edited in place.
     */
    JSONArray voucherdata = new JSONArray();
    /**
     * Before a delete check it is made to point at the same array as voucherdata, so
     * GetHotCurrentList can total hot amounts over every line, including the one about to be
     * removed.
     */
    JSONArray voucherdatawodelete = new JSONArray();
    String[] tvHeader = {
            "Code",
            "Price",
            "Amount",
            "Comm:",
            "Factor",
            "Action"
    };
    /**
     * Groups thousands and keeps at most two decimals, for example 1234567.5 becomes "1,234,567.5"
     * and 800 becomes "800".
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");
    /**
     * Bluetooth state built lazily by FindBluetoothDevice and openBluetoothPrinter on the first
     * print. The socket and streams stay open across vouchers until a write fails or the screen
     * exits, when disconnectBT closes them.
     */
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;
    /**
     * Service UUID given to createRfcommSocketToServiceRecord when openBluetoothPrinter opens the
     * printer socket.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Line buffer for the listener thread in beginListenData. Bytes collect here until a newline
     * arrives, and then the write position goes back to 0.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because disconnectBT writes it on the UI thread while the listener thread reads it
     * in its loop condition.
     */
    volatile boolean stopWorker;
    /**
     * Guard used by the on-screen Enter key to drop repeated presses. Most exits from
     * KeyPressEnter clear it, and on the save path it stays set until Saveit's reply clears it.
     */
    boolean PressEnterKey = false;
    /**
     * FindBluetoothDevice sets this as soon as a bonded device with the configured name is found.
     * openBluetoothPrinter then sets it again after connecting, or clears it if the connection
     * fails.
     */
    boolean PrinterConnected = false;
    //Timer For Exit
    private long backPressTime = 0;
    /**
     * Time of the last on-screen Enter press, compared against the clock to apply the one-second
     * window in btnenter's handler.
     */
    private long EnterPressTime = 0;
    private Toast backToast;
    /**
     * Time left on the period countdown. onTick updates it every second and updateCountDownText
     * formats it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;  //10mins
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Copied from Globals in onCreate. It picks "AM" or "PM" on the printed slip and is sent with
     * deletes and code lookups.
     */
    public int Dimension = 1;
    public int TransType = 11;
    public int TransIO = 1;
    /**
     * Sent as "unkid" with every save. InitMe puts it back to 0 before each new entry.
     */
    int unkid = 0;
    double b4Price = 0;
    String b4Code = "";
    /**
     * Period details come from the init reply. PeriodStartTime and PeriodEndTime must parse as
     * "yyyy-MM-dd HH:mm:ss" in InitCountDownTimer, and PeriodStatus, PeriodSuspend and
     * PeriodIsOver are 0/1 flags read by checkPeriodInfo.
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
    /**
     * Taken from the user settings in each server reply and sent back with every save.
     */
    double Commission = 0;
    double Factor = 0;
    /**
     * Per-entry price ceiling checked by checkPriceAmount. InitMe sets it to 0, and
     * ShowCustomerInfo sets it from CusLimit, or to 99999999 when CusLimit is -1.
     */
    double Limit = 0;
    /**
     * -1 means no limit. The init and save replies always set it back to -1, and only
     * GetCustomerInfo loads a real value.
     */
    double CusLimit = 0;
    double SalesAmount = 0;
    double PrevBalance = 0;
    /**
     * The amount one entry must fit within, checked by checkPriceAvalAmount. InitAvalAmount
     * derives it from UserAvalBalance and AgentAvalBalance, where -1 stands for unlimited.
     */
    double AvalBalance = 0;
    double CusAvalBalance = 0;
    double UserAvalBalance = 0;
    double AgentAvalBalance = 0;
    /**
     * HotData holds objects with "code" and "Amount", and LedgerData holds the user's sales rows
     * with the same keys. InitFormData and getRefNo both replace them, so hot checks always use
     * the latest copy.
     */
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONObject UserData = new JSONObject();
    String ishot = "";
    /**
     * True while a save request is pending, so a second Enter cannot post a second copy. Every
     * branch of Saveit's reply handler clears it, and so do its error handler and InitMe.
     */
    boolean FlagSave = false;
    boolean isShowShortcut = false;
    /**
     * Selects the field the keypad types into and the branch KeyPressEnter takes. The focus
     * listeners set it, and InitMe sets it back to true.
     */
    boolean isCode = false;
    /**
     * Scratch string used only to place the caret at the end after the keypad changes a field.
     */
    String text = "";
    private CountDownTimer mTimer;
    /**
     * Set by InitCountDownTimer. updateCountDownText reads IsBeforeOperationTime to choose between
     * the start label and the closing label.
     */
    boolean IsOperationTime = false;
    boolean IsBeforeOperationTime = false;
    private boolean sessionTimerRunning;
    /**
     * Set by the back-exit path and onDestroy. The next tick of the idle timer sees it, sets
     * SessionCount to 0 and cancels itself, so no clear or exit fires after the screen has gone.
     */
    private boolean sessionTimerCancel = false;
    /**
     * Loader shared by every request that calls displayLoader. The matching response or error
     * handler has to dismiss it, because it cannot be cancelled by the user.
     */
    private ProgressDialog pDialog;
    /**
     * Process-wide settings shared with other screens: user ids, units, break settings, language,
     * printer name and keyboard preference.
     */
    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    /**
     * Binds the views, sets labels for the user's language, hides every panel, and wires all
     * listeners before starting InitFormData. The screen stays blank until that request's reply
     * runs InitCountDownTimer, which is the only code that reveals the entry and list panels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before any findViewById below, otherwise every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_d2_sales_new);
        String LangName = g.getUserLanguage();
        title = (TextView)findViewById(R.id.txtTitle);
        txtCommission = (TextView)findViewById(R.id.txtCommission);
        txtFactor = (TextView)findViewById(R.id.txtFactor);
        txtLimit = (TextView)findViewById(R.id.txtLimit);
        txtCode = (EditText) findViewById(R.id.txtCode);
        txtPrice = (EditText) findViewById(R.id.txtPrice);
        txtRemark = (EditText) findViewById(R.id.txtRemark);
        txtStartTimer = (TextView)findViewById(R.id.txtStartTimer);
        txtRefNo = (TextView)findViewById(R.id.txtRefNo);
        currentList=(GridView)findViewById(R.id.GridCurrentList);
        frmEntry = (LinearLayout) findViewById(R.id.frmEntry);
        frmStartTimer = (LinearLayout) findViewById(R.id.frmStartTimer);
        frmList = (LinearLayout) findViewById(R.id.frmList);
        CusInfo = (LinearLayout) findViewById(R.id.LinearLayoutCustomerInfo);
        // Stays hidden until ShowCustomerInfo fills in a limit. InitMe hides it again for the next
        // entry.
        txtLimit.setVisibility(View.INVISIBLE);
        KBLayout = (GridLayout) findViewById(R.id.KBLayout);
        SC0Layout = (GridLayout) findViewById(R.id.SC0Layout);
        SC1Layout = (GridLayout) findViewById(R.id.SC1Layout);
        SC2Layout = (GridLayout) findViewById(R.id.SC2Layout);
        txtTotal=(TextView)findViewById(R.id.txtCurrentTotal);
        txtTimer=(TextView)findViewById(R.id.txtTimer);
        lblRemark=(TextView)findViewById(R.id.lblRemark);
        lblCode=(TextView)findViewById(R.id.lblCode);
        lblPrice=(TextView)findViewById(R.id.lblPrice);
        lblAmount=(TextView)findViewById(R.id.lblAmount);
        lblCommission=(TextView)findViewById(R.id.lblCor);
        lblFactor=(TextView)findViewById(R.id.lblFactor);
        txtAvalBalance=(TextView)findViewById(R.id.txtAvalBalance);
        kbSwitch=(Switch)findViewById(R.id.KBSwitch);
        // The remark defaults to the login ID. It is posted as "remark" with each save and printed
        // on the slip next to the reference number.
        txtRemark.setText(g.getUserLoginID());
        builder = new AlertDialog.Builder(this);
        btnSalesList=(Button)findViewById(R.id.btnSalesList);
        btnShortcut=(Button)findViewById(R.id.btnShortcut);
        btnSave = (Button) findViewById(R.id.btnSave);
        btn0 = (Button) findViewById(R.id.btn0);
        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn5 = (Button) findViewById(R.id.btn5);
        btn6 = (Button) findViewById(R.id.btn6);
        btn7 = (Button) findViewById(R.id.btn7);
        btn8 = (Button) findViewById(R.id.btn8);
        btn9 = (Button) findViewById(R.id.btn9);
        btn00 = (Button) findViewById(R.id.btn00);
        btndat = (Button) findViewById(R.id.btndat);
        btnms = (Button) findViewById(R.id.btnms);
        btnbs = (Button) findViewById(R.id.btnbs);
        btnr = (Button) findViewById(R.id.btnr);
        btnrs = (Button) findViewById(R.id.btnrs);
        btnenter = (Button) findViewById(R.id.btnenter);
        btnback = (Button) findViewById(R.id.btnback);
        btnPW = (Button) findViewById(R.id.btnPW);
        btnApuu = (Button) findViewById(R.id.btnAPuu);
        btnNK = (Button) findViewById(R.id.btnNK);
        btnNN = (Button) findViewById(R.id.btnNN);
        btnEE = (Button) findViewById(R.id.btnEE);
        btnEO = (Button) findViewById(R.id.btnEO);
        btnOO = (Button) findViewById(R.id.btnOO);
        btnOE = (Button) findViewById(R.id.btnOE);
        btnDE = (Button) findViewById(R.id.btnDE);
        btnDO = (Button) findViewById(R.id.btnDO);
        btnApar = (Button) findViewById(R.id.btnApar);
        btnF = (Button) findViewById(R.id.btnF);
        btnW = (Button) findViewById(R.id.btnW);
        btnBr = (Button) findViewById(R.id.btnBr);
        btnK = (Button) findViewById(R.id.btnK);
        btnKP = (Button) findViewById(R.id.btnKP);
        btnHtike=(Button)findViewById(R.id.btnHtike);
        beep = MediaPlayer.create(this,R.raw.beep01);
        // Dimension and the two guards start from known values, so the first Enter press is never
        // blocked by stale state.
        Dimension=g.getDimension();
        FlagSave = false;
        PressEnterKey = false;

        chkPrint=(CheckBox)findViewById(R.id.chkPrint);
        chkPrint.setText("Print");
        // Both branches put text on the same controls, using strings that match the user's
        // language setting. Only the "Unicode" branch also sets TransType from the dimension and
        // blanks the balance and total labels.
        if(LangName.equals("Unicode")) {
            // A dimension of 1 or 2 sets the title and TransType, 11 or 21. Any other value keeps
            // the defaults from the field declarations.
            if (g.getDimension() == 1) {
                title.setText("မနက်ပိုင်း");
                TransType = 11;
            } else if (g.getDimension() == 2) {
                title.setText("ညနေပိုင်း");
                TransType = 21;
            }
            txtAvalBalance.setText("");
            txtTotal.setText("");
            btnPW.setText("ပါဝါ");
            btnApuu.setText("အပူး");
            btnNK.setText("နက္ခတ်");
            btnNN.setText("ညီနောင်");
            btnEE.setText("စုံစုံ");
            btnEO.setText("စုံမ");
            btnOO.setText("မမ");
            btnOE.setText("မစုံ");
            btnDE.setText("စုံပူး");
            btnDO.setText("မပူး");
            btnApar.setText("အပါ");
            btnF.setText("ထိပ်");
            btnHtike.setText("Hot");
            btnW.setText("နောက်");
            btnBr.setText("ဘရိတ်");
            btnKP.setText("အပြီးရှင်း အပူးပါ");
            btnK.setText("အပြီးရှင်း အပူးမပါ");
            btnShortcut.setText("လိုတရ");
            btnSalesList.setText("စာရင်းများ");
            lblRemark.setText("အမည်");
            lblPrice.setText("နှုန်း");
            lblAmount.setText("သင့်ငွေ");
            lblCommission.setText("ကော်");
            lblFactor.setText("အဆ");

        }else{
            lblRemark.setText("အမည္");
            lblPrice.setText("နွုန္း");
            lblAmount.setText("သင့္ေငြ");
            lblCommission.setText("ေကာ္");
            lblFactor.setText("အဆ");
            if(g.getDimension()==1){
                title.setText("မနက္ပိုင္း");
            }else if(g.getDimension()==2){
                title.setText("ညေနပိုင္း");
            }
            btnPW.setText("ပါဝါ");
            btnApuu.setText("အပူး");
            btnNK.setText("နကၡတ္");
            btnNN.setText("ညီေနာင္");
            btnEE.setText("စုံစုံ");
            btnEO.setText("စုံမ");
            btnOO.setText("မမ");
            btnOE.setText("မစုံ");
            btnDE.setText("စုံပူး");
            btnDO.setText("မပူး");
            btnApar.setText("အပါ");
            btnF.setText("ထိပ္");
            btnHtike.setText("Hot");
            btnW.setText("ေနာက္");
            btnBr.setText("ဘရိတ္");
            btnKP.setText("အၿပီးရွင္း အပူးပါ");
            btnK.setText("အၿပီးရွင္း အပူးမပါ");
            btnShortcut.setText("လိုတရ");
            btnSalesList.setText("စာရင္းမ်ား");
        }

        txtCommission.setText("");
        txtFactor.setText("");
        txtLimit.setText("");
        // The commission and factor captions are hidden because ShowCustomerInfo writes caption
        // and value together into txtCommission and txtFactor.
        lblCommission.setVisibility(View.GONE);
        lblFactor.setVisibility(View.GONE);

        // All panels start hidden. InitCountDownTimer reveals the right ones once the period times
        // are known.
        SC0Layout.setVisibility(View.GONE);
        SC1Layout.setVisibility(View.GONE);
        SC2Layout.setVisibility(View.GONE);
        frmStartTimer.setVisibility(View.GONE);
        frmList.setVisibility(View.GONE);
        frmEntry.setVisibility(View.GONE);

        //----------Set Control Properties_----

        txtCode.setSelectAllOnFocus(true);
        txtPrice.setSelectAllOnFocus(true);

        //-----------Event Handler-------------
        chkPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chkPrint.isChecked()){
                    UpdatePrintVoucherStatus(1);
                    g.setUserPrintVoucher(1);
                }else{
                    UpdatePrintVoucherStatus(0);
                    g.setUserPrintVoucher(0);
                }
            }
        });
        // Entries are already posted one at a time by Saveit, so this closes the voucher. It
        // prints if asked and there are lines, resets the entry fields, requests a new reference
        // number, and empties the grid. PrintVoucher has to run before voucherdata is replaced,
        // because it reads the lines from it.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(chkPrint.isChecked()&&voucherdata.length()>0){
                    PrintVoucher();
                }
                InitMe();
                txtRemark.setText(g.getUserLoginID());
                txtRefNo.setText("");
                // getRefNo is asynchronous. Until its reply arrives txtRefNo is empty, and
                // KeyPressEnter refuses input and asks for a number again.
                getRefNo();

                //Init Voucher Data
                voucherdata=new JSONArray();
                JSONArray data=new JSONArray();
                showGrid(data);
                voucherdata=null;
                voucherdata=new JSONArray();

                gen.PlaySaveSound(getApplicationContext());
            }
        });

        // Tapping a grid row offers to delete it. The row object comes from the adapter, and its
        // "unkid" is the server row id that deleteRecord posts.
        currentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                try {
                   final  JSONObject json = (JSONObject)currentList.getItemAtPosition(i);
                    final int unkid=json.getInt("unkid");
                    final String code=json.getString("code");
                    builder.setTitle("Confirmation");
                    builder.setMessage("Do you want to delete this code( " +code + " ) ?").setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Points the hot-total source at the full voucher, while
                                    // getCurrentSalesList below skips position i, so the check
                                    // compares the hot peak with the deleted line against the
                                    // non-hot amount without it.
                                    voucherdatawodelete=voucherdata;
                                    // GetQty below 1 is raised to 1, so a plain single code counts
                                    // as one combination.
                                    int qty = D2Utility.GetQty(code);
                                    if(qty<1){
                                        qty=1;
                                    }

                                    // A line that expands to fewer than three combinations and
                                    // touches a hot code (itself, or one of its parts when GetQty
                                    // is above 1) is deleted without the break check.
                                    if(qty<3 && checkinHotList(code)){
                                            deleteRecord(String.valueOf(unkid));
                                    }else{
                                        //Check Break
                                        getCurrentSalesList(i);
                                        if(CurrentSalesList.size() > 0){
                                            if(checkHotAmountInCurrentList()==true){
                                                deleteRecord(String.valueOf(unkid));
                                            }else{
                                                dialog.cancel();
                                                ShowCannotDeleteMessage();
                                            }
                                        }else{
                                            deleteRecord(String.valueOf(unkid));
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    builder.setNegativeButton(null, null);
                    alert.setTitle("Confirmation!");
                    alert.show();

                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(),"eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        btnSalesList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSalesListForm();
            }
        });
        btnHtike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowHotListForm();
            }
        });
        // Works only in code mode, and a second press hides the grids again. The grid is chosen by
        // how much code is typed: nothing shows SC0, one character shows SC1, two or more show
        // SC2. In price mode all grids are hidden.
        btnShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 if(isCode==true){
                            if(isShowShortcut==true){
                                SC0Layout.setVisibility(View.GONE);
                                SC1Layout.setVisibility(View.GONE);
                                SC2Layout.setVisibility(View.GONE);
                                isShowShortcut=false;
                            }else{
                                isShowShortcut=true;
                                String prevcode=txtCode.getText().toString();
                                if(prevcode.length()==0){
                                    SC0Layout.setVisibility(View.VISIBLE);
                                    SC1Layout.setVisibility(View.GONE);
                                    SC2Layout.setVisibility(View.GONE);
                                }else if(prevcode.length() == 1){
                                    SC0Layout.setVisibility(View.GONE);
                                    SC1Layout.setVisibility(View.VISIBLE);
                                    SC2Layout.setVisibility(View.GONE);
                                }else{
                                    SC0Layout.setVisibility(View.GONE);
                                    SC1Layout.setVisibility(View.GONE);
                                    SC2Layout.setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            SC0Layout.setVisibility(View.GONE);
                            SC1Layout.setVisibility(View.GONE);
                            SC2Layout.setVisibility(View.GONE);
                            isShowShortcut=false;
                        }

            }
        });
        // Makes the keypad target the code field from the start.
        isCode = true;
        // Keyboard status 0 hides the on-screen keypad and leaves the system keyboard. Status 1
        // shows the keypad and hides the system keyboard.
        if(g.getKeyboardStatus()==0){
            kbSwitch.setChecked(false);
            ShowKeyPad(false);
        }else{
            kbSwitch.setChecked(true);
            ShowKeyPad(true);
            UIUtil.hideKeyboard(this);
        }

        //set keyboard Visible event
        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if(isOpen==true&&frmD2SalesNew.this.g.getKeyboardStatus() == 1){
                            UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
                        }
                    }
                });
        // The switch writes the choice to Globals, which the visibility listener above reads, and
        // to the server, then swaps the keypad and the system keyboard. Any exception here is
        // swallowed.
        kbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try{
                    if(kbSwitch.isChecked()){
                        g.setKeyboardStatus(1);
                        ShowKeyPad(true);
                        UpdateKeyBoardStatus(1);
                        UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
                    }else{
                        g.setKeyboardStatus(0);
                        ShowKeyPad(false);
                        UpdateKeyBoardStatus(0);
                        UIUtil.showKeyboard(getApplicationContext(), txtCode);
                    }
                }catch (Exception ex){

                }

            }
        });

         // Starts the asynchronous init request. Its reply sets up the period, balances and timer,
         // so nothing that needs them can run before it arrives.
         InitFormData();

        // Both focus listeners ignore hasFocus, so each sets isCode whether its field gains or
        // loses focus.
        txtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isCode = true;
            }
        });
        txtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isCode = false;
            }
        });
        // Enter on the code field submits with isCode as it is. Returning true consumes the key,
        // so no newline is inserted.
        txtCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            KeyPressEnter();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // Enter on the price field forces price mode before submitting, so the price branch runs
        // even if a focus event left the flag pointing at the code.
        txtPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            isCode = false;
                            KeyPressEnter();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // From btnPW through btnDE, each key replaces the whole code with a fixed string and
        // submits it. The result then goes through GetReplaceCode and CheckValidCode in
        // KeyPressEnter.
        btnPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("P");
                KeyPressEnter();
            }
        });
        btnApuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("D");
                KeyPressEnter();
            }
        });
        btnNK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("NK");
                KeyPressEnter();
            }
        });
        btnNN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("NN");
                KeyPressEnter();
            }
        });
        btnEE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("EE");
                KeyPressEnter();
            }
        });
        btnEO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("EO");
                KeyPressEnter();
            }
        });
        btnOO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("OO");
                KeyPressEnter();
            }
        });
        btnOE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("OE");
                KeyPressEnter();
            }
        });
        btnDO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("DO");
                KeyPressEnter();
            }
        });
        btnDE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gen.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("DE");
                KeyPressEnter();
            }
        });
        // From btnApar through btnKP, each key appends a suffix to what is already typed and
        // submits. For example "5" plus btnApar becomes "5A" before KeyPressEnter processes it.
        btnApar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "A");
                KeyPressEnter();
            }
        });
        btnF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "F");
                KeyPressEnter();
            }
        });
        btnW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "W");
                KeyPressEnter();
            }
        });
        btnBr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "B");
                KeyPressEnter();
            }
        });
        btnK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "K");
                KeyPressEnter();
            }
        });
        btnKP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "KP");
                KeyPressEnter();
            }
        });
        // Each digit key appends to the field isCode selects, then moves the caret to the end of
        // the trimmed text so the next key also appends.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "1");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "1");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "2");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "2");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "3");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "3");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "4");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "4");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "5");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "5");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "6");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "6");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "7");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "7");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "8");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "8");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "9");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "9");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "0");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                }
                else {
                    txtPrice.setText(txtPrice.getText() + "0");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        // Appends two zeros at once, so a price of "5" becomes "500" with one press.
        btn00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode) {
                    txtCode.setText(txtCode.getText() + "00");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
                    txtPrice.setText(txtPrice.getText() + "00");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        // In code mode it appends "R" and submits. In price mode the key does nothing apart from
        // the key sound.
        btnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "R");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                    KeyPressEnter();
                }
            }
        });
        // Appends "-" to the trimmed code without submitting and without moving the caret.
        btndat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    String str = txtCode.getText().toString().trim() + "-";
                    txtCode.setText(str);
                }
            }
        });
        // In code mode it acts only on an empty code and submits "D". In price mode it appends
        // "/", which makes a two-part price such as "500/200" that CheckPriceValidCode,
        // CheckMinAmount and checkPriceAvalAmount split at the slash.
        btnms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    if(txtCode.getText().toString().trim().length()==0) {
                        txtCode.setText("D");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        KeyPressEnter();
                    }
                }
                else {
                    txtPrice.setText(txtPrice.getText()+"/");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });
        // Appends "W" to the code and submits, the same as btnW but only in code mode.
        btnrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    txtCode.setText(txtCode.getText() + "W");
                    KeyPressEnter();
                }
            }
        });
        // Acts only when exactly one character is typed: it appends "A" and submits, so "7"
        // becomes "7A". Any other length is ignored.
        btnbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    String str = txtCode.getText().toString().trim();
                    if(str.length()==1) {
                        str = str + "A";
                        txtCode.setText(str);
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        KeyPressEnter();
                    }
                }
            }
        });
        // Removes the last character of the active field's trimmed text. An empty field is left as
        // it is.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(isCode) {
                    String str = txtCode.getText().toString().trim();
                    if(str.length() >= 1) {
                        str = str.substring(0, str.length() - 1);
                        txtCode.setText(str);
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                }
                else{
                    String str = txtPrice.getText().toString().trim();
                    if(str.length() >= 1) {
                        str = str.substring(0, str.length() - 1);
                        txtPrice.setText(str);
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }



            }
        });

        // Debounces the on-screen Enter key. A press within a second of the previous one, or
        // one while PressEnterKey is still set from an earlier press, for instance during a save
        // awaiting its reply, returns without doing anything.
        btnenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EnterPressTime + 1000 > System.currentTimeMillis()){
                    return;
                }else if(PressEnterKey){
                    return;
                }
                PressEnterKey = true;
                EnterPressTime = System.currentTimeMillis();
                if(PressEnterKey){
                    General.PlayKeyPressSound(getApplicationContext());
                    KeyPressEnter();
                }
            }
        });


    }
    /**
     * Exits only on a second back press within two seconds. For example, a press at 10000 ms
     * followed by one at 11500 ms exits, while a second press at 12500 ms only shows the toast
     * again and restarts the window. Exiting disconnects the printer and flags the idle timer to
     * stop.
     */
    @Override
    public void onBackPressed()
    {
        if ( backPressTime + 2000 > System.currentTimeMillis() )
        {
            try {
                if(PrinterConnected){
                    disconnectBT();
                }

                sessionTimerCancel = true;
                // backToast is always set here, because this branch needs backPressTime from an
                // earlier press, and that press created the toast.
                backToast.cancel();

                finish();
                super.onBackPressed();
            }catch (Exception ex){

            }
            return;
        }
        else
        {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }

        backPressTime = System.currentTimeMillis();
    }
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (PrinterConnected) {
            try {
                disconnectBT();
            } catch (IOException ex) {
            }
        }
        if (beep != null) {
            beep.release();
        }
        sessionTimerCancel = true;
        super.onDestroy();
    }
    /**
     * Stores the current period in Globals before opening the list screen, which can read it from
     * there.
     */
    private void ShowSalesListForm(){
        g.setCurrentPeriod(PeriodUnkid);
        Intent in=new Intent(this,frmSalesCurrentList.class);
        startActivity(in);
    }
    /**
     * Does the same as ShowSalesListForm, but opens the hot-list screen.
     */
    private void ShowHotListForm(){
        g.setCurrentPeriod(PeriodUnkid);
        Intent in=new Intent(this,frmHotList.class);
        startActivity(in);
    }
    /**
     * Creates a new loader on every call and keeps only the newest in pDialog. Callers must make
     * sure their reply or error handler dismisses it, or the screen stays blocked.
     */
    private void  displayLoader() {
        pDialog = new ProgressDialog(frmD2SalesNew.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }
    /**
     * Returns true if the code, or any of its parts when GetQty says it expands to more than one,
     * equals a "code" in HotData. For example, if only "12" is hot, a code whose GetDetail yields
     * {"12","34"} is hot. Entries that fail to read are skipped, and an empty HotData always gives
     * false.
     */
    private boolean checkinHotList(String code) {
        int Qty= D2Utility.GetQty(code);
        boolean isOK=false;
        if(Qty > 1){
            String Detail[]= D2Utility.GetDetail(code);
            // Once isOK becomes true no later step sets it back, so the result holds even though
            // the break only leaves the inner loop.
            for(int i = 0; i< Detail.length; i++){
                for (int j = 0; j < HotData.length(); j++){
                    try {
                        JSONObject obj = HotData.getJSONObject(j);
                        String HotCode = obj.getString("code");
                        if(Detail[i].equals(HotCode)) {
                            isOK=true;
                            break;
                        }
                    }catch (Exception ex){

                    }
                }
            }
        }else{
            for (int j = 0; j < HotData.length(); j++) {
                try {
                    JSONObject obj = HotData.getJSONObject(j);
                    String HotCode = obj.getString("code");
                    if (code.equals(HotCode)) {
                        isOK = true;
                        break;
                    }
                } catch (Exception ex) {
                }
            }
        }
        return isOK;
    }
    /**
     * Returns the "Amount" of the first HotData entry whose code matches exactly, parsed from its
     * string form. It returns 0 when none matches or the value will not parse.
     */
    private double GetHotAmount(String code){
        double Amount=0;
        for (int j = 0; j < HotData.length(); j++) {
            try {
                JSONObject obj = HotData.getJSONObject(j);
                String HotCode = obj.getString("code");
                if(code.equals(HotCode)) {
                    Amount=Double.parseDouble(obj.getString("Amount"));
                    break;
                }
            }catch (Exception ex){
            }
        }
        return Amount;
    }

    /**
     * Returns the "Amount" of the first LedgerData row whose code does not touch a hot code, or 0
     * when the ledger is empty or every row is hot.
     */
    private double getCodeSalesAmountWithoutHot() {
        double Amount=0;
        for (int j = 0; j < LedgerData.length(); j++) {
            try {
                JSONObject obj = LedgerData.getJSONObject(j);
                String k1Code = obj.getString("code");
                if(checkinHotList(k1Code) == false) {
                    Amount = Double.parseDouble(obj.getString("Amount"));
                    break;
                }
            }catch (Exception ex){
            }
        }
        return Amount;
    }

    /**
     * Adds up the ledger amounts of rows that touch no hot code. For example, rows 12:500 (hot),
     * 34:300 and 56:200 give 500.
     */
    private double GetSalesAmountWithoutHot() {
        double Amount=0;
        for (int j = 0; j < LedgerData.length(); j++) {
            try {
                JSONObject obj = LedgerData.getJSONObject(j);
                String k1Code = obj.getString("code");
                if(checkinHotList(k1Code) == false) {
                    Amount =Amount + Double.parseDouble(obj.getString("Amount"));
                }
            }catch (Exception ex){
            }
        }
        return Amount;
    }

    //-----------Check and Delete-------------

    List<CodeAmount> CurrentHotList = new ArrayList<CodeAmount>();
    /**
     * Decides whether the remaining lines still carry enough non-hot sales for the biggest hot
     * code. CurrentSalesList must already hold the remaining lines, from getCurrentSalesList.
     * GetHotCurrentList then rebuilds CurrentHotList from the full voucher, replacing the hot
     * entries getCurrentSalesList added.
     */
    private boolean checkHotAmountInCurrentList() {
        CodeAmount HotMax=new CodeAmount();
        //Get Max Hot Amount
        GetHotCurrentList();
        HotMax = GetMaxHotCodeAmount();
        boolean isOK=false;

        // The non-hot base is the non-hot share of the remaining voucher lines plus the user's
        // non-hot ledger total.
        double SumAmountWithoutHot=GetSumAmountWithoutHotCurrentList();
        double SalesAmountWithoutHot=GetSalesAmountWithoutHot();
        double totalAmount=SumAmountWithoutHot+SalesAmountWithoutHot;

        // When the hot break setting is 0, the rounded ratio must reach D2AHotPer. For example, a
        // base of 5000 against a hot peak of 1000 rounds to 5, which passes with a setting of 5
        // and fails with 6. Otherwise the break value must be at least the hot peak.
        if(g.getUserD2AHotBreak()==0){
            long Break = Math.round((totalAmount/HotMax.amount));
            if(Break >= g.getUserD2AHotPer())
                isOK=true;
        }else{
            if(g.getUserD2AHotBreak() >= HotMax.amount)
                isOK=true;
        }
        return isOK;
    }

    /**
     * Picks the hot code with the biggest combined amount: its HotData "Amount" plus its total in
     * the voucher. For example, 12 with 700 + 300 = 1000 beats 34 with 0 + 900. Ties keep the
     * earlier entry.
     */
    private CodeAmount GetMaxHotCodeAmount() {
        CodeAmount HotMax=new CodeAmount();
        double PreAmount=0;
        for (CodeAmount data: CurrentHotList) {
            // This local SalesAmount hides the field of the same name, so the loop never changes
            // the stored sales figure.
            double SalesAmount=GetHotAmount(data.code);
            if(PreAmount<(SalesAmount+data.amount)){
                HotMax.code=data.code;
                HotMax.amount=(SalesAmount+data.amount);
                PreAmount=(SalesAmount+data.amount);
            }
        }
        return HotMax;
    }

    /**
     * Adds up GetCodeAmountWithoutHot over CurrentSalesList, so it depends on getCurrentSalesList
     * having just run.
     */
    private double GetSumAmountWithoutHotCurrentList() {
        double SumAmount=0;
        for (CodePriceAmount data: CurrentSalesList) {
              SumAmount = SumAmount + GetCodeAmountWithoutHot(data.code,data.price);
        }
        return SumAmount;
    }
    /**
     * The voucher lines minus the one being deleted. It is rebuilt from scratch on every call to
     * getCurrentSalesList.
     */
    List<CodePriceAmount> CurrentSalesList = new ArrayList<CodePriceAmount>();
    /**
     * exceptPosition is the tapped grid position, which matches the voucherdata index because the
     * grid is built from that same array. Lines that fail to parse show a toast and are left out.
     */
    private void getCurrentSalesList(int exceptPosition) {
        CurrentSalesList = new ArrayList<>();
        CodePriceAmount codePriceAmount=new CodePriceAmount();
        //Update SalesAmount when current data skip delete position
        for (int i = 0; i < voucherdata.length(); i++) {
            if(i != exceptPosition) {
                try {
                    JSONObject obj = voucherdata.getJSONObject(i);
                    // This also adds hot amounts to CurrentHotList. The later GetHotCurrentList
                    // replaces that list before it is read.
                    AddHotCodeAmountToList(obj.getString("code"), Double.parseDouble(obj.getString("amount")));
                    codePriceAmount = new CodePriceAmount();
                    codePriceAmount.code = obj.getString("code");
                    codePriceAmount.price = Double.parseDouble(obj.getString("price"));
                    codePriceAmount.amount = Double.parseDouble(obj.getString("amount"));
                    CurrentSalesList.add(codePriceAmount);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Starts CurrentHotList again and adds the hot amounts of every line in voucherdatawodelete,
     * including the line being deleted.
     */
    private void GetHotCurrentList() {
        CurrentHotList = new ArrayList<>();
            for (int i = 0; i < voucherdatawodelete.length(); i++) {
                try {
                    JSONObject obj = voucherdatawodelete.getJSONObject(i);
                    AddHotCodeAmountToList(obj.getString("code"), Double.parseDouble(obj.getString("amount")));

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

    }
    /**
     * Returns the line total price × Qty minus one price for each hot part. For example, price 100
     * on a three-part code with one hot part gives 300 − 100 = 200, and a single hot code gives
     * 100 − 100 = 0.
     */
    private double GetCodeAmountWithoutHot(String code,double price){
        double finalamount=0;
        double SalesAmount = 0,SalesAmountWithoutHot=0;
        int Qty= D2Utility.GetQty(code);
        String Detail[]= D2Utility.GetDetail(code);
        if(Qty<1){
            Qty=1;
        }
        if(Qty>1){
            for(int i = 0; i< Detail.length; i++){
                if(checkinHotList(Detail[i]))
                    SalesAmountWithoutHot=SalesAmountWithoutHot + price;
            }
        }else{
            if(checkinHotList(code))
                SalesAmountWithoutHot=SalesAmountWithoutHot + price;
        }
        SalesAmount=price * Qty;
        finalamount=SalesAmount - SalesAmountWithoutHot;
        return finalamount;
    }

    /**
     * For each hot part of the code, or the code itself when GetQty is at most 1, adds the line's
     * full Amount to that code's entry, creating the entry if needed. For example, a 300 line
     * touching hot parts 12 and 34 adds 300 to each.
     */
    private void AddHotCodeAmountToList(String code, double Amount) {
        int Qty= D2Utility.GetQty(code);
        String Detail[]= D2Utility.GetDetail(code);
        if(Qty<1){
            Qty=1;
        }
        if(Qty>1){
            for(int i = 0; i< Detail.length; i++){
                if(checkinHotList(Detail[i])){
                    if(CheckInCurrentHotList(Detail[i]) == true){//Plus Amount
                        SumCodeAmountInCurrentHotList(Detail[i],Amount);
                    }else{
                        CodeAmount codeHotAmount = new CodeAmount();
                        codeHotAmount.code = Detail[i];
                        codeHotAmount.amount = Amount;
                        CurrentHotList.add(codeHotAmount);
                    }
                }
            }
        }else{
            if(checkinHotList(code)){
                if(CheckInCurrentHotList(code) == true){//Plus Amount
                    SumCodeAmountInCurrentHotList(code,Amount);
                }else{
                    CodeAmount codeHotAmount = new CodeAmount();
                    codeHotAmount.code = code;
                    codeHotAmount.amount = Amount;
                    CurrentHotList.add(codeHotAmount);
                }
            }
        }
    }

    /**
     * Linear search of CurrentHotList for an exact code match.
     */
    private boolean CheckInCurrentHotList(String hotcode) {
        boolean isInList=false;
        for (CodeAmount data: CurrentHotList) {
            if(data.code.equals(hotcode)){
                isInList=true;
                break;
            }
        }
        return isInList;
    }

    /**
     * Adds to the first entry with a matching code and does nothing if there is none, which is why
     * callers check CheckInCurrentHotList first.
     */
    private void SumCodeAmountInCurrentHotList(String code,double amount) {
        for (CodeAmount data: CurrentHotList) {
            if(data.code.equals(code)){
                data.amount=data.amount + amount;
                break;
            }
        }
    }


    //-----KeyPress Event--------
    private void KeyPressEnter() {
        // Handles every submit. It restarts the idle window and needs a reference number. In code
        // mode it normalises and checks the code, then moves to the price. In price mode it
        // checks, in order: price present, slash form, code, minimum unit, balance, then saves
        // through Saveit. Each failure clears PressEnterKey, plays the error sound and keeps focus
        // on the price.
        try {
            // Every submit, valid or not, resets the 90-second idle window.
            InitSessionTimer();
            // Entries cannot be tied to a voucher without a reference number, so this press is
            // rejected and a new number is requested. The user presses again once the reply has
            // filled the field.
            if (txtRefNo.getText().equals("")) {
                getRefNo();
                gen.PlayIncorrectSound(this);
                PressEnterKey = false;
                return;
            }

            if (isCode) {
                SC0Layout.setVisibility(View.GONE);
                SC1Layout.setVisibility(View.GONE);
                SC2Layout.setVisibility(View.GONE);
                // The text as typed is kept in Code and used for the hot sound below, while the
                // field gets the GetReplaceCode form that CheckValidCode checks.
                String Code = txtCode.getText().toString();
                String ReplaceCode = D2Utility.GetReplaceCode(Code);
                txtCode.setText(ReplaceCode);
                PressEnterKey = false;
                if (D2Utility.CheckValidCode(txtCode.getText().toString())) {
                    if (checkinHotList(Code))
                        gen.PlayHotSound(getApplicationContext());
                    else
                        gen.PlayCorrectSound(getApplicationContext());
                    // Focusing the price field fires its focus listener, which sets isCode to
                    // false, so the next Enter takes the price branch.
                    txtPrice.requestFocus();
                } else {
                    gen.PlayIncorrectSound(getApplicationContext());
                    txtCode.requestFocus();
                }
                // Any code submit hides the shortcut grids, so the flag is reset and the next
                // shortcut press opens them again.
                isShowShortcut = false;
            } else {
                if (txtPrice.getText().toString().length() > 0) {
                    if (CheckPriceValidCode()) {
                        if (D2Utility.CheckValidCode(txtCode.getText().toString())) {
                            // CheckMinAmount parses the price with Double.parseDouble. Text that
                            // does not parse, such as "5/" or "abc", throws, and the catch at the
                            // end of this method reports it.
                            if (CheckMinAmount() == true) {
                                //check aval amount before Save
                                boolean isOK = checkPriceAvalAmount();
                                if(isOK == true){
                                    // Only one save can be in flight. Saveit's handlers clear
                                    // FlagSave once the server replies or the request fails.
                                    if (!FlagSave) {
                                        FlagSave = true;
                                        Saveit();
                                    }
                                }else{
                                    PressEnterKey = false;
                                    gen.PlayOverSound(getApplicationContext());
                                    Toast.makeText(getApplicationContext(), "Amount is Over Limit", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                PressEnterKey = false;
                                gen.PlayIncorrectSound(getApplicationContext());
                                Toast.makeText(getApplicationContext(), "Amount is less then minimun amount.", Toast.LENGTH_SHORT).show();
                                txtPrice.requestFocus();
                            }
                        } else {
                            PressEnterKey = false;
                            gen.PlayIncorrectSound(getApplicationContext());
                            Toast.makeText(getApplicationContext(), "Incorrect Code", Toast.LENGTH_SHORT).show();
                            txtPrice.requestFocus();
                        }
                    } else {
                        PressEnterKey = false;
                        gen.PlayIncorrectSound(getApplicationContext());
                        Toast.makeText(getApplicationContext(), "Invalid Price", Toast.LENGTH_SHORT).show();
                        txtPrice.requestFocus();
                    }
                } else {
                    PressEnterKey = false;
                    gen.PlayIncorrectSound(getApplicationContext());
                    Toast.makeText(getApplicationContext(), "Invalid Price", Toast.LENGTH_SHORT).show();
                    txtPrice.requestFocus();
                }
            } // End of Price
        }catch (Exception ex){
            // Parse failures and any other exception land here. PressEnterKey is cleared so the
            // Enter key works again.
            PressEnterKey = false;
            Toast.makeText(getApplicationContext(), "error : " + ex.getMessage() , Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Puts the screen back to an empty code entry after a save or a voucher reset. Limit goes to 0
     * until a new value is loaded, and focus and isCode return to the code field.
     */
    private void InitMe(){
        unkid=0;
        b4Price=0;
        b4Code = "";
        PressEnterKey = false;
        Limit = 0;
        txtLimit.setText("");
        txtCode.setText("");
        txtPrice.setText("");
        txtCommission.setText("");
        txtFactor.setText("");
        txtLimit.setText("");
        txtLimit.setVisibility(View.INVISIBLE);
        txtCode.requestFocus();
        FlagSave = false;
        isCode = true;
        isShowShortcut=false;
    }
    /**
     * Shows or hides the on-screen keypad grid. The system keyboard is handled separately by the
     * callers.
     */
    private void ShowKeyPad(boolean isShow){
        if(isShow) {
            KBLayout.setVisibility(View.VISIBLE);
        }else{
            KBLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Another validation path. It checks the minimum unit first, then, for a plain entry (no "R"
     * or "*" in the code and no "/" in the price), the limit before the format, and for any other
     * entry the format before the limit, and saves only if both pass.
     */
    private void SaveProcess() {
            try{
                if(CheckMinAmount() == true) {
                    String price = txtPrice.getText().toString().trim();
                    String voucher = txtCode.getText().toString().trim();
                    // indexOf returns −1 when a character is missing, so all three values below
                    // zero means a plain code with a single price.
                    int IndexR = voucher.indexOf('R');
                    int IndexStar = voucher.indexOf('*');
                    int IndexSlash = price.indexOf('/');
                    if(IndexR < 0 && IndexStar < 0 && IndexSlash < 0) {
                        if (checkPriceAmount() == true) {
                            if (checkValidCodeAndAmount() == true) {
                                if (!FlagSave) {
                                    FlagSave = true;
                                    Saveit();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Invalid Code", Toast.LENGTH_LONG).show();
                                    txtCode.requestFocus();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                                txtPrice.requestFocus();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid Price", Toast.LENGTH_LONG).show();
                            txtPrice.requestFocus();
                        }
                    }else {
                        if (checkValidCodeAndAmount() == true) {
                            if (checkPriceAmount() == true) {
                                if (!FlagSave) {
                                    FlagSave = true;
                                    Saveit();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Invalid Code", Toast.LENGTH_LONG).show();
                                    txtCode.requestFocus();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Invalid Price", Toast.LENGTH_LONG).show();
                                txtPrice.requestFocus();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid Code", Toast.LENGTH_LONG).show();
                            txtCode.requestFocus();
                        }
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "your amount is less then min amount!", Toast.LENGTH_LONG).show();
                }
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(), "Error : " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
    }
    /**
     * A two-part price "a/b" is accepted only with a two-character numeric code whose characters
     * differ. "12" with "100/50" passes, while "11" or "1" fails. With no slash the method returns
     * true, and a slash at index 0 is not seen as a two-part price here.
     */
    private boolean CheckPriceValidCode(){
        String code=txtCode.getText().toString();
        int IndexSlash=txtPrice.getText().toString().indexOf("/");

        if(IndexSlash > 0) {
            if(code.length() !=2){
                return false;
            }else if(!code.substring(0,1).equals(code.substring(1,2))){
                if (g.isNumeric(code.substring(0, 2)))
                    return true;
                else
                    return false;
            }else
                return false;
         }else{
                return true;
            }

    }
    /**
     * Checks code format against the price form. With "/" the code must be three numeric
     * characters that are not all the same: "123" passes, "555" fails. Without it, the code may be
     * three numeric characters, three with one "*" and two numeric ("*12", "1*2", "12*"), three
     * numerics plus "R" ("123R"), or exactly "T".
     */
    private boolean checkValidCodeAndAmount() {
        String price = txtPrice.getText().toString().trim();
        String voucher = txtCode.getText().toString().trim();
        boolean isValid = true;

        int indexSlash = price.indexOf("/");
        // This test uses ">= 0", so unlike CheckPriceValidCode a slash at the very start also
        // counts as a two-part price.
        if (indexSlash >= 0) {
            if (voucher.length() != 3) {
                isValid = false;
            } else {
                String N1 = voucher.substring(0, 1);
                String N2 = voucher.substring(1, 2);
                String N3 = voucher.substring(2);
                // all three digits the same, or not numeric
                if ((N1.equals(N2) && N2.equals(N3)) || !g.isNumeric(voucher.substring(0, 3))) {
                    isValid = false;
                }
            }
        } else {
            // In a three-character code, each position other than the "*" must pass isNumeric.
            if (voucher.length() == 3) {
                //xxx
                int indexStar = voucher.indexOf('*');
                if (indexStar >= 0) {
                    // star in first position
                    if (indexStar == 0) {
                        String N1 = voucher.substring(1, 2);
                        String N2 = voucher.substring(2);
                        if (!g.isNumeric(N1)) {
                            isValid= false;
                        }
                        if (!g.isNumeric(N2)) {
                            isValid= false;
                        }
                    }
                    // star in second position
                    else if (indexStar == 1) {
                        String N1 = voucher.substring(0, 1);
                        String N2 = voucher.substring(2);

                        if (!g.isNumeric(N1)) {
                            isValid= false;
                        }
                        if (!g.isNumeric(N2)) {
                            isValid= false;
                        }
                    }
                    // star in third position
                    else if (indexStar == 2) {
                        String N1 = voucher.substring(0, 1);
                        String N2 = voucher.substring(1, 2);
                        if (!g.isNumeric(N1)) {
                            isValid= false;
                        }
                        if (!g.isNumeric(N2)) {
                            isValid=false;
                        }
                    } else {
                        isValid=false;
                    }
                } else {
                    if (!g.isNumeric(voucher.substring(0, 3))) {
                        isValid = false;
                    }
                }
            } else if (voucher.length() == 4) {
                //xxxR
                String IsR = voucher.substring(3);
                if (!g.isNumeric(voucher.substring(0, 3)) || !IsR.equals("R")) {
                    isValid = false;
                }
            } else {
                //x
                if (voucher.length() == 1) {
                    if (!voucher.equals("T")) {
                        isValid = false;
                    }
                } else {
                    //Not Valid Code
                    isValid = false;
                }
            }
        }

        return isValid;

    }

    /**
     * Wrapper that starts the code lookup through GetCustomerInfo.
     */
    private void fetchCustomerInfo() {
        GetCustomerInfo();
    }
    /**
     * Each price part must be at least MinUnit and an exact multiple of it. With MinUnit 100,
     * "500" and "500/200" pass, while "550", "50" and "500/250" fail. A MinUnit of 0 makes the
     * remainder NaN, so every price fails.
     */
    private boolean CheckMinAmount(){
        boolean isOK=false;
        double MinUnit=g.getUserMinUnit();
        if( txtPrice.getText().toString().indexOf("/") > 0){
            String Price=txtPrice.getText().toString().trim();
            double tPrice=Double.parseDouble(Price.substring(0,Price.indexOf("/")));
            double pPrice=Double.parseDouble(Price.substring(Price.indexOf("/") + 1));
            if(tPrice >= MinUnit && pPrice >= MinUnit){
                if((tPrice % MinUnit) == 0 && (pPrice % MinUnit) == 0){
                    isOK=true;
                }else{
                    isOK=false;
                }
            }else{
                isOK=false;
            }
        }else{
            double tPrice=Double.parseDouble(txtPrice.getText().toString().trim());
            if(tPrice >= MinUnit){
                if((tPrice % MinUnit) == 0){
                    isOK=true;
                }else{
                    isOK=false;
                }
            }else{
                isOK=false;
            }
        }
        return isOK;

    }
    /**
     * Each price part must not be more than Limit. For example, with Limit 1000, "800/1200" fails
     * on the second part.
     */
    private boolean checkPriceAmount(){
        boolean isOK=true;
        if(txtPrice.getText().toString().indexOf("/") > 0){
            String price=txtPrice.getText().toString().trim();
            double tprice=Double.parseDouble(price.substring(0,price.indexOf("/")));
            double pprice=Double.parseDouble(price.substring(price.indexOf("/") + 1));
            if(tprice > Limit || pprice > Limit){
                isOK = false;
            }
        }else{
            if(Double.parseDouble(txtPrice.getText().toString().trim()) > Limit){
                isOK = false;
            }
        }
        return isOK;
    }

    /**
     * Applies only to debit users or users with a nonzero credit limit, and everyone else passes.
     * A plain price costs price × GetQty(code), so 200 on a code with Qty 5 needs 1000. A two-part
     * price uses GetQty(code+"R"): a first part plus (Qty − 1) second parts, so "500/300" with Qty
     * 3 needs 1100.
     */
    private boolean checkPriceAvalAmount(){
        boolean isOK = true;

        if(g.getDebitUser() == 1 || g.getUserCreditLimit() != 0) {
            if (txtPrice.getText().toString().indexOf("/") > 0) {
                String price = txtPrice.getText().toString().trim();
                double tPrice = Double.parseDouble(price.substring(0, price.indexOf("/")));
                double pPrice = Double.parseDouble(price.substring(price.indexOf("/") + 1));
                String codeNoR=txtCode.getText().toString();
                int Qty= D2Utility.GetQty(codeNoR.concat("R"));
                double TotPrice=tPrice+((Qty-1)*pPrice);

                if (TotPrice > AvalBalance) {
                    isOK = false;
                }
            } else {
                String codeNoR=txtCode.getText().toString();
                int Qty= D2Utility.GetQty(codeNoR);

                if (Double.parseDouble(txtPrice.getText().toString().trim()) * Qty > AvalBalance) {
                    isOK = false;
                }
            }
        }
        return isOK;
    }
    /**
     * Shows a toast in the user's language setting.
     */
    private void ShowInvalidVoucherMessage(){
        String msg="";
        String LangName=g.getUserLanguage();
        if(LangName.equals("Unicode")) {
            msg = "ကျေးဇူးပြု၍ ဘောက်ချာနံပါတ် ပေါ်ရန် ခဏစောင့်ပါ";
        }else{
            msg = "ေက်းဇူးျပဳ၍ ေဘာက္ခ်ာနံပါတ္ ေပၚရန္ ခဏေစာင့္ပါ";
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Shown when the delete break check fails. The text depends on the user's language setting.
     */
    private void ShowCannotDeleteMessage(){
        String LangName=g.getUserLanguage();
        String msg="";
        if(LangName.equals("Unicode")){
            msg="အချိုးမညီပါ။ ဖျက်၍မရနိုင်ပါ။";
        }else{
            msg="အခ်ိဳးမညီပါ။ ဖ်က္၍မရနိုင္ပါ။";
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Reuses the shared builder, so its title, message and button overwrite whatever an earlier
     * dialog set. Focus returns to the price so the user can lower the amount.
     */
    private void ShowOverLimitMsg(){
        String msg="";
        String title="";
        String LangName=g.getUserLanguage();
        if(LangName.equals("Unicode")) {
            msg = "Agent နှင့်ဆက်သွယ်ပါ။";
            title="အကြောင်းကြားစာ";
        }else{
            msg = "Agent ႏွင့္ဆက္သြယ္ပါ။";
            title="အေၾကာင္းၾကားစာ";
        }
        builder.setTitle(title);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
        txtPrice.requestFocus();
    }
    /**
     * Each flag is tested on its own, so when more than one is 1, several dialogs open one after
     * another. None of them close this screen. Pressing OK opens the sales list on top of it.
     */
    private void checkPeriodInfo(){
        String LangName=g.getUserLanguage();
        String msg="";
        if(PeriodIsOver==1){
            String title="";
            if(LangName.equals("Unicode")) {
                msg = "လုပ်ငန်းချိန်ကျော်လွန်သွားပါသဖြင့် ဆက်ထိုး၍ မရတော့ပါ။";
                title="အကြောင်းကြားစာ";
            }else{
                msg = "လုပ္ငန္းခ်ိန္ေက်ာ္လြန္သြားပါသျဖင့္ ဆက္ထိုး၍ မရေတာ့ပါ။";
                title="အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(title);
            builder.setMessage(msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            //Creating dialog box
            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }
        if(PeriodSuspend == 1){
            String title="";
            if(LangName.equals("Unicode")) {
                msg = "ပြုပြင်စရာများရှိပါသဖြင့် လုပ်ငန်းခဏရပ်ထားပါသည်။ လက်တလောတွင် ထိုး၍မရနိုင်သေးပါ။ ကျေးဇူးတင်ပါသည်။";
                title="အကြောင်းကြားစာ";
            }else{
                msg = "ျပဳျပင္စရာမ်ားရွိပါသျဖင့္ လုပ္ငန္းခဏရပ္ထားပါသည္။ လက္တေလာတြင္ ထိုး၍မရနိုင္ေသးပါ။ ေက်းဇူးတင္ပါသည္။";
                title="အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(title);
            builder.setMessage(msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            //Creating dialog box
            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();

        }
        if(PeriodStatus == 1){
            String title="";
            if(LangName.equals("Unicode")) {
                msg = "လုပ်ငန်းပိတ်သိမ်းပြီးဖြစ်ပါသဖြင့် ထိုး၍မရနိုင်တော့ပါ။ ကျေးဇူးတင်ပါသည်။";
                title="အကြောင်းကြားစာ";
            }else{
                msg = "လုပ္ငန္းပိတ္သိမ္းျပီးျဖစ္ပါသျဖင့္ ထိုး၍မရနိုင္ေတာ့ပါ။ ေက်းဇူးတင္ပါသည္။";
                title="အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(title);
            builder.setMessage(msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            //Creating dialog box
            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }
    }
    /**
     * The usable balance is the smaller of the agent and user balances, with −1 meaning unlimited.
     * For example, agent 3000 and user 5000 give 3000, agent 8000 and user 5000 give 5000, and
     * agent −1 with user 5000 gives 5000. Unlimited sets a very large AvalBalance and clears the
     * label, so checkPriceAvalAmount never rejects.
     */
    private void InitAvalAmount() {
        if(AgentAvalBalance == -1){
            CusAvalBalance = UserAvalBalance;
            if(CusAvalBalance == -1){
                AvalBalance = 999999999999999.00;
                txtAvalBalance.setText(" ");
            }else{
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }

        }else{
            if(UserAvalBalance != -1 && AgentAvalBalance > UserAvalBalance){
                CusAvalBalance = UserAvalBalance;
                if(CusAvalBalance == -1){
                    AvalBalance = 999999999999999.00;
                    txtAvalBalance.setText("");
                }else{
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }

            }else{
                CusAvalBalance = AgentAvalBalance;
                if(CusAvalBalance == -1){
                    AvalBalance = 999999999999999.00;
                    txtAvalBalance.setText("");
                }else{
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }

            }
        }
        //Show Commission and Factor
        String LangName=g.getUserLanguage();
        if(LangName.equals("Unicode")){
            txtCommission.setText("ကော် : " + numberFormat.format(Commission));
            txtFactor.setText("အဆ : " + numberFormat.format(Factor));
        }else{
            txtCommission.setText("ေကာ္ :" + numberFormat.format(Commission));
            txtFactor.setText("အဆ : " + numberFormat.format(Factor));
        }
        txtCommission.setText("");
        txtFactor.setText("");
    }
    /**
     * Computes the balance from PrevBalance and SalesAmount instead of the server balances. A
     * debit user gets PrevBalance − SalesAmount. A credit user gets limit − PrevBalance −
     * SalesAmount, so a limit of 10000 with 2000 and 3000 gives 5000. Without a credit limit the
     * value is 999999999.
     */
    private void InitAvalAmountOld() {
        String LangName=g.getUserLanguage();
        if( g.getDebitUser() == 1) {
            AvalBalance = PrevBalance - SalesAmount;
            if(LangName.equals("Unicode")) {
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }else{
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }
        } else {
            if (g.getUserCreditLimit() != 0) {
                AvalBalance = g.getUserCreditLimit() - PrevBalance - SalesAmount;
                if(LangName.equals("Unicode")) {
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }else{
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }
            }else{
                AvalBalance = 999999999;
                txtAvalBalance.setText("");
            }
        }
    }
    //-----ShowCustomerInfo----------------

    private void ShowCustomerInfo() {
        // Applies a code lookup's result. It runs the period checks, sets Limit (−1 becomes
        // 99999999 with an empty label), recomputes the balance, shows commission, factor and
        // limit, and moves to the price. It dismisses pDialog, so it must only follow a
        // displayLoader call.
        String LangName=g.getUserLanguage();
        //check period info
        checkPeriodInfo();

        //limit
        if(CusLimit != -1) {
            Limit = CusLimit;
            if(LangName.equals("Unicode")) {
                txtLimit.setText("ကျန် : " + numberFormat.format(Limit));
            }else{
                txtLimit.setText("က်န္ : " + numberFormat.format(Limit));
            }
        }else{
            Limit = 99999999;
            txtLimit.setText("");
        }

        //init AvalAmount
        InitAvalAmount();

        //show layout
        if(LangName.equals("Unicode")){
            txtCommission.setText("ကော် : " + numberFormat.format(Commission));
            txtFactor.setText("အဆ : " + numberFormat.format(Factor));
        }else{
            txtCommission.setText("ေကာ္ :" + numberFormat.format(Commission));
            txtFactor.setText("အဆ : " + numberFormat.format(Factor));
        }
        txtCommission.setVisibility(View.VISIBLE);
        txtFactor.setVisibility(View.VISIBLE);
        txtLimit.setVisibility(View.VISIBLE);
        isCode = false;
        txtPrice.requestFocus();
        pDialog.dismiss();
    }
    /**
     * Closes the screen. InitFormData uses it when the period type returned is not "c".
     */
    private void unloadMe() {
        finish();
    }
    private void InitFormData() {
        // Posts the dimension and user id. The reply's "Data" object holds PeriodData, HotData,
        // LedgerData, a UserData array whose first element is used, both balances, the reference
        // number and the unit settings. Only a period type of "c" keeps the screen open.
        String URL = getString(R.string.base_url) + "/d2/getInitFormData";
        String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        RequestQueue mRequestQueue;
        // Initialize the Request Queue
        mRequestQueue = SingletonRequestQueue.getInstance(getApplicationContext())
                .getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("dimension", String.valueOf(g.getDimension()));
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        JSONObject jsonRequest = new JSONObject(postParam);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                URL, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            JSONObject jsonRoot = jsonObject.getJSONObject("Data");
                            JSONObject jsonPeriodData=jsonRoot.getJSONObject("PeriodData");
                            PeriodType = jsonPeriodData.getString("ptype");
                            // Period numbers arrive as strings and are parsed here.
                            PeriodUnkid = Integer.parseInt(jsonPeriodData.getString("period"));
                            PeriodDesc = jsonPeriodData.getString("perioddesc");
                            PeriodStartDate = jsonPeriodData.getString("PeriodStartDate");
                            PeriodEndDate = jsonPeriodData.getString("PeriodEndDate");
                            PeriodStartTime = jsonPeriodData.getString("PeriodStartTime");
                            PeriodEndTime = jsonPeriodData.getString("PeriodEndTime");
                            PeriodAdminEndTime = jsonPeriodData.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(jsonPeriodData.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(jsonPeriodData.getString("PeriodSuspend"));
                            PeriodIsOver = Integer.parseInt(jsonPeriodData.getString("PeriodIsOver"));
                            if(PeriodType.equals("c")){
                                //Set Globals Values
                                g.setCurrentPeriod(PeriodUnkid);
                                HotData = jsonRoot.getJSONArray("HotData");
                                LedgerData = jsonRoot.getJSONArray("LedgerData");
                                JSONArray UserDataArray = jsonRoot.getJSONArray("UserData");
                                UserData= UserDataArray.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(jsonRoot.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(jsonRoot.getString("AgentAvalBalance"));
                                txtRefNo.setText(jsonRoot.getString("RefNo"));
                                // No per-code limit exists until a code lookup returns one.
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(jsonRoot.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(jsonRoot.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));

                                // Unless the period is neither over nor closed, nothing else runs
                                // and every panel stays hidden. A suspended period only shows its
                                // dialogs. Otherwise the entry state, the balance and the period
                                // countdown are set up.
                                if(PeriodIsOver == 0 && PeriodStatus == 0){
                                    if(PeriodSuspend == 1){
                                        checkPeriodInfo();
                                    }else{
                                        InitMe();
                                        InitAvalAmount();
                                        //Start Timer
                                        InitCountDownTimer();
                                    }

                                }
                            }else{
                                unloadMe();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(),"json error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getApplicationContext()," error" + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
        });
        mRequestQueue.add(request);
    }
    /**
     * Calls the same endpoint with the dimension and current time. This reply is read with the
     * period fields at the top level, not inside "Data", and the entry state and countdown are
     * started whatever the flags are.
     */
    private void GetPeriodInfo() {
        String URL = getString(R.string.base_url) + "/d2/getInitFormData";
        String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        RequestQueue mRequestQueue;
        // Initialize the Request Queue
        mRequestQueue = SingletonRequestQueue.getInstance(getApplicationContext())
                .getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("dimension", String.valueOf(g.getDimension()));
        postParam.put("curtime", currentDateTimeString);
        JSONObject jsonRequest = new JSONObject(postParam);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                URL, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        try {
                            PeriodType = json.getString("ptype");
                            PeriodUnkid = Integer.parseInt(json.getString("period"));
                            PeriodDesc = json.getString("perioddesc");
                            PeriodStartDate = json.getString("PeriodStartDate");
                            PeriodEndDate = json.getString("PeriodEndDate");
                            PeriodStartTime = json.getString("PeriodStartTime");
                            PeriodEndTime = json.getString("PeriodEndTime");
                            PeriodAdminEndTime = json.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(json.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(json.getString("PeriodSuspend"));
                            //Set Globals Values
                            g.setCurrentPeriod(PeriodUnkid);
                            //check period
                            if(PeriodStatus == 0 && PeriodSuspend == 1) {
                                checkPeriodInfo();
                            }
                            InitMe();
                            //Start Timer
                            InitCountDownTimer();
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(),volleyError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        mRequestQueue.add(request);
    }
    /**
     * Compares now with the period start and end. Before the start it counts down to the opening
     * and shows the start panel. Between the two it counts down to the close and shows entry.
     * After the end it finishes the screen. Each timer's onFinish calls back here, so the screen
     * moves from waiting to open to closed on its own.
     */
    private void InitCountDownTimer(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate=null;
        Date endDate=null;
        try {
            startDate = format.parse(PeriodStartTime);
            endDate = format.parse(PeriodEndTime);
        }catch (ParseException ex){
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
        }
        Date currentDate=new Date();
        // Date.after is strict, so exactly at the start the else branch runs with 0 ms left. That
        // timer finishes at once and calls this method again.
        if(currentDate.after(startDate)){
            if(currentDate.before(endDate)){
                // For example, with an end of 12:00 and a current time of 09:00, 10800000 ms or
                // three hours remain.
                mTimeLeftInMillis=endDate.getTime()-currentDate.getTime();
                IsOperationTime=true;
                IsBeforeOperationTime=false;
                frmStartTimer.setVisibility(View.GONE);
                frmList.setVisibility(View.VISIBLE);
                frmEntry.setVisibility(View.VISIBLE);
                startTimer();
            }else{
                IsBeforeOperationTime=false;
                IsOperationTime=false;
                frmList.setVisibility(View.VISIBLE);
                frmStartTimer.setVisibility(View.GONE);
                frmEntry.setVisibility(View.GONE);
                // After the end the screen always finishes. Only when the period is not closed
                // does it also open the sales list.
                if(PeriodStatus == 1){
                    finish();
                }else{
                    finish();
                    ShowSalesListForm();
                }
            }

        }else{
            // For example, a start at 09:00 and a current time of 08:55 give 300000 ms on the
            // start countdown.
            mTimeLeftInMillis=startDate.getTime()-currentDate.getTime();
            startTimer();
            IsBeforeOperationTime=true;
            frmList.setVisibility(View.GONE);
            frmStartTimer.setVisibility(View.VISIBLE);
            frmEntry.setVisibility(View.GONE);
        }

    }
    /**
     * Puts the idle window back to the full 90 seconds and restarts it.
     */
    private void InitSessionTimer(){
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }
    private void ExitMe(){
        finish();
    }

    /**
     * Only one idle timer runs at a time. onFinish adds to SessionCount, and the third expiry
     * closes the screen. Earlier expiries clear the voucher like the Save button, without
     * printing, and restart the window. With no input, the voucher is cleared at 90 s and 180 s
     * and the screen closes at 270 s.
     */
    private void startSessionTimer() {
        if (sessionCountDownTimer != null) {
            sessionCountDownTimer.cancel();
        }
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                // The back-exit flag is checked each second, so the timer stops within a second of
                // exit and never fires onFinish afterwards.
                if(sessionTimerCancel == true){
                    SessionCount = 0;
                    this.cancel();
                }
            }
            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                SessionCount = SessionCount + 1;
                if(SessionCount >= 3){
                    SessionCount = 0;
                    ExitMe();
                }else{
                    InitMe();
                    txtRemark.setText(g.getUserLoginID());
                    txtRefNo.setText("");
                    getRefNo();

                    //Init Voucher Data
                    voucherdata=new JSONArray();
                    JSONArray data=new JSONArray();
                    showGrid(data);
                    voucherdata=null;
                    voucherdata=new JSONArray();

                    InitSessionTimer();
                    txtCode.requestFocus();
                }

            }
        }.start();

        sessionTimerRunning = true;

    }
    /**
     * Ticks every second to refresh the countdown label. When it finishes, InitCountDownTimer
     * decides the next phase.
     */
    private void startTimer() {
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
     * Stops the period countdown and marks it as not running.
     */
    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }
    /**
     * Puts the period countdown back to START_TIME_IN_MILLIS and redraws the label.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS; //10mins
        updateCountDownText();
    }
    /**
     * Splits the time left into days, hours, minutes and seconds. For example, 90061000 ms is
     * 90061 s, giving 1 day, 1 hour, 1 minute and 1 second, shown as "01:01:01:01". Without whole
     * days the form is "HH:MM:SS".
     */
    private void updateCountDownText() {
        long hours =mTimeLeftInMillis / 1000 / 60 / 60;
        long days = hours / 24;
        long minutes = (mTimeLeftInMillis  / 1000 / 60) % 60;
        long seconds = ((mTimeLeftInMillis / 1000) % 60);
        hours = hours % 24;

        String timeLeftFormatted;
        if (days > 0) {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d:%02d", days, hours,minutes,seconds);
        } else {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d", hours ,minutes,seconds);
        }
        if(IsBeforeOperationTime==true){
            String LangName=g.getUserLanguage();
            if(LangName.equals("Unicode")) {
                txtStartTimer.setText("စတင်ရန် : :" + timeLeftFormatted);
            }else{
                txtStartTimer.setText("စတင္ရန္ :" + timeLeftFormatted);
            }

        }else {
            // In the last minute, with days, hours and minutes all zero, it beeps on even seconds
            // once seconds reach the alarm count. With a count of 10 that means beeps at 10, 8, 6,
            // 4 and 2.
            if (seconds <= g.getAlarmMinuteCount()) {
                if(minutes==0 && hours == 0 && days == 0) {
                    //Play Sound in Every 2 Second
                    if (seconds % 2 == 0)
                        gen.PlayBeepSound(getApplicationContext());
                }
            }
            String LangName=g.getUserLanguage();
            if(LangName.equals("Unicode")) {
                txtTimer.setText("ပိတ်ရန် : :" + timeLeftFormatted);
            }else{
                txtTimer.setText("ပိတ္ရန္ :" + timeLeftFormatted);
            }
        }
    }
    //-----Get Amount----------------

    private double GetSumAmount(JSONArray voucherData) {
        // Adds up each line's "amount" string. Lines that fail to parse show a toast and add
        // nothing.
        double Total=0;
        for(int i=0;i<voucherData.length();i++){
            try{
                JSONObject obj=voucherData.getJSONObject(i);
                Total=Total + Double.parseDouble(obj.getString("amount"));
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return Total;
    }
    /**
     * Builds a new adapter for every refresh and writes the total formatted by Globals.formatter.
     * Passing an empty array gives an empty grid with a total of 0.
     */
    private void showGrid(JSONArray data){
        CurrentListGridAdaptor ObjAdaptor = new CurrentListGridAdaptor(this, data);
        currentList.setAdapter(ObjAdaptor);
        double Total=0;
        Total=GetSumAmount(data);
        txtTotal.setText( "Total : ".concat(Globals.formatter.format(Total)));
    }

    //-----GetCustomerInfo----------------

    private void GetCustomerInfo() {
        // Posts the code with the user's settings, and the reply's "data" gives commission,
        // factor, limit and sales amount. The success path dismisses the loader through
        // ShowCustomerInfo, and the error paths dismiss it directly.
        String InsertURL=getString(R.string.base_url) + "/d2/checkCodeForAn";
        RequestQueue queue= null;
        final Globals instance = Globals.getInstance();
        displayLoader();
        queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("code",txtCode.getText().toString().trim());
        postParam.put("Userunkid", String.valueOf(instance.getUserunkid()));
        postParam.put("period", String.valueOf(PeriodUnkid));
        postParam.put("dimension", String.valueOf(Dimension));
        postParam.put("UserTD3", String.valueOf(instance.getUserTD3()));
        postParam.put("UserD2ACommission", String.valueOf(instance.getUserD3Commission()));
        postParam.put("UserD2AFactor", String.valueOf(instance.getUserD3Factor()));
        postParam.put("UserD2ABreak", String.valueOf(instance.getUserD3Break()));
        postParam.put("UserD2AHotBreak", String.valueOf(instance.getUserD3HotBreak()));
        postParam.put("UserD2AHotCor", String.valueOf(instance.getUserD3HotCor()));
        postParam.put("MBA", String.valueOf(instance.getMBA()));
        JSONObject jsonRequest = new JSONObject(postParam);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                InsertURL,jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            JSONArray abc = new JSONArray();
                            JSONObject json = jsonObject.getJSONObject("data");
                            Commission= Double.parseDouble(json.getString("commission"));
                            Factor= Double.parseDouble(json.getString("factor"));
                            CusLimit= Double.parseDouble(json.getString("limit"));
                            SalesAmount=Double.parseDouble(json.getString("salesamount"));
                            ShowCustomerInfo();

                        } catch (JSONException ex) {
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                },new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsonObjectRequest);
    }
    /**
     * Posts the code with unit and agent ids. The reply gives the balance, the sales amount, an
     * "ishot" flag compared as the string "true", and fresh period flags. It plays the hot or
     * normal sound before ShowCustomerInfo runs the period checks.
     */
    private void GetCodeAvalAmount() {
        String InsertURL=getString(R.string.base_url) + "/d2/getCodeAvalAmountForAn";
        RequestQueue queue= null;
        final Globals instance = Globals.getInstance();
        displayLoader();
        queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("code",txtCode.getText().toString().trim());
        postParam.put("userunkid", String.valueOf(instance.getUserunkid()));
        postParam.put("period", String.valueOf(PeriodUnkid));
        postParam.put("dimension", String.valueOf(Dimension));
        postParam.put("MBA", String.valueOf(instance.getMBA()));
        postParam.put("agentunit", String.valueOf(instance.getUserUnit()));
        postParam.put("mainunit", String.valueOf(instance.getUNIT()));
        postParam.put("agentunkid", String.valueOf(instance.getUserTUserunkid()));
        postParam.put("D2ABreak", String.valueOf(instance.getUserD2ABreak()));
        JSONObject jsonRequest = new JSONObject(postParam);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                InsertURL,jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            JSONArray abc = new JSONArray();
                            JSONObject json = jsonObject.getJSONObject("data");
                            PrevBalance = Double.parseDouble(json.getString("Balance"));
                            SalesAmount = Double.parseDouble(json.getString("SalesAmount"));
                            ishot = json.getString("ishot");
                            CusLimit = -1;
                            JSONObject PeriodData = json.getJSONObject("PeriodData");
                            PeriodStatus = Integer.parseInt(PeriodData.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(PeriodData.getString("PeriodSuspend"));
                            PeriodIsOver = Integer.parseInt(PeriodData.getString("PeriodIsOver"));
                            if(ishot.equals("true"))
                                gen.PlayHotSound(getApplicationContext());
                            else
                                gen.PlayCorrectSound(getApplicationContext());
                            ShowCustomerInfo();
                        } catch (JSONException ex) {
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                },new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsonObjectRequest);
    }

    //-----Save It----------------

    private void Saveit() {
        // Posts one entry with a fresh random session id per request. On "Success" it replaces the
        // voucher and settings and resets entry. "NotEnoughAmount" does the same with the over
        // sound. "OverLimit" refreshes balances and settings but keeps the typed entry and shows a
        // dialog. Any other result changes nothing except the flags cleared below.
        String URL= getString(R.string.base_url) +"/d2/SaveForAn";
        String SessionID = UUID.randomUUID().toString();
        // Callers have already set FlagSave, and setting it again keeps the request guarded if
        // Saveit is ever called directly.
        FlagSave = true;
        displayLoader();
        RequestQueue queue= SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("unkid", String.valueOf(unkid));
        postParam.put("code", txtCode.getText().toString().trim());
        postParam.put("price", txtPrice.getText().toString().trim());
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        postParam.put("username",g.getUserName());
        postParam.put("sessionid", SessionID);
        postParam.put("period", String.valueOf(PeriodUnkid));
        postParam.put("UserTD3", String.valueOf(g.getUserTD3()));
        postParam.put("commission", String.valueOf(Commission));
        postParam.put("factor", String.valueOf(Factor));
        postParam.put("dimension", String.valueOf(g.getDimension()));
        postParam.put("refno", txtRefNo.getText().toString().trim());
        postParam.put("operation", "Add");
        postParam.put("transtype", String.valueOf(g.getTransType()));
        postParam.put("transio", String.valueOf(g.getTransIO()));
        postParam.put("agentunit", String.valueOf(g.getUserUnit()));
        postParam.put("mainunit", String.valueOf(g.getUNIT()));
        postParam.put("remark",txtRemark.getText().toString().trim());
        JSONObject jsonRequest = new JSONObject(postParam);
        JsonObjectRequest objectRequest=new JsonObjectRequest(
                Request.Method.POST, URL, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray data=new JSONArray();
                    JSONArray AgentData=new  JSONArray();
                    if(response.getString("Result").equals("Success")) {
                        data = response.getJSONArray("data");
                        AgentData =response.getJSONArray("UserData");
                        UserData = AgentData.getJSONObject(0);
                        UserAvalBalance=Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance=Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit = -1;
                        g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                        g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                        g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                        Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                        Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                        // The server sends the whole voucher back, so the grid always shows the
                        // server's view, not a list kept on the device.
                        voucherdata=data;
                        showGrid(data);
                        InitMe();

                        InitAvalAmount();
                        gen.PlaySaveSound(getApplicationContext());
                    }
                    else if(response.getString("Result").equals("NotEnoughAmount")) {
                        data = response.getJSONArray("data");
                        AgentData =response.getJSONArray("UserData");
                        UserData = AgentData.getJSONObject(0);
                        UserAvalBalance=Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance=Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit = -1;
                        g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                        g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                        g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                        Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                        Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                        voucherdata=data;
                        showGrid(data);
                        InitMe();
                        InitAvalAmount();
                        //beep Over
                        gen.PlayOverSound(getApplicationContext());
                    }
                    else if(response.getString("Result").equals("OverLimit")) {
                        UserAvalBalance=Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance=Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit = -1;
                        AgentData =response.getJSONArray("UserData");
                        UserData = AgentData.getJSONObject(0);
                        g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                        g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                        g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                        Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                        Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                        gen.PlayOverSound(getApplicationContext());
                        ShowOverLimitMsg();
                    }
                    // Every reply, whatever its result, opens the Enter key again, allows the next
                    // save and closes the loader.
                    PressEnterKey = false;
                    FlagSave = false;
                    pDialog.dismiss();
                } catch (JSONException ex) {
                    Toast.makeText(getApplicationContext(),"response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    PressEnterKey = false;
                    FlagSave = false;
                    pDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            // A network failure closes the loader and lets the user try the save again.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave = false;
                PressEnterKey = false;
            }
        });

        queue.add(objectRequest);
    }

    //-----GetRefNo--------------

    private void getRefNo() {
        // Requests a new reference number and refreshes HotData and LedgerData at the same time.
        // A problem reading the reply shows a toast; txtRefNo stays as it was and KeyPressEnter
        // keeps asking for a number until a later call succeeds.
        String URL= getString(R.string.base_url) +"/d2/getNewRefNoForCustomerForAn";
        RequestQueue queue= SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("period", String.valueOf(PeriodUnkid));
        postParam.put("dimension",String.valueOf(g.getDimension()));
        JSONObject jsonRequest = new JSONObject(postParam);
        JsonObjectRequest objectRequest=new JsonObjectRequest(
                Request.Method.POST, URL, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    txtRefNo.setText(response.getString("RefNo"));
                    HotData = response.getJSONArray("HotData");
                    LedgerData = response.getJSONArray("LedgerData");
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(),"response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        queue.add(objectRequest);
    }
    /**
     * Calls the same endpoint without the dimension and only updates the reference number. It
     * dismisses pDialog on success, so a loader should already be showing.
     */
    private void RefreshRefNo() {
        String URL= getString(R.string.base_url) +"/d2/getNewRefNoForCustomerForAn";
        RequestQueue queue= SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("period", String.valueOf(PeriodUnkid));
        JSONObject jsonRequest = new JSONObject(postParam);
        JsonObjectRequest objectRequest=new JsonObjectRequest(
                Request.Method.POST, URL, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    txtRefNo.setText(response.getString("RefNo"));
                    pDialog.dismiss();
                } catch (JSONException ex) {
                    Toast.makeText(getApplicationContext(),"response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(objectRequest);
    }

    //-----DeleteRecord-------------

    private void deleteRecord(String code) {
        // The argument is the row's unkid as text, as the grid handler passes it. It is posted
        // with the voucher's reference number. On "Success" the returned list replaces voucherdata
        // and the balances are recomputed, and any other result leaves the screen unchanged.
        String URL= getString(R.string.base_url) +"/d2/deleteForAn";
        RequestQueue queue= SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("unkid",code);
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("period", String.valueOf(PeriodUnkid));
        postParam.put("dimension", String.valueOf(Dimension));
        postParam.put("refno", txtRefNo.getText().toString());
        JSONObject jsonRequest = new JSONObject(postParam);

        JsonObjectRequest objectRequest=new JsonObjectRequest(
                Request.Method.POST, URL, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if(response.getString("Result").equals("Success")) {
                        JSONArray data = response.getJSONArray("data");
                        PrevBalance = Double.parseDouble(response.getString("Balance"));
                        SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                        //set data to voucherdata array
                        voucherdata = data;
                        InitAvalAmount();
                        showGrid(data);
                    }
                } catch (JSONException ex) {
                    Toast.makeText(getApplicationContext(),"response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(objectRequest);
    }
    /**
     * The server reply is ignored, and only a network error is shown. Globals has already been
     * updated by the caller.
     */
    private void UpdateKeyBoardStatus(int status){
        String URL= getString(R.string.base_url) +"/user/updateKeyboardStatusForAn";
        RequestQueue queue= SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("KeyboardStatus", String.valueOf(status));
        JSONObject jsonRequest = new JSONObject(postParam);

        JsonObjectRequest objectRequest=new JsonObjectRequest(
                Request.Method.POST, URL, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(objectRequest);
    }
    /**
     * Like UpdateKeyBoardStatus, but for the print preference. Only a network error is shown.
     */
    private void UpdatePrintVoucherStatus(int status){
        String URL= getString(R.string.base_url) +"/user/changePrintVoucherStatusForAn";
        RequestQueue queue= SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("status", String.valueOf(status));
        JSONObject jsonRequest = new JSONObject(postParam);

        JsonObjectRequest objectRequest=new JsonObjectRequest(
                Request.Method.POST, URL, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(objectRequest);
    }
    //-----RefreshCurrentList-------------

    private void RefreshCurrentList() {
        // Reloads the voucher lines for the current reference number and replaces voucherdata, so
        // later deletes use the server's list.
        String URL = getString(R.string.base_url) + "/d2/getCurrentListForCustomerForAn";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("period", String.valueOf(PeriodUnkid));
        postParam.put("refno", txtRefNo.getText().toString().trim());
        JSONObject jsonRequest = new JSONObject(postParam);
        JsonObjectRequest objectRequest = new JsonObjectRequest(
                Request.Method.POST, URL, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray tempdata=new JSONArray();
                    JSONArray data = response.getJSONArray("data");
                    showGrid(data);
                    voucherdata=data;
                } catch (JSONException ex) {
                    Toast.makeText(getApplicationContext(),"response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        queue.add(objectRequest);
    }
    //-----Print-------------

    private void PrintVoucher() {
        // Connects on the first print and reuses the connection after that. The slip is 32 columns
        // wide: slip header and AM/PM, the date, remark and reference number, column heads, one
        // row per line (14+8+10 columns), the total right-aligned (21+11) and a centred footer.
        // Any exception stops printing silently.
        if(voucherdata.length()>0) {
            try {
                // FindBluetoothDevice sets PrinterConnected as soon as a name matches, and
                // openBluetoothPrinter clears it if the socket cannot connect, so the check below
                // sees the real result.
                if (PrinterConnected == false) {
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }
                //printer connected
                if (PrinterConnected == true) {
                    //Print
                    String current = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
                    String Title = "";
                    Title = (Dimension == 1) ? "AM" : "PM";
                    String str = String.format("%1$-15s%2$17s", g.getSlipHeader(), Title);
                    printConfig(str, 1, 2, 0);
                    printNewLine();
                    String str1 = String.format("%1$-32s", current);
                    printConfig(str1, 2, 2, 0);
                    str = String.format("%1$-15s%2$17s", txtRemark.getText(), txtRefNo.getText());
                    printConfig(str, 2, 2, 0);

                    String str2 = String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount");
                    printConfig(str2, 2, 2, 0);
                    printConfig("--------------------------------", 2, 1, 0);
                    double Total = 0;
                    for (int i = 0; i < voucherdata.length(); i++) {
                        try {
                            JSONObject obj = voucherdata.getJSONObject(i);
                            str = String.format("%1$-14s%2$8s%3$10s",
                                    D2Utility.GetPrintDesc(obj.getString("code"))
                                    , obj.getString("price")
                                    , obj.getString("amount"));
                            printConfig(str, 2, 1, 0);
                            // The printed total is worked out again from the lines, so it matches
                            // the rows on the slip.
                            Total = Total + Double.parseDouble(obj.getString("amount"));
                        } catch (Exception ex) {

                        }
                    }
                    printConfig("--------------------------------", 2, 1, 0);
                    str = String.format("%1$21s%2$11s", "Total : ", Globals.formatter.format(Total));
                    printConfig(str, 2, 2, 0);
                    printNewLine();
                    printConfig(g.getSlipFooter(), 2, 2, 1);
                    printNewLine();
                    printNewLine();
                }
            } catch (Exception ex) {
            }
        }
    }
    //Find Bluetooth Device
    void FindBluetoothDevice() {

        // Uses the default adapter. If Bluetooth is off it asks the user to turn it on, which
        // happens asynchronously, but still reads the bonded list straight away. It picks the
        // first bonded device whose name equals the printer name in Globals.
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                Toast.makeText(getApplicationContext(), "Bluetooth Printer Not Found :", Toast.LENGTH_LONG).show();
            }

            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT, 0);
            }
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();

            if (devices.size() > 0) {
                for (BluetoothDevice device : devices) {
                    if(device.getName().equals(g.getPrinterName())){
                        bluetoothDevice = device;
                        PrinterConnected = true;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //open Bluetooth Printer
    void openBluetoothPrinter() throws IOException {
        // Opens an RFCOMM socket with applicationUUID. connect() blocks, and it is called on the
        // thread that asked to print, which is the UI thread from the Save button. It then starts
        // the listener thread.
        try {
            //Standard uuid from string //
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
            beginListenData();
            PrinterConnected = true;
        } catch (Exception ex) {
            PrinterConnected = false;
            try {
                if (bluetoothSocket != null) {
                    bluetoothSocket.close();
                }
            } catch (IOException e) {
            }
        }
    }
    //Listen data
    void beginListenData() {
        // A background thread polls the input stream, collects bytes until a newline and decodes
        // each line as US-ASCII, then starts the buffer again. The posted runnable is empty, so
        // received lines are not used. A line longer than 1024 bytes throws, and the catch stops
        // the loop.
        try {

            // The Handler is created on the calling thread, so anything posted to it would run
            // there and not on the listener thread.
            final Handler handler = new Handler();

            final byte delimiter = 10; //This is the ASCII code for a newline character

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
    //Disconnect Printer
    void disconnectBT() throws IOException {
        // Stops the listener loop, then closes the output stream, input stream and socket. Errors
        // are logged and swallowed so the exit path goes on.
        try {
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //Start Print
    void printData() throws IOException {
        // Writes one line feed through printConfig, then a second raw newline on the same stream.
        try {
            String msg = "";
            printConfig("\n", 2, 1, 0);
            msg += "\n";
            outputStream.write(msg.getBytes());
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * For paper size 3, left-aligned text (pType 0) is padded on the left to 47 characters. It
     * then sends a mode reset, a mode byte chosen by PrinterType and FSize, the alignment command,
     * the text in the default charset and a line feed. Errors are swallowed, so one bad line does
     * not stop the slip.
     */
    private void printConfig(String msg, int PrinterType, int FSize, int pType) {

        try {
            if(g.getSlipPaperSize() == 3) {
                if (pType == 0) {
                    String a = String.format("%1$47s", msg);
                    msg = a;
                }
            }
            // The reset goes out before every line, so a size set for one line does not carry over
            // to the next.
            byte[] cc = new byte[]{0x1B, 0x21, 0};  // 0- normal size text
            byte[] cc1 = new byte[]{0x1B, 0x21, 0x00};  // 0- normal size text

            outputStream.write(cc);
            // Combinations with no matching branch, such as type 2 with size 1, send nothing after
            // the reset and print in normal size.
            if (PrinterType == 1 && FSize == 1){
                cc1[2] = 0x10;
                outputStream.write(cc1);
            }else if (PrinterType == 2 && FSize == 1){
            }else if (PrinterType == 3 && FSize == 1){
                cc1[2] = 0x03;
                outputStream.write(cc1);
            }

            if (PrinterType == 1 && FSize == 2){
                cc1[2] = 0x18;
                outputStream.write(cc1);
            }else if (PrinterType == 2 && FSize == 2){
                cc1[2] = 0x08;
                outputStream.write(cc1);
            }else if (PrinterType == 3 && FSize == 2){
                cc1[2] = 0x0B;
                outputStream.write(cc1);
            }

            switch (pType) {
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

            outputStream.write(msg.getBytes());
            outputStream.write(0x0A);

        } catch (Exception e) {
            PrinterConnected = false;
            try {
                disconnectBT();
            } catch (IOException ex) {
            }
        }
    }
    /**
     * Sends PrinterCommands.FEED_LINE to add blank space between slip sections.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
