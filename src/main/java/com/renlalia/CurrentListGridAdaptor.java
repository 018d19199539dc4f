/*
 * Fills a BaseAdapter-based list from a JSONArray of sales entries, one row per JSON object.
 * getView reuses or inflates a row, shades alternate rows and clears the visible text fields. It
 * then fills the remark, a code description chosen by the global dimension, and the formatted
 * price and amount. Commission and factor are also filled but stay hidden. The delete image is
 * tagged with the entry's unkid, so a click handler reading the tag can tell which entry it
 * belongs to.
 */
package com.renlalia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentListGridAdaptor extends BaseAdapter {
    private JSONArray SalesList;
    final Globals g = Globals.getInstance();
    private LayoutInflater inflater;
    private Context context;
    /**
     * The pattern has no grouping and at most two decimals, dropping trailing zeros: 1500.50 shows
     * as "1500.5" and 2.0 as "2".
     */
    NumberFormat numberFormat = new DecimalFormat("###.##");

    public CurrentListGridAdaptor(Context context, JSONArray SalesList) {
        this.context = context;
        this.SalesList = SalesList;
    }

    @Override
    public int getCount() {
        return SalesList.length();
    }

    @Override
    public JSONObject getItem(int location) {

        // When the index has no JSON object, an empty object is returned. getView's getString
        // calls then throw and are caught, leaving the cleared fields blank.
        JSONObject item = new JSONObject();
        try {
            item = SalesList.getJSONObject(location);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int location, View convertView, ViewGroup parent) {
        // The inflater is fetched from the context once, on the first getView call, and reused
        // afterwards.
        if (inflater == null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.currentlist_row, null);
        }

        JSONObject item = getItem(location);

        if(location % 2 !=0){
            convertView.setBackgroundColor(Color.parseColor("#23408CFF"));
        }
        else {
            convertView.setBackgroundColor(Color.parseColor("#70408CFF"));
        }

        TextView remark = (TextView) convertView.findViewById(R.id.txtgRemark);
        TextView code = (TextView) convertView.findViewById(R.id.txtgCode);
        TextView price = (TextView) convertView.findViewById(R.id.txtgPrice);
        TextView amount = (TextView) convertView.findViewById(R.id.txtgAmount);
        TextView commission = (TextView) convertView.findViewById(R.id.txtgCommission);
        TextView factor = (TextView) convertView.findViewById(R.id.txtgFactor);

        commission.setVisibility(View.GONE);
        factor.setVisibility(View.GONE);

        ImageView cmdDelete = (ImageView) convertView.findViewById(R.id.cmdDelete);

        // The fields are cleared first, so a recycled row never shows the previous entry's values
        // when this entry fails to parse partway through.
        remark.setText("");
        code.setText("");
        price.setText("");
        amount.setText("");

        try {
            remark.setText(item.getString("remark"));
            // A global dimension above 2 uses D3Utility for the code text; otherwise D2Utility is
            // used.
            if (g.getDimension()>2){
                code.setText(D3Utility.GetDesc(item.getString("code")));
            }
            else {
                code.setText(D2Utility.GetDesc(item.getString("code")));
            }

            price.setText(numberFormat.format(Double.parseDouble(item.getString("price"))));
            amount.setText(numberFormat.format(Double.parseDouble(item.getString("amount"))));
            commission.setText(numberFormat.format(Double.parseDouble(item.getString("commission"))));
            factor.setText(numberFormat.format(Double.parseDouble(item.getString("factor"))));
            cmdDelete.setTag(item.getString("unkid"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }
}
