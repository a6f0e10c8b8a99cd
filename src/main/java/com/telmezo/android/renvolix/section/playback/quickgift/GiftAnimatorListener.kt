/*
 * Listens to a PlaybackGift's slide-in animation: it makes the gift view visible when the
 * animation starts and, once it ends, posts the gift's fold runnable on its handler 10000 ms
 * later.
 */
package com.telmezo.android.renvolix.section.playback.quickgift

import android.animation.Animator
import com.telmezo.android.renvolix.utils.visible

class GiftAnimatorListener(private val gift: PlaybackGift) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        gift.mHandler.postDelayed(gift.mGiftFlodRunnable, 10000)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        gift.visible()
    }
}
