/*
 * Shows a dialog-sized time picker with wheels for hour (1–12), minute, second and AM/PM. It
 * starts from the "Time" extra, or from the current time when that extra is empty. onCreate sizes
 * the window, fills each wheel with zero-padded labels, seeds the wheels through InitTime, and
 * then hooks every wheel to ShowTime so txtTime echoes the selection. Set Time hands back the
 * separate parts and the full string through ReturnValue with RESULT_OK. Cancel returns
 * RESULT_CANCELED. getTime is the one formatter, used by both the live preview and the result.
 */
package com.renlalia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class frmTimePicker extends AppCompatActivity {

    /**
     * The wheels hold plain ints, and their visible text comes from the displayed-value arrays set
     * in onCreate, so each int range and its array length must stay in step.
     */
    NumberPicker txtHour, txtMinute, txtSecond, txtAMPM;
    CardView cardCancel,cardSetTime;
    TextView txtTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_time_picker);
        Intent intent = getIntent();
        // Expected in the same "hh:mm:ss AM" layout that getTime produces; an empty string means
        // start from the current time.
        String Time = intent.getStringExtra("Time");


        txtHour = (NumberPicker) findViewById(R.id.txtHour);
        txtMinute =(NumberPicker)findViewById(R.id.txtMinute);
        txtSecond =(NumberPicker)findViewById(R.id.txtSecond);
        txtAMPM =(NumberPicker)findViewById(R.id.txtAMPM);
        txtTime = (TextView)findViewById(R.id.txtTime);

        cardCancel = (CardView)findViewById(R.id.cardCancel);
        cardSetTime = (CardView)findViewById(R.id.cardSetTime);

        //Change form size and position
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // 300 dp is converted to pixels (600 px at density 2.0, for example), so the dialog keeps
        // the same physical height across screens.
        int mHeight=dpToPx(300);

        // Width is 98% of the screen width, truncated: a 1080 px wide screen gives 1058.
        getWindow().setLayout((int)(width*0.98),mHeight);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER_VERTICAL ;
        params.x = 0;
        params.y = 0;
        getWindow().setAttributes(params);
        // Hours run from 1 to 12, so the wheel value equals the clock hour with no offset; there
        // is no hour 0 in 12-hour form.
        txtHour.setMinValue(1);
        txtHour.setMaxValue(12);

        List<String> listhour = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            listhour.add(String.format("%02d", i) );
        }

        // Displayed values are indexed from minValue, so entry 0 ("01") shows for value 1, and the
        // list must hold exactly max - min + 1 = 12 items.
        txtHour.setDisplayedValues(listhour.toArray(new String[listhour.size()]));
        txtHour.setWrapSelectorWheel(true);

        txtMinute.setMinValue(0);
        txtMinute.setMaxValue(59);
        List<String> listminute = new ArrayList<String>();
        for (int i = 0; i <= 59; i++) {
            listminute.add(String.format("%02d", i) );
        }

        txtMinute.setDisplayedValues(listminute.toArray(new String[listminute.size()]));
        txtMinute.setWrapSelectorWheel(true);

        txtSecond.setMinValue(0);
        txtSecond.setMaxValue(59);
        List<String> listsecond = new ArrayList<String>();
        for (int i = 0; i <= 59; i++) {
            listsecond.add(String.format("%02d", i) );
        }

        txtSecond.setDisplayedValues(listsecond.toArray(new String[ listsecond.size()]));
        txtSecond.setWrapSelectorWheel(true);

        // Value 0 stands for AM and 1 for PM; getTime, InitTime and ReturnValue all depend on this
        // mapping.
        txtAMPM.setMinValue(0);
        txtAMPM.setMaxValue(1);
        String[] displayedValues  = {"AM","PM"};
        txtAMPM.setDisplayedValues(displayedValues);
        txtAMPM.setWrapSelectorWheel(true);

        //Init Time
        InitTime(Time);
        // InitTime has already written the starting string to txtTime; from here on, every wheel
        // change rebuilds it through getTime.
        txtHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                ShowTime();
            }
        });
        txtSecond.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                ShowTime();
            }
        });
        txtMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                ShowTime();
            }
        });
        txtAMPM.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                ShowTime();
            }
        });

        cardSetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnValue();
            }
        });
        cardCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty intent with RESULT_CANCELED gives the caller no time extras.
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });


    }

    /**
     * Parses by fixed character positions, so the input must have two-digit hour, minute and
     * second, single-character separators, and the marker from index 9. For example, "07:45:30 PM"
     * gives hour 7, minute 45, second 30 and marker "PM", which selects AM/PM value 1; any marker
     * other than "AM" selects PM.
     */
    private void InitTime(String Time) {
        if (Time.equals("")) {
            // Locale.US keeps the marker as "AM" or "PM" in the generated string, so the substring
            // and equals checks below match it.
            SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss a", Locale.US);
            Date dt = new Date();
            Time = df.format(dt);
        }

        // The string is shown as given, before the wheels are set from it.
        txtTime.setText(Time);
        String Hour = Time.substring(0, 2);
        String Minute = Time.substring(3, 5);
        String Second = Time.substring(6, 8);
        String AMPM = Time.substring(9);
        txtHour.setValue(Integer.parseInt(Hour));
        txtMinute.setValue(Integer.parseInt(Minute));
        txtSecond.setValue(Integer.parseInt(Second));
        if (AMPM.equals("AM")) {
            txtAMPM.setValue(0);
        }
        else {
            txtAMPM.setValue(1);
        }

    }

    /**
     * Builds "hh:mm:ss a" from the wheels: hour 7, minute 5, second 0 and AM/PM value 1 give
     * "07:05:00 PM", the same layout InitTime parses.
     */
    private String getTime()
    {
        String AMPM ="";
        if (txtAMPM.getValue() == 0){
            AMPM = "AM";
        }
        else
        {
            AMPM = "PM";
        }
        return (String.format("%02d", txtHour.getValue()) +  ":" + String.format("%02d", txtMinute.getValue()) +
                ":" + String.format("%02d", txtSecond.getValue()) + " " + AMPM);
    }

    private void ShowTime() {
        txtTime.setText(getTime());
    }




    /**
     * Sets immersive-sticky flags on the decor view, hiding the status and navigation bars and
     * laying out as if they were absent; an edge swipe shows the bars briefly before they hide
     * again.
     */
    private void HideNavigationBar(){
        View mDecorView = getWindow().getDecorView();
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hide the toolbars.
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Returns the real display height minus the usable height, for example 2340 - 2214 = 126 px.
     * It returns 0 below API 17, where getRealMetrics is unavailable, and whenever the difference
     * is not positive.
     */
    private int getNavigationBarHeight() {
        if(Build.VERSION.SDK_INT < 17)
            return 0;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    /**
     * Uses the system resources density rather than the activity's, and the cast truncates: 300 dp
     * at density 2.625 gives 787 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The inverse of dpToPx, also truncating: 601 px at density 2.0 gives 300 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns each part as a zero-padded string plus the full getTime string, then closes with
     * RESULT_OK.
     */
    private void ReturnValue() {
        String AMPM ="";
        Intent intent = new Intent();
        if (txtAMPM.getValue() == 0){
            AMPM = "AM";
        }
        else
        {
            AMPM = "PM";
        }

        intent.putExtra("hour", String.format("%02d", txtHour.getValue()) );
        intent.putExtra("minute",String.format("%02d", txtMinute.getValue()));
        intent.putExtra("second",String.format("%02d", txtSecond.getValue()));
        intent.putExtra("ampm",AMPM);
        intent.putExtra("time",getTime());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
