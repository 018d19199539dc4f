/*
 * Keeps one flag, isCode, that decides whether key presses write into the code field or the price
 * field; focus changes, SetCodeMode and SetPriceMode move it. Each Enter goes through
 * KeyPressEnter. In code mode, CheckCodeEntry normalises and checks the code, and only a good code
 * moves the focus to the price. In price mode, the code is checked again along with
 * CheckPriceEntry before SendInfoToMain returns the entry and finishes. Keyboard and NalR choices
 * are written to Globals and then sent to the server. The protected methods hold the layout, the
 * extras, the shortcut keys and the code rules, so a subclass can swap them.
 */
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
import android.widget.Switch;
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
 * The 2D sales keypad, started for a result (request 1) by frmSales2dv2 and frmSales2dv2Agent
 * with HotData and BlockData (JSON text) and the last Price. A code is typed or made with the
 * shortcut keys, checked with D2Utility and against the block list; Enter on a good price hands
 * Code and Price back with ShowKeypad "1" so the sales screen saves it and opens the keypad again.
 * Save hands back SaveStatus "1" (close the voucher, after saving a code still in the fields).
 * Every OK result carries Code, Price, ShowKeypad, SaveStatus and PrintStatus, as the callers read
 * them. frmD3Keypad and frmD33Keypad are the same screen with the 3D code rules.
 */
public class frmD2Keypad extends AppCompatActivity {
    EditText txtCode, txtPrice;
    GridLayout KBLayout, SC0Layout, SC1Layout, SC2Layout;
    Switch kbSwitch;
    CheckBox chkPrint, chkNalR;
    Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn00;
    Button btnms, btnrs, btnbs, btnr, btndat, btnback, btnenter, btnSave, btnCancel, btnShortcut;
    Button btnPW, btnApuu, btnNK, btnNN, btnEE, btnEO, btnOO, btnOE, btnDE, btnDO;
    Button btnApar, btnF, btnM, btnW, btnBr, btnK, btnKP, btnS;

    /**
     * Hot and blocked codes from the caller, as objects whose "code" text is compared exactly.
     * They stay empty when the extras are absent or not valid JSON.
     */
    JSONArray HotData = new JSONArray();
    JSONArray BlockData = new JSONArray();

