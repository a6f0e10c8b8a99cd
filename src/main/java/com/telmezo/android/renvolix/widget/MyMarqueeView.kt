/*
 * Rolls through an adapter's items one view at a time. setAdapter resets state, shows item 0
 * without animation and starts a repeating runnable that moves to the next item every interval,
 * wrapping around. Each step asks the adapter for a fresh holder and binds it, passing whether
 * that position is bound for the first time. Its view is added on top and slides up while the old
 * view slides out and is removed. Flipping stops on stopAnimation or when the view leaves its
 * window.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Shows the items of its MarqueeAdapter one at a time, rolling up to the next one every interval
 * ms while flipping. currentPosition is the item shown.
 */
open class MyMarqueeView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    open class MarqueeViewHolder(val itemView: View)

    private var adapter: MarqueeAdapter<T, MarqueeViewHolder>? = null
    private var interval = 3000L
    private var currentView: View? = null
    /**
     * Positions bound since the last setAdapter. add() is true only on a position's first bind.
     */
    private val boundOnce = HashSet<Int>()

    var currentPosition: Int = 0
        private set

    var isFlipping: Boolean = false
        private set

    private var onItemClick: ((Any, View) -> Unit)? = null

    /** A click on the shown item reports its adapter position and view. */
    fun setOnItemClickListener(listener: (Any, View) -> Unit) {
        onItemClick = listener
    }

    private val flipper = object : Runnable {
        override fun run() {
            if (!isFlipping) return
            val count = adapter?.getItemCount() ?: 0
            // With 3 items at position 2 the next is (2 + 1) % 3 = 0. The runnable reposts even
            // with 0 or 1 items, so a count that grows later starts rolling.
            if (count > 1) show((currentPosition + 1) % count, true)
            postDelayed(this, interval)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(adapter: MarqueeAdapter<T, out MarqueeViewHolder>) {
        // The holders handed back to bindViewHolder come from the same adapter's createViewHolder.
        this.adapter = adapter as MarqueeAdapter<T, MarqueeViewHolder>
        boundOnce.clear()
        removeAllViews()
        currentView = null
        currentPosition = 0
        if (adapter.getItemCount() > 0) show(0, false)
        // If already flipping, the running timer keeps its schedule.
        startAnimation()
    }

    fun setInterval(interval: Long) {
        // Zero or negative keeps the previous interval, which is 3000 ms by default.
        if (interval > 0) this.interval = interval
    }

    fun setInterval(interval: Int) = setInterval(interval.toLong())

    /** Starts rolling through the items; one item alone just stays. */
    fun startAnimation() {
        if (isFlipping) return
        isFlipping = true
        // The first roll comes one interval after start, not at once.
        postDelayed(flipper, interval)
    }

    fun stopAnimation() {
        isFlipping = false
        removeCallbacks(flipper)
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    private fun show(position: Int, animate: Boolean) {
        val adapter = adapter ?: return
        val count = adapter.getItemCount()
        if (position !in 0 until count) return
        val holder = adapter.createViewHolder(this, 0, position)
        adapter.bindViewHolder(holder, adapter.getItem(position), position, count, boundOnce.add(position))
        val old = currentView
        val view = holder.itemView
        // Each view captures its own position, so a click during the roll-out reports the item it
        // shows.
        view.setOnClickListener { v -> onItemClick?.invoke(position, v) }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        currentView = view
        currentPosition = position
        if (old == null) return
        // Before layout the height is 0, so the old view is removed without animation.
        if (animate && height > 0) {
            // The new view starts one full height below and slides to 0 in 300 ms while the old
            // one moves up by the same height. The old view is removed only when its animation
            // ends.
            view.translationY = height.toFloat()
            view.animate().translationY(0f).setDuration(ROLL_DURATION_MS).start()
            old.animate().translationY(-height.toFloat()).setDuration(ROLL_DURATION_MS)
                .withEndAction { removeView(old) }.start()
        } else {
            removeView(old)
        }
    }

    private companion object {
        const val ROLL_DURATION_MS = 300L
    }
}
