/*
 * Binds the views of the activity_frm_share_partner_main layout to typed fields, so callers can
 * reach them without repeated id lookups. Both inflate methods inflate that layout and pass the
 * new root to bind, and bind can also be called on a root inflated elsewhere. bind looks up each
 * required child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it builds the binding through the private constructor. So every public
 * field of an existing instance refers to a view, and the root must be a ScrollView because bind
 * casts it to that type.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * All fields are final and set once, so a binding keeps pointing at the same view objects for as
 * long as it is held and does not follow views added or replaced later.
 */
public final class ActivityFrmSharePartnerMainBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; its ScrollView type matches the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below holds the descendant of the root whose id has the field's name, as
   * found by bind.
   */
  @NonNull
  public final CardView CardViewExit;

  @NonNull
  public final CardView CardViewLogo;

  @NonNull
  public final CardView cardD21Sales;

  @NonNull
  public final CardView cardD2ABSales;

  @NonNull
  public final CardView cardD2ASales;

  @NonNull
  public final CardView cardD2BBSales;

  @NonNull
  public final CardView cardD2BSales;

  @NonNull
  public final CardView cardD3Sales;

  @NonNull
  public final CardView cardSetting;

  @NonNull
  public final ImageView cmdExit;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView lblD21Sales;

  @NonNull
  public final TextView lblD2ABSales;

  @NonNull
  public final TextView lblD2ASales;

  @NonNull
  public final TextView lblD2BBSales;

  @NonNull
  public final TextView lblD2BSales;

  @NonNull
  public final TextView lblD3Sales;

  @NonNull
  public final TextView lblOwner;

  @NonNull
  public final TextView lblSetting;

  @NonNull
  public final ImageView piclogo;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null;
   * the constructor itself stores the views without checking them.
   */
  private ActivityFrmSharePartnerMainBinding(@NonNull ScrollView rootView,
      @NonNull CardView CardViewExit, @NonNull CardView CardViewLogo,
      @NonNull CardView cardD21Sales, @NonNull CardView cardD2ABSales,
      @NonNull CardView cardD2ASales, @NonNull CardView cardD2BBSales,
      @NonNull CardView cardD2BSales, @NonNull CardView cardD3Sales,
      @NonNull CardView cardSetting, @NonNull ImageView cmdExit,
      @NonNull ConstraintLayout layoutHeader, @NonNull TextView lblD21Sales,
      @NonNull TextView lblD2ABSales, @NonNull TextView lblD2ASales,
      @NonNull TextView lblD2BBSales, @NonNull TextView lblD2BSales,
      @NonNull TextView lblD3Sales, @NonNull TextView lblOwner, @NonNull TextView lblSetting,
      @NonNull ImageView piclogo) {
    this.rootView = rootView;
    this.CardViewExit = CardViewExit;
    this.CardViewLogo = CardViewLogo;
    this.cardD21Sales = cardD21Sales;
    this.cardD2ABSales = cardD2ABSales;
    this.cardD2ASales = cardD2ASales;
    this.cardD2BBSales = cardD2BBSales;
    this.cardD2BSales = cardD2BSales;
    this.cardD3Sales = cardD3Sales;
    this.cardSetting = cardSetting;
    this.cmdExit = cmdExit;
    this.layoutHeader = layoutHeader;
    this.lblD21Sales = lblD21Sales;
    this.lblD2ABSales = lblD2ABSales;
    this.lblD2ASales = lblD2ASales;
    this.lblD2BBSales = lblD2BBSales;
    this.lblD2BSales = lblD2BSales;
    this.lblD3Sales = lblD3Sales;
    this.lblOwner = lblOwner;
    this.lblSetting = lblSetting;
    this.piclogo = piclogo;
  }

  /**
   * Returns the view that was passed to bind, which is the layout's own root and not any parent it
   * was attached to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSharePartnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so root
    // layout attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSharePartnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout's root. The parent is still passed so that matching layout params are created,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_frm_share_partner_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSharePartnerMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A successful pass ends in the return inside the labeled block, and only a break reaches the
    // code after it. Lookups run in the order written, so if cardSetting and piclogo were both
    // missing, R.id.cardSetting is the id reported.
    missingId: {
      id = R.id.CardViewExit;
      // findChildViewById searches the root's descendants but not the root itself, so views nested
      // inside layoutHeader or a card are found. If the root is not a ViewGroup, every lookup
      // returns null and R.id.CardViewExit is reported.
      CardView CardViewExit = ViewBindings.findChildViewById(rootView, id);
      if (CardViewExit == null) {
        break missingId;
      }

      id = R.id.CardViewLogo;
      CardView CardViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (CardViewLogo == null) {
        break missingId;
      }

      id = R.id.cardD21Sales;
      CardView cardD21Sales = ViewBindings.findChildViewById(rootView, id);
      if (cardD21Sales == null) {
        break missingId;
      }

      id = R.id.cardD2ABSales;
      CardView cardD2ABSales = ViewBindings.findChildViewById(rootView, id);
      if (cardD2ABSales == null) {
        break missingId;
      }

      id = R.id.cardD2ASales;
      CardView cardD2ASales = ViewBindings.findChildViewById(rootView, id);
      if (cardD2ASales == null) {
        break missingId;
      }

      id = R.id.cardD2BBSales;
      CardView cardD2BBSales = ViewBindings.findChildViewById(rootView, id);
      if (cardD2BBSales == null) {
        break missingId;
      }

      id = R.id.cardD2BSales;
      CardView cardD2BSales = ViewBindings.findChildViewById(rootView, id);
      if (cardD2BSales == null) {
        break missingId;
      }

      id = R.id.cardD3Sales;
      CardView cardD3Sales = ViewBindings.findChildViewById(rootView, id);
      if (cardD3Sales == null) {
        break missingId;
      }

      id = R.id.cardSetting;
      CardView cardSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardSetting == null) {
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

      id = R.id.lblD21Sales;
      TextView lblD21Sales = ViewBindings.findChildViewById(rootView, id);
      if (lblD21Sales == null) {
        break missingId;
      }

      id = R.id.lblD2ABSales;
      TextView lblD2ABSales = ViewBindings.findChildViewById(rootView, id);
      if (lblD2ABSales == null) {
        break missingId;
      }

      id = R.id.lblD2ASales;
      TextView lblD2ASales = ViewBindings.findChildViewById(rootView, id);
      if (lblD2ASales == null) {
        break missingId;
      }

      id = R.id.lblD2BBSales;
      TextView lblD2BBSales = ViewBindings.findChildViewById(rootView, id);
      if (lblD2BBSales == null) {
        break missingId;
      }

      id = R.id.lblD2BSales;
      TextView lblD2BSales = ViewBindings.findChildViewById(rootView, id);
      if (lblD2BSales == null) {
        break missingId;
      }

      id = R.id.lblD3Sales;
      TextView lblD3Sales = ViewBindings.findChildViewById(rootView, id);
      if (lblD3Sales == null) {
        break missingId;
      }

      id = R.id.lblOwner;
      TextView lblOwner = ViewBindings.findChildViewById(rootView, id);
      if (lblOwner == null) {
        break missingId;
      }

      id = R.id.lblSetting;
      TextView lblSetting = ViewBindings.findChildViewById(rootView, id);
      if (lblSetting == null) {
        break missingId;
      }

      id = R.id.piclogo;
      ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
      if (piclogo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root is some other view type.
      return new ActivityFrmSharePartnerMainBinding((ScrollView) rootView, CardViewExit,
          CardViewLogo, cardD21Sales, cardD2ABSales, cardD2ASales, cardD2BBSales, cardD2BSales,
          cardD3Sales, cardSetting, cmdExit, layoutHeader, lblD21Sales, lblD2ABSales, lblD2ASales,
          lblD2BBSales, lblD2BSales, lblD3Sales, lblOwner, lblSetting, piclogo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // or throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
