/*
 * Edits the head-digit block of one channel. On open it asks the server for the saved digits and
 * switch, and fills three digit boxes and a checkbox with them. ShowNoti rebuilds a preview in
 * txtNoti on every edit, every check change and every load, and that preview text is exactly what
 * the send card posts. FlagSave lets only one update request be in flight; every response path
 * clears it, and a successful save closes the screen with RESULT_OK. SendNoti is static and needs
 * only a Context and the Globals instance.
 */
package com.renlalia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Head-digit block ("ထိပ်ပိတ်"; a 2D sale whose first digit is one of these is refused with
 * Result "FBlock") for one channel (period card cardFBlock). Extras: Dimension, PeriodType.
 * Up to three head digits and an on/off switch, read through /coderate/getFBlockInfoForAn and
 * saved through /coderate/UpdateFBlockInfoForAn; the notice can be sent to the users as a
 * notification (/admin/SendNotiForAn).
 */
public class frmFBlockSetup extends AppCompatActivity {

    Globals g = Globals.getInstance();

    TextView txtTitle, txtInfo, txtNoti;
    EditText txtN1, txtN2, txtN3;
    CheckBox chkStatus;
    CardView cardSave, cardCancel, cardSendNoti;

    /**
     * Both default to "1" when the extras are missing; Dimension "2" picks the 2D channel names
     * and anything else the 1D ones, while PeriodType "1" picks the first channel and anything
     * else the second.
     */
    String Dimension = "1";
    String PeriodType = "1";
    /**
     * True from a Save tap until the update request answers or fails, so repeated taps send a
     * single request.
     */
    boolean FlagSave = false;

