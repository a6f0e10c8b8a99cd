/*
 * Shows the list of past rankings. When the view is created, and each time the fragment is shown
 * again, it requests the history list, cleans it through HistoryFilter, fills RankHistoryAdapter
 * and switches between the empty view and the list. Refreshes are throttled by lastRefreshTime and
 * shouldRefresh, and a failed load resets that time so the next attempt goes through. Tapping an
 * item opens RankDetailFragment for that item's timestamp and logs the item's position. Requests
 * are held in mDisposable and cleared when the view is destroyed.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.PokeRankListResp
import com.telmezo.android.renvolix.data.bean.PokeRankResp
import com.telmezo.android.renvolix.databinding.FragmentPokeRankHistoryBinding
import com.telmezo.android.renvolix.section.discover.pokerank.adapter.RankHistoryAdapter
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RankHistoryFragment : KaraFragment<FragmentPokeRankHistoryBinding>() {

    companion object {
        fun newInstance(): RankHistoryFragment {
            return RankHistoryFragment()
        }
    }

    private val mDisposable = CompositeDisposable()
    private var pageIndex: Int = 0

    //上次刷新时间
    private var lastRefreshTime = 0L

    private val mClickListener = View.OnClickListener {
        // Each item view carries its ranking's timestamp as its tag, and a view without a Long tag
        // is ignored.
        val timestamp = it.tag as? Long ?: return@OnClickListener
        // The detail screen is added only while the fragment is attached to a RankHistoryActivity.
        // It goes on the back stack, so Back returns to the list.
        if (isAdded && activity is RankHistoryActivity) {
            (activity as RankHistoryActivity).also { parentFragmentManager ->
                parentFragmentManager.addFragment(
                    RankDetailFragment.newInstance(timestamp),
                    2131370043,
                    tag = "RankHistoryFragment",
                    addToBack = true
                )
            }
            //友盟上报
            sendUmengEvent(timestamp)
        }
    }

    private val adapter = RankHistoryAdapter(mutableListOf(), mClickListener)

    override fun bindingView(): FragmentPokeRankHistoryBinding {
        return FragmentPokeRankHistoryBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing pending requests here keeps their callbacks from touching the view binding
        // after the view is gone.
        mDisposable.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isAdded) {
            // Showing the fragment again reloads the list, still subject to the throttle in
            // loadData.
            loadData(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData(true)
    }

    private fun initView() {
        context?.let {
            val manager = LinearLayoutManager(it)
            mViewBinding.recyclerView.layoutManager = manager
            mViewBinding.recyclerView.adapter = adapter
            mViewBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    (view.layoutParams as? RecyclerView.LayoutParams)?.let { params ->
                        val pos = params.viewLayoutPosition
                        // Every item gets 14dp above it and 12dp on each side. Only the last item
                        // gets a 40dp bottom offset.
                        outRect.top = it.dip(14)
                        outRect.left = it.dip(12)
                        outRect.right = it.dip(12)
                        outRect.bottom = if (pos == adapter.itemCount - 1) it.dip(40) else 0
                    }
                }
            })
        }
    }

    private fun loadData(isRefresh: Boolean, forceRefresh: Boolean = false) {
        // The time is taken before the request is sent, so lastRefreshTime records when the load
        // started, not when it finished.
        val request = ServerConfig.getCurrentTime()
        //如果是刷新，但是在合理频率之内，忽略掉
        if (isRefresh && !shouldRefresh() && !forceRefresh) {
            DebugLog.logDebug("refresh frequently!Ignore this time")
            return
        }
        mViewBinding.emptyView.loading()
        mViewBinding.recyclerView.visibility = View.GONE
        if (isRefresh) {
            pageIndex = 0
        } else {
            pageIndex++
        }
        mDisposable.add(
            HttpManager.api
                .getPokeRankingList("history")
                .unwrapData()
                .subscribeOn(Schedulers.io())
                .map(HistoryFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A missing or empty list shows the empty view with its retry action and
                        // leaves lastRefreshTime unchanged.
                        if (it.historyList == null || it.historyList!!.isEmpty()) {
                            adapter.loadNoData()
                            showNoDataView()
                        } else {
                            lastRefreshTime = request
                            adapter.refreshData(it.historyList!!)
                            adapter.loadComplete()
                            mViewBinding.emptyView.visibility = View.GONE
                            mViewBinding.recyclerView.visibility = View.VISIBLE
                        }
                    },
                    {
                        // Resetting to zero makes now - lastRefreshTime exceed 300000, so the next
                        // refresh, such as one from the retry button, is not throttled.
                        lastRefreshTime = 0L
                        toastErrorFragmentDefault(it)
                        adapter.loadComplete()
                        showNoDataView()
                    }
                )
        )
    }

    private fun shouldRefresh(): Boolean {
        val now = ServerConfig.getCurrentTime()
        // more than five minutes since the last refresh, or later than 21:00 in the day
        return now - lastRefreshTime > 300000L || (now - ServerConfig.timeZone2.getOffset(now)) % 86400000L > 75600000L
    }

    private fun showNoDataView() {
        mViewBinding.recyclerView.visibility = View.GONE
        mViewBinding.emptyView.loadFail(retryListener)
    }

    private val retryListener = View.OnClickListener {
        loadData(isRefresh = true)
    }

    /**
     * 只显示有效的历史数据
     */
    private object HistoryFilter : Function1<PokeRankListResp, PokeRankListResp> {
        /**
         * Returns resp unchanged when its list is null or empty. Otherwise it builds a new
         * response that holds only entries with a non-empty rankingList and a non-null timestamp,
         * keeps the first entry for each timestamp, and sorts them by largest timestamp first. For
         * example, timestamps 100, 300, 100, 200 come out as 300, 200, 100.
         */
        override fun invoke(resp: PokeRankListResp): PokeRankListResp {
            var emitResp = resp
            //剔除无效数据和重复数据
            if (resp.historyList?.isNotEmpty() == true) {
                val list = mutableListOf<PokeRankResp>()
                resp.historyList?.forEach {
                    if (it.rankingList?.isNotEmpty() == true && it.timestamp != null) {
                        list.add(it)
                    }
                }
                val historyList = mutableListOf<PokeRankResp>()
                list.forEach {
                    //is there a duplicate record
                    val pos = historyList.indexOfFirst { history -> history.timestamp == it.timestamp }
                    if (pos == -1) {
                        historyList.add(it)
                    }
                }
                if (historyList.size > 1) {
                    historyList.sortWith(TimestampComparator())
                }
                emitResp = PokeRankListResp(historyList)
            }
            return emitResp
        }
    }

    private class TimestampComparator : Comparator<PokeRankResp> {
        override fun compare(p0: PokeRankResp, p1: PokeRankResp): Int {
            val ts0 = p0.timestamp
            val ts1 = p1.timestamp
            // The arguments are swapped so larger timestamps sort first. compareValues orders null
            // before any value, but HistoryFilter has already dropped null timestamps.
            return compareValues(ts1, ts0)
        }
    }

    private fun sendUmengEvent(timestamp: Long) {
        val pos = adapter.list.indexOfFirst { it.timestamp == timestamp }
        // Only the first seven positions are reported, as history_click_time1 to
        // history_click_time7. Position 2 sends history_click_time3, and a timestamp not in the
        // list gives -1 and sends nothing.
        if (pos in 0 until 7) {
            UmengLogger.logEvent("hot_rank", "history_click_time${pos + 1}")
        }
    }
}
