/*
 * Base for list activities that share a title bar with search. A subclass sets its layout and then
 * calls ShowToolbar, returns its adapter from SearchAdapter, and brackets its loads with
 * displayLoader and hideLoader. Each change to the search text is passed to that adapter's filter,
 * and the up arrow finishes the activity.
 */
package com.renlalia;

import android.app.ProgressDialog;
import android.view.Menu;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

/**
 * What the user lists on activity_frm_customer_list (frmCustomerList, frmActiveUserList) share:
 * the title bar with its back arrow and search box, which filters SearchAdapter's rows, and the
 * loading dialog.
 */
public abstract class frmUserList extends AppCompatActivity {
    Globals g = Globals.getInstance();
    private ProgressDialog pDialog;

    /** The rows the search box filters (null until they came). */
    abstract Filterable SearchAdapter();

    /**
     * The current layout must contain R.id.toolbar, so this call has to come after setContentView;
     * setSupportActionBar is what makes getSupportActionBar non-null on the next lines.
     */
    void ShowToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customerlistmenu, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's own handling; filtering
                // already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the rows arrive the adapter is null, and typed text then filters nothing
                // until the next change.
                if (SearchAdapter() != null) {
                    SearchAdapter().getFilter().filter(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a loader shown during a pending load from outliving the activity.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }

    void displayLoader() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Can be called when no loader exists or it is already closed.
     */
    void hideLoader() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
