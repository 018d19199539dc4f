/*
 * Binds the widgets of the activity_frm_sales_d33 layout to typed fields, so calling code can
 * reach each one without doing its own lookups. An instance comes only through inflate or bind.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind finds
 * every widget by id below that root and passes them all to the private constructor. Because bind
 * returns only after every lookup has succeeded, each field of a returned instance refers to a
 * view in that one tree. A missing id stops the build with a NullPointerException that names the
 * resource, so the layout and these fields must be kept in step.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * The class holds no state beyond view references, all final and set once by the constructor. It
 * stores the views it was given as they are, so it stays meaningful only as long as the tree it
 * was bound from is in use.
 */
public final class ActivityFrmSalesD33Binding implements ViewBinding {
  /**
   * This is the root of the bound tree, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a layout whose top element is of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView GridCurrentList;

  @NonNull
  public final GridLayout KBLayout;

  @NonNull
  public final Switch KBSwitch;

  @NonNull
  public final LinearLayout LinearLayoutCustomerInfo;

  /**
   * This is one of twelve Button fields: btn0 through btn9, plus btn00 and btn000. Each is bound
   * by its own id, and nothing in this class ties them to KBLayout or to each other.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn00;

  @NonNull
  public final Button btn000;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnSalesList;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnback;

  @NonNull
  public final Button btnenter;

  @NonNull
  public final Button btnms;

  @NonNull
  public final CheckBox chkPrint;

  @NonNull
  public final LinearLayout frmEntry;

  @NonNull
  public final LinearLayout frmList;

  @NonNull
  public final LinearLayout frmStartTimer;

  @NonNull
  public final TextView lblAmount;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final TextView lblCor;

  @NonNull
  public final TextView lblFactor;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblRemark;

  @NonNull
  public final TextView txtAvalBalance;

  /**
   * txtCode, txtPrice and txtRemark are the only EditText fields, and the other txt fields are
   * TextView. So only these three hand back an Editable from getText.
   */
  @NonNull
  public final EditText txtCode;

  @NonNull
  public final TextView txtCommission;

  @NonNull
  public final TextView txtCurrentTotal;

  @NonNull
  public final TextView txtFactor;

  @NonNull
  public final TextView txtLimit;

  @NonNull
  public final EditText txtPrice;

  @NonNull
  public final TextView txtRefNo;

  @NonNull
  public final EditText txtRemark;

  @NonNull
  public final TextView txtStartTimer;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance. It assigns each
   * argument to the field of the same name and does no checks of its own, relying on bind to have
   * rejected missing views already.
   */
  private ActivityFrmSalesD33Binding(@NonNull LinearLayout rootView,
      @NonNull GridView GridCurrentList, @NonNull GridLayout KBLayout, @NonNull Switch KBSwitch,
      @NonNull LinearLayout LinearLayoutCustomerInfo, @NonNull Button btn0, @NonNull Button btn00,
      @NonNull Button btn000, @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3,
      @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7,
      @NonNull Button btn8, @NonNull Button btn9, @NonNull Button btnSalesList,
      @NonNull Button btnSave, @NonNull Button btnback, @NonNull Button btnenter,
      @NonNull Button btnms, @NonNull CheckBox chkPrint, @NonNull LinearLayout frmEntry,
      @NonNull LinearLayout frmList, @NonNull LinearLayout frmStartTimer,
      @NonNull TextView lblAmount, @NonNull TextView lblCode, @NonNull TextView lblCor,
      @NonNull TextView lblFactor, @NonNull TextView lblPrice, @NonNull TextView lblRemark,
      @NonNull TextView txtAvalBalance, @NonNull EditText txtCode, @NonNull TextView txtCommission,
      @NonNull TextView txtCurrentTotal, @NonNull TextView txtFactor, @NonNull TextView txtLimit,
      @NonNull EditText txtPrice, @NonNull TextView txtRefNo, @NonNull EditText txtRemark,
      @NonNull TextView txtStartTimer, @NonNull TextView txtTimer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.GridCurrentList = GridCurrentList;
    this.KBLayout = KBLayout;
    this.KBSwitch = KBSwitch;
    this.LinearLayoutCustomerInfo = LinearLayoutCustomerInfo;
    this.btn0 = btn0;
    this.btn00 = btn00;
    this.btn000 = btn000;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnSalesList = btnSalesList;
    this.btnSave = btnSave;
    this.btnback = btnback;
    this.btnenter = btnenter;
    this.btnms = btnms;
    this.chkPrint = chkPrint;
    this.frmEntry = frmEntry;
    this.frmList = frmList;
    this.frmStartTimer = frmStartTimer;
    this.lblAmount = lblAmount;
    this.lblCode = lblCode;
    this.lblCor = lblCor;
    this.lblFactor = lblFactor;
    this.lblPrice = lblPrice;
    this.lblRemark = lblRemark;
    this.txtAvalBalance = txtAvalBalance;
    this.txtCode = txtCode;
    this.txtCommission = txtCommission;
    this.txtCurrentTotal = txtCurrentTotal;
    this.txtFactor = txtFactor;
    this.txtLimit = txtLimit;
    this.txtPrice = txtPrice;
    this.txtRefNo = txtRefNo;
    this.txtRemark = txtRemark;
    this.txtStartTimer = txtStartTimer;
    this.txtTimer = txtTimer;
    this.txtTitle = txtTitle;
  }

