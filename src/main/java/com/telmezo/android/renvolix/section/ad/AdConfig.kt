package com.telmezo.android.renvolix.section.ad

object AdConfig{
    /**
     * A fixed one-second delay, the same on every screen density.
     */
    val delaySeconds: Int = 1
}
