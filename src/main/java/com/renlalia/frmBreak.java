/*
 * Lets an admin pick a user, fetch that user's break, split or upper-break figures from the
 * server, review the summaries, and then submit the chosen process. When the screen is opened with
 * a non-empty RowID, it instead loads a saved record and shows it read-only. Volley callbacks fill
 * shared fields (BreakData, KyanData, LedgerData, Commission, Factor, Limit, CustomerJSONArray).
 * ShowBreakInfo, ShowKyanData and ShowHeaderData read those fields to fill the views, and the
 * detail and SMS screens receive them too. The user list is requested at start-up, and picking a
 * user (request code 3) runs InitForm on the first pick. After that, Search loads the figures and
 * a confirmed Process posts them; the screen closes when the server reports Success.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every server call runs off the UI thread through the shared Volley queue; the views are only
 * updated in the response listeners, and each call that shows the loader dismisses it on every
 * listener path.
 */
public class frmBreak extends AppCompatActivity {

    /**
     * Shared singleton that supplies the user language, the period-type descriptions and the
     * logged-in user name sent with BreakProcess.
     */
    Globals g = Globals.getInstance();
    /**
     * Zero means no user has been picked yet; Search uses it to decide whether to open the user
     * list, and onActivityResult uses it to run InitForm only once.
     */
    int Userunkid = 0;
    String UserName = "";
    //===============================================================
    String Period = "";
    /**
     * Expected to be "1", "2" or "3"; it is compared with equals() throughout, so the intent must
     * supply it.
     */
    String Dimension = "";
    /**
     * Falls back to "0" when the extra is absent, so the equals() checks below always have a
     * value.
     */
    String PeriodType = "";
    String Title = "";
    String TT = "";
    /**
     * Set from the InitForm response and passed on to the detail screen as a string.
     */
    double Limit = 0;

    private int TransType = 50;
    private int TransIO = 1;
    private int mul = 1;
    private int MyType = 0;
    private int Unkid;
    /**
     * Percentage of the total that ShowBreakInfo subtracts from the net result; replaced by every
     * LoadBreakData success.
     */
    private double Commission = 0;
    /**
     * Multiplier applied to the break amount in the net result; also replaced by LoadBreakData.
     */
    private int Factor = 0;
    /**
     * A non-empty value switches the screen into read-only mode for a saved record (see ReadInfo).
     */
    private String RowID = "";
    /**
     * Points only to the most recent dialog from displayLoader; callbacks and onDestroy dismiss
     * whatever it currently holds.
     */
    private ProgressDialog pDialog;
    //============================= Controls==========================
    TextView txtTitle;
    TextView lblUserName; //  User
    EditText txtUserName;
    EditText txtAmount; //   Amount
    EditText txtAmount2;// Amount2
    boolean isClickRefresh = false;
    TextView txtHeader1;  //  Break header
    TextView txtBreakInfo; //  X Break/ Y %   ( Header )

    Button btnSearch;
    Button btnProcess;
    Button btnDetail;
    TextView txtKyan;
    //===========
    JSONArray BreakData = new JSONArray();
    /**
     * Rows with an "amount" field, summarised by ShowKyanData after each LoadBreakData success.
     */
    JSONArray KyanData = new JSONArray();
    /**
     * Filled by LoadBreakData and emptied by ReadInfo; only forwarded to the detail screen.
     */
    JSONArray LedgerData = new JSONArray();
    JSONArray HeaderData = new JSONArray();

    /**
     * Browser-item rows built by ConvertToBrowserItemJSONArroyForUser; it stays empty until the
     * InitUserData response arrives, so an early tap opens an empty list.
     */
    JSONArray CustomerJSONArray = new JSONArray();
    TextView txtPercent; //    X%
    TextView txtBreakResult;

    TextView txtKyanInfo;
    //RadioButton
    RadioButton optBreak;  //   Break
    RadioButton optSplit;  //   Split
    RadioButton optUpperBreak; //  Upper Break

    LinearLayout layoutInfo;
    LinearLayout layoutSelection;

    LinearLayout layoutAmount;

    CardView cardLedger;  // LedgerOver
    ImageView picLedger;

    //==============================SMS
    Button btnSMS;
    private Calendar c;
    AlertDialog.Builder builder;
    int day;
    int hour;
    int min;
    int month;
    int sec;
    int year;

