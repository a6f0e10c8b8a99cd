/*
 * Shows a vertically paged feed of recommended rooms for one tag, fetching pages from the
 * recommendation API and appending more as the user nears the end. onViewCreated sets up the pager
 * and observers and then requests the first page; getRecommendFeedRoom fetches a page and
 * coverData either replaces or appends the adapter's items. Page selection and pause/resume time
 * how long each room is previewed through startTime and endTime, and pushEvent logs that duration
 * for currentRoom. A startTime of 0 means no timing is running. isLoading, hasMore and recFeedPage
 * gate paging, and recFeedPage counts the pages loaded since the last refresh.
 */
package com.telmezo.android.renvolix.section.ktv.home

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.databinding.FragmentSingSquareBinding
import com.telmezo.android.renvolix.databinding.ImmersiveFragmentViewStubGuideBinding
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager
import com.telmezo.android.renvolix.liveroom.monster.MonsterBoxGuideMiniWindow
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomGuideMiniWindow
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.discover.pokerank.RankCallRecorder
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showIconToast
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.LivePlayerDismissEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import logging.Logger2

class LoungeSquareFragment : KaraFragment<FragmentSingSquareBinding>() {
    /**
     * Scoped to the parent fragment, so it is shared with the parent; requireParentFragment throws
     * if this fragment is not nested in another.
     */
    private val viewModel: KtvHomeViewModel by viewModels({ requireParentFragment() })
    private var isLoading: Boolean = false
    private var hasMore: Boolean = false
    private var haveData: Boolean = false
    private var currentPos: Int = 0
    /**
     * 0 means no preview is being timed; pushEvent resets it to 0, and onResume or onPageSelected
     * start it again.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var currentRoom: RoomFeedDataRoom? = null
    private var pageAdapter: LoungeSquareAdapter? = null
    private var tagName: String = ""
    private var mViewStubViewBinding: ImmersiveFragmentViewStubGuideBinding? = null
    /**
     * Index of the next page to request: reset to 0 on refresh and advanced after each successful
     * page that is not an empty first page.
     */
    private var recFeedPage: Int = 0
    /**
     * The in-flight request, disposed before every new request and in onDestroyView so a stale
     * response cannot overwrite newer items or touch a destroyed view.
     */
    private var recFeedHttpDisposable: Disposable? = null

