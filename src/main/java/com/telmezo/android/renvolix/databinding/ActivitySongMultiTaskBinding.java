/*
 * Binds the activity_song_multi_task layout to typed references for its progress and cancel views.
 * inflate builds the tree and passes the root to bind, which finds each child by ID in order and
 * throws with the missing ID's resource name at the first one that is absent. The root itself
 * serves as rootContainer, so getRoot and rootContainer return the same object.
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

public final class ActivitySongMultiTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTaskText;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView progressTextHint;

  @NonNull
  public final DownloadProgressView progressView;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Private, so it is reached only through bind after every lookup has succeeded; it only copies
   * references.
   */
  private ActivitySongMultiTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTaskText, @NonNull ConstraintLayout progressContainer,
      @NonNull TextView progressText, @NonNull TextView progressTextHint,
      @NonNull DownloadProgressView progressView, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.cancelTaskText = cancelTaskText;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.progressTextHint = progressTextHint;
    this.progressView = progressView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongMultiTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongMultiTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and added afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_song_multi_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongMultiTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id still set to that lookup's ID. For example, a
    // missing progress_view leaves id as R.id.progress_view, and the thrown message names it.
    missingId: {
      id = R.id.cancel_task_text;
      TextView cancelTaskText = ViewBindings.findChildViewById(rootView, id);
      if (cancelTaskText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_text_hint;
      TextView progressTextHint = ViewBindings.findChildViewById(rootView, id);
      if (progressTextHint == null) {
        break missingId;
      }

      id = R.id.progress_view;
      DownloadProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Not searched by ID: the root is the container and is cast here, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ActivitySongMultiTaskBinding((ConstraintLayout) rootView, cancelTaskText,
          progressContainer, progressText, progressTextHint, progressView, rootContainer);
    }
    // Reached only after a break, so no binding with null fields is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
