/*
 * Scales pages vertically as a ViewPager2 swipes, so the centred page is full height and its
 * neighbours shrink. Only scaleY changes, and width and position are left alone.
 */
package com.telmezo.android.renvolix.avatar.avatarself

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    companion object {
        private const val MIN_SCALE_Y = 0.8f
    }

    override fun transformPage(page: View, position: Float) {
        when {
            position >= 1f -> {
                page.scaleY = MIN_SCALE_Y
            }
            position <= -1f -> {
                page.scaleY = MIN_SCALE_Y
            }
            position < 0f -> {
                // Height grows linearly toward the centre. For example, position -0.5 gives 0.8 +
                // 0.5 × 0.2 = 0.9, and position 0 gives 1.0 in the else branch.
                page.scaleY = MIN_SCALE_Y + (1 + position) * (1 - MIN_SCALE_Y)
            }
            else -> {
                page.scaleY = MIN_SCALE_Y + (1 - position) * (1 - MIN_SCALE_Y)
            }
        }
    }
}
