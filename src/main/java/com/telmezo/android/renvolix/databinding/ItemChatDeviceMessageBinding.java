/*
 * Keeps typed references to the seven child views of the item_chat_device_message layout, whose
 * root is a ConstraintLayout. inflate creates the views from the layout resource and calls bind.
 * bind can also be called on an existing root. bind looks up each id in a fixed order and returns
 * a binding only when every view is present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatDeviceMessageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView chatDeviceMessageAvatar;

  @NonNull
  public final TextView chatDeviceMessageContent;

  @NonNull
  public final RoundCornerImageView chatDeviceMessageIv;

  @NonNull
  public final TextView chatDeviceMessageTime;

  @NonNull
  public final TextView chatDeviceMessageTitle;

  /**
   * A nested ConstraintLayout found by id inside the root, a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout clDeviceMessage;

  @NonNull
  public final TextView tvOpenNotificationSettingPage;

  /**
   * Private, so bind is the only source of instances, and it passes only views it has checked for
   * null.
   */
  private ItemChatDeviceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView chatDeviceMessageAvatar, @NonNull TextView chatDeviceMessageContent,
      @NonNull RoundCornerImageView chatDeviceMessageIv, @NonNull TextView chatDeviceMessageTime,
      @NonNull TextView chatDeviceMessageTitle, @NonNull ConstraintLayout clDeviceMessage,
      @NonNull TextView tvOpenNotificationSettingPage) {
    this.rootView = rootView;
    this.chatDeviceMessageAvatar = chatDeviceMessageAvatar;
    this.chatDeviceMessageContent = chatDeviceMessageContent;
    this.chatDeviceMessageIv = chatDeviceMessageIv;
    this.chatDeviceMessageTime = chatDeviceMessageTime;
    this.chatDeviceMessageTitle = chatDeviceMessageTitle;
    this.clDeviceMessage = clDeviceMessage;
    this.tvOpenNotificationSettingPage = tvOpenNotificationSettingPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes give no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. A given parent still
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.item_chat_device_message, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ItemChatDeviceMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was absent.
    // The first gap in this order is the only one reported.
    missingId: {
      id = R.id.chat_device_message_avatar;
      // The view type comes from the assignment, so a matching id on a view of another class
      // throws ClassCastException instead of counting as missing.
      AvatarView chatDeviceMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatDeviceMessageAvatar == null) {
        break missingId;
      }

      id = R.id.chat_device_message_content;
      TextView chatDeviceMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (chatDeviceMessageContent == null) {
        break missingId;
      }

      id = R.id.chat_device_message_iv;
      RoundCornerImageView chatDeviceMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (chatDeviceMessageIv == null) {
        break missingId;
      }

      id = R.id.chat_device_message_time;
      TextView chatDeviceMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDeviceMessageTime == null) {
        break missingId;
      }

      id = R.id.chat_device_message_title;
      TextView chatDeviceMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatDeviceMessageTitle == null) {
        break missingId;
      }

      id = R.id.cl_device_message;
      ConstraintLayout clDeviceMessage = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceMessage == null) {
        break missingId;
      }

      id = R.id.tv_open_notification_setting_page;
      TextView tvOpenNotificationSettingPage = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotificationSettingPage == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ItemChatDeviceMessageBinding((ConstraintLayout) rootView, chatDeviceMessageAvatar,
          chatDeviceMessageContent, chatDeviceMessageIv, chatDeviceMessageTime,
          chatDeviceMessageTitle, clDeviceMessage, tvOpenNotificationSettingPage);
    }
    // The message names the resource in full, such as
    // "com.telmezo.android.renvolix:id/tv_open_notification_setting_page".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing a view fails when bind runs, not when the field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
