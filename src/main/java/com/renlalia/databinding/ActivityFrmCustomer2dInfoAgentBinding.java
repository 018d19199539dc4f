/*
 * Connects the screen layout activity_frm_customer_2d_info_agent to typed references for its
 * buttons, containers, check images, progress bars, labels and edit fields, so an activity can
 * reach them without calling findViewById itself. Control always ends in bind: both inflate
 * overloads create the view tree and hand its root to bind. bind looks up every required id and
 * either builds the object through the private constructor or throws, naming the first id it could
 * not find. All references are final and set once, so a binding always mirrors the single view
 * tree it was built from, and getRoot hands that tree's root back to the caller.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Instances come only from the static bind method, because the constructor is private. The class
 * implements ViewBinding, so code that only knows that interface can still get the root view
 * through getRoot.
 */
public final class ActivityFrmCustomer2dInfoAgentBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to ConstraintLayout; the other fields all point
   * to views inside its tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is declared NonNull, and that holds because bind throws before calling
   * the constructor if any lookup returned null.
   */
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
  public final TextView lbl2DCommission;

  @NonNull
  public final TextView lbl2DFactor;

  @NonNull
  public final TextView lbl2DHotBreak;

  @NonNull
  public final TextView lbl2DHotPer;

  @NonNull
  public final TextView lbl2DOnlineCommission;

  @NonNull
  public final TextView lbl2DSalesLimit;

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
  public final EditText txt2DBreak;

  @NonNull
  public final EditText txt2DCommission;

  @NonNull
  public final EditText txt2DFactor;

  @NonNull
  public final EditText txt2DHotBreak;

  @NonNull
  public final EditText txt2DHotPer;

  @NonNull
  public final EditText txt2DOnlineCommission;

  @NonNull
  public final EditText txt2DSalesLimit;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only stores the references and checks nothing. Every argument must come from one tree, which
   * bind ensures by finding them all under the same root.
   */
  private ActivityFrmCustomer2dInfoAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnNext, @NonNull LinearLayout frmCommandCenter,
      @NonNull LinearLayout frmEntry, @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
      @NonNull ImageView imgcheck22, @NonNull ImageView imgcheck23, @NonNull ImageView imgcheck3,
      @NonNull ImageView imgcheck4, @NonNull ImageView imgcheck6, @NonNull ConstraintLayout layoutHeader,
      @NonNull LinearLayout layoutPassword, @NonNull ScrollView layoutScroll,
      @NonNull LinearLayout layoutTitle, @NonNull TextView lbl2DBreak, @NonNull TextView lbl2DCommission,
      @NonNull TextView lbl2DFactor, @NonNull TextView lbl2DHotBreak, @NonNull TextView lbl2DHotPer,
      @NonNull TextView lbl2DOnlineCommission, @NonNull TextView lbl2DSalesLimit,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar22, @NonNull ProgressBar progressBar23,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar6, @NonNull EditText txt2DBreak,
      @NonNull EditText txt2DCommission, @NonNull EditText txt2DFactor, @NonNull EditText txt2DHotBreak,
      @NonNull EditText txt2DHotPer, @NonNull EditText txt2DOnlineCommission,
      @NonNull EditText txt2DSalesLimit, @NonNull TextView txtTitle) {
    // The assignments do not depend on each other, so their order does not matter.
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
    this.lbl2DCommission = lbl2DCommission;
    this.lbl2DFactor = lbl2DFactor;
    this.lbl2DHotBreak = lbl2DHotBreak;
    this.lbl2DHotPer = lbl2DHotPer;
    this.lbl2DOnlineCommission = lbl2DOnlineCommission;
    this.lbl2DSalesLimit = lbl2DSalesLimit;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressBar22 = progressBar22;
    this.progressBar23 = progressBar23;
    this.progressBar3 = progressBar3;
    this.progressBar6 = progressBar6;
    this.txt2DBreak = txt2DBreak;
    this.txt2DCommission = txt2DCommission;
    this.txt2DFactor = txt2DFactor;
    this.txt2DHotBreak = txt2DHotBreak;
    this.txt2DHotPer = txt2DHotPer;
    this.txt2DOnlineCommission = txt2DOnlineCommission;
    this.txt2DSalesLimit = txt2DSalesLimit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored field, so every call gives back the same root instance.
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomer2dInfoAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's own layout_ attributes have no parent to be
    // resolved against. Callers that need those attributes should use the three-argument overload
    // with a real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomer2dInfoAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. With attach
    // set, LayoutInflater returns the parent rather than the new layout root, and bind needs the
    // layout root. The parent is still passed so the root's layout parameters are built for that
    // container.
    View root = inflater.inflate(R.layout.activity_frm_customer_2d_info_agent, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before bind checks its children, so a layout with a missing
    // id is already attached when bind throws.
    return bind(root);
  }

  /**
   * Also works on a view tree built some other way, such as a layout already set as the activity's
   * content view, provided the tree holds every required id. A root that is not a ConstraintLayout
   * fails with ClassCastException only after all 36 lookups succeed, at the cast in the final
   * return.
   */
  @NonNull
  public static ActivityFrmCustomer2dInfoAgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all 36 lookups a single failure path. Each lookup writes its id into
    // id before searching, so a break leaves id holding the id that failed and the code after the
    // block can name it. The block is left normally only through the return, so control reaches
    // the throw only after a lookup came back null.
    missingId: {
      // For example, if every view before imgcheck22 is found but imgcheck22 is not, the break
      // leaves id set to R.id.imgcheck22. No later view is looked up, and the error names
      // imgcheck22.
      id = R.id.btnBack;
      // The result type of findChildViewById is inferred from the variable. A view that has this
      // id but is a different class fails here with ClassCastException, not with the missing-view
      // error.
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

      id = R.id.lbl2DHotBreak;
      TextView lbl2DHotBreak = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DHotBreak == null) {
        break missingId;
      }

      id = R.id.lbl2DHotPer;
      TextView lbl2DHotPer = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DHotPer == null) {
        break missingId;
      }

      id = R.id.lbl2DOnlineCommission;
      TextView lbl2DOnlineCommission = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DOnlineCommission == null) {
        break missingId;
      }

      id = R.id.lbl2DSalesLimit;
      TextView lbl2DSalesLimit = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DSalesLimit == null) {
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

      // The edit fields are looked up the same way as the labels before them. Renaming an id in
      // the layout without updating it here makes every bind fail at that lookup.
      id = R.id.txt2DBreak;
      EditText txt2DBreak = ViewBindings.findChildViewById(rootView, id);
      if (txt2DBreak == null) {
        break missingId;
      }

      id = R.id.txt2DCommission;
      EditText txt2DCommission = ViewBindings.findChildViewById(rootView, id);
      if (txt2DCommission == null) {
        break missingId;
      }

      id = R.id.txt2DFactor;
      EditText txt2DFactor = ViewBindings.findChildViewById(rootView, id);
      if (txt2DFactor == null) {
        break missingId;
      }

      id = R.id.txt2DHotBreak;
      EditText txt2DHotBreak = ViewBindings.findChildViewById(rootView, id);
      if (txt2DHotBreak == null) {
        break missingId;
      }

      id = R.id.txt2DHotPer;
      EditText txt2DHotPer = ViewBindings.findChildViewById(rootView, id);
      if (txt2DHotPer == null) {
        break missingId;
      }

      id = R.id.txt2DOnlineCommission;
      EditText txt2DOnlineCommission = ViewBindings.findChildViewById(rootView, id);
      if (txt2DOnlineCommission == null) {
        break missingId;
      }

      id = R.id.txt2DSalesLimit;
      EditText txt2DSalesLimit = ViewBindings.findChildViewById(rootView, id);
      if (txt2DSalesLimit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all 36 lookups returned non-null, which keeps the NonNull promise of
      // every field.
      return new ActivityFrmCustomer2dInfoAgentBinding((ConstraintLayout) rootView, btnBack, btnNext,
          frmCommandCenter, frmEntry, imgcheck1, imgcheck2, imgcheck22, imgcheck23, imgcheck3,
          imgcheck4, imgcheck6, layoutHeader, layoutPassword, layoutScroll, layoutTitle, lbl2DBreak,
          lbl2DCommission, lbl2DFactor, lbl2DHotBreak, lbl2DHotPer, lbl2DOnlineCommission,
          lbl2DSalesLimit, progressBar, progressBar2, progressBar22, progressBar23, progressBar3,
          progressBar6, txt2DBreak, txt2DCommission, txt2DFactor, txt2DHotBreak, txt2DHotPer,
          txt2DOnlineCommission, txt2DSalesLimit, txtTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points to
    // the exact layout id. For the imgcheck22 case above, the message ends in an id entry named
    // imgcheck22.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked exception and no partly built binding, so code that uses the
    // binding never sees a null view reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
