/*
 * Binds the activity_frm_break_list layout, whose root is a ConstraintLayout holding a refresh
 * card and image, a Material FloatingActionButton, five label text views, two linear layouts, a
 * RecyclerView and a title, all exposed as public final fields. inflate builds the tree and hands
 * it to bind; bind checks all twelve ids in a fixed order and constructs the object only when each
 * was found. A missing child ends bind with an exception that names the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlalia.R;

public final class ActivityFrmBreakListBinding implements ViewBinding {
  /**
   * Unlike the other layouts bound alongside it, this root is a ConstraintLayout, so getRoot
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRefresh;

  @NonNull
  public final FloatingActionButton cmdAdd;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblRefNo;

  @NonNull
  public final TextView lblSrNo;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView picRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, reached only from bind once every lookup has returned non-null.
   */
  private ActivityFrmBreakListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardRefresh, @NonNull FloatingActionButton cmdAdd,
      @NonNull TextView lblAmount, @NonNull TextView lblPrice, @NonNull TextView lblRefNo,
      @NonNull TextView lblSrNo, @NonNull TextView lblUserName, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView picRefresh,
      @NonNull RecyclerView rvList, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardRefresh = cardRefresh;
    this.cmdAdd = cmdAdd;
    this.lblAmount = lblAmount;
    this.lblPrice = lblPrice;
    this.lblRefNo = lblRefNo;
    this.lblSrNo = lblSrNo;
    this.lblUserName = lblUserName;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.picRefresh = picRefresh;
    this.rvList = rvList;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and false: the tree comes back detached and the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityFrmBreakListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because attaching is done with parent.addView.
   */
  @NonNull
  public static ActivityFrmBreakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the inflater returns the layout's own root rather than the parent,
    // which is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_frm_break_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding all twelve ids; a different root type passes the
   * lookups and then fails the cast at the final constructor call with ClassCastException.
   */
  @NonNull
  public static ActivityFrmBreakListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only a break leaves this block without returning, so the code after it runs only for a
    // missing view.
    missingId: {
      // id tracks the view being searched; if, say, cardRefresh is present but cmdAdd is not, the
      // break at that check leaves id equal to R.id.cmdAdd, and lookups after it never run.
      id = R.id.cardRefresh;
      CardView cardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cardRefresh == null) {
        break missingId;
      }

      id = R.id.cmdAdd;
      FloatingActionButton cmdAdd = ViewBindings.findChildViewById(rootView, id);
      if (cmdAdd == null) {
        break missingId;
      }

      id = R.id.lblAmount;
      TextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lblRefNo;
      TextView lblRefNo = ViewBindings.findChildViewById(rootView, id);
      if (lblRefNo == null) {
        break missingId;
      }

      id = R.id.lblSrNo;
      TextView lblSrNo = ViewBindings.findChildViewById(rootView, id);
      if (lblSrNo == null) {
        break missingId;
      }

      id = R.id.lblUserName;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.picRefresh;
      ImageView picRefresh = ViewBindings.findChildViewById(rootView, id);
      if (picRefresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters; several are TextViews, so a swapped
      // pair would compile and bind the wrong views.
      return new ActivityFrmBreakListBinding((ConstraintLayout) rootView, cardRefresh, cmdAdd,
          lblAmount, lblPrice, lblRefNo, lblSrNo, lblUserName, linearLayout, linearLayout2,
          picRefresh, rvList, txtTitle);
    }
    // The numeric id is turned into its package:type/entry resource name so the message identifies
    // the missing view; nothing here catches the exception that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
