/*
 * Inflates the drop-gift chat row and picks the layout by room show type: the live-room and
 * alternate live-room types get the no-chip layout, and every other show type gets the chipped
 * one. Both paths pass the same image-loader handle, coroutine scope and show type to the holder.
 */
package com.telmezo.android.renvolix.liveroom.carriage.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType as ShowType
import kotlinx.coroutines.CoroutineScope

object ChristmasDropGiftViewHolderFactory {
fun createChristmasDropGiftViewHolder(
    parent: ViewGroup,
    glideWith: Any?,
    coroutineScope: CoroutineScope,
    showType: Int
): ChristmasDropGiftViewHolder {
    if (showType == ShowType.liveRoomAltType || showType == ShowType.liveRoomType) {
        return ChristmasDropGiftViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_live_room_christmas_drop_gift_no_chip, parent, false),
            glideWith, coroutineScope, showType = showType
        )
    }
    return ChristmasDropGiftViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_room_christmas_drop_gift, parent, false),
        glideWith, coroutineScope, showType = showType
    )
}
}
