/*
 * Binds the views of one pendant setting item, which holds image layers, text labels, an avatar
 * widget, an animation view and a frame. Both inflate overloads build the tree from the layout
 * resource and pass its root to bind; bind also accepts a view that is already inflated. bind
 * looks up eleven descendants by id in a fixed order and builds the binding only when all are
 * present, so no field of a returned binding is null. The first absent id stops the search and is
 * named in a NullPointerException.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * A view binding class for the layout file {@code item_pendant_setting_item.xml}.
 */
public final class ItemPendantSettingItemBinding implements ViewBinding {

  /**
   * Root of the item: the same object passed to bind, cast to ConstraintLayout, and returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pendantBackpackSendGiftAvatarBg;

  @NonNull
  public final ImageView pendantBackpackUserCoverBg;

  @NonNull
  public final ImageView pendantBackpackUserCoverIv;

  @NonNull
  public final TextView pendantCommentMv;

  @NonNull
  public final TextView pendantName;

  @NonNull
  public final View pendantPreviewBg;

  @NonNull
  public final TextView pendantTag;

  @NonNull
  public final AvatarView pendantUserAvatar;

  @NonNull
  public final AnimView pendantUserMic;

  @NonNull
  public final FrameLayout pendantUserMicFl;

  @NonNull
  public final View pendantUsing;

  private ItemPendantSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pendantBackpackSendGiftAvatarBg,
      @NonNull ImageView pendantBackpackUserCoverBg, @NonNull ImageView pendantBackpackUserCoverIv,
      @NonNull TextView pendantCommentMv, @NonNull TextView pendantName,
      @NonNull View pendantPreviewBg, @NonNull TextView pendantTag,
      @NonNull AvatarView pendantUserAvatar, @NonNull AnimView pendantUserMic,
      @NonNull FrameLayout pendantUserMicFl, @NonNull View pendantUsing) {
    this.rootView = rootView;
    this.pendantBackpackSendGiftAvatarBg = pendantBackpackSendGiftAvatarBg;
    this.pendantBackpackUserCoverBg = pendantBackpackUserCoverBg;
    this.pendantBackpackUserCoverIv = pendantBackpackUserCoverIv;
    this.pendantCommentMv = pendantCommentMv;
    this.pendantName = pendantName;
    this.pendantPreviewBg = pendantPreviewBg;
    this.pendantTag = pendantTag;
    this.pendantUserAvatar = pendantUserAvatar;
    this.pendantUserMic = pendantUserMic;
    this.pendantUserMicFl = pendantUserMicFl;
    this.pendantUsing = pendantUsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendantSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendantSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the item root rather than parent, so bind still receives
    // the root; attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.item_pendant_setting_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendantSettingItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.pendant_backpack_send_gift_avatar_bg;
      ImageView pendantBackpackSendGiftAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (pendantBackpackSendGiftAvatarBg == null) {
        break missingId;
      }

      id = R.id.pendant_backpack_user_cover_bg;
      ImageView pendantBackpackUserCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (pendantBackpackUserCoverBg == null) {
        break missingId;
      }

      id = R.id.pendant_backpack_user_cover_iv;
      ImageView pendantBackpackUserCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (pendantBackpackUserCoverIv == null) {
        break missingId;
      }

      id = R.id.pendant_comment_mv;
      TextView pendantCommentMv = ViewBindings.findChildViewById(rootView, id);
      if (pendantCommentMv == null) {
        break missingId;
      }

      id = R.id.pendant_name;
      TextView pendantName = ViewBindings.findChildViewById(rootView, id);
      if (pendantName == null) {
        break missingId;
      }

      id = R.id.pendant_preview_bg;
      View pendantPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (pendantPreviewBg == null) {
        break missingId;
      }

      id = R.id.pendant_tag;
      TextView pendantTag = ViewBindings.findChildViewById(rootView, id);
      if (pendantTag == null) {
        break missingId;
      }

      id = R.id.pendant_user_avatar;
      AvatarView pendantUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pendantUserAvatar == null) {
        break missingId;
      }

      id = R.id.pendant_user_mic;
      // The lookup's return type follows the assigned variable, so a view under this id that is
      // not an AnimView fails with ClassCastException instead of the missing-view error; the same
      // holds for every typed lookup here.
      AnimView pendantUserMic = ViewBindings.findChildViewById(rootView, id);
      if (pendantUserMic == null) {
        break missingId;
      }

      id = R.id.pendant_user_mic_fl;
      FrameLayout pendantUserMicFl = ViewBindings.findChildViewById(rootView, id);
      if (pendantUserMicFl == null) {
        break missingId;
      }

      id = R.id.pendant_using;
      View pendantUsing = ViewBindings.findChildViewById(rootView, id);
      if (pendantUsing == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the eleven views found above are passed in the
      // same order as the constructor's parameters.
      return new ItemPendantSettingItemBinding((ConstraintLayout) rootView,
          pendantBackpackSendGiftAvatarBg, pendantBackpackUserCoverBg, pendantBackpackUserCoverIv,
          pendantCommentMv, pendantName, pendantPreviewBg, pendantTag, pendantUserAvatar,
          pendantUserMic, pendantUserMicFl, pendantUsing);
    }
    // For example, if the first eight views are found but pendant_user_mic is absent, the message
    // names that id in package:id/name form, and pendant_user_mic_fl and pendant_using are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
