/*
 * Wraps the activity_frm_log_list layout in typed final fields, including a nested
 * MytoolbarBinding for the view with id toolbar. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up views one by one in field order, hands the toolbar view to
 * MytoolbarBinding.bind, and throws on the first id not found. Otherwise it returns a holder with
 * all seven fields set.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmLogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerLogList;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final EditText cboDimension;

  @NonNull
  public final EditText cboPeriodType;

  /**
   * Holds the result of MytoolbarBinding.bind on the toolbar view, not the view itself.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final EditText txtToDate;

  private ActivityFrmLogListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerLogList, @NonNull Button btnRefresh,
      @NonNull EditText cboDimension, @NonNull EditText cboPeriodType,
      @NonNull MytoolbarBinding toolbar, @NonNull EditText txtFromDate,
      @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.RecyclerLogList = RecyclerLogList;
    this.btnRefresh = btnRefresh;
    this.cboDimension = cboDimension;
    this.cboPeriodType = cboPeriodType;
    this.toolbar = toolbar;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the flag check below; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_frm_log_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmLogListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.RecyclerLogList;
      RecyclerView RecyclerLogList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerLogList == null) {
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

      id = R.id.toolbar;
      // Looked up as a plain View and checked for null before it goes to MytoolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before txtFromDate and txtToDate are checked, and any exception it throws passes
      // straight out of bind, bypassing the missing-id message below.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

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

      // Casting to LinearLayout requires this layout's root to be one; otherwise
      // ClassCastException is thrown here.
      return new ActivityFrmLogListBinding((LinearLayout) rootView, RecyclerLogList, btnRefresh,
          cboDimension, cboPeriodType, binding_toolbar, txtFromDate, txtToDate);
    }
    // The message carries the full resource name, such as "com.renlalia:id/cboDimension", not the
    // bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
