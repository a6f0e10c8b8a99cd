/*
 * Shows a paged list of recently visited rooms, using the lounge history feed or the live view
 * history depending on the type passed in the launch intent. A filter toggle, saved in default
 * preferences, narrows requests to active rooms, and toggling it saves the choice and reloads from
 * the first page. Pull-to-refresh, load-more, resume and the empty or retry buttons all go through
 * getVisitHistoryData. It disposes any earlier request, fetches a page and hands the rooms to
 * coverData, which maps them to adapter view types. Visible rows are logged as impressions, and
 * follow changes update the adapter in place.
 */
package com.telmezo.android.renvolix.section.ktv.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LiveVisitHistoryData
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ActivityKtvVisitHistoryBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

/**
 *   desc   : 最近来访
 */
class SongKtvVisitHistoryActivity : KaraActivity<ActivityKtvVisitHistoryBinding>() {

    /**
     * Shown only while the list is empty, so isEmpty() is true and a retry reloads from the first
     * page; onEmptyListener below behaves the same way.
     */
    private val onRetryListener = View.OnClickListener { getVisitHistoryData(historyAdapter.isEmpty()) }

    /**
     * Holds TYPE_SELECTED (0) or TYPE_UNSELECTED (1); initStatus overwrites it from preferences
     * before any request is made.
     */
    private var currentStatus = 1
    /**
     * Number of pages loaded so far, which is also the page index sent with the next load-more;
     * only a successful response changes it.
     */
    private var currentPage = 0
    private var historyType = HISTORY_TYPE_KTV

    private val historyAdapter = SongKtvVisitHistoryAdapter()
    /**
     * The one request in flight; each new load disposes it, so a late response from an older
     * request cannot touch the list.
     */
    private var disposable: Disposable? = null
    private val onEmptyListener = View.OnClickListener { getVisitHistoryData(historyAdapter.isEmpty()) }

    override fun isAttachMiniPlayer(): Boolean = true

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun bindingView(): ActivityKtvVisitHistoryBinding {
        return ActivityKtvVisitHistoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengLogger.instance.logEvent("room_history", "enter")
        AppLog.logLabelEvent("page", "page_show")
        // Must be read before initToolbar and initView, which pick their texts by it; any value
        // other than HISTORY_TYPE_KTV gets the live texts and the live history endpoint.
        historyType = intent.getIntExtra(HISTORY_TYPE, HISTORY_TYPE_KTV)
        initStatus()
        initToolbar()
        initView()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Starts a refresh every time the screen resumes; the refresh listener set in initView
        // turns that into a first-page reload.
        mViewBinding.refreshLayout.autoRefresh()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        // Updates the follow state of rows matching the user's uid without reloading the list.
        historyAdapter.refreshFollowState(event.user.uid, event.user.relation)
    }

    private fun initToolbar() {
        mViewBinding.historyToolbarTitle.text = getString(if (historyType == HISTORY_TYPE_KTV){
            R.string.ktv_history_title
        }else{
            R.string.history_toolbar_title
        })
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
    }

    private fun initStatus() {
        // With no saved value, the filter starts off (TYPE_UNSELECTED).
        val status = StoragePrefs.getDefaultPrefs().getInt(HISTORY_SELECT_STATUS, TYPE_UNSELECTED)
        currentStatus = status
        changeStatusBg()
    }

    private fun saveStatus() {
        StoragePrefs.getDefaultPrefs().edit().apply {
            putInt(HISTORY_SELECT_STATUS, currentStatus)
            // apply() writes asynchronously, so the reload that follows does not wait for the disk
            // write.
            apply()
        }
    }

    private fun changeStatusBg() {
        mViewBinding.historySelectStatus.setImageRes(if (currentStatus == TYPE_SELECTED) R.drawable.select_yes else R.drawable.select_no)
    }


    private fun changeSelectedStatus() {
        // Only changes the field and the icon; the caller saves the value and reloads afterwards.
        currentStatus = if (currentStatus == TYPE_SELECTED) TYPE_UNSELECTED else {
            // 点击选中状态才统计
            UmengLogger.instance.logEvent("room_history", "room_live_only")
            TYPE_SELECTED
        }
        changeStatusBg()
    }

