/*
 * Ties a row built from the period_3d_row layout to final fields for its five section layouts and
 * ten text labels. The call path follows the same order: inflate, then bind, then the private
 * constructor, or bind alone when the caller already has the inflated view. Every required child
 * is resolved before construction, so a missing ID ends with an exception and no half-filled
 * binding is ever returned. The layout has its own ID set, with a 3D infix, which keeps these
 * lookups apart from the other row bindings that share this package.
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

public final class Period3dRowBinding implements ViewBinding {

    /**
     * Root of the inflated row; getRoot returns it, and it is the view all child lookups search
     * under.
     */
    private final ConstraintLayout rootView;

    /**
     * Section containers of the row, filled once by bind and read by callers through these public
     * final fields.
     */
    public final ConstraintLayout layout3DDimension;
    public final ConstraintLayout layout3DExpand;
    public final ConstraintLayout layout3DExpandEdit;
    public final ConstraintLayout layout3DHeader;
    public final ConstraintLayout layout3DLuckyNo;

    /**
     * Labels of the row; unlike the 2D row there are two description labels and a separate end
     * date label, and all ten must exist in the layout.
     */
    public final TextView lbl3DAdminEndTime;
    public final TextView lbl3DDescription;
    public final TextView lbl3DDescription2;
    public final TextView lbl3DEndDate;
    public final TextView lbl3DEndTime;
    public final TextView lbl3DExpandEdit;
    public final TextView lbl3DLuckyNo;
    public final TextView lbl3DPrefix;
    public final TextView lbl3DStartDate;
    public final TextView lbl3DStartTime;

    /**
     * Reachable only through bind, which guarantees that none of the sixteen arguments is null
     * before they are stored.
     */
    private Period3dRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout3DDimension,
            @NonNull ConstraintLayout layout3DExpand,
            @NonNull ConstraintLayout layout3DExpandEdit,
            @NonNull ConstraintLayout layout3DHeader,
            @NonNull ConstraintLayout layout3DLuckyNo,
            @NonNull TextView lbl3DAdminEndTime,
            @NonNull TextView lbl3DDescription,
            @NonNull TextView lbl3DDescription2,
            @NonNull TextView lbl3DEndDate,
            @NonNull TextView lbl3DEndTime,
            @NonNull TextView lbl3DExpandEdit,
            @NonNull TextView lbl3DLuckyNo,
            @NonNull TextView lbl3DPrefix,
            @NonNull TextView lbl3DStartDate,
            @NonNull TextView lbl3DStartTime
    ) {
        this.rootView = rootView;
        this.layout3DDimension = layout3DDimension;
        this.layout3DExpand = layout3DExpand;
        this.layout3DExpandEdit = layout3DExpandEdit;
        this.layout3DHeader = layout3DHeader;
        this.layout3DLuckyNo = layout3DLuckyNo;

        this.lbl3DAdminEndTime = lbl3DAdminEndTime;
        this.lbl3DDescription = lbl3DDescription;
        this.lbl3DDescription2 = lbl3DDescription2;
        this.lbl3DEndDate = lbl3DEndDate;
        this.lbl3DEndTime = lbl3DEndTime;
        this.lbl3DExpandEdit = lbl3DExpandEdit;
        this.lbl3DLuckyNo = lbl3DLuckyNo;
        this.lbl3DPrefix = lbl3DPrefix;
        this.lbl3DStartDate = lbl3DStartDate;
        this.lbl3DStartTime = lbl3DStartTime;
    }

    /**
     * Returns the same root instance for the life of the binding, typed as ConstraintLayout rather
     * than the plain View of the interface.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with a null parent; the row is detached and its root layout params
     * are not resolved until someone adds it to a container.
     */
    @NonNull
    public static Period3dRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Main inflation entry; when attachToParent is true the parent must be non-null, since addView
     * is then called on it without a check.
     */
    @NonNull
    public static Period3dRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // The false flag keeps the inflater from attaching the view, so the returned value is the
        // row and not parent, which bind needs; parent still supplies layout params.
        View root = inflater.inflate(R.layout.period_3d_row, parent, false);
        // Attaching manually after inflation keeps the result identical to the detached case apart
        // from being placed at the end of parent's children.
        if (attachToParent) parent.addView(root);
        // Inflation never skips validation: every row produced here passes the same per-ID checks
        // as a direct bind call.
        return bind(root);
    }

    /**
     * Validates an existing row view; the first ID absent under rootView aborts the whole bind
     * with a NullPointerException naming that ID.
     */
    @NonNull
    public static Period3dRowBinding bind(@NonNull View rootView) {

        // Holds the ID of the current lookup so the shared error message can resolve it with
        // getResourceName when that lookup returns null.
        int id;

        // Checks proceed in field order: for a layout missing only lbl3DEndDate, the five sections
        // and three labels resolve, then the ninth lookup throws with a name of the form
        // package:id/lbl3DEndDate.
        ConstraintLayout layout3DDimension = ViewBindings.findChildViewById(rootView, id = R.id.layout3DDimension);
        if (layout3DDimension == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layout3DExpand = ViewBindings.findChildViewById(rootView, id = R.id.layout3DExpand);
        if (layout3DExpand == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layout3DExpandEdit = ViewBindings.findChildViewById(rootView, id = R.id.layout3DExpandEdit);
        if (layout3DExpandEdit == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layout3DHeader = ViewBindings.findChildViewById(rootView, id = R.id.layout3DHeader);
        if (layout3DHeader == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        ConstraintLayout layout3DLuckyNo = ViewBindings.findChildViewById(rootView, id = R.id.layout3DLuckyNo);
        if (layout3DLuckyNo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DAdminEndTime = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DAdminEndTime);
        if (lbl3DAdminEndTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DDescription = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DDescription);
        if (lbl3DDescription == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DDescription2 = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DDescription2);
        if (lbl3DDescription2 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DEndDate = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DEndDate);
        if (lbl3DEndDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DEndTime = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DEndTime);
        if (lbl3DEndTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DExpandEdit = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DExpandEdit);
        if (lbl3DExpandEdit == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DLuckyNo = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DLuckyNo);
        if (lbl3DLuckyNo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DPrefix = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DPrefix);
        if (lbl3DPrefix == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DStartDate = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DStartDate);
        if (lbl3DStartDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        TextView lbl3DStartTime = ViewBindings.findChildViewById(rootView, id = R.id.lbl3DStartTime);
        if (lbl3DStartTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast requires the layout's root to be a ConstraintLayout; otherwise a
        // ClassCastException comes only after all fifteen children were found.
        return new Period3dRowBinding(
                (ConstraintLayout) rootView,
                layout3DDimension, layout3DExpand, layout3DExpandEdit, layout3DHeader, layout3DLuckyNo,
                lbl3DAdminEndTime, lbl3DDescription, lbl3DDescription2, lbl3DEndDate, lbl3DEndTime,
                lbl3DExpandEdit, lbl3DLuckyNo, lbl3DPrefix, lbl3DStartDate, lbl3DStartTime
        );
    }
}
