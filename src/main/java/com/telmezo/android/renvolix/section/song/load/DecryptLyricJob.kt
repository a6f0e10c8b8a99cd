/*
 * Reads the song's local lyric file into the shared lyric reference and returns true, or logs any
 * Throwable through the view model and returns false instead of letting it escape.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric

class DecryptLyricJob(private val lyricRef: Ref<Lyric>,
                      private val song: Song,
                      private val extra: HashMap<String, String>,
                      private val viewModel: SongLoadViewModel) {
    suspend fun run(): Boolean {
        return try {
            // If checkChangeUgcLyric then throws, lyricRef already holds the read Lyric, and that
            // value goes to the log.
            lyricRef.element = AesUtil.getDataWithTextpassword2(song.localLyricPath, Lyric::class.java, extra)
            lyricRef.element?.let { Lyric.checkChangeUgcLyric(it) }
            true
        } catch (t: Throwable) {
            viewModel.appLogDecrypt(null, lyricRef.element, t)
            false
        }
    }
}
