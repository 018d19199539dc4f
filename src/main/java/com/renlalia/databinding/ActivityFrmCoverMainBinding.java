/*
 * Binds the views of the activity_frm_cover_main layout to typed fields so callers can reach them
 * without separate lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child, throws on the first one that is absent, and otherwise
 * passes them all to the private constructor. getRoot then returns the ScrollView that bind
 * received, and the object keeps no state beyond these final references.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmCoverMainBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object bind was given, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is assigned once in the constructor, and bind never passes a null for
   * any of them, so callers need no null checks.
   */
  @NonNull
  public final CardView cardList;

  @NonNull
  public final CardView cardLogList;

  @NonNull
  public final CardView cardLogListNew;

  @NonNull
  public final CardView cardPrintSlip;

  @NonNull
  public final CardView cardSetting;

  @NonNull
  public final ImageButton cmdExit;

  @NonNull
  public final TextView lblList;

  @NonNull
  public final TextView lblLogList;

  @NonNull
  public final TextView lblLogListNew;

  @NonNull
  public final TextView lblOwner;

  @NonNull
  public final TextView lblPrintSlip;

  @NonNull
  public final TextView lblSetting;

  @NonNull
  public final ImageView piclogo;

  private ActivityFrmCoverMainBinding(@NonNull ScrollView rootView, @NonNull CardView cardList,
      @NonNull CardView cardLogList, @NonNull CardView cardLogListNew,
      @NonNull CardView cardPrintSlip, @NonNull CardView cardSetting, @NonNull ImageButton cmdExit,
      @NonNull TextView lblList, @NonNull TextView lblLogList, @NonNull TextView lblLogListNew,
      @NonNull TextView lblOwner, @NonNull TextView lblPrintSlip, @NonNull TextView lblSetting,
      @NonNull ImageView piclogo) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.cardLogList = cardLogList;
    this.cardLogListNew = cardLogListNew;
    this.cardPrintSlip = cardPrintSlip;
    this.cardSetting = cardSetting;
    this.cmdExit = cmdExit;
    this.lblList = lblList;
    this.lblLogList = lblLogList;
    this.lblLogListNew = lblLogListNew;
    this.lblOwner = lblOwner;
    this.lblPrintSlip = lblPrintSlip;
    this.lblSetting = lblSetting;
    this.piclogo = piclogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCoverMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout params from a container, and no
    // attaching is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCoverMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the layout's own root rather than the
    // parent. When attachToParent is true the view is added by hand below, and a null parent then
    // fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_frm_cover_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, cardList first and piclogo last, so when several ids are absent
   * the message names the earliest: with both lblOwner and piclogo missing, only lblOwner is
   * reported.
   */
  @NonNull
  public static ActivityFrmCoverMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardList;
      // findChildViewById is generic, so a view under this id that is not a CardView fails with
      // ClassCastException at this assignment instead of coming back null.
      CardView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.cardLogList;
      CardView cardLogList = ViewBindings.findChildViewById(rootView, id);
      if (cardLogList == null) {
        break missingId;
      }

      id = R.id.cardLogListNew;
      CardView cardLogListNew = ViewBindings.findChildViewById(rootView, id);
      if (cardLogListNew == null) {
        break missingId;
      }

      id = R.id.cardPrintSlip;
      CardView cardPrintSlip = ViewBindings.findChildViewById(rootView, id);
      if (cardPrintSlip == null) {
        break missingId;
      }

      id = R.id.cardSetting;
      CardView cardSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardSetting == null) {
        break missingId;
      }

      id = R.id.cmdExit;
      ImageButton cmdExit = ViewBindings.findChildViewById(rootView, id);
      if (cmdExit == null) {
        break missingId;
      }

      id = R.id.lblList;
      TextView lblList = ViewBindings.findChildViewById(rootView, id);
      if (lblList == null) {
        break missingId;
      }

      id = R.id.lblLogList;
      TextView lblLogList = ViewBindings.findChildViewById(rootView, id);
      if (lblLogList == null) {
        break missingId;
      }

      id = R.id.lblLogListNew;
      TextView lblLogListNew = ViewBindings.findChildViewById(rootView, id);
      if (lblLogListNew == null) {
        break missingId;
      }

      id = R.id.lblOwner;
      TextView lblOwner = ViewBindings.findChildViewById(rootView, id);
      if (lblOwner == null) {
        break missingId;
      }

      id = R.id.lblPrintSlip;
      TextView lblPrintSlip = ViewBindings.findChildViewById(rootView, id);
      if (lblPrintSlip == null) {
        break missingId;
      }

      id = R.id.lblSetting;
      TextView lblSetting = ViewBindings.findChildViewById(rootView, id);
      if (lblSetting == null) {
        break missingId;
      }

      id = R.id.piclogo;
      ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
      if (piclogo == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ScrollView; any other root class throws
      // ClassCastException here even when every child was found.
      return new ActivityFrmCoverMainBinding((ScrollView) rootView, cardList, cardLogList,
          cardLogListNew, cardPrintSlip, cardSetting, cmdExit, lblList, lblLogList, lblLogListNew,
          lblOwner, lblPrintSlip, lblSetting, piclogo);
    }
    // This point is reached only through a break, so id still holds the id that failed;
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
