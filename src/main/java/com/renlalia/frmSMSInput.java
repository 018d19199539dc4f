/*
 * Lets the user paste or type a message, wraps its body between two '#' marks, checks each line,
 * and hands the text back to the caller. The send button runs PrepareSMS and then CheckSMS, so
 * validation always sees the wrapped text. A valid message is returned as the "SMSData" extra with
 * RESULT_OK, while Cancel and Back return RESULT_CANCELED. The Dimension from the Intent decides
 * whether line codes are checked with D3Utility or D2Utility.
 */
package com.renlalia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class frmSMSInput extends AppCompatActivity {
    EditText txtSMS;
    Button btnSMSInput;
    Button btnCancel;
    Button btnPaste;
    String Period = "";
    int Dimension = 0;
    String PeriodType = "";
    /**
     * Holds the last text taken from the clipboard.
     */
    String pasteData = "";
    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sms_input);

        txtSMS = (EditText) findViewById(R.id.txtSMS);
        btnSMSInput = (Button) findViewById(R.id.btnSMSInput);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnPaste = (Button) findViewById(R.id.btnPaste);

        // Dimension must be present and numeric, while a missing PeriodType falls back to "0".
        Intent i = getIntent();
        Period = i.getStringExtra("Period");
        Dimension = Integer.parseInt(i.getStringExtra("Dimension"));
        String PT = i.getStringExtra("PeriodType");

        if(PT == null){
            PeriodType = "0";
        }else{
            PeriodType = PT;
        }

        btnSMSInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An exception during validation, such as a non-numeric amount, is caught below
                // and shown with its own message instead of "Invalid SMS!", and no sound is
                // played.
                try {
                    PrepareSMS();
                    if (CheckSMS()) {
                        SendInfoToMain();
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid SMS!", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelMe();
            }
        });

        btnPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasteProcess();
            }
        });

    }

    /**
     * CancelMe already sets RESULT_CANCELED and finishes before the default back handling runs.
     */
    public void onBackPressed(){
        CancelMe();
        super.onBackPressed();
    }

    private void CancelMe(){
        setResult(RESULT_CANCELED);
        finish();
    }

    private void PasteProcess(){
        // Only the text of the first clip item is used; an empty clipboard or an item without text
        // leaves the field unchanged.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
        ClipData pasteData = clipboard.getPrimaryClip();
        if(pasteData == null || pasteData.getItemCount() == 0){
            return;
        }
        ClipData.Item item = pasteData.getItemAt(0);
        if(item.getText() == null){
            return;
        }
        String textToPaste = item.getText().toString();
        this.pasteData = textToPaste;
        if(textToPaste != null){
            txtSMS.setText(textToPaste);
        }
    }

    /**
     * Validates the text between the first and second '#'; a missing or empty section plays the
     * incorrect sound and fails. The section is split into lines, and a line with '|' after its
     * first character is split further into segments. Each line or segment that splits on '-' into
     * at least two parts has a unit before the first '-' and an amount after it in D or D/T form;
     * for example, "U-500/200" gives unit U, D 500 and T 200. Parts without '-' are skipped.
     */
    private boolean CheckSMS(){
        boolean retVal = true;
        String sms = txtSMS.getText().toString();

        if(sms.indexOf('#') < 0){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }else{
            sms = sms.substring(sms.indexOf('#') + 1);
        }

        if(sms.equals("")){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }

        if(sms.indexOf('#') < 0){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }else{
            sms = sms.substring(0,sms.indexOf('#'));
        }

        if(sms.length() == 0){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }

        String[] sArray = sms.split("\n");
        for (String item : sArray) {
            if (item.indexOf('|') > 0){
                String[] nArray = item.split("\\|");
                for(String stem: nArray){
                    String[] topArray = stem.split("-");
                    if(topArray.length > 1){
                        String Unit = topArray[0].trim();
                        int slashPos = topArray[1].replace("\r","").indexOf("/");
                        // Parsing only validates the amounts; an invalid number throws
                        if(slashPos >=0){
                            int D = Integer.parseInt(topArray[1].replace("\r","").substring(0, slashPos).trim());
                            int T = Integer.parseInt(topArray[1].replace("\r","").substring(slashPos + 1).trim());
                        }else{
                            int D = Integer.parseInt(topArray[1].replace("\r","").trim());
                        }

                        // Dimension 3 and above checks the unit with D3Utility, and lower
                        // dimensions use D2Utility's SMS check; the first unknown unit fails the
                        // whole message.
                        if(Dimension >= 3) {
                            if (!D3Utility.CheckValidCode(D3Utility.GetCodeFromMMDesc(Unit))) {
                                General.PlayIncorrectSound(getApplicationContext());
                                return false;
                            }
                        }else{
                            if(!D2Utility.CheckValidCodeForSMS(D2Utility.GetCodeFromMMDesc(Unit))){
                                General.PlayIncorrectSound(getApplicationContext());
                                return false;
                            }
                        }
                    }
                }
            }else {
                // A line without '|', or with '|' only at its start, is checked as a single entry.
                String[] topArray = item.split("-");
                if (topArray.length > 1) {
                    String Unit = topArray[0].trim();
                    int slashPos = topArray[1].replace("\r", "").indexOf("/");
                    if (slashPos >= 0) {
                        int D = Integer.parseInt(topArray[1].replace("\r", "").substring(0, slashPos).trim());
                        int T = Integer.parseInt(topArray[1].replace("\r", "").substring(slashPos + 1).trim());
                    } else {
                        int D = Integer.parseInt(topArray[1].replace("\r", "").trim());
                    }

                    if (Dimension >= 3) {
                        if (!D3Utility.CheckValidCode(D3Utility.GetCodeFromMMDesc(Unit))) {
                            General.PlayIncorrectSound(getApplicationContext());
                            return false;
                        }
                    } else {
                        if (!D2Utility.CheckValidCodeForSMS(D2Utility.GetCodeFromMMDesc(Unit))) {
                            General.PlayIncorrectSound(getApplicationContext());
                            return false;
                        }
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Adds missing '#' marks so the body is wrapped: "A-100", "#A-100" and "A-100#" all become
     * "#A-100#", and text that already holds two marks is left as it is. The field is rewritten,
     * so the user sees the wrapped text and the caller receives it.
     */
    private void PrepareSMS(){
        String sms = txtSMS.getText().toString();
        if(sms.indexOf("#") >= 0){
            String smsNext = sms.substring(sms.indexOf("#") + 1);
            if(smsNext.indexOf("#") < 0 && smsNext.length() > 0){
                sms = sms + "#";
            }else if(smsNext.length() == 0){
                sms = "#" + sms;
            }
        }else{
            sms = "#" + sms + "#";
        }
        txtSMS.setText(sms);
    }

    private void SendInfoToMain(){
        Intent output = new Intent();
        // The returned text is the prepared field content, including its '#' marks and any text
        // outside them.
        output.putExtra("SMSData", txtSMS.getText().toString());
        setResult(RESULT_OK,output);
        finish();
    }
}
