/*
 * Binds the views of the activity_frm__cashbook__list layout to typed final fields. The inflate
 * overloads inflate that layout and hand the root to bind; callers with an already inflated tree
 * can call bind directly. bind checks fourteen child ids in field order, throws a
 * NullPointerException naming the first one missing, and otherwise builds the binding around the
 * root LinearLayout. The object holds only these view references, and getRoot returns the root for
 * placement on screen.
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

public final class ActivityFrmCashbookListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  /**
   * cboCustomer and cboType are typed as EditText, so only EditText behaviour is available through
   * these fields.
   */
  @NonNull
  public final EditText cboCustomer;

  @NonNull
  public final EditText cboType;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final TextView lblLedgerAmount;

  @NonNull
  public final TextView lblLedgerDate;

  @NonNull
  public final TextView lblLedgerDescription;

  /**
   * Bound by id only; bind attaches no adapter or layout manager, so the caller must supply both
   * before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtToDate;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private, so instances come only from bind after every view was found; arguments must stay in
   * field order, because several share the TextView or EditText type and a swap would still
   * compile.
   */
  private ActivityFrmCashbookListBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull Button btnBack, @NonNull Button btnRefresh, @NonNull EditText cboCustomer,
      @NonNull EditText cboType, @NonNull LinearLayout frmVoucherInfo,
      @NonNull TextView lblLedgerAmount, @NonNull TextView lblLedgerDate,
      @NonNull TextView lblLedgerDescription, @NonNull RecyclerView rvList,
      @NonNull EditText txtFromDate, @NonNull TextView txtTitle, @NonNull EditText txtToDate,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.cboCustomer = cboCustomer;
    this.cboType = cboType;
    this.frmVoucherInfo = frmVoucherInfo;
    this.lblLedgerAmount = lblLedgerAmount;
    this.lblLedgerDate = lblLedgerDate;
    this.lblLedgerDescription = lblLedgerDescription;
    this.rvList = rvList;
    this.txtFromDate = txtFromDate;
    this.txtTitle = txtTitle;
    this.txtToDate = txtToDate;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCashbookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root's XML layout parameters are dropped until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCashbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm__cashbook__list, parent, false);
    // A true attachToParent requires a non-null parent; attaching happens before bind, so a
    // failing bind still leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCashbookListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the lookup currently under way, so breaking out carries the first missing
    // view's id to the error below.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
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

      id = R.id.cboCustomer;
      EditText cboCustomer = ViewBindings.findChildViewById(rootView, id);
      if (cboCustomer == null) {
        break missingId;
      }

      id = R.id.cboType;
      EditText cboType = ViewBindings.findChildViewById(rootView, id);
      if (cboType == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.lblLedgerAmount;
      TextView lblLedgerAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblLedgerAmount == null) {
        break missingId;
      }

      id = R.id.lblLedgerDate;
      TextView lblLedgerDate = ViewBindings.findChildViewById(rootView, id);
      if (lblLedgerDate == null) {
        break missingId;
      }

      id = R.id.lblLedgerDescription;
      TextView lblLedgerDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblLedgerDescription == null) {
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

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Only reached after all fourteen checks pass; rootView must be a LinearLayout or this cast
      // throws.
      return new ActivityFrmCashbookListBinding((LinearLayout) rootView, btn, btnBack, btnRefresh,
          cboCustomer, cboType, frmVoucherInfo, lblLedgerAmount, lblLedgerDate, lblLedgerDescription,
          rvList, txtFromDate, txtTitle, txtToDate, txtTotal);
    }
    // Converts the id to its full resource name, so a missing rvList, for example, is reported by
    // name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
