/*
 * Shows the KTV home feed, where a tag bar picks a room label and the fragment reacts to that
 * choice. For ordinary labels it pages a mixed room feed from the HTTP API, turns each feed item
 * into a typed adapter row in convertMultiData, and shows the rows in a two-column grid with
 * pull-to-refresh and load-more. For the lounge and square labels it swaps a child fragment into
 * the immersive container and hides the grid. Responses that arrive while the fragment is not
 * resumed are parked in pendingResult and applied in onResume. After a refresh, a LoopRequestTask
 * rotates the rank button of the first row; onPause stops it, and lifecycle callbacks, EventBus
 * events and LiveData drive auto-refreshes and analytics.
 */
package com.telmezo.android.renvolix.section.ktv.home

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListFragment
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ActivityBannerBean
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.databinding.FragmentSongKtvBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.widget.MultiLiveEnterView
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasBoxView
import com.telmezo.android.renvolix.liveroom.RoomIdHolder
import com.telmezo.android.renvolix.section.ktv.SongKtvBaseAdapter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel
import com.telmezo.android.renvolix.section.main.MainViewModel
import com.telmezo.android.renvolix.section.main.dialog.MatchRoomPopupView
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestTask
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.basic.utils.UIUtils
import app.eventbus.EventBusHelper
import app.event.ClientConfigEvent
import app.event.ForegroundBackgroundChangeEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.StatusRoomOnlineCountEvent
import logging.Logger2
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.Pair
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Kept open, and initTagContainerView, requestData and convertMultiData are open or protected, so
 * subclasses can change how tags are chosen and how the feed is built.
 */
@SuppressLint("CheckResult")
open class SongKtvFragment : KaraFragment<FragmentSongKtvBinding>() {

    /**
     * Scoped to the parent fragment, so this fragment must sit inside one; pushJumpTag, the
     * match-entrance flag and the page-position events are shared with the parent's other children
     * through this instance.
     */
    private val viewModel by viewModels<KtvHomeViewModel>({ requireParentFragment() })

    /**
     * Activity-scoped model that holds the active room and live, the lounge-ad first-time flags
     * and the current main tab.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Null until the tag bar's select listener runs. Most branches compare its name with
     * TAG_LOUNGE, TAG_SQUARE or "all", and a null tag falls into the ordinary feed path.
     */
    var currentTag: RoomTag? = null
    /**
     * Built once when the fragment is constructed, so later config changes are not reflected in
     * the "all_tags" field of the label events.
     */
    val labels: String =
        ClientConfigManager.xConfig.roomTagsWithDefault().joinToString(",") { it.nameNotEmpty }
    /**
     * Next page to request. It is reset to 0 on refresh and incremented after each successful
     * response, whether or not that response is shown at once.
     */
    private var recFeedPage = 0
    /**
     * Server cursor: -1 before the first response of a refresh, otherwise the last non-negative
     * value the server returned.
     */
    var recIndex = -1
    /**
     * Lazy because it needs viewLifecycleOwner, which only exists once the view is created; the
     * first access happens in initView.
     */
    private val ktvAdapter: SongKtvBaseAdapter by lazy {
        SongKtvBaseAdapter("ktv_tab_hot", viewLifecycleOwner)
    }
    /**
     * True while a feed request is in flight; reselectTab checks it so a tab re-tap does not start
     * a second request.
     */
    private var isLoading: Boolean = false
    /**
     * Disposed before each new request so that only the latest request can deliver rows.
     */
    private var recFeedHttpDisposable: Disposable? = null
    /**
     * Makes the match-entrance exposure fire at most once per resumed period; onPause clears it.
     */
    private var matchEnterExposureHasReport = false

    /**
     * Set when a tag is entered; roomLabelQuitEvent measures the stay duration from it.
     */
    private var curTagStayStartTime = 0L

    /**
     * Created on the first open of the multi-live panel and then reused.
     */
    private var multiLiveEnterView: MultiLiveEnterView? = null

    /**
     * Reset on each refresh and set by convertMultiData when a room with an unexpired carriage
     * shows up in the feed.
     */
    private var hasChristmasCarriage = false

    private var hasInit: Boolean = false
    /**
     * Holds at most one response together with its refresh flag; a second response that arrives
     * before onResume replaces the first.
     */
    private var pendingResult: Pair<RoomFeedResponse, Boolean>? = null

    /**
     * Logs a label event and refreshes the box view inside clRoot, but only when the id check
     * passes.
     */
    private fun checkShowChristmasBoxView() {
        if (ChristmasBoxView.containsId(8)) {
            UmengLogger.logUmengLabel("searchevent", "searchevent_ktv_enter")
            ChristmasBoxView.refresh(
                mViewBinding.clRoot,
                708
            )
        }
    }

