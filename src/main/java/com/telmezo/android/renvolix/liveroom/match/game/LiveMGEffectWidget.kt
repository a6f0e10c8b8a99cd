/*
 * Shows short game-state effects over a live room match: a typed tip animation for round results,
 * mic grabs and game start, or a looping frame animation for an AI-progress state. Callers pick an
 * effect through showAnimate with a type code. The code-to-method mapping routes types 0–7 to the
 * tip animation view and type 8 to the frame-animation views. For the tip animation, the widget
 * listens for its end, hides itself and reports the finished type code to the registered listener.
 * The view binding is only available after inflation finishes, so no show or hide call may run
 * before then.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutLiveMgEffectWidgetBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView as LiveMGViewClickListener
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimator
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults
import logging.Logger2

class LiveMGEffectWidget : ConstraintLayout, Animator.AnimatorListener {

    companion object {
        fun create(context: Context, parent: ViewGroup?): LiveMGEffectWidget {
            // The layout's root must be this class or the cast fails; attachToRoot is false, so
            // the caller adds the returned widget to a parent itself.
            return LayoutInflater.from(context).inflate(R.layout.layout_live_mg_effect_widget, parent, false) as LiveMGEffectWidget
        }
    }

    /**
     * Assigned in onFinishInflate; any show or hide call before that throws because the property
     * is still uninitialized.
     */
    private lateinit var mViewBinding: LayoutLiveMgEffectWidgetBinding

    /**
     * Holds the type code of the tip animation in flight, read in onAnimationEnd and reset there;
     * -1 means none is pending.
     */
    private var animationType = -1

    private var lifecycleOwner:LifecycleOwner? = null

    private var listener: LiveMGViewClickListener? = null

    /**
     * Created once on first use and shared by both frame-animation image views, so stopping it
     * through either view stops it for both. It is null if the resource is not an
     * AnimationDrawable, and then no frames run.
     */
    private val aiAnimate:AnimationDrawable? by lazy {
        ResourcesCompat.getDrawable(resources, R.drawable.frame_mg_pb_ai_animation, null) as? AnimationDrawable
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    fun bindLifecycleOwner() {
        // If the view tree has no lifecycle owner, the elvis return exits before the assignment,
        // so any earlier owner is kept.
        lifecycleOwner = ViewTreeLifecycleOwner.get(this) ?: return
    }

    private fun showRoundSuccessAnimate() {
        animationType = 0
        MatchGameAnimator.playTypedAnimation(
            mViewBinding.gameTipLottieView,
            0
        )
        showLottieAnimate()
    }

    private fun showRoundFailAnimate() {
        animationType = 1
        MatchGameAnimator.playTypedAnimation(
            mViewBinding.gameTipLottieView,
            1
        )
        showLottieAnimate()
    }

    private fun showRoundAceAnimate() {
        animationType = 2
        MatchGameAnimator.playTypedAnimation(
            mViewBinding.gameTipLottieView,
            2
        )
        showLottieAnimate()
    }

    private fun showRoundGloryAnimate() {
        animationType = 3
        MatchGameAnimator.playTypedAnimation(
            mViewBinding.gameTipLottieView,
            3
        )
        showLottieAnimate()
    }

    private fun showNextAnimate() {
        animationType = 4
        MatchGameAnimator.playTypedAnimation(
            mViewBinding.gameTipLottieView,
            4
        )
        showLottieAnimate()
    }

    private fun showSelfGraspMicAnimate() {
        animationType = 5
        MatchGameAnimator.playTypedAnimation(
            mViewBinding.gameTipLottieView,
            5
        )
        showLottieAnimate()
    }

    private fun showOtherGraspMicAnimate(otherAvatar:Bitmap? = null, otherName:String = "") {
        animationType = 6
        MatchGameAnimator.playTypedAnimation(
            mViewBinding.gameTipLottieView,
            6,
            otherAvatar,
            otherName
        )
        showLottieAnimate()
    }

    private fun showGameBeginAnimate(progress:Float = 0f) {
        animationType = 7
        MatchGameAnimator.playTypedAnimation(
            mViewBinding.gameTipLottieView,
            7
        )
        // Progress is set after the typed animation is started, so a caller can resume part-way;
        // for example, 0.5f jumps to the midpoint.
        mViewBinding.gameTipLottieView.setProgress(progress)
        showLottieAnimate()
    }

    private fun showLottieAnimate() {
        // Registers this widget so that onAnimationEnd can hide the effect and report
        // animationType when the tip animation finishes.
        mViewBinding.gameTipLottieView.addAnimatorListener(this)
        mViewBinding.gameTipLottieView.setVisible()
        mViewBinding.gameAnimAvatar.setGone()
        mViewBinding.gameAnimViewOther.setGone()
        mViewBinding.gameAnimViewOwner.setGone()
        mViewBinding.gameAnimText.setGone()
    }

    /**
     * Never sets animationType or registers an end listener, so this looping effect produces no
     * callback and stays until hide, hideAnimate or release is called. With an avatar, the avatar
     * and the "other" view show the frames; without one, the "owner" view does.
     */
    private fun showAiProgressAnimate(
        otherAvatar: Bitmap? = null
    ) {
        mViewBinding.gameTipLottieView.setGone()
        mViewBinding.gameAnimText.setVisible()
        if (otherAvatar != null) {
            mViewBinding.gameAnimAvatar.setVisible()
            mViewBinding.gameAnimAvatar.loadStaticImageWithDefaults(otherAvatar)
            mViewBinding.gameAnimViewOwner.setGone()
            mViewBinding.gameAnimViewOther.setVisible()
            mViewBinding.gameAnimViewOther.setImageDrawable(aiAnimate)
        } else {
            mViewBinding.gameAnimAvatar.setGone()
            mViewBinding.gameAnimViewOther.setGone()
            mViewBinding.gameAnimViewOwner.setVisible()
            mViewBinding.gameAnimViewOwner.setImageDrawable(aiAnimate)
        }
        aiAnimate?.start()
    }

    /**
     * Entry point for all effects, dispatching on type 0–8. An unknown type plays nothing but
     * still makes the widget visible. Any exception from the show methods is logged and swallowed,
     * and the widget is made visible anyway.
     */
    fun showAnimate(
        type: Int,
        otherAvatar: Bitmap? = null,
        otherName: String = "",
        progress: Float = 0f
    ) {
        try {
            when (type) {
                0 -> {
                    showRoundSuccessAnimate()
                }
                1 -> {
                    showRoundFailAnimate()
                }
                2 -> {
                    showRoundAceAnimate()
                }
                3 -> {
                    showRoundGloryAnimate()
                }
                4 -> {
                    showNextAnimate()
                }
                5 -> {
                    showSelfGraspMicAnimate()
                }
                6 -> {
                    showOtherGraspMicAnimate(otherAvatar, otherName)
                }
                7 -> {
                    showGameBeginAnimate(progress)
                }
                8 -> {
                    showAiProgressAnimate(otherAvatar)
                }
                else -> {

                }
            }
        } catch (tr: Throwable) {
            Logger2.d(tr)
        }
        this.setVisible()
    }

    /**
     * Stops the shared frame animation, detaches it from both image views and cancels the tip
     * animation before hiding the widget. It also calls onAnimationEnd, so it runs on every
     * natural finish of a tip animation.
     */
    fun hideAnimate() {
        (mViewBinding.gameAnimViewOther.drawable as? AnimationDrawable)?.stop()
        mViewBinding.gameAnimViewOther.setImageDrawable(null)
        mViewBinding.gameAnimViewOther.setGone()

        (mViewBinding.gameAnimViewOwner.drawable as? AnimationDrawable)?.stop()
        mViewBinding.gameAnimViewOwner.setImageDrawable(null)
        mViewBinding.gameAnimViewOwner.setGone()

        mViewBinding.gameTipLottieView.cancelAnimation()
        mViewBinding.gameTipLottieView.clearAnimation()
        mViewBinding.gameTipLottieView.setGone()
        this.setGone()
    }

    /**
     * Does the same as hideAnimate except that it leaves any view animation on the tip view in
     * place.
     */
    fun hide() {
        (mViewBinding.gameAnimViewOther.drawable as? AnimationDrawable)?.stop()
        mViewBinding.gameAnimViewOther.setImageDrawable(null)
        mViewBinding.gameAnimViewOther.setGone()

        (mViewBinding.gameAnimViewOwner.drawable as? AnimationDrawable)?.stop()
        mViewBinding.gameAnimViewOwner.setImageDrawable(null)
        mViewBinding.gameAnimViewOwner.setGone()

        mViewBinding.gameTipLottieView.cancelAnimation()
        mViewBinding.gameTipLottieView.setGone()
        this.setGone()
    }

    fun setLiveMGViewClickListener(listener: LiveMGViewClickListener) {
        this.listener = listener
    }

    /**
     * Hides everything like hideAnimate and also drops the listener and lifecycle owner, so a tip
     * animation ending afterwards reports to no one.
     */
    fun release() {
        (mViewBinding.gameAnimViewOther.drawable as? AnimationDrawable)?.stop()
        mViewBinding.gameAnimViewOther.setImageDrawable(null)
        mViewBinding.gameAnimViewOther.setGone()

        (mViewBinding.gameAnimViewOwner.drawable as? AnimationDrawable)?.stop()
        mViewBinding.gameAnimViewOwner.setImageDrawable(null)
        mViewBinding.gameAnimViewOwner.setGone()

        mViewBinding.gameTipLottieView.cancelAnimation()
        mViewBinding.gameTipLottieView.clearAnimation()
        mViewBinding.gameTipLottieView.setGone()
        this.setGone()

        this.listener = null
        this.lifecycleOwner = null
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Hides first, then reports the type that just played, then clears it; the listener
        // therefore sees the finished code, e.g. 6 after another user's mic grab.
        hideAnimate()
        listener?.onAnimationPlay(animationType)
        animationType = -1
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutLiveMgEffectWidgetBinding.bind(this)
        // Starts hidden; showAnimate is what makes it visible.
        this.setGone()
    }
}
