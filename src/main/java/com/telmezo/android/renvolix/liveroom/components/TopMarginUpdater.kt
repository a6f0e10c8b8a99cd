/*
 * Sets the held layout params' top margin to 29 dp in pixels on each invoke, without requesting a
 * relayout.
 */
package com.telmezo.android.renvolix.liveroom.components

import android.view.ViewGroup
import com.telmezo.android.renvolix.utils.DensityUtils2

internal class TopMarginUpdater(
    private val params: ViewGroup.MarginLayoutParams
) : () -> Unit {
    override fun invoke() {
        params.topMargin = DensityUtils2.dpIntToPxInt(29)
    }

}
