/*
 * Shows the "became circle admin" chat message as one styled text: the sender's avatar icon, a
 * clickable name, then a fixed sentence. The first bind builds the text on a background thread and
 * caches it in data.contentSsb, and later binds reuse that cache. A view tag holding the bound
 * data stops a finished build from writing into a view that has since been rebound to another
 * item.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.setAvatarMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BecameAdminViewHolder(itemView: View,
                            val glideWith: Any?,
                            val coroutineScope: CoroutineScope,
                            val showType: Int
) :
  UserContentViewHolder(itemView) {

  @SuppressLint("ClickableViewAccessibility")
  fun bind(data: LiveRoomChatData, action: (key: Int, value: Any?) -> Unit, isOfficialLiveRoom: Boolean = false, getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
    val user = data.user
    val textView = itemView.findViewById<TextView>(R.id.room_msg_content)
    // The tag records which data this recycled view shows right now. The background result
    // compares against it before touching the view.
    textView.setTag(R.id.room_msg_content, data)
    if (data.contentSsb == null) { // Build the text on first bind and cache it in contentSsb
      // If the view is bound twice before a build finishes, both builds run. The one that finishes
      // last sets the cache.
      coroutineScope.launch(Dispatchers.Default) {
        val avatar = getUserAvatarIcon(user, itemView.context, iconWidth19, iconWidth19, glideWith)
        val nameSsb = getChatUserNameTextSSB(user, data, {
          // Tapping the name calls action with key 6 and the message's user.
          action(6, user)
        }, isOfficialLiveRoom, getPresenter = getPresenter, getOwnerUid = getOwnerUid)
        avatar.append(nameSsb)
        avatar.append("さんがサークルの管理人になりました。")
        withContext(Dispatchers.Main) {
          // The check uses reference identity. If the view now shows other data, its text is left
          // alone, but the cache is still stored so that the next bind of this data shows the text
          // at once.
          if (textView.getTag(R.id.room_msg_content) === data) {
            textView.text = avatar
          }
          data.contentSsb = avatar
        }
      }
    } else {
      textView.text = data.contentSsb
    }
    // Without LinkMovementMethod, taps on the clickable name span would not be delivered.
    textView.movementMethod = LinkMovementMethod.getInstance()

    // Avatar mode is applied only for the liveRoomAltType show type, and other types keep the
    // view's current setting.
    if (showType == RoomShowType.liveRoomAltType) {
      textView.setAvatarMode(data.isAvatarMode)
    }
  }
}
