/*
 * Wraps the row_sales_edit_list_detail layout in final, typed references to its two
 * ConstraintLayout buttons, its info container and six text views. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up every child in a fixed order and only then
 * calls the private constructor, so an instance is never partly filled. A missing child makes bind
 * throw instead of returning.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class RowSalesEditListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnDelete;

  @NonNull
  public final ConstraintLayout btnEdit;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView lblChangeAgent;

  @NonNull
  public final TextView lblEditPrefix;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRefNo;

  private RowSalesEditListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnDelete, @NonNull ConstraintLayout btnEdit,
      @NonNull LinearLayout layoutInfo, @NonNull TextView lblChangeAgent,
      @NonNull TextView lblEditPrefix, @NonNull TextView txtAmount, @NonNull TextView txtCode,
      @NonNull TextView txtPrice, @NonNull TextView txtRefNo) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.layoutInfo = layoutInfo;
    this.lblChangeAgent = lblChangeAgent;
    this.lblEditPrefix = lblEditPrefix;
    this.txtAmount = txtAmount;
    this.txtCode = txtCode;
    this.txtPrice = txtPrice;
    this.txtRefNo = txtRefNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSalesEditListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSalesEditListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams. Attach stays
    // false because inflating with attach true returns the parent rather than the row, and bind
    // needs the row itself.
    View root = inflater.inflate(R.layout.row_sales_edit_list_detail, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSalesEditListDetailBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was absent.
    int id;
    // Each lookup searches the root's descendants. The first null breaks out of this labelled
    // block and skips the rest, so only the earliest missing view in this order is reported.
    // Example: if btnDelete and btnEdit are found but layoutInfo is not, id is R.id.layoutInfo on
    // exit.
    missingId: {
      id = R.id.btnDelete;
      ConstraintLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ConstraintLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.lblChangeAgent;
      TextView lblChangeAgent = ViewBindings.findChildViewById(rootView, id);
      if (lblChangeAgent == null) {
        break missingId;
      }

      id = R.id.lblEditPrefix;
      TextView lblEditPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lblEditPrefix == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtRefNo;
      TextView txtRefNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRefNo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown even after every child was found.
      return new RowSalesEditListDetailBinding((LinearLayout) rootView, btnDelete, btnEdit,
          layoutInfo, lblChangeAgent, lblEditPrefix, txtAmount, txtCode, txtPrice, txtRefNo);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
