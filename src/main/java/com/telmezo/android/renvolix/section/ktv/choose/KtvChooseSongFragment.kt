/*
 * Shows one tab of the karaoke room's song picker. It loads pages of songs from the API according
 * to the page type passed in its arguments, and appends them to a RecyclerView adapter.
 * newInstance packs the arguments into a Bundle, and onViewCreated reads them back, takes the
 * hosting activity's view model, wires the list and watches member-state changes. The first page
 * is requested from onFirstLoad, and later pages come from the refresh layout's load-more
 * callback. nextCursor is shared across every request, and all Rx subscriptions go into one
 * CompositeDisposable that is cleared with the view.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentKtvChooseSongBinding
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.finishLoadAndShowEmpty
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.stats.SingLogReporter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

class KtvChooseSongFragment : KaraFragment<FragmentKtvChooseSongBinding>(),
        KtvChooseSongAdapter.DetailListener {
    /**
     * Position of the next page to request. For every type except FAVORITE it is a page counter:
     * refresh sets it to 0, each load-more adds 1, and a failed load-more subtracts 1 again. For
     * example, after pages 0 and 1 have loaded, a failing request for page 2 returns it to 1, so
     * the next attempt asks for 2 again. For FAVORITE it is replaced by the server's
     * pagination.nextCursor after each successful response.
     */
    private var nextCursor = 0L
    companion object {
        /**
         * A null pagetype is stored as null, so onViewCreated keeps the HISTORY default. artistId
         * is only put when non-null, so an absent artist is read back as 0.
         */
        fun newInstance(
                pagetype: PageType? = null,
                refer: String? = null,
                extra: HashMap<String, String>? = null,
                artistId: Long? = null
        ) = KtvChooseSongFragment().apply {
            arguments = Bundle().apply {
                putSerializable("TYPE", pagetype)
                putString("REFER", refer)
                putSerializable("EXTRA", extra)
                if (artistId != null) {
                    putLong("artist_id", artistId)
                }
            }
        }
    }

    /**
     * Assigned in onViewCreated from the hosting activity. It must be set before the list's
     * listeners or click handlers run, because they read the tab refer and room id from it.
     */
    lateinit var viewModel: KtvChooseSongViewModel
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    /**
     * Default used when the arguments carry no TYPE; onViewCreated overwrites it from the Bundle.
     */
    var pageType = PageType.HISTORY
    private var artistId: Long = 0

    /**
     * Holds every request subscription so that onDestroyView can dispose them together.
     */
    private val disposable = CompositeDisposable()

    /**
     * The adapter captures pageType when it is first accessed. That access happens in initView,
     * after onViewCreated has read pageType from the arguments, so the adapter sees the real type
     * rather than the default.
     */
    private val songAdapter: KtvChooseSongAdapter by lazy { KtvChooseSongAdapter(::onClickItem, this, pageType) }

    /**
     * Passed to the empty view on errors; a retry reloads from the first page.
     */
    private val onRetryListener = View.OnClickListener {
        getSongData(true)
    }

    /**
     * When the user is not logged in, nothing is requested and the list stays empty.
     */
    private fun checkAndRefresh() {
        if (!AccountManager.instance.isLoggedIn()) {
            return
        }
        getSongData(true)
    }

    /**
     * With refresh = true it resets the cursor, empties the adapter and re-enables load-more
     * before requesting. Otherwise it advances the cursor, then dispatches on pageType. Every
     * branch handles its response the same way: it settles the empty view and the load-more
     * spinner, then replaces or appends items and marks the end of data.
     */
    private fun getSongData(refresh: Boolean) {
        if (refresh) {
            nextCursor = 0
            songAdapter.clearData()
            mViewBinding.refreshLayout.setNoMoreData(false)
        } else {
            // FAVORITE is skipped because its cursor is taken from the server response rather than
            // counted locally.
            if (pageType != PageType.FAVORITE) {
                nextCursor++
            }
        }
        if (pageType == PageType.HISTORY) {
            val p = HttpManager.instance.getApi().getSongHistory(nextCursor)
                    .unwrapOnMainThread()
                    .doOnError { if (!refresh) nextCursor-- }
            disposable.add(p.subscribe({
                val songs = it?.songs
                val itemList = songAdapter.itemList
                val refreshLayout = mViewBinding.refreshLayout
                val emptyView = mViewBinding.emptyView
                // Only a hasMore value of exactly 1 counts; a null response gives false.
                val mightHasMore = it?.hasMore == 1
                // These run on every success, before the content check, so the loading state and
                // spinner always stop even when the page is empty.
                emptyView?.visibility = View.VISIBLE
                emptyView?.loadComplete()
                refreshLayout?.finishLoadMore()
                // An empty page shows the empty state only if the adapter holds nothing. Items
                // already loaded stay visible, and an empty page does not by itself set
                // no-more-data.
                if (songs.isNullOrEmpty()) {
                    if (itemList.isEmpty()) {
                        emptyView?.loadEmpty()
                    }
                } else {
                    if (refresh) {
                        songAdapter.refresh(songs, KtvChooseSongAdapter.createPayload())
                    } else {
                        songAdapter.onLoadMore(songs, KtvChooseSongAdapter.createPayload())
                    }
                    // Locks load-more until the next refresh, which calls setNoMoreData(false).
                    if (!mightHasMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            }, {
                // On failure the shared helper receives the current items, the refresh layout, the
                // empty view and the retry listener; a toast then reports the error.
                finishLoadAndShowEmpty(songAdapter.itemList, mViewBinding.refreshLayout,
                        mViewBinding.emptyView, onRetryListener)
                toastErrorFragmentDefault(this, it)
            }))
        } else if (pageType == PageType.FAVORITE) {
            val p = HttpManager.instance.getApi().getSongFavoriteList(nextCursor, 6)
                    .unwrapOnMainThread()
            disposable.add(p.subscribe({
                val songData = it?.songData
                val itemList = songAdapter.itemList
                val refreshLayout = mViewBinding.refreshLayout
                val emptyView = mViewBinding.emptyView
                // Paging continues whenever the server returns a next cursor, whatever
                // hasMore-style fields say.
                val mightHasMore = it?.pagination?.nextCursor != null
                emptyView?.visibility = View.VISIBLE
                emptyView?.loadComplete()
                refreshLayout?.finishLoadMore()
                if (songData.isNullOrEmpty()) {
                    if (itemList.isEmpty()) {
                        emptyView?.loadEmpty()
                    }
                } else {
                    if (refresh) {
                        songAdapter.refresh(songData, KtvChooseSongAdapter.createPayload())
                    } else {
                        songAdapter.onLoadMore(songData, KtvChooseSongAdapter.createPayload())
                    }
                    if (!mightHasMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
                // When the next cursor is null, the old cursor is kept; with a non-empty page,
                // no-more-data has already been set above.
                if (it?.pagination?.nextCursor != null) {
                    nextCursor = it.pagination!!.nextCursor!!
                }
            }, {
                finishLoadAndShowEmpty(songAdapter.itemList, mViewBinding.refreshLayout,
                        mViewBinding.emptyView, onRetryListener)
                toastErrorFragmentDefault(this, it)
            }))
        } else if (pageType == PageType.RECOMMEND) {
            // The feed endpoint takes the cursor as an Int page number along with a feed path and
            // a fixed source string.
            val p =
                    HttpManager.instance.getApi().getSongFeed("/x/song/feed/rec", nextCursor.toInt(), "lounge")
                            .unwrapOnMainThread()
                            .doOnError { if (!refresh) nextCursor-- }
            disposable.add(p.subscribe({
                // Builds the page from only those songs whose adId is null or empty. If every song
                // in the page carries an adId, the page is treated as empty.
                val list = ArrayList<Song>()
                list.clear()
                it.songs?.forEach {
                    if (it.adId.isNullOrEmpty()) {//有广告数据 要去掉才是
                        list.add(it)
                    }
                }
                val itemList = songAdapter.itemList
                val refreshLayout = mViewBinding.refreshLayout
                val emptyView = mViewBinding.emptyView
                // hasMore comes from the unfiltered response, so filtering out entries does not
                // stop paging.
                val mightHasMore = it.hasMore == 1
                emptyView?.visibility = View.VISIBLE
                emptyView?.loadComplete()
                refreshLayout?.finishLoadMore()
                if (list.isNullOrEmpty()) {
                    if (itemList.isEmpty()) {
                        emptyView?.loadEmpty()
                    }
                } else {
                    if (refresh) {
                        songAdapter.refresh(list, KtvChooseSongAdapter.createPayload())
                    } else {
                        songAdapter.onLoadMore(list, KtvChooseSongAdapter.createPayload())
                    }
                    if (!mightHasMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            }, {
                finishLoadAndShowEmpty(songAdapter.itemList, mViewBinding.refreshLayout,
                        mViewBinding.emptyView, onRetryListener)
                toastErrorFragmentDefault(this, it)
            }))
        } else if (pageType == PageType.ARTIST) {
            // Uses the artistId read from the arguments, which is 0 when none was given.
            val p = HttpManager.instance.getApi().getSongOfArtist(artistId, nextCursor.toInt()).unwrapOnMainThread()
                    .doOnError { if (!refresh) nextCursor-- }
            disposable.add(p.subscribe({
                val songs = it?.songs
                val itemList = songAdapter.itemList
                val refreshLayout = mViewBinding.refreshLayout
                val emptyView = mViewBinding.emptyView
                val mightHasMore = it?.hasMore == 1
                emptyView?.visibility = View.VISIBLE
                emptyView?.loadComplete()
                refreshLayout?.finishLoadMore()
                if (songs.isNullOrEmpty()) {
                    if (itemList.isEmpty()) {
                        emptyView?.loadEmpty()
                    }
                } else {
                    if (refresh) {
                        songAdapter.refresh(songs, KtvChooseSongAdapter.createPayload())
                    } else {
                        songAdapter.onLoadMore(songs, KtvChooseSongAdapter.createPayload())
                    }
                    if (!mightHasMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            }, {
                finishLoadAndShowEmpty(songAdapter.itemList, mViewBinding.refreshLayout,
                        mViewBinding.emptyView, onRetryListener)
                toastErrorFragmentDefault(this, it)
            }))
        } else if (pageType == PageType.MEMBER) {
            // Same flow as RECOMMEND, differing only in the feed path.
            val p =
                    HttpManager.instance.getApi().getSongFeed("/x/song/feed/early", nextCursor.toInt(), "lounge")
                            .unwrapOnMainThread()
                            .doOnError { if (!refresh) nextCursor-- }
            disposable.add(p.subscribe({
                val storageSongs = ArrayList<Song>()
                storageSongs.clear()
                it.songs?.forEach {
                    if (it.adId.isNullOrEmpty()) {//有广告数据 要去掉才是
                        storageSongs.add(it)
                    }
                }
                val itemList = songAdapter.itemList
                val refreshLayout = mViewBinding.refreshLayout
                val emptyView = mViewBinding.emptyView
                val mightHasMore = it.hasMore == 1
                emptyView?.visibility = View.VISIBLE
                emptyView?.loadComplete()
                refreshLayout?.finishLoadMore()
                if (storageSongs.isNullOrEmpty()) {
                    if (itemList.isEmpty()) {
                        emptyView?.loadEmpty()
                    }
                } else {
                    if (refresh) {
                        songAdapter.refresh(storageSongs, KtvChooseSongAdapter.createPayload())
                    } else {
                        songAdapter.onLoadMore(storageSongs, KtvChooseSongAdapter.createPayload())
                    }
                    if (!mightHasMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            }, {
                finishLoadAndShowEmpty(songAdapter.itemList, mViewBinding.refreshLayout,
                        mViewBinding.emptyView, onRetryListener)
                toastErrorFragmentDefault(this, it)
            }))
        } else if (pageType == PageType.MEMBER_LIMIT) {
            // Same flow as MEMBER, with its own feed path.
            val p =
                    HttpManager.instance.getApi().getSongFeed("x/song/feed/member", nextCursor.toInt(), "lounge")
                            .unwrapOnMainThread()
                            .doOnError { if (!refresh) nextCursor-- }
            disposable.add(p.subscribe({
                val storageSongs = ArrayList<Song>()
                storageSongs.clear()
                it.songs?.forEach {
                    if (it.adId.isNullOrEmpty()) {//有广告数据 要去掉才是
                        storageSongs.add(it)
                    }
                }
                val itemList = songAdapter.itemList
                val refreshLayout = mViewBinding.refreshLayout
                val emptyView = mViewBinding.emptyView
                val mightHasMore = it.hasMore == 1
                emptyView?.visibility = View.VISIBLE
                emptyView?.loadComplete()
                refreshLayout?.finishLoadMore()
                if (storageSongs.isNullOrEmpty()) {
                    if (itemList.isEmpty()) {
                        emptyView?.loadEmpty()
                    }
                } else {
                    if (refresh) {
                        songAdapter.refresh(storageSongs, KtvChooseSongAdapter.createPayload())
                    } else {
                        songAdapter.onLoadMore(storageSongs, KtvChooseSongAdapter.createPayload())
                    }
                    if (!mightHasMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }
            }, {
                finishLoadAndShowEmpty(songAdapter.itemList, mViewBinding.refreshLayout,
                        mViewBinding.emptyView, onRetryListener)
                toastErrorFragmentDefault(this, it)
            }))
        }
    }

    private fun initView() {
        // Pull-to-refresh is off; reloading from the start happens only through checkAndRefresh
        // and the retry listener.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener { getSongData(false) }
        mViewBinding.recyclerview.apply {
            setHasFixedSize(true)
            adapter = songAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Reports a view event each time a row becomes attached.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {}

                override fun onChildViewAttachedToWindow(view: View) {
                    val childAdapterPosition = getChildAdapterPosition(view)
                    // getChildAdapterPosition returns -1 for views without a position. The upper
                    // bound guards rows whose data has since been cleared by a refresh.
                    if (childAdapterPosition >= 0 && childAdapterPosition < songAdapter.itemList.size) {
                        if (userVisibleHint) {// only report song views for the tab currently shown
                            // The cast assumes every item in itemList is a Song.
                            val song = songAdapter.itemList.get(childAdapterPosition) as Song
                            SingLogReporter.instance.reportSongView(
                                    song,
                                    childAdapterPosition,
                                    viewModel.getTabRefer(pageType),
                                    "live_room"
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * A null song is ignored. The click analytics and the selection report are sent before the
     * enabled check, so they are logged even when SongUtils rejects the song. Only songs that pass
     * the check reach viewModel.chooseSong.
     */
    fun onClickItem(view: View, position: Int, song: Song?) {
        song ?: return
        val params: MutableMap<String, Any?> = hashMapOf(
            "refer" to viewModel.getTabRefer(pageType),
            "room_id" to viewModel.getRoomId(),
            "position" to LiveRoomRepository.RoomPosition.current(),
        )
        // Extra log fields from the view model are merged last, so they overwrite refer, room_id
        // or position if they share those keys.
        viewModel.logExtra?.let {
            params.putAll(it)
        }
        UmengLogger.instance.logEventWithParams("ktv_room", "click_sing_order", params)

        SingLogReporter.instance.reportSongSelected(
                song,
                position,
                viewModel.getTabRefer(pageType),
                "live_room"
        )
        // Tags the song with this tab's refer before it is handed to the view model.
        song.localMetadata = viewModel.getTabRefer(pageType)
        if (!SongUtils.isEnabledOrToast(view.context, song)) {
            return
        }
        viewModel.chooseSong(song, context, pageType)
    }

    /**
     * Initial loading is routed through the login check, not started directly.
     */
    override fun onFirstLoad() {
        checkAndRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be hosted by KtvChooseSongActivity, or this cast throws.
        viewModel = (activity as KtvChooseSongActivity).viewModel
        refer = arguments?.getString("REFER")
        // as? yields null when the stored value is absent or not a HashMap.
        extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        arguments?.getSerializable("TYPE")?.let {
            pageType = it as PageType
        }
        // getLong already defaults to 0; the elvis covers arguments being null.
        artistId = arguments?.getLong("artist_id", 0L) ?: 0
        initView()
        // repeatOnLifecycle runs the block each time the view reaches STARTED and cancels it when
        // the view drops below. The member-group check is therefore re-evaluated on every start,
        // and the collector lives only while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (NewUserBenefitManager.instance.isAnyMemberGroup()) {
                    launch {
                        AccountManager.instance.getMemberStateCodeSharedFlow().collect {
                            // Each emitted member state code makes the adapter refresh its
                            // member-dependent display.
                            songAdapter.memberStatusChange()
                        }
                    }
                }
            }
        }
    }

    override fun bindingView(): FragmentKtvChooseSongBinding =
            FragmentKtvChooseSongBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        // Disposing the requests first keeps pending responses from reaching the binding after the
        // view is torn down.
        disposable.clear()
        super.onDestroyView()
    }

    /**
     * Only logs the click; it does not navigate.
     */
    override fun gotoSongDetail(view: View, song: Song) {
        UmengLogger.instance.logEvent("ktv_room", "click_sing_mv")
    }

    // Which song list this page loads
    enum class PageType {
        /**
         * The value travels through the arguments Bundle via putSerializable and is read back with
         * a cast to PageType.
         */
        HISTORY, RECOMMEND, FAVORITE, ARTIST, MEMBER, MEMBER_LIMIT
    }
}
