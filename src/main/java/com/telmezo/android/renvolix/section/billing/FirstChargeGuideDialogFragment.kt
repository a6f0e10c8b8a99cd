/*
 * Shows the first-charge reward offer as a dialog: a grid of reward rows, a countdown and a pay
 * button, all fed by the activity-scoped MainViewModel. initData collects mFirstChargePrize and,
 * on each emission, rebuilds the adapter list as header rows (type 0) followed by reward rows
 * (type 1), then starts a timer from the prize's end time. The pay button opens the prize's
 * openUrl in a web view, and purchase results arriving over EventBus close the dialog. The
 * fragment registers on EventBus in onViewCreated and unregisters in onDestroyView, and the timer
 * is cancelled on every dismissal and on view teardown.
 */
package com.telmezo.android.renvolix.section.billing

import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.ConsumablePurchaseEvent
import app.event.NonConsumablePurchaseEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.FirstChargePrize
import com.telmezo.android.renvolix.data.bean.GoldReceiveBean
import com.telmezo.android.renvolix.data.bean.MultiCommonData
import com.telmezo.android.renvolix.databinding.FirstChargeGuideDialogFragmentBinding
import com.telmezo.android.renvolix.section.billing.adapter.FirstChargeGuideItemAdapter
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.main.MainViewModel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.formatDurationPadded
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.basic.utils.UIUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirstChargeGuideDialogFragment :
    KaraDialogFragment<FirstChargeGuideDialogFragmentBinding>() {

    /**
     * Kept as a field so initView can attach it to the grid and initData can later swap its datas.
     */
    private val giftAdapter: FirstChargeGuideItemAdapter = FirstChargeGuideItemAdapter()

    /**
     * Held so a later prize emission can cancel the running timer before starting a new one, and
     * so dismissal can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    /** Run once the dialog is dismissed (the launch-alert queue is released on it). */
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Only the most recent listener is kept; onDismiss invokes it after the superclass has handled
     * the dismissal.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Latest prize from the flow, read by onClickConfirm for analytics and openUrl; it stays null
     * until the first emission arrives.
     */
    private var firstChargePrize: FirstChargePrize? = null

    /**
     * Set only by PrizeCountDownTimer.onFinish; once true, the pay button shows an expired toast
     * instead of opening the page.
     */
    private var countDownEnd = false

    override fun bindingView(): FirstChargeGuideDialogFragmentBinding =
        FirstChargeGuideDialogFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        AnalyticsTracker.logEvent(
            "popup",
            "pop",
            mapOf("popup_name" to "first_recharge_guide")
        )
        // 补单
        BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(false)
        // Pairs with the unregister in onDestroyView, so purchase events reach this fragment only
        // while its view exists.
        EventBusHelper.register(this)
    }

    private fun initData() {
        lifecycleScope.launch {
            mainViewModel.mFirstChargePrize.collect { prize ->
                firstChargePrize = prize
                // A null or empty rewardList closes the dialog instead of rendering;
                // return@collect skips only the rest of this emission.
                if (prize.rewardList.isNullOrEmpty()) {
                    dismissDialog()
                    return@collect
                }
                // Each section is a type-0 header followed by one type-1 row per reward; for
                // example, 3 rewards and 2 extra rewards give 7 rows: header, 3 rows, header, 2
                // rows.
                val multiData = mutableListOf<MultiCommonData>()
                prize.rewardList?.let { inner ->
                    multiData.add(
                        MultiCommonData(
                            0,
                            getString(R.string.first_charge_guide_dialog_tip_1)
                        )
                    )
                    inner.forEach {
                        multiData.add(
                            MultiCommonData(
                                1, it
                            )
                        )
                    }
                }
                // The extra section is added only when extraRewardList is non-null, and an empty
                // non-null list still adds its header.
                prize.extraRewardList?.let { inner ->
                    multiData.add(
                        MultiCommonData(
                            0,
                            getString(R.string.first_charge_guide_dialog_tip_2)
                        )
                    )
                    inner.forEach {
                        multiData.add(
                            MultiCommonData(
                                1, it
                            )
                        )
                    }
                }
                // The whole list is replaced, so the full refresh is needed instead of item-level
                // notifications.
                giftAdapter.datas = multiData
                giftAdapter.notifyDataSetChanged()

                mViewBinding.firstChargeGuideContent.text = prize.text
                // countdown is treated as an end time in seconds and multiplied by 1000 to match
                // the millisecond clock it is subtracted from. For example, countdown 100 and a
                // current time of 40000 give 60000 ms left; a null countdown counts as 0, goes
                // negative and closes the dialog.
                val countDown =
                    (prize.countdown ?: 0L) * 1000 -
                            ServerConfig.getCurrentTime()
                if (countDown > 0) {
                    mViewBinding.firstChargeGuideCountdown.setVisible()
                    startCountDown(countDown)
                } else {
                    mViewBinding.firstChargeGuideCountdown.setGone()
                    dismissDialog()
                }
                mViewBinding.firstChargeGuideConfirm.paint.isFakeBoldText = true  //加粗
                mViewBinding.firstChargeGuideConfirm.text = prize.buttonText
            }
        }
    }

    private fun initView(): RecyclerView {
        mViewBinding.firstChargeGuideClose.setOnClickListener { dismissDialog() }
        mViewBinding.firstChargeGuideConfirm.setOnClickListener { onClickConfirm() }

        return mViewBinding.firstChargeGuideRv.apply {
            adapter = giftAdapter
            // The grid has four spans, and the adapter installs the span lookup that decides how
            // wide each row type is.
            val manager = GridLayoutManager(this.context, 4)
            giftAdapter.applyManagerSpanSizeLookUp(manager)
            layoutManager = manager

            // Offsets are worked out per adapter position by setItemDecoration, which reads the
            // row type.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    this@FirstChargeGuideDialogFragment.setItemDecoration(
                        this@apply, itemPosition, manager, outRect, parent
                    )
                }
            })
        }
    }

    /**
     * The analytics click is logged on every tap, even after expiry; a null prize or a null count
     * is sent as the text "null".
     */
    private fun onClickConfirm() {
        AnalyticsTracker.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "first_recharge_guide",
                "btn_name" to "pay",
                "gold_count" to firstChargePrize?.goldCount.toString(),
                "jpy_count" to firstChargePrize?.jpyCount.toString()
            )
        )
        if (countDownEnd) {
            toastResourceFragmentDefault(R.string.expired)
            return
        }
        // With a blank or missing openUrl, or no activity found from the context, a tap does
        // nothing beyond the analytics event.
        if (!firstChargePrize?.openUrl.isNullOrBlank()) {
            val act = ActivityUtils.findActivity(context)
            if (act != null) {
                BillingManager2.reportSiteClick(
                    null,
                    mapOf("site" to "first_recharge_guide_popup")
                )
                WebViewLauncher.open(
                    act,
                    firstChargePrize?.openUrl
                )
            }
        }
    }

    /**
     * Header rows get no horizontal inset; reward cells get 2.5dp on each side, so neighbouring
     * cells sit 5dp apart. Any other view type leaves outRect untouched.
     */
    private fun setItemDecoration(
        rv: RecyclerView,
        position: Int,
        manager: GridLayoutManager,
        outRect: Rect,
        parent: RecyclerView
    ) {
        when (giftAdapter.getItemViewType(position)) {
            0 -> {
                outRect.right = 0
                outRect.left = 0
            }
            1 -> {
                outRect.right = UIUtils.dp2px(2.5f, rv.context).toInt()
                outRect.left = UIUtils.dp2px(2.5f, rv.context).toInt()
            }
        }
    }

    /**
     * Cancelling first keeps a repeated prize emission from running two timers that write the same
     * label.
     */
    private fun startCountDown(countDown: Long) {
        countDownTimer?.cancel()
        countDownTimer = PrizeCountDownTimer(countDown, this)
        countDownTimer?.start()
    }

    /**
     * Every non-consumable result hides the loading dialog, but only a successful one closes this
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: NonConsumablePurchaseEvent) {
        LoadingDialog.dismissDialog()
        if (event.isSuccess) {
            //购买成功
            //购买成功后关闭礼包页面
            dismissDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        // Only consumable events of type 1 are handled; other types leave both the loading dialog
        // and this dialog as they are.
        if (event.consumable?.type == 1) {
            LoadingDialog.dismissDialog()
            if (event.isSuccess) {
                //购买成功
                //购买成功后关闭礼包页面
                dismissDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On each resume while the billing repository reports ready, a purchase-success dialog is
        // shown and its popup event is logged.
        if (BillingManager2.billingRepository?.isReady() == true) {
            GoldReceiveDialog.show(
                GoldReceiveBean(
                    getString(R.string.system_success),
                    getString(R.string.purchase_success)
                )
            )
            AnalyticsTracker.logEvent(
                "popup",
                "pop",
                mapOf("popup_name" to "first_recharge_guide_purchase_success_convenience_store")
            )
        }
    }

    /**
     * Overridden so that every close path (close button, purchase, empty data, timer end) also
     * stops the timer.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        // The timer is also dropped here, so no reference to the fragment's view outlives the
        // view.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * A nested class that holds the fragment explicitly; it ticks every 1000 ms until the
     * remaining time runs out.
     */
    private class PrizeCountDownTimer(countDown: Long, val fragment: FirstChargeGuideDialogFragment) :
        CountDownTimer(
            countDown,
            1000L
        ) {

        override fun onTick(howLong: Long) {
            // The milliseconds left are turned into whole seconds by integer division; for
            // example, 65999 becomes 65 before formatting.
            fragment.mViewBinding.firstChargeGuideCountdown.text = fragment.getString(
                R.string.first_charge_guide_dialog_tip_3,
                formatDurationPadded(howLong.div(1000))
            )
        }

        /**
         * Marks the offer as expired, clears the label and closes the dialog.
         */
        override fun onFinish() {
            fragment.countDownEnd = true
            fragment.mViewBinding.firstChargeGuideCountdown.text = ""
            fragment.dismissDialog()
        }
    }

    companion object {

        const val TAG = "FirstChargeGuideDialogFragment"

        fun newInstance(): FirstChargeGuideDialogFragment {
            return FirstChargeGuideDialogFragment().apply {
                // The arguments bundle is empty, because all content comes from the shared view
                // model.
                arguments = Bundle()
            }
        }
    }
}
