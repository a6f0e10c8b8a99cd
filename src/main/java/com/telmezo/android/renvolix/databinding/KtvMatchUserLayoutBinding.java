/*
 * Binds the views of the ktv_match_user_layout resource, whose root is a FrameLayout, to typed
 * public fields so callers reach them without their own id lookups. The inflate overloads load the
 * layout and pass its root to bind. bind finds each required child by id and throws as soon as one
 * is absent; otherwise it builds a single holder of final references through the private
 * constructor. Nothing is kept statically, so each call to bind returns a new holder over the same
 * view objects.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView;
import com.tencent.qgame.animplayer.AnimView;

public final class KtvMatchUserLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same object that bind stores in
   * ktvMatchSingleRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View animBg;

  @NonNull
  public final ImageView ktvMatchEmpty;

  @NonNull
  public final LottieAnimationView ktvMatchEmptyLottie;

  @NonNull
  public final KtvAvatarView ktvMatchSingleAvatar;

  @NonNull
  public final AnimView ktvMatchSingleAvatarAnim;

  @NonNull
  public final ImageView ktvMatchSingleDice;

  @NonNull
  public final ImageView ktvMatchSingleGender;

  @NonNull
  public final ImageView ktvMatchSingleMute;

  @NonNull
  public final ImageView ktvMatchSingleMuteBig;

  @NonNull
  public final ImageView ktvMatchSingleOff;

  @NonNull
  public final TextView ktvMatchSingleRole;

  /**
   * Not a looked-up child: bind fills this with the root itself cast to FrameLayout, so this field
   * and getRoot return the same view.
   */
  @NonNull
  public final FrameLayout ktvMatchSingleRoot;

  @NonNull
  public final ConstraintLayout ktvMatchUserView;

  /**
   * Private, so instances come only from bind, which has already checked that every child
   * reference is non-null.
   */
  private KtvMatchUserLayoutBinding(@NonNull FrameLayout rootView, @NonNull View animBg,
      @NonNull ImageView ktvMatchEmpty, @NonNull LottieAnimationView ktvMatchEmptyLottie,
      @NonNull KtvAvatarView ktvMatchSingleAvatar, @NonNull AnimView ktvMatchSingleAvatarAnim,
      @NonNull ImageView ktvMatchSingleDice, @NonNull ImageView ktvMatchSingleGender,
      @NonNull ImageView ktvMatchSingleMute, @NonNull ImageView ktvMatchSingleMuteBig,
      @NonNull ImageView ktvMatchSingleOff, @NonNull TextView ktvMatchSingleRole,
      @NonNull FrameLayout ktvMatchSingleRoot, @NonNull ConstraintLayout ktvMatchUserView) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.ktvMatchEmpty = ktvMatchEmpty;
    this.ktvMatchEmptyLottie = ktvMatchEmptyLottie;
    this.ktvMatchSingleAvatar = ktvMatchSingleAvatar;
    this.ktvMatchSingleAvatarAnim = ktvMatchSingleAvatarAnim;
    this.ktvMatchSingleDice = ktvMatchSingleDice;
    this.ktvMatchSingleGender = ktvMatchSingleGender;
    this.ktvMatchSingleMute = ktvMatchSingleMute;
    this.ktvMatchSingleMuteBig = ktvMatchSingleMuteBig;
    this.ktvMatchSingleOff = ktvMatchSingleOff;
    this.ktvMatchSingleRole = ktvMatchSingleRole;
    this.ktvMatchSingleRoot = ktvMatchSingleRoot;
    this.ktvMatchUserView = ktvMatchUserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static KtvMatchUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is used for addView when
   * attaching.
   */
  @NonNull
  public static KtvMatchUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent to build layout params; attaching happens
    // in the explicit addView below, before bind runs.
    View root = inflater.inflate(R.layout.ktv_match_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root, because both casts below throw
   * ClassCastException for any other type.
   */
  @NonNull
  public static KtvMatchUserLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // searching for; if every lookup succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.anim_bg;
      View animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.ktv_match_empty;
      ImageView ktvMatchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchEmpty == null) {
        break missingId;
      }

      id = R.id.ktv_match_empty_lottie;
      LottieAnimationView ktvMatchEmptyLottie = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchEmptyLottie == null) {
        break missingId;
      }

      id = R.id.ktv_match_single_avatar;
      KtvAvatarView ktvMatchSingleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchSingleAvatar == null) {
        break missingId;
      }

      id = R.id.ktv_match_single_avatar_anim;
      AnimView ktvMatchSingleAvatarAnim = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchSingleAvatarAnim == null) {
        break missingId;
      }

      id = R.id.ktv_match_single_dice;
      ImageView ktvMatchSingleDice = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchSingleDice == null) {
        break missingId;
      }

      id = R.id.ktv_match_single_gender;
      ImageView ktvMatchSingleGender = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchSingleGender == null) {
        break missingId;
      }

      id = R.id.ktv_match_single_mute;
      ImageView ktvMatchSingleMute = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchSingleMute == null) {
        break missingId;
      }

      id = R.id.ktv_match_single_mute_big;
      ImageView ktvMatchSingleMuteBig = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchSingleMuteBig == null) {
        break missingId;
      }

      id = R.id.ktv_match_single_off;
      ImageView ktvMatchSingleOff = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchSingleOff == null) {
        break missingId;
      }

      id = R.id.ktv_match_single_role;
      TextView ktvMatchSingleRole = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchSingleRole == null) {
        break missingId;
      }

      // No lookup here: the root fills this field, so a root of the wrong type fails with
      // ClassCastException, not the missing-view error.
      FrameLayout ktvMatchSingleRoot = (FrameLayout) rootView;

      id = R.id.ktv_match_user_view;
      ConstraintLayout ktvMatchUserView = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchUserView == null) {
        break missingId;
      }

      return new KtvMatchUserLayoutBinding((FrameLayout) rootView, animBg, ktvMatchEmpty,
          ktvMatchEmptyLottie, ktvMatchSingleAvatar, ktvMatchSingleAvatarAnim, ktvMatchSingleDice,
          ktvMatchSingleGender, ktvMatchSingleMute, ktvMatchSingleMuteBig, ktvMatchSingleOff,
          ktvMatchSingleRole, ktvMatchSingleRoot, ktvMatchUserView);
    }
    // Reached only by a break, so id is the first id in the order above that came back null; if
    // both ktv_match_single_dice and ktv_match_user_view are absent, the message names
    // ktv_match_single_dice.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
