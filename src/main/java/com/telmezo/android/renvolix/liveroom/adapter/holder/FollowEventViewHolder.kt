/*
 * Builds, caches and shows the rich-text line for a follow event in a live room chat list. bind
 * shows the cached spannable on the data if there is one; otherwise it clears the TextView and
 * launches a background build. The KTV show type uses roomFollowData and every other type uses
 * liveFollowData. Both switch to Main to store the result on the data as a cache and to set the
 * text, but they set it only if the holder still shows that data.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.applyAvatarMode
import com.telmezo.android.renvolix.widget.ImageLinkMovementMethod
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowEventViewHolder(view: View,
                            val glideWith: Any?,
                            val coroutineScope: CoroutineScope,
                            val showType: Int) : UserContentViewHolder(view) {
  /**
   * Looked up again on every bind, which runs before any coroutine that writes to it.
   */
  private lateinit var itemLiveRoomTipText: TextView
  /**
   * Holds the item this holder currently shows, so that a late background build for a recycled
   * holder's old item never overwrites the new item's text.
   */
  private var boundData: LiveRoomChatData? = null
  fun bind(data: LiveRoomChatData, onClickAvatar: (User) -> Unit, isOfficialLiveRoom: Boolean = false, getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
    itemLiveRoomTipText = view.findViewById(R.id.item_live_room_tip_text)
    boundData = data
    // A spannable built earlier is reused, so the build runs only once per data object unless two
    // binds start it before the first one finishes.
    if (data.contentSsb == null) {
      // Cleared so that the recycled view does not show the previous item's text while the build
      // runs.
      itemLiveRoomTipText.text = ""
      coroutineScope.launch(Dispatchers.Default) {
        if (showType == RoomShowType.ktvRoomType) {
          roomFollowData(data, onClickAvatar, isOfficialLiveRoom, getPresenter, getOwnerUid)
        } else {
          liveFollowData(data, onClickAvatar, getPresenter, getOwnerUid)
        }
      }
    } else {
      itemLiveRoomTipText.text = data.contentSsb
    }
    // Both live room types get the plain link movement method, and all other types get the
    // image-aware one, so the spans can receive taps.
    if (showType == RoomShowType.liveRoomAltType || showType == RoomShowType.liveRoomType) {
      itemLiveRoomTipText.movementMethod = LinkMovementMethod.getInstance()
    } else {
      itemLiveRoomTipText.movementMethod = ImageLinkMovementMethod.getInstance()
    }
    if (showType == RoomShowType.ktvRoomType) {
      itemLiveRoomTipText.applyAvatarMode(data.isAvatarMode)
    }
  }

  /**
   * Live room types get only the sender name; other types get the sender's avatar icon first,
   * which calls onClickAvatar when the sender is non-null.
   */
  suspend fun liveFollowData(data: LiveRoomChatData, onClickAvatar: (User) -> Unit, getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
    val conversationSSB: SpannableStringBuilder = if (showType == RoomShowType.liveRoomAltType || showType == RoomShowType.liveRoomType) {
      getChatUserNameTextSSB(data.fromUser, data, onClickAvatar, getPresenter = getPresenter, getOwnerUid = getOwnerUid)
    } else {
      // 设置 user头像
      getUserAvatarIcon(data.fromUser, view.context, iconWidth19, iconWidth19, glideWith) {
        data.fromUser?.let(onClickAvatar)
      }.append(getChatUserNameTextSSB(data.fromUser, data, onClickAvatar, getPresenter = getPresenter, getOwnerUid = getOwnerUid))
    }
    // 富文本添加 连接线
    if (data.toUser?.uid == AccountManager.instance.getCurrentUidOrFallback()) {
      conversationSSB.append(itemView.context.getString(R.string.follow_divide))
    } else {
      conversationSSB.append(itemView.context.getString(R.string.follow_event_content))
    }
    // The cache is also written on Main, so that bind reads it on the same thread.
    withContext (Dispatchers.Main){
      if (boundData === data) itemLiveRoomTipText.text = conversationSSB
      data.contentSsb = conversationSSB
    }
  }

  suspend fun roomFollowData(data: LiveRoomChatData, onClickAvatar: (User) -> Unit, isOfficialLiveRoom: Boolean, getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
    val contentSsb =
      // 设置 user头像
      getUserAvatarIcon(data.fromUser, view.context, iconWidth19, iconWidth19, glideWith) {
        data.fromUser?.let(onClickAvatar)
      }.append(getRoomFollowContentSSB(data.toUser, data, onClickAvatar, isOfficialLiveRoom, data.fromUser, getPresenter, getOwnerUid))
    withContext (Dispatchers.Main){
      if (boundData === data) itemLiveRoomTipText.text = contentSsb
      data.contentSsb = contentSsb
    }
  }

  /**
   * Appends a clickable sender name to the icon content, then the target and a fixed suffix. For
   * example, sender A following the current account gives "A " + " " + "があなた" + "をフォローした"; a
   * sender with no screen name adds nothing.
   */
  private suspend fun getRoomFollowContentSSB(toUser: User?, chatData: LiveRoomChatData, onClickAvatar: (User) -> Unit, isOfficialLiveRoom: Boolean, fromUser: User?, getPresenter: (() -> User?)?, getOwnerUid: () -> String): SpannableStringBuilder {
    val builder = getIconContent(fromUser, chatData, isOfficialLiveRoom, true, getPresenter, getOwnerUid)

    fromUser?.apply {
      screenName?.let { name ->
        builder.appendWithSpan(if (toUser?.uid == AccountManager.instance.getCurrentUidOrFallback()) "$name " else "$name: ", StyledClickableSpan(Color.parseColor("#54E1FF"), typeface = Typeface.DEFAULT) {
          onClickAvatar(this)
        }).append(" ")
      }
    }
    // If there is no target user, only the suffix follows the sender.
    toUser?.apply {
      if (uid == AccountManager.instance.getCurrentUidOrFallback()) {
        builder.append("があなた")
      } else {
        // The target's name uses the same colour, and tapping it opens that user through
        // onClickAvatar.
        builder.appendWithSpan(screenName, StyledClickableSpan(Color.parseColor("#54E1FF"), typeface = Typeface.DEFAULT) {
          onClickAvatar(this)
        })
      }
    }
    builder.append("をフォローした")
    return builder
  }

}
