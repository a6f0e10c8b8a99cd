/*
 * Shows the sing-turn banner of a match game, either as a per-second countdown for the user's own
 * turn or as a one-line notice about another player, and hides it otherwise. startHintTimeDown
 * shows the round index and countdown and starts a CountDownTimer; when the timer finishes, it
 * hides the banner and resets the counter. Each notice method cancels that timer, hides the index,
 * countdown and spacer, then swaps the background and text. The binding is set only in
 * onFinishInflate, so the widget must come from layout inflation, as create does, before any show
 * method runs.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutLiveMgSingHintWidgetBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameHelper
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import java.util.concurrent.atomic.AtomicInteger

class LiveMGSingHintWidget :ConstraintLayout{

    private var lifecycleOwner : LifecycleOwner? = null
    private var listener : MatchGameAnimationView? = null
    private lateinit var mViewBinding: LayoutLiveMgSingHintWidgetBinding
    private var timeDownLatch : CountDownTimer? = null
    /**
     * Holds the seconds shown in the countdown. It is replaced with a fresh AtomicInteger, not
     * set, at every start, stop and release, each time with the configured choose duration.
     */
    private var timeDownCount : AtomicInteger
        = AtomicInteger(MatchGameHelper.instance.turnUserChooseDuration)


    companion object {
        // Inflates with attachToRoot false, so the caller must add the widget to parent itself.
        // The cast holds only if the layout's root element is this class.
        fun create(context: Context, parent: ViewGroup)
                : LiveMGSingHintWidget {
            return LayoutInflater.from(context)
                .inflate(R.layout.layout_live_mg_sing_hint_widget, parent, false) as LiveMGSingHintWidget
        }
    }



    constructor(context:Context) : this(context,null)

    constructor(context:Context,attrs:AttributeSet?) : this(context,attrs,0)

    constructor(context:Context,attrs:AttributeSet?,defStyleAttr:Int) : super(context,attrs,defStyleAttr)


    /**
     * Runs from onFinish, so the cancel here acts on a timer that has already ended. Resetting the
     * counter readies the widget for the next turn.
     */
    private fun stopHintTimeDown() {
        this.setGone()
        timeDownCount = AtomicInteger(MatchGameHelper.instance.turnUserChooseDuration)
        timeDownLatch?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The children exist only once inflation has finished, so this is the earliest point to
        // bind. The widget starts hidden.
        mViewBinding = LayoutLiveMgSingHintWidgetBinding.bind(this)
        this.setGone()
    }

    /**
     * Nulls the timer, so later cancel calls do nothing. The binding is kept, so the widget can be
     * shown again.
     */
    fun release() {
        this.setGone()
        lifecycleOwner = null
        listener = null
        timeDownLatch?.cancel()
        timeDownLatch = null
        timeDownCount = AtomicInteger(MatchGameHelper.instance.turnUserChooseDuration)
    }


    fun bindLifecycleOwner(){
        // If the view tree has no owner yet, for example before attachment, the previously stored
        // owner is kept.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this) ?: return
        this.lifecycleOwner =lifecycleOwner
    }


    fun startHintTimeDown(roundIndex : Int) {
        this.setVisible()
        // These three views must be made visible again because every notice method leaves them
        // gone.
        mViewBinding.gameSingUserIndex?.setVisible()
        mViewBinding.gameSingHintTimeDown?.setVisible()
        mViewBinding.spaceHolder1?.setVisible()
        mViewBinding.gameSingUserIndex?.text = "$roundIndex"
        mViewBinding.gameSingHintText?.setTextRes(R.string.live_mg_my_turn)
        this.setBackgroundRes(R.drawable.live_mg_live_mg_sing_hint_bg_self)
        val chooseDuration = MatchGameHelper.instance.turnUserChooseDuration
        timeDownCount = AtomicInteger(chooseDuration)
        // Cancels any running countdown first, so two timers never decrement the same counter.
        timeDownLatch?.cancel()
        // counts down once per second for the configured choose duration, then hides the hint
        timeDownLatch = object : CountDownTimer(chooseDuration * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                 // The shown number comes from timeDownCount, not millisUntilFinished; both start
                 // from the same configured duration.
                 // CountDownTimer calls onTick right after start, so a duration of 10 shows 9
                 // first.
                 val time = timeDownCount.decrementAndGet()
                 mViewBinding.gameSingHintTimeDown.text = "$time"
            }

            override fun onFinish() {
                 stopHintTimeDown()
            }
        }
        timeDownLatch?.start()
    }


    fun showGiveUpSingHint(){
        // cancel does not call onFinish, so the banner stays visible with this notice and the
        // counter is left where it stopped until the next start resets it.
        timeDownLatch?.cancel()
        this.setVisible()
        mViewBinding.gameSingUserIndex?.setGone()
        mViewBinding.gameSingHintTimeDown?.setGone()
        mViewBinding.spaceHolder1?.setGone()
        this.setBackgroundRes(R.drawable.live_mg_live_mg_sing_hint_bg_others)
        mViewBinding.gameSingHintText?.setTextRes(R.string.live_mg_user_give_up)
    }


    fun showNoticeOtherGrabHint() {
        timeDownLatch?.cancel()
        this.setVisible()
        mViewBinding.gameSingUserIndex?.setGone()
        mViewBinding.gameSingHintTimeDown?.setGone()
        mViewBinding.spaceHolder1?.setGone()
        this.setBackgroundRes(R.drawable.live_mg_live_mg_sing_hint_bg_others)
        mViewBinding.gameSingHintText?.setTextRes(R.string.live_mg_turn_for_other_grab)
    }



    fun showNoticeAudienceOtherGrabHint() {
        timeDownLatch?.cancel()
        this.setVisible()
        mViewBinding.gameSingUserIndex?.setGone()
        mViewBinding.gameSingHintTimeDown?.setGone()
        mViewBinding.spaceHolder1?.setGone()
        this.setBackgroundRes(R.drawable.live_mg_live_mg_sing_hint_bg_others)
        mViewBinding.gameSingHintText?.setTextRes(R.string.live_mg_audience_turn_for_other_grab)
    }


    fun setLiveMGViewClickListener(ls : MatchGameAnimationView){
        listener = ls
    }


    /**
     * Only changes visibility. A running countdown keeps ticking and will call stopHintTimeDown
     * when it ends.
     */
    fun hide(){
        this.setGone()
    }

}
