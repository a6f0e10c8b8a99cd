/*
 * Shows the signed-in user's gift messages as a paged, pull-to-refresh list, loaded from the
 * message API with a numeric cursor. onViewCreated builds the list and then starts a first
 * refresh. A refresh resets the cursor to zero, and each later page continues from the msgId of
 * the last message received. Starting a load disposes any request still pending, so at most one
 * request runs at a time. Block changes newer than the last refresh reload the list, and follow
 * events patch the adapter in place.
 */
package com.telmezo.android.renvolix.section.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.data.bean.MessageListResponse
import com.telmezo.android.renvolix.databinding.CommonRefreshListBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import observer.ApiObserver
import org.greenrobot.eventbus.ThreadMode

class GiftMsgFragment : KaraBindFragment<CommonRefreshListBinding>() {

    companion object {
        /**
         * Page size sent with every request, whether it is a refresh or a load-more.
         */
        const val PAGE_COUNT = 20
    }

    //privates
    private var isViewCreated = false
    private lateinit var adapter: GiftMsgRvAdapter

    /**
     * Zero asks for the first page; after each non-empty page it holds the msgId of that page's
     * last message.
     */
    private var cursor = 0L
    /**
     * Kept so a new load or onDestroyView can cancel a request that has not finished.
     */
    private var httpDisposable: Disposable? = null

    /**
     * Retry action for the empty and fail states; it reruns the full refresh path, including the
     * loading indicator.
     */
    private val onRetryListener = View.OnClickListener { v: View ->
        if (context == null) return@OnClickListener
        initData()
    }

    /**
     * When signed out it opens login, shows the empty state and ends whichever spinner matches
     * isRefresh, so the refresh layout is not left spinning; it returns false to abort the load.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        if (!AccountManager.isLoggedIn) {
            LoginActivity.start(context!!, "gift_msg", null, null, null, false)
            mViewBinding.emptyView.loadEmpty(onRetryListener)
            if (isRefresh) mViewBinding.refreshLayout.finishRefresh() else mViewBinding.refreshLayout.finishLoadMore()
            return false
        }

        return true
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        mViewBinding.emptyView.setEmptyText(getString(R.string.Message_NewsNull))
        loadData(true)
    }

    private fun initView() {
        if (activity == null) {
            return
        }

        val context = activity ?: return
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.comment_divider))
        // The adapter has to exist before loadData runs, because the response callbacks use it;
        // onViewCreated calls initView before initData for this reason.
        adapter = GiftMsgRvAdapter(arrayListOf(), viewLifecycleOwner)
        mViewBinding.commonRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.commonRv.adapter = adapter
        mViewBinding.commonRv.addViewImpressionCallback(
            callback = { indexList ->
                indexList.forEach {
                    // The callback receives visible positions; an index that is out of range, or
                    // an item that is not a Message, gives null and is skipped.
                    val message = adapter.itemList.getOrNull(it) as? Message
                    if (!message?.openText.isNullOrBlank() &&
                        message?.openUrl?.contains("avatargashupon_rewards") == true
                    ) {
                        AppLog.logLabelEvent("avatar", "item_gift_view_detail_show")
                    }
                }
            }, adapter = adapter, lifecycleOwner = viewLifecycleOwner
        )

        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }

        // Bound to the view lifecycle and removed again in onDestroyView.
        RelationshipManager.observe(viewLifecycleOwner, requireFollowObserver(), requireBlackObserver())
    }

    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) return
        if (!isAdded) return

        mViewBinding.commonRv.visibility = View.VISIBLE

        if (isRefresh) {
            // A refresh restarts paging and records the request time that onBlackChange compares
            // against.
            cursor = 0L
            recordRequestTimestamp()
        }

        // Cancelling the earlier request stops an older page from landing after a newer one, for
        // example when a refresh starts during a load-more.
        httpDisposable?.disposeSubscriptionIfActive()
        httpDisposable = HttpManager.api
                .getMessageListV2("gift", cursor, PAGE_COUNT)
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<MessageListResponse>() {
                    override fun onNext(response: MessageListResponse) {
                        val data = response.list
                        if (!data.isNullOrEmpty()) {
                            if (isRefresh) {
                                adapter.refreshData(data)
                            } else {
                                adapter.addData(data)
                            }
                            // Advances paging: if the last message has msgId 500, the next
                            // load-more sends 500 as the cursor.
                            cursor = data.last().msgId
                        } else if (isRefresh) {
                            adapter.refreshData(arrayListOf())
                        }

                        // Only hasMore equal to 1 keeps load-more enabled; any other value marks
                        // the end of the list.
                        if (response.hasMore == 1) {
                            mViewBinding.refreshLayout.finishLoadMore()
                        } else {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }

                        if (isRefresh) {
                            mViewBinding.refreshLayout.finishRefresh()
                        }

                        // After an empty refresh, the empty view is shown only when the server
                        // reports nothing more; if hasMore is 1, the view just completes.
                        if (isRefresh && response.list.isNullOrEmpty()) {
                            if (response.hasMore != 1) {
                                mViewBinding.emptyView.loadEmpty(onRetryListener)
                            } else {
                                mViewBinding.emptyView.loadComplete()
                            }
                        } else {
                            mViewBinding.emptyView.loadComplete()
                        }
                    }

                    override fun onError(e: Throwable) {
                        this@GiftMsgFragment.toastErrorFragmentDefault(e)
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

    override fun getLayout(): Int = R.layout.common_refresh_list

    override fun getPathId(): String = "gift"

    override fun getPathLevel(): Int = 2

    override fun getPathMutex(): Boolean = true

    override fun initDataBinding(vb: CommonRefreshListBinding) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The flag is set only after initView has built the adapter and list.
        this.isViewCreated = true
        initData()
        // Registered after the first load starts; unregistered in onDestroyView.
        EventBusHelper.register(this)
    }

    override fun onBlackChange(timestamp: Long) {
        super.onBlackChange(timestamp)
        // Reloads only for a block change made after the last refresh was requested, since an
        // older change is already reflected in the loaded data.
        if (timestamp > lastRequestTimestamp) {
            initData()
        }
    }

    override fun onFollowChange(timestamp: Long) {
        super.onFollowChange(timestamp)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        // Updates that user's follow state in the loaded rows without fetching again.
        adapter.refreshUserFollowCount(e.user.uid, e.user.relation)
    }

    override fun onDestroyView() {
        // Cancels the pending request so its callbacks do not run against a destroyed view.
        httpDisposable?.disposeSubscriptionIfActive()
        RelationshipManager.removeObservers(viewLifecycleOwner)
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }
}
