/*
 * Holds typed references to the ten required views of the activity_main layout, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind, and bind can also be called
 * on a view that already holds this layout. bind either returns a binding with every field set or
 * throws at the first missing id.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView CardViewLogo;

  @NonNull
  public final Button cmdLogin;

  @NonNull
  public final TextView lblContact;

  @NonNull
  public final TextView lblCreateAccount;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ImageView piclogo;

  @NonNull
  public final Switch swRme;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtUserID;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field it sets is ever null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull CardView CardViewLogo,
      @NonNull Button cmdLogin, @NonNull TextView lblContact, @NonNull TextView lblCreateAccount,
      @NonNull TextView lblTitle, @NonNull ImageView piclogo, @NonNull Switch swRme,
      @NonNull TextView txtMessage, @NonNull EditText txtPassword, @NonNull EditText txtUserID) {
    this.rootView = rootView;
    this.CardViewLogo = CardViewLogo;
    this.cmdLogin = cmdLogin;
    this.lblContact = lblContact;
    this.lblCreateAccount = lblCreateAccount;
    this.lblTitle = lblTitle;
    this.piclogo = piclogo;
    this.swRme = swRme;
    this.txtMessage = txtMessage;
    this.txtPassword = txtPassword;
    this.txtUserID = txtUserID;
  }

  /**
   * Returns the same root instance on every call, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, leaving the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than the parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; for example, a layout without piclogo stops here with id set to
    // piclogo, and swRme, txtMessage, txtPassword and txtUserID are not checked.
    missingId: {
      id = R.id.CardViewLogo;
      CardView CardViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (CardViewLogo == null) {
        break missingId;
      }

      id = R.id.cmdLogin;
      Button cmdLogin = ViewBindings.findChildViewById(rootView, id);
      if (cmdLogin == null) {
        break missingId;
      }

      id = R.id.lblContact;
      TextView lblContact = ViewBindings.findChildViewById(rootView, id);
      if (lblContact == null) {
        break missingId;
      }

      id = R.id.lblCreateAccount;
      TextView lblCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (lblCreateAccount == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.piclogo;
      ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
      if (piclogo == null) {
        break missingId;
      }

      id = R.id.swRme;
      Switch swRme = ViewBindings.findChildViewById(rootView, id);
      if (swRme == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtUserID;
      EditText txtUserID = ViewBindings.findChildViewById(rootView, id);
      if (txtUserID == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, CardViewLogo, cmdLogin, lblContact,
          lblCreateAccount, lblTitle, piclogo, swRme, txtMessage, txtPassword, txtUserID);
    }
    // Reaching this point means a break fired, so id names the first missing view, and the message
    // gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
