/*
 * Builds a single-choice list from a JSON array, or from the customer list held in Globals, and
 * returns the row the user marks. onCreate reads the extras and fills ListData. showGrid then
 * hands ListData to a BrowserAdaptor whose click callback keeps SelectedItem. Select returns that
 * row through SendInfoToMain, while Cancel and Back return RESULT_CANCELED with no data. The
 * toolbar search box passes each text change to the adaptor's filter, so mAdapter must already be
 * set when typing starts. The static helpers For, Row, ToJSONArray and Select let callers build
 * the Data extra and the Intent that opens the list.
 */
package com.renlalia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.browser.BrowserAdaptor;
import com.renlalia.browser.BrowserItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pick list. Extras in: Data (a JSON array of {unkid, description, selecttype[, selected]}, or
 * "Customer" for g.getCustomerDataJSONArray()), Title, IncludeALL ("1" puts "All" (unkid 0)
 * first), ShowToolbar ("1" shows the title bar with its search box). Out (RESULT_OK): Unkid and
 * Description of the chosen row.
 */
public class frmBrowser extends AppCompatActivity {
    Globals g = Globals.getInstance();
    /**
     * Rows in display order: the optional "All" row first, then the Data rows in the order given.
     */
    List<BrowserItem> ListData = new ArrayList<>();
    RecyclerView rvList;
    Button cmdSelect, cmdCancel;
    private Toolbar toolbar;
    private BrowserAdaptor mAdapter;
    /**
     * The row Select returns; while it is null, Select does nothing. It holds the same object that
     * sits in ListData, and the identity check in the click callback relies on that.
     */
    BrowserItem SelectedItem = null;
    /**
     * Stays "1" unless a ShowToolbar extra is given, so callers that omit the extra still get the
     * title bar.
     */
    String ShowToolbar = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_browser);

        Intent i = getIntent();
        String Data = i.getStringExtra("Data");
        String Title = i.getStringExtra("Title");
        String IncludeALL = i.getStringExtra("IncludeALL");
        if (i.getStringExtra("ShowToolbar") != null) {
            ShowToolbar = i.getStringExtra("ShowToolbar");
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setTitle(Title == null ? "" : Title);
        if (!ShowToolbar.equals("1")) {
            toolbar.setVisibility(View.GONE);
        }

        rvList = (RecyclerView) findViewById(R.id.rvList);
        cmdSelect = (Button) findViewById(R.id.cmdSelect);
        cmdCancel = (Button) findViewById(R.id.cmdCancel);

        // Globals.SelectedRowIndex is shared static state; this list and frmChooseApp both reset
        // it to -1 before building their adaptor.
        Globals.SelectedRowIndex = -1;
        try {
            JSONArray jsonArray;
            // The literal "Customer" takes the rows from Globals instead of parsing text; a null
            // Data parses as an empty array.
            if ("Customer".equals(Data)) {
                jsonArray = g.getCustomerDataJSONArray();
            } else {
                jsonArray = new JSONArray(Data == null ? "[]" : Data);
            }
            if ("1".equals(IncludeALL)) {
                ListData.add(new BrowserItem("0", "အားလုံး", "", 0));
            }
            // A row without unkid or description throws and stops the loop: rows added before it
            // stay, and the error text is toasted. selecttype defaults to "" and selected to 0; if
            // several rows carry selected 1, the last one becomes SelectedItem.
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject o = jsonArray.getJSONObject(x);
                BrowserItem item = new BrowserItem(o.getString("unkid"), o.getString("description"),
                        o.optString("selecttype"), o.optInt("selected", 0));
                if (item.getSelected() == 1) {
                    SelectedItem = item;
                }
                ListData.add(item);
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs even after a parse error, so the list shows whatever rows were read.
        showGrid();

        cmdSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a chosen row the button does nothing and the screen stays open.
                if (SelectedItem != null) {
                    SendInfoToMain(SelectedItem);
                }
            }
        });

        cmdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customerlistmenu, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // has already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters through the adaptor's filter, and returning true marks
                // the change as handled.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    private void showGrid() {
        mAdapter = new BrowserAdaptor(ListData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mAdapter);
        // SelectedItem is compared by object identity, so a tap on a row preselected from Data
        // also clears it.
        mAdapter.setOnItemClickListener(new BrowserAdaptor.ItemListener() {
            @Override
            public void onItemClick(BrowserItem item, int position) {
                // a second tap on the chosen row clears the choice, as the list shows it
                if (SelectedItem == item) {
                    SelectedItem = null;
                } else {
                    SelectedItem = item;
                }
            }
        });
    }

    /**
     * Returns the row's Unkid and Description as RESULT_OK extras and closes; callers read those
     * two keys.
     */
    private void SendInfoToMain(BrowserItem item) {
        Intent intent = new Intent();
        intent.putExtra("Unkid", item.getUnkid());
        intent.putExtra("Description", item.getDescription());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_CANCELED with no extras, the same as Cancel.
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The Intent that opens this list with its title bar, for the caller to start for a result. */
    static Intent For(Context from, String Data, String Title, String IncludeALL) {
        Intent intent = new Intent(from, frmBrowser.class);
        intent.putExtra("Data", Data);
        intent.putExtra("Title", Title);
        intent.putExtra("IncludeALL", IncludeALL);
        // Setting ShowToolbar to "1" keeps the search box visible for lists started this way.
        intent.putExtra("ShowToolbar", "1");
        return intent;
    }

    /** A list in the form Data takes: unkid, description, selecttype, selected. */
    static JSONArray ToJSONArray(List<BrowserItem> From) {
        JSONArray MyArray = new JSONArray();
        // A row whose put throws is logged and left out, so the array can be shorter than From.
        for (BrowserItem Mysub : From) {
            JSONObject jObjectLevel = new JSONObject();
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

    /** Marks the row chosen (Unkid) as the list's selected one. */
    static void Select(List<BrowserItem> Data, String ItemUnkid) {
        // Every row is rewritten: rows whose unkid equals ItemUnkid get 1 and all others 0. A row
        // selected earlier is therefore cleared, and duplicate unkids all end up selected.
        for (BrowserItem item : Data) {
            item.setSelected(item.getUnkid().equals(ItemUnkid) ? 1 : 0);
        }
    }

    /** A row of Data without a select type. */
    static JSONObject Row(String unkid, String description) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("unkid", unkid);
        o.put("description", description);
        // No "selected" key is written, so onCreate reads such a row with selected 0.
        o.put("selecttype", "");
        return o;
    }
}
