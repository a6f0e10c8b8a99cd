/*
 * Builds a PreviewSingViewHolder from a show type dependent layout and gives the holder that show
 * type. It takes no scope or glideWith value, unlike several sibling factories.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

class PreviewSingViewHolderFactory {

    companion object {
        fun createPreviewSingViewHolder(parent: ViewGroup, showType: Int): PreviewSingViewHolder {
            // Either live room show type selects the live room preview sing layout, and any other
            // value falls through to the plain preview sing layout.
            val view = if (showType != RoomShowType.liveRoomAltType &&
                    showType != RoomShowType.liveRoomType) {
                LayoutInflater.from(parent.context).inflate(R.layout.item_preview_sing, parent, false)
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_liver_room_preview_sing, parent, false)
            }
            return PreviewSingViewHolder(view, showType)
        }
    }
}
