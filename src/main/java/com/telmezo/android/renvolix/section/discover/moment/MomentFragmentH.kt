/*
 * Function object that forwards a nullable Int straight to the fragment's stopVideo.
 */
package com.telmezo.android.renvolix.section.discover.moment

private class MomentFragmentH(private val receiver: MomentFragment) : (Int?) -> Unit {
    override fun invoke(p1: Int?) = receiver.stopVideo(p1)
}
