/*
 * Binds the views of the activity_frm_setting_v2 layout to typed final fields, so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up every required id under the root in a fixed order and stops at the first one that is
 * absent, turning it into a NullPointerException that names that id. Only when all are found does
 * it call the private constructor, so a returned binding has every field set. The toolbar entry is
 * held as a nested MytoolbarBinding rather than as a raw view.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Instances are immutable holders: every field is final and set once in the private constructor.
 * Adding, renaming or retyping an id in the layout needs matching edits to the field, the
 * constructor parameter, the lookup in bind and the constructor call in bind, each kept in the
 * same position.
 */
public final class ActivityFrmSettingV2Binding implements ViewBinding {
  /**
   * The layout's outermost view, exposed only through getRoot. bind casts the view it is given to
   * LinearLayout, so the layout root must be a LinearLayout or bind fails with a
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPwdExpand;

  @NonNull
  public final Button btnSMSExpand;

  @NonNull
  public final Button btnSlipExpand;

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
  public final Button cmdSMSSave;

  @NonNull
  public final LinearLayout layoutCommand;

  @NonNull
  public final LinearLayout layoutFont;

  @NonNull
  public final LinearLayout layoutNalR;

  @NonNull
  public final LinearLayout layoutPwd;

  @NonNull
  public final LinearLayout layoutPwdDetail;

  @NonNull
  public final LinearLayout layoutPwdHeader;

  @NonNull
  public final LinearLayout layoutSMS;

  @NonNull
  public final LinearLayout layoutSMSDetail;

  @NonNull
  public final LinearLayout layoutSMSGatewayInfo;

  @NonNull
  public final LinearLayout layoutSMSHeader;

  @NonNull
  public final LinearLayout layoutSlip;

  @NonNull
  public final LinearLayout layoutSlipDetail;

  @NonNull
  public final LinearLayout layoutSlipHeader;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView lbl2;

  @NonNull
  public final TextView lblBirthList;

  @NonNull
  public final TextView lblGateway;

  @NonNull
  public final TextView lblLogList;

  @NonNull
  public final TextView lblPaperSize;

  @NonNull
  public final TextView lblPrinter;

  @NonNull
  public final TextView lblSlipFooter;

  @NonNull
  public final TextView lblSlipHeader;

  @NonNull
  public final Spinner spnPaperSize;

  @NonNull
  public final Switch swFont;

  @NonNull
  public final Switch swNalR;

  @NonNull
  public final Switch swNotiService;

  @NonNull
  public final Switch swSMSSelf;

  /**
   * Held as the MytoolbarBinding that bind builds from the toolbar view, not as the raw View.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  @NonNull
  public final EditText txtIPAddress;

  @NonNull
  public final EditText txtOldPassword;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPort;

  @NonNull
  public final TextView txtPwdHeaderTitle;

  @NonNull
  public final TextView txtSMSHeaderTitle;

  @NonNull
  public final EditText txtSlipFooter;

  @NonNull
  public final EditText txtSlipHeader;

  @NonNull
  public final TextView txtSlipHeaderTitle;

  /**
   * Private, so bind is the only way to create an instance, and each view has been checked before
   * it arrives here. Many parameters share a type, so swapping two of them in the call inside bind
   * would still compile and silently bind the wrong view.
   */
  private ActivityFrmSettingV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnPwdExpand,
      @NonNull Button btnSMSExpand, @NonNull Button btnSlipExpand,
      @NonNull CardView cardBirthList, @NonNull CardView cardLogList, @NonNull Spinner cboPrinter,
      @NonNull Button cmdChangePassword, @NonNull Button cmdPrintSettingSave,
      @NonNull Button cmdSMSSave, @NonNull LinearLayout layoutCommand,
      @NonNull LinearLayout layoutFont, @NonNull LinearLayout layoutNalR,
      @NonNull LinearLayout layoutPwd, @NonNull LinearLayout layoutPwdDetail,
      @NonNull LinearLayout layoutPwdHeader, @NonNull LinearLayout layoutSMS,
      @NonNull LinearLayout layoutSMSDetail, @NonNull LinearLayout layoutSMSGatewayInfo,
      @NonNull LinearLayout layoutSMSHeader, @NonNull LinearLayout layoutSlip,
      @NonNull LinearLayout layoutSlipDetail, @NonNull LinearLayout layoutSlipHeader,
      @NonNull TextView lbl1, @NonNull TextView lbl2, @NonNull TextView lblBirthList,
      @NonNull TextView lblGateway, @NonNull TextView lblLogList, @NonNull TextView lblPaperSize,
      @NonNull TextView lblPrinter, @NonNull TextView lblSlipFooter, @NonNull TextView lblSlipHeader,
      @NonNull Spinner spnPaperSize, @NonNull Switch swFont, @NonNull Switch swNalR,
      @NonNull Switch swNotiService, @NonNull Switch swSMSSelf, @NonNull MytoolbarBinding toolbar,
      @NonNull EditText txtIPAddress, @NonNull EditText txtOldPassword, @NonNull EditText txtPassword,
      @NonNull EditText txtPort, @NonNull TextView txtPwdHeaderTitle,
      @NonNull TextView txtSMSHeaderTitle, @NonNull EditText txtSlipFooter,
      @NonNull EditText txtSlipHeader, @NonNull TextView txtSlipHeaderTitle) {
    // Plain assignments with no checks; the fields are non-null only because bind verified each
    // view first.
    this.rootView = rootView;
    this.btnPwdExpand = btnPwdExpand;
    this.btnSMSExpand = btnSMSExpand;
    this.btnSlipExpand = btnSlipExpand;
    this.cardBirthList = cardBirthList;
    this.cardLogList = cardLogList;
    this.cboPrinter = cboPrinter;
    this.cmdChangePassword = cmdChangePassword;
    this.cmdPrintSettingSave = cmdPrintSettingSave;
    this.cmdSMSSave = cmdSMSSave;
    this.layoutCommand = layoutCommand;
    this.layoutFont = layoutFont;
    this.layoutNalR = layoutNalR;
    this.layoutPwd = layoutPwd;
    this.layoutPwdDetail = layoutPwdDetail;
    this.layoutPwdHeader = layoutPwdHeader;
    this.layoutSMS = layoutSMS;
    this.layoutSMSDetail = layoutSMSDetail;
    this.layoutSMSGatewayInfo = layoutSMSGatewayInfo;
    this.layoutSMSHeader = layoutSMSHeader;
    this.layoutSlip = layoutSlip;
    this.layoutSlipDetail = layoutSlipDetail;
    this.layoutSlipHeader = layoutSlipHeader;
    this.lbl1 = lbl1;
    this.lbl2 = lbl2;
    this.lblBirthList = lblBirthList;
    this.lblGateway = lblGateway;
    this.lblLogList = lblLogList;
    this.lblPaperSize = lblPaperSize;
    this.lblPrinter = lblPrinter;
    this.lblSlipFooter = lblSlipFooter;
    this.lblSlipHeader = lblSlipHeader;
    this.spnPaperSize = spnPaperSize;
    this.swFont = swFont;
    this.swNalR = swNalR;
    this.swNotiService = swNotiService;
    this.swSMSSelf = swSMSSelf;
    this.toolbar = toolbar;
    this.txtIPAddress = txtIPAddress;
    this.txtOldPassword = txtOldPassword;
    this.txtPassword = txtPassword;
    this.txtPort = txtPort;
    this.txtPwdHeaderTitle = txtPwdHeaderTitle;
    this.txtSMSHeaderTitle = txtSMSHeaderTitle;
    this.txtSlipFooter = txtSlipFooter;
    this.txtSlipHeader = txtSlipHeader;
    this.txtSlipHeaderTitle = txtSlipHeaderTitle;
  }

  /**
   * Returns the same view that was passed to bind, which is the one to attach to a window or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root receives no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityFrmSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false so that the inflater returns the layout's own root
   * rather than the parent, which is what bind needs. A non-null parent still supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityFrmSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_setting_v2, parent, false);
    // The root is added by hand after inflation, so when attachToParent is true the parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as that root is a LinearLayout that contains
   * every required id.
   */
  @NonNull
  public static ActivityFrmSettingV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Any failed lookup breaks out of this labeled block, and full success returns from inside it,
    // so the statements after the block run only on failure. Lookups run in this fixed order, so
    // when several views are absent only the first is named. For example, with both cboPrinter and
    // txtPort missing, id still holds R.id.cboPrinter when the break happens, and the message
    // names it alone.
    missingId: {
      id = R.id.btnPwdExpand;
      // findChildViewById returns null when no view with this id exists under the root. A view of
      // the wrong type for the declared variable shows up as a ClassCastException at this
      // assignment, not as a missing-id error.
      Button btnPwdExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdExpand == null) {
        break missingId;
      }

      id = R.id.btnSMSExpand;
      Button btnSMSExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnSMSExpand == null) {
        break missingId;
      }

      id = R.id.btnSlipExpand;
      Button btnSlipExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnSlipExpand == null) {
        break missingId;
      }

      id = R.id.cardBirthList;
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

      id = R.id.cmdSMSSave;
      Button cmdSMSSave = ViewBindings.findChildViewById(rootView, id);
      if (cmdSMSSave == null) {
        break missingId;
      }

      id = R.id.layoutCommand;
      LinearLayout layoutCommand = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommand == null) {
        break missingId;
      }

      id = R.id.layoutFont;
      LinearLayout layoutFont = ViewBindings.findChildViewById(rootView, id);
      if (layoutFont == null) {
        break missingId;
      }

      id = R.id.layoutNalR;
      LinearLayout layoutNalR = ViewBindings.findChildViewById(rootView, id);
      if (layoutNalR == null) {
        break missingId;
      }

      id = R.id.layoutPwd;
      LinearLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.layoutPwdDetail;
      LinearLayout layoutPwdDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwdDetail == null) {
        break missingId;
      }

      id = R.id.layoutPwdHeader;
      LinearLayout layoutPwdHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwdHeader == null) {
        break missingId;
      }

      id = R.id.layoutSMS;
      LinearLayout layoutSMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutSMS == null) {
        break missingId;
      }

      id = R.id.layoutSMSDetail;
      LinearLayout layoutSMSDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSMSDetail == null) {
        break missingId;
      }

      id = R.id.layoutSMSGatewayInfo;
      LinearLayout layoutSMSGatewayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSMSGatewayInfo == null) {
        break missingId;
      }

      id = R.id.layoutSMSHeader;
      LinearLayout layoutSMSHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSMSHeader == null) {
        break missingId;
      }

      id = R.id.layoutSlip;
      LinearLayout layoutSlip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlip == null) {
        break missingId;
      }

      id = R.id.layoutSlipDetail;
      LinearLayout layoutSlipDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlipDetail == null) {
        break missingId;
      }

      id = R.id.layoutSlipHeader;
      LinearLayout layoutSlipHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlipHeader == null) {
        break missingId;
      }

      id = R.id.lbl1;
      TextView lbl1 = ViewBindings.findChildViewById(rootView, id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.lbl2;
      TextView lbl2 = ViewBindings.findChildViewById(rootView, id);
      if (lbl2 == null) {
        break missingId;
      }

      id = R.id.lblBirthList;
      TextView lblBirthList = ViewBindings.findChildViewById(rootView, id);
      if (lblBirthList == null) {
        break missingId;
      }

      id = R.id.lblGateway;
      TextView lblGateway = ViewBindings.findChildViewById(rootView, id);
      if (lblGateway == null) {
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

      id = R.id.lblPrinter;
      TextView lblPrinter = ViewBindings.findChildViewById(rootView, id);
      if (lblPrinter == null) {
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

      id = R.id.spnPaperSize;
      Spinner spnPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (spnPaperSize == null) {
        break missingId;
      }

      id = R.id.swFont;
      Switch swFont = ViewBindings.findChildViewById(rootView, id);
      if (swFont == null) {
        break missingId;
      }

      id = R.id.swNalR;
      Switch swNalR = ViewBindings.findChildViewById(rootView, id);
      if (swNalR == null) {
        break missingId;
      }

      id = R.id.swNotiService;
      Switch swNotiService = ViewBindings.findChildViewById(rootView, id);
      if (swNotiService == null) {
        break missingId;
      }

      id = R.id.swSMSSelf;
      Switch swSMSSelf = ViewBindings.findChildViewById(rootView, id);
      if (swSMSSelf == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View; typed access to its contents comes from the nested binding
      // created next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar id is confirmed present and before the remaining lookups. If
      // binding the toolbar throws, that exception surfaces before txtIPAddress and the later ids
      // are checked.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      id = R.id.txtIPAddress;
      EditText txtIPAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIPAddress == null) {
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

      id = R.id.txtPort;
      EditText txtPort = ViewBindings.findChildViewById(rootView, id);
      if (txtPort == null) {
        break missingId;
      }

      id = R.id.txtPwdHeaderTitle;
      TextView txtPwdHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPwdHeaderTitle == null) {
        break missingId;
      }

      id = R.id.txtSMSHeaderTitle;
      TextView txtSMSHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSMSHeaderTitle == null) {
        break missingId;
      }

      id = R.id.txtSlipFooter;
      EditText txtSlipFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipFooter == null) {
        break missingId;
      }

      id = R.id.txtSlipHeader;
      EditText txtSlipHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipHeader == null) {
        break missingId;
      }

      id = R.id.txtSlipHeaderTitle;
      TextView txtSlipHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSlipHeaderTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of the root happens here, and the
      // arguments must stay in constructor-parameter order.
      return new ActivityFrmSettingV2Binding((LinearLayout) rootView, btnPwdExpand, btnSMSExpand,
          btnSlipExpand, cardBirthList, cardLogList, cboPrinter, cmdChangePassword,
          cmdPrintSettingSave, cmdSMSSave, layoutCommand, layoutFont, layoutNalR, layoutPwd,
          layoutPwdDetail, layoutPwdHeader, layoutSMS, layoutSMSDetail, layoutSMSGatewayInfo,
          layoutSMSHeader, layoutSlip, layoutSlipDetail, layoutSlipHeader, lbl1, lbl2, lblBirthList,
          lblGateway, lblLogList, lblPaperSize, lblPrinter, lblSlipFooter, lblSlipHeader, spnPaperSize,
          swFont, swNalR, swNotiService, swSMSSelf, binding_toolbar, txtIPAddress, txtOldPassword,
          txtPassword, txtPort, txtPwdHeaderTitle, txtSMSHeaderTitle, txtSlipFooter, txtSlipHeader,
          txtSlipHeaderTitle);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, in the
    // package:id/name form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a view that this binding declares non-null as absent. It is
    // thrown at inflate or bind time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
