/*
 * Looks up the date, description and amount views of a ledger row once, so that LedgerListAdaptor
 * can fill them on each bind without repeating findViewById.
 */
package com.renlalia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class LedgerViewHolderDetail extends RecyclerView.ViewHolder {


    public TextView txtDate;
    public TextView txtDescription;
    public TextView txtAmount;


    public LedgerViewHolderDetail(View row) {
        super(row);
        txtDate        = (TextView) row.findViewById(R.id.txtLedgerDate);
        txtDescription = (TextView) row.findViewById(R.id.txtLedgerDescription);
        txtAmount      = (TextView) row.findViewById(R.id.txtLedgerAmount);

    }

}
