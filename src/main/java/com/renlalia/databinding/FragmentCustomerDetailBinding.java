/*
 * Binds the customer-detail screen layout to typed, non-null references for each of its 36
 * id-bearing child views, plus its FrameLayout root. A caller gets an instance through inflate,
 * which builds the view tree and passes it to bind, or by calling bind directly on an existing
 * tree. bind looks each id up in a fixed order and constructs the object only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first absent id. The instance
 * only holds view references, so it stays valid for as long as the caller keeps that view tree.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Instances can only be created through bind, because the constructor is private, so every public
 * field of an existing instance points at a view that was found.
 */
public final class FragmentCustomerDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind casts the inflated root to FrameLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are final and assigned once in the constructor, so reassigning them is
   * impossible and no field is ever null after construction.
   */
  @NonNull
  public final Button btnEntry;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Spinner cboUserType;

  @NonNull
  public final LinearLayout frmCommandCenter;

  @NonNull
  public final LinearLayout frmEntry;

  @NonNull
  public final ImageView imgcheck1;

  @NonNull
  public final ImageView imgcheck2;

  @NonNull
  public final ImageView imgcheck3;

  @NonNull
  public final ImageView imgcheck4;

  @NonNull
  public final LinearLayout layoutCreditLimit;

  @NonNull
  public final LinearLayout layoutDebitUser;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPassword;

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

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final Switch swD2A;

  @NonNull
  public final Switch swD3;

  @NonNull
  public final Switch swDebitUser;

  @NonNull
  public final Switch swPrintVoucher;

  @NonNull
  public final Switch swSMS;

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

  @NonNull
  public final EditText txtUnit;

  @NonNull
  public final EditText txtuserName;

  /**
   * Takes the root plus 36 views in the same order bind finds them; every argument has already
   * passed bind's null check.
   */
  private FragmentCustomerDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnEntry,
      @NonNull Button btnSave, @NonNull Spinner cboUserType, @NonNull LinearLayout frmCommandCenter,
      @NonNull LinearLayout frmEntry, @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
      @NonNull ImageView imgcheck3, @NonNull ImageView imgcheck4, @NonNull LinearLayout layoutCreditLimit,
      @NonNull LinearLayout layoutDebitUser, @NonNull ConstraintLayout layoutHeader,
      @NonNull LinearLayout layoutPassword, @NonNull TextView lblCreditLimit,
      @NonNull TextView lblMinUnit, @NonNull TextView lblPassword, @NonNull TextView lblPhone,
      @NonNull TextView lblUnit, @NonNull TextView lblUserName, @NonNull TextView lblUserType,
      @NonNull TextView lblloginID, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3, @NonNull Switch swD2A,
      @NonNull Switch swD3, @NonNull Switch swDebitUser, @NonNull Switch swPrintVoucher,
      @NonNull Switch swSMS, @NonNull EditText txtCreditLimit, @NonNull EditText txtLoginID,
      @NonNull EditText txtMinUnit, @NonNull EditText txtPassword, @NonNull EditText txtPhone,
      @NonNull EditText txtUnit, @NonNull EditText txtuserName) {
    // Plain field stores; no view is inspected or modified here.
    this.rootView = rootView;
    this.btnEntry = btnEntry;
    this.btnSave = btnSave;
    this.cboUserType = cboUserType;
    this.frmCommandCenter = frmCommandCenter;
    this.frmEntry = frmEntry;
    this.imgcheck1 = imgcheck1;
    this.imgcheck2 = imgcheck2;
    this.imgcheck3 = imgcheck3;
    this.imgcheck4 = imgcheck4;
    this.layoutCreditLimit = layoutCreditLimit;
    this.layoutDebitUser = layoutDebitUser;
    this.layoutHeader = layoutHeader;
    this.layoutPassword = layoutPassword;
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
    this.progressBar3 = progressBar3;
    this.swD2A = swD2A;
    this.swD3 = swD3;
    this.swDebitUser = swDebitUser;
    this.swPrintVoucher = swPrintVoucher;
    this.swSMS = swSMS;
    this.txtCreditLimit = txtCreditLimit;
    this.txtLoginID = txtLoginID;
    this.txtMinUnit = txtMinUnit;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
    this.txtUnit = txtUnit;
    this.txtuserName = txtuserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root every time, which callers typically hand to the host as the screen's
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, when given, only supplies layout params for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_customer_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that flag requires a non-null parent or this
      // call fails.
      parent.addView(root);
    }
    // Any required view absent from the freshly inflated tree makes bind throw here, before the
    // caller receives anything.
    return bind(root);
  }

  /**
   * Needs a tree that contains every required id and whose root is a FrameLayout; each found view
   * is also cast to its field's type, so a view of the wrong class under an id fails with a
   * ClassCastException rather than the missing-view path.
   */
  @NonNull
  public static FragmentCustomerDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block leaves id holding the last id tried, and the success path
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btnEntry;
      // The result is assigned to a Button, so the generic return type makes the compiler insert a
      // cast at this line.
      Button btnEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEntry == null) {
        break missingId;
      }

      // Lookups follow the fields' case-sensitive name order, so if both btnSave and txtPhone are
      // missing, btnSave is reported because it is checked first.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.layoutHeader;
      // The only ConstraintLayout among the required views, taken from the androidx library rather
      // than the platform.
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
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

      // progressBar, progressBar2 and progressBar3 are three separate ids, each checked on its
      // own; finding one does not satisfy the others.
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

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.swD2A;
      // Uses the platform android.widget.Switch, so layouts that use a different switch class
      // under these ids would fail the cast.
      Switch swD2A = ViewBindings.findChildViewById(rootView, id);
      if (swD2A == null) {
        break missingId;
      }

      id = R.id.swD3;
      Switch swD3 = ViewBindings.findChildViewById(rootView, id);
      if (swD3 == null) {
        break missingId;
      }

      id = R.id.swDebitUser;
      Switch swDebitUser = ViewBindings.findChildViewById(rootView, id);
      if (swDebitUser == null) {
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

      // Uppercase letters sort before lowercase in this order, which is why txtuserName is checked
      // last, after txtUnit.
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

      id = R.id.txtUnit;
      EditText txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      id = R.id.txtuserName;
      EditText txtuserName = ViewBindings.findChildViewById(rootView, id);
      if (txtuserName == null) {
        break missingId;
      }

      // Reached only after all 36 lookups succeed; the FrameLayout cast is the last check and
      // fails with a ClassCastException for any other root type.
      return new FragmentCustomerDetailBinding((FrameLayout) rootView, btnEntry, btnSave,
          cboUserType, frmCommandCenter, frmEntry, imgcheck1, imgcheck2, imgcheck3, imgcheck4,
          layoutCreditLimit, layoutDebitUser, layoutHeader, layoutPassword, lblCreditLimit,
          lblMinUnit, lblPassword, lblPhone, lblUnit, lblUserName, lblUserType, lblloginID,
          progressBar, progressBar2, progressBar3, swD2A, swD3, swDebitUser, swPrintVoucher, swSMS,
          txtCreditLimit, txtLoginID, txtMinUnit, txtPassword, txtPhone, txtUnit, txtuserName);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, so for a missing
    // swSMS the message ends with id/swSMS.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches whoever called bind or inflate; no partial binding is returned or
    // kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
