/*
 * Shows a small centred form for entering a code, a factor and an extract flag under a dimension
 * and period type handed in by the caller, and posts them to the server's coderate update
 * endpoint. onCreate reads the two intent extras, sizes the window and wires the two buttons, and
 * Save runs only after isValid passes. A reply whose Result is Success sets RESULT_OK and closes
 * the screen, so the starting activity can tell the save took effect; any other reply leaves the
 * form open with its input intact.
 */
package com.renlalia;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class frmLTYSetup extends AppCompatActivity {
    EditText txtCode,txtFactor;
    TextView txtTitle;
    CheckBox chkExtract;
    CardView cardCancel,cardSave;
    Globals g=Globals.getInstance();
    /**
     * Defaults sent to the server when the caller passes an empty Dimension or PeriodType extra;
     * onCreate overwrites them with any non-empty value.
     */
    String Dimension="1",PeriodType="1";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_ltysetup);
        try {
            Intent intent = getIntent();
            String dimension = intent.getStringExtra("Dimension");
            String periodType = intent.getStringExtra("PeriodType");
            txtTitle = (TextView) findViewById(R.id.txtTitle);
            txtCode = (EditText) findViewById(R.id.txtCode);
            txtFactor = (EditText) findViewById(R.id.txtFactor);
            chkExtract = (CheckBox) findViewById(R.id.chkExtract);
            cardCancel = (CardView) findViewById(R.id.cardCancel);
            cardSave = (CardView) findViewById(R.id.cardSave);
            if (!dimension.isEmpty()) { Dimension = dimension; }
            if (!periodType.isEmpty()) { PeriodType = periodType; }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The window is sized to 95% of the screen width and 35% of its height and then
            // centred, so the activity shows as a floating panel; on a 1080 x 2340 pixel display
            // that is 1026 x 819.
            int width = (int) (displayMetrics.widthPixels * 0.95);
            int height = (int) (displayMetrics.heightPixels * 0.35);
            getWindow().setLayout(width, height);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            getWindow().setAttributes(params);
            // Focus starts on the code field, which isValid checks first.
            txtCode.requestFocus();
            cardSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isValid()) { Save(); }
                }
            });

            cardCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { finish(); }
            });
        }
        catch (Exception ex) {
            // Any failure during setup, such as an absent extra whose null value reaches isEmpty,
            // is shown as a toast, and the activity stays open with whatever was wired before the
            // failure.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    private void HideNavigationBar() {
        // Immersive sticky flags hide both the status and navigation bars; a swipe from the screen
        // edge shows them briefly before they hide again.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }
    /**
     * Height of the navigation bar in pixels, found as the real display height minus the usable
     * height, so real 2340 and usable 2214 give 126. Below API 17, where getRealMetrics is
     * unavailable, or when the real height is not larger, it returns 0.
     */
    private int getNavigationBarHeight() {
        int usableHeight, realHeight;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            usableHeight = metrics.heightPixels;
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
        }
        return 0;
    }
    /**
     * Multiplies by the system display density and truncates, so 10 dp at density 2.75 is 27.5 and
     * is returned as 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Inverse of dpToPx and also truncating, so 25 px at density 2.0 gives 12.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Checks run in order, and an empty code returns false at once. The factor must parse as an
     * integer from 0 to 99, so "99" passes while "100" and "-1" fail. Text that does not parse, an
     * empty factor included, throws in parseInt and ends in the catch, which shows the exception
     * message and returns false.
     */
    private boolean isValid(){
        boolean ret=true;
        try {
            if(txtCode.getText().toString().trim().isEmpty()){
                Toast.makeText(getApplicationContext(), "Code မှားနေပါသည်။.....", Toast.LENGTH_SHORT).show();
                txtCode.requestFocus();
                return false;
            }

            if(txtFactor.getText().toString().trim().isEmpty()){
                Toast.makeText(getApplicationContext(), "အဆမှားနေပါသည်။.....", Toast.LENGTH_SHORT).show();
                txtFactor.requestFocus();
                ret=false;
            }

            if(Integer.parseInt(txtFactor.getText().toString()) < 0 || Integer.parseInt(txtFactor.getText().toString()) >= 100) {
                Toast.makeText(getApplicationContext(), "အဆမှားနေပါသည်။.....", Toast.LENGTH_SHORT).show();
                ret = false;
                txtFactor.requestFocus();
            }
        }
        catch (Exception ex){
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            ret = false;
        }
        return ret;
    }
    private void Save() {
        try {
            String url = getString(R.string.base_url) + "/coderate/UpdateLoTaYaInfoForAn";
            RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<>();
            // isdetail is sent as the string "1" when the extract box is ticked and "0" otherwise.
            String DetailValue="0";
            if(chkExtract.isChecked()){ DetailValue="1"; }
            params.put("dimension", Dimension);
            params.put("periodtype",PeriodType);
            params.put("code",txtCode.getText().toString().trim());
            // The trimmed code doubles as the description, and commission is always sent as "0",
            // since the form has no field for either.
            params.put("description", txtCode.getText().toString().trim());
            params.put("commission","0");
            params.put("factor",txtFactor.getText().toString().trim());
            params.put("username", g.getUserName());
            params.put("isdetail", DetailValue);
            params.put("pcname", General.getDeviceName());
            JSONObject jsonObj = new JSONObject(params);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Only an exact "Success" closes the screen, giving the caller RESULT_OK
                        // so it can reload; any other Result keeps the form open for another
                        // attempt.
                        if (response.getString("Result").equals("Success")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Save Fail! ", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException ex) {
                        Toast.makeText(getApplicationContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            // An initial timeout of 0 ms, one retry and a backoff multiplier of 1.0 replace
            // Volley's default timing for this request.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            requestQueue.add(jsonRequest);
        }
        catch (Exception ex){

        }
    }
}
