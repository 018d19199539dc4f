/*
 * Main menu screen: it finds eight buttons, labels them according to the user language stored in
 * the shared Globals singleton, and gives each one a click handler that starts another screen. The
 * five sales handlers first write a dimension, a transaction type and a TransIO value into
 * Globals, and only then start their screen, so these values are already set when that screen
 * opens. The log, sales-list and settings handlers start their screens without touching Globals.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class MainMenu extends AppCompatActivity {
    Button cmdsalesd2a,cmdsalesd2b,cmdLog,cmdCP,cmdSalesList;
    Button cmdsales3d,cmdSales3D2,cmdSales3D3;
    /**
     * Process-wide singleton; the values written here stay in place for the screens started from
     * this menu.
     */
    Globals g = Globals.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        cmdsalesd2a  = findViewById(R.id.cmdD2ASales);
        cmdsalesd2b  = findViewById(R.id.cmdD2BSales);
        cmdsales3d   = findViewById(R.id.cmdD3Sales);
        cmdSales3D2  = findViewById(R.id.cmdD32Sales);
        cmdSales3D3  = findViewById(R.id.cmdD33Sales);
        cmdLog       = findViewById(R.id.cmdLog);
        cmdCP        = findViewById(R.id.cmdCP);
        cmdSalesList = findViewById(R.id.cmdSalesList);

        // Only the exact value "Unicode" selects the first label set; any other language value
        // takes the else branch, which sets the same buttons to different code point sequences.
        // The sales list, log and setting labels are the same in both branches.
        if(g.getUserLanguage().equals("Unicode")){
            cmdsalesd2a.setText("2D \u1019\u1014\u1000\u103a\u1015\u102d\u102f\u1004\u103a\u1038");
            cmdsalesd2b.setText("2D \u100a\u1014\u1031\u1015\u102d\u102f\u1004\u103a\u1038");
            cmdsales3d.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
            cmdSales3D2.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1021\u1006\u101c\u103b\u103e\u1031\u102c\u1037");
            cmdSales3D3.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1021\u1011\u102d\u102f\u1004\u103a/\u1021\u1015\u102b/\u1021\u1010\u103d\u1032");
            cmdSalesList.setText("\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038 ");

            cmdLog.setText("\u1015\u103c\u1004\u103a/\u1016\u103b\u1000\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038");
            cmdCP.setText("Setting");

        }
        else{
            cmdsalesd2a.setText("2D \u1019\u1014\u1000\u103a \u1015\u102f\u102d\u1004\u1039\u1038");
            cmdsalesd2b.setText("2D \u100a\u1014\u1031 \u1015\u102f\u102d\u1004\u1039\u1038");
            cmdsales3d.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
            cmdSales3D2.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1021\u1006\u1031\u101c\u103a\u103d\u102c\u1037 ");
            cmdSales3D3.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1021\u1011\u102d\u102f\u1004\u1039/\u1021\u1015\u102b/\u1021\u1010\u103c\u1032");
            cmdSalesList.setText("\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038 ");
            cmdLog.setText("\u1015\u103c\u1004\u103a/\u1016\u103b\u1000\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038");
            cmdCP.setText("Setting");

        }


        // Each listener only delegates to a Show method, so the Globals values and the target
        // screen are decided in those methods.
        cmdsalesd2a.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ShowSales2DAForm();
            }
        });
        cmdsalesd2b.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ShowSales2DBForm();
            }
        });
        cmdsales3d.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowSales3DForm();
            }
        });
        cmdSalesList.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowSalesListForm();
            }
        });
        cmdSales3D2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowSales3D2Form();
            }
        });
        cmdSales3D3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowSales3D3Form();
            }
        });

        // The log button opens frmMainMenu through ShowTestForm.
        cmdLog.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ShowTestForm();
            }
        });


        cmdCP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShowCPForm();
            }
        });
    }
    /**
     * Sales modes follow one scheme: dimension N, transaction type N*10+1, TransIO 1. Here N is 3,
     * which gives 3, 31 and 1; the other sales methods use N from 1 to 5.
     */
    private void ShowSales3DForm() {
        g.setDimension(3);
        g.setTransType(31);
        g.setTransIO(1);
        Intent intent = new Intent(this, Sales3D.class);
        startActivity(intent);
    }
    private void ShowSales3D2Form() {
        g.setDimension(4);
        g.setTransType(41);
        g.setTransIO(1);
        Intent intent = new Intent(this, frmSales3D2.class);
        startActivity(intent);
    }
    private void ShowSales3D3Form() {
        g.setDimension(5);
        g.setTransType(51);
        g.setTransIO(1);
        Intent intent = new Intent(this, frmSales3D3v2.class);
        startActivity(intent);
    }
    /**
     * The 2DA and 2DB handlers both open Sales2D, so the Globals values are the only difference
     * between the two launches: 1/11 here and 2/21 in ShowSales2DBForm.
     */
    private void ShowSales2DAForm() {
        g.setDimension(1);
        g.setTransType(11);
        g.setTransIO(1);
        Intent intent = new Intent(this, Sales2D.class);
        startActivity(intent);
    }
    private void ShowSales2DBForm() {
        g.setDimension(2);
        g.setTransType(21);
        g.setTransIO(1);
        Intent intent = new Intent(this, Sales2D.class);
        startActivity(intent);
    }
    /**
     * No Globals values are written here, so the opened screen sees whatever dimension and
     * transaction type the last sales launch left behind.
     */
    private void ShowTestForm(){
        Intent intent = new Intent(this, frmMainMenu.class);
        startActivity(intent);
    }
    private void ShowSalesListForm(){
        Intent intent = new Intent(this, SalesList.class);
        startActivity(intent);
    }
    private void ShowCPForm(){
        Intent intent = new Intent(this, frmSettingNew.class);
        startActivity(intent);
    }
    /**
     * finish() removes this menu from the back stack, so pressing Back on MainActivity does not
     * return to it.
     */
    private void ShowLoginForm() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
