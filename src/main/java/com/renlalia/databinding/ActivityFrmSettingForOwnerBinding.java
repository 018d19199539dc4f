/*
 * Binds the owner settings layout, whose root is a ConstraintLayout holding a FrameLayout
 * container and a BottomNavigationView. inflate creates R.layout.activity_frm_setting_for_owner,
 * optionally adds it to a parent, and passes the root to bind. bind looks up both views by id and
 * returns a binding with non-null fields. If either view is missing, bind throws with that id's
 * resource name.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renlalia.R;

public final class ActivityFrmSettingForOwnerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other bindings; bind casts to
   * this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BottomNavigationView navMain;

  /**
   * Receives views that bind has already found, container first and navMain second.
   */
  private ActivityFrmSettingForOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull BottomNavigationView navMain) {
    this.rootView = rootView;
    this.container = container;
    this.navMain = navMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSettingForOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSettingForOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is this layout, and a parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_frm_setting_for_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSettingForOwnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // container is looked up first, so if both views are missing, the error names container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The resource id nav_main is bound to the field navMain.
      id = R.id.nav_main;
      BottomNavigationView navMain = ViewBindings.findChildViewById(rootView, id);
      if (navMain == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root is of another type.
      return new ActivityFrmSettingForOwnerBinding((ConstraintLayout) rootView, container, navMain);
    }
    // id holds whichever lookup failed last before the break, either container or nav_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
