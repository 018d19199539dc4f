/*
 * Binds the activity_frm_print_slip layout: three buttons, a printer spinner, an image, two labels
 * and a text entry field, all held as final fields next to the LinearLayout root. inflate loads
 * the layout and hands it to bind, which looks up every child by id and builds the object only
 * once all eight are found. An instance therefore never holds a null view, and getRoot returns the
 * view the caller should set as content or add to a parent.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmPrintSlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Spinner cboPrinter;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lbl;

  @NonNull
  public final TextView lblPrinterName;

  @NonNull
  public final EditText txtText;

  /**
   * Private, so bind is the only way in and every field has passed its null check.
   */
  private ActivityFrmPrintSlipBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect,
      @NonNull Button btnDisconnect, @NonNull Button btnPrint, @NonNull Spinner cboPrinter,
      @NonNull ImageView imageView, @NonNull TextView lbl, @NonNull TextView lblPrinterName,
      @NonNull EditText txtText) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.btnPrint = btnPrint;
    this.cboPrinter = cboPrinter;
    this.imageView = imageView;
    this.lbl = lbl;
    this.lblPrinterName = lblPrinterName;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmPrintSlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmPrintSlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frm_print_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmPrintSlipBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.btnConnect;
      // Each lookup assigns a generic result to a typed local, so a view with this id but of
      // another class fails with ClassCastException rather than breaking out.
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.cboPrinter;
      Spinner cboPrinter = ViewBindings.findChildViewById(rootView, id);
      if (cboPrinter == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lbl;
      TextView lbl = ViewBindings.findChildViewById(rootView, id);
      if (lbl == null) {
        break missingId;
      }

      id = R.id.lblPrinterName;
      TextView lblPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (lblPrinterName == null) {
        break missingId;
      }

      id = R.id.txtText;
      EditText txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityFrmPrintSlipBinding((LinearLayout) rootView, btnConnect, btnDisconnect,
          btnPrint, cboPrinter, imageView, lbl, lblPrinterName, txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
