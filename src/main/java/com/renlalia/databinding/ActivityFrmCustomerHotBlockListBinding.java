/*
 * Gives typed access to the views of the activity_frm_customer_hot_block_list layout, so callers
 * need no findViewById calls. Either inflate overload loads the layout and hands the new root to
 * bind. bind looks up fourteen child views by id and passes them, with the root, to the private
 * constructor. Every field is final and set once. bind never returns a partly filled object,
 * because the first missing view ends in an exception.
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

public final class ActivityFrmCustomerHotBlockListBinding implements ViewBinding {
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
  public final RecyclerView rvBlockList;

  @NonNull
  public final RecyclerView rvHotList;

  @NonNull
  public final TextView txtBlockTotal;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtHotText;

  @NonNull
  public final TextView txtHotTotal;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  private ActivityFrmCustomerHotBlockListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblAmount, @NonNull TextView lblCode, @NonNull TextView lblOAmount,
      @NonNull TextView lblOCode, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearOLayout, @NonNull RecyclerView rvBlockList,
      @NonNull RecyclerView rvHotList, @NonNull TextView txtBlockTotal,
      @NonNull TextView txtHeader, @NonNull TextView txtHotText, @NonNull TextView txtHotTotal,
      @NonNull TextView txtTitle, @NonNull TextView txtTitle2) {
    this.rootView = rootView;
    this.lblAmount = lblAmount;
    this.lblCode = lblCode;
    this.lblOAmount = lblOAmount;
    this.lblOCode = lblOCode;
    this.linearLayout = linearLayout;
    this.linearOLayout = linearOLayout;
    this.rvBlockList = rvBlockList;
    this.rvHotList = rvHotList;
    this.txtBlockTotal = txtBlockTotal;
    this.txtHeader = txtHeader;
    this.txtHotText = txtHotText;
    this.txtHotTotal = txtHotTotal;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomerHotBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, so its own layout width
    // and height attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomerHotBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so the parent serves only to build the
    // root's LayoutParams. Adding the view by hand below keeps the value handed to bind the layout
    // root itself, because inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_frm_customer_hot_block_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomerHotBlockListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block turns fourteen checks into one exit path. id always holds the id of the
    // lookup in progress, so after a break it names the view that was not found. For example, if
    // lblCode is absent, the lookup for lblAmount passes, id becomes R.id.lblCode, the check fails
    // and control jumps past the block.
    missingId: {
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

      id = R.id.rvBlockList;
      RecyclerView rvBlockList = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockList == null) {
        break missingId;
      }

      id = R.id.rvHotList;
      RecyclerView rvHotList = ViewBindings.findChildViewById(rootView, id);
      if (rvHotList == null) {
        break missingId;
      }

      id = R.id.txtBlockTotal;
      TextView txtBlockTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockTotal == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtHotText;
      TextView txtHotText = ViewBindings.findChildViewById(rootView, id);
      if (txtHotText == null) {
        break missingId;
      }

      id = R.id.txtHotTotal;
      TextView txtHotTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtHotTotal == null) {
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

      // Reached only when all fourteen lookups found a view. The order of the arguments must match
      // the constructor's parameter order, since several of them share the type TextView.
      return new ActivityFrmCustomerHotBlockListBinding((LinearLayout) rootView, lblAmount, lblCode,
          lblOAmount, lblOCode, linearLayout, linearOLayout, rvBlockList, rvHotList, txtBlockTotal,
          txtHeader, txtHotText, txtHotTotal, txtTitle, txtTitle2);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry. A missing
    // txtTitle2, for example, gives the message "Missing required view with ID:
    // com.renlalia:id/txtTitle2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
