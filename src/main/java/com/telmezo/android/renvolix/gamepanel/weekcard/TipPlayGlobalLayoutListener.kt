package com.telmezo.android.renvolix.gamepanel.weekcard

import android.view.View
import android.view.ViewTreeObserver

/**
 * Places the play tip bubble once it has been measured: centred over the tapped day item, just
 * above it. position is the item's offset inside the dialog's root; the listener removes itself
 * after the first layout.
 */
internal class TipPlayGlobalLayoutListener(
    private val fragment: WeekCardDialogFragment,
    private val position: IntArray,
    private val itemView: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (!fragment.isAdded || fragment.view == null) return
        val bubble = fragment.mViewBinding.playTipBubble
        bubble.viewTreeObserver.removeOnGlobalLayoutListener(this)
        bubble.x = position[0] + (itemView.width - bubble.width) / 2f
        bubble.y = (position[1] - bubble.height).toFloat()
    }
}
