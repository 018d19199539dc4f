/*
 * Wraps the hot_list_row layout, giving typed access to its root row and the two text views
 * txtAmount and txtCode. Both inflate methods end in bind, which finds the two text views by id
 * and, if one is absent, throws with its name before any object is made.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class HotListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout listRow;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCode;

  private HotListRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listRow,
      @NonNull TextView txtAmount, @NonNull TextView txtCode) {
    this.rootView = rootView;
    this.listRow = listRow;
    this.txtAmount = txtAmount;
    this.txtCode = txtCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotListRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as listRow, so this step needs no lookup and cannot break out; a
      // root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout listRow = (LinearLayout) rootView;
      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      return new HotListRowBinding((LinearLayout) rootView, listRow, txtAmount, txtCode);
    }
    // Reached only by a break, with id holding whichever of txtAmount or txtCode was checked first
    // and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
