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
import hh.a_2
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/** 留给子类用的, 抽象基类而已*/
abstract class ChooseSongTabFragment(@LayoutRes layout: Int) : Fragment(layout),
    ChooseSongView {

    protected val args: ChooseSongTabFragmentArgs? by navArgs()

    /**
     * Falls back to HOT when no navigation args were passed.
     */
    protected val currentType by lazy { args?.type ?: LiveConstants.HOT }

    protected val songAdapter: SongAdapter by lazy {
        SongAdapter(song_container,
            object : OrderSongListener {
                override fun onOrderSong(song: Song, adapterPosition: Int, removeData: Boolean) {
                    chooseViewModel.showSingOptionsPopup(
                        this@ChooseSongTabFragment,
                        song,
                        adapterPosition,
                        removeData
                    )
                }
            },
            object : ItemActionDelegate {
                // page_name + song_status + source_status
                override fun getDownloadSrc(): String {
                    // Built as page type, then the separator, then the current tab type.
                    return TrackerPageType.CHOOSE_SONG_PAGE + PikaParams.KEY_SONG_STATUS_SEPARATOR +
                            getSourceStatus()
                }

                // page_name + song_status
                override fun getSourceStatus(): String {
                    return currentType
                }
            }, isAnchor()
        )
    }

    /**
     * Inflated once, against container, without attaching; container must exist before first use.
     */
    private val emptyView by lazy { layoutInflater.inflate(R.layout.layout_choose_song_empty, container as ViewGroup, false) }

    protected val tabViewModel: BaseChooseSongTabViewModel by viewModels()
    protected val chooseViewModel: ChooseSongViewModel by activityViewModels()
    protected val liveViewModel: LiveViewModel by activityViewModels()
    protected val downloadVM by activityViewModels<EasyDownloadVM>()

    /**
     * May be null, so every use guards with a safe call.
     */
    protected fun currentTabData() = tabViewModel.tabData(currentType)

    abstract fun getBooker(): AnchorBookerTemplate

    abstract fun isAnchor(): Boolean

    override fun startSing(song: Song, adapterPosition: Int, removeData: Boolean) = chooseViewModel.startSing(song, adapterPosition, removeData)

    override fun orderSong(song: Song, adapterPosition: Int, removeData: Boolean) = chooseViewModel.orderSong(song, adapterPosition, removeData, this::orderSong, this::dismissDialog)

    override fun isFragmentAlive(): Boolean = isAdded

    protected fun loadEmpty() {
        // emptyView is a single lazily inflated instance. Clearing the container first means it is
        // never added while it still has a parent, even when it is already showing.
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        container.addView(emptyView) // replace
    }

    abstract fun isForceLoading(): Boolean

    abstract fun dismissDialog()

    // 定制空白页
    override fun afterLoading(lastTag: String?, result: Result<List<Song>>) {
        result.let {
            when (it) {
                is Result.Success -> {
                    // An empty page keeps the rows already shown; the empty view appears only when
                    // the adapter holds nothing. The early return also skips the refreshManager
                    // logging below.
                    if (it.data.isEmpty()) {
                        if (songAdapter.datas.isEmpty())
                            loadEmpty()
                        return
                    }

                    // A null lastTag marks a first or forced load, so cached rows are cleared
                    // before the new ones are set.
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

            // The tag joins the tab type and the booker class name so each tab and booker logs
            // apart.
            refreshManager.handleLoad(Tracker.Lr.LR_ST_SONG_LIST, "$currentType _ ${getBooker().javaClass.simpleName}", it)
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
        // Non-top tabs ask for confirmation first; the download and reload run only after OK. Top
        // tabs skip the dialog and reload through the booker at once.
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
     * Only server errors are handled. The unauthorized, kick-out and forbidden checks each run on
     * their own.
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

    override fun addSong(song: Song, removeData: Boolean) {
        "addSong  ${song.id}|${song.name}".i()
        holdDialog()
        getBooker().addSong(id = song.id) { result, error ->
            dismissDialog()
            "addSong result = $result  err=$error".i()
            // When result is null, nothing happens beyond dismissing the dialog.
            result?.let {
                // Failure means a non-null error with a code above 0. A null error, or a code of 0
                // or less, is treated as success.
                if (error != null && error.error > 0) {
                    handleNetError(error)
                    showAlertDialog(requireContext(), content = "点歌失败，请重试")
                } else {
                    toastMessageFragmentDefault(getString(R.string.order_success))

                    // 要点歌，先移除数据，本地立刻ui更新先
                    val adapterPosition = songAdapter.removeIndexObj(song)
                    "remove index $adapterPosition".i()
                    // A negative result from removeIndexObj means the song was not in the list, so
                    // it is put back at the top. Its status is set to 2 before re-adding so the
                    // row draws with it.
                    val position = if (adapterPosition >= 0) adapterPosition else 0
                    song.songStatusInLiveForAnchor = 2
                    songAdapter.addItem(position, song, false)

                    // force is the inverse of removeData. Only when removeData is true does the
                    // anchor branch below start the download and queue the auto-play runnable.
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

    private var lastClickFanOrderTime = 0L

    /**
     * Minimum gap between fans-order clicks, in milliseconds (2 × 1000 = 2000).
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
            // The gap is taken as the larger time minus the smaller, so it is never negative even
            // if the clock moves back. For example, last click 10_000 and now 11_500 gives 1_500,
            // below 2_000, so the request is refused as too frequent.
            val max = max(lastClickFanOrderTime, System.currentTimeMillis()) - min(
                lastClickFanOrderTime,
                System.currentTimeMillis()
            )
            if (max < FANS_ORDER_CLICK_INTERVAL) {
                getString(R.string.fans_order_too_frequent).toast()
            } else {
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
        // Acts only on a song still in the fans-order state that the anchor has neither agreed to
        // nor refused.
        if (song.songStatusInLiveForAudience == LiveConstants.SONG_STATUS_FANS_ORDER &&
            !song.isAnchorAgree && !song.isAnchorRefuse
        ) {
            (activity as? BaseLiveActivity)?.cancelFansOrder(
                songId, position, opRelationId, song,
                {
                    // A null count is taken as 0.
                    song.fansOrderCnt = (song.fansOrderCnt ?: 0) - 1
                    song.songStatusInLiveForAudience = 0
                    songAdapter.notifyItemChanged(position)
                },
                {
                    song.fansOrderCnt = (song.fansOrderCnt ?: 0) + 1
                    song.songStatusInLiveForAudience = 1
                    songAdapter.notifyItemChanged(position)
                }
            )
        }
    }

    override fun startSingDownload(song: Song, position: Int) {
        // The row shows status 3 while downloading, 2 on success and 5 on error. Later updates are
        // applied only while the fragment is resumed.
        lifecycleScope.launch {
            song.songStatusInLiveForAnchor = 3
            songAdapter.notifyItemChanged(position)
            downloadVM.startDownLoad(
                song.apply {
                    // The download source is tagged as video or audio before the download starts.
                    downloadSrc = if (liveViewModel.isVideo()) "choose_song_video" else "choose_song_audio"
                },
                requireContext(),
                onSuccess = {
                    DebugLog.i(a_2.h("choose_song"), "start_bgm :${song.name}")
                    chooseViewModel.startBgm(song, liveViewModel.enableHighlight.value)

                    if (this@ChooseSongTabFragment.isResumed) {
                        song.songStatusInLiveForAnchor = 2
                        songAdapter.notifyItemChanged(position)
                    }
                },
                onError = {
                    if (this@ChooseSongTabFragment.isResumed) {
                        song.songStatusInLiveForAnchor = 5
                        songAdapter.notifyItemChanged(position)
                    }
                }
            )
            liveViewModel.optionSession.i()
        }
    }

    override fun fansOrderAccept(
        songId: String,
        position: Int,
        opRelationId: String,
        song: Song
    ) {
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

                    // An index of -1 means the song keeps its place and its row is only redrawn.
                    // Otherwise it is moved in both the adapter and the tab data so the two stay
                    // in the same order.
                    val index =
                        tabViewModel.findIndexForFansOrderSong(songAdapter.datas, position, song)

                    if (index == -1) {
                        songAdapter.notifyItemChanged(position)
                    } else {
                        // The tab data may be shorter than the adapter list, so removal there is
                        // bounded by its size.
                        if (position < currentTabData()?.size ?: 0) {
                            currentTabData()?.removeAt(position)
                        }

                        songAdapter.deleteItem(position, false)
                        songAdapter.addItem(index, song, false)
                        currentTabData()?.add(index, song)
                    }
                },
                {
                    song.songStatusInLiveForAnchor = 0
                    songAdapter.notifyItemChanged(position)
                    toastMessageFragmentDefault(getString(2131890217))
                })
        }
    }

    /**
     * @param cacheMsg 加载起因，记录用
    */
    abstract fun loadForce(margin: Long = 0, showLoading: Boolean = true, cacheMsg: String? = null): List<Song>

    override fun refuseFansOrder(
        songId: String,
        position: Int,
        opRelationId: String,
        song: Song
    ) {
        if (song.songStatusInLiveForAudience == LiveConstants.SONG_STATUS_FANS_ORDER &&
            !song.isAnchorAgree && !song.isAnchorRefuse
        ) {
            (activity as? BaseLiveActivity)?.refuseFansOrder(
                songId, position, opRelationId,
                {
                    val fansOrderCnt = (song.fansOrderCnt ?: 0) - 1

                    // A count of 0 or less after refusal removes the song; otherwise the count
                    // drops and the song may be moved.
                    if (fansOrderCnt <= 0) {
                        // 删除歌曲
                        currentTabData()?.removeAt(position)
                        songAdapter.deleteItem(position, false)
                        // Removing the last row switches to the empty page.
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
                        // As in accept, -1 leaves the song in place; any other index moves it in
                        // both lists.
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
        // A null or empty id returns false without touching the list.
        musts(pos, id?.isNotEmpty() ?: false) {
            songAdapter.getItemSafely(pos)?.let {
                // 检查是否是要删除的歌曲
                if (it.id == id) {
                    tabViewModel.removeSong(it)
                    songAdapter.removeIndex(pos)
                    return true
                }
            }
        }
        return false
    }


}
