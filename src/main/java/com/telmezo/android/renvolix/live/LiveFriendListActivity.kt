/*
 * Shows a paged, pull-to-refresh list of live rooms for one feed type and site, opens a room's web
 * page on tap, and logs room clicks and previews. The type and site come from the launch intent,
 * or from saved state after recreation, and then loadData fetches pages from the feed API. A
 * refresh resets the page counter, hides the list behind a loading view and reschedules an
 * automatic refresh when the config gives an interval. Each response replaces or extends the
 * adapter's list, and all subscriptions are held in one container that onDestroy disposes.
 */
package com.telmezo.android.renvolix.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivityLiveFriendListBinding
import com.telmezo.android.renvolix.live.adapter.LiveFeedAdapter
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.MultiLiveFeedData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.safedk.android.utils.Logger
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveFriendListActivity : KaraActivity<ActivityLiveFriendListBinding>() {
    private val adapter by lazy {
        // Items of view type 1 or 2 whose data is a LiveInfo open the room URL in a web view and
        // log the click; any other view type, or data of another class, does nothing.
        LiveFeedAdapter(lifecycleOwner = this) { viewType, data ->
            when (viewType) {
                1, 2 -> {
                    (data as? LiveInfo)?.let { liveInfo ->
                        WebViewLauncher.open(
                            this,
                            liveInfo.openUrl,
                            refer = hashMapOf("category" to "live_friends")
                        )
                        // A missing owner gives the string "null" here, because toString on a null
                        // receiver returns "null".
                        AnalyticsTracker.logEvent("live_room", "room_click", hashMapOf("owner_id" to liveInfo.owner?.uid.toString(),
                            "room_id" to liveInfo.roomId
                        ))
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Zero-based index of the next page to request; a refresh resets it to 0, and it is
     * incremented only after a response with hasMore == true.
     */
    private var page = 0
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Feed type sent with every request; it is empty when neither the intent nor the saved state
     * supplies it.
     */
    private var currentTypeSource: String = ""

    companion object {

        /**
         * NEW_TASK is added only for non-Activity contexts, which need it to start an activity;
         * "site" is put only when it is non-null.
         */
        fun start(ctx: Context, type: String, site: String?) {
            val intent = Intent(ctx, LiveFriendListActivity::class.java).apply {
                if (ctx !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra("TYPE", type)
                site?.let {
                    putExtra("site", it)
                }
            }
            startActivitySafely(ctx, intent)
        }

        // Logs the call before starting the activity
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is logged but then ignored.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        const val TYPE_LIVE_FRIEND = "live_friend"
        const val TYPE_LIVE_ALL_FRIEND = "live_all_friend"
        const val TYPE_LOUNGE_FRIEND = "lounge_friend"
        const val TYPE_SPECIAL_TOPIC = "special_topic"
        const val TYPE_AVATAR_FRIEND = "avatar_friend"
        const val TYPE_RADIO_FRIEND = "radio_friend"
    }

    /**
     * Pending delayed refresh; each refresh cancels it before launching a new one, so at most one
     * timer is pending, and lifecycleScope ends it with the activity.
     */
    var autoRefreshJob: Job? = null
    private var lastRefreshTimestamp: Long = 0
    private var site = ""

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the intent after recreation; a missing value becomes an empty
        // string.
        if (savedInstanceState == null) {
            intent?.let {
                currentTypeSource = it.getStringExtra("TYPE") ?: ""
                site = it.getStringExtra("site") ?: ""
            }
        } else {
            currentTypeSource = savedInstanceState.getString("TYPE") ?: ""
            site = savedInstanceState.getString("site") ?: ""
        }
        initView()
        initData()
        initObserver()
        AnalyticsTracker.logLabelEvent("page", "page_show")
    }

    override fun onDestroy() {
        RxUtils.disposeIfActive(disposables)
        super.onDestroy()
    }

    /**
     * These keys match the ones onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("TYPE", currentTypeSource)
        outState.putString("site", site)
        super.onSaveInstanceState(outState)
    }

    private fun initObserver() {

    }

    private fun initView() {
        val emptyView = mViewBinding.emptyView
        val refreshLayout = mViewBinding.refreshLayout
        // Pull-to-refresh restarts from page 0, while load-more asks for the current page without
        // resetting anything.
        refreshLayout.setOnRefreshListener {
            initData()
        }
        refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        val recyclerView = mViewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        // Logs a preview for each visible position whose item wraps a RoomFeedDataLive with a
        // room; getOrNull skips positions past the end of the list.
        recyclerView.addViewImpressionCallback(callback = { visibleList ->
            visibleList.forEach { position ->
                (adapter.multiList.getOrNull(position)?.data as? RoomFeedDataLive)?.room?.let {
                    AnalyticsTracker.logEvent("live_room", "room_preview", hashMapOf(
                        "play_way_type" to (it.playWayType.toString()),
                        "owner_id" to (it.owner?.uid.toString()),
                        "room_id" to it.roomId,
                        "category" to "live_friends"
                    ))
                }
            }
        })


        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
    }

    fun initData() {
        loadData(true)
    }

    /**
     * Refresh (true) resets paging and replaces the adapter data, and load-more (false) appends;
     * both use the same request and callbacks.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            lastRefreshTimestamp = System.currentTimeMillis()
            autoRefreshJob?.cancel()
            // The interval is in seconds, so 30 becomes a 30000 ms delay; with no configured
            // interval, no automatic refresh is scheduled.
            ConfigManager.xConfig.live?.friendLiveHouseRefreshInterval?.toLong()?.let { refreshInterval ->
                autoRefreshJob = lifecycleScope.launch {
                    delay(refreshInterval * 1000)
                    initData()
                }
            }

            page = 0
            // The list stays hidden behind the loading view until the first response arrives.
            mViewBinding.recyclerView.setGone()
            mViewBinding.emptyView.loading()
        }

        mViewBinding.run {
            // do query
            with(RxUtils.unwrapOnMainThread(HttpManager.api.getLiveRecFeedNext2(currentTypeSource, page, site = site))) {
                disposables.add(
                    subscribe({
                        mViewBinding.recyclerView.setVisible()
                        val dataList = generateMultiList(it)
                        if (isRefresh) {
                            adapter.refreshData(dataList)
                        } else {
                            adapter.addData(dataList)
                        }
                        // A null or false hasMore is treated as the end: the footer shows no more
                        // data and page is unchanged. For example, page 0 with hasMore true means
                        // the next load-more requests page 1.
                        if (it.hasMore == true) {
                            page++
                            refreshLayout.finishRefresh()
                            refreshLayout.finishLoadMore()
                        } else {
                            refreshLayout.finishRefresh()
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mViewBinding.emptyView.loadComplete()
                    }, {
                        // Only a failed refresh shows the retry view, whose action restarts from
                        // page 0; a failed load-more just closes the footer, and because page did
                        // not advance, the same page is requested again next time.
                        if (isRefresh) {
                            refreshLayout.finishRefresh()
                            emptyView.loadFail {
                                initData()
                            }
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                        toastErrorDefault(it)
                    }))
            }
        }
    }

    /**
     * Every response item is wrapped with view type 6; a null items list gives an empty list.
     */
    private fun generateMultiList(feedData: RoomFeedResponse): MutableList<MultiLiveFeedData> {
        return mutableListOf<MultiLiveFeedData>().also { dataList ->
            feedData.items?.forEach {
                dataList.add(MultiLiveFeedData(it.data, 6))
            }
        }
    }

    override fun bindingView(): ActivityLiveFriendListBinding {
        return ActivityLiveFriendListBinding.inflate(layoutInflater)
    }
}
