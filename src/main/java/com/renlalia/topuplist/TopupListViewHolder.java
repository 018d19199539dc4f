/*
 * Caches the text and image views of one user top-up row, so TopupListAdaptor can fill them on
 * each bind without searching the view tree again.
 */
package com.renlalia.topuplist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlalia.R;

class TopupListViewHolder extends RecyclerView.ViewHolder {

    public ImageView picPay;
    public TextView txtTDate, txtTPayType, txtTAmount, txtTStatus, txtRemark;
    public FloatingActionButton layoutFunction;

    /**
     * findViewById returns null for an id that the inflated layout lacks, and the adaptor's bind
     * would then fail inside its try block.
     */
    public TopupListViewHolder(View v) {
        super(v);
        picPay = v.findViewById(R.id.picPay);
        txtTDate = v.findViewById(R.id.txtTDate);
        txtTPayType = v.findViewById(R.id.txtTPayType);
        txtRemark = v.findViewById(R.id.txtRemark);
        txtTAmount = v.findViewById(R.id.txtTAmount);
        txtTStatus = v.findViewById(R.id.txtTStatus);

    }



}
