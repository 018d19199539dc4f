/*
 * Turns the closing-search rows passed in ListData into ResultListItem objects and shows them
 * through a ClosingResultListAdaptor. onCreate parses the extra, and getDataToDisplay converts
 * each row, formatting its amounts with Globals.formatter. The adaptor is built once from the
 * result. The toolbar search box sends each text change to the adaptor's filter.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each user's result of a closing search (frmClosing's detail button). Extras: ListData (the
 * /lucky/LuckySearchForAn Data array as text), Title, Dimensionunkid. The toolbar's search box
 * filters by user name.
 */
public class frmClosingList extends AppCompatActivity {

    Globals g = Globals.getInstance();

    private Toolbar toolbar;
    RecyclerView rvList;
    private ClosingResultListAdaptor mAdapter;
    List<ResultListItem> ListData = new ArrayList<>();
    String Title = "";
    /**
     * Fallback for rows that carry no dimensionunkid of their own.
     */
    String Dimensionunkid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_closing_list);

        Intent i = getIntent();
        String data = i.getStringExtra("ListData");
        Title = i.getStringExtra("Title") == null ? "" : i.getStringExtra("Title");
        Dimensionunkid = i.getStringExtra("Dimensionunkid") == null ? "" : i.getStringExtra("Dimensionunkid");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Title);

        rvList = (RecyclerView) findViewById(R.id.rvList);

        // A null extra gives an empty list; text that is not a JSON array is toasted and the list
        // stays empty.
        try {
            ListData = getDataToDisplay(new JSONArray(data == null ? "[]" : data));
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        mAdapter = new ClosingResultListAdaptor(ListData);
        rvList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(mAdapter);
    }

    private List<ResultListItem> getDataToDisplay(JSONArray jsonArray) {
        List<ResultListItem> data = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject c = jsonArray.getJSONObject(i);
                // totalsales, commission, username, usertypeunkid, d, tut and balance are
                // required. If one is missing or not numeric, that row alone is skipped with a
                // toast and the loop goes on.
                double totalSales = Double.parseDouble(c.getString("totalsales"));
                double commission = Double.parseDouble(c.getString("commission"));
                ResultListItem item = new ResultListItem();
                item.setViewtype(0);
                item.setUsername(c.getString("username"));
                // Optional keys fall back: userunkid to 0, periodunkid to "" and dimensionunkid to
                // the Dimensionunkid extra.
                item.setUserunkid(Integer.parseInt(c.optString("userunkid", "0")));
                item.setPeriodunkid(c.optString("periodunkid", ""));
                item.setUsertypeunkid(Integer.parseInt(c.getString("usertypeunkid")));
                item.setDimensionunkid(c.optString("dimensionunkid", Dimensionunkid));
                item.setTotalSalesAmount(Globals.formatter.format(totalSales));
                // Net is derived, not read: totalsales 10000 with commission 1500 gives 8500
                // before formatting.
                item.setNetSalesAmount(Globals.formatter.format(totalSales - commission));
                item.setCommission(Globals.formatter.format(commission));
                item.setDAmount(Globals.formatter.format(Double.parseDouble(c.getString("d"))));
                item.setTAmount(Globals.formatter.format(Double.parseDouble(c.getString("tut"))));
                item.setBalance(Globals.formatter.format(Double.parseDouble(c.getString("balance"))));
                // Every row starts collapsed, with view type 0.
                item.setExpanded(false);
                data.add(item);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return data;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customerlistmenu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // When the menu item has no action view, no filter is wired.
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves the SearchView's own handling of the change in place
                    // after filtering.
                    mAdapter.getFilter().filter(newText);
                    return false;
                }
            });
        }
        return true;
    }
}
