/*
 * Holds direct references to the views of the row_active_user_list layout so callers can read and
 * set them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and hands the result to bind, or they call bind directly on a view they already inflated.
 * bind looks up each of the 44 required child views by id in a fixed order. It stops at the first
 * one it cannot find and throws an exception that names that id. Only when every lookup succeeds
 * does it call the private constructor, which stores the views in final fields that never change
 * afterwards.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Instances can only come from bind, since the constructor is private, so every public field holds
 * a view that bind found and none of them is null.
 */
public final class RowActiveUserListBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, not a copy. getRoot returns it, and bind never
   * searches for it by id, so it has no entry in the missing-view checks.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly like the id R.id.LayoutFunction that bind looks up for it; renaming the field
   * alone does not change which view it receives.
   */
  @NonNull
  public final ConstraintLayout LayoutFunction;

  @NonNull
  public final ConstraintLayout cmd2D1Sales;

  @NonNull
  public final ConstraintLayout cmd2DBSales;

  @NonNull
  public final ConstraintLayout cmd2DSales;

  @NonNull
  public final ConstraintLayout cmd3D2Sales;

  @NonNull
  public final ConstraintLayout cmd3D3Sales;

  @NonNull
  public final ConstraintLayout cmd3DSales;

  @NonNull
  public final ConstraintLayout cmdCustomerInfo;

  @NonNull
  public final ConstraintLayout cmdEdit;

  @NonNull
  public final ConstraintLayout cmdLedger;

  @NonNull
  public final ConstraintLayout cmdSalesList;

  @NonNull
  public final ConstraintLayout layout2D1Dimension;

  @NonNull
  public final ConstraintLayout layout2DBDimension;

  @NonNull
  public final ConstraintLayout layout2DDimension;

  @NonNull
  public final ConstraintLayout layout3D2Dimension;

  @NonNull
  public final ConstraintLayout layout3D3Dimension;

  @NonNull
  public final ConstraintLayout layout3DDimension;

  @NonNull
  public final ConstraintLayout layoutCustomerInfo;

  @NonNull
  public final ConstraintLayout layoutDimension;

  @NonNull
  public final ConstraintLayout layoutEditDimension;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutLedgerDimension;

  @NonNull
  public final ConstraintLayout layoutSalesList;

  @NonNull
  public final TextView lbl2D1Description;

  @NonNull
  public final TextView lbl2D1Prefix;

  @NonNull
  public final TextView lbl2DBDescription;

  @NonNull
  public final TextView lbl2DBPrefix;

  @NonNull
  public final TextView lbl2DDescription;

  @NonNull
  public final TextView lbl2DPrefix;

  @NonNull
  public final TextView lbl3D2Description;

  @NonNull
  public final TextView lbl3D2Prefix;

  @NonNull
  public final TextView lbl3D3Description;

  @NonNull
  public final TextView lbl3D3Prefix;

  @NonNull
  public final TextView lbl3DDescription;

  @NonNull
  public final TextView lbl3DPrefix;

  @NonNull
  public final TextView lblCustomerInfo;

  @NonNull
  public final TextView lblEditDescription;

  @NonNull
  public final TextView lblEditPrefix;

  @NonNull
  public final TextView lblLedgerDescription;

  @NonNull
  public final TextView lblLedgerPrefix;

  @NonNull
  public final TextView lblPrefix;

  @NonNull
  public final TextView lblSalesList;

  /**
   * txtPercent and txtUserName are the last two ids bind checks, so a missing one is reported only
   * when all 42 earlier lookups succeeded.
   */
  @NonNull
  public final TextView txtPercent;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private and only called from bind, with views already checked for null. Most parameters share
   * the type ConstraintLayout or TextView, so two swapped arguments still compile and silently
   * bind the wrong views; the call in bind must keep the same order as this list.
   */
  private RowActiveUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LayoutFunction, @NonNull ConstraintLayout cmd2D1Sales,
      @NonNull ConstraintLayout cmd2DBSales, @NonNull ConstraintLayout cmd2DSales,
      @NonNull ConstraintLayout cmd3D2Sales, @NonNull ConstraintLayout cmd3D3Sales,
      @NonNull ConstraintLayout cmd3DSales, @NonNull ConstraintLayout cmdCustomerInfo,
      @NonNull ConstraintLayout cmdEdit, @NonNull ConstraintLayout cmdLedger,
      @NonNull ConstraintLayout cmdSalesList, @NonNull ConstraintLayout layout2D1Dimension,
      @NonNull ConstraintLayout layout2DBDimension, @NonNull ConstraintLayout layout2DDimension,
      @NonNull ConstraintLayout layout3D2Dimension, @NonNull ConstraintLayout layout3D3Dimension,
      @NonNull ConstraintLayout layout3DDimension, @NonNull ConstraintLayout layoutCustomerInfo,
      @NonNull ConstraintLayout layoutDimension, @NonNull ConstraintLayout layoutEditDimension,
      @NonNull LinearLayout layoutInfo, @NonNull ConstraintLayout layoutLedgerDimension,
      @NonNull ConstraintLayout layoutSalesList, @NonNull TextView lbl2D1Description,
      @NonNull TextView lbl2D1Prefix, @NonNull TextView lbl2DBDescription,
      @NonNull TextView lbl2DBPrefix, @NonNull TextView lbl2DDescription,
      @NonNull TextView lbl2DPrefix, @NonNull TextView lbl3D2Description,
      @NonNull TextView lbl3D2Prefix, @NonNull TextView lbl3D3Description,
      @NonNull TextView lbl3D3Prefix, @NonNull TextView lbl3DDescription,
      @NonNull TextView lbl3DPrefix, @NonNull TextView lblCustomerInfo,
      @NonNull TextView lblEditDescription, @NonNull TextView lblEditPrefix,
      @NonNull TextView lblLedgerDescription, @NonNull TextView lblLedgerPrefix,
      @NonNull TextView lblPrefix, @NonNull TextView lblSalesList, @NonNull TextView txtPercent,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.LayoutFunction = LayoutFunction;
    this.cmd2D1Sales = cmd2D1Sales;
    this.cmd2DBSales = cmd2DBSales;
    this.cmd2DSales = cmd2DSales;
    this.cmd3D2Sales = cmd3D2Sales;
    this.cmd3D3Sales = cmd3D3Sales;
    this.cmd3DSales = cmd3DSales;
    this.cmdCustomerInfo = cmdCustomerInfo;
    this.cmdEdit = cmdEdit;
    this.cmdLedger = cmdLedger;
    this.cmdSalesList = cmdSalesList;
    this.layout2D1Dimension = layout2D1Dimension;
    this.layout2DBDimension = layout2DBDimension;
    this.layout2DDimension = layout2DDimension;
    this.layout3D2Dimension = layout3D2Dimension;
    this.layout3D3Dimension = layout3D3Dimension;
    this.layout3DDimension = layout3DDimension;
    this.layoutCustomerInfo = layoutCustomerInfo;
    this.layoutDimension = layoutDimension;
    this.layoutEditDimension = layoutEditDimension;
    this.layoutInfo = layoutInfo;
    this.layoutLedgerDimension = layoutLedgerDimension;
    this.layoutSalesList = layoutSalesList;
    this.lbl2D1Description = lbl2D1Description;
    this.lbl2D1Prefix = lbl2D1Prefix;
    this.lbl2DBDescription = lbl2DBDescription;
    this.lbl2DBPrefix = lbl2DBPrefix;
    this.lbl2DDescription = lbl2DDescription;
    this.lbl2DPrefix = lbl2DPrefix;
    this.lbl3D2Description = lbl3D2Description;
    this.lbl3D2Prefix = lbl3D2Prefix;
    this.lbl3D3Description = lbl3D3Description;
    this.lbl3D3Prefix = lbl3D3Prefix;
    this.lbl3DDescription = lbl3DDescription;
    this.lbl3DPrefix = lbl3DPrefix;
    this.lblCustomerInfo = lblCustomerInfo;
    this.lblEditDescription = lblEditDescription;
    this.lblEditPrefix = lblEditPrefix;
    this.lblLedgerDescription = lblLedgerDescription;
    this.lblLedgerPrefix = lblLedgerPrefix;
    this.lblPrefix = lblPrefix;
    this.lblSalesList = lblSalesList;
    this.txtPercent = txtPercent;
    this.txtUserName = txtUserName;
  }

  /**
   * Returns the ConstraintLayout given to bind. Every public field points to a view inside its
   * subtree, so this is the view a caller attaches to the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout_ attributes, because it has no
   * parent to create layout parameters from.
   */
  @NonNull
  public static RowActiveUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActiveUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters of the parent's type
    // from the root's layout_ attributes. Attaching is always false here and is done by addView
    // below instead, which keeps the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.row_active_user_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any of the 44 ids fails here, before
    // the caller touches any field.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere. rootView must be a ConstraintLayout: otherwise the
   * cast at the end of the block throws ClassCastException, and that case is not turned into the
   * missing-view message.
   */
  @NonNull
  public static RowActiveUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Every successful path returns from inside this labeled block, so control reaches the code
    // after it only through a break, which means a lookup failed.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the id that failed.
      // Example: if cmdEdit and txtPercent are both absent, the break happens at the cmdEdit check
      // and the message names cmdEdit alone.
      id = R.id.LayoutFunction;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches. The result is cast to the variable's declared type.
      ConstraintLayout LayoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (LayoutFunction == null) {
        break missingId;
      }

      id = R.id.cmd2D1Sales;
      ConstraintLayout cmd2D1Sales = ViewBindings.findChildViewById(rootView, id);
      if (cmd2D1Sales == null) {
        break missingId;
      }

      id = R.id.cmd2DBSales;
      ConstraintLayout cmd2DBSales = ViewBindings.findChildViewById(rootView, id);
      if (cmd2DBSales == null) {
        break missingId;
      }

      id = R.id.cmd2DSales;
      ConstraintLayout cmd2DSales = ViewBindings.findChildViewById(rootView, id);
      if (cmd2DSales == null) {
        break missingId;
      }

      id = R.id.cmd3D2Sales;
      ConstraintLayout cmd3D2Sales = ViewBindings.findChildViewById(rootView, id);
      if (cmd3D2Sales == null) {
        break missingId;
      }

      id = R.id.cmd3D3Sales;
      ConstraintLayout cmd3D3Sales = ViewBindings.findChildViewById(rootView, id);
      if (cmd3D3Sales == null) {
        break missingId;
      }

      id = R.id.cmd3DSales;
      ConstraintLayout cmd3DSales = ViewBindings.findChildViewById(rootView, id);
      if (cmd3DSales == null) {
        break missingId;
      }

      id = R.id.cmdCustomerInfo;
      ConstraintLayout cmdCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (cmdCustomerInfo == null) {
        break missingId;
      }

      id = R.id.cmdEdit;
      ConstraintLayout cmdEdit = ViewBindings.findChildViewById(rootView, id);
      if (cmdEdit == null) {
        break missingId;
      }

      id = R.id.cmdLedger;
      ConstraintLayout cmdLedger = ViewBindings.findChildViewById(rootView, id);
      if (cmdLedger == null) {
        break missingId;
      }

      id = R.id.cmdSalesList;
      ConstraintLayout cmdSalesList = ViewBindings.findChildViewById(rootView, id);
      if (cmdSalesList == null) {
        break missingId;
      }

      id = R.id.layout2D1Dimension;
      ConstraintLayout layout2D1Dimension = ViewBindings.findChildViewById(rootView, id);
      if (layout2D1Dimension == null) {
        break missingId;
      }

      id = R.id.layout2DBDimension;
      ConstraintLayout layout2DBDimension = ViewBindings.findChildViewById(rootView, id);
      if (layout2DBDimension == null) {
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

      id = R.id.layout3D3Dimension;
      ConstraintLayout layout3D3Dimension = ViewBindings.findChildViewById(rootView, id);
      if (layout3D3Dimension == null) {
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

      id = R.id.layoutEditDimension;
      ConstraintLayout layoutEditDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditDimension == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      // layoutInfo is the only LinearLayout here. The generic result is cast to LinearLayout at
      // this assignment, so a view with this id of another type throws ClassCastException rather
      // than taking the break.
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutLedgerDimension;
      ConstraintLayout layoutLedgerDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedgerDimension == null) {
        break missingId;
      }

      id = R.id.layoutSalesList;
      ConstraintLayout layoutSalesList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSalesList == null) {
        break missingId;
      }

      id = R.id.lbl2D1Description;
      TextView lbl2D1Description = ViewBindings.findChildViewById(rootView, id);
      if (lbl2D1Description == null) {
        break missingId;
      }

      id = R.id.lbl2D1Prefix;
      TextView lbl2D1Prefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl2D1Prefix == null) {
        break missingId;
      }

      id = R.id.lbl2DBDescription;
      TextView lbl2DBDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBDescription == null) {
        break missingId;
      }

      id = R.id.lbl2DBPrefix;
      TextView lbl2DBPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DBPrefix == null) {
        break missingId;
      }

      id = R.id.lbl2DDescription;
      TextView lbl2DDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DDescription == null) {
        break missingId;
      }

      id = R.id.lbl2DPrefix;
      TextView lbl2DPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DPrefix == null) {
        break missingId;
      }

      id = R.id.lbl3D2Description;
      TextView lbl3D2Description = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Description == null) {
        break missingId;
      }

      id = R.id.lbl3D2Prefix;
      TextView lbl3D2Prefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Prefix == null) {
        break missingId;
      }

      id = R.id.lbl3D3Description;
      TextView lbl3D3Description = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D3Description == null) {
        break missingId;
      }

      id = R.id.lbl3D3Prefix;
      TextView lbl3D3Prefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D3Prefix == null) {
        break missingId;
      }

      id = R.id.lbl3DDescription;
      TextView lbl3DDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DDescription == null) {
        break missingId;
      }

      id = R.id.lbl3DPrefix;
      TextView lbl3DPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DPrefix == null) {
        break missingId;
      }

      id = R.id.lblCustomerInfo;
      TextView lblCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblCustomerInfo == null) {
        break missingId;
      }

      id = R.id.lblEditDescription;
      TextView lblEditDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblEditDescription == null) {
        break missingId;
      }

      id = R.id.lblEditPrefix;
      TextView lblEditPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lblEditPrefix == null) {
        break missingId;
      }

      id = R.id.lblLedgerDescription;
      TextView lblLedgerDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblLedgerDescription == null) {
        break missingId;
      }

      id = R.id.lblLedgerPrefix;
      TextView lblLedgerPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lblLedgerPrefix == null) {
        break missingId;
      }

      id = R.id.lblPrefix;
      TextView lblPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lblPrefix == null) {
        break missingId;
      }

      id = R.id.lblSalesList;
      TextView lblSalesList = ViewBindings.findChildViewById(rootView, id);
      if (lblSalesList == null) {
        break missingId;
      }

      id = R.id.txtPercent;
      TextView txtPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtPercent == null) {
        break missingId;
      }

      // Passing this last check means all 44 views were found.
      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // rootView is cast without a type check. The cast runs only after all lookups, so a missing
      // child is reported before a wrong root type is.
      return new RowActiveUserListBinding((ConstraintLayout) rootView, LayoutFunction, cmd2D1Sales,
          cmd2DBSales, cmd2DSales, cmd3D2Sales, cmd3D3Sales, cmd3DSales, cmdCustomerInfo, cmdEdit,
          cmdLedger, cmdSalesList, layout2D1Dimension, layout2DBDimension, layout2DDimension,
          layout3D2Dimension, layout3D3Dimension, layout3DDimension, layoutCustomerInfo,
          layoutDimension, layoutEditDimension, layoutInfo, layoutLedgerDimension, layoutSalesList,
          lbl2D1Description, lbl2D1Prefix, lbl2DBDescription, lbl2DBPrefix, lbl2DDescription,
          lbl2DPrefix, lbl3D2Description, lbl3D2Prefix, lbl3D3Description, lbl3D3Prefix,
          lbl3DDescription, lbl3DPrefix, lblCustomerInfo, lblEditDescription, lblEditPrefix,
          lblLedgerDescription, lblLedgerPrefix, lblPrefix, lblSalesList, txtPercent, txtUserName);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, for the message. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message, so after restoring that view, a second
    // missing view can still fail on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
