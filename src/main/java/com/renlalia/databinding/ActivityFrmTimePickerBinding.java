/*
 * Binds the activity_frm_time_picker layout. inflate loads the layout and passes its root to bind,
 * which finds each required child under that root and stores it, along with the root, in final
 * fields. A caller may use either inflate overload or call bind on a view it has already inflated.
 * In every path, a missing child or a root that is not a LinearLayout fails at once, so any
 * instance holds all ten references. The pickers, cards and text views are handed out for the
 * caller to set up; nothing here reads or changes them.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardSetTime;

  @NonNull
  public final TextView eulaNext;

  @NonNull
  public final TextView eulacancel;

  @NonNull
  public final NumberPicker txtAMPM;

  @NonNull
  public final NumberPicker txtHour;

  @NonNull
  public final NumberPicker txtMinute;

  @NonNull
  public final NumberPicker txtSecond;

  @NonNull
  public final TextView txtTime;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private ActivityFrmTimePickerBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCancel,
      @NonNull CardView cardSetTime, @NonNull TextView eulaNext, @NonNull TextView eulacancel,
      @NonNull NumberPicker txtAMPM, @NonNull NumberPicker txtHour,
      @NonNull NumberPicker txtMinute, @NonNull NumberPicker txtSecond,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardSetTime = cardSetTime;
    this.eulaNext = eulaNext;
    this.eulacancel = eulacancel;
    this.txtAMPM = txtAMPM;
    this.txtHour = txtHour;
    this.txtMinute = txtMinute;
    this.txtSecond = txtSecond;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params written on the root in XML have no container to be
    // resolved against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root, and parent only
    // supplies layout params. A true attachToParent needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_frm_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmTimePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // On failure, id still holds the ID that was just searched. If eulacancel is absent, the block
    // exits after the fourth lookup with id equal to R.id.eulacancel, and the picker lookups never
    // run.
    missingId: {
      id = R.id.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.cardSetTime;
      CardView cardSetTime = ViewBindings.findChildViewById(rootView, id);
      if (cardSetTime == null) {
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

      id = R.id.txtAMPM;
      NumberPicker txtAMPM = ViewBindings.findChildViewById(rootView, id);
      if (txtAMPM == null) {
        break missingId;
      }

      id = R.id.txtHour;
      NumberPicker txtHour = ViewBindings.findChildViewById(rootView, id);
      if (txtHour == null) {
        break missingId;
      }

      id = R.id.txtMinute;
      NumberPicker txtMinute = ViewBindings.findChildViewById(rootView, id);
      if (txtMinute == null) {
        break missingId;
      }

      id = R.id.txtSecond;
      NumberPicker txtSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtSecond == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException when bind
      // is given a root that is not a LinearLayout.
      return new ActivityFrmTimePickerBinding((LinearLayout) rootView, cardCancel, cardSetTime,
          eulaNext, eulacancel, txtAMPM, txtHour, txtMinute, txtSecond, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
