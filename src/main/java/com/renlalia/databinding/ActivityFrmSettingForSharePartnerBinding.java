/*
 * Binds the share partner settings layout, a LinearLayout holding a password change button, two
 * labels, a font radio group with two radio buttons, and old and new password fields. inflate
 * creates R.layout.activity_frm_setting_for_share_partner and passes its root to bind. bind checks
 * all eight views by id in a fixed order and returns a binding only when none is missing.
 * Otherwise it throws NullPointerException naming the first missing id. Selection and password
 * handling are not done here; the binding only exposes the widgets.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Each view lives in a final field set once by the private constructor and is non-null, because
 * bind throws before construction if any lookup fails.
 */
public final class ActivityFrmSettingForSharePartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cmdChangePassword;

  @NonNull
  public final TextView lblFontChange;

  @NonNull
  public final TextView lblPasswordChange;

  /**
   * The radio group and its two buttons are separate fields, and each is looked up from the root
   * on its own rather than through the group.
   */
  @NonNull
  public final RadioGroup optFontGroup;

  @NonNull
  public final RadioButton optUnicode;

  @NonNull
  public final RadioButton optZawgyi;

  @NonNull
  public final EditText txtOldPassword;

  @NonNull
  public final EditText txtPassword;

  /**
   * bind passes the views in this parameter order. optUnicode and optZawgyi share a type, so
   * swapping them would compile but bind each field to the other button.
   */
  private ActivityFrmSettingForSharePartnerBinding(@NonNull LinearLayout rootView,
      @NonNull Button cmdChangePassword, @NonNull TextView lblFontChange,
      @NonNull TextView lblPasswordChange, @NonNull RadioGroup optFontGroup,
      @NonNull RadioButton optUnicode, @NonNull RadioButton optZawgyi,
      @NonNull EditText txtOldPassword, @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.cmdChangePassword = cmdChangePassword;
    this.lblFontChange = lblFontChange;
    this.lblPasswordChange = lblPasswordChange;
    this.optFontGroup = optFontGroup;
    this.optUnicode = optUnicode;
    this.optZawgyi = optZawgyi;
    this.txtOldPassword = txtOldPassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSettingForSharePartnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSettingForSharePartnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root; a non-null parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_frm_setting_for_share_partner, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failing lookup leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSettingForSharePartnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block is left early on the first null lookup; falling through to the return means all
    // eight views exist.
    missingId: {
      // Lookups follow field order, so if both optUnicode and txtPassword are missing, id is
      // R.id.optUnicode at the break and only that name is reported.
      id = R.id.cmdChangePassword;
      Button cmdChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (cmdChangePassword == null) {
        break missingId;
      }

      id = R.id.lblFontChange;
      TextView lblFontChange = ViewBindings.findChildViewById(rootView, id);
      if (lblFontChange == null) {
        break missingId;
      }

      id = R.id.lblPasswordChange;
      TextView lblPasswordChange = ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordChange == null) {
        break missingId;
      }

      id = R.id.optFontGroup;
      RadioGroup optFontGroup = ViewBindings.findChildViewById(rootView, id);
      if (optFontGroup == null) {
        break missingId;
      }

      id = R.id.optUnicode;
      RadioButton optUnicode = ViewBindings.findChildViewById(rootView, id);
      if (optUnicode == null) {
        break missingId;
      }

      id = R.id.optZawgyi;
      RadioButton optZawgyi = ViewBindings.findChildViewById(rootView, id);
      if (optZawgyi == null) {
        break missingId;
      }

      id = R.id.txtOldPassword;
      EditText txtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPassword == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // The LinearLayout cast runs last and throws ClassCastException if the root has another
      // type.
      return new ActivityFrmSettingForSharePartnerBinding((LinearLayout) rootView,
          cmdChangePassword, lblFontChange, lblPasswordChange, optFontGroup, optUnicode, optZawgyi,
          txtOldPassword, txtPassword);
    }
    // id still holds the failing lookup's value, which getResourceName expands into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
