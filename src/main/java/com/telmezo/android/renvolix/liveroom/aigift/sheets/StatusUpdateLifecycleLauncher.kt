/*
 * Runs status-update collection only while the owner is at least in the given state.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class StatusUpdateLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val sheets: AiGiftSendBottomSheets,
) {
    suspend fun execute() {
        // Suspends until the owner is destroyed; the block is cancelled below state and started
        // again on return.
        owner.repeatOnLifecycle(state) {
            StatusUpdateRepeatBlock(sheets).execute()
        }
    }
}