    /** True while the keys write into the code, false while they write into the price. */
    boolean isCode = true;
    /**
     * Whether a shortcut panel is open. The shortcut button toggles it, and Enter in code mode
     * closes it.
     */
    boolean isShowShortcut = false;
    /**
     * Together with EnterPressTime, marks an Enter still being handled. KeyPressEnter clears it at
     * its end, including after an error.
     */
    boolean PressEnterKey = false;
    /** The price shown is the last one used: the first key typed replaces it. */
    boolean PriceFirstTime = false;
    /**
     * Times in milliseconds; backPressTime starts the two-second window in onBackPressed.
     */
    long EnterPressTime = 0, backPressTime = 0;
    Toast backToast;
    /**
     * Reused for every blocked-code dialog.
     */
    AlertDialog.Builder builder;
    /**
     * The text of the field AppendKey last wrote to.
     */
    String text = "";

    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutId());

        Intent intent = getIntent();
        ReadExtras(intent);
        // A missing Price extra becomes empty, which leaves PriceFirstTime false below.
        String Price = intent.getStringExtra("Price");
        if (Price == null) Price = "";

        builder = new AlertDialog.Builder(this);

        txtCode = (EditText) findViewById(R.id.txtCode);
        txtPrice = (EditText) findViewById(R.id.txtPrice);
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

        // Shortcut keys and NalR are set up only after every view above is found, since they set
        // text and listeners on those views.
        InitShortcutKeys();

        // Print and NalR follow the user's settings.
        chkPrint.setChecked(g.getUserPrintVoucher() == 1);
        InitNalR();

        // All shortcut panels start hidden; the shortcut button shows one.
        SC0Layout.setVisibility(View.GONE);
        SC1Layout.setVisibility(View.GONE);
        SC2Layout.setVisibility(View.GONE);

        // Keyboard status 1 = this keypad, 0 = the system keyboard.
        if (g.getKeyboardStatus() == 0) {
            kbSwitch.setChecked(false);
            ShowKeyPad(false);
        } else {
            kbSwitch.setChecked(true);
            ShowKeyPad(true);
        }
        // The switch stores the choice in Globals, swaps between this keypad and the system
        // keyboard for the field in use, and saves the choice on the server.
        kbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                g.setKeyboardStatus(isChecked ? 1 : 0);
                ShowKeyPad(isChecked);
                UpdateKeyBoardStatus(isChecked ? 1 : 0);
                if (isChecked) {
                    UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
                } else {
                    UIUtil.showKeyboard(getApplicationContext(), isCode ? txtCode : txtPrice);
                }
            }
        });

        txtPrice.setText(Price);
        // A price carried over from the last entry is marked, so the first digit or back key
        // replaces it instead of adding to it.
        PriceFirstTime = Price.length() > 0;
        // Select-all on focus lets a key typed on the system keyboard replace the old text.
        txtCode.setSelectAllOnFocus(true);
        txtPrice.setSelectAllOnFocus(true);
        SetCodeMode();

        // These listeners keep isCode right when the user taps a field instead of using the
        // keypad.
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
        // Enter from a hardware or system keyboard acts on the field it came from and is consumed,
        // so no newline reaches the field.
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

        // Each digit key appends its own label, so btn00 adds whatever text it shows.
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
                // Back on a carried-over price clears it all: "500" becomes empty, not "50". After
                // that, back removes one character at a time.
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
                // Opening a panel switches to code mode and picks the panel by code length: empty
                // shows SC0, one character shows SC1, and two or more show SC2.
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

    /** The keypad's layout (frmD3KeypadForAdmin has its own, with the balance left on a code). */
    protected int LayoutId() {
        return R.layout.activity_frm_d2_keypad;
    }

    /**
     * A missing extra leaves its array empty. A parse error stops the reading, so bad HotData also
     * leaves BlockData empty.
     */
    protected void ReadExtras(Intent intent) {
        try {
            if (intent.getStringExtra("HotData") != null) HotData = new JSONArray(intent.getStringExtra("HotData"));
            if (intent.getStringExtra("BlockData") != null) BlockData = new JSONArray(intent.getStringExtra("BlockData"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** NalR shows only when the system uses it, checked as the user's setting. */
    protected void InitNalR() {
        // System status 1 shows the box. Otherwise the box is hidden and the user's setting is not
        // applied to it.
        if (g.getSystemNalRUseStatus() == 1) {
            chkNalR.setVisibility(View.VISIBLE);
            chkNalR.setChecked(g.getUserNalRUseStatus() == 1);
        } else {
            chkNalR.setVisibility(View.GONE);
        }
        chkNalR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Globals is updated first, so later entries follow the new choice whatever the
                // server replies.
                g.setUserNalRUseStatus(isChecked ? 1 : 0);
                UpdateNalRStatus(isChecked ? 1 : 0);
            }
        });
    }

    /**
     * The 2D keys: whole-code shortcuts (SC0, empty code), one-digit suffixes (SC1) and khway
     * suffixes (SC2), as the 2D sales form frmD2SalesNew has them.
     */
    protected void InitShortcutKeys() {
        if (g.getUserLanguage().equals("Unicode")) {
            btnPW.setText("ပါဝါ");
            btnApuu.setText("အပူး");
            btnNK.setText("နက္ခတ်");
            btnNN.setText("ညီနောင်");
            btnW.setText("နောက်");
            btnF.setText("ထိပ်");
            btnBr.setText("ဘရိတ်");
            btnKP.setText("အပြီးရှင်း အပူးပါ");
            btnK.setText("အပြီးရှင်း အပူးမပါ");
        } else {
            btnPW.setText("ပါဝါ");
            btnApuu.setText("အပူး");
            btnNK.setText("နကၡတ္");
            btnNN.setText("ညီေနာင္");
            btnW.setText("ေနာက္");
            btnF.setText("ထိပ္");
            btnBr.setText("ဘရိတ္");
            btnKP.setText("အၿပီးရွင္း အပူးပါ");
            btnK.setText("အၿပီးရွင္း အပူးမပါ");
        }
        btnEE.setText("စုံစုံ");
        btnEO.setText("စုံမ");
        btnOO.setText("မမ");
        btnOE.setText("မစုံ");
        btnDE.setText("စုံပူး");
        btnDO.setText("မပူး");
        btnApar.setText("အပါ");
        // btnM and btnS get no action here and are hidden.
        btnM.setVisibility(View.GONE);
        btnS.setVisibility(View.GONE);

        SetCodeKey(btnPW, "P");
        SetCodeKey(btnApuu, "D");
        SetCodeKey(btnNK, "NK");
        SetCodeKey(btnNN, "NN");
        SetCodeKey(btnEE, "EE");
        SetCodeKey(btnEO, "EO");
        SetCodeKey(btnOO, "OO");
        SetCodeKey(btnOE, "OE");
        SetCodeKey(btnDE, "DE");
        SetCodeKey(btnDO, "DO");
        // btnrs adds "W" just as btnW does. btndat adds "-" without entering, so more can be typed
        // after it.
        SetSuffixKey(btnApar, "A", true);
        SetSuffixKey(btnF, "F", true);
        SetSuffixKey(btnW, "W", true);
        SetSuffixKey(btnBr, "B", true);
        SetSuffixKey(btnK, "K", true);
        SetSuffixKey(btnKP, "KP", true);
        SetSuffixKey(btnr, "R", true);
        SetSuffixKey(btnrs, "W", true);
        SetSuffixKey(btndat, "-", false);

        // On an empty code it is the "D" (apuu) key, on the price the "/" of a split price.
        btnms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if (isCode) {
                    // With a code already typed, this key does nothing in code mode.
                    if (txtCode.getText().toString().trim().length() == 0) {
                        txtCode.setText("D");
                        KeyPressEnter();
                    }
                } else {
                    AppendKey("/");
                }
            }
        });
        // One digit typed: "7" becomes "7A" (apar) and is entered.
        btnbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                // On any other code length, or in price mode, this key does nothing.
                if (isCode && txtCode.getText().toString().trim().length() == 1) {
                    txtCode.setText(txtCode.getText().toString().trim() + "A");
                    KeyPressEnter();
                }
            }
        });
    }

    /** The code rules of this keypad: 2D codes as D2Utility knows them. */
    protected String ReplaceCode(String code) {
        return D2Utility.GetReplaceCode(code);
    }

    protected boolean CheckCode(String code) {
        return D2Utility.CheckValidCode(code);
    }

    protected String[] GetDetail(String code) {
        return D2Utility.GetDetail(code);
    }

    /** A split price "p1/p2" goes only with a two-digit code of two different digits. */
    protected boolean CheckPriceValidCode(String code, String price) {
        // indexOf > 0 treats a "/" as a split only after the first character. Code "12" with
        // "100/50" passes, "11" or "123" with "100/50" fails, and any code with "100" passes.
        if (price.indexOf("/") > 0) {
            return code.length() == 2 && Globals.isNumeric(code)
                    && !code.substring(0, 1).equals(code.substring(1, 2));
        }
        return true;
    }

    /** A key that puts a whole code and enters it. */
    protected void SetCodeKey(Button b, final String code) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                // SetCodeMode comes first, so KeyPressEnter handles the text as a code even while
                // the price was being typed.
                SetCodeMode();
                txtCode.setText(code);
                KeyPressEnter();
            }
        });
    }

    /** A key that adds to the code typed so far, and enters it when enter is true. */
    protected void SetSuffixKey(Button b, final String suffix, final boolean enter) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                // In price mode the key only plays its sound.
                if (!isCode) return;
                txtCode.setText(txtCode.getText().toString().trim() + suffix);
                txtCode.setSelection(txtCode.getText().length());
                if (enter) KeyPressEnter();
            }
        });
    }

    protected void AppendKey(String key) {
        if (isCode) {
            // The code is trimmed before the key is added, and the cursor is moved to its end.
            txtCode.setText(txtCode.getText().toString().trim() + key);
            text = txtCode.getText().toString();
            txtCode.setSelection(text.length());
        } else {
            // The first key on a carried-over price replaces it: "500" then "2" gives "2", and a
            // following "5" gives "25".
            if (PriceFirstTime) {
                txtPrice.setText("");
                PriceFirstTime = false;
            }
            txtPrice.setText(txtPrice.getText().toString().trim() + key);
            text = txtPrice.getText().toString();
            txtPrice.setSelection(text.length());
        }
    }

    protected void SetCodeMode() {
        isCode = true;
        txtCode.requestFocus();
        txtCode.setBackgroundResource(R.drawable.selectedtextbox);
        txtPrice.setBackgroundResource(R.drawable.textbox_border);
    }

    protected void SetPriceMode() {
        isCode = false;
        // Recomputed each time price mode starts, so the price kept from the last entry is
        // replaced by the first key typed for the next code.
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
        // While the keypad shows, focusing a field does not raise the system keyboard; when the
        // keypad is hidden, it does.
        txtCode.setShowSoftInputOnFocus(!isShow);
        txtPrice.setShowSoftInputOnFocus(!isShow);
        if (isShow) UIUtil.hideKeyboard(this);
    }

    /**
     * Code mode: normalise and check the code, refuse a blocked one, then go to the price.
     * Price mode: check the price and hand the entry back with ShowKeypad "1".
     */
    protected void KeyPressEnter() {
        try {
            if (isCode) {
                // Enter in code mode closes any open shortcut panel first.
                HideShortcut();
                if (CheckCodeEntry(true)) {
                    CodeEntered(txtCode.getText().toString().trim());
                    // Price mode starts only after a good code, so a bad or blocked code keeps the
                    // focus in the code field.
                    SetPriceMode();
                }
            } else {
                // The code is checked again, without sound, because the field can be edited by
                // tapping it after the code was accepted.
                if (CheckCodeEntry(false) && CheckPriceEntry()) {
                    SendInfoToMain(txtCode.getText().toString().trim(), txtPrice.getText().toString().trim(), "1", "0");
                }
            }
        } catch (Exception ex) {
            // Any exception from the checks becomes a toast and leaves the fields as they are.
            Toast.makeText(getApplicationContext(), "error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Cleared on every path, so the next press of the enter key is accepted.
        PressEnterKey = false;
    }

    /** A good code was entered, before its price is typed (frmD3KeypadForAdmin shows its balance). */
    protected void CodeEntered(String code) {
    }

    /** Checks the code in the field (normalised first); sounds tell good, hot, bad and blocked. */
    protected boolean CheckCodeEntry(boolean sound) {
        String code = ReplaceCode(txtCode.getText().toString().trim());
        // The normalised code is written back, so the field and the result hold the form
        // ReplaceCode returns.
        txtCode.setText(code);
        // Validity is tested before the block list, so an invalid code gets the incorrect sound
        // and never the block dialog.
        if (!CheckCode(code)) {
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
        // Sound is false for the re-check in price mode and on save, so only the first Enter on a
        // code plays the good or hot sound. Bad and blocked codes sound on every call.
        if (sound) {
            if (checkinHotList(code))
                General.PlayHotSound(getApplicationContext());
            else
                General.PlayCorrectSound(getApplicationContext());
        }
        return true;
    }

    protected boolean CheckPriceEntry() {
        String price = txtPrice.getText().toString().trim();
        String code = txtCode.getText().toString().trim();
        String msg = null;
        // Failing any of the first three checks gives "Invalid Price". The minimum check runs only
        // on a price that passed them, so it parses parts that passed isNumeric.
        if (price.length() == 0 || !CheckPriceValidCode(code, price) || !CheckPriceNumber(price)) {
            msg = "Invalid Price";
        } else if (!CheckMinAmount(price)) {
            msg = "Amount is less then minimun amount.";
        }
        if (msg != null) {
            General.PlayIncorrectSound(getApplicationContext());
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            // Failure keeps price mode, which also marks the price so the next key replaces it.
            SetPriceMode();
            return false;
        }
        return true;
    }

    private boolean CheckPriceNumber(String price) {
        int slash = price.indexOf("/");
        // Without "/" the price must be numeric and above 0, so "0" fails. With a "/", both parts
        // must be numeric, and zero is not refused here.
        if (slash < 0) return Globals.isNumeric(price) && Long.parseLong(price) > 0;
        String p1 = price.substring(0, slash), p2 = price.substring(slash + 1);
        return Globals.isNumeric(p1) && Globals.isNumeric(p2);
    }

    /** Every price part must be at least the user's minimum unit and a multiple of it. */
    protected boolean CheckMinAmount(String price) {
        // With MinUnit 100, "300" passes, "250" fails (remainder 50), "50" fails (below the unit)
        // and "300/100" passes because each part is checked. A MinUnit of 0 or less turns the
        // check off.
        double MinUnit = g.getUserMinUnit();
        if (MinUnit <= 0) return true;
        for (String part : price.split("/")) {
            double p = Double.parseDouble(part);
            if (p < MinUnit || (p % MinUnit) != 0) return false;
        }
        return true;
    }

    /** Save: close the voucher, saving first the entry still in the fields if there is one. */
    protected void SaveAndClose() {
        String code = txtCode.getText().toString().trim();
        // With no code typed, the voucher closes at once; any text in the price field is dropped
        // unchecked.
        if (code.length() == 0) {
            SendInfoToMain("", "", "0", "1");
            return;
        }
        // A typed entry must pass the same checks as Enter. On failure the keypad stays open, in
        // the mode of the field that failed.
        if (CheckCodeEntry(false) && CheckPriceEntry()) {
            SendInfoToMain(txtCode.getText().toString().trim(), txtPrice.getText().toString().trim(), "0", "1");
        }
    }

    protected void SendInfoToMain(String code, String price, String showKeypad, String saveStatus) {
        Intent intent = new Intent();
        intent.putExtra("Code", code);
        intent.putExtra("Price", price);
        intent.putExtra("ShowKeypad", showKeypad);
        intent.putExtra("SaveStatus", saveStatus);
        // Print is read from the check box as it stands when the result is sent.
        intent.putExtra("PrintStatus", chkPrint.isChecked() ? "1" : "0");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void CancelMe() {
        Intent intent = new Intent();
        intent.putExtra("Code", "");
        intent.putExtra("Price", "");
        // Unlike SendInfoToMain, no ShowKeypad, SaveStatus or PrintStatus extra is set.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A second back within 2000 ms of the first cancels the keypad. Otherwise the press only
        // shows the hint and starts a new window.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            // The hint toast is cancelled so it does not stay on screen after the keypad closes.
            if (backToast != null) backToast.cancel();
            CancelMe();
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    /** The code, or any number it stands for, is on the block list. */
    protected boolean checkinBlockList(String code) {
        // The whole code is tried first, then each entry of GetDetail. Null entries are skipped,
        // and if GetDetail throws, only the whole-code match counts.
        if (InList(BlockData, code)) return true;
        try {
            for (String c : GetDetail(code)) {
                if (c != null && InList(BlockData, c)) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    protected boolean checkinHotList(String code) {
        return InList(HotData, code);
    }

    private boolean InList(JSONArray list, String code) {
        // An entry that is not an object or has no "code" is skipped; an empty list matches
        // nothing.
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
        // Only the title follows the user's text form; the message text is the same for both.
        String msg = "\u1011\u102d\u1015\u103a\u1015\u102d\u1010\u103a\u1002\u100f\u1014\u103a\u1038\u1016\u103c\u1005\u103a\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b";
        String title;
        if (g.getUserLanguage().equals("Unicode")) {
            title = "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1000\u103c\u102c\u1038\u1005\u102c";
        } else {
            title = "\u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u107e\u1000\u102c\u1038\u1005\u102c";
        }
        builder.setTitle(title);
        // Not cancelable, so only OK closes it, and the code stays in the field, in code mode, to
        // be changed.
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    /**
     * Saves the keyboard choice for the user on the server. The reply is ignored and only a
     * network error is shown. Globals already holds the new status, so the keypad follows it
     * either way.
     */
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

    /**
     * Same pattern for NalR, except that the keys are UserUnkid and Status.
     */
    private void UpdateNalRStatus(int status) {
        String url = getString(R.string.base_url) + "/user/updateNalRStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("UserUnkid", String.valueOf(g.getUserunkid()));
        params.put("Status", String.valueOf(status));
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
