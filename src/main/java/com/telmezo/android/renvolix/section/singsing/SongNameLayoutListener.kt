/*
 * After layout, narrows the song name so that the name and the song label fit side by side in
 * their container. The listener then removes itself, so the check runs once.
 */
package com.telmezo.android.renvolix.section.singsing

import android.view.ViewTreeObserver
import com.telmezo.android.renvolix.utils.DisplayUtils

internal class SongNameLayoutListener(private val fragment: SingingGroundFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val songNameContainer = fragment.mViewBinding.songNameContainer
        val containerWidth = songNameContainer?.width.orDefault()
        // Widths are measured from the text with each view's paint rather than from the view's
        // current width, so they reflect the full unwrapped text.
        val songNameWidth = fragment.mViewBinding.songNameText?.let { tv ->
            tv.paint?.measureText(tv.text?.toString().orEmpty())
        }.orDefault().toInt()
        val songLabelWidth =
            fragment.mViewBinding.songLabelText?.let { it.paint?.measureText(it.text?.toString().orEmpty()) }
                .orDefault().toInt()

        // Example: with a container of 300 px, a label of 80 px, a name of 250 px, and 4 dp equal
        // to 12 px, the total is 342, which is more than 300. If 2 dp is 6 px, the name width
        // becomes 300 - 80 - 6 - 12 = 202.
        if (songNameWidth + songLabelWidth + DisplayUtils.dpIntToPx(4) > containerWidth) {
            val maxWidth =
                containerWidth - songLabelWidth - DisplayUtils.dpIntToPx(2) - DisplayUtils.dpIntToPx(
                    4
                )
            fragment.mViewBinding.songNameText?.width = maxWidth.toInt()
        }
        // Remove global layout listener to prevent further calls
        songNameContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
