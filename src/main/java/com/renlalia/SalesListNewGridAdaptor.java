/*
 * Adapts a JSON array of sales rows to a grid built from the sales_list_new_row layout. A row
 * shows remark, ref number, code text, whole-number price and amount, a day/month date, and a
 * dimension label. The label text depends on the shared language setting. Row backgrounds
 * alternate by position.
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
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesListNewGridAdaptor extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private JSONArray SalesList;
    private String RefNo = "";
    private String PrevRefNo = "";
    private int Cnt = 0;
    private double TAmt = 0;

    /**
     * No decimal places: 1234.6 shows as "1,235", and 2.5 rounds half-even to "2".
     */
    NumberFormat numberFormat = new DecimalFormat("#,###");
    /**
     * Read only for the language setting that picks the dimension label text.
     */
    Globals g = Globals.getInstance();


    public SalesListNewGridAdaptor(Context context, JSONArray data) {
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
        // A bad position or a non-object element yields an empty object, so the row is left blank
        // rather than throwing.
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

        // The inflater is fetched once and reused; a recycled view skips inflation.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (v == null)
            v = inflater.inflate(R.layout.sales_list_new_row, null);

        JSONObject item = getItem(position);

        // Odd positions get alpha 0x23 of the same color and even positions 0x70.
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
        TextView txtSLdate = v.findViewById(R.id.txtSLDate);
        TextView txtSLDim = v.findViewById(R.id.txtSLDimension);

        // Cleared because recycled rows keep old text; on a failure below, only the fields set
        // before it stay filled.
        txtSLRemark.setText("");
        txtSLRefNo.setText("");
        txtSLCode.setText("");
        txtSLPrice.setText("");
        txtSLAmount.setText("");
        txtSLdate.setText("");
        txtSLDim.setText("");

        try {

            // The language is read per row, so a changed setting shows on the next redraw.
            String sLang = g.getUserLanguage();

            txtSLRemark.setText(item.getString("remark"));
            txtSLRefNo.setText(item.getString("refno"));
            txtSLCode.setText(D2Utility.GetDesc(item.getString("code")));
            txtSLPrice.setText(numberFormat.format(Double.parseDouble(item.getString("price"))));
            txtSLAmount.setText(numberFormat.format(Double.parseDouble(item.getString("amount"))));
            //date format
            Date d1 = new SimpleDateFormat("yyyy-MM-dd").parse(item.getString("transdate"));
            // A year-month-day value is shown as two-digit day, slash, two-digit month. A value in
            // any other form throws ParseException, which leaves the date and dimension blank.
            txtSLdate.setText(new SimpleDateFormat("dd/MM").format(d1));

            // The id is compared as a string against "1" through "5". Each match picks one of two
            // literals by language. Any other value, such as "6" or a number with spaces, leaves
            // the field blank.
            if (item.getString("dimensionunkid").equals("1")){
                if (sLang.equals("Unicode")) {
                    txtSLDim.setText("မနက်");
                } else {
                    txtSLDim.setText("\u1019\u1014\u1000\u1039");
                }
            } else if (item.getString("dimensionunkid").equals("2")){
                if (sLang.equals("Unicode")) {
                    txtSLDim.setText("ညနေ");
                } else {
                    txtSLDim.setText("ညေန");
                }
            } else if (item.getString("dimensionunkid").equals("3")){
                if (sLang.equals("Unicode")) {
                    txtSLDim.setText("\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038");
                } else {
                    txtSLDim.setText("\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038");
                }
            } else if (item.getString("dimensionunkid").equals("4")){
                if (sLang.equals("Unicode")) {
                    txtSLDim.setText("ဆလျှော့");
                } else {
                    txtSLDim.setText("\u1006\u1031\u101c\u103a\u103d\u102c\u1037");
                }
            } else if (item.getString("dimensionunkid").equals("5")){
                if (sLang.equals("Unicode")) {
                    txtSLDim.setText("\u1011\u102d\u102f\u1004\u103a/\u1015\u102b/\u1010\u103d\u1032");
                } else {
                    txtSLDim.setText("\u1011\u102d\u102f\u1004\u1039/\u1015\u102b/\u1010\u103c\u1032");
                }
            }

            // Counts rows filled without error.
            Cnt++;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;
    }

}
