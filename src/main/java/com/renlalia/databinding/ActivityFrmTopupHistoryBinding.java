/*
 * Binds the activity_frm_topup_history layout, rooted in a ConstraintLayout, to sixteen public
 * final view fields. These include a RecyclerView, a FloatingActionButton and three EditText
 * fields. inflate produces the root and passes it to bind, which checks each required ID under the
 * root in a fixed order. bind builds the object only when all are present; otherwise it throws,
 * naming the first absent ID. The binding only holds references: nothing here sets the list's
 * adapter, the date and status inputs, or any button handlers.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlalia.R;

public final class ActivityFrmTopupHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound; no adapter or layout manager is attached here, so the list shows
   * nothing until a caller supplies them.
   */
  @NonNull
  public final RecyclerView RecyclerList;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final EditText cboStatus;

  /**
   * Typed as the Material FloatingActionButton, so the Material Components library must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final FloatingActionButton cmdAdd;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final LinearLayout layoutChooseDate;

  @NonNull
  public final LinearLayout layoutChooseStatus;

  @NonNull
  public final LinearLayout layoutSeparator;

  @NonNull
  public final TextView lbl;

  @NonNull
  public final TextView lblFromDate;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblToDate;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final EditText txtToDate;

  private ActivityFrmTopupHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecyclerList, @NonNull Button btnBack, @NonNull Button btnRefresh,
      @NonNull EditText cboStatus, @NonNull FloatingActionButton cmdAdd,
      @NonNull LinearLayout frmVoucherInfo, @NonNull LinearLayout layoutChooseDate,
      @NonNull LinearLayout layoutChooseStatus, @NonNull LinearLayout layoutSeparator,
      @NonNull TextView lbl, @NonNull TextView lblFromDate, @NonNull TextView lblTitle,
      @NonNull TextView lblToDate, @NonNull TextView lblTotal, @NonNull EditText txtFromDate,
      @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.RecyclerList = RecyclerList;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.cboStatus = cboStatus;
    this.cmdAdd = cmdAdd;
    this.frmVoucherInfo = frmVoucherInfo;
    this.layoutChooseDate = layoutChooseDate;
    this.layoutChooseStatus = layoutChooseStatus;
    this.layoutSeparator = layoutSeparator;
    this.lbl = lbl;
    this.lblFromDate = lblFromDate;
    this.lblTitle = lblTitle;
    this.lblToDate = lblToDate;
    this.lblTotal = lblTotal;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }

  /**
   * Narrows the return type to ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmTopupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are not resolved against a container,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmTopupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout root itself.
    // Attaching happens only in the next step and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_frm_topup_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmTopupHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the failed ID. For example,
    // if cboStatus is missing while RecyclerList, btnBack and btnRefresh exist, the fourth lookup
    // breaks out with id equal to R.id.cboStatus.
    missingId: {
      id = R.id.RecyclerList;
      RecyclerView RecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerList == null) {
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

      id = R.id.cboStatus;
      // cboStatus is bound as an EditText, so its text can be read and written like the two date
      // fields below.
      EditText cboStatus = ViewBindings.findChildViewById(rootView, id);
      if (cboStatus == null) {
        break missingId;
      }

      id = R.id.cmdAdd;
      // The lookup's result type comes from this variable. A view with this ID that is not a
      // FloatingActionButton therefore throws ClassCastException rather than reaching the
      // missing-ID message.
      FloatingActionButton cmdAdd = ViewBindings.findChildViewById(rootView, id);
      if (cmdAdd == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.layoutChooseDate;
      LinearLayout layoutChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseDate == null) {
        break missingId;
      }

      id = R.id.layoutChooseStatus;
      LinearLayout layoutChooseStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseStatus == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      LinearLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.lbl;
      TextView lbl = ViewBindings.findChildViewById(rootView, id);
      if (lbl == null) {
        break missingId;
      }

      id = R.id.lblFromDate;
      TextView lblFromDate = ViewBindings.findChildViewById(rootView, id);
      if (lblFromDate == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lblToDate;
      TextView lblToDate = ViewBindings.findChildViewById(rootView, id);
      if (lblToDate == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.txtFromDate;
      EditText txtFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.txtToDate;
      EditText txtToDate = ViewBindings.findChildViewById(rootView, id);
      if (txtToDate == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityFrmTopupHistoryBinding((ConstraintLayout) rootView, RecyclerList, btnBack,
          btnRefresh, cboStatus, cmdAdd, frmVoucherInfo, layoutChooseDate, layoutChooseStatus,
          layoutSeparator, lbl, lblFromDate, lblTitle, lblToDate, lblTotal, txtFromDate, txtToDate);
    }
    // The numeric ID is turned into its package:type/entry name so the exception message names the
    // view, for example ending in id/cboStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
