/*
 * Lists local songs in pages. loadData reads them on an IO dispatcher, drops entries whose file is
 * gone, adds them to the adapter as record or video rows, and on the first page also inserts the
 * auto-saved record. deleteState drives the screen: it turns off the swipe menu and
 * pull-to-refresh, shows the bottom delete bar and is read by the row holders through
 * isDeleteState. Row holders post selection and play events through EventBus, registered in
 * onCreate and unregistered in onDestroy. Selection lives on each LocalSong's isSelectedToDelete
 * flag.
 */
package com.telmezo.android.renvolix.section.me.record

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.LongSongPlayEvent
import app.event.LongSongSelectItemEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.repository.PreSaveSongRepository
import com.telmezo.android.renvolix.databinding.ActivityHistoryBinding
import com.telmezo.android.renvolix.section.playback.local.LocalPlaybackActivity
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.yanzhenjie.recyclerview.SwipeMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Local records ("local_mv"): the songs and videos saved on the device, paged from
 * LocalSongRepository, with the auto-saved record on top and a delete mode for several at once.
 */
class HistoryActivity : KaraActivity<ActivityHistoryBinding>() {

    /** Adapter position of the row last opened, played, shared or published. */
    private val clickSongPosition = MutableLiveData<Int>()

    /**
     * The adapter gets clickSongPosition, so its holders can write the position of the row last
     * acted on.
     */
    val mAdapter: HistoryRvAdapter by lazy { HistoryRvAdapter(this, clickSongPosition) }

    /**
     * Page size for loading local records.
     */
    val pageSize = 20
    /**
     * page and offsetCount are both reset to 0 by resetLoadParam before a refresh.
     */
    var page = 0
    var offsetCount = 0

    /**
     * Starts false. toggleToolRight is the only place that flips it.
     */
    private var deleteState = false

