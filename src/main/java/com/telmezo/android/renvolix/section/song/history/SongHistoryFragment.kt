/*
 * Shows the user's sing history as a paged list. Logged-in users fetch pages from the network by
 * cursor, while logged-out users read local song records in one batch, which are turned into feed
 * items. onViewCreated reads the refer argument, sets up the list and refresh layout, then starts
 * the first load; pull-to-refresh is off, so loads come only from that first call, the retry
 * listener and load-more. A click either hands a Song to a parent switch listener in TV_SING mode
 * or opens playback, singing or detail screens. All subscriptions share one CompositeDisposable,
 * which onDestroyView clears.
 */
package com.telmezo.android.renvolix.section.song.history

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentBaseRecyclerBinding
import com.telmezo.android.renvolix.section.me.record.LocalSongRecord
import com.telmezo.android.renvolix.section.me.setting.tv.SongSwitchListener
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SongHistoryFragment : KaraFragment<FragmentBaseRecyclerBinding>(), OnItemClickListener {

    /**
     * Paging position for network loads: reset to 0 on a refresh and replaced by the server's
     * nextCursor after each page that returns one.
     */
    var cursor: Long = 0
    private var refer: String? = null
    private var disposables = CompositeDisposable()
    /**
     * Both click handlers check isInitialized before copying it, so clicks work whether or not it
     * was ever set.
     */
    private lateinit var extra: HashMap<String, String>
    /**
     * Lazy so that refer is read on first use, in initView, which onViewCreated calls only after
     * it has assigned refer; a null refer becomes an empty string.
     */
    private val adapter: SingHistoryAdapter by lazy {
        SingHistoryAdapter(refer
            ?: "", mutableListOf(), this@SongHistoryFragment)
    }
    /**
     * A retry starts from scratch: it shows the loading state, then loads the first page again.
     */
    internal val onRetryListener = View.OnClickListener {
        initData()
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadSingHistory(true)
    }

    private fun initView() {
        mViewBinding.recyclerView.setupLinearAdapter(adapter)
        mViewBinding.refreshLayout.setOnRefreshListener { loadSingHistory(true) }
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadSingHistory(false) }
        // With pull-to-refresh off, a refresh happens only through initData, which runs on view
        // creation and on retry.
        mViewBinding.refreshLayout.setEnableRefresh(false)
    }

    private fun loadHistoryEmpty() {
        mViewBinding.emptyView.setEmptyText(resources.getText(R.string.noting_to_show).toString())
        mViewBinding.emptyView.loadEmpty()
    }

    private fun loadHistoryFromLocal() {
        context?.let {
            disposables.add(LocalSongRecord.querySongs(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ songs ->
                    if (songs.isNotEmpty()) {
                        songs.forEach { song ->
                            if (song.isChorus) {
                                // Chorus records have vocalType lowered by one in place before
                                // conversion, so a record holding 2 is passed on as 1.
                                song.vocalType -= 1
                            }
                        }
                        mViewBinding.emptyView.loadComplete()
                        adapter.refreshData(songs.toCommonFeedList())
                    } else {
                        loadHistoryEmpty()
                    }
                }, {
                    // A failed local query shows the same empty view as having no records, with no
                    // error message.
                    loadHistoryEmpty()
                }))
        }
    }

    private fun loadHistoryFromNet(refresh: Boolean) {
        mViewBinding.recyclerView.visibility = View.VISIBLE
        if (refresh) {
            cursor = 0
        }
        // The server is told the request type: 1 for TV_SING, 0 for every other refer.
        val refType = if (refer == "TV_SING") 1 else 0
        disposables.add(HttpManager.api.getUserSingHistory(cursor, refType)
            .unwrapOnMainThread()
            .subscribe({
                if (refresh) {
                    adapter.refreshData(it.list)
                } else {
                    adapter.addData(it.list)
                }
                // The list is marked complete first; the empty check below can then switch it to
                // the empty view.
                mViewBinding.emptyView.loadComplete()
                // More pages exist only when both pagination and nextCursor are present; otherwise
                // load-more is closed for good.
                if (it.pagination != null && it.pagination?.nextCursor != null) {
                    cursor = it.pagination!!.nextCursor!!
                    mViewBinding.refreshLayout.finishLoadMore()
                } else {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // The empty view is shown only for a first page with no items; an empty later page
                // leaves the current items in place.
                if (refresh && (it.list == null || it.list!!.isEmpty())) {
                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                    mViewBinding.emptyView.setEmptyText(resources.getText(R.string.noting_to_show).toString())
                }
                if (refresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                }
            }, {
                toastErrorFragmentDefault(it)
                // A failed refresh shows the fail view with retry, while a failed load-more keeps
                // the items already shown and only closes the footer.
                if (refresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.emptyView.loadFail(onRetryListener)
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                    mViewBinding.emptyView.loadComplete()
                }
            }))
    }

    private fun loadSingHistory(refresh: Boolean) {
        if (AccountManager.isLoggedIn()) {
            loadHistoryFromNet(refresh)
        } else {
            // Logged-out users read local records, which come in one batch. The refresh flag is
            // used only to close load-more, and the whole list is replaced each time.
            if (!refresh) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            loadHistoryFromLocal()
        }
    }

    override fun bindingView(): FragmentBaseRecyclerBinding {
        return FragmentBaseRecyclerBinding.inflate(layoutInflater)
    }

    /**
     * Chorus songs become "semi_mv" items that wrap an MV built from the song, and every other
     * song becomes a "song" item. For a chorus song with localMixType 1, the MV takes the HQ music
     * and lyric paths with mixType 1; any other value gives the normal paths and mixType 0.
     */
    private fun List<Song>.toCommonFeedList(): MutableList<RecommendItem> {
        val commonFeeds = mutableListOf<RecommendItem>()
        this.forEach {
            val commonFeed = RecommendItem()
            if (it.isChorus) {
                commonFeed.type = "semi_mv"
                commonFeed.data = MV().apply {
                    song = it
                    vocalLyricMark = it.vocalLyricMark
                    vocalLyricPart = it.vocalLyricPart
                    vocalType = 1
                    mvId = it.vocalSourceMvId
                    if (it.localMixType == 1) {
                        mixType = 1
                        videoUrl = it.hqMusicPath
                        lyricUrl = it.hqLyricPath
                    } else {
                        mixType = 0
                        videoUrl = it.musicPath
                        lyricUrl = it.lyricPath
                    }
                }
            } else {
                commonFeed.type = "song"
                commonFeed.data = it
            }
            commonFeeds.add(commonFeed)
        }
        return commonFeeds
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        // Only Song items take this path in TV_SING mode, and nothing happens if the parent is not
        // a SongSwitchListener; an MV item in TV_SING mode falls through to the branch below and
        // opens playback.
        if (refer == "TV_SING" && data is Song) {
            // aimMixType is reset to -1 before the song is passed on, the same as in the Song
            // click branch below.
            data.aimMixType = -1
            (parentFragment as? SongSwitchListener)?.switchSong(
                data,
                "history_tab"
            )
        } else {
            // Only clicks on the btn_content view act; clicks on other child views of an item are
            // ignored.
            if (view.id == R.id.btn_content) {
                when (data) {
                    is MV -> {
                        val mv = data
                        view.context.findFragmentActivity()
                            ?.let {
                                PlaybackActivity.launchWithMv(mv, it, "history", HashMap<String, String>().apply {
                                    if (this@SongHistoryFragment::extra.isInitialized) {
                                        putAll(extra)
                                    }
                                    put("refer", "history") })
                            }
                    }
                    is Song -> {
                        val song = data
                        song.aimMixType = -1
                        view.context.findFragmentActivity()
                            ?.let {
                                // Client config decides between the sing recorder and the song
                                // detail page; only the detail path logs an analytics event.
                                if (ClientConfigManager.isSingRecorderEnabled()) {
                                    SingActivity.launchSing(it, song, HashMap<String, String>().apply {
                                        if (this@SongHistoryFragment::extra.isInitialized) {
                                            putAll(extra)
                                        }
                                        put("refer", "history") }, from = "history"
                                    )
                                } else {
                                    SongDetailActivity.startActivityWithSong(it, song, map = hashMapOf("refer" to "history"))
                                    UmengLogger.logEvent("profile", "click_from_history")
                                }
                            }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter holds this fragment as its click listener, so it is detached from the
        // RecyclerView when the view goes away.
        mViewBinding.recyclerView.adapter = null
        // clear() disposes the current subscriptions but keeps the container usable, so loads
        // still work if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initView, because the lazy adapter reads refer on first use; a
        // missing argument becomes "".
        refer = arguments?.getString("REFER") ?: ""
        initView()
        initData()
    }

    companion object {

        /**
         * The title is read from app resources on each access, not stored.
         */
        val title: String
            get() = App.context.getString(R.string.Common_SingHistory)

        /**
         * The refer value is stored under "REFER", the key that onViewCreated reads back.
         */
        fun newInstance(refer: String = ""): SongHistoryFragment {
            val fragment = SongHistoryFragment()
            val bundle = Bundle()
            bundle.putString("REFER", refer)
            fragment.arguments = bundle
            return fragment
        }
    }

}
