/*
 * Shows one user's sales for the current period as slips. It groups the server's rows by reference
 * number and lets any slip be printed on a paired Bluetooth printer, sent as an SMS or copied to
 * the clipboard. RefreshSalesList posts the search filters to the server, and showGrid turns the
 * returned rows into detail and slip-summary items through getDataToDisplay and keeps them in
 * ListData. Adaptor callbacks pass the tapped item to PrintVoucher, SendSMS or CopySMS, and each
 * of these rescans ListData for the items that share the tapped item's key ref no. Printing shares
 * the socket, the streams and PrinterConnected across calls. FindBluetoothDevice must choose the
 * device before openBluetoothPrinter opens it, and a background thread reads the input stream
 * until disconnectBT sets stopWorker.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lives for the whole screen and keeps the loaded list, the user data from the last response and
 * the printer connection between taps. The socket opened for one slip is reused for later slips
 * until a write error or onDestroy closes it.
 */
public class frmSalesCurrentList extends AppCompatActivity {
    /**
     * Shared settings object that supplies the dimension, period type, title descriptions, number
     * formatter, printer name and slip options read throughout this screen.
     */
    Globals g=Globals.getInstance();
    private RecyclerView RecyclerSalesDetailList;
    private SalesCurrentListAdaptor mAdapter;
    /**
     * Flat list built by getDataToDisplay: detail items use view type 0 and slip summaries use
     * view type 1. It is replaced on every refresh and read by the print, SMS and copy actions.
     */
    List<SalesCurrentListItem> ListData;
    EditText txtSLCodeSearch,txtSLNameSearch;
    Button btnSLRefresh;
    TextView txtTitle,txtTotal,lblLstRefNo,lblLstCode,lblLstCommission,lblLstRemark,lblLstPrice,lblLstAmount,lblLstFactor,lblTotal;
    LinearLayout layoutTitle,layoutTableHeader;
    Button btnBack;
    JSONArray UserArray;
    JSONObject UserData;
    /**
     * Filled from the first UserData entry of each successful response. SendSMS opens the SMS form
     * only when this number is longer than six characters.
     */
    String UserPhoneNo;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    //Bluetooth Print
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;

    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;

    /**
     * The reader thread collects incoming bytes here until it sees a newline. readBufferPosition
     * is the next free index and goes back to 0 after each line.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * volatile so that the reader thread sees the true value written by disconnectBT or by its own
     * error path and leaves its polling loop.
     */
    volatile boolean stopWorker;

    /**
     * PrintVoucher only searches for and opens the printer while this is false. printConfig clears
     * it on a write failure, so the next print tries to reconnect.
     */
    boolean PrinterConnected = false;
    AlertDialog.Builder builder;
    /**
     * Rebuilt by SendSMS and CopySMS from the detail rows of one slip as objects with code, price
     * and amount, then passed to General.PrepareSMSForVoucher.
     */
    JSONArray voucherdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the list, the title bar, the search boxes and the table header labels so they can
        // be set before the first load.
        setContentView(R.layout.activity_frm_sales_current_list);
        RecyclerSalesDetailList =  findViewById(R.id.RecyclerSalesCurrentDetailList);
        txtTitle=findViewById(R.id.txtSalesListTitle);
        txtTotal=findViewById(R.id.txtSalesListTotal);
        btnSLRefresh=findViewById(R.id.btnSLRefresh);
        txtSLCodeSearch=findViewById(R.id.txtSLCodeSearch);
        txtSLNameSearch=findViewById(R.id.txtSLNameSearch);

        lblLstRefNo=findViewById(R.id.lblLstRefNo);
        lblLstCode=findViewById(R.id.txtSLCode);
        lblLstCommission=findViewById(R.id.lblLstCor);
        lblLstPrice=findViewById(R.id.lblLstPrice);
        lblLstAmount=findViewById(R.id.lblLstAmount);
        lblLstFactor=findViewById(R.id.lbllLstFactor);
        lblLstRemark=findViewById(R.id.lblLstRemark);
        btnBack=findViewById(R.id.btnBack);
        lblTotal=findViewById(R.id.lblTotal);
        layoutTitle=findViewById(R.id.layoutTitle);
        layoutTableHeader=findViewById(R.id.layoutTableHeader);
        g.getUserLanguage();

        // Fixed header captions for the remark, price, commission and factor columns. The amount
        // column reads "Total".
        lblLstRemark.setText("\u1021\u1019\u100a\u103a");
        lblLstPrice.setText("\u1014\u103e\u102f\u1014\u103a\u1038");
        lblLstAmount.setText("Total");
        lblLstCommission.setText("\u1000\u1031\u102c\u103a");
        lblLstFactor.setText("\u1021\u1006");

