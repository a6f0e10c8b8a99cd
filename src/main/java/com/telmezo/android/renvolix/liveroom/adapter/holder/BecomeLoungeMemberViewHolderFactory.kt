/*
 * Creates a BecomeLoungeMemberViewHolder whose layout depends on showType, with glideWith,
 * coroutineScope and showType forwarded as given.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object BecomeLoungeMemberViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): BecomeLoungeMemberViewHolder {
        // Both branches inflate the holder_became_admin layouts, so this holder's view lookups
        // depend on those resources.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            // The view is inflated against parent but not attached to it, so parent only supplies
            // layout params.
            BecomeLoungeMemberViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_became_admin_full, parent, false),
                    glideWith, coroutineScope, showType)
        } else {
            // Any showType other than the two room types lands here.
            BecomeLoungeMemberViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_became_admin, parent, false),
                    glideWith, coroutineScope, showType)
        }
    }
}
