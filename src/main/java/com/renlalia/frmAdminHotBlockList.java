/*
 * Shows a server-held list of codes with amounts for one period, and lets the user add and delete
 * codes in it. The list is filtered by HBType, a dimension and a period type. onCreate reads these
 * from the launching Intent, builds the dimension and period-type choice lists, and makes the
 * first fetch. Tapping either choice box opens frmBrowser for a result, and onActivityResult
 * stores the pick, then refreshes the title and refetches. Save posts the typed code and delete
 * posts a row's unkid; each successful response replaces HotData and redraws the RecyclerView and
 * total through showGrid.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.browser.BrowserItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every network call goes through the shared Volley queue from SingletonRequestQueue. Volley
 * delivers listener callbacks on the main thread, so the callbacks below can update views
 * directly.
 */
public class frmAdminHotBlockList extends AppCompatActivity {
    /**
     * Holds the last list array received from the server. Each successful refresh, save or delete
     * response replaces it whole, and showGrid is the only reader.
     */
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();

    /**
     * Backing items for the two pickers. SelectInList keeps the current selection on the items,
     * and the Load methods rebuild the lists, which drops any earlier selection.
     */
    List<BrowserItem> DimensionData = new ArrayList<BrowserItem>();
    List<BrowserItem> PeriodTypeData = new ArrayList<BrowserItem>();

    /**
     * Serialized snapshots of the two lists, passed to frmBrowser as the Data extra. They do not
     * follow later edits to the lists, so each selection change is followed by a fresh
     * ConvertBrowserItemToJSONArray call.
     */
    JSONArray DimensionJSONArray = new JSONArray();
    JSONArray PeriodTypeJSONArray = new JSONArray();

    private String mTitle;
    private JSONArray mData;
    private int mListType = 0;
    Globals g = Globals.getInstance();
    /**
     * The current dimension, sent with every request and read by the title and the save length
     * check. The value 0 stands for the picker entry with unkid 0, and requests send it as 1.
     */
    int Dimension = 1;
    /**
     * The current period type. 1 and 2 come from LoadPeriodTypeList, 3 to 8 from
     * LoadPeriodTypeNewChannelList, and 0 when the Intent has no PeriodType extra.
     */
    int PeriodType = 0;
    /**
     * Set once from the PeriodUnkid extra. It is sent unchanged with each refresh and save.
     */
    int Period = 0;
    /**
     * Read from the Intent. It chooses the title suffix and which save and delete endpoints are
     * posted to; the endpoints have branches for 1, 2 and 3.
     */
    int HBType = 1;
    /**
     * Keeps the DimensionUnkid value from the Intent, so onCreate can put it back into Dimension
     * after LoadDimisionList has overwritten Dimension with 1.
     */
    int dimension = 1;

    /**
     * Copied from getUserLanguage() in onCreate. The exact value Unicode selects the first set of
     * label strings in LoadDimisionList and RefreshTitle; any other value selects the second set.
     */
    String MyFont ="";
    /**
     * Set true while onCreate builds the screen and false once onCreate finishes.
     */
    boolean isLoading = false;

    //View
    TextView txtTitle;
    TextView txtTotal;
    TextView txtCode;
    Button btnSave;

    EditText cboDimension;
    EditText cboPeriodType;

    LinearLayout layoutPeriodType;
    RecyclerView rvList;
    /**
     * A new adapter is created by showGrid on every non-empty refresh, so a listener set on an
     * older adapter does not carry over.
     */
    HotBlockListAdaptor mAdapter;
    List<CodeAmountItem> ListData;

    /**
     * One dialog builder, created in onCreate and reused for every delete confirmation. Each use
     * sets the title, message and both buttons again before create().
     */
    AlertDialog.Builder builder;



