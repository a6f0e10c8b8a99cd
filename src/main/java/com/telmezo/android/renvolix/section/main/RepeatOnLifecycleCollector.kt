/*
 * Collects a flow only while the owner's lifecycle is at least minActiveState. Collection restarts
 * each time that state is reached again, and each run feeds a new MiniLiveStateCollector built
 * from the repeat scope and the activity.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class RepeatOnLifecycleCollector(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val activity: MainActivity
) {

    suspend fun collect() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below minActiveState, and
        // it only returns once the owner is destroyed.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect(MiniLiveStateCollector(this, activity))
        }
    }
}
