/*
 * Shows the paged follower list of the user whose uid arrives in the arguments, as a picker inside
 * `RecentChatActivity`. `onViewCreated` runs `initView` before `initData`, because `initView` sets
 * the lateinit adapter and the `uid` that `loadData` needs. Pull-to-refresh and load-more both go
 * through `loadData`, which checks the network, calls `getFollowers` with the page `cursor`, and
 * then updates the adapter, the refresh footer and the empty view. A tap either toggles a
 * multi-selection with the activity or hands the contact to the activity's static callback. The
 * activity reports selection changes back through `onSelectItemChanged`, and EventBus relation
 * changes arrive while the view exists.
 */
package com.telmezo.android.renvolix.section.me.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.HttpApi
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.im.RecentChatActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.FollowResponse
import com.telmezo.android.renvolix.data.bean.FollowShip
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.CommonRefreshListBinding
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import org.greenrobot.eventbus.Subscribe
import app.eventbus.EventBusHelper
import app.event.FollowChangedEvent
import io.reactivex.disposables.Disposable
import observer.ApiObserver
import org.greenrobot.eventbus.ThreadMode

class SelectFansFragment : KaraBindFragment<CommonRefreshListBinding>(), SelectFansRvAdapter.OnFansClickListener, RecentChatActivity.OnSelectItemChangedListener {

    /**
     * This is the page number sent to `getFollowers`. It is reset to 0 on refresh and only moves
     * forward when a page brings at least one user.
     */
    private var cursor = 0

    private lateinit var adapter: SelectFansRvAdapter
    private var httpDisposable: Disposable? = null

    private var uid: String? = null

    override fun getLayout() = R.layout.common_refresh_list

    /**
     * The `context` check keeps a retry tap from loading after the fragment has detached.
     */
    private val onRetryListener = View.OnClickListener {
        if (context != null) {
            initData()
        }
    }

