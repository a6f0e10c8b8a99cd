/*
 * Binds the item_friend_message layout, a ConstraintLayout row combining an avatar, a title
 * widget, a content text, an unread-count widget, a time text, a send-failed icon, another icon, a
 * divider, a top sign image and a task hint. inflate creates the tree and passes it to bind. bind
 * resolves all ten children in a fixed order before building the binding. If any child is absent,
 * bind throws a NullPointerException naming the first missing id, so a binding that exists has
 * every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MsgRedPointWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemFriendMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemMessageContentAvatar;

  @NonNull
  public final TextView itemMessageContentContent;

  /**
   * Typed as MsgRedPointWidget. The lookup result is assigned to that type, so another view class
   * under item_message_content_new_count throws ClassCastException in bind.
   */
  @NonNull
  public final MsgRedPointWidget itemMessageContentNewCount;

  @NonNull
  public final TextView itemMessageContentTime;

  /**
   * Typed as UserMarkWidgetViewGroup rather than TextView. Whatever sits under
   * item_message_content_title must be that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UserMarkWidgetViewGroup itemMessageContentTitle;

  @NonNull
  public final ImageView itemMessageSendFailed;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed only as View, so any view class is accepted under line_divider.
   */
  @NonNull
  public final View lineDivider;

  /**
   * Typed as AppCompatImageView, narrower than the other image fields. A plain ImageView under
   * top_img_sign fails the typed assignment in bind.
   */
  @NonNull
  public final AppCompatImageView topImgSign;

  @NonNull
  public final TextView tvTaskHint;

  private ItemFriendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemMessageContentAvatar,
      @NonNull TextView itemMessageContentContent,
      @NonNull MsgRedPointWidget itemMessageContentNewCount,
      @NonNull TextView itemMessageContentTime,
      @NonNull UserMarkWidgetViewGroup itemMessageContentTitle,
      @NonNull ImageView itemMessageSendFailed, @NonNull ImageView ivIcon,
      @NonNull View lineDivider, @NonNull AppCompatImageView topImgSign,
      @NonNull TextView tvTaskHint) {
    this.rootView = rootView;
    this.itemMessageContentAvatar = itemMessageContentAvatar;
    this.itemMessageContentContent = itemMessageContentContent;
    this.itemMessageContentNewCount = itemMessageContentNewCount;
    this.itemMessageContentTime = itemMessageContentTime;
    this.itemMessageContentTitle = itemMessageContentTitle;
    this.itemMessageSendFailed = itemMessageSendFailed;
    this.ivIcon = ivIcon;
    this.lineDivider = lineDivider;
    this.topImgSign = topImgSign;
    this.tvTaskHint = tvTaskHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the parent only supplies layout params.
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_friend_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ten lookups run from item_message_content_avatar to tv_task_hint, and each assigns id
    // first. For example, if iv_icon and tv_task_hint are both absent, six checks pass and the
    // error names iv_icon.
    missingId: {
      id = R.id.item_message_content_avatar;
      AvatarView itemMessageContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentAvatar == null) {
        break missingId;
      }

      id = R.id.item_message_content_content;
      TextView itemMessageContentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentContent == null) {
        break missingId;
      }

      id = R.id.item_message_content_new_count;
      MsgRedPointWidget itemMessageContentNewCount = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentNewCount == null) {
        break missingId;
      }

      id = R.id.item_message_content_time;
      TextView itemMessageContentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentTime == null) {
        break missingId;
      }

      id = R.id.item_message_content_title;
      UserMarkWidgetViewGroup itemMessageContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentTitle == null) {
        break missingId;
      }

      id = R.id.item_message_send_failed;
      ImageView itemMessageSendFailed = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageSendFailed == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.top_img_sign;
      AppCompatImageView topImgSign = ViewBindings.findChildViewById(rootView, id);
      if (topImgSign == null) {
        break missingId;
      }

      id = R.id.tv_task_hint;
      TextView tvTaskHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskHint == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemFriendMessageBinding((ConstraintLayout) rootView, itemMessageContentAvatar,
          itemMessageContentContent, itemMessageContentNewCount, itemMessageContentTime,
          itemMessageContentTitle, itemMessageSendFailed, ivIcon, lineDivider, topImgSign,
          tvTaskHint);
    }
    // id holds the value assigned just before the failed lookup, so the name matches the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
