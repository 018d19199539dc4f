/*
 * Binds the views of the activity_frm_admin_ledger_over_list layout to typed fields, so callers
 * reach them without their own findViewById calls. A caller either inflates the layout through one
 * of the inflate overloads, which both end in bind, or passes an already inflated root straight to
 * bind. bind resolves every required child id against that root and builds the holder only when
 * all of them resolve; otherwise it throws, naming the first absent id. After that, the instance
 * only stores references and hands back the root through getRoot.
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

/**
 * Holds one final reference per required child view plus the root. All of them are set once in the
 * private constructor, so a holder obtained from bind never carries a null field.
 */
public final class ActivityFrmAdminLedgerOverListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSendOver;

  @NonNull
  public final CheckBox chkDSarStatus;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblOAmount;

  @NonNull
  public final TextView lblOCode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearOLayout;

  @NonNull
  public final RecyclerView rvLedgerList;

  @NonNull
  public final RecyclerView rvOverList;

  @NonNull
  public final EditText txtAmount;

  @NonNull
  public final TextView txtLedgerPercent;

  @NonNull
  public final TextView txtLedgerTotal;

  @NonNull
  public final TextView txtOverTotal;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityFrmAdminLedgerOverListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull Button btnSendOver, @NonNull CheckBox chkDSarStatus,
      @NonNull TextView lblAmount, @NonNull TextView lblCode, @NonNull TextView lblOAmount,
      @NonNull TextView lblOCode, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearOLayout, @NonNull RecyclerView rvLedgerList,
      @NonNull RecyclerView rvOverList, @NonNull EditText txtAmount,
      @NonNull TextView txtLedgerPercent, @NonNull TextView txtLedgerTotal,
      @NonNull TextView txtOverTotal, @NonNull TextView txtTitle, @NonNull TextView txtTitle2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSendOver = btnSendOver;
    this.chkDSarStatus = chkDSarStatus;
    this.lblAmount = lblAmount;
    this.lblCode = lblCode;
    this.lblOAmount = lblOAmount;
    this.lblOCode = lblOCode;
    this.linearLayout = linearLayout;
    this.linearOLayout = linearOLayout;
    this.rvLedgerList = rvLedgerList;
    this.rvOverList = rvOverList;
    this.txtAmount = txtAmount;
    this.txtLedgerPercent = txtLedgerPercent;
    this.txtLedgerTotal = txtLedgerTotal;
    this.txtOverTotal = txtOverTotal;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmAdminLedgerOverListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmAdminLedgerOverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params for that root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_frm_admin_ledger_over_list, parent, false);
    // When this flag is true, parent is dereferenced here, so a caller asking to attach must pass
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmAdminLedgerOverListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // Each break jumps past the return to the error path, leaving id set to the id whose lookup
    // failed.
    missingId: {
      id = R.id.btnSave;
      // findChildViewById searches rootView's descendants; null means the inflated tree has no
      // view with this id.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSendOver;
      Button btnSendOver = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOver == null) {
        break missingId;
      }

      id = R.id.chkDSarStatus;
      CheckBox chkDSarStatus = ViewBindings.findChildViewById(rootView, id);
      if (chkDSarStatus == null) {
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

      id = R.id.lblOAmount;
      TextView lblOAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblOAmount == null) {
        break missingId;
      }

      id = R.id.lblOCode;
      TextView lblOCode = ViewBindings.findChildViewById(rootView, id);
      if (lblOCode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearOLayout;
      LinearLayout linearOLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearOLayout == null) {
        break missingId;
      }

      id = R.id.rvLedgerList;
      RecyclerView rvLedgerList = ViewBindings.findChildViewById(rootView, id);
      if (rvLedgerList == null) {
        break missingId;
      }

      id = R.id.rvOverList;
      RecyclerView rvOverList = ViewBindings.findChildViewById(rootView, id);
      if (rvOverList == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      EditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtLedgerPercent;
      TextView txtLedgerPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtLedgerPercent == null) {
        break missingId;
      }

      id = R.id.txtLedgerTotal;
      TextView txtLedgerTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtLedgerTotal == null) {
        break missingId;
      }

      id = R.id.txtOverTotal;
      TextView txtOverTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtOverTotal == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root given to bind to be a
      // LinearLayout, otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ActivityFrmAdminLedgerOverListBinding((LinearLayout) rootView, btnSave,
          btnSendOver, chkDSarStatus, lblAmount, lblCode, lblOAmount, lblOCode, linearLayout,
          linearOLayout, rvLedgerList, rvOverList, txtAmount, txtLedgerPercent, txtLedgerTotal,
          txtOverTotal, txtTitle, txtTitle2);
    }
    // getResourceName turns the integer id back into its package:type/entry form, e.g. a missing
    // btnSave yields com.renlalia:id/btnSave, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled holder keeps the rule that no public
    // field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
