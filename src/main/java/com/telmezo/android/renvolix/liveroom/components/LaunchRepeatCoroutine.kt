/*
 * Each time the owner's lifecycle reaches the given state, starts the same thirteen collectors
 * through launchInScope, each built around the presenter. repeatOnLifecycle cancels its block when
 * the lifecycle falls below that state and reruns it on re-entry, so the collectors are started
 * again on every entry.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchInScope

suspend fun launchRepeatCoroutine(
    presenter: AvatarPresenter,
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // This call suspends until the owner is destroyed, so code after launchRepeatCoroutine in the
    // same coroutine waits until then.
    owner.repeatOnLifecycle(
        state
    ) {
        presenter.apply {
            launchInScope(block = RelationsOnMicCollector(presenter))
            launchInScope(block = SessionUpdateCollector(presenter))
            launchInScope(block = SessionEventCollector(presenter))
            launchInScope(block = SessionFlagCollector(presenter))
            launchInScope(block = SessionResultCollector(presenter))
            launchInScope(block = AvatarDataCollector(presenter))
            launchInScope(block = CountdownCollector(presenter))
            launchInScope(block = FaceStateCollector(presenter))
            launchInScope(block = AutoTipCollector(presenter))
            launchInScope(block = ShowAnimateCollector(presenter))
            launchInScope(block = RelationUpdateCollector(presenter))
            launchInScope(block = MotionSeiCollector(presenter))
            launchInScope(block = SessionStateCollector(presenter))
        }
    }
}
