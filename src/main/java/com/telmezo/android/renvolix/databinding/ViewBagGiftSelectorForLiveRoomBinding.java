/*
 * Binds the view_bag_gift_selector_for_live_room layout, a ConstraintLayout holding a Barrier,
 * four ImageViews and six TextViews. Callers reach bind either directly on an existing tree or
 * through the inflate overloads, which create the root, optionally add it to a parent and then
 * bind it. bind checks the eleven children in declaration order and builds the binding only if
 * every one is found, so a binding never holds a null view. The first absent child stops the
 * search, and its resource name goes into a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Every public field is final and set once in the private constructor from a lookup that already
 * passed a null check, so holders can use the views without checks.
 */
public final class ViewBagGiftSelectorForLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a Barrier, and found under the id center_guide_line.
   */
  @NonNull
  public final Barrier centerGuideLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivCoinIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAiGiftStatus;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvSurplus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private ViewBagGiftSelectorForLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier centerGuideLine, @NonNull ImageView ivAvatar, @NonNull ImageView ivBadge,
      @NonNull ImageView ivCoinIcon, @NonNull ImageView ivIcon, @NonNull TextView tvAiGiftStatus,
      @NonNull TextView tvBadge, @NonNull TextView tvRemainCount, @NonNull TextView tvSurplus,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.centerGuideLine = centerGuideLine;
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.ivCoinIcon = ivCoinIcon;
    this.ivIcon = ivIcon;
    this.tvAiGiftStatus = tvAiGiftStatus;
    this.tvBadge = tvBadge;
    this.tvRemainCount = tvRemainCount;
    this.tvSurplus = tvSurplus;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBagGiftSelectorForLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBagGiftSelectorForLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only shapes the root's layout
    // params and the returned root is always the layout's own root. Attachment follows only if
    // requested.
    View root = inflater.inflate(R.layout.view_bag_gift_selector_for_live_room, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBagGiftSelectorForLiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it still names the failing view. For
    // example, if tvBadge and tvTitle are both missing, the search stops at tvBadge, the seventh
    // lookup, and the message names only that view.
    missingId: {
      id = R.id.center_guide_line;
      Barrier centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      // The lookup uses the layout id as written, iv_coin_icon, while the field is camel case; the
      // same holds for tv_title and center_guide_line.
      id = R.id.iv_coin_icon;
      ImageView ivCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAiGiftStatus;
      TextView tvAiGiftStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGiftStatus == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvRemainCount;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tvSurplus;
      TextView tvSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point, but the cast still requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewBagGiftSelectorForLiveRoomBinding((ConstraintLayout) rootView, centerGuideLine,
          ivAvatar, ivBadge, ivCoinIcon, ivIcon, tvAiGiftStatus, tvBadge, tvRemainCount, tvSurplus,
          tvTitle, tvUserName);
    }
    // Only the break path reaches this point, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
