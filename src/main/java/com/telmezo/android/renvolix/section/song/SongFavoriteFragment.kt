/*
 * Shows the user's favorited songs as a paged list that can be sorted by song, artist or time. The
 * tab argument picks the sort key, and each value posted to sortTypeChange (other than -1) sets
 * the direction and reloads from the first page. getFavoriteList fetches one page per call, adds
 * it to the adapter and uses the returned cursor to switch load-more on or off. Event-bus favorite
 * and unfavorite events keep the list in sync while the view exists, and item clicks open either
 * the sing screen or the song detail screen.
 */
package com.telmezo.android.renvolix.section.song

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.SongFavoriteEvent
import app.event.SongUnFavoriteEvent
import app.eventbus.EventBusHelper
import app.stats.SingLogReporter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentSongFavoriteBinding
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import io.reactivex.disposables.Disposable
import logging.Logger2
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment passes itself to the adapter as both the item click listener and the song detail
 * listener, so row clicks arrive at onClickItem and gotoSongDetail.
 */
class SongFavoriteFragment : KaraFragment<FragmentSongFavoriteBinding>(), OnItemClickListener, SongListRecyclerAdapter.SongDetailListener {

    companion object {
        const val SHOW_TAB = "show_tab"

        @JvmStatic
        fun newInstance(tab: Int): SongFavoriteFragment {
            return SongFavoriteFragment().apply {
                val args = Bundle()
                args.putInt(SHOW_TAB, tab)
                arguments = args
            }
        }

        /**
         * Each odd value is an ascending sort key and the even value after it is the same key
         * descending; the chosen value is sent with the cursor on every page request.
         */
        const val REQUEST_TYPE_SONG = 1
        const val REQUEST_TYPE_SONG_DESC = 2
        const val REQUEST_TYPE_ARTIST = 3
        const val REQUEST_TYPE_ARTIST_DESC = 4
        const val REQUEST_TYPE_TIME = 5
        const val REQUEST_TYPE_TIME_DESC = 6
    }

    private var currentTab = 0

    private var favoriteDisposable: Disposable? = null
    /**
     * A cursor of 0 requests the first page; after each successful response it takes the server's
     * next cursor.
     */
    private var nextCursor: Long = 0
    private var favoriteAdapter = SongFavoriteRecyclerAdapter(this, this)
    private var cursorType: Int = REQUEST_TYPE_SONG

    /**
     * A value of 1 selects ascending order and any other value except -1 selects descending; it is
     * observed with viewLifecycleOwner, so it only acts while the view exists.
     */
    val sortTypeChange = MutableLiveData<Int>()

    private fun addFavoriteSongData(data: List<Song>) {
        for (song in data) {
            favoriteAdapter.addElement(song, 0)
        }
        // Notifying once after the whole loop redraws the list a single time per page rather than
        // once per song.
        favoriteAdapter.notifyDataSetChanged()
    }

