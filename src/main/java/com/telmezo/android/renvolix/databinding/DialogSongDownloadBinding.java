/*
 * Exposes the views of the dialog_song_download layout, whose ConstraintLayout root holds a
 * progress TextView and a DownloadProgressView. Unlike the other fields, rootContainer is not
 * searched for: bind reuses the root view itself, so getRoot and rootContainer return the same
 * object. Both inflate methods pass the inflated root to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.DownloadProgressView;

public final class DialogSongDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final DownloadProgressView progressView;

  /**
   * Always the same object that getRoot returns. It is filled by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private DialogSongDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressText, @NonNull DownloadProgressView progressView,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.progressView = progressView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSongDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root returned here is what bind receives. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_song_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two lookups can fail in this bind. If progressText is absent, id stays as
      // R.id.progressText, that name goes into the exception, and progressView is not searched
      // for.
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressView;
      DownloadProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The container is the root itself, so it is obtained by casting. It can never be the id
      // reported as missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new DialogSongDownloadBinding((ConstraintLayout) rootView, progressText, progressView,
          rootContainer);
    }
    // Reached only through a break, so id is the failed lookup's id, not the last one assigned
    // overall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
