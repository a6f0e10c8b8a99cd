/*
 * A text view that starts hidden once inflated and can later be hidden or released; release clears
 * its owner and listener references.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.utils.setGone

class LiveMGLifeCountWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var listener: MatchGameAnimationView? = null
    private var lifecycleOwner: LifecycleOwner? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        this@LiveMGLifeCountWidget.setGone()
    }

    fun bindLifecycleOwner() {
        val lifecycle = ViewTreeLifecycleOwner.get(this@LiveMGLifeCountWidget)
        // If the view tree has no owner, the earlier value stays in place.
        lifecycleOwner = lifecycle ?: return
    }

    /**
     * hide the widget
     */
    fun hide() {
        this@LiveMGLifeCountWidget.setGone()
    }

    fun setLiveMGViewClickListener(ls: MatchGameAnimationView) {
        this.listener = ls
    }

    fun release() {
        this@LiveMGLifeCountWidget.setGone()
        // Dropping both references here keeps the widget from holding on to them after it is
        // discarded.
        this@LiveMGLifeCountWidget.lifecycleOwner = null
        this@LiveMGLifeCountWidget.listener = null
    }

    companion object {
        /**
         * Because the parent is null, layout_* attributes on the root are not applied, and the
         * caller must set layout params when adding the view.
         */
        fun create(context: Context) =
            LayoutInflater.from(context).inflate(
                R.layout.layout_live_mg_life_life_count_widget,
                null
            ) as LiveMGLifeCountWidget
    }
}
