/*
 * Runs a two-phase grab button for the match game: an optional image countdown, then a timed
 * Lottie progress ring during which the widget can be tapped. startTimeDownNumber drives phase one
 * with a CountDownTimer that steps timeDownCount. Its onFinish, or a direct call when the numbers
 * are skipped, enters startTimeDownProgressAnimation. That phase ends either by a tap, which
 * notifies the listener, or by the animation ending. Both paths go through hide(), which resets
 * the counter, cancels the timer and strips the Lottie listeners so the next round starts clean.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.animation.Animator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutLiveMgGrabSongBtnWidgetBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimator
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameHelper
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import java.util.concurrent.atomic.AtomicInteger

class LiveMGGrabSongWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Animator.AnimatorListener {

    /**
     * Bound only in onFinishInflate, so calling hide, release or either start method before
     * inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: LayoutLiveMgGrabSongBtnWidgetBinding

    /**
     * Holds the number that the next tick will display. It is reset to userPreGrabDuration by
     * hide, release and every countdown start.
     */
    private var timeDownCount = AtomicInteger(
        MatchGameHelper.userPreGrabDuration
    )

    /**
     * The active timer is cancelled before it is replaced, so two timers never step the shared
     * counter at once.
     */
    private var timeDownLatch: CountDownTimer? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var listener: MatchGameAnimationView? = null

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // When the progress animation runs out, the widget hides without calling onCountdown,
        // unlike the tap path.
        hide()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The inflated layout's root is this widget (see create), so the binding is made against
        // the view itself.
        mViewBinding = LayoutLiveMgGrabSongBtnWidgetBinding.bind(this@LiveMGGrabSongWidget)
        mViewBinding.gameBtnText.setBackgroundResource(R.drawable.ic_liveroom_match_game_btn_other)
    }

    fun bindLifecycleOwner() {
        val lifecycle = ViewTreeLifecycleOwner.get(this@LiveMGGrabSongWidget)
        // If no owner is found in the view tree, the earlier value is kept.
        lifecycleOwner = lifecycle ?: return
    }

    /**
     * hide the widget and stop the countdown
     */
    fun hide() {
        this@LiveMGGrabSongWidget.setGone()
        this@LiveMGGrabSongWidget.isEnabled = false
        // Restoring the counter means the next countdown starts from the full value.
        timeDownCount.set(MatchGameHelper.userPreGrabDuration)
        timeDownLatch?.cancel()

        mViewBinding.gameBtnAnimation?.cancelAnimation()
        // startTimeDownProgressAnimation adds this widget as a listener each round, so clearing
        // the listeners here stops them from piling up.
        mViewBinding.gameBtnAnimation?.removeAllAnimatorListeners()
        mViewBinding.gameBtnAnimation?.setGone()
    }

    fun setLiveMGViewClickListener(ls: MatchGameAnimationView) {
        this.listener = ls
    }

    /**
     * Does the same teardown as hide and also drops the owner and listener references, for when
     * the widget is discarded.
     */
    fun release() {
        this@LiveMGGrabSongWidget.setGone()
        this@LiveMGGrabSongWidget.isEnabled = false
        timeDownCount.set(MatchGameHelper.userPreGrabDuration)
        timeDownLatch?.cancel()

        mViewBinding.gameBtnAnimation?.cancelAnimation()
        mViewBinding.gameBtnAnimation?.removeAllAnimatorListeners()
        mViewBinding.gameBtnAnimation?.setGone()

        lifecycleOwner = null
        listener = null
    }

    fun startTimeDownNumber(
        showTimeDown: Boolean = true, duration: Int = MatchGameHelper.grabUserGrabDuration
    ) {
        this@LiveMGGrabSongWidget.setVisible()
        // The widget stays disabled and unclickable for the whole number phase, so taps during the
        // digits do nothing.
        this@LiveMGGrabSongWidget.isEnabled = false
        this@LiveMGGrabSongWidget.setOnClickListener(null)

        mViewBinding.gameBtnText.setVisible()
        mViewBinding.gameBtnAnimation.setGone()
        mViewBinding.gameBtnText.setBackgroundResource(R.drawable.ic_liveroom_match_game_btn_other)

        if (showTimeDown) {
            mViewBinding.gameBtnText.setImageResource(R.drawable.ic_liveroom_match_game_grab_count_down_3)
            timeDownCount.set(MatchGameHelper.userPreGrabDuration)
            timeDownLatch?.cancel()
            // The timer runs userPreGrabDuration seconds and ticks about once a second. Each tick
            // shows the image for the current count and then decrements it. For example, with a
            // value of 3 the ticks show 3, 2, 1 before onFinish; counts outside 1–3 leave the
            // image unchanged.
            timeDownLatch = object : CountDownTimer(
                MatchGameHelper.userPreGrabDuration * 1000L, 1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    when (timeDownCount.get()) {
                        1 -> mViewBinding.gameBtnText.setImageResource(R.drawable.ic_liveroom_match_game_grab_count_down_1)
                        2 -> mViewBinding.gameBtnText.setImageResource(R.drawable.ic_liveroom_match_game_grab_count_down_2)
                        3 -> mViewBinding.gameBtnText.setImageResource(R.drawable.ic_liveroom_match_game_grab_count_down_3)
                    }
                    timeDownCount.decrementAndGet()
                }

                override fun onFinish() {
                    // Phase two starts only after the full number countdown, using the duration
                    // captured from this call.
                    startTimeDownProgressAnimation(duration)
                }
            }
            timeDownLatch?.start()
        }
        else {
            timeDownLatch?.cancel()
            // Without numbers, any running timer is stopped and the progress phase begins at once.
            startTimeDownProgressAnimation(duration)
        }
    }

    fun startTimeDownProgressAnimation(timeDown: Int) {
        this@LiveMGGrabSongWidget.isEnabled = true
        // A tap reports to the listener first and then hides the widget, which cancels the
        // animation.
        this@LiveMGGrabSongWidget.setOnClickListener {
            listener?.onCountdown()
            hide()
        }

        mViewBinding.gameBtnText.setVisible()
        mViewBinding.gameBtnAnimation.setVisible()
        mViewBinding.gameBtnText.setImageResource(R.drawable.ic_liveroom_match_game_btn_cancel)

        // Speed scales inversely with timeDown: a timeDown of 3 plays at normal speed, while 6
        // gives 0.5, taking twice as long.
        mViewBinding.gameBtnAnimation.speed = 3f / timeDown
        MatchGameAnimator.playLottie(
            this@LiveMGGrabSongWidget.mViewBinding.gameBtnAnimation,
            assetName = "match_game/grab_count_down.json"
        )
        // Registered after playback starts. hide removes it, so onAnimationEnd fires at most once
        // per round.
        mViewBinding.gameBtnAnimation.addAnimatorListener(this)
    }

    companion object {
        /**
         * The cast succeeds only if the layout's root element is this class; attachToRoot is
         * false, so the caller must add the view to parent.
         */
        fun create(context: Context, parent: ViewGroup) = LayoutInflater.from(context).inflate(
            R.layout.layout_live_mg_grab_song_btn_widget, parent, false
        ) as LiveMGGrabSongWidget
    }
}
