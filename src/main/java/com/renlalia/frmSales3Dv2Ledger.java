/*
 * Runs a ledger entry form where each code from 000 to 999 carries a price, then posts the rows
 * with nonzero prices to the server as one batch. The init request chosen by g.getDimension()
 * fills the period, balance, hot, block and ledger fields, and resets the form and starts the
 * period countdown only for a period that is not over, closed or suspended; InitFormData and
 * InitFormData2 otherwise call checkPeriodInfo, whose notices lead to the sales list. A keypad
 * activity receives and returns the whole ledger as JSON, and showGrid rebuilds the rows and total
 * from VoucherData. A period timer and a 90-second idle timer share the activity's fields.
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
 * Keeps all form state in instance fields that the init replies, the keypad result and both timers
 * write directly. Volley delivers responses on the main thread and the CountDownTimers here are
 * created on it, so these fields are touched from that one thread. The Bluetooth listener's buffer
 * fields are the exception.
 */
public class frmSales3Dv2Ledger extends AppCompatActivity  {
    Button btnList, btnSave, btnEntry;
    TextView txtTotal, lblRemark, lblPrice,lblAmount,txtAvalBalance, txtRefNo, lblCode,lblFactor,title,txtTimer,txtCurrentTotal,txtLimit;
    EditText txtRemark;
    CheckBox  chkPrint;
    CheckBox  chkSMS;
    Switch kbSwitch;
    Button btnNew;
    private ProgressDialog pDialog;
    private Toast backToast;
    private ClipData myClip;
    private ClipboardManager myClipboard;

    TextView txtBlockCount;
    TextView txtHotCount;
    TextView txtLedgerCount;
    EditText txtError;
    ImageView btnLedger;
    ImageView btnBlock;
    ImageView btnHot;

    /**
     * Idle window of 90 seconds. InitSessionTimer rewinds sessionTimeLeftinMillis to this value
     * before each restart, so every handler that calls it grants a full 90 seconds again.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    AlertDialog.Builder builder;
    EditText txtCode, txtPrice;
    RecyclerView currentList;
    /**
     * Display rows that showGrid rebuilds from VoucherData. Saveit and GetSumAmount read this
     * list, not VoucherData, so a ledger change reaches the server only after showGrid has run.
     */
    List<CurrentdListItem> CurrentList= new ArrayList<>();
    List<CurrentdListItem> ListData;
    private CurrentListWithEditGridAdaptor mAdapter;

    int SessionCount=0;
    /**
     * Rows with code and amount strings that GetHotCurrentList folds into CurrentHotList.
     */
    JSONArray voucherdatawodelete=new JSONArray();
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord in openBluetoothPrinter. The paired
     * printer must offer a service record with this same UUID for connect() to succeed.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    BluetoothSocket bluetoothSocket;
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice bluetoothDevice;
    MediaPlayer beep;
    OutputStream outputStream;
    InputStream inputStream;
    boolean PressEnterKey=false;
    boolean PrinterConnected=false;
    boolean SaveStatus =false;
    boolean IsShowKeyPad = false;
    private boolean mTimerRunning;
    Thread thread;
    /**
     * readBuffer collects incoming printer bytes until a newline, and readBufferPosition is the
     * next free slot, reset to 0 at each newline. stopWorker is volatile because disconnectBT and
     * beginListenData set it on the calling thread while the listener thread polls it, and
     * volatile makes that write visible to the loop.
     */
    byte[] readBuffer;
    int readBufferPosition;
    volatile boolean stopWorker;

    /**
     * Taken from the AdminEntry intent extra. InitCountDownTimer counts toward PeriodEndTime when
     * it is 0 and toward PeriodAdminEndTime for any other value.
     */
    int AdminEntry=0;
    String MyPrice="";
    String MyCode="";

    /**
     * These are defaults only. onCreate replaces Dimension with g.getDimension() and sets
     * TransType to 31, 41 or 61 for dimensions 3, 4 and 6. Saveit sends its own transtype: 61 for
     * dimension 6 and 31 for every other value.
     */
    int Dimension = 1;
    public int TransType = 11;
    public int TransIO = 1;
    public int myPeriodType=1;

    /**
     * Saveit sends unkid as the voucher id, and InitMe resets it to 0, so each save after a reset
     * goes out with unkid 0.
     */
    int unkid = 0;
    double Commission = 0;
    double Factor = 0;
    double Limit = 0;
    double CusLimit = 0;
    double SalesAmount = 0;
    double PrevBalance = 0;
    /**
     * AvalBalance is the spending limit that InitAvalAmount chooses from the user and agent
     * balances, where -1 means no limit. The unlimited case stores 999999999999999, so ordinary
     * amounts compare below it in checkPriceAvalAmount.
     */
    double AvalBalance = 0;
    double CusAvalBalance = 0;
    double UserAvalBalance = 0;
    double AgentAvalBalance = 0;
    String UserPhoneNo="";
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    JSONObject UserData = new JSONObject();
    /**
     * Working ledger: an array of objects with code and price strings. getInitLedger seeds it with
     * 1000 zero rows; the keypad result and deleteRecord's reply replace it wholesale; showGrid,
     * ShowKeyPad and PrintVoucher read it.
     */
    JSONArray VoucherData = new JSONArray();
    JSONArray CustomerJSONArray = new JSONArray();
    double b4Price = 0;
    String ishot = "";
    String b4Code="";
    private CountDownTimer mCountDownTimer;
    private boolean sessionTimerRunning;
    /**
     * Static, so one idle timer is shared by every instance of this activity and keeps running
     * after the activity is gone unless cancelled. startSessionTimer cancels the previous timer
     * before creating another. onDestroy stops it through sessionTimerCancel, which the running
     * onTick checks.
     */
    private static CountDownTimer sessionCountDownTimer;

    /**
     * START_TIME_IN_MILLIS is declared below, but as a static constant it is set before any
     * instance field, so this starts at 600000 ms. InitCountDownTimer overwrites it with the real
     * gap before the first period timer starts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 600000;

    /**
     * Formats limits with grouping and at most two decimals, so 3000 shows as 3,000 and 1234.5 as
     * 1,234.5.
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");
    double CustomerSalesTotalAmount=0;
    TextView lblCommission;
    private long backPressTime=0;
    private long EnterPressTime=0;
    private CountDownTimer mTimer;
    String PeriodType ="";
    int PeriodUnkid=0;
    int NewChannel=0;
    int AgentUnit=1;
    int Period=0;
    int UserUnkid = 0;
    int AgentUnkid=0;
    int UserType = 0;
    int MainUserType =0;
    String PeriodStartDate="";
    String PeriodEndDate="";
    String PeriodStartTime="";
    String PeriodEndTime="";
    String PeriodAdminEndTime="";
    String PeriodDesc="";
    int PeriodStatus=0;
    int PeriodSuspend=0;
    int PeriodIsOver=0;
    /**
     * Saveit raises FlagSave while the batch request is in flight. Every response, error and
     * exception path clears it, and so does InitMe.
     */
    boolean FlagSave =false;
    boolean isShowShortcut = false;
    boolean isCode = false;
    boolean IsOperationTime = false;
    boolean IsBeforeOperationTime = false;
    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    /**
     * Polled by the session timer's onTick: once true, the next tick cancels that timer and sets
     * SessionCount to zero. InitSessionTimer lowers the flag again before restarting.
     */
    private boolean sessionTimerCancel = false;
    TextView txtStartTimer;
    ConstraintLayout layoutHot, layoutBlock;
    LinearLayout frmTitle,frmVoucherInfo,frmTableHeader;
    /**
     * Per-code totals for the hot-ratio check. CurrentHotList holds one CodeAmount per hot code
     * with merged amounts. CurrentSalesList holds the code, price and amount of each voucher row
     * except the one being changed.
     */
    List<CodeAmount> CurrentHotList = new ArrayList<>();
    List<CodePriceAmount> CurrentSalesList = new ArrayList<>();

    /**
     * Binds views, seeds a 1000-row zero ledger, starts the init request for the current dimension
     * and wires the buttons. The request is asynchronous, so every label and listener below is in
     * place before its reply arrives on the main thread. Both the UserUnkid and AdminEntry extras
     * must be numeric strings: if either is missing or not a number, parseInt throws, the catch
     * only shows a toast, and the views after it stay unbound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales3dv2_ledger);
        try {
            Intent intent = getIntent();
            UserUnkid = Integer.parseInt(intent.getStringExtra("UserUnkid"));
            AdminEntry = Integer.parseInt(intent.getStringExtra("AdminEntry"));

            btnEntry = findViewById(R.id.btnEntry);

            String UniCode = g.getUserLanguage();
            title = findViewById(R.id.txtTitle);
            txtRemark = findViewById(R.id.txtRemark);
            txtRefNo = findViewById(R.id.txtRefNo);
            currentList = findViewById(R.id.GridCurrentList);
            txtTotal = findViewById(R.id.txtCurrentTotal);
            txtTimer = findViewById(R.id.txtTimer);
            chkSMS = findViewById(R.id.chkSMS);
            layoutHot = findViewById(R.id.layoutHot);
            layoutBlock = findViewById(R.id.layoutBlock);
            lblRemark = findViewById(R.id.lblRemark);
            lblCode = findViewById(R.id.lblCode);
            lblPrice = findViewById(R.id.lblPrice);
            lblAmount = findViewById(R.id.lblAmount);
            lblCommission = findViewById(R.id.lblCor);
            lblFactor = findViewById(R.id.lblFactor);
            txtAvalBalance = findViewById(R.id.txtAvalBalance);
            txtRemark.setText(g.getUserLoginID());

            btnNew = findViewById(R.id.btnNew);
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
            frmVoucherInfo =findViewById(R.id.frmVoucherInfo);
            frmTableHeader =findViewById(R.id.frmTableHeader);

            txtBlockCount.setVisibility(View.GONE);
            txtHotCount.setVisibility(View.GONE);
            txtLedgerCount.setVisibility(View.GONE);
            lblRemark.setVisibility(View.GONE);
            txtRefNo.setText("");

            beep = MediaPlayer.create(this, R.raw.beep01);
            Dimension = g.getDimension();
            myPeriodType = g.getPeriodType();
            myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            FlagSave =  false;

            // Seeded before the dimension branch, so the keypad gets a full 1000-row ledger even
            // if the entry button is pressed before the init reply arrives. InitMe seeds it again
            // when a reply reports an open period.
            VoucherData = getInit3DLedgerData();
            PressEnterKey =false;
            chkPrint = findViewById(R.id.chkPrint);
            chkPrint.setText("Print");

            // Dimensions 3 and 6 load through InitFormData and show the hot and block controls.
            // Dimension 4 loads through InitFormData2 and hides them. Any other dimension starts
            // no request here.
            if (g.getDimension() == 3) {
                InitFormData();
                TransType = 31;
                title.setText("သုံးလုံး");
                btnHot.setVisibility(View.VISIBLE);
                btnBlock.setVisibility(View.VISIBLE);
                txtBlockCount.setVisibility(View.VISIBLE);
                txtHotCount.setVisibility(View.VISIBLE);
                layoutHot.setVisibility(View.VISIBLE);
                layoutBlock.setVisibility(View.VISIBLE);
            } else  if (g.getDimension() == 4) {
                InitFormData2();
                TransType =41;
                btnHot.setVisibility(View.GONE);
                btnBlock.setVisibility(View.GONE);
                txtBlockCount.setVisibility(View.GONE);
                txtHotCount.setVisibility(View.GONE);
                layoutHot.setVisibility(View.GONE);
                layoutBlock.setVisibility(View.GONE);
            } else  if (g.getDimension() == 6) {
                InitFormData();
                TransType = 61;
                title.setText(g.getD3NewChannelDesc());
                btnHot.setVisibility(View.VISIBLE);
                btnBlock.setVisibility(View.VISIBLE);
                txtBlockCount.setVisibility(View.VISIBLE);
                txtHotCount.setVisibility(View.VISIBLE);
                layoutHot.setVisibility(View.VISIBLE);
                layoutBlock.setVisibility(View.VISIBLE);
            }


            // Labels come in two Myanmar-script spellings, one for the Unicode language setting
            // and one for any other value. The else branch leaves txtAvalBalance and txtTotal as
            // they are.
            if (UniCode.equals("Unicode")) {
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

            // The print, SMS, commission and factor controls stay hidden. InitFormDataForAgentUser
            // still sets the checked state of the print and SMS boxes.
            chkPrint.setVisibility(View.INVISIBLE);
            chkSMS.setVisibility(View.INVISIBLE);
            lblCommission.setVisibility(View.GONE);
            lblFactor.setVisibility(View.GONE);

            // Defaults passed to the keypad on its first open: code 000 with price 0. The edit
            // dialog in showGrid replaces them with the tapped row's values.
            Commission = 0;
            Factor = 0;
            MyCode = "000";
            MyPrice = "0";
            btnEntry.requestFocus();

            // Restarts the idle timer before opening the keypad. ShowKeyPad then raises
            // sessionTimerCancel, so the fresh timer cancels itself on its next tick and
            // SessionCount returns to 0 while the keypad is open.
            btnEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InitSessionTimer();
                    ShowKeyPad();
                }
            });

            // Resets the ledger to 1000 zero rows and restarts the idle timer. InitMe leaves the
            // list without an adapter until the next showGrid.
            btnNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InitMe();
                    InitSessionTimer();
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
                public void onClick(View v) {
                    ShowSalesListForm();
                    InitSessionTimer();
                }
            });

            // Save posts the current rows without touching the idle timer, so the countdown
            // started by the last button press keeps running during the request.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Saveit();
                }
            });
            UIUtil.hideKeyboard(this);
        }  catch (Exception e)  {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the blank ledger: 1000 objects whose codes run from 000 to 999, each with price 0.
     * %03d zero-pads, so i = 7 becomes 007 and i = 42 becomes 042.
     */
    private JSONArray getInit3DLedgerData() {
        JSONArray jresult = new JSONArray();
        try {
            for (int i = 0; i < 1000; i++) {
                JSONObject jdata = new JSONObject();
                jdata.put("code", String.format("%03d",i));
                jdata.put("price", "0");
                jresult.put(jdata);
            }
        } catch (Exception ex) {

        }
        return jresult;
    }

