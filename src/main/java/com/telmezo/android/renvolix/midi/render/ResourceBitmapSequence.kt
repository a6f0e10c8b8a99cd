/*
 * Feeds BitmapAnimation frames decoded from the resource IDs listed by getStarFrames, and reports
 * a fixed 375 by 812 size. Each load passes the previously decoded bitmap as inBitmap, so the
 * decoder may reuse its memory. A caller still holding an earlier frame can therefore see it
 * overwritten.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class ResourceBitmapSequence(context: Context,
                             resources: Resources,
                             midiContext: MidiLayout,
                             assetContext: MidiLineResources)
    : BitmapAnimation(context, resources, midiContext, assetContext) {

    override val width: Int
        get() = 375
    override val height: Int
        get() = 812

    override val frameCount: Int
        get() = assetContext.getStarFrames().size

    override fun loadFrame(index: Int): Bitmap {
        decodeOptions.inBitmap = frameBitmap
        val frameResId = assetContext.getStarFrames()[index]
        val bitmap = BitmapFactory.decodeResource(resources, frameResId, decodeOptions)
        // Kept so the next call can decode into it.
        frameBitmap = bitmap
        return bitmap
    }
}