    /**
     * Order matters here. LoadDimisionList sets Dimension to 1, and the period-type loaders set
     * PeriodType to their own defaults. Both fields are therefore reassigned from the Intent
     * values after those calls, and the labels and selections are chosen from the restored values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_admin_hot_block_list);

        Intent I=getIntent();
        // HBType, DimensionUnkid and PeriodUnkid must be present as integer strings.
        // Integer.parseInt throws on a null or non-numeric extra, which would abort onCreate. Only
        // PeriodType may be absent, and it then means 0.
        HBType = Integer.parseInt(I.getStringExtra("HBType"));
        dimension = Integer.parseInt(I.getStringExtra("DimensionUnkid"));
        Period = Integer.parseInt(I.getStringExtra("PeriodUnkid"));
        String PeriodTypeS = I.getStringExtra("PeriodType");
        if(PeriodTypeS == null){
            PeriodType = 0;
        }else
        {
            PeriodType = Integer.parseInt(PeriodTypeS);
        }
        Dimension = dimension;

        txtTitle = findViewById(R.id.txtTitle);
        txtTotal = findViewById(R.id.txtTotal);
        txtCode = findViewById(R.id.txtCode);
        btnSave = findViewById(R.id.btnSave);

        rvList = findViewById(R.id.rvList);
        cboDimension = findViewById(R.id.cboDimension);
        cboPeriodType = findViewById(R.id.cboPeriodType);
        layoutPeriodType = findViewById(R.id.layoutPeriodType);

        // This must run before LoadDimisionList and RefreshTitle, because both branch on MyFont.
        MyFont = g.getUserLanguage();
        builder = new AlertDialog.Builder(this);

        isLoading = true;

        // TYPE_NULL stops these boxes from taking typed text, so a tap reaches the click listeners
        // that open the pickers.
        cboDimension.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setInputType(InputType.TYPE_NULL);


        // This first title uses the Intent's Dimension and PeriodType, before any loader has reset
        // them. After this, the title is refreshed only when a picker result arrives.
        RefreshTitle();

        // Fills DimensionData, and as a side effect sets Dimension to 1 and sets the box text. The
        // next line restores the Intent value.
        LoadDimisionList();
        //Dimension
        Dimension = dimension;

        // Dimensions below 3 use a period type, so the period-type row is shown. Dimension 1 with
        // a period type above 2 is shown as the picker entry with unkid 0 and gets the 3-to-8
        // list. Other values get a label chosen by dimension and the 1-or-2 list.
        if(Dimension < 3){
            layoutPeriodType.setVisibility(View.VISIBLE);
            // Example: DimensionUnkid 1 with PeriodType 5 takes this branch. The 3-to-8 list is
            // loaded, which sets PeriodType to 3 for now, and entry 0 is marked in the dimension
            // list. The PeriodType block below then restores 5. Dimension itself stays 1, which is
            // the value requests send for entry 0 anyway.
            if(Dimension == 1 && PeriodType > 2){
                LoadPeriodTypeNewChannelList();
                SelectInList(DimensionData,String.valueOf(0));
                cboDimension.setText(g.getPeriodType13Desc2());
                DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
            }else{
                if(Dimension == 1){
                    cboDimension.setText("\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u1019\u1014\u1000\u103a");
                }else  if(Dimension == 2){
                    cboDimension.setText("\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u100a\u1014\u1031");
                }else  if(Dimension == 3){
                    cboDimension.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
                }else  if(Dimension == 6){
                    cboDimension.setText(g.getD3NewChannelDesc());
                }else  if(Dimension == 10){
                    cboDimension.setText(g.getD4ChannelDesc());
                }
                // Marks the entry whose unkid equals the dimension as text. A value with no
                // matching entry leaves every entry unselected.
                SelectInList(DimensionData,String.valueOf(Dimension));
                DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);

                // Resets PeriodType to 1 and the box text to the first period label. The block
                // below puts back the Intent's period type.
                LoadPeriodTypeList();
            }

        }else
        {
            if(Dimension == 3){
                cboDimension.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
            }else  if(Dimension == 6){
                cboDimension.setText(g.getD3NewChannelDesc());
            }else  if(Dimension == 10){
                cboDimension.setText(g.getD4ChannelDesc());
            }
            // Entries 6 and 10 exist only when getUse3DNewChannel() or getUse4D() returned 1 while
            // the list was built. Otherwise no dimension entry ends up selected.
            SelectInList(DimensionData,String.valueOf(Dimension));
            DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);

            // The period-type row is hidden for dimensions 3 and up. PeriodType is still set below
            // and is still sent with every request.
            layoutPeriodType.setVisibility(View.GONE);
        }


        //PeriodType
        if(PeriodTypeS == null){
            PeriodType = 0;
        }else
        {
            PeriodType = Integer.parseInt(PeriodTypeS);
        }

        // PeriodType was read again from the Intent just above, because the loader calls had
        // overwritten it with 1 or 3. Here the box label is matched to it. A value outside 1 to 8,
        // including 0, keeps whatever label the loader set, or none if no loader ran.
        if(PeriodType == 1)
        {
            cboPeriodType.setText( g.getPeriodType11Desc2() );
        }else if(PeriodType == 2)
        {
            cboPeriodType.setText( g.getPeriodType12Desc2() );
        }else if(PeriodType == 3)
        {
            cboPeriodType.setText( g.getPeriodType13Desc() );
        }else if(PeriodType == 4)
        {
            cboPeriodType.setText( g.getPeriodType14Desc() );
        }else if(PeriodType == 5)
        {
            cboPeriodType.setText( g.getPeriodType15Desc() );
        }else if(PeriodType == 6)
        {
            cboPeriodType.setText( g.getPeriodType16Desc() );
        }else if(PeriodType == 7)
        {
            cboPeriodType.setText( g.getPeriodType17Desc() );
        }
        else if(PeriodType == 8)
        {
            cboPeriodType.setText( g.getPeriodType18Desc() );
        }

        // When no period-type loader ran (dimensions 3 and up), PeriodTypeData is still empty
        // here, and this produces an empty array. With PeriodType 0, no item matches and none is
        // selected.
        SelectInList(PeriodTypeData,String.valueOf(PeriodType));
        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);


        // Both boxes act as pickers. Each tap launches frmBrowser for a result, and
        // onActivityResult applies the choice.
        cboDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDimensionDropDown();
            }
        });

        cboPeriodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPeriodTypeDropDown();
            }
        });



        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is saved only when its length fits the dimension: 2 characters for
                // dimensions below 3 (including entry 0), 4 for dimension 10, and 3 for every
                // other value. Example: "123" with Dimension 1 is ignored, with no message. Length
                // is the only check made here.
                if(Dimension < 3){
                    if(txtCode.getText().toString().length() == 2){
                        SaveHot();
                    }
                }else if(Dimension == 10){
                    if(txtCode.getText().toString().length() == 4){
                        SaveHot();
                    }
                }else
                {
                    if(txtCode.getText().toString().length() == 3){
                        SaveHot();
                    }
                }
            }
        });

        //Grid
        txtTotal.setText("");
        // The first fetch. The total stays blank until its response arrives and showGrid writes
        // it.
        RefreshList();

        isLoading = false;
    }

    /**
     * Handles picks from the two frmBrowser launches: request code 1 is the dimension picker, and
     * 2 is the period-type picker. Only RESULT_OK is acted on. The result Intent must carry Unkid
     * as an integer string, or parseInt throws, and it must also carry Description for the box
     * text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            if(resultCode == RESULT_OK) {
                Dimension = Integer.parseInt(data.getStringExtra("Unkid"));

                // Picking a dimension rebuilds the period-type list for it, which also resets
                // PeriodType to that list's default: 3 for entry 0, and 1 for dimensions 1 and 2.
                // Dimensions 3 and up keep the previous PeriodType, hide the row, and still send
                // it.
                if(Dimension == 0){
                    LoadPeriodTypeNewChannelList();
                    layoutPeriodType.setVisibility(View.VISIBLE);
                }else  if(Dimension > 0 && Dimension < 3){
                    LoadPeriodTypeList();
                    layoutPeriodType.setVisibility(View.VISIBLE);
                }else
                {
                    layoutPeriodType.setVisibility(View.GONE);
                }

                // The box shows the description returned by the picker rather than a label chosen
                // here, so it matches whatever frmBrowser displayed.
                cboDimension.setText(data.getStringExtra("Description"));
                SelectInList(DimensionData,String.valueOf(Dimension));
                DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);

                // The title and the list both read Dimension and PeriodType, so both are refreshed
                // after the state changes above.
                RefreshTitle();
                RefreshList();
            }
        }

        if(requestCode == 2){
            if(resultCode == RESULT_OK) {
                PeriodType = Integer.parseInt(data.getStringExtra("Unkid"));
                cboPeriodType.setText(data.getStringExtra("Description"));

                // Marking the pick and re-serializing makes the next launch of the period-type
                // picker show this choice as selected.
                SelectInList(PeriodTypeData,String.valueOf(PeriodType));
                PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);

                RefreshTitle();
                RefreshList();

            }
        }
    }

    /**
     * Builds the heading from HBType, MyFont, Dimension and PeriodType by adding a fixed suffix to
     * a description. For Dimension 2, any PeriodType other than 1 takes the second description.
     * Combinations with no branch, such as Dimension 0 or PeriodType 0 with Dimension 1, leave the
     * previous title in place. Exceptions from the description getters are printed, not thrown.
     */
    private void RefreshTitle(){
        if(HBType == 1){
            try{
                // The two branches cover the same cases. They differ only in the suffix strings
                // used for each MyFont value.
                if (MyFont.equals("Unicode"))
                {
                    // Dimension 1 has one branch for each period type from 1 to 8, which matches
                    // the two loader lists combined.
                    if(Dimension == 1)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText( g.getPeriodType11Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 2){
                            txtTitle.setText( g.getPeriodType12Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 3){
                            txtTitle.setText( g.getPeriodType13Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 4){
                            txtTitle.setText( g.getPeriodType14Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 5){
                            txtTitle.setText( g.getPeriodType15Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 6){
                            txtTitle.setText( g.getPeriodType16Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 7){
                            txtTitle.setText( g.getPeriodType17Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 8){
                            txtTitle.setText( g.getPeriodType18Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }

                    }else if(Dimension == 2)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText( g.getPeriodType21Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else{
                            txtTitle.setText( g.getPeriodType22Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                    }
                    else if(Dimension == 3)
                    {
                        txtTitle.setText( "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }else if(Dimension == 6) {
                        txtTitle.setText(g.getD3NewChannelDesc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }else if(Dimension == 10) {
                        txtTitle.setText(g.getD4ChannelDesc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }
                }else{
                    if(Dimension == 1)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText( g.getPeriodType11Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else if(PeriodType == 2){
                            txtTitle.setText( g.getPeriodType12Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else if(PeriodType == 3){
                            txtTitle.setText( g.getPeriodType13Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else if(PeriodType == 4){
                            txtTitle.setText( g.getPeriodType14Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else if(PeriodType == 5){
                            txtTitle.setText( g.getPeriodType15Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else if(PeriodType == 6){
                            txtTitle.setText( g.getPeriodType16Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else if(PeriodType == 7){
                            txtTitle.setText( g.getPeriodType17Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else if(PeriodType == 8){
                            txtTitle.setText( g.getPeriodType18Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }

                    }else if(Dimension == 2)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText( g.getPeriodType21Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else{
                            txtTitle.setText( g.getPeriodType22Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }
                    else if(Dimension == 3)
                    {
                        txtTitle.setText( "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }else if(Dimension == 6) {
                        txtTitle.setText(g.getD3NewChannelDesc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }else if(Dimension == 10) {
                        txtTitle.setText(g.getD4ChannelDesc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }
                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }else  if(HBType == 2){
            try {
                // Same case layout as the HBType 1 block, with its own suffix strings for each
                // MyFont value.
                if (MyFont.equals("Unicode")){
                    if(Dimension == 1)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText(g.getPeriodType11Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        } else if(PeriodType == 2){
                            txtTitle.setText(g.getPeriodType12Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 3){
                            txtTitle.setText(g.getPeriodType13Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 4){
                            txtTitle.setText(g.getPeriodType14Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 5){
                            txtTitle.setText(g.getPeriodType15Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                        else if(PeriodType == 6){
                            txtTitle.setText(g.getPeriodType16Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                        else if(PeriodType == 7){
                            txtTitle.setText(g.getPeriodType17Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                        else if(PeriodType == 8){
                            txtTitle.setText(g.getPeriodType18Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                    }else if(Dimension == 2){
                        if(PeriodType == 1){
                            txtTitle.setText(g.getPeriodType21Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        } else{
                            txtTitle.setText(g.getPeriodType22Desc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                    }else if(Dimension == 3) {
                        txtTitle.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }else if(Dimension == 6) {
                        txtTitle.setText(g.getD3NewChannelDesc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }else if(Dimension == 10) {
                        txtTitle.setText(g.getD4ChannelDesc() + " \u1019\u101b \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }
                }
                else{
                    if(Dimension == 1)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText(g.getPeriodType11Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 2){
                            txtTitle.setText(g.getPeriodType12Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 3){
                            txtTitle.setText(g.getPeriodType13Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 4){
                            txtTitle.setText(g.getPeriodType14Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 5){
                            txtTitle.setText(g.getPeriodType15Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 6){
                            txtTitle.setText(g.getPeriodType16Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 7){
                            txtTitle.setText(g.getPeriodType17Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 8){
                            txtTitle.setText(g.getPeriodType18Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }else if(Dimension == 2){
                        if(PeriodType == 1){
                            txtTitle.setText(g.getPeriodType21Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        } else{
                            txtTitle.setText(g.getPeriodType22Desc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }
                    else if(Dimension == 3)
                    {
                        txtTitle.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }else if(Dimension == 6) {
                        txtTitle.setText(g.getD3NewChannelDesc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }else if(Dimension == 10) {
                        txtTitle.setText(g.getD4ChannelDesc() + " \u1019\u101b \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }
                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }else  if(HBType == 3){
            try {
                // Same case layout again, with a third pair of suffix strings. For Dimension 3,
                // the Unicode wording is written out separately rather than built from the shared
                // suffix.
                if (MyFont.equals("Unicode")){
                    if(Dimension == 1)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText(g.getPeriodType11Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        } else if(PeriodType == 2){
                            txtTitle.setText(g.getPeriodType12Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 3){
                            txtTitle.setText(g.getPeriodType13Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 4){
                            txtTitle.setText(g.getPeriodType14Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else if(PeriodType == 5){
                            txtTitle.setText(g.getPeriodType15Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                        else if(PeriodType == 6){
                            txtTitle.setText(g.getPeriodType16Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                        else if(PeriodType == 7){
                            txtTitle.setText(g.getPeriodType17Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                        else if(PeriodType == 8){
                            txtTitle.setText(g.getPeriodType18Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                    }else if(Dimension == 2){
                        if(PeriodType == 1){
                            txtTitle.setText(g.getPeriodType21Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        } else{
                            txtTitle.setText(g.getPeriodType22Desc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                    }else if(Dimension == 3) {
                        txtTitle.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a\u1019 \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }else if(Dimension == 6) {
                        txtTitle.setText(g.getD3NewChannelDesc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }else if(Dimension == 10) {
                        txtTitle.setText(g.getD4ChannelDesc() + " \u1018\u101b\u102d\u1010\u103a\u1001\u103b\u102f\u1015\u103a\u1019\u100a\u1037\u103a \u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }
                }
                else{
                    if(Dimension == 1)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText(g.getPeriodType11Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 2){
                            txtTitle.setText(g.getPeriodType12Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 3){
                            txtTitle.setText(g.getPeriodType13Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 4){
                            txtTitle.setText(g.getPeriodType14Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 5){
                            txtTitle.setText(g.getPeriodType15Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 6){
                            txtTitle.setText(g.getPeriodType16Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 7){
                            txtTitle.setText(g.getPeriodType17Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                        else if(PeriodType == 8){
                            txtTitle.setText(g.getPeriodType18Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }else if(Dimension == 2){
                        if(PeriodType == 1){
                            txtTitle.setText(g.getPeriodType21Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        } else{
                            txtTitle.setText(g.getPeriodType22Desc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }
                    else if(Dimension == 3)
                    {
                        txtTitle.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }else if(Dimension == 6) {
                        txtTitle.setText(g.getD3NewChannelDesc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }else if(Dimension == 10) {
                        txtTitle.setText(g.getD4ChannelDesc() + " \u1018\u101b\u102d\u1010\u1039\u1001\u103a\u1033\u1015\u1039\u1019\u100a\u1037\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }

                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }else{
            // For HBType values other than 1 to 3, only dimensions 1 to 3 have branches. Dimension
            // 1 only tells PeriodType 1 apart from all others, so dimensions 6 and 10 keep the
            // previous title.
            try{
                if (MyFont.equals("Unicode"))
                {
                    if(Dimension == 1)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText( g.getPeriodType11Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else{
                            txtTitle.setText( g.getPeriodType12Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }

                    }else if(Dimension == 2)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText( g.getPeriodType21Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }else{
                            txtTitle.setText( g.getPeriodType22Desc() + " \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        }
                    }
                    else if(Dimension == 3)
                    {
                        txtTitle.setText( "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u101f\u1031\u102c\u1037\u1002\u100f\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                    }
                }else{
                    if(Dimension == 1)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText( g.getPeriodType11Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else{
                            txtTitle.setText( g.getPeriodType12Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }

                    }else if(Dimension == 2)
                    {
                        if(PeriodType == 1){
                            txtTitle.setText( g.getPeriodType21Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }else{
                            txtTitle.setText( g.getPeriodType22Desc() + " \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                        }
                    }
                    else if(Dimension == 3)
                    {
                        txtTitle.setText( "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038 \u1031\u101f\u102c\u1037\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038");
                    }
                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sends the serialized dimension list with its current selection. Request code 1 routes the
     * result to the dimension branch of onActivityResult. IncludeALL and ShowToolbar are passed as
     * the strings 0 and 1.
     */
    private void ShowDimensionDropDown(){
        Intent I = new Intent(frmAdminHotBlockList.this,frmBrowser.class);
        I.putExtra("Data",DimensionJSONArray.toString());
        I.putExtra("Title","Select Type");
        I.putExtra("IncludeALL","0");
        I.putExtra("ShowToolbar","1");

        startActivityForResult(I, 1);
    }

    /**
     * Replaces the period-type choices with 1 and 2, built with a final argument of 1 for the
     * first and 0 for the second. It then sets the box text and PeriodType to 1, so state and
     * display match the new list. Callers that want another value must set it afterwards, as
     * onCreate does.
     */
    private void LoadPeriodTypeList(){
        PeriodTypeData.clear();
        PeriodTypeData.add(new BrowserItem("1",g.getPeriodType11Desc2(),"",1));
        PeriodTypeData.add(new BrowserItem("2",g.getPeriodType12Desc2(),"",0));

        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        cboPeriodType.setText(g.getPeriodType11Desc2());
        PeriodType = 1;
    }

    /**
     * Replaces the period-type choices with 3 to 8 and resets the box text and PeriodType to 3. It
     * is used for dimension entry 0, and in onCreate for dimension 1 with a period type above 2.
     */
    private void LoadPeriodTypeNewChannelList(){
        PeriodTypeData.clear();
        PeriodTypeData.add(new BrowserItem("3",g.getPeriodType13Desc(),"",1));
        PeriodTypeData.add(new BrowserItem("4",g.getPeriodType14Desc(),"",0));
        PeriodTypeData.add(new BrowserItem("5",g.getPeriodType15Desc(),"",0));
        PeriodTypeData.add(new BrowserItem("6",g.getPeriodType16Desc(),"",0));
        PeriodTypeData.add(new BrowserItem("7",g.getPeriodType17Desc(),"",0));
        PeriodTypeData.add(new BrowserItem("8",g.getPeriodType18Desc(),"",0));

        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        cboPeriodType.setText(g.getPeriodType13Desc());
        PeriodType = 3;
    }

    /**
     * Sends the serialized period-type list. Request code 2 routes the result to the period-type
     * branch of onActivityResult.
     */
    private void ShowPeriodTypeDropDown(){
        Intent I = new Intent(frmAdminHotBlockList.this,frmBrowser.class);
        I.putExtra("Data",PeriodTypeJSONArray.toString());
        I.putExtra("Title","\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038 \u101b\u103d\u1031\u1038\u101b\u1014\u103a");
        I.putExtra("IncludeALL","0");
        I.putExtra("ShowToolbar","1");

        startActivityForResult(I, 2);
    }

    /**
     * Builds the dimension choices in the order 1, 2, 0, 3. Entries 6 and 10 are added only when
     * getUse3DNewChannel() and getUse4D() return exactly 1. The two branches differ only in label
     * strings chosen by MyFont. The method ends by resetting the box text to the Unicode entry-1
     * label, whatever MyFont is, and Dimension to 1.
     */
    private void LoadDimisionList(){
        DimensionData.clear();
        if (MyFont.equals("Unicode"))
        {
            DimensionData.add(new BrowserItem("1","\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u1019\u1014\u1000\u103a","",1));
            DimensionData.add(new BrowserItem("2","\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u100a\u1014\u1031","",0));
            DimensionData.add(new BrowserItem("0",g.getPeriodType13Desc2(),"",0));
            DimensionData.add(new BrowserItem("3","\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038","",0));
            if(g.getUse3DNewChannel() == 1){
                DimensionData.add(new BrowserItem("6",g.getD3NewChannelDesc(),"",0));
            }
            if(g.getUse4D() == 1){
                DimensionData.add(new BrowserItem("10",g.getD4ChannelDesc(),"",0));
            }
        }else{
            DimensionData.add(new BrowserItem("1","\u1014\u103d\u1005\u1039\u101c\u1036\u102f\u1038 \u1019\u1014\u1000\u1039","",1));
            DimensionData.add(new BrowserItem("2","\u108f\u103d\u1005\u1039\u101c\u102f\u1036\u1038 \u100a\u1031\u1014","",0));
            DimensionData.add(new BrowserItem("0",g.getPeriodType13Desc2(),"",0));
            DimensionData.add(new BrowserItem("3","\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038","",0));
            if(g.getUse3DNewChannel() == 1){
                DimensionData.add(new BrowserItem("6",g.getD3NewChannelDesc(),"",0));
            }
            if(g.getUse4D() == 1){
                DimensionData.add(new BrowserItem("10",g.getD4ChannelDesc(),"",0));
            }
        }

        cboDimension.setText("\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u1019\u1014\u1000\u103a");
        Dimension = 1;
        DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
    }

    /**
     * Copies each item, in list order, into an object with the keys unkid, description, selecttype
     * and selected. An item whose put throws is printed and left out, so the array can be shorter
     * than the list. An empty list gives an empty array.
     */
    private JSONArray ConvertBrowserItemToJSONArray( List<BrowserItem> theList){
        JSONArray sarray = new JSONArray();

        for (int i=0; i<theList.size();i++){
            JSONObject o = new JSONObject();
            BrowserItem b = theList.get(i);
            try {
                o.put("unkid",b.getUnkid());
                o.put("description",b.getDescription());
                o.put("selecttype",b.getSelectType());
                o.put("selected",b.getSelected());

                sarray.put(o);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return sarray;
    }

    /**
     * Adds up the amount strings of all elements after parsing each as a double. An element
     * missing amount, or holding a non-number, shows a toast and adds nothing. Example: amounts
     * "100", "x" and "250.5" give 350.5 and one toast. An empty array gives 0.
     */
    private double GetSumAmount(JSONArray data){
        double sumAmount = 0;

        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject o = data.getJSONObject(i);
                double a = Double.parseDouble( o.getString("amount"));

                sumAmount += a;
            }catch (Exception ex){
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        return sumAmount;
    }

    /**
     * Turns each element into a CodeAmountItem with its unkid, code, formatted amount and a serial
     * number. The serial number is i + 1 from the element's place in the server array, so a
     * skipped bad element leaves a gap. Example: if element 1 lacks code, the rows shown are
     * numbered 1 and 3.
     */
    private List<CodeAmountItem> getDataToDisplay(JSONArray data){
        List<CodeAmountItem> dataToDisplay = new ArrayList<CodeAmountItem>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o;
            try {
                o = data.getJSONObject(i);
                CodeAmountItem c = new CodeAmountItem();

                c.setUnkid( o.getString("unkid") );
                c.setSrNo( String.valueOf(i + 1) );

                c.setCode(o.getString("code"));
                double theAmount = Double.parseDouble(o.getString("amount"));
                c.setAmount(Globals.formatter.format(theAmount));
                dataToDisplay.add(c);

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        return dataToDisplay;
    }

    /**
     * Sets selected to 1 on every item whose unkid equals the given text, and 0 on all others. A
     * value with no match clears every selection. Matching is exact string equality, so "06" does
     * not match "6".
     */
    private void SelectInList(List<BrowserItem> theList, String theUnkid){
        for (int i=0; i<theList.size();i++){
            BrowserItem b = theList.get(i);
            try {
                if(b.getUnkid().equals(theUnkid)){
                    b.setSelected(1);
                }else
                {
                    b.setSelected(0);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds the view from HotData. A non-empty list gets a new adapter and a delete listener.
     * An empty list sets a null adapter, so old rows disappear. The total is computed from the
     * same array in both cases, so an empty list shows a total of 0.
     */
    private void showGrid() {
        mData = HotData;
        ListData = getDataToDisplay(mData);
        if(ListData.size() != 0){
            mAdapter = new HotBlockListAdaptor(ListData, 1);
            mAdapter.notifyDataSetChanged();
            LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());

            rvList.setLayoutManager(lm);
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(mAdapter);
            // A delete tap asks for confirmation before posting. The unkid is parsed to an int
            // first. A non-numeric unkid goes to the catch and shows the error toast without
            // opening a dialog.
            mAdapter.setOnItemClickListener(new HotBlockListAdaptor.ItemListener(){
                @Override
                public void cmdDelteClick(CodeAmountItem itemData){
                    try {
                        final int theItemNo = Integer.parseInt( itemData.getUnkid());
                        String theCode = itemData.getCode();
                        builder.setTitle("Confirmation");
                        // setCancelable(false) means the dialog closes only through Yes or No. Yes
                        // passes the parsed unkid back as a string to Delete; No cancels the
                        // dialog.
                        builder.setMessage("Do you want to delete this code( " + theCode + " ) ?").setCancelable(false)
                                .setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int id)
                                        {
                                            Delete(String.valueOf(theItemNo));
                                        }
                                        })
                                .setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int id) {dialog.cancel();	}});
                        AlertDialog alert = builder.create();
                        alert.setTitle("Confirmation!");

                        //show the alert
                        alert.show();

                    }catch (Exception ex){
                        Toast.makeText(getApplicationContext(),"eRROR : =>" + ex.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else
        {
            // A layout manager is still set when the list is empty, so the RecyclerView has one
            // even if the first response is empty.
            LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
            rvList.setLayoutManager(lm);
            rvList.setItemAnimator(new DefaultItemAnimator());
            rvList.setAdapter(null);
        }

        // The total uses mData, which was just set to HotData, so it always matches the rows drawn
        // above.
        double theTotal = GetSumAmount(mData);
        txtTotal.setText("Total : " + Globals.formatter.format(theTotal));
    }

    /**
     * Posts hbtype, period, periodtype and dimension as a JSON body to the list endpoint. The
     * response's Data array becomes HotData and is drawn by showGrid. A response without Data, or
     * a network error, shows only a toast and leaves the earlier list on screen.
     */
    private void RefreshList() {
        String MY_URL = getString(R.string.base_url) + "/admin/getRefListForAdminForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("hbtype", String.valueOf(HBType));
        params.put("period", String.valueOf(Period));
        params.put("periodtype", String.valueOf(PeriodType));
        // Entry 0 stands for dimension 1 with period types 3 to 8, so the server gets dimension 1
        // together with that period type.
        if(Dimension == 0){
            params.put("dimension", String.valueOf(1));
        }else{
            params.put("dimension", String.valueOf(Dimension));
        }

        // Every value is a string here, because the map holds strings. Numbers such as period
        // therefore reach the server as text.
        JSONObject jobj = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MY_URL,jobj,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try{
                            HotData = response.getJSONArray("Data");
                            showGrid();
                        }catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                },new Response.ErrorListener(){
            public void onErrorResponse(VolleyError error){
                Toast.makeText(getApplicationContext(),"response error: "+ error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });

        //Set the RetryPolicy
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding the request to the shared queue starts it. The listeners run later on the main
        // thread, after this method has returned.
        queue.add(jsonObjReq);
    }

    /**
     * Posts the typed code with the current dimension, period and period type to the endpoint
     * chosen by HBType. unkid, commission, factor and limit are sent as "0", and ishot as "1". The
     * reply's data array replaces the list.
     */
    private void SaveHot(){
        String baseUrl = getString(R.string.base_url);
        String MY_URL = "";

        if (HBType == 1) {
            MY_URL= baseUrl + "/coderate/SaveForAndroid";
        }else if(HBType == 2){
            MY_URL= baseUrl + "/coderate/SaveForBlockAndroid";
        }else if(HBType == 3){
            MY_URL= baseUrl + "/coderate/SaveCodeLimitForAndroid";
        }

        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("unkid", "0");
        // The code is sent exactly as typed. The only check before this call is the length rule in
        // the save button handler.
        params.put("code", txtCode.getText().toString());

        if(Dimension == 0){
            params.put("dimension", String.valueOf(1));
        }else{
            params.put("dimension", String.valueOf(Dimension));

        }
        params.put("period", String.valueOf(Period));
        params.put("periodtype", String.valueOf(PeriodType));
        params.put("commission", "0");
        params.put("factor", "0");
        params.put("limit", "0");
        // The user name from getUserName() is included with the new code.
        params.put("username", g.getUserName());
        params.put("ishot", "1");

        JSONObject jobj = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MY_URL,jobj,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try{
                            // This reply is read under the key data. The code box is cleared only
                            // if reading it succeeds, so a failed reply keeps the typed code for
                            // another try.
                            HotData = response.getJSONArray("data");
                            showGrid();

                            txtCode.setText("");

                        }catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                },new Response.ErrorListener(){
            public void onErrorResponse(VolleyError error){
                Toast.makeText(getApplicationContext(),"response error: "+ error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });

        //Set the RetryPolicy
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjReq);
    }

    /**
     * Posts the unkid of the confirmed row, with the dimension and period type, to the HBType
     * delete endpoint. The reply's data array replaces HotData and is redrawn, so the list shows
     * what the server returned after the delete.
     */
    private void Delete(String theUnkid){
        String baseUrl = getString(R.string.base_url) ;
        String MY_URL = "";

        if (HBType == 1) {
            MY_URL= baseUrl + "/coderate/DeleteForAndroid";
        }else if(HBType == 2){
            MY_URL= baseUrl + "/coderate/DeleteBlockNumberForAndroid";
        }else if(HBType == 3){
            MY_URL= baseUrl + "/coderate/DeleteCodeLimitNumberForAndroid";
        }

        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap<String, String>();
        params.put("unkid",theUnkid );

        // As in the other requests, entry 0 is sent as dimension 1.
        if(Dimension == 0){
            params.put("dimension", String.valueOf(1));
        }else{
            params.put("dimension", String.valueOf(Dimension));

        }
        params.put("periodtype", String.valueOf(PeriodType));


        JSONObject jobj = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, MY_URL,jobj,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try{
                            // A reply without a data array shows a toast and keeps the old rows,
                            // including the one the user asked to delete.
                            HotData = response.getJSONArray("data");
                            showGrid();

                        }catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                },new Response.ErrorListener(){
            public void onErrorResponse(VolleyError error){
                Toast.makeText(getApplicationContext(),"response error: "+ error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });

        //Set the RetryPolicy
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                0,1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjReq);
    }
}
