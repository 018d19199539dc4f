/*
 * Binds the activity_frm_hot_list layout, which has the same five child ids and view types as the
 * activity_frm_hot_list_agent binding: four TextViews and the RecyclerView rvList. inflate creates
 * the tree and calls bind. bind resolves the children in field order and builds the object only
 * when every one is present, otherwise it throws a NullPointerException naming the first missing
 * id.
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

public final class ActivityFrmHotListBinding implements ViewBinding {
  /**
   * Root LinearLayout; getRoot is the only way out of the class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotal;

  private ActivityFrmHotListBinding(@NonNull LinearLayout rootView, @NonNull TextView lblAmount,
      @NonNull TextView lblCode, @NonNull RecyclerView rvList, @NonNull TextView txtTitle,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.lblAmount = lblAmount;
    this.lblCode = lblCode;
    this.rvList = rvList;
    this.txtTitle = txtTitle;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmHotListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled on the next line, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_frm_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmHotListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.rvList;
      // The declared RecyclerView type makes any other view class under rvList fail with
      // ClassCastException.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // txtTotal is the last lookup, so it is reported only when all four earlier views were
      // found.
      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // All five children are known to be non-null here; the root cast still requires a
      // LinearLayout root.
      return new ActivityFrmHotListBinding((LinearLayout) rootView, lblAmount, lblCode, rvList,
          txtTitle, txtTotal);
    }
    // id holds the failed lookup's value, which is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
