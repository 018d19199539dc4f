/*
 * Builds a typed holder for the views of the activity_frm_ltyp_list layout, so callers reach them
 * through fields instead of repeated id lookups. inflate creates the view tree from the layout
 * resource and hands its root to bind. bind resolves every required child by id, wraps the
 * included toolbar in its own binding, and passes them all to the private constructor. The
 * finished object holds only final references into that one view tree. A layout lacking any listed
 * id fails at bind time rather than later, when a field is first used.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmLtypListBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot as a LinearLayout, which bind guarantees by casting
     * the inflated root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutPyautNo;

    @NonNull
    public final TextView lblCode;

    @NonNull
    public final TextView lblFactor;

    @NonNull
    public final TextView lblSrNo;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Holds a binding rather than a View: bind finds the included layout's root by id and wraps it
     * with MytoolbarBinding.bind, so callers go through that binding object.
     */
    @NonNull
    public final MytoolbarBinding toolbar;

    @NonNull
    public final TextView txtPyautNo;

    @NonNull
    public final TextView txtTitle;

    private ActivityFrmLtypListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPyautNo,
            @NonNull TextView lblCode, @NonNull TextView lblFactor, @NonNull TextView lblSrNo,
            @NonNull RecyclerView rvList, @NonNull MytoolbarBinding toolbar, @NonNull TextView txtPyautNo,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.layoutPyautNo = layoutPyautNo;
        this.lblCode = lblCode;
        this.lblFactor = lblFactor;
        this.lblSrNo = lblSrNo;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.txtPyautNo = txtPyautNo;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFrmLtypListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-generated layout parameters and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFrmLtypListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the inflater the parent but not attaching lets the parent supply layout
        // parameters while the returned view stays the layout's own root rather than the parent.
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_frm_ltyp_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFrmLtypListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order, and the first null breaks out of this block with id still
        // holding that view's id, skipping every later lookup. If lblCode and rvList were both
        // absent, the message would name only lblCode.
        missingId: {
            id = R.id.layoutPyautNo;
            LinearLayout layoutPyautNo = ViewBindings.findChildViewById(rootView, id);
            if (layoutPyautNo == null) {
                break missingId;
            }

            id = R.id.lblCode;
            TextView lblCode = ViewBindings.findChildViewById(rootView, id);
            if (lblCode == null) {
                break missingId;
            }

            id = R.id.lblFactor;
            TextView lblFactor = ViewBindings.findChildViewById(rootView, id);
            if (lblFactor == null) {
                break missingId;
            }

            id = R.id.lblSrNo;
            TextView lblSrNo = ViewBindings.findChildViewById(rootView, id);
            if (lblSrNo == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built as soon as the toolbar view is found; if a later lookup
            // fails, it is simply discarded along with the other locals.
            MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

            id = R.id.txtPyautNo;
            TextView txtPyautNo = ViewBindings.findChildViewById(rootView, id);
            if (txtPyautNo == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here, even when every child was found.
            return new ActivityFrmLtypListBinding((LinearLayout) rootView, layoutPyautNo, lblCode, lblFactor, lblSrNo,
                    rvList, binding_toolbar, txtPyautNo, txtTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, which is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
