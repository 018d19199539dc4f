/*
 * Binds the activity_frm_system_update_process layout. Under a LinearLayout root it exposes a logo
 * card and image, a header LinearLayout, an owner label, two buttons, a ProgressBar, a progress
 * TextView and an ImageView named pbDownload. The inflate methods inflate the layout and hand its
 * root to bind, which finds each of the nine children by id and throws a NullPointerException
 * naming the first one missing. An instance exists only when all nine were found, and the root
 * must be a LinearLayout because bind casts it.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

public final class ActivityFrmSystemUpdateProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView CardViewLogo;

  @NonNull
  public final Button cmdAutoDownload;

  @NonNull
  public final Button cmdManualDownload;

  /**
   * Typed as LinearLayout here, so the view with this id must be a LinearLayout for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView lblOwner;

  /**
   * Typed as ImageView, so it has none of ProgressBar's methods; the ProgressBar in this binding
   * is progressBar.
   */
  @NonNull
  public final ImageView pbDownload;

  @NonNull
  public final ImageView piclogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * Private; bind calls it only after every one of its nine view arguments was found.
   */
  private ActivityFrmSystemUpdateProcessBinding(@NonNull LinearLayout rootView,
      @NonNull CardView CardViewLogo, @NonNull Button cmdAutoDownload,
      @NonNull Button cmdManualDownload, @NonNull LinearLayout layoutHeader,
      @NonNull TextView lblOwner, @NonNull ImageView pbDownload, @NonNull ImageView piclogo,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.CardViewLogo = CardViewLogo;
    this.cmdAutoDownload = cmdAutoDownload;
    this.cmdManualDownload = cmdManualDownload;
    this.layoutHeader = layoutHeader;
    this.lblOwner = lblOwner;
    this.pbDownload = pbDownload;
    this.piclogo = piclogo;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrmSystemUpdateProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrmSystemUpdateProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below, so bind receives the layout's root and not the
    // parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_frm_system_update_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrmSystemUpdateProcessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written, so if progressBar and progressText were both missing, the
    // error names R.id.progressBar. A root that is not a ViewGroup fails at the first lookup,
    // R.id.CardViewLogo.
    missingId: {
      id = R.id.CardViewLogo;
      CardView CardViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (CardViewLogo == null) {
        break missingId;
      }

      id = R.id.cmdAutoDownload;
      Button cmdAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (cmdAutoDownload == null) {
        break missingId;
      }

      id = R.id.cmdManualDownload;
      Button cmdManualDownload = ViewBindings.findChildViewById(rootView, id);
      if (cmdManualDownload == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // findChildViewById checks only descendants of the root, so the root LinearLayout itself can
      // never satisfy this id.
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.lblOwner;
      TextView lblOwner = ViewBindings.findChildViewById(rootView, id);
      if (lblOwner == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ImageView pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.piclogo;
      ImageView piclogo = ViewBindings.findChildViewById(rootView, id);
      if (piclogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new ActivityFrmSystemUpdateProcessBinding((LinearLayout) rootView, CardViewLogo,
          cmdAutoDownload, cmdManualDownload, layoutHeader, lblOwner, pbDownload, piclogo,
          progressBar, progressText);
    }
    // getResourceName yields the id's full resource name for the message, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
