/*
 * An animator listener that acts only when an animation ends, hiding the quick-send gift text and
 * clearing the fragment's quickSendGiftHiddenJob.
 */
package com.telmezo.android.renvolix.live.fragment

import android.animation.Animator
import android.view.View

class QuickSendGiftAnimationListener(val fragment: VideoFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the text's layout space, and the safe calls skip this when the binding
        // is null.
        fragment.mViewStubQuickSendGiftViewBinding?.tvQuickSendGiftText?.visibility = View.INVISIBLE
        // The job is cleared only on end, never on cancel.
        fragment.quickSendGiftHiddenJob = null
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
