/*
 * Reloads the profile activity's data for each value the flow emits, but only while the owner's
 * lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.section.me

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CollectUserStateOnLifecycle(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Int>,
    private val activity: ProfileActivity,
) {
    suspend fun run() {
        // Collection is cancelled below that state and restarts on each re-entry.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect(LoadDataOnEmit(this, activity))
        }
    }
}
