/*
 * Wraps the ledger_row layout and exposes its three text views. Either inflate method creates the
 * view tree and passes it to bind. bind looks up txtLedgerAmount, txtLedgerDate and
 * txtLedgerDescription in that order, and builds the object only when all three are present;
 * otherwise it throws with the name of the first one missing.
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

public final class LedgerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLedgerAmount;

  @NonNull
  public final TextView txtLedgerDate;

  @NonNull
  public final TextView txtLedgerDescription;

  private LedgerRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLedgerAmount,
      @NonNull TextView txtLedgerDate, @NonNull TextView txtLedgerDescription) {
    this.rootView = rootView;
    this.txtLedgerAmount = txtLedgerAmount;
    this.txtLedgerDate = txtLedgerDate;
    this.txtLedgerDescription = txtLedgerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LedgerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LedgerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, not to the inflater, so root is the row layout itself
    // whatever attachToParent says.
    View root = inflater.inflate(R.layout.ledger_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LedgerRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtLedgerAmount;
      TextView txtLedgerAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtLedgerAmount == null) {
        break missingId;
      }

      id = R.id.txtLedgerDate;
      TextView txtLedgerDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLedgerDate == null) {
        break missingId;
      }

      id = R.id.txtLedgerDescription;
      TextView txtLedgerDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtLedgerDescription == null) {
        break missingId;
      }

      // All three lookups returned non-null views, which the constructor stores unchanged; the
      // root is cast to LinearLayout without a prior type check.
      return new LedgerRowBinding((LinearLayout) rootView, txtLedgerAmount, txtLedgerDate,
          txtLedgerDescription);
    }
    // For example, if txtLedgerAmount is present and txtLedgerDate is absent, id holds
    // R.id.txtLedgerDate, the message ends with that view's resource name, and
    // txtLedgerDescription is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
