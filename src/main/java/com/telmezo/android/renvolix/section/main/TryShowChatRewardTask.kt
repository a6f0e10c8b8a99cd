/*
 * Shows a chat reward prompt from MainActivity once the reward has both a user and a word. uiType
 * 1 polls every two seconds until the activity allows the pop, then shows a tip view; uiType 2
 * shows a dialog at once and clears the view model's pop flow.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.data.bean.ChatRewardPopResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal suspend fun tryShowChatRewardTask(chatReward: ChatRewardPopResponse?, activity: MainActivity) {
    try {
        chatReward?.let { reward ->
            reward.user ?: return
            reward.word ?: return
            if (reward.uiType == 1) {
                // The wait is capped at 180 seconds, about 90 polls; on timeout the tip is never
                // shown and the exception is caught below.
                withTimeout(180_000) {
                    while (!activity.canShowChatRewardPop("live")) {
                        Timber.tag("chat_reward").debugLog("delay 2000")
                        delay(2000)
                    }
                    withContext(Dispatchers.Main) {
                        activity.showChatRewardGuideTipView(reward)
                    }
                }
            } else if (reward.uiType == 2) {
                withContext(Dispatchers.Main) {
                    activity.showChatRewardGuideDialogView(reward)
                    activity.viewModel.updateChatRewardPopFlow(null)
                }
            }
        }
    } catch (e: kotlinx.coroutines.TimeoutCancellationException) {
        Timber.tag("avatar_tag").debugLog("Timeout while waiting for character to be in view")
    }
}
