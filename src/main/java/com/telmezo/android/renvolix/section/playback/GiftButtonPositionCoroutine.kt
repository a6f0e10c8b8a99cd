/*
 * After a 100 ms delay, moves the fragment's gift image horizontally to the gift button's window x
 * position plus 21 dp.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import kotlinx.coroutines.delay

class GiftButtonPositionCoroutine(private val giftBtn: ConstraintLayout?, private val fragment: PlaybackFragment) {
    suspend fun run() {
        delay(100)
        val position = IntArray(2)
        // With a null giftBtn the array stays zeroed, so the image is placed 21 dp from the
        // window's left edge.
        giftBtn?.getLocationInWindow(position)
        val leftX = position[0] + DisplayUtils.dpFloatToPx(21f)
        val binding = fragment.mViewBinding as FragmentPlaybackBinding
        binding.imgGiftBtn.x = leftX
    }
}
