/*
 * Declares a single callback through which a song pick is handed on together with a string naming
 * where the pick came from.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.data.bean.Song

/**
 * 点击切歌的监听器
 */
interface SongSwitchListener {
    fun switchSong(song: Song?, refer: String)
}
