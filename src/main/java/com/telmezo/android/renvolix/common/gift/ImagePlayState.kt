package com.telmezo.android.renvolix.common.gift

import pl.droidsonroids.gif.GifImageView

/**
 * One firework view slot: the view, its slot number, and whether an effect is playing in it.
 */
class ImagePlayState(val gifView: GifImageView, val index: Int) {
    var playing = false
}
