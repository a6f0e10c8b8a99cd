/*
 * Holds typed, non-null references to thirteen views of the dialog_fragment_notification_guide
 * layout: confirm, cancel and content texts with a divider and icon, four numbered guide texts, an
 * image and a LottieAnimationView, a nested ConstraintLayout container and a
 * SimpleGradientTextView. inflate builds the layout and hands its root to bind, which can also be
 * used on its own for a root inflated elsewhere. bind checks the children one by one in
 * declaration order and throws on the first absent one, so an instance has all thirteen fields
 * filled. After construction nothing in the binding changes.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SimpleGradientTextView;

public final class DialogFragmentNotificationGuideBinding implements ViewBinding {
  /**
   * The root is private and only reached through getRoot; notificationGuideFullScreenContainer
   * below is a separate ConstraintLayout found inside it, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationFullScreenCancel;

  @NonNull
  public final TextView notificationFullScreenConfirm;

  @NonNull
  public final TextView notificationFullScreenContent;

  @NonNull
  public final View notificationFullScreenDivider;

  @NonNull
  public final ImageView notificationFullScreenIcon;

  /**
   * Each of the four guide texts has its own id, content_1 to content_4, and all four must be
   * present for bind to succeed.
   */
  @NonNull
  public final TextView notificationGuideContent1;

  @NonNull
  public final TextView notificationGuideContent2;

  @NonNull
  public final TextView notificationGuideContent3;

  @NonNull
  public final TextView notificationGuideContent4;

  @NonNull
  public final ImageView notificationGuideDialog;

  /**
   * Held as LottieAnimationView, so the view under notification_guide_dialog_lottie must be of
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView notificationGuideDialogLottie;

  @NonNull
  public final ConstraintLayout notificationGuideFullScreenContainer;

  @NonNull
  public final SimpleGradientTextView notificationGuideTop;

  /**
   * Private; bind calls it only after every lookup returned a view, so none of these arguments can
   * be null.
   */
  private DialogFragmentNotificationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationFullScreenCancel,
      @NonNull TextView notificationFullScreenConfirm,
      @NonNull TextView notificationFullScreenContent, @NonNull View notificationFullScreenDivider,
      @NonNull ImageView notificationFullScreenIcon, @NonNull TextView notificationGuideContent1,
      @NonNull TextView notificationGuideContent2, @NonNull TextView notificationGuideContent3,
      @NonNull TextView notificationGuideContent4, @NonNull ImageView notificationGuideDialog,
      @NonNull LottieAnimationView notificationGuideDialogLottie,
      @NonNull ConstraintLayout notificationGuideFullScreenContainer,
      @NonNull SimpleGradientTextView notificationGuideTop) {
    this.rootView = rootView;
    this.notificationFullScreenCancel = notificationFullScreenCancel;
    this.notificationFullScreenConfirm = notificationFullScreenConfirm;
    this.notificationFullScreenContent = notificationFullScreenContent;
    this.notificationFullScreenDivider = notificationFullScreenDivider;
    this.notificationFullScreenIcon = notificationFullScreenIcon;
    this.notificationGuideContent1 = notificationGuideContent1;
    this.notificationGuideContent2 = notificationGuideContent2;
    this.notificationGuideContent3 = notificationGuideContent3;
    this.notificationGuideContent4 = notificationGuideContent4;
    this.notificationGuideDialog = notificationGuideDialog;
    this.notificationGuideDialogLottie = notificationGuideDialogLottie;
    this.notificationGuideFullScreenContainer = notificationGuideFullScreenContainer;
    this.notificationGuideTop = notificationGuideTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNotificationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNotificationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent is used only to build layout params; attaching,
    // if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_fragment_notification_guide, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNotificationGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code below; id is
    // set before each search, so it then holds the failing view's id.
    missingId: {
      id = R.id.notification_full_screen_cancel;
      TextView notificationFullScreenCancel = ViewBindings.findChildViewById(rootView, id);
      if (notificationFullScreenCancel == null) {
        break missingId;
      }

      id = R.id.notification_full_screen_confirm;
      TextView notificationFullScreenConfirm = ViewBindings.findChildViewById(rootView, id);
      if (notificationFullScreenConfirm == null) {
        break missingId;
      }

      id = R.id.notification_full_screen_content;
      TextView notificationFullScreenContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationFullScreenContent == null) {
        break missingId;
      }

      id = R.id.notification_full_screen_divider;
      View notificationFullScreenDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationFullScreenDivider == null) {
        break missingId;
      }

      id = R.id.notification_full_screen_icon;
      ImageView notificationFullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationFullScreenIcon == null) {
        break missingId;
      }

      id = R.id.notification_guide_content_1;
      TextView notificationGuideContent1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGuideContent1 == null) {
        break missingId;
      }

      id = R.id.notification_guide_content_2;
      TextView notificationGuideContent2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGuideContent2 == null) {
        break missingId;
      }

      id = R.id.notification_guide_content_3;
      TextView notificationGuideContent3 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGuideContent3 == null) {
        break missingId;
      }

      // Example: if notification_guide_content_4 is missing, the first eight lookups succeed, this
      // one breaks, id holds content_4's id, and the four later views are never searched.
      id = R.id.notification_guide_content_4;
      TextView notificationGuideContent4 = ViewBindings.findChildViewById(rootView, id);
      if (notificationGuideContent4 == null) {
        break missingId;
      }

      id = R.id.notification_guide_dialog;
      ImageView notificationGuideDialog = ViewBindings.findChildViewById(rootView, id);
      if (notificationGuideDialog == null) {
        break missingId;
      }

      id = R.id.notification_guide_dialog_lottie;
      LottieAnimationView notificationGuideDialogLottie = ViewBindings.findChildViewById(rootView, id);
      if (notificationGuideDialogLottie == null) {
        break missingId;
      }

      id = R.id.notification_guide_full_screen_container;
      // Found as a descendant of the root, so it is a different ConstraintLayout from the one
      // getRoot returns.
      ConstraintLayout notificationGuideFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationGuideFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.notification_guide_top;
      SimpleGradientTextView notificationGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (notificationGuideTop == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogFragmentNotificationGuideBinding((ConstraintLayout) rootView,
          notificationFullScreenCancel, notificationFullScreenConfirm, notificationFullScreenContent,
          notificationFullScreenDivider, notificationFullScreenIcon, notificationGuideContent1,
          notificationGuideContent2, notificationGuideContent3, notificationGuideContent4,
          notificationGuideDialog, notificationGuideDialogLottie,
          notificationGuideFullScreenContainer, notificationGuideTop);
    }
    // getResourceName gives the full name, e.g. package:id/notification_guide_content_4 for the
    // case above, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
