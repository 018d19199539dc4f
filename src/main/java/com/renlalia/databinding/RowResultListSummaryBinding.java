/*
 * Binds the row_result_list_summary row: an SMS button, an expandable LinearLayout, and sub-total
 * label and value text views, with layoutInfo taken to be the root. bind finds the children in
 * order and throws on the first absent one. inflate builds the tree and calls bind, and all fields
 * of the returned binding are non-null.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class RowResultListSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSMS;

  @NonNull
  public final LinearLayout layoutExpand;

  /**
   * This holds the same LinearLayout object as getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView lblSubTotalDesc;

  @NonNull
  public final TextView txtSubTotal;

  private RowResultListSummaryBinding(@NonNull LinearLayout rootView, @NonNull Button btnSMS,
      @NonNull LinearLayout layoutExpand, @NonNull LinearLayout layoutInfo,
      @NonNull TextView lblSubTotalDesc, @NonNull TextView txtSubTotal) {
    this.rootView = rootView;
    this.btnSMS = btnSMS;
    this.layoutExpand = layoutExpand;
    this.layoutInfo = layoutInfo;
    this.lblSubTotalDesc = lblSubTotalDesc;
    this.txtSubTotal = txtSubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultListSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultListSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached. addView attaches it only on request, and a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.row_result_list_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultListSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // btnSMS and layoutExpand are checked before the root is cast, so if one of them is missing
      // it is reported even when the root has the wrong type.
      id = R.id.btnSMS;
      Button btnSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSMS == null) {
        break missingId;
      }

      id = R.id.layoutExpand;
      LinearLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpand == null) {
        break missingId;
      }

      // root and layoutInfo come from this one cast of rootView. A root that is not a LinearLayout
      // throws ClassCastException here, after the first two lookups but before lblSubTotalDesc and
      // txtSubTotal are searched.
      final LinearLayout root = (LinearLayout) rootView;

      final LinearLayout layoutInfo = (LinearLayout) rootView;

      id = R.id.lblSubTotalDesc;
      TextView lblSubTotalDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblSubTotalDesc == null) {
        break missingId;
      }

      id = R.id.txtSubTotal;
      TextView txtSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTotal == null) {
        break missingId;
      }

      return new RowResultListSummaryBinding(root, btnSMS, layoutExpand, layoutInfo,
          lblSubTotalDesc, txtSubTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
