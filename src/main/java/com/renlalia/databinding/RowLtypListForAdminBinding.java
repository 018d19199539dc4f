/*
 * Binds the row_ltyp_list_for_admin row, whose LinearLayout root holds an ImageButton delete
 * control plus code, factor and serial-number text views. inflate funnels into bind, which fills
 * every final field or throws, so no caller sees a null child.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class RowLtypListForAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as ImageButton, so the view with id cmdDelete must be an ImageButton or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton cmdDelete;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtFactor;

  @NonNull
  public final TextView txtSrNo;

  private RowLtypListForAdminBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cmdDelete, @NonNull TextView txtCode, @NonNull TextView txtFactor,
      @NonNull TextView txtSrNo) {
    this.rootView = rootView;
    this.cmdDelete = cmdDelete;
    this.txtCode = txtCode;
    this.txtFactor = txtFactor;
    this.txtSrNo = txtSrNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLtypListForAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLtypListForAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, using parent only for layout parameters. When attachToParent
    // is true, the root is appended afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.row_ltyp_list_for_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLtypListForAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // cmdDelete is searched first, so a layout missing it and other children reports cmdDelete.
      id = R.id.cmdDelete;
      ImageButton cmdDelete = ViewBindings.findChildViewById(rootView, id);
      if (cmdDelete == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtFactor;
      TextView txtFactor = ViewBindings.findChildViewById(rootView, id);
      if (txtFactor == null) {
        break missingId;
      }

      id = R.id.txtSrNo;
      TextView txtSrNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSrNo == null) {
        break missingId;
      }

      return new RowLtypListForAdminBinding((LinearLayout) rootView, cmdDelete, txtCode, txtFactor,
          txtSrNo);
    }
    // The message is the fixed prefix followed by the resource name of the id held when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
