/*
 * Shows a pull-to-refresh, paged list of moments for one platform value. The moments are fetched
 * with getMomentThirdParty and shown through a RecommendRvAdapter. onViewCreated reads the
 * platform, builds the list and gesture callbacks in initView, then starts the first load. Refresh
 * and load-more gestures pass through checkLoad, which blocks requests when there is no network or
 * no login, and sets the empty view to match. loadData sends a cursor and the adapter's
 * nonAdCount, then updates the adapter, both cursors, the refresh layout and the empty view from
 * the response. Event bus handlers reload after login and update follow state; the registration
 * and the request subscriptions are both released in onDestroyView.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.databinding.FragmentThirdPartFriendMomentBinding
import com.telmezo.android.renvolix.section.discover.recommend.RecommendRvAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.launchScoped
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdPartFriendMomentFragment : KaraFragment<FragmentThirdPartFriendMomentBinding>() {

    /** 接口参数，平台 */
    private var platform = 0

    private var refer = ""

    /**
     * Holds the request subscriptions; clearing it in onDestroyView disposes them, so a late
     * response no longer reaches the destroyed view's binding.
     */
    private val disposables = CompositeDisposable()
    private lateinit var adapter: RecommendRvAdapter
    /**
     * Cursors from the last response: load-more sends nextCursor and refresh sends prevCursor.
     * Both start at 0, so the first load sends 0.
     */
    private var nextCursor: Long = 0
    private var prevCursor: Long = 0

    /**
     * Ignored once the fragment has no context; otherwise it shows the loading state and reloads
     * from the refresh cursor.
     */
    private val onRetryListener = View.OnClickListener {
        if (context != null) {
            // retry
            initData()
        }
    }
    /**
     * Opens the login screen with an action entry in the extras map; the list reloads in
     * onLoginEvent when a LoginEvent carrying a uid arrives.
     */
    private val onLoginListener = View.OnClickListener {
        context?.let {
            val map = HashMap<String, String>()
            map["action"] = "placeholder_login"
            LoginActivity.start(it, refer, map, null, null, false)
        }
    }

    /**
     * Returns true only when a request may go out. With no network it toasts if rows are already
     * shown, otherwise it shows the no-network view, and it stops whichever spinner isRefresh
     * names. When logged out it turns the empty view into a login prompt. If context is null, the
     * network branch is skipped and only login is checked.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        context?.let {
            if (!NetworkManager.instance.isNetworkAvailable) {// 未连接网络
                // Before initView has built the adapter, no empty-view state is set, but the
                // spinner below is still stopped.
                if (::adapter.isInitialized && adapter.data != null) {
                    if (adapter.data.isNotEmpty()) {// 无网络，且有数据
                        toastNoNetwork(it)
                        mViewBinding.emptyView.loadComplete()
                    } else {// 无网络 无数据
                        mViewBinding.emptyView.noNetwork(onRetryListener)
                    }
                }
                if (isRefresh) { // 刷新
                    mViewBinding.refreshLayout.finishRefresh()
                } else { // 加载更多
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                return false
            }
        }

        if (!AccountManager.instance.isLoggedIn) {// 未登录设空态
            mViewBinding.emptyView.loadFail(onLoginListener)
            mViewBinding.emptyView.failBtnText =
                App.context.getString(R.string.Login_Login)
            mViewBinding.emptyView.failText =
                App.context.getString(R.string.Login_FollowLoginTitle)
            mViewBinding.emptyView.setFailRetry(true)
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
            return false
        }
        return true
    }

    /**
     * Used for the first load, for retries and after login. The loading state is shown first, and
     * loadData may replace it with a no-network or login state.
     */
    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }


    private fun initView() {
        adapter = RecommendRvAdapter(
            ArrayList(), null,
            mapOf("feed_id" to "api_feed_recommend")
        )
        val mRvDivider =
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
                setDrawable(mViewBinding.recyclerView.resources.getDrawable(R.drawable.shape_recyclerview_line))
            }
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ThirdPartFriendMomentFragment.adapter
            addItemDecoration(mRvDivider)
        }.initRecyclerView()
        mViewBinding.emptyView.setEmptyRetry(true)
        // Gestures check first so a blocked load stops its spinner; loadData repeats the same
        // check.
        mViewBinding.refreshLayout.setOnRefreshListener {
            if (checkLoad(true)) {
                loadData(true)
            }
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            if (checkLoad(false)) {
                loadData(false)
            }
        }

        // Collects only while the view is at least STARTED; below that the collection is cancelled
        // and restarted later. Each emission calls memberStatusChange.
        viewLifecycleOwner.lifecycleScope.launchScoped {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.instance.memberStateCodeSharedFlow.collect {
                    if (::adapter.isInitialized) {
                        adapter.memberStatusChange()
                    }
                }
            }
        }
    }

    /**
     * The default false means a load-more request.
     */
    private fun loadData(isRefresh: Boolean = false) {
        if (!checkLoad(isRefresh)) {
            return
        }
        if (!AccountManager.instance.isLoggedIn) {
            return
        }
        val cursor: Long
        var nonAdCount: Int
        // Refresh reuses the stored previous cursor instead of starting from 0, for example 12 if
        // the last response carried a preCursor of 12.
        cursor = if (isRefresh) {
            prevCursor
        } else {
            nextCursor
        }
        // Falls back to 0 if reading nonAdCount throws.
        nonAdCount = try {
            adapter.nonAdCount
        } catch (e: Exception) {
            0
        }
        // A refresh empties the list before the request and sends a count of 0, so the list stays
        // empty until the response arrives.
        if (isRefresh) {
            adapter.refreshData(ArrayList())
            nonAdCount = 0
        }
        mViewBinding.apply {
            recyclerView.visibility = View.VISIBLE
        }
        disposables.addAll(
            HttpManager.instance.api.getMomentThirdParty(platform, cursor, nonAdCount)
                .unwrapOnMainThread()
                .subscribe({ recommendData ->
                    recommendData.items?.let { items ->
                        if (items.isNotEmpty()) {
                            if (isRefresh) {
                                adapter.refreshData(items)
                            } else {
                                adapter.addData(items)
                            }
                        }
                    }
                    // A non-null nextCursor means more pages: the load-more spinner stops and the
                    // cursor is stored. Otherwise the footer switches to no-more-data. For
                    // example, nextCursor 40 makes the next load-more send 40.
                    if (recommendData.pagination != null
                        && recommendData.pagination!!.nextCursor != null
                    ) {
                        mViewBinding.refreshLayout.finishLoadMore()
                        nextCursor = recommendData.pagination!!.nextCursor!!
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // preCursor is converted with toLong and kept for the next refresh; if it is
                    // missing, the old value stays.
                    recommendData.pagination?.preCursor?.let {
                        prevCursor = it.toLong()
                    }
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }
                    // On refresh, null or empty items show the empty view with retry and skip
                    // loadComplete. On load-more, an empty page keeps the current rows and
                    // completes.
                    if (isRefresh) {
                        if (recommendData.items == null) {
                            mViewBinding.emptyView.loadEmpty(onRetryListener)
                            return@subscribe
                        }
                        if (recommendData.items?.isEmpty() == true) {
                            mViewBinding.emptyView.loadEmpty(onRetryListener)
                            return@subscribe
                        }
                    }
                    mViewBinding.emptyView.loadComplete()

                }, { e ->
                    toastErrorFragmentDefault(e)
                    // A failed refresh leaves an empty list, so it shows the fail view with retry.
                    // A failed load-more keeps the rows and only stops the spinner.
                    if (isRefresh) { // 刷新
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.emptyView.loadFail(onRetryListener)
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each created view registers once.
        EventBusHelper.unregister(this)
        disposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        // Events can arrive before initView or after the fragment is detached; both cases are
        // ignored.
        if (!::adapter.isInitialized || !isAdded) {
            return
        }
        adapter.refreshFollowState(e.user.uid, e.user.relation, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        // Only a login event carrying a uid triggers a full reload.
        if (e.hasUid()) {
            initData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, platform stays 0; with arguments but no PLATFORM key, it becomes 1.
        arguments?.let {
            platform = it.getInt("PLATFORM", 1)
        }
        // initView must run before initData, because loadData uses the lateinit adapter.
        initView()
        initData()
        EventBusHelper.register(this)
    }

    override fun bindingView(): FragmentThirdPartFriendMomentBinding {
        return FragmentThirdPartFriendMomentBinding.inflate(layoutInflater)
    }

    companion object {

        fun newInstance(platform: Int): ThirdPartFriendMomentFragment {
            val fragment = ThirdPartFriendMomentFragment()
            val args = Bundle()
            // Stored under the same key that onViewCreated reads.
            args.putInt("PLATFORM", platform)
            fragment.arguments = args
            return fragment
        }
    }

}
