/*
 * Binds the activity_frm_sms_input layout: three buttons, an EditText and a title TextView under a
 * LinearLayout root. Either inflate method inflates the layout and forwards the root to bind. bind
 * searches the root's descendants for each id in turn and throws a NullPointerException naming the
 * first one it cannot find, so a constructed binding never holds a null view.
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

public final class ActivityFrmSmsInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final Button btnSMSInput;

  @NonNull
  public final EditText txtSMS;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ActivityFrmSmsInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPaste, @NonNull Button btnSMSInput, @NonNull EditText txtSMS,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPaste = btnPaste;
    this.btnSMSInput = btnSMSInput;
    this.txtSMS = txtSMS;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSmsInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSmsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the layout's own root and not the
    // parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_frm_sms_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSmsInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id the error names. With btnPaste and txtTitle both
    // absent, the second lookup breaks first and R.id.btnPaste is reported.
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

      id = R.id.txtSMS;
      EditText txtSMS = ViewBindings.findChildViewById(rootView, id);
      if (txtSMS == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a LinearLayout root.
      return new ActivityFrmSmsInputBinding((LinearLayout) rootView, btnCancel, btnPaste,
          btnSMSInput, txtSMS, txtTitle);
    }
    // getResourceName gives the id's full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
