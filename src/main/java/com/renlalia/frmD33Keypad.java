package com.renlalia;

import android.view.View;

/**
 * The keypad of frmSales3D3v2 (dimension 5, 3D seat/include/pair): the screen of frmD2Keypad
 * (extras HotData, BlockData, Price; results Code, Price, ShowKeypad, SaveStatus, PrintStatus)
 * for codes with "*" free places, as frmSales3D3v2.GetType sorts them: "5*" (apar), "5**",
 * "*5*", "**5" (atai), "12*", "1*2", "*12" (atwal).
 */
public class frmD33Keypad extends frmD2Keypad {

    @Override
    protected void InitShortcutKeys() {
        View[] unused = {btnShortcut, btnr, btnrs, btndat, btnbs};
        for (View v : unused) v.setVisibility(View.GONE);
        btnms.setText("*");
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
    }

    @Override
    protected String ReplaceCode(String code) {
        return code.toUpperCase().replace("X", "*");
    }

    /** Two or three places, at least one "*", the others digits. */
    @Override
    protected boolean CheckCode(String code) {
        if (!D3Utility.CheckValidCode33(code)) return false;
        String digits = code.replace("*", "");
        return digits.length() > 0 && Globals.isNumeric(digits) && !(code.length() == 2 && digits.length() != 1);
    }

    @Override
    protected String[] GetDetail(String code) {
        return new String[]{code};
    }

    @Override
    protected boolean CheckPriceValidCode(String code, String price) {
        return price.indexOf("/") < 0;
    }
}
