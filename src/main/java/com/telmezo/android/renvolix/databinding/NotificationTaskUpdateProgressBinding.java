/*
 * Binds the notification_task_update_progress layout, whose root is a ConstraintLayout, to one
 * RoundCornerImageView and four TextViews. inflate creates the tree and passes it to bind. bind
 * searches for the five children by id in a fixed order, then casts the root and builds the
 * holder. A missing child stops the search and raises a NullPointerException carrying that child's
 * resource name.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class NotificationTaskUpdateProgressBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that getRoot returns; unlike the notification bindings, it is not
   * also exposed as a named field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic and casts at this assignment, so a view with this id that is not a
   * RoundCornerImageView throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final RoundCornerImageView taskUpdateProgressIcon;

  @NonNull
  public final TextView taskUpdateProgressSubTitle;

  @NonNull
  public final TextView taskUpdateProgressText;

  @NonNull
  public final TextView taskUpdateProgressTimer;

  @NonNull
  public final TextView taskUpdateProgressTitle;

  private NotificationTaskUpdateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView taskUpdateProgressIcon,
      @NonNull TextView taskUpdateProgressSubTitle, @NonNull TextView taskUpdateProgressText,
      @NonNull TextView taskUpdateProgressTimer, @NonNull TextView taskUpdateProgressTitle) {
    this.rootView = rootView;
    this.taskUpdateProgressIcon = taskUpdateProgressIcon;
    this.taskUpdateProgressSubTitle = taskUpdateProgressSubTitle;
    this.taskUpdateProgressText = taskUpdateProgressText;
    this.taskUpdateProgressTimer = taskUpdateProgressTimer;
    this.taskUpdateProgressTitle = taskUpdateProgressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTaskUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTaskUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only informs LayoutParams and the returned view is the
    // layout root; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.notification_task_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTaskUpdateProgressBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Search order is icon, sub title, text, timer, title; the first null ends the block with id
    // naming it. For example, a missing timer reports task_update_progress_timer, and the title is
    // never searched.
    missingId: {
      id = R.id.task_update_progress_icon;
      RoundCornerImageView taskUpdateProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskUpdateProgressIcon == null) {
        break missingId;
      }

      id = R.id.task_update_progress_sub_title;
      TextView taskUpdateProgressSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskUpdateProgressSubTitle == null) {
        break missingId;
      }

      id = R.id.task_update_progress_text;
      TextView taskUpdateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (taskUpdateProgressText == null) {
        break missingId;
      }

      id = R.id.task_update_progress_timer;
      TextView taskUpdateProgressTimer = ViewBindings.findChildViewById(rootView, id);
      if (taskUpdateProgressTimer == null) {
        break missingId;
      }

      id = R.id.task_update_progress_title;
      TextView taskUpdateProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskUpdateProgressTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five children are found, so a non-ConstraintLayout
      // root is reported only when no child is missing.
      return new NotificationTaskUpdateProgressBinding((ConstraintLayout) rootView,
          taskUpdateProgressIcon, taskUpdateProgressSubTitle, taskUpdateProgressText,
          taskUpdateProgressTimer, taskUpdateProgressTitle);
    }
    // The message carries the resource name of the id that was being searched when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
