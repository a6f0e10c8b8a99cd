/*
 * Receives one page of recommend data and applies it to the fragment: a refresh replaces the
 * adapter list and scrolls to the top, while a load-more appends. It then updates the paging
 * cursors and the adapter's next request, closes the refresh or load-more indicator, and switches
 * the empty view between content, empty and failure states. Success and failure are both recorded
 * as analytics events tagged with the refresh flag.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.asDebugLog
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.databinding.FragmentRecommendBinding
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import logging.Logger2
import io.reactivex.observers.DisposableObserver

class RecommendDataSubscriber internal constructor(private val isRefresh: Boolean, private val fragment: RecommendFragment) :
    DisposableObserver<RecommendData>()
{
    override fun onComplete()
    {
    }

    override fun onNext(t: RecommendData)
    {
        // list_size is the string "null" when items is absent, even though the list below falls
        // back to empty.
        AnalyticsTracker.recordEvent("recommend_fragment", "load_data_success", isRefresh.toString(),
            mapOf("list_size" to t.items?.size.toString()))
        val recommend = t.items ?: arrayListOf()
        if (isRefresh)
        {
            fragment.adapter.refreshData(recommend)
            (fragment.mViewBinding as FragmentRecommendBinding).recommendRecycler?.scrollToPosition(0)
        }
        else
        {
            fragment.adapter.addData(recommend)
        }

        // A next cursor means more pages: the footer finishes normally and the adapter's request
        // is rebuilt with it, so cursor 42 gives PageRequest(0, feedUrl, cursor=42). No cursor or
        // no pagination marks the list as fully loaded.
        t.pagination?.nextCursor?.let {
            (fragment.mViewBinding as FragmentRecommendBinding).refreshLayout?.finishLoadMore()
            fragment.nextCursor = it
            fragment.adapter.requestBean =
                PageRequest(
                    0,
                    fragment.feedUrl ?: "",
                    inIndexKey1 = "cursor",
                    inIndexValue1 = fragment.nextCursor.toString()
                )
        } ?: kotlin.run {
            (fragment.mViewBinding as FragmentRecommendBinding).refreshLayout?.finishLoadMoreWithNoMoreData()
        }

        t.pagination?.let {
            // The previous cursor is only overwritten when the server sends one, so a missing
            // preCursor keeps the old value.
            if (it.preCursor != null)
            {
                fragment.prevCursor = it.preCursor.toLong()
            }
        }

        if (isRefresh)
        {
            (fragment.mViewBinding as FragmentRecommendBinding).refreshLayout?.finishRefresh()
        }

        // Only an empty refresh shows the empty view with a retry listener; an empty load-more
        // page keeps the content state.
        if (isRefresh && recommend.isEmpty())
        {
            (fragment.mViewBinding as FragmentRecommendBinding).emptyView?.loadEmpty(fragment.onRetryListener)
        }
        else
        {
            (fragment.mViewBinding as FragmentRecommendBinding).emptyView?.loadComplete()
        }

        val tag = Logger2.tag("app_launch")
        // Logs the milliseconds elapsed since DebugTool.startTime under the app_launch tag.
        asDebugLog(tag, "load recommend data " + (System.currentTimeMillis() - DebugTool.startTime))
    }

    override fun onError(e: Throwable)
    {
        // err_msg becomes "null" when the throwable has no message.
        AnalyticsTracker.recordEvent("recommend_fragment", "load_data_failed", isRefresh.toString(),
            mapOf("err_msg" to e.message.toString()))
        fragment.toastErrorFragmentDefault(e)
        // Only the indicator matching this request's kind is closed, so a failed refresh does not
        // end a pending load-more.
        if (isRefresh)
        {
            (fragment.mViewBinding as FragmentRecommendBinding).refreshLayout?.finishRefresh()
        }
        else
        {
            (fragment.mViewBinding as FragmentRecommendBinding).refreshLayout?.finishLoadMore()
        }

        // With items already shown, a failure only toasts no-network and keeps the list; with
        // nothing loaded, the empty view shows the failure state with a retry listener.
        if (fragment.adapter.data.isNotEmpty())
        {
            fragment.context?.let { it.toastNoNetwork() }
            (fragment.mViewBinding as FragmentRecommendBinding).emptyView?.loadComplete()
        }
        else
        {
            (fragment.mViewBinding as FragmentRecommendBinding).emptyView?.loadFail(fragment.onRetryListener)
        }
    }
}
