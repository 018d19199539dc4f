/*
 * Runs an entry screen where an operator builds a list of code and amount rows and posts them to
 * the server as one batch. On start it reads numeric extras from the launching intent and sets the
 * screen for sales or buy mode. It then asks the server for period, limit, customer and print or
 * SMS preferences, and entry only starts when the period's over, status and suspend flags are all
 * 0; otherwise dialogs lead to the sales list. Rows arrive from the keypad screen, an SMS text,
 * the over-data lookup and the ledger or book screens, all through showGrid, which appends to
 * CurrentList, redraws the grid and total and may trigger Saveit. A successful save can print on a
 * paired Bluetooth printer, open an SMS screen and copy the voucher text to the clipboard before
 * the list is cleared, while a 90-second idle timer reloads the form and closes the screen on its
 * third expiry.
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
 * Fields below are shared state between click listeners, activity results, network callbacks and
 * the two countdown timers; the Bluetooth read buffer is additionally filled by the listener
 * thread started in beginListenData.
 */
public class frmSales3dv2Admin extends AppCompatActivity {
    //region my variable list
    RecyclerView currentList;
    /**
     * Rebuilt from CurrentList on every showGrid call; its item listener opens the delete
     * confirmation for the tapped row.
     */
    private CurrentListNewGridAdaptor mAdapter;
    /**
     * Rows of the voucher being built and not yet saved. InitMe swaps in a new empty list, so an
     * adapter still holding the old list shows old rows until showGrid attaches a new adapter.
     */
    List<CurrentdListItem> CurrentList = new ArrayList<>();
    List<CurrentdListItem> ListData;
    Button btnEntry, btnList, btnSave;
    ImageView btnHot, btnLedger, btnBlock;
    LinearLayout frmTitle, frmVoucherInfo, frmTableHeader;

    Button btnBook;
    CheckBox optSales, optBuy;
    TextView txtTotal, title, txtCurrentTotal, lblAmount, lblCommission, lblCode, lblFactor, lblPrice, lblRemark, txtHotCount, txtBlockCount, txtLedgerCount;
    TextView txtAvalBalance, txtLimit, txtFill;
    EditText txtRemark, txtCode, txtPrice, txtError;
    /**
     * Set from the keypad result; when true, the next showGrid call or an empty keypad result
     * calls Saveit once and then clears it.
     */
    boolean SaveStatus = false;
    CheckBox chkSMS, chkPrint;
    /**
     * Counts session-timer expiries; reset to 0 when a running session timer is cancelled or when
     * the third expiry closes the screen.
     */
    int SessionCount = 0;
    /**
     * Rows returned by the server after a save; PrintVoucher prints their code, price and amount,
     * and getCurrentSalesList also reads their unkid.
     */
    JSONArray voucherdata = new JSONArray();
    /**
     * Read by GetHotCurrentList, which rebuilds CurrentHotList from scratch out of these rows.
     */
    JSONArray voucherdatawodelete = new JSONArray();
    TextView txtRefNo, txtTimer, txtStartTimer;
    /**
     * Drives the period countdown label; startTimer cancels the previous instance before replacing
     * it, so only one period timer ticks at a time.
     */
    private CountDownTimer mCountDownTimer;
    private CountDownTimer mTimer;
    private boolean mTimerRunning;

    // bluetooth variable
    BluetoothAdapter bluetoothAdapter;
    /**
     * Socket, streams and device are set by FindBluetoothDevice and openBluetoothPrinter and
     * closed by disconnectBT.
     */
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    OutputStream outputStream;
    InputStream inputStream;
    /**
     * Bytes received from the printer since the last delimiter; beginListenData allocates 1024
     * bytes and readBufferPosition is the next free index.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because disconnectBT sets it on the caller's thread while the listener thread's
     * loop reads it to know when to stop.
     */
    volatile boolean stopWorker;
    Thread thread;
    /**
     * Used by openBluetoothPrinter to open an RFCOMM socket to the paired printer.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");  // Standard SerialPortService ID

    /**
     * Holds the most recent dialog from displayLoader; each network callback dismisses whatever
     * this holds when it runs.
     */
    private ProgressDialog pDialog;
    /**
     * Shared by every dialog on this screen: each caller sets title, message and buttons before
     * create, and showGrid clears the negative button afterwards so later dialogs do not inherit
     * "No".
     */
    AlertDialog.Builder builder;
    private Toast backToast;
    boolean PressEnterKey = false;
    /**
     * True once FindBluetoothDevice matches a paired device by name or openBluetoothPrinter
     * connects; PrintVoucher only reconnects while it is false, and a print failure sets it back
     * to false.
     */
    boolean PrinterConnected = false;
    /**
     * Set from the keypad result's ShowKeypad extra; when true the keypad reopens straight after
     * each result is handled.
     */
    boolean IsShowKeyPad = false;

    /**
     * Filled from UserData phoneno; Saveit opens the SMS screen only when this is longer than 6
     * characters.
     */
    String UserPhoneNo = "";
    /**
     * Browser items built by ConvertToBrowserItemJSONArroyForUser from the response's AgentData
     * and handed to frmBrowser by ShowUserDropDown.
     */
    JSONArray CustomerJSONArray = new JSONArray();
    private ClipboardManager myClipboard;
    private ClipData myClip;
    double CustomerSalesTotalAmount = 0.0;
    /**
     * Fixed from the intent's UserType extra, while UserType itself is overwritten by the server
     * response; the starting mode and access to the customer picker depend on this value, not on
     * UserType.
     */
    int MainUserType = 0;
    String UserName = "";

    /**
     * 600000 ms is 10 minutes; only resetTimer loads it, while InitCountDownTimer computes its own
     * remaining time from the period times.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    /**
     * 90000 ms gives a 90-second idle window, restarted by each InitSessionTimer call.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    /**
     * Read from the intent; 6 selects the channel title from g and TransType 61, any other value
     * TransType 31. Saveit sends its own transtype, 13 for Dimension 1 and 23 otherwise.
     */
    public int Dimension = 1;
    public int TransType = 11;
    public int TransIO = 1;
    int unkid = 0;
    /**
     * MainLimit comes from the server at load and after each save and goes to the keypad as Limit;
     * CusLimit is set to -1.0 after loading and after each save.
     */
    double Commission = 0.0, Factor = 0.0, Limit = 0.0, MainLimit = 0.0, CusLimit = 0.0;

    double SalesAmount = 0.0;
    /**
     * AvalBalance is the limit chosen by InitAvalAmount, or 999999999999999.0 when neither user
     * nor agent has one; checkPriceAvalAmount compares entries against it.
     */
    double PrevBalance = 0.0, AvalBalance = 0.0, CusAvalBalance = 0.0;
    double UserAvalBalance = 0.0, AgentAvalBalance = 0.0;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;

    /**
     * HotData and BlockData are filled by getRefNo, LedgerData by the initial load, getRefNo and
     * each save; all three are passed to the keypad as JSON text.
     */
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();

    /**
     * Static, so every instance of this activity shares it; startSessionTimer cancels any previous
     * timer before creating another, so at most one session countdown runs.
     */
    private static CountDownTimer sessionCountDownTimer;
    /**
     * Polled on each session-timer tick; setting it true cancels the timer within about one second
     * and resets SessionCount.
     */
    private boolean sessionTimerCancel = false;
    private boolean sessionTimerRunning;

    JSONObject UserData = new JSONObject();
    double b4Price = 0.0;
    String ishot = "";
    String b4Code = "";

    String PeriodType = "";
    int PeriodUnkid = 0;

    /**
     * AgentUnit divides g.getUNIT() when AddToCurrentList scales entered prices; both values go to
     * the keypad and stay 1 until the server response sets them.
     */
    int AgentUnit = 1, AgentMinUnit = 1;
    /**
     * Starts from the intent and is replaced by the server's period id, so screens opened later
     * receive the server value.
     */
    int Period = 0;
    int UserUnkid = 0;
    int AgentUnkid = 0;
    int UserType = 0;
    String PeriodStartDate = "";
    String PeriodEndDate = "";

    String PeriodStartTime = "";
    String PeriodEndTime = "";
    String PeriodAdminEndTime = "";
    String PeriodDesc = "";
    int PeriodStatus = 0;
    int PeriodSuspend = 0;
    int PeriodIsOver = 0;

    boolean isSales = false;
    boolean FlagSave = false;
    boolean isShowShortcut = false;
    boolean isCode = false;

    boolean IsOperationTime = false;
    boolean IsBeforeOperationTime = false;

