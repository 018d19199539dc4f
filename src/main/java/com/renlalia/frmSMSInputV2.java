/*
 * Turns free-form SMS text that the user types or pastes into a normalised list of entries. It
 * shows that list between '#' markers as a preview and returns it to the activity that started
 * this one. Every change to the input box reruns PrepareSMSV2, which splits the text into lines,
 * strips marker characters and maps each line through D2Utility or D3Utility, depending on the
 * Dimension extra. Most line shapes go on to getD2SMSTrans or getD3SMSTrans, and lines that fail
 * are collected into txtUnknown. Pressing the submit button rebuilds the preview and runs CheckSMS
 * over it; only if it passes is the preview returned under the "SMSData" extra with RESULT_OK,
 * while cancel and back return RESULT_CANCELED.
 */
package com.renlalia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the views and the launch values read in onCreate. txtSMS is the one place the converted
 * text lives: PrepareSMSV2 writes it, and both CheckSMS and SendInfoToMain read it, so those two
 * work on whatever the last conversion produced.
 */
public class frmSMSInputV2 extends AppCompatActivity {
    /**
     * Preview of the converted rows, written as '#' + rows + '#' by PrepareSMSV2 (and by
     * PrepareSMS); an empty conversion shows "##".
     */
    TextView txtSMS;
    /**
     * Raw user input; its TextWatcher reruns the whole conversion on every edit, including the
     * setText done by PasteProcess.
     */
    EditText txtSMSInput;
    Button btnSMSInput;
    Button btnCancel;
    Button btnPaste;
    /**
     * Its checked state and visibility are set from g in onCreate; toggling it stores 1 or 0
     * through g.setUserNalRUseStatus.
     */
    CheckBox chkNalR;
    /**
     * Lists the input lines that PrepareSMSV2 could not convert, one per row, and is hidden with
     * GONE while that list is empty.
     */
    TextView txtUnknown;
    /**
     * Copied from the "Period" extra in onCreate; it stays null if the launching intent has no
     * such extra.
     */
    String Period = "";
    /**
     * Parsed from the "Dimension" extra. A value of 3 or more selects the three-digit D3Utility
     * path in both PrepareSMSV2 and CheckSMS, and anything lower selects the two-digit D2Utility
     * path.
     */
    int Dimension = 0;
    /**
     * Taken from the "PeriodType" extra and replaced by "0" when that extra is absent.
     */
    String PeriodType = "";
    /**
     * Text of the most recent successful clipboard read; it is left unchanged when the clipboard
     * holds no text.
     */
    String pasteData = "";
    /**
     * Obtained from Globals.getInstance() when the activity is created. onCreate reads the system
     * status, user status and user type from it, and the checkbox listener writes the user status
     * back.
     */
    Globals g = Globals.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, otherwise they would
        // return null.
        setContentView(R.layout.activity_frm_sms_input_v2);
        txtSMS = (TextView) findViewById(R.id.txtSMS);
        txtUnknown = (TextView) findViewById(R.id.txtUnknown);
        txtSMSInput = (EditText) findViewById(R.id.txtSMSInput);
        btnSMSInput = (Button) findViewById(R.id.btnSMSInput);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnPaste = (Button) findViewById(R.id.btnPaste);
        chkNalR = (CheckBox) findViewById(R.id.chkNalR);

        // The checkbox appears and reflects the saved user status only when the system-level
        // status is 1; with any other value it is forced unchecked and GONE, so it takes no layout
        // space. These setChecked calls run before the change listener is attached below, so they
        // do not write the status back.
        if (g.getSystemNalRUseStatus() == 1){
            if (g.getUserNalRUseStatus() == 1){
                chkNalR.setChecked(true);
            }else{
                chkNalR.setChecked(false);
            }
            // User type 1 gets INVISIBLE rather than GONE: the box keeps its space in the layout
            // and still holds the restored checked state, but it cannot be seen or tapped.
            if (g.getUserType() == 1){
                chkNalR.setVisibility(CheckBox.INVISIBLE);
            }else{
                chkNalR.setVisibility(CheckBox.VISIBLE);
            }

        } else{
            chkNalR.setChecked(false);
            chkNalR.setVisibility(CheckBox.GONE);
        }

