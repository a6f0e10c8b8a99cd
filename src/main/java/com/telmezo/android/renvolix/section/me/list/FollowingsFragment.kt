/*
 * Shows a paged, pull-to-refresh list of the users that the given uid follows. onViewCreated runs
 * initView first, which reads the uid and builds the adapter. It then runs initData, which shows
 * the loading state and calls loadData(true). loadData checks the network through checkLoad and
 * requests a page at the current cursor, then fills the adapter, the refresh layout and the empty
 * view from the response. The cursor, adapter and in-flight disposable are shared across refresh,
 * load-more, block-change reloads and the follow-count updates from the event bus.
 */
package com.telmezo.android.renvolix.section.me.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.FollowResponse
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.CommonRefreshListBinding
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.eventbus.EventBusHelper
import observer.ApiObserver

class FollowingsFragment : KaraBindFragment<CommonRefreshListBinding>() {

    private var uid: String? = null
    private lateinit var adapter: FansRvAdapter

    private var cursor: Int = 0
    private var httpDisposable: Disposable? = null

    /**
     * Clicks that arrive after the fragment has lost its context are ignored; otherwise the list
     * restarts from page 0 with the loading state shown.
     */
    private val onRetryListener = View.OnClickListener {
        if (context == null) {
            return@OnClickListener
        }

        initData()
    }

    override fun getLayout(): Int {
        return R.layout.common_refresh_list
    }

