/*
 * Binds the views of the item_fans_msg_rv layout, a RelativeLayout row whose children are looked
 * up by id into typed fields. It has the same views as ItemFansListRvBinding plus a chat icon and
 * a time text, nine children in all. inflate creates the layout and passes the root to bind. bind
 * checks every child in a fixed order and either builds the binding or throws, naming the first id
 * not found. The root is held both as rootView and as itemMessage.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.KaraFloatLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemFansMsgRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, taken by a cast in bind rather than by an id lookup, so it is identical
   * to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemMessage;

  @NonNull
  public final AvatarView msgFansAvatar;

  @NonNull
  public final ImageView msgFansAvatarOfficial;

  @NonNull
  public final ImageView msgFansChat;

  @NonNull
  public final TextView msgFansDesc;

  @NonNull
  public final ImageView msgFansFollow;

  @NonNull
  public final KaraFloatLayout msgFansLabelContainer;

  @NonNull
  public final UserMarkWidgetViewGroup msgFansName;

  @NonNull
  public final TextView msgFansTime;

  @NonNull
  public final LinearLayout msgFansTop;

  /**
   * Private; every argument arrives already non-null because bind breaks out on the first missing
   * view before reaching the constructor.
   */
  private ItemFansMsgRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemMessage, @NonNull AvatarView msgFansAvatar,
      @NonNull ImageView msgFansAvatarOfficial, @NonNull ImageView msgFansChat,
      @NonNull TextView msgFansDesc, @NonNull ImageView msgFansFollow,
      @NonNull KaraFloatLayout msgFansLabelContainer, @NonNull UserMarkWidgetViewGroup msgFansName,
      @NonNull TextView msgFansTime, @NonNull LinearLayout msgFansTop) {
    this.rootView = rootView;
    this.itemMessage = itemMessage;
    this.msgFansAvatar = msgFansAvatar;
    this.msgFansAvatarOfficial = msgFansAvatarOfficial;
    this.msgFansChat = msgFansChat;
    this.msgFansDesc = msgFansDesc;
    this.msgFansFollow = msgFansFollow;
    this.msgFansLabelContainer = msgFansLabelContainer;
    this.msgFansName = msgFansName;
    this.msgFansTime = msgFansTime;
    this.msgFansTop = msgFansTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansMsgRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansMsgRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and parent only supplies layout params; the addView below
    // attaches when asked and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_fans_msg_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansMsgRvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A failed lookup breaks out with id holding the failing id, and the code after this block
    // reports it. The order is avatar, official badge, chat, desc, follow, label container, name,
    // time, top. For example, if only msg_fans_time is absent, seven lookups succeed first and the
    // message names msg_fans_time.
    missingId: {
      // Cast before id is first assigned, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is searched, and no break can occur with id unset.
      RelativeLayout itemMessage = (RelativeLayout) rootView;

      id = R.id.msg_fans_avatar;
      AvatarView msgFansAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgFansAvatar == null) {
        break missingId;
      }

      id = R.id.msg_fans_avatar_official;
      ImageView msgFansAvatarOfficial = ViewBindings.findChildViewById(rootView, id);
      if (msgFansAvatarOfficial == null) {
        break missingId;
      }

      // This lookup sits between the official badge and the description, so a layout missing both
      // chat and desc reports only chat.
      id = R.id.msg_fans_chat;
      ImageView msgFansChat = ViewBindings.findChildViewById(rootView, id);
      if (msgFansChat == null) {
        break missingId;
      }

      id = R.id.msg_fans_desc;
      TextView msgFansDesc = ViewBindings.findChildViewById(rootView, id);
      if (msgFansDesc == null) {
        break missingId;
      }

      id = R.id.msg_fans_follow;
      ImageView msgFansFollow = ViewBindings.findChildViewById(rootView, id);
      if (msgFansFollow == null) {
        break missingId;
      }

      id = R.id.msg_fans_label_container;
      KaraFloatLayout msgFansLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgFansLabelContainer == null) {
        break missingId;
      }

      id = R.id.msg_fans_name;
      UserMarkWidgetViewGroup msgFansName = ViewBindings.findChildViewById(rootView, id);
      if (msgFansName == null) {
        break missingId;
      }

      id = R.id.msg_fans_time;
      TextView msgFansTime = ViewBindings.findChildViewById(rootView, id);
      if (msgFansTime == null) {
        break missingId;
      }

      id = R.id.msg_fans_top;
      LinearLayout msgFansTop = ViewBindings.findChildViewById(rootView, id);
      if (msgFansTop == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView and itemMessage receive the same
      // RelativeLayout.
      return new ItemFansMsgRvBinding((RelativeLayout) rootView, itemMessage, msgFansAvatar,
          msgFansAvatarOfficial, msgFansChat, msgFansDesc, msgFansFollow, msgFansLabelContainer,
          msgFansName, msgFansTime, msgFansTop);
    }
    // getResourceName maps the failed numeric id to its full resource name, which is appended to
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
