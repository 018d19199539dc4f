/*
 * Shows a keypad docked at the bottom of the screen for entering a price against each three-digit
 * code from 000 to 999. The prices live in a JSON ledger that comes in with the launching intent
 * and goes back in the activity result. onCreate reads the ledger, the starting code and the
 * price, sizes the window, sets up the code wheel and wires every button. Whenever the code moves
 * by wheel, label tap, arrow or Enter, the price field, the previous and next labels and the wheel
 * are resynced through GetCodeValue lookups. Enter stores the typed price with SetCodeValue,
 * advances the wheel and refreshes the totals. Reaching the last code, pressing Cancel or pressing
 * back twice returns the ledger through SendInfoToMain.
 */
package com.renlalia;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the keypad state. LedgerData is the working copy of the prices that is edited
 * in place and returned whole to the caller.
 */
public class frmBookKeypad3D extends AppCompatActivity {
    /**
     * Wheel that selects the current code; its integer value 0..999 is formatted to three digits
     * before every ledger lookup.
     */
    NumberPicker txtCode;
    EditText txtPrice;
    /**
     * Read-only neighbours of the current code: txtPrevPrice shows the price of code-1 and
     * txtNextPrice the price of code+1, and tapping them moves the wheel.
     */
    TextView txtPrevPrice, txtNextPrice;
    /**
     * Summary labels filled by ShowTotalAmount from every ledger price.
     */
    TextView txtMaxAmount, txtPercent, txtTotal;
    Button    btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0,btn00,btn000;
    GridLayout KBLayout;
    Button btnCancel, btnback, btnenter;
    ImageView imgUp, imgDown;
    CheckBox chkPrint;

    /**
     * HotData and BlockData start empty and are only read by checkinHotList and checkinBlockList,
     * which match entries by their "code" key.
     */
    JSONArray HotData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    /**
     * Array of objects with "code" (three-digit text) and "price" (price text) keys; replaced by
     * the parsed intent extra in onCreate and updated by SetCodeValue.
     */
    JSONArray LedgerData = new JSONArray();

    /**
     * backPressTime and EnterPressTime are System.currentTimeMillis stamps used to time the
     * double-back exit and the Enter debounce. PriceFirstTime makes the next key press clear the
     * shown price before typing.
     */
    private Toast backToast; private long backPressTime, EnterPressTime;  private boolean PriceFirstTime;
    TextView title;
    /**
     * PressEnterKey is true while an Enter from the on-screen button is being processed;
     * KeyPressEnter clears it on every path so later taps are accepted again.
     */
    boolean isShowShortcut = false, PressEnterKey = false, isCode = false;
    MediaPlayer beep;
    /**
     * Last trimmed price text, kept only to place the cursor at its end after each key press.
     */
    String text = "";
    /**
     * Reset to false at the start of each accepted Enter. SendInfoToMain always reports fixed "1"
     * and "0" strings instead of these fields.
     */
    boolean SaveStatus = false, PrintStatus = false;

    Globals g;
    General gen;

    /**
     * Only plain fields are set here, before the activity has a window or views; the two
     * singletons come from their getInstance methods.
     */
    public frmBookKeypad3D(){
        PriceFirstTime = false; backPressTime = 0; EnterPressTime = 0; PressEnterKey = false;
        g = Globals.getInstance();
        gen = General.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_book_keypad_3d);

        Intent intent = getIntent();
        String LedgerData2,Code, Price;

        LedgerData2 = intent.getStringExtra("LedgerData");
        Code=intent.getStringExtra("Code");
        Price=intent.getStringExtra("Price");

