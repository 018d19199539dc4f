/*
 * Wraps a row_ledger_cover_list row that exposes no child views, so the binding holds only its
 * ConstraintLayout root and bind does no lookups.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renlalia.R;

public final class RowLedgerCoverListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RowLedgerCoverListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLedgerCoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLedgerCoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_ledger_cover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLedgerCoverListBinding bind(@NonNull View rootView) {
    // Although the parameter is annotated non-null, it is still checked: a null argument throws
    // NullPointerException with the message rootView instead of producing a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with ClassCastException.
    return new RowLedgerCoverListBinding((ConstraintLayout) rootView);
  }
}
