/*
 * Holds references to the views of the row_break_list layout, found once by bind and kept in final
 * fields. inflate creates the layout and passes it to bind. bind checks five child ids in order
 * and throws on the first one that is missing, while the row's own root view fills the layoutRow
 * field without any lookup.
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

public final class RowBreakListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cmdDelete;

  @NonNull
  public final LinearLayout layoutRow;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtRefNo;

  @NonNull
  public final TextView txtSrNo;

  @NonNull
  public final TextView txtUserName;

  private RowBreakListBinding(@NonNull LinearLayout rootView, @NonNull ImageView cmdDelete,
      @NonNull LinearLayout layoutRow, @NonNull TextView txtAmount, @NonNull TextView txtRefNo,
      @NonNull TextView txtSrNo, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.cmdDelete = cmdDelete;
    this.layoutRow = layoutRow;
    this.txtAmount = txtAmount;
    this.txtRefNo = txtRefNo;
    this.txtSrNo = txtSrNo;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBreakListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBreakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters, and attaching is done separately below so the
    // returned view is the row. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_break_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBreakListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cmdDelete;
      ImageView cmdDelete = ViewBindings.findChildViewById(rootView, id);
      if (cmdDelete == null) {
        break missingId;
      }

      // layoutRow is the root itself rather than a child found by id, so it and getRoot return the
      // same object and no id is checked for it. If rootView is not a LinearLayout, this cast
      // throws ClassCastException after the cmdDelete lookup and before the rest.
      LinearLayout layoutRow = (LinearLayout) rootView;

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtRefNo;
      TextView txtRefNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRefNo == null) {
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

      return new RowBreakListBinding((LinearLayout) rootView, cmdDelete, layoutRow, txtAmount,
          txtRefNo, txtSrNo, txtUserName);
    }
    // Reached only through a break. id holds the first missing view, for example txtRefNo when
    // txtRefNo and txtSrNo are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
