/*
 * Binds the SMS sending layout, whose root is a LinearLayout, to its one required child, the
 * ProgressBar proSMS. inflate creates R.layout.activity_frm_send_sms and passes the root to bind.
 * bind returns a binding if proSMS is found and throws NullPointerException naming the id if it is
 * not.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmSendSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar proSMS;

  /**
   * Called only by bind, after proSMS has been checked against null.
   */
  private ActivityFrmSendSmsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar proSMS) {
    this.rootView = rootView;
    this.proSMS = proSMS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSendSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here, and any attachment happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_frm_send_sms, parent, false);
    // A true attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSendSmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, the only id that can be reported missing is proSMS.
      id = R.id.proSMS;
      ProgressBar proSMS = ViewBindings.findChildViewById(rootView, id);
      if (proSMS == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFrmSendSmsBinding((LinearLayout) rootView, proSMS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
