/*
 * Binds the activity_frm_agent_sales_edit layout: a RecyclerView list, a refresh button, two
 * EditTexts, a LinearLayout container and several TextViews. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks each view by id in field order and either returns
 * a fully populated binding or throws naming the first missing id.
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

/**
 * Instances exist only through bind, so none of the public fields can be null.
 */
public final class ActivityFrmAgentSalesEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerSalesDetailList;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final EditText cboAgentMember;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final TextView lblLstAmount;

  @NonNull
  public final TextView lblLstCode;

  @NonNull
  public final TextView lblLstPrice;

  @NonNull
  public final TextView lblLstRefNo;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final EditText txtRefNo;

  @NonNull
  public final TextView txtTitle;

  /**
   * Three fields are EditTexts or LinearLayouts and six are TextViews, so argument order must
   * match the call in bind; a swap of same-typed views compiles silently.
   */
  private ActivityFrmAgentSalesEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerSalesDetailList, @NonNull Button btnRefresh,
      @NonNull EditText cboAgentMember, @NonNull LinearLayout frmVoucherInfo,
      @NonNull TextView lblLstAmount, @NonNull TextView lblLstCode, @NonNull TextView lblLstPrice,
      @NonNull TextView lblLstRefNo, @NonNull TextView lblTotal, @NonNull EditText txtRefNo,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.RecyclerSalesDetailList = RecyclerSalesDetailList;
    this.btnRefresh = btnRefresh;
    this.cboAgentMember = cboAgentMember;
    this.frmVoucherInfo = frmVoucherInfo;
    this.lblLstAmount = lblLstAmount;
    this.lblLstCode = lblLstCode;
    this.lblLstPrice = lblLstPrice;
    this.lblLstRefNo = lblLstRefNo;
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
  public static ActivityFrmAgentSalesEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmAgentSalesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_frm_agent_sales_edit, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, and a later
    // failure in bind leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmAgentSalesEditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup; success returns from inside the block, so the lines
    // after it are the failure path.
    missingId: {
      id = R.id.RecyclerSalesDetailList;
      RecyclerView RecyclerSalesDetailList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerSalesDetailList == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cboAgentMember;
      // The declared type is EditText, so the layout must define an EditText or a subclass under
      // this id, whatever its name prefix suggests.
      EditText cboAgentMember = ViewBindings.findChildViewById(rootView, id);
      if (cboAgentMember == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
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

      id = R.id.lblLstPrice;
      TextView lblLstPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblLstPrice == null) {
        break missingId;
      }

      id = R.id.lblLstRefNo;
      TextView lblLstRefNo = ViewBindings.findChildViewById(rootView, id);
      if (lblLstRefNo == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.txtRefNo;
      EditText txtRefNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRefNo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws a
      // ClassCastException here.
      return new ActivityFrmAgentSalesEditBinding((LinearLayout) rootView,
          RecyclerSalesDetailList, btnRefresh, cboAgentMember, frmVoucherInfo, lblLstAmount,
          lblLstCode, lblLstPrice, lblLstRefNo, lblTotal, txtRefNo, txtTitle);
    }
    // If txtRefNo were the first missing view, the message would end with
    // com.renlalia:id/txtRefNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
