/*
 * Holds typed references to the views of the activity_frm_customer_main_menu layout, so callers
 * read fields instead of searching the view tree themselves. Work starts in one of the inflate
 * overloads or in bind. inflate builds the view tree from the layout resource, may add it to a
 * parent, and passes the root to bind. bind looks up each id in a fixed order and calls the
 * private constructor only when every lookup succeeds. An instance keeps no state except these
 * final references, and getRoot returns the tree's top LinearLayout.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Suppresses every warning category for the whole class, so no member needs its own annotation.
 */
@SuppressWarnings("all")
public final class ActivityFrmCustomerMainMenuBinding implements ViewBinding {
    /**
     * Top of the inflated tree. It is private and reached only through getRoot, and it is typed
     * LinearLayout because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The name starts with an uppercase C, unlike the other cards, and matches the resource id
     * R.id.CardViewExit that bind uses. Callers must use this exact spelling.
     */
    @NonNull
    public final CardView CardViewExit;

    @NonNull
    public final CardView cardCashBook;

    @NonNull
    public final CardView cardCashOut;

    @NonNull
    public final CardView cardD21HotList;

    @NonNull
    public final CardView cardD21Sales;

    @NonNull
    public final CardView cardD2BHotList;

    @NonNull
    public final CardView cardD2BSales;

    @NonNull
    public final CardView cardD2HotList;

    @NonNull
    public final CardView cardD2Sales;

    @NonNull
    public final CardView cardD32Sales;

    @NonNull
    public final CardView cardD33Sales;

    @NonNull
    public final CardView cardD3HotList;

    @NonNull
    public final CardView cardD3NHotList;

    @NonNull
    public final CardView cardD3NSales;

    @NonNull
    public final CardView cardD3Sales;

    @NonNull
    public final CardView cardEULA;

    @NonNull
    public final CardView cardHelp;

    @NonNull
    public final CardView cardResultList;

    @NonNull
    public final CardView cardSalesList;

    @NonNull
    public final CardView cardSetting;

    @NonNull
    public final CardView cardTopUp;

    @NonNull
    public final CardView cardViewD3NHotLogo;

    @NonNull
    public final CardView cardViewD3NLogo;

    @NonNull
    public final CardView cardViewLogo;

    /**
     * An ImageView, not a card. bind assigns the lookup result to an ImageView local, so a layout
     * element of another class under this id fails at that assignment with a ClassCastException
     * instead of returning null.
     */
    @NonNull
    public final ImageView cmdExit;

    /**
     * All-lowercase name. It is a CardView like the card-prefixed fields and is bound by its own
     * id, independent of layoutHeader and layoutHeaderCardView.
     */
    @NonNull
    public final CardView cvheaderview;

    /**
     * Second of five ImageView fields. The other four are cmdExit, picD3NHotlogo, picD3Nlogo and
     * piclogo.
     */
    @NonNull
    public final ImageView imgRefresh;

    /**
     * One of four LinearLayout fields besides rootView. The others are layout3D,
     * layoutHeaderCardView and layoutTotal.
     */
    @NonNull
    public final LinearLayout layout2D;

    /**
     * First of six ConstraintLayout fields named layout2D…Dimension. They use the androidx
     * ConstraintLayout class, so the matching layout elements must be that class or a subclass for
     * bind's assignments to succeed.
     */
    @NonNull
    public final ConstraintLayout layout2D1Dimension;

    @NonNull
    public final ConstraintLayout layout2D1HDimension;

    @NonNull
    public final ConstraintLayout layout2DBDimension;

    @NonNull
    public final ConstraintLayout layout2DBHDimension;

    @NonNull
    public final ConstraintLayout layout2DDimension;

    @NonNull
    public final ConstraintLayout layout2DHDimension;

    @NonNull
    public final LinearLayout layout3D;

    /**
     * The seventh ConstraintLayout field. Each header-related view (this one, cvheaderview,
     * layoutHeaderCardView) is found by its own id, and none is derived from another.
     */
    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutHeaderCardView;

    @NonNull
    public final LinearLayout layoutTotal;

    /**
     * TextView fields fall into lbl-prefixed and txt-prefixed groups. Both are plain TextViews
     * here, and this class gives neither group any different behavior.
     */
    @NonNull
    public final TextView lbl2D;

