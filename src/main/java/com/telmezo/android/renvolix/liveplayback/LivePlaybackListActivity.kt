/*
 * Shows a paged list of live playback clips: onCreate sets up the RecyclerView with its load-more
 * module, asks the view model for the first page, then observes each response. The cursor field is
 * shared by loadData and the observer: it is sent with every request and advanced from each
 * response's pagination, and its value 0 marks the first page, so that response replaces the list
 * instead of being appended. Tapping an item's go button opens the player unless the clip is
 * expired or published.
 */
package com.telmezo.android.renvolix.liveplayback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityLivePlaybackBinding
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.widget.LoadMoreView

class LivePlaybackListActivity: KaraActivity<ActivityLivePlaybackBinding>() {

    /**
     * Sent with every request. 0 means no page has been shown yet, and the observer uses that to
     * choose between replacing and appending.
     */
    private var cursor = 0L
    private val mAdapter by lazy { WonderfulTimeAdapter() }
    private val viewModel: LivePlaybackDataViewModel by viewModels()

    override fun bindingView(): ActivityLivePlaybackBinding {
        return ActivityLivePlaybackBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The request is made before the observer is attached. LiveData hands its latest value to
        // an observer once it becomes active, so a response set in between is still received.
        initData()
        initObserver()
    }

    private fun initData() {
        loadData()
    }

    private fun initObserver() {
        viewModel.playBackResp.observe(this, Observer { data ->
            if (cursor == 0L) {
                // For the first page, an empty result shows the empty view instead of a list.
                if (data.clips.isNullOrEmpty()) {
                    mAdapter.setEmptyView(R.layout.activity_list_loading_view)
                } else {
                    mAdapter.setList(data.clips)
                }
            } else {
                // Later pages only append, so an empty later page leaves the list as it is.
                if (!data.clips.isNullOrEmpty()) {
                    mAdapter.addData(data.clips)
                }
            }
            // Example: hasMore true with nextCursor 20 sets cursor to 20, and the next load-more
            // asks for 20 and appends. A null nextCursor falls back to 0, which makes the next
            // response count as a first page.
            if (data.hasMore) {
                cursor = data.pagination?.nextCursor ?: 0
                mAdapter.loadMoreModule.loadMoreComplete()
            } else {
                // No more pages, so the load-more module stops asking for data.
                mAdapter.loadMoreModule.loadMoreEnd(true)
            }
        })
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        val recyclerView = mViewBinding.rvList
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
            mAdapter.loadMoreModule.loadMoreView = LoadMoreView()
            mAdapter.loadMoreModule.isAutoLoadMore = true
            // Auto load-more fires when the list is scrolled to its end, but not while the first
            // page doesn't fill the screen.
            mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }

        mAdapter.addChildClickViewIds(R.id.playback_go)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.playback_go) {
                val back = mAdapter.data[position]
                // Expired is checked before published, so a clip that is both shows only the
                // expired message.
                if (back.isExpired) {
                    ToastUtils.toastMessage(this, getString(R.string.playback_expired))
                    return@setOnItemChildClickListener
                } else if (back.isPublished) {
                    ToastUtils.toastMessage(this, getString(R.string.playback_published))
                    return@setOnItemChildClickListener
                }
                LivePlaybackActivity.start(back, this, fromSource = "playback_list_activity")
            }
        }

        // Each load-more reuses loadData, so it sends whatever cursor the last response stored.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun loadData() {
        viewModel.getPlaybackList(cursor);
    }

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?, refer: String = "") {
            context?.let {
                context.startActivity(Intent(context, LivePlaybackListActivity::class.java))
            }
        }
    }
}
