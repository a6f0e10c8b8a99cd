package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.CoroutineScope

/** Runs the room's animations while the fragment is started. */
internal class StartedLifecycleAction(private val fragment: BaseAvFragment<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnimManagerCollector(fragment).invoke()
    }
}
