/*
 * Builds a GiftOtherShowViewHolder by choosing one of two row layouts from the room show type,
 * then passes the coroutine scope and show type to the holder.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object GiftOtherShowViewHolderFactory {
fun create(
    parent: ViewGroup,
    coroutineScope: CoroutineScope,
    showType: Int
): GiftOtherShowViewHolder {
    // The alt and plain live room types share the alt layout. Any other value falls through to the
    // default gift row.
    val itemView = if (showType == RoomShowType.liveRoomAltType || showType == RoomShowType.liveRoomType) {
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_alt_gift_other_show, parent, false)
    } else {
        LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_gift_other_show, parent, false)
    }
    return GiftOtherShowViewHolder(itemView, coroutineScope, showType)
}
}
