/*
 * Shrinks and fades ViewPager2 pages in proportion to their distance from the centered page.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class GalleryTransformer(val scale: Float = 0.5f) : ViewPager2.PageTransformer {
    companion object {
        const val PIVOT_VAL = 0.5f
    }
    /**
     * Position 0 is the centered page. With scale 0.5, position 0.5 gives scale 0.75 and alpha
     * 0.5, and position 1 gives scale 0.5 and alpha 0.
     */
    override fun transformPage(page: View, position: Float) {
        val scaleFactor = 1f - abs(position) * scale
        val alphaFactor = 1f - abs(position) * scale * 2
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
        page.alpha = alphaFactor
        // The pivot is at the left edge for position 1, the center for position 0 and the right
        // edge for position -1, so side pages shrink toward the middle page.
        page.pivotX = page.width * (1 - position) * PIVOT_VAL
        page.pivotY = page.height * PIVOT_VAL
    }
}
