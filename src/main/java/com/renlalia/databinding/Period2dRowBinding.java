/*
 * Binds one period list row, inflated from the period_2d_row layout, to typed references for its
 * six ConstraintLayout sections and nine TextView labels. Both inflate methods end in bind, and
 * callers can also pass an already inflated row to bind directly. bind looks up each child by ID
 * and stops with a NullPointerException at the first one that is absent. Only after every lookup
 * succeeds does it call the private constructor, so any instance holds a full set of non-null
 * references. Beyond these final references the object keeps no state.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * View Binding for each line item in the period list.
 */
public final class Period2dRowBinding implements ViewBinding {

    /**
     * Top-level view of the row, kept private and exposed only through getRoot so its static type
     * stays ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Public final handles to the row's container sections, each resolved once in bind and never
     * reassigned, so callers read them directly instead of repeating findViewById.
     */
    public final ConstraintLayout layoutDimension;
    public final ConstraintLayout layoutExpand;
    public final ConstraintLayout layoutExpandEdit;
    public final ConstraintLayout layoutExpandSales;
    public final ConstraintLayout layoutHeader;
    public final ConstraintLayout layoutLuckyNo;

    /**
     * Text labels of the row; like the sections above, bind requires each one, so none is null in
     * a constructed instance.
     */
    public final TextView lblAdminEndTime;
    public final TextView lblDescription;
    public final TextView lblEndTime;
    public final TextView lblExpandEdit;
    public final TextView lblExpandSales;
    public final TextView lblLuckyNo;
    public final TextView lblPrefix;
    public final TextView lblStartDate;
    public final TextView lblStartTime;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor only stores the references.
     */
    private Period2dRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutDimension,
            @NonNull ConstraintLayout layoutExpand,
            @NonNull ConstraintLayout layoutExpandEdit,
            @NonNull ConstraintLayout layoutExpandSales,
            @NonNull ConstraintLayout layoutHeader,
            @NonNull ConstraintLayout layoutLuckyNo,
            @NonNull TextView lblAdminEndTime,
            @NonNull TextView lblDescription,
            @NonNull TextView lblEndTime,
            @NonNull TextView lblExpandEdit,
            @NonNull TextView lblExpandSales,
            @NonNull TextView lblLuckyNo,
            @NonNull TextView lblPrefix,
            @NonNull TextView lblStartDate,
            @NonNull TextView lblStartTime
    ) {
        this.rootView = rootView;
        this.layoutDimension = layoutDimension;
        this.layoutExpand = layoutExpand;
        this.layoutExpandEdit = layoutExpandEdit;
        this.layoutExpandSales = layoutExpandSales;
        this.layoutHeader = layoutHeader;
        this.layoutLuckyNo = layoutLuckyNo;
        this.lblAdminEndTime = lblAdminEndTime;
        this.lblDescription = lblDescription;
        this.lblEndTime = lblEndTime;
        this.lblExpandEdit = lblExpandEdit;
        this.lblExpandSales = lblExpandSales;
        this.lblLuckyNo = lblLuckyNo;
        this.lblPrefix = lblPrefix;
        this.lblStartDate = lblStartDate;
        this.lblStartTime = lblStartTime;
    }

    /**
     * Meets the ViewBinding contract with a narrower return type, so callers get the
     * ConstraintLayout without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent
     * LayoutParams; use the three-argument form when the row goes into a container.
     */
    @NonNull
    public static Period2dRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the row and can attach it; a true attachToParent needs a non-null parent, because
     * parent.addView is called on it directly.
     */
    @NonNull
    public static Period2dRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater build LayoutParams for the root, while false makes
        // inflate return the row itself rather than the parent, and bind needs the row as its
        // root.
        View root = inflater.inflate(R.layout.period_2d_row, parent, false);
        if (attachToParent) {
            // Adds the row at the end of parent's children, keeping the LayoutParams built during
            // inflation.
            parent.addView(root);
        }
        // Both inflate paths end here, so the same ID checks apply however the row was created.
        return bind(root);
    }

    /**
     * Resolves the children of an existing row; rootView must be a ConstraintLayout that carries
     * all fifteen IDs, otherwise a lookup or the final cast fails.
     */
    @NonNull
    public static Period2dRowBinding bind(@NonNull View rootView) {

        // Reassigned inside each lookup expression, so when a check fails it still holds the ID
        // just searched and the message names that view.
        int id;

        // Lookups run in a fixed order and stop at the first absence: if layoutDimension is found
        // but layoutExpand is not, the message is the prefix followed by a name of the form
        // package:id/layoutExpand, and no later ID is checked.
        ConstraintLayout layoutDimension = ViewBindings.findChildViewById(rootView, id = R.id.layoutDimension);
        if (layoutDimension == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layoutExpand = ViewBindings.findChildViewById(rootView, id = R.id.layoutExpand);
        if (layoutExpand == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layoutExpandEdit = ViewBindings.findChildViewById(rootView, id = R.id.layoutExpandEdit);
        if (layoutExpandEdit == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layoutExpandSales = ViewBindings.findChildViewById(rootView, id = R.id.layoutExpandSales);
        if (layoutExpandSales == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id = R.id.layoutHeader);
        if (layoutHeader == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layoutLuckyNo = ViewBindings.findChildViewById(rootView, id = R.id.layoutLuckyNo);
        if (layoutLuckyNo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblAdminEndTime = ViewBindings.findChildViewById(rootView, id = R.id.lblAdminEndTime);
        if (lblAdminEndTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblDescription = ViewBindings.findChildViewById(rootView, id = R.id.lblDescription);
        if (lblDescription == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblEndTime = ViewBindings.findChildViewById(rootView, id = R.id.lblEndTime);
        if (lblEndTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblExpandEdit = ViewBindings.findChildViewById(rootView, id = R.id.lblExpandEdit);
        if (lblExpandEdit == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblExpandSales = ViewBindings.findChildViewById(rootView, id = R.id.lblExpandSales);
        if (lblExpandSales == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblLuckyNo = ViewBindings.findChildViewById(rootView, id = R.id.lblLuckyNo);
        if (lblLuckyNo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblPrefix = ViewBindings.findChildViewById(rootView, id = R.id.lblPrefix);
        if (lblPrefix == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblStartDate = ViewBindings.findChildViewById(rootView, id = R.id.lblStartDate);
        if (lblStartDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lblStartTime = ViewBindings.findChildViewById(rootView, id = R.id.lblStartTime);
        if (lblStartTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
        // ClassCastException here, even though every child was found.
        return new Period2dRowBinding(
                (ConstraintLayout) rootView,
                layoutDimension,
                layoutExpand,
                layoutExpandEdit,
                layoutExpandSales,
                layoutHeader,
                layoutLuckyNo,
                lblAdminEndTime,
                lblDescription,
                lblEndTime,
                lblExpandEdit,
                lblExpandSales,
                lblLuckyNo,
                lblPrefix,
                lblStartDate,
                lblStartTime
        );
    }
}
