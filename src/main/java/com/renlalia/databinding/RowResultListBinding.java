/*
 * Binds one row_result_list row, which nests two LinearLayout groups, a ConstraintLayout and six
 * text views under a LinearLayout root. bind runs nine lookups in a fixed order, storing each
 * found view in a final field and throwing on the first absent one. inflate builds the tree and
 * passes its root to bind. Each lookup searches every descendant of the root, not only its direct
 * children.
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

public final class RowResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutExpand;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * layoutLuckyNo is the only ConstraintLayout here. The view with this id must be of that type,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutLuckyNo;

  @NonNull
  public final TextView lblLuckyNo;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCommission;

  @NonNull
  public final TextView txtD;

  @NonNull
  public final TextView txtPeriod;

  @NonNull
  public final TextView txtSales;

  private RowResultListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutExpand,
      @NonNull LinearLayout layoutInfo, @NonNull ConstraintLayout layoutLuckyNo,
      @NonNull TextView lblLuckyNo, @NonNull TextView txtBalance, @NonNull TextView txtCommission,
      @NonNull TextView txtD, @NonNull TextView txtPeriod, @NonNull TextView txtSales) {
    this.rootView = rootView;
    this.layoutExpand = layoutExpand;
    this.layoutInfo = layoutInfo;
    this.layoutLuckyNo = layoutLuckyNo;
    this.lblLuckyNo = lblLuckyNo;
    this.txtBalance = txtBalance;
    this.txtCommission = txtCommission;
    this.txtD = txtD;
    this.txtPeriod = txtPeriod;
    this.txtSales = txtSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added with addView only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow the field order. With nine required children, the first null breaks out and
      // the rest are skipped.
      id = R.id.layoutExpand;
      LinearLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpand == null) {
        break missingId;
      }

      // This view is searched by id among the root's descendants only, so layoutInfo is never the
      // root itself.
      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutLuckyNo;
      ConstraintLayout layoutLuckyNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLuckyNo == null) {
        break missingId;
      }

      id = R.id.lblLuckyNo;
      TextView lblLuckyNo = ViewBindings.findChildViewById(rootView, id);
      if (lblLuckyNo == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtCommission;
      TextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      // txtD is required like the others. A row that has txtCommission but lacks txtD stops here
      // with id set to R.id.txtD.
      id = R.id.txtD;
      TextView txtD = ViewBindings.findChildViewById(rootView, id);
      if (txtD == null) {
        break missingId;
      }

      id = R.id.txtPeriod;
      TextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriod == null) {
        break missingId;
      }

      id = R.id.txtSales;
      TextView txtSales = ViewBindings.findChildViewById(rootView, id);
      if (txtSales == null) {
        break missingId;
      }

      // All nine children are non-null here. The root cast to LinearLayout comes last, so missing
      // children are reported before a wrong root type.
      return new RowResultListBinding((LinearLayout) rootView, layoutExpand, layoutInfo,
          layoutLuckyNo, lblLuckyNo, txtBalance, txtCommission, txtD, txtPeriod, txtSales);
    }
    // The message is built from the id last assigned. For example, if only txtSales is absent,
    // eight lookups succeed and the message names txtSales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
