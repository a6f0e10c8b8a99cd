/*
 * Passes each value emitted by a flow to MainActivity's chat reward pop display, casting it to
 * ChatRewardPopResponse first.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.data.bean.ChatRewardPopResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ChatRewardPopCollector<T>(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        activity.tryShowChatRewardPop(value as ChatRewardPopResponse)
    }
}
