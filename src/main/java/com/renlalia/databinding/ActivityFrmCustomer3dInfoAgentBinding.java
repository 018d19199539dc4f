/*
 * Holds direct references to the views of the activity_frm_customer_3d_info_agent layout so that
 * callers can reach them without repeated ID lookups. Both inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up each required child ID in
 * turn and builds an instance only when every lookup succeeds; otherwise it throws with the name
 * of the first absent ID. The root must be a ConstraintLayout, because bind casts it. getRoot
 * returns that same view for the caller to display or attach.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Instances come only from bind, since the constructor is private. Implementing ViewBinding lets
 * code that works with any binding reach the root through getRoot.
 */
public final class ActivityFrmCustomer3dInfoAgentBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, unlike the child views, which are public final
   * fields.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull
  public final Button btnBack;
  @NonNull
  public final Button btnNext;
  @NonNull
  public final LinearLayout frmCommandCenter;
  @NonNull
  public final LinearLayout frmEntry;
  @NonNull
  public final ImageView imgcheck1;
  @NonNull
  public final ImageView imgcheck2;
  @NonNull
  public final ImageView imgcheck22;
  @NonNull
  public final ImageView imgcheck23;
  @NonNull
  public final ImageView imgcheck3;
  @NonNull
  public final ImageView imgcheck4;
  @NonNull
  public final ImageView imgcheck6;
  @NonNull
  public final ConstraintLayout layoutHeader;
  @NonNull
  public final LinearLayout layoutPassword;
  @NonNull
  public final ScrollView layoutScroll;
  @NonNull
  public final LinearLayout layoutTitle;
  @NonNull
  public final TextView lbl2DBreak;
  @NonNull
  public final TextView lbl2DSalesLimit;
  @NonNull
  public final TextView lbl3DCommission;
  @NonNull
  public final TextView lbl3DFactor;
  @NonNull
  public final TextView lbl3DHotBreak;
  @NonNull
  public final TextView lbl3DHotPer;
  @NonNull
  public final TextView lbl3DOnlineCommission;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ProgressBar progressBar2;
  @NonNull
  public final ProgressBar progressBar22;
  @NonNull
  public final ProgressBar progressBar23;
  @NonNull
  public final ProgressBar progressBar3;
  @NonNull
  public final ProgressBar progressBar6;
  @NonNull
  public final Switch swTutNotPaid;
  @NonNull
  public final EditText txt3DBreak;
  @NonNull
  public final EditText txt3DCommission;
  @NonNull
  public final EditText txt3DFactor;
  @NonNull
  public final EditText txt3DHotBreak;
  @NonNull
  public final EditText txt3DHotPer;
  @NonNull
  public final EditText txt3DOnlineCommission;
  @NonNull
  public final EditText txt3DSalesLimit;
  @NonNull
  public final TextView txtTitle;

  /**
   * Many parameters share a type, such as seven EditText and seven TextView. Swapping two of them
   * here or in the call from bind would still compile but would bind a field to the wrong widget,
   * so the order must match that call exactly.
   */
  private ActivityFrmCustomer3dInfoAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnNext, @NonNull LinearLayout frmCommandCenter,
      @NonNull LinearLayout frmEntry, @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
      @NonNull ImageView imgcheck22, @NonNull ImageView imgcheck23, @NonNull ImageView imgcheck3,
      @NonNull ImageView imgcheck4, @NonNull ImageView imgcheck6,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutPassword,
      @NonNull ScrollView layoutScroll, @NonNull LinearLayout layoutTitle,
      @NonNull TextView lbl2DBreak, @NonNull TextView lbl2DSalesLimit,
      @NonNull TextView lbl3DCommission, @NonNull TextView lbl3DFactor,
      @NonNull TextView lbl3DHotBreak, @NonNull TextView lbl3DHotPer,
      @NonNull TextView lbl3DOnlineCommission, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar22,
      @NonNull ProgressBar progressBar23, @NonNull ProgressBar progressBar3,
      @NonNull ProgressBar progressBar6, @NonNull Switch swTutNotPaid, @NonNull EditText txt3DBreak,
      @NonNull EditText txt3DCommission, @NonNull EditText txt3DFactor,
      @NonNull EditText txt3DHotBreak, @NonNull EditText txt3DHotPer,
      @NonNull EditText txt3DOnlineCommission, @NonNull EditText txt3DSalesLimit,
      @NonNull TextView txtTitle) {
    // Each argument is stored once in the field of the same name, and nothing reassigns these
    // fields later.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.frmCommandCenter = frmCommandCenter;
    this.frmEntry = frmEntry;
    this.imgcheck1 = imgcheck1;
    this.imgcheck2 = imgcheck2;
    this.imgcheck22 = imgcheck22;
    this.imgcheck23 = imgcheck23;
    this.imgcheck3 = imgcheck3;
    this.imgcheck4 = imgcheck4;
    this.imgcheck6 = imgcheck6;
    this.layoutHeader = layoutHeader;
    this.layoutPassword = layoutPassword;
    this.layoutScroll = layoutScroll;
    this.layoutTitle = layoutTitle;
    this.lbl2DBreak = lbl2DBreak;
    this.lbl2DSalesLimit = lbl2DSalesLimit;
    this.lbl3DCommission = lbl3DCommission;
    this.lbl3DFactor = lbl3DFactor;
    this.lbl3DHotBreak = lbl3DHotBreak;
    this.lbl3DHotPer = lbl3DHotPer;
    this.lbl3DOnlineCommission = lbl3DOnlineCommission;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressBar22 = progressBar22;
    this.progressBar23 = progressBar23;
    this.progressBar3 = progressBar3;
    this.progressBar6 = progressBar6;
    this.swTutNotPaid = swTutNotPaid;
    this.txt3DBreak = txt3DBreak;
    this.txt3DCommission = txt3DCommission;
    this.txt3DFactor = txt3DFactor;
    this.txt3DHotBreak = txt3DHotBreak;
    this.txt3DHotPer = txt3DHotPer;
    this.txt3DOnlineCommission = txt3DOnlineCommission;
    this.txt3DSalesLimit = txt3DSalesLimit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes therefore get no
   * parent to resolve LayoutParams against until the caller places the view, for example as an
   * activity's content.
   */
  @NonNull
  public static ActivityFrmCustomer3dInfoAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityFrmCustomer3dInfoAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. LayoutInflater returns the parent instead of the
    // layout root when it attaches, and bind needs the layout root itself. Attachment is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_frm_customer_3d_info_agent, parent, false);
    if (attachToParent) {
      // Only reached when the caller asked for attachment. With a null parent this line throws a
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    // Binding is the same whether or not the root was attached, because bind searches only beneath
    // root.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomer3dInfoAgentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // The labeled block lets a failed lookup break past the return statement to the throw at the
    // end. The variable id survives the break and identifies which lookup failed.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, so the type comes from the assignment target. If a view with
      // this ID exists but has another class, the implicit cast throws a ClassCastException rather
      // than a null result.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.frmCommandCenter;
      LinearLayout frmCommandCenter = ViewBindings.findChildViewById(rootView, id);
      if (frmCommandCenter == null) {
        break missingId;
      }

      id = R.id.frmEntry;
      LinearLayout frmEntry = ViewBindings.findChildViewById(rootView, id);
      if (frmEntry == null) {
        break missingId;
      }

      id = R.id.imgcheck1;
      ImageView imgcheck1 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck1 == null) {
        break missingId;
      }

      id = R.id.imgcheck2;
      ImageView imgcheck2 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck2 == null) {
        break missingId;
      }

      id = R.id.imgcheck22;
      ImageView imgcheck22 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck22 == null) {
        break missingId;
      }

      id = R.id.imgcheck23;
      ImageView imgcheck23 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck23 == null) {
        break missingId;
      }

      id = R.id.imgcheck3;
      ImageView imgcheck3 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck3 == null) {
        break missingId;
      }

      id = R.id.imgcheck4;
      ImageView imgcheck4 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck4 == null) {
        break missingId;
      }

      id = R.id.imgcheck6;
      ImageView imgcheck6 = ViewBindings.findChildViewById(rootView, id);
      if (imgcheck6 == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // This is a nested ConstraintLayout found by its own ID. It is distinct from the root
      // ConstraintLayout, which is taken from rootView itself.
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutScroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lbl2DBreak;
      TextView lbl2DBreak = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBreak == null) {
        break missingId;
      }

      id = R.id.lbl2DSalesLimit;
      TextView lbl2DSalesLimit = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DSalesLimit == null) {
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

      id = R.id.lbl3DHotBreak;
      TextView lbl3DHotBreak = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DHotBreak == null) {
        break missingId;
      }

      id = R.id.lbl3DHotPer;
      TextView lbl3DHotPer = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DHotPer == null) {
        break missingId;
      }

      id = R.id.lbl3DOnlineCommission;
      TextView lbl3DOnlineCommission = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DOnlineCommission == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar22;
      ProgressBar progressBar22 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar22 == null) {
        break missingId;
      }

      id = R.id.progressBar23;
      ProgressBar progressBar23 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar23 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.swTutNotPaid;
      // The platform android.widget.Switch is expected here. If the layout declared a widget of
      // another class under this ID, the assignment's implicit cast would fail.
      Switch swTutNotPaid = ViewBindings.findChildViewById(rootView, id);
      if (swTutNotPaid == null) {
        break missingId;
      }

      id = R.id.txt3DBreak;
      EditText txt3DBreak = ViewBindings.findChildViewById(rootView, id);
      if (txt3DBreak == null) {
        break missingId;
      }

      id = R.id.txt3DCommission;
      EditText txt3DCommission = ViewBindings.findChildViewById(rootView, id);
      if (txt3DCommission == null) {
        break missingId;
      }

      id = R.id.txt3DFactor;
      EditText txt3DFactor = ViewBindings.findChildViewById(rootView, id);
      if (txt3DFactor == null) {
        break missingId;
      }

      id = R.id.txt3DHotBreak;
      EditText txt3DHotBreak = ViewBindings.findChildViewById(rootView, id);
      if (txt3DHotBreak == null) {
        break missingId;
      }

      id = R.id.txt3DHotPer;
      EditText txt3DHotPer = ViewBindings.findChildViewById(rootView, id);
      if (txt3DHotPer == null) {
        break missingId;
      }

      id = R.id.txt3DOnlineCommission;
      EditText txt3DOnlineCommission = ViewBindings.findChildViewById(rootView, id);
      if (txt3DOnlineCommission == null) {
        break missingId;
      }

      id = R.id.txt3DSalesLimit;
      EditText txt3DSalesLimit = ViewBindings.findChildViewById(rootView, id);
      if (txt3DSalesLimit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Arguments follow the
      // constructor's parameter order one for one.
      return new ActivityFrmCustomer3dInfoAgentBinding((ConstraintLayout) rootView, btnBack,
          btnNext, frmCommandCenter, frmEntry, imgcheck1, imgcheck2, imgcheck22, imgcheck23,
          imgcheck3, imgcheck4, imgcheck6, layoutHeader, layoutPassword, layoutScroll, layoutTitle,
          lbl2DBreak, lbl2DSalesLimit, lbl3DCommission, lbl3DFactor, lbl3DHotBreak, lbl3DHotPer,
          lbl3DOnlineCommission, progressBar, progressBar2, progressBar22, progressBar23,
          progressBar3, progressBar6, swTutNotPaid, txt3DBreak, txt3DCommission, txt3DFactor,
          txt3DHotBreak, txt3DHotPer, txt3DOnlineCommission, txt3DSalesLimit, txtTitle);
    }
    // Only reached through a break, so id holds the ID of the first view that was not found.
    // getResourceName turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    // The message names the exact ID to look for in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
