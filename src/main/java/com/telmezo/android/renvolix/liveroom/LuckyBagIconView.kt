/*
 * Shows a floating preview of the first cached lucky bag: the avatar of the message's user, a
 * countdown, a get label once the countdown ends, and a badge counting cached bags. A one-second
 * interval started in init calls ticktock on the main scheduler. Each tick decrements
 * countDownTime, posts a LuckyBagTimedMessage, and once the current message's endTime passes,
 * removes it from LuckyBagCache and loads the next through getFirstLuckyBag. An empty cache hides
 * the view through hideSelf. The view registers on the event bus when it is built, and detaching
 * it is what unregisters it and stops the ticker.
 */
package com.telmezo.android.renvolix.liveroom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import app.event.LuckyBagTimedMessage
import app.event.LuckyBagUpdateEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.LiveRoomLuckyBagIconLayoutBinding
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setViewHeight
import com.telmezo.android.renvolix.utils.setViewSize
import com.telmezo.basic.utils.TimeUtils
import schedulers.IoScheduler
import image.CircleBorderOptions
import image.GlideImageOptions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import mainthread.MainScheduler
import java.util.concurrent.TimeUnit

/**
 * Desc: 悬浮在房间内的红包预览
 */

@SuppressLint("SetTextI18n")
class LuckyBagIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    /**
     * Runs in hideSelf just before the view is set to gone, and is cleared on detach.
     */
    private var hideCallback: (() -> Unit)? = null

    /**
     * Seconds left on the countdown. changeCountDownTime sets it from server time, and ticktock
     * lowers it by one per tick.
     */
    @Volatile
    var countDownTime: Int = 0

    /**
     * The message being shown, also handed to the click listener. While it is null, every tick
     * hides the view.
     */
    @Volatile
    var currentLuckyBagMsg: LuckyBagMessage? = null

    private val mViewBinding: LiveRoomLuckyBagIconLayoutBinding =
        LiveRoomLuckyBagIconLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Interval subscription that drives ticktock. It is disposed only in onDetachedFromWindow.
     */
    private var ticker: Disposable

    init {
        id = R.id.lucky_bag_cached_icon_id
        EventBusHelper.register(this)
        // The initial delay of 0 fires the first tick at once. Ticks are observed on the main
        // scheduler, so ticktock can touch views.
        val ticks = Observable.interval(
            0, 1000, TimeUnit.MILLISECONDS
        ).subscribeOn(IoScheduler.getScheduler())
            .observeOn(MainScheduler.getScheduler())
        ticker = ticks.subscribe {
            ticktock()
        }
    }

    /**
     * The millisecond gap is converted to Int and then divided, so a countdownDue 10,500 ms ahead
     * gives 10 seconds. A past due time gives a negative value, which is clamped to 0.
     */
    private fun changeCountDownTime(message: LuckyBagMessage) = message.run {
        var downTime = (countdownDue - ServerConfig.getCurrentTime()).toInt() / 1000
        downTime = if (downTime < 0) {
            0
        } else {
            downTime
        }
        countDownTime = downTime

        // Refreshes the label at once instead of waiting up to a second. This call also counts
        // down one second.
        ticktock()
    }


    private fun hideSelf() {
        hideCallback?.invoke()
        setVisibleOrGone(false)
    }

    /**
     * 秒表令 紅包预览浮窗按钮展示隐藏
     */
    private fun ticktock() {
        // The order is show, post, then decrement. With countDownTime at 3, the view displays 3,
        // posts 3, and leaves 2. At 0 it posts 0 on every tick.
        val countDownView = mViewBinding.tvWaitTime
        val tvGet = mViewBinding.tvGet

        if (countDownTime > 0) {
            tvGet.setInvisible()
            countDownView.setVisible()
            countDownView.text = TimeUtils.getDurationTimeStr(countDownTime.toLong())
            EventBusHelper.post(LuckyBagTimedMessage(countDownTime, currentLuckyBagMsg))
            countDownTime--
        } else {
            countDownView.setInvisible()
            EventBusHelper.post(LuckyBagTimedMessage(0, currentLuckyBagMsg))
        }


        // Expiry is checked apart from the countdown. Integer division makes an endTime 900 ms
        // ahead give 0, so the bag is dropped. An endTime at or before txDate also counts as
        // expired.
        currentLuckyBagMsg?.run {
            val surplusTime = (endTime - ServerConfig.getCurrentTime()) / 1000
            if (surplusTime <= 0 || endTime <= txDate) {
                LuckyBagCache.removeMessage(this)
                getFirstLuckyBag()
            } else {
                // The get label appears only when the countdown label is not visible.
                if (countDownView.visibility == View.VISIBLE) {
                    tvGet.setInvisible()
                } else {
                    tvGet.setVisible()
                }
            }

        } ?: run {
            // 没有缓存的红包，隐藏整个view
            hideSelf()
        }

    }


    /**
     * The badge shows only when the cache reports more than one message. For example, a count of 1
     * hides it, 42 shows "42" and 150 shows "99+".
     */
    private fun updateNumber() {
        val ramainNumberView = mViewBinding.tvRaminLuckyBagNum
        val number = LuckyBagCache.getMessageCount()
        if (number > 1) {
            ramainNumberView.setVisible()
            if (number <= 99) {
                ramainNumberView.text = number.toString()
            } else {
                ramainNumberView.text = "99+"
            }
        } else {
            ramainNumberView.setInvisible()
        }

    }


    /**
     * The normal mode uses a 48dp bag, a 22dp avatar, and 12sp labels with a fixed 19dp height,
     * and hides topBg. The minimized mode uses 32dp and 16dp, 8sp bold wrap-content labels lifted
     * 4dp by translationY, and shows topBg. Every property set in one branch is set again in the
     * other, so switching modes either way fully restores the layout.
     */
    fun changeUI(normalMode: Boolean) {
        if (normalMode) {
            // normal ui
           mViewBinding.apply {
                ivLuckyBag.setViewSize(
                    dpIntToPxWithContext(context, 48).toInt(),
                    dpIntToPxWithContext(context, 48).toInt()
                )

                ivAvatar.setViewSize(
                    dpIntToPxWithContext(context, 22).toInt(),
                    dpIntToPxWithContext(context, 22).toInt()
                )

                ivAvatar.setConstraintMargins(
                    0, dpIntToPxWithContext(ivAvatar.context, 30).toInt(), 0, 0
                )

                tvWaitTime.apply {
                    translationY = 0f
                    setBackgroundResource(R.drawable.live_bubble_small)
                }
                tvWaitTime.setConstraintMargins(0, dpIntToPxWithContext(tvWaitTime.context, 12).toInt(), 0, 0)
                tvWaitTime.setViewHeight(dpIntToPxWithContext(tvWaitTime.context, 19).toInt())
                tvWaitTime.typeface = Typeface.DEFAULT
                val horizontalDp = dpIntToPxWithContext(tvWaitTime.context, 5).toInt()
                tvWaitTime.setPadding(horizontalDp, 0, horizontalDp, 0)
                tvWaitTime.textSize = 12f

                tvGet.apply {
                    translationY = 0f
                    setBackgroundResource(R.drawable.sp_live_lucky_bag_get)
                }
                tvGet.setConstraintMargins(0, dpIntToPxWithContext(tvGet.context, 12).toInt(), 0, 0)
                tvGet.textSize = 12f
                tvGet.setViewHeight(dpIntToPxWithContext(tvGet.context, 19).toInt())
                tvGet.typeface = Typeface.DEFAULT
                val getHDp = dpIntToPxWithContext(tvGet.context, 5).toInt()
                tvGet.setPadding(getHDp, 0, getHDp, 0)

                ivAvatar.setConstraintMargins(
                    0, dpIntToPxWithContext(ivAvatar.context, 30).toInt(), 0, 0
                )

                // The badge margins are set through ConstraintLayout.LayoutParams, so the badge
                // must sit inside a ConstraintLayout in the inflated layout.
                tvRaminLuckyBagNum?.apply {
                    val marginLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                    marginLayoutParams.marginStart = dpIntToPxWithContext(context, 37).toInt()
                    marginLayoutParams.bottomMargin = dpIntToPxWithContext(context, 35).toInt()
                    this.layoutParams = marginLayoutParams
                }
                topBg.setVisibleOrGone(false)


            }
        } else {
            // minimized mode
            mViewBinding.apply {
                topBg.setVisibleOrGone(true)
                ivLuckyBag.setViewSize(
                    dpIntToPxWithContext(context, 32).toInt(),
                    dpIntToPxWithContext(context, 32).toInt()
                )
                ivAvatar.setViewSize(
                    dpIntToPxWithContext(context, 16).toInt(),
                    dpIntToPxWithContext(context, 16).toInt()
                )
                tvRaminLuckyBagNum?.apply {
                    val marginLayoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                    marginLayoutParams.marginStart = dpIntToPxWithContext(context, 29).toInt()
                    marginLayoutParams.bottomMargin = dpIntToPxWithContext(context, 27).toInt()
                    this.layoutParams = marginLayoutParams
                }
                tvWaitTime.apply {
                    translationY = -1 * dpIntToPxWithContext(tvWaitTime.context, 4)
                    setBackgroundResource(R.drawable.liveroon_lucky_cached_icon_dt_bg)
                }

                tvWaitTime.setConstraintMargins(0, 0, 0, 0)
                tvWaitTime.setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                tvWaitTime.textSize = 8f
                val horizontalDp = dpIntToPxWithContext(tvWaitTime.context, 5).toInt()
                val vid = dpIntToPxWithContext(tvWaitTime.context, 4).toInt()
                val bottomDp = dpIntToPxWithContext(tvWaitTime.context, 2).toInt()
                tvWaitTime.setPadding(horizontalDp, vid, horizontalDp, bottomDp)
                tvWaitTime.typeface = Typeface.DEFAULT_BOLD
                tvGet.apply {
                    translationY = -1 * dpIntToPxWithContext(tvGet.context, 4)
                    setBackgroundResource(R.drawable.liveroon_lucky_cached_icon_dt_bg)
                }
                tvGet.setConstraintMargins(0, 0, 0, 0)
                tvGet.setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                tvGet.textSize = 8f
                val getHDp = dpIntToPxWithContext(tvGet.context, 5).toInt()
                val getVDp = dpIntToPxWithContext(tvGet.context, 4).toInt()
                val getBDp = dpIntToPxWithContext(tvGet.context, 2).toInt()
                tvGet.setPadding(getHDp, getVDp, getHDp, getBDp)
                tvGet.typeface = Typeface.DEFAULT_BOLD
                ivAvatar.setConstraintMargins(
                    0, dpIntToPxWithContext(ivAvatar.context, 17).toInt(), 0, 0
                )

            }
        }
    }


    /**
     * Takes the head of LuckyBagCache as the current message. When the head has expired, it is
     * removed but no other message is loaded here. The next ticktock sees the same expired message
     * and calls this method again.
     */
    fun getFirstLuckyBag() {
        currentLuckyBagMsg = LuckyBagCache.getFirstMessage()
        currentLuckyBagMsg?.run {
            val seconds = (endTime - ServerConfig.getCurrentTime()) / 1000
            if (seconds <= 0 || endTime <= txDate) {
                // 手动删除缓存里过期的红包
                LuckyBagCache.removeMessage(this)
            } else {
                mViewBinding.ivAvatar.loadStaticImage(
                    user?.avatarUrl, options = GlideImageOptions.Builder()
                        .circleBorder(
                            CircleBorderOptions(
                                ContextCompat.getColor(context, R.color.pink)
                            )
                        )
                )
                // Restarts the countdown from server time and refreshes the badge for the newly
                // shown message.
                changeCountDownTime(this)
                updateNumber()
            }

        } ?: kotlin.run {
            // The cache is empty, so the view hides.
            hideSelf()
        }
    }

    /**
     * Without this step, the interval keeps calling ticktock and the event bus keeps a reference
     * to the view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
        if (!ticker.isDisposed) {
            ticker.dispose()
        }
        hideCallback = null
    }

    /**
     * Delivered on the main thread. It drops the shown message from the cache, then shows the next
     * one or hides the view if none is left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onShowNextLuckyBagEvent(event: LuckyBagUpdateEvent) {
        currentLuckyBagMsg?.run {
            LuckyBagCache.removeMessage(this)
        }
        getFirstLuckyBag()
    }

    fun setHideSelfCallback(callback: (() -> Unit)?) {
        hideCallback = callback
    }

    /**
     * The listener gets the message that is current at click time, which may be null.
     */
    fun setIconCLickListener(listener: (LuckyBagMessage?) -> Unit) {
        setOnClickListener {
            listener(currentLuckyBagMsg)
        }
    }


}
