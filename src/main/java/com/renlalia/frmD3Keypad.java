package com.renlalia;

import android.view.View;

/**
 * The 3D sales keypad of frmSales3dv2 (dimension 3) and frmSales3D2v2 (dimension 4): the screen
 * of frmD2Keypad (same extras HotData, BlockData, Price; same results Code, Price, ShowKeypad,
 * SaveStatus, PrintStatus) with the 3D code rules of D3Utility and the 3D keys of Sales3D:
 * R (permutations, "123R"), * ("1*2"), T (triples), X ("5X", "12X", "1XX"), B ("5B"), K/KP
 * (khway "1234K"); a split price "p1/p2" goes with a three-digit code.
 */
public class frmD3Keypad extends frmD2Keypad {

    @Override
    protected void InitShortcutKeys() {
        // Whole-code and 2D-only keys give way to the 3D ones.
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

    /** One digit typed, placed first (1XX), middle (X1X) or last (XX1), then entered. */
    private void SetPlaceKey(android.widget.Button b, final int place) {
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

    @Override
    protected String ReplaceCode(String code) {
        return D3Utility.GetReplaceCode(code);
    }

    @Override
    protected boolean CheckCode(String code) {
        return D3Utility.CheckValidCode(code);
    }

    @Override
    protected String[] GetDetail(String code) {
        return D3Utility.GetDetail(code);
    }

    /** A split price goes only with a three-digit code whose digits are not all the same. */
    @Override
    protected boolean CheckPriceValidCode(String code, String price) {
        if (price.indexOf("/") >= 0) {
            return code.length() == 3 && Globals.isNumeric(code)
                    && !(code.charAt(0) == code.charAt(1) && code.charAt(1) == code.charAt(2));
        }
        return true;
    }
}
