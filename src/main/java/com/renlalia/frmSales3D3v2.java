/*
 * Runs a three-digit sales-entry screen: it loads the current period, reference number and
 * balances from the server, sends each code/price pair from a keypad activity to the server and
 * shows the returned voucher rows in a list. Control moves in a loop: InitFormData fills the
 * period fields and starts the period countdown, ShowKeyPad opens the keypad, onActivityResult
 * passes the result to Saveit or SaveProcess, and Saveit's response redraws the grid and may
 * reopen the keypad. voucherdata is the shared copy of the current voucher; showGrid, PrintVoucher
 * and the delete check all read it. A session timer resets an idle form, and a Bluetooth RFCOMM
 * connection prints the voucher before SaveProcess clears it.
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

public class frmSales3D3v2 extends AppCompatActivity {


    EditText txtCode;
    EditText txtPrice;
    EditText txtRemark;
    EditText txtError;
    TextView txtRefNo;
    TextView txtCurrentTotal;
    RecyclerView currentList;

    ImageView btnLedger;

    TextView txtTimer;
    TextView txtStartTimer;
    Button btnList;
    Button btnSave;
    CheckBox chkPrint;
    Switch kbSwitch;
    Button btnEntry;
    TextView title;

    TextView txtTotal;

    TextView lblRemark;
    TextView lblCode;
    TextView lblPrice;
    TextView lblAmount;
    TextView lblCommission;
    TextView lblFactor;

    MediaPlayer beep;

    /**
     * Idle limit for one session: 90,000 ms. Each expiry clears the form, and the third expiry
     * closes the screen (see startSessionTimer).
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90000; //1.5 minutes
    private static final long START_TIME_IN_MILLIS = 600000;
    /**
     * Milliseconds shown by the period countdown. InitCountDownTimer overwrites it with the gap to
     * the period start or end, and only resetTimer puts it back to the 600,000 ms default.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    boolean PressEnterKey = false;
    /**
     * Counts session-timer expiries. User actions do not reset it. Only the third expiry and a
     * cancelled timer set it back to 0.
     */
    int SessionCount = 0;
    /**
     * Rows of the open voucher, each with unkid, code, price, amount, commission, factor and
     * remark, exactly as the save and delete responses return them. It is replaced whole, never
     * changed row by row.
     */
    JSONArray voucherdata = new JSONArray();
    /**
     * Set to voucherdata just before a delete check. Both names then point to the same array, so
     * GetHotCurrentList sees every row, including the one being deleted.
     */
    JSONArray voucherdatawodelete = new JSONArray();
    List<CurrentdListItem> ListData;



    private CurrentListNewGridAdaptor mAdapter;

    boolean PrinterConnected = false;
    boolean IsShowKeyPad=false;
    TextView txtLedgerCount;
    TextView txtAvalBalance;
    TextView txtLimit;

    public int Dimension=4;
    public int TransType = 41;
    public int TransIO = 1;

    private ProgressDialog pDialog;

    int readBufferPosition;
    volatile boolean stopWorker;

    BluetoothDevice bluetoothDevice;
    BluetoothSocket bluetoothSocket;
    BluetoothAdapter bluetoothAdapter;

    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;
    byte[] readBuffer;

    /**
     * This is the standard Serial Port Profile UUID, used by createRfcommSocketToServiceRecord to
     * open a serial channel to the printer.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    AlertDialog.Builder builder;
    int unkid = 0;

    double Commission = 0;
    double Factor = 0;
    double Limit = 0;
    double CusLimit = 0;
    double SalesAmount=0;

    boolean FlagSave=false;

    double PrevBalance=0;
    /**
     * Spendable balance after InitAvalAmount picks between the user and agent figures. When the
     * chosen figure is -1, it holds 999999999999999.0 so that checkPriceAvalAmount never fails.
     */
    double AvalBalance=0;
    double CusAvalBalance=0;
    double UserAvalBalance=0;
    double AgentAvalBalance=0;
    /**
     * Hot codes, read by code and Amount. InitFormData and getRefNo load it, and
     * checkinHotList, GetHotAmount and ShowKeyPad all read it.
     */
    JSONArray HotData = new JSONArray();
    /**
     * Ledger rows with code and Amount. InitFormData and getRefNo load it, and
     * GetSalesAmountWithoutHot sums its non-hot rows.
     */
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    JSONObject UserData = new JSONObject();
    double b4Price=0;

    String ishot="";
    String b4Code="";


    String PeriodType="";
    int PeriodUnkid=0;
    String PeriodStartDate="";
    String PeriodEndDate="";
    String PeriodStartTime="";
    String PeriodEndTime="";
    String PeriodAdminEndTime="";
    String PeriodDesc="";
    int PeriodStatus=0;
    int PeriodSuspend=0;
    int PeriodIsOver=0;

    boolean isShowShortcut = false;
    boolean isCode = false;
    boolean IsOperationTime = false;
    boolean IsBeforeOperationTime = false;
    boolean SaveStatus = false;
    String MyPrice = "";

    String text = "";
    /**
     * Shared singleton holding the user's settings, limits, language and the current period and
     * dimension. Several methods here write back into it, so other screens see the changes.
     */
    Globals g = Globals.getInstance();
    General gen = General.getInstance();

    private boolean sessionTimerCancel = false;

    /**
     * Static, so the session timer outlives the activity instance. startSessionTimer cancels the
     * previous one before making a new one, which keeps only one timer ticking.
     */
    private static CountDownTimer sessionCountDownTimer;
    private boolean sessionTimerRunning;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;



    /**
     * Formats the balance text with grouping and up to two decimals, for example 1234.5 becomes
     * "1,234.5" and 1234.567 becomes "1,234.57".
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");

    private long backPressTime, EnterPressTime;
    private Toast backToast;
    private CountDownTimer mCountDownTimer;
    private CountDownTimer mTimer;
    private boolean mTimerRunning;

    List<CodeAmount> CurrentHotList = new ArrayList<CodeAmount>();
    List<CodePriceAmount> CurrentSalesList = new ArrayList<CodePriceAmount>();
    LinearLayout CusInfo;

    /**
     * Needs two back presses within 2000 ms to leave. The first press only shows a toast and
     * records the time, and the second releases the printer, stops the session timer and finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        // backPressTime starts at 0, so the first press always takes the else branch. That branch
        // creates backToast before any second press can reach cancel().
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try{
                if(PrinterConnected){
                    disconnectBT();
                }

                // The session timer is static and keeps running after finish(). This flag makes
                // its next onTick cancel it and zero SessionCount, so an expiry cannot fire on a
                // closed screen.
                sessionTimerCancel = true;
                backToast.cancel();
                finish();
                super.onBackPressed();
            }catch (Exception ex){
            }
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        if (PrinterConnected) {
            try {
                disconnectBT();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            PrinterConnected = false;
        }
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
     * Binds the views, sets the label text for the user's language, starts the first server load
     * with InitFormData and wires the buttons. InitFormData is asynchronous, so the period,
     * reference number and balances arrive after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales3d3_v2);
        btnEntry = findViewById(R.id.btnEntry);
        String currentLanguage = g.getUserLanguage();
        title = findViewById(R.id.txtTitle);
        txtRemark = findViewById(R.id.txtRemark);
        txtRefNo = findViewById(R.id.txtRefNo);
        currentList = (RecyclerView) findViewById(R.id.GridCurrentList);
        txtTotal = findViewById(R.id.txtCurrentTotal);
        txtTimer = findViewById(R.id.txtTimer);
        lblRemark = findViewById(R.id.lblRemark);
        lblCode = findViewById(R.id.lblCode);
        lblPrice = findViewById(R.id.lblPrice);
        lblAmount = findViewById(R.id.lblAmount);
        lblCommission = findViewById(R.id.lblCor);
        lblFactor = findViewById(R.id.lblFactor);
        txtAvalBalance = findViewById(R.id.txtAvalBalance);


        // The remark field starts as the user's login ID. SaveProcess and the session reset put
        // the same value back, so every new voucher starts with it.
        txtRemark.setText(g.getUserLoginID());


        UIUtil.hideKeyboard(this);

        builder = new AlertDialog.Builder(this);
        btnList = findViewById(R.id.btnList);
        btnSave = findViewById(R.id.btnSave);
        btnLedger = findViewById(R.id.btnLedger);
        txtLedgerCount = findViewById(R.id.txtLedgerCount);
        txtLedgerCount.setVisibility(View.GONE);
        txtRefNo.setText("");

        beep = MediaPlayer.create(this, R.raw.beep01);
        // The Dimension field is read from g only here. Later requests read g.getDimension()
        // directly, so a change made by ShowLedgerListFrom affects them but not this field.
        Dimension = g.getDimension();
        FlagSave = false;
        PressEnterKey = false;


        chkPrint = findViewById(R.id.chkPrint);
        chkPrint.setText("Print");

        // Any language value other than "Unicode" takes the second set of label strings.
        if(currentLanguage.equals("Unicode")){
            title.setText("သုံးလုံး");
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
        }else {
            lblRemark.setText("အမည္");
            lblPrice.setText("\u1014\u103d\u102f\u1014\u1039\u1038");
            lblAmount.setText("Total");
            lblCommission.setText("ေကာ္");
            lblFactor.setText("အဆ");
            title.setText("သုံးလုံး");
            btnList.setText("ထိုးၿပီး");
            btnSave.setText("သိမ္း");
            btnEntry.setText("ထိုး");

        }
        // Commission and factor labels get text above but are always hidden on this screen.
        lblCommission.setVisibility(View.GONE);
        lblFactor.setVisibility(View.GONE);
        InitFormData();
        // InitFormData returns as soon as its request is queued, so these resets happen before its
        // response arrives.
        Commission = 0;
        Factor = 0;

        if (g.getUserPrintVoucher() == 1) {
            chkPrint.setChecked(true);
        } else {
            chkPrint.setChecked(false);
        }

        //Entry
        btnEntry.requestFocus();
        // Every Entry tap restarts the 90-second session window. The keypad opens only on the
        // first branch. The second branch reloads form data and plays the incorrect sound instead.
        btnEntry.setOnClickListener(v -> {
            InitSessionTimer();
            if(!txtRefNo.getText().equals("")){
                ShowKeyPad();
            }
            else {
                InitFormData();
                General.PlayIncorrectSound(getApplicationContext());
                PressEnterKey = false;
            }
        } );
        btnLedger.setOnClickListener( v-> {
            ShowLedgerListFrom();
            InitSessionTimer();
        });
        btnList.setOnClickListener( v-> {
            ShowSalesListForm();
            InitSessionTimer();
        });
        // Unlike the other buttons, Save does not restart the session timer here, because
        // SaveProcess already does.
        btnSave.setOnClickListener( v-> {
            SaveProcess();
        });

        // Fires whenever the checkbox state changes, including changes made by code through
        // setChecked in onActivityResult. Each change saves the new print setting on the server
        // and in g.
        chkPrint.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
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

        UIUtil.hideKeyboard(this);

    }

    /**
     * Opens the keypad activity with request code 1, passing the hot and block lists as JSON text
     * and the last price used. onActivityResult picks up the result under that same code.
     */
    private void ShowKeyPad() {
        UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
        Intent intent = new Intent(getApplicationContext(), frmD33Keypad.class);
        intent.putExtra("HotData", HotData.toString());
        intent.putExtra("BlockData", BlockData.toString());
        intent.putExtra("Price", MyPrice);
        startActivityForResult(intent, 1);
    }

    /**
     * Ends the current voucher. It prints first, if printing is on and there are rows, because
     * voucherdata is emptied a few lines later, and then clears the remark, reference number and
     * grid. The form reload then fetches a new reference number from the server.
     */
    private void SaveProcess() {
        if (chkPrint.isChecked() && voucherdata.length() > 0) {
            PrintVoucher();
        }
        InitMe();
        MyPrice = "";
        txtRemark.setText(g.getUserLoginID());
        txtRefNo.setText("");
        voucherdata = new JSONArray();
        // showGrid with an empty array clears the list adapter and sets the total to zero.
        showGrid(new JSONArray());
        voucherdata = null;
        voucherdata = new JSONArray();

        InitFormData();
        InitSessionTimer();
        General.PlaySaveSound(getApplicationContext());
    }

    /**
     * Handles the keypad's return. Its extras Code, Price, ShowKeypad, SaveStatus and PrintStatus
     * are all compared as "1" or empty strings. A non-empty code and price go to Saveit. With
     * either one empty, the "1" save flag ends the voucher through SaveProcess instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String code = data.getStringExtra("Code");
                String price = data.getStringExtra("Price");
                MyPrice = price;
                // The ShowKeypad flag is kept so that Saveit's response can reopen the keypad and
                // keep the entry loop going without another Entry tap.
                if(data.getStringExtra("ShowKeypad").equals("1")){
                    IsShowKeyPad=true;
                }
                else {
                    IsShowKeyPad=false;
                }
                String SaveStatusSt, PrintStatusSt;
                SaveStatusSt = data.getStringExtra("SaveStatus");
                PrintStatusSt = data.getStringExtra("PrintStatus");
                if (SaveStatusSt.equals("1")) {
                    SaveStatus = true;
                } else {
                    SaveStatus = false;
                }
                // Setting the checkbox here fires its listener whenever the state changes, which
                // also sends UpdatePrintVoucherStatus to the server.
                if (PrintStatusSt.equals("1")) {
                    chkPrint.setChecked(true);
                } else {
                    chkPrint.setChecked(false);
                }
                if (!code.isEmpty() && !price.isEmpty()) {
                    Saveit(code, price);
                } else {
                    if (SaveStatus == true) {
                        SaveProcess();
                        SaveStatus = false;
                    }
                }
                InitSessionTimer();
            }
        }
    }

    /**
     * Asks the server to delete one voucher row, identified by unkid together with user, period,
     * dimension and reference number. Only a "Success" result changes anything. The returned rows
     * then replace voucherdata, the Balance field becomes UserAvalBalance, and the grid and
     * balance text are redrawn.
     */
    private void deleteRecord(String Unkid) {
        String delete_url = getString(R.string.base_url) + "/d32/deleteForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();
        params.put("unkid", Unkid);
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(Dimension));
        params.put("refno", txtRefNo.getText().toString());
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest D3Request = new JsonObjectRequest(Request.Method.POST,
                delete_url,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String result = response.getString("Result");
                            if (result.equals("Success")) {
                                JSONArray data = response.getJSONArray("data");
                                double Balance = Double.parseDouble(response.getString("Balance"));
                                SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                                UserAvalBalance = Balance;
                                // The server sends back the whole remaining voucher, so the local
                                // copy is replaced rather than having one row removed.
                                voucherdata = data;
                                InitAvalAmount();
                                showGrid(data);
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(D3Request);

    }

    /**
     * Loads the period, ledger, user data, balances and a new reference number for this user and
     * dimension. Only a period whose ptype is "c" keeps the screen open. Otherwise unloadMe closes
     * it, and the period flags then choose between a warning dialog and starting the countdown.
     */
    private void InitFormData() {
        String initFormUrl = getString(R.string.base_url) + "/d32/getInitFormDataD33";

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currdatetime = df.format(new Date());

        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest D3FormRequest = new JsonObjectRequest(Request.Method.POST,
                initFormUrl,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            JSONObject obj = response.getJSONObject("Data");

                            JSONObject pData = obj.getJSONObject("PeriodData");

                            PeriodType = pData.getString("ptype");
                            PeriodUnkid = Integer.parseInt(pData.getString("period"));
                            PeriodDesc = pData.getString("perioddesc");
                            PeriodStartDate = pData.getString("PeriodStartDate");
                            PeriodEndDate = pData.getString("PeriodEndDate");
                            PeriodStartTime = pData.getString("PeriodStartTime");
                            PeriodEndTime = pData.getString("PeriodEndTime");
                            PeriodAdminEndTime = pData.getString("PeriodAdminEndTime");
                            PeriodStatus = Integer.parseInt(pData.getString("PeriodStatus"));
                            PeriodSuspend = Integer.parseInt(pData.getString("PeriodSuspend"));
                            PeriodIsOver=Integer.parseInt(pData.getString("PeriodIsOver"));

                            // A period type other than "c" closes the screen at once through
                            // unloadMe.
                            if (PeriodType.equals("c")) {
                                g.setCurrentPeriod(PeriodUnkid);

                                HotData = obj.getJSONArray("HotData");
                                LedgerData = obj.getJSONArray("LedgerData");
                                BlockData = obj.getJSONArray("BlockData");

                                JSONArray UserArray = obj.getJSONArray("UserData");
                                UserData = UserArray.getJSONObject(0);

                                UserAvalBalance = Double.parseDouble(obj.getString("UserAvalBalance"));

                                AgentAvalBalance = Double.parseDouble(obj.getString("AgentAvalBalance"));

                                String refno = obj.getString("RefNo");
                                if (PeriodIsOver == 0 && PeriodStatus == 0 && PeriodSuspend != 1) {
                                    txtRefNo.setText(refno);
                                }

                                // -1 is the value the balance logic treats as "no limit". Every
                                // server load resets CusLimit to it.
                                CusLimit = -1;
                                double UserMinUnit = Double.parseDouble(obj.getString("UserMinUnit"));
                                // The minimum and main units are stored in g, where other screens
                                // read them, and MainUnit is also sent with each save as mainunit.
                                g.setUserMinUnit(UserMinUnit);
                                double MainUnit = Double.parseDouble(obj.getString("MainUnit"));
                                g.setUNIT(MainUnit);

                                String currentLanguage = g.getUserLanguage();

                                if (currentLanguage.equals("Unicode")) {
                                    title.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1011\u102d\u102f\u1004\u103a/\u1015\u102b/\u1010\u103d\u1032");
                                } else {
                                    title.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1011\u102d\u102f\u1004\u1039/\u1015\u102b/\u1010\u103c\u1032");
                                }
                                // Period open (IsOver 0, Status 0, Suspend 0) starts normal entry.
                                // Suspended, closed (non-zero Status), or IsOver non-zero, shows
                                // the dialogs in checkPeriodInfo.
                                if(PeriodIsOver==0){
                                    if (PeriodStatus == 0) {
                                        if(PeriodSuspend==1){
                                            checkPeriodInfo();
                                        }else {
                                            InitMe();
                                            InitAvalAmount();
                                            InitCountDownTimer();
                                        }
                                    } else {
                                        checkPeriodInfo();
                                    }
                                }else {
                                    checkPeriodInfo();
                                }
                            } else {
                                unloadMe();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "json error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), " error" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(D3FormRequest);
    }

    private void unloadMe() {
        finish();
    }

    /**
     * Shows one non-cancellable dialog for each of the flags IsOver==1, Suspend==1 and Status==1,
     * so more than one can be stacked. Each OK opens the sales list. The builder is shared, but
     * every alert is created before the builder's text is overwritten for the next one.
     */
    private void checkPeriodInfo() {
        String titleText = "";
        String bodyText = "";
        String currentLanguage = g.getUserLanguage();

        if(PeriodIsOver==1){
            if(currentLanguage.equals("Unicode")){
                titleText="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
                bodyText="\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
            }else {
                titleText="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
                bodyText="\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b";
            }
            builder.setTitle(titleText);
            builder.setMessage(bodyText)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(titleText);
            alert.show();
        }

        if(PeriodSuspend==1) {
            if (currentLanguage.equals("Unicode")) {
                titleText = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
                bodyText = "\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u100f\u101b\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
            } else {
                titleText = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
                bodyText = "\u103b\u1015\u1033\u103b\u1015\u1004\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038\u101b\u103d\u102d\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u100f\u101b\u1015\u1039\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u1039\u104b \u101c\u1000\u1039\u1010\u1031\u101c\u102c\u1010\u103c\u1004\u1039 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u101e\u1038\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
            }
            builder.setTitle(titleText);
            builder.setMessage(bodyText)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(titleText);
            alert.show();
        }



        if(PeriodStatus==1) {
            if (currentLanguage.equals("Unicode")) {
                titleText = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
                bodyText = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1015\u102d\u1010\u103a\u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
            } else {
                titleText = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
                bodyText = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1015\u102d\u1010\u1039\u101e\u102d\u1019\u1039\u1038\u103b\u1015\u102e\u1038\u103b\u1016\u1005\u1039\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u1010\u102c\u1037\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
            }
            builder.setTitle(titleText);
            builder.setMessage(bodyText)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(titleText);
            alert.show();
        }
    }

    /**
     * Resets the per-entry state after a save, a delete reload or a session reset. It leaves
     * voucherdata and the period fields unchanged.
     */
    private void InitMe() {
        unkid = 0;
        PressEnterKey = false;
        Limit = 0;
        FlagSave = false;
        isCode = true;
        isShowShortcut = false;
    }

    /**
     * Stores the current period in g before opening the list, because the list screen takes its
     * period from there and not from the intent.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        startActivity(new Intent(this, frmSalesCurrentList.class));
    }

    /**
     * Opens frmHotList in list mode 1. Modes 2 and 3 are used by the block and ledger openers
     * below, and the mode travels through Globals rather than the intent.
     */
    private void ShowHotListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(1);
        startActivity(new Intent(this, frmHotList.class));
    }

    private void ShowBlockListFrom() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(2);
        startActivity(new Intent(this, frmHotList.class));

    }

    /**
     * Also sets the shared dimension in g to 5. Later saves, reference-number requests and form
     * loads from this screen read g.getDimension(), so they send 5 from then on.
     */
    private void ShowLedgerListFrom() {
        g.setCurrentPeriod(PeriodUnkid);
        Globals.setHBL_ListType(3);
        g.setDimension(5);
        startActivity(new Intent(this, frmHotList.class));
    }

    /**
     * Picks the spendable balance. A debit user always uses the user balance. Otherwise an agent
     * value of -1 defers to the user figure, and if both are set the smaller one wins. Example:
     * agent 5000 and user 3000 give 3000. If user is -1 and agent is 5000, the agent value 5000
     * is used.
     */
    private void InitAvalAmount() {

        if (g.getDebitUser() == 1) {
            CusAvalBalance = UserAvalBalance;
            if (CusAvalBalance == -1) {
                AvalBalance = 999999999999999.0;
                txtAvalBalance.setText(" ");
            } else {
                AvalBalance = CusAvalBalance;
                txtAvalBalance.setText("လက်ကျန် : "+numberFormat.format(AvalBalance));
            }
        } else {
            if (AgentAvalBalance == -1) {
                CusAvalBalance = UserAvalBalance;
                if (CusAvalBalance == -1) {
                    AvalBalance = 999999999999999.0;
                    txtAvalBalance.setText(" ");
                } else {
                    AvalBalance = CusAvalBalance;
                    txtAvalBalance.setText("လက်ကျန် : "+numberFormat.format(AvalBalance) );
                }

            } else {
                if (UserAvalBalance != -1 && AgentAvalBalance > UserAvalBalance) {
                    CusAvalBalance = UserAvalBalance;
                    if (CusAvalBalance == -1) {
                        AvalBalance = 999999999999999.0;
                        txtAvalBalance.setText("");
                    } else {
                        AvalBalance = CusAvalBalance;
                        txtAvalBalance.setText( "လက်ကျန် : "+numberFormat.format(AvalBalance));
                    }
                } else {
                    CusAvalBalance = AgentAvalBalance;
                    if (CusAvalBalance == -1) {
                        AvalBalance = 999999999999999.0;
                        txtAvalBalance.setText("");
                    } else {
                        AvalBalance = CusAvalBalance;
                        txtAvalBalance.setText("လက်ကျန် : "+numberFormat.format(AvalBalance));
                    }
                }
            }
        }
    }

    /**
     * Sets the countdown from the period times. Before the start it counts to PeriodStartTime.
     * During the period it counts to PeriodEndTime. After the end it closes the screen, and also
     * opens the sales list when PeriodStatus is not 1. When a countdown finishes, startTimer calls
     * back here, so reaching the start time switches to the closing countdown.
     */
    private void InitCountDownTimer()
    {
        // TimeZone.setDefault changes the default zone for the whole process, so every later Date
        // formatting in the app uses GMT+6:30, not just this parse.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+6:30"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date StartDate = null,EndDate = null;
        try{
            StartDate = simpleDateFormat.parse(PeriodStartTime);
            EndDate = simpleDateFormat.parse(PeriodEndTime);
        }catch (ParseException e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
        Date today = new Date(); 
        if(today.after(StartDate) ){
            if( today.before(EndDate)) { //Operation Time
                long diff = EndDate.getTime() - today.getTime(); //result in millis
                mTimeLeftInMillis = diff;
                IsOperationTime = true;
                IsBeforeOperationTime = false;
                startTimer();
            }else { //After Operation Time
                IsBeforeOperationTime = false;
                IsOperationTime = false;
                if(PeriodStatus == 1){
                    finish();
                }else {
                    finish();
                    ShowSalesListForm();
                }
            }
        }else{ // Before Operation Time
            // Example: start at 10:00:00 and now 09:58:30 gives 90,000 ms to wait.
            // IsBeforeOperationTime then picks the "start" label in updateCountDownText.
            long diff = StartDate.getTime() - today.getTime(); //result in millis
            mTimeLeftInMillis = diff;
            startTimer();
            IsBeforeOperationTime = true;
        }
    }

    /**
     * Restarts the session window from the full 90 seconds. It is called on almost every user
     * action, so only real idle time reaches onFinish.
     */
    private void InitSessionTimer() {
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }

    private void ExitMe()
    {
        finish();
    }

    /**
     * Runs the session countdown, ticking once a second. On expiry it increments SessionCount,
     * closes the screen on the third count, and otherwise clears the form, reloads it from the
     * server and starts a new window.
     */
    private void startSessionTimer()
    {
        if(sessionCountDownTimer != null){
            sessionCountDownTimer.cancel();
        }
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis,1000) {
            @Override
            public void onTick(long l) {
                sessionTimeLeftinMillis = l;
                if (sessionTimerCancel==true) {
                    SessionCount = 0;
                    cancel();
                }

            }

            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                SessionCount=SessionCount+1;
                // SessionCount is not reset by user activity, so the third expiry since the last
                // reset closes the screen even if there was activity between expiries.
                if(SessionCount>=3){
                    SessionCount = 0;
                    ExitMe();
                }
                else {
                    try {
                        InitMe();
                        txtRemark.setText(g.getUserLoginID());
                        txtRefNo.setText("");
                        InitFormData();
                        // Emptying the voucher here without printing drops the unsaved display,
                        // while the rows already stored on the server stay there.
                        voucherdata = new JSONArray();
                        JSONArray mvoucherdata = new JSONArray();
                        showGrid(mvoucherdata);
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
     * Starts the period countdown from mTimeLeftInMillis, with one-second ticks that redraw the
     * label. Its onFinish goes back through InitCountDownTimer, which works out the next phase.
     */
    private void startTimer()
    {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisuntilFinished) {
                mTimeLeftInMillis = millisuntilFinished;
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
     * Stops the period countdown and keeps the remaining time in mTimeLeftInMillis.
     */
    private void pauseTimer()
    {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    /**
     * Puts the countdown value back to the 10-minute default and redraws the label without
     * starting a timer.
     */
    private void resetTimer()
    {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    /**
     * Splits the remaining milliseconds into days, hours, minutes and seconds. For example
     * 3,723,000 ms is 3723 s, which shows as "01:02:03", and a fourth field is added only when
     * days > 0. The label and beep depend on the phase.
     */
    private void updateCountDownText()
    {

        long millis = mTimeLeftInMillis;
        long second = (millis / 1000) % 60;
        long minute = ((millis / 1000) / 60) % 60;
        long hour = (((millis / 1000) / 60) / 60) % 24;
        long day = (((millis / 1000) / 60) / 60) / 24;

        String timerLeftFormatted;
        if (day > 0)
            timerLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", day, hour, minute, second);
        else
            timerLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);

        if (IsBeforeOperationTime) {
            if(g.getUserLanguage().equals("Unicode")){
                txtTimer.setText("စတင်ရန် : :" + timerLeftFormatted);
            }else {
                txtTimer.setText("စတင္ရန္ :" + timerLeftFormatted);
            }
        } else {
            // Beeps on even seconds during the last seconds of the closing countdown.
            // g.getAlarmMinuteCount() is compared with the seconds field, so with a value of 10
            // the beeps fall at 10, 8, 6, 4, 2 and 0.
            if (second <= g.getAlarmMinuteCount() && minute == 0 && hour == 0 && day == 0) {
                if (second % 2 == 0)
                    General.PlayBeepSound(getApplicationContext());
            }
            if(g.getUserLanguage().equals("Unicode")){
                txtTimer.setText("ပိတ်ရန် : :" + timerLeftFormatted);
            }else {
                txtTimer.setText("ပိတ္ရန္ :" + timerLeftFormatted);
            }
        }
    }

    /**
     * Turns server rows into list items, going from the last index to the first so the newest row
     * appears at the top. A row that fails to parse is skipped with a toast, and the rest are
     * still shown.
     */
    private List<CurrentdListItem> getDataToDisplay(JSONArray data) {
        List<CurrentdListItem> list = new ArrayList<CurrentdListItem>();
        for (int i = data.length() - 1; i >= 0; i--) {
            try {
                JSONObject obj = data.getJSONObject(i);

                CurrentdListItem theMusic = new CurrentdListItem();
                theMusic.setUnkid(Long.parseLong(obj.getString("unkid")));
                theMusic.setCommission(Double.parseDouble(obj.getString("commission")));
                theMusic.setFactor(Double.parseDouble(obj.getString("factor")));
                theMusic.setCode(obj.getString("code"));
                theMusic.setRemark(obj.getString("remark"));
                theMusic.setPrice(Globals.formatter.format(Double.parseDouble(obj.getString("price"))));
                theMusic.setAmount(Globals.formatter.format(Double.parseDouble(obj.getString("amount"))));
                list.add(theMusic);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return list;
    }

    /**
     * Rebuilds the list from the given rows with a new adapter each time, and sets a delete
     * confirmation on each item. An empty array sets the adapter to null. The total is summed from
     * the raw array separately from the list items.
     */
    private void showGrid(JSONArray data) {
        try {
            ListData = getDataToDisplay(data);
            if (ListData.size() != 0) {
                mAdapter = new CurrentListNewGridAdaptor(ListData);
                mAdapter.notifyDataSetChanged();

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(linearLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());

                currentList.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new CurrentListNewGridAdaptor.ItemListener() {
                    @Override
                    public void onItemClick(CurrentdListItem item) {
                        try {
                            final long xDelUnkid = item.getUnkid();
                            final String xdelCode = item.getCode();
                            builder.setTitle("Confirmation");
                            builder.setMessage("Do you want to delete this code( " + xdelCode + " ) ?"
                            )
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The hot-ratio check needs every row, including the
                                            // one about to go, and this alias gives
                                            // GetHotCurrentList that full set.
                                            voucherdatawodelete = voucherdata;
                                            // hot codes are deleted directly, other codes only while the hot ratio still holds
                                            boolean ishot = false;

                                            // A count of 0 or less is treated as 1. Only rows that
                                            // expand to one or two codes are checked against the
                                            // hot list, so larger groups always take the ratio
                                            // check.
                                            int qty = D3Utility.GetQty(xdelCode);
                                            if (qty < 1)
                                                qty = 1;
                                            if (qty < 3) {
                                                ishot = checkinHotList(xdelCode);
                                            }

                                            if (ishot == true) { //Hot
                                                deleteRecord(String.valueOf(xDelUnkid));
                                            } else {
                                                // Builds CurrentSalesList from every row except the
                                                // one being deleted. If nothing else is left on the
                                                // voucher, the delete goes ahead without the ratio
                                                // check.
                                                getCurrentSalesList(xDelUnkid);
                                                if (CurrentSalesList.size() > 0) {
                                                    boolean isCheckSales = true;
                                                    isCheckSales = checkHotAmountInCurrentList();
                                                    if (isCheckSales == true) {
                                                        deleteRecord(String.valueOf(xDelUnkid));
                                                    } else {
                                                        dialog.cancel();
                                                        ShowCannotDeleteMessage();
                                                    }
                                                } else {
                                                    deleteRecord(String.valueOf(xDelUnkid));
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
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "eRROR : =>" + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                currentList.setLayoutManager(linearLayoutManager);
                currentList.setItemAnimator(new DefaultItemAnimator());
                currentList.setAdapter(null);
            }
            double TotalAmount = GetSumAmount(data);
            txtTotal.setText("Total : " + Globals.formatter.format(TotalAmount));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds up the amount field of every row. A row whose amount is missing or not numeric is
     * skipped with a toast, and the total of the other rows is still returned.
     */
    private double GetSumAmount(JSONArray data) {
        double Total = 0;
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                double Amount = Double.parseDouble(obj.getString("amount"));
                Total = Total + Amount;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return Total;
    }

    /**
     * Asks for a new reference number and also refreshes the hot, ledger and block lists. Any
     * parse failure in the response is ignored silently, which can leave the lists partly updated.
     */
    private void getRefNo() {
        String getRefNo_url = getString(R.string.base_url) + "/d3/getNewRefNoForCustomerForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(g.getDimension()));
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest D34Request = new JsonObjectRequest(Request.Method.POST,
                getRefNo_url,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String RefNoatx = response.getString("RefNo");
                            txtRefNo.setText(RefNoatx);
                            HotData = response.getJSONArray("HotData");
                            LedgerData = response.getJSONArray("LedgerData");
                            BlockData = response.getJSONArray("BlockData");
                        } catch (Exception ex) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
        queue.add(D34Request);
    }

    /**
     * A new, non-cancellable progress dialog is created for each save. Saveit's callbacks dismiss
     * it on every outcome, including the error listener.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Sorts a code by its length and where "*" appears. Two characters with a "*" give "apar".
     * Three characters with two "*" give "atai", and with exactly one "*" give "atwal". For
     * example "1**" gives "atai" and "12*" gives "atwal". Every other code returns "", which
     * Saveit sends with factor 0.
     */
    private String GetType(String Code) {
        int clen = Code.length();
        String Type = "";
        if (clen == 2) {
            int p = Code.indexOf("*");
            if (p >= 0) {
                Type = "apar";
            }
        } else if (clen == 3) {
            int p1 = Code.indexOf("*");
            // When p1 is -1, substring(0) is the whole code and p2 is -1 too, so a code with no
            // "*" stays untyped.
            int p2 = Code.substring(p1 + 1).indexOf("*");
            if (p1 >= 0 && p2 >= 0) {
                Type = "atai";
            } else if (p1 >= 0 && p2 < 0) {
                Type = "atwal";
            }
        }
        return Type;
    }

    /**
     * Sends one code and price to the server as an "Add" to the current reference number, together
     * with user, agent, period, type-specific factor and unit settings. On "Success" or
     * "NotEnoughAmount" the returned rows replace voucherdata. On "OverLimit" only balances and
     * units are refreshed and a message is shown. FlagSave and the loader cover the time the
     * request is in flight.
     */
    private void Saveit(String Code, String Price) {
        String updateurl = getString(R.string.base_url) + "/d32/SaveForAnD33";
        // Session id sent with the request
        String tag_string_req = UUID.randomUUID().toString();

        String Type = GetType(Code);

        // This local Factor hides the field of the same name. The value sent comes from the user's
        // rate for the code type, and the field stays 0.
        double Factor = 0;
        if (Type.equals("apar")) {
            Factor = g.getUserApar();
        } else if (Type.equals("atai")) {
            Factor = g.getUserAtai();
        } else if (Type.equals("atwal")) {
            Factor = g.getUserAtwal();
        }

        FlagSave = true;
        displayLoader();

        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();
        params.put("unkid", String.valueOf(unkid));
        params.put("code", Code);
        params.put("price", Price);
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        params.put("username", g.getUserName());
        params.put("sessionid", tag_string_req);
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("UserTD3", String.valueOf(g.getUserTD3()));
        params.put("commission", String.valueOf(g.getUserD3NewCommission()));
        params.put("type", Type);
        params.put("factor", String.valueOf(Factor));
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("refno", txtRefNo.getText().toString().trim());
        params.put("operation", "Add");
        params.put("transtype", String.valueOf(g.getTransType()));
        params.put("transio", String.valueOf(g.getTransIO()));
        params.put("agentunit", String.valueOf(g.getUserUnit()));
        params.put("mainunit", String.valueOf(g.getUNIT()));
        params.put("remark", txtRemark.getText().toString().trim());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonObject = new JSONObject(params);
        

        JsonObjectRequest D3Request = new JsonObjectRequest(Request.Method.POST,
                updateurl,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String result = response.getString("Result");
                            if (result.equals("Success")) {
                                JSONArray data = response.getJSONArray("data");

                                JSONArray pUserData = response.getJSONArray("UserData");

                                UserData = pUserData.getJSONObject(0);

                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));

                                CusLimit = -1;

                                double UserMinUnit = Double.parseDouble(response.getString("UserMinUnit"));
                                g.setUserMinUnit(UserMinUnit);
                                double MainUnit = Double.parseDouble(response.getString("MainUnit"));
                                g.setUNIT(MainUnit);
                                voucherdata = data;
                                showGrid(data);
                                InitMe();
                                InitAvalAmount();
                                General.PlaySaveSound(getApplicationContext());
                                if(IsShowKeyPad==true){
                                    ShowKeyPad();
                                }
                            } else if (result.equals("NotEnoughAmount")) {
                                JSONArray data = response.getJSONArray("data");

                                JSONArray pUserData = response.getJSONArray("UserData");

                                UserData = pUserData.getJSONObject(0);

                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));

                                CusLimit = -1;

                                double UserMinUnit = Double.parseDouble(response.getString("UserMinUnit"));
                                g.setUserMinUnit(UserMinUnit);
                                double MainUnit = Double.parseDouble(response.getString("MainUnit"));
                                g.setUNIT(MainUnit);

                                voucherdata = data;
                                if (voucherdata.length() > 0) {
                                    showGrid(voucherdata);
                                }
                                InitMe();
                                InitAvalAmount();
                                //play sound
                                General.PlayOverSound(getApplicationContext());
                                if(IsShowKeyPad==true){
                                    ShowKeyPad();
                                }
                            } else if (result.equals("OverLimit")) {


                                UserAvalBalance = Double.parseDouble(response.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(response.getString("AgentAvalBalance"));
                                CusLimit = -1;


                                JSONArray pUserData = response.getJSONArray("UserData");

                                UserData = pUserData.getJSONObject(0);

                                double UserMinUnit = Double.parseDouble(response.getString("UserMinUnit"));
                                g.setUserMinUnit(UserMinUnit);
                                double MainUnit = Double.parseDouble(response.getString("MainUnit"));
                                g.setUNIT(MainUnit);
                                //play sound
                                General.PlayOverSound(getApplicationContext());

                                ShowOverLimitMsg();
                            }
                            // Any Result value, including ones not handled above, ends here, which
                            // clears the busy flags and closes the loader.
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        FlagSave = false;
                    }
                });
        // The retry policy has an initial timeout of 30000 ms, no retry and a backoff multiplier of
        // 1.0.
        D3Request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));

        queue.add(D3Request);
    }

    /**
     * Shows a non-cancellable over-limit message in the user's language. Its OK button only closes
     * the dialog.
     */
    private void ShowOverLimitMsg() {
        String titleText = "";
        String bodyText = "";
        String currentLanguage = g.getUserLanguage();

        if (currentLanguage.equals("Unicode")) {
            titleText = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            bodyText = "Limit \u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a  Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b";
        } else {
            titleText = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            bodyText = "Limit \u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037  Agent \u108f\u103d\u1004\u1039\u1037\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b";
        }
        builder.setTitle(titleText);
        builder.setMessage(bodyText)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(titleText);
        alert.show();

    }

    /**
     * Checks whether a price fits in AvalBalance, but only for debit users or users with a
     * non-zero credit limit. All other users always pass. For "first/rest" prices, if
     * GetQty(code+"R") returns 6 and price is "100/50", the cost is 100 + 5×50 = 350. A single
     * price costs qty × price.
     */
    private boolean checkPriceAvalAmount(String code, String price) {

        boolean isLess = false;
        if ((g.getDebitUser() == 1) || (g.getUserCreditLimit() != 0)) {
            if (price.indexOf("/") > 0) {
                int qty = D3Utility.GetQty(code + "R");
                double fprice = Double.parseDouble(price.substring(0, price.indexOf("/")));
                double lprice = Double.parseDouble(price.substring(price.indexOf("/") + 1));
                isLess = (fprice + (qty - 1) * lprice) <= AvalBalance;
            } else {
                //single price
                int qty = D3Utility.GetQty(code);
                double pricea = Double.parseDouble(price);
                isLess = (qty * pricea) <= AvalBalance;
            }
        } else {
            isLess = true;
        }

        return isLess;
    }

    /**
     * Shows the invalid-voucher text as a short toast in the user's language.
     */
    private void ShowInvalidVoucherMessage() {
        String bodyText = "";
        String currentLanguage = g.getUserLanguage();

        if (currentLanguage.equals("Unicode")) {
            bodyText = "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1018\u1031\u102c\u1000\u103a\u1001\u103b\u102c\u1014\u1036\u1015\u102b\u1010\u103a \u1015\u1031\u102b\u103a\u101b\u1014\u103a \u1001\u100f\u1005\u1031\u102c\u1004\u1037\u103a\u1015\u102b";

        } else {
            bodyText = "\u1031\u1000\u103a\u1038\u1007\u1030\u1038\u103b\u1015\u1033\u104d \u1031\u1018\u102c\u1000\u1039\u1001\u103a\u102c\u1014\u1036\u1015\u102b\u1010\u1039 \u1031\u1015\u105a\u101b\u1014\u1039 \u1001\u100f\u1031\u1005\u102c\u1004\u1037\u1039\u1015\u102b";
        }
        Toast.makeText(getApplicationContext(), bodyText, Toast.LENGTH_SHORT).show();
    }

    /******
     * Print voucher
     *******/

    private void printHeader(String s) {
        // Writes a centred line made from the bytes that PrintUtitliy.TextToImageHeader returns,
        // then a newline. Write errors, including a missing stream, are ignored silently.
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            outputStream.write(PrintUtitliy.TextToImageHeader(s));
            outputStream.write('\n');
        } catch (Exception ex) {


        }

    }

    /**
     * Prints the current voucher over Bluetooth. It connects first if needed and returns without a
     * message if the connection cannot be made. Every line is laid out for 32 columns: the header
     * is 15+17, the column titles 14+8+10 and the total 21+11. Paper size 3 switches the rows to a
     * two-column layout.
     */
    private void PrintVoucher() {
        String msg = "";
        if (voucherdata.length() > 0) {

            try {
                if (!PrinterConnected) {
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }
                // FindBluetoothDevice sets the flag as soon as a paired name matches, but
                // openBluetoothPrinter sets it again from the real socket connect, so this check
                // reflects the connect result.
                if (!PrinterConnected) {
                    return;
                }
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                String formattedDate = df.format(new Date());

                String h = g.getSlipHeader();
                String xDimension=String.format ("%1$-15s%2$17s", h, "3D Atai, Apar, Atwal");


                printHeader(xDimension);
                printNewLine();
                printConfig(String.format("%1$-32s", formattedDate),2,2,0);

                msg = String.format ("%1$-15s%2$17s", txtRemark.getText(), txtRefNo.getText());
                printHeader(msg);

                msg = String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount");
                printConfig(msg,2,2,0);
                printConfig("--------------------------------",2,1,0);

                double TotalAmount = 0;
                // Paper size 3 prints two rows per line. Example: 5 rows give arraySize 7 and
                // halfArraySize 3, so lines pair rows 0–3, 1–4 and 2 with nothing. 4 rows give 6
                // and 2, which pairs 0–2 and 1–3.
                if (g.getSlipPaperSize() == 3) {
                    //Note: this implementation we display 2 column
                    int arraySize = voucherdata.length()+2;
                    int halfArraySize = (arraySize - 1) / 2;
                    for (int i = 0; i < halfArraySize; i++) {
                        try {
                            JSONObject obj = voucherdata.getJSONObject(i);

                            String mCode = obj.getString("code");
                            String mPrice = Globals.formatter.format(Double.parseDouble(obj.getString("price").replace(",","")));
                            double mAmount = Double.parseDouble(obj.getString("amount").replace(",",""));
                            TotalAmount=TotalAmount+mAmount;

                            String nCode = "";
                            String nPrice = "";
                            if(i+halfArraySize < voucherdata.length()){
                                obj = voucherdata.getJSONObject(i+halfArraySize);
                                nCode = obj.getString("code");
                                nPrice = Globals.formatter.format(Double.parseDouble(obj.getString("price").replace(",","")));
                                double nAmount = Double.parseDouble(obj.getString("amount").replace(",","" ));
                                TotalAmount=TotalAmount+nAmount;
                            }
                            // Commas are stripped after formatting so that prices fit the narrow
                            // columns, for example "1,000" prints as "1000".
                            mPrice = mPrice.replace(",","");
                            nPrice = nPrice.replace(",","");
                            // The code and price widths always add up to 15 on each side, with "|"
                            // padded to 2, which makes 32 columns. A longer code takes width from
                            // the right-aligned price. %-Ns pads but never cuts, so a code longer
                            // than its width makes the line longer.
                            if(mCode.length() > 5 && nCode.length() > 5){
                                if(mCode.length() == 6 && nCode.length() == 6){
                                    msg = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s", mCode, mPrice,"|",nCode, nPrice);
                                } else if(mCode.length() == 6 && nCode.length() == 7){
                                    msg = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s", mCode, mPrice,"|",nCode, nPrice);
                                } else if(mCode.length() == 6 && nCode.length() == 8){
                                    msg = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s", mCode, mPrice,"|",nCode, nPrice);
                                } else if(mCode.length() == 7 && nCode.length() == 6){
                                    msg = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s", mCode, mPrice,"|",nCode, nPrice);
                                } else if(mCode.length() == 8 && nCode.length() == 6){
                                    msg = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s", mCode, mPrice,"|",nCode, nPrice);
                                } else if(mCode.length() == 7 && nCode.length() == 7){
                                    msg = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s", mCode, mPrice,"|",nCode, nPrice);
                                } else if(mCode.length() == 7 && nCode.length() == 8){
                                    msg = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s", mCode, mPrice,"|",nCode, nPrice);
                                } else if(mCode.length() == 8 && nCode.length() == 7){
                                    msg = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s", mCode, mPrice,"|",nCode, nPrice);
                                } else if(mCode.length() == 8 && nCode.length() == 8) {
                                    msg = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s", mCode, mPrice,"|",nCode, nPrice);
                                } else {
                                    msg = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", mCode, mPrice,"|",nCode, nPrice);
                                }
                            } else if(mCode.length() > 5 && nCode.length() <= 5){
                                    if(mCode.length() == 6) {
                                    msg = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s", mCode, mPrice, "|", nCode, nPrice);
                                } else if(mCode.length() == 7) {
                                        msg = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s", mCode, mPrice, "|", nCode, nPrice);
                                    }else if(mCode.length() == 8) {
                                        msg = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s", mCode, mPrice, "|", nCode, nPrice);
                                    }else {
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", mCode, mPrice, "|", nCode, nPrice);
                                    }
                            }else if(mCode.length() <= 5 && nCode.length() > 5){
                                    if(nCode.length() == 6){
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s", mCode, mPrice, "|", nCode, nPrice);
                                    }else if(nCode.length() == 7){
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s", mCode, mPrice, "|", nCode, nPrice);
                                    }else if(nCode.length() == 8){
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s", mCode, mPrice, "|", nCode, nPrice);
                                    }else {
                                        msg = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", mCode, mPrice,"|",nCode, nPrice);
                                    }
                            }else {
                                msg = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", mCode, mPrice,"|",nCode, nPrice);
                            }

                            printConfig(msg,2,1,0);

                        } catch (Exception ex) {
                            try {
                                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                            }catch (Exception inner){
                                // If even the toast fails, printing stops here and the separator,
                                // total and footer are not printed.
                                return;
                            }
                        }
                    }
                } else {
                    // Other paper sizes print one row per line with the price and amount exactly
                    // as stored. A row that fails to parse is skipped silently and does not count
                    // toward the total.
                    for (int i = 0; i < voucherdata.length(); i++) {
                        try {
                            JSONObject obj = voucherdata.getJSONObject(i);
                            msg = String.format("%1$-14s%2$8s%3$10s", obj.getString("code"), obj.getString("price"), obj.getString("amount"));
                            printConfig(msg,2,1,0);
                            double mAmount = Double.parseDouble(obj.getString("amount"));
                            TotalAmount=TotalAmount+mAmount;
                        }
                        catch (Exception ex){}
                    }
                }
                printConfig("--------------------------------",2,1,0);
                msg = String.format("%1$21s%2$11s", "Total : ", Globals.formatter.format(TotalAmount));
                printConfig(msg,2,2,0);
                printNewLine();
                msg = g.getSlipFooter();
                printHeader(msg);
                printNewLine();
                printNewLine();
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Looks for a bonded device whose name equals g.getPrinterName() and keeps the first match. If
     * none matches, bluetoothDevice keeps its previous value, and openBluetoothPrinter then fails
     * and clears PrinterConnected.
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

    // Open Bluetooth Printer
    void openBluetoothPrinter() throws IOException {
        // Opens an RFCOMM socket to the chosen device, keeps both of its streams and starts the
        // reader thread. Any failure, including a null device, leaves PrinterConnected false so
        // that PrintVoucher returns.
        try {
            BluetoothSocket ms = null;
            ms = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket = ms;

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

    // After opening a communication channel between Android and Printer, You have to listen for sent commands from Printer
    void beginListenData() {
        // Starts a background thread that polls the printer's input stream and collects bytes into
        // readBuffer up to each line feed, byte 10. The Handler is tied to the thread that calls
        // this method, so posted work runs there. The loop ends on interruption, on stopWorker, or
        // on the first exception.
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
                                        byte[] encodeByte = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodeByte, 0, encodeByte.length);
                                        final String data = new String(encodeByte, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {
                                            }
                                        });
                                    } else {
                                        // readBuffer holds 1024 bytes. A longer line with no line
                                        // feed raises an index exception, and the catch turns that
                                        // into stopWorker, which ends the reader.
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
     * Feeds blank space through printConfig and then a raw newline. Errors show as a long toast.
     */
    void printData() throws IOException {
        try {
            printConfig("\n",2,1,0);
            outputStream.write("\n".getBytes());
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(),"error :"+ex.getMessage(),Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Writes one text line to the printer. It first sends the ESC ! mode command with 0 to reset
     * the print mode, then a second mode byte chosen by the option1/option2 pair, then an
     * alignment (0 left, 1 centre, 2 right; other values send none). The text follows with a line
     * feed. The callers here use (2,1,0) and (2,2,0), and (2,1) sends only the reset.
     */
    private void printConfig(String s, int option1, int option2, int option3) {
        try{

            byte[] changeFont = {27, 33, 0};
            byte[] arrayOfByte2 = {27, 33, 0};
            outputStream.write(changeFont);
            if(option1 == 1 && option2 == 1){
                arrayOfByte2[2] = ((byte) (0x10 | arrayOfByte2[2]));
                outputStream.write(arrayOfByte2);
            }else if(option1 == 2 && option2 == 1){
            }else if(option1 == 3 && option2 == 1){
                arrayOfByte2[2] = ((byte)(0x2 | arrayOfByte2[2]));
                arrayOfByte2[2] = ((byte)(0x1 | arrayOfByte2[2]));
                outputStream.write(arrayOfByte2);
            }
            if (option1 == 1 && option2 == 2) {
                arrayOfByte2[2] = ((byte)(0x10 | arrayOfByte2[2]));
                arrayOfByte2[2] = ((byte)(0x8 | arrayOfByte2[2]));
                outputStream.write(arrayOfByte2);
            }
            else if (option1 == 2 && option2 == 2) {
                arrayOfByte2[2] = ((byte)(0x8 | arrayOfByte2[2]));
                outputStream.write(arrayOfByte2);
            }
            else if (option1 == 3  && option2 == 2) {
                arrayOfByte2[2] = ((byte)(0x8 | arrayOfByte2[2]));
                arrayOfByte2[2] = ((byte)(0x2 | arrayOfByte2[2]));
                arrayOfByte2[2] = ((byte)(0x1 | arrayOfByte2[2]));
                outputStream.write(arrayOfByte2);
            }
            switch (option3) {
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
            // getBytes() uses the platform default charset, so characters outside what the printer
            // expects reach it as whatever bytes that charset produces.
            outputStream.write(s.getBytes());
            outputStream.write(0xA); // line feed
        }catch(Exception ex){
            if (PrinterConnected) {
                PrinterConnected = false;
                try { disconnectBT(); } catch (IOException e) { e.printStackTrace(); }
                Toast.makeText(getApplicationContext(), "Print Error : " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Sends PrinterCommands.FEED_LINE. An IOException is logged and not passed on, so printing
     * continues.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // disconnect bluetooth
    void disconnectBT() throws IOException {
        // Stops the reader loop first so that it does not read from a stream being closed. If any
        // object is null or a close fails, the exception skips the closes after it.
        try{
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns true if the code, or any code it expands into, appears in HotData. Codes with qty >
     * 1 are expanded with D3Utility.GetDetail and every member is compared. The inner break only
     * leaves the inner loop, but once isHot is true it never goes back to false.
     */
    private boolean checkinHotList(String sCode) {
        int qty = D3Utility.GetQty(sCode);
        boolean isHot = false;
        if (qty > 1) {
            //check each code inside
            String[] Codes = D3Utility.GetDetail(sCode);
            for (int i = 0; i < Codes.length; i++) {
                for (int j = 0; j < HotData.length(); j++) {
                    try {
                        JSONObject obj = HotData.getJSONObject(j);
                        String Code = obj.getString("code");
                        if (Codes[i].equals(Code)) {
                            isHot = true;
                            break;
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        } else {
            for (int j = 0; j < HotData.length(); j++) {
                try {
                    JSONObject obj = HotData.getJSONObject(j);
                    String Code = obj.getString("code");
                    if (sCode.equals(Code)) {
                        isHot = true;
                        break;
                    }
                } catch (Exception ex) {
                }
            }
        }
        return isHot;
    }

    /**
     * Rebuilds CurrentSalesList from every voucher row except the one with current_unkid, keeping
     * code, price and amount for the ratio check. It also adds each row's hot amounts to
     * CurrentHotList, which checkHotAmountInCurrentList later rebuilds from scratch.
     */
    private void getCurrentSalesList(long current_unkid) {
        CurrentSalesList = new ArrayList<CodePriceAmount>();
        CodePriceAmount bHotl = new CodePriceAmount();
        for (int i = 0; i < voucherdata.length(); i++) {
            try {
                JSONObject obj = voucherdata.getJSONObject(i);
                long mUnkid = Long.parseLong(obj.getString("unkid"));
                if (mUnkid != current_unkid) {
                    AddHotCodeAmountToList(obj.getString("code"), Double.parseDouble(obj.getString("amount")));
                    CodePriceAmount Hl = new CodePriceAmount();
                    Hl.code = obj.getString("code");
                    Hl.price = Double.parseDouble(obj.getString("price"));
                    Hl.amount = Double.parseDouble(obj.getString("amount"));
                    CurrentSalesList.add(Hl);
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts CurrentHotList from empty and fills it from voucherdatawodelete, which at delete time
     * still includes the row being removed.
     */
    private void GetHotCurrentList() {
        CurrentHotList = new ArrayList<CodeAmount>();
        for (int i = 0; i < voucherdatawodelete.length(); i++) {
            try {
                JSONObject obj = voucherdatawodelete.getJSONObject(i);
                AddHotCodeAmountToList(obj.getString("code"), Double.parseDouble(obj.getString("amount")));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the row's value with hot members taken out: price × qty minus one price for each hot
     * member. Example: a code that expands to 6 members at price 100, two of them hot, gives 600 −
     * 200 = 400. A single hot code gives 100 − 100 = 0.
     */
    private double GetCodeAmountWithoutHot(String aCode,double aPrice) {
        double hamount = 0;
        int qty = D3Utility.GetQty(aCode);
        String[] Codes = D3Utility.GetDetail(aCode);

        if (qty < 1) {
            qty = 1;
        }

        if (qty > 1) {
            //check each code inside
            for (String Code : Codes) {
                boolean Ishot = checkinHotList(Code);
                if (Ishot) {
                    hamount += aPrice;
                }
            }
        } else {
            if (checkinHotList(aCode)) {
                hamount += aPrice;
            }
        }
        return (aPrice * qty) - hamount;
    }

    /**
     * Adds a row's amount to the running total of each of its hot members, creating an entry the
     * first time a code is seen. The whole row amount goes to every hot member, not a share:
     * amount 600 with hot members A and B adds 600 to each.
     */
    private void AddHotCodeAmountToList(String ncode, double namount) {
        int qty = D3Utility.GetQty(ncode);
        String[] Codes = D3Utility.GetDetail(ncode);
        if (qty < 1)
            qty = 1;
        if (qty > 1) {
            for (String Code : Codes) {
                boolean Ishot = checkinHotList(Code);
                if (Ishot) {
                    if (CheckInCurrentHotList(Code))
                        SumCodeAmountInCurrentHotList(Code, namount);
                    else {
                        CodeAmount bHotl = new CodeAmount();
                        bHotl.code = Code;
                        bHotl.amount = namount;
                        CurrentHotList.add(bHotl);
                    }
                }
            }
        } else {
            boolean Ishot = checkinHotList(ncode);
            if (Ishot) {
                if (CheckInCurrentHotList(ncode))
                    SumCodeAmountInCurrentHotList(ncode, namount);
                else {
                    CodeAmount bHotl = new CodeAmount();
                    bHotl.code = ncode;
                    bHotl.amount = namount;
                    CurrentHotList.add(bHotl);
                }
            }
        }
    }

    /**
     * Linear search by code. CurrentHotList has at most one entry per code because
     * AddHotCodeAmountToList checks here before adding.
     */
    private boolean CheckInCurrentHotList(String ncode) {
        boolean Incode = false;
        for (CodeAmount Bill : CurrentHotList) {
            if (Bill.code.equals(ncode)) {
                Incode = true;
                break;
            }
        }
        return Incode;
    }

    /**
     * Adds to the first entry with the matching code. The caller has already confirmed that one
     * exists.
     */
    private void SumCodeAmountInCurrentHotList(String ncode, double namount) {
        for (CodeAmount Bill : CurrentHotList) {
            if (Bill.code.equals(ncode)) {
                Bill.amount += namount;
                break;
            }
        }
    }


    /**
     * Decides whether a non-hot row may be deleted. With no hot break set, it needs round((non-hot
     * sum of the other rows + non-hot ledger amount) / largest hot total) ≥ g.getUserD2AHotPer().
     * Example: (800 + 200) / 250 = 4, which passes for a percentage setting up to 4. With a break
     * set, the break must be at least the largest hot total.
     */
    private boolean checkHotAmountInCurrentList() {
        CodeAmount mSHot = new CodeAmount();
        double huxt = 0;
        GetHotCurrentList();
        mSHot = GetMaxHotCodeAmount();
        double sSumAmount = GetSumAmountWithoutHotCurrentList();
        double HotAmount = GetSalesAmountWithoutHot();
        //mSHot is the max hot amount in the current list
        if (g.getUserD2AHotBreak() == 0) {

            // With no hot rows and nothing in HotData, the divisor is 0. A positive numerator then
            // rounds from Infinity to Long.MAX_VALUE, while 0/0 is NaN and Math.round gives 0.
            if (Math.round((sSumAmount + HotAmount)/mSHot.amount) >= g.getUserD2AHotPer()) {
                huxt = 1;
            }
        } else {
            if (g.getUserD2AHotBreak() >= mSHot.amount) {
                huxt = 1;
            }
        }
        return (huxt == 1);
    }

    /**
     * Finds the hot code with the largest total, adding its voucher total and its HotData amount.
     * Only totals above 0 replace the running maximum, so an empty list returns a new CodeAmount
     * whose fields were never set here.
     */
    private CodeAmount GetMaxHotCodeAmount() {
        CodeAmount maxHot = new CodeAmount();
        double MaxAmt = 0;
        for (CodeAmount hamount : CurrentHotList) {
            double LeAmount = GetHotAmount(hamount.code);
            if (MaxAmt < (hamount.amount + LeAmount)) {
                maxHot.code = hamount.code;
                maxHot.amount = (hamount.amount + LeAmount);
                MaxAmt = hamount.amount + LeAmount;
            }
        }
        return maxHot;
    }

    /**
     * Adds up GetCodeAmountWithoutHot over the rows left after the delete, at their stored prices.
     */
    private double GetSumAmountWithoutHotCurrentList() {
        double sum = 0;
        for (CodePriceAmount c : CurrentSalesList) {
            sum += GetCodeAmountWithoutHot(c.code,c.price);
        }
        return sum;
    }

    /**
     * Adds the Amount of every ledger row whose code is not hot. Rows that fail to parse are
     * skipped silently.
     */
    private double GetSalesAmountWithoutHot() {
        double hamount = 0;
        for (int i = 0; i < LedgerData.length(); i++) {
            try {
                JSONObject obj = LedgerData.getJSONObject(i);
                String code = obj.getString("code");
                boolean Ishot = checkinHotList(code);
                if (!Ishot) {
                    hamount += Double.parseDouble(obj.getString("Amount"));
                }
            } catch (Exception ex) {
            }
        }
        return hamount;
    }

    /**
     * Shows the cannot-delete text as a short toast in the user's language.
     */
    private void ShowCannotDeleteMessage() {
        String bodyText = "";
        String currentLanguage = g.getUserLanguage();

        if (currentLanguage.equals("Unicode")) {
            bodyText = "\u1021\u1001\u103b\u102d\u102f\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103b\u1000\u103a\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b";

        } else {
            bodyText = "\u1021\u1001\u103a\u102d\u1033\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103a\u1000\u1039\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1015\u102b\u104b";
        }
        Toast.makeText(getApplicationContext(), bodyText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the Amount of the first HotData row whose code matches, or 0 when none does or that
     * row fails to parse.
     */
    private double GetHotAmount(String code) {
        double amount = 0;
        for (int i = 0; i < HotData.length(); i++) {
            try {
                JSONObject obj = HotData.getJSONObject(i);
                String hcode = obj.getString("code");
                if (code.equals(hcode)) {
                    amount = Double.parseDouble(obj.getString("Amount"));
                    break;
                }
            } catch (Exception ex) {
            }
        }
        return amount;
    }

    /**
     * Saves the print-voucher setting on the server. The response is ignored, and g has already
     * been updated by the caller whether or not the request succeeds.
     */
    private void UpdatePrintVoucherStatus(int status) {
        String changePrintVoucherUrl = getString(R.string.base_url) + "/user/changePrintVoucherStatusForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("status", String.valueOf(status));
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest PVsetupRequest = new JsonObjectRequest(Request.Method.POST,
                changePrintVoucherUrl,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(PVsetupRequest);
    }




}