    /**
     * Reads the launch extras, binds every view, sets the title texts and hides the input sections
     * until the server has answered, then wires the listeners. Loading of the user list starts
     * immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_break);

        Intent intent = getIntent();
        // Period and Dimension are forwarded unchanged to every request and child screen.
        Period = intent.getStringExtra("PeriodUnkid");
        Dimension = intent.getStringExtra("DimensionUnkid");
        PeriodType = intent.getStringExtra("PeriodType");
        if (PeriodType == null) {
            PeriodType = "0";
        }

        // Must not be null, because it is compared with equals() further down.
        RowID = intent.getStringExtra("RowID");
        //Label
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        lblUserName = (TextView) findViewById(R.id.lblUserName);

        txtUserName = (EditText) findViewById(R.id.txtUserName);
        txtHeader1 = (TextView) findViewById(R.id.txtHeader1);

        txtBreakInfo = (TextView) findViewById(R.id.txtBreakInfo);
        txtBreakResult = (TextView) findViewById(R.id.txtBreakResult);
        txtKyan = (TextView) findViewById(R.id.txtKyan);
        txtKyanInfo = (TextView) findViewById(R.id.txtKyanInfo);

        txtAmount = (EditText) findViewById(R.id.txtAmount);
        txtPercent = (TextView) findViewById(R.id.txtPercent);
        txtAmount2 = (EditText) findViewById(R.id.txtAmount2);

        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnProcess = (Button) findViewById(R.id.btnProcess);
        btnDetail = (Button) findViewById(R.id.btnDetail);

        optBreak = (RadioButton) findViewById(R.id.optBreak);
        optSplit = (RadioButton) findViewById(R.id.optSplit);
        optUpperBreak = (RadioButton) findViewById(R.id.optUpperBreak);

        layoutInfo = (LinearLayout) findViewById(R.id.layoutInfo);
        layoutSelection = (LinearLayout) findViewById(R.id.layoutSelection);
        layoutAmount = (LinearLayout) findViewById(R.id.layoutAmount);

        cardLedger = (CardView) findViewById(R.id.cardLedger);
        picLedger = (ImageView) findViewById(R.id.picLedger);

        //SMS
        btnSMS = (Button) findViewById(R.id.btnSMS);
        // The one builder is reused by every Process click; each click sets its title, message and
        // buttons again before create().
        builder = new AlertDialog.Builder(this);

        // Hidden by default; the SMS button is shown only when a saved record is opened.
        btnSMS.setVisibility(View.GONE);
        //hide
        //=================
        String uLan = g.getUserLanguage();
        txtUserName.setInputType(InputType.TYPE_NULL);  // picked from the user list, not typed
        //=================  Text Value ==============================
        if (Dimension.equals("1")) {
            if (PeriodType.equals("1")) {
                txtTitle.setText(g.getPeriodType11Desc() + "  Break");
            } else if (PeriodType.equals("2")) {
                txtTitle.setText(g.getPeriodType12Desc() + "  Break");
            } else if (PeriodType.equals("3")) {
                txtTitle.setText(g.getPeriodType13Desc() + "  Break");
            } else if (PeriodType.equals("4")) {
                txtTitle.setText(g.getPeriodType14Desc() + "  Break");
            } else if (PeriodType.equals("5")) {
                txtTitle.setText(g.getPeriodType15Desc() + "  Break");
            } else if (PeriodType.equals("6")) {
                txtTitle.setText(g.getPeriodType16Desc() + "  Break");
            } else if (PeriodType.equals("7")) {
                txtTitle.setText(g.getPeriodType17Desc() + "  Break");
            } else if (PeriodType.equals("8")) {
                txtTitle.setText(g.getPeriodType18Desc() + "  Break");
            }

        } else if (Dimension.equals("2")) {
            if (PeriodType.equals("1")) {
                txtTitle.setText(g.getPeriodType11Desc() + "  Break");
            } else {
                txtTitle.setText(g.getPeriodType12Desc() + "  Break");
            }
        } else {
            txtTitle.setText("3D Break");
        }
        // The exact value "Unicode" picks the first pair of header texts; any other language value
        // gets the second pair.
        if (uLan.equals("Unicode")) {
            txtHeader1.setText("\u1016\u103c\u1010\u103a\u1019\u100a\u1037\u103a Break");
            txtKyan.setText("ကျန်ကွက်");
        } else {
            txtHeader1.setText("ျဖတ္မည့္ Break");
            txtKyan.setText("\u1000\u103a\u1014\u1039\u1000\u103c\u1000\u1039");
        }

        // These stay hidden until a server response reveals them: InitForm shows selection and
        // amount, and ShowKyanData or ShowHeaderData shows info.
        layoutInfo.setVisibility(View.GONE);
        layoutSelection.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);

        // The second amount is only used for upper break; "0" gives amount2 a numeric value until
        // InitForm overwrites it.
        txtAmount2.setVisibility(View.GONE);
        txtAmount2.setText("0");

        // Clears the user before the list request starts, so the first pick in onActivityResult
        // triggers InitForm.
        Userunkid = 0;
        InitUserData();

        txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowUserDropDown();
            }
        });

        // In saved-record mode, ReadInfo fills the form asynchronously and ShowHeaderData then
        // hides Search and Process.
        if (!RowID.equals("")) {
            ReadInfo();
            btnSMS.setVisibility(View.VISIBLE);
        }

        // All three radios call InitOption on both check and uncheck, so switching options runs it
        // twice; only the final checked state matters.
        optBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InitOption();
            }
        });
        optSplit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InitOption();
            }
        });
        optUpperBreak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InitOption();
            }
        });

        picLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLedgerOverList();
            }
        });
        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDetail();
            }
        });
        // With no user chosen, Search only opens the user list. Choosing a user does not load
        // data, so Search must be pressed again.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Userunkid == 0)
                    ShowUserDropDown();
                else
                    LoadBreakData();
            }
        });

        btnSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrepareForSMS();
            }
        });
        // Shows a confirmation before anything is posted; BreakProcess runs only on Yes. If no
        // option is checked, ms stays empty and the message reads just "Do you want to ".
        btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.setTitle("Confirmation");
                //========================
                String ms = "";
                if (optBreak.isChecked() == true) {
                    ms = "Break (" + txtAmount.getText().toString() + " ) ?";
                } else if (optSplit.isChecked() == true) {
                    ms = "Split  (" + txtAmount.getText().toString() + " ) ?";
                } else if (optUpperBreak.isChecked() == true) {
                    // Upper break is the only option whose message shows both amounts, because
                    // only it uses txtAmount2.
                    ms = "Upper Break (" + txtAmount.getText().toString() + "  - " + txtAmount2.getText().toString() + ") ?";
                }

                //========================================
                builder.setMessage("Do you want to " + ms)
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                //After Click
                                BreakProcess();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                // The title set on the created dialog replaces the one given to the builder.
                final AlertDialog alert = builder.create();
                alert.setTitle("Confirmation!");
                alert.show();

            }
        });
    }

    /**
     * Opens the customer browser in its first-time break mode after resetting the global selected
     * row to -1. It uses request code 1, which onActivityResult does not handle.
     */
    private void ShowCustomerBrowser() {
        Intent intent = new Intent(frmBreak.this, frmCustomerBrowser.class);
        Globals.SelectedRowIndex = -1;
        intent.putExtra("PeriodUnkid", Period);
        intent.putExtra("DimensionUnkid", Dimension);

        intent.putExtra("BrowserType", "1");
        intent.putExtra("BrowserFunction", "Break");
        intent.putExtra("IsFirstTime", "1");

        startActivityForResult(intent, 1);
    }

