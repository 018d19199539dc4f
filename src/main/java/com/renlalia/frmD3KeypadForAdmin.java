package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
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

import java.util.HashMap;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 3D keypad of frmSales3dv2Admin (started for a result, request 1), on the admin keypad layout
 * activity_frm_d2_keypad_for_admin. Extras: HotData, BlockData, LedgerData (the house total per
 * number), CurrentData (the voucher so far, [{code, amount}]), Limit (the house limit per number),
 * UserUnit, UserMinUnit (of the user sold for) and Price (the last price). A code is typed or made
 * with the 3D keys (R, T, X, B, K, KP, the places F/M/W and "*") and checked with D3Utility and
 * the block list; txtBalance shows what the limit leaves on the code (Limit - ledger - voucher).
 * Enter on a good price hands back Code and Price with ShowKeypad "1" (the caller adds the line and
 * opens the keypad again); Save hands back SaveStatus "1"; every OK result carries Code, Price,
 * ShowKeypad, SaveStatus and PrintStatus, as frmSales3dv2Admin reads them. frmD3Keypad is the
 * customer's twin.
 */
public class frmD3KeypadForAdmin extends AppCompatActivity {
    EditText txtCode, txtPrice;
    TextView txtBalance;
    LinearLayout layoutBalance;
    GridLayout KBLayout, SC0Layout, SC1Layout, SC2Layout;
    Switch kbSwitch;
    CheckBox chkPrint, chkNalR;
    Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn00;
    Button btnms, btnrs, btnbs, btnr, btndat, btnback, btnenter, btnSave, btnCancel, btnShortcut;
    Button btnPW, btnApuu, btnNK, btnNN, btnEE, btnEO, btnOO, btnOE, btnDE, btnDO;
    Button btnApar, btnF, btnM, btnW, btnBr, btnK, btnKP, btnS;

    JSONArray HotData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray CurrentData = new JSONArray();
    double Limit = 0;
    double UserUnit = 1;
    double UserMinUnit = 0;

