/*
 * Binds the eight required views of the settings fragment layout, whose root is a FrameLayout, to
 * typed final fields. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every view by id
 * and either builds the binding or throws naming the first missing view.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; kept private so callers reach it only
   * through that method.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once in the constructor, which only bind calls, and is never null
   * afterwards because bind throws instead of constructing when a lookup fails.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout layoutCommand;

  @NonNull
  public final TextView lblDecimalPlace;

  @NonNull
  public final TextView lblMinUnit;

  @NonNull
  public final TextView lblUnit;

  @NonNull
  public final EditText txtDecimalPlace;

  @NonNull
  public final EditText txtMinUnit;

  @NonNull
  public final EditText txtUnit;

  private FragmentSettingBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout layoutCommand, @NonNull TextView lblDecimalPlace,
      @NonNull TextView lblMinUnit, @NonNull TextView lblUnit,
      @NonNull EditText txtDecimalPlace, @NonNull EditText txtMinUnit, @NonNull EditText txtUnit) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.layoutCommand = layoutCommand;
    this.lblDecimalPlace = lblDecimalPlace;
    this.lblMinUnit = lblMinUnit;
    this.lblUnit = lblUnit;
    this.txtDecimalPlace = txtDecimalPlace;
    this.txtMinUnit = txtMinUnit;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the inflater can build layout params for the root
    // while attaching is left to the next step; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSave;
      // A null result means no descendant of rootView has this id; a found view is cast to Button
      // on assignment.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layoutCommand;
      LinearLayout layoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommand == null) {
        break missingId;
      }

      id = R.id.lblDecimalPlace;
      TextView lblDecimalPlace = ViewBindings.findChildViewById(rootView, id);
      if (lblDecimalPlace == null) {
        break missingId;
      }

      id = R.id.lblMinUnit;
      TextView lblMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblMinUnit == null) {
        break missingId;
      }

      id = R.id.lblUnit;
      TextView lblUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblUnit == null) {
        break missingId;
      }

      id = R.id.txtDecimalPlace;
      EditText txtDecimalPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtDecimalPlace == null) {
        break missingId;
      }

      id = R.id.txtMinUnit;
      EditText txtMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtMinUnit == null) {
        break missingId;
      }

      id = R.id.txtUnit;
      EditText txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class throws ClassCastException
      // here.
      return new FragmentSettingBinding((FrameLayout) rootView, btnSave, layoutCommand,
          lblDecimalPlace, lblMinUnit, lblUnit, txtDecimalPlace, txtMinUnit, txtUnit);
    }
    // id still holds the value set just before the failing lookup, so the message names that view,
    // for example the txtMinUnit id when the first six views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
