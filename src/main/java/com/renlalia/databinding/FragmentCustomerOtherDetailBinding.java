/*
 * Binds the fragment_customer_other_detail layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which looks up each of 27 child views by id and hands them, with
 * the FrameLayout root, to the private constructor. An instance exists only after every lookup has
 * succeeded, so each public field is non-null and fixed for the binding's lifetime. Callers use
 * getRoot() to place the tree and the fields to reach individual widgets; the class stores
 * references and adds no behaviour of its own.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Final, with a private constructor, so bind, directly or through inflate, is the only way to get
 * an instance.
 */
public final class FragmentCustomerOtherDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as FrameLayout because bind casts the view to that class;
   * getRoot returns this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnEntry;

  @NonNull
  public final Button btnSave;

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
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPassword;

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
  public final ProgressBar progressBar3;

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

  /**
   * Stores the references in parameter order and performs no checks of its own, relying on bind
   * having already rejected any null lookup.
   */
  private FragmentCustomerOtherDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnEntry,
      @NonNull Button btnSave, @NonNull LinearLayout frmCommandCenter,
      @NonNull LinearLayout frmEntry, @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
      @NonNull ImageView imgcheck3, @NonNull ImageView imgcheck4,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutPassword,
      @NonNull TextView lbl3D2Break, @NonNull TextView lbl3D2Commission,
      @NonNull TextView lbl3D2Factor, @NonNull TextView lbl3D3Commission,
      @NonNull TextView lblApar, @NonNull TextView lblAtai, @NonNull TextView lblAtwal,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull EditText txt3D2Break,
      @NonNull EditText txt3D2Commission, @NonNull EditText txt3D2Factor,
      @NonNull EditText txt3D3Commission, @NonNull EditText txtApar, @NonNull EditText txtAtai,
      @NonNull EditText txtAtwal) {
    this.rootView = rootView;
    this.btnEntry = btnEntry;
    this.btnSave = btnSave;
    this.frmCommandCenter = frmCommandCenter;
    this.frmEntry = frmEntry;
    this.imgcheck1 = imgcheck1;
    this.imgcheck2 = imgcheck2;
    this.imgcheck3 = imgcheck3;
    this.imgcheck4 = imgcheck4;
    this.layoutHeader = layoutHeader;
    this.layoutPassword = layoutPassword;
    this.lbl3D2Break = lbl3D2Break;
    this.lbl3D2Commission = lbl3D2Commission;
    this.lbl3D2Factor = lbl3D2Factor;
    this.lbl3D3Commission = lbl3D3Commission;
    this.lblApar = lblApar;
    this.lblAtai = lblAtai;
    this.lblAtwal = lblAtwal;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.txt3D2Break = txt3D2Break;
    this.txt3D2Commission = txt3D2Commission;
    this.txt3D2Factor = txt3D2Factor;
    this.txt3D3Commission = txt3D3Commission;
    this.txtApar = txtApar;
    this.txtAtai = txtAtai;
    this.txtAtwal = txtAtwal;
  }

  /**
   * Returns the field itself, so changes made through it apply to the view tree the fields point
   * into.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentCustomerOtherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps the inflater from attaching but still passes parent, so the root receives LayoutParams
   * that suit that container.
   */
  @NonNull
  public static FragmentCustomerOtherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_other_detail, parent, false);
    // Attachment is done by hand before binding; when attachToParent is true, parent must be
    // non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, if its root is a FrameLayout and it holds
   * every id below with a matching view class; a view of another class under the same id fails
   * with ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentCustomerOtherDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block past the return, leaving id set to the view
    // that was missing. Lookups stop at the first failure: with btnEntry present and btnSave
    // absent, id ends as R.id.btnSave and no later view is searched.
    missingId: {
      id = R.id.btnEntry;
      // findChildViewById searches among rootView's descendants and returns null when none carries
      // the id.
      Button btnEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEntry == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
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

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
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

      // Reached only when all 27 lookups succeeded; the cast throws ClassCastException if the root
      // itself is not a FrameLayout.
      return new FragmentCustomerOtherDetailBinding((FrameLayout) rootView, btnEntry, btnSave,
          frmCommandCenter, frmEntry, imgcheck1, imgcheck2, imgcheck3, imgcheck4, layoutHeader,
          layoutPassword, lbl3D2Break, lbl3D2Commission, lbl3D2Factor, lbl3D3Commission, lblApar,
          lblAtai, lblAtwal, progressBar, progressBar2, progressBar3, txt3D2Break,
          txt3D2Commission, txt3D2Factor, txt3D3Commission, txtApar, txtAtai, txtAtwal);
    }
    // Turns the numeric id into its resource name, of the form package:id/btnSave, so the message
    // names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