    /**
     * One of six lbl…Prefix labels. Each one has a layout…Dimension container with the same infix
     * (2D1H, 2D1, 2DBH, 2DB, 2DH, 2D), but the binding links them only by name, not in code.
     */
    @NonNull
    public final TextView lbl2D1HPrefix;

    @NonNull
    public final TextView lbl2D1Prefix;

    @NonNull
    public final TextView lbl2DBHPrefix;

    @NonNull
    public final TextView lbl2DBPrefix;

    @NonNull
    public final TextView lbl2DHPrefix;

    @NonNull
    public final TextView lbl2DPrefix;

    /**
     * Paired by name with txt2DTotal, just as lbl3DTotal pairs with txt3DTotal and lblTotal with
     * txtTotal. Each member of a pair is a separate view with a separate id.
     */
    @NonNull
    public final TextView lbl2DTotal;

    @NonNull
    public final TextView lbl3D;

    @NonNull
    public final TextView lbl3DTotal;

    /**
     * Paired by name with txtBalance. Setting text on one never changes the other through this
     * class.
     */
    @NonNull
    public final TextView lblBalance;

    @NonNull
    public final TextView lblCashBook;

    @NonNull
    public final TextView lblCashOut;

    /**
     * Card and label pairs such as cardD21HotList and lblD21HotList are separate views. A click
     * listener on the card and the text on the label must each be set on their own field.
     */
    @NonNull
    public final TextView lblD21HotList;

    @NonNull
    public final TextView lblD21Sales;

    @NonNull
    public final TextView lblD2BHotList;

    @NonNull
    public final TextView lblD2BSales;

    @NonNull
    public final TextView lblD2HotList;

    @NonNull
    public final TextView lblD2Sales;

    @NonNull
    public final TextView lblD32Sales;

    @NonNull
    public final TextView lblD33Sales;

    @NonNull
    public final TextView lblD3HotList;

    @NonNull
    public final TextView lblD3NHotList;

    @NonNull
    public final TextView lblD3NSales;

    @NonNull
    public final TextView lblD3Sales;

    @NonNull
    public final TextView lblEULA;

    @NonNull
    public final TextView lblHelp;

    @NonNull
    public final TextView lblOwner;

    @NonNull
    public final TextView lblResultList;

    @NonNull
    public final TextView lblSalesList;

    @NonNull
    public final TextView lblSetting;

    /**
     * A different view from lblTotal despite the similar name. In bind it is looked up before
     * lblTimer and lblTotal because uppercase T sorts before lowercase letters.
     */
    @NonNull
    public final TextView lblTTotal;

    @NonNull
    public final TextView lblTimer;

    @NonNull
    public final TextView lblTopUp;

    @NonNull
    public final TextView lblTotal;

    /**
     * One of three logo ImageViews (picD3NHotlogo, picD3Nlogo, piclogo), each with a CardView of
     * similar name. The field names here use a lowercase l, while the card names use an uppercase
     * L.
     */
    @NonNull
    public final ImageView picD3NHotlogo;

    @NonNull
    public final ImageView picD3Nlogo;

    @NonNull
    public final ImageView piclogo;

    @NonNull
    public final TextView txt2DTotal;

    @NonNull
    public final TextView txt3DTotal;

    @NonNull
    public final TextView txtBalance;

    @NonNull
    public final TextView txtMsg;

    @NonNull
    public final TextView txtName;

    /**
     * Declared last and checked last in bind, so it is bound only after every other lookup has
     * succeeded.
     */
    @NonNull
    public final TextView txtTotal;

