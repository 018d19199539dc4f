/*
 * Runs a data-entry screen where a user types codes and prices, posts each entry to a server,
 * shows the voucher rows the server sends back in a grid, and can print them on a paired Bluetooth
 * printer. onCreate binds the views, wires the on-screen keypad and starts InitFormData, whose
 * response loads period, hot-code, ledger and balance data and, when the period is open and not
 * suspended, starts the countdown through InitCountDownTimer. Each Enter goes through
 * KeyPressEnter: in code mode the code is normalized and checked, and in price mode the price is
 * checked against the minimum unit and the available balance before Saveit posts it. Server
 * replies replace voucherdata, which the grid, the delete checks and PrintVoucher all read, while
 * FlagSave and PressEnterKey block a second save until the reply arrives. Once started by an Enter
 * press, a session timer clears the voucher each time it runs out and closes the screen on the
 * third expiry.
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

public class Sales3D extends AppCompatActivity {
    /**
     * Counts session-timer expiries. startSessionTimer's onFinish increments it and closes the
     * screen when it reaches 3. It goes back to 0 only when that exit happens or when a tick sees
     * sessionTimerCancel, not when Enter is pressed.
     */
    int SessionCount =0;
    /**
     * Rows of the current voucher exactly as the server returned them (the "data" array from
     * Saveit, deleteRecord and RefreshCurrentList). Each row is read through the keys "unkid",
     * "code", "price" and "amount". It is replaced with an empty array after a manual save and
     * after a session expiry.
     */
    JSONArray voucherdata = new JSONArray();
    /**
     * Set in the delete dialog to the same array object as voucherdata, before the row is removed
     * on the server. GetHotCurrentList walks it, so the hot totals in the delete check still
     * include the row the user clicked.
     */
    JSONArray voucherdatawodelete = new JSONArray();
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * closes the screen.
     */
    private long backPressTime;
    private Toast backToast;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord when openBluetoothPrinter opens the
     * printer socket.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Set by the on-screen Enter button and cleared on each failing path of KeyPressEnter, by
     * InitMe and by the Saveit callbacks. While it is true the button ignores presses, so one save
     * cannot be submitted twice from the keypad.
     */
    boolean PressEnterKey=false;
    /**
     * Time of the last accepted on-screen Enter press. The button ignores presses that come within
     * 1000 ms of it.
     */
    private long EnterPressTime=0;

    MediaPlayer beep;
    TextView title;
    TextView txtCommission;
    TextView txtFactor;
    EditText txtCode;
    EditText txtPrice;
    TextView txtTotal;
    TextView txtLimit;
    TextView txtRefNo;
    GridView currentList;
    LinearLayout frmEntry;
    LinearLayout frmStartTimer;
    LinearLayout frmList;
    TextView txtTimer;
    TextView txtStartTimer;
    TextView txtAvalBalance;
    Button btnHot;
    Button btnSalesList;
    TextView lblRemark;
    TextView lblPrice;
    TextView lblAmount;
    TextView lblCommission;
    TextView lblFactor;
    TextView lblCode;
    Button btnSave;
    AlertDialog.Builder builder;
    EditText txtError;
    EditText txtRemark;
    CheckBox chkPrint;
    LinearLayout CusInfo;
    Button btn0;Button btn00;Button btn000;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button btn5;
    Button btn6;
    Button btn7;
    Button btn8;
    Button btn9;
    Button btnms;
    Button btnr;
    Button btnrs;
    Button btnenter;
    Button btnback;
    /**
     * Mirrors g.getKeyboardStatus(): checked (status 1) shows KBLayout and hides the system
     * keyboard, unchecked (status 0) does the reverse.
     */
    Switch kbSwitch;
    GridLayout KBLayout;
    /**
     * Sent as "dimension" by GetCodeAvalAmount, GetPeriodInfo and deleteRecord, and stored through
     * g.setDimension before the hot list opens. InitFormData, Saveit and getRefNo send
     * g.getDimension() instead.
     */
    public int Dimension = 3;
    public int TransType = 31;
    public int TransIO = 1;
    /**
     * Sent as "unkid" by Saveit and reset to 0 by InitMe. The grid click handler declares a local
     * of the same name, which hides this field inside it.
     */
    int unkid = 0;
    /**
     * AvalBalance is the ceiling that checkPriceAvalAmount compares the total price against.
     * InitAvalAmount derives it from UserAvalBalance and AgentAvalBalance, where -1 means no limit
     * and becomes 999999999999999.0. Limit is the per-price cap used by checkPriceAmount;
     * ShowCustomerInfo sets it from CusLimit, or to 99999999 when CusLimit is -1.
     */
    double Commission = 0, Factor = 0, Limit = 0, CusLimit = 0, SalesAmount = 0, PrevBalance = 0, AvalBalance = 0, CusAvalBalance = 0, UserAvalBalance = 0, AgentAvalBalance = 0;
    private CountDownTimer mCountDownTimer;
    /**
     * HotData and LedgerData come from InitFormData and are refreshed by getRefNo. Rows are read
     * by "code" and by "Amount" (capital A), unlike voucher rows, which use "amount".
     */
    JSONArray HotData = new JSONArray(),LedgerData = new JSONArray();
    JSONObject UserData = new JSONObject();

    /**
     * b4Price and b4Code are only reset by InitMe. ishot holds the "ishot" string from
     * GetCodeAvalAmount, where "true" selects the hot sound.
     */
    double b4Price = 0;
    String ishot = "", b4Code = "";
    /**
     * Period fields filled from the server's PeriodData. PeriodStartTime and PeriodEndTime must
     * parse as "yyyy-MM-dd HH:mm:ss" for InitCountDownTimer, and PeriodDesc appears in the title
     * and on the printed slip.
     */
    String PeriodType = "", PeriodStartDate = "", PeriodEndDate = "", PeriodStartTime = "", PeriodEndTime = "", PeriodAdminEndTime = "", PeriodDesc = "";
    /**
     * PeriodStatus, PeriodSuspend and PeriodIsOver are compared with 0 and 1. A value of 1 in any
     * of them makes checkPeriodInfo show its dialog.
     */
    int PeriodUnkid = 0, PeriodStatus = 0, PeriodSuspend = 0, PeriodIsOver = 0;
    /**
     * True from the moment Saveit starts until its response or error arrives. KeyPressEnter calls
     * Saveit only while it is false.
     */
    boolean FlagSave = false;
    /**
     * IsBeforeOperationTime decides whether updateCountDownText writes the start countdown or the
     * closing countdown, and whether the closing beep can sound.
     */
    private boolean mTimerRunning, IsOperationTime = false, IsBeforeOperationTime = false;
    /**
     * Target of the keypad buttons and of KeyPressEnter: true means the code field, false means
     * the price field. The focus listeners, InitMe and ShowCustomerInfo change it.
     */
    boolean isShowShortcut = false, isCode = false;
    /**
     * Scratch copy of the field just edited, used only to move the cursor to its end.
     */
    String text = "";
    Globals g = Globals.getInstance();
    General gen=General.getInstance();
    private ProgressDialog pDialog;
    /**
     * Milliseconds left on the period countdown. InitCountDownTimer replaces the 10-minute
     * starting value with the real distance to the start or end time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Milliseconds left in the idle session. InitSessionTimer resets it to 90 s on each Enter.
     */
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
    String[] tvHeader = {"Code", "Price", "Amount", "Comm:", "Factor", "Action"};
    /**
     * Groups thousands and keeps at most two decimals: 1234.5 gives "1,234.5" and 1000 gives
     * "1,000".
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");

    private static final long START_TIME_IN_MILLIS = 600000; //10 min
    private static final long SESSION_START_TIME_IN_MILLIS = 90000; //90 seconds
    /**
     * Static, so all instances of the class share one session-timer slot. startSessionTimer
     * cancels whatever it holds before creating a new timer, and onDestroy cancels it.
     */
    private static CountDownTimer sessionCountDownTimer;
    private boolean sessionTimerRunning;
    /**
     * Set when the user leaves with the back button. The next session tick sees it, cancels the
     * timer and resets SessionCount.
     */
    private boolean sessionTimerCancel=false;
     /**
      * The user's language setting. "Unicode" selects the first set of label strings in onCreate,
      * and any other value selects the second set.
      */
     String MyFont="";
    /**
     * CurrentHotList holds one entry per hot code with the summed voucher amounts, built by
     * AddHotCodeAmountToList. CurrentSalesList holds the voucher rows other than the one picked
     * for deletion.
     */
    List<CodeAmount> CurrentHotList= new ArrayList<>();;
    List<CodePriceAmount> CurrentSalesList= new ArrayList<>();;
    /**
     * Binds every view, applies the language labels and keypad mode, starts InitFormData and
     * attaches all listeners. Everything runs inside one try, so an exception shows a "Main Error"
     * toast and leaves the later listeners unattached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they return null.
        setContentView(R.layout.activity_sales3d);
        try {
            MyFont =g.getUserLanguage();
            title=(TextView)findViewById(R.id.txtTitle);
            txtCommission=(TextView)findViewById(R.id.txtCommission);
            txtFactor=(TextView)findViewById(R.id.txtFactor);
            txtLimit=(TextView)findViewById(R.id.txtLimit);
            txtCode=(EditText) findViewById(R.id.txtCode);
            txtPrice=(EditText) findViewById(R.id.txtPrice);
            txtRefNo=(TextView)findViewById(R.id.txtRefNo);
            txtStartTimer = findViewById(R.id.txtStartTimer);

            currentList=(GridView)findViewById(R.id.GridCurrentList);
            frmEntry=(LinearLayout)findViewById(R.id.frmEntry) ;
            frmStartTimer=(LinearLayout)findViewById(R.id.frmStartTimer);
            frmList=(LinearLayout)findViewById(R.id.frmList);
            txtTotal =(TextView)findViewById(R.id.txtCurrentTotal);
            txtTimer =(TextView)findViewById(R.id.txtTimer);
            txtAvalBalance=(TextView)findViewById(R.id.txtAvalBalance);
            btnHot=(Button)findViewById(R.id.btnHot);
            btnSalesList=(Button)findViewById(R.id.btnSalesList);
            CusInfo=(LinearLayout)findViewById(R.id.LinearLayoutCustomerInfo);
            txtRemark=(EditText)findViewById(R.id.txtRemark);
            lblRemark=(TextView)findViewById(R.id.lblRemark);
            lblCode=(TextView)findViewById(R.id.lblCode);
            lblPrice=(TextView)findViewById(R.id.lblPrice);
            lblAmount=(TextView)findViewById(R.id.lblAmount);
            lblCommission=(TextView)findViewById(R.id.lblCor);
            lblFactor=(TextView)findViewById(R.id.lblFactor);
            // The limit label stays hidden until ShowCustomerInfo makes it visible.
            txtLimit.setVisibility(View.INVISIBLE);
            KBLayout=(GridLayout)findViewById(R.id.KBLayout);
            kbSwitch=(Switch)findViewById(R.id.KBSwitch);
            txtTotal=(TextView)findViewById(R.id.txtCurrentTotal);
            txtTimer=(TextView)findViewById(R.id.txtTimer);
            builder = new AlertDialog.Builder(this);
            btnSave=(Button)findViewById(R.id.btnSave);


            btn0=(Button)findViewById(R.id.btn0);
            btn1=(Button)findViewById(R.id.btn1);
            btn2=(Button)findViewById(R.id.btn2);
            btn3=(Button)findViewById(R.id.btn3);
            btn4=(Button)findViewById(R.id.btn4);
            btn5=(Button)findViewById(R.id.btn5);
            btn6=(Button)findViewById(R.id.btn6);
            btn7=(Button)findViewById(R.id.btn7);
            btn8=(Button)findViewById(R.id.btn8);
            btn9=(Button)findViewById(R.id.btn9);
            btn00=(Button)findViewById(R.id.btn00);
            btn000=(Button)findViewById(R.id.btn000);
            btnms=(Button)findViewById(R.id.btnms);
            btnr=(Button)findViewById(R.id.btnr);
            btnrs=(Button)findViewById(R.id.btnrs);
            btnenter=(Button)findViewById(R.id.btnenter);
            btnback=(Button)findViewById(R.id.btnback);

            txtLimit.setText("");
            // The remark defaults to the login ID. A manual save and a session expiry restore it,
            // Saveit sends it as "remark", and PrintVoucher prints it in the header.
            txtRemark.setText(g.getUserLoginID());
            // Only queues the request. Volley delivers the response on the main thread after this
            // method returns, so every view used by the callback is already bound by then.
            InitFormData();


            txtAvalBalance.setText("");
            FlagSave =false;
            chkPrint =(CheckBox)findViewById(R.id.chkPrint);
            chkPrint.setText("Print");


            // Both branches set the same title, button and label views and differ only in the
            // strings chosen for the user's language.
            if(MyFont.equals("Unicode")){
                title.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
                btnHot.setText("Hot");
                btnSalesList.setText("\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                lblRemark.setText("\u1021\u1019\u100a\u103a");
                lblPrice.setText("\u1014\u103e\u102f\u1014\u103a\u1038");
                lblAmount.setText("\u101e\u1004\u1037\u103a\u1004\u103d\u1031");
                lblCommission.setText("\u1000\u1031\u102c\u103a");
                lblFactor.setText("\u1021\u1006");
            }
            else {
                lblRemark.setText("\u1021\u1019\u100a\u1039");
                lblPrice.setText("\u1014\u103d\u102f\u1014\u1039\u1038");
                lblAmount.setText("\u101e\u1004\u1039\u1037\u1031\u1004\u103c");
                lblCommission.setText("\u1031\u1000\u102c\u1039");
                lblFactor.setText("\u1021\u1006");
                title.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
                btnHot.setText("Hot");
                btnSalesList.setText("\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");

            }
            txtCommission.setText("");
            txtFactor.setText("");
            txtLimit.setText("");
            // Commission and factor labels stay hidden on this screen. ShowCustomerInfo shows only
            // the value text views.
            lblCommission.setVisibility(View.GONE);
            lblFactor.setVisibility(View.GONE);
            // Entry starts in the code field, so the first keypad digits go there.
            isCode=true;
            // Status 0 hides the on-screen keypad and leaves the system keyboard. Any other value
            // shows the keypad and hides the system keyboard.
            if (g.getKeyboardStatus() == 0) {
                kbSwitch.setChecked(false);
                ShowKeyPad(false);

            } else
            {
                kbSwitch.setChecked(true);
                ShowKeyPad(true);
                UIUtil.hideKeyboard(this);

            }
            KeyboardVisibilityEvent.setEventListener(
                    Sales3D.this,
                    new KeyboardVisibilityEventListener() {
                        @Override
                        public void onVisibilityChanged(boolean isOpen) {

                            // keep the system keyboard hidden while the on-screen keypad is used
                            if(isOpen){
                                if(g.getKeyboardStatus()==1){
                                    UIUtil.hideKeyboard(getApplicationContext(),getCurrentFocus());
                                }
                            }
                        }
                    });
            // Stores the print choice in g and on the server. It is the checked state of this box
            // that makes btnSave call PrintVoucher.
            chkPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (chkPrint.isChecked()) {
                        UpdatePrintVoucherStatus(1);
                        g.setUserPrintVoucher(1);
                    } else {
                        UpdatePrintVoucherStatus(0);
                        g.setUserPrintVoucher(0);
                    }
                }
            });

            // Stores the keypad choice in g and on the server and swaps which keyboard is visible.
            // Exceptions here are swallowed, so the switch can show a state that was not saved.
            kbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    try {
                        if (kbSwitch.isChecked()) {
                            g.setKeyboardStatus(1);
                            ShowKeyPad(true);
                            UpdateKeyBoardStatus(1);
                            UIUtil.hideKeyboard(getApplicationContext(),getCurrentFocus());
                        } else {
                            g.setKeyboardStatus(0);
                            ShowKeyPad(false);
                            UpdateKeyBoardStatus(0);
                            UIUtil.showKeyboard(getApplicationContext(),txtCode);
                        }
                    } catch (Exception ex) {

                    }

                }
            });

            // hasFocus is not checked, so this runs when the code field loses focus as well as
            // when it gains it.
            txtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    isCode=true;

                }
            });
            // Setting isCode to false makes the keypad buttons and KeyPressEnter work on the price
            // field.
            txtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    isCode=false;

                }
            });
            // Enter from a hardware or system keyboard submits with isCode unchanged. Returning
            // true consumes the key so the field does not also insert a newline.
            txtCode.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // If the event is a key-down event on the "enter" button

                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        KeyPressEnter();
                        return true;
                    }
                    return false;
                }

            });
            // isCode is forced to false before submitting, so KeyPressEnter takes the price branch
            // even if focus handling has not updated the flag.
            txtPrice.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // If the event is a key-down event on the "enter" button
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        // Perform action on key press
                        isCode=false;
                        KeyPressEnter();
                        return true;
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

            // Asks to delete the tapped voucher row. A hot code is deleted directly. Otherwise the
            // remaining rows are rebuilt and the delete goes ahead only if no rows would remain or
            // checkHotAmountInCurrentList allows it. The position is used as an index into
            // voucherdata, which holds because showGrid and voucherdata are set from the same
            // array.
            currentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                    try {
                        JSONObject obj = (JSONObject) currentList.getItemAtPosition(pos);
                        final int unkid = obj.getInt("unkid");
                        final String code = obj.getString("code");
                        builder.setTitle("Confirmation");
                        builder.setMessage("Do you want to delete this code( " + code + " ) ?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        // Must run before getCurrentSalesList.
                                        // checkHotAmountInCurrentList rebuilds CurrentHotList from
                                        // this full voucher, while CurrentSalesList leaves out row
                                        // pos.
                                        voucherdatawodelete = voucherdata;
                                        if (checkinHotList(code)) {
                                            deleteRecord(String.valueOf(unkid));
                                        } else {
                                            getCurrentSalesList(pos);
                                            if(CurrentSalesList.size()>0) {
                                                if (checkHotAmountInCurrentList()) {
                                                    deleteRecord(String.valueOf(unkid));
                                                } else {
                                                    dialog.cancel();
                                                    ShowCannotDeleteMessage();
                                                }
                                            }
                                            else{
                                                deleteRecord(String.valueOf(unkid));
                                            }

                                        }

                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        // builder is a shared field. Clearing its negative button after create()
                        // keeps later dialogs built from it (period notices, over-limit) from
                        // showing this "No" button.
                        AlertDialog alert = builder.create();
                        builder.setNegativeButton(null, null);
                        alert.setTitle("Confirmation!");
                        alert.show();


                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Entries are already stored by Saveit on each Enter, so this button only prints and
            // starts a new voucher. PrintVoucher must run before voucherdata is replaced, since it
            // reads the rows from it. getRefNo then requests a new reference number for the next
            // voucher.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chkPrint.isChecked()) {
                        if (voucherdata.length() > 0) {
                            PrintVoucher();
                        }
                    }

                    InitMe();
                     txtRemark.setText(g.getUserLoginID());
                     txtRefNo.setText("");
                     getRefNo();
                    JSONArray DummyData= new JSONArray();
                    showGrid(DummyData);
                    voucherdata=null;
                    voucherdata= new JSONArray();
                    gen.PlaySaveSound(getApplicationContext());
                }
            });
            // Appends the digit to whichever field isCode selects and moves the cursor to the end.
            // The digit buttons below follow the same pattern with their own digit.
            btn1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"1");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"1");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"2");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"2");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"3");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"3");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"4");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"4");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"5");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"5");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"6");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"6");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn7.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"7");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"7");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn8.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"8");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"8");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn9.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"9");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"9");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            btn0.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"0");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"0");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            // Appends two zeros at once, for example a price of 5 becomes 500.
            btn00.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"00");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"00");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            // In code mode it replaces the whole code with "T" and submits it at once, and
            // CheckPriceValidCode accepts a one-character "T". In price mode it does nothing.
            btn000.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText("T");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        KeyPressEnter();

                    }

                }
            });
            // In code mode it appends "R" and submits at once. In the price field it appends "R"
            // without submitting.
            btnr.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText()+"R");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        KeyPressEnter();

                    }
                    else
                    {
                        txtPrice.setText(txtPrice.getText()+"R");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            // Adds the "/" that splits a price into two parts such as "100/50". CheckMinAmount,
            // checkPriceAvalAmount and checkPriceAmount treat the two parts separately.
            btnrs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(!isCode) {
                        txtPrice.setText(txtPrice.getText()+"/");
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());
                    }
                }
            });
            // Appends "*" to the code and submits once the code is three characters long: "12"
            // becomes "12*" and submits, while "1" becomes "1*" and waits.
            btnms.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        txtCode.setText(txtCode.getText().toString().trim()+"*");
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        if(text.length()==3) {
                            KeyPressEnter();
                        }

                    }
                }
            });
            // Deletes the last character of the active field. An empty field is left as it is.
            btnback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Code here executes on main thread after user presses button
                    gen.PlayKeyPressSound(getApplicationContext());
                    if(isCode) {
                        String code = txtCode.getText().toString().trim();
                        if(code.length()>=1) {code= code.substring(0, code.length()-1);
                        txtCode.setText(code);
                        text= txtCode.getText().toString().trim();
                        txtCode.setSelection(text.length());
                        }
                    }
                    else
                    {
                        String price = txtPrice.getText().toString().trim();
                        if(price.length()>=1) {
                            price= price.substring(0, price.length()-1);
                        txtPrice.setText(price);
                        text= txtPrice.getText().toString().trim();
                        txtPrice.setSelection(text.length());}
                    }
                }
            });
            // Ignores presses that come within 1000 ms of the last accepted one or while
            // PressEnterKey is still set. Both are updated before KeyPressEnter runs.
            btnenter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(EnterPressTime+1000>System.currentTimeMillis()){return;}
                    else
                    {
                        if(PressEnterKey) {return;}
                    }
                    PressEnterKey=true;
                        EnterPressTime=System.currentTimeMillis();
                        // Code here executes on main thread after user presses button
                    if (PressEnterKey) {
                        gen.PlayKeyPressSound(getApplicationContext());
                        KeyPressEnter();
                    }
                }
            });

        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(),"Main Error : "+ex.getMessage(),Toast.LENGTH_LONG).show();

        }
    }

    /**
     * The first press shows a toast and records the time. A second press within 2000 ms
     * disconnects a connected printer, flags the session timer to cancel and closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try{
                if(PrinterConnected){disconnectBT();}
                sessionTimerCancel=true;
                backToast.cancel();
                finish();
                super.onBackPressed();
                return;
            }
            catch(Exception ex){
                return;
            }

        } else {

            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressTime = System.currentTimeMillis();

    }

    /**
     * Stops both countdowns so their callbacks do not touch views after destruction, and closes
     * the printer socket if one was created.
     */
    @Override
    protected void onDestroy() {
        if(sessionCountDownTimer!=null){sessionCountDownTimer.cancel();}
        if(mCountDownTimer!=null){mCountDownTimer.cancel();}
        if(bluetoothSocket!=null){try{disconnectBT();}catch (IOException e){e.printStackTrace();}}
        super.onDestroy();
    }

    /**
     * Passes the current period and Dimension through g before opening frmHotList.
     */
    private void ShowHotListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        g.setDimension(Dimension);
        Intent i = new Intent(Sales3D.this, frmHotList.class);
        startActivity(i);
    }

    /**
     * Handles one Enter press and restarts the 90-second idle timer. In code mode it normalizes
     * and checks the code, then moves focus to the price. In price mode it checks the code, the
     * price format, the minimum unit and the available balance in that order, then calls Saveit.
     * Each failing branch clears PressEnterKey so the keypad can submit again. After a successful
     * Saveit call the flag stays set until the server reply.
     */
    private void KeyPressEnter() {

        try {
              InitSessionTimer();
            // This branch requests a reference number, plays the error sound and rejects the
            // press, because Saveit sends txtRefNo as "refno".
            if(txtRefNo.getText().equals("")){
                getRefNo();
                gen.PlayIncorrectSound(this);
                PressEnterKey=false;
                return ;}
            else {
            if (isCode) {

                String code= txtCode.getText().toString();
                // The code shown and checked from here on is the D3Utility.GetReplaceCode form.
                // The hot lookup two lines down uses the text as it was typed.
                String code2= D3Utility.GetReplaceCode(code);
                txtCode.setText(code2);
                PressEnterKey=false;
                if (D3Utility.CheckValidCode(txtCode.getText().toString())) {
                if (checkinHotList(code)) {
                    gen.PlayHotSound(getApplicationContext());
                } else {
                    gen.PlayCorrectSound(getApplicationContext());
                }
                    txtPrice.setEnabled(true);
                    txtPrice.requestFocus();
                }else{
                    gen.PlayIncorrectSound(getApplicationContext());
                    txtCode.requestFocus();

                }

                isShowShortcut=false;
            } else {
                // An empty price field only plays the error sound and refocuses the price; nothing
                // is parsed.
                if(txtPrice.getText().toString().length()>0) {

                    if (D3Utility.CheckValidCode(txtCode.getText().toString())) {
                    if (CheckPriceValidCode()) {
                        if (CheckMinAmount()) {
                            if (checkPriceAvalAmount()) {
                                if (FlagSave == false) {
                                    Saveit();
                                }
                            } else {
                                PressEnterKey=false;
                                Toast.makeText(getApplicationContext(), "Amount is Over Limit", Toast.LENGTH_LONG).show();
                                gen.PlayOverSound(getApplicationContext());
                                txtPrice.requestFocus();

                            }
                        } else {
                            PressEnterKey=false;
                            gen.PlayIncorrectSound(getApplicationContext());
                            Toast.makeText(getApplicationContext(), "Amount is less then minimun amount.", Toast.LENGTH_SHORT).show();
                            txtPrice.requestFocus();
                        }


                    } else {
                        PressEnterKey=false;
                        Toast.makeText(getApplicationContext(), "INVALID CODE", Toast.LENGTH_LONG).show();
                          gen.PlayIncorrectSound(getApplicationContext());
                        txtPrice.requestFocus();
                    }
                    } else {
                        PressEnterKey=false;
                        gen.PlayIncorrectSound(getApplicationContext());
                        Toast.makeText(getApplicationContext(), "Incorrect Code", Toast.LENGTH_SHORT).show();
                        txtCode.requestFocus();
                    }
                }
                else {PressEnterKey=false;
                    gen.PlayIncorrectSound(getApplicationContext());
                    txtPrice.requestFocus();
                }

            }

            }
        } catch (Exception ex) {
            PressEnterKey=false;
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * For a code where D3Utility.GetQty is above 1, it tests each string from D3Utility.GetDetail
     * against HotData's "code" values. Otherwise it compares the code itself. It returns true on
     * the first match, false when HotData is empty, and skips rows that fail to parse.
     */
    private boolean checkinHotList(String code0) {
        int dq=D3Utility.GetQty(code0);
        boolean result = false;
        if(dq>1) {
            String[] detail = D3Utility.GetDetail(code0);
            for (int i = 0; i < detail.length; i++) {
                for(int j=0;j<HotData.length();j++) {
                    JSONObject obj = null;
                    try {
                        obj = HotData.getJSONObject(j);
                        String hc =obj.getString("code");
                        if(detail[i].equals(hc)){
                            result = true;
                            break;
                        }

                    } catch (Exception ex) {}
                }
            }
        }
        else {
            for (int j = 0; j < HotData.length(); j++) {
            JSONObject obj = null;
                try {
                    obj = HotData.getJSONObject(j);
                    String hc = obj.getString("code");
                    if (code0.equals(hc)) {
                        result = true;
                        break;
                    }
                }catch (Exception ex) {
                }
            }
        }
        return result;
    }
    /**
     * Returns the "Amount" of the first HotData row whose code matches, or 0 when none matches.
     */
    private double GetHotAmount(String code) {
        double result = 0;
        for (int j = 0; j < HotData.length(); j++) {
            JSONObject obj = null;
            try {
                obj = HotData.getJSONObject(j);
                if(code.equals(obj.getString("code"))){
                    result = Double.parseDouble(obj.getString("Amount"));
                    break;
                        }
            } catch (Exception ex) {
                            }
                        }

        return result;
    }
    /**
     * Returns the "Amount" of the first ledger row whose code is not hot. It is a single row's
     * value, not a total.
     */
    private double getCodeSalesAmountWithoutHot() {
        double result = 0;
        for (int j = 0; j < LedgerData.length(); j++) {
            JSONObject obj = null;
            try {
                obj = LedgerData.getJSONObject(j);
                String code=obj.getString("code");
                if(checkinHotList(code)==false){
                    result = Double.parseDouble(obj.getString("Amount"));
                    break;
                }

            } catch (Exception ex) {
            }
        }

        return result;
    }
    /**
     * Adds up "Amount" over all ledger rows whose code is not hot. For example, rows 500 (hot),
     * 300 and 200 give 500. Rows that fail to parse are skipped.
     */
    private double GetSalesAmountWithoutHot() {
        double result = 0;
        for (int j = 0; j < LedgerData.length(); j++) {
            JSONObject obj = null;
            try {
                obj = LedgerData.getJSONObject(j);
                String code=obj.getString("code");
                if(checkinHotList(code)==false){
                    result += Double.parseDouble(obj.getString("Amount"));

                }

            } catch (Exception ex) {
            }
        }

        return result;
    }
    /**
     * Decides whether removing a non-hot row still leaves enough non-hot sales beside the largest
     * hot code. With g.getUserD3HotBreak() at 0, (non-hot voucher amount + non-hot ledger amount)
     * divided by the largest hot total is rounded and compared with g.getUserD3HotPer(): 2000+3000
     * over 1000 rounds to 5, which passes a setting of 4. With no hot rows the divisor is 0, so
     * the ratio is Infinity (true) or, over a zero sum, NaN, which rounds to 0. Otherwise it
     * passes when the hot-break setting is at least the largest hot total.
     */
    private boolean checkHotAmountInCurrentList() {
 CodeAmount cm= new CodeAmount();
 GetHotCurrentList();
 cm=GetMaxHotCodeAmount();
 double amtwithouthot=GetSumAmountWithoutHotCurrentList();
 double ledgeramtwithouhot=GetSalesAmountWithoutHot();
        double digit=0;
        boolean result=false;
        if(g.getUserD3HotBreak()==0){
            digit=Math.round((amtwithouthot+ledgeramtwithouhot) / cm.amount);
            if (digit >= g.getUserD3HotPer()) {result=true;}
        }
        else {
            if(g.getUserD3HotBreak()>=cm.amount){result=true;}
        }
 return result;
    }
    /**
     * Picks the hot code whose voucher amount plus its HotData "Amount" is largest. For example,
     * 500+1000 loses to 200+2000, so code 456 with 2200 wins. Ties keep the earlier entry, and
     * totals not above 0 are never chosen, which leaves the freshly constructed CodeAmount.
     */
    private CodeAmount GetMaxHotCodeAmount() {
        CodeAmount cm= new CodeAmount();
        double maxamt = 0;
        if (CurrentHotList.size() > 0) {
            for (CodeAmount c : CurrentHotList) {
                if (maxamt < c.amount+GetHotAmount(c.code)) {
                    cm.code = c.code;
                    cm.amount = c.amount+GetHotAmount(c.code);
                    maxamt=c.amount+GetHotAmount(c.code);
                }
            }
        }
        return cm;
    }
    /**
     * Adds GetCodeAmountWithoutHot over CurrentSalesList. It works from each row's price and
     * quantity, not from its stored amount.
     */
    private double GetSumAmountWithoutHotCurrentList() {
        double result = 0;
        if (CurrentSalesList.size() > 0) {
            for (CodePriceAmount c : CurrentSalesList) {
                result+=GetCodeAmountWithoutHot(c.code,c.price);

                }
        }
        return result;
    }
    /**
     * Rebuilds CurrentSalesList from voucherdata, leaving out row rowno. It also feeds every kept
     * row into CurrentHotList without clearing that list first, but checkHotAmountInCurrentList
     * rebuilds CurrentHotList before reading it. A row that fails to parse shows a toast and is
     * left out.
     */
    private void getCurrentSalesList(int rowno) {
        CurrentSalesList = new ArrayList<>();
        CodePriceAmount cp= new CodePriceAmount();
        for (int i = 0; i < voucherdata.length(); i++) {
            if(i!=rowno) {
                try {
                    JSONObject obj = voucherdata.getJSONObject(i);
                    String c = obj.getString("code");
                    double a = Double.parseDouble(obj.getString("amount"));
                    AddHotCodeAmountToList(c, a);
                    CodePriceAmount cps = new CodePriceAmount();
                    cps.code = obj.getString("code");
                    cps.price = Double.parseDouble(obj.getString("price"));
                    cps.amount = Double.parseDouble(obj.getString("amount"));
                    CurrentSalesList.add(cps);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        }
    }
    /**
     * Clears CurrentHotList and refills it from every row of voucherdatawodelete, including the
     * row being deleted.
     */
    private void GetHotCurrentList() {
        CurrentHotList = new ArrayList<>();
        for (int i = 0; i < voucherdatawodelete.length(); i++) {
            try {
                JSONObject obj = voucherdatawodelete.getJSONObject(i);
                String c= obj.getString("code");
                double a= Double.parseDouble(obj.getString("amount"));
                AddHotCodeAmountToList(c,a);


            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
    }
    /**
     * Returns price × quantity minus one price for each hot part. For example, a code with GetQty
     * 6, price 100 and two hot parts gives 600 − 200 = 400. A single code gives its price, or 0
     * when it is hot. A quantity below 1 counts as 1.
     */
    private double GetCodeAmountWithoutHot(String code,double price) {
        double amt = 0;double hotamount = 0;
        int dq=D3Utility.GetQty(code);
        String[] detail = D3Utility.GetDetail(code);
        if(dq<1){dq=1;}
        if(dq>1) {

              String c="";
            for (int i = 0; i < detail.length; i++) {
                               c=detail[i];
                if (checkinHotList(c) ==true) {
                    hotamount += price;
                }
            }

            amt = price * dq - hotamount;

            }
        else {
                        if (checkinHotList(code)==true) {
                            hotamount += price;
                        }
            amt = price * dq - hotamount;
        }
        return amt;
    }
    /**
     * Adds the whole row amount to the entry of each hot part, without splitting it. For example,
     * a 600 row with two hot parts adds 600 to each. Parts that are not hot are ignored, and a new
     * code gets its own entry.
     */
    private void AddHotCodeAmountToList(String code0,double amt) {
        int dq=D3Utility.GetQty(code0);
        String[] detail = D3Utility.GetDetail(code0);
        if(dq<1){dq=1;}
        if(dq>1) {
            String c="";
            for (int i = 0; i < detail.length; i++) {
                 c=detail[i];
                if (checkinHotList(c) ==true) {
                    if (CheckInCurrentHotList(c)) {
                        SumCodeAmountInCurrentHotList(c, amt);
                    } else {
                        CodeAmount ca = new CodeAmount();
                        ca.code = c;
                        ca.amount = amt;
                        CurrentHotList.add(ca);
                    }
                }
                }
        }
        else {
            if (checkinHotList(code0)==true) {
                    if (CheckInCurrentHotList(code0)) {
                        SumCodeAmountInCurrentHotList(code0, amt);
                    } else {
                        CodeAmount ca = new CodeAmount();
                        ca.code = code0;
                        ca.amount = amt;
                        CurrentHotList.add(ca);
                     }
                }
                 }
    }
    /**
     * Linear search of CurrentHotList by exact code.
     */
    private boolean CheckInCurrentHotList(String code) {
        boolean result = false;
        for (CodeAmount c : CurrentHotList) {
            if (c.code.equals(code)) {
                result = true;
                break;
            }
        }
        return result;
    }
    /**
     * Adds to the first entry with the code. Callers check CheckInCurrentHotList first, so an
     * entry exists.
     */
    private void SumCodeAmountInCurrentHotList(String code, double amount) {
        for (CodeAmount c : CurrentHotList) {
            if (c.code.equals(code)) {
                c.amount+=amount;
                break;
            }
        }
    }
    /**
     * Users who are not debit users and have a credit limit of 0 skip the check. A split price
     * "a/b" counts a once and b for each further unit of code+"R": with GetQty 6, "100/50" costs
     * 100 + 5×50 = 350. A plain price is multiplied by the code's GetQty. The result passes when
     * it is at most AvalBalance.
     */
    private boolean checkPriceAvalAmount() {
        boolean result =false;
        if(g.getDebitUser()!=1 && g.getUserCreditLimit()==0){
            result = true;
        }
        else {

            if (txtPrice.getText().toString().indexOf("/") > 0) {
                String p = txtPrice.getText().toString().trim();
                String code = txtCode.getText().toString();
                code+="R";
                int dq=D3Utility.GetQty(code);
                double price2 =Double.parseDouble(p.substring(0,p.indexOf("/")));
                double price1= Double.parseDouble(p.substring(p.indexOf("/")+1));
                double price =price2+((dq-1) *price1);
                result= (price<=AvalBalance)?true:false;

            }
            else {
                double price = Double.parseDouble(txtPrice.getText().toString().trim());
                double price1 = D3Utility.GetQty(txtCode.getText().toString());
                result = (price * price1 <= AvalBalance) ? true : false;
            }
        }
        return   result;
    }
    /**
     * Checks the code against the price format. With a "/" price the code must be three characters
     * that pass Globals.isNumeric and are not all the same: "555" fails and "12*" fails. Without
     * "/", a three-character code is accepted when numeric or when it has one "*" with the two
     * other characters numeric. Four characters must be three numeric ones plus "R", and one
     * character must be "T". Every other length fails.
     */
    private boolean CheckPriceValidCode(){
        boolean result=false;
        // Check Price is abc/abc ?
        String p=txtPrice.getText().toString().trim();
        String code=txtCode.getText().toString().trim();
        if(p.indexOf("/")>=0) {
            if(code.length()==3) {
                boolean r=false;
                String n1 = code.substring(0, 1);
                String n2 = code.substring(1, 2);
                String n3 = code.substring(2);
                r=(n1.equals(n2) && n2.equals(n3) )?true:false;
                if(r)
                {
                    return false;
                }
                else {
                    if(Globals.isNumeric(code.substring(0,3))){
                        return true;
                    }
                    return false;
                }

            }
            else {
                return false;
            }
        }
        // Check Code is 3D Code
        if(code.length()==3) {
            if(code.indexOf("*")>=0)
            {
                if(code.indexOf("*")==0)
                {
                    String n2 = code.substring(1, 2);
                    String n3=code.substring(2);
                    if(Globals.isNumeric(n2) && Globals.isNumeric(n3) )
                        return true;
                    else {return false;}

                }
                else if(code.indexOf("*")==1)
                {
                    String n1 = code.substring(0, 1);

                    String n3=code.substring(2);
                    if(Globals.isNumeric(n1) && Globals.isNumeric(n3) )
                        return true;
                    else {return false;}
                }
                else if(code.indexOf("*")==2)
                {
                    String n1 = code.substring(0, 1);
                    String n2=code.substring(1,2);
                    if(Globals.isNumeric(n1) && Globals.isNumeric(n2) )
                        return true;
                    else {return false;}
                }
                else {return false;}
            }
            else {
                return (Globals.isNumeric(code)) ? true : false;
            }
        }

        // Check Code is 3D Repeat Code
        if(code.length()==4) {
            if (Globals.isNumeric(code.substring(0,3))&&code.substring(3).equals("R")){

                return true;
            }

            else {return false;}
        }
        // Check Code is T
        if(code.length()==1) {
            if (code.equals("T"))
                return true;
            else {return false;}
        }


        return result;

    }

    /**
     * Posts the code with the user's unit and break settings and reads the balance, sales amount,
     * hot flag and period flags from the "data" reply. CusLimit is set to -1, so ShowCustomerInfo
     * applies no customer limit. That call also dismisses the loader; the JSON-error and
     * network-error paths dismiss it here.
     */
    private void GetCodeAvalAmount() {

        String http = getString(R.string.base_url) + "/d3/getCodeAvalAmountForAn";
        Globals g = Globals.getInstance();
        displayLoader();

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("code", txtCode.getText().toString().trim());
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension", String.valueOf(Dimension));
        params.put("MBA",String.valueOf(g.getMBA()));
        params.put("agentunit",String.valueOf(g.getUserUnit()));
        params.put("mainunit",String.valueOf(g.getUNIT()));
        params.put("agentunkid",String.valueOf(g.getUserTUserunkid()));
        params.put("D2ABreak",String.valueOf(g.getUserD3Break()));

        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, http, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray cusdata=new JSONArray();

                    JSONObject objData=response.getJSONObject("data");


                    PrevBalance=Double.parseDouble(objData.getString("Balance"));
                    SalesAmount=Double.parseDouble(objData.getString("SalesAmount"));
                    CusLimit=-1;

                    JSONObject objPeriod=objData.getJSONObject("PeriodData");
                    PeriodStatus=Integer.parseInt(objPeriod.getString("PeriodStatus"));
                    PeriodSuspend=Integer.parseInt(objPeriod.getString("PeriodSuspend"));
                    PeriodIsOver=Integer.parseInt(objPeriod.getString("PeriodIsOver"));
                    ishot  = objData.getString("ishot");

                    if (ishot.equals("true")) {
                        gen.PlayHotSound(getApplicationContext());
                    }
                    else{
                        gen.PlayCorrectSound(getApplicationContext());
                    }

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
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Thin wrapper that starts GetCustomerInfo.
     */
    private void  fetchCustomerInfo() {
        GetCustomerInfo();
    }

    /**
     * A price must be at least g.getUserMinUnit() and a whole multiple of it. With 100, "300"
     * passes, "250" fails and "100/50" fails on its second part. A "/" in the first position is
     * not treated as a split, so the parse throws and KeyPressEnter's catch shows the message.
     * With a minimum unit of 0 the remainder is NaN, so every price fails.
     */
    private boolean CheckMinAmount() {
        boolean result = true;
        double amount = 0;
        double firstPrice,secondPrice;
        double MinUnit = g.getUserMinUnit();
        if (txtPrice.getText().toString().indexOf("/") > 0) {
            String p = txtPrice.getText().toString().trim();
            firstPrice = Double.parseDouble(p.substring(0, p.indexOf("/")));
            if (firstPrice < MinUnit)
                result = false;
            secondPrice = Double.parseDouble(p.substring(p.indexOf("/") + 1));
            if (secondPrice < MinUnit)
                result = false;
            if ((firstPrice % MinUnit != 0) || (secondPrice % MinUnit != 0)) {
                result = false;
            }

        } else {
            amount = Double.parseDouble(txtPrice.getText().toString().trim());
            if (amount < MinUnit)
                result = false;
            else {
                if (amount % MinUnit == 0) {
                    result = true;
                } else {
                    result = false;
                }

            }
        }
        return  result;
    }

    /**
     * Each part of the price must be at most Limit. InitMe sets Limit to 0, so any positive price
     * fails here until ShowCustomerInfo sets it again.
     */
    private boolean checkPriceAmount() {
        boolean result =false;
        if (txtPrice.getText().toString().indexOf("/") > 0) {
            String p = txtPrice.getText().toString().trim();
            double price2 =Double.parseDouble(p.substring(0,p.indexOf("/")));
            double price1= Double.parseDouble(p.substring(p.indexOf("/")+1));
            if((price2 <=Limit ) && (price1 <=Limit ))

                result =true;
            else{
                result=false;
            }

        }
        else {
            result = (Double.parseDouble(txtPrice.getText().toString().trim()) <= Limit) ? true : false;

        }

        return   result;
    }

     /**
      * Creates a new modal dialog each time and keeps it in pDialog. Callbacks dismiss whichever
      * dialog pDialog holds at that moment.
      */
     private void displayLoader() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }
    /**
     * Clears the entry fields and per-entry state, releases PressEnterKey and FlagSave, and sends
     * focus and keypad input back to the code field.
     */
    private void InitMe(){
        unkid= 0;b4Price=0;b4Code="";PressEnterKey=false;Limit=0;
        txtCode.setText("");txtPrice.setText("");txtLimit.setText("");
        txtLimit.setVisibility(View.INVISIBLE);
        txtCode.requestFocus();
        FlagSave=false;
        isCode=true;
    }
    /**
     * Alternative validation path before Saveit. Codes with "R" or "*", or a price with "/", are
     * checked for code form first and the price cap second; plain entries are checked the other
     * way round. FlagSave is set before calling Saveit, and a call made while it is already set
     * shows "Invalid Code" instead of posting twice.
     */
    private  void SaveProcess(){
        try{
            if(CheckMinAmount()){

                String p= txtPrice.getText().toString().trim();
                String c=txtCode.getText().toString().trim();
                int ri= c.indexOf('R');
                int msi= c.indexOf('*');
                int si= p.indexOf('/');
                if (ri>=0 ||msi>=0 || si >=0) {
                    if (checkValidCodeAndAmount()) {
                        if (checkPriceAmount()) {
                            if (FlagSave == false) {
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
                else {
                    if (checkPriceAmount()) {
                        if (checkValidCodeAndAmount()) {
                            if (FlagSave == false) {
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
                }

            }
            else
            {
                Toast.makeText(getApplicationContext(),"your amount is less then min amount!",Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Error : "+ex.getMessage(),Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Applies the same code rules as CheckPriceValidCode.
     */
    private boolean checkValidCodeAndAmount(){
        boolean result=false;
        // Check Price is abc/abc ?
        String p=txtPrice.getText().toString().trim();
        String code=txtCode.getText().toString().trim();
        if(p.indexOf("/")>=0) {
            if(code.length()==3) {
                boolean r=false;
                String n1 = code.substring(0, 1);
                String n2 = code.substring(1, 2);
                String n3 = code.substring(2);
                r=(n1.equals(n2) && n2.equals(n3) )?true:false;
                if(r)
                {
                    return false;
                }
                else {
                    if(Globals.isNumeric(code.substring(0,3))){
                        return true;
                    }
                    return false;
                }

            }
            else {
                return false;
            }
        }
        // Check Code is 3D Code
        if(code.length()==3) {
            if(code.indexOf("*")>=0)
            {
                if(code.indexOf("*")==0)
                {
                    String n2 = code.substring(1, 2);
                    String n3=code.substring(2);
                    if(Globals.isNumeric(n2) && Globals.isNumeric(n3) )
                        return true;
                    else {return false;}

                }
                else if(code.indexOf("*")==1)
                {
                    String n1 = code.substring(0, 1);

                    String n3=code.substring(2);
                    if(Globals.isNumeric(n1) && Globals.isNumeric(n3) )
                        return true;
                    else {return false;}
                }
                else if(code.indexOf("*")==2)
                {
                    String n1 = code.substring(0, 1);
                    String n2=code.substring(1,2);
                    if(Globals.isNumeric(n1) && Globals.isNumeric(n2) )
                        return true;
                    else {return false;}
                }
                else {return false;}
            }
            else {
                if(Globals.isNumeric(code.substring(0,3))) {
                    return (Globals.isNumeric(code)) ? true : false;
                }
                else {return false;}
            }
        }

        // Check Code is 3D Repeat Code
        if(code.length()==4) {
            if (Globals.isNumeric(code.substring(0,3))&&code.substring(3).equals("R")){

               return true;
            }

            else {return false;}
        }
        // Check Code is T
        if(code.length()==1) {
            if (code.equals("T"))
                return true;
            else {return false;}
        }


        return result;

    }
        /**
         * GONE also frees the keypad's layout space, which INVISIBLE would keep.
         */
        private void ShowKeyPad(boolean v){
        if(v){
            KBLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            KBLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The three checks are independent ifs, so an over, suspended and closed period can each show
     * its own dialog, one on top of another. Each OK opens the sales list. The title is set on the
     * shared builder and again on the created dialog.
     */
    private void checkPeriodInfo() {
        String userLang = g.getUserLanguage();
        String title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        String msg ="";
        if(PeriodIsOver==1){
            if (userLang.equals("Unicode"))
            {
                msg ="\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
                title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            }
            else{
                msg ="\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b";
                title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }

            builder.setTitle(title);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();

        }

        if(PeriodSuspend==1){
            if (userLang.equals("Unicode"))
            {
                msg ="\u1015\u103c\u102f\u1015\u103c\u1004\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u100f\u101b\u1015\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a\u104b \u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u1038\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            }
            else{
                msg ="\u103b\u1015\u1033\u103b\u1015\u1004\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038\u101b\u103d\u102d\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u100f\u101b\u1015\u1039\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u1039\u104b \u101c\u1000\u1039\u1010\u1031\u101c\u102c\u1010\u103c\u1004\u1039 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u101e\u1038\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }

            builder.setTitle(title);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            ShowSalesListForm();

                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }
        if(PeriodStatus==1){
            if (userLang.equals("Unicode"))
            {
                msg ="\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1015\u102d\u1010\u103a\u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u1031\u102c\u1037\u1015\u102b\u104b \u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1010\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
                title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
            }
            else{
                msg ="\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1015\u102d\u1010\u1039\u101e\u102d\u1019\u1039\u1038\u103b\u1015\u102e\u1038\u103b\u1016\u1005\u1039\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1011\u102d\u102f\u1038\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1031\u1010\u102c\u1037\u1015\u102b\u104b \u1031\u1000\u103a\u1038\u1007\u1030\u1038\u1010\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
                title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
            }

            builder.setTitle(title);
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            ShowSalesListForm();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle(title);
            alert.show();
        }
    }
    /**
     * -1 means no limit. With no agent limit the user balance applies. When both exist and the
     * agent's is larger, the user's applies. Otherwise the agent's applies. For example, agent
     * 5000 and user 3000 give 3000, agent 2000 and user 3000 give 2000, and agent 2000 with user
     * -1 gives 2000. No limit becomes 999999999999999.0 and blanks the label. The method ends with
     * the commission and factor text empty.
     */
    private void InitAvalAmount() {
        String userLang = g.getUserLanguage();
        if(AgentAvalBalance==-1)
        {
            CusAvalBalance=UserAvalBalance;
            if(UserAvalBalance==-1){
                AvalBalance=999999999999999.0;
                txtAvalBalance.setText(" ");
            }
            else{AvalBalance=UserAvalBalance;
                txtAvalBalance.setText("Limit : "+numberFormat.format(AvalBalance));
            }
        }
        else
        {
            if(UserAvalBalance!=-1 && AgentAvalBalance>UserAvalBalance){
                CusAvalBalance=UserAvalBalance;
                if(UserAvalBalance==-1){
                    AvalBalance=999999999999999.0;
                    txtAvalBalance.setText("");
                }
                else{AvalBalance=UserAvalBalance;
                    txtAvalBalance.setText("Limit : "+numberFormat.format(AvalBalance));
                }}
            else {CusAvalBalance=AgentAvalBalance;
                if(AgentAvalBalance==-1){
                    AvalBalance=999999999999999.0;
                    txtAvalBalance.setText("");
                }
                else{AvalBalance=AgentAvalBalance;
                    txtAvalBalance.setText("Limit : "+numberFormat.format(AvalBalance));
                }}

        }
        if(userLang.equals("Unicode")) {
            txtCommission.setText("\u1000\u1031\u102c\u103a : " + numberFormat.format(Commission));
            txtFactor.setText("\u1021\u1006 : " + numberFormat.format(Factor));
        }
        else{
            txtCommission.setText("\u1031\u1000\u102c\u1039 :" + numberFormat.format(Commission));
            txtFactor.setText("\u1021\u1006 : " + numberFormat.format(Factor));
        }
        txtCommission.setText("");
        txtFactor.setText("");
    }
    /**
     * A debit user gets balance minus sales. Otherwise a nonzero credit limit gives limit −
     * balance − sales, for example 100000 − 20000 − 5000 = 75000. A credit limit of 0 gives
     * 999999999 and a blank label.
     */
    private void InitAvalAmountOld() {
        String userLang = g.getUserLanguage();
        if (g.getDebitUser() == 1) {
            AvalBalance = PrevBalance - SalesAmount;
            if (userLang.equals("Unicode")) {
                txtAvalBalance.setText("Limit : "+numberFormat.format(AvalBalance));
            } else {
                txtAvalBalance.setText("Limit : "+numberFormat.format(AvalBalance));
            }
        }
        else {
            if (g.getUserCreditLimit() != 0) {
                AvalBalance = g.getUserCreditLimit() - PrevBalance - SalesAmount;
                if (userLang.equals("Unicode")) {
                    txtAvalBalance.setText("Limit : "+numberFormat.format(AvalBalance));
                } else {
                    txtAvalBalance.setText("Limit : "+numberFormat.format(AvalBalance));
                }
            } else {
                AvalBalance = (double) (999999999);
                txtAvalBalance.setText("");
            }

        }

    }
    /**
     * Shows any period notices, sets Limit from CusLimit (-1 means 99999999 and a blank label),
     * recomputes AvalBalance and fills the commission and factor text. It then switches entry to
     * the price field. It dismisses pDialog, so it must follow a displayLoader call.
     */
    private void ShowCustomerInfo() {
        checkPeriodInfo();
        String userLang = Globals.getInstance().getUserLanguage();
        if (CusLimit != -1) {
            Limit = CusLimit;
            if (userLang.equals("Unicode"))
                txtLimit.setText("\u1000\u103b\u1014\u103a : " + numberFormat.format(Limit));
            else
                txtLimit.setText("\u1000\u103a\u1014\u1039 : "+numberFormat.format(Limit));
        } else {
            Limit = 99999999;
            txtLimit.setText("");
        }
        InitAvalAmount();
        if(userLang.equals("Unicode")) {
            txtCommission.setText("\u1000\u1031\u102c\u103a : " + numberFormat.format(Commission));
            txtFactor.setText("\u1021\u1006 : " + numberFormat.format(Factor));
        }
        else{
            txtCommission.setText("\u1031\u1000\u102c\u1039 :" + numberFormat.format(Commission));
            txtFactor.setText("\u1021\u1006 : " + numberFormat.format(Factor));
        }
        txtCommission.setVisibility(View.VISIBLE);
        txtFactor.setVisibility(View.VISIBLE);
        txtLimit.setVisibility(View.VISIBLE);
        isCode=false;
        txtPrice.requestFocus();
        pDialog.dismiss();

    }


    /**
     * Adds the "amount" of each row. A row that fails to parse shows a toast and adds nothing.
     */
    private double GetSumAmount(JSONArray arr){
        double total=0;
        for (int i = 0; i < arr.length(); i++) {
            try{
                JSONObject obj = arr.getJSONObject(i);
                total+= Double.parseDouble(obj.getString("amount"));
            }
            catch (Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }

        }
        return total;
    }
    /**
     * Attaches a new adapter over the given rows and shows their total formatted with
     * Globals.formatter. An empty array clears the grid and shows a total of 0.
     */
    private void showGrid(JSONArray cusdata){
        CurrentListGridAdaptor bgAdaptor=new CurrentListGridAdaptor(this,cusdata);
        currentList.setAdapter(bgAdaptor);
        double total=GetSumAmount(cusdata);
        txtTotal.setText("Total : "+Globals.formatter.format(total));
    }
    private void unloadMe(){
        finish();
    }
    /**
     * Loads the whole screen state in one request. A period type other than "c" closes the screen.
     * Otherwise it stores the period, hot and ledger data, balances, reference number and the
     * user's min unit, hot and commission settings. Only an open, unsuspended period then resets
     * entry, computes the balance and starts the countdown. A suspended one shows the notice
     * instead, and a closed or over one does nothing more.
     */
    private void InitFormData(){
        String url = getString(R.string.base_url) + "/d3/getInitFormData";
        Date now = new Date();
        String sDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("dimension", String.valueOf(g.getDimension()));
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest req0 = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            JSONObject objData=response.getJSONObject("Data");

                            JSONObject objPeriod=objData.getJSONObject("PeriodData");
                            PeriodType=objPeriod.getString("ptype");
                            PeriodUnkid=Integer.parseInt(objPeriod.getString("period"));
                            PeriodDesc=objPeriod.getString("perioddesc");
                            PeriodStartDate=objPeriod.getString("PeriodStartDate");
                            PeriodEndDate=objPeriod.getString("PeriodEndDate");
                            PeriodStartTime=objPeriod.getString("PeriodStartTime");
                            PeriodEndTime=objPeriod.getString("PeriodEndTime");
                            PeriodAdminEndTime=objPeriod.getString("PeriodAdminEndTime");
                            PeriodStatus=Integer.parseInt(objPeriod.getString("PeriodStatus"));
                            PeriodSuspend=Integer.parseInt(objPeriod.getString("PeriodSuspend"));
                            PeriodIsOver=Integer.parseInt(objPeriod.getString("PeriodIsOver"));
                            if (PeriodType.equals("c")) {
                                g.setCurrentPeriod(PeriodUnkid);
                                HotData=objData.getJSONArray("HotData");
                                LedgerData=objData.getJSONArray("LedgerData");
                                JSONArray cusdata=new JSONArray();
                                cusdata=objData.getJSONArray("UserData");
                                UserData=cusdata.getJSONObject(0);
                                UserAvalBalance = Double.parseDouble(objData.getString("UserAvalBalance"));
                                AgentAvalBalance = Double.parseDouble(objData.getString("AgentAvalBalance"));
                                txtRefNo.setText(objData.getString("RefNo"));
                                CusLimit = -1;
                                g.setUserMinUnit(Double.parseDouble(objData.getString("UserMinUnit")));
                                g.setUNIT(Double.parseDouble(objData.getString("MainUnit")));
                                g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                                g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                                Commission=Double.parseDouble(UserData.getString("D3OnlineCommission"));
                                Factor=Double.parseDouble(UserData.getString("D3Factor"));
                                if(PeriodIsOver==0 && PeriodStatus==0){
                                    if(PeriodSuspend==1){
                                        checkPeriodInfo();
                                    }
                                    else {
                                        InitMe();
                                        InitAvalAmount();
                                        InitCountDownTimer();
                                    }
                                }
                            } else {
                                unloadMe();

                            }
                        } catch (JSONException e) {
                            Toast.makeText(Sales3D.this, "json error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(Sales3D.this, " error" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(req0);

    }
    /**
     * Fetches the period for the current device time and updates the period fields, leaving
     * PeriodIsOver as it was. An open but suspended period shows the notice. The title is rebuilt
     * with PeriodDesc, entry is reset and the countdown restarted.
     */
    private void GetPeriodInfo() {
        String http = getString(R.string.base_url) + "/d3/getCurrentPeriodForAn";
        Date now = new Date();
        String sDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("dimension", String.valueOf(Dimension));
        params.put("curtime", sDate);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest req0 = new JsonObjectRequest(Request.Method.POST,
                http, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            PeriodType=response.getString("ptype");
                            PeriodUnkid=Integer.parseInt(response.getString("period"));
                            PeriodDesc=response.getString("perioddesc");
                            PeriodStartDate=response.getString("PeriodStartDate");
                            PeriodEndDate=response.getString("PeriodEndDate");
                            PeriodStartTime=response.getString("PeriodStartTime");
                            PeriodEndTime=response.getString("PeriodEndTime");
                            PeriodAdminEndTime=response.getString("PeriodAdminEndTime");
                            PeriodStatus=Integer.parseInt(response.getString("PeriodStatus"));
                            PeriodSuspend=Integer.parseInt(response.getString("PeriodSuspend"));
                            g.setCurrentPeriod(PeriodUnkid);

                            if(PeriodStatus==0 && PeriodSuspend==1 ){
                                checkPeriodInfo();
                            }

                            if(MyFont.equals("Unicode"))
                                title.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038("+PeriodDesc+") \u1000\u103c\u102d\u1019\u103a");
                            else
                                title.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038("+PeriodDesc+") \u1080\u1000\u102d\u1019\u1039");
                            InitMe();

                            InitCountDownTimer();


                        } catch (JSONException e) {
                            Toast.makeText(Sales3D.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(Sales3D.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(req0);

    }
    /**
     * Posts the code with the user's 3D commission, factor and break settings and takes
     * commission, factor, limit and sales amount from the "data" reply before ShowCustomerInfo,
     * which dismisses the loader.
     */
    private void GetCustomerInfo() {

        String http = getString(R.string.base_url) + "/d3/checkCodeForAn";
        Globals g = Globals.getInstance();
        displayLoader();

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("code", txtCode.getText().toString().trim());
        params.put("Userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("UserTD3",String.valueOf(g.getUserTD3()));
        params.put("UserD3Commission",String.valueOf(g.getUserD3Commission()));
        params.put("UserD3Factor",String.valueOf(g.getUserD3Factor()));
        params.put("UserD3Break",String.valueOf(g.getUserD3Break()));
        params.put("UserD3HotBreak",String.valueOf(g.getUserD3HotBreak()));
        params.put("UserD3HotCor",String.valueOf(g.getUserD3HotCor()));

        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, http, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray cusdata=new JSONArray();

                    JSONObject objData=response.getJSONObject("data");

                    Commission=Double.parseDouble(objData.getString("commission"));
                    Factor=Double.parseDouble(objData.getString("factor"));
                    CusLimit=Double.parseDouble(objData.getString("limit"));
                    SalesAmount=Double.parseDouble(objData.getString("salesamount"));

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
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Shows the cannot-delete notice as a short toast in the user's language.
     */
    private void ShowCannotDeleteMessage() {
        String msg = g.getUserLanguage();
        if (msg.equals("Unicode")) {
            msg = "\u1021\u1001\u103b\u102d\u102f\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103b\u1000\u103a\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u104b";

        } else {
            msg = "\u1021\u1001\u103a\u102d\u1033\u1038\u1019\u100a\u102e\u1015\u102b\u104b \u1016\u103a\u1000\u1039\u104d\u1019\u101b\u1014\u102d\u102f\u1004\u1039\u1015\u102b\u104b";
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();


    }

    /**
     * Over-limit notice on the shared builder. Its OK button only closes the dialog, and focus
     * returns to the price so the user can lower it.
     */
    private void ShowOverLimitMsg() {
        String msg = g.getUserLanguage();
        String t="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        if (msg.equals("Unicode")) {
            msg = "Agent \u1014\u103e\u1004\u1037\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u102b\u104b";
            t="\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            msg = "Agent \u108f\u103d\u1004\u1039\u1037\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1015\u102b\u104b";
            t="\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(t);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(t);
        alert.show();
        txtPrice.requestFocus();

    }
    /**
     * Posts one entry with a fresh random session id per call and keeps FlagSave set until the
     * reply. "Success" and "NotEnoughAmount" both replace the voucher rows, balances and user
     * settings and reset the entry, and differ only in the sound. "OverLimit" refreshes balances
     * and settings but keeps the typed code and price, so the user can edit them. Any other reply
     * is shown raw. Every path then clears PressEnterKey and FlagSave and dismisses the loader.
     */
    private void Saveit() {
        String api = getString(R.string.base_url) + "/d3/SaveForAn";
        String mySession = UUID.randomUUID().toString();
        FlagSave = true;
        displayLoader();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("unkid", String.valueOf(unkid));
        params.put("code", txtCode.getText().toString().trim());
        params.put("price", txtPrice.getText().toString().trim());
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("agentunkid", String.valueOf(g.getAgentUnkid()));
        params.put("username", g.getUserName());
        params.put("sessionid", mySession);
        params.put("period", String.valueOf(PeriodUnkid));

        params.put("UserTD3",String.valueOf(g.getUserTD3()));
        params.put("commission",String.valueOf(Commission));
        params.put("factor",String.valueOf(Factor));
        params.put("dimension",String.valueOf(g.getDimension()));
        params.put("refno",txtRefNo.getText().toString().trim());
        params.put("operation","Add");
        params.put("transtype",String.valueOf(g.getTransType()));
        params.put("transio",String.valueOf(g.getTransIO()));
        params.put("agentunit",String.valueOf(g.getUserUnit()));
        params.put("mainunit",String.valueOf(g.getUNIT()));
        params.put("remark",txtRemark.getText().toString().trim());

        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, api, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String Result="";
                    Result=response.getString("Result");
                    if(Result.equals("Success")){
                        JSONArray cusdata=new JSONArray();
                        cusdata=response.getJSONArray("data");
                        UserAvalBalance=Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance=Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit=-1;
                        JSONArray UsersData=new JSONArray();
                        UsersData=response.getJSONArray("UserData");
                        UserData=UsersData.getJSONObject(0);
                        g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                        g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                        g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                        Commission=Double.parseDouble(UserData.getString("D3OnlineCommission"));
                        Factor=Double.parseDouble(UserData.getString("D3Factor"));

                        // The grid and voucherdata get the same array, so a grid position later
                        // indexes the matching voucher row.
                        showGrid(cusdata);
                        voucherdata=cusdata;
                        InitMe();
                        InitAvalAmount();
                         gen.PlaySaveSound(getApplicationContext());
                    }
                    else if(Result.equals("NotEnoughAmount")){
                         JSONArray cusdata=new JSONArray();
                        cusdata=response.getJSONArray("data");

                        UserAvalBalance=Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance=Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit=-1;
                        JSONArray UsersData=new JSONArray();
                        UsersData=response.getJSONArray("UserData");
                        UserData=UsersData.getJSONObject(0);
                        g.setUserMinUnit(Double.parseDouble(response.getString("UserMinUnit")));
                        g.setUNIT(Double.parseDouble(response.getString("MainUnit")));
                        g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                        g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                        Commission=Double.parseDouble(UserData.getString("D3OnlineCommission"));
                        Factor=Double.parseDouble(UserData.getString("D3Factor"));
                        showGrid(cusdata);
                        voucherdata=cusdata;
                        InitMe();
                        InitAvalAmount();
                        gen.PlayOverSound(getApplicationContext());
                    }
                    else if(Result.equals("OverLimit")){
                        UserAvalBalance=Double.parseDouble(response.getString("UserAvalBalance"));
                        AgentAvalBalance=Double.parseDouble(response.getString("AgentAvalBalance"));
                        CusLimit=-1;
                        JSONArray UsersData=new JSONArray();
                        UsersData=response.getJSONArray("UserData");
                        UserData=UsersData.getJSONObject(0);
                        g.setUserD3HotPer(Double.parseDouble(UserData.getString("D3Per")));
                        g.setUserD3HotBreak(Double.parseDouble(UserData.getString("D3HotBreak")));
                        Commission=Double.parseDouble(UserData.getString("D3OnlineCommission"));
                        Factor=Double.parseDouble(UserData.getString("D3Factor"));
                         gen.PlayOverSound(getApplicationContext());
                        ShowOverLimitMsg();

                    }
                        else {
                            Toast.makeText(getApplicationContext(),response.toString(), Toast.LENGTH_LONG).show();

                    }
                    PressEnterKey=false;
                    FlagSave = false;
                    pDialog.dismiss();
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    PressEnterKey=false;
                    FlagSave =false;
                    pDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                PressEnterKey=false;
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave = false;
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Parses the period start and end in the device's default time zone and compares them with
     * now. Between them, it counts down to the end, shows entry and fetches a reference number.
     * After the end, it closes the screen and, unless the period is closed (status 1), opens the
     * sales list. Before the start, it counts down to the start with the start panel shown. For
     * example, start 10:00, end 12:00 and now 11:30 give 1,800,000 ms. A time exactly at the start
     * takes the before-start branch with 0 ms left.
     */
    private void InitCountDownTimer() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date sTime = null;
        Date eTime = null;
        try {
            sTime = format.parse(PeriodStartTime);
            eTime = format.parse(PeriodEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();

        }

        Date cTime = new Date();
        if (cTime.after(sTime)) {
            if (cTime.before(eTime)) {
                //Operation Time
                mTimeLeftInMillis = eTime.getTime() - cTime.getTime();
                IsOperationTime = true;
                IsBeforeOperationTime = false;
                frmStartTimer.setVisibility(View.GONE);
                frmList.setVisibility(View.VISIBLE);
                frmEntry.setVisibility(View.VISIBLE);

                startTimer();
                getRefNo();
            } else {
                //End Time
                IsBeforeOperationTime = false;
                IsOperationTime = false;
                frmList.setVisibility(View.VISIBLE);
                frmStartTimer.setVisibility(View.GONE);
                frmEntry.setVisibility(View.GONE);
                if(PeriodStatus==1){
                    finish();
                }
                else
                {
                    finish();
                    ShowSalesListForm();

                }

            }
        } else {
            //Before Time
            mTimeLeftInMillis = sTime.getTime() - cTime.getTime();
            startTimer();
            IsBeforeOperationTime = true;
            frmList.setVisibility(View.GONE);
            frmStartTimer.setVisibility(View.VISIBLE);
            frmEntry.setVisibility(View.GONE);
        }
    }
    /**
     * Passes the current period through g and opens frmSalesCurrentList.
     */
    private void ShowSalesListForm() {
        g.setCurrentPeriod(PeriodUnkid);
        Intent i = new Intent(Sales3D.this, frmSalesCurrentList.class);
        startActivity(i);
    }


    /**
     * Called on every Enter, so the 90 seconds count from the last submission.
     */
    private void InitSessionTimer() {


       sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }
    private  void ExitMe(){
        finish();

    }

    /**
     * Replaces any running session timer. Each expiry clears the voucher and fields, requests a
     * new reference number and restarts itself, so an idle screen keeps counting. The third expiry
     * since SessionCount was last cleared closes the screen. Ticks only watch sessionTimerCancel.
     */
    private void startSessionTimer(){

        if(sessionCountDownTimer!=null){sessionCountDownTimer.cancel();}
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis=millisUntilFinished;
                if(sessionTimerCancel)
                {   SessionCount=0;
                    this.cancel();
                }



            }

            @Override
            public void onFinish() {
                sessionTimerRunning = false;

                SessionCount++;
                if(SessionCount<3){
                    // no input in time: clear the voucher; exit after the third time
                   InitMe();
                    txtRemark.setText(g.getUserLoginID());
                    txtRefNo.setText("");
                     getRefNo();
                    voucherdata=new JSONArray();
                    JSONArray DummyData= new JSONArray();
                    showGrid(DummyData);
                    voucherdata=null;
                    voucherdata= new JSONArray();
                    InitSessionTimer();
                    txtCode.requestFocus();}
                else {ExitMe();
                      SessionCount=0;
                }
            }
        }.start();

        sessionTimerRunning = true;
    }
    /**
     * Ticks once a second to refresh the countdown text. On finish it re-runs InitCountDownTimer,
     * so the start countdown rolls into the closing countdown and the closing countdown ends the
     * screen.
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
     * Stops the period countdown without changing mTimeLeftInMillis.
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
    private void CloseForm(){
        finish();
    }
    /**
     * Splits the remaining time into days, hours, minutes and seconds. For example, 90,061,000 ms
     * gives "01:01:01:01", and anything under a day prints as "HH:MM:SS". During operation, once
     * under a minute is left and the seconds are at or below g.getAlarmMinuteCount(), a beep
     * sounds on even seconds, so every other tick.
     */
    private void updateCountDownText() {
        long mSec = mTimeLeftInMillis;
        long mMinutes = (mSec / 1000) / 60;
        long mHours = mMinutes / 60;
        long mDays = mHours / 24;
        mMinutes = ((mSec / 1000) / 60) % 60;
        mSec = (mSec / 1000) % 60;
        mHours = mHours % 24;
        String timeLeftFormatted;
        if (mDays > 0) {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d:%02d", mDays, mHours, mMinutes, mSec);
        } else {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d:%02d", mHours, mMinutes, mSec);
        }

        if (IsBeforeOperationTime) {
            if (g.getUserLanguage().equals("Unicode"))
                txtStartTimer.setText("\u1005\u1010\u1004\u103a\u101b\u1014\u103a : :" + timeLeftFormatted);
            else
                txtStartTimer.setText("\u1005\u1010\u1004\u1039\u101b\u1014\u1039 :" + timeLeftFormatted);

        } else {
            if (mSec <= g.getAlarmMinuteCount() && mMinutes == 0 && mHours == 0 && mDays == 0) {
                if ((mSec % 2) == 0) {
                    gen.PlayBeepSound(getApplicationContext());
                }
            }
            if (g.getUserLanguage().equals("Unicode"))
                txtTimer.setText("\u1015\u102d\u1010\u103a\u101b\u1014\u103a : :" + timeLeftFormatted);
            else
                txtTimer.setText("\u1015\u102d\u1010\u1039\u101b\u1014\u1039 :" + timeLeftFormatted);

        }
    }
    /**
     * Deletes one row by unkid within this reference number. On "Success" it refreshes balances,
     * the grid and voucherdata. Any other Result is ignored without a message.
     */
    private void deleteRecord(String unkid) {
        String http = getString(R.string.base_url) + "/d3/deleteForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("unkid", unkid);
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension",String.valueOf(Dimension));
        params.put("refno",txtRefNo.getText().toString());
        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, http, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String Result = "";
                    Result = response.getString("Result");
                    if (Result.equals("Success")) {
                        JSONArray cusdata = new JSONArray();
                        cusdata = response.getJSONArray("data");
                        PrevBalance = Double.parseDouble(response.getString("Balance"));
                        SalesAmount = Double.parseDouble(response.getString("SalesAmount"));
                        InitAvalAmount();
                        showGrid(cusdata);
                        voucherdata=cusdata;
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
     * Fire-and-forget: the reply is ignored and only a network error shows a toast.
     */
    private void UpdateKeyBoardStatus(int s) {
        String dataurl = getString(R.string.base_url) + "/user/updateKeyboardStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("KeyboardStatus", String.valueOf(s));
        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, dataurl, jsonObj, new Response.Listener<JSONObject>() {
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
    /**
     * Uses a local dialog that hides the pDialog field, so loaders opened by other requests are
     * not touched. On success it replaces the grid and voucherdata from "data".
     */
    private void RefreshCurrentList() {
        String http = getString(R.string.base_url) + "/d3/getCurrentListForAn";
       final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("refno",txtRefNo.getText().toString().trim());

        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, http, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray cusdata = new JSONArray();
                    cusdata = response.getJSONArray("data");
                    showGrid(cusdata);
                    voucherdata=cusdata;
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
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Besides the new reference number, the reply also refreshes HotData and LedgerData, so hot
     * checks for later entries use current data.
     */
    private void getRefNo() {
        String http = getString(R.string.base_url) + "/d3/getNewRefNoForCustomerForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("period", String.valueOf(PeriodUnkid));
        params.put("dimension",String.valueOf(g.getDimension()));

        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, http, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
               try {
                    txtRefNo.setText( response.getString("RefNo"));
                   HotData=response.getJSONArray("HotData");
                   LedgerData=response.getJSONArray("LedgerData");

                }catch (Exception ex){
                   Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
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
     * Fire-and-forget: the reply is ignored and only a network error shows a toast.
     */
    private void UpdatePrintVoucherStatus(int s){
        String dataurl = getString(R.string.base_url) + "/user/changePrintVoucherStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("status", String.valueOf(s));
        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, dataurl, jsonObj, new Response.Listener<JSONObject>() {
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
    /**
     * Connects the printer when needed, then prints a 32-column slip: a header (15 left + 17
     * right), the date, remark and reference number, one line per row (14 + 8 + 10), and the total
     * (21 + 11), followed by the footer. For example, price "100" and amount "600" print as
     * right-aligned 8- and 10-character columns. A row that fails to parse is left out of both the
     * print and the total. It does nothing when voucherdata is empty.
     */
    private void PrintVoucher(){
        if(voucherdata.length()>0) {
            try {
                if (!PrinterConnected) {
                    FindBluetoothDevice();
                       openBluetoothPrinter();

                }
                if(PrinterConnected) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    String printDate = sdf.format(new Date());
                    double total = 0;
                    String period="3D("+PeriodDesc+")";
                    printConfig(String.format("%1$-15s%2$17s", g.getSlipHeader(), period), 1, 2,0);

                    printNewLine();
                    printConfig(String.format("%1$-32s",printDate), 2, 2,0);
                    printConfig(String.format("%1$-15s%2$17s", txtRemark.getText(), txtRefNo.getText()), 2, 2,0);
                    printConfig(String.format("%1$-14s%2$8s%3$10s", "Description","Price", "Amount"), 2, 2,0);
                    printConfig("--------------------------------", 2, 1,0);
                    JSONObject obj;
                    for (int i = 0; i < voucherdata.length(); i++) {
                        try {
                            obj = voucherdata.getJSONObject(i);
                            printConfig(String.format("%1$-14s%2$8s%3$10s", D3Utility.GetDesc(obj.getString("code")), obj.getString("price"), obj.getString("amount")), 2, 1,0);
                            total += Double.parseDouble(obj.getString("amount"));
                        } catch (Exception er) {}
                    }
                    printConfig("--------------------------------", 2, 1,0);

                    printConfig(String.format("%1$21s%2$11s","Total : ", Globals.formatter.format(total)), 2, 2,0);
                    printNewLine();
                    printConfig(g.getSlipFooter(), 2, 2,1);
                    printNewLine();
                    printNewLine();
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "find :"+ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Printer connection state. openBluetoothPrinter opens the socket and streams, and
     * disconnectBT closes them.
     */
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
     BluetoothDevice bluetoothDevice;

    OutputStream outputStream;
     InputStream inputStream;
    Thread thread;

    /**
     * readBuffer collects incoming bytes up to a line feed, and readBufferPosition is the next
     * free index. stopWorker ends the reader loop and is volatile because disconnectBT sets it
     * from another thread.
     */
    byte[] readBuffer;
    int readBufferPosition;
    volatile boolean stopWorker;
    /**
     * FindBluetoothDevice sets it true on a name match, then openBluetoothPrinter sets it to the
     * real result. printConfig sets it false after a write error.
     */
    boolean PrinterConnected=false;
    /**
     * Takes the bonded device whose name equals g.getPrinterName(). If Bluetooth is off it
     * launches the enable request but does not wait for it, so the bonded list is read right away.
     * Exceptions are printed and swallowed.
     */
    void FindBluetoothDevice(){

        try{

            bluetoothAdapter= BluetoothAdapter.getDefaultAdapter();
            if(bluetoothAdapter==null)
            {
                Toast.makeText(getApplicationContext(),"Bluetooth Printer Not Found :",Toast.LENGTH_LONG).show();
            }
            if(!bluetoothAdapter.isEnabled()){
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT,0);
            }

            Set<BluetoothDevice> pairedDevices=bluetoothAdapter.getBondedDevices();
            if(pairedDevices.size()>0){

                for(BluetoothDevice pairedDev:pairedDevices)
                {
                    if(pairedDev.getName().equals(g.getPrinterName()))
                    {

                        bluetoothDevice=pairedDev;
                        PrinterConnected=true;
                        break;
                    }

                }
            }

        }catch (Exception ex){ex.printStackTrace();}
    }
    /**
     * Opens an RFCOMM socket to the chosen device; connect() blocks the calling thread until it
     * succeeds or fails. After that it starts the reader thread. Any failure marks the printer
     * disconnected and closes the socket.
     */
    void openBluetoothPrinter() throws IOException {
        try {

            bluetoothSocket=bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream=bluetoothSocket.getOutputStream();
            inputStream=bluetoothSocket.getInputStream();

            beginListenData();
            PrinterConnected=true;

        } catch (Exception ex) {
            PrinterConnected=false;
            if(bluetoothSocket!=null){
                try{bluetoothSocket.close();}catch (IOException e){e.printStackTrace();}
            }
        }
    }
    /**
     * The Handler is created on the calling thread, so posted toasts run there. The worker polls
     * available() and gathers bytes until a line feed, then turns them into a US-ASCII string and
     * starts a new line; the posted runnable for a line is empty. A line longer than 1024 bytes
     * overruns readBuffer, which lands in the catch and stops the loop.
     */
    void beginListenData(){
        try {
            final Handler handler=new Handler();
            stopWorker=false;
            readBufferPosition=0;
            readBuffer=new byte[1024];
            thread= new Thread(new Runnable() {
                @Override
                public void run() {
                    while(!Thread.currentThread().isInterrupted()&& !stopWorker)
                    {
                        try {
                            int byteAvailable=inputStream.available();
                            if(byteAvailable >0){
                                byte[] packetByte = new byte[byteAvailable];
                                inputStream.read(packetByte);
                                for(int i=0;i<byteAvailable;i++)
                                {
                                    byte b = packetByte[i];
                                    // line feed ends a message
                                    if(b==10){
                                        byte[] encodeByte=new byte[readBufferPosition];
                                        System.arraycopy(readBuffer,0,encodeByte,0,encodeByte.length);
                                        final String data= new String(encodeByte,"US-ASCII");
                                        readBufferPosition=0;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    }
                                    else{
                                        readBuffer[readBufferPosition++]=b;
                                    }
                                }

                            }
                        } catch (Exception ex) {
                            final String msg=ex.getMessage();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),"error :"+msg,Toast.LENGTH_LONG).show();
                                }
                            });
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
    /**
     * Sends a blank line through printConfig and then one more raw newline.
     */
    void printData() throws IOException {
        try{
            String text="\n";
                    printConfig("\n",2,1,0);

            outputStream.write(text.getBytes());
        }catch (Exception ex){
                ex.printStackTrace();
        }
    }
    /**
     * Writes one line: on paper size 3 a left-aligned line is first padded on the left to 47
     * characters. The print mode is reset and then set by (fsize, ftype): (1,1) sends 0x10, (1,2)
     * 0x18, (2,2) 0x08, (3,1) 0x03 and (3,2) 0x0B, while other pairs such as (2,1) keep the reset
     * mode. Then come the alignment command for 0, 1 or 2, the text in the platform charset and a
     * newline. A write error while connected marks the printer disconnected, closes it and shows
     * one toast.
     */
    private void printConfig(String text,int fsize,int ftype,int align) {

        try {
            if(g.getSlipPaperSize()==3 && align==0)
            {
                text = String.format("%1$47s", text);
            }
            // ESC ! n selects the print mode
            byte[] FS_CMD = new byte[]{ 0x1B, '!', 0x00 };
            outputStream.write(FS_CMD);
            if(fsize==1) {
                if (ftype == 1) {
                    byte[] cc = new byte[]{0x1B, 0x21, 0x00};
                    cc[2] =0x10;
                    outputStream.write(cc);
                }
                else if(ftype==2)
                {
                    byte[] cc = new byte[]{0x1B, 0x21, 0x00};
                    cc[2] =0x18;
                    outputStream.write(cc);
                }
            }
            else if (fsize==2) {
                if(ftype==2)
                {
                    byte[] cc = new byte[]{0x1B, 0x21, 0x00};
                    cc[2] =0x08;
                    outputStream.write(cc);
                }


            }
            else  if (fsize==3) {
                if (ftype == 1)
                {
                    byte[] cc = new byte[]{0x1B, 0x21, 0x03};
                    cc[2] =0x03;
                    outputStream.write(cc);
                }
                else if(ftype==2)
                {
                    byte[] cc = new byte[]{0x1B, 0x21, 0x03};
                    cc[2] =0x0B;
                    outputStream.write(cc);
                }


            }

            // Any other align value sends no alignment command, so the printer's current alignment
            // stays in effect.
            if(align==0) {
                outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            }
            else if(align==1) {
               outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            }
            else if(align==2) {
                outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
            }

            outputStream.write(text.getBytes());
            outputStream.write('\n');
        }


        catch(Exception e)
        {
            if(PrinterConnected){
                PrinterConnected=false;
                try{disconnectBT();}catch (IOException ex){ex.printStackTrace();}
                Toast.makeText(getApplicationContext(),"Print error : "+e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Feeds one line with PrinterCommands.FEED_LINE. An IO error is only printed.
     */
    protected void printNewLine() {

        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Ends the reader loop first, then closes the output stream, input stream and socket in that
     * order. Any exception stops the remaining closes and is only printed.
     */
    void disconnectBT() throws IOException {
        try {
            stopWorker=true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        }catch (Exception ex){ex.printStackTrace();}
    }


}
