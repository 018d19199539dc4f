/*
 * Wraps the row_closing_list layout so callers reach its twelve named child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, which looks each
 * child up under the root in a fixed order and builds an instance only once every one is found.
 * The first absent id stops the search and is reported by name in a NullPointerException, so a
 * layout edit that drops or renames one of these views fails at bind time. Apart from the view
 * references, an instance holds no state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * The constructor is private, so instances come only from bind, and each field refers to a view
 * that existed under the root when bind ran.
 */
public final class RowClosingListBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSelect;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutExpand;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutSales;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCommission;

  @NonNull
  public final TextView txtD;

  @NonNull
  public final TextView txtNetSales;

  @NonNull
  public final TextView txtSales;

  @NonNull
  public final TextView txtTut;

  @NonNull
  public final TextView txtUserName;

  private RowClosingListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSelect,
      @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutExpand,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutSales,
      @NonNull TextView txtBalance, @NonNull TextView txtCommission, @NonNull TextView txtD,
      @NonNull TextView txtNetSales, @NonNull TextView txtSales, @NonNull TextView txtTut,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.layoutDetail = layoutDetail;
    this.layoutExpand = layoutExpand;
    this.layoutInfo = layoutInfo;
    this.layoutSales = layoutSales;
    this.txtBalance = txtBalance;
    this.txtCommission = txtCommission;
    this.txtD = txtD;
    this.txtNetSales = txtNetSales;
    this.txtSales = txtSales;
    this.txtTut = txtTut;
    this.txtUserName = txtUserName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use layout methods without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClosingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClosingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.row_closing_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children of a view that was already inflated, without inflating anything new.
   */
  @NonNull
  public static RowClosingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching. On a break, id still names the view that was not found,
    // and the break skips construction and falls through to the throw.
    missingId: {
      id = R.id.btnSelect;
      // ViewBindings.findChildViewById searches below the root, not the root itself, so each of
      // these ids must be on a child view.
      ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutExpand;
      LinearLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutSales;
      LinearLayout layoutSales = ViewBindings.findChildViewById(rootView, id);
      if (layoutSales == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtCommission;
      TextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txtD;
      TextView txtD = ViewBindings.findChildViewById(rootView, id);
      if (txtD == null) {
        break missingId;
      }

      id = R.id.txtNetSales;
      TextView txtNetSales = ViewBindings.findChildViewById(rootView, id);
      if (txtNetSales == null) {
        break missingId;
      }

      id = R.id.txtSales;
      TextView txtSales = ViewBindings.findChildViewById(rootView, id);
      if (txtSales == null) {
        break missingId;
      }

      id = R.id.txtTut;
      TextView txtTut = ViewBindings.findChildViewById(rootView, id);
      if (txtTut == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new RowClosingListBinding((LinearLayout) rootView, btnSelect, layoutDetail,
          layoutExpand, layoutInfo, layoutSales, txtBalance, txtCommission, txtD, txtNetSales,
          txtSales, txtTut, txtUserName);
    }
    // Turns the numeric id into its resource name so the message is readable. For example, if txtD
    // is missing, the seven lookups before it succeed, id holds R.id.txtD, and the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