    /**
     * Private, so only bind builds instances. It stores all 83 arguments without checking them and
     * relies on bind to have rejected nulls first. Parameters are positional, so their order must
     * match the argument list in bind exactly.
     */
    private ActivityFrmCustomerMainMenuBinding(@NonNull LinearLayout rootView,
            @NonNull CardView CardViewExit, @NonNull CardView cardCashBook,
            @NonNull CardView cardCashOut, @NonNull CardView cardD21HotList,
            @NonNull CardView cardD21Sales, @NonNull CardView cardD2BHotList,
            @NonNull CardView cardD2BSales, @NonNull CardView cardD2HotList,
            @NonNull CardView cardD2Sales, @NonNull CardView cardD32Sales,
            @NonNull CardView cardD33Sales, @NonNull CardView cardD3HotList,
            @NonNull CardView cardD3NHotList, @NonNull CardView cardD3NSales,
            @NonNull CardView cardD3Sales, @NonNull CardView cardEULA, @NonNull CardView cardHelp,
            @NonNull CardView cardResultList, @NonNull CardView cardSalesList,
            @NonNull CardView cardSetting, @NonNull CardView cardTopUp,
            @NonNull CardView cardViewD3NHotLogo, @NonNull CardView cardViewD3NLogo,
            @NonNull CardView cardViewLogo, @NonNull ImageView cmdExit, @NonNull CardView cvheaderview,
            @NonNull ImageView imgRefresh, @NonNull LinearLayout layout2D,
            @NonNull ConstraintLayout layout2D1Dimension,
            @NonNull ConstraintLayout layout2D1HDimension,
            @NonNull ConstraintLayout layout2DBDimension,
            @NonNull ConstraintLayout layout2DBHDimension,
            @NonNull ConstraintLayout layout2DDimension,
            @NonNull ConstraintLayout layout2DHDimension, @NonNull LinearLayout layout3D,
            @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutHeaderCardView,
            @NonNull LinearLayout layoutTotal, @NonNull TextView lbl2D,
            @NonNull TextView lbl2D1HPrefix, @NonNull TextView lbl2D1Prefix,
            @NonNull TextView lbl2DBHPrefix, @NonNull TextView lbl2DBPrefix,
            @NonNull TextView lbl2DHPrefix, @NonNull TextView lbl2DPrefix,
            @NonNull TextView lbl2DTotal, @NonNull TextView lbl3D, @NonNull TextView lbl3DTotal,
            @NonNull TextView lblBalance, @NonNull TextView lblCashBook,
            @NonNull TextView lblCashOut, @NonNull TextView lblD21HotList,
            @NonNull TextView lblD21Sales, @NonNull TextView lblD2BHotList,
            @NonNull TextView lblD2BSales, @NonNull TextView lblD2HotList,
            @NonNull TextView lblD2Sales, @NonNull TextView lblD32Sales,
            @NonNull TextView lblD33Sales, @NonNull TextView lblD3HotList,
            @NonNull TextView lblD3NHotList, @NonNull TextView lblD3NSales,
            @NonNull TextView lblD3Sales, @NonNull TextView lblEULA, @NonNull TextView lblHelp,
            @NonNull TextView lblOwner, @NonNull TextView lblResultList,
            @NonNull TextView lblSalesList, @NonNull TextView lblSetting,
            @NonNull TextView lblTTotal, @NonNull TextView lblTimer, @NonNull TextView lblTopUp,
            @NonNull TextView lblTotal, @NonNull ImageView picD3NHotlogo,
            @NonNull ImageView picD3Nlogo, @NonNull ImageView piclogo, @NonNull TextView txt2DTotal,
            @NonNull TextView txt3DTotal, @NonNull TextView txtBalance, @NonNull TextView txtMsg,
            @NonNull TextView txtName, @NonNull TextView txtTotal) {
        // The same object bind received, cast to LinearLayout, not a new lookup.
        this.rootView = rootView;
        // The remaining 82 assignments copy each parameter into the field of the same name.
        // Because many fields share a type, pairing the wrong names (for example lblTotal and
        // lblTTotal) would still compile.
        this.CardViewExit = CardViewExit;
        this.cardCashBook = cardCashBook;
        this.cardCashOut = cardCashOut;
        this.cardD21HotList = cardD21HotList;
        this.cardD21Sales = cardD21Sales;
        this.cardD2BHotList = cardD2BHotList;
        this.cardD2BSales = cardD2BSales;
        this.cardD2HotList = cardD2HotList;
        this.cardD2Sales = cardD2Sales;
        this.cardD32Sales = cardD32Sales;
        this.cardD33Sales = cardD33Sales;
        this.cardD3HotList = cardD3HotList;
        this.cardD3NHotList = cardD3NHotList;
        this.cardD3NSales = cardD3NSales;
        this.cardD3Sales = cardD3Sales;
        this.cardEULA = cardEULA;
        this.cardHelp = cardHelp;
        this.cardResultList = cardResultList;
        this.cardSalesList = cardSalesList;
        this.cardSetting = cardSetting;
        this.cardTopUp = cardTopUp;
        this.cardViewD3NHotLogo = cardViewD3NHotLogo;
        this.cardViewD3NLogo = cardViewD3NLogo;
        this.cardViewLogo = cardViewLogo;
        this.cmdExit = cmdExit;
        this.cvheaderview = cvheaderview;
        this.imgRefresh = imgRefresh;
        this.layout2D = layout2D;
        this.layout2D1Dimension = layout2D1Dimension;
        this.layout2D1HDimension = layout2D1HDimension;
        this.layout2DBDimension = layout2DBDimension;
        this.layout2DBHDimension = layout2DBHDimension;
        this.layout2DDimension = layout2DDimension;
        this.layout2DHDimension = layout2DHDimension;
        this.layout3D = layout3D;
        this.layoutHeader = layoutHeader;
        this.layoutHeaderCardView = layoutHeaderCardView;
        this.layoutTotal = layoutTotal;
        this.lbl2D = lbl2D;
        this.lbl2D1HPrefix = lbl2D1HPrefix;
        this.lbl2D1Prefix = lbl2D1Prefix;
        this.lbl2DBHPrefix = lbl2DBHPrefix;
        this.lbl2DBPrefix = lbl2DBPrefix;
        this.lbl2DHPrefix = lbl2DHPrefix;
        this.lbl2DPrefix = lbl2DPrefix;
        this.lbl2DTotal = lbl2DTotal;
        this.lbl3D = lbl3D;
        this.lbl3DTotal = lbl3DTotal;
        this.lblBalance = lblBalance;
        this.lblCashBook = lblCashBook;
        this.lblCashOut = lblCashOut;
        this.lblD21HotList = lblD21HotList;
        this.lblD21Sales = lblD21Sales;
        this.lblD2BHotList = lblD2BHotList;
        this.lblD2BSales = lblD2BSales;
        this.lblD2HotList = lblD2HotList;
        this.lblD2Sales = lblD2Sales;
        this.lblD32Sales = lblD32Sales;
        this.lblD33Sales = lblD33Sales;
        this.lblD3HotList = lblD3HotList;
        this.lblD3NHotList = lblD3NHotList;
        this.lblD3NSales = lblD3NSales;
        this.lblD3Sales = lblD3Sales;
        this.lblEULA = lblEULA;
        this.lblHelp = lblHelp;
        this.lblOwner = lblOwner;
        this.lblResultList = lblResultList;
        this.lblSalesList = lblSalesList;
        this.lblSetting = lblSetting;
        this.lblTTotal = lblTTotal;
        this.lblTimer = lblTimer;
        this.lblTopUp = lblTopUp;
        this.lblTotal = lblTotal;
        this.picD3NHotlogo = picD3NHotlogo;
        this.picD3Nlogo = picD3Nlogo;
        this.piclogo = piclogo;
        this.txt2DTotal = txt2DTotal;
        this.txt3DTotal = txt3DTotal;
        this.txtBalance = txtBalance;
        this.txtMsg = txtMsg;
        this.txtName = txtName;
        this.txtTotal = txtTotal;
    }

