/*
 * Holds typed references to the views of the activity_frm_closing layout, whose root is a
 * LinearLayout, so callers can use fields instead of looking up each id. A caller gets an instance
 * from inflate, which builds the layout and passes its root to bind, or calls bind directly on a
 * view tree it already has. bind looks up all 31 required child views in a fixed order and stops
 * at the first one that is absent. Only after every lookup succeeds does it call the private
 * constructor, so each public field of a built instance holds a view found under the same root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * All fields are final and are set once in the private constructor, so the references never change
 * after bind. Binding a different view tree needs a new instance.
 */
public final class ActivityFrmClosingBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is the same view object that bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetail;

  @NonNull
  public final Button btnDetail2;

  @NonNull
  public final Button btnProcess;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout layoutBTut;

  @NonNull
  public final LinearLayout layoutCash;

  @NonNull
  public final LinearLayout layoutCommission;

  @NonNull
  public final LinearLayout layoutNetSales;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutTut;

  @NonNull
  public final TextView lblBDAmount;

  @NonNull
  public final TextView lblBTAmount;

  @NonNull
  public final TextView lblBalance;

  @NonNull
  public final TextView lblCash;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblCommission;

  @NonNull
  public final TextView lblDAmount;

  @NonNull
  public final TextView lblNetSales;

  @NonNull
  public final TextView lblTAmount;

  @NonNull
  public final TextView lblTotalSales;

  @NonNull
  public final TextView txtBDAmount;

  @NonNull
  public final TextView txtBTAmount;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCash;

  /**
   * Unlike the other txt fields, this one is typed as EditText, so it is the only editable text
   * field in this binding. bind requires the view with this id to be an EditText.
   */
  @NonNull
  public final EditText txtCode;

  @NonNull
  public final TextView txtCommission;

  @NonNull
  public final TextView txtDAmount;

  @NonNull
  public final TextView txtNetSales;

  @NonNull
  public final TextView txtTAmount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotalSales;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument.
   * The argument order in bind's final call must match this parameter list exactly: many
   * neighbouring parameters share the TextView or LinearLayout type, so a swapped pair would still
   * compile but fill the wrong fields.
   */
  private ActivityFrmClosingBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetail,
      @NonNull Button btnDetail2, @NonNull Button btnProcess, @NonNull Button btnSearch,
      @NonNull LinearLayout layoutBTut, @NonNull LinearLayout layoutCash,
      @NonNull LinearLayout layoutCommission, @NonNull LinearLayout layoutNetSales,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutTut,
      @NonNull TextView lblBDAmount, @NonNull TextView lblBTAmount, @NonNull TextView lblBalance,
      @NonNull TextView lblCash, @NonNull TextView lblCode, @NonNull TextView lblCommission,
      @NonNull TextView lblDAmount, @NonNull TextView lblNetSales, @NonNull TextView lblTAmount,
      @NonNull TextView lblTotalSales, @NonNull TextView txtBDAmount,
      @NonNull TextView txtBTAmount, @NonNull TextView txtBalance, @NonNull TextView txtCash,
      @NonNull EditText txtCode, @NonNull TextView txtCommission, @NonNull TextView txtDAmount,
      @NonNull TextView txtNetSales, @NonNull TextView txtTAmount, @NonNull TextView txtTitle,
      @NonNull TextView txtTotalSales) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnDetail2 = btnDetail2;
    this.btnProcess = btnProcess;
    this.btnSearch = btnSearch;
    this.layoutBTut = layoutBTut;
    this.layoutCash = layoutCash;
    this.layoutCommission = layoutCommission;
    this.layoutNetSales = layoutNetSales;
    this.layoutResult = layoutResult;
    this.layoutTut = layoutTut;
    this.lblBDAmount = lblBDAmount;
    this.lblBTAmount = lblBTAmount;
    this.lblBalance = lblBalance;
    this.lblCash = lblCash;
    this.lblCode = lblCode;
    this.lblCommission = lblCommission;
    this.lblDAmount = lblDAmount;
    this.lblNetSales = lblNetSales;
    this.lblTAmount = lblTAmount;
    this.lblTotalSales = lblTotalSales;
    this.txtBDAmount = txtBDAmount;
    this.txtBTAmount = txtBTAmount;
    this.txtBalance = txtBalance;
    this.txtCash = txtCash;
    this.txtCode = txtCode;
    this.txtCommission = txtCommission;
    this.txtDAmount = txtDAmount;
    this.txtNetSales = txtNetSales;
    this.txtTAmount = txtTAmount;
    this.txtTitle = txtTitle;
    this.txtTotalSales = txtTotalSales;
  }

  /**
   * Required by the ViewBinding interface. It returns the root that bind received, not a copy or a
   * wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The layout is inflated with no parent to take layout params from and is
   * not attached anywhere, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityFrmClosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always passes false for attaching, so the parent is used
   * only to create the root's layout params. When attaching is requested, it is done here with
   * addView before binding. A caller that passes true must also pass a non-null parent, because
   * addView on null throws a NullPointerException.
   */
  @NonNull
  public static ActivityFrmClosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_closing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, but the root itself must be a LinearLayout
   * or the cast at the end throws a ClassCastException. Each lookup's result type is inferred from
   * the local variable it is assigned to. So a view found with the right id but a different class
   * fails with a ClassCastException, not with the missing-view error below.
   */
  @NonNull
  public static ActivityFrmClosingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // A labeled block replaces nested ifs: any lookup that returns null jumps past the return to
    // the error code after the block. Because id is assigned just before each lookup, it still
    // holds the id that failed. Example: if btnDetail and btnDetail2 exist but btnProcess is
    // absent, id equals R.id.btnProcess when the break runs, and btnSearch and the later views are
    // never looked up.
    missingId: {
      id = R.id.btnDetail;
      Button btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnDetail2;
      Button btnDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail2 == null) {
        break missingId;
      }

      id = R.id.btnProcess;
      Button btnProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.layoutBTut;
      LinearLayout layoutBTut = ViewBindings.findChildViewById(rootView, id);
      if (layoutBTut == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      LinearLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layoutCommission;
      LinearLayout layoutCommission = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommission == null) {
        break missingId;
      }

      id = R.id.layoutNetSales;
      LinearLayout layoutNetSales = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetSales == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layoutTut;
      LinearLayout layoutTut = ViewBindings.findChildViewById(rootView, id);
      if (layoutTut == null) {
        break missingId;
      }

      id = R.id.lblBDAmount;
      TextView lblBDAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblBDAmount == null) {
        break missingId;
      }

      id = R.id.lblBTAmount;
      TextView lblBTAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblBTAmount == null) {
        break missingId;
      }

      id = R.id.lblBalance;
      TextView lblBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblBalance == null) {
        break missingId;
      }

      id = R.id.lblCash;
      TextView lblCash = ViewBindings.findChildViewById(rootView, id);
      if (lblCash == null) {
        break missingId;
      }

      id = R.id.lblCode;
      TextView lblCode = ViewBindings.findChildViewById(rootView, id);
      if (lblCode == null) {
        break missingId;
      }

      id = R.id.lblCommission;
      TextView lblCommission = ViewBindings.findChildViewById(rootView, id);
      if (lblCommission == null) {
        break missingId;
      }

      id = R.id.lblDAmount;
      TextView lblDAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblDAmount == null) {
        break missingId;
      }

      id = R.id.lblNetSales;
      TextView lblNetSales = ViewBindings.findChildViewById(rootView, id);
      if (lblNetSales == null) {
        break missingId;
      }

      id = R.id.lblTAmount;
      TextView lblTAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblTAmount == null) {
        break missingId;
      }

      id = R.id.lblTotalSales;
      TextView lblTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalSales == null) {
        break missingId;
      }

      id = R.id.txtBDAmount;
      TextView txtBDAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBDAmount == null) {
        break missingId;
      }

      id = R.id.txtBTAmount;
      TextView txtBTAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBTAmount == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtCash;
      TextView txtCash = ViewBindings.findChildViewById(rootView, id);
      if (txtCash == null) {
        break missingId;
      }

      id = R.id.txtCode;
      // Assigned to an EditText, so a plain TextView carrying this id would pass the null check
      // but fail the cast.
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtCommission;
      TextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txtDAmount;
      TextView txtDAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDAmount == null) {
        break missingId;
      }

      id = R.id.txtNetSales;
      TextView txtNetSales = ViewBindings.findChildViewById(rootView, id);
      if (txtNetSales == null) {
        break missingId;
      }

      id = R.id.txtTAmount;
      TextView txtTAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTAmount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalSales;
      TextView txtTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSales == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null views. The root is cast here, after the
      // children, so a root that is not a LinearLayout is reported only when every child exists.
      return new ActivityFrmClosingBinding((LinearLayout) rootView, btnDetail, btnDetail2,
          btnProcess, btnSearch, layoutBTut, layoutCash, layoutCommission, layoutNetSales,
          layoutResult, layoutTut, lblBDAmount, lblBTAmount, lblBalance, lblCash, lblCode,
          lblCommission, lblDAmount, lblNetSales, lblTAmount, lblTotalSales, txtBDAmount,
          txtBTAmount, txtBalance, txtCash, txtCode, txtCommission, txtDAmount, txtNetSales,
          txtTAmount, txtTitle, txtTotalSales);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If these resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either every view or this exception
    // naming the first missing one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
