/*
 * Binds the views of the notification permission preference guide dialog layout to typed fields,
 * so callers need no repeated view lookups. Either inflate overload inflates the layout resource
 * and hands its root to bind. bind looks up each child by id and throws an exception naming the
 * first id it cannot find; otherwise it passes every found view to the private constructor. The
 * resulting instance only holds references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class DialogNotificationPermissionPreferenceGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView notificationPreferenceClose;

  @NonNull
  public final ConstraintLayout notificationPreferenceContainer;

  @NonNull
  public final TextView notificationPreferenceContent;

  @NonNull
  public final TextView notificationPreferenceOption1;

  @NonNull
  public final TextView notificationPreferenceOption2;

  @NonNull
  public final TextView notificationPreferenceOption3;

  @NonNull
  public final TextView notificationPreferenceTitle;

  private DialogNotificationPermissionPreferenceGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notificationPreferenceClose,
      @NonNull ConstraintLayout notificationPreferenceContainer,
      @NonNull TextView notificationPreferenceContent,
      @NonNull TextView notificationPreferenceOption1,
      @NonNull TextView notificationPreferenceOption2,
      @NonNull TextView notificationPreferenceOption3,
      @NonNull TextView notificationPreferenceTitle) {
    this.rootView = rootView;
    this.notificationPreferenceClose = notificationPreferenceClose;
    this.notificationPreferenceContainer = notificationPreferenceContainer;
    this.notificationPreferenceContent = notificationPreferenceContent;
    this.notificationPreferenceOption1 = notificationPreferenceOption1;
    this.notificationPreferenceOption2 = notificationPreferenceOption2;
    this.notificationPreferenceOption3 = notificationPreferenceOption3;
    this.notificationPreferenceTitle = notificationPreferenceTitle;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a view
   * hierarchy itself.
   */
  @NonNull
  public static DialogNotificationPermissionPreferenceGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPermissionPreferenceGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so the addView below is the only attachment. When attachToParent is
    // true, parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.dialog_notification_permission_preference_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionPreferenceGuideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id is set before each lookup and keeps the failing value when the block is left. The message
    // below therefore names the first missing view in lookup order. For example, if the close
    // image is found but the container is not, id stays R.id.notification_preference_container.
    missingId: {
      id = R.id.notification_preference_close;
      ImageView notificationPreferenceClose = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceClose == null) {
        break missingId;
      }

      id = R.id.notification_preference_container;
      ConstraintLayout notificationPreferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceContainer == null) {
        break missingId;
      }

      id = R.id.notification_preference_content;
      TextView notificationPreferenceContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceContent == null) {
        break missingId;
      }

      id = R.id.notification_preference_option_1;
      TextView notificationPreferenceOption1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceOption1 == null) {
        break missingId;
      }

      id = R.id.notification_preference_option_2;
      TextView notificationPreferenceOption2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceOption2 == null) {
        break missingId;
      }

      id = R.id.notification_preference_option_3;
      TextView notificationPreferenceOption3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceOption3 == null) {
        break missingId;
      }

      id = R.id.notification_preference_title;
      TextView notificationPreferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreferenceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type reaches this
      // line only after all seven children are found, and then throws ClassCastException.
      return new DialogNotificationPermissionPreferenceGuideBinding((ConstraintLayout) rootView,
          notificationPreferenceClose, notificationPreferenceContainer,
          notificationPreferenceContent, notificationPreferenceOption1,
          notificationPreferenceOption2, notificationPreferenceOption3, notificationPreferenceTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
