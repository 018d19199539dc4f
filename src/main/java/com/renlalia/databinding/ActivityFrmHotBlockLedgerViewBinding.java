/*
 * Binds the activity_frm_hot_block_ledger_view layout. It keeps a ViewPager2, a TabLayout with
 * three TabItems, and a toolbar held as a nested MytoolbarBinding rather than as a bare view.
 * inflate produces the tree and calls bind, which resolves the children in a fixed order and wraps
 * the toolbar view through MytoolbarBinding.bind before calling the constructor. If any lookup
 * returns null, bind throws a NullPointerException naming that id instead of returning.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.renlalia.R;

public final class ActivityFrmHotBlockLedgerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 listView;

  @NonNull
  public final TabItem tabBlock;

  @NonNull
  public final TabItem tabHot;

  @NonNull
  public final TabItem tabLedger;

  @NonNull
  public final TabLayout tabMain;

  /**
   * Holds a binding object, not a view, so the toolbar's own children are reached through this
   * field's fields.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  private ActivityFrmHotBlockLedgerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 listView, @NonNull TabItem tabBlock, @NonNull TabItem tabHot,
      @NonNull TabItem tabLedger, @NonNull TabLayout tabMain, @NonNull MytoolbarBinding toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.tabBlock = tabBlock;
    this.tabHot = tabHot;
    this.tabLedger = tabLedger;
    this.tabMain = tabMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmHotBlockLedgerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmHotBlockLedgerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, which calls addView on parent and so needs it
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_frm_hot_block_ledger_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmHotBlockLedgerViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listView;
      // The cast to ViewPager2 is implied by the declared type, so a different view class under
      // this id throws ClassCastException.
      ViewPager2 listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tabBlock;
      TabItem tabBlock = ViewBindings.findChildViewById(rootView, id);
      if (tabBlock == null) {
        break missingId;
      }

      id = R.id.tabHot;
      TabItem tabHot = ViewBindings.findChildViewById(rootView, id);
      if (tabHot == null) {
        break missingId;
      }

      id = R.id.tabLedger;
      TabItem tabLedger = ViewBindings.findChildViewById(rootView, id);
      if (tabLedger == null) {
        break missingId;
      }

      id = R.id.tabMain;
      TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only its presence is checked here; typing
      // its contents is left to MytoolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to be non-null, and its result is what the
      // constructor stores.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      // The root cast requires the layout root to be a LinearLayout.
      return new ActivityFrmHotBlockLedgerViewBinding((LinearLayout) rootView, listView, tabBlock,
          tabHot, tabLedger, tabMain, binding_toolbar);
    }
    // The failed lookup's id is still in id, so its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
