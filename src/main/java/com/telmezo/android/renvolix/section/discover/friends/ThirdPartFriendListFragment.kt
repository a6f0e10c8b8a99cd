/*
 * Shows a paged, pull-to-refresh list of friends found on one outside platform, chosen by the
 * PLATFORM argument, and keeps their follow states current through EventBus. onViewCreated reads
 * the platform, builds the list in initView, shows a loading state and starts the first refresh.
 * The refresh gesture, the load-more gesture and the retry button all go through loadData.
 * loadData runs checkLoad first, then requests one page, keeps only usable entries, replaces or
 * appends them in the adapter and sets the empty view and refresh layout. pageIndex and
 * httpDisposable carry state between these calls.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.RelationUser
import com.telmezo.android.renvolix.databinding.FragmentThirdPartFriendListBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.accountbind.FriendGuideManager
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastNoNetwork
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class ThirdPartFriendListFragment : KaraFragment<FragmentThirdPartFriendListBinding>() {
    /**
     * Platform code sent to the server and used to pick the adapter's item type; it is 1 unless
     * the PLATFORM argument gives another value.
     */
    private var platform: Int = 1

    /**
     * Next page to request. Each refresh resets it to 0, and it rises by one only after a response
     * with hasMore equal to 1, so a refresh of page 0 that has more data leaves it at 1 for the
     * next load-more.
     */
    private var pageIndex: Int = 0
    private var friendsListRvAdapter: FriendsListRvAdapter? = null

    /**
     * Holds the subscription from the latest loadData call so onDestroy can dispose it.
     */
    private var httpDisposable: Disposable? = null


    /**
     * Used by the empty view's no-network, empty and failure states; it always reloads from the
     * first page.
     */
    private val onRetryListener = View.OnClickListener {
        loadData(true)
    }


    /**
     * Returns true only when the fragment has a context, the network is up and the user is logged
     * in. On each false path it also stops whichever refresh or load-more animation the caller
     * started.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        val context = this.context
        if (context == null) {
            return false
        }

        if (!NetworkManager.instance
                .isNetworkAvailable) {
            // With no network, the result depends on the list's content. A filled list keeps its
            // rows and gets a toast, and an empty one switches to the no-network state with retry.
            // If the adapter or its data is null, the empty view is left as it was.
            if (friendsListRvAdapter != null && friendsListRvAdapter!!.data != null) {
                if (!friendsListRvAdapter!!.data!!.isEmpty()) {
                    toastNoNetwork(context)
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

        // A logged-out user is sent to the login screen without a skip option, and the list shows
        // its empty state behind it.
        if (!AccountManager.instance.isLoggedIn) {
            getContext()?.let {
                val map = HashMap<String, String>()
                map["action"] = "placeholder_login"
                LoginActivity.start(it, "api_feed_friend", map, showSkip = false)
            }
            mViewBinding.emptyView.loadEmpty(onRetryListener)
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
            }
            return false
        }
        return true
    }


    private fun initView() {
        val context = context ?: return

        val decor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decor.setDrawable(resources.getDrawable(R.drawable.line_divider_app_theme_h0d5px))
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBinding.thirdPartFriendListRecycler.layoutManager = linearLayoutManager
        // item type shown by the adapter for each platform
        friendsListRvAdapter = FriendsListRvAdapter(ArrayList(), when (platform) {
            0 -> 4
            1 -> 3
            4 -> 2
            else -> null
        })

        mViewBinding.thirdPartFriendListRecycler.adapter = friendsListRvAdapter
        mViewBinding.thirdPartFriendListRecycler.addItemDecoration(decor)
        // Pull-to-refresh restarts at page 0; pulling up asks for the page held in pageIndex.
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }


        mViewBinding.emptyView.setShowEmptyImage(false)
        mViewBinding.emptyView.setEmptyText(getString(R.string.Friend_FriendListNull))
    }

    private fun loadData(refresh: Boolean) {
        if (!checkLoad(refresh)) return

        if (!AccountManager.instance.isLoggedIn) {
            return
        }

        if (refresh) pageIndex = 0

        val context = context
        if (context != null) {
            // The third argument is always sent as 1. The last is 1 when FriendGuideManager
            // reports contact permissions for this context, and 0 otherwise.
            httpDisposable = HttpManager.instance
                    .api
                    .getRelationship(platform, pageIndex, 1, if (FriendGuideManager.hasContactPermissions(context)) 1 else 0)
                    .unwrapOnMainThread()
                    .subscribe({

                        if (it.users?.data != null) {

                            val tempList = arrayListOf<RelationUser>()

                            // Entries missing either user or platformUid are dropped, so a page of
                            // three entries with one null platformUid adds two rows.
                            for (user in it.users!!.data!!) {
                                if (user.user != null && user.platformUid != null) {
                                    tempList.add(user)
                                }
                            }

                            if (tempList.isNotEmpty()) {
                                if (refresh) {
                                    friendsListRvAdapter?.refreshData(tempList)
                                } else {
                                    friendsListRvAdapter?.addData(tempList)
                                }

                                mViewBinding.emptyView.loadComplete()
                            } else {
                                // For a page with no usable entries, a refresh clears the list,
                                // while a load-more leaves the rows already shown.
                                if (refresh) {
                                    friendsListRvAdapter?.refreshData(tempList)
                                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                                } else {
                                    mViewBinding.emptyView.loadComplete()
                                }
                            }

                        } else if (refresh) {
                            // When users or data is null, a refresh clears the list and a
                            // load-more changes nothing. The closing check below also treats this
                            // null as empty, so a refresh still ends in loadEmpty.
                            friendsListRvAdapter?.refreshData(arrayListOf())
                        }

                        // Any hasMore other than 1, including null, marks the list as having no
                        // more pages and leaves pageIndex unchanged.
                        if (it.users?.hasMore == 1) {
                            mViewBinding.refreshLayout.finishLoadMore()
                            pageIndex++
                        } else {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        if (refresh) mViewBinding.refreshLayout.finishRefresh()
                        // This is decided by the kept entries of the page and runs last, so
                        // it overrides the empty-view state set above. A refresh whose entries
                        // were all filtered out ends in loadEmpty.
                        if (refresh && it.users?.data?.none { u -> u.user != null && u.platformUid != null } != false) {
                            mViewBinding.emptyView.loadEmpty(onRetryListener)
                        } else {
                            mViewBinding.emptyView.loadComplete()
                        }
                    }, {
                        // On failure, a refresh shows the failed state with retry, while a
                        // load-more keeps the current rows and only ends its spinner.
                        toastErrorFragmentDefault(this@ThirdPartFriendListFragment, it)
                        if (refresh) {
                            mViewBinding.refreshLayout.finishRefresh()
                            mViewBinding.emptyView.loadFail(onRetryListener)
                        } else {
                            mViewBinding.refreshLayout.finishLoadMore()
                            mViewBinding.emptyView.loadComplete()
                        }
                    })
        }

    }


    override fun onDestroy() {
        // The stored subscription is handed to disposeSubscriptionIfActive before the fragment is
        // destroyed, so its callbacks do not touch a gone fragment.
        httpDisposable?.let { disposeSubscriptionIfActive(it) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // This pairs with the register call in onViewCreated, so each new view registers once and
        // no event reaches a destroyed view.
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    /**
     * Events are delivered on the main thread, so the adapter is changed only there; events that
     * arrive while the fragment is not added are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        if (friendsListRvAdapter != null && isAdded) {
            friendsListRvAdapter?.refreshFollowState(e.user.uid, e.user.relation)
        }
    }


    override fun bindingView(): FragmentThirdPartFriendListBinding {
        return FragmentThirdPartFriendListBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // This is read before initView because the adapter's item type is chosen from platform
            // when the adapter is built.
            platform = it.getInt("PLATFORM", 1)
        }

        initView()
        // The loading state stays until loadData or checkLoad replaces it.
        mViewBinding.emptyView.loading()
        loadData(true)
        EventBusHelper.register(this)
    }

}
