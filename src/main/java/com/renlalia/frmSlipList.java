/*
 * Displays the activity_frm_slip_list layout; onCreate only inflates it.
 */
package com.renlalia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class frmSlipList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_slip_list);
    }
}
