/*
 * Wraps one inflated ledger row. inflate builds the tree from the row_customer_ledger layout and
 * hands its root to bind. bind finds the amount, description and date text views and stores them
 * with the root in final public fields, so callers read those fields instead of searching the tree
 * again. If a child view is absent, bind throws rather than returning a partly filled binding.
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

public final class RowCustomerLedgerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTransDate;

  private RowCustomerLedgerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutInfo,
      @NonNull TextView txtAmount, @NonNull TextView txtDescription,
      @NonNull TextView txtTransDate) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.txtAmount = txtAmount;
    this.txtDescription = txtDescription;
    this.txtTransDate = txtTransDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomerLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomerLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters. The
    // root is added by addView below, and only when attachToParent is true; that case needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_customer_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomerLedgerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      final LinearLayout root = (LinearLayout) rootView;

      // layoutInfo is not looked up by id: it is the root cast a second time, so layoutInfo and
      // getRoot() return the same LinearLayout. A root of another type fails with
      // ClassCastException on the line above, before any child lookup.
      final LinearLayout layoutInfo = (LinearLayout) rootView;

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTransDate;
      TextView txtTransDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTransDate == null) {
        break missingId;
      }

      return new RowCustomerLedgerBinding(root, layoutInfo, txtAmount, txtDescription,
          txtTransDate);
    }
    // id still holds the last id tried. For a row with txtAmount but no txtDescription, the
    // message ends with the resource name of txtDescription, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
