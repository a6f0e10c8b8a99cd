/*
 * Adapts the SVGA parser's completion callback to a coroutine continuation, so a parse can be
 * awaited as a nullable video entity.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CarriageVideoLoadCallback(
        val continuation: Continuation<SVGAVideoEntity?>
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        continuation.resume(videoItem)
    }

    /**
     * Failure yields null rather than an exception.
     */
    override fun onError() {
        continuation.resume(null)
    }
}
