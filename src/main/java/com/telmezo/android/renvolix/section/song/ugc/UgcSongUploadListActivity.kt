/*
 * Shows a paged, pull-to-refresh list of the songs returned by the UGC list API for one user id,
 * fetching each page from a cursor. onCreate takes refer, extra and uid from the launch intent or
 * from saved state, wires the refresh layout and empty view, then initData shows a loading state
 * and calls loadData(true). loadData checks the network, clears the adapter and cursor on refresh,
 * and on success keeps the returned next cursor for the next load-more. Each outcome also sets the
 * refresh layout and empty view state. The companion start builds the intent with the same keys
 * that onCreate and onSaveInstanceState use.
 */
package com.telmezo.android.renvolix.section.song.ugc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.UgcSongResponse
import com.telmezo.android.renvolix.databinding.ActivityUgcSongUploadListBinding
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class UgcSongUploadListActivity : KaraActivity<ActivityUgcSongUploadListBinding>() {
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    /**
     * Null asks the API for the first page; it is cleared on every refresh and replaced by
     * pagination.nextCursor after each successful response.
     */
    private var cursor: Long? = null
    private var uid: String? = null
    private val adapter = UgcSongUploadListAdapter(ArrayList())
    override fun bindingView(): ActivityUgcSongUploadListBinding {
        return ActivityUgcSongUploadListBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so the values come from the intent extras. Otherwise
        // they are restored from what onSaveInstanceState wrote under the same keys.
        if (savedInstanceState == null) {
            refer = intent?.getStringExtra("REFER")
            extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
            uid = intent?.getStringExtra("UID")
        } else {
            refer = savedInstanceState.getString("REFER")
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
            uid = savedInstanceState.getString("UID")
        }
        initView()
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        outState.putString("UID", uid)
        super.onSaveInstanceState(outState)
    }

    /**
     * When offline, it shows the no-network view, hides the list and ends the pending refresh or
     * load-more so its indicator stops, then returns false so loadData sends no request.
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        if (!NetworkManager.instance.isNetworkAvailable) {
            mViewBinding.emptyView.noNetwork(retryListener)
            mViewBinding.ugcSongUploadListRecycler.visibility = View.GONE
            if (isRefresh) mViewBinding.refreshLayout.finishRefresh() else mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            return false
        }
        return true
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener { finish() }
        mViewBinding.ugcSongUploadListRecycler.setupLinearAdapter(adapter, addLine = false)
        mViewBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        mViewBinding.emptyView.setRetryListener(retryListener)
    }

    private val retryListener = View.OnClickListener { initData() }

    private fun loadData(isRefresh: Boolean) {
        if (!checkLoad(isRefresh)) return
        // Load-more stays off while a request is pending, so scrolling cannot start a second fetch
        // with the same cursor; both result callbacks turn it back on.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setEnableAutoLoadMore(false)
        mViewBinding.ugcSongUploadListRecycler.visibility = View.VISIBLE
        if (isRefresh) {
            adapter.refreshData(
                ArrayList()
            )
            cursor = null
        }
        // Without a uid no request is made, and load-more stays disabled from the lines above.
        val uid = uid ?: return
        baseDisposable.add(
            HttpManager.instance.api.getUgcList(uid, cursor).unwrapOnMainThread().subscribe({ response: UgcSongResponse ->
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
                response.list?.let { if (it.isNotEmpty()) { if (isRefresh) { adapter.refreshData(it) } else { adapter.addData(it) } } }
                // A non-null nextCursor means another page exists: if it is 40, cursor becomes 40
                // and the next load-more requests from there; otherwise the list is marked as
                // having no more data.
                if (response.pagination != null && response.pagination?.nextCursor != null) { mViewBinding.refreshLayout.finishLoadMore();cursor = response.pagination?.nextCursor!! } else { mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData() }
                if (isRefresh) mViewBinding.refreshLayout.finishRefresh()
                // Only an empty first page shows the empty view; an empty later page leaves the
                // items already shown.
                if (isRefresh && (response.list == null || response.list!!.isEmpty())) { mViewBinding.emptyView.loadEmpty(retryListener);mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();return@subscribe }
                mViewBinding.emptyView.loadComplete()
            }) {
                toastError(it)
                mViewBinding.refreshLayout.setEnableLoadMore(true)
                mViewBinding.refreshLayout.setEnableAutoLoadMore(true)
                // A failed refresh shows the failure view with a retry button, while a failed
                // load-more keeps the current items and only ends the load-more.
                if (isRefresh) { mViewBinding.refreshLayout.finishRefresh();mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();mViewBinding.emptyView.loadFail(retryListener) } else { mViewBinding.refreshLayout.finishLoadMore();mViewBinding.emptyView.loadComplete() }
            })
    }

    companion object {
        fun start(ctx: Context, uid: String, refer: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(ctx, UgcSongUploadListActivity::class.java)
            // A non-Activity context has no task to start into, so NEW_TASK is set.
            if (ctx !is Activity) { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            intent.putExtra("UID", uid)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            ctx.startActivity(intent)
            UmengLogger.instance.logEvent("ugc_upload", "enter")
        }
    }
}
