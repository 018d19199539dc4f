/*
 * Gives typed access to the views of the activity_frm_customer_ledger_for_admin layout, with a
 * LinearLayout root. inflate loads the layout and passes its root to bind. bind resolves nine
 * descendants by id: a Button, a CheckBox, two EditText fields, a RecyclerView and four TextViews.
 * It then builds the holder. If any view is missing, bind throws and no holder is created.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmCustomerLedgerForAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final CheckBox chkCash;

  @NonNull
  public final TextView lblLedgerAmount;

  @NonNull
  public final TextView lblLedgerDate;

  @NonNull
  public final TextView lblLedgerDescription;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtToDate;

  /**
   * Private. bind is the sole caller and supplies only views it has checked for null, in this
   * exact parameter order.
   */
  private ActivityFrmCustomerLedgerForAdminBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRefresh, @NonNull CheckBox chkCash, @NonNull TextView lblLedgerAmount,
      @NonNull TextView lblLedgerDate, @NonNull TextView lblLedgerDescription,
      @NonNull RecyclerView rvList, @NonNull EditText txtFromDate, @NonNull TextView txtTitle,
      @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.chkCash = chkCash;
    this.lblLedgerAmount = lblLedgerAmount;
    this.lblLedgerDate = lblLedgerDate;
    this.lblLedgerDescription = lblLedgerDescription;
    this.rvList = rvList;
    this.txtFromDate = txtFromDate;
    this.txtTitle = txtTitle;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomerLedgerForAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The result's root is detached and has
    // no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomerLedgerForAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the returned view is the
    // layout root. Attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_frm_customer_ledger_for_admin, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because parent.addView is called
    // unconditionally in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomerLedgerForAdminBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup. A break therefore leaves it holding the id of the
    // first view that was not found, and later lookups never run. If chkCash is absent, btnRefresh
    // passes and the break happens with id equal to R.id.chkCash.
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.chkCash;
      CheckBox chkCash = ViewBindings.findChildViewById(rootView, id);
      if (chkCash == null) {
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
      // The local's type, EditText, decides the cast applied to the generic lookup result. A view
      // of another class under this id raises ClassCastException here.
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

      // Reached only when all nine views exist. The argument order must match the constructor,
      // because txtFromDate and txtToDate share a type and could be swapped silently.
      return new ActivityFrmCustomerLedgerForAdminBinding((LinearLayout) rootView, btnRefresh,
          chkCash, lblLedgerAmount, lblLedgerDate, lblLedgerDescription, rvList, txtFromDate,
          txtTitle, txtToDate);
    }
    // The message carries the full resource name, such as com.renlalia:id/txtToDate, rather than
    // the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
