/*
 * Inflates the order-sing row and wraps it in a ReqSingViewHolder with the image loader handle and
 * coroutine scope. No show type is involved.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

object ReqSingViewHolderFactory {
fun create(
    parent: ViewGroup,
    glideWith: Any?,
    coroutineScope: CoroutineScope
): ReqSingViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_live_room_order_sing, parent, false)
    return ReqSingViewHolder(itemView, glideWith, coroutineScope)
}
}
