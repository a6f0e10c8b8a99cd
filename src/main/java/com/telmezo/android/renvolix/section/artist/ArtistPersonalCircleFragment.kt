/*
 * Shows an artist's circle feed as a paged RecyclerView list, loading pages from the artist-circle
 * API the first time the fragment is visible and again on load-more. Every request goes through
 * loadData, which cancels any pending request and resets the page on refresh. It then sends the
 * result, on the main thread, to onLoadSuccess or onLoadFail, which update the empty view, the
 * refresh footer and the adapter. hasInit stops the visibility hooks from loading twice, and
 * pageIndex advances only when the server reports more pages.
 */
package com.telmezo.android.renvolix.section.artist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.databinding.FragmentArtistPersonalCircleBinding
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.unwrapData
import app.event.FollowChangedEvent
import app.event.LoginEvent
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import io.reactivex.schedulers.Schedulers
import app.stats.VisitTracker
import mainthread.MainScheduler

class ArtistPersonalCircleFragment : KaraFragment<FragmentArtistPersonalCircleBinding>() {
    /**
     * Stays -1 when the fragment was built without an "ID" argument.
     */
    private var artistId = -1L
    private var logExtra: HashMap<String, String>? = null
    /**
     * Page to request next: set back to 0 on refresh and raised by one after each response whose
     * hasMore equals 1.
     */
    private var pageIndex = 0
    /**
     * Set at the start of every loadData call, even one that later fails, so the first-load checks
     * in setUserVisibleHint and onViewCreated fire once.
     */
    private var hasInit = false
    /**
     * Keeps at most one request alive: it is disposed before each new request and again in
     * onDestroyView.
     */
    private var httpDisposable: Disposable? = null
    /**
     * Retry from the empty view starts over at page 0.
     */
    private val onRetryListener = View.OnClickListener { loadData(true) }
    private val onLoadMoreListener = OnLoadMoreListener { loadData(false) }

    private val circleAdapter = MomentFeedRvAdapter(
        arrayListOf(), true, "artist", null, null, null
    )

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            (view.parent as? RecyclerView)?.let { parent ->
                val pos = parent.getChildAdapterPosition(view)
                // getChildAdapterPosition can return -1 for a view not bound to an adapter
                // position, so the range check keeps the data lookup in bounds.
                if (pos in 0 until circleAdapter.data.size) {
                    val data = circleAdapter.data[pos].data
                    // Only MV items produce a show log; other feed items are ignored here.
                    if (data is MV) {
                        VisitTracker.logMvShow(
                            data, "artist", pos, data.serverLogExtra, logExtra
                        )
                    }
                }
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {}
    }

