/*
 * Binds the row_customer_browser layout, rooted at a LinearLayout, to typed fields for five
 * children: an image, two containers and two text views. bind looks them up under the root in the
 * order cmdSelect, layoutDimension, layoutInfo, lblPrefix, txtUserName. It throws a
 * NullPointerException naming the first one not found.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Created only by bind, so each field is present for the root it was bound to.
 */
public final class RowCustomerBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as an ImageView. If the layout changes this view to another widget type, this field, the
   * constructor and bind must change to match.
   */
  @NonNull
  public final ImageView cmdSelect;

  @NonNull
  public final ConstraintLayout layoutDimension;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView lblPrefix;

  @NonNull
  public final TextView txtUserName;

  private RowCustomerBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView cmdSelect,
      @NonNull ConstraintLayout layoutDimension, @NonNull LinearLayout layoutInfo,
      @NonNull TextView lblPrefix, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.cmdSelect = cmdSelect;
    this.layoutDimension = layoutDimension;
    this.layoutInfo = layoutInfo;
    this.lblPrefix = lblPrefix;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomerBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomerBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand when asked. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.row_customer_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomerBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.cmdSelect;
      ImageView cmdSelect = ViewBindings.findChildViewById(rootView, id);
      if (cmdSelect == null) {
        break missingId;
      }

      id = R.id.layoutDimension;
      // A child with this id that is not a ConstraintLayout fails with ClassCastException at this
      // assignment, not with the missing-view message.
      ConstraintLayout layoutDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimension == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.lblPrefix;
      TextView lblPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lblPrefix == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The root itself is cast only here, after all five children were found. A root that is not
      // a LinearLayout throws ClassCastException.
      return new RowCustomerBrowserBinding((LinearLayout) rootView, cmdSelect, layoutDimension,
          layoutInfo, lblPrefix, txtUserName);
    }
    // For example, with lblPrefix absent, the first three lookups succeed and the message names
    // the id of lblPrefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
