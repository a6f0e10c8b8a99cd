/*
 * Starts collection through FlowCollectTask each time the owner reaches minActiveState. Collection
 * is cancelled when the lifecycle falls below that state.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LifecycleCollectTask<T>(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<T>,
    private val activity: MainActivity
) {
    suspend fun run() = owner.repeatOnLifecycle(minActiveState) {
        FlowCollectTask(flow, activity).run(this)
    }
}
