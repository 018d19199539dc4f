/*
 * Binds the activity_frm_browser layout, a LinearLayout root holding two buttons, two linear
 * layouts, a RecyclerView and an included toolbar. bind looks up the six ids in order and stops at
 * the first missing one; the toolbar view is then wrapped in its own MytoolbarBinding, so the
 * toolbar field holds a binding object, not a view. inflate builds the tree and hands it to bind.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cmdCancel;

  @NonNull
  public final Button cmdSelect;

  @NonNull
  public final LinearLayout layoutGrid;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A nested binding rather than a view: the toolbar's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  /**
   * Private; bind calls it only after all lookups passed and the toolbar view was wrapped.
   */
  private ActivityFrmBrowserBinding(@NonNull LinearLayout rootView, @NonNull Button cmdCancel,
      @NonNull Button cmdSelect, @NonNull LinearLayout layoutGrid,
      @NonNull LinearLayout layoutSelect, @NonNull RecyclerView rvList,
      @NonNull MytoolbarBinding toolbar) {
    this.rootView = rootView;
    this.cmdCancel = cmdCancel;
    this.cmdSelect = cmdSelect;
    this.layoutGrid = layoutGrid;
    this.layoutSelect = layoutSelect;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView does the attaching; the
   * inflater itself never attaches, so bind always gets the layout's own root.
   */
  @NonNull
  public static ActivityFrmBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the view being searched, so a break reports the first missing id in this order.
    missingId: {
      id = R.id.cmdCancel;
      Button cmdCancel = ViewBindings.findChildViewById(rootView, id);
      if (cmdCancel == null) {
        break missingId;
      }

      id = R.id.cmdSelect;
      Button cmdSelect = ViewBindings.findChildViewById(rootView, id);
      if (cmdSelect == null) {
        break missingId;
      }

      id = R.id.layoutGrid;
      LinearLayout layoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrid == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to MytoolbarBinding.bind, never used
      // directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the five earlier lookups and this one succeeded; any exception from this
      // call propagates out of bind uncaught.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      return new ActivityFrmBrowserBinding((LinearLayout) rootView, cmdCancel, cmdSelect,
          layoutGrid, layoutSelect, rvList, binding_toolbar);
    }
    // The numeric id becomes its package:type/entry resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
