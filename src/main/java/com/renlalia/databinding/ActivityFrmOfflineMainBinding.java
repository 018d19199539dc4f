/*
 * Wraps the view tree inflated from the activity_frm_offline_main layout, whose root is a
 * ScrollView, and exposes twenty of its descendants as typed final fields. Callers either use
 * inflate, which inflates the layout and hands the result to bind, or call bind directly on a tree
 * inflated elsewhere. bind looks up each view once, in a fixed order. It either builds the binding
 * with all of them or throws on the first one that is absent, so a constructed binding never holds
 * a null field.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * The constructor is private, so bind is the only way to get an instance. All fields are fixed at
 * construction and no lookup is repeated afterwards.
 */
public final class ActivityFrmOfflineMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView CardViewExit;

  @NonNull
  public final CardView CardViewLogo;

  @NonNull
  public final CardView cardD21Sales;

  @NonNull
  public final CardView cardD2ASales;

  @NonNull
  public final CardView cardD2BSales;

  @NonNull
  public final CardView cardD3Sales;

  @NonNull
  public final ImageView cmdExit;

  @NonNull
  public final ConstraintLayout layout2D1Dimension;

  @NonNull
  public final ConstraintLayout layout2DBDimension;

  @NonNull
  public final ConstraintLayout layout2DDimension;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView lbl2D1Prefix;

  @NonNull
  public final TextView lbl2DBPrefix;

  @NonNull
  public final TextView lbl2DPrefix;

  @NonNull
  public final TextView lblD21Sales;

  @NonNull
  public final TextView lblD2ASales;

  @NonNull
  public final TextView lblD2BSales;

  @NonNull
  public final TextView lblD3Sales;

  @NonNull
  public final TextView lblOwner;

  @NonNull
  public final ImageView piclogo;

  /**
   * Stores the references exactly as bind found them and checks nothing itself, so the non-null
   * guarantee on every field rests on bind.
   */
  private ActivityFrmOfflineMainBinding(@NonNull ScrollView rootView,
      @NonNull CardView CardViewExit, @NonNull CardView CardViewLogo,
      @NonNull CardView cardD21Sales, @NonNull CardView cardD2ASales,
      @NonNull CardView cardD2BSales, @NonNull CardView cardD3Sales, @NonNull ImageView cmdExit,
      @NonNull ConstraintLayout layout2D1Dimension, @NonNull ConstraintLayout layout2DBDimension,
      @NonNull ConstraintLayout layout2DDimension, @NonNull ConstraintLayout layoutHeader,
      @NonNull TextView lbl2D1Prefix, @NonNull TextView lbl2DBPrefix, @NonNull TextView lbl2DPrefix,
      @NonNull TextView lblD21Sales, @NonNull TextView lblD2ASales, @NonNull TextView lblD2BSales,
      @NonNull TextView lblD3Sales, @NonNull TextView lblOwner, @NonNull ImageView piclogo) {
    this.rootView = rootView;
    this.CardViewExit = CardViewExit;
    this.CardViewLogo = CardViewLogo;
    this.cardD21Sales = cardD21Sales;
    this.cardD2ASales = cardD2ASales;
    this.cardD2BSales = cardD2BSales;
    this.cardD3Sales = cardD3Sales;
    this.cmdExit = cmdExit;
    this.layout2D1Dimension = layout2D1Dimension;
    this.layout2DBDimension = layout2DBDimension;
    this.layout2DDimension = layout2DDimension;
    this.layoutHeader = layoutHeader;
    this.lbl2D1Prefix = lbl2D1Prefix;
    this.lbl2DBPrefix = lbl2DBPrefix;
    this.lbl2DPrefix = lbl2DPrefix;
    this.lblD21Sales = lblD21Sales;
    this.lblD2ASales = lblD2ASales;
    this.lblD2BSales = lblD2BSales;
    this.lblD3Sales = lblD3Sales;
    this.lblOwner = lblOwner;
    this.piclogo = piclogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmOfflineMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container and the caller attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmOfflineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout parameters
    // for the root. With attaching on, LayoutInflater would return the parent rather than the new
    // root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_frm_offline_main, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmOfflineMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup skip the constructor call and drop to the error
    // code below, with id still holding the id that failed.
    missingId: {
      id = R.id.CardViewExit;
      // findChildViewById searches the descendants of rootView, not rootView itself. The cast to
      // CardView happens at this assignment, so a view with this id of another class fails with
      // ClassCastException.
      CardView CardViewExit = ViewBindings.findChildViewById(rootView, id);
      if (CardViewExit == null) {
        break missingId;
      }

      id = R.id.CardViewLogo;
      CardView CardViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (CardViewLogo == null) {
        break missingId;
      }

      id = R.id.cardD21Sales;
      CardView cardD21Sales = ViewBindings.findChildViewById(rootView, id);
      if (cardD21Sales == null) {
        break missingId;
      }

      id = R.id.cardD2ASales;
      CardView cardD2ASales = ViewBindings.findChildViewById(rootView, id);
      if (cardD2ASales == null) {
        break missingId;
      }

      id = R.id.cardD2BSales;
      CardView cardD2BSales = ViewBindings.findChildViewById(rootView, id);
      if (cardD2BSales == null) {
        break missingId;
      }

      id = R.id.cardD3Sales;
      CardView cardD3Sales = ViewBindings.findChildViewById(rootView, id);
      if (cardD3Sales == null) {
        break missingId;
      }

      id = R.id.cmdExit;
      ImageView cmdExit = ViewBindings.findChildViewById(rootView, id);
      if (cmdExit == null) {
        break missingId;
      }

      id = R.id.layout2D1Dimension;
      ConstraintLayout layout2D1Dimension = ViewBindings.findChildViewById(rootView, id);
      if (layout2D1Dimension == null) {
        break missingId;
      }

      id = R.id.layout2DBDimension;
      ConstraintLayout layout2DBDimension = ViewBindings.findChildViewById(rootView, id);
      if (layout2DBDimension == null) {
        break missingId;
      }

      id = R.id.layout2DDimension;
      ConstraintLayout layout2DDimension = ViewBindings.findChildViewById(rootView, id);
      if (layout2DDimension == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.lbl2D1Prefix;
      TextView lbl2D1Prefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl2D1Prefix == null) {
        break missingId;
      }

      id = R.id.lbl2DBPrefix;
      TextView lbl2DBPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBPrefix == null) {
        break missingId;
      }

      id = R.id.lbl2DPrefix;
      TextView lbl2DPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DPrefix == null) {
        break missingId;
      }

      id = R.id.lblD21Sales;
      TextView lblD21Sales = ViewBindings.findChildViewById(rootView, id);
      if (lblD21Sales == null) {
        break missingId;
      }

      id = R.id.lblD2ASales;
      TextView lblD2ASales = ViewBindings.findChildViewById(rootView, id);
      if (lblD2ASales == null) {
        break missingId;
      }

      id = R.id.lblD2BSales;
      TextView lblD2BSales = ViewBindings.findChildViewById(rootView, id);
      if (lblD2BSales == null) {
        break missingId;
      }

      id = R.id.lblD3Sales;
      TextView lblD3Sales = ViewBindings.findChildViewById(rootView, id);
      if (lblD3Sales == null) {
        break missingId;
      }

      id = R.id.lblOwner;
      TextView lblOwner = ViewBindings.findChildViewById(rootView, id);
      if (lblOwner == null) {
        break missingId;
      }

      id = R.id.piclogo;
      ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
      if (piclogo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView. A tree with a different root type
      // throws ClassCastException here even when every child was found.
      return new ActivityFrmOfflineMainBinding((ScrollView) rootView, CardViewExit, CardViewLogo,
          cardD21Sales, cardD2ASales, cardD2BSales, cardD3Sales, cmdExit, layout2D1Dimension,
          layout2DBDimension, layout2DDimension, layoutHeader, lbl2D1Prefix, lbl2DBPrefix,
          lbl2DPrefix, lblD21Sales, lblD2ASales, lblD2BSales, lblD3Sales, lblOwner, piclogo);
    }
    // Example: if the first six lookups succeed and cmdExit is absent, id still equals
    // R.id.cmdExit. The message then ends with that id's full resource name in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
