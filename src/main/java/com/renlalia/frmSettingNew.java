/*
 * Extends frmSettingForSharePartner with the slip and printer settings: it returns its own layout
 * to the parent's onCreate and overrides LanguageChanged to relabel the screen and rebuild the
 * paper-size list. onCreate first shows the values cached in Globals, fills the paper-size and
 * paired-printer spinners, wires the buttons and cards, and then asks the server for its copy,
 * whose reply overwrites both Globals and the views. papersize and PrinterName are the working
 * values that the spinner listeners change and SavePrinterSetting sends; Globals takes them only
 * after the server accepts a save. isLoading stays true while code sets the views, so the printer
 * listener ignores those changes.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * The settings of the customer and cover menus (frmSettingV2's twin without the SMS part):
 * language, the slip (paper size, header, footer) and its printer, the printer test
 * (frmPrintSlip), the password, the edit log and the birth list. The language and the password are
 * frmSettingForSharePartner's.
 */
public class frmSettingNew extends frmSettingForSharePartner {
    /**
     * A 1-based paper size equal to the spinner position + 1, so the three list items give 1, 2
     * and 3; for example the second item, at position 1, stores 2.
     */
    int papersize = 1;
    Spinner spnPaperSize, cboPrinter;
    Button cmdPrintSettingSave;
    EditText txtSlipHeader, txtSlipFooter;
    TextView txtSettingTitle, lblPaperSize, lblSlipHeader, lblSlipFooter,
            lblPrinterName, lblPrinterTest, lblBirthList, lblLogList;
    CardView cardBirthList, cardLogList;
    /**
     * Empty means no printer has been chosen; ShowPrinter then shows "-" and a save sends an empty
     * T1.
     */
    String PrinterName = "";
    /**
     * Backs the printer spinner's adapter, so its indexes match the spinner positions.
     */
    List<String> printers = new ArrayList<String>();

    @Override
    protected int getLayout() {
        return R.layout.activity_frm_setting_new;
    }