    /**
     * Returns the narrower LinearLayout type instead of View, so callers need no cast. This is the
     * view to give to setContentView or to add to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFrmCustomerMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. Without a parent the inflater creates no layout params
        // for the root from a parent, and the root is left unattached, so the caller must place
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFrmCustomerMainMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Inflating with true
        // would return the parent instead of the new root, and bind needs the layout's own root.
        // Passing parent still lets the inflater build the root's layout params from it.
        View root = inflater.inflate(R.layout.activity_frm_customer_main_menu, parent, false);
        // The root is attached by hand after inflation. Because addView is called on parent,
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a lookup fails, the exception is thrown when the
        // root is already a child of parent.
        return bind(root);
    }

    /**
     * Can be called on any already inflated tree of this layout as well as from inflate. It either
     * returns a complete binding or throws; it never returns a partial binding or null.
     */
    @NonNull
    public static ActivityFrmCustomerMainMenuBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup just returned null, which the code after the block turns into a name.
        int id;
        // A labeled block gives failure a single exit. Every null check breaks out of it, and only
        // the end of the block returns a binding, so any code reached after the block means a view
        // was not found.
        missingId: {
            // Each step sets id before the lookup, so id is current at every break. Any lookup
            // added or moved must keep that order.
            id = R.id.CardViewExit;
            // ViewBindings.findChildViewById searches below rootView for the id and returns null
            // if nothing matches.
            CardView CardViewExit = ViewBindings.findChildViewById(rootView, id);
            // The first null ends the scan. For example, if both cardCashBook and txtMsg are
            // absent, id stays at R.id.cardCashBook and only that name reaches the message.
            if (CardViewExit == null) {
                break missingId;
            }

            // Lookups follow the field declaration order, with ids in character order and
            // uppercase first. So when several ids are absent, the exception names the earliest in
            // this sequence.
            id = R.id.cardCashBook;
            CardView cardCashBook = ViewBindings.findChildViewById(rootView, id);
            if (cardCashBook == null) {
                break missingId;
            }

            id = R.id.cardCashOut;
            CardView cardCashOut = ViewBindings.findChildViewById(rootView, id);
            if (cardCashOut == null) {
                break missingId;
            }

            id = R.id.cardD21HotList;
            CardView cardD21HotList = ViewBindings.findChildViewById(rootView, id);
            if (cardD21HotList == null) {
                break missingId;
            }

            id = R.id.cardD21Sales;
            CardView cardD21Sales = ViewBindings.findChildViewById(rootView, id);
            if (cardD21Sales == null) {
                break missingId;
            }

            id = R.id.cardD2BHotList;
            CardView cardD2BHotList = ViewBindings.findChildViewById(rootView, id);
            if (cardD2BHotList == null) {
                break missingId;
            }

            id = R.id.cardD2BSales;
            CardView cardD2BSales = ViewBindings.findChildViewById(rootView, id);
            if (cardD2BSales == null) {
                break missingId;
            }

            id = R.id.cardD2HotList;
            CardView cardD2HotList = ViewBindings.findChildViewById(rootView, id);
            if (cardD2HotList == null) {
                break missingId;
            }

            id = R.id.cardD2Sales;
            CardView cardD2Sales = ViewBindings.findChildViewById(rootView, id);
            if (cardD2Sales == null) {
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

            id = R.id.cardD3HotList;
            CardView cardD3HotList = ViewBindings.findChildViewById(rootView, id);
            if (cardD3HotList == null) {
                break missingId;
            }

            id = R.id.cardD3NHotList;
            CardView cardD3NHotList = ViewBindings.findChildViewById(rootView, id);
            if (cardD3NHotList == null) {
                break missingId;
            }

            id = R.id.cardD3NSales;
            CardView cardD3NSales = ViewBindings.findChildViewById(rootView, id);
            if (cardD3NSales == null) {
                break missingId;
            }

            id = R.id.cardD3Sales;
            CardView cardD3Sales = ViewBindings.findChildViewById(rootView, id);
            if (cardD3Sales == null) {
                break missingId;
            }

            id = R.id.cardEULA;
            CardView cardEULA = ViewBindings.findChildViewById(rootView, id);
            if (cardEULA == null) {
                break missingId;
            }

            id = R.id.cardHelp;
            CardView cardHelp = ViewBindings.findChildViewById(rootView, id);
            if (cardHelp == null) {
                break missingId;
            }

            id = R.id.cardResultList;
            CardView cardResultList = ViewBindings.findChildViewById(rootView, id);
            if (cardResultList == null) {
                break missingId;
            }

            id = R.id.cardSalesList;
            CardView cardSalesList = ViewBindings.findChildViewById(rootView, id);
            if (cardSalesList == null) {
                break missingId;
            }

            id = R.id.cardSetting;
            CardView cardSetting = ViewBindings.findChildViewById(rootView, id);
            if (cardSetting == null) {
                break missingId;
            }

            id = R.id.cardTopUp;
            CardView cardTopUp = ViewBindings.findChildViewById(rootView, id);
            if (cardTopUp == null) {
                break missingId;
            }

            id = R.id.cardViewD3NHotLogo;
            CardView cardViewD3NHotLogo = ViewBindings.findChildViewById(rootView, id);
            if (cardViewD3NHotLogo == null) {
                break missingId;
            }

            id = R.id.cardViewD3NLogo;
            CardView cardViewD3NLogo = ViewBindings.findChildViewById(rootView, id);
            if (cardViewD3NLogo == null) {
                break missingId;
            }

            id = R.id.cardViewLogo;
            CardView cardViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (cardViewLogo == null) {
                break missingId;
            }

            // Target type ImageView. Only the assignment's type differs between steps, and the
            // null check is identical for every view class.
            id = R.id.cmdExit;
            ImageView cmdExit = ViewBindings.findChildViewById(rootView, id);
            if (cmdExit == null) {
                break missingId;
            }

            id = R.id.cvheaderview;
            CardView cvheaderview = ViewBindings.findChildViewById(rootView, id);
            if (cvheaderview == null) {
                break missingId;
            }

            id = R.id.imgRefresh;
            ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imgRefresh == null) {
                break missingId;
            }

            // Target type LinearLayout. If this layout element were a different ViewGroup class,
            // the cast would fail here, not at the null check.
            id = R.id.layout2D;
            LinearLayout layout2D = ViewBindings.findChildViewById(rootView, id);
            if (layout2D == null) {
                break missingId;
            }

            // Target type is the androidx ConstraintLayout imported above, so a layout element
            // declared with any other ConstraintLayout class would not assign.
            id = R.id.layout2D1Dimension;
            ConstraintLayout layout2D1Dimension = ViewBindings.findChildViewById(rootView, id);
            if (layout2D1Dimension == null) {
                break missingId;
            }

            id = R.id.layout2D1HDimension;
            ConstraintLayout layout2D1HDimension = ViewBindings.findChildViewById(rootView, id);
            if (layout2D1HDimension == null) {
                break missingId;
            }

            id = R.id.layout2DBDimension;
            ConstraintLayout layout2DBDimension = ViewBindings.findChildViewById(rootView, id);
            if (layout2DBDimension == null) {
                break missingId;
            }

            id = R.id.layout2DBHDimension;
            ConstraintLayout layout2DBHDimension = ViewBindings.findChildViewById(rootView, id);
            if (layout2DBHDimension == null) {
                break missingId;
            }

            id = R.id.layout2DDimension;
            ConstraintLayout layout2DDimension = ViewBindings.findChildViewById(rootView, id);
            if (layout2DDimension == null) {
                break missingId;
            }

            id = R.id.layout2DHDimension;
            ConstraintLayout layout2DHDimension = ViewBindings.findChildViewById(rootView, id);
            if (layout2DHDimension == null) {
                break missingId;
            }

            id = R.id.layout3D;
            LinearLayout layout3D = ViewBindings.findChildViewById(rootView, id);
            if (layout3D == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layoutHeaderCardView;
            LinearLayout layoutHeaderCardView = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderCardView == null) {
                break missingId;
            }

            id = R.id.layoutTotal;
            LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotal == null) {
                break missingId;
            }

