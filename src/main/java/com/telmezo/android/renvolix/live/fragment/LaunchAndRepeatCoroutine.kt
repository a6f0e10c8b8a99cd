package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchCoroutineWithHandler

/**
 * Launches the fragment's collectors whenever the [viewLifecycleOwner] is at least in [minActive];
 * they are cancelled when [viewLifecycleOwner] falls below [minActive].
 * see [LifecycleOwner.repeatOnLifecycle]
 */
suspend fun Fragment.LaunchAndRepeatCoroutine(minActive: Lifecycle.State, avFragment: BaseAvFragment<*>) {
    // Suspends until the view lifecycle is destroyed. Each return to minActive relaunches all four
    // collectors afresh, and they run concurrently, not in listed order.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActive) {
        launchCoroutineWithHandler { com.telmezo.android.renvolix.live.fragment.AvatarRepositoryCollector() }
        launchCoroutineWithHandler { com.telmezo.android.renvolix.live.fragment.AwardGiftFlowCollector() }
        launchCoroutineWithHandler { avFragment.ObserveLiveDataCoroutine() }
        launchCoroutineWithHandler { com.telmezo.android.renvolix.live.fragment.ObserveGameDialogCoroutine() }
    }
}
