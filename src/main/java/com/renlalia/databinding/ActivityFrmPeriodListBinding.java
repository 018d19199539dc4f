/*
 * Binds Java fields to the seven child views of the activity_frm_period_list layout, whose root is
 * a ConstraintLayout, one of them being a nested toolbar binding. Both inflate overloads end in
 * bind, which builds the object only once every lookup has succeeded and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlalia.R;

public final class ActivityFrmPeriodListBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind's cast makes a root that is not a ConstraintLayout fail with
   * ClassCastException after the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RecyclerPeriodList;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final EditText cboDimension;

  @NonNull
  public final Spinner cboStatus;

  @NonNull
  public final FloatingActionButton cmdAdd;

  @NonNull
  public final LinearLayout layoutSelect;

  /**
   * Stores the MytoolbarBinding made from the toolbar view, not the view itself.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  private ActivityFrmPeriodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecyclerPeriodList, @NonNull Button btnRefresh,
      @NonNull EditText cboDimension, @NonNull Spinner cboStatus,
      @NonNull FloatingActionButton cmdAdd, @NonNull LinearLayout layoutSelect,
      @NonNull MytoolbarBinding toolbar) {
    this.rootView = rootView;
    this.RecyclerPeriodList = RecyclerPeriodList;
    this.btnRefresh = btnRefresh;
    this.cboDimension = cboDimension;
    this.cboStatus = cboStatus;
    this.cmdAdd = cmdAdd;
    this.layoutSelect = layoutSelect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmPeriodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmPeriodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false hands bind the layout's own root; attaching afterwards
    // needs a non-null parent, or addView throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.activity_frm_period_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmPeriodListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still set to the
    // absent view; lookups run in field order, so only the first missing one is reported.
    missingId: {
      id = R.id.RecyclerPeriodList;
      RecyclerView RecyclerPeriodList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerPeriodList == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cboDimension;
      EditText cboDimension = ViewBindings.findChildViewById(rootView, id);
      if (cboDimension == null) {
        break missingId;
      }

      id = R.id.cboStatus;
      Spinner cboStatus = ViewBindings.findChildViewById(rootView, id);
      if (cboStatus == null) {
        break missingId;
      }

      id = R.id.cmdAdd;
      FloatingActionButton cmdAdd = ViewBindings.findChildViewById(rootView, id);
      if (cmdAdd == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because the field stores a binding built from it
      // rather than the widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the final lookup, so its nested bind is the last step before construction;
      // an exception from it leaves this method without the message below.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      return new ActivityFrmPeriodListBinding((ConstraintLayout) rootView, RecyclerPeriodList,
          btnRefresh, cboDimension, cboStatus, cmdAdd, layoutSelect, binding_toolbar);
    }
    // Only a break reaches this line; getResourceName gives the id's package:type/entry name, so
    // the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
