/*
 * Shows a full-screen, undimmed dialog with up to four optional anchor sections: a new-anchor
 * reward ladder, an exposure progress bar, a paged list of pull-new users and a recommended-event
 * banner. The caller sets the view model, the new-anchor flag and the user-card callback through
 * newInstance, then calls show, which stores the banner data before the dialog is shown. When the
 * view is created, initViews inflates only the ViewStubs whose section applies. initObservers then
 * watches only those sections' LiveData, and the first pull-new page is requested. Each click that
 * leaves the dialog dismisses it, and dismissing clears the banner data.
 */
package com.telmezo.android.renvolix.live.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.LiveRecommendEventSubBean
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.DialogLiveRewardExposureBinding
import com.telmezo.android.renvolix.databinding.DialogLiveRewardNewBinding
import com.telmezo.android.renvolix.databinding.DialogLiveRewardPullNewBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveAnchorTaskBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveEventRecommendWidgetBinding
import com.telmezo.android.renvolix.live.adapter.LivePullNewAdapter
import com.telmezo.android.renvolix.live.fragment.LiveGuideFragment
import com.telmezo.android.renvolix.live.viewmodels.LivePullNewVM
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.live.widget.LiveRecommendEventHolder
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.section.webview.addCommonParams
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.StyledClickableSpan

/**
 * Holds no data source of its own for the anchor state. Invite count, welfare time, room id, the
 * video flag and the pull-new flag all come from the LiveViewModel passed to newInstance. Pull-new
 * pages and URLs come from the fragment-scoped LivePullNewVM.
 */
class LiveAnchorTaskDialog : Hilt_LiveAnchorTaskDialog<FragmentLiveAnchorTaskBinding>() {
    /**
     * Set only by show and reset by dismissDialog, so it must be passed again for every showing.
     */
    private var showNewEventRecHint = false // 是否展示新活动气泡
    private var eventRecSubData: LiveRecommendEventSubBean? = null
    
    // 拉新
    private val pullNewVM: LivePullNewVM by viewModels()
    /**
     * Read once, when the dialog object is constructed. It falls back to 20 when the config value
     * is null, and it is the divisor in updateProportion and the denominator in the progress text.
     */
    private val exposureTotal = ClientConfigManager.xConfig.liveAnchorExposureTotal ?: 20
    /**
     * Computed on first use, which is the first updateProportion call. It is the bar width in
     * pixels when the invite count equals exposureTotal.
     */
    private val exposureWidth by lazy {
        (AppResourceCache.getMaxLines() - AppResourceCache.getDimenTextSize()).toInt()
    }

    /**
     * A tap on a user avatar logs the tapped uid, passes the user to showUserDialog with an entry
     * marker map and then closes this dialog.
     */
    private val mAdapter by lazy {
        LivePullNewAdapter { itemData, _ ->
            AnalyticsTracker.logEvent("liver_acquisition_task", "user_avatar_click",
                    HashMap<String, String>().apply { put("t_uid", itemData?.user?.uid.toString()) })
            // 弹卡片
            showUserDialog?.invoke(itemData?.user, hashMapOf("enter_user_anchor_task" to "enter_user_anchor_task"))
            dismissDialog()
        }
    }
    /**
     * The list scrolls horizontally. scrollListener reads this same instance to find the last
     * visible position, so it must stay the manager attached to the pull-new RecyclerView.
     */
    private val mLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    /**
     * Loads more pages by scrolling to the end. When scrolling stops and the last visible index
     * plus one equals the adapter count, it requests the next page. For example, with 10 items and
     * index 9 visible, 9 + 1 == 10 triggers getData. The slide event is logged on every stop.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滑动
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.itemCount) {
                    pullNewVM.getData(viewModel?.roomIdData?.value ?: "")
                }
                AnalyticsTracker.logSimpleEvent("liver_acquisition_task", "user_avatar_slide")
            }
        }
    }

    private var mViewStubRecommendBinding: LayoutLiveEventRecommendWidgetBinding? = null // 推荐活动入口
    private val eventRecommendViewDelegate: LiveRecommendEventHolder by lazy { LiveRecommendEventHolder() }
    /**
     * Handles the banner's "more" link. The click is logged even when no URL exists. The page
     * opens only when moreOpenUrl is non-null and non-empty after common params are added, but the
     * dialog is dismissed in every case where the view has a context.
     */
    private val eventRecommendMoreClick = View.OnClickListener {
        val ctx = it?.context ?: return@OnClickListener
        AnalyticsTracker.logEvent(
                "banner",
                "click",
                HashMap<String, String>().apply {
                    put("banner_name", "banner_more")
                    put("open_url", eventRecSubData?.moreOpenUrl.toString())
                }
        )
        eventRecSubData?.moreOpenUrl?.let { addCommonParams(it) }?.run {
            if (isNotEmpty()) {
                WebViewLauncher.open(ctx, this)
            }
        }
        dismissDialog()
    }
    /**
     * Works like eventRecommendMoreClick but uses the event's own openUrl and a different banner
     * name in the log.
     */
    private val recommendEventClick = View.OnClickListener {
        val ctx = it?.context ?: return@OnClickListener
        AnalyticsTracker.logEvent(
                "banner",
                "click",
                HashMap<String, String>().apply {
                    put("banner_name", "rec_activity")
                    put("open_url", eventRecSubData?.openUrl.toString())
                }
        )
        eventRecSubData?.openUrl?.let { addCommonParams(it) }?.run {
            if (isNotEmpty()) {
                WebViewLauncher.open(ctx, this)
            }
        }
        dismissDialog()
    }


