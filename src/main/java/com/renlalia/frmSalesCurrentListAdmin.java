/*
 * Shows the current sales list for one period as a scrollable list in which each slip's lines are
 * followed by a slip total row, and lets the user print, text or share any slip. A POST with the
 * user, period and the two search boxes returns the rows and the user's phone number;
 * getDataToDisplay turns the rows into list items and showGrid binds them and fills the sum
 * labels. Row taps go to PrintVoucher, SendSMS or CopySMS, which all rebuild the slip from
 * ListData by matching the row's key reference number. Printing opens a Bluetooth socket on first
 * use and keeps it in fields until the activity is destroyed.
 */
package com.renlalia;

import android.app.AlertDialog;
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

public class frmSalesCurrentListAdmin extends AppCompatActivity {
    private RecyclerView RecyclerSalesDetailList;
    private SalesCurrentListAdaptor mAdapter;
    TextView txtTitle;
    Button btnSLRefresh,btnBack;
    EditText txtSLCodeSearch,txtSLNameSearch;
    TextView lblLstRefNo,lblLstCode,lblLstCommission,lblLstPrice,lblLstAmount,lblLstFactor,lblLstRemark,lblTotal,lblSalesTotal,lblBuyTotal;
    LinearLayout layoutTitle,layoutTableHeader;
    /**
     * Items last built by showGrid; PrintVoucher, SendSMS and CopySMS scan it for the detail rows
     * and the total row that share the tapped row's KeyRefNo.
     */
    List<SalesCurrentListItem> ListData;
    /**
     * Filled anew by SendSMS and CopySMS with the chosen slip's lines as code, price and amount
     * objects before being passed to General.PrepareSMSForVoucher; PrintVoucher builds its own
     * local array of the same name instead.
     */
    JSONArray voucherdata;
    AlertDialog.Builder builder ;
    JSONArray UserArray;
    JSONObject UserData;
    /**
     * Set from the first UserData object of each list response. A value longer than six characters
     * turns on the call button in the list and lets SendSMS open the SMS screen; it is also passed
     * to the choose-app screen.
     */
    String UserPhoneNo="";
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice bluetoothDevice;
    BluetoothSocket bluetoothSocket;
    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;
    /**
     * Line buffer for the printer listener thread: bytes are stored at readBufferPosition until a
     * newline arrives, then the position goes back to zero.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile so that disconnectBT, running on another thread, ends the listener loop on its next
     * check; the listener also sets it itself after a read error.
     */
    volatile boolean stopWorker;
    private ClipboardManager myClipboard;
    private ClipData myClip;

    // standard printer UUID
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Decides whether PrintVoucher looks up and opens the printer again. FindBluetoothDevice sets
     * it on a name match, openBluetoothPrinter sets it from the connect outcome, and printConfig
     * clears it after a write error so the next print reconnects.
     */
    boolean PrinterConnected=false;
    /**
     * Shared settings: dimension, period type, slip header and footer texts, printer name and
     * paper options all come from here rather than from the Intent.
     */
    Globals g=Globals.getInstance();

