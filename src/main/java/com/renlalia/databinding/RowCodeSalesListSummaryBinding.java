/*
 * Binds the row_code_sales_list_summary layout to typed fields for its two text children; its root
 * LinearLayout also serves as layoutHeader. bind finds lblSlipTotal and then txtSlipTotal under
 * the root, and throws a NullPointerException naming whichever one is missing first.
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

/**
 * Only bind creates instances, and in each one rootView and layoutHeader are the same object.
 */
public final class RowCodeSalesListSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView lblSlipTotal;

  @NonNull
  public final TextView txtSlipTotal;

  private RowCodeSalesListSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutHeader, @NonNull TextView lblSlipTotal,
      @NonNull TextView txtSlipTotal) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.lblSlipTotal = lblSlipTotal;
    this.txtSlipTotal = txtSlipTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCodeSalesListSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCodeSalesListSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only shapes layout params. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_code_sales_list_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCodeSalesListSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The header is the root, so it is cast up front with no lookup. A root of another type
      // throws ClassCastException before either child is checked.
      LinearLayout layoutHeader = (LinearLayout) rootView;

      id = R.id.lblSlipTotal;
      TextView lblSlipTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSlipTotal == null) {
        break missingId;
      }

      // Reached only after lblSlipTotal was found. If txtSlipTotal is absent, id now holds its id
      // and the message names txtSlipTotal.
      id = R.id.txtSlipTotal;
      TextView txtSlipTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipTotal == null) {
        break missingId;
      }

      return new RowCodeSalesListSummaryBinding((LinearLayout) rootView, layoutHeader, lblSlipTotal,
          txtSlipTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
