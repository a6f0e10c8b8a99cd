/*
 * Shows a paged, pull-to-refresh list of followers for the user id given to newInstance, loaded
 * through HttpManager's getFollowers call. onViewCreated runs initView first, which reads the uid
 * and sets up the adapter, swipe menu and listeners. It then runs initData, which starts the first
 * refresh. loadData checks the network, resets the list and cursor on refresh, and its observer
 * replaces or appends rows while driving the refresh layout and the empty view. EventBus handlers,
 * registered after the adapter exists, drop blocked users and pass follow changes to the adapter.
 */
package com.telmezo.android.renvolix.section.me.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.FollowResponse
import com.telmezo.android.renvolix.data.bean.FollowShip
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FansRefreshListBinding
import com.telmezo.android.renvolix.utils.BlockResult
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.showBlockUserDialogWithDefaults
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.yanzhenjie.recyclerview.SwipeMenuItem
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import observer.ApiObserver

class FansFragment : KaraBindFragment<FansRefreshListBinding>() {

    /**
     * Read from the "UID" argument in initView. loadData does nothing while it is null, and
     * AccountManager checks it to choose the swipe menu, the adapter flag and the empty text.
     */
    private var uid: String? = null

    companion object FansFragmentFactory {
        /**
         * Stores the uid under the "UID" key that initView reads back.
         */
        fun newInstance(uid: String): FansFragment {
            val fragment = FansFragment()
            val bundle = Bundle()
            bundle.putString("UID", uid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: FansRvAdapter

    /**
     * Page index sent to getFollowers. It is reset to 0 on refresh and raised by one after each
     * page that returns users, so an empty page leaves the next request on the same index. For
     * example, a refresh loads page 0 and the cursor becomes 1, so the next load-more requests 1.
     */
    private var cursor: Int = 0
    /**
     * Holds the latest request so onDestroyView can dispose it.
     */
    private var httpDisposable: Disposable? = null

    override fun getLayout() = 2131559054

    override fun initDataBinding(vb: FansRefreshListBinding) {

    }

    /**
     * Retry handler for the empty view. It restarts with a full refresh only while the fragment
     * still has a context.
     */
    private val onRetryListener = View.OnClickListener {
        context?.let {
            initData()
        }
    }

    /**
     * Returns false and settles the UI when offline. With rows already shown it toasts and keeps
     * the list; with an empty list it shows the no-network state. Either way it stops the spinner
     * for the matching refresh or load-more so the layout is not left waiting. Without a context
     * the check is skipped and it returns true.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        context?.let { context->
            if (!NetworkManager.instance.isNetworkAvailable) {
                if (::adapter.isInitialized && adapter.data != null) {
                    if (!adapter.data.isEmpty()) {
                        toastNoNetwork(context)
                        mViewBinding.emptyView.loadComplete()
                    } else {
                        mViewBinding.emptyView
                                .noNetwork(onRetryListener)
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

    /**
     * Shows the loading state before a full refresh; used on first display and on retry.
     */
    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        // Nothing is set up without an activity, since requireActivity is called further down.
        activity ?: return
        uid = arguments?.getString("UID")
        adapter = FansRvAdapter(ArrayList(), true, AccountManager.isDifferentUid(uid))
        mViewBinding.fansRv.setSwipeMenuCreator { _, rightMenu, _ ->

            val menu: SwipeMenuItem = SwipeMenuItem(mViewBinding.fansRv.context)
            // Otherwise a zero-width item leaves no visible swipe action
            if (AccountManager.isSameUid(uid)) {
                menu.setText(getString(2131886422))
                menu.setBackgroundColorResource(2131101282)
                menu.setTextColor(Color.WHITE)
                menu.setTextSize(14)
                menu.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT)
                context?.let {
                    menu.setWidth(DisplayUtils.dpIntToPxWithContext(it, 90).toInt())
                }
            } else {
                context?.let {
                    menu.setWidth(DisplayUtils.dpIntToPxWithContext(it, 0).toInt())
                }
            }
            rightMenu.addMenuItem(menu)
        }
        // Builds a minimal User from the row's follow record, marked as not blacklisted, and opens
        // the block dialog. The row is removed only later, by onBlackSomeoneEvent.
        mViewBinding.fansRv.setOnItemMenuClickListener { bridge, adapterPosition ->
            bridge.closeMenu()
            if (!::adapter.isInitialized) return@setOnItemMenuClickListener
            val simpleUser = adapter.data[adapterPosition] as FollowShip
            context?.let { context ->
                findActivity(context)?.let {
                    User().let { user ->
                        user.uid = simpleUser.user?.uid.orEmpty()
                        user.relation = simpleUser.relation?.relation
                        user.isInBlackList = false
                        showBlockUserDialogWithDefaults(it, user, null, null, false)
                    }
                }
            }
        }

        mViewBinding.fansRv.setupLinearAdapter(
            adapter,
            divideHorizontal = true,
            setConcatAdapter = false
        )
        // Logs one view event per visible position. getOrNull keeps stale positions from throwing,
        // and a missing row logs the text "null" for both fields.
        mViewBinding.fansRv.addViewImpressionCallback(
            callback = {
                if (::adapter.isInitialized) {
                    for (i in it) {
                        AnalyticsTracker.logEvent("user_list", "user:view", mapOf(
                            "uid" to (adapter.data.getOrNull(i) as FollowShip?)?.user?.uid.toString(),
                            "info_category" to (adapter.data.getOrNull(i) as FollowShip?)?.user?.introducationCategory.toString()
                        ))
                    }
                }
            }
        )

        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }

        mViewBinding.emptyView.setEmptyText(
            if (AccountManager.isDifferentUid(uid)) requireActivity().getString(2131887588)
            else requireActivity().getString(2131887583)
        )

    }

