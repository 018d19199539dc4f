/*
 * Offline main menu that shows a sales card only for the periods listed in the active-period array
 * held in Globals. A tapped card writes dimension, period type, transaction type and direction
 * into Globals and opens an SMS sales screen for 2D or 3D. On creation it asks for the SEND_SMS
 * permission if it is missing and sets the SMS method in Globals to 0. All setup sits in one try
 * block, so a failure stops setup at that point and only shows the error text as a toast.
 */
package com.renlalia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONObject;

public class frmOfflineMain extends AppCompatActivity {
    CardView cardD2ASales;
    CardView cardD2BSales;
    CardView cardD3Sales;
    CardView CardViewExit;
    CardView cardD21Sales;
    final Globals g = Globals.getInstance();

    AlertDialog.Builder builder;

    TextView lblD2ASales, lblD2BSales, lblD3Sales, lblD21Sales, lblOwner;
    String MyFont = "";

    private long backPressTime;
    private Toast backToast;
    /**
     * Request code that onRequestPermissionsResult checks to recognise the answer to the SMS
     * permission prompt.
     */
    private static final int SMS_PERMISSION_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_offline_main);

        cardD2ASales = (CardView) findViewById(R.id.cardD2ASales);
        cardD2BSales = (CardView) findViewById(R.id.cardD2BSales);
        cardD21Sales = (CardView) findViewById(R.id.cardD21Sales);
        cardD3Sales = (CardView) findViewById(R.id.cardD3Sales);
        CardViewExit = (CardView) findViewById(R.id.CardViewExit);

        lblD2ASales = (TextView) findViewById(R.id.lblD2ASales);
        lblD2BSales = (TextView) findViewById(R.id.lblD2BSales);
        lblD21Sales = (TextView) findViewById(R.id.lblD21Sales);
        lblD3Sales = (TextView) findViewById(R.id.lblD3Sales);
        lblOwner = (TextView) findViewById(R.id.lblOwner);

        try {
            lblOwner.setText(getString(R.string.app_name) + "  (" + g.getUserName() + ")");

            MyFont = g.getUserLanguage();

            // The permission request is asynchronous. Setup continues without waiting, and the
            // user's answer arrives later in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, SMS_PERMISSION_CODE);
            }

            g.setSMSMethod(0);
            // All four sales cards start hidden, and the loop below reveals only those backed by
            // an active period.
            cardD2ASales.setVisibility(CardView.GONE);
            cardD2BSales.setVisibility(CardView.GONE);
            cardD21Sales.setVisibility(CardView.GONE);
            cardD3Sales.setVisibility(CardView.GONE);

            JSONArray arrActivePeriod = g.getActivePeriodJSONArray();
            // For each entry, with d and pt read as ints: d 1 or 2 with pt 1 shows the A card, and
            // pt 2 shows the B card. d 1 with pt above 2 shows the third 2D card, and d 3 shows
            // the 3D card. d 2 with pt above 2, or any other d, shows nothing. If two entries map
            // to the same card, the later entry's label is kept.
            for (int x = 0; x < arrActivePeriod.length(); x++) {
                JSONObject jsonObj = arrActivePeriod.getJSONObject(x);
                // For example, an entry with d 1 and pt 4 fails both pt tests and reaches the
                // third branch, so the third 2D card is shown.
                if (jsonObj.getInt("d") == 1 || jsonObj.getInt("d") == 2) {
                    // 2 D part
                    if (jsonObj.getInt("pt") == 1) {
                        // 2 D A Part
                        lblD2ASales.setText("2D-" + jsonObj.getString("desc") + " ထိုးရန်");
                        cardD2ASales.setVisibility(CardView.VISIBLE);
                    } else if (jsonObj.getInt("pt") == 2) {
                        lblD2BSales.setText("2D-" + jsonObj.getString("desc") + " ထိုးရန်");
                        cardD2BSales.setVisibility(CardView.VISIBLE);
                    } else if (jsonObj.getInt("d") == 1 && jsonObj.getInt("pt") > 2) {
                        lblD21Sales.setText("2D-" + jsonObj.getString("desc") + " ထိုးရန်");
                        cardD21Sales.setVisibility(CardView.VISIBLE);
                    }
                } else if (jsonObj.getInt("d") == 3) {
                    // 3 D Part
                    lblD3Sales.setText(jsonObj.getString("desc") + " ထိုးရန်");
                    cardD3Sales.setVisibility(CardView.VISIBLE);
                }

            }

            // Listeners are attached only after the loop. An exception while reading a period
            // therefore leaves every card without a click handler.
            cardD2ASales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowSales2DAForm();
                }
            });

            cardD2BSales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowSales2DBForm();
                }
            });

            cardD21Sales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowSales2D1Form();
                }
            });

            cardD3Sales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowSales3DForm();
                }
            });

            // Exit ends the process immediately, with no confirmation step.
            CardViewExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.exit(0);
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void ShowExitConfirmation() {
        // Set the alert dialog title
        builder.setTitle("Confirmation");

        // Display a message on alert dialog
        builder.setMessage( "Software မှ ထွက်ရန်သေချာပါသလား?" );

        // Set a positive button and its click listener on alert dialog
        builder.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Confirmation");
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored. An empty grantResults array, as when the prompt is
        // dismissed, is treated as denied.
        if (requestCode == SMS_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted to send SMS", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission denied to send SMS", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same 2000 ms double-press rule as the online menu: the first press only shows the
        // reminder and records the time.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            backToast.cancel();
            finish();
            System.exit(0);
            super.onBackPressed();
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    /**
     * The three 2D methods write the same values except the period type, which is 1 for the A
     * card, 2 for the B card and 3 for the third card. The third card gets 3 whatever pt value
     * made it visible.
     */
    private void ShowSales2DAForm() {
        g.setDimension(1);
        g.setPeriodType(1);
        g.setTransType(11);
        g.setTransIO(1);
        Intent intent = new Intent(this, frmSales2dv2SMS.class);
        startActivity(intent);
    }

    private void ShowSales2DBForm() {
        g.setDimension(1);
        g.setPeriodType(2);
        g.setTransType(11);
        g.setTransIO(1);
        Intent intent = new Intent(this, frmSales2dv2SMS.class);
        startActivity(intent);
    }

    private void ShowSales2D1Form() {
        g.setDimension(1);
        g.setPeriodType(3);
        g.setTransType(11);
        g.setTransIO(1);
        Intent intent = new Intent(this, frmSales2dv2SMS.class);
        startActivity(intent);
    }

    /**
     * Unlike the 2D methods, this one does not set a period type, so Globals keeps whatever value
     * was last written.
     */
    private void ShowSales3DForm() {
        g.setDimension(3);
        g.setTransType(31);
        g.setTransIO(1);
        Intent intent = new Intent(this, frmSales3dv2SMS.class);
        startActivity(intent);
    }

}
