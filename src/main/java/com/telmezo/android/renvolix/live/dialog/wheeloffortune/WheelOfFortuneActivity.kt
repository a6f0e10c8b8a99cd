/*
 * Runs a wheel-of-fortune popup as an Activity. The entry screen fades in, a draw plays a one-shot
 * video, a reward offer opens a purchase web page, and a result or pending screen ends the flow.
 * checkAndShowWheel starts the full flow only when the URL's item_id matches a cached consumable,
 * and showResultOnly jumps straight to the result screen. switchViewType is the one state switch
 * that shows or hides the view groups. The animation callback, EventBus purchase events and
 * onResume drive it, while the ViewModel holds openUrl, roomType and dialogType read from the
 * launch Intent.
 */
package com.telmezo.android.renvolix.live.dialog.wheeloffortune

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogWheelOfFortuneBinding
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.webview.openWebPage
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import app.event.ConsumablePurchaseEvent
import app.event.RoomCloseEvent
import app.eventbus.EventBusHelper
import com.telmezo.basic.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class WheelOfFortuneActivity : Hilt_WheelOfFortuneActivity<DialogWheelOfFortuneBinding>() {

    companion object {
        const val TAG = "WheelOfFortuneDialog"

        /**
         * Returns false when openUrl cannot be parsed or when no cached consumable has a productId
         * equal to its item_id query parameter. For example, "…?item_id=abc" launches only if the
         * consumable list contains productId "abc".
         */
        fun checkAndShowWheel(ctx: Context, openUrl: String, roomType: String): Boolean {
            AppLog.recordEvent("turntable", "check_and_show_wheel_of_fortune", "start", mapOf("open_url" to openUrl, "room_type" to roomType))

            val item_id = try {
                val uri = Uri.parse(openUrl)
                uri?.getQueryParameter("item_id")
            } catch (e: Exception) {
                AppLog.recordEvent("turntable", "check_and_show_wheel_of_fortune", "open_url_error", mapOf("error" to e.message.toString()))
                return false
            }

            // If the repository or its LiveData value is null, any() is never called, so the elvis
            // turns the null into false and nothing launches.
            val matchProduct = BillingManager2.billingRepository?.consumablesLiveData?.value?.any {
                it.productId == item_id
            } ?: false

            if (!matchProduct) {
                AppLog.logValueEvent("turntable", "check_and_show_wheel_of_fortune", "not_match_product_id")
                return false
            }

            val intent = Intent(ctx, WheelOfFortuneActivity::class.java)
            // A non-Activity context cannot start an Activity without FLAG_ACTIVITY_NEW_TASK; the
            // assignment replaces any other flags on the Intent.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("open_url", openUrl)
            intent.putExtra("room_type", roomType)
            intent.putExtra("TYPE", TYPE_NORMAL)
            ctx.startActivity(intent)
            return true
        }

        /**
         * Passes no open_url, so the recharge paths in this instance have no URL from the Intent;
         * it always returns true.
         */
        fun showResultOnly(ctx: Context, roomType: String): Boolean {
            val intent = Intent(ctx, WheelOfFortuneActivity::class.java)
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("room_type", roomType)
            intent.putExtra("TYPE", TYPE_ONLY_RESULT)
            ctx.startActivity(intent)
            return true
        }

        /**
         * These are the values of the "TYPE" extra that onCreate copies into viewModel.dialogType.
         */
        const val TYPE_NORMAL = 0
        const val TYPE_ONLY_RESULT = 1
    }

    /**
     * These are the states switchViewType accepts; any other number matches no branch and changes
     * nothing.
     */
    private var VIEW_TYPE_ENTER = 0
    private val VIEW_TYPE_DRAW = 1
    internal val VIEW_TYPE_REWARD_INFO = 2
    private val VIEW_TYPE_RESULT = 3
    private val VIEW_TYPE_PENDING = 4

    /**
     * Read in onResume, where its isPending flag moves the screen to the pending state.
     */
    private val billingViewModel by lazy { androidx.lifecycle.ViewModelProvider(this).get(BillingViewModel::class.java) }
    private val viewModel: WheelOfFortuneViewModel by viewModels()

    override fun bindingView() = DialogWheelOfFortuneBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = null

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate with zero resources, so the Activity opens without a
        // transition animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        viewModel.openUrl = intent?.getStringExtra("open_url")
        viewModel.roomType = intent?.getStringExtra("room_type")
        // The elvis covers a null Intent; a missing extra also falls back to TYPE_NORMAL through
        // getIntExtra's default.
        viewModel.dialogType = intent?.getIntExtra("TYPE", TYPE_NORMAL) ?: TYPE_NORMAL

        initView()
        initData()

        // A TYPE other than the two constants skips both branches, leaving the layout as inflated
        // and the Activity unregistered from EventBus.
        if (viewModel.dialogType == TYPE_NORMAL) {
            switchViewType(VIEW_TYPE_ENTER)

            // This is the only registration, so result-only instances never receive purchase or
            // room-close events.
            EventBusHelper.register(this)
            AppLog.logLabelEvent("turntable", "show")

        } else if (viewModel.dialogType == TYPE_ONLY_RESULT) {
            switchViewType(VIEW_TYPE_RESULT)
        }
    }

    /**
     * A null exception makes errorCode null. That matches neither 7 nor 1, so it is reported with
     * "null" strings.
     */
    private fun handleBuyCoinFailed(event: ConsumablePurchaseEvent) {
        val errorMessage = event.exception?.errorMessage
        val errorCode = event.exception?.errorCode
        val retryTimes = event.exception?.retryTimes

        val tips = if (errorCode != -1) getString(R.string.text_buy_coin_failed_see_orders) else null

        when (errorCode) {
            7 -> toastMessageDefault(getString(R.string.play_billing_token_refresh_err))

            // Code 1 is deliberately silent: no toast and no report.
            1 -> Unit

            else -> BillingManager2.reportEvent("show_buy_coin_failed_dialog", params = hashMapOf("error_code" to errorCode.toString(), "error_msg" to errorMessage.toString(), "product_id" to (event.consumable?.productId
                    ?: null).toString()))
        }
    }


    private fun initView() {
        // Starts the draw video; the reward screen follows only when the video completes.
        mViewBinding.wheelOfFortuneDrawButton.setOnClickListener {
            luckyDraw()
            AppLog.logLabelEvent("turntable", "click_free_lottery")
        }
        mViewBinding.wheelOfFortuneDrawClose.setOnClickListener {
            finish()
            AppLog.logLabelEvent("turntable", "click_turntable_close")
        }
        mViewBinding.wheelOfFortuneRewardInfoConfirm.setOnClickListener {
            viewModel.sourceFromOpenUrl?.let { r -> StoragePrefs.tipRecordPrefs.edit().apply { putString("tip_record_wheel_of_fortune_source", r) } }

            // The loading dialog stays up until onPurchaseEvent or a pending check in onResume
            // dismisses it.
            LoadingDialog.showSafely(this)
            openWebPage(this, viewModel.openUrl)
            BillingManager2.reportRechargeEntry(viewModel.roomType.toString(), mapOf("site" to "turntable"))
            AppLog.logLabelEvent("turntable", "click_charge")
        }
        mViewBinding.wheelOfFortuneRewardInfoCancel.setOnClickListener {
            finish()
            AppLog.logLabelEvent("turntable", "click_pack_close")
        }
        mViewBinding.wheelOfFortuneResultConfirm.setOnClickListener {
            finish()
        }
        mViewBinding.wheelOfFortunePendingConfirm.setOnClickListener {
            finish()
        }
    }

    private fun initData() {

    }

    /**
     * Each call reconfigures the player for a single loop with FIT_XY scaling and a fresh
     * listener, so repeated taps replace the previous listener.
     */
    private fun luckyDraw() {
        val vap = mViewBinding.wheelOfFortuneDrawVap
        vap.setLoop(1)
        vap.setScaleType(ScaleType.FIT_XY)

        vap.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                AppLog.logValueEvent("app_buginfo", "wheel_of_fortune", "failed $errorType, $errorMsg")
            }

            override fun onVideoComplete() {
                // View changes run on Dispatchers.Main whatever thread the player reports
                // completion on.
                lifecycleScope.launch (Dispatchers.Main) {
                    switchViewType(VIEW_TYPE_REWARD_INFO)
                    AppLog.logLabelEvent("turntable", "pack_show")
                }
                AppLog.logValueEvent("app_buginfo", "wheel_of_fortune", "complete")
            }

            override fun onVideoDestroy() {
                AppLog.logValueEvent("app_buginfo", "wheel_of_fortune", "destroy")
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoStart() {
                AppLog.logValueEvent("app_buginfo", "wheel_of_fortune", "start")

            }

        })

        // If the context or its assets are null, nothing plays and the screen stays on the draw
        // state.
        vap.context?.assets?.let { am ->
            lifecycleScope.safeLaunch {
                val file = File(StoragePaths.getAnimationEffectPath(), "wheel_of_fortune_vap.mp4")
                // The asset is copied into the animation-effect directory only when the file is
                // absent, so later draws play the existing copy.
                if (!file.exists()) {
                    FileUtils.copyAssetFile(am, "wheel_of_fortune_vap.mp4", file)
                }
                vap.startPlay(file)
            }

        }
    }

    /**
     * Kept so that a later purchase success or pending state can dismiss the fragment shown in the
     * reward state.
     */
    private var luckyTurnResultDialog: LuckyTurnResultDialogFragment? = null
    /**
     * When true, dismissing the lucky-turn fragment also finishes the Activity. Code sets it to
     * false just before dismissing the fragment itself, so the Activity stays up to show the
     * result or pending screen.
     */
    private var resultDismissAutoFinish = true

    /**
     * Each branch sets the root background and the visibility of every view group it touches. The
     * draw states use a transparent background, while the reward, result and pending states use
     * the mask colour.
     */
    internal fun switchViewType(type: Int) {
        if (type == VIEW_TYPE_ENTER) {
            mViewBinding.root.setBackgroundColorRes(R.color.transparent)

            // A 500 ms fade from 0 to 1 is shared by the title image and the holder.
            // onAnimationEnd chains into VIEW_TYPE_DRAW, which repeats the draw visibility without
            // animating.
            val animation = AlphaAnimation(0f, 1f).apply {
                duration = 500
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation?) {
                        switchViewType(VIEW_TYPE_DRAW)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                        mViewBinding.wheelOfFortuneDrawHolder.setVisible()
                        mViewBinding.wheelOfFortuneDrawTitleImg.setVisible()
                    }
                })
            }

            mViewBinding.wheelOfFortuneDrawTitleImg.setAnimation(animation)
            mViewBinding.wheelOfFortuneDrawHolder.setAnimation(animation)

            mViewBinding.wheelOfFortuneDraw.setVisible()
            mViewBinding.wheelOfFortuneRewardInfo.setGone()
            mViewBinding.wheelOfFortuneResultTop.setGone()
            mViewBinding.wheelOfFortuneResult.setGone()
            mViewBinding.wheelOfFortunePendingTop1.setGone()
            mViewBinding.wheelOfFortunePendingTop2.setGone()
            mViewBinding.wheelOfFortunePending.setGone()

            // The animation is attached to both views before start(), so both fade together.
            animation.start()

        } else if (type == VIEW_TYPE_DRAW) {
            mViewBinding.root.setBackgroundColorRes(R.color.transparent)

            mViewBinding.wheelOfFortuneDraw.setVisible()
            mViewBinding.wheelOfFortuneRewardInfo.setGone()
            mViewBinding.wheelOfFortuneResultTop.setGone()
            mViewBinding.wheelOfFortuneResult.setGone()
            mViewBinding.wheelOfFortunePendingTop1.setGone()
            mViewBinding.wheelOfFortunePendingTop2.setGone()
            mViewBinding.wheelOfFortunePending.setGone()

        } else if (type == VIEW_TYPE_REWARD_INFO) {
            mViewBinding.root.setBackgroundColorRes(R.color.basic_mask_bg)

            mViewBinding.wheelOfFortuneDraw.setGone()
            mViewBinding.wheelOfFortuneResultTop.setGone()
            mViewBinding.wheelOfFortuneResult.setGone()
            mViewBinding.wheelOfFortunePendingTop1.setGone()
            mViewBinding.wheelOfFortunePendingTop2.setGone()
            mViewBinding.wheelOfFortunePending.setGone()

            // With the flag on, the built-in reward layout stays hidden and a fragment replaces
            // it. If getLuckyTurnBean returns null, no content view is visible over the mask.
            if (BillingFeatureFlags.isLuckyTurnDialogEnabled()) {
                mViewBinding.wheelOfFortuneRewardInfo.setGone()

                val streamShowGiftBean = RoomPopupManager.getLuckyTurnBean()
                if (streamShowGiftBean != null) {
                    // The first callback opens the bean's purchase page. The second dismisses the
                    // fragment and finishes. The third runs on dismissal and finishes only while
                    // resultDismissAutoFinish is true.
                    luckyTurnResultDialog = LuckyTurnResultDialogFragment.show(this, streamShowGiftBean, {
                        // The bean's URL replaces the Intent's openUrl in the ViewModel before the
                        // purchase page opens.
                        viewModel.openUrl = streamShowGiftBean.openUrl

                        viewModel.sourceFromOpenUrl?.let { source -> StoragePrefs.tipRecordPrefs.edit().apply { putString("tip_record_wheel_of_fortune_source", source) } }

                        LoadingDialog.showSafely(this)
                        BillingManager2.reportRechargeEntry(viewModel.roomType.toString(), mapOf("site" to "turntable"))
                        openWebPage(this, streamShowGiftBean.openUrl, extraParams = mapOf("site" to "turntable"))
                    }, {
                        luckyTurnResultDialog?.dismissDialog()
                        finish()
                    }, {
                        if (resultDismissAutoFinish) {
                            finish()
                        }
                    })
                }
            } else {
                mViewBinding.wheelOfFortuneRewardInfo.setVisible()
            }

        } else if (type == VIEW_TYPE_RESULT) {
            mViewBinding.root.setBackgroundColorRes(R.color.basic_mask_bg)

            mViewBinding.wheelOfFortuneDraw.setGone()
            mViewBinding.wheelOfFortuneRewardInfo.setGone()
            mViewBinding.wheelOfFortuneResultTop.setVisible()
            mViewBinding.wheelOfFortuneResult.setVisible()
            mViewBinding.wheelOfFortunePendingTop1.setGone()
            mViewBinding.wheelOfFortunePendingTop2.setGone()
            mViewBinding.wheelOfFortunePending.setGone()

        } else if (type == VIEW_TYPE_PENDING) {
            mViewBinding.root.setBackgroundColorRes(R.color.basic_mask_bg)

            mViewBinding.wheelOfFortuneDraw.setGone()
            mViewBinding.wheelOfFortuneRewardInfo.setGone()
            mViewBinding.wheelOfFortuneResultTop.setGone()
            mViewBinding.wheelOfFortuneResult.setGone()
            mViewBinding.wheelOfFortunePendingTop1.setVisible()
            mViewBinding.wheelOfFortunePendingTop2.setVisible()
            mViewBinding.wheelOfFortunePending.setVisible()

            // The fragment is dismissed with auto-finish disabled, so the Activity remains to show
            // the pending screen.
            if (BillingFeatureFlags.isLuckyTurnDialogEnabled()) {
                resultDismissAutoFinish = false
                luckyTurnResultDialog?.dismissDialog()
            }
        }
    }

    /**
     * Unregisters from EventBus, then reports the popup as shown through the ViewModel.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)

        viewModel.reportShown()
    }

    /**
     * Only consumables of type 1 are handled; any other event just dismisses the loading dialog.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        LoadingDialog.dismissDialog()

        if (event.consumable?.type == 1) {
            if (event.isSuccess) {
                // 购买成功

                if (BillingFeatureFlags.isLuckyTurnDialogEnabled()) {
                    // Auto-finish is turned off before the dismissal, so the fragment's dismiss
                    // callback does not close the Activity that is about to show the result.
                    resultDismissAutoFinish = false
                    luckyTurnResultDialog?.dismissDialog()
                }

                switchViewType(VIEW_TYPE_RESULT)
                // Refreshes purchases right after success; the result screen is already visible at
                // that point.
                BillingManager2.billingRepository?.queryPurchasesAsyncDefault(false)

                StoragePrefs.tipRecordPrefs.edit().apply {
                    remove("tip_record_wheel_of_fortune_source")
                    remove("tip_record_wheel_of_fortune_is_pending_need_show")
                }

            } else {

                // With the flag on, a failed purchase closes the popup before the failure is
                // handled.
                if (BillingFeatureFlags.isLuckyTurnDialogEnabled()) {
                    finish()
                }

                // 失败的，统一处理购买失败
                handleBuyCoinFailed(event)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including the first. Once pending, the Activity unregisters,
        // so later purchase events no longer replace the pending screen with the result.
        if (billingViewModel.isPending) {
            switchViewType(VIEW_TYPE_PENDING)
            LoadingDialog.dismissDialog()
            EventBusHelper.unregister(this)
        }
    }

    /**
     * Any room-close event closes the popup, whatever state it is in.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomCloseEvent(e: RoomCloseEvent) {
        finish()
    }

}
