/*
 * Binds the fragment_live_interact_effect layout to typed fields for its children and exposes the
 * root view twice, once through getRoot and once as the public field root. Inflation always goes
 * through bind. Bind looks up each child id in order, throws a NullPointerException naming the
 * first missing one, and otherwise builds the instance through the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.MessageLayout;
import com.telmezo.android.renvolix.liveroom.view.SmallJoinLiveLayout;
import com.tencent.qgame.animplayer.AnimView;

public final class FragmentLiveInteractEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmallJoinLiveLayout enterEffectNormalLayout;

  @NonNull
  public final AnimView enterEffectProV2;

  @NonNull
  public final MessageLayout layoutGreetMessage;

  /**
   * Typed as androidx.legacy.widget.Space, not android.widget.Space. The view under message_anchor
   * must be of the legacy class, or bind fails with ClassCastException.
   */
  @NonNull
  public final Space messageAnchor;

  /**
   * The same object as rootView, set from a cast in bind rather than from an id lookup, so it can
   * never be the reason bind fails.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView videoEnterEffectAvatar;

  @NonNull
  public final View videoEnterEffectSpace;

  private FragmentLiveInteractEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmallJoinLiveLayout enterEffectNormalLayout, @NonNull AnimView enterEffectProV2,
      @NonNull MessageLayout layoutGreetMessage, @NonNull Space messageAnchor,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView videoEnterEffectAvatar,
      @NonNull View videoEnterEffectSpace) {
    this.rootView = rootView;
    this.enterEffectNormalLayout = enterEffectNormalLayout;
    this.enterEffectProV2 = enterEffectProV2;
    this.layoutGreetMessage = layoutGreetMessage;
    this.messageAnchor = messageAnchor;
    this.root = root;
    this.videoEnterEffectAvatar = videoEnterEffectAvatar;
    this.videoEnterEffectSpace = videoEnterEffectSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveInteractEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveInteractEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so addView needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_live_interact_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveInteractEffectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order of checks decides which id is reported. enter_effect_normal_layout is checked
    // first and video_enter_effect_space last, so when several are missing the earliest in this
    // sequence is named.
    missingId: {
      id = R.id.enter_effect_normal_layout;
      SmallJoinLiveLayout enterEffectNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectNormalLayout == null) {
        break missingId;
      }

      id = R.id.enter_effect_pro_v2;
      AnimView enterEffectProV2 = ViewBindings.findChildViewById(rootView, id);
      if (enterEffectProV2 == null) {
        break missingId;
      }

      id = R.id.layout_greet_message;
      MessageLayout layoutGreetMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutGreetMessage == null) {
        break missingId;
      }

      id = R.id.message_anchor;
      Space messageAnchor = ViewBindings.findChildViewById(rootView, id);
      if (messageAnchor == null) {
        break missingId;
      }

      // The root cast happens midway through the lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before the two video ids are even checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.video_enter_effect_avatar;
      AppCompatImageView videoEnterEffectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (videoEnterEffectAvatar == null) {
        break missingId;
      }

      id = R.id.video_enter_effect_space;
      View videoEnterEffectSpace = ViewBindings.findChildViewById(rootView, id);
      if (videoEnterEffectSpace == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument, so rootView and root end up as the
      // same object.
      return new FragmentLiveInteractEffectBinding((ConstraintLayout) rootView,
          enterEffectNormalLayout, enterEffectProV2, layoutGreetMessage, messageAnchor, root,
          videoEnterEffectAvatar, videoEnterEffectSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
