/*
 * Binds a live-room chat row that shows a preview message and a button. The message is the item's
 * own content, or a fallback string chosen by whether the item is a white uid. The button's
 * visibility and click behaviour depend on the adapter-wide selected type, and avatar-mode sizing
 * applies only for one show type.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.setAvatarMargins
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setTextSizeByAvatar
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class PreviewSingViewHolder constructor(val view: View, val showType: Int) : KaraBaseViewHolder(view) {

    private lateinit var itemLiveRoomPreviewSingContent: TextView

    private lateinit var itemLiveRoomPreviewSingBtn: TextView

    fun bind(data: LiveRoomChatData?, roomType: Int, action: (Int, Any?) -> Unit) {
        // The views are looked up on every bind, so the lateinit fields are always set before the
        // code below uses them.
        itemLiveRoomPreviewSingContent = itemView.findViewById(R.id.item_live_room_preview_sing_content)
        itemLiveRoomPreviewSingBtn = itemView.findViewById(R.id.item_live_room_preview_sing_btn)
        // This is true only when content is non-null and non-empty, so null data falls through to
        // the normal fallback string.
        val hasContent = data?.content?.isNotEmpty() == true
        itemLiveRoomPreviewSingContent.text = if (hasContent) {
            data?.content
        } else {
            if (data?.isWhiteUid == true)
                view.context.getString(R.string.liveroom_preview_msg_white_uid)
            else {
                view.context.getString(R.string.liveroom_preview_msg_normal)
            }
        }
        // This lets link spans in the content respond to taps.
        itemLiveRoomPreviewSingContent.movementMethod = LinkMovementMethod.getInstance()

        // The button is only shown while the adapter's selected type is 0
        if (LiveRoomChatAdapter.defaultSelectedType != 0) {
            itemLiveRoomPreviewSingBtn.setGone()
        } else {
            itemLiveRoomPreviewSingBtn.setVisible()
        }

        // The selected type is checked again at click time, since it can change after bind. The
        // button hides and the event is logged on every click, even when the action is not called.
        itemLiveRoomPreviewSingBtn.setOnClickListener {
            view.context?.apply {
                if (LiveRoomChatAdapter.defaultSelectedType == 0) {
                    action(0, null)
                }
                itemLiveRoomPreviewSingBtn.setGone()
                UmengLogger.logEvent("ktv_room", "ktv_click_comment_order")
            }
        }

        // A null item counts as non-avatar mode here.
        if (showType == RoomShowType.liveRoomAltType) {
            itemLiveRoomPreviewSingContent.setAvatarMargins(data?.isAvatarMode ?: false)
            itemLiveRoomPreviewSingBtn.setTextSizeByAvatar(data?.isAvatarMode ?: false)
        }
    }
}
