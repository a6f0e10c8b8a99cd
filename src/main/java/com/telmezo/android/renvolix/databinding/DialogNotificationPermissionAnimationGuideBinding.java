/*
 * Binds a dialog layout with a ConstraintLayout root that contains a close image, a confirm text,
 * a title text, an inner ConstraintLayout and a FrameLayout. inflate creates the tree and passes
 * it to bind, which resolves the five children in a fixed order. bind returns a binding only when
 * every child is present; otherwise it throws with the resource name of the first missing one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNotificationPermissionAnimationGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout, distinct from notificationAnimationContainer, which is a separate
   * ConstraintLayout found below it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView notificationAnimationClose;

  @NonNull
  public final TextView notificationAnimationConfirm;

  @NonNull
  public final ConstraintLayout notificationAnimationContainer;

  /**
   * Typed as FrameLayout, so the view under this id must be a FrameLayout or a subclass; anything
   * else fails at the assignment in bind.
   */
  @NonNull
  public final FrameLayout notificationAnimationPlayerContainer;

  @NonNull
  public final TextView notificationAnimationTitle;

  private DialogNotificationPermissionAnimationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notificationAnimationClose,
      @NonNull TextView notificationAnimationConfirm,
      @NonNull ConstraintLayout notificationAnimationContainer,
      @NonNull FrameLayout notificationAnimationPlayerContainer,
      @NonNull TextView notificationAnimationTitle) {
    this.rootView = rootView;
    this.notificationAnimationClose = notificationAnimationClose;
    this.notificationAnimationConfirm = notificationAnimationConfirm;
    this.notificationAnimationContainer = notificationAnimationContainer;
    this.notificationAnimationPlayerContainer = notificationAnimationPlayerContainer;
    this.notificationAnimationTitle = notificationAnimationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPermissionAnimationGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPermissionAnimationGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only supplies layout params, and addView below
    // does the attaching, so bind still gets the layout root.
    View root = inflater.inflate(2131558927, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionAnimationGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks here with id left at that view's id, so the code after the block can
    // name exactly which view was absent.
    missingId: {
      id = 2131369257;
      ImageView notificationAnimationClose = ViewBindings.findChildViewById(rootView, id);
      if (notificationAnimationClose == null) {
        break missingId;
      }

      id = 2131369258;
      TextView notificationAnimationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (notificationAnimationConfirm == null) {
        break missingId;
      }

      id = 2131369259;
      // The nested ConstraintLayout is found by id like any leaf view; bind keeps only the
      // reference and does not check its children.
      ConstraintLayout notificationAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationAnimationContainer == null) {
        break missingId;
      }

      id = 2131369261;
      FrameLayout notificationAnimationPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationAnimationPlayerContainer == null) {
        break missingId;
      }

      id = 2131369262;
      TextView notificationAnimationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationAnimationTitle == null) {
        break missingId;
      }

      return new DialogNotificationPermissionAnimationGuideBinding((ConstraintLayout) rootView,
          notificationAnimationClose, notificationAnimationConfirm, notificationAnimationContainer,
          notificationAnimationPlayerContainer, notificationAnimationTitle);
    }
    // getResourceName turns the int back into the package:type/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
