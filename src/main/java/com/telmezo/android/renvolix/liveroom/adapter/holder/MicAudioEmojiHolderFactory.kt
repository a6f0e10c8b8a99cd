/*
 * Creates a MicAudioEmojiHolder on holder_mic_audio_emoji for every showType, passing glideWith,
 * coroutineScope and showType unchanged.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

object MicAudioEmojiHolderFactory {
    @JvmStatic
    fun create(parent: ViewGroup, glideWith: Any?, coroutineScope: CoroutineScope, showType: Int): MicAudioEmojiHolder {
        // The view is inflated without being attached to parent, which only supplies layout
        // params.
        return MicAudioEmojiHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.holder_mic_audio_emoji, parent, false),
                glideWith, coroutineScope, showType)
    }
}
