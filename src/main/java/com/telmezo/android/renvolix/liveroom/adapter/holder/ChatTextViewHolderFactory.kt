/*
 * Creates a ChatTextViewHolder, taking the _full live text layout for the two room types and
 * holder_live_text otherwise.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object ChatTextViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, coroutineScope: CoroutineScope, glideWith: Any?, showType: Int): ChatTextViewHolder {
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType)) {
            ChatTextViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_live_text_full, parent, false),
                    coroutineScope, glideWith, showType)
        } else {
            // This is the fallback for every other showType.
            ChatTextViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_live_text, parent, false),
                    coroutineScope, glideWith, showType)
        }
    }
}
