/*
 * Forwards the SVGA player's finish event to an optional callback, logging it first when app
 * logging is on; pause, step and repeat events are ignored.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import com.telmezo.android.renvolix.app.App
import com.opensource.svgaplayer.SVGACallback
import logging.Logger2

class CarriageSvgaFinishCallback(private val callback: (() -> Unit)?) : SVGACallback {
    override fun onFinished() {
        if (App.isLogEnabled()) {
            Logger2.tag("christmas_carriage").log("svga fininshed")
        }
        callback?.invoke()
    }

    override fun onPause() {}

    override fun onStep(frame: Int, percentage: Double) {}

    override fun onRepeat() {}
}