            id = R.id.lbl2D;
            TextView lbl2D = ViewBindings.findChildViewById(rootView, id);
            if (lbl2D == null) {
                break missingId;
            }

            id = R.id.lbl2D1HPrefix;
            TextView lbl2D1HPrefix = ViewBindings.findChildViewById(rootView, id);
            if (lbl2D1HPrefix == null) {
                break missingId;
            }

            id = R.id.lbl2D1Prefix;
            TextView lbl2D1Prefix = ViewBindings.findChildViewById(rootView, id);
            if (lbl2D1Prefix == null) {
                break missingId;
            }

            id = R.id.lbl2DBHPrefix;
            TextView lbl2DBHPrefix = ViewBindings.findChildViewById(rootView, id);
            if (lbl2DBHPrefix == null) {
                break missingId;
            }

            id = R.id.lbl2DBPrefix;
            TextView lbl2DBPrefix = ViewBindings.findChildViewById(rootView, id);
            if (lbl2DBPrefix == null) {
                break missingId;
            }

            id = R.id.lbl2DHPrefix;
            TextView lbl2DHPrefix = ViewBindings.findChildViewById(rootView, id);
            if (lbl2DHPrefix == null) {
                break missingId;
            }

            id = R.id.lbl2DPrefix;
            TextView lbl2DPrefix = ViewBindings.findChildViewById(rootView, id);
            if (lbl2DPrefix == null) {
                break missingId;
            }

