/*
 * Builds the signed-in user's main menu. It binds a grid of cards and labels, fills the labels
 * with one of two fixed text sets chosen by the user's language setting, and wires each card to
 * open another screen. Session state lives in the shared Globals singleton. The menu reads the
 * company name, login ID, language and user ID from it, and each sales card writes dimension,
 * transaction type and direction into it just before opening frmCheckPeriod. Creation also fires a
 * Volley POST that copies printer and slip settings into Globals, and leaving goes through a
 * logout POST whose Success reply ends the process.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmMainMenu extends AppCompatActivity {
    CardView cardD2ASales;
    CardView cardD2BSales;
    CardView cardD32Sales;
    CardView cardD33Sales;
    CardView cardD3Sales;
    CardView cardList;
    CardView cardLogList;
    CardView cardSetting;
    CardView cardPrintSlip;
    CardView cardBirthList;
    CardView cardLogListNew;
    CardView CardViewExit;
    /**
     * Cached reference from Globals.getInstance(). The menu's actions read and write session
     * values through it.
     */
    final Globals g = Globals.getInstance();

    AlertDialog.Builder builder;

    TextView lblD2ASales, lblD2BSales, lblD3Sales, lblD32Sales, lblD33Sales, lblList, lblLogList, lblSetting, lblOwner, lblBirthList, lblPrintSlip, lblLogListNew;
    String MyFont = "";

    /**
     * Time in milliseconds of the last back press that did not exit. It starts at 0, so the first
     * press can never fall inside the 2000 ms window.
     */
    private long backPressTime;
    /**
     * Kept so the reminder toast can be dismissed when a second press confirms the exit.
     */
    private Toast backToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_main_menu);

        cardD2ASales = (CardView) findViewById(R.id.cardD2ASales);
        cardD2BSales = (CardView) findViewById(R.id.cardD2BSales);
        cardD3Sales = (CardView) findViewById(R.id.cardD3Sales);
        cardD32Sales = (CardView) findViewById(R.id.cardD32Sales);
        cardD33Sales = (CardView) findViewById(R.id.cardD33Sales);
        cardList = (CardView) findViewById(R.id.cardList);
        cardLogList = (CardView) findViewById(R.id.cardLogList);
        cardSetting = (CardView) findViewById(R.id.cardSetting);
        cardPrintSlip = (CardView) findViewById(R.id.cardPrintSlip);
        cardBirthList = (CardView) findViewById(R.id.cardBirthList);
        cardLogListNew = (CardView) findViewById(R.id.cardLogListNew);
        CardViewExit = (CardView) findViewById(R.id.CardViewExit);
        builder = new AlertDialog.Builder(this);

        lblD2ASales = (TextView) findViewById(R.id.lblD2ASales);
        lblD2BSales = (TextView) findViewById(R.id.lblD2BSales);
        lblD3Sales = (TextView) findViewById(R.id.lblD3Sales);
        lblD32Sales = (TextView) findViewById(R.id.lblD32Sales);
        lblD33Sales = (TextView) findViewById(R.id.lblD33Sales);
        lblList = (TextView) findViewById(R.id.lblList);
        lblLogList = (TextView) findViewById(R.id.lblLogList);
        lblSetting = (TextView) findViewById(R.id.lblSetting);
        lblOwner = (TextView) findViewById(R.id.lblOwner);
        lblBirthList = (TextView) findViewById(R.id.lblBirthList);
        lblPrintSlip = (TextView) findViewById(R.id.lblPrintSlip);
        lblLogListNew = (TextView) findViewById(R.id.lblLogListNew);

        // The owner line is the company name, two spaces, then the login ID in parentheses. For
        // example, company "Shop" and login "u7" give "Shop  (u7)".
        lblOwner.setText( g.getCompanyName() + "  (" + g.getUserLoginID() + ")" );

        MyFont = g.getUserLanguage();

        // Only the exact value "Unicode" selects the first text set. Any other language value
        // falls to the escaped set, and the Setting label gets the same English text in both.
        if (MyFont.equals("Unicode")) {
            lblD2ASales.setText( "2D မနက်ပိုင်း" );
            lblD2BSales.setText( "2D ညနေပိုင်း" );
            lblD3Sales.setText( "သုံးလုံး" );
            lblD32Sales.setText( "သုံးလုံး ဆလျှော့" );
            lblD33Sales.setText( "သုံးလုံး ထိုင်/ပါ/တွဲ" );
            lblList.setText( "စာရင်းများ " );
            lblLogList.setText( "နိုင်/ရှုံးစာရင်းများ" );
            lblSetting.setText( "Setting" );
            lblBirthList.setText( "မွေးဂဏန်းများ" );
            lblPrintSlip.setText( "လက်ကျန်စာရင်း" );
            lblLogListNew.setText( "ပြင်ဖျက် မှတ်တမ်း" );
        } else {
            lblD2ASales.setText( "2D \u1019\u1014\u1000\u1039\u1015\u102f\u102d\u1004\u1039\u1038" );
            lblD2BSales.setText( "2D \u100a\u1031\u1014\u1015\u102f\u102d\u1004\u1039\u1038" );
            lblD3Sales.setText( "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038" );
            lblD32Sales.setText( "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1006\u1031\u101c\u103a\u103d\u102c\u1037" );
            lblD33Sales.setText( "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1011\u102d\u102f\u1004\u1039/\u1015\u102b/\u1010\u103c\u1032" );
            lblList.setText( "\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038 " );
            lblLogList.setText( "\u1014\u102d\u102f\u1004\u1039/\u101b\u1088\u1036\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038" );
            lblSetting.setText( "Setting" );
            lblBirthList.setText( "\u1031\u1019\u103c\u1038\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038" );
            lblPrintSlip.setText( "\u101c\u1000\u1039\u1000\u103a\u1014\u1039\u1005\u102c\u101b\u1004\u1039\u1038" );
            lblLogListNew.setText( "\u103b\u1015\u1004\u1039\u1016\u103a\u1000\u1039 \u1019\u103d\u1010\u1039\u1010\u1019\u1039\u1038" );
        }

        // Started before the listeners are attached, but the request is asynchronous. A menu
        // action can therefore run before the slip settings have reached Globals.
        GetSlipSetting();

        // Each card maps to one Show method. The five sales cards go through methods that first
        // write into Globals, while the list, ledger, birth, log and setting cards just start
        // their screens.
        cardD2ASales.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSales2DAForm();
            }
        } );

        cardD2BSales.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSales2DBForm();
            }
        } );

        cardD3Sales.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSales3DForm();
            }
        } );

        cardD32Sales.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSales3D2Form();
            }
        } );

        cardD33Sales.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSales3D3Form();
            }
        } );

        cardPrintSlip.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPrintListForm();
            }
        } );

        cardBirthList.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowBirthListForm();
            }
        } );

        cardList.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowListForm();
            }
        } );

        cardLogList.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowResultListForm();
            }
        } );

        cardLogListNew.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLogListFormNew();
            }
        } );

        cardSetting.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSettingForm();
            }
        } );

        // Exit does not close the screen itself. It only queues the logout request, and the
        // process ends when that request reports Success.
        CardViewExit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLogoutStatus();
            }
        } );

        // Tapping the owner line, rather than a card, opens the customer info screen.
        lblOwner.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowCustomerInfo();
            }
        } );
    }

    /**
     * Two presses within 2000 ms confirm the exit. A press at 10000 ms stores that time, and a
     * second press at 11500 ms passes because 10000 + 2000 > 11500. A second press at 12500 ms
     * instead shows the reminder again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            // backToast is non-null here because the first press of the window created it.
            backToast.cancel();
            // The logout request is only queued, and super.onBackPressed closes the menu straight
            // away. The process exit happens only if a Success reply still arrives afterwards.
            updateLogoutStatus();
            super.onBackPressed();
        } else {
            backToast = Toast.makeText( getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT );
            backToast.show();
            backPressTime = System.currentTimeMillis();
        }
    }

    /**
     * All five sales screens go to frmCheckPeriod and differ only in the Globals values written
     * first. Across the five methods, the transaction type is the dimension times ten plus one (3
     * gives 31), and direction is always 1.
     */
    private void ShowSales3DForm() {
        g.setDimension( 3 );
        g.setTransType( 31 );
        g.setTransIO( 1 );
        Intent intent = new Intent( this, frmCheckPeriod.class );
        startActivity( intent );
    }

    /**
     * Dimension 4 with type 41, otherwise the same flow as ShowSales3DForm.
     */
    private void ShowSales3D2Form() {
        g.setDimension( 4 );
        g.setTransType( 41 );
        g.setTransIO( 1 );
        Intent intent = new Intent( this, frmCheckPeriod.class );
        startActivity( intent );
    }

    private void ShowCustomerInfo() {
        Intent intent = new Intent( this, frmCustomerInfo.class );
        startActivity( intent );
    }

    /**
     * Dimension 5 with type 51, otherwise the same flow as ShowSales3DForm.
     */
    private void ShowSales3D3Form() {
        g.setDimension( 5 );
        g.setTransType( 51 );
        g.setTransIO( 1 );
        Intent intent = new Intent( this, frmCheckPeriod.class );
        startActivity( intent );
    }

    /**
     * Dimension 1 with type 11, the first of the two 2D sales entries.
     */
    private void ShowSales2DAForm() {
        g.setDimension( 1 );
        g.setTransType( 11 );
        g.setTransIO( 1 );
        Intent intent = new Intent( this, frmCheckPeriod.class );
        startActivity( intent );
    }

    /**
     * Dimension 2 with type 21, the second of the two 2D sales entries.
     */
    private void ShowSales2DBForm() {
        g.setDimension( 2 );
        g.setTransType( 21 );
        g.setTransIO( 1 );
        Intent intent = new Intent( this, frmCheckPeriod.class );
        startActivity( intent );
    }

    private void ShowTestForm() {
        Intent intent = new Intent(this, frmMainMenu.class);
        startActivity(intent);
    }

    private void ShowResultListForm() {
        Intent intent = new Intent(this, frmResultList.class);
        startActivity(intent);
    }

    private void ShowLogListFormNew() {
        Intent intent = new Intent(this, frmLogList.class);
        startActivity(intent);
    }

    private void ShowListForm() {
        Intent intent = new Intent(this, frmSalesDetailList.class);
        startActivity(intent);
    }

    private void ShowPrintListForm() {
        Intent intent = new Intent(this, frmLedger.class);
        startActivity(intent);
    }

    private void ShowBirthListForm() {
        Intent intent = new Intent(this, frmBirthList.class);
        startActivity(intent);
    }

    private void ShowLogListForm() {
        finish();
        System.exit(0);
    }

    private void ShowSettingForm() {
        Intent intent = new Intent( this, frmSettingNew.class );
        startActivity( intent );
    }

    private void ShowLoginForm() {
        finish();
        System.exit(0);
    }

    /**
     * Posts {"userunkid": id} as the JSON body to the printer-setting path under base_url. On a
     * Success result it copies the paper size, header, footer and printer name from the first
     * SlipData record into Globals.
     */
    private void GetSlipSetting() {
        String url;
        url = getString( R.string.base_url ) + "/config/getPrinterSettingForAndroid";
        final Globals g = Globals.getInstance();
        RequestQueue rq = SingletonRequestQueue.getInstance( this.getApplicationContext() ).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        // The ID is sent as text, because every value in this map, and so every field in the JSON
        // body, is a string.
        params.put( "userunkid", String.valueOf( g.getUserunkid() ) );
        JSONObject jsonObj = new JSONObject( params );
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObj,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String strRes = response.getString( "Result" );
                            // Any other Result value leaves the slip settings in Globals unchanged
                            // and shows no message.
                            if (strRes.equals( "Success" )) {
                                JSONArray records = response.getJSONArray( "SlipData" );
                                // Only the first record is read. An empty SlipData array makes
                                // getJSONObject(0) throw, and that exception is handled by the
                                // catch below.
                                JSONObject jsonObj = records.getJSONObject(0);
                                g.setSlipPaperSize( jsonObj.getInt( "slippapersize" ) );
                                g.setSlipHeader( jsonObj.getString( "slipheader" ) );
                                g.setSlipFooter( jsonObj.getString( "slipfooter" ) );
                                // The printer name is taken from the field named T1.
                                g.setPrinterName( jsonObj.getString( "T1" ) );
                            }
                        } catch (JSONException e) {
                            // A missing key or a wrong type anywhere in the reply shows the JSON
                            // error text as a long toast. Any setters already called by then keep
                            // their new values.
                            Toast.makeText(frmMainMenu.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures show as a short toast prefixed "error :", and
                        // Globals is left unchanged.
                        Toast.makeText( frmMainMenu.this.getApplicationContext(), "error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        rq.add(jsonObjectRequest);
    }

    /**
     * Posts the same userunkid body to the logout path. Only a Success result ends the app. A
     * failed or non-Success reply leaves it running, either with a toast or with no message at
     * all.
     */
    private void updateLogoutStatus() {
        String url;
        url = getString( R.string.base_url ) + "/admin/updateLogoutStatus";
        final Globals g = Globals.getInstance();
        RequestQueue rq = SingletonRequestQueue.getInstance( this.getApplicationContext() ).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put( "userunkid", String.valueOf( g.getUserunkid() ) );
        JSONObject jsonObj = new JSONObject( params );
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObj,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String strRes = response.getString( "Result" );
                            if (strRes.equals( "Success" )) {
                                // finish closes this activity first, and then System.exit ends the
                                // whole process.
                                finish();
                                System.exit(0);
                            }
                        } catch (JSONException e) {
                            Toast.makeText(frmMainMenu.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText( frmMainMenu.this.getApplicationContext(), "error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        rq.add(jsonObjectRequest);
    }

}
