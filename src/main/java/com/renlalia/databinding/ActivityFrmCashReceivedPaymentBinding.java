/*
 * Binds the views of the activity_frm_cash_received_payment layout to typed final fields, so
 * callers reach them without repeated id lookups. A caller either inflates the layout through one
 * of the two inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up each of the twenty-four required child views by id and throws at
 * the first one it cannot find. Otherwise it hands every view to the private constructor, and
 * getRoot returns the LinearLayout to use as the screen's content.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmCashReceivedPaymentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once an instance exists, because bind builds no
   * instance while any of these views is missing.
   */
  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final TextView eulaNext;

  @NonNull
  public final TextView eulacancel;

  /**
   * The five LinearLayout fields are containers inside the root, bound by id like the leaf views,
   * so one reference reaches a whole section.
   */
  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final LinearLayout layoutCash;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutPaid;

  @NonNull
  public final LinearLayout layoutSelection;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblBalance;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblPaidAll;

  @NonNull
  public final TextView lblSpace;

  @NonNull
  public final TextView lblTransDate;

  /**
   * optCash and optUnit are bound separately from radioGroup; bind only requires each id to exist
   * somewhere under the root, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton optCash;

  @NonNull
  public final RadioButton optUnit;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * txtAmount, txtDescription and txtTransDate are typed as EditText, so their getText() gives an
   * Editable; txtBalance, txtTitle and txtUserName are typed only as TextView.
   */
  @NonNull
  public final EditText txtAmount;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final EditText txtDescription;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtTransDate;

  @NonNull
  public final TextView txtUserName;

  /**
   * Parameter order must match the argument order in bind, because many neighbouring parameters
   * share a type and a swap would still compile while silently crossing two views.
   */
  private ActivityFrmCashReceivedPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCancel, @NonNull CardView cardSave, @NonNull TextView eulaNext,
      @NonNull TextView eulacancel, @NonNull LinearLayout layoutBalance,
      @NonNull LinearLayout layoutCash, @NonNull LinearLayout layoutDesc,
      @NonNull LinearLayout layoutPaid, @NonNull LinearLayout layoutSelection,
      @NonNull TextView lblAmount, @NonNull TextView lblBalance, @NonNull TextView lblDescription,
      @NonNull TextView lblPaidAll, @NonNull TextView lblSpace, @NonNull TextView lblTransDate,
      @NonNull RadioButton optCash, @NonNull RadioButton optUnit, @NonNull RadioGroup radioGroup,
      @NonNull EditText txtAmount, @NonNull TextView txtBalance, @NonNull EditText txtDescription,
      @NonNull TextView txtTitle, @NonNull EditText txtTransDate, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardSave = cardSave;
    this.eulaNext = eulaNext;
    this.eulacancel = eulacancel;
    this.layoutBalance = layoutBalance;
    this.layoutCash = layoutCash;
    this.layoutDesc = layoutDesc;
    this.layoutPaid = layoutPaid;
    this.layoutSelection = layoutSelection;
    this.lblAmount = lblAmount;
    this.lblBalance = lblBalance;
    this.lblDescription = lblDescription;
    this.lblPaidAll = lblPaidAll;
    this.lblSpace = lblSpace;
    this.lblTransDate = lblTransDate;
    this.optCash = optCash;
    this.optUnit = optUnit;
    this.radioGroup = radioGroup;
    this.txtAmount = txtAmount;
    this.txtBalance = txtBalance;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.txtTransDate = txtTransDate;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout parameters are not resolved against any container;
   * the result is meant to be placed later, for example through getRoot().
   */
  @NonNull
  public static ActivityFrmCashReceivedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmCashReceivedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but the inflater
    // never attaches here and so returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_frm_cash_received_payment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; the view is attached before bind runs, so it stays in the parent even
    // if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmCashReceivedPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a null result leaves id naming that view;
    // checks run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.cardSave;
      CardView cardSave = ViewBindings.findChildViewById(rootView, id);
      if (cardSave == null) {
        break missingId;
      }

      id = R.id.eulaNext;
      TextView eulaNext = ViewBindings.findChildViewById(rootView, id);
      if (eulaNext == null) {
        break missingId;
      }

      id = R.id.eulacancel;
      TextView eulacancel = ViewBindings.findChildViewById(rootView, id);
      if (eulacancel == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      LinearLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      LinearLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutPaid;
      LinearLayout layoutPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaid == null) {
        break missingId;
      }

      id = R.id.layoutSelection;
      LinearLayout layoutSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelection == null) {
        break missingId;
      }

      id = R.id.lblAmount;
      TextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lblBalance;
      TextView lblBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblBalance == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblPaidAll;
      TextView lblPaidAll = ViewBindings.findChildViewById(rootView, id);
      if (lblPaidAll == null) {
        break missingId;
      }

      id = R.id.lblSpace;
      TextView lblSpace = ViewBindings.findChildViewById(rootView, id);
      if (lblSpace == null) {
        break missingId;
      }

      id = R.id.lblTransDate;
      TextView lblTransDate = ViewBindings.findChildViewById(rootView, id);
      if (lblTransDate == null) {
        break missingId;
      }

      id = R.id.optCash;
      RadioButton optCash = ViewBindings.findChildViewById(rootView, id);
      if (optCash == null) {
        break missingId;
      }

      id = R.id.optUnit;
      RadioButton optUnit = ViewBindings.findChildViewById(rootView, id);
      if (optUnit == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      EditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      EditText txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTransDate;
      EditText txtTransDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTransDate == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the LinearLayout cast is the one check
      // made on the root itself.
      return new ActivityFrmCashReceivedPaymentBinding((LinearLayout) rootView, cardCancel,
          cardSave, eulaNext, eulacancel, layoutBalance, layoutCash, layoutDesc, layoutPaid,
          layoutSelection, lblAmount, lblBalance, lblDescription, lblPaidAll, lblSpace,
          lblTransDate, optCash, optUnit, radioGroup, txtAmount, txtBalance, txtDescription,
          txtTitle, txtTransDate, txtUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // txtAmount is reported by that readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
