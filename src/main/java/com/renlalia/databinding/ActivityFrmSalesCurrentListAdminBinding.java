/*
 * Gives typed access to the views of the activity_frm_sales_current_list_admin layout and checks,
 * when the object is created, that each of them exists. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up eighteen child views by resource id in a fixed order. It then
 * passes them, together with the root cast to LinearLayout, to the private constructor. Once
 * built, an instance holds only final references and exposes the root through getRoot.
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

/**
 * Instances can only come from bind, so a binding never exists with any of its view fields unset.
 */
public final class ActivityFrmSalesCurrentListAdminBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; bind casts the view it is given to this type rather than
   * looking it up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is attached here, so callers must set both before any rows can
   * appear.
   */
  @NonNull
  public final RecyclerView RecyclerSalesCurrentDetailList;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSLRefresh;

  @NonNull
  public final LinearLayout layoutTableHeader;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView lblBuyTotal;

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
  public final TextView lblSalesTotal;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView lbllLstFactor;

  /**
   * The EditText fields are plain references; the binding registers no text watchers or listeners
   * on them.
   */
  @NonNull
  public final EditText txtSLCodeSearch;

  @NonNull
  public final EditText txtSLNameSearch;

  @NonNull
  public final TextView txtSalesListTitle;

  /**
   * Parameter order must match the argument order in bind's return statement, because most
   * parameters share a type and a swapped pair would still compile.
   */
  private ActivityFrmSalesCurrentListAdminBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerSalesCurrentDetailList, @NonNull Button btnBack,
      @NonNull Button btnSLRefresh, @NonNull LinearLayout layoutTableHeader,
      @NonNull LinearLayout layoutTitle, @NonNull TextView lblBuyTotal,
      @NonNull TextView lblLstAmount, @NonNull TextView lblLstCode, @NonNull TextView lblLstCor,
      @NonNull TextView lblLstPrice, @NonNull TextView lblLstRefNo, @NonNull TextView lblLstRemark,
      @NonNull TextView lblSalesTotal, @NonNull TextView lblTotal, @NonNull TextView lbllLstFactor,
      @NonNull EditText txtSLCodeSearch, @NonNull EditText txtSLNameSearch,
      @NonNull TextView txtSalesListTitle) {
    this.rootView = rootView;
    this.RecyclerSalesCurrentDetailList = RecyclerSalesCurrentDetailList;
    this.btnBack = btnBack;
    this.btnSLRefresh = btnSLRefresh;
    this.layoutTableHeader = layoutTableHeader;
    this.layoutTitle = layoutTitle;
    this.lblBuyTotal = lblBuyTotal;
    this.lblLstAmount = lblLstAmount;
    this.lblLstCode = lblLstCode;
    this.lblLstCor = lblLstCor;
    this.lblLstPrice = lblLstPrice;
    this.lblLstRefNo = lblLstRefNo;
    this.lblLstRemark = lblLstRemark;
    this.lblSalesTotal = lblSalesTotal;
    this.lblTotal = lblTotal;
    this.lbllLstFactor = lbllLstFactor;
    this.txtSLCodeSearch = txtSLCodeSearch;
    this.txtSLNameSearch = txtSLNameSearch;
    this.txtSalesListTitle = txtSalesListTitle;
  }

  /**
   * Returns the same LinearLayout on every call: the root that was inflated or handed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityFrmSalesCurrentListAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityFrmSalesCurrentListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater returns the inflated root instead of parent, while parent still
    // supplies layout params; attaching is done by hand so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_frm_sales_current_list_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws; it never returns null or a partly filled
   * binding.
   */
  @NonNull
  public static ActivityFrmSalesCurrentListAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break from this block skips the constructor and falls through to the error path below,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.RecyclerSalesCurrentDetailList;
      RecyclerView RecyclerSalesCurrentDetailList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerSalesCurrentDetailList == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        // Example: if btnBack is absent, id equals R.id.btnBack when the chain breaks here, so the
        // message names btnBack and no later lookup such as lblBuyTotal runs.
        break missingId;
      }

      id = R.id.btnSLRefresh;
      Button btnSLRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnSLRefresh == null) {
        break missingId;
      }

      id = R.id.layoutTableHeader;
      LinearLayout layoutTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableHeader == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lblBuyTotal;
      TextView lblBuyTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblBuyTotal == null) {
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

      id = R.id.lblSalesTotal;
      TextView lblSalesTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSalesTotal == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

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

      id = R.id.txtSLNameSearch;
      EditText txtSLNameSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSLNameSearch == null) {
        break missingId;
      }

      id = R.id.txtSalesListTitle;
      TextView txtSalesListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSalesListTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException even after every child was found.
      return new ActivityFrmSalesCurrentListAdminBinding((LinearLayout) rootView,
          RecyclerSalesCurrentDetailList, btnBack, btnSLRefresh, layoutTableHeader, layoutTitle,
          lblBuyTotal, lblLstAmount, lblLstCode, lblLstCor, lblLstPrice, lblLstRefNo, lblLstRemark,
          lblSalesTotal, lblTotal, lbllLstFactor, txtSLCodeSearch, txtSLNameSearch,
          txtSalesListTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is raised at creation rather than left as a null field, so the failure shows
    // where the binding is built and not on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
