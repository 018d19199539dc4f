/*
 * Runs a timed sales-entry screen where each entry is a code plus a price. Entries are checked on
 * the device, posted as JSON to the server, shown in a grid and optionally printed on a paired
 * Bluetooth printer. On create, GetPeriodInfo fetches the current period, and its reply calls
 * InitCountDownTimer, which allows entry only between the period's start and end and runs again
 * each time its countdown ends. Enter drives a two-step flow held in isCode: in code mode the code
 * is normalised, validated and looked up by GetCodeAvalAmount, whose reply switches to price mode;
 * in price mode the price is checked and then saved by Saveit. The shared flags PressEnterKey and
 * FlagSave stop a second save from starting while one is in flight, and a static 90-second idle
 * timer resets the voucher on each timeout and closes the screen on the third.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the whole screen's state in fields shared by the UI listeners, the Volley reply callbacks
 * and the countdown timers, all of which run on the main thread; only the printer reader thread
 * started by beginListenData runs elsewhere.
 */
public class frmSales3D2 extends AppCompatActivity {

    TextView title,txtCommission,txtFactor,txtLimit,txtStartTimer,txtAvalBalance,lblRemark,lblCode,lblPrice,lblAmount,lblCommission,lblFactor;
    TextView txtRefNo, txtTotal,txtTimer;
    EditText txtCode,txtPrice,txtError,txtRemark;
    JSONArray voucherdata;
    Button btnSave,btnHot,btnSalesList,btn00,btn000;
    /**
     * Counts session timeouts. It is changed only by the session timer's callbacks and goes back
     * to 0 only when the third timeout closes the screen or when sessionTimerCancel stops the
     * timer, so an entry made between timeouts does not clear it.
     */
    int SessionCount=0;
    private ProgressDialog pDialog;
    AlertDialog.Builder builder;
    GridView currentList ;
    LinearLayout CusInfo;
    LinearLayout frmEntry,frmList,frmStartTimer;
    private boolean sessionTimerRunning;
    /**
     * Initial length of the period countdown, 10 × 60 × 1000 = 600,000 ms. InitCountDownTimer
     * overwrites mTimeLeftInMillis with the real time to the start or the end before it calls
     * startTimer.
     */
    private static final long START_TIME_IN_MILLIS = 10 * 60 * 1000;
    /**
     * Idle time allowed between entries, 90 × 1000 = 90,000 ms. InitSessionTimer resets the
     * session countdown to this value on every Enter.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90 * 1000;
    Globals g = Globals.getInstance();
    General gen = General.getInstance();
    MediaPlayer beep;
    private CountDownTimer mTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS ;
    private boolean mTimerRunning;
    /**
     * Set by a confirmed back press. The session timer checks it on every tick and, when it is
     * true, cancels itself and clears SessionCount.
     */
    private boolean sessionTimerCancel=false;
    /**
     * Static, so it belongs to the class and not to one screen instance. startSessionTimer cancels
     * the previous timer before replacing it, and onDestroy cancels it so it does not fire into a
     * finished screen.
     */
    private static CountDownTimer sessionCountDownTimer;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS ;
    private CountDownTimer mCountDownTimer;
    Switch kbSwitch;
    GridLayout KBLayout;
    Button btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9;
    Button btnms,btnr,btnrs,btnenter,btnback;
    String[] tvHeader = {"Code", "Price", "Amount","Comm:","Factor","Action"};
    /**
     * Keeps at most two decimals and groups thousands: 38000 prints as "38,000" and 1234.5 as
     * "1,234.5".
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");
    private long backPressTime;
    private Toast backToast;
    /**
     * Exits only on a second press within 2000 ms. A first press at t = 10,000 ms stores
     * backPressTime and creates backToast; a second press at t = 11,500 passes because 10,000 +
     * 2000 > 11,500. Because backPressTime starts at 0, the first press never exits, so backToast
     * is always set before the exit path uses it. The exit path closes the printer link, tells the
     * static session timer to stop, and ignores any exception.
     */
    @Override public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                disconnectBT();
                sessionTimerCancel=true;
                backToast.cancel();
                this.finish();
                super.onBackPressed();
            }catch (Exception e){
            }
        }
        else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Cancels both countdowns before teardown. Without this, the period timer's onFinish would
     * call InitCountDownTimer on a destroyed screen, and the static session timer would keep
     * running after the instance is gone.
     */
    @Override
    protected void onDestroy() {
        if(sessionCountDownTimer!=null)
            sessionCountDownTimer.cancel();
        if(mCountDownTimer!=null)
            mCountDownTimer.cancel();
        try {
            disconnectBT();
        }catch (IOException ex){
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    /**
     * Service record UUID that openBluetoothPrinter passes to createRfcommSocketToServiceRecord
     * when it opens the printer socket.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    OutputStream outputStream;
    InputStream inputStream;
    /**
     * Volatile because the reader thread in beginListenData polls it while disconnectBT sets it
     * from the main thread.
     */
    volatile boolean stopWorker;
    /**
     * Bytes of the line currently arriving from the printer, up to 1024. readBufferPosition is the
     * next free slot and returns to 0 at each line feed.
     */
    int readBufferPosition;
    byte[] readBuffer;
    Thread thread;
    CheckBox chkPrint;
    /**
     * Debounce state for btnenter. PressEnterKey stays true from an accepted press until
     * KeyPressEnter rejects the entry, the code lookup starts, or Saveit's reply arrives.
     * EnterPressTime blocks any press within 1000 ms of the last accepted one.
     */
    boolean PressEnterKey=false;
    private long EnterPressTime=0;
    /**
     * Set to true by FindBluetoothDevice on a name match, then confirmed or cleared by
     * openBluetoothPrinter from the real connection result. printConfig clears it on the first
     * failed write.
     */
    boolean PrinterConnected=false;

    /**
     * Sent as the dimension field by GetPeriodInfo, GetCodeAvalAmount and Saveit.
     */
    public int Dimension=4;
    public int TransType=41;
    public int TransIO=1;
    /**
     * Record id that Saveit sends. InitMe sets it to 0 before each new entry.
     */
    int unkid=0;
    /**
     * Amounts taken from server replies. InitAvalAmount computes AvalBalance from PrevBalance and
     * SalesAmount. Limit is the per-code ceiling set in ShowCustomerInfo, where a CusLimit of -1
     * means there is no per-code limit.
     */
    double Commission=0,Factor=0,Limit=0,CusLimit=0,SalesAmount=0,PrevBalance=0, AvalBalance =0,b4Price=0;
    String b4Code="";
    /**
     * Period details filled from GetPeriodInfo. PeriodStartTime and PeriodEndTime must parse as
     * yyyy-MM-dd HH:mm:ss for InitCountDownTimer. checkPeriodInfo shows one alert for each of
     * PeriodIsOver, PeriodSuspend and PeriodStatus that equals 1.
     */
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
    /**
     * True while a Saveit request is outstanding. KeyPressEnter does not call Saveit while it is
     * set, and each reply path of Saveit, including the network error path, clears it.
     */
    boolean FlagSave=false;
    /**
     * Binds the views, wires every listener and starts the async period lookup. Whether the entry
     * form shows is decided later, when the reply from GetPeriodInfo calls InitCountDownTimer. An
     * exception while wiring is caught and shown as a "Main Error" toast, and any listeners after
     * the failing step stay unattached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales3_d2);
        try {
            String lang = g.getUserLanguage();
            title = (TextView)findViewById(R.id.txtTitle);
            txtCommission = (TextView)findViewById(R.id.txtCommission);
            txtFactor = (TextView)findViewById(R.id.txtFactor);
            txtLimit = (TextView)findViewById(R.id.txtLimit);
            txtCode = (EditText)findViewById(R.id.txtCode);
            txtPrice    = (EditText)findViewById(R.id.txtPrice);
            txtRefNo = (TextView)findViewById(R.id.txtRefNo);
            txtStartTimer = (TextView)findViewById(R.id.txtStartTimer);
            currentList = (GridView)findViewById(R.id.GridCurrentList);
            frmEntry = (LinearLayout)findViewById(R.id.frmEntry);
            frmStartTimer = (LinearLayout)findViewById(R.id.frmStartTimer);
            frmList = (LinearLayout)findViewById(R.id.frmList);
            txtTotal = (TextView)findViewById(R.id.txtCurrentTotal);
            txtTimer =(TextView)findViewById(R.id.txtTimer);
            txtAvalBalance = (TextView)findViewById(R.id.txtAvalBalance);
            btnHot = (Button)findViewById(R.id.btnHot);
            btnSalesList = (Button)findViewById(R.id.btnSalesList);
            CusInfo = (LinearLayout)findViewById(R.id.LinearLayoutCustomerInfo);
            txtRemark = (EditText)findViewById(R.id.txtRemark);
            lblRemark = (TextView)findViewById(R.id.lblRemark);
            lblCode = (TextView)findViewById(R.id.lblCode);
            lblPrice = (TextView)findViewById(R.id.lblPrice);
            lblAmount = (TextView)findViewById(R.id.lblAmount);
            lblCommission = (TextView)findViewById(R.id.lblCor);
            lblFactor = (TextView)findViewById(R.id.lblFactor);
            // The commission, factor and limit labels stay hidden until a code lookup reaches
            // ShowCustomerInfo, which makes them visible. InitMe hides them again.
            txtCommission .setVisibility(View.INVISIBLE);
            txtFactor .setVisibility(View.INVISIBLE);
            txtLimit .setVisibility(View.INVISIBLE);

            KBLayout = (GridLayout)findViewById(R.id.KBLayout);
            kbSwitch = (Switch)findViewById(R.id.KBSwitch);
            txtTotal = (TextView)findViewById(R.id.txtCurrentTotal);
            txtTimer =(TextView)findViewById(R.id.txtTimer);
            // One builder is shared by the delete confirmation, the period alerts and the
            // over-limit alert. Each use overwrites the title, message and OK button, so a setting
            // from one dialog stays on the builder for the next unless it is cleared.
            builder= new AlertDialog.Builder(this);
            btnSave = (Button) findViewById(R.id.btnSave);
            btn0 = (Button)findViewById(R.id.btn0);
            btn1 = (Button)findViewById(R.id.btn1);
            btn2 = (Button)findViewById(R.id.btn2);
            btn3 = (Button)findViewById(R.id.btn3);
            btn4 = (Button)findViewById(R.id.btn4);
            btn5 = (Button)findViewById(R.id.btn5);
            btn6 = (Button)findViewById(R.id.btn6);
            btn7 = (Button)findViewById(R.id.btn7);
            btn8 = (Button)findViewById(R.id.btn8);
            btn9 = (Button)findViewById(R.id.btn9);
            btn00 = (Button)findViewById(R.id.btn00);
            btn000 = (Button)findViewById(R.id.btn000);
            btnms = (Button)findViewById(R.id.btnms);
            btnr  = (Button)findViewById(R.id.btnr);
            btnrs = (Button)findViewById(R.id.btnrs);
            btnenter = (Button)findViewById(R.id.btnenter);
            btnback = (Button)findViewById(R.id.btnback);
            // The remark starts as the login id. Saveit sends it as remark, and PrintVoucher
            // prints it next to the ref number.
            txtRemark.setText(g.getUserLoginID());
            txtLimit.setText("");
            FlagSave=false;
            PressEnterKey=false;
            chkPrint = (CheckBox)findViewById(R.id.chkPrint);
            chkPrint.setText("Print");
            // Stores the print choice both on the server and in Globals. btnSave reads the
            // checkbox itself when it decides whether to print.
            chkPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(chkPrint.isChecked()){
                        UpdatePrintVoucherStatus(1);
                        g.setUserPrintVoucher(1);
                    } else{
                        UpdatePrintVoucherStatus(0);
                        g.setUserPrintVoucher(0);
                    }
                }
            });
            // Runs asynchronously. PeriodUnkid stays 0 and the period strings stay empty until the
            // reply arrives; the reply then calls InitMe and InitCountDownTimer.
            GetPeriodInfo();
            // Chooses between two fixed label sets based on the user's language setting. The title
            // also shows the D32 factor from Globals, formatted by Globals.formatter.
            if(lang.equals("Unicode")){
                title.setText("သုံးလုံး အဆလျှော့ ("+Globals.formatter.format(g.getD32Factor())+")");
                btnHot.setText("Hot");
                btnSalesList.setText("စာရင်းများ");
                lblRemark.setText("အမည်");
                lblPrice.setText("နှုန်း");
                lblAmount.setText("Total");
                lblCommission.setText("ကော်");
                lblFactor.setText("အဆ");
            } else{
                lblRemark.setText("အမည္");
                lblPrice.setText("\u1014\u103d\u102f\u1014\u1039\u1038");
                lblAmount.setText("Total");
                lblCommission.setText("ေကာ္");
                lblFactor.setText("အဆ");
                title.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1021\u1006\u1031\u101c\u107d\u103d\u102c\u1037 ("+Globals.formatter.format(g.getD32Factor())+")");
                btnHot.setText("Hot");
                btnSalesList.setText("စာရင္းမ်ား");
            }
            lblCommission.setVisibility(View.GONE);
            lblFactor.setVisibility(View.GONE);
            txtAvalBalance.setText("");
            // The keypad starts by writing into the code field.
            isCode=true;
            // A stored keyboard status of 1 shows the on-screen keypad and hides the system
            // keyboard. A status of 0 hides the keypad and leaves input to the system keyboard.
            if(g.getKeyboardStatus()==0){
                kbSwitch.setChecked(false);
                ShowKeyPad(false);
            }else{
                kbSwitch.setChecked(true);
                ShowKeyPad(true);
                UIUtil.hideKeyboard(frmSales3D2.this);
            }

            // keep the system keyboard hidden while the on-screen keypad is active
            KeyboardVisibilityEvent.setEventListener(frmSales3D2.this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    if(isOpen){
                        if(g.getKeyboardStatus()==1) {
                            UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
                        }
                    }
                }
            });
            // Toggling the switch stores the choice in Globals and on the server, then swaps
            // between the keypad and the system keyboard on txtCode. Any exception during the swap
            // is ignored.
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
                   }catch(Exception ex){

                   }
                }
            });

            // Focus decides which field the keypad writes to. The two listeners ignore the
            // gained/lost flag, so isCode holds whatever the most recent focus callback set.
            txtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    isCode=true;
                }
            });
            txtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    isCode=false;
                }
            });
            // Enter on key-down runs the same KeyPressEnter step as btnenter, but without
            // btnenter's debounce. Returning true consumes the key, so the EditText does not
            // handle it further.
            txtCode.setOnKeyListener(new View.OnKeyListener() {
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
            // Forces price mode before Enter is handled, in case isCode was left true by a focus
            // callback.
            txtPrice.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                                isCode=false;
                                KeyPressEnter();
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            });

            btnSalesList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSalesListForm();
                }
            });
            btnHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowHotListForm();
                }
            });
            // Closes the current voucher. It prints the voucher if Print is checked and there are
            // lines, clears the entry, clears the ref number and requests a new one, and reloads
            // the grid. voucherdata is replaced last, so the next voucher starts with no lines to
            // print.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(chkPrint.isChecked() && voucherdata != null && voucherdata.length()>0) {
                        PrintVoucher();
                    }
                    InitMe();
                    txtRefNo.setText("");
                    getRefNo();
                    RefreshCurrentList();
                    voucherdata = new JSONArray();
                    gen.PlaySaveSound(getApplicationContext());

                }
            });
            // Tapping a grid row asks whether to delete that record, identified by its unkid. The
            // cast expects CurrentListGridAdaptor to return JSONObject items; if the cast or a key
            // lookup fails, the catch shows the error in a toast.
            currentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try{
                        JSONObject data = (JSONObject)currentList.getItemAtPosition(position);
                        final int unkid = data.getInt("unkid");
                        String code = data.getString("code");
                        builder.setTitle("Confirmation");
                        builder.setMessage("Do you want to delete this code( "+code+" ) ?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        deleteRecord(String.valueOf(unkid));
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        // Removes the No button from the shared builder once this dialog is
                        // created, so later dialogs from the same builder (the period and
                        // over-limit alerts) show only their OK button.
                        builder.setNegativeButton(null, null);
                        alert.setTitle("Confirmation!");
                        alert.show();
                    }catch (Exception ex){
                        Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                    }

                }
            });

            // A digit key appends its text to the field chosen by isCode and moves the cursor to
            // the end. btn2 to btn9, btn0 and btn00 repeat this pattern with their own text.
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "1");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"1");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "2");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"2");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "3");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"3");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "4");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"4");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "5");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"5");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "6");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"6");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "7");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"7");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "8");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"8");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "9");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"9");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "0");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"0");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });

            btn00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        txtCode.setText(txtCode.getText() + "00");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"00");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            // Replaces the whole code with the single character T and submits it at once. In price
            // mode the key does nothing.
            btn000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true){
                        txtCode.setText("T");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        KeyPressEnter();
                    }
                }
            });
            // In code mode it appends R and submits at once, so 123 becomes 123R and goes to
            // KeyPressEnter. In price mode it only appends R to the price text.
            btnr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true){
                        txtCode.setText(txtCode.getText() + "R");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        KeyPressEnter();
                    }
                    else{
                        txtPrice.setText(txtPrice.getText()+"R");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            // Adds the / separator used by two-part prices such as 100/50. The key works only in
            // price mode.
            btnrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==false){
                        txtPrice.setText(txtPrice.getText()+"/");
                        text = txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            // Appends * and submits once the trimmed code is exactly three characters: 12 becomes
            // 12* and is entered. A code that ends up longer stays in the field for the user to
            // correct.
            btnms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true){
                        txtCode.setText(txtCode.getText().toString().trim() + "*");
                        text = txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        if(text.length()==3){
                            KeyPressEnter();
                        }
                    }
                }
            });
            // Removes the last character of the trimmed text in the active field. On an empty
            // field it does nothing.
            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode==true) {
                        text = txtCode.getText().toString().trim();
                        int len = text.length();
                        if(len >= 1) {
                            String subText = text.substring(0, len - 1);
                            txtCode.setText(subText);
                            text = txtCode.getText().toString().trim();
                            txtCode.setSelection(text.length());
                        }
                    }
                    else{
                        String subText="";
                        text = txtPrice.getText().toString().trim();
                        int len = text.length();
                        if(len >= 1) {
                            subText = text.substring(0, len - 1);
                            txtPrice.setText(subText);
                            text = txtPrice.getText().toString().trim();
                            txtPrice.setSelection(text.length());
                        }
                    }
                }
            });
            // Rejects a press within 1000 ms of the last accepted one, and any press while an
            // earlier one is still unresolved. KeyPressEnter's reject paths, the start of the code
            // lookup and Saveit's reply clear PressEnterKey.
            btnenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated presses while a previous enter is still being processed
                    if((EnterPressTime+1000)>System.currentTimeMillis()){
                        return;
                    }
                    else{
                        if (PressEnterKey == true) {
                            return;
                        }
                    }
                    PressEnterKey = true;
                    EnterPressTime = System.currentTimeMillis();
                    if (PressEnterKey == true) {
                        gen.PlayKeyPressSound(getApplicationContext());
                        KeyPressEnter();
                    }
                }
            });

        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Main Error : "+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Opens the hot list screen. The current period and dimension 3 are passed through Globals,
     * not as intent extras.
     */
    private void ShowHotListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        g.setDimension(3);
        Intent showHotList = new Intent(frmSales3D2.this, frmHotList.class);
        startActivity(showHotList);
    }

    boolean isShowShortcut=false;
    /**
     * True when keypad keys and Enter act on the code field, false for the price field.
     * ShowCustomerInfo sets it to false and InitMe sets it back to true.
     */
    boolean isCode=false;
    /**
     * Working copy of a field's trimmed text, used by the keypad listeners to place the cursor at
     * the end.
     */
    String text="";
    /**
     * Handles Enter for the field that isCode selects. In code mode it normalises and validates
     * the code and starts the balance lookup. In price mode it runs the price checks in order
     * (code shape, minimum unit, available balance) and then saves. Each reject path clears
     * PressEnterKey, plays the error sound and moves focus back. A price that fails to parse
     * inside the checks lands in the catch, which shows "Invalid Price".
     */
    private void KeyPressEnter(){
        try {
            // Any Enter counts as activity, so the idle session window restarts at the full 90 s
            // here.
            InitSessionTimer();

            // A voucher needs a ref number. If one has not arrived yet, another request is sent
            // and this Enter is rejected, so the user presses again once the field is filled.
            if(txtRefNo.getText().equals("")){
                getRefNo();
                gen.PlayIncorrectSound(this);
                PressEnterKey=false;
                return;
            }

            if (isCode == true) {
                String code = txtCode.getText().toString();
                // D3Utility.GetReplaceCode may rewrite the typed code. The field is updated with
                // the result before that result is validated and sent.
                String A = D3Utility.GetReplaceCode(code);
                txtCode.setText(A);
                // Cleared before the async lookup, so the enter button accepts presses again once
                // the loader from GetCodeAvalAmount is gone.
                PressEnterKey=false;
                if(D3Utility.CheckValidCode(txtCode.getText().toString())) {
                    GetCodeAvalAmount();
                }
                else{
                    gen.PlayIncorrectSound(getApplicationContext());
                    txtCode.requestFocus();
                }
                isShowShortcut=false;
            } else {
                if(txtPrice.getText().toString().length()>0) {
                    if(CheckPriceValidCode()==true) {
                        if (CheckMinAmount() == true) {
                            if(checkPriceAvalAmount()==true){
                                if (FlagSave == false)
                                    Saveit();
                            }
                            else{
                                PressEnterKey=false;
                                Toast.makeText(getApplicationContext(), "Amount is Over Limit", Toast.LENGTH_LONG).show();
                                gen.PlayIncorrectSound(getApplicationContext());
                                txtPrice.requestFocus();
                            }
                        }
                        else{
                            PressEnterKey=false;
                            Toast.makeText(getApplicationContext(), "Price is Less then Minium amount!", Toast.LENGTH_LONG).show();
                            gen.PlayIncorrectSound(getApplicationContext());
                            txtPrice.requestFocus();
                        }
                    }
                    else{
                        PressEnterKey=false;
                        Toast.makeText(getApplicationContext(), "INVALID CODE", Toast.LENGTH_LONG).show();
                        gen.PlayIncorrectSound(getApplicationContext());
                        txtCode.requestFocus();
                    }
                }
                else{
                    PressEnterKey=false;
                    gen.PlayIncorrectSound(getApplicationContext());
                    txtPrice.requestFocus();
                }
            }
        }catch (Exception ex){
            PressEnterKey=false;
            Toast.makeText(getApplicationContext(), "Invalid Price", Toast.LENGTH_LONG).show();
            gen.PlayIncorrectSound(getApplicationContext());
            txtPrice.requestFocus();
        }
    }

    /**
     * Checks the entry's total cost against AvalBalance. When the debit-user flag is not 1 and the
     * credit limit is 0, there is no balance to check, so the price passes. For a two-part price
     * b/n, R is appended to the code before D3Utility.GetQty, and the cost is b for the first code
     * plus n for each of the remaining qty - 1: 100/50 with a qty of 6 gives 100 + 5 × 50 = 350.
     * Otherwise the cost is price × qty, such as 200 × 6 = 1200.
     */
    private boolean checkPriceAvalAmount() {
        if(g.getDebitUser()!=1 && g.getUserCreditLimit()==0)
            return true;
        else if(txtPrice.getText().toString().indexOf("/")> 0){
            String price = txtPrice.getText().toString().trim();
            String code = txtCode.getText().toString().concat("R");
            int qty = D3Utility.GetQty(code);
            double b, n;
            b = Double.parseDouble(price.substring(0, price.indexOf("/")));
            n = Double.parseDouble(price.substring(price.indexOf("/") + 1));
            return ((b + (qty - 1) * n) <= AvalBalance);
        }
        else{
            String code= txtCode.getText().toString();
            int qty =D3Utility.GetQty(code);
            return ((Double.parseDouble(txtPrice.getText().toString().trim()) * qty <= AvalBalance));
        }
    }

    /**
     * Accepts only the code shapes allowed for the typed price and returns false at the first rule
     * broken. With a / price, the code must be three characters that Globals.isNumeric accepts and
     * that are not all the same, so 123 passes and 555 fails. Without a /, it accepts three
     * numeric characters, three characters with one * and two numeric ones (such as 1*3 or *23),
     * three numeric characters followed by R (123R), or the single T. Any other length fails.
     */
    private boolean CheckPriceValidCode() {
        boolean isValid=false;
        String price = txtPrice.getText().toString().trim();
        String code = txtCode.getText().toString().trim();
        // Uses >= 0 here, unlike the balance and minimum checks, so a / in any position selects
        // the two-part rules.
        if (price.indexOf("/")>=0) {
            if (code.length() == 3) {
                String A = code.substring(0, 1);
                String B = code.substring(1, 2);
                String C = code.substring(2);
                // Rejects a code made of one repeated character, such as 555, when the price has
                // two parts.
                if (A.equals(B) && B.equals(C)) {
                    return false;
                }
                if (Globals.isNumeric(code.substring(0, 3))) {
                    isValid=true;
                } else {
                    isValid=false;
                    return false;
                }
            } else {
                return false;
            }
        }
        else {
            if (code.length() == 3) {
                if (code.indexOf('*') >= 0) {
                    int ms = code.indexOf('*');
                    if (ms == 0) {
                        String B = code.substring(1, 2);
                        String C = code.substring(2);
                        if (Globals.isNumeric(B) && Globals.isNumeric(C)) {
                            isValid=true;
                        } else {
                            return false;
                        }
                    } else if (ms == 1) {
                        String A = code.substring(0, 1);
                        String C = code.substring(2);
                        if (Globals.isNumeric(A) && Globals.isNumeric(C)) {
                            isValid=true;
                        } else {
                            return false;
                        }
                    } else if (ms == 2) {
                        String A = code.substring(0, 1);
                        String B = code.substring(1, 2);
                        if (Globals.isNumeric(A) && Globals.isNumeric(B)) {
                            isValid=true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                } else {
                    if (Globals.isNumeric(code)) {
                        isValid=true;
                    } else {
                        return false;
                    }
                }
            } else if (code.length() == 4) {
                if (Globals.isNumeric(code.substring(0, 3))) {
                    if (code.substring(3).equals("R")) {
                        isValid=true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if(code.length()==1) {
                    if (code.equals("T")) {
                        isValid = true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks up the balance and period state for the entered code before a price is taken. The
     * reply sets PrevBalance and SalesAmount, sets CusLimit to -1 so ShowCustomerInfo applies no
     * per-code limit, and refreshes the three period flags. ShowCustomerInfo then shows any period
     * alerts, computes AvalBalance, switches to price mode and dismisses the loader. On a JSON or
     * network error the loader is dismissed and the screen stays in code mode.
     */
    private void GetCodeAvalAmount() {
        String URL = getString(R.string.base_url) + "/d32/getCodeAvalAmountForAn";
        final Globals globals = Globals.getInstance();
        // The loader cannot be cancelled by the user. It stays until ShowCustomerInfo or an error
        // callback dismisses it.
        displayLoader();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("code", txtCode.getText().toString().trim());
        jsonParams.put("userunkid", String.valueOf(globals.getUserunkid()));
        jsonParams.put("period", String.valueOf(PeriodUnkid));
        jsonParams.put("dimension", String.valueOf(Dimension));
        jsonParams.put("MBA", String.valueOf(globals.getMBA()));
        jsonParams.put("agentunit", String.valueOf(globals.getUserUnit()));
        jsonParams.put("mainunit", String.valueOf(globals.getUNIT()));
        jsonParams.put("agentunkid", String.valueOf(globals.getUserTUserunkid()));
        jsonParams.put("limit", String.valueOf(globals.getD32LIMIT()));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
                try {
                    JSONArray codeinfo = new JSONArray();
                    JSONObject dataObj = respdata.getJSONObject("data");

                    // The server sends these numbers as strings, so each one is parsed before it
                    // is stored.
                    PrevBalance=Double.parseDouble(dataObj.getString("Balance"));
                    SalesAmount=Double.parseDouble(dataObj.getString("SalesAmount"));
                    CusLimit=-1;

                    JSONObject periodData = dataObj.getJSONObject("PeriodData");
                    PeriodStatus=Integer.parseInt(periodData.getString("PeriodStatus"));
                    PeriodSuspend=Integer.parseInt(periodData.getString("PeriodSuspend"));
                    PeriodIsOver=Integer.parseInt(periodData.getString("PeriodIsOver"));

                    gen.PlayCorrectSound(getApplicationContext());
                    ShowCustomerInfo();

                } catch (JSONException e) {
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }

    private void fetchCustomerInfo() {
        GetCustomerInfo();
    }

    /**
     * Requires each price part to be at least the user's minimum unit and an exact multiple of it.
     * With a minimum of 100: 300 passes, 250 fails because 250 % 100 = 50, 200/100 passes, and
     * 200/50 fails because 50 is below the minimum.
     */
    private boolean CheckMinAmount() {
        double minamt = g.getUserMinUnit();
        if(txtPrice.getText().toString().indexOf("/")>0) {
            String price = txtPrice.getText().toString().trim();
            double a=0,b=0;
            a = Double.parseDouble(price.substring(0,price.indexOf("/")));
            b = Double.parseDouble(price.substring(price.indexOf("/")+1));
            if(a>=minamt && b>=minamt) {
                if ((a%minamt)==0 && (b%minamt)==0)
                    return true;
                else
                    return false;
            }
            else{
                return false;
            }
        }
        else{
            double price =Double.parseDouble( txtPrice.getText().toString().trim());
            if(price>=minamt)
                if((price%minamt)==0)
                    return true;
                else
                    return false;
            else
                return false;
        }
    }

    private boolean checkPriceAmount() {
        if(txtPrice.getText().toString().indexOf("/")>0) {
            String price = txtPrice.getText().toString().trim();
            double a=0,b=0;
            a = Double.parseDouble(price.substring(0,price.indexOf("/")));
            b = Double.parseDouble(price.substring(price.indexOf("/")+1));
            if(a<=Limit && b<=Limit)
                return true;
            else
                return false;
        }
        else{
            double price =Double.parseDouble( txtPrice.getText().toString().trim());
            if(price<=Limit)
                return true;
            else
                return false;
        }
    }

    /**
     * Set by InitCountDownTimer. IsBeforeOperationTime makes updateCountDownText write to the
     * start countdown instead of the closing countdown.
     */
    boolean IsOperationTime=false;
    boolean IsBeforeOperationTime=false;
    /**
     * Replaces pDialog with a new progress dialog that the user cannot cancel. The reply handlers
     * dismiss it through the field, so the field refers to the loader shown most recently.
     */
    private void displayLoader() {
        pDialog = new ProgressDialog(frmSales3D2.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Resets the screen for a fresh code. It clears the code, the price and the per-code values,
     * hides the commission, factor and limit labels, and returns to code mode with both save
     * guards cleared. The ref number, remark, grid and balances are left as they are, so
     * successive entries stay on the same voucher.
     */
    private void InitMe() {
        unkid=0;b4Price=0;b4Code="";
        Commission=0;
        Factor=0;
        Limit=0;
        txtCode.setText("");
        txtPrice.setText("");
        txtCommission.setText("");
        txtFactor.setText("");
        txtLimit.setText("");
        txtCommission.setVisibility(View.INVISIBLE);
        txtFactor .setVisibility(View.INVISIBLE);
        txtLimit .setVisibility(View.INVISIBLE);
        txtCode.requestFocus();
        FlagSave=false; isCode=true;
        PressEnterKey=false;
    }

    private void SaveProcess() {
        String code="",price="";
        int rIndex=0,msIndex=0,bIndex=0;
        try{
            if(CheckMinAmount()==true){
                price = txtPrice.getText().toString().trim();
                code= txtCode.getText().toString().trim();
                rIndex =code.indexOf('R');
                msIndex=code.indexOf('*');
                bIndex = price.indexOf('/');
                if(rIndex>=0 || msIndex >=0 || bIndex>=0){
                    if(checkValidCodeAndAmount()==true){
                        if(checkPriceAmount()==true){
                            if(FlagSave==false){
                                FlagSave=true;
                                Saveit();
                            }
                            else{
                                Toast.makeText(getApplicationContext(),"Invalid Code",Toast.LENGTH_LONG).show();
                                txtCode.requestFocus();
                            }
                        }
                        else{
                            Toast.makeText(getApplicationContext(),"Invalid Price",Toast.LENGTH_LONG).show();
                            txtPrice.requestFocus();
                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"Invalid Code",Toast.LENGTH_LONG).show();
                        txtCode.requestFocus();
                    }
                }
                else{
                    if(checkPriceAmount()==true){
                        if(checkValidCodeAndAmount()==true){
                            if(FlagSave==false){
                                FlagSave=true;
                                Saveit();
                            }
                            else{
                                Toast.makeText(getApplicationContext(),"Invalid Code",Toast.LENGTH_LONG).show();
                                txtCode.requestFocus();
                            }
                        }
                        else{
                            Toast.makeText(getApplicationContext(),"",Toast.LENGTH_LONG).show();
                            txtPrice.requestFocus();
                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"Invalid Price",Toast.LENGTH_LONG).show();
                        txtPrice.requestFocus();
                    }
                }
            }
            else{
                Toast.makeText(getApplicationContext(),"your amount is less then min amount!",Toast.LENGTH_LONG).show();
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error : "+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    private boolean checkValidCodeAndAmount() {
        boolean isValid=false;
        String price = txtPrice.getText().toString().trim();
        String code = txtCode.getText().toString().trim();
        if (price.indexOf("/")>=0) {
            if (code.length() == 3) {
                String A = code.substring(0, 1);
                String B = code.substring(1, 2);
                String C = code.substring(2);
                if (A.equals(B) && B.equals(C)) {
                    return false;
                }
                if (Globals.isNumeric(code.substring(0, 3))) {
                    isValid=true;
                } else {
                    isValid=false;
                    return false;
                }
            } else {
                return false;
            }
        }
        else {
            if (code.length() == 3) {
                if (code.indexOf('*') >= 0) {
                    int ms = code.indexOf('*');
                    if (ms == 0) {
                        String B = code.substring(1, 2);
                        String C = code.substring(2);
                        if (Globals.isNumeric(B) && Globals.isNumeric(C)) {
                            isValid=true;
                        } else {
                            return false;
                        }
                    } else if (ms == 1) {
                        String A = code.substring(0, 1);
                        String C = code.substring(2);
                        if (Globals.isNumeric(A) && Globals.isNumeric(C)) {
                            isValid=true;
                        } else {
                            return false;
                        }
                    } else if (ms == 2) {
                        String A = code.substring(0, 1);
                        String B = code.substring(1, 2);
                        if (Globals.isNumeric(A) && Globals.isNumeric(B)) {
                            isValid=true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }

                } else {
                    if (Globals.isNumeric(code.substring(0, 3))) {
                        isValid=true;
                    } else {
                        return false;
                    }
                }
            } else if (code.length() == 4) {
                if (Globals.isNumeric(code.substring(0, 3))) {
                    if (code.substring(3).equals("R")) {
                        isValid=true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if(code.length()==1) {
                    if (code.equals("T")) {
                        isValid = true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden keypad takes no layout space.
     */
    private void ShowKeyPad(boolean flag){
        if(flag){
            KBLayout.setVisibility(View.VISIBLE);
        }
        else{
            KBLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Shows one alert for each period flag equal to 1, checked in the order over, suspended,
     * closed; each alert's OK button opens the sales list. All three alerts are built from the
     * shared builder, so each one resets the title, message and OK handler. When several flags are
     * set, the alerts are shown one on top of another.
     */
    private void checkPeriodInfo() {
        String lang=g.getUserLanguage();
        // The default title is replaced in each branch below. The Unicode and non-Unicode branches
        // choose between two sets of fixed texts.
        String alertTitle="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        String alertMessage;
        if(PeriodIsOver==1) {
            if (lang.equals("Unicode")) {
                alertTitle = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
                alertMessage = "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
            } else {
                alertTitle = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
                alertMessage = "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b";
            }
            builder.setTitle(alertTitle);
            builder.setMessage(alertMessage)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(alertTitle);
            alert.show();
        }
        if (PeriodSuspend==1){
            if (lang.equals("Unicode")) {
                alertTitle="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
                alertMessage="\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u100f\u101b\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
            } else {
                alertTitle="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
                alertMessage="\u103b\u1015\u1033\u103b\u1015\u1004\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038\u101b\u103d\u102d\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u100f\u101b\u1015\u1039\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u1039\u104b \u101c\u1000\u1039\u1010\u1031\u101c\u102c\u1010\u103c\u1004\u1039 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u101e\u1038\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
            }
            builder.setTitle(alertTitle);
            builder.setMessage(alertMessage)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(alertTitle);
            alert.show();
        }

        if (PeriodStatus==1){
            if (lang.equals("Unicode")) {
                alertTitle="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
                alertMessage="\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1015\u102d\u1010\u103a\u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
            } else {
                alertTitle="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
                alertMessage="\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1015\u102d\u1010\u1039\u101e\u102d\u1019\u1039\u1038\u103b\u1015\u102e\u1038\u103b\u1016\u1005\u1039\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u1010\u102c\u1037\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
            }
            builder.setTitle(alertTitle);
            builder.setMessage(alertMessage)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(alertTitle);
            alert.show();
        }
    }

    /**
     * Computes the spendable amount shown as "Limit". For a debit user it is PrevBalance -
     * SalesAmount, so 50,000 - 12,000 = 38,000. For a credit user with a limit it is limit -
     * PrevBalance - SalesAmount, so 100,000 - 20,000 - 12,000 = 68,000. Without a credit limit,
     * AvalBalance becomes 999,999,999 and the label is blanked. Both language branches write the
     * same text.
     */
    private void InitAvalAmount(){
        String lang=g.getUserLanguage();

        if(g.getDebitUser()==1) {
            AvalBalance =  PrevBalance - SalesAmount;
            if(lang.equals("Unicode")){
                txtAvalBalance .setText("Limit : "+numberFormat.format(AvalBalance));
            }
            else{
                txtAvalBalance .setText("Limit : "+numberFormat.format(AvalBalance));
            }
        }
        else{
            if (g.getUserCreditLimit() != 0) {
                AvalBalance =  g.getUserCreditLimit()-PrevBalance-SalesAmount;
                if(lang.equals("Unicode")){
                    txtAvalBalance .setText("Limit : "+numberFormat.format(AvalBalance));
                }
                else{
                    txtAvalBalance .setText("Limit : "+numberFormat.format(AvalBalance));
                }
            }
            else{
                AvalBalance =999999999;
                txtAvalBalance .setText("");
            }
        }
    }
    /**
     * Completes a code lookup. It shows any period alerts, sets Limit (99,999,999 when CusLimit is
     * -1), recomputes AvalBalance, takes the commission and factor from the D32 values in Globals,
     * shows the labels and moves focus to price entry. It dismisses pDialog, so displayLoader must
     * have run before it.
     */
    private void ShowCustomerInfo() {
        checkPeriodInfo();
        double factor=0;
        final Globals globals = Globals.getInstance();
        String lang=globals.getUserLanguage();
        if(CusLimit!=-1){
            Limit=CusLimit;
            if(lang.equals("Unicode")){
                txtLimit .setText("ကျန် : "+numberFormat.format(Limit));
            }
            else{
                txtLimit .setText("\u1000\u103a\u1014\u1039 : "+numberFormat.format(Limit));
            }
        }
        else{
            Limit=99999999;
            txtLimit .setText("");
        }
        InitAvalAmount();
        // These Globals values replace any commission and factor set before this call, and Saveit
        // sends them with the entry.
        Commission=g.getD32Commission();
        factor=globals.getD32Factor();
        Factor=factor;
        if(lang.equals("Unicode")){
            txtCommission .setText("ကော် : "+numberFormat.format(Commission));
            txtFactor .setText("အဆ : "+numberFormat.format(factor));
        }
        else{
            txtCommission .setText("ေကာ္ :"+numberFormat.format(Commission));
            txtFactor .setText("အဆ : "+numberFormat.format(factor));
        }
        txtCommission .setVisibility(View.VISIBLE);
        txtFactor .setVisibility(View.VISIBLE);
        txtLimit .setVisibility(View.VISIBLE);
        isCode=false;
        txtPrice.requestFocus();
        pDialog.dismiss();
    }

    /**
     * Adds up the amount strings of all rows. A row whose amount does not parse shows a toast and
     * adds nothing, so the total covers only the readable rows.
     */
    private double GetSumAmount(JSONArray jArray) {
        double total = 0;
        double amt = 0;
        for (int i = 0; i < jArray.length(); i++) {
            try {
                amt = Double.parseDouble(jArray.getJSONObject(i).getString("amount"));
                total += amt;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return total;
    }

    /**
     * Rebinds the grid to the new list and writes the total of its amounts below it, formatted by
     * Globals.formatter.
     */
    private void showGrid(JSONArray jArray) {
        CurrentListGridAdaptor currentListAdaptor = new CurrentListGridAdaptor(frmSales3D2.this, jArray);
        currentList.setAdapter(currentListAdaptor);
        Double amt=GetSumAmount(jArray);
        txtTotal.setText("Total : "+Globals.formatter.format(amt));
    }

    /**
     * Asks the server for the period that is open at the device's current time and stores its
     * fields. Outside the countdown itself, this reply is the only place that calls
     * InitCountDownTimer. Until the reply arrives, or if it fails with a toast, the entry form
     * keeps the visibility it already has.
     */
    private void GetPeriodInfo() {
        final String URL = getString(R.string.base_url)+ "/d32/getCurrentPeriodForAn";
        Date cDate = new Date();
        // Uses the default time zone. After InitCountDownTimer has run once, that default is
        // GMT+6:30.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = sdf.format(cDate);

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("dimension", String.valueOf(Dimension));
        jsonParams.put("curtime", currentTime);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
                try {
                    PeriodType =respdata.getString("ptype");
                    PeriodUnkid =Integer.parseInt(respdata.getString("period"));
                    PeriodDesc =respdata.getString("perioddesc");
                    PeriodStartDate =respdata.getString("PeriodStartDate");
                    PeriodEndDate =respdata.getString("PeriodEndDate");
                    PeriodStartTime =respdata.getString("PeriodStartTime");
                    PeriodEndTime =respdata.getString("PeriodEndTime");
                    PeriodAdminEndTime =respdata.getString("PeriodAdminEndTime");
                    PeriodStatus=Integer.parseInt(respdata.getString("PeriodStatus"));
                    PeriodSuspend=Integer.parseInt(respdata.getString("PeriodSuspend"));
                    g.setCurrentPeriod(PeriodUnkid);
                    // A period that is suspended but not closed shows its alert right away. The
                    // other flags are checked after each code lookup.
                    if(PeriodStatus==0){
                        if(PeriodSuspend==1){
                            checkPeriodInfo();
                        }
                    }
                    InitMe();
                    InitCountDownTimer();
                } catch (JSONException e) {
                    Toast.makeText(frmSales3D2.this, "retrun Json error : "+e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(frmSales3D2.this,"VolleyError : ==> "+error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
        queue.add(request);
    }


    private void GetCustomerInfo() {
        final String URL = getString(R.string.base_url)+ "/d32/checkCodeForAn";
        final Globals globals = Globals.getInstance();

        displayLoader();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("code", txtCode.getText().toString().trim());
        jsonParams.put("Userunkid", String.valueOf(globals.getUserunkid()));
        jsonParams.put("period", String.valueOf(PeriodUnkid));
        jsonParams.put("UserTD3", String.valueOf(globals.getUserTD3()));
        jsonParams.put("UserD3Commission", String.valueOf(globals.getUserD3Commission()));
        jsonParams.put("UserD3Factor", String.valueOf(globals.getUserD3Factor()));
        jsonParams.put("UserD3Break", String.valueOf(globals.getUserD3Break()));
        jsonParams.put("UserD3HotBreak", String.valueOf(globals.getUserD3HotBreak()));
        jsonParams.put("UserD3HotCor", String.valueOf(globals.getUserD3HotCor()));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
                try {
                    JSONArray codeinfo = new JSONArray();
                    JSONObject dataObj = respdata.getJSONObject("data");

                    Commission = Double.parseDouble (dataObj.getString("commission"));
                    Factor =Double.parseDouble( dataObj.getString("factor"));
                    CusLimit=Double.parseDouble(dataObj.getString("limit"));
                    SalesAmount=Double.parseDouble(dataObj.getString("salesamount"));
                    ShowCustomerInfo();
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }

    /**
     * Tells the user the save was refused as over the limit. OK only closes the alert. The entry
     * is kept and the price field gets focus, so a lower price can be entered.
     */
    private void ShowOverLimitMsg() {
        String alertTitle;
        String alertMessage;
        String lang = g.getUserLanguage();
        if (lang.equals("Unicode")) {
            alertMessage = "Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b";
            alertTitle="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            alertMessage = "Agent \u108f\u103d\u1004\u1039\u1037\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b";
            alertTitle="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(alertTitle);
        builder.setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(alertTitle);
        alert.show();
        txtPrice.requestFocus();
    }

    /**
     * Posts the current code and price as a new record on the voucher identified by the ref
     * number. Success and NotEnoughAmount both return the voucher's updated lines, which replace
     * the grid and voucherdata; both also update the balances and reset the entry, differing only
     * in the sound played. OverLimit keeps the entry and shows an alert. Any other result is shown
     * as raw JSON in a toast. Each of these paths, and the JSON error path, dismisses the loader.
     */
    private void Saveit() {
        String URL = getString(R.string.base_url)+ "/d32/SaveForAn";
        // A new random id is generated for every save request and sent as sessionid.
        String sessionno = UUID.randomUUID().toString();
        FlagSave=true;
        displayLoader();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("unkid", String.valueOf(unkid));
        jsonParams.put("code", txtCode.getText().toString().trim());
        jsonParams.put("price", txtPrice.getText().toString().trim());
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        jsonParams.put("username", g.getUserName());
        jsonParams.put("sessionid", sessionno);
        jsonParams.put("period", String.valueOf(PeriodUnkid));
        jsonParams.put("UserTD3", String.valueOf(g.getUserTD3()));
        jsonParams.put("commission", String.valueOf(Commission));
        jsonParams.put("factor", String.valueOf(Factor));
        jsonParams.put("dimension", String.valueOf(Dimension));
        jsonParams.put("refno", txtRefNo.getText().toString().trim());
        jsonParams.put("operation", "Add");
        jsonParams.put("transtype", String.valueOf(g.getTransType()));
        jsonParams.put("transio", String.valueOf(g.getTransIO()));
        jsonParams.put("agentunit", String.valueOf(g.getUserUnit()));
        jsonParams.put("mainunit", String.valueOf(g.getUNIT()));
        jsonParams.put("remark", txtRemark.getText().toString().trim());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
                try {
                    if(respdata.getString("Result").equals("Success")) {
                        JSONArray cusverInfo = new JSONArray();
                        cusverInfo = respdata.getJSONArray("data");
                        PrevBalance=Double.parseDouble(respdata.getString("Balance"));
                        SalesAmount=Double.parseDouble( respdata.getString("SalesAmount"));
                        AvalBalance=Double.parseDouble(respdata.getString("UserAvalBalance"));
                        showGrid(cusverInfo);
                        voucherdata=cusverInfo;
                        InitMe();
                        // The Limit label is refreshed only when the balance is positive. At zero
                        // or below, it keeps the last value shown.
                        if(AvalBalance >0)
                            txtAvalBalance .setText("Limit : "+numberFormat.format(AvalBalance));
                        gen.PlaySaveSound(getApplicationContext());
                    }
                    else if(respdata.getString("Result").equals("NotEnoughAmount")){
                        JSONArray cusverInfo = new JSONArray();
                        cusverInfo = respdata.getJSONArray("data");
                        PrevBalance=Double.parseDouble(respdata.getString("Balance"));
                        SalesAmount=Double.parseDouble( respdata.getString("SalesAmount"));
                        AvalBalance=Double.parseDouble(respdata.getString("UserAvalBalance"));
                        showGrid(cusverInfo);
                        voucherdata=cusverInfo;
                        InitMe();
                        if(AvalBalance >0)
                            txtAvalBalance .setText("Limit : "+numberFormat.format(AvalBalance));
                        gen.PlayOverSound(getApplicationContext());
                    }
                    else if(respdata.getString("Result").equals("OverLimit")){
                        AvalBalance=Double.parseDouble(respdata.getString("UserAvalBalance"));
                        if(AvalBalance >0)
                            txtAvalBalance .setText("Limit : "+numberFormat.format(AvalBalance));
                        gen.PlayOverSound(getApplicationContext());
                        ShowOverLimitMsg();
                    }
                    else{
                        Toast.makeText(getApplicationContext(),respdata.toString(),Toast.LENGTH_LONG).show();
                    }
                    pDialog.dismiss();FlagSave=false;
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    FlagSave=false;pDialog.dismiss();
                }
                PressEnterKey=false;FlagSave=false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave=false;
                PressEnterKey=false;
            }
        });

        // Waits up to 30,000 ms and allows 0 retries, so Volley never resends a save by itself
        // after a timeout. The user sees the error toast and can press Enter again.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        queue.add(request);
    }
    /**
     * Sets the screen state from the period times, read as GMT+6:30. Before the start it shows the
     * start countdown. Between start and end it shows the entry form, counts down to the end and
     * asks for a ref number. After the end it closes the screen and, unless the period status is
     * 1, opens the sales list. Because startTimer's onFinish calls this method again, the screen
     * moves from waiting to open to closed by itself.
     */
    private void InitCountDownTimer()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+6:30"));
        Date d1 = null; Date d2 = null; Date cDate=null;
        try {
            d1 = format.parse(PeriodStartTime);
            d2 = format.parse(PeriodEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
        // Changes the default zone for the whole process, so date formats created later without
        // their own zone, such as those in GetPeriodInfo and PrintVoucher, also use GMT+6:30. The
        // before/after checks below compare absolute instants and do not depend on the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+6:30"));
        cDate= new Date();
        if(cDate.after(d1)) {
            if(cDate.before(d2)){
                // At 12:00 with the end at 16:30, the countdown is 4.5 h = 16,200,000 ms.
                long duration = d2.getTime() - cDate.getTime();
                mTimeLeftInMillis=duration;
                IsOperationTime=true; IsBeforeOperationTime=false;
                frmStartTimer.setVisibility(View.GONE);
                frmList.setVisibility(View.VISIBLE);frmEntry.setVisibility(View.VISIBLE);
                startTimer();
                getRefNo();
            }
            else{
                IsBeforeOperationTime=false;
                IsOperationTime=false;
                frmList.setVisibility(View.VISIBLE);
                frmStartTimer.setVisibility(View.GONE);frmEntry.setVisibility(View.GONE);
                if(PeriodStatus==1){
                    // A period status of 1 only closes the screen; any other status also opens the
                    // sales list as the screen finishes.
                    finish();
                }
                else{
                    finish();
                    ShowSalesListForm();
                }
            }
        }
        else{
            long duration = d1.getTime() - cDate.getTime();
            mTimeLeftInMillis=duration;
            startTimer();
            IsBeforeOperationTime=true;
            frmList.setVisibility(View.GONE);
            frmStartTimer.setVisibility(View.VISIBLE);frmEntry.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the sales list for the current period. The period is passed through Globals, not as an
     * intent extra.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Intent showSalesList = new Intent(frmSales3D2.this, frmSalesCurrentList.class);
        startActivity(showSalesList);
    }



    /**
     * Restarts the idle window at the full 90 s.
     */
    private void InitSessionTimer() {
        sessionTimeLeftinMillis=SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }

    private void ExitMe() {
        this.finish();
    }

    /**
     * Cancels any running session timer before starting a new one, so the static field always
     * holds the only timer that is ticking. The timer ticks once per second.
     */
    private void startSessionTimer(){
        if(sessionCountDownTimer!=null)
            sessionCountDownTimer.cancel();
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000){
            // Checks sessionTimerCancel every second, so after a back-press exit the timer stops
            // within a second and SessionCount is cleared.
            public void onTick(long millisUntilFinishedin){
                sessionTimeLeftinMillis = millisUntilFinishedin;
                if(sessionTimerCancel==true){
                    SessionCount=0;
                    cancel();
                }
            }
            // on idle timeout start a new voucher; close the screen after three idle periods
            public void onFinish(){
                sessionTimerRunning = false;
                SessionCount+=1;
                if(SessionCount>=3){
                    SessionCount=0;
                    ExitMe();
                }
                else{
                    // Below three timeouts, the voucher is dropped without printing: the entry is
                    // cleared, the remark is reset to the login id, a new ref number is requested,
                    // the grid is reloaded and the idle window restarts.
                    InitMe();
                    txtRemark.setText(g.getUserLoginID());
                    txtRefNo.setText("");
                    getRefNo();
                    RefreshCurrentList();
                    InitSessionTimer();
                    txtCode.requestFocus();
                }
            }
        }.start();
        sessionTimerRunning = true;
    }



    /**
     * Counts down mTimeLeftInMillis in 1 s ticks and redraws the time on each tick. At zero it
     * calls InitCountDownTimer, which works out the next state and starts the next countdown if
     * one is needed.
     */
    private void startTimer() {
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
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


    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }


    /**
     * Splits the remaining time into days, hours, minutes and seconds. For example, 93,784,000 ms
     * is 1 day, 2 h, 3 min and 4 s and shows as 01:02:03:04; under a day only hh:mm:ss is shown.
     * Before opening time it writes to the start label, otherwise to the closing label.
     */
    private void updateCountDownText() {
        long milli = mTimeLeftInMillis;
        long second =  mTimeLeftInMillis / 1000;
        long minute =  second / 60;
        long hour = minute / 60;
        long day = hour /24;
        minute = minute % 60;
        second =(milli / 1000) % 60;
        hour = hour%24;
        String timeLeftFormatted;
        if(day>0){
            timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d:%02d:%02d", day,hour, minute, second);
        }
        else{
            timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d:%02d", hour, minute, second);
        }
        String lang=g.getUserLanguage();
        if(IsBeforeOperationTime){
            if(lang.equals("Unicode")) {
                txtStartTimer.setText("စတင်ရန် : :" + timeLeftFormatted);
            }
            else{
                txtStartTimer.setText("စတင္ရန္ :" + timeLeftFormatted);
            }
        } else {
            // beep every other second during the last seconds before closing
            if(second<=g.getAlarmMinuteCount() && minute==0 && hour==0 && day==0){
                if(second%2==0)
                    try {
                        if (beep.isPlaying()) {
                            beep.stop();
                            beep.release();
                        }
                        beep.start();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
            }
            if(lang.equals("Unicode")){
                txtTimer.setText("ပိတ်ရန် : :" + timeLeftFormatted);
            }
            else{
                txtTimer.setText("ပိတ္ရန္ :" + timeLeftFormatted);
            }
        }
    }


    /**
     * Deletes one record of the current voucher by its unkid. On Success, the balances and
     * remaining lines in the reply refresh the Limit label and the grid. Any other result is
     * ignored without a message.
     */
    private void deleteRecord(String unkid) {
        String URL = getString(R.string.base_url)+ "/d32/deleteForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("unkid", unkid);
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("period", String.valueOf(PeriodUnkid));
        jsonParams.put("refno", txtRefNo.getText().toString());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
                try {
                    if(respdata.getString("Result").equals("Success")) {
                        JSONArray cusverInfo = new JSONArray();
                        cusverInfo = respdata.getJSONArray("data");
                        PrevBalance=Double.parseDouble(respdata.getString("Balance"));
                        SalesAmount=Double.parseDouble( respdata.getString("SalesAmount"));
                        InitAvalAmount();
                        showGrid(cusverInfo);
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
        queue.add(request);
    }

    /**
     * Stores the keyboard choice on the server. The reply body is ignored, and only a network
     * error is shown.
     */
    private void UpdateKeyBoardStatus(int isOn) {
        final String URL = getString(R.string.base_url)+ "/user/updateKeyboardStatusForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("KeyboardStatus", String.valueOf(isOn));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }

    /**
     * Reloads the grid using the ref number that is in the field at call time. It uses its own
     * local progress dialog, so it neither replaces nor dismisses the shared pDialog used by the
     * other requests.
     */
    private void RefreshCurrentList() {
        String URL = getString(R.string.base_url) + "/d32/getCurrentListForAn";
        final ProgressDialog pDialog = new ProgressDialog(frmSales3D2.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("period", String.valueOf(PeriodUnkid));
        jsonParams.put("refno", txtRefNo.getText().toString().trim());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
                try {
                    JSONArray cusverInfo = new JSONArray();
                    cusverInfo = respdata.getJSONArray("data");
                    showGrid(cusverInfo);
                    pDialog.dismiss();
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    pDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        });
        queue.add(request);
    }

    /**
     * Requests a new ref number for this user and period and puts it in txtRefNo. Until it
     * arrives, KeyPressEnter rejects entries.
     */
    private void getRefNo() {
        String URL = getString(R.string.base_url)+ "/d2/getNewRefNoForCustomerForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("period", String.valueOf(PeriodUnkid));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
                try {
                    txtRefNo.setText(respdata.getString("RefNo"));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }
    /**
     * Stores the print choice on the server. The reply is ignored, and only a network error is
     * shown.
     */
    private void UpdatePrintVoucherStatus(int isprint) {
        final String URL = getString(R.string.base_url)+ "/user/changePrintVoucherStatusForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("status", String.valueOf(isprint));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject respdata) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }

    /**
     * Prints a centred line as an image built by PrintUtitliy.TextToImageHeader, followed by a
     * line feed (byte 10). Write errors are ignored.
     */
    private void printHeader(String heads){
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            outputStream.write(PrintUtitliy.TextToImageHeader(heads));
            outputStream.write(10);
        }catch(Exception ex){

        }
    }


    /**
     * Prints the current voucher on the Bluetooth printer, connecting first if needed; if the
     * connection fails it returns without printing. The slip is 32 characters wide: header, date,
     * remark and ref number, column titles, the lines, then the total and footer. Lines are
     * printed in two side-by-side columns when the slip paper size is 3, otherwise one per line.
     * The total is summed from the amounts of the printed rows.
     */
    private void PrintVoucher() {
        try {
            if(voucherdata.length()>0) {
                Double totalAmount=0.00;
                if(!PrinterConnected) {
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }
                if(!PrinterConnected)
                    return;
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                Date date = new Date();
                String VDate = dateFormat.format(date);
                String headings = "3D("+Globals.formatter.format(g.getD32Factor())+")";
                // 15 left-aligned plus 17 right-aligned characters fill the 32-column line, with
                // the slip header on the left and 3D(factor) on the right.
                String headformat = String.format("%1$-15s%2$17s",g.getSlipHeader(),headings);
                printHeader(headformat);
                printConfig(String.format("%1$-32s",VDate),2,2,0);
                printHeader(String.format("%1$-15s%2$17s",txtRemark.getText(),txtRefNo.getText()));
                // 14 + 8 + 10 = 32 columns for description, price and amount.
                printConfig(String.format("%1$-14s%2$8s%3$10s","Description","Price","Amount"),2,2,0);
                printConfig("--------------------------------",2,1,0);
                if(g.getSlipPaperSize()==3){
                    // small paper: print entries in two columns
                    int rows = (int) Math.ceil((voucherdata.length() + 2 - 1) / 2);
                    // rows equals (n + 1) / 2 in integer arithmetic. With 5 lines that gives 3
                    // rows: row 0 holds items 0 and 3, row 1 holds items 1 and 4, and row 2 holds
                    // item 2 alone. The left column fills from top to bottom first.
                    for (int i = 0; i < rows; i++) {
                        try {
                            String Code1 = "", Price1 = "", Code2 = "", Price2 = "";
                            JSONObject data1 = voucherdata.getJSONObject(i);
                            Code1 = data1.getString("code");
                            Price1 = Globals.formatter.format(Double.parseDouble(data1.getString("price").replace(",", "")));
                            totalAmount+=Double.parseDouble(data1.getString("amount").replace(",",""));
                            // The right cell is filled only when index i + rows exists; otherwise
                            // Code2 and Price2 stay empty.
                            if((i+rows)<voucherdata.length()) {
                                JSONObject data2 = voucherdata.getJSONObject(i + rows);
                                Code2 = data2.getString("code");
                                Price2 = Globals.formatter.format(Double.parseDouble(data2.getString("price").replace(",", "")));
                                totalAmount+=Double.parseDouble(data2.getString("amount").replace(",",""));
                            }
                            // Thousands separators are removed so the prices fit their columns.
                            Price1=Price1.replace(",","");
                            Price2=Price2.replace(",","");

                            // Each half is code width plus price width = 15 characters; with the |
                            // padded to 2 characters, a line is 32. A code longer than 5
                            // characters widens its own column and narrows its price column by the
                            // same amount, so a 7-character code uses 7 + 8. Codes whose length is
                            // not 6, 7 or 8 use the 5 + 10 layout.
                            if(Code1.length()>5 && Code2.length()>5){
                                if(Code1.length()==6 && Code2.length()==6){
                                    String listData = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==6 && Code2.length()==7){
                                    String listData = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==6 && Code2.length()==8){
                                    String listData = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==7 && Code2.length()==6){
                                    String listData = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==8 && Code2.length()==6){
                                    String listData = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==7 && Code2.length()==7){
                                    String listData = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==7 && Code2.length()==8){
                                    String listData = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==8 && Code2.length()==7){
                                    String listData = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==8 && Code2.length()==8){
                                    String listData = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else{
                                    String listData = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }

                            }
                            else if(Code1.length()>5 && Code2.length()<=5){
                                if(Code1.length()==6){
                                    String listData = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if (Code1.length()==7){
                                    String listData = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code1.length()==8){
                                    String listData = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else{
                                    String listData = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                            }
                            else if(Code1.length()<=5 && Code2.length()>5){
                                if(Code2.length()==6){
                                    String listData = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if (Code2.length()==7){
                                    String listData = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else if(Code2.length()==8){
                                    String listData = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                                else{
                                    String listData = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",Code1, Price1, "|", Code2, Price2);
                                    printConfig(listData,2,1,0);
                                }
                            }
                            else{
                                String listData = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",Code1, Price1, "|", Code2, Price2);
                                printConfig(listData,2,1,0);
                            }
                        }
                        catch (Exception ex) {
                            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else{
                    // Prints one line per entry: the description from D2Utility.GetPrintDesc plus
                    // the price and amount as the server sent them. A row that fails is skipped
                    // and left out of the total.
                    for (int i = 0; i < voucherdata.length(); i++) {
                        try {
                            JSONObject data = voucherdata.getJSONObject(i);
                            String listData = String.format("%1$-14s%2$8s%3$10s",D2Utility.GetPrintDesc(data.getString("code")),data.getString("price"),data.getString("amount"));
                            printConfig(listData,2,1,0);
                            totalAmount+=Double.parseDouble(data.getString("amount"));
                        }
                        catch (Exception ex){
                        }
                    }
                }
                printConfig("--------------------------------",2,1,0);
                // 21 + 11 = 32 columns, with the total right-aligned.
                String ftotal = String.format("%1$21s%2$11s","Total : ",Globals.formatter.format(totalAmount));
                printConfig(ftotal,2,2,0);
                printNewLine();
                printHeader(g.getSlipFooter());
                printNewLine();
                printNewLine();
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"find :"+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Finds the bonded device whose name equals the printer name in Globals and stores it.
     * PrinterConnected is set only on a name match, before any socket exists; openBluetoothPrinter
     * then sets it from the real connection result. If Bluetooth is off, it asks the user to turn
     * it on and goes on reading bonded devices immediately, without waiting for the answer.
     */
    void FindBluetoothDevice(){
        try {
            bluetoothAdapter= BluetoothAdapter.getDefaultAdapter();
            if(bluetoothAdapter==null){
                Toast.makeText(getApplicationContext(),"Bluetooth Printer Not Found :",Toast.LENGTH_LONG).show();
            }
            if(!bluetoothAdapter.isEnabled()){
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT,0);
            }
            Set<BluetoothDevice> pairedDevice = bluetoothAdapter.getBondedDevices();
            if(pairedDevice.size()>0){
                for(BluetoothDevice pairdev : pairedDevice){
                    if(pairdev.getName().equals(g.getPrinterName())){
                        bluetoothDevice =pairdev;
                        PrinterConnected=true;
                        break;
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Opens an RFCOMM socket to the found device, keeps its streams, starts the reader thread and
     * marks the printer as connected. Any failure, including the case where no device was found,
     * marks it disconnected and closes the socket. connect() blocks the calling thread until it
     * succeeds or fails.
     */
    void openBluetoothPrinter() throws IOException {
        try{
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();
            beginListenData();
            PrinterConnected=true;
        }catch (Exception ex){
            PrinterConnected=false;
            try {
                if(bluetoothSocket!=null)
                    bluetoothSocket.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Starts a background thread that polls the printer's input stream. It collects bytes in
     * readBuffer and ends a line at each line feed (byte 10), decoding the line as US-ASCII. The
     * loop stops when stopWorker is set or when any read fails; more than 1024 bytes without a
     * line feed also stops it, through the index exception.
     */
    void beginListenData(){
        try{
            final Handler handler = new Handler();
            final byte delimiter=10;
            stopWorker=false;
            readBufferPosition=0;
            readBuffer=new byte[1024];
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker){
                        try{
                            int byteAvailable = inputStream.available();
                            if(byteAvailable>0){
                                byte[] packetByte = new byte[byteAvailable];
                                inputStream.read(packetByte);
                                for (int i=0;i<byteAvailable;i++){
                                    byte b = packetByte[i];
                                    if(b==delimiter){
                                        byte[] encodedByte = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer,0,encodedByte,0,encodedByte.length);
                                        final String data = new String(encodedByte,"US-ASCII");
                                        readBufferPosition=0;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                    else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        }catch (Exception ex){
                            stopWorker=true;
                        }
                    }
                }
            });
            thread.start();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    void printData() throws IOException {
        try {
            String msg = "\n";
            printConfig(msg,2,1,0);
            outputStream.write(msg.getBytes());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    // ESC ! n selects the print mode (size) before the text line
    private void printConfig(String heads,int xscale,int yscale,int alignment){
        // Writes one text line. The mode byte after ESC ! is first reset to 0, then set from the
        // (xscale, yscale) pair: (1,1) gives 0x10, (3,1) gives 0x03, (1,2) gives 0x18, (2,2) gives
        // 0x08 and (3,2) gives 0x0b, while (2,1), used for most lines here, keeps 0. Alignment 0,
        // 1 or 2 selects left, centre or right. The text is sent in the platform's default
        // charset, followed by a line feed.
        try {
            byte[] cc={0x1B,0x21,0};
            cc[2] = (byte) 0x00;
            outputStream.write(cc);
            if(xscale==1 && yscale==1) {
                cc[2] = (byte) 0x10;
                outputStream.write(cc);
            }
            else if(xscale==2 && yscale==1){
            }
            else if(xscale==3 && yscale==1){
                cc[2] = (byte) 0x03;
                outputStream.write(cc);
            }
            if(xscale==1 && yscale==2) {
                cc[2] = (byte) 0x18;
                outputStream.write(cc);
            }
            else if(xscale==2 && yscale==2){
                cc[2] = (byte) 0x08;
                outputStream.write(cc);
            }
            else if(xscale==3 && yscale==2){
                cc[2] = (byte) 0x0b;
                outputStream.write(cc);
            }
            switch (alignment) {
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
            outputStream.write(heads.getBytes());
            outputStream.write(10);
        }catch (Exception ex){
            // Only the first failure while connected disconnects and shows a toast. Later lines in
            // the same voucher fail without a message because PrinterConnected is already false,
            // and the next print tries to reconnect.
            if(PrinterConnected){
                PrinterConnected=false;
                try { disconnectBT(); } catch (IOException e) { e.printStackTrace(); }
                Toast.makeText(getApplicationContext(),"Print Error : "+ex.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends PrinterCommands.FEED_LINE to advance the paper. Write errors are only logged.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the reader thread's loop and closes both streams and the socket. Every exception,
     * including those from never having connected, is caught and logged, so onDestroy and
     * onBackPressed can call it when there is no printer.
     */
    void disconnectBT() throws IOException {
        try {
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
