package com.telmezo.android.renvolix.common.gift

import pl.droidsonroids.gif.GifImageView

/**
 * 当前动画播放状态
 */
data class ImagePlayStateBean(
    val iv: GifImageView,
    private val index: Int,
    var isPlay: Boolean = false
)