            id = R.id.lbl2DTotal;
            TextView lbl2DTotal = ViewBindings.findChildViewById(rootView, id);
            if (lbl2DTotal == null) {
                break missingId;
            }

            id = R.id.lbl3D;
            TextView lbl3D = ViewBindings.findChildViewById(rootView, id);
            if (lbl3D == null) {
                break missingId;
            }

            id = R.id.lbl3DTotal;
            TextView lbl3DTotal = ViewBindings.findChildViewById(rootView, id);
            if (lbl3DTotal == null) {
                break missingId;
            }

            id = R.id.lblBalance;
            TextView lblBalance = ViewBindings.findChildViewById(rootView, id);
            if (lblBalance == null) {
                break missingId;
            }

            id = R.id.lblCashBook;
            TextView lblCashBook = ViewBindings.findChildViewById(rootView, id);
            if (lblCashBook == null) {
                break missingId;
            }

            id = R.id.lblCashOut;
            TextView lblCashOut = ViewBindings.findChildViewById(rootView, id);
            if (lblCashOut == null) {
                break missingId;
            }

            id = R.id.lblD21HotList;
            TextView lblD21HotList = ViewBindings.findChildViewById(rootView, id);
            if (lblD21HotList == null) {
                break missingId;
            }

            id = R.id.lblD21Sales;
            TextView lblD21Sales = ViewBindings.findChildViewById(rootView, id);
            if (lblD21Sales == null) {
                break missingId;
            }

