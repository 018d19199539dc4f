/*
 * Holds typed references to the views of the layout resource activity_frm_pay_step_two, whose root
 * must be a LinearLayout, so callers reach its 29 child views through fields instead of repeated
 * lookups. Both inflate overloads end in bind, which is the single path to an instance. bind looks
 * up every required ID beneath the root in a fixed order and either builds the object through the
 * private constructor or throws on the first ID it cannot find. Every field is final and set once,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmPayStepTwoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts its argument to LinearLayout, so a
   * root of any other type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once construction finishes, because bind refuses to call
   * the constructor unless every lookup succeeded.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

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
  public final ImageView imgcheck1;

  @NonNull
  public final ImageView imgcheck2;

  @NonNull
  public final LinearLayout layoutChooseDesc;

  @NonNull
  public final LinearLayout layoutCommand;

  @NonNull
  public final LinearLayout layoutEntryAmount;

  @NonNull
  public final ConstraintLayout layoutHeader;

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
  public final TextView lblChooseDesc;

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

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText txtRemark;

  @NonNull
  public final EditText txtTransID;

  /**
   * Private, so bind is the only caller; it stores the views exactly as passed and does no
   * checking of its own.
   */
  private ActivityFrmPayStepTwoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull TextView btnbox, @NonNull CardView cardCashBook,
      @NonNull CardView cardCopy, @NonNull CardView cardPay, @NonNull LinearLayout frmVoucherInfo,
      @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
      @NonNull LinearLayout layoutChooseDesc, @NonNull LinearLayout layoutCommand,
      @NonNull LinearLayout layoutEntryAmount, @NonNull ConstraintLayout layoutHeader,
      @NonNull LinearLayout layoutPay, @NonNull LinearLayout layoutPayDesc,
      @NonNull LinearLayout layoutPayInfo, @NonNull LinearLayout layoutRemark,
      @NonNull TextView lblAccountNo, @NonNull TextView lblAmountDesc,
      @NonNull TextView lblChooseDesc, @NonNull TextView lblCopy, @NonNull TextView lblEntryDesc,
      @NonNull TextView lblPayDesc, @NonNull TextView lblRemark, @NonNull TextView lblTitle,
      @NonNull ImageView picPay, @NonNull ProgressBar progressBar, @NonNull EditText txtRemark,
      @NonNull EditText txtTransID) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnbox = btnbox;
    this.cardCashBook = cardCashBook;
    this.cardCopy = cardCopy;
    this.cardPay = cardPay;
    this.frmVoucherInfo = frmVoucherInfo;
    this.imgcheck1 = imgcheck1;
    this.imgcheck2 = imgcheck2;
    this.layoutChooseDesc = layoutChooseDesc;
    this.layoutCommand = layoutCommand;
    this.layoutEntryAmount = layoutEntryAmount;
    this.layoutHeader = layoutHeader;
    this.layoutPay = layoutPay;
    this.layoutPayDesc = layoutPayDesc;
    this.layoutPayInfo = layoutPayInfo;
    this.layoutRemark = layoutRemark;
    this.lblAccountNo = lblAccountNo;
    this.lblAmountDesc = lblAmountDesc;
    this.lblChooseDesc = lblChooseDesc;
    this.lblCopy = lblCopy;
    this.lblEntryDesc = lblEntryDesc;
    this.lblPayDesc = lblPayDesc;
    this.lblRemark = lblRemark;
    this.lblTitle = lblTitle;
    this.picPay = picPay;
    this.progressBar = progressBar;
    this.txtRemark = txtRemark;
    this.txtTransID = txtTransID;
  }

  /**
   * Returns the same LinearLayout object that bind received, which is what a caller hands to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so LayoutInflater has no parent from which to build layout
   * parameters for the root element.
   */
  @NonNull
  public static ActivityFrmPayStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmPayStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach, because
    // inflating with true would return the parent rather than the layout root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_frm_pay_step_two, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Hands the fresh tree to bind, so inflating and binding an existing view run through the same
    // checks.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated elsewhere, for example one obtained from
   * setContentView, and must be given the layout root, not a child.
   */
  @NonNull
  public static ActivityFrmPayStepTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block: each failed lookup breaks out with id still holding the ID that failed,
    // which skips the constructor. For example, if btnSave is absent, btnBack is found first, then
    // id is set to R.id.btnSave, the lookup returns null, and the error message names btnSave.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches beneath rootView, and its generic result takes the variable's
      // type, so a view with this ID but of a different class fails with ClassCastException rather
      // than a null.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // btnbox is declared as a TextView, so only TextView members are reachable through this
      // field without a cast.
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

      id = R.id.imgcheck1;
      ImageView imgcheck1 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck1 == null) {
        break missingId;
      }

      id = R.id.imgcheck2;
      ImageView imgcheck2 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck2 == null) {
        break missingId;
      }

      id = R.id.layoutChooseDesc;
      LinearLayout layoutChooseDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseDesc == null) {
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

      // layoutHeader is the one container looked up as a ConstraintLayout; the other containers
      // are LinearLayouts.
      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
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

      id = R.id.lblChooseDesc;
      TextView lblChooseDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblChooseDesc == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txtTransID;
      EditText txtTransID = ViewBindings.findChildViewById(rootView, id);
      if (txtTransID == null) {
        break missingId;
      }

      // Reached only after all 29 lookups returned non-null views; the cast of rootView is what
      // enforces a LinearLayout root.
      return new ActivityFrmPayStepTwoBinding((LinearLayout) rootView, btnBack, btnSave, btnbox,
          cardCashBook, cardCopy, cardPay, frmVoucherInfo, imgcheck1, imgcheck2, layoutChooseDesc,
          layoutCommand, layoutEntryAmount, layoutHeader, layoutPay, layoutPayDesc, layoutPayInfo,
          layoutRemark, lblAccountNo, lblAmountDesc, lblChooseDesc, lblCopy, lblEntryDesc,
          lblPayDesc, lblRemark, lblTitle, picPay, progressBar, txtRemark, txtTransID);
    }
    // Converts the int ID left by the break into its resource name for a readable message;
    // getResourceName throws Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning null, so no caller can ever hold a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
