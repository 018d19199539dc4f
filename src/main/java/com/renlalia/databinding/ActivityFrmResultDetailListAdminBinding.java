/*
 * Binds the activity_frm_result_detail_list_admin layout, exposing a back button, a RecyclerView
 * and two text views for a title and a total. bind finds the four children by id, in that order,
 * and either returns a binding holding all of them or throws a NullPointerException naming the
 * first one it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmResultDetailListAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * rvList is bound as found; bind sets no adapter or layout manager, so the caller must attach
   * those before the list shows rows.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotal;

  private ActivityFrmResultDetailListAdminBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull RecyclerView rvList, @NonNull TextView txtTitle,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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
  public static ActivityFrmResultDetailListAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmResultDetailListAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation; attachment waits for
    // addView so that bind always sees the fully inflated root.
    View root = inflater.inflate(R.layout.activity_frm_result_detail_list_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmResultDetailListAdminBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in sequence. With btnBack present but rvList missing, the block exits with
    // id set to R.id.rvList, and txtTitle and txtTotal are never looked up.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new ActivityFrmResultDetailListAdminBinding((LinearLayout) rootView, btnBack, rvList,
          txtTitle, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
