/*
 * Binds the activity_frm_code_price_browser layout, whose root is a LinearLayout, exposing two
 * buttons, a container, two labels, two editable text fields and a nested toolbar binding. inflate
 * builds the layout and passes the root to bind. bind checks the eight children in declaration
 * order and stops at the first absent one with a NullPointerException naming its id. Only when all
 * are present does it call the private constructor.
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

public final class ActivityFrmCodePriceBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cmdCancel;

  @NonNull
  public final Button cmdSelect;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblPrice;

  /**
   * Holds the binding built from the toolbar view rather than the view itself, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  @NonNull
  public final EditText txtCode;

  /**
   * Both code and price are EditText fields, so bind fails with a ClassCastException if either id
   * belongs to a non-editable view.
   */
  @NonNull
  public final EditText txtPrice;

  private ActivityFrmCodePriceBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull Button cmdCancel, @NonNull Button cmdSelect, @NonNull LinearLayout layoutSelect,
      @NonNull TextView lblCode, @NonNull TextView lblPrice, @NonNull MytoolbarBinding toolbar,
      @NonNull EditText txtCode, @NonNull EditText txtPrice) {
    this.rootView = rootView;
    this.cmdCancel = cmdCancel;
    this.cmdSelect = cmdSelect;
    this.layoutSelect = layoutSelect;
    this.lblCode = lblCode;
    this.lblPrice = lblPrice;
    this.toolbar = toolbar;
    this.txtCode = txtCode;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCodePriceBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attaching is done separately with
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityFrmCodePriceBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_code_price_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCodePriceBrowserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.cmdCancel;
      Button cmdCancel = ViewBindings.findChildViewById(rootView, id);
      if (cmdCancel == null) {
        break missingId;
      }

      id = R.id.cmdSelect;
      Button cmdSelect = ViewBindings.findChildViewById(rootView, id);
      if (cmdSelect == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.lblCode;
      TextView lblCode = ViewBindings.findChildViewById(rootView, id);
      if (lblCode == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as it is found, before txtCode and txtPrice are checked. So
      // MytoolbarBinding.bind runs, and any exception it throws surfaces, even when a later
      // required view is missing.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      id = R.id.txtCode;
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      EditText txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded. Argument order must follow the constructor's
      // parameters, where lblCode and lblPrice, and txtCode and txtPrice, share types and could be
      // swapped without a compile error.
      return new ActivityFrmCodePriceBrowserBinding((LinearLayout) rootView, cmdCancel, cmdSelect,
          layoutSelect, lblCode, lblPrice, binding_toolbar, txtCode, txtPrice);
    }
    // The id left by the break is turned into its resource name so the message identifies the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
