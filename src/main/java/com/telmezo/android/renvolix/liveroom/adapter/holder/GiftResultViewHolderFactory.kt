/*
 * Inflates the start-sing row and wraps it in a GiftResultViewHolder with the image loader handle,
 * coroutine scope and show type.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import kotlinx.coroutines.CoroutineScope

object GiftResultViewHolderFactory {
fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): GiftResultViewHolder {
    // The layout here is the same for every show type, so showType only reaches the holder.
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_start_sing, parent, false)
    return GiftResultViewHolder(itemView, glideWith, coroutineScope, showType)
}
}
