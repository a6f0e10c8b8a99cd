/*
 * Function object that forwards an Int straight to the fragment's playVideo.
 */
package com.telmezo.android.renvolix.section.discover.moment

internal class MomentFragmentG(private val receiver: MomentFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) = receiver.playVideo(p1)
}
