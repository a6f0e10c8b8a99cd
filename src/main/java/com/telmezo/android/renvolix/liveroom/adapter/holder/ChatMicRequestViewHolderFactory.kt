/*
 * Creates a ChatMicRequestViewHolder from holder_chat_mic_request regardless of showType,
 * forwarding glideWith, coroutineScope and showType unchanged.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

object ChatMicRequestViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): ChatMicRequestViewHolder {
        // The view is inflated against parent without being attached, so parent supplies only
        // layout params.
        return ChatMicRequestViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.holder_chat_mic_request, parent, false),
                glideWith, coroutineScope, showType)
    }
}
