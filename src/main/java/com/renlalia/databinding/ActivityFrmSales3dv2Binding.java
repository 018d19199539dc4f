/*
 * Maps the views of the activity_frm_sales3dv2 layout to typed, final fields so callers can reach
 * them without their own ID lookups. Either inflate overload builds the view tree and hands its
 * root to bind, and bind looks up each required child by ID before passing them all to the private
 * constructor. If any one of them cannot be found, bind throws instead of returning, so a binding
 * never exists with a missing view. Instances hold only references to the views and keep no other
 * state.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmSales3dv2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same top view that bind
   * received and cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every public field below are final and set once by the constructor; bind checks
   * each one for null before constructing, so none is null on a returned binding.
   */
  @NonNull
  public final RecyclerView GridCurrentList;

  @NonNull
  public final ImageView btnBlock;

  @NonNull
  public final Button btnEntry;

  @NonNull
  public final ImageView btnHot;

  @NonNull
  public final ImageView btnLedger;

  @NonNull
  public final Button btnList;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final Button btnSMSInput;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox chkPrint;

  @NonNull
  public final LinearLayout frmCommandCenter;

  @NonNull
  public final LinearLayout frmList;

  @NonNull
  public final LinearLayout frmTableHeader;

  @NonNull
  public final LinearLayout frmTitle;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final LinearLayout frmVoucherSummary;

  @NonNull
  public final LinearLayout layoutHotMsg;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblCor;

  @NonNull
  public final TextView lblFactor;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblRemark;

  @NonNull
  public final TextView txtAvalBalance;

  @NonNull
  public final TextView txtBlockCount;

  @NonNull
  public final TextView txtCurrentTotal;

  @NonNull
  public final TextView txtHotCount;

  @NonNull
  public final TextView txtLedgerCount;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtRefNo;

  @NonNull
  public final EditText txtRemark;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to build an instance. Arguments are taken by position, and
   * many neighbours share a type (runs of TextView and LinearLayout), so any change to this list
   * must keep the call in bind in the same order or fields would silently point at the wrong
   * views.
   */
  private ActivityFrmSales3dv2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView GridCurrentList, @NonNull ImageView btnBlock, @NonNull Button btnEntry,
      @NonNull ImageView btnHot, @NonNull ImageView btnLedger, @NonNull Button btnList,
      @NonNull Button btnNew, @NonNull Button btnSMSInput, @NonNull Button btnSave,
      @NonNull CheckBox chkPrint, @NonNull LinearLayout frmCommandCenter,
      @NonNull LinearLayout frmList, @NonNull LinearLayout frmTableHeader,
      @NonNull LinearLayout frmTitle, @NonNull LinearLayout frmVoucherInfo,
      @NonNull LinearLayout frmVoucherSummary, @NonNull LinearLayout layoutHotMsg,
      @NonNull TextView lblAmount, @NonNull TextView lblCode, @NonNull TextView lblCor,
      @NonNull TextView lblFactor, @NonNull TextView lblPrice, @NonNull TextView lblRemark,
      @NonNull TextView txtAvalBalance, @NonNull TextView txtBlockCount,
      @NonNull TextView txtCurrentTotal, @NonNull TextView txtHotCount,
      @NonNull TextView txtLedgerCount, @NonNull TextView txtMsg, @NonNull TextView txtRefNo,
      @NonNull EditText txtRemark, @NonNull TextView txtTimer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.GridCurrentList = GridCurrentList;
    this.btnBlock = btnBlock;
    this.btnEntry = btnEntry;
    this.btnHot = btnHot;
    this.btnLedger = btnLedger;
    this.btnList = btnList;
    this.btnNew = btnNew;
    this.btnSMSInput = btnSMSInput;
    this.btnSave = btnSave;
    this.chkPrint = chkPrint;
    this.frmCommandCenter = frmCommandCenter;
    this.frmList = frmList;
    this.frmTableHeader = frmTableHeader;
    this.frmTitle = frmTitle;
    this.frmVoucherInfo = frmVoucherInfo;
    this.frmVoucherSummary = frmVoucherSummary;
    this.layoutHotMsg = layoutHotMsg;
    this.lblAmount = lblAmount;
    this.lblCode = lblCode;
    this.lblCor = lblCor;
    this.lblFactor = lblFactor;
    this.lblPrice = lblPrice;
    this.lblRemark = lblRemark;
    this.txtAvalBalance = txtAvalBalance;
    this.txtBlockCount = txtBlockCount;
    this.txtCurrentTotal = txtCurrentTotal;
    this.txtHotCount = txtHotCount;
    this.txtLedgerCount = txtLedgerCount;
    this.txtMsg = txtMsg;
    this.txtRefNo = txtRefNo;
    this.txtRemark = txtRemark;
    this.txtTimer = txtTimer;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the layout's top ConstraintLayout; a caller that inflated without a parent must add
   * this view to a hierarchy itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the returned root has no parent and no
   * layout params from one.
   */
  @NonNull
  public static ActivityFrmSales3dv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSales3dv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching: LayoutInflater returns the parent instead of
    // the inflated view when asked to attach, and bind needs the inflated root. The parent is
    // still passed so the root's layout params are created for that parent type.
    View root = inflater.inflate(R.layout.activity_frm_sales3dv2, parent, false);
    // Attaching is done by hand after inflating; a true attachToParent needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the top ConstraintLayout of this layout, because the constructor call
   * casts it, so passing a view of another type throws ClassCastException. The searches look among
   * the views below rootView by their IDs.
   */
  @NonNull
  public static ActivityFrmSales3dv2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this labelled block, skipping the return and falling through
    // to the exception below; lookups after the first missing view are never tried, so only that
    // one is reported.
    missingId: {
      // The lookup order decides which ID is reported when several views are missing: here
      // GridCurrentList is checked first and txtTitle last.
      id = R.id.GridCurrentList;
      RecyclerView GridCurrentList = ViewBindings.findChildViewById(rootView, id);
      if (GridCurrentList == null) {
        break missingId;
      }

      id = R.id.btnBlock;
      ImageView btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnEntry;
      // The lookup's generic return type is assigned to the declared class, so a view that exists
      // under this ID but has an incompatible type fails with ClassCastException here rather than
      // with the missing-view error.
      Button btnEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEntry == null) {
        break missingId;
      }

      id = R.id.btnHot;
      ImageView btnHot = ViewBindings.findChildViewById(rootView, id);
      if (btnHot == null) {
        break missingId;
      }

      id = R.id.btnLedger;
      ImageView btnLedger = ViewBindings.findChildViewById(rootView, id);
      if (btnLedger == null) {
        break missingId;
      }

      id = R.id.btnList;
      Button btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnNew;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btnSMSInput;
      Button btnSMSInput = ViewBindings.findChildViewById(rootView, id);
      if (btnSMSInput == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkPrint;
      CheckBox chkPrint = ViewBindings.findChildViewById(rootView, id);
      if (chkPrint == null) {
        break missingId;
      }

      id = R.id.frmCommandCenter;
      LinearLayout frmCommandCenter = ViewBindings.findChildViewById(rootView, id);
      if (frmCommandCenter == null) {
        break missingId;
      }

      id = R.id.frmList;
      LinearLayout frmList = ViewBindings.findChildViewById(rootView, id);
      if (frmList == null) {
        break missingId;
      }

      id = R.id.frmTableHeader;
      LinearLayout frmTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (frmTableHeader == null) {
        break missingId;
      }

      id = R.id.frmTitle;
      LinearLayout frmTitle = ViewBindings.findChildViewById(rootView, id);
      if (frmTitle == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.frmVoucherSummary;
      LinearLayout frmVoucherSummary = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherSummary == null) {
        break missingId;
      }

      id = R.id.layoutHotMsg;
      LinearLayout layoutHotMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotMsg == null) {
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

      id = R.id.lblCor;
      TextView lblCor = ViewBindings.findChildViewById(rootView, id);
      if (lblCor == null) {
        break missingId;
      }

      id = R.id.lblFactor;
      TextView lblFactor = ViewBindings.findChildViewById(rootView, id);
      if (lblFactor == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lblRemark;
      TextView lblRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblRemark == null) {
        break missingId;
      }

      id = R.id.txtAvalBalance;
      TextView txtAvalBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtAvalBalance == null) {
        break missingId;
      }

      id = R.id.txtBlockCount;
      TextView txtBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockCount == null) {
        break missingId;
      }

      id = R.id.txtCurrentTotal;
      TextView txtCurrentTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTotal == null) {
        break missingId;
      }

      id = R.id.txtHotCount;
      TextView txtHotCount = ViewBindings.findChildViewById(rootView, id);
      if (txtHotCount == null) {
        break missingId;
      }

      id = R.id.txtLedgerCount;
      TextView txtLedgerCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLedgerCount == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtRefNo;
      TextView txtRefNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRefNo == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      // Looked up as an EditText, unlike the TextView fields around it, so a view with this ID
      // must be an EditText or a subclass of it.
      EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; arguments follow the constructor's
      // parameter order.
      return new ActivityFrmSales3dv2Binding((ConstraintLayout) rootView, GridCurrentList, btnBlock,
          btnEntry, btnHot, btnLedger, btnList, btnNew, btnSMSInput, btnSave, chkPrint,
          frmCommandCenter, frmList, frmTableHeader, frmTitle, frmVoucherInfo, frmVoucherSummary,
          layoutHotMsg, lblAmount, lblCode, lblCor, lblFactor, lblPrice, lblRemark, txtAvalBalance,
          txtBlockCount, txtCurrentTotal, txtHotCount, txtLedgerCount, txtMsg, txtRefNo, txtRemark,
          txtTimer, txtTitle);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form. For example, if
    // btnSave were the first view not found, id would hold R.id.btnSave and the message would read
    // "Missing required view with ID: com.renlalia:id/btnSave".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so every caller of bind or inflate either gets a complete
    // binding or sees this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