    override fun initDataBinding(vb: CommonRefreshListBinding) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        EventBusHelper.register(this)
    }

    /**
     * Returns false when there is no network, and closes whichever indicator matches the request
     * kind. If context is null the check is skipped and the load goes ahead.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        context?.let {
            if (!NetworkManager.instance.isNetworkAvailable()) {
                // 如果网络不可用，仅在还未加载到数据的时候展示失败页面
                if (::adapter.isInitialized && null != adapter.data) {
                    // A list that already has items keeps them and only shows a toast; an empty
                    // list shows the no-network page with a retry button.
                    if (adapter.data.isNotEmpty()) {
                        toastNoNetwork(it)
                        mViewBinding.emptyView.loadComplete()
                    } else {
                        mViewBinding.emptyView.noNetwork(onRetryListener)
                    }
                }

                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }

                return false
            }
        }

        return true
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initView() {
        // Returning here leaves uid null, so any later loadData returns before sending a request.
        activity ?: return

        val args = arguments
        uid = args?.getString("UID")

        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.list_decorator_drawable))

        val accountManager = AccountManager
        // The third argument is the same isDifferentUid(uid) result that picks the empty-list text
        // below.
        adapter = FansRvAdapter(ArrayList(), false, accountManager.isDifferentUid(uid))

        mViewBinding.commonRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.commonRv.adapter = adapter
        mViewBinding.commonRv.addItemDecoration(divider)
        // Each visible position is logged once per callback; getOrNull keeps stale positions from
        // throwing, and their missing fields are logged as the string "null".
        mViewBinding.commonRv.addViewImpressionCallback({ list ->
            if (::adapter.isInitialized) {
                for (position in list) {
                    AnalyticsTracker.logEvent("user_list", "user:view", mapOf(
                            "uid" to adapter.data.getOrNull(position)?.user?.uid.toString(),
                            "info_category" to adapter.data.getOrNull(position)?.user?.introducationCategory.toString()))
                }
            }
        })

        // Refresh starts again from page 0, while load-more continues from the current cursor.
        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }

        mViewBinding.emptyView.setEmptyText(
                if (accountManager.isDifferentUid(uid)) {
                    mViewBinding.emptyView.resources.getString(R.string.me_list_no_contents_others)
                } else {
                    mViewBinding.emptyView.resources.getString(R.string.no_followings)
                }
        )

        // Bound to the view lifecycle and removed again in onDestroyView.
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())
    }

    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    /**
     * Only block changes newer than the last refresh request cause a reload. For a request at
     * 1000, a change at 1200 reloads, while a change at 900 is already reflected and is ignored.
     */
    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        if (timestamp > lastRequestTimestamp) {
            initData()
        }
    }

    /**
     * Builds at most 20 users from the first adapter entries and skips entries without a user, so
     * the result can be shorter. If 2 of the first 20 are missing a user, it returns 18. A missing
     * relation gives counts of 0 and a null relation. The adapter must already be initialized.
     */
    fun getFollowingDataBY20(): ArrayList<User> {
        val userList = ArrayList<User>()
        for (followShip in adapter.data.subList(0, adapter.data.size.coerceAtMost(20))) {
            if (null != followShip.user) {
                val user = followShip.user!!.toUser()
                user.songCount = followShip.relation?.songCount ?: 0
                user.followerCount = followShip.relation?.followerCount ?: 0
                user.relation = followShip.relation?.relation
                userList.add(user)
            }
        }
        return userList
    }

    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) {
            return
        }

        if (uid == null) {
            return
        }

        mViewBinding.commonRv.visibility = View.VISIBLE

        // Disposing the in-flight request stops an older page from arriving after the refresh;
        // load-more requests are not cancelled and simply replace the stored disposable.
        if (isRefresh) {
            cursor = 0
            httpDisposable?.dispose()

            // 记录请求时间戳，用于与之后的关系变更时间比较
            recordRequestTimestamp()
        }

        // The cursor is a page index and moves up by one only for a non-empty page. A refresh that
        // returns 20 users sets it to 1, so the next load-more asks for page 1.
        httpDisposable = HttpManager.api
                .getFollowingUsers(cursor, uid!!, null, null, null)
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<FollowResponse>() {
                    override fun onNext(t: FollowResponse) {
                        // A refresh hands even an empty list to refreshData, while load-more
                        // appends only non-empty pages. A null users field leaves both the adapter
                        // and the cursor unchanged.
                        t.users?.let { users ->
                            if (isRefresh) {
                                adapter.refreshData(users)
                            } else if (users.isNotEmpty()) {
                                adapter.addData(users)
                            }
                            if (users.isNotEmpty()) {
                                cursor += 1
                            }
                        }

                        if (!t.hasMore) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            mViewBinding.refreshLayout.finishLoadMore()
                        }

                        if (isRefresh) {
                            mViewBinding.refreshLayout.finishRefresh()
                        }

                        // For a refresh, users mean content is shown. No users and no further
                        // pages shows the empty page, and no users with more pages still shows
                        // content. A load-more always leaves the current content visible.
                        if (isRefresh) {
                            if (null != t.users && t.users!!.isNotEmpty()) {
                                mViewBinding.emptyView.loadComplete()
                            } else if (!t.hasMore) {
                                mViewBinding.emptyView.loadEmpty(onRetryListener)
                            } else {
                                mViewBinding.emptyView.loadComplete()
                            }
                        } else {
                            mViewBinding.emptyView.loadComplete()
                        }
                    }

                    // A failed refresh replaces the list with the failure page and a retry button;
                    // a failed load-more keeps the rows already loaded.
                    override fun onError(e: Throwable) {
                        this@FollowingsFragment.toastErrorFragmentDefault(e)

                        if (isRefresh) {
                            mViewBinding.refreshLayout.finishRefresh()
                            mViewBinding.emptyView.loadFail(onRetryListener)
                        } else {
                            mViewBinding.refreshLayout.finishLoadMore()
                            mViewBinding.emptyView.loadComplete()
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Observers, the dialog, the bus registration and the pending request are all released before
     * super, so no later callback reaches the destroyed view binding.
     */
    override fun onDestroyView() {
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        adapter.dismissDialog()
        EventBusHelper.unregister(this)
        httpDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Updates the follow data of the matching row in place on the main thread, with no reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        adapter.refreshUserFollowCount(event.user.uid, event.user.relation)
    }

    companion object {
        /**
         * The "UID" key must match the one initView reads, or uid stays null and nothing loads.
         */
        fun newInstance(uid: String): FollowingsFragment {
            val fragment = FollowingsFragment()
            val args = Bundle()
            args.putString("UID", uid)
            fragment.arguments = args
            return fragment
        }
    }
}
