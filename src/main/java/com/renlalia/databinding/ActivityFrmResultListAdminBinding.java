/*
 * Holds typed references to the views of an inflated admin result-list layout (buttons, text
 * inputs, labels, a list and two layout containers) so callers need no per-view lookups. Both
 * inflate overloads load the layout and pass its root to bind. bind looks up each required child
 * by id and creates the instance only once every one is found. A single missing child stops
 * binding with a NullPointerException naming that id. Every reference is final and set once in the
 * private constructor, so an instance always refers to the one hierarchy it was bound to.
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

public final class ActivityFrmResultListAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSMS;

  @NonNull
  public final EditText cboCustomer;

  @NonNull
  public final EditText cboDimension;

  @NonNull
  public final EditText cboPeriodType;

  @NonNull
  public final EditText cboPrintGroup;

  @NonNull
  public final LinearLayout layoutPeriodType;

  @NonNull
  public final LinearLayout layoutTitle;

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

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalSales;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityFrmResultListAdminBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnRefresh, @NonNull Button btnSMS, @NonNull EditText cboCustomer,
      @NonNull EditText cboDimension, @NonNull EditText cboPeriodType,
      @NonNull EditText cboPrintGroup, @NonNull LinearLayout layoutPeriodType,
      @NonNull LinearLayout layoutTitle, @NonNull RecyclerView rvList, @NonNull EditText txtFromDate,
      @NonNull TextView txtPeriodType, @NonNull TextView txtTitle, @NonNull EditText txtToDate,
      @NonNull TextView txtTotal, @NonNull TextView txtTotalSales) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.btnSMS = btnSMS;
    this.cboCustomer = cboCustomer;
    this.cboDimension = cboDimension;
    this.cboPeriodType = cboPeriodType;
    this.cboPrintGroup = cboPrintGroup;
    this.layoutPeriodType = layoutPeriodType;
    this.layoutTitle = layoutTitle;
    this.rvList = rvList;
    this.txtFromDate = txtFromDate;
    this.txtPeriodType = txtPeriodType;
    this.txtTitle = txtTitle;
    this.txtToDate = txtToDate;
    this.txtTotal = txtTotal;
    this.txtTotalSales = txtTotalSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmResultListAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmResultListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while the parent, if given, still supplies layout parameters. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_frm_result_list_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups search the same hierarchy whether or not it
    // was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmResultListAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out past the return, leaving id set to that view's id.
    // Lookups run in a fixed order from btnBack to txtTotalSales, so if both cboCustomer and
    // rvList are absent, only cboCustomer is reported.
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

      id = R.id.btnSMS;
      Button btnSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSMS == null) {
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

      id = R.id.cboPrintGroup;
      EditText cboPrintGroup = ViewBindings.findChildViewById(rootView, id);
      if (cboPrintGroup == null) {
        break missingId;
      }

      id = R.id.layoutPeriodType;
      LinearLayout layoutPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodType == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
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

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalSales;
      TextView txtTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSales == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityFrmResultListAdminBinding((LinearLayout) rootView, btnBack, btnRefresh,
          btnSMS, cboCustomer, cboDimension, cboPeriodType, cboPrintGroup, layoutPeriodType,
          layoutTitle, rvList, txtFromDate, txtPeriodType, txtTitle, txtToDate, txtTotal,
          txtTotalSales);
    }
    // Turns the numeric id left by the break into its full resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
