/*
 * Binds the sales_list_slip_summary_row layout to typed references for three ImageButton commands
 * and the slip total label and value. inflate produces the tree and passes it to bind. bind finds
 * each of the five children in order, throwing on the first one absent, and otherwise builds the
 * instance through the private constructor.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class SalesListSlipSummaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cmdCopy;

  @NonNull
  public final ImageButton cmdPrint;

  @NonNull
  public final ImageButton cmdSMS;

  @NonNull
  public final TextView lblSlipTotal;

  @NonNull
  public final TextView txtSlipTotal;

  private SalesListSlipSummaryRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cmdCopy, @NonNull ImageButton cmdPrint, @NonNull ImageButton cmdSMS,
      @NonNull TextView lblSlipTotal, @NonNull TextView txtSlipTotal) {
    this.rootView = rootView;
    this.cmdCopy = cmdCopy;
    this.cmdPrint = cmdPrint;
    this.cmdSMS = cmdSMS;
    this.lblSlipTotal = lblSlipTotal;
    this.txtSlipTotal = txtSlipTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesListSlipSummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesListSlipSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this row, which bind needs.
    // Attaching, if asked for, happens through addView.
    View root = inflater.inflate(R.layout.sales_list_slip_summary_row, parent, false);
    // attachToParent true assumes a non-null parent; null makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesListSlipSummaryRowBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id. Example: if cmdCopy is found
    // and cmdPrint is not, the message names cmdPrint and cmdSMS onward are not searched.
    missingId: {
      id = R.id.cmdCopy;
      ImageButton cmdCopy = ViewBindings.findChildViewById(rootView, id);
      if (cmdCopy == null) {
        break missingId;
      }

      id = R.id.cmdPrint;
      ImageButton cmdPrint = ViewBindings.findChildViewById(rootView, id);
      if (cmdPrint == null) {
        break missingId;
      }

      id = R.id.cmdSMS;
      ImageButton cmdSMS = ViewBindings.findChildViewById(rootView, id);
      if (cmdSMS == null) {
        break missingId;
      }

      id = R.id.lblSlipTotal;
      TextView lblSlipTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSlipTotal == null) {
        break missingId;
      }

      id = R.id.txtSlipTotal;
      TextView txtSlipTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipTotal == null) {
        break missingId;
      }

      // Runs only after all five children were found. The cast requires the layout root to be a
      // LinearLayout.
      return new SalesListSlipSummaryRowBinding((LinearLayout) rootView, cmdCopy, cmdPrint, cmdSMS,
          lblSlipTotal, txtSlipTotal);
    }
    // getResourceName turns the failed id into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
