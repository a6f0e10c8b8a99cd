/*
 * Creates a GetLuckyBagViewHolder, picking the lucky bag layout by showType and giving the holder
 * coroutineScope and showType but no glideWith.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object GetLuckyBagViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, coroutineScope: CoroutineScope, showType: Int): GetLuckyBagViewHolder {
        // Either room type yields holder_get_lucky_bag_full, and everything else gets
        // holder_get_lucky_bag.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            // With attachToRoot false, parent sizes the view and the caller attaches it.
            GetLuckyBagViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_get_lucky_bag_full, parent, false),
                    coroutineScope, showType)
        } else {
            GetLuckyBagViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_get_lucky_bag, parent, false),
                    coroutineScope, showType)
        }
    }
}
