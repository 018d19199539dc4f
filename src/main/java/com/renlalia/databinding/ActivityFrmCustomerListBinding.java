/*
 * Gives typed access to the views of the activity_frm_customer_list layout, whose root is a
 * ConstraintLayout. inflate loads the layout and hands the root to bind. bind finds a
 * RecyclerView, a FloatingActionButton and the included toolbar. It wraps the toolbar view in its
 * own MytoolbarBinding, which this holder keeps in place of the raw view.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlalia.R;

public final class ActivityFrmCustomerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RecyclerCustomerList;

  @NonNull
  public final FloatingActionButton cmdAdd;

  /**
   * Holds a nested binding, not a View. Callers reach the toolbar's inner views through this
   * object, whose root is the view found under R.id.toolbar.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  private ActivityFrmCustomerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecyclerCustomerList, @NonNull FloatingActionButton cmdAdd,
      @NonNull MytoolbarBinding toolbar) {
    this.rootView = rootView;
    this.RecyclerCustomerList = RecyclerCustomerList;
    this.cmdAdd = cmdAdd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attachment, if asked for, happens by hand below, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_frm_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomerListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // As in the other lookups, id names the view being searched for, so a break reports the first
    // missing one. A missing cmdAdd, for instance, leaves id equal to R.id.cmdAdd.
    missingId: {
      id = R.id.RecyclerCustomerList;
      RecyclerView RecyclerCustomerList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerCustomerList == null) {
        break missingId;
      }

      id = R.id.cmdAdd;
      FloatingActionButton cmdAdd = ViewBindings.findChildViewById(rootView, id);
      if (cmdAdd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because only the nested binding knows the toolbar's concrete
      // structure.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found. Whatever MytoolbarBinding.bind returns is what
      // the toolbar field holds.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      return new ActivityFrmCustomerListBinding((ConstraintLayout) rootView, RecyclerCustomerList,
          cmdAdd, binding_toolbar);
    }
    // Reached only through a break, with id set to the missing view. The full resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
