/*
 * Wraps the view tree inflated from activity_frm_owner_main, whose root is a LinearLayout, and
 * exposes thirty-four of its descendants as final fields. These are CardViews, TextViews,
 * ImageViews, layouts, a ViewPager2 and a CircleIndicator3. inflate produces the tree and passes
 * it to bind, and bind may also be called directly on a tree inflated elsewhere. bind looks up
 * each of these views once, in a fixed order, and constructs the binding only after all lookups
 * succeed, so callers can use any field without a null check.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renlalia.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * The constructor is private, so bind is the only way to obtain an instance. A binding holds view
 * references only and keeps no other state.
 */
public final class ActivityFrmOwnerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView CardViewExit;

  @NonNull
  public final CardView CardViewLogo;

  /**
   * Found and stored like the other views; nothing in this class attaches the indicator to vpInfo
   * or to any pager.
   */
  @NonNull
  public final CircleIndicator3 VPIndicator;

  @NonNull
  public final CardView cardBirthList;

  @NonNull
  public final CardView cardBreak;

  @NonNull
  public final CardView cardCashBook;

  @NonNull
  public final CardView cardCashOut;

  @NonNull
  public final CardView cardCreditList;

  @NonNull
  public final CardView cardCustomerList;

  @NonNull
  public final CardView cardLogListNew;

  @NonNull
  public final CardView cardPeriodList;

  @NonNull
  public final CardView cardResultList;

  @NonNull
  public final CardView cardSalesList;

  @NonNull
  public final CardView cardSetting;

  @NonNull
  public final CardView cardTopUp;

  @NonNull
  public final ImageView cmdExit;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Typed as LinearLayout, unlike the ConstraintLayout used for layoutHeader. bind's assignment
   * fails with ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final LinearLayout layoutHeaderCardView;

  @NonNull
  public final TextView lblBirthList;

  @NonNull
  public final TextView lblBreak;

  @NonNull
  public final TextView lblCashBook;

  @NonNull
  public final TextView lblCashOut;

  @NonNull
  public final TextView lblCreditList;

  @NonNull
  public final TextView lblCustomerList;

  @NonNull
  public final TextView lblLogListNew;

  @NonNull
  public final TextView lblOwner;

  @NonNull
  public final TextView lblPeriodList;

  @NonNull
  public final TextView lblResultList;

  @NonNull
  public final TextView lblSalesList;

  @NonNull
  public final TextView lblSetting;

  @NonNull
  public final TextView lblTimer;

  @NonNull
  public final TextView lblTopUp;

  @NonNull
  public final ImageView piclogo;

  /**
   * Only located and stored; this class sets no adapter or other property on the pager.
   */
  @NonNull
  public final ViewPager2 vpInfo;

  /**
   * Assigns the root and all thirty-four children without checking them. The argument order must
   * match the call in bind, where adjacent parameters of the same type, such as the run of
   * CardViews, could be swapped without a compile error.
   */
  private ActivityFrmOwnerMainBinding(@NonNull LinearLayout rootView,
      @NonNull CardView CardViewExit, @NonNull CardView CardViewLogo,
      @NonNull CircleIndicator3 VPIndicator, @NonNull CardView cardBirthList,
      @NonNull CardView cardBreak, @NonNull CardView cardCashBook, @NonNull CardView cardCashOut,
      @NonNull CardView cardCreditList, @NonNull CardView cardCustomerList,
      @NonNull CardView cardLogListNew, @NonNull CardView cardPeriodList,
      @NonNull CardView cardResultList, @NonNull CardView cardSalesList,
      @NonNull CardView cardSetting, @NonNull CardView cardTopUp, @NonNull ImageView cmdExit,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutHeaderCardView,
      @NonNull TextView lblBirthList, @NonNull TextView lblBreak, @NonNull TextView lblCashBook,
      @NonNull TextView lblCashOut, @NonNull TextView lblCreditList,
      @NonNull TextView lblCustomerList, @NonNull TextView lblLogListNew,
      @NonNull TextView lblOwner, @NonNull TextView lblPeriodList,
      @NonNull TextView lblResultList, @NonNull TextView lblSalesList,
      @NonNull TextView lblSetting, @NonNull TextView lblTimer, @NonNull TextView lblTopUp,
      @NonNull ImageView piclogo, @NonNull ViewPager2 vpInfo) {
    this.rootView = rootView;
    this.CardViewExit = CardViewExit;
    this.CardViewLogo = CardViewLogo;
    this.VPIndicator = VPIndicator;
    this.cardBirthList = cardBirthList;
    this.cardBreak = cardBreak;
    this.cardCashBook = cardCashBook;
    this.cardCashOut = cardCashOut;
    this.cardCreditList = cardCreditList;
    this.cardCustomerList = cardCustomerList;
    this.cardLogListNew = cardLogListNew;
    this.cardPeriodList = cardPeriodList;
    this.cardResultList = cardResultList;
    this.cardSalesList = cardSalesList;
    this.cardSetting = cardSetting;
    this.cardTopUp = cardTopUp;
    this.cmdExit = cmdExit;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderCardView = layoutHeaderCardView;
    this.lblBirthList = lblBirthList;
    this.lblBreak = lblBreak;
    this.lblCashBook = lblCashBook;
    this.lblCashOut = lblCashOut;
    this.lblCreditList = lblCreditList;
    this.lblCustomerList = lblCustomerList;
    this.lblLogListNew = lblLogListNew;
    this.lblOwner = lblOwner;
    this.lblPeriodList = lblPeriodList;
    this.lblResultList = lblResultList;
    this.lblSalesList = lblSalesList;
    this.lblSetting = lblSetting;
    this.lblTimer = lblTimer;
    this.lblTopUp = lblTopUp;
    this.piclogo = piclogo;
    this.vpInfo = vpInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmOwnerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and does no attaching, so the root receives no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmOwnerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only lends layout parameters here. With attachToRoot true,
    // LayoutInflater would return the parent instead of the new root, which bind could not use.
    View root = inflater.inflate(R.layout.activity_frm_owner_main, parent, false);
    // addView dereferences parent, so attachToParent true with a null parent fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the tree is already inside the parent if a lookup then
    // fails and bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmOwnerMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next, and only a null result leaves the block.
    // The return inside it is the only way out of bind that does not throw.
    missingId: {
      id = R.id.CardViewExit;
      // Lookups search the descendants of rootView; a match on rootView's own id is not returned.
      CardView CardViewExit = ViewBindings.findChildViewById(rootView, id);
      if (CardViewExit == null) {
        break missingId;
      }

      id = R.id.CardViewLogo;
      CardView CardViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (CardViewLogo == null) {
        break missingId;
      }

      // The generic lookup is cast to CircleIndicator3 at this assignment, so the layout must
      // declare this id with that class or a subclass.
      id = R.id.VPIndicator;
      CircleIndicator3 VPIndicator = ViewBindings.findChildViewById(rootView, id);
      if (VPIndicator == null) {
        break missingId;
      }

      id = R.id.cardBirthList;
      CardView cardBirthList = ViewBindings.findChildViewById(rootView, id);
      if (cardBirthList == null) {
        break missingId;
      }

      id = R.id.cardBreak;
      CardView cardBreak = ViewBindings.findChildViewById(rootView, id);
      if (cardBreak == null) {
        break missingId;
      }

      id = R.id.cardCashBook;
      CardView cardCashBook = ViewBindings.findChildViewById(rootView, id);
      if (cardCashBook == null) {
        break missingId;
      }

      id = R.id.cardCashOut;
      CardView cardCashOut = ViewBindings.findChildViewById(rootView, id);
      if (cardCashOut == null) {
        break missingId;
      }

      id = R.id.cardCreditList;
      CardView cardCreditList = ViewBindings.findChildViewById(rootView, id);
      if (cardCreditList == null) {
        break missingId;
      }

      id = R.id.cardCustomerList;
      CardView cardCustomerList = ViewBindings.findChildViewById(rootView, id);
      if (cardCustomerList == null) {
        break missingId;
      }

      id = R.id.cardLogListNew;
      CardView cardLogListNew = ViewBindings.findChildViewById(rootView, id);
      if (cardLogListNew == null) {
        break missingId;
      }

      id = R.id.cardPeriodList;
      CardView cardPeriodList = ViewBindings.findChildViewById(rootView, id);
      if (cardPeriodList == null) {
        break missingId;
      }

      id = R.id.cardResultList;
      CardView cardResultList = ViewBindings.findChildViewById(rootView, id);
      if (cardResultList == null) {
        break missingId;
      }

      id = R.id.cardSalesList;
      CardView cardSalesList = ViewBindings.findChildViewById(rootView, id);
      if (cardSalesList == null) {
        break missingId;
      }

      id = R.id.cardSetting;
      CardView cardSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardSetting == null) {
        break missingId;
      }

      id = R.id.cardTopUp;
      CardView cardTopUp = ViewBindings.findChildViewById(rootView, id);
      if (cardTopUp == null) {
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

      id = R.id.layoutHeaderCardView;
      LinearLayout layoutHeaderCardView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderCardView == null) {
        break missingId;
      }

      id = R.id.lblBirthList;
      TextView lblBirthList = ViewBindings.findChildViewById(rootView, id);
      if (lblBirthList == null) {
        break missingId;
      }

      id = R.id.lblBreak;
      TextView lblBreak = ViewBindings.findChildViewById(rootView, id);
      if (lblBreak == null) {
        break missingId;
      }

      id = R.id.lblCashBook;
      TextView lblCashBook = ViewBindings.findChildViewById(rootView, id);
      if (lblCashBook == null) {
        break missingId;
      }

      id = R.id.lblCashOut;
      TextView lblCashOut = ViewBindings.findChildViewById(rootView, id);
      if (lblCashOut == null) {
        break missingId;
      }

      id = R.id.lblCreditList;
      TextView lblCreditList = ViewBindings.findChildViewById(rootView, id);
      if (lblCreditList == null) {
        break missingId;
      }

      id = R.id.lblCustomerList;
      TextView lblCustomerList = ViewBindings.findChildViewById(rootView, id);
      if (lblCustomerList == null) {
        break missingId;
      }

      id = R.id.lblLogListNew;
      TextView lblLogListNew = ViewBindings.findChildViewById(rootView, id);
      if (lblLogListNew == null) {
        break missingId;
      }

      id = R.id.lblOwner;
      TextView lblOwner = ViewBindings.findChildViewById(rootView, id);
      if (lblOwner == null) {
        break missingId;
      }

      id = R.id.lblPeriodList;
      TextView lblPeriodList = ViewBindings.findChildViewById(rootView, id);
      if (lblPeriodList == null) {
        break missingId;
      }

      id = R.id.lblResultList;
      TextView lblResultList = ViewBindings.findChildViewById(rootView, id);
      if (lblResultList == null) {
        break missingId;
      }

      id = R.id.lblSalesList;
      TextView lblSalesList = ViewBindings.findChildViewById(rootView, id);
      if (lblSalesList == null) {
        break missingId;
      }

      id = R.id.lblSetting;
      TextView lblSetting = ViewBindings.findChildViewById(rootView, id);
      if (lblSetting == null) {
        break missingId;
      }

      id = R.id.lblTimer;
      TextView lblTimer = ViewBindings.findChildViewById(rootView, id);
      if (lblTimer == null) {
        break missingId;
      }

      id = R.id.lblTopUp;
      TextView lblTopUp = ViewBindings.findChildViewById(rootView, id);
      if (lblTopUp == null) {
        break missingId;
      }

      id = R.id.piclogo;
      ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
      if (piclogo == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call means none of the thirty-four
      // searches returned null.
      id = R.id.vpInfo;
      ViewPager2 vpInfo = ViewBindings.findChildViewById(rootView, id);
      if (vpInfo == null) {
        break missingId;
      }

      // Root cast: a tree whose top view is not a LinearLayout throws ClassCastException here,
      // after all child lookups have already passed.
      return new ActivityFrmOwnerMainBinding((LinearLayout) rootView, CardViewExit, CardViewLogo,
          VPIndicator, cardBirthList, cardBreak, cardCashBook, cardCashOut, cardCreditList,
          cardCustomerList, cardLogListNew, cardPeriodList, cardResultList, cardSalesList,
          cardSetting, cardTopUp, cmdExit, layoutHeader, layoutHeaderCardView, lblBirthList,
          lblBreak, lblCashBook, lblCashOut, lblCreditList, lblCustomerList, lblLogListNew, lblOwner,
          lblPeriodList, lblResultList, lblSalesList, lblSetting, lblTimer, lblTopUp, piclogo,
          vpInfo);
    }
    // Only the first absent view is reported. For example, if cardBreak and lblTimer are both
    // missing, the chain stops at cardBreak and id holds R.id.cardBreak. getResourceName then
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind need no throws clause or
    // catch block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
