/*
 * Shows a chat line announcing that a user became a room member: the user's avatar icon and
 * clickable name, followed by a fixed message. The styled text is built once on a background
 * coroutine and cached in the chat item's contentSsb, so rebinding the same item reuses it.
 * Because holders are recycled, the holder remembers the last bound item and drops late results
 * meant for another item.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.setAvatarMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BecomeLoungeMemberViewHolder(
  itemView: View,
  val glideWith: Any?,
  val coroutineScope: CoroutineScope,
  val showType: Int
) :
    UserContentViewHolder(itemView) {

  /**
   * The item most recently passed to bind; background work compares against it before touching the
   * view.
   */
  private var boundData: LiveRoomChatData? = null

  @SuppressLint("ClickableViewAccessibility")
  fun bind(
    data: LiveRoomChatData,
    action: MessageItemAction,
    isOfficialLiveRoom: Boolean = false,
    getPresenter: GetPresenter?,
    getOwnerUid: GetOwnerUid
  ) {
    val user = data.user
    boundData = data
    val itemLiveRoomBecameAdminContent = itemView.findViewById<TextView>(R.id.itemLiveRoomBecameAdminContent)
    // Only uncached items start background work; cached items take the else branch and show their
    // stored text directly.
    if (data.contentSsb == null) {
      // Build the message in the background once and cache it on the chat item
      coroutineScope.launch(Dispatchers.Default) {
        val userAvatarSsb = getUserAvatarIcon(
            user,
            itemView.context,
            iconWidth19,
            iconWidth19,
            glideWith
        )
        val userNameSsb = getChatUserNameTextSSB(
            user,
            data, { action.invoke(6, user) },
            isOfficialLiveRoom,
            getPresenter = getPresenter,
            getOwnerUid = getOwnerUid
        )
        val endString = "がルームメンバーになった！一緒にメンバーミッションをクリアして、豪華特典をゲットしよう！"
        val avatarString = userAvatarSsb.append(userNameSsb).append(endString)
        withContext(Dispatchers.Main) {
          // If the holder was rebound while building, the view now shows another item, so only the
          // cache is updated and the next bind of this item picks it up.
          if (boundData === data) {
            itemLiveRoomBecameAdminContent.text = avatarString
          }
          data.contentSsb = avatarString
        }
      }
    } else {
      itemLiveRoomBecameAdminContent.text = data.contentSsb
    }
    // Needed so the clickable name span reacts to taps.
    itemLiveRoomBecameAdminContent.movementMethod = LinkMovementMethod.getInstance()
    // Avatar mode is applied only for the liveRoomAltType show type.
    if (showType == RoomShowType.liveRoomAltType) {
      itemLiveRoomBecameAdminContent.setAvatarMode(data.isAvatarMode)
    }
  }
}
