/*
 * Creates a BecameAdminViewHolder, picking its layout from showType and handing glideWith,
 * coroutineScope and showType to the holder unchanged.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object BecameAdminViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): BecameAdminViewHolder {
        // Either room type selects the _full layout, and every other showType value falls back to
        // holder_became_admin.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            // Inflating with attachToRoot false uses parent only for layout params and leaves
            // attaching the view to the caller.
            BecameAdminViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_became_admin_full, parent, false),
                    glideWith, coroutineScope, showType
            )
        } else {
            BecameAdminViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_became_admin, parent, false),
                    glideWith, coroutineScope, showType)
        }
    }
}
