/*
 * Gives typed access to the views of another screen layout, which has a list, entry and save
 * buttons, summary panels and two editable fields. Inflating builds the view tree and passes its
 * root to bind. Bind looks up each required child by id in a fixed order and throws on the first
 * one that is absent, naming it. The private constructor is called only after every lookup has
 * succeeded.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Holds final view references only; it keeps no other state.
 */
public final class ActivityFrmSales3dv2SmsBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the root that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView GridCurrentList;

  @NonNull
  public final Button btnEntry;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout frmCommandCenter;

  @NonNull
  public final LinearLayout frmList;

  @NonNull
  public final LinearLayout frmTableHeader;

  @NonNull
  public final LinearLayout frmTitle;

  @NonNull
  public final LinearLayout frmVoucherSummary;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblCor;

  @NonNull
  public final TextView lblFactor;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblRemark;

  @NonNull
  public final TextView txtCurrentTotal;

  @NonNull
  public final EditText txtPeriod;

  @NonNull
  public final EditText txtRemark;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reachable only from bind. The arguments are positional, and the six consecutive TextView
   * parameters from lblAmount to lblRemark must keep the same order as in the call inside bind.
   */
  private ActivityFrmSales3dv2SmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView GridCurrentList, @NonNull Button btnEntry, @NonNull Button btnSave,
      @NonNull LinearLayout frmCommandCenter, @NonNull LinearLayout frmList,
      @NonNull LinearLayout frmTableHeader, @NonNull LinearLayout frmTitle,
      @NonNull LinearLayout frmVoucherSummary, @NonNull TextView lblAmount,
      @NonNull TextView lblCode, @NonNull TextView lblCor, @NonNull TextView lblFactor,
      @NonNull TextView lblPrice, @NonNull TextView lblRemark, @NonNull TextView txtCurrentTotal,
      @NonNull EditText txtPeriod, @NonNull EditText txtRemark, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.GridCurrentList = GridCurrentList;
    this.btnEntry = btnEntry;
    this.btnSave = btnSave;
    this.frmCommandCenter = frmCommandCenter;
    this.frmList = frmList;
    this.frmTableHeader = frmTableHeader;
    this.frmTitle = frmTitle;
    this.frmVoucherSummary = frmVoucherSummary;
    this.lblAmount = lblAmount;
    this.lblCode = lblCode;
    this.lblCor = lblCor;
    this.lblFactor = lblFactor;
    this.lblPrice = lblPrice;
    this.lblRemark = lblRemark;
    this.txtCurrentTotal = txtCurrentTotal;
    this.txtPeriod = txtPeriod;
    this.txtRemark = txtRemark;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSales3dv2SmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSales3dv2SmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. The parent is still given so that suitable layout
    // parameters can be created for it.
    View root = inflater.inflate(R.layout.activity_frm_sales3dv2_sms, parent, false);
    // Needs a non-null parent when true. The root is added before bind, so it stays in the parent
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and must contain every id looked up below.
   */
  @NonNull
  public static ActivityFrmSales3dv2SmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the first view that was not
    // found.
    missingId: {
      id = R.id.GridCurrentList;
      RecyclerView GridCurrentList = ViewBindings.findChildViewById(rootView, id);
      if (GridCurrentList == null) {
        break missingId;
      }

      id = R.id.btnEntry;
      Button btnEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEntry == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.frmCommandCenter;
      LinearLayout frmCommandCenter = ViewBindings.findChildViewById(rootView, id);
      if (frmCommandCenter == null) {
        break missingId;
      }

      id = R.id.frmList;
      LinearLayout frmList = ViewBindings.findChildViewById(rootView, id);
      if (frmList == null) {
        break missingId;
      }

      id = R.id.frmTableHeader;
      LinearLayout frmTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (frmTableHeader == null) {
        break missingId;
      }

      id = R.id.frmTitle;
      LinearLayout frmTitle = ViewBindings.findChildViewById(rootView, id);
      if (frmTitle == null) {
        break missingId;
      }

      id = R.id.frmVoucherSummary;
      LinearLayout frmVoucherSummary = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherSummary == null) {
        break missingId;
      }

      id = R.id.lblAmount;
      TextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lblCode;
      TextView lblCode = ViewBindings.findChildViewById(rootView, id);
      if (lblCode == null) {
        break missingId;
      }

      id = R.id.lblCor;
      TextView lblCor = ViewBindings.findChildViewById(rootView, id);
      if (lblCor == null) {
        break missingId;
      }

      id = R.id.lblFactor;
      TextView lblFactor = ViewBindings.findChildViewById(rootView, id);
      if (lblFactor == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lblRemark;
      TextView lblRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblRemark == null) {
        break missingId;
      }

      id = R.id.txtCurrentTotal;
      TextView txtCurrentTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTotal == null) {
        break missingId;
      }

      // Requires an EditText with this id. A view of another class makes the cast fail before the
      // null check is reached.
      id = R.id.txtPeriod;
      EditText txtPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriod == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All lookups succeeded here. Casting a root that is not a ConstraintLayout throws a
      // ClassCastException.
      return new ActivityFrmSales3dv2SmsBinding((ConstraintLayout) rootView, GridCurrentList,
          btnEntry, btnSave, frmCommandCenter, frmList, frmTableHeader, frmTitle, frmVoucherSummary,
          lblAmount, lblCode, lblCor, lblFactor, lblPrice, lblRemark, txtCurrentTotal, txtPeriod,
          txtRemark, txtTitle);
    }
    // Only a break reaches this point. For example, if txtPeriod is the first missing view, the
    // message ends with the package-qualified name in the form package:id/txtPeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
