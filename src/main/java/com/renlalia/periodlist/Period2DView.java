/*
 * Holds direct references to one period row's text labels and constraint-layout containers. It
 * looks each one up by resource id once, when the holder is created, so that binding code can set
 * text, colours and visibility straight on the fields without searching the view tree again. The
 * ids it uses carry no "3D" prefix, so the row layout it is given must define these unprefixed
 * ids.
 */
package com.renlalia.periodlist;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalia.R;

class Period2DView extends RecyclerView.ViewHolder{

    public TextView lblPrefix, lblStartDate, lblStartTime,
            lblEndTime, lblAdminEndTime, lblDescription, lblLuckyNo, lblExpandEdit,
            lblExpandSales;

    public ConstraintLayout layoutExpand, layoutHeader, layoutLuckyNo, layoutDimension;

    public Period2DView(View view) {
        super(view);


        // findViewById returns null for an id the inflated layout lacks, and the field then stays
        // null. Every cast here assumes the view found is a TextView or ConstraintLayout, and a
        // view of another type would throw ClassCastException.
        lblPrefix = (TextView) view.findViewById(R.id.lblPrefix);
        lblStartDate = (TextView) view.findViewById(R.id.lblStartDate);

        lblStartTime = (TextView) view.findViewById(R.id.lblStartTime);
        lblEndTime = (TextView) view.findViewById(R.id.lblEndTime);
        lblAdminEndTime = (TextView) view.findViewById(R.id.lblAdminEndTime);
        lblDescription = (TextView) view.findViewById(R.id.lblDescription);
        lblLuckyNo = (TextView) view.findViewById(R.id.lblLuckyNo);
        lblExpandEdit = (TextView) view.findViewById(R.id.lblExpandEdit);
        lblExpandSales = (TextView) view.findViewById(R.id.lblExpandSales);

        layoutExpand = (ConstraintLayout) view.findViewById(R.id.layoutExpand);
        layoutHeader = (ConstraintLayout) view.findViewById(R.id.layoutHeader);
        layoutLuckyNo = (ConstraintLayout) view.findViewById(R.id.layoutLuckyNo);
        layoutDimension = (ConstraintLayout) view.findViewById(R.id.layoutDimension);

    }

}
