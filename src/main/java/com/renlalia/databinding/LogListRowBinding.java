/*
 * Wraps the log_list_row layout and holds typed references to its LinearLayout root and five text
 * views: txtCreatedBy, txtCreatedDate, txtDescription, txtDimension and txtSlipNo. Every instance
 * is built by bind, either called directly or through inflate. bind checks the five ids one after
 * another and returns a binding only if every view exists. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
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

/**
 * Holds no state beyond final view references, so one instance stays tied to one row view for its
 * whole life.
 */
public final class LogListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCreatedBy;

  @NonNull
  public final TextView txtCreatedDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDimension;

  @NonNull
  public final TextView txtSlipNo;

  private LogListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCreatedBy,
      @NonNull TextView txtCreatedDate, @NonNull TextView txtDescription,
      @NonNull TextView txtDimension, @NonNull TextView txtSlipNo) {
    this.rootView = rootView;
    this.txtCreatedBy = txtCreatedBy;
    this.txtCreatedDate = txtCreatedDate;
    this.txtDescription = txtDescription;
    this.txtDimension = txtDimension;
    this.txtSlipNo = txtSlipNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: with a null parent, the inflater has no layout parameters to apply to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.log_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogListRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing, the error names the earliest
    // of them, checking txtCreatedBy first and txtSlipNo last.
    missingId: {
      id = R.id.txtCreatedBy;
      TextView txtCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedBy == null) {
        break missingId;
      }

      id = R.id.txtCreatedDate;
      TextView txtCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedDate == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDimension;
      TextView txtDimension = ViewBindings.findChildViewById(rootView, id);
      if (txtDimension == null) {
        break missingId;
      }

      id = R.id.txtSlipNo;
      TextView txtSlipNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipNo == null) {
        break missingId;
      }

      return new LogListRowBinding((LinearLayout) rootView, txtCreatedBy, txtCreatedDate,
          txtDescription, txtDimension, txtSlipNo);
    }
    // Only a break from the block above reaches here, because a successful pass returns first, so
    // id is the id of a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
