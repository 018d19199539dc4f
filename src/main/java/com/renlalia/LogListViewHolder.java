/*
 * Caches the five text views of a log_list_row for LoglistAdaptor to fill on bind. The field named
 * module is bound to the txtDimension view and receives the item's module text.
 */
package com.renlalia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class LogListViewHolder extends RecyclerView.ViewHolder{


    public TextView module;
    public TextView SlipNo;
    public TextView CreatedBy;
    public TextView CreatedDate;
    public TextView Description;

    public LogListViewHolder(View row) {
        super(row);
        module = (TextView) row.findViewById(R.id.txtDimension);
        SlipNo = (TextView) row.findViewById(R.id.txtSlipNo);
        CreatedBy = (TextView) row.findViewById(R.id.txtCreatedBy);
        CreatedDate = (TextView) row.findViewById(R.id.txtCreatedDate);
        Description = (TextView) row.findViewById(R.id.txtDescription);
    }
}
