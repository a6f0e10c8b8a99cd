/*
 * Shows the user's wealth level, progress bar and experience speed-up inside the gift panel.
 * refresh passes level and experience to a WealthLevelProgress helper with this widget as its
 * LevelListener, and the listener overrides redraw the badge, description and bar. clickGift,
 * sendGift and updateGiftCount pass the selected gift to the same helper. A handler-driven
 * runnable rewrites the speed-up countdown once a second. The view binding is created in
 * onFinishInflate, so every method that touches views needs inflation to have finished first.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.app.LiveRoomRepositoryProvider
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.UserWealthHierarchyData
import com.telmezo.android.renvolix.databinding.LayoutLiveGiftWealthLevelProgressWidgetBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

import dagger.hilt.android.EntryPointAccessors

import image.loadFrameSequenceResource

import java.util.concurrent.TimeUnit

class LiveGiftWealthLevelProgressWidget constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    WealthLevelProgress.LevelListener,
    PersonalLevelUpDialog.DismissListener {
    private var referSite: String? = null
    private val helper = WealthLevelProgress(context)

    /**
     * Myloper() is non-null only on a thread with a Looper, so the widget must be built on such a
     * thread (normally the main one); every post below runs there.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Holds the gift last passed to clickGift or sendGift so that updateGiftCount can reuse it; it
     * is cleared on detach.
     */
    private var data: GiftPanelItem? = null

    /**
     * Resolved once, at construction, through the Hilt entry point; updateLevel uses it.
     */
    private var personalRepository = EntryPointAccessors.fromApplication(
        App.getInstance(), PersonalProvider::class.java
    ).personal

    private lateinit var mViewBinding: LayoutLiveGiftWealthLevelProgressWidgetBinding
    private var detailsUrl: String? = null
    private var roomId: String = ""
    /**
     * Created on first use in onFinishInflate; refreshLevelIcon later changes only its badge
     * level.
     */
    private val wealthLevelDrawableV1 by lazy {
        LevelBadgeDrawable2(context, 0)
    }
    private var speedUpTimes = 0F
    /**
     * End of the speed-up in epoch seconds, compared in the runnable with the current time divided
     * by 1000.
     */
    private var speedUpTs = 0

    /**
     * 礼物概率入口点击
     */
    private var clickGiftEntranceCallback: (() -> Unit)? = null

    /**
     * Splits a duration into days and the remainder of each unit. For example, 90061 gives 1 day,
     * 25-24=1 hour, 1501-1500=1 minute and 90061-90060=1 second, so "1天01:01:01"; 3725 has no days
     * and gives "01:02:05".
     */
    private fun convertSecondsToDaysHoursMinutesSeconds(seconds: Long): String {
        val days = TimeUnit.SECONDS.toDays(seconds)
        val hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(days)
        val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(
            TimeUnit.SECONDS.toHours(seconds)
        )
        val secondsRemaining = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.SECONDS.toMinutes(seconds)
        )

        return if (days > 0) {
            String.format("%d天%02d:%02d:%02d", days, hours, minutes, secondsRemaining)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, secondsRemaining)
        }
    }

    /**
     * Null inputs become zero. The ticker is restarted only for a positive end time. Removing the
     * callback first keeps repeated refreshes from stacking several tickers. If the new end time
     * is 0, a ticker that is already running stops by itself at its next tick, because run reads
     * the field.
     */
    private fun initUpdateSpeedUp(speedUpTimes: Float?, speedUpTs: Int?) {
        this.speedUpTimes = speedUpTimes ?: 0F
        this.speedUpTs = speedUpTs ?: 0
        if (this.speedUpTs > 0) {
            handler.removeCallbacks(runnable)
            handler.post(runnable)
        }
    }

    private fun refreshProgressLambda(
        progress: Int
    ) {
        mViewBinding.levelProgress.progress = (progress)
    }

    /**
     * Each tick shows the seconds left until speedUpTs, or "00:00:00" once that time has passed.
     * Rescheduling continues after zero; the loop ends only when speedUpTs is no longer positive
     * or onDetachedFromWindow removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (speedUpTs > 0) {
                val nowTs = System.currentTimeMillis() / 1000
                val timeLeft = speedUpTs - nowTs
                val remainingTime = if (timeLeft > 0) {
                    convertSecondsToDaysHoursMinutesSeconds(timeLeft)
                } else {
                    "00:00:00"
                }
                updateSpeedUp(speedUpTimes, remainingTime)

                if (speedUpTs >= 0) {
                    handler.postDelayed(this, 1000)
                }
            }

        }
    }

    /**
     * Joins the multiplier tip, a space and the countdown text. For example, 1.5 is formatted
     * through Float.toString as "1.5". The runnable always passes both values, so the gone branch
     * is reached only when both are null.
     */
    private fun updateSpeedUp(speedUpTimes: Float?, speedUpTxt: String?) {
        val result = StringBuilder()
        if (null != speedUpTimes) {
            val tip = context.getString(R.string.live_wealth_level_exp_speed_up, speedUpTimes.toString())
            result.append(tip).append(" ")
        }
        if (null != speedUpTxt) {
            val tip = context.getString(R.string.live_wealth_level_exp_speed_up_time_desc)
            val ts = String.format(tip, speedUpTxt)
            result.append(ts)
        }

        if (result.isNotEmpty()) {
            mViewBinding.levelProgressTip.setVisible()
            mViewBinding.levelProgressTip.text = (result.toString())
        } else {
            mViewBinding.levelProgressTip.setGone()
        }
    }

    /**
     * For a null gift the helper gets a null item, and userCoin defaults to true.
     */
    fun clickGift(gift: GiftPanelItem?) {
        this.data = gift
        helper.onGiftClick(
            gift?.giftItem, gift?.userCoin ?: true
        )
    }

    /**
     * 获取概率入口
     */
    fun getProbabilityGiftEntranceView(): View {
        return mViewBinding.probabilityGiftEntranceCl
    }

    /**
     * Stops the countdown and drops the gift and refer site. After this, updateGiftCount does
     * nothing and updateLevel skips its event logging.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(runnable)
        this.data = null
        this.referSite = null
    }

    /**
     * After the level-up dialog closes, plays the moving hint animation if the widget is still
     * visible. Three seconds later it swaps to the resting image.
     */
    override fun onDismiss() {
        if (!isVisible()) return
        val img = mViewBinding.levelHintGuide
        img.loadFrameSequenceResource(R.drawable.gif_img_level_up_move) {
            if (getVisibility() == View.VISIBLE) {
                it?.start()
                handler.postDelayed({
                    mViewBinding.levelHintGuide.setImageResource(R.drawable.gif_img_level_up_stay)
                }, 3000L)
            }
        }
    }

    /**
     * The binding is bound here, so refresh and all listener callbacks depend on inflation having
     * finished. The entrance appears only when the config switch equals 1.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.mViewBinding = LayoutLiveGiftWealthLevelProgressWidgetBinding.bind(this)

        mViewBinding.levelIcon.setImageDrawable(wealthLevelDrawableV1)
        mViewBinding.levelProgress.setIndeterminate(false)

        mViewBinding.levelHintGuide.setOnClickListener {
            AppLog.logLabelEvent("user", "gift_panel:view_privileges_btn_click")
            // Opens the details page only when refresh has supplied a non-empty URL.
            detailsUrl?.takeIf { it.isNotEmpty() }
                ?.let { WebViewLauncher.openUrl(context, it) }
        }

        mViewBinding.probabilityGiftEntranceCl.setOnClickListener {
            clickGiftEntranceCallback?.invoke()
        }
        mViewBinding.probabilityGiftEntranceCl.setVisibleOrGone(ClientConfigManager.xConfig.giftLotterySwitch == 1)
    }

    /**
     * A null level or experience becomes 0 for both the helper and the event. A null refer is
     * logged as the string "null" through toString.
     */
    fun refresh(roomId: String, data: UserWealthHierarchyData, refer: String?) {
        this.detailsUrl = data.details

        val level = data.level ?: 0
        val experience = data.experience ?: 0
        this.roomId = roomId
        helper.bind(level, experience, this)
        initUpdateSpeedUp(data.speedUpTimes, data.speedUpTs)

        val args = HashMap<String, String>()
        args["level"] = level.toString()
        args["experience"] = experience.toString()
        args["refer"] = refer.toString()

        AppLog.logEvent("user", "live_wealth_level_show", args)
    }

    override fun refreshDesc(desc: String) {
        mViewBinding.levelProgressDesc.text = desc
    }

    override fun refreshLevelIcon(level: Int) {
        wealthLevelDrawableV1.setBadgeLevel(level)
    }

    /**
     * Only max sets the bar; min and realMax are not used.
     */
    override fun refreshMinxMaxProgress(min: Int, max: Int, realMax: Int) {
        mViewBinding.levelProgress.max = max
    }

    /**
     * Animates to the new value; the level argument is ignored here.
     */
    override fun refreshProgress(progress: Int, level: Int) {
        mViewBinding.levelProgress.setProgress(progress, true)
    }

    override fun refreshSecondProgress(second: Int) {
        mViewBinding.levelProgress.secondaryProgress = second
    }

    /**
     * The gift's giftCountV2 is the send amount, and userCoin defaults to true.
     */
    fun sendGift(gift: GiftPanelItem) {
        this.data = gift
        helper.onGiftSend(
            gift.giftItem, gift.userCoin ?: true, gift.giftCountV2
        )
    }

    /**
     * 设置礼物概率入口点击监听
     */
    fun setOnClickProbabilityGiftEntranceListener(clickGiftEntranceCallback: () -> Unit) {
        this.clickGiftEntranceCallback = clickGiftEntranceCallback
    }

    fun setReferSite(site: String) {
        this.referSite = site
    }

    /**
     * Does nothing if no gift has been chosen since the last detach.
     */
    fun updateGiftCount(giftCount: Int) {
        data?.apply {
            // A new count of the chosen gift previews again, as the click did.
            helper.onGiftClick(
                giftItem, userCoin ?: true, giftCount
            )
        }
    }

    /**
     * Logs the upgrade event only when a refer site is set. The owner id comes from the live room
     * repository for "ktv_room" and from LiveRoomApi for radio or live rooms; other sites log
     * without it. The wealth level request runs in a coroutine regardless, with the widget itself
     * passed as listener.
     */
    override fun updateLevel(level: Int) {
        referSite?.run {
            val args = HashMap<String, String>()
            args["room_id"] = roomId
            if (this == "ktv_room") {
                args["owner_id"] = EntryPointAccessors.fromApplication(App.getInstance(), LiveRoomRepositoryProvider::class.java).liveRoomRepository.getOwnerUid()
            } else if (this == "radio_room" || this == "live_room") {
                args["owner_id"] = LiveRoomApi.getAnchorUid()
            }
            args["wealth_level"] = level.toString()
            AppLog.logEvent(this, "trigger_wealth_level_upgrade_notification", args)
        }

        launchCoroutine {
            personalRepository.requestWealthLevel(level, listener = this@LiveGiftWealthLevelProgressWidget)
        }
    }
}
