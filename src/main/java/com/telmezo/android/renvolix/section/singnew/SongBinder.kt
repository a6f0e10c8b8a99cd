package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import com.telmezo.android.renvolix.app.SingNewProvider
import com.telmezo.android.renvolix.data.bean.Song
import dagger.hilt.android.EntryPointAccessors

/**
 * Puts a song into the shared SingRepository, where the sing, preview and publish pages read it.
 */
fun defaultSongBinder(): (Context, Song) -> Unit = { context, song ->
    EntryPointAccessors.fromApplication(context.applicationContext, SingNewProvider::class.java)
        .singNew.setCurrentSong(song)
}
