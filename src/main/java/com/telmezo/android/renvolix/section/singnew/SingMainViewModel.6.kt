/*
 * Decrypts a song's lyric and MIDI files off the main thread and hands the result to prepareSing,
 * and downloads UGC guide audio whose finished local path is written back into the current
 * PrepareParam. Screen state lives in MutableLiveData fields: music source, lyric, range selection
 * and the prepare parameters. Each Rx chain shown here is added to the one CompositeDisposable.
 * PrepareParam values are rebuilt with the builder and assigned whole to songPrepareReady, not
 * changed in place. For record pages, the extra log map mixes camera and preview state, the
 * configured bit rate and beauty defaults, and stores the effect features under edit_effect as a
 * JSON string.
 */
package com.telmezo.android.renvolix.section.singnew

import android.hardware.Camera
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.toJsonString
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.android.renvolix.video.beauty.BeautyResourceManager
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiIntercept
import app.event.LyricLoadedEvent
import app.eventbus.EventBusHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.LinkedHashMap

class SingMainViewModel : ViewModelWithExceptionHandler(), IPokePlayerListener {

    companion object

    /**
     * Passed through to prepareSing once decryption succeeds.
     */
    private var isTakeVideo: Boolean = false
    /**
     * A value of 1 selects play_type and play_subtype "3"; any other value gives "2" and "0".
     */
    private var recordMode: Int = 0
    /**
     * Only 1 and 2 let setupVideoRecordExtra build the extra map.
     */
    private var recordPageType: Int = 0

    private var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Read by SongUtils.getMusicSourceType and by the mv_type rule, which checks for the values 3
     * and 0.
     */
    private val musicSource: MutableLiveData<Int> = MutableLiveData()
    private val lyricData: MutableLiveData<Lyric?> = MutableLiveData()
    /**
     * True gives slice_type "slice"; false or unset gives "normal".
     */
    private val hasSelectedRange: MutableLiveData<Boolean> = MutableLiveData()
    private val songPrepareReady: MutableLiveData<PrepareParam> = MutableLiveData()
    /**
     * Keyed by beauty resource key plus props, backgroud and filter; each call overwrites entries
     * by key before the map is serialized into edit_effect.
     */
    private var videoEditFeatures: LinkedHashMap<String, Any?> = LinkedHashMap()

    /**
     * Does nothing while songPrepareReady has no value; otherwise copies the old fields into a new
     * PrepareParam, turning nulls into empty strings. Assigning value is allowed only on the main
     * thread, and the download subscription that calls this observes on
     * AndroidSchedulers.mainThread().
     */
    private fun resetVideoPrepareParam(ugcGuidePath: String) {
        this.songPrepareReady.value?.let {
            if (it.isRecordMode) {
                // In record mode the downloaded guide path becomes the vocal guide path; music
                // path, guide path, vocal PCM, score flag and speed are carried over.
                this.songPrepareReady.value = PrepareParam().setIsRecordMode(true)
                        .setMusicPath(it.musicPath ?: "")
                        .setGuidePath(it.guidePath ?: "")
                        .setVocalGuidePath(ugcGuidePath)
                        .setVocalPcm(it.vocalPcm ?: "")
                        .setIsScore(it.isScore)
                        .setSpeed(it.speed)

            } else {
                // Outside record mode the downloaded guide path is set as the music PCM, and the
                // vocal music path is carried over as well.
                this.songPrepareReady.value = PrepareParam().setIsRecordMode(false)
                        .setMusicPath(it.musicPath ?: "")
                        .setGuidePath(it.guidePath ?: "")
                        .setVocalPcm(it.guidePath ?: "")
                        .setMusicPcm(ugcGuidePath)
                        .setVocalMusicPath(it.vocalMusicPath ?: "")
                        .setIsScore(it.isScore)
                        .setSpeed(it.speed)
            }
        }
    }

