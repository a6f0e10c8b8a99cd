/*
 * On a lyric download error, clears the lyric reference, posts loadState 2 and logs the failure,
 * adding details to the shared extra map.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.basic.view.lyric.Lyric

class LyricDownloadErrorHandler(private val lyricRef: Ref<Lyric>,
                                private val viewModel: SongLoadViewModel,
                                private val extra: HashMap<String, String>) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        lyricRef.element = null
        viewModel.loadState.postValue(2)
        // A null message or progress is written as the text "null", while a null path becomes an
        // empty string.
        extra["error_message"] = it.message.toString()
        extra["progress"] = viewModel.currentProgress.value.toString()
        extra["localLyricPath"] = viewModel.song.localLyricPath ?: ""
        AppLog.logDevEventExtra("sing", "download_lyric_fail", extra)
    }
}
