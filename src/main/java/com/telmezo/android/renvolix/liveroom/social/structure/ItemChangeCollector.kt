/*
 * Receives (position, string) pairs and forwards each one to the presenter's user adapter as an
 * item-change notification at that position; null pairs and a missing adapter are both ignored.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class ItemChangeCollector(
    private val presenter: SocialPresenter
) : FlowCollector<Pair<Int, String>?> {
    override suspend fun emit(value: Pair<Int, String>?) {
        applyItemChange(value)
    }

    private suspend fun applyItemChange(change: Pair<Int, String>?) {
        val mutableChange = change ?: return
        val adapter = presenter.getUserAdapter()
        adapter?.notifyItemChanged(mutableChange.first, mutableChange.second)
    }
}
