/*
 * Loads a paged live-room feed for the selected tab, turns each server item into a typed list
 * entry, and publishes successes and errors through one LiveData; it also opens a live room in a
 * web view with tracking parameters. loadLiveFeed reads liveType and nextLiveFeedCursor, requests
 * a page, maps a successful response through generateLiveFeedData, then moves the cursor. A
 * refresh resets the cursor and bumps a private generation counter, so successful responses to
 * earlier requests are dropped.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ActivityBannerData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.data.LoadResult
import com.telmezo.android.renvolix.live.data.MultiLiveFeedData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataLive
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.toastResourceDefault

class LiveFeedViewModel(
    private val liveRepository: LiveRepository
): ViewModelWithExceptionHandler() {


    val liveFeedLiveData: MutableLiveData<LoadResult<List<MultiLiveFeedData>>> by lazy {
        MutableLiveData<LoadResult<List<MultiLiveFeedData>>>()
    }

    /**
     * Page index sent by the next non-refresh load: it starts at 0, grows by one per page that
     * reports more, and becomes -1 once a page reports no more.
     */
    var nextLiveFeedCursor = 0
    var liveType = "live_all"
    /**
     * Incremented on each refresh; a success handler compares the value captured at launch against
     * it to discard stale pages.
     */
    private var liveFeedGeneration = 0

    /**
     * Type numbers per item: "live" gives 2 when liveMode is 1, else 7 with showImgRatio forced to
     * 0.75; friend_live 3, title 1, obs 4, activity_banner 5; other types are skipped and null
     * items give an empty list. Each obs entry goes to index 0, so several obs items end up in
     * reverse order.
     */
    private fun generateLiveFeedData(
        response: RoomFeedResponse
    ): MutableList<MultiLiveFeedData> {
        val result = mutableListOf<MultiLiveFeedData>()

        response.items?.forEach {
            when (it.type) {
                "live" -> {
                    if ((it.data as RoomFeedDataLive).room?.liveMode == 1) {
                        // The key is roomId and type joined by a comma, e.g. room 12 gives
                        // "12,live".
                        result.add(MultiLiveFeedData(it.data, 2, (it.data as? RoomFeedDataLive)?.room?.roomId + "," + it.type))
                    } else {
                        ((it.data as RoomFeedDataLive).room)?.showImgRatio = 0.75f
                        result.add(MultiLiveFeedData(it.data, 7, (it.data as? RoomFeedDataLive)?.room?.roomId + "," + it.type))
                    }
                }

                "friend_live" -> result.add(MultiLiveFeedData(it.data, 3))

                "title" -> result.add(MultiLiveFeedData(it.data, 1))

                // obs items are always placed at the head of the list
                "obs" -> result.add(0, MultiLiveFeedData(it.data, 4, (it.data as? RoomFeedDataLive)?.room?.roomId + "," + it.type))

                "activity_banner" -> result.add(MultiLiveFeedData((it.data as? ActivityBannerData)?.activityBanner, 5))

                else -> {}
            }
        }

        return result
    }

    fun joinLive(ctx: Context, info: LiveInfo, refer: String) {
        val params: HashMap<String, String> = hashMapOf("category" to refer)
        if (refer == "live_friends") {
            // A non-empty friends list means a friend is in the room; otherwise the friend is
            // treated as the owner.
            params["friend_source_type"] = if (!info.friends.isNullOrEmpty()) "friend_in_room"
            else "friend_is_owner"
        }
        info.logExtra?.run {
            params["log_extra"] = this
        }
        params["enter_live_from_feed"] = "from_feed"
        WebViewLauncher.openUrl(
            ctx,
            info.openUrl,
            refer = params
        )

    }

    fun loadLiveFeed(isRefresh: Boolean, recIndex: Int? = null) {
        // Tab and cursor are captured before launching so the callbacks report and check the
        // values the request was made with.
        val tab = liveType
        val cursor = if (isRefresh) {
            nextLiveFeedCursor = 0
            liveFeedGeneration++
            0
        } else nextLiveFeedCursor
        val generation = liveFeedGeneration
        // A thrown exception shows a toast and posts an Error, while an HTTP failure posts an
        // Error with no toast; neither error path checks the generation.
        launchInCoroutine(onError = {
            toastResourceDefault(App.appContext, R.string.load_network_error)
            liveFeedLiveData.postValue(LoadResult.Error(
                cursor,
                it,
                tab
            ))
        }) {
            unwrapHttpResponse(
                response = liveRepository.getLiveRecFeedMix(
                    cursor,
                    tab,
                    recIndex
                ),
                onSuccess = { resp ->
                    // ignore results that arrive after the tab was switched or the feed was refreshed
                    if (tab == this@LiveFeedViewModel.liveType && generation == liveFeedGeneration) {
                        val data = generateLiveFeedData(resp)
                        // Only the first page of "live_all" gets a type 8 topRank entry, placed
                        // ahead of any obs entries.
                        if (cursor == 0 && tab == "live_all") {
                            data.add(0, MultiLiveFeedData(resp.topRank, 8))
                        }
                        // A null hasMore counts as no more pages.
                        if (resp.hasMore == true) {
                            nextLiveFeedCursor++
                        } else {
                            nextLiveFeedCursor = -1
                        }
                        liveFeedLiveData.postValue(
                            LoadResult.Success(
                                cursor,
                                data,
                                tab
                            )
                        )
                    }
                },
                onError = {
                    liveFeedLiveData.postValue(LoadResult.Error(
                        cursor,
                        it,
                        tab
                    ))
                }
            )
        }
    }

}
