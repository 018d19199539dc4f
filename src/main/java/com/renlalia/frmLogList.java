/*
 * Shows server-side modification log entries filtered by a date range, a dimension and a period
 * type. onCreate finds the views, fills both option lists, sets both dates to today and attaches
 * click handlers. The dimension and period-type fields open frmBrowser with the options as a JSON
 * array; onActivityResult stores the returned id, marks it selected and calls RefreshLogList.
 * RefreshLogList posts the filters through a shared Volley queue, and on a "Success" reply
 * showGrid turns the Data array into LogListItem rows via getDataToDisplay and binds them to the
 * RecyclerView. The fields Dimension and PeriodType hold the current filter ids and go back to 0
 * whenever an option list is rebuilt.
 */
package com.renlalia;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.browser.BrowserItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmLogList extends AppCompatActivity {
    /**
     * Shared settings object supplying the language setting, the logged-in user id and the
     * captions used for dimensions and period types.
     */
    Globals g = Globals.getInstance();
    /**
     * Rows currently displayed; showGrid replaces the whole list on each successful fetch.
     */
    List<LogListItem> ListData;
    /**
     * Dimension options offered in the picker; the item with selected set to 1 is the one
     * frmBrowser receives as marked.
     */
    List<BrowserItem> DimensionData = new ArrayList<>();
    List<BrowserItem> PeriodTypeData = new ArrayList<>();
    /**
     * JSON copies of the two option lists handed to frmBrowser as "Data"; each must be rebuilt
     * after its list changes, or the picker shows old marks.
     */
    JSONArray PeriodTypeJSONArray = new JSONArray();
    JSONArray DimensionJSONArray = new JSONArray();
    /**
     * Language setting from Globals; "Unicode" picks one set of fixed captions and any other value
     * picks the alternative set.
     */
    String MyFont = "";
    /**
     * Current dimension id sent as "dimension"; 0 is the first, all-inclusive entry of the
     * dimension list.
     */
    int Dimension = 0;
    /**
     * Current period-type id sent as "periodtype"; 0 is the first entry of every period list.
     */
    int PeriodType = 0;
    private RecyclerView RecyclerLogList;
    private Toolbar toolbar;
    private ProgressDialog pDialog;
    private LoglistAdaptor mAdapter;
    private Calendar c;
    EditText txtFromDate, txtToDate;
    EditText cboDimension,cboPeriodType;
    Button btnRefresh;
    /**
     * Today's date captured once in onCreate; both date pickers always open on it, not on the date
     * already shown in the box.
     */
    int year;
    int month;
    int day;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frm_log_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Must be read before LoadDimisionList and LoadPeriodTypeList run, because both choose
        // captions from MyFont.
        MyFont = g.getUserLanguage();
        if (MyFont.equals("Unicode"))
            getSupportActionBar().setTitle("ပြင်ဖျက် မှတ်တမ်း");
        else
            getSupportActionBar().setTitle("ျပင္ဖ်က္ မွတ္တမ္း");
        RecyclerLogList = (RecyclerView) findViewById(R.id.RecyclerLogList);
        txtFromDate = (EditText) findViewById(R.id.txtFromDate);
        txtToDate = (EditText) findViewById(R.id.txtToDate);
        btnRefresh = (Button) findViewById(R.id.btnRefresh);
        cboDimension = (EditText) findViewById(R.id.cboDimension);
        cboPeriodType= (EditText)findViewById(R.id.cboPeriodType);
        // The loaders write into cboDimension and cboPeriodType, so they have to run after those
        // views are looked up.
        LoadDimisionList();
        LoadPeriodTypeList();
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // TYPE_NULL keeps the soft keyboard away, so these fields act as buttons whose text
        // changes only through the pickers and onActivityResult.
        txtFromDate.setInputType(InputType.TYPE_NULL);
        txtToDate.setInputType(InputType.TYPE_NULL);
        cboDimension.setInputType(InputType.TYPE_NULL);
        cboPeriodType.setInputType(InputType.TYPE_NULL);
        // Stays hidden until onActivityResult sees dimension 7, 8 or 9.
        cboPeriodType.setVisibility(View.GONE);

        // Both boxes start as today in dd/MM/yyyy, the pattern RefreshLogList parses back; no
        // fetch happens until Refresh is pressed or a selection is made.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String CurrentDate = dateFormat.format(new Date());
        txtFromDate.setText(CurrentDate);
        txtToDate.setText(CurrentDate);
        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePicker = new DatePickerDialog(frmLogList.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Round-trips through SimpleDateFormat to pad day and month: day 5 with
                        // monthOfYear 2 (zero-based, hence the +1) is shown as 05/03 followed by
                        // the year.
                        try
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Date DAy = sdf.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            txtFromDate.setText(sdf.format(DAy).toString());
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                }, year, month, day);

                datePicker.show();
            }
        });
       // Refetches using whatever dates and filter ids are current.
       btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshLogList();
            }
        });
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

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the from-date picker, but the result goes into txtToDate.
                DatePickerDialog datePicker = new DatePickerDialog(frmLogList.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        try
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            Date DAy = sdf.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            txtToDate.setText(sdf.format(DAy).toString());
                        }
                        catch (Exception ex)
                        {

                        }
                    }
                }, year, month, day);

                datePicker.show();
            }
        });
    }
    /**
     * Request code 1 comes from the dimension picker and 4 from the period-type picker; both read
     * the chosen option's "Unkid" and "Description" extras and then refetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==1)
        {
            if (resultCode==RESULT_OK){

                // Integer.parseInt throws NumberFormatException on a non-numeric Unkid, and
                // nothing in this method catches it.
                Dimension =Integer.parseInt(data.getStringExtra("Unkid"));
                if (Dimension == 0)
                {
                    // All
                    cboPeriodType.setVisibility(View.GONE);
                }
                else if (Dimension == 1)
                {
                    cboPeriodType.setVisibility(View.GONE);
                }
                else if (Dimension == 7||Dimension==8)
                {
                    // Dimensions 7 and 8 restore the three-entry period list with ids 0, 1 and 2.
                    cboPeriodType.setVisibility(View.VISIBLE);
                    LoadPeriodTypeList();
                }
                else if(Dimension==9)
                {
                    // New Channel
                    cboPeriodType.setVisibility(View.VISIBLE);
                    // Dimension 9 switches to the list with ids 0 and 3 to 8.
                    LoadPeriodTypeNewChannelList();
                }
                else {
                    cboPeriodType.setVisibility(View.GONE);
                }
                // The period id is reset on every dimension change, so an id from the previous
                // period list is never sent with the new dimension.
                PeriodType=0;
                cboPeriodType.setText("အားလုံး");
                // Marks id 0 as the only selected period; in the dimension-9 list this also clears
                // id 3, which LoadPeriodTypeNewChannelList creates already selected.
                SelectInList(PeriodTypeData , String.valueOf(PeriodType));
                PeriodTypeJSONArray=ConvertBrowserItemToJSONArray(PeriodTypeData);
                // Moves the selection mark to the chosen dimension and rebuilds its JSON so the
                // next picker opening shows it.
                SelectInList(DimensionData , String.valueOf(Dimension));
                DimensionJSONArray=ConvertBrowserItemToJSONArray(DimensionData);
                cboDimension.setText(data.getStringExtra("Description"));
                RefreshLogList();
            }
        }

        if(requestCode==4)
        {
            if (resultCode==RESULT_OK) {

                // Only the period changes here; Dimension and the period list stay as they were.
                PeriodType = Integer.parseInt(data.getStringExtra("Unkid"));
                cboPeriodType.setText(data.getStringExtra("Description"));
                SelectInList(PeriodTypeData, String.valueOf(PeriodType));
                PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
                RefreshLogList();
            }
        }
    }
    /**
     * Opens frmBrowser with request code 4, passing the period options, a title, IncludeALL "0"
     * and ShowToolbar "1"; the choice comes back through onActivityResult.
     */
    private void ShowPeriodTypeDropDown() {
        Intent intent = new Intent(frmLogList.this, frmBrowser.class);
        intent.putExtra("Data", PeriodTypeJSONArray.toString());
        intent.putExtra("Title", "လုပ်ငန်း ရွေးရန်");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");
        startActivityForResult(intent, 4);
    }

    /**
     * Same as ShowPeriodTypeDropDown but with the dimension options and request code 1.
     */
    private void ShowDimensionDropDown() {
        Intent intent = new Intent(frmLogList.this, frmBrowser.class);
        intent.putExtra("Data", DimensionJSONArray.toString());
        intent.putExtra("Title", "Select Type");
        intent.putExtra("IncludeALL", "0");
        intent.putExtra("ShowToolbar", "1");

        startActivityForResult(intent, 1);
    }

    /**
     * Sets selected to 1 on every item whose id equals ItemUnkid and 0 on all others; if nothing
     * matches, every item ends up cleared. An exception, such as a null id, is printed and that
     * item keeps its old flag.
     */
    private void SelectInList(List<BrowserItem> Data, String ItemUnkid) {
        BrowserItem items;
        for (int i = 0; i < Data.size(); i++) {
            items = Data.get(i);
            try {
                if (items.getUnkid().equals(ItemUnkid))
                    items.setSelected(1);
                else
                    items.setSelected(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
    /**
     * Rebuilds the three-entry period list with ids 0, 1 and 2, id 0 selected; only the captions
     * of 1 and 2 depend on MyFont.
     */
    private void LoadPeriodTypeList() {
        // Clearing first keeps repeated calls from appending duplicate ids.
        PeriodTypeData.clear();
        if (MyFont.equals("Unicode")) {
            PeriodTypeData.add(new BrowserItem("0","အားလုံး","",1));
            PeriodTypeData.add(new BrowserItem("1","မနက်", "", 0));
            PeriodTypeData.add(new BrowserItem("2","ညနေ", "", 0));
        }
        else{
            PeriodTypeData.add(new BrowserItem("0","အားလုံး","",1));
            PeriodTypeData.add(new BrowserItem("1","မနက္", "", 0));
            PeriodTypeData.add(new BrowserItem("2","ညေန", "", 0));
        }

        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        // The text set here comes from Globals; in the dimension 7/8 path onActivityResult
        // overwrites it right after this call.
        cboPeriodType.setText(g.getPeriodType13Desc());
        PeriodType=0;
    }
    /**
     * Builds the period list for dimension 9: id 0 with a fixed caption, then ids 3 to 8 with
     * captions from Globals. Ids 0 and 3 are both created selected, so the JSON built here carries
     * two marks until SelectInList runs.
     */
    private void LoadPeriodTypeNewChannelList() {
        PeriodTypeData.clear();
        if (MyFont.equals("Unicode")) {
            PeriodTypeData.add(new BrowserItem("0","အားလုံး","",1));

        }
        else{
            PeriodTypeData.add(new BrowserItem("0","အားလုံး","",1));

        }

        PeriodTypeData.add(new BrowserItem("3", g.getPeriodType13Desc(),"",1));
        PeriodTypeData.add(new BrowserItem("4",g.getPeriodType14Desc(),"",0));
        PeriodTypeData.add(new BrowserItem("5",g.getPeriodType15Desc(),"",0));
        PeriodTypeData.add(new BrowserItem("6",g.getPeriodType16Desc(),"",0));
        PeriodTypeData.add(new BrowserItem("7",g.getPeriodType17Desc(),"",0));
        PeriodTypeData.add(new BrowserItem("8",g.getPeriodType18Desc(),"",0));

        PeriodTypeJSONArray = ConvertBrowserItemToJSONArray(PeriodTypeData);
        cboPeriodType.setText("အားလုံး");
        PeriodType=0;
    }
    /**
     * Builds the nine dimension options in display order 0, 7, 8, 9, 1, 3, 4, 5, 6; id 2 is not
     * offered. Captions for 7, 8, 9 and 4 come from Globals. Dimension is reset to 0 to match the
     * first entry.
     */
    private void LoadDimisionList()
    {
        DimensionData.clear();
        if (MyFont.equals("Unicode")) {
            DimensionData.add(new BrowserItem("0","အားလုံး","",1));
            DimensionData.add(new BrowserItem("7",g.getPeriodType11Desc2(),"",0));
            DimensionData.add(new BrowserItem("8",g.getPeriodType12Desc2(),"",0));
            DimensionData.add(new BrowserItem("9",g.getPeriodType13Desc2(),"",0));
            DimensionData.add(new BrowserItem("1","နှစ်လုံး အားလုံး","",0));
            DimensionData.add(new BrowserItem("3","သုံးလုံး","",0));
            DimensionData.add(new BrowserItem("4",g.getDimension4Desc(),"",0));
            DimensionData.add(new BrowserItem("5","သုံးလုံး ထိုင်/တွဲ/ပါ","",0));
            DimensionData.add(new BrowserItem("6","သုံးလုံး (အားလုံး)","",0));
        }
        else{
            DimensionData.add(new BrowserItem("0","အားလုံး","",1));
            DimensionData.add(new BrowserItem("7",g.getPeriodType11Desc2(),"",0));
            DimensionData.add(new BrowserItem("8",g.getPeriodType12Desc2(),"",0));
            DimensionData.add(new BrowserItem("9",g.getPeriodType13Desc2(),"",0));
            DimensionData.add(new BrowserItem("1","ႏွစ္လုံး အားလုံး","",0));
            DimensionData.add(new BrowserItem("3","သုံးလုံး","",0));
            DimensionData.add(new BrowserItem("4",g.getDimension4Desc(),"",0));
            DimensionData.add(new BrowserItem("5","သုံးလုံး ထိုင္/တြဲ/ပါ","",0));
            DimensionData.add(new BrowserItem("6","သုံးလုံး (အားလုံး)","",0));
        }
        DimensionJSONArray = ConvertBrowserItemToJSONArray(DimensionData);
        cboDimension.setText("အားလုံး");
        Dimension=0;
    }
    /**
     * Turns each item into an object with keys unkid, description, selecttype and selected, the
     * shape passed to frmBrowser; an item whose put throws is printed and left out, so the array
     * can be shorter than the list.
     */
    private JSONArray ConvertBrowserItemToJSONArray(List<BrowserItem> From) {
        JSONArray MyArray = new JSONArray();
        for (int i = 0; i < From.size(); i++) {
            JSONObject jObjectLevel = new JSONObject();
            BrowserItem Mysub = From.get(i);

            try {
                jObjectLevel.put("unkid", Mysub.getUnkid());
                jObjectLevel.put("description", Mysub.getDescription());
                jObjectLevel.put("selecttype", Mysub.getSelectType());
                jObjectLevel.put("selected", Mysub.getSelected());
                MyArray.put(jObjectLevel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return MyArray;
    }

    /**
     * Copies unkid and description from each element, blanks selecttype and sets selected to the
     * string "0"; an element missing either key shows a toast with the exception message and is
     * skipped.
     */
    private JSONArray ConvertToBrowserItemJSONArroy(JSONArray From) {
        JSONArray MyArray = new JSONArray();
        for (int i = 0; i < From.length(); i++) {
            try {
                JSONObject ss = From.getJSONObject(i);
                JSONObject jObjectLevel = new JSONObject();
                jObjectLevel.put("unkid", ss.getString("unkid"));
                jObjectLevel.put("description", ss.getString("description"));
                jObjectLevel.put("selecttype", "");
                jObjectLevel.put("selected", "0");
                MyArray.put(jObjectLevel);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return MyArray;
    }
    /**
     * Maps each server row to a LogListItem with view type 0, picking the module caption from
     * dimensionunkid and periodtype. Any row that throws, such as a missing key, unparsable date
     * or non-numeric id, is dropped without notice, so the result can be shorter than jArray.
     */
    private List<LogListItem> getDataToDisplay(JSONArray jArray) {
        List<LogListItem> listData = new ArrayList<>();
        JSONObject jb;
        for (int i = 0; i < jArray.length(); i++) {
            try {
                jb = jArray.getJSONObject(i);
                // Parsing stops once the pattern is matched, so a value such as "...10:15:30"
                // still parses and the seconds are discarded; the output pattern reorders it to
                // dd/MM/yyyy HH:mm.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date DAy = sdf.parse(jb.getString("createddate"));
                String CreatedDate = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(DAy).toString();
                LogListItem ItemModel = new LogListItem();
                ItemModel.setViewtype(0);
                int dimensionunkid = Integer.parseInt(jb.getString("dimensionunkid"));
                int PeriodType= Integer.parseInt(jb.getString("periodtype"));
                // Dimension 1 maps period types 1 to 8 onto the eight Globals captions and
                // dimension 2 maps 1 and 2; any other period value leaves the module unset.
                if (dimensionunkid == 1) {
                    if (PeriodType==1)
                    {
                        ItemModel.setModule(g.getPeriodType11Desc());
                    }
                    else if (PeriodType==2)
                    {
                        ItemModel.setModule(g.getPeriodType12Desc());
                    }
                    else if (PeriodType==3)
                    {
                        ItemModel.setModule(g.getPeriodType13Desc());
                    }
                    else if (PeriodType==4)
                    {
                        ItemModel.setModule(g.getPeriodType14Desc());
                    }
                    else if (PeriodType==5)
                    {
                        ItemModel.setModule(g.getPeriodType15Desc());
                    }
                    else if (PeriodType==6)
                    {
                        ItemModel.setModule(g.getPeriodType16Desc());
                    }
                    else if (PeriodType==7)
                    {
                        ItemModel.setModule(g.getPeriodType17Desc());
                    }
                    else if (PeriodType==8)
                    {
                        ItemModel.setModule(g.getPeriodType18Desc());
                    }
                }
                else if (dimensionunkid == 2) {
                    if (PeriodType==1)
                    {
                        ItemModel.setModule(g.getPeriodType21Desc());
                    }
                    else if (PeriodType==2)
                    {
                        ItemModel.setModule(g.getPeriodType22Desc());
                    }
                }
                else if (dimensionunkid == 3) {
                    // Dimensions 3, 4 and 5 use fixed captions chosen by MyFont; dimensions
                    // outside 1 to 5 get no module.
                    if (MyFont.equals("Unicode"))
                    ItemModel.setModule("သုံးလုံး");
                    else
                        ItemModel.setModule("သုံးလုံး");
                }
                else if (dimensionunkid == 4) {
                    if (MyFont.equals("Unicode"))
                        ItemModel.setModule("သုံးလုံး ဆလျှော့");
                    else
                        ItemModel.setModule("သုံးလုံး ဆေလ်ွာ့");
                }
                else if (dimensionunkid == 5) {
                    if (MyFont.equals("Unicode"))
                        ItemModel.setModule("သုံးလုံး ထိုင်/ပါ/တွဲ");
                    else
                        ItemModel.setModule("\"သုံးလုံး ထိုင္/ပါ/တြဲ\"");
                }
                // The remaining fields are copied as strings.
                ItemModel.setRefNo(jb.getString("refno"));
                ItemModel.setCreatedDate(CreatedDate);
                ItemModel.setCreatedBy(jb.getString("createdby"));
                ItemModel.setDescription(jb.getString("description"));
                listData.add(ItemModel);
            } catch (Exception ex) {

            }
        }
        return listData;
    }
    private void showGrid(JSONArray data) {

        // Each call builds a new adapter, layout manager and animator, so the previous rows
        // disappear entirely rather than being merged.
        ListData = getDataToDisplay(data);

        mAdapter = new LoglistAdaptor(ListData);
        mAdapter.notifyDataSetChanged();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        RecyclerLogList.setLayoutManager(mLayoutManager);

        RecyclerLogList.setItemAnimator(new DefaultItemAnimator());
        RecyclerLogList.setAdapter(mAdapter);

    }
    private void RefreshLogList() {
        try
        {
            // Endpoint path appended to the base_url string resource.
            String URL = getString(R.string.base_url) + "/admin/getModifiedListForCustomerForAn";
            // Each box is parsed as dd/MM/yyyy and re-formatted as yyyy-MM-dd with Locale.US so
            // the digits are ASCII; the text 07/03 plus year Y is sent as Y-03-07.
            String  FromDate =txtFromDate.getText().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date DAy = sdf.parse(FromDate);
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            FromDate =sdf.format(DAy);
            String  ToDate =txtToDate.getText().toString();
            sdf = new SimpleDateFormat("dd/MM/yyyy");
            DAy = sdf.parse(ToDate);
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            ToDate =sdf.format(DAy);
            int  loginempunkid=g.getUserunkid();

            // Uses the application-wide queue, so the request is not tied to this activity's
            // lifetime.
            RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            Map<String, String> params = new HashMap<String, String>();
            // user, code and action are fixed values; the rest come from the logged-in user and
            // the current filters, all sent as strings.
            params.put("user", "All");
            params.put("code", "");
            params.put("action", "0");
            params.put("userunkid", String.valueOf(loginempunkid));
            params.put("dimension", String.valueOf(Dimension));
            params.put("periodtype", String.valueOf(PeriodType));
            params.put("fromdate", FromDate);
            params.put("todate", ToDate);
            // The map becomes the JSON body of the POST.
            JSONObject jsonObject = new JSONObject(params);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    URL, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Only a Result of "Success" updates the list; any other value
                                // leaves the old rows with no message. A missing Result or Data
                                // key raises JSONException and shows a toast.
                                String result = response.getString("Result");
                                if (result.equals("Success")) {
                                    JSONArray myJSONData = new JSONArray();
                                    myJSONData = response.getJSONArray("Data");
                                    showGrid(myJSONData);
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "response error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            // The request runs asynchronously and Volley delivers the callbacks on the main
            // thread, where showGrid can touch the views.
            queue.add(jsonObjReq);
        }catch (Exception ex)
        {

        }
    }
}