    override fun bindingView() = ActivityHistoryBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be paired with the unregister in onDestroy, or the bus keeps the activity.
        EventBusHelper.register(this)
        mViewBinding.historyToolbar.setNavigationOnClickListener { finish() }
        mViewBinding.historyRv.layoutManager = LinearLayoutManager(this)
        // Records and videos slide left to a delete item (set before the adapter, as the list needs).
        mViewBinding.historyRv.setSwipeMenuCreator { _, rightMenu, position ->
            val type = mAdapter.typeList.getOrNull(position)
            // Delete-mode selection replaces swiping. getOrNull gives no menu for positions
            // outside typeList.
            if (!deleteState && (type == HistoryRvAdapter.getTypeLocalRecord() || type == HistoryRvAdapter.getTypeLocalVideo())) {
                rightMenu.addMenuItem(SwipeMenuItem(this)
                        .setText(R.string.Happykara_Common_Delete)
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(Color.RED)
                        .setWidth(DisplayUtils.dpIntToPxInt(80))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        mViewBinding.historyRv.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // The menu closes first, then the delete runs on IO under the activity's error
            // handler.
            lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler(this)) { runSwipeMenuItem(adapterPosition) }
        }
        mViewBinding.historyRv.adapter = mAdapter
        mViewBinding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh clears the adapter and paging state, then loads from the first page
            // again.
            resetLoadParam()
            loadData()
        }
        // Loading more keeps page and offsetCount, so it continues from where the last load
        // stopped.
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData() }
        mViewBinding.tvToolRight.setOnClickListener { toggleToolRight() }
        val selectAll = View.OnClickListener {
            val songs = localSongs()
            // Selects all when any song is unselected, otherwise clears all. With 2 of 3 selected,
            // all 3 become selected; with 3 of 3 selected, all are cleared.
            val select = songs.any { song -> !song.isSelectedToDelete }
            songs.forEach { song -> song.isSelectedToDelete = select }
            mAdapter.notifyDataSetChanged()
            changeBottomIVSelect()
            changeBottomView()
        }
        mViewBinding.ivSelectAll.setOnClickListener(selectAll)
        mViewBinding.tvSelectAll.setOnClickListener(selectAll)
        mViewBinding.llDelete.setOnClickListener {
            // Takes a snapshot of the selected songs. An empty selection starts no delete.
            val selected = localSongs().filter { it.isSelectedToDelete }.toMutableList()
            if (selected.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler(this)) { runDeleteSelectedItem(selected) }
            }
        }
        // Sets the bottom bar for the initial non-delete state before any data arrives.
        changeBottomView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    fun isDeleteState(): Boolean = deleteState

    /**
     * Only LocalSong items count; adapter items of other types are skipped for selection and
     * counts.
     */
    private fun localSongs(): List<LocalSong> = mAdapter.itemList.filterIsInstance<LocalSong>()

    fun resetLoadParam() {
        page = 0
        offsetCount = 0
        mAdapter.clearData()
        // headerCount goes back to 0 along with the data.
        mAdapter.headerCount = 0
    }

    /** Loads the next page of records; the first page also brings the auto-saved record. */
    fun loadData() {
        // Runs on the main dispatcher; only the record read moves to IO.
        lifecycleScope.launch(CoroutineErrorHandler(this)) {
            val finalList = mutableListOf<LocalSong>()
            try {
                withContext(Dispatchers.IO) {
                    runLoadLocalRecord(finalList)
                }
            } catch (e: Exception) {
                // On a failed read, runLoadLocalRecordFail handles the UI and loadFinish is
                // skipped.
                runLoadLocalRecordFail()
                return@launch
            }
            finalList.forEach {
                // isVideo picks the row type, which also decides whether the row gets the swipe
                // delete menu.
                mAdapter.addElement(it, if (it.isVideo()) HistoryRvAdapter.getTypeLocalVideo() else HistoryRvAdapter.getTypeLocalRecord())
            }
            if (page == 1) {
                // The auto-saved record is looked up only when page equals 1 after the load.
                withContext(Dispatchers.IO) { runLoadLocalRecordShow() }
            }
            loadFinish()
        }
    }

    /** Keeps the songs whose saved file is still on the device. */
    fun filterInvalidSongs(list: List<LocalSong>, finalList: MutableList<LocalSong>) {
        // filterTo appends to finalList. TextUtils.isEmpty is true for null, so the !! runs only
        // on a non-empty path.
        list.filterTo(finalList) { !TextUtils.isEmpty(it.localMvPath) && File(it.localMvPath!!).exists() }
    }

    suspend fun showAutoSaveRecord() {
        // Returns without changes when no pre-saved song exists. The inserter runs on the main
        // thread because it touches the adapter.
        val preSaveSong = PreSaveSongRepository.getInstance().getPreSaveSong() ?: return
        withContext(Dispatchers.Main) {
            AutoSaveRecordInserter(preSaveSong, this@HistoryActivity)()
        }
    }

    fun loadFinish() {
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        // Shows the empty view when the adapter has no items or realEmpty reports only non-song
        // rows.
        if (mAdapter.itemCount == 0 || mAdapter.realEmpty()) {
            showEmptyView("empty")
        } else {
            mViewBinding.emptyView.visibility = View.GONE
        }
        mAdapter.notifyDataSetChanged()
        changeBottomView()
    }

    fun showEmptyView(reason: String) {
        // Logs the reason before showing the empty view.
        AppLog.logValueEvent("local_mv", "show_empty", reason)
        mViewBinding.emptyView.visibility = View.VISIBLE
        mViewBinding.llEmpty.visibility = View.VISIBLE
        // Hides the progress bar so only the empty message shows.
        mViewBinding.pbEmpty.visibility = View.GONE
    }

    /** Enters or leaves delete mode; leaving it drops the selection. */
    fun toggleToolRight() {
        deleteState = !deleteState
        // Clearing the flags on exit keeps a later delete mode from starting with old selections.
        if (!deleteState) localSongs().forEach { it.isSelectedToDelete = false }
        mViewBinding.refreshLayout.setEnableRefresh(!deleteState)
        mAdapter.notifyDataSetChanged()
        changeBottomIVSelect()
        changeBottomView()
    }

    fun changeBottomView() {
        val selectedCount = localSongs().count { it.isSelectedToDelete }
        mViewBinding.llDelete.visibility = if (deleteState) View.VISIBLE else View.GONE
        mViewBinding.clSelectDesc.visibility = if (deleteState) View.VISIBLE else View.GONE
        mViewBinding.tvSelectDesc.text = selectedCount.toString()
        // With 0 selected the delete bar is disabled; tvSelectDesc shows the count, for example
        // "2".
        mViewBinding.llDelete.isEnabled = selectedCount > 0
        // The toolbar action hides only when there are no songs and delete mode is off, so delete
        // mode can always be left.
        mViewBinding.tvToolRight.visibility = if (localSongs().isEmpty() && !deleteState) View.GONE else View.VISIBLE
    }

    fun changeBottomIVSelect() {
        val songs = localSongs()
        // An empty list never counts as all selected.
        val allSelected = songs.isNotEmpty() && songs.all { it.isSelectedToDelete }
        mViewBinding.ivSelectAll.setImageResource(if (allSelected) R.drawable.ic_select_selected else R.drawable.ic_select)
    }

    /** Deleted records also drop their limited-share MV on the server. */
    fun deleteLimitShareMv(selectedList: List<LocalSong>) {
        selectedList.forEach { song ->
            song.limitShare?.mvIdStr?.let { if (!TextUtils.isEmpty(it)) LimitShareHelper.deleteShareMv(it) }
        }
    }

    fun updateSongForEdit(newSong: LocalSong, position: Int) {
        // Positions outside the item list are ignored.
        if (position in 0 until mAdapter.itemList.size) {
            mAdapter.itemList[position] = newSong
            mAdapter.notifyItemChanged(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectItem(event: LongSongSelectItemEvent) {
        // A holder toggled a song's flag, so the select-all icon and bottom counts are recomputed.
        changeBottomIVSelect()
        changeBottomView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlaySong(event: LongSongPlayEvent) {
        // The count passed is the number of LocalSong items now in the adapter.
        LocalPlaybackActivity.start(event.song, localSongs().size, this, LocalPlaybackActivity.VISIT_SOURCE_HISTORY)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryActivity::class.java))
        }

        fun logEvent(action: String) {
            // Logs the action under the local_mv label.
            AppLog.logLabelEvent("local_mv", action)
        }
    }
}