        // The title text and the title and header colour depend on the global dimension and then
        // on the period type. Each branch appends the same suffix to the matching description from
        // Globals.
        if(g.getDimension()==1)
        {
            // Period types 1 and 2 each get their own colour and types 3 to 8 share a third. A
            // period type outside 1 to 8 leaves the title and colours as the layout set them.
            if(g.getPeriodType()==1){
                txtTitle.setText(g.getPeriodType11Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));

            }
            else if(g.getPeriodType()==2){
                txtTitle.setText(g.getPeriodType12Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#976209"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#976209"));
            }
            else if(g.getPeriodType()==3){
                txtTitle.setText(g.getPeriodType13Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
            }
            else if(g.getPeriodType()==4){
                txtTitle.setText(g.getPeriodType14Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
            }
            else if(g.getPeriodType()==5){
                txtTitle.setText(g.getPeriodType15Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
            }
            else if(g.getPeriodType()==6){
                txtTitle.setText(g.getPeriodType16Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
            }
            else if(g.getPeriodType()==7){
                txtTitle.setText(g.getPeriodType17Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
            }
            else if(g.getPeriodType()==8){
                txtTitle.setText(g.getPeriodType18Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
            }
        }
        else if(g.getDimension()==2){
            if(g.getPeriodType()==1){
                txtTitle.setText(g.getPeriodType21Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
            }
            else{
                txtTitle.setText(g.getPeriodType22Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                layoutTitle.setBackgroundColor(Color.parseColor("#976209"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#976209"));
            }
        }
        else if(g.getDimension()==3)
        {
            txtTitle.setText("3D \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
            layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
            layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));

        }
        else if(g.getDimension()==6)
        {
            txtTitle.setText(g.getD3NewChannelDesc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
            layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
            layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));

        }
        else if(g.getDimension()==10)
        {
            txtTitle.setText(g.getD4ChannelDesc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
            layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
            layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));

        }
        else if(g.getDimension()==4)
        {
            txtTitle.setText(g.getDimension4Desc() + " \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
            layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
            layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
        }
        else if(g.getDimension()==5){
            txtTitle.setText("3D \u1011\u102d\u102f\u1004\u103a/\u1015\u102b/\u1010\u103d\u1032  \u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
            layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
            layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
        }
        else{
            txtTitle.setText("\u1011\u102d\u102f\u1038\u1015\u103c\u102e\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
            layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
            layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
        }
        // The remark column is shown and the ref no column is hidden. Both totals start empty
        // until the first response arrives.
        lblLstRemark.setVisibility(View.VISIBLE);
        lblLstRefNo.setVisibility(View.GONE);
        lblTotal.setText("");
        txtTotal.setText("");
        // Kept so that SendSMS and CopySMS can place the prepared message on the clipboard.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The first load runs as soon as the screen is built, using whatever the search boxes
        // hold, normally empty.
        RefreshSalesList();

        btnSLRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshSalesList();
            }
        });

        // Only the code box reacts to Enter. A change in the name box is applied only through the
        // refresh button.
        txtSLCodeSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Checking for ACTION_DOWN makes one Enter press refresh once rather than on both
                // down and up. Returning true consumes the key so the box gets no newline.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            RefreshSalesList();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExitMe();
            }
        });
    }

    private void ExitMe() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Closes the printer socket and stops the reader thread only when a connection was
        // recorded. Errors from disconnectBT are only logged.
        if (PrinterConnected) {
            try {
                disconnectBT();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Any exception from finishing is swallowed so that the back key never crashes the screen.
        try
        {
            this.finish();
            super.onBackPressed();
        }
        catch(Exception ex)
        {

        }
    }

    /**
     * Adds the "amount" field of every row. A row that is missing the field or fails to parse
     * shows a toast and is left out, and an empty array gives 0.
     */
    private double GetSumAmount(JSONArray myjson){
        double TotalAmount=0;
        for (int i = 0; i < myjson.length(); i++) {
            try {
                JSONObject obj = myjson.getJSONObject(i);
                TotalAmount=TotalAmount+Double.parseDouble(obj.getString("amount"));
            }catch (Exception e)
            {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return  TotalAmount;
    }

    /**
     * Same loop as GetSumAmount but over the "price" field. showGrid shows this as the code total
     * when a code filter is set.
     */
    private double GetSumCodeTotalAmount(JSONArray myjson){
        double TotalAmount=0;
        for (int i = 0; i < myjson.length(); i++) {
            try {
                JSONObject obj = myjson.getJSONObject(i);
                TotalAmount=TotalAmount+Double.parseDouble(obj.getString("price"));
            }catch (Exception e)
            {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        return  TotalAmount;
    }

    /**
     * Turns server rows into display items, assuming rows of the same slip arrive together.
     * Example with rows A 100, A 50, B 20: the first A starts slip A with Amount 100. The second A
     * adds 50 to make 150. B differs from A, so a summary for A with 150 is added and Amount
     * becomes 20. After the loop a summary for B with 20 is added. The result is A, A, summary A,
     * B, summary B. Each slip's summary follows its own details.
     */
    private List<SalesCurrentListItem> getDataToDisplay(JSONArray myJson) {
        List<SalesCurrentListItem> dataList = new ArrayList<>();
        // The _py_slip* values and _py_transtime/_py_transdate/_py_secondgametype describe the
        // open slip. The other _py_ values hold the last processed row and feed the closing
        // summary after the loop.
        String _py_dimesionunkid="";
        String _py_secondgametype="";
        String _py_refno="";
        String _py_season="",_py_remark="",_py_voucherid="";
        String _py_transdate="",_py_transtime="";
        String _py_PreviousShortDate="";
        String _py_sliprefno="",_py_slipremark="",_py_slipdimensionunkid="";
        double Amount=0;
        int iRecord=0;
        // Rows arrive grouped by slip; a summary row closes each slip when the refno changes and after the last row.
        for (int i = 0; i < myJson.length(); i++) {
            // Starts from the previous row's date, so a row that throws before its date is parsed
            // still records a usable date at the end of the loop.
            String _py_ShortDate=_py_PreviousShortDate;
            try {
                JSONObject obj = myJson.getJSONObject(i);
                String _py_Time="";
                int _py_dimensionunkid;
                // iRecord counts rows that reached the end of the try block. If the first row
                // throws, the next good row is treated as the first and opens the first slip.
                if (iRecord==0){
                    // transtime must match yyyy-MM-dd HH:mm and transdate yyyy-MM-dd. Any other
                    // format throws, shows a toast and drops the row. For example, 2024-03-05
                    // 14:30 becomes 05/03 02:30 PM.
                    Date stime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(obj.getString("transtime"));
                    _py_Time=new SimpleDateFormat("dd/MM hh:mm a").format(stime);

                    Date sdate = new SimpleDateFormat("yyyy-MM-dd").parse(obj.getString("transdate"));
                    _py_ShortDate=new SimpleDateFormat("dd/MM").format(sdate);

                    _py_sliprefno=obj.getString("refno").trim();
                    _py_refno=obj.getString("refno").trim();
                    Amount=Amount+Double.parseDouble(obj.getString("amount"));
                    _py_slipremark=obj.getString("remark");
                    _py_dimesionunkid=obj.getString("dimensionunkid");
                    _py_dimensionunkid=Integer.parseInt(_py_dimesionunkid);
                    _py_slipdimensionunkid=obj.getString("dimensionunkid");
                    _py_remark=obj.getString("remark");
                    _py_season=obj.getString("perioddesc");
                    _py_secondgametype=obj.getString("perioddesc");
                    // _py_voucherid always holds the latest row's formatted time, and the final
                    // summary uses it as that slip's time.
                    _py_voucherid=_py_Time.trim();
                    _py_transtime=_py_Time.trim();
                    _py_transdate=_py_ShortDate;
                }
                else{
                    Date sdate = new SimpleDateFormat("yyyy-MM-dd").parse(obj.getString("transdate"));
                    _py_ShortDate=new SimpleDateFormat("dd/MM").format(sdate);

                    Date stime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(obj.getString("transtime"));
                    _py_Time=new SimpleDateFormat("dd/MM hh:mm a").format(stime);

                    _py_refno=obj.getString("refno").trim();
                    _py_dimesionunkid=obj.getString("dimensionunkid");
                    _py_dimensionunkid=Integer.parseInt(_py_dimesionunkid);
                    _py_remark=obj.getString("remark");
                    _py_season=obj.getString("perioddesc");
                    _py_voucherid=_py_Time.trim();

                    // A change of ref no closes the slip that was open. Its summary uses the time,
                    // remark, date and period that were saved when that slip started.
                    if(!_py_refno.equals(_py_sliprefno))
                    {
                        SalesCurrentListItem mySummary = new SalesCurrentListItem();
                        mySummary.setViewtype(1);
                        mySummary.setCommission("");
                        mySummary.setRemark("");
                        mySummary.setFactor("");
                        mySummary.setRefNo("");
                        mySummary.setCode("");
                        mySummary.setPrice("");
                        mySummary.setAmount("");
                        mySummary.setSlipTotal(_py_transtime + " : " + _py_slipremark +" : Slip # " + _py_sliprefno + " :");
                        mySummary.setTotalAmount(Globals.formatter.format(Amount));
                        mySummary.setKeyRefNo(_py_sliprefno);
                        mySummary.setKeyTransDate(_py_transdate);
                        mySummary.setKeyDimensionUnkid(_py_slipdimensionunkid);
                        mySummary.setKeyRemark(_py_slipremark);
                        mySummary.setKeyPeriodDesc(_py_secondgametype);
                        mySummary.setKeyTransTime(_py_transtime);
                        dataList.add(mySummary);
                        // Amount restarts at the new row's own amount instead of 0 because this
                        // row already belongs to the new slip.
                        Amount=Double.parseDouble(obj.getString("amount"));
                        _py_sliprefno=obj.getString("refno").trim();
                        _py_slipremark=obj.getString("remark");
                        _py_slipdimensionunkid=obj.getString("dimensionunkid");
                        _py_secondgametype=obj.getString("perioddesc");
                        _py_transtime=_py_Time.trim();
                        _py_transdate=_py_ShortDate;
                    }
                    else
                    {
                        Amount=Amount+Double.parseDouble(obj.getString("amount"));
                    }
                }

                // A detail item is added for every row, including the one that just opened a new
                // slip, so it comes after the previous slip's summary.
                SalesCurrentListItem myo = new SalesCurrentListItem();
                myo.setViewtype(0);
                myo.setCommission(obj.getString("commission"));
                myo.setRemark(obj.getString("remark"));
                myo.setFactor(obj.getString("factor"));
                myo.setRefNo(obj.getString("refno"));
                // Dimension ids below 3 show the code through D2Utility.GetDesc, 3 and 4 through
                // D3Utility.GetDesc, and higher ids show the raw code. A non-numeric id throws and
                // drops the row.
                if(_py_dimensionunkid<3)
                {
                    myo.setCode(D2Utility.GetDesc(obj.getString("code")));
                }
                else if(_py_dimensionunkid<5)
                {
                    myo.setCode(D3Utility.GetDesc(obj.getString("code")));
                }
                else{
                    myo.setCode(obj.getString("code"));
                }
                // The raw server code is kept as the key so that the print and SMS paths can
                // format it again independently of the display text.
                myo.setKeyCode(obj.getString("code"));
                myo.setPrice(g.formatter.format(Double.parseDouble(obj.getString("price"))));
                myo.setAmount(g.formatter.format(Double.parseDouble(obj.getString("amount"))));
                myo.setSlipTotal("");
                myo.setTotalAmount("");
                // The trimmed ref no is the key the print, SMS and copy actions match on, so
                // untrimmed values from the server still group together.
                myo.setKeyRefNo(obj.getString("refno").trim());

                myo.setKeyTransDate(_py_ShortDate);
                myo.setKeyDimensionUnkid(obj.getString("dimensionunkid"));
                myo.setKeyRemark(obj.getString("remark"));
                myo.setKeyPeriodDesc(obj.getString("perioddesc"));
                myo.setKeyTransTime(_py_Time.trim());
                dataList.add(myo);
                iRecord=iRecord+1;
            } catch (Exception e) {
                // A row that fails is reported and skipped. Its amount is not added unless the
                // failure came after the addition.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            _py_PreviousShortDate=_py_ShortDate;
        }

        // The last slip has no later ref no change to close it, so its summary is added here, but
        // only if at least one row succeeded.
        if(iRecord>0) {
            try
            {
                SalesCurrentListItem mySummary = new SalesCurrentListItem();
                mySummary.setViewtype(1);
                mySummary.setCommission("");
                mySummary.setRemark("");
                mySummary.setFactor("");
                mySummary.setRefNo("");
                mySummary.setCode("");
                mySummary.setPrice("");
                mySummary.setAmount("");
                // Uses the last processed row's time, ref no, remark, dimension and period. These
                // belong to the slip that is still open because rows of a slip arrive together.
                mySummary.setSlipTotal(_py_voucherid + " : " + _py_slipremark +" : Slip # " + _py_refno + " :");
                mySummary.setTotalAmount(Globals.formatter.format(Amount));
                mySummary.setKeyRefNo(_py_refno);
                mySummary.setKeyTransDate(_py_PreviousShortDate);
                mySummary.setKeyDimensionUnkid(_py_dimesionunkid);
                mySummary.setKeyRemark(_py_remark);
                mySummary.setKeyPeriodDesc(_py_season);
                mySummary.setKeyTransTime(_py_voucherid);
                dataList.add(mySummary);

            }
            catch (Exception ex)
            {

            }

        }

        return dataList;
    }

    private void SendingSMS(String phoneNo,String phoneMessage)
    {
        // Hands the number and the message to frmSendSMS as the PhoneNumber and Message extras.
        Intent i=new Intent(getApplicationContext(), frmSendSMS.class);
        i.putExtra("PhoneNumber", phoneNo);
        i.putExtra("Message", phoneMessage);
        startActivity(i);
    }

    /**
     * Collects the tapped slip's detail rows from ListData and builds the message through
     * General.PrepareSMSForVoucher. It opens the SMS form when a phone number is known, copies the
     * message and offers the app chooser. Any item of a slip works because matching uses the key
     * ref no, dimension and remark copied onto every item of that slip.
     */
    private void SendSMS(SalesCurrentListItem mySalesListItem) {
        if(ListData.size()>0) {

            String pperiod="";
            String tempdate="";
            String finalvoucherid="";
            String finalrefno="";
            String finaltrans="";
            double totalamount=0;
            String fd_remark="";
            String fd_dimensionunkid="";

            pperiod=mySalesListItem.getKeyPeriodDesc();
            finalrefno=mySalesListItem.getKeyRefNo();
            fd_remark=mySalesListItem.getKeyRemark();
            tempdate=mySalesListItem.getKeyTransTime();
            finalvoucherid=tempdate.trim();
            finaltrans=mySalesListItem.getKeyTransDate();
            fd_dimensionunkid=mySalesListItem.getKeyDimensionUnkid();

            voucherdata=new JSONArray();
            totalamount=0;
            for (int i = 0; i < ListData.size(); i++) {
                try
                {
                    SalesCurrentListItem obj = ListData.get(i);
                    // Detail rows of the slip become voucher entries, and the slip's summary row
                    // supplies the total. Rows of other slips are ignored.
                    if(obj.getKeyRefNo().trim().equals(finalrefno.trim()) && obj.getViewtype()==0)
                    {
                        String _py_code="";
                        // Dimensions 1 and 2 pass the display code (getCode) to D2Utility.GetDesc.
                        // Dimensions 3 and 4 pass the raw key code to D3Utility.GetDesc. Any other
                        // dimension sends the raw code.
                        if((fd_dimensionunkid.equals("1")) || (fd_dimensionunkid.equals("2")))
                        {
                            _py_code=D2Utility.GetDesc(obj.getCode());
                        }
                        else  if((fd_dimensionunkid.equals("3")) || (fd_dimensionunkid.equals("4")))
                        {
                            _py_code=D3Utility.GetDesc(obj.getKeyCode());
                        }
                        else
                        {
                            _py_code=obj.getKeyCode();
                        }
                        JSONObject mo = new JSONObject();
                        mo.put("code",  _py_code);
                        // Commas are removed from the formatted price and amount so the message
                        // builder receives plain numbers.
                        mo.put("price", obj.getPrice().replace(",",""));
                        mo.put("amount",obj.getAmount().replace(",",""));
                        voucherdata.put(mo);
                    }
                    else if(obj.getKeyRefNo().trim().equals(finalrefno.trim()) && obj.getViewtype()!=0)
                    {
                        // Commas are removed before parsing because parseDouble does not accept
                        // grouping separators. A summary that fails to parse leaves the total at
                        // 0.
                        totalamount=Double.parseDouble(obj.getTotalAmount().replace(",",""));
                    }
                }
                catch (Exception ex)
                {
                }

            }

            //now send SMS
            if(voucherdata.length()>0)
            {
                // The message carries the time of sending, not the slip's transaction time. The
                // global dimension and period type are passed, not the slip's own dimension.
                String shownDate = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date());
                String strmsg=General.PrepareSMSForVoucher(g.getDimension(),shownDate,finalrefno,voucherdata,totalamount,g.getPeriodType(),fd_remark);

                // Six characters or fewer, including an empty number, skips the SMS form, but the
                // clipboard copy and the chooser still happen.
                if(UserPhoneNo.length()>6)
                {
                    SendingSMS(UserPhoneNo,strmsg);
                }

                // The message is also put on the clipboard before frmChooseApp opens, so it can be
                // pasted into the app the user picks.
                myClip = ClipData.newPlainText("text", strmsg);
                myClipboard.setPrimaryClip(myClip);
                ShowChooseAppForm(strmsg);
            }
        }
    }

    /**
     * Builds exactly the same message as SendSMS from the tapped slip's rows, but only copies it
     * and opens the app chooser. No SMS form is opened.
     */
    private void CopySMS(SalesCurrentListItem mySalesListItem) {
        if(ListData.size()>0) {
            String pperiod="";
            String tempdate="";
            String finalvoucherid="";
            String finalrefno="";
            String finaltrans="";
            double totalamount=0;
            String fd_remark="";
            String fd_dimensionunkid="";

            pperiod=mySalesListItem.getKeyPeriodDesc();
            finalrefno=mySalesListItem.getKeyRefNo();
            fd_remark=mySalesListItem.getKeyRemark();
            tempdate=mySalesListItem.getKeyTransTime();
            finalvoucherid=tempdate.trim();
            finaltrans=mySalesListItem.getKeyTransDate();
            fd_dimensionunkid=mySalesListItem.getKeyDimensionUnkid();

            voucherdata=new JSONArray();
            for (int i = 0; i < ListData.size(); i++) {
                try
                {
                    SalesCurrentListItem obj = ListData.get(i);
                    if(obj.getKeyRefNo().trim().equals(finalrefno.trim()) && obj.getViewtype()==0)
                    {
                        String _py_code="";
                        if((fd_dimensionunkid.equals("1")) || (fd_dimensionunkid.equals("2")))
                        {
                            _py_code=D2Utility.GetDesc(obj.getCode());
                        }
                        else  if((fd_dimensionunkid.equals("3")) || (fd_dimensionunkid.equals("4")))
                        {
                            _py_code=D3Utility.GetDesc(obj.getKeyCode());
                        }
                        else
                        {
                            _py_code=obj.getKeyCode();
                        }
                        JSONObject mo = new JSONObject();
                        mo.put("code",  _py_code);
                        mo.put("price", obj.getPrice().replace(",",""));
                        mo.put("amount",obj.getAmount().replace(",",""));
                        voucherdata.put(mo);
                    }
                    else if(obj.getKeyRefNo().trim().equals(finalrefno.trim()) && obj.getViewtype()!=0)
                    {
                        totalamount=Double.parseDouble(obj.getTotalAmount().replace(",",""));
                    }
                }
                catch (Exception ex)
                {
                }

            }

            if(voucherdata.length()>0)
            {
                String shownDate = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date());
                String strmsg=General.PrepareSMSForVoucher(g.getDimension(),shownDate,finalrefno,voucherdata,totalamount,g.getPeriodType(),fd_remark);
                myClip = ClipData.newPlainText("text", strmsg);
                myClipboard.setPrimaryClip(myClip);
                ShowChooseAppForm(strmsg);
            }
        }
    }

    private void showGrid(JSONArray myJson) {
        // Each response replaces the whole list and the adaptor. No earlier items are kept.
        ListData = getDataToDisplay(myJson);
        mAdapter = new SalesCurrentListAdaptor(ListData,false);
        mAdapter.notifyDataSetChanged();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerSalesDetailList.setLayoutManager(mLayoutManager);
        RecyclerSalesDetailList.setItemAnimator(new DefaultItemAnimator());
        RecyclerSalesDetailList.setAdapter(mAdapter);
        // A tap on an item prints its slip, and the SMS and copy buttons send or copy it. All
        // three act on the item's whole slip, not on the single row.
        mAdapter.setOnItemClickListener(new SalesCurrentListAdaptor.ItemListener() {
            @Override
            public void onItemClick(SalesCurrentListItem item) {
                PrintVoucher(item);
            }

            @Override
            public void cmdSMSClick(SalesCurrentListItem item) {
                SendSMS(item);
            }

            @Override
            public void cmdCopyClick(SalesCurrentListItem item) {
                CopySMS(item);
            }

        });
        // The amount total always covers every returned row. The price sum appears as "Code :"
        // only while a code filter is typed, and otherwise lblTotal keeps its previous text.
        double TotalAmount=GetSumAmount(myJson);
        double TotalCodeAmount=GetSumCodeTotalAmount(myJson);
        txtTotal.setText("Total : "+g.formatter.format(TotalAmount));
        if(txtSLCodeSearch.getText().toString().length()!=0)
        {
            lblTotal.setText("Code : "+g.formatter.format(TotalCodeAmount));
        }
    }

    private void RefreshSalesList() {
        // POSTs a JSON body with the user id, the current period and the trimmed code and remark
        // filters to this endpoint on the configured base URL.
        String cloudURL=getString(R.string.base_url) +"/d2/getSalesListForCustomerForAn";
        // The progress dialog stays up until the success path, the JSON error path or the network
        // error path dismisses it.
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.show();
        // Requests go through the app-wide Volley queue, so the response arrives later on the main
        // thread after this method has returned.
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonPrams = new HashMap<String, String>();
        jsonPrams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonPrams.put("period", String.valueOf(g.getCurrentPeriod()));
        jsonPrams.put("code", txtSLCodeSearch.getText().toString().trim());
        jsonPrams.put("remark", txtSLNameSearch.getText().toString().trim());

        JSONObject jsonObj = new JSONObject(jsonPrams);

        JsonObjectRequest postRequest = new JsonObjectRequest(
                Request.Method.POST,
                cloudURL,
                jsonObj,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jArrayResponse = new JSONArray();
                            // The response must contain a "data" array. Without it a JSONException
                            // is shown and the list keeps its old contents.
                            jArrayResponse = response.getJSONArray("data");
                            showGrid(jArrayResponse);
                            // UserData is read after the grid is shown, so a response without it
                            // still updates the list but leaves UserPhoneNo as it was.
                            UserArray=response.getJSONArray("UserData");
                            UserData=UserArray.getJSONObject(0);
                            UserPhoneNo=UserData.getString("phoneno");
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the list and the phone number keep their
                        // previous values.
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();

                        pDialog.dismiss();
                    }
                }
        );
        queue.add(postRequest);
    }
    /**
     * Prints the tapped item's slip on the Bluetooth printer. It writes a heading, the time, the
     * remark and ref no, the column header, the slip lines, the total and the footer, and every
     * line is 32 characters wide. Any exception stops the job and shows a toast. Write failures
     * inside printConfig clear PrinterConnected instead, so the remaining writes fail quietly and
     * the next tap reconnects.
     */
    private void PrintVoucher(SalesCurrentListItem mySalesListItem) {
        if(ListData.size()>0) {
            String pperiod="";
            String tempdate="";
            String finalvoucherid="";
            String finalrefno="";
            String finaltrans="";
            String totalamount="";
            String fd_remark="";
            String fd_dimensionunkid="";

            try {
                // The first print, or any print after a write failure, searches for the paired
                // printer and opens a socket. Later prints reuse the open stream.
                if (PrinterConnected == false) {
                        FindBluetoothDevice();
                        openBluetoothPrinter();
                }
                pperiod=mySalesListItem.getKeyPeriodDesc();
                finalrefno=mySalesListItem.getKeyRefNo();
                fd_remark=mySalesListItem.getKeyRemark();
                tempdate=mySalesListItem.getKeyTransTime();
                finalvoucherid=tempdate.trim();
                finaltrans=mySalesListItem.getKeyTransDate();
                fd_dimensionunkid=mySalesListItem.getKeyDimensionUnkid();

                String shownDate = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());


                // The heading follows the slip's own dimension but the global period type. For
                // dimension 1, a period type outside 1 to 8 leaves the heading empty.
                String smsheader="";

                if(fd_dimensionunkid.equals("1"))
                {
                    if(g.getPeriodType()==1){
                        smsheader=g.getPeriodType11Desc();
                    }
                    else if(g.getPeriodType()==2){
                        smsheader=g.getPeriodType12Desc();
                    }
                    else if(g.getPeriodType()==3){
                        smsheader=g.getPeriodType13Desc();
                    }
                    else if(g.getPeriodType()==4){
                        smsheader=g.getPeriodType14Desc();
                    }
                    else if(g.getPeriodType()==5){
                        smsheader=g.getPeriodType15Desc();
                    }
                    else if(g.getPeriodType()==6){
                        smsheader=g.getPeriodType16Desc();
                    }
                    else if(g.getPeriodType()==7){
                        smsheader=g.getPeriodType17Desc();
                    }
                    else if(g.getPeriodType()==8){
                        smsheader=g.getPeriodType18Desc();
                    }
                }
                else if(fd_dimensionunkid.equals("2"))
                {
                    if(g.getPeriodType()==1){
                        smsheader=g.getPeriodType21Desc();
                    }
                    else
                    {
                        smsheader=g.getPeriodType22Desc2();
                    }
                }
                else if(fd_dimensionunkid.equals("3"))
                {
                    // Dimension 3 puts the slip's period description in brackets, and dimension 4
                    // puts the formatted global D32 factor in brackets.
                    smsheader="3D("+pperiod+")";
                }
                else if(fd_dimensionunkid.equals("4"))
                {
                    smsheader="3D("+g.formatter.format(g.getD32Factor())+")";
                }
                else{
                    smsheader="3D Atai,Apar,Atwal";
                }

                String header="";
                // The slip header is left-aligned in 15 columns and the heading right-aligned in
                // 17, which fills one 32-column line.
                header=String.format("%1$-15s%2$17s",g.getSlipHeader(),smsheader);
                // Dimensions 1 and 2 always print this line as the bytes returned by
                // PrintUtitliy.TextToImageHeader. Other dimensions do so only when the Myanmar
                // font option is set, and otherwise send it as plain text.
                if ((fd_dimensionunkid.equals("1")) || (fd_dimensionunkid.equals("2"))) {
                    printHeader(header);
                } else {
                    if(g.getPrintMyanmarFont()!=0)
                    {
                        printHeader(header);
                    }
                    else{
                        printConfig(header, 1, 2, 0);
                    }
                }

                printConfig(String.format("%1$-32s", finalvoucherid.trim()), 2, 2, 0);
                // Second header line: the remark in 15 columns on the left and the ref no in 17 on
                // the right.
                header=String.format("%1$-15s%2$17s",fd_remark,finalrefno);
                if ((fd_dimensionunkid.equals("1")) || (fd_dimensionunkid.equals("2"))) {
                    printHeader(header);
                } else {
                    if(g.getPrintMyanmarFont()!=0)
                    {
                        printHeader(header);
                    }
                    else{
                        printConfig(header, 2, 2, 0);
                    }
                }

                // Column widths 14, 8 and 10 add up to 32. The detail lines below for dimensions 3
                // and above use the same widths, so they line up under these titles.
                header=String.format("%1$-14s%2$8s%3$10s","Description","Price","Amount");
                printConfig(header, 2, 2, 0);
                printConfig("--------------------------------", 2, 1, 0);

                // Every paper size except 3 prints one entry per line. Size 3 prints two entries
                // per line in the branch below.
                if(g.getSlipPaperSize()!=3) {
                    for (int i = 0; i < ListData.size(); i++) {
                        try {
                            SalesCurrentListItem obj = ListData.get(i);
                            if (obj.getKeyRefNo().trim().equals(finalrefno.trim()) && obj.getViewtype() == 0) {
                                if ((fd_dimensionunkid.equals("1")) || (fd_dimensionunkid.equals("2"))) {
                                    // Dimension 1 and 2 lines go through the four-argument print,
                                    // which sends the description, the padded price and amount,
                                    // and the raw code to PrintUtitliy.TextToImageNormal.
                                    print(D2Utility.GetDesc(obj.getCode()), String.format("%1$8s", obj.getPrice()), String.format("%1$10s", obj.getAmount()),obj.getKeyCode());
                                } else {
                                    if ((fd_dimensionunkid.equals("3")) || (fd_dimensionunkid.equals("4"))) {
                                        printConfig(String.format("%1$-14s%2$8s%3$10s", D3Utility.GetDesc(obj.getKeyCode()), obj.getPrice(), obj.getAmount()), 2, 1, 0);
                                    } else {
                                        printConfig(String.format("%1$-14s%2$8s%3$10s", obj.getKeyCode(), obj.getPrice(), obj.getAmount()), 2, 1, 0);
                                    }
                                }
                                double temp = Double.parseDouble(obj.getAmount());
                            } else if (obj.getKeyRefNo().trim().equals(finalrefno.trim()) && obj.getViewtype() != 0) {
                                totalamount = obj.getTotalAmount();
                            }
                        } catch (Exception ex) {

                        }
                    }
                }
                else
                {
                    // A local array, so building the two-column layout leaves the field used by
                    // SendSMS and CopySMS untouched.
                    JSONArray voucherdata=new JSONArray();
                    totalamount="";
                    for (int i = 0; i < ListData.size(); i++) {
                        try
                        {
                            SalesCurrentListItem obj = ListData.get(i);
                            if(obj.getKeyRefNo().trim().equals(finalrefno.trim()) && obj.getViewtype()==0)
                            {
                                JSONObject mo = new JSONObject();
                                mo.put("code",  obj.getKeyCode());
                                mo.put("price", obj.getPrice());
                                mo.put("amount",obj.getAmount().replace(",",""));
                                voucherdata.put(mo);
                            }
                            else if(obj.getKeyRefNo().trim().equals(finalrefno.trim()) && obj.getViewtype()!=0)
                            {
                                totalamount=obj.getTotalAmount();
                            }
                        }
                        catch (Exception ex)
                        {
                        }

                    }

                    // Two entries per printed line: the first half of the slip on the left, the second half on the right
                    String desc1="",desc2="",price1="",price2="";
                    double amount1=0,amount2=0;
                    int IntSlipCount=(int) Math.ceil((voucherdata.length()+2-1)/2);
                    for(int k=0;k<IntSlipCount;k++)
                    {
                        try
                        {
                            JSONObject obj = voucherdata.getJSONObject(k);
                            // For dimensions 1 and 2 both the code and the price go through
                            // D2Utility.GetPrintDesc. Other dimensions print them as stored.
                            if((fd_dimensionunkid.equals("1")) || (fd_dimensionunkid.equals("2"))) {
                                desc1 = D2Utility.GetPrintDesc(obj.getString("code"));
                                price1 = D2Utility.GetPrintDesc(obj.getString("price"));
                            }
                            else{
                                desc1 = obj.getString("code");
                                price1 = obj.getString("price");
                            }
                            amount1 = Double.parseDouble(obj.getString("amount"));
                            // The right-hand description and price are cleared on every line, so a
                            // line without a partner shows an empty right half.
                            desc2="";
                            price2="";
                            if( (k + IntSlipCount) < voucherdata.length()) {
                                JSONObject obj2 = voucherdata.getJSONObject(k + IntSlipCount);
                                if((fd_dimensionunkid.equals("1")) || (fd_dimensionunkid.equals("2"))) {
                                    desc2 = D2Utility.GetPrintDesc(obj2.getString("code"));
                                    price2 = D2Utility.GetPrintDesc(obj2.getString("price"));
                                }
                                else{
                                    desc2=obj2.getString("code");
                                    price2=obj2.getString("price");
                                }
                                amount2 = Double.parseDouble(obj2.getString("amount"));
                            }
                            price1=price1.replace(",","");
                            price2=price2.replace(",","");

                            int IntDescLen1,IntDescLen2;
                            IntDescLen1=desc1.length();
                            IntDescLen2=desc2.length();

                            // Each half is 15 columns: the description width plus the price width,
                            // then a 2-column separator, giving 32 in all. A description of 6 to 8
                            // characters widens its column and narrows its price column by the
                            // same amount. For example, 7 and 6 give 7+8, 2, 6+9.
                            if((IntDescLen1>5) && (IntDescLen2>5))
                            {
                                if((desc1.length()==6) && (desc2.length()==6))
                                {
                                    header=String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s",desc1,price1,"|",desc2,price2);
                                }else if((desc1.length()==6) && (desc2.length()==7))
                                {
                                    header=String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s",desc1,price1,"|",desc2,price2);
                                }
                                else if((desc1.length()==6) && (desc2.length()==8))
                                {
                                    header=String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s",desc1,price1,"|",desc2,price2);
                                }
                                else if((desc1.length()==7) && (desc2.length()==6))
                                {
                                    header=String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s",desc1,price1,"|",desc2,price2);
                                }
                                else if((desc1.length()==8) && (desc2.length()==6))
                                {
                                    header=String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s",desc1,price1,"|",desc2,price2);
                                }
                                else if((desc1.length()==7) && (desc2.length()==7))
                                {
                                    header=String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s",desc1,price1,"|",desc2,price2);
                                }
                                else if((desc1.length()==7) && (desc2.length()==8))
                                {
                                    header=String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s",desc1,price1,"|",desc2,price2);
                                }
                                else if((desc1.length()==8) && (desc2.length()==7))
                                {
                                    header=String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s",desc1,price1,"|",desc2,price2);
                                }
                                else if((desc1.length()==8) && (desc2.length()==8))
                                {
                                    header=String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s",desc1,price1,"|",desc2,price2);
                                }
                                else
                                {
                                    // Other length pairs, including descriptions longer than 8,
                                    // fall back to the default 5 and 10 split used for short
                                    // descriptions.
                                    header=String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",desc1,price1,"|",desc2,price2);
                                }

                            }
                            else if((IntDescLen1>5) && (IntDescLen2<=5))
                            {
                                if(desc1.length()==6)
                                {
                                    header=String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s",desc1,price1,"|",desc2,price2);
                                }
                                else  if(desc1.length()==7)
                                {
                                    header=String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s",desc1,price1,"|",desc2,price2);
                                }
                                else  if(desc1.length()==8)
                                {
                                    header=String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s",desc1,price1,"|",desc2,price2);
                                }
                                else
                                {
                                    header=String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",desc1,price1,"|",desc2,price2);
                                }
                            }
                            else if((IntDescLen1<=5) && (IntDescLen2>5))
                            {
                                if( desc2.length()==6)
                                {
                                    header=String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s",desc1,price1,"|",desc2,price2);
                                }
                                else if( desc2.length()==7)
                                {
                                    header=String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s",desc1,price1,"|",desc2,price2);
                                }
                                else if( desc2.length()==8)
                                {
                                    header=String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s",desc1,price1,"|",desc2,price2);
                                }
                                else
                                {
                                    header=String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",desc1,price1,"|",desc2,price2);
                                }
                            }
                            else
                            {
                                header=String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s",desc1,price1,"|",desc2,price2);
                            }

                            // Each paired line is sent with printConfig's (2, 1) mode, the same
                            // mode used for single-column detail lines.
                            printConfig(header, 2, 1, 0);
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(), ex.getMessage() ,Toast.LENGTH_LONG).show();
                        }
                    }

                }
                printConfig("--------------------------------", 2, 1, 0);
                // The total label is right-aligned in 21 columns and the formatted total in 11,
                // making 32. The total stays empty if the slip has no summary row in ListData.
                header=String.format("%1$21s%2$11s","Total : ",totalamount);
                printConfig(header, 2, 2, 0);
                printNewLine();

                header="";
                // The footer comes from settings and follows the same image-or-text rule as the
                // header lines, but plain text is centred here (align 1).
                header=g.getSlipFooter();
                if ((fd_dimensionunkid.equals("1")) || (fd_dimensionunkid.equals("2"))) {
                    printHeader(header);
                } else {
                    if(g.getPrintMyanmarFont()!=0)
                    {
                        printHeader(header);
                    }
                    else{
                        printConfig(header, 2, 2, 1);
                    }
                }
                // Two extra line feeds after the footer.
                printNewLine();
                printNewLine();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "find :" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Chooses the paired device whose name equals the configured printer name and records it in
     * bluetoothDevice. It must run before openBluetoothPrinter, which connects to that field. A
     * match also sets PrinterConnected, and openBluetoothPrinter then confirms or clears it.
     */
    void FindBluetoothDevice(){

        try{

            bluetoothAdapter= BluetoothAdapter.getDefaultAdapter();
            if(bluetoothAdapter==null){
                Toast.makeText(getApplicationContext(),"Bluetooth Printer Not Found :",Toast.LENGTH_LONG).show();
            }
            // If Bluetooth is off, the system enable prompt is started. The paired devices are
            // still read right away without waiting for the user's answer.
            if(!bluetoothAdapter.isEnabled()){
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);
            }

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if(pairedDevices.size() > 0){
                for(BluetoothDevice pairedDev:pairedDevices){

                    String BluetoothName=g.getPrinterName();
                    // Only the first device whose name matches exactly is used. If none matches,
                    // bluetoothDevice is left unchanged.
                    if(pairedDev.getName().equals(BluetoothName)) {
                        bluetoothDevice=pairedDev;
                        PrinterConnected=true;
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), "find :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
    /**
     * Opens an RFCOMM socket to bluetoothDevice, keeps its streams for the print helpers and
     * starts the reader thread. Any failure closes and drops the socket, clears PrinterConnected
     * and shows a toast instead of throwing.
     */
    void openBluetoothPrinter() throws IOException{
        try {

            //Standard uuid from string //
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            // connect() blocks the calling thread, here the UI thread during a tap, until the
            // printer answers or the attempt fails.
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();

            // The reader thread is started before the flag is set, so it polls a stream that is
            // already open.
            beginListenData();
            PrinterConnected=true;
        }

        catch (Exception e) {
            PrinterConnected=false;
            try {
                if (bluetoothSocket != null) bluetoothSocket.close();
            } catch (IOException ex) {
            }
            bluetoothSocket = null;
            Toast.makeText(getApplicationContext(), "open :" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Starts a background thread that polls the printer's input stream and splits what arrives
     * into newline-ended ASCII lines. It reuses readBuffer and readBufferPosition and stops when
     * stopWorker becomes true or a read fails.
     */
    void beginListenData(){
        try{

            // The Handler is bound to the thread that calls this method, the UI thread in this
            // screen, so posted error toasts run there.
            final Handler handler = new Handler();

            // Each new connection resets the stop flag and starts with an empty 1024-byte line
            // buffer.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            thread  = new Thread(new Runnable()
            {
                public void run()
                {
                    while(!Thread.currentThread().isInterrupted() && !stopWorker)
                    {
                        try
                        {

                            // available() does not block, so the loop spins and checks stopWorker
                            // on every pass instead of waiting inside read().
                            int bytesAvailable = inputStream.available();
                            if(bytesAvailable > 0)
                            {

                                byte[] packetBytes = new byte[bytesAvailable];
                                inputStream.read(packetBytes);

                                for(int i=0;i<bytesAvailable;i++)
                                {

                                    byte b = packetBytes[i];
                                    // A newline ends the current line. Its bytes before the
                                    // newline are turned into a US-ASCII string and the buffer
                                    // position goes back to 0, and the newline itself is not
                                    // stored.
                                    if(b == '\n')
                                    {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0,encodedBytes.length);
                                        String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run()
                                            {
                                            }
                                        });
                                    }

                                    else
                                    {
                                        // A run of more than 1024 bytes without a newline goes
                                        // past readBuffer. The exception is caught below, which
                                        // shows a toast and stops the worker.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        }
                        catch (Exception ex)
                        {
                            // The message is copied into a final local so the posted task can show
                            // it on the UI thread. Setting stopWorker afterwards ends the loop
                            // after one error.
                            final String errMsg = ex.getMessage();
                            handler.post(new Runnable() {
                                public void run()
                                {
                                    Toast.makeText(getApplicationContext(), "error :" + errMsg, Toast.LENGTH_LONG).show();
                                }
                            });
                            stopWorker = true;
                        }

                    }
                }
            });

            thread.start();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Sends one blank line through printConfig's (2, 1) mode, then writes the same newline again
     * as raw bytes. Failures show a toast.
     */
    void printData() throws IOException {
        try{
            String msg = "";
            msg+="\n";
            printConfig(msg, 2, 1, 0);
            outputStream.write(msg.getBytes());
        }
        catch(Exception ex)
        {
            Toast.makeText(getApplicationContext(), "error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Writes one line: the first mode command, then a second mode command whose last byte depends
     * on the (fontSize, fontStyle) pair, then the alignment, the text and a line feed. The pairs
     * (1,1), (3,1), (1,2), (2,2) and (3,2) each send cc1 with their own byte. Any other pair, such
     * as the (2,1) used for detail lines, sends only cc.
     */
    private void printConfig(String dataString, int fontSize, int fontStyle, int align ) {
        try
        {
            byte[] cc =new byte[]{0x1B,0x21,0x00};  // normal size text
            // cc1 is a copy of cc whose last byte is replaced for the chosen size and style. Using
            // a separate array keeps cc unchanged.
            byte[] cc1 = new byte[]{0x1B,0x21,0x00};  // print mode for the chosen size and style

            outputStream.write(cc);
            if (fontSize == 1 && fontStyle == 1){
                cc1[2] = 0x10;
                outputStream.write(cc1);
            }
            else if (fontSize == 3 && fontStyle == 1){
                cc1[2] = 0x03;
                outputStream.write(cc1);
            }

            if (fontSize == 1 && fontStyle == 2){
                cc1[2] = 0x18;
                outputStream.write(cc1);
            }
            else if (fontSize == 2 && fontStyle == 2){
                cc1[2] = 0x08;
                outputStream.write(cc1);
            }
            else if (fontSize == 3 && fontStyle == 2){
                cc1[2] = 0x0B;
                outputStream.write(cc1);
            }

            // 0 is left, 1 centre and 2 right. Any other value sends no alignment command, so the
            // printer keeps its last alignment.
            switch (align){
                case 0:
                {
                    outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                }
                case 1:{
                    outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                }
                case 2:{
                    outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
                }
            }
            // The text is encoded with the platform default charset. For text the printer cannot
            // render this way, the callers use printHeader or print instead.
            outputStream.write(dataString.getBytes());
            outputStream.write(0x0A);
        }
        catch (Exception ex)
        {
            // On the first write failure of a connection, the flag is cleared, the connection is
            // closed and the error is shown once. Later failures with the flag already false stay
            // silent.
            if(PrinterConnected){PrinterConnected=false;try{disconnectBT();}catch (IOException e){e.printStackTrace();}Toast.makeText(getApplicationContext(),"Print Error : "+ex.getMessage(),Toast.LENGTH_LONG).show();}
        }
    }

    /**
     * Sends the PrinterCommands.FEED_LINE bytes. Failures are only logged.
     */
    protected void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the reader loop through stopWorker, then closes the output stream, the input stream
     * and the socket in that order. An exception at any step skips the remaining closes and shows
     * a toast. PrinterConnected is not changed here.
     */
    void disconnectBT() throws IOException{
        try {
            stopWorker=true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "error :" + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }


    /**
     * Raw writes with no mode or alignment commands. Failures are only logged.
     */
    private void printText( String msg) {
        try {
            outputStream.write(msg.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void printTextCenter( byte[] textCenter) {
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            outputStream.write(textCenter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void printText( byte[] msg) {
        try {
            outputStream.write( msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Centres the line and sends the bytes returned by PrintUtitliy.TextToImageHeader for it,
     * followed by a line feed. Any failure, including a missing stream, is ignored.
     */
    private void printHeader( String header) {
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            outputStream.write(PrintUtitliy.TextToImageHeader(header));
            outputStream.write(0x0A);

        } catch (Exception e) {
        }
    }

    /**
     * Left-aligns and sends the bytes from PrintUtitliy.TextToImageNormal for one string. Errors
     * are ignored.
     */
    private void print( String header) {
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            outputStream.write(PrintUtitliy.TextToImageNormal(header));
            outputStream.write(0x0A);
        } catch (Exception e) {
        }
    }

    /**
     * Used for dimension 1 and 2 detail lines. It sends PrinterCommands.PD_N25 and then the bytes
     * that PrintUtitliy.TextToImageNormal builds from the description, the price, the amount and
     * the raw code. Errors are ignored.
     */
    private void print( String desc,String price,String amount,String code) {
        try {
            outputStream.write(PrinterCommands.PD_N25);
            outputStream.write(PrintUtitliy.TextToImageNormal(desc,price,amount,code));
            outputStream.write(0x0A);
        } catch (Exception e) {
        }
    }

    /**
     * Opens frmChooseApp with the message, a fixed title, IncludeALL set to "0", an empty phone
     * number and the toolbar shown. It starts with request code 4.
     */
    private void ShowChooseAppForm(String strMsg)
    {
        Intent i = new Intent(this, frmChooseApp.class);
        i.putExtra("Data",strMsg);
        i.putExtra("Title","App \u101b\u103d\u1031\u1038\u101b\u1014\u103a");
        i.putExtra("IncludeALL","0");
        i.putExtra("PhoneNo","");
        i.putExtra("ShowToolbar","1");
        startActivityForResult(i,4);
    }
}
