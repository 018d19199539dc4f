/*
 * Binds the thirty-four required views of the admin header card layout, whose root is a
 * LinearLayout, to typed final fields: eleven CardViews, five ConstraintLayouts, three
 * LinearLayouts, eight TextViews and seven ImageViews. Both inflate methods inflate that layout
 * and hand the root to bind, which is also the entry point for a root inflated elsewhere. bind
 * looks up each view in a fixed order and either passes all of them to the private constructor or
 * throws naming the first one it could not find. The binding holds no state beyond these
 * references.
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

import com.renlalia.R;

public final class HeaderCardViewAdminBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it typed as LinearLayout, matching the cast done
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The card fields run from cardActiveUser to cardLedger, plus cvheaderview; like every public
   * field here they are assigned only in the constructor and are non-null, because bind throws
   * before constructing if any lookup returns null.
   */
  @NonNull
  public final CardView cardActiveUser;

  @NonNull
  public final CardView cardBlock;

  @NonNull
  public final CardView cardBreak;

  @NonNull
  public final CardView cardCBreak;

  @NonNull
  public final CardView cardClosing;

  @NonNull
  public final CardView cardFBlock;

  @NonNull
  public final CardView cardHot;

  @NonNull
  public final CardView cardHotSalesList;

  @NonNull
  public final CardView cardLF;

  @NonNull
  public final CardView cardLedger;

  @NonNull
  public final CardView cvheaderview;

  /**
   * Container fields mix ConstraintLayout and LinearLayout; each declared type must match the
   * class used for that id in the layout, or the typed lookup in bind fails with a cast error
   * instead of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutCBreak;

  @NonNull
  public final LinearLayout layoutCommand1;

  @NonNull
  public final ConstraintLayout layoutDimension;

  @NonNull
  public final ConstraintLayout layoutFBlock;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutLF;

  @NonNull
  public final LinearLayout layoutPercent;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblPrefix;

  @NonNull
  public final ConstraintLayout loyoutCommnad2;

  /**
   * The seven ImageView fields follow the containers and labels in both the field list and the
   * lookup order of bind.
   */
  @NonNull
  public final ImageView picActiveUser;

  @NonNull
  public final ImageView picBlock;

  @NonNull
  public final ImageView picBreak;

  @NonNull
  public final ImageView picClosing;

  @NonNull
  public final ImageView picHot;

  @NonNull
  public final ImageView picHotSalesList;

  @NonNull
  public final ImageView picLedger;

  /**
   * txtAChaw through txtTotal are the last six lookups in bind, so one of them is reported as
   * missing only when all twenty-eight views checked before them were found.
   */
  @NonNull
  public final TextView txtAChaw;

  @NonNull
  public final TextView txtCBreak;

  @NonNull
  public final TextView txtFBlock;

  @NonNull
  public final TextView txtLF;

  @NonNull
  public final TextView txtRaw;

  @NonNull
  public final TextView txtTotal;

  /**
   * The constructor only stores references and is private, so instances come only from bind, which
   * guarantees every argument is non-null. The parameter order must match the argument order in
   * the call at the end of bind, since many parameters share a type and a swap would still
   * compile.
   */
  private HeaderCardViewAdminBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardActiveUser, @NonNull CardView cardBlock, @NonNull CardView cardBreak,
      @NonNull CardView cardCBreak, @NonNull CardView cardClosing, @NonNull CardView cardFBlock,
      @NonNull CardView cardHot, @NonNull CardView cardHotSalesList, @NonNull CardView cardLF,
      @NonNull CardView cardLedger, @NonNull CardView cvheaderview,
      @NonNull ConstraintLayout layoutCBreak, @NonNull LinearLayout layoutCommand1,
      @NonNull ConstraintLayout layoutDimension, @NonNull ConstraintLayout layoutFBlock,
      @NonNull LinearLayout layoutHeader, @NonNull ConstraintLayout layoutLF,
      @NonNull LinearLayout layoutPercent, @NonNull TextView lblDescription,
      @NonNull TextView lblPrefix, @NonNull ConstraintLayout loyoutCommnad2,
      @NonNull ImageView picActiveUser, @NonNull ImageView picBlock, @NonNull ImageView picBreak,
      @NonNull ImageView picClosing, @NonNull ImageView picHot, @NonNull ImageView picHotSalesList,
      @NonNull ImageView picLedger, @NonNull TextView txtAChaw, @NonNull TextView txtCBreak,
      @NonNull TextView txtFBlock, @NonNull TextView txtLF, @NonNull TextView txtRaw,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.cardActiveUser = cardActiveUser;
    this.cardBlock = cardBlock;
    this.cardBreak = cardBreak;
    this.cardCBreak = cardCBreak;
    this.cardClosing = cardClosing;
    this.cardFBlock = cardFBlock;
    this.cardHot = cardHot;
    this.cardHotSalesList = cardHotSalesList;
    this.cardLF = cardLF;
    this.cardLedger = cardLedger;
    this.cvheaderview = cvheaderview;
    this.layoutCBreak = layoutCBreak;
    this.layoutCommand1 = layoutCommand1;
    this.layoutDimension = layoutDimension;
    this.layoutFBlock = layoutFBlock;
    this.layoutHeader = layoutHeader;
    this.layoutLF = layoutLF;
    this.layoutPercent = layoutPercent;
    this.lblDescription = lblDescription;
    this.lblPrefix = lblPrefix;
    this.loyoutCommnad2 = loyoutCommnad2;
    this.picActiveUser = picActiveUser;
    this.picBlock = picBlock;
    this.picBreak = picBreak;
    this.picClosing = picClosing;
    this.picHot = picHot;
    this.picHotSalesList = picHotSalesList;
    this.picLedger = picLedger;
    this.txtAChaw = txtAChaw;
    this.txtCBreak = txtCBreak;
    this.txtFBlock = txtFBlock;
    this.txtLF = txtLF;
    this.txtRaw = txtRaw;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, with no new inflation.
    return rootView;
  }

  @NonNull
  public static HeaderCardViewAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCardViewAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root;
    // attaching is done by addView instead, and attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.header_card_view_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even when attached, bind searches from the layout root, so other children of parent are
    // never examined.
    return bind(root);
  }

  @NonNull
  public static HeaderCardViewAdminBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order, so when several views are missing the earliest one decides
      // the message: with both cardBlock and txtTotal absent, the break happens at the cardBlock
      // check and txtTotal is never searched.
      id = R.id.cardActiveUser;
      // A null result means no descendant of rootView carries this id; a found view is cast to
      // CardView on assignment.
      CardView cardActiveUser = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveUser == null) {
        break missingId;
      }

      id = R.id.cardBlock;
      CardView cardBlock = ViewBindings.findChildViewById(rootView, id);
      if (cardBlock == null) {
        break missingId;
      }

      id = R.id.cardBreak;
      CardView cardBreak = ViewBindings.findChildViewById(rootView, id);
      if (cardBreak == null) {
        break missingId;
      }

      id = R.id.cardCBreak;
      CardView cardCBreak = ViewBindings.findChildViewById(rootView, id);
      if (cardCBreak == null) {
        break missingId;
      }

      id = R.id.cardClosing;
      CardView cardClosing = ViewBindings.findChildViewById(rootView, id);
      if (cardClosing == null) {
        break missingId;
      }

      id = R.id.cardFBlock;
      CardView cardFBlock = ViewBindings.findChildViewById(rootView, id);
      if (cardFBlock == null) {
        break missingId;
      }

      id = R.id.cardHot;
      CardView cardHot = ViewBindings.findChildViewById(rootView, id);
      if (cardHot == null) {
        break missingId;
      }

      id = R.id.cardHotSalesList;
      CardView cardHotSalesList = ViewBindings.findChildViewById(rootView, id);
      if (cardHotSalesList == null) {
        break missingId;
      }

      id = R.id.cardLF;
      CardView cardLF = ViewBindings.findChildViewById(rootView, id);
      if (cardLF == null) {
        break missingId;
      }

      id = R.id.cardLedger;
      CardView cardLedger = ViewBindings.findChildViewById(rootView, id);
      if (cardLedger == null) {
        break missingId;
      }

      // cvheaderview is the eleventh and last CardView checked before the containers, stored like
      // the others with no special handling.
      id = R.id.cvheaderview;
      CardView cvheaderview = ViewBindings.findChildViewById(rootView, id);
      if (cvheaderview == null) {
        break missingId;
      }

      id = R.id.layoutCBreak;
      ConstraintLayout layoutCBreak = ViewBindings.findChildViewById(rootView, id);
      if (layoutCBreak == null) {
        break missingId;
      }

      id = R.id.layoutCommand1;
      LinearLayout layoutCommand1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommand1 == null) {
        break missingId;
      }

      id = R.id.layoutDimension;
      ConstraintLayout layoutDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimension == null) {
        break missingId;
      }

      id = R.id.layoutFBlock;
      ConstraintLayout layoutFBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutFBlock == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutLF;
      ConstraintLayout layoutLF = ViewBindings.findChildViewById(rootView, id);
      if (layoutLF == null) {
        break missingId;
      }

      id = R.id.layoutPercent;
      LinearLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercent == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblPrefix;
      TextView lblPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lblPrefix == null) {
        break missingId;
      }

      // loyoutCommnad2 is typed ConstraintLayout here and in its field, so the id must resolve to
      // that class in the layout.
      id = R.id.loyoutCommnad2;
      ConstraintLayout loyoutCommnad2 = ViewBindings.findChildViewById(rootView, id);
      if (loyoutCommnad2 == null) {
        break missingId;
      }

      id = R.id.picActiveUser;
      ImageView picActiveUser = ViewBindings.findChildViewById(rootView, id);
      if (picActiveUser == null) {
        break missingId;
      }

      id = R.id.picBlock;
      ImageView picBlock = ViewBindings.findChildViewById(rootView, id);
      if (picBlock == null) {
        break missingId;
      }

      id = R.id.picBreak;
      ImageView picBreak = ViewBindings.findChildViewById(rootView, id);
      if (picBreak == null) {
        break missingId;
      }

      id = R.id.picClosing;
      ImageView picClosing = ViewBindings.findChildViewById(rootView, id);
      if (picClosing == null) {
        break missingId;
      }

      id = R.id.picHot;
      ImageView picHot = ViewBindings.findChildViewById(rootView, id);
      if (picHot == null) {
        break missingId;
      }

      id = R.id.picHotSalesList;
      ImageView picHotSalesList = ViewBindings.findChildViewById(rootView, id);
      if (picHotSalesList == null) {
        break missingId;
      }

      id = R.id.picLedger;
      ImageView picLedger = ViewBindings.findChildViewById(rootView, id);
      if (picLedger == null) {
        break missingId;
      }

      id = R.id.txtAChaw;
      TextView txtAChaw = ViewBindings.findChildViewById(rootView, id);
      if (txtAChaw == null) {
        break missingId;
      }

      id = R.id.txtCBreak;
      TextView txtCBreak = ViewBindings.findChildViewById(rootView, id);
      if (txtCBreak == null) {
        break missingId;
      }

      id = R.id.txtFBlock;
      TextView txtFBlock = ViewBindings.findChildViewById(rootView, id);
      if (txtFBlock == null) {
        break missingId;
      }

      id = R.id.txtLF;
      TextView txtLF = ViewBindings.findChildViewById(rootView, id);
      if (txtLF == null) {
        break missingId;
      }

      id = R.id.txtRaw;
      TextView txtRaw = ViewBindings.findChildViewById(rootView, id);
      if (txtRaw == null) {
        break missingId;
      }

      // txtTotal is the thirty-fourth and final lookup; passing this check means every required
      // view was found.
      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other class throws
      // ClassCastException here even when all thirty-four lookups succeeded.
      return new HeaderCardViewAdminBinding((LinearLayout) rootView, cardActiveUser, cardBlock,
          cardBreak, cardCBreak, cardClosing, cardFBlock, cardHot, cardHotSalesList, cardLF,
          cardLedger, cvheaderview, layoutCBreak, layoutCommand1, layoutDimension, layoutFBlock,
          layoutHeader, layoutLF, layoutPercent, lblDescription, lblPrefix, loyoutCommnad2,
          picActiveUser, picBlock, picBreak, picClosing, picHot, picHotSalesList, picLedger,
          txtAChaw, txtCBreak, txtFBlock, txtLF, txtRaw, txtTotal);
    }
    // id holds the value set just before the failing lookup; getResourceName turns it into the
    // full resource name for the message, for example the layoutPercent id when the first
    // seventeen views were found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers of inflate and bind
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
