/*
 * Binds the fragment_setting4 layout with no child fields: inflate builds the tree, and bind wraps
 * its root, which must be a FrameLayout, so getRoot() is the only view the binding exposes.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlalia.R;

public final class FragmentSetting4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSetting4Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetting4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetting4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen here. The explicit null check matters because casting null succeeds in
   * Java, so without it a binding with a null root could be built.
   */
  @NonNull
  public static FragmentSetting4Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSetting4Binding((FrameLayout) rootView);
  }
}
