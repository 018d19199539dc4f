/*
 * Sends one text message to the number in the PhoneNumber extra and reports the outcome through
 * the activity result. onCreate reads and checks the extras, then picks a route by
 * g.getSMSMethod(). Value 0 uses the phone's own SMS manager, asking for SEND_SMS first when it is
 * missing; any other value posts to the gateway through SMSUtility. Every path, including empty
 * input and a denied permission, ends in Done, which shows the outcome and finishes the activity.
 */
package com.renlalia;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Sends the text of the Message extra to the PhoneNumber extra, then closes with RESULT_OK.
 * SMS method 0 (the settings' "SMS self") sends it from the phone; any other method hands it to
 * the SMS gateway of the settings, General.SMSURL() (http://SMSIPAddress:SMSPort/sendsms), through
 * SMSUtility on a background thread. Only the progress bar shows meanwhile.
 */
public class frmSendSMS extends AppCompatActivity {
    private static final int SMS_PERMISSION_CODE = 100;
    ProgressBar proSMS;
    TextView txtSMSStatus;
    String PhoneNumber = "";
    String Message = "";
    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_send_sms);

        proSMS = (ProgressBar) findViewById(R.id.proSMS);
        txtSMSStatus = (TextView) findViewById(R.id.txtSMSStatus);

        PhoneNumber = getIntent().getStringExtra("PhoneNumber");
        Message = getIntent().getStringExtra("Message");
        // Missing extras become empty strings, so the checks below never see null; only the number
        // is trimmed, and the message is sent as given.
        if (PhoneNumber == null) PhoneNumber = "";
        if (Message == null) Message = "";
        PhoneNumber = PhoneNumber.trim();
        txtSMSStatus.setText(PhoneNumber);

        // Either empty value ends the screen with RESULT_CANCELED before any send is tried; the
        // return keeps onCreate from reaching the send code after finish().
        if (PhoneNumber.length() == 0 || Message.length() == 0) {
            Done("No phone number or message", false);
            return;
        }
        if (g.getSMSMethod() == 0) {
            // The permission request is asynchronous: nothing is sent here, and the answer arrives
            // in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, SMS_PERMISSION_CODE);
            } else {
                SendByPhone();
            }
        } else {
            SendByGateway();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SMS_PERMISSION_CODE) {
            // The grant array can be empty when the request is cancelled, which counts as a
            // denial; only index 0 matters because one permission was asked for.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SendByPhone();
            } else {
                Done("Permission denied to send SMS", false);
            }
        }
    }

    private void SendByPhone() {
        try {
            // the phone's SMS SIM (the default one when none is chosen)
            int sub = SubscriptionManager.getDefaultSmsSubscriptionId();
            SmsManager sms = sub != SubscriptionManager.INVALID_SUBSCRIPTION_ID
                    ? SmsManager.getSmsManagerForSubscriptionId(sub) : SmsManager.getDefault();
            // divideMessage splits the text into pieces that each fit one SMS; a long message goes
            // as one multipart send, and a short one as a single text.
            ArrayList<String> parts = sms.divideMessage(Message);
            if (parts.size() > 1) {
                sms.sendMultipartTextMessage(PhoneNumber, null, parts, null, null);
            } else {
                sms.sendTextMessage(PhoneNumber, null, Message, null, null);
            }
            // No sent or delivery intents are passed, so success here means only that the call
            // returned without throwing.
            Done("SMS Sent", true);
        } catch (Exception ex) {
            Done("SMS failed : " + ex.getMessage(), false);
        }
    }

    /** GET http://ip:port/sendsms?phone=..&text=.. (SMSURL already ends in "?", SMSUtility adds one). */
    private void SendByGateway() {
        final RequestPackage p = new RequestPackage();
        String url = General.SMSURL();
        // For example ".../sendsms?" becomes ".../sendsms" before the phone and text parameters
        // are attached.
        if (url.endsWith("?")) url = url.substring(0, url.length() - 1);
        p.setUrl(url);
        p.setMethod("GET");
        p.setParam("phone", PhoneNumber);
        p.setParam("text", Message);
        // The HTTP call runs on a new thread because network work is not allowed on the main
        // thread; runOnUiThread brings the result back because Done touches views and finishes the
        // activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = SMSUtility.getData(p);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a null result counts as a failure; any returned body is taken as
                        // sent without being read.
                        if (result != null) Done("SMS Sent", true);
                        else Done("SMS gateway not reached", false);
                    }
                });
            }
        }).start();
    }

    private void Done(String msg, boolean ok) {
        proSMS.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        setResult(ok ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