    /**
     * Exits only on a second back press within 2000 ms of the first. Example: a press at t sets
     * backPressTime to t and shows the toast. A press at t + 1500 passes the test and closes the
     * form. A press at t + 2500 shows the toast again and becomes the new reference time. On exit
     * the printer link is closed, the period timer cancelled and the static idle timer told to
     * stop.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                if (PrinterConnected) disconnectBT();
                if (mCountDownTimer != null) mCountDownTimer.cancel();
                sessionTimerCancel = true;
                // backToast was set by the earlier press, which is what let this branch run;
                // cancel hides it before the activity closes.
                backToast.cancel();
                setResult(RESULT_OK);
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
     * Stops both timers and frees the beep player. The idle timer is stopped through the flag, so
     * it runs until its next onTick, at most about one second later.
     */
    @Override
    protected void onDestroy() {
        sessionTimerCancel = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (beep != null) {
            beep.release();
        }
        super.onDestroy();
    }

    /**
     * Colours the title, voucher-info and table-header bars by dimension: one colour for 3,
     * another for 4. Any other value keeps the layout's own colours.
     */
    private void InitOption() {
        if (g.getDimension() == 3) {
            frmTitle.setBackgroundColor(Color.parseColor("#135700"));
            frmVoucherInfo.setBackgroundColor(Color.parseColor("#135700"));
            frmTableHeader.setBackgroundColor(Color.parseColor("#135700"));
        } else if (g.getDimension() == 4) {
            frmTitle.setBackgroundColor(Color.parseColor("#976209"));
            frmVoucherInfo.setBackgroundColor(Color.parseColor("#976209"));
            frmTableHeader.setBackgroundColor(Color.parseColor("#976209"));
        }
    }

