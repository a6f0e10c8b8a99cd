/*
 * Creates a SendGiftViewHolder on the send gift layout, using holder_send_gift_full for the two
 * room types and holder_send_gift for any other showType.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object SendGiftViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): SendGiftViewHolder {
        // The order of the two checks does not matter, since a match on either leads to the same
        // branch.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType)) {
            // The view is not attached to parent here.
            SendGiftViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_send_gift_full, parent, false),
                    glideWith, coroutineScope, showType)
        } else {
            SendGiftViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_send_gift, parent, false),
                    glideWith, coroutineScope, showType)
        }
    }
}