    /** True while the keys write into the code, false while they write into the price. */
    boolean isCode = true;
    boolean isShowShortcut = false;
    boolean PressEnterKey = false;
    /** The price shown is the last one used: the first key typed replaces it. */
    boolean PriceFirstTime = false;
    long EnterPressTime = 0, backPressTime = 0;
    Toast backToast;
    AlertDialog.Builder builder;

    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_d2_keypad_for_admin);

        Intent intent = getIntent();
        HotData = ReadArray(intent.getStringExtra("HotData"));
        BlockData = ReadArray(intent.getStringExtra("BlockData"));
        LedgerData = ReadArray(intent.getStringExtra("LedgerData"));
        CurrentData = ReadArray(intent.getStringExtra("CurrentData"));
        Limit = ReadNumber(intent.getStringExtra("Limit"), 0);
        UserUnit = ReadNumber(intent.getStringExtra("UserUnit"), 1);
        if (UserUnit <= 0) UserUnit = 1;
        UserMinUnit = ReadNumber(intent.getStringExtra("UserMinUnit"), 0);
        String Price = intent.getStringExtra("Price");
        if (Price == null) Price = "";

        builder = new AlertDialog.Builder(this);

        txtCode = (EditText) findViewById(R.id.txtCode);
        txtPrice = (EditText) findViewById(R.id.txtPrice);
        txtBalance = (TextView) findViewById(R.id.txtBalance);
        layoutBalance = (LinearLayout) findViewById(R.id.layoutBalance);
        KBLayout = (GridLayout) findViewById(R.id.KBLayout);
        SC0Layout = (GridLayout) findViewById(R.id.SC0Layout);
        SC1Layout = (GridLayout) findViewById(R.id.SC1Layout);
        SC2Layout = (GridLayout) findViewById(R.id.SC2Layout);
        kbSwitch = (Switch) findViewById(R.id.KBSwitch);
        chkPrint = (CheckBox) findViewById(R.id.chkPrint);
        chkNalR = (CheckBox) findViewById(R.id.chkNalR);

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
        btnms = (Button) findViewById(R.id.btnms);
        btnrs = (Button) findViewById(R.id.btnrs);
        btnbs = (Button) findViewById(R.id.btnbs);
        btnr = (Button) findViewById(R.id.btnr);
        btndat = (Button) findViewById(R.id.btndat);
        btnback = (Button) findViewById(R.id.btnback);
        btnenter = (Button) findViewById(R.id.btnenter);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnShortcut = (Button) findViewById(R.id.btnShortcut);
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
        btnM = (Button) findViewById(R.id.btnM);
        btnW = (Button) findViewById(R.id.btnW);
        btnBr = (Button) findViewById(R.id.btnBr);
        btnK = (Button) findViewById(R.id.btnK);
        btnKP = (Button) findViewById(R.id.btnKP);
        btnS = (Button) findViewById(R.id.btnS);

        chkPrint.setText("Print");
        if (g.getUserLanguage().equals("Unicode")) {
            btnCancel.setText("ပိတ်");
            btnSave.setText("သိမ်း");
            btnShortcut.setText("လိုတရ");
            txtCode.setHint("ဂဏန်း");
            txtPrice.setHint("နှုန်း");
        } else {
            btnCancel.setText("ပိတ္");
            btnSave.setText("သိမ္း");
            btnShortcut.setText("လိုတရ");
            txtCode.setHint("ဂဏန္း");
            txtPrice.setHint("နွုန္း");
        }

        InitShortcutKeys();

        chkPrint.setChecked(g.getUserPrintVoucher() == 1);
        // NalR halves 2D "R" prices only: not a 3D key.
        chkNalR.setVisibility(View.GONE);

        SC0Layout.setVisibility(View.GONE);
        SC1Layout.setVisibility(View.GONE);
        SC2Layout.setVisibility(View.GONE);
        layoutBalance.setVisibility(Limit > 0 ? View.VISIBLE : View.GONE);
        txtBalance.setText("");

        // Keyboard status 1 = this keypad, 0 = the system keyboard.
        kbSwitch.setChecked(g.getKeyboardStatus() != 0);
        ShowKeyPad(g.getKeyboardStatus() != 0);
        kbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                g.setKeyboardStatus(isChecked ? 1 : 0);
                ShowKeyPad(isChecked);
                UpdateKeyBoardStatus(isChecked ? 1 : 0);
                if (!isChecked) {
                    UIUtil.showKeyboard(getApplicationContext(), isCode ? txtCode : txtPrice);
                }
            }
        });

        txtPrice.setText(Price);
        PriceFirstTime = Price.length() > 0;
        txtCode.setSelectAllOnFocus(true);
        txtPrice.setSelectAllOnFocus(true);
        SetCodeMode();

        txtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) isCode = true;
            }
        });
        txtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) isCode = false;
            }
        });
        View.OnKeyListener enterKey = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    isCode = (v == txtCode);
                    KeyPressEnter();
                    return true;
                }
                return false;
            }
        };
        txtCode.setOnKeyListener(enterKey);
        txtPrice.setOnKeyListener(enterKey);

        Button[] digits = {btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn00};
        for (final Button b : digits) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    General.PlayKeyPressSound(getApplicationContext());
                    AppendKey(b.getText().toString());
                }
            });
        }

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                EditText t = isCode ? txtCode : txtPrice;
                if (!isCode && PriceFirstTime) {
                    PriceFirstTime = false;
                    t.setText("");
                }
                String str = t.getText().toString().trim();
                if (str.length() >= 1) {
                    t.setText(str.substring(0, str.length() - 1));
                    t.setSelection(t.getText().length());
                }
            }
        });

        btnShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (!isShowShortcut) {
                    isShowShortcut = true;
                    SetCodeMode();
                    int len = txtCode.getText().toString().trim().length();
                    SC0Layout.setVisibility(len == 0 ? View.VISIBLE : View.GONE);
                    SC1Layout.setVisibility(len == 1 ? View.VISIBLE : View.GONE);
                    SC2Layout.setVisibility(len >= 2 ? View.VISIBLE : View.GONE);
                } else {
                    HideShortcut();
                }
            }
        });

        btnenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second press within a second while one is still being handled is dropped.
                if (PressEnterKey && EnterPressTime + 1000 > System.currentTimeMillis()) {
                    return;
                }
                PressEnterKey = true;
                EnterPressTime = System.currentTimeMillis();
                General.PlayKeyPressSound(getApplicationContext());
                KeyPressEnter();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                SaveAndClose();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelMe();
            }
        });
    }

    private static JSONArray ReadArray(String s) {
        try {
            if (s != null) return new JSONArray(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    private static double ReadNumber(String s, double def) {
        try {
            return Double.parseDouble(s.replace(",", ""));
        } catch (Exception e) {
            return def;
        }
    }

    /** The 3D keys (as frmD3Keypad has them): T, X, B, K, KP, R, the places F/M/W, "*" and "/". */
    private void InitShortcutKeys() {
        View[] unused = {btnApuu, btnNK, btnNN, btnEE, btnEO, btnOO, btnOE, btnDE, btnDO, btnS};
        for (View v : unused) v.setVisibility(View.GONE);

        btnPW.setText("T");
        btnApar.setText("X");
        btnF.setText("F");
        btnM.setText("M");
        btnW.setText("W");
        btnBr.setText("B");
        btnK.setText("K");
        btnKP.setText("KP");
        btnr.setText("R");
        btnms.setText("*");
        btnrs.setText("/");
        btndat.setText("X");
        btnbs.setText("B");

        SetCodeKey(btnPW, "T");
        SetSuffixKey(btnApar, "X", true);
        SetSuffixKey(btnBr, "B", true);
        SetSuffixKey(btnK, "K", true);
        SetSuffixKey(btnKP, "KP", true);
        SetSuffixKey(btnr, "R", true);
        SetSuffixKey(btndat, "X", false);
        SetSuffixKey(btnbs, "B", true);
        SetPlaceKey(btnF, 0);
        SetPlaceKey(btnM, 1);
        SetPlaceKey(btnW, 2);

        // "*" on the code, entered once the code has three places.
        btnms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode) {
                    AppendKey("*");
                    if (txtCode.getText().toString().trim().length() == 3) KeyPressEnter();
                }
            }
        });
        // "/" of a split price.
        btnrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (!isCode) AppendKey("/");
            }
        });
    }

    /** A key that puts a whole code and enters it. */
    private void SetCodeKey(Button b, final String code) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                SetCodeMode();
                txtCode.setText(code);
                KeyPressEnter();
            }
        });
    }

    /** A key that adds to the code typed so far, and enters it when enter is true. */
    private void SetSuffixKey(Button b, final String suffix, final boolean enter) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (!isCode) return;
                txtCode.setText(txtCode.getText().toString().trim() + suffix);
                txtCode.setSelection(txtCode.getText().length());
                if (enter) KeyPressEnter();
            }
        });
    }

    /** One digit typed, placed first (1XX), middle (X1X) or last (XX1), then entered. */
    private void SetPlaceKey(Button b, final int place) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                String d = txtCode.getText().toString().trim();
                if (!isCode || d.length() != 1) return;
                StringBuilder sb = new StringBuilder("XXX");
                sb.setCharAt(place, d.charAt(0));
                txtCode.setText(sb.toString());
                KeyPressEnter();
            }
        });
    }

    private void AppendKey(String key) {
        if (isCode) {
            txtCode.setText(txtCode.getText().toString().trim() + key);
            txtCode.setSelection(txtCode.getText().length());
        } else {
            if (PriceFirstTime) {
                txtPrice.setText("");
                PriceFirstTime = false;
            }
            txtPrice.setText(txtPrice.getText().toString().trim() + key);
            txtPrice.setSelection(txtPrice.getText().length());
        }
    }

    private void SetCodeMode() {
        isCode = true;
        txtCode.requestFocus();
        txtCode.setBackgroundResource(R.drawable.selectedtextbox);
        txtPrice.setBackgroundResource(R.drawable.textbox_border);
    }

    private void SetPriceMode() {
        isCode = false;
        PriceFirstTime = txtPrice.getText().length() > 0;
        txtPrice.requestFocus();
        txtPrice.setBackgroundResource(R.drawable.selectedtextbox);
        txtCode.setBackgroundResource(R.drawable.textbox_border);
    }

    private void HideShortcut() {
        SC0Layout.setVisibility(View.GONE);
        SC1Layout.setVisibility(View.GONE);
        SC2Layout.setVisibility(View.GONE);
        isShowShortcut = false;
    }

    private void ShowKeyPad(boolean isShow) {
        KBLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        txtCode.setShowSoftInputOnFocus(!isShow);
        txtPrice.setShowSoftInputOnFocus(!isShow);
        if (isShow) UIUtil.hideKeyboard(this);
    }

    /**
     * Code mode: normalise and check the code, refuse a blocked one, show what the limit leaves
     * on it, then go to the price. Price mode: check the price and hand the entry back with
     * ShowKeypad "1".
     */
    private void KeyPressEnter() {
        try {
            if (isCode) {
                HideShortcut();
                if (CheckCodeEntry(true)) {
                    ShowBalance(txtCode.getText().toString().trim());
                    SetPriceMode();
                }
            } else {
                if (CheckCodeEntry(false) && CheckPriceEntry()) {
                    SendInfoToMain(txtCode.getText().toString().trim(), txtPrice.getText().toString().trim(), "1", "0");
                }
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        PressEnterKey = false;
    }

    /** Checks the code in the field (normalised first); sounds tell good, hot, bad and blocked. */
    private boolean CheckCodeEntry(boolean sound) {
        String code = D3Utility.GetReplaceCode(txtCode.getText().toString().trim());
        txtCode.setText(code);
        if (!D3Utility.CheckValidCode(code)) {
            General.PlayIncorrectSound(getApplicationContext());
            Toast.makeText(getApplicationContext(), "Incorrect Code", Toast.LENGTH_SHORT).show();
            SetCodeMode();
            return false;
        }
        if (checkinBlockList(code)) {
            General.PlayBlockSound(getApplicationContext());
            ShowFBlockMsg();
            SetCodeMode();
            return false;
        }
        if (sound) {
            if (InList(HotData, code))
                General.PlayHotSound(getApplicationContext());
            else
                General.PlayCorrectSound(getApplicationContext());
        }
        return true;
    }

    private boolean CheckPriceEntry() {
        String price = txtPrice.getText().toString().trim();
        String code = txtCode.getText().toString().trim();
        String msg = null;
        if (price.length() == 0 || !CheckPriceValidCode(code, price) || !CheckPriceNumber(price)) {
            msg = "Invalid Price";
        } else if (!CheckMinAmount(price)) {
            msg = "Amount is less then minimun amount.";
        }
        if (msg != null) {
            General.PlayIncorrectSound(getApplicationContext());
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            SetPriceMode();
            return false;
        }
        // Over the house limit: the admin may still take it (the break lays it off), but is told.
        if (Limit > 0 && LeftOnCode(code) - FirstPrice(price) * Rate() < 0) {
            General.PlayOverSound(getApplicationContext());
            Toast.makeText(getApplicationContext(), "Over Limit", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /** A split price goes only with a three-digit code whose digits are not all the same. */
    private boolean CheckPriceValidCode(String code, String price) {
        if (price.indexOf("/") >= 0) {
            return code.length() == 3 && Globals.isNumeric(code)
                    && !(code.charAt(0) == code.charAt(1) && code.charAt(1) == code.charAt(2));
        }
        return true;
    }

    private boolean CheckPriceNumber(String price) {
        int slash = price.indexOf("/");
        if (slash < 0) return Globals.isNumeric(price) && Long.parseLong(price) > 0;
        String p1 = price.substring(0, slash), p2 = price.substring(slash + 1);
        return Globals.isNumeric(p1) && Globals.isNumeric(p2);
    }

    /** The price typed in the user's unit, in the house unit (as frmSales3dv2Admin converts it). */
    private double Rate() {
        return g.getUNIT() > 0 ? g.getUNIT() / UserUnit : 1;
    }

    private double FirstPrice(String price) {
        int slash = price.indexOf("/");
        return Double.parseDouble(slash < 0 ? price : price.substring(0, slash));
    }

    /** Every price part, in the house unit, must be at least the user's minimum and a multiple of it. */
    private boolean CheckMinAmount(String price) {
        if (UserMinUnit <= 0) return true;
        for (String part : price.split("/")) {
            double p = Double.parseDouble(part) * Rate();
            if (p < UserMinUnit || (p % UserMinUnit) != 0) return false;
        }
        return true;
    }

    /** The least the limit leaves on the numbers of a code: Limit - house ledger - this voucher. */
    private double LeftOnCode(String code) {
        double left = Double.MAX_VALUE;
        for (String c : Detail(code)) {
            double used = CodeAmount(LedgerData, c, true) + CodeAmount(CurrentData, c, false);
            left = Math.min(left, Limit - used);
        }
        return left == Double.MAX_VALUE ? Limit : left;
    }

    private void ShowBalance(String code) {
        if (Limit <= 0) return;
        double left = LeftOnCode(code);
        String lbl = g.getUserLanguage().equals("Unicode") ? "\u1000\u103b\u1014\u103a" : "\u1000\u103a\u1014\u1039";
        txtBalance.setText(lbl + " : " + Globals.formatter.format(left));
        txtBalance.setTextColor(left <= 0 ? 0xFFFF0000 : 0xFF0000FF);
    }

    private String[] Detail(String code) {
        try {
            String[] d = D3Utility.GetDetail(code);
            if (d != null && d.length > 0 && d[0] != null) return d;
        } catch (Exception e) {
        }
        return new String[]{code};
    }

    /**
     * The amount on one number in a list: ledger rows hold one number each ({code, Amount}); voucher
     * rows ({code, amount}) may hold a code that stands for several numbers, each taking the price.
     */
    private double CodeAmount(JSONArray list, String number, boolean ledger) {
        double sum = 0;
        for (int i = 0; i < list.length(); i++) {
            try {
                JSONObject o = list.getJSONObject(i);
                String amount = o.has("Amount") ? o.getString("Amount") : o.getString("amount");
                String code = o.getString("code").replace("|", "");
                if (ledger) {
                    if (code.equals(number)) sum += Double.parseDouble(amount.replace(",", ""));
                } else {
                    for (String c : Detail(code)) {
                        if (number.equals(c)) sum += Double.parseDouble(amount.replace(",", ""));
                    }
                }
            } catch (Exception e) {
            }
        }
        return sum;
    }

    /** Save: close the voucher, saving first the entry still in the fields if there is one. */
    private void SaveAndClose() {
        String code = txtCode.getText().toString().trim();
        if (code.length() == 0) {
            SendInfoToMain("", "", "0", "1");
            return;
        }
        if (CheckCodeEntry(false) && CheckPriceEntry()) {
            SendInfoToMain(txtCode.getText().toString().trim(), txtPrice.getText().toString().trim(), "0", "1");
        }
    }

    private void SendInfoToMain(String code, String price, String showKeypad, String saveStatus) {
        Intent intent = new Intent();
        intent.putExtra("Code", code);
        intent.putExtra("Price", price);
        intent.putExtra("ShowKeypad", showKeypad);
        intent.putExtra("SaveStatus", saveStatus);
        intent.putExtra("PrintStatus", chkPrint.isChecked() ? "1" : "0");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void CancelMe() {
        Intent intent = new Intent();
        intent.putExtra("Code", "");
        intent.putExtra("Price", "");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            if (backToast != null) backToast.cancel();
            CancelMe();
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    /** The code, or any number it stands for, is on the block list. */
    private boolean checkinBlockList(String code) {
        if (InList(BlockData, code)) return true;
        for (String c : Detail(code)) {
            if (c != null && InList(BlockData, c)) return true;
        }
        return false;
    }

    private boolean InList(JSONArray list, String code) {
        for (int i = 0; i < list.length(); i++) {
            try {
                if (code.equals(list.getJSONObject(i).getString("code"))) return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /** The sales screens' "closed number" notice. */
    private void ShowFBlockMsg() {
        String msg = "\u1011\u102d\u1015\u103a\u1015\u102d\u1010\u103a\u1002\u100f\u1014\u103a\u1038\u1016\u103c\u1005\u103a\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
        String title;
        if (g.getUserLanguage().equals("Unicode")) {
            title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(title);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    private void UpdateKeyBoardStatus(int status) {
        String url = getString(R.string.base_url) + "/user/updateKeyboardStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("KeyboardStatus", String.valueOf(status));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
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
        requestQueue.add(request);
    }
}
