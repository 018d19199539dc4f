/*
 * Binds the activity_frm_hot_sales_list_for_admin layout to final fields. The fields hold a
 * RecyclerView, a Button, two EditTexts, a nested LinearLayout container and six TextViews, along
 * with the root LinearLayout. inflate builds the tree and hands its root to bind. bind checks
 * eleven ids one after another and stops at the first one missing, throwing a NullPointerException
 * with that id's resource name. The constructor therefore only ever sees a complete set of
 * non-null views.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmHotSalesListForAdminBinding implements ViewBinding {
  /**
   * Private root of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name starts with a capital letter and is used exactly as written, matching the id it
   * is looked up by.
   */
  @NonNull
  public final RecyclerView RecyclerHotSalesList;

  @NonNull
  public final Button btnRefresh;

  /**
   * Despite the prefix in its name, this field is an EditText, and the lookup below casts to that
   * type.
   */
  @NonNull
  public final EditText cboAgentMember;

  /**
   * A LinearLayout child inside the root; only this container is bound, not its own children
   * unless they appear as separate fields.
   */
  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final TextView lblLstAmount;

  @NonNull
  public final TextView lblLstCode;

  @NonNull
  public final TextView lblLstCustomer;

  @NonNull
  public final TextView lblLstSrNo;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final EditText txtRefNo;

  @NonNull
  public final TextView txtTitle;

  private ActivityFrmHotSalesListForAdminBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerHotSalesList, @NonNull Button btnRefresh,
      @NonNull EditText cboAgentMember, @NonNull LinearLayout frmVoucherInfo,
      @NonNull TextView lblLstAmount, @NonNull TextView lblLstCode, @NonNull TextView lblLstCustomer,
      @NonNull TextView lblLstSrNo, @NonNull TextView lblTotal, @NonNull EditText txtRefNo,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.RecyclerHotSalesList = RecyclerHotSalesList;
    this.btnRefresh = btnRefresh;
    this.cboAgentMember = cboAgentMember;
    this.frmVoucherInfo = frmVoucherInfo;
    this.lblLstAmount = lblLstAmount;
    this.lblLstCode = lblLstCode;
    this.lblLstCustomer = lblLstCustomer;
    this.lblLstSrNo = lblLstSrNo;
    this.lblTotal = lblTotal;
    this.txtRefNo = txtRefNo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmHotSalesListForAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmHotSalesListForAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done below, and with
    // attachToParent true it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_frm_hot_sales_list_for_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmHotSalesListForAdminBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so its absence is reported ahead of any other missing
      // view.
      id = R.id.RecyclerHotSalesList;
      RecyclerView RecyclerHotSalesList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerHotSalesList == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      // A view under btnRefresh that is not a Button throws ClassCastException here rather than
      // the missing-view error.
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cboAgentMember;
      EditText cboAgentMember = ViewBindings.findChildViewById(rootView, id);
      if (cboAgentMember == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      // The nested container is matched by id among the root's descendants and must be a
      // LinearLayout.
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.lblLstAmount;
      TextView lblLstAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblLstAmount == null) {
        break missingId;
      }

      id = R.id.lblLstCode;
      TextView lblLstCode = ViewBindings.findChildViewById(rootView, id);
      if (lblLstCode == null) {
        break missingId;
      }

      id = R.id.lblLstCustomer;
      TextView lblLstCustomer = ViewBindings.findChildViewById(rootView, id);
      if (lblLstCustomer == null) {
        break missingId;
      }

      id = R.id.lblLstSrNo;
      TextView lblLstSrNo = ViewBindings.findChildViewById(rootView, id);
      if (lblLstSrNo == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.txtRefNo;
      // txtRefNo must be an EditText; a TextView with this id would fail the implied cast.
      EditText txtRefNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRefNo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root itself must be a LinearLayout for
      // the cast.
      return new ActivityFrmHotSalesListForAdminBinding((LinearLayout) rootView,
          RecyclerHotSalesList, btnRefresh, cboAgentMember, frmVoucherInfo, lblLstAmount,
          lblLstCode, lblLstCustomer, lblLstSrNo, lblTotal, txtRefNo, txtTitle);
    }
    // The failing id becomes a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