    companion object {
        /**
         * Only the tag's name is kept, in the arguments; initView reads it back into tagName.
         */
        fun newInstance(tag: RoomTag): LoungeSquareFragment {
            return LoungeSquareFragment().apply {
                arguments = Bundle().apply {
                    putString("tag_name", tag.name)
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        LiveRoomGuideMiniWindow.setGuideEnabled(true)
        // Closes the running preview so pushEvent can report it before the fragment leaves the
        // screen.
        endTime = System.currentTimeMillis()
        DebugLog.log(Logger2.tag("LoungeSquareFragment"), "LoungeSquareFragment------onPause")
        pushEvent()
        // The guide event is posted as true only when none of these three other states is active.
        if (!TrafficEntranceManager.isStarted()
            && !MonsterBoxGuideMiniWindow.isShowing()
            && !RankCallRecorder.pending) {
            AnalyticsTracker.post("event_show_live_room_guide_view", true)
        }

    }

    /**
     * Shown on the failure state; it switches to loading and requests page 0 again.
     */
    private val retryListener = View.OnClickListener {
        mViewBinding.immersiveEmptyView.loading()
        getRecommendFeedRoom(true)
    }
    override fun onResume() {
        super.onResume()
        DebugLog.log(Logger2.tag("LoungeSquareFragment"), "LoungeSquareFragment------onResume")
        LiveRoomGuideMiniWindow.setGuideEnabled(true)
        // Restarts timing only when rooms are showing; before the first data, the first
        // onPageSelected starts the timer instead.
        if (haveData) {
            startTime = System.currentTimeMillis()
        }
        // Scheduled through AnalyticsTracker.postDelayed with this fragment and a 100 ms delay.
        AnalyticsTracker.postDelayed(this, {
            MiniPlayer.getInstance().close()
            EventBusHelper.post(LivePlayerDismissEvent(show = false))
            AnalyticsTracker.post("event_show_live_room_guide_view", false)
        }, 100)
    }

    override fun bindingView(): FragmentSingSquareBinding {
        return FragmentSingSquareBinding.inflate(layoutInflater)
    }


    // Reports how long the current room was previewed.
    private fun pushEvent() {
        // Nothing is logged until a room has been selected. Duration is in seconds, e.g. start
        // 10000 ms and end 13500 ms give 3.5.
        currentRoom?.run {
            val previewDuration = ((endTime - startTime) / 1000f)
            val pairs: MutableMap<String, String> = HashMap<String, String>().apply {
                put("room_id", room?.roomId.orEmpty())
                put("owner_id", room?.owner?.uid.orEmpty())
                put("room_label", tagName)
                put("preview_duration", previewDuration.toString())
                put("refer", "immersive_room_square")
                room?.serverLogExtra?.let {
                    put("log_extra", it)
                }
            }
            AppLog.logEvent("ktv_room", "room_preview_end", pairs)
            DebugLog.log(
                Logger2.tag("LoungeSquareFragment"),
                "数据上报-------roomId:${room?.roomId},  ownerId:${room?.owner?.uid},    previewDuration:$previewDuration"
            )
        }
        // Reset even when currentRoom is null, so the next selection or resume starts a fresh
        // interval.
        startTime = 0
    }

    private fun initView() {
        with(mViewBinding) {
            // Load-more on the refresh layout is off; further pages are requested from
            // onPageSelected instead.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                getRecommendFeedRoom(true)
            }
            // Reads the tag name that newInstance stored; it is sent with every feed request and
            // logged as room_label.
            tagName = arguments?.getString("tag_name", "").toString()
            with(viewPager) {
                pageAdapter = LoungeSquareAdapter(this@LoungeSquareFragment )
                orientation = ViewPager2.ORIENTATION_VERTICAL
                adapter = pageAdapter
                // Keeps one page on each side of the current one attached.
                offscreenPageLimit = 1
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        DebugLog.log(
                            Logger2.tag("LoungeSquareFragment"),
                            "LoungeSquareFragment------onPageSelected"
                        )
                        currentPos = position
                        // Prefetches once the user reaches one of the last two items, e.g. with 10
                        // items at positions 8 or 9; position > 0 keeps the first page from
                        // triggering it.
                        if (position >= (pageAdapter?.itemCount ?: 0) - 2 && position > 0) {
                            if (hasMore && !isLoading) {
                                getRecommendFeedRoom()
                            }
                        }
                        // This runs before currentRoom is updated below, so pushEvent reports the
                        // previously shown room, then the timer restarts for the new one.
                        if (startTime != 0L) {
                            endTime = System.currentTimeMillis()
                            pushEvent()
                        }
                        if (startTime == 0L) {
                            startTime = System.currentTimeMillis()
                        }
                        // Bounds and type check: an item whose data is not RoomFeedDataRoom leaves
                        // currentRoom pointing at the last room.
                        if ((pageAdapter?.itemCount ?: 0) > position && pageAdapter?.getItem(position)?.data is RoomFeedDataRoom) {
                            currentRoom =
                                pageAdapter?.getItem(position)?.data as RoomFeedDataRoom
                        }
                    }
                })
            }
        }
    }

    private fun initObserver() {
        AnalyticsTracker.observe(
            viewLifecycleOwner,
            "event_refresh_square"
        ) {
            getRecommendFeedRoom(true)
        }
        // Reselecting the ktv_house entry in the parent reloads from page 0.
        viewModel.reselectLiveData.observe(viewLifecycleOwner) {
            if (it == "ktv_house") {
                getRecommendFeedRoom(true)
            }
        }
    }

    private fun getRecommendFeedRoom(isRefresh: Boolean = false) {
        // Set before the old request is disposed, so onPageSelected will not start a second load
        // meanwhile.
        isLoading = true
        recFeedHttpDisposable?.dispose()
        if (isRefresh) {
            recFeedPage = 0
        }
        recFeedHttpDisposable = HttpManager.getApi()
            .getLiveRecFeedMix2(recFeedPage, tagName)
            .unwrapOnMainThread()
            .subscribe({
                isLoading = false
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                }
                // Only an empty first page shows the empty state; an empty later page still takes
                // the else branch, advancing recFeedPage and appending nothing.
                if (it.items.isNullOrEmpty() && recFeedPage == 0) {
                    mViewBinding.immersiveEmptyView.loadEmpty()
                    mViewBinding.viewPager.setGone()
                } else {
                    mViewBinding.viewPager.setVisible()
                    if (!haveData) {
                        haveData = true
                    }
                    if (isRefresh) {
                        showGuide()
                        // showWifiTip stays true after the toast, so a non-Wi-Fi toast appears at
                        // most once per fragment instance.
                        if (!showWifiTip) {
                            if (!NetworkManager.isWifi
                            ) {
                                showWifiToast()
                            }
                        }
                    }
                    mViewBinding.immersiveEmptyView.loadComplete()
                    // Advanced before coverData so the next load-more asks for the following page.
                    recFeedPage++
                    coverData(it, isRefresh)
                }
                // A null hasMore counts as false, which stops further load-more requests.
                hasMore = it.hasMore == true
            }, {
                // Failures show the retry state only when nothing has loaded since the last
                // refresh; a failed later page keeps the items already shown.
                isLoading = false
                if (recFeedPage == 0) {
                    with(mViewBinding) {
                        viewPager.setGone()
                        immersiveEmptyView.loadFail(retryListener)
                    }
                }
                if (isRefresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                }
            })
    }

    private fun coverData(
        data: RoomFeedResponse,
        isRefresh: Boolean = false
    ) {
        if (isRefresh) {
            pageAdapter?.refreshData(data.items)
            // Jumps back to the first room without animation after the list is replaced.
            mViewBinding.viewPager.setCurrentItem(0, false)
        } else {
            pageAdapter?.addItems(data.items)
        }

    }

    private var showWifiTip = false
    private fun showWifiToast() {
        showIconToast(requireContext(), getString(R.string.Live_NetWork_Toast), null)
        showWifiTip = true
    }

    private fun showGuide() {
        // The guide is shown when the preference key is absent, or when there is no context.
        if (context == null ||
            !StoragePrefs.getDefaultPrefs().contains("live_room_immsersive_guide")
        ) {
            // A ViewStub loses its parent once inflated, so it is inflated only once and later
            // calls reuse mViewStubViewBinding.
            if (mViewBinding.immersiveViewstubGuide.parent != null) {
                mViewStubViewBinding = ImmersiveFragmentViewStubGuideBinding.bind(
                    mViewBinding.immersiveViewstubGuide.inflate()
                )
            }
            mViewStubViewBinding?.run {
                viewStubImmersiveGuide.showPlayerGuide(
                    "live_room_immsersive_guide",
                    false
                )
                viewStubImmersiveGuide.setOnClickListener {
                    // Tapping the guide releases it and hides it.
                    viewStubImmersiveGuide.release()
                    it.setGone()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        getRecommendFeedRoom(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.log(Logger2.tag("SingRoomSquareFragment"), "SingRoomSquareFragment_______Destroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears and drops the adapter and cancels the pending request so no callback works on the
        // destroyed view.
        pageAdapter?.clearData()
        pageAdapter = null
        recFeedHttpDisposable?.dispose()
        DebugLog.log(Logger2.tag("SingRoomSquareFragment"), "SingRoomSquareFragment_______DestroyView")
    }
}
