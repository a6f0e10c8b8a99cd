/*
 * Binds chat_avatar_view into an existing container instead of giving it a root of its own.
 * inflate attaches the inflated layout to the supplied parent, and bind then treats that parent as
 * the root. The holder exposes a ZegoAvatarViewer, two ConstraintLayout groups, three
 * CftTextButtons, two ImageViews, three TextViews and one plain View. bind resolves twelve ids in
 * order and throws a NullPointerException naming the first missing one. getRoot returns the parent
 * that was passed in.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ChatAvatarViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because it is whatever parent inflate received or
   * whatever view a caller hands to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView avatarNotVisible;

  @NonNull
  public final ZegoAvatarViewer avatarView;

  /**
   * Typed as plain View, so any view type under this id is accepted. The other fields' lookups
   * throw ClassCastException if the layout's view types differ.
   */
  @NonNull
  public final View chatAvatarCloseBg;

  @NonNull
  public final ConstraintLayout chatAvatarViewAnimGroup;

  @NonNull
  public final ConstraintLayout chatAvatarViewGroup;

  @NonNull
  public final ImageView friendDefaultIv;

  @NonNull
  public final TextView friendNoAvatarTip;

  @NonNull
  public final CftTextButton selfAvatarDoAction;

  @NonNull
  public final CftTextButton selfAvatarSendMsg;

  @NonNull
  public final CftTextButton selfAvatarSetting;

  @NonNull
  public final ImageView selfDefaultIv;

  @NonNull
  public final TextView selfNoAvatarTip;

  /**
   * Private, so every instance comes from bind with all twelve children already resolved.
   */
  private ChatAvatarViewBinding(@NonNull View rootView, @NonNull TextView avatarNotVisible,
      @NonNull ZegoAvatarViewer avatarView, @NonNull View chatAvatarCloseBg,
      @NonNull ConstraintLayout chatAvatarViewAnimGroup,
      @NonNull ConstraintLayout chatAvatarViewGroup, @NonNull ImageView friendDefaultIv,
      @NonNull TextView friendNoAvatarTip, @NonNull CftTextButton selfAvatarDoAction,
      @NonNull CftTextButton selfAvatarSendMsg, @NonNull CftTextButton selfAvatarSetting,
      @NonNull ImageView selfDefaultIv, @NonNull TextView selfNoAvatarTip) {
    this.rootView = rootView;
    this.avatarNotVisible = avatarNotVisible;
    this.avatarView = avatarView;
    this.chatAvatarCloseBg = chatAvatarCloseBg;
    this.chatAvatarViewAnimGroup = chatAvatarViewAnimGroup;
    this.chatAvatarViewGroup = chatAvatarViewGroup;
    this.friendDefaultIv = friendDefaultIv;
    this.friendNoAvatarTip = friendNoAvatarTip;
    this.selfAvatarDoAction = selfAvatarDoAction;
    this.selfAvatarSendMsg = selfAvatarSendMsg;
    this.selfAvatarSetting = selfAvatarSetting;
    this.selfDefaultIv = selfDefaultIv;
    this.selfNoAvatarTip = selfNoAvatarTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parameterless form and no attach flag: this layout can only be inflated into a
   * parent, and it is always attached.
   */
  @NonNull
  public static ChatAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind is given parent directly.
    inflater.inflate(R.layout.chat_avatar_view, parent);
    // Lookups search everything under parent and take the first match, so ids elsewhere in
    // parent's subtree can be found instead of the newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static ChatAvatarViewBinding bind(@NonNull View rootView) {
    int id;
    // The search order follows the field list. If avatarView is missing, only avatarNotVisible has
    // resolved, id holds R.id.avatarView, and the remaining ten are skipped.
    missingId: {
      id = R.id.avatarNotVisible;
      TextView avatarNotVisible = ViewBindings.findChildViewById(rootView, id);
      if (avatarNotVisible == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ZegoAvatarViewer avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.chatAvatarCloseBg;
      View chatAvatarCloseBg = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarCloseBg == null) {
        break missingId;
      }

      id = R.id.chatAvatarViewAnimGroup;
      ConstraintLayout chatAvatarViewAnimGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarViewAnimGroup == null) {
        break missingId;
      }

      id = R.id.chatAvatarViewGroup;
      ConstraintLayout chatAvatarViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarViewGroup == null) {
        break missingId;
      }

      id = R.id.friendDefaultIv;
      ImageView friendDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (friendDefaultIv == null) {
        break missingId;
      }

      id = R.id.friendNoAvatarTip;
      TextView friendNoAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (friendNoAvatarTip == null) {
        break missingId;
      }

      id = R.id.selfAvatarDoAction;
      CftTextButton selfAvatarDoAction = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarDoAction == null) {
        break missingId;
      }

      id = R.id.selfAvatarSendMsg;
      CftTextButton selfAvatarSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarSendMsg == null) {
        break missingId;
      }

      id = R.id.selfAvatarSetting;
      CftTextButton selfAvatarSetting = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarSetting == null) {
        break missingId;
      }

      id = R.id.selfDefaultIv;
      ImageView selfDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (selfDefaultIv == null) {
        break missingId;
      }

      id = R.id.selfNoAvatarTip;
      TextView selfNoAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (selfNoAvatarTip == null) {
        break missingId;
      }

      // rootView is stored without a cast, unlike the other bindings, so any View whose subtree
      // holds all twelve ids is accepted as root.
      return new ChatAvatarViewBinding(rootView, avatarNotVisible, avatarView, chatAvatarCloseBg,
          chatAvatarViewAnimGroup, chatAvatarViewGroup, friendDefaultIv, friendNoAvatarTip,
          selfAvatarDoAction, selfAvatarSendMsg, selfAvatarSetting, selfDefaultIv, selfNoAvatarTip);
    }
    // Reached only via a break. getResourceName converts the failed id to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
