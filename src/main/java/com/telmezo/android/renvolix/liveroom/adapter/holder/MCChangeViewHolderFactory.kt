/*
 * Creates an MCChangeViewHolder on the show change layout, using holder_show_change_full when
 * showType matches either room type.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object MCChangeViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): MCChangeViewHolder {
        // isSameType is called once per room type, and a match on the first skips the second
        // check.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            MCChangeViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_show_change_full, parent, false),
                    glideWith, coroutineScope, showType)
        } else {
            // Every other showType gets holder_show_change, and the arguments are forwarded in the
            // same order.
            MCChangeViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_show_change, parent, false),
                    glideWith, coroutineScope, showType)
        }
    }
}
