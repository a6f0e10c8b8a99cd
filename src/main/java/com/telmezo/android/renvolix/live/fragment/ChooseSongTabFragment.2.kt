/*
 * Shows one tab of a live-room song picker as a list and lets the anchor or an audience member act
 * on a row, keeping each row's status in step with the room's singing and download state. A tab's
 * songs come from its own tab view model, or for the search tab from the activity-shared search
 * result; each page either replaces or extends the list and is mirrored into the shared allTabData
 * map under the tab id. A row tap goes through the adapter callback to the anchor or audience
 * handler, which calls the shared view models and then redraws that row. The host pushes playback
 * and download changes in through handleCurrentSongState and handleDownloadState, and refreshData
 * reloads the tab on each resume.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentChooseSongTabBinding
import com.telmezo.android.renvolix.live.adapter.ChooseSongAdapter
import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVM
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongTabVM
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.yanzhenjie.recyclerview.SwipeMenuItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ChooseSongTabFragment : Hilt_ChooseSongTabFragment<FragmentChooseSongTabBinding>() {
    private val TAG: String = "ChooseSongTabFragment"

    companion object {
        /**
         * The tab is kept only in a plain field, not in arguments; onViewCreated later copies it
         * into the tab view model, which every isX() check and the scenes value depend on.
         */
        fun newInstance(tab: FeedTab): ChooseSongTabFragment {
            return ChooseSongTabFragment().apply {
                setLocalPathId(tab.id)
                this.currentTab = tab
            }
        }
    }

    override fun bindingView(): FragmentChooseSongTabBinding =
        FragmentChooseSongTabBinding.inflate(layoutInflater)

    /**
     * Scoped to the activity, so every tab shares one instance, including allTabData, the search
     * result and the reservation list.
     */
    private val chooseViewModel: LiveChooseSongVM by activityViewModels()

    /**
     * Scoped to this fragment, so each tab has its own paging state, total and feedTab.
     */
    private val tabViewModel: LiveChooseSongTabVM by viewModels()

    private val liveViewModel: LiveViewModel by activityViewModels()

    private val downloadVM: EasyDownloadVM by activityViewModels()

    /**
     * Set only by newInstance and read once in onViewCreated.
     */
    private var currentTab: FeedTab? = null

    /**
     * Built only for the anchor on the reservations tab; null on every other tab.
     */
    private var swipeDeleteMenu: SwipeMenuItem? = null

    // 1 搜索结果, 2 预约, 3 点歌, 4 粉丝点歌, 5 我的MV
    private val scenes: Int by lazy {
        // Computed once, on first read, which happens when the adapter is built in initViews after
        // feedTab is set; reading it earlier would fix the wrong scene. The checks run in this
        // order, so a tab matching none of the four predicates gets 3.
        when {
            tabViewModel.isReservations() -> 2
            tabViewModel.isFansOrder() -> 4
            tabViewModel.isSearchResult() -> 1
            tabViewModel.isMyMvs() -> 5
            else -> 3
        }
    }

    /**
     * Built lazily on first use, which is when initViews assigns it to the list. The tap callback
     * sends anchors to changeStatusForAnchor with the adapter's downloadHq flag, and audience
     * members to changeStatusForAudience, which takes no such flag.
     */
    private val songAdapter: ChooseSongAdapter by lazy {
        ChooseSongAdapter(
            this.lifecycleScope,
            this.chooseViewModel.repository,
            this.chooseViewModel.isAnchor(),
            scenes,
            this.chooseViewModel.referForData,
            { song, position, downloadHq ->
                if (chooseViewModel.isAnchor()) {
                    changeStatusForAnchor(song, position, downloadHq)
                } else {
                    changeStatusForAudience(song, position)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume, so coming back to a tab replaces its list and
        // scrolls it to the top.
        refreshData()
    }

    override fun onPause() {
        super.onPause()
        // Only this tab and role have a swipe menu, so only here can an open menu be left behind.
        if (tabViewModel.isReservations() && chooseViewModel.isAnchor()) {
            closeMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArgs()
        // roomId and feedTab must be set before initViews and initObservers, since the scene, the
        // adapter and the observer branches all read feedTab.
        tabViewModel.roomId = chooseViewModel.roomId
        currentTab?.let { tabViewModel.feedTab = it }
        initViews()
        initObservers()
    }

    private fun parseArgs() {

    }

    private fun currentTabData(): MutableList<Song>? {
        // Returns the shared cached list for this tab, keyed by the tab id, or by "" when no tab
        // is set; null until the first non-empty page is stored.
        return chooseViewModel.allTabData[tabViewModel.feedTab?.id ?: ""]
    }

    private fun initObservers() {
        with(tabViewModel) {
            // The tab view model decides whether another page exists; this only switches the
            // footer on or off.
            hasMore.observe(viewLifecycleOwner) {
                mViewBinding.refreshLayout.setEnableLoadMore(it)
            }
            // In the pair, first is the page of songs, or null when the load failed, and second is
            // true when the page is a fresh first page that replaces the list.
            songList.observe(viewLifecycleOwner) { pair ->
                if (isReservations()) {
                    // Keeps the shared reservation count in step with the total on every emission,
                    // including failed loads.
                    chooseViewModel.reservationCount.postValueIfChanged(tabViewModel.total)
                }
                // Both the adapter and the cache are emptied before a first page is stored. For
                // example, a cache of 20 songs reloaded with 20 songs is cleared, and the new page
                // is then added to the now empty list, leaving 20 rather than 40.
                if (pair.second) {
                    songAdapter.clearData()
                    currentTabData()?.clear()
                }
                // Called for every emission, including failures and empty pages, so the load-more
                // footer never stays spinning.
                mViewBinding.refreshLayout.finishLoadMore()
                if (pair.first == null) {
                    mViewBinding.commonEmptyView.loadFail()
                } else if (pair.first.isNullOrEmpty()) {
                    // An empty first page shows the empty state; an empty later page means the end
                    // was reached, so load-more is switched off.
                    if (pair.second) {
                        loadEmpty()
                    } else {
                        mViewBinding.refreshLayout.setEnableLoadMore(false)
                        mViewBinding.commonEmptyView.loadComplete()
                    }
                } else {
                    // The first page ever creates the map entry from a copy of the page; later
                    // pages, and first pages after a clear, are appended to the existing list.
                    if (currentTabData() == null) {
                        chooseViewModel.allTabData[tabViewModel.feedTab?.id ?: ""] =
                            pair.first!!.toMutableList()
                    } else {
                        currentTabData()?.addAll(pair.first!!)
                    }
                    if (pair.second) {
                        mViewBinding.commonRv.scrollToPosition(0)
                        songAdapter.refreshData(pair.first!!)
                    } else {
                        songAdapter.addData(pair.first!!, false)
                    }
                    mViewBinding.commonEmptyView.loadComplete()
                }
            }
            // Checked once when observers are set up. The search path updates only the adapter; it
            // touches the shared cache only to clear it when a first page comes back empty.
            if (tabViewModel.isSearchResult()) {
                with(chooseViewModel.searchResult) {
                    observe(viewLifecycleOwner) {
                        mViewBinding.refreshLayout.finishLoadMore()
                        // A null emission counts as empty, and because its second is not true it
                        // only ends the loading state.
                        if (it?.first.isNullOrEmpty()) {
                            if (it?.second == true) {
                                songAdapter.clearData()
                                currentTabData()?.clear()
                                loadEmpty()
                            } else {
                                mViewBinding.commonEmptyView.loadComplete()
                            }
                        } else {
                            // The emission is non-null here because the empty check above already
                            // caught null.
                            if (it!!.second) {
                                mViewBinding.commonRv.scrollToPosition(0)
                                songAdapter.refreshData(it.first!!)
                            } else {
                                songAdapter.addData(it.first!!)
                            }
                            mViewBinding.commonEmptyView.loadComplete()
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        // The loading state stays until the first page arrives in one of the observers.
        mViewBinding.commonEmptyView.loading()
        // Swipe-to-delete is offered only to the anchor on the reservations tab.
        if (tabViewModel.isReservations() && chooseViewModel.isAnchor()) {
            swipeDeleteMenu = SwipeMenuItem(mViewBinding.commonRv.context).apply {
                n(getString(R.string.delete))
                l(R.color.color_ff8a00)
                o(Color.WHITE)
                p(15)
                m(ViewGroup.LayoutParams.MATCH_PARENT)
                // 设置菜单宽度  90
                this@ChooseSongTabFragment.context?.run { q(dpIntToPxWithContext(90).toInt()) }
            }
            with(mViewBinding.commonRv) {
                // Adds the same delete item to the right-hand menu of every row.
                setSwipeMenuCreator { _, rightMenu, _ ->
                    songAdapter?.run { rightMenu.a(swipeDeleteMenu) }
                }
                setOnItemMenuClickListener { menuBridge, position ->
                    // 先关闭菜单
                    menuBridge.a()
                    // Uses the position of the row whose menu was tapped, so the adapter's data
                    // must still match what is on screen.
                    val song = songAdapter.datas[position] as Song
                    val message = "delete::  position:$position  ;;   song:${song.name}"
                    Timber.tag(TAG).logDebug(message)
                    deleteReservationsItem(song, position)
                }
            }
        }

        // The divider drawable comes from the shared resource cache, so every tab draws the same
        // line.
        val divider = RecommendCustomDivider(activity, DividerItemDecoration.VERTICAL)
        divider.setDrawable(AppResourceCache.iconDrawable)
        with(mViewBinding.commonRv) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(divider)
            adapter = songAdapter
        }

        with(mViewBinding) {
            commonEmptyView.setRetryListener(retryListener)
            // Pull-to-refresh is off; full reloads come only from refreshData, while load-more
            // fetches further pages.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(true)
            refreshLayout.setOnLoadMoreListener {
                // The search tab pages through the shared search request, whose result arrives in
                // the searchResult observer rather than songList.
                if (!tabViewModel.isSearchResult()) {
                    tabViewModel.getChooseSongTabList()
                } else {
                    chooseViewModel.searchResult()
                }
            }
        }
    }

    /**
     * Initialised when the fragment is constructed, but the view models are only read when retry
     * is clicked; it picks the source the same way as load-more.
     */
    private var retryListener = View.OnClickListener {
        if (!tabViewModel.isSearchResult()) {
            tabViewModel.getChooseSongTabList()
        } else {
            chooseViewModel.searchResult()
        }
    }

    /**
     * Public so the host can close an open swipe menu as well; onPause calls it on the anchor's
     * reservations tab.
     */
    fun closeMenu() {
        mViewBinding.commonRv.smoothCloseMenu()
    }

    private fun loadEmpty() {
        mViewBinding.commonEmptyView.loadEmpty()
        // The empty view shows a tab-specific icon instead of its default.
        mViewBinding.commonEmptyView.emptyViewIc.setImageRes(R.drawable.live_self_ic_ktv_chuangjian)
    }

    private fun deleteReservationsItem(song: Song, position: Int) {
        // Removes the reservation on the server with the song id and its MV flag; only on success
        // are the shared reservation state and the adapter row removed, otherwise a toast is shown
        // and the row stays.
        this.chooseViewModel.deleteSongReservation(
            song.id,
            song.isMv(),
            {
                chooseViewModel.deleteReservationItemLocal(song)
                songAdapter.deleteItem(position, false)
            },
            {
                toastMessageFragmentDefault(this, getString(R.string.deleting_reservation))
            }
        )
    }

    /**
     * 自动化判断使用那种状态
     *
     * @param song 歌曲
     * @param position 角标位置
     */
    private fun changeStatusForAnchor(song: Song, position: Int, downloadHq: Boolean) {
        // This first when handles the reservations and search scenes. On the reservations tab any
        // tap starts singing at once. Search results are checked in order: the song already
        // playing is marked 2, a song downloading is marked 3, and a status of 1 or 5, or being
        // found in the cached reservation list, starts singing. A search tap that matches none of
        // these falls through to the general handling below.
        when {
            scenes == 2 -> {
                startSing(song, position)
                return
            }
            scenes == 1 -> {

                // Despite its name this is the repository's current-song value, not an Android
                // Context.
                val context = chooseViewModel.repository.currentSong.value
                val currentSong = context?.song
                if (context != null && currentSong != null && song.id == currentSong.id) {
                    song.setSongStatusInLiveForAnchor(2)
                    songAdapter.notifyItemChanged(position)
                    return
                }

                val downloading =
                    tabViewModel.repository.isDownloading(song)
                if (downloading) {
                    song.setSongStatusInLiveForAnchor(3)
                    songAdapter.notifyItemChanged(position)
                    return
                }
                // run and forEachIndexed are inline, so each return inside them leaves
                // changeStatusForAnchor, not just the block.
                run {
                    // 无缝：在预约列表中已经存在
                    if (song.songStatusInLiveForAnchor == 1) {
                        startSing(song, position)
                        return
                    }
                    if (song.songStatusInLiveForAnchor == 5) {
                        startSing(song, position)
                        return
                    }
                    (chooseViewModel.allTabData["reservation"])?.forEachIndexed { ri, item ->
                        if (item.id == song.id) {
                            song.setSongStatusInLiveForAnchor(1)
                            songAdapter.notifyItemChanged(position)
                            // The row is started at its position in this adapter, not at ri, the
                            // index within the cached reservation list.
                            startSing(song, position)
                            return
                        }
                    }
                }
            }
        }
        when {

            // Only statuses 0, 1 and 5 act; any other status, such as 2 or 3, does nothing because
            // this when has no else branch.
            song.songStatusInLiveForAnchor == 1 -> startSing(song, position)
            song.songStatusInLiveForAnchor == 5 -> startSing(song, position)

            song.songStatusInLiveForAnchor == 0 -> {
                // A member, or a song that is not HQ, free or has a download flag other than 1,
                // skips the membership page and goes on to reservation.
                if (!AccountManager.instance.isMember()) {
                    if (song.isHqSong()) {
                        if (song.getDownloadHq() == 1 && !song.isFree()) {
                            activity?.let {
                                AccountManager.instance.openMemberPage(
                                    it,
                                    from = "singEarly",
                                    type = "ktv_house"
                                )
                            }
                            // The row is redrawn even though its status did not change, so any
                            // pending look from the tap is reset.
                            songAdapter.notifyItemChanged(position)
                            return
                        }

                    }
                }

                val context = requireContext()
                // When the song is not enabled the row is redrawn and nothing is reserved.
                if (!SongUtils.isEnabledOrToast(context, song)) {
                    songAdapter.notifyItemChanged(position)
                    return
                }
                // This local value shadows the downloadHq parameter; it comes from the room
                // owner's membership or a valid single purchase, and only then does an HQ song get
                // mix type 1 for both aim and local.
                val downloadHq = liveViewModel.liveOwnerIsMember || song.isSingleBoughtValidity
                if (downloadHq && song.isHqSong) {
                    song.setAimMixType(1)
                    song.setLocalMixType(1)
                }
                // On success, if the reservation list is null or empty the song becomes the first
                // entry and singing starts at once; otherwise it is added locally and marked 1 to
                // wait its turn. On failure the row goes back to 0.
                chooseViewModel.addSongReservation(
                    song.id,
                    song,
                    { _ ->
                        EventTracker.trackEvent("Sing_In_Room_1st_only", 1, 7)
                        if (chooseViewModel.reservationsList.isNullOrEmpty()) {
                            if (chooseViewModel.reservationsList == null) {
                                chooseViewModel.allTabData["reservation"] = ArrayList()
                            }
                            chooseViewModel.reservationsList?.add(song)
                            // Here the download flag follows the current account's membership or a
                            // single purchase, whereas the mix type above used the room owner's
                            // membership.
                            if (song.isHqSong && (AccountManager.instance.isMember() || song.isSingleBoughtValidity)) {
                                song.setDownloadHq(1)
                            } else {
                                song.setDownloadHq(0)
                            }
                            startSing(song, position)
                        } else {
                            chooseViewModel.addReservationItemLocal(song)
                            song.setSongStatusInLiveForAnchor(1)
                            songAdapter.notifyItemChanged(position)
                        }
                    },
                    {
                        song.setSongStatusInLiveForAnchor(0)
                        songAdapter.notifyItemChanged(position)
                    }
                )
            }
        }
    }

    private fun changeStatusForAudience(song: Song, position: Int) {
        // Audience taps do nothing on the reservations tab.
        if (scenes == 2) return
        val currentSongId = chooseViewModel.currentSongId
        // The song the anchor is singing now can be neither ordered nor cancelled; a toast
        // explains this instead.
        if (currentSongId != null && song.id == currentSongId) {
            // 主播当前演唱的歌曲
            toastMessageFragmentDefault(this, getString(R.string.audience_fansOrder_song_tips_1))
            return
        }
        // On the fans tab a row at 1 is cancelled and a row at 0 is ordered, then the method
        // returns; other scenes follow the same steps below with the same messages.
        if (scenes == 4) {
            if (song.songStatusInLiveForAudience == 1) {
                //取消
                chooseViewModel.cancelFansOrderSong(song.id, {
                    song.setSongStatusInLiveForAudience(0)
                    songAdapter.notifyItemChanged(position)
                },
                {
                    toastMessageFragmentDefault(this, getString(R.string.audience_song_remove_fans_song))
                })
            }
            if (song.songStatusInLiveForAudience == 0) {
                // Same HQ rule as for the anchor: room owner membership or a single purchase gives
                // an HQ song mix type 1.
                val downloadHq = liveViewModel.liveOwnerIsMember || song.isSingleBoughtValidity
                if (downloadHq && song.isHqSong) {
                    song.setAimMixType(1)
                    song.setLocalMixType(1)
                }
                chooseViewModel.fansOrderSong(song.id, song, {
                    song.setSongStatusInLiveForAudience(1)
                    songAdapter.notifyItemChanged(position)
                },{
                    toastMessageFragmentDefault(this, getString(R.string.audience_song_fansOrder_sum_msg))
                })
            }
            return
        }
        // For search, order and MV tabs, status 1 means the audience member has already ordered
        // this song, so a tap cancels it.
        if (song.songStatusInLiveForAudience == 1) {
            chooseViewModel.cancelFansOrderSong(
                song.id,
                {
                    song.setSongStatusInLiveForAudience(0)
                    songAdapter.notifyItemChanged(position)
                }, {
                    toastMessageFragmentDefault(this, getString(R.string.audience_song_remove_fans_song))
                }
            )
        }
        // Status 0 orders the song; the row becomes 1 only after the server accepts it.
        if (song.songStatusInLiveForAudience == 0) {
            val downloadHq =
                liveViewModel.liveOwnerIsMember || song.isSingleBoughtValidity
            if (downloadHq && song.isHqSong) {
                song.setAimMixType(1)
                song.setLocalMixType(1)
            }
            chooseViewModel.fansOrderSong(
                song.id,
                song,
                {
                    song.setSongStatusInLiveForAudience(1)
                    songAdapter.notifyItemChanged(position)
                }, {
                    toastMessageFragmentDefault(
                        this,
                        getString(R.string.audience_song_fansOrder_sum_msg)
                    )
                }
            )
        }
    }

    private fun startSing(song: Song, position: Int) {
        val context = this.chooseViewModel.repository.currentSong.value
        val currentSong = context?.song
        // A song counts as playing when the current song exists and its id is not -1; for example,
        // an id of -1 is treated as idle. While one plays, the tapped song is queued as next and
        // the live state is moved to stop, and nothing is started here.
        if (currentSong?.id != null && !(context != null && currentSong != null && currentSong.id == -1L)) {
            // 此时正在演唱一首歌曲
            this.chooseViewModel.setNextSong(song)
            this.liveViewModel.newLiveSingState(LiveSingState.LiveSingStateStop)
            return
        }

        val it = this.chooseViewModel.repository.downloadSong.value
        // When a different song is downloading, the tapped song is queued as next, the downloading
        // song's reservation is deleted with no follow-up on success or failure, and its download
        // is cancelled.
        if (it?.first?.id != null && !this.downloadVM.isSameSong(
                it.first,
                song
            )
        ) {
            // 此时正在下载一首歌曲
            this.chooseViewModel.setNextSong(song)
            this.chooseViewModel.deleteSongReservation(
                it.first?.id,
                it.first?.isMv == true,
                {},
                {}
            )
            this.downloadVM.cancelCurrentDownload(this.chooseViewModel.repository.downloadSong.value?.first!!)
            return
        }

        // Otherwise the row is marked 3 and its download starts in a coroutine tied to this
        // fragment's lifecycle.
        lifecycleScope.launch {
            song.setSongStatusInLiveForAnchor(3)
            songAdapter.notifyItemChanged(position)
            downloadVM.startDownload(song)
        }
    }

    private fun updateToRightIndex(index: Int, item: Song) {
        // Only the reservations tab reorders. For example, index 3 is removed and reinserted at 0,
        // so rows 0 to 2 move down to 1 to 3; index 0 is left alone. Only the adapter list moves,
        // not the shared cache.
        if (tabViewModel.isReservations()) {
            if (index != 0) {
                songAdapter.datas.removeAt(index)
                songAdapter.notifyItemRemoved(index)

                songAdapter.datas.add(0, item)
                songAdapter.notifyItemInserted(0)
            }
        }
    }

    /**
     * 处理当前演唱的歌曲状态
     * @param song 当前正在演唱歌曲
     */
    fun handleCurrentSongState(song: Song?) {
        // First pass: the first row whose id matches the playing song is marked 2 and, on the
        // reservations tab, moved to the top; the labelled return stops the pass at that match.
        run findCurrent@{
            songAdapter.datas.forEachIndexed { index, item ->
                if (song?.id == item.id) {
                    item.setSongStatusInLiveForAnchor(2)
                    songAdapter.notifyItemChanged(index)

                    updateToRightIndex(index, item)
                    return@findCurrent
                }
            }
        }

        // Second pass: every row that is not the playing song and has a status other than 0 or 1
        // is handled. On the reservations tab the first such row is removed and the plain return
        // ends the whole method, so at most one row goes per call; on other tabs such rows are
        // reset to 0.
        songAdapter.datas.forEachIndexed { index, item ->
            val b = song?.id == item.id
            if (!b && item.songStatusInLiveForAnchor != 0 && item.songStatusInLiveForAnchor != 1) {
                val isReservations = tabViewModel.isReservations()
                if (isReservations) {
                    // The cache is trimmed by the same index as the adapter, and only when that
                    // index lies within the cache, so both lists are expected to share order.
                    if (index < (currentTabData()?.size ?: 0)) {
                        currentTabData()?.removeAt(index)
                    }
                    songAdapter.deleteItem(index, false)
                    return
                } else {
                    item.setSongStatusInLiveForAnchor(0)
                    songAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    fun handleDownloadState(song: Song?, downloadState: DownloadStatus?) {
        // Download changes only affect the anchor's view.
        if (!chooseViewModel.isAnchor()) return
        songAdapter.datas.forEachIndexed { index, item ->
            if (song?.id == item.id) {
                // For the matching row, START marks 3 and lifts the row to the top on the
                // reservations tab, CANCEL removes it on the reservations tab or resets it to 0
                // elsewhere, and ERROR marks 5; any other state leaves it unchanged.
                if (downloadState == DownloadStatus.START) {
                    item.setSongStatusInLiveForAnchor(3)
                    songAdapter.notifyItemChanged(index)

                    updateToRightIndex(index, item)
                } else if (downloadState == DownloadStatus.CANCEL) {
                    if (scenes == 2) {
                        chooseViewModel.deleteReservationItemLocal(item)
                        songAdapter.deleteItem(index, false)
                    } else {
                        item.setSongStatusInLiveForAnchor(0)
                        songAdapter.notifyItemChanged(index)
                    }
                } else if (downloadState == DownloadStatus.ERROR) {
                    item.setSongStatusInLiveForAnchor(5)
                    songAdapter.notifyItemChanged(index)
                }
                // Ends the whole method after the first match, so rows after it are not visited.
                return
            }

            // Rows met before the match with a status other than 0 or 1 are cleaned up: on the
            // reservations tab a row at 3 or 5 is removed and the method ends, while every other
            // such row is reset to 0.
            if (item.songStatusInLiveForAnchor != 0 && item.songStatusInLiveForAnchor != 1) {
                if (tabViewModel.isReservations()) {
                    if (item.songStatusInLiveForAnchor == 3) {
                        chooseViewModel.deleteReservationItemLocal(item)
                        songAdapter.deleteItem(index, false)
                        return
                    }
                    if (item.songStatusInLiveForAnchor == 5) {
                        chooseViewModel.deleteReservationItemLocal(item)
                        songAdapter.deleteItem(index, false)
                        return
                    }
                }

                item.setSongStatusInLiveForAnchor(0)
                songAdapter.notifyItemChanged(index)
            }
        }

    }

    fun refreshData() {
        // Public and callable by the host at any time, so it does nothing before the fragment is
        // attached.
        if (!isAdded) return
        // The search tab is skipped because its data comes only from the shared search request.
        if (!tabViewModel.isSearchResult()) {
            mViewBinding.commonEmptyView?.loading()
            tabViewModel.getChooseSongTabList(true)
        }
    }

    /**
     * 获取当前tab 数据
     */
    fun getFeedTabData(): FeedTab? {
        // Null until onViewCreated copies the tab from newInstance.
        return tabViewModel.feedTab
    }

    fun getTotalCount(): Int {
        // The same total is posted as the reservation count on the reservations tab.
        return tabViewModel.total
    }

    fun clearDataForSearchResult() {
        // Clears only the adapter rows; the shared cache for this tab keeps its entries.
        songAdapter.clearData()
    }

}
