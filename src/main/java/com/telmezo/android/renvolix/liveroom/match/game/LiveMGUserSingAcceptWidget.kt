/*
 * Shows a countdown Lottie animation with give-up and accept-sing buttons, and reports the user's
 * choice to a MatchGameAnimationView listener. startAcceptAnimation makes the view visible, wires
 * both buttons and registers the widget as its own animator listener. When the animation ends
 * while still registered, onShowStart is called. Either button first removes the animator
 * listeners so that end callback cannot follow, then calls onGameReset or onHide. The binding is
 * made in onFinishInflate, so the widget has to be inflated from XML, for example through
 * create(), before any other method runs.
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
import com.telmezo.android.renvolix.databinding.LayoutLiveMgUserSingAcceptWidgetBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimator
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameHelper
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.show

class LiveMGUserSingAcceptWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Animator.AnimatorListener {
    /**
     * Set in onFinishInflate. Calling hide, release or startAcceptAnimation on an instance not
     * inflated from XML throws, because this is still uninitialized.
     */
    private lateinit var mViewBinding: LayoutLiveMgUserSingAcceptWidgetBinding
    private var lifecycleOwner: LifecycleOwner? = null
    private var listener:MatchGameAnimationView? = null

    fun bindLifecycleOwner() {
        // Keeps the previous owner when no lifecycle owner is attached to the view tree.
        lifecycleOwner = ViewTreeLifecycleOwner.get(this) ?: return
    }

    fun hide() {
        gone()
        mViewBinding.gameAcceptAnimation.clearAnimation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutLiveMgUserSingAcceptWidgetBinding.bind(this)
    }

    fun startAcceptAnimation() {
        show()
        mViewBinding.gameGiveUpBtn.setOnClickListener {
            mViewBinding.gameAcceptAnimation?.removeAllAnimatorListeners()
            listener?.onGameReset()
            this.gone()
        }
        mViewBinding.gameAcceptSingBtn.setOnClickListener {
            mViewBinding.gameAcceptAnimation?.removeAllAnimatorListeners()
            listener?.onHide()
            this.gone()
        }
        mViewBinding.let {
            // stretch the countdown animation over the choose duration
            it.gameAcceptAnimation.speed = 3f / MatchGameHelper.turnUserChooseDuration.toFloat()
            MatchGameAnimator.playLottie(it.gameAcceptAnimation, assetName = "match_game/take_turns_count_down.json")
            it.gameAcceptAnimation.addAnimatorListener(this)
        }
    }

    fun release() {
        gone()
        mViewBinding.gameAcceptAnimation.clearAnimation()
        lifecycleOwner = null
        listener = null
    }

    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * Runs only while this listener is still registered. Both buttons remove it first, so after a
     * button press this does not run.
     */
    override fun onAnimationEnd(animation: Animator) {
        mViewBinding.gameAcceptAnimation.clearAnimation()
        gone()
        listener?.onShowStart()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    fun setLiveMGViewClickListener(ls:MatchGameAnimationView) {
        this.listener = ls
    }
    companion object {
        fun create(context: Context, parent: ViewGroup): LiveMGUserSingAcceptWidget {
            // Inflating against the parent gives the view layout params from it without attaching
            // it. The cast holds only while the layout's root element is this class.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_live_mg_user_sing_accept_widget, parent, false)
            return view as LiveMGUserSingAcceptWidget
        }
    }

}
