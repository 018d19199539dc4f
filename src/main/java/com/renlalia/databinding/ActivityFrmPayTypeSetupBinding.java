/*
 * Binds Java fields to the 22 child views of the activity_frm_pay_type_setup layout, whose root is
 * a LinearLayout. Either inflate overload inflates that layout and passes its root to bind, or a
 * caller hands bind a tree inflated elsewhere. bind looks the ids up one after another and
 * constructs the object only after every lookup succeeds, so an instance never holds a null view.
 * The first id not found stops the search and is named in a NullPointerException.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmPayTypeSetupBinding implements ViewBinding {
  /**
   * Returned only by getRoot(); bind casts whatever root it receives to LinearLayout, so a tree
   * rooted in another type fails there with ClassCastException, before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText cboPayType;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final LinearLayout layoutCanSee;

  @NonNull
  public final LinearLayout layoutCommand;

  @NonNull
  public final TextView lblAccountName;

  @NonNull
  public final TextView lblAccountNo;

  @NonNull
  public final TextView lblCashInLimit;

  @NonNull
  public final TextView lblDailyLimit;

  @NonNull
  public final TextView lblNoOfDigit;

  @NonNull
  public final TextView lblPayType;

  @NonNull
  public final TextView lblRemark;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final Switch swStatus;

  @NonNull
  public final EditText txtAccountName;

  @NonNull
  public final EditText txtAccountNo;

  @NonNull
  public final EditText txtCashInLimit;

  @NonNull
  public final EditText txtDailyLimit;

  @NonNull
  public final EditText txtNoOfDigit;

  @NonNull
  public final EditText txtRemark;

  /**
   * Private, so bind is the only path to an instance and has already checked every reference; the
   * constructor itself stores them without checks.
   */
  private ActivityFrmPayTypeSetupBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDelete, @NonNull Button btnSave, @NonNull EditText cboPayType,
      @NonNull LinearLayout frmVoucherInfo, @NonNull LinearLayout layoutCanSee,
      @NonNull LinearLayout layoutCommand, @NonNull TextView lblAccountName,
      @NonNull TextView lblAccountNo, @NonNull TextView lblCashInLimit,
      @NonNull TextView lblDailyLimit, @NonNull TextView lblNoOfDigit,
      @NonNull TextView lblPayType, @NonNull TextView lblRemark, @NonNull TextView lblTitle,
      @NonNull Switch swStatus, @NonNull EditText txtAccountName, @NonNull EditText txtAccountNo,
      @NonNull EditText txtCashInLimit, @NonNull EditText txtDailyLimit,
      @NonNull EditText txtNoOfDigit, @NonNull EditText txtRemark) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.cboPayType = cboPayType;
    this.frmVoucherInfo = frmVoucherInfo;
    this.layoutCanSee = layoutCanSee;
    this.layoutCommand = layoutCommand;
    this.lblAccountName = lblAccountName;
    this.lblAccountNo = lblAccountNo;
    this.lblCashInLimit = lblCashInLimit;
    this.lblDailyLimit = lblDailyLimit;
    this.lblNoOfDigit = lblNoOfDigit;
    this.lblPayType = lblPayType;
    this.lblRemark = lblRemark;
    this.lblTitle = lblTitle;
    this.swStatus = swStatus;
    this.txtAccountName = txtAccountName;
    this.txtAccountNo = txtAccountNo;
    this.txtCashInLimit = txtCashInLimit;
    this.txtDailyLimit = txtDailyLimit;
    this.txtNoOfDigit = txtNoOfDigit;
    this.txtRemark = txtRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmPayTypeSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes with no container to build layout params
    // from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmPayTypeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root rather than the
    // parent, the view bind must receive; parent is still passed so the root's layout params suit
    // that container.
    View root = inflater.inflate(R.layout.activity_frm_pay_type_setup, parent, false);
    // Attaching is done by hand afterwards; asking to attach with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmPayTypeSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block leaves the
    // missing view's id for the message below; if btnSave is absent, control reaches the throw
    // with id equal to R.id.btnSave.
    missingId: {
      // Every lookup repeats set id, search, break on null, and this order decides which view is
      // reported when several are absent: only the earliest.
      id = R.id.btnBack;
      // findChildViewById yields null instead of throwing when nothing under rootView has this id;
      // the result goes into a Button variable, so a view of another class with this id fails here
      // with ClassCastException.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cboPayType;
      EditText cboPayType = ViewBindings.findChildViewById(rootView, id);
      if (cboPayType == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.layoutCanSee;
      LinearLayout layoutCanSee = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanSee == null) {
        break missingId;
      }

      id = R.id.layoutCommand;
      LinearLayout layoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommand == null) {
        break missingId;
      }

      id = R.id.lblAccountName;
      TextView lblAccountName = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountName == null) {
        break missingId;
      }

      id = R.id.lblAccountNo;
      TextView lblAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountNo == null) {
        break missingId;
      }

      id = R.id.lblCashInLimit;
      TextView lblCashInLimit = ViewBindings.findChildViewById(rootView, id);
      if (lblCashInLimit == null) {
        break missingId;
      }

      id = R.id.lblDailyLimit;
      TextView lblDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (lblDailyLimit == null) {
        break missingId;
      }

      id = R.id.lblNoOfDigit;
      TextView lblNoOfDigit = ViewBindings.findChildViewById(rootView, id);
      if (lblNoOfDigit == null) {
        break missingId;
      }

      id = R.id.lblPayType;
      TextView lblPayType = ViewBindings.findChildViewById(rootView, id);
      if (lblPayType == null) {
        break missingId;
      }

      id = R.id.lblRemark;
      TextView lblRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblRemark == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.swStatus;
      Switch swStatus = ViewBindings.findChildViewById(rootView, id);
      if (swStatus == null) {
        break missingId;
      }

      id = R.id.txtAccountName;
      EditText txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.id.txtAccountNo;
      EditText txtAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
        break missingId;
      }

      id = R.id.txtCashInLimit;
      EditText txtCashInLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtCashInLimit == null) {
        break missingId;
      }

      id = R.id.txtDailyLimit;
      EditText txtDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyLimit == null) {
        break missingId;
      }

      id = R.id.txtNoOfDigit;
      EditText txtNoOfDigit = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfDigit == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned views; returning here is what keeps the throw
      // below limited to the break path.
      return new ActivityFrmPayTypeSetupBinding((LinearLayout) rootView, btnBack, btnDelete,
          btnSave, cboPayType, frmVoucherInfo, layoutCanSee, layoutCommand, lblAccountName,
          lblAccountNo, lblCashInLimit, lblDailyLimit, lblNoOfDigit, lblPayType, lblRemark, lblTitle,
          swStatus, txtAccountName, txtAccountNo, txtCashInLimit, txtDailyLimit, txtNoOfDigit,
          txtRemark);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view, ending in id/txtRemark when that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate overloads see this NullPointerException for any view
    // missing from the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
