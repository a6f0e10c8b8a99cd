/*
 * Handles a failed list request: a refresh ends and shows the failure view, a load-more just ends,
 * and in both cases loading is cleared while loaded stays unchanged.
 */
package com.telmezo.android.renvolix.section.chat

internal class LoadErrorHandler(
    private val refresh: Boolean,
    private val fragment: ChatSongListFragment
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (refresh) {
            fragment.mViewBinding.refreshLayout.finishRefresh()
            fragment.mViewBinding.emptyView.loadFail()
        } else {
            fragment.mViewBinding.refreshLayout.finishLoadMore()
        }
        fragment.loading = false
    }
}
