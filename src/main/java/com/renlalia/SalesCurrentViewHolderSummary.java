/*
 * Holds the views of a slip summary row: a label, the total text and the print, SMS and copy
 * buttons, all looked up once when the holder is created. SalesCurrentListAdaptor then fills them
 * on each bind without searching the view tree again.
 */
package com.renlalia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

//    SlipTotalViewHolder
class SalesCurrentViewHolderSummary extends RecyclerView.ViewHolder {
    public TextView lblSlipTotal;
    public TextView txtSlipTotal;
    public ImageButton cmdPrint,cmdSMS,cmdCopy;

    public SalesCurrentViewHolderSummary(View itemView) {
        super(itemView);
        // If an id is missing from the inflated layout, the field stays null, and binding fails
        // inside the adapter's catch.
        lblSlipTotal = (TextView) itemView.findViewById(R.id.lblSlipTotal);
        txtSlipTotal = (TextView) itemView.findViewById(R.id.txtSlipTotal);
        cmdPrint = itemView.findViewById(R.id.cmdPrint);
        cmdSMS = itemView.findViewById(R.id.cmdSMS);
        cmdCopy = itemView.findViewById(R.id.cmdCopy);
    }
}
