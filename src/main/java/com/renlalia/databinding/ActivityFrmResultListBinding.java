/*
 * Binds the non-admin result-list layout, exposing its list, back and refresh buttons, date and
 * selection inputs, labels and total fields as typed final fields. Either inflate overload loads
 * the layout and passes the root to bind. bind resolves each child by id in a fixed order and
 * stops at the first one absent, throwing a NullPointerException that names it. Only a fully
 * resolved set of views produces an instance.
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

public final class ActivityFrmResultListBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires the bound root to be a LinearLayout and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its name starts with a capital letter, matching the layout id R.id.RecyclerResultList that
   * bind looks up.
   */
  @NonNull
  public final RecyclerView RecyclerResultList;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final EditText cboDimension;

  @NonNull
  public final EditText cboPeriodType;

  @NonNull
  public final TextView lblDimension;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final EditText txtToDate;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalSales;

  private ActivityFrmResultListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerResultList, @NonNull Button btnBack, @NonNull Button btnRefresh,
      @NonNull EditText cboDimension, @NonNull EditText cboPeriodType,
      @NonNull TextView lblDimension, @NonNull TextView lblTitle, @NonNull EditText txtFromDate,
      @NonNull EditText txtToDate, @NonNull TextView txtTotal, @NonNull TextView txtTotalSales) {
    this.rootView = rootView;
    this.RecyclerResultList = RecyclerResultList;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.cboDimension = cboDimension;
    this.cboPeriodType = cboPeriodType;
    this.lblDimension = lblDimension;
    this.lblTitle = lblTitle;
    this.txtFromDate = txtFromDate;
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
  public static ActivityFrmResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root itself is returned; when attachToParent is
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_frm_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmResultListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here with id still holding that view's id. RecyclerResultList is
    // checked first and txtTotalSales last, so if lblTitle and txtTotal are both missing, lblTitle
    // is the one named.
    missingId: {
      id = R.id.RecyclerResultList;
      RecyclerView RecyclerResultList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerResultList == null) {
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

      id = R.id.lblDimension;
      TextView lblDimension = ViewBindings.findChildViewById(rootView, id);
      if (lblDimension == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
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

      // Reached only after all eleven views were found; a root that is not a LinearLayout fails
      // the cast with ClassCastException.
      return new ActivityFrmResultListBinding((LinearLayout) rootView, RecyclerResultList, btnBack,
          btnRefresh, cboDimension, cboPeriodType, lblDimension, lblTitle, txtFromDate, txtToDate,
          txtTotal, txtTotalSales);
    }
    // The message uses the id's resource name rather than its number; an id with no resource name
    // makes getResourceName throw before the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