    private var mViewStubRewardBinding: DialogLiveRewardNewBinding? = null
    private var mViewStubRewardExposureBinding: DialogLiveRewardExposureBinding? = null // 曝光任务
    private var mViewStubRewardPullBinding: DialogLiveRewardPullNewBinding? = null // 拉新活动

    /**
     * Invoked by the adapter's avatar click. If it is null, the tap still logs and dismisses
     * without showing a card.
     */
    var showUserDialog: ((User?, HashMap<String, String>) -> Unit)? = null // 显示用户资料卡片的回调
    private var viewModel: LiveViewModel? = null
    private var isNewAnchor: Boolean? = false // 新主播

    companion object {
        const val TAG = "LiveAnchorTaskDialog"
        /**
         * Configures the instance by assigning its fields directly. show must still be called to
         * display it.
         */
        fun newInstance(isNewAnchor: Boolean?, viewModel: LiveViewModel, showUserDialog: (User?, HashMap<String, String>) -> Unit): LiveAnchorTaskDialog {
            return LiveAnchorTaskDialog().apply {
                this.isNewAnchor = isNewAnchor
                this.viewModel = viewModel
                this.showUserDialog = showUserDialog
            }
        }
    }

    /**
     * Returns the reward tier for index pos. The configured newAnchorGear list is used only when
     * it has an entry at pos. Otherwise a built-in tier is used: 1800 seconds for index 1, 3600
     * for index 2 and 600 for any other index. For example, a configured list of size 2 gives
     * config tiers for 0 and 1 and the built-in 3600 tier for 2.
     */
    private fun getAnchorGear(pos: Int): XConfig.AnchorGearConfig {
        val newAnchorGear = ClientConfigManager.xConfig.live?.newAnchorGear
        return if (newAnchorGear != null && newAnchorGear.size > pos) {
            newAnchorGear[pos]
        } else when (pos) {
            1 -> {
                XConfig.AnchorGearConfig(1800, App.context.getString(R.string.NewHost_RewardDescription2), App.context.getString(R.string.NewHost_RewardTime2))
            }
            2 -> {
                XConfig.AnchorGearConfig(3600, App.context.getString(R.string.NewHost_RewardDescription3), App.context.getString(R.string.NewHost_RewardTime3))
            }
            else -> {
                XConfig.AnchorGearConfig(600, App.context.getString(R.string.NewHost_RewardDescription1), App.context.getString(R.string.NewHost_RewardTime1))
            }
        }
    }

