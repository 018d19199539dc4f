/*
 * Binds the activity_frm_break_detail layout, whose LinearLayout root holds two RecyclerViews, two
 * nested linear layouts and ten text views, all exposed as public final fields. inflate builds the
 * tree and passes it to bind; bind looks up all fourteen ids in order and returns an instance only
 * when every one is found, otherwise it throws naming the first missing id. This class only
 * locates the RecyclerViews; any adapter for them is left to the caller.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmBreakDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it and every other field was
   * found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblOAmount;

  @NonNull
  public final TextView lblOCode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearOLayout;

  @NonNull
  public final RecyclerView rvBreakList;

  @NonNull
  public final RecyclerView rvLedgerList;

  @NonNull
  public final TextView txtBreakPercent;

  @NonNull
  public final TextView txtBreakTotal;

  @NonNull
  public final TextView txtLedgerPercent;

  @NonNull
  public final TextView txtLedgerTotal;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  /**
   * Private so that bind, after checking all fourteen lookups, is the only caller; it stores each
   * view as passed.
   */
  private ActivityFrmBreakDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView lblAmount,
      @NonNull TextView lblCode, @NonNull TextView lblOAmount, @NonNull TextView lblOCode,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearOLayout,
      @NonNull RecyclerView rvBreakList, @NonNull RecyclerView rvLedgerList,
      @NonNull TextView txtBreakPercent, @NonNull TextView txtBreakTotal,
      @NonNull TextView txtLedgerPercent, @NonNull TextView txtLedgerTotal,
      @NonNull TextView txtTitle, @NonNull TextView txtTitle2) {
    this.rootView = rootView;
    this.lblAmount = lblAmount;
    this.lblCode = lblCode;
    this.lblOAmount = lblOAmount;
    this.lblOCode = lblOCode;
    this.linearLayout = linearLayout;
    this.linearOLayout = linearOLayout;
    this.rvBreakList = rvBreakList;
    this.rvLedgerList = rvLedgerList;
    this.txtBreakPercent = txtBreakPercent;
    this.txtBreakTotal = txtBreakTotal;
    this.txtLedgerPercent = txtLedgerPercent;
    this.txtLedgerTotal = txtLedgerTotal;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned tree is detached until the caller adds
   * getRoot() somewhere.
   */
  @NonNull
  public static ActivityFrmBreakDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since attaching is done with parent.addView and a
   * null parent fails there.
   */
  @NonNull
  public static ActivityFrmBreakDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's root itself, which bind can
    // cast to LinearLayout; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_frm_break_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent child; a root that is not a LinearLayout passes every lookup and
   * then throws ClassCastException at the cast in the constructor call.
   */
  @NonNull
  public static ActivityFrmBreakDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return, so falling past it always means a lookup
    // failed.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that was not
      // found; when several are missing, the one earliest in this order is reported.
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

      id = R.id.lblOAmount;
      TextView lblOAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblOAmount == null) {
        break missingId;
      }

      id = R.id.lblOCode;
      TextView lblOCode = ViewBindings.findChildViewById(rootView, id);
      if (lblOCode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearOLayout;
      LinearLayout linearOLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearOLayout == null) {
        break missingId;
      }

      // Example: if both RecyclerViews are missing, the break happens here with id equal to
      // R.id.rvBreakList, and rvLedgerList is never searched.
      id = R.id.rvBreakList;
      RecyclerView rvBreakList = ViewBindings.findChildViewById(rootView, id);
      if (rvBreakList == null) {
        break missingId;
      }

      id = R.id.rvLedgerList;
      RecyclerView rvLedgerList = ViewBindings.findChildViewById(rootView, id);
      if (rvLedgerList == null) {
        break missingId;
      }

      id = R.id.txtBreakPercent;
      TextView txtBreakPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtBreakPercent == null) {
        break missingId;
      }

      id = R.id.txtBreakTotal;
      TextView txtBreakTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtBreakTotal == null) {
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

      id = R.id.txtTitle2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order, because several share the
      // TextView type and a swap would still compile.
      return new ActivityFrmBreakDetailBinding((LinearLayout) rootView, lblAmount, lblCode,
          lblOAmount, lblOCode, linearLayout, linearOLayout, rvBreakList, rvLedgerList,
          txtBreakPercent, txtBreakTotal, txtLedgerPercent, txtLedgerTotal, txtTitle, txtTitle2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // exception is not caught here and leaves bind and both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
