/*
 * Holds the views of one row_hot_sales_list row: the LinearLayout root plus the amount, code,
 * customer and serial-number text views. bind looks these up once and exposes them as final
 * fields. inflate creates the tree and delegates to bind, so both entry points pass the same check
 * that every child exists.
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

public final class RowHotSalesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtSrNo;

  private RowHotSalesListBinding(@NonNull LinearLayout rootView, @NonNull TextView txtAmount,
      @NonNull TextView txtCode, @NonNull TextView txtCustomer, @NonNull TextView txtSrNo) {
    this.rootView = rootView;
    this.txtAmount = txtAmount;
    this.txtCode = txtCode;
    this.txtCustomer = txtCustomer;
    this.txtSrNo = txtSrNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHotSalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHotSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached even when attaching is requested. addView then appends the root
    // as the parent's last child, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.row_hot_sales_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHotSalesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // findChildViewById returns null when no descendant of rootView has the id. A null leaves the
    // labeled block with id naming that view.
    missingId: {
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

      id = R.id.txtCustomer;
      TextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomer == null) {
        break missingId;
      }

      id = R.id.txtSrNo;
      TextView txtSrNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSrNo == null) {
        break missingId;
      }

      return new RowHotSalesListBinding((LinearLayout) rootView, txtAmount, txtCode, txtCustomer,
          txtSrNo);
    }
    // Example: a layout lacking txtCustomer passes the first two lookups and leaves with id set to
    // R.id.txtCustomer, so the thrown message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
