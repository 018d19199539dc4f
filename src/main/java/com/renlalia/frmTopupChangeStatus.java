/*
 * Shows one top-up record passed in through intent extras and lets the operator approve or cancel
 * it with a remark. onCreate reads the extras, colours and titles the screen by Status, and picks
 * a payment image by PayDesc. Save runs ApproveProcess when Status is "1" and CancelProcess for
 * any other Status. Each one posts the same JSON fields to its own endpoint under base_url through
 * the shared Volley queue. FlagSave is the shared guard: it blocks repeat taps while a request is
 * in flight and is cleared on every response or error path. A "Success" result closes the screen.
 */
package com.renlalia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

public class frmTopupChangeStatus extends AppCompatActivity {
    EditText txtRemark;
    TextView lblAmountDesc,lblAccountNo,lblPayDesc,lblEntryDesc,txtTransID,lblTitle,txtTRemark;
    ImageView picPay;
    Button btnSave,btnBack;
    /**
     * All of these come from string extras in onCreate; Amount may carry thousands separators,
     * which are stripped before it is sent.
     */
    String UserUnkid,PayCategory,PayAccNo,Amount,PayDesc,TransID,NoOfDigit,RowID,Status,RefNo,Unkid,TRemark;
    LinearLayout frmVoucherInfo;
    //=========== Global Class ====================
    Globals g = Globals.getInstance();
    private Toast backToast;
    private long backPressTime;
            //=========== Copy Text =======================
            private ClipboardManager myClipboard;
            private ClipData myClip;

