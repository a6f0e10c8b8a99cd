/*
 * Runs the publish step of sharing a recorded song as a chain of uploads that ends in one publish
 * request. start() clears earlier subscriptions and calls uploadCover(). That hands on to
 * uploadByType() after a cover upload that returns a url or ends in error, or at once when no
 * local cover needs uploading. uploadByType() then uploads the video as mp4, or the audio as m4a
 * followed by an optional record-track file, or uploads nothing for vocalType 3, before
 * publishMv(). Each step leaves its result on the song or in mp3Uri/mp4Uri for publishMv() to
 * read; failures go to the listener through onError().
 */
package com.telmezo.android.renvolix.section.save.share.task

import schedulers.IoScheduler
import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.RetryWithDelay
import com.telmezo.android.renvolix.api.UploadProgressListener
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.save.share.ShareCallback
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.SingRecordState2
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.disposeSafely
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.FileUtils
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import timber.log.Timber

/**
 * publishTask
 * 1.上传封面
 * 2.上传歌曲(mp3/mp4)
 * 3.上传乐谱
 * 4.发布
 */
class PublishTask(activity: Activity, song: Song?, listener: ShareCallback, shareChannel: Int, hideID: Boolean) : ShareTaskBase(activity, song, listener, shareChannel, hideID) {
    /**
     * The five subscriptions are disposed together in start() and onDestroy(), so a restarted or
     * destroyed task leaves no earlier upload or publish running.
     */
    private var mp3Subscription: Disposable? = null
    private var mp4Subscription: Disposable? = null
    private var publishSubscription: Disposable? = null
    private var coverSubscription: Disposable? = null
    private var recordTrackSubscription: Disposable? = null
    private var coverUrl: String? = null
    /**
     * Holds the uploaded audio uri, or for vocalType 3 the local MV path itself, and becomes the
     * publish url for songs that are not video.
     */
    private var mp3Uri: String? = null
    /**
     * Uri returned by the mp4 upload; publishMv() sends it as the url when the song is a video.
     */
    private var mp4Uri: String? = null
    private var failCount: Int = 0
    /**
     * Obtained from the application-level Hilt entry point rather than the constructor, and used
     * only for the level refresh after a successful publish.
     */
    private val userRepository: PersonalRepository = EntryPointAccessors.fromApplication(App.context, PersonalProvider::class.java).personal

    override val taskName: String
        get() = "PublishTask"

    /**
     * The three maps are refilled by buildPublishParams() before every publish request and sent as
     * str_map, int_map and, serialised to JSON, ext.
     */
    private val stringParams: ConcurrentHashMap<String, String?> = ConcurrentHashMap()
    private val intParams: ConcurrentHashMap<String, Int?> = ConcurrentHashMap()
    private val extraParams: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
    /**
     * Collects tracing values for eventTraceMap. It takes each top-level key of the song's h5Extra
     * JSON object, then every non-blank songExtraTransform entry, which overwrites a JSON key of
     * the same name. A top-level JSON array or primitive adds nothing.
     */
    private fun buildH5ExtraMap(): ConcurrentHashMap<String, String> {
        val map: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>()
        if (!this.song?.h5Extra.isNullOrBlank()) {
            val gson: Gson = GsonUtils.instance.gson
            val originObj = gson.fromJson(song?.h5Extra, JsonElement::class.java)
            val jsonObject = originObj as? JsonObject
            if (jsonObject != null) {
                for (key in jsonObject.keySet()) {
                    val element = jsonObject.get(key)
                    // Values are flattened to strings. JSON null becomes an empty string, since
                    // ConcurrentHashMap rejects null values. A primitive keeps its plain text, so
                    // 5 becomes "5" and a string loses its quotes. An object or array is stored as
                    // its JSON text, such as {"a":1}.
                    val value = when {
                        element == null || element.isJsonNull -> ""
                        element.isJsonPrimitive -> element.asString
                        else -> element.toString()
                    }
                    map.put(key, value)
                }
            }
        }
        if (!song?.songExtraTransform.isNullOrEmpty()) {
            song?.songExtraTransform?.forEach { entry ->
                if (!entry.value.isNullOrBlank()) {
                    map.put(entry.key, entry.value!!)
                }
            }
        }
        return map
    }

