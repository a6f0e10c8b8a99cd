package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import com.telmezo.android.renvolix.data.bean.Song
import dagger.hilt.android.EntryPointAccessors

/**
 * The host is looked up again on every launch rather than cached.
 */
val launcher: (Context, Song) -> Unit = { ctx, song ->
    EntryPointAccessors.fromApplication(ctx, SingHost::class.java).controller.launch(song)
}
