/*
 * Binds the activity_frm_contact_info layout: a LinearLayout root with a CardView and three
 * TextViews. inflate builds the layout and passes the root to bind. bind finds the four children
 * in order and throws a NullPointerException naming the first missing id; otherwise it returns an
 * instance holding all of them.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a CardView, so bind fails with a ClassCastException if the view with this id is of any
   * other class.
   */
  @NonNull
  public final CardView cardOK;

  @NonNull
  public final TextView eulaOK;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtTitle;

  private ActivityFrmContactInfoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardOK,
      @NonNull TextView eulaOK, @NonNull TextView txt, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardOK = cardOK;
    this.eulaOK = eulaOK;
    this.txt = txt;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, with attaching left to addView. So
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ActivityFrmContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmContactInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The id is assigned before each lookup, so a break leaves the id of the missing view for the
    // error message.
    missingId: {
      id = R.id.cardOK;
      CardView cardOK = ViewBindings.findChildViewById(rootView, id);
      if (cardOK == null) {
        break missingId;
      }

      id = R.id.eulaOK;
      TextView eulaOK = ViewBindings.findChildViewById(rootView, id);
      if (eulaOK == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all four children were found. The root is cast last, so a root that is
      // not a LinearLayout fails here with a ClassCastException.
      return new ActivityFrmContactInfoBinding((LinearLayout) rootView, cardOK, eulaOK, txt,
          txtTitle);
    }
    // Resolves the failing id to its resource name. The exception below then reports which of the
    // four required views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
