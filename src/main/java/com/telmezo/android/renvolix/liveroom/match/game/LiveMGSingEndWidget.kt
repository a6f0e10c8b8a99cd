/*
 * Shows an end-of-singing button that runs a Lottie countdown and reports how the round ended.
 * startSingEndAnimation makes the button visible, enables it, installs the click handler, plays
 * the countdown and registers this widget as its animator listener. A tap made after at least the
 * minimum singing time calls onFinish. A tap made too early calls onDismiss and leaves the
 * countdown running. If the countdown ends with no accepted tap, onAnimationEnd hides the button
 * and calls onClear. mViewBinding is set only in onFinishInflate, so the widget must be inflated
 * from its layout, for example through create.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutLiveMgSingEndBtnWidgetBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimator
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameHelper
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class LiveMGSingEndWidget : ConstraintLayout, Animator.AnimatorListener {
    companion object {
        fun create(context: Context, parent: ViewGroup): LiveMGSingEndWidget {
            return LayoutInflater.from(context).inflate(R.layout.layout_live_mg_sing_end_btn_widget, parent, false) as LiveMGSingEndWidget
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null

    private var listener: MatchGameAnimationView? = null

    /**
     * Used by every method below, so calling any of them before inflation throws.
     */
    private lateinit var mViewBinding: LayoutLiveMgSingEndBtnWidgetBinding

    constructor (context: Context) : this(context, null)
    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)


    fun bindLifecycleOwner() {
        val owner = ViewTreeLifecycleOwner.get(this) ?: return
        lifecycleOwner = owner
    }

    fun hide() {
        setGone()
        // Removing this widget as a listener keeps a stopped countdown from reaching
        // onAnimationEnd and calling onClear.
        mViewBinding.gameBtnAnimation?.let {
            it.removeAllAnimatorListeners()
        }
        mViewBinding.gameBtnAnimation?.clearAnimation()
        mViewBinding.gameBtnAnimation?.setGone()


        isEnabled = false
        setOnClickListener(null)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Runs when the countdown completes with no accepted tap, because the other exit paths remove
     * this listener first.
     */
    override fun onAnimationEnd(animation: Animator) {

        setOnClickListener(null)
        mViewBinding.gameBtnAnimation?.let {
            it.clearAnimation()
        }

        isEnabled = false
        setGone()

        listener?.onClear()

    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutLiveMgSingEndBtnWidgetBinding.bind(this)
        mViewBinding.gameBtnText.setBackgroundResource(R.drawable.ic_lm_live_mg_sing_end_bg)
    }

    fun release() {
        setGone()
        mViewBinding.gameBtnAnimation?.let {
            it.removeAllAnimatorListeners()
        }
        mViewBinding.gameBtnAnimation?.clearAnimation()
        mViewBinding.gameBtnAnimation?.setGone()


        isEnabled = false
        setOnClickListener(null)
        // Unlike hide, this also drops the lifecycle owner and the callback target.
        lifecycleOwner = null

        listener = null
    }

    fun setLiveMGViewClickListener(ls: MatchGameAnimationView) {
        listener = ls
    }


    fun startSingEndAnimation() {
        setVisible()
        isEnabled = true

        setOnClickListener {
            // Estimates elapsed playback time in milliseconds as progress × composition duration ÷
            // speed. For example, with a duration of 3000, a speed of 0.1 and a progress of 0.2,
            // the result is 6000.
            val duration = (mViewBinding.gameBtnAnimation?.progress?:0F) * (mViewBinding.gameBtnAnimation?.duration?:0L)/(mViewBinding.gameBtnAnimation?.speed?:1F)
            // With userMinSingDuration at 10, the threshold is 10000, so 6000 counts as too early.
            // The button stays enabled and the countdown keeps playing.
            if (duration < 1000 * MatchGameHelper.instance.userMinSingDuration) {
                // 用户点击太快
                listener?.onDismiss()

                return@setOnClickListener
            }

            // Disabling the button first blocks a second accepted tap. Removing the listeners
            // stops the countdown's end from also calling onClear.
            isEnabled = false

            mViewBinding.gameBtnAnimation?.let {
                it.removeAllAnimatorListeners()
            }
            mViewBinding.gameBtnAnimation?.clearAnimation()

            listener?.onFinish()

            setGone()
        }


        mViewBinding.gameBtnText.setVisible()
        mViewBinding.gameBtnAnimation.setVisible()
        mViewBinding.gameBtnText.setImageResource(R.drawable.ic_lm_live_mg_sing_end)
        // The playback speed scales with userMaxSingDuration. For example, a maximum of 30 gives a
        // speed of 0.1, so the countdown plays ten times slower than its composition.
        mViewBinding.gameBtnAnimation.speed = 3F / MatchGameHelper.instance.userMaxSingDuration
        MatchGameAnimator.playLottie(
            lottieView = mViewBinding.gameBtnAnimation,
            assetName = "match_game/grab_count_down.json"
        )

        // The listener is added after playback starts. Each new start must go through this method
        // again, because hide, release and an accepted tap all remove it.
        mViewBinding.gameBtnAnimation.addAnimatorListener(this)
    }



}
