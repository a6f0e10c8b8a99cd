/*
 * Applies one page of recommended moments to the fragment. A refresh result replaces the list or
 * prepends to it, and a load-more result appends. The observer then updates third-party cards, the
 * unread tip, the paging cursors and the next-page request, ends the running animation and sets
 * the empty view. On error it shows a toast and ends whichever animation is pending.
 */
package com.telmezo.android.renvolix.section.discover.moment

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.looprequest.UnreadStatusPoller
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import logging.Logger2
import observer.ApiObserver

internal class MomentFragmentN(private val isRefresh: Boolean, private val fragment: MomentFragment)
    : ApiObserver<RecommendData>() {


    override fun onComplete() {
    }

    override fun onNext(data: RecommendData) {
        // A null item list is treated as empty, so later steps never see null.
        val items = data.items ?: ArrayList()
        //刷新
        if (isRefresh) {
            // A refreshFlag of 1 replaces the whole list; any other value, including null, puts
            // the new items above the existing ones.
            if (data.refreshFlag == 1) { //刷新
                fragment.adapter.refreshData(items)
            } else { //加数据
                fragment.adapter.addTopData(items)
            }
        } else if (!isRefresh) { //加载更多
            fragment.adapter.addData(items)
        }
        //添加第三方

        fragment.updateThirdPartCard()
        fragment.adapter.notifyCallData()
        // A missing or zero count keeps the previous unreadCount, so this step can raise the tip
        // but never clears it.
        if ((data.unreadCount ?: 0) > 0) {
            fragment.unreadCount = data.unreadCount
            fragment.setNewTipView()
        }
        val pagination = data.pagination
        // A present nextCursor means more pages: the next request goes to the following endpoint
        // with that cursor and the current filter value. Without it, the adapter gets a
        // no-more-data request.
        if (pagination?.nextCursor != null) {
            fragment.mViewBinding.refreshLayout.finishLoadMore()
            fragment.nextCursor = pagination.nextCursor!!
            fragment.adapter.requestBean =
                PageRequest(
                    0,
                    inRequestUrl = HttpManager.instance.resolveUrl("/x/moment/following"),
                    inIndexKey1 = "cursor",
                    inIndexValue1 = "${fragment.nextCursor}",
                    inIndexKey2 = "ty_slc",
                    inIndexValue2 = "${fragment.viewModel.momentFilterLiveData.value}"
                )
        } else {
            fragment.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            fragment.adapter.requestBean = PageRequest(inNoMoreData = true)
        }
        // prevCursor changes only when the response carries a preCursor.
        pagination?.preCursor?.let {
            fragment.prevCursor = it.toLong()  //记录刷新的cursor
        }
        // Only a refresh stops the pull-to-refresh spinner.
        if (isRefresh) {
            // 重置模块的未读状态为0
            UnreadStatusPoller.resetMomentCount(0)
            fragment.mViewBinding.refreshLayout?.finishRefresh()
        }
        // The empty view shows only when a refresh returns no items; an empty load-more page keeps
        // the loaded content.
        if (isRefresh && items.isEmpty()) {
            fragment.mViewBinding.emptyView?.loadEmpty(fragment.onInviteListener)
        } else {
            fragment.mViewBinding.emptyView?.loadComplete()
        }
        if (isRefresh) {
            // This runs only on refresh, after the list and empty state are set.
            fragment.impressionCallWall()
        }
        // add log to debug if executing the method
        DebugLog.logLaunch(Logger2.tag("app_launch"), "load moment data ${System.currentTimeMillis() - DebugTool.Flags.getStartTime()}")
    }

    /**
     * A failed refresh shows the retry view and resets call data with null and 0. A failed
     * load-more only stops the footer, keeping loaded items and the cursor.
     */
    override fun onError(e: Throwable) {
        fragment.toastErrorFragmentDefault(e)
        if (isRefresh) {
            fragment.mViewBinding.refreshLayout?.finishRefresh()
            fragment.mViewBinding.emptyView?.loadFail(fragment.onRetryListener)
            fragment.adapter.refreshCallData(null, 0)
        } else {
            fragment.mViewBinding.refreshLayout?.finishLoadMore()
        }
    }
}
