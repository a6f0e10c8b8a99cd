/*
 * Loads a song's lyric and exposes the part inside the song's clip range to the UI. load checks
 * LyricCache first and, on a miss, startDecrypt reads the lyric file on an io thread and caches
 * it. Both paths set mFmLyric and then call processLyric, which posts the kept lines and the
 * offsets into them.
 */
package com.telmezo.android.renvolix.section.singnew.preview.cut

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.lyric.LyricLine
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SingCutAudioViewModel(val app: Application, val song: Song) : AndroidViewModel(app) {
    val mFmLyric = MutableLiveData<Boolean>()
    val mLyric = MutableLiveData<List<LyricLine>>()
    /**
     * These are offsets into the list posted to mLyric, not into the full lyric, and are left
     * unchanged when there are no lines.
     */
    var startIndex: Int = 0
    var endIndex: Int = 0

    private val mDisposable = CompositeDisposable()

    private fun startDecrypt() {
        mDisposable.add(
            Single.create<Lyric> {
                it.onSuccess(
                    AesUtil.getDataWithTextpassword2(
                        song.localLyricPath,
                        Lyric::class.java, hashMapOf(
                            "record_id" to (song.localRecordId ?: ""),
                            "song_id" to song.id.toString(),
                            "url" to song.lyricPath.toString(),
                            "is_login" to AccountManager.instance.isLoggedIn().toString()
                        )
                    ) as Lyric
                )
            }.subscribeOn(
                Schedulers.io()
            )
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribeBy(
                    {
                        // On failure only a log line is written, and neither LiveData is set.
                        DebugLog.logDebug("startDecrypt err ${it.message}")
                    },
                    {

                        LyricCache.getLazyInstance().putLyricBySong(song.id, song.aimMixType, it)
                        mFmLyric.value = it.meta.lyricSource == Lyric.LYRIC_DRAW_LINE
                        processLyric(it)
                    }
                )
        )
    }

    /**
     * On a cache hit this sets mFmLyric.value directly, so it must be called on the main thread.
     */
    fun load() {
        val cacheLyric =
            LyricCache.getLazyInstance().getLyricBySong(song.id, song.aimMixType)
        if (null != cacheLyric) {
            mFmLyric.value = cacheLyric.meta.lyricSource == Lyric.LYRIC_DRAW_LINE
            processLyric(cacheLyric)
        } else {
            startDecrypt()
        }
    }

    private fun processLyric(lyric: Lyric) {
        lyric.lyricLineList?.let {
            if (it.isNotEmpty()) {
                val result = mutableListOf<LyricLine>()
                it.toList().forEachIndexed { index, lyricLine ->
                    if (index in song.srcClipStartIndex..song.srcClipEndIndex) {
                        result.add(lyricLine)
                    }
                }
                // With realClipStartPosition 4 and srcClipStartIndex 3, startIndex is 1, the
                // second kept line.
                startIndex = song.realClipStartPosition - song.srcClipStartIndex
                endIndex = song.realClipEndPosition - song.srcClipStartIndex
                mLyric.postValue(result)
            }
        }
    }


    override fun onCleared() {
        RxUtils.disposeIfActive(mDisposable)
        super.onCleared()
    }
}
