/*
 * Creates a HamburgerNoticeViewHolder around a generated view binding, so the holder reaches its
 * views through the binding rather than by id lookups.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.ItemLiveRoomHamburgerNoticeBinding
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object HamburgerNoticeViewHolderFactory {
fun create(
    parent: ViewGroup,
    glideWith: Any?,
    coroutineScope: CoroutineScope,
    showType: Int
): HamburgerNoticeViewHolder {
    // Passing the parent with attach set to false gives the row the parent's layout params, while
    // leaving it to the list to add the view.
    val binding = ItemLiveRoomHamburgerNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return HamburgerNoticeViewHolder(binding, glideWith, coroutineScope, showType)
}
}
