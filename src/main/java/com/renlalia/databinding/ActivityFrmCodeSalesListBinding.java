/*
 * Binds the activity_frm_code_sales_list layout, whose root is a LinearLayout, exposing a
 * CheckBox, two inner LinearLayouts, four labels, two text views and a RecyclerView. inflate
 * builds the layout and passes the root to bind. bind looks up the ten children in a fixed order
 * and stops at the first missing one with a NullPointerException naming its id. Only after all ten
 * are found does it build the instance, so no field is ever null.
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

public final class ActivityFrmCodeSalesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so the view with this id must be a CheckBox or the lookup's cast fails.
   */
  @NonNull
  public final CheckBox chkWOSar;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblRefNo;

  @NonNull
  public final TextView lblUserName;

  /**
   * Named after its type, but it is a separate child looked up by its own id, not the root. The
   * root is reached through getRoot.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Only the list view itself is bound here. Views shown inside its rows have no fields in this
   * binding.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private, so only bind creates instances, and only after every argument has passed its null
   * check. Seven of the parameters are TextView or LinearLayout, so their order must match bind's
   * final call exactly.
   */
  private ActivityFrmCodeSalesListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkWOSar, @NonNull LinearLayout frmVoucherInfo, @NonNull TextView lblCode,
      @NonNull TextView lblPrice, @NonNull TextView lblRefNo, @NonNull TextView lblUserName,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView rvList, @NonNull TextView txtTitle,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.chkWOSar = chkWOSar;
    this.frmVoucherInfo = frmVoucherInfo;
    this.lblCode = lblCode;
    this.lblPrice = lblPrice;
    this.lblRefNo = lblRefNo;
    this.lblUserName = lblUserName;
    this.linearLayout = linearLayout;
    this.rvList = rvList;
    this.txtTitle = txtTitle;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCodeSalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but never lets the inflater attach. When
   * attachToParent is true, addView attaches the root here, and a null parent then throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityFrmCodeSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_code_sales_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCodeSalesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // A null from any lookup breaks out of this block with id still holding that lookup's id.
    // Example: if only rvList is absent, the first seven lookups succeed, id is R.id.rvList at the
    // break, and txtTitle and txtTotal are never searched for.
    missingId: {
      id = R.id.chkWOSar;
      CheckBox chkWOSar = ViewBindings.findChildViewById(rootView, id);
      if (chkWOSar == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.lblCode;
      TextView lblCode = ViewBindings.findChildViewById(rootView, id);
      if (lblCode == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lblRefNo;
      TextView lblRefNo = ViewBindings.findChildViewById(rootView, id);
      if (lblRefNo == null) {
        break missingId;
      }

      id = R.id.lblUserName;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root is cast to LinearLayout last,
      // so a root of another class fails with a ClassCastException here.
      return new ActivityFrmCodeSalesListBinding((LinearLayout) rootView, chkWOSar, frmVoucherInfo,
          lblCode, lblPrice, lblRefNo, lblUserName, linearLayout, rvList, txtTitle, txtTotal);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
