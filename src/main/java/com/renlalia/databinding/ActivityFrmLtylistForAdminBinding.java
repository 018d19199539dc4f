/*
 * Wraps the activity_frm_ltylist_for_admin layout in typed final fields: two ImageButtons, one
 * Button, two nested LinearLayouts, seven TextViews and a RecyclerView below a LinearLayout root.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks up the thirteen
 * views by id in field order and throws on the first one not found. A returned binding therefore
 * has every field set, and getRoot returns the root view.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmLtylistForAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnPNAdd;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final LinearLayout layoutPyautNo;

  @NonNull
  public final TextView lblAction;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblFactor;

  @NonNull
  public final TextView lblSrNo;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtPyautNo;

  @NonNull
  public final TextView txtTitle;

  /**
   * Takes the root plus the thirteen views in field order; only bind calls it.
   */
  private ActivityFrmLtylistForAdminBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull Button btnBack, @NonNull ImageButton btnPNAdd,
      @NonNull LinearLayout frmVoucherInfo, @NonNull LinearLayout layoutPyautNo,
      @NonNull TextView lblAction, @NonNull TextView lblCode, @NonNull TextView lblFactor,
      @NonNull TextView lblSrNo, @NonNull RecyclerView rvList, @NonNull TextView txtHeader,
      @NonNull TextView txtPyautNo, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnPNAdd = btnPNAdd;
    this.frmVoucherInfo = frmVoucherInfo;
    this.layoutPyautNo = layoutPyautNo;
    this.lblAction = lblAction;
    this.lblCode = lblCode;
    this.lblFactor = lblFactor;
    this.lblSrNo = lblSrNo;
    this.rvList = rvList;
    this.txtHeader = txtHeader;
    this.txtPyautNo = txtPyautNo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so nothing is attached and the root gets no parent
   * layout params.
   */
  @NonNull
  public static ActivityFrmLtylistForAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmLtylistForAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. The parent, if any, only supplies layout params,
    // and the flag below decides attaching.
    View root = inflater.inflate(R.layout.activity_frm_ltylist_for_admin, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so an ImageButton id that holds a plain Button in
   * the layout throws ClassCastException rather than the missing-id NullPointerException.
   */
  @NonNull
  public static ActivityFrmLtylistForAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the view being looked up; if btnAdd is found but btnBack is not, the break leaves
    // id at R.id.btnBack.
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPNAdd;
      ImageButton btnPNAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPNAdd == null) {
        break missingId;
      }

      // frmVoucherInfo and layoutPyautNo are bound as LinearLayouts nested below the root,
      // separate from the root kept in rootView.
      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.layoutPyautNo;
      LinearLayout layoutPyautNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPyautNo == null) {
        break missingId;
      }

      id = R.id.lblAction;
      TextView lblAction = ViewBindings.findChildViewById(rootView, id);
      if (lblAction == null) {
        break missingId;
      }

      id = R.id.lblCode;
      TextView lblCode = ViewBindings.findChildViewById(rootView, id);
      if (lblCode == null) {
        break missingId;
      }

      id = R.id.lblFactor;
      TextView lblFactor = ViewBindings.findChildViewById(rootView, id);
      if (lblFactor == null) {
        break missingId;
      }

      id = R.id.lblSrNo;
      TextView lblSrNo = ViewBindings.findChildViewById(rootView, id);
      if (lblSrNo == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtPyautNo;
      TextView txtPyautNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPyautNo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; other root classes throw
      // ClassCastException here after all lookups succeeded.
      return new ActivityFrmLtylistForAdminBinding((LinearLayout) rootView, btnAdd, btnBack,
          btnPNAdd, frmVoucherInfo, layoutPyautNo, lblAction, lblCode, lblFactor, lblSrNo, rvList,
          txtHeader, txtPyautNo, txtTitle);
    }
    // Yields a full name such as "com.renlalia:id/txtPyautNo", which the exception below reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
