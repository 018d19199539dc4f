/*
 * Shows the LedgerData array returned by the reference-list endpoint as code and amount rows in a
 * RecyclerView. getRefNo posts the user ID, current period and dimension from Globals as JSON
 * through the shared Volley queue, and is called from both onCreate and onViewCreated. Each
 * successful response stores the HotData, LedgerData and BlockData arrays in fields and calls
 * showGrid. showGrid turns LedgerData into CodeAmountItem rows through getDataToDisplay and
 * attaches a CodeAmountAdaptor, or no adapter when there are no rows.
 */
package com.renlalia.listviewfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.renlalia.CodeAmountAdaptor;
import com.renlalia.CodeAmountItem;
import com.renlalia.Globals;
import com.renlalia.R;
import com.renlalia.SingletonRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LedgerListFragment extends Fragment {
    private String mTitle;
    private int mListType = 0;
    RecyclerView rvCodeAmountList;
    CodeAmountAdaptor mAdapter;
    TextView txtCode, txtAmount;
    List<CodeAmountItem> ListData;
    /**
     * All three arrays start empty and are replaced only by the response handler, each time a
     * response succeeds.
     */
    JSONArray HotData = new JSONArray();
    JSONArray LedgerData = new JSONArray();
    JSONArray BlockData = new JSONArray();
    private JSONArray mData;
    Globals g = Globals.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getRefNo is called here and again in onViewCreated, so creating the fragment queues two
        // identical requests, and each successful response runs showGrid.
        getRefNo();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreateView has assigned rvCodeAmountList, which showGrid needs when this
        // request's response arrives.
        getRefNo();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_ledger_list, container, false);

        txtCode = (TextView) myView.findViewById(R.id.txtCode);
        txtAmount = (TextView) myView.findViewById(R.id.txtAmount);

        // showGrid uses this reference on each response; findViewById returns null if the layout
        // has no rvList child.
        rvCodeAmountList = (RecyclerView) myView.findViewById(R.id.rvList);

        return myView;
    }

    private List<CodeAmountItem> getDataToDisplay(JSONArray Data)
    {
        // Builds a new list on each call with items in array order; an element that fails to read
        // or parse is skipped with a toast while the others are still added.
        List<CodeAmountItem> data = new ArrayList<>();

        for (int i = 0; i < Data.length( ); i++)
        {
            try {
                JSONObject obj = Data.getJSONObject( i );
                CodeAmountItem item = new CodeAmountItem( );
                item.setCode( obj.getString( "code" ) );
                // The amount string is parsed as a double before formatting, e.g. "250" becomes
                // 250.0 and is then passed to Globals.formatter; a non-numeric value throws
                // NumberFormatException, caught below.
                item.setAmount( Globals.formatter.format( Double.parseDouble( obj.getString( "amount" ) ) ) );
                data.add( item );
            } catch (Exception ex) {
                Toast.makeText( getContext( ), ex.getMessage( ), Toast.LENGTH_SHORT ).show( );
            }
        }
        return data;

    }

    private void showGrid() {
        ListData = getDataToDisplay(LedgerData);

        // Both branches install a new layout manager and animator; the empty branch sets the
        // adapter to null so rows from an earlier response stop showing.
        if (ListData.size() != 0) {
            mAdapter = new CodeAmountAdaptor(ListData);
            mAdapter.notifyDataSetChanged();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvCodeAmountList.setLayoutManager(layoutManager);
            rvCodeAmountList.setItemAnimator(new DefaultItemAnimator());
            rvCodeAmountList.setAdapter(mAdapter);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvCodeAmountList.setLayoutManager(layoutManager);
            rvCodeAmountList.setItemAnimator(new DefaultItemAnimator());
            rvCodeAmountList.setAdapter(null);
        }
    }

    private void getRefNo() {
        // The endpoint path is appended to the base_url string resource.
        String url = getString(R.string.base_url) + "/admin/getRefListForCustomerForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getContext()).getRequestQueue();
        Map<String, String> postParam = new HashMap<String, String>();
        // Each value goes through String.valueOf, so the JSON body carries all three as strings.
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("period", String.valueOf(g.getCurrentPeriod()));
        postParam.put("dimension", String.valueOf(g.getDimension()));
        JSONObject jsonObject = new JSONObject(postParam);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url
                , jsonObject
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject dajson) {

                try {

                    // getJSONArray throws when a key is missing or is not an array; arrays read
                    // before the failure keep their new values, and showGrid is not called.
                    HotData = dajson.getJSONArray("HotData");
                    LedgerData = dajson.getJSONArray("LedgerData");
                    BlockData = dajson.getJSONArray("BlockData");

                    showGrid();
                } catch (Exception ex) {
                    // The callback can arrive after the fragment is detached, when getContext
                    // returns null; the toast is skipped then.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError ex) {
                // Same detached-fragment guard for network errors, so a late failure does not try
                // to show a toast without a context.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "response error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        );
        // The request runs asynchronously; Volley calls one of the two listeners later on the main
        // thread.
        queue.add(request);

    }
}
