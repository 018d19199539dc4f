/*
 * Builds a typed holder for the views of the activity_frm_ltysetup layout: two CardViews, two
 * CheckBoxes, two EditTexts, and their surrounding labels and layouts. inflate creates the view
 * tree and passes its root to bind, which looks up each required child by id in a fixed order
 * before calling the private constructor. Every field is a direct view reference with no nested
 * binding, and nothing is stored beyond those final references. Any listed id absent from the
 * layout makes bind throw, so a binding that exists always has every field filled.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmLtysetupBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardCancel;

    @NonNull
    public final CardView cardSave;

    @NonNull
    public final CheckBox chkExtract;

    @NonNull
    public final CheckBox chkFactor;

    @NonNull
    public final TextView eulaNext;

    @NonNull
    public final TextView eulacancel;

    @NonNull
    public final LinearLayout layoutCode;

    @NonNull
    public final LinearLayout layoutFactor;

    @NonNull
    public final TextView lblCode;

    @NonNull
    public final TextView lblFactor;

    @NonNull
    public final EditText txtCode;

    @NonNull
    public final EditText txtFactor;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so the static bind is the only way to create an instance, and it calls this only
     * after every lookup has succeeded. That is what makes the NonNull annotations on the fields
     * hold.
     */
    private ActivityFrmLtysetupBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCancel,
            @NonNull CardView cardSave, @NonNull CheckBox chkExtract, @NonNull CheckBox chkFactor,
            @NonNull TextView eulaNext, @NonNull TextView eulacancel, @NonNull LinearLayout layoutCode,
            @NonNull LinearLayout layoutFactor, @NonNull TextView lblCode, @NonNull TextView lblFactor,
            @NonNull EditText txtCode, @NonNull EditText txtFactor, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.cardCancel = cardCancel;
        this.cardSave = cardSave;
        this.chkExtract = chkExtract;
        this.chkFactor = chkFactor;
        this.eulaNext = eulaNext;
        this.eulacancel = eulacancel;
        this.layoutCode = layoutCode;
        this.layoutFactor = layoutFactor;
        this.lblCode = lblCode;
        this.lblFactor = lblFactor;
        this.txtCode = txtCode;
        this.txtFactor = txtFactor;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFrmLtysetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the root without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFrmLtysetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is always the layout root that
        // bind expects. Attaching happens separately, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_frm_ltysetup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFrmLtysetupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block with id set to the id that failed. Control then
        // falls through to the error below instead of reaching the constructor call.
        missingId: {
            id = R.id.cardCancel;
            CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
            if (cardCancel == null) {
                break missingId;
            }

            id = R.id.cardSave;
            CardView cardSave = ViewBindings.findChildViewById(rootView, id);
            if (cardSave == null) {
                break missingId;
            }

            id = R.id.chkExtract;
            CheckBox chkExtract = ViewBindings.findChildViewById(rootView, id);
            if (chkExtract == null) {
                break missingId;
            }

            id = R.id.chkFactor;
            CheckBox chkFactor = ViewBindings.findChildViewById(rootView, id);
            if (chkFactor == null) {
                break missingId;
            }

            id = R.id.eulaNext;
            TextView eulaNext = ViewBindings.findChildViewById(rootView, id);
            if (eulaNext == null) {
                break missingId;
            }

            id = R.id.eulacancel;
            TextView eulacancel = ViewBindings.findChildViewById(rootView, id);
            if (eulacancel == null) {
                break missingId;
            }

            id = R.id.layoutCode;
            LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) {
                break missingId;
            }

            id = R.id.layoutFactor;
            LinearLayout layoutFactor = ViewBindings.findChildViewById(rootView, id);
            if (layoutFactor == null) {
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

            id = R.id.txtCode;
            // findChildViewById is generic, and the local's declared type decides the cast: if
            // this id belonged to a view that is not an EditText, the assignment would throw
            // ClassCastException rather than the missing-view error.
            EditText txtCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCode == null) {
                break missingId;
            }

            id = R.id.txtFactor;
            EditText txtFactor = ViewBindings.findChildViewById(rootView, id);
            if (txtFactor == null) {
                break missingId;
            }

            // This is the last lookup; getting past its check means every field in the constructor
            // call below is non-null.
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The arguments are positional, and several neighbours share a type, such as
            // cardCancel and cardSave or txtCode and txtFactor. Swapping two of them still
            // compiles but binds the wrong view, so this order must match the constructor's
            // parameters.
            return new ActivityFrmLtysetupBinding((LinearLayout) rootView, cardCancel, cardSave, chkExtract, chkFactor,
                    eulaNext, eulacancel, layoutCode, layoutFactor, lblCode, lblFactor, txtCode, txtFactor, txtTitle);
        }
        // Only the first missing id is named; fixing it can reveal the next missing one on the
        // following run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
