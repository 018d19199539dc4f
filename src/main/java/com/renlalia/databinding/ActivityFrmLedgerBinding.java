/*
 * Wraps the activity_frm_ledger layout in typed final fields so callers reach its views without
 * their own id lookups. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up nine child views by id in a fixed order and either throws on the first one not found or
 * builds the holder. The root must be a LinearLayout, and getRoot returns it unchanged.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmLedgerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, as the ViewBinding interface requires; each public
   * field is a view found below this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerLedgerList;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final TextView lblLedgerAmount;

  @NonNull
  public final TextView lblLedgerDate;

  @NonNull
  public final TextView lblLedgerDescription;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final EditText txtFromDate;

  @NonNull
  public final EditText txtToDate;

  private ActivityFrmLedgerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerLedgerList, @NonNull Button btnBack,
      @NonNull Button btnRefresh, @NonNull TextView lblLedgerAmount,
      @NonNull TextView lblLedgerDate, @NonNull TextView lblLedgerDescription,
      @NonNull TextView lblTitle, @NonNull EditText txtFromDate, @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.RecyclerLedgerList = RecyclerLedgerList;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.lblLedgerAmount = lblLedgerAmount;
    this.lblLedgerDate = lblLedgerDate;
    this.lblLedgerDescription = lblLedgerDescription;
    this.lblTitle = lblTitle;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityFrmLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching. The parent, if given, only shapes the root's
    // layout params, and attaching is done once below under the caller's flag.
    View root = inflater.inflate(R.layout.activity_frm_ledger, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the return requires rootView to be a LinearLayout; any other class fails with
   * ClassCastException only after all nine lookups succeed.
   */
  @NonNull
  public static ActivityFrmLedgerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it names the failing view: if btnBack is absent,
    // id is R.id.btnBack even though RecyclerLedgerList was found first.
    missingId: {
      id = R.id.RecyclerLedgerList;
      RecyclerView RecyclerLedgerList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerLedgerList == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lblLedgerAmount;
      TextView lblLedgerAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblLedgerAmount == null) {
        break missingId;
      }

      id = R.id.lblLedgerDate;
      TextView lblLedgerDate = ViewBindings.findChildViewById(rootView, id);
      if (lblLedgerDate == null) {
        break missingId;
      }

      id = R.id.lblLedgerDescription;
      TextView lblLedgerDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblLedgerDescription == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.txtFromDate;
      EditText txtFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.txtToDate;
      EditText txtToDate = ViewBindings.findChildViewById(rootView, id);
      if (txtToDate == null) {
        break missingId;
      }

      return new ActivityFrmLedgerBinding((LinearLayout) rootView, RecyclerLedgerList, btnBack,
          btnRefresh, lblLedgerAmount, lblLedgerDate, lblLedgerDescription, lblTitle, txtFromDate,
          txtToDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers thus get either a binding with every field set or an exception naming the view, e.g.
    // "Missing required view with ID: com.renlalia:id/txtToDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
