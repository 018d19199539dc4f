/*
 * Binds the settings screen layout to typed view fields: inflate builds the view tree from the
 * layout resource, bind looks up each required child by ID, and the private constructor stores the
 * results. Callers must go through inflate or bind, because the constructor does no checking of
 * its own. Each field is final, so a binding holds the same views for its whole life. When any
 * expected child is absent, bind throws before an instance exists, so callers never get a partly
 * filled binding.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmSettingNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so a layout
   * whose root is another view type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is looked up by the ID of the same name in bind.
   */
  @NonNull
  public final CardView cardBirthList;

  @NonNull
  public final CardView cardLogList;

  @NonNull
  public final Spinner cboPrinter;

  @NonNull
  public final Button cmdChangePassword;

  @NonNull
  public final Button cmdPrintSettingSave;

  @NonNull
  public final TextView lblBirthList;

  @NonNull
  public final TextView lblFontChange;

  @NonNull
  public final TextView lblLogList;

  @NonNull
  public final TextView lblPaperSize;

  @NonNull
  public final TextView lblPasswordChange;

  @NonNull
  public final TextView lblPrinterName;

  @NonNull
  public final TextView lblPrinterTest;

  @NonNull
  public final TextView lblSlipFooter;

  @NonNull
  public final TextView lblSlipHeader;

  @NonNull
  public final RadioGroup optFontGroup;

  @NonNull
  public final RadioButton optUnicode;

  @NonNull
  public final RadioButton optZawgyi;

  @NonNull
  public final Spinner spnPaperSize;

  @NonNull
  public final EditText txtOldPassword;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final TextView txtSettingTitle;

  @NonNull
  public final EditText txtSlipFooter;

  @NonNull
  public final EditText txtSlipHeader;

  /**
   * Plain assignment with no null checks; it relies on bind having checked every argument.
   */
  private ActivityFrmSettingNewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardBirthList, @NonNull CardView cardLogList, @NonNull Spinner cboPrinter,
      @NonNull Button cmdChangePassword, @NonNull Button cmdPrintSettingSave,
      @NonNull TextView lblBirthList, @NonNull TextView lblFontChange, @NonNull TextView lblLogList,
      @NonNull TextView lblPaperSize, @NonNull TextView lblPasswordChange,
      @NonNull TextView lblPrinterName, @NonNull TextView lblPrinterTest,
      @NonNull TextView lblSlipFooter, @NonNull TextView lblSlipHeader,
      @NonNull RadioGroup optFontGroup, @NonNull RadioButton optUnicode,
      @NonNull RadioButton optZawgyi, @NonNull Spinner spnPaperSize, @NonNull EditText txtOldPassword,
      @NonNull EditText txtPassword, @NonNull TextView txtSettingTitle,
      @NonNull EditText txtSlipFooter, @NonNull EditText txtSlipHeader) {
    this.rootView = rootView;
    this.cardBirthList = cardBirthList;
    this.cardLogList = cardLogList;
    this.cboPrinter = cboPrinter;
    this.cmdChangePassword = cmdChangePassword;
    this.cmdPrintSettingSave = cmdPrintSettingSave;
    this.lblBirthList = lblBirthList;
    this.lblFontChange = lblFontChange;
    this.lblLogList = lblLogList;
    this.lblPaperSize = lblPaperSize;
    this.lblPasswordChange = lblPasswordChange;
    this.lblPrinterName = lblPrinterName;
    this.lblPrinterTest = lblPrinterTest;
    this.lblSlipFooter = lblSlipFooter;
    this.lblSlipHeader = lblSlipHeader;
    this.optFontGroup = optFontGroup;
    this.optUnicode = optUnicode;
    this.optZawgyi = optZawgyi;
    this.spnPaperSize = spnPaperSize;
    this.txtOldPassword = txtOldPassword;
    this.txtPassword = txtPassword;
    this.txtSettingTitle = txtSettingTitle;
    this.txtSlipFooter = txtSlipFooter;
    this.txtSlipHeader = txtSlipHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root View object that was passed to bind, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFrmSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no parent to resolve against.
    // Use the three-argument form when a container is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root gets layout parameters
    // suited to it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_frm_setting_new, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // after the layout is already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root may already
    // sit in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSettingNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before every lookup, so after a break it holds the ID that failed. Lookups run in
    // a fixed order and stop at the first miss, so only one missing view is reported even if
    // several are absent. For example, if cardBirthList is found but cardLogList is not, control
    // leaves the block with id equal to R.id.cardLogList.
    missingId: {
      id = R.id.cardBirthList;
      // findChildViewById searches the descendants of rootView. Its result is assigned to the
      // declared type, so a view with the right ID but the wrong class throws ClassCastException
      // here rather than breaking out.
      CardView cardBirthList = ViewBindings.findChildViewById(rootView, id);
      if (cardBirthList == null) {
        break missingId;
      }

      id = R.id.cardLogList;
      CardView cardLogList = ViewBindings.findChildViewById(rootView, id);
      if (cardLogList == null) {
        break missingId;
      }

      id = R.id.cboPrinter;
      Spinner cboPrinter = ViewBindings.findChildViewById(rootView, id);
      if (cboPrinter == null) {
        break missingId;
      }

      id = R.id.cmdChangePassword;
      Button cmdChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (cmdChangePassword == null) {
        break missingId;
      }

      id = R.id.cmdPrintSettingSave;
      Button cmdPrintSettingSave = ViewBindings.findChildViewById(rootView, id);
      if (cmdPrintSettingSave == null) {
        break missingId;
      }

      id = R.id.lblBirthList;
      TextView lblBirthList = ViewBindings.findChildViewById(rootView, id);
      if (lblBirthList == null) {
        break missingId;
      }

      id = R.id.lblFontChange;
      TextView lblFontChange = ViewBindings.findChildViewById(rootView, id);
      if (lblFontChange == null) {
        break missingId;
      }

      id = R.id.lblLogList;
      TextView lblLogList = ViewBindings.findChildViewById(rootView, id);
      if (lblLogList == null) {
        break missingId;
      }

      id = R.id.lblPaperSize;
      TextView lblPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (lblPaperSize == null) {
        break missingId;
      }

      id = R.id.lblPasswordChange;
      TextView lblPasswordChange = ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordChange == null) {
        break missingId;
      }

      id = R.id.lblPrinterName;
      TextView lblPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (lblPrinterName == null) {
        break missingId;
      }

      id = R.id.lblPrinterTest;
      TextView lblPrinterTest = ViewBindings.findChildViewById(rootView, id);
      if (lblPrinterTest == null) {
        break missingId;
      }

      id = R.id.lblSlipFooter;
      TextView lblSlipFooter = ViewBindings.findChildViewById(rootView, id);
      if (lblSlipFooter == null) {
        break missingId;
      }

      id = R.id.lblSlipHeader;
      TextView lblSlipHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblSlipHeader == null) {
        break missingId;
      }

      // The radio group and its two buttons are checked as separate IDs. Nothing here confirms
      // that the buttons sit inside the group.
      id = R.id.optFontGroup;
      RadioGroup optFontGroup = ViewBindings.findChildViewById(rootView, id);
      if (optFontGroup == null) {
        break missingId;
      }

      id = R.id.optUnicode;
      RadioButton optUnicode = ViewBindings.findChildViewById(rootView, id);
      if (optUnicode == null) {
        break missingId;
      }

      id = R.id.optZawgyi;
      RadioButton optZawgyi = ViewBindings.findChildViewById(rootView, id);
      if (optZawgyi == null) {
        break missingId;
      }

      id = R.id.spnPaperSize;
      Spinner spnPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (spnPaperSize == null) {
        break missingId;
      }

      id = R.id.txtOldPassword;
      EditText txtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPassword == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtSettingTitle;
      TextView txtSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingTitle == null) {
        break missingId;
      }

      id = R.id.txtSlipFooter;
      EditText txtSlipFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipFooter == null) {
        break missingId;
      }

      // This is the last of the 23 lookups; reaching the line after it means every one returned a
      // non-null view.
      id = R.id.txtSlipHeader;
      EditText txtSlipHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipHeader == null) {
        break missingId;
      }

      // This is the only return path; it is reached only when no lookup broke out of the block.
      return new ActivityFrmSettingNewBinding((LinearLayout) rootView, cardBirthList, cardLogList,
          cboPrinter, cmdChangePassword, cmdPrintSettingSave, lblBirthList, lblFontChange,
          lblLogList, lblPaperSize, lblPasswordChange, lblPrinterName, lblPrinterTest,
          lblSlipFooter, lblSlipHeader, optFontGroup, optUnicode, optZawgyi, spnPaperSize,
          txtOldPassword, txtPassword, txtSettingTitle, txtSlipFooter, txtSlipHeader);
    }
    // Turns the integer ID into its full resource name in the package:type/entry form. If the ID
    // is unknown to these resources, getResourceName itself throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception reaches inflate's caller unchanged. A missing txtPassword, for
    // instance, gives a message ending in com.renlalia:id/txtPassword.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
