/*
 * Holds the four TextViews of one list row (ref no, code, price, amount), looked up once in the
 * constructor so an adapter can refill them each time the row is reused.
 */
package com.renlalia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class BirthViewHolderDetail extends RecyclerView.ViewHolder {
    public TextView refno;
    public TextView code;
    public TextView price;
    public TextView amount;

    public BirthViewHolderDetail(View view) {
        super(view);
        refno = (TextView) view.findViewById(R.id.txtSLrefno);
        code = (TextView) view.findViewById(R.id.txtSLCode);
        price = (TextView) view.findViewById(R.id.txtSLPrice);
        amount = (TextView) view.findViewById(R.id.txtSLAmount);
    }
}
