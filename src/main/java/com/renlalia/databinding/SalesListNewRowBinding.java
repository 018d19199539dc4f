/*
 * Binds the sales_list_new_row layout to its root LinearLayout and seven text views. The root is
 * exposed both through getRoot() and as salesListRow. inflate hands the new tree to bind, which
 * checks each text view in order and throws, naming the first one absent. A returned binding
 * therefore always has every field set.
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

public final class SalesListNewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout salesListRow;

  @NonNull
  public final TextView txtSLAmount;

  @NonNull
  public final TextView txtSLCode;

  @NonNull
  public final TextView txtSLDate;

  @NonNull
  public final TextView txtSLDimension;

  @NonNull
  public final TextView txtSLPrice;

  @NonNull
  public final TextView txtSLRemark;

  @NonNull
  public final TextView txtSLrefno;

  private SalesListNewRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout salesListRow,
      @NonNull TextView txtSLAmount, @NonNull TextView txtSLCode, @NonNull TextView txtSLDate,
      @NonNull TextView txtSLDimension, @NonNull TextView txtSLPrice, @NonNull TextView txtSLRemark,
      @NonNull TextView txtSLrefno) {
    this.rootView = rootView;
    this.salesListRow = salesListRow;
    this.txtSLAmount = txtSLAmount;
    this.txtSLCode = txtSLCode;
    this.txtSLDate = txtSLDate;
    this.txtSLDimension = txtSLDimension;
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
  public static SalesListNewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesListNewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the row and not the parent. The parent is
    // only used to size its LayoutParams.
    View root = inflater.inflate(R.layout.sales_list_new_row, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesListNewRowBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still carries the id that was not found.
    int id;
    missingId: {
      // salesListRow is the root itself rather than a lookup result, because the lookups below
      // only search descendants. Both fields therefore point at one view. A root that is not a
      // LinearLayout fails here with ClassCastException before any child is searched.
      LinearLayout salesListRow = (LinearLayout) rootView;
      // Lookups run in this fixed order and stop at the first null. Example: if txtSLAmount and
      // txtSLCode exist but txtSLDate does not, the exception reports txtSLDate and the remaining
      // four are never looked up.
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

      id = R.id.txtSLDate;
      TextView txtSLDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSLDate == null) {
        break missingId;
      }

      id = R.id.txtSLDimension;
      TextView txtSLDimension = ViewBindings.findChildViewById(rootView, id);
      if (txtSLDimension == null) {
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

      return new SalesListNewRowBinding((LinearLayout) rootView, salesListRow, txtSLAmount,
          txtSLCode, txtSLDate, txtSLDimension, txtSLPrice, txtSLRemark, txtSLrefno);
    }
    // The numeric id becomes a name like package:id/entry so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
