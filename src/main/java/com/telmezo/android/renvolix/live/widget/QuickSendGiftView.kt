/*
 * Draws a quick-send gift control: a progress arc, a gift animation that plays in place, and a
 * countdown overlay, plus short one-off effects stacked on top. The effects are a hit count, a
 * random fly-out and a reached-target burst. Persistent parts come from the inflated binding and
 * are restarted in place. Each one-off effect gets a new LottieAnimationView that adds itself at
 * bottom-end and removes itself when its animation ends. ivGift and ivCountDown clear their
 * listeners before adding one, so only the most recent callback stays attached.
 */
package com.telmezo.android.renvolix.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.QuickSendGiftViewBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import kotlin.math.roundToInt

class QuickSendGiftView : FrameLayout {

    private val mViewBinding =
        QuickSendGiftViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)

    /**
     * This runs after mViewBinding is inflated, so ivCountDown already exists. It is sized 235x252
     * dp, the same size given to every overlay that the show methods add.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding.ivCountDown.layoutParams.width = DisplayUtils.dpIntToPxInt(235)
        mViewBinding.ivCountDown.layoutParams.height = DisplayUtils.dpIntToPxInt(252)
    }

    /** 变更数字 */
    fun changeNum(num: Int) {
        // Values of 10 or more reset the arc to zero, and each step is 9 degrees, so 5 gives 45
        // and 9 gives 81.
        val realNum = if (num >= 10) 0 else num
        mViewBinding.quarterCircleView.changeSwipeAngle(realNum * 9f)
    }

    /** 变更轨道宽度 */
    fun changeStrokeWidth(strokeWidth: Float) {
        mViewBinding.quarterCircleView.changeStrokeWidth(strokeWidth)
    }

    fun getQuarterCircleView(): QuarterCircleView {
        return mViewBinding.quarterCircleView
    }

    /** 显示加载动画 */
    fun showCountDownAnim(onCountDownFinish: () -> Unit) {
        // A call while the countdown is still playing is ignored along with its callback, so only
        // the first caller's onCountDownFinish runs.
        if (mViewBinding.ivCountDown.isAnimating) {
            return
        }
        mViewBinding.ivCountDown.setVisible()
        mViewBinding.ivCountDown.setAnimation(R.raw.quick_send_gift_pre)
        mViewBinding.ivCountDown.playAnimation()
        // Clearing old listeners stops callbacks from earlier runs from firing again when this run
        // ends.
        mViewBinding.ivCountDown.removeAllAnimatorListeners()
        mViewBinding.ivCountDown.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mViewBinding.ivCountDown.setInvisible()
                // 加载动画结束
                onCountDownFinish()
            }
        })
    }

    /** 显示 +1 动画 */
    fun showNumAnim(hitNum: Int) {
        // Only hit counts from 1 through 9 are shown; any other value adds no view.
        if (hitNum <= 0 || hitNum >= 10) {
            return
        }
        val lottieAnimationView = LottieAnimationView(context)
        lottieAnimationView.setAnimation(R.raw.quick_send_gift_num_change)

        val textDelegate: TextDelegate =
            TextDelegate(lottieAnimationView)
        lottieAnimationView.setTextDelegate(textDelegate)
        // Replaces the animation text "+1" with the hit count, so 3 shows "+3".
        textDelegate.setText("+1", "+$hitNum")

        lottieAnimationView.playAnimation()
        val params = LayoutParams(
            DisplayUtils.dpIntToPxInt(235),
            DisplayUtils.dpIntToPxInt(252),
        )
        params.gravity = Gravity.BOTTOM or Gravity.END
        // Each call adds a new view, so quick repeated calls overlap; each one removes itself when
        // its own animation ends.
        addView(lottieAnimationView, params)
        lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removeView(lottieAnimationView)
            }
        })
    }

    /** 显示随机飞起动画 */
    fun showRanDomFlyAnim() {
        val lottieAnimationView =
            LottieAnimationView(context)
        lottieAnimationView.imageAssetsFolder = "quick_send_gift/fly/"
        // Rounding a value from 0 up to 5 gives 0 through 5. A result of 5 (raw values of 4.5 and
        // above) falls to the else branch, so the base fly animation is picked for both 0 and 5.
        val random = (Math.random() * 5).roundToInt()
        val animRes = when (random) {
            0 -> R.raw.quick_send_gift_fly
            1 -> R.raw.quick_send_gift_fly_1
            2 -> R.raw.quick_send_gift_fly_2
            3 -> R.raw.quick_send_gift_fly_3
            4 -> R.raw.quick_send_gift_fly_4
            else -> R.raw.quick_send_gift_fly
        }
        lottieAnimationView.setAnimation(animRes)
        lottieAnimationView.playAnimation()
        val params = LayoutParams(
            DisplayUtils.dpIntToPxInt(235),
            DisplayUtils.dpIntToPxInt(252),
        )
        params.gravity = Gravity.BOTTOM or Gravity.END
        addView(lottieAnimationView, params)
        lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 飞起动画结束
                removeView(lottieAnimationView)
            }
        })
    }

    /** 显示达标动画 */
    fun showReachAnim() {
        val lottieAnimationView =
            LottieAnimationView(context)
        lottieAnimationView.imageAssetsFolder = "quick_send_gift/reach/"
        lottieAnimationView.setAnimation(R.raw.quick_send_gift_reach)
        lottieAnimationView.playAnimation()
        val params = LayoutParams(
            DisplayUtils.dpIntToPxInt(235),
            DisplayUtils.dpIntToPxInt(252),
        )
        params.gravity = Gravity.BOTTOM or Gravity.END
        addView(lottieAnimationView, params)
        lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removeView(lottieAnimationView)
            }
        })
    }

    /** 显示礼物抖动 */
    fun showShakeAnim() {
        // Cancelling first lets a new shake replace one in progress, unlike showCountDownAnim,
        // which skips a busy view.
        if (mViewBinding.ivGift.isAnimating) {
            mViewBinding.ivGift.cancelAnimation()
        }
        mViewBinding.ivGift.imageAssetsFolder = "quick_send_gift/fly/"
        mViewBinding.ivGift.setAnimation(R.raw.quick_send_gift_shake)
        mViewBinding.ivGift.playAnimation()
        // This also removes the frame-reset listener set by startGiftAnim, so a shake started
        // after the countdown leaves ivGift on whatever frame it ends on.
        mViewBinding.ivGift.removeAllAnimatorListeners()
        mViewBinding.ivGift.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
    }

    /** 开始倒计时 */
    fun startGiftAnim() {
        // A running shake or countdown on ivGift is cut off so the countdown always restarts from
        // its beginning.
        if (mViewBinding.ivGift.isAnimating) {
            mViewBinding.ivGift.cancelAnimation()
        }
        mViewBinding.ivGift.imageAssetsFolder = "quick_send_gift/fly/"
        mViewBinding.ivGift.setAnimation(R.raw.quick_send_gift_countdown)
        mViewBinding.ivGift.playAnimation()
        mViewBinding.ivGift.removeAllAnimatorListeners()
        mViewBinding.ivGift.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后回到起始帧
                mViewBinding.ivGift.progress = 0f
            }
        })
    }

    /** 结束加载动画 */
    fun stopCountDownAnim() {
        // Only a playing countdown needs hiding here, because a finished one was already hidden by
        // its end listener.
        if (mViewBinding.ivCountDown.isAnimating) {
            mViewBinding.ivCountDown.setInvisible()
            mViewBinding.ivCountDown.cancelAnimation()
        }
    }

}
