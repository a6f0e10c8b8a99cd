/*
 * Shows a hint bubble that hides itself three seconds after it appears and then stays hidden. The
 * layout inflates it gone, show makes it visible and posts hideTask, and hideTask runs
 * HideRunnable on the main thread. Both automatic and manual hiding set hasHide, which blocks any
 * further show until reset or release clears it.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.view.HintBubbleView

class LiveMGSingEndHintWidget : HintBubbleView {
    companion object {
        fun create(context: Context, parent: ViewGroup): LiveMGSingEndHintWidget {
            return LayoutInflater.from(context).inflate(R.layout.layout_live_mg_sing_end_hint_widget, parent, false) as LiveMGSingEndHintWidget
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null

    private var listener: MatchGameAnimationView? = null

    private val hideRunnable = HideRunnable(this)

    // Single instance so that removeCallbacks can find the posted task
    private val hideTask = Runnable { hideRunnable.invoke() }

    constructor (context: Context) : this(context, null)
    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)


    /**
     * While true, show returns at once, so the bubble cannot reappear until reset or release sets
     * this back to false.
     */
    var hasHide = false

    fun bindLifecycleOwner() {
        val owner = ViewTreeLifecycleOwner.get(this) ?: return
        lifecycleOwner = owner
    }

    fun hide() {
        if (isVisible()) {
            setGone()
            hasHide = true
            // Cancels the pending auto-hide, so it cannot fire after a manual hide.
            this.handler?.removeCallbacks(hideTask)
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts gone, so the bubble only appears after a successful show call.
        setGone()
    }

    override fun show() {
        // Also covers a bubble that already hid itself once.
        if (hasHide) return

        if (isVisible().not()) {
            setVisible()
            hasHide = false
            this.handler?.removeCallbacks(hideTask)
            // For example, shown at t, the bubble hides at t+3000 ms unless hide or release
            // cancels it first. Removing the task first keeps at most one pending. With no
            // handler, nothing is posted and the bubble stays visible.
            this.handler?.postDelayed(hideTask, 3 * 1000)
        }
    }

    fun release() {
        setGone()

        handler?.removeCallbacks(hideTask)
        hasHide = false
        lifecycleOwner = null
        listener = null
    }

    fun reset() {
        hasHide = false
    }

    fun setHided() {
        hasHide = true
    }

    fun setLiveMGViewClickListener(ls: MatchGameAnimationView) {
        listener = ls
    }
}