    /**
     * The interval is in seconds and the elapsed time is truncated to whole seconds. With an
     * interval of 300, a hide 301 s ago refreshes, while 300.9 s gives 300, which is not greater
     * than 300, so nothing happens. A null or non-positive interval disables the refresh.
     */
    private fun checkValidAutoRefresh(autoRefresh: Int?, lastHideTime: Long) {
        if (autoRefresh != null && autoRefresh > 0 && (System.currentTimeMillis() - lastHideTime) / 1000 > autoRefresh) {
            mViewBinding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Applies one feed response. For ordinary tags it converts and appends the rows, and on
     * refresh the conversion first clears the adapter, so the new rows replace the old ones. It
     * then ends the refresh or load-more state and updates the empty view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun coverData(data: RoomFeedResponse?, refresh: Boolean) {
        if (currentTag?.name != TAG_SQUARE && currentTag?.name != TAG_LOUNGE) {
            val list = convertMultiData(data!! , refresh)
            ktvAdapter.addMultiElements(list)
            ktvAdapter.notifyDataSetChanged()
             // Starts the rank rotation only after a refresh that produced more than one row and
             // whose response carries more than one rank button. Posting the call runs it on a
             // later main-thread message.
             if (refresh && list.size > 1 && data?.rankButtonData?.size?:0 > 1) {
                 mViewBinding.refreshLayout.post {
                     loopRequestAction?.register()
                 }
            }
        }
        if (refresh) {
            mViewBinding.refreshLayout.finishRefresh()
        } else {
            // A null response, or hasMore that is not true, shows the no-more-data footer.
            if (data?.hasMore == true) {
                mViewBinding.refreshLayout.finishLoadMore()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // An empty lounge tag shows nothing, because its content lives in the child fragment.
        // Other tags show the empty state, and tapping it starts a fresh refresh.
        if (ktvAdapter.isEmpty()) {
            if (currentTag?.name != TAG_LOUNGE) {
               mViewBinding.emptyView.loadEmpty {
                 getRecommendFeedRoom(true)
               }
            } else {
                mViewBinding.emptyView.loadComplete()
            }
        } else {
            mViewBinding.emptyView.loadComplete()
        }
        //初始scrollTo position
        if( refresh && currentTag?.name == "all" && defaultScrollToPosition > -1){
            // The 300 ms delay gives the grid time to lay out the new rows, and the flag is
            // checked again when the delay ends. The target is the matching title's index in the
            // response items plus two, so a title at item 5 puts row 7 at the top.
            mViewBinding.ktvRecyclerview?.postDelayed({
                if(mainViewModel.firstTimeFromLoungeAd()) {
                    ( mViewBinding.ktvRecyclerview.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(
                        defaultScrollToPosition + 2, 0
                    )
                }
            },300)
        }
    }

    /**
     * Lounge and square have no feed to load, so this only stops the refresh spinner.
     */
    private fun getRecommendFeedRoom(refresh: Boolean) {
        if (currentTag?.name == TAG_SQUARE || currentTag?.name == TAG_LOUNGE) {
            mViewBinding.refreshLayout?.finishRefresh()
            return
        }
        // Dropping the previous subscription keeps an older page from arriving after a newer
        // request and mixing into the list.
        recFeedHttpDisposable?.dispose()
        val page: Int
        // A refresh always restarts from page 0 with cursor -1; load-more reuses the stored page.
        if (refresh) {
            page = 0
            recFeedPage = 0
            recIndex = -1
        } else {
            page = recFeedPage
        }
        if (hasInit.not()){
            hasInit=true
        }
        // Cleared again in both the success and the error callback.
        isLoading = true

        //首次请求不需要+1
        if (recIndex>=0){
            // After a response that set the cursor to 7, the next load-more sends 8. Right after a
            // refresh the cursor is still -1 and is sent unchanged.
            recIndex+=1
        }

        recFeedHttpDisposable = HttpManager.api.getLiveRecFeedMix2(
            page,
            currentTag?.name ?: "",
            recIndex,
            fromLoungeAd = mainViewModel.firstTimeFromLoungeAd(),
        )
            .unwrapOnMainThread()?.subscribe({
                isLoading = false
                // The page advances before the rows are shown, so a response parked in
                // pendingResult still counts as loaded.
                recFeedPage++
                if (it.recIndex != -1) {
                    recIndex = it.recIndex
                }
                // Rows are only bound while RESUMED. Otherwise the response waits in pendingResult
                // and onResume binds it.
                if (lifecycle.currentState == Lifecycle.State.RESUMED){
                    DebugLog.debug(Logger2.tag("test_lazy"),"onLoadResult: resumed")
                    coverData(it,refresh)
                }else{
                    DebugLog.debug(Logger2.tag("test_lazy"),"onLoadResult: not resumed")
                    pendingResult = it to refresh
                }
                // The online count is broadcast on every success, even when the rows are parked.
                it.loungeOnlineUserCnt?.toInt()?.let { EventBusHelper.post(StatusRoomOnlineCountEvent(it)) }
            }, {
                isLoading = false
                // The error path ends whichever spinner this request started, and it does not
                // advance the page or the cursor.
                toastErrorFragmentDefault(it)
                if (refresh) {
                    mViewBinding.refreshLayout.finishRefresh()
                } else {
                    mViewBinding.refreshLayout.finishLoadMore()
                }
                if (ktvAdapter.isEmpty()) {
                    // The retry refreshes when the list is still empty at tap time and otherwise
                    // loads the next page.
                    mViewBinding.emptyView.loadFail { getRecommendFeedRoom(ktvAdapter.isEmpty()) }
                } else {
                    mViewBinding.emptyView.loadComplete()
                }
            })
    }

    /**
     * Index into the response items of the title matching recommendModuleTitle, set by
     * convertMultiData; -1 means no scroll target.
     */
    private var defaultScrollToPosition = -1

    private fun hideMultiLiveEnterView() {
        multiLiveEnterView?.hide()
    }

    private fun initListener() {
        // Load-more is turned back on here because selecting lounge or square turns it off.
        mViewBinding.refreshLayout.setOnRefreshListener {
            it.setEnableLoadMore(true)
            getRecommendFeedRoom(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            getRecommendFeedRoom(false)
        }
        // Re-tapping the ktv_house bottom tab counts as a request to refresh the feed.
        AnalyticsTracker.bus.observe(viewLifecycleOwner, "event_tab_selected") {
            if (it == "ktv_house" && isAdded) {
                reselectTab()
            }
        }
        viewModel.matchRoomEntranceData.observe(viewLifecycleOwner) {
            // The match button shows only when the view model reports the entrance and the user is
            // not a new-feed lounge user.
            mViewBinding.btnRoomMatchEnterance.setVisibleOrGone(it && !ClientConfigManager.xConfig.isLoungeNewFeedUser())
        }
        initTagContainerView()
        viewModel.ktvHomePagePositionEvent.observe(viewLifecycleOwner) {
            // Page events before the first tag is chosen are ignored, so no quit is logged without
            // a matching enter.
            currentTag ?: return@observe
            if (it != "ktv_house") {
                roomLabelQuitEvent(currentTag)
            } else {
                // When a push asks for a different tag, the tag bar is rebuilt so that the tag
                // gets selected before the enter event is logged.
                if (viewModel.pushJumpTag != null && currentTag?.name != viewModel.pushJumpTag) {
                    refreshRoomTags()
                }
                roomLabelEnterEvent()
            }
        }
        viewModel.liveFgHide.observe(viewLifecycleOwner) {
            if (it) {
                hideMultiLiveEnterView()
            }
        }
        mainViewModel.liveCreateHide.observe(viewLifecycleOwner) {
            mViewBinding.createKtvRoomView.setVisibleOrGone(!it)
        }
        // Active room and active live both refresh the same create view, so whichever emits last
        // sets its room id. A value marked shouldDismiss other than 0 leaves the view as it is.
        mainViewModel.activeRoom.observe(viewLifecycleOwner) {
            if (it == null || it.shouldDismiss == 0) {
                mViewBinding.createKtvRoomView.refresh(it?.roomId, currentTag)
            }
        }
        mainViewModel.activeLive.observe(viewLifecycleOwner) {
            if (it == null || it.shouldDismiss == 0) {
                mViewBinding.createKtvRoomView.refresh(it?.roomId, currentTag)
            }
        }

        AnalyticsTracker.bus.observe(viewLifecycleOwner, "event_jump_live_room_feed") {
            mViewBinding.tagContainerView.jumpLiveRoomFeed(it)
        }
    }

    private fun initView() {
        checkShowChristmasBoxView()
        mViewBinding.ktvRecyclerview?.let { recyclerview ->
            val layoutManager = GridLayoutManager(recyclerview.context, 2).apply {
                ktvAdapter.fixGridLayoutManagerSpanSize(this)
            }
            // With no item animator, notifyItemChanged calls, such as the two-second rank
            // rotation, redraw rows without the default change animation.
            recyclerview.itemAnimator=null
            recyclerview.adapter = ktvAdapter
            recyclerview.layoutManager = layoutManager
            // This getItemOffsets overload receives the adapter position directly; all spacing
            // rules live in setItemDecoration.
            recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    setItemDecoration(itemPosition, layoutManager, outRect, parent)
                }
            })
            // The callback receives a batch of newly seen positions, and each one is logged
            // through previewEvent.
            recyclerview.addViewImpressionCallback({
                for (position in it) {
                    previewEvent(position)
                }
            }, lifecycleOwner = viewLifecycleOwner)
        }
        // A click first enters a pending active room, then a pending active live, and only if
        // neither is pending opens the multi-live panel. Posting null afterwards makes the next
        // click open the panel.
        mViewBinding.createKtvRoomView?.apply {
            setOnClickListener {
                // Any shouldDismiss other than 1, including null, counts as a room the user can
                // still enter.
                if (mainViewModel.activeRoom.value != null && mainViewModel.activeRoom.value?.shouldDismiss != 1) {
                    mainViewModel.activeRoom.value?.let {
                        activity?.let { act ->
                            LiveRoomActivity.enterRoom(act, 1, it.roomId)
                        }
                        mainViewModel.activeRoom.postValue(null)
                    }
                    return@setOnClickListener
                } else if (mainViewModel.activeLive.value != null && mainViewModel.activeLive.value?.shouldDismiss != 1) {
                    mainViewModel.activeLive.value?.let {
                        activity?.let { act ->
                            LiveActivity.startLive(
                                act,
                                it.roomId,
                                0,
                                it.liveMode ?: 0,
                                it,
                                false,
                                fastEntry = it.avatarOrigin == 2,
                            )
                        }
                        mainViewModel.activeLive.postValue(null)
                    }
                    return@setOnClickListener
                }

                showMultiLiveEnterView()
            }

        }
        mViewBinding.btnRoomMatchEnterance?.setOnClickListener {
            AppLog.logLabelEvent("match_room","entrance_click")
            // Without login the match entrance opens the login screen; with login it opens the
            // match popup.
            if (!AccountManager.isLoggedIn()){
                LoginActivity.start(requireContext(),"match_room")
            }else{
                showMatchRoomWindow()
            }
        }

        // A debug flag turns off parent-hierarchy animation on the root layout transition.
        if (ClientConfigManager.debug.ktvHomeAnimateParentHierarchy == true) {
            mViewBinding.clRoot?.layoutTransition?.setAnimateParentHierarchy(false);
        }
    }

    /**
     * Positions can outlast data changes, so positions at or beyond itemCount are dropped, as are
     * impressions while the fragment is not user-visible. Each card type is logged with its own
     * type string, and the position sent is the adapter's mapped value, not the raw index.
     */
    private fun previewEvent(position: Int) {
        if (position >= ktvAdapter.itemCount || !userVisibleHint) {
            return
        }
        if (ktvAdapter.getItemViewType(position) == SongKtvBaseAdapter.recommendKtvListItemType) {
            logRoomPreview(
                ktvAdapter.multiData[position],
                "feed_${currentTag?.nameNotEmpty}",
                "ktv_room",
                currentTag?.nameNotEmpty ?: "",
                ktvAdapter.getValueForPosData(position)
            )
        } else if (ktvAdapter.getItemViewType(position) == SongKtvBaseAdapter.specialTopicType) {
            val map = HashMap<String, String>()
            map.put("related_name", (ktvAdapter.multiData[position].item as? RoomFeedSpecialTopic)?.relatedName.toString())
            map.put("position", ktvAdapter.getValueForPosData(position).toString())
            AppLog.logEvent("ktv_room", "topic_show", map)
        } else if (ktvAdapter.getItemViewType(position) == SongKtvBaseAdapter.recommendKtvOfficialType) {
            logRoomPreview(
                ktvAdapter.multiData[position],
                "feed_${currentTag?.nameNotEmpty}",
                "ktv_room_official",
                currentTag?.nameNotEmpty ?: "",
                ktvAdapter.getValueForPosData(position)
            )
        } else if (ktvAdapter.getItemViewType(position) == SongKtvBaseAdapter.activityEntranceType) {
            logRoomPreview(
                ktvAdapter.multiData[position],
                "feed_${currentTag?.nameNotEmpty}",
                "event",
                currentTag?.nameNotEmpty ?: "",
                ktvAdapter.getValueForPosData(position)
            )
        } else if (ktvAdapter.getItemViewType(position) == SongKtvBaseAdapter.familyKtvListType) {
            logRoomPreview(
                ktvAdapter.multiData[position],
                "feed_${currentTag?.nameNotEmpty}",
                "family_rooms",
                currentTag?.nameNotEmpty ?: "",
                ktvAdapter.getValueForPosData(position)
            )
        } else if (ktvAdapter.getItemViewType(position) == SongKtvBaseAdapter.recommendPokeMatchType) {
            logRoomPreview(
                ktvAdapter.multiData[position],
                "feed_${currentTag?.nameNotEmpty}",
                "match",
                currentTag?.nameNotEmpty ?: "",
                ktvAdapter.getValueForPosData(position)
            )
        } else if (ktvAdapter.getItemViewType(position) == SongKtvBaseAdapter.activityBannerType) {
            // A banner counts as shown only when it has a non-blank open URL.
            ktvAdapter.multiData.getOrNull(position)?.item.let { it as? ActivityBannerBean }?.eventOpenUrl?.let {
                if (!it.isNullOrBlank()) {
                    AppLog.logLabelEvent("activity_center", "show")
                }
            }
        } else if (ktvAdapter.getItemViewType(position) == SongKtvBaseAdapter.homeMixEnterBarType && !matchEnterExposureHasReport) {
            AppLog.logLabelEvent("ktv_room","match_entrance_show")
            matchEnterExposureHasReport=true
        }
    }

    /**
     * A jumpAction of 1 set through the adapter becomes a simulated click on the create view, but
     * only with a logged-in user. It is reset to 0 either way, so it acts at most once.
     */
    private fun proceedAdapterJump() {
        if (SongKtvBaseAdapter.jumpAction == 1 && AccountManager.isLoggedIn()) {
            mViewBinding.createKtvRoomView?.performClick()
        }
        SongKtvBaseAdapter.jumpAction = 0
    }

    /**
     * On the first day after arriving from a lounge ad the lounge tag is left out. The push tag is
     * handed to the tag bar once and then cleared, and the returned list lets the caller check for
     * an empty config.
     */
    private fun refreshRoomTags(): ArrayList<RoomTag> {
        var tags = ClientConfigManager.xConfig.roomTagsWithDefault()
        if (mainViewModel.firstDayFromLoungeAd()) {
            tags = tags.filter {
                it.name!= TAG_LOUNGE
            }.let { ArrayList(it) }
        }
        mViewBinding.tagContainerView.refreshTag(tags, viewModel.pushJumpTag)
        viewModel.pushJumpTag = null
        return tags
    }

    private fun reselectTab() {
        // Ignored while detached or while a request is in flight; otherwise it starts an immediate
        // pull-to-refresh.
        if (!isAdded || isLoading) {
            return
        }
        mViewBinding.refreshLayout.autoRefresh(0)
    }

    private fun roomLabelEnterEvent() {
        AppLog.logEvent("ktv_room", "room_label:enter", hashMapOf("room_label" to (currentTag?.nameNotEmpty
            ?: ""), "all_tags" to labels))
        // Starts the stay timer that roomLabelQuitEvent reads.
        curTagStayStartTime = System.currentTimeMillis()
    }

    private fun roomLabelQuitEvent(it: RoomTag?) {
        AppLog.logEvent(
            "ktv_room",
            "room_label:quit",
            hashMapOf(
                "room_label" to (it?.nameNotEmpty ?: ""),
                "stay_duration" to ((System.currentTimeMillis() - curTagStayStartTime) / 1000.0f).toString()
            )
        )
    }

    private fun showMatchRoomWindow(){
        val popView = MatchRoomPopupView(requireContext(), 0)
        XPopup.Builder(requireContext())
            .n(AppResourceCache.maxLines)
            .f(false)
            .g(false)
            .j(true)
            .asCustom(popView)
            .show()
    }

    private fun showMultiLiveEnterView() {
        // Returns early whenever ensureLoggedIn reports true, so the panel opens only when it
        // returns false.
        if (AccountManager.ensureLoggedIn(requireContext(), showTips = false)) {
            return
        }
        if (multiLiveEnterView == null) {
            multiLiveEnterView = MultiLiveEnterView.create(context)
            // The panel fills the root layout and is pinned to its bottom. It is created and
            // attached once, and later calls only refresh its config and show it.
            val params = ConstraintLayout.LayoutParams(
                LayoutSizes.matchParent,
                LayoutSizes.matchParent
            )
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            multiLiveEnterView?.layoutParams = params
            mViewBinding.clRoot.removeView(multiLiveEnterView)
            mViewBinding.clRoot.addView(multiLiveEnterView)
        }
        // The room id and tag are copied from the create view on each open, so the panel reflects
        // the latest activeRoom or activeLive refresh.
        multiLiveEnterView?.setLiveRoomConfig(
            mViewBinding.createKtvRoomView?.roomId,
            mViewBinding.createKtvRoomView?.currentTag
        )
        multiLiveEnterView?.show()
    }

    companion object {
        /**
         * Companion state, so one app state is shared by every instance. onResume sets it back to
         * STATE_RUNNING; onStart reacts to STATE_FOREGROUND.
         */
        private var CURRENT_APP_STATE = STATE_RUNNING
        fun newInstance() = SongKtvFragment()

        const val CARRIAGE_TIME = 60L
        const val STATE_RUNNING = 0
        const val STATE_FOREGROUND = 1
        const val STATE_BACKGROUND = 2
        fun setAppState(state: Int) {
            CURRENT_APP_STATE = state
        }

        fun updateAppState(state: Int) = setAppState(state)

        /**
         * Builds one room_preview event. A MultiKtvData is unwrapped to its item, and the item's
         * runtime type decides which fields go in. Live rooms are logged under radio_room and
         * everything else under ktv_room. Types that match no branch still send refer, position,
         * type and room_label.
         */
        fun logRoomPreview(
            data: Any,
            refer: String?,
            type: String,
            roomLabel: String = "",
            position: Int? = null
        ) {
            val map = HashMap<String, String>()
            var isEnterLiveRoom: Boolean = false
            var logData = if (data is MultiKtvData) {
                // A null item becomes a plain object, which matches no branch below.
                data.item ?: Any()
            } else {
                data
            }

            when (logData) {
                is RoomFeedDataRoomsData -> {
                    // Rooms-data items wrap either a KTV room or a live room, and they are logged
                    // with the same keys as the bare types further down.
                    when (logData.data?.room) {
                        is RoomInfo -> {
                            (logData.data?.room as? RoomInfo)?.apply {
                                this.roomId?.let { map.put("room_id", it) }
                                this.owner?.uid?.let { map.put("owner_id", it) }
                                this.roomTags?.getOrNull(0)?.let { map.put("tag_content", it) }
                                this.family?.familyId
                                    ?.let { map.put("family_id", it.toString()) }
                                this.matchText?.let { map.put("play_mark", it) }
                                this.roomType?.let { map.put("room_type", it.toString()) }
                                // cover_gif follows the background URL when there is one, so
                                // "a.gif?x=1" gives "1". With no background it follows the owner
                                // avatar's isGif flag.
                                if (this.bgUrl.isNullOrEmpty()) {
                                    map.put(
                                        "cover_gif",
                                        if (owner?.avatarUrl?.isGif == true) "1" else "0"
                                    )
                                } else {
                                    map.put(
                                        "cover_gif",
                                        if (bgUrl?.contains(".gif") ?: false) "1" else "0"
                                    )
                                }
                                this.playWayType?.let { map.put("play_way_type", it.toString()) }
                                this.mode?.let { map.put("is_new_user_room", it.toString()) }
                            }
                        }
                        is LiveInfo -> {
                            (logData.data?.room as? LiveInfo)?.apply {
                                this.roomId?.let { map.put("room_id", it) }
                                this.owner?.uid?.let { map.put("owner_id", it) }
                                this.roomTags?.getOrNull(0)?.let { map.put("tag_content", it) }
                                if (this.cover.isNullOrEmpty()) {
                                    map.put(
                                        "cover_gif",
                                        if (owner?.avatarUrl?.isGif == true) "1" else "0"
                                    )
                                } else {
                                    map.put(
                                        "cover_gif",
                                        if (cover?.contains(".gif") ?: false) "1" else "0"
                                    )
                                }
                                map.put("play_way_type", this.playWayType.toString())
                                isEnterLiveRoom = true
                            }
                        }
                    }
                }
                is RoomInfo -> {
                    // Only the bare RoomInfo branch adds the welcome tag and log_extra.
                    if (logData.isFirstNice == true) {
                        map.put("tag", "welcome")
                    }
                    logData.apply {
                        this.roomId?.let { map.put("room_id", it) }
                        this.owner?.uid?.let { map.put("owner_id", it) }
                        this.roomTags?.getOrNull(0)?.let { map.put("tag_content", it) }
                        this.family?.familyId
                            ?.let { map.put("family_id", it.toString()) }
                        this.matchText?.let { map.put("play_mark", it) }
                        this.roomType?.let { map.put("room_type", it.toString()) }
                        if (this.bgUrl.isNullOrEmpty()) {
                            map.put("cover_gif", if (owner?.avatarUrl?.isGif == true) "1" else "0")
                        } else {
                            map.put("cover_gif", if (bgUrl?.contains(".gif") ?: false) "1" else "0")
                        }
                        this.serverLogExtra?.let { map.put("log_extra", it) }
                        this.playWayType?.let { map.put("play_way_type", it.toString()) }
                        this.mode?.let { map.put("is_new_user_room", it.toString()) }
                    }
                }
                is LiveInfo -> {
                    logData.apply {
                        this.roomId?.let { map.put("room_id", it) }
                        this.owner?.uid?.let { map.put("owner_id", it) }
                        this.roomTags?.getOrNull(0)?.let { map.put("tag_content", it) }
                        if (this.cover.isNullOrEmpty()) {
                            map.put("cover_gif", if (owner?.avatarUrl?.isGif == true) "1" else "0")
                        } else {
                            map.put("cover_gif", if (cover?.contains(".gif") ?: false) "1" else "0")
                        }
                        map.put("play_way_type", this.playWayType.toString())
                    }
                    isEnterLiveRoom = true
                }
                is RoomFeedSpecialTopic -> {
                    map.put("topic_name", logData.topicName)
                    map.put("related_name", logData.relatedName)
                }
                is RoomFeedDataFamilyRooms -> {
                    map.put("count", (logData.rooms?.size ?: 0).toString())
                }
                is RoomFeedDataRooms -> {
                    map.put("count", (logData.rooms?.size ?: 0).toString())
                }
            }
            refer?.let { map.put("refer", it) }
            position?.let { map.put("position", it.toString()) }
            map.put("type", type)
            map.put("room_label", roomLabel)
            AppLog.logEvent(if (isEnterLiveRoom) "radio_room" else "ktv_room", "room_preview", map)
        }

        const val TAG_LOUNGE = "my_house"
        const val TAG_SQUARE = "square"
    }

    /**
     * Rotates the rank button inside the first row every 2000 ms. It is registered by coverData
     * after a refresh and unregistered in onPause.
     */
    private var loopRequestAction: LoopRequestTask? = object : LoopRequestTask() {
        override fun init() {
            intervalMillis = 2000L
        }

        override fun tick() {
            super.tick()
            var index = 0
            // Acts only when there is more than one row and row 0 holds a whole RoomFeedResponse,
            // which is what convertMultiData puts in the mix bar it prepends.
            if (ktvAdapter.multiData.size>index + 1 &&
                ktvAdapter.multiData[index].item is RoomFeedResponse) {
                val multiData = ktvAdapter.multiData[index]
                val data = multiData.item as RoomFeedResponse
                /**
                 *  存在两种情况
                 *    data.currentRankPos+1<size 下一个位置
                 *    data.currentRankPos+1>=size 第一位置
                 */
               if ((data.rankButtonData?.size?:0) > (data.currentRankPos + 1) ){
                   data.currentRankPos += 1
               }else{
                   data.currentRankPos = 0
               }
                // The payload lets the adapter rebind only the rank part of row 0 instead of the
                // whole row.
                mViewBinding.refreshLayout?.post {
                    ktvAdapter.notifyItemChanged(index,"notify_ktv_adapter_rank")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Consumes any pending create-view jump before the rest of the resume work.
        proceedAdapterJump()
        if (viewModel.matchRoomEntranceData.value == true){
            AppLog.logLabelEvent("match_room","entrance_show")
        }
        if (isAdded && !isHidden) {
            // The background auto-refresh applies only after a pause in the running state,
            // measured from the time onPause recorded; being resumed then marks the app as running
            // again.
            if (CURRENT_APP_STATE == STATE_RUNNING && lastHideTime != null) {
                checkValidAutoRefresh(ClientConfigManager.house?.feedRefreshInterval, lastHideTime!!)
            }
            CURRENT_APP_STATE = STATE_RUNNING
        }

        //恢复tab选中状态
        mViewBinding.tagContainerView.selectedTagName?.let {
            // Re-invoking the listener for lounge or square rebuilds the child fragment that
            // onPause removed.
            if (it.name == TAG_LOUNGE || it.name == TAG_SQUARE){
                mViewBinding.tagContainerView.selectListener?.invoke(it)
            }
        }

        // An empty grid gives -1..-1 from the layout manager, and the 0 until itemCount check
        // filters that out.
        val mixBarVisible = mViewBinding.ktvRecyclerview.isVisible &&
            (mViewBinding.ktvRecyclerview.layoutManager as? GridLayoutManager)?.let { lm ->
                (lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()).any {
                    it in 0 until ktvAdapter.itemCount && ktvAdapter.getItemViewType(it) == SongKtvBaseAdapter.homeMixEnterBarType
                }
            } == true
        if (!matchEnterExposureHasReport && mixBarVisible && userVisibleHint && !isHidden) {
            AppLog.logLabelEvent("ktv_room","match_entrance_show")
            matchEnterExposureHasReport = true
        }

        // Binds a response that arrived while the fragment was not resumed, then clears it so it
        // is applied once.
        pendingResult?.let {
            coverData(it.first,it.second)
            pendingResult = null
        }

    }


    override fun onPause() {
        super.onPause()
        // Both timestamps come from the same pause; onResume reads the first and onStart reads the
        // second.
        lastHideTime = System.currentTimeMillis()
        lastBackBgHideTime = System.currentTimeMillis()
        loopRequestAction?.unregister()

        // Child fragments are removed on every pause and rebuilt by the tag listener call in
        // onResume.
        loungeMineListFragment?.let {
            removeFragment(it)
            loungeMineListFragment=null
        }

        singRoomSquareFragment?.let {
            removeFragment(it)
            singRoomSquareFragment=null
        }
        //恢复曝光
        matchEnterExposureHasReport=false
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only acts once the fragment is at least STARTED. Hiding detaches the adapter so the grid
        // releases its item views, and clears Glide's memory cache; showing reattaches the same
        // adapter with its data.
        if(this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
            DebugLog.debug(Logger2.tag("test_fragment_v"),"onHiddenChanged lifecycle isAtLeast STARTED")
        if (!hidden) {
            mViewBinding?.ktvRecyclerview?.adapter = ktvAdapter
        } else {
            mViewBinding?.ktvRecyclerview?.adapter = null
            Glide.get(requireContext()).clearMemory()
        }
        }
    }

    override fun bindingView() = FragmentSongKtvBinding.inflate(layoutInflater)

    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.tagContainerView.release()
        mainViewModel.activeRoom.removeObservers(viewLifecycleOwner)
        mainViewModel.activeLive.removeObservers(viewLifecycleOwner)
        // Matches the registration in onViewCreated, and the in-flight request is dropped with the
        // view it would have updated.
        EventBusHelper.unregister(this)
        recFeedHttpDisposable?.disposeSubscriptionIfActive()
        loopRequestAction = null
    }

    /**
     * Set in onPause and read in onResume; null until the first pause.
     */
    private var lastHideTime: Long? = null
    private var lastBackBgHideTime: Long? = null

    override fun onStart() {
        super.onStart()
        // The foreground state comes from setAppState, and in that case a separate foreground
        // interval is checked against the last pause time.
        if (CURRENT_APP_STATE == STATE_FOREGROUND && lastBackBgHideTime != null) {
            checkValidAutoRefresh(
                ClientConfigManager.house?.feedForegroundRefreshInterval,
                lastBackBgHideTime!!
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter and layout manager before initListener, whose tag setup
        // can start loading data right away.
        EventBusHelper.register(this)
        initView()
        initListener()
        viewModel.getLoungeRoomMatchEntrance()
    }

    protected fun requestData() {
        getRecommendFeedRoom(true)
    }

    /**
     * Spacing for the two-column card types: 12 dp outside and 6 dp between columns, so a left
     * card gets left 12 and right 6. Cards get 7 dp on top unless the row above is a title bar,
     * and 6 dp at the bottom when a title bar follows.
     */
    fun setItemDecoration(itemPosition: Int, manager: GridLayoutManager, outRect: Rect, parent: RecyclerView) {
        val itemViewType = ktvAdapter.getItemViewType(itemPosition)
        if (itemViewType == SongKtvBaseAdapter.recommendKtvListItemType
            || itemViewType == SongKtvBaseAdapter.recommendPokeMatchType
            || itemViewType == SongKtvBaseAdapter.activityEntranceType
            || itemViewType == SongKtvBaseAdapter.specialTopicType
            || itemViewType == SongKtvBaseAdapter.recommendKtvOfficialType
        ) {
            // Span index 0 is the left column and 1 the right.
            if (manager.spanSizeLookup.getSpanIndex(itemPosition, 2) % 2 == 0) {
                outRect.right = UIUtils.dp2px(6.0f, context).toInt()
                outRect.left = UIUtils.dp2px(12.0f, context).toInt()
            } else {
                outRect.right = UIUtils.dp2px(12.0f, context).toInt()
                outRect.left = UIUtils.dp2px(6.0f, context).toInt()
            }
            val spanIndex = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanIndex(itemPosition, 2)
            // item in the previous row: one back from the left column, two back from the right column
            val prePosition = if (spanIndex == 0) itemPosition - 1 else itemPosition - 2
            if (prePosition >= 0 && prePosition < ktvAdapter.itemCount
                && ktvAdapter.getItemViewType(prePosition) != SongKtvBaseAdapter.recommendKtvBarType
            ) {
                outRect.top = UIUtils.dp2px(7.0f, context).toInt()
            }
            // A left card at position 4 next to a card at 5 looks at 6 for the following row. A
            // right card simply looks at the next position. Past the end there is no bottom gap.
            var nextPosition: Int
            if (spanIndex == 0) {
                nextPosition = itemPosition + 1
                if (nextPosition >= ktvAdapter.itemCount
                    || ktvAdapter.getItemViewType(nextPosition) == SongKtvBaseAdapter.recommendKtvListItemType
                ) {
                    nextPosition = itemPosition + 2
                }
            } else {
                nextPosition = itemPosition + 1
            }
            if (nextPosition >= 0 && nextPosition < ktvAdapter.itemCount
                && ktvAdapter.getItemViewType(nextPosition) == SongKtvBaseAdapter.recommendKtvBarType
            ) {
                outRect.bottom = UIUtils.dp2px(6.0f, context).toInt()
            }
        } else if (itemViewType == SongKtvBaseAdapter.tagNoMoreType) {
            if (itemPosition != 0) {
                outRect.top = UIUtils.dp2px(30.0f, context).toInt()
            }
        } else if (itemViewType == SongKtvBaseAdapter.activityBannerType) {
            outRect.bottom = DisplayUtils.dp2px(14)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        // A login change starts a pull-to-refresh so the feed matches the new account.
        mViewBinding.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        mViewBinding.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetainRoomEvent(event: RoomIdHolder) {
        // Reloads the feed directly, without showing the pull-to-refresh spinner.
        getRecommendFeedRoom(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientConfigDataSuccess(e: ClientConfigEvent) {
        // Applies the canary default tag only while the tag bar is visible and the user did not
        // just arrive from a lounge ad.
        if (isAdded) {
            if (mViewBinding.tagContainerView.isVisible && !mainViewModel.firstTimeFromLoungeAd()) {
                viewModel.pushJumpTag = ClientConfigManager.clientConfig.canary?.loungeDefaultTag
                refreshRoomTags()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeForgroundEvent(event: ForegroundBackgroundChangeEvent) {
        // Only counts while the main tab is song_ktv. Going to the background logs a quit and
        // coming back logs an enter with a fresh timer.
        if (mainViewModel.currentTabLiveData.value != "song_ktv") {
            return
        }
        if (event.isForeground) {
            roomLabelEnterEvent()
        } else {
            roomLabelQuitEvent(currentTag)
        }
    }

    /**
     * Turns server feed items into adapter rows by their type string and drops unknown types. On
     * refresh it first clears the adapter, so the returned rows replace the list when coverData
     * appends them.
     */
    protected fun convertMultiData(response: RoomFeedResponse, isRefresh: Boolean): List<MultiKtvData> {
        val multiList = mutableListOf<MultiKtvData>()
        if (isRefresh) {
            hasChristmasCarriage = false
            ktvAdapter.clearData()
        }
        response.items?.let { items ->
            for (i in items.indices) {
                val feed = items[i]
                when (feed.type) {
                    "family_room" -> MultiKtvData(
                        SongKtvBaseAdapter.familyKtvListType,
                        feed.data
                    ).run(multiList::add)
                    "special_topic" -> MultiKtvData(
                        SongKtvBaseAdapter.specialTopicType,
                        feed.data
                    ).run(multiList::add)
                    "hot_room" -> MultiKtvData(
                        SongKtvBaseAdapter.hotKtvListType,
                        feed.data
                    ).run(multiList::add)
                    "live" -> {
                        // The item is the nested room, or null when the data is not live data.
                        MultiKtvData(
                            SongKtvBaseAdapter.recommendKtvListItemType,
                            (feed.data as? RoomFeedDataLive)?.room
                        ).run(multiList::add)
                    }
                    "room" -> {
                        val room = (feed.data as? RoomFeedDataRoom)?.room
                        // Only the first room with an unexpired carriage sets the flag. The end
                        // time is in seconds against the server clock, and a missing end time
                        // counts as -1, which is never in the future.
                        if (!hasChristmasCarriage && room?.carriageInfo != null) {
                            if ((room?.carriageInfo?.endTime ?: -1L) > ServerConfig.now(TimeUnit.SECONDS)) {
                                hasChristmasCarriage = true
                            }
                        }
                        // Room types 0, 1, 2 and 99 map to the four card types. Any other type, or
                        // a null room, adds no row.
                        when (room?.type) {
                            0 -> multiList.add(
                                MultiKtvData(SongKtvBaseAdapter.recommendKtvListItemType, (feed.data as RoomFeedDataRoom).room)
                            )
                            1 -> multiList.add(
                                MultiKtvData(SongKtvBaseAdapter.recommendPokeMatchType, (feed.data as RoomFeedDataRoom).room)
                            )
                            2 -> multiList.add(
                                MultiKtvData(SongKtvBaseAdapter.recommendKtvOfficialType, (feed.data as RoomFeedDataRoom).room)
                            )
                            99 -> multiList.add(
                                MultiKtvData(SongKtvBaseAdapter.activityEntranceType, (feed.data as RoomFeedDataRoom).room)
                            )
                        }
                    }
                    "title" -> {
                        val item = MultiKtvData(SongKtvBaseAdapter.recommendKtvBarType, feed.data)
                        if (feed.data is RoomFeedDataTitle
                            && (feed.data as RoomFeedDataTitle).title == ClientConfigManager.house?.recommendModuleTitle
                        ) {
                            // Stores the index in the response items, not in multiList, so skipped
                            // items shift it away from the adapter row.
                            defaultScrollToPosition = i
                        }
                        multiList.add(item)
                    }
                    "activity_banner" -> {
                        // On the first day after arriving from a lounge ad the banner is skipped.
                        if (!mainViewModel.firstDayFromLoungeAd()) {
                            multiList.add(MultiKtvData(SongKtvBaseAdapter.activityBannerType, feed.data))
                        } else if (multiList.lastOrNull()?.type == SongKtvBaseAdapter.recommendKtvBarType) {
                            // drop the title that would otherwise stand without its banner
                            multiList.removeLast()
                        }
                    }
                    "friend_room" -> MultiKtvData(
                        SongKtvBaseAdapter.friendKtvListType,
                        feed.data
                    ).run(multiList::add)
                    "no_more" -> MultiKtvData(
                        SongKtvBaseAdapter.tagNoMoreType,
                        feed.data
                    ).run(multiList::add)
                }
            }

        }
        // An empty page shows a placeholder row, and for "all" with loungeFeedCfg 0 the mix bar
        // goes in front, carrying the whole response for the rank rotation. An empty "all" page
        // thus becomes [mix bar, empty].
        if (isRefresh) {
            if (multiList.isEmpty()) {
                multiList.add(0, MultiKtvData(SongKtvBaseAdapter.emptyType, Any()))
            }

            if (currentTag?.name == "all") {
                if (ClientConfigManager.xConfig.loungeFeedCfg == 0){
                    multiList.add(0, MultiKtvData(SongKtvBaseAdapter.homeMixEnterBarType, response))
                }
            }
        }
        return multiList
    }

    /**
     * Wires the tag bar: selecting a tag logs click and enter, switches between the grid and a
     * child fragment, and loads data for ordinary tags. Then it applies the canary default tag and
     * fills the bar.
     */
    protected open fun initTagContainerView() {
        mViewBinding.tagContainerView.setOnSelectListener {
            AppLog.logEvent(
                "ktv_room",
                "room_label:click",
                hashMapOf(
                    "room_label" to it.nameNotEmpty,
                    "all_tags" to labels
                )
            )
            AppLog.logEvent(
                "ktv_room",
                "room_label:enter",
                hashMapOf(
                    "room_label" to it.nameNotEmpty,
                    "all_tags" to labels
                )
            )
            curTagStayStartTime = System.currentTimeMillis()
            mViewBinding.refreshLayout?.setEnableLoadMore(true)
            // Selecting "all" while still in the first visit from a lounge ad keeps the scroll
            // position that coverData sets. Any other tag scrolls to the top and records that
            // first visit.
            if(it.name == "all"){
              if (!mainViewModel.firstTimeFromLoungeAd()){
                  mViewBinding.ktvRecyclerview?.scrollToPosition(0)
              }
            }else{
                mViewBinding.ktvRecyclerview?.scrollToPosition(0)
                mainViewModel.recordFirstTimeFromLoungeAd()
            }
            // Set before the switch below, so requestData sends the newly selected tag's name.
            currentTag = it
            ktvAdapter.currentRoomLabel = currentTag?.nameNotEmpty ?: ""
            when (it.name) {
                // Lounge and square each replace the immersive container with their own child
                // fragment, drop the other one, turn off refresh and load-more, and hide the grid
                // and empty view.
                TAG_LOUNGE -> {
                    singRoomSquareFragment?.let {
                        removeFragment(it)
                        singRoomSquareFragment = null
                    }
                    loungeMineListFragment =  LoungeMineListFragment.newInstance("ktv_home", AccountManager.currentUidOrFallback)
                    loungeMineListFragment?.localPathParent = "ktv_house"
                    loungeMineListFragment?.localPathId = TAG_LOUNGE
                    childFragmentManager.beginTransaction().replace(
                        R.id.fl_immersive,loungeMineListFragment!!
                    ).commitAllowingStateLoss()

                    mViewBinding.refreshLayout?.setEnableLoadMore(false)
                    mViewBinding.refreshLayout?.setEnableRefresh(false)
                    mViewBinding.ktvRecyclerview?.setGone()
                    mViewBinding.flImmersive?.setVisible()
                    mViewBinding.emptyView?.setGone()
                }

                TAG_SQUARE-> {
                    loungeMineListFragment?.let {
                        removeFragment(it)
                        loungeMineListFragment = null
                    }
                    singRoomSquareFragment = LoungeSquareFragment.newInstance(it)
                    childFragmentManager.beginTransaction().replace(
                        R.id.fl_immersive,singRoomSquareFragment!!
                    ).commitAllowingStateLoss()

                    mViewBinding.refreshLayout?.setEnableLoadMore(false)
                    mViewBinding.refreshLayout?.setEnableRefresh(false)
                    mViewBinding.ktvRecyclerview?.setGone()
                    mViewBinding.flImmersive?.setVisible()
                    mViewBinding.emptyView?.setGone()
                }

                else -> {
                    // Ordinary tags show the loading state, start a refresh, remove any child
                    // fragment and bring the grid back.
                    mViewBinding.emptyView?.setVisible()
                    mViewBinding.emptyView?.loading()
                    requestData()
                    singRoomSquareFragment?.let {
                        removeFragment(it)
                        singRoomSquareFragment = null
                    }
                    loungeMineListFragment?.let {
                        removeFragment(it)
                        loungeMineListFragment = null
                    }
                    mViewBinding.refreshLayout?.setEnableLoadMore(true)
                    mViewBinding.refreshLayout?.setEnableRefresh(true)
                    mViewBinding.ktvRecyclerview?.setVisible()
                    mViewBinding.flImmersive?.setGone()
                    mViewBinding.flImmersive?.removeAllViews()
                }
            }

        }
        mViewBinding.tagContainerView.setOnUnSelectListener {
            roomLabelQuitEvent(it)
        }
        // A canary default tag becomes the push tag for the first refreshRoomTags call, and the
        // live start tag id is cleared.
        ClientConfigManager.clientConfig.canary?.loungeDefaultTag?.let {
            viewModel.pushJumpTag = it
            ClientConfigManager.xConfig.liveStartTagId = null
        }
        val roomTags = refreshRoomTags()
        // With no tags configured the bar is hidden and the feed loads once with a null tag, which
        // sends an empty tag name.
        if (roomTags.isEmpty()) {
            requestData()
            mViewBinding.tagContainerView?.setGone()
        } else {
            mViewBinding.tagContainerView?.setVisible()
        }
    }

    /**
     * At most one of these is set at a time; each is removed when the other tag is chosen and on
     * every pause.
     */
    private var loungeMineListFragment: LoungeMineListFragment? = null
    private var singRoomSquareFragment: LoungeSquareFragment? = null
}
