package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import com.telmezo.android.renvolix.data.bean.Song

/** The binder that makes a song the current song of the sing flow before its pages open. */
object SingLauncher {
    fun getLauncher(): (Context, Song) -> Unit = defaultSongBinder()
}
