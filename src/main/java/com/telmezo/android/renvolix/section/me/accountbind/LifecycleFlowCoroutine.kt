package com.telmezo.android.renvolix.section.me.accountbind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects the member status flow while the owner is at least in [minActiveState].
 */
class LifecycleFlowCoroutine(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Int>,
    private val activity: AccountBindActivity
) {
    suspend fun start() {
        // Collection is cancelled below minActiveState and restarted with a new collector on
        // return; start suspends until the owner is destroyed.
        owner.repeatOnLifecycle(minActiveState) {
            FlowCollectCoroutine(flow, activity).start()
        }
    }
}
