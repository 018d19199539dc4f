package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 2D ledger keypad of frmSales2dv2Ledger: frmBookKeypad3D for the 100 codes 00..99, on the same
 * layout. Extras LedgerData (the voucher grid [{code, price}]), Code (the code to start on) and
 * Price; each Enter writes the price into the grid and moves to the next code; Cancel (or the last
 * code) hands back Code, Price, LedgerData, SaveStatus "1" and PrintStatus "0".
 * frmBookKeypad3D's onCreate lays the screen out and reads the extras; this class then turns the
 * wheel into 00..99 and takes over every key that works with a code (the 3D helpers are private).
 */
public class frmBookKeypad extends frmBookKeypad3D {

    private Toast backToast; private long backPressTime = 0, EnterPressTime = 0;  private boolean PriceFirstTime;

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
        PriceFirstTime = true;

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

        btnCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SendInfoToMain();
            }
        });

        SetKey(btn1, "1");
        SetKey(btn2, "2");
        SetKey(btn3, "3");
        SetKey(btn4, "4");
        SetKey(btn5, "5");
        SetKey(btn6, "6");
        SetKey(btn7, "7");
        SetKey(btn8, "8");
        SetKey(btn9, "9");
        SetKey(btn0, "0");
        SetKey(btn00, "00");
        SetKey(btn000, "000");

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

        btnenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long l1 = EnterPressTime + 1000;
                long l2 = System.currentTimeMillis();
                if (l1 > l2) PressEnterKey = true;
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

    private static String CodeText(int code) {
        return String.format("%02d", Integer.valueOf(code));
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

    private void SetKey(Button b, final String key) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                General.PlayKeyPressSound(getApplicationContext());
                if(PriceFirstTime){
                    txtPrice.setText("");
                    PriceFirstTime=false;
                }
                txtPrice.setText(txtPrice.getText() + key);
                text = txtPrice.getText().toString().trim();
                txtPrice.setSelection(text.length());
            }
        });
    }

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

    private String GetCodeValue(String code) {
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

    //////////////////for KeyPressEnter
    private void KeyPressEnter(){
        try {
            if (txtPrice.getText().toString().length() > 0) {
                SaveStatus = false; PrintStatus = false;

                String strTopCode = CodeText(txtCode.getValue());
                String strPrice = txtPrice.getText().toString();

                SetCodeValue(strTopCode, strPrice);

                int iCode = Integer.parseInt(strTopCode);
                int iNextCode = iCode + 1;
                if (iCode == 99) {
                    iNextCode = 0;
                    SendInfoToMain();
                } else {
                    txtCode.setValue(iNextCode);
                }
                txtPrevPrice.setText(strPrice);

                String cupback = GetCodeValue(CodeText(txtCode.getValue()));
                txtPrice.setText(cupback);

                int iNext = iNextCode;
                if (iNext == 99) iNext = -1;

                String CurNext = GetCodeValue(CodeText(iNext + 1));
                if (!CurNext.equals("")) {
                    txtNextPrice.setText(CurNext);
                } else {
                    txtNextPrice.setText("0");
                }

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

    private void SendInfoToMain(){
        Intent intent = new Intent();
        intent.putExtra("Code", CodeText(txtCode.getValue()));
        intent.putExtra("Price",txtPrice.getText().toString());
        intent.putExtra("LedgerData",LedgerData.toString());
        intent.putExtra("SaveStatus", "1");
        intent.putExtra("PrintStatus", "0");
        setResult(RESULT_OK,intent);
        finish();
    }
}
