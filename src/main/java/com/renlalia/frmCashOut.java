/*
 * Lets a signed-in user withdraw credit to one of four wallet pay types. On creation the activity
 * binds its views and calls InitForm. InitForm posts to the server and, on success, stores the
 * offered pay types in PTData, preselects the user's default account through ShowDefaultData and
 * SetPayTypeSelected, and shows the balance scaled by the user's unit. Wallet buttons and amount
 * cards only change local state. The save button runs isValid and then Saveit, which posts the
 * withdrawal and on success opens the history screen. FlagSave is shared between the save click
 * handler and the Saveit callbacks, so the button starts a new request only when no earlier one is
 * pending.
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
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the cash-out screen. All of its state lives in these fields, which click listeners
 * and Volley callbacks change on the main thread.
 */
public class frmCashOut extends AppCompatActivity {

    TextView lblBalance;
    TextView lblAccountNo;
    TextView lblAccountName;
    EditText txtAccountNo;
    EditText txtAccountName;
    EditText txtAmount;
    Button btnBack;
    Button btnSave;
    CardView card1000;
    CardView card10000;
    CardView card50000;
    CardView card100000;
    CardView card200000;
    CardView card500000;
    CardView cardkayPay;
    CardView cardWavePay;
    CardView cardCBPay;
    CardView cardAYAPay;
    ImageButton picKBZPay;
    ImageButton picWavePay;
    ImageButton picCBPay;
    ImageButton picAYAPay;
    ImageView picHistory;

    /**
     * Pay types offered by the server; each object is read for description, unkid,
     * paycategoryunkid, accno and noofdigit. It is empty until InitForm's response replaces it, so
     * every loop over it does nothing before then.
     */
    JSONArray PTData = new JSONArray();
    String PassData = "";
    int PaySelected = 0;
    /**
     * Guards against double submission: it is set before validation and cleared when validation
     * fails or when any Saveit callback runs.
     */
    boolean FlagSave = false;

    /**
     * Sent as unkid together with operation Add; onCreate sets it to "0" and nothing else changes
     * it.
     */
    String Unkid;
    String TransID;
    String Amount;
    String RefNo;
    /**
     * Id of the selected pay type, as a string; "0" means none is chosen, and isValid rejects
     * that.
     */
    String PTUnkid;
    String Remark;
    /**
     * Balance already multiplied by the user unit; for example, a server balance of 500 with a
     * unit of 100 gives 50000. isValid compares typed amounts against it.
     */
    double UserBalance = 0;

    /**
     * Details of the selected PTData entry, copied by SetPayTypeByClick or SetPayTypeSelected and
     * sent by Saveit.
     */
    String PayAccNo;
    String PayDesc;
    String PayCategory;
    String NoOfDigit;

