/*
 * Renders a chat row announcing a mic-on invitation: an avatar icon, icon content, a clickable
 * highlighted screen name, then the message text. bind records the item, finds the text view and
 * hands off to getTextSSB, which reuses the spannable cached on the item or builds it on a
 * background coroutine. The result is cached in contentSsb, so later binds of the same item skip
 * the build.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.setAvatarMode
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatMicOnViewHolder(
    view: View,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : UserContentViewHolder(view) {
    /**
     * The item currently bound; the background build compares against it to detect that the holder
     * was rebound meanwhile.
     */
    private var data: LiveRoomChatData? = null
    private var onClickAvatar: ((User) -> Unit)? = null
    lateinit var itemLiveRoomChatMicOnText: TextView

    fun bind(data: LiveRoomChatData, onClickAvatar: (User) -> Unit, getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
        this.onClickAvatar = onClickAvatar
        this.data = data
        // Must be assigned before getTextSSB, whose coroutine reads this view's context.
        itemLiveRoomChatMicOnText = view.findViewById(R.id.item_live_room_chat_mic_on_text)
        getTextSSB(data, data.user, onClickAvatar, getPresenter, getOwnerUid)
        // Without this, taps on the clickable name span would not reach its listener.
        itemLiveRoomChatMicOnText.movementMethod = LinkMovementMethod.getInstance()
        // 还原头像模式
        if (RoomShowType.isSameType(showType, RoomShowType.getLiveRoomAltType())) {
            itemLiveRoomChatMicOnText.setAvatarMode(data.isAvatarMode())
        }
    }


    private fun getTextSSB(data: LiveRoomChatData, user: User?, onClickAvatar: (User) -> Unit, getPresenter: (() -> User?)?, getOwnerUid: () -> String) {
        if (data.contentSsb == null) {
            // Build the text off the main thread, then apply it on the main thread
            coroutineScope.launch(Dispatchers.Default) {
                val ssb = getUserAvatarIcon(user, itemLiveRoomChatMicOnText.context, iconWidth19, iconWidth19, glideWith)
                ssb.append(getIconContent(user, data, getPresenter = getPresenter, getOwnerUid = getOwnerUid))
                user?.screenName?.let { name ->
                    ssb.appendWithSpan(name, StyledClickableSpan(Color.parseColor("#54E1FF"), Typeface.DEFAULT_BOLD, View.OnClickListener { onClickAvatar(user) }))
                }
                // The content is used as a format string with one empty argument; blank or null
                // content falls back to the invite resource string, also formatted with an empty
                // argument.
                val sbStr = data.content
                if (sbStr.isNullOrBlank()) {
                    ssb.append(App.getInstance().getString(R.string.live_room_invite_you_up_mic, ""))
                } else {
                    ssb.append(String.format(sbStr, ""))
                }
                withContext(Dispatchers.Main) {
                    // If the holder now shows another item, the text is not applied, but the
                    // result is still cached on its own item for the next bind.
                    if (this@ChatMicOnViewHolder.data === data) {
                        itemLiveRoomChatMicOnText.text = ssb
                    }
                    data.contentSsb = ssb
                }
            }
        } else {
            itemLiveRoomChatMicOnText.text = data.contentSsb
        }
    }

}
