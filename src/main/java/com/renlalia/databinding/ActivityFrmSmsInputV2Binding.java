/*
 * Binds the activity_frm_sms_input_v2 layout: under a LinearLayout root it exposes three buttons,
 * a CheckBox, an EditText and three TextViews. The inflate methods inflate the layout and pass its
 * root to bind. bind checks the eight children one by one and throws a NullPointerException with
 * the resource name of the first id that is absent. Only when all eight are present does bind call
 * the private constructor, so every field of an instance is non-null.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmSmsInputV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final Button btnSMSInput;

  @NonNull
  public final CheckBox chkNalR;

  /**
   * Typed as TextView here, while the editable field in this binding is txtSMSInput.
   */
  @NonNull
  public final TextView txtSMS;

  @NonNull
  public final EditText txtSMSInput;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUnknown;

  /**
   * Private; reached only from bind, once every view passed in has been found.
   */
  private ActivityFrmSmsInputV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPaste, @NonNull Button btnSMSInput, @NonNull CheckBox chkNalR,
      @NonNull TextView txtSMS, @NonNull EditText txtSMSInput, @NonNull TextView txtTitle,
      @NonNull TextView txtUnknown) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPaste = btnPaste;
    this.btnSMSInput = btnSMSInput;
    this.chkNalR = chkNalR;
    this.txtSMS = txtSMS;
    this.txtSMSInput = txtSMSInput;
    this.txtTitle = txtTitle;
    this.txtUnknown = txtUnknown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSmsInputV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSmsInputV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view handed to bind is the layout root even when a
    // parent is given; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_frm_sms_input_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSmsInputV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break at any lookup leaves id naming the view just searched for. For example, if only
    // txtUnknown is missing, seven lookups pass and the eighth reports R.id.txtUnknown.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      Button btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnSMSInput;
      Button btnSMSInput = ViewBindings.findChildViewById(rootView, id);
      if (btnSMSInput == null) {
        break missingId;
      }

      id = R.id.chkNalR;
      CheckBox chkNalR = ViewBindings.findChildViewById(rootView, id);
      if (chkNalR == null) {
        break missingId;
      }

      id = R.id.txtSMS;
      // The TextView type here accepts any TextView subclass, EditText included.
      TextView txtSMS = ViewBindings.findChildViewById(rootView, id);
      if (txtSMS == null) {
        break missingId;
      }

      id = R.id.txtSMSInput;
      EditText txtSMSInput = ViewBindings.findChildViewById(rootView, id);
      if (txtSMSInput == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUnknown;
      TextView txtUnknown = ViewBindings.findChildViewById(rootView, id);
      if (txtUnknown == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityFrmSmsInputV2Binding((LinearLayout) rootView, btnCancel, btnPaste,
          btnSMSInput, chkNalR, txtSMS, txtSMSInput, txtTitle, txtUnknown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