    @Override
    protected void LanguageChanged() {
        SetLabels();
        LoadPaperSizeList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate has already inflated the layout and set isLoading back to false,
        // so it is set to true again here.
        super.onCreate(savedInstanceState);

        isLoading = true;
        spnPaperSize = findViewById(R.id.spnPaperSize);
        cboPrinter = findViewById(R.id.cboPrinter);
        cmdPrintSettingSave = findViewById(R.id.cmdPrintSettingSave);
        txtSlipHeader = findViewById(R.id.txtSlipHeader);
        txtSlipFooter = findViewById(R.id.txtSlipFooter);
        txtSettingTitle = findViewById(R.id.txtSettingTitle);
        lblPaperSize = findViewById(R.id.lblPaperSize);
        lblSlipHeader = findViewById(R.id.lblSlipHeader);
        lblSlipFooter = findViewById(R.id.lblSlipFooter);
        lblPrinterName = findViewById(R.id.lblPrinterName);
        lblPrinterTest = findViewById(R.id.lblPrinterTest);
        lblBirthList = findViewById(R.id.lblBirthList);
        lblLogList = findViewById(R.id.lblLogList);
        cardBirthList = findViewById(R.id.cardBirthList);
        cardLogList = findViewById(R.id.cardLogList);

        txtSettingTitle.setText("Setting");
        // SetLabels also rewrites the parent's font and password labels.
        SetLabels();

        // A size of 0 or less falls back to 1, so the spinner gets position 0 rather than -1.
        papersize = g.getSlipPaperSize() > 0 ? g.getSlipPaperSize() : 1;
        txtSlipHeader.setText(g.getSlipHeader());
        txtSlipFooter.setText(g.getSlipFooter());
        PrinterName = g.getPrinterName() == null ? "" : g.getPrinterName();
        // Both loaders select from papersize and PrinterName, so those must be set first.
        LoadPaperSizeList();
        LoadPrinterList();

        cmdPrintSettingSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SavePrinterSetting();
            }
        });

        lblPrinterTest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(frmSettingNew.this, frmPrintSlip.class);
                startActivity(i);
            }
        });

        cardBirthList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(frmSettingNew.this, frmBirthList.class);
                startActivity(intent);
            }
        });

        cardLogList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(frmSettingNew.this, frmLogList.class);
                startActivity(intent);
            }
        });

        // Cleared before the request because the reply arrives later on the main thread and
        // manages the flag itself.
        isLoading = false;
        // Until the reply arrives, the screen shows the cached Globals values; a failed request
        // leaves them in place.
        GetSlipSetting();
    }

    private void SetLabels() {
        lblFontChange.setText("Font");
        lblPasswordChange.setText("Password");
        lblPrinterTest.setText("Printer Test");
        // Each label has one text for the Unicode setting and another for every other setting.
        if (g.getUserLanguage().equals("Unicode")) {
            lblPaperSize.setText("\u1005\u102c\u101b\u103d\u1000\u103a\u1021\u1000\u103b\u101a\u103a");
            lblSlipHeader.setText("\u1005\u1031\u102b\u1004\u103a\u1038\u1005\u1009\u103a");
            lblSlipFooter.setText("\u1021\u1031\u102c\u1000\u103a\u1001\u103c\u1031\u1019\u103e\u1010\u103a\u1001\u103b\u1000\u103a");
            lblBirthList.setText("မွေးဂဏန်းများ");
            lblLogList.setText("ပြင်ဖျက် မှတ်တမ်း");
        } else {
            lblPaperSize.setText("\u1005\u102c\u1090\u103c\u1000\u1039\u1021\u1000\u103a\u101a\u1039");
            lblSlipHeader.setText("\u1031\u1001\u102b\u1004\u1039\u1038\u1005\u1025\u1039");
            lblSlipFooter.setText("\u1031\u1021\u102c\u1000\u1039\u1031\u103b\u1001\u1019\u103d\u1010\u1039\u1001\u103a\u1000\u1039");
            lblBirthList.setText("\u1031\u1019\u103c\u1038\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
            lblLogList.setText("\u103b\u1015\u1004\u1039\u1016\u103a\u1000\u1039 \u1019\u103d\u1010\u1039\u1010\u1019\u1039\u1038");
        }
    }

    /**
     * The order of the items fixes the papersize values, so a new item must go at the end for
     * saved sizes to keep pointing at the same entry.
     */
    private void LoadPaperSizeList() {
        List<String> items = new ArrayList<String>();
        if (g.getUserLanguage().equals("Unicode")) {
            items.add("2.2 \u101c\u1000\u103a\u1019");
            items.add("3.5 \u101c\u1000\u103a\u1019");
            items.add("2.2 \u101c\u1000\u103a\u1019 \u1000\u102d\u102f \u1042\u1000\u1031\u102c\u103a\u101c\u1036\u1011\u102f\u1010\u103a\u1019\u100a\u103a");
        } else {
            items.add("2.2 \u101c\u1000\u1039\u1019");
            items.add("3.5 \u101c\u1000\u1039\u1019");
            items.add("2.2 \u101c\u1000\u1039\u1019 \u1000\u102d\u102f \u1042\u1031\u1000\u102c\u1039\u101c\u1036\u1011\u102f\u1010\u1039\u1019\u100a\u1039");
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnPaperSize.setAdapter(dataAdapter);
        // papersize - 1 turns the stored size back into a spinner position.
        spnPaperSize.setSelection(papersize - 1);
        // This listener has no isLoading guard; it only mirrors the position, so a selection set
        // by code keeps papersize in step.
        spnPaperSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                papersize = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Lists the names of bonded Bluetooth devices and skips devices with no name, so the list can
     * end up empty; a missing adapter or no bonded device gives the single "None Paired"
     * placeholder.
     */
    private void LoadPrinterList() {
        printers.clear();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter and so no paired devices.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter != null
                ? mBluetoothAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();
        // A null set is handled like an empty one.
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if (device.getName() != null) {
                    printers.add(device.getName());
                }
            }
        } else {
            printers.add("None Paired");
        }
        ArrayAdapter<String> dataPrinterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, printers);
        dataPrinterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cboPrinter.setAdapter(dataPrinterAdapter);
        // ShowPrinter looks the saved name up in printers, so it runs only after the list is
        // filled.
        ShowPrinter();
        cboPrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is never taken as a printer name, and selections made while
                // isLoading is true are ignored.
                if (!isLoading && !parent.getItemAtPosition(position).toString().equals("None Paired")) {
                    PrinterName = parent.getItemAtPosition(position).toString();
                    lblPrinterName.setText("Printer : " + PrinterName);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void ShowPrinter() {
        // The label always shows the saved name, even when that device is not paired; the spinner
        // moves only when the name is in the list.
        lblPrinterName.setText("Printer : " + (PrinterName.isEmpty() ? "-" : PrinterName));
        if (printers.indexOf(PrinterName) > -1) {
            cboPrinter.setSelection(printers.indexOf(PrinterName));
        }
    }

    /** The slip settings as the server keeps them. */
    private void GetSlipSetting() {
        // Expects Result Success and a SlipData array whose first object holds slippapersize,
        // slipheader, slipfooter and the printer name in T1; any other Result changes nothing.
        String url = getString(R.string.base_url) + "/config/getPrinterSettingForAndroid";
        RequestQueue rq = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        JSONObject jsonObj = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                JSONObject obj = response.getJSONArray("SlipData").getJSONObject(0);
                                // Globals is written first, so the cached values match the server
                                // before the views are refreshed from them.
                                g.setSlipPaperSize(obj.getInt("slippapersize"));
                                g.setSlipHeader(obj.getString("slipheader"));
                                g.setSlipFooter(obj.getString("slipfooter"));
                                g.setPrinterName(obj.getString("T1"));
                                // The flag keeps the printer listener from treating these
                                // code-made selections as user choices.
                                isLoading = true;
                                papersize = g.getSlipPaperSize() > 0 ? g.getSlipPaperSize() : 1;
                                spnPaperSize.setSelection(papersize - 1);
                                txtSlipHeader.setText(g.getSlipHeader());
                                txtSlipFooter.setText(g.getSlipFooter());
                                PrinterName = g.getPrinterName();
                                ShowPrinter();
                                isLoading = false;
                            }
                        } catch (JSONException e) {
                            // Reset here because the exception can come after the flag was set
                            // above.
                            isLoading = false;
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        rq.add(jsonObjectRequest);
    }

    /**
     * Sends the working values with a fixed unkid "0", machinetype "a" and empty T2 to T4; T1
     * carries the printer name, the same key GetSlipSetting reads back.
     */
    private void SavePrinterSetting() {
        String url = getString(R.string.base_url) + "/config/SavePrinterSettingForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid", "0");
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("machinetype", "a");
        jsonParams.put("slippapersize", String.valueOf(papersize));
        jsonParams.put("slipheader", txtSlipHeader.getText().toString());
        jsonParams.put("slipfooter", txtSlipFooter.getText().toString());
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
                            if (response.getString("Result").equals("Success")) {
                                // Globals takes the values only on Success, reading the header and
                                // footer fields as they are when the reply arrives.
                                g.setSlipPaperSize(papersize);
                                g.setSlipHeader(txtSlipHeader.getText().toString());
                                g.setSlipFooter(txtSlipFooter.getText().toString());
                                g.setPrinterName(PrinterName);
                                Toast.makeText(getApplicationContext(), "Save Successfully!", Toast.LENGTH_LONG).show();
                            } else {
                                // optString yields an empty text when the reply has no Message
                                // key.
                                Toast.makeText(getApplicationContext(), response.optString("Message"), Toast.LENGTH_LONG).show();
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
                });
        queue.add(jsonObjectRequest);
    }
}
