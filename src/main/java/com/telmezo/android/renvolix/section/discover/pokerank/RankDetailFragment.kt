/*
 * Shows a paged two-column ranking list for one timestamp taken from the fragment arguments.
 * onViewCreated reads that timestamp, builds the grid and its listeners, then starts a refresh
 * request. Later pages arrive through the adapter's load-more callback, which is attached only
 * while the server reports hasMore. Item attachment logs exposure, scroll-state changes switch
 * holder animation, and follow and black changes from RelationshipManager and EventBus either
 * update the adapter or trigger a reload. mDisposable holds in-flight requests and is cleared on
 * each refresh and when the view is destroyed.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.os.Bundle
import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPokeRankDetailBinding
import com.telmezo.android.renvolix.section.discover.pokerank.adapter.RankUserAdapter
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RankDetailFragment : KaraFragment<FragmentPokeRankDetailBinding>() {
    /**
     * Assigned in initView only when a context is present; every later use assumes initView ran
     * first.
     */
    private lateinit var adapter: RankUserAdapter
    /**
     * Ranking snapshot from the arguments, sent with every page request, the list header and the
     * playback page request; 0 means it was missing.
     */
    private var timestamp = 0L
    /**
     * Next page to request: reset to 0 on refresh and raised by one after each successful
     * response, so it also equals the number of pages loaded.
     */
    private var pageIndex = 0
    /**
     * Kept in step with onResume and onPause and handed to the adapter when a follow change
     * arrives.
     */
    private var isResume = false
    private val mDisposable = CompositeDisposable()
    /**
     * Given to the adapter only while the last response had hasMore, so the adapter can ask for
     * the next page without clearing the list.
     */
    private val loadMoreListener = object : RankUserAdapter.LoadMoreListener {
        override fun onLoadMore() {
            loadData(false)
        }
    }

    /**
     * Used by the empty view's failure state to run a full refresh.
     */
    private val retryListener = View.OnClickListener {
        loadData(true)
    }


    private fun initView() {
        context?.let {
            val manager = GridLayoutManager(it, 2)
            mViewBinding.recyclerView.layoutManager = manager
            adapter = RankUserAdapter(
                arrayListOf(),
                "history",
                { startPlayMv(it) },
                { pos -> scrollToPosition(pos) },
                it
            )
            mViewBinding.recyclerView.adapter = adapter
            // Report a display event for each item attached to the window
            mViewBinding.recyclerView.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Views without RecyclerView.LayoutParams are skipped.
                    val layoutPosition = (view.layoutParams as? RecyclerView.LayoutParams)?.viewLayoutPosition ?: return
                    // The adapter maps layout positions to list indices; mapped values outside the
                    // list bounds are not logged.
                    val dataPosition = adapter.getRealDataPosition(layoutPosition)
                    if (dataPosition >= 0 && dataPosition < adapter.list.size) {
                        val mvBean = adapter.list.getOrNull(dataPosition) ?: return
                        // is_login is sent as the string "1" or "0".
                        VisitTracker.instance.logMvExposure(
                            mvBean,
                            "popularity",
                            dataPosition,
                            mvBean.serverLogExtra,
                            mapOf(
                                "type" to "history",
                                "is_login" to (if (AccountManager.instance.isLoggedIn()) 1 else 0).toString()
                            )
                        )
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
            mViewBinding.recyclerView.addOnScrollListener(onScrollListener)
        }
        mViewBinding.toolbarBack.setOnClickListener {
            // Pops the back stack only while the fragment is still attached.
            if (isAdded) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        // Both observers are tied to the view lifecycle and removed again in onDestroyView.
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())
    }

    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // Reloads only for a change newer than the time recorded by the last refresh request.
        if (timestamp > lastRequestTimestamp) {
            loadData(true)
        }
    }

    @Suppress("CheckResult")
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // Dropping pending requests first stops a page requested before the reset from landing
            // after pageIndex returns to 0.
            mDisposable.clear()
            pageIndex = 0
            mViewBinding.refreshLayout.visibility = View.GONE
            mViewBinding.emptyView.loading()
            // Records the time that onBlackChange compares against.
            recordRequestTimestamp()
        }
        // Every page uses the same timestamp; only pageIndex changes between calls.
        val req = HttpManager.instance.api.getPokeRankingHistory("history", timestamp, pageIndex)
            .unwrapOnMainThread()
        mDisposable.add(req.subscribe({ res ->
            pageIndex++
            if (isRefresh) {
                if (res?.rankingList.isNullOrEmpty()) {
                    adapter.loadNoData()
                    showNoDataView()
                } else {
                    // Replaces the list contents and builds the header from the current timestamp.
                    adapter.refreshData(res.rankingList, RankUserAdapter.RankHeaderBean(timestamp))
                    adapter.loadComplete()
                    mViewBinding.refreshLayout.visibility = View.VISIBLE
                    mViewBinding.emptyView.loadComplete()
                    // Cleared here and set again just below according to hasMore.
                    adapter.loadMoreListener = null
                }
            } else {
                // On load-more, an empty or null list adds nothing to the adapter.
                adapter.loadComplete()
                if (res?.rankingList?.isNotEmpty() == true) {
                    adapter.add(res.rankingList)
                }
            }
            // A null response counts as having no more pages.
            if (res?.hasMore == true) {
                adapter.loadMoreListener = loadMoreListener
            } else {
                adapter.loadMoreListener = null
            }
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            }
        }, {
            // A failed load-more leaves the listener as it was; a failed refresh shows the failure
            // view with retry.
            toastErrorFragmentDefault(it)
            adapter.loadComplete()
            if (isRefresh) {
                showNoDataView()
                mViewBinding.refreshLayout.finishRefresh()
            }
        }))
    }


    /**
     * Called by the adapter with a position. It puts that item at the top of the grid, then walks
     * up the parents to the first SmartRefreshLayout, collapses its feed_appbar and installs
     * GridScrollBoundaryDecider so refresh stays off until the grid is back at its first item. If
     * no such parent exists, only the scroll happens.
     */
    private fun scrollToPosition(pos: Int) {
        val lm = mViewBinding.recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            lm.scrollToPositionWithOffset(pos, 0)
        }
        var parentView: ViewParent? = mViewBinding.recyclerView.parent
        while (parentView != null) {
            if (parentView is SmartRefreshLayout) {
                val appbar = parentView.findViewById<AppBarLayout>(R.id.feed_appbar)
                appbar?.setExpanded(false)
                parentView.setScrollBoundaryDecider(GridScrollBoundaryDecider(lm))
                break
            }
            parentView = parentView.parent
        }
    }

    private fun sendUmengEvent(mv: MV) {
        // An MV that is not in the list gives -1 and sends no event; the first item gives idx 0,
        // rank 1 and "today_click_rank1".
        val idx = adapter.list.indexOfFirst { it.mvId == mv.mvId }
        val isValid = (idx in 0 until adapter.list.size)
        if (isValid) {
            val ranking = (idx + 1)
            UmengLogger.instance.logEvent("hot_rank", "today_click_rank$ranking")
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // Starts at 0, the value of SCROLL_STATE_IDLE, so an idle report before any scrolling does
        // nothing.
        private var lastState = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (lastState != newState) {
                val layoutManager =
                    recyclerView.layoutManager as? GridLayoutManager ?: return
                // Holders animate only when scrolling stops; dragging or settling turns animation
                // off for every visible holder.
                val rIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val endPosition = layoutManager.findLastVisibleItemPosition()
                // Skips the loop when either position is NO_POSITION (-1), as happens when nothing
                // is visible.
                if (firstPosition >= 0 && endPosition >= 0 && endPosition >= firstPosition && firstPosition <= endPosition) {
                    for (i in firstPosition..endPosition) {
                        // Holders of any other type are left untouched.
                        when (val holder = recyclerView.findViewHolderForAdapterPosition(i)) {
                            is RankUserAdapter.CommonHolder -> holder.setAnimate(rIdle)
                            is RankUserAdapter.GoldHolder -> holder.setAnimate(rIdle)
                            is RankUserAdapter.SilverHolder -> holder.setAnimate(rIdle)
                            is RankUserAdapter.BronzeHolder -> holder.setAnimate(rIdle)
                            else -> null
                        }
                    }
                }
            }
            lastState = newState
        }
    }

    private fun showNoDataView() {
        // Used both for an empty first page and for a refresh error; both show the retry view.
        mViewBinding.refreshLayout.visibility = View.GONE
        mViewBinding.emptyView.loadFail(retryListener)
    }

    private fun startPlayMv(mv: MV) {
        activity?.let {
            // Users who are logging off or logged off get a toast instead of playback.
            if (mv.user?.isLogOffing() == true) {
                toastResourceDefault(it, R.string.reason3_logoffing)
            } else if (mv.user?.isLogOff() == true) {
                toastResourceDefault(it, R.string.reason3_logoff)
            } else {
                // Passes the full list and the current pageIndex and timestamp so the playback
                // screen can request the ranking pages that follow.
                PlaybackActivity.launchWithAction(
                    mv = mv,
                    mvData = adapter.list,
                    activity = it,
                    pageName = "popularity",
                    extraData = mapOf("type" to "history"),
                    fromRank = true,
                    pageRequest = PageRequest(
                        4,
                        "",
                        "index",
                        pageIndex.toString(),
                        inIndexKey2 = "timestamp",
                        inIndexValue2 = timestamp.toString(),
                        inIndexKey3 = "type",
                        inIndexValue3 = "history"
                    )
                )
            }
        }
        // Runs whether or not playback was started.
        sendUmengEvent(mv)
    }

    private fun validData() {
        arguments?.let {
            // A missing or zero timestamp makes the activity go back. With no arguments at all,
            // timestamp stays 0 and no back press happens.
            timestamp = it.getLong("timestamp", 0)
            if (timestamp == 0L) {
                activity?.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // Removes the observers, cancels requests and unregisters from EventBus before the base
        // class tears down the view.
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        mDisposable.clear()
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        // Ignored while the fragment is not added, since the adapter might not be set up.
        if (isAdded) {
            adapter.refreshFollow(e.user.uid, e.isFollow, isResume)
        }
    }

    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // validData runs before initView and loadData so the first request already carries the
        // timestamp.
        validData()
        initView()
        loadData(true)
        EventBusHelper.register(this)
    }

    companion object {
        /**
         * Stores the timestamp under the key that validData reads.
         */
        fun newInstance(timestamp: Long): RankDetailFragment {
            val frag = RankDetailFragment()
            val args = Bundle()
            args.putLong("timestamp", timestamp)
            frag.arguments = args
            return frag
        }
    }

    override fun bindingView(): FragmentPokeRankDetailBinding {
        return FragmentPokeRankDetailBinding.inflate(layoutInflater)
    }
}
