/*
 * Builds a list of share targets and sends the Data text to the one picked. onCreate reads the
 * extras and fills AppList: the optional chooser row, then SMS, then each installed app of APPS in
 * table order. AppList goes to a BrowserAdaptor whose click callback keeps SelectedItem. Select
 * passes that row's unkid to ShareTo, which starts the target activity; this screen then returns
 * RESULT_OK and closes.
 */
package com.renlalia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.browser.BrowserAdaptor;
import com.renlalia.browser.BrowserItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a slip text (extra Data) to another app: the list shows the messaging apps installed on
 * the phone (General.isAppAvailable) and SMS; Select sends the text there (SMS to the PhoneNo
 * extra through frmSendSMS when a number is given), Cancel closes. Extras Title and ShowToolbar
 * ("1") dress the toolbar; IncludeALL "1" adds the system chooser as a first row. Started for a
 * result (request 4) by frmSalesCurrentList, frmSalesCurrentListAdmin and frmCustomerBalanceList,
 * which read none.
 */
public class frmChooseApp extends AppCompatActivity {
    /** Package names of the apps offered, with their row titles. */
    private static final String[][] APPS = {
            {"com.viber.voip", "Viber"},
            {"org.telegram.messenger", "Telegram"},
            {"com.whatsapp", "WhatsApp"},
            {"com.facebook.orca", "Messenger"},
    };
    Toolbar toolbar;
    RecyclerView rvList;
    Button cmdSelect, cmdCancel;
    /**
     * Each row's unkid is what ShareTo switches on: "ALL", "SMS" or a package name.
     */
    List<BrowserItem> AppList = new ArrayList<>();
    BrowserAdaptor mAdapter;
    BrowserItem SelectedItem = null;
    /**
     * Missing extras become "", so ShareTo never sees a null text or number.
     */
    String Data = "", Title = "", PhoneNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_choose_app);

        Intent intent = getIntent();
        Data = intent.getStringExtra("Data") == null ? "" : intent.getStringExtra("Data");
        Title = intent.getStringExtra("Title") == null ? "" : intent.getStringExtra("Title");
        PhoneNo = intent.getStringExtra("PhoneNo") == null ? "" : intent.getStringExtra("PhoneNo");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Title);
        toolbar.setVisibility("1".equals(intent.getStringExtra("ShowToolbar")) ? View.VISIBLE : View.GONE);

        rvList = (RecyclerView) findViewById(R.id.rvList);
        cmdSelect = (Button) findViewById(R.id.cmdSelect);
        cmdCancel = (Button) findViewById(R.id.cmdCancel);
        // The Cancel label depends on UserLanguage: one string for "Unicode", another for every
        // other setting.
        if (Globals.getInstance().getUserLanguage().equals("Unicode")) {
            cmdCancel.setText("ပိတ်");
        } else {
            cmdCancel.setText("ပိတ္");
        }

        if ("1".equals(intent.getStringExtra("IncludeALL"))) {
            AppList.add(new BrowserItem("ALL", "All", ""));
        }
        AppList.add(new BrowserItem("SMS", "SMS", ""));
        // Apps that are not installed get no row, while the SMS row is always offered.
        for (String[] app : APPS) {
            if (General.isAppAvailable(this, app[0])) {
                AppList.add(new BrowserItem(app[0], app[1], ""));
            }
        }

        // Shared static selection state, reset before the adaptor is built, as frmBrowser also
        // does.
        Globals.SelectedRowIndex = -1;
        mAdapter = new BrowserAdaptor(AppList);
        mAdapter.setOnItemClickListener(new BrowserAdaptor.ItemListener() {
            @Override
            public void onItemClick(BrowserItem item, int position) {
                // A second tap keeps the row chosen; only a tap on another row replaces it.
                SelectedItem = item;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);

        cmdSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectedItem == null) {
                    // With no row chosen, the Title text is shown as the prompt and the screen
                    // stays open.
                    Toast.makeText(getApplicationContext(), Title, Toast.LENGTH_SHORT).show();
                    return;
                }
                // ShareTo catches its own errors and shows them, so the screen returns RESULT_OK
                // and closes whenever a row is chosen.
                ShareTo(SelectedItem.getUnkid());
                setResult(RESULT_OK);
                finish();
            }
        });
        cmdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void ShareTo(String app) {
        try {
            if (app.equals("SMS")) {
                // A number that is blank after trimming counts as none, and the system SMS
                // composer opens with the text and no recipient.
                if (PhoneNo.trim().length() > 0) {
                    Intent i = new Intent(getApplicationContext(), frmSendSMS.class);
                    i.putExtra("PhoneNumber", PhoneNo);
                    i.putExtra("Message", Data);
                    startActivity(i);
                } else {
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    i.putExtra("sms_body", Data);
                    startActivity(i);
                }
                return;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, Data);
            // "ALL" opens the system chooser titled with Title. Any other unkid is a package name,
            // so setPackage sends the text straight to that app.
            if (app.equals("ALL")) {
                startActivity(Intent.createChooser(share, Title));
            } else {
                share.setPackage(app);
                startActivity(share);
            }
        } catch (Exception ex) {
            // A target that cannot be started ends here, with its message shown in a toast.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
