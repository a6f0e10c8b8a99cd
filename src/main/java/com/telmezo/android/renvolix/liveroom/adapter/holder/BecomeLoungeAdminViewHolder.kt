/*
 * Shows a chat line announcing that a user took a room role. bind records the item as the holder's
 * current data. It then reuses the item's cached styled text or builds it off the main thread from
 * the avatar icon, the clickable user name and a fixed suffix. The current-data reference stops a
 * late build from writing into a rebound view.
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

class BecomeLoungeAdminViewHolder(
        itemView: View, val glideWith: Any?, val coroutineScope: CoroutineScope, val showType: Int) : UserContentViewHolder(itemView) {

    /**
     * Compared by identity when a background build finishes, to tell whether this holder still
     * shows the same item.
     */
    private var boundData: LiveRoomChatData? = null

    @SuppressLint("ClickableViewAccessibility")
    fun bind(data: LiveRoomChatData, action: (Int, Any?) -> Unit, isOfficialLiveRoom: Boolean = false, getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
        boundData = data
        val user = data.user
        val view = itemView.findViewById<TextView>(R.id.tv_chat_content)
        // Two binds before the first build finishes each launch a build; the last to finish wins
        // the cache.
        if (data.contentSsb == null) {
            // Build the message in the background once, then cache it on the chat data
            coroutineScope.launch(Dispatchers.Default) {
                val requireContext = itemView.context
                val contentSSB = getUserAvatarIcon(user, requireContext, iconWidth19, iconWidth19, glideWith)
                // The lambda ignores its argument and always reports code 6 with the bound item's
                // user.
                val userClickAction: (User) -> Unit = {
                    action.invoke(6, user)
                }
                val userTextSSB = getChatUserNameTextSSB(user, data, userClickAction, isOfficialLiveRoom, getPresenter = getPresenter, getOwnerUid = getOwnerUid)
                contentSSB.append(userTextSSB)
                val contentText = "がルーム管理人になりました！"
                contentSSB.append(contentText)
                withContext(Dispatchers.Main) {
                    // A rebound holder skips the view update, but the text is still cached for the
                    // item's next bind.
                    if (boundData === data) view.text = contentSSB
                    data.contentSsb = contentSSB
                }
            }
        } else {
            view.text = data.contentSsb
        }
        // Needed so the clickable user-name span reacts to taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        if (showType == RoomShowType.liveRoomAltType) {
            view.setAvatarMode(data.isAvatarMode)
        }
    }


}
