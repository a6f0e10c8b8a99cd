/*
 * Binds the views of the layout_upload_manager_widget layout, whose root is an
 * UploadManagerWidget, to typed final fields so callers reach each child without doing their own
 * lookups. Callers either call inflate, which builds the tree and hands its root to bind, or call
 * bind on a tree that is already inflated. Both paths end in the private constructor, which only
 * stores references. bind resolves seven children in a fixed order and fails on the first one that
 * is absent. The root is exposed twice, through getRoot() and as uploadManagerContainer, and both
 * are the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.upload.UploadManagerWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutUploadManagerWidgetBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to this type, so a root of any other class fails
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final UploadManagerWidget rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSuccessContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView, exposed under the layout id; bind fills it by cast, not by id lookup.
   */
  @NonNull
  public final UploadManagerWidget uploadManagerContainer;

  @NonNull
  public final RoundCornerImageView uploadMvCover;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private LayoutUploadManagerWidgetBinding(@NonNull UploadManagerWidget rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnRestart, @NonNull TextView tvContent,
      @NonNull TextView tvSuccessContent, @NonNull TextView tvTitle,
      @NonNull UploadManagerWidget uploadManagerContainer,
      @NonNull RoundCornerImageView uploadMvCover, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRestart = btnRestart;
    this.tvContent = tvContent;
    this.tvSuccessContent = tvSuccessContent;
    this.tvTitle = tvTitle;
    this.uploadManagerContainer = uploadManagerContainer;
    this.uploadMvCover = uploadMvCover;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public UploadManagerWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadManagerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadManagerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned view is the layout's own root rather
    // than the parent. A non-null parent still lets the inflater give root layout params that fit
    // it, and the attach is then done by hand below.
    View root = inflater.inflate(R.layout.layout_upload_manager_widget, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadManagerWidgetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Each step stores the id it is about to look for, so after a break id names the first missing
    // child. For example, if btn_restart is absent, btn_close has already been found, id holds
    // R.id.btn_restart and the later lookups never run.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      TextView btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_success_content;
      TextView tvSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root doubles as the container. This cast throws ClassCastException, not the
      // missing-view error, if the root is another type.
      UploadManagerWidget uploadManagerContainer = (UploadManagerWidget) rootView;

      id = R.id.upload_mv_cover;
      RoundCornerImageView uploadMvCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadMvCover == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      return new LayoutUploadManagerWidgetBinding((UploadManagerWidget) rootView, btnClose,
          btnRestart, tvContent, tvSuccessContent, tvTitle, uploadManagerContainer, uploadMvCover,
          uploadProgress);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
