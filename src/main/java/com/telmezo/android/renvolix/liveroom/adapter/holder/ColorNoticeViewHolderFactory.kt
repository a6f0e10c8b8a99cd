/*
 * Creates a ColorNoticeViewHolder from a super notice layout chosen by showType, and only the view
 * and showType reach the holder.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType

object ColorNoticeViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, showType: Int): ColorNoticeViewHolder {
        // A match on either room type selects holder_super_notice_full, and all other values use
        // holder_super_notice.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            // The view is inflated with attachToRoot false, so parent gives layout params only.
            ColorNoticeViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_super_notice_full, parent, false),
                    showType
            )
        } else {
            ColorNoticeViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_super_notice, parent, false),
                    showType
            )
        }
    }
}
