/*
 * Binds a notice row in the live room chat. It fills the content and hint text, and in KTV rooms
 * it adapts the layout and text size to avatar mode. Tapping the hint text logs an analytics event
 * with the room and owner ids, then opens the item's URL in a web view.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.ItemLiveRoomHamburgerNoticeBinding
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.applyAvatarModeLayout
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.widget.KaraViewHolder
import kotlinx.coroutines.CoroutineScope

class HamburgerNoticeViewHolder(
    val v: ItemLiveRoomHamburgerNoticeBinding,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : KaraViewHolder<ItemLiveRoomHamburgerNoticeBinding>(v) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        data: LiveRoomChatData,
        getRoomId: () -> String,
        getOwnerUid: () -> String
    ) {
        v.tvContent.text = data.content
        v.tvDesc.text = data.hintText

        // Other show types leave the root layout and text size untouched on each bind.
        if (showType == RoomShowType.ktvRoomType) {
            v.root.applyAvatarModeLayout(isAvatarMode = data.isAvatarMode)
            v.tvContent.setTextSizeByAvatar(data.isAvatarMode)
        }

        // The listener is replaced on every bind, so it captures the current item. `getRoomId` and
        // `getOwnerUid` are read at tap time, not at bind time.
        v.tvDesc.setOnClickListener {
            AnalyticsTracker.logEvent(
                "activity",
                "burger:notice_click_detail_btn",
                hashMapOf(
                    "room_id" to getRoomId(),
                    "owner_id" to getOwnerUid()
                )
            )
            // Runs after the event is logged, using the `openUrl` of the item bound when the
            // listener was set.
            WebViewLauncher.open(itemView.context, data.openUrl)
        }
    }
}
