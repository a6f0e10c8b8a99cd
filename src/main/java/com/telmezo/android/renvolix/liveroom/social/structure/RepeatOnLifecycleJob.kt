/*
 * Runs the social room's collectors only while the owner's lifecycle is at least the given state.
 * Each time the lifecycle reaches that state, repeatOnLifecycle starts the block, and eighteen
 * collectors are handed to launchCoroutineInScope with the same presenter. When the lifecycle
 * drops below that state, the block is cancelled. It restarts on the next return, and the call
 * suspends until the owner is destroyed.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchCoroutineInScope

//region 协程体系
internal suspend fun repeatOnLifecycleJob(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    presenter: SocialPresenter
) {
    // 生命周期协程
    owner.repeatOnLifecycle(state = state) {
        // Each collector gets its own coroutine, so one that stays suspended in collect does not
        // hold up the ones after it.
        launchCoroutineInScope { gameTypeObserver(presenter) }
        launchCoroutineInScope { pairCollector(presenter) }
        launchCoroutineInScope { observeSessionR(presenter) }
        launchCoroutineInScope { observeSessionY(presenter) }
        launchCoroutineInScope { observeLayoutFlow(presenter) }
        launchCoroutineInScope { observeUserCount(presenter) }
        launchCoroutineInScope { observeItemChanges(presenter) }
        launchCoroutineInScope { observeListChanges(presenter) }
        launchCoroutineInScope { collectUserListTask(presenter) }
        launchCoroutineInScope { toggleObserver(presenter) }
        launchCoroutineInScope { socialEventObserver(presenter) }
        launchCoroutineInScope { accumulateObserver(presenter) }
        launchCoroutineInScope { sessionCollector(presenter) }
        launchCoroutineInScope { collectSeriesJob(presenter) } // Series礼物状态
        launchCoroutineInScope { progressCollector(presenter) }
        launchCoroutineInScope { quickSendCollector(presenter) }
        launchCoroutineInScope { eventCollector(presenter) }
        launchCoroutineInScope { relationsOnMicCollector(presenter) }
    }
}
//endregion
