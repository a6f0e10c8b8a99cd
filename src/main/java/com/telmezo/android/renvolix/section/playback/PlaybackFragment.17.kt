/*
 * Runs the playback screen's overlays: a panel asking the user to buy book content, a
 * purchase-guide tip bubble, and a quick-send gift button that replaces the normal gift button.
 * Each overlay is created or inflated on first use and cached in a field, so later calls reuse the
 * same view or binding. The header binding must be assigned before the portrait buy panel or the
 * gift button can appear; while it is null, those safe calls do nothing. Clicks on the buy panel
 * open a dialog and log events, and clicks on the gift button lead to gift sending.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import app.stats.VisitTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.LayoutPurchaseContDownTipBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.section.playback.book.BookBuyDialog
import com.telmezo.android.renvolix.section.playback.book.BookNeedBuyView
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackLandscapeControl
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setFrameMargins
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import tuples.PairFactory
import image.loadStaticImageWithDefaults

class  PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener,
        TeachSingMvPlayHintWidget.PlayHintListener, OnLyricListener, LandscapeControlListener, PlaybackPanelListener {

    companion object {
        /**
         * Every argument may be null, and each is stored under its own key. The extra map is
         * stored as a Serializable, so it must hold only serializable entries.
         */
        fun newInstance(action: PlaybackActivity.PlaybackAction?, tipId: String?, tips: String?, actionType: String?,
            extra: HashMap<String, String>?) = PlaybackFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ACTION", action)
                putString("TIPID", tipId)
                putString("TIPS", tips)
                putString("ACTION_TYPE", actionType)
                putSerializable("EXTRA", extra)
            }
        }

        fun getIsFirstOpenMap(): ArrayMap<String, Int> {
            return isFirstOpenMap
        }
    }

    private lateinit var viewModel: PlaybackViewModel
    private var mLandscapeControl: PlaybackLandscapeControl? = null
    private var bookNeedBuyView : BookNeedBuyView? = null
    private var purchaseContDownTipBinding : LayoutPurchaseContDownTipBinding? = null
    /**
     * Makes sure the unlock-show event is logged at most once for each fragment instance, however
     * many times the panel is shown.
     */
    private var isAlreadyLoggerBookPromptStyleShow = false

    private var tip: String? = null

    /**
     * If there is no context on the first call, the panel stays null and every later step in this
     * method does nothing.
     */
    private fun showNeedBuyView(mv: MV, isLandscape: Boolean){
        if(bookNeedBuyView == null){
            bookNeedBuyView = context?.let { BookNeedBuyView(it) }
        }

        // A view can have only one parent, and adding it while it is still attached throws.
        // Detaching it first lets the same panel move between the landscape control and the
        // portrait placeholder when the orientation changes.
        bookNeedBuyView?.let { view -> removeFromParent(view) }
        if(isLandscape){
            val layoutParams = Constraints.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
           mLandscapeControl?.addView(bookNeedBuyView,layoutParams)
        }else{
            mViewStubHeaderBinding?.playbackBookNeedBuyPlaceholder?.addView(bookNeedBuyView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mViewStubHeaderBinding?.playbackBookNeedBuyPlaceholder?.bringToFront()
        }

        bookNeedBuyView?.bindData(mv,isLandscape)
        // Both listeners are set again on every call, so they always capture the current mv.
        bookNeedBuyView?.setOnClickBuy {
            VisitTracker.instance.logAudiobookUnlockClick()
            activity?.let {
                // When bookId is null, the click is still logged but no dialog opens.
                if(mv.bookId != null)
                    BookBuyDialog.show(it, mv.bookId!!,mv.mvId)
            }
        }
        bookNeedBuyView?.setOnClickBack {
            onLandscapeBackClick()
        }
        bookNeedBuyView?.setVisible()
        if(!isAlreadyLoggerBookPromptStyleShow){
            isAlreadyLoggerBookPromptStyleShow = true
            VisitTracker.instance.logAudiobookUnlockShow()
        }
    }

    /**
     * Nothing is logged or inflated unless the promotion id is enabled and a recharge guide exists
     * for "mv".
     */
    private fun showPurchaseCountDownTip() {

        val tipBean = BillingFeatureFlags.getRechargeGuide("mv")

        if (!billingVM.checkIdEnable(BillingFeatureFlags.getPromotionId()) || tipBean == null) return

        AppLog.logLabelEvent("gold", "guide_show")

        if (purchaseContDownTipBinding == null) {
            // The stub is inflated only once. If its ViewStub is already gone and no binding is
            // cached, the method returns.
            val tipView = mViewBinding.stubPurchaseCountDownTip.viewStub?.inflate() ?: return
            purchaseContDownTipBinding = LayoutPurchaseContDownTipBinding.bind(tipView)
        }

        // If the anchor view is not found, startLocation stays at (0, 0), and the margins below
        // are measured from the window's top-left corner.
        val startLocation = IntArray(2)
        val view = getBottomMenu(true)?.findViewById<ConstraintLayout>(R.id.view_purchase_score)
        view?.getLocationInWindow(startLocation)

        val margin = DisplayUtils.dpIntToPxWithContext(mViewBinding.root.context, 12).toInt()
        purchaseContDownTipBinding?.tip?.run {
                // The bottom margin puts the bubble just above the anchor: root height minus the
                // anchor's top, plus the margin. For example, with a height of 2000, an anchor top
                // of 1800 and a margin of 36, the bottom margin is 236.
                setFrameMargins(0, 0, margin, mViewBinding.root.height - startLocation[1] + margin)

                // 230 气泡的宽度
                // 将需要的margin由居中状态设为居右状态
                this.setDistanceEnd(DisplayUtils.dpIntToPxWithContext(mViewBinding.root.context, 230) -
                        (mViewBinding.root.width - startLocation[0] - margin - (view?.width ?: 0) / 2))
        }

        purchaseContDownTipBinding?.icon?.run {
            this.loadStaticImageWithDefaults(tipBean.image)
        }

        purchaseContDownTipBinding?.title?.run {
            text = tipBean.title
        }

        purchaseContDownTipBinding?.subTitle?.run {
            text = tipBean.desc
        }

        // The guide is marked as shown only after its content has been filled in.
        BillingFeatureFlags.markRechargeGuideShown("mv")

        purchaseContDownTipBinding?.root?.run {
            bringToFront()
            this.setOnClickListener {
                // A tap only hides the tip. The cached binding stays, so a later call shows the
                // same view again.
                setVisibleOrGone(false)
            }
        }
    }

    /**
     * These are public and assigned elsewhere. While they are null, the gift-button code does
     * nothing.
     */
    var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding? = null

    /**
     * 展示心动礼物按钮
     */
    fun showQuickSendGiftButton() {
        // 隐藏原礼物按钮
        mViewStubHeaderBinding?.playbackGift?.let {
            setGone(it)
        }

        // 展示 心动礼物
        if (mViewStubQuickSendGiftBinding?.quickSendGiftButton == null) {
            // Checking isInflated avoids inflating the stub a second time, because a stub can be
            // inflated only once.
            mViewStubHeaderBinding?.stubQuickSendGiftButton?.takeIf {
                !it.isInflated
            }?.let {
                it.viewStub?.let { viewStub ->
                    mViewStubQuickSendGiftBinding = LayoutQuickSendGiftButtonBinding.bind(viewStub.inflate())
                }
            }
            mViewStubQuickSendGiftBinding?.tvQuickSendGiftText?.layoutParams?.run { width = dpToPxInt(120) }
            // The top margin is applied only if the view model already holds a value.
            viewModel.quickSendGiftLayoutTopMargin.value?.let {
                (mViewStubQuickSendGiftBinding?.quickSendGiftButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = it
            }
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.setOnClickListener {
                // Only a button tagged "heart_gift" takes the quick-send path. Any other tag falls
                // through to the header's regular sendGift.
                if (it.tag is String && it.tag as? String == "heart_gift") {
                    AppLog.logEvent("banner", "click", mapOf(
                            PairFactory.pairOf("activity_name", "love_gift"),
                            PairFactory.pairOf("activity_sub_name",
                                    "love_gift_icon"),
                            PairFactory.pairOf("mv_id", viewModel.mvData.value?.mvIdStr ?: ""))
                    )
                    activity?.let { activity ->
                        if (StoragePrefs.getDefaultPrefs()
                                        .getBoolean("no_confirm_for_heart_gift_in_playback", false)) {
                            quickSendGift(HideQuickSendGiftButtonAction(this), QuickSendGiftFailAction(this, activity))
                        } else {
                            showQuickSendGiftDialog()
                        }
                    }
                } else {
                    // 赠送礼物
                    this.mViewStubHeaderBinding?.playbackGift?.sendGift(true, this.viewModel.mvData.value)
                }
            }
        }
        // The animation runs on every call, including calls where the button was already set up.
        showQuickSendGiftButtonAnim()
    }

}
