/*
 * Holds typed references to the FrameLayout root of fragment_cash_out and fifteen of its child
 * views, each guaranteed non-null once an instance exists. The two inflate overloads funnel into
 * one path: inflate the layout, optionally add it to a parent, then pass the root to bind. bind
 * searches for the ids one after another, stops at the first one it cannot find and throws with
 * that id's resource name. Only a complete set of views reaches the private constructor.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * No state changes after construction; the only way to obtain an instance is bind, so partially
 * bound holders cannot exist.
 */
public final class FragmentCashOutBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the root passed to bind, narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView RecyclerList;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final EditText cboCustomer;

  @NonNull
  public final EditText cboPayType;

  @NonNull
  public final EditText cboStatus;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final LinearLayout layoutChooseDate;

  @NonNull
  public final LinearLayout layoutChooseStatus;

  @NonNull
  public final LinearLayout layoutSeparator;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblToDate;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final EditText txtAccountNo;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final EditText txtToDate;

  private FragmentCashOutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView RecyclerList, @NonNull Button btnRefresh,
      @NonNull EditText cboCustomer, @NonNull EditText cboPayType, @NonNull EditText cboStatus,
      @NonNull LinearLayout frmVoucherInfo, @NonNull LinearLayout layoutChooseDate,
      @NonNull LinearLayout layoutChooseStatus, @NonNull LinearLayout layoutSeparator,
      @NonNull TextView lblTitle, @NonNull TextView lblToDate, @NonNull TextView lblTotal,
      @NonNull EditText txtAccountNo, @NonNull EditText txtFromDate, @NonNull EditText txtToDate) {
    // Plain assignment of already verified views; the constructor itself performs no checks, which
    // is why it stays private.
    this.rootView = rootView;
    this.RecyclerList = RecyclerList;
    this.btnRefresh = btnRefresh;
    this.cboCustomer = cboCustomer;
    this.cboPayType = cboPayType;
    this.cboStatus = cboStatus;
    this.frmVoucherInfo = frmVoucherInfo;
    this.layoutChooseDate = layoutChooseDate;
    this.layoutChooseStatus = layoutChooseStatus;
    this.layoutSeparator = layoutSeparator;
    this.lblTitle = lblTitle;
    this.lblToDate = lblToDate;
    this.lblTotal = lblTotal;
    this.txtAccountNo = txtAccountNo;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the flag only controls the manual addView that follows.
    View root = inflater.inflate(R.layout.fragment_cash_out, parent, false);
    // A true flag with a null parent throws NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; used directly when the view comes from somewhere other than
   * inflate.
   */
  @NonNull
  public static FragmentCashOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block serves as an early exit: id is overwritten before each search, so at the
    // break it names the view whose lookup returned null. If the same id appears more than once
    // under the root, only one match is bound.
    missingId: {
      id = R.id.RecyclerList;
      RecyclerView RecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerList == null) {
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

      id = R.id.cboPayType;
      EditText cboPayType = ViewBindings.findChildViewById(rootView, id);
      if (cboPayType == null) {
        break missingId;
      }

      id = R.id.cboStatus;
      EditText cboStatus = ViewBindings.findChildViewById(rootView, id);
      if (cboStatus == null) {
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

      id = R.id.txtAccountNo;
      EditText txtAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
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

      // Only a root with all fifteen views gets here; the FrameLayout cast still throws
      // ClassCastException for a root of another type.
      return new FragmentCashOutBinding((FrameLayout) rootView, RecyclerList, btnRefresh, cboCustomer,
          cboPayType, cboStatus, frmVoucherInfo, layoutChooseDate, layoutChooseStatus,
          layoutSeparator, lblTitle, lblToDate, lblTotal, txtAccountNo, txtFromDate, txtToDate);
    }
    // The label and this local share a name without conflict, because Java keeps labels and
    // variables apart. For example, a root lacking lblTotal but holding the eleven views looked up
    // before it throws with package:id/lblTotal in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
