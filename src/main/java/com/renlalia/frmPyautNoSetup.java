/*
 * Edits one channel's lost-number setting: up to seven codes typed into seven boxes, an optional
 * own factor and an on/off switch, loaded once from the server and written back in one POST.
 * LoadData fetches the row, and ShowData spreads it over the boxes and checkboxes. After that,
 * every edit or tick rebuilds the notice preview through ShowNoti. ShowNoti reads the boxes
 * through GetCode and GetFactor, the same helpers Save uses. Save runs only after isValid passes
 * while FlagSave is clear, and FlagSave stays set until the server answers.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "pyaut" (lost) numbers of a channel and the factor they pay (frmLTYListForAdmin's
 * btnPNAdd). Extras: Dimension, PeriodType. Up to seven codes, an own factor (unticked = the
 * normal factor, 0) and an on/off switch; read from /coderate/getLTYPInfoForAn's PData (the row
 * frmLTYListForAdmin and frmLTYPList show), saved through /coderate/UpdatePyautNoInfoForAn, and
 * the notice can be sent to the users (/admin/SendNotiForAn). Returns RESULT_OK after a save.
 */
public class frmPyautNoSetup extends AppCompatActivity {

    /**
     * Shared settings object; it supplies the title prefix and the user name that Save sends.
     */
    Globals g = Globals.getInstance();

    TextView txtTitle, txtNoti, lblFactor;
    EditText txtN1, txtN2, txtN3, txtN4, txtN5, txtN6, txtN7, txtFactor;
    /**
     * The seven code boxes in slot order. GetCode, isValid and ShowData all walk this array, so a
     * slot added to the layout has to be added here as well.
     */
    EditText[] Fields;
    CheckBox chkFactor, chkStatus;
    LinearLayout layoutFactor, layoutEntryAmount;
    CardView cardSave, cardCancel, cardSendNoti;

