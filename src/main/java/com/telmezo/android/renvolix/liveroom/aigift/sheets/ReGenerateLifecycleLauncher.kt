/*
 * Runs regenerate-event collection only while the owner is at least in the given state.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ReGenerateLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val sheets: AiGiftSendBottomSheets,
) {
    suspend fun execute() {
        // Suspends until the owner is destroyed, cancelling the block below state and starting a
        // new one on return.
        owner.repeatOnLifecycle(state) {
            ReGenerateRepeatBlock(sheets).execute()
        }
    }
}
