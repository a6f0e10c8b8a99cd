/*
 * Shows and hides one of four drop-gift view groups along with its animator, and after a finished
 * run asks the fragment to check for another gift.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import android.animation.Animator
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class DropGiftAnimatorListener(private val dropGiftIndex: Int, private val fragment: CarriageFragment): Animator.AnimatorListener {

    /**
     * Indexes 0 to 2 map to groups 1 to 3; any other index maps to group 4.
     */
    private fun dropGiftGroup() = when(dropGiftIndex) {
        0 -> fragment.mViewStubViewBinding?.christmasCarriageDropGift1Group
        1 -> fragment.mViewStubViewBinding?.christmasCarriageDropGift2Group
        2 -> fragment.mViewStubViewBinding?.christmasCarriageDropGift3Group
        else -> fragment.mViewStubViewBinding?.christmasCarriageDropGift4Group
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        dropGiftGroup()?.setGone()
        fragment.checkDropGiftToShow()
    }

    /**
     * Cancel only hides the group; unlike end, it does not ask the fragment for the next gift.
     */
    override fun onAnimationCancel(animation: Animator) {
        dropGiftGroup()?.setGone()
    }

    override fun onAnimationStart(animation: Animator) {
        dropGiftGroup()?.setVisible()
    }
}