    /**
     * This returns false only when attached and offline. The no-network view with a retry shows
     * only over an empty list, while a non-empty list keeps its rows and gets a toast. Whichever
     * indicator started this load is finished, so it does not spin forever.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        context?.let { ctx ->
            if (!NetworkManager.instance.isNetworkAvailable()) {
                if (::adapter.isInitialized) {
                    if (adapter.data.isEmpty()) {
                        mViewBinding.emptyView.noNetwork(onRetryListener)
                    } else {
                        ctx.toastNoNetwork()
                        mViewBinding.emptyView.loadComplete()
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
        if (activity == null) return
        arguments?.let {
            uid = it.getString("UID")
        }
        val divideItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        divideItemDecoration.setDrawable(resources.getDrawable(R.drawable.compose_rv_divider_bolded))
        // `isDifferentUid(uid)` decides the guest flag passed to the adapter and, below, which
        // empty-state text is used. The multi-select mode is read once here from the activity's
        // static flag.
        adapter = SelectFansRvAdapter(mutableListOf(), true, AccountManager.instance.isDifferentUid(uid), this, RecentChatActivity.mIsSelectMultiContacts)
        mViewBinding.commonRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.commonRv.adapter = adapter
        mViewBinding.commonRv.addItemDecoration(divideItemDecoration)
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        mViewBinding.emptyView.emptyText = if (AccountManager.instance.isDifferentUid(uid)) mViewBinding.emptyView.context.getString(R.string.following_empty_guest) else mViewBinding.emptyView.context.getString(R.string.fans_empty)
    }

    private fun loadData(isRefresh: Boolean) {
        // `checkLoad` comes first, so an offline load ends its indicator before the `uid` check
        // can return.
        if (!checkLoad(isRefresh)) return
        if (uid == null) return
        mViewBinding.commonRv.visibility = View.VISIBLE

        // On refresh, the adapter receives an empty list and the cursor is reset before the
        // request, so the first page is fetched again.
        if (isRefresh) {
            adapter.refreshData(mutableListOf())
            cursor = 0
        }
        httpDisposable = HttpManager.instance.api.getFollowers(
                cursor,
                uid!!,
                null,
                null
        )
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<FollowResponse>() {
                    override fun onNext(followResponse: FollowResponse) {
                        followResponse.users?.let {
                            // An empty page leaves the list and the cursor unchanged, so the next
                            // load-more asks for the same page.
                            if (it.isEmpty()) return@let
                            if (isRefresh) {
                                adapter.refreshData(it)
                            } else if (!isRefresh) {
                                adapter.addData(it)
                            }
                            cursor += 1
                        }
                        // `hasMore` alone decides whether the footer allows further loads.
                        if (followResponse.hasMore) {
                            mViewBinding.refreshLayout.finishLoadMore()
                        } else {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }

                        if (isRefresh) {
                            mViewBinding.refreshLayout.finishRefresh()
                        }
                        // After a refresh, the empty state appears only when no users came back
                        // and `hasMore` is false. For example, `users=[]` with `hasMore=false`
                        // gives `loadEmpty`, while `users=[]` with `hasMore=true` still counts as
                        // loaded.
                        if (isRefresh) {
                            if ((followResponse.users != null && followResponse.users!!.isNotEmpty()) || followResponse.hasMore) {
                                mViewBinding.emptyView.loadComplete()
                            } else {
                                mViewBinding.emptyView.loadEmpty(onRetryListener)
                            }
                        } else {
                            mViewBinding.emptyView.loadComplete()
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        toastErrorFragmentDefault(e)
                        // A failed refresh shows the failure view with a retry. A failed load-more
                        // keeps the rows already shown.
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


    override fun initDataBinding(binding: CommonRefreshListBinding) {
    }

    override fun onClickFans(view: View, fans: FollowShip) {
        val simpleUser = fans.user ?: return
        val activity = activity ?: return
        RecentContactsItem(
                simpleUser.uid,
                simpleUser.avatarUrl,
                simpleUser.screenName
        ).let {
            // In multi-select, the row's current state is copied into the item, the activity may
            // flip it in `onSelectItemChanged(it, 1)`, and the result is copied back before the
            // row is redrawn. The row is located through `indexOf`, which uses the list's
            // equality.
            if (RecentChatActivity.mIsSelectMultiContacts) {
                if (activity is RecentChatActivity) {
                    it.isSelected = fans.isSelected
                    (activity as RecentChatActivity).onSelectItemChanged(it, 1)
                    fans.isSelected = it.isSelected
                    val index = adapter.data.indexOf(fans)
                    adapter.notifyItemChanged(index)
                }
            } else {
                RecentChatActivity.clickUserCallback?.invoke(it, activity)
            }
        }
    }

    /**
     * Unregistering here pairs with the registration in `onViewCreated`, so events stop once the
     * binding and adapter are gone. The stored request is disposed for the same reason.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        httpDisposable?.dispose()
    }

    /**
     * Runs on the main thread and passes the changed user's uid and relation on to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        adapter.refreshUserFollowCount(event.user.uid, event.user.relation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        EventBusHelper.register(this)
    }

    /**
     * Called when the selection changes outside this list. Only the first follower with a matching
     * uid is synced and redrawn, and nothing happens when none matches.
     */
    override fun onSelectItemChanged(selectItem: RecentContactsItem) {
        with(adapter) {
            val foundFans = data.find { fans ->
                fans.user?.uid == selectItem.uid
            }
            foundFans?.isSelected = selectItem.isSelected
            foundFans?.let {
                notifyItemChanged(data.indexOf(it))
            }
        }
    }

    companion object {

        /**
         * The uid is stored under "UID", the key that `initView` reads back.
         */
        fun newInstance(uid: String): SelectFansFragment {
            val fragment = SelectFansFragment()
            val bundle = Bundle()
            bundle.putString("UID", uid)
            fragment.arguments = bundle
            return fragment
        }
    }

}