    /**
     * Clearing first makes each publishMv() call send only what the song holds now, rather than
     * keys left by an earlier call.
     */
    private fun buildPublishParams() {
        stringParams.clear()
        intParams.clear()
        extraParams.clear()
        // Skill counts and the five score parts are sent only when canScore is 1. The score parts
        // go nested inside ext under score_parts, each as text, so a missing score is sent as the
        // string null.
        if (song?.canScore == 1) {
            intParams.put("vibrato", song?.vibrato)
            intParams.put("vibrato_total", song?.vibratoTotal)
            intParams.put("mordent", song?.mordent)
            intParams.put("mordent_total", song?.mordentTotal)
            intParams.put("glissando", song?.glissando)
            intParams.put("glissando_total", song?.glissandoTotal)
            intParams.put("skill_medal", song?.skillMedal)
            val scoreParts: MutableMap<String, String> = HashMap()
            scoreParts.put("pitch", song?.pitchScore.toString())
            scoreParts.put("smooth", song?.smoothScore.toString())
            scoreParts.put("stability", song?.stabilityScore.toString())
            scoreParts.put("modulation", song?.modulationScore.toString())
            scoreParts.put("rhythm", song?.rhythmScore.toString())
            extraParams.put("score_parts", scoreParts)
        }
        extraParams.put("video_inscription", song?.videoInscriptionId)
        // Local extras are copied only when their key exists, so absent keys stay out of ext
        // instead of appearing with empty values.
        if (song?.localExtras?.containsKey(LocalExtraKeys.VIDEO_INSCRIPTION_ITEMS.toString()) == true) {
            extraParams.put("inscription_items", song?.localExtras?.get(LocalExtraKeys.VIDEO_INSCRIPTION_ITEMS.toString())
                    ?: "")
        }
        // Volume is divided by 100 and sent with three decimals, so 85 becomes "0.850".
        // Locale.ENGLISH already gives a dot, and the replace keeps a comma out in any case.
        stringParams.put("voice_volume", String.format(Locale.ENGLISH, "%.3f", song?.vocalVolume?.div(100f)).replace(",", "."))
        stringParams.put("music_volume", String.format(Locale.ENGLISH, "%.3f", song?.musicVolume?.div(100f)).replace(",", "."))
        intParams.put("tone", song?.tone)
        intParams.put("voice_tone", song?.voiceTone)
        intParams.put("with_earphone", song?.withEarPhone)
        DebugLog.logDebug("UploadManager buildPublishParams vocalVolume " + stringParams["voice_volume"]
                + " , musicVolume " + stringParams["music_volume"]
                + " ,tone %d ,withEarPhone %d", intParams["tone"], intParams["with_earphone"])
        if (song?.localExtras?.containsKey("mv_id") == true) {
            extraParams.put("mv_id", song?.localExtras?.get("mv_id"))
        }
        if (song?.localExtras?.containsKey(LocalExtraKeys.CUR_LYRIC_URL.toString()) == true) {
            extraParams.put("lyric_url", song?.localExtras?.get(LocalExtraKeys.CUR_LYRIC_URL.toString()))
        }
        if (song?.localExtras?.containsKey(LocalExtraKeys.CUR_MUSIC_URL.toString()) == true) {
            extraParams.put("music_url", song?.localExtras?.get(LocalExtraKeys.CUR_MUSIC_URL.toString()))
        }
        if (song?.localExtras?.containsKey(LocalExtraKeys.CUR_MIDI_URL.toString()) == true) {
            extraParams.put("midi_url", song?.localExtras?.get(LocalExtraKeys.CUR_MIDI_URL.toString()))
        }
        if (song?.localExtras?.containsKey(LocalExtraKeys.CUR_GUIDE_URL.toString()) == true) {
            extraParams.put("guide_url", song?.localExtras?.get(LocalExtraKeys.CUR_GUIDE_URL.toString()))
        }
        // This log is written before song_ab_value is added below, so it never shows that key.
        DebugLog.logWithTree(Timber.tag("publish-param"), "publish task,extraMap:" + extraParams)

        // 添加 ab 实验
        extraParams.put("song_ab_value", song?.abSongValue)
    }

