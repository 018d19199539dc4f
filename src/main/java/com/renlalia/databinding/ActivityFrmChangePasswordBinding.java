/*
 * Binds the five required views of the activity_frm_change_password layout, one Button, three
 * EditTexts and one TextView, to final fields under a LinearLayout root. Both inflate overloads
 * funnel into bind, which looks each id up in field order. It throws a NullPointerException naming
 * the first id it cannot find, or else builds the binding.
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

public final class ActivityFrmChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cmdLogin;

  @NonNull
  public final EditText txtComfirmPassword;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final EditText txtOldPassword;

  /**
   * txtOldPassword, txtPassword and txtComfirmPassword are three distinct EditText fields bound
   * from three distinct ids, so reading one never reads another.
   */
  @NonNull
  public final EditText txtPassword;

  /**
   * The three EditText parameters are adjacent in type, so their order here and in bind must agree
   * or the fields would hold the wrong inputs without any compile error.
   */
  private ActivityFrmChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button cmdLogin,
      @NonNull EditText txtComfirmPassword, @NonNull TextView txtMessage,
      @NonNull EditText txtOldPassword, @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.cmdLogin = cmdLogin;
    this.txtComfirmPassword = txtComfirmPassword;
    this.txtMessage = txtMessage;
    this.txtOldPassword = txtOldPassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_change_password, parent, false);
    // Attaching requires a non-null parent and happens before bind, so the view stays attached
    // even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so the break leaves id on the missing view; with
    // txtMessage absent, the error names txtMessage even when later views are also missing.
    missingId: {
      id = R.id.cmdLogin;
      Button cmdLogin = ViewBindings.findChildViewById(rootView, id);
      if (cmdLogin == null) {
        break missingId;
      }

      id = R.id.txtComfirmPassword;
      EditText txtComfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtComfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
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

      return new ActivityFrmChangePasswordBinding((LinearLayout) rootView, cmdLogin,
          txtComfirmPassword, txtMessage, txtOldPassword, txtPassword);
    }
    // The numeric id is turned back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
