/*
 * Binds the activity_frm_birth_list layout: a RecyclerView, a Spinner and six TextViews under a
 * LinearLayout root. inflate creates the view tree and calls bind, which resolves each id in order
 * and throws on the first one that is absent. A returned binding therefore has every field set.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmBirthListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerBirthList;

  @NonNull
  public final Spinner cboDimension;

  @NonNull
  public final TextView lblLstAmount;

  @NonNull
  public final TextView lblLstCode;

  @NonNull
  public final TextView lblLstPrice;

  @NonNull
  public final TextView lblLstRefNo;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblTotal;

  /**
   * bind passes views in the same order as this parameter list; four lblLst TextViews sit side by
   * side, so swapping two would compile but wire the wrong labels.
   */
  private ActivityFrmBirthListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerBirthList, @NonNull Spinner cboDimension,
      @NonNull TextView lblLstAmount, @NonNull TextView lblLstCode, @NonNull TextView lblLstPrice,
      @NonNull TextView lblLstRefNo, @NonNull TextView lblTitle, @NonNull TextView lblTotal) {
    this.rootView = rootView;
    this.RecyclerBirthList = RecyclerBirthList;
    this.cboDimension = cboDimension;
    this.lblLstAmount = lblLstAmount;
    this.lblLstCode = lblLstCode;
    this.lblLstPrice = lblLstPrice;
    this.lblLstRefNo = lblLstRefNo;
    this.lblTitle = lblTitle;
    this.lblTotal = lblTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmBirthListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params from the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmBirthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params; attaching is done separately so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_frm_birth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmBirthListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // On a break, id names the failing view; the block ends in a return, so falling out of it
    // always means failure.
    missingId: {
      id = R.id.RecyclerBirthList;
      RecyclerView RecyclerBirthList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerBirthList == null) {
        break missingId;
      }

      id = R.id.cboDimension;
      // A Spinner is required here; another widget class under this id fails the implicit cast
      // with a ClassCastException.
      Spinner cboDimension = ViewBindings.findChildViewById(rootView, id);
      if (cboDimension == null) {
        break missingId;
      }

      id = R.id.lblLstAmount;
      TextView lblLstAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblLstAmount == null) {
        break missingId;
      }

      id = R.id.lblLstCode;
      TextView lblLstCode = ViewBindings.findChildViewById(rootView, id);
      if (lblLstCode == null) {
        break missingId;
      }

      id = R.id.lblLstPrice;
      TextView lblLstPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblLstPrice == null) {
        break missingId;
      }

      id = R.id.lblLstRefNo;
      TextView lblLstRefNo = ViewBindings.findChildViewById(rootView, id);
      if (lblLstRefNo == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      // The LinearLayout cast must hold for the layout root, or this line throws a
      // ClassCastException.
      return new ActivityFrmBirthListBinding((LinearLayout) rootView, RecyclerBirthList,
          cboDimension, lblLstAmount, lblLstCode, lblLstPrice, lblLstRefNo, lblTitle, lblTotal);
    }
    // A missing lblTitle, for example, yields com.renlalia:id/lblTitle, which is then appended to
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
