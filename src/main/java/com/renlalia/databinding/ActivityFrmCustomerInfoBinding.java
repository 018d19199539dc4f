/*
 * Gives typed access to the views of the activity_frm_customer_info layout, whose root is a
 * ScrollView. The two inflate overloads load the layout and pass the root to bind. bind fetches
 * twenty-one descendants by id, in a fixed order, and builds the immutable holder through the
 * private constructor. The fetched views mix CardView, LinearLayout, ImageView, ConstraintLayout
 * and TextView. If any view cannot be found, bind stops at the first one and throws instead of
 * returning.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmCustomerInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Public fields are final and assigned only in the constructor. After bind returns, each refers
   * to the same view object that sits in the inflated hierarchy, so changes made through a field
   * show on screen.
   */
  @NonNull
  public final CardView CardViewExit;

  @NonNull
  public final CardView CardViewLogo;

  @NonNull
  public final LinearLayout LayoutBalance;

  @NonNull
  public final ImageView cmdExit;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView lbl2DCommission;

  @NonNull
  public final TextView lbl2DFactor;

  @NonNull
  public final TextView lbl3DCommission;

  @NonNull
  public final TextView lbl3DFactor;

  @NonNull
  public final TextView lblBalance;

  @NonNull
  public final TextView lblLoginID;

  @NonNull
  public final TextView lblOwner;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final ImageView piclogo;

  @NonNull
  public final TextView txt2DCommission;

  @NonNull
  public final TextView txt2DFactor;

  @NonNull
  public final TextView txt3DCommission;

  @NonNull
  public final TextView txt3DFactor;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtLoginID;

  @NonNull
  public final TextView txtUserName;

  /**
   * Only bind calls this, after each lookup has returned non-null. The long parameter list must
   * stay in the same order as the argument list in bind.
   */
  private ActivityFrmCustomerInfoBinding(@NonNull ScrollView rootView,
      @NonNull CardView CardViewExit, @NonNull CardView CardViewLogo,
      @NonNull LinearLayout LayoutBalance, @NonNull ImageView cmdExit,
      @NonNull ConstraintLayout layoutHeader, @NonNull TextView lbl2DCommission,
      @NonNull TextView lbl2DFactor, @NonNull TextView lbl3DCommission,
      @NonNull TextView lbl3DFactor, @NonNull TextView lblBalance, @NonNull TextView lblLoginID,
      @NonNull TextView lblOwner, @NonNull TextView lblUserName, @NonNull ImageView piclogo,
      @NonNull TextView txt2DCommission, @NonNull TextView txt2DFactor,
      @NonNull TextView txt3DCommission, @NonNull TextView txt3DFactor,
      @NonNull TextView txtBalance, @NonNull TextView txtLoginID, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.CardViewExit = CardViewExit;
    this.CardViewLogo = CardViewLogo;
    this.LayoutBalance = LayoutBalance;
    this.cmdExit = cmdExit;
    this.layoutHeader = layoutHeader;
    this.lbl2DCommission = lbl2DCommission;
    this.lbl2DFactor = lbl2DFactor;
    this.lbl3DCommission = lbl3DCommission;
    this.lbl3DFactor = lbl3DFactor;
    this.lblBalance = lblBalance;
    this.lblLoginID = lblLoginID;
    this.lblOwner = lblOwner;
    this.lblUserName = lblUserName;
    this.piclogo = piclogo;
    this.txt2DCommission = txt2DCommission;
    this.txt2DFactor = txt2DFactor;
    this.txt3DCommission = txt3DCommission;
    this.txt3DFactor = txt3DFactor;
    this.txtBalance = txtBalance;
    this.txtLoginID = txtLoginID;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container. The root is neither attached nor given
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The parent only shapes the root's LayoutParams
    // here, so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_frm_customer_info, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means the view lookups in bind run on a root that may already sit in
    // the parent's hierarchy. The searches start at root, so the parent's other children are not
    // matched.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomerInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step stores the id first, then looks it up, then breaks out on null. After a break, id
    // names exactly the view that failed. If piclogo were missing, the first thirteen lookups
    // would pass and id would hold R.id.piclogo when the throw below runs.
    missingId: {
      id = R.id.CardViewExit;
      // findChildViewById is generic, so the declared type of each local decides the cast. A view
      // in the layout whose class does not match, such as a TextView under the id CardViewExit,
      // fails with ClassCastException at this assignment rather than with the missing-view
      // message.
      CardView CardViewExit = ViewBindings.findChildViewById(rootView, id);
      if (CardViewExit == null) {
        break missingId;
      }

      id = R.id.CardViewLogo;
      CardView CardViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (CardViewLogo == null) {
        break missingId;
      }

      id = R.id.LayoutBalance;
      LinearLayout LayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBalance == null) {
        break missingId;
      }

      id = R.id.cmdExit;
      ImageView cmdExit = ViewBindings.findChildViewById(rootView, id);
      if (cmdExit == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.lbl2DCommission;
      TextView lbl2DCommission = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DCommission == null) {
        break missingId;
      }

      id = R.id.lbl2DFactor;
      TextView lbl2DFactor = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DFactor == null) {
        break missingId;
      }

      id = R.id.lbl3DCommission;
      TextView lbl3DCommission = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DCommission == null) {
        break missingId;
      }

      id = R.id.lbl3DFactor;
      TextView lbl3DFactor = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DFactor == null) {
        break missingId;
      }

      id = R.id.lblBalance;
      TextView lblBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblBalance == null) {
        break missingId;
      }

      id = R.id.lblLoginID;
      TextView lblLoginID = ViewBindings.findChildViewById(rootView, id);
      if (lblLoginID == null) {
        break missingId;
      }

      id = R.id.lblOwner;
      TextView lblOwner = ViewBindings.findChildViewById(rootView, id);
      if (lblOwner == null) {
        break missingId;
      }

      id = R.id.lblUserName;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.piclogo;
      ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
      if (piclogo == null) {
        break missingId;
      }

      id = R.id.txt2DCommission;
      TextView txt2DCommission = ViewBindings.findChildViewById(rootView, id);
      if (txt2DCommission == null) {
        break missingId;
      }

      id = R.id.txt2DFactor;
      TextView txt2DFactor = ViewBindings.findChildViewById(rootView, id);
      if (txt2DFactor == null) {
        break missingId;
      }

      id = R.id.txt3DCommission;
      TextView txt3DCommission = ViewBindings.findChildViewById(rootView, id);
      if (txt3DCommission == null) {
        break missingId;
      }

      id = R.id.txt3DFactor;
      TextView txt3DFactor = ViewBindings.findChildViewById(rootView, id);
      if (txt3DFactor == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtLoginID;
      TextView txtLoginID = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginID == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Only reachable once all twenty-one locals are non-null. The root cast happens here, after
      // the lookups, so a layout with missing children reports the missing id before any cast
      // problem with the root.
      return new ActivityFrmCustomerInfoBinding((ScrollView) rootView, CardViewExit, CardViewLogo,
          LayoutBalance, cmdExit, layoutHeader, lbl2DCommission, lbl2DFactor, lbl3DCommission,
          lbl3DFactor, lblBalance, lblLoginID, lblOwner, lblUserName, piclogo, txt2DCommission,
          txt2DFactor, txt3DCommission, txt3DFactor, txtBalance, txtLoginID, txtUserName);
    }
    // getResourceName yields the full name, for example com.renlalia:id/txtUserName, so the
    // message points at the layout entry and not at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
