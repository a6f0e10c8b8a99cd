package com.telmezo.android.renvolix.section.sing

import com.opensource.svgaplayer.c_2

/**
 * Every callback is a no-op, so subclasses override only the ones they need.
 */
open class SvgaCallbackAdapter : c_2 {
    override fun a(frame: Int, percentage: Double) {}

    override fun b() {}

    override fun onPause() {}

}
