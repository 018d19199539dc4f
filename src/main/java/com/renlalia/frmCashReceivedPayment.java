/*
 * Records a cash payment, receipt or advance against one user and posts it to the server. onCreate
 * reads the transaction kind, user id, name and formatted balance from the launching intent. It
 * then colours the balance by sign, presets the cash/unit radio choice from Globals, and sets the
 * sign multiplier mul and direction TransIO from the kind. The save button asks for confirmation,
 * then Save builds a JSON body from the form and posts it through the shared Volley queue while a
 * progress dialog blocks input. On a Success result the activity returns RESULT_OK to its caller
 * and closes; pDialog is shared by displayLoader, Save's callbacks and onDestroy.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class frmCashReceivedPayment extends AppCompatActivity {

    Globals g = Globals.getInstance();
    /**
     * Intent extras as received: Balance keeps its thousands separators, while TT holds the
     * one-letter kind (P, R or D) that onCreate branches on.
     */
    String Userunkid="",UserName="",Balance="",Title="",TT="";
    TextView lblDescription, lblTransDate, lblAmount,txtBalance;
    TextView  lblBalance,lblPaidAll;
    TextView txtTitle,txtUserName;
    LinearLayout layoutPaid;
    EditText txtTransDate, txtDescription, txtAmount;
    CardView cardSave, cardCancel;
    private ProgressDialog pDialog;
    /**
     * Numeric balance parsed from Balance; its sign picks the balance label and colour, and the
     * paid-all shortcut reuses it.
     */
    double bal=0;
    /**
     * TransType stays 50 and UnkId stays 0 for every save; TransIO and mul are overwritten in
     * onCreate from TT and stay at 1 when TT is none of P, R or D.
     */
    private int TransType=50,TransIO=1,UnkId=0,mul=1;
    private int MyType=0;
    RadioButton optCash,optUnit;
    /**
     * Date and time captured once in onCreate; the date picker always opens on this date, not on
     * the one last chosen.
     */
    int year,month,day,sec,min,hour;
    private Calendar c;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_cash_received_payment);

        Intent i=getIntent();

        txtTitle = findViewById(R.id.txtTitle);
        lblTransDate = findViewById(R.id.lblTransDate);
        lblDescription = findViewById(R.id.lblDescription);
        lblAmount = findViewById(R.id.lblAmount);

        txtTransDate = findViewById(R.id.txtTransDate);
        txtDescription = findViewById(R.id.txtDescription);
        txtAmount = findViewById(R.id.txtAmount);
        txtBalance = findViewById(R.id.txtBalance);
        txtUserName = findViewById(R.id.txtUserName);
        lblPaidAll = findViewById(R.id.lblPaidAll);
        cardCancel = findViewById(R.id.cardCancel);
        cardSave = findViewById(R.id.cardSave);
        lblBalance = findViewById(R.id.lblBalance);
        layoutPaid = findViewById(R.id.layoutPaid);

        optCash=findViewById(R.id.optCash);
        optUnit=findViewById(R.id.optUnit);

        TT = i.getStringExtra("TransType");
        Userunkid=i.getStringExtra("Unkid");
        UserName=i.getStringExtra("UserName");
        Balance=i.getStringExtra("Balance");

        txtUserName.setText("အမည် - "+UserName);
        // Commas are removed before parsing, so a Balance of "-1,250" becomes -1250.0; a
        // non-numeric extra throws out of onCreate.
        bal=Double.parseDouble(Balance.replace(",",""));

        txtBalance.setText(Balance);
        // Negative, positive and zero balances each get their own label; only a negative balance
        // is shown in red.
        if(bal<0){
            lblBalance.setText("ပေးရန်ကျန်");
            txtBalance.setTextColor(Color.parseColor("#FF0000"));
        }else if(bal>0) {
            lblBalance.setText("ရရန်ကျန်");
            txtBalance.setTextColor(Color.parseColor("#0000FF"));
        }else{
            lblBalance.setText("လက်ကျန်");
            txtBalance.setTextColor(Color.parseColor("#0000FF"));
        }

        // Users of type 2 are checked against their own unit value, everyone else against the
        // global one, and Save repeats the same split when choosing the divisor; a value of 25
        // preselects the cash option, any other value the unit option.
        if(g.getUserType()==2){
            if(g.getUserUnit()==25){
                optCash.setChecked(true);
                optUnit.setChecked(false);
            }else{
                optCash.setChecked(false);
                optUnit.setChecked(true);
            }
        }else{
            if(g.getUNIT()==25){
                optCash.setChecked(true);
                optUnit.setChecked(false);
            }else{
                optCash.setChecked(false);
                optUnit.setChecked(true);
            }
        }

        // P and R both use direction 1 and differ only in mul, so a receipt is sent as a negative
        // amount; D reverses TransIO and hides the paid-all row.
        if(TT.equals("P")){
            txtTitle.setText("ငွေပေးခြင်း");
            lblAmount.setText("ပေးငွေ");
            TransIO=1;
            mul=1;
        }else if(TT.equals("R")){
            txtTitle.setText("ငွေလက်ခံခြင်း");
            lblAmount.setText("ရငွေ");
            TransIO=1;
            mul=-1;
        }else if(TT.equals("D")){
            txtTitle.setText("ငွေကြိုယူခြင်း");
            lblAmount.setText("ကြိုယူငွေ");
            TransIO=-1;
            mul=1;
            layoutPaid.setVisibility(View.GONE);
        }

        builder = new AlertDialog.Builder(this);

        // TYPE_NULL stops the soft keyboard from opening, so the date can only change through the
        // picker.
        txtTransDate.setInputType(InputType.TYPE_NULL);
        c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        sec=c.get(Calendar.SECOND);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // The dd/MM/yyyy display pattern matters: Save parses the field back with the same pattern
        // before reformatting it for the server.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String CurrentDate = format.format(new Date());

        txtTransDate.setText(CurrentDate);

        lblPaidAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes bal non-negative in place, so a balance of -1250 fills the amount with
                // 1,250 and later clicks already see the positive value.
                if(bal<0){                    bal*=-1;
                }
                txtAmount.setText(g.formatter.format(bal));
            }
        });

        txtTransDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(frmCashReceivedPayment.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        try
                        {
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                            // The picker's month is zero-based, hence month+1; the
                            // parse-and-format round trip pads day and month to two digits, so day
                            // 5 becomes 05.
                            java.util.Date startDate =  format.parse(dayOfMonth + "/" + (month+1) + "/" + year);
                            txtTransDate.setText(format.format(startDate).toString());
                        } catch (Exception e) {
                        }
                    }
                }, year, month,day).show();
            }
        });

        cardSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // An empty or non-numeric amount makes parseDouble throw and lands in the
                    // catch below; a zero amount skips the confirmation and only echoes the
                    // entered text.
                    if (Double.parseDouble(txtAmount.getText().toString().replace(",","")) != 0){
                        builder.setTitle("Confirmation");
                        builder.setMessage("Do you want to Save for Amount ( " + txtAmount.getText().toString() + " ) ?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Save runs only after the user confirms.
                                        Save();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        //Setting the title manually
                        alert.setTitle("Confirmation!");
                        alert.show();
                    }else {
                        Toast.makeText(getApplicationContext(), String.valueOf(txtAmount.getText().toString()),Toast.LENGTH_LONG).show();
                    }
                }catch(Exception e){
                    Toast.makeText(getApplicationContext(), "Please enter a valid amount", Toast.LENGTH_LONG).show();
                }
            }
        });

        cardCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtDescription.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the activity when it closes
        // while a request is pending.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    private void displayLoader() {
        // Each call creates a new non-cancellable dialog and replaces the pDialog reference, so
        // every path through Save has to dismiss it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    private void Save() {
        try {
            displayLoader();
            String url =getString(R.string.base_url)+"/usercredit/SaveForAn";

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> jsonParams = new HashMap<String, String>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
            // Parses the displayed dd/MM/yyyy date so it can be sent as yyyy-MM-dd; transtime
            // instead uses the current clock, not the chosen date.
            Date DDate = format1.parse(txtTransDate.getText().toString());

            SimpleDateFormat TimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String CurrentTime = TimeFormat.format(new Date());

            // Worked example: a receipt (mul -1) of 5,000 with the cash option checked and a unit
            // value of 25 is sent as -5000/25 = -200.0; with the unit option checked it stays
            // -5000.0.
            double TempAmount=Double.parseDouble(txtAmount.getText().toString().replace(",",""));
            TempAmount*=mul;
            if(g.getUserType()==2){
                if(optCash.isChecked()){
                    TempAmount/=g.getUserUnit();
                }
            }else{
                if(optCash.isChecked()){
                    TempAmount/=g.getUNIT();
                }
            }
            // Every save is sent as an Add with unkid 0 and empty refno and slipno.
            jsonParams.put("unkid",String.valueOf(UnkId));
            jsonParams.put("userunkid",Userunkid);
            jsonParams.put("refno","");
            jsonParams.put("slipno",String.valueOf(""));
            jsonParams.put("operation","Add");
            jsonParams.put("transdate",format.format(DDate));
            jsonParams.put("transtime",CurrentTime);
            jsonParams.put("transtype",String.valueOf(TransType));
            jsonParams.put("transio",String.valueOf(TransIO));
            jsonParams.put("amount",String.valueOf(TempAmount));
            jsonParams.put("remark", txtDescription.getText().toString().trim());
            jsonParams.put("username",g.getUserName());
            jsonParams.put("pcname",General.getDeviceName());

            JSONObject jsonObject = new JSONObject(jsonParams);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try{
                        // Only a Result of Success closes the form with RESULT_OK; any other value
                        // just removes the loader and leaves the form open for another try, and a
                        // missing Result key falls into the JSONException branch.
                        if(response.getString("Result").equals("Success")){
                            setResult(RESULT_OK, null);
                            finish();
                        }
                        pDialog.dismiss();
                    }catch (JSONException e){
                        Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" +error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });

            // Arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            requestQueue.add(jsonObjectRequest);
        }catch (Exception e){
            // A failure while building the request, such as an unparsable date or amount, only
            // removes the loader and shows no message.
            pDialog.dismiss();
        }
    }

}
