/*
 * Binds the activity_frm_pyaut_no_setup layout, which holds three card views, two check boxes, two
 * text views named eulaNext and eulacancel, two nested LinearLayouts, a factor label and entry,
 * seven numbered entries txtN1 to txtN7, and two more text views, txtNoti and txtTitle. bind
 * resolves all twenty children in declaration order and stops at the first one it cannot find; the
 * private constructor then stores them unchanged. Callers reach the views through the public final
 * fields and the root through getRoot.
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

public final class ActivityFrmPyautNoSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are public and final: callers may change the views' state, but the references stay
   * fixed for the binding's life.
   */
  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final CardView cardSendNoti;

  /**
   * chkFactor and chkStatus keep whatever checked state the layout gives them; bind neither reads
   * nor changes it.
   */
  @NonNull
  public final CheckBox chkFactor;

  @NonNull
  public final CheckBox chkStatus;

  @NonNull
  public final TextView eulaNext;

  @NonNull
  public final TextView eulacancel;

  @NonNull
  public final LinearLayout layoutEntryAmount;

  @NonNull
  public final LinearLayout layoutFactor;

  @NonNull
  public final TextView lblFactor;

  @NonNull
  public final EditText txtFactor;

  /**
   * The seven numbered entries are separate fields rather than an array, so any code that walks
   * them must name each of txtN1 through txtN7.
   */
  @NonNull
  public final EditText txtN1;

  @NonNull
  public final EditText txtN2;

  @NonNull
  public final EditText txtN3;

  @NonNull
  public final EditText txtN4;

  @NonNull
  public final EditText txtN5;

  @NonNull
  public final EditText txtN6;

  @NonNull
  public final EditText txtN7;

  @NonNull
  public final TextView txtNoti;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameter order must match the argument order in bind's final return statement, since many
   * parameters share a type and a swap would compile but bind the wrong views.
   */
  private ActivityFrmPyautNoSetupBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCancel, @NonNull CardView cardSave, @NonNull CardView cardSendNoti,
      @NonNull CheckBox chkFactor, @NonNull CheckBox chkStatus, @NonNull TextView eulaNext,
      @NonNull TextView eulacancel, @NonNull LinearLayout layoutEntryAmount,
      @NonNull LinearLayout layoutFactor, @NonNull TextView lblFactor, @NonNull EditText txtFactor,
      @NonNull EditText txtN1, @NonNull EditText txtN2, @NonNull EditText txtN3,
      @NonNull EditText txtN4, @NonNull EditText txtN5, @NonNull EditText txtN6,
      @NonNull EditText txtN7, @NonNull TextView txtNoti, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardSave = cardSave;
    this.cardSendNoti = cardSendNoti;
    this.chkFactor = chkFactor;
    this.chkStatus = chkStatus;
    this.eulaNext = eulaNext;
    this.eulacancel = eulacancel;
    this.layoutEntryAmount = layoutEntryAmount;
    this.layoutFactor = layoutFactor;
    this.lblFactor = lblFactor;
    this.txtFactor = txtFactor;
    this.txtN1 = txtN1;
    this.txtN2 = txtN2;
    this.txtN3 = txtN3;
    this.txtN4 = txtN4;
    this.txtN5 = txtN5;
    this.txtN6 = txtN6;
    this.txtN7 = txtN7;
    this.txtNoti = txtNoti;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmPyautNoSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmPyautNoSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when asked for, happens through addView on
    // the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_frm_pyaut_no_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmPyautNoSetupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. If, say, txtN3 is missing, the block is left with id equal to
    // R.id.txtN3, the lookups for txtN4 through txtTitle never run, and the message names txtN3's
    // resource even if later views are also missing.
    missingId: {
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

      id = R.id.chkFactor;
      CheckBox chkFactor = ViewBindings.findChildViewById(rootView, id);
      if (chkFactor == null) {
        break missingId;
      }

      id = R.id.chkStatus;
      CheckBox chkStatus = ViewBindings.findChildViewById(rootView, id);
      if (chkStatus == null) {
        break missingId;
      }

      id = R.id.eulaNext;
      // eulaNext and eulacancel are bound as plain TextViews; bind attaches no click handling to
      // them.
      TextView eulaNext = ViewBindings.findChildViewById(rootView, id);
      if (eulaNext == null) {
        break missingId;
      }

      id = R.id.eulacancel;
      TextView eulacancel = ViewBindings.findChildViewById(rootView, id);
      if (eulacancel == null) {
        break missingId;
      }

      id = R.id.layoutEntryAmount;
      LinearLayout layoutEntryAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntryAmount == null) {
        break missingId;
      }

      id = R.id.layoutFactor;
      LinearLayout layoutFactor = ViewBindings.findChildViewById(rootView, id);
      if (layoutFactor == null) {
        break missingId;
      }

      id = R.id.lblFactor;
      TextView lblFactor = ViewBindings.findChildViewById(rootView, id);
      if (lblFactor == null) {
        break missingId;
      }

      id = R.id.txtFactor;
      EditText txtFactor = ViewBindings.findChildViewById(rootView, id);
      if (txtFactor == null) {
        break missingId;
      }

      id = R.id.txtN1;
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

      id = R.id.txtN4;
      EditText txtN4 = ViewBindings.findChildViewById(rootView, id);
      if (txtN4 == null) {
        break missingId;
      }

      id = R.id.txtN5;
      EditText txtN5 = ViewBindings.findChildViewById(rootView, id);
      if (txtN5 == null) {
        break missingId;
      }

      id = R.id.txtN6;
      EditText txtN6 = ViewBindings.findChildViewById(rootView, id);
      if (txtN6 == null) {
        break missingId;
      }

      id = R.id.txtN7;
      EditText txtN7 = ViewBindings.findChildViewById(rootView, id);
      if (txtN7 == null) {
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

      // Reached only when all twenty lookups returned non-null views; the root cast assumes the
      // layout's top element is a LinearLayout.
      return new ActivityFrmPyautNoSetupBinding((LinearLayout) rootView, cardCancel, cardSave,
          cardSendNoti, chkFactor, chkStatus, eulaNext, eulacancel, layoutEntryAmount, layoutFactor,
          lblFactor, txtFactor, txtN1, txtN2, txtN3, txtN4, txtN5, txtN6, txtN7, txtNoti, txtTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
