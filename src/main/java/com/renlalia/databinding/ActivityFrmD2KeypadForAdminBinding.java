/*
 * Binds the widgets of one keypad screen layout to typed fields, so the screen's code can reach
 * them without its own lookups. A caller normally uses one of the two inflate methods, which
 * inflate the layout resource and pass its root to bind. bind can also be called directly on a
 * view tree that is already inflated. bind looks up each required child by resource id in a fixed
 * order, stops at the first one that is absent and reports it by name, and otherwise hands every
 * found view to the private constructor. The result only holds references and does not change the
 * views.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Every view field is public and final and is set once by the constructor. A binding therefore
 * always refers to the views of the single tree it was built from, and another inflate or bind
 * call is needed to bind a different tree.
 */
public final class ActivityFrmD2KeypadForAdminBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it is given to LinearLayout
   * before storing it here, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in the same order that bind looks the ids up. That order matters only for
   * which id gets reported when more than one view is missing.
   */
  @NonNull
  public final GridLayout KBLayout;

  @NonNull
  public final Switch KBSwitch;

  @NonNull
  public final GridLayout SC0Layout;

  @NonNull
  public final GridLayout SC1Layout;

  @NonNull
  public final GridLayout SC2Layout;

  /**
   * Buttons are held by their concrete type. If the layout gives one of these ids to a view that
   * is not a Button, bind fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn00;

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
  public final Button btnAPuu;

  @NonNull
  public final Button btnApar;

  @NonNull
  public final Button btnBr;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDE;

  @NonNull
  public final Button btnDO;

  @NonNull
  public final Button btnEE;

  @NonNull
  public final Button btnEO;

  @NonNull
  public final Button btnF;

  @NonNull
  public final Button btnK;

  @NonNull
  public final Button btnKP;

  @NonNull
  public final Button btnM;

  @NonNull
  public final Button btnNK;

  @NonNull
  public final Button btnNN;

  @NonNull
  public final Button btnOE;

  @NonNull
  public final Button btnOO;

  @NonNull
  public final Button btnPW;

  @NonNull
  public final Button btnS;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShortcut;

  @NonNull
  public final Button btnW;

  @NonNull
  public final Button btnback;

  @NonNull
  public final Button btnbs;

  @NonNull
  public final Button btndat;

  @NonNull
  public final Button btnenter;

  @NonNull
  public final Button btnms;

  @NonNull
  public final Button btnr;

  @NonNull
  public final Button btnrs;

  @NonNull
  public final CheckBox chkNalR;

  @NonNull
  public final CheckBox chkPrint;

  @NonNull
  public final LinearLayout frmCommandCenter;

  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final TextView txtBalance;

  /**
   * The two EditText fields are the live views. Reading or changing their text goes through the
   * views themselves, since this class copies nothing out of them.
   */
  @NonNull
  public final EditText txtCode;

  @NonNull
  public final EditText txtPrice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling. The NonNull annotations document that rule but do not check anything at run
   * time.
   */
  private ActivityFrmD2KeypadForAdminBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout KBLayout, @NonNull Switch KBSwitch, @NonNull GridLayout SC0Layout,
      @NonNull GridLayout SC1Layout, @NonNull GridLayout SC2Layout, @NonNull Button btn0,
      @NonNull Button btn00, @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3,
      @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7,
      @NonNull Button btn8, @NonNull Button btn9, @NonNull Button btnAPuu, @NonNull Button btnApar,
      @NonNull Button btnBr, @NonNull Button btnCancel, @NonNull Button btnDE, @NonNull Button btnDO,
      @NonNull Button btnEE, @NonNull Button btnEO, @NonNull Button btnF, @NonNull Button btnK,
      @NonNull Button btnKP, @NonNull Button btnM, @NonNull Button btnNK, @NonNull Button btnNN,
      @NonNull Button btnOE, @NonNull Button btnOO, @NonNull Button btnPW, @NonNull Button btnS,
      @NonNull Button btnSave, @NonNull Button btnShortcut, @NonNull Button btnW,
      @NonNull Button btnback, @NonNull Button btnbs, @NonNull Button btndat,
      @NonNull Button btnenter, @NonNull Button btnms, @NonNull Button btnr, @NonNull Button btnrs,
      @NonNull CheckBox chkNalR, @NonNull CheckBox chkPrint,
      @NonNull LinearLayout frmCommandCenter, @NonNull LinearLayout layoutBalance,
      @NonNull TextView txtBalance, @NonNull EditText txtCode, @NonNull EditText txtPrice) {
    // Plain field copies in declaration order; no view is touched, reparented or configured here.
    this.rootView = rootView;
    this.KBLayout = KBLayout;
    this.KBSwitch = KBSwitch;
    this.SC0Layout = SC0Layout;
    this.SC1Layout = SC1Layout;
    this.SC2Layout = SC2Layout;
    this.btn0 = btn0;
    this.btn00 = btn00;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnAPuu = btnAPuu;
    this.btnApar = btnApar;
    this.btnBr = btnBr;
    this.btnCancel = btnCancel;
    this.btnDE = btnDE;
    this.btnDO = btnDO;
    this.btnEE = btnEE;
    this.btnEO = btnEO;
    this.btnF = btnF;
    this.btnK = btnK;
    this.btnKP = btnKP;
    this.btnM = btnM;
    this.btnNK = btnNK;
    this.btnNN = btnNN;
    this.btnOE = btnOE;
    this.btnOO = btnOO;
    this.btnPW = btnPW;
    this.btnS = btnS;
    this.btnSave = btnSave;
    this.btnShortcut = btnShortcut;
    this.btnW = btnW;
    this.btnback = btnback;
    this.btnbs = btnbs;
    this.btndat = btndat;
    this.btnenter = btnenter;
    this.btnms = btnms;
    this.btnr = btnr;
    this.btnrs = btnrs;
    this.chkNalR = chkNalR;
    this.chkPrint = chkPrint;
    this.frmCommandCenter = frmCommandCenter;
    this.layoutBalance = layoutBalance;
    this.txtBalance = txtBalance;
    this.txtCode = txtCode;
    this.txtPrice = txtPrice;
  }

  /**
   * Returns the LinearLayout that bind was given. All the fields lie beneath it, so this is the
   * view to install as screen content or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmD2KeypadForAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. With a null parent, the inflater
    // has no container from which to generate layout parameters for the root.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityFrmD2KeypadForAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asked for it, so the inflater returns the
    // layout's own root rather than the parent. parent is still passed so the root gets layout
    // parameters suited to that container.
    View root = inflater.inflate(R.layout.activity_frm_d2_keypad_for_admin, parent, false);
    // Attaching happens here, after inflation and before bind. So when a required view is missing,
    // the root has already been added to parent by the time bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and that contains every id listed below;
   * nothing is inflated or modified here. Throws NullPointerException naming the first absent id,
   * or ClassCastException if the root or a found view has a different type than its field.
   */
  @NonNull
  public static ActivityFrmD2KeypadForAdminBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which the error message below relies on.
    int id;
    // Labeled block used as a forward jump. Any break leaves the block and falls through to the
    // error code after it, while a full pass reaches the return inside and never gets there.
    missingId: {
      id = R.id.KBLayout;
      // The generic lookup is cast to the type of the local variable. A view with this id but of
      // another class therefore fails here with ClassCastException instead of yielding null.
      GridLayout KBLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is absent under rootView, and the block is left at once, so
      // later ids are not checked. For example, if both btn5 and txtPrice were missing, id would
      // still hold R.id.btn5 and only btn5 would be reported.
      if (KBLayout == null) {
        break missingId;
      }

      id = R.id.KBSwitch;
      Switch KBSwitch = ViewBindings.findChildViewById(rootView, id);
      if (KBSwitch == null) {
        break missingId;
      }

      id = R.id.SC0Layout;
      GridLayout SC0Layout = ViewBindings.findChildViewById(rootView, id);
      if (SC0Layout == null) {
        break missingId;
      }

      id = R.id.SC1Layout;
      GridLayout SC1Layout = ViewBindings.findChildViewById(rootView, id);
      if (SC1Layout == null) {
        break missingId;
      }

      id = R.id.SC2Layout;
      GridLayout SC2Layout = ViewBindings.findChildViewById(rootView, id);
      if (SC2Layout == null) {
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

      // Each of the following lookups repeats the same three steps: record the id, look it up,
      // break on null. A new view added to the layout needs such a step, a field and a constructor
      // parameter, or it stays unbound.
      id = R.id.btnAPuu;
      Button btnAPuu = ViewBindings.findChildViewById(rootView, id);
      if (btnAPuu == null) {
        break missingId;
      }

      id = R.id.btnApar;
      Button btnApar = ViewBindings.findChildViewById(rootView, id);
      if (btnApar == null) {
        break missingId;
      }

      id = R.id.btnBr;
      Button btnBr = ViewBindings.findChildViewById(rootView, id);
      if (btnBr == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDE;
      Button btnDE = ViewBindings.findChildViewById(rootView, id);
      if (btnDE == null) {
        break missingId;
      }

      id = R.id.btnDO;
      Button btnDO = ViewBindings.findChildViewById(rootView, id);
      if (btnDO == null) {
        break missingId;
      }

      id = R.id.btnEE;
      Button btnEE = ViewBindings.findChildViewById(rootView, id);
      if (btnEE == null) {
        break missingId;
      }

      id = R.id.btnEO;
      Button btnEO = ViewBindings.findChildViewById(rootView, id);
      if (btnEO == null) {
        break missingId;
      }

      id = R.id.btnF;
      Button btnF = ViewBindings.findChildViewById(rootView, id);
      if (btnF == null) {
        break missingId;
      }

      id = R.id.btnK;
      Button btnK = ViewBindings.findChildViewById(rootView, id);
      if (btnK == null) {
        break missingId;
      }

      id = R.id.btnKP;
      Button btnKP = ViewBindings.findChildViewById(rootView, id);
      if (btnKP == null) {
        break missingId;
      }

      id = R.id.btnM;
      Button btnM = ViewBindings.findChildViewById(rootView, id);
      if (btnM == null) {
        break missingId;
      }

      id = R.id.btnNK;
      Button btnNK = ViewBindings.findChildViewById(rootView, id);
      if (btnNK == null) {
        break missingId;
      }

      id = R.id.btnNN;
      Button btnNN = ViewBindings.findChildViewById(rootView, id);
      if (btnNN == null) {
        break missingId;
      }

      id = R.id.btnOE;
      Button btnOE = ViewBindings.findChildViewById(rootView, id);
      if (btnOE == null) {
        break missingId;
      }

      id = R.id.btnOO;
      Button btnOO = ViewBindings.findChildViewById(rootView, id);
      if (btnOO == null) {
        break missingId;
      }

      id = R.id.btnPW;
      Button btnPW = ViewBindings.findChildViewById(rootView, id);
      if (btnPW == null) {
        break missingId;
      }

      id = R.id.btnS;
      Button btnS = ViewBindings.findChildViewById(rootView, id);
      if (btnS == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShortcut;
      Button btnShortcut = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcut == null) {
        break missingId;
      }

      id = R.id.btnW;
      Button btnW = ViewBindings.findChildViewById(rootView, id);
      if (btnW == null) {
        break missingId;
      }

      id = R.id.btnback;
      Button btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnbs;
      Button btnbs = ViewBindings.findChildViewById(rootView, id);
      if (btnbs == null) {
        break missingId;
      }

      id = R.id.btndat;
      Button btndat = ViewBindings.findChildViewById(rootView, id);
      if (btndat == null) {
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

      id = R.id.btnr;
      Button btnr = ViewBindings.findChildViewById(rootView, id);
      if (btnr == null) {
        break missingId;
      }

      id = R.id.btnrs;
      Button btnrs = ViewBindings.findChildViewById(rootView, id);
      if (btnrs == null) {
        break missingId;
      }

      // The checkboxes follow the same rule as the buttons: a view with this id that is not a
      // CheckBox fails with ClassCastException at the assignment.
      id = R.id.chkNalR;
      CheckBox chkNalR = ViewBindings.findChildViewById(rootView, id);
      if (chkNalR == null) {
        break missingId;
      }

      id = R.id.chkPrint;
      CheckBox chkPrint = ViewBindings.findChildViewById(rootView, id);
      if (chkPrint == null) {
        break missingId;
      }

      id = R.id.frmCommandCenter;
      LinearLayout frmCommandCenter = ViewBindings.findChildViewById(rootView, id);
      if (frmCommandCenter == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      LinearLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtCode;
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      // Last lookup. Reaching the statement after this check means every id above was found, so
      // each constructor argument is non-null.
      id = R.id.txtPrice;
      EditText txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is some other ViewGroup
      // containing every id fails here with ClassCastException instead of the missing-id error.
      return new ActivityFrmD2KeypadForAdminBinding((LinearLayout) rootView, KBLayout, KBSwitch,
          SC0Layout, SC1Layout, SC2Layout, btn0, btn00, btn1, btn2, btn3, btn4, btn5, btn6, btn7,
          btn8, btn9, btnAPuu, btnApar, btnBr, btnCancel, btnDE, btnDO, btnEE, btnEO, btnF, btnK,
          btnKP, btnM, btnNK, btnNN, btnOE, btnOO, btnPW, btnS, btnSave, btnShortcut, btnW, btnback,
          btnbs, btndat, btnenter, btnms, btnr, btnrs, chkNalR, chkPrint, frmCommandCenter,
          layoutBalance, txtBalance, txtCode, txtPrice);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full name
    // in package:type/entry form, so the message shows which id of the layout was not found
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so no binding with a null field can exist. Callers of
    // both bind and inflate get this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
