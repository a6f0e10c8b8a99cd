/*
 * While the owner is at least in the given state, collects the flow so each value reloads billing
 * data. Collection restarts each time the owner re-enters that state.
 */
package com.telmezo.android.renvolix.section.billing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

suspend fun repeatOnLifecycleCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Int>,
    activity: BillingActivity
) {
    owner.repeatOnLifecycle(state) {
        flow.collect(InitDataCollector(this, activity))
    }
}
