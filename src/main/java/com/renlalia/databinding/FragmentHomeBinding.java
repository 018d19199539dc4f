/*
 * Binds the fragment_home layout to typed fields. inflate creates the tree and passes its root to
 * bind, which finds each of 11 child views by id, a RecyclerView, two Buttons, three EditTexts,
 * three LinearLayouts and two TextViews, and builds the binding only if all are present. The
 * result exposes the root through getRoot() and each child as a final field.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Final, with a private constructor, so bind is the only way to obtain an instance.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field name starts with a capital and matches the id R.id.RecyclerList that bind looks up.
   */
  @NonNull
  public final RecyclerView RecyclerList;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final Button btnRefresh;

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
   * Stores the references without checks, since bind has already rejected any null lookup.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView RecyclerList,
      @NonNull Button btnNew, @NonNull Button btnRefresh, @NonNull EditText cboPayType,
      @NonNull EditText cboStatus, @NonNull LinearLayout frmVoucherInfo,
      @NonNull LinearLayout layoutChooseStatus, @NonNull LinearLayout layoutSeparator,
      @NonNull TextView lblTitle, @NonNull TextView lblTotal, @NonNull EditText txtToDate) {
    this.rootView = rootView;
    this.RecyclerList = RecyclerList;
    this.btnNew = btnNew;
    this.btnRefresh = btnRefresh;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params come from no container and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for LayoutParams; attaching happens through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id must exist under rootView with a view assignable to the declared class, otherwise a
   * ClassCastException or the NullPointerException below ends the call.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still naming that view. With RecyclerList
    // found but btnNew missing, id holds R.id.btnNew and the eight lookups after it never run.
    missingId: {
      id = R.id.RecyclerList;
      RecyclerView RecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerList == null) {
        break missingId;
      }

      id = R.id.btnNew;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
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

      // Reached only when all 11 lookups succeeded; the cast fails if the root is not a
      // FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, RecyclerList, btnNew, btnRefresh,
          cboPayType, cboStatus, frmVoucherInfo, layoutChooseStatus, layoutSeparator, lblTitle,
          lblTotal, txtToDate);
    }
    // Converts the id to its resource name so the exception names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
