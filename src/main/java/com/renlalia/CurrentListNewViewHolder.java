/*
 * Looks up the current-list row views once per holder and hides the commission and factor fields
 * from the moment the holder is created.
 */
package com.renlalia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class CurrentListNewViewHolder extends RecyclerView.ViewHolder {
    public TextView remark,code,amount,refno,price,commission,factor;
    public ImageButton cmdDelete;
    public CurrentListNewViewHolder(View itemView) {
        super(itemView);
        remark = (TextView) itemView.findViewById(R.id.txtgRemark);
        code = (TextView) itemView.findViewById(R.id.txtgCode);
        price = (TextView) itemView.findViewById(R.id.txtgPrice);
        amount = (TextView) itemView.findViewById(R.id.txtgAmount);
        commission = (TextView) itemView.findViewById(R.id.txtgCommission);
        factor = (TextView) itemView.findViewById(R.id.txtgFactor);
        cmdDelete = (ImageButton) itemView.findViewById(R.id.cmdDelete);

        // These fields start hidden here, and CurrentListNewGridAdaptor hides them again on every
        // bind.
        commission.setVisibility(View.GONE);
        factor.setVisibility(View.GONE);
    }
}
