/*
 * Creates a TrafficViewHolder around a generated chat traffic view binding, forwarding the image
 * loader handle, coroutine scope and show type.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.databinding.ItemChatTrafficViewHolderBinding
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object TrafficViewHolderFactory {
fun create(
    parent: ViewGroup,
    glideWith: Any?,
    coroutineScope: CoroutineScope,
    showType: Int
): TrafficViewHolder {
    // The parent supplies layout params only. Attaching the row is left to the list.
    val binding = ItemChatTrafficViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return TrafficViewHolder(binding, glideWith, coroutineScope, showType)
}
}
