/*
 * Wraps the activity_frm_log_list_for_admin layout, whose LinearLayout root holds fifteen views,
 * in typed final fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks each view up by id in field order and throws on the first one not found, naming it by
 * resource name. Only a complete set of views reaches the private constructor, so every field of a
 * returned binding is non-null.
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

public final class ActivityFrmLogListForAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final EditText cboCustomer;

  @NonNull
  public final EditText cboDimension;

  @NonNull
  public final EditText cboPeriodType;

  /**
   * A nested LinearLayout, distinct from the root LinearLayout kept in rootView.
   */
  @NonNull
  public final LinearLayout layoutPeriodType;

  @NonNull
  public final TextView lblCreatedBy;

  @NonNull
  public final TextView lblDimension;

  @NonNull
  public final TextView lblRefNo;

  @NonNull
  public final TextView lblTime;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final TextView txtPeriodType;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtToDate;

  /**
   * Takes the root plus fifteen views in the same order as the fields; bind is its only caller.
   */
  private ActivityFrmLogListForAdminBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnRefresh, @NonNull EditText cboCustomer, @NonNull EditText cboDimension,
      @NonNull EditText cboPeriodType, @NonNull LinearLayout layoutPeriodType,
      @NonNull TextView lblCreatedBy, @NonNull TextView lblDimension, @NonNull TextView lblRefNo,
      @NonNull TextView lblTime, @NonNull RecyclerView rvList, @NonNull EditText txtFromDate,
      @NonNull TextView txtPeriodType, @NonNull TextView txtTitle, @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.cboCustomer = cboCustomer;
    this.cboDimension = cboDimension;
    this.cboPeriodType = cboPeriodType;
    this.layoutPeriodType = layoutPeriodType;
    this.lblCreatedBy = lblCreatedBy;
    this.lblDimension = lblDimension;
    this.lblRefNo = lblRefNo;
    this.lblTime = lblTime;
    this.rvList = rvList;
    this.txtFromDate = txtFromDate;
    this.txtPeriodType = txtPeriodType;
    this.txtTitle = txtTitle;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the attach branch below never runs.
   */
  @NonNull
  public static ActivityFrmLogListForAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmLogListForAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params, and the
    // flag below decides attaching.
    View root = inflater.inflate(R.layout.activity_frm_log_list_for_admin, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed by its assignment, so a view with a listed id but a different class, such
   * as a plain TextView under cboCustomer, throws ClassCastException instead of reaching the
   * missing-id message.
   */
  @NonNull
  public static ActivityFrmLogListForAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Fifteen lookups run in field order from btnBack to txtToDate. id is reassigned before each,
    // so if both lblTime and txtTitle are absent the message names lblTime.
    missingId: {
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

      id = R.id.cboCustomer;
      EditText cboCustomer = ViewBindings.findChildViewById(rootView, id);
      if (cboCustomer == null) {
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

      id = R.id.layoutPeriodType;
      LinearLayout layoutPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodType == null) {
        break missingId;
      }

      id = R.id.lblCreatedBy;
      TextView lblCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (lblCreatedBy == null) {
        break missingId;
      }

      id = R.id.lblDimension;
      TextView lblDimension = ViewBindings.findChildViewById(rootView, id);
      if (lblDimension == null) {
        break missingId;
      }

      id = R.id.lblRefNo;
      TextView lblRefNo = ViewBindings.findChildViewById(rootView, id);
      if (lblRefNo == null) {
        break missingId;
      }

      id = R.id.lblTime;
      TextView lblTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTime == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txtFromDate;
      EditText txtFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFromDate == null) {
        break missingId;
      }

      // txtPeriodType is bound as a TextView while cboPeriodType is an EditText, so the two ids
      // need views of those classes.
      id = R.id.txtPeriodType;
      TextView txtPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriodType == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtToDate;
      EditText txtToDate = ViewBindings.findChildViewById(rootView, id);
      if (txtToDate == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires this layout's root to be one; other root classes
      // throw ClassCastException here after every lookup succeeded.
      return new ActivityFrmLogListForAdminBinding((LinearLayout) rootView, btnBack, btnRefresh,
          cboCustomer, cboDimension, cboPeriodType, layoutPeriodType, lblCreatedBy, lblDimension,
          lblRefNo, lblTime, rvList, txtFromDate, txtPeriodType, txtTitle, txtToDate);
    }
    // getResourceName turns the int into a name such as "com.renlalia:id/cboCustomer" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
