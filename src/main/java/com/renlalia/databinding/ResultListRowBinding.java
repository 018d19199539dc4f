/*
 * Connects a result list row, inflated from result_list_row, to eight TextView fields under a
 * RelativeLayout root. Callers use inflate or bind, and both routes check every child ID before
 * the private constructor runs. A missing ID throws a NullPointerException that names it, and
 * otherwise the binding just holds final view references.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ResultListRowBinding implements ViewBinding {

    /**
     * Root of the row, returned by getRoot as a RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * One public final field per required text view; bind resolves them all or throws, so none is
     * null in an instance.
     */
    public final TextView lblLuckyNo;
    public final TextView txtCommission;
    public final TextView txtDAmount;
    public final TextView txtDate;
    public final TextView txtDimension;
    public final TextView txtNet;
    public final TextView txtTAmount;
    public final TextView txtTotalSales;

    /**
     * Private so that only bind, after its null checks, can create a binding.
     */
    private ResultListRowBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView lblLuckyNo,
            @NonNull TextView txtCommission,
            @NonNull TextView txtDAmount,
            @NonNull TextView txtDate,
            @NonNull TextView txtDimension,
            @NonNull TextView txtNet,
            @NonNull TextView txtTAmount,
            @NonNull TextView txtTotalSales
    ) {
        this.rootView = rootView;
        this.lblLuckyNo = lblLuckyNo;
        this.txtCommission = txtCommission;
        this.txtDAmount = txtDAmount;
        this.txtDate = txtDate;
        this.txtDimension = txtDimension;
        this.txtNet = txtNet;
        this.txtTAmount = txtTAmount;
        this.txtTotalSales = txtTotalSales;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to build root layout params from.
     */
    @NonNull
    public static ResultListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it without a
     * check.
     */
    @NonNull
    public static ResultListRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // The false flag makes inflate return the row rather than parent, which bind needs as its
        // root.
        View root = inflater.inflate(R.layout.result_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout that holds all eight IDs; otherwise a lookup or the final
     * cast fails.
     */
    @NonNull
    public static ResultListRowBinding bind(@NonNull View rootView) {

        // Set inside each lookup so a failed check reports the ID just searched.
        int id;

        // Stops at the first absent view, e.g. a missing txtDate throws after three lookups and
        // leaves the rest unchecked.
        TextView lblLuckyNo = ViewBindings.findChildViewById(rootView, id = R.id.lblLuckyNo);
        if (lblLuckyNo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView txtCommission = ViewBindings.findChildViewById(rootView, id = R.id.txtCommission);
        if (txtCommission == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView txtDAmount = ViewBindings.findChildViewById(rootView, id = R.id.txtDAmount);
        if (txtDAmount == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView txtDate = ViewBindings.findChildViewById(rootView, id = R.id.txtDate);
        if (txtDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView txtDimension = ViewBindings.findChildViewById(rootView, id = R.id.txtDimension);
        if (txtDimension == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView txtNet = ViewBindings.findChildViewById(rootView, id = R.id.txtNet);
        if (txtNet == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView txtTAmount = ViewBindings.findChildViewById(rootView, id = R.id.txtTAmount);
        if (txtTAmount == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView txtTotalSales = ViewBindings.findChildViewById(rootView, id = R.id.txtTotalSales);
        if (txtTotalSales == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Throws ClassCastException here if the layout's root is not a RelativeLayout.
        return new ResultListRowBinding(
                (RelativeLayout) rootView,
                lblLuckyNo,txtCommission,txtDAmount,txtDate,txtDimension,txtNet,txtTAmount,txtTotalSales
        );
    }
}
