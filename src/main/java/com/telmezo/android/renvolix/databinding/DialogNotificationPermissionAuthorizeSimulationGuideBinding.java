/*
 * Binds a dialog layout with a ConstraintLayout root whose children are cancel, confirm, content
 * and title texts, an inner ConstraintLayout and a LottieAnimationView. inflate builds the layout
 * and passes the root to bind, which fetches the six children in declaration order and returns a
 * binding only if each one is found. A missing child stops the lookups at that point and raises an
 * exception naming it, so callers never see a partly filled binding.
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

import com.airbnb.lottie.LottieAnimationView;

public final class DialogNotificationPermissionAuthorizeSimulationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationAuthorizeSimulationCancel;

  @NonNull
  public final TextView notificationAuthorizeSimulationConfirm;

  @NonNull
  public final ConstraintLayout notificationAuthorizeSimulationContainer;

  @NonNull
  public final TextView notificationAuthorizeSimulationContent;

  /**
   * A Lottie animation view. As with the other fields, the binding holds only the reference, and
   * nothing here starts or configures the animation.
   */
  @NonNull
  public final LottieAnimationView notificationAuthorizeSimulationFinger;

  @NonNull
  public final TextView notificationAuthorizeSimulationTitle;

  /**
   * Arguments arrive in the order bind resolves them, with the root first. Four parameters share
   * the TextView type, so passing them in the wrong order would still compile.
   */
  private DialogNotificationPermissionAuthorizeSimulationGuideBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView notificationAuthorizeSimulationCancel,
      @NonNull TextView notificationAuthorizeSimulationConfirm,
      @NonNull ConstraintLayout notificationAuthorizeSimulationContainer,
      @NonNull TextView notificationAuthorizeSimulationContent,
      @NonNull LottieAnimationView notificationAuthorizeSimulationFinger,
      @NonNull TextView notificationAuthorizeSimulationTitle) {
    this.rootView = rootView;
    this.notificationAuthorizeSimulationCancel = notificationAuthorizeSimulationCancel;
    this.notificationAuthorizeSimulationConfirm = notificationAuthorizeSimulationConfirm;
    this.notificationAuthorizeSimulationContainer = notificationAuthorizeSimulationContainer;
    this.notificationAuthorizeSimulationContent = notificationAuthorizeSimulationContent;
    this.notificationAuthorizeSimulationFinger = notificationAuthorizeSimulationFinger;
    this.notificationAuthorizeSimulationTitle = notificationAuthorizeSimulationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPermissionAuthorizeSimulationGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params,
    // and false leaves the caller in charge of where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPermissionAuthorizeSimulationGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558928, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionAuthorizeSimulationGuideBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The six lookups share one failure exit, and each null result breaks out with id still set.
    // For example, if the content view is missing, cancel, confirm and container have already been
    // found, while finger and title are never looked up.
    missingId: {
      id = 2131369263;
      TextView notificationAuthorizeSimulationCancel = ViewBindings.findChildViewById(rootView, id);
      if (notificationAuthorizeSimulationCancel == null) {
        break missingId;
      }

      id = 2131369264;
      TextView notificationAuthorizeSimulationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (notificationAuthorizeSimulationConfirm == null) {
        break missingId;
      }

      id = 2131369265;
      ConstraintLayout notificationAuthorizeSimulationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationAuthorizeSimulationContainer == null) {
        break missingId;
      }

      id = 2131369266;
      TextView notificationAuthorizeSimulationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationAuthorizeSimulationContent == null) {
        break missingId;
      }

      id = 2131369267;
      LottieAnimationView notificationAuthorizeSimulationFinger = ViewBindings.findChildViewById(rootView, id);
      if (notificationAuthorizeSimulationFinger == null) {
        break missingId;
      }

      id = 2131369268;
      TextView notificationAuthorizeSimulationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationAuthorizeSimulationTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of the wrong type is noticed only after all six
      // children were found.
      return new DialogNotificationPermissionAuthorizeSimulationGuideBinding(
          (ConstraintLayout) rootView, notificationAuthorizeSimulationCancel,
          notificationAuthorizeSimulationConfirm, notificationAuthorizeSimulationContainer,
          notificationAuthorizeSimulationContent, notificationAuthorizeSimulationFinger,
          notificationAuthorizeSimulationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