        // If the ledger text is not valid JSON the exception is only printed, and LedgerData keeps
        // the empty array it was initialised with, so every lookup returns "".
        try {
            LedgerData = new JSONArray(LedgerData2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The window is sized to 98% of the screen width and a fixed keypad height, then pinned to
        // the bottom edge so the calling screen stays visible above it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The keypad height is 440dp converted to pixels, plus half of any navigation bar height.
        // For example, density 2.75 and a 126px bar give 1210 + 63 = 1273px.
        int kbheight = dpToPx(440);

        int navBarHeight = getNavigationBarHeight();
        kbheight = (kbheight+(navBarHeight/2));

        getWindow().setLayout((int) (width * .98), kbheight);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.x = 0;
        params.y = 0;
        getWindow().setAttributes(params);

        String strUserLanguage = g.getUserLanguage();

        txtCode = (NumberPicker) findViewById(R.id.txtCode);
        txtPrice = (EditText) findViewById(R.id.txtPrice);
        txtPrevPrice = (TextView) findViewById(R.id.txtPrevPrice);
        txtNextPrice = (TextView) findViewById(R.id.txtNextPrice);

        txtPercent = (TextView) findViewById(R.id.txtPercent);
        txtMaxAmount = (TextView) findViewById(R.id.txtMaxAmount);
        txtTotal = (TextView) findViewById(R.id.txtTotal);

        KBLayout = (GridLayout) findViewById(R.id.KBLayout);

        btnCancel = (Button) findViewById(R.id.btnCancel);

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
        btn000 = (Button) findViewById(R.id.btn000);
        btnenter = (Button) findViewById(R.id.btnenter);
        btnback = (Button) findViewById(R.id.btnback);

        imgUp = (ImageView) findViewById(R.id.imgUp);
        imgDown = (ImageView) findViewById(R.id.imgDown);

        // The Cancel label picks one of two spellings depending on whether the user's language
        // setting is exactly "Unicode".
        if (strUserLanguage.equals("Unicode")) {
            btnCancel.setText("ပိတ်");
        } else {
            btnCancel.setText("ပိတ္");
        }

        chkPrint = (CheckBox) findViewById(R.id.chkPrint);
        chkPrint.setText("Print");
        chkPrint.setVisibility(View.INVISIBLE);

        // Selecting all on focus lets the first typed digit replace the whole shown price.
        txtPrice.setSelectAllOnFocus(true);

        // The range 0..999 gives 1000 values, which must match the 1000 strings built below;
        // NumberPicker rejects a displayed-values array shorter than its range.
        txtCode.setMinValue(0);
        txtCode.setMaxValue(999);
        txtPrice.setText(Price);

        // Builds "000".."999" so the wheel shows each code zero-padded, the same form the ledger
        // codes use.
        final List<String> ValueList = new ArrayList<String>();
        for (int i = 0; i < 1000; i++) {
            ValueList.add(String.format("%03d",Integer.valueOf(i)));
        }
        txtCode.setDisplayedValues(ValueList.toArray(new String[ValueList.size()]));
        // Without wrapping, scrolling past 999 stops instead of jumping to 000.
        txtCode.setWrapSelectorWheel(false);
        PriceFirstTime = true;

        // TYPE_NULL keeps the system keyboard from opening on the price field, so input comes only
        // from the on-screen grid. The visibility listener below closes the system keyboard
        // whenever it opens anyway.
        ShowKeyPad(true);
        txtPrice.setInputType(InputType.TYPE_NULL);
        UIUtil.hideKeyboard(this);

        isCode = false;

        SetPriceFocusColor();

        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                UIUtil.hideKeyboard(getApplicationContext(), getCurrentFocus());
            }
        });

        // setValue on a NumberPicker does not fire the value-change listener, so the three price
        // fields for the starting code are filled by hand below.
        txtCode.setValue(Integer.parseInt(Code));
        txtPrice.requestFocus();

        int iTop = txtCode.getValue();

        // At code 000 there is no previous code, so the previous label is blanked instead of
        // looking up "-01".
        int iPrev = txtCode.getValue();
        if (iPrev == 0) {
            txtPrevPrice.setText("");
        } else {
            String curPrevCode = String.format("%03d",Integer.valueOf(iPrev-1));
            txtPrevPrice.setText(GetCodeValue(curPrevCode));
        }
        String curTopCode = String.format("%03d",Integer.valueOf(iTop));
        // The price field shows the ledger's stored price for the starting code, replacing the
        // Price extra set earlier; a code with no ledger entry shows an empty field.
        txtPrice.setText(GetCodeValue(curTopCode));

        // At 999 there is no next code, so the next label stays blank. Otherwise an empty lookup
        // is shown as "0".
        if (iTop ==999) {
            curTopCode = String.format("%03d",Integer.valueOf(0));
            String cupback = GetCodeValue(curTopCode);
            txtNextPrice.setText("");
        } else {
            String CurNextCode = String.format("%03d",Integer.valueOf(iTop+1));
            String CurNext = GetCodeValue(CurNextCode);
            if (!CurNext.equals("")) {
                txtNextPrice.setText(CurNext);
            } else {
                txtNextPrice.setText("0");
            }
        }

        ShowTotalAmount();

        // Tapping the previous label steps the wheel back one code and shifts all three fields.
        // For example, at 010 the wheel moves to 009, the price shows 009's value, the previous
        // label shows 008 and the next label shows 010. Nothing happens at 000.
        txtPrevPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iTop = txtCode.getValue();
                if (iTop > 0) {
                    int iPrev = iTop - 1;
                    int iPrevPrev = iPrev - 1;
                    int iNextNext = iPrev + 1;

                    String curPrevCode = String.format("%03d",Integer.valueOf(iPrev));
                    String cupback = GetCodeValue(curPrevCode);

                    txtCode.setValue(iPrev);
                    txtPrice.setText(cupback);

                    if (iPrevPrev < 0) {
                        txtPrevPrice.setText("");
                    } else {
                        String curPrevCode2 = String.format("%03d",Integer.valueOf(iPrevPrev));
                        txtPrevPrice.setText(GetCodeValue(curPrevCode2));
                    }

                    if (iNextNext > 999) {
                        txtNextPrice.setText("");
                    } else {
                        curPrevCode = String.format("%03d",Integer.valueOf(iNextNext));
                        cupback = GetCodeValue(curPrevCode);
                        txtNextPrice.setText(cupback);
                    }

                    General.PlayKeyPressSound(getApplicationContext());
                }
            }
        });

        // The down arrow repeats the previous-label step, moving one code back and refreshing the
        // same three fields.
        imgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iTop = txtCode.getValue();
                if (iTop > 0) {
                    int iPrev = iTop - 1;
                    int iPrevPrev = iPrev - 1;
                    int iNextNext = iPrev + 1;

                    String curPrevCode = String.format("%03d",Integer.valueOf(iPrev));
                    String cupback = GetCodeValue(curPrevCode);

                    txtCode.setValue(iPrev);
                    txtPrice.setText(cupback);

                    if (iPrevPrev < 0) {
                        txtPrevPrice.setText("");
                    } else {
                        String curPrevCode2 = String.format("%03d",Integer.valueOf(iPrevPrev));
                        txtPrevPrice.setText(GetCodeValue(curPrevCode2));
                    }

                    if (iNextNext > 999) {
                        txtNextPrice.setText("");
                    } else {
                        curPrevCode = String.format("%03d",Integer.valueOf(iNextNext));
                        cupback = GetCodeValue(curPrevCode);
                        txtNextPrice.setText(cupback);
                    }

                    General.PlayKeyPressSound(getApplicationContext());
                }
            }
        });

        // Tapping the next label steps forward one code. For example, at 010 the wheel moves to
        // 011, the previous label shows 010's price and the next label shows 012's. Nothing
        // happens at 999, and at 998 the next label is blanked because 1000 exceeds the range.
        txtNextPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iTop = txtCode.getValue();
                if (iTop < 999) {
                    int iNext = iTop + 1;
                    int iPrev = iNext - 1;
                    int iNextNext = iNext + 1;

                    String curNextCode = String.format("%03d",Integer.valueOf(iNext));
                    String cupback = GetCodeValue(curNextCode);

                    txtCode.setValue(iNext);
                    txtPrice.setText(cupback);

                    if (iPrev < 0) {
                        txtPrevPrice.setText("");
                    } else {
                        curNextCode = String.format("%03d",Integer.valueOf(iPrev));
                        String cupback1 = GetCodeValue(curNextCode);
                        txtPrevPrice.setText(cupback1);
                    }

                    if (iNextNext > 999) {
                        txtNextPrice.setText("");
                    } else {
                        curNextCode = String.format("%03d",Integer.valueOf(iNextNext));
                        String cupback1 = GetCodeValue(curNextCode);
                        txtNextPrice.setText(cupback1);
                    }

                    General.PlayKeyPressSound(getApplicationContext());
                }
            }
        });

        // The up arrow repeats the next-label step, moving one code forward.
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iTop = txtCode.getValue();
                if (iTop < 999) {
                    int iNext = iTop + 1;
                    int iPrev = iNext - 1;
                    int iNextNext = iNext + 1;

                    String curNextCode = String.format("%03d",Integer.valueOf(iNext));
                    String cupback = GetCodeValue(curNextCode);

                    txtCode.setValue(iNext);
                    txtPrice.setText(cupback);

                    if (iPrev < 0) {
                        txtPrevPrice.setText("");
                    } else {
                        curNextCode = String.format("%03d",Integer.valueOf(iPrev));
                        String cupback1 = GetCodeValue(curNextCode);
                        txtPrevPrice.setText(cupback1);
                    }

                    if (iNextNext > 999) {
                        txtNextPrice.setText("");
                    } else {
                        curNextCode = String.format("%03d",Integer.valueOf(iNextNext));
                        String cupback1 = GetCodeValue(curNextCode);
                        txtNextPrice.setText(cupback1);
                    }

                    General.PlayKeyPressSound(getApplicationContext());
                }
            }
        });

        // Recolours the field borders on every focus change, whether focus is gained or lost.
        txtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                SetPriceFocusColor();
            }
        });

        // Handles an Enter key from a hardware keyboard. Unlike the on-screen button it skips the
        // one-second debounce, and consuming the event stops the EditText from acting on it.
        txtPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        isCode = false;
                        KeyPressEnter();
                        return true;
                    }
                }
                return false;
            }
        });

        // Cancel hands the current ledger back through the same result path as finishing normally.
        btnCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SendInfoToMain();
            }
        });

 ///////////////for KeyPress////////////////////
        btn1.setOnClickListener(new View.OnClickListener() {
            // Each digit key plays the click sound and appends its digit. If a price was just
            // loaded, the field is cleared first so the typed value replaces it; the cursor is
            // then moved to the end.
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "1");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "2");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "3");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "4");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "5");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "6");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "7");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "8");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "9");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "0");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        // Appends two zeros in one tap, following the same first-press clearing as the single
        // digits.
        btn00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "00");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        // Appends three zeros in one tap.
        btn000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + "000");
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });

        // Backspace removes the last character of the trimmed text. Right after a price is loaded,
        // the first press clears the whole field and then finds nothing left to remove.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }

                String strText = txtPrice.getText().toString().trim();
                if (strText.length() >= 1) {
                    String newStrText = strText.substring(0, strText.length() - 1);
                    txtPrice.setText (newStrText);
                    text = txtPrice.getText().toString().trim();
                    txtPrice.setSelection(text.length());
                }
            }
        });

        // Fires when the user scrolls the wheel and refreshes the price and both neighbour labels
        // for newVal. The same 000 and 999 edge rules as in onCreate apply, and an empty next
        // price shows as "0".
        txtCode.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                picker.setValue(newVal);
                txtPrice.setText(GetCodeValue(String.format("%03d",Integer.valueOf(newVal))));
                if (newVal == 0) {
                    txtPrevPrice.setText("");
                } else {
                    txtPrevPrice.setText(GetCodeValue(String.format("%03d",Integer.valueOf(newVal-1))));
                }

                if (newVal == 999) {
                    txtNextPrice.setText("");
                } else {
                    String cupback = GetCodeValue(String.format("%03d",Integer.valueOf(newVal+1)));
                    if (!cupback.equals("")) {
                        txtNextPrice.setText(cupback);
                    } else {
                        txtNextPrice.setText("0");
                    }
                }
            }
        });

        // Debounces the on-screen Enter: taps within 1000 ms of the last accepted one, or while a
        // previous Enter is still in progress, are dropped.
        btnenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnterPressTime + 1000 > System.currentTimeMillis()) return;
                else if (PressEnterKey) return;

                PressEnterKey = true;
                EnterPressTime = System.currentTimeMillis();
                if (PressEnterKey) {
                    General.PlayKeyPressSound(getApplicationContext());
                    KeyPressEnter();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                backToast.cancel();
                SendInfoToMain();
                super.onBackPressed();
            } catch (Exception err) {

            }
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Immersive sticky mode hides both the navigation and status bars, which only come back
     * briefly after a swipe from the edge.
     */
    private void HideNavigationBar(){
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Estimates the navigation bar as the full display height minus the height available to apps.
     * For example, 2340 real and 2214 usable gives 126. It returns 0 below API 17, where
     * getRealMetrics is unavailable, and 0 when the two heights are equal.
     */
    private int getNavigationBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        return result;
    }

    /**
     * Converts with the system display density and truncates toward zero. For example, 440dp at
     * density 2.75 gives 1210px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Writes the price into the first ledger entry whose "code" equals the given text, replacing
     * that array slot with an updated copy. A code with no entry is not added, so the price is
     * silently dropped.
     */
    private void SetCodeValue(String code, String price) {
        try {
            for (int i = 0; i < LedgerData.length(); i++) {
                JSONObject obj = new JSONObject(LedgerData.get(i).toString());
                if (obj.get("code").equals(code)) {
                    obj.put("price", price);
                    LedgerData.put(i, obj);
                    return;
                }
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }

    /**
     * Sums every ledger price and tracks the largest one. For example, prices 100, 50 and 150 show
     * a total of 300, a max of 150 and a ratio of 300/150 = 2 before " %". A zero total blanks all
     * three labels. Each price must parse as a double, and only JSONException is caught here.
     */
    private void ShowTotalAmount() {
        double dTot = 0, d = 0, dMax = 0;

        try {
            for (int i = 0; i < LedgerData.length(); i++) {
                JSONObject obj = new JSONObject(LedgerData.getJSONObject(i).toString());
                d = Double.parseDouble(obj.get("price").toString());
                if (dMax < d) dMax = d;
                dTot = dTot + d;
            }
            if (dTot != 0) {
                txtTotal.setText("T : " + Globals.formatter.format(dTot));
                txtMaxAmount.setText("Max : " + Globals.formatter.format(dMax));
                txtPercent.setText(Globals.formatter.format(dTot/dMax) + " %");
            } else {
                txtTotal.setText("");
                txtMaxAmount.setText("");
                txtPercent.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the price text of the ledger entry whose "code" equals the given text, or "" when
     * none matches. The loop does not stop at a match, so with duplicate codes the last entry
     * wins. A code stored as a JSON number never equals the string argument.
     */
    protected String GetCodeValue(String code) {
        String str="";

        try {
            for (int i = 0; i < LedgerData.length(); i++) {
                JSONObject obj = new JSONObject(LedgerData.getJSONObject(i).toString());
                if (obj.get("code").equals(code)) {
                    str= obj.get("price").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /** A code as the wheel and the grid write it: 000..999 here, 00..99 in frmBookKeypad. */
    protected String CodeText(int code) {
        return String.format("%03d", Integer.valueOf(code));
    }

    /** The last code of the wheel, after which Enter hands the book back. */
    protected int LastCode() {
        return 999;
    }

    //////////////////for KeyPressEnter
    private void KeyPressEnter(){
        try {
            if (txtPrice.getText().toString().length() > 0) {
                SaveStatus = false; PrintStatus = false;

                String strTopCode = CodeText(txtCode.getValue());
                String strPrice = txtPrice.getText().toString();

                // The ledger is updated before the wheel moves, because the code is read from the
                // wheel.
                SetCodeValue(strTopCode, strPrice);

                // Entering at 005 with "200" stores 200 under 005 and moves the wheel to 006. At
                // LastCode the wheel does not move: the next code is taken as 0 and the ledger is
                // returned, though the steps below still run on the finishing activity.
                int iCode = Integer.parseInt(strTopCode);
                int iNextCode = iCode + 1;
                if (iCode == LastCode()) {
                    iNextCode = 0;
                    SendInfoToMain();
                } else {
                    txtCode.setValue(iNextCode);
                }
                // The price just entered becomes the previous label, since the old code is now one
                // step back.
                txtPrevPrice.setText(strPrice);

                String newCode = CodeText(txtCode.getValue());
                String cupback = GetCodeValue(newCode);
                txtPrice.setText(cupback);

                // The next label shows the code after iNextCode. When iNextCode is the last code,
                // iNext becomes -1, so the lookup wraps to "000". For example, entering at 998
                // lands on 999 and shows 000's price as next.
                int iNext = iNextCode;
                if (iNext == LastCode()) iNext = -1;

                String curNextCode = CodeText(iNext + 1);
                String CurNext = GetCodeValue(curNextCode);
                if (!CurNext.equals("")) {
                    txtNextPrice.setText(CurNext);
                } else {
                    txtNextPrice.setText("0");
                }

                // Re-arms the on-screen Enter, re-selects the field and sets PriceFirstTime so the
                // first key press replaces the newly loaded price.
                PressEnterKey = false;
                txtPrice.setSelectAllOnFocus(true);
                txtPrice.requestFocus();
                PriceFirstTime = true;

                ShowTotalAmount();
            } else {
                PressEnterKey = false;
            }
        } catch (Exception ex) {
            PressEnterKey = false;
            Toast.makeText(getApplicationContext(), "error : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns RESULT_OK with the current code, the price text, the whole ledger serialised as JSON
     * and fixed status strings, then finishes. Both Cancel and the double back press leave through
     * here.
     */
    protected void SendInfoToMain(){
        Intent intent = new Intent();
        intent.putExtra("Code", CodeText(txtCode.getValue()));
        intent.putExtra("Price",txtPrice.getText().toString());
        intent.putExtra("LedgerData",LedgerData.toString());
        intent.putExtra("SaveStatus", "1");
        intent.putExtra("PrintStatus", "0");
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Returns RESULT_CANCELED with empty code and price and no ledger, then finishes.
     */
    private void CancelMe(){
        Intent intent = new Intent();
        intent.putExtra("Code", "");
        intent.putExtra("Price","");
        setResult(RESULT_CANCELED,intent);
        finish();
    }

    /**
     * Checks the price against a minimum unit. The price is either one number or two numbers
     * written "a/b" (a slash at position 0 is not treated as a separator). Each part is scaled by
     * UNIT divided by the user's unit and must be at least the minimum and an exact multiple of
     * it. For example, a scale of 100 and a minimum of 500 accept "5" (500) but reject "7" (700 %
     * 500 = 200). Non-numeric text throws NumberFormatException.
     */
    private boolean CheckMinAmount(){
        double dMinWon = g.getUserMinUnit();
        double dMinUnit = g.getUNIT() / g.getUserUnit();

        if (txtPrice.getText().toString().indexOf("/") > 0) {
            String strPrice = txtPrice.getText().toString().trim();
            double dPriceAmt1 = (Double.parseDouble(strPrice.substring(0, strPrice.indexOf("/"))) * dMinUnit);
            double dPriceAmt2 = (Double.parseDouble(strPrice.substring(strPrice.indexOf("/")+1)) * dMinUnit);

            if ((dPriceAmt1 < dMinWon) || (dPriceAmt2 < dMinWon)) return false;
            if (!(((dPriceAmt1 % dMinWon == 0) && (dPriceAmt2 % dMinWon == 0)))) {
                return false;
            }
        }
        else {
            double dPriceAmt = (Double.parseDouble(txtPrice.getText().toString().trim()) * dMinUnit);
            if (dPriceAmt < dMinWon) return false;
            if (!(dPriceAmt % dMinWon == 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the price field to the normal border.
     */
    private void SetCodeFocusColor(){
        txtPrice.setBackgroundResource(R.drawable.textbox_border);
    }

    /**
     * Gives the wheel the normal border and the price field the highlighted one.
     */
    private void SetPriceFocusColor(){
        txtCode.setBackgroundResource(R.drawable.textbox_border);
        txtPrice.setBackgroundResource(R.drawable.selectedtextbox);
    }

    /**
     * Shows or fully removes the on-screen digit grid; GONE also frees its layout space.
     */
    private void ShowKeyPad(boolean state){
        if(state){
            KBLayout.setVisibility(View.VISIBLE);
        }else{
            KBLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True when any BlockData object's "code" equals the given text. Entries that are not objects
     * or lack "code" are skipped by the swallowed exception.
     */
    private boolean checkinBlockList(String code){
        boolean ret = false;
        for (int i = 0; i < BlockData.length(); i++) {
            try {
                if (code.equals(BlockData.getJSONObject(i).getString("code"))) return true;
            } catch (Exception e) { }
        }
        return ret;
    }

    /**
     * Same lookup as checkinBlockList, against HotData.
     */
    private boolean checkinHotList(String code){
        boolean ret = false;
        for (int i = 0; i < HotData.length(); i++) {
            try {
                if (code.equals(HotData.getJSONObject(i).getString("code"))) return true;
            } catch (Exception e) { }
        }
        return ret;
    }

    /**
     * Posts the user id and the given status as a JSON body through the shared Volley queue. The
     * response is ignored and a failure only shows a toast.
     */
    private void UpdateKeyBoardStatus(int status){
        String url = getString(R.string.base_url) + "/user/updateKeyboardStatusForAn";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("KeyboardStatus", String.valueOf(status));

        JSONObject json = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show(); }
        });
        requestQueue.add(request);
    }
}
