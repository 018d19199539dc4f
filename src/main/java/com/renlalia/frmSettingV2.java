/*
 * Runs the settings screen. It loads the current values from the shared Globals object into
 * widgets and lets the user change slip printing, the Bluetooth printer name, the SMS gateway, the
 * notification service, the language and the NalR option. Changes are posted to the server as JSON
 * through Volley on a shared request queue. The fields papersize and PrinterName hold the pending
 * printer choices: the spinner listeners update them and SavePrinterSetting sends them. Printer
 * and SMS globals change only after a "Success" reply, while language and NalR globals are set as
 * soon as their request is queued. The isLoading flag is raised during onCreate so the switch
 * listeners send nothing while the initial state is applied.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmSettingV2 extends AppCompatActivity {

    /**
     * Calls finish() before the default back handling. Any exception thrown by either call is
     * caught and ignored.
     */
    @Override
    public void onBackPressed() {
        try {
            finish();
            super.onBackPressed();
        }catch (Exception ex){

        }
    }

    /**
     * Shared state object: onCreate reads it to fill the screen, and the listeners and response
     * handlers write it back.
     */
    Globals g = Globals.getInstance();
    /**
     * Holds the slip paper size as a 1-based index, where spinner position 0 means 1. It stays 0
     * until onCreate loads the stored value.
     */
    int papersize = 0;
    Spinner spnPaperSize, cboPrinter;
    Button cmdChangePassword, cmdPrintSettingSave, cmdSMSSave;
    EditText txtSlipHeader, txtSlipFooter, txtOldPassword, txtPassword, txtIPAddress, txtPort;
    TextView lblSlipHeader, lblSlipFooter, lblPaperSize, txtSMSHeaderTitle, lblPrinter, lblGateway;
    LinearLayout layoutSlipHeader, layoutSlipDetail, layoutSMSHeader, layoutSMSDetail, layoutPwdHeader, layoutPwdDetail,
            layoutCommand, layoutSMSGatewayInfo, layoutSMS, layoutNalR;
    Switch swSMSSelf, swFont, swNotiService, swNalR;
    /**
     * True while onCreate fills the widgets, and the switch listeners check it before sending
     * anything. If setup throws before the flag is cleared, it stays true and those listeners keep
     * ignoring changes for the life of the screen.
     */
    boolean isLoading = false;
    CardView cardBirthList,cardLogList;
    /**
     * Starts as the stored printer name and is replaced by whatever cboPrinter reports as
     * selected. SavePrinterSetting sends it as T1.
     */
    String PrinterName = "";

    /**
     * Null on a device without Bluetooth; the checks at the list build and before cancelDiscovery
     * depend on that.
     */
    private BluetoothAdapter mBluetoothAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_setting_v2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Setting");

        // Setup runs inside this try, so an exception stops it at that point and shows its message
        // as a toast. Widgets not yet reached keep their layout defaults, and listeners not yet
        // attached are never set.
        try {


        isLoading = true;
        String language = g.getUserLanguage();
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

        cardBirthList = findViewById(R.id.cardBirthList);
        cardLogList = findViewById(R.id.cardLogList);

        // User type 1 sees the command section and not the SMS section. Every other value gets the
        // reverse.
        if(g.getUserType() != 1){
            layoutCommand.setVisibility(View.GONE);
            layoutSMS.setVisibility(View.VISIBLE);;
        }else{
            layoutCommand.setVisibility(View.VISIBLE);
            layoutSMS.setVisibility(View.GONE);;
        }

        papersize = g.getSlipPaperSize();
        txtSlipHeader.setText(g.getSlipHeader());
        txtSlipFooter.setText(g.getSlipFooter());
        List<String> items = new ArrayList<String>();

        // Only the exact value "Unicode" takes this branch and leaves swFont unchecked; any other
        // stored language checks it. Both branches add three paper-size entries in the same order,
        // so a spinner position means the same size in either language.
        if (language.equals("Unicode")) {
            lblPaperSize.setText("\u1005\u102c\u101b\u103d\u1000\u103a\u1021\u1000\u103b\u101a\u103a");
            lblSlipHeader.setText("\u1005\u1031\u102b\u1004\u103a\u1038\u1005\u1009\u103a");
            lblSlipFooter.setText("\u1021\u1031\u102c\u1000\u103a\u1001\u103c\u1031\u1019\u103e\u1010\u103a\u1001\u103b\u1000\u103a");
            swFont.setChecked(false);
            items.add("2.2 \u101c\u1000\u103a\u1019");
            items.add("3.5 \u101c\u1000\u103a\u1019");
            items.add("2.2 \u101c\u1000\u103a\u1019 \u1000\u102d\u102f \u1042\u1000\u1031\u102c\u103a\u101c\u1036\u1011\u102f\u1010\u103a\u1019\u100a\u103a");
        } else {
            lblPaperSize.setText("\u1005\u102c\u1090\u103c\u1000\u1039\u1021\u1000\u103a\u101a\u1039");
            lblSlipHeader.setText("\u1031\u1001\u102b\u1004\u1039\u1038\u1005\u1025\u1039");
            lblSlipFooter.setText("\u1031\u1021\u102c\u1000\u1039\u1031\u103b\u1001\u1019\u103d\u1010\u1039\u1001\u103a\u1000\u1039");
            items.add("2.2 \u101c\u1000\u1039\u1019");
            items.add("3.5 \u101c\u1000\u1039\u1019");
            items.add("2.2 \u101c\u1000\u1039\u1019 \u1000\u102d\u102f \u1042\u1031\u1000\u102c\u1039\u101c\u1036\u1011\u102f\u1010\u1039\u1019\u100a\u1039");
            swFont.setChecked(true);
        }

        // SMS method 0 means self-sending: the switch is checked and the gateway fields are
        // hidden. Any other value shows the gateway IP and port. The else branch does not touch
        // swSMSSelf, so it keeps its layout default.
        if(g.getSMSMethod() == 0){
            swSMSSelf.setChecked(true);
            layoutSMSGatewayInfo.setVisibility(View.GONE);
        }else{
            layoutSMSGatewayInfo.setVisibility(View.VISIBLE);
        }

        // Mirrors the stored notification-off status: 0 leaves the switch unchecked and any other
        // value checks it. The listener below writes back only 1 or 0.
        if(g.getUserNotiServiceOffStatus() == 0){
            swNotiService.setChecked(false);
        }else{
            swNotiService.setChecked(true);
        }

        // The NalR row is shown only when the system status is 1, and then the switch follows the
        // user status. Otherwise the row is hidden and the switch is forced off, so
        // UpdateNalRStatus would send "0".
        if(g.getSystemNalRUseStatus() == 1){
            layoutNalR.setVisibility(View.VISIBLE);
            if(g.getUserNalRUseStatus() == 1){
                swNalR.setChecked(true);
            }else {
                swNalR.setChecked(false);
            }

        }else{
            layoutNalR.setVisibility(View.GONE);
            swNalR.setChecked(false);
        }

        // The gateway IP and port are filled even while their section is hidden. SaveSMSSetting
        // posts these fields on every call, so the stored values go back to the server unchanged.
        txtIPAddress.setText(g.getSMSIPAddress());
        txtPort.setText(g.getSMSPort());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnPaperSize.setAdapter(dataAdapter);
        // Converts the stored 1-based size to a spinner position. For example, a stored 2 selects
        // position 1, the entry whose text begins "3.5".
        spnPaperSize.setSelection(papersize - 1);
        spnPaperSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                // Maps the position back to the 1-based size, so position 0 gives papersize 1.
                // Only the field changes; nothing is saved until cmdPrintSettingSave is pressed.
                papersize = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


            // The printer choices are the names of the devices already bonded with the Bluetooth
            // adapter.
            List<String> printers= new ArrayList<String>();
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A device without Bluetooth has no adapter and so no paired devices.
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter != null
                    ? mBluetoothAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();

            // Devices whose name is null are skipped. With no bonded devices, the single entry
            // "None Paired" is added instead. If every bonded device has a null name, the list
            // stays empty.
            if (pairedDevices.size() > 0) {
                // There are paired devices. Get the name of each paired device.
                for (BluetoothDevice device : pairedDevices) {
                    if (device.getName() != null) {
                        printers.add(device.getName());
                    }
                }
            }else{
                printers.add("None Paired");
            }

        ArrayAdapter<String> dataPrinterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, printers);
        dataPrinterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cboPrinter.setAdapter(dataPrinterAdapter);
        PrinterName = g.getPrinterName();
        // Preselects the saved printer by exact name. When getPrinterPosition returns -1, no
        // selection is set and the spinner keeps its default first entry.
        int slPosition = getPrinterPosition(printers, g.getPrinterName() );
        if (slPosition > -1) {
            cboPrinter.setSelection(slPosition);
        }

        // Stops any Bluetooth discovery in progress. This is skipped when the device has no
        // adapter.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }

            cboPrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String item = parent.getItemAtPosition(position).toString();
                    // The selected text, including the "None Paired" placeholder, becomes
                    // PrinterName. Once the spinner reports its selection, this replaces the name
                    // loaded from Globals above.
                    PrinterName = item;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        // A checked switch selects "Zawgyi" and an unchecked one selects "Unicode". The request is
        // queued first and the global is set at once without waiting for the reply, so a server
        // error only shows a toast. The labels already on this screen are not redrawn here.
        swFont.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isLoading) {
                    if (isChecked == true) {
                        UpdateLanguage("Zawgyi");
                        g.setUserLanguage("Zawgyi");
                    } else {
                        UpdateLanguage("Unicode");
                        g.setUserLanguage("Unicode");
                    }
                }
                            }
                        });

        // UpdateNalRStatus reads the switch state itself, so setting the global after it does not
        // change what is sent. The global is set whether or not the server accepts the change.
        swNalR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isLoading) {
                    UpdateNalRStatus();
                    if (isChecked == true) {
                        g.setUserNalRUseStatus(1);
                    } else {
                        g.setUserNalRUseStatus(0);
                    }
                }
            }
        });


        // Turning self-sending on hides the gateway fields and saves at once with smsmethod "0".
        // Turning it off only shows the gateway fields. Method "1" reaches the server only when
        // cmdSMSSave is pressed or a later notification toggle saves.
        swSMSSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isLoading) {
                    if (isChecked == true) {
                        layoutSMSGatewayInfo.setVisibility(View.GONE);
                        SaveSMSSetting();
                    } else {
                        layoutSMSGatewayInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The global is set before SaveSMSSetting, which builds N1 from this same switch, so the
        // sent value and the global agree. The save reply does not update the notification global.
        swNotiService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isLoading) {
                    if (isChecked == true) {
                        g.setUserNotiServiceOffStatus(1);
                    } else {
                        g.setUserNotiServiceOffStatus(0);
                    }
                    SaveSMSSetting();
                }
            }
        });

        // Opens frmSendSMS with a phone number and a sample multi-line message, whose lines are
        // joined with the system line separator. Request code 1 is used.
        txtSMSHeaderTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), frmSendSMS.class);

                i.putExtra("PhoneNumber","09000000000");

                try {
                    i.putExtra("Message","Agent: STR "+ System.getProperty("line.separator") +
                            " 01-100" + System.getProperty("line.separator") +
                            "02-200" + System.getProperty("line.separator") +
                            "99-900" + System.getProperty("line.separator") + "T:1200");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                startActivityForResult(i,1);
            }
        });

        cmdPrintSettingSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on click
                SavePrinterSetting();
            }
        });

        cmdChangePassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on click
                String currPwd = txtOldPassword.getText().toString();
                String newPwd = txtPassword.getText().toString();

                // The only client-side check is that both password fields are non-empty. Otherwise
                // a toast is shown and no request is sent.
                if (currPwd.length() > 0 && newPwd.length() > 0) {
                    changePassword();
                } else {
                    Toast.makeText(getApplicationContext(), " Invalid Old or New Password !", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Tapping the printer label opens frmPrintSlip.
        lblPrinter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on click
                ShowTestForm();

            }
        });

        cmdSMSSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on click
                SaveSMSSetting();

            }
        });

        cardBirthList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Perform action on click
                ShowBirthListForm();

            }
        });

            cardLogList.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Perform action on click
                    ShowLogListForm();

                }
            });

        isLoading = false;
        }catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens frmLogList on top of this screen without passing any extras.
     */
    private void ShowLogListForm() {

        Intent intent = new Intent(this, frmLogList.class);
        startActivity(intent);
    }

    /**
     * Opens frmBirthList on top of this screen without passing any extras.
     */
    private void ShowBirthListForm() {
        Intent intent = new Intent(this, frmBirthList.class);
        startActivity(intent);
    }

    /**
     * Returns the index of the first item whose toString() equals printer exactly, or -1 if none
     * matches. For example, ["A","B"] with "B" gives 1. printer must not be null, because equals
     * is called on it.
     */
    private int getPrinterPosition(List items, String printer){
        int lastPos=-1;
        int count = items.size();
        for(int i=0;i<count;i++){
            if(printer.equals(items.get(i).toString())){
                lastPos=i;
                break;
            }
        }
        return lastPos;
    }

    /**
     * Posts the user id and the chosen language. A successful reply is ignored, and a failure
     * shows only a toast. The caller sets the language global after queueing, whatever the
     * outcome.
     */
    private void UpdateLanguage(String lang) {

        String url = getString(R.string.base_url) + "/user/updateLanguageForAn";
        // Every request in this screen goes through the same queue obtained from
        // SingletonRequestQueue.
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("language", lang);


        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        queue.add(jsonObjectRequest);
    }

    private void ShowTestForm() {
        Intent i = new Intent(this, frmPrintSlip.class);
        startActivity(i);
    }

    /**
     * Sends the slip and printer settings. On a "Success" reply, the globals take the values on
     * screen at reply time, not those that were sent, so edits made in between are what get
     * stored. Any other Result does nothing and shows nothing.
     */
    private void SavePrinterSetting() {

        String url = getString(R.string.base_url) + "/config/SavePrinterSettingForAn";
        // This local g shadows the field, and the response listener below uses it.
        final Globals g = Globals.getInstance();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid", "0");
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("machinetype", "a");
        jsonParams.put("slippapersize",  String.valueOf(papersize));
        jsonParams.put("slipheader",  txtSlipHeader.getText().toString());
        jsonParams.put("slipfooter",  txtSlipFooter.getText().toString());
        // T1 carries the selected printer name, and T2 to T4 are sent empty.
        jsonParams.put("T1", PrinterName);
        jsonParams.put("T2", "");
        jsonParams.put("T3", "");
        jsonParams.put("T4", "");

        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // getString throws JSONException when the reply has no "Result" key.
                            // The catch shows its message as a toast.
                            String res = response.getString("Result");

                            if (res.equals("Success")) {
                                g.setSlipPaperSize(papersize);
                                g.setSlipHeader(txtSlipHeader.getText().toString());
                                g.setSlipFooter(txtSlipFooter.getText().toString());
                                g.setPrinterName(PrinterName);
                                Toast.makeText(getApplicationContext(), "Save Successfully!", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {

                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        queue.add(jsonObjectRequest);

    }

    /**
     * Posts the device name, the gateway IP and port, smsmethod ("0" when self-sending is checked,
     * else "1"), N1 ("1" when the notification switch is checked) and a fixed N2 of "0". On
     * "Success" it stores the method, IP and port from the first element of the reply's Data
     * array. An empty or missing array throws JSONException, which is caught and shown as a toast.
     */
    private void SaveSMSSetting() {

        String url = getString(R.string.base_url) + "/config/SaveSMSSettingForAn";
        final Globals g = Globals.getInstance();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid", "0");
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("pcname", General.getDeviceName());
        jsonParams.put("smsipaddress",  txtIPAddress.getText().toString());
        jsonParams.put("smsport",  txtPort.getText().toString());

        if(swSMSSelf.isChecked()==true)
        {
            jsonParams.put("smsmethod",  "0");
        }else{
            jsonParams.put("smsmethod",  "1");
        }


        jsonParams.put("T1", "a");
        jsonParams.put("T2", "");
        jsonParams.put("T3", "");

        if(swNotiService.isChecked()==true)
        {
            jsonParams.put("N1",  "1");
        }else{
            jsonParams.put("N1",  "0");
        }

        jsonParams.put("N2", "0");

        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String res = response.getString("Result");

                            if (res.equals("Success")) {
                                // Data is read here as an array, unlike SaveSlipSetting and
                                // SaveSMSSettingOD, which read it as a single object.
                                JSONArray jsonArray = response.getJSONArray("Data");
                                JSONObject obj = jsonArray.getJSONObject(0);
                                g.setSMSMethod(obj.getInt("smsmethod"));
                                g.setSMSIPAddress(obj.getString("smsipaddress"));
                                g.setSMSPort(obj.getString("smsport"));
                                Toast.makeText(getApplicationContext(), "Save Successfully!", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {

                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        queue.add(jsonObjectRequest);

    }

    /**
     * Uses the same endpoint and fields as SavePrinterSetting but sends T1 empty. On "Success" it
     * stores the paper size, header and footer from the Data object in the reply, not from the
     * screen, and shows no confirmation toast.
     */
    private void SaveSlipSetting() {

        String url = getString(R.string.base_url) + "/config/SavePrinterSettingForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid", "0");
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("machinetype", "a");
        jsonParams.put("slippapersize",  String.valueOf(papersize));
        jsonParams.put("slipheader",  txtSlipHeader.getText().toString());
        jsonParams.put("slipfooter",  txtSlipFooter.getText().toString());
        jsonParams.put("T1", "");
        jsonParams.put("T2", "");
        jsonParams.put("T3", "");
        jsonParams.put("T4", "");

        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String res = response.getString("Result");

                            if (res.equals("Success")) {
                                JSONArray jsonArray = new JSONArray();
                                JSONObject obj = response.getJSONObject("Data");
                                g.setSlipPaperSize(obj.getInt("slippapersize"));
                                g.setSlipHeader(obj.getString("slipheader"));
                                g.setSlipFooter(obj.getString("slipfooter"));
                            }

                        } catch (JSONException e) {

                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        queue.add(jsonObjectRequest);

    }

    /**
     * Sends status "1" only when the system NalR status is 1 and the switch is checked. In every
     * other case it sends "0".
     */
    private void UpdateNalRStatus() {

        String url = getString(R.string.base_url) + "/user/updateNalRStatusForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        String status = "0";
        if(g.getSystemNalRUseStatus() == 1){
            if(swNalR.isChecked()) {
                status = "1";
            }
        }

        Map<String, String> jsonParams = new HashMap<String, String>();
        // These keys are capitalized, unlike the lower-case keys the other requests send.
        jsonParams.put("UserUnkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("Status", status);

        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            String res = response.getString("Result");
                            // A "Success" reply triggers nothing. Only a reply without "Result",
                            // or a network error, produces a toast.
                            if (res.equals("Success")) {

                            }

                        } catch (JSONException e) {

                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        queue.add(jsonObjectRequest);

    }

    /**
     * Builds the same request as SaveSMSSetting, except that N1 is always "0". It reads Data as a
     * single object and stores the method, IP and port from it, with no confirmation toast.
     */
    private void SaveSMSSettingOD() {

        String url = getString(R.string.base_url) + "/config/SaveSMSSettingForAn";
        final Globals g = Globals.getInstance();
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid", "0");
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("pcname", General.getDeviceName());
        jsonParams.put("smsipaddress",  txtIPAddress.getText().toString());
        jsonParams.put("smsport",  txtPort.getText().toString());

        if(swSMSSelf.isChecked()==true)
        {
            jsonParams.put("smsmethod",  "0");
        }else{
            jsonParams.put("smsmethod",  "1");
        }

        jsonParams.put("T1", "a");
        jsonParams.put("T2", "");
        jsonParams.put("T3", "");
        jsonParams.put("N1", "0");
        jsonParams.put("N2", "0");

        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String res = response.getString("Result");

                            if (res.equals("Success")) {
                                JSONArray jsonArray = new JSONArray();
                                JSONObject obj = response.getJSONObject("Data");
                                g.setSMSMethod(obj.getInt("smsmethod"));
                                g.setSMSIPAddress(obj.getString("smsipaddress"));
                                g.setSMSPort(obj.getString("smsport"));
                            }

                        } catch (JSONException e) {

                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        queue.add(jsonObjectRequest);

    }

    /**
     * Shows the loader before queueing, and each exit hides it again: any parsed reply, an
     * exception while reading the reply, and a network error. Any Result other than "Success" is
     * reported as a wrong old password.
     */
    private void changePassword(){
        String url = getString(R.string.base_url) + "/user/changePasswordForAn";

        General.showLoader(frmSettingV2.this);
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        // The new password goes out as pwd and the current one as oldpwd, read from the fields
        // when the request is built.
        jsonParams.put("pwd", txtPassword.getText().toString());
        jsonParams.put("oldpwd", txtOldPassword.getText().toString());

        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            String res=response.getString("Result");

                            if(res.equals("Success"))
                            {
                                Toast.makeText(getApplicationContext(),"Password changed successfully!!",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(),"Old Password is not Correct!",Toast.LENGTH_LONG).show();
                            }
                            General.hideLoader();

                        } catch (Exception e) {
                            General.hideLoader();
                            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        General.hideLoader();
                        Toast.makeText(getApplicationContext(),error.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
        );

        queue.add(jsonObjectRequest);
    }


}
