/*
 * Binds one cover-history row. The icon shows either a fixed arrow or the history record's image,
 * the background is drawn as selected or unselected, and clicks go to a callback. modifySelect can
 * also be called on its own to change only the background, without reloading the image.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.CustomTagHistory
import com.telmezo.android.renvolix.databinding.ItemLiveRoomCoverHistoryBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LiveRoomCoverHistoryViewHolder(val b: ItemLiveRoomCoverHistoryBinding) :
    KaraViewHolder<ItemLiveRoomCoverHistoryBinding>(b) {
    fun bind(
        data: CustomTagHistory?,
        isSelect: Boolean,
        isNull: Boolean = false,
        pos: Int,
        clickAction: ((Int, Any) -> Unit)? = null
    ) {
        with(b) {
            if (isNull) {
                coverHistoryIcon.setImageResource(R.drawable.icon_arrow_next)
            } else {
                // If data is null and isNull is false, the icon is not touched, so a recycled row
                // keeps whatever image it showed before.
                data?.let { history ->
                    coverHistoryIcon.loadStaticImageWithDefaults(info = history.recordUrl)
                }
            }
            modifySelect(isSelect = isSelect)
            coverHistoryContainer.setOnClickListener {
                // The callback gets 0 and the position captured at bind time, boxed as Any; it is
                // not re-read when the click happens.
                clickAction?.invoke(0, pos)
            }
        }
    }

    fun modifySelect(isSelect: Boolean) {
        with(b) {
            coverHistoryContainer.setBackgroundResource(
                if (isSelect) {
                    R.drawable.shape_live_room_cover_history_item_selected_bg
                } else {
                    R.drawable.shape_live_room_cover_history_item_unselect_bg
                }
            )
        }
    }
}
