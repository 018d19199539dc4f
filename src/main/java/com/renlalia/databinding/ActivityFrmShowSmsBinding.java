/*
 * Binds the activity_frm_show_sms layout: a LinearLayout root holding two buttons, two EditText
 * fields and a title TextView, each exposed as a final field. The inflate methods inflate the
 * layout and pass its root to bind. bind looks up the five children in order and throws a
 * NullPointerException naming the first missing id, so an instance exists only when all five were
 * found.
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

public final class ActivityFrmShowSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendSMS;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final EditText txtPhoneNo;

  @NonNull
  public final EditText txtSMS;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this constructor, so its arguments are already known to be non-null.
   */
  private ActivityFrmShowSmsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendSMS,
      @NonNull Button btnShare, @NonNull EditText txtPhoneNo, @NonNull EditText txtSMS,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSendSMS = btnSendSMS;
    this.btnShare = btnShare;
    this.txtPhoneNo = txtPhoneNo;
    this.txtSMS = txtSMS;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmShowSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmShowSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind always gets
    // the layout's root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_frm_show_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmShowSmsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is reassigned before each lookup, a break leaves it naming the view just searched
    // for. For example, with txtPhoneNo absent, btnSendSMS and btnShare succeed and
    // R.id.txtPhoneNo is reported.
    missingId: {
      id = R.id.btnSendSMS;
      Button btnSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSMS == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.txtPhoneNo;
      EditText txtPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNo == null) {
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

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityFrmShowSmsBinding((LinearLayout) rootView, btnSendSMS, btnShare,
          txtPhoneNo, txtSMS, txtTitle);
    }
    // getResourceName gives the id's full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
