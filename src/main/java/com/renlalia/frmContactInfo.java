/*
 * Displays the system contact text from Globals in a scrollable, selectable view with phone
 * numbers turned into tappable links, and closes when the OK card is pressed.
 */
package com.renlalia;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

public class frmContactInfo extends AppCompatActivity {
    CardView cardOK;
    TextView txtTitle, txt;
    Globals g = Globals.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_contact_info);
        cardOK = findViewById(R.id.cardOK);
        txt = findViewById(R.id.txt);

        txt.setText(g.getSystemContactInfo());

        txt.setMovementMethod(new ScrollingMovementMethod());
        txt.setAutoLinkMask(4); // 4 -> Linkify.PHONE_NUMBERS
        Linkify.addLinks(txt, Linkify.PHONE_NUMBERS);
        txt.setTextIsSelectable(true);
        // Replaces the scrolling method set above; LinkMovementMethod still scrolls and is what
        // lets the linked phone numbers respond to taps.
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        // Colour of the selection highlight, also shown on a pressed link.
        txt.setHighlightColor(ContextCompat.getColor(this, R.color.link_color));

        cardOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Finish();
            }
        });
    }

    private void Finish() {
        finish();
    }
}
