/*
 * Flow collector for singer first-up responses that accepts every emitted value, null included.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * As an object, it is one stateless instance that every collection site shares.
 */
internal object SingLevelGuideListener : FlowCollector<SingerFirstUpResponse?> {
    override suspend fun emit(value: SingerFirstUpResponse?) = onSingerFirstUp(value)

    // Emitted responses are consumed without any further action.
    private fun onSingerFirstUp(value: SingerFirstUpResponse?) {

    }
}
