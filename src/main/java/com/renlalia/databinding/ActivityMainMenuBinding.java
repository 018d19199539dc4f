/*
 * Holds typed references to the eight Button views of the activity_main_menu layout, whose root is
 * a ScrollView. inflate builds that layout and passes the root to bind, which checks the button
 * ids in order and either returns a full binding or throws naming the first missing id.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityMainMenuBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ScrollView, matching the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cmdCP;

  @NonNull
  public final Button cmdD2ASales;

  @NonNull
  public final Button cmdD2BSales;

  @NonNull
  public final Button cmdD32Sales;

  @NonNull
  public final Button cmdD33Sales;

  @NonNull
  public final Button cmdD3Sales;

  @NonNull
  public final Button cmdLog;

  @NonNull
  public final Button cmdSalesList;

  /**
   * Private so that bind, after all eight buttons are found, is the only caller; every field it
   * sets is final and non-null.
   */
  private ActivityMainMenuBinding(@NonNull ScrollView rootView, @NonNull Button cmdCP,
      @NonNull Button cmdD2ASales, @NonNull Button cmdD2BSales, @NonNull Button cmdD32Sales,
      @NonNull Button cmdD33Sales, @NonNull Button cmdD3Sales, @NonNull Button cmdLog,
      @NonNull Button cmdSalesList) {
    this.rootView = rootView;
    this.cmdCP = cmdCP;
    this.cmdD2ASales = cmdD2ASales;
    this.cmdD2BSales = cmdD2BSales;
    this.cmdD32Sales = cmdD32Sales;
    this.cmdD33Sales = cmdD33Sales;
    this.cmdD3Sales = cmdD3Sales;
    this.cmdLog = cmdLog;
    this.cmdSalesList = cmdSalesList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the layout root, not the parent, comes back for bind; attachment
    // happens below only if asked for.
    View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first missing button ends the search; if cmdLog is absent, cmdSalesList is never looked
    // up and the message names cmdLog.
    missingId: {
      id = R.id.cmdCP;
      Button cmdCP = ViewBindings.findChildViewById(rootView, id);
      if (cmdCP == null) {
        break missingId;
      }

      id = R.id.cmdD2ASales;
      Button cmdD2ASales = ViewBindings.findChildViewById(rootView, id);
      if (cmdD2ASales == null) {
        break missingId;
      }

      id = R.id.cmdD2BSales;
      Button cmdD2BSales = ViewBindings.findChildViewById(rootView, id);
      if (cmdD2BSales == null) {
        break missingId;
      }

      id = R.id.cmdD32Sales;
      Button cmdD32Sales = ViewBindings.findChildViewById(rootView, id);
      if (cmdD32Sales == null) {
        break missingId;
      }

      id = R.id.cmdD33Sales;
      Button cmdD33Sales = ViewBindings.findChildViewById(rootView, id);
      if (cmdD33Sales == null) {
        break missingId;
      }

      id = R.id.cmdD3Sales;
      Button cmdD3Sales = ViewBindings.findChildViewById(rootView, id);
      if (cmdD3Sales == null) {
        break missingId;
      }

      id = R.id.cmdLog;
      Button cmdLog = ViewBindings.findChildViewById(rootView, id);
      if (cmdLog == null) {
        break missingId;
      }

      id = R.id.cmdSalesList;
      Button cmdSalesList = ViewBindings.findChildViewById(rootView, id);
      if (cmdSalesList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView.
      return new ActivityMainMenuBinding((ScrollView) rootView, cmdCP, cmdD2ASales, cmdD2BSales,
          cmdD32Sales, cmdD33Sales, cmdD3Sales, cmdLog, cmdSalesList);
    }
    // Only reached through a break, so id is the missing button's id and getResourceName gives its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