    /**
     * Builds the capture parameters from the given model's song rather than from songPrepareReady,
     * and sends vocal PCM to the fixed record path from StoragePaths.
     */
    private fun prepareCaptureForRestart(model: SingMainViewModel) {

        val param = PrepareParam().setIsRecordMode(true)
                .setMusicPath(model.song.localMusicPath ?: "")
                .setGuidePath(model.song.localGuidePath ?: "")
                .setVocalGuidePath(model.song.localVoiceGuidePath ?: "")
                .setVocalPcm(StoragePaths.getRecordVocalPcmPath())
                .setIsScore(model.song.canScore == 1)
                .setSpeed(model.song.localAccRate / 100f)

        // AEC settings are applied to param before prepare, so the capture is prepared with them.
        AudioUtils.applyAecSetting(param)

        model.captureNew.prepare(param)

    }

    /**
     * The left value is multiplied by AudioParameter.accGain; for example, left 0.5 with a gain of
     * 2 sets an accompaniment volume of 1.0.
     */
    private fun setCaptureVolume(left: Float, right: Float) {
        captureNew.setAccAudioVolume(left * AudioParameter.accGain)
    }


    /**
     * Calls release() on every line of the lyric before publishing it. postValue is used, so this
     * may run off the main thread, and a null lyric is posted as null.
     */
    private fun setLyricData(mSingContext: SingContext) {
        if(mSingContext.lyric != null){
            mSingContext.lyric?.lyricLineList?.let {
                for (i in 0 until it.size) {
                    it[i].release()
                }
            }
        }
        lyricData.postValue(mSingContext.lyric)
    }

    private fun setupVideoRecordExtra(){
        // The when expression yields a map only for page types 1 and 2; any other type returns
        // from the method before anything is put.
        val extra : HashMap<String, Any> = when(recordPageType) {
            1, 2 -> {
                SingLogger.getRecordExtraParams()
            }
            else -> {
                return
            }
        }.apply {
            put("camera", if (PokePlayer.getInstance().cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) "front" else "back")
            put("slice_type", if (hasSelectedRange.value == true) "slice" else "normal")
            // Width comes before height, so a 720 by 1280 preview is logged as "720x1280".
            put("dpi", PokePlayer.getInstance().previewWidth.toString() + "x" +
                    PokePlayer.getInstance().previewHeight.toString())
            put("kbps", ConfigManager.xConfig.recordVideoSettings.videoWriterConfig.bitRate.toString())
            if (recordMode == 1) {
                put("play_type", "3")
                put("play_subtype", "3")
            } else {
                put("play_type", "2")
                put("play_subtype", "0")
            }
            put(
                    "perform_type",
                    SongUtils.getMusicSourceType(musicSource.value).toString()
            )
            // Precedence: a song mvType of 4 wins, then music source 3, then music source 0, else
            // the song's own mvType. For example, mvType 2 with source 3 gives "3".
            put(
                "mv_type",
                if (song.mvType == 4) "4" else if (musicSource.value == 3) "3" else if (musicSource.value == 0) "0" else song.mvType.toString()
            )

            // 美颜、效果
            BeautyResourceManager.allFaceBeauty.forEach {
                // A range that spans zero maps a default around 0.5 onto -100..100, so 0.75
                // becomes 50 and 0.25 becomes -50. Any other range just scales by 100, so 0.4
                // becomes 40. toInt truncates toward zero.
                if (it.value.maxValue > 0 && it.value.minValue < 0) {
                    videoEditFeatures[it.key] =
                        (((it.value.defaultValue.toDouble() - 0.5) * 2 * 100).toInt())
                } else {
                    videoEditFeatures[it.key] =
                        ((it.value.defaultValue * 100).toInt())
                }
            }
            // Uses the same two scaling rules for the skin beauty defaults.
            BeautyResourceManager.allSkinBeauty.forEach {
                if (it.value.maxValue > 0 && it.value.minValue < 0) {
                    videoEditFeatures[it.key] =
                        (((it.value.defaultValue.toDouble() - 0.5) * 2 * 100).toInt())
                } else {
                    videoEditFeatures[it.key] =
                        ((it.value.defaultValue * 100).toInt())
                }
            }
            val stickerItem = BeautyManager.getStickerEffect()
            val arMaskItem = BeautyManager.getARMaskEffect()
            val bgItem = BeautyManager.getBgSegmentEffect()
            val beautyFilter = BeautyManager.getCurrentFilter()
            val musicFilter = BeautyManager.getMusicFilter()


            // A sticker effect takes priority over an AR mask; "0" is stored when neither is set.
            videoEditFeatures["props"] =
                stickerItem?.key ?: arMaskItem?.key ?: "0"
            videoEditFeatures["backgroud"] = bgItem?.key ?: "0"
            // The music filter takes priority over the beauty filter; "origin" is stored when
            // neither is set.
            videoEditFeatures["filter"] =
                musicFilter?.key ?: beautyFilter?.key ?: "origin"
            // Stores an empty string when serialization returns null.
            put("edit_effect",this@SingMainViewModel.videoEditFeatures.toJsonString() ?: "")
        }
    }

