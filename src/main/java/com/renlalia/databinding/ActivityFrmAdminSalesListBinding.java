/*
 * Holds typed references to the activity_frm_admin_sales_list layout: its LinearLayout root and 22
 * child views. Views come from inflating the layout through either inflate overload, or from a
 * root passed straight to bind. bind checks each child id in field order and builds the object
 * through the private constructor. After construction the class only exposes these final
 * references and the root. The first missing child stops binding with a NullPointerException
 * carrying that view's resource name.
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

public final class ActivityFrmAdminSalesListBinding implements ViewBinding {
  /**
   * Not found by id; this is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are assigned once, in the constructor, and bind rejects null for each of
   * them beforehand. So none of them can be null on a constructed instance.
   */
  @NonNull
  public final RecyclerView RecyclerSalesDetailList;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final EditText cboDimension;

  @NonNull
  public final EditText cboPeriodType;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final TextView lblBuyTotal;

  @NonNull
  public final TextView lblLstAmount;

  @NonNull
  public final TextView lblLstCode;

  @NonNull
  public final TextView lblLstDate;

  @NonNull
  public final TextView lblLstDimension;

  @NonNull
  public final TextView lblLstPrice;

  @NonNull
  public final TextView lblLstRefNo;

  @NonNull
  public final TextView lblLstRemark;

  @NonNull
  public final TextView lblSalesTotal;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final EditText txtCode;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final EditText txtPrice;

  @NonNull
  public final EditText txtRemark;

  @NonNull
  public final EditText txtToDate;

  /**
   * Called only from bind once all 22 views exist. The argument list must stay aligned with that
   * call, because many adjacent parameters share a type and a mismatch would compile silently.
   */
  private ActivityFrmAdminSalesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerSalesDetailList, @NonNull Button btnBack,
      @NonNull Button btnRefresh, @NonNull EditText cboDimension, @NonNull EditText cboPeriodType,
      @NonNull LinearLayout frmVoucherInfo, @NonNull TextView lblBuyTotal,
      @NonNull TextView lblLstAmount, @NonNull TextView lblLstCode, @NonNull TextView lblLstDate,
      @NonNull TextView lblLstDimension, @NonNull TextView lblLstPrice,
      @NonNull TextView lblLstRefNo, @NonNull TextView lblLstRemark, @NonNull TextView lblSalesTotal,
      @NonNull TextView lblTitle, @NonNull TextView lblTotal, @NonNull EditText txtCode,
      @NonNull EditText txtFromDate, @NonNull EditText txtPrice, @NonNull EditText txtRemark,
      @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.RecyclerSalesDetailList = RecyclerSalesDetailList;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.cboDimension = cboDimension;
    this.cboPeriodType = cboPeriodType;
    this.frmVoucherInfo = frmVoucherInfo;
    this.lblBuyTotal = lblBuyTotal;
    this.lblLstAmount = lblLstAmount;
    this.lblLstCode = lblLstCode;
    this.lblLstDate = lblLstDate;
    this.lblLstDimension = lblLstDimension;
    this.lblLstPrice = lblLstPrice;
    this.lblLstRefNo = lblLstRefNo;
    this.lblLstRemark = lblLstRemark;
    this.lblSalesTotal = lblSalesTotal;
    this.lblTitle = lblTitle;
    this.lblTotal = lblTotal;
    this.txtCode = txtCode;
    this.txtFromDate = txtFromDate;
    this.txtPrice = txtPrice;
    this.txtRemark = txtRemark;
    this.txtToDate = txtToDate;
  }

  /**
   * Gives back the root passed to bind as a LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout parameters are not resolved against a container and the caller
   * has to attach the root.
   */
  @NonNull
  public static ActivityFrmAdminSalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since addView is invoked on it without
   * a check.
   */
  @NonNull
  public static ActivityFrmAdminSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout's own root instead of the parent, which
    // is what bind must receive. A given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_frm_admin_sales_list, parent, false);
    // Attaching precedes binding, so a missing view throws only after the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is a LinearLayout holding all 22 ids. A missing id fails in the
   * lookups, and a wrong root type fails in the cast.
   */
  @NonNull
  public static ActivityFrmAdminSalesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the id goes into the shared variable, and the first null breaks out of
    // this block. That id therefore names the failed view, and later lookups are never attempted.
    missingId: {
      id = R.id.RecyclerSalesDetailList;
      RecyclerView RecyclerSalesDetailList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerSalesDetailList == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cboDimension;
      EditText cboDimension = ViewBindings.findChildViewById(rootView, id);
      if (cboDimension == null) {
        break missingId;
      }

      id = R.id.cboPeriodType;
      EditText cboPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (cboPeriodType == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.lblBuyTotal;
      TextView lblBuyTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblBuyTotal == null) {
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

      id = R.id.lblLstDate;
      TextView lblLstDate = ViewBindings.findChildViewById(rootView, id);
      if (lblLstDate == null) {
        break missingId;
      }

      id = R.id.lblLstDimension;
      TextView lblLstDimension = ViewBindings.findChildViewById(rootView, id);
      if (lblLstDimension == null) {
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

      id = R.id.lblLstRemark;
      TextView lblLstRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblLstRemark == null) {
        break missingId;
      }

      id = R.id.lblSalesTotal;
      TextView lblSalesTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSalesTotal == null) {
        break missingId;
      }

      // Example: if every view up to lblSalesTotal is found but lblTitle is not, id is left at
      // R.id.lblTitle. The lookups from lblTotal onward are skipped, and the message names
      // lblTitle.
      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.txtCode;
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtFromDate;
      EditText txtFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      EditText txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txtToDate;
      EditText txtToDate = ViewBindings.findChildViewById(rootView, id);
      if (txtToDate == null) {
        break missingId;
      }

      // Reached only once all 22 views are found; the cast then throws a ClassCastException if the
      // root is some other view type.
      return new ActivityFrmAdminSalesListBinding((LinearLayout) rootView, RecyclerSalesDetailList,
          btnBack, btnRefresh, cboDimension, cboPeriodType, frmVoucherInfo, lblBuyTotal,
          lblLstAmount, lblLstCode, lblLstDate, lblLstDimension, lblLstPrice, lblLstRefNo,
          lblLstRemark, lblSalesTotal, lblTitle, lblTotal, txtCode, txtFromDate, txtPrice,
          txtRemark, txtToDate);
    }
    // Reached only through a break. It converts the numeric id that failed into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
