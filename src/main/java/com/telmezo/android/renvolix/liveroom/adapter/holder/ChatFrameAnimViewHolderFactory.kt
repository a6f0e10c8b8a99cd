/*
 * Creates a ChatFrameAnimViewHolder on a portal animation layout, using the _full variant for the
 * two room types and the plain one otherwise.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object ChatFrameAnimViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): ChatFrameAnimViewHolder {
        // liveRoomType is checked first here, but the order does not change the result, since a
        // match on either type picks the same branch.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType)) {
            ChatFrameAnimViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_portal_animation_full, parent, false),
                    glideWith, coroutineScope, showType)
        } else {
            ChatFrameAnimViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_portal_animation, parent, false),
                    glideWith, coroutineScope, showType)
        }
    }
}
