/*
 * Wraps the views of the activity_frm_cash_out_change_status layout in one object with a typed,
 * final field per view, so callers reach each view without their own lookups. Control enters
 * through inflate, which builds the view tree, or through bind, which takes an existing tree; both
 * end in bind, which finds every required view by id and only then calls the private constructor.
 * The object holds nothing but these references, and it is either fully populated or not created
 * at all, because a missing view makes bind throw.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmCashOutChangeStatusBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and exposed only through getRoot so its type stays
   * LinearLayout for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  /**
   * Declared and looked up as a TextView, so only TextView members are available on it.
   */
  @NonNull
  public final TextView btnbox;

  @NonNull
  public final CardView cardCashBook;

  @NonNull
  public final CardView cardCopy;

  @NonNull
  public final CardView cardPay;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final LinearLayout layoutCommand;

  @NonNull
  public final LinearLayout layoutEntryAmount;

  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final LinearLayout layoutPayDesc;

  @NonNull
  public final LinearLayout layoutPayInfo;

  @NonNull
  public final LinearLayout layoutRemark;

  @NonNull
  public final TextView lblAccountNo;

  @NonNull
  public final TextView lblAmountDesc;

  @NonNull
  public final TextView lblCopy;

  @NonNull
  public final TextView lblEntryDesc;

  @NonNull
  public final TextView lblPayDesc;

  @NonNull
  public final TextView lblRemark;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ImageView picPay;

  /**
   * Editable field read and written through the EditText API; the binding itself never reads its
   * text.
   */
  @NonNull
  public final EditText txtRemark;

  @NonNull
  public final EditText txtTransID;

  /**
   * Private so that bind is the only caller, and bind reaches it only after all lookups returned
   * non-null, which is what makes the NonNull annotations on the fields hold.
   */
  private ActivityFrmCashOutChangeStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnSave, @NonNull TextView btnbox,
      @NonNull CardView cardCashBook, @NonNull CardView cardCopy, @NonNull CardView cardPay,
      @NonNull LinearLayout frmVoucherInfo, @NonNull LinearLayout layoutCommand,
      @NonNull LinearLayout layoutEntryAmount, @NonNull LinearLayout layoutPay,
      @NonNull LinearLayout layoutPayDesc, @NonNull LinearLayout layoutPayInfo,
      @NonNull LinearLayout layoutRemark, @NonNull TextView lblAccountNo,
      @NonNull TextView lblAmountDesc, @NonNull TextView lblCopy, @NonNull TextView lblEntryDesc,
      @NonNull TextView lblPayDesc, @NonNull TextView lblRemark, @NonNull TextView lblTitle,
      @NonNull ImageView picPay, @NonNull EditText txtRemark, @NonNull EditText txtTransID) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnbox = btnbox;
    this.cardCashBook = cardCashBook;
    this.cardCopy = cardCopy;
    this.cardPay = cardPay;
    this.frmVoucherInfo = frmVoucherInfo;
    this.layoutCommand = layoutCommand;
    this.layoutEntryAmount = layoutEntryAmount;
    this.layoutPay = layoutPay;
    this.layoutPayDesc = layoutPayDesc;
    this.layoutPayInfo = layoutPayInfo;
    this.layoutRemark = layoutRemark;
    this.lblAccountNo = lblAccountNo;
    this.lblAmountDesc = lblAmountDesc;
    this.lblCopy = lblCopy;
    this.lblEntryDesc = lblEntryDesc;
    this.lblPayDesc = lblPayDesc;
    this.lblRemark = lblRemark;
    this.lblTitle = lblTitle;
    this.picPay = picPay;
    this.txtRemark = txtRemark;
    this.txtTransID = txtTransID;
  }

  /**
   * Returns the exact view that bind received, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static ActivityFrmCashOutChangeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, since addView is then called on
   * it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityFrmCashOutChangeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; inflate with true would return the parent instead of the layout
    // root, which bind needs.
    View root = inflater.inflate(R.layout.activity_frm_cash_out_change_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the root is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Resolves the 23 required views under rootView in a fixed order and returns a binding, or
   * throws NullPointerException naming the first id it could not find; later ids are not checked
   * once one fails.
   */
  @NonNull
  public static ActivityFrmCashOutChangeStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // which the code after the block reports.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when no view with this id exists under rootView; a view
      // that exists but is not a Button fails the assignment with ClassCastException instead.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnbox;
      TextView btnbox = ViewBindings.findChildViewById(rootView, id);
      if (btnbox == null) {
        break missingId;
      }

      id = R.id.cardCashBook;
      CardView cardCashBook = ViewBindings.findChildViewById(rootView, id);
      if (cardCashBook == null) {
        break missingId;
      }

      id = R.id.cardCopy;
      CardView cardCopy = ViewBindings.findChildViewById(rootView, id);
      if (cardCopy == null) {
        break missingId;
      }

      id = R.id.cardPay;
      CardView cardPay = ViewBindings.findChildViewById(rootView, id);
      if (cardPay == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.layoutCommand;
      LinearLayout layoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommand == null) {
        break missingId;
      }

      id = R.id.layoutEntryAmount;
      LinearLayout layoutEntryAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntryAmount == null) {
        break missingId;
      }

      id = R.id.layoutPay;
      LinearLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.layoutPayDesc;
      LinearLayout layoutPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayDesc == null) {
        break missingId;
      }

      id = R.id.layoutPayInfo;
      LinearLayout layoutPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayInfo == null) {
        break missingId;
      }

      id = R.id.layoutRemark;
      LinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.lblAccountNo;
      TextView lblAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountNo == null) {
        break missingId;
      }

      id = R.id.lblAmountDesc;
      TextView lblAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblAmountDesc == null) {
        break missingId;
      }

      id = R.id.lblCopy;
      TextView lblCopy = ViewBindings.findChildViewById(rootView, id);
      if (lblCopy == null) {
        break missingId;
      }

      id = R.id.lblEntryDesc;
      TextView lblEntryDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblEntryDesc == null) {
        break missingId;
      }

      id = R.id.lblPayDesc;
      TextView lblPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblPayDesc == null) {
        break missingId;
      }

      id = R.id.lblRemark;
      TextView lblRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblRemark == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.picPay;
      ImageView picPay = ViewBindings.findChildViewById(rootView, id);
      if (picPay == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      // Last lookup; reaching the next statement means every required view was found.
      id = R.id.txtTransID;
      EditText txtTransID = ViewBindings.findChildViewById(rootView, id);
      if (txtTransID == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; binding any other root type throws
      // ClassCastException here even if all views were found.
      return new ActivityFrmCashOutChangeStatusBinding((LinearLayout) rootView, btnBack, btnSave,
          btnbox, cardCashBook, cardCopy, cardPay, frmVoucherInfo, layoutCommand,
          layoutEntryAmount, layoutPay, layoutPayDesc, layoutPayInfo, layoutRemark, lblAccountNo,
          lblAmountDesc, lblCopy, lblEntryDesc, lblPayDesc, lblRemark, lblTitle, picPay, txtRemark,
          txtTransID);
    }
    // Example: if cardPay is absent, id equals R.id.cardPay at this point and getResourceName
    // gives a name in package:type/entry form ending in id/cardPay, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
