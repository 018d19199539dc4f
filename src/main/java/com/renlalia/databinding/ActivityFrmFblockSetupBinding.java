/*
 * Binds the activity_frm_fblock_setup layout: its root LinearLayout plus twelve children, namely
 * three CardViews, a CheckBox, three EditTexts and five TextViews. The no-parent inflate delegates
 * to the three-argument inflate, which inflates the tree and hands the root to bind. bind looks up
 * every child in a fixed order before building the object, so an instance never holds a partial
 * set of views. The first id not found becomes the message of a NullPointerException, and no
 * binding is returned.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmFblockSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final CardView cardSendNoti;

  /**
   * Typed as CheckBox, so callers can read or set its checked state directly without a cast.
   */
  @NonNull
  public final CheckBox chkStatus;

  @NonNull
  public final TextView eulaNext;

  @NonNull
  public final TextView eulacancel;

  @NonNull
  public final TextView txtInfo;

  /**
   * txtN1, txtN2 and txtN3 are EditTexts rather than TextViews, so these three are the fields
   * holding text the user can type.
   */
  @NonNull
  public final EditText txtN1;

  @NonNull
  public final EditText txtN2;

  @NonNull
  public final EditText txtN3;

  @NonNull
  public final TextView txtNoti;

  @NonNull
  public final TextView txtTitle;

  private ActivityFrmFblockSetupBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCancel, @NonNull CardView cardSave, @NonNull CardView cardSendNoti,
      @NonNull CheckBox chkStatus, @NonNull TextView eulaNext, @NonNull TextView eulacancel,
      @NonNull TextView txtInfo, @NonNull EditText txtN1, @NonNull EditText txtN2,
      @NonNull EditText txtN3, @NonNull TextView txtNoti, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardSave = cardSave;
    this.cardSendNoti = cardSendNoti;
    this.chkStatus = chkStatus;
    this.eulaNext = eulaNext;
    this.eulacancel = eulacancel;
    this.txtInfo = txtInfo;
    this.txtN1 = txtN1;
    this.txtN2 = txtN2;
    this.txtN3 = txtN3;
    this.txtNoti = txtNoti;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmFblockSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmFblockSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching happens on the next line instead, and that
    // line needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_frm_fblock_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmFblockSetupBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both cardCancel and txtTitle are absent, the error names
      // cardCancel.
      id = R.id.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.cardSave;
      CardView cardSave = ViewBindings.findChildViewById(rootView, id);
      if (cardSave == null) {
        break missingId;
      }

      id = R.id.cardSendNoti;
      CardView cardSendNoti = ViewBindings.findChildViewById(rootView, id);
      if (cardSendNoti == null) {
        break missingId;
      }

      id = R.id.chkStatus;
      // findChildViewById is generic, so the declared type decides the cast. A view with this id
      // that is not a CheckBox throws ClassCastException here rather than the missing-view error.
      CheckBox chkStatus = ViewBindings.findChildViewById(rootView, id);
      if (chkStatus == null) {
        break missingId;
      }

      id = R.id.eulaNext;
      TextView eulaNext = ViewBindings.findChildViewById(rootView, id);
      if (eulaNext == null) {
        break missingId;
      }

      id = R.id.eulacancel;
      TextView eulacancel = ViewBindings.findChildViewById(rootView, id);
      if (eulacancel == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtN1;
      // The same cast rule applies to each EditText lookup; a plain TextView under txtN1 would
      // fail here.
      EditText txtN1 = ViewBindings.findChildViewById(rootView, id);
      if (txtN1 == null) {
        break missingId;
      }

      id = R.id.txtN2;
      EditText txtN2 = ViewBindings.findChildViewById(rootView, id);
      if (txtN2 == null) {
        break missingId;
      }

      id = R.id.txtN3;
      EditText txtN3 = ViewBindings.findChildViewById(rootView, id);
      if (txtN3 == null) {
        break missingId;
      }

      id = R.id.txtNoti;
      TextView txtNoti = ViewBindings.findChildViewById(rootView, id);
      if (txtNoti == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root must itself be a LinearLayout or
      // the cast throws.
      return new ActivityFrmFblockSetupBinding((LinearLayout) rootView, cardCancel, cardSave,
          cardSendNoti, chkStatus, eulaNext, eulacancel, txtInfo, txtN1, txtN2, txtN3, txtNoti,
          txtTitle);
    }
    // id still holds the value of the failed lookup, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