    private val decoration =
        DividerItemDecoration(App.context2, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                App.context2.resources.getDrawable(R.drawable.shape_feed_divider)
            )
        }

    private fun initArgs() {
        artistId = arguments?.getLong("ID") ?: -1L
        logExtra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
    }

    private fun initView() {
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener(onLoadMoreListener)
        mViewBinding.emptyView.setRetryListener(onRetryListener)
        mViewBinding.circleRv.adapter = circleAdapter
        mViewBinding.circleRv.layoutManager = LinearLayoutManager(context)
        // Removing first keeps the listener from being registered twice if initView runs again on
        // the same RecyclerView; the divider below follows the same pattern.
        mViewBinding.circleRv.removeOnChildAttachStateChangeListener(childAttachListener)
        mViewBinding.circleRv.addOnChildAttachStateChangeListener(childAttachListener)
        mViewBinding.circleRv.removeItemDecoration(decoration)
        mViewBinding.circleRv.addItemDecoration(decoration)

        // Each member-state emission makes the adapter redraw member-dependent parts of the rows.
        launchAndRepeatWithVLF {
            AccountManager.getMemberStateCodeSharedFlow().collect {
                circleAdapter.memberStatusChange()
            }
        }
        RelationshipManager.observe2(
            viewLifecycleOwner,
            requireFollowObserver(),
            requireBlackObserver()
        )
    }

    override fun bindingView() = FragmentArtistPersonalCircleBinding.inflate(layoutInflater)

    private fun loadData(isRefresh: Boolean) {
        hasInit = true
        // Cancelling the previous request stops an older, slower response from overwriting a newer
        // page.
        httpDisposable?.dispose()
        if (isRefresh) {
            pageIndex = 0
            mViewBinding.emptyView.loading()
            // This timestamp is what onBlackChange compares against, so only refreshes move it.
            recordRequestTimestamp()
        } else {
            UmengLogger.logEvent("artist", "circle_load_more")
        }

        // The request runs on the IO scheduler, items are made non-null, and the callbacks run on
        // the main thread where they may touch views.
        httpDisposable = HttpManager.api.getArtistCircle(artistId, pageIndex)
            .subscribeOn(Schedulers.io())
            .unwrapData()
            .map { transRecommendData(it) }
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                { onLoadSuccess(isRefresh, it) },
                { onLoadFail(isRefresh, it) }
            )
    }

    private fun transRecommendData(data: RecommendData): RecommendData {
        // A missing item list becomes an empty one, so every success path receives a non-null
        // list.
        data.items = data.items ?: ArrayList()
        return data
    }

    private fun onLoadFail(isRefresh: Boolean, e: Throwable) {
        // A failed refresh shows the failure state with its retry button, while a failed load-more
        // keeps the current list and only closes the footer.
        if (isRefresh) {
            mViewBinding.emptyView.loadFail()
            mViewBinding.refreshLayout.finishRefresh()
        } else {
            mViewBinding.emptyView.loadComplete()
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun onLoadSuccess(isRefresh: Boolean, data: RecommendData) {
        val items = data.items
        val hasMore = data.hasMore
        // For example, hasMore 1 on page 0 enables load-more and sets pageIndex to 1; any other
        // value disables load-more and leaves the page unchanged.
        hasMore.let {
            val hasMore2 = (it == 1)
            mViewBinding.refreshLayout.setEnableLoadMore(hasMore2)
            if (hasMore2) pageIndex++
        }
        if (isRefresh) {
            mViewBinding.refreshLayout.finishRefresh()
            // A refresh that returns no items shows the empty state instead of passing a list to
            // the adapter.
            if (items.isNullOrEmpty()) {
                mViewBinding.emptyView.loadEmpty()
            } else {
                mViewBinding.emptyView.loadComplete()
                circleAdapter.refreshData(items)
            }
        } else {
            // When there are no more pages, the footer is switched to its no-more-data state.
            if (hasMore == 1) {
                mViewBinding.refreshLayout.finishLoadMore()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mViewBinding.emptyView.loadComplete()
            if (!items.isNullOrEmpty()) {
                circleAdapter.addData(items)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded is checked because the hint can arrive before the fragment is attached, when
        // views and arguments are not ready yet.
        if (isVisibleToUser && isAdded && !hasInit) {
            loadData(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
        EventBusHelper.register(this)
        // This covers a fragment that is already visible when its view is created, since no later
        // hint change would start the load.
        if (userVisibleHint && !hasInit) {
            loadData(true)
        }
    }

    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // A block change triggers a reload only if it happened after the last refresh request;
        // older changes are already reflected.
        if (timestamp > lastRequestTimestamp) {
            loadData(true)
        }
    }

    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        if (isAdded) {
            loadData(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        if (isAdded) {
            // The follow state is patched in place through the adapter, without a new request.
            circleAdapter.updateUserFollowState(e.user.uid, e.user.relation)
        }
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        mViewBinding.circleRv.adapter = null
        // Observers are removed and the adapter detached before super, while viewLifecycleOwner
        // and the binding are still available.
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        super.onDestroyView()
        httpDisposable?.dispose()
    }

    companion object {
        fun newInstance(artistId: Long, logExtra: HashMap<String, String>? = null) =
            ArtistPersonalCircleFragment().apply {
                arguments = Bundle().apply {
                    // These keys match the ones read back in initArgs.
                    putLong("ID", artistId)
                    putSerializable("EXTRA", logExtra)
                }
            }
    }
}
