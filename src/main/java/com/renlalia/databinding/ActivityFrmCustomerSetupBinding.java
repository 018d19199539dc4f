/*
 * Binds the views of the activity_frm_customer_setup layout to typed, non-null fields, so callers
 * can reach each widget without looking it up themselves. A caller either uses an inflate
 * overload, which inflates the layout and passes its root to bind, or calls bind directly on a
 * root it already has. bind looks up every required id under that root in a fixed order. It builds
 * the object through the private constructor only when all of them are found; otherwise it throws,
 * naming the first id that was absent. After that the object only holds references, and getRoot
 * returns the top ConstraintLayout.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Each instance is an immutable holder. Every field is final, declared non-null, and assigned once
 * in the constructor, so a caller never needs a null check on a field. The fields are strong
 * references, so keeping a binding alive also keeps its whole view tree alive.
 */
public final class ActivityFrmCustomerSetupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Because bind casts the root to ConstraintLayout, the
   * layout's top element must be a ConstraintLayout, or bind fails with a ClassCastException after
   * all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  /**
   * A Spinner reference only. Nothing here sets its adapter, entries or selection; whoever uses
   * the binding must supply them.
   */
  @NonNull
  public final Spinner cboUserType;

  @NonNull
  public final LinearLayout frmCommandCenter;

  @NonNull
  public final LinearLayout frmEntry;

  /**
   * The ImageView fields are numbered 1, 2, 22, 23, 3, 4 and 6 with gaps. They are listed and
   * passed in the same order as their ids, so a new one must go in the matching position in the
   * constructor and in bind.
   */
  @NonNull
  public final ImageView imgcheck1;

  @NonNull
  public final ImageView imgcheck2;

  @NonNull
  public final ImageView imgcheck22;

  @NonNull
  public final ImageView imgcheck23;

  @NonNull
  public final ImageView imgcheck3;

  @NonNull
  public final ImageView imgcheck4;

  @NonNull
  public final ImageView imgcheck6;

  @NonNull
  public final LinearLayout layoutAllowD3;

  @NonNull
  public final LinearLayout layoutAllowD3N;

  @NonNull
  public final LinearLayout layoutCanDo;

  @NonNull
  public final LinearLayout layoutCanSee;

  @NonNull
  public final LinearLayout layoutCreditLimit;

  @NonNull
  public final LinearLayout layoutDebitUser;

  /**
   * Typed as ConstraintLayout, unlike the other layout fields. Changing the element type in the
   * XML means changing this field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutMinUnit;

  @NonNull
  public final LinearLayout layoutNalR;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutPrint;

  @NonNull
  public final LinearLayout layoutSMS;

  /**
   * The only ScrollView field. Its lookup in bind assigns to a ScrollView local, so the XML
   * element with this id must be a ScrollView or a subclass of it.
   */
  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutUnit;

  @NonNull
  public final TextView lblCreditLimit;

  @NonNull
  public final TextView lblMinUnit;

  @NonNull
  public final TextView lblPassword;

  @NonNull
  public final TextView lblPhone;

  @NonNull
  public final TextView lblUnit;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final TextView lblUserType;

  @NonNull
  public final TextView lblloginID;

  /**
   * Six ProgressBar references whose visibility or progress is left entirely to callers; the
   * binding never changes their state.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar22;

  @NonNull
  public final ProgressBar progressBar23;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar6;

  /**
   * Switch fields, listed alphabetically like the rest. Because many constructor parameters share
   * the Switch type, swapping two of them in a call would still compile but would wire the wrong
   * widget to a field.
   */
  @NonNull
  public final Switch swCanDoClosing;

  @NonNull
  public final Switch swCanDoRP;

  @NonNull
  public final Switch swCanSeeOneDayResultOnly;

  @NonNull
  public final Switch swD2;

  @NonNull
  public final Switch swD21;

  @NonNull
  public final Switch swD2B;

  @NonNull
  public final Switch swD3;

  @NonNull
  public final Switch swD32;

  @NonNull
  public final Switch swD33;

  @NonNull
  public final Switch swD3N;

  @NonNull
  public final Switch swD4;

  @NonNull
  public final Switch swDebitUser;

  @NonNull
  public final Switch swNalR;

  @NonNull
  public final Switch swPrintVoucher;

  @NonNull
  public final Switch swSMS;

  /**
   * Most txt fields are EditText; txtTitle is the exception and is a plain TextView.
   */
  @NonNull
  public final EditText txtCreditLimit;

  @NonNull
  public final EditText txtLoginID;

  @NonNull
  public final EditText txtMinUnit;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPhone;

  /**
   * Declared as TextView, not EditText, so callers can set its text but cannot treat it as an
   * editable input.
   */
  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtUnit;

  @NonNull
  public final EditText txtUserName;

  /**
   * Private, so the only way to get an instance is bind or inflate, which have already checked
   * every argument against null. Parameters are matched by position, so their order must stay the
   * same as the argument order in bind.
   */
  private ActivityFrmCustomerSetupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull Spinner cboUserType, @NonNull LinearLayout frmCommandCenter,
      @NonNull LinearLayout frmEntry, @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
      @NonNull ImageView imgcheck22, @NonNull ImageView imgcheck23, @NonNull ImageView imgcheck3,
      @NonNull ImageView imgcheck4, @NonNull ImageView imgcheck6, @NonNull LinearLayout layoutAllowD3,
      @NonNull LinearLayout layoutAllowD3N, @NonNull LinearLayout layoutCanDo,
      @NonNull LinearLayout layoutCanSee, @NonNull LinearLayout layoutCreditLimit,
      @NonNull LinearLayout layoutDebitUser, @NonNull ConstraintLayout layoutHeader,
      @NonNull LinearLayout layoutMinUnit, @NonNull LinearLayout layoutNalR,
      @NonNull LinearLayout layoutPassword, @NonNull LinearLayout layoutPrint,
      @NonNull LinearLayout layoutSMS, @NonNull ScrollView layoutScroll,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutUnit,
      @NonNull TextView lblCreditLimit, @NonNull TextView lblMinUnit, @NonNull TextView lblPassword,
      @NonNull TextView lblPhone, @NonNull TextView lblUnit, @NonNull TextView lblUserName,
      @NonNull TextView lblUserType, @NonNull TextView lblloginID, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar22,
      @NonNull ProgressBar progressBar23, @NonNull ProgressBar progressBar3,
      @NonNull ProgressBar progressBar6, @NonNull Switch swCanDoClosing, @NonNull Switch swCanDoRP,
      @NonNull Switch swCanSeeOneDayResultOnly, @NonNull Switch swD2, @NonNull Switch swD21,
      @NonNull Switch swD2B, @NonNull Switch swD3, @NonNull Switch swD32, @NonNull Switch swD33,
      @NonNull Switch swD3N, @NonNull Switch swD4, @NonNull Switch swDebitUser,
      @NonNull Switch swNalR, @NonNull Switch swPrintVoucher, @NonNull Switch swSMS,
      @NonNull EditText txtCreditLimit, @NonNull EditText txtLoginID, @NonNull EditText txtMinUnit,
      @NonNull EditText txtPassword, @NonNull EditText txtPhone, @NonNull TextView txtTitle,
      @NonNull EditText txtUnit, @NonNull EditText txtUserName) {
    // Plain assignments with no copying or validation. Any null reaching here would break the
    // non-null promise on the fields, which is why only bind calls this constructor.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.cboUserType = cboUserType;
    this.frmCommandCenter = frmCommandCenter;
    this.frmEntry = frmEntry;
    this.imgcheck1 = imgcheck1;
    this.imgcheck2 = imgcheck2;
    this.imgcheck22 = imgcheck22;
    this.imgcheck23 = imgcheck23;
    this.imgcheck3 = imgcheck3;
    this.imgcheck4 = imgcheck4;
    this.imgcheck6 = imgcheck6;
    this.layoutAllowD3 = layoutAllowD3;
    this.layoutAllowD3N = layoutAllowD3N;
    this.layoutCanDo = layoutCanDo;
    this.layoutCanSee = layoutCanSee;
    this.layoutCreditLimit = layoutCreditLimit;
    this.layoutDebitUser = layoutDebitUser;
    this.layoutHeader = layoutHeader;
    this.layoutMinUnit = layoutMinUnit;
    this.layoutNalR = layoutNalR;
    this.layoutPassword = layoutPassword;
    this.layoutPrint = layoutPrint;
    this.layoutSMS = layoutSMS;
    this.layoutScroll = layoutScroll;
    this.layoutTitle = layoutTitle;
    this.layoutUnit = layoutUnit;
    this.lblCreditLimit = lblCreditLimit;
    this.lblMinUnit = lblMinUnit;
    this.lblPassword = lblPassword;
    this.lblPhone = lblPhone;
    this.lblUnit = lblUnit;
    this.lblUserName = lblUserName;
    this.lblUserType = lblUserType;
    this.lblloginID = lblloginID;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressBar22 = progressBar22;
    this.progressBar23 = progressBar23;
    this.progressBar3 = progressBar3;
    this.progressBar6 = progressBar6;
    this.swCanDoClosing = swCanDoClosing;
    this.swCanDoRP = swCanDoRP;
    this.swCanSeeOneDayResultOnly = swCanSeeOneDayResultOnly;
    this.swD2 = swD2;
    this.swD21 = swD21;
    this.swD2B = swD2B;
    this.swD3 = swD3;
    this.swD32 = swD32;
    this.swD33 = swD33;
    this.swD3N = swD3N;
    this.swD4 = swD4;
    this.swDebitUser = swDebitUser;
    this.swNalR = swNalR;
    this.swPrintVoucher = swPrintVoucher;
    this.swSMS = swSMS;
    this.txtCreditLimit = txtCreditLimit;
    this.txtLoginID = txtLoginID;
    this.txtMinUnit = txtMinUnit;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
    this.txtTitle = txtTitle;
    this.txtUnit = txtUnit;
    this.txtUserName = txtUserName;
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowed from View. It is typically
   * passed to setContentView or returned from a fragment's view creation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is not in any hierarchy yet;
   * the caller must place it, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityFrmCustomerSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the code below calls parent.addView on
   * it directly. With a null parent and true, that call throws a NullPointerException before bind
   * runs.
   */
  @NonNull
  public static ActivityFrmCustomerSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set, LayoutInflater.inflate returns
    // the parent instead of the inflated root, and bind would then search the wrong view and cast
    // the parent. Passing parent still lets the inflater build layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.activity_frm_customer_setup, parent, false);
    // Attaching by hand after inflation gives the same end result as the inflater's own attach
    // option, while keeping root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout containing all sixty-three required
   * ids, however that tree was created. A missing view makes it throw instead of returning a
   * partial binding.
   */
  @NonNull
  public static ActivityFrmCustomerSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw below. The variable id still holds the id that failed, so the
    // error can name it.
    missingId: {
      // Each lookup first stores its id in the shared variable and only then searches, so that at
      // any break, id holds exactly the id that was not found.
      id = R.id.btnCancel;
      // findChildViewById searches inside rootView and returns null when nothing carries the id.
      // Its return type is inferred from the assignment, so a view of another class with this id
      // would fail with a ClassCastException here instead of returning null.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      // Only the first absent id is ever reported. If both btnCancel and txtPhone are missing, the
      // break happens here and txtPhone is never checked.
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cboUserType;
      Spinner cboUserType = ViewBindings.findChildViewById(rootView, id);
      if (cboUserType == null) {
        break missingId;
      }

      id = R.id.frmCommandCenter;
      LinearLayout frmCommandCenter = ViewBindings.findChildViewById(rootView, id);
      if (frmCommandCenter == null) {
        break missingId;
      }

      id = R.id.frmEntry;
      LinearLayout frmEntry = ViewBindings.findChildViewById(rootView, id);
      if (frmEntry == null) {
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

      id = R.id.imgcheck22;
      ImageView imgcheck22 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck22 == null) {
        break missingId;
      }

      id = R.id.imgcheck23;
      ImageView imgcheck23 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck23 == null) {
        break missingId;
      }

      id = R.id.imgcheck3;
      ImageView imgcheck3 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck3 == null) {
        break missingId;
      }

      id = R.id.imgcheck4;
      ImageView imgcheck4 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck4 == null) {
        break missingId;
      }

      id = R.id.imgcheck6;
      ImageView imgcheck6 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck6 == null) {
        break missingId;
      }

      id = R.id.layoutAllowD3;
      LinearLayout layoutAllowD3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowD3 == null) {
        break missingId;
      }

      id = R.id.layoutAllowD3N;
      LinearLayout layoutAllowD3N = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowD3N == null) {
        break missingId;
      }

      id = R.id.layoutCanDo;
      LinearLayout layoutCanDo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanDo == null) {
        break missingId;
      }

      id = R.id.layoutCanSee;
      LinearLayout layoutCanSee = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanSee == null) {
        break missingId;
      }

      id = R.id.layoutCreditLimit;
      LinearLayout layoutCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditLimit == null) {
        break missingId;
      }

      id = R.id.layoutDebitUser;
      LinearLayout layoutDebitUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebitUser == null) {
        break missingId;
      }

      // The one lookup typed as ConstraintLayout besides the root; it must agree with the field
      // and constructor parameter of the same name.
      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutMinUnit;
      LinearLayout layoutMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinUnit == null) {
        break missingId;
      }

      id = R.id.layoutNalR;
      LinearLayout layoutNalR = ViewBindings.findChildViewById(rootView, id);
      if (layoutNalR == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutPrint;
      LinearLayout layoutPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrint == null) {
        break missingId;
      }

      id = R.id.layoutSMS;
      LinearLayout layoutSMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutSMS == null) {
        break missingId;
      }

      id = R.id.layoutScroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutUnit;
      LinearLayout layoutUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnit == null) {
        break missingId;
      }

      id = R.id.lblCreditLimit;
      TextView lblCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (lblCreditLimit == null) {
        break missingId;
      }

      id = R.id.lblMinUnit;
      TextView lblMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblMinUnit == null) {
        break missingId;
      }

      id = R.id.lblPassword;
      TextView lblPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblPassword == null) {
        break missingId;
      }

      id = R.id.lblPhone;
      TextView lblPhone = ViewBindings.findChildViewById(rootView, id);
      if (lblPhone == null) {
        break missingId;
      }

      id = R.id.lblUnit;
      TextView lblUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblUnit == null) {
        break missingId;
      }

      id = R.id.lblUserName;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.lblUserType;
      TextView lblUserType = ViewBindings.findChildViewById(rootView, id);
      if (lblUserType == null) {
        break missingId;
      }

      id = R.id.lblloginID;
      TextView lblloginID = ViewBindings.findChildViewById(rootView, id);
      if (lblloginID == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar22;
      ProgressBar progressBar22 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar22 == null) {
        break missingId;
      }

      id = R.id.progressBar23;
      ProgressBar progressBar23 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar23 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.swCanDoClosing;
      Switch swCanDoClosing = ViewBindings.findChildViewById(rootView, id);
      if (swCanDoClosing == null) {
        break missingId;
      }

      id = R.id.swCanDoRP;
      Switch swCanDoRP = ViewBindings.findChildViewById(rootView, id);
      if (swCanDoRP == null) {
        break missingId;
      }

      id = R.id.swCanSeeOneDayResultOnly;
      Switch swCanSeeOneDayResultOnly = ViewBindings.findChildViewById(rootView, id);
      if (swCanSeeOneDayResultOnly == null) {
        break missingId;
      }

      id = R.id.swD2;
      Switch swD2 = ViewBindings.findChildViewById(rootView, id);
      if (swD2 == null) {
        break missingId;
      }

      id = R.id.swD21;
      Switch swD21 = ViewBindings.findChildViewById(rootView, id);
      if (swD21 == null) {
        break missingId;
      }

      id = R.id.swD2B;
      Switch swD2B = ViewBindings.findChildViewById(rootView, id);
      if (swD2B == null) {
        break missingId;
      }

      id = R.id.swD3;
      Switch swD3 = ViewBindings.findChildViewById(rootView, id);
      if (swD3 == null) {
        break missingId;
      }

      id = R.id.swD32;
      Switch swD32 = ViewBindings.findChildViewById(rootView, id);
      if (swD32 == null) {
        break missingId;
      }

      id = R.id.swD33;
      Switch swD33 = ViewBindings.findChildViewById(rootView, id);
      if (swD33 == null) {
        break missingId;
      }

      id = R.id.swD3N;
      Switch swD3N = ViewBindings.findChildViewById(rootView, id);
      if (swD3N == null) {
        break missingId;
      }

      id = R.id.swD4;
      Switch swD4 = ViewBindings.findChildViewById(rootView, id);
      if (swD4 == null) {
        break missingId;
      }

      id = R.id.swDebitUser;
      Switch swDebitUser = ViewBindings.findChildViewById(rootView, id);
      if (swDebitUser == null) {
        break missingId;
      }

      id = R.id.swNalR;
      Switch swNalR = ViewBindings.findChildViewById(rootView, id);
      if (swNalR == null) {
        break missingId;
      }

      id = R.id.swPrintVoucher;
      Switch swPrintVoucher = ViewBindings.findChildViewById(rootView, id);
      if (swPrintVoucher == null) {
        break missingId;
      }

      id = R.id.swSMS;
      Switch swSMS = ViewBindings.findChildViewById(rootView, id);
      if (swSMS == null) {
        break missingId;
      }

      id = R.id.txtCreditLimit;
      EditText txtCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditLimit == null) {
        break missingId;
      }

      id = R.id.txtLoginID;
      EditText txtLoginID = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginID == null) {
        break missingId;
      }

      id = R.id.txtMinUnit;
      EditText txtMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtMinUnit == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      EditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Assigned to a TextView local, matching the field. An EditText in the XML would still pass,
      // since EditText extends TextView, but the field would expose only TextView methods.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUnit;
      EditText txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      // The last required view in the chain; reaching past this check means every lookup above
      // returned non-null.
      id = R.id.txtUserName;
      EditText txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast of rootView happens only now, after all sixty-three lookups have succeeded. The
      // arguments follow the constructor's order exactly; a root that is not a ConstraintLayout
      // throws a ClassCastException at this point.
      return new ActivityFrmCustomerSetupBinding((ConstraintLayout) rootView, btnCancel, btnNext,
          cboUserType, frmCommandCenter, frmEntry, imgcheck1, imgcheck2, imgcheck22, imgcheck23,
          imgcheck3, imgcheck4, imgcheck6, layoutAllowD3, layoutAllowD3N, layoutCanDo, layoutCanSee,
          layoutCreditLimit, layoutDebitUser, layoutHeader, layoutMinUnit, layoutNalR,
          layoutPassword, layoutPrint, layoutSMS, layoutScroll, layoutTitle, layoutUnit,
          lblCreditLimit, lblMinUnit, lblPassword, lblPhone, lblUnit, lblUserName, lblUserType,
          lblloginID, progressBar, progressBar2, progressBar22, progressBar23, progressBar3,
          progressBar6, swCanDoClosing, swCanDoRP, swCanSeeOneDayResultOnly, swD2, swD21, swD2B,
          swD3, swD32, swD33, swD3N, swD4, swDebitUser, swNalR, swPrintVoucher, swSMS,
          txtCreditLimit, txtLoginID, txtMinUnit, txtPassword, txtPhone, txtTitle, txtUnit,
          txtUserName);
    }
    // Reached only through a break. getResourceName turns the numeric id back into a name of the
    // form package:id/entry. For example, a missing txtPhone gives a message ending in
    // id/txtPhone.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown, not returned as null, so callers never receive a binding with
    // missing views; the message names the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
