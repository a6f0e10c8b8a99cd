/*
 * Creates a KickOutViewHolder from the shared holder_is_with layouts, taking the _full one for the
 * two room types, and passes on only coroutineScope and showType.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object KickOutViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, coroutineScope: CoroutineScope, showType: Int): KickOutViewHolder {
        // The same layouts back FollowEventViewHolder and MCRetrieveHolder, so changes to them
        // reach those holders too.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            KickOutViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_is_with_full, parent, false),
                    coroutineScope, showType)
        } else {
            KickOutViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_is_with, parent, false),
                    coroutineScope, showType)
        }
    }
}
