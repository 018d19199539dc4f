/*
 * Gives typed, non-null references to the 34 ID-bearing child views of the
 * activity_frm_customer_2db_info_agent layout plus its ConstraintLayout root, so callers need not
 * look each view up themselves. An instance comes from inflate, which builds the view tree from
 * the layout and hands it to bind, or from bind on a tree that already exists. bind looks up each
 * ID in a fixed order and either builds the object from all 34 views or throws, naming the first
 * ID it could not find. After construction every field is final, so the object is a fixed snapshot
 * of one view tree, and getRoot returns that tree's top view.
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

public final class ActivityFrmCustomer2dbInfoAgentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is assigned once, in the constructor, and bind only reaches the
   * constructor after each lookup returned non-null, so none of them is ever null.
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
  public final TextView lbl2DBBreak;

  @NonNull
  public final TextView lbl2DBCommission;

  @NonNull
  public final TextView lbl2DBFactor;

  @NonNull
  public final TextView lbl2DBHotBreak;

  @NonNull
  public final TextView lbl2DBHotPer;

  @NonNull
  public final TextView lbl2DBOnlineCommission;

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
  public final EditText txt2DBBreak;

  @NonNull
  public final EditText txt2DBCommission;

  @NonNull
  public final EditText txt2DBFactor;

  @NonNull
  public final EditText txt2DBHotBreak;

  @NonNull
  public final EditText txt2DBHotPer;

  @NonNull
  public final EditText txt2DBOnlineCommission;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to create an instance; the parameter order must match the
   * argument order in bind's return statement, since many parameters share a type and a swap would
   * still compile.
   */
  private ActivityFrmCustomer2dbInfoAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnNext, @NonNull LinearLayout frmCommandCenter,
      @NonNull LinearLayout frmEntry, @NonNull ImageView imgcheck1, @NonNull ImageView imgcheck2,
      @NonNull ImageView imgcheck22, @NonNull ImageView imgcheck23, @NonNull ImageView imgcheck3,
      @NonNull ImageView imgcheck4, @NonNull ImageView imgcheck6,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutPassword,
      @NonNull ScrollView layoutScroll, @NonNull LinearLayout layoutTitle,
      @NonNull TextView lbl2DBBreak, @NonNull TextView lbl2DBCommission,
      @NonNull TextView lbl2DBFactor, @NonNull TextView lbl2DBHotBreak,
      @NonNull TextView lbl2DBHotPer, @NonNull TextView lbl2DBOnlineCommission,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar22, @NonNull ProgressBar progressBar23,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar6,
      @NonNull EditText txt2DBBreak, @NonNull EditText txt2DBCommission,
      @NonNull EditText txt2DBFactor, @NonNull EditText txt2DBHotBreak,
      @NonNull EditText txt2DBHotPer, @NonNull EditText txt2DBOnlineCommission,
      @NonNull TextView txtTitle) {
    // Plain copies of the arguments; nothing here checks them, because bind has already rejected
    // any null lookup.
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
    this.lbl2DBBreak = lbl2DBBreak;
    this.lbl2DBCommission = lbl2DBCommission;
    this.lbl2DBFactor = lbl2DBFactor;
    this.lbl2DBHotBreak = lbl2DBHotBreak;
    this.lbl2DBHotPer = lbl2DBHotPer;
    this.lbl2DBOnlineCommission = lbl2DBOnlineCommission;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressBar22 = progressBar22;
    this.progressBar23 = progressBar23;
    this.progressBar3 = progressBar3;
    this.progressBar6 = progressBar6;
    this.txt2DBBreak = txt2DBBreak;
    this.txt2DBCommission = txt2DBCommission;
    this.txt2DBFactor = txt2DBFactor;
    this.txt2DBHotBreak = txt2DBHotBreak;
    this.txt2DBHotPer = txt2DBHotPer;
    this.txt2DBOnlineCommission = txt2DBOnlineCommission;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, so it is the view to attach or display, not a new
    // one.
    return rootView;
  }

  @NonNull
  public static ActivityFrmCustomer2dbInfoAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is not attached to anything, and
    // no parent is available to supply layout parameters during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCustomer2dbInfoAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. With true,
    // LayoutInflater.inflate would return the parent instead of the layout's own root, and bind
    // needs that root to find the children and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_frm_customer_2db_info_agent, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the root is added only after inflation, and it becomes the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout file that lacks any of the required IDs
    // fails here instead of returning a half-filled object.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCustomer2dbInfoAgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break inside this labeled block jumps past the return to the throw after it, with id
    // still holding the ID whose lookup failed.
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // missing and not an earlier one that was found.
      id = R.id.btnBack;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the ID. The result is cast to Button by assignment, so a view with this ID but
      // another type throws ClassCastException here rather than breaking out.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups run one after another and stop at the first miss; for example, if both
      // layoutScroll and txtTitle were absent, the error would name layoutScroll, because it is
      // checked first.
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

      // These lookups behave like the ones above, only for ImageView; the ID numbering is taken as
      // it stands from the layout, and skipped numbers have no meaning in this code.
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

      // The six TextView lookups follow; a view declared as an EditText would also pass here,
      // because EditText is a subclass of TextView.
      id = R.id.lbl2DBBreak;
      TextView lbl2DBBreak = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBBreak == null) {
        break missingId;
      }

      id = R.id.lbl2DBCommission;
      TextView lbl2DBCommission = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBCommission == null) {
        break missingId;
      }

      id = R.id.lbl2DBFactor;
      TextView lbl2DBFactor = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBFactor == null) {
        break missingId;
      }

      id = R.id.lbl2DBHotBreak;
      TextView lbl2DBHotBreak = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBHotBreak == null) {
        break missingId;
      }

      id = R.id.lbl2DBHotPer;
      TextView lbl2DBHotPer = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBHotPer == null) {
        break missingId;
      }

      id = R.id.lbl2DBOnlineCommission;
      TextView lbl2DBOnlineCommission = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBOnlineCommission == null) {
        break missingId;
      }

      // The six ProgressBar lookups follow, each needing a view of that type under its own ID.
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

      // The six EditText lookups follow; unlike the TextView lookups above, a plain TextView under
      // one of these IDs would fail the cast.
      id = R.id.txt2DBBreak;
      EditText txt2DBBreak = ViewBindings.findChildViewById(rootView, id);
      if (txt2DBBreak == null) {
        break missingId;
      }

      id = R.id.txt2DBCommission;
      EditText txt2DBCommission = ViewBindings.findChildViewById(rootView, id);
      if (txt2DBCommission == null) {
        break missingId;
      }

      id = R.id.txt2DBFactor;
      EditText txt2DBFactor = ViewBindings.findChildViewById(rootView, id);
      if (txt2DBFactor == null) {
        break missingId;
      }

      id = R.id.txt2DBHotBreak;
      EditText txt2DBHotBreak = ViewBindings.findChildViewById(rootView, id);
      if (txt2DBHotBreak == null) {
        break missingId;
      }

      id = R.id.txt2DBHotPer;
      EditText txt2DBHotPer = ViewBindings.findChildViewById(rootView, id);
      if (txt2DBHotPer == null) {
        break missingId;
      }

      id = R.id.txt2DBOnlineCommission;
      EditText txt2DBOnlineCommission = ViewBindings.findChildViewById(rootView, id);
      if (txt2DBOnlineCommission == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 34 lookups succeeded.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child was found, so a root of
      // another type throws ClassCastException even though all child IDs are present.
      return new ActivityFrmCustomer2dbInfoAgentBinding((ConstraintLayout) rootView, btnBack,
          btnNext, frmCommandCenter, frmEntry, imgcheck1, imgcheck2, imgcheck22, imgcheck23,
          imgcheck3, imgcheck4, imgcheck6, layoutHeader, layoutPassword, layoutScroll, layoutTitle,
          lbl2DBBreak, lbl2DBCommission, lbl2DBFactor, lbl2DBHotBreak, lbl2DBHotPer,
          lbl2DBOnlineCommission, progressBar, progressBar2, progressBar22, progressBar23,
          progressBar3, progressBar6, txt2DBBreak, txt2DBCommission, txt2DBFactor, txt2DBHotBreak,
          txt2DBHotPer, txt2DBOnlineCommission, txtTitle);
    }
    // Only reached by a break; getResourceName returns the full name in the form
    // package:type/entry, such as com.renlalia:id/txtTitle, which reads more clearly than the raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