    /**
     * 上传封面
     */
    private fun uploadCover() {
        // Type 1 marks a gif cover. That choice changes the file type and upload code in
        // CoverUploadMapper and the ImageInfo type set on success.
        val isGif = song?.cover?.type == 1 // 1为gif
        val isCoverLocalFile = song?.cover?.isLocalFile == true
        val coverPath = song?.cover?.firstValidUrl
        // Only a local cover file with a non-empty path is uploaded. Remote covers and empty paths
        // fall to the else branch and go straight to uploadByType().
        if (isCoverLocalFile && !coverPath.isNullOrEmpty()) {
            AppLog.logValueEvent("sing", "cover_upload_start", coverPath)
            AppLog.logEventValue(TAG, "upload_cover_start", coverPath)
            val coverUploadMapper = CoverUploadMapper(isGif)
            val onCoverUploaded = CoverUploadSuccessHandler(isGif, this, coverPath)
            // subscribeOn moves the webp conversion and the upload request onto the IO scheduler.
            // retryWhen sits below them, so each retry resubscribes from Observable.just and runs
            // the conversion again.
            coverSubscription = Observable.just(coverPath)
                    // 本地 webp 图片先转存后再上传
                    .map { item -> WebpToLocalPathMapper(item) as? String ?: item }
                    .subscribeOn(IoScheduler.io())
                    .flatMap { uploadFile -> coverUploadMapper(uploadFile) }
                    .unwrapOnMainThread()
                    .retryWhen(RetryWithDelay(3, 2000, TAG, "upload_cover_fail"))
                    .subscribe({ file ->
                        onCoverUploaded(file)
                    }, { throwable ->
                        AppLog.logEventValue(TAG, "upload_cover_fail", throwable.message
                                ?: "")
                        Timber.d(throwable)
                        // A cover that still fails after the retries does not stop publishing: the
                        // song keeps its original cover and the audio or video upload starts
                        // anyway.
                        uploadByType()
                    })
        } else {
            // A cover that was not uploaded but still points at local storage is replaced by the
            // first play photo when there is one; otherwise the path is only logged and kept.
            if (coverPath?.startsWith("/storage/emulated") == true) {
                if ((song?.playPhotos?.size ?: 0) > 0) {
                    AppLog.logEventValue(TAG, "upload_cover_else", "reset origin cover: path=$coverPath")
                    song?.cover = song?.playPhotos?.get(0)
                } else {
                    AppLog.logEventValue(TAG, "upload_cover_else", "path=$coverPath")
                }
            } else {
                AppLog.logEventValue(TAG, "upload_cover_else", "path=$coverPath")
            }
            uploadByType()
        }
    }

    /**
     * Returns the call-fan uid list as a JSON array, or null when the list is null or empty.
     */
    private fun buildCallfanUids(): String? {
        if (!song?.callfanUids.isNullOrEmpty()) {
            return GsonUtils.instance.gson.toJson(song?.callfanUids)
        }
        return null
    }

    /**
     * Keeps only users marked hasSelected. With a and c selected out of a, b and c it returns
     * ["a","c"], and it returns null when none are selected.
     */
    private fun buildChatRewardUids(): String? {
        val chatUids: MutableList<String?> = ArrayList()
        song?.chatRewardUsers?.let {
            for (user in it) {
                if (user.hasSelected) {
                    chatUids.add(user.uid)
                }
            }
        }
        return if (chatUids.isNotEmpty()) GsonUtils.instance.gson.toJson(chatUids) else null
    }

    /**
     * Returns the first non-empty cover url, skipping empty entries, or null when the cover or its
     * url list is missing or empty.
     */
    private fun pickDefaultCoverUrl(): String? {
        val imageInfo = song?.cover
        if (imageInfo == null || imageInfo.urls.isNullOrEmpty()) return null
        for (item in imageInfo.urls!!) {
            if (!TextUtils.isEmpty(item)) {
                DebugLog.logDebug("default image url $item")
                return item
            }
        }
        return null
    }

