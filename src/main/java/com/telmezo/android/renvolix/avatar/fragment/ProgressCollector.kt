/*
 * emit hands each pair to onProgressChanged, which splits it into the adapter's two updateProgress
 * arguments; calling onProgressChanged directly has the same effect.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

// Forwards (id, progress) updates to the page adapter.
internal class ProgressCollector(private val fragment: AvatarMallFragment) : FlowCollector<Pair<Long, Int>> {
    override suspend fun emit(value: Pair<Long, Int>) {
        onProgressChanged(value)
    }

    suspend fun onProgressChanged(pair: Pair<Long, Int>) = with(fragment) {
        mPageAdapter.updateProgress(pair.first, pair.second)
    }
}
