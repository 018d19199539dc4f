/*
 * Binds the activity_frm_customer_self_setup layout: inflate creates the view tree and passes it
 * to bind, which looks up btnRegister, lblTitle, txtPassword and txtUserID under the root and
 * wraps them together with the root, which must be a LinearLayout. If any of those ids is missing,
 * bind throws NullPointerException naming it instead of returning a binding.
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

public final class ActivityFrmCustomerSelfSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtUserID;

  private ActivityFrmCustomerSelfSetupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegister, @NonNull TextView lblTitle, @NonNull EditText txtPassword,
      @NonNull EditText txtUserID) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.lblTitle = lblTitle;
    this.txtPassword = txtPassword;
    this.txtUserID = txtUserID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomerSelfSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomerSelfSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by addView below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_frm_customer_self_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomerSelfSetupBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order and id is set first, so the first missing id is the one
      // reported; if both txtPassword and txtUserID are absent, the message names txtPassword.
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtUserID;
      EditText txtUserID = ViewBindings.findChildViewById(rootView, id);
      if (txtUserID == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new ActivityFrmCustomerSelfSetupBinding((LinearLayout) rootView, btnRegister, lblTitle,
          txtPassword, txtUserID);
    }
    // The numeric id is turned into its full resource name for the message, so the error names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
