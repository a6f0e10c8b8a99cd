/*
 * Shows a paged, pull-to-refresh list of follow messages, requested with the "following" type.
 * onViewCreated sets up the RecyclerView and refresh listeners, then initData shows the loading
 * state and asks for the first page. loadData first passes checkLoad (network and login), then
 * requests a page from the cursor and either replaces or appends the adapter data. It also settles
 * the refresh layout and empty view in one of several states. The cursor and the single pending
 * request are shared between refreshes and load-more calls. Follow changes arriving on the event
 * bus update the adapter between onViewCreated and onDestroyView.
 */
package com.telmezo.android.renvolix.section.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.Subscribe
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.MessageListResponse
import com.telmezo.android.renvolix.databinding.CommonRefreshListBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import observer.ApiObserver

class FansMsgFragment : KaraBindFragment<CommonRefreshListBinding>() {

    companion object {
        /**
         * Number of messages asked for in each request.
         */
        const val PAGE_COUNT = 20

        /**
         * The title is stored under the "STRING" key of the arguments bundle.
         */
        fun newInstance(title: String? = null): FansMsgFragment {
            val fragment = FansMsgFragment()
            fragment.arguments = Bundle().apply {
                putString("STRING", title)
            }
            return fragment
        }
    }
    override fun getLayout(): Int = R.layout.common_refresh_list

    override fun initDataBinding(vb: CommonRefreshListBinding) {

    }

    override fun getPathId(): String = "follow"


    /**
     * Created in initView, which returns early without an activity; checkLoad guards with
     * isInitialized, but the event handler does not.
     */
    private lateinit var adapter: FansMsgRvAdapter
    /**
     * 0 asks for the newest page; after each non-empty page it holds the last item's msgId.
     */
    private var cursor = 0L
    private var isViewCreated = false
    /**
     * Holds the one in-flight request; each new load and onDestroyView dispose it, so stale
     * responses are dropped.
     */
    private var httpDisposable: Disposable? = null

    /**
     * Returns false and stops the active refresh or load-more indicator when offline or logged
     * out. Offline with items shown, a toast appears and the list stays; offline with an empty
     * list, the no-network view with retry appears. Logged out, the login screen is opened and the
     * empty view shows.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        // When the fragment has no context, the network check is skipped entirely and only the
        // login check runs.
        context?.apply {
            if (!NetworkManager.instance.isNetworkAvailable()) {
                if (this@FansMsgFragment::adapter.isInitialized && adapter.data != null) {
                    if (adapter.data!!.isNotEmpty()) {
                        toastNoNetwork()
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
        if (!AccountManager.instance.isLoggedIn()) {
            LoginActivity.start(context!!, "follow_msg", null, null, null, false)
            mViewBinding.emptyView.loadEmpty(onRetryListener)
            if (isRefresh) mViewBinding.refreshLayout.finishRefresh() else mViewBinding.refreshLayout.finishLoadMore()
            return false
        }
        return true
    }

    /**
     * Retry restarts from the loading state with a full refresh, but only while the fragment is
     * attached.
     */
    private val onRetryListener = View.OnClickListener {
        context?.run {
            initData()
        }
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        mViewBinding.emptyView.setEmptyText(getString(R.string.Message_NewsNull))
        loadData(true)
    }

    private fun initView() {
        activity ?: return
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(resources.getDrawable(R.drawable.divider))
        adapter = FansMsgRvAdapter(ArrayList())
        val layoutManager = LinearLayoutManager(activity)
        mViewBinding.commonRv.layoutManager = layoutManager
        mViewBinding.commonRv.adapter = adapter
        mViewBinding.commonRv.addItemDecoration(decoration)

        // Logs one view event per visible position; getOrNull makes a position past the data log
        // "null" for uid and category.
        mViewBinding.commonRv.addViewImpressionCallback({
            it.forEach { itPos ->
                    val uid = adapter.data.getOrNull(itPos)?.user?.uid
                    val infoCategory = adapter.data.getOrNull(itPos)?.user?.infoCategory
                    AppLog.logEvent("user_list", "user:view", hashMapOf("uid" to "$uid", "info_category" to "$infoCategory"))

            }
        })

        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }


    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) {
            return
        }
        mViewBinding.commonRv.visibility = View.VISIBLE
        if (isRefresh) {
            // A refresh starts again from the newest page, discarding the load-more position.
            cursor = 0L
        }
        httpDisposable?.dispose()
        httpDisposable = HttpManager.instance.api
                .getMessageListV2("following", cursor, PAGE_COUNT)
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<MessageListResponse>() {
                    override fun onNext(t: MessageListResponse) {
                        t.list?.run {
                            if (isNotEmpty()) {
                                if (isRefresh) {
                                    adapter.refreshData(this.toMutableList())
                                } else {
                                    adapter.addData(this.toMutableList())
                                }
                                // For example, a page whose items end with msgId 71 makes the next
                                // load-more request start from cursor 71.
                                cursor = last().msgId
                            }
                        }
                        // Only a hasMore of exactly 1 keeps load-more enabled; any other value
                        // marks the list as finished.
                        if (t.hasMore == 1) {
                            mViewBinding.refreshLayout.finishLoadMore()
                        } else {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        if (isRefresh) {
                            mViewBinding.refreshLayout.finishRefresh()
                        }
                        // An empty refresh clears the list. The empty view is shown only when the
                        // server also reports no more data; otherwise the view is marked complete.
                        if (isRefresh) {
                            if (t.list.isNullOrEmpty()) {
                                adapter.refreshData(ArrayList())
                                if (t.hasMore == 1) {
                                    mViewBinding.emptyView.loadComplete()
                                } else {
                                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                                }
                            } else {
                                mViewBinding.emptyView.loadComplete()
                            }
                        } else {
                            mViewBinding.emptyView.loadComplete()
                        }
                    }

                    override fun onComplete() {
                    }

                    // A failed refresh shows the fail view with retry, while a failed load-more
                    // keeps the current list and only stops the indicator.
                    override fun onError(e: Throwable) {
                        toastErrorFragmentDefault(e)
                        if (isRefresh) {
                            mViewBinding.refreshLayout.finishRefresh()
                            mViewBinding.emptyView.loadFail(onRetryListener)
                        } else {
                            mViewBinding.refreshLayout.finishLoadMore()
                            mViewBinding.emptyView.loadComplete()
                        }
                    }
                })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initData so the adapter and listeners exist when the first page
        // arrives.
        initView()
        isViewCreated = true
        initData()
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering and disposing here stops event and network callbacks from touching the
        // destroyed view binding.
        EventBusHelper.unregister(this)
        httpDisposable?.dispose()
    }


    override fun getPathMutex(): Boolean {
        return true
    }

    override fun getPathLevel(): Int {
        return 2
    }

    /**
     * Runs on the main thread and updates the rows of the given uid with its new relation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        adapter.refreshUserFollowCount(e.user.uid, e.user.relation)
    }

}