            id = R.id.lblD2BHotList;
            TextView lblD2BHotList = ViewBindings.findChildViewById(rootView, id);
            if (lblD2BHotList == null) {
                break missingId;
            }

            id = R.id.lblD2BSales;
            TextView lblD2BSales = ViewBindings.findChildViewById(rootView, id);
            if (lblD2BSales == null) {
                break missingId;
            }

            id = R.id.lblD2HotList;
            TextView lblD2HotList = ViewBindings.findChildViewById(rootView, id);
            if (lblD2HotList == null) {
                break missingId;
            }

            id = R.id.lblD2Sales;
            TextView lblD2Sales = ViewBindings.findChildViewById(rootView, id);
            if (lblD2Sales == null) {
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

            id = R.id.lblD3HotList;
            TextView lblD3HotList = ViewBindings.findChildViewById(rootView, id);
            if (lblD3HotList == null) {
                break missingId;
            }

            id = R.id.lblD3NHotList;
            TextView lblD3NHotList = ViewBindings.findChildViewById(rootView, id);
            if (lblD3NHotList == null) {
                break missingId;
            }

            id = R.id.lblD3NSales;
            TextView lblD3NSales = ViewBindings.findChildViewById(rootView, id);
            if (lblD3NSales == null) {
                break missingId;
            }

            id = R.id.lblD3Sales;
            TextView lblD3Sales = ViewBindings.findChildViewById(rootView, id);
            if (lblD3Sales == null) {
                break missingId;
            }

            id = R.id.lblEULA;
            TextView lblEULA = ViewBindings.findChildViewById(rootView, id);
            if (lblEULA == null) {
                break missingId;
            }

            id = R.id.lblHelp;
            TextView lblHelp = ViewBindings.findChildViewById(rootView, id);
            if (lblHelp == null) {
                break missingId;
            }

            id = R.id.lblOwner;
            TextView lblOwner = ViewBindings.findChildViewById(rootView, id);
            if (lblOwner == null) {
                break missingId;
            }

            id = R.id.lblResultList;
            TextView lblResultList = ViewBindings.findChildViewById(rootView, id);
            if (lblResultList == null) {
                break missingId;
            }

            id = R.id.lblSalesList;
            TextView lblSalesList = ViewBindings.findChildViewById(rootView, id);
            if (lblSalesList == null) {
                break missingId;
            }

            id = R.id.lblSetting;
            TextView lblSetting = ViewBindings.findChildViewById(rootView, id);
            if (lblSetting == null) {
                break missingId;
            }

            // lblTTotal is checked before lblTimer, and lblTimer before lblTopUp and lblTotal,
            // because T sorts before i and i before o.
            id = R.id.lblTTotal;
            TextView lblTTotal = ViewBindings.findChildViewById(rootView, id);
            if (lblTTotal == null) {
                break missingId;
            }

            id = R.id.lblTimer;
            TextView lblTimer = ViewBindings.findChildViewById(rootView, id);
            if (lblTimer == null) {
                break missingId;
            }

            id = R.id.lblTopUp;
            TextView lblTopUp = ViewBindings.findChildViewById(rootView, id);
            if (lblTopUp == null) {
                break missingId;
            }

            id = R.id.lblTotal;
            TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
            if (lblTotal == null) {
                break missingId;
            }

            id = R.id.picD3NHotlogo;
            ImageView picD3NHotlogo = ViewBindings.findChildViewById(rootView, id);
            if (picD3NHotlogo == null) {
                break missingId;
            }

            id = R.id.picD3Nlogo;
            ImageView picD3Nlogo = ViewBindings.findChildViewById(rootView, id);
            if (picD3Nlogo == null) {
                break missingId;
            }

            id = R.id.piclogo;
            ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
            if (piclogo == null) {
                break missingId;
            }

            id = R.id.txt2DTotal;
            TextView txt2DTotal = ViewBindings.findChildViewById(rootView, id);
            if (txt2DTotal == null) {
                break missingId;
            }

            id = R.id.txt3DTotal;
            TextView txt3DTotal = ViewBindings.findChildViewById(rootView, id);
            if (txt3DTotal == null) {
                break missingId;
            }

            id = R.id.txtBalance;
            TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
            if (txtBalance == null) {
                break missingId;
            }

            id = R.id.txtMsg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // Final lookup. Passing this check means every one of the 82 locals is non-null, so
            // the constructor receives no nulls.
            id = R.id.txtTotal;
            TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtTotal == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout. A root of another
            // class passes every null check and then throws ClassCastException here. Arguments
            // must stay in the constructor's parameter order, because swapping two views of the
            // same type compiles but binds fields to the wrong views.
            return new ActivityFrmCustomerMainMenuBinding((LinearLayout) rootView, CardViewExit,
                    cardCashBook, cardCashOut, cardD21HotList, cardD21Sales, cardD2BHotList,
                    cardD2BSales, cardD2HotList, cardD2Sales, cardD32Sales, cardD33Sales,
                    cardD3HotList, cardD3NHotList, cardD3NSales, cardD3Sales, cardEULA, cardHelp,
                    cardResultList, cardSalesList, cardSetting, cardTopUp, cardViewD3NHotLogo,
                    cardViewD3NLogo, cardViewLogo, cmdExit, cvheaderview, imgRefresh, layout2D,
                    layout2D1Dimension, layout2D1HDimension, layout2DBDimension, layout2DBHDimension,
                    layout2DDimension, layout2DHDimension, layout3D, layoutHeader,
                    layoutHeaderCardView, layoutTotal, lbl2D, lbl2D1HPrefix, lbl2D1Prefix,
                    lbl2DBHPrefix, lbl2DBPrefix, lbl2DHPrefix, lbl2DPrefix, lbl2DTotal, lbl3D,
                    lbl3DTotal, lblBalance, lblCashBook, lblCashOut, lblD21HotList, lblD21Sales,
                    lblD2BHotList, lblD2BSales, lblD2HotList, lblD2Sales, lblD32Sales, lblD33Sales,
                    lblD3HotList, lblD3NHotList, lblD3NSales, lblD3Sales, lblEULA, lblHelp, lblOwner,
                    lblResultList, lblSalesList, lblSetting, lblTTotal, lblTimer, lblTopUp, lblTotal,
                    picD3NHotlogo, picD3Nlogo, piclogo, txt2DTotal, txt3DTotal, txtBalance, txtMsg,
                    txtName, txtTotal);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry form for the message, and Resources throws NotFoundException instead
        // if the id is unknown. This local shares its name with the label, which Java allows
        // because labels and variables use separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, which keeps bind's @NonNull
        // promise. The message is the fixed prefix followed by the resource name of the first id
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
