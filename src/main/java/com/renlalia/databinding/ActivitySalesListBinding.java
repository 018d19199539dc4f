/*
 * Binds the activity_sales_list layout to typed final fields in the same way: both inflate
 * overloads end in bind, and bind looks up each required child by id, throwing a
 * NullPointerException that names the first absent one. A binding is built only when all lookups
 * succeed, so none of its view fields is null, and the root must be a LinearLayout.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Holds only final references taken at bind time; getRoot returns the same root object that bind
 * received.
 */
public final class ActivitySalesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView GridSalesList;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSLRefresh;

  @NonNull
  public final LinearLayout frmSalesList;

  @NonNull
  public final TextView lblLstAmount;

  @NonNull
  public final TextView lblLstCode;

  @NonNull
  public final TextView lblLstCor;

  @NonNull
  public final TextView lblLstPrice;

  @NonNull
  public final TextView lblLstRefNo;

  @NonNull
  public final TextView lblLstRemark;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView lbllLstFactor;

  /**
   * txtSLCodeSearch is the only field typed EditText here; the others are TextView, Button,
   * GridView or LinearLayout.
   */
  @NonNull
  public final EditText txtSLCodeSearch;

  @NonNull
  public final TextView txtSalesListTitle;

  @NonNull
  public final TextView txtSalesListTotal;

  /**
   * Reached only from bind after every lookup succeeded, so it stores its arguments without
   * checks.
   */
  private ActivitySalesListBinding(@NonNull LinearLayout rootView,
      @NonNull GridView GridSalesList, @NonNull Button btnBack, @NonNull Button btnSLRefresh,
      @NonNull LinearLayout frmSalesList, @NonNull TextView lblLstAmount,
      @NonNull TextView lblLstCode, @NonNull TextView lblLstCor, @NonNull TextView lblLstPrice,
      @NonNull TextView lblLstRefNo, @NonNull TextView lblLstRemark, @NonNull TextView lblTotal,
      @NonNull TextView lbllLstFactor, @NonNull EditText txtSLCodeSearch,
      @NonNull TextView txtSalesListTitle, @NonNull TextView txtSalesListTotal) {
    this.rootView = rootView;
    this.GridSalesList = GridSalesList;
    this.btnBack = btnBack;
    this.btnSLRefresh = btnSLRefresh;
    this.frmSalesList = frmSalesList;
    this.lblLstAmount = lblLstAmount;
    this.lblLstCode = lblLstCode;
    this.lblLstCor = lblLstCor;
    this.lblLstPrice = lblLstPrice;
    this.lblLstRefNo = lblLstRefNo;
    this.lblLstRemark = lblLstRemark;
    this.lblTotal = lblTotal;
    this.lbllLstFactor = lbllLstFactor;
    this.txtSLCodeSearch = txtSLCodeSearch;
    this.txtSalesListTitle = txtSalesListTitle;
    this.txtSalesListTotal = txtSalesListTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params fit it while inflate still
    // returns this layout's root; attaching, if requested, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sales_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only once the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySalesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A break from any lookup jumps past the return to the error path; id still holds the failing
    // value, for example R.id.lblTotal when that view is absent.
    missingId: {
      id = R.id.GridSalesList;
      // A view with this id but of another class fails here with ClassCastException from the
      // generic cast, not through the missing-id path.
      GridView GridSalesList = ViewBindings.findChildViewById(rootView, id);
      if (GridSalesList == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSLRefresh;
      Button btnSLRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnSLRefresh == null) {
        break missingId;
      }

      id = R.id.frmSalesList;
      LinearLayout frmSalesList = ViewBindings.findChildViewById(rootView, id);
      if (frmSalesList == null) {
        break missingId;
      }

      id = R.id.lblLstAmount;
      TextView lblLstAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblLstAmount == null) {
        break missingId;
      }

      id = R.id.lblLstCode;
      TextView lblLstCode = ViewBindings.findChildViewById(rootView, id);
      if (lblLstCode == null) {
        break missingId;
      }

      id = R.id.lblLstCor;
      TextView lblLstCor = ViewBindings.findChildViewById(rootView, id);
      if (lblLstCor == null) {
        break missingId;
      }

      id = R.id.lblLstPrice;
      TextView lblLstPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblLstPrice == null) {
        break missingId;
      }

      id = R.id.lblLstRefNo;
      TextView lblLstRefNo = ViewBindings.findChildViewById(rootView, id);
      if (lblLstRefNo == null) {
        break missingId;
      }

      id = R.id.lblLstRemark;
      TextView lblLstRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblLstRemark == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      // Looked up by the id name exactly as spelled, lbllLstFactor; a layout id spelled any other
      // way leaves it unresolved and breaks out.
      id = R.id.lbllLstFactor;
      TextView lbllLstFactor = ViewBindings.findChildViewById(rootView, id);
      if (lbllLstFactor == null) {
        break missingId;
      }

      id = R.id.txtSLCodeSearch;
      EditText txtSLCodeSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSLCodeSearch == null) {
        break missingId;
      }

      id = R.id.txtSalesListTitle;
      TextView txtSalesListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSalesListTitle == null) {
        break missingId;
      }

      id = R.id.txtSalesListTotal;
      TextView txtSalesListTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSalesListTotal == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout throws ClassCastException even
      // when all fifteen child views exist.
      return new ActivitySalesListBinding((LinearLayout) rootView, GridSalesList, btnBack,
          btnSLRefresh, frmSalesList, lblLstAmount, lblLstCode, lblLstCor, lblLstPrice, lblLstRefNo,
          lblLstRemark, lblTotal, lbllLstFactor, txtSLCodeSearch, txtSalesListTitle,
          txtSalesListTotal);
    }
    // getResourceName converts the stored id into its full resource name so the message says which
    // view is missing; binding stops at the first gap in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
