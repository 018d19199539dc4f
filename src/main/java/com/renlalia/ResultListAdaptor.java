/*
 * Turns a JSON array of result records into RecyclerView rows. The constructor keeps the array,
 * and getItemCount reports its length. onCreateViewHolder inflates result_list_row, and
 * MyViewHolder caches that row's TextViews. onBindViewHolder reads the object at the given
 * position each time a row is shown. It reformats the date, picks a period label from
 * dimensionunkid, and formats the amounts. Labels come in two spellings, chosen by whether the
 * Globals language setting equals "Unicode". Any missing key or unparsable value blanks the whole
 * row.
 */
package com.renlalia;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultListAdaptor extends RecyclerView.Adapter<ResultListAdaptor.MyViewHolder> {

    /**
     * Holds the reference passed to the constructor, so the list reads whatever the array holds at
     * bind time.
     */
    private JSONArray resultlist;
    Globals g = Globals.getInstance();
    /**
     * Shared by every bind. It adds grouping commas, keeps at most two decimals and drops trailing
     * zeros: 1234567.891 gives "1,234,567.89", 5.0 gives "5" and -1500 gives "-1,500".
     */
    DecimalFormat numberFormat = new DecimalFormat("#,##0.##");

    /**
     * The view lookups run once per inflated row rather than on every bind, and the holder is
     * reused for other positions.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate,  txtLuckyNo, txtTotalSales,
                txtDAmount, txtTAmount, txtCommission, txtNet, txtDimension;

        public MyViewHolder(View view) {
            super(view);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtDimension = (TextView) view.findViewById(R.id.txtDimension);
            txtLuckyNo = (TextView) view.findViewById(R.id.lblLuckyNo);
            txtTotalSales = (TextView) view.findViewById(R.id.txtTotalSales);
            txtDAmount = (TextView) view.findViewById(R.id.txtDAmount);
            txtTAmount = (TextView) view.findViewById(R.id.txtTAmount);
            txtCommission = (TextView) view.findViewById(R.id.txtCommission);
            txtNet = (TextView) view.findViewById(R.id.txtNet);
        }
    }


    public ResultListAdaptor(JSONArray resultlist) {
        this.resultlist = resultlist;
    }

    @Override
    public ResultListAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_list_row, parent, false);

        return new ResultListAdaptor.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResultListAdaptor.MyViewHolder holder, int position) {
        // Read on every bind, so a language change shows up in rows bound after it.
        String language = g.getUserLanguage();
        String strDimension = null;
        // Restores visibility first, because a recycled holder may still be hidden from an earlier
        // dimension 1 or 2 row.
        holder.txtTAmount.setVisibility(View.VISIBLE);
        try {
            JSONObject obj = resultlist.getJSONObject(position);
            //Date Format
            String strDate = obj.getString("transdate");
            // Converts the yyyy-MM-dd server date to dd/MM/yyyy. A value in any other shape makes
            // parse throw ParseException, which drops into the catch and blanks the row.
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = originalFormat.parse(strDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String formattedDate = dateFormat.format(date);
            holder.txtDate.setText(formattedDate);

            // dimension; left unchanged for unknown ids
            if (obj.getString("dimensionunkid").equals("1")) {
                holder.txtTAmount.setVisibility(View.GONE);
                if (language.equals("Unicode")) {
                    strDimension = "မနက်";
                } else {
                    strDimension = "မနက္";
                }
            } else if (obj.getString("dimensionunkid").equals("2")) {
                holder.txtTAmount.setVisibility(View.GONE);
                if (language.equals("Unicode")) {
                    strDimension = "ညနေ";
                } else {
                    strDimension = "ညေန";
                }

            } else if (obj.getString("dimensionunkid").equals("3")) {
                if (language.equals("Unicode")) {
                    strDimension = "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038";
                } else {
                    strDimension = "\u101e\u1036\u102f\u1038\u101c\u1036\u102f\u1038";
                }

            } else if (obj.getString("dimensionunkid").equals("4")) {
                if (language.equals("Unicode")) {
                    strDimension = "\u1006\u101c\u103b\u103e\u1031\u102c\u1037";
                } else {
                    strDimension = "\u1006\u1031\u101c\u103a\u103d\u102c\u1037";
                }
            } else if(obj.getString("dimensionunkid").equals("5")) {
                if (language.equals("Unicode")) {
                    strDimension = "ထိုင်/ပါ/တွဲ";
                } else {
                    strDimension = "ထိုင္/ပါ/တြဲ";
                }
            }
            if (strDimension != null) {
                holder.txtDimension.setText(strDimension);
            }
            // Each amount arrives as a JSON string. A missing key throws JSONException and a
            // non-numeric value throws NumberFormatException, and both end in the catch.
            double totalsales = Double.parseDouble(obj.getString("totalsales"));
            double dAmount = Double.parseDouble(obj.getString("d"));
            double tAmount = Double.parseDouble(obj.getString("tut"));
            double commission = Double.parseDouble(obj.getString("commission"));
            // The sign of balance is flipped for display. A balance of 2500 becomes -2500, which
            // gets the losing label and the red colour. A balance of -800 becomes 800 and counts
            // as a win. Zero also counts as a win.
            double winlose = Double.parseDouble(obj.getString("balance"))*-1;


            String strLuckyNo = "";
            String strSale = "";
            String strD = "";
            String strT = "";
            String strC = "";
            String strN = "";

            if (language.equals("Unicode")) {
                strLuckyNo = "ပေါက် :" +obj.getString("luckyno");
                strSale= "ရောင်း :"+numberFormat.format(totalsales);
                strD = "ထိ :"+numberFormat.format(dAmount);
                strT = "တွတ် :"+numberFormat.format(tAmount);
                strC = "ကော် :"+numberFormat.format(commission);
                if(winlose>=0) {
                    strN = "နိုင် :"+numberFormat.format(winlose);
                }else {
                    // The negative value keeps its minus sign after formatting, for example
                    // "-2,500".
                    strN = "ရှုံး :"+numberFormat.format(winlose);
                }

            } else {
                strLuckyNo = "ေပါက္ : " +obj.getString("luckyno");
                strSale= "ေရာင္း : :"+numberFormat.format(totalsales);
                strD = "ထိ :"+numberFormat.format(dAmount);
                strT = "တြတ္ :"+numberFormat.format(tAmount);
                strC = "ေကာ္ :"+numberFormat.format(commission);
                if(winlose>=0) {
                    strN = "နိုင္ :"+numberFormat.format(winlose);
                }else {
                    strN = "\u101b\u103d\u1036\u102f\u1038 :"+numberFormat.format(winlose);
                }
            }

            holder.txtLuckyNo.setText(strLuckyNo);
            holder.txtTotalSales.setText(strSale);
            holder.txtDAmount.setText(strD);
            holder.txtTAmount.setText(strT);
            holder.txtCommission.setText(strC);
            holder.txtNet.setText(strN);
            // The colour follows the same sign test as the label text: opaque blue for zero or
            // more, opaque red below zero.
            if(winlose>=0) {
                holder.txtNet.setTextColor(Color.parseColor("#FF0B2FB1"));
            }else {
                holder.txtNet.setTextColor(Color.parseColor("#FFCA0A0A"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            holder.txtDate.setText("");
            holder.txtDimension.setText("");
            holder.txtLuckyNo.setText("");
            holder.txtTotalSales.setText("");
            holder.txtDAmount.setText("");
            holder.txtTAmount.setText("");
            holder.txtCommission.setText("");
            holder.txtNet.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The item count is the array length, so the array passed in must not be null.
        return resultlist.length();
    }
}
