/*
 * While owner is at least at the given state, collects the flow into a MembershipChangeCollector;
 * collection is cancelled below that state and restarted on re-entry.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun observeMembershipChanges(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Int>,
    activity: BrowserActivity
) {
    owner.repeatOnLifecycle(state) {
        flow.collect(MembershipChangeCollector(this, activity))
    }
}