    /**
     * Turns the current BreakData and the selected user's name into SMS text via
     * General.getBreakSMSData, passing Dimension as an int and 0 as the third argument. It then
     * opens the SMS screen with a fixed phone number extra.
     */
    private void PrepareForSMS() {
        Intent intent = new Intent(this, frmShowSMS.class);
        // Throws NumberFormatException if Dimension is not numeric.
        int dim = Integer.parseInt(Dimension);
        String msg = General.getBreakSMSData(dim, UserName, 0, BreakData);

        intent.putExtra("PhoneNumber", "09000000000");
        intent.putExtra("Message", msg);
        intent.putExtra("Title", "SMS for BreakData ");
        startActivityForResult(intent, 1);
    }

    /**
     * Sends the break and ledger arrays as JSON text and Limit as a string, since these extras are
     * all strings; the detail screen must parse them back.
     */
    private void ShowDetail() {
        Intent intent = new Intent(this, frmBreakDetail.class);
        intent.putExtra("PeriodUnkid", Period);
        intent.putExtra("DimensionUnkid", Dimension);
        intent.putExtra("PeriodType", PeriodType);
        intent.putExtra("Limit", String.valueOf(Limit));
        intent.putExtra("BreakData", BreakData.toString());
        intent.putExtra("LedgerData", LedgerData.toString());
        startActivityForResult(intent, 1);

    }