    /**
     * Opens the keypad with request code 1, passing the full ledger as a JSON string plus the code
     * and price to start on. Raising sessionTimerCancel stops the idle timer at its next tick, so
     * its expiry path, which resets VoucherData, does not run while the keypad is open. An OK
     * result restarts the timer in onActivityResult; a cancelled keypad leaves it stopped.
     */
    private void ShowKeyPad() {
        sessionTimerCancel = true;
        UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        Intent intent = new Intent(getApplicationContext(), frmBookKeypad3D.class);
        intent.putExtra("LedgerData", VoucherData.toString());
        intent.putExtra("Code", MyCode);
        intent.putExtra("Price", MyPrice);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the SMS input screen with request code 2, passing Period, Dimension and PeriodType as
     * strings. Its SMSData result goes to PrepareSMS.
     */
    private void ShowSMSInputFrom() {
        Intent intent = new Intent(getApplicationContext(), frmSMSInputV2.class);
        intent.putExtra("Period", String.valueOf(Period));
        intent.putExtra("Dimension", String.valueOf(Dimension));
        intent.putExtra("PeriodType", String.valueOf(PeriodType));
        startActivityForResult(intent, 2);
    }

    /**
     * Routes results by request code: 1 is the keypad's edited ledger, 2 the SMS text, 3 a user
     * picked in frmBrowser. Results other than RESULT_OK are ignored. Request code 0, from the
     * Bluetooth enable prompt, matches no branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // If the returned string is not valid JSON, the old VoucherData is kept, but the
                // grid is still rebuilt and the idle timer restarted.
                String jsonData = data.getStringExtra("LedgerData");
                try {
                    VoucherData = new JSONArray(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showGrid();
                InitSessionTimer();
            }
        } else  if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                try {
                    String jsonData = data.getStringExtra("SMSData");
                    // PrepareSMS throws on text that lacks two # marks; this catch turns that into
                    // a toast.
                    PrepareSMS(jsonData);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // The picked row's Unkid becomes UserUnkid, which later init and save requests
                // send, and its Description replaces the remark text.
                String firstname=data.getStringExtra("Unkid");
                UserUnkid = Integer.parseInt(firstname);
                txtRemark.setText(data.getStringExtra("Description"));
            }
        }
    }

    /**
     * Resets the form after a save. InitMe restores the 1000-row ledger, then VoucherData is
     * emptied, so showGrid shows no rows and a zero total. A fresh init request then refills the
     * period data, and on an open period that reply's InitMe restores the 1000 rows. MyPrice is
     * left empty rather than InitMe's 0, so the next keypad open gets an empty price.
     */
    private void SaveProcess() {
        InitMe();
        MyPrice = "";
        txtRemark.setText(g.getUserLoginID());
        txtRefNo.setText("");
        VoucherData = new JSONArray();
        JSONArray ja_temp = new JSONArray();
        showGrid();
        VoucherData = null;
        VoucherData = new JSONArray();
        // Dimensions 3 and 6 reload through InitFormData; every other dimension reloads through
        // InitFormData2.
        if (g.getDimension() == 3 || g.getDimension() == 6) {
            InitFormData();
        } else {
            InitFormData2();
        }
        InitSessionTimer();
        General.PlaySaveSound(getApplicationContext());
    }

    /**
     * Removes the CurrentList row found by SearchCurrentListIndex and redraws the grid.
     */
    private void DeleteRow(long rowUnkid) {
       int currentlistindex=SearchCurrentListIndex(rowUnkid);
       CurrentList.remove(currentlistindex);
       showGrid();
    }

    /**
     * Scans the whole list and returns the index of the last row whose unkid equals rowUnkid, or 0
     * when none does.
     */
    private int SearchCurrentListIndex(long rowUnkid) {
        int currentlistindex=0;
        for (int i = 0; i < CurrentList.size(); i++) {

            if(CurrentList.get(i).getUnkid() == rowUnkid){
                currentlistindex=i;
            }
        }
        return currentlistindex;
    }
    /**
     * Posts a delete for one voucher row to /d2/deleteForAn with the row id, user, period,
     * dimension and the shown reference number. When Result is Success, the reply's data rows
     * replace VoucherData, Balance and SalesAmount are stored, the limit is recomputed and the
     * grid redrawn. Any other Result leaves the form unchanged with no message.
     */
    private void deleteRecord(String Unkid) {
        String URL = getString(R.string.base_url)+"/d2/deleteForAn";
        RequestQueue requestQueue  = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String,String> params = new HashMap<String,String>();
        params.put("unkid", Unkid);
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension",String.valueOf(Dimension));
        params.put("refno",txtRefNo.getText().toString());
        JSONObject data = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("Result").equals("Success")) {
                        JSONArray jsonDataArray = response.getJSONArray("data");
                        PrevBalance = Double.parseDouble(response.getString("Balance"));
                        SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                        VoucherData = jsonDataArray;
                        InitAvalAmount();
                        showGrid();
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
        requestQueue.add(request);
    }

    /**
     * Loads period, user, hot, block and ledger data for dimensions 3 and 6 from
     * /d3/getInitFormData, in three steps. Period fields are always stored. Only a current period,
     * ptype c, then stores user data, balances and per-user settings and updates the title and
     * badges. Finally the open-period gate chooses between resetting the form with its timers and
     * showing checkPeriodInfo's notices. Any other ptype closes the activity through unloadMe.
     */
    private void InitFormData() {
        String URL = getString(R.string.base_url) + "/d3/getInitFormData";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        String todayDate = simpleDateFormat.format(d);
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("userunkid", String.valueOf(UserUnkid));
        params.put("periodtype", String.valueOf(g.getPeriodType()));
        // periodtype and newchannel come from g.getPeriodType() and g.getNewChannel(). UserUnkid
        // is this activity's own field, set from the intent or by a user pick.
        params.put("newchannel", String.valueOf(g.getNewChannel()));
        JSONObject data = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getJSONObject and getJSONArray throw JSONException when a key is absent,
                    // which the catch below shows as a toast. Fields stored before that point keep
                    // their new values.
                    JSONObject jsonDataObj = response.getJSONObject("Data");
                    JSONObject jsonSettingObj = jsonDataObj.getJSONObject("PeriodData");
                    PeriodType = jsonSettingObj.getString("ptype");
                    PeriodUnkid = Integer.parseInt(jsonSettingObj.getString("period"));
                    PeriodDesc = jsonSettingObj.getString("perioddesc");
                    PeriodStartDate = jsonSettingObj.getString("PeriodStartDate");
                    PeriodEndDate = jsonSettingObj.getString("PeriodEndDate");
                    PeriodStartTime = jsonSettingObj.getString("PeriodStartTime");
                    PeriodEndTime = jsonSettingObj.getString("PeriodEndTime");
                    PeriodAdminEndTime = jsonSettingObj.getString("PeriodAdminEndTime");
                    PeriodStatus = Integer.parseInt(jsonSettingObj.getString("PeriodStatus"));
                    PeriodSuspend = Integer.parseInt(jsonSettingObj.getString("PeriodSuspend"));
                    PeriodIsOver = Integer.parseInt(jsonSettingObj.getString("PeriodIsOver"));
                    // Only a reply with ptype c counts as the current period and is written into g
                    // and the fields below.
                    if (PeriodType.equals("c")) {
                        g.setCurrentPeriod(PeriodUnkid);
                        HotData = jsonDataObj.getJSONArray("HotData");
                        LedgerData = jsonDataObj.getJSONArray("LedgerData");
                        JSONArray jsonDataArray = jsonDataObj.getJSONArray("UserData");
                        // Only the first UserData entry is read. Its D3Per, D3HotBreak,
                        // D3OnlineCommission and D3Factor strings are parsed with
                        // Double.parseDouble.
                        UserData = jsonDataArray.getJSONObject(0);
                        UserAvalBalance = Double.parseDouble(jsonDataObj.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(jsonDataObj.getString("AgentAvalBalance"));
                        // CusLimit is set to -1 on every current-period init reply and every
                        // successful save.
                        CusLimit = -1;
                        g.setUserMinUnit(Double.parseDouble(jsonDataObj.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(jsonDataObj.getString("MainUnit")));
                        g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                        g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                        AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                        Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                        Factor = Double.parseDouble(UserData.getString("D3Factor"));
                        // Dimension 6 titles the form with the channel description and the period
                        // description. Dimension 3 uses a Myanmar-script title in the spelling
                        // that matches the language setting.
                        if (g.getDimension() == 6) {
                            String PeriodInfo = g.getD3NewChannelDesc() +  "(" + PeriodDesc + ")";
                            title.setText(PeriodInfo);
                        } else {
                            if (g.getUserLanguage().equals("Unicode")) {
                                String PeriodInfo = "သုံးလုံး(" + PeriodDesc + ") ကြိမ်";
                                title.setText(PeriodInfo);
                            } else {
                                String PeriodInfo = "သုံးလုံး(" + PeriodDesc + ") ႀကိမ္";
                                title.setText(PeriodInfo);
                            }
                        }

                        // The hot and block badges show the array length and are hidden when the
                        // array is empty; for example, 12 hot codes display 12.
                        if (HotData.length() > 0) {
                            txtHotCount.setText(String.valueOf(HotData.length()));
                            txtHotCount.setVisibility(View.VISIBLE);
                        } else {
                            txtHotCount.setText("");
                            txtHotCount.setVisibility(View.GONE);
                        }

                        BlockData = jsonDataObj.getJSONArray("BlockData");
                        if (BlockData.length() > 0) {
                            txtBlockCount.setText(String.valueOf(BlockData.length()));
                            txtBlockCount.setVisibility(View.VISIBLE);
                        } else {
                            txtBlockCount.setText("");
                            txtBlockCount.setVisibility(View.GONE);
                        }

                        // Open-period gate: only PeriodIsOver 0 with PeriodStatus 0 and a
                        // PeriodSuspend other than 1 resets the form, computes the limit and
                        // starts the period countdown. Each other combination calls
                        // checkPeriodInfo, which shows one notice for each condition that holds.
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
                    } else {
                        // A period that is not current closes the form at once, with no notice.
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
        requestQueue.add(request);
    }

    /**
     * Dimension-4 counterpart of InitFormData, with the same period handling and gate. It calls
     * /d32/getInitFormData with only dimension and user, reads no hot or block data, and takes
     * commission and factor from the D32 fields.
     */
    private void InitFormData2() {
        String URL = getString(R.string.base_url) + "/d32/getInitFormData";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        String todayDate = simpleDateFormat.format(d);
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("userunkid", String.valueOf(UserUnkid));
        JSONObject data = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonDataObj = response.getJSONObject("Data");
                    JSONObject jsonSettingObj = jsonDataObj.getJSONObject("PeriodData");
                    PeriodType = jsonSettingObj.getString("ptype");
                    PeriodUnkid = Integer.parseInt(jsonSettingObj.getString("period"));
                    PeriodDesc = jsonSettingObj.getString("perioddesc");
                    PeriodStartDate = jsonSettingObj.getString("PeriodStartDate");
                    PeriodEndDate = jsonSettingObj.getString("PeriodEndDate");
                    PeriodStartTime = jsonSettingObj.getString("PeriodStartTime");
                    PeriodEndTime = jsonSettingObj.getString("PeriodEndTime");
                    PeriodAdminEndTime = jsonSettingObj.getString("PeriodAdminEndTime");
                    PeriodStatus = Integer.parseInt(jsonSettingObj.getString("PeriodStatus"));
                    PeriodSuspend = Integer.parseInt(jsonSettingObj.getString("PeriodSuspend"));
                    PeriodIsOver = Integer.parseInt(jsonSettingObj.getString("PeriodIsOver"));
                    if (PeriodType.equals("c")) {
                        g.setCurrentPeriod(PeriodUnkid);
                        LedgerData = jsonDataObj.getJSONArray("LedgerData");
                        JSONArray jsonDataArray = jsonDataObj.getJSONArray("UserData");
                        UserData = jsonDataArray.getJSONObject(0);
                        UserAvalBalance = Double.parseDouble(jsonDataObj.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(jsonDataObj.getString("AgentAvalBalance"));
                        CusLimit = -1;
                        AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                        g.setUserMinUnit(Double.parseDouble(jsonDataObj.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(jsonDataObj.getString("MainUnit")));
                        Commission = Double.parseDouble(UserData.getString("D32Commission"));
                        Factor = Double.parseDouble(UserData.getString("D32Factor"));

                        // The title shows g.getD32Factor() formatted with g.formatter inside a
                        // Myanmar-script label whose spelling follows the language setting.
                        if (g.getUserLanguage().equals("Unicode")) {
                            String PeriodInfo = "သုံးလုံး အဆလျှော့ (" + g.formatter.format(g.getD32Factor()) +")";
                            title.setText(PeriodInfo);
                        } else {
                            String PeriodInfo = "သုံးလုံး အဆေလၽွာ့ ("  + g.formatter.format(g.getD32Factor()) + ")";
                            title.setText(PeriodInfo);
                        }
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
                    } else {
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
        requestQueue.add(request);
    }

    /**
     * Single-request variant that calls /d3 for dimension 3 and /d32 for any other, and sends only
     * dimension and g.getUserunkid(). It reads field names by dimension: D3N fields for 6, D3
     * fields for 3 and D32 fields for the rest. Hot and block data are read only for 3 and 6.
     */
    private void InitFormDataNew() {
        String URL = getString(R.string.base_url);
        if (g.getDimension() == 3) {
            URL += "/d3/getInitFormData";
        } else {
            URL += "/d32/getInitFormData";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        String todayDate = simpleDateFormat.format(d);
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();

        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("userunkid", String.valueOf(g.getUserunkid()));

        JSONObject data = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonDataObj = response.getJSONObject("Data");
                    JSONObject jsonSettingObj = jsonDataObj.getJSONObject("PeriodData");
                    PeriodType = jsonSettingObj.getString("ptype");
                    PeriodUnkid = Integer.parseInt(jsonSettingObj.getString("period"));
                    PeriodDesc = jsonSettingObj.getString("perioddesc");
                    PeriodStartDate = jsonSettingObj.getString("PeriodStartDate");
                    PeriodEndDate = jsonSettingObj.getString("PeriodEndDate");
                    PeriodStartTime = jsonSettingObj.getString("PeriodStartTime");
                    PeriodEndTime = jsonSettingObj.getString("PeriodEndTime");
                    PeriodAdminEndTime = jsonSettingObj.getString("PeriodAdminEndTime");
                    PeriodStatus = Integer.parseInt(jsonSettingObj.getString("PeriodStatus"));
                    PeriodSuspend = Integer.parseInt(jsonSettingObj.getString("PeriodSuspend"));
                    PeriodIsOver = Integer.parseInt(jsonSettingObj.getString("PeriodIsOver"));
                    if (PeriodType.equals("c")) {
                        g.setCurrentPeriod(PeriodUnkid);
                        JSONArray jsonDataArray = jsonDataObj.getJSONArray("UserData");
                        UserData = jsonDataArray.getJSONObject(0);
                        UserAvalBalance = Double.parseDouble(jsonDataObj.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(jsonDataObj.getString("AgentAvalBalance"));
                        txtRefNo.setText(jsonDataObj.getString("RefNo"));
                        CusLimit = -1;
                        g.setUserMinUnit(Double.parseDouble(jsonDataObj.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(jsonDataObj.getString("MainUnit")));
                        if (g.getDimension()==3 || g.getDimension()==6) {
                            if (g.getDimension()==6) {
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3NPer")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3NHotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3NOnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3NFactor"));
                                String PeriodInfo = g.getD3NewChannelDesc()  +  "(" + PeriodDesc + ")";
                                title.setText(PeriodInfo);
                            } else {
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission = Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor = Double.parseDouble(UserData.getString("D3Factor"));
                                if (g.getUserLanguage().equals("Unicode")) {
                                    String PeriodInfo = "သုံးလုံး(" + PeriodDesc + ") ကြိမ်";
                                    title.setText(PeriodInfo);
                                } else {
                                    String PeriodInfo = "သုံးလုံး(" + PeriodDesc + ") ႀကိမ္";
                                    title.setText(PeriodInfo);
                                }
                            }
                            HotData = jsonDataObj.getJSONArray("HotData");
                            LedgerData = jsonDataObj.getJSONArray("LedgerData");
                            if (HotData.length() > 0) {
                                txtHotCount.setText(String.valueOf(HotData.length()));
                                txtHotCount.setVisibility(View.VISIBLE);
                            } else {
                                txtHotCount.setText("");
                                txtHotCount.setVisibility(View.GONE);
                            }

                            BlockData = jsonDataObj.getJSONArray("BlockData");
                            if (BlockData.length() > 0) {
                                txtBlockCount.setText(String.valueOf(BlockData.length()));
                                txtBlockCount.setVisibility(View.VISIBLE);
                            } else {
                                txtBlockCount.setText("");
                                txtBlockCount.setVisibility(View.GONE);
                            }

                        } else {
                            Commission = Double.parseDouble(UserData.getString("D32Commission"));
                            Factor = Double.parseDouble(UserData.getString("D32Factor"));
                            if (g.getUserLanguage().equals("Unicode")) {
                                String PeriodInfo = "သုံးလုံး အဆလျှော့ (" + g.formatter.format(g.getD32Factor())  + ")";
                                title.setText(PeriodInfo);
                            } else {
                                String PeriodInfo = "သုံးလုံး အဆေလၽွာ့ ("  + g.formatter.format( g.getD32Factor()) + ")";
                                title.setText(PeriodInfo);
                            }
                        }
                        // When PeriodIsOver and PeriodStatus are both 0, an unsuspended period
                        // resets the form and starts the timers, and a suspended one calls
                        // checkPeriodInfo. A period that is over also calls checkPeriodInfo.
                        if (PeriodIsOver == 0) {
                            if (PeriodStatus == 0) {
                                if (PeriodSuspend == 1) {
                                    checkPeriodInfo();
                                } else {
                                    InitMe();
                                    InitAvalAmount();
                                    InitCountDownTimer();
                                }
                            }
                        } else {
                            checkPeriodInfo();
                        }
                    } else {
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
        requestQueue.add(request);
    }

    /**
     * Older init request against /d3/getInitFormData. It stores the D2A hot settings and the D2
     * commission and factor fields, and updates badges for hot, ledger and block data. A network
     * error here also closes the activity after the toast.
     */
    private void InitFormDataOld() {
        String URL = getString(R.string.base_url) + "/d3/getInitFormData";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        String todayDate = simpleDateFormat.format(d);

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();

        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("periodtype", String.valueOf(g.getPeriodType()));
        params.put("newchannel", String.valueOf(g.getNewChannel()));

        JSONObject data = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonDataObj = response.getJSONObject("Data");
                    JSONObject jsonSettingObj = jsonDataObj.getJSONObject("PeriodData");

                    PeriodType = jsonSettingObj.getString("ptype");
                    PeriodUnkid = Integer.parseInt(jsonSettingObj.getString("period"));
                    PeriodDesc = jsonSettingObj.getString("perioddesc");
                    PeriodStartDate = jsonSettingObj.getString("PeriodStartDate");
                    PeriodEndDate = jsonSettingObj.getString("PeriodEndDate");
                    PeriodStartTime = jsonSettingObj.getString("PeriodStartTime");
                    PeriodEndTime = jsonSettingObj.getString("PeriodEndTime");
                    PeriodAdminEndTime = jsonSettingObj.getString("PeriodAdminEndTime");
                    PeriodStatus = Integer.parseInt(jsonSettingObj.getString("PeriodStatus"));
                    PeriodSuspend = Integer.parseInt(jsonSettingObj.getString("PeriodSuspend"));
                    PeriodIsOver = Integer.parseInt(jsonSettingObj.getString("PeriodIsOver"));
                    if (PeriodType.equals("c")) {

                        g.setCurrentPeriod(PeriodUnkid);
                        HotData = jsonDataObj.getJSONArray("HotData");
                        LedgerData = jsonDataObj.getJSONArray("LedgerData");
                        JSONArray jsonDataArray = jsonDataObj.getJSONArray("UserData");
                        UserData = jsonDataArray.getJSONObject(0);
                        UserAvalBalance = Double.parseDouble(jsonDataObj.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(jsonDataObj.getString("AgentAvalBalance"));
                        txtRefNo.setText(jsonDataObj.getString("RefNo"));
                        CusLimit = -1;
                        g.setUserMinUnit(Double.parseDouble(jsonDataObj.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(jsonDataObj.getString("MainUnit")));

                        g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                        g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                        Commission = Double.parseDouble(UserData.getString("D2OnlineCommission"));
                        Factor = Double.parseDouble(UserData.getString("D2AFactor"));

                        if (HotData.length() > 0) {
                            txtHotCount.setText(String.valueOf(HotData.length()));
                            txtHotCount.setVisibility(View.VISIBLE);
                        } else {
                            txtHotCount.setText("");
                            txtHotCount.setVisibility(View.GONE);
                        }

                        if (LedgerData.length() > 0) {
                            txtLedgerCount.setText(String.valueOf(LedgerData.length()));
                            txtLedgerCount.setVisibility(View.VISIBLE);
                        } else {
                            txtLedgerCount.setText("");
                            txtLedgerCount.setVisibility(View.GONE);
                        }

                        BlockData = jsonDataObj.getJSONArray("BlockData");
                        if (BlockData.length() > 0) {
                            txtBlockCount.setText(String.valueOf(BlockData.length()));
                            txtBlockCount.setVisibility(View.VISIBLE);
                        } else {
                            txtBlockCount.setText("");
                            txtBlockCount.setVisibility(View.GONE);
                        }
                        if (PeriodIsOver == 0) {
                            if (PeriodStatus == 0) {
                                if (PeriodSuspend == 1) {
                                    checkPeriodInfo();
                                } else {
                                    InitMe();
                                    InitAvalAmount();
                                    InitCountDownTimer();
                                }
                            }
                        } else {
                            checkPeriodInfo();
                        }
                    } else {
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
                finish();
            }
        });

        requestQueue.add(request);
    }

    /**
     * Init request for an agent-level view through /d2/getInitFormDataForAdminForAndroid. Besides
     * the shared period handling, it copies the period id into Period, shows the user's name in
     * txtRemark, reads the agent unit, phone number and user type, and presets the print and SMS
     * boxes. The catch here takes any exception, not only JSONException, and shows it as a toast.
     */
    private void InitFormDataForAgentUser() {
        String URL = getString(R.string.base_url) + "/d2/getInitFormDataForAdminForAndroid";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();

        String todayDate = simpleDateFormat.format(d);
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("dimension", String.valueOf(Dimension));
        params.put("userunkid", String.valueOf(UserUnkid));
        params.put("newchannel", String.valueOf(g.getNewChannel()));

        JSONObject data = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonDataObj = response.getJSONObject("Data");
                    JSONObject jsonSettingObj = jsonDataObj.getJSONObject("PeriodData");

                    PeriodType = jsonSettingObj.getString("ptype");
                    PeriodUnkid = Integer.parseInt(jsonSettingObj.getString("period"));
                    // Period is the value ShowSMSInputFrom sends, and this is the only place it is
                    // assigned.
                    Period = PeriodUnkid;
                    PeriodDesc = jsonSettingObj.getString("perioddesc");
                    PeriodStartDate = jsonSettingObj.getString("PeriodStartDate");
                    PeriodEndDate = jsonSettingObj.getString("PeriodEndDate");
                    PeriodStartTime = jsonSettingObj.getString("PeriodStartTime");
                    PeriodEndTime = jsonSettingObj.getString("PeriodEndTime");
                    PeriodAdminEndTime = jsonSettingObj.getString("PeriodAdminEndTime");
                    PeriodStatus = Integer.parseInt(jsonSettingObj.getString("PeriodStatus"));
                    PeriodSuspend = Integer.parseInt(jsonSettingObj.getString("PeriodSuspend"));
                    PeriodIsOver = Integer.parseInt(jsonSettingObj.getString("PeriodIsOver"));

                    if (PeriodType.equals("c")) {
                        g.setCurrentPeriod(PeriodUnkid);
                        JSONArray jsonDataArray = jsonDataObj.getJSONArray("UserData");
                        UserData = jsonDataArray.getJSONObject(0);
                        UserAvalBalance = Double.parseDouble(jsonDataObj.getString("UserAvalBalance"));
                        AgentAvalBalance = Double.parseDouble(jsonDataObj.getString("AgentAvalBalance"));
                        CusLimit = -1;
                        txtRemark.setText(UserData.getString("username"));
                        AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                        AgentUnit = Integer.parseInt(UserData.getString("unit"));
                        g.setUserMinUnit(Double.parseDouble(jsonDataObj.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(jsonDataObj.getString("MainUnit")));
                        g.setUserD2AHotPer(Double.parseDouble(UserData.getString("D2APer")));
                        g.setUserD2AHotBreak(Double.parseDouble(UserData.getString("D2AHotBreak")));
                        Commission = Double.parseDouble(UserData.getString("D2ACommission"));
                        Factor = Double.parseDouble(UserData.getString("D2AFactor"));

                        UserPhoneNo = UserData.getString("phoneno");
                        UserType = Integer.parseInt(UserData.getString("usertypeunkid"));

                        // For user type 2, AgentUnkid is set to UserUnkid. Other types keep
                        // Tuserunkid, the same value already assigned a few lines above.
                        if (UserType == 2) {
                            AgentUnkid = UserUnkid;
                        } else {
                            AgentUnkid = Integer.parseInt(UserData.getString("Tuserunkid"));
                        }

                        // printvoucher and sendsms use the string 0 for off; any other value
                        // checks the box.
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

                        if (PeriodIsOver == 0) {
                            if (PeriodStatus == 0) {
                                if (PeriodSuspend == 1) {
                                    checkPeriodInfo();
                                } else {
                                    InitMe();
                                    InitAvalAmount();
                                    InitCountDownTimer();
                                }
                            }
                        } else {
                            checkPeriodInfo();
                        }
                    } else {
                        unloadMe();
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), " error" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), " error" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

        requestQueue.add(request);
    }

    /**
     * Maps user rows to objects with unkid, description taken from username, and an empty
     * selecttype. When g.getUserType() is 2, Globals.FormType 0 drops the signed-in user's own row
     * and any other FormType keeps only that row; for other user types every row is kept. A row
     * that fails to parse is skipped after a toast, so one bad row does not drop the rest.
     */
    private JSONArray ConvertToBrowserItemJSONArroyForUser(JSONArray jdata) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < jdata.length(); i++) {
            try {
                JSONObject data = jdata.getJSONObject(i);
                if (g.getUserType() == 2) {
                    if (Globals.FormType == 0) {
                        if (Integer.parseInt(data.getString("unkid")) != g.getUserunkid()) {
                            JSONObject jdataResult = new JSONObject();
                            jdataResult.put("unkid", data.getString("unkid"));
                            jdataResult.put("description", data.getString("username"));
                            jdataResult.put("selecttype", "");
                            jsonArray.put(jdataResult);
                        }
                    } else {
                        if (Integer.parseInt(data.getString("unkid")) == g.getUserunkid()) {
                            JSONObject jdataResult = new JSONObject();
                            jdataResult.put("unkid", data.getString("unkid"));
                            jdataResult.put("description", data.getString("username"));
                            jdataResult.put("selecttype", "");
                            jsonArray.put(jdataResult);
                        }
                    }
                } else {
                    JSONObject jdataResult = new JSONObject();
                    jdataResult.put("unkid", data.getString("unkid"));
                    jdataResult.put("description", data.getString("username"));
                    jdataResult.put("selecttype", "");
                    jsonArray.put(jdataResult);
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return jsonArray;
    }

    /**
     * Opens frmBrowser with CustomerJSONArray and request code 3, with no ALL entry and the
     * toolbar shown. The pick comes back through onActivityResult, which sets UserUnkid and
     * txtRemark.
     */
    private void ShowUserDropDown() {
        Intent intent = new Intent(frmSales3Dv2Ledger.this, frmBrowser.class);
        intent.putExtra("Data", CustomerJSONArray.toString());
        intent.putExtra("Title", "မာကာရွေးရန်");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, 3);
    }

    private void unloadMe() {
        finish();
    }

    /**
     * Shows one non-cancelable notice for each condition that holds: period over, period
     * suspended, period closed. The checks are independent, so a period that is both over and
     * closed shows two dialogs, and each dialog's OK opens the sales list once.
     */
    private void checkPeriodInfo() {
        // This local String hides the title TextView field inside the method, so the dialog titles
        // set below never change the form's title bar.
        String title = "အကြောင်းကြားစာ";
        String Unicode = g.getUserLanguage();
        String notice = "";
        if (PeriodIsOver == 1) {
            if (Unicode.equals("Unicode")) {
                notice = "လုပ်ငန်းချိန်ကျော်လွန်သွားပါသဖြင့် ဆက်ထိုး၍ မရတော့ပါ။";
                title = "အကြောင်းကြားစာ";
            } else {
                notice = "လုပ္ငန္းခ်ိန္ေက်ာ္လြန္သြားပါသျဖင့္ ဆက္ထိုး၍ မရေတာ့ပါ။";
                title = "အေၾကာင္းၾကားစာ";
            }

            builder.setTitle(title);
            // All three dialogs are built from the shared builder, and setPositiveButton replaces
            // the previous listener each time. showGrid clears the negative button after using it,
            // so these notices show only OK.
            builder.setMessage(notice).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ShowSalesListForm();
                }
            });

            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }

        if (PeriodSuspend == 1) {
            if (Unicode.equals("Unicode")) {
                notice = "ပြုပြင်စရာများရှိပါသဖြင့် လုပ်ငန်းခဏရပ်ထားပါသည်။ လက်တလောတွင် ထိုး၍မရနိုင်သေးပါ။ ကျေးဇူးတင်ပါသည်။";
                title = "အကြောင်းကြားစာ";
            } else {
                notice = "ျပဳျပင္စရာမ်ားရွိပါသျဖင့္ လုပ္ငန္းခဏရပ္ထားပါသည္။ လက္တေလာတြင္ ထိုး၍မရနိုင္ေသးပါ။ ေက်းဇူးတင္ပါသည္။";
                title = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(title);
            builder.setMessage(notice).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ShowSalesListForm();
                }
            });

            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }

        if (PeriodStatus == 1) {
            if (Unicode.equals("Unicode")) {
                notice = "လုပ်ငန်းပိတ်သိမ်းပြီးဖြစ်ပါသဖြင့် ထိုး၍မရနိုင်တော့ပါ။ ကျေးဇူးတင်ပါသည်။";
                title = "အကြောင်းကြားစာ";
            } else {
                notice = "လုပ္ငန္းပိတ္သိမ္းျပီးျဖစ္ပါသျဖင့္ ထိုး၍မရနိုင္ေတာ့ပါ။ ေက်းဇူးတင္ပါသည္။";
                title = "အေၾကာင္းၾကားစာ";
            }
            builder.setTitle(title);
            builder.setMessage(notice).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ShowSalesListForm();
                }
            });

            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }
    }

    /**
     * Resets the per-voucher state to a blank ledger: id, flags, reference number, total text, the
     * edit code and price defaults, and VoucherData back to 1000 zero rows. initGrid detaches the
     * adapter, so the list shows nothing until showGrid runs again, for example when the keypad
     * returns.
     */
    private void InitMe() {
        unkid = 0;
        b4Price = 0;
        b4Code = "";
        PressEnterKey =false;
        Limit = 0;
        FlagSave = false;
        isCode = false;
        isShowShortcut = false;
        txtRefNo.setText("");
        CurrentList = new ArrayList<CurrentdListItem>();
        VoucherData = new JSONArray();
        VoucherData = getInit3DLedgerData();
        txtTotal.setText("");
        MyCode = "000";
        MyPrice = "0";
        initGrid();
    }

    /**
     * Stores the period in g, then opens the admin sales list for the current period and
     * dimension. The list opens for AgentUnkid when one was loaded, otherwise for UserUnkid;
     * AgentUnkid stays 0 until an init reply sets it from Tuserunkid.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Intent intent = new Intent(frmSales3Dv2Ledger.this, frmSalesCurrentListAdmin.class);
        intent.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));

        if (AgentUnkid != 0) {
            intent.putExtra("UserUnkid", String.valueOf(AgentUnkid));
        } else {
            intent.putExtra("UserUnkid", String.valueOf(UserUnkid));
        }
        startActivity(intent);
    }

    /**
     * Opens frmAdminHotBlockList in hot mode, HBType 1, for the current period and dimension.
     * ShowBlockListFrom below opens the same screen with HBType 2.
     */
    private void ShowHotListForm() {
        Intent intent = new Intent(frmSales3Dv2Ledger.this, frmAdminHotBlockList.class);
        intent.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        intent.putExtra("HBType", "1");
        startActivity(intent);
    }

    private void ShowBlockListFrom() {
        Intent intent = new Intent(frmSales3Dv2Ledger.this, frmAdminHotBlockList.class);
        intent.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        intent.putExtra("HBType", "2");
        startActivity(intent);
    }

    /**
     * Opens the over-ledger list for the current period and dimension.
     */
    private void ShowLedgerListFrom() {
        Intent intent = new Intent(frmSales3Dv2Ledger.this, frmAdminLedgerOverList.class);
        intent.putExtra("PeriodUnkid", String.valueOf(PeriodUnkid));
        intent.putExtra("DimensionUnkid", String.valueOf(Dimension));
        startActivity(intent);
    }

    /**
     * Chooses the effective limit from the agent and user balances, where -1 means unlimited. With
     * no agent limit, the user's balance applies. Otherwise the smaller of the two is used when
     * the user has a limit, and the agent's balance when the user has none. Examples: agent 5000
     * and user 3000 give 3000, shown as Limit : 3,000; agent 2000 and user 3000 give 2000; agent
     * 5000 and user -1 give 5000. Both at -1 store 999999999999999 and blank the text.
     * CusAvalBalance gets the chosen raw balance, -1 included.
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
    }

    /**
     * Sets up the period countdown from the stored start and end times, read as yyyy-MM-dd
     * HH:mm:ss at a fixed GMT+6:30 offset. Before the start it counts to the start and marks the
     * timer as a start countdown. Inside the window it counts to the end. Past the end it closes
     * the form and, unless PeriodStatus is 1, opens the sales list. startTimer's onFinish calls
     * this again, so reaching the start switches to the end countdown and reaching the end closes
     * the form.
     */
    private void InitCountDownTimer() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+6:30"));

        Date start = null;
        Date end = null;
        try {
            start = formatter.parse(PeriodStartTime);
            if (AdminEntry == 0) {
                end = formatter.parse(PeriodEndTime);
            } else {
                end = formatter.parse(PeriodAdminEndTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // This also changes the process-wide default time zone, so formatters created later with
        // the default zone, such as the slip date in PrintVoucher, show GMT+6:30 time. The
        // comparisons below use epoch instants and do not depend on it.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+6:30"));
        Date d = new Date();
        if (d.after(start)) {
            if (d.before(end)) {
                // Example: an end of 18:00:00 with now at 16:30:00 in that zone gives 5400000 ms,
                // shown as 01:30:00.
                mTimeLeftInMillis = end.getTime() - d.getTime();
                IsOperationTime = true;
                IsBeforeOperationTime = false;
                startTimer();
            } else {
                IsBeforeOperationTime = false;
                IsOperationTime = false;
                if (PeriodStatus == 1) {
                    finish();
                } else {
                    finish();
                    ShowSalesListForm();
                }
            }
        } else {
            mTimeLeftInMillis = start.getTime() - d.getTime();
            startTimer();
            IsBeforeOperationTime = true;
        }
    }

    /**
     * Restarts the idle timer from a full 90 seconds. The cancel flag is lowered first because a
     * raised flag would make the new timer cancel itself on its first tick. SessionCount is not
     * reset here, so expiries keep adding up across restarts until the flag path sets the count to
     * zero.
     */
    private void InitSessionTimer() {
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        sessionTimerCancel = false;
        startSessionTimer();
    }

    private void ExitMe() {
        finish();
    }

    /**
     * Replaces any running idle timer with a new one that ticks each second. Each tick records the
     * time left, and a tick that finds sessionTimerCancel raised cancels the timer and sets
     * SessionCount to zero. When the timer runs out, the count goes up: at three the activity
     * closes; below three the form is reset, the init request sent again, the ledger reseeded and
     * the timer restarted. Without keypad use, three expiries take about 270 seconds.
     */
    private void startSessionTimer() {
        if (sessionCountDownTimer != null) {
            sessionCountDownTimer.cancel();
        }

        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                if (sessionTimerCancel) {
                    SessionCount = 0;
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                // SessionCount counts expiries since the flag path last set it to zero. A button
                // press restarts the timer through InitSessionTimer without resetting the count.
                SessionCount++;
                if (SessionCount >= 3) {
                    SessionCount = 0;
                    ExitMe();
                } else {
                    try {
                        // Below three expiries, the form is cleared and the period data reloaded
                        // for the current dimension before the timer restarts.
                        InitMe();
                        if (g.getDimension() == 3 || g.getDimension() == 6) {
                            InitFormData();
                        } else {
                            InitFormData2();
                        }
                        VoucherData = new JSONArray();
                        VoucherData = getInit3DLedgerData();
                        InitSessionTimer();
                    } catch (Exception ex) {

                    }
                }
            }
        }.start();
        sessionTimerRunning = true;
    }

    /**
     * Replaces any running period timer with one that counts down mTimeLeftInMillis in one-second
     * ticks. Each tick stores the remainder and redraws the countdown text. The finish re-runs
     * InitCountDownTimer to decide the next phase.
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
     * Expects mCountDownTimer to exist already; it stops the period countdown and marks it as not
     * running.
     */
    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    /**
     * Rewinds the stored time to ten minutes and redraws the text without starting any timer.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    /**
     * Splits the remaining milliseconds into days, hours, minutes and seconds, and shows days only
     * when at least one whole day is left. Example: 90061000 ms is 90061 s, 1501 minutes and 25
     * hours, which gives 1 day, 1 hour, 1 minute and 1 second, shown as 01:01:01:01. 3725000 ms
     * gives 01:02:05. The prefix, chosen by IsBeforeOperationTime, marks a start or a close
     * countdown in the spelling for the language setting.
     */
    private void updateCountDownText() {
        long timeLeftInMinutes = mTimeLeftInMillis / 1000 / 60;

        long timeLeftInHourTmp = 0;
        long timeLeftInDayTmp = 0;

        timeLeftInHourTmp = timeLeftInMinutes / 60;
        timeLeftInDayTmp = timeLeftInHourTmp / 24;
        long timeLeftInMinute = timeLeftInMinutes % 60;
        long timeLeftInSecond = (mTimeLeftInMillis / 1000) % 60;
        long timeLeftInHour = timeLeftInHourTmp % 24;

        String timeFormatted;
        if (timeLeftInDayTmp > 0) {
            timeFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", timeLeftInDayTmp, timeLeftInHour, timeLeftInMinute,
                    timeLeftInSecond);
        } else {
            timeFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", timeLeftInHour, timeLeftInMinute,
                    timeLeftInSecond);
        }

        if (IsBeforeOperationTime) {
            if (g.getUserLanguage().equals("Unicode")) {
                txtTimer.setText("စတင်ရန် : :" + timeFormatted);
            } else {
                txtTimer.setText("စတင္ရန္ :" + timeFormatted);
            }
        } else {
            // In the close countdown's final minute, once the seconds fall to
            // g.getAlarmMinuteCount() or below, a beep plays on even seconds. With a value of 10,
            // it sounds at 10, 8, 6, 4 and 2 seconds left.
            if (timeLeftInSecond <= g.getAlarmMinuteCount() && timeLeftInMinute == 0 && timeLeftInHour == 0 && timeLeftInDayTmp == 0) {
                if (timeLeftInSecond % 2 == 0) {
                    General.PlayBeepSound(getApplicationContext());
                }
            }

            if (g.getUserLanguage().equals("Unicode")) {
                txtTimer.setText("ပိတ်ရန် : :" + timeFormatted);
            } else {
                txtTimer.setText("ပိတ္ရန္ :" + timeFormatted);
            }
        }
    }

