/*
 * Creates a BecomeLoungeAdminViewHolder, choosing its layout by showType and passing the other
 * arguments straight to the holder's constructor.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object BecomeLoungeAdminViewHolderFactory {
    /**
     * JvmStatic exposes create as a static method, so Java callers need not go through INSTANCE.
     */
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): BecomeLoungeAdminViewHolder {
        // These are the same two layouts BecameAdminViewHolderFactory inflates, so a change to
        // either resource affects both holders.
        return if (RoomShowType.isSameType(showType, RoomShowType.liveRoomAltType) || RoomShowType.isSameType(showType, RoomShowType.liveRoomType)) {
            BecomeLoungeAdminViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_became_admin_full, parent, false),
                    glideWith, coroutineScope, showType)
        } else {
            BecomeLoungeAdminViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.holder_became_admin, parent, false),
                    glideWith, coroutineScope, showType)
        }
    }
}