    String MyPrice = "";
    String text = "";
    /**
     * Process-wide singletons; this screen reads language, units, printer and slip settings and
     * user data from g, and writes dimension, period and hot settings back into it.
     */
    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    /**
     * Formats balances with grouping and at most two decimals, e.g. 1234567.891 becomes
     * "1,234,567.89".
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");
    private long backPressTime = 0;
    private long EnterPressTime = 0;
    /**
     * CurrentHotList keeps one accumulated amount per hot code; CurrentSalesList keeps saved rows
     * other than an excluded one. Both are built by the hot-check helpers near the end of the
     * class.
     */
    List<CodeAmount> CurrentHotList = new ArrayList<>();
    List<CodePriceAmount> CurrentSalesList = new ArrayList<>();
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras read below must be present and numeric: Integer.parseInt on a missing extra
        // throws, the catch at the end shows a toast, and the click listeners registered after
        // that point are never set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales_3d_v2_admin);
        Intent intent = this.getIntent();
        try {
            // region declaration
            btnEntry = findViewById(R.id.btnEntry);
            String lang = g.getUserLanguage();
            title = findViewById(R.id.txtTitle);
            txtRemark = findViewById(R.id.txtRemark);
            txtRefNo = findViewById(R.id.txtRefNo);

            optSales = findViewById(R.id.chkSales);
            optBuy = findViewById(R.id.chkBuy);

            currentList = findViewById(R.id.GridCurrentList);
            txtTotal = findViewById(R.id.txtCurrentTotal);
            btnBook = findViewById(R.id.btnBook);

            txtTimer = findViewById(R.id.txtTimer);
            lblRemark = findViewById(R.id.lblRemark);
            lblCode = findViewById(R.id.lblCode);
            lblPrice = findViewById(R.id.lblPrice);
            lblAmount = findViewById(R.id.lblAmount);
            lblCommission = findViewById(R.id.lblCor);
            lblFactor = findViewById(R.id.lblFactor);

            // btnGetOver and btnSMSInput are declared further down the class but are ordinary
            // instance fields, so assigning them here works.
            btnGetOver = findViewById(R.id.btnGetOver);
            txtFill = findViewById(R.id.txtFill);
            txtAvalBalance = findViewById(R.id.txtAvalBalance);
            chkSMS = findViewById(R.id.chkSMS);
            // Placeholder until the initial load replaces it with the customer's username; Saveit
            // sends this text as the remark.
            txtRemark.setText(g.getUserLoginID());

            UIUtil.hideKeyboard(this);

            builder = new AlertDialog.Builder(this);

            btnList = findViewById(R.id.btnList);
            btnSave = findViewById(R.id.btnSave);

            btnHot = findViewById(R.id.btnHot);
            btnLedger = findViewById(R.id.btnLedger);
            btnBlock = findViewById(R.id.btnBlock);
            txtBlockCount = findViewById(R.id.txtBlockCount);
            txtHotCount = findViewById(R.id.txtHotCount);
            txtLedgerCount = findViewById(R.id.txtLedgerCount);

            frmTitle = findViewById(R.id.frmTitle);
            frmVoucherInfo = findViewById(R.id.frmVoucherInfo);
            frmTableHeader = findViewById(R.id.frmTableHeader);
            btnSMSInput = findViewById(R.id.btnSMSInput);

            txtBlockCount.setVisibility(View.GONE);
            txtHotCount.setVisibility(View.GONE);
            txtLedgerCount.setVisibility(View.GONE);

            //endregion
            txtRefNo.setText("");
            // Released in onDestroy.
            beep = MediaPlayer.create(frmSales3dv2Admin.this, R.raw.beep01);
            UserUnkid = Integer.parseInt(intent.getStringExtra("UserUnkid"));
            Period = Integer.parseInt(intent.getStringExtra("Period"));
            Dimension = Integer.parseInt(intent.getStringExtra("Dimension"));
            // Both fields start equal; only UserType is later overwritten by the server.
            MainUserType = UserType = Integer.parseInt(intent.getStringExtra("UserType"));
            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            // region init my form
            if (MainUserType == 4) {
                optBuy.setChecked(true);
                optSales.setChecked(false);
                optBuy.setVisibility(View.VISIBLE);
                optSales.setVisibility(View.VISIBLE);
                btnBook.setVisibility(View.GONE);
                txtAvalBalance.setVisibility(View.GONE);
                btnGetOver.setVisibility(View.VISIBLE);
                txtFill.setVisibility(View.VISIBLE);
                isSales = false;
            } else {
                optSales.setChecked(true);
                optBuy.setChecked(false);
                optBuy.setVisibility(View.GONE);
                optSales.setVisibility(View.GONE);
                btnBook.setVisibility(View.VISIBLE);
                txtAvalBalance.setVisibility(View.VISIBLE);
                btnGetOver.setVisibility(View.GONE);
                txtFill.setVisibility(View.GONE);
                isSales = true;
            }

            // Run after the boxes are set so the header colours and buttons match the starting
            // mode.
            InitOption();
            FlagSave = false;
            PressEnterKey = false;
            chkPrint = findViewById(R.id.chkPrint);
            chkPrint.setText("Print");

            // The title gets the period description appended once the server replies.
            if (Dimension == 6) {
                title.setText(g.getD3NewChannelDesc());
                TransType = 61;
            } else {
                title.setText("သုံးလုံး");
                TransType = 31;//3D
            }

            // Two label sets: one for the "Unicode" language setting and one in escaped text for
            // any other setting.
            if (lang.equals("Unicode")) {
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
                lblPrice.setText("\u1014\u103d\u102f\u1014\u1039\u1038");
                lblAmount.setText("Total");
                lblCommission.setText("ေကာ္");
                lblFactor.setText("အဆ");
                btnList.setText("\u1011\u102d\u102f\u1038\u107f\u1015\u102e\u1038");
                btnSave.setText("သိမ္း");
                btnEntry.setText("ထိုး");
            }

            lblCommission.setVisibility(View.GONE);
            lblFactor.setVisibility(View.GONE);
            // The request is asynchronous and its response is delivered after this method returns,
            // so zeroing Commission and Factor below happens first and does not wipe the server
            // values.
            InitFormData();
            Commission = 0.0;
            Factor = 0.0;
            g.setDimension(Dimension);
            // endregion

            // region on my method
            txtRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only MainUserType 2 can pick a different customer through the browser
                    // screen.
                    if (MainUserType == 2) {
                        ShowUserDropDown();
                    }
                }
            });

            // The two boxes act as a pair through each other's listener. Trace: checking Sales
            // sets isSales true and unchecks Buy; Buy's listener then sees false, sets isSales
            // true and calls setChecked(true) on Sales, which is already checked, so nothing
            // further fires.
            optSales.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    InitOption();
                    if (isChecked) {
                        isSales = true;
                        optBuy.setChecked(false);
                    } else {
                        isSales = false;
                        optBuy.setChecked(true);
                    }
                }
            });

            // Mirror of the Sales listener; InitOption runs first against the old Sales state, and
            // the nested Sales listener triggered by setChecked runs it again with the final
            // state.
            optBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    InitOption();
                    if (isChecked) {
                        isSales = false;
                        optSales.setChecked(false);
                    } else {
                        isSales = true;
                        optSales.setChecked(true);
                    }
                }
            });

            btnEntry.requestFocus();
            btnEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts the 90-second idle window before opening the keypad.
                    InitSessionTimer();
                    ShowKeyPad();
                }
            });

            btnBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowBlockListFrom();
                    InitSessionTimer();
                }
            });
            // Book and over-data actions cancel the idle timer instead of restarting it, so the
            // form is not reloaded while those screens or requests run.
            btnBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowBookInputFrom();
                    sessionTimerCancel = true;
                }
            });

            btnGetOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetOverData();
                    sessionTimerCancel = true;
                }
            });

            btnSMSInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSMSInputFrom();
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

            // Saving neither restarts nor cancels the idle timer.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Saveit();
                }
            });

            UIUtil.hideKeyboard(this);
            // endregion

        } catch (Exception ex) {
            // Any failure during setup lands here; views assigned before it stay set, later ones
            // stay null.
            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    Button btnGetOver;
    Button btnSMSInput;
    MediaPlayer beep;
    Switch kbSwitch;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the screen; the first press only shows a toast and
        // records its time below.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                if (PrinterConnected) {
                    disconnectBT();
                }
                sessionTimerCancel = true;
                // backToast was created by the first press, which always precedes this branch.
                backToast.cancel();
                // Returns RESULT_OK to a caller that started this screen for a result.
                setResult(RESULT_OK);
                frmSales3dv2Admin.this.finish();

                super.onBackPressed();
            } catch (Exception ex) {

            }
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }

        // Reached only on the first press, so the 2000 ms window is measured from it.
        backPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // The session timer is static and outlives this instance; the flag makes its next tick
        // cancel it.
        sessionTimerCancel = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Closes the printer streams and socket when a printer was matched or connected.
        if (PrinterConnected) {
            try {
                disconnectBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (beep != null) {
            beep.release();
        }
        super.onDestroy();
    }

    /**
     * Colours and buttons follow optSales alone: sales shows the balance label, buy shows the
     * over-data button and the fill label.
     */
    private void InitOption() {
        if (optSales.isChecked()) {
            frmTitle.setBackgroundColor(Color.parseColor("#135700"));
            frmVoucherInfo.setBackgroundColor(Color.parseColor("#135700"));
            frmTableHeader.setBackgroundColor(Color.parseColor("#135700"));
            txtAvalBalance.setVisibility(View.VISIBLE);
            btnGetOver.setVisibility(View.GONE);
            txtFill.setVisibility(View.GONE);
        } else {
            frmTitle.setBackgroundColor(Color.parseColor("#750404"));
            frmVoucherInfo.setBackgroundColor(Color.parseColor("#750404"));
            frmTableHeader.setBackgroundColor(Color.parseColor("#750404"));
            txtAvalBalance.setVisibility(View.GONE);
            btnGetOver.setVisibility(View.VISIBLE);
            txtFill.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps server user rows to the browser item shape: unkid, description from username, empty
     * selecttype and selected 0. When g.getUserType() is 2, FormType 0 keeps every row except the
     * one whose unkid equals g.getUserunkid(), and any other FormType keeps only that row; other
     * user types keep all rows. A row that fails to read shows a toast and is skipped.
     */
    private JSONArray ConvertToBrowserItemJSONArroyForUser(JSONArray arr) {

        JSONArray result = new JSONArray();
        for (int i = 0; i < arr.length(); i++) {
            {
                try {
                    JSONObject item = arr.getJSONObject(i);
                    if (g.getUserType() == 2) {
                        if (Globals.FormType == 0) {
                            if (Integer.parseInt((item.getString("unkid"))) != g.getUserunkid()) {
                                JSONObject obj = new JSONObject();
                                obj.put("unkid", item.getString("unkid"));
                                obj.put("description", item.getString("username"));
                                obj.put("selecttype", "");
                                obj.put("selected", 0);
                                result.put(obj);
                            }
                        } else {
                            if (Integer.parseInt((item.getString("unkid"))) == g.getUserunkid()) {
                                JSONObject obj = new JSONObject();
                                obj.put("unkid", item.getString("unkid"));
                                obj.put("description", item.getString("username"));
                                obj.put("selecttype", "");
                                obj.put("selected", 0);
                                result.put(obj);
                            }
                        }

                    } else {
                        JSONObject obj = new JSONObject();
                        obj.put("unkid", item.getString("unkid"));
                        obj.put("description", item.getString("username"));
                        obj.put("selecttype", "");
                        obj.put("selected", 0);
                        result.put(obj);
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        return result;
    }

    /**
     * Opens the picker with request code 3; the chosen Unkid and Description come back in
     * onActivityResult and replace UserUnkid and the remark.
     */
    private void ShowUserDropDown() {
        Intent myIntent = new Intent(frmSales3dv2Admin.this, frmBrowser.class);
        myIntent.putExtra("Data", CustomerJSONArray.toString());
        myIntent.putExtra("Title", "မာကာရွေးရန်");
        myIntent.putExtra("IncludeALL", "0");
        myIntent.putExtra("ShowToolbar", "1");
        startActivityForResult(myIntent, 3);
    }

    /**
     * Sends each row's original code with its price (not its amount) under the key "amount",
     * commas removed, e.g. price "1,000" becomes "1000". The try wraps the whole loop, so an
     * exception returns the rows read so far.
     */
    private JSONArray getCurrentData() {
        JSONArray data = new JSONArray();
        try {
            for (CurrentdListItem item : CurrentList) {
                JSONObject Object = new JSONObject();
                Object.put("code", item.getOrgcode());
                Object.put("amount", item.getPrice().replace(",", ""));
                data.put(Object);
            }
        } catch (Exception ex) {

        }
        return data;
    }

    /**
     * Passes lookup data, limits and the last price as strings; request code 1 brings back the
     * entered code and price, print and save flags, and whether to reopen.
     */
    private void ShowKeyPad() {
        UIUtil.hideKeyboard(getApplicationContext(), this.getCurrentFocus());
        JSONArray CurrentData = getCurrentData();
        Intent myIntent = new Intent(getApplicationContext(), frmD3KeypadForAdmin.class);
        myIntent.putExtra("HotData", HotData.toString());
        myIntent.putExtra("BlockData", BlockData.toString());
        myIntent.putExtra("LedgerData", LedgerData.toString());
        myIntent.putExtra("CurrentData", CurrentData.toString());
        myIntent.putExtra("Limit", String.valueOf(MainLimit));
        myIntent.putExtra("UserUnit", String.valueOf(AgentUnit));
        myIntent.putExtra("UserMinUnit", String.valueOf(AgentMinUnit));
        myIntent.putExtra("Price", MyPrice);
        startActivityForResult(myIntent, 1);
    }

    /**
     * Redraws with an empty pair so showGrid only refreshes the grid and total without adding a
     * row.
     */
    private void DeleteRow(long unkid) {
        int index = SearchCurrentListIndex(unkid);
        CurrentList.remove(index);
        showGrid("", "");
    }

    /** A new row's id: one more than the last row's, so no id repeats after a delete. */
    private int NextRowUnkid() {
        // e.g. rows with ids 0 and 2 give 3; an empty list restarts at 0.
        return CurrentList.isEmpty() ? 0 : (int) CurrentList.get(CurrentList.size() - 1).getUnkid() + 1;
    }

    /**
     * Linear scan that keeps the last matching position; when no row matches it returns 0.
     */
    private int SearchCurrentListIndex(long unkid) {
        int index = 0;
        for (int i = 0; i < CurrentList.size(); i++) {
            if (CurrentList.get(i).getUnkid() == unkid)
                index = i;
        }
        return index;

    }

    /**
     * Request code 2 returns the SMS text, which PrepareSMS turns into rows.
     */
    private void ShowSMSInputFrom() {
        Intent myIntent = new Intent(getApplicationContext(), frmSMSInputV2.class);
        myIntent.putExtra("Period", String.valueOf(Period));
        myIntent.putExtra("Dimension", String.valueOf(Dimension));
        myIntent.putExtra("PeriodType", String.valueOf(PeriodType));
        startActivityForResult(myIntent, 2);
    }

    /**
     * Request codes: 1 keypad, 2 SMS text, 3 customer picker, 4 over data from the ledger or book
     * screen; any other code only restarts the idle timer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // A cancelled keypad leaves the list, flags and timers unchanged.
            if (resultCode != RESULT_OK)
                return;

            try {
                String Code = "";
                String Price = "";
                Code = data.getStringExtra("Code");
                Price = data.getStringExtra("Price");
                // Kept so the next keypad opening starts from the last price.
                MyPrice = Price;

                // ShowKeypad, SaveStatus and PrintStatus extras must be present; a missing one
                // throws inside the try and only a toast appears.
                if (data.getStringExtra("ShowKeypad").equals("1")) {
                    IsShowKeyPad = true;
                } else {
                    IsShowKeyPad = false;
                }

                String SaveStatusS = data.getStringExtra("SaveStatus");
                String PrintStatus = data.getStringExtra("PrintStatus");

                if (SaveStatusS.equals("1")) {
                    SaveStatus = true;
                } else {
                    SaveStatus = false;
                }

                // The keypad's choice overrides the print preference loaded from the server.
                if (PrintStatus.equals("1")) {
                    chkPrint.setChecked(true);
                } else {
                    chkPrint.setChecked(false);
                }

                // A code and price add a row, and showGrid itself saves when SaveStatus is set; an
                // empty pair means the keypad closed without an entry, so a pending save runs here
                // instead.
                if (Code.length() > 0 && Price.length() > 0) {
                    showGrid(Code, Price);
                } else {
                    if (SaveStatus) {
                        Saveit();
                        SaveStatus = false;
                    }
                }
                // Every keypad return restarts the idle window.
                InitSessionTimer();
                // Reopening here keeps the keypad in a loop until it returns a ShowKeypad value
                // other than "1".
                if (IsShowKeyPad) {
                    ShowKeyPad();
                }
            } catch (Exception ex) {

                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 2) {
            if (resultCode != RESULT_OK)
                return;
            try {
                String SMSData = data.getStringExtra("SMSData");
                // Parse errors, such as text without a closing '#', reach the toast below.
                PrepareSMS(SMSData);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 3) {
            if (resultCode != RESULT_OK)
                return;
            // Select customer from browser
            try {
                // Unkid must be numeric; from here on Saveit and the sales list use the chosen
                // customer.
                UserUnkid = Integer.parseInt(data.getStringExtra("Unkid"));
                txtRemark.setText(data.getStringExtra("Description"));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode != 4) {
            InitSessionTimer();
        } else {
            // Over rows are appended to the current list; a missing or unparseable OverData extra
            // is ignored.
            try {
                String OverData = data.getStringExtra("OverData");
                showGrid(new JSONArray(OverData));
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Uses only the text between the first two '#' characters, e.g. "x#A-100\nB-50#y" yields the
     * lines "A-100" and "B-50". Without a first '#' the whole text is taken; without a second one
     * substring(0, -1) throws and the caller shows a toast.
     */
    private void PrepareSMS(String responsedata) {
        int FirstPos = responsedata.indexOf('#');
        String temp = responsedata.substring(FirstPos + 1);
        int SecondPos = temp.indexOf('#');
        String xdata = temp.substring(0, SecondPos);
        String sms[] = xdata.split("\n");
        for (String code : sms) {
            String[] info;
            // A '|' after the first character splits a line into several entries; a line starting
            // with '|' goes to the single-entry branch.
            if (code.indexOf('|') > 0) {
                info = code.split("\\|");
                for (String x : info) {
                    // Each entry is description-amount; entries without '-' are skipped. "TRI"
                    // maps to code "T", other descriptions go through D3Utility.GetCodeFromMMDesc.
                    String[] price = x.split("-");
                    if (price.length > 1) {
                        String Code = "T";
                        long ContactAmount = 0;
                        long CornerAmount = 0;
                        if (price[0].equals("TRI")) {
                            Code = "T";
                        } else {
                            Code = D3Utility.GetCodeFromMMDesc(price[0].trim());
                        }
                        // '\r' is stripped because lines were split on '\n' only, so CRLF text
                        // leaves it at the end of the amount.
                        int SlashIndex = price[1].replace("\r", "").indexOf("/");
                        // The "a/b" form turns every code that D3Utility.GetDetail returns for
                        // Code + "R" into a row: the entry equal to Code gets a, the others get b,
                        // and a zero side adds no rows. e.g. "X-500/0" adds only the row for X's
                        // own code, if GetDetail lists it.
                        if (SlashIndex >= 0) {
                            ContactAmount = Long.parseLong(price[1].replace("\r", "").substring(0, SlashIndex).trim());
                            CornerAmount = Long.parseLong(price[1].replace("\r", "").substring(SlashIndex + 1).trim());
                            String DCode = Code + "R";
                            String[] Codelist = D3Utility.GetDetail(DCode);
                            for (String StrCode : Codelist) {
                                if (StrCode.equals(Code)) {
                                    if (ContactAmount != 0) {
                                        showGrid(StrCode, String.valueOf(ContactAmount));
                                    }
                                } else {
                                    if (CornerAmount != 0) {
                                        showGrid(StrCode, String.valueOf(CornerAmount));
                                    }

                                }
                            }
                        } else {
                            // A plain amount adds one row for Code unless it is 0; a non-numeric
                            // amount throws out of PrepareSMS to the caller's toast.
                            ContactAmount = Long.parseLong(price[1].replace("\r", "").trim());
                            if (ContactAmount != 0) {
                                showGrid(Code, String.valueOf(ContactAmount));
                            }
                        }
                    }
                }
            } else {
                // Single-entry line, parsed by the same rules as the '|' branch above.
                String[] price = code.split("-");
                if (price.length > 1) {
                    String Code = "T";
                    long ContactAmount = 0;
                    long CornerAmount = 0;
                    // Code starts as "T", so a "TRI" description keeps it.
                    if (!price[0].equals("TRI")) {
                        Code = D3Utility.GetCodeFromMMDesc(price[0].trim());
                    }
                    int SlashIndex = price[1].replace("\r", "").indexOf("/");
                    if (SlashIndex >= 0) {
                        ContactAmount = Long.parseLong(price[1].replace("\r", "").substring(0, SlashIndex).trim());
                        CornerAmount = Long.parseLong(price[1].replace("\r", "").substring(SlashIndex + 1).trim());
                        String DCode = Code + "R";
                        String[] Codelist = D3Utility.GetDetail(DCode);
                        for (String StrCode : Codelist) {
                            if (StrCode.equals(Code)) {
                                if (ContactAmount != 0) {
                                    showGrid(StrCode, String.valueOf(ContactAmount));
                                }
                            } else {
                                if (CornerAmount != 0) {
                                    showGrid(StrCode, String.valueOf(CornerAmount));
                                }
                            }
                        }
                    } else {
                        ContactAmount = Long.parseLong(price[1].replace("\r", "").trim());
                        if (ContactAmount != 0) {
                            showGrid(Code, String.valueOf(ContactAmount));
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts dimension and userunkid. Every reply updates the period fields from Data.PeriodData,
     * and only period type "c" goes on to load limits, user data and customers and to decide
     * whether entry may start.
     */
    private void InitFormData() {
        String URL = getString(R.string.base_url) + "/d3/getInitFormDataForAdminForAndroid";
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String SessionID = dateFormatter.format(date);
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        JSONObject js = new JSONObject();
        Map<String, String> params = new HashMap<String, String>();
        params.put("dimension", String.valueOf(Dimension));
        params.put("userunkid", String.valueOf(UserUnkid));
        js = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URL, js,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject results = response.getJSONObject("Data");
                            JSONObject PeriodData = results.getJSONObject("PeriodData");
                            PeriodType = PeriodData.getString("ptype");
                            PeriodUnkid = Integer.parseInt(PeriodData.getString("period"));
                            Period = PeriodUnkid;
                            PeriodDesc = PeriodData.getString("perioddesc");
                            PeriodStartDate = PeriodData.getString("PeriodStartDate");
                            PeriodEndDate = PeriodData.getString("PeriodEndDate");
                            PeriodStartTime = PeriodData.getString("PeriodStartTime");
                            PeriodEndTime = PeriodData.getString("PeriodEndTime");
                            PeriodAdminEndTime = PeriodData.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(PeriodData.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(PeriodData.getString("PeriodSuspend"));
                            PeriodIsOver = Integer.parseInt(PeriodData.getString("PeriodIsOver"));
                            // For any other type the screen gets no countdown, balance or customer
                            // data.
                            if (PeriodType.equals("c")) {
                                g.setCurrentPeriod(PeriodUnkid);
                                MainLimit = Double.parseDouble(results.getString("MainLimit"));
                                LedgerData = results.getJSONArray("LedgerData");
                                JSONArray userdata = new JSONArray();
                                userdata = results.getJSONArray("UserData");
                                // Only the first UserData row is used.
                                UserData = userdata.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(results.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(results.getString("AgentAvalBalance"));
                                txtRefNo.setText(results.getString("RefNo"));

                                CusLimit = -1.0;
                                txtRemark.setText(UserData.getString("username"));
                                AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                                // AddToCurrentList divides g.getUNIT() by AgentUnit, so this value
                                // scales every price entered afterwards.
                                AgentUnit = Integer.parseInt(UserData.getString("unit"));
                                AgentMinUnit = Integer.parseInt(UserData.getString("minunit"));
                                g.setUserMinUnit(Double.parseDouble(results.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(results.getString("MainUnit")));
                                g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));

                                // Stamped onto each new row by AddToCurrentList.
                                Commission = Double.parseDouble(UserData.getString("D3Commission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                UserPhoneNo = UserData.getString("phoneno");
                                UserName = UserData.getString("username");
                                if (g.getDimension() == 6) {
                                    String x = g.getD3NewChannelDesc() + "(" + PeriodDesc + ")";
                                    title.setText(x);
                                } else {
                                    if (g.getUserLanguage().equals("Unicode")) {
                                        String x = "သုံးလုံး(" + PeriodDesc + ") ကြိမ်";
                                        title.setText(x);
                                    } else {
                                        String x = "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038(" + PeriodDesc + ") \u1080\u1000\u102d\u1019\u1039";
                                        title.setText(x);
                                    }
                                }
                                // After UserType is known, a type 2 user acts as its own agent; a
                                // non-zero AgentUnkid also changes the id order Saveit sends.
                                AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                                UserType = Integer.parseInt(UserData.getString("usertypeunkid"));
                                if (UserType == 2) {
                                    AgentUnkid = UserUnkid;
                                } else {
                                    AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                                }
                                // Server preferences preset the Print and SMS boxes; a later
                                // keypad result may change Print.
                                if (UserData.getString("printvoucher").equals("0")) {
                                    chkPrint.setChecked(false);
                                } else {
                                    chkPrint.setChecked(true);
                                }
                                if (UserData.getString("sendsms").equals("0")) {
                                    chkSMS.setChecked(false);
                                } else {
                                    chkSMS.setChecked(true);
                                }

                                JSONArray CustomerData = new JSONArray();
                                CustomerData = results.getJSONArray("AgentData");
                                // An empty AgentData keeps the previous picker list.
                                if (CustomerData.length() > 0) {
                                    CustomerJSONArray = ConvertToBrowserItemJSONArroyForUser(CustomerData);
                                }
                                // Entry starts only when PeriodIsOver, PeriodStatus and
                                // PeriodSuspend are all 0; any other combination goes to
                                // checkPeriodInfo. InitMe clears the list before the balance and
                                // the countdown are set up.
                                if (PeriodIsOver == 0) {
                                    if (PeriodStatus == 0) {
                                        if (PeriodSuspend == 1) {
                                            checkPeriodInfo();
                                        } else {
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


                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "json error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), " error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(postRequest);
    }

    private void unloadMe() {
        this.finish();
    }

    /**
     * Shows up to three dialogs, one each for PeriodIsOver 1, PeriodSuspend 1 and PeriodStatus 1,
     * in that order, so several set flags stack several dialogs. Each block sets title, message
     * and OK on the shared builder before create, and each OK opens the sales list.
     */
    private void checkPeriodInfo() {
        String lang = g.getUserLanguage();

        if (PeriodIsOver == 1) {
            String msg = "";
            String title = "";

            if (lang.equals("Unicode")) {
                msg = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
                title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            } else {
                msg = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b";
                title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }

            // Setting Dialog Title
            this.builder.setTitle(title);
            // Setting Dialog Message
            this.builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });

            // create takes the builder's settings at this moment, so later changes to builder do
            // not alter this dialog.
            AlertDialog alert = this.builder.create();
            // Setting Dialog Title
            alert.setTitle(title);
            // Showing Alert Message
            alert.show();
        }

        if (PeriodSuspend == 1) {
            String msg = "";
            String title = "";

            if (lang.equals("Unicode")) {
                msg = "\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u100f\u101b\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            } else {
                msg = "\u103b\u1015\u1033\u103b\u1015\u1004\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038\u101b\u103d\u102d\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u100f\u101b\u1015\u1039\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u1039\u104b \u101c\u1000\u1039\u1010\u1031\u101c\u102c\u1010\u103c\u1004\u1039 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u101e\u1038\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }

            // Setting Dialog Title
            this.builder.setTitle(title);
            // Setting Dialog Message
            this.builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });

            AlertDialog alert = this.builder.create();
            // Setting Dialog Title
            alert.setTitle(title);
            // Showing Alert Message
            alert.show();
        }

        if (PeriodStatus == 1) {
            String msg = "";
            String title = "";

            if (lang.equals("Unicode")) {
                msg = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1015\u102d\u1010\u103a\u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            } else {
                msg = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1015\u102d\u1010\u1039\u101e\u102d\u1019\u1039\u1038\u103b\u1015\u102e\u1038\u103b\u1016\u1005\u1039\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u1010\u102c\u1037\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }

            // Setting Dialog Title
            this.builder.setTitle(title);
            // Setting Dialog Message
            this.builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });

            AlertDialog alert = this.builder.create();
            // Setting Dialog Title
            alert.setTitle(title);
            // Showing Alert Message
            alert.show();
        }
    }

    /**
     * Clears entry state and swaps in a new empty list, then redraws so the grid and total match;
     * called on load, after each successful save and on each session expiry.
     */
    private void InitMe() {
        unkid = 0;
        b4Price = 0.0;
        b4Code = "";
        PressEnterKey = false;
        Limit = 0.0;

        FlagSave = false;
        isCode = true;
        isShowShortcut = false;
        CurrentList = new ArrayList<>();
        showGrid("", "");
    }

    /**
     * Stores period and dimension in g before launching; no result is awaited.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        g.setDimension(Dimension);
        Intent myIntent = new Intent(this, frmSalesCurrentListAdmin.class);
        myIntent.putExtra("PeriodUnkid", String.valueOf(Period));
        myIntent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        myIntent.putExtra("UserUnkid", String.valueOf(UserUnkid));
        startActivity(myIntent);

    }

    /**
     * Sends the agent's id when one is known, otherwise the customer id; HBType is "1" here and
     * "2" for the block list.
     */
    private void ShowHotListForm() {
        Intent myIntent = new Intent(this, frmAdminHotUserList.class);
        myIntent.putExtra("PeriodUnkid", String.valueOf(Period));
        myIntent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        if (AgentUnkid != 0) {
            myIntent.putExtra("UserUnkid", String.valueOf(AgentUnkid));
        } else {
            myIntent.putExtra("UserUnkid", String.valueOf(UserUnkid));
        }
        myIntent.putExtra("HBType", "1");
        startActivity(myIntent);
    }

    private void ShowBlockListFrom() {
        Intent myIntent = new Intent(this, frmAdminHotBlockList.class);
        myIntent.putExtra("PeriodUnkid", String.valueOf(Period));
        myIntent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        myIntent.putExtra("HBType", "2");
        startActivity(myIntent);
    }

    /**
     * Request code 4 lets the list return OverData rows, which onActivityResult appends.
     */
    private void ShowLedgerListFrom() {
        Intent myIntent = new Intent(this, frmAdminLedgerOverList.class);
        myIntent.putExtra("PeriodUnkid", String.valueOf(Period));
        myIntent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        startActivityForResult(myIntent, 4);
    }


    /**
     * -1.0 from the server means no limit, and the smaller real limit wins. Traces: agent 5000,
     * user 3000 gives 3000; agent 2000, user 3000 gives 2000; agent 5000, user -1 gives 5000;
     * agent -1, user 2000 gives 2000. With neither set, AvalBalance becomes 999999999999999.0 and
     * the label is blanked.
     */
    private void InitAvalAmount() {
        if (AgentAvalBalance == -1.0) {
            CusAvalBalance = UserAvalBalance;
            if (CusAvalBalance == -1.0) {
                AvalBalance = 999999999999999.0;
                txtAvalBalance.setText(" ");
            } else {
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
            }
        } else {
            // The user limit is picked only when it is set and lower than the agent's.
            if (UserAvalBalance != -1.0 && AgentAvalBalance > UserAvalBalance) {
                CusAvalBalance = UserAvalBalance;
                if (CusAvalBalance == -1.0) {
                    AvalBalance = 999999999999999.0;
                    txtAvalBalance.setText("");
                } else {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }
            } else {
                CusAvalBalance = AgentAvalBalance;
                if (CusAvalBalance == -1.0) {
                    AvalBalance = 999999999999999.0;
                    txtAvalBalance.setText("");
                } else {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("Limit : " + numberFormat.format(AvalBalance));
                }
            }

        }
    }

    /**
     * Three cases against PeriodStartTime and PeriodAdminEndTime: between them, it counts down to
     * the end; at or after the end, it closes the screen and also opens the sales list unless
     * PeriodStatus is 1; before the start, it counts down to the start.
     */
    private void InitCountDownTimer() {
        TimeZone tmz = TimeZone.getDefault();
        // setDefault is static, so this sets the process-wide default zone to GMT+6:30; the
        // formatter below and any later default-zone date formatting in the process use it.
        tmz.setDefault(TimeZone.getTimeZone("GMT+6:30"));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date st = null;
        Date ed = null;
        try {
            st = fmt.parse(PeriodStartTime);
            ed = fmt.parse(PeriodAdminEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        Date dt = new Date();
        if (dt.after(st)) {
            if (dt.before(ed)) {
                mTimeLeftInMillis = ed.getTime() - dt.getTime();
                IsOperationTime = true;
                IsBeforeOperationTime = false;
                startTimer();
            } else {
                IsBeforeOperationTime = false;
                IsOperationTime = false;
                if (PeriodStatus == 1) {
                    this.finish();
                } else {
                    this.finish();
                    ShowSalesListForm();
                }
            }
        } else {
            // When this countdown ends, startTimer's onFinish calls back into this method and the
            // in-operation branch takes over.
            mTimeLeftInMillis = st.getTime() - dt.getTime();
            startTimer();
            // Set after start, but ticks arrive through the timer's Handler after this method
            // returns, so the first label already shows the start prompt.
            IsBeforeOperationTime = true;
        }
    }

    /**
     * Restores the full 90 seconds and clears the cancel flag before starting a new countdown;
     * SessionCount is left unchanged.
     */
    private void InitSessionTimer() {
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        sessionTimerCancel = false;
        startSessionTimer();
    }

    private void ExitMe() {
        this.finish();
    }

    /**
     * Replaces the static session timer with a fresh countdown from sessionTimeLeftinMillis,
     * ticking once a second.
     */
    private void startSessionTimer() {
        if (sessionCountDownTimer != null) {
            sessionCountDownTimer.cancel();
        }

        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                // Cancelling inside onTick stops the timer before onFinish, so a cancelled session
                // never reloads or exits, and SessionCount starts over.
                if (sessionTimerCancel) {
                    SessionCount = 0;
                    cancel();
                }
            }

            // Expiries accumulate until a cancel, because InitSessionTimer does not reset the
            // count: expire, tap Entry, expire, expire closes the screen on the third.
            public void onFinish() {
                sessionTimerRunning = false;
                SessionCount++;
                if (SessionCount >= 3) {
                    SessionCount = 0;
                    ExitMe();
                } else {
                    try {
                        // Below three expiries the form is cleared, reloaded from the server and
                        // given a fresh 90 seconds.
                        InitMe();
                        InitFormData();
                        InitSessionTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }.start();

        sessionTimerRunning = true;
    }

    /**
     * Counts down mTimeLeftInMillis with one-second ticks; each tick stores the remainder and
     * redraws the label, and onFinish re-runs InitCountDownTimer to decide the next phase.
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
     * Needs a timer already created by startTimer; the remaining time stays in mTimeLeftInMillis.
     */
    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    /**
     * Restores the 10-minute default and redraws the label without starting a timer.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    /**
     * Splits the remaining time into days, hours, minutes and seconds, with days shown only when
     * at least one. e.g. 90061000 ms is 90061 s, 1501 min and 25 h, which prints "01:01:01:01".
     */
    private void updateCountDownText() {
        long millis = this.mTimeLeftInMillis;
        long TotalSecond = mTimeLeftInMillis / 1000;
        long TotalMinute = TotalSecond / 60;
        long TotalHour = TotalMinute / 60;
        long TotalDay = TotalHour / 24;
        int minutes = (int) (TotalMinute % 60);
        int seconds = (int) (millis / 1000) % 60;
        int hours = (int) (TotalHour % 24);

        String timeleftFormated = "";
        if (TotalDay > 0) {
            timeleftFormated = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", TotalDay, hours, minutes, seconds);
        } else {
            timeleftFormated = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }

        if (IsBeforeOperationTime == true) {
            if (g.getUserLanguage().equals("Unicode")) {
                txtTimer.setText("စတင်ရန် : :" + timeleftFormated);
            } else {
                txtTimer.setText("စတင္ရန္ :" + timeleftFormated);
            }
        } else {

            // In the last minute of operation, beeps on even seconds at or below
            // g.getAlarmMinuteCount(); with a value of 10 it beeps at 10, 8, 6 and so on.
            if (seconds <= g.getAlarmMinuteCount() && minutes == 0 && hours == 0 && TotalDay == 0 && seconds % 2 == 0) {
                General.PlayBeepSound(getApplicationContext());
            }

            if (g.getUserLanguage().equals("Unicode")) {
                txtTimer.setText("ပိတ်ရန် : :" + timeleftFormated);
            } else {
                txtTimer.setText("ပိတ္ရန္ :" + timeleftFormated);
            }
        }
    }

    /**
     * Reads rows from last to first, so the list is reversed relative to arr. Each row keeps the
     * raw code as orgcode and shows D3Utility.GetDesc of it; a row with a missing or non-numeric
     * field shows a toast and is skipped.
     */
    private List<CurrentdListItem> getDataToDisplay(JSONArray arr) {
        List<CurrentdListItem> lstCurrentList = new ArrayList<>();
        for (int i = arr.length() - 1; i >= 0; i--) {
            JSONObject item = null;
            try {
                item = arr.getJSONObject(i);
                CurrentdListItem curListItem = new CurrentdListItem();

                curListItem.setUnkid(Long.parseLong(item.getString("unkid")));
                curListItem.setCommission(Double.parseDouble(item.getString("commission")));
                curListItem.setFactor(Double.parseDouble(item.getString("factor")));

                String code = D3Utility.GetDesc(item.getString("code"));

                curListItem.setCode(code);
                curListItem.setOrgcode(item.getString("code"));
                curListItem.setRemark(item.getString("remark"));
                curListItem.setPrice(Globals.formatter.format(Double.parseDouble(item.getString("price"))));
                curListItem.setAmount(Globals.formatter.format(Double.parseDouble(item.getString("amount"))));

                lstCurrentList.add(curListItem);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return lstCurrentList;
    }

    /**
     * Appends the rows, then rebuilds the adapter and layout manager from scratch and scrolls to
     * the newest row; tapping a row asks whether to delete it by its unkid.
     */
    private void showGrid(JSONArray arr) {
        try {
            AddToCurrentList(arr);
            General.PlayKeyPressSound(getApplicationContext());
            if (CurrentList.size() != 0) {
                lblCode.setText("Code" + "  ( " + CurrentList.size() + " )");
                mAdapter = new CurrentListNewGridAdaptor(CurrentList, false);
                mAdapter.notifyDataSetChanged();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(mAdapter);
                currentList.smoothScrollToPosition(CurrentList.size() - 1);
                mAdapter.setOnItemClickListener(new CurrentListNewGridAdaptor.ItemListener() {
                    public void onItemClick(CurrentdListItem item) {
                        try {
                            final long vUnkid = item.getUnkid();
                            final String vName = item.getCode();

                            builder.setTitle("Confirmation");

                            //Setting message manually and performing action on button click
                            builder.setMessage("Do you want to delete this code( " + vName + " ) ?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            DeleteRow(vUnkid);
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
                            // Clearing the negative button after create keeps this dialog's "No"
                            // but stops later dialogs built from the shared builder from showing
                            // it.
                            builder.setNegativeButton(null, null);
                            //Setting the title manually
                            alert.setTitle("Confirmation!");
                            alert.show();

                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                lblCode.setText("Code");
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);
            }
            // The total is recomputed from every row's amount on each redraw.
            double TotalAmount = GetSumAmount();
            txtTotal.setVisibility(View.VISIBLE);
            txtTotal.setText("Total : " + Globals.formatter.format(TotalAmount));
            // A save requested by the keypad runs once the new rows are drawn.
            if (SaveStatus) {
                Saveit();
                SaveStatus = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same redraw as the array version; an empty code and price pair skips adding, which DeleteRow
     * and InitMe use to refresh only.
     */
    private void showGrid(String ContectCode, String ContectPrice) {
        try {
            // Adds whenever either part is non-empty.
            if (!ContectCode.equals("") || !ContectPrice.equals("")) {
                AddToCurrentList(ContectCode, ContectPrice);
                General.PlayKeyPressSound(getApplicationContext());
            }
            if (CurrentList.size() != 0) {
                lblCode.setText("Code" + "  ( " + CurrentList.size() + " )");
                mAdapter = new CurrentListNewGridAdaptor(CurrentList, false);
                mAdapter.notifyDataSetChanged();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(mAdapter);
                currentList.smoothScrollToPosition(CurrentList.size() - 1);

                mAdapter.setOnItemClickListener(new CurrentListNewGridAdaptor.ItemListener() {
                    public void onItemClick(CurrentdListItem item) {
                        try {
                            final long vUnkid = item.getUnkid();
                            final String vName = item.getCode();

                            builder.setTitle("Confirmation");

                            //Setting message manually and performing action on button click
                            builder.setMessage("Do you want to delete this code( " + vName + " ) ?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            DeleteRow(vUnkid);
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

                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

            } else {
                lblCode.setText("Code");
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);
            }

            double TotalAmount = GetSumAmount();
            txtTotal.setVisibility(View.VISIBLE);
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
     * Each item's code and amount become one row whose price and amount are both the raw amount,
     * with no unit scaling. The try wraps the loop, so a failing item stops it and keeps the rows
     * already added.
     */
    private void AddToCurrentList(JSONArray arr) {
        CurrentdListItem curListItem = new CurrentdListItem();
        try {
            for (int i = 0; i <= arr.length() - 1; i++) {

                JSONObject item = arr.getJSONObject(i);
                // Computed per row after the previous add, so ids keep rising within one batch.
                int unkid = NextRowUnkid();
                curListItem = new CurrentdListItem();
                curListItem.setUnkid(unkid);
                curListItem.setCommission(Commission);
                curListItem.setFactor(Factor);

                curListItem.setCode(item.getString("code"));
                curListItem.setOrgcode(item.getString("code"));
                curListItem.setRemark("");
                double price = Double.parseDouble(item.getString("amount"));
                curListItem.setPrice(Globals.formatter.format(price));
                curListItem.setAmount(Globals.formatter.format(price));
                CurrentList.add(curListItem);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Prices are entered in agent units: UNIT = g.getUNIT() / AgentUnit, e.g. 100 / 1 = 100, so
     * "5" becomes 500.
     */
    private void AddToCurrentList(String Code, String Price) {
        CurrentdListItem curListItem = new CurrentdListItem();
        int SlashIndex = Price.indexOf("/");
        double UNIT = g.getUNIT() / AgentUnit;

        // "a/b" expands Code + "R" through D3Utility.GetDetail: the entry equal to Code gets
        // a*UNIT, each other entry b*UNIT, with price equal to amount per row. e.g. "5/2" with
        // UNIT 100 gives 500 for Code and 200 for the rest. A '/' at index 0 falls to the plain
        // branch.
        if (SlashIndex > 0) {
            String DCode = Code + "R";
            int Qty = D3Utility.GetQty(DCode);
            // This branch has no try, so a non-numeric side throws up to showGrid, which then
            // skips the redraw.
            double ContactAmount = Double.parseDouble(Price.substring(0, Price.indexOf("/"))) * UNIT;
            double CornerAmount = Double.parseDouble(Price.substring(Price.indexOf("/") + 1)) * UNIT;
            double UsedPrice = 0.0;
            String[] Codelist = D3Utility.GetDetail(DCode);
            for (String StrCode : Codelist) {
                if (Code.equals(StrCode)) {
                    UsedPrice = ContactAmount;
                } else {
                    UsedPrice = CornerAmount;
                }
                int unkid = NextRowUnkid();
                curListItem = new CurrentdListItem();
                curListItem.setUnkid(unkid);
                curListItem.setCommission(Commission);
                curListItem.setFactor(Factor);
                curListItem.setCode(StrCode);
                curListItem.setOrgcode(StrCode);
                curListItem.setRemark("");
                curListItem.setPrice(Globals.formatter.format(UsedPrice));
                curListItem.setAmount(Globals.formatter.format(UsedPrice));
                CurrentList.add(curListItem);
            }
        } else {
            try {
                int unkid = NextRowUnkid();
                curListItem = new CurrentdListItem();
                curListItem.setUnkid(unkid);
                curListItem.setCommission(Commission);
                curListItem.setFactor(Factor);

                // The row shows D3Utility.GetDesc(Code) but keeps Code as orgcode, which is what
                // saving and the keypad receive.
                String code = D3Utility.GetDesc(Code);

                curListItem.setCode(code);
                curListItem.setOrgcode(Code);
                curListItem.setRemark("");
                int Qty = D3Utility.GetQty(Code);
                double price = Double.parseDouble(Price) * UNIT;
                // amount = Qty * price, e.g. Qty 6 and price 500 give 3000 while the price column
                // stays 500.
                double UsedAmount = Qty * price;
                curListItem.setPrice(Globals.formatter.format(price));
                curListItem.setAmount(Globals.formatter.format(UsedAmount));
                CurrentList.add(curListItem);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Strips commas before parsing so text such as "1,500" counts as 1500; an unparseable amount
     * is skipped.
     */
    private double GetSumAmount() {
        double TotalAmount = 0.0;
        for (CurrentdListItem item : CurrentList) {
            try {
                TotalAmount += Double.parseDouble(item.getAmount().replace(",", ""));
            } catch (Exception ex) {

            }
        }
        return TotalAmount;
    }

    /**
     * Sums the raw "amount" strings without stripping commas; a bad row shows a toast and is
     * skipped.
     */
    private double GetSumAmount(JSONArray arr) {
        double TotalAmount = 0.0;
        for (int i = 0; i < arr.length(); i++) {
            try {
                JSONObject item = arr.getJSONObject(i);
                TotalAmount += Double.parseDouble(item.getString("amount"));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return TotalAmount;
    }


    /**
     * Posts g.getUserunkid(), period and dimension; on success it replaces the reference number
     * and the hot, ledger and block arrays. The hot and block badges show counts only when
     * non-empty, the ledger badge is left alone, and a failure while reading the reply is
     * swallowed.
     */
    private void getRefNo() {
        String URL = getString(R.string.base_url) + "/d3/getNewRefNoForCustomerForAn";

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        JSONObject js = new JSONObject();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(g.getDimension()));
        js = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URL, js,
                new com.android.volley.Response.Listener<JSONObject>() {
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
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(postRequest);

    }

    /**
     * Hands phone number and message to frmSendSMS; nothing comes back.
     */
    private void SendSMS(String PhoneNo, String SMSBody) {
        Intent myIntent = new Intent(getApplicationContext(), frmSendSMS.class);
        myIntent.putExtra("PhoneNumber", PhoneNo);
        myIntent.putExtra("Message", SMSBody);
        startActivity(myIntent);
    }

    /**
     * Sets dimension 3, period type 0 and channel 0 in g before opening the ledger entry screen as
     * an admin entry; request code 4 brings back OverData.
     */
    private void ShowBookInputFrom() {
        g.setDimension(3);
        g.setPeriodType(0);
        g.setNewChannel(0);
        Intent myIntent = new Intent(getApplicationContext(), frmSales3Dv2Ledger.class);
        myIntent.putExtra("UserUnkid", String.valueOf(UserUnkid));
        myIntent.putExtra("AdminEntry", String.valueOf(1));
        startActivityForResult(myIntent, 4);
    }

    /**
     * Each call makes a new non-cancellable dialog and stores it in pDialog, so a response
     * dismisses the most recently created one.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmSales3dv2Admin.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Posts period and dimension and appends the returned OverData rows when Result is "Success";
     * both reply paths dismiss the loader.
     */
    private void GetOverData() {
        String URL = getString(R.string.base_url) + "/d3/getOverDataForAdmin";
        String SessionID = UUID.randomUUID().toString();

        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        JSONObject js = new JSONObject();
        JSONObject objMain = new JSONObject();

        try {
            objMain.put("period", String.valueOf(PeriodUnkid));
            objMain.put("dimension", String.valueOf(Dimension));
            String PostString = objMain.toString();
            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URL, objMain, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String StrResult = response.getString("Result");
                        if (StrResult.equals("Success")) {
                            JSONArray InputList = response.getJSONArray("OverData");
                            showGrid(InputList);
                        }
                        pDialog.dismiss();

                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                    }
                }

            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            // A 30-second timeout with 0 retries, so a slow request is not sent a second time.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(postRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one batch from the current list and posts it; FlagSave stays true until the reply or
     * error arrives.
     */
    private void Saveit() {
        String URL = getString(R.string.base_url) + "/d3/SaveByBatchForAdminForAndroid";

        String SessionID = UUID.randomUUID().toString();
        FlagSave = true;

        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        JSONObject js = new JSONObject();
        JSONObject objMain = new JSONObject();

        try {
            objMain.put("unkid", String.valueOf(unkid));
            // With a known agent, userunkid carries AgentUnkid and agentunkid carries UserUnkid;
            // otherwise UserUnkid goes first and agentunkid is "0".
            if (AgentUnkid != 0) {
                objMain.put("userunkid", String.valueOf(AgentUnkid));
                objMain.put("agentunkid", String.valueOf(UserUnkid));
            } else {
                objMain.put("userunkid", String.valueOf(UserUnkid));
                objMain.put("agentunkid", String.valueOf(AgentUnkid));
            }

            objMain.put("username", g.getUserName());
            objMain.put("sessionid", SessionID);
            objMain.put("period", String.valueOf(PeriodUnkid));
            objMain.put("dimension", String.valueOf(Dimension));
            objMain.put("operation", "Add");

            if (chkPrint.isChecked()) {
                objMain.put("printstatus", "1");
            } else {
                objMain.put("printstatus", "0");
            }
            objMain.put("smsstatus", "0");
            // Dimension 1 sends 13, any other value 23.
            if (Dimension == 1) {
                objMain.put("transtype", "13");
            } else {
                objMain.put("transtype", "23");
            }
            // Sales mode sends 1, buy mode -1.
            if (optSales.isChecked()) {
                objMain.put("transio", "1");
            } else {
                objMain.put("transio", "-1");
            }
            objMain.put("agentunit", String.valueOf(g.getUserUnit()));
            objMain.put("mainunit", String.valueOf(g.getUNIT()));
            objMain.put("remark", txtRemark.getText().toString().trim());
            objMain.put("pcname", General.getDeviceName());

            JSONArray InputList = new JSONArray();

            // Each row sends its original code and its comma-free price; postdata is the array
            // serialized to a string inside the JSON body.
            for (CurrentdListItem item : CurrentList) {
                JSONObject ob = new JSONObject();
                ob.put("code", item.getOrgcode());
                ob.put("price", item.getPrice().replace(",", ""));
                InputList.put(ob);
            }
            objMain.put("postdata", InputList.toString());
            String PostString = objMain.toString();
            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URL, objMain, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String StrResult = response.getString("result");
                        // On "success" the server's reference, saved rows, new limit and ledger
                        // replace local state; printing needs the Print box checked and at least
                        // one saved row.
                        if (StrResult.equals("success")) {
                            CustomerSalesTotalAmount = response.getDouble("UserTotalSalesAmount");
                            txtRefNo.setText(response.getString("refno"));
                            voucherdata = response.getJSONArray("SaveData");

                            MainLimit = Double.parseDouble(response.getString("Limit"));
                            LedgerData = response.getJSONArray("LedgerData");

                            if (chkPrint.isChecked() && voucherdata.length() > 0) {
                                PrintVoucher();
                            }

                            if (voucherdata.length() > 0) {
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                                Date date = new Date();
                                String SaveDate = dateFormatter.format(date);
                                String SMSBody = General.PrepareSMSForVoucher(Dimension, SaveDate, txtRefNo.getText().toString(), voucherdata, CustomerSalesTotalAmount, 0, txtRemark.getText().toString());
                                // The SMS screen opens only when SMS is checked and the phone has
                                // more than 6 characters; the text is copied to the clipboard
                                // either way.
                                if (chkSMS.isChecked() && UserPhoneNo.length() > 6) {
                                    SendSMS(UserPhoneNo, SMSBody);
                                }

                                myClip = ClipData.newPlainText("text", SMSBody);
                                myClipboard.setPrimaryClip(myClip);
                            }

                            // InitMe empties the list only after a successful save, so rows stay
                            // in place after any other reply.
                            CusLimit = -1.0;
                            InitMe();

                            General.PlaySaveSound(getApplicationContext());
                            pDialog.dismiss();
                            PressEnterKey = false;
                            FlagSave = false;
                        }
                        // Flags reset whatever the result, so the next save is allowed.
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

            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    FlagSave = false;

                }
            });

            // Same 30-second timeout with no retry, so a batch is posted at most once per call.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(postRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as Saveit with fixed transtype 32 and transio -1, ids in plain order, and rows
     * sent with their displayed code instead of orgcode. On success it only prints and clears,
     * without SMS, clipboard, limit or ledger updates.
     */
    private void SaveCover() {
        String URL = getString(R.string.base_url) + "/d3/SaveByBatchCoverForAn";
        String SessionID = UUID.randomUUID().toString();
        FlagSave = true;
        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        JSONObject js = new JSONObject();
        JSONObject objMain = new JSONObject();
        try {
            objMain.put("unkid", String.valueOf(unkid));
            objMain.put("userunkid", String.valueOf(UserUnkid));
            objMain.put("agentunkid", String.valueOf(AgentUnkid));
            objMain.put("username", g.getUserName());
            objMain.put("sessionid", SessionID);
            objMain.put("period", String.valueOf(PeriodUnkid));
            objMain.put("dimension", String.valueOf(Dimension));
            objMain.put("operation", "Add");
            if (chkPrint.isChecked()) {
                objMain.put("printstatus", "1");
            } else {
                objMain.put("printstatus", "0");
            }
            objMain.put("smsstatus", "0");
            objMain.put("transtype", "32");
            objMain.put("transio", "-1");
            objMain.put("agentunit", String.valueOf(g.getUserUnit()));
            objMain.put("mainunit", String.valueOf(g.getUNIT()));
            objMain.put("remark", txtRemark.getText().toString().trim());
            objMain.put("pcname", General.getDeviceName());

            JSONArray InputList = new JSONArray();

            for (CurrentdListItem item : CurrentList) {
                JSONObject ob = new JSONObject();
                ob.put("code", item.getCode());
                ob.put("price", item.getPrice().replace(",", ""));
                InputList.put(ob);
            }
            objMain.put("postdata", InputList.toString());
            String PostString = objMain.toString();
            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URL, objMain, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String StrResult = response.getString("result");
                        if (StrResult.equals("success")) {
                            voucherdata = response.getJSONArray("SaveData");
                            if (chkPrint.isChecked() && voucherdata.length() > 0) {
                                PrintVoucher();
                            }
                            CusLimit = -1.0;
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

            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    FlagSave = false;
                }
            });
            postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(postRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a non-cancellable notice whose OK button only closes it; it also replaces the shared
     * builder's earlier positive action.
     */
    private void ShowOverLimitMsg() {
        String msg = "";
        String title = "";
        if (g.getUserLanguage().equals("Unicode")) {
            msg = "Limit \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a  Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b";
            title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            msg = "Limit \u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037  Agent \u108f\u103d\u1004\u1039\u1037\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b";
            title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }

        // Setting Dialog Title
        this.builder.setTitle(title);
        // Setting Dialog Message
        this.builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = this.builder.create();
        // Setting Dialog Title
        alert.setTitle(title);
        // Showing Alert Message
        alert.show();
    }

    /**
     * Passes at once unless the user is a debit user or has a non-zero credit limit. "a/b" costs a
     * + b * (qty - 1) with qty = GetQty(Code + "R"), e.g. qty 6 and "500/100" give 1000; a plain
     * price costs price * qty. The total must not exceed AvalBalance, and no unit scaling is
     * applied.
     */
    private boolean checkPriceAvalAmount(String Code, String Price) {
        double ContactAmount = 0.0;
        double CornerAmount = 0.0;
        int qty = 0;
        if (!(g.getDebitUser() == 1) && g.getUserCreditLimit() == 0) {
            return true;
        }
        int SlashIndex = Price.indexOf("/");
        if (SlashIndex > 0) {
            String DCode = Code + "R";
            qty = D3Utility.GetQty(DCode);
            ContactAmount = Double.parseDouble(Price.substring(0, Price.indexOf("/")));
            CornerAmount = Double.parseDouble(Price.substring(Price.indexOf("/") + 1));
            double SalesTotal = ContactAmount + (CornerAmount * (qty - 1));
            if (SalesTotal <= AvalBalance) {
                return true;
            } else {
                return false;
            }
        } else {
            qty = D3Utility.GetQty(Code);
            if (Double.parseDouble(Price) * qty <= AvalBalance) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Short toast in the script matching the language setting.
     */
    private void ShowInvalidVoucherMessage() {
        String msgText = "";
        if (g.getUserLanguage().equals("Unicode")) {
            msgText = "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1018\u1031\u102c\u1000\u103a\u1001\u103b\u102c\u1014\u1036\u1015\u102b\u1010\u103a \u1015\u1031\u102b\u103a\u101b\u1014\u103a \u1001\u100f\u1005\u1031\u102c\u1004\u1037\u103a\u1015\u102b";
        } else {
            msgText = "\u1031\u1000\u103a\u1038\u1007\u1030\u1038\u103b\u1015\u1033\u104d \u1031\u1018\u102c\u1000\u1039\u1001\u103a\u102c\u1014\u1036\u1015\u102b\u1010\u1039 \u1031\u1015\u105a\u101b\u1014\u1039 \u1001\u100f\u1031\u1005\u102c\u1004\u1037\u1039\u1015\u102b";
        }
        Toast.makeText(getApplicationContext(), msgText, Toast.LENGTH_SHORT).show();
    }

    //region for bluetooth printer
    void FindBluetoothDevice() {
        // Picks the paired device whose name equals g.getPrinterName() and sets PrinterConnected
        // before any socket exists; openBluetoothPrinter then opens it. A disabled adapter
        // triggers the system enable request with code 0.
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
     * Opens an RFCOMM socket to the chosen device and starts the listener thread; connect() blocks
     * until it succeeds or throws. On failure the flag is cleared and the socket closed, so
     * PrintVoucher prints nothing.
     */
    void openBluetoothPrinter() throws IOException {
        try {
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
            beginListenData();
            PrinterConnected = true;
        } catch (Exception ex) {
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
     * A worker thread polls inputStream.available() and collects bytes until the delimiter byte,
     * then turns them into an ASCII string and restarts the buffer at 0. The loop ends on
     * interrupt, when stopWorker is set, or on any read error.
     */
    void beginListenData() {
        try {
            // Created on the calling thread, so anything posted to it runs on that thread's
            // looper.
            final Handler handler = new Handler();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // printing text
    void printData() throws IOException {
        // Prints an empty line through printConfig, then writes a further newline straight to the
        // stream.
        String msg = "";
        try {
            printConfig(msg + "\n", 2, 1, 0);
            msg += "\n";
            outputStream.write(msg.getBytes());
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Centres and sends the text as image bytes from PrintUtitliy.TextToImageHeader, used when
     * g.getPrintMyanmarFont() is non-zero; write errors are ignored.
     */
    private void printHeader(String text) {

        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            byte[] img = PrintUtitliy.TextToImageHeader(text);
            outputStream.write(img);
            outputStream.write(0xA);
        } catch (Exception ex) {
        }

    }

    /**
     * Connects when needed, then prints a 32-character-wide slip: header and period, date,
     * customer and reference, column titles, rows, total and footer. Every exception is swallowed,
     * so a failed print leaves the saved result and the cleared list as they are.
     */
    private void PrintVoucher() {
        double TotalAmount = 0;
        String msg = "";
        String DateTime = "";
        if (voucherdata.length() > 0) {
            try {
                if (!PrinterConnected) {
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }

                if (PrinterConnected) {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date date = new Date();
                    DateTime = dateFormatter.format(date);
                    String PrintPeriod = "3D(" + PeriodDesc + ")";
                    // 15 + 17 = 32 characters, header on the left and period right-aligned.
                    msg = String.format("%1$-15s%2$17s", g.getSlipHeader(), PrintPeriod);

                    // A non-zero font setting sends the text as an image; otherwise it goes as
                    // plain bytes.
                    if (g.getPrintMyanmarFont() != 0) {
                        printHeader(msg);
                    } else {
                        printConfig(msg, 1, 2, 0);
                    }

                    printConfig(String.format("%1$-32s", DateTime), 2, 2, 0);

                    msg = String.format("%1$-15s%2$17s", txtRemark.getText(), txtRefNo.getText());
                    if (g.getPrintMyanmarFont() != 0) {
                        printHeader(msg);
                    } else {
                        printConfig(msg, 2, 2, 0);
                    }

                    // Columns of 14, 8 and 10 characters, again 32 in total.
                    msg = String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount");
                    printConfig(msg, 2, 2, 0);

                    msg = "--------------------------------";
                    printConfig(msg, 2, 1, 0);

                    // Paper size 3 prints two rows per line.
                    if (g.getSlipPaperSize() == 3) {
                        //numbers of items in list
                        int size = voucherdata.length() + 2 - 1;
                        // two columns: row i pairs item i with item i + subListSize
                        int subListSize = (int) Math.ceil(size / 2);

                        // size / 2 is integer division, so ceil changes nothing: 4 rows give size
                        // 5 and 2 lines (0 with 2, 1 with 3); 5 rows give size 6 and 3 lines, the
                        // last holding row 2 alone; each row prints once.
                        for (int i = 0; i < subListSize; i++) {
                            try {
                                JSONObject Row1Data = voucherdata.getJSONObject(i);
                                String ShowMMCode1 = Row1Data.getString("code");
                                String ShowMMPrice1 = Globals.formatter.format(Double.parseDouble(Row1Data.getString("price").replace(",", "")));
                                // The total adds amounts, while each line shows only code and
                                // price.
                                TotalAmount = TotalAmount + Double.parseDouble(Row1Data.getString("amount").replace(",", ""));

                                String ShowMMCode2 = "";
                                String ShowMMPrice2 = "";

                                int Row2index = i + subListSize;
                                if (Row2index < voucherdata.length()) {
                                    JSONObject Row2Data = voucherdata.getJSONObject(Row2index);
                                    ShowMMCode2 = Row2Data.getString("code");
                                    ShowMMPrice2 = Globals.formatter.format(Double.parseDouble(Row2Data.getString("price").replace(",", "")));
                                    TotalAmount = TotalAmount + Double.parseDouble(Row2Data.getString("amount").replace(",", ""));
                                }

                                ShowMMPrice1 = ShowMMPrice1.replace(",", "");
                                ShowMMPrice2 = ShowMMPrice2.replace(",", "");
                                // Each half is code width plus price width = 15, joined by "|"
                                // padded to 2, for 32; a longer code takes width from its price,
                                // e.g. a 7-character code uses 7 + 8. Codes of other lengths fall
                                // back to 5 + 10.
                                if (ShowMMCode1.length() > 5 && ShowMMCode2.length() > 5) {
                                    if (ShowMMCode1.length() == 6 && ShowMMCode2.length() == 6) {
                                        msg = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 6 && ShowMMCode2.length() == 7) {
                                        msg = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 6 && ShowMMCode2.length() == 8) {
                                        msg = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 7 && ShowMMCode2.length() == 6) {
                                        msg = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 8 && ShowMMCode2.length() == 6) {
                                        msg = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 7 && ShowMMCode2.length() == 7) {
                                        msg = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 7 && ShowMMCode2.length() == 8) {
                                        msg = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 8 && ShowMMCode2.length() == 7) {
                                        msg = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 8 && ShowMMCode2.length() == 8) {
                                        msg = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else {
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    }
                                } else if (ShowMMCode1.length() > 5 && ShowMMCode2.length() <= 5) {
                                    if (ShowMMCode1.length() == 6) {
                                        msg = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 7) {
                                        msg = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode1.length() == 8) {
                                        msg = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else {
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    }
                                } else if (ShowMMCode1.length() <= 5 && ShowMMCode2.length() > 5) {

                                    if (ShowMMCode2.length() == 6) {
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode2.length() == 7) {
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else if (ShowMMCode2.length() == 8) {
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    } else {
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                    }
                                } else {
                                    msg = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", ShowMMCode1, ShowMMPrice1, "|", ShowMMCode2, ShowMMPrice2);
                                }
                                printConfig(msg, 2, 1, 0);
                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // Other paper sizes print code, price and amount per line in the 14, 8 and
                        // 10 columns; a bad row is skipped and not counted in the total.
                        for (int i = 0; i < voucherdata.length(); i++) {
                            try {
                                JSONObject Row1Data = voucherdata.getJSONObject(i);
                                msg = String.format("%1$-14s%2$8s%3$10s", Row1Data.getString("code"), Row1Data.getString("price"), Row1Data.getString("amount"));
                                printConfig(msg, 2, 1, 0);
                                TotalAmount = TotalAmount + Double.parseDouble(Row1Data.getString("amount"));
                            } catch (Exception ex) {

                            }
                        }
                    }

                    msg = "--------------------------------";
                    printConfig(msg, 2, 1, 0);

                    // 21 + 11 = 32 characters.
                    msg = String.format("%1$21s%2$11s", "Total : ", Globals.formatter.format(TotalAmount));
                    printConfig(msg, 2, 2, 0);
                    printNewLine();
                    msg = g.getSlipFooter();
                    if (g.getPrintMyanmarFont() != 0) {
                        printHeader(msg);
                    } else {
                        // A plain-text footer is centred.
                        printConfig(msg, 2, 2, 1);
                    }

                    printNewLine();
                    printNewLine();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Writes the reset bytes, then a size sequence chosen by the width and height pair; pairs
     * without a match, such as (2, 1), keep the reset size. Then alignment (0 left, 1 centre, 2
     * right, others none), the text via getBytes() in the platform default charset, and the byte
     * 0xA.
     */
    private void printConfig(String msg, int MultiWidth, int MultiHeight, int Align) {
        try {
            byte[] FontSize = {0x1B, 0x21, 0x00};
            byte[] resetFontSize = {0x1B, 0x21, 0x00};

            outputStream.write(resetFontSize);
            if (MultiWidth == 1 && MultiHeight == 1) {
                FontSize = new byte[]{0x1B, 0x21, 0x10};
                outputStream.write(FontSize);
            } else if (MultiWidth == 2 && MultiHeight == 1) {

            } else if (MultiWidth == 3 && MultiHeight == 1) {
                FontSize = new byte[]{0x1B, 0x21, 0x03};
                outputStream.write(FontSize);
            }

            if (MultiWidth == 1 && MultiHeight == 2) {
                FontSize = new byte[]{0x1B, 0x21, 0x18};
                outputStream.write(FontSize);
            } else if (MultiWidth == 2 && MultiHeight == 2) {
                FontSize = new byte[]{0x1B, 0x21, 0x08};
                outputStream.write(FontSize);
            } else if (MultiWidth == 3 && MultiHeight == 2) {
                FontSize = new byte[]{0x1B, 0x21, 0x0B};
                outputStream.write(FontSize);
            }


            switch (Align) {
                case 0:
                    //left align
                    outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    //center align
                    outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    //right align
                    outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }
            outputStream.write(msg.getBytes());
            outputStream.write(0xA);
        } catch (Exception ex) {
            // The first failure disconnects, clears PrinterConnected and shows one toast; later
            // writes in the same voucher fail quietly because the flag is already false, and the
            // next PrintVoucher reconnects.
            if (PrinterConnected) {
                PrinterConnected = false;
                try { disconnectBT(); } catch (IOException e) { e.printStackTrace(); }
                Toast.makeText(getApplicationContext(), "Print Error : " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Writes PrinterCommands.FEED_LINE; errors only print a stack trace.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the listener loop first, then closes both streams and the socket; any failure, such as
     * streams that were never opened, is only logged.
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
     * A code whose D3Utility.GetQty is above 1 is hot when any code in its GetDetail expansion
     * appears in HotData; otherwise it needs an exact match. The break leaves only the inner loop,
     * and once true the result stays true.
     */
    private boolean checkinHotList(String Code) {
        boolean result = false;
        int qty = D3Utility.GetQty(Code);
        if (qty > 1) {
            String[] Codelist = D3Utility.GetDetail(Code);
            for (int i = 0; i < Codelist.length; i++) {
                for (int HotIndex = 0; HotIndex < HotData.length(); HotIndex++) {
                    try {
                        JSONObject Row1Data = HotData.getJSONObject(HotIndex);
                        String hotcode = Row1Data.getString("code");
                        if (Codelist[i].equals(hotcode)) {
                            result = true;
                            break;
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        } else {
            for (int HotIndex = 0; HotIndex < HotData.length(); HotIndex++) {
                try {
                    JSONObject Row1Data = HotData.getJSONObject(HotIndex);
                    String hotcode = Row1Data.getString("code");
                    if (Code.equals(hotcode)) {
                        result = true;
                        break;
                    }
                } catch (Exception ex) {

                }
            }

        }
        return result;
    }

    /**
     * Rebuilds CurrentSalesList from voucherdata, leaving out the row whose unkid equals
     * UnkidWithoutRow, and adds each kept row's hot parts into CurrentHotList, which is not
     * cleared here.
     */
    private void getCurrentSalesList(long UnkidWithoutRow) {
        CurrentSalesList = new ArrayList<>();
        CodePriceAmount item = new CodePriceAmount();
        for (int i = 0; i < voucherdata.length(); i++) {
            try {
                JSONObject vData = voucherdata.getJSONObject(i);
                long unkid = Long.parseLong(vData.getString("unkid"));
                if (unkid != UnkidWithoutRow) {
                    AddHotCodeAmountToList(vData.getString("code"), Double.parseDouble(vData.getString("amount")));
                    item = new CodePriceAmount();
                    item.code = vData.getString("code");
                    item.price = Double.parseDouble(vData.getString("price"));
                    item.amount = Double.parseDouble(vData.getString("amount"));
                    CurrentSalesList.add(item);
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears CurrentHotList and refills it from voucherdatawodelete, one accumulated amount per
     * hot code.
     */
    private void GetHotCurrentList() {
        CurrentHotList = new ArrayList<>();
        for (int i = 0; i < voucherdatawodelete.length(); i++) {
            try {
                JSONObject vData = voucherdatawodelete.getJSONObject(i);
                AddHotCodeAmountToList(vData.getString("code"), Double.parseDouble(vData.getString("amount")));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Code total minus its hot parts: price * qty less price for each hot code. e.g. qty 6, price
     * 100 and two hot codes give 600 - 200 = 400. A qty below 1 counts as 1.
     */
    private double GetCodeAmountWithoutHot(String Code, double price) {
        int qty = D3Utility.GetQty(Code);
        String[] Codelist = D3Utility.GetDetail(Code);
        qty = qty < 1 ? 1 : qty;
        double hotamount = 0;
        if (qty > 1) {
            for (String c : Codelist) {
                if (checkinHotList(c)) {
                    hotamount += price;
                }
            }
        } else {
            if (checkinHotList(Code)) {
                hotamount += price;
            }
        }
        return (price * qty) - hotamount;
    }

    /**
     * For each hot code in the expansion, or the code itself when qty is 1 or less, adds price to
     * that code's running amount or appends a new entry; codes that are not hot are ignored.
     */
    private void AddHotCodeAmountToList(String Code, double price) {
        int qty = D3Utility.GetQty(Code);
        String[] Codelist = D3Utility.GetDetail(Code);
        qty = qty < 1 ? 1 : qty;
        CodeAmount item = new CodeAmount();
        if (qty > 1) {
            for (String c : Codelist) {
                if (checkinHotList(c)) {
                    if (CheckInCurrentHotList(c)) {
                        SumCodeAmountInCurrentHotList(c, price);
                    } else {
                        item = new CodeAmount();
                        item.code = c;
                        item.amount = price;
                        CurrentHotList.add(item);
                    }
                }
            }
        } else {
            if (checkinHotList(Code)) {
                if (CheckInCurrentHotList(Code)) {
                    SumCodeAmountInCurrentHotList(Code, price);
                } else {
                    item = new CodeAmount();
                    item.code = Code;
                    item.amount = price;
                    CurrentHotList.add(item);
                }
            }
        }
    }

    /**
     * Linear search of CurrentHotList by code.
     */
    private boolean CheckInCurrentHotList(String Code) {
        boolean result = false;
        for (CodeAmount item : CurrentHotList) {
            if (item.code.equals(Code)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Adds to the first entry with that code only; the callers keep one entry per code, so no
     * second match exists.
     */
    private void SumCodeAmountInCurrentHotList(String Code, double amount) {
        for (CodeAmount item : CurrentHotList) {
            if (item.code.equals(Code)) {
                item.amount += amount;
                break;
            }
        }
    }

    /**
     * Rebuilds CurrentHotList, then takes the hot code with the largest amount. With hot break 0
     * it divides all non-hot sales (CurrentSalesList plus the ledger) by that amount and passes
     * when the rounded ratio reaches g.getUserD2AHotPer(), e.g. 10000 / 1000 = 10 against 8
     * passes. A non-zero break passes when it is at least the largest hot amount.
     */
    private boolean checkHotAmountInCurrentList() {
        CodeAmount maxcodeamount = new CodeAmount();
        GetHotCurrentList();
        maxcodeamount = GetMaxHotCodeAmount();
        double SalesCodeAmountWithoutHot = GetSumAmountWithoutHotCurrentList();
        double HotSalesAmount = GetSalesAmountWithoutHot();
        double usd2aHotBreak = g.getUserD2AHotBreak();
        if (usd2aHotBreak == 0) {
            double CurrentTotalAmtWithoutHot = SalesCodeAmountWithoutHot + HotSalesAmount;
            double BreakUnit = CurrentTotalAmtWithoutHot / maxcodeamount.amount;
            if (Math.round(BreakUnit) >= g.getUserD2AHotPer()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (g.getUserD2AHotBreak() >= maxcodeamount.amount) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Adds each entry's accumulated amount to its HotData amount and keeps the largest; ties keep
     * the earlier entry, and an empty list returns a new CodeAmount with default fields.
     */
    private CodeAmount GetMaxHotCodeAmount() {
        double MaxAmount = 0.0;
        double HotAmount = 0.0;
        CodeAmount item = new CodeAmount();
        for (CodeAmount citem : CurrentHotList) {
            HotAmount = GetHotAmount(citem.code);
            if (MaxAmount < citem.amount + HotAmount) {
                item.code = citem.code;
                item.amount = citem.amount + HotAmount;
                MaxAmount = citem.amount + HotAmount;
            }
        }
        return item;
    }

    /**
     * Sums GetCodeAmountWithoutHot over CurrentSalesList as last built by getCurrentSalesList.
     */
    private double GetSumAmountWithoutHotCurrentList() {
        double TotalAmount = 0.0;
        for (CodePriceAmount item : CurrentSalesList) {
            TotalAmount += GetCodeAmountWithoutHot(item.code, item.price);
        }
        return TotalAmount;
    }

    /**
     * Sums the "Amount" field (capital A, unlike the voucher rows) of ledger rows whose code is
     * not hot; unreadable rows are skipped.
     */
    private double GetSalesAmountWithoutHot() {
        double TotalAmount = 0.0;
        for (int i = 0; i < LedgerData.length(); i++) {
            try {
                JSONObject lData = LedgerData.getJSONObject(i);
                if (!checkinHotList(lData.getString("code"))) {
                    TotalAmount += Double.parseDouble(lData.getString("Amount"));
                }
            } catch (Exception e) {

            }
        }
        return TotalAmount;
    }

    /**
     * Short toast in the script matching the language setting.
     */
    private void ShowCannotDeleteMessage() {
        String msgText = "";
        if (g.getUserLanguage().equals("Unicode")) {
            msgText = "\u1021\u1001\u103b\u102d\u102f\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103b\u1000\u103a\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b";
        } else {
            msgText = "\u1021\u1001\u103a\u102d\u1033\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103a\u1000\u1039\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1015\u102b\u104b";
        }
        Toast.makeText(getApplicationContext(), msgText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Amount of the first HotData row with that code, or 0 when none matches.
     */
    private double GetHotAmount(String Code) {
        double result = 0.0;
        for (int i = 0; i < HotData.length(); i++) {
            try {
                JSONObject lData = HotData.getJSONObject(i);
                if (Code.equals(lData.getString("code"))) {
                    result = Double.parseDouble(lData.getString("Amount"));
                    break;
                }
            } catch (Exception ex) {

            }
        }
        return result;
    }

    /**
     * Posts the new print preference for g.getUserunkid(); a successful reply is ignored and only
     * errors show a toast.
     */
    private void UpdatePrintVoucherStatus(int Status) {
        String URL = getString(R.string.base_url) + "/user/changePrintVoucherStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        JSONObject js = new JSONObject();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("status", String.valueOf(Status));
        js = new JSONObject(params);


        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URL, js,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(postRequest);

    }

    //endregion
}
