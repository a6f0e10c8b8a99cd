package com.telmezo.android.renvolix.liveroom.components

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.basic.view.RoundGradientProgressBar

class GiftGameplayPresenter {
    private suspend fun bindSocialSession() {
        viewModel.socialSession.sessionFlow().collect { return@collect }
    }

    /** 福袋状态变化时重新定位福袋图标 */
    private suspend fun bindLuckyBagState() {
        viewModel.socialSession.luckyBagFlow().collect { pair ->
            luckyBagIcon?.let { view ->
                view.postDelayed({
                    //根据Barrier调整View的位置
                    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                    val position = IntArray(2)
                    bottomBinding.ktvBottomBarrier.getLocationInWindow(position)
                    // Gap from the barrier's top to the root's bottom, plus 7dp, so the icon sits
                    // 7dp above the barrier.
                    val distance = mViewBinding.root.height - position[1] + DisplayUtils.dpIntToPxWithContext(view.context, 7).toInt()
                    layoutParams.bottomMargin = distance
                    view.layoutParams = layoutParams
                }, 0)
            }
        }
    }

    /** 麦序 */
    inner class MicStateHandler(private val model: ViewModel) : Function1<Int?, Unit> {
        override fun invoke(it: Int?) {
            // Smart-casts model. Throws ClassCastException for any other ViewModel.
            model as LiveRoomViewModel
            if (model.isMeOnMic || model.selfOnMicByMulti()) {
                if (it.isCodeThree()) {
                    setToolGroupVisible(false)
                } else {
                    setToolGroupVisible(groupVisibility == View.VISIBLE)
                }
            }
        }
    }

    /** 流量宝箱倒计时 */
    inner class TrafficBoxCountdownHandler(private val model: ViewModel) : Function1<Long?, Unit> {
        override fun invoke(it: Long?) {
            model as LiveRoomViewModel

            val total = model.trafficBoxPreOpen.value?.countDown
            // If either value is missing, only a log is written and the progress bar and text keep
            // their last state.
            if (total == null || it == null) {
                LiveRoomLog.logTrafficBoxEvent("remain_count_down:it=$it，total=$total")
            } else {
                val progressBar = trafficBoxContainer?.findViewById<RoundGradientProgressBar>(R.id.roundProgressBar)
                val endAction = trafficBoxContainer?.findViewById<TextView>(R.id.tv_end)

                // Remaining time as a share of the total, inverted so the bar fills up: total 60,
                // it 15 gives 100 - 25 = 75. The math stays in Long until toInt.
                progressBar?.progress = 100 - (it * 100 / total).toInt()
                if (it > 0) {
                    LiveRoomLog.logTrafficBox("countdown", it.toInt())
                    endAction?.text = mViewBinding.root.context.getString(R.string.traffic_box_count_down, it.toString())
                    endAction?.textColor = Color.parseColor("#FFFFFF")
                    // Only fires when 1 or 2 remain, and not while the lucky bag is shown.
                    if (!isLuckyBagShowing && it < 3 && it > 0) {
                        AppLog.logEvent("ktv_room_dev", "traffic_box_count_down", mapOf(
                                "gift_id" to (model.trafficBoxPreOpen.value?.giftId?.toString() ?: ""),
                                "room_id" to (model.roomId ?: ""),
                                "owner_id" to (model.owner?.uid ?: ""),
                                "remain" to it.toString()))
                    }
                } else {
                    LiveRoomLog.logTrafficBoxEvent("can_receive")
                    endAction?.text = mViewBinding.root.context.getString(R.string.traffic_box_click)
                    endAction?.textColor = Color.parseColor("#FCEC58")
                    /** 开流量盒礼物 */
                    model.trafficBoxPreOpen.value?.tx_id?.let { txId -> model.openTrafficBox(txId) }
                    if (!isLuckyBagShowing) {
                        setLuckyBagShowing(true)
                        //上报埋点
                        AppLog.logEvent("ktv_room_dev", "traffic_box_count_down_finish", mapOf(
                                "gift_id" to (model.trafficBoxPreOpen.value?.giftId?.toString() ?: ""),
                                "room_id" to (model.roomId ?: ""),
                                "owner_id" to (model.owner?.uid ?: "")))
                    }
                }
            }
        }
    }

    /** 快捷礼物 */
    class QuickGiftLogger(private val giftId: Long) : Function0<Unit> {
        override fun invoke() {
            // The gift id is part of the event name: giftId 12 logs "click_12_quickly_success".
            UmengLogger.logEvent("ktv_room", "click_${giftId}_quickly_success")
        }
    }

    object IgnoreErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {}
    }
}