    /**
     * Only when playType is 1 are the play photo uris joined with commas, so uris u1 and u2 give
     * "u1,u2". Any other play type sends an empty string.
     */
    private fun buildPlayPhotos(): String {
        if (song?.playType == 1) {
            var result = ""
            song?.playPhotos?.let {
                for (info in it) {
                    result = if (TextUtils.isEmpty(result)) {
                        info.uri.toString()
                    } else {
                        result + "," + info.uri
                    }
                }
            }
            return result
        }
        return ""
    }

    /**
     * Prefers the cover's uri and falls back to its first non-empty url. The return inside the
     * inline forEach leaves buildCoverUri itself. An empty string comes back when neither exists.
     */
    private fun buildCoverUri(): String {
        return if (!song?.cover?.uri.isNullOrEmpty()) {
            song?.cover?.uri ?: ""
        } else {
            song?.cover?.urls?.forEach { pic ->
                if (!TextUtils.isEmpty(pic)) {
                    return pic
                }
            }
            ""
        }
    }

    /**
     * With no wish list, the single wishId is used when it is non-empty. Otherwise only selected
     * wishes that have an id and whose uid differs from the current user's are kept. The ids go
     * out as a JSON array, or null when none remain.
     */
    private fun buildWishIds(): String? {
        val ids: MutableList<String?> = ArrayList<String?>()
        if (song?.wishList.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(song?.wishId)) {
                ids.add(song?.wishId ?: "")
            }
        } else {
            song?.wishList?.forEach { wish ->
                if (wish.user?.hasSelected == true) {
                    wish.id?.let {
                        if (AccountManager.currentUser?.uid != wish.uid) {
                            ids.add(it)
                        }
                    }
                }
            }
        }
        return if (ids.isNotEmpty()) GsonUtils.instance.gson.toJson(ids) else null
    }

    /**
     * Picks the media path: video songs upload mp4, vocalType 3 reuses the local MV path as mp3Uri
     * and publishes without uploading, and all other songs upload m4a audio.
     * CoverUploadSuccessHandler also calls this after a cover upload that returns a url.
     */
    internal fun uploadByType() {
        coverUrl = pickDefaultCoverUrl()
        if (song?.isVideo == true) {
            uploadMp4()
        } else {
            if (song?.vocalType == 3) {
                mp3Uri = song?.localMvPath
                publishMv()
            } else {
                uploadMp3()
            }
        }
    }

    /**
     * Records the published MV on the song's limit-share state and persists it on an IO coroutine
     * keyed by the local MV path. Nothing happens unless both the local path and the returned
     * mvIdStr are present.
     */
    private fun updateLocalMv(mv: MV?) {
        if (song == null) return
        val localMvPath = song?.localMvPath
        if (localMvPath != null && mv?.mvIdStr != null) {
            song?.limitShare?.mvIdStr = mv.mvIdStr ?: ""
            song?.limitShare?.toMv = mv
            song?.limitShare?.needRePublish = 0
            song?.limitShare?.needReComposer = 1
            song?.limitShare?.hasShare = 1
            song?.limitShare?.sourceUid = AccountManager.currentUid()
            LimitShareHelper.updateShareCount(mv.shareCount)
            launchCoroutineByIO {
                song?.limitShare?.let { LocalSongRepository.getInstance().updateLimitShare(localMvPath, it) }
            }
        }
    }

    /**
     * Logs a dev event whose extra holds the error message plus extraMap, whose entries are added
     * afterwards and would replace an error key. It then reports the message to the listener as a
     * task error.
     */
    private fun reportError(errorMsg: String, tag: String, value: String?, extraMap: HashMap<String, String>?) {
        val errorExtra: HashMap<String, String> = HashMap()
        errorExtra.put("error", errorMsg)
        extraMap?.let { errorExtra.putAll(it) }
        AppLog.logDevEvent(TAG, tag, value, errorExtra)
        onError(errorMsg)
    }

    private fun uploadRecordTrack() {
        // Only MIDI-template or landscape-template songs upload a record track; for the rest this
        // goes straight to publishMv().
        if (song?.isMidiTemplate != true && song?.isLandscapeTemplate != true) {
            publishMv()
            return
        }
        // When the track file is missing or empty, a toast is shown, an event is logged, the
        // listener gets onTaskError, and publishMv() is not called.
        if (FileUtils.hasNoneEmptyFile(song?.localRecordTrackPath)) {
            AppLog.logEventLabel(TAG, "upload_record_track_start")
            // The track file is sent as type txt with upload type 4. Its returned uri is stored on
            // the song, and publishMv() sends it as record_track_uri.
            recordTrackSubscription = HttpManager.uploadApi
                    .uploadFileWithDefaults(
                            params = StorageUtils.createFileTypeParams("txt"),
                            parts = arrayOf(StorageUtils.createImagePart("file", song?.localRecordTrackPath!!)),
                            type = 4
                    )
                    .unwrapOnMainThread()
                    .retryWhen(RetryWithDelay(3, 2000, TAG, "upload_record_track", song?.localRecordTrackPath.toString(), hashMapOf("size" to "${StorageUtils.getFileSizeInUnit(song?.localRecordTrackPath.toString(), 1)}KB")))
                    .subscribe({
                        song?.uploadedRecordTrackFileUri = it.uri

                        val extra: HashMap<String, String> = HashMap()
                        extra.put("size", "${StorageUtils.getFileSizeInUnit(song?.localRecordTrackPath.toString(), 1)}KB")
                        extra.put("record_track_path", song?.localRecordTrackPath.toString())
                        AppLog.logDevEventExtra(TAG, "upload_record_track_success", extra)

                        DebugLog.logWithTree(Timber.tag("MIDI"),
                                "uploadFile publishTask songId=${song?.id} song.mixtype=${song?.localMixType} localRecordTrackPath=${song?.localRecordTrackPath} uploadedUri=${song?.uploadedRecordTrackFileUri}")

                        publishMv()
                    },
                            {
                                // Once RetryWithDelay stops retrying, the failure is toasted,
                                // logged with the file size and path, and reported to the
                                // listener; publishMv() is not called.
                                toastErrorDefault(App.context, it)
                                val errorMsg = it.message.toString()
                                val extra: HashMap<String, String> = HashMap()
                                extra.put("size", "${StorageUtils.getFileSizeInUnit(song?.localRecordTrackPath.toString(), 1)}KB")
                                extra.put("record_track_path", song?.localRecordTrackPath.toString())
                                reportError(errorMsg, "upload_record_track_fail", null, extra)
                            })
        } else {
            toastResourceDefault(App.context, R.string.save_save_midi_path_empty)
            AppLog.logEventValue(TAG, "upload_record_track_fail", "midi file not found:${song?.localRecordTrackPath}")
            onError("midi file not found")
        }
    }

    /**
     * Shared by both media uploads through createUploadPart. Only progress is forwarded, to the
     * listener via onProgress(). The subscription, value and failure callbacks do nothing, since
     * results and errors are handled by the Rx chains in uploadMp3() and uploadMp4().
     */
    private val progressObserver = object : UploadProgressListener<Response<HttpResponse<UploadFileResponse>>>() {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onValue(t: Response<HttpResponse<UploadFileResponse>>) {
        }

        override fun onProgress(progress: Int) {
            this@PublishTask.onProgress(progress)
        }

        override fun onFailure(e: Throwable) {}
    }

    /**
     * Builds the media upload for the local MV file: vocalType 0 sends it as m4a with type 1, 1
     * sends it as mp4 with type 2, and any other value gives an empty Observable. A missing path,
     * or a file that does not exist, yields an error Observable before any request is made.
     */
    private fun uploadObserver2(vocalType: Int): Observable<Response<HttpResponse<UploadFileResponse>>> {
        val path: String? = song?.localMvPath
        if (path == null) return Observable.error(Throwable("limit share publish empty path"))
        val typeParams: Map<String, RequestBody>?
        val type: Int?
        val file = File(path)
        if (!file.exists()) return Observable.error(Throwable("limit share publish empty path"))
        when (vocalType) {
            0 -> {
                typeParams = StorageUtils.createFileTypeParams("m4a")
                type = 1
            }
            1 -> {
                typeParams = StorageUtils.createFileTypeParams("mp4")
                type = 2
            }
            else -> {
                typeParams = null
                type = null
            }
        }
        return if (typeParams == null || type == null) {
            Observable.empty()
        } else {
            val parts: Array<MultipartBody.Part> = arrayOf(
                    StorageUtils.createUploadPart(path, progressObserver)
            )
            HttpManager.uploadApi.uploadFileWithDefaults(
                    params = typeParams ?: emptyMap(),
                    parts = parts,
                    type = type
            )
        }
    }

    /**
     * Forwards the upload percentage to the listener under this task's name.
     */
    fun onProgress(progress: Int) {
        listener.onTaskProgress(getTaskName(), progress)
    }

    /**
     * Reports a failure to the listener; callers in this class start no further step after calling
     * it.
     */
    fun onError(errorMessage: String) {
        listener.onTaskError(getTaskName(), errorMessage)
    }

    /**
     * Called in this class only after a successful publish, handing control back to the listener.
     */
    fun proceedToNext() {
        listener.next()
    }

    /**
     * Disposes every pending step so that no callback reaches the listener after destruction, and
     * resets failCount.
     */
    override fun onDestroy() {
        publishSubscription?.disposeSafely()
        mp3Subscription?.disposeSafely()
        mp4Subscription?.disposeSafely()
        coverSubscription?.disposeSafely()
        recordTrackSubscription?.disposeSafely()
        failCount = 0
    }

    /**
     * Disposes any chain left from an earlier start before beginning again. The start events are
     * logged in a coroutine, while uploadCover() is called directly and begins the chain.
     */
    override fun start() {
        publishSubscription?.disposeSafely()
        mp3Subscription?.disposeSafely()
        mp4Subscription?.disposeSafely()
        coverSubscription?.disposeSafely()
        recordTrackSubscription?.disposeSafely()
        launchCoroutine {
            val vars: HashMap<String, String> = HashMap()
            vars.put("file_path", song?.localMvPath.toString())
            vars.put("source", "task")
            vars.put("size", SongUtils.formatMvSize(song?.localMvPath).toString())
            AppLog.recordEvent("upload", "start_publish", song?.id.toString(), vars)
            AppLog.logDevEvent(TAG, "start_publish", song?.id.toString(), vars)

            val params: MutableMap<String, String> = HashMap()
            params.put("platform", ShareManager.getPlatformName(shareChannel))
            params.put("is_anonymous", if (hideId) "1" else "0")
            AppLog.logEvent("user", "share:outside_upload", params)
        }
        uploadCover()
    }

    private fun uploadMp3() {
        AppLog.logEventLabel(TAG, "upload_mp3_start")

        mp3Subscription = uploadObserver2(0)
                .switchIfEmpty {
                    Throwable("upload mp3 not started")
                }
                .unwrapOnMainThread()
                .retryWhen(RetryWithDelay(3, 2000, TAG, "upload_mp3_fail"))
                .subscribe({
                    // mp3Uri must be set before uploadRecordTrack(), since that step can lead
                    // straight to publishMv(), which reads it as the publish url.
                    mp3Uri = it.uri
                    uploadRecordTrack()

                    DebugLog.logDebug("upload mp3 finished, $mp3Uri")
                    AppLog.logValueEvent("upload", "upload_mp3_success", "${song?.id}")

                    val songMusicExtra: HashMap<String, String> = HashMap()
                    songMusicExtra["local_mv_path"] = "${song?.localMvPath}"
                    songMusicExtra["record_track_path"] = "${song?.localRecordTrackPath}"
                    AppLog.logDevEvent(TAG, "upload_mp3_success", "${song?.id}", songMusicExtra);
                }, {
                    toastErrorDefault(App.context, it)
                    val errorMsg = it.message.toString()
                    val songMusicExtra: HashMap<String, String> = HashMap()
                    songMusicExtra.put("local_mv_path", "${song?.localMvPath}")
                    songMusicExtra.put("record_track_path", "${song?.localRecordTrackPath}")
                    reportError(errorMsg, "upload_mp3_fail", null, songMusicExtra)
                    val params: HashMap<String, String> = HashMap()
                    params.put("error", it.message.toString())
                    AppLog.logEvent("sing", "upload_mp3_fail", params)
                })
    }

    private fun uploadMp4() {
        AppLog.logEventLabel(TAG, "upload_mp4_start")
        mp4Subscription = uploadObserver2(1)
                .switchIfEmpty { Throwable("upload mp4 not started") }
                .unwrapOnMainThread()
                .retryWhen(RetryWithDelay(3, 2000, TAG, "upload_mp4_fail"))
                .subscribe({
                    // mp4Uri is stored first because publishMv() sends it as the url for video
                    // songs.
                    mp4Uri = it.uri
                    publishMv()
                    DebugLog.logDebug("upload mp3 finished, $mp3Uri")
                    AppLog.logValueEvent("upload", "upload_mp4_success", "${song?.id}")
                    AppLog.logEventValue(TAG, "upload_mp4_success", "${song?.id}")
                }, {
                    toastErrorDefault(App.context, it)
                    reportError(it.message.toString(), "upload_mp4_fail", null, null)
                    val params: HashMap<String, String> = HashMap()
                    params.put("error", it.message.toString())
                    AppLog.logEvent("sing", "upload_mp4_fail", params)
                })
    }

    /**
     * publish mv.
     */
    private fun publishMv() {
        // Gathers every field from the song and from earlier steps, then sends one publish
        // request. The arguments are evaluated once here, so a retry by RetryWithDelay resends the
        // same values.
        AppLog.logEventLabel(TAG, "publish_mv_start0")
        buildPublishParams()
        val strPlayPhotos: String = buildPlayPhotos()
        val mSp = StoragePrefs.liveRoomSingPrefs
        val localRecordId = song?.localRecordId
        // The start time saved under localRecordId, or 0 when none is saved; 0 is sent as a null
        // playDuration.
        val beginTime = mSp.getLong(localRecordId, 0)
        // effectId indexes the preview effect list. An index within its bounds is mapped to the sp
        // effect id, while a null or out-of-range index gives -1, which is sent as a null
        // effect_id.
        val spEffectId = song?.effectId?.let {
            if (it >= 0 && it < SongEffectPreviewAdapter.audioEffects.size) AudioParameter.mapToSpEffectId(SongEffectPreviewAdapter.audioEffects[it].id) else -1
        } ?: -1
        val h5ExtraMap: ConcurrentHashMap<String, String> = buildH5ExtraMap()
        val videoInfo = song?.videoInfo
        // A serialisation failure is caught and only leaves event_log as an empty string.
        val eventLogMap: String = try {
            if (videoInfo?.eventLogMap.isNullOrEmpty()) "" else GsonUtils.createGson().toJson(videoInfo?.eventLogMap)
        } catch (throwable: Throwable) {
            Timber.d(throwable)
            ""
        }
        // picture_url comes from buildCoverUri(), which after a successful cover upload reads the
        // uri returned by the server.
        val coverUrl: String? = buildCoverUri()
        // Video songs publish the mp4 upload uri and all others mp3Uri; an empty string is sent
        // when the matching step left nothing.
        val recordUrl: String = if (song?.isVideo == true) mp4Uri ?: "" else mp3Uri ?: ""
        val wishIds = buildWishIds()
        song?.visibleType = 5
        val mvIdStr = LimitShareHelper.parseMvId(song)
        AppLog.logEvent("app_buginfo", "check_publish_before", mapOf("play_photos_set" to strPlayPhotos))
        // 发布计数器
        if (song?.visibleType == 1) {
            SingGlobalState.setCount(SingGlobalState.getCount() + 1)
            if (SingGlobalState.getCount() == 1) {
                SingGlobalState.setEnabled(false)
            }
        }
        AppLog.logEventLabel(TAG, "publish_mv_start")
        // Duration is floored to whole seconds, so 65,400 ms gives 65. cumulate_score_rate is -1
        // whenever vocalType is above 0.
        publishSubscription = HttpManager.api.publishMv2(
                name = song?.name ?: "",
                song_id = song?.id ?: 0,
                duration = floor((song?.localMvDuration ?: 0L) / 1000.toDouble()).toInt(),
                visibility = song?.visibleType ?: 5,
                url = recordUrl,
                description = song?.description ?: App.context.getString(R.string.Sing_DefaultContent),
                picture_url = coverUrl ?: "",
                score = song?.score ?: 0.0,
                play_type = song?.playType,
                play_photos = strPlayPhotos,
                metadata = song?.localMetadata ?: "",
                local_record_id = song?.localRecordId ?: "",
                can_score = song?.canScore ?: 0,
                record_track_uri = song?.uploadedRecordTrackFileUri,
                mix_type = song?.localMixType ?: 0,
                mix_alg = song?.phraseScore,
                callfan_uids = buildCallfanUids(),
                interaction_uids = buildChatRewardUids(),
                wish_ids = wishIds,
                acc_rate = song?.localAccRate,
                cumulate_score_rate = (if (((song?.vocalType
                                ?: 0) > 0)) -1f else song?.cumulateScoreRate),
                playDuration = if (beginTime == 0L) null else beginTime,
                voice_type = song?.playSubtype,
                singing_type = song?.vocalType,
                vocal_lyric_part = song?.vocalLyricPart ?: "",
                vocal_lyric_mark = song?.vocalLyricMark ?: "",
                vocal_source_mv_id = song?.vocalSourceMvId,
                vocal_semi_mv_id = song?.vocalSemiMvId,
                topic_song_owner = song?.songOwner?.uid,
                topic_song_partner = song?.songPartner?.uid,
                topic_guest_performer = "",
                effect_id = if (spEffectId != -1) spEffectId else null,
                topic_admin_id = "",
                moment = song?.syncFamilyMoment,
                publicExpire = song?.localPublicExpire,
                personalTagId = song?.localTagId,
                mv_width = videoInfo?.width,
                mv_height = videoInfo?.height,
                mvType = song?.mvType,
                chorus_start_time = song?.phraseOffset,
                source_mv_id = song?.sourceMvId,
                event_log = eventLogMap,
                music_source = song?.musicSource,
                sing_publish_lucky_id = song?.localSingPublishLuckyId,
                chorus_segment_type = song?.segmentType,
                chorus_channel_id = 0,
                chorus_mv_ids = song?.createChorusMvIdsJson(),
                join_ai_chorus = if (song?.joinAiChorus == 1) 1 else 0,
                immersion_start = videoInfo?.immersionStart,
                immersion_end = videoInfo?.immersionEnd,
                scoreVisible = song?.scoreVisible,
                limit_share = mvIdStr,
                int_map = intParams,
                record_id = SingRecordState2.consumeRecordId(),
                str_map = stringParams,
                ext = GsonUtils.instance.gson.toJson(extraParams),
                // 用于后台数据分析 & 排查问题
                eventTraceMap = h5ExtraMap
        ).unwrapOnMainThread()
                .retryWhen(RetryWithDelay(3, 2000, TAG, "publish_fail"))
                .subscribe({ mv: MV ->
                    publishSubscription = null
                    // With the publish done, every step's subscription reference is dropped,
                    // leaving nothing for onDestroy() to dispose.
                    mp3Subscription = null
                    mp4Subscription = null
                    coverSubscription = null
                    recordTrackSubscription = null
                    val params: Map<String, String> = mapOf(
                            "songId" to "${song?.id}",
                            "mv_id" to "${mv.mvId}",
                            "failCount" to "$failCount",
                            "record_id" to "${song?.localRecordId}"
                    )
                    AppLog.logDevEventExtra(TAG, "publish_success", params)
                    // The local limit-share state is updated and the level refresh launched before
                    // proceedToNext() hands control to the listener.
                    updateLocalMv(mv)
                    launchCoroutine {
                        // 发布成功后刷新等级信息
                        publishMvDelay(song, userRepository)
                    }
                    proceedToNext()
                }, {
                    // A publish that still fails after the retries is toasted and reported;
                    // proceedToNext() is not called.
                    toastErrorDefault(App.context, it)
                    reportError(it.message.toString(), "publish_fail", null, null)
                })
    }

    companion object {
        /**
         * Event tag shared with CoverUploadSuccessHandler and passed to every RetryWithDelay in
         * this class.
         */
        internal const val TAG = "upload_task"
    }
}
