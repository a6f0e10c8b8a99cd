/*
 * Shows a paged list of relationship users for a platform id taken from the launching intent, with
 * pull-to-refresh and load-more. onCreate sets up the toolbar, list and refresh listeners, then
 * initData shows a loading state and, if logged in, requests the first page. Every load passes
 * through checkLoad, which stops early when there is no network or no login. loadData then calls
 * getRelationship with the shared pageIndex and updates the adapter, refresh layout and empty view
 * from the result, while the latest request's Disposable is kept for onDestroy.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.HttpApi
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.RelationshipResponse
import com.telmezo.android.renvolix.databinding.ActivityFriendsListBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import observer.ApiObserver

class FriendsListActivity : KaraActivity<ActivityFriendsListBinding>() {

    /**
     * Read from the "TYPE" extra, defaulting to 0, and sent with every request.
     */
    private var platform: Int = 0

    private var httpDisposable: Disposable? = null
    /**
     * Next page to request: reset to 0 on refresh and advanced only after a response reports more
     * pages.
     */
    private var pageIndex = 0
    private lateinit var adapter: FriendsListRvAdapter

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        platform = intent.getIntExtra("TYPE", 0)
        initView()
        initData(platform)
    }

    override fun onDestroy() {
        super.onDestroy()
        httpDisposable?.dispose()
    }

    override fun bindingView(): ActivityFriendsListBinding = ActivityFriendsListBinding.inflate(layoutInflater)

    private fun initView() {
        setSupportActionBar(mViewBinding.friendsList)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.vh_line_drawable))
        adapter = FriendsListRvAdapter(ArrayList())
        mViewBinding.friendsListRv.layoutManager = LinearLayoutManager(this)
        mViewBinding.friendsListRv.adapter = adapter
        mViewBinding.friendsListRv.addItemDecoration(dividerItemDecoration)
        // Refresh restarts at page 0, while load-more continues from the current pageIndex.
        mViewBinding.refreshLayout.setOnRefreshListener { loadData(platform, true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(platform, false) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            finish()
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The fade transition applies to every finish, including the toolbar home button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_open, R.anim.fade_end)
    }

    private fun initData(platform: Int) {
        mViewBinding.emptyView.loading()
        // When logged out, the empty view stays in its loading state and no request is sent.
        if (!AccountManager.instance.isLoggedIn()) {
            return
        }
        loadData(platform, true)
    }

    /**
     * Returns true only when the network is available and the user is logged in; otherwise it
     * updates the views itself and the caller must not load.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        if (!NetworkManager.instance.isNetworkAvailable()) {
            // With rows already shown, a toast is enough and the list stays; with no rows, the
            // no-network view offers a retry.
            if (this::adapter.isInitialized && adapter.data != null) {
                if (adapter.data?.isNotEmpty() == true) {
                    ToastUtils.toastNoNetwork(this)
                    mViewBinding.emptyView.loadComplete()
                } else {
                    mViewBinding.emptyView.noNetwork(onRetryListener)
                }
            }
            when {
                // Stops whichever spinner triggered this load so it does not keep running.
                isRefresh -> mViewBinding.refreshLayout.finishRefresh()
                else -> mViewBinding.refreshLayout.finishLoadMore()
            }
            return false
        }
        if (!AccountManager.instance.isLoggedIn()) {
            // Login cannot be skipped here, and the empty view underneath offers a retry once the
            // user returns.
            LoginActivity.start(this, from = "discover", canSkip = false)
            mViewBinding.emptyView.loadEmpty(onRetryListener)
            return false
        }
        return true
    }

    /**
     * Retrying goes through initData, so it shows loading again and restarts from page 0.
     */
    private val onRetryListener = View.OnClickListener {
        initData(platform)
    }

    private fun loadData(platform: Int, isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) {
            return
        }
        if (isRefresh) {
            pageIndex = 0
        }
        httpDisposable = HttpManager.instance.getApi().getRelationship(platform, pageIndex, null, null)
            .unwrapOnMainThread()
            .subscribeWith(object : ApiObserver<RelationshipResponse>() {
                override fun onNext(t: RelationshipResponse) {
                    val data = t.users?.data
                    // An empty or missing page leaves the adapter unchanged; otherwise refresh
                    // replaces the rows and load-more appends them.
                    if (data?.isNotEmpty() == true) {
                        when {
                            isRefresh -> adapter.refreshData(data)
                            else -> adapter.addData(data)
                        }
                    }
                    // For example, page 0 with hasMore 1 sets pageIndex to 1, so the next
                    // load-more asks for page 1; any other value, or null users, shows the
                    // no-more-data footer.
                    if (t.users?.hasMore == 1) {
                        mViewBinding.refreshLayout.finishLoadMore()
                        pageIndex += 1
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }
                    when {
                        !isRefresh -> mViewBinding.emptyView.loadComplete()
                        t.users == null -> mViewBinding.emptyView.loadEmpty(onRetryListener)
                        t.users!!.data == null -> mViewBinding.emptyView.loadEmpty(onRetryListener)
                        t.users!!.data!!.isEmpty() -> mViewBinding.emptyView.loadEmpty(onRetryListener)
                        else -> mViewBinding.emptyView.loadComplete()
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.toastErrorDefault(this@FriendsListActivity, e)
                    // A failed refresh shows the failure view; a failed load-more keeps the
                    // current rows, and since pageIndex is unchanged the next load-more requests
                    // the same page.
                    when {
                        isRefresh -> {
                            mViewBinding.refreshLayout.finishRefresh()
                            mViewBinding.emptyView.loadFail(onRetryListener)
                        }
                        else -> {
                            mViewBinding.refreshLayout.finishLoadMore()
                            mViewBinding.emptyView.loadComplete()
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    companion object
}
