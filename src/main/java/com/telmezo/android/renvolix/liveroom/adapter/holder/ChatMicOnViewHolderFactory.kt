/*
 * Creates a ChatMicOnViewHolder on holder_chat_mic_on for every showType, and showType is only
 * handed to the holder, never used to pick a layout.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

object ChatMicOnViewHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): ChatMicOnViewHolder {
        // attachToRoot false leaves attaching the view to the caller.
        return ChatMicOnViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.holder_chat_mic_on, parent, false),
                glideWith, coroutineScope, showType)
    }
}
