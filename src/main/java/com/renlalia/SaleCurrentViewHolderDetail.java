/*
 * Holds the TextViews of one sale detail row. They are looked up once when the holder is built, so
 * an adapter binding code, price, amount, commission, reference number, factor and remark only
 * sets text on each bind.
 */
package com.renlalia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class SaleCurrentViewHolderDetail extends RecyclerView.ViewHolder {
    public TextView code;
    public TextView price;
    public TextView amount;
    public TextView commission;
    public TextView refno;
    public TextView factor;
    public TextView remark;

    /**
     * Each lookup assumes the inflated layout has that id. An id missing from the layout leaves
     * its field null, and setting text on it later throws.
     */
    public SaleCurrentViewHolderDetail(View view) {
        super(view);
        remark = (TextView) view.findViewById(R.id.txtSLRemark);
        refno = (TextView) view.findViewById(R.id.txtSLrefno);
        code = (TextView) view.findViewById(R.id.txtSLCode);
        price = (TextView) view.findViewById(R.id.txtSLPrice);
        amount = (TextView) view.findViewById(R.id.txtSLAmount);
        commission = (TextView) view.findViewById(R.id.txtSLCommission);
        factor = (TextView) view.findViewById(R.id.txtSLFactor);
    }
}
