package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchCoroutineWithHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Launches the fragment's collectors whenever the [viewLifecycleOwner] is at least in [minActive];
 * they are cancelled when [viewLifecycleOwner] falls below [minActive].
 * see [LifecycleOwner.repeatOnLifecycle]
 */
class LaunchAndRepeatCoroutine(
    private val minActive: Lifecycle.State,
    private val avFragment: BaseAvFragment<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // Suspends until the view lifecycle is destroyed. Each return to minActive relaunches the
    // collectors afresh, and they run concurrently, not in listed order.
    avFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActive) {
        launchCoroutineWithHandler { AvatarRepositoryCollector(avFragment).invoke() }
        launchCoroutineWithHandler { AwardGiftFlowCollector(avFragment).invoke() }
        launchCoroutineWithHandler { ObserveLiveDataCoroutine(avFragment).invoke() }
    }
    }
}
