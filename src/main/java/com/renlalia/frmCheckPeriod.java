/*
 * Resolves the period a sales card may sell into and opens the matching sales screen only once
 * that period has started. onCreate picks the 2D period type with ChoosePeriodType, and
 * GetPeriodInfo posts the request. CheckPeriod stores the answer in Globals, then either opens the
 * screen through ShowSalesForm or starts a countdown with StartTimer. When the countdown ends,
 * GetPeriodInfo runs again, so the server is asked afresh before anything opens. Request errors,
 * malformed responses and closed periods end the screen with a toast; onDestroy cancels the
 * countdown so no request follows a closed screen.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gate between frmMainMenu's sales cards and the sales screens. The card sets Dimension
 * (1..5), TransType and TransIO; this screen asks the server for the current period of that
 * dimension (2D: /d2/getInitFormData with the period type, 3D: /d3/getCurrentPeriodForAn, 3D-2 and
 * 3D-3: /d32/getCurrentPeriodForAn), keeps its id in Globals.CurrentPeriod and, for 2D, its period
 * type in Globals.PeriodType (with NewChannel for the 2D new-channel types 3..8), counts down in
 * txtStartTimer while the period has not started, then opens the dimension's sales screen
 * (1, 2 frmSales2dv2; 3 frmSales3dv2; 4 frmSales3D2v2; 5 frmSales3D3v2) and finishes. A
 * dimension without an open period ("ptype" other than "c") closes with a notice.
 */
