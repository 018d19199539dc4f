/*
 * Binds the activity_frm_result layout: a dimension spinner with its label, a group layout named
 * grpTut, and label and value pairs for commission, DAmount, date, lucky number, net, total amount
 * and Tut. bind looks up the seventeen children in the order the fields are declared, aborts at
 * the first missing one with a NullPointerException naming its resource, and otherwise hands them
 * all to the private constructor. Only txtDate is an EditText; the other txt fields are typed as
 * TextView, so callers cannot use them as EditText without a cast.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner cboDimension;

  /**
   * grpTut is held as a LinearLayout; bind only checks that it exists and does not touch its
   * visibility or children.
   */
  @NonNull
  public final LinearLayout grpTut;

  @NonNull
  public final TextView lblCommission;

  @NonNull
  public final TextView lblDAmount;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblDimension;

  @NonNull
  public final TextView lblLuckyNo;

  @NonNull
  public final TextView lblNet;

  @NonNull
  public final TextView lblTotalAmount;

  @NonNull
  public final TextView lblTut;

  @NonNull
  public final TextView txtCommission;

  @NonNull
  public final TextView txtDAmount;

  /**
   * txtDate is the one EditText here. Its generic lookup in bind inserts a cast, so a layout that
   * gives this id to a plain TextView fails with ClassCastException.
   */
  @NonNull
  public final EditText txtDate;

  @NonNull
  public final TextView txtLuckyNo;

  @NonNull
  public final TextView txtNet;

  @NonNull
  public final TextView txtTotalAmount;

  @NonNull
  public final TextView txtTut;

  /**
   * All eighteen parameters are positional, and fourteen of them are TextViews, so swapping two in
   * bind's call would compile and silently cross the fields.
   */
  private ActivityFrmResultBinding(@NonNull LinearLayout rootView, @NonNull Spinner cboDimension,
      @NonNull LinearLayout grpTut, @NonNull TextView lblCommission, @NonNull TextView lblDAmount,
      @NonNull TextView lblDate, @NonNull TextView lblDimension, @NonNull TextView lblLuckyNo,
      @NonNull TextView lblNet, @NonNull TextView lblTotalAmount, @NonNull TextView lblTut,
      @NonNull TextView txtCommission, @NonNull TextView txtDAmount, @NonNull EditText txtDate,
      @NonNull TextView txtLuckyNo, @NonNull TextView txtNet, @NonNull TextView txtTotalAmount,
      @NonNull TextView txtTut) {
    this.rootView = rootView;
    this.cboDimension = cboDimension;
    this.grpTut = grpTut;
    this.lblCommission = lblCommission;
    this.lblDAmount = lblDAmount;
    this.lblDate = lblDate;
    this.lblDimension = lblDimension;
    this.lblLuckyNo = lblLuckyNo;
    this.lblNet = lblNet;
    this.lblTotalAmount = lblTotalAmount;
    this.lblTut = lblTut;
    this.txtCommission = txtCommission;
    this.txtDAmount = txtDAmount;
    this.txtDate = txtDate;
    this.txtLuckyNo = txtLuckyNo;
    this.txtNet = txtNet;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTut = txtTut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets a detached root to pass to
    // setContentView or add elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params to the
    // root; the root joins the parent only through addView below.
    View root = inflater.inflate(R.layout.activity_frm_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so on a break id names the view that failed. For
    // example, a layout lacking lblNet but having every other view leaves the block with id equal
    // to R.id.lblNet after seven successful lookups.
    missingId: {
      id = R.id.cboDimension;
      Spinner cboDimension = ViewBindings.findChildViewById(rootView, id);
      if (cboDimension == null) {
        break missingId;
      }

      id = R.id.grpTut;
      LinearLayout grpTut = ViewBindings.findChildViewById(rootView, id);
      if (grpTut == null) {
        break missingId;
      }

      id = R.id.lblCommission;
      TextView lblCommission = ViewBindings.findChildViewById(rootView, id);
      if (lblCommission == null) {
        break missingId;
      }

      id = R.id.lblDAmount;
      TextView lblDAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblDAmount == null) {
        break missingId;
      }

      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblDimension;
      TextView lblDimension = ViewBindings.findChildViewById(rootView, id);
      if (lblDimension == null) {
        break missingId;
      }

      id = R.id.lblLuckyNo;
      TextView lblLuckyNo = ViewBindings.findChildViewById(rootView, id);
      if (lblLuckyNo == null) {
        break missingId;
      }

      id = R.id.lblNet;
      TextView lblNet = ViewBindings.findChildViewById(rootView, id);
      if (lblNet == null) {
        break missingId;
      }

      id = R.id.lblTotalAmount;
      TextView lblTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalAmount == null) {
        break missingId;
      }

      id = R.id.lblTut;
      TextView lblTut = ViewBindings.findChildViewById(rootView, id);
      if (lblTut == null) {
        break missingId;
      }

      id = R.id.txtCommission;
      TextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txtDAmount;
      TextView txtDAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      EditText txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtLuckyNo;
      TextView txtLuckyNo = ViewBindings.findChildViewById(rootView, id);
      if (txtLuckyNo == null) {
        break missingId;
      }

      id = R.id.txtNet;
      TextView txtNet = ViewBindings.findChildViewById(rootView, id);
      if (txtNet == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtTut;
      TextView txtTut = ViewBindings.findChildViewById(rootView, id);
      if (txtTut == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list exactly; reordering either side
      // alone would cross the fields.
      return new ActivityFrmResultBinding((LinearLayout) rootView, cboDimension, grpTut,
          lblCommission, lblDAmount, lblDate, lblDimension, lblLuckyNo, lblNet, lblTotalAmount,
          lblTut, txtCommission, txtDAmount, txtDate, txtLuckyNo, txtNet, txtTotalAmount, txtTut);
    }
    // Reached only by a break; the exception message is the fixed prefix followed by the resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
