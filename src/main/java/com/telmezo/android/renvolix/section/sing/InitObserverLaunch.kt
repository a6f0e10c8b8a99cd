/*
 * Collects AccountManager's member-state flow while the given activity's lifecycle is at least
 * state. repeatOnLifecycle cancels collection below that state and restarts it on return, and each
 * emission re-renders the receiver's AI view.
 */
package com.telmezo.android.renvolix.section.sing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.common.account.AccountManager

private suspend fun SingScoreActivity.initObserverLaunch(activity: FragmentActivity, state: Lifecycle.State) {
    activity.lifecycle.repeatOnLifecycle(state) {
        AccountManager
                .getMemberStateCodeSharedFlow()
                .collect(SingScoreEmitCollector(this@initObserverLaunch))
    }
}
