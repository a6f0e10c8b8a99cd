/*
 * Holds direct references to the eleven child views of the item_user_in_ktv_social layout, among
 * them a KtvAvatarView, an AnimView from the animplayer library and a bare View used for rightBg.
 * Each inflate overload inflates the layout and passes the root to bind, which looks up every
 * child by id and builds the holder only if all are present. A missing child ends the lookup and
 * throws, naming the first absent id in the check order. Apart from these references the holder
 * has no state; getRoot returns the ConstraintLayout that was bound.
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
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView;
import com.tencent.qgame.animplayer.AnimView;

public final class ItemUserInKtvSocialBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KtvAvatarView avatarView;

  @NonNull
  public final ImageView avatarViewBg;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final TextView identity;

  @NonNull
  public final ImageView inputKeyboardEmoji;

  @NonNull
  public final TextView nametv;

  @NonNull
  public final TextView numberTv;

  /**
   * Declared as plain View, so any view class under right_bg satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View rightBg;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView status;

  /**
   * Typed as AnimView from the animplayer library, so wave_anim must be that class in the layout
   * or the lookup's cast fails.
   */
  @NonNull
  public final AnimView waveAnim;

  private ItemUserInKtvSocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull KtvAvatarView avatarView, @NonNull ImageView avatarViewBg,
      @NonNull ImageView followIv, @NonNull TextView identity,
      @NonNull ImageView inputKeyboardEmoji, @NonNull TextView nametv,
      @NonNull TextView numberTv, @NonNull View rightBg, @NonNull ImageView rightIv,
      @NonNull TextView status, @NonNull AnimView waveAnim) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarViewBg = avatarViewBg;
    this.followIv = followIv;
    this.identity = identity;
    this.inputKeyboardEmoji = inputKeyboardEmoji;
    this.nametv = nametv;
    this.numberTv = numberTv;
    this.rightBg = rightBg;
    this.rightIv = rightIv;
    this.status = status;
    this.waveAnim = waveAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInKtvSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are not converted into layout
    // params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInKtvSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the layout root, which
    // bind needs; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_user_in_ktv_social, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInKtvSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with avatar_view through number_tv present but right_bg absent, id ends at the
    // right_bg id and right_iv, status and wave_anim are never looked up.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById infers KtvAvatarView from the variable, so a differently typed view with
      // this id fails with ClassCastException instead of the null check.
      KtvAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_view_bg;
      ImageView avatarViewBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewBg == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      ImageView followIv = ViewBindings.findChildViewById(rootView, id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.input_keyboard_emoji;
      ImageView inputKeyboardEmoji = ViewBindings.findChildViewById(rootView, id);
      if (inputKeyboardEmoji == null) {
        break missingId;
      }

      id = R.id.nametv;
      TextView nametv = ViewBindings.findChildViewById(rootView, id);
      if (nametv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.right_bg;
      View rightBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.wave_anim;
      AnimView waveAnim = ViewBindings.findChildViewById(rootView, id);
      if (waveAnim == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds only if the layout's root element is that class.
      return new ItemUserInKtvSocialBinding((ConstraintLayout) rootView, avatarView, avatarViewBg,
          followIv, identity, inputKeyboardEmoji, nametv, numberTv, rightBg, rightIv, status,
          waveAnim);
    }
    // getResourceName gives the package:type/entry form of the id kept from the failed lookup,
    // which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
