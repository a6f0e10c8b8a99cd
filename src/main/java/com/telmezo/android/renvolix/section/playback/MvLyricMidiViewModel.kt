/*
 * Loads the pitch patch for an MV and turns playback progress into MidiUnit values for scoring.
 * requestMidiAndLyricByMv first rejects mvType 3. For a cached MV it tries the in-memory
 * PatchFileCache, then decrypts and parses the local file. If the MV is not cached, or parsing
 * gives nothing, it downloads the file off the main thread and parses it there. Each success lands
 * in patchFileResp, and failures post codes to error (4 for a rejected type, 1 for a failed
 * download or parse). setProgress reads the latest patchFileResp value, so it does nothing until a
 * patch has arrived.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.PatchFileBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.cache.PatchFileCache
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.MidiPatchCrypto
import com.telmezo.basic.view.midi.MidiUnit
import schedulers.IoScheduler
import mainthread.MainScheduler
import logging.Logger2
import io.reactivex.rxkotlin.subscribeBy
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class MvLyricMidiViewModel : BaseViewModel() {

    val error = MutableLiveData<Int>()
    val songResp = MutableLiveData<Song>()
    val scoreMidiUnitResp = MutableLiveData<MidiUnit>()
    val patchFileResp = MutableLiveData<PatchFileBean>()

    var isChorus: Boolean = false

    fun requestMidiAndLyricByMv(context: Context, mv: MV) {
        mv.mvType?.let {
            // A null mvType is not rejected and goes on to loading.
            if (it == 3) {
                error.value = 4
                return
            }
        }

        val songDownloadHelper = SongDownloadHelper.getInstance(context)
        if (songDownloadHelper.isMvCached(mv)) {
            // The cache is keyed by recordTrackUrl, so a null URL throws here.
            var patchFileBean: PatchFileBean? =
                PatchFileCache.getInstance()
                    .getPatchFile(mv.recordTrackUrl!!)
            if (patchFileBean == null) {
                // On a cache miss, the local file is decrypted and parsed as JSON.
                val jsonData = MidiPatchCrypto.decryptFile(mv.localRecordTrackPath, 1)
                patchFileBean =
                    GsonUtils.getInstance().gson.fromJson(jsonData, PatchFileBean::class.java)
            }
            if (patchFileBean != null) {
                // The entry is written again even when it came from the cache, which leaves the
                // same patch under the same key.
                PatchFileCache.getInstance()
                    .putPatchFile(mv.recordTrackUrl!!, patchFileBean)
                patchFileResp.postValue(patchFileBean!!)
                DebugLog.log(
                    Logger2.tag("MIDI"),
                    "patchFile_success=====songId=" + mv.songId + "+" + " mvId=" + mv.mvId + "+" + " localRecordTrackPath=" + mv.localRecordTrackPath + " " + patchFileBean
                )
            } else {
                // A cached MV whose file gives no patch is downloaded again.
                downloadSingingScore(context, mv)
            }
        } else {
            downloadSingingScore(context, mv)
        }
    }

    @SuppressLint("CheckResult")
    private fun downloadSingingScore(context: Context, mv: MV) {
        SongDownloadHelper.getInstance(context)
            .getMvDownloadInfo(mv)
            .reduce { t1: DownloadInfo, t2: DownloadInfo -> t2 }
            .map { downloadInfo: DownloadInfo ->
                DebugLog.log(
                    Logger2.tag("MIDI"),
                    "download_file=====songId=" + mv.songId + "+" + " mvId=" + mv.mvId + "+" + " localRecordTrackPath=" + downloadInfo.finalFilePath + " url=" + mv.recordTrackUrl
                )
                // The downloaded path is stored on the MV object passed in.
                mv.localRecordTrackPath = downloadInfo.finalFilePath
                val jsonData =
                    MidiPatchCrypto.decryptFile(downloadInfo.finalFilePath, 1)
                val patchFileBean: PatchFileBean? =
                    GsonUtils.getInstance().gson.fromJson(
                        jsonData,
                        PatchFileBean::class.java
                    )
                DebugLog.log(Logger2.tag("MIDI"), "jsonData=====$jsonData")
                patchFileBean?.let {
                    PatchFileCache.getInstance()
                        .putPatchFile(mv.recordTrackUrl!!, it)
                }
                // A null parse result throws here, which reaches onError and posts error 1.
                patchFileBean!!
            }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy(onError = {
                error.postValue(1)
            }, onSuccess = {
                DebugLog.log(Logger2.tag("MIDI"), "patchFile_success=====$it")
                patchFileResp.postValue(it)
            }).run { addDisposable(this) }
    }



    /**
     * Example: with sampleInterval 20 and progress 1234, the index is 61, the unit length is 0.02
     * and the start time is 1.234.
     */
    fun setProgress(progress: Long) {
        // Until a patch is posted, progress updates are dropped.
        if (patchFileResp.value == null) {
            return
        }
        val sampleInterval = patchFileResp.value?.sampleInterval?.toLong() ?: 20L
        val currentIndex = (progress / sampleInterval).toInt()
        // A null pitchNotes counts as size 0, so no unit is emitted.
        if (currentIndex >= patchFileResp.value!!.pitchNotes?.size ?: 0) {
            return
        }
        DebugLog.log(
            Logger2.tag("MvLyricMidiViewModel"),
            "pitchSize: ${patchFileResp.value!!.pitchNotes?.size}" +
                    "  currentIndex: $currentIndex" +
                    "   note-value:${patchFileResp.value?.pitchNotes!![currentIndex]}"
        )
        val unit = MidiUnit(sampleInterval / 1000f,
            getStartTime(progress / 1000f), patchFileResp.value?.pitchNotes!![currentIndex].toInt(), 0, 0, 0, currentIndex)
        // Uses setValue, so this method must run on the main thread.
        scoreMidiUnitResp.value = unit
    }

    private fun getStartTime(value: Float): Float {
        // Japanese symbols use '.' as the decimal separator, so the formatted text always parses
        // with toFloat. The value is rounded to three decimals, for example 1.2346 becomes 1.235.
        val df = DecimalFormat("0.000", DecimalFormatSymbols(Locale.JAPAN))
        val convertedValue = df.format(value).toFloat()
        DebugLog.log(Logger2.tag("MvLyricMidiViewModel"), "startTime ======== ${df.format(value)}")
        return convertedValue
    }
}
