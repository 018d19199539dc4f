/*
 * Holds typed references to the views of the activity_frm_customer_other_info layout, so callers
 * can reach each widget without their own lookups. A caller either inflates the layout through one
 * of the inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up every required id under the root in a fixed order and builds the object only
 * when all of them are found, so every public field is set and final once construction returns.
 * The root itself must be a ConstraintLayout, and getRoot hands back that same root, for example
 * for use as an activity's content view.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Instances never change after construction: the constructor is private and only bind calls it,
 * with views it has already checked for null.
 */
public final class ActivityFrmCustomerOtherInfoBinding implements ViewBinding {
  /**
   * The root view passed to bind, narrowed to ConstraintLayout; it stays private and is reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout frmCommandCenter;

  @NonNull
  public final LinearLayout frmEntry;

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
  public final LinearLayout layoutCanEditTrans;

  /**
   * A nested ConstraintLayout found by id under the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView lbl3D2Break;

  @NonNull
  public final TextView lbl3D2Commission;

  @NonNull
  public final TextView lbl3D2Factor;

  @NonNull
  public final TextView lbl3D3Commission;

  @NonNull
  public final TextView lblApar;

  @NonNull
  public final TextView lblAtai;

  @NonNull
  public final TextView lblAtwal;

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

  @NonNull
  public final Switch swCanEditTrans;

  @NonNull
  public final EditText txt3D2Break;

  @NonNull
  public final EditText txt3D2Commission;

  @NonNull
  public final EditText txt3D2Factor;

  @NonNull
  public final EditText txt3D3Commission;

  @NonNull
  public final EditText txtApar;

  @NonNull
  public final EditText txtAtai;

  @NonNull
  public final EditText txtAtwal;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores each view exactly as bind passes it, with no lookup or check of its own, so the
   * non-null guarantee on the fields rests on bind being the only caller.
   */
  private ActivityFrmCustomerOtherInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnNext, @NonNull LinearLayout frmCommandCenter,
      @NonNull LinearLayout frmEntry, @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
      @NonNull ImageView imgcheck22, @NonNull ImageView imgcheck23, @NonNull ImageView imgcheck3,
      @NonNull ImageView imgcheck4, @NonNull ImageView imgcheck6,
      @NonNull LinearLayout layoutCanEditTrans, @NonNull ConstraintLayout layoutHeader,
      @NonNull LinearLayout layoutPassword, @NonNull ScrollView layoutScroll,
      @NonNull LinearLayout layoutTitle, @NonNull TextView lbl3D2Break,
      @NonNull TextView lbl3D2Commission, @NonNull TextView lbl3D2Factor,
      @NonNull TextView lbl3D3Commission, @NonNull TextView lblApar, @NonNull TextView lblAtai,
      @NonNull TextView lblAtwal, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar22,
      @NonNull ProgressBar progressBar23, @NonNull ProgressBar progressBar3,
      @NonNull ProgressBar progressBar6, @NonNull Switch swCanEditTrans,
      @NonNull EditText txt3D2Break, @NonNull EditText txt3D2Commission,
      @NonNull EditText txt3D2Factor, @NonNull EditText txt3D3Commission,
      @NonNull EditText txtApar, @NonNull EditText txtAtai, @NonNull EditText txtAtwal,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.frmCommandCenter = frmCommandCenter;
    this.frmEntry = frmEntry;
    this.imgcheck1 = imgcheck1;
    this.imgcheck2 = imgcheck2;
    this.imgcheck22 = imgcheck22;
    this.imgcheck23 = imgcheck23;
    this.imgcheck3 = imgcheck3;
    this.imgcheck4 = imgcheck4;
    this.imgcheck6 = imgcheck6;
    this.layoutCanEditTrans = layoutCanEditTrans;
    this.layoutHeader = layoutHeader;
    this.layoutPassword = layoutPassword;
    this.layoutScroll = layoutScroll;
    this.layoutTitle = layoutTitle;
    this.lbl3D2Break = lbl3D2Break;
    this.lbl3D2Commission = lbl3D2Commission;
    this.lbl3D2Factor = lbl3D2Factor;
    this.lbl3D3Commission = lbl3D3Commission;
    this.lblApar = lblApar;
    this.lblAtai = lblAtai;
    this.lblAtwal = lblAtwal;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressBar22 = progressBar22;
    this.progressBar23 = progressBar23;
    this.progressBar3 = progressBar3;
    this.progressBar6 = progressBar6;
    this.swCanEditTrans = swCanEditTrans;
    this.txt3D2Break = txt3D2Break;
    this.txt3D2Commission = txt3D2Commission;
    this.txt3D2Factor = txt3D2Factor;
    this.txt3D3Commission = txt3D3Commission;
    this.txtApar = txtApar;
    this.txtAtai = txtAtai;
    this.txtAtwal = txtAtwal;
    this.txtTitle = txtTitle;
  }

  /**
   * Satisfies ViewBinding by returning the root that bind cast; repeated calls return the same
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so layout_ attributes on
   * the layout's root element are not applied; use the three-argument form with a parent when
   * those matter.
   */
  @NonNull
  public static ActivityFrmCustomerOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomerOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that the root gets layout params from it; attaching
    // is always false here and done by hand below, so the inflated root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_frm_customer_other_info, parent, false);
    // parent must be non-null when attachToParent is true, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when an id is missing the exception comes from here with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, not only one from inflate; it neither inflates nor
   * attaches anything, and it throws rather than returning null when the tree does not match.
   */
  @NonNull
  public static ActivityFrmCustomerOtherInfoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The id is assigned before each lookup so that, when a null result breaks out, id still names
    // the view that was not found. Ids are checked in this order, so with several missing views
    // only the first one listed is reported: if btnBack exists but btnNext and frmEntry do not, id
    // holds R.id.btnNext at the break.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, so the expected type comes from the variable; if the view
      // found under an id is of another class, this assignment throws ClassCastException instead
      // of breaking out.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.layoutCanEditTrans;
      LinearLayout layoutCanEditTrans = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanEditTrans == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // This lookup expects a ConstraintLayout of its own, apart from the root ConstraintLayout
      // that is cast at the end.
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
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

      id = R.id.lbl3D2Break;
      TextView lbl3D2Break = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Break == null) {
        break missingId;
      }

      id = R.id.lbl3D2Commission;
      TextView lbl3D2Commission = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Commission == null) {
        break missingId;
      }

      id = R.id.lbl3D2Factor;
      TextView lbl3D2Factor = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Factor == null) {
        break missingId;
      }

      id = R.id.lbl3D3Commission;
      TextView lbl3D3Commission = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D3Commission == null) {
        break missingId;
      }

      id = R.id.lblApar;
      TextView lblApar = ViewBindings.findChildViewById(rootView, id);
      if (lblApar == null) {
        break missingId;
      }

      id = R.id.lblAtai;
      TextView lblAtai = ViewBindings.findChildViewById(rootView, id);
      if (lblAtai == null) {
        break missingId;
      }

      id = R.id.lblAtwal;
      TextView lblAtwal = ViewBindings.findChildViewById(rootView, id);
      if (lblAtwal == null) {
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

      id = R.id.swCanEditTrans;
      // The view under this id must be an android.widget.Switch or a subclass of it.
      Switch swCanEditTrans = ViewBindings.findChildViewById(rootView, id);
      if (swCanEditTrans == null) {
        break missingId;
      }

      id = R.id.txt3D2Break;
      EditText txt3D2Break = ViewBindings.findChildViewById(rootView, id);
      if (txt3D2Break == null) {
        break missingId;
      }

      id = R.id.txt3D2Commission;
      EditText txt3D2Commission = ViewBindings.findChildViewById(rootView, id);
      if (txt3D2Commission == null) {
        break missingId;
      }

      id = R.id.txt3D2Factor;
      EditText txt3D2Factor = ViewBindings.findChildViewById(rootView, id);
      if (txt3D2Factor == null) {
        break missingId;
      }

      id = R.id.txt3D3Commission;
      EditText txt3D3Commission = ViewBindings.findChildViewById(rootView, id);
      if (txt3D3Commission == null) {
        break missingId;
      }

      id = R.id.txtApar;
      EditText txtApar = ViewBindings.findChildViewById(rootView, id);
      if (txtApar == null) {
        break missingId;
      }

      id = R.id.txtAtai;
      EditText txtAtai = ViewBindings.findChildViewById(rootView, id);
      if (txtAtai == null) {
        break missingId;
      }

      id = R.id.txtAtwal;
      EditText txtAtwal = ViewBindings.findChildViewById(rootView, id);
      if (txtAtwal == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast then requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityFrmCustomerOtherInfoBinding((ConstraintLayout) rootView, btnBack, btnNext,
          frmCommandCenter, frmEntry, imgcheck1, imgcheck2, imgcheck22, imgcheck23, imgcheck3,
          imgcheck4, imgcheck6, layoutCanEditTrans, layoutHeader, layoutPassword, layoutScroll,
          layoutTitle, lbl3D2Break, lbl3D2Commission, lbl3D2Factor, lbl3D3Commission, lblApar,
          lblAtai, lblAtwal, progressBar, progressBar2, progressBar22, progressBar23, progressBar3,
          progressBar6, swCanEditTrans, txt3D2Break, txt3D2Commission, txt3D2Factor,
          txt3D3Commission, txtApar, txtAtai, txtAtwal, txtTitle);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // in the example above the message ends in id/btnNext rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception for a missing view, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
