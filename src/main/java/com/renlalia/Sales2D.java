/*
 * Runs a sales entry screen. On creation it loads period, hot-code, ledger and user settings from
 * the server, then shows either a countdown to the period start or the entry form, depending on
 * the period start and end times. Entry is a two-step cycle run by KeyPressEnter: Enter in code
 * mode normalizes and checks the code and moves focus to the price; Enter in price mode runs local
 * checks and posts the line through Saveit, whose response replaces voucherdata and the grid.
 * Deleting a row is gated by hot-code ratio checks built from HotData, LedgerData and the current
 * voucher. A session timer restarts on every Enter and clears the voucher when it expires, and
 * Save can print the voucher to a paired Bluetooth printer.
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

public class Sales2D extends AppCompatActivity {

    /**
     * Counts session-timer expiries. It goes back to zero only when the timer is cancelled through
     * sessionTimerCancel or when it reaches three, and reaching three finishes the activity.
     */
    int SessionCount = 0;
    /**
     * onCreate overwrites this from g.getDimension(). It is then sent as "dimension" by
     * deleteRecord and the customer lookups, and it picks the AM or PM tag on the printed slip.
     */
    public int Dimension = 1;//1 - Morning , 2 - evening
    /**
     * Only the "Unicode" language branch in onCreate changes this, to 11 or 21. Saveit sends
     * g.getTransType() rather than this field.
     */
    public int TransType = 11;
    public int TransIO = 1;
    /**
     * Sent as "unkid" with every save and reset to 0 by InitMe. The delete dialog reads its own
     * unkid from the tapped grid row and does not use this field.
     */
    int unkid = 0;
    EditText txtCode, txtPrice, txtRemark, txtError;
    TextView txtRefNo, lblRemark, lblCode, lblPrice, lblAmount, lblCommission, lblFactor, txtLimit, txtCommission, txtFactor;
    TextView txtStartTimer, title, txtTotal, txtAvalBalance, txtTimer;
    Button btnSalesList, btnShortcut, btnSave, btn0, btn1, btn00, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btndat;
    Button btnms, btnbs, btnr, btnrs, btnenter, btnback, btnPW, btnApuu;
    Button btnNK, btnNN, btnEE, btnEO, btnOO, btnOE, btnDE, btnDO, btnApar, btnF, btnW, btnHtike;
    Button btnBr, btnK, btnKP;

    GridView currentList;
    LinearLayout frmEntry, frmList, frmStartTimer, CusInfo;
    /**
     * Rows of the open voucher exactly as the last save, delete or refresh returned them, each
     * read for "unkid", "code", "price" and "amount". showGrid receives the same array, so a grid
     * position doubles as an index here.
     */
    JSONArray voucherdata = new JSONArray();
    /**
     * At delete confirmation this is set to the same array object as voucherdata.
     * GetHotCurrentList therefore still sees the row being deleted, while getCurrentSalesList
     * leaves it out.
     */
    JSONArray voucherdatawodelete = new JSONArray();

    CheckBox chkPrint;
    Switch kbSwitch;
    GridLayout KBLayout;
    GridLayout SC0Layout, SC1Layout, SC2Layout;

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    /**
     * Debounce flag for the keypad Enter button. The button sets it, and it is cleared on every
     * KeyPressEnter path except the one that starts a save, where the save response clears it.
     */
    boolean PressEnterKey = false;
    /**
     * FindBluetoothDevice sets this to true as soon as a paired device name matches, before any
     * socket exists. openBluetoothPrinter sets it back to false if connecting fails.
     */
    boolean PrinterConnected = false;
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // Serial Port Profile UUID
    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;
    /**
     * Buffer and write position used only by the listener thread started in beginListenData. The
     * position returns to 0 at each newline byte.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile so that the listener thread sees the stop request written by disconnectBT or by its
     * own error handler on the next loop pass.
     */
    volatile boolean stopWorker;

    /**
     * Limit is the per-entry ceiling checked by checkPriceAmount. A CusLimit of -1 makes
     * ShowCustomerInfo use a very large Limit instead. Commission and Factor come from the user
     * settings or from a customer lookup.
     */
    double Commission = 0, Factor = 0, Limit = 0, CusLimit = 0, SalesAmount = 0;
    /**
     * A value of -1 in UserAvalBalance or AgentAvalBalance is read by InitAvalAmount as no limit.
     * AvalBalance is the single figure that checkPriceAvalAmount compares an entry against.
     */
    double PrevBalance = 0, AvalBalance = 0, CusAvalBalance = 0, UserAvalBalance = 0, AgentAvalBalance = 0;

    /**
     * Server rows with "code" and "Amount" keys (capital A, unlike the voucher's "amount").
     * InitFormData and getRefNo replace the whole array.
     */
    JSONArray HotData = new JSONArray();
    /**
     * Server ledger rows with "code" and "Amount". Only rows whose code is not hot are summed when
     * the delete ratio is worked out.
     */
    JSONArray LedgerData = new JSONArray();
    JSONObject UserData = new JSONObject();

    double b4Price = 0;
    String ishot = "", b4Code = "";
    String PeriodType = "";
    int PeriodUnkid = 0;
    String PeriodStartDate = "", PeriodEndDate = "", PeriodStartTime = "", PeriodEndTime = "", PeriodAdminEndTime = "";
    String PeriodDesc = "";
    int PeriodStatus = 0, PeriodSuspend = 0, PeriodIsOver = 0;
    /**
     * Blocks a second Saveit while one request is in flight. The save response and error handlers
     * clear it, and so does InitMe.
     */
    boolean FlagSave = false;
    AlertDialog.Builder builder;
    /**
     * isCode chooses which field the on-screen keypad writes to: true for the code field, false
     * for the price field. isShowShortcut tracks whether a shortcut grid is open.
     */
    boolean isShowShortcut = false, isCode = false;
    MediaPlayer beep;
    boolean IsOperationTime = false, IsBeforeOperationTime = false;
    String text = "";
    /**
     * Shared singletons. g holds user settings that the server responses refresh and that the
     * requests send back.
     */
    Globals g = Globals.getInstance();
    General gen = General.getInstance();

    private CountDownTimer mTimer;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning, sessionTimerRunning;

    /**
     * Defaults: 600000 ms (10 minutes) for the period countdown before InitCountDownTimer sets a
     * real value, and 90000 ms for each session window.
     */
    private static final long START_TIME_IN_MILLIS = 600000,
            SESSION_START_TIME_IN_MILLIS = 90000;
    /**
     * Set by onBackPressed and onDestroy. The session timer's next tick sees it, zeroes
     * SessionCount and cancels itself.
     */
    private boolean sessionTimerCancel = false;

    /**
     * Static, so it outlives this activity instance. startSessionTimer cancels whatever timer is
     * held here before it creates a new one, so no more than one session countdown stays
     * referenced at a time.
     */
    private static CountDownTimer sessionCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
    private ProgressDialog pDialog;

    String[] tvHeader = {"Code", "Price", "Amount", "Comm:", "Factor", "Action"};
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");

    /**
     * Timestamps of the last back press and the last keypad Enter, used for the 2-second exit
     * window and the 1-second Enter window.
     */
    private long backPressTime, EnterPressTime;
    private Toast backToast;

    /**
     * Scratch lists rebuilt on each delete check: hot codes with their summed voucher amounts, and
     * the voucher rows other than the one being deleted.
     */
    List<CodeAmount> CurrentHotList = new ArrayList<>();
    List<CodePriceAmount> CurrentSalesList = new ArrayList<>();

    /**
     * Binds the views, applies labels for the stored language, hides every panel until the period
     * data arrives, wires all listeners and then requests the form data. The network reply, not
     * this method, decides which panel becomes visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales2d);

        // "Unicode" chooses one set of Burmese labels. Any other value chooses the second spelling
        // set used in the else branch.
        String ULang = g.getUserLanguage();

        title = (TextView) findViewById(R.id.txtTitle);
        txtCommission = (TextView) findViewById(R.id.txtCommission);
        txtFactor = (TextView) findViewById(R.id.txtFactor);
        txtLimit = (TextView) findViewById(R.id.txtLimit);
        txtCode = (EditText) findViewById(R.id.txtCode);
        txtPrice = (EditText) findViewById(R.id.txtPrice);
        txtRemark = (EditText) findViewById(R.id.txtRemark);
        txtStartTimer = (TextView) findViewById(R.id.txtStartTimer);
        txtRefNo = (TextView) findViewById(R.id.txtRefNo);
        currentList = (GridView) findViewById(R.id.GridCurrentList);
        frmEntry = (LinearLayout) findViewById(R.id.frmEntry);
        frmStartTimer = (LinearLayout) findViewById(R.id.frmStartTimer);
        frmList = (LinearLayout) findViewById(R.id.frmList);
        CusInfo = (LinearLayout) findViewById(R.id.LinearLayoutCustomerInfo);
        // The limit text stays hidden until ShowCustomerInfo shows it, and InitMe hides it again
        // for each new line.
        txtLimit.setVisibility(View.INVISIBLE);

        KBLayout = (GridLayout) findViewById(R.id.KBLayout);

        SC0Layout = (GridLayout) findViewById(R.id.SC0Layout);
        SC1Layout = (GridLayout) findViewById(R.id.SC1Layout);
        SC2Layout = (GridLayout) findViewById(R.id.SC2Layout);

        txtTotal = (TextView) findViewById(R.id.txtCurrentTotal);
        txtTimer = (TextView) findViewById(R.id.txtTimer);

        lblRemark = (TextView) findViewById(R.id.lblRemark);
        lblCode = (TextView) findViewById(R.id.lblCode);
        lblPrice = (TextView) findViewById(R.id.lblPrice);
        lblAmount = (TextView) findViewById(R.id.lblAmount);
        lblCommission = (TextView) findViewById(R.id.lblCor);
        lblFactor = (TextView) findViewById(R.id.lblFactor);

        txtAvalBalance = (TextView) findViewById(R.id.txtAvalBalance);
        kbSwitch = (Switch) findViewById(R.id.KBSwitch);

        // The remark defaults to the login ID. It is sent as "remark" with each save and printed
        // on the slip header.
        txtRemark.setText(g.getUserLoginID());
        builder = new AlertDialog.Builder(this);

        btnSalesList = (Button) findViewById(R.id.btnSalesList);

        btnShortcut = (Button) findViewById(R.id.btnShortcut);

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

        btnHtike = findViewById(R.id.btnHtike);

        beep = MediaPlayer.create(this, R.raw.beep01);

        // The session dimension from Globals drives the title, TransType and the AM or PM tag on
        // the slip.
        Dimension = g.getDimension();
        FlagSave = false;

        PressEnterKey = false;

        chkPrint = (CheckBox) findViewById(R.id.chkPrint);
        chkPrint.setText("Print");

        // Only this branch assigns TransType. In the other branch the field keeps its initial
        // value of 11 whatever the dimension.
        if (ULang.equals("Unicode")) {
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
        } else {

            lblRemark.setText("အမည္");
            lblPrice.setText("နွုန္း");
            lblAmount.setText("သင့္ေငြ");
            lblCommission.setText("ေကာ္");
            lblFactor.setText("အဆ");

            if (g.getDimension() == 1) {
                title.setText("မနက္ပိုင္း");
            } else if (g.getDimension() == 2) {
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

        // Commission and factor start empty. ShowCustomerInfo fills them in after a lookup.
        txtCommission.setText("");
        txtFactor.setText("");
        txtLimit.setText("");

        lblCommission.setVisibility(View.GONE);
        lblFactor.setVisibility(View.GONE);

        //shortcut..
        SC0Layout.setVisibility(View.GONE);
        SC1Layout.setVisibility(View.GONE);
        SC2Layout.setVisibility(View.GONE);

        // Timer, list and entry panels stay hidden until InitCountDownTimer runs from the
        // InitFormData response. If that request fails, the screen shows none of them.
        frmStartTimer.setVisibility(View.GONE);
        frmList.setVisibility(View.GONE);
        frmEntry.setVisibility(View.GONE);

        //selectall
        txtCode.setSelectAllOnFocus(true);
        txtPrice.setSelectAllOnFocus(true);

        // The print choice is saved in two places: in Globals for this run and on the server
        // through UpdatePrintVoucherStatus, a request whose reply is ignored.
        chkPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chkPrint.isChecked()) {
                    UpdatePrintVoucherStatus(1);
                    g.setUserPrintVoucher(1);
                } else {
                    UpdatePrintVoucherStatus(0);
                    g.setUserPrintVoucher(0);
                }
            }
        });

        // Closes the current voucher. It prints first if printing is on and rows exist, then
        // clears the inputs and blanks the voucher number before asking for a new one. Until that
        // reply fills txtRefNo, KeyPressEnter refuses entries.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkPrint.isChecked()) {
                    if (voucherdata.length() > 0)
                        PrintVoucher();
                }
                InitMe();
                txtRemark.setText(g.getUserLoginID());
                txtRefNo.setText("");
                getRefNo();

                // The grid is cleared by binding an empty array, and voucherdata is replaced so
                // that later delete checks start from an empty voucher.
                voucherdata = new JSONArray();

                JSONArray jsonArray = new JSONArray();
                showGrid(jsonArray);

                voucherdata = null;
                voucherdata = new JSONArray();
                General.PlaySaveSound(getApplicationContext());
            }
        });

        // Tapping a grid row offers to delete it. The hot-code rules below decide whether the
        // delete request is sent at all.
        currentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    // The adapter returns the voucher JSON row for the position. A row without
                    // "unkid" or "code" throws and lands in the toast below.
                    final JSONObject jsonObject = (JSONObject) currentList.getItemAtPosition(position);
                    final int unkid = jsonObject.getInt("unkid");

                    final String code = jsonObject.getString("code");
                    builder.setTitle("Confirmation");
                    builder.setMessage("Do you want to delete this code( " + code + " ) ?").setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Alias the live voucher so that GetHotCurrentList, called
                                    // inside checkHotAmountInCurrentList, still counts the row
                                    // being deleted.
                                    voucherdatawodelete = voucherdata;

                                    // GetQty values below 1 are treated as 1. With fewer than 3
                                    // entries, a code that touches a hot code deletes at once;
                                    // otherwise, and for every larger code, the rest of the
                                    // voucher must pass the hot ratio check. If nothing else
                                    // remains in the voucher, the delete always goes through.
                                    int Qty = D2Utility.GetQty(code);
                                    if (Qty < 1) Qty = 1;
                                    if (Qty < 3) {
                                        if (checkinHotList(code)) {
                                            deleteRecord(String.valueOf(unkid));
                                        } else {
                                            // Builds CurrentSalesList without this position. Its
                                            // side effect on CurrentHotList is thrown away,
                                            // because checkHotAmountInCurrentList rebuilds that
                                            // list from voucherdatawodelete.
                                            getCurrentSalesList(position);
                                            if (CurrentSalesList.size() > 0) {
                                                if (checkHotAmountInCurrentList()) {
                                                    deleteRecord(String.valueOf(unkid));
                                                } else {
                                                    // A failed ratio check only closes the dialog and
                                                    // shows a message; no request is sent.
                                                    dialog.cancel();
                                                    ShowCannotDeleteMessage();
                                                }
                                            } else {
                                                deleteRecord(String.valueOf(unkid));
                                            }
                                        }
                                    } else {
                                        // Codes with three or more entries always go through the
                                        // ratio check unless they are the voucher's only row.
                                        getCurrentSalesList(position);
                                        if (CurrentSalesList.size() > 0) {
                                            if (checkHotAmountInCurrentList()) {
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
                                public void onClick(DialogInterface dialog, int id) {
                                    //  Action for 'NO' Button
                                    dialog.cancel();
                                }
                            });
                    //Creating dialog box
                    AlertDialog alert = builder.create();
                    builder.setNegativeButton(null, null);
                    //Setting the title manually
                    alert.setTitle("Confirmation!");
                    alert.show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "eRROR : =>" + e.getMessage(), Toast.LENGTH_LONG).show();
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

        // Works only in code mode. It toggles the shortcut grid chosen by the typed length: empty
        // opens SC0, one character opens SC1, two or more opens SC2. In price mode it always
        // closes all three.
        btnShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCode == true) {
                    if (isShowShortcut == true) {
                        SC0Layout.setVisibility(View.GONE);
                        SC1Layout.setVisibility(View.GONE);
                        SC2Layout.setVisibility(View.GONE);
                        isShowShortcut = false;
                    } else {
                        isShowShortcut = true;

                        String scText = txtCode.getText().toString();
                        if (scText.length() == 0) {
                            SC0Layout.setVisibility(View.VISIBLE);
                            SC1Layout.setVisibility(View.GONE);
                            SC2Layout.setVisibility(View.GONE);
                        } else if (scText.length() == 1) {
                            SC0Layout.setVisibility(View.GONE);
                            SC1Layout.setVisibility(View.VISIBLE);
                            SC2Layout.setVisibility(View.GONE);
                        } else {
                            SC0Layout.setVisibility(View.GONE);
                            SC1Layout.setVisibility(View.GONE);
                            SC2Layout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    SC0Layout.setVisibility(View.GONE);
                    SC1Layout.setVisibility(View.GONE);
                    SC2Layout.setVisibility(View.GONE);
                    isShowShortcut = false;
                }
            }
        });

        // Entry starts in code mode, so the keypad first writes into the code field.
        isCode = true;

        // Keyboard status 0 uses the system keyboard. Any other value shows the on-screen keypad
        // and hides the system keyboard.
        if (g.getKeyboardStatus() == 0) {
            kbSwitch.setChecked(false);
            ShowKeyPad(false);
        } else {
            kbSwitch.setChecked(true);
            ShowKeyPad(true);
            UIUtil.hideKeyboard(this);
        }

        // While keypad mode is on, the system keyboard is hidden again each time it opens, for
        // example when a field is tapped.
        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (isOpen) {
                            if (g.getKeyboardStatus() == 1) {
                                UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
                            }
                        }
                    }
                });

        // Switches input mode and stores it in Globals and on the server. Exceptions are
        // swallowed, so a failed switch leaves the view as it was.
        kbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (kbSwitch.isChecked()) {
                        g.setKeyboardStatus(1);
                        ShowKeyPad(true);
                        UpdateKeyBoardStatus(1);
                        UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
                    } else {
                        g.setKeyboardStatus(0);
                        ShowKeyPad(false);
                        UpdateKeyBoardStatus(0);
                        UIUtil.showKeyboard(getApplicationContext(), txtCode);
                    }
                } catch (Exception ex) {

                }
            }
        });

        // Starts the asynchronous period and user load. Its reply sets the voucher number,
        // balances and visible panel.
        InitFormData();

        // hasFocus is ignored, so both gaining and losing focus on the code field set code mode.
        txtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isCode = true;
            }
        });

        // Likewise, any focus change on the price field switches to price mode, whether focus
        // arrived or left.
        txtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isCode = false;
            }
        });

        // Hardware or soft-keyboard Enter on the code field runs the same handler as the keypad
        // Enter, and the key is consumed.
        txtCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //performing action on Enter key press
                    KeyPressEnter();
                    return true;
                }
                return false;
            }
        });

        // Enter from the price field forces price mode first, so KeyPressEnter takes the save path
        // even if isCode was stale.
        txtPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //performing action on Enter key press
                    isCode = false;
                    KeyPressEnter();
                    return true;
                }
                return false;
            }
        });

        // Fixed-code shortcut: the whole code is replaced and submitted at once. In code mode
        // KeyPressEnter normalizes and checks it; in price mode the same call runs the save
        // checks.
        btnPW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("P");
                KeyPressEnter();
            }
        });

        btnApuu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("D");
                KeyPressEnter();
            }
        });

        btnNK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("NK");
                KeyPressEnter();
            }
        });

        btnNN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("NN");
                KeyPressEnter();
            }
        });

        btnEE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("EE");
                KeyPressEnter();
            }
        });

        btnEO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("EO");
                KeyPressEnter();
            }
        });

        btnOO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("OO");
                KeyPressEnter();
            }
        });

        btnOE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("OE");
                KeyPressEnter();
            }
        });

        btnDO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("DO");
                KeyPressEnter();
            }
        });

        btnDE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same fixed-code pattern as the other shortcuts, with the key sound called
                // through the gen instance.
                gen.PlayKeyPressSound(getApplicationContext());
                txtCode.setText("DE");
                KeyPressEnter();
            }
        });

        // Suffix shortcuts append a letter to whatever is typed and submit it at once. For
        // example, "1" with this button becomes "1A" before KeyPressEnter.
        btnApar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "A");
                KeyPressEnter();
            }
        });

        btnF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "F");
                KeyPressEnter();
            }
        });

        btnW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "W");
                KeyPressEnter();
            }
        });

        btnBr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "B");
                KeyPressEnter();
            }
        });

        btnK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                txtCode.setText(txtCode.getText() + "K");
                KeyPressEnter();
            }
        });

        btnKP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                // Appends two letters, "KP". For example, "3" becomes "3KP".
                txtCode.setText(txtCode.getText() + "KP");
                KeyPressEnter();
            }
        });

        // Digit keys append to the field picked by isCode and put the cursor at the end of the
        // trimmed text, so the next key also appends. The same pattern repeats for every digit and
        // for "00".
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "1");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "2");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "3");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "4");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "5");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "6");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "7");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "8");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "9");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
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
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "0");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                } else {
                    txtPrice.setText(txtPrice.getText() + "0");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });

        btn00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode == true) {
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

        // Works only in code mode: appends "R" and submits at once. The same press in price mode
        // does nothing.
        btnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "R");
                    text = txtCode.getText().toString().trim();
                    txtCode.setSelection(text.length());
                    KeyPressEnter();
                }
            }
        });

        // Appends "-" to the trimmed code without submitting, so more characters can follow. It
        // does nothing in price mode.
        btndat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode == true) {
                    String v1 = txtCode.getText().toString().trim();
                    v1 = v1 + "-";
                    txtCode.setText(v1);
                }
            }
        });

        // In code mode it enters "D" only when the code is empty; with any code typed it does
        // nothing. In price mode it appends "/" to make the split "p1/p2" price form that
        // CheckMinAmount and checkPriceAvalAmount parse.
        btnms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode == true) {
                    String c = txtCode.getText().toString().trim();
                    if (c.length() == 0) {
                        txtCode.setText("D");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        KeyPressEnter();
                    }
                } else {
                    // price
                    txtPrice.setText(txtPrice.getText() + "/");
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });

        // Works only in code mode: appends "W" and submits, the same as the btnW shortcut.
        btnrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode == true) {
                    txtCode.setText(txtCode.getText() + "W");
                    KeyPressEnter();
                }
            }
        });

        // Works only when exactly one character is typed: "5" becomes "5A" and is submitted. Other
        // lengths are ignored.
        btnbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode == true) {
                    String c = txtCode.getText().toString().trim();
                    if (c.length() == 1) {
                        txtCode.setText(c + "A");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        KeyPressEnter();
                    }
                }
            }
        });
        // Deletes the last character of the trimmed text in the active field. An empty field is
        // left alone.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode == true) {
                    String v1 = txtCode.getText().toString().trim();
                    if (v1.length() >= 1) {
                        v1 = v1.substring(0, v1.length() - 1);
                        txtCode.setText(v1);
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                } else {
                    // price
                    String v1 = txtPrice.getText().toString().trim();
                    if (v1.length() >= 1) {
                        v1 = v1.substring(0, v1.length() - 1);
                        txtPrice.setText(v1);
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            }
        });

        // Debounce: a press within 1000 ms of the previous one is dropped. After that, a
        // press is dropped while PressEnterKey is still set, which happens while a save awaits its
        // reply. Example: press at t=0 starts a save, press at t=400 is ignored, press at t=1500
        // before the reply is ignored.
        btnenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnterPressTime + 1000 > System.currentTimeMillis()) {
                    return;
                } else {
                    if (PressEnterKey) return;
                }
                PressEnterKey = true;
                EnterPressTime = System.currentTimeMillis();
                if (PressEnterKey == true) {
                    General.PlayKeyPressSound(getApplicationContext());
                    KeyPressEnter();
                }
            }
        });

    }

    /**
     * Needs two presses within 2000 ms to exit. The second press closes the printer link if one
     * exists and stops the static session timer from firing into the finished screen.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                if (PrinterConnected) {
                    disconnectBT();
                }
                sessionTimerCancel = true;
                // backToast is always set here, because the first press of the pair created it in
                // the else branch.
                backToast.cancel();
                finish();
                super.onBackPressed();
            } catch (Exception ex) {
            }
        } else {
            // The first press only warns and records the time. A second press more than 2 s later
            // just shows the warning again.
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (bluetoothSocket != null) {
            try {
                disconnectBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sessionTimerCancel = true;
        if (beep != null) {
            beep.release();
        }
        super.onDestroy();
    }

    /**
     * Stores PeriodUnkid in Globals before launching the list screen. This screen stays underneath
     * unless the caller finishes it.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Intent salesListIntent = new Intent(this, frmSalesCurrentList.class);
        startActivity(salesListIntent);
    }

    private void ShowHotListForm() {
        g.setCurrentPeriod(PeriodUnkid); // set period id for morning or evening
        Intent hotListIntent = new Intent(this, frmHotList.class);
        startActivity(hotListIntent);
    }

    /**
     * Makes a new non-cancelable dialog on every call and keeps only the latest in pDialog. The
     * response handlers of each request dismiss pDialog.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(Sales2D.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * Multi-entry codes (Qty above 1) are expanded by D2Utility.GetDetail, and the result is true
     * if any expanded code equals a HotData code. Other codes are compared directly. Malformed
     * HotData rows are skipped, and an empty HotData always gives false. Example: if "12" expands
     * to ["12","21"] and HotData has "21", the result is true.
     */
    private boolean checkinHotList(String Code) {
        int Qty = D2Utility.GetQty(Code);
        if (Qty > 1) {
            String[] CodeList = D2Utility.GetDetail(Code);
            for (int i = 0; i < CodeList.length; i++) {
                for (int abc = 0; abc < HotData.length(); abc++) {
                    try {
                        JSONObject jsonObject = HotData.getJSONObject(abc);
                        String Hotcode = jsonObject.getString("code");
                        if (CodeList[i].equals(Hotcode)) {
                            return true;
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            return false;
        } else {
            for (int abc = 0; abc < HotData.length(); abc++) {
                try {
                    JSONObject jsonObject = HotData.getJSONObject(abc);
                    String Hotcode = jsonObject.getString("code");
                    if (Code.equals(Hotcode)) {
                        return true;
                    }
                } catch (Exception ex) {
                }
            }
            return false;
        }
    }

    /**
     * Returns the "Amount" of the first HotData row whose code matches exactly, or 0 when none
     * matches. Codes are not expanded here.
     */
    private double GetHotAmount(String Code) {
        for (int abc = 0; abc < HotData.length(); abc++) {
            try {
                JSONObject jsonObject = HotData.getJSONObject(abc);
                String Hotcode = jsonObject.getString("code");
                if (Code.equals(Hotcode)) {
                    return Double.parseDouble(jsonObject.getString("Amount"));
                }
            } catch (Exception ex) {
            }
        }
        return 0;
    }

    /**
     * Returns the Amount of the first ledger row whose code is not hot and stops there, or 0 if
     * every row is hot or the ledger is empty.
     */
    private double getCodeSalesAmountWithoutHot() {
        for (int abc = 0; abc < LedgerData.length(); abc++) {
            try {
                JSONObject jsonObject = LedgerData.getJSONObject(abc);
                String getCode = jsonObject.getString("code");
                if (!checkinHotList(getCode)) {
                    return Double.parseDouble(jsonObject.getString("Amount"));
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Sums "Amount" over every ledger row whose code, after expansion, touches no hot code. This
     * is the day's non-hot total used in the delete ratio.
     */
    private double GetSalesAmountWithoutHot() {
        double Amount = 0;
        for (int abc = 0; abc < LedgerData.length(); abc++) {
            try {
                JSONObject jsonObject = LedgerData.getJSONObject(abc);
                String getCode = jsonObject.getString("code");
                if (!checkinHotList(getCode)) {
                    Amount += Double.parseDouble(jsonObject.getString("Amount"));
                }
            } catch (Exception e) {
            }
        }
        return Amount;
    }

    /**
     * Decides whether a delete may proceed. The voucher's non-hot amount (without the deleted row)
     * plus the ledger's non-hot total is compared with the largest hot total. With a hot break
     * setting of 0, the rounded ratio must reach the hot percentage: 300 + 700 against a hot max
     * of 100 gives 10, which passes a setting of 10. Otherwise the hot break setting must be at
     * least that hot max.
     */
    private boolean checkHotAmountInCurrentList() {
        CodeAmount CHotAmount = new CodeAmount();
        GetHotCurrentList(); // get current list for hot no

        CHotAmount = GetMaxHotCodeAmount();
        double CHotBreakAmout = GetSumAmountWithoutHotCurrentList();
        double TodaybreakamountwihoutHot = GetSalesAmountWithoutHot();
        double CNetHotAmount = CHotBreakAmout + TodaybreakamountwihoutHot;
        if (g.getUserD2AHotBreak() == 0) {
            // If no hot code is in the voucher, the divisor is 0. A positive numerator then gives
            // Infinity, which rounds to Long.MAX_VALUE and passes; a zero numerator gives NaN,
            // which rounds to 0.
            double mval = CNetHotAmount / CHotAmount.amount;
            if (Math.round(mval) >= g.getUserD2AHotPer()) return true;
            else return false;
        } else {
            if (g.getUserD2AHotBreak() >= CHotAmount.amount) return true;
            else return false;
        }
    }

    /**
     * For each hot code in CurrentHotList, adds the voucher amount to its HotData amount and keeps
     * the strictly largest. Example: "21" with 200 in the voucher and 300 in HotData gives 500. An
     * empty list returns a CodeAmount whose amount is 0 and whose code was never set here.
     */
    private CodeAmount GetMaxHotCodeAmount() {
        CodeAmount mHotAmout = new CodeAmount();
        double maxval = 0;
        for (CodeAmount item : CurrentHotList) {
            double code_amt = GetHotAmount(item.code); // hot
            double tamount = item.amount + code_amt;
            if (maxval < tamount) {
                mHotAmout.code = item.code;
                mHotAmout.amount = item.amount + code_amt;
                maxval = item.amount + code_amt;
            }
        }
        return mHotAmout;
    }

    /**
     * Adds each remaining voucher row's non-hot share, computed by GetCodeAmountWithoutHot from
     * the row's code and unit price.
     */
    private double GetSumAmountWithoutHotCurrentList() {
        double Amount = 0;
        for (CodePriceAmount item : CurrentSalesList) {
            Amount += GetCodeAmountWithoutHot(item.code, item.price);
        }
        return Amount;
    }

    /**
     * Rebuilds CurrentSalesList from voucherdata, leaving out the RemoveIndex row. The index must
     * match the grid position, which holds because showGrid is given the same array stored in
     * voucherdata. A row that fails to parse is reported and skipped.
     */
    private void getCurrentSalesList(int RemoveIndex) {
        CurrentSalesList = new ArrayList<>();
        CodePriceAmount CodePriceAmount = new CodePriceAmount();
        for (int abc = 0; abc < voucherdata.length(); abc++) {
            if (abc != RemoveIndex) {
                try {
                    JSONObject jsonObject = voucherdata.getJSONObject(abc);
                    String getCode = jsonObject.getString("code");
                    double getAmount = Double.parseDouble(jsonObject.getString("amount"));
                    AddHotCodeAmountToList(getCode, getAmount);

                    // A fresh object per row, because the list keeps references and reusing one
                    // instance would make every entry the same.
                    CodePriceAmount = new CodePriceAmount();
                    CodePriceAmount.code = jsonObject.getString("code");
                    CodePriceAmount.price = Double.parseDouble(jsonObject.getString("price"));
                    CodePriceAmount.amount = Double.parseDouble(jsonObject.getString("amount"));
                    CurrentSalesList.add(CodePriceAmount);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Rebuilds CurrentHotList from the full voucher, including the row being deleted, by passing
     * each row's code and amount through AddHotCodeAmountToList.
     */
    private void GetHotCurrentList() {
        CurrentHotList = new ArrayList<>();
        for (int abc = 0; abc < voucherdatawodelete.length(); abc++) {
            try {
                JSONObject jsonObject = voucherdatawodelete.getJSONObject(abc);
                String getCode = jsonObject.getString("code");
                double getAmount = Double.parseDouble(jsonObject.getString("amount"));
                AddHotCodeAmountToList(getCode, getAmount);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns price times entry count, minus one price for each expanded code that is hot.
     * Example: Qty 4, price 100, one hot component gives 400 - 100 = 300. A single code gives 0
     * when hot and the full price when not.
     */
    private double GetCodeAmountWithoutHot(String Code, double price) {
        int Qty = D2Utility.GetQty(Code);
        String[] CodeList = D2Utility.GetDetail(Code);
        if (Qty < 1) {
            Qty = 1;
        }
        double netAmount = 0;
        if (Qty > 1) {
            for (String CodeL : CodeList) {
                if (checkinHotList(CodeL)) {
                    netAmount += price;
                }
            }
        } else {
            if (checkinHotList(Code)) {
                netAmount += price;
            }
        }
        return (price * Qty) - netAmount;
    }

    /**
     * Credits each hot code a row touches with the row's whole amount, not a share of it. Example:
     * a 400 row expanding to four codes, two of them hot, adds 400 to each of the two. Repeated
     * codes add up through SumCodeAmountInCurrentHotList.
     */
    private void AddHotCodeAmountToList(String Code, double Amount) {
        int Qty = D2Utility.GetQty(Code);
        if (Qty < 1) {
            Qty = 1;
        }
        String[] CodeList = D2Utility.GetDetail(Code);

        if (Qty > 1) {
            for (String CodeL : CodeList) {
                if (checkinHotList(CodeL)) {
                    if (CheckInCurrentHotList(CodeL))
                        SumCodeAmountInCurrentHotList(CodeL, Amount);
                    else {
                        CodeAmount cAmount = new CodeAmount();
                        cAmount.code = CodeL;
                        cAmount.amount = Amount;
                        CurrentHotList.add(cAmount);
                    }
                }
            }
        } else {
            if (checkinHotList(Code)) {
                if (CheckInCurrentHotList(Code))
                    SumCodeAmountInCurrentHotList(Code, Amount);
                else {
                    CodeAmount cAmount = new CodeAmount();
                    cAmount.code = Code;
                    cAmount.amount = Amount;
                    CurrentHotList.add(cAmount);
                }
            }
        }
    }

    /**
     * Linear lookup by exact code in CurrentHotList, used to keep one entry per hot code.
     */
    private boolean CheckInCurrentHotList(String Code) {
        for (CodeAmount item : CurrentHotList) {
            if (item.code.equals(Code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds to the first matching entry only. CheckInCurrentHotList guarantees that at most one
     * entry exists for each code.
     */
    private void SumCodeAmountInCurrentHotList(String Code, double Amount) {
        for (CodeAmount item : CurrentHotList) {
            if (item.code.equals(Code)) {
                item.amount += Amount;
                break;
            }
        }
    }

    /**
     * Central Enter handler. Without a voucher number it requests one and refuses the entry. In
     * code mode it normalizes and checks the code, then moves to price. In price mode it runs the
     * price checks in a fixed order and saves. Any exception, for example a non-numeric price,
     * ends in the catch with PressEnterKey cleared.
     */
    private void KeyPressEnter() {
        try {
            InitSessionTimer(); // session timer 1 min 30 secs
            if (txtRefNo.getText().equals("")) {
                // The number arrives asynchronously, so the user must press Enter again once
                // getRefNo has filled txtRefNo.
                getRefNo();
                General.PlayIncorrectSound(Sales2D.this);
                PressEnterKey = false;
                return; // error if no voucher no
            } else if (isCode == true) {
                SC0Layout.setVisibility(View.GONE);
                SC1Layout.setVisibility(View.GONE);
                SC2Layout.setVisibility(View.GONE);

                String Code = txtCode.getText().toString();
                // The field is replaced with D2Utility's normalized form before the check, but the
                // hot sound below is chosen from the code as it was typed.
                String REPLACECODE = D2Utility.GetReplaceCode(Code);
                txtCode.setText(REPLACECODE);
                PressEnterKey = false;

                if (D2Utility.CheckValidCode(txtCode.getText().toString())) {
                    if (checkinHotList(Code)) {
                        General.PlayHotSound(getApplicationContext());
                    } else
                        General.PlayCorrectSound(getApplicationContext());

                    // Moving focus to the price field fires its focus listener, which switches the
                    // keypad into price mode.
                    txtPrice.requestFocus();
                } else {
                    General.PlayIncorrectSound(getApplicationContext());
                    txtCode.requestFocus();
                }
                isShowShortcut = false;
            } else {
                // Checks in order: price present, split-price rule, code still valid, minimum
                // unit, available balance. The first failure plays a sound, shows a toast and
                // keeps focus on the price field.
                if (txtPrice.getText().toString().length() > 0) {
                    if (CheckPriceValidCode()) {
                        if (D2Utility.CheckValidCode(txtCode.getText().toString())) {
                            if (CheckMinAmount()) {
                                if (checkPriceAvalAmount()) {
                                    // A second Enter while a save is pending reaches this point
                                    // but is dropped here. PressEnterKey stays set until the save
                                    // reply.
                                    if (FlagSave == false) {
                                        FlagSave = true;
                                        Saveit();
                                    }
                                } else {
                                    PressEnterKey = false;
                                    General.PlayOverSound(getApplicationContext());
                                    Toast toast = Toast.makeText(getApplicationContext(),
                                            "Amount is Over Limit", Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            } else {
                                PressEnterKey = false;
                                General.PlayIncorrectSound(getApplicationContext());
                                Toast toast = Toast.makeText(getApplicationContext(),
                                        "Amount is less then minimun amount.", Toast.LENGTH_SHORT);
                                toast.show();
                                txtPrice.requestFocus();
                            }
                        } else {
                            PressEnterKey = false;
                            General.PlayIncorrectSound(getApplicationContext());
                            Toast toast = Toast.makeText(getApplicationContext(),
                                    "Incorrect Code", Toast.LENGTH_SHORT);
                            toast.show();
                            txtPrice.requestFocus();
                        }
                    } else {
                        PressEnterKey = false;
                        General.PlayIncorrectSound(getApplicationContext());
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Invalid Price", Toast.LENGTH_SHORT);
                        toast.show();
                        txtPrice.requestFocus();
                    }
                } else {
                    PressEnterKey = false;
                    General.PlayIncorrectSound(getApplicationContext());
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Invalid Price", Toast.LENGTH_SHORT);
                    toast.show();
                    txtPrice.requestFocus();
                }
            }
        } catch (Exception ex) {
            PressEnterKey = false;
            Toast.makeText(getApplicationContext(), "error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets per-line input state for the next code. The voucher rows, voucher number and remark
     * are kept, so consecutive lines go into the same voucher.
     */
    private void InitMe() {
        unkid = 0;
        b4Price = 0;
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

        isShowShortcut = false;
    }

    /**
     * Only the on-screen keypad grid is shown or hidden. The system keyboard is handled by the
     * callers.
     */
    private void ShowKeyPad(boolean isShow) {
        if (isShow == true) KBLayout.setVisibility(View.VISIBLE);
        else KBLayout.setVisibility(View.GONE);
    }

    /**
     * Validation path that uses the Limit rules. When the code has no 'R' or '*' and the price has
     * no '/', the price limit is checked before the code shape; otherwise the code shape is
     * checked first. Whichever order is used, the save happens only if FlagSave is clear.
     */
    private void SaveProcess() {
        try {
            if (CheckMinAmount() == true) {
                String price = txtPrice.getText().toString().trim();
                String code = txtCode.getText().toString().trim();
                int r_index = code.indexOf('R');
                int star_index = code.indexOf('*');
                int sla_index = price.indexOf('/');
                if (r_index < 0 && star_index < 0 && sla_index < 0) {
                    if (checkPriceAmount() == true) {
                        if (checkValidCodeAndAmount() == true) {
                            if (FlagSave == false) {
                                FlagSave = true;
                                Saveit();
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(),
                                        "Invalid Code", Toast.LENGTH_LONG);
                                toast.show();
                                txtCode.requestFocus();
                            }
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(),
                                    "", Toast.LENGTH_LONG);
                            toast.show();
                            txtPrice.requestFocus();
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Invalid Price", Toast.LENGTH_LONG);
                        toast.show();
                        txtPrice.requestFocus();
                    }
                } else {
                    if (checkValidCodeAndAmount() == true) {
                        if (checkPriceAmount() == true) {
                            if (FlagSave == false) {
                                FlagSave = true;
                                Saveit();
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(),
                                        "Invalid Code", Toast.LENGTH_LONG);
                                toast.show();
                                txtCode.requestFocus();
                            }
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(),
                                    "Invalid Price", Toast.LENGTH_LONG);
                            toast.show();
                            txtPrice.requestFocus();
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Invalid Code", Toast.LENGTH_LONG);
                        toast.show();
                        txtCode.requestFocus();
                    }
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "your amount is less then min amount!", Toast.LENGTH_LONG);
                toast.show();
            }
        } catch (Exception ex) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "Error : " + ex.getMessage(), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * A split price ("p1/p2" with '/' after the first character) is allowed only with a
     * 2-character numeric code whose two characters differ. For example, "12" passes and "11"
     * fails. A price without '/' passes; so does one starting with '/', which the parse in
     * CheckMinAmount then rejects by throwing.
     */
    private boolean CheckPriceValidCode() {
        String price = txtPrice.getText().toString();
        String code = txtCode.getText().toString();
        int sla_index = price.indexOf("/");

        if (sla_index > 0) {
            if (code.length() == 2) {
                String first_str = code.substring(0, 1);
                String second_str = code.substring(1, 2);
                if (!first_str.equals(second_str)) {
                    if (Globals.isNumeric(code.substring(0, 2))) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else
                return false;
        } else {
            return true;
        }
    }

    /**
     * Code shape rules. With a '/' in the price, the code must be 3 numeric characters that are
     * not all the same. Without one, the code may be 3 digits, 3 characters with one '*' and
     * digits in the other two places, 3 digits followed by "R", or the single letter "T". Any
     * other form is rejected.
     */
    private boolean checkValidCodeAndAmount() {
        boolean tflag = true;
        String price = txtPrice.getText().toString().trim();
        String code = txtCode.getText().toString().trim();
        int sla_index = price.indexOf("/");

        if (sla_index >= 0) {
            if (code.length() == 3) {
                String first_str = code.substring(0, 1);
                String second_str = code.substring(1, 2);
                String last_str = code.substring(2);
                if (first_str.equals(second_str) && second_str.equals(last_str)) {
                    tflag = false;
                } else {
                    if (!Globals.isNumeric(code.substring(0, 3))) {
                        tflag = false;
                    }
                }
            } else {
                return false;
            }
        } else {
            if (code.length() == 3) {
                int star_index = code.indexOf('*');
                if (star_index >= 0) {
                    if (star_index == 0) {
                        String sf_str = code.substring(1, 2);
                        String sl_str = code.substring(2);
                        if (Globals.isNumeric(sf_str) && Globals.isNumeric(sl_str)) {
                            tflag = true;
                        } else {
                            tflag = false;
                        }
                    } else if (star_index == 1) {
                        String sf_str = code.substring(0, 1);
                        String sl_str = code.substring(2);
                        if (Globals.isNumeric(sf_str) && Globals.isNumeric(sl_str)) {
                            tflag = true;
                        } else {
                            tflag = false;
                        }
                    } else if (star_index == 2) {

                        String sf_str = code.substring(0, 1);
                        String sl_str = code.substring(1, 2);
                        if (Globals.isNumeric(sf_str) && Globals.isNumeric(sl_str)) {
                            tflag = true;
                        } else {
                            tflag = false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    if (!Globals.isNumeric(code.substring(0, 3))) {
                        return false;
                    }
                }
            } else if (code.length() == 4) {
                if (Globals.isNumeric(code.substring(0, 3)) && code.substring(3).equals("R")) {
                    tflag = true;
                } else {
                    return false;
                }
            } else if (code.length() != 1 || !code.equals("T")) {
                return false;
            }
        }
        return tflag;
    }

    private void fetchCustomerInfo() {
        GetCustomerInfo();
    }

    /**
     * Each price part must be at least the user's minimum unit and an exact multiple of it. With a
     * unit of 100, "300" and "200/100" pass, while "250" and "50/100" fail. A unit of 0 always
     * fails, because x % 0 is NaN and never equals 0.
     */
    private boolean CheckMinAmount() {
        double minunit = g.getUserMinUnit();
        if (txtPrice.getText().toString().indexOf("/") > 0) {
            String s = txtPrice.getText().toString().trim();
            double p1 = Double.parseDouble(s.substring(0, s.indexOf("/")));
            double p2 = Double.parseDouble(s.substring(s.indexOf("/") + 1));
            if (p1 >= minunit && p2 >= minunit) {
                if (p1 % minunit == 0 && p2 % minunit == 0) return true;
                else return false;
            } else {
                return false;
            }
        } else {
            double p = Double.parseDouble(txtPrice.getText().toString().trim());
            if (p >= minunit) {
                if (p % minunit == 0) return true;
                else return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Every part of the price, the single value or both halves of "p1/p2", must not exceed Limit.
     * Limit is set by ShowCustomerInfo and starts at 0.
     */
    private boolean checkPriceAmount() {
        if (txtPrice.getText().toString().indexOf("/") > 0) {
            String s = txtPrice.getText().toString().trim();
            double p1 = Double.parseDouble(s.substring(0, s.indexOf("/")));
            double p2 = Double.parseDouble(s.substring(s.indexOf("/") + 1));
            if (p1 <= Limit && p2 <= Limit) {
                return true;
            } else {
                return false;
            }
        } else {
            if (Double.parseDouble(txtPrice.getText().toString().trim()) <= Limit) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Balance check, applied only to debit users or users with a nonzero credit limit; everyone
     * else passes. A split price costs p1 for the first entry and p2 for each further entry of the
     * code with "R" appended. For example, if GetQty returns 3, then "100/50" costs 100 + 2 * 50 =
     * 200. A plain price costs price times GetQty of the code.
     */
    private boolean checkPriceAvalAmount() {
        if (g.getDebitUser() == 1
                || g.getUserCreditLimit() != 0) {
            if (txtPrice.getText().toString().indexOf("/") > 0) {
                String s = txtPrice.getText().toString().trim();
                String code = txtCode.getText().toString();
                code = code.concat("R");
                int Qty = D2Utility.GetQty(code);
                double p1 = Double.parseDouble(s.substring(0, s.indexOf("/")));
                double p2 = Double.parseDouble(s.substring(s.indexOf("/") + 1));
                double amount = p1 + ((Qty - 1) * p2);
                if (amount <= AvalBalance) {
                    return true;
                } else {
                    return false;
                }
            } else {
                String code = txtCode.getText().toString();
                int Qty = D2Utility.GetQty(code);
                double amount = Double.parseDouble(txtPrice.getText().toString().trim());
                amount = amount * Qty;
                if (amount <= AvalBalance) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Picks the message text for the user's language and shows it as a short toast.
     */
    private void ShowInvalidVoucherMessage() {
        String ULang = g.getUserLanguage();
        String Msg = "";
        if (ULang.equals("Unicode")) {
            Msg = "ကျေးဇူးပြု၍ ဘောက်ချာနံပါတ် ပေါ်ရန် ခဏစောင့်ပါ";
        } else {
            Msg = "ေက်းဇူးျပဳ၍ ေဘာက္ခ်ာနံပါတ္ ေပၚရန္ ခဏေစာင့္ပါ";
        }
        Toast toast = Toast.makeText(getApplicationContext(),
                Msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Language-dependent toast shown when the delete ratio check fails.
     */
    private void ShowCannotDeleteMessage() {
        String Language = g.getUserLanguage();
        String Msg = "";
        if (Language.equals("Unicode")) {
            Msg = "အချိုးမညီပါ။ ဖျက်၍မရနိုင်ပါ။";
        } else {
            Msg = "အခ်ိဳးမညီပါ။ ဖ်က္၍မရနိုင္ပါ။";
        }
        Toast toast = Toast.makeText(getApplicationContext(),
                Msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Reuses the shared builder, so it overwrites the title and message of any earlier dialog.
     * Focus returns to the price field so the amount can be corrected.
     */
    private void ShowOverLimitMsg() {
        String Language = g.getUserLanguage();
        String Msg = "";
        String TMsg = "";
        if (Language.equals("Unicode")) {
            Msg = "Agent နှင့်ဆက်သွယ်ပါ။";
            TMsg = "အကြောင်းကြားစာ";
        } else {
            Msg = "Agent ႏွင့္ဆက္သြယ္ပါ။";
            TMsg = "အေၾကာင္းၾကားစာ";
        }
        builder.setTitle(TMsg);
        builder.setMessage(Msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle(TMsg);
        alert.show();

        txtPrice.requestFocus();
    }

    /**
     * Each of the three period flags shows its own dialog independently, so more than one can
     * appear. Dismissing any of them opens the sales list.
     */
    private void checkPeriodInfo() {
        String Language = g.getUserLanguage();
        String Msg = "";
        String TMsg = "";
        if (PeriodIsOver == 1) {
            if (Language.equals("Unicode")) {
                Msg = "လုပ်ငန်းချိန်ကျော်လွန်သွားပါသဖြင့် ဆက်ထိုး၍ မရတော့ပါ။";
                TMsg = "အကြောင်းကြားစာ";
            } else {
                Msg = "လုပ္ငန္းခ်ိန္ေက်ာ္လြန္သြားပါသျဖင့္ ဆက္ထိုး၍ မရေတာ့ပါ။";
                TMsg = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(TMsg);
            builder.setMessage(Msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(TMsg);
            alert.show();
        }

        if (PeriodSuspend == 1) {
            if (Language.equals("Unicode")) {
                Msg = "ပြုပြင်စရာများရှိပါသဖြင့် လုပ်ငန်းခဏရပ်ထားပါသည်။ လက်တလောတွင် ထိုး၍မရနိုင်သေးပါ။ ကျေးဇူးတင်ပါသည်။";
                TMsg = "အကြောင်းကြားစာ";
            } else {
                Msg = "ျပဳျပင္စရာမ်ားရွိပါသျဖင့္ လုပ္ငန္းခဏရပ္ထားပါသည္။ လက္တေလာတြင္ ထိုး၍မရနိုင္ေသးပါ။ ေက်းဇူးတင္ပါသည္။";
                TMsg = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(TMsg);
            builder.setMessage(Msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(TMsg);
            alert.show();
        }

        if (PeriodStatus == 1) {
            if (Language.equals("Unicode")) {
                Msg = "လုပ်ငန်းပိတ်သိမ်းပြီးဖြစ်ပါသဖြင့် ထိုး၍မရနိုင်တော့ပါ။ ကျေးဇူးတင်ပါသည်။";
                TMsg = "အကြောင်းကြားစာ";
            } else {
                Msg = "လုပ္ငန္းပိတ္သိမ္းျပီးျဖစ္ပါသျဖင့္ ထိုး၍မရနိုင္ေတာ့ပါ။ ေက်းဇူးတင္ပါသည္။";
                TMsg = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(TMsg);
            builder.setMessage(Msg).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(TMsg);
            alert.show();
        }
    }

    /**
     * Picks the tighter of the agent and user balances, treating -1 as no limit. Example: agent
     * 5000 and user 3000 give 3000; agent 2000 and user 3000 give 2000. An unlimited result stores
     * a very large AvalBalance and hides the label. CusAvalBalance receives the same raw choice.
     */
    private void InitAvalAmount() {
        if (AgentAvalBalance == -1) {
            CusAvalBalance = UserAvalBalance;
            if (UserAvalBalance == -1) {
                AvalBalance = 999999999999999d;
                txtAvalBalance.setText(" ");
            } else {
                AvalBalance = UserAvalBalance;
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }
        } else {
            if (UserAvalBalance != -1 && AgentAvalBalance > UserAvalBalance) {
                CusAvalBalance = UserAvalBalance;
                if (UserAvalBalance == -1) {
                    AvalBalance = 999999999999999d;
                    txtAvalBalance.setText("");
                } else {
                    AvalBalance = UserAvalBalance;
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }
            } else {
                CusAvalBalance = AgentAvalBalance;
                if (AgentAvalBalance == -1) {
                    AvalBalance = 999999999999999d;
                    txtAvalBalance.setText("");
                } else {
                    AvalBalance = AgentAvalBalance;
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }
            }
        }
        if (g.getUserLanguage().equals("Unicode")) {
            txtCommission.setText("ကော် : " + numberFormat.format(Commission));
            txtFactor.setText("အဆ : " + numberFormat.format(Factor));
        } else {
            txtCommission.setText("ေကာ္ :" + numberFormat.format(Commission));
            txtFactor.setText("အဆ : " + numberFormat.format(Factor));
        }
        txtCommission.setText("");
        txtFactor.setText("");
    }

    /**
     * Balance rule based on running totals: debit users get PrevBalance minus SalesAmount, credit
     * users get the credit limit minus both, and users with neither get a large value and a blank
     * label.
     */
    private void InitAvalAmountOld() {
        String ULang = g.getUserLanguage();
        if (g.getDebitUser() == 1) {
            AvalBalance = PrevBalance - SalesAmount;
            if (ULang.equals("Unicode"))
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            else txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));

        } else {
            if (g.getUserCreditLimit() != 0) {
                AvalBalance = g.getUserCreditLimit() - PrevBalance - SalesAmount;
                if (ULang.equals("Unicode"))
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                else txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            } else {
                AvalBalance = 999999999d;
                txtAvalBalance.setText("");
            }
        }
    }

    /**
     * Runs after a customer lookup reply. It runs the period checks, uses CusLimit as Limit (or a
     * large value when it is -1), refreshes the balances and labels, and then moves to price mode.
     * It dismisses pDialog, so displayLoader must have run first.
     */
    private void ShowCustomerInfo() {
        checkPeriodInfo();
        String ULang = g.getUserLanguage();
        if (CusLimit != -1) {
            Limit = CusLimit;
            if (ULang.equals("Unicode"))
                txtLimit.setText("ကျန် : " + numberFormat.format(Limit));
            else txtLimit.setText("က်န္ : " + numberFormat.format(Limit));
        } else {
            Limit = 99999999d;
            txtLimit.setText("");
        }
        InitAvalAmount();
        if (g.getUserLanguage().equals("Unicode")) {
            txtCommission.setText("ကော် : " + numberFormat.format(Commission));
            txtFactor.setText("အဆ : " + numberFormat.format(Factor));
        } else {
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

    private void unloadMe() {
        finish();
    }

    /**
     * Loads the period and user settings. Only period type "c" continues; any other type finishes
     * the screen. An open period that is neither over nor closed either shows the suspension
     * dialog or resets the input, balances and countdown. An over or closed period leaves every
     * panel hidden.
     */
    private void InitFormData() {
        String url = getString(R.string.base_url) + "/d2/getInitFormData";
        Date mdate = new Date();
        SimpleDateFormat mformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String todate = mformat.format(mdate);
        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        // JSONObject built from the map: all values go out as strings, the same as the other
        // requests here.
        JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("Data");
                            JSONObject PJsonObject = jsonObject.getJSONObject("PeriodData");
                            PeriodType = PJsonObject.getString("ptype");
                            PeriodUnkid = Integer.parseInt(PJsonObject.getString("period"));
                            PeriodDesc = PJsonObject.getString("perioddesc");

                            PeriodStartDate = PJsonObject.getString("PeriodStartDate");
                            PeriodEndDate = PJsonObject.getString("PeriodEndDate");

                            PeriodStartTime = PJsonObject.getString("PeriodStartTime");
                            PeriodEndTime = PJsonObject.getString("PeriodEndTime");
                            PeriodAdminEndTime = PJsonObject.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(PJsonObject.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(PJsonObject.getString("PeriodSuspend"));
                            PeriodIsOver = Integer.parseInt(PJsonObject.getString("PeriodIsOver"));
                            if (PeriodType.equals("c")) {
                                g.setCurrentPeriod(PeriodUnkid);
                                // HotData and LedgerData set here are what the hot checks use
                                // until getRefNo refreshes them.
                                HotData = jsonObject.getJSONArray("HotData");
                                LedgerData = jsonObject.getJSONArray("LedgerData");
                                JSONArray UJarray = jsonObject.getJSONArray("UserData");
                                UserData = UJarray.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(jsonObject.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(jsonObject.getString("AgentAvalBalance"));
                                txtRefNo.setText(jsonObject.getString("RefNo"));
                                // -1 marks "no per-code limit" for ShowCustomerInfo.
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(jsonObject.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(jsonObject.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));

                                if (PeriodIsOver == 0 && PeriodStatus == 0) {
                                    if (PeriodSuspend == 1) {
                                        checkPeriodInfo();
                                    } else {
                                        InitMe();
                                        InitAvalAmount();
                                        InitCountDownTimer();
                                    }
                                }
                            } else {
                                unloadMe();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(Sales2D.this, "json error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Sales2D.this, " error" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Reads the period fields from the top level of the response, not from a "Data" object. It
     * always resets the input and countdown afterwards, even when the period is suspended.
     */
    private void GetPeriodInfo() {
        String url = getString(R.string.base_url) + "/d2/getInitFormData";
        Date mdate = new Date();
        SimpleDateFormat mformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String todate = mformat.format(mdate);

        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("curtime", todate);

        JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            PeriodType = response.getString("ptype");
                            PeriodUnkid = Integer.parseInt(response.getString("period"));
                            PeriodDesc = response.getString("perioddesc");

                            PeriodStartDate = response.getString("PeriodStartDate");
                            PeriodEndDate = response.getString("PeriodEndDate");

                            PeriodStartTime = response.getString("PeriodStartTime");
                            PeriodEndTime = response.getString("PeriodEndTime");
                            PeriodAdminEndTime = response.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(response.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(response.getString("PeriodSuspend"));
                            g.setCurrentPeriod(PeriodUnkid);
                            if (PeriodStatus == 0 && PeriodSuspend == 1) {
                                checkPeriodInfo();
                            }

                            InitMe();
                            InitCountDownTimer();
                        } catch (JSONException e) {
                            Toast.makeText(Sales2D.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Sales2D.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Chooses the panel from the device clock. Before the start time it counts down to the start
     * and shows the start timer. Between start and end it counts down to the end and shows the
     * entry form. After the end it closes the screen, and also opens the sales list unless the
     * period is closed. Times are parsed in the device's default time zone.
     */
    private void InitCountDownTimer() {
        String DBFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DBFormat);
        Date PeriodStart = null;
        Date PeriodEnd = null;

        try {
            PeriodStart = sdf.parse(PeriodStartTime);
            PeriodEnd = sdf.parse(PeriodEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        Date date = new Date();
        if (date.after(PeriodStart)) {
            if (date.before(PeriodEnd)) {
                // Example: an end time 2 h 5 min after now gives 7,500,000 ms. startTimer ticks
                // this down, and its finish calls this method again.
                mTimeLeftInMillis = PeriodEnd.getTime() - date.getTime();
                IsOperationTime = true;
                IsBeforeOperationTime = false;
                frmStartTimer.setVisibility(View.GONE);
                frmList.setVisibility(View.VISIBLE);
                frmEntry.setVisibility(View.VISIBLE);
                startTimer();
            } else {
                IsBeforeOperationTime = false;
                IsOperationTime = false;
                frmList.setVisibility(View.VISIBLE);
                frmStartTimer.setVisibility(View.GONE);
                frmEntry.setVisibility(View.GONE);
                if (PeriodStatus == 1) {

                    finish();

                } else {
                    finish();
                    ShowSalesListForm();
                }
            }
        } else {
            // When the start countdown finishes, startTimer's onFinish calls this method again. By
            // then the start time has passed, so the entry form is shown.
            mTimeLeftInMillis = PeriodStart.getTime() - date.getTime();
            startTimer();
            IsBeforeOperationTime = true;
            frmList.setVisibility(View.GONE);
            frmStartTimer.setVisibility(View.VISIBLE);
            frmEntry.setVisibility(View.GONE);
        }
    }

    /**
     * Each call restarts the full 90-second window, so any Enter keeps the voucher alive.
     */
    private void InitSessionTimer() {
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }

    private void ExitMe() {
        finish();
    }

    private void startSessionTimer() {
        // The previous timer must be cancelled first, or its onFinish would still clear the
        // voucher after the newer window started.
        if (sessionCountDownTimer != null) {
            sessionCountDownTimer.cancel();
        }
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                // The cancel request is only noticed on a tick, so it takes effect within about a
                // second of the back press.
                if (sessionTimerCancel == true) {
                    SessionCount = 0;
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                SessionCount += 1;
                // The count is not reset by activity, so the third expiry since the last reset
                // finishes the screen. Left idle, the voucher is cleared at about 90 s and 180 s
                // and the screen closes at about 270 s.
                if (SessionCount >= 3) {
                    SessionCount = 0;
                    ExitMe();
                } else {
                    // session expired: start a new voucher
                    InitMe();
                    txtRemark.setText(g.getUserLoginID());
                    txtRefNo.setText("");
                    getRefNo();
                    voucherdata = new JSONArray();
                    JSONArray jsonArray = new JSONArray();
                    showGrid(jsonArray);
                    voucherdata = null;
                    voucherdata = new JSONArray();
                    InitSessionTimer();
                    txtCode.requestFocus();
                }
            }
        }.start();
        sessionTimerRunning = true;
    }

    /**
     * Starts a one-second countdown from mTimeLeftInMillis. Each tick saves the remaining time and
     * redraws the label. On finish it calls InitCountDownTimer to move to the next panel.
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
     * Resets the period countdown to the 10-minute default and redraws the label.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // Splits the remaining milliseconds into day, hour, minute and second fields. Example:
        // 3,723,000 ms is 1 h 2 min 3 s and shows "01:02:03". 90,000,000 ms is 25 h and shows
        // "01:01:00:00".
        int seconds = (int) (millis / 1000) % 60;
        int minutes = (int) ((millis / (1000 * 60)) % 60);
        int hours = (int) ((millis / (1000 * 60 * 60)) % 24);
        // Days come from the total hours divided by 24, while hours keep only the remainder. That
        // is why the day field is shown only when it is positive.
        int day = (int) ((millis / (1000 * 60 * 60)) / 24);

        String timeLeftFormatted;
        if (day > 0) {
            timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d",
                    day, hours, minutes, seconds);
        } else {
            timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    hours, minutes, seconds);
        }
        //Set Timer Text
        if (IsBeforeOperationTime) {
            if (g.getUserLanguage().equals("Unicode")) {
                txtStartTimer.setText("စတင်ရန် : :" + timeLeftFormatted);
            } else {
                txtStartTimer.setText("စတင္ရန္ :" + timeLeftFormatted);
            }
        } else {
            // Beeps on even seconds during the last g.getAlarmMinuteCount() seconds before
            // closing, only while the entry form is counting down.
            if (seconds <= g.getAlarmMinuteCount() && minutes == 0 && hours == 0 && day == 0) {
                if (seconds % 2 == 0) {
                    General.PlayBeepSound(getApplicationContext());
                }
            }
            if (g.getUserLanguage().equals("Unicode")) {
                txtTimer.setText("ပိတ်ရန် : :" + timeLeftFormatted);
            } else {
                txtTimer.setText("ပိတ္ရန္ :" + timeLeftFormatted);
            }
        }
    }

    /**
     * Adds up "amount" over the rows, reporting and skipping any row that fails to parse. An empty
     * array gives 0.
     */
    private double GetSumAmount(JSONArray array) {
        double mSumAmount = 0;
        for (int abc = 0; abc < array.length(); abc++) {
            try {
                JSONObject rs = array.getJSONObject(abc);
                mSumAmount += Double.parseDouble(rs.getString("amount"));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return mSumAmount;
    }

    //grid view
    private void showGrid(JSONArray LedgerData) {
        CurrentListGridAdaptor adaptor = new CurrentListGridAdaptor(Sales2D.this, LedgerData);
        currentList.setAdapter(adaptor);
        double TotalAmount = GetSumAmount(LedgerData);
        txtTotal.setText("Total : ".concat(Globals.formatter.format(TotalAmount)));
    }

    /**
     * Posts the typed code with the user's settings and shows the loader. The reply sets
     * Commission, Factor, CusLimit and SalesAmount and then runs ShowCustomerInfo, which dismisses
     * the loader. A parse error or network error only dismisses it.
     */
    private void GetCustomerInfo() {
        String url = getString(R.string.base_url) + "/d2/checkCodeForAn";
        g.getInstance();
        displayLoader();
        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("code", txtCode.getText().toString().trim());
        params.put("Userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(Dimension));
        params.put("UserTD3", String.valueOf(g.getUserTD3()));
        params.put("UserD2ACommission", String.valueOf(g.getUserD3Commission()));
        params.put("UserD2AFactor", String.valueOf(g.getUserD3Factor()));
        params.put("UserD2ABreak", String.valueOf(g.getUserD3Break()));
        params.put("UserD2AHotBreak", String.valueOf(g.getUserD3HotBreak()));
        params.put("UserD2AHotCor", String.valueOf(g.getUserD3HotCor()));
        params.put("MBA", String.valueOf(g.getMBA()));

        JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = new JSONArray();
                            JSONObject TransactionData = response.getJSONObject("data");
                            Commission = Double.parseDouble(TransactionData.getString("commission"));
                            Factor = Double.parseDouble(TransactionData.getString("factor"));
                            CusLimit = Double.parseDouble(TransactionData.getString("limit"));
                            SalesAmount = Double.parseDouble(TransactionData.getString("salesamount"));
                            ShowCustomerInfo();
                        } catch (JSONException je) {
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), je.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Posts the typed code with unit and agent details. The reply sets the balance, sales amount,
     * hot flag and period flags, plays the hot or correct sound, and runs ShowCustomerInfo.
     */
    private void GetCodeAvalAmount() {
        String url = getString(R.string.base_url) + "/d2/getCodeAvalAmountForAn";
        g.getInstance();
        displayLoader();

        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("code", txtCode.getText().toString().trim());
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(Dimension));

        params.put("MBA", String.valueOf(g.getMBA()));
        params.put("agentunit", String.valueOf(g.getUserUnit()));
        params.put("mainunit", String.valueOf(g.getUNIT()));
        params.put("agentunkid", String.valueOf(g.getUserTUserunkid()));
        params.put("D2ABreak", String.valueOf(g.getUserD2ABreak()));

        JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = new JSONArray();
                            JSONObject TransactionData = response.getJSONObject("data");
                            PrevBalance = Double.parseDouble(TransactionData.getString("Balance"));
                            SalesAmount = Double.parseDouble(TransactionData.getString("SalesAmount"));
                            ishot = TransactionData.getString("ishot");
                            CusLimit = -1;
                            JSONObject PJsonObject = TransactionData.getJSONObject("PeriodData");
                            PeriodStatus = Integer.parseInt(PJsonObject.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(PJsonObject.getString("PeriodSuspend"));
                            PeriodIsOver = Integer.parseInt(PJsonObject.getString("PeriodIsOver"));

                            if (ishot.equals("true")) {
                                General.PlayHotSound(getApplicationContext());
                            } else {
                                gen.PlayCorrectSound(getApplicationContext());
                            }

                            ShowCustomerInfo();
                        } catch (JSONException je) {
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), je.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Posts one voucher line. "Success" and "NotEnoughAmount" both replace the voucher and grid
     * with the returned rows, refresh the settings and reset the input; they differ only in the
     * sound played. "OverLimit" refreshes the settings but keeps the typed line and shows the
     * agent dialog. Any other Result value only clears the flags.
     */
    private void Saveit() {
        String url = getString(R.string.base_url) + "/d2/SaveForAn";
        // A new random ID for each request, so each submitted line carries its own sessionid.
        String sessionid = UUID.randomUUID().toString();
        FlagSave = true;
        displayLoader();
        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("unkid", String.valueOf(unkid));
        params.put("code", txtCode.getText().toString().trim());
        params.put("price", txtPrice.getText().toString().trim());
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        params.put("username", g.getUserName());
        params.put("sessionid", sessionid);
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("UserTD3", String.valueOf(g.getUserTD3()));
        params.put("commission", String.valueOf(Commission));
        params.put("factor", String.valueOf(Factor));
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("refno", txtRefNo.getText().toString().trim());
        params.put("operation", "Add");

        params.put("transtype", String.valueOf(g.getTransType()));
        params.put("transio", String.valueOf(g.getTransIO()));
        params.put("agentunit", String.valueOf(g.getUserUnit()));
        params.put("mainunit", String.valueOf(g.getUNIT()));
        params.put("remark", txtRemark.getText().toString().trim());
        final JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                JSONArray UJarray = response.getJSONArray("UserData");
                                UserData = UJarray.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                // The returned rows become the voucher, which keeps grid positions
                                // and delete indexes in step with the server.
                                voucherdata = jsonArray;
                                showGrid(jsonArray);
                                InitMe();
                                InitAvalAmount();
                                General.PlaySaveSound(getApplicationContext());
                            } else if (response.getString("Result").equals("NotEnoughAmount")) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                JSONArray UJarray = response.getJSONArray("UserData");
                                UserData = UJarray.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                voucherdata = jsonArray;
                                showGrid(jsonArray);
                                InitMe();
                                InitAvalAmount();
                                General.PlayOverSound(getApplicationContext());
                            } else if (response.getString("Result").equals("OverLimit")) {
                                double AAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                UserAvalBalance = AAvalBalance;
                                double BAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                AgentAvalBalance = BAvalBalance;
                                CusLimit = -1;
                                JSONArray UJarray = response.getJSONArray("UserData");
                                UserData = UJarray.getJSONObject(0);
                                g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D2AFactor"));
                                General.PlayOverSound(getApplicationContext());
                                ShowOverLimitMsg();
                            }
                            // Cleared after every parsed reply so the next Enter and the next save
                            // are accepted again.
                            PressEnterKey = false;
                            FlagSave = false;
                            pDialog.dismiss();
                        } catch (JSONException je) {
                            Toast.makeText(getApplicationContext(), "response error: " + je.getMessage(), Toast.LENGTH_LONG).show();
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
                // A network failure clears FlagSave but leaves the typed code and price in place
                // for a retry.
                FlagSave = false;
                PressEnterKey = false;
            }
        });
        queue.add(jsonObjectRequest); //save
    }

    /**
     * Requests a new voucher number and also replaces HotData and LedgerData, so the hot checks
     * use current figures for the new voucher. A parse error shows a toast and leaves the number
     * blank, and KeyPressEnter then requests one again.
     */
    private void getRefNo() {
        String url = getString(R.string.base_url) + "/d2/getNewRefNoForCustomerForAn";
        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(g.getDimension()));

        final JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            txtRefNo.setText(response.getString("RefNo"));
                            HotData = response.getJSONArray("HotData");
                            LedgerData = response.getJSONArray("LedgerData");
                        } catch (Exception je) {
                            Toast.makeText(getApplicationContext(), "response error: " + je.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Posts only the user and period and puts the returned number in txtRefNo. On success it
     * dismisses pDialog.
     */
    private void RefreshRefNo() {
        String url = getString(R.string.base_url) + "/d2/getNewRefNoForCustomerForAn";
        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));

        final JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            txtRefNo.setText(response.getString("RefNo"));
                            pDialog.dismiss();
                        } catch (JSONException je) {
                            Toast.makeText(getApplicationContext(), "response error: " + je.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Deletes the row with this unkid from the current voucher. On "Success" the returned rows
     * replace voucherdata and the grid, and the balances and labels are refreshed. Any other
     * result leaves the screen unchanged and shows no message.
     */
    private void deleteRecord(final String rowindex) {
        String url = getString(R.string.base_url) + "/d2/deleteForAn";
        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("unkid", rowindex);
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(Dimension));
        params.put("refno", txtRefNo.getText().toString());

        final JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                PrevBalance = Double.parseDouble(response.getString("Balance"));
                                SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                                voucherdata = jsonArray;
                                InitAvalAmount();
                                showGrid(jsonArray);
                            }
                        } catch (JSONException je) {
                            Toast.makeText(getApplicationContext(), "response error: " + je.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsonObjectRequest); //deleted
    }

    /**
     * Stores the keyboard mode on the server. The reply body is ignored and only a network error
     * is shown.
     */
    private void UpdateKeyBoardStatus(int status) {
        String url = getString(R.string.base_url) + "/user/updateKeyboardStatusForAn";
        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("KeyboardStatus", String.valueOf(status));
        final JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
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
        queue.add(jsonObjectRequest);
    }

    /**
     * Stores the print choice on the server. Like the keyboard request, only a network error is
     * reported.
     */
    private void UpdatePrintVoucherStatus(int status) {
        String url = getString(R.string.base_url) + "/user/changePrintVoucherStatusForAn";
        RequestQueue queue =
                SingletonRequestQueue.getInstance(getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("status", String.valueOf(status));
        final JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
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
        queue.add(jsonObjectRequest);
    }

    /**
     * Reloads the rows of the current voucher number. The grid is redrawn before voucherdata is
     * replaced, both from the same array.
     */
    private void RefreshCurrentList() {
        String url = getString(R.string.base_url) + "/d2/getCurrentListForCustomerForAn";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        RequestQueue queue =
                SingletonRequestQueue.getInstance(this.getApplicationContext())
                        .getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("refno", txtRefNo.getText().toString().trim());
        final JSONObject jsonParams = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = new JSONArray();
                            jsonArray = response.getJSONArray("data");
                            showGrid(jsonArray);
                            voucherdata = jsonArray;
                        } catch (JSONException je) {
                            Toast.makeText(getApplicationContext(), "response error: " + je.getMessage(), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Prints only when the voucher has rows. It connects on demand if no printer is marked
     * connected, and a connection failure skips printing without a message. The layout is 32
     * columns wide: header, time, remark with voucher number, column titles, one line per row, and
     * the total.
     */
    private void PrintVoucher() {
        if (voucherdata.length() > 0) {
            try {
                if (!PrinterConnected) {
                    FindBluetoothDevice();
                    try {
                        openBluetoothPrinter();
                    } catch (Exception ex) {
                    }
                }
                if (PrinterConnected) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    String TimeNow = sdf.format(new Date());
                    double TotalAmount = 0;

                    String MorningED = "";
                    if (Dimension == 1) {
                        MorningED = "AM";
                    } else {
                        MorningED = "PM";
                    }
                    // "%1$-15s%2$17s" left-pads the header into 15 columns and right-aligns AM or
                    // PM in 17, for 32 columns in all.
                    printConfig(String.format("%1$-15s%2$17s", g.getSlipHeader(), MorningED), 1, 2, 0);
                    printNewLine();
                    printConfig(String.format("%1$-32s", TimeNow), 2, 2, 0);

                    printConfig(String.format("%1$-15s%2$17s", txtRemark.getText(), txtRefNo.getText()), 2, 2, 0);

                    printConfig(String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount"), 2, 2, 0);

                    printConfig("--------------------------------", 2, 1, 0);

                    for (int abc = 0; abc < voucherdata.length(); abc++) {
                        try {
                            JSONObject jsonObject = voucherdata.getJSONObject(abc);
                            // Row columns are 14 + 8 + 10 = 32, using D2Utility's print
                            // description of the code. A row that fails to read is skipped and
                            // left out of the total.
                            printConfig(String.format("%1$-14s%2$8s%3$10s", D2Utility.GetPrintDesc(jsonObject.getString("code")), jsonObject.getString("price"), jsonObject.getString("amount")), 2, 1, 0);
                            TotalAmount += Double.parseDouble(jsonObject.getString("amount"));
                        } catch (Exception e) {
                        }
                    }

                    printConfig("--------------------------------", 2, 1, 0);

                    // The total label is right-aligned in 21 columns and the amount in 11, for 32.
                    printConfig(String.format("%1$21s%2$11s", "Total : ", Globals.formatter.format(TotalAmount)), 2, 2, 0);

                    printNewLine();

                    printConfig(g.getSlipFooter(), 2, 2, 1);

                    printNewLine();
                    printNewLine();
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Looks for a bonded device whose name equals the configured printer name. The enable request
     * opens asynchronously, so the bonded list is read at once even if Bluetooth is still off.
     * Exceptions are printed to the log and swallowed.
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

                    // pick the paired device whose name matches the configured printer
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


    // Open Bluetooth Printer
    void openBluetoothPrinter() throws IOException {
        // Opens an RFCOMM socket to the chosen device. connect() blocks the calling thread until
        // it succeeds or fails. The streams and the listener are set up before the printer is
        // marked connected, and any failure marks it disconnected.
        try {
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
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
     * Starts a background reader that polls inputStream, collects bytes up to each newline (byte
     * 10) and decodes each line as US-ASCII. More than 1024 bytes without a newline overflow
     * readBuffer; the catch then sets stopWorker and the thread ends.
     */
    void beginListenData() {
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
                                        // The decoded line is handed to a Handler created on the
                                        // calling thread, so its Runnable runs on that thread
                                        // rather than on the reader.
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

    // Printing Text to Printer
    void printData() throws IOException {
        // Sends a newline through printConfig and then one more raw newline byte. Failures are
        // shown as a toast.
        try {
            printConfig("\n", 2, 1, 0);
            outputStream.write("\n".getBytes());
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Writes one styled line. On paper size 3, non-heading text is first right-aligned in 47
     * columns. It then writes the first control array, adds the extra control array only for the
     * listed font and size pairs, and chooses the alignment from heading (0 left, 1 center, 2
     * right). The text follows, then a line feed. A write error marks the printer disconnected and
     * closes the link.
     */
    private void printConfig(String message, int font, int textsize, int heading) {
        try {
            if (g.getSlipPaperSize() == 3) {
                if (heading == 0)
                    message = String.format("%1$47s", message);
            }
            byte[] FS = new byte[]{27, 33, 0};
            byte[] ESC = new byte[]{27, 33, 0};
            outputStream.write(FS);
            if (font == 1 && textsize == 1) {
                ESC[2] |= 0x10;
                outputStream.write(ESC);
            } else if (font == 3 && textsize == 1) {
                ESC[2] |= 0x03;
                outputStream.write(ESC);
            }

            if (font == 1 && textsize == 2) {
                ESC[2] |= 0x18;
                outputStream.write(ESC);
            } else if (font == 2 && textsize == 2) {
                ESC[2] |= 0x08;
                outputStream.write(ESC);
            } else if (font == 3 && textsize == 2) {
                ESC[2] |= 0x0b;
                outputStream.write(ESC);
            }

            if (heading == 0) {
                outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            } else if (heading == 1) {
                outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            } else if (heading == 2) {
                outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
            }
            // getBytes() uses the platform's default charset, so the bytes sent depend on the
            // device encoding.
            outputStream.write(message.getBytes());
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
     * Sends the shared feed-line command. An IOException is logged and printing continues.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the listener loop first, then closes the output stream, the input stream and the
     * socket. The first exception skips the closes after it, and only logs the stack trace.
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

}