    /**
     * Decrypts on an IO thread and delivers on the main thread. restart only changes how a failure
     * is reported and which progress action is passed to prepareSing.
     */
    private fun startDecrypt(whichSong: Song, restart: Boolean) {
        if (App.isDebug()) {
            DebugLog.logDebug("start decrypt: song:${whichSong.name}, restart:$restart")
        }

        // Declared outside the Single so the error handler can report whatever was decoded before
        // a failure.
        var mLyric: Lyric? = null
        var mMidi: Midi? = null

        disposable.add(
                Single
                        .create<SingContext> { emitter ->
                            if (!whichSong.localLyricPath.isNullOrBlank()) {
                                //解密歌词
                                val localLyricPath = whichSong.localLyricPath
                                // Context values handed to AesUtil with the lyric file path and
                                // target class.
                                val params1 = HashMap<String, Any>().also {
                                    it["record_id"] = SingActivity.getRecordId()
                                    it["song_id"] = whichSong.id.toString()
                                    it["url"] = whichSong.lyricPath.toString()
                                    it["is_login"] = AccountManager.isLoggedIn.toString()
                                }
                                // Stays null when localLyricPath is blank, and later steps accept
                                // a null lyric.
                                mLyric = AesUtil.getDataWithTextpassword2(localLyricPath, Lyric::class.java, params1)
                            }

                            // MIDI is decrypted only when a local MIDI path exists; otherwise
                            // mMidi stays null.
                            if (!whichSong.localMidiPath.isNullOrBlank()) {
                                // 有midi的情况下
                                // 解密乐谱
                                val localMidiPath = whichSong.localMidiPath
                                val params = HashMap<String, Any>().also {
                                    it["record_id"] = SingActivity.getRecordId()
                                    it["song_id"] = song.id.toString()
                                    it["url"] = song.lyricPath.toString()
                                    it["is_login"] = AccountManager.isLoggedIn.toString()
                                }
                                mMidi = AesUtil.getDataWithTextpassword2(localMidiPath, Midi::class.java, params)
                            }

                            // 校验歌词容错 todo 可能没加载歌词
                            Lyric.checkChangeUgcLyric(mLyric)

                            // Vocal types 1 and 2 add owner and partner marks to the lyric; the
                            // safe call skips this when no lyric was decoded.
                            if (song.vocalType == 1 || song.vocalType == 2) {
                                mLyric?.addVocalMark(song.vocalLyricMark,
                                        song.songOwner?.toLyricUser(),
                                        song.songPartner?.toLyricUser(),
                                        song.vocalLyricPart,
                                        song.vocalType,
                                        App.getContext())
                            }

                            // The result is written back to mMidi, so the error path reports the
                            // intercepted MIDI rather than the raw one.
                            val midi = MidiIntercept.interceptMidi(mMidi, mLyric)
                            mMidi = midi

                            // The SingContext may carry a null lyric or MIDI if those files were
                            // absent.
                            emitter.onSuccess(
                                    SingContext(whichSong, midi, mLyric)
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = {
                                    if(App.isDebug()) {
                                        // A decryption failure is logged in debug builds, reported
                                        // through appLogDecrypt, and then signalled differently
                                        // for a first load and for a restart.
                                        DebugLog.logDebug("decrypt error")
                                        it.printStackTrace()
                                    }
                                    // 歌词、乐谱解密失败上报错误日志
                                    appLogDecrypt(mMidi, mLyric, it)

                                    if (!restart) {
                                        // First load: the screen state moves to DOWNLOAD_FAIL.
                                        state.postValue(SingState.DOWNLOAD_FAIL)
                                    } else {
                                        // Restart: failure is signalled through loadProgress with
                                        // -200 instead of a state change. A LyricLoadedEvent is
                                        // posted in both cases.
                                        loadProgress.postValue(-200)
                                    }
                                    EventBusHelper.postSticky(LyricLoadedEvent())
                                },
                                onSuccess = {
                                    if(App.isDebug()) {
                                        DebugLog.logDebug("decrypt success")
                                    }
                                    prepareSing(it, isTakeVideo = isTakeVideo, callback = RestartLoadProgressAction(restart, this))
                                }
                        )
        )
    }

//====================================================================================================================================
//ugc guide
//====================================================================================================================================

    private fun startDownloadUgcGuide(guideData: MvUgcGuideDataItem?, isPreLoad: Boolean = false) {
        // Returns silently on a null item or an item without data.
        guideData ?: return
        guideData.data ?: return

        // Items whose downloadState is 1 or 3 are not downloaded again.
        if (guideData.downloadState == 1 || guideData.downloadState == 3) {
            return
        }

        // Null and empty URLs both stop the download.
        val downloadUrl = guideData.downloadResourceUrl
        if(downloadUrl == null || downloadUrl.isEmpty()) {
            return
        }

        // The download stream is added to disposable, and its callbacks run on the main thread,
        // where resetVideoPrepareParam can assign LiveData values.
        disposable.add(
                SongDownloadHelper.getInstance(App.getContext())
                        .downloadUgcGuide(downloadUrl, song, guideData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                // Emissions that are not DownloadItem are ignored.
                                if(it is DownloadItem) {
                                    when (it.state) {
                                        // Each branch records the URL, local path and progress on
                                        // guideData, so the item keeps the latest download
                                        // snapshot.
                                        DownloadState.PROCESSING -> {
                                            guideData.downloadState = DownloadState.PROCESSING
                                            guideData.downloadResourceUrl = downloadUrl
                                            guideData.downloadResourceLocal = it.path
                                            guideData.downloadProgress = it.progress
                                        }
                                        // When finished, a normal download rebuilds the prepare
                                        // parameters with the local path (empty when null), while
                                        // a preload only enables the record button.
                                        DownloadState.FINISHED -> {
                                            guideData.downloadState = DownloadState.FINISHED
                                            guideData.downloadResourceUrl = downloadUrl
                                            guideData.downloadResourceLocal = it.path
                                            guideData.downloadProgress = it.progress
                                            if(!isPreLoad){
                                                resetVideoPrepareParam(it.path?:"")
                                            }else{
                                                setEnableRecordBtn(true)
                                            }
                                        }
                                        // Cancellation moves the item back to WAITING but keeps
                                        // the reported path and progress.
                                        DownloadState.CANCELED -> {
                                            guideData.downloadState = DownloadState.WAITING
                                            guideData.downloadResourceUrl = downloadUrl
                                            guideData.downloadResourceLocal = it.path
                                            guideData.downloadProgress = it.progress

                                        }
                                        else -> {
                                            guideData.downloadState = DownloadState.WAITING
                                            guideData.downloadResourceUrl = downloadUrl
                                            guideData.downloadResourceLocal = it.path
                                            guideData.downloadProgress = it.progress

                                        }
                                    }
                                }
                                },
                                {
                                    // On a stream error the item returns to WAITING with no local
                                    // path and zero progress.
                                    guideData.downloadState = DownloadState.WAITING
                                    guideData.downloadResourceUrl = downloadUrl
                                    guideData.downloadResourceLocal = null
                                    guideData.downloadProgress = 0
                                })
        )
    }
}
