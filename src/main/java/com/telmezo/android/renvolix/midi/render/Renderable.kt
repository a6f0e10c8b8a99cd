package com.telmezo.android.renvolix.midi.render

/**
 * 更新可能かつ描画可能
 */
interface Renderable {
    /** A hint for the sing avatar: 0 default, 1 low, 2 middle, 3 high (the sung pitch in the range). */
    fun showHint(type: Int)
}