    /**
     * Filled from the launching Intent in onCreate; Periodunkid and UserUnkid go into every list
     * request as period and userunkid.
     */
    String Periodunkid="";
    String Dimensionunkid="";
    String UserUnkid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sales_current_list_admin);
            try {
                Intent intent = getIntent();
                Periodunkid= intent.getStringExtra("PeriodUnkid");
                Dimensionunkid= intent.getStringExtra("DimensionUnkid");
                UserUnkid= intent.getStringExtra("UserUnkid");

            RecyclerSalesDetailList = findViewById(R.id.RecyclerSalesCurrentDetailList);
            txtTitle=findViewById(R.id.txtSalesListTitle);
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
            lblTotal=findViewById(R.id.lblTotal);
            btnBack=findViewById(R.id.btnBack);
            lblSalesTotal=findViewById(R.id.lblSalesTotal);
            lblBuyTotal=findViewById(R.id.lblBuyTotal);
            layoutTitle=findViewById(R.id.layoutTitle);
            layoutTableHeader=findViewById(R.id.layoutTableHeader);
            g.getUserLanguage();

            {
                lblLstRemark.setText("အမည်");
                lblLstPrice.setText("နှုန်း");
                lblLstAmount.setText("Total");
                lblLstCommission.setText("ကော်");
                lblLstFactor.setText("အဆ");
            }

            // Title text and the colour of the title bar and table header follow the shared
            // dimension and period type. Dimension 1 has its own description for period types 1 to
            // 8, with types 3 to 8 sharing one colour, and leaves the title unchanged for any
            // other type; dimension 2 only separates period type 1 from all others; dimensions 6,
            // 10 and 4 use their own descriptions; 5 and every other value get fixed 3D titles.
            // Every title ends with the same suffix.
            if (g.getDimension()==1){
                if (g.getPeriodType()==1){
                    txtTitle.setText(g.getPeriodType11Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
                }
                else if (g.getPeriodType()==2){
                    txtTitle.setText(g.getPeriodType12Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#976209"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#976209"));
                }
                else if (g.getPeriodType()==3){
                    txtTitle.setText(g.getPeriodType13Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
                }
                else if (g.getPeriodType()==4){
                    txtTitle.setText(g.getPeriodType14Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
                }
                else if (g.getPeriodType()==5){
                    txtTitle.setText(g.getPeriodType15Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
                }
                else if (g.getPeriodType()==6){
                    txtTitle.setText(g.getPeriodType16Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
                }
                else if (g.getPeriodType()==7){
                    txtTitle.setText(g.getPeriodType17Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
                }
                else if (g.getPeriodType()==8){
                    txtTitle.setText(g.getPeriodType18Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#C1194E"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#C1194E"));
                }
            }
            else if (g.getDimension()==2){
                if (g.getPeriodType()==1){
                    txtTitle.setText(g.getPeriodType21Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
                }
                else{
                    txtTitle.setText(g.getPeriodType22Desc() + " ထိုးပြီးစာရင်းများ");
                    layoutTitle.setBackgroundColor(Color.parseColor("#976209"));
                    layoutTableHeader.setBackgroundColor(Color.parseColor("#976209"));
                }
            }
            else if (g.getDimension()==6){
                txtTitle.setText(g.getD3NewChannelDesc() + " ထိုးပြီးစာရင်းများ");
                layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
            }
            else if (g.getDimension()==10){
                txtTitle.setText(g.getD4ChannelDesc() + " ထိုးပြီးစာရင်းများ");
                layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
            }
            else if (g.getDimension()==4){
                txtTitle.setText(g.getDimension4Desc() + " ထိုးပြီးစာရင်းများ");
                layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
            }
            else if (g.getDimension()==5){
                txtTitle.setText("3D ထိုင်/ပါ/တွဲ" + "  ထိုးပြီးစာရင်းများ");
                layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
            }
            else{
                txtTitle.setText("3D ထိုးပြီးစာရင်းများ");
                layoutTitle.setBackgroundColor(Color.parseColor("#135700"));
                layoutTableHeader.setBackgroundColor(Color.parseColor("#135700"));
            }

            // The reference column is hidden because the slip number is shown in each total row's
            // text instead.
            lblLstRemark.setVisibility(View.VISIBLE);
            lblLstRefNo.setVisibility(View.GONE);

            // Stays empty until the first response arrives and GetSumAmount or
            // GetSumCodeTotalAmount fills it.
            lblTotal.setText("");


            // Fetched once here; SendSMS and CopySMS both write the voucher text to it.
            myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

            // Loads the list once on open; the refresh button and Enter in the code box repeat the
            // same request with the current search text. The name box has no listener of its own,
            // so its text only applies on the next refresh.
            RefreshSalesList();

            btnSLRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefreshSalesList();
                }
            });

            txtSLCodeSearch.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of Enter triggers a refresh and is consumed; the matching
                    // key-up and every other key return false so normal typing still reaches the
                    // box.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {

                        RefreshSalesList();

                        return true;
                    }
                    return false;
                }
            });

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExitMe();
                }
            });
            } catch (Exception ex) {

            }

    }

    @Override
    protected void onDestroy() {
        // bluetoothSocket is left non-null only after a successful connect, since
        // openBluetoothPrinter nulls it on failure; disconnectBT then stops the listener thread
        // and closes both streams and the socket.
        if (bluetoothSocket != null) {
            try {
                disconnectBT();
            } catch (IOException ex) {
            }
        }
        super.onDestroy();
    }

    private void ExitMe(){

        finish();
    }
    @Override
    public void onBackPressed() {
        // finish is called before the default back handling; an exception from either is ignored.
        try{
            finish();
            super.onBackPressed();
        }catch(Exception ex){

        }
    }

    /**
     * Sums the amount field of the raw response rows, not the built list items. Positive amounts
     * count as sales, zero or negative as buys. For amounts 500, -200 and 300 the total is 600,
     * sales 800 and buy -200, and both split labels show; if no amount is negative the buy sum
     * stays 0 and both split labels are hidden, leaving only the overall total. A row whose amount
     * does not parse shows a toast and is left out of all three sums.
     */
    private void GetSumAmount(JSONArray jsonArray){
        double dblAmount=0;
        double dblSalesAmount=0,dblBuyAmount=0;
        for(int i=0;i<jsonArray.length();i++){
            try {
                JSONObject json_data = jsonArray.getJSONObject(i);

                double amount=0;
                amount=Double.parseDouble(json_data.getString("amount"));

                dblAmount=dblAmount+amount;
                if(amount>0){
                    dblSalesAmount=dblSalesAmount+amount;
                }
                else{
                    dblBuyAmount=dblBuyAmount+amount;
                }


            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        lblTotal.setText(Globals.formatter.format(dblAmount));
        lblSalesTotal.setText("ရောင်း : " + Globals.formatter.format(dblSalesAmount));

        if(dblBuyAmount!=0){
            lblBuyTotal.setText("ဝယ် : " + Globals.formatter.format(dblBuyAmount));
            lblBuyTotal.setVisibility(View.VISIBLE);
            lblSalesTotal.setVisibility(View.VISIBLE);
        }
        else{
            lblBuyTotal.setVisibility(View.GONE);
            lblSalesTotal.setVisibility(View.GONE);

        }
    }


    /**
     * Same sums and label rules as GetSumAmount but over the price field; showGrid uses this one
     * when the code search box is not empty. For prices 100, 100 and -50 the total is 150, sales
     * 200 and buy -50.
     */
    private void GetSumCodeTotalAmount(JSONArray jsonArray){
        double dblAmount=0;
        double dblSalesAmount=0,dblBuyAmount=0;
        for(int i=0;i<jsonArray.length();i++){
            try {
                JSONObject json_data = jsonArray.getJSONObject(i);

                double price=0;

                price=Double.parseDouble(json_data.getString("price"));

                dblAmount=dblAmount+price;
                if(price>0){
                    dblSalesAmount=dblSalesAmount+price;
                }
                else{
                    dblBuyAmount=dblBuyAmount+price;
                }


            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        lblTotal.setText(Globals.formatter.format(dblAmount));
        lblSalesTotal.setText("ရောင်း : " + Globals.formatter.format(dblSalesAmount));

        if(dblBuyAmount!=0){
            lblBuyTotal.setText("ဝယ် : " + Globals.formatter.format(dblBuyAmount));
            lblBuyTotal.setVisibility(View.VISIBLE);
            lblSalesTotal.setVisibility(View.VISIBLE);
        }
        else{
            lblBuyTotal.setVisibility(View.GONE);
            lblSalesTotal.setVisibility(View.GONE);

        }
    }

    // Builds the list rows: one detail row per record and a slip total row after each slip
    private List<SalesCurrentListItem> getDataToDisplay(JSONArray ListArray) {
        // Groups are consecutive runs of the same trimmed refno, so the response has to list a
        // slip's lines together; a refno that reappears later starts a second group with its own
        // total row. For refnos A, A, B with amounts 100, 200 and 50 the output is A 100, A 200,
        // total A 300, B 50, total B 50.
        List<SalesCurrentListItem> dataToShow = new ArrayList<>();
        // Counts records fully turned into detail rows; a record that throws is skipped without
        // counting, so the next good record is handled as the first one.
        int RecordNoCounter=0;

        String strRefNoSales="";
        String strPeriodDescSales="";

        double dblSalesAmount=0.0;

        // The strKey* values describe the slip whose total is still open and are copied into its
        // total row when the refno changes; the unprefixed strings track the latest record and
        // feed the last slip's total after the loop.
        String strKeyRefNo="";
        String strKeyTransDate="";
        String strKeyDimensionUnkid ="";
        String strKeyRemark ="";
        String strKeyPeriodDesc ="";
        String strKeyTransTime ="";
        String strTransDate ="";
        String strTransTime ="";
        String strDimensionUnkid ="";
        String strRemark ="";
        String strPeriodDesc ="";
        int intSaleType=0;

        for(int i=0;i<ListArray.length();i++) {
            try {
                JSONObject json_data = ListArray.getJSONObject(i);

                // First record: opens the first slip, starting the running total with this
                // record's amount and saving its keys.
                if(RecordNoCounter==0){
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date originalDate = inputFormat.parse(json_data.getString("transtime"));
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM hh:mm a");
                    strTransTime = outputFormat.format(originalDate);


                    SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date originalDate1 = inputFormat1.parse(json_data.getString("transdate"));
                    SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd/MM");
                    strTransDate = outputFormat1.format(originalDate1);


                    strRefNoSales=json_data.getString("refno").trim();
                    dblSalesAmount=dblSalesAmount+ Double.parseDouble(json_data.getString("amount"));
                    // strPeriodDescSales takes the remark field, and that is what appears between
                    // the time and the slip number in the total row text.
                    strPeriodDescSales=json_data.getString("remark");
                    intSaleType=Integer.parseInt(json_data.getString("dimensionunkid"));

                    strDimensionUnkid = json_data.getString("dimensionunkid");
                    strRemark = json_data.getString("remark");
                    strPeriodDesc = json_data.getString("perioddesc");

                    strKeyDimensionUnkid = json_data.getString("dimensionunkid");
                    strKeyRemark = json_data.getString("remark");
                    strKeyPeriodDesc = json_data.getString("perioddesc");
                    strKeyTransTime = strTransTime.trim();
                    strKeyTransDate = strTransDate;
                    strKeyRefNo = json_data.getString("refno").trim();

                }
                else{
                    SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date originalDate1 = inputFormat1.parse(json_data.getString("transdate"));
                    SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd/MM");
                    strTransDate = outputFormat1.format(originalDate1);

                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date originalDate = inputFormat.parse(json_data.getString("transtime"));
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM hh:mm a");
                    strTransTime = outputFormat.format(originalDate);

                    strRefNoSales=json_data.getString("refno").trim();
                    strDimensionUnkid = json_data.getString("dimensionunkid");
                    strRemark = json_data.getString("remark");
                    strPeriodDesc = json_data.getString("perioddesc");
                    // A new refno closes the open slip: its total row is added before this
                    // record's detail row using the saved keys, then the running total restarts at
                    // this record's amount and the keys switch to this record.
                    if(strRefNoSales.equals(strKeyRefNo)==false){
                        SalesCurrentListItem displayableString = new SalesCurrentListItem();
                        displayableString.setViewtype(1);
                        displayableString.setCommission("");
                        displayableString.setRemark("");
                        displayableString.setFactor("");
                        displayableString.setRefNo("");
                        displayableString.setCode("");
                        displayableString.setPrice("");
                        displayableString.setAmount("");
                        // The label reads time, remark and slip number, for example "02:05 PM :
                        // remark : Slip # 17 :", with the formatted total stored separately.
                        displayableString.setSlipTotal(strKeyTransTime + " : " + strPeriodDescSales + " : Slip # " + strKeyRefNo + " :");
                        displayableString.setTotalAmount(Globals.formatter.format(dblSalesAmount));

                        displayableString.setKeyRefNo(strKeyRefNo);
                        displayableString.setKeyTransDate(strKeyTransDate);
                        displayableString.setKeyDimensionUnkid(strKeyDimensionUnkid);
                        displayableString.setKeyRemark(strKeyRemark);
                        displayableString.setKeyPeriodDesc(strKeyPeriodDesc);
                        displayableString.setKeyTransTime(strKeyTransTime);

                        dataToShow.add(displayableString);

                        dblSalesAmount=0.0;
                        dblSalesAmount=dblSalesAmount+ Double.parseDouble(json_data.getString("amount"));
                        strRefNoSales=json_data.getString("refno").trim();
                        strKeyRefNo=json_data.getString("refno").trim();
                        strPeriodDescSales=json_data.getString("remark");
                        intSaleType=Integer.parseInt(json_data.getString("dimensionunkid"));
                        strKeyDimensionUnkid = json_data.getString("dimensionunkid");
                        strKeyRemark = json_data.getString("remark");
                        strKeyPeriodDesc = json_data.getString("perioddesc");
                        strKeyTransTime = strTransTime.trim();
                        strKeyTransDate = strTransDate;
                    }
                    else{
                        dblSalesAmount=dblSalesAmount+ Double.parseDouble(json_data.getString("amount"));
                    }
                }

                // Parsed again here so every detail row carries its own record's date and time as
                // keys, whichever branch ran above; a transtime ending in 14:05 becomes day/month
                // followed by 02:05 PM.
                SimpleDateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                Date originalDate1 = inputFormat1.parse(json_data.getString("transdate"));
                SimpleDateFormat outputFormat1 = new SimpleDateFormat("dd/MM");
                strTransDate = outputFormat1.format(originalDate1);

                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date originalDate = inputFormat.parse(json_data.getString("transtime"));
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM hh:mm a");
                strTransTime = outputFormat.format(originalDate);

                SalesCurrentListItem displayableString = new SalesCurrentListItem();
                displayableString.setViewtype(0);

                    displayableString.setCommission(json_data.getString("commission"));
                    displayableString.setRemark(json_data.getString("remark"));
                    displayableString.setFactor(json_data.getString("factor"));
                    displayableString.setRefNo(json_data.getString("refno"));
                    // The displayed code depends on the type taken from the slip's first record:
                    // up to 2 goes through D2Utility.GetDesc, 3 or 4 through D3Utility.GetDesc,
                    // anything else is shown unchanged. KeyCode keeps the raw code for later
                    // printing and messages.
                    if (intSaleType<=2){
                        displayableString.setCode(D2Utility.GetDesc(json_data.getString("code")));
                    }
                    else if(intSaleType==3 || intSaleType==4){
                        displayableString.setCode(D3Utility.GetDesc(json_data.getString("code")));
                        }
                        else{
                            displayableString.setCode(json_data.getString("code"));
                        }

                    displayableString.setKeyCode(json_data.getString("code"));
                    // Price and amount are stored as Globals.formatter strings; SendSMS, CopySMS
                    // and PrintVoucher strip commas before using them as numbers.
                    displayableString.setPrice(Globals.formatter.format(Double.parseDouble(json_data.getString("price"))));
                    displayableString.setAmount(Globals.formatter.format(Double.parseDouble(json_data.getString("amount"))));


                // Empty slip total fields and viewtype 0 mark a detail row; the print and message
                // methods tell lines from totals by viewtype alone.
                displayableString.setSlipTotal("");
                displayableString.setTotalAmount("");

                    // Every detail row carries its slip's keys, so a tap on any line can find the
                    // rest of the slip and its total row by KeyRefNo.
                    displayableString.setKeyRefNo(json_data.getString("refno").trim());
                    displayableString.setKeyTransDate(strTransDate);
                    displayableString.setKeyDimensionUnkid(json_data.getString("dimensionunkid"));
                    displayableString.setKeyRemark(json_data.getString("remark"));
                    displayableString.setKeyPeriodDesc(json_data.getString("perioddesc"));
                    displayableString.setKeyTransTime(strTransTime.trim());

                dataToShow.add(displayableString);

                RecordNoCounter=RecordNoCounter+1;
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        // Closes the last slip using the latest record's values; when no record succeeded no total
        // row is added and the list comes back empty.
        if(RecordNoCounter>0){
            try{
                SalesCurrentListItem displayableString = new SalesCurrentListItem();
                displayableString.setViewtype(1);
                displayableString.setCommission("");
                displayableString.setRemark("");
                displayableString.setFactor("");
                displayableString.setRefNo("");
                displayableString.setCode("");
                displayableString.setPrice("");
                displayableString.setAmount("");
                displayableString.setSlipTotal(strTransTime + " : " + strPeriodDescSales + " : Slip # " + strRefNoSales + " :");
                displayableString.setTotalAmount(Globals.formatter.format(dblSalesAmount));

                displayableString.setKeyRefNo(strRefNoSales);
                displayableString.setKeyTransDate(strTransDate);
                displayableString.setKeyDimensionUnkid(strDimensionUnkid);
                displayableString.setKeyRemark(strRemark);
                displayableString.setKeyPeriodDesc(strPeriodDesc);
                displayableString.setKeyTransTime(strTransTime.trim());

                dataToShow.add(displayableString);
            }catch (Exception ex){

            }
        }


        return dataToShow;
    }

    /**
     * Builds ListData and a new adapter on every refresh rather than updating the old one. The
     * call button is enabled when the phone number is longer than six characters, so a
     * six-character value hides it.
     */
    private void showGrid(JSONArray ListArray,String phoneno) {
        ListData = getDataToDisplay(ListArray);
        try {
            boolean  ShowCallButton=false;
            if(phoneno.length()>6){
                ShowCallButton=true;
            }

            mAdapter = new SalesCurrentListAdaptor(ListData,ShowCallButton);
            mAdapter.notifyDataSetChanged();
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            RecyclerSalesDetailList.setLayoutManager(mLayoutManager);
            RecyclerSalesDetailList.setItemAnimator(new DefaultItemAnimator());
            RecyclerSalesDetailList.setAdapter(mAdapter);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Row taps print the slip, the SMS button texts it and the copy button copies and shares
        // it; all three receive the tapped item and work from its keys.
        mAdapter.setOnItemClickListener(new SalesCurrentListAdaptor.ItemListener() {
            @Override
            public void onItemClick(SalesCurrentListItem salesCurrentListItem) {
                PrintVoucher(salesCurrentListItem);
            }

            @Override
            public void cmdSMSClick(SalesCurrentListItem salesCurrentListItem) {
                SendSMS(salesCurrentListItem);
            }

            @Override
            public void cmdCopyClick(SalesCurrentListItem salesCurrentListItem) {
                CopySMS(salesCurrentListItem);
            }
        });

        // The footer totals follow the code search: an empty box sums amount, otherwise price.
        // Both read the raw array, so they also cover records that getDataToDisplay skipped.
        if(txtSLCodeSearch.getText().toString().equals("")==true) {
            GetSumAmount(ListArray);
        }else{
            GetSumCodeTotalAmount(ListArray);
        }
    }

    private void RefreshSalesList(){
        final String base_url=getString(R.string.base_url);
        String url="";
        // User type 2 calls the agent endpoint and any other type the admin one; both receive the
        // same body.
        if(g.getUserType()==2){
            url=base_url + "/admin/getCurrentSalesListForAgentForAndroid";
        }
        else{
            url=base_url + "/admin/getCurrentSalesListForAdminForAndroid";
        }


        // The shared queue comes from SingletonRequestQueue; Volley runs the response callbacks on
        // the main thread, where they update this activity's views.
        RequestQueue requestQueue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();
        params.put("userunkid", UserUnkid);
        params.put("period", Periodunkid);
        params.put("code", txtSLCodeSearch.getText().toString().trim());
        params.put("remark", txtSLNameSearch.getText().toString().trim());
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray ListArray = new JSONArray();
                    // The response must hold a Data array and a UserData array with at least one
                    // object; a missing key or an empty UserData throws JSONException, which only
                    // shows a toast and leaves the previous list on screen.
                    ListArray=response.getJSONArray("Data");

                    UserArray = response.getJSONArray("UserData");
                    UserData = UserArray.getJSONObject(0);
                    UserPhoneNo=UserData.getString("phoneno");

                    showGrid(ListArray,UserPhoneNo);
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
        requestQueue.add(jsonObjectRequest);

    }


    /**
     * Sends centre alignment and then the text rendered as an image by
     * PrintUtitliy.TextToImageHeader, followed by a newline. Write errors are ignored here and,
     * unlike printConfig, do not clear PrinterConnected.
     */
    private void printHeader(String strPrintName){
        try{
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);

            outputStream.write(PrintUtitliy.TextToImageHeader(strPrintName));
            outputStream.write("\n".getBytes());

        }catch (Exception ex){
        }
    }
    /**
     * Left-aligned counterpart of printHeader using PrintUtitliy.TextToImageNormal; write errors
     * are ignored.
     */
    private void print(String strPrintName){
        try{
            outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            outputStream.write(PrintUtitliy.TextToImageNormal(strPrintName));
            outputStream.write("\n".getBytes());

        }catch (Exception ex){
        }
    }
    /**
     * Prints one slip line for dimensions 1 and 2: PrinterCommands.PD_N25 first, then code, padded
     * price, padded amount and raw key code rendered together as one image by
     * PrintUtitliy.TextToImageNormal.
     */
    private void print(String strPrintCode,String strPrintPrice,String strPrintAmount,String strKeyCode){
        try{
            outputStream.write(PrinterCommands.PD_N25);
            outputStream.write(PrintUtitliy.TextToImageNormal(strPrintCode,strPrintPrice,strPrintAmount,strKeyCode));
            outputStream.write("\n".getBytes());

        }catch (Exception ex){
        }
    }


    /**
     * Starts frmSendSMS with the number and text as the PhoneNumber and Message extras.
     */
    private void SendingSMS(String strPhoneNo,String strData){
        Intent smsintent = new Intent(getApplicationContext(), frmSendSMS.class);
        smsintent.putExtra("PhoneNumber", strPhoneNo);
        smsintent.putExtra("Message", strData);
        startActivity(smsintent);
    }
    /**
     * Works from any row of a slip, detail or total, because every row carries the slip's key
     * fields. Detail rows with the same trimmed KeyRefNo become code, price and amount objects
     * with commas removed, and the slip's total row supplies the total, so "1,250" becomes 1250. A
     * row that throws is skipped.
     */
    private void SendSMS(SalesCurrentListItem slm){
        if (ListData.size()>0) {
            double dblPrintTotalAmount = 0;

            String strTransDate="";
            String strPeriodDesc = slm.getKeyPeriodDesc();
            String strRefNo = slm.getKeyRefNo();
            String strRemark = slm.getKeyRemark();
            String strTransTime = slm.getKeyTransTime().trim();
            strTransDate = slm.getKeyTransDate();
            String strKeyDimensionUnkid = slm.getKeyDimensionUnkid();


            voucherdata = new JSONArray();
            for (int i = 0; i < ListData.size(); i++) {
                try {
                    SalesCurrentListItem salesCurrentListItem = ListData.get(i);
                    if (salesCurrentListItem.getKeyRefNo().trim().equals(strRefNo.trim()) && salesCurrentListItem.getViewtype() == 0) {
                        String strPrintCode = "";
                        // The code mapping follows the tapped row's dimension key: 1 or 2 pass the
                        // displayed code through D2Utility.GetDesc, 3 or 4 pass the raw KeyCode
                        // through D3Utility.GetDesc, and others use KeyCode as it is.
                        if(strKeyDimensionUnkid.equals("1") || strKeyDimensionUnkid.equals("2")){
                            strPrintCode = D2Utility.GetDesc(salesCurrentListItem.getCode());
                        }else if(strKeyDimensionUnkid.equals("3") || strKeyDimensionUnkid.equals("4")){
                            strPrintCode =D3Utility.GetDesc(salesCurrentListItem.getKeyCode());
                        }
                        else{
                            strPrintCode = salesCurrentListItem.getKeyCode();
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", strPrintCode);
                        jsonObject.put("price", salesCurrentListItem.getPrice().replace(",", ""));
                        jsonObject.put("amount", salesCurrentListItem.getAmount().replace(",", ""));
                        voucherdata.put(jsonObject);
                    } else {
                        if (salesCurrentListItem.getKeyRefNo().trim().equals(strRefNo.trim()) && salesCurrentListItem.getViewtype() != 0) {
                            dblPrintTotalAmount = Double.parseDouble(salesCurrentListItem.getTotalAmount().replace(",", ""));
                        }
                    }

                } catch (Exception ex) {

                }
            }

            // Nothing happens when the slip has no detail rows. The message uses the shared
            // dimension and period type and the current time, not the slip's own time.
            if (voucherdata.length() > 0) {
                int intDimension = g.getDimension();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                String currentDateandTime = sdf.format(new Date());
                int intPeriodType = g.getPeriodType();

                String strData = General.PrepareSMSForVoucher(intDimension, currentDateandTime, strRefNo, voucherdata, dblPrintTotalAmount, intPeriodType, strRemark);


                // The SMS screen opens only for a number longer than six characters, while the
                // text is put on the clipboard either way.
                if(UserPhoneNo.length()>6) {
                    SendingSMS(UserPhoneNo, strData);
                }

                myClip =  ClipData.newPlainText("text",strData);
                myClipboard.setPrimaryClip(myClip);
            }
        }
    }
    /**
     * Builds the same voucher text as SendSMS from the same slip rows, copies it to the clipboard
     * and then opens the choose-app screen instead of the SMS screen.
     */
    private void CopySMS(SalesCurrentListItem slm){
        if (ListData.size()>0) {
            double dblPrintTotalAmount = 0;

            String strTransDate="";
            String strPeriodDesc = slm.getKeyPeriodDesc();
            String strRefNo = slm.getKeyRefNo();
            String strRemark = slm.getKeyRemark();
            String strTransTime = slm.getKeyTransTime().trim();
            strTransDate = slm.getKeyTransDate();
            String strKeyDimensionUnkid = slm.getKeyDimensionUnkid();


            voucherdata = new JSONArray();
            for (int i = 0; i < ListData.size(); i++) {
                try {
                    SalesCurrentListItem salesCurrentListItem = ListData.get(i);
                    if (salesCurrentListItem.getKeyRefNo().trim().equals(strRefNo.trim()) && salesCurrentListItem.getViewtype() == 0) {
                        String strPrintCode = "";
                        if(strKeyDimensionUnkid.equals("1") || strKeyDimensionUnkid.equals("2")){
                            strPrintCode = D2Utility.GetDesc(salesCurrentListItem.getCode());
                        }else if(strKeyDimensionUnkid.equals("3") || strKeyDimensionUnkid.equals("4")){
                            strPrintCode =D3Utility.GetDesc(salesCurrentListItem.getKeyCode());
                        }
                        else{
                            strPrintCode = salesCurrentListItem.getKeyCode();
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", strPrintCode);
                        jsonObject.put("price", salesCurrentListItem.getPrice().replace(",", ""));
                        jsonObject.put("amount", salesCurrentListItem.getAmount().replace(",", ""));
                        voucherdata.put(jsonObject);
                    } else {
                        if (salesCurrentListItem.getKeyRefNo().trim().equals(strRefNo.trim()) && salesCurrentListItem.getViewtype() != 0) {
                            dblPrintTotalAmount = Double.parseDouble(salesCurrentListItem.getTotalAmount().replace(",", ""));
                        }
                    }

                } catch (Exception ex) {

                }
            }

            if (voucherdata.length() > 0) {
                int intDimension = g.getDimension();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                String currentDateandTime = sdf.format(new Date());
                int intPeriodType = g.getPeriodType();

                String strData = General.PrepareSMSForVoucher(intDimension, currentDateandTime, strRefNo, voucherdata, dblPrintTotalAmount, intPeriodType, strRemark);


                myClip =  ClipData.newPlainText("text",strData);
                myClipboard.setPrimaryClip(myClip);

                ShowChooseAppForm(strData);
            }
        }
    }

    /**
     * Passes the text, a title, the stored phone number and two flags given as the strings "0" and
     * "1"; the screen is started with request code 4.
     */
    private void ShowChooseAppForm(String strSmsString){
        Intent resultIntent = new Intent(this, frmChooseApp.class);
        resultIntent.putExtra("Data", strSmsString);
        resultIntent.putExtra("Title", "App ရွေးရန်");
        resultIntent.putExtra("IncludeALL", "0");
        resultIntent.putExtra("PhoneNo", UserPhoneNo);
        resultIntent.putExtra("ShowToolbar", "1");
        startActivityForResult(resultIntent, 4);
    }

    /**
     * Prints the slip of the tapped row in this order: header, time, remark and slip number,
     * column titles, a rule, the lines, another rule, the total, the footer and line feeds. The
     * printer is looked up and opened only while PrinterConnected is false, so later taps reuse
     * the open socket. Text lines are padded to 32 characters.
     */
    private void PrintVoucher(SalesCurrentListItem slm){
        if (ListData.size()>0) {
            try {
                if(PrinterConnected==false){
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }

                String strPrintData = "";
                String strPrintTotalAmount = "";
                String strPrintCode = "";
                String strPrintPrice = "";
                String strPrintAmount = "";
                String strKeyCode = "";

                String strTransDate="";
                String strPeriodDesc = slm.getKeyPeriodDesc();
                String strRefNo = slm.getKeyRefNo();
                String strRemark = slm.getKeyRemark();
                String strTransTime = slm.getKeyTransTime().trim();
                strTransDate = slm.getKeyTransDate();
                String strKeyDimensionUnkid = slm.getKeyDimensionUnkid();

                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                Date date = new Date();
                String currentDateandTime = formatter.format(date);

                String strHeader = "";

                // The title follows the tapped row's dimension key. Dimension 1 picks one of eight
                // descriptions by the shared period type and stays empty for any other type;
                // dimension 2 separates type 1 from all others; 3 shows the row's period
                // description in brackets, 4 the formatted D32 factor, and any other key a fixed
                // 3D text.
                if (strKeyDimensionUnkid.equals("1")) {
                    int intPeriodType = g.getPeriodType();
                    if (intPeriodType == 1) {
                        strHeader = g.getPeriodType11Desc();
                    } else if (intPeriodType == 2) {
                        strHeader = g.getPeriodType12Desc();
                    } else if (intPeriodType == 3) {
                        strHeader = g.getPeriodType13Desc();
                    } else if (intPeriodType == 4) {
                        strHeader = g.getPeriodType14Desc();
                    } else if (intPeriodType == 5) {
                        strHeader = g.getPeriodType15Desc();
                    } else if (intPeriodType == 6) {
                        strHeader = g.getPeriodType16Desc();
                    } else if (intPeriodType == 7) {
                        strHeader = g.getPeriodType17Desc();
                    } else if (intPeriodType == 8) {
                        strHeader = g.getPeriodType18Desc();
                    }
                }
                else if(strKeyDimensionUnkid.equals("2")){
                    int intPeriodType = g.getPeriodType();
                    if (intPeriodType == 1) {
                        strHeader = g.getPeriodType21Desc();
                    } else {
                        strHeader = g.getPeriodType22Desc2();
                    }
                }
                else if(strKeyDimensionUnkid.equals("3")){
                    strHeader = "3D(" + strPeriodDesc + ")";
                }
                else if(strKeyDimensionUnkid.equals("4")){
                    strHeader = "3D("+ Globals.formatter.format(g.getD32Factor()) +")";
                }
                else{
                    strHeader = "3D Atai,Apar,Atwal" ;
                }




                // Left-justifies the slip header in 15 columns and right-justifies the title in
                // 17, giving 32 characters; longer values are not cut and push the line past 32.
                // For dimensions 1 and 2, or when the Myanmar font setting is nonzero, the line is
                // printed as an image, otherwise as text at width 1, height 2.
                String formattedRefno = String.format("%1$-15s%2$17s", g.getSlipHeader(), strHeader);
                if(strKeyDimensionUnkid.equals("1") || strKeyDimensionUnkid.equals("2")){
                    printHeader(formattedRefno);
                }
                else{
                    if(g.getPrintMyanmarFont()!=0){
                        printHeader(formattedRefno);
                    }else{
                        printConfig(formattedRefno, 1, 2, 0);
                    }
                }

                // The transaction time is always printed as text, padded to 32 columns.
                formattedRefno = String.format("%1$-32s", strTransTime.trim());
                printConfig(formattedRefno, 2, 2, 0);

                // Remark in the left 15 columns and slip number right-aligned in 17, printed by
                // the same image-or-text rule as the header.
                formattedRefno = String.format("%1$-15s%2$17s", strRemark, strRefNo);
                if(strKeyDimensionUnkid.equals("1") || strKeyDimensionUnkid.equals("2")){
                    printHeader(formattedRefno);
                }
                else{
                    if(g.getPrintMyanmarFont()!=0){
                        printHeader(formattedRefno);
                    }else{
                        printConfig(formattedRefno, 2, 2, 0);
                    }
                }

                // Column titles 14, 8 and 10 wide, matching the one-entry-per-line layout used
                // below.
                formattedRefno = String.format("%1$-14s%2$8s%3$10s", "Description", "Price", "Amount");
                printConfig(formattedRefno, 2, 2, 0);
                printConfig("--------------------------------", 2, 1, 0);

                // Paper size 3 prints the slip's entries in two side-by-side columns of code and
                // price; other sizes print one entry per line with price and amount.
                if(g.getSlipPaperSize()==3){
                    // Two columns per line: the first half of the entries on the left, the rest on the right
                    JSONArray voucherdata = new JSONArray();
                    for (int i = 0; i < ListData.size(); i++) {
                        try {
                            SalesCurrentListItem salesCurrentListItem = ListData.get(i);
                            if (salesCurrentListItem.getKeyRefNo().trim().equals(strRefNo.trim()) && salesCurrentListItem.getViewtype() == 0) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", salesCurrentListItem.getKeyCode());
                                jsonObject.put("price", salesCurrentListItem.getPrice());
                                jsonObject.put("amount", salesCurrentListItem.getAmount().replace(",", ""));
                                voucherdata.put(jsonObject);
                            } else {
                                if (salesCurrentListItem.getKeyRefNo().trim().equals(strRefNo.trim()) && salesCurrentListItem.getViewtype() != 0) {
                                    strPrintTotalAmount = salesCurrentListItem.getTotalAmount();
                                }
                            }

                        } catch (Exception ex) {

                        }
                    }

                    // Rows needed for two columns, half the entry count rounded up: 5 entries give
                    // (5 + 2 - 1) / 2 = 3 rows, row 0 pairing entries 0 and 3 and row 2 holding
                    // entry 2 alone; 0 entries give 0 rows and nothing is printed between the
                    // rules.
                    int intRowLength=(int) Math.ceil(((voucherdata.length() + 2 -  1) / 2));
                    for (int i = 0; i < intRowLength; i++) {
                        try {
                            JSONObject json_data = voucherdata.getJSONObject(i);
                            String strPrintCode1="";
                            String strPrintCode2="";
                            // For dimensions 1 and 2 both code and price go through
                            // D2Utility.GetPrintDesc; other dimensions print them as stored.
                            if (strKeyDimensionUnkid.equals("1") || strKeyDimensionUnkid.equals("2")) {
                                strPrintCode1 = D2Utility.GetPrintDesc(json_data.getString("code"));
                                strPrintPrice = D2Utility.GetPrintDesc(json_data.getString("price"));
                            } else {
                                strPrintCode1 = json_data.getString("code");
                                strPrintPrice = json_data.getString("price");
                            }
                            Double.parseDouble(json_data.getString("amount"));
                            if ((i + intRowLength) < voucherdata.length()) {
                                JSONObject json_data1 = voucherdata.getJSONObject(i + intRowLength);
                                if (strKeyDimensionUnkid.equals("1") || strKeyDimensionUnkid.equals("2")) {
                                    strPrintCode2 = D2Utility.GetPrintDesc(json_data1.getString("code"));
                                    // strPrintAmount carries the right-hand entry's price, so both
                                    // columns show prices and this layout prints no amounts.
                                    strPrintAmount = D2Utility.GetPrintDesc(json_data1.getString("price"));
                                } else {
                                    strPrintCode2 = json_data1.getString("code");
                                    strPrintAmount = json_data1.getString("price");
                                }
                                Double.parseDouble(json_data1.getString("amount"));
                                strPrintAmount = strPrintAmount.replace(",", "");
                                strPrintPrice  = strPrintPrice.replace(",", "");
                            } else {
                                strPrintCode2 = "";
                                strPrintAmount = "";
                                strPrintPrice = strPrintPrice.replace(",", "");
                            }

                            // Each half is 15 characters, code left-justified and price
                            // right-justified, with "| " between them, 32 in all. Code lengths 6
                            // to 8 get a matching code width and the price takes the rest; a code
                            // of 5 or fewer uses 5 and 10, and any pair not listed uses 5 and 10
                            // for both halves. For codes "123456" and "12" the line is %-6s%9s, "|
                            // ", then %-5s%10s.
                            strPrintData = "";
                            try {
                                if (strPrintCode1.length() > 5 && strPrintCode2.length()>5) {
                                    if (strPrintCode1.length() == 6 && strPrintCode2.length() == 6) {
                                        strPrintData = String.format("%1$-6s%2$9s%3$-2s%4$-6s%5$9s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 6 && strPrintCode2.length() == 7) {
                                        strPrintData = String.format("%1$-6s%2$9s%3$-2s%4$-7s%5$8s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 6 && strPrintCode2.length() == 8) {
                                        strPrintData = String.format("%1$-6s%2$9s%3$-2s%4$-8s%5$7s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 7 && strPrintCode2.length() == 6) {
                                        strPrintData = String.format("%1$-7s%2$8s%3$-2s%4$-6s%5$9s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 8 && strPrintCode2.length() == 6) {
                                        strPrintData = String.format("%1$-8s%2$7s%3$-2s%4$-6s%5$9s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 7 && strPrintCode2.length() == 7) {
                                        strPrintData = String.format("%1$-7s%2$8s%3$-2s%4$-7s%5$8s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 7 && strPrintCode2.length() == 8) {
                                        strPrintData = String.format("%1$-7s%2$8s%3$-2s%4$-8s%5$7s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 8 && strPrintCode2.length() == 7) {
                                        strPrintData = String.format("%1$-8s%2$7s%3$-2s%4$-7s%5$8s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 8 && strPrintCode2.length() == 8) {
                                        strPrintData = String.format("%1$-8s%2$7s%3$-2s%4$-8s%5$7s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else {
                                        strPrintData = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    }
                                }else if (strPrintCode1.length() > 5 && strPrintCode2.length()<=5 ) {
                                    if (strPrintCode1.length() == 6 ) {
                                        strPrintData = String.format("%1$-6s%2$9s%3$-2s%4$-5s%5$10s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 7 ) {
                                        strPrintData = String.format("%1$-7s%2$8s%3$-2s%4$-5s%5$10s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode1.length() == 8 ) {
                                        strPrintData = String.format("%1$-8s%2$7s%3$-2s%4$-5s%5$10s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else {
                                        strPrintData = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    }
                                }else if (strPrintCode1.length() <=5 && strPrintCode2.length()>5) {
                                    if (strPrintCode2.length() == 6) {
                                        strPrintData = String.format("%1$-5s%2$10s%3$-2s%4$-6s%5$9s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode2.length() == 7) {
                                        strPrintData = String.format("%1$-5s%2$10s%3$-2s%4$-7s%5$8s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else if (strPrintCode2.length() == 8) {
                                        strPrintData = String.format("%1$-5s%2$10s%3$-2s%4$-8s%5$7s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    } else {
                                        strPrintData = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                    }
                                }else {
                                    strPrintData = String.format("%1$-5s%2$10s%3$-2s%4$-5s%5$10s", strPrintCode1, strPrintPrice, "|", strPrintCode2, strPrintAmount);
                                }

                                // Width 2, height 1 sends only the reset in printConfig, so these
                                // lines print in the printer's normal mode.
                                printConfig(strPrintData, 2, 1, 0);
                            } catch (Exception ex) {
                                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else {
                    for (int i = 0; i < ListData.size(); i++) {
                        try {
                            SalesCurrentListItem salesCurrentListItem = ListData.get(i);
                            if (salesCurrentListItem.getKeyRefNo().trim().equals(strRefNo.trim()) && salesCurrentListItem.getViewtype() == 0) {
                                // Dimensions 1 and 2 print each line as an image through print,
                                // with price padded to 8 and amount to 10; dimensions 3, 4 and
                                // others print text in the 14, 8 and 10 columns of the title line,
                                // differing only in whether the code goes through
                                // D3Utility.GetDesc.
                                if (strKeyDimensionUnkid.equals("1") || strKeyDimensionUnkid.equals("2")) {
                                    strPrintCode = D2Utility.GetDesc(salesCurrentListItem.getCode());
                                    strPrintPrice = String.format("%1$8s", salesCurrentListItem.getPrice());
                                    strPrintAmount = String.format("%1$10s", salesCurrentListItem.getAmount());
                                    strKeyCode = salesCurrentListItem.getKeyCode();
                                    strPrintData = "";
                                    print(strPrintCode, strPrintPrice, strPrintAmount, strKeyCode);
                                } else if (strKeyDimensionUnkid.equals("3")) {
                                    strPrintCode = D3Utility.GetDesc(salesCurrentListItem.getKeyCode());
                                    strPrintPrice = salesCurrentListItem.getPrice();
                                    strPrintAmount = salesCurrentListItem.getAmount();
                                    strPrintData = String.format("%1$-14s%2$8s%3$10s", strPrintCode, strPrintPrice, strPrintAmount);
                                    printConfig(strPrintData, 2, 1, 0);
                                }
                                else if (strKeyDimensionUnkid.equals("4")) {
                                    strPrintCode = D3Utility.GetDesc(salesCurrentListItem.getKeyCode());
                                    strPrintPrice = salesCurrentListItem.getPrice();
                                    strPrintAmount = salesCurrentListItem.getAmount();
                                    strPrintData = String.format("%1$-14s%2$8s%3$10s", strPrintCode, strPrintPrice, strPrintAmount);
                                    printConfig(strPrintData, 2, 1, 0);
                                }  else {
                                    strPrintCode = salesCurrentListItem.getKeyCode();
                                    strPrintPrice = salesCurrentListItem.getPrice();
                                    strPrintAmount = salesCurrentListItem.getAmount();
                                    strPrintData = String.format("%1$-14s%2$8s%3$10s", strPrintCode, strPrintPrice, strPrintAmount);
                                    printConfig(strPrintData, 2, 1, 0);
                                }


                                try {
                                    Double.parseDouble(salesCurrentListItem.getAmount());
                                }catch (Exception ex){

                                }

                            } else {
                                // The slip's total row supplies the already formatted total
                                // printed at the end.
                                if (salesCurrentListItem.getKeyRefNo().trim().equals(strRefNo.trim()) && salesCurrentListItem.getViewtype() != 0) {
                                    strPrintTotalAmount = salesCurrentListItem.getTotalAmount();
                                }
                            }

                        } catch (Exception ex) {

                        }
                    }
                }

                printConfig("--------------------------------", 2, 1, 0);

                // "Total : " right-aligned in 21 columns and the total in 11, again 32 in all; the
                // total stays empty if no total row matched the slip.
                strPrintData = String.format("%1$21s%2$11s", "Total : ", strPrintTotalAmount);
                printConfig(strPrintData, 2, 2, 0);

                printNewLine();

                // The footer follows the same image-or-text rule as the header; as text it is
                // centred at width 2, height 2.
                String slipFooter=g.getSlipFooter();
                if(strKeyDimensionUnkid.equals("1") || strKeyDimensionUnkid.equals("2")){
                    printHeader(slipFooter);
                }
                else{
                    if(g.getPrintMyanmarFont()!=0){
                        printHeader(slipFooter);
                    }else{
                        printConfig(slipFooter, 2, 2, 1);
                    }
                }

                printNewLine();
                printNewLine();


            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "find :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    // This will find a bluetooth printer device
    void FindBluetoothDevice(){
        // Looks through bonded devices only and takes the first whose name equals the configured
        // printer name, so the printer has to be paired beforehand. The flag is set on that name
        // match, before any socket exists.
        try{
            bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
            if(bluetoothAdapter==null){
                Toast.makeText(getApplicationContext(),"Bluetooth Printer Not Found :",Toast.LENGTH_LONG).show();
            }
            // The enable request is started without waiting for its result, and the bonded list is
            // read straight away.
            if(!bluetoothAdapter.isEnabled()){
                Intent enableBT=new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT,0);
            }
            Set<BluetoothDevice> pairedDevice=bluetoothAdapter.getBondedDevices();
            if(pairedDevice.size()>0){
                for (BluetoothDevice pairedDev:pairedDevice) {
                    if (pairedDev.getName().equals(g.getPrinterName())) {
                        bluetoothDevice=pairedDev;
                        PrinterConnected=true;
                        break;
                    }
                }
            }

        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"find :"+ ex.getMessage(),Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    // Tries to open a connection to the bluetooth printer device
    void openBluetoothPrinter() throws IOException {
        // Opens an RFCOMM socket with the Bluetooth Serial Port Profile UUID held in
        // applicationUUID; connect blocks the calling thread, which is the UI thread when reached
        // from a row tap. On success both streams are kept in fields and the listener starts; on
        // any failure the socket is closed and nulled and the flag cleared so the next print tries
        // again.
        try{

            bluetoothSocket=bluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            bluetoothSocket.connect();
            outputStream=bluetoothSocket.getOutputStream();
            inputStream=bluetoothSocket.getInputStream();

            beginListenData();
            PrinterConnected=true;

        }catch (Exception ex){
            PrinterConnected=false;
            try {
                if (bluetoothSocket != null) bluetoothSocket.close();
            } catch (IOException e) {
            }
            bluetoothSocket = null;
            Toast.makeText(getApplicationContext(),"open :"+ ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    // Closes the connection to the printer
    void disconnectBT() throws IOException {
        // stopWorker is set first so the listener loop ends at its next check; all closes share
        // one try, so a failure on an earlier close skips the later ones and only shows a toast.
        try{
            stopWorker=true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"error :"+ ex.getMessage(),Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }


    // Prints an empty line
    void printData() throws IOException {
        // Sends a newline through printConfig, which appends its own newline, and then one more
        // raw newline.
        try{
            printConfig("\n", 2, 1, 0);
            String msg="\n";
            outputStream.write(msg.getBytes());
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(),"error :"+ ex.getMessage(),Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    // Reads incoming printer data line by line on a background thread
    void beginListenData(){
        // The Handler is created on the calling thread, the UI thread for a tap, so toasts posted
        // from the worker run there. The worker polls available() in a loop, reads whatever has
        // arrived and collects bytes up to a newline (byte 10) in readBuffer.
        try{
            final Handler handler = new Handler();
            final byte delimiter = 10;
            stopWorker=false;
            readBufferPosition=0;
            readBuffer = new byte[1024];

            thread =new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker){
                        try{
                            int byteAvailable=inputStream.available();
                            if(byteAvailable>0){

                                byte[] packetByte = new byte[byteAvailable];
                                inputStream.read(packetByte);

                                for(int i=0;i< byteAvailable;i++){
                                    byte b= packetByte[i];
                                    if(b==delimiter){
                                        // The finished line is copied out and decoded as US-ASCII,
                                        // and the buffer position returns to zero for the next
                                        // line.
                                        byte[] encodeByte = new byte[readBufferPosition];
                                        System.arraycopy(
                                                readBuffer, 0,
                                                encodeByte, 0,
                                                encodeByte.length

                                        );


                                        final  String data = new String(encodeByte,"US-ASCII");
                                        readBufferPosition=0;

                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    }
                                    else {
                                        // Bytes collect in the 1024-byte buffer; a line longer
                                        // than that throws an index exception, which the catch
                                        // below reports and which stops the loop.
                                        readBuffer[readBufferPosition++]= b;
                                    }

                                }

                            }

                        }catch (Exception ex){
                            // Any read error is reported on the UI thread through the handler and
                            // ends the loop; it runs again only when openBluetoothPrinter starts a
                            // new listener.
                            final String strError = ex.getMessage();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),"error :"+ strError,Toast.LENGTH_LONG).show();
                                }
                            });
                            stopWorker=true;
                        }
                    }
                }
            });

            thread.start();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // Prints text with the given width and height (1, 2, 3) and alignment (0 left, 1 center, 2 right)
    private void printConfig(String strPrintData,int intWidth,int intHeight,int position){
        // Every call first sends the reset 1B 21 00, then at most one mode command chosen by the
        // width and height pair, then alignment, text and a newline. Only heights 1 and 2 with
        // widths 1 to 3 pick a mode; (2, 1) and any other pair stay in the reset mode, so a line
        // after a large one returns to normal. A position outside 0 to 2 sends no alignment and
        // keeps the previous one.
        try {
            byte[] cc = new byte[]{0x1B, 0x21, 0x00};  // 0- normal size text
            byte[] bb = new byte[]{0x1B, 0x21, 0x00};
            outputStream.write(cc);
            // The two chains test different heights, so at most one mode command goes out: (1,1)
            // ORs 0x10, (3,1) 0x03, (1,2) 0x18, (2,2) 0x08 and (3,2) 0x0b into the third byte.
            if (intWidth==1 && intHeight==1){
                bb[2] |= 0x10;
                outputStream.write(bb);
            }
            else if (intWidth==2 && intHeight==1){
                // normal size, no extra command
            }
            else if (intWidth==3 && intHeight==1){
                bb[2] |= 0x03;
                outputStream.write(bb);
            }
            if (intWidth==1 && intHeight==2){
                bb[2] |= 0x18;
                outputStream.write(bb);
            }
            else if (intWidth==2 && intHeight==2){
                bb[2] |= 0x08;
                outputStream.write(bb);
            }
            else if (intWidth==3 && intHeight==2){
                bb[2] |= 0x0b;
                outputStream.write(bb);
            }
            switch (position){
                case 0:
                    outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;

                case 1:
                    outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;

                case 2:
                    outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }
            // String.getBytes uses the platform charset, which on Android is UTF-8.
            outputStream.write(strPrintData.getBytes());
            outputStream.write("\n".getBytes());
        }catch (Exception ex){
            // On the first failed write while connected, the connection is closed and one toast
            // shown; the flag is then false, so later calls for the same slip fail without a
            // message and the next PrintVoucher reconnects.
            if(PrinterConnected){PrinterConnected=false;try{disconnectBT();}catch (IOException e){e.printStackTrace();}Toast.makeText(getApplicationContext(),"Print Error : "+ex.getMessage(),Toast.LENGTH_LONG).show();}
        }
    }

    // Feeds one line
    protected void printNewLine(){
        try{
            // Only IOException is caught here; any other exception reaches the caller, which in
            // PrintVoucher is its outer catch.
            outputStream.write(PrinterCommands.FEED_LINE);

        }catch (IOException e){
            e.printStackTrace();
        }
    }
}