    /**
     * Must run after initViews, because each observer writes into a binding that initViews
     * creates. Observers are registered only for sections that are active, and they are tied to
     * the view lifecycle.
     */
    private fun initObservers() {
        if (isExposureTask()) {
            viewModel?.inviteNum?.observe(viewLifecycleOwner) {
                updateProportion()
            }
        }
        if (isNewAnchorTask()) {
            viewModel?.welfareTime?.observe(viewLifecycleOwner) {
                updateNewAnchorView()
            }
        }
        if (isPullNewActivity()) {
            pullNewVM.response.observe(viewLifecycleOwner) {
                // A null response means the fetch failed. The whole summary group is hidden and
                // the empty view shows the failure text.
                if (it == null) {
                    // 拉取拉新任务失败，显示空界面
                    mViewStubRewardPullBinding?.run {
                        liveAnchorPullNewEmptyTv.setTextRes(R.string.app_live_anchor_task_fail)
                        liveAnchorPullNewGroup.setVisibleOrGone(false)
                        liveAnchorPullNewEmpty.setVisibleOrGone(true)
                        liveAnchorPullNewEmptyTv.setVisibleOrGone(true)
                        liveAnchorPullNewRv.setVisibleOrGone(false)
                    }
                    return@observe
                }
                mViewStubRewardPullBinding?.run {
                    liveAnchorPullNewGroup.setVisibleOrGone(true)
                    liveAnchorPullNewEmptyTv.setTextRes(R.string.app_live_anchor_task_empty)
                    // An empty adapter marks this as the first page, so the summary counts are
                    // filled and the list is replaced. Any later response is appended. If the
                    // first page has no items, the adapter stays empty, so the next response is
                    // again treated as a first page.
                    if (mAdapter.itemCount == 0) {
                        liveAnchorPullNewNotNum.text = "${it.noChargeCount}人"
                        liveAnchorPullNewGoldNum.text = "${it.rewardCoinCnt}"
                        it.items.run {
                            if (isNullOrEmpty()) {
                                // 没有任务需要完成
                                liveAnchorPullNewEmpty.setVisibleOrGone(true)
                                liveAnchorPullNewEmptyTv.setVisibleOrGone(true)
                                liveAnchorPullNewRv.setVisibleOrGone(false)
                            } else {
                                // 下面列表
                                liveAnchorPullNewEmpty.setVisibleOrGone(false)
                                liveAnchorPullNewEmptyTv.setVisibleOrGone(false)
                                liveAnchorPullNewRv.setVisibleOrGone(true)
                                mAdapter.refreshData(it.items)
                            }
                        }
                    } else {
                        if (!it.items.isNullOrEmpty()) {
                            mAdapter.addData(it.items!!)
                        }
                    }
                }
            }
        }
    }

