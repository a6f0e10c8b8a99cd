/*
 * Shows a cursor-paged feed of join-chorus items in a recycler list, with pull-to-refresh,
 * load-more and impression logging. initData shows the loading state, marks the fragment as
 * loaded, passes the request bean and extras to the adapter, then calls loadData(true). loadData
 * either clears the list and resets the cursor or appends, and each successful page moves the
 * cursor forward and rebuilds the PageRequest held by the adapter. Loading runs from
 * onViewCreated, and again from refresh, retry, logout and newer block changes. Follow events,
 * member-state emissions and relationship observers update the adapter, and all of them are
 * released in onDestroyView.
 */
package com.telmezo.android.renvolix.section.chorus

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentBaseRecyclerBinding
import com.telmezo.android.renvolix.section.chorus.adapter.JoinChorusFeedAdapter
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchLifecycleCoroutine
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class JoinChorusFragment : KaraFragment<FragmentBaseRecyclerBinding>() {

    /**
     * Arguments replace this only when their value is non-null, but restoring saved state can set
     * it to null, so the adapter falls back to the same literal.
     */
    private var refer: String? = "chorus_join"
    private var extra: HashMap<String, String>? = null

    var requestBean: PageRequest? = null
    /**
     * Starts at 0, is reset to 0 on every refresh, and is replaced by nextCursor after each page
     * that has one.
     */
    var cursor: Long? = 0
    /**
     * Nothing here sets this back to false, so onResume and setUserVisibleHint start a load only
     * if initData has not yet run.
     */
    private var hasLoaded = false
    /**
     * True between onResume and onPause, and passed to refreshFollowState.
     */
    private var isResume = false

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Lazy, so it is first built in initView, after onViewCreated has read refer. Later changes to
     * refer do not reach the adapter.
     */
    private val adapter: JoinChorusFeedAdapter by lazy {
        JoinChorusFeedAdapter(
            mutableListOf(),
            refer ?: "chorus_join"
        )
    }

    private val retryListener: View.OnClickListener = View.OnClickListener { initData() }

    private fun initData() {
        mViewBinding.emptyView.visibility = View.VISIBLE
        mViewBinding.emptyView.loading()
        // Set before the request is sent, so visibility callbacks that arrive while it is in
        // flight do not start a second load.
        hasLoaded = true
        adapter.setMVRequestBean(requestBean).setExtrasForData(extra)
        loadData(true)
    }

    private fun initView() {
        val recyclerView: RecyclerView = mViewBinding.recyclerView
        recyclerView.setupLinearAdapter(adapter)
        recyclerView.addViewImpressionCallback({
            for (i in it) {
                // Impression indexes can point past the list after it has been replaced, so those
                // indexes are skipped.
                if (i < 0 || i >= adapter.datas.size) continue
                val item = adapter.datas[i]
                if ("semi_mv" == item.type
                    && item.data is MV
                ) {
                    val mv = item.data as MV
                    VisitTracker
                        .logMvShow(
                            mv,
                            "chorus_join",
                            i,
                            mv.serverLogExtra,
                            HashMap<String, String>().apply { extra?.let { putAll(it) } }
                        )
                }
            }
        })

        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        mViewBinding.refreshLayout.setOnRefreshListener { initData() }
        // Refresh member badges whenever the account's member state changes while the view is started
        viewLifecycleOwner.lifecycleScope.launchLifecycleCoroutine {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect { adapter.memberStatusChange() }
            }
        }
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // The list is cleared before the request, so stale items are gone while the first page
            // loads.
            adapter.refreshData(mutableListOf())
            cursor = 0
            recordRequestTimestamp()
        }

        // Added to the composite so that onDestroyView can cancel a response that has not yet
        // arrived.
        disposables.add(
            HttpManager.api
                .getJoinChorusFeed(cursor)
                .unwrapOnMainThread()
                .subscribe({
                    if (isRefresh) {
                        adapter.refreshData(it.list)
                    } else {
                        adapter.addData(it.list)
                    }
                    mViewBinding.emptyView.loadComplete()
                    // When a page carries nextCursor 40, for example, cursor becomes 40 and the
                    // adapter's PageRequest gets the value "40". A page without nextCursor ends
                    // paging with no more data.
                    if (it.pagination != null && it.pagination?.nextCursor != null) {
                        cursor = it.pagination!!.nextCursor!!
                        mViewBinding.refreshLayout.finishLoadMore()

                        val url = HttpManager.resolveUrl("/x/mv/feed/vocal")
                        requestBean = PageRequest(
                            9,
                            url,
                            "cursor",
                            "" + cursor.toString()
                        )
                        adapter.setMVRequestBean(requestBean)
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                    // The empty state appears only for a refresh that returns a null or empty
                    // list. An empty load-more leaves the existing items in place.
                    if (isRefresh && it.list.isNullOrEmpty()) {
                        mViewBinding.emptyView.loadEmpty(null)
                    }

                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }
                }, {
                    // The cursor is left unchanged on failure, so the next load-more asks for the
                    // same page. The fail view with its retry is shown even when it is a load-more
                    // that failed.
                    toastErrorFragmentDefault(it)
                    mViewBinding.refreshLayout.finishLoadMore()
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }
                    mViewBinding.emptyView.loadFail(retryListener)
                }))
    }

    override fun getPathId(): String {
        return "chorus_join"
    }

    override fun bindingView(): FragmentBaseRecyclerBinding {
        return FragmentBaseRecyclerBinding.inflate(layoutInflater)
    }

    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // Reloads only when the block change is newer than lastRequestTimestamp.
        if (timestamp > lastRequestTimestamp) {
            initData()
        }
    }

    override fun onDestroyView() {
        // CompositeDisposable.clear keeps the composite usable, which matters because the fragment
        // can outlive its view and later create a new one.
        mViewBinding.recyclerView.adapter = null
        disposables.clear()
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        // Pairs with the registration at the end of onViewCreated.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent(event: FollowChangedEvent) {
        // Guarded by isAdded, so events that arrive while the fragment is detached do not touch
        // the adapter.
        if (isAdded) adapter.refreshFollowState(
            event.user.uid,
            event.user.relation,
            isResume
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        initData()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Both the view's visibility and the user visible hint must be true.
        if (isVisible && userVisibleHint && !hasLoaded) {
            initData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            refer = savedInstanceState.getString("REFER")
            // The safe cast gives null when the entry is missing or has a different type.
            extra = savedInstanceState
                .getSerializable("EXTRA") as? HashMap<String, String>
        } else {
            val bundle: Bundle? = arguments
            if (bundle != null) {
                var refer = bundle.getString("REFER")
                if (refer != null) {
                    this.refer = refer
                }
            }
            // When the arguments hold no map, the current value of extra is kept.
            extra = arguments?.getSerializable("EXTRA")
                    as? HashMap<String, String> ?: extra
        }
        // initView attaches the adapter before initData fills it, and the EventBus registration
        // happens only after the first load has started.
        initView()
        initData()
        EventBusHelper.register(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isAdded && isVisibleToUser && !hasLoaded) {
            initData()
        }
    }

    companion object {

        fun newInstance(
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ): JoinChorusFragment {
            // Null values are stored as they are. onViewCreated ignores a null refer and keeps its
            // default.
            return JoinChorusFragment().apply {
                val args = Bundle()
                arguments = args
                args.run {
                    putString("REFER", refer)
                    putSerializable("EXTRA", extra)
                }
            }
        }

        fun getTitle(): String {
            // Resolved through the application context, so no fragment instance is needed.
            return App.context.getString(R.string.Chorus_Join)
        }
    }
}
