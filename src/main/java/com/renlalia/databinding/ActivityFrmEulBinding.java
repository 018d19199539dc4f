/*
 * Wraps the activity_frm_eul layout in an object whose final fields hold its root LinearLayout and
 * six child views, so callers reach them without repeated lookups. Either inflate overload builds
 * the view tree and passes its root to bind. bind resolves each child by id in a fixed order and
 * calls the private constructor only once all six are found. A missing child ends bind with a
 * NullPointerException naming that id, so the layout and this class must keep the same ids and
 * view types.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmEulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardNext;

  @NonNull
  public final TextView eulaNext;

  @NonNull
  public final TextView eulacancel;

  @NonNull
  public final TextView txtEULA;

  @NonNull
  public final TextView txtTitle;

  private ActivityFrmEulBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCancel,
      @NonNull CardView cardNext, @NonNull TextView eulaNext, @NonNull TextView eulacancel,
      @NonNull TextView txtEULA, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardNext = cardNext;
    this.eulaNext = eulaNext;
    this.eulacancel = eulacancel;
    this.txtEULA = txtEULA;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmEulBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmEulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters come from it, and attaching is
    // done by hand below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_frm_eul, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmEulBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.cardNext;
      CardView cardNext = ViewBindings.findChildViewById(rootView, id);
      if (cardNext == null) {
        break missingId;
      }

      id = R.id.eulaNext;
      TextView eulaNext = ViewBindings.findChildViewById(rootView, id);
      if (eulaNext == null) {
        break missingId;
      }

      id = R.id.eulacancel;
      TextView eulacancel = ViewBindings.findChildViewById(rootView, id);
      if (eulacancel == null) {
        break missingId;
      }

      id = R.id.txtEULA;
      TextView txtEULA = ViewBindings.findChildViewById(rootView, id);
      if (txtEULA == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFrmEulBinding((LinearLayout) rootView, cardCancel, cardNext, eulaNext,
          eulacancel, txtEULA, txtTitle);
    }
    // getResourceName turns the numeric id into its full name for the message, for example one
    // ending in id/cardNext when only the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
