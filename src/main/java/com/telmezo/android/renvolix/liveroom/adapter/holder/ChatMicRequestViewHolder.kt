/*
 * Renders a live-room chat row announcing a user's mic request, with an accept button for the
 * people allowed to answer it. bind stores the item and callbacks, looks up the two views and then
 * calls getTextSSB, so the views exist before any text is set. The row text is built once per chat
 * item on a background coroutine and cached in data.contentSsb; the holder's data field is checked
 * when the result arrives so a recycled holder does not show another item's text. Accepting
 * records a timestamp on the item, which keeps the button hidden on later binds.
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
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.utils.setAvatarModeStyle
import com.telmezo.android.renvolix.widget.StyledClickableSpan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatMicRequestViewHolder(
    view: View,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : UserContentViewHolder(view) {
    /**
     * The item currently bound; getTextSSB compares against it by identity after its background
     * work finishes.
     */
    private var data: LiveRoomChatData? = null
    private lateinit var itemLiveRoomChatMicRequestText: TextView
    private lateinit var itemLiveRoomChatMicRequestBtn: TextView
    private var onClickAvatar: ((User) -> Unit)? = null

    /**
     * The first bind of an item builds the text on Dispatchers.Default: avatar icon, icon content,
     * clickable name, then the request message. Later binds reuse the cached contentSsb.
     */
    private fun getTextSSB(
        data: LiveRoomChatData,
        user: User?,
        onClickAvatar: (User) -> Unit,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String?
    ) {
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                // The same width is passed twice, so the avatar icon is square.
                val ssb = getUserAvatarIcon(
                    user,
                    itemLiveRoomChatMicRequestText.context,
                    getIconWidth19(),
                    getIconWidth19(),
                    glideWith
                )
                val contentSSB = getIconContent(user, data, getPresenter = getPresenter, getOwnerUid = getOwnerUid)
                ssb.append(contentSSB)
                // With a null screen name no name span is added, but the request message is still
                // appended.
                user?.screenName?.let {
                    ssb.appendWithSpan(
                        it, StyledClickableSpan(
                            Color.parseColor("#54E1FF"),
                            Typeface.DEFAULT_BOLD
                        ) {
                            onClickAvatar(user)
                        }
                    )
                }
                // The request string resource is formatted with an empty string as its argument.
                ssb.append(App.getInstance().getString(R.string.mic_request_content, ""))

                withContext(Dispatchers.Main) {
                    // If the holder was rebound to another item meanwhile, the text is not set,
                    // but the result is still cached on its own item for its next bind.
                    if (this@ChatMicRequestViewHolder.data === data) {
                        itemLiveRoomChatMicRequestText.text = ssb
                    }
                    data.contentSsb = ssb
                }
            }
        } else {
            // A cached result is shown at once, with no coroutine.
            itemLiveRoomChatMicRequestText.text = data.contentSsb
        }
    }

    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (User) -> Unit,
        action: (action: Int, msg: Any?) -> Unit,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String?
    ) {
        this.onClickAvatar = onClickAvatar
        this.data = data
        itemLiveRoomChatMicRequestText = view.findViewById(R.id.item_live_room_chat_mic_request_text)
        itemLiveRoomChatMicRequestBtn = view.findViewById(R.id.item_live_room_chat_mic_request_btn)

        getTextSSB(data, data.user, onClickAvatar, getPresenter, getOwnerUid)
        // Needed so the clickable name span receives taps.
        itemLiveRoomChatMicRequestText.movementMethod = LinkMovementMethod.getInstance()

        // The accept button is offered only to the room owner or the current presenter, until accepted
        if (data.acceptChatMicRequestTime == 0L && (getOwnerUid() == AccountManager.currentUser?.uid ||
                    (getPresenter?.invoke()?.uid.isNullOrBlank().not() &&
                            getPresenter?.invoke()?.uid == AccountManager.currentUser?.uid))
        ) {
            itemLiveRoomChatMicRequestBtn.setVisibleOrGone(true)
            itemLiveRoomChatMicRequestBtn.setOnClickListener {
                // Sends action code 8 with the requester's uid. Setting the time afterwards makes
                // the acceptChatMicRequestTime == 0L check fail on rebind, so the button stays
                // hidden.
                action(8, data.user?.uid)
                data.acceptChatMicRequestTime = System.currentTimeMillis()
                itemLiveRoomChatMicRequestBtn.setGone()
            }
        } else {
            itemLiveRoomChatMicRequestBtn.setVisibleOrGone(false)
        }
        // Only the alt room show type applies the avatar-mode styling to the text and button.
        if (showType == RoomShowType.getLiveRoomAltType()) {
            itemLiveRoomChatMicRequestText.setAvatarModeStyle(data.isAvatarMode)
            itemLiveRoomChatMicRequestBtn.setTextSizeByAvatar(data.isAvatarMode)
        }
    }
}
