/*
 * Shows a title, message and phone number passed in the intent, the last two in editable fields.
 * The Send button opens frmSendSMS with the current phone and message text, and the Share button
 * hands the message text to the system share chooser. Values are read when a button is pressed, so
 * the user's edits are what get sent or shared.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class frmShowSMS extends AppCompatActivity {
    Button btnSendSMS,btnShare;
    TextView txtTitle;
    EditText txtSMS,txtPhoneNo;
    String PhoneNumber="";
    String Message="";
    String Title="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_show_sms);

        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtSMS=(EditText) findViewById(R.id.txtSMS);
        btnSendSMS=(Button) findViewById(R.id.btnSendSMS);
        txtPhoneNo = (EditText) findViewById(R.id.txtPhoneNo);
        btnShare = (Button) findViewById(R.id.btnShare);
        Intent intent = getIntent();
        PhoneNumber=intent.getStringExtra("PhoneNumber");
        Title=intent.getStringExtra("Title");

        Message=intent.getStringExtra("Message");

        txtSMS.setText(Message);
        txtTitle.setText(Title);
        txtPhoneNo.setText(PhoneNumber);

        btnSendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendSMS();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareSMS();
            }
        });
    }

    /**
     * Reads the edited fields rather than the original extras, so any changes reach frmSendSMS.
     */
    private void SendSMS(){
        Intent i = new Intent(getApplicationContext(), frmSendSMS.class);
        i.putExtra("PhoneNumber", txtPhoneNo.getText().toString());
        i.putExtra("Message", txtSMS.getText().toString());
        startActivity(i);
    }
    /**
     * Plain-text ACTION_SEND wrapped in a chooser with no title, so the user picks a target app
     * each time.
     */
    private void ShareSMS(){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, txtSMS.getText().toString());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, null));
    }
}