        // Dimension must arrive as a numeric string extra. If it is absent or not a number,
        // Integer.parseInt throws NumberFormatException and onCreate fails before any listener is
        // set up.
        Intent intent = getIntent();
        Period = intent.getStringExtra("Period");
        Dimension = Integer.parseInt(intent.getStringExtra("Dimension"));
        PeriodType = intent.getStringExtra("PeriodType");
        if (PeriodType == null){PeriodType = "0";}
        // The error list starts hidden; PrepareSMSV2 shows it only after a run that records failed
        // lines.
        txtUnknown.setVisibility(View.GONE);
        // Watching the input keeps the preview live: every insertion or deletion rebuilds the
        // preview from the full text, not only from the changed part.
        txtSMSInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires after the text has already changed, so the getText call
                // inside PrepareSMSV2 sees the new content.
                PrepareSMSV2();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Attached after the initial setChecked calls so that restoring the saved state does not
        // trigger a write; each later toggle stores 1 for checked and 0 for unchecked.
        chkNalR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    g.setUserNalRUseStatus(1);
                }else{
                    g.setUserNalRUseStatus(0);
                }
            }
        });

        // Submit flow: rebuild the preview from the current input, validate it, then return it. An
        // invalid preview stays on screen with a toast and the error sound played by CheckSMS.
        btnSMSInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Rebuilding first means that CheckSMS and SendInfoToMain work on text that
                    // matches the input box at the moment of the tap.
                    PrepareSMSV2();

                    if (CheckSMS()==false){
                        Toast.makeText(getApplicationContext(), "Invalid SMS!", Toast.LENGTH_LONG).show();
                    }
                    else{
                        SendInfoToMain();
                    }
                }catch (Exception ex){
                    // CheckSMS lets a NumberFormatException from its amount checks escape; this
                    // catch turns it into a long toast with the exception message and leaves the
                    // activity open.
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
        // Cancel returns RESULT_CANCELED with no data, through the same path as CancelMe.
        btnCancel.setOnClickListener((e) -> {
            CancelMe();
        });
        btnPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PasteProcess replaces the input when the clipboard holds text, which already
                // fires the watcher; the explicit PrepareSMSV2 call afterwards recomputes the
                // preview once more from whatever the box now holds.
                PasteProcess();
                PrepareSMSV2();

            }
        });
    }
    /**
     * Sets the cancelled result before finish, so the caller receives RESULT_CANCELED and no
     * SMSData extra.
     */
    private void CancelMe(){
        setResult(RESULT_CANCELED);
        finish();
    }
    @Override
    public void onBackPressed(){
        // The result is set before finishing, so from the caller's side back behaves like the
        // cancel button.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    /**
     * Reads only the first item of the primary clip and replaces the whole input with its text
     * rather than appending to it.
     */
    private void PasteProcess(){
        ClipboardManager cb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = cb.getPrimaryClip();
        // Nothing to paste when the clipboard is empty or holds no text
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null){
            return;
        }
        ClipData.Item item = clip.getItemAt(0);
        // toString turns styled clipboard text into plain characters before it is stored and
        // shown.
        pasteData = item.getText().toString();
        if (pasteData != null){
            // setText replaces the existing input and fires the TextWatcher, so the preview is
            // rebuilt from the pasted text.
            txtSMSInput.setText(pasteData);
        }

    }

    /**
     * Validates the preview in txtSMS rather than the raw input. It needs a body between the first
     * two '#' markers and checks each line in that body that contains a '-'. It returns false
     * after General.PlayIncorrectSound on the first structural or code failure, while a malformed
     * amount throws NumberFormatException to the caller. Example: "#12-34/500\n#" gives the body
     * "12-34/500\n", a single line with code "12" and amounts 34 and 500.
     */
    private boolean CheckSMS(){
        String sms = txtSMS.getText().toString();
        // No opening marker at all.
        if (sms.indexOf('#')<0){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }
        // Drops everything up to and including the first '#'. For "##" this leaves "#", which
        // passes the emptiness check below but then yields an empty body.
        sms = sms.substring(sms.indexOf('#')+1);
        if (sms.equals("")){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }

        // A closing marker is required after the opening one.
        if (sms.indexOf('#')<0){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }
        // The body is the text between the first and second '#'; an empty conversion ("##") stops
        // here with false.
        sms = sms.substring(0,sms.indexOf('#'));
        if (sms.length()==0){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }
        // PrepareSMSV2 ends each row with the system line separator, which is "\n" on Android, so
        // splitting on "\n" gives one row per element. Any '\r' left in an element is removed
        // before the amounts are parsed.
        String[] tSMSLines = sms.split("\n");
        for (String line : tSMSLines) {
            // Only a '|' after the first character counts; a line that starts with '|' is parsed
            // by the single-entry branch below.
            if (line.indexOf('|')>0){
                // Each '|'-separated segment is checked the same way as a whole single-entry line.
                String[] tSMSData = line.split("\\|");
                for (String code : tSMSData) {
                    // Splitting on "-" gives the code and then the amount, so "12R-500" has code
                    // "12R" and amount "500". A segment with no '-' has one element and is skipped
                    // without failing.
                    String[] tSMSTrans = code.split("-");
                    if (tSMSTrans.length>1){
                        String kty = tSMSTrans[0].trim();
                        // A '/' marks a pair of amounts, so "12-34/500" has amount text "34/500",
                        // which is read as 34 and 500; both halves must parse as int.
                        int SeperateIndex = tSMSTrans[1].replace("\r","").indexOf("/");
                        // Amounts are parsed only to reject malformed numbers
                        if (SeperateIndex>=0){
                            Integer.parseInt(tSMSTrans[1].replace("\r","").substring(0, SeperateIndex).trim());
                            Integer.parseInt(tSMSTrans[1].replace("\r","").substring(SeperateIndex+1).trim());
                        }else{
                            Integer.parseInt(tSMSTrans[1].replace("\r","").trim());

                        }
                        // The code part is checked with the same utility family that PrepareSMSV2
                        // used to build it: the D3Utility check when Dimension is 3 or more,
                        // otherwise the SMS check from D2Utility.
                        if (Dimension>=3 ){
                            String Digits = D3Utility.GetCodeFromMMDesc(kty);
                            if (D3Utility.CheckValidCode(Digits) == false){
                                General.PlayIncorrectSound(getApplicationContext());
                                return false; //Rejected code
                            }
                        }else{
                            if (D2Utility.CheckValidCodeForSMS(D2Utility.GetCodeFromMMDesc(kty)) == false){
                                General.PlayIncorrectSound(getApplicationContext());
                                return false; //Rejected code
                            }
                        }

                    }
                }

            }else{
                // Single-entry line, checked by the same rules as a segment: "12-34/500" checks
                // code "12" and amounts 34 and 500, while a line with no '-' is skipped.
                String[] tSMSTrans = line.split("-");

                if (tSMSTrans.length>1){
                    String kty = tSMSTrans[0].trim();
                    int SeperateIndex = tSMSTrans[1].replace("\r","").indexOf("/");
                    // Amounts are parsed only to reject malformed numbers
                    if (SeperateIndex>=0){
                        Integer.parseInt(tSMSTrans[1].replace("\r","").substring(0, SeperateIndex).trim());
                        Integer.parseInt(tSMSTrans[1].replace("\r","").substring(SeperateIndex+1).trim());
                    }else{
                        Integer.parseInt(tSMSTrans[1].replace("\r","").trim());

                    }
                    if (Dimension>=3){
                        String Digits = D3Utility.GetCodeFromMMDesc(kty);
                        if (D3Utility.CheckValidCode(Digits) == false){
                            General.PlayIncorrectSound(getApplicationContext());
                            return false; //Rejected code
                        }
                    }else{
                        if (D2Utility.CheckValidCodeForSMS(D2Utility.GetCodeFromMMDesc(kty)) == false){
                            General.PlayIncorrectSound(getApplicationContext());
                            return false; //Rejected code
                        }
                    }
                }
            }
        }
        // Reached only when every checked line passed; a body that contains no '-' at all also
        // passes.
        return  true;
    }


    public String get1DigitTrans(String input){
        General.isNumeric(input.substring(0,1));
        return "";
    }
    /**
     * True when the first character is numeric per General.isNumeric and the second is one of S,
     * B, A, W, M or F, whatever follows; "5S-100" qualifies and "55-100" does not. The input needs
     * at least two characters, or substring throws StringIndexOutOfBoundsException, which
     * getD2SMSTrans catches.
     */
    public boolean Is1DigitCode(String input){
        boolean retValue = false;

        if (General.isNumeric(input.substring(0,1))){
            switch (input.substring(1,2)){
                case "S":
                case "B":
                case "A":
                case "W":
                case "M":
                case "F":{

                    retValue = true;
                    break;
                }
            }
        }


        return retValue;
    }
    /**
     * Decides whether the leading token is one of the listed letter codes. For input longer than
     * two characters that starts with a non-digit, ',', '.' and '=' first become '-', and the text
     * before the first '-' is kept: "DE,500" becomes "DE-500" and then "DE". Any input longer than
     * two characters that still has no '-' makes substring throw StringIndexOutOfBoundsException,
     * and so does an empty input.
     */
    public boolean Is2DigitCode(String input){
        boolean retValue = false;
        if (input.length() > 2){
            if (!General.isNumeric(input.substring(0,1))) input = input.replace(",","-").replace(".","-").replace("=","-");
            input = input.substring(0,input.indexOf("-")).trim();
        }

        // Digit-led tokens are excluded first, so only an exact match with a listed token returns
        // true; input of two characters or fewer, such as "NN", is compared as it stands.
        if (General.isNumeric(input.substring(0,1))==false){
            switch (input){
                case "DE":
                case "DO":
                case "OE":
                case "OO":
                case "EO":
                case "EE":
                case "NN":
                case "NK":
                case "D":
                case "P":{

                    retValue = true;
                    break;
                }
            }
        }


        return retValue;
    }
    /**
     * Exact match against the same token set that Is2DigitCode accepts, with no separator handling
     * or trimming: "DE" is true and "DE-5" is false.
     */
    public boolean IsOtherCode(String input){
        boolean retValue = true;
        switch (input){
            case "NN":
            case "NK":
            case "DE":
            case "DO":
            case "EO":
            case "EE":
            case "OO":
            case "OE":
            case "P":
            case "D":{
                retValue = true;
                break;
            }
            default:{
                retValue = false;
                break;
            }
        }

        return retValue;
    }

    /**
     * Converts one two-digit entry into zero or more output rows, each ending with the system line
     * separator, or into a string that starts with "ERROR:". The input is first mapped with
     * D2Utility.GetCodeFromMMDesc, and all later tests and the examples below refer to that mapped
     * text. The tests run in a fixed order ('R', "KP", 'K', Is1DigitCode, Is2DigitCode, then the
     * '|' and '-' forms) and the first one that matches decides. A shape that matches nothing
     * returns an empty string, so the caller neither emits nor reports it.
     */
    private String getD2SMSTrans(String tInput){
        // When tError is non-empty it overrides tOutput at the end, so any rows built before a
        // failure are discarded and the result is "ERROR:" followed by the offending line.
        String tError = "";
        String tOutput = "";
        String tLine = "";

        tLine = D2Utility.GetCodeFromMMDesc(tInput);
        try{
            // 'R' rows: the text before the first 'R' is the code part and the text after it is
            // the amount, so "12,34,56R100" gives the code part "12,34,56" and amount 100. Any 'R'
            // makes this branch win, even when 'K' or "KP" also appear.
            if (tLine.contains("R")){
                // Only the first two pieces are read, so text from a second 'R' onward is ignored.
                String [] tLineV2=tLine.split("R");
                if (tLineV2.length>1){
                    String tTrans=tLineV2[0].trim().toString();
                    // A trailing '-' before the R, as in "12-R100", is removed so that the code
                    // part is just "12".
                    if (General.right(tTrans,1).equals("-")){
                        tTrans=tTrans.substring(0,tTrans.length()-1);
                    }
                    // Spaces, non-breaking spaces, carriage returns, dots and dashes are all
                    // removed from the amount before parsing, so " 1.000 " becomes 1000. A result
                    // that is still not an int throws and ends in the catch below.
                    int dAmount=Integer.parseInt(tLineV2[1].trim().replace(" ","").replace("\u00A0","").trim().trim().replace("\r","").replace(".","").trim().replace("-","").replace(" ",""));
                    // A code part longer than two characters is a list. The separator is tested in
                    // the order ',', '.', '/', ' ', '*', '-', '=', and the first one present picks
                    // the branch.
                    if (tTrans.length()>2){
                        if (tTrans.contains(",")){
                            // Comma list with one '-': the part after the '-' is a shared second
                            // value, so "12,34-56" gives "12-56/amt" and "34-56/amt".
                            if (tTrans.contains("-")){
                                // Exactly one '-' is allowed; "12,34-56-78" splits into three
                                // pieces and is reported as an error.
                                if (tTrans.split("-").length != 2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else
                                {
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("-")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("-")+1).trim();
                                    String tLines[] = tTrans.split(",");
                                    for (String tData3:tLines){
                                        // Each comma element loses any "ALL", "All" or "all" and
                                        // keeps only its first two characters, so "34-56"
                                        // contributes "34". An element shorter than two characters
                                        // makes substring throw, and the catch turns that into an
                                        // ERROR result.
                                        tData1=tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);

                                        if (tData1.length()>0){
                                            // A single non-numeric element rejects the whole line;
                                            // break stops the loop and the check after it clears
                                            // the rows already built.
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                    // Clearing here, together with the final tError test, means a
                                    // list is emitted entirely or not at all.
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }
                            }else if (tTrans.contains("=")){
                                if (tTrans.split("=").length!=2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("=")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("=")+1).trim();
                                    String tLines[] = tTrans.split(",");
                                    for (String tData3:tLines){
                                        tData1=tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1.toString())){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount)+System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }

                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }

                            } else{
                                // Bare comma list: each element gives its first two characters in
                                // the R form, so "12,34,56" gives the rows "12R-amt", "34R-amt"
                                // and "56R-amt". A list of exactly two elements, such as "12,34",
                                // produces no rows and no error.
                                String[] tLines = tTrans.split(",");
                                if (tLines.length>2){
                                    for (String tData3:tLines) {
                                        String tData1 =tData3.trim().substring(0, 2);
                                        if (General.isNumeric(tData1)){
                                            tOutput= tOutput+tData1+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                        }else{
                                            tError=tLine+ System.getProperty("line.separator");
                                            break;
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }else{
                                    tError="";
                                    tOutput="";
                                }
                            }


                        }else if (tTrans.contains(".")){
                            if (tTrans.contains("-")){
                                if (tTrans.split("-").length != 2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("-")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("-")+1).trim();
                                    String[] tLines = tTrans.split("\\.");
                                    for (String tData3:tLines){
                                        tData1 = tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1+"-"+tData2+"/"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }

                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }

                            }
                            else if (tTrans.contains("=")){
                                if (tTrans.split("=").length!=2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("="));
                                    String tData2 = tTrans.substring(tTrans.indexOf("=")+1).trim();
                                    int dAmount3=dAmount;
                                    String[] tLines = tTrans.split("\\.");
                                    for(String tData3:tLines){
                                        tData1=tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount3)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }
                            } else
                            {
                                // Bare dot list of three or more elements: "12.34.56" gives three
                                // R rows, while two elements give nothing.
                                String tLines[] = tTrans.split("\\.");
                                if (tLines.length>2){
                                    for (String tData3:tLines){
                                        String tData1 = tData3.trim().substring(0,2);
                                        if (General.isNumeric(tData1)){
                                            tOutput=tOutput+tData1.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                        }else{
                                            tError=tLine+ System.getProperty("line.separator");
                                            break;
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }else{
                                    tError="";
                                    tOutput="";
                                }
                            }

                        }else if (tTrans.contains("/")){
                            if  (tTrans.contains("-")){
                                if (tTrans.split("-").length != 2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("-")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("-")+1).trim();

                                    int dQty=dAmount;

                                    String tLines[] = tTrans.split("/");
                                    for (String tData3:tLines){
                                        tData1 = tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dQty)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }

                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }
                            }else if (tTrans.contains("=")){
                                if (tTrans.split("=").length!=2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("=")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("=")+1).trim();
                                    int dQty=dAmount;
                                    String [] tLines = tTrans.split("/");
                                    for(String tData3:tLines){
                                        tData1=tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dQty)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }

                            }else{
                                String[] tLines = tTrans.split("/");
                                if (tLines.length>2){
                                    for (String tData3:tLines){
                                        String tData1 = tData3.trim().substring(0,2);
                                        if (General.isNumeric(tData1)){
                                            tOutput=tOutput+tData1.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                        }else{
                                            tError=tLine+ System.getProperty("line.separator");
                                            break;
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }else{
                                    tError="";
                                    tOutput="";
                                }

                            }

                        }else if (tTrans.contains(" ")){
                            if  (tTrans.contains("-")){
                                if (tTrans.split("-").length != 2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("-")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("-")+1).trim();

                                    int dQty=dAmount;

                                    String tLines[] = tTrans.split(" ");
                                    for (String tData3:tLines){
                                        tData1 = tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dQty)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }

                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }
                            }else if (tTrans.contains("=")){
                                if (tTrans.split("=").length!=2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("="));
                                    String tData2 = tTrans.substring(tTrans.indexOf("=")+1).trim();
                                    int dQty=dAmount;
                                    String[] tLines = tTrans.split(" ");
                                    for(String tData3:tLines){
                                        tData1=tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dQty)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }

                            }else{
                                String[] tLines = tTrans.split(" ");
                                if (tLines.length>2){
                                    for (String tData3:tLines){
                                        String tData1 = tData3.trim().substring(0,2);
                                        if (General.isNumeric(tData1)){
                                            tOutput=tOutput+tData1.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                        }else{
                                            tError=tLine+ System.getProperty("line.separator");
                                            break;
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }else{
                                    tError="";
                                    tOutput="";
                                }

                            }

                        }else if (tTrans.contains("*")){
                            if (tTrans.contains("-")){
                                if (tTrans.split("-").length != 2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("-"));
                                    String tData2 = tTrans.substring(tTrans.indexOf("-")+1).trim();
                                    int dQty=dAmount;
                                    String[] tLines = tTrans.split("\\*");
                                    for(String tData3:tLines){
                                        tData1= tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dQty)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }

                            }else if (tTrans.contains("=")){
                                if (tTrans.split("=").length!=2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("="));
                                    String tData2 = tTrans.substring(tTrans.indexOf("=")+1).trim();
                                    int dQty=dAmount;
                                    String[] tLines = tTrans.split("\\*");
                                    for(String tData3:tLines){
                                        tData1=tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dQty)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }

                            }else{
                                String[] tLines = tTrans.split("\\*");
                                if (tLines.length>2){
                                    for (String tData3:tLines){
                                        String tData1=tData3.trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }else{
                                    tError="";
                                    tOutput="";
                                }

                            }
                        }else if (tTrans.indexOf("-")>0){
                            if (tTrans.contains("=")){
                                if (tTrans.split("=").length!=2){
                                    tError=tLine+ System.getProperty("line.separator");
                                }else{
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("=")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("=")+1).trim();

                                    int dQty=dAmount;

                                    String tLines[] = tTrans.split("-");
                                    for (String tData3:tLines){
                                        tData1=tData3.toString().replace("ALL","").replace("All","").replace("all","").trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){
                                                tOutput=tOutput+tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dQty)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                    if (!tError.equals("")){
                                        tOutput="";
                                    }
                                }
                            }else{
                                // Without '=', exactly two pieces give a single pair row, so
                                // "12-34" with amount 500 becomes "12-34/500". Three or more
                                // pieces give one R row per piece, and fewer than two pieces are
                                // an error.
                                String[] tLines = tTrans.split("-");
                                if (tLines.length==2){
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("-")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("-")+1).trim();
                                    tOutput=tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                }else{
                                    if (tLines.length>2){
                                        for (String tData3:tLines){
                                            String tData1=tData3.trim().substring(0,2);
                                            if (tData1.length()>0){
                                                if (General.isNumeric(tData1)){
                                                    tOutput=tOutput+tData1.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                                }else{
                                                    tError=tLine+ System.getProperty("line.separator");
                                                    break;
                                                }
                                            }
                                        }
                                    }else{
                                        tError=tLine+ System.getProperty("line.separator");
                                    }
                                }
                            }
                        }else if (tTrans.indexOf("=")>0){
                            String[] tLines = tTrans.split("=");
                            if (tLines.length==2){
                                String tData1 = tTrans.substring(0,tTrans.indexOf("=")).trim();
                                String tData2 = tTrans.substring(tTrans.indexOf("=")+1).trim();
                                tOutput=tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                            }else{
                                if (tLines.length>2){
                                    for (String tData3:tLines){
                                        String tData1=tData3.trim().substring(0,2);
                                        if (tData1.length()>0){
                                            if (General.isNumeric(tData1)){

                                                tOutput=tOutput+tData1.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                            }else{
                                                tError=tLine+ System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                }else{
                                    tError=tLine+ System.getProperty("line.separator");
                                }
                            }
                        }else{
                            String tData1=tTrans.substring(0,2);
                            String tData2=tTrans.substring(2);
                            if (General.isNumeric(tData1)){
                                tOutput=tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                            }else{
                                tError=tLine+ System.getProperty("line.separator");
                            }
                        }
                    }else{
                        // A code part of two characters or fewer must be exactly two digits: "12"
                        // with amount 500 gives "12R-500", while "1" or "AB" is an error.
                        if (General.isNumeric(tTrans) && tTrans.length()==2){
                            tOutput=tTrans.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                        }else{
                            tError=tLine+System.getProperty("line.separator");
                        }
                    }
                }else{
                    // An 'R' with nothing after it, such as "12R", leaves a single piece and is
                    // reported.
                    tError=tLine+ System.getProperty("line.separator");
                }
            }
            else if (tLine.contains("KP")){
                // Dashes, dots and '=' are stripped, so "5KP-100" and "5KP.100" both read as
                // "5KP100": code "5" and amount 100, giving "5KP-100".
                String tClean=tLine.replace("-","");
                tClean=tClean.replace(".","");
                tClean=tClean.replace("=","");
                String tTrans=tClean.substring(0, tClean.indexOf("KP")).trim();
                int dAmount=Integer.parseInt(tClean.substring(tClean.indexOf("KP")+2).replace("\r","").trim());
                tOutput=tTrans.toString()+"KP-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
            }
            else if (tLine.contains("K")){
                // Same as the "KP" case with a single 'K': "12K=300" becomes "12K-300".
                String tClean=tLine.replace("-","");
                tClean=tClean.replace(".","");
                tClean=tClean.replace("=","");
                String tTrans=tClean.substring(0, tClean.indexOf("K"));
                int dAmount=Integer.parseInt(tClean.substring(tClean.indexOf("K")+1).replace("\r","").trim());
                tOutput=tTrans.toString()+"K-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
            }
            else if (Is1DigitCode(tLine)){
                String tClean=tLine.replace("-","");
                tClean=tClean.replace(".","");
                tClean=tClean.replace("=","");
                String tTrans=tClean.substring(0,2);
                int dAmount=Integer.parseInt(tClean.substring(2).replace("\r","").trim());
                tOutput=tTrans.toString()+"-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
            }else if (Is2DigitCode(tLine)){
                String tClean=tLine.replace(",","-");
                tClean=tClean.replace(".","-");
                tClean=tClean.replace("=","-");
                String tTrans=tClean.substring(0, tClean.indexOf("-")).trim();
                int dAmount=Integer.parseInt(tClean.substring(tClean.indexOf("-")+1).replace("\r","").trim());
                tOutput=tTrans.toString()+"-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
            }else{
                // '|'-joined entries, each of which must be "NN-amount" once "ALL" is removed:
                // "12-100|34-200" gives the rows "12-100" and "34-200", and a single bad segment
                // discards them all.
                if (tLine.contains("|")){
                    String tLines[]=tLine.split("\\|");
                    for(String tData:tLines){
                        String tData1=tData.replace("ALL","").replace("All","").replace("all","").trim();
                        if (tData1.contains("-")){
                            String tData2=tData1.substring(0,tData1.indexOf("-")).trim();
                            if (tData2.length()==2 && General.isNumeric(tData2)){
                                int dAmount=Integer.parseInt(tData1.replace("\r","").trim().substring(tData1.indexOf("-")+1));
                                if (General.isNumeric(tData2) && tData2.length()==2){
                                    tOutput=tOutput+tData2.toString()+"-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                }else{
                                    tError=tLine+ System.getProperty("line.separator");
                                    break;
                                }
                            }else{
                                tError=tLine+ System.getProperty("line.separator");
                                break;
                            }

                        }else{
                            tError=tLine+ System.getProperty("line.separator");
                            break;
                        }
                    }
                    if (!tError.equals("")){
                        tOutput="";
                    }
                }
                else if (tLine.indexOf("-")>0){
                    // Two amounts keep their shape, so "12-100/200" gives "12-100/200". The code
                    // before the '-' must be two digits once non-breaking spaces and carriage
                    // returns are removed.
                    if (tLine.indexOf("/")>0){
                        String tData1=tLine.substring(0,tLine.indexOf("-")).replace("\u00A0","").replace("\r","").trim();
                        if (tData1.length()==2 && General.isNumeric(tData1)){
                            int dAmount=Integer.parseInt(tLine.replace("\r","").trim().substring(tLine.indexOf("-")+1, tLine.indexOf("/")));
                            int dAmount2=Integer.parseInt(tLine.replace("\r","").trim().substring(tLine.indexOf("/")+1));
                            tOutput=tData1.toString()+"-"+String.valueOf(dAmount)+"/"+String.valueOf(dAmount2)+ System.getProperty("line.separator");

                        }else{
                            tError=tLine+ System.getProperty("line.separator");
                            tOutput="";

                        }
                    }else{
                        String[] tLineV2 = tLine.split("-");
                        // Three or more dash pieces give one row per piece with amount 0, so
                        // "12-34-56" gives "12-0", "34-0" and "56-0".
                        if(tLineV2.length>2){
                            for (String tDataV2:tLineV2){
                                String tDataV3 =tDataV2.replace("ALL","").replace("All","").replace("all","").trim().replace("\\u00A0","").substring(0,2);
                                if(General.isNumeric(tDataV3) && tDataV3.length()==2){
                                    tOutput= tOutput+tDataV3.toString()+"-"+String.valueOf(0)+ System.getProperty("line.separator");
                                }else{
                                    tError=tLine+ System.getProperty("line.separator");
                                    break;
                                }
                            }
                        }else{
                            // A single "code-amount" pair must pass D2Utility.CheckValidCodeForSMS
                            // on its mapped code and must also be two digits; "12-500" gives
                            // "12-500".
                            String tData1=tLine.substring(0,tLine.indexOf("-")).trim().replace("\u00A0","").replace("\r","");
                            if (!(D2Utility.CheckValidCodeForSMS(D2Utility.GetCodeFromMMDesc(tData1)))){
                                tError=tLine+ System.getProperty("line.separator");
                                tOutput="";
                            }else{
                                if (tData1.length()==2 && General.isNumeric(tData1)){
                                    int dAmount=Integer.parseInt(tLine.replace("\r","").replace("\u00A0","").trim().substring(tLine.indexOf("-")+1).replace("\u00A0","").trim());
                                    tOutput=tData1.toString()+"-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                }else{
                                    tError=tLine+System.getProperty("line.separator");
                                    tOutput="";
                                }
                            }
                        }

                    }
                }else{tError="";tOutput="";}
            }
        }
        catch (Exception ex){
            // Any exception in the branches above, such as NumberFormatException from an amount or
            // StringIndexOutOfBoundsException from a short element, reports the whole mapped line.
            tOutput="ERROR:"+tLine;
            tError="";
        }
        // A recorded error wins over any output; tError already ends with a line separator.
        if (!tError.equals("")){
            tOutput = "ERROR:"+tError;
        }
        return tOutput;
    }
    /**
     * Three-digit counterpart of getD2SMSTrans. It maps the entry with D3Utility.GetCodeFromMMDesc
     * and upper-cases it, so lower-case 'r', 'x' and 'k' match the tests. It then produces rows
     * that end in the system line separator, or an "ERROR:" string. The tests run in the order
     * 'R', '*', 'X', "KP", 'K', then the plain '-' forms, and the first match decides.
     */
    private String getD3SMSTrans(String tInput){
        String tError = "";
        String tOutput = "";
        String tLine = "";

        tLine = D3Utility.GetCodeFromMMDesc(tInput);
        tLine = tLine.toUpperCase();
        try{
            // Length guard: "123" on its own is three characters after trimming and is reported,
            // while "123-5" goes on to the branches.
            if (tLine.replace("\r","").trim().length()>3){
                // 'R' rows: the code part comes before the first 'R' and the amount after it.
                if (tLine.contains("R")){
                    String [] tLineV2 = tLine.split("R");
                    if (tLineV2.length>1){
                        // Within the code part, '=' counts as '-' and dots are removed, so
                        // "123=456" and "123-456" read the same.
                        String tTrans= tLineV2[0].trim().replace("=","-").replace(".","");
                        if (General.right(tTrans,1).equals("-")){
                            tTrans = tTrans.substring(0, tTrans.length() - 1).trim();
                        }
                        // Carriage returns, dashes and dots are dropped from the amount, so
                        // "R-1.000" gives 1000.
                        int dAmount = Integer.parseInt(tLineV2[1].replace("\r","").replace("-","").replace(".","").trim());
                        // A code part of up to three characters is passed through as it stands:
                        // "123R500" gives "123R-500".
                        if (tTrans.length()<=3){
                            tOutput = tTrans.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                            tError = "";
                        }else{
                            if (tTrans.indexOf("-")>0){
                                String[] tLineV3 = tTrans.split("-");
                                // Two pieces: "123-456" with amount 50 gives "123-456/50". When
                                // the second piece is not numeric, only the code is kept, as in
                                // "123R-50".
                                if (tLineV3.length==2){
                                    String tData1 = tTrans.substring(0,tTrans.indexOf("-")).trim();
                                    String tData2 = tTrans.substring(tTrans.indexOf("-") + 1).trim();
                                    if (General.isNumeric(tData1) && tData1.length()==3){
                                        if (General.isNumeric(tData2)){
                                            tOutput = tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                            tError = "";
                                        }else{
                                            tOutput = tData1.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                            tError = "";
                                        }
                                    }else{
                                        tError = tLine+ System.getProperty("line.separator");
                                        tOutput = "";
                                    }

                                }else{
                                    // Three or more pieces: the first three characters of each
                                    // piece, once "ALL" is removed, must be digits and each
                                    // becomes an R row, so "123-456-789" gives three rows. A bad
                                    // piece stops the loop, and the final error check discards
                                    // rows already built.
                                    if (tLineV3.length>2){
                                        for (String tLineData:tLineV3){
                                            String tData3 = tLineData.replace("ALL","").replace("All","").replace("all", "").trim().substring(0,3);
                                            if ((General.isNumeric(tData3)) && (tData3.length()==3)){
                                                tOutput = tOutput+tData3.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                            }else{
                                                tError = tLine+ System.getProperty("line.separator");
                                                break;
                                            }

                                        }
                                    }else{
                                        tError = tLine+ System.getProperty("line.separator");
                                        tOutput = "";
                                    }
                                }
                            }else{
                                if (tTrans.contains(".")){
                                    String[] tLines = tTrans.replace("...",".").replace("..",".").split(".");
                                    if (tLines.length==2){
                                        String tData1 = tTrans.substring(0,tTrans.indexOf(".")).trim();
                                        String tData2 = tTrans.substring(tTrans.indexOf(".")+1).trim();
                                        tOutput = tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                        tError = "";
                                    }else{
                                        if (tLines.length>2){
                                            for (String tLineData:tLines){
                                                String tData3 = tLineData.replace("ALL","").replace("All","").replace("all", "").trim().substring(0,3);
                                                if ((General.isNumeric(tData3)) && (tData3.length()==3)){
                                                    tOutput = tOutput+tData3.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                                }else{
                                                    tError = tLine+ System.getProperty("line.separator");
                                                    break;
                                                }

                                            }
                                        }else{
                                            tError = tLine+ System.getProperty("line.separator");
                                            tOutput = "";
                                        }
                                    }
                                }else{
                                    // Star list of three or more elements, each giving an R row,
                                    // as in "123*456*789".
                                    if (tTrans.contains("*")){
                                        String[] tLineV4 = tTrans.split("\\*");
                                        if (tLineV4.length>2){
                                            for (String tLineData:tLineV4){
                                                String tData3 = tLineData.replace("ALL","").replace("All","").replace("all", "").trim().substring(0,3);
                                                if ((General.isNumeric(tData3)) && (tData3.length()==3)){
                                                    tOutput = tOutput+tData3.toString()+"R-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                                }else{
                                                    tError = tLine+ System.getProperty("line.separator");
                                                    break;
                                                }

                                            }
                                        }else{
                                            tError = tLine+ System.getProperty("line.separator");
                                            tOutput = "";
                                        }
                                    }else{
                                        // No separator: the first three characters are the code
                                        // and the rest is the second value, so "123456" with
                                        // amount 50 gives "123-456/50". The code must be three
                                        // digits.
                                        String tData1 = tTrans.substring(0, 3).trim();
                                        String tData2 = tTrans.substring(3).trim();
                                        if (tData2.length()>0){
                                            if (General.isNumeric(tData1) && tData1.length()==3){
                                                tOutput = tData1.toString()+"-"+tData2.toString()+"/"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                                tError="";
                                            }else{
                                                tError = tLine+ System.getProperty("line.separator");
                                                tOutput = "";
                                            }
                                        }else{
                                            if (General.isNumeric(tData1) && tData1.length()==3){
                                                tOutput = tData1.toString()+"-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                                                tError="";
                                            }else{
                                                tError = tLine+ System.getProperty("line.separator");
                                                tOutput = "";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        // An 'R' with nothing after it, such as "1234R", is reported.
                        tError = tLine+ System.getProperty("line.separator");
                        tOutput = "";
                    }
                } else if(tLine.contains("*")){
                    String tClean=tLine.replace("-","");
                    tClean=tClean.replace(".","");
                    tClean=tClean.replace("=","");
                    tClean=tClean.trim();
                    String tTrans = tClean.substring(0, 3).trim();
                    int dAmount = Integer.parseInt(tClean.substring(3).replace("\r","").trim());
                    tOutput = tTrans.toString()+"-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                    tError = "";
                }else if (tLine.contains("X")){
                    // Exactly one 'X' with text after it gives two pieces: "123X-500" gives
                    // "123X-500". More than one 'X', or an 'X' at the end, falls back to the
                    // first-three-characters layout.
                    String[] tLineV2 = tLine.split("X");
                    if (tLineV2.length-1==1){
                        String tClean=tLine.replace("-","");
                        tClean=tClean.replace(".","");
                        tClean=tClean.replace("=","");
                        tClean=tClean.trim();
                        String tTrans = tClean.substring(0, tClean.indexOf("X")).trim();
                        int dAmount = Integer.parseInt(tClean.substring(tClean.indexOf("X") + 1).replace("\r","").trim());
                        tOutput = tTrans.toString()+"X-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                        tError = "";
                    }else{
                        String tClean=tLine.replace("-","");
                        tClean=tClean.replace(".","");
                        tClean=tClean.replace("=","");
                        tClean=tClean.trim();
                        String tTrans = tClean.substring(0, 3).trim();
                        int dAmount = Integer.parseInt(tClean.substring(3).replace("\r","").trim());
                        tOutput = tTrans.toString()+"-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                        tError = "";
                    }
                }else if (tLine.contains("KP")){
                    String tClean=tLine.replace("-","");
                    tClean=tClean.replace(".","");
                    tClean=tClean.replace("=","");
                    String tTrans=tClean.substring(0, tClean.indexOf("KP")).trim();
                    int dAmount=Integer.parseInt(tClean.substring(tClean.indexOf("KP")+2).replace("\r","").trim());
                    if (General.isNumeric(tTrans)){
                        tOutput=tTrans.toString()+"KP-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                        tError = "";
                    }else{
                        tError=tLine+ System.getProperty("line.separator");
                        tOutput = "";
                    }

                }
                else if (tLine.contains("K")){
                    String tClean=tLine.replace("-","");
                    tClean=tClean.replace(".","");
                    tClean=tClean.replace("=","");
                    tClean=tClean.trim();
                    String tTrans=tClean.substring(0, tClean.indexOf("K")).trim();
                    int dAmount=Integer.parseInt(tClean.substring(tClean.indexOf("K")+1).replace("\r","").trim());
                    if (General.isNumeric(tTrans)){
                        tOutput=tTrans.toString()+"K-"+String.valueOf(dAmount)+ System.getProperty("line.separator");
                        tError = "";
                    }else{
                        tError=tLine+ System.getProperty("line.separator");
                        tOutput = "";
                    }

                } else{
                    // Plain dash forms, for lines that contain none of the letters tested above.
                    if (tLine.indexOf("-")>0){
                        // Two amounts: "123-10/20" gives "123-10/20". The code before the '-' is
                        // not trimmed, so it must be exactly three digits as it stands.
                        if (tLine.indexOf("/")>0){
                            String tData1=tLine.substring(0,tLine.indexOf("-"));
                            if(tData1.length()==3 && General.isNumeric(tData1)){
                                int dQty=Integer.parseInt(tLine.replace("\r","").trim().substring(tLine.indexOf("-")+1, tLine.indexOf("/")));
                                int dQty2=Integer.parseInt(tLine.replace("\r","").trim().substring(tLine.indexOf("/")+1));
                                if (General.isNumeric(tData1) && tData1.length()==3){
                                    tOutput=tData1.toString()+"-"+String.valueOf(dQty)+"/"+String.valueOf(dQty2)+ System.getProperty("line.separator");
                                    tError = "";
                                }else{
                                    tError=tLine+ System.getProperty("line.separator");
                                    tOutput = "";
                                }
                            }else{
                                tError=tLine+ System.getProperty("line.separator");
                                tOutput = "";
                            }
                        }else{
                            // Three or more pieces give one row per piece with amount 0, so
                            // "123-456-789" gives "123-0", "456-0" and "789-0".
                            String[] tLineV2=tLine.split("-");
                            if (tLineV2.length>2){
                                for (String tLineData:tLineV2){
                                    String tDataV3=tLineData.replace("ALL","").replace("All","").replace("all","").trim().substring(0,3);
                                    if (General.isNumeric(tDataV3) && tDataV3.length()==3){
                                        tOutput=tOutput+tDataV3.toString()+"-"+String.valueOf(0)+ System.getProperty("line.separator");
                                    }else{
                                        tError=tLine+ System.getProperty("line.separator");
                                        tOutput = "";
                                        break;
                                    }
                                }
                            }else{
                                // A single pair: "123-500" gives "123-500". The code must be three
                                // digits once carriage returns and non-breaking spaces are
                                // removed.
                                String tData1=tLine.substring(0,tLine.indexOf("-")).replace("\r","").replace("\u00A0","").trim();
                                if (tData1.length()==3 && General.isNumeric(tData1)){
                                    int dQty=Integer.parseInt(tLine.substring(tLine.indexOf("-")+1).replace("\r","").replace("\u00A0","").trim());
                                    if (General.isNumeric(tData1) && tData1.length()==3){
                                        tOutput=tData1.toString()+"-"+String.valueOf(dQty)+ System.getProperty("line.separator");
                                        tError = "";
                                    }else{
                                        tError=tLine+ System.getProperty("line.separator");
                                        tOutput = "";
                                    }
                                }else{
                                    tError=tLine+ System.getProperty("line.separator");
                                    tOutput = "";
                                }
                            }
                        }
                    }else{
                        // No '-' after the first character: an empty result with no error, so the
                        // caller drops the line.
                        tError = "";
                        tOutput = "";
                    }
                }


            }else{
                // Entries of three characters or fewer are reported with their mapped text.
                tOutput ="ERROR:"+tLine;
                tError = "";
            }
        }catch (Exception ex){
            // Any exception in the branches, most often a failed amount parse or a too-short
            // substring, reports the whole mapped line.
            tOutput = "ERROR:"+tLine;
            tError = "";
        }
        // A recorded error replaces the output with "ERROR:" followed by the offending line.
        if (tError != ""){
            tOutput="ERROR:"+tError;
        }

        return tOutput;
    }

    /**
     * Rebuilds the whole preview from the input box on every call. Each line is cleaned of '#'
     * markers and mapped, then either converted into normalised rows appended to sbOutput or added
     * to sbError, usually as typed. Short shapes such as "code=amount" are handled inline; the
     * rest go through getD2SMSTrans or getD3SMSTrans, whose "ERROR" results are routed to the
     * error list. A failure on one line, including any exception, does not stop the lines after
     * it.
     */
    private void PrepareSMSV2(){
        String tInput = txtSMSInput.getText().toString();
        String tLine = "";
        StringBuilder sbOutput = new StringBuilder();
        StringBuilder sbError = new StringBuilder();
        // Splitting on "\n" keeps any '\r' from "\r\n" input, so each branch removes it before
        // parsing.
        String[] tLines = tInput.split("\n");
        for (String s:tLines) {
            tLine =s;
            try{
                // Lines of zero or one character, counting any '\r', are skipped without output or
                // error.
                if (tLine.length()>1){
                    String tD2 = "";
                    // A line that starts with '#' loses that marker, and double dots collapse to
                    // one dot.
                    if (tLine.charAt(0) == '#'){
                        tD2 = tLine.substring(1).replace("\r","");
                        tD2 = tD2.replace("..",".");
                        tD2 = tD2.replace("\r","").trim();
                    }else if (General.right(tLine.replace("\r","").trim(),1).equals("#")){
                        tD2 = tLine.replace("\r","");
                        tD2 = tD2.substring(0,tD2.length()-1);
                        tD2 = tD2.replace("..","-").trim();
                    }else{
                        tD2 = tLine.replace("\r","");
                        tD2 = tD2.replace("..","-");
                        tD2 = tD2.replace("==","-");
                        tD2 = tD2.replace("#","").trim();
                    }
                    // Dimension below 3 takes the two-digit path: the line is upper-cased, cleared
                    // of non-breaking spaces and '\r', and mapped with
                    // D2Utility.GetCodeFromMMDesc.
                    if (Dimension< 3){
                        String tD2Code = D2Utility.GetCodeFromMMDesc(tD2.toUpperCase().replace("\u00A0","").replace("\r","").trim());
                        String tD2Trans = tD2Code.replace("\u00A0","").replace("\r","").trim();

                        // A mapped line that starts with a digit goes through the shape checks
                        // below; one that starts with anything else must be a letter code accepted
                        // by Is2DigitCode. An empty mapped line makes substring(0, 1) throw, and
                        // the catch at the end of the loop reports it.
                        if (General.isNumeric(tD2Code.substring(0, 1))){
                            // Lines with no R-like mark are dispatched by the first separator
                            // found, tested in the order '|', '=', '.', '-' together with '/', and
                            // then '/' alone.
                            if (!(tD2Trans.contains("R") || tD2Trans.contains("r") || tD2Trans.contains("®"))){
                                // '|'-joined entries are converted one by one. The first failing
                                // segment reports the whole line and skips the remaining segments,
                                // but rows from earlier segments stay in the output.
                                if (tD2Trans.contains("|")){
                                    String[] Templines = tD2Trans.split("\\|");
                                    for (String tData : Templines) {
                                        String transoutput = getD2SMSTrans(tData.replace("\u00A0",""));
                                        if (transoutput.contains("ERROR")){
                                            sbError.append(tLine);
                                            sbError.append(System.getProperty("line.separator"));
                                            break;
                                        }
                                        sbOutput.append(transoutput);
                                    }
                                    continue;
                                }
                                // Simple "code=amount": a mapped line "12=500" gives "12-500". The
                                // code part is copied as it stands, and a non-numeric amount
                                // throws to the loop's catch.
                                if(tD2Trans.contains("=")){
                                    tD2Trans = tD2Trans.replace("==","=");
                                    String[] Templines = tD2Trans.split("=");
                                    if (Templines.length > 1){
                                        String tTrans = Templines[0].trim();
                                        int dAmount = Integer.parseInt(Templines[1].replace("\r", "").trim());
                                        sbOutput.append(tTrans.toString());
                                        sbOutput.append("-");
                                        sbOutput.append(String.valueOf(dAmount));
                                        sbOutput.append(System.getProperty("line.separator"));
                                    }else{
                                        sbError.append(tLine);
                                        sbError.append(System.getProperty("line.separator"));
                                    }
                                    continue;
                                }
                                // Same with a dot: a mapped line "12.500" gives "12-500". Only the
                                // first two dot-separated pieces are read.
                                if (tD2Trans.contains(".")){
                                    tD2Trans = tD2Trans.replace("..",".");
                                    String[] Templines = tD2Trans.split("\\.");
                                    if (Templines.length > 1){
                                        String tTrans = Templines[0].trim();
                                        int dAmount = Integer.parseInt(Templines[1].replace("\r", "").trim());
                                        sbOutput.append(tTrans);
                                        sbOutput.append("-");
                                        sbOutput.append(String.valueOf(dAmount));
                                        sbOutput.append(System.getProperty("line.separator"));
                                    }else{
                                        sbError.append(tLine);
                                        sbError.append(System.getProperty("line.separator"));
                                    }
                                    continue;

                                }
                                // A pair of amounts such as "12-100/200" is copied through as text
                                // once the two-digit code is checked. The amounts are not parsed
                                // here; CheckSMS parses them later.
                                if(tD2Trans.contains("-") && tD2Trans.contains("/")){
                                    String tData1 = tD2Trans.substring(0, tD2Trans.indexOf("-")).trim();
                                    if (tData1.length()==2 && General.isNumeric(tData1)){
                                        String dAmount = tD2Trans.replace("\r","").trim().substring(tD2Trans.indexOf("-")+1, tD2Trans.indexOf("/"));
                                        String dAmount2 = tD2Trans.replace("\r","").trim().substring(tD2Trans.indexOf("/")+1);
                                        sbOutput.append(tData1);
                                        sbOutput.append("-");
                                        sbOutput.append(dAmount);
                                        sbOutput.append("/");
                                        sbOutput.append(dAmount2);
                                        sbOutput.append(System.getProperty("line.separator"));
                                    }else{
                                        sbError.append(tLine);
                                        sbError.append(System.getProperty("line.separator"));
                                    }
                                    continue;
                                }
                                // A '/' after the first character with no '-' splits the line into
                                // separate entries, each converted with getD2SMSTrans; as with
                                // '|', the first failure stops the rest.
                                if (tD2Trans.indexOf("/")>0){
                                    String[] TemptD2Trans = tD2Trans.split("/");
                                    for (String tData : TemptD2Trans) {
                                        String transoutput = getD2SMSTrans(tData);
                                        if (transoutput.contains("ERROR")){
                                            sbError.append(tLine);
                                            sbError.append(System.getProperty("line.separator"));
                                            break;
                                        }
                                        sbOutput.append(transoutput);
                                    }
                                    continue;
                                }
                                else{
                                    // Anything else is converted whole. Here the error list
                                    // receives the mapped text after "ERROR:" rather than the line
                                    // as typed.
                                    String transoutput = getD2SMSTrans(tD2Trans);
                                    if (transoutput.contains("ERROR")){
                                        sbError.append(transoutput.replace("ERROR:",""));
                                        sbError.append(System.getProperty("line.separator"));
                                    }else{
                                        sbOutput.append(transoutput);
                                    }
                                    continue;
                                }
                            }else{
                                // R-like marks are normalised before conversion: 'r' and '®'
                                // become 'R' and "(R)" becomes "R", so "12(R)500" reaches
                                // getD2SMSTrans as "12R500".
                                tD2Trans = tD2Trans.replace('r','R');
                                tD2Trans = tD2Trans.replace("\u00AE","R");
                                tD2Trans = tD2Trans.replace("(R)","R");
                                tD2Trans = tD2Trans.replace("(r)","R");
                                tD2Trans = tD2Trans.trim();
                                String transoutput = getD2SMSTrans(tD2Trans);
                                if (transoutput.contains("ERROR")){
                                    sbError.append(tLine);
                                    sbError.append(System.getProperty("line.separator"));
                                }else{
                                    sbOutput.append(transoutput);
                                }
                                continue;
                            }
                        }else{
                            // A line that starts with a non-digit is accepted only as a letter
                            // code; for a mapped line "DE,500", getD2SMSTrans produces "DE-500".
                            if (Is2DigitCode(tD2Trans) == true){
                                String transoutput =getD2SMSTrans(tD2Trans);
                                if (transoutput.contains("ERROR")){
                                    sbError.append(tLine);
                                    sbError.append(System.getProperty("line.separator"));
                                }else{
                                    sbOutput.append(transoutput);
                                }
                                continue;
                            }
                            else{
                                // Any other line that starts with a non-digit is reported as
                                // typed.
                                sbError.append(tLine);
                                sbError.append(System.getProperty("line.separator"));
                            }
                        }
                    }else{

                                // Three-digit path: the same cleaning is applied, then the line is
                                // mapped with D3Utility.GetCodeFromMMDesc.
                                String tD3Trans = "";
                                tD3Trans = D3Utility.GetCodeFromMMDesc(tD2.toUpperCase().replace("\u00A0","").replace("\r","").trim());
                                // Lines that start with a non-digit go straight to getD3SMSTrans,
                                // skipping the shape checks below.
                                if (General.isNumeric(tD3Trans.substring(0, 1)) == false){

                                    String transoutput = getD3SMSTrans(tD3Trans);
                                    if (transoutput.contains("ERROR")){
                                        sbError.append(tLine);
                                        sbError.append(System.getProperty("line.separator"));
                                    }else{
                                        sbOutput.append(transoutput);
                                    }
                                    continue;
                                }
                                else{
                                    // R-like marks are normalised as on the two-digit path, and
                                    // the line is then converted whole.
                                    if (tD3Trans.contains("R")||tD3Trans.contains("r")||tD3Trans.contains("®")){
                                        String transoutput =getD3SMSTrans(tD3Trans.replace('r','R').replace("\u00AE","R").replace("(R)","R").replace("(r)","R"));
                                        if (transoutput.contains("ERROR")){
                                            sbError.append(tLine);
                                            sbError.append(System.getProperty("line.separator"));
                                        }else{
                                            sbOutput.append(transoutput);
                                        }
                                        continue;
                                    }else{
                                        // Simple "code=amount": "123=500" gives "123-500", with
                                        // the code copied as it stands.
                                        if (tD3Trans.contains("=")){
                                            String[] Templines = tD3Trans.split("=");
                                            if (Templines.length > 1){
                                                String tTrans = Templines[0].trim();
                                                int dAmount = Integer.parseInt(Templines[1].replace("\r", "").trim());
                                                sbOutput.append(tTrans.toString());
                                                sbOutput.append("-");
                                                sbOutput.append(String.valueOf(dAmount));
                                                sbOutput.append(System.getProperty("line.separator"));
                                            }else{
                                                sbError.append(tLine);
                                                sbError.append(System.getProperty("line.separator"));
                                            }
                                            continue;
                                        }else if(tD3Trans.contains("|")){
                                            String[] TemptD3Trans = tD3Trans.split("\\|");
                                            for (String tData : TemptD3Trans) {
                                                String transoutput = getD3SMSTrans(tData);
                                                if (transoutput.contains("ERROR")){
                                                    sbError.append(tLine);
                                                    sbError.append(System.getProperty("line.separator"));
                                                    break;
                                                }
                                                sbOutput.append(transoutput);
                                            }
                                            continue;
                                        }else{
                                            // The '*' form is handled inline in the same way as in
                                            // getD3SMSTrans: separators are removed, the first
                                            // three characters are the code and the rest the
                                            // amount, so "12*-300" gives "12*-300".
                                            if (tD3Trans.contains("*")){
                                                String Templines=tD3Trans.replace("-","");
                                                Templines = Templines.replace(".","");
                                                Templines = Templines.replace("=","");
                                                String tTrans = Templines.substring(0,3);
                                                int dAmount = Integer.parseInt(Templines.substring(3).replace("\r","").trim());
                                                sbOutput.append(tTrans.toString());
                                                sbOutput.append("-");
                                                sbOutput.append(String.valueOf(dAmount));
                                                sbOutput.append(System.getProperty("line.separator"));
                                                continue;
                                            }
                                            else{
                                                // Exactly one 'X' turns "123X500" into "123X-500";
                                                // otherwise the first three characters are the code
                                                // and the rest is the amount.
                                                if (tD3Trans.contains("X") ){
                                                    String[]Templines = tD3Trans.split("X");
                                                    if (Templines.length-1 == 1){
                                                        String tTempV2=tD3Trans.replace("-","");
                                                        tTempV2 = tTempV2.replace(".","");
                                                        tTempV2 = tTempV2.replace("=","");
                                                        String tTrans = tTempV2.substring(0,tTempV2.indexOf("X"));
                                                        int dAmount = Integer.parseInt(tTempV2.substring(tTempV2.indexOf("X") + 1).replace("\r","").trim());
                                                        sbOutput.append(tTrans.toString());
                                                        sbOutput.append("X-");
                                                        sbOutput.append(String.valueOf(dAmount));
                                                        sbOutput.append(System.getProperty("line.separator"));
                                                    }else{
                                                        String tTempV2=tD3Trans.replace("-","");
                                                        tTempV2 = tTempV2.replace(".","");
                                                        tTempV2 = tTempV2.replace("=","");
                                                        String tTrans = tTempV2.substring(0,3);
                                                        int dAmount = Integer.parseInt(tTempV2.substring(3).replace("\r","").trim());
                                                        sbOutput.append(tTrans.toString());
                                                        sbOutput.append("-");
                                                        sbOutput.append(String.valueOf(dAmount));
                                                        sbOutput.append(System.getProperty("line.separator"));
                                                    }
                                                    continue;
                                                }
                                                else{
                                                    // Remaining digit-led lines, such as "123-500" or
                                                    // "123-10/20", go through getD3SMSTrans.
                                                    String transoutput = getD3SMSTrans(tD3Trans);
                                                    if (transoutput.contains("ERROR")){
                                                        sbError.append(tLine);
                                                        sbError.append(System.getProperty("line.separator"));
                                                    }else{
                                                        sbOutput.append(transoutput);
                                                    }
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                }

                    }

                }


            }catch (Exception ex){
                // Any exception while handling a line, such as a bad amount in an inline branch,
                // reports that line as typed, and the loop moves on.
                sbError.append(tLine);
                sbError.append(System.getProperty("line.separator"));
            }
        }
        // The preview is always wrapped in '#', so a run with no rows gives "##", which CheckSMS
        // rejects.
        txtSMS.setText("#"+sbOutput+"#");
        // The error list is replaced on each run and shown only when something failed.
        if (sbError.length()>0){
            txtUnknown.setText(sbError);
            txtUnknown.setVisibility(View.VISIBLE);
        }else{
            txtUnknown.setVisibility(View.GONE);
        }
    }
    /**
     * Wraps the raw input in '#' markers without converting it: "12-500" becomes "#12-500#", and
     * input with one '#' but no second one gets a closing '#' appended. Input that already has two
     * markers is left as it is.
     */
    private void PrepareSMS(){
        String s = txtSMSInput.getText().toString();
        int nOutIndex = 0;
        if (s.indexOf('#')>=0){
            nOutIndex = s.substring(s.indexOf('#')+1).indexOf('#');
            if (nOutIndex<0){
                s = s +"#";
            }else if (nOutIndex == s.length()) {
                s="#"+s;
            }
        }else{
            s="#"+s+"#";
        }

        txtSMS.setText(s);
    }
    /**
     * Returns the preview, markers included, under "SMSData" with RESULT_OK and closes the
     * activity; its only caller runs it after CheckSMS has accepted the preview.
     */
    private void SendInfoToMain(){
        Intent newIntent = new Intent();
        newIntent.putExtra("SMSData",txtSMS.getText().toString());
        setResult(RESULT_OK,newIntent);
        finish();
    }
}
