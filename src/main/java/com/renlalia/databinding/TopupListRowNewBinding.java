/*
 * Holds typed references to the eight children of the topup_list_row_new layout under its
 * LinearLayout root: a CardView, a nested LinearLayout, an ImageButton and five TextViews. Both
 * inflate overloads inflate the layout and pass its root to bind, which finds each child by ID and
 * builds the binding through the private constructor. bind can also be called directly on a view
 * that is already inflated. Each view is looked up once, so a binding is valid only for the view
 * tree it was built from, and a layout missing any of the eight IDs cannot be bound at all.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

@SuppressWarnings("UnusedDeclaration")
public final class TopupListRowNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardkayPay;

  /**
   * A child LinearLayout found by its own ID, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final ImageButton picPay;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtTAmount;

  @NonNull
  public final TextView txtTDate;

  @NonNull
  public final TextView txtTPayType;

  @NonNull
  public final TextView txtTStatus;

  private TopupListRowNewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardkayPay,
      @NonNull LinearLayout layoutPay, @NonNull ImageButton picPay, @NonNull TextView txtRemark,
      @NonNull TextView txtTAmount, @NonNull TextView txtTDate, @NonNull TextView txtTPayType,
      @NonNull TextView txtTStatus) {
    this.rootView = rootView;
    this.cardkayPay = cardkayPay;
    this.layoutPay = layoutPay;
    this.picPay = picPay;
    this.txtRemark = txtRemark;
    this.txtTAmount = txtTAmount;
    this.txtTDate = txtTDate;
    this.txtTPayType = txtTPayType;
    this.txtTStatus = txtTStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupListRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupListRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching set to false, and the root is
    // added below only when asked; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.topup_list_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupListRowNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so on a break id holds the first missing view's ID;
    // lookups run from cardkayPay to txtTStatus and stop at the first gap.
    missingId: {
      id = R.id.cardkayPay;
      // findChildViewById returns the view typed by the variable it is assigned to, so a view with
      // this ID but a different class fails with a ClassCastException rather than a break.
      CardView cardkayPay = ViewBindings.findChildViewById(rootView, id);
      if (cardkayPay == null) {
        break missingId;
      }

      id = R.id.layoutPay;
      LinearLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.picPay;
      ImageButton picPay = ViewBindings.findChildViewById(rootView, id);
      if (picPay == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      TextView txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txtTAmount;
      TextView txtTAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTAmount == null) {
        break missingId;
      }

      id = R.id.txtTDate;
      TextView txtTDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTDate == null) {
        break missingId;
      }

      id = R.id.txtTPayType;
      TextView txtTPayType = ViewBindings.findChildViewById(rootView, id);
      if (txtTPayType == null) {
        break missingId;
      }

      id = R.id.txtTStatus;
      TextView txtTStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTStatus == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; another root type throws a
      // ClassCastException here even when all children were found.
      return new TopupListRowNewBinding((LinearLayout) rootView, cardkayPay, layoutPay, picPay,
          txtRemark, txtTAmount, txtTDate, txtTPayType, txtTStatus);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
