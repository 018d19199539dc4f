/*
 * Holds typed references to the row_sales_edit_list_header layout: btnChangeAgent, btnDelete, the
 * summary container and four text views. inflate creates the tree and delegates to bind. bind
 * resolves the seven children in declaration order before building the instance through the
 * private constructor. Any child not found aborts with an exception that names it.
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

public final class RowSalesEditListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnChangeAgent;

  @NonNull
  public final ConstraintLayout btnDelete;

  @NonNull
  public final LinearLayout layoutSummaryInfo;

  @NonNull
  public final TextView lblChangeAgent;

  @NonNull
  public final TextView lblEditPrefix;

  @NonNull
  public final TextView lblSlipTotal;

  @NonNull
  public final TextView txtSlipTotal;

  private RowSalesEditListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnChangeAgent, @NonNull ConstraintLayout btnDelete,
      @NonNull LinearLayout layoutSummaryInfo, @NonNull TextView lblChangeAgent,
      @NonNull TextView lblEditPrefix, @NonNull TextView lblSlipTotal,
      @NonNull TextView txtSlipTotal) {
    this.rootView = rootView;
    this.btnChangeAgent = btnChangeAgent;
    this.btnDelete = btnDelete;
    this.layoutSummaryInfo = layoutSummaryInfo;
    this.lblChangeAgent = lblChangeAgent;
    this.lblEditPrefix = lblEditPrefix;
    this.lblSlipTotal = lblSlipTotal;
    this.txtSlipTotal = txtSlipTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSalesEditListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, which leaves the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSalesEditListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and attaching is done by addView below. That way the returned
    // view is the row root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.row_sales_edit_list_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSalesEditListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block turns it
    // into a name. Example: with btnChangeAgent present and btnDelete absent, the exception names
    // btnDelete and no later view is searched.
    missingId: {
      id = R.id.btnChangeAgent;
      ConstraintLayout btnChangeAgent = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAgent == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ConstraintLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.layoutSummaryInfo;
      LinearLayout layoutSummaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryInfo == null) {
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

      id = R.id.lblSlipTotal;
      TextView lblSlipTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSlipTotal == null) {
        break missingId;
      }

      id = R.id.txtSlipTotal;
      TextView txtSlipTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipTotal == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast assumes a LinearLayout at the
      // top of the layout and throws ClassCastException otherwise.
      return new RowSalesEditListHeaderBinding((LinearLayout) rootView, btnChangeAgent, btnDelete,
          layoutSummaryInfo, lblChangeAgent, lblEditPrefix, lblSlipTotal, txtSlipTotal);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
