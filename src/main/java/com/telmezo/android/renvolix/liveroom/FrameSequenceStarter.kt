/*
 * Starts a FrameSequenceDrawable's animation when called; a null drawable is skipped without
 * error.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable

internal object FrameSequenceStarter : (FrameSequenceDrawable?) -> Unit {

    override fun invoke(drawable: FrameSequenceDrawable?) {
        drawable?.start()
    }

}
