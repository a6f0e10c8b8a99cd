/*
 * Creates a FollowEventViewHolder on the holder_is_with layouts, choosing the _full one when
 * showType matches either room type.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object FollowEventViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): FollowEventViewHolder {
        // KickOutViewHolderFactory and MCRetrieveHolderFactory inflate these same two layouts, so
        // editing them changes all three holders.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            FollowEventViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_is_with_full, parent, false),
                    glideWith, coroutineScope, showType)
        } else {
            // This is the fallback for every other showType, and glideWith and coroutineScope are
            // forwarded unchanged.
            FollowEventViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_is_with, parent, false),
                    glideWith, coroutineScope, showType)
        }
    }
}
