package com.telmezo.android.renvolix.live.data

/**
 * @param pullUrl 播放直播流，拉流
 */
data class PULL(val pullUrl: String? = null) : LiveState()
