/*
 * Connects the views of one inflated layout to typed fields, so callers can reach each widget
 * without calling findViewById themselves. A caller gets an instance from either inflate overload
 * or from bind; both inflate overloads end in bind. bind looks up every required child by id and
 * passes them all to the private constructor. If any lookup fails, no instance is built and an
 * exception names the first id that was not found. After that the instance only holds references:
 * the fields are final, and getRoot returns the top view.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full lookup. Implementing ViewBinding is what obliges getRoot.
 */
public final class ActivityFrmPayStepOneBinding implements ViewBinding {
    /**
     * Holds the top view of the inflated layout, which is the same view passed to bind. It is
     * reachable only through getRoot, which returns it already typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnNext;

    /**
     * The numbered card fields and the numbered lbl fields each map to the layout id with the
     * matching name. This class only finds them and never reads or changes their state, visibility
     * or click handling.
     */
    @NonNull
    public final CardView card1000;

    @NonNull
    public final CardView card10000;

    @NonNull
    public final CardView card100000;

    @NonNull
    public final CardView card200000;

    @NonNull
    public final CardView card50000;

    @NonNull
    public final CardView card500000;

    @NonNull
    public final CardView cardAYAPay;

    @NonNull
    public final CardView cardCBPay;

    @NonNull
    public final CardView cardCashBook;

    @NonNull
    public final CardView cardWavePay;

    @NonNull
    public final CardView cardkayPay;

    /**
     * Some fields are container layouts rather than widgets. Callers receive them so they can
     * show, hide or fill whole sections; the binding itself does nothing with them.
     */
    @NonNull
    public final LinearLayout frmVoucherInfo;

    @NonNull
    public final ImageView imgcheck1;

    @NonNull
    public final ImageView imgcheck2;

    @NonNull
    public final LinearLayout layoutChooseDesc;

    @NonNull
    public final LinearLayout layoutCommand;

    @NonNull
    public final LinearLayout layoutEntryAmount;

    @NonNull
    public final ConstraintLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutLine;

    @NonNull
    public final LinearLayout layoutShowBalance;

    @NonNull
    public final TextView lbl1000;

    @NonNull
    public final TextView lbl10000;

    @NonNull
    public final TextView lbl100000;

    @NonNull
    public final TextView lbl200000;

    @NonNull
    public final TextView lbl50000;

    @NonNull
    public final TextView lbl500000;

    @NonNull
    public final TextView lblBalance;

    @NonNull
    public final TextView lblChooseDesc;

    @NonNull
    public final TextView lblEntryDesc;

    @NonNull
    public final TextView lblTitle;

    @NonNull
    public final ImageButton picAYAPay;

    @NonNull
    public final ImageButton picCBPay;

    @NonNull
    public final ImageView picHistory;

    @NonNull
    public final ImageButton picKBZPay;

    @NonNull
    public final ImageButton picWavePay;

    /**
     * Like every other field, this is only a reference; showing or hiding it is left entirely to
     * the code that holds the binding.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Gives direct access to the entry field. Reading its text, and parsing or checking that text,
     * happens outside this class.
     */
    @NonNull
    public final EditText txtAmount;