    /**
     * Turns ledger objects into list rows. The code is copied, the price is formatted with
     * g.formatter, the same formatted price is used as the amount, and id, commission, factor and
     * remark are zeroed or blank. The local CurrentList hides the field of the same name; the
     * field changes only when showGrid assigns the returned list. A row whose price does not parse
     * is left out after a toast, so the row count can be lower than the array length.
     */
    private List<CurrentdListItem> getDataToDisplay(JSONArray data) {
        List<CurrentdListItem> CurrentList = new ArrayList<>();

        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject jdata = data.getJSONObject(i);
                CurrentdListItem mi = new CurrentdListItem();
                mi.setUnkid(0);
                mi.setCommission(0);
                mi.setFactor(0);
                mi.setCode(jdata.getString("code"));
                mi.setRemark("");
                mi.setPrice(g.formatter.format(Double.parseDouble(jdata.getString("price"))));
                mi.setAmount(g.formatter.format(Double.parseDouble(jdata.getString("price"))) );
                CurrentList.add(mi);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return CurrentList;
    }

    /**
     * Gives the RecyclerView a new linear layout and animator with no adapter. This empties the
     * visible list without touching CurrentList.
     */
    private void initGrid() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        currentList.setLayoutManager(mLayoutManager);
        currentList.setItemAnimator(new DefaultItemAnimator());
        currentList.setAdapter(null);
    }

    /**
     * Rebuilds CurrentList from VoucherData. With rows, it attaches a new adapter with an
     * edit-on-tap listener; with none, it clears the list. It always rewrites the total. Example:
     * the blank ledger yields 1000 rows, the label Code  ( 1000 ) and a total of 0. When
     * SaveStatus is set, the save runs right after the rebuild, so it posts the rows just drawn.
     * Errors are only printed to the log.
     */
    private  void showGrid() {
        try {
            CurrentList = getDataToDisplay(VoucherData);
            if (CurrentList.size() != 0) {
                lblCode.setText("Code  ( " + CurrentList.size() + " )");
                mAdapter = new CurrentListWithEditGridAdaptor(CurrentList,false);
                mAdapter.notifyDataSetChanged();
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(mAdapter);
                // Scrolls to the last row, index size - 1, which is 999 for the full ledger.
                currentList.smoothScrollToPosition(CurrentList.size() - 1);
                mAdapter.setOnItemClickListener(new CurrentListWithEditGridAdaptor.ItemListener() {
                    @Override
                    public void onItemClick(final CurrentdListItem item) {
                        try {
                            item.getUnkid();
                            String code = item.getCode();

                            builder.setTitle("Confirmation");
                            // Yes copies the tapped row's code and formatted price into MyCode and
                            // MyPrice and reopens the keypad on that row. No just closes the
                            // dialog.
                            builder.setMessage("Do you want to Edit this code( " + code + " ) ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    MyCode = item.getCode();
                                    MyPrice = item.getPrice();
                                    ShowKeyPad();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alert = builder.create();
                            // Clears the negative button on the shared builder once this dialog
                            // has been created. Later dialogs built from the same builder then
                            // show only their OK button, while the dialog already created keeps
                            // its No button.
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
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(mLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);
            }
            double Tamount = GetSumAmount();
            txtTotal.setText(("Total : ".concat(g.formatter.format(Tamount))));
            // SaveStatus triggers a save after the rows are rebuilt and is lowered right after.
            // Saveit only queues the request, so the flag is already false when the reply arrives.
            if (SaveStatus) {
                Saveit();
                SaveStatus=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads SMS text framed by # marks: everything after the first # up to the next # is split
     * into lines of the form desc-price or desc-before/after. Example: abc#12-100\n34-50/20#xyz
     * keeps 12-100 and 34-50/20. Text without two # marks makes substring throw, and the caller
     * turns that into a toast.
     */
    private void PrepareSMS(String mdata) {
        int startIndex = 0;
        int endIndex = 0;

        startIndex = mdata.indexOf('#');
        String msms = mdata.substring(startIndex+1);
        endIndex = msms.indexOf('#');
        msms = msms.substring(0, endIndex);

        String[] data = msms.split("\n");
        for (String item : data) {
            // Lines without a dash, such as empty lines, are skipped. Carriage returns are
            // stripped before the price is read, so CRLF text parses like LF text. A price part
            // that is not a whole number makes Long.parseLong throw; that also ends in the
            // caller's toast and stops the remaining lines.
            String[] sData = item.split("-");
            if (sData.length > 1) {
                String code = D2Utility.GetSMSDescToCode(sData[0].trim());
                int slashIndex =  sData[1].replace("\r", "").indexOf("/");
                // With a slash, the detail codes of code plus R are walked. The one equal to the
                // base code is tested against the price before the slash, and every other against
                // the price after it; a nonzero price redraws the grid. Without a slash, the
                // single price is tested the same way.
                if (slashIndex >= 0) {
                    long priceb4Break= Long.parseLong(sData[1].replace("\r", "").substring(0, slashIndex).trim());
                    long priceAfterBreak= Long.parseLong(sData[1].replace("\r", "").substring(slashIndex + 1).trim());
                    if (D2Utility.CheckValidCodeForSMS(code)) {
                        for (String mCode : D2Utility.GetDetail(code + "R")) {
                            if (mCode.equals(code)) {
                                if (priceb4Break != 0) {
                                    showGrid();
                                }
                            } else {
                                if (priceAfterBreak != 0) {
                                    showGrid();
                                }
                            }
                        }
                    }
                } else {
                    long price = Long.parseLong(sData[1].replace("\r", "").trim());
                    if (D2Utility.CheckValidCodeForSMS(code)) {
                        if (price != 0) {
                            showGrid();
                        }
                    }
                }
            }
        }
    }

    /**
     * Totals the formatted amount strings of CurrentList after removing commas, so a row shown as
     * 1,500 adds 1500. An empty list gives 0.
     */
    private double GetSumAmount() {
        double Tamount = 0;
        for (CurrentdListItem item : CurrentList) {
            Tamount = Tamount + Double.parseDouble(item.getAmount().replace(",",""));
        }
        return Tamount;
    }

    /**
     * Totals the amount strings of a JSON array. A row without a numeric amount is skipped after a
     * toast.
     */
    private double GetSumAmount(JSONArray jdata) {
        double Tamount = 0;
        for (int i = 0; i < jdata.length(); i++) {
            try {
                JSONObject data = jdata.getJSONObject(i);
                Tamount = Tamount + Double.parseDouble(data.getString("amount"));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return Tamount;
    }

    /**
     * Asks /d2/getNewRefNoForCustomerForAn for a new reference number and refreshed hot, ledger
     * and block arrays. It then updates txtRefNo and the three badges the same way the init
     * replies do. Any error while reading the reply is swallowed, and fields already updated keep
     * their new values.
     */
    private void getRefNo() {
        String URL = getString(R.string.base_url) + "/d2/getNewRefNoForCustomerForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension",String.valueOf(g.getDimension()));
        JSONObject data = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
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
                    if (LedgerData.length() > 0) {
                        txtLedgerCount.setText(String.valueOf(LedgerData.length()));
                        txtLedgerCount.setVisibility(View.VISIBLE);
                    } else {
                        txtLedgerCount.setText("");
                        txtLedgerCount.setVisibility(View.GONE);
                    }

                    if (BlockData.length() > 0) {
                        txtBlockCount.setText(String.valueOf(BlockData.length()));
                        txtBlockCount.setVisibility(View.VISIBLE);
                    } else {
                        txtBlockCount.setText("");
                        txtBlockCount.setVisibility(View.GONE);
                    }
                }catch (Exception ex) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(request);
    }

    /**
     * Shows a non-cancelable spinner while a save is pending; each Saveit path dismisses it.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmSales3Dv2Ledger.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Hands the phone number and message text to frmSendSMS; this activity sends nothing itself.
     */
    private void SendSMS(String PhoneNumber, String sms) {
        Intent intent = new Intent(getApplicationContext(), frmSendSMS.class);
        intent.putExtra("PhoneNumber", PhoneNumber);
        intent.putExtra("Message", sms);
        startActivity(intent);
    }

    /**
     * Posts the ledger as one batch to /d3/SaveByBatchForAdminForAn. The payload carries ids, a
     * new session id, period, dimension, type and unit values, the remark and device name, and
     * postdata: a JSON string listing code and price for every row whose price is not 0. A success
     * reply resets the form with InitMe. On any reply, error or exception, the loader is dismissed
     * and FlagSave lowered. The rows come from CurrentList, so showGrid must have run since the
     * last VoucherData change.
     */
    private void Saveit() {
        String URL = getString(R.string.base_url) + "/d3/SaveByBatchForAdminForAn";
        // A new random UUID per call becomes this batch's sessionid, so two saves of the same rows
        // carry different ids.
        UUID uuid = UUID.randomUUID();
        final String sessionid = uuid.toString();

        FlagSave = true;
        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        JSONObject data = new JSONObject();

        JSONObject jsonObject = new JSONObject();
        try {



            data.put("unkid", String.valueOf(unkid));
            if (AgentUnkid != 0) {
                data.put("userunkid", String.valueOf(UserUnkid));
                data.put("agentunkid", String.valueOf(AgentUnkid));
            } else {
                data.put("userunkid", String.valueOf(UserUnkid));
                data.put("agentunkid", String.valueOf(AgentUnkid));
            }
            data.put("username", g.getUserName());
            data.put("sessionid", sessionid);
            data.put("period", String.valueOf(PeriodUnkid));
            data.put("dimension",String.valueOf(Dimension));
            data.put("periodtype",String.valueOf(g.getPeriodType()));
            data.put("operation","Add");
            data.put("printstatus","0");
            data.put("smsstatus","0");
            // transtype is 61 for dimension 6 and 31 for every other dimension, including 4,
            // regardless of the TransType field.
            if (Dimension == 6) {
                data.put("transtype","61");
            } else {
                data.put("transtype","31");
            }
            data.put("transio","1");

            data.put("agentunit", String.valueOf(g.getUserUnit()));
            data.put("mainunit", String.valueOf(g.getUNIT()));
            data.put("remark",txtRemark.getText().toString().trim());
            data.put("pcname",General.getDeviceName());

            JSONArray ja_postdata = new JSONArray();
            for (CurrentdListItem item : CurrentList) {
                JSONObject postdata = new JSONObject();
                // Commas are stripped before parsing, so 1,500 becomes 1500. Zero rows are left
                // out; for example, a ledger with prices only on 007 and 123 posts two entries. A
                // price that is not a whole number makes Long.parseLong throw, and the outer catch
                // then dismisses the loader and lowers FlagSave without sending.
                if (Long.parseLong(item.getPrice().replace(",","")) != 0) {
                    postdata.put("code", item.getCode());
                    postdata.put("price", item.getPrice().replace(",",""));
                    ja_postdata.put(postdata);
                }
            }

            data.put("postdata", ja_postdata.toString());
            String jsontesting = data.toString();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // Only the exact lowercase result success resets the form. Any other
                        // result goes to the common cleanup below without a message.
                        if (response.getString("result").equals("success") ) {
                            CustomerSalesTotalAmount = response.getDouble("UserTotalSalesAmount");
                            txtRefNo.setText(response.getString("refno"));
                            CusLimit = -1;
                            InitMe();
                            General.PlaySaveSound(getApplicationContext());
                            pDialog.dismiss();
                            PressEnterKey =false;
                            FlagSave = false;
                        }
                        PressEnterKey = false;
                        FlagSave = false;
                        pDialog.dismiss();

                    } catch (Exception e) {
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
            // Sets a 30-second timeout, zero retries and a backoff multiplier of 1, so Volley does
            // not send the same batch a second time after a timeout. A timeout arrives in the
            // error listener as a toast.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
            requestQueue.add(request);

        } catch (Exception ex) {
            ex.printStackTrace();
            pDialog.dismiss();
            FlagSave = false;
        }
    }

    /**
     * Shows a non-cancelable notice whose title and text follow the language setting. Its OK
     * button only closes the dialog.
     */
    private void ShowOverLimitMsg() {
        String Unicode = g.getUserLanguage();
        String title = "";
        String msg = "";
        if (Unicode.equals("Unicode")) {
            msg = "Limit ကျော်လွန်သွားပါသဖြင့်  Agent နှင့်ဆက်သွယ်ပါ။";
            title = "အကြောင်းကြားစာ";
        } else {
            msg = "Limit ေက်ာ္လြန္သြားပါသျဖင့္  Agent ႏွင့္ဆက္သြယ္ပါ။";
            title = "အေၾကာင္းၾကားစာ";
        }

        builder.setTitle(title);
        builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    /**
     * Checks whether a price fits the current limit, but only for a debit user or a nonzero credit
     * limit; otherwise it returns true. A slashed price such as 100/50 is split, with the quantity
     * from D2Utility.GetQty(code + R): if that quantity is 4, the amount is 100 + 50 × 3 = 250. A
     * plain price is multiplied by D2Utility.GetQty(code), so 100 with a quantity of 2 gives 200.
     * The result is false only when the amount exceeds AvalBalance.
     */
    private boolean checkPriceAvalAmount(String code, String price) {
        boolean result = true;
        if (g.getDebitUser() == 1 || g.getUserCreditLimit() != 0) {
            if (price.indexOf("/") > 0) {
                int qty = D2Utility.GetQty(code + "R");
                double priceb4brk = Double.parseDouble(price.substring(0, price.indexOf("/")));
                double priceafterbrk = Double.parseDouble(price.substring(price.indexOf("/")+1));
                double amt = priceb4brk + (priceafterbrk * (qty-1));
                if (amt > AvalBalance) {
                    result = false;
                }
            } else {
                int qty = D2Utility.GetQty(code);
                double amt = Double.parseDouble(price) * qty;
                if (amt > AvalBalance) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Shows a short toast whose text follows the language setting.
     */
    private void ShowInvalidVoucherMessage() {
        String msg = "";
        String Unicode = g.getUserLanguage();
        if (Unicode.equals("Unicode")) {
            msg = "ကျေးဇူးပြု၍ ဘောက်ချာနံပါတ် ပေါ်ရန် ခဏစောင့်ပါ";
        } else {
            msg = "ေက်းဇူးျပဳ၍ ေဘာက္ခ်ာနံပါတ္ ေပၚရန္ ခဏေစာင့္ပါ";
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Prints the ledger as a slip over Bluetooth when VoucherData has rows. It connects first if
     * needed and returns quietly when no link can be made. The slip has a centred header, the
     * date, the remark and reference number, a column heading, the rows, a rule, the total and the
     * footer. Every text line is 32 characters wide; for example, %1$-15s%2$17s is 15 + 17. Any
     * failure ends printing silently.
     */
    private void PrintVoucher() {

        if (VoucherData.length() > 0) {
            try {
                // FindBluetoothDevice sets PrinterConnected as soon as it finds a paired device
                // with the configured name, and openBluetoothPrinter then sets it from the socket
                // result. The second check returns when either step failed.
                if (!PrinterConnected) {
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }
                if (!PrinterConnected) return;
                double Total = 0;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                Date d = new Date();
                String todayDate = simpleDateFormat.format(d);
                String DimTitle = "";
                // Dimension 1 takes the slip title from g.getPeriodType11Desc() through
                // g.getPeriodType18Desc() for period types 1 to 8 and leaves it blank for other
                // types. Every other dimension uses g.getPeriodType21Desc() for period type 1 and
                // g.getPeriodType22Desc2() otherwise.
                if (Dimension == 1) {
                    if (g.getPeriodType() == 1) {
                        DimTitle = g.getPeriodType11Desc();
                    } else if (g.getPeriodType() == 2) {
                        DimTitle = g.getPeriodType12Desc();
                    } else if (g.getPeriodType() == 3) {
                        DimTitle = g.getPeriodType13Desc();
                    } else if (g.getPeriodType() == 4) {
                        DimTitle = g.getPeriodType14Desc();
                    } else if (g.getPeriodType() == 5) {
                        DimTitle = g.getPeriodType15Desc();
                    } else if (g.getPeriodType() == 6) {
                        DimTitle = g.getPeriodType16Desc();
                    } else if (g.getPeriodType() == 7) {
                        DimTitle = g.getPeriodType17Desc();
                    } else if (g.getPeriodType() == 8) {
                        DimTitle = g.getPeriodType18Desc();
                    }
                } else {
                    if (g.getPeriodType() == 1) {
                        DimTitle = g.getPeriodType21Desc();
                    } else {
                        DimTitle = g.getPeriodType22Desc2();
                    }
                }

                printHeader(String.format("%1$-15s%2$17s", g.getSlipHeader(), DimTitle));
                printNewLine();
                printConfig(String.format("%1$-32s", todayDate), 2, 2, 0);
                printHeader(String.format("%1$-15s%2$17s", txtRemark.getText(), txtRefNo.getText()));
                printConfig(String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount"), 2, 2, 0);
                printConfig("--------------------------------", 2, 1, 0);

                int j = 0;
                String code = "", price = "";
                String code2 = "", price2 = "";

                // Paper size 3 prints two entries per line: the first iRows entries on the left
                // and the following ones on the right. iRows comes from (Height - 1) / 2 in
                // integer arithmetic, that is (length + 1) / 2. Example: 5 rows give Height 7 and
                // iRows 3, pairing 0 with 3, 1 with 4, and 2 with nothing. 4 rows give iRows 2,
                // pairing 0 with 2 and 1 with 3.
                if (g.getSlipPaperSize() == 3) {
                    int Height = VoucherData.length() + 2;
                    int iRows = (int) Math.ceil((Height - 1) / 2);

                    for (int i = 0; i < iRows; i++) {
                        try {
                            JSONObject data = VoucherData.getJSONObject(i);
                            code = data.getString("code");
                            price = g.formatter.format(Double.parseDouble(data.getString("price").replace(",", "")));
                            Total = Total + Double.parseDouble(data.getString("amount").replace(",", ""));

                            // The right-hand entry is i + iRows. When that index is past the end,
                            // the right half prints a blank code and price.
                            j = i + iRows;
                            if (j < VoucherData.length()) {
                                JSONObject data2 = VoucherData.getJSONObject(j);
                                code2 = data2.getString("code");
                                price2 = g.formatter.format(Double.parseDouble(data2.getString("price").replace(",", "")));
                                Total = Total + Double.parseDouble(data2.getString("amount").replace(",", ""));
                            } else {
                                code2 = "";
                                price2 = "";
                            }

                            price = price.replace(",", "");
                            price2 = price2.replace(",", "");

                            String mdata = "";
                            // Every format keeps each half at 15 characters, code width plus price
                            // width, with a 2-character separator, so a line is 15 + 2 + 15 = 32
                            // characters. The code column widens to 6, 7 or 8 for codes of that
                            // length and the price column narrows to match; a 7-character code,
                            // for example, gets %-7s with %8s. Codes of 5 characters or fewer, and
                            // other lengths, use 5 and 10.
                            if (code.length() > 5 && code2.length() > 5) {
                                if (code.length() == 6 && code2.length() == 6) {
                                    mdata = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 6 && code2.length() == 7) {
                                    mdata = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 6 && code2.length() == 8) {
                                    mdata = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 7 && code2.length() == 6) {
                                    mdata = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 8 && code2.length() == 6) {
                                    mdata = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 7 && code2.length() == 7) {
                                    mdata = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 7 && code2.length() == 8) {
                                    mdata = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 8 && code2.length() == 7) {
                                    mdata = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 8 && code2.length() == 8) {
                                    mdata = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s",
                                            code, price, "|", code2, price2);
                                } else {
                                    mdata = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",
                                            code, price, "|", code2, price2);
                                }
                            } else if (code.length() > 5 && code2.length() <= 5) {
                                if (code.length() == 6) {
                                    mdata = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 7) {
                                    mdata = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s",
                                            code, price, "|", code2, price2);
                                } else if (code.length() == 8) {
                                    mdata = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s",
                                            code, price, "|", code2, price2);
                                } else {
                                    mdata = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",
                                            code, price, "|", code2, price2);
                                }
                            } else if (code.length() <= 5 && code2.length() > 5) {
                                if (code2.length() == 6) {
                                    mdata = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s",
                                            code, price, "|", code2, price2);
                                } else if (code2.length() == 7) {
                                    mdata = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s",
                                            code, price, "|", code2, price2);
                                } else if (code2.length() == 8) {
                                    mdata = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s",
                                            code, price, "|", code2, price2);
                                } else {
                                    mdata = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",
                                            code, price, "|", code2, price2);
                                }
                            } else {
                                mdata = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",
                                        code, price, "|", code2, price2);
                            }

                            printConfig(mdata, 2, 1, 0);

                        } catch (Exception err) {
                            Toast.makeText(getApplicationContext(), err.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Other paper sizes print one entry per line through print. The description
                    // from D2Utility.GetDesc is padded to 14 characters, the price to 8 and the
                    // amount to 10, 32 in total. A row that fails is skipped without a message and
                    // adds nothing to the total.
                    for (int i = 0; i < VoucherData.length(); i++) {
                        try {
                            JSONObject data = VoucherData.getJSONObject(i);
                            print(String.format("%1$-14s", D2Utility.GetDesc(data.getString("code"))),
                                    String.format("%1$8s", data.getString("price")),
                                    String.format("%1$10s", data.getString("amount")),
                                    data.getString("code"));
                            Total = Total + Double.parseDouble(data.getString("amount"));
                        } catch (Exception e) {

                        }
                    }
                }
                printConfig("--------------------------------", 2, 1, 0);
                // Total : right-aligned in 21 characters plus the formatted total in 11 keeps the
                // 32-character width.
                printConfig(String.format("%1$21s%2$11s","Total : ",g.formatter.format(Total)), 2, 2, 0);
                printNewLine();
                printHeader(g.getSlipFooter());
                printNewLine();
                printNewLine();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Centres the line, writes the bytes PrintUtitliy.TextToImageHeader returns for the text, then
     * a line feed. Write failures are ignored.
     */
    private void printHeader(String bstr) {
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            byte[] bytes = PrintUtitliy.TextToImageHeader(bstr);
            outputStream.write(bytes);
            outputStream.write(10);
        } catch (Exception e) {

        }
    }

    /**
     * Writes one row as the bytes PrintUtitliy.TextToImageNormal returns for description, price,
     * amount and code, followed by a line feed.
     */
    private void print(String desc,String price, String amount,String code) {
        try {
            byte[] bytes = PrintUtitliy.TextToImageNormal(desc,price,amount,code);
            outputStream.write(bytes);
            outputStream.write(10);
        } catch (Exception e) {

        }
    }

    /**
     * Finds the paired device whose name equals g.getPrinterName() and marks the printer as
     * connected when it does, before any socket is opened. If Bluetooth is off, the system enable
     * prompt starts with request code 0, and the paired list is still read right away, without
     * waiting for the prompt.
     */
    void FindBluetoothDevice() {
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                Toast.makeText(getApplicationContext(), "Bluetooth Printer Not Found :" , Toast.LENGTH_LONG).show();
            }
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT, 0);
            }
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice pairedDev : pairedDevices) {
                    if (pairedDev.getName().equals(g.getPrinterName())) {
                        bluetoothDevice = pairedDev;
                        PrinterConnected=true;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens an RFCOMM socket to the chosen device with the fixed service UUID, connects, keeps
     * both streams and starts the listener thread. Any failure, including having no device chosen,
     * leaves PrinterConnected false. connect() blocks the calling thread until it succeeds or
     * fails.
     */
    void openBluetoothPrinter() throws IOException {
        try {
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
            beginListenData();
            PrinterConnected=true;
        } catch (Exception ex) {
            PrinterConnected=false;
        }
    }

    /**
     * Starts a background thread that polls the printer's input stream and splits the bytes into
     * lines at byte 10. Bytes before a newline go into the 1024-byte readBuffer; at the newline
     * they are copied out, decoded as US-ASCII, and the position is reset to 0. The loop ends when
     * stopWorker is set, the thread is interrupted, or reading throws, which also sets stopWorker.
     * A line longer than 1024 bytes overruns readBuffer, and the resulting exception ends the loop
     * the same way.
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
     * Feeds blank lines: printConfig writes the newline text plus its own line feed, then the
     * newline is written once more as raw bytes.
     */
    void printData() throws IOException {
        try {
            String msg = "\n";
            printConfig(msg, 2, 1, 0);
            outputStream.write(msg.getBytes());
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Writes cc, a fixed three-byte command, then bb with bits ORed into its third byte according
     * to width and height, then the alignment command, the text in the platform default charset,
     * and a line feed. Width 2 with height 1 writes no bb. Alignment 0, 1 and 2 mean left, centre
     * and right; other values send none. Every failure is ignored.
     */
    private void printConfig(String text ,int width ,int height ,int aligement) {
        try {

            byte[] cc = new byte[]{0x1B, 0x21, 0x00};
            byte[] bb = new byte[]{0x1B, 0x21, 0x00};

            outputStream.write(cc);

            if (width ==1 && height ==1)   { bb[2] |= 0x10; outputStream.write(bb); }
            else if (width ==2 && height ==1) {                               }
            else if (width ==3 && height ==1) { bb[2] |= 0x03; outputStream.write(bb); }

            if (width ==1 && height ==2)   { bb[2] |= 0x18; outputStream.write(bb); }
            else if (width ==2 && height ==2) { bb[2] |= 0x08; outputStream.write(bb); }
            else if (width ==3 && height ==2) { bb[2] |= 0x0B; outputStream.write(bb); }

            switch (aligement) {
                case  0:  outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);    break; // left
                case  1:  outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);  break; // Middle
                case  2:  outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);   break; // Right
            }

            outputStream.write(text.getBytes());        // Print Text
            outputStream.write(10);
        } catch (Exception e) {

        }
    }

    /**
     * Writes PrinterCommands.FEED_LINE; failures are only logged.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises stopWorker first so the listener loop exits, then closes the output stream, input
     * stream and socket in that order. An exception at any step skips the rest and is only logged.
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
     * Reports whether a code, or any code it expands to, appears in HotData. When D2Utility.GetQty
     * gives more than 1, each code from D2Utility.GetDetail is compared; otherwise the code itself
     * is. The break leaves only the inner loop, so the remaining expanded codes are still
     * compared, but the result stays true once set. HotData rows that fail to parse are skipped.
     */
    private boolean checkinHotList(String code) {
        boolean result = false;
        int qty = D2Utility.GetQty(code);
        if (qty > 1) {
            for (String mCode : D2Utility.GetDetail(code)) {
                for (int i = 0; i < HotData.length(); i++) {
                    try {
                        JSONObject data = HotData.getJSONObject(i);
                        String hotcode = data.getString("code");
                        if (mCode.equals(hotcode)) {
                            result = true;
                            break;
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        } else {
            for (int i = 0; i < HotData.length(); i++) {
                try {
                    JSONObject data = HotData.getJSONObject(i);
                    String hotcode = data.getString("code");
                    if (code.equals(hotcode)) {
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
     * Rebuilds CurrentSalesList from VoucherData, leaving out the row whose unkid equals curUnkid,
     * and adds each kept row's amount into CurrentHotList through AddHotCodeAmountToList. Rows
     * need numeric unkid, price and amount strings; a row missing one is skipped after a toast.
     * CurrentHotList is not cleared here, so it keeps whatever totals it already holds.
     */
    private void getCurrentSalesList(long curUnkid) {
        CurrentSalesList = new ArrayList<CodePriceAmount>();
        CodePriceAmount cpa = new CodePriceAmount();
        long unkid = 0;
        for (int i = 0; i < VoucherData.length(); i++) {
            try {
                JSONObject data = VoucherData.getJSONObject(i);
                unkid = Long.parseLong(data.getString("unkid"));
                if (unkid != curUnkid) {
                    AddHotCodeAmountToList(data.getString("code"), Double.parseDouble(data.getString("amount")));
                    cpa = new CodePriceAmount();
                    cpa.code = data.getString("code");
                    cpa.price = Double.parseDouble(data.getString("price"));
                    cpa.amount = Double.parseDouble(data.getString("amount"));
                    CurrentSalesList.add(cpa);
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears CurrentHotList and refills it from voucherdatawodelete, merging one row at a time.
     */
    private void GetHotCurrentList() {
        CurrentHotList = new ArrayList<CodeAmount>();
        for (int i = 0; i < voucherdatawodelete.length(); i++) {
            try {
                JSONObject data = voucherdatawodelete.getJSONObject(i);
                AddHotCodeAmountToList(data.getString("code"), Double.parseDouble(data.getString("amount")));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns a row's amount spread over its expanded codes, minus the part that falls on hot
     * codes: amt × qty, less amt for each hot expanded code. Example: qty 3, amt 100 and one hot
     * code give 300 − 100 = 200. A quantity below 1 counts as 1, so a single code gives amt, or 0
     * when it is hot.
     */
    private double GetCodeAmountWithoutHot(String code, double amt) {
        int qty = D2Utility.GetQty(code);
        String[] allcode = D2Utility.GetDetail(code);
        if (qty < 1) {
            qty = 1;
        }
        double hotPrice = 0;
        if (qty > 1) {
            for (String mCode : allcode) {
                if (checkinHotList(mCode)) {
                    hotPrice = hotPrice+amt;
                }
            }
        } else  {
            if (checkinHotList(code)) {
                hotPrice = hotPrice + amt;
            }
        }
        return  (amt * qty) - hotPrice;
    }

    /**
     * Adds amt to the CurrentHotList entry of every hot code among the expanded codes, creating an
     * entry the first time a code appears. Example: two rows of 100 on the same hot code leave one
     * entry of 200. Codes not in HotData are ignored.
     */
    private void AddHotCodeAmountToList(String code, double amt) {
        int qty = D2Utility.GetQty(code);
        String[] allcode = D2Utility.GetDetail(code);
        if (qty < 1) {
            qty = 1;
        }
        if (qty > 1) {
            for (String mCode : allcode) {
                if (checkinHotList(mCode)) {
                    if (CheckInCurrentHotList(mCode)) {
                        SumCodeAmountInCurrentHotList(mCode, amt);
                    } else {
                        CodeAmount ca = new CodeAmount();
                        ca.code = mCode;
                        ca.amount = amt;
                        CurrentHotList.add(ca);
                    }
                }
            }
        } else  {
            if (checkinHotList(code)) {
                if (CheckInCurrentHotList(code)) {
                    SumCodeAmountInCurrentHotList(code, amt);
                } else {
                    CodeAmount ca = new CodeAmount();
                    ca.code = code;
                    ca.amount = amt;
                    CurrentHotList.add(ca);
                }
            }
        }
    }

    /**
     * Linear search by code: true on the first match, false for an empty list.
     */
    private boolean CheckInCurrentHotList(String code) {
        boolean result = false;
        for (CodeAmount ca : CurrentHotList) {
            if (ca.code.equals(code)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Adds amt to the first entry with the given code. A missing code is silently ignored, which
     * is why callers check CheckInCurrentHotList first.
     */
    private void SumCodeAmountInCurrentHotList(String code, double amt) {
        for (CodeAmount ca : CurrentHotList) {
            if (ca.code.equals(code)) {
                ca.amount = ca.amount + amt;
                break;
            }
        }
    }

    /**
     * Decides the hot-ratio rule from current and ledger amounts. It rebuilds CurrentHotList,
     * takes the largest hot total, and sums the non-hot amounts of CurrentSalesList and
     * LedgerData. With g.getUserD2AHotBreak() at 0, the rounded ratio of the non-hot sum to that
     * largest hot total must reach g.getUserD2AHotPer(): 900 + 300 over 200 gives 6, which passes
     * for a setting of 6 or less. With a nonzero break, it passes when the break is at least the
     * largest hot total. CurrentSalesList is read as it stands, so getCurrentSalesList must fill
     * it beforehand.
     */
    private boolean checkHotAmountInCurrentList() {
        boolean result = false;
        CodeAmount camt = new CodeAmount();
        GetHotCurrentList();
        camt = GetMaxHotCodeAmount();
        double sumamt1 = GetSumAmountWithoutHotCurrentList();
        double sumamt2 = GetSalesAmountWithoutHot();
        double divValue = 0;
        if (g.getUserD2AHotBreak() == 0) {
            divValue = Math.round(( sumamt1+ sumamt2)/camt.amount);
            if (divValue >= g.getUserD2AHotPer()) {
                result = true;
            }
        } else {
            if (g.getUserD2AHotBreak() >= camt.amount) {
                result = true;
            }
        }
        return  result;
    }

    /**
     * Returns the hot code with the largest current total plus its HotData amount. The strict
     * comparison keeps the first of equal totals, and only totals above 0 replace the starting
     * maximum. An empty list, or one with no positive totals, returns the untouched new
     * CodeAmount.
     */
    private CodeAmount GetMaxHotCodeAmount(){
        CodeAmount ca = new CodeAmount();
        double maxAmount=0;
        double hotsamt = 0;
        for (CodeAmount camt : CurrentHotList) {

            hotsamt = GetHotAmount(camt.code);
            if (maxAmount < camt.amount+hotsamt) {
                ca.code = camt.code;
                ca.amount = camt.amount +hotsamt;
                maxAmount = camt.amount + hotsamt;
            }
        }
        return ca;
    }

    /**
     * Sums GetCodeAmountWithoutHot over CurrentSalesList, passing each row's price as the per-code
     * amount.
     */
    private double GetSumAmountWithoutHotCurrentList() {
        double amt = 0;
        for (CodePriceAmount cpa: CurrentSalesList) {
            amt = amt + GetCodeAmountWithoutHot(cpa.code, cpa.price);
        }
        return amt;
    }

    /**
     * Sums the Amount field, with a capital A, of every LedgerData row whose code is not hot. Rows
     * that fail to parse are skipped silently.
     */
    private double GetSalesAmountWithoutHot() {
        double amt = 0;
        for (int i = 0; i < LedgerData.length(); i++) {
            try {
                JSONObject data = LedgerData.getJSONObject(i);
                if (!checkinHotList(data.getString("code"))) {
                    amt =amt + Double.parseDouble(data.getString("Amount"));
                }
            } catch (Exception ex) {

            }
        }
        return amt;
    }

    /**
     * Shows a short toast whose text follows the language setting.
     */
    private void ShowCannotDeleteMessage() {
        String msg = "";
        String Unicode = g.getUserLanguage();
        if (Unicode.equals("Unicode")) {
            msg = "အချိုးမညီပါ။ ဖျက်၍မရနိုင်ပါ။";
        } else {
            msg = "အခ်ိဳးမညီပါ။ ဖ်က္၍မရနိုင္ပါ။";
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the Amount of the first HotData row whose code matches, or 0 when none does.
     */
    private double GetHotAmount(String code) {
        double amt = 0;
        for (int i = 0; i < HotData.length(); i++) {
            try {
                JSONObject job = HotData.getJSONObject(i);
                String hotCode = job.getString("code");
                if (code.equals(hotCode)) {
                    amt = Double.parseDouble(job.getString("Amount"));
                    break;
                }
            } catch (Exception ex)  {

            }
        }
        return amt;
    }

    /**
     * Posts the print-voucher setting for the signed-in user to
     * /user/changePrintVoucherStatusForAn. The reply body is ignored; only a failed request shows
     * a toast.
     */
    private void UpdatePrintVoucherStatus(int status) {
        String URL = getString(R.string.base_url) + "/user/changePrintVoucherStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("status", String.valueOf(status));
        JSONObject data = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(0,1,1));
        requestQueue.add(request);
    }
}
