/*
 * Routes taps on SVGA click areas to the fragment's box-opening method by matching the tapped key
 * against boxKeys.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import com.opensource.svgaplayer.SVGAClickAreaListener

class BoxClickListener(private val fragment: CarriageFragment) : SVGAClickAreaListener {

    override fun onClick(clickKey: String) {
        // Keys matching none of the first four entries are ignored, and boxKeys needs at least
        // four entries.
        when (clickKey) {
            fragment.boxKeys[0] -> fragment.openChristmasCarriageBox(0)
            fragment.boxKeys[1] -> fragment.openChristmasCarriageBox(1)
            fragment.boxKeys[2] -> fragment.openChristmasCarriageBox(2)
            fragment.boxKeys[3] -> fragment.openChristmasCarriageBox(3)
        }
    }
}
