/*
 * Wraps the mytoolbar layout, whose root is a Toolbar with no child views bound, so the binding
 * only holds and returns that root. Both inflate methods pass the new view to bind, which checks
 * only for null and the Toolbar cast.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.renlalia.R;

public final class MytoolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private MytoolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MytoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytoolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytoolbarBinding bind(@NonNull View rootView) {
    // No child lookups are needed; this check throws a NullPointerException with the message
    // rootView instead of storing a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a Toolbar.
    return new MytoolbarBinding((Toolbar) rootView);
  }
}
