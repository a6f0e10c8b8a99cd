/*
 * Shows a quick-send gift button built from a QuickSendGiftUiState. setData shows the button at
 * its wide size with the count views visible, loads the icon and schedules giftBtnTask to run 5
 * seconds later. When giftBtnTask runs, it hides the count views and animates the button layout to
 * a narrower width over 150 ms. The isFreeGift field, saved by setData, chooses the widths for
 * both steps. Passing null hides the view and cancels any pending shrink.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.databinding.ViewKtvSocialQuickGiftBinding
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults
import app.liveroom2.QuickSendGiftUiState

class SocialQuickGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The same Runnable instance is reused so that removeCallbacks can find and cancel a pending
     * post.
     */
    private val giftBtnTask by lazy {
        Runnable {
            //将 cnt 和 btn 的间隔隐藏
            animateGiftBtn()
        }
    }

    private val mViewBinding = ViewKtvSocialQuickGiftBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Saved by setData and read later, when the delayed task runs, to pick the collapsed width.
     */
    private var isFreeGift = true

    private fun animateGiftBtn() {
        val ctx = context ?: return

        mViewBinding.giftBtnCnt.visibility = View.GONE
        mViewBinding.giftBtnCntNum.visibility = View.GONE

        val lps = mViewBinding.giftBtnLayout.layoutParams
        // The collapsed width is 56dp for a free gift and 61dp otherwise. Both are 23dp narrower
        // than the widths setData sets: 79dp shrinks to 56dp, and 84dp shrinks to 61dp.
        val targetValue = ctx.dpIntToPxWithContext(
            if (isFreeGift) {
                56
            } else {
                61
            }
        ).toInt()
        //动画
        val animator = ValueAnimator.ofInt(mViewBinding.giftBtnLayout.width, targetValue)
        animator.duration = 150
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            try {
                val v = it.animatedValue
                if (v is Int) {
                    lps.width = v
                    // The layoutParams are assigned again so that each animated width triggers a
                    // new layout pass.
                    mViewBinding.giftBtnLayout.layoutParams = lps
                }
            } catch (e: Exception) {
            }
        }
        animator.start()
    }

    private fun hideQuickGift() {
        setVisibleOrGone(false)
        // Cancelling the task stops a hidden button from shrinking later.
        removeCallbacks(giftBtnTask)
    }

    //方便快速赠送礼物
    fun setData(data: QuickSendGiftUiState?) {
        if (data == null) {
            hideQuickGift()
            return
        }

        setVisibleOrGone(true)

        // Cancelling first restarts the 5-second timer, so only the shrink from the latest call
        // runs.
        removeCallbacks(giftBtnTask)

        isFreeGift = data.isFreeGift

        //恢复初始状态
        mViewBinding.giftBtnCnt.visibility = View.VISIBLE
        mViewBinding.giftBtnCntNum.visibility = View.VISIBLE
        if (data.isFreeGift) {
            // Restores the wide state: a 79dp layout with a 36dp icon and no offset.
            mViewBinding.giftBtnLayout.layoutParams.width = context.dip(79)
            mViewBinding.giftBtnIcon.layoutParams.width = context.dip(36)
            mViewBinding.giftBtnIcon.translationX = 0f
            mViewBinding.giftBtnIcon.translationY = 0f
        } else {
            // The paid variant uses an 84dp layout and a larger 52dp icon, shifted 3dp right and
            // 2dp down.
            mViewBinding.giftBtnLayout.layoutParams.width = context.dip(84)
            mViewBinding.giftBtnIcon.layoutParams.width = context.dip(52)
            mViewBinding.giftBtnIcon.translationX = (context.dip(3) * 1).toFloat()
            mViewBinding.giftBtnIcon.translationY = (context.dip(2)).toFloat()
        }


        mViewBinding.giftBtnIcon.loadStaticImageWithDefaults(data.giftIcon, placeHolder = data.defaultRes)


        // The wide state is kept for 5000 ms before giftBtnTask collapses it.
        postDelayed(giftBtnTask, 5000)

    }

}
