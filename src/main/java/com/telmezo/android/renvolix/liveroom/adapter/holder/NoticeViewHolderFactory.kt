/*
 * Creates a NoticeViewHolder from one of two notice layouts chosen by show type. It forwards the
 * glideWith value, the scope, the show type and an optional viewToShow callback, which takes a
 * String and a value and returns a Boolean.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

class NoticeViewHolderFactory {

    companion object {

        fun createNoticeViewHolder(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int, viewToShow: ((String, Any?) -> Boolean)?): NoticeViewHolder {
            // The two live room show types use the live room notice layout, and all other values
            // use the general notice layout. viewToShow may be null and is passed on as given.
            val view = if (showType != RoomShowType.liveRoomAltType &&
                    showType != RoomShowType.liveRoomType) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_notice, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_liver_room_notice, parent, false)
            }
            return NoticeViewHolder(view, glideWith, coroutineScope, showType, viewToShow)
        }
    }
}
