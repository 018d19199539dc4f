/*
 * Binds Java fields to the views of the activity_frm_period layout, a LinearLayout root holding 28
 * looked-up children. One of them, the toolbar, is stored as a nested MytoolbarBinding instead of
 * a view. The inflate overloads inflate the layout and pass its root to bind. bind looks the ids
 * up in a fixed order and calls the nested bind as soon as the toolbar view is found. The object
 * is built only when every lookup succeeds; the first absent id ends bind with a
 * NullPointerException naming it.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmPeriodBinding implements ViewBinding {
  /**
   * Exposed only via getRoot(); bind casts the received root to LinearLayout after all lookups, so
   * a root of another type raises ClassCastException only once every child was found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final EditText cboDimension;

  @NonNull
  public final EditText cboPeriodType;

  @NonNull
  public final TextView eulaNext;

  @NonNull
  public final TextView eulacancel;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutEndDate;

  @NonNull
  public final LinearLayout layoutPeriodType;

  @NonNull
  public final LinearLayout layoutStopPeriod;

  @NonNull
  public final LinearLayout layoutTut;

  @NonNull
  public final TextView lblAdminEndTime;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblDimension;

  @NonNull
  public final TextView lblEndDate;

  @NonNull
  public final TextView lblEndTime;

  @NonNull
  public final TextView lblPeriodType;

  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final TextView lblStartTime;

  @NonNull
  public final Switch swStopPeriod;

  @NonNull
  public final Switch swTut;

  /**
   * Unlike every other field this holds a binding object, not a view; the toolbar view itself is
   * reached only through that binding.
   */
  @NonNull
  public final MytoolbarBinding toolbar;

  @NonNull
  public final EditText txtAdminEndTime;

  @NonNull
  public final EditText txtDescription;

  @NonNull
  public final EditText txtEndDate;

  @NonNull
  public final EditText txtEndTime;

  @NonNull
  public final EditText txtStartDate;

  @NonNull
  public final EditText txtStartTime;

  /**
   * Private so instances come only from bind, which has already rejected any missing view; here
   * the 28 references and the root are stored as given, without checks.
   */
  private ActivityFrmPeriodBinding(@NonNull LinearLayout rootView, @NonNull CardView cardCancel,
      @NonNull CardView cardSave, @NonNull EditText cboDimension, @NonNull EditText cboPeriodType,
      @NonNull TextView eulaNext, @NonNull TextView eulacancel, @NonNull LinearLayout layoutDesc,
      @NonNull LinearLayout layoutEndDate, @NonNull LinearLayout layoutPeriodType,
      @NonNull LinearLayout layoutStopPeriod, @NonNull LinearLayout layoutTut,
      @NonNull TextView lblAdminEndTime, @NonNull TextView lblDescription,
      @NonNull TextView lblDimension, @NonNull TextView lblEndDate, @NonNull TextView lblEndTime,
      @NonNull TextView lblPeriodType, @NonNull TextView lblStartDate, @NonNull TextView lblStartTime,
      @NonNull Switch swStopPeriod, @NonNull Switch swTut, @NonNull MytoolbarBinding toolbar,
      @NonNull EditText txtAdminEndTime, @NonNull EditText txtDescription,
      @NonNull EditText txtEndDate, @NonNull EditText txtEndTime, @NonNull EditText txtStartDate,
      @NonNull EditText txtStartTime) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardSave = cardSave;
    this.cboDimension = cboDimension;
    this.cboPeriodType = cboPeriodType;
    this.eulaNext = eulaNext;
    this.eulacancel = eulacancel;
    this.layoutDesc = layoutDesc;
    this.layoutEndDate = layoutEndDate;
    this.layoutPeriodType = layoutPeriodType;
    this.layoutStopPeriod = layoutStopPeriod;
    this.layoutTut = layoutTut;
    this.lblAdminEndTime = lblAdminEndTime;
    this.lblDescription = lblDescription;
    this.lblDimension = lblDimension;
    this.lblEndDate = lblEndDate;
    this.lblEndTime = lblEndTime;
    this.lblPeriodType = lblPeriodType;
    this.lblStartDate = lblStartDate;
    this.lblStartTime = lblStartTime;
    this.swStopPeriod = swStopPeriod;
    this.swTut = swTut;
    this.toolbar = toolbar;
    this.txtAdminEndTime = txtAdminEndTime;
    this.txtDescription = txtDescription;
    this.txtEndDate = txtEndDate;
    this.txtEndTime = txtEndTime;
    this.txtStartDate = txtStartDate;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than the parent, which
    // is what bind needs; passing parent still lets the root's layout params match that container.
    View root = inflater.inflate(R.layout.activity_frm_period, parent, false);
    // Attaching happens manually; attachToParent true with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFrmPeriodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always tracks the lookup in progress, so breaking out of this block leaves the failing id
    // for the message after it; for instance, if lblEndDate is missing, id equals R.id.lblEndDate
    // at the throw and the fourteen earlier lookups have already succeeded.
    missingId: {
      // Each lookup sets id, searches under rootView and breaks on null; this order decides which
      // view is named when several are absent, only the earliest.
      id = R.id.cardCancel;
      // findChildViewById gives null rather than throwing when no view under rootView carries this
      // id; the result is assigned as a CardView, so a view of another class with this id fails
      // here with ClassCastException.
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.cardSave;
      CardView cardSave = ViewBindings.findChildViewById(rootView, id);
      if (cardSave == null) {
        break missingId;
      }

      id = R.id.cboDimension;
      EditText cboDimension = ViewBindings.findChildViewById(rootView, id);
      if (cboDimension == null) {
        break missingId;
      }

      id = R.id.cboPeriodType;
      EditText cboPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (cboPeriodType == null) {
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

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutEndDate;
      LinearLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = R.id.layoutPeriodType;
      LinearLayout layoutPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriodType == null) {
        break missingId;
      }

      id = R.id.layoutStopPeriod;
      LinearLayout layoutStopPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopPeriod == null) {
        break missingId;
      }

      id = R.id.layoutTut;
      LinearLayout layoutTut = ViewBindings.findChildViewById(rootView, id);
      if (layoutTut == null) {
        break missingId;
      }

      id = R.id.lblAdminEndTime;
      TextView lblAdminEndTime = ViewBindings.findChildViewById(rootView, id);
      if (lblAdminEndTime == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblDimension;
      TextView lblDimension = ViewBindings.findChildViewById(rootView, id);
      if (lblDimension == null) {
        break missingId;
      }

      id = R.id.lblEndDate;
      TextView lblEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lblEndDate == null) {
        break missingId;
      }

      id = R.id.lblEndTime;
      TextView lblEndTime = ViewBindings.findChildViewById(rootView, id);
      if (lblEndTime == null) {
        break missingId;
      }

      id = R.id.lblPeriodType;
      TextView lblPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (lblPeriodType == null) {
        break missingId;
      }

      id = R.id.lblStartDate;
      TextView lblStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.lblStartTime;
      TextView lblStartTime = ViewBindings.findChildViewById(rootView, id);
      if (lblStartTime == null) {
        break missingId;
      }

      id = R.id.swStopPeriod;
      Switch swStopPeriod = ViewBindings.findChildViewById(rootView, id);
      if (swStopPeriod == null) {
        break missingId;
      }

      id = R.id.swTut;
      Switch swTut = ViewBindings.findChildViewById(rootView, id);
      if (swTut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the field keeps a binding built from it rather than the
      // widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the six remaining
      // lookups; any exception thrown inside it leaves this method directly, skipping the
      // missingId message.
      MytoolbarBinding binding_toolbar = MytoolbarBinding.bind(toolbar);

      // Lookups resume after the nested bind, so an absent id from here on is reported only if the
      // toolbar binding completed.
      id = R.id.txtAdminEndTime;
      EditText txtAdminEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAdminEndTime == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      EditText txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      EditText txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtEndTime;
      EditText txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      EditText txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtStartTime;
      EditText txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // Reached only after all 28 lookups and the nested bind succeed; returning here is why the
      // throw below runs only on a break.
      return new ActivityFrmPeriodBinding((LinearLayout) rootView, cardCancel, cardSave,
          cboDimension, cboPeriodType, eulaNext, eulacancel, layoutDesc, layoutEndDate,
          layoutPeriodType, layoutStopPeriod, layoutTut, lblAdminEndTime, lblDescription,
          lblDimension, lblEndDate, lblEndTime, lblPeriodType, lblStartDate, lblStartTime,
          swStopPeriod, swTut, binding_toolbar, txtAdminEndTime, txtDescription, txtEndDate,
          txtEndTime, txtStartDate, txtStartTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view was absent, ending in id/txtStartTime if that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate overloads see this NullPointerException for any required
    // view absent from the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
