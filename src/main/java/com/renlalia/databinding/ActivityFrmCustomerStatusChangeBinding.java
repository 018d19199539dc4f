/*
 * Gives typed access to the five views of the customer status change layout: four buttons and one
 * title text. Both inflate methods end in bind, which finds each view by ID and either returns a
 * fully populated instance or throws, naming the first missing ID. The root must be a
 * LinearLayout.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmCustomerStatusChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBlock;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnPasswordReset;

  @NonNull
  public final TextView txtTitle;

  private ActivityFrmCustomerStatusChangeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBlock, @NonNull Button btnClose, @NonNull Button btnLogout,
      @NonNull Button btnPasswordReset, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnClose = btnClose;
    this.btnLogout = btnLogout;
    this.btnPasswordReset = btnPasswordReset;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomerStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomerStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the root, not the parent, is returned. A
    // true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_frm_customer_status_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomerStatusChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id names the view currently being sought, so a break leaves it on the missing one. For
    // example, with btnBlock present and btnClose absent, the message names btnClose and btnLogout
    // is never searched.
    missingId: {
      id = R.id.btnBlock;
      Button btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPasswordReset;
      Button btnPasswordReset = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordReset == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups succeed, so a wrong root type shows up
      // as ClassCastException only when every ID was found.
      return new ActivityFrmCustomerStatusChangeBinding((LinearLayout) rootView, btnBlock, btnClose,
          btnLogout, btnPasswordReset, txtTitle);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
