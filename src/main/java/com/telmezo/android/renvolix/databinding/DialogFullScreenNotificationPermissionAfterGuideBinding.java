/*
 * Holds typed references to the children of the layout
 * dialog_full_screen_notification_permission_after_guide so callers can reach them without their
 * own id lookups. Instances come only from bind, which a caller either invokes on an existing view
 * or reaches through inflate, which builds the layout first and then binds its root. bind checks
 * sixteen child ids in a fixed order and constructs the holder only when every one resolves;
 * otherwise it throws an exception naming the first absent id. All fields are final, so a holder
 * keeps pointing at the same view objects for its whole life.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogFullScreenNotificationPermissionAfterGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullScreenClose;

  @NonNull
  public final TextView fullScreenConfirm;

  @NonNull
  public final LinearLayout fullScreenContainer;

  @NonNull
  public final TextView fullScreenContent;

  @NonNull
  public final TextView fullScreenContent2;

  @NonNull
  public final TextView fullScreenContentExplain;

  /**
   * Typed as plain View rather than a widget subclass, so code needing widget-specific calls on
   * the two reward backgrounds must cast them itself.
   */
  @NonNull
  public final View fullScreenContentRewardBg1;

  @NonNull
  public final View fullScreenContentRewardBg2;

  @NonNull
  public final ImageView fullScreenContentRewardIcon1;

  @NonNull
  public final ImageView fullScreenContentRewardIcon2;

  @NonNull
  public final TextView fullScreenContentRewardName1;

  @NonNull
  public final TextView fullScreenContentRewardName2;

  @NonNull
  public final TextView fullScreenContentRewardTag1;

  @NonNull
  public final TextView fullScreenContentRewardTag2;

  @NonNull
  public final ImageView fullScreenIcon;

  @NonNull
  public final TextView fullScreenTitle;

  private DialogFullScreenNotificationPermissionAfterGuideBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView fullScreenClose,
      @NonNull TextView fullScreenConfirm, @NonNull LinearLayout fullScreenContainer,
      @NonNull TextView fullScreenContent, @NonNull TextView fullScreenContent2,
      @NonNull TextView fullScreenContentExplain, @NonNull View fullScreenContentRewardBg1,
      @NonNull View fullScreenContentRewardBg2, @NonNull ImageView fullScreenContentRewardIcon1,
      @NonNull ImageView fullScreenContentRewardIcon2,
      @NonNull TextView fullScreenContentRewardName1,
      @NonNull TextView fullScreenContentRewardName2,
      @NonNull TextView fullScreenContentRewardTag1,
      @NonNull TextView fullScreenContentRewardTag2, @NonNull ImageView fullScreenIcon,
      @NonNull TextView fullScreenTitle) {
    this.rootView = rootView;
    this.fullScreenClose = fullScreenClose;
    this.fullScreenConfirm = fullScreenConfirm;
    this.fullScreenContainer = fullScreenContainer;
    this.fullScreenContent = fullScreenContent;
    this.fullScreenContent2 = fullScreenContent2;
    this.fullScreenContentExplain = fullScreenContentExplain;
    this.fullScreenContentRewardBg1 = fullScreenContentRewardBg1;
    this.fullScreenContentRewardBg2 = fullScreenContentRewardBg2;
    this.fullScreenContentRewardIcon1 = fullScreenContentRewardIcon1;
    this.fullScreenContentRewardIcon2 = fullScreenContentRewardIcon2;
    this.fullScreenContentRewardName1 = fullScreenContentRewardName1;
    this.fullScreenContentRewardName2 = fullScreenContentRewardName2;
    this.fullScreenContentRewardTag1 = fullScreenContentRewardTag1;
    this.fullScreenContentRewardTag2 = fullScreenContentRewardTag2;
    this.fullScreenIcon = fullScreenIcon;
    this.fullScreenTitle = fullScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenNotificationPermissionAfterGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the layout root gets no parent-derived layout params and is
    // left detached for the caller to place later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenNotificationPermissionAfterGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false: when a parent is given,
    // LayoutInflater still builds layout params from it, and the call returns the layout root
    // itself instead of the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_full_screen_notification_permission_after_guide, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view whose descendants carry these ids, not only on one made by inflate. All
   * sixteen lookups run before the root is cast, so a root of the wrong type fails with
   * ClassCastException only once every child has been found.
   */
  @NonNull
  public static DialogFullScreenNotificationPermissionAfterGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each break leaves this block without reaching the return, so control arrives at the throw
    // below only with id set to a child that was not found.
    missingId: {
      // id is overwritten before each lookup, so it always names the check in progress; for
      // example, if full_screen_close resolves but full_screen_confirm does not, the break leaves
      // id equal to R.id.full_screen_confirm.
      id = R.id.full_screen_close;
      ImageView fullScreenClose = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenClose == null) {
        break missingId;
      }

      id = R.id.full_screen_confirm;
      TextView fullScreenConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenConfirm == null) {
        break missingId;
      }

      id = R.id.full_screen_container;
      LinearLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_content;
      TextView fullScreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContent == null) {
        break missingId;
      }

      id = R.id.full_screen_content2;
      TextView fullScreenContent2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContent2 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_explain;
      TextView fullScreenContentExplain = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentExplain == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_bg1;
      View fullScreenContentRewardBg1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardBg1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_bg2;
      View fullScreenContentRewardBg2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardBg2 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_icon1;
      ImageView fullScreenContentRewardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardIcon1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_icon2;
      ImageView fullScreenContentRewardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardIcon2 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_name1;
      TextView fullScreenContentRewardName1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardName1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_name2;
      TextView fullScreenContentRewardName2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardName2 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_tag1;
      TextView fullScreenContentRewardTag1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardTag1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_tag2;
      TextView fullScreenContentRewardTag2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardTag2 == null) {
        break missingId;
      }

      id = R.id.full_screen_icon;
      ImageView fullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.full_screen_title;
      TextView fullScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the arguments follow the
      // constructor's order, which matches the field order.
      return new DialogFullScreenNotificationPermissionAfterGuideBinding((ConstraintLayout) rootView,
          fullScreenClose, fullScreenConfirm, fullScreenContainer, fullScreenContent,
          fullScreenContent2, fullScreenContentExplain, fullScreenContentRewardBg1,
          fullScreenContentRewardBg2, fullScreenContentRewardIcon1, fullScreenContentRewardIcon2,
          fullScreenContentRewardName1, fullScreenContentRewardName2, fullScreenContentRewardTag1,
          fullScreenContentRewardTag2, fullScreenIcon, fullScreenTitle);
    }
    // Turns the numeric id into its resource name in package:type/entry form so the message is
    // readable, for example ending in id/full_screen_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a layout missing one of these ids
    // fails at bind time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