public class frmCheckPeriod extends AppCompatActivity {
    TextView txtStartTimer;
    ProgressBar proCheckPeriod;
    /**
     * Read from Globals in onCreate: 1 and 2 use the 2D request, 3 the 3D one, and any higher
     * value the d32 one.
     */
    int Dimension = 1;
    private CountDownTimer mCountDownTimer;
    /**
     * Milliseconds left until the period starts; set by CheckPeriod and lowered on each tick.
     */
    private long mTimeLeftInMillis = 0;
    /**
     * Set by the first ShowSalesForm call, so the sales screen is started at most once even if a
     * second answer arrives.
     */
    private boolean Opened = false;

    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_check_period);

        txtStartTimer = (TextView) findViewById(R.id.txtStartTimer);
        proCheckPeriod = (ProgressBar) findViewById(R.id.proCheckPeriod);
        txtStartTimer.setText("");

        Dimension = g.getDimension();
        // Only the 2D request carries a period type, so only then is the choice in Globals checked
        // against the open periods before the first request.
        if (Dimension <= 2) {
            g.setPeriodType(ChoosePeriodType());
        }
        GetPeriodInfo();
    }

    /**
     * The 2D period type to ask for: the one in Globals if the login's list of open periods
     * (ActivePeriodJSONArray, [{"d","pt","desc"}]) has it for this dimension, else the first open
     * one of the dimension, else 1.
     */
    private int ChoosePeriodType() {
        // Example: for dimension 1 with current 2 and rows {d:1,pt:3},{d:1,pt:2}, the loop returns
        // 2. With current 5 it returns 3, the first match; with no rows for the dimension it
        // returns 1. Rows of other dimensions and rows that fail to parse are skipped.
        int current = g.getPeriodType();
        int first = 0;
        JSONArray arr = g.getActivePeriodJSONArray();
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    JSONObject o = arr.getJSONObject(i);
                    if (o.getInt("d") != Dimension) continue;
                    int pt = o.getInt("pt");
                    if (pt == current) return current;
                    if (first == 0) first = pt;
                } catch (JSONException e) {
                }
            }
        }
        return first > 0 ? first : 1;
    }

    private void GetPeriodInfo() {
        String path;
        Map<String, String> params = new HashMap<>();
        params.put("dimension", String.valueOf(Dimension));
        // curtime is the phone's local time, in the same pattern CheckPeriod parses.
        params.put("curtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (Dimension <= 2) {
            path = "/d2/getInitFormData";
            // The 2D request also sends the user, the chosen period type and the new-channel flag
            // derived from that type.
            params.put("userunkid", String.valueOf(g.getUserunkid()));
            params.put("periodtype", String.valueOf(g.getPeriodType()));
            params.put("newchannel", String.valueOf(NewChannelOf(g.getPeriodType())));
        } else if (Dimension == 3) {
            path = "/d3/getCurrentPeriodForAn";
        } else {
            path = "/d32/getCurrentPeriodForAn";
        }
        String url = getString(R.string.base_url) + path;
        // Requests go through the app's shared Volley queue; Volley calls both listeners on the
        // main thread, so they may touch views directly.
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // /d2/getInitFormData wraps the period in Data.PeriodData; the
                            // getCurrentPeriodForAn calls put its keys at the top level.
                            JSONObject period = response;
                            if (response.has("Data")) {
                                period = response.getJSONObject("Data").getJSONObject("PeriodData");
                            }
                            CheckPeriod(period);
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request closes the screen without opening any sales screen.
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        queue.add(request);
    }

    private int NewChannelOf(int periodType) {
        // Example: dimension 1 with period type 4 gives 1; dimension 1 with type 2, or dimension 2
        // with any type, gives 0.
        return (Dimension == 1 && periodType >= 3) ? 1 : 0;
    }

    private void CheckPeriod(JSONObject period) throws JSONException {
        // Any ptype other than "c" means there is no open period: nothing is stored in Globals,
        // and the screen closes after the notice.
        if (!period.getString("ptype").equals("c")) {
            ShowNoPeriodMessage();
            finish();
            return;
        }
        // The period id is stored before the start check, so the sales screen finds it in Globals
        // whenever it opens.
        g.setCurrentPeriod(Integer.parseInt(period.getString("period")));
        // The server's periodtype overrides the one sent, and the new-channel flag is recomputed
        // from it. Answers without the key leave Globals as ChoosePeriodType set it.
        if (Dimension <= 2 && period.has("periodtype")) {
            int periodType = Integer.parseInt(period.getString("periodtype"));
            g.setPeriodType(periodType);
            g.setNewChannel(NewChannelOf(periodType));
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate;
        try {
            // An unparsable start time counts as now, so now.before(startDate) is false and the
            // sales screen opens at once.
            startDate = format.parse(period.getString("PeriodStartTime"));
        } catch (ParseException ex) {
            startDate = new Date();
        }
        Date now = new Date();
        if (now.before(startDate)) {
            // Not started yet: count down to the start, then ask again.
            mTimeLeftInMillis = startDate.getTime() - now.getTime();
            // The spinner is hidden while the countdown shows and comes back in onFinish while the
            // period is asked for again.
            proCheckPeriod.setVisibility(View.GONE);
            StartTimer();
        } else {
            ShowSalesForm();
        }
    }

    private void StartTimer() {
        // Cancelling first keeps a single timer running when a re-check starts a second countdown.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        UpdateCountDownText();
        // Ticks once a second. onFinish sets the text to zero and calls GetPeriodInfo, whose
        // answer may start another countdown or open the sales screen.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                UpdateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimeLeftInMillis = 0;
                UpdateCountDownText();
                proCheckPeriod.setVisibility(View.VISIBLE);
                GetPeriodInfo();
            }
        }.start();
    }

    /** "HH:MM:SS", or "DD:HH:MM:SS" with whole days left, after the sales screens' start label. */
    private void UpdateCountDownText() {
        // Example: 90061000 ms is 90061 s, 1501 minutes and 25 hours, giving days 1, hours 1,
        // minutes 1 and seconds 1, shown as 01:01:01:01. 3725000 ms gives 01:02:05.
        long hours = mTimeLeftInMillis / 1000 / 60 / 60;
        long days = hours / 24;
        long minutes = (mTimeLeftInMillis / 1000 / 60) % 60;
        long seconds = (mTimeLeftInMillis / 1000) % 60;
        hours = hours % 24;
        String timeLeftFormatted;
        if (days > 0) {
            timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d", days, hours, minutes, seconds);
        } else {
            timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        // The label depends on UserLanguage: one string for "Unicode", another for every other
        // setting.
        if (g.getUserLanguage().equals("Unicode")) {
            txtStartTimer.setText("\u1005\u1010\u1004\u103a\u101b\u1014\u103a : :" + timeLeftFormatted);
        } else {
            txtStartTimer.setText("\u1005\u1010\u1004\u1039\u101b\u1014\u1039 :" + timeLeftFormatted);
        }
    }

    private void ShowSalesForm() {
        if (Opened) return;
        Opened = true;
        Class<?> form;
        // Dimensions 1 and 2, and any value not listed, fall to frmSales2dv2.
        switch (Dimension) {
            case 3:
                form = frmSales3dv2.class;
                break;
            case 4:
                form = frmSales3D2v2.class;
                break;
            case 5:
                form = frmSales3D3v2.class;
                break;
            default:
                form = frmSales2dv2.class;
                break;
        }
        startActivity(new Intent(frmCheckPeriod.this, form));
        // Finishing removes this screen from the back stack, so Back from the sales screen does
        // not return here.
        finish();
    }

    private void ShowNoPeriodMessage() {
        // The sales screens' "time is over" notice.
        if (g.getUserLanguage().equals("Unicode")) {
            Toast.makeText(getApplicationContext(), "\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1001\u103b\u102d\u1014\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u101e\u1016\u103c\u1004\u1037\u103a \u1006\u1000\u103a\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1010\u1031\u102c\u1037\u1015\u102b\u104b", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1001\u103a\u102d\u1014\u1039\u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u101e\u103c\u102c\u1038\u1015\u102b\u101e\u103b\u1016\u1004\u1039\u1037 \u1006\u1000\u1039\u1011\u102d\u102f\u1038\u104d \u1019\u101b\u1031\u1010\u102c\u1037\u1015\u102b\u104b", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot send a request or start a sales screen after this
        // screen is gone.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroy();
    }
}
