package com.telmezo.android.renvolix.section.playback

/**
 * Callbacks for when lyrics finish loading and when they are clicked.
 */
interface OnLyricListener {

    /**
     * 歌词加载完成的回调
     * @param isUgc 是否是自己合成的歌词
     */
    fun onLyricLoaded(isUgc: Boolean)

    /**
     * 歌词点击事件的回调
     */
    fun onLyricClick()

}