    /**
     * Both default to "1" and are replaced only by non-null extras of the same names. They go
     * unchanged into both requests, and Dimension also sets the code length that isValid requires.
     */
    String Dimension = "1";
    String PeriodType = "1";
    /**
     * Set when a save request goes out and cleared in either callback, so taps on Save while a
     * request is pending are ignored.
     */
    boolean FlagSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_pyaut_no_setup);

        Intent intent = getIntent();
        if (intent.getStringExtra("Dimension") != null) {
            Dimension = intent.getStringExtra("Dimension");
        }
        if (intent.getStringExtra("PeriodType") != null) {
            PeriodType = intent.getStringExtra("PeriodType");
        }

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtNoti = (TextView) findViewById(R.id.txtNoti);
        lblFactor = (TextView) findViewById(R.id.lblFactor);
        txtN1 = (EditText) findViewById(R.id.txtN1);
        txtN2 = (EditText) findViewById(R.id.txtN2);
        txtN3 = (EditText) findViewById(R.id.txtN3);
        txtN4 = (EditText) findViewById(R.id.txtN4);
        txtN5 = (EditText) findViewById(R.id.txtN5);
        txtN6 = (EditText) findViewById(R.id.txtN6);
        txtN7 = (EditText) findViewById(R.id.txtN7);
        txtFactor = (EditText) findViewById(R.id.txtFactor);
        chkFactor = (CheckBox) findViewById(R.id.chkFactor);
        chkStatus = (CheckBox) findViewById(R.id.chkStatus);
        layoutFactor = (LinearLayout) findViewById(R.id.layoutFactor);
        layoutEntryAmount = (LinearLayout) findViewById(R.id.layoutEntryAmount);
        cardSave = (CardView) findViewById(R.id.cardSave);
        cardCancel = (CardView) findViewById(R.id.cardCancel);
        cardSendNoti = (CardView) findViewById(R.id.cardSendNoti);
        Fields = new EditText[]{txtN1, txtN2, txtN3, txtN4, txtN5, txtN6, txtN7};

        // ပျောက်ဂဏန်းများ, as frmLTYListForAdmin heads them
        txtTitle.setText(g.getPeriodType11Desc2() + " \u1015\u103b\u1031\u102c\u1000\u103a\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
        lblFactor.setText("\u1021\u1006");

        // One watcher is shared by all seven code boxes and the factor box, so any text change
        // rebuilds the notice preview.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ShowNoti();
            }
        };
        for (EditText e : Fields) {
            e.addTextChangedListener(watcher);
        }
        txtFactor.addTextChangedListener(watcher);
        // Ticking shows the factor entry and unticking hides it. While unticked, GetFactor reports
        // "0" whatever text the box still holds.
        chkFactor.setOnCheckedChangeListener((b, checked) -> {
            layoutFactor.setVisibility(checked ? View.VISIBLE : View.GONE);
            ShowNoti();
        });
        chkStatus.setOnCheckedChangeListener((b, checked) -> ShowNoti());

        // Validation runs before the flag is set, so a failed check leaves Save available for the
        // next tap.
        cardSave.setOnClickListener(v -> {
            if (!FlagSave && isValid()) {
                FlagSave = true;
                Save();
            }
        });
        cardCancel.setOnClickListener(v -> finish());
        // Sends the title and whatever preview txtNoti currently shows, independent of saving.
        // With no codes or the switch off, that preview is empty.
        cardSendNoti.setOnClickListener(v -> frmFBlockSetup.SendNoti(this, txtTitle.getText().toString(), txtNoti.getText().toString()));

        // Starts hidden to match the unticked box. ShowData ticks the box for a non-zero stored
        // factor, which shows the entry again through the listener.
        layoutFactor.setVisibility(View.GONE);
        ShowNoti();
        LoadData();
    }

    /**
     * Collects the non-empty trimmed codes in slot order, dropping repeats, joined by comma and
     * space. For boxes "12", "", "34", "12" it returns "12, 34"; with all boxes empty it returns
     * an empty string.
     */
    private String GetCode() {
        List<String> codes = new ArrayList<>();
        for (EditText e : Fields) {
            String c = e.getText().toString().trim();
            if (!c.isEmpty() && !codes.contains(c)) {
                codes.add(c);
            }
        }
        return TextUtils.join(", ", codes);
    }

    /**
     * Returns the factor text only when the box is ticked and non-empty, otherwise "0". Save sends
     * that "0" as the factor, and ShowNoti shows a fixed word in its place.
     */
    private String GetFactor() {
        String f = txtFactor.getText().toString().trim();
        return chkFactor.isChecked() && !f.isEmpty() ? f : "0";
    }

    /**
     * The preview stays blank unless at least one code exists and the switch is on; otherwise it
     * lists the GetCode result and the factor.
     */
    private void ShowNoti() {
        String code = GetCode();
        if (code.isEmpty() || !chkStatus.isChecked()) {
            txtNoti.setText("");
            return;
        }
        String factor = GetFactor().equals("0") ? "\u1015\u102f\u1036\u1019\u103e\u1014\u103a\u1021\u1006" : GetFactor();
        txtNoti.setText("\u1015\u103b\u1031\u102c\u1000\u103a\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038 (" + code + ") \u1021\u1006 (" + factor + ") \u1015\u1031\u1038\u1019\u100a\u103a\u104b");
    }

    private boolean isValid() {
        // Dimensions "1" and "2" take two-digit codes and every other dimension three digits, so
        // with Dimension "3" a box holding "12" fails.
        int len = Dimension.equals("1") || Dimension.equals("2") ? 2 : 3;
        for (EditText e : Fields) {
            String c = e.getText().toString().trim();
            // Empty boxes are skipped; the first bad box gets the focus and ends the check.
            if (!c.isEmpty() && (c.length() != len || !General.isNumeric(c))) {
                Toast.makeText(getApplicationContext(), "Code မှားနေပါသည်။.....", Toast.LENGTH_SHORT).show();
                e.requestFocus();
                return false;
            }
        }
        // Switching the setting on needs at least one code; with the switch off, all boxes may be
        // empty.
        if (chkStatus.isChecked() && GetCode().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Code မှားနေပါသည်။.....", Toast.LENGTH_SHORT).show();
            txtN1.requestFocus();
            return false;
        }
        if (chkFactor.isChecked()) {
            String f = txtFactor.getText().toString().trim();
            // A ticked factor must be numeric and from 0 to 99 inclusive, so 99 passes and 100 is
            // rejected.
            if (f.isEmpty() || !General.isNumeric(f) || Integer.parseInt(f) < 0 || Integer.parseInt(f) >= 100) {
                Toast.makeText(getApplicationContext(), "အဆမှားနေပါသည်။.....", Toast.LENGTH_SHORT).show();
                txtFactor.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the form from the first PData row only. Codes are split on commas and trimmed, blanks
     * are skipped and anything beyond the seventh slot is dropped. With an empty array the boxes
     * are cleared, but both checkboxes keep their current states.
     */
    private void ShowData(JSONArray data) throws JSONException {
        for (EditText e : Fields) {
            e.setText("");
        }
        if (data.length() > 0) {
            JSONObject o = data.getJSONObject(0);
            int n = 0;
            for (String c : o.getString("code").split(",")) {
                if (!c.trim().isEmpty() && n < Fields.length) {
                    Fields[n++].setText(c.trim());
                }
            }
            // A factor of 0 unticks the factor box and empties its text; any other value ticks the
            // box and shows the value through Globals.noformatter. A missing or non-numeric factor
            // or status throws, and LoadData's catch turns that into a toast after the codes are
            // already filled in.
            double factor = Double.parseDouble(o.getString("factor").trim());
            chkFactor.setChecked(factor != 0);
            txtFactor.setText(factor != 0 ? Globals.noformatter.format(factor) : "");
            chkStatus.setChecked(Integer.parseInt(o.getString("status").trim()) == 1);
        }
        ShowNoti();
    }

    private void LoadData() {
        String url = getString(R.string.base_url) + "/coderate/getLTYPInfoForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("dimension", Dimension);
        params.put("periodtype", PeriodType);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A Result other than Success leaves the form as it was and shows no
                            // message.
                            if (response.getString("Result").equals("Success")) {
                                ShowData(response.getJSONArray("PData"));
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(request);
    }

    private void Save() {
        String url = getString(R.string.base_url) + "/coderate/UpdatePyautNoInfoForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("dimension", Dimension);
        params.put("periodtype", PeriodType);
        // Code and factor come from the same GetCode and GetFactor as the preview, so the saved
        // values match what txtNoti shows.
        params.put("code", GetCode());
        params.put("factor", GetFactor());
        params.put("status", chkStatus.isChecked() ? "1" : "0");
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                // RESULT_OK tells the opening screen that a save happened, and the
                                // activity closes at once.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Save Fail! ", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Reached after a failure toast or a parse error, which lets the user try
                        // again; after a success the activity is already finishing.
                        FlagSave = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        FlagSave = false;
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(request);
    }
}
