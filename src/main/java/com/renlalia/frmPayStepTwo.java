/*
 * Shows a payment target's details passed in by frmPayStepOne, lets the user copy the account
 * number and type a transaction ID of a set length, then posts a top-up record to the server.
 * onCreate reads the intent extras into fields, fills the labels and wires the buttons. Save runs
 * isValid and then Saveit, which sends a JSON POST through the shared Volley queue and, on a
 * "Success" result, opens frmTopupHistory and closes. Back, by button or by a double back press,
 * goes through DoBack to restart step one with the current values. The FlagSave field, shared by
 * the click handler and the request callbacks, blocks a second submit while one is pending.
 */
package com.renlalia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the second payment step; its fields are filled once in onCreate and read later by
 * DoBack and Saveit.
 */
public class frmPayStepTwo extends AppCompatActivity {

    /**
     * Stays an empty array if the "PTData" extra fails to parse, because the exception is only
     * printed.
     */
    JSONArray PTData = new JSONArray();
    /**
     * Each string is copied from the intent extra of the same name; TransID is overwritten from
     * the text box in Saveit.
     */
    String PassData = "", Unkid, PTUnkid, PayCategory, PayAccNo, PayAccName, PayDesc, RefNo, TransID, Amount, Remark, NoOfDigit;
    EditText txtRemark, txtTransID;
    TextView lblAmountDesc, lblAccountNo, lblChooseDesc, lblPayDesc, lblEntryDesc;
    CardView cardCopy;
    private ClipData myClip;
    private ClipboardManager myClipboard;
    Button btnSave, btnBack;
    private Toast backToast;
    /**
     * Set when Save is tapped and cleared on invalid input or when the request answers or fails,
     * so taps made while a request is pending are ignored.
     */
    boolean FlagSave = false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long backPressTime;
    ImageView picPay;
    /**
     * Supplies the user id, user name and units that Saveit sends.
     */
    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_pay_step_two);
        Intent intent = getIntent();
        PassData = intent.getStringExtra("PassData");
        Unkid = intent.getStringExtra("Unkid");
        PTUnkid = intent.getStringExtra("PTUnkid");
        PayCategory = intent.getStringExtra("PayCategory");
        PayAccNo = intent.getStringExtra("PayAccNo");
        PayAccName = intent.getStringExtra("PayAccName");
        PayDesc = intent.getStringExtra("PayDesc");
        RefNo = intent.getStringExtra("RefNo");
        TransID = intent.getStringExtra("TransID");
        Amount = intent.getStringExtra("Amount");
        Remark = intent.getStringExtra("Remark");
        NoOfDigit = intent.getStringExtra("NoOfDigit");
        String stringData = intent.getStringExtra("PTData");
        try {
            PTData = new JSONArray((stringData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        txtRemark = (EditText)findViewById(R.id.txtRemark);
        lblChooseDesc = (TextView)findViewById(R.id.lblChooseDesc);
        lblAmountDesc = (TextView)findViewById(R.id.lblAmountDesc);
        lblAccountNo = (TextView)findViewById(R.id.lblAccountNo);
        lblPayDesc = (TextView)findViewById(R.id.lblPayDesc);
        lblEntryDesc = (TextView)findViewById(R.id.lblEntryDesc);
        txtTransID= (EditText)findViewById(R.id.txtTransID);
        picPay = (ImageView)findViewById(R.id.picPay);
        cardCopy = (CardView)findViewById(R.id.cardCopy);
        btnSave = (Button)findViewById(R.id.btnSave);
        btnBack = (Button)findViewById(R.id.btnBack);
        FlagSave = false;
        // The label and hint texts are fixed strings with PayDesc, Amount or NoOfDigit inserted
        // between their parts.
        String chooseDesc = "\u1000\u103b\u1031\u1038\u1007\u1030\u1038\u1015\u103c\u102f\u104d \u1021\u1031\u102c\u1000\u103a\u1015\u102b " + PayDesc + " \u1021\u1000\u1031\u102c\u1004\u1037\u103a\u101e\u102d\u102f\u1037 \u101c\u103d\u103e\u1032\u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u104b";
        String amountDesc = "\u101c\u103d\u103e\u1032\u1004\u103d\u1031\u1015\u1019\u102c\u100f : " + Amount + " \u1000\u103b\u1015\u103a";
        String entryDesc = "\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103e\u102f\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a(\u1014\u1031\u102c\u1000\u103a\u1006\u102f\u1036\u1038\u1002\u100f\u1014\u103a\u1038 " + NoOfDigit + " \u101c\u102f\u1036\u1038)";
        String hintDesc = "\u1002\u100f\u1014\u103a\u1038 " + NoOfDigit + " \u101c\u102f\u1036\u1038\u1016\u103c\u100a\u1037\u103a\u1015\u102b";
        lblChooseDesc.setText(chooseDesc);
        lblAmountDesc.setText(amountDesc);
        lblAccountNo.setText(PayAccNo);
        txtRemark.setText(Remark);
        // The account name is shown unless it is "-" or empty, in which case PayDesc takes its
        // place.
        if (!PayAccName.equals("-") && !PayAccName.equals("")) {
            lblPayDesc.setText(PayAccName);
        }
        else {
            lblPayDesc.setText(PayDesc);
        }
        lblEntryDesc.setText(entryDesc);
        txtTransID.setHint(hintDesc);
        // Caps typing at NoOfDigit characters, so isValid can only fail on input that is too
        // short; a NoOfDigit of "6" stops input at six characters.
        txtTransID.setFilters(new InputFilter[]{   new InputFilter.LengthFilter(Integer.parseInt(NoOfDigit))  });
        // PayDesc picks one of four drawable logos; any other value keeps the image set by the
        // layout.
        if (PayDesc.equals("KBZ PAY")) {
            picPay.setImageResource(R.drawable.kbzpay);
        }
        else if (PayDesc.equals("WAVE PAY")) {
            picPay.setImageResource(R.drawable.wavepay);
        }
        else if (PayDesc.equals("CB PAY")) {
            picPay.setImageResource(R.drawable.cbpay);
        }
        else if (PayDesc.equals("AYA PAY")) {
            picPay.setImageResource(R.drawable.ayapay);
        }
        // Puts the account number on the clipboard as plain text labelled "text".
        cardCopy.setOnClickListener((o) -> {
            String text = PayAccNo;
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);
        });
        btnSave.setOnClickListener((o) -> {
            // The flag is raised before validation so a quick second tap is dropped, and is
            // lowered again when the input fails the check.
            if (!FlagSave) {
                FlagSave = true;
                if (isValid()) {
                    Saveit();
                } else {
                    FlagSave = false;
                    txtTransID.requestFocus();
                    Toast.makeText(getApplicationContext(), "\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103e\u102f\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1019\u103e\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a.....", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnBack.setOnClickListener((o) -> {
            DoBack();
        });
    }

    /**
     * Restarts step one with "PassData" set to "1" and the current values, taking the remark from
     * the text box so edits made here carry back, then finishes this screen.
     */
    private void DoBack() {
        Intent intent = new Intent(this, frmPayStepOne.class);
        intent.putExtra("PassData", "1");
        intent.putExtra("PTUnkid", PTUnkid);
        intent.putExtra("PayCategory", PayCategory);
        intent.putExtra("PayAccNo", PayAccNo);
        intent.putExtra("PayAccName",PayAccName);
        intent.putExtra("PayDesc", PayDesc);
        intent.putExtra("RefNo", RefNo);
        intent.putExtra("TransID", TransID);
        intent.putExtra("Amount", Amount);
        intent.putExtra("Remark", txtRemark.getText().toString());
        intent.putExtra("NoOfDigit", NoOfDigit);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only a second press within 2000 ms goes back: a press at 10000 ms followed by one at
        // 11500 ms passes, since 12000 > 11500, while one at 12500 ms shows the toast again and
        // resets the time.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            try {
                DoBack();
                super.onBackPressed();
            } catch (Exception ex) {
            }

            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Valid only when the typed ID has exactly NoOfDigit characters: with "6", "123456" passes and
     * "12345" fails.
     */
    private boolean isValid() {
        String strTransID = txtTransID.getText().toString();
        boolean flag;
        if (Integer.parseInt(NoOfDigit) == strTransID.length()) {
            flag = true;
        }
        else {
            flag = false;
        }
        return flag;
    }

    private void ShowTopupHistoryForm() {
        Intent intent = new Intent(this, frmTopupHistory.class);
        startActivity(intent);
    }

    /**
     * Builds the request body from the intent values, the text boxes and Globals. The fixed
     * "transtype", "transio", "status" and "operation" values are sent as they are.
     */
    private void Saveit() {
        String urlAddress = getString(R.string.base_url) + "/usercredit/SaveTopUpForAn";
        String uuid = UUID.randomUUID().toString();
        FlagSave = true;
        TransID = txtTransID.getText().toString();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<>();
        postParam.put("unkid", Unkid);
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("ptunkid", PTUnkid);
        postParam.put("refno", RefNo);
        postParam.put("transid", TransID);
        postParam.put("transtype", "60");
        postParam.put("transio", "1");
        // Strips thousands separators so "10,000" is sent as "10000".
        postParam.put("amount", Amount.replace(",",""));
        postParam.put("status", "0");
        postParam.put("remark", txtRemark.getText().toString());
        postParam.put("PayAccNo", PayAccNo);
        postParam.put("PayDesc", PayDesc);
        postParam.put("PayCategory", PayCategory);
        postParam.put("agentunit", String.valueOf(g.getUserUnit()));
        postParam.put("mainunit", String.valueOf(g.getUNIT()));
        postParam.put("pcname",  General.getDeviceName());
        postParam.put("username", g.getUserName());
        postParam.put("operation", "Add");
        // Each map entry becomes a string-valued member of the JSON body.
        JSONObject jsonobj =  new JSONObject(postParam);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                urlAddress, jsonobj, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A reply without a "Result" member throws JSONException and lands in the
                    // catch below, which also clears the flag.
                    String result = response.getString("Result");
                    if (result.equals("Success")) {
                        // History is started before finish so this activity closes only after the
                        // next screen is launched.
                        ShowTopupHistoryForm();
                        finish();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1005\u1009\u103a\u1014\u1036\u1015\u102b\u1010\u103a \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a..!", Toast.LENGTH_LONG).show();
                    }
                    // Cleared on both outcomes, so a failed save lets the user correct the ID and
                    // tap Save again.
                    FlagSave = false;
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    FlagSave = false;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                FlagSave = false;
            }
        });
        // Passes an initial timeout of 0 ms, at most one retry and a backoff multiplier of 1.0 to
        // Volley's retry policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(jsonObjectRequest);
    }

}
