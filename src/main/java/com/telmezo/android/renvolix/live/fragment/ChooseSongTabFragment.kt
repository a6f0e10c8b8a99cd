/*
 * Shows one tab of a live room's song picker as a load-more list, and turns taps on its rows into
 * booking, singing, download or fan-order requests. Each tab keeps its rows twice: in songAdapter,
 * and in chooseViewModel.allTabData under the tab's feed id, and most edits below change both
 * together. Pages arrive through tabViewModel.songList, or through chooseViewModel.searchResult on
 * the search tab, and the observers in initObservers fill the adapter and drive the empty view.
 * For anchors, each row's songStatusInLiveForAnchor is set by the click, download and current-song
 * handlers: 1 when the song is in the reservation list, 3 when its download starts, 2 when it is
 * downloaded or current, 5 when the download fails, and 0 otherwise. newInstance must set the tab
 * before onViewCreated copies it into tabViewModel, because scenes and songAdapter are lazy and
 * fixed on first read.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVM
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import logging.Logger2
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.databinding.FragmentChooseSongTabBinding
import com.telmezo.android.renvolix.live.adapter.ChooseSongAdapter
import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongTabVM
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.yanzhenjie.recyclerview.SwipeMenuItem
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/** 留给子类用的, 抽象基类而已*/
@AndroidEntryPoint
class ChooseSongTabFragment : Hilt_ChooseSongTabFragment<FragmentChooseSongTabBinding>(),
    ChooseSongView {

    protected val args: ChooseSongTabFragmentArgs? by navArgs()

    /**
     * Falls back to LiveConstants.HOT when args or its type is null, and stays fixed after the
     * first read.
     */
    protected val currentType by lazy { args?.type ?: LiveConstants.HOT }

    /**
     * Built on first use from the shared view models and the lazy scenes value, so its first read
     * also fixes scenes. The row callback sends a tap to the anchor or the audience handler, and
     * only the anchor handler receives downloadHq.
     */
    internal val songAdapter: ChooseSongAdapter by lazy {
        ChooseSongAdapter(
            this.lifecycleScope,
            this.chooseViewModel.repository,
            this.chooseViewModel.isAnchor(),
            scenes,
            this.chooseViewModel.getReferForData(),
            { song, holder, downloadHq ->
                // The adapter hands back the row's holder; its position is the row's index.
                val position = holder.adapterPosition
                // Anchor status is asked again at tap time, while the adapter was given the value
                // it had when the adapter was built.
                if (chooseViewModel.isAnchor()) {
                    changeStatusForAnchor(song, position, downloadHq)
                } else {
                    changeStatusForAudience(song, position)
                }
            }
        )
    }

    /**
     * Inflated against the root to get layout params, but with attachToRoot false, so inflating it
     * does not add it to the view tree.
     */
    private val emptyView by lazy { layoutInflater.inflate(R.layout.layout_choose_song_empty, mViewBinding.root as ViewGroup, false) }

    /**
     * Scoped to this fragment, so each tab has its own paging state. The three view models below
     * are scoped to the activity and shared by all tabs.
     */
    private val tabViewModel: LiveChooseSongTabVM by viewModels()
    internal val chooseViewModel: LiveChooseSongVM by activityViewModels()
    internal val liveViewModel: LiveViewModel by activityViewModels()
    internal val downloadVM by activityViewModels<EasyDownloadVM>()

    /**
     * Looks up this tab's cached rows by feed id, using the key "" when no tab is set. Returns
     * null when nothing is stored under that key; the songList observer creates the list from the
     * first non-empty page.
     */
    internal fun currentTabData(): MutableList<Song>? {
        return chooseViewModel.allTabData[tabViewModel.feedTab?.id ?: ""]
    }

    /**
     * Gives callers the same booker that addSong and orderMessage use for reloading and booking.
     */
    fun getBooker(): AnchorBookerTemplate = booker

    /** The tab's own booking: its list reloads, and songs are booked in the room by id. */
    private val booker = object : AnchorBookerTemplate() {
        override fun loadForce(margin: Long, showLoading: Boolean, cacheMsg: String?): List<Song> =
            this@ChooseSongTabFragment.loadForce(margin, showLoading, cacheMsg)

        // Books by id but passes the full Song to addSongReservation, so the song object is looked
        // up first.
        override fun addSong(id: Long, callback: (Boolean?, Result.NetError?) -> Unit) {
            // Searches the rows on screen first, then this tab's cached list in chooseViewModel.
            val song = songAdapter.datas.firstOrNull { it.id == id } ?: currentTabData()?.firstOrNull { it.id == id }
            if (song == null) {
                // An id found in neither list fails at once with code 1 and isServerError false.
                // In addSong that gives a non-null false result with error 1 > 0, so
                // handleNetError does nothing and the retry dialog shows.
                callback(false, Result.NetError(1, "song $id is not in the list", isServerError = false))
                return
            }
            // Both outcomes are posted through lifecycleScope.launch, so a reply that arrives
            // after the fragment's lifecycle is destroyed does not run its callback.
            chooseViewModel.addSongReservation(id, song, {
                lifecycleScope.launch { callback(true, null) }
            }, {
                lifecycleScope.launch { callback(false, Result.NetError(1, "booking song $id failed", isServerError = false)) }
            })
        }
    }

    /** Set while a forced reload that showed the loading state runs. */
    private var forceLoading = false

    fun isAnchor(): Boolean = chooseViewModel.isAnchor()

    override fun startSing(song: Song, adapterPosition: Int, removeData: Boolean) = chooseViewModel.startSing(song, adapterPosition, removeData)

    /**
     * Passes this method and dismissDialog to chooseViewModel as its callbacks.
     */
    override fun orderSong(song: Song, adapterPosition: Int, removeData: Boolean): Unit = chooseViewModel.orderSong(song, adapterPosition, removeData, this::orderSong, this::dismissDialog)

    override fun isFragmentAlive(): Boolean = isAdded

    /**
     * Shows the empty state and replaces its icon. Callers use it when a load or a removal leaves
     * the adapter with no rows.
     */
    internal fun loadEmpty() {
        mViewBinding.commonEmptyView.loadEmpty()
        mViewBinding.commonEmptyView.emptyViewIc.setImageRes(R.drawable.live_self_ic_ktv_chuangjian)
    }

    fun isForceLoading(): Boolean = forceLoading

    /**
     * Clears forceLoading along with the shared loading dialog, so afterLoading logs the next
     * finished fetch as a non-forced load.
     */
    fun dismissDialog() {
        forceLoading = false
        LoadingDialog.dismissDialog()
    }

    // 定制空白页
    override fun afterLoading(lastTag: String?, result: Result<List<Song>>) {
        // A success with rows is written to the adapter. An empty success or a failure shows the
        // empty state only when the adapter has no rows, so a failed reload keeps the rows already
        // shown.
        result.let {
            when (it) {
                is Result.Success -> {
                    // Returns before refreshManager is told, so an empty success is not logged and
                    // does not close the loading dialog here.
                    if (it.data.isEmpty()) {
                        if (songAdapter.datas.isEmpty())
                            loadEmpty()
                        return
                    }

                    // A null lastTag marks the first page of a forced reload, so the old rows are
                    // cleared before setItems. Later pages skip the clear.
                    if (lastTag == null) {
                        // 第一次强刷缓存需要清空
                        songAdapter.clear()
                    }

                    songAdapter.setItems(it.data)
                }

                else -> {
                    if (songAdapter.datas.isEmpty())
                        loadEmpty()
                }
            }

            // Records the load under the tab type and the booker's runtime class name.
            refreshManager.handleLoad(Tracker.Lr.LR_ST_SONG_LIST, "$currentType _ ${getBooker().javaClass.simpleName}", it)
            // A forced load that showed the loading state closes the dialog and logs under the
            // list-load keys, with the info entry written only for anchors. Any other load is
            // logged as LR_ANCHOR_LOAD_FORCE.
            refreshManager.fetchFinished { logInfo, logError ->
                if (isForceLoading()) {
                    dismissDialog()
                    if (isAnchor()) logInfo.invoke(refreshManager.refreshLog(Tracker.Lr.LR_ANCHOR_LOAD_SONG_LIST))
                    logError.invoke(refreshManager.refreshLog(Tracker.Lr.LR_ANCHOR_LOAD_SONG_LIST_FILE))
                } else {
                    logInfo.invoke(refreshManager.refreshLog(Tracker.Lr.LR_ANCHOR_LOAD_FORCE))
                }
            }
        }
    }

    override fun orderMessage(song: Song, adapterPosition: Int, chosenBy: String, tip: String) {
        // For tab types where isToTop is false, the user confirms a non-cancelable dialog built
        // from chosenBy, tip and the song name; anchors also see a note that the backing track
        // download has started. Confirming starts the anchor's download and reloads the list. For
        // isToTop types both steps run at once, and the reload is a delayed one that shows the
        // loading dialog.
        if (!currentType.isToTop()) {
            AlertDialog.Builder(requireContext())
                .setMessage("${chosenBy}${tip}${song.name}${if (isAnchor()) "，已开始下载伴奏" else ""}")
                .setCancelable(false)
                .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, witch ->

                    // 主播点歌需要开始下载
                    if (isAnchor()) {
                        startSingDownload(song, adapterPosition)
                    }
                    loadForce()
                    dialog.dismiss()
                })
                .create()
                .show()
        } else {
            if (isAnchor()) {
                startSingDownload(song, adapterPosition)
            }
            // Asks the booker for a reload bounded by ROOM_REFRESH_TIME, with the loading dialog
            // shown and the cause kept for the log.
            val loading = getBooker().loadForceWithMaxDelay(
                LiveConstants.ROOM_REFRESH_TIME,
                showLoading = true,
                cacheMsg = "force from $currentType orderMessage"
            )

            tryLogInfo {
                val refreshLog = refreshManager.refreshLog(Tracker.Lr.LR_ANCHOR_LOAD_BUTTON)
            }

            "force orderMessage".i()
        }
    }

    /**
     * Acts only on server errors; a null error, or a local one such as the booker's missing-song
     * error, does nothing. The blocks given to the maybe helpers log out, remove the account and
     * finish the activity; ask the user to log in again; or open PokeTvActivity for anchors.
     */
    private fun handleNetError(error: Result.NetError?) {
        if (error?.isServerError == true) {
            error.maybeUnauthorizedError {
                liveViewModel.doLogOut {
                    AccountManager.removeUserAccount()
                    activity?.finish()
                }
            }

            error.maybeKickout {
                showDialogMessage(content = "登录过期，请重新登录")
            }

            error.maybeForbidden {
                if (isAnchor())
                    startAct<PokeTvActivity>()
            }
        }
    }

    /**
     * Holds the loading dialog while booking through the booker and closes it when the reply
     * arrives. A null result ends the callback with no message.
     */
    override fun addSong(song: Song, removeData: Boolean) {
        "addSong  ${song.id}|${song.name}".i()
        holdDialog()
        getBooker().addSong(id = song.id) { result, error ->
            dismissDialog()
            "addSong result = $result  err=$error".i()
            result?.let {
                // A non-null result with a positive error code counts as a failure even when the
                // result is true. Any other non-null result counts as a successful booking.
                if (error != null && error.error > 0) {
                    handleNetError(error)
                    showAlertDialog(requireContext(), content = "点歌失败，请重试")
                } else {
                    toastMessageFragmentDefault(getString(R.string.order_success))

                    // 要点歌，先移除数据，本地立刻ui更新先
                    val adapterPosition = songAdapter.removeIndexObj(song)
                    "remove index $adapterPosition".i()
                    // The row is taken out and put back at the same index with status 2, so it
                    // redraws at once. removeIndexObj gives -1 for a song that is not in the
                    // adapter, and that song is inserted at index 0.
                    val position = if (adapterPosition >= 0) adapterPosition else 0
                    song.songStatusInLiveForAnchor = 2
                    songAdapter.addItem(position, song, false)

                    // removeData false makes force true. For anchors the delayed reload below runs
                    // either way; only removeData true also starts the download here.
                    val force = !removeData
                    if (isAnchor()) {
                        val loading = getBooker().loadForceWithMaxDelay(
                            LiveConstants.ROOM_REFRESH_TIME,
                            showLoading = true,
                            cacheMsg = "addSong force force=$force"
                        )
                        "in order force 1".i()

                        tryLogInfo {
                            val refreshLog = refreshManager.refreshLog(Tracker.Lr.LR_ANCHOR_LOAD_BUTTON)
                        }
                    }

                    if (isAnchor()) {
                        // With force false, the anchor's download starts now. tempAutoPlayRunnable
                        // is left on downloadVM to mark this row 5 and redraw the same position
                        // whenever downloadVM runs it.
                        if (!force) {
                            "感觉这种情况应该不会出现园".i()
                            startSingDownload(song, position)
                            downloadVM.tempAutoPlayRunnable = {
                                song.songStatusInLiveForAnchor = 5
                                songAdapter.notifyItemChanged(position)
                            }
                        }
                    } else {
                        // show bubble
                        toastMessageFragmentDefault(text = getString(R.string.order_success))
                    }
                }
            }
        }
    }

    /**
     * Time of the last fan order that was sent, in epoch milliseconds; 0 means no order has been
     * sent yet.
     */
    private var lastClickFanOrderTime = 0L

    /**
     * Minimum gap between two sent fan orders: 2 * 1000 = 2000 ms.
     */
    private val FANS_ORDER_CLICK_INTERVAL = 2L * 1000

    override fun fansOrder(songId: String, songStatus: String) {
        if (Config.canFansOrder) {
            showDialogMessage(
                getString(R.string.fans_order_close),
                object : DefaultDialogCallback() {
                    override fun onDialogSureClick(dialog: DialogInterface) {
                        dialog.dismiss()
                    }
                })
        } else {
            // Takes the absolute gap between now and the last sent click, so a clock set back
            // still gives a positive gap. Example: last 10_000 and now 11_500 give 1_500, which is
            // under 2_000, so the too-frequent toast shows and lastClickFanOrderTime is not
            // updated.
            val max = max(lastClickFanOrderTime, System.currentTimeMillis()) - min(
                lastClickFanOrderTime,
                System.currentTimeMillis()
            )
            if (max < FANS_ORDER_CLICK_INTERVAL) {
                getString(R.string.fans_order_too_frequent).toast()
            } else {
                // The time is stored only when an order is actually sent, so throttled taps do not
                // extend the wait.
                lastClickFanOrderTime = System.currentTimeMillis()
                (activity as? BaseLiveActivity)?.fansOrder(
                    songId,
                    {},
                    {},
                    songStatus
                )
            }
        }
    }

    override fun fansOrderCancel(
        songId: String,
        position: Int,
        opRelationId: String,
        song: Song
    ) {
        // Only a row still in the fan-order state, which the anchor has neither agreed to nor
        // refused, can be cancelled. Other rows are ignored without a message.
        if (song.songStatusInLiveForAudience == LiveConstants.SONG_STATUS_FANS_ORDER &&
            !song.isAnchorAgree && !song.isAnchorRefuse
        ) {
            (activity as? BaseLiveActivity)?.cancelFansOrder(
                songId, position, opRelationId, song,
                {
                    // On success one fan order is taken off and the audience status goes back to
                    // 0. A null count is read as 0 before the change.
                    song.fansOrderCnt = (song.fansOrderCnt ?: 0) - 1
                    song.songStatusInLiveForAudience = 0
                    songAdapter.notifyItemChanged(position)
                },
                {
                    // The second callback raises the count by one and sets the audience status
                    // back to 1, then redraws the row.
                    song.fansOrderCnt = (song.fansOrderCnt ?: 0) + 1
                    song.songStatusInLiveForAudience = 1
                    songAdapter.notifyItemChanged(position)
                }
            )
        }
    }

    /**
     * Marks the row 3 before the download is launched, then 2 on success or 5 on failure. Those
     * later updates run only while the fragment is resumed, so a download that ends while paused
     * leaves the row at 3 until another handler resets it.
     */
    override fun startSingDownload(song: Song, position: Int) {
        lifecycleScope.launch {
            song.songStatusInLiveForAnchor = 3
            songAdapter.notifyItemChanged(position)
            downloadVM.startDownLoad(
                song.apply {
                    // Writes downloadSrc into the song itself, marking the download as coming from
                    // the video or the audio room.
                    downloadSrc = if (liveViewModel.isVideo()) "choose_song_video" else "choose_song_audio"
                },
                requireContext(),
                downloadSuccess = {
                    DebugLog.i(Logger2.tag("choose_song"), "start_bgm :${song.name}")
                    chooseViewModel.startBgm(song, liveViewModel.enableHighlight.value)

                    if (this@ChooseSongTabFragment.isResumed) {
                        song.songStatusInLiveForAnchor = 2
                        songAdapter.notifyItemChanged(position)
                    }
                },
                downloadError = {
                    if (this@ChooseSongTabFragment.isResumed) {
                        song.songStatusInLiveForAnchor = 5
                        songAdapter.notifyItemChanged(position)
                    }
                }
            )
            liveViewModel.optionSession.updateDesignAlpha()
        }
    }

    override fun fansOrderAccept(
        songId: String,
        position: Int,
        opRelationId: String,
        song: Song
    ) {
        // Uses the same guard as fansOrderCancel. On success the count rises by one, the audience
        // status becomes 1, and the row may move to the index given by findIndexForFansOrderSong.
        if (song.songStatusInLiveForAudience == LiveConstants.SONG_STATUS_FANS_ORDER &&
            !song.isAnchorAgree && !song.isAnchorRefuse
        ) {
            (activity as? BaseLiveActivity)?.acceptFansOrder(
                songId,
                position,
                opRelationId,
                song,
                {
                    song.fansOrderCnt = (song.fansOrderCnt ?: 0) + 1
                    song.songStatusInLiveForAudience = 1

                    val index =
                        tabViewModel.findIndexForFansOrderSong(songAdapter.datas, position, song)

                    // -1 keeps the row in place. Any other index removes the row at position and
                    // reinserts it at index, in both the adapter and the cached list; the cache
                    // removal is skipped when position is past the cache's end. Example: position
                    // 4 and index 1 move the song from slot 4 to slot 1 in both lists.
                    if (index == -1) {
                        songAdapter.notifyItemChanged(position)
                    } else {
                        if (position < currentTabData()?.size ?: 0) {
                            currentTabData()?.removeAt(position)
                        }

                        songAdapter.deleteItem(position, false)
                        songAdapter.addItem(index, song, false)
                        currentTabData()?.add(index, song)
                    }
                },
                {
                    // The failure path resets the anchor status, not the audience status, then
                    // redraws the row and shows a toast.
                    song.songStatusInLiveForAnchor = 0
                    songAdapter.notifyItemChanged(position)
                    toastMessageFragmentDefault(getString(2131890217))
                })
        }
    }

    /**
     * @param cacheMsg 加载起因，记录用
    */
    fun loadForce(margin: Long = 0, showLoading: Boolean = true, cacheMsg: String? = null): List<Song> {
        // The reload starts now, within any margin; the rows shown stay until it ends.
        "loadForce margin=$margin cause=$cacheMsg".i()
        // forceLoading copies showLoading, so a call with showLoading false also clears a flag set
        // by an earlier call.
        forceLoading = showLoading
        // The full-page loading state shows only when the list is empty; otherwise the current
        // rows stay visible during the reload.
        if (showLoading && songAdapter.datas.isEmpty()) {
            mViewBinding.commonEmptyView.loading()
        }
        // Search tabs reload through chooseViewModel.searchResult. Other tabs ask tabViewModel for
        // the list with true, the same flag refreshData uses.
        if (tabViewModel.isSearchResult()) {
            chooseViewModel.searchResult()
        } else {
            tabViewModel.getChooseSongTabList(true)
        }
        // Returns a copy of the cached rows as they are now, before the reload's result arrives.
        // margin is only written to the log here.
        return currentTabData()?.toList() ?: emptyList()
    }

    override fun refuseFansOrder(
        songId: String,
        position: Int,
        opRelationId: String,
        song: Song
    ) {
        // Uses the same guard as fansOrderCancel; the failure callback does nothing.
        if (song.songStatusInLiveForAudience == LiveConstants.SONG_STATUS_FANS_ORDER &&
            !song.isAnchorAgree && !song.isAnchorRefuse
        ) {
            (activity as? BaseLiveActivity)?.refuseFansOrder(
                songId, position, opRelationId,
                {
                    // The count after this refusal decides the outcome. Example: a count of 1
                    // becomes 0, so the row is deleted from the cache (when in range) and from the
                    // adapter, and the empty state shows if it was the last row. A count of 3
                    // becomes 2, so the row stays, its audience status goes to 0, and
                    // findIndexForCancelFansOrderSong may move it.
                    val fansOrderCnt = (song.fansOrderCnt ?: 0) - 1

                    if (fansOrderCnt <= 0) {
                        // 删除歌曲
                        if (position < currentTabData()?.size ?: 0) {
                            currentTabData()?.removeAt(position)
                        }
                        songAdapter.deleteItem(position, false)
                        if (songAdapter.datas.isEmpty()) {
                            loadEmpty()
                        }
                    } else {
                        // 减少粉丝团点歌次数
                        song.fansOrderCnt = fansOrderCnt
                        song.songStatusInLiveForAudience = 0
                        val index = tabViewModel.findIndexForCancelFansOrderSong(
                            songAdapter.datas,
                            position,
                            song
                        )
                        if (index == -1) {
                            songAdapter.notifyItemChanged(position)
                        } else {
                            if (position < currentTabData()?.size ?: 0) {
                                currentTabData()?.removeAt(position)
                            }

                            songAdapter.deleteItem(position, false)
                            songAdapter.addItem(index, song, false)
                            currentTabData()?.add(index, song)
                        }
                    }
                },
                { }
            )
        }
    }

    /**
     * Delegates to tabViewModel, passing this fragment as the ChooseSongView it works with.
     */
    override fun clearCacheData() {
        tabViewModel.clearCacheData(this)
    }

    override fun loadCacheOrDefault() {
        tabViewModel.loadCacheOrDefault(this)
    }

    /**
     * 移除榜单中的当前歌曲，成功移除返回真，失败返回假
     * */
    fun tryRemoveSong(pos: Int, id: String?): Boolean {
        // musts receives pos and whether id is non-empty. Inside it, the row at pos is read with
        // getItemSafely and is removed from tabViewModel and the adapter only when its numeric id,
        // as text, equals id. Example: id "42" matches a row whose id is 42. Any path that removes
        // nothing returns false.
        musts(pos, id?.isNotEmpty() ?: false) {
            songAdapter.getItemSafely(pos)?.let {
                // 检查是否是要删除的歌曲
                if (it.id.toString() == id) {
                    tabViewModel.removeSong(it)
                    songAdapter.removeIndex(pos)
                    return true
                }
            }
        }
        return false
    }


    internal val TAG: String = "ChooseSongTabFragment"

    companion object {
        /**
         * Keeps the tab in currentTab; onViewCreated later copies it into tabViewModel.feedTab.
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
     * Set by newInstance; when null, onViewCreated leaves tabViewModel.feedTab as it was.
     */
    private var currentTab: FeedTab? = null

    /**
     * Created only on an anchor's reservations tab, where the swipe creator adds it as the
     * right-hand menu item.
     */
    private var swipeDeleteMenu: SwipeMenuItem? = null

    // 1 搜索结果, 2 预约, 3 点歌, 4 粉丝点歌, 5 我的MV
    private val scenes: Int by lazy {
        // The checks run in this order, so a tab that reports more than one type takes the first
        // match. Example: a tab that is both reservations and fan order gives 2. The value is lazy
        // and does not change after its first read.
        when {
            tabViewModel.isReservations() -> 2
            tabViewModel.isFansOrder() -> 4
            tabViewModel.isSearchResult() -> 1
            tabViewModel.isMyMvs() -> 5
            else -> 3
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks for the first page again through refreshData, except on search tabs.
        refreshData()
    }

    override fun onPause() {
        super.onPause()
        // Closes any open swipe menu on the anchor's reservations tab when the fragment pauses.
        if (tabViewModel.isReservations() && chooseViewModel.isAnchor()) {
            closeMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArgs()
        // roomId and feedTab are set before initViews and initObservers, which are the first to
        // read songAdapter and so fix scenes.
        tabViewModel.roomId = chooseViewModel.roomId
        currentTab?.let { tabViewModel.feedTab = it }
        initViews()
        initObservers()
    }

    private fun parseArgs() {

    }

    private fun initObservers() {
        with(tabViewModel) {
            hasMore.observe(viewLifecycleOwner) {
                // hasMore turns load-more on or off for the refresh layout.
                mViewBinding.refreshLayout.setEnableLoadMore(it)
            }
            // pair.first is the page, and null shows the failure state; pair.second marks a fresh
            // first page that replaces the old rows. On the reservations tab, tabViewModel.total
            // is posted to reservationCount only when it has changed.
            songList.observe(viewLifecycleOwner) { pair ->
                if (isReservations()) {
                    chooseViewModel.reservationCount.postValueIfChanged(tabViewModel.total)
                }
                // Both lists are cleared before the page is checked, so a fresh page replaces the
                // old rows even when it turns out to be empty.
                if (pair.second) {
                    songAdapter.clearData()
                    currentTabData()?.clear()
                }
                mViewBinding.refreshLayout.finishLoadMore()
                if (pair.first == null) {
                    mViewBinding.commonEmptyView.loadFail()
                } else if (pair.first.isNullOrEmpty()) {
                    // An empty fresh page shows the empty state. An empty later page keeps the
                    // rows and turns load-more off, which ends paging.
                    if (pair.second) {
                        loadEmpty()
                    } else {
                        mViewBinding.refreshLayout.setEnableLoadMore(false)
                        mViewBinding.commonEmptyView.loadComplete()
                    }
                } else {
                    // The first non-empty page becomes this tab's cached list. Later pages are
                    // appended; after a fresh page, the list cleared above is refilled from the
                    // new rows.
                    if (currentTabData() == null) {
                        chooseViewModel.allTabData[tabViewModel.feedTab?.id ?: ""] =
                            pair.first!!.toMutableList()
                    } else {
                        currentTabData()?.addAll(pair.first!!)
                    }
                    // A fresh page scrolls to the top and replaces the adapter's rows; a later
                    // page is appended.
                    if (pair.second) {
                        mViewBinding.commonRv.scrollToPosition(0)
                        songAdapter.refreshData(pair.first!!)
                    } else {
                        songAdapter.addData(pair.first!!, false)
                    }
                    mViewBinding.commonEmptyView.loadComplete()
                }
            }
            // Registered only when the tab is a search tab at the time observers are set up.
            // Search pages fill the adapter, but this observer does not add them to allTabData.
            if (tabViewModel.isSearchResult()) {
                with(chooseViewModel.searchResult) {
                    observe(viewLifecycleOwner) {
                        mViewBinding.refreshLayout.finishLoadMore()
                        // An empty or null result with a true refresh flag clears both lists and
                        // shows the empty state. Any other empty result only finishes loading and
                        // keeps the rows.
                        if (it?.first.isNullOrEmpty()) {
                            if (it?.second == true) {
                                songAdapter.clearData()
                                currentTabData()?.clear()
                                loadEmpty()
                            } else {
                                mViewBinding.commonEmptyView.loadComplete()
                            }
                        } else {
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
        mViewBinding.commonEmptyView.loading()
        // The swipe delete menu exists only on the anchor's reservations tab: full row height and
        // 90 dp wide, converted to pixels with the fragment's context.
        if (tabViewModel.isReservations() && chooseViewModel.isAnchor()) {
            swipeDeleteMenu = SwipeMenuItem(mViewBinding.commonRv.context).apply {
                setText(getString(R.string.delete))
                setBackgroundColorResource(R.color.color_ff8a00)
                setTextColor(Color.WHITE)
                setTextSize(15)
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                // 设置菜单宽度  90
                this@ChooseSongTabFragment.context?.run { setWidth(dpIntToPxWithContext(90).toInt()) }
            }
            with(mViewBinding.commonRv) {
                setSwipeMenuCreator { _, rightMenu, _ ->
                    songAdapter?.run { rightMenu.addMenuItem(swipeDeleteMenu) }
                }
                // The menu is closed first; then the song at the tapped position is deleted
                // through deleteReservationsItem.
                setOnItemMenuClickListener { menuBridge, position ->
                    // 先关闭菜单
                    menuBridge.closeMenu()
                    val song = songAdapter.datas[position] as Song
                    val message = "delete::  position:$position  ;;   song:${song.name}"
                    Timber.tag(TAG).logDebug(message)
                    deleteReservationsItem(song, position)
                }
            }
        }

        val divider = RecommendCustomDivider(activity, DividerItemDecoration.VERTICAL)
        divider.setDrawable(AppResourceCache.iconDrawable)
        with(mViewBinding.commonRv) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(divider)
            adapter = songAdapter
        }

        with(mViewBinding) {
            commonEmptyView.retryListener = retryListener
            // Pull-to-refresh is off. Rows change only through load-more, retry, refreshData and
            // the handlers in this class.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(true)
            // Load-more calls getChooseSongTabList without the true argument that loadForce and
            // refreshData pass.
            refreshLayout.setOnLoadMoreListener {
                if (!tabViewModel.isSearchResult()) {
                    tabViewModel.getChooseSongTabList()
                } else {
                    chooseViewModel.searchResult()
                }
            }
        }
    }

    /**
     * Routes a retry the same way as load-more; it is attached to the empty view in initViews.
     */
    private var retryListener = View.OnClickListener {
        if (!tabViewModel.isSearchResult()) {
            tabViewModel.getChooseSongTabList()
        } else {
            chooseViewModel.searchResult()
        }
    }

    fun closeMenu() {
        mViewBinding.commonRv.smoothCloseMenu()
    }

    /**
     * On success the song is removed from the shared reservation data and its row at position is
     * deleted. On failure only a toast shows, and the row stays.
     */
    private fun deleteReservationsItem(song: Song, position: Int) {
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
    internal fun changeStatusForAnchor(song: Song, position: Int, downloadHq: Boolean) {
        // The first when handles scenes 2 and 1 and may return early. Anything it does not finish
        // falls through to the status checks below, which run for every other scene.
        when {
            scenes == 2 -> {
                startSing(song, position)
                return
            }
            // In search results, the current song is shown as 2 and a downloading song as 3. A
            // song already booked starts singing: status 1 or 5, or present in the "reservation"
            // list. Any other song falls through to the status checks.
            scenes == 1 -> {

                // context is the repository's current-song holder, not an Android Context.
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
                            // The row is started at its position in this adapter.
                            startSing(song, position)
                            return
                        }
                    }
                }
            }
        }
        when {

            // Rows in status 1 or 5 start singing, and rows in 0 are booked first. Rows in status
            // 2 or 3 get no action.
            song.songStatusInLiveForAnchor == 1 -> startSing(song, position)
            song.songStatusInLiveForAnchor == 5 -> startSing(song, position)

            song.songStatusInLiveForAnchor == 0 -> {
                // A non-member who taps a high-quality song with getDownloadHq 1 that is not free
                // is sent to the member page, and the row is redrawn unchanged.
                if (!AccountManager.instance.isMember()) {
                    if (song.isHqSong()) {
                        if (song.getDownloadHq() == 1 && song.isFree() != 1) {
                            activity?.let {
                                AccountManager.instance.openMemberPage(
                                    it,
                                    from = "singEarly",
                                    type = "ktv_house"
                                )
                            }
                            songAdapter.notifyItemChanged(position)
                            return
                        }

                    }
                }

                val context = requireContext()
                // isEnabledOrToast shows its own message when the song cannot be used, and the tap
                // ends.
                if (!SongUtils.isEnabledOrToast(context, song)) {
                    songAdapter.notifyItemChanged(position)
                    return
                }
                // The mix types are set to 1 only for high-quality songs when the room owner is a
                // member or the song was bought on its own.
                val downloadHq = liveViewModel.liveOwnerIsMember || song.isSingleBoughtValidity
                if (downloadHq && song.isHqSong) {
                    song.setAimMixType(1)
                    song.setLocalMixType(1)
                }
                chooseViewModel.addSongReservation(
                    song.id,
                    song,
                    { _ ->
                        EventTracker.trackEvent("Sing_In_Room_1st_only", 1, 7)
                        // When the reservation list is null or empty, the song goes into it (an
                        // empty list is first put under "reservation" when reservationsList is
                        // null), its HQ flag is set, and singing starts at once. Otherwise the
                        // song is added locally and marked 1. A failed booking resets the row to
                        // 0.
                        if (chooseViewModel.reservationsList.isNullOrEmpty()) {
                            if (chooseViewModel.reservationsList == null) {
                                chooseViewModel.allTabData["reservation"] = ArrayList()
                            }
                            chooseViewModel.reservationsList?.add(song)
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

    internal fun changeStatusForAudience(song: Song, position: Int) {
        // On the reservations tab an audience tap does nothing, and tapping the song now being
        // sung only shows a toast.
        if (scenes == 2) return
        val currentSongId = chooseViewModel.currentSongId
        if (currentSongId != null && song.id == currentSongId) {
            // 主播当前演唱的歌曲
            toastMessageFragmentDefault(this, getString(R.string.audience_fansOrder_song_tips_1))
            return
        }
        // In the fan-order tab, status 1 cancels the fan order and status 0 places one, then the
        // method returns. The steps below do the same for every other tab except reservations.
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
        // A current song whose id is not -1 means a song is being sung: the tapped song is queued
        // with setNextSong and the sing state is stopped. A current song with id -1 is treated
        // like no current song.
        if (currentSong?.id != null && !(context != null && currentSong != null && currentSong.id == -1L)) {
            // 此时正在演唱一首歌曲
            this.chooseViewModel.setNextSong(song)
            this.liveViewModel.newLiveSingState(LiveSingState.LiveSingStateStop)
            return
        }

        // When a different song is downloading, the tapped song is queued, that song's reservation
        // is deleted and its download cancelled. If the same song is downloading, the code goes on
        // to start its download again.
        val it = this.chooseViewModel.repository.downloadSong.value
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

        // Otherwise the row is marked 3 and its download starts in the lifecycle scope.
        lifecycleScope.launch {
            song.setSongStatusInLiveForAnchor(3)
            songAdapter.notifyItemChanged(position)
            downloadVM.startDownload(song)
        }
    }

    /**
     * Only on the reservations tab: moves the row at index to the top. Example: index 3 is removed
     * and inserted at 0, and rows 0..2 shift to 1..3. Index 0 is left alone.
     */
    private fun updateToRightIndex(index: Int, item: Song) {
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
        // The labelled run stops the loop after the first match, so iteration does not go on over
        // the list that updateToRightIndex has just reordered.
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

        // Second pass: every other row whose status is not 0 or 1 is reset to 0. On the
        // reservations tab, the first such row is instead deleted from the cache and the adapter,
        // and the method returns, so one call deletes at most one row.
        songAdapter.datas.forEachIndexed { index, item ->
            val b = song?.id == item.id
            if (!b && item.songStatusInLiveForAnchor != 0 && item.songStatusInLiveForAnchor != 1) {
                val isReservations = tabViewModel.isReservations()
                if (isReservations) {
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
        // Only anchors react. The row matching song is updated: START marks it 3 and moves it to
        // the top; CANCEL deletes it on the reservations scene and resets it to 0 elsewhere; ERROR
        // marks it 5. Other states leave it as it was, and the method then returns.
        if (!chooseViewModel.isAnchor()) return
        songAdapter.datas.forEachIndexed { index, item ->
            if (song?.id == item.id) {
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
                return
            }

            // A row reached before the match, with a status other than 0 or 1, is reset to 0. On
            // the reservations tab a row at 3 or 5 is deleted instead, and the method returns, so
            // rows after it, including the match, are not visited in this call.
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
        // Does nothing when the fragment is not added. Search tabs are not reloaded here, because
        // their rows come from chooseViewModel.searchResult.
        if (!isAdded) return
        if (!tabViewModel.isSearchResult()) {
            mViewBinding.commonEmptyView?.loading()
            tabViewModel.getChooseSongTabList(true)
        }
    }

    /**
     * 获取当前tab 数据
     */
    val feedTabData: FeedTab? get() {
        // Returns the feed tab held by tabViewModel, which onViewCreated copies from currentTab.
        return tabViewModel.feedTab
    }

    fun getTotalCount(): Int {
        // Returns the total kept by tabViewModel; on the reservations tab the songList observer
        // also posts it to reservationCount.
        return tabViewModel.total
    }

    fun clearDataForSearchResult() {
        // Clears only the adapter's rows; the cached list in allTabData is left as it is.
        songAdapter.clearData()
    }
}
