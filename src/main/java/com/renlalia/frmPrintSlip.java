/*
 * Tests a Bluetooth printer. onCreate fills a spinner with the names of bonded devices and
 * preselects the printer name stored in Globals. Connect looks up the bonded device whose name
 * equals PrinterName and opens an RFCOMM socket to it. Print writes the text box to the socket's
 * output stream, and Disconnect or onDestroy close it. outputStream doubles as the connection
 * state: printData refuses to send while it is null, and disconnectBT resets it to null on every
 * call.
 */
package com.renlalia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The Bluetooth printer test of the settings screens: pick a paired printer, connect, print the
 * text of txtText through PrintUtitliy (lines as the slips use them), disconnect.
 */
public class frmPrintSlip extends AppCompatActivity {
    /**
     * Source of the company name for the default test text and of the saved printer name.
     */
    Globals g = Globals.getInstance();
    Spinner cboPrinter;
    Button btnConnect, btnDisconnect, btnPrint;
    TextView lbl, lblPrinterName;
    EditText txtText;
    /**
     * Name of the printer to connect to; it starts from the saved name and is replaced by each
     * spinner selection.
     */
    String PrinterName = "";

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;
    OutputStream outputStream;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when connecting.
     */
    UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_print_slip);

        cboPrinter = findViewById(R.id.cboPrinter);
        btnConnect = findViewById(R.id.btnConnect);
        btnDisconnect = findViewById(R.id.btnDisconnect);
        btnPrint = findViewById(R.id.btnPrint);
        lbl = findViewById(R.id.lbl);
        lblPrinterName = findViewById(R.id.lblPrinterName);
        txtText = findViewById(R.id.txtText);

        lbl.setText("Printer");
        txtText.setText((g.getCompanyName() == null ? "" : g.getCompanyName()) + "\nPrinter Test\n1234567890");

        List<String> printers = new ArrayList<String>();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter an empty set is used, so the spinner shows the "None Paired"
        // entry. Bonded devices with no name are left out, so if all of them lack a name the list
        // stays empty.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter != null
                ? bluetoothAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();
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
        PrinterName = g.getPrinterName() == null ? "" : g.getPrinterName();
        // The saved name is selected only when a bonded device currently has that exact name;
        // otherwise the spinner keeps its first entry while the label still shows the saved name.
        if (printers.indexOf(PrinterName) > -1) {
            cboPrinter.setSelection(printers.indexOf(PrinterName));
        }
        lblPrinterName.setText(PrinterName.isEmpty() ? "-" : PrinterName);

        cboPrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PrinterName = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBluetoothPrinter();
            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printData();
            }
        });

        btnDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disconnectBT();
            }
        });
    }

    void openBluetoothPrinter() {
        try {
            // Cleared first so a device found on an earlier attempt is not reused when the current
            // name has no match.
            bluetoothDevice = null;
            if (bluetoothAdapter == null) {
                lblPrinterName.setText("Bluetooth Printer Not Found");
                return;
            }
            // When Bluetooth is off, the user is asked to enable it and the method returns; no
            // handler acts on that reply, so Connect must be pressed again.
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);
                return;
            }
            // Matches by exact name and takes the first bonded device that has it; the "None
            // Paired" entry matches no device.
            for (BluetoothDevice pairedDev : bluetoothAdapter.getBondedDevices()) {
                if (pairedDev.getName() != null && pairedDev.getName().equals(PrinterName)) {
                    bluetoothDevice = pairedDev;
                    break;
                }
            }
            if (bluetoothDevice == null) {
                lblPrinterName.setText("Bluetooth Printer Not Found");
                return;
            }
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            // connect() blocks until the link is made or fails, here on the thread that handled
            // the click.
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            lblPrinterName.setText(PrinterName + " : Connected");
        } catch (Exception e) {
            // Closes any half-opened socket first, then sets the label, because disconnectBT
            // overwrites it with the plain name.
            disconnectBT();
            lblPrinterName.setText(PrinterName + " : " + e.getMessage());
        }
    }

    void printData() {
        if (outputStream == null) {
            Toast.makeText(getApplicationContext(), "Printer is not connected!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Line endings become "\n\r": any "\r" is removed first, so "A\r\nB" becomes "A\nB"
            // and then "A\n\rB", with no doubled carriage return.
            String text = txtText.getText().toString().replace("\r", "").replace("\n", "\n\r");
            outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            // The text bytes come from PrintUtitliy.TextToImageNormal and are sent between a
            // left-align command and two line feeds.
            outputStream.write(PrintUtitliy.TextToImageNormal(text));
            outputStream.write(PrinterCommands.FEED_LINE);
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "print :" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    void disconnectBT() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "error :" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Reset even when close throws, so printData treats the printer as disconnected
        // afterwards.
        outputStream = null;
        bluetoothSocket = null;
        lblPrinterName.setText(PrinterName);
    }

    @Override
    protected void onDestroy() {
        // Releases the stream and socket when the screen goes away.
        disconnectBT();
        super.onDestroy();
    }
}
