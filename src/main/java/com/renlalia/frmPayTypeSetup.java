/*
 * An Android screen for adding, editing or deleting one pay type record. onCreate fills the form
 * from intent extras and wires the buttons. Tapping the pay type field opens frmBrowser with the
 * category list, and onActivityResult stores the chosen category. Save runs isValid and then
 * Saveit, which posts the form as JSON to the server. Delete asks for confirmation and then
 * Deleteit posts the row id. The FlagSave field, shared by both buttons and every network
 * callback, lets only one request run at a time, and a success reply closes the screen.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmPayTypeSetup extends AppCompatActivity {
    /**
     * Shared singleton whose user name is sent with every save request.
     */
    Globals g = Globals.getInstance();
    Button btnSave; Button btnDelete; Button btnBack; AlertDialog.Builder builder;
    EditText cboPayType; EditText txtAccountNo; EditText txtNoOfDigit; EditText txtDailyLimit;
    EditText txtAccountName; EditText txtCashInLimit; EditText txtRemark; Switch swStatus;
    /**
     * These defaults are overwritten in onCreate by the intent extras. Unkid "0" marks a record
     * not yet stored, and PayCategoryUnkid "0" means no category has been chosen, which isValid
     * rejects.
     */
    String Unkid = "0"; String PayCategoryUnkid ="0";String Description = "0";String NoOfDigit = "0";
    String AccountNo = "0"; String DailyLimit = "0"; String AccountName = ""; String CashInLimit = "0";
    /**
     * FlagSave is true while a save or delete is pending. It is set before validation or the
     * request and cleared on every callback path, so a second tap cannot send a duplicate request.
     */
    String Remark = "0"; String Status = "0"; String PassData ="0";String RowID ="0"; boolean FlagSave = false;
    /**
     * Category list received as JSON text and passed unchanged to the picker screen. It stays an
     * empty array if parsing fails.
     */
    JSONArray PTData = new JSONArray();

    /**
     * Time in milliseconds of the last back press. It starts at 0, so the first press only warns.
     */
    private long backPressTime =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_pay_type_setup);
        Intent myIntent = getIntent();

        try {
            cboPayType =  (EditText) findViewById(R.id.cboPayType);
            txtAccountNo =  (EditText) findViewById(R.id.txtAccountNo);
            txtNoOfDigit =  (EditText) findViewById(R.id.txtNoOfDigit);
            txtDailyLimit =  (EditText) findViewById(R.id.txtDailyLimit);
            txtRemark =  (EditText) findViewById(R.id.txtRemark);
            txtCashInLimit =  (EditText) findViewById(R.id.txtCashInLimit);
            txtAccountName =  (EditText) findViewById(R.id.txtAccountName);
            swStatus =  (Switch) findViewById(R.id.swStatus);
            btnSave = (Button)findViewById(R.id.btnSave);
            btnDelete = (Button)findViewById(R.id.btnDelete);
            btnBack = (Button)findViewById(R.id.btnBack);
            builder = new AlertDialog.Builder(this);

            //region Get intent parameter
            PassData = myIntent.getStringExtra("PassData");
            // Each extra replaces its field's default. getStringExtra gives null for an absent
            // extra, and a null Unkid or Status makes the equals checks below throw, which the
            // outer catch turns into a toast.
            Unkid = myIntent.getStringExtra("Unkid");
            PayCategoryUnkid = myIntent.getStringExtra("PayCategoryUnkid");
            Description = myIntent.getStringExtra("Description");
            NoOfDigit = myIntent.getStringExtra("NoOfDigit");
            AccountNo = myIntent.getStringExtra("AccountNo");
            AccountName = myIntent.getStringExtra("AccountName");
            CashInLimit = myIntent.getStringExtra("CashInLimit");
            DailyLimit = myIntent.getStringExtra("DailyLimit");
            Remark = myIntent.getStringExtra("Remark");
            Status = myIntent.getStringExtra("Status");
            RowID = myIntent.getStringExtra("RowID");
            String PTDataStr = myIntent.getStringExtra("PTData");
            try {
                // Malformed JSON is only printed, so PTData keeps its empty array and the picker
                // receives "[]".
                PTData = new JSONArray(PTDataStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //endregion

            //region Fill control
            //----Input Type
            cboPayType.setInputType(InputType.TYPE_NULL); // disable soft keyboard; selection is made through the drop-down
            cboPayType.setText(Description);
            txtAccountNo.setText(AccountNo);
            txtNoOfDigit.setText(NoOfDigit);
            txtDailyLimit.setText(DailyLimit);
            txtAccountName.setText(AccountName);
            txtCashInLimit.setText(CashInLimit);
            txtRemark.setText(Remark);

            // Deleting needs a stored record, so the button is hidden for a new one.
            if (Unkid.equals("0")) {
                btnDelete.setVisibility(View.GONE);
            }
            // Only the exact string "0" leaves the switch off; "1" or any other value turns it on.
            if (Status.equals("0")) {
                swStatus.setChecked(false);
            } else {
                swStatus.setChecked(true);
            }
            FlagSave = false;
            //endregion

            //region Button Events
            cboPayType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPayCategoryDropDown();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is raised before validation so a quick double tap cannot pass
                    // twice. It must be lowered again on failure, because Saveit never runs and no
                    // callback would clear it.
                    if(!FlagSave) {
                        FlagSave = true;
                        if (isValid()) {
                            Saveit();
                        } else {
                            FlagSave = false;
                        }
                    }
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a request is pending. The shared builder is
                    // reconfigured on each tap before a new dialog is created.
                    if(!FlagSave) {
                        builder.setTitle("Confirmation");
                        builder.setMessage("ဖျက်ရန်သေချာပါသလား?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Only "Yes" sends the delete request; "No" just closes
                                        // the dialog.
                                        Deleteit();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        // The dialog's title replaces the "Confirmation" title set on the builder.
                        alert.setTitle("Confirmation!");
                        alert.show();
                    }

                }
            });
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            //endregion

        }
        catch (Exception ex) {
            Toast.makeText(getApplicationContext(),ex.toString(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a first press at t=10000 warns and records
        // the time; a second press at 11500 passes because 12000 > 11500, while one at 12500 warns
        // again and resets the time.
        if (backPressTime +2000>System.currentTimeMillis()) {
            try {
                finish();
                // Any exception while closing is swallowed.
                super.onBackPressed();
            } catch (Exception ex) {
            }
        } else {
            Toast.makeText(getBaseContext(),"Press back again to exit",Toast.LENGTH_SHORT).show();
            backPressTime = System.currentTimeMillis();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used by ShowPayCategoryDropDown. Other codes and cancelled
        // picks leave the current category unchanged.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                // The picked id becomes the value isValid checks and Saveit sends as
                // paycategoryunkid. The description is shown in the field.
                PayCategoryUnkid = data.getStringExtra("Unkid");
                cboPayType.setText(data.getStringExtra("Description"));
            }
        }
    }
    private void ShowPayCategoryDropDown() {
        Intent frm = new Intent(getApplicationContext(), frmBrowser.class);
        // The category list goes to the picker as JSON text. The IncludeALL and ShowToolbar flags
        // are picker options whose meaning lies in frmBrowser.
        frm.putExtra("Data", PTData.toString());
        frm.putExtra("Title", "\u1018\u100f\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u101b\u103d\u103e\u1031\u1038\u101b\u1014\u103a");
        frm.putExtra("IncludeALL", "0");
        frm.putExtra("ShowToolbar", "1");
        startActivityForResult(frm, 1);
    }
    /**
     * Every rule is checked without stopping at the first failure, so several toasts can appear at
     * once. The rules are: a category has been picked, and the digit count, with commas removed,
     * is non-empty and passes General.isNumeric. For example, "1,0" is tested as "10".
     */
    private boolean isValid() {
        boolean ret = true;
        if(PayCategoryUnkid.equals("0")){
            ret = false;
            Toast.makeText(getApplicationContext(), "\u1018\u100f\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038\u1010\u1005\u103a\u1001\u102f\u101b\u103d\u1031\u1038\u1016\u102d\u102f\u1037\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a... ", Toast.LENGTH_LONG).show();;
        }
        String temp = this.txtNoOfDigit.getText().toString().replace(",","");
        if(temp.isEmpty()){
            ret = false;
            Toast.makeText(getApplicationContext(), "နံပါတ်အလုံးရေ ကို ဖြည့်သွင်းပေးပါ.... ", Toast.LENGTH_LONG).show();;
        } else {
            if (!General.isNumeric(temp)) {
                ret = false;
                Toast.makeText(getApplicationContext(), "နံပါတ်အလုံးရေ မှားယွင်းနေပါသည်.... ", Toast.LENGTH_LONG).show();;
            }
        }
        return ret;
    }
    //region Save
    private void Saveit() {
        // The endpoint is built from the base_url string resource.
        String url = getString(R.string.base_url) + "/usercredit/SavePayTypeForAn";
        String tag = UUID.randomUUID().toString();
        FlagSave = true;
        // The switch state is turned back into the "1"/"0" form used when the screen was filled.
        if(this.swStatus.isChecked()){
            Status = "1";
        } else {
            Status = "0";
        }

        RequestQueue mRequestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String,String> parms = new HashMap<>();
        parms.put("unkid",Unkid);
        parms.put("paycategoryunkid" , String.valueOf(PayCategoryUnkid));
        parms.put("description",cboPayType.getText().toString());
        parms.put("accno", txtAccountNo.getText().toString());
        parms.put("accname", txtAccountName.getText().toString());
        parms.put("bankacc", "");
        parms.put("bank", "");
        // Commas are stripped from the numeric fields, so "50,000" is sent as "50000". Text fields
        // go as typed, and bankacc and bank are always empty.
        parms.put("cashinlimit", txtCashInLimit.getText().toString().replace(",",""));
        parms.put("dailylimit",txtDailyLimit.getText().toString().replace(",",""));
        parms.put("noofdigit",txtNoOfDigit.getText().toString().replace(",",""));
        parms.put("status", Status);
        parms.put("remark", txtRemark.getText().toString());
        parms.put("sortid", "0");
        parms.put("pcname", General.getDeviceName());
        parms.put("username",g.getUserName());
        // Unkid must be an integer string or parseInt throws. For example, "12" sends Update and
        // "0" sends Add.
        if(Integer.parseInt(Unkid) > 0) {
            parms.put("operation", "Update");
        } else {
            parms.put("operation", "Add");
        }
        // Every value comes from a String map, so all fields reach the server as JSON strings.
        JSONObject parameters = new JSONObject(parms);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The reply must contain "Result"; a missing key lands in the
                            // JSONException branch. Only "Success" closes the screen, and any
                            // other value shows an error toast and keeps the form open.
                            String Result = response.getString("Result");
                            if (Result.equals("Success")){
                                finish();
                            }
                            else{
                                Toast.makeText(getApplicationContext(), " မှားယွင်းနေပါသည်..!",Toast.LENGTH_LONG).show();
                            }
                            // Cleared after either outcome so the user can correct the form and
                            // save again.
                            FlagSave = false;
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            FlagSave = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        FlagSave = false;
                    }
                });
        // Initial timeout of 0 ms, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(jsonObjectRequest);
    }
    //endregion

    //region Delete
    private void Deleteit() {
        // Same request and reply handling as Saveit, but against the delete endpoint.
        String url = getString(R.string.base_url) + "/usercredit/DeletePayTypeForAn";
        String tag = UUID.randomUUID().toString();
        // Set here because the delete handler only checks the flag without raising it. The
        // callbacks below clear it.
        FlagSave = true;

        RequestQueue mRequestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String,String> parms = new HashMap<>();
        // The record is identified by the RowID extra, not by Unkid.
        parms.put("rowid", RowID);
        JSONObject parameters = new JSONObject(parms);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String Result = response.getString("Result");
                            if (Result.equals("Success")){
                                finish();
                            }
                            else{
                                Toast.makeText(getApplicationContext(), " မှားယွင်းနေပါသည်..!",Toast.LENGTH_LONG).show();
                            }
                            FlagSave = false;
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            FlagSave = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        FlagSave = false;
                    }
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(jsonObjectRequest);
    }
//endregion

}