    /**
     * Shared session object that supplies the user id, user unit, global unit and user name for
     * both requests.
     */
    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_cash_out);

        // Any exception during view binding or listener setup is shown as a toast instead of
        // crashing, which can leave the screen only partly wired.
        try {
            lblBalance = (TextView) findViewById(R.id.lblBalance);

            lblAccountNo = (TextView) findViewById(R.id.lblAccountNo);
            lblAccountName = (TextView) findViewById(R.id.lblAccountName);
            txtAccountName = (EditText) findViewById(R.id.txtAccountName);
            txtAccountNo = (EditText) findViewById(R.id.txtAccountNo);
            txtAmount =(EditText) findViewById(R.id.txtAmount);
            btnBack=(Button) findViewById(R.id.btnBack);
            btnSave=(Button) findViewById(R.id.btnSave);
            card1000=(CardView) findViewById(R.id.card1000);
            card10000=(CardView) findViewById(R.id.card10000);
            card50000=(CardView) findViewById(R.id.card50000);
            card100000=(CardView) findViewById(R.id.card100000);
            card200000=(CardView) findViewById(R.id.card200000);
            card500000=(CardView) findViewById(R.id.card500000);
            cardkayPay=(CardView) findViewById(R.id.cardkayPay);
            cardWavePay=(CardView) findViewById(R.id.cardWavePay);
            cardCBPay=(CardView) findViewById(R.id.cardCBPay);
            cardAYAPay=(CardView) findViewById(R.id.cardAYAPay);
            picKBZPay=(ImageButton) findViewById(R.id.picKBZPay);
            picWavePay=(ImageButton) findViewById(R.id.picWavePay);
            picCBPay=(ImageButton) findViewById(R.id.picCBPay);
            picAYAPay=(ImageButton) findViewById(R.id.picAYAPay);
            picHistory=(ImageView) findViewById(R.id.picHistory);

            // Every wallet button starts unhighlighted; later, the highlighted button marks the
            // current selection.
            SetNoPaddingInImageButton(picKBZPay);
            SetNoPaddingInImageButton(picWavePay);
            SetNoPaddingInImageButton(picCBPay);
            SetNoPaddingInImageButton(picAYAPay);

            // Resets selection and save state before the server request, so isValid rejects a save
            // until a pay type is picked or preselected.
            Unkid="0";
            PTUnkid="0";
            FlagSave=false;
            Remark="";
            UserBalance=0.0d;

            // Runs after all views are bound because its callback writes to the labels and
            // buttons. The request is asynchronous, so the listeners below are attached before the
            // response arrives.
            InitForm();

            picHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowTopupHistoryForm();

                }
            });

            // Each wallet handler highlights its own button, records the matching PTData entry and
            // relabels the account captions. The four handlers differ only in the description
            // string.
            picKBZPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SetPaddingInImageButton(picKBZPay);
                    SetNoPaddingInImageButton(picWavePay);
                    SetNoPaddingInImageButton(picCBPay);
                    SetNoPaddingInImageButton(picAYAPay);

                    SetPayTypeByClick("KBZ PAY");
                    lblAccountName.setText("KBZ PAY အကောင့်အမည်");
                    lblAccountNo.setText("KBZ PAY အကောင့်နံပါတ်");
                }
            });

            picWavePay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SetNoPaddingInImageButton(picKBZPay);
                    SetPaddingInImageButton(picWavePay);
                    SetNoPaddingInImageButton(picCBPay);
                    SetNoPaddingInImageButton(picAYAPay);

                    SetPayTypeByClick("WAVE PAY");
                    lblAccountName.setText("WAVE PAY အကောင့်အမည်");
                    lblAccountNo.setText("WAVE PAY အကောင့်နံပါတ်");
                }
            });

            picCBPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SetNoPaddingInImageButton(picKBZPay);
                    SetNoPaddingInImageButton(picWavePay);
                    SetPaddingInImageButton(picCBPay);
                    SetNoPaddingInImageButton(picAYAPay);

                    SetPayTypeByClick("CB PAY");
                    lblAccountName.setText("CB PAY အကောင့်အမည်");
                    lblAccountNo.setText("CB PAY အကောင့်နံပါတ်");
                }
            });

            picAYAPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SetNoPaddingInImageButton(picKBZPay);
                    SetNoPaddingInImageButton(picWavePay);
                    SetNoPaddingInImageButton(picCBPay);
                    SetPaddingInImageButton(picAYAPay);

                    SetPayTypeByClick("AYA PAY");
                    lblAccountName.setText("AYA PAY အကောင့်အမည်");
                    lblAccountNo.setText("AYA PAY အကောင့်နံပါတ်");
                }
            });

            // Amount cards fill the field with a comma-grouped string. isValid and Saveit strip
            // the commas, so 10,000 is sent as 10000.
            card1000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtAmount.setText("1,000");
                }
            });

            card10000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtAmount.setText("10,000");
                }
            });

            card50000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtAmount.setText("50,000");
                }
            });

            card100000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtAmount.setText("100,000");
                }
            });

            card200000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtAmount.setText("200,000");
                }
            });

            card500000.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txtAmount.setText("500,000");
                }
            });

            // FlagSave is set before isValid, so a second tap during validation or while a request
            // is pending is ignored. Here it is cleared only when validation fails; otherwise the
            // Saveit callbacks clear it.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FlagSave){
                        FlagSave=true;
                        if (isValid()){
                            Saveit();
                        }else{
                            FlagSave = false;
                        }
                    }
                }
            });

            btnBack.setOnClickListener(v -> finish());

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. A pay type must be chosen
     * and an account number entered, and the amount must be non-empty, numeric once commas are
     * removed, and not above UserBalance. Example: "1,000" becomes "1000", parses to 1000.0 and
     * passes when UserBalance is 1000 or more.
     */
    private boolean isValid(){

        if(PTUnkid.equals("0")){
            Toast.makeText(getApplicationContext(), "မိမိငွေထုတ်မည့်ဘဏ်တစ်ခုရွေးဖို့လိုအပ်ပါသည်... ", Toast.LENGTH_LONG).show();
            return false;
        }

        if(txtAccountNo.getText().toString().isEmpty()){
            Toast.makeText(getApplicationContext(), "အကောင့်နံပါတ် ကို ဖြည့်သွင်းပေးပါ.... ", Toast.LENGTH_LONG).show();
            return false;
        }

        // Amount keeps the commas here; Saveit overwrites it with the comma-free form.
        Amount = txtAmount.getText().toString();
        String modAmt = txtAmount.getText().toString().replace(",","");

        if(modAmt.isEmpty()){
            Toast.makeText(getApplicationContext(), "ငွေဖြည့်မည့် ပမာဏ ကို ဖြည့်သွင်းပေးပါ.... ", Toast.LENGTH_LONG).show();
            return false;
        }

        // The numeric check comes before parseDouble, which would throw on text it cannot parse.
        if (!General.isNumeric(modAmt)){
            Toast.makeText(getApplicationContext(), "ငွေဖြည့်မည့် ပမာဏ မှားယွင်းနေပါသည်.... ", Toast.LENGTH_LONG).show();
            return false;
        }

        double parsAmt = Double.parseDouble(modAmt);

        // An amount equal to the balance passes; only an amount above the balance is rejected.
        if (UserBalance<parsAmt){
            Toast.makeText( getApplicationContext(), "ငွေဖြည့်မည့် ပမာဏ မှားယွင်းနေပါသည်.... ", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Opens the withdrawal history screen. The history icon uses it, and so does a successful
     * save, which then calls finish().
     */
    private void ShowTopupHistoryForm() {
        Intent frm = new Intent(this, frmCashOutHistory.class);
        startActivity(frm);
    }

    /**
     * Unhighlights a wallet button by removing its padding and making its background transparent.
     */
    private void SetNoPaddingInImageButton(ImageButton picType){
        try{
            picType.setPadding(0,0,0,0);
            picType.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Highlights a wallet button with 15 px padding on every side over the cashOutHeader colour,
     * so the logo sits inside a coloured frame.
     */
    private void SetPaddingInImageButton(ImageButton picType){
        try{
            picType.setPadding(15,15,15,15);
            picType.setBackgroundResource(R.color.cashOutHeader);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Linear search of PTData that returns the unkid of the first entry whose description equals
     * payType, or 0 when none matches. Entries that fail to parse are skipped.
     */
    private int GetPayTypeBySelected(String payType){

        int output =0;

        for (int j = 0; j < PTData.length(); j++) {

            try{
                JSONObject curObject = PTData.getJSONObject(j);
                String curPayType = curObject.getString("description");

                if (payType.equals(curPayType)){
                    output = curObject.getInt("unkid");
                    break;
                }
            } catch (Exception e) {

            }
        }

        return output;
    }

    /**
     * Refreshes which buttons are enabled, then copies the fields of the first PTData entry whose
     * description equals payType; if none matches, the previous selection is kept. The highlight
     * is reapplied here for the matched entry, while the click handlers set the caption labels.
     */
    private void SetPayTypeByClick(String payType){

        SetActivePayTypeList();

        for (int j = 0; j < PTData.length(); j++) {

            try{
                JSONObject curObject = PTData.getJSONObject(j);
                String curPayType = curObject.getString("description");

                if (payType.equals(curPayType)){

                    PTUnkid = curObject.getString("unkid");
                    PayCategory=curObject.getString("paycategoryunkid");
                    PayAccNo=curObject.getString("accno");
                    PayDesc=curPayType;
                    NoOfDigit=curObject.getString("noofdigit");

                    // Only these four descriptions have a button; a matching entry with any other
                    // description is recorded but changes no highlight.
                    if (curPayType.equals("KBZ PAY")){

                        SetPaddingInImageButton(picKBZPay);
                        SetNoPaddingInImageButton(picWavePay);
                        SetNoPaddingInImageButton(picCBPay);
                        SetNoPaddingInImageButton(picAYAPay);

                    }else if (curPayType.equals("WAVE PAY")){

                        SetNoPaddingInImageButton(picKBZPay);
                        SetPaddingInImageButton(picWavePay);
                        SetNoPaddingInImageButton(picCBPay);
                        SetNoPaddingInImageButton(picAYAPay);

                    }else if (curPayType.equals("CB PAY")){

                        SetNoPaddingInImageButton(picKBZPay);
                        SetNoPaddingInImageButton(picWavePay);
                        SetPaddingInImageButton(picCBPay);
                        SetNoPaddingInImageButton(picAYAPay);

                    }else if (curPayType.equals("AYA PAY")){

                        SetNoPaddingInImageButton(picKBZPay);
                        SetNoPaddingInImageButton(picWavePay);
                        SetNoPaddingInImageButton(picCBPay);
                        SetPaddingInImageButton(picAYAPay);
                    }
                    break;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Works like SetPayTypeByClick but matches on the numeric unkid and also sets the caption
     * labels, because it runs from the server response rather than from a click. With paySelected
     * 0 and no entry whose unkid is 0, nothing is selected and PTUnkid stays as the caller left
     * it.
     */
    private void SetPayTypeSelected(int paySelected){

        SetActivePayTypeList();

        for (int j = 0; j < PTData.length(); j++) {

            try{
                JSONObject curObject = PTData.getJSONObject(j);
                int curPayTypeUnkid = curObject.getInt("unkid");

                if (paySelected==curPayTypeUnkid){

                    String curPayType = curObject.getString("description");

                    PTUnkid = String.valueOf(curPayTypeUnkid) ;
                    PayCategory=curObject.getString("paycategoryunkid");
                    PayAccNo=curObject.getString("accno");
                    PayDesc=curPayType;
                    NoOfDigit=curObject.getString("noofdigit");

                    if (curPayType.equals("KBZ PAY")){

                        lblAccountName.setText("KBZ PAY အကောင့်အမည်");
                        lblAccountNo.setText("KBZ PAY အကောင့်နံပါတ်");

                        SetPaddingInImageButton(picKBZPay);
                        SetNoPaddingInImageButton(picWavePay);
                        SetNoPaddingInImageButton(picCBPay);
                        SetNoPaddingInImageButton(picAYAPay);

                    }else if (curPayType.equals("WAVE PAY")){

                        lblAccountName.setText("WAVE PAY အကောင့်အမည်");
                        lblAccountNo.setText("WAVE PAY အကောင့်နံပါတ်");

                        SetNoPaddingInImageButton(picKBZPay);
                        SetPaddingInImageButton(picWavePay);
                        SetNoPaddingInImageButton(picCBPay);
                        SetNoPaddingInImageButton(picAYAPay);

                    }else if (curPayType.equals("CB PAY")){

                        lblAccountName.setText("CB PAY အကောင့်အမည်");
                        lblAccountNo.setText("CB PAY အကောင့်နံပါတ်");

                        SetNoPaddingInImageButton(picKBZPay);
                        SetNoPaddingInImageButton(picWavePay);
                        SetPaddingInImageButton(picCBPay);
                        SetNoPaddingInImageButton(picAYAPay);

                    }else if (curPayType.equals("AYA PAY")){

                        lblAccountName.setText("AYA PAY အကောင့်အမည်");
                        lblAccountNo.setText("AYA PAY အကောင့်နံပါတ်");

                        SetNoPaddingInImageButton(picKBZPay);
                        SetNoPaddingInImageButton(picWavePay);
                        SetNoPaddingInImageButton(picCBPay);
                        SetPaddingInImageButton(picAYAPay);
                    }
                    break;
                }
            } catch (Exception e) {

            }
        }
    }

    // Grays out and disables every pay type, then enables the ones offered by the server
    private void SetActivePayTypeList(){
        // When PTData is empty, all four buttons end up disabled.
        picKBZPay.setImageResource(R.drawable.kbzpay_gray);
        picWavePay.setImageResource(R.drawable.wavepay_gray);
        picCBPay.setImageResource(R.drawable.cbpay_gray);
        picAYAPay.setImageResource(R.drawable.ayapay_gray);

        picKBZPay.setEnabled(false);
        picWavePay.setEnabled(false);
        picCBPay.setEnabled(false);
        picAYAPay.setEnabled(false);

        // A description that matches none of the four is ignored, and an entry without a
        // description is skipped by the empty catch.
        for (int j = 0; j < PTData.length(); j++) {

            try{
                JSONObject curObject = PTData.getJSONObject(j);
                String curPayType = curObject.getString("description");

                if (curPayType.equals("KBZ PAY")){
                    picKBZPay.setImageResource(R.drawable.kbzpay);
                    picKBZPay.setEnabled(true);
                }else if(curPayType.equals("WAVE PAY")){
                    picWavePay.setImageResource(R.drawable.wavepay);
                    picWavePay.setEnabled(true);
                }else if(curPayType.equals("CB PAY")){
                    picCBPay.setImageResource(R.drawable.cbpay);
                    picCBPay.setEnabled(true);
                }else if(curPayType.equals("AYA PAY")){
                    picAYAPay.setImageResource(R.drawable.ayapay);
                    picAYAPay.setEnabled(true);
                }

            } catch (Exception e) {
            }
        }

    }

    /**
     * Restores the user's saved account from DefaultData. Each row overwrites the previous one, so
     * the last row wins; an empty array leaves PTUnkid at "0" and the account number empty.
     */
    private void ShowDefaultData(JSONArray jsonDefaultData){

        PTUnkid="0";

        txtAccountNo.setText("");

        // A row missing a key ends the loop through the catch, keeping the values set by earlier
        // rows and whatever keys of this row were already read.
        try{
            for (int j = 0; j < jsonDefaultData.length(); j++) {

                JSONObject curObject = jsonDefaultData.getJSONObject(j);

                PTUnkid = curObject.getString("ptunkid");
                txtAccountNo.setText(curObject.getString("refno"));
                txtAccountName.setText(curObject.getString("remark"));

            }
        } catch (Exception e) {
        }

        // Integer.parseInt throws on a non-numeric ptunkid. The exception leaves this method and
        // is swallowed by InitForm's catch, which then skips the balance update.
        SetPayTypeSelected(Integer.parseInt(PTUnkid));

    }

    private void InitForm(){

        // Posts the user id with fixed filter values and expects Result, Data, DefaultData and
        // UserBalance in the reply.
        String url = getString(R.string.base_url) + "/usercredit/initCashOutForm";

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();

        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("paycategory", "0");
        params.put("accno", "");
        params.put("status", "1");

        // The string map becomes the JSON body, so every value, including ids, is sent as a
        // string.
        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response)  {

                        try {
                            // A Result other than Success leaves the form unchanged and shows no
                            // message.
                            if (response.getString("Result").equals("Success")){

                                // PTData must be replaced before ShowDefaultData runs, because its
                                // selection search reads PTData.
                                PTData = response.getJSONArray("Data");
                                JSONArray jsonDefaultData = response.getJSONArray("DefaultData");

                                ShowDefaultData(jsonDefaultData);

                                // UserBalance is set after ShowDefaultData, so an exception there
                                // leaves the balance at 0, and isValid then rejects any positive
                                // amount.
                                UserBalance=(response.getDouble("UserBalance")*g.getUserUnit());
                                // The label shows the same product, formatted with
                                // Globals.formatter.
                                lblBalance.setText("လက်ကျန်ငွေ : " + Globals.formatter.format(response.getDouble("UserBalance")*g.getUserUnit()));
                            }

                        }catch (Exception e) {
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures only show a toast. PTData stays empty, so a
                        // wallet click cannot select a pay type and isValid keeps rejecting saves.
                        Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        );

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends the withdrawal built from the current selection and fields. It must run only after
     * isValid succeeds, because it relies on the pay type, account number and amount that isValid
     * checked.
     */
    private void Saveit() {

        String url = getString(R.string.base_url) + "/usercredit/SaveCashOutForAn";

        UUID uuid=UUID.randomUUID();
        FlagSave=true;
        // Remark is sent as remark2, while the typed account name is sent as remark.
        Remark="Cash Out - " + PayDesc;
        // Commas are stripped here, so a preset "50,000" is sent as 50000.
        Amount = txtAmount.getText().toString().replace(",","");

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap();

        params.put("unkid", Unkid);
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("ptunkid", PTUnkid);
        params.put("refno", txtAccountNo.getText().toString());
        params.put("transid", "");
        params.put("transtype", "65"); //Cash Out
        params.put("transio", "-1");
        params.put("amount", Amount.replace(",",""));
        params.put("status", "0");
        params.put("remark", txtAccountName.getText().toString());
        params.put("remark2", Remark);
        params.put("agentunit", String.valueOf(g.getUserUnit()));
        params.put("mainunit", String.valueOf(g.getUNIT()));
        params.put("PayAccNo",PayAccNo);
        params.put("PayDesc",PayDesc);
        params.put("PayCategory",PayCategory);
        params.put("pcname",  General.getDeviceName());
        params.put("username",  g.getUserName());
        params.put("operation", "Add");

        // As in InitForm, every value, including the amount and both units, goes into the JSON
        // body as a string.
        JSONObject parameters = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String intent = response.getString("Result");
                            // On success the history screen is opened and this activity is
                            // finished, so pressing Back from history skips the cash-out form.
                            if (intent.equals("Success")) {

                                ShowTopupHistoryForm();

                                finish();

                            } else {
                                // Every non-Success result gets the same toast, whatever reason
                                // the server gives.
                                Toast.makeText(getApplicationContext(), "လက်ကျန်ငွေ မလုံလောက်ပါ!", Toast.LENGTH_LONG).show();
                            }
                            // Cleared on both branches, so the user can try again after a refusal.
                            FlagSave = false;

                        } catch (JSONException e) {
                            // A reply without Result lands here and also clears FlagSave, so the
                            // form stays usable.
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            FlagSave = false;
                        }

                    }

                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Clearing FlagSave on transport errors lets the save handler accept
                        // another attempt.
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        FlagSave = false ;
                    }
                }
        );

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonObjectRequest);
    }

}
