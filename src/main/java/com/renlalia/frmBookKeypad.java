package com.renlalia;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

/**
 * The 2D ledger keypad of frmSales2dv2Ledger: frmBookKeypad3D for the 100 codes 00..99, on the same
 * layout. Extras LedgerData (the voucher grid [{code, price}]), Code (the code to start on) and
 * Price; each Enter writes the price into the grid and moves to the next code; Cancel (or the last
 * code) hands back Code, Price, LedgerData, SaveStatus "1" and PrintStatus "0".
 * frmBookKeypad3D lays the screen out, reads the extras and keeps the price keys, Enter and Cancel,
 * with this class's CodeText and LastCode; this class turns the wheel into 00..99 and takes over
 * the keys that move along the codes.
 */
public class frmBookKeypad extends frmBookKeypad3D {

    private Toast backToast; private long backPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        final String[] ValueList = new String[100];
        for (int i = 0; i < 100; i++) {
            ValueList[i] = CodeText(i);
        }
        txtCode.setMaxValue(99);
        txtCode.setDisplayedValues(ValueList);
        txtCode.setWrapSelectorWheel(false);

        txtCode.setValue(Integer.parseInt(getIntent().getStringExtra("Code")));
        ShowCode(txtCode.getValue(), true);

        View.OnClickListener prev = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iTop = txtCode.getValue();
                if (iTop > 0) {
                    ShowCode(iTop - 1, false);
                    General.PlayKeyPressSound(getApplicationContext());
                }
            }
        };
        txtPrevPrice.setOnClickListener(prev);
        imgDown.setOnClickListener(prev);

        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int iTop = txtCode.getValue();
                if (iTop < 99) {
                    ShowCode(iTop + 1, false);
                    General.PlayKeyPressSound(getApplicationContext());
                }
            }
        };
        txtNextPrice.setOnClickListener(next);
        imgUp.setOnClickListener(next);

        txtCode.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                ShowCode(newVal, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // SendInfoToMain finishes the screen: frmBookKeypad3D's own back handling is not wanted here.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                backToast.cancel();
                SendInfoToMain();
            } catch (Exception err) {

            }
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressTime = System.currentTimeMillis();
    }

    @Override
    protected String CodeText(int code) {
        return String.format("%02d", Integer.valueOf(code));
    }

    @Override
    protected int LastCode() {
        return 99;
    }

    /**
     * Puts the wheel on a code with its price and its neighbours' (blank past 00 and 99); with
     * zeroIfBlank the next price shows "0" where the grid has none for that code.
     */
    private void ShowCode(int code, boolean zeroIfBlank) {
        txtCode.setValue(code);
        txtPrice.setText(GetCodeValue(CodeText(code)));
        txtPrevPrice.setText(code == 0 ? "" : GetCodeValue(CodeText(code - 1)));
        String CurNext = code == 99 ? "" : GetCodeValue(CodeText(code + 1));
        txtNextPrice.setText(zeroIfBlank && code < 99 && CurNext.equals("") ? "0" : CurNext);
    }
}
