/*
 * Creates a JoinedFamilyViewHolder, forwarding glideWith, coroutineScope and showType, with its
 * layout chosen by showType.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object JoinedFamilyViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): JoinedFamilyViewHolder {
        // The two branches use differently named resources, holder_live_join_family_full and
        // holder_is_join_family, so the holder must work with the views each one defines.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            JoinedFamilyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_live_join_family_full, parent, false),
                    glideWith, coroutineScope, showType)
        } else {
            // This branch is reached for any showType other than the two room types.
            JoinedFamilyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_is_join_family, parent, false),
                    glideWith, coroutineScope, showType)
        }
    }
}
