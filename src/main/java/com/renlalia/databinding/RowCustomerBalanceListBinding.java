/*
 * Binds the row_customer_balance_list layout, rooted at a ConstraintLayout, to twenty-seven typed
 * fields for its nested containers, images and text views. Both inflate overloads end in bind,
 * which resolves every child under the root in declaration order and builds the binding only when
 * all of them are present. The first id that cannot be found stops the search, and its resource
 * name goes into a NullPointerException. The fields are final, so binding a different root needs a
 * new bind call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Only bind can construct this class, so every public field is non-null and belongs to the root
 * that bind was given.
 */
public final class RowCustomerBalanceListBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout passed to bind, which getRoot returns unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capitalised name matches the id R.id.LayoutFunction, which the lookup in bind uses as
   * written.
   */
  @NonNull
  public final ConstraintLayout LayoutFunction;

  /**
   * The cmd fields are typed as ConstraintLayout, not as buttons, so anything attached to them
   * works on a layout container.
   */
  @NonNull
  public final ConstraintLayout cmdCustomerInfo;

  @NonNull
  public final ConstraintLayout cmdDeposit;

  @NonNull
  public final ConstraintLayout cmdPaid;

  @NonNull
  public final ConstraintLayout cmdReceived;

  @NonNull
  public final ConstraintLayout cmdSMS;

  @NonNull
  public final ConstraintLayout cmdSalesList;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ConstraintLayout layout2DDimension;

  @NonNull
  public final ConstraintLayout layout3D2Dimension;

  @NonNull
  public final ConstraintLayout layout3DDimension;

  @NonNull
  public final ConstraintLayout layoutCustomerInfo;

  @NonNull
  public final ConstraintLayout layoutDimension;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutSMS;

  @NonNull
  public final ConstraintLayout layoutSalesList;

  @NonNull
  public final TextView lbl2DDescription;

  @NonNull
  public final TextView lbl3D2Description;

  /**
   * Unlike the other lbl fields, this one is an ImageView, so it takes drawables rather than text.
   * Changing its type in the layout means changing this field, the constructor and the lookup
   * together.
   */
  @NonNull
  public final ImageView lbl3D2Prefix;

  @NonNull
  public final TextView lbl3DDescription;

  @NonNull
  public final TextView lblCustomerInfo;

  @NonNull
  public final TextView lblPrefix;

  @NonNull
  public final TextView lblSMS;

  @NonNull
  public final TextView lblSalesList;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtUserName;

  /**
   * Takes all twenty-seven children in the order bind resolves them, and stores each argument in
   * the field of the same name.
   */
  private RowCustomerBalanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LayoutFunction, @NonNull ConstraintLayout cmdCustomerInfo,
      @NonNull ConstraintLayout cmdDeposit, @NonNull ConstraintLayout cmdPaid,
      @NonNull ConstraintLayout cmdReceived, @NonNull ConstraintLayout cmdSMS,
      @NonNull ConstraintLayout cmdSalesList, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ConstraintLayout layout2DDimension, @NonNull ConstraintLayout layout3D2Dimension,
      @NonNull ConstraintLayout layout3DDimension, @NonNull ConstraintLayout layoutCustomerInfo,
      @NonNull ConstraintLayout layoutDimension, @NonNull LinearLayout layoutInfo,
      @NonNull ConstraintLayout layoutSMS, @NonNull ConstraintLayout layoutSalesList,
      @NonNull TextView lbl2DDescription, @NonNull TextView lbl3D2Description,
      @NonNull ImageView lbl3D2Prefix, @NonNull TextView lbl3DDescription,
      @NonNull TextView lblCustomerInfo, @NonNull TextView lblPrefix, @NonNull TextView lblSMS,
      @NonNull TextView lblSalesList, @NonNull TextView txtBalance,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.LayoutFunction = LayoutFunction;
    this.cmdCustomerInfo = cmdCustomerInfo;
    this.cmdDeposit = cmdDeposit;
    this.cmdPaid = cmdPaid;
    this.cmdReceived = cmdReceived;
    this.cmdSMS = cmdSMS;
    this.cmdSalesList = cmdSalesList;
    this.img1 = img1;
    this.img2 = img2;
    this.layout2DDimension = layout2DDimension;
    this.layout3D2Dimension = layout3D2Dimension;
    this.layout3DDimension = layout3DDimension;
    this.layoutCustomerInfo = layoutCustomerInfo;
    this.layoutDimension = layoutDimension;
    this.layoutInfo = layoutInfo;
    this.layoutSMS = layoutSMS;
    this.layoutSalesList = layoutSalesList;
    this.lbl2DDescription = lbl2DDescription;
    this.lbl3D2Description = lbl3D2Description;
    this.lbl3D2Prefix = lbl3D2Prefix;
    this.lbl3DDescription = lbl3DDescription;
    this.lblCustomerInfo = lblCustomerInfo;
    this.lblPrefix = lblPrefix;
    this.lblSMS = lblSMS;
    this.lblSalesList = lblSalesList;
    this.txtBalance = txtBalance;
    this.txtUserName = txtUserName;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomerBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomerBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching. The parent only informs layout params, and
    // if attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.row_customer_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any child missing from the freshly inflated layout makes bind throw, so inflate never
    // returns a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static RowCustomerBalanceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and then searches, so at a break id names the view that was
    // absent. The break jumps past the construction straight to the throw.
    missingId: {
      id = R.id.LayoutFunction;
      // findChildViewById looks only below the root, so none of these ids may be on the root
      // ConstraintLayout itself.
      ConstraintLayout LayoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (LayoutFunction == null) {
        break missingId;
      }

      id = R.id.cmdCustomerInfo;
      ConstraintLayout cmdCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (cmdCustomerInfo == null) {
        break missingId;
      }

      id = R.id.cmdDeposit;
      ConstraintLayout cmdDeposit = ViewBindings.findChildViewById(rootView, id);
      if (cmdDeposit == null) {
        break missingId;
      }

      id = R.id.cmdPaid;
      ConstraintLayout cmdPaid = ViewBindings.findChildViewById(rootView, id);
      if (cmdPaid == null) {
        break missingId;
      }

      id = R.id.cmdReceived;
      ConstraintLayout cmdReceived = ViewBindings.findChildViewById(rootView, id);
      if (cmdReceived == null) {
        break missingId;
      }

      id = R.id.cmdSMS;
      ConstraintLayout cmdSMS = ViewBindings.findChildViewById(rootView, id);
      if (cmdSMS == null) {
        break missingId;
      }

      id = R.id.cmdSalesList;
      ConstraintLayout cmdSalesList = ViewBindings.findChildViewById(rootView, id);
      if (cmdSalesList == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.layout2DDimension;
      ConstraintLayout layout2DDimension = ViewBindings.findChildViewById(rootView, id);
      if (layout2DDimension == null) {
        break missingId;
      }

      id = R.id.layout3D2Dimension;
      ConstraintLayout layout3D2Dimension = ViewBindings.findChildViewById(rootView, id);
      if (layout3D2Dimension == null) {
        break missingId;
      }

      id = R.id.layout3DDimension;
      ConstraintLayout layout3DDimension = ViewBindings.findChildViewById(rootView, id);
      if (layout3DDimension == null) {
        break missingId;
      }

      id = R.id.layoutCustomerInfo;
      ConstraintLayout layoutCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerInfo == null) {
        break missingId;
      }

      id = R.id.layoutDimension;
      ConstraintLayout layoutDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimension == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      // layoutInfo is the only child held as a LinearLayout. A different widget under this id
      // fails here with a ClassCastException rather than the missing-view error.
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutSMS;
      ConstraintLayout layoutSMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutSMS == null) {
        break missingId;
      }

      id = R.id.layoutSalesList;
      ConstraintLayout layoutSalesList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSalesList == null) {
        break missingId;
      }

      id = R.id.lbl2DDescription;
      TextView lbl2DDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DDescription == null) {
        break missingId;
      }

      id = R.id.lbl3D2Description;
      TextView lbl3D2Description = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Description == null) {
        break missingId;
      }

      id = R.id.lbl3D2Prefix;
      ImageView lbl3D2Prefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Prefix == null) {
        break missingId;
      }

      id = R.id.lbl3DDescription;
      TextView lbl3DDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DDescription == null) {
        break missingId;
      }

      id = R.id.lblCustomerInfo;
      TextView lblCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblCustomerInfo == null) {
        break missingId;
      }

      id = R.id.lblPrefix;
      TextView lblPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lblPrefix == null) {
        break missingId;
      }

      id = R.id.lblSMS;
      TextView lblSMS = ViewBindings.findChildViewById(rootView, id);
      if (lblSMS == null) {
        break missingId;
      }

      id = R.id.lblSalesList;
      TextView lblSalesList = ViewBindings.findChildViewById(rootView, id);
      if (lblSalesList == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups returned views. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new RowCustomerBalanceListBinding((ConstraintLayout) rootView, LayoutFunction,
          cmdCustomerInfo, cmdDeposit, cmdPaid, cmdReceived, cmdSMS, cmdSalesList, img1, img2,
          layout2DDimension, layout3D2Dimension, layout3DDimension, layoutCustomerInfo,
          layoutDimension, layoutInfo, layoutSMS, layoutSalesList, lbl2DDescription,
          lbl3D2Description, lbl3D2Prefix, lbl3DDescription, lblCustomerInfo, lblPrefix, lblSMS,
          lblSalesList, txtBalance, txtUserName);
    }
    // For example, if layoutInfo is absent, the fourteen lookups before it succeed, id still holds
    // R.id.layoutInfo, and the message is "Missing required view with ID: " followed by that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, so code that catches only other exception
    // types will not intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
