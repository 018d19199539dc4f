/*
 * Holds typed references to the six TextViews of the topup_list_row layout under its LinearLayout
 * root, so callers can fill a row without repeated lookups. Both inflate overloads inflate the
 * layout and pass its root to bind, which finds each child by ID and builds the binding through
 * the private constructor. bind can also be called directly on a view that is already inflated.
 * The views are looked up once, so a binding stays tied to the view tree it was built from.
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

@SuppressWarnings("UnusedDeclaration")
public final class TopupListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTAmount;

  @NonNull
  public final TextView txtTDate;

  @NonNull
  public final TextView txtTPayType;

  @NonNull
  public final TextView txtTSrNo;

  @NonNull
  public final TextView txtTStatus;

  @NonNull
  public final TextView txtTTransID;

  private TopupListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTAmount,
      @NonNull TextView txtTDate, @NonNull TextView txtTPayType, @NonNull TextView txtTSrNo,
      @NonNull TextView txtTStatus, @NonNull TextView txtTTransID) {
    this.rootView = rootView;
    this.txtTAmount = txtTAmount;
    this.txtTDate = txtTDate;
    this.txtTPayType = txtTPayType;
    this.txtTSrNo = txtTSrNo;
    this.txtTStatus = txtTStatus;
    this.txtTTransID = txtTTransID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching set to false, and the root is
    // added below only when asked; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.topup_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupListRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so when a break leaves the block, id still
    // names the first missing view; the checks run in this order and stop at the first gap.
    missingId: {
      id = R.id.txtTAmount;
      TextView txtTAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTAmount == null) {
        break missingId;
      }

      id = R.id.txtTDate;
      TextView txtTDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTDate == null) {
        break missingId;
      }

      id = R.id.txtTPayType;
      TextView txtTPayType = ViewBindings.findChildViewById(rootView, id);
      if (txtTPayType == null) {
        break missingId;
      }

      id = R.id.txtTSrNo;
      TextView txtTSrNo = ViewBindings.findChildViewById(rootView, id);
      if (txtTSrNo == null) {
        break missingId;
      }

      id = R.id.txtTStatus;
      TextView txtTStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTStatus == null) {
        break missingId;
      }

      id = R.id.txtTTransID;
      TextView txtTTransID = ViewBindings.findChildViewById(rootView, id);
      if (txtTTransID == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; any other root type fails
      // here with a ClassCastException even when every child was found.
      return new TopupListRowBinding((LinearLayout) rootView, txtTAmount, txtTDate, txtTPayType,
          txtTSrNo, txtTStatus, txtTTransID);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
