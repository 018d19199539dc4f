/*
 * Shows the agreement text from Globals in a scrolling view, adding the second part below the
 * first with a blank line only when that second part is non-empty. The CallType extra is read once
 * in onCreate and decides every exit: the Next card, the Cancel card and the back key all branch
 * on it. In the StartUp flow, back and Cancel both restart MainActivity and finish this screen. In
 * that flow Next routes by the Globals user type through ShowMainMenu. Outside that flow each exit
 * only finishes, returning to whatever screen started this one.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * The user licence agreement (g.getEULA(), then g.getEULA2()). With CallType "StartUp" (after the
 * login or frmChangePassword) Next opens the user's menu and Cancel goes back to the login
 * screen; otherwise both only close it.
 */
public class frmEULA extends AppCompatActivity {
    Globals g = Globals.getInstance();
    CardView cardNext, cardCancel;
    TextView txtTitle, txtEULA, eulaNext, eulacancel;
    /**
     * Defaults to empty so the equals checks below never see null when the extra is absent; any
     * value other than StartUp behaves as a plain view.
     */
    String CallType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_eul);

        cardNext = findViewById(R.id.cardNext);
        cardCancel = findViewById(R.id.cardCancel);
        txtTitle = findViewById(R.id.txtTitle);
        txtEULA = findViewById(R.id.txtEULA);
        eulaNext = findViewById(R.id.eulaNext);
        eulacancel = findViewById(R.id.eulacancel);

        if (getIntent().getStringExtra("CallType") != null) {
            CallType = getIntent().getStringExtra("CallType");
        }

        txtTitle.setText("End User License Agreement");
        // A null first part becomes empty, so with only the second part set the text begins with
        // the separator: a null first part and a second part "B" give "\n\nB".
        String text = g.getEULA() == null ? "" : g.getEULA();
        if (g.getEULA2() != null && !g.getEULA2().isEmpty()) {
            text = text + "\n\n" + g.getEULA2();
        }
        txtEULA.setText(text);
        // ScrollingMovementMethod lets the TextView scroll its own text by touch.
        txtEULA.setMovementMethod(new ScrollingMovementMethod());

        // Only the Next label follows the flow; Cancel keeps one label in both.
        if (CallType.equals("StartUp")) {
            eulaNext.setText("Next");
        } else {
            eulaNext.setText("OK");
        }
        eulacancel.setText("Cancel");

        cardNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CallType.equals("StartUp")) {
                    ShowMainMenu();
                } else {
                    finish();
                }
            }
        });

        cardCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CallType.equals("StartUp")) {
                    ShowLoginForm();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In the StartUp flow the back key goes to the login screen instead of popping back to the
        // screen that opened this one, matching Cancel.
        if (CallType.equals("StartUp")) {
            ShowLoginForm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Finishing after the start keeps the agreement off the back stack under the login screen.
     */
    private void ShowLoginForm() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /** The menu of the logged-in user's type; a type with none (7, Ledger Customer) goes back to the login screen. */
    private void ShowMainMenu() {
        // i stays null for any user type outside 1 to 6, which takes the toast-and-login branch;
        // type 3 shares the admin menu with type 2.
        Intent i = null;
        if (g.getUserType() == 1) {
            i = new Intent(this, frmMainMenu.class);
        } else if (g.getUserType() == 2 || g.getUserType() == 3) {
            i = new Intent(this, frmAdminMainMenu.class);
        } else if (g.getUserType() == 4) {
            i = new Intent(this, frmCoverMain.class);
        } else if (g.getUserType() == 5) {
            i = new Intent(this, frm_owner_main.class);
        } else if (g.getUserType() == 6) {
            i = new Intent(this, frmSharePartnerMain.class);
        }
        if (i != null) {
            startActivity(i);
            // Finishing keeps the agreement out of the back stack under the menu.
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "This account has no menu in the app.", Toast.LENGTH_LONG).show();
            ShowLoginForm();
        }
    }
}
