/*
 * Menu screen whose cards each start another activity: sales detail list, ledger, result list, log
 * list and settings, while the owner label opens customer info. Menu labels come from one of two
 * text sets chosen by the stored user language. The exit button ends the whole process, and the
 * back key must be pressed twice within two seconds to leave.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class frmCoverMain extends AppCompatActivity {

    CardView  cardList, cardLogList, cardPrintSlip, cardLogListNew, cardSetting;
    TextView lblList, lblLogList, lblSetting, lblPrintSlip, lblLogListNew, lblOwner;

    ImageButton btnExit;
    AlertDialog.Builder builder;
    final Globals g = Globals.getInstance();
    String MyFont = "";
    /**
     * Time of the last unconfirmed back press; starts at 0, so the first press can never count as
     * the second.
     */
    private long backPressTime;
    private Toast backToast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_cover_main);
        cardList = findViewById(R.id.cardList);
        cardLogList = findViewById(R.id.cardLogList);
        cardSetting = findViewById(R.id.cardSetting);
        cardPrintSlip = findViewById(R.id.cardPrintSlip);
        cardLogListNew = findViewById(R.id.cardLogListNew);

        btnExit = findViewById(R.id.cmdExit);
        builder = new AlertDialog.Builder(this);
        lblList = findViewById(R.id.lblList);
        lblLogList = findViewById(R.id.lblLogList);
        lblSetting = findViewById(R.id.lblSetting);
        lblOwner = findViewById(R.id.lblOwner);
        lblPrintSlip = findViewById(R.id.lblPrintSlip);
        lblLogListNew = findViewById(R.id.lblLogListNew);
        // Company name and login ID; tapping this label opens frmCustomerInfo.
        lblOwner.setText(g.getCompanyName() + "  (" + g.getUserLoginID() + ")");


        // Only the exact value "Unicode" selects the first label set; every other value uses the
        // second.
        MyFont = g.getUserLanguage();
        if (MyFont.equals("Unicode")) {
            lblList.setText("စာရင်းများ ");
            lblLogList.setText("နိုင်/ရှုံးစာရင်းများ");
            lblSetting.setText("Setting");
            lblPrintSlip.setText("လက်ကျန်စာရင်း");
            lblLogListNew.setText("ပြင်ဖျက် မှတ်တမ်း");
        } else {
            lblList.setText("စာရင္းမ်ား ");
            lblLogList.setText("နိုင္/ရႈံးစာရင္းမ်ား");
            lblSetting.setText("Setting");
            lblPrintSlip.setText("လက္က်န္စာရင္း");
            lblLogListNew.setText("ျပင္ဖ်က္ မွတ္တမ္း");
        }


        cardPrintSlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPrintListForm();
            }
        });


        cardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowListForm();
            }
        });

        cardLogList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowResultListForm();
            }
        });

        cardLogListNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLogListFormNew();
            }
        });

        cardSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSettingForm();
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoginForm();
            }
        });

        lblOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCustomerInfo();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // exit only if back is pressed twice within two seconds
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            // backToast is non-null here because this branch needs a nonzero backPressTime, which
            // is only written after the toast branch. Example: a press at 10000 ms stores 10000; a
            // second at 11500 exits since 12000 > 11500, while one at 12500 shows a new toast and
            // stores 12500 as the new start.
            backToast.cancel();
            finish();
            super.onBackPressed();
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Reached only after the toast branch; the exit branch returns before this.
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Each of these starts its target on top of this activity without finishing it, so back
     * returns to this menu.
     */
    private void ShowResultListForm() {
        Intent i = new Intent(this, frmResultList.class);
        startActivity(i);
    }

    private void ShowLogListFormNew() {
        Intent i = new Intent(this, frmLogList.class);
        startActivity(i);
    }

    private void ShowListForm() {
        Intent i = new Intent(this, frmSalesDetailList.class);
        startActivity(i);
    }

    private void ShowPrintListForm() {
        Intent i = new Intent(this, frmLedger.class);
        startActivity(i);
    }

    private void ShowLogListForm() {
        finish();
        System.exit(0);
    }

    private void ShowSettingForm() {
        Intent i = new Intent(this, frmSettingNew.class);
        startActivity(i);
    }

    /**
     * Finishes this activity and then ends the process with System.exit(0); no other screen is
     * started.
     */
    private void ShowLoginForm() {
        finish();
        System.exit(0);
    }

    private void ShowCustomerInfo() {
        Intent i = new Intent(this, frmCustomerInfo.class);
        startActivity(i);
    }

}
