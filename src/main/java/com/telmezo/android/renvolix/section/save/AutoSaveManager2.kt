/*
 * Turns a finished recording into a pre-save record and passes it to an auto-save client, through
 * a lazily created singleton. enqueueSave builds a PreSaveSong from a Song and its mix settings,
 * checks the vocal pcm file, logs the parameters, stores the record through the repository and
 * then binds the client to its service. startPreSaveScan watches stored pre-save songs and
 * forwards one with a usable pcm file to the client, then stops watching. Both paths share
 * checkPcmFile, and enqueueSave disposes any running scan before it saves.
 */
package com.telmezo.android.renvolix.section.save

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect

import io.reactivex.functions.Consumer

import java.io.File
import java.util.HashMap

class AutoSaveManager2 {

    companion object {
        @Volatile
        private var instance: com.telmezo.android.renvolix.section.save.AutoSaveManager2? = null

        /**
         * Uses double-checked locking: the unlocked null test skips the lock once the instance
         * exists, and the second test inside the lock stops two threads that both saw null from
         * each creating one.
         */
        fun getInstance(): com.telmezo.android.renvolix.section.save.AutoSaveManager2 {
            if (instance == null) {
                synchronized(com.telmezo.android.renvolix.section.save.AutoSaveManager2::class.java) {
                    if (instance == null) {
                        instance = com.telmezo.android.renvolix.section.save.AutoSaveManager2()
                    }
                }
            }

            return instance!!
        }
    }

    private var enqueueSubscription: io.reactivex.disposables.Disposable? = null
    private var scanSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Returns false for a null or empty path. Otherwise it returns true only when the file exists
     * and has a length above zero. A missing file has a length of 0, so it fails and is logged
     * with pcm_file_size "0".
     */
    private fun checkPcmFile(song: com.telmezo.android.renvolix.data.bean.PreSaveSong): Boolean {
        val pcmPath = song.pcmPath
        if (pcmPath.isNullOrEmpty()) {
            return false
        }
        var success = true
        try {
            val size = File(pcmPath).length()
            success = (File(pcmPath).exists() && size > 0L)
            if (!success) { // pcm 文件缺失或为空时记录日志
                AnalyticsTracker.logEvent("auto_save", "pre_start_fail", HashMap<String, String>().apply {
                    put("songId", song.id.toString())
                    put("musicPath", song.musicPath.toString())
                    put("pcm_path", pcmPath.toString())
                    put("pcm_file_size", size.toString())
                })
            }
        } catch (e: Throwable) {
            logging.Logger.d(e)
        }
        return success
    }

    /**
     * At most one song is forwarded per scan, because every outcome except a bad pcm file disposes
     * the subscription.
     */
    fun startPreSaveScan() {
        scanSubscription =
                com.telmezo.android.renvolix.data.repository.PreSaveSongRepository.getInstance().observeSongs()
                        // Room emits again on every table change; only the last of a burst is scanned.
                        .debounce(500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        .subscribeOn(schedulers.IoScheduler.io())
                        .observeOn(mainthread.MainScheduler.mainThread())
                        .subscribe(Consumer {
                            // A null emission forwards nothing but still reaches the dispose below
                            // and ends the scan.
                            if (it != null) {
                                // pcm 文件无效时直接返回，不结束扫描
                                if (!checkPcmFile(it)) {
                                    // The subscription stays open here, so the next emission after
                                    // the debounce is checked again.
                                    return@Consumer
                                }
                                AnalyticsTracker.logLabelEvent("auto_save", "save_client_enqueue_save_work")
                                SongAutoSaveClient.sendSongToService(it)
                            }
                            scanSubscription?.dispose()
                        }, Consumer {
                            // Any stream error logs its message and ends the scan.
                            AnalyticsTracker.logValueEvent("auto_save", "save_client_enqueue_save_work_fail", it.message.toString())
                            scanSubscription?.dispose()
                        })
    }

    /**
     * Callbacks run on the main thread, and the repository write runs on the IO scheduler.
     */
    fun enqueueSave(target: com.telmezo.android.renvolix.data.bean.Song,
                    targetVocalVolume: Float,
                    targetMusicVolume: Float,
                    targetEffect: AudioEffect?,
                    targetAlignShiftSize: Int,
                    targetPitch: Double,
                    targetSpeed: Float,
                    targetLogExtra: HashMap<String, String>,
                    targetEqValues: List<Int>?) {
        val collectedSong = com.telmezo.android.renvolix.data.bean.PreSaveSong().apply {
            pcmPath = target.localRecordPcmPath
            musicPath = target.localMusicPcmPath
            // The aac output path is always taken from StoragePaths, not from the Song.
            aacPath = com.telmezo.android.renvolix.common.storage.StoragePaths.getRecordAudioPath()
            this.song = target
            this.vocalVolume = targetVocalVolume
            this.musicVolume = targetMusicVolume
            this.effect = com.telmezo.android.renvolix.data.bean.PreSaveSong.effect2Str(targetEffect)
            this.alignShiftSize = targetAlignShiftSize
            this.pitch = targetPitch
            this.speed = targetSpeed
            this.logExtra = targetLogExtra
            // eqValues is only set when a list is given. It is stored as a JSON string, so a list
            // such as [0, 3, -2] is saved as "[0,3,-2]".
            if (null != targetEqValues) {
                this.eqValues = com.telmezo.android.renvolix.utils.GsonUtils.getInstance().toJson(targetEqValues)
            }

            // Uses a safe call, so visit_source "0" is added only when logExtra is non-null after
            // the assignment above.
            this.logExtra?.put("visit_source", 0.toString())
        }

        // 先检查pcmpath 否则不保存
        if (!checkPcmFile(collectedSong)) {
            return
        }

        AnalyticsTracker.logEvent("auto_save", "pre_start", HashMap<String, String>().apply {
            put("songId", target.id.toString())
            put("pcmPath", collectedSong.pcmPath.toString())
            put("musicPath", collectedSong.musicPath.toString())
            put("aacPath", collectedSong.aacPath.toString())
            put("vocalVolume", collectedSong.vocalVolume.toString())
            put("musicVolume", collectedSong.musicVolume.toString())
            put("effect", collectedSong.effect.toString())
            put("alignShiftSize", collectedSong.alignShiftSize.toString())
            put("pitch", collectedSong.pitch.toString())
            put("speed", collectedSong.speed.toString())
            put("logExtra", collectedSong.logExtra.toString())
        })
        // Stops a pending scan so that it cannot also forward a song to the client while this
        // record is being saved.
        scanSubscription?.dispose()
        // It is declared before it is assigned so that both callbacks can refer to it and dispose
        // it once they run.
        var subscription: io.reactivex.disposables.Disposable? = null
        subscription =
                com.telmezo.android.renvolix.data.repository.PreSaveSongRepository.getInstance()
                        .saveSong(collectedSong, true)
                        .subscribeOn(schedulers.IoScheduler.io())
                        .observeOn(mainthread.MainScheduler.mainThread())
                        .subscribe({
                            AnalyticsTracker.logValueEvent("auto_save", "enqueue_work", collectedSong.song?.id.toString())
                            // Binding happens only after the repository reports success, so the
                            // stored record exists before the service is reached. The application
                            // context is used here.
                            SongAutoSaveClient.bindToService(App.getContext())
                            subscription?.dispose()
                        }, {
                            AnalyticsTracker.logValueEvent("auto_save", "enqueue_work_fail", it.message.toString())
                            subscription?.dispose()
                        })
        // Keeps a reference to the latest save subscription. Each call replaces the previous
        // value.
        enqueueSubscription = subscription
    }
}
