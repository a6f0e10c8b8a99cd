/*
 * Runs once a lyric download completes. It logs the local path, reads the lyric file into the
 * shared reference and caches it, then logs the time since startTick. It then posts loadState 2,
 * or publishes the lyric and, unless lyricOnly is set, continues with the remaining downloads.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric

class LyricDecryptAction(
        private val extra: HashMap<String, String>,
        private val viewModel: SongLoadViewModel,
        private val lyricRef: Ref<Lyric>,
        private val startTick: Long,
        private val lyricOnly: Boolean) : Function0<Unit> {

    override fun invoke() {
        // extra is the caller's map, so this key stays in it for every later event logged with the
        // same map.
        extra["localLyricPath"] = viewModel.song.localLyricPath.toString()
        AppLog.logDevEventExtra("sing", "download_lyric_complete", extra)
        // Nothing catches a Throwable here, so a failing read or check ends the method before any
        // state is posted.
        lyricRef.element = AesUtil.getDataWithTextpassword2(viewModel.song.localLyricPath, Lyric::class.java, extra)
        lyricRef.element?.let { Lyric.checkChangeUgcLyric(it) }
        lyricRef.element?.let { LyricCache.instance.putLyricBySong(viewModel.song.id, viewModel.song.aimMixType, it) }
        SingLogger.logCostTime("lyric", System.currentTimeMillis() - startTick)
        if (lyricRef.element == null) {
            viewModel.loadState.postValue(2)
            AppLog.logDevEventExtra("sing", "download_lyric_decrypt_fail", extra)
        } else {
            AppLog.logDevEventExtra("sing", "download_lyric_decrypt_success", extra)
            viewModel.mLyricData.postValue(lyricRef.element)
            if (!lyricOnly) {
                viewModel.startDownloadWithoutLyric(extra, startTick, false)
            }
        }
    }

}
