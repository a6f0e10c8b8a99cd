/*
 * Applies a successful list page to the fragment. On refresh, a null or empty list hides the list
 * and shows the empty view, and otherwise the adapter contents are replaced. On load-more, items
 * are appended only if any arrived.
 */
package com.telmezo.android.renvolix.section.chat

import android.view.View
import com.telmezo.android.renvolix.data.bean.MV

internal class LoadResultHandler(
        private val refresh: Boolean,
        private val fragment: ChatSongListFragment
): (List<MV>?) -> Unit {
    override fun invoke(it: List<MV>?) {
        if (refresh) {
            if (it.isNullOrEmpty()) {
                fragment.mViewBinding.refreshLayout.finishRefresh()
                fragment.mViewBinding.refreshLayout.visibility = View.GONE
                fragment.mViewBinding.emptyView.loadEmpty()
            } else {
                fragment.mViewBinding.emptyView.loadComplete()
                fragment.mViewBinding.refreshLayout.finishRefresh()
                fragment.mViewBinding.refreshLayout.visibility = View.VISIBLE
                fragment.chatSongAdapter.setMvs(it)
            }
        } else {
            fragment.mViewBinding.refreshLayout.finishLoadMore()
            if (!it.isNullOrEmpty()) {
                fragment.chatSongAdapter.addMvs(it)
            }
        }
        // loaded is set even for an empty page, so setUserVisibleHint does not request again.
        fragment.loading = false
        fragment.loaded = true
    }
}
