/*
 * Stateless singleton that starts the given drawable; a null drawable is silently skipped.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable

internal object FrameSequenceStartAction : (FrameSequenceDrawable?) -> Unit {
    override fun invoke(drawable: FrameSequenceDrawable?) {
        drawable?.start()
    }
}
