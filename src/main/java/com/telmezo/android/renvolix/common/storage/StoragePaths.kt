/*
 * Builds the app's file and directory paths as strings, plus a few File objects, from three roots:
 * the internal files directory, an external files directory and an external cache directory. The
 * two external roots fall back to internal storage when external storage is not usable. The roots
 * are read once, when the object is first touched, so App.context must already be set by then, and
 * later changes in storage state do not move them. Most members only join a root with fixed names
 * and create nothing on disk, so callers must create directories before writing. Several
 * properties re-expose get* functions for callers that read properties.
 */
package com.telmezo.android.renvolix.common.storage

import android.content.Context
import android.os.Environment
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.Song
import java.io.File

object StoragePaths {

    /**
     * Internal storage root; every path built on filesDirPath stays on internal storage whatever
     * isExternalStorageUsable returns.
     */
    private val filesDirPath = App.context.filesDir.absolutePath

    /**
     * These gift roots sit under the internal files directory. getGiftsPath and getGiftsImagePath
     * build separate, similarly named folders under cacheDir, so the two sets never share files.
     */
    private val giftsDirPath = filesDirPath + File.separator + "gifts"

    private val giftsImagesPath = filesDirPath + File.separator + "gifts_images"

    private val giftsCompositePath = filesDirPath + File.separator + "gifts_composite"

    private val giftsCachePath = filesDirPath + File.separator + "gifts_cache"

    /**
     * The JVM name differs so this property's getter does not collide with the getRecordDirPath()
     * function, which returns the same string. This record folder is on internal storage and is
     * separate from externalRecordPath.
     */
    @get:JvmName("recordDirPathValue")
    val recordDirPath = filesDirPath + File.separator + "record"

    /**
     * Chosen once, when the object is initialised; if external storage later becomes usable or
     * unusable, this keeps the directory picked at start.
     */
    private val externalFilesDir = getExternalFilesDirFor(App.context)

    private val externalCacheDir = getExternalCacheDirFor(App.context)

    private val cacheDir = App.context.cacheDir

