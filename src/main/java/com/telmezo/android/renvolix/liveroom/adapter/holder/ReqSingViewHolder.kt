/*
 * Shows a chat row announcing that a user reserved a song or MV, with a mic button for the room
 * owner or presenter. bind records the message, looks up the views, sets the button, and calls
 * getReqSingSSb for the text. The first time, the styled text is built on a background coroutine
 * and cached in the message's contentSsb. Later binds of the same message reuse that cache. The
 * data field is what lets a finished build tell whether the row still shows the message it was
 * built for.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.getUserAvatarIcon
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.utils.setTextStyleByAvatar
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * glideWith is only passed on to getUserAvatarIcon, and coroutineScope runs every text build.
 */
class ReqSingViewHolder(view: View, val glideWith: Any?, val coroutineScope: CoroutineScope) : UserContentViewHolder(view) {

    lateinit var itemLiveRoomOrderSingText: TextView
    /**
     * Message most recently bound; the finished build compares against it by reference.
     */
    private var data: LiveRoomChatData? = null
    private var onClickAvatar: ((User) -> Unit)? = null

    private lateinit var itemLiveRoomOrderSingMicOnBtn: TextView
    fun bind(
        data: LiveRoomChatData,
        onClickAvatar: (User) -> Unit,
        isOfficialLiveRoom: Boolean = false,
        onClickView: (View, LiveRoomChatData) -> Unit,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String?
    ) {
        this.onClickAvatar = onClickAvatar
        // Must be set before getReqSingSSb, so a build that finishes later sees this message as
        // current.
        this.data = data
        // Views are looked up on every bind, and this must come before getReqSingSSb, which reads
        // this TextView.
        itemLiveRoomOrderSingText = itemView.findViewById(R.id.item_live_room_order_sing_text)
        itemLiveRoomOrderSingMicOnBtn = itemView.findViewById(R.id.item_live_room_order_sing_mic_on_btn)
        getReqSingSSb(
            data,
            data.user,
            data.playType,
            data.song,
            data.mv,
            onClickAvatar,
            isOfficialLiveRoom,
            getPresenter,
            getOwnerUid
        )
        // Without LinkMovementMethod, taps on the clickable name span would not reach its handler.
        itemLiveRoomOrderSingText.movementMethod = LinkMovementMethod.getInstance()
        // The mic button is shown to the room owner or to the current presenter
        val showMicBtn = (getOwnerUid.invoke() == AccountManager.currentUser?.uid
                || ((getPresenter?.invoke()?.uid?.isNotBlank() == true) && (getPresenter.invoke()?.uid == AccountManager.currentUser?.uid)))
        itemLiveRoomOrderSingMicOnBtn.setVisibleOrGone(showMicBtn)
        // A listener is only attached while the button is visible, and it reports the view and
        // this message.
        if (showMicBtn) {
            itemLiveRoomOrderSingMicOnBtn.setOnClickListener {
                onClickView.invoke(it, data)
            }
        }
        itemLiveRoomOrderSingText.setTextStyleByAvatar(data.isAvatarMode)
        itemLiveRoomOrderSingMicOnBtn.setTextSizeByAvatar(data.isAvatarMode)
    }

    private fun getReqSingSSb(
        data: LiveRoomChatData,
        user: User?,
        playType: Int?,
        song: Song?,
        mv: MV?,
        onClickAvatar: (User) -> Unit,
        isOfficialLiveRoom: Boolean = false,
        getPresenter: (() -> User?)?,
        getOwnerUid: () -> String?
    ) {
        // On an uncached first bind, the text is only set once the background build returns to the
        // main thread.
        if (data.contentSsb == null) {
            coroutineScope.launch(Dispatchers.Default) {
                val pref = itemLiveRoomOrderSingText.context
                // The avatar icon uses getIconWidth19 for both arguments, and the icon content
                // follows it, before the name.
                val ssb = getUserAvatarIcon(
                    user, pref,
                    getIconWidth19(), getIconWidth19(), glideWith
                ).append(
                    getIconContent(
                        user = user,
                        data = data,
                        isOfficialLiveRoom = isOfficialLiveRoom,
                        getPresenter = getPresenter,
                        getOwnerUid = getOwnerUid
                    )
                )
                ssb.apply {
                    // With no screen name, the name span is skipped but the following text is
                    // still appended.
                    user?.screenName?.let {
                        appendWithSpan(
                            it,
                            StyledClickableSpan(
                                Color.parseColor("#54E1FF"),
                                Typeface.DEFAULT_BOLD
                            ) { onClickAvatar.invoke(user) }
                        )
                    }
                }.append(" さんが")
                // With playType 1 the song's name is used, and with 2 mv.songName, where null
                // gives empty brackets. Any other type, or a missing song or MV, appends no title
                // or closing text. The title span's click handler is empty, so the span only
                // styles the title.
                when (playType) {
                    1 -> song?.let {
                        ssb.appendWithSpan(
                            "「${it.name}」",
                            StyledClickableSpan(
                                Color.parseColor("#F32EFF"),
                                Typeface.DEFAULT_BOLD
                            ) {

                            }
                        )
                        ssb.append("を予約しました！")
                    }
                    2 -> mv?.let {
                        ssb.appendWithSpan(
                            "「${mv.songName ?: ""}」",
                            StyledClickableSpan(
                                Color.parseColor("#F32EFF"),
                                Typeface.DEFAULT_BOLD
                            ) {

                            }
                        )
                        ssb.append("を予約しました！！")
                    }
                }
                // The cache write, and the view update while the row still shows this message,
                // happen together on the main thread.
                withContext(Dispatchers.Main) {
                    // Example: the holder is rebound to message B before A's build ends, so data
                    // is B. A's text is then cached on A but not shown here.
                    if (this@ReqSingViewHolder.data === data) itemLiveRoomOrderSingText.text = ssb
                    data.contentSsb = ssb
                }
            }
        } else {
            // A cached message is shown at once, without starting a coroutine.
            itemLiveRoomOrderSingText.text = data.contentSsb
        }
    }
}
