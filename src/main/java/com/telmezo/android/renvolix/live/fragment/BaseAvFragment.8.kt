/*
 * Base fragment for live rooms and video windows that drives the overlays drawn above the
 * skeleton: chat input, the new-anchor reward dialog, lucky bag icon, mood effect timer, no-wifi
 * toast, traffic reward countdown, purchase countdown tip and share guide. Each overlay's view
 * binding is a nullable field filled when its stub is inflated, so methods use safe calls and skip
 * any part whose binding is still null. Decisions read viewModel LiveData, StoragePrefs and App
 * flags. When showLiveRewardDialog does not open its dialog, it posts true to
 * viewModel.showPurchaseCountDownTip instead.
 */
package com.telmezo.android.renvolix.live.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAnchorLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutPurchaseContDownTipBinding
import com.telmezo.android.renvolix.databinding.LayoutTrafficRewardCountDownBinding
import com.telmezo.android.renvolix.live.dialog.LiveRewardDialog
import com.telmezo.android.renvolix.liveroom.LuckyBagCache
import com.telmezo.android.renvolix.liveroom.LuckyBagIconView
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setFrameMargins
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.basic.utils.TimeUtils
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 直播间、视频窗口 基类
 */
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(), LiveQuickCommentWidget.QuickCommentListener {

    /*直播间通用信息*/
    private var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null

    /*直播间顶部布局*/
    private var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null

    /*主播布局*/
    private var mViewStubAnchorLayoutViewBinding: IncludeLiveAnchorLayoutBinding? = null

    /*观众布局*/
    private var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null

    /*流量奖励倒计时*/
    private var mViewStubCountDownViewBinding: LayoutTrafficRewardCountDownBinding? = null

    /*心情特效属性*/
    private var mLiveEndTimeGroup: Group? = null
    /**
     * Shown together with mLiveEndTimeGroup by showMoodEffectTime, which fills it with the
     * formatted effect duration.
     */
    private var mLiveEndTimeTv: TextView? = null

    /**
     * Stays null until showPurchaseCountDownTip inflates its stub; while null, that method's text,
     * margin and click steps are all skipped.
     */
    private var purchaseContDownTipBinding: LayoutPurchaseContDownTipBinding? = null

    /**
     * 主播弹出“新手主播福利”弹窗后到新手教程结束之前为true
     */
    private var showingLiveRewardDialog = false

    /**
     * Holds the job that showShareGuide launches; each call replaces the previous reference.
     */
    internal var shareGuideJob: Job? = null


    internal fun showInput() {
        // Set before the login check, so the request is recorded even when an unlogged user is
        // sent away to log in.
        viewModel.showInput.value = true
        if (isNotLoginAndJump()) {
            return
        }

        // The new message tip is hidden before chatViewHelper opens the input.
        mIncludeAvCommonBinding?.liveNewMsgTip?.setGone()

        chatViewHelper.showInput()
    }

    /**
     * 主播第一次直播间成就系统的弹窗
     */
    private fun showLiveRewardDialog() {
        // Audiences and anchors that are not new skip the dialog and go straight to the purchase
        // tip.
        if (viewModel.isAnchor().not() || viewModel.isNewAnchor().not()) {
            viewModel.showPurchaseCountDownTip.postValue(true)
            return
        }
        if (StoragePrefs.getPreferences().getBoolean("record_key", false)) {
            //已经看过教程了，直接显示购买cd气泡
            viewModel.showPurchaseCountDownTip.postValue(true)
            return
        }
        // The flag is written before the dialog opens, so the dialog is offered at most once per
        // stored preferences, even if activity is null here and nothing shows.
        StoragePrefs.getPreferences().edit().putBoolean("record_key", true).apply()
        activity?.let { activity ->
            showingLiveRewardDialog = true
            // An unset welfare time is passed to the dialog as 0.
            val time = viewModel.welfareTime.value ?: 0L
            LiveRewardDialog(activity, time) {
                // On dismissal, if the interactive guide is already false the flag is cleared and
                // checkShowInteractiveGuide rechecks; when it is true or null, only the purchase
                // tip is posted.
                if (viewModel.showInteractiveGuide.value == false) {
                    //新手教程结束了，回调正常流程的判断(购买cd可能还需要走)
                    showingLiveRewardDialog = false
                    checkShowInteractiveGuide()
                } else {
                    viewModel.showPurchaseCountDownTip.postValue(true)
                }
            }.show()
        }
    }

    private fun showLuckyBagIcon() {
        activity?.let { activity ->
            if (LuckyBagCache.isEmpty() || mViewStubTopLayoutViewBinding?.liveFireTv == null) {
                // Any earlier icon is removed when there are no cached bags or the fire text view
                // is absent, so a stale icon never stays.
                removeLuckyBagIcon()
                return
            }

            // 准备环境
            removeLuckyBagIcon()
            // The icon is inserted right after live_fire_tv in child order, e.g. fire view at
            // index 3 puts the icon at 4, and constrained 42dp below it.
            val count = containerViewId.indexOfChild(mViewStubTopLayoutViewBinding?.liveFireTv)
            val luckyBagIconView = LuckyBagIconView(activity)
            val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.startToStart = R.id.live_fire_tv
            lp.topToBottom = R.id.live_fire_tv
            lp.topMargin = activity.dpIntToPxWithContext(42).toInt()
            containerViewId.addView(luckyBagIconView, count + 1, lp)

            // 设置点击事件
            luckyBagIconView.setIconCLickListener(ShowLuckyBagDialog(activity))
        }
    }

    private fun showMoodEffectTime(effectType: Int) {
        // Video rooms and effect type 4 never show the timer, nor do rooms with effects switched
        // off or non-normal rooms.
        if (viewModel.isVideo() || effectType == 4) return
        if (viewModel.liveEffectOn.value == false) return

        if (!viewModel.isNormalRoom()) return

        mLiveEndTimeTv?.let {
            // A null duration leaves the text null rather than formatting.
            it.text = viewModel.animManager.duration.value?.let { duration -> TimeUtils.getDurationTimeStr(duration) }
        }
        mLiveEndTimeGroup?.setVisible()
    }

    /**
     * live wifi tips.
     *
     */
    private fun showNoWifiTips() {
        if (NetworkManager.isWifi() || !viewModel.isNormalRoom()) return
        // App.firstNoWifiToastLive is process-wide, so the toast appears once per app process, not
        // once per room.
        if (!App.firstNoWifiToastLive) {
            toastCenterString(App.context, App.context.getString(R.string.Live_NetWork_Toast))
            App.firstNoWifiToastLive = true
        }
    }

    /**
     * is show or hide traffic reward count down view.
     *
     */
    private fun showOrHideTrafficCountDown(show: Boolean) {
        viewModel.liveLog.logTrafficBox("show_or_hide:$show")
        if (show) {
            // The countdown stub is bound before its visibility and click listener are set.
            inflateCountDown()

            mViewStubCountDownViewBinding?.layoutTrafficCountDown?.setVisibleOrGone(true)

            mViewStubCountDownViewBinding?.layoutTrafficCountDown?.setOnClickListener {
                // Remaining time above 0 only toasts; at 0 an existing reward shows the result,
                // otherwise the box is opened with tx_id first, and without a tx_id the click does
                // nothing.
                val time: Long = viewModel.trafficBoxRemainTime.value ?: 0
                if (time > 0) {
                    viewModel.liveLog.logTrafficBox("manual_click:time=${viewModel.trafficBoxRemainTime.value}")
                    activity?.let { activity ->
                        toastCenterString(activity, getString(R.string.traffic_reward_countdown_tip))
                    }
                } else {
                    if (viewModel.trafficRewardResult.value != null) {
                        viewModel.liveLog.logTrafficBox("manual_click:has_reward")
                        // 已经请求过了。直接弹窗
                        viewModel.needShowTrafficBoxOpenResult.value = true
                    } else {
                        // 没有请求过请求一次。然后弹窗。
                        val txId = viewModel.trafficBoxPreOpen.value?.tx_id
                        if (txId != null) {
                            viewModel.liveLog.logTrafficBox("manual_click:id=$txId")
                            trafficBoxViewModel.openTrafficBox(txId, LogLiveMessage(this))
                            viewModel.needShowTrafficBoxOpenResult.value = true
                        }
                    }
                }
            }
        } else {
            mViewStubCountDownViewBinding?.layoutTrafficCountDown?.takeIf { it != null }?.setVisibleOrGone(false)
        }

        // The firework view is repositioned after every show or hide, since the countdown changes
        // available space.
        changeLocationForFirework()
    }

    /**
     * show purchase countdown tip.
     *
     */
    private fun showPurchaseCountDownTip(){
        if(viewModel.isNormalRoom().not()){
            return
        }
        //get matched guide data
        val guide = BillingFeatureFlags.getPromotionGuide(
            if (viewModel.liveType.value == 1) {
                "live"
            } else {
                "radio"
            }
        )

        // The guide key is "live" only when liveType is 1; any other value, null included, uses
        // "radio". The tip needs both an enabled promotion id and a guide.
        if(!(billingVM.checkIdEnable(BillingFeatureFlags.getPromotionId())&& guide != null)){
            return
        }
        AppLog.logLabelEvent("gold", "guide_show")

        //inflate the tip layout while the panel stub is still attached
        mIncludeAvCommonBinding?.stubSingPanel?.parent?.let {
            // A null stub binding returns from the whole method, not just this block.
            val tipView = mIncludeAvCommonBinding?.stubPurchaseCountDownTip?.inflate() ?: return
            purchaseContDownTipBinding = LayoutPurchaseContDownTipBinding.bind(tipView)
        }
        //get gift button location in window
        val location = IntArray(2)
        // Window coordinates of the gift button go into location; if its binding is null they stay
        // 0,0.
        if(viewModel.isAudience()){
            mViewStubAudienceLayoutViewBinding?.liveAudiGiftBtn?.getLocationInWindow(location)
        }else{
            mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.getLocationInWindow(location)
        }

        val margin = mViewBinding.root.context.dpIntToPxWithContext(12).toInt()
        purchaseContDownTipBinding?.icon?.loadStaticImageWithDefaults(guide.image)
        purchaseContDownTipBinding?.title?.text = guide.title
        purchaseContDownTipBinding?.subTitle?.text = guide.desc

        val countDownViewWidth = if(viewModel.isAudience()){
            mViewStubAudienceLayoutViewBinding?.liveAudiGiftBtn?.width ?: 0
        }else{
            mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.width ?: 0
        }

        purchaseContDownTipBinding?.tip?.let {
            // Bottom margin lifts the tip above the button: root height 2000, button top 1800,
            // margin 36px gives 236px from the bottom.
            it.setFrameMargins(
                l = 0, t = 0,
                r = margin,
                b = mViewBinding.root.height - location[1] + margin
            )
            // Passes 230dp in px minus the gap from the button centre to the right edge less
            // margin: width 1080, x 900, margin 36, button 120 gives 1080-900-36-60=84.
            it.setDistanceEnd(mViewBinding.root.context.dpIntToPxWithContext(230) - (mViewBinding.root.width - location[0] - margin - (countDownViewWidth / 2)))
        }

        // Marked shown with the same liveType key only after the tip is filled and placed.
        BillingFeatureFlags.markGuideShown(
            if (viewModel.liveType.value == 1)
                "live"
            else
                "radio"
        )

        purchaseContDownTipBinding?.root?.let {
            it.bringToFront()
            // Tapping the tip hides it; the inner it is the clicked root view.
            it.setOnClickListener {
                it.setVisibleOrGone(false)
            }
        }
    }

    internal suspend fun showShareGuide() {
        withContext(Dispatchers.Main) {
            // withContext waits for coroutines launched in its scope, so showShareGuide suspends
            // until AnchorGuideCoroutine finishes or is cancelled through shareGuideJob.
            shareGuideJob = launch(block = AnchorGuideCoroutine(this@BaseAvFragment, null))
        }
    }
}
