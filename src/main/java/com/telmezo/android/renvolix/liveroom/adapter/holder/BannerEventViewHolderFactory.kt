/*
 * Inflates the banner event row layout without attaching it to the parent, then wraps it in a
 * BannerEventViewHolder along with the image loader handle and coroutine scope.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

object BannerEventViewHolderFactory {
fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope): BannerEventViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_banner_event, parent, false)
    return BannerEventViewHolder(itemView, glideWith, coroutineScope)
}
}
