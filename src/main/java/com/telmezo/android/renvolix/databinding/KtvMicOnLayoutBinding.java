/*
 * Binds the ktv_mic_on_layout resource, whose root is a ConstraintLayout, to typed fields for each
 * required child. The inflate overloads load the layout and pass its root to bind. bind looks up
 * every child by id in a fixed order, throws on the first absent one, and otherwise passes all
 * references to the private constructor. Among the required children are two Space views and a
 * ConstraintLayout Group, so the layout is rejected even if only one spacer or helper is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView;
import com.tencent.qgame.animplayer.AnimView;

public final class KtvMicOnLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object in ktvMicOnItemRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animBg;

  @NonNull
  public final View blackBg;

  @NonNull
  public final KtvAvatarView ktvMicOnAvatar;

  @NonNull
  public final AnimView ktvMicOnAvatarAnim;

  @NonNull
  public final ImageView ktvMicOnDice;

  @NonNull
  public final ImageView ktvMicOnFollow;

  /**
   * Holds the root itself, not a child found by id, so it and getRoot are the same view.
   */
  @NonNull
  public final ConstraintLayout ktvMicOnItemRoot;

  @NonNull
  public final ImageView ktvMicOnMute;

  @NonNull
  public final ImageView ktvMicOnMuteBig;

  @NonNull
  public final TextView ktvMicOnName;

  @NonNull
  public final TextView ktvMicOnRole;

  @NonNull
  public final TextView ktvMicOnStartSing;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView micTv;

  /**
   * The Space fields are required like the visible views: bind throws if either space or space2 is
   * absent.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final ImageView startSingBottomBg;

  /**
   * A ConstraintLayout Group that is looked up by id like the other children; bind fails if it is
   * absent.
   */
  @NonNull
  public final Group startSingBottomGroup;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private KtvMicOnLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View animBg,
      @NonNull View blackBg, @NonNull KtvAvatarView ktvMicOnAvatar,
      @NonNull AnimView ktvMicOnAvatarAnim, @NonNull ImageView ktvMicOnDice,
      @NonNull ImageView ktvMicOnFollow, @NonNull ConstraintLayout ktvMicOnItemRoot,
      @NonNull ImageView ktvMicOnMute, @NonNull ImageView ktvMicOnMuteBig,
      @NonNull TextView ktvMicOnName, @NonNull TextView ktvMicOnRole,
      @NonNull TextView ktvMicOnStartSing, @NonNull ImageView micIcon, @NonNull TextView micTv,
      @NonNull Space space, @NonNull Space space2, @NonNull ImageView startSingBottomBg,
      @NonNull Group startSingBottomGroup) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.blackBg = blackBg;
    this.ktvMicOnAvatar = ktvMicOnAvatar;
    this.ktvMicOnAvatarAnim = ktvMicOnAvatarAnim;
    this.ktvMicOnDice = ktvMicOnDice;
    this.ktvMicOnFollow = ktvMicOnFollow;
    this.ktvMicOnItemRoot = ktvMicOnItemRoot;
    this.ktvMicOnMute = ktvMicOnMute;
    this.ktvMicOnMuteBig = ktvMicOnMuteBig;
    this.ktvMicOnName = ktvMicOnName;
    this.ktvMicOnRole = ktvMicOnRole;
    this.ktvMicOnStartSing = ktvMicOnStartSing;
    this.micIcon = micIcon;
    this.micTv = micTv;
    this.space = space;
    this.space2 = space2;
    this.startSingBottomBg = startSingBottomBg;
    this.startSingBottomGroup = startSingBottomGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and with no parent for layout params.
   */
  @NonNull
  public static KtvMicOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it receives the root through
   * addView.
   */
  @NonNull
  public static KtvMicOnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView below
    // attaches the root before bind runs.
    View root = inflater.inflate(R.layout.ktv_mic_on_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout, because the casts below throw
   * ClassCastException for any other type.
   */
  @NonNull
  public static KtvMicOnLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the id just searched; a full
    // pass returns from inside it.
    missingId: {
      id = R.id.anim_bg;
      View animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.black_bg;
      View blackBg = ViewBindings.findChildViewById(rootView, id);
      if (blackBg == null) {
        break missingId;
      }

      id = R.id.ktv_mic_on_avatar;
      KtvAvatarView ktvMicOnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnAvatar == null) {
        break missingId;
      }

      id = R.id.ktv_mic_on_avatar_anim;
      AnimView ktvMicOnAvatarAnim = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnAvatarAnim == null) {
        break missingId;
      }

      id = R.id.ktv_mic_on_dice;
      ImageView ktvMicOnDice = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnDice == null) {
        break missingId;
      }

      id = R.id.ktv_mic_on_follow;
      ImageView ktvMicOnFollow = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnFollow == null) {
        break missingId;
      }

      // The root is cast here before the remaining lookups, so a wrong root type throws
      // ClassCastException even if later children are missing.
      ConstraintLayout ktvMicOnItemRoot = (ConstraintLayout) rootView;

      id = R.id.ktv_mic_on_mute;
      ImageView ktvMicOnMute = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnMute == null) {
        break missingId;
      }

      id = R.id.ktv_mic_on_mute_big;
      ImageView ktvMicOnMuteBig = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnMuteBig == null) {
        break missingId;
      }

      id = R.id.ktv_mic_on_name;
      TextView ktvMicOnName = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnName == null) {
        break missingId;
      }

      id = R.id.ktv_mic_on_role;
      TextView ktvMicOnRole = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnRole == null) {
        break missingId;
      }

      id = R.id.ktv_mic_on_start_sing;
      TextView ktvMicOnStartSing = ViewBindings.findChildViewById(rootView, id);
      if (ktvMicOnStartSing == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.mic_tv;
      TextView micTv = ViewBindings.findChildViewById(rootView, id);
      if (micTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.start_sing_bottom_bg;
      ImageView startSingBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (startSingBottomBg == null) {
        break missingId;
      }

      id = R.id.start_sing_bottom_group;
      Group startSingBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (startSingBottomGroup == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and again as ktvMicOnItemRoot, so both fields hold
      // one object.
      return new KtvMicOnLayoutBinding((ConstraintLayout) rootView, animBg, blackBg, ktvMicOnAvatar,
          ktvMicOnAvatarAnim, ktvMicOnDice, ktvMicOnFollow, ktvMicOnItemRoot, ktvMicOnMute,
          ktvMicOnMuteBig, ktvMicOnName, ktvMicOnRole, ktvMicOnStartSing, micIcon, micTv, space,
          space2, startSingBottomBg, startSingBottomGroup);
    }
    // id is the first id in the order above that returned null; if mic_tv and space are both
    // missing, only mic_tv is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, which identifies the missing child exactly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
