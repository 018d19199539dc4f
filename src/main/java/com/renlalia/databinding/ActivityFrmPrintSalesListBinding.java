/*
 * Wraps the inflated activity_frm_print_sales_list layout and holds its toolbar, exposed through
 * its own MytoolbarBinding. Callers either inflate the layout with one of the two inflate methods,
 * both of which end in bind, or pass an already inflated view straight to bind.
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

import com.renlalia.R;

public final class ActivityFrmPrintSalesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MytoolbarBinding toolbar;

  private ActivityFrmPrintSalesListBinding(@NonNull LinearLayout rootView,
      @NonNull MytoolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmPrintSalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmPrintSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is set, the root is added to parent
    // afterwards, so bind sees the finished tree, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_frm_print_sales_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmPrintSalesListBinding bind(@NonNull View rootView) {
    int id;
    // A missing toolbar breaks out of this block with id still holding R.id.toolbar, which the
    // code after the block turns into a NullPointerException naming that resource.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      return new ActivityFrmPrintSalesListBinding((LinearLayout) rootView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
