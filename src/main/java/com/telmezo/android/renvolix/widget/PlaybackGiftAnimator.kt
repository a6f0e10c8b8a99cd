/*
 * Plays one gift banner on a PlaybackGiftUnitView: the banner slides in from the left, shows the
 * gift, waits, then slides back out and reports the finish through a callback. Control runs from
 * play to the enter set's listener, which calls playNextGift; that either binds the gift or, for
 * the big gift, loads a frame-sequence drawable. Both paths post hideRunnable, which runs
 * startExitAnimation, and its allEndListener clears giftInfo and calls onAllEnd. The single
 * animator field is replaced at each stage, and each replacement first strips the old set's
 * listeners and ends it, so its end callback cannot restart the chain.
 */
package com.telmezo.android.renvolix.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.LinearInterpolator
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.SimpleGiftInfo
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import logging.Logger

class PlaybackGiftAnimator {
    private val hideDelay = 2000L
    private var view: PlaybackGiftUnitView? = null
    private var giftInfo: SimpleGiftInfo? = null
    /**
     * This is assigned only in play, so play must run before any exit animation ends.
     */
    private lateinit var mOnAllEnd: () -> Unit

    private var animator = AnimatorSet()
    private val hideRunnable = Runnable { startExitAnimation() }
    /**
     * Holds the dispose action of the latest frame-sequence subscription; play and cancelAnimation
     * invoke it.
     */
    private var disposeFrameLoad: (() -> Unit)? = null
    private val listener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            if (!isActivityGone()) {
                playNextGift()
            }
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    }
    private val allEndListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            if (view != null) {
                giftInfo = null
                mOnAllEnd()
            }
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
    }

    private fun createEnterAnimator(view: PlaybackGiftUnitView): AnimatorSet {
        // The view starts one full screen width to the left, for example -1080f on a 1080 px wide
        // display, so it enters from off screen; the alpha animator keeps opacity at 1.
        val outScreenOffSet = -view.resources.displayMetrics.widthPixels * 1f
        val enterOne = ObjectAnimator.ofFloat(view, "translationX", outScreenOffSet, 0f)
        val enterTwo = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f)
        return AnimatorSet().apply {
            duration = 250
            interpolator = LinearInterpolator()
            playTogether(enterOne, enterTwo)
        }
    }

    private fun createExitAnimator(): AnimatorSet {
        return AnimatorSet().apply {
            if (view != null) {
                val outScreenOffSet = -view!!.resources.displayMetrics.widthPixels * 1f
                val exitOne = ObjectAnimator.ofFloat(view, "translationX", 0f, outScreenOffSet)
                val exitTwo = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f)
                duration = 250
                interpolator = LinearInterpolator()
                playTogether(exitOne, exitTwo)
            }
        }
    }

    private fun bindAndSchedule(simpleGiftInfo: SimpleGiftInfo) {
        bindGiftViews(simpleGiftInfo)
        scheduleHide()
    }

    @SuppressLint("CheckResult")
    private fun playLargeGiftEffect(simpleGiftInfo: SimpleGiftInfo) {
        view?.run {
            val disposable = GiftImageLoader
                    .loadFrameSequence(R.drawable.frame_gift, this.context)
                    .subscribe({
                        if (isActivityGone()) return@subscribe
                        // When the drawable is destroyed the image is left unchanged, but the
                        // drawable is still started and the hide is still scheduled.
                        if (!it.isDestroyed) {
                            mViewBinding.imgGift.setImageDrawable(it)
                        }
                        it.setLoopBehavior(1)
                        it.setLoopCount(1)
                        it.start()
                        scheduleHide()
                    }, {
                        // On the error path, unless the activity has gone, the code falls back to
                        // the static gift binding.
                        Logger.d(it)
                        if (isActivityGone()) return@subscribe
                        bindAndSchedule(simpleGiftInfo)
                    })
            disposeFrameLoad = { disposable.dispose() }
        }
    }

    private fun startExitAnimation() {
        animator.run {
            // Listeners are removed before end(), because end() fires onAnimationEnd and the enter
            // listener would otherwise call playNextGift again.
            removeAllListeners()
            end()
        }
        animator = AnimatorSet().apply {
            // Drops any pending hideRunnable so the exit cannot start twice.
            view?.removeCallbacks(hideRunnable)
            play(createExitAnimator())
            addListener(allEndListener)
        }
        animator.start()
    }

    private fun playNextGift() {
        animator.run {
            removeAllListeners()
            end()
        }
        animator = AnimatorSet()
        view?.removeCallbacks(hideRunnable)
        // A null giftInfo skips the display and goes straight to the exit animation.
        giftInfo?.apply {
            if (isBigGift(this)) {
                playLargeGiftEffect(this)
            } else {
                bindAndSchedule(this)
            }
        } ?: startExitAnimation()
    }

    private fun scheduleHide() {
        // Waits hideDelay plus 450 ms, which is 2450 ms after the gift is shown, before sliding
        // out.
        view?.postDelayed(hideRunnable, hideDelay + 450)
    }

    private fun bindGiftViews(simpleGiftInfo: SimpleGiftInfo) {
        if (view != null) {
            view!!.mViewBinding?.run {
                sendTo.setGone()
                imgAvatarGift.loadStaticImageWithDefaults(simpleGiftInfo.user?.avatarUrl, 0)
                // Gift 5001 uses a bundled drawable; other ids load the path GiftManager gives for
                // the sending state.
                if (simpleGiftInfo.giftId == 5001L) {
                    imgGift.loadStaticImageWithDefaults(R.drawable.ic_gift_gif_cat)
                } else {
                    imgGift.loadStaticImageWithDefaults(GiftManager.resourcePath(simpleGiftInfo.giftId, "sending"), placeHolder = 2131233608)
                }
                txtCount.text = "x${simpleGiftInfo.giftCount}"
                txtName.text = simpleGiftInfo.user?.screenName
                txtName.textColor = android.graphics.Color.WHITE
                // Widens the count label by 20 dp for each extra digit: a count of 120 gives len
                // 3, so the width is 50 + 20 * 2 = 90 dp.
                val len = simpleGiftInfo.giftCount.toString().length
                val params = txtCount.layoutParams
                params.width = UIUtils.dp2px(50f + 20f * (len - 1), App.appContext()).toInt()
                txtCount.layoutParams = params
            }
        }
    }

    private fun isBigGift(simpleGiftInfo: SimpleGiftInfo): Boolean {
        return simpleGiftInfo.giftId == 5001L
    }

    private fun isActivityGone(): Boolean {
        // Returns true when the context does not resolve to an Activity, including when no view
        // has been set.
        val activity = view?.context?.findActivity()
        if (activity !is Activity) {
            return true
        } else {
            return activity.isFinishing || activity.isDestroyed
        }
    }

    fun cancelAnimation(){
        // Stops the pending hide, the frame-sequence load and the current animator. Listeners are
        // removed first so that cancel() runs neither playNextGift nor onAllEnd.
        view?.removeCallbacks(hideRunnable)
        disposeFrameLoad?.invoke()
        animator.removeAllListeners()
        animator.cancel()
    }

    fun play(view: PlaybackGiftUnitView, giftInfo: SimpleGiftInfo, onAllEnd: () -> Unit) {
        this.view = view
        this.giftInfo = giftInfo
        this.mOnAllEnd = onAllEnd
        // A frame load left over from the previous gift is disposed so it cannot bind into this
        // view.
        disposeFrameLoad?.invoke()
        animator.run {
            removeAllListeners()
            end()
        }
        animator = AnimatorSet()
        bindGiftViews(giftInfo)
        animator.run {
            play(createEnterAnimator(view))
            addListener(listener)
            start()
        }
    }


}
