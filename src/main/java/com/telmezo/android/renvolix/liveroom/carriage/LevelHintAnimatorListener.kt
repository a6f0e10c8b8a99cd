/*
 * Loops the level hint animation: each finished run toggles the fragment's currentShowLevelHint
 * flag and restarts the same animator after a 3-second delay, but only while the carriage status
 * is Ongoing.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import android.animation.Animator
import android.animation.ValueAnimator
import com.telmezo.android.renvolix.utils.setVisible

class LevelHintAnimatorListener(private val fragment: CarriageFragment, private val animator: ValueAnimator): Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        fragment.viewWidth.let {
            fragment.currentShowLevelHint = !fragment.currentShowLevelHint
            (animator as? ValueAnimator)?.startDelay = 3000
            if (fragment.viewModel.christmasCarriageStatus.value is CarriageStatus.Ongoing) {
                animator.start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        fragment.mViewBinding.christmasCarriageHintLevel?.setVisible()
        fragment.mViewBinding.christmasCarriageHintLeave?.setVisible()
    }
}