    /**
     * Sums "amount" over BreakData and takes the largest amount as the break amount. Dimension "3"
     * adds a bonus of 70 × break. Net = total − Commission% of total − Factor × break − bonus.
     * Example: amounts 100, 300 and 200, Commission 10, Factor 80, Dimension "1" give total 600,
     * break 300, ratio 600/300 = 2, and net 600 − 60 − 24000 = −23460, shown in red.
     */
    private void ShowBreakInfo() {
        double breakAmt = 0;
        double allTotal = 0;
        double nettotal = 0;
        double amt, allper;
        double bonusAmt = 0;

        for (int i = 0; i < BreakData.length(); i++) {
            amt = 0;
            try {
                JSONObject jObject = BreakData.getJSONObject(i);
                // A row whose amount fails to parse is skipped by the catch before it is added to
                // anything.
                amt = Double.parseDouble(jObject.getString("amount"));
                allTotal += amt;
                if (breakAmt < amt) {
                    // The result is discarded, but a row without "code" throws here, so its amount
                    // counts in the total yet never becomes the break amount.
                    jObject.getString("code");
                    breakAmt = amt;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }  //end for i

        if (Dimension.equals("3")) {  //======= BonusAmt , BreakAmt
            bonusAmt = 70 * breakAmt;
        }
        nettotal = allTotal - (Commission * allTotal / 100) - (Factor * breakAmt) - bonusAmt;
        // Guards against division by zero when BreakData is empty or all amounts are zero.
        if (breakAmt > 0) {
            allper = allTotal / breakAmt; // Total / break Amount for X %
        } else {
            allper = 0;
        }

        txtBreakInfo.setText(Globals.nodecimalformatter.format(breakAmt) + " Break/ " + Globals.nodecimalformatter.format(allper) + " %/ Total: " + Globals.nodecimalformatter.format(allTotal));
        double d = nettotal;
        // A negative net is shown as its magnitude with a "(-)" prefix in red; zero or positive is
        // shown with "(+)" in blue.
        if (d < 0) {
            txtBreakResult.setText("\u1021\u1000\u103c\u1019\u103a\u1038 \u1014\u102d\u1004\u103a/\u101b\u103e\u102f\u1036\u1038   : (-)" + Globals.nodecimalformatter.format(d * -1));
            txtBreakResult.setTextColor(Color.parseColor("#FF0000"));
        } else {
            txtBreakResult.setText("\u1021\u1000\u103c\u1019\u103a\u1038 \u1014\u102d\u1004\u103a/\u101b\u103e\u102f\u1036\u1038   : (+)" + Globals.nodecimalformatter.format(d));
            txtBreakResult.setTextColor(Color.parseColor("#0000FF"));
        }

        // For break and split, the amount and percent fields are overwritten with the computed
        // values, and BreakProcess later posts those. Upper break keeps the amounts the user
        // typed.
        if (optUpperBreak.isChecked() == false) {  //Not Upperbreak
            txtPercent.setText(Globals.nodecimalformatter.format(allper));
            txtAmount.setText(Globals.nodecimalformatter.format(breakAmt));
        }
    }

    /**
     * Same sum-and-maximum pass as ShowBreakInfo, but over KyanData and without commission, factor
     * or bonus. Example: amounts 50 and 150 give total 200, max 150, percent 200/150. It then
     * reveals the KyanData labels that ShowHeaderData hides.
     */
    private void ShowKyanData() {
        double amt = 0;
        double kyanTotal = 0;
        double grandTotal = 0;
        double Percent = 0;
        for (int i = 0; i < KyanData.length(); i++) {
            amt = 0;
            try {
                JSONObject jObject = KyanData.getJSONObject(i);
                amt = Double.parseDouble(jObject.getString("amount"));

                kyanTotal += amt;
                if (grandTotal < amt) {
                    grandTotal = amt;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }  //end for i

        if (grandTotal > 0)
            Percent = kyanTotal / grandTotal;
        else
            Percent = 0;

        txtKyanInfo.setText(Globals.nodecimalformatter.format(grandTotal) + " Break / " + Globals.nodecimalformatter.format(Percent) +
                " % / Total: " + Globals.nodecimalformatter.format(kyanTotal));

        txtKyan.setVisibility(View.VISIBLE);
        txtKyanInfo.setVisibility(View.VISIBLE);

        layoutInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the ledger-over list for the same period, dimension and period type; its result is not
     * read here.
     */
    private void ShowLedgerOverList() {
        Intent intent = new Intent(this, frmAdminLedgerOverList.class);
        intent.putExtra("PeriodUnkid", Period);
        intent.putExtra("DimensionUnkid", Dimension);
        intent.putExtra("PeriodType", PeriodType);

        startActivityForResult(intent, 1);
    }

    //================
    private void InitOption() {
        if (true == optUpperBreak.isChecked()) {
            txtAmount2.setVisibility(View.VISIBLE);
            btnProcess.setText("Upper Break");
        } else if (true == optSplit.isChecked()) {
            txtAmount2.setVisibility(View.GONE);
            btnProcess.setText("Split");
        } else if (true == optBreak.isChecked()) {
            txtAmount2.setVisibility(View.GONE);
            btnProcess.setText("Break");
        } else {  // All UnCheck
            txtAmount2.setVisibility(View.GONE);
            btnProcess.setText("Break");
        }


    }

    //===============================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3) {  // For User List Search
            if (resultCode == RESULT_OK) {
                try {
                    // InitForm is started before Userunkid is set, and only while it is still 0,
                    // so it runs on the first successful pick. If parseInt then throws, Userunkid
                    // stays 0 and the next pick runs InitForm again.
                    if (Userunkid == 0)
                        InitForm();
                    Userunkid = Integer.parseInt(data.getStringExtra("Unkid"));
                    UserName = data.getStringExtra("Description");
                    txtUserName.setText(UserName);

                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Dismisses any loader still showing so the dialog's window is not left attached to the
        // destroyed activity.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    //===============================================
    private void displayLoader() {
        pDialog = new ProgressDialog(frmBreak.this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Posts period, dimension and period type. On "Success" it reveals the option and amount
     * sections, stores Limit and puts MaxAmount into both amount fields. Percent = SalesAmount /
     * MaxAmount, e.g. 50000 / 2000 = 25, and it stays 0 when MaxAmount is not positive. Any other
     * Result leaves the sections hidden and just closes the loader.
     */
    private void InitForm() {
        try {
            displayLoader();

            String URLString = getString(R.string.base_url) + "/admin/InitBreakFormForAndroid";
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("period", Period);
            postParam.put("dimension", Dimension);
            postParam.put("periodtype", PeriodType);
            JSONObject jobject = new JSONObject(postParam);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URLString,
                    jobject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    double SalesAmt = Double.parseDouble(response.getString("SalesAmount"));
                                    double BreakAmt = Double.parseDouble(response.getString("MaxAmount"));
                                    double Per = 0;
                                    layoutSelection.setVisibility(View.VISIBLE);
                                    layoutAmount.setVisibility(View.VISIBLE);


                                    Limit = Double.parseDouble(response.getString("Limit"));
                                    txtAmount.setText(Globals.nodecimalformatter.format(BreakAmt));
                                    txtAmount2.setText(Globals.nodecimalformatter.format(BreakAmt));

                                    if (BreakAmt > 0) {
                                        Per = SalesAmt / BreakAmt;
                                    }

                                    txtPercent.setText(Globals.nodecimalformatter.format(Per));

                                }

                                pDialog.dismiss();

                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });
            // Volley retry policy with an initial timeout of 0 ms, one retry and a backoff
            // multiplier of 1; every request in this class uses the same values.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            requestQueue.add(jsonObjectRequest);
        } catch (Exception ex) {
            pDialog.dismiss();
        }
    }

    /**
     * Posts the current amounts and user to the endpoint matching the checked option (break, then
     * split, then upper break). On success it replaces the data arrays, Commission and Factor,
     * then redraws both summaries.
     */
    private void LoadBreakData() {
        try {
            displayLoader();

            String URLString = "";
            String baseUrl = getString(R.string.base_url);
            if (optBreak.isChecked() == true) {
                URLString = baseUrl + "/admin/getBreakData";
            } else if (optSplit.isChecked() == true) {
                URLString = baseUrl + "/admin/getSplitdata";
            } else if (optUpperBreak.isChecked() == true) {
                URLString = baseUrl + "/admin/getUpperBreakData";
            }

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("period", Period);
            postParam.put("dimension", Dimension);
            postParam.put("periodtype", PeriodType);
            // Commas are stripped so a field showing 1,000 is posted as 1000.
            postParam.put("amount", txtAmount.getText().toString().replace(",", "")); //BreakAmt1
            postParam.put("amount2", txtAmount2.getText().toString().replace(",", "")); //BreakAmt2
            postParam.put("user", String.valueOf(Userunkid));

            JSONObject jobject = new JSONObject(postParam);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URLString,
                    jobject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    BreakData = response.getJSONArray("Data");
                                    KyanData = response.getJSONArray("KyanData");
                                    LedgerData = response.getJSONArray("LedgerData");

                                    // Commission and Factor must be stored before ShowBreakInfo
                                    // runs, because it reads them for the net result.
                                    Commission = Double.parseDouble(response.getString("Commission"));
                                    Factor = Integer.parseInt(response.getString("Factor"));

                                    ShowBreakInfo();

                                    ShowKyanData();
                                }

                                pDialog.dismiss();

                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();

                }
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            requestQueue.add(jsonObjectRequest);
        } catch (Exception ex) {
            pDialog.dismiss();
        }
    }

    /**
     * Returns RESULT_OK so the calling screen can refresh after this one closes.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();

        super.onBackPressed();
    }

    /**
     * Closes the screen with RESULT_OK; called only after a successful process response.
     */
    private void ExitMe() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Posts the checked option's process with both amounts and the percent as shown (commas
     * removed), the selected user's id and the logged-in user name from Globals. On "Success" the
     * screen closes through ExitMe; on any other result it stays open and only the loader closes.
     */
    private void BreakProcess() {
        try {
            displayLoader();

            String URLString = "";
            String baseUrl = getString(R.string.base_url);
            if (optBreak.isChecked() == true) {
                URLString = baseUrl + "/admin/breakProcess";
            } else if (optSplit.isChecked() == true) {
                URLString = baseUrl + "/admin/SplitProcess";
            } else if (optUpperBreak.isChecked() == true) {
                URLString = baseUrl + "/admin/UpperbreakProcess";
            }

            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("period", Period);
            postParam.put("dimension", Dimension);
            postParam.put("periodtype", PeriodType);
            postParam.put("amount", txtAmount.getText().toString().replace(",", "")); //BreakAmt1
            postParam.put("amount2", txtAmount2.getText().toString().replace(",", "")); //BreakAmt2
            postParam.put("percent", txtPercent.getText().toString().replace(",", ""));
            postParam.put("user", String.valueOf(Userunkid));
            postParam.put("username", g.getUserName());

            JSONObject jobject = new JSONObject(postParam);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URLString,
                    jobject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    ExitMe();
                                }

                                // Runs after ExitMe too; finish() does not stop this callback, so
                                // the loader is still dismissed.
                                pDialog.dismiss();

                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            requestQueue.add(jsonObjectRequest);
        } catch (Exception ex) {
            pDialog.dismiss();
        }
    }

    /**
     * Fills the form from saved header rows; each row overwrites the previous one, so the last row
     * wins. Transtype 18/28/38 selects break, 17/27/37 selects split and 16/26/36 selects upper
     * break; other codes leave the radios unchanged. Checking a radio fires InitOption, which
     * shows txtAmount2 for upper break.
     */
    private void ShowHeaderData(JSONArray hData) {
        int tt = 0;
        for (int i = 0; i < hData.length(); i++) {
            try {
                JSONObject jObject = hData.getJSONObject(i);

                tt = Integer.parseInt(jObject.getString("transtype"));

                if (tt == 18 || tt == 28 || tt == 38) {
                    optBreak.setChecked(true);
                } else if (tt == 17 || tt == 27 || tt == 37) {
                    optSplit.setChecked(true);
                } else if (tt == 16 || tt == 26 || tt == 36) {
                    optUpperBreak.setChecked(true);
                }

                Userunkid = jObject.getInt("userunkid");
                UserName = jObject.getString("username");
                txtUserName.setText(UserName);

                double Amt = 0;
                double Amt2 = 0;
                double Per = 0;

                Amt = Double.parseDouble(jObject.getString("amount"));
                Amt2 = Double.parseDouble(jObject.getString("n1")); //save in n1
                Per = Double.parseDouble(jObject.getString("percent"));

                // For upper break, the first field shows n1 and the second shows amount. Example:
                // amount 5000 and n1 8000 give fields 8000 and 5000. Otherwise the first field
                // shows amount.
                if (optUpperBreak.isChecked()) {
                    txtAmount.setText(Globals.nodecimalformatter.format(Amt2));
                } else {
                    txtAmount.setText(Globals.nodecimalformatter.format(Amt));
                }
                txtPercent.setText(Globals.nodecimalformatter.format(Per));
                txtAmount2.setText(Globals.nodecimalformatter.format(Amt));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Hiding Process and Search makes a saved record read-only; the KyanData labels are hidden
        // because no KyanData is loaded in this mode.
        btnProcess.setVisibility(View.INVISIBLE);

        layoutInfo.setVisibility(View.VISIBLE);
        btnSearch.setVisibility(View.INVISIBLE);
        txtKyan.setVisibility(View.GONE);
        txtKyanInfo.setVisibility(View.GONE);
    }

    /**
     * Fetches the saved record named by RowID. On success it keeps the header rows, puts the
     * detail rows into BreakData (which the SMS button then formats) and empties LedgerData, so
     * the detail screen gets no ledger rows in this mode.
     */
    private void ReadInfo() {
        try {
            displayLoader();
            String URLString = getString(R.string.base_url) + "/admin/getBreakDetailData";
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("period", Period);
            postParam.put("dimension", Dimension);
            postParam.put("periodtype", PeriodType);
            postParam.put("rowid", RowID);

            JSONObject jobject = new JSONObject(postParam);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URLString,
                    jobject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    HeaderData = response.getJSONArray("HeaderData");
                                    BreakData = response.getJSONArray("DetailData");
                                    LedgerData = new JSONArray();  //clear

                                    ShowHeaderData(HeaderData);
                                }
                                pDialog.dismiss();
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                }
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            requestQueue.add(jsonObjectRequest);
        } catch (Exception ex) {
            pDialog.dismiss();
        }
    }

    /**
     * Posts an empty JSON body and shows no loader, so the screen stays usable while the list
     * loads. Only a "Success" response replaces CustomerJSONArray; errors show a toast and leave
     * it as it was.
     */
    private void InitUserData() {
        try {
            String URLString = getString(R.string.base_url) + "/admin/getBreakCustomerLisForAn";
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            Map<String, String> postParam = new HashMap<String, String>();

            JSONObject jobject = new JSONObject(postParam);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URLString,
                    jobject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("Result").equals("Success")) {
                                    JSONArray ResultDataJSONArray = new JSONArray();
                                    JSONArray dataJSONArray = response.getJSONArray("Data");

                                    CustomerJSONArray = ConvertToBrowserItemJSONArroyForUser(dataJSONArray);
                                }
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
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            requestQueue.add(jsonObjectRequest);
        } catch (Exception ex) {

        }
    }

    /**
     * Opens the shared browser with the converted user list under request code 3, with no "all"
     * entry and the toolbar shown; onActivityResult reads the pick.
     */
    private void ShowUserDropDown() {
        Intent intent = new Intent(this, frmBrowser.class);
        intent.putExtra("Data", CustomerJSONArray.toString());
        intent.putExtra("Title", "\u1018\u101b\u102d\u1010\u103a\u1016\u103c\u1010\u103a\u1019\u100a\u1037\u103a \u1019\u102c\u1000\u102c\u101b\u103d\u1031\u1038\u101b\u1014\u103a");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");

        startActivityForResult(intent, 3);
    }


    /**
     * Maps each server row's unkid and username to the browser's unkid and description fields,
     * with an empty selecttype and selected 0. A row missing either field is skipped with a toast,
     * so the result can be shorter than the input.
     */
    private JSONArray ConvertToBrowserItemJSONArroyForUser(JSONArray dataJSONArray) {
        JSONArray sreultJsonArray = new JSONArray();

        for (int i = 0; i < dataJSONArray.length(); i++) {
            try {
                JSONObject jo_inside = dataJSONArray.getJSONObject(i);
                JSONObject jsonOjb = new JSONObject();
                jsonOjb.put("unkid", jo_inside.getString("unkid"));
                jsonOjb.put("description", jo_inside.getString("username"));
                jsonOjb.put("selecttype", "");
                jsonOjb.put("selected", 0);
                sreultJsonArray.put(jsonOjb);

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return sreultJsonArray;
    }

}
