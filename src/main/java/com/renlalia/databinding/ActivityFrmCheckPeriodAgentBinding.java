/*
 * Binds the activity_frm_check_period_agent layout, whose root is a ConstraintLayout holding one
 * required TextView, txtStartTimer. Both inflate overloads hand the inflated root to bind, which
 * throws a NullPointerException naming txtStartTimer's id if it is absent and otherwise returns
 * the binding.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmCheckPeriodAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtStartTimer;

  private ActivityFrmCheckPeriodAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtStartTimer) {
    this.rootView = rootView;
    this.txtStartTimer = txtStartTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCheckPeriodAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCheckPeriodAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_check_period_agent, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCheckPeriodAgentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one view to find, the labelled block exits either by returning the binding or by
    // breaking with id still set to txtStartTimer.
    missingId: {
      id = R.id.txtStartTimer;
      TextView txtStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFrmCheckPeriodAgentBinding((ConstraintLayout) rootView, txtStartTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
