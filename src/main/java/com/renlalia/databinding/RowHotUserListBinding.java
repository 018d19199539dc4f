/*
 * Binds the row_hot_user_list row, whose LinearLayout root holds a delete button and text views
 * for amount, code, serial number and user name. Both inflate overloads end in bind. bind finds
 * each child once and stores it in a public final field, so callers reach the views without
 * repeated tree searches.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class RowHotUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cmdDelete;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtSrNo;

  @NonNull
  public final TextView txtUserName;

  private RowHotUserListBinding(@NonNull LinearLayout rootView, @NonNull Button cmdDelete,
      @NonNull TextView txtAmount, @NonNull TextView txtCode, @NonNull TextView txtSrNo,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.cmdDelete = cmdDelete;
    this.txtAmount = txtAmount;
    this.txtCode = txtCode;
    this.txtSrNo = txtSrNo;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHotUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent, so the root's layout parameters from the layout are not
    // applied and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHotUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_hot_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHotUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Five lookups run in a fixed order. The first null result ends the block, so later children
      // are not searched.
      id = R.id.cmdDelete;
      Button cmdDelete = ViewBindings.findChildViewById(rootView, id);
      if (cmdDelete == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtSrNo;
      TextView txtSrNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSrNo == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The binding is constructed only after all five checks pass, so every public field of the
      // result is non-null. The root cast fails with ClassCastException if the layout root is not
      // a LinearLayout.
      return new RowHotUserListBinding((LinearLayout) rootView, cmdDelete, txtAmount, txtCode,
          txtSrNo, txtUserName);
    }
    // This runs only after a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
