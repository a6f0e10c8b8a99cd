package com.telmezo.android.renvolix.section.singnew.preview

import com.google.common.reflect.TypeToken
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ReportMvUnpublishRequestBody
import com.telmezo.android.renvolix.data.bean.ShowTipsResp
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongPhraseScore
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQConfig
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.SingRecordState2
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.MidiUnit
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingPreviewViewModel(val app: Context) : ViewModel() {

    /**
     * Subclassing TypeToken keeps the generic element type at runtime, which erasure would
     * otherwise lose when deserializing lists.
     */
    class SkillEventListType : TypeToken<java.util.ArrayList<SkillMidiEvent>>()

    class MidiUnitListType : TypeToken<java.util.ArrayList<MidiUnit>>()

    class SongScoreMapType : TypeToken<Map<Int, SongPhraseScore>>()

    /**
     * Must be assigned before initEQ or any handler runs; reading it earlier throws.
     */
    lateinit var song: Song
    val lyric = MutableLiveData<Lyric>()
    val playerToPrepare = MutableLiveData<Boolean>()
    val updateLyric = MutableLiveData<Boolean>()
    val mvDeleteError = MutableLiveData<Boolean>()
    val eqConfigs = MutableLiveData<List<EQConfig>>()

    private fun mergeFail(failFunc: () -> Unit) {
        failFunc()
    }

    private fun mergeResult(result: Boolean, successFunc: (localPath: String) -> Unit, resultLocalPath: String, failFunc: () -> Unit) {
        // Dismissed before branching, so the loading dialog closes on both success and failure.
        LoadingDialog.dismissDialog()

        if (result) {
            successFunc(resultLocalPath)
        } else {
            mergeFail(failFunc)
        }
    }

    private fun mergeError(failFunc: () -> Unit) {
        failFunc()
    }

    private fun initEQ(list: List<EQConfig>) {
        // Runs on Main because the LiveData values below are set synchronously with value, not
        // posted.
        viewModelScope.launch(Dispatchers.Main) {
            eqConfigs.value = list
            // the last config matching the song's EQ id wins; defaults to the first one
            var selectedIndex = 0
            eqConfigs.value?.forEachIndexed { index, config ->
                if (config.id == song.eqId) {
                    selectedIndex = index
                }
            }
            selectEQ(selectedIndex)
        }
    }

    fun selectEQ(position: Int) {

    }

    private object DecryptErrorLogger : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            DebugLog.logError("startDecrypt err ${t.message}")
        }
    }

    inner class DownloadErrorHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            // postValue lets this run off the main thread; the player is still prepared after a
            // failed download.
            playerToPrepare.postValue(true)

            AppLog.logLabelEvent("sing", "download_music_error")

            if (song.vocalType == 2) {
                mvDeleteError.postValue(true)
            }
            app.toastErrorDefault(t)
        }
    }

    /**
     * Keys the cache by the song passed in, not the current song, so a late load is stored under
     * the song it was requested for.
     */
    inner class LyricLoadedHandler(private val whichSong: Song) : (Lyric) -> Unit {
        override fun invoke(lyric: Lyric) {
            LyricCache.lazyInstance.putLyricBySong(whichSong.id, whichSong.aimMixType, lyric)
            // Uses value, so this must be invoked on the main thread.
            this@SingPreviewViewModel.lyric.value = lyric
            updateLyric.value = true
        }

    }

    private object IgnoreResponse : (Any) -> Unit {
        override fun invoke(p1: Any) {
            // do nothing
        }
    }
    private object IgnoreThrowable : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // do nothing
        }
    }
    private object NoOpBooleanCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            // do nothing
        }
    }

    private fun reportUnPublish() {
        viewModelScope.launch {
            val recordId = SingRecordState2.consumeRecordId()
            // Nothing is reported when no record id is available.
            if (recordId != null) {
                val mvUnPublishResult = HttpManager.api
                        .reportMvUnpublish(ReportMvUnpublishRequestBody(recordId))
                // Both success and failure are discarded, so a failed report stays silent.
                mvUnPublishResult.unwrapWithCallbacks(
                        IgnoreResponse,
                        IgnoreThrowable)
            }
        }
    }

    class ShowTipsCallback(
            private val callback: (ShowTipsResp?) -> Unit
    ) : (ShowTipsResp) -> Unit {
        override fun invoke(resp: ShowTipsResp) {
            callback.invoke(resp)
        }

    }

    class ShowTipsFailCallback(
            private val callback: (ShowTipsResp?) -> Unit
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            DebugLog.logVerbose("SingPreview requestShowTips fail")
            // A failure reaches the callback as null, the same shape as having no tips.
            callback.invoke(null)
        }

    }

}
