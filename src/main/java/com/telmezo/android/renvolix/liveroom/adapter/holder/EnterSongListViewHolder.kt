/*
 * Shows the "start choosing songs" line in a live-room chat, followed by a song-list link in a
 * fixed light-blue color. Tapping the link logs an analytics event and hands the text view and the
 * bound message to the caller's callback.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ItemLiveRoomEnterSongListBinding
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.applyAvatarModeStyle
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan

class EnterSongListViewHolder(val view: ItemLiveRoomEnterSongListBinding) : KaraViewHolder<ItemLiveRoomEnterSongListBinding>(view) {

    fun refresh(data: LiveRoomChatData, onClickView: (v: View, data: LiveRoomChatData) -> Unit) {
        // A new builder is made on every refresh, so the span's click lambda always captures the
        // data passed to this call.
        view.enterSongList.text = SpannableStringBuilder(view.root.context.getString(R.string.msg_start_to_choose_song)).apply {
            this.appendWithSpan(this@EnterSongListViewHolder.view.root.context.getString(R.string.KTV_SongListLink), span = StyledClickableSpan(color = Color.parseColor("#54E1FF"), onClick = {
                UmengLogger.logEvent("ktv_room", "click_singlist")
                onClickView(view.enterSongList, data)
            }))
        }
        // Without LinkMovementMethod the clickable span would not receive taps.
        view.enterSongList.movementMethod = LinkMovementMethod.getInstance()
        view.enterSongList.applyAvatarModeStyle(data.isAvatarMode)
    }

}
