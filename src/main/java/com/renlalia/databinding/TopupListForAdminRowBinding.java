/*
 * Binds the topup_list_for_admin_row layout, the largest row here, to sixteen typed child
 * references. They are three CardView containers, three LinearLayout sections, two ImageViews and
 * eight text views, plus the root LinearLayout kept for getRoot(). Both inflate overloads create
 * the view tree and hand it to bind. bind looks up every child in a fixed order before calling the
 * private constructor, so a binding exists only when the layout supplies all sixteen children. A
 * missing child ends bind with a NullPointerException whose message carries the resource name of
 * the first view not found. The object keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class TopupListForAdminRowBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot() returns it without a cast. It is the same view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardApprove;

  @NonNull
  public final CardView cardCancel;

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
  public final ImageView picCopy;

  @NonNull
  public final ImageView picPay;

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

  @NonNull
  public final TextView txtUserName;

  private TopupListForAdminRowBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardApprove, @NonNull CardView cardCancel, @NonNull CardView cardkayPay,
      @NonNull TextView eulaNext, @NonNull TextView eulacancel,
      @NonNull LinearLayout layoutFunction, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutPay, @NonNull ImageView picCopy, @NonNull ImageView picPay,
      @NonNull TextView txtRemark, @NonNull TextView txtTAmount, @NonNull TextView txtTDate,
      @NonNull TextView txtTPayType, @NonNull TextView txtTStatus,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.cardApprove = cardApprove;
    this.cardCancel = cardCancel;
    this.cardkayPay = cardkayPay;
    this.eulaNext = eulaNext;
    this.eulacancel = eulacancel;
    this.layoutFunction = layoutFunction;
    this.layoutInfo = layoutInfo;
    this.layoutPay = layoutPay;
    this.picCopy = picCopy;
    this.picPay = picPay;
    this.txtRemark = txtRemark;
    this.txtTAmount = txtTAmount;
    this.txtTDate = txtTDate;
    this.txtTPayType = txtTPayType;
    this.txtTStatus = txtTStatus;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupListForAdminRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach. The caller must add getRoot() to a container, and the root's
    // layout_ attributes are not applied until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupListForAdminRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that inflate returns the row root rather than the parent. The
    // parent, when given, is used only to build LayoutParams for the root.
    View root = inflater.inflate(R.layout.topup_list_for_admin_row, parent, false);
    // If attachToParent is true the parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupListForAdminRowBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break leaves the block it holds the id that returned
    // null.
    int id;
    // The sixteen lookups search the root's descendants in declaration order, and the first null
    // breaks out of this labelled block. Later views are then never searched, so only one missing
    // view is reported even if several are absent. Example: with cardApprove, cardCancel and
    // cardkayPay present but eulaNext and picPay absent, id is R.id.eulaNext on exit and the
    // message names eulaNext only.
    missingId: {
      id = R.id.cardApprove;
      CardView cardApprove = ViewBindings.findChildViewById(rootView, id);
      if (cardApprove == null) {
        break missingId;
      }

      id = R.id.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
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

      id = R.id.picCopy;
      ImageView picCopy = ViewBindings.findChildViewById(rootView, id);
      if (picCopy == null) {
        break missingId;
      }

      id = R.id.picPay;
      ImageView picPay = ViewBindings.findChildViewById(rootView, id);
      if (picPay == null) {
        break missingId;
      }

      // The text lookups run last, so a missing text view is reported only after all card, layout
      // and image views were found.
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

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the inflated layout's root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new TopupListForAdminRowBinding((LinearLayout) rootView, cardApprove, cardCancel,
          cardkayPay, eulaNext, eulacancel, layoutFunction, layoutInfo, layoutPay, picCopy, picPay,
          txtRemark, txtTAmount, txtTDate, txtTPayType, txtTStatus, txtUserName);
    }
    // Converts the failing numeric id into its full resource name, in package:type/entry form, so
    // the exception message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
