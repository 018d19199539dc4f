/*
 * Binds the layout resource activity_frm_pay_type_list, whose root must be a ConstraintLayout,
 * exposing its ten required child views as final fields. Either inflate overload inflates the
 * layout and passes the root to bind, which finds each ID beneath the root in order and either
 * builds the binding or throws naming the first ID it cannot find.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmPayTypeListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RecyclerList is only found here; no adapter or layout manager is attached, so the caller must
   * supply both before it shows rows.
   */
  @NonNull
  public final RecyclerView RecyclerList;

  @NonNull
  public final Button btnBack;

  /**
   * cboPayType and cboStatus are declared as EditText, so any selection behaviour they have comes
   * from code outside this class.
   */
  @NonNull
  public final EditText cboPayType;

  @NonNull
  public final EditText cboStatus;

  @NonNull
  public final LinearLayout frmVoucherInfo;

  @NonNull
  public final LinearLayout layoutChooseStatus;

  @NonNull
  public final LinearLayout layoutSeparator;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final EditText txtToDate;

  /**
   * Called only from bind, after every lookup has succeeded, so all ten view fields are non-null.
   */
  private ActivityFrmPayTypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecyclerList, @NonNull Button btnBack, @NonNull EditText cboPayType,
      @NonNull EditText cboStatus, @NonNull LinearLayout frmVoucherInfo,
      @NonNull LinearLayout layoutChooseStatus, @NonNull LinearLayout layoutSeparator,
      @NonNull TextView lblTitle, @NonNull TextView lblTotal, @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.RecyclerList = RecyclerList;
    this.btnBack = btnBack;
    this.cboPayType = cboPayType;
    this.cboStatus = cboStatus;
    this.frmVoucherInfo = frmVoucherInfo;
    this.layoutChooseStatus = layoutChooseStatus;
    this.layoutSeparator = layoutSeparator;
    this.lblTitle = lblTitle;
    this.lblTotal = lblTotal;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmPayTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmPayTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what bind receives; a
    // true attachToParent with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.activity_frm_pay_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmPayTypeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the ID that failed; for example, if cboStatus is missing, the
    // lookups for RecyclerList, btnBack and cboPayType succeed and the error names cboStatus.
    missingId: {
      id = R.id.RecyclerList;
      // The lookup's type comes from the variable, so a view with this ID that is not a
      // RecyclerView fails with ClassCastException instead of returning null.
      RecyclerView RecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerList == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cboPayType;
      EditText cboPayType = ViewBindings.findChildViewById(rootView, id);
      if (cboPayType == null) {
        break missingId;
      }

      id = R.id.cboStatus;
      EditText cboStatus = ViewBindings.findChildViewById(rootView, id);
      if (cboStatus == null) {
        break missingId;
      }

      id = R.id.frmVoucherInfo;
      LinearLayout frmVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (frmVoucherInfo == null) {
        break missingId;
      }

      id = R.id.layoutChooseStatus;
      LinearLayout layoutChooseStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseStatus == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      LinearLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.txtToDate;
      EditText txtToDate = ViewBindings.findChildViewById(rootView, id);
      if (txtToDate == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast here is what requires a
      // ConstraintLayout root.
      return new ActivityFrmPayTypeListBinding((ConstraintLayout) rootView, RecyclerList, btnBack,
          cboPayType, cboStatus, frmVoucherInfo, layoutChooseStatus, layoutSeparator, lblTitle,
          lblTotal, txtToDate);
    }
    // Resolves the failing ID to its resource name, so the NullPointerException message shows a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