    /**
     * Serves both refresh and load-more. It bails out when offline or when uid is missing, and on
     * refresh it clears the rows and cursor before sending the request, so the new first page
     * replaces the old list.
     */
    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) return
        val uid = uid ?: return
        val observer: ApiObserver<FollowResponse> = object : ApiObserver<FollowResponse>() {
            // A failed refresh has already cleared the list, so the fail state with retry is
            // shown. A failed load-more keeps the rows already loaded.
            override fun onError(e: Throwable) {
                this@FansFragment.toastErrorFragmentDefault(e)
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.emptyView.loadFail(onRetryListener)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.emptyView.loadComplete()
                }
            }

            override fun onComplete() {}

            // Only non-empty pages change the rows and advance the cursor. hasMore decides whether
            // the footer may load again.
            override fun onNext(t: FollowResponse) {
                t.users?.let { users ->
                    if (users.isNotEmpty()) {
                        if (isRefresh) {
                            adapter.refreshData(users)
                        } else {
                            adapter.addData(users)
                        }
                        cursor++
                    }
                }
                if (t.hasMore) {
                    mViewBinding.refreshLayout.finishLoadMore()
                } else {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (isRefresh) mViewBinding.refreshLayout.finishRefresh()
                // The empty state appears only for a refresh that returned no users and reports no
                // more. For example, an empty first page with hasMore true still shows the list,
                // so the user can load more.
                if (isRefresh && t.users.isNullOrEmpty() && !t.hasMore) {
                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                } else {
                    mViewBinding.emptyView.loadComplete()
                }

            }

        }

        if (isRefresh) {
            adapter.refreshData(ArrayList())
            cursor = 0
            recordRequestTimestamp()
        }
        httpDisposable = HttpManager.instance.api
                .getFollowers(cursor, uid, null, null)
                .unwrapOnMainThread()
                .subscribeWith(observer)
    }

    /**
     * Unregisters from EventBus and disposes the pending request before the view is destroyed, so
     * neither the handlers nor the observer touch the binding afterwards.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        adapter.dismissDialog()
        httpDisposable?.dispose()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackSomeoneEvent(blockResult: BlockResult) {
        // Acts only on a successful add-to-blacklist. It removes the first row whose user id
        // matches and redraws the whole list.
        if (!blockResult.isAddBlack || !blockResult.isOperateSuccess) return
        adapter.data.firstOrNull {
            it.user?.uid == blockResult.uid
        }?.let { data ->
            adapter.data.remove(data)
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        // Passes the changed user's id and relation to the adapter instead of reloading the list.
        adapter.refreshUserFollowCount(e.user.uid, e.user.relation)
    }

    /**
     * initView must run before initData so that uid and the adapter exist. Registration comes last
     * so the event handlers find the adapter set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        EventBusHelper.register(this)
    }
}