    JSONArray PTData  = new JSONArray();
    String PassData = "";
    /**
     * True while an approve or cancel request is outstanding; the Save handler ignores taps until
     * a callback resets it.
     */
    boolean FlagSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_topup_change_status);

        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, and Status and PayDesc are later compared
        // with equals, so the caller must supply both.
        PassData = intent.getStringExtra("PassData");
        UserUnkid =intent.getStringExtra("UserUnkid");
        PayCategory = intent.getStringExtra("PayCategory");
        PayAccNo = intent.getStringExtra("PayAccNo");
        PayDesc = intent.getStringExtra("PayDesc");
        TransID = intent.getStringExtra("TransID");
        Amount = intent.getStringExtra("Amount");
        NoOfDigit = intent.getStringExtra("NoOfDigit");
        RowID = intent.getStringExtra("RowID");
        Status = intent.getStringExtra("Status");
        TRemark = intent.getStringExtra("Remark");

        txtRemark = (EditText) findViewById(R.id.txtRemark);

        lblAmountDesc = (TextView)findViewById(R.id.lblAmountDesc);
        lblAccountNo = (TextView)findViewById(R.id.lblAccountNo);
        lblPayDesc = (TextView)findViewById(R.id.lblPayDesc);
        lblEntryDesc = (TextView)findViewById(R.id.lblEntryDesc);
        txtTransID = (TextView)findViewById(R.id.txtTransID);
        picPay = (ImageView)findViewById(R.id.picPay);

        btnSave = (Button)findViewById(R.id.btnSave);
        btnBack = (Button)findViewById(R.id.btnBack);

        lblTitle = (TextView)findViewById(R.id.lblTitle);
        txtTRemark = (TextView)findViewById(R.id.txtTRemark);
        frmVoucherInfo = (LinearLayout)findViewById(R.id.frmVoucherInfo);

        // Stays 0 when Status is not "0", "1" or "2"; as an ARGB int, 0 is fully transparent.
        int RowColor=0;
        //======== Changing Status Condition =================
        if (Status.equals("0")){
            RowColor = ContextCompat.getColor(getApplicationContext(),R.color.Approved);

        }else if (Status.equals("1")){
            btnSave.setText("Approve");
            lblTitle.setText("Top-up Approve");
            RowColor = ContextCompat.getColor(getApplicationContext(),R.color.Approved);
        }else if (Status.equals("2")){
            RowColor = ContextCompat.getColor(getApplicationContext(),R.color.SuspendStatus);
            btnSave.setText("Cancel");
            lblTitle.setText("Top-up Cancellation");
        }
        frmVoucherInfo.setBackgroundColor(RowColor);
        btnSave.setBackgroundColor(RowColor);


        // Cleared here so the first tap on Save always goes through.
        FlagSave = false;

        // Amount is shown exactly as received, commas included, and NoOfDigit fills the label
        // describing how many trailing digits of the transaction number are shown.
        String Amt = "လွှဲငွေပမာဏ : " + Amount + " ကျပ်";
        String EntryDesc ="လုပ်ဆောင်မှုအမှတ်စဉ်(နောက်ဆုံးဂဏန်း " + NoOfDigit + " လုံး)";

        lblAmountDesc.setText(Amt);
        lblAccountNo.setText(PayAccNo);
        lblPayDesc.setText(PayDesc);
        lblEntryDesc.setText(EntryDesc);
        txtTransID.setText(TransID);
        txtTRemark.setText(TRemark);


        // Four exact, case-sensitive PayDesc values each select their own drawable; any other
        // value leaves the layout's default image.
        if (PayDesc.equals("KBZ PAY")){
            picPay.setImageResource(R.drawable.kbzpay);
        }else if (PayDesc.equals("WAVE PAY")){
            picPay.setImageResource(R.drawable.wavepay);
        }else if (PayDesc.equals("CB PAY")){
            picPay.setImageResource(R.drawable.cbpay);
        }else if (PayDesc.equals("AYA PAY")){
            picPay.setImageResource(R.drawable.ayapay);
        }

        // Status "1" approves, and every other Status, including "0", cancels. FlagSave is set
        // before dispatch, so a second tap during the request does nothing.
        btnSave.setOnClickListener(view -> {
            if (FlagSave == false){
                FlagSave = true;
                if (Status.equals("1")){
                    ApproveProcess();
                }else{
                    CancelProcess();
                }
            }
        });

        btnBack.setOnClickListener( e-> {
                finish();
        });



    }

    /**
     * Posts the record to the cancellation endpoint. On "Success" the activity finishes, and any
     * other Result shows a toast. A missing Result key throws JSONException and a network failure
     * reaches the error listener; both show a toast. Every path clears FlagSave, so Save can be
     * tried again.
     */
    private void CancelProcess() {
        String url = getString(R.string.base_url) + "/usercredit/CancelledTopUpProcessForAn";
        String id = UUID.randomUUID().toString();
        FlagSave = true;
        TransID = txtTransID.getText().toString();

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid",UserUnkid);
        params.put("refno",PayAccNo);
        // slipno is always sent empty from this screen.
        params.put("slipno","");
        params.put("transid",txtTransID.getText().toString());
        params.put("remark","Top-up - " + PayCategory);
        // Commas are removed, so "1,500,000" is sent as "1500000".
        params.put("amount",Amount.replace(",",""));
        params.put("approveremark",txtRemark.getText().toString());
        params.put("rowid",RowID);
        // pcname and username identify the device and the signed-in operator in the request sent
        // to the server.
        params.put("pcname", General.getDeviceName());
        params.put("username",g.getUserName());

        // The map becomes a flat JSON object of string values, which is sent as the request body.
        JSONObject obj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if(response.getString("Result").equals("Success")){
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),"Cancel လုပ်လို့မရပါ....!",Toast.LENGTH_LONG).show();
                    }
                    FlagSave =false;
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"response error: "+ e.getMessage(),Toast.LENGTH_LONG).show();
                    FlagSave =false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(),Toast.LENGTH_SHORT).show();
                FlagSave =false;
            }
        });
        // Access the RequestQueue throug your singleton class.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy above uses a 0 ms initial timeout with Volley's default retry count and
        // backoff multiplier. Adding the request returns at once, and the outcome arrives only
        // through the two listeners, which Volley delivers on the main thread.
        queue.add(jsonObjectRequest);

    }


    /**
     * Sends the same body with the same callback flow as CancelProcess, but to the approval
     * endpoint; the two methods differ only in URL and failure toast text, so a change to the
     * fields must be made in both.
     */
    private void ApproveProcess() {
        String url = getString(R.string.base_url) + "/usercredit/ApprovedTopUpProcessForAn";
        FlagSave = true;

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid",UserUnkid);
        params.put("refno",PayAccNo);
        params.put("slipno","");
        params.put("transid",txtTransID.getText().toString());
        params.put("remark","Top-up - " + PayCategory);
        params.put("amount",Amount.replace(",",""));
        // The operator's free text from txtRemark, sent for both approve and cancel.
        params.put("approveremark",txtRemark.getText().toString());
        params.put("rowid",RowID);
        params.put("pcname", General.getDeviceName());
        params.put("username",g.getUserName());

        JSONObject obj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Result is read as a string, and only the exact value "Success" closes the
                    // screen.
                    if(response.getString("Result").equals("Success")){
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),"Approve လုပ်လို့မရပါ....!",Toast.LENGTH_LONG).show();
                    }
                    FlagSave =false;
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(),"response error: "+ e.getMessage(),Toast.LENGTH_LONG).show();
                    FlagSave =false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"error :" + error.getMessage(),Toast.LENGTH_SHORT).show();
                FlagSave =false;
            }
        });
        // Access the RequestQueue throug your singleton class.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Enqueued on the singleton queue shared across the app rather than on a queue owned by
        // this activity.
        queue.add(jsonObjectRequest);

    }

}
