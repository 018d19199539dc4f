/*
 * Runs a settings screen that shows stored printer, slip, SMS, language and per-user options, plus
 * a set of server-side control switches. onCreate binds the views, fills them from the shared
 * Globals singleton, starts a GetConfigData request for the control switches, then registers
 * listeners. Each listener posts its change as a JSON body through the shared Volley queue and,
 * for some settings, copies the result back into Globals. The isLoading field links setup and
 * listeners: it is true while onCreate sets switch states, so those programmatic setChecked calls
 * do not post updates. Buttons and cards also open the SMS, print-test, birth-list and log-list
 * screens.
 */
package com.renlalia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmSettingOwner extends AppCompatActivity {
    /**
     * Shared settings and session holder; onCreate reads its stored values into the views, and
     * several save paths write confirmed values back into it.
     */
    Globals g = Globals.getInstance();
    /**
     * Paper size as a 1-based number matching the spinner order. A stored value of 2 selects
     * spinner index 1, and picking index 0 sets it to 1. SavePrinterSetting and SaveSlipSetting
     * send it as "slippapersize".
     */
    int papersize = 0 ;
    /**
     * Guard checked by every switch listener. While it is true, setChecked calls made during setup
     * change only the view and send nothing to the server.
     */
    boolean isLoading = false;

    /**
     * Printer name sent as "T1" by SavePrinterSetting. It starts as the stored name and is
     * replaced whenever the printer spinner reports a selection.
     */
    String PrinterName = "";
    Spinner spnPaperSize;
    Button cmdChangePassword, cmdPrintSettingSave;
    EditText txtSlipHeader, txtSlipFooter, txtOldPassword, txtPassword;
    TextView lblSlipHeader,lblSlipFooter, lblPaperSize, txtSMSHeaderTitle;
    LinearLayout layoutSlipHeader,layoutSMSHeader, layoutPwdHeader,
            layoutSlipDetail, layoutSMSDetail, layoutPwdDetail, layoutCommand,layoutSMSGatewayInfo,layoutSMS,layoutNalR;
    Switch swNalR,swFont,swSMSSelf,sw2DHotControl,sw3DHotControl,swMultiUser,sw3DOpenBreak
            ,sw2DOverBreak, sw3DOverBreak, sw3D2OverBreak,swHotBreakLimitControl, sw3DNOverBreak, swNotiService, swSelfRegistration;

    TextView lblGateway, lblPrinter;
    EditText txtIPAddress, txtPort;
    Spinner cboPrinter;
    Button cmdSMSSave;
    CardView cardBirthList, cardLogList;
    /**
     * Stays null on devices without Bluetooth; both places that use it check for that first.
     */
    private BluetoothAdapter mBluetoothAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below can return the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_setting_owner);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar was called just above
        // with the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Setting");

        // Any exception during setup stops the remaining steps and shows its message in a toast
        // instead of closing the screen.
        try{
            // Set before any setChecked call below, so listeners registered later ignore the
            // states applied during setup.
            isLoading = true;
            String lang = g.getUserLanguage();
            spnPaperSize = findViewById(R.id.spnPaperSize);
            cmdChangePassword = findViewById(R.id.cmdChangePassword);
            cmdPrintSettingSave = findViewById(R.id.cmdPrintSettingSave);
            txtSlipHeader = findViewById(R.id.txtSlipHeader);
            txtSlipFooter = findViewById(R.id.txtSlipFooter);
            txtOldPassword = findViewById(R.id.txtOldPassword);
            txtPassword = findViewById(R.id.txtPassword);
            lblSlipHeader = findViewById(R.id.lblSlipHeader);
            lblSlipFooter = findViewById(R.id.lblSlipFooter);
            lblPaperSize = findViewById(R.id.lblPaperSize);
            txtSMSHeaderTitle = findViewById(R.id.txtSMSHeaderTitle);
            layoutSlipHeader = findViewById(R.id.layoutSlipHeader);
            layoutSMSHeader = findViewById(R.id.layoutSMSHeader);
            layoutPwdHeader = findViewById(R.id.layoutPwdHeader);
            layoutSlipDetail = findViewById(R.id.layoutSlipDetail);
            layoutSMSDetail = findViewById(R.id.layoutSMSDetail);
            layoutPwdDetail = findViewById(R.id.layoutPwdDetail);
            layoutCommand = findViewById(R.id.layoutCommand);
            layoutSMSGatewayInfo = findViewById(R.id.layoutSMSGatewayInfo);
            layoutSMS = findViewById(R.id.layoutSMS);
            layoutNalR = findViewById(R.id.layoutNalR);
            swNalR = findViewById(R.id.swNalR);
            lblPrinter = findViewById(R.id.lblPrinter);
            txtIPAddress = findViewById(R.id.txtIPAddress);
            txtPort = findViewById(R.id.txtPort);
            lblGateway = findViewById(R.id.lblGateway);
            cboPrinter = findViewById(R.id.cboPrinter);
            cmdSMSSave = findViewById(R.id.cmdSMSSave);
            swNotiService = findViewById(R.id.swNotiService);

            swFont = findViewById(R.id.swFont);
            swSMSSelf = findViewById(R.id.swSMSSelf);

            sw2DHotControl = findViewById(R.id.sw2DHotControl);
            sw3DHotControl = findViewById(R.id.sw3DHotControl);
            swMultiUser = findViewById(R.id.swMultiUser);
            sw3DOpenBreak = findViewById(R.id.sw3DOpenBreak);
            sw2DOverBreak = findViewById(R.id.sw2DOverBreak);
            sw3DOverBreak = findViewById(R.id.sw3DOverBreak);
            sw3D2OverBreak = findViewById(R.id.sw3D2OverBreak);
            swHotBreakLimitControl = findViewById(R.id.swHotBreakLimitControl);
            sw3DNOverBreak = findViewById(R.id.sw3DNOverBreak);
            swSelfRegistration = findViewById(R.id.swSelfRegistration);
            cardBirthList = findViewById(R.id.cardBirthList);
            cardLogList = findViewById(R.id.cardLogList);

            // User type 1 gets the command layout and no SMS section. Any other type gets the SMS
            // section and no command layout.
            if(g.getUserType()==1){
                layoutCommand.setVisibility(View.VISIBLE);
                layoutSMS.setVisibility(View.GONE);
            }else {
                layoutCommand.setVisibility(View.GONE);
                layoutSMS.setVisibility(View.VISIBLE);
            }

            // Copied into the field so that saving without touching the spinner sends the stored
            // size.
            papersize = g.getSlipPaperSize();

            txtSlipHeader.setText(g.getSlipHeader());
            txtSlipFooter.setText(g.getSlipFooter());

            // The order of entries fixes the meaning of papersize: the first entry is size 1, the
            // second is size 2, and the third is size 3.
            List<String> list = new ArrayList<String>();

            // The "Unicode" branch and the other branch set the same three labels and three
            // paper-size entries from different escape sequences. The switch state is also set
            // here: unchecked for "Unicode", checked otherwise. This matches the swFont listener,
            // where checked means "Zawgyi".
            if(lang.equals("Unicode")){
                lblPaperSize.setText("\u1005\u102c\u101b\u103d\u1000\u103a\u1021\u1000\u103b\u101a\u103a");
                lblSlipHeader.setText("\u1005\u1031\u102b\u1004\u103a\u1038\u1005\u1009\u103a");
                lblSlipFooter.setText("\u1021\u1031\u102c\u1000\u103a\u1001\u103c\u1031\u1019\u103e\u1010\u103a\u1001\u103b\u1000\u103a");

                // isLoading is still true, so this does not call UpdateLanguage.
                swFont.setChecked(false);
                list.add("2.2 \u101c\u1000\u103a\u1019");
                list.add("3.5 \u101c\u1000\u103a\u1019");
                list.add("2.2 \u101c\u1000\u103a\u1019 \u1000\u102d\u102f \u1042\u1000\u1031\u102c\u103a\u101c\u1036\u1011\u102f\u1010\u103a\u1019\u100a\u103a");
            }else{
                lblPaperSize.setText("\u1005\u102c\u1090\u103c\u1000\u1039\u1021\u1000\u103a\u101a\u1039");
                lblSlipHeader.setText("\u1031\u1001\u102b\u1004\u1039\u1038\u1005\u1025\u1039");
                lblSlipFooter.setText("\u1031\u1021\u102c\u1000\u1039\u1031\u103b\u1001\u1019\u103d\u1010\u1039\u1001\u103a\u1000\u1039");

                list.add("2.2 \u101c\u1000\u1039\u1019");
                list.add("3.5 \u101c\u1000\u1039\u1019");
                list.add("2.2 \u101c\u1000\u1039\u1019 \u1000\u102d\u102f \u1042\u1031\u1000\u102c\u1039\u101c\u1036\u1011\u102f\u1010\u1039\u1019\u100a\u1039");

                swFont.setChecked(true);
            }

            // SMS method 0 checks the self switch and hides the gateway fields. Any other value
            // shows the fields and leaves the switch in its layout-defined state.
            if(g.getSMSMethod() == 0){
                swSMSSelf.setChecked(true);
                layoutSMSGatewayInfo.setVisibility(View.GONE);
            }else {
                layoutSMSGatewayInfo.setVisibility(View.VISIBLE);
            }

            // Stored 0 leaves the switch off and any other value turns it on. The listener writes
            // the same mapping back: checked becomes 1, unchecked becomes 0.
            if(g.getUserNotiServiceOffStatus() == 0){
                swNotiService.setChecked(false);
            }else{
                swNotiService.setChecked(true);
            }

            // The 3DN over-break switch is shown only when the new-channel flag is non-zero. Its
            // checked state is still set later by GetConfigData.
            if(g.getUse3DNewChannel() == 0){
                sw3DNOverBreak.setVisibility(View.GONE);
            }else {
                sw3DNOverBreak.setVisibility(View.VISIBLE);
            }

            // The switch text is the dimension-4 description from Globals followed by a fixed
            // suffix.
            sw3D2OverBreak.setText(g.getDimension4Desc() +" Main \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u103a");

            // The NalR row appears only when the system-level flag is 1. The switch is checked
            // only when both the system and the user flags are 1; otherwise it is forced off.
            if(g.getSystemNalRUseStatus()==1){
                layoutNalR.setVisibility(View.VISIBLE);
                if(g.getUserNalRUseStatus()==1){
                    swNalR.setChecked(true);
                }else {
                    swNalR.setChecked(false);
                }
            }else{
                layoutNalR.setVisibility(View.GONE);
                swNalR.setChecked(false);
            }

            // Only queues the request. Volley delivers the response later on the main thread, and
            // that response is what sets the ten control switches.
            GetConfigData();

            // The gateway address and port are filled even when the gateway layout is hidden, so
            // SaveSMSSetting always has the stored values to resend.
            txtIPAddress.setText(g.getSMSIPAddress());
            txtPort.setText(g.getSMSPort());

            //Spinner for paper Size
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnPaperSize.setAdapter(dataAdapter);

            // Converts the 1-based stored size to the spinner's 0-based index. A stored 3 selects
            // index 2.
            spnPaperSize.setSelection(papersize -1);

            // Only records the choice. Nothing is sent until cmdPrintSettingSave is pressed.
            spnPaperSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    String item = arg0.getItemAtPosition(arg2).toString();
                    // Index 0 becomes 1 and index 2 becomes 3, keeping papersize 1-based as
                    // SavePrinterSetting expects.
                    papersize = arg2 + 1 ;
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            //Paired bluetooth printers
            List<String> PrinterList = new ArrayList<String>();
            // getDefaultAdapter returns null when the device has no Bluetooth. In that case the
            // printer list stays empty and the spinner shows nothing.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

                // With no bonded devices a single placeholder entry is added. If it is selected,
                // it becomes PrinterName like any real device.
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        // Bonded devices whose name is null are skipped, so the list can be empty
                        // even when devices are paired.
                        if (device.getName() != null) {
                            PrinterList.add(device.getName());
                        }
                    }
                } else {
                    PrinterList.add("None Paired");
                }
            }

            //Spinner for Printer List
            ArrayAdapter<String> printerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PrinterList);
            printerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboPrinter.setAdapter(printerAdapter);

            // Seeded from Globals so that saving without touching the printer spinner sends the
            // stored name.
            PrinterName = g.getPrinterName();

            // A stored name that is not among the bonded devices gives -1. The selection is then
            // left at the spinner's default first entry.
            int pos = getPrinterPosition(PrinterList,g.getPrinterName());
            if(pos>-1){cboPrinter.setSelection(pos);}

            // Make sure we're not doing discovery anymore
            if (mBluetoothAdapter != null) {
                // Stops any device discovery that may be running on the adapter.
                mBluetoothAdapter.cancelDiscovery();
            }


            // Only records the chosen name in PrinterName. Nothing is sent until
            // cmdPrintSettingSave is pressed.
            cboPrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    String item =arg0.getItemAtPosition(arg2).toString();
                    PrinterName =item;

                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Checked sends "Zawgyi" and unchecked sends "Unicode". The POST is only queued, so
            // Globals is updated right away whether or not the server accepts the change.
            swFont.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        if(b){
                            UpdateLanguage("Zawgyi");
                            g.setUserLanguage("Zawgyi");
                        }else{
                            UpdateLanguage("Unicode");
                            g.setUserLanguage("Unicode");
                        }
                    }
                }
            });

            // UpdateNalRStatus reads the switch state itself, so calling it before updating
            // Globals does not change what it sends.
            swNalR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        UpdateNalRStatus();
                        if(b){
                            g.setUserNalRUseStatus(1);
                        }else{
                            g.setUserNalRUseStatus(0);
                        }
                    }
                }
            });

            // Turning self-send on hides the gateway fields and saves at once. Turning it off only
            // reveals the fields; their values are sent when cmdSMSSave is pressed.
            swSMSSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        if(b){
                            layoutSMSGatewayInfo.setVisibility(View.GONE);
                            SaveSMSSetting ();
                        }else{ layoutSMSGatewayInfo.setVisibility(View.VISIBLE);}
                    }
                }
            });

            // Globals is updated locally before the save. SaveSMSSetting then sends the same state
            // as "N1" from the switch.
            swNotiService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        if(b){g.setUserNotiServiceOffStatus(1); }
                        else{g.setUserNotiServiceOffStatus(0);}
                        SaveSMSSetting ();
                    }
                }
            });

            // The remaining ten switches each follow this pattern: outside setup, one method reads
            // the switch's own state and posts it to its own config endpoint. No local state is
            // changed.
            sw2DHotControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        Update2DHotControlStatus();
                    }
                }
            });

            // Posts to the 3D hot-control endpoint through Update3DHotControlStatus.
            sw3DHotControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        Update3DHotControlStatus();
                    }
                }
            });

            // Posts to the multi-user endpoint through UpdateMultiUserStatus.
            swMultiUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        UpdateMultiUserStatus();
                    }
                }
            });

            // Posts to the 3D open-break endpoint through Update3DOpenBreakStatus.
            sw3DOpenBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        Update3DOpenBreakStatus();
                    }
                }
            });

            // Posts to the 2D overall-break endpoint through Update2DOverAllBreakStatus.
            sw2DOverBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        Update2DOverAllBreakStatus();
                    }
                }
            });

            // Posts to the 3D overall-break endpoint through Update3DOverAllBreakStatus.
            sw3DOverBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        Update3DOverAllBreakStatus();
                    }
                }
            });

            // Posts to the 3D2 overall-break endpoint through Update3D2OverAllBreakStatus.
            sw3D2OverBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        Update3D2OverAllBreakStatus();
                    }
                }
            });

            // Posts to the hot-break-limit endpoint through UpdateHotBreakLimitControlStatus.
            swHotBreakLimitControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        UpdateHotBreakLimitControlStatus();
                    }
                }
            });

            // Posts to the 3DN overall-break endpoint through Update3DNOverAllBreakStatus.
            sw3DNOverBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        Update3DNOverAllBreakStatus();
                    }
                }
            });

            // Posts to the self-registration endpoint through UpdateSelfRegistrationStatus.
            swSelfRegistration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(!isLoading){
                        UpdateSelfRegistrationStatus();
                    }
                }
            });

            //sending sms
            txtSMSHeaderTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens frmSendSMS with a fixed number and a prepared multi-line message as
                    // extras. It is started for a result with request code 1.
                    Intent intent = new Intent(getApplicationContext(), frmSendSMS.class);
                    intent.putExtra("PhoneNumber", "09123456789");
                    String message = "";
                    try {
                        // The lines are joined with the platform line separator, so the message
                        // breaks match the device's convention.
                        message = "Agent: STR " + System.getProperty("line.separator")
                                + " 01-100" + System.getProperty("line.separator")
                                + "02-200" + System.getProperty("line.separator")
                                + "99-900" + System.getProperty("line.separator")
                                + "T:1200" ;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("Message", message);
                    startActivityForResult(intent, 1);
                }
            });

            cmdPrintSettingSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Sends the current spinner, header, footer and printer values in one request.
                   SavePrinterSetting();
                }
            });

            cmdChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String OldPwd = txtOldPassword.getText().toString();
                    String newPwd = txtPassword.getText().toString();

                    // The only check is that neither field is empty. Whether the old password is
                    // right is decided by the server in changePassword.
                    if(OldPwd.length()> 0 && newPwd.length()>0){
                        changePassword();
                    }
                    else{
                        Toast.makeText(getApplicationContext()," Invalid Old or New Password !",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            lblPrinter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens frmPrintSlip directly, with no extras.
                    ShowTestForm();
                }
            });

            cmdSMSSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resends all SMS fields, including the current state of the self-send and
                    // notification switches.
                    SaveSMSSetting();
                }
            });

            cardBirthList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowBirthListForm();
                }
            });

            cardLogList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowLogListForm();
                }
            });

            // Cleared only after every listener is registered, so from here on user changes to any
            // switch are posted.
            isLoading = false;

        }catch (Exception ex){
            // Shows the exception message. Setup steps after the failing one are not run.
            Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        try{
            // finish is called first. Any exception from either call is swallowed so that pressing
            // back does nothing further.
            finish();
            super.onBackPressed();
        }catch(Exception ex){}
    }

    private void ShowLogListForm() {
        // Opens frmLogList with no extras.
        startActivity(new Intent(this, frmLogList.class));
    }

    private void ShowBirthListForm() {
        // Opens frmBirthList with no extras.
        startActivity(new Intent(this, frmBirthList.class));
    }

    /**
     * Returns the index of the first element whose toString equals value, or -1 if none matches.
     * For ["P1","P2"] and "P2" it returns 1.
     */
    private int getPrinterPosition(List list, String value){
        int count = list.size();
        int n=-1;
        for(int i=0;i<count;i++){
            if(value.equals(list.get(i).toString())){
                n=i;break;
            }
        }
        return n;
    }

    //update language
    private void UpdateLanguage(String lang){
        // Sends the user id and the language string. A successful response is not examined; only a
        // transport or HTTP error shows a toast.
        String url = getString(R.string.base_url) + "/user/updateLanguageForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid",String.valueOf(g.getUserunkid()));
        params.put("language",lang);

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    private void ShowTestForm() {
        startActivity(new Intent(this, frmPrintSlip.class));
    }

    //update printer setting
    private void SavePrinterSetting(){
        // This local g shadows the field, but both come from Globals.getInstance.
        String url = getString(R.string.base_url) + "/config/SavePrinterSettingForAn";
        final Globals g = Globals.getInstance();

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        // unkid "0", machinetype "a" and the empty T2 to T4 are fixed values sent on every save.
        // T1 carries the selected printer name.
        params.put("unkid","0");
        params.put("userunkid",String.valueOf(g.getUserunkid()));
        params.put(  "machinetype","a");
        params.put("slippapersize",String.valueOf(papersize));
        params.put("slipheader",txtSlipHeader.getText().toString());
        params.put("slipfooter",txtSlipFooter.getText().toString());
        params.put("T1",PrinterName); //printer name
        params.put("T2","");
        params.put("T3","");
        params.put("T4","");

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            // A missing "Result" key throws and is shown as a toast. Any result
                            // other than "Success" does nothing and shows no message.
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            {

                                // Globals is updated only after the server reports success. The
                                // header and footer are read again from the fields when the
                                // response arrives, not taken from the values that were sent.
                                g.setSlipPaperSize(papersize);
                                g.setSlipHeader(txtSlipHeader.getText().toString());
                                g.setSlipFooter(txtSlipFooter.getText().toString());
                                g.setPrinterName(PrinterName);
                                Toast.makeText(getApplicationContext(),"Save Successfully!", Toast.LENGTH_LONG).show();
                            }

                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }


    //save sms setting
    private void SaveSMSSetting(){
        // Called by the save button and by both the self-send and notification switch listeners.
        // It always sends the full set of SMS fields.
        String url = getString(R.string.base_url) + "/config/SaveSMSSettingForAn";
        final Globals g = Globals.getInstance();

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("unkid","0");
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("pcname",General.getDeviceName());
        params.put("smsipaddress",txtIPAddress.getText().toString());
        params.put("smsport",txtPort.getText().toString());
        // Self-send checked sends method "0"; unchecked sends "1". This is the same mapping
        // onCreate uses to read the stored method.
        if(swSMSSelf.isChecked()){params.put("smsmethod", "0");} else{params.put("smsmethod", "1");}
        params.put("T1","a");
        params.put("T2","");
        params.put("T3","");
        // N1 mirrors the notification switch: checked is "1", unchecked is "0".
        if(swNotiService.isChecked()){ params.put("N1","1");} else{params.put("N1","0");}
        params.put("N2","0");

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            {
                                // Expects "Data" as an array and takes its first element. The
                                // method, address and port stored in Globals come from the
                                // server's copy, not from the fields.
                                JSONObject c = response.getJSONArray("Data").getJSONObject(0);
                                g.setSMSMethod(c.getInt("smsmethod"));
                                g.setSMSIPAddress(c.getString("smsipaddress"));
                                g.setSMSPort(c.getString("smsport"));
                                Toast.makeText(getApplicationContext(),"Save Successfully!",Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (JSONException ex) {
                            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    //update slip paper size , header, and footer
    private void SaveSlipSetting(){
        // Uses the same endpoint and fields as SavePrinterSetting except that T1 is sent empty.
        String url = getString(R.string.base_url) + "/config/SavePrinterSettingForAn";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("unkid","0");
        params.put("userunkid",String.valueOf(g.getUserunkid()));
        params.put("machinetype","a");
        params.put("slippapersize",String.valueOf(papersize));
        params.put("slipheader",txtSlipHeader.getText().toString());
        params.put("slipfooter",txtSlipFooter.getText().toString());
        params.put("T1","");
        params.put("T2","");
        params.put("T3","");
        params.put("T4","");

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            {
                                JSONArray jsonarray = new JSONArray();
                                // Unlike SavePrinterSetting, this reads "Data" as an object. The
                                // stored size, header and footer are taken from that object, and
                                // no toast is shown on success.
                                JSONObject c = response.getJSONObject("Data");
                                g.setSlipPaperSize(c.getInt("slippapersize"));
                                g.setSlipHeader(c.getString("slipheader"));
                                g.setSlipFooter(c.getString("slipfooter"));
                            }

                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    //update nalr setting
    private void UpdateNalRStatus(){
        // Keys here are "UserUnkid" and "Status", capitalized unlike the other requests.
        String url = getString(R.string.base_url) + "/user/updateNalRStatusForAn";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        // "1" is sent only when the system flag is 1 and the switch is checked. Every other
        // combination sends "0".
        String NALR ="0";
        if(g.getSystemNalRUseStatus()==1) {
            if (swNalR.isChecked()) {
                NALR ="1";
            }
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("UserUnkid", String.valueOf(g.getUserunkid()));
        params.put("Status", NALR);

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            // The result is read only so that a missing key shows as a toast.
                            // Success itself changes nothing.
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Same request shape as the other control switches: "data" is "1" or "0" from the switch, plus
     * the user name and device name.
     */
    private void Update2DHotControlStatus(){
        String url = getString(R.string.base_url) + "/config/updateHotControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (sw2DHotControl.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        // The 2D hot-control state read from sw2DHotControl.
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts sw3DHotControl's state to the 3D hot-control endpoint. On success nothing changes
     * locally; errors show a toast.
     */
    private void Update3DHotControlStatus(){
        String url = getString(R.string.base_url) + "/config/update3DHotControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (sw3DHotControl.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts swMultiUser's state in "data" to the multi-user control endpoint.
     */
    private void UpdateMultiUserStatus(){
        String url = getString(R.string.base_url) + "/config/updateMultiUserControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (swMultiUser.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts sw3DOpenBreak's state to the 3D open-break endpoint.
     */
    private void Update3DOpenBreakStatus(){
        String url = getString(R.string.base_url) + "/config/update3DOpenBreakControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (sw3DOpenBreak.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts sw2DOverBreak's state to the 2D overall-break endpoint.
     */
    private void Update2DOverAllBreakStatus(){
        String url = getString(R.string.base_url) + "/config/update2DOverAllBreakControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (sw2DOverBreak.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts sw3DOverBreak's state to the 3D overall-break endpoint.
     */
    private void Update3DOverAllBreakStatus(){
        String url = getString(R.string.base_url) + "/config/update3DOverAllBreakControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (sw3DOverBreak.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts sw3D2OverBreak's state to the 3D2 overall-break endpoint.
     */
    private void Update3D2OverAllBreakStatus(){
        String url = getString(R.string.base_url) + "/config/update3D2OverAllBreakControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (sw3D2OverBreak.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts swHotBreakLimitControl's state to the hot-break-limit endpoint.
     */
    private void UpdateHotBreakLimitControlStatus(){
        String url = getString(R.string.base_url) + "/config/updateHotBreakLimitControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (swHotBreakLimitControl.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts sw3DNOverBreak's state. This is still sent even though the switch can only be reached
     * when it is visible.
     */
    private void Update3DNOverAllBreakStatus(){
        String url = getString(R.string.base_url) + "/config/update3DNOverAllBreakControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (sw3DNOverBreak.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Posts swSelfRegistration's state to the self-registration endpoint.
     */
    private void UpdateSelfRegistrationStatus(){
        String url = getString(R.string.base_url) + "/config/updateSelfRegistrationControl";

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status ="0";
        if (swSelfRegistration.isChecked()) {
            status ="1";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", status);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            { }
                        }
                        catch (JSONException ex)
                        { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    //save sms setting
    private void SaveSMSSettingOD(){
        // Same request as SaveSMSSetting except that N1 is fixed at "0" instead of following the
        // notification switch.
        String url = getString(R.string.base_url) + "/config/SaveSMSSettingForAn";
        final Globals g = Globals.getInstance();

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("unkid","0");
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("pcname",General.getDeviceName());
        params.put("smsipaddress",txtIPAddress.getText().toString());
        params.put("smsport",txtPort.getText().toString());
        if(swSMSSelf.isChecked()){params.put("smsmethod", "0");} else{params.put("smsmethod", "1");}
        params.put("T1","a");
        params.put("T2","");
        params.put("T3","");
        params.put("N1","0");
        params.put("N2","0");

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            if(resp.equals("Success"))
                            {
                                JSONArray jsonarray = new JSONArray();
                                // Reads "Data" as an object rather than an array and updates
                                // Globals without a toast.
                                JSONObject c = response.getJSONObject("Data");
                                g.setSMSMethod(c.getInt("smsmethod"));
                                g.setSMSIPAddress(c.getString("smsipaddress"));
                                g.setSMSPort(c.getString("smsport"));
                            }
                        }
                        catch (JSONException ex) {
                            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }

    /**
     * Fetches the control flags that set the ten switches. The "data" value is a fixed string sent
     * as given.
     */
    private void GetConfigData() {
        String url = getString(R.string.base_url) + "/config/getRecord";
        final Globals g = Globals.getInstance();

        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", "MinGaLarPar");
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String resp = response.getString("Result");
                            if (resp.equals("Success")) {
                                // Only the first element of the "Data" array is read.
                                JSONObject c = response.getJSONArray("Data").getJSONObject(0);

                                // Each flag maps to one switch, and a value of 1 checks it: N2 is
                                // 2D hot, N7 is 3D hot, N6 is multi-user, N4 is 3D open break, N5
                                // is 2D over, N8 is 3D over, S3 is 3D2, Status1 is hot-break
                                // limit, S8 is 3DN, and S9 is self-registration. A missing key
                                // throws, which leaves the later switches unset and shows a toast.
                                if(c.getInt("N2")==1){sw2DHotControl.setChecked(true);} else{sw2DHotControl.setChecked(false);}
                                if(c.getInt("N7")==1){sw3DHotControl.setChecked(true);} else{sw3DHotControl.setChecked(false);}
                                if(c.getInt("N6")==1){swMultiUser.setChecked(true);} else{swMultiUser.setChecked(false);}
                                if(c.getInt("N4")==1){sw3DOpenBreak.setChecked(true);} else{sw3DOpenBreak.setChecked(false);}
                                if(c.getInt("N5")==1){sw2DOverBreak.setChecked(true);} else{sw2DOverBreak.setChecked(false);}
                                if(c.getInt("N8")==1){sw3DOverBreak.setChecked(true);} else{sw3DOverBreak.setChecked(false);}
                                if(c.getInt("S3")==1){sw3D2OverBreak.setChecked(true);} else{sw3D2OverBreak.setChecked(false);}
                                if(c.getInt("Status1")==1){swHotBreakLimitControl.setChecked(true);} else{swHotBreakLimitControl.setChecked(false);}
                                if(c.getInt("S8")==1){sw3DNOverBreak.setChecked(true);} else{sw3DNOverBreak.setChecked(false);}
                                if(c.getInt("S9")==1){swSelfRegistration.setChecked(true);} else{swSelfRegistration.setChecked(false);}

                            }
                        }
                        catch (JSONException ex) { Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show(); }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        // Queued from onCreate, so the switches keep their layout states until the response
        // arrives.
        queue.add(getRequest);
    }

    //change user password
    private void changePassword(){
        String url = getString(R.string.base_url) + "/user/changePasswordForAn";

        // Shows the loader before the request. Each of the three outcome paths below hides it
        // again.
        General.showLoader(this);
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid",String.valueOf(g.getUserunkid()));
        // Both passwords are sent as typed, in a JSON POST body.
        params.put("pwd",txtPassword.getText().toString());
        params.put("oldpwd",txtOldPassword.getText().toString());

        JSONObject jsonBody = new JSONObject(params);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>()
                {

                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            String resp = response.getString("Result");
                            // Any result other than "Success" is reported as a wrong old password.
                            if(resp.equals("Success"))
                            {
                                Toast.makeText(getApplicationContext(),"Password changed successfully!!",Toast.LENGTH_LONG).show();
                            }
                            else{
                                Toast.makeText(getApplicationContext(),"Old Password is not Correct!",Toast.LENGTH_LONG).show();
                            }
                            // Hidden after either message so that the loader never outlives the
                            // response.
                            General.hideLoader();
                        }
                        catch (Exception ex) {
                            General.hideLoader();
                            Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();}
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the loader is hidden and the raw error
                        // message is shown, which may be null.
                        General.hideLoader();
                        Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        queue.add(postRequest);
    }
}
