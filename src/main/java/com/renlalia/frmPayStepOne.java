/*
 * Runs step one of a top-up: the user picks one of four pay buttons and an amount, and all choices
 * are kept in plain string fields. onCreate restores those fields from step two's extras, grays
 * out every button while PTData is still empty, and then calls InitForm. InitForm fetches the
 * offered accounts and the balance, enables the matching buttons, and re-selects the restored
 * PTUnkid against the new list. Next runs isValid and hands every field, plus the account list as
 * JSON text, to frmPayStepTwo before this screen finishes. ShowChecks and ShowSelected redraw the
 * two tick marks and the highlighted button whenever the selection or amount changes.
 */
package com.renlalia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A customer's top-up, step one: choose the pay account (KBZ / WAVE / CB / AYA PAY, those the
 * server offers) and the amount, then frmPayStepTwo takes the transaction id and saves. The twin
 * of frmCashOut; its pay accounts and balance come from /usercredit/initCashOutForm. Extras
 * (from frmPayStepTwo's back): PassData="1", PTUnkid, PayCategory, PayAccNo, PayAccName,
 * PayDesc, RefNo, TransID, Amount, Remark, NoOfDigit restore the choice.
 */
public class frmPayStepOne extends AppCompatActivity {

    TextView lblBalance, lblTitle, lblChooseDesc, lblEntryDesc;
    EditText txtAmount;
    Button btnBack, btnNext;
    CardView card1000, card10000, card50000, card100000, card200000, card500000;
    CardView cardkayPay, cardWavePay, cardCBPay, cardAYAPay, cardCashBook;
    ImageButton picKBZPay, picWavePay, picCBPay, picAYAPay;
    ImageView picHistory, imgcheck1, imgcheck2;
    ProgressBar progressBar;

    /**
     * Starts empty and is filled only by InitForm's reply. Until then every pay button stays
     * disabled and both lookups find nothing.
     */
    JSONArray PTData = new JSONArray();
    String PassData = "";
    /**
     * Never changed here; it is forwarded to step two as it stands.
     */
    String Unkid = "0";
    /**
     * "0" means no pay account is chosen. ShowChecks, isValid and SetPayTypeSelected all test for
     * it.
     */
    String PTUnkid = "0";
    String PayCategory = "";
    String PayAccNo = "";
    String PayAccName = "";
    String PayDesc = "";
    String RefNo = "";
    String TransID = "";
    String Remark = "";
    String NoOfDigit = "0";
    /**
     * The server balance multiplied by g.getUserUnit(); it is only displayed.
     */
    double UserBalance = 0;

    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_pay_step_one);

        lblBalance = (TextView) findViewById(R.id.lblBalance);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblChooseDesc = (TextView) findViewById(R.id.lblChooseDesc);
        lblEntryDesc = (TextView) findViewById(R.id.lblEntryDesc);
        txtAmount = (EditText) findViewById(R.id.txtAmount);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnNext = (Button) findViewById(R.id.btnNext);
        card1000 = (CardView) findViewById(R.id.card1000);
        card10000 = (CardView) findViewById(R.id.card10000);
        card50000 = (CardView) findViewById(R.id.card50000);
        card100000 = (CardView) findViewById(R.id.card100000);
        card200000 = (CardView) findViewById(R.id.card200000);
        card500000 = (CardView) findViewById(R.id.card500000);
        cardkayPay = (CardView) findViewById(R.id.cardkayPay);
        cardWavePay = (CardView) findViewById(R.id.cardWavePay);
        cardCBPay = (CardView) findViewById(R.id.cardCBPay);
        cardAYAPay = (CardView) findViewById(R.id.cardAYAPay);
        cardCashBook = (CardView) findViewById(R.id.cardCashBook);
        picKBZPay = (ImageButton) findViewById(R.id.picKBZPay);
        picWavePay = (ImageButton) findViewById(R.id.picWavePay);
        picCBPay = (ImageButton) findViewById(R.id.picCBPay);
        picAYAPay = (ImageButton) findViewById(R.id.picAYAPay);
        picHistory = (ImageView) findViewById(R.id.picHistory);
        imgcheck1 = (ImageView) findViewById(R.id.imgcheck1);
        imgcheck2 = (ImageView) findViewById(R.id.imgcheck2);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        lblTitle.setText("Top-up");
        lblChooseDesc.setText("\u1018\u100f\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u101b\u103d\u103e\u1031\u1038\u101b\u1014\u103a");
        lblEntryDesc.setText("ငွေဖြည့်မည့် ပမာဏ");
        lblBalance.setText("လက်ကျန်ငွေ : ");
        cardCashBook.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Only the value "1" restores the previous choice; otherwise the other extras are ignored
        // and every field keeps its default.
        PassData = intent.getStringExtra("PassData") == null ? "" : intent.getStringExtra("PassData");
        if (PassData.equals("1")) {
            // The restored PTUnkid is only a candidate until InitForm's reply confirms it through
            // SetPayTypeSelected or resets it to "0".
            PTUnkid = Value(intent.getStringExtra("PTUnkid"), "0");
            PayCategory = Value(intent.getStringExtra("PayCategory"), "");
            PayAccNo = Value(intent.getStringExtra("PayAccNo"), "");
            PayAccName = Value(intent.getStringExtra("PayAccName"), "");
            PayDesc = Value(intent.getStringExtra("PayDesc"), "");
            RefNo = Value(intent.getStringExtra("RefNo"), "");
            TransID = Value(intent.getStringExtra("TransID"), "");
            Remark = Value(intent.getStringExtra("Remark"), "");
            NoOfDigit = Value(intent.getStringExtra("NoOfDigit"), "0");
            // The amount comes back as formatted text such as "10,000"; commas are stripped again
            // during validation.
            txtAmount.setText(Value(intent.getStringExtra("Amount"), ""));
        }

        // Runs before any data exists, so all four buttons start gray and disabled; InitForm's
        // reply runs it again with the real list.
        SetActivePayTypeList();
        // Draws the ticks for the restored account and amount right away, before the server
        // replies.
        ShowChecks();
        InitForm();

        picHistory.setOnClickListener(v -> startActivity(new Intent(this, frmTopupHistory.class)));
        picKBZPay.setOnClickListener(v -> SetPayTypeByClick("KBZ PAY"));
        picWavePay.setOnClickListener(v -> SetPayTypeByClick("WAVE PAY"));
        picCBPay.setOnClickListener(v -> SetPayTypeByClick("CB PAY"));
        picAYAPay.setOnClickListener(v -> SetPayTypeByClick("AYA PAY"));
        // The presets write comma-grouped text, and isValid and ShowStepTwo remove the commas
        // before parsing, so "500,000" becomes 500000.
        card1000.setOnClickListener(v -> SetAmount("1,000"));
        card10000.setOnClickListener(v -> SetAmount("10,000"));
        card50000.setOnClickListener(v -> SetAmount("50,000"));
        card100000.setOnClickListener(v -> SetAmount("100,000"));
        card200000.setOnClickListener(v -> SetAmount("200,000"));
        card500000.setOnClickListener(v -> SetAmount("500,000"));
        btnNext.setOnClickListener(v -> {
            if (isValid()) {
                ShowStepTwo();
            }
        });
        btnBack.setOnClickListener(v -> finish());
    }

    /**
     * Only null is replaced; an empty extra stays empty.
     */
    private static String Value(String s, String empty) {
        return s == null ? empty : s;
    }

    private void SetAmount(String amount) {
        txtAmount.setText(amount);
        ShowChecks();
    }

    /**
     * The first tick follows whether an account is chosen. The second follows only whether the
     * amount box is non-empty, not whether the amount is valid.
     */
    private void ShowChecks() {
        imgcheck1.setImageResource(PTUnkid.equals("0") ? R.drawable.ic_unchecked_outline : R.drawable.ic_check_circle_outline);
        imgcheck2.setImageResource(txtAmount.getText().toString().isEmpty() ? R.drawable.ic_unchecked_outline : R.drawable.ic_check_circle_outline);
    }

    private void SetNoPaddingInImageButton(ImageButton picType) {
        picType.setPadding(0, 0, 0, 0);
        picType.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The chosen button gets a 15-pixel inset and the highlight colour; ShowSelected clears all
     * four buttons first, so at most one is highlighted.
     */
    private void SetPaddingInImageButton(ImageButton picType) {
        picType.setPadding(15, 15, 15, 15);
        picType.setBackgroundResource(R.color.cashInSelected);
    }

    /**
     * A description outside the four known names, including "", leaves every button unhighlighted.
     */
    private void ShowSelected(String payType) {
        SetNoPaddingInImageButton(picKBZPay);
        SetNoPaddingInImageButton(picWavePay);
        SetNoPaddingInImageButton(picCBPay);
        SetNoPaddingInImageButton(picAYAPay);
        if (payType.equals("KBZ PAY")) {
            SetPaddingInImageButton(picKBZPay);
        } else if (payType.equals("WAVE PAY")) {
            SetPaddingInImageButton(picWavePay);
        } else if (payType.equals("CB PAY")) {
            SetPaddingInImageButton(picCBPay);
        } else if (payType.equals("AYA PAY")) {
            SetPaddingInImageButton(picAYAPay);
        }
    }

    /** Grays out and disables every pay type, then enables the ones the server offers. */
    private void SetActivePayTypeList() {
        picKBZPay.setImageResource(R.drawable.kbzpay_gray);
        picWavePay.setImageResource(R.drawable.wavepay_gray);
        picCBPay.setImageResource(R.drawable.cbpay_gray);
        picAYAPay.setImageResource(R.drawable.ayapay_gray);
        picKBZPay.setEnabled(false);
        picWavePay.setEnabled(false);
        picCBPay.setEnabled(false);
        picAYAPay.setEnabled(false);
        for (int j = 0; j < PTData.length(); j++) {
            try {
                String curPayType = PTData.getJSONObject(j).getString("description");
                if (curPayType.equals("KBZ PAY")) {
                    picKBZPay.setImageResource(R.drawable.kbzpay);
                    picKBZPay.setEnabled(true);
                } else if (curPayType.equals("WAVE PAY")) {
                    picWavePay.setImageResource(R.drawable.wavepay);
                    picWavePay.setEnabled(true);
                } else if (curPayType.equals("CB PAY")) {
                    picCBPay.setImageResource(R.drawable.cbpay);
                    picCBPay.setEnabled(true);
                } else if (curPayType.equals("AYA PAY")) {
                    picAYAPay.setImageResource(R.drawable.ayapay);
                    picAYAPay.setEnabled(true);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * getString throws when unkid, paycategoryunkid, accno, description or noofdigit is missing,
     * while accname may be absent. Fields are assigned in order, so values set before a throw are
     * kept, and the highlight and ticks are not redrawn.
     */
    private void SelectPayType(JSONObject curObject) throws Exception {
        PTUnkid = curObject.getString("unkid");
        PayCategory = curObject.getString("paycategoryunkid");
        PayAccNo = curObject.getString("accno");
        PayAccName = curObject.optString("accname", "");
        PayDesc = curObject.getString("description");
        NoOfDigit = curObject.getString("noofdigit");
        ShowSelected(PayDesc);
        ShowChecks();
    }

    /**
     * The first entry whose description equals the button's name is chosen. Disabled buttons do
     * not deliver clicks, so only offered types arrive here.
     */
    private void SetPayTypeByClick(String payType) {
        for (int j = 0; j < PTData.length(); j++) {
            try {
                JSONObject curObject = PTData.getJSONObject(j);
                if (payType.equals(curObject.getString("description"))) {
                    SelectPayType(curObject);
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Looks the account up by unkid. When nothing matches, including "0" or a restored account the
     * server no longer lists, the choice is cleared back to "0" with no highlight.
     */
    private void SetPayTypeSelected(String unkid) {
        for (int j = 0; j < PTData.length(); j++) {
            try {
                JSONObject curObject = PTData.getJSONObject(j);
                if (curObject.getString("unkid").equals(unkid)) {
                    SelectPayType(curObject);
                    return;
                }
            } catch (Exception e) {
            }
        }
        PTUnkid = "0";
        ShowSelected("");
        ShowChecks();
    }

    /**
     * Checks run in order: account chosen, amount not empty, then numeric and above zero. For
     * example, "1,000" becomes "1000" and passes, while "0" fails the last check.
     */
    private boolean isValid() {
        if (PTUnkid.equals("0")) {
            Toast.makeText(getApplicationContext(), "\u1018\u100f\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038\u1010\u1005\u103a\u1001\u102f\u101b\u103d\u1031\u1038\u1016\u102d\u102f\u1037\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a... ", Toast.LENGTH_LONG).show();
            return false;
        }
        String modAmt = txtAmount.getText().toString().replace(",", "");
        if (modAmt.isEmpty()) {
            Toast.makeText(getApplicationContext(), "ငွေဖြည့်မည့် ပမာဏ ကို ဖြည့်သွင်းပေးပါ.... ", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!General.isNumeric(modAmt) || Double.parseDouble(modAmt) <= 0) {
            Toast.makeText(getApplicationContext(), "ငွေဖြည့်မည့် ပမာဏ မှားယွင်းနေပါသည်.... ", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void ShowStepTwo() {
        // This parse relies on isValid having passed just before. The amount is then passed on
        // re-formatted by Globals.nodecimalformatter.
        double amount = Double.parseDouble(txtAmount.getText().toString().replace(",", ""));
        Intent intent = new Intent(this, frmPayStepTwo.class);
        intent.putExtra("PassData", "1");
        intent.putExtra("Unkid", Unkid);
        intent.putExtra("PTUnkid", PTUnkid);
        // Step two receives the whole account list as JSON text along with the chosen account's
        // fields.
        intent.putExtra("PTData", PTData.toString());
        intent.putExtra("PayCategory", PayCategory);
        intent.putExtra("PayAccNo", PayAccNo);
        intent.putExtra("PayAccName", PayAccName);
        intent.putExtra("PayDesc", PayDesc);
        intent.putExtra("RefNo", RefNo);
        intent.putExtra("TransID", TransID);
        intent.putExtra("Amount", Globals.nodecimalformatter.format(amount));
        intent.putExtra("Remark", Remark);
        intent.putExtra("NoOfDigit", NoOfDigit);
        startActivity(intent);
        // This screen closes, so going back from step two needs a new instance started with
        // PassData="1" to restore the choice.
        finish();
    }

    /**
     * Only userunkid varies; paycategory "0", an empty accno and status "1" are fixed filters sent
     * with every request.
     */
    private void InitForm() {
        progressBar.setVisibility(View.VISIBLE);
        String url = getString(R.string.base_url) + "/usercredit/initCashOutForm";
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("paycategory", "0");
        params.put("accno", "");
        params.put("status", "1");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                // PTData must be replaced before the buttons are enabled and
                                // before SetPayTypeSelected runs, because both read it.
                                PTData = response.getJSONArray("Data");
                                SetActivePayTypeList();
                                SetPayTypeSelected(PTUnkid);
                                // For example, a UserBalance of 500 with a user unit of 100 shows
                                // as 50000 through Globals.formatter.
                                UserBalance = response.getDouble("UserBalance") * g.getUserUnit();
                                lblBalance.setText("လက်ကျန်ငွေ : " + Globals.formatter.format(UserBalance));
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // The spinner is hidden after any reply, including a non-"Success" result,
                        // which otherwise changes nothing.
                        progressBar.setVisibility(View.GONE);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                });
        // Sets an initial timeout of 0 and keeps Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }
}
