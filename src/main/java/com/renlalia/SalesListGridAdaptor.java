/*
 * Adapts a JSON array of sales rows to a grid and builds each row from the sales_list_row layout.
 * A row shows remark, ref number, code text, and price, amount, commission and factor as grouped
 * numbers. Row backgrounds alternate by position.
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

public class SalesListGridAdaptor extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private JSONArray SalesList;
    private String RefNo = "";
    private String PrevRefNo = "";
    private int Cnt = 0;
    private double TAmt = 0;

    /**
     * Groups thousands and keeps at most two decimals, so 1234.5 shows as "1,234.5" and 0.257 as
     * "0.26".
     */
    NumberFormat numberFormat = new DecimalFormat("#,##0.##");


    /**
     * Keeps the given array itself, so getCount and getItem read that same object.
     */
    public SalesListGridAdaptor(Context context, JSONArray data) {
        this.context = context;
        this.SalesList = data;
        Cnt = 0;
        TAmt = 0;
        RefNo = "";
        PrevRefNo = "";
    }

    @Override
    public int getCount() {
        return this.SalesList.length();
    }


    @Override
    public JSONObject getItem(int position) {
        // A bad position or a non-object element yields an empty object, so getView shows a blank
        // row instead of throwing.
        JSONObject json = new JSONObject();
        try {
            json = this.SalesList.getJSONObject(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // The inflater is fetched once, on the first getView.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused; a new one is inflated without a parent.
        if (v == null)
            v = inflater.inflate(R.layout.sales_list_row, null);

        JSONObject item = getItem(position);

        // Both shades are the same color in ARGB form. Odd positions get alpha 0x23 and even
        // positions the denser 0x70.
        if (position % 2 != 0){
            v.setBackgroundColor(Color.parseColor("#23408CFF"));
        } else {
            v.setBackgroundColor(Color.parseColor("#70408CFF"));
        }


        TextView txtSLRemark = v.findViewById(R.id.txtSLRemark);
        TextView txtSLRefNo = v.findViewById(R.id.txtSLrefno);
        TextView txtSLCode = v.findViewById(R.id.txtSLCode);
        TextView txtSLPrice = v.findViewById(R.id.txtSLPrice);
        TextView txtSLAmount = v.findViewById(R.id.txtSLAmount);
        TextView txtSLCommission = v.findViewById(R.id.txtSLCommission);
        TextView txtSLFactor = v.findViewById(R.id.txtSLFactor);

        // Cleared first because a recycled row still holds the previous row's text. If a field
        // below fails, the fields set before it keep their values and the rest stay blank.
        txtSLRemark.setText("");
        txtSLRefNo.setText("");
        txtSLCode.setText("");
        txtSLPrice.setText("");
        txtSLAmount.setText("");
        txtSLCommission.setText("");
        txtSLFactor.setText("");

        try {

            txtSLRemark.setText(item.getString("remark"));
            txtSLRefNo.setText(item.getString("refno"));
            txtSLCode.setText(D2Utility.GetDesc(item.getString("code")));
            // Numbers arrive as strings. A missing or non-numeric value throws, and the catch
            // below stops filling the row at that field.
            txtSLPrice.setText(numberFormat.format(Double.parseDouble(item.getString("price"))));
            txtSLAmount.setText(numberFormat.format(Double.parseDouble(item.getString("amount"))));
            txtSLCommission.setText(numberFormat.format(Double.parseDouble(item.getString("commission"))));
            txtSLFactor.setText(numberFormat.format(Double.parseDouble(item.getString("factor"))));

            Cnt++;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

}
