/*
 * Binds the row_code_sales_list layout to typed fields for its four text children; its root
 * LinearLayout also serves as layoutDetail. inflate delegates to bind, which checks each text view
 * in order and throws a NullPointerException naming the first missing id.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Constructed only through bind, where layoutDetail and rootView are set to the same object.
 */
public final class RowCodeSalesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRefno;

  @NonNull
  public final TextView txtUserName;

  private RowCodeSalesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDetail, @NonNull TextView txtCode, @NonNull TextView txtPrice,
      @NonNull TextView txtRefno, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.layoutDetail = layoutDetail;
    this.txtCode = txtCode;
    this.txtPrice = txtPrice;
    this.txtRefno = txtRefno;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCodeSalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCodeSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. If attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.row_code_sales_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCodeSalesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the layoutDetail view itself, so no lookup is done for it. This cast runs
      // before any child lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any missing child could be reported.
      LinearLayout layoutDetail = (LinearLayout) rootView;

      id = R.id.txtCode;
      // The children are looked up below the root in the order txtCode, txtPrice, txtRefno,
      // txtUserName. That order decides which missing id the message names.
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtRefno;
      TextView txtRefno = ViewBindings.findChildViewById(rootView, id);
      if (txtRefno == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new RowCodeSalesListBinding((LinearLayout) rootView, layoutDetail, txtCode, txtPrice,
          txtRefno, txtUserName);
    }
    // For example, with txtRefno absent, the first two lookups succeed and id still holds
    // R.id.txtRefno when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
