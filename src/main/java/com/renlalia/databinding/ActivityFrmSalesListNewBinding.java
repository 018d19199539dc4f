/*
 * Binds the views of the new sales list layout into typed fields. inflate creates
 * R.layout.activity_frm_sales_list_new, may add it to a parent, and hands the root to bind. bind
 * resolves the 21 required children by id in a fixed order and builds the binding only when all
 * are present. Otherwise it throws with the resource name of the first missing one. The result
 * keeps the root as a LinearLayout, and getRoot returns it.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * All view references are final and set once by the private constructor, which bind calls only
 * after every lookup has succeeded.
 */
public final class ActivityFrmSalesListNewBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout; bind casts to that type, so any other root throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The grid and the other public views are each guaranteed non-null, because bind never
   * constructs the binding with a missing view.
   */
  @NonNull
  public final GridView GridSalesList;

  /**
   * Bound from R.id.List; it is searched second, right after the grid, so a layout missing both
   * reports only GridSalesList.
   */
  @NonNull
  public final LinearLayout List;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Spinner cboDimension;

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
   * Stores the already checked views in parameter order; bind must pass them in this same
   * sequence, since several share a type and a swap would go unnoticed by the compiler.
   */
  private ActivityFrmSalesListNewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView GridSalesList, @NonNull LinearLayout List, @NonNull Button btnBack,
      @NonNull Button btnRefresh, @NonNull Spinner cboDimension, @NonNull TextView lblBuyTotal,
      @NonNull TextView lblLstAmount, @NonNull TextView lblLstCode, @NonNull TextView lblLstDate,
      @NonNull TextView lblLstDimension, @NonNull TextView lblLstPrice,
      @NonNull TextView lblLstRefNo, @NonNull TextView lblLstRemark,
      @NonNull TextView lblSalesTotal, @NonNull TextView lblTitle, @NonNull TextView lblTotal,
      @NonNull EditText txtCode, @NonNull EditText txtFromDate, @NonNull EditText txtPrice,
      @NonNull EditText txtRemark, @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.GridSalesList = GridSalesList;
    this.List = List;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.cboDimension = cboDimension;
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
   * Returns the LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSalesListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSalesListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_frm_sales_list_new, parent, false);
    // Attaching requires a non-null parent; with a null parent and true this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view is reported only after the root has
    // been added.
    return bind(root);
  }

  /**
   * Returns a full binding or throws, and never yields a binding with absent views.
   */
  @NonNull
  public static ActivityFrmSalesListNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the error path after this block, and reaching the return inside
    // the block means all 21 views were found.
    missingId: {
      // The order of these assignments decides which id is reported: if both txtCode and txtPrice
      // are missing, id is R.id.txtCode at the break, so only txtCode is named.
      id = R.id.GridSalesList;
      GridView GridSalesList = ViewBindings.findChildViewById(rootView, id);
      if (GridSalesList == null) {
        break missingId;
      }

      id = R.id.List;
      LinearLayout List = ViewBindings.findChildViewById(rootView, id);
      if (List == null) {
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
      Spinner cboDimension = ViewBindings.findChildViewById(rootView, id);
      if (cboDimension == null) {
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

      // The LinearLayout cast comes after all lookups, so a wrongly typed root is only detected
      // once every child view is present.
      return new ActivityFrmSalesListNewBinding((LinearLayout) rootView, GridSalesList, List,
          btnBack, btnRefresh, cboDimension, lblBuyTotal, lblLstAmount, lblLstCode, lblLstDate,
          lblLstDimension, lblLstPrice, lblLstRefNo, lblLstRemark, lblSalesTotal, lblTitle, lblTotal,
          txtCode, txtFromDate, txtPrice, txtRemark, txtToDate);
    }
    // id keeps the failing lookup's value, which getResourceName expands into the name placed in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
