/*
 * Shows a paged, pull-to-refresh list of invitable friends for one platform, loaded from the
 * relationship API. onViewCreated reads the platform argument and calls initView, which builds the
 * list, its adapter and the refresh and load-more listeners. It then shows the loading state and
 * starts a refresh. Each load goes through checkLoad, which stops when there is no network or no
 * logged-in account. loadData then requests page pageIndex, replaces or appends adapter rows,
 * advances the page when more exist, and updates the empty view and share text.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.databinding.FragmentInviteThirdPartFriendBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable

class InviteThirdPartFriendFragment : KaraFragment<FragmentInviteThirdPartFriendBinding>() {

    /**
     * Read from the "PLATFORM" argument (1 when the key is missing, 0 when there are no arguments)
     * and passed to the adapter and to every request.
     */
    private var platform: Int = 0
    /**
     * Next page to request. It is reset to 0 on refresh and incremented only after a response with
     * hasMore == 1, so a failed load asks for the same page again.
     */
    private var pageIndex: Int = 0
    /**
     * Keeps the most recently started request so onDestroy can dispose it.
     */
    private var httpDisposable: Disposable? = null

    /**
     * Overwritten from the response's share block after each successful load.
     */
    private var mShareContent: String? = null
    private var mShareLink: String? = null

    private lateinit var inviteRvAdapter: InviteThirdPartRvAdapter

    /**
     * Returns true only when a request may be sent. On either failure it ends the spinner that
     * matches isRefresh, so the layout does not stay in its refreshing or loading state.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        val context = context ?: return false
        if (!NetworkManager.instance.isNetworkAvailable) {
            // Only switch the list state once the adapter exists and holds a data list
            if (::inviteRvAdapter.isInitialized && inviteRvAdapter.data != null) {
                if (inviteRvAdapter.data.isNotEmpty()) {
                    ToastUtils.toastNoNetwork(context)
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

        // Opens the login screen and shows the empty view with a retry listener, so a retry after
        // logging in reloads from page 0.
        if (!AccountManager.instance.isLoggedIn) {
            this.context?.let {
                val map = HashMap<String, String>()
                map["action"] = "placeholder_login"
                LoginActivity.start(it, "api_feed_friend", map, null, null, false)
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

    /**
     * Does nothing if the fragment has no context.
     */
    private fun initView() {
        val context = context ?: return
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.friend_item_decoration))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mViewBinding.inviteThirdPartFriendRv.layoutManager = layoutManager
        // The adapter starts with an empty list and the current platform, so platform must already
        // be read from arguments before this call.
        inviteRvAdapter = InviteThirdPartRvAdapter(ArrayList(), null, platform)
        mViewBinding.inviteThirdPartFriendRv.adapter = inviteRvAdapter
        mViewBinding.inviteThirdPartFriendRv.addItemDecoration(divider)
        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }

        mViewBinding.emptyView.setShowEmptyImage(true)
        mViewBinding.emptyView.setEmptyText(getString(R.string.Friend_NoInvitePeople))
    }


    /**
     * Retry always performs a full refresh from page 0.
     */
    private val onRetryListener = View.OnClickListener { loadData(true) }

    private fun loadData(isRefresh : Boolean) {

        if (!checkLoad(isRefresh)) {
            return
        }

        if (!AccountManager.instance.isLoggedIn) {
            return
        }

        // Example: after two pages that both had hasMore 1, pageIndex is 2. A pull-to-refresh sets
        // it back to 0 and replaces the rows.
        if (isRefresh) {
            pageIndex = 0
        }


        httpDisposable = HttpManager.instance.getApi()
                .getRelationship(platform, pageIndex, 2, null)
                .unwrapOnMainThread()
                .subscribe({
                    // A non-empty page replaces rows on refresh or appends them on load-more. An
                    // empty page clears the list only on refresh.
                    it?.invites?.data?.let {
                        if (it.isNotEmpty()) {
                            if (isRefresh) {
                                inviteRvAdapter.refreshData(it)
                            } else {
                                inviteRvAdapter.addData(it)
                            }
                            mViewBinding.emptyView.loadComplete()
                        } else if (isRefresh) {
                            inviteRvAdapter.refreshData(it)
                            mViewBinding.emptyView.loadEmpty(onRetryListener)
                        } else {
                            mViewBinding.emptyView.loadComplete()
                        }
                    }

                    // Any other hasMore value, including a null response or invites block, tells
                    // the layout there is no more data.
                    if (it?.invites?.hasMore == 1) {
                        mViewBinding.refreshLayout.finishLoadMore()
                        pageIndex++
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }


                    // On refresh the empty state is decided again from the invites block: a
                    // missing block or empty data shows the empty view.
                    if (isRefresh) {
                        it?.invites?.let {
                            val data = it.data
                            if (data != null && data.isNotEmpty()) {
                                mViewBinding.emptyView.loadComplete()
                            } else {
                                mViewBinding.emptyView.loadEmpty(onRetryListener)
                            }
                        } ?: mViewBinding.emptyView.loadEmpty(onRetryListener)
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }

                    // Null share fields replace earlier values, so the adapter receives null when
                    // a response has no share block.
                    mShareContent = it?.share?.content
                    mShareLink = it?.share?.link

                    inviteRvAdapter.shareContent = mShareContent
                }, {
                    // A failed refresh shows the fail state with retry. A failed load-more keeps
                    // the existing rows visible.
                    ToastUtils.toastErrorFragmentDefault(this, it)
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.emptyView.loadFail(onRetryListener)
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                        mViewBinding.emptyView.loadComplete()
                    }
                })
    }

    override fun onDestroy() {
        // Stops the pending request so its callbacks do not touch the view binding after the
        // fragment is destroyed.
        httpDisposable?.disposeSubscriptionIfActive()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            platform = it.getInt("PLATFORM", 1)
        }
        initView()
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    /**
     * Inflates the layout without a parent view.
     */
    override fun bindingView(): FragmentInviteThirdPartFriendBinding = FragmentInviteThirdPartFriendBinding.inflate(layoutInflater)
}
