/*
 * Binds the activity_frm_customer_balance_list layout: two check boxes, a RecyclerView, a total
 * TextView and a nested toolbar binding, each found once in bind and kept in a final field.
 * inflate builds the tree and calls bind. bind throws a NullPointerException naming the first ID
 * it cannot find, so a returned instance has every field set.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmCustomerBalanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkIncludeSales;

  @NonNull
  public final CheckBox chkecor;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Holds the result of MytoolbarBinding.bind on the view found under R.id.toolbar, not that view
   * itself.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  @NonNull
  public final TextView txtTotal;

  private ActivityFrmCustomerBalanceListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkIncludeSales, @NonNull CheckBox chkecor, @NonNull RecyclerView rvList,
      @NonNull MytoolbarBinding toolbar, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.chkIncludeSales = chkIncludeSales;
    this.chkecor = chkecor;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomerBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomerBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_customer_balance_list, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomerBalanceListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.chkIncludeSales;
      CheckBox chkIncludeSales = ViewBindings.findChildViewById(rootView, id);
      if (chkIncludeSales == null) {
        break missingId;
      }

      id = R.id.chkecor;
      CheckBox chkecor = ViewBindings.findChildViewById(rootView, id);
      if (chkecor == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and null-checked like the others before it is passed
      // to MytoolbarBinding.bind, so that call is never given null.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityFrmCustomerBalanceListBinding((LinearLayout) rootView, chkIncludeSales,
          chkecor, rvList, binding_toolbar, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
