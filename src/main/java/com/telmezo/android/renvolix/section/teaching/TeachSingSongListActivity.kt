/*
 * Shows a paged list of teaching songs for the mv id passed in the intent, loading each page from
 * HttpManager's API into TeachSingSongListAdapter. onCreate reads the id, wires up the toolbar,
 * list and refresh layout, then asks for page 0. Pull-to-refresh reloads page 0, and load-more
 * asks for currentPage. Each reply clears the adapter on refresh, adds a title header and song
 * rows, stops the refresh layout's spinner, and switches the empty view between empty, failed and
 * content. Only one request is held at a time in disposable, which is disposed before the next
 * call and in onDestroy.
 */
package com.telmezo.android.renvolix.section.teaching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityTeachSingListBinding
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable

class TeachSingSongListActivity : KaraActivity<ActivityTeachSingListBinding>() {
    private val songListAdapter = TeachSingSongListAdapter()
    private var mvId: String? = ""
    private var disposable: Disposable? = null
    /**
     * Next page for load-more to request. A successful page p sets it to p + 1, so the first
     * refresh (page 0) leads load-more to ask for page 1. A failure leaves it as it was, so a
     * retry asks for the same page again.
     */
    private var currentPage = 0
    /**
     * Reloads from page 0 if the adapter holds nothing, otherwise asks for the next page.
     */
    private val onEmptyListener = View.OnClickListener {
        getSongListData(songListAdapter.isEmpty())
    }
    private val onRetryListener = View.OnClickListener {
        getSongListData(songListAdapter.isEmpty())
    }

    private fun initIntent() {
        mvId = intent.getStringExtra("mv_id")
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        with(mViewBinding.recyclerView) {
            adapter = songListAdapter
            layoutManager = LinearLayoutManager(this@TeachSingSongListActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            getSongListData(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            getSongListData(false)
        }
    }

    private fun getSongListData(isRefresh: Boolean) {
        val page = if (isRefresh) 0 else currentPage
        // Dropping the earlier subscription stops its callbacks from running against a list the
        // new request is about to change.
        disposable?.dispose()
        // A null id is sent as an empty string.
        disposable = HttpManager.getApi().getMvGuidesSkillSongs(mvId ?: "", page)
            .unwrapOnMainThread()
            .subscribe({
                if (isRefresh) {
                    songListAdapter.clearData()
                }
                currentPage = page + 1
                // A header row is added only when the page has at least one song, and addHeader
                // also skips a null title. So each non-empty page can add its own title row.
                if (it.songs.isNullOrEmpty().not()) addHeader(it.title)
                coverData(it.songs)
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                // When hasMore is false, the refresh layout stops offering load-more until a
                // refresh resets it.
                mViewBinding.refreshLayout.setNoMoreData(it.hasMore.not())
                if (songListAdapter.isEmpty()) {
                    mViewBinding.emptyView.loadEmpty(onEmptyListener)
                } else {
                    mViewBinding.emptyView.loadComplete()
                }
            }, {
                toastError(it)
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                if (songListAdapter.isEmpty()) {
                    mViewBinding.emptyView.loadFail(onRetryListener)
                } else {
                    mViewBinding.emptyView.loadComplete()
                }
            })
    }

    private fun addHeader(title: String?) {
        if (title != null) {
            // headerCount is raised once for every header row added here.
            songListAdapter.headerCount = songListAdapter.headerCount + 1
            songListAdapter.addElement(title, TeachSingSongListAdapter.headerType())
        }
    }

    private fun coverData(data: List<Song>?) {
        // The adapter is still notified when there are no songs, so a refresh that cleared the
        // list redraws as empty.
        if (data.isNullOrEmpty()) {
            songListAdapter.notifyDataSetChanged()
            return
        }
        for (song in data) {
            songListAdapter.addElement(song, TeachSingSongListAdapter.songType())
        }
        songListAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        initView()
        getSongListData(true)
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun bindingView(): ActivityTeachSingListBinding {
        return ActivityTeachSingListBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    companion object {
        fun startActivity(context: Context, mvId: String) {
            // The activity starts only when context is a KaraBaseActivity; any other context does
            // nothing.
            if (context is KaraBaseActivity) {
                val intent = Intent(context, TeachSingSongListActivity::class.java)
                intent.putExtra("mv_id", mvId)
                context.startActivity(intent)
            }
        }

        fun startActivityForId(context: Context, mvId: Long?) = startActivity(context, mvId)

        /**
         * A null id starts nothing. Otherwise the id is passed on as a decimal string, so 42L
         * becomes "42".
         */
        fun startActivity(context: Context, mvId: Long?) {
            if (mvId != null) startActivity(context, mvId.toString())
        }
    }
}
