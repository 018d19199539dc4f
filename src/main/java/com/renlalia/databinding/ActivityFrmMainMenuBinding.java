/*
 * Builds a typed holder for the views of the activity_frm_main_menu layout, whose root is a
 * ScrollView. The layout holds a header area, a logo, an exit image, and many CardView and
 * TextView pairs with matching name stems. inflate creates the view tree from the layout resource
 * and hands its root to bind. bind looks up every required child by id in a fixed order and stops
 * at the first one missing. Only when all are found does it pass them to the private constructor,
 * so an instance never holds a null field. The class keeps no state beyond these final references
 * into the single view tree it was built from.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmMainMenuBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ScrollView, the type bind casts the inflated root to.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Field names match the ids looked up in bind exactly, including the capital first letter
     * here: R.id.CardViewExit fills CardViewExit.
     */
    @NonNull
    public final CardView CardViewExit;

    @NonNull
    public final CardView CardViewLogo;

    @NonNull
    public final CardView cardBirthList;

    @NonNull
    public final CardView cardD2ASales;

    @NonNull
    public final CardView cardD2BSales;

    @NonNull
    public final CardView cardD32Sales;

    @NonNull
    public final CardView cardD33Sales;

    @NonNull
    public final CardView cardD3Sales;

    @NonNull
    public final CardView cardList;

    @NonNull
    public final CardView cardLogList;

    @NonNull
    public final CardView cardLogListNew;

    @NonNull
    public final CardView cardPrintSlip;

    @NonNull
    public final CardView cardSetting;

    /**
     * Declared as an ImageView, so the view carrying this id in the layout must be an ImageView or
     * a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final ImageView cmdExit;

    /**
     * Unlike the other children, this is a ConstraintLayout, which ties the binding to the
     * androidx constraintlayout library the imports already use.
     */
    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final TextView lblBirthList;

    @NonNull
    public final TextView lblD2ASales;

    @NonNull
    public final TextView lblD2BSales;

    @NonNull
    public final TextView lblD32Sales;

    @NonNull
    public final TextView lblD33Sales;

    @NonNull
    public final TextView lblD3Sales;

    @NonNull
    public final TextView lblList;

    @NonNull
    public final TextView lblLogList;

    @NonNull
    public final TextView lblLogListNew;

    @NonNull
    public final TextView lblOwner;

    @NonNull
    public final TextView lblPrintSlip;

    @NonNull
    public final TextView lblSetting;

    @NonNull
    public final ImageView piclogo;

    /**
     * The parameter list is long and positional, with runs of CardView and TextView parameters
     * side by side. Any two same-typed arguments can be swapped without a compile error, so edits
     * here must be mirrored in the call at the end of bind.
     */
    private ActivityFrmMainMenuBinding(@NonNull ScrollView rootView, @NonNull CardView CardViewExit,
            @NonNull CardView CardViewLogo, @NonNull CardView cardBirthList, @NonNull CardView cardD2ASales,
            @NonNull CardView cardD2BSales, @NonNull CardView cardD32Sales, @NonNull CardView cardD33Sales,
            @NonNull CardView cardD3Sales, @NonNull CardView cardList, @NonNull CardView cardLogList,
            @NonNull CardView cardLogListNew, @NonNull CardView cardPrintSlip, @NonNull CardView cardSetting,
            @NonNull ImageView cmdExit, @NonNull ConstraintLayout layoutHeader, @NonNull TextView lblBirthList,
            @NonNull TextView lblD2ASales, @NonNull TextView lblD2BSales, @NonNull TextView lblD32Sales,
            @NonNull TextView lblD33Sales, @NonNull TextView lblD3Sales, @NonNull TextView lblList,
            @NonNull TextView lblLogList, @NonNull TextView lblLogListNew, @NonNull TextView lblOwner,
            @NonNull TextView lblPrintSlip, @NonNull TextView lblSetting, @NonNull ImageView piclogo) {
        this.rootView = rootView;
        this.CardViewExit = CardViewExit;
        this.CardViewLogo = CardViewLogo;
        this.cardBirthList = cardBirthList;
        this.cardD2ASales = cardD2ASales;
        this.cardD2BSales = cardD2BSales;
        this.cardD32Sales = cardD32Sales;
        this.cardD33Sales = cardD33Sales;
        this.cardD3Sales = cardD3Sales;
        this.cardList = cardList;
        this.cardLogList = cardLogList;
        this.cardLogListNew = cardLogListNew;
        this.cardPrintSlip = cardPrintSlip;
        this.cardSetting = cardSetting;
        this.cmdExit = cmdExit;
        this.layoutHeader = layoutHeader;
        this.lblBirthList = lblBirthList;
        this.lblD2ASales = lblD2ASales;
        this.lblD2BSales = lblD2BSales;
        this.lblD32Sales = lblD32Sales;
        this.lblD33Sales = lblD33Sales;
        this.lblD3Sales = lblD3Sales;
        this.lblList = lblList;
        this.lblLogList = lblLogList;
        this.lblLogListNew = lblLogListNew;
        this.lblOwner = lblOwner;
        this.lblPrintSlip = lblPrintSlip;
        this.lblSetting = lblSetting;
        this.piclogo = piclogo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView instance for the binding's whole life; it is never replaced.
        return rootView;
    }

    @NonNull
    public static ActivityFrmMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching; the caller decides where
        // the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFrmMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the parent produce layout
        // parameters, but still returns the layout's own root, which bind needs for its lookups
        // and cast. If attachToParent is true, parent must not be null, since addView is called on
        // it directly.
        View root = inflater.inflate(R.layout.activity_frm_main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFrmMainMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each lookup writes its id before searching; the first null result breaks out with that
        // id kept, and every later lookup is skipped. If cardList and lblOwner were both missing,
        // only cardList would be reported.
        missingId: {
            // The search runs below rootView, so an id carried only by the root itself would not
            // be found here.
            id = R.id.CardViewExit;
            CardView CardViewExit = ViewBindings.findChildViewById(rootView, id);
            if (CardViewExit == null) {
                break missingId;
            }

            id = R.id.CardViewLogo;
            CardView CardViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (CardViewLogo == null) {
                break missingId;
            }

            id = R.id.cardBirthList;
            CardView cardBirthList = ViewBindings.findChildViewById(rootView, id);
            if (cardBirthList == null) {
                break missingId;
            }

            // The D2A, D2B, D32, D33 and D3 lookups use ids whose names differ by one or two
            // characters. Pairing the wrong id with a local still compiles whenever both views
            // share a type, so each pairing must be checked by name.
            id = R.id.cardD2ASales;
            CardView cardD2ASales = ViewBindings.findChildViewById(rootView, id);
            if (cardD2ASales == null) {
                break missingId;
            }

            id = R.id.cardD2BSales;
            CardView cardD2BSales = ViewBindings.findChildViewById(rootView, id);
            if (cardD2BSales == null) {
                break missingId;
            }

            id = R.id.cardD32Sales;
            CardView cardD32Sales = ViewBindings.findChildViewById(rootView, id);
            if (cardD32Sales == null) {
                break missingId;
            }

            id = R.id.cardD33Sales;
            CardView cardD33Sales = ViewBindings.findChildViewById(rootView, id);
            if (cardD33Sales == null) {
                break missingId;
            }

            id = R.id.cardD3Sales;
            CardView cardD3Sales = ViewBindings.findChildViewById(rootView, id);
            if (cardD3Sales == null) {
                break missingId;
            }

            id = R.id.cardList;
            CardView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) {
                break missingId;
            }

            id = R.id.cardLogList;
            CardView cardLogList = ViewBindings.findChildViewById(rootView, id);
            if (cardLogList == null) {
                break missingId;
            }

            id = R.id.cardLogListNew;
            CardView cardLogListNew = ViewBindings.findChildViewById(rootView, id);
            if (cardLogListNew == null) {
                break missingId;
            }

            id = R.id.cardPrintSlip;
            CardView cardPrintSlip = ViewBindings.findChildViewById(rootView, id);
            if (cardPrintSlip == null) {
                break missingId;
            }

            id = R.id.cardSetting;
            CardView cardSetting = ViewBindings.findChildViewById(rootView, id);
            if (cardSetting == null) {
                break missingId;
            }

            id = R.id.cmdExit;
            ImageView cmdExit = ViewBindings.findChildViewById(rootView, id);
            if (cmdExit == null) {
                break missingId;
            }

            // The local's declared type drives the cast in findChildViewById; a view of another
            // type under this id throws ClassCastException instead of taking the missing-view
            // path.
            id = R.id.layoutHeader;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.lblBirthList;
            TextView lblBirthList = ViewBindings.findChildViewById(rootView, id);
            if (lblBirthList == null) {
                break missingId;
            }

            id = R.id.lblD2ASales;
            TextView lblD2ASales = ViewBindings.findChildViewById(rootView, id);
            if (lblD2ASales == null) {
                break missingId;
            }

            id = R.id.lblD2BSales;
            TextView lblD2BSales = ViewBindings.findChildViewById(rootView, id);
            if (lblD2BSales == null) {
                break missingId;
            }

            id = R.id.lblD32Sales;
            TextView lblD32Sales = ViewBindings.findChildViewById(rootView, id);
            if (lblD32Sales == null) {
                break missingId;
            }

            id = R.id.lblD33Sales;
            TextView lblD33Sales = ViewBindings.findChildViewById(rootView, id);
            if (lblD33Sales == null) {
                break missingId;
            }

            id = R.id.lblD3Sales;
            TextView lblD3Sales = ViewBindings.findChildViewById(rootView, id);
            if (lblD3Sales == null) {
                break missingId;
            }

            id = R.id.lblList;
            TextView lblList = ViewBindings.findChildViewById(rootView, id);
            if (lblList == null) {
                break missingId;
            }

            id = R.id.lblLogList;
            TextView lblLogList = ViewBindings.findChildViewById(rootView, id);
            if (lblLogList == null) {
                break missingId;
            }

            id = R.id.lblLogListNew;
            TextView lblLogListNew = ViewBindings.findChildViewById(rootView, id);
            if (lblLogListNew == null) {
                break missingId;
            }

            // A label with no CardView partner among the lookups; it is still required, so
            // removing it from the layout makes bind throw.
            id = R.id.lblOwner;
            TextView lblOwner = ViewBindings.findChildViewById(rootView, id);
            if (lblOwner == null) {
                break missingId;
            }

            id = R.id.lblPrintSlip;
            TextView lblPrintSlip = ViewBindings.findChildViewById(rootView, id);
            if (lblPrintSlip == null) {
                break missingId;
            }

            id = R.id.lblSetting;
            TextView lblSetting = ViewBindings.findChildViewById(rootView, id);
            if (lblSetting == null) {
                break missingId;
            }

            // Last of the lookups; passing this check means every local passed to the constructor
            // below is non-null.
            id = R.id.piclogo;
            ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
            if (piclogo == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order one for one. Since most
            // neighbours share a type, the compiler cannot catch a swap, and an error there would
            // only show as the wrong view in a field.
            return new ActivityFrmMainMenuBinding((ScrollView) rootView, CardViewExit, CardViewLogo, cardBirthList,
                    cardD2ASales, cardD2BSales, cardD32Sales, cardD33Sales, cardD3Sales, cardList, cardLogList,
                    cardLogListNew, cardPrintSlip, cardSetting, cmdExit, layoutHeader, lblBirthList, lblD2ASales,
                    lblD2BSales, lblD32Sales, lblD33Sales, lblD3Sales, lblList, lblLogList, lblLogListNew, lblOwner,
                    lblPrintSlip, lblSetting, piclogo);
        }
        // getResourceName converts the failing numeric id into its full package:type/entry name,
        // so the message names the view to add to the layout. The failure is raised as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
