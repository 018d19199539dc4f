package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * ShowKeypad, SaveStatus and PrintStatus, as frmSales3dv2Admin reads them. It is the customer's
 * frmD3Keypad (keys, code rules, results) with the extras, the balance and the limit added.
 */
public class frmD3KeypadForAdmin extends frmD3Keypad {
    TextView txtBalance;
    LinearLayout layoutBalance;

    JSONArray LedgerData = new JSONArray();
    JSONArray CurrentData = new JSONArray();
    double Limit = 0;
    double UserUnit = 1;
    double UserMinUnit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtBalance = (TextView) findViewById(R.id.txtBalance);
        layoutBalance = (LinearLayout) findViewById(R.id.layoutBalance);
        layoutBalance.setVisibility(Limit > 0 ? View.VISIBLE : View.GONE);
        txtBalance.setText("");
    }

    @Override
    protected int LayoutId() {
        return R.layout.activity_frm_d2_keypad_for_admin;
    }

    @Override
    protected void ReadExtras(Intent intent) {
        HotData = ReadArray(intent.getStringExtra("HotData"));
        BlockData = ReadArray(intent.getStringExtra("BlockData"));
        LedgerData = ReadArray(intent.getStringExtra("LedgerData"));
        CurrentData = ReadArray(intent.getStringExtra("CurrentData"));
        Limit = ReadNumber(intent.getStringExtra("Limit"), 0);
        UserUnit = ReadNumber(intent.getStringExtra("UserUnit"), 1);
        if (UserUnit <= 0) UserUnit = 1;
        UserMinUnit = ReadNumber(intent.getStringExtra("UserMinUnit"), 0);
    }

    /** NalR halves 2D "R" prices only: not a 3D key. */
    @Override
    protected void InitNalR() {
        chkNalR.setVisibility(View.GONE);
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

    /** A good code: what the limit leaves on it. */
    @Override
    protected void CodeEntered(String code) {
        ShowBalance(code);
    }

    @Override
    protected boolean CheckPriceEntry() {
        if (!super.CheckPriceEntry()) return false;
        String price = txtPrice.getText().toString().trim();
        String code = txtCode.getText().toString().trim();
        // Over the house limit: the admin may still take it (the break lays it off), but is told.
        if (Limit > 0 && LeftOnCode(code) - FirstPrice(price) * Rate() < 0) {
            General.PlayOverSound(getApplicationContext());
            Toast.makeText(getApplicationContext(), "Over Limit", Toast.LENGTH_SHORT).show();
        }
        return true;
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
    @Override
    protected boolean CheckMinAmount(String price) {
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
}
