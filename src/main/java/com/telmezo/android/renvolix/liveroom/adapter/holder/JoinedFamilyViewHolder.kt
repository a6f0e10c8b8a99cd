/*
 * Renders a chat row announcing that a user joined, with a welcome button and styled message text.
 * The button shows only until the item gets a `familyWelcomeTime`, and only while
 * `isDifferentUser` is true for the row's user. Tapping it stamps that time on the data and
 * forwards action 4. The message is built once on a background dispatcher and cached in
 * `data.contentSsb`; later binds reuse that cache.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.setContentTextSize
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JoinedFamilyViewHolder(itemView: View,
                      val glideWith: Any?,
                      val coroutineScope: CoroutineScope,
                      val showType: Int) : UserContentViewHolder(itemView) {

    val content: TextView = itemView.findViewById(R.id.live_room_joined_family_content)
    val button: TextView = itemView.findViewById(R.id.live_room_joined_family_btn)
    /**
     * Latest item bound to this recycled holder, compared by identity when background text
     * arrives.
     */
    private var boundData: LiveRoomChatData? = null


    @SuppressLint("ClickableViewAccessibility")
    fun bind(data: LiveRoomChatData,
             action: (Int, Any?) -> Unit,
             isOfficialLiveRoom: Boolean = false,
             getPresenter: (() -> User?)?,
             getOwnerUid: () -> String) {
        boundData = data
        if (data.familyWelcomeTime > 0 || !AccountManager.instance.isDifferentUser(data.user)) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }
        button.setOnClickListener {
            // Storing the time on the data keeps the button hidden when this item is rebound.
            data.familyWelcomeTime = System.currentTimeMillis()
            it.visibility = View.GONE
            action.invoke(4, data.user)
        }

        if (data.contentSsb == null) {
            // First bind only: the avatar and name text are built off the main thread, and the
            // content keeps its previous text until the result arrives.
            coroutineScope.launch(Dispatchers.Default) {
                val customUserData = data.user
                // The avatar builder is extended with the name and the joined message
                val ssb = getUserAvatarIcon(
                    customUserData, itemView.context, getIconWidth19(), getIconWidth19(), glideWith
                )
                val name = getChatUserNameTextSSB(
                    customUserData, data, { action.invoke(6, data.user) },
                    isOfficialLiveRoom, getPresenter = getPresenter, getOwnerUid = getOwnerUid
                )
                ssb.append(name)
                ssb.append("さんがサークルに参加しました！メンバーと一緒に楽しく遊ぼう")
                withContext(Dispatchers.Main) {
                    // If the holder was rebound meanwhile, the stale text is skipped, but the
                    // cache below still fills for the original item.
                    if (boundData === data) content.text = ssb
                    data.contentSsb = ssb
                }
            }
        } else {
            content.text = data.contentSsb
        }
        // Needed so taps reach the clickable span in the name text.
        content.movementMethod = LinkMovementMethod.getInstance()

        if (showType == RoomShowType.liveRoomAltType) {
            setContentTextSize(content, data.isAvatarMode)
            setTextSizeByAvatar(button, data.isAvatarMode)
        }
    }
}
