/*
 * Builds and shows the chat line announcing that a user started singing a song or playing an MV in
 * a live room. bind either reuses the styled text cached on the chat data or builds it on a
 * background coroutine: avatar icon, clickable name, then the bold white quoted title. Back on the
 * main thread it caches that text and shows it only if the holder is still bound to the same item.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.setMessageBackGround
import com.telmezo.android.renvolix.widget.ForegroundAndTypefaceSpan
import com.telmezo.android.renvolix.widget.StyledClickableSpan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartSingViewHolder(
    view: View,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : UserContentViewHolder(view) {
    private lateinit var itemLiveRoomStartSingContent: TextView
    /**
     * Holds the most recently bound item, so the background job can tell by identity whether this
     * recycled holder has moved on to other data.
     */
    private var boundData: LiveRoomChatData? = null
    /**
     * Adds to the builder from getIconContent the requester's name as a bold black clickable link,
     * then "さんが". If a title exists, it then adds the quoted title and the playing or singing
     * phrase. For playType 2 with a null MV title, the MV's songName is used instead. A blank
     * title leaves the sentence ending at "さんが".
     */
    private suspend fun getReqSingSSb(
        reqUser: User?,
        data: LiveRoomChatData,
        reqSong: Song?,
        reqMv: MV?,
        playType: Int?,
        onClickAvatar: (User?) -> Unit,
        isOfficialLiveRoom: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) = getIconContent(
        reqUser,
        data,
        isOfficialLiveRoom,
        getPresenter = getPresenter,
        getOwnerUid = getOwnerUid
    ).apply {
        appendWithSpan(
            reqUser?.screenName ?: "",
            StyledClickableSpan(Color.BLACK, Typeface.DEFAULT_BOLD) {
                // Passes the requester to the caller's handler, even when it is null.
                onClickAvatar(reqUser)
            }
        )
        append(" さんが")
        // play type 2 means an MV is being played rather than a song being sung
        val songName = when (playType) {
            2 -> reqMv?.title ?: reqMv?.songName
            else -> reqSong?.name
        }
        if (!songName.isNullOrBlank()) {
            when (playType) {
                2 -> {
                    appendWithSpan(
                        "「$songName」",
                        ForegroundAndTypefaceSpan(
                            Color.WHITE,
                            Typeface.DEFAULT_BOLD
                        )
                    )
                    append("を再生しています")
                }
                else -> {
                    appendWithSpan(
                        "「$songName」",
                        ForegroundAndTypefaceSpan(
                            Color.WHITE,
                            Typeface.DEFAULT_BOLD
                        )
                    )
                    append("を歌っています")
                }
            }
        }
    }

    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (User?) -> Unit,
        isOfficialLiveRoom: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String
    ) {
        itemLiveRoomStartSingContent =
            itemView.findViewById(R.id.item_live_room_start_sing_content)
        boundData = data
        // contentSsb serves as a per-item cache: null means the text for this message has not been
        // built yet.
        if (data.contentSsb == null) {
            // The text, including the avatar icon, is composed off the main thread.
            coroutineScope.launch(Dispatchers.Default) {
                val ssb = getUserAvatarIcon(
                    data.user,
                    view.context,
                    iconWidth19,
                    iconWidth19,
                    glideWith
                ).apply {
                    append(
                        getReqSingSSb(
                            data.user,
                            data,
                            data.song,
                            data.mv,
                            data.playType,
                            onClickAvatar,
                            isOfficialLiveRoom,
                            getPresenter = getPresenter,
                            getOwnerUid = getOwnerUid
                        )
                    )
                    // Bolds the whole composed text, from the avatar icon at index 0 to its full
                    // length.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                // the view may only be touched on the main thread
                withContext(Dispatchers.Main) {
                    // If the holder was rebound to another item while building, the text is only
                    // cached, not shown here.
                    if (boundData === data) {
                        itemLiveRoomStartSingContent.text = ssb
                    }
                    // Cached whether or not it was shown, so the next bind of this item takes the
                    // else branch.
                    data.contentSsb = ssb
                }
            }
        } else {
            itemLiveRoomStartSingContent.text = data.contentSsb
        }

        // Required for the StyledClickableSpan clicks to respond. It is set on both the cached and
        // the freshly built path.
        itemLiveRoomStartSingContent.movementMethod = LinkMovementMethod.getInstance()

        // Only the alternate room show type gets the avatar-mode message background.
        if (showType.isSameType(RoomShowType.liveRoomAltType)) {
            itemLiveRoomStartSingContent.setMessageBackGround(
                data.isAvatarMode
            )
        }
    }
}