  /**
   * getRoot satisfies ViewBinding with a narrower return type, so callers get the LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent, so the root's layout_ attributes get no container to
   * resolve against and the caller must place the root itself.
   */
  @NonNull
  public static ActivityFrmSalesD33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityFrmSalesD33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. The parent still supplies layout params when given, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_frm_sales_d33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. So when attaching, a missing view throws while root is already
    // added to parent.
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order and the first miss wins. For example, if btn00 and txtCode
   * are both absent, btn00 is looked up earlier, so the message names btn00 and txtCode is never
   * tried.
   */
  @NonNull
  public static ActivityFrmSalesD33Binding bind(@NonNull View rootView) {
    // Every view is required; the first one not found ends the block and is reported by id.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw below. The return is reached only if every lookup succeeded.
    missingId: {
      id = R.id.GridCurrentList;
      // findChildViewById searches the children of rootView rather than rootView itself, and gives
      // null when nothing matches. The result takes the type of the variable it is assigned to, so
      // a view of another class under this id fails with a ClassCastException, not through the
      // null path.
      GridView GridCurrentList = ViewBindings.findChildViewById(rootView, id);
      if (GridCurrentList == null) {
        break missingId;
      }

      id = R.id.KBLayout;
      GridLayout KBLayout = ViewBindings.findChildViewById(rootView, id);
      if (KBLayout == null) {
        break missingId;
      }

      id = R.id.KBSwitch;
      Switch KBSwitch = ViewBindings.findChildViewById(rootView, id);
      if (KBSwitch == null) {
        break missingId;
      }

      id = R.id.LinearLayoutCustomerInfo;
      LinearLayout LinearLayoutCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutCustomerInfo == null) {
        break missingId;
      }

      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn00;
      Button btn00 = ViewBindings.findChildViewById(rootView, id);
      if (btn00 == null) {
        break missingId;
      }

      id = R.id.btn000;
      Button btn000 = ViewBindings.findChildViewById(rootView, id);
      if (btn000 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnSalesList;
      Button btnSalesList = ViewBindings.findChildViewById(rootView, id);
      if (btnSalesList == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnback;
      Button btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnenter;
      Button btnenter = ViewBindings.findChildViewById(rootView, id);
      if (btnenter == null) {
        break missingId;
      }

      id = R.id.btnms;
      Button btnms = ViewBindings.findChildViewById(rootView, id);
      if (btnms == null) {
        break missingId;
      }

      id = R.id.chkPrint;
      CheckBox chkPrint = ViewBindings.findChildViewById(rootView, id);
      if (chkPrint == null) {
        break missingId;
      }

      id = R.id.frmEntry;
      LinearLayout frmEntry = ViewBindings.findChildViewById(rootView, id);
      if (frmEntry == null) {
        break missingId;
      }

      id = R.id.frmList;
      LinearLayout frmList = ViewBindings.findChildViewById(rootView, id);
      if (frmList == null) {
        break missingId;
      }

      id = R.id.frmStartTimer;
      LinearLayout frmStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (frmStartTimer == null) {
        break missingId;
      }

      id = R.id.lblAmount;
      TextView lblAmount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmount == null) {
        break missingId;
      }

      id = R.id.lblCode;
      TextView lblCode = ViewBindings.findChildViewById(rootView, id);
      if (lblCode == null) {
        break missingId;
      }

      id = R.id.lblCor;
      TextView lblCor = ViewBindings.findChildViewById(rootView, id);
      if (lblCor == null) {
        break missingId;
      }

      id = R.id.lblFactor;
      TextView lblFactor = ViewBindings.findChildViewById(rootView, id);
      if (lblFactor == null) {
        break missingId;
      }

      id = R.id.lblPrice;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lblRemark;
      TextView lblRemark = ViewBindings.findChildViewById(rootView, id);
      if (lblRemark == null) {
        break missingId;
      }

      id = R.id.txtAvalBalance;
      TextView txtAvalBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtAvalBalance == null) {
        break missingId;
      }

      id = R.id.txtCode;
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtCommission;
      TextView txtCommission = ViewBindings.findChildViewById(rootView, id);
      if (txtCommission == null) {
        break missingId;
      }

      id = R.id.txtCurrentTotal;
      TextView txtCurrentTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTotal == null) {
        break missingId;
      }

      id = R.id.txtFactor;
      TextView txtFactor = ViewBindings.findChildViewById(rootView, id);
      if (txtFactor == null) {
        break missingId;
      }

      id = R.id.txtLimit;
      TextView txtLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtLimit == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      EditText txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtRefNo;
      TextView txtRefNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRefNo == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      EditText txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txtStartTimer;
      TextView txtStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTimer == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Many share a type, so
      // swapping two Buttons or two TextViews would still compile but bind the wrong views.
      return new ActivityFrmSalesD33Binding((LinearLayout) rootView, GridCurrentList, KBLayout,
          KBSwitch, LinearLayoutCustomerInfo, btn0, btn00, btn000, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnSalesList, btnSave, btnback, btnenter, btnms, chkPrint,
          frmEntry, frmList, frmStartTimer, lblAmount, lblCode, lblCor, lblFactor, lblPrice,
          lblRemark, txtAvalBalance, txtCode, txtCommission, txtCurrentTotal, txtFactor, txtLimit,
          txtPrice, txtRefNo, txtRemark, txtStartTimer, txtTimer, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, for
    // example com.renlalia:id/btn00.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means nothing is returned, so a partly filled binding never reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