    private fun initPullNewView() {
        // A ViewStub can be inflated only once, and initViews calls this at most once per view
        // creation.
        mViewStubRewardPullBinding = DialogLiveRewardPullNewBinding.bind(mViewBinding.dialogLivePullNewVb.inflate())
        mViewStubRewardPullBinding?.run {
            // The divider and the spacer appear only when an exposure or new-anchor section sits
            // above this one.
            liveAnchorPullNewSplit.setVisibleOrGone(isExposureTask() || isNewAnchorTask())
            liveAnchorPullNewSpace.setVisibleOrGone(isExposureTask() || isNewAnchorTask())
            liveAnchorPullNewReward.setOnClickListener { openPullNewUrl() }
            liveAnchorPullNewRewardIv.setOnClickListener { openPullNewUrl() }
            liveAnchorPullNewRv.setLayoutManager(mLayoutManager)
            liveAnchorPullNewRv.adapter = mAdapter
            liveAnchorPullNewRv.addOnScrollListener(scrollListener)
            liveAnchorPullNewDesc.text = SpannableStringBuilder().apply {
                append(getString(R.string.app_live_anchor_task_rang_desc))
                val colorActionBlue = Color.parseColor("#FFE244")
                // The span has an empty click listener, so it only gives the middle phrase its
                // color and typeface.
                appendWithSpan(getString(R.string.Anchor_Award_Title2_2), StyledClickableSpan(colorActionBlue, Typeface.DEFAULT, View.OnClickListener { }))
                append(getString(R.string.app_live_anchor_task_rang_desc_action2))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        mViewBinding.apply {
            // The empty listener consumes taps on the card background. Without it, those taps
            // would reach the root, and a tap on the root dismisses the dialog.
            liveAnchorTaskBg.setOnClickListener { }
            liveAnchorTaskRoot.setOnClickListener { dismissDialog() }
        }

        if (isNewAnchorTask()) {
            // The new-anchor section is inflated only for new anchors. updateNewAnchorView fills
            // it at once, and the observer refreshes it later.
            mViewStubRewardBinding = DialogLiveRewardNewBinding.bind(mViewBinding.dialogLiveRewardVb.inflate())
            mViewStubRewardBinding?.liveAnchorNewReward?.setOnClickListener { openLiveGuide() }
            mViewStubRewardBinding?.liveAnchorNewRewardIv?.setOnClickListener { openLiveGuide() }
            updateNewAnchorView()
        }

        if (isExposureTask()) {
            mViewStubRewardExposureBinding = DialogLiveRewardExposureBinding.bind(mViewBinding.dialogLiveRewardExposureVb.inflate())
            mViewStubRewardExposureBinding?.apply {
                // The divider is shown only when the new-anchor section is also present above it.
                liveAnchorTaskSplit.setVisibleOrGone(isNewAnchor ?: false)
                updateProportion()
                liveExposureDesc.text = String.format(App.context.getString(R.string.app_live_room_exposure_desc), exposureTotal.toString())
                liveExposureReward.setOnClickListener { openExposureUrl() }
                liveExposureRewardIv.setOnClickListener { openExposureUrl() }
            }
        }
        if (isPullNewActivity()) {
            initPullNewView()
        }

        // With no banner data, the banner is hidden only if its stub was already inflated, which
        // is when the stub's parent is null. If the stub was never inflated, nothing is shown
        // anyway.
        if (eventRecSubData == null) {
            if (mViewBinding.liveRecEventStub.parent == null) {
                mViewStubRecommendBinding?.liveRecEventContainer?.setGone()
            }
        } else {
            AnalyticsTracker.logEvent(
                    "banner",
                    "show",
                    HashMap<String, String>().apply {
                        put("banner_name", "rec_activity")
                        put("open_url", eventRecSubData?.openUrl.toString())
                        put("id", eventRecSubData?.eventId.toString())
                    }
            )
            // A stub that still has a ViewGroup parent has not been inflated yet, so it is
            // inflated and its binding is kept. On later passes the stored binding is reused
            // instead.
            if (mViewBinding.liveRecEventStub.parent != null && mViewBinding.liveRecEventStub.parent is ViewGroup) {
                LayoutLiveEventRecommendWidgetBinding.bind(mViewBinding.liveRecEventStub.inflate()).run {
                    mViewStubRecommendBinding = this
                }
            }
            // The holder receives the container, the two click handlers, the hint flag and the
            // data. It gets a null container if the stored binding is missing.
            eventRecommendViewDelegate.bind(
                    mViewStubRecommendBinding?.liveRecEventContainer,
                    eventRecommendMoreClick,
                    recommendEventClick,
                    showNewEventRecHint,
                    eventRecSubData
            )
        }
    }

    /** 是否是推流任务 */
    private fun isExposureTask(): Boolean {
        // Exposure applies only in video rooms. A missing view model counts as false.
        return viewModel?.isVideo ?: false
    }

    /** 是否是新主播任务 */
    private fun isNewAnchorTask(): Boolean {
        return isNewAnchor ?: false
    }

    /**
     * 是不是拉新
     */
    private fun isPullNewActivity(): Boolean {
        // Only an explicit true counts. A null LiveData or a null value means no pull-new section.
        return viewModel?.pullNewActivity?.value == true
    }

    // region ================= Event ==================
    /**
     * 打开曝光任务页面
     */
    private fun openExposureUrl() {
        // The exposure URL always comes from pullNewVM, even though the section is driven by the
        // video flag.
        WebViewLauncher.open(
                requireActivity(),
                addCommonParams(pullNewVM.exposureUrl),
                refer = HashMap<String, Any>().apply { put("finish_show", "live_anchor_task_fragment") }
        )
        dismissDialog()
    }

    /**
     * 新手直播指导
     */
    private fun openLiveGuide() {
        LiveGuideFragment.newInstance("live_anchor_task_fragment").showDialog(requireActivity(), "LiveGuideFragment")
        dismissDialog()
    }

    /**
     * 拉新
     */
    private fun openPullNewUrl() {
        AnalyticsTracker.logEvent("banner", "click", HashMap<String, String>().apply { put("banner_name", "liver_acquisition_task_detail") })
        // Only a non-null empty URL stops here. A null URL still reaches WebViewLauncher.open as
        // null, and the dialog is then dismissed.
        if (pullNewVM.pullNewUrl?.isEmpty() == true) {
            return
        }
        WebViewLauncher.open(
                requireActivity(),
                pullNewVM.pullNewUrl?.let { addCommonParams(it) },
                refer = HashMap<String, Any>().apply { put("finish_show", "live_anchor_task_fragment") }
        )
        dismissDialog()
    }

    // endregion

    // region ================= ViewUpdate ==================
    /** 更新新主播任务进度 */
    private fun updateNewAnchorView() {
        // Tiers 0, 1 and 2 are fetched on every update, so config changes show up the next time
        // welfare time changes.
        val gear1 = getAnchorGear(0)
        val gear2 = getAnchorGear(1)
        val gear3 = getAnchorGear(2)
        mViewStubRewardBinding?.apply {
            liveAnchorNewTime1.text = gear1.desc
            liveAnchorNewTip1.text = gear1.tip
            liveAnchorNewTime2.text = gear2.desc
            liveAnchorNewTip2.text = gear2.tip
            liveAnchorNewTime3.text = gear3.desc
            liveAnchorNewTip3.text = gear3.tip
        }
        val welfareTime = viewModel?.welfareTime?.value ?: 0L
        // The branches assume the tier times ascend. With the built-in 600/1800/3600 and a welfare
        // time of 2000, the time is at least 600, not below 1800 and below 3600. So tiers 1 and 2
        // light up, tier 1 progress becomes 2 and tier 2 progress becomes 1. Below the first tier
        // nothing is changed, and lit icons are never reset.
        if (welfareTime >= gear1.time) {
            if (welfareTime < gear2.time) {
                mViewStubRewardBinding?.apply {
                    liveAnchorNewReward1.setImageResource(R.drawable.icon_gold_click)
                    liveAnchorNewHot1.setRewardProgress(1)
                }
            } else if (welfareTime < gear3.time) {
                mViewStubRewardBinding?.apply {
                    liveAnchorNewReward1.setImageResource(R.drawable.icon_gold_click)
                    liveAnchorNewHot1.setRewardProgress(2)
                    liveAnchorNewReward2.setImageResource(R.drawable.icon_gold_click)
                    liveAnchorNewHot2.setRewardProgress(1)
                }
            } else {
                mViewStubRewardBinding?.apply {
                    liveAnchorNewReward1.setImageResource(R.drawable.icon_gold_click)
                    liveAnchorNewHot1.setRewardProgress(2)
                    liveAnchorNewReward2.setImageResource(R.drawable.icon_gold_click)
                    liveAnchorNewHot2.setRewardProgress(2)
                    liveAnchorNewReward3.setImageResource(R.drawable.icon_gold_click)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProportion() {
        mViewStubRewardExposureBinding?.apply {
            // The text shows the count against exposureTotal, with a missing count shown as 0.
            liveExposureProportion.text = "${viewModel?.inviteNum?.value ?: 0}/$exposureTotal"
            liveExposureCurrent.apply {
                val lp = layoutParams
                // Multiplying before the integer division keeps the precision. For example, 5
                // invites, a width of 200 and a total of 20 give 5 * 200 / 20 = 50 pixels.
                lp.width = (viewModel?.inviteNum?.value ?: 0) * exposureWidth / exposureTotal
                layoutParams = lp
            }
        }
    }

    // endregion ================= ViewUpdate ==================

    override fun dismissDialog() {
        // Both values feed initViews, so clearing them here means a later showing without show's
        // arguments displays no banner.
        showNewEventRecHint = false
        eventRecSubData = null
        super.dismissDialog()
    }

    override fun onResume() {
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Assigning the attributes back is what applies the changed width and height to the
        // window.
        dialog?.window?.attributes = dialog?.window?.attributes
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Together with the match-parent size and zero padding, this lets the layout itself cover
        // the screen with no system dim.
        dialog?.window?.setDimAmount(0f)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews creates the section bindings, which initObservers and the first fetch depend
        // on.
        initViews()
        initObservers()
        // Requests the first page once. Later pages are requested by scrollListener.
        if (viewModel?.pullNewActivity?.value == true) {
            pullNewVM.getData(viewModel?.roomIdData?.value ?: "")
        }
    }

    /**
     * The two values are stored before showDialog, because initViews reads them when the view is
     * created.
     */
    fun show(ac: FragmentActivity, showNewEventRecHint: Boolean, eventRecSubData: LiveRecommendEventSubBean?) {
        this.showNewEventRecHint = showNewEventRecHint
        this.eventRecSubData = eventRecSubData
        showDialog(ac, TAG)
    }

    override fun bindingView(): FragmentLiveAnchorTaskBinding = FragmentLiveAnchorTaskBinding.inflate(layoutInflater)

}
