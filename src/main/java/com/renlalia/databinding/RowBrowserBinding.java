/*
 * Holds references to the three child views of the row_browser layout. inflate creates the layout
 * and calls bind, which looks up layoutInfo, optSelect and txtDescription in that order. bind
 * throws naming the first one that is missing, and otherwise builds the binding with rootView cast
 * to LinearLayout.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class RowBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ImageView optSelect;

  @NonNull
  public final TextView txtDescription;

  private RowBrowserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutInfo,
      @NonNull ImageView optSelect, @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.optSelect = optSelect;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. addView below
    // attaches when asked to and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A break skips the return and falls through to the exception. For example, if optSelect is
    // missing, id equals R.id.optSelect there and txtDescription is never looked up.
    missingId: {
      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.optSelect;
      ImageView optSelect = ViewBindings.findChildViewById(rootView, id);
      if (optSelect == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a missing child is reported before a
      // wrong root type.
      return new RowBrowserBinding((LinearLayout) rootView, layoutInfo, optSelect, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
