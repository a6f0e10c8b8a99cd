/*
 * Binds the avatar_download_dialog layout, whose root must be a ConstraintLayout, to typed fields
 * for its background, title, close and image views, its progress bar and its text views. Both
 * inflate overloads create the root without attaching it, optionally add it to a parent, and then
 * pass it to bind. bind looks up ten children by ID in a fixed order, reuses the root as
 * dialogRoot, and throws on the first child it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class AvatarDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogBg;

  @NonNull
  public final View dialogHeight16;

  /**
   * This is always the same object as rootView; bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views; it is bound like any
   * other child and must be present.
   */
  @NonNull
  public final Guideline dialogTagGuideLine;

  @NonNull
  public final View dialogTitle;

  @NonNull
  public final TextView downloadManual;

  @NonNull
  public final TextView downloadProgress;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView tipTv;

  private AvatarDownloadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogBg, @NonNull View dialogHeight16, @NonNull ConstraintLayout dialogRoot,
      @NonNull Guideline dialogTagGuideLine, @NonNull View dialogTitle,
      @NonNull TextView downloadManual, @NonNull TextView downloadProgress, @NonNull ImageView iv,
      @NonNull ImageView ivClose, @NonNull ContentLoadingProgressBar progress,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogHeight16 = dialogHeight16;
    this.dialogRoot = dialogRoot;
    this.dialogTagGuideLine = dialogTagGuideLine;
    this.dialogTitle = dialogTitle;
    this.downloadManual = downloadManual;
    this.downloadProgress = downloadProgress;
    this.iv = iv;
    this.ivClose = ivClose;
    this.progress = progress;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This shorthand passes no parent, so the root gets no layout params from a container until
   * something adds it.
   */
  @NonNull
  public static AvatarDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching is left to addView below; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.avatar_download_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarDownloadDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.dialog_bg;
      View dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialog_height_16;
      View dialogHeight16 = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeight16 == null) {
        break missingId;
      }

      // The cast happens after the first two lookups. If dialog_bg or dialog_height_16 is absent,
      // a root that is not a ConstraintLayout still yields the missing-ID exception; only when
      // both are found does a wrong root type throw ClassCastException here.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.dialog_tag_guide_line;
      Guideline dialogTagGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogTagGuideLine == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      View dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.download_manual;
      TextView downloadManual = ViewBindings.findChildViewById(rootView, id);
      if (downloadManual == null) {
        break missingId;
      }

      id = R.id.download_progress;
      TextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // This ID comes from com.telmezo.basic.R, not the app's R. The layout's close button must
      // use that library's iv_close ID or it is reported as missing.
      id = com.telmezo.basic.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // progress and download_progress are different views: this one is a
      // ContentLoadingProgressBar, while download_progress is a TextView.
      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held as
      // dialogRoot.
      return new AvatarDownloadDialogBinding((ConstraintLayout) rootView, dialogBg, dialogHeight16,
          dialogRoot, dialogTagGuideLine, dialogTitle, downloadManual, downloadProgress, iv, ivClose,
          progress, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
