package com.renlalia;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Top-ups and cash outs for the admin and the owner (their menus' ShowTopupListForAdminForm):
 * a BottomNavigationView (menu rpmain_nav_menu) over four tabs in the container: Home (the pay
 * accounts, HomeFragment), Cash In (the top-up requests, CashInFragment, shown first; its title
 * opens frmTopupListForAdmin), Cash Out (CashOutFragment) and Setting (SettingFragment).
 */
public class frmRPMain extends AppCompatActivity {

    BottomNavigationView navMain;
    int SelectedItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_rpmain);

        navMain = (BottomNavigationView) findViewById(R.id.nav_main);
        navMain.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return ShowTab(item.getItemId());
            }
        });

        if (savedInstanceState == null) {
            navMain.setSelectedItemId(R.id.nav_cash_in);
        }
    }

    private boolean ShowTab(int itemId) {
        if (itemId == SelectedItem) {
            return true;
        }
        Fragment fragment;
        if (itemId == R.id.nav_home) {
            fragment = new HomeFragment();
        } else if (itemId == R.id.nav_cash_in) {
            fragment = new CashInFragment();
        } else if (itemId == R.id.nav_cash_out) {
            fragment = new CashOutFragment();
        } else if (itemId == R.id.nav_setting) {
            fragment = new SettingFragment();
        } else {
            return false;
        }
        SelectedItem = itemId;
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }
}
