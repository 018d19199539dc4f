/*
 * Binds the widgets of the activity_frm_sales_detail_list layout to typed fields using an
 * inflate-then-bind path: inflate builds the tree, and bind finds each widget by id and passes the
 * set to the private constructor. One entry differs: the view under the toolbar id is wrapped by
 * MytoolbarBinding.bind, and the field holds that binding rather than the View. If any lookup
 * finds nothing, bind throws a NullPointerException naming the missing id, and no instance is
 * created.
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

public final class ActivityFrmSalesDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerSalesDetailList;

  @NonNull
  public final Button btnRefresh;

  /**
   * cboDimension and cboPeriodType are EditText like the txt fields, so their contents are read
   * through getText.
   */
  @NonNull
  public final EditText cboDimension;

  @NonNull
  public final EditText cboPeriodType;

  @NonNull
  public final LinearLayout layoutHeader;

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
  public final TextView lblTotal;

  /**
   * This is the only field that holds a binding instead of a View. It is built in bind from the
   * view found under R.id.toolbar.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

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
   * The constructor is private, so every instance comes from bind with all twenty arguments
   * present. The toolbar argument arrives as an already built MytoolbarBinding.
   */
  private ActivityFrmSalesDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerSalesDetailList, @NonNull Button btnRefresh,
      @NonNull EditText cboDimension, @NonNull EditText cboPeriodType,
      @NonNull LinearLayout layoutHeader, @NonNull TextView lblLstAmount,
      @NonNull TextView lblLstCode, @NonNull TextView lblLstDate, @NonNull TextView lblLstDimension,
      @NonNull TextView lblLstPrice, @NonNull TextView lblLstRefNo, @NonNull TextView lblLstRemark,
      @NonNull TextView lblTotal, @NonNull MytoolbarBinding toolbar, @NonNull EditText txtCode,
      @NonNull EditText txtFromDate, @NonNull EditText txtPrice, @NonNull EditText txtRemark,
      @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.RecyclerSalesDetailList = RecyclerSalesDetailList;
    this.btnRefresh = btnRefresh;
    this.cboDimension = cboDimension;
    this.cboPeriodType = cboPeriodType;
    this.layoutHeader = layoutHeader;
    this.lblLstAmount = lblLstAmount;
    this.lblLstCode = lblLstCode;
    this.lblLstDate = lblLstDate;
    this.lblLstDimension = lblLstDimension;
    this.lblLstPrice = lblLstPrice;
    this.lblLstRefNo = lblLstRefNo;
    this.lblLstRemark = lblLstRemark;
    this.lblTotal = lblTotal;
    this.toolbar = toolbar;
    this.txtCode = txtCode;
    this.txtFromDate = txtFromDate;
    this.txtPrice = txtPrice;
    this.txtRemark = txtRemark;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSalesDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSalesDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here as well. parent only contributes layout params, and the addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_frm_sales_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are looked up in a fixed order and the first miss stops the lookup. For example, with both
   * lblTotal and txtToDate absent, the exception names lblTotal.
   */
  @NonNull
  public static ActivityFrmSalesDetailListBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found ends the block and is reported by id.
    int id;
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

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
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

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is kept as a plain View because its inner widgets are resolved by
      // MytoolbarBinding, not by this class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // MytoolbarBinding.bind runs before the remaining lookups. So if it throws, that surfaces
      // before txtCode and the later ids are checked.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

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

      // The cast requires the layout root to be a LinearLayout. binding_toolbar, not the raw
      // toolbar View, goes into the toolbar slot.
      return new ActivityFrmSalesDetailListBinding((LinearLayout) rootView, RecyclerSalesDetailList,
          btnRefresh, cboDimension, cboPeriodType, layoutHeader, lblLstAmount, lblLstCode, lblLstDate,
          lblLstDimension, lblLstPrice, lblLstRefNo, lblLstRemark, lblTotal, binding_toolbar, txtCode,
          txtFromDate, txtPrice, txtRemark, txtToDate);
    }
    // id still holds the id whose lookup failed, since each id is assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
