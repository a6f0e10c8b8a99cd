/*
 * Renders a chat row announcing that a user was removed from the live room, as one line of text
 * whose user names are tappable spans that pass the matching User to onClickAvatar. bind picks the
 * sentence form by showType: roomData names both the remover and the removed user, while liveData
 * names only the removed user and adds the LiveRoom_KickOut resource text. The text is built on a
 * background dispatcher the first time and stored on the LiveRoomChatData, so later binds of the
 * same item reuse it. boundData records which item this reused holder shows, so a late result
 * never lands on the wrong row.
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
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarMode
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KickOutViewHolder(
    view: View,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : UserContentViewHolder(view) {
    /**
     * Assigned at the start of each bind, before the coroutine that may write to it is launched.
     */
    private lateinit var itemLiveRoomTipText: TextView
    /**
     * The last item passed to bind, compared by identity when the background text is ready.
     */
    private var boundData: LiveRoomChatData? = null

    /**
     * Short form: the removed user's name as a clickable span, then the localized kick-out text; a
     * null user still gets a span, with an empty name.
     */
    private fun liveData(ssb: SpannableStringBuilder, user: User?, onClickAvatar: (User?) -> Unit) {
        ssb.appendWithSpan(
            user?.screenName ?: "",
            StyledClickableSpan(Color.parseColor("#54E1FF"), Typeface.DEFAULT, View.OnClickListener {
                onClickAvatar.invoke(user)
            })
        )

        val format = itemView.context.getString(R.string.LiveRoom_KickOut)
        ssb.append(String.format(format, ""))
    }

    private fun roomData(data: LiveRoomChatData, ssb: SpannableStringBuilder, user: User?, onClickAvatar: (User?) -> Unit) {
        // When the remover is null or has an empty screen name, a fixed plain label with no click
        // span takes its place.
        if (data.fromUser?.screenName.isNullOrEmpty()) {
            ssb.append("配信者")
        } else {
            ssb.appendWithSpan(
                data.fromUser?.screenName ?: "",
                StyledClickableSpan(Color.parseColor("#54E1FF"), Typeface.DEFAULT, View.OnClickListener {
                    onClickAvatar.invoke(data.fromUser)
                })
            )
        }

        // Both name spans use the same color and callback and differ only in which User they pass.
        ssb.append(" が  ")
        ssb.appendWithSpan(
            user?.screenName ?: "",
            StyledClickableSpan(Color.parseColor("#54E1FF"), Typeface.DEFAULT, View.OnClickListener {
                onClickAvatar.invoke(user)
            })
        )
        ssb.append("  ")

        ssb.append("さんを退室させました")
    }

    fun bind(data: LiveRoomChatData, onClickAvatar: (User?) -> Unit) {
        itemLiveRoomTipText = itemView.findViewById(R.id.item_live_room_tip_text)
        boundData = data
        if (data.contentSsb == null) {
            // Build the text off the main thread, then show it and cache it on the data
            coroutineScope.launch(Dispatchers.Default) {
                val ssb = SpannableStringBuilder()
                if (showType == RoomShowType.liveRoomAltType) {
                    roomData(data, ssb, data.user, onClickAvatar)
                } else {
                    liveData(ssb, data.user, onClickAvatar)
                }
                withContext(Dispatchers.Main) {
                    // The holder may be rebound while the text is built. For example, if A is
                    // bound, then B is bound before A's text is ready, A's text is cached on A but
                    // not shown.
                    if (boundData === data) {
                        itemLiveRoomTipText.text = ssb
                    }
                    data.contentSsb = ssb
                }
            }
        } else {
            itemLiveRoomTipText.text = data.contentSsb
        }
        // Lets taps on the clickable name spans reach their listeners, on both the cached and the
        // freshly built path.
        itemLiveRoomTipText.movementMethod = LinkMovementMethod.getInstance()
        // Avatar mode is applied only in the alt layout, the same case that uses roomData.
        if (showType == RoomShowType.liveRoomAltType) {
            itemLiveRoomTipText.setAvatarMode(data.isAvatarMode())
        }
    }
}