    /**
     * True when shared storage is mounted, or when the primary storage cannot be removed, whatever
     * its state. Any exception from the Environment calls is printed and counts as unusable, so
     * callers fall back to internal directories.
     */
    fun isExternalStorageUsable(): Boolean {
        return try {
            (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                    || !Environment.isExternalStorageRemovable())
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getInternalFilesDir(ctx: Context): File {
        return ctx.filesDir
    }

    /**
     * getExternalFilesDir(null) can return null when storage is not ready. A false usability check
     * and a null result both give filesDir, so the result is never null.
     */
    fun getExternalFilesDirFor(ctx: Context): File {
        return if (isExternalStorageUsable()) {
            ctx.getExternalFilesDir(null) ?: getInternalFilesDir(ctx)
        } else {
            getInternalFilesDir(ctx)
        }
    }

    /**
     * Same fallback rule as getExternalFilesDirFor, but onto cacheDir.
     */
    fun getExternalCacheDirFor(ctx: Context): File {
        return if (isExternalStorageUsable()) {
            ctx.externalCacheDir ?: ctx.cacheDir
        } else {
            ctx.cacheDir
        }
    }

    fun getLogPath() = externalCacheDir.absolutePath + File.separator + "log"

    /** The upload manager's work directory (cleared once an upload has finished). */
    fun getUploadManagerPath() = externalCacheDir.absolutePath + File.separator + "upload_manager"

    fun getExternalFilesDir(): File = externalFilesDir

    fun getExternalCacheDir(): File = externalCacheDir

    fun getCacheDir2(): File = cacheDir

    val cacheDir2: File
        @JvmName("cacheDir2Value") get() = cacheDir

    /** The HTTP response cache's directory, for the callers that read it as a property. */
    val okHttpCacheDir: File
        @JvmName("okHttpCacheDirValue") get() = getOkHttpCacheDir()

    fun getDownloadPath() = externalFilesDir.absolutePath + File.separator + "download"

    fun getMusicPath() = getDownloadPath() + File.separator + "music"

    fun getLyricPath() = getDownloadPath() + File.separator + "lyric"

    fun getMidiPath() = getDownloadPath() + File.separator + "midi"

    fun getMvPath() = getDownloadPath() + File.separator + "mv"

    fun getClearLogFilePath() = getLogPath() + File.separator + "clear_log.txt"

    @JvmStatic
    fun getPokePlayerLogPath() = getLogPath() + File.separator + "poke_player_log"

    /**
     * Each call makes a new name from the current millisecond, so callers must keep the returned
     * string rather than call again. Two calls within one millisecond give the same path.
     */
    fun getAudioDataPath(): String {
        return "$externalRecordPath/audio_data/${System.currentTimeMillis()}"
    }

    /**
     * Fixed name inside the internal record folder, so every caller gets the same file path.
     */
    val record_mp4
        get() = "$recordDirPath/record.mp4"

    // The paths above as properties, for the callers that read them so.
    val recordMp4Path: String
        get() = record_mp4

    /**
     * Each property below pairs with a get* function of the same name; the JVM names differ only
     * so the property getters do not collide with those functions.
     */
    val recordVocalPcmPath: String
        @JvmName("recordVocalPcmPathValue") get() = getRecordVocalPcmPath()

    val musicPcmPath: String
        @JvmName("musicPcmPathValue") get() = getMusicPcmPath()

    val singVolumePath: String
        @JvmName("singVolumePathValue") get() = getSingVolumePath()

    val previewVolumePath: String
        @JvmName("previewVolumePathValue") get() = getPreviewVolumePath()

    val bombGameSourcePath: String
        @JvmName("bombGameSourcePathValue") get() = getBombGameSourcePath()

    val carriagePath: String
        @JvmName("carriagePathValue") get() = getCarriagePath()

    val customFontPath: String
        @JvmName("customFontPathValue") get() = getCustomFontPath()

    /** The app's files directory (external when available). */
    fun getBaseDir(): String = internalFilesDirOrExternal

    val externalRecordPath: String
        get() = "${externalFilesDir.absolutePath}/record"

    /**
     * Takes a distinct JVM name because the externalRecordPath property's getter already compiles
     * to getExternalRecordPath.
     */
    @JvmName("externalRecordPathOf")
    fun getExternalRecordPath(): String = externalRecordPath

    fun getGuideDirPath() = getDownloadPath() + File.separator + "guide"

    /**
     * Lies in the pre_save folder of the external cache, unlike getGuidePcmRecordPath, which uses
     * the same file name in the internal record folder.
     */
    val guidePcmPath
        get() = "${getPreSavePath()}/guide_1.pcm"

    val vocalPath: String
        get() = "$externalRecordPath/vocal"

    /**
     * This record_track folder is under the download directory, while getRecordTrackFilePath
     * writes into externalRecordPath/record_track.
     */
    val recordTrackPath: String
        get() = "${getDownloadPath()}${File.separator}record_track"

    /**
     * A null song puts 0 in the name. At millisecond 12345 this gives
     * .../record/record_track/12345_0.json.
     */
    fun getRecordTrackFilePath(song: Song?) = "$externalRecordPath/record_track/${System.currentTimeMillis()}_${song?.id ?: 0}.json"

    fun getRecordAudioPath() = "$externalRecordPath${File.separator}${System.currentTimeMillis()}.m4a"

    fun getVocalAudioFilePath() = "$vocalPath${File.separator}${System.currentTimeMillis()}.m4a"

    /** The paths below, for the callers that read them as properties. */
    val animationEffectPath: String
        @JvmName("animationEffectPathValue") get() = getAnimationEffectPath()

    val songWaveEffectPath: String
        @JvmName("songWaveEffectPathValue") get() = getSongWaveEffectPath()

    val singAvatarPath: String
        @JvmName("singAvatarPathValue") get() = getSingAvatarPath()

    /**
     * internalFilesDirOrExternal is resolved again on each call, so these paths follow the storage
     * state at call time and may differ from the cached externalFilesDir.
     */
    fun getBombGameSourcePath() = "${internalFilesDirOrExternal}${File.separator}bomb_game_source"

    fun getTruthGameSourcePath() = "${internalFilesDirOrExternal}${File.separator}truth_game_source"

    /**
     * Under the record_tmp folder of the external cache, which Android may clear when space runs
     * low.
     */
    fun getSunoPath() = getRecordTmpPath() + "/suno"

    fun getMvSharePath() = getRecordTmpPath() + "/mv_share"

    fun getTmeAudioPath() = cacheDir.absolutePath + File.separator + "tme_audio"

    fun getGiftsPath() = cacheDir.absolutePath + File.separator + "gifts"

    fun getGiftsImagePath() = cacheDir.absolutePath + File.separator + "gifts_image"

    fun getFuBeautyPath(): String {
        return externalFilesDir.absolutePath + File.separator + "fu_beauty"
    }

    fun getRecordVideoPath(): String {
        return externalFilesDir.absolutePath + File.separator + "record_video"
    }

    /**
     * Millisecond-stamped name inside getRecordVideoPath(), for example
     * .../record_video/12345.mp4, with a new name on each call.
     */
    fun getRecordVideoFilePath() = getRecordVideoPath() + File.separator + "${System.currentTimeMillis()}.mp4"

    fun getAvatarGifPath(): String {
        return internalFilesDirOrExternal + File.separator + "avatar_gif"
    }

    fun getCarriagePath() = filesDirPath + File.separator + "carriage"

    fun getAnimationEffectPath() = filesDirPath + File.separator + "animation_effect"

    fun getCoverPath(): String {
        return externalFilesDir.absolutePath + File.separator + "cover"
    }

    fun getCoverGifPath(): String {
        return externalFilesDir.absolutePath + File.separator + "cover_gif"
    }

    fun getSingBgPath(): String {
        return internalFilesDirOrExternal + File.separator + "sing_bg"
    }

    fun getMonsterPath() = externalFilesDir.absolutePath + File.separator + "monster"

    fun getEmoticonPath() = externalFilesDir.absolutePath + File.separator + "emoticon"

    fun getSongWaveEffectPath() = filesDirPath + File.separator + "song_wave_effect"

    fun getWebviewNamePath() = externalFilesDir.absolutePath + File.separator + "webview_name"

    fun getCustomFontPath() = filesDirPath + File.separator + "custom_font"

    fun getSingVolumePath() = internalFilesDirOrExternal + File.separator + "sing_volume"

    /**
     * Nested inside the sing_volume folder, so deleting that folder also removes the previews.
     */
    fun getPreviewVolumePath() = "${getSingVolumePath()}${File.separator}preview_volume"

    fun getSingAvatarPath() = internalFilesDirOrExternal + File.separator + "sing_avatar"

    fun getSudGameSourcePath() = "${internalFilesDirOrExternal}${File.separator}sud_game_source"

    fun getBandwidthPath() = cacheDir.absolutePath + File.separator + "bandwidth"

    fun getSingScorePath() = filesDirPath + File.separator + "sing_score"

    /**
     * Returns a File, not a String, inside the external cache; the okHttpCacheDir property reads
     * through it.
     */
    fun getOkHttpCacheDir() = File(externalCacheDir, "okhttp_cache")

    fun getPreSavePath() = "${externalCacheDir.absolutePath}${File.separator}pre_save"

    fun getMixAacPath(): String {
        return getPreSavePath() + File.separator + "mix.aac"
    }

    /** The pre-saved song's music track (beside mix.aac and vocal.pcm). */
    fun getMusicAacPath(): String {
        return getPreSavePath() + File.separator + "music.aac"
    }

    fun getGuidePcmRecordPath(): String {
        return "$recordDirPath${File.separator}guide_1.pcm"
    }

    /**
     * Same music_1.pcm name as getPreSaveMusicPcmPath, but in the internal record folder rather
     * than in pre_save.
     */
    fun getMusicPcmPath(): String {
        return "$recordDirPath${File.separator}music_1.pcm"
    }

    fun getVocalPcmPath(): String {
        return getPreSavePath() + File.separator + "vocal.pcm"
    }

    fun getPreSaveMusicPcmPath(): String {
        return getPreSavePath() + File.separator + "music_1.pcm"
    }

    fun getRecordTmpPath() = "${externalCacheDir.absolutePath}${File.separator}record_tmp"

    fun getRecordDirPath() = recordDirPath

    /** The record and temp folders under the names the live singer uses. */
    fun getRecordDir() = getRecordDirPath()

    fun getTempDir() = getRecordTmpPath()

    // Resolved on every access, not cached like externalFilesDir
    private val internalFilesDirOrExternal: String
        get() = getExternalFilesDirFor(App.context).absolutePath

    fun getRecordVocalPcmPath(): String {
        // 录音人声: vocal.pcm
        return "$recordDirPath${File.separator}vocal.pcm"
    }

    fun getCompressedVocalPath(): String {
        return "$recordDirPath${File.separator}compressed_vocal.m4a"
    }

    fun getVideoToAudioPath(): String {
        return "$recordDirPath${File.separator}video_to_audio.m4a"
    }

    /**
     * Integer division truncates. 5,767,168 free bytes give 5,632 KB and then 5 MB, and anything
     * under 1 MB reports 0. The figure is measured on the cached externalFilesDir, which may be
     * internal storage.
     */
    fun getFreeSpaceMb(): Long {
        return externalFilesDir.freeSpace / 1024 / 1024
    }

    fun getMatchAudioPath() = cacheDir.absolutePath + File.separator + "match_audio"

    @JvmStatic
    fun getPicTmpPath() = cacheDir.absolutePath + File.separator + "pic_tmp"

    fun getRoomGameAnimationEffectPath() = "$filesDirPath${File.separator}room_game_animation_effect"

    fun getGiftsRootPath(): String = giftsDirPath

    fun getGiftsImagesRootPath(): String = giftsImagesPath

    fun getGiftsCompositePath(): String = giftsCompositePath

    fun getGiftsCachePath(): String = giftsCachePath

    fun getZegoAssetsPath(): String = filesDirPath + File.separator + "ZegoAssets"


}
