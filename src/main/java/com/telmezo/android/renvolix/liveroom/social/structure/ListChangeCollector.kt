/*
 * Applies (position, user, flag) changes to two lists at once, the adapter's data and the
 * session's vertical users, then tells the adapter about the insert or removal.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import app.liveroom2.VerticalUser
import kotlinx.coroutines.flow.FlowCollector

internal class ListChangeCollector(
    private val presenter: SocialPresenter
) : FlowCollector<Triple<Int, VerticalUser, Boolean>?> {
    override suspend fun emit(value: Triple<Int, VerticalUser, Boolean>?) {
        applyListChange(value)
    }

    private suspend fun applyListChange(change: Triple<Int, VerticalUser, Boolean>?) {
        val mutableChange = change ?: return
        // third: true inserts the user at the position, false removes the one there
        if (mutableChange.third) {
            // Both lists are edited at the same index before the notify call: (2, user, true) puts
            // the user at index 2 in each list, then signals position 2. A null adapter or list
            // skips only its own step.
            presenter.getUserAdapter()?.datas?.add(mutableChange.first, mutableChange.second)
            presenter.viewModel.socialSession.verticalUsers().value
                ?.add(mutableChange.first, mutableChange.second)
            presenter.getUserAdapter()?.notifyItemInserted(mutableChange.first)
        } else {
            // The index must be below each list's size, or removeAt throws.
            presenter.getUserAdapter()?.datas?.removeAt(mutableChange.first)
            presenter.viewModel.socialSession.verticalUsers().value?.removeAt(mutableChange.first)
            presenter.getUserAdapter()?.notifyItemRemoved(mutableChange.first)
        }
    }
}
