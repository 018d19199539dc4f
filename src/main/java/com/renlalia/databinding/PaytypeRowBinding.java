/*
 * Wraps the paytype_row layout and exposes fourteen of its views: three CardViews, three inner
 * LinearLayouts, one ImageView, one ImageButton and six TextViews. Both inflate methods hand the
 * inflated root to bind. bind resolves the views by id in a fixed order, then either builds the
 * binding through the private constructor or throws with the resource name of the first view it
 * could not find. The object keeps only final references, so it never changes which views it
 * points to.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class PaytypeRowBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is not one of the fourteen views looked up, but the argument to
   * bind cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardChangeStatus;

  @NonNull
  public final CardView cardEdit;

  @NonNull
  public final CardView cardkayPay;

  @NonNull
  public final TextView eulaNext;

  @NonNull
  public final TextView eulacancel;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final ImageView picChangeStatus;

  /**
   * The only field typed as a button; its lookup assigns the found view to an ImageButton
   * variable, so a view of another type under this id fails with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final ImageButton picPay;

  @NonNull
  public final TextView txtAccountNo;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtPayCategory;

  @NonNull
  public final TextView txtStatus;

  /**
   * Each argument arrives non-null from bind, and the constructor only stores it in the matching
   * field.
   */
  private PaytypeRowBinding(@NonNull LinearLayout rootView, @NonNull CardView cardChangeStatus,
      @NonNull CardView cardEdit, @NonNull CardView cardkayPay, @NonNull TextView eulaNext,
      @NonNull TextView eulacancel, @NonNull LinearLayout layoutFunction,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutPay,
      @NonNull ImageView picChangeStatus, @NonNull ImageButton picPay,
      @NonNull TextView txtAccountNo, @NonNull TextView txtAmount, @NonNull TextView txtPayCategory,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.cardChangeStatus = cardChangeStatus;
    this.cardEdit = cardEdit;
    this.cardkayPay = cardkayPay;
    this.eulaNext = eulaNext;
    this.eulacancel = eulacancel;
    this.layoutFunction = layoutFunction;
    this.layoutInfo = layoutInfo;
    this.layoutPay = layoutPay;
    this.picChangeStatus = picChangeStatus;
    this.picPay = picPay;
    this.txtAccountNo = txtAccountNo;
    this.txtAmount = txtAmount;
    this.txtPayCategory = txtPayCategory;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaytypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the row layout itself; with true it would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.paytype_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytypeRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if the first five lookups succeed and layoutFunction is absent, control leaves
    // the block with id equal to R.id.layoutFunction, and the eight later views are never checked.
    missingId: {
      id = R.id.cardChangeStatus;
      CardView cardChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeStatus == null) {
        break missingId;
      }

      id = R.id.cardEdit;
      CardView cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.cardkayPay;
      CardView cardkayPay = ViewBindings.findChildViewById(rootView, id);
      if (cardkayPay == null) {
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

      id = R.id.layoutFunction;
      LinearLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutPay;
      LinearLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.picChangeStatus;
      ImageView picChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (picChangeStatus == null) {
        break missingId;
      }

      id = R.id.picPay;
      ImageButton picPay = ViewBindings.findChildViewById(rootView, id);
      if (picPay == null) {
        break missingId;
      }

      id = R.id.txtAccountNo;
      TextView txtAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtPayCategory;
      TextView txtPayCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtPayCategory == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the root's type is checked only by this cast, which throws
      // ClassCastException if it is not a LinearLayout.
      return new PaytypeRowBinding((LinearLayout) rootView, cardChangeStatus, cardEdit, cardkayPay,
          eulaNext, eulacancel, layoutFunction, layoutInfo, layoutPay, picChangeStatus, picPay,
          txtAccountNo, txtAmount, txtPayCategory, txtStatus);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName gives its
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
