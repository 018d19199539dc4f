/*
 * Binds the views of the activity_frm_share_partner_ledger_list layout to typed final fields: a
 * refresh button, a RecyclerView, and several text and layout views. Both inflate methods end in
 * bind, which looks up each required id under the root in order and throws a NullPointerException
 * naming the first absent one. Only a complete set of views reaches the private constructor, so
 * every field of a returned binding is non-null.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmSharePartnerLedgerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout layoutLedgerPercent;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rvLedgerList;

  @NonNull
  public final TextView txtLedgerPercent;

  @NonNull
  public final TextView txtLedgerTotal;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * in bind must match this parameter list, because several parameters share the TextView type.
   */
  private ActivityFrmSharePartnerLedgerListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRefresh, @NonNull LinearLayout layoutLedgerPercent,
      @NonNull TextView lblAmount, @NonNull TextView lblCode, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView rvLedgerList, @NonNull TextView txtLedgerPercent,
      @NonNull TextView txtLedgerTotal, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.layoutLedgerPercent = layoutLedgerPercent;
    this.lblAmount = lblAmount;
    this.lblCode = lblCode;
    this.linearLayout = linearLayout;
    this.rvLedgerList = rvLedgerList;
    this.txtLedgerPercent = txtLedgerPercent;
    this.txtLedgerTotal = txtLedgerTotal;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSharePartnerLedgerListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSharePartnerLedgerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself. A non-null parent
    // still supplies layout parameters, but attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_frm_share_partner_ledger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSharePartnerLedgerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // On success the block returns; any break leaves id holding the id of the first missing view.
    // For example, with lblCode and txtTitle both absent, the message names lblCode.
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.layoutLedgerPercent;
      LinearLayout layoutLedgerPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedgerPercent == null) {
        break missingId;
      }

      id = R.id.lblAmount;
      TextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lblCode;
      TextView lblCode = ViewBindings.findChildViewById(rootView, id);
      if (lblCode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rvLedgerList;
      RecyclerView rvLedgerList = ViewBindings.findChildViewById(rootView, id);
      if (rvLedgerList == null) {
        break missingId;
      }

      id = R.id.txtLedgerPercent;
      TextView txtLedgerPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtLedgerPercent == null) {
        break missingId;
      }

      id = R.id.txtLedgerTotal;
      TextView txtLedgerTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtLedgerTotal == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root is another type fails with a
      // ClassCastException even after every lookup passes.
      return new ActivityFrmSharePartnerLedgerListBinding((LinearLayout) rootView, btnRefresh,
          layoutLedgerPercent, lblAmount, lblCode, linearLayout, rvLedgerList, txtLedgerPercent,
          txtLedgerTotal, txtTitle);
    }
    // Resolves the leftover id to its resource name, so the exception message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
