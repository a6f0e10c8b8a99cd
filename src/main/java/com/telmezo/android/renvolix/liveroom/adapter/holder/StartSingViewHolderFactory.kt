/*
 * Builds a StartSingViewHolder from one of two start sing layouts chosen by show type. It passes
 * the glideWith value, the scope and that show type to the holder, so the holder is created with
 * the same show type that picked its layout.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

class StartSingViewHolderFactory {

    companion object {
        fun createStartSingViewHolder(parent: ViewGroup,
                                      glideWith: Any?,
                                      coroutineScope: CoroutineScope,
                                      showType: Int): StartSingViewHolder {
            // For example, passing liveRoomType or liveRoomAltType inflates the live room start
            // sing layout, while any other integer inflates the plain start sing layout. Both are
            // inflated with attachToRoot false.
            val view = if (showType != RoomShowType.liveRoomAltType &&
                    showType != RoomShowType.liveRoomType) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_start_sing, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_liver_room_start_sing, parent, false)
            }
            return StartSingViewHolder(view, glideWith, coroutineScope, showType)
        }
    }
}
