/*
 * Creates a drawable for an SVGA video, pairing it with a dynamic entity built from the carriage
 * data, with null passed in place of an existing entity.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity

suspend fun CarriageFragment.buildSvgaDrawable(
        videoItem: SVGAVideoEntity,
        christmasCarriage: ChristmasCarriage
): SVGADrawable {
    val dynamicEntity = createOrUpdateDynamicEntity(null, christmasCarriage)
    return SVGADrawable(videoItem, dynamicEntity)
}
