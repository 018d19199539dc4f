/*
 * Binds the activity_frm_break layout, a LinearLayout root holding four buttons, a card, three
 * nested linear layouts, a radio group, three radio buttons, an image and a set of text and edit
 * fields, each exposed as a public final field. Callers either call inflate, which builds the view
 * tree and hands it to bind, or call bind directly on a tree they already have. bind looks up
 * every child id in a fixed order and builds the object only after all of them are found, so a
 * returned instance never holds a null field. The fields are set once in the private constructor
 * and cannot be reassigned.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ActivityFrmBreakBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; getRoot returns it so a caller can
   * place the whole tree, while the public fields point at views found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetail;

  @NonNull
  public final Button btnProcess;

  @NonNull
  public final Button btnSMS;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CardView cardLedger;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutSelection;

  @NonNull
  public final TextView lblPercent;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final RadioButton optBreak;

  @NonNull
  public final RadioButton optSplit;

  @NonNull
  public final RadioButton optUpperBreak;

  @NonNull
  public final ImageView picLedger;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText txtAmount;

  @NonNull
  public final EditText txtAmount2;

  @NonNull
  public final TextView txtBreakInfo;

  @NonNull
  public final TextView txtBreakResult;

  @NonNull
  public final TextView txtHeader1;

  @NonNull
  public final TextView txtKyan;

  @NonNull
  public final TextView txtKyanInfo;

  @NonNull
  public final EditText txtPercent;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtUserName;

  /**
   * Private, so bind is the only way to obtain an instance; bind calls it only after every lookup
   * returned non-null, and each argument is stored as given.
   */
  private ActivityFrmBreakBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetail,
      @NonNull Button btnProcess, @NonNull Button btnSMS, @NonNull Button btnSearch,
      @NonNull CardView cardLedger, @NonNull LinearLayout layoutAmount,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutSelection,
      @NonNull TextView lblPercent, @NonNull TextView lblUserName, @NonNull RadioButton optBreak,
      @NonNull RadioButton optSplit, @NonNull RadioButton optUpperBreak,
      @NonNull ImageView picLedger, @NonNull RadioGroup radioGroup, @NonNull EditText txtAmount,
      @NonNull EditText txtAmount2, @NonNull TextView txtBreakInfo,
      @NonNull TextView txtBreakResult, @NonNull TextView txtHeader1, @NonNull TextView txtKyan,
      @NonNull TextView txtKyanInfo, @NonNull EditText txtPercent, @NonNull TextView txtTitle,
      @NonNull EditText txtUserName) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnProcess = btnProcess;
    this.btnSMS = btnSMS;
    this.btnSearch = btnSearch;
    this.cardLedger = cardLedger;
    this.layoutAmount = layoutAmount;
    this.layoutInfo = layoutInfo;
    this.layoutSelection = layoutSelection;
    this.lblPercent = lblPercent;
    this.lblUserName = lblUserName;
    this.optBreak = optBreak;
    this.optSplit = optSplit;
    this.optUpperBreak = optUpperBreak;
    this.picLedger = picLedger;
    this.radioGroup = radioGroup;
    this.txtAmount = txtAmount;
    this.txtAmount2 = txtAmount2;
    this.txtBreakInfo = txtBreakInfo;
    this.txtBreakResult = txtBreakResult;
    this.txtHeader1 = txtHeader1;
    this.txtKyan = txtKyan;
    this.txtKyanInfo = txtKyanInfo;
    this.txtPercent = txtPercent;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and false, so the tree is built detached and the caller is
   * responsible for attaching getRoot() wherever it belongs.
   */
  @NonNull
  public static ActivityFrmBreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; attachToParent true requires a non-null parent, because the
   * attach step calls parent.addView and a null parent fails there with a NullPointerException.
   */
  @NonNull
  public static ActivityFrmBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; bind depends on that because it casts the root to LinearLayout. The parent is
    // still passed so the inflater can derive layout parameters from it.
    View root = inflater.inflate(R.layout.activity_frm_break, parent, false);
    // Attaching is done here by hand instead of by the inflater, which keeps the value given to
    // bind the inflated root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child by id and fails on the first one that is absent. The root must
   * also be a LinearLayout, or the cast in the final constructor call throws ClassCastException
   * after all lookups have passed.
   */
  @NonNull
  public static ActivityFrmBreakBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block whose only exits are the return at its end or a break; reaching the code
    // after it always means a lookup returned null.
    missingId: {
      // id is overwritten before each lookup, so at any break it names the view just searched. The
      // order of these lookups decides which id is reported when several are missing: the first
      // one in this sequence wins.
      id = R.id.btnDetail;
      Button btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnProcess;
      // Example: if btnDetail is found but btnProcess is not, the break here leaves the block with
      // id equal to R.id.btnProcess, and the exception message ends with that id's resource name.
      Button btnProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.btnSMS;
      Button btnSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSMS == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cardLedger;
      CardView cardLedger = ViewBindings.findChildViewById(rootView, id);
      if (cardLedger == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutSelection;
      LinearLayout layoutSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelection == null) {
        break missingId;
      }

      id = R.id.lblPercent;
      TextView lblPercent = ViewBindings.findChildViewById(rootView, id);
      if (lblPercent == null) {
        break missingId;
      }

      id = R.id.lblUserName;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.optBreak;
      RadioButton optBreak = ViewBindings.findChildViewById(rootView, id);
      if (optBreak == null) {
        break missingId;
      }

      id = R.id.optSplit;
      RadioButton optSplit = ViewBindings.findChildViewById(rootView, id);
      if (optSplit == null) {
        break missingId;
      }

      id = R.id.optUpperBreak;
      RadioButton optUpperBreak = ViewBindings.findChildViewById(rootView, id);
      if (optUpperBreak == null) {
        break missingId;
      }

      id = R.id.picLedger;
      ImageView picLedger = ViewBindings.findChildViewById(rootView, id);
      if (picLedger == null) {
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

      id = R.id.txtAmount2;
      EditText txtAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount2 == null) {
        break missingId;
      }

      id = R.id.txtBreakInfo;
      TextView txtBreakInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBreakInfo == null) {
        break missingId;
      }

      id = R.id.txtBreakResult;
      TextView txtBreakResult = ViewBindings.findChildViewById(rootView, id);
      if (txtBreakResult == null) {
        break missingId;
      }

      id = R.id.txtHeader1;
      TextView txtHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader1 == null) {
        break missingId;
      }

      id = R.id.txtKyan;
      TextView txtKyan = ViewBindings.findChildViewById(rootView, id);
      if (txtKyan == null) {
        break missingId;
      }

      id = R.id.txtKyanInfo;
      TextView txtKyanInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtKyanInfo == null) {
        break missingId;
      }

      id = R.id.txtPercent;
      EditText txtPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtPercent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      EditText txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; arguments follow the constructor's
      // parameter order, so adding a view means adding a lookup above, a parameter, a field and an
      // assignment in the same position.
      return new ActivityFrmBreakBinding((LinearLayout) rootView, btnDetail, btnProcess, btnSMS,
          btnSearch, cardLedger, layoutAmount, layoutInfo, layoutSelection, lblPercent, lblUserName,
          optBreak, optSplit, optUpperBreak, picLedger, radioGroup, txtAmount, txtAmount2,
          txtBreakInfo, txtBreakResult, txtHeader1, txtKyan, txtKyanInfo, txtPercent, txtTitle,
          txtUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates out of bind and out of both inflate
    // overloads to whoever asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