    private fun initView() {
        mViewBinding.historySelectTv.text =
                getString(if (historyType == HISTORY_TYPE_KTV) R.string.visit_history_select_tv else R.string.view_history_select_tv)
        // Order matters: the toggle comes first so that both the saved value and the refresh
        // request see the new state.
        mViewBinding.historySelectContainer.setOnClickListener {
            changeSelectedStatus()
            saveStatus()
            getVisitHistoryData(true)
        }
        mViewBinding.historyRecyclerView.adapter = historyAdapter
        mViewBinding.historyRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        // Receives the indices now visible; getOrNull skips indices past the end of the list, and
        // items other than RoomInfo or LiveInfo are not logged.
        mViewBinding.historyRecyclerView.addViewImpressionCallback { visibleIndex ->
            for (index in visibleIndex) {
                val room = historyAdapter.itemList.getOrNull(index);
                when (room) {
                    is RoomInfo -> {
                        val hashMap = HashMap<String, String>()
                        // room_id and position are added only when the room has an id, while
                        // category is always sent.
                        room.roomId?.let {
                            hashMap["room_id"] = it
                            hashMap["position"] = index.toString()
                        }
                        hashMap["category"] = "voice_history"
                        UmengLogger.instance.logEventWithParams("room_history", if (room.isActive) "preview_room_live" else "preview_room", hashMap)
                        AppLog.logEvent("ktv_room", "room_preview", hashMap)
                    }
                    is LiveInfo -> {
                        val hashMap = HashMap<String, String>()
                        room.roomId.let {
                            hashMap["room_id"] = it
                            hashMap["position"] = index.toString()
                        }
                        hashMap["category"] = "voice_history"
                        UmengLogger.instance.logEventWithParams("room_history", if (room.isActive) "preview_room_live" else "preview_room", hashMap)
                        AppLog.logEvent("radio_room", "room_preview", hashMap)
                    }
                }
            }
        }

        mViewBinding.refreshLayout.setOnRefreshListener {
            getVisitHistoryData(true)
        }

        // Load-more asks for page currentPage, for example page 2 after two pages have loaded.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            getVisitHistoryData(false)
        }
    }

    private fun getVisitHistoryData(refresh: Boolean) {
        // The stored page is set to 0 only while the request is built and is then restored, so a
        // failed refresh leaves the old page count and list untouched. Example: with two pages
        // loaded, a refresh sends page 0 and currentPage stays 2 until the response arrives.
        val previousPage = currentPage
        if (refresh) {
            currentPage = 0
            // A load-more still in flight is disposed below, so its footer is closed here.
            mViewBinding.refreshLayout.finishLoadMore()
        }
        disposable?.dispose()
        // The API arguments are evaluated here, so the request carries the page value set just
        // above.
        val request = getHistoryApi()
        currentPage = previousPage
        disposable =
                request.unwrapOnMainThread().subscribe(
                        {
                            if (refresh) {
                                // Clearing only on success keeps the old rows visible while a
                                // refresh is pending or if it fails.
                                historyAdapter.clearData()
                                currentPage = 0
                            }
                            // Counts the page just received: a refresh ends at 1, and a load-more
                            // after two pages ends at 3.
                            currentPage++
                            coverData(it.rooms)
                            if (refresh) mViewBinding.refreshLayout.finishRefresh() else mViewBinding.refreshLayout.finishLoadMore()
                            //是否还有更多
                            mViewBinding.refreshLayout.setNoMoreData(!it.hasMore)
                            // The empty view depends on the adapter's whole content, not just this
                            // page, so an empty later page keeps the existing list.
                            if (historyAdapter.isEmpty()) {
                                mViewBinding.emptyView.loadEmpty(onEmptyListener)
                            } else {
                                mViewBinding.emptyView.loadComplete()
                            }
                        },
                        {
                            toastError(it)
                            if (refresh) mViewBinding.refreshLayout.finishRefresh() else mViewBinding.refreshLayout.finishLoadMore()
                            if (historyAdapter.isEmpty()) {
                                // The retry state appears only when nothing is listed; otherwise
                                // the toast alone reports the failure and the existing rows stay.
                                mViewBinding.emptyView.loadFail(onRetryListener)
                            } else {
                                mViewBinding.emptyView.loadComplete()
                            }
                        }
                )
    }

    /**
     * 按类型将房间数据加入列表
     */
    private fun coverData(data: List<RoomFeedDataRoomsData>?){
        // Still notifies on an empty page so that rows cleared by a refresh disappear from the
        // screen.
        if(data.isNullOrEmpty()){
            historyAdapter.notifyDataSetChanged()
            return
        }

        for (index in data.indices){
            // Entries without a type are skipped, and types other than room, audio, video and live
            // add no row.
            when(data[index].type?:continue){
                "room" -> {
                    // A payload that is not the class expected for its type is dropped rather than
                    // added under the wrong view type.
                    val room = data[index].data?.room as? RoomInfo
                    room?.let {
                        historyAdapter.addElement(room,SongKtvVisitHistoryAdapter.roomViewType())
                    }
                }
                "audio", "video" -> {
                    // Audio and video rooms share one view type, while live rooms get their own
                    // below.
                    val room = data[index].data?.room as? LiveInfo
                    room?.let {
                        historyAdapter.addElement(room,SongKtvVisitHistoryAdapter.audioVideoViewType())
                    }
                }
                "live" -> {
                    val room = data[index].data?.room as? LiveInfo
                    room?.let {
                        historyAdapter.addElement(room,SongKtvVisitHistoryAdapter.liveViewType())
                    }
                }
            }
        }
        historyAdapter.notifyDataSetChanged()
    }

    private fun getHistoryApi(): Observable<Response<HttpResponse<LiveVisitHistoryData>>> {
        return if (historyType == HISTORY_TYPE_KTV) {
            HttpManager.api.getLoungeHistoryFeed(currentActive(),currentPage)
        } else {
            HttpManager.api.getLiveViewHistory(currentActive(),currentPage)
        }
    }

    private fun currentActive():Int{
        // Maps the stored status to the request flag: TYPE_SELECTED (0) sends 1 and
        // TYPE_UNSELECTED (1) sends 0.
        return if (currentStatus == TYPE_SELECTED) 1 else 0
    }

    companion object {
        private const val HISTORY_TYPE = "history_type"
        /**
         * One preference key serves both history types, so the filter choice carries over between
         * them.
         */
        private const val HISTORY_SELECT_STATUS = "live_history_select_status"
        const val TYPE_UNSELECTED = 1
        const val TYPE_SELECTED = 0
        const val HISTORY_TYPE_KTV = 1
        const val HISTORY_TYPE_LIVE = 2

        fun start(context: Context, type: Int) {
            // Launching from any other kind of context does nothing, and no new-task flag is
            // added.
            if (context !is KaraBaseActivity) return
            context.startActivity(Intent(context, SongKtvVisitHistoryActivity::class.java).apply {
                putExtra(HISTORY_TYPE, type)
            })
        }
    }
}