    private fun getFavoriteList(isRefresh: Boolean) {
        mViewBinding.emptyView.visible()
        mViewBinding.emptyView.loading()
        // A refresh starts over: it clears the rows, resets the cursor and turns load-more back on
        // in case the last page had turned it off.
        if (isRefresh) {
            nextCursor = 0
            favoriteAdapter.clearData()
            mViewBinding.refreshLayout.setNoMoreData(false)
            mViewBinding.refreshLayout.setEnableLoadMore(true)
        }

        // The subscription is kept so onDestroyView can dispose it before the binding's views go
        // away.
        favoriteDisposable = HttpManager.api.getSongFavoriteList(nextCursor, cursorType).unwrapOnMainThread()
                .subscribe({ songFavoriteResponse ->
                    mViewBinding.emptyView.loadComplete()
                    val next = songFavoriteResponse.pagination?.nextCursor
                    // A missing next cursor marks the last page, so load-more stays off until the
                    // next refresh turns it back on.
                    if (next != null) {
                        nextCursor = next
                        mViewBinding.refreshLayout.finishLoadMore()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        mViewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                    val songList = songFavoriteResponse.songData
                    if (songList != null && !songList.isEmpty()) {
                        addFavoriteSongData(songList)
                    }

                    // The check runs after the page is added, so the empty state appears only when
                    // no songs are listed at all, not when a later page comes back empty.
                    if (favoriteAdapter.isEmpty()) {
                        mViewBinding.emptyView.loadEmpty(null)
                    }
                }, { e ->
                    if (isRefresh) {
                        mViewBinding.emptyView.loadFail()
                        favoriteAdapter.notifyDataSetChanged()
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                    toastErrorFragmentDefault(e)
                    mViewBinding.refreshLayout.finishLoadMore()
                })
    }

    private fun initRequestData() {
        // For example, tab 1 starts with REQUEST_TYPE_ARTIST (3), and a later sortType of 0 on
        // that tab changes it to REQUEST_TYPE_ARTIST_DESC (4).
        cursorType = when (currentTab) {
            0 -> REQUEST_TYPE_SONG
            1 -> REQUEST_TYPE_ARTIST
            2 -> REQUEST_TYPE_TIME
            else -> REQUEST_TYPE_SONG
        }
        sortTypeChange.observe(viewLifecycleOwner) { sortType ->
            // -1 means no sort change; a null value falls back to the descending order
            if (sortType != -1) {
                when (currentTab) {
                    0 -> cursorType = if (sortType == 1) REQUEST_TYPE_SONG else REQUEST_TYPE_SONG_DESC
                    1 -> cursorType = if (sortType == 1) REQUEST_TYPE_ARTIST else REQUEST_TYPE_ARTIST_DESC
                    2 -> cursorType = if (sortType == 1) REQUEST_TYPE_TIME else REQUEST_TYPE_TIME_DESC
                }
                nextCursor = 0
                // Every accepted sort value reloads the list from the first page in the new order.
                getFavoriteList(true)
            }
        }
    }

    private fun initView() {
        mViewBinding.emptyView.setEmptyText(resources.getString(R.string.Collect_SongNone))
        mViewBinding.emptyView.setRetryListener { getFavoriteList(true) }

        // Load-more continues from nextCursor with the current cursorType and does not clear the
        // rows.
        mViewBinding.refreshLayout.setOnLoadMoreListener { getFavoriteList(false) }

        mViewBinding.favoriteRecyclerview.apply {
            setHasFixedSize(true)
            adapter = favoriteAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {
                }

                override fun onChildViewAttachedToWindow(view: View) {
                    try {
                        val position = this@apply.getChildAdapterPosition(view)
                        // The range check skips views whose adapter position is unknown (negative)
                        // or past the list; any failure in the cast or the report is only logged,
                        // so scrolling goes on.
                        if (position >= 0 && position < favoriteAdapter.itemCount) {
                            // Views are reported only while the fragment is marked visible to the
                            // user, so rows laid out in a hidden tab are not counted.
                            if (userVisibleHint) {
                                val item = favoriteAdapter.itemList[position] as Song
                                SingLogReporter.reportSongFavoriteView(item, position, "", "song_favorite")
                            }
                        }
                    } catch (e: Throwable) {
                        Logger2.d(e)
                    }
                }
            })
        }

    }

    override fun bindingView(): FragmentSongFavoriteBinding {
        return FragmentSongFavoriteBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The tab is read here, before the view is created, so initRequestData sees the right
            // value.
            currentTab = getInt(SHOW_TAB)
        }
    }

    override fun onDestroyView() {
        // The adapter is detached and the request disposed before super, and event-bus
        // registration ends here to match the register call in onViewCreated.
        mViewBinding.favoriteRecyclerview.adapter = null
        favoriteDisposable?.dispose()
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongFavoriteEvent(event: SongFavoriteEvent) {
        // A full reload happens only when the favorited song is not already listed, so repeated
        // events for a listed song cost no request.
        if (!favoriteAdapter.existSong(event.songId)) {
            getFavoriteList(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongUnFavoriteEvent(event: SongUnFavoriteEvent) {
        // Unfavoriting removes the row locally without a request, and the empty state appears once
        // the last row is gone.
        favoriteAdapter.deleteUnFavoriteSong(event.songId)
        if (favoriteAdapter.isEmpty()) {
            mViewBinding.emptyView.loadEmpty(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the adapter are set up in initView before initRequestData starts
        // observing, so any reload finds the views ready.
        EventBusHelper.register(this)
        initView()
        initRequestData()
    }

    override fun onClickItem(view: View, position: Int, item: Any?) {
        // Clicks are ignored when the fragment has no activity or the item is not a Song.
        activity?.let { act ->
            if (item != null && item is Song) {
                // The sing button opens SingActivity only when the recorder is enabled in the
                // client config; otherwise it falls through to the detail screen, like any other
                // click on the row.
                if (view.id == R.id.item_song_favorite_sing) {
                    UmengLogger.logEvent("collect_song", "click_sing")
                    if (ClientConfigManager.isSingRecorderEnabled) {
                        val refer = HashMap<String, String>().apply { put("refer", "song_favorite") }
                        SingActivity.startWithChecks(
                                activity = act,
                                song = item,
                                refer = refer,
                                stringRefer = "song_favorite"
                        )
                    } else {
                        gotoSongDetail(view, item)
                    }
                } else {
                    gotoSongDetail(view, item)
                }
            }
        }
    }

    override fun gotoSongDetail(view: View, song: Song) {
        // The view argument is not used; the detail screen is opened with an empty refer map.
        activity?.let { act ->
            SongDetailActivity.startActivityWithSongDefaults(act, song, intentRefer = HashMap())
        }
    }
}
