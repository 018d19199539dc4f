/*
 * Binds the sales_list_row layout to its root LinearLayout and seven text views, including
 * commission and factor fields. The root also appears as salesListRow. inflate builds the tree and
 * calls bind, which resolves the text views one by one and throws at the first missing one. Only a
 * complete binding is ever returned, and it holds no state beyond these final references.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class SalesListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout salesListRow;

  @NonNull
  public final TextView txtSLAmount;

  @NonNull
  public final TextView txtSLCode;

  @NonNull
  public final TextView txtSLCommission;

  @NonNull
  public final TextView txtSLFactor;

  @NonNull
  public final TextView txtSLPrice;

  @NonNull
  public final TextView txtSLRemark;

  @NonNull
  public final TextView txtSLrefno;

  private SalesListRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout salesListRow,
      @NonNull TextView txtSLAmount, @NonNull TextView txtSLCode,
      @NonNull TextView txtSLCommission, @NonNull TextView txtSLFactor,
      @NonNull TextView txtSLPrice, @NonNull TextView txtSLRemark, @NonNull TextView txtSLrefno) {
    this.rootView = rootView;
    this.salesListRow = salesListRow;
    this.txtSLAmount = txtSLAmount;
    this.txtSLCode = txtSLCode;
    this.txtSLCommission = txtSLCommission;
    this.txtSLFactor = txtSLFactor;
    this.txtSLPrice = txtSLPrice;
    this.txtSLRemark = txtSLRemark;
    this.txtSLrefno = txtSLrefno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attaching is requested, because inflate with attach true returns
    // the parent. The parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.sales_list_row, parent, false);
    // With attachToParent true and a null parent, addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesListRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it identifies the missing view.
    int id;
    missingId: {
      // Uses the root directly, since child lookups do not match the root view. This makes
      // salesListRow and getRoot() the same object, and a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout salesListRow = (LinearLayout) rootView;
      // The order of these checks decides which view is reported. Example: with txtSLCommission
      // absent, id is R.id.txtSLCommission when the block is left, and txtSLFactor onward are
      // skipped.
      id = R.id.txtSLAmount;
      TextView txtSLAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtSLAmount == null) {
        break missingId;
      }

      id = R.id.txtSLCode;
      TextView txtSLCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSLCode == null) {
        break missingId;
      }

      id = R.id.txtSLCommission;
      TextView txtSLCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtSLCommission == null) {
        break missingId;
      }

      id = R.id.txtSLFactor;
      TextView txtSLFactor = ViewBindings.findChildViewById(rootView, id);
      if (txtSLFactor == null) {
        break missingId;
      }

      id = R.id.txtSLPrice;
      TextView txtSLPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSLPrice == null) {
        break missingId;
      }

      id = R.id.txtSLRemark;
      TextView txtSLRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtSLRemark == null) {
        break missingId;
      }

      id = R.id.txtSLrefno;
      TextView txtSLrefno = ViewBindings.findChildViewById(rootView, id);
      if (txtSLrefno == null) {
        break missingId;
      }

      return new SalesListRowBinding((LinearLayout) rootView, salesListRow, txtSLAmount, txtSLCode,
          txtSLCommission, txtSLFactor, txtSLPrice, txtSLRemark, txtSLrefno);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