    // ထိပ်ပိတ်ဂဏန်း (head-closed numbers), as frmSales2dv2's FBlock message says it
    static final String FBlockText = "\u1011\u102d\u1015\u103a\u1015\u102d\u1010\u103a\u1002\u100f\u1014\u103a\u1038";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_fblock_setup);

        Intent intent = getIntent();
        if (intent.getStringExtra("Dimension") != null) {
            Dimension = intent.getStringExtra("Dimension");
        }
        if (intent.getStringExtra("PeriodType") != null) {
            PeriodType = intent.getStringExtra("PeriodType");
        }

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtInfo = (TextView) findViewById(R.id.txtInfo);
        txtNoti = (TextView) findViewById(R.id.txtNoti);
        txtN1 = (EditText) findViewById(R.id.txtN1);
        txtN2 = (EditText) findViewById(R.id.txtN2);
        txtN3 = (EditText) findViewById(R.id.txtN3);
        chkStatus = (CheckBox) findViewById(R.id.chkStatus);
        cardSave = (CardView) findViewById(R.id.cardSave);
        cardCancel = (CardView) findViewById(R.id.cardCancel);
        cardSendNoti = (CardView) findViewById(R.id.cardSendNoti);

        // Example: Dimension "2" and PeriodType "3" give getPeriodType22Desc, since any PeriodType
        // other than "1" falls to the second channel.
        String channel;
        if (Dimension.equals("2")) {
            channel = PeriodType.equals("1") ? g.getPeriodType21Desc() : g.getPeriodType22Desc();
        } else {
            channel = PeriodType.equals("1") ? g.getPeriodType11Desc() : g.getPeriodType12Desc();
        }
        txtTitle.setText(channel + " " + FBlockText);
        txtInfo.setText("0 - 9 : " + FBlockText + " (e.g. 5 = 50 ... 59)");

        // One watcher is shared by the three digit boxes, and only afterTextChanged acts. It
        // rebuilds the preview after any edit, including the setText calls made by ShowData.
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
        txtN1.addTextChangedListener(watcher);
        txtN2.addTextChangedListener(watcher);
        txtN3.addTextChangedListener(watcher);
        // Unchecking empties the preview, so a switched-off block has nothing to send.
        chkStatus.setOnCheckedChangeListener((b, checked) -> ShowNoti());

        cardSave.setOnClickListener(v -> {
            // The flag is set on the UI thread before Save queues the request, so no response can
            // clear it between the check and the set.
            if (!FlagSave) {
                FlagSave = true;
                Save();
            }
        });
        cardCancel.setOnClickListener(v -> finish());
        // Sends the current title and preview text; an empty preview, from no digits or the switch
        // off, stops at SendNoti's empty-message check.
        cardSendNoti.setOnClickListener(v -> SendNoti(this, txtTitle.getText().toString(), txtNoti.getText().toString()));

        // The preview starts empty here and is rebuilt when LoadData's answer fills the fields.
        ShowNoti();
        LoadData();
    }

    /**
     * Joins the trimmed, non-empty box texts in box order with ", ", dropping repeats. Boxes "5",
     * "", "5" give "5", and "3", "7", "3" give "3, 7". The same string is both the saved code and
     * the preview's list.
     */
    private String GetCode() {
        List<String> digits = new ArrayList<>();
        for (EditText e : new EditText[]{txtN1, txtN2, txtN3}) {
            String d = e.getText().toString().trim();
            if (!d.isEmpty() && !digits.contains(d)) {
                digits.add(d);
            }
        }
        return android.text.TextUtils.join(", ", digits);
    }

    /**
     * The preview is the title followed by the digit list in brackets, shown only when at least
     * one digit is entered and the switch is on; otherwise it is emptied.
     */
    private void ShowNoti() {
        String code = GetCode();
        if (code.isEmpty() || !chkStatus.isChecked()) {
            txtNoti.setText("");
        } else {
            txtNoti.setText(txtTitle.getText().toString() + " (" + code + ")");
        }
    }

    /**
     * Clears all three boxes and the switch first, so an empty Data array leaves the screen blank
     * and switched off. Only the first row is read. Its code is split on commas, and each trimmed,
     * non-empty part fills the next box. So the ", " form that GetCode saves comes back intact,
     * and a fourth part is dropped. The status counts as on only when it trims to "1".
     */
    private void ShowData(JSONArray data) throws JSONException {
        EditText[] fields = {txtN1, txtN2, txtN3};
        for (EditText e : fields) {
            e.setText("");
        }
        chkStatus.setChecked(false);
        if (data.length() > 0) {
            JSONObject o = data.getJSONObject(0);
            String[] codes = o.getString("code").split(",");
            int n = 0;
            for (String c : codes) {
                if (!c.trim().isEmpty() && n < fields.length) {
                    fields[n++].setText(c.trim());
                }
            }
            chkStatus.setChecked(o.getString("status").trim().equals("1"));
        }
        ShowNoti();
    }

    /**
     * Posts the channel's dimension and period type. Only a Result of "Success" fills the screen;
     * any other Result leaves it blank with no message, and a JSON or network error is only
     * toasted.
     */
    private void LoadData() {
        String url = getString(R.string.base_url) + "/coderate/getFBlockInfoForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("dimension", Dimension);
        params.put("periodtype", PeriodType);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                ShowData(response.getJSONArray("Data"));
                            }
                        } catch (JSONException e) {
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
        // Zero initial timeout and one retry with multiplier 1.0; Save and SendNoti set the same
        // policy.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(request);
    }

    /**
     * Posts the digits as GetCode's joined string and the switch as "1" or "0", along with the
     * user name and device name. Success toasts, sets RESULT_OK and finishes; a non-Success Result
     * or an error keeps the screen open so the user can tap Save again.
     */
    private void Save() {
        String url = getString(R.string.base_url) + "/coderate/UpdateFBlockInfoForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("dimension", Dimension);
        params.put("periodtype", PeriodType);
        params.put("code", GetCode());
        params.put("status", chkStatus.isChecked() ? "1" : "0");
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                Toast.makeText(getApplicationContext(), "Save Successfully!", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Save Fail! ", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Cleared after both the success and the failure branch, so another Save
                        // tap is accepted; on success the screen is already finishing.
                        FlagSave = false;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        // Without this, a network failure would leave FlagSave set and ignore
                        // every later Save tap.
                        FlagSave = false;
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(request);
    }

    /** Sends a notice to the users (/admin/SendNotiForAn); frmPyautNoSetup sends its own the same way. */
    static void SendNoti(final Context ctx, String title, String msg) {
        // The sender's id and name come from Globals, not from the calling screen. The Context
        // serves only for the base URL, the shared queue and the toasts.
        Globals g = Globals.getInstance();
        // An empty message stops before any request; from this screen that means no digits were
        // entered or the switch is off.
        if (msg.isEmpty()) {
            Toast.makeText(ctx.getApplicationContext(), "Nothing to send!", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ctx.getString(R.string.base_url) + "/admin/SendNotiForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(ctx.getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<>();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("notititle", title);
        params.put("notimsg", msg);
        params.put("username", g.getUserName());
        params.put("pcname", General.getDeviceName());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                Toast.makeText(ctx.getApplicationContext(), "Sent!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ctx.getApplicationContext(), "Send Fail!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(ctx.getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(ctx.getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(request);
    }
}
