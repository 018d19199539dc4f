/*
 * Holds the seven text views of a sales detail row, looked up once by id from the inflated row so
 * SalesDetailListAdaptor can fill them on each bind.
 */
package com.renlalia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

//    DetailViewHolder
class SalesDetailViewHolderDetail extends RecyclerView.ViewHolder {
    public TextView date, dimension, remark, refno,code,price,amount;
    public SalesDetailViewHolderDetail(View itemView) {
        super(itemView);
        date        = (TextView) itemView.findViewById(R.id.txtSLDate);
        dimension   = (TextView) itemView.findViewById(R.id.txtSLDimension);
        remark      = (TextView) itemView.findViewById(R.id.txtSLRemark);
        // Refno is looked up and filled, but the adapter hides it on every bind.
        refno       = (TextView) itemView.findViewById(R.id.txtSLrefno);
        code        = (TextView) itemView.findViewById(R.id.txtSLCode);
        price       = (TextView) itemView.findViewById(R.id.txtSLPrice);
        amount      = (TextView) itemView.findViewById(R.id.txtSLAmount);
    }
}
