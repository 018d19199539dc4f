/*
 * Shows a JSONArray of objects as rows of the hot_list_row layout in an adapter-backed list or
 * grid. getCount sizes the view from the array, and getView fetches each row's object through
 * getItem, tints the row by position parity, and fills a code label (passed through
 * D2Utility.GetDesc) and a formatted amount. The inflater is created on the first getView call and
 * reused after that.
 */
package com.renlalia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotListGridAdaptor extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private JSONArray HotList;
    /**
     * Groups thousands and keeps up to two fraction digits, dropping trailing zeros: 12500.5 shows
     * as "12,500.5" and 3000 as "3,000".
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");
    public HotListGridAdaptor(Context context
            , JSONArray HotList) {
            this.context = context;
            this.HotList = HotList;
    }

    @Override
    public int getCount() {
        return HotList.length();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public JSONObject getItem(int i) {
        // Starts from an empty object so that a failed lookup (index out of range or a non-object
        // element) still returns a non-null JSONObject; getView then finds no keys and leaves both
        // labels blank.
        JSONObject obj = new JSONObject();
        try {
            obj = HotList.getJSONObject(i);

        } catch (Exception ee) {
            ee.printStackTrace();

        }

        return obj;
    }
   @Override
    public View getView(int i, View v, ViewGroup vg) {
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row passed in by the view is reused; only a missing row is inflated, with no
        // parent attached.
        if (v == null) {
            v = inflater.inflate(R.layout.hot_list_row, null);

        }


        final JSONObject hotitem = getItem(i);
        // Both colours are #AARRGGBB with the same RGB and different alpha, so rows alternate
        // between a dense tint (even: 0, 2, …) and a light tint (odd: 1, 3, …).
        if( i % 2 != 0){
            v.setBackgroundColor(Color.parseColor("#23408CFF"));
        }else{
            v.setBackgroundColor(Color.parseColor("#70408CFF"));
        }


        final TextView txtCode = (TextView) v.findViewById(R.id.txtCode);
        final TextView txtAmount = (TextView) v.findViewById(R.id.txtAmount);
        // Cleared first because a recycled row still holds the previous row's text; if a read
        // below throws, the row shows blanks instead of stale values.
        txtCode.setText("");
        txtAmount.setText("");

        try {
            txtCode.setText(D2Utility.GetDesc(hotitem.getString("code")));

            // The amount is read as a string and then parsed, so a non-numeric value throws and
            // leaves the amount blank while the code label already set stays.
            txtAmount.setText(numberFormat.format(Double.parseDouble( hotitem.getString("amount"))));



        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }
}