    /**
     * Arguments are matched by position, in the same order as the call in bind. Many neighbouring
     * parameters share a type, so swapping two CardView or TextView arguments would still compile
     * but would bind the wrong views silently.
     */
    private ActivityFrmPayStepOneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnNext, @NonNull CardView card1000, @NonNull CardView card10000,
            @NonNull CardView card100000, @NonNull CardView card200000, @NonNull CardView card50000,
            @NonNull CardView card500000, @NonNull CardView cardAYAPay, @NonNull CardView cardCBPay,
            @NonNull CardView cardCashBook, @NonNull CardView cardWavePay, @NonNull CardView cardkayPay,
            @NonNull LinearLayout frmVoucherInfo, @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
            @NonNull LinearLayout layoutChooseDesc, @NonNull LinearLayout layoutCommand,
            @NonNull LinearLayout layoutEntryAmount, @NonNull ConstraintLayout layoutHeader,
            @NonNull LinearLayout layoutLine, @NonNull LinearLayout layoutShowBalance, @NonNull TextView lbl1000,
            @NonNull TextView lbl10000, @NonNull TextView lbl100000, @NonNull TextView lbl200000,
            @NonNull TextView lbl50000, @NonNull TextView lbl500000, @NonNull TextView lblBalance,
            @NonNull TextView lblChooseDesc, @NonNull TextView lblEntryDesc, @NonNull TextView lblTitle,
            @NonNull ImageButton picAYAPay, @NonNull ImageButton picCBPay, @NonNull ImageView picHistory,
            @NonNull ImageButton picKBZPay, @NonNull ImageButton picWavePay, @NonNull ProgressBar progressBar,
            @NonNull EditText txtAmount) {
        // Nothing is checked here. Non-null values are guaranteed only because bind is the sole
        // caller.
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.card1000 = card1000;
        this.card10000 = card10000;
        this.card100000 = card100000;
        this.card200000 = card200000;
        this.card50000 = card50000;
        this.card500000 = card500000;
        this.cardAYAPay = cardAYAPay;
        this.cardCBPay = cardCBPay;
        this.cardCashBook = cardCashBook;
        this.cardWavePay = cardWavePay;
        this.cardkayPay = cardkayPay;
        this.frmVoucherInfo = frmVoucherInfo;
        this.imgcheck1 = imgcheck1;
        this.imgcheck2 = imgcheck2;
        this.layoutChooseDesc = layoutChooseDesc;
        this.layoutCommand = layoutCommand;
        this.layoutEntryAmount = layoutEntryAmount;
        this.layoutHeader = layoutHeader;
        this.layoutLine = layoutLine;
        this.layoutShowBalance = layoutShowBalance;
        this.lbl1000 = lbl1000;
        this.lbl10000 = lbl10000;
        this.lbl100000 = lbl100000;
        this.lbl200000 = lbl200000;
        this.lbl50000 = lbl50000;
        this.lbl500000 = lbl500000;
        this.lblBalance = lblBalance;
        this.lblChooseDesc = lblChooseDesc;
        this.lblEntryDesc = lblEntryDesc;
        this.lblTitle = lblTitle;
        this.picAYAPay = picAYAPay;
        this.picCBPay = picCBPay;
        this.picHistory = picHistory;
        this.picKBZPay = picKBZPay;
        this.picWavePay = picWavePay;
        this.progressBar = progressBar;
        this.txtAmount = txtAmount;
    }

    /**
     * Returns the same object on every call. The LinearLayout return type narrows ViewBinding's
     * View, so callers get the concrete type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false. The returned root is therefore detached,
     * and LayoutInflater ignores the layout params of the root element because no parent exists to
     * build them. The caller must attach the view itself.
     */
    @NonNull
    public static ActivityFrmPayStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used for layout params even when attachToParent is false. Passing true
     * with a null parent fails at addView with a NullPointerException.
     */
    @NonNull
    public static ActivityFrmPayStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with false and then adding the view by hand matters. LayoutInflater.inflate
        // returns the parent, not the new view, when it attaches, and bind needs the layout's own
        // top view.
        View root = inflater.inflate(R.layout.activity_frm_pay_step_one, parent, false);
        // Attaching happens before bind runs. If a required child is then missing, the view has
        // already been added to the parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads, attached or not, end here, so a missing id surfaces at inflate time
        // rather than at first use of a field.
        return bind(root);
    }

    /**
     * Works on any already inflated view, not only one from inflate. It returns a fully populated
     * binding or throws, and never returns null.
     */
    @NonNull
    public static ActivityFrmPayStepOneBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // A break jumps past the whole block to the error path, with id still holding the id that
        // was just tried. For example, if btnBack and btnNext are found but card1000 is not, id
        // equals R.id.card1000 at the break, and the exception names that resource.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // generic result is cast to the declared local type, so a view whose real class does
            // not match (say, a TextView under this id) throws ClassCastException here instead of
            // breaking out.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.card1000;
            CardView card1000 = ViewBindings.findChildViewById(rootView, id);
            if (card1000 == null) {
                break missingId;
            }

            id = R.id.card10000;
            CardView card10000 = ViewBindings.findChildViewById(rootView, id);
            if (card10000 == null) {
                break missingId;
            }

            id = R.id.card100000;
            CardView card100000 = ViewBindings.findChildViewById(rootView, id);
            if (card100000 == null) {
                break missingId;
            }

            id = R.id.card200000;
            CardView card200000 = ViewBindings.findChildViewById(rootView, id);
            if (card200000 == null) {
                break missingId;
            }

            id = R.id.card50000;
            CardView card50000 = ViewBindings.findChildViewById(rootView, id);
            if (card50000 == null) {
                break missingId;
            }

            id = R.id.card500000;
            CardView card500000 = ViewBindings.findChildViewById(rootView, id);
            if (card500000 == null) {
                break missingId;
            }

            id = R.id.cardAYAPay;
            CardView cardAYAPay = ViewBindings.findChildViewById(rootView, id);
            if (cardAYAPay == null) {
                break missingId;
            }

            id = R.id.cardCBPay;
            CardView cardCBPay = ViewBindings.findChildViewById(rootView, id);
            if (cardCBPay == null) {
                break missingId;
            }

            id = R.id.cardCashBook;
            CardView cardCashBook = ViewBindings.findChildViewById(rootView, id);
            if (cardCashBook == null) {
                break missingId;
            }

            id = R.id.cardWavePay;
            CardView cardWavePay = ViewBindings.findChildViewById(rootView, id);
            if (cardWavePay == null) {
                break missingId;
            }

            id = R.id.cardkayPay;
            CardView cardkayPay = ViewBindings.findChildViewById(rootView, id);
            if (cardkayPay == null) {
                break missingId;
            }

            // Lookups follow field order. That order only decides which id gets reported when
            // several are missing, because the first failure stops the search.
            id = R.id.frmVoucherInfo;
            LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
            if (frmVoucherInfo == null) {
                break missingId;
            }

            id = R.id.imgcheck1;
            ImageView imgcheck1 = ViewBindings.findChildViewById(rootView, id);
            if (imgcheck1 == null) {
                break missingId;
            }

            id = R.id.imgcheck2;
            ImageView imgcheck2 = ViewBindings.findChildViewById(rootView, id);
            if (imgcheck2 == null) {
                break missingId;
            }

            id = R.id.layoutChooseDesc;
            LinearLayout layoutChooseDesc = ViewBindings.findChildViewById(rootView, id);
            if (layoutChooseDesc == null) {
                break missingId;
            }

            id = R.id.layoutCommand;
            LinearLayout layoutCommand = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommand == null) {
                break missingId;
            }

            id = R.id.layoutEntryAmount;
            LinearLayout layoutEntryAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutEntryAmount == null) {
                break missingId;
            }

            // This one must be a ConstraintLayout in the layout, not just any ViewGroup, or the
            // implicit cast on assignment fails.
            id = R.id.layoutHeader;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layoutLine;
            LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutLine == null) {
                break missingId;
            }

            id = R.id.layoutShowBalance;
            LinearLayout layoutShowBalance = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowBalance == null) {
                break missingId;
            }

            id = R.id.lbl1000;
            TextView lbl1000 = ViewBindings.findChildViewById(rootView, id);
            if (lbl1000 == null) {
                break missingId;
            }

            id = R.id.lbl10000;
            TextView lbl10000 = ViewBindings.findChildViewById(rootView, id);
            if (lbl10000 == null) {
                break missingId;
            }

            id = R.id.lbl100000;
            TextView lbl100000 = ViewBindings.findChildViewById(rootView, id);
            if (lbl100000 == null) {
                break missingId;
            }

            id = R.id.lbl200000;
            TextView lbl200000 = ViewBindings.findChildViewById(rootView, id);
            if (lbl200000 == null) {
                break missingId;
            }

            id = R.id.lbl50000;
            TextView lbl50000 = ViewBindings.findChildViewById(rootView, id);
            if (lbl50000 == null) {
                break missingId;
            }

            id = R.id.lbl500000;
            TextView lbl500000 = ViewBindings.findChildViewById(rootView, id);
            if (lbl500000 == null) {
                break missingId;
            }

            id = R.id.lblBalance;
            TextView lblBalance = ViewBindings.findChildViewById(rootView, id);
            if (lblBalance == null) {
                break missingId;
            }

            id = R.id.lblChooseDesc;
            TextView lblChooseDesc = ViewBindings.findChildViewById(rootView, id);
            if (lblChooseDesc == null) {
                break missingId;
            }

            id = R.id.lblEntryDesc;
            TextView lblEntryDesc = ViewBindings.findChildViewById(rootView, id);
            if (lblEntryDesc == null) {
                break missingId;
            }

            id = R.id.lblTitle;
            TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) {
                break missingId;
            }

            id = R.id.picAYAPay;
            ImageButton picAYAPay = ViewBindings.findChildViewById(rootView, id);
            if (picAYAPay == null) {
                break missingId;
            }

            id = R.id.picCBPay;
            ImageButton picCBPay = ViewBindings.findChildViewById(rootView, id);
            if (picCBPay == null) {
                break missingId;
            }

            // The declared types differ between similar fields: this one is an ImageView while its
            // neighbours are ImageButton. Each must match the element type used in the layout.
            id = R.id.picHistory;
            ImageView picHistory = ViewBindings.findChildViewById(rootView, id);
            if (picHistory == null) {
                break missingId;
            }

            id = R.id.picKBZPay;
            ImageButton picKBZPay = ViewBindings.findChildViewById(rootView, id);
            if (picKBZPay == null) {
                break missingId;
            }

            id = R.id.picWavePay;
            ImageButton picWavePay = ViewBindings.findChildViewById(rootView, id);
            if (picWavePay == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // This is the last required view. Getting past this check means every lookup succeeded
            // and the constructor can run.
            id = R.id.txtAmount;
            EditText txtAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtAmount == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout, otherwise
            // ClassCastException. It runs only after all lookups pass, so a missing child is
            // reported ahead of a wrong root type.
            return new ActivityFrmPayStepOneBinding((LinearLayout) rootView, btnBack, btnNext, card1000, card10000,
                    card100000, card200000, card50000, card500000, cardAYAPay, cardCBPay, cardCashBook, cardWavePay,
                    cardkayPay, frmVoucherInfo, imgcheck1, imgcheck2, layoutChooseDesc, layoutCommand, layoutEntryAmount,
                    layoutHeader, layoutLine, layoutShowBalance, lbl1000, lbl10000, lbl100000, lbl200000, lbl50000,
                    lbl500000, lblBalance, lblChooseDesc, lblEntryDesc, lblTitle, picAYAPay, picCBPay, picHistory,
                    picKBZPay, picWavePay, progressBar, txtAmount);
        }
        // Reached only through a break. getResourceName turns the numeric id into its readable
        // package:type/entry name, and it throws Resources.NotFoundException instead if the id is
        // unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with that resource name. It propagates out of
        // bind and, through it, out of both inflate overloads, unchecked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
