/*
 * Shows a pull-to-refresh, cursor-paged list of comment messages. Every load goes through
 * `checkLoad`, which stops the request when offline or logged out and closes whichever spinner
 * started it. `loadData` keeps a single request alive at a time, resets the cursor on refresh, and
 * advances it to the last item's `msgId` after each non-empty page. Block changes newer than the
 * last refresh trigger a full reload, and follow events patch user relations in place. All
 * listeners and the pending request tied to the view are released in `onDestroyView`.
 */
package com.telmezo.android.renvolix.section.message

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.databinding.CommonRefreshListBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentMsgFragment : KaraBindFragment<CommonRefreshListBinding>() {

    private lateinit var adapter: CommentMsgRvAdapter
    private var isViewCreated = false
    /**
     * Holds the `msgId` of the last loaded item; 0 requests the first page.
     */
    private var cursor = 0L
    /**
     * Only one request is kept; it is disposed before each new load and when the view is
     * destroyed.
     */
    private var httpDisposable: Disposable? = null
    override fun getPathId(): String {
        return "comment"
    }

    override fun getPathLevel(): Int {
        return 2
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    override fun getLayout(): Int {
        return R.layout.common_refresh_list
    }

    override fun initDataBinding(vb: CommonRefreshListBinding) {

    }

    /**
     * The retry button on the empty view restarts a full refresh, but only while the fragment is
     * attached.
     */
    private val onRetryListener = View.OnClickListener {
        if (context != null) {
            initData()
        }
    }

    /**
     * Returns false after closing the refresh or load-more spinner, so the caller must not start a
     * request. When offline with items already shown, it only toasts and keeps the list. When
     * offline with an empty list, it shows the no-network view. If the adapter was never created,
     * the empty view is left untouched.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        context?.also {
            if (!NetworkManager.instance.isNetworkAvailable()) {
                if (::adapter.isInitialized && adapter != null) {
                    if (adapter.data != null) {
                        if (adapter.data.isNotEmpty()) {
                            toastNoNetwork(it)
                            mViewBinding.emptyView.loadComplete()
                        } else {
                            mViewBinding.emptyView.noNetwork(onRetryListener)
                        }
                    }
                }
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                return false
            }
            // When logged out, this opens login without finishing this screen and shows the empty
            // view with retry.
            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(it, from = "comment_msg", autoFinish = false)
                mViewBinding.emptyView.loadEmpty(onRetryListener)
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                return false
            }
        }
        // Also reached when there is no context; in that case neither check runs.
        return true
    }

    private fun initView() {
        val act = activity ?: return
        // If there is no activity, the early return leaves the adapter uninitialized, which
        // `checkLoad` guards against.
        adapter = CommentMsgRvAdapter(ArrayList(), lifecycleScope)
        mViewBinding.commonRv.layoutManager = LinearLayoutManager(act)
        mViewBinding.commonRv.adapter = adapter
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(isRefresh = true)
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(isRefresh = false)
        }

        // log
        mViewBinding.commonRv.addViewImpressionCallback(callback = {
            it.forEach { index ->
                AppLog.logEvent(
                    "msg_comment",
                    "comment_show",
                    hashMapOf(
                        "comment_id" to (adapter.data.getOrNull(index)?.msgId?.toString() ?: "")
                    )
                )
            }
        })
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        mViewBinding.emptyView.setEmptyText(getString(R.string.Message_NewsNull))
        // Shows the loading state and the empty text first, then refreshes from the first page.
        loadData(isRefresh = true)
    }

    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) {
            return
        }
        mViewBinding.commonRv.visibility = View.VISIBLE
        if (isRefresh) {
            // A refresh restarts from cursor 0 and records the request time that `onBlackChange`
            // compares against.
            cursor = 0L
            recordRequestTimestamp()
        }
        httpDisposable?.dispose()
        // Requests up to `PAGE_COUNT` (20) items of type "comment" after `cursor`.
        httpDisposable = HttpManager.instance.api.getMessageListV2("comment", cursor, PAGE_COUNT).unwrapOnMainThread().subscribe(
            { res ->
                res.list?.also { list ->
                    if (list.isNotEmpty()) {
                        if (isRefresh) {
                            adapter.refreshData(list)
                        } else {
                            adapter.addData(list)
                        }
                        // For example, a page ending at `msgId` 5012 makes the next load-more send
                        // 5012.
                        cursor = list.last().msgId
                    } else if (isRefresh) {
                        // An empty refresh clears the old items, while an empty load-more page
                        // leaves the data and cursor unchanged.
                        adapter.refreshData(list)
                    }
                }
                // Only a `hasMore` of exactly 1 keeps load-more enabled; any other value marks the
                // list as finished.
                if (res.hasMore == 1) {
                    mViewBinding.refreshLayout.finishLoadMore()
                } else {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                }
                // The empty view appears only when a refresh returned no items and the server
                // reports no more.
                if (isRefresh && (res.list == null || res.list.isNullOrEmpty()) && res.hasMore != 1) {
                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                } else {
                    mViewBinding.emptyView.loadComplete()
                }
            },
            {
                toastErrorFragmentDefault(it)
                // A failed refresh shows the fail view with retry, while a failed load-more keeps
                // the current list visible.
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.emptyView.loadFail(onRetryListener)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.emptyView.loadComplete()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        isViewCreated = true
        // Runs after `initView`, so the adapter and the refresh listeners already exist.
        initData()
        // Registered against `viewLifecycleOwner` and removed again in `onDestroyView`.
        RelationshipManager.observe2(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())
        EventBusHelper.register(this)
    }

    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // Reloads only for changes after the last refresh. For example, a request at 1000 and a
        // change at 1200 reloads, while a change at 900 is ignored.
        if (timestamp > lastRequestTimestamp) {
            initData()
        }
    }

    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    override fun onDestroyView() {
        // Disposed first so that a late response cannot touch the view being torn down.
        httpDisposable?.dispose()
        RelationshipManager.removeObservers2(viewLifecycleOwner)
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread because it updates the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        adapter.refreshUserRelation(e.user.uid, e.user.relation)
    }

    companion object {
        const val PAGE_COUNT = 20
        /**
         * The title is stored under the "STRING" key.
         */
        fun newInstance(title: String? = null): CommentMsgFragment {
            val args = Bundle().apply {
                putString("STRING", title)
            }
            return CommentMsgFragment().apply {
                arguments = args
            }
        }
    }

}
