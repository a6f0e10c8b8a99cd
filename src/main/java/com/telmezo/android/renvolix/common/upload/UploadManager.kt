/*
 * Runs recorded works through upload and publish one task at a time, as a single object whose
 * mutable fields are shared by every stage. publishSong, enqueueTask and retryUpload queue tasks
 * by local MV path and save them to preferences, and startNextTask moves the queue head into
 * currentTask, then prepareCurrentTask copies its fields into currentSong and the other publish
 * fields. Each task runs a cover upload, then startUploadFlow's mp4 or m4a upload or a direct
 * publish, then publishMv; the task's stages are retried through RetryWithDelay. A successful
 * publish ends in onMvPublished, which posts UploadSuccessEvent; this object is registered on
 * EventBus only while tasks exist, and it receives that event to clear currentTask and start the
 * next task. Saved tasks that never finished are offered again through showRetryDialog.
 */
package com.telmezo.android.renvolix.common.upload

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.FirebaseLogger
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.subscribeHttp
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.data.bean.UploadTask
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.widget.SingPublishShareChannelWidget
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.MediaFileUtils
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.basic.utils.FileUtils
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import io.reactivex.Observable
import app.stats.VisitTracker
import java.io.File
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.RetryWithDelay
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.data.bean.HqRewardItem
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.SongStrictParagraphScore
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.SingRecordState2
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.ioToMainSingle
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import com.telmezo.android.renvolix.utils.RxSchedulers
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

/**
 * 作品上传管理器
 */
@Suppress("SpellCheckingInspection")
object UploadManager {

    // Copied from the task when it starts (prepareCurrentTask); uploadCover may replace it.
    internal var currentSong: Song? = null
    /**
     * The task whose stages are running. While it is non-null, startNextTask returns without
     * starting another task. It is cleared by reportUploadError, clearCurrentTask and
     * onUploadSuccessEvent(event).
     */
    internal var currentTask: UploadTask? = null

    /** The app's PersonalRepository (the Hilt singleton), told about published MVs. */
    private val personalRepository: PersonalRepository by lazy {
        // Resolved on first access, which happens in onMvPublished's coroutine, so the Hilt entry
        // point is only looked up once a publish succeeds.
        dagger.hilt.android.EntryPointAccessors.fromApplication(App.getInstance(), PersonalProvider::class.java).getPersonal()
    }
    /**
     * Logged with publish_success next to uploadRetryTimes.
     */
    private var currentRetryTimes: Int = 0
    /**
     * Read once, when the object is first initialised. It falls back to 3 when the client config
     * has no threshold or no value. Every RetryWithDelay in the upload stages gets this count, and
     * getUploadRetryTimes returns it.
     */
    private val uploadRetryTimes: Int = ConfigManager.clientConfig.threshold?.uploadFailedRetryTimes ?: 3
    /**
     * Bound to the main looper; onMvPublished uses it to post ProfileUpdateEvent 2000 ms later.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * These hold the running stages of the current task: the publish request, the m4a upload, the
     * cover upload and the mp4 upload. prepareCurrentTask and clearCurrentTask dispose them
     * together with recordTrackSubscription, while onMvPublished only drops the references.
     */
    private var mvSubscription: Disposable? = null
    private var mp3Subscription: Disposable? = null
    private var coverSubscription: Disposable? = null
    private var mp4Subscription: Disposable? = null
    private var videoSubscription: Disposable? = null
    // The error-video upload (UploadErrorVideoTask); a new one disposes the one before.
    internal var publishSubscription: Disposable? = null

    // Converts a .webp photo path into a saved jpeg copy; any other value passes through unchanged
    private val webpCoverConverter: (Any?) -> Any? = {
        if (it is String && it.endsWith(".webp")) {
            // Only the last segment is used, as the jpeg's name: /a/b/cover.webp gives cover,
            // which is passed to saveBitmapAsJpeg.
            val split = it.split(File.separator)

            if (split.isNotEmpty()) {
                val name = split.last().replace(".webp", "")
                // If decoding gives no bitmap, or saving returns an empty path, the original webp
                // path is returned, so the upload goes on with the webp file.
                val rawBmp = StorageUtils.readBitmap(it)
                rawBmp?.let { bitmap ->
                    val savedPath = StorageUtils.saveBitmapAsJpeg(App.appContext, name, bitmap)

                    if (!TextUtils.isEmpty(savedPath)) {
                        savedPath
                    } else {
                        it
                    }
                } ?: it
            } else {
                it
            }
        } else {
            it
        }
    }

    /**
     * Uploads a cover file with type gif or jpg; the upload API gets a retryCount of 5 for gif and
     * 3 for jpg. On success it replaces currentSong's cover with an ImageInfo built from the
     * returned url and uri, and then calls callback. An error, or a response without a url, only
     * shows a toast and logs, and callback is not called, so nothing chained to it runs.
     */
    private fun uploadCover(path: String, isGif: Boolean, logTag: String, callback: (() -> Unit)?) {
        Observable.just(path)
            .flatMap {
                if (isGif) {
                    HttpManager.uploadApi.uploadFile(
                        StorageUtils.toRequestBody("gif"),
                        StorageUtils.createFilePart("file", it),
                        retryCount = 5,
                        logTag = "upload_cover_gif1$logTag"
                    )
                } else {
                    HttpManager.uploadApi.uploadFile(
                        StorageUtils.toRequestBody("jpg"),
                        StorageUtils.createFilePart("file", it),
                        retryCount = 3,
                        logTag = "upload_cover_jpg1$logTag"
                    )
                }
            }
            .subscribeHttp(
                onSuccess = { response: UploadFileResponse ->
                    response.url?.let { url ->
                        val info = if (isGif) {
                            // Type 1 marks the gif result and 0 the jpg result. localSource keeps
                            // the previous cover's fromSource, or video_default when there is
                            // none.
                            ImageInfo(type = 1, urlList = listOf(url), uri = response.uri).apply {
                                localSource = currentSong?.cover?.fromSource ?: "video_default"
                            }
                        } else {
                            ImageInfo(type = 0, urlList = listOf(url), uri = response.uri).apply {
                                localSource = currentSong?.cover?.fromSource ?: "video_default"
                            }
                        }
                        AppLog.logKey("app_buginfo", "play_photos_upload_cover_url", url)
                        currentSong?.cover = info
                        AppLog.log("upload", "upload_cover_success$logTag", "path=$path")
                        callback?.invoke()
                    } ?: run {
                        ToastUtils.show(App.appContext, "cover upload fail")
                        AppLog.log("upload", "upload_cover_fail$logTag", "file.url is null")
                    }
                },
                onError = { e: Throwable ->
                    ToastUtils.show(App.appContext, "cover upload fail")
                    AppLog.log("upload", "upload_cover_fail$logTag", e.message ?: "")
                }
            )
    }

    /**
     * Deletes the upload manager's working directory in a coroutine. onUploadSuccessEvent(event)
     * calls it when the finished current task's song has mvType 6.
     */
    fun onUploadSuccessEvent() {
        launchCoroutine {
            FileUtils.deleteDirectory(StoragePaths.getUploadManagerPath())
        }
    }

    /**
     * Only logs and reports start_publish with the local MV path and its size; it starts no upload
     * itself. Values go through toString, so a missing path is logged as the text null.
     */
    private fun performUploadTask() {
        launchCoroutine {
            val params = HashMap<String, String>()
            params["file_path"] = currentSong?.localMvPath.toString()
            params["source"] = "manager"
            params["size"] = MediaFileUtils.getSize(currentSong?.localMvPath).toString()
            AppLog.logEvent("upload", "start_publish", currentTask?.song?.id.toString(), params)
            AppLog.reportEvent("upload", "start_publish", currentTask?.song?.id.toString(), params)
        }
    }

    /**
     * Success subscriber of publishMv's request. It removes the task from the saved retry list,
     * deletes the local recording, schedules a profile refresh and posts UploadSuccessEvent. This
     * object receives that event itself to clear currentTask and start the next queued task. The
     * rest of the method updates the personal repository and sends analytics built from
     * currentSong.
     */
    private fun onMvPublished(mv: MV) {
        // Matched by localMvPath, so the saved copy of this task is gone and showRetryDialog no
        // longer offers it.
        currentTask?.let { removeSavedTask(it) }
        deleteLocalMvAfterPublish(mv.mvId)
        // Runs 2000 ms later. The uid is read when the runnable runs, so with no user logged in at
        // that moment the event is skipped.
        mainHandler.postDelayed({
            AccountManager.currentUser?.uid?.let {
                EventBusHelper.post(ProfileUpdateEvent(it, 3))
            }
        }, 2000L)
        // songId falls back to 0 when there is no song. onUploadSuccessEvent(event) compares it
        // with currentTask's song id to decide whether the event belongs to the current task.
        EventBusHelper.post(UploadSuccessEvent(currentSong?.id ?: 0L, mv.mvId, mv.hqRewardList, mv))
        videoSubscription = null
        mp4Subscription = null
        coverSubscription = null
        mvSubscription = null
        mp3Subscription = null
        AppEvaluateManager.recordEvent("evaluate_publish")
        FirebaseLogger.onPublishSuccess()
        UmengLogger.onPublishSuccess()
        launchCoroutine {
            // Milliseconds become whole seconds by integer division: 95500 ms gives 95.
            val duration = (currentSong?.localMvDuration ?: 0L) / 1000
            personalRepository.onMvPublished(duration, true)
            if (currentSong?.isUseFirstRecommend == true) {
                AccountManager.refreshUserProfile { }
            }
        }

        // Photos are counted only for playType 1 songs. Any other type, or a song with no photo
        // list, logs "0".
        val uploadPhotoCount =
            (if (currentSong?.playType == 1) currentSong?.playPhotos?.size?.toString() else null) ?: "0"

        AppLog.track(
            "sing", "publish_success", hashMapOf(
                "vocalLyricPart" to currentSong?.vocalLyricPart.toString(),
                "songId" to currentSong?.id.toString(),
                "uploadPhotoCount" to uploadPhotoCount,
                "roll_reward_id" to currentSong?.localSingPublishLuckyId.toString(),
                "upload_to_cloud" to currentSong?.cloudPrivateUpload.toString(),
                "mv_id" to mv.mvId.toString(),
                "record_id" to currentSong?.localRecordId.toString(),
                "t_supporting_list" to GsonUtils.instance.gson.toJson(currentSong?.callfanUids)
            )
        )
        AppLog.logParams(
            "upload", "publish_success", hashMapOf(
                "songId" to currentSong?.id.toString(),
                "mv_id" to mv.mvId.toString(),
                "local_mv_path" to currentSong?.localMvPath.toString(),
                "currentRetryTimes" to currentRetryTimes.toString(),
                "retryTimes" to uploadRetryTimes.toString()
            )
        )

        // A publish from preview after at least one edit is relabelled local_second_edit in
        // SingLogger before the checks below read it.
        if (TextUtils.equals("preview", SingLogger.publishRefer) && SingLogger.editCount != 0) {
            SingLogger.publishRefer = "local_second_edit"
        }
        // local_edit_success covers three refers, and local_publish_success below covers only
        // local_file and local_play.
        if (TextUtils.equals(SingLogger.publishRefer, "local_second_edit")
            || TextUtils.equals(SingLogger.publishRefer, "local_file")
            || TextUtils.equals(SingLogger.publishRefer, "local_play")
        ) {
            AnalyticsTracker.track(
                "profile", "local_edit_success",
                hashMapOf("refer" to SingLogger.publishRefer, "uploadPhotoCount" to uploadPhotoCount)
            )
        }
        if (TextUtils.equals(SingLogger.publishRefer, "local_file")
            || TextUtils.equals(SingLogger.publishRefer, "local_play")
        ) {
            val visitType = currentSong?.visibleType?.toString() ?: "0"
            AnalyticsTracker.track(
                "profile", "local_publish_success",
                hashMapOf(
                    "visit_type" to visitType,
                    "refer" to SingLogger.publishRefer,
                    "uploadPhotoCount" to uploadPhotoCount
                )
            )
        }

        // The share event is posted for every channel that isValidChannel accepts. Channel 8 gets
        // the event but not the share visit log.
        if (SingPublishShareChannelWidget.isValidChannel(currentSong?.shareChannel)) {
            EventBusHelper.post(UploadShareEvent(mv.mvId, currentSong?.shareChannel!!))
            if (currentSong?.shareChannel != 8) {
                val params = HashMap<String, String>()
                params["mv_id"] = mv.mvId.toString()
                params["platform"] = currentSong?.shareChannelToStr.toString()
                params["source"] = "upload"
                VisitTracker.logShare("upload", params)
            }
        }
        // The logger is flushed only when server switch 1 is on.
        if (ServerConfig.isSwitchOn(1)) {
            UmengLogger.flush()
        }
    }

    /**
     * Built eagerly when the object is initialised, unlike the lazy personalRepository above.
     */
    private val appService: PersonalRepository = EntryPointAccessors.fromApplication(
            App.context,
            PersonalProvider::class.java
    ).personal

    /**
     * Lets startNextTask register with EventBus only once while tasks run, and unregister when the
     * queue is empty and no task is current.
     */
    private var eventBusRegistered: Boolean = false

    /**
     * Pending tasks in arrival order. startNextTask takes index 0, and requeueLastTask and
     * onUploadSuccessEvent(event) insert at index 0. The queue itself lives only in memory;
     * saveTaskList keeps a separate copy in preferences.
     */
    private var taskQueue: MutableList<UploadTask> = ArrayList()

    /**
     * The task most recently moved into currentTask. It is kept after that task ends, so
     * requeueLastTask can run it again and removeTaskAndNext can drop its queued copy.
     */
    var lastStartedTask: UploadTask? = null
        private set

    /**
     * The mv id from the last UploadSuccessEvent that matched the current task; hqRewards is set
     * from the same event.
     */
    var uploadedId: Long? = null
        private set

    var hqRewards: List<HqRewardItem>? = null
        private set

    /**
     * Holds the event's mvId, and is set only when the finished task's song has vocalType 0.
     */
    var lastSongId: Long? = null
        private set

    /**
     * Reset to 0 each time startNextTask begins a task.
     */
    private var uploadProgress = 0

    /**
     * Runs resetStateDelayed, which prepares the current task again and so restarts it from the
     * cover upload.
     */
    private val resetTask = Runnable {
        resetStateDelayed()
    }

    /**
     * buildPublishParams clears and refills all three extras maps right before each publish
     * request. So their contents always belong to the song being published.
     */
    private val extraStrings: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Passed to the publish call cast to Map<String, Int>.
     */
    private val intExtras: ConcurrentHashMap<String, Int?> = ConcurrentHashMap()

    /**
     * Serialised to one JSON string with the shared Gson, while the other two maps are passed as
     * maps.
     */
    private val objectExtras: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()

    /**
     * The media path sent for video songs. For a live fragment, startUploadFlow sets it to the
     * encoded path of the MV's uri before it calls publishMv.
     */
    internal var videoPath: String? = null

    /**
     * The media path sent for songs that are not video. For vocalType 3, startUploadFlow sets it
     * straight to localMvPath and publishes without an upload.
     */
    internal var audioPath: String? = null

    /**
     * The first non-empty cover url, looked up when the upload flow starts and shown in the upload
     * window.
     */
    private var coverUrl: String? = null

    /**
     * Counter read by showCloudPrivatePopup: it is reloaded from preferences, tested and
     * incremented on each call. A stored value is used when there is one, otherwise 5.
     */
    private var cloudPrivateShowCount = 5L

    /**
     * description, visibleType, micType and tagId are copied from the task in prepareCurrentTask
     * and read when publishMv builds the request.
     */
    private var description: String? = null

    /**
     * publishMv counts a value of 1 in SingGlobalState. Older saved tasks map private to 0 and
     * public to 1.
     */
    private var visibleType: Int = 0

    private var micType: Int = 0

    private var tagId: Long? = null

    /**
     * The record-track upload for MIDI and landscape templates, disposed along with the other
     * stage subscriptions.
     */
    private var recordTrackSubscription: Disposable? = null

    private var followUpSubscription: Disposable? = null

    /**
     * A shared flow with no replay and no buffer: an event emitted while nobody is collecting is
     * lost, and emit suspends until the current collectors have taken it.
     */
    internal val uploadEvents: MutableSharedFlow<UploadCPEvent> = MutableSharedFlow()

    /** publishMv for the mp4 upload's success handler. */
    internal fun runPublishMv() = publishMv()

    /**
     * Sends the publish request for currentSong, built from the shared fields that
     * prepareCurrentTask and the upload stages have set. Before sending, it drops a limit-share MV
     * that the current user did not share, rebuilds the extras maps, and derives the photo list,
     * the effect id and the merged string extras. The request is retried by RetryWithDelay up to
     * uploadRetryTimes with a 2000 delay argument. Success goes to onMvPublished, failure to
     * PublishFailureHandler, and completion to onPublishMvComplete.
     */
    private fun publishMv() {
        AppLog.logEventLabel("upload", "publish_mv_start0")
        // When the song carries a limit-share MV that the current user did not share, that MV is
        // deleted and limitShare is cleared, before LimitShareHelper.parseMvId reads the song
        // further down.
        if (currentSong?.let { LimitShareHelper.hasMvId(it) } == true) {
            if (currentSong?.let { !LimitShareHelper.isSharedByCurrentUser(it) } == true) {
                val mvIdStr = currentSong?.limitShare?.mvIdStr ?: ""
                LimitShareHelper.deleteShareMv(mvIdStr)
                currentSong?.limitShare = null
            }
        }
        UploadWindowManager.hideCloseButton()
        DebugLog.logDebug("$description, $visibleType")

        // For playType 1 the photo uris are joined with commas, so uris u1, u2 and u3 give
        // "u1,u2,u3". Any other type gives an empty string.
        val playPhotosStr = currentSong
                ?.takeIf {
                    it.playType == 1
                }
                ?.playPhotos
                ?.let {
                    var str = ""
                    it.forEach { imageInfo ->
                        if (TextUtils.isEmpty(str)) {
                            str = imageInfo.uri.toString()
                        } else {
                            str += ",${imageInfo.uri}"
                        }
                    }
                    return@let str
                } ?: ""
        // Must run before the request is built, because the three extras maps it refills are
        // passed below.
        buildPublishParams()
        val liveRoomPreference = StoragePrefs.liveRoomSingPrefs
        // The session start is stored under the record id in the live-room prefs. The default 0
        // means none, and is sent as null.
        val recordSessionStartMs = liveRoomPreference.getLong(currentSong?.localRecordId, 0L)
        // The song's effect index is mapped only when it falls inside audioEffects. With 5
        // effects, index 2 maps audioEffects[2].id, while -1 or 5 give -1, which the request sends
        // as null.
        val powerFactor = if ((currentSong?.effectId ?: -1) >= 0 && (currentSong?.effectId
                        ?: -1) < SongEffectPreviewAdapter.audioEffects.size
        ) {
            AudioParameter.mapToSpEffectId(
                    SongEffectPreviewAdapter.audioEffects[currentSong?.effectId
                            ?: -1].id
            )
        } else {
            -1
        }
        val songExtraTransform = ConcurrentHashMap<String, String>()
        val h5Extra = currentSong?.h5Extra
        if (h5Extra != null && h5Extra.isNotBlank()) {
            // An h5Extra that is not a JSON object, such as an array, casts to null and adds
            // nothing.
            val jsonObj = GsonUtils.shared.gson
                    .fromJson(currentSong?.h5Extra, JsonElement::class.java) as? JsonObject
            jsonObj?.keySet()?.forEach { key ->
                val value = jsonObj[key]
                // A JSON null becomes an empty string, a primitive becomes its string, and an
                // object or array becomes its JSON text: {"a":1,"b":{"c":2}} gives a="1" and
                // b="{"c":2}".
                songExtraTransform[key] = when {
                    value == null || value.isJsonNull -> ""
                    value.isJsonPrimitive -> value.asString
                    else -> value.toString()
                }
            }
        }
        // songExtraTransform entries are merged after h5Extra and overwrite the same keys, but
        // only when their value is not blank.
        if (currentSong?.songExtraTransform != null && !currentSong?.songExtraTransform?.isEmpty()!!) {
            currentSong?.songExtraTransform?.let {
                it.forEach { (t, u) ->
                    val value = u
                    if (!value.isNullOrBlank()) {
                        songExtraTransform[t] = u!!
                    }
                }
            }
        }

        val videoInfo = currentSong?.videoInfo
        // eventLogMap is sent as JSON, or as an empty string when it is missing or empty. A
        // serialisation error is logged and also sends an empty string.
        val eventLogJson = try {
            val eventLogMap = videoInfo?.eventLogMap
            if (eventLogMap.isNullOrEmpty()) {
                ""
            } else {
                GsonUtils.eventLogGson.toJson(eventLogMap)
            }
        } catch (ex: Throwable) {
            Timber.d(ex)
            ""
        }
        val mvIdStr = LimitShareHelper.parseMvId(currentSong)
        val videoLiveClipId = currentSong?.videoLiveClipId ?: ""
        AppLog.logEvent("app_buginfo", "check_publish_before_2", mapOf("play_photos_set" to playPhotosStr))
        // Public publishes are counted in SingGlobalState, and the first one switches enabled to
        // false.
        if (visibleType == 1) {
            SingGlobalState.count = SingGlobalState.count + 1
            if (SingGlobalState.count == 1) {
                SingGlobalState.enabled = false
            }
        }
        SingRecordState2.clearPending()
        AppLog.logEventLabel("upload", "publish_mv_start")
        // The arguments are positional, so their order must match the publishMv API declaration.
        // The duration is floored to whole seconds (95500 ms gives 95). The media path is
        // videoPath for video songs and audioPath otherwise. cumulateScoreRate is replaced by -1
        // when vocalType is above 0. joinAiChorus and isUseFirstRecommend become 1 or 0 flags.
        mvSubscription = HttpManager.api.publishMv(
                currentSong?.name ?: "",
                currentSong?.id ?: 0L,
                Math.floor((currentSong?.localMvDuration ?: 0L) / 1000.0).toInt(),
                visibleType,
                description ?: "",
                (if (currentSong?.isVideo == true) videoPath else audioPath) ?: "",
                getCoverUri(),
                currentSong?.score ?: 0.0,
                currentSong?.playType,
                playPhotosStr,
                currentSong?.localMetadata ?: "",
                currentSong?.localRecordId ?: "",
                currentSong?.canScore ?: 0,
                videoInfo?.width,
                videoInfo?.height,
                currentSong?.localMixType ?: 0,
                currentSong?.phraseScore,
                currentTask?.wishIds,
                currentSong?.localAccRate,
                if ((currentSong?.vocalType ?: 0) > 0) -1F else currentSong?.cumulateScoreRate,
                if (recordSessionStartMs == 0L) null else recordSessionStartMs,
                GsonUtils.shared.gson.toJson(objectExtras),
                currentSong?.playSubtype,
                currentSong?.vocalType,
                currentSong?.vocalLyricPart ?: "",
                currentSong?.vocalLyricMark ?: "",
                currentSong?.vocalSourceMvId,
                currentSong?.vocalSemiMvId,
                currentSong?.songOwner?.uid,
                currentSong?.songPartner?.uid,
                currentTask?.inviteIds,
                if (powerFactor != -1) powerFactor else null,
                currentTask?.accessUids,
                currentSong?.syncFamilyMoment,
                currentSong?.localPublicExpire,
                tagId,
                currentSong?.mvType,
                currentSong?.phraseOffset,
                currentSong?.sourceMvId,
                eventLogJson,
                currentSong?.musicSource,
                currentSong?.localSingPublishLuckyId,
                currentSong?.segmentType,
                micType,
                currentSong?.createChorusMvIdsJson(),
                if (currentSong?.joinAiChorus == 1) 1 else 0,
                videoInfo?.immersionStart,
                videoInfo?.immersionEnd,
                currentSong?.scoreVisible,
                mvIdStr,
                currentSong?.uploadedRecordTrackFileUri,
                videoLiveClipId,
                buildCallfanUids(),
                buildChatRewardUids(),
                if (currentSong?.isUseFirstRecommend == true) 1 else 0,
                SingRecordState2.consumeRecordId(),
                extraStrings,
                intExtras as Map<String, Int>,
                songExtraTransform
        ).unwrapOnMainThread().retryWhen(
                RetryWithDelay(uploadRetryTimes, 2000, "upload", "publish_fail")
        ).subscribe(
                ::onMvPublished,
                PublishFailureHandler::invoke,
                ::onPublishMvComplete
        )
    }

    /**
     * Completion of the publish stream only logs. Moving on to the next task happens through the
     * event posted in onMvPublished.
     */
    private fun onPublishMvComplete() {
        AppLog.logEventValue("upload", "publish_mv_complete", "${currentTask?.song?.id}")
    }

    /**
     * Removes the first saved task with the same localMvPath from the persisted retry list and
     * writes the whole remaining list back. When no saved task matches, nothing is written.
     */
    private fun removeSavedTask(task: UploadTask) {
        val oldList = loadSavedTaskList().toMutableList()
        val taskIndex = oldList.indexOfFirst { it.song.localMvPath == task.song.localMvPath }
        if (taskIndex < 0) {
            return
        }
        oldList.removeAt(taskIndex)
        val json = GsonUtils.storageGson.toJson(oldList)
        StoragePrefs.uploadFailedPrefs.applyPut {
            putString("upload_last_start_list", json)
        }
    }

    private fun saveCloudPrivateCount() {
        StoragePrefs.defaultPrefs.applyPut {
            putLong("upload_cloud_private_show_count", cloudPrivateShowCount)
        }
    }

    /**
     * Callback of the first cover upload; it picks the media stage for currentSong. A live
     * fragment publishes at once with its uri's encoded path, a video uploads mp4 first, vocalType
     * 3 audio publishes its local path directly, and any other audio uploads m4a first. An
     * exception in the live-fragment branch is only logged, so currentTask stays set.
     */
    private fun startUploadFlow() {
        coverUrl = findDefaultCoverUrl()
        UploadWindowManager.setImageUrl(coverUrl)
        if (currentSong?.isVideoLiveFragment == true) {
            try {
                videoPath = Uri.parse(currentSong?.localMvPath).encodedPath
                publishMv()
            } catch (ex: Throwable) {
                Timber.d(ex)
            }
        } else if (currentSong?.isVideo == true) {
            startMp4Upload()
        } else {
            if (currentSong?.vocalType == 3) {
                audioPath = currentSong?.localMvPath
                publishMv()
            } else {
                startMp3Upload()
            }

        }
    }

    /**
     * Called after a successful publish. It deletes the record files for the mv id in a new
     * coroutine and deletes the local MV file asynchronously. The completion yields 1, which is
     * mapped by UpdateRecordCount and handed to ClearNewRecordFlag, while an error goes to
     * PrintStackTraceHandler, the first argument of subscribeBy.
     */
    private fun deleteLocalMvAfterPublish(mvId: Long) {
        launchCoroutineNew(block = DeleteLocalRecordFiles(mvId))

        // delete local mv file
        currentSong?.localMvPath?.let {
            AppLog.logLabelEvent("local_mv", "publish_success_delete_local_mv")
            LocalSongRepository.getInstance()
                    .deleteFileByPathAsync(it)
                    .toSingle {
                        DebugLog.logDebug("deleteRecordByPath finish")
                        1
                    }
                    .map(UpdateRecordCount::invoke)
                    .ioToMainSingle()
                    .subscribeBy(PrintStackTraceHandler::invoke, ClearNewRecordFlag::invoke)
        }
    }

    // reportUploadError and uploadRecordTrack under the names the upload handlers call.
    internal fun reportUploadFailure(message: String, tag: String, value: String? = null, extra: HashMap<String, String>? = null) =
        reportUploadError(message, tag, value, extra)

    internal fun logUploadFailure(message: String, tag: String) = reportUploadError(message, tag)

    internal fun uploadRecordTrackFor() = uploadRecordTrack()

    /** A failed task picked again from the retry dialog: queued like a new one (enqueueTask starts it when idle). */
    fun retryUpload(task: UploadTask) = enqueueTask(task)

    /**
     * Failure end of a task: it logs the error with any extra fields, shows the failure state in
     * the upload window, posts upload_fail and clears currentTask. The extra fields are added
     * after "error", so an extra key named error replaces the message. startNextTask is not called
     * here, so queued tasks wait until enqueueTask, requeueLastTask or removeTaskAndNext runs. The
     * task stays in the saved list for the retry dialog.
     */
    fun reportUploadError(
            message: String,
            tag: String,
            value: String? = null,
            extra: HashMap<String, String>? = null
    ) {
        val map = HashMap<String, String>()
        map["error"] = message
        if (extra != null) map.putAll(extra)
        AppLog.logDevEvent("upload", tag, value, map)
        UploadWindowManager.showFailure()
        EventBusHelper.post(
                UploadServiceMsgEvent(
                        "upload_fail",
                        visibleType = currentSong?.visibleType
                )
        )
        currentTask = null
    }

    /**
     * Stage before publishing for MIDI and landscape templates. Their local record track must be a
     * non-empty file, and it is uploaded as txt with type 4, with retries. A missing file shows a
     * toast, logs and ends the task through reportUploadError. All other songs go straight to
     * publishMv.
     */
    private fun uploadRecordTrack() {
        if (currentSong?.isMidiTemplate == true ||
                currentSong?.isLandscapeTemplate == true) {
            if (!FileUtils.hasNoneEmptyFile(currentSong?.localRecordTrackPath)) {
                App.context.toastResourceDefault(R.string.upload_fail_midi_not_exist_notice)
                AppLog.logEventValue("upload", "upload_record_track_fail", "midi file not found:${currentSong?.localRecordTrackPath}")
                reportUploadError("midi file not found", "upload_record_track_fail", currentSong?.localRecordTrackPath)
                return
            }
            AppLog.logEventLabel("upload", "upload_record_track_start")
            // The retry logging gets the track path and the file size with a KB suffix.
            recordTrackSubscription = HttpManager.uploadApi.uploadFileWithDefaults(
                    params = FileUtils2.createFileTypeParams("txt"),
                    parts = arrayOf(FileUtils2.createImagePart("file", currentSong?.localRecordTrackPath!!)),
                    type = 4,
                    tag = "upload_record_track")
                    .unwrapOnMainThread()
                    .retryWhen(RetryWithDelay(uploadRetryTimes, 2000, "upload", "upload_record_track",
                            currentSong?.localRecordTrackPath.toString(), hashMapOf(
                            "size" to "${FileUtils2.getFileSizeInUnit(currentSong?.localRecordTrackPath.toString(), 1)}KB")))
                    .subscribe(
                            UploadRecordTrackSuccessHandler::invoke,
                            UploadRecordTrackFailureHandler::invoke,
                            ::onUploadRecordTrackComplete
                    )
        } else {
            publishMv()
        }
    }

    /**
     * Saves the task for the retry dialog. It is appended only when no saved task has the same
     * localMvPath and a file exists at that path. The list is rewritten either way, so a vocalType
     * 3 or live-fragment task queued without a file on disk is not saved.
     */
    private fun saveTaskList(task: UploadTask) {
        val oldList = ArrayList<UploadTask>()
        oldList.addAll(loadSavedTaskList())
        if (oldList.none { it.song.localMvPath == task.song.localMvPath }) {
            task.song.localMvPath?.let {
                if (File(it).exists()) {
                    oldList.add(task)
                }
            }
        }
        val json = GsonUtils.storageGson.toJson(oldList)
        StoragePrefs.uploadFailedPrefs.applyPut {
            putString("upload_last_start_list", json)
        }
    }

    private fun onUploadRecordTrackComplete() {
        AppLog.logEventValue("upload", "upload_record_track_complete", "${currentTask?.song?.id}")
    }

    /**
     * Fills the three extras maps for publishMv from currentSong, and clears them first, so
     * nothing from an earlier task reaches this request. Skill and score details are added only
     * when canScore is 1. Volumes, tone, earphone, inscription and the url keys are added for
     * every song.
     */
    private fun buildPublishParams() {
        extraStrings.clear()
        intExtras.clear()
        objectExtras.clear()
        if (currentSong?.canScore != null) {
            // 是否可以打分
            if (currentSong?.canScore == 1) {
                intExtras["vibrato"] = currentSong?.vibrato
                intExtras["vibrato_total"] = currentSong?.vibratoTotal
                intExtras["mordent"] = currentSong?.mordent
                intExtras["mordent_total"] = currentSong?.mordentTotal
                intExtras["glissando"] = currentSong?.glissando
                intExtras["glissando_total"] = currentSong?.glissandoTotal
                intExtras["skill_medal"] = currentSong?.skillMedal
                // The score parts are sent as strings, so a missing score is sent as the text
                // null.
                objectExtras["score_parts"] = hashMapOf(
                        "pitch" to "${currentSong?.pitchScore}",
                        "smooth" to "${currentSong?.smoothScore}",
                        "stability" to "${currentSong?.stabilityScore}",
                        "modulation" to "${currentSong?.modulationScore}",
                        "rhythm" to "${currentSong?.rhythmScore}"
                )
                if (currentSong?.strictScore != null) {
                    // Scores are formatted to three decimals in Locale.ENGLISH, so 0.5 becomes
                    // "0.500", and a null strict score stays out entirely.
                    objectExtras["strict_score"] = String.format(Locale.ENGLISH, "%.3f", currentSong?.strictScore ?: 0.0F)
                    objectExtras["strict_paragraph_score"] = SongStrictParagraphScore().apply {
                        verse = String.format(Locale.ENGLISH, "%.3f", currentSong?.paragraphVerseScore ?: 0.0F)
                        refrain = String.format(Locale.ENGLISH, "%.3f", currentSong?.paragraphRefrainScore ?: 0.0F)
                    }
                }
            }
        }
        objectExtras["video_inscription"] = currentSong?.videoInscriptionId
        val items = currentSong?.localExtras
        if (items != null && items.containsKey(LocalExtraKeys.VIDEO_INSCRIPTION_ITEMS.toString())) {
            objectExtras["inscription_items"] = currentSong?.localExtras?.get(LocalExtraKeys.VIDEO_INSCRIPTION_ITEMS.toString()) ?: ""
        }
        // The volume percent becomes a fraction with three decimals, so 80 gives "0.800".
        extraStrings["voice_volume"] = String.format(Locale.ENGLISH,
                "%.3f", (currentSong?.vocalVolume?.div(100F))).replace(",", ".")
        extraStrings["music_volume"] = String.format(Locale.ENGLISH,
                "%.3f", (currentSong?.musicVolume?.div(100F))).replace(",", ".")

        // sing param
        intExtras["tone"] = currentSong?.tone
        intExtras["voice_tone"] = currentSong?.voiceTone
        intExtras["with_earphone"] = currentSong?.withEarPhone
        DebugLog.logDebug("UploadManager buildPublishParams vocalVolume ${extraStrings["voice_volume"]} , musicVolume ${extraStrings["music_volume"]} ,tone %d ,withEarPhone %d",
                intExtras["tone"], intExtras["with_earphone"])
        // url param
        if (currentSong?.localExtras != null && currentSong?.localExtras!!.containsKey(
                        "mv_id")
        )
            objectExtras["mv_id"] = currentSong?.localExtras?.get("mv_id")
        if (currentSong?.localExtras != null && currentSong?.localExtras!!.containsKey(LocalExtraKeys.CUR_LYRIC_URL.toString()))
            objectExtras["lyric_url"] = currentSong?.localExtras?.get(LocalExtraKeys.CUR_LYRIC_URL.toString())
        if (currentSong?.localExtras != null && currentSong?.localExtras!!.containsKey(LocalExtraKeys.CUR_MUSIC_URL.toString()))
            objectExtras["music_url"] = currentSong?.localExtras?.get(LocalExtraKeys.CUR_MUSIC_URL.toString())
        if (currentSong?.localExtras != null && currentSong?.localExtras!!.containsKey(LocalExtraKeys.CUR_MIDI_URL.toString()))
            objectExtras["midi_url"] = currentSong?.localExtras?.get(LocalExtraKeys.CUR_MIDI_URL.toString())
        if (currentSong?.localExtras != null && currentSong?.localExtras!!.containsKey(LocalExtraKeys.CUR_GUIDE_URL.toString()))
            objectExtras["guide_url"] = currentSong?.localExtras?.get(LocalExtraKeys.CUR_GUIDE_URL.toString())
        DebugLog.logWithTag(Timber.tag("publish-param"), "uploadmanager extraMap:$objectExtras")

        // Added after the debug log line, so song_ab_value is not printed there.
        objectExtras["song_ab_value"] = currentSong?.abSongValue
    }

    /**
     * Posts upload_start, then returns the m4a upload request (type 1) for localMvPath, with
     * progress going to UploadProgressObserver. When the path is null or the file is missing, it
     * returns an empty Observable after upload_start has already been posted.
     */
    private fun uploadMp3Part(): Observable<Response<HttpResponse<UploadFileResponse>>> {
        EventBusHelper.post(
                UploadServiceMsgEvent(
                        "upload_start",
                        visibleType = currentSong?.visibleType
                )
        )
        val mvPath = currentSong?.localMvPath ?: return Observable.empty()
        if (!File(mvPath).exists()) return Observable.empty()
        return HttpManager.uploadApi.uploadFileWithDefaults(
                params = FileUtils2.createFileTypeParams("m4a"),
                parts = arrayOf(
                        FileUtils2.createUploadPart(mvPath, UploadProgressObserver())
                ),
                type = 1,
                tag = "upload_manager_mp3"
        )
    }

    /**
     * A retry resubscribes to the request that was already built, so the file check and the
     * upload_start post in uploadMp3Part are not repeated.
     */
    private fun startMp3Upload() {
        AppLog.logEventLabel("upload", "upload_mp3_start")
        mp3Subscription = uploadMp3Part()
                .switchIfEmpty {
                    it.onError(Throwable("upload mp3 not started"))
                }
                .unwrapOnMainThread()
                .retryWhen(RetryWithDelay(uploadRetryTimes, 2000, "upload", "upload_mp3_fail"))
                .subscribe(
                        UploadMp3SuccessHandler::invoke,
                        UploadMp3FailureHandler::invoke,
                        ::onUploadMp3Complete
                )
    }

    /**
     * Saved tasks that can be offered again: the localMvPath is non-empty and its file exists, and
     * a user is logged in who is the song's singer or the task has no singer. With nobody logged
     * in, no task qualifies.
     */
    private fun findRetryableTasks(): List<UploadTask> {
        val retryTasks = arrayListOf<UploadTask>()
        loadSavedTaskList().forEach {
            if (!TextUtils.isEmpty(it.song.localMvPath)) {
                it.song.localMvPath?.let { path ->
                    if (File(path).exists()) {
                        val currentUid = AccountManager.currentUser?.uid
                        if (currentUid != null && (it.song.singUid == null || currentUid == it.song.singUid)) {
                            retryTasks.add(it)
                        }
                    }
                }
            }
        }
        return retryTasks
    }

    private fun onUploadMp3Complete() {
        AppLog.logEventValue("upload", "upload_mp3_complete", "${currentTask?.song?.id}")
    }

    /**
     * Same as uploadMp3Part, but it uploads mp4 with type 2 and reports progress through
     * SimpleProgressObserver.
     */
    private fun uploadMp4Part(): Observable<Response<HttpResponse<UploadFileResponse>>> {
        EventBusHelper.post(
                UploadServiceMsgEvent(
                        "upload_start",
                        visibleType = currentSong?.visibleType
                )
        )
        val mvPath = currentSong?.localMvPath ?: return Observable.empty()
        if (!File(mvPath).exists()) return Observable.empty()
        return HttpManager.uploadApi.uploadFileWithDefaults(
                params = FileUtils2.createFileTypeParams("mp4"),
                parts = arrayOf(
                        FileUtils2.createUploadPart(mvPath, SimpleProgressObserver())
                ),
                type = 2,
                tag = "upload_manager_mp4"
        )
    }

    /**
     * As in startMp3Upload, a missing file becomes an "upload mp4 not started" error, and retries
     * resubscribe to the same request.
     */
    private fun startMp4Upload() {
        AppLog.logEventLabel("upload", "upload_mp4_start")
        mp4Subscription = uploadMp4Part()
                .switchIfEmpty {
                    it.onError(Throwable("upload mp4 not started"))
                }
                .unwrapOnMainThread()
                .retryWhen(RetryWithDelay(uploadRetryTimes, 2000, "upload", "upload_mp4_fail"))
                .subscribe(
                        UploadMp4SuccessHandler::invoke,
                        UploadMp4FailureHandler::invoke,
                        ::onUploadMp4Complete
                )
    }

    private fun onUploadMp4Complete() {
        AppLog.logEventValue("upload", "upload_mp4_complete", "${currentTask?.song?.id}")
    }

    /**
     * Adds a task unless a task with the same localMvPath is current or queued, then always calls
     * startNextTask. vocalType 3 tasks and live fragments are queued without a file check. Any
     * other task needs its file to exist, or it is only logged as add_task4. Each queued task is
     * also passed to saveTaskList.
     */
    fun enqueueTask(task: UploadTask) {
        // Two null paths compare equal, so a task with no path is not added while the current task
        // or a queued task also has no path.
        val isTaskInPreparation = currentTask?.song?.localMvPath == task.song.localMvPath
        val isTaskQueued = taskQueue.any { it.song.localMvPath == task.song.localMvPath }
        if (!(isTaskInPreparation || isTaskQueued)) {
            if (task.song.vocalType == 3) {
                taskQueue.add(task)
                saveTaskList(task)
                AppLog.logValueEvent("upload", "add_task1", "${task.song.id}")
            } else if (task.song.isVideoLiveFragment) {
                taskQueue.add(task)
                saveTaskList(task)
                AppLog.logValueEvent("upload", "add_task2", "${task.song.id}")
            } else if (File(task.song.localMvPath ?: "").exists()) {
                taskQueue.add(task)
                saveTaskList(task)
                AppLog.logValueEvent("upload", "add_task3", "${task.song.id}")
            } else {
                AppLog.logValueEvent("upload", "add_task4", "${task.song.id}")
            }
        }
        startNextTask()
    }

    /**
     * Uploads a failed recording only when the path is non-empty and xConfig's errorVideoUpload is
     * true; a null flag counts as off. The work runs as UploadErrorVideoTask in a new coroutine.
     */
    fun reportErrorVideo(
            filePath: String?,
            errorMsg: String?,
            songID: Long?,
            recordID: String?,
            score: Float?
    ) {
        if (filePath.isNullOrEmpty()) {
            AppLog.logLabelEvent("sing_save", "error_video_file_not_exists")
            return
        }

        if (ConfigManager.xConfig.errorVideoUpload != true) {
            return
        }
        launchCoroutineNew(block = UploadErrorVideoTask(
                filePath, errorMsg, songID, recordID, score
        ))
    }

    fun publishSong(
            song: Song,
            description: String,
            coverChanged: Boolean,
            visibleType: Int,
            wishIds: String? = null,
            inviteIds: String? = null,
            accessUids: String?,
            tagId: Long? = null,
            micType: Int = 0
    ) {
        // The pending mark in SingRecordState2 is set before queueing. publishMv later clears it
        // and consumes the record id.
        SingRecordState2.markPending()
        enqueueTask(
                UploadTask(
                        song,
                        description,
                        coverChanged,
                        visibleType,
                        wishIds,
                        inviteIds,
                        accessUids,
                        tagId,
                        micType
                )
        )
    }

    /**
     * Offers saved tasks again only when the device is online and a user is logged in. Otherwise,
     * and when no saved task qualifies or the activity is finishing, it only calls
     * listener.onDismiss(null), so the caller goes on as if a dialog had closed. Once the dialog
     * is shown, the saved list is cleared at once, so the same tasks are not offered twice; a task
     * picked again is saved anew by enqueueTask.
     */
    fun showRetryDialog(
            ctx: Activity,
            show: () -> Unit,
            listener: DialogInterface.OnDismissListener,
            retryClickListener: View.OnClickListener
    ) {
        if (!NetworkManager.isNetworkAvailable()
                || !AccountManager.isLoggedIn()) {

            listener.onDismiss(null)
            return
        }
        val localTasks = findRetryableTasks()
        if (localTasks.isEmpty() || ctx.isFinishing) {
            listener.onDismiss(null)
            return
        }

        val dialog: Dialog = UploadFailedRetryDialog(
                ctx, localTasks, retryClickListener
        )
        dialog.setOnDismissListener(listener)
        dialog.show()
        show.invoke()
        clearSavedTaskList()
    }

    /**
     * Reloads the counter, shows the dialog when the counter is a multiple of 5, then increments
     * and stores it. Starting from the default 5, the popup shows on the 1st, 6th and 11th call.
     * Returns whether it was shown.
     */
    fun showCloudPrivatePopup(context: Context, visitSource: Int, duration: Long): Boolean {
        loadCloudPrivateCount()
        var isShowNotice = false
        if (shouldShowCloudPopup()) {
            createCloudPrivateDialog(context, visitSource).show()
            AppLog.logEvent("sing", "cloud_upload_pop", mapOf(
                    "sing_duration" to duration.toString()
            ))
            isShowNotice = true
        }
        cloudPrivateShowCount++
        saveCloudPrivateCount()
        return isShowNotice
    }

    /**
     * Returns the cover's first non-empty url, or null when there is no cover, no url list, or
     * only empty urls.
     */
    private fun findDefaultCoverUrl(): String? {
        return currentSong
                ?.cover
                ?.urls
                ?.takeIf {
                    it.isNotEmpty()
                }
                ?.let {
                    it.firstOrNull { urlItem ->
                        !TextUtils.isEmpty(urlItem)
                    }?.also { url ->
                        DebugLog.logDebug("default image url $url")
                    }
                }
    }

    private fun createCloudPrivateDialog(
            context: Context,
            visitSource: Int
    ): UploadCloudPrivateDialog {
        return UploadCloudPrivateDialog(
                context,
                App.context.resources.getString(R.string.Recommend_Upload),
                App.context.resources.getString(R.string.Common_Cancel),
                App.context.resources.getString(R.string.Sing_NonPublicUpload),
                visitSource
        )
    }

    /**
     * A missing key reads as "[]", which gives an empty list.
     */
    private fun loadSavedTaskList(): List<UploadTask> {
        val json = StoragePrefs.uploadFailedPrefs.getString("upload_last_start_list", "[]")
        return parseTaskList(json)
    }

    // Tasks saved in the older format keep their fields under the short keys "a" to "g".
    private fun parseTaskJson(taskJson: JsonObject, taskList: MutableList<UploadTask>) {
        try {
            // A failure on any field drops only this entry, and parseTaskList goes on with the
            // next element.
            val song = GsonUtils.storageGson.fromJson<Song>(taskJson["a"], object : TypeToken<Song>() {}.type)
            val description = taskJson["b"]
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isString == true }
                    ?.asString ?: ""
            val coverChanged = taskJson["c"]
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isBoolean == true }
                    ?.asJsonPrimitive?.asBoolean ?: false
            // Older entries store privacy as a boolean under d, and a missing or non-boolean value
            // counts as private. It becomes visibleType 0 when private and 1 when public.
            val isPrivate = taskJson["d"]
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isBoolean == true }
                    ?.asJsonPrimitive?.asBoolean ?: true
            val wishIds = taskJson["e"]
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isString == true }
                    ?.asString ?: ""
            val inviteIds = taskJson["f"]
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isString == true }
                    ?.asString ?: ""
            val accessUids = taskJson["g"]
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isString == true }
                    ?.asString ?: ""
            taskList.add(UploadTask(song,
                    description,
                    coverChanged,
                    if (isPrivate) 0 else 1,
                    wishIds,
                    inviteIds,
                    accessUids
            ))
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logLabelEvent("upload_manager_task", "upload_manager_task_old_parse_fail")
        }
    }

    /**
     * Parses the stored JSON array into tasks. An object whose key a holds an object is read in
     * the short-key form, and any other object in the named-field form. Elements that are not
     * objects are skipped. An exception on a named-field entry stops the loop: tasks parsed so far
     * are kept, later ones are lost, and one parse failure is logged.
     */
    private fun parseTaskList(jsonStr: String?): List<UploadTask> {
        val taskList = arrayListOf<UploadTask>()
        val list = try {
            // Text that is not a JSON array, and text that fails to parse, both give an empty
            // list; only the parse failure is logged.
            val jsonString = JsonParser().parse(jsonStr)
            if (!jsonString.isJsonArray) return taskList
            jsonString.asJsonArray
        } catch (e: Exception) {
            Timber.d(e)
            AppLog.logValueEvent("upload_manager_parse", "upload_manager_parse_sp_upload_task_fail",
                    jsonStr ?: "")
            return taskList
        }
        var exception: Exception? = null
        for (i in 0 until list.size()) {
            try {
                val taskJsonSource = list[i]
                if (!taskJsonSource.isJsonObject) continue
                val taskJson = taskJsonSource.asJsonObject
                if (taskJson.has("a") && taskJson["a"].isJsonObject) {
                    parseTaskJson(taskJson, taskList)
                    continue
                }
                val description = taskJson["description"]
                        ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isString == true }
                        ?.asString ?: ""
                val coverChanged = taskJson["coverChanged"]
                        ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isBoolean == true }
                        ?.asJsonPrimitive?.asBoolean ?: false
                // visibleType defaults to 0. An isPrivate primitive, when present, overrides it:
                // isPrivate false gives 1 even when visibleType says 0, and a primitive that is
                // not a boolean counts as private.
                var visibleType: Number = taskJson["visibleType"]
                        ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isNumber == true }
                        ?.asJsonPrimitive?.asNumber ?: 0
                if (taskJson.has("isPrivate")) {
                    val isPrivateJson = taskJson["isPrivate"]
                    if (isPrivateJson != null && isPrivateJson.isJsonPrimitive) {
                        val isPrivate = isPrivateJson
                                .takeIf { it.asJsonPrimitive?.isBoolean == true }
                                ?.asJsonPrimitive?.asBoolean ?: true
                        // a private task has visibleType 0, otherwise 1
                        visibleType = if (isPrivate) 0 else 1
                    }
                }
                val wishIds = taskJson["wishIds"]
                        ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isString == true }
                        ?.asString ?: ""
                val inviteIds = taskJson["inviteIds"]
                        ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isString == true }
                        ?.asString ?: ""

                val accessUids = taskJson["accessUids"]
                        ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive?.isString == true }
                        ?.asString ?: ""
                // An entry without a song object gets a new Song() instead.
                val song = if (taskJson.has("song") && taskJson["song"]?.isJsonObject == true) {
                    GsonUtils.storageGson.fromJson<Song>(
                            taskJson["song"], object : TypeToken<Song>() {}.type
                    )
                } else {
                    Song()
                }
                taskList.add(UploadTask(song,
                        description,
                        coverChanged,
                        visibleType.toInt(),
                        wishIds,
                        inviteIds,
                        accessUids
                ))
            } catch (e: Exception) {
                exception = e
                break
            }
        }
        exception?.also {
            Timber.d(it)
            AppLog.logValueEvent("upload_manager_parse", "upload_manager_parse_sp_upload_task_fail",
                    jsonStr ?: "")
        }
        return taskList
    }

    /**
     * Returns the song's callfan uids as a JSON array, or null when there is no song or the list
     * is null or empty.
     */
    private fun buildCallfanUids(): String? {
        if (currentSong != null) {
            if (currentSong!!.callfanUids != null) {
                if (currentSong!!.callfanUids!!.isNotEmpty()) {
                    val gson = GsonUtils.shared.gson
                    return gson.toJson(currentSong?.callfanUids)
                }
            }
        }
        return null
    }

    /**
     * Only users with hasSelected are included: three users with two selected give a two-element
     * JSON array. With none selected it returns null.
     */
    private fun buildChatRewardUids(): String? {
        val selectedUids = ArrayList<String?>()
        currentSong?.chatRewardUsers?.forEach {
            if (it.hasSelected) {
                selectedUids.add(it.uid)
            }

        }
        return if (selectedUids.isNotEmpty()) {
            GsonUtils.shared.gson.toJson(selectedUids)
        } else {
            null
        }

    }

    private fun loadCloudPrivateCount() {
        cloudPrivateShowCount = StoragePrefs.defaultPrefs
                .getLong("upload_cloud_private_show_count", 5L)
    }

    /**
     * True for any multiple of 5, so for 5, 10 and 15, and also for 0.
     */
    private fun shouldShowCloudPopup(): Boolean {
        return (cloudPrivateShowCount % 5L == 0L)
    }

    /**
     * The first stage of each task; prepareCurrentTask calls it with startUploadFlow as the
     * callback. A song passed in replaces currentSong. A cover that is not a local file, or has no
     * url, needs no upload, so the callback runs at once. Otherwise the cover is converted from
     * webp if needed, uploaded with retries, and the callback is handed to
     * CoverUploadSuccessHandler.
     */
    fun uploadCover(currentSong: Song? = null, logTag: String? = "", callback: (() -> Unit)? = null) {
        if (currentSong != null) {
            this.currentSong = currentSong
            AppLog.logEventLabel("upload", "upload_cover_set_song")
        }
        val isLocalFile = this.currentSong?.cover != null &&
                this.currentSong?.cover?.isLocalFile == true
        val coverPath = this.currentSong?.cover?.firstValidUrl
        if (!isLocalFile || coverPath.isNullOrEmpty()) {
            // A cover path under /storage/emulated that does not count as a local file is replaced
            // by the first play photo, when the song has one.
            if (coverPath?.contains("/storage/emulated") == true &&
                    (this.currentSong?.playPhotos?.size ?: 0) > 0) {
                AppLog.logEventValue("upload", "upload_cover_else$logTag",
                        "reset origin cover: path=$coverPath")
                this.currentSong?.cover = this.currentSong?.playPhotos?.get(0)
            } else {
                AppLog.logEventValue("upload", "upload_cover_else$logTag", "path=$coverPath")
            }
            callback?.invoke()
            return
        }
        // A cover of type 1 is passed on as isFromSystem to the request and to the success
        // handler.
        val isFromSystem = this.currentSong?.cover?.type == 1
        AppLog.logValueEvent("sing", "cover_upload_start", coverPath)
        AppLog.logEventValue("upload", "upload_cover_start", coverPath)
        // The webp conversion runs inside map, so it happens on the io scheduler set by
        // subscribeOn and not on the caller's thread.
        coverSubscription = Observable.just(coverPath)
                .map { webpCoverConverter(it) as? String ?: it }
                .subscribeOn(RxSchedulers.io())
                .flatMap(CoverUploadRequest(isFromSystem, logTag)::invoke)
                .unwrapOnMainThread()
                .retryWhen(RetryWithDelay(uploadRetryTimes, 2000, "upload", "upload_cover_fail"))
                .subscribe(
                        CoverUploadSuccessHandler(isFromSystem, logTag, coverPath, callback)::invoke,
                        CoverUploadFailureHandler(logTag)::invoke,
                        ::onCoverComplete
                )
    }

    /**
     * The edit-again update (SingPublishFragment): the edited song's cover is uploaded under the
     * caller's log tag, then the callback is told (true) so the host can close.
     */
    fun updateMvEdit(song: Song, logTag: String, callback: (Boolean) -> Unit) {
        uploadCover(song, logTag) { callback(true) }
    }

    private fun onCoverComplete() {
        AppLog.logEventValue("upload", "upload_cover_complete", "${currentTask?.song?.id}")
    }

    /**
     * Puts lastStartedTask back at the front of the queue and, when online, calls startNextTask
     * and returns true. With no last task it changes nothing and returns false. Offline, it clears
     * the whole queue, not just this task, and returns false. While another task is current, the
     * re-queued task waits.
     */
    fun requeueLastTask(): Boolean {
        lastStartedTask?.also {
            taskQueue.add(0, it)
        } ?: return false
        if (NetworkManager.isNetworkAvailable()) {
            startNextTask()
        } else {
            taskQueue.clear()
            return false
        }
        return true
    }

    /**
     * Disposes the publish, cover, mp3, mp4 and record-track subscriptions and drops currentTask
     * without starting the next task. The queue and lastStartedTask are kept, so requeueLastTask
     * or removeTaskAndNext can follow.
     */
    fun clearCurrentTask() {
        mvSubscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        coverSubscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        mp3Subscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        mp4Subscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        recordTrackSubscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        currentTask = null
    }

    /**
     * Opens MainActivity on pageName and finishes the given activity; a null activity does
     * nothing.
     */
    fun openMainPage(activity: Activity?, pageName: String) {
        if (activity != null) {
            MainActivity.start(activity, pageName)
            activity.finish()
        }
    }

    /**
     * The only place a task becomes current. With nothing queued and nothing current, it
     * unregisters from EventBus. With a task current, it returns, so two tasks never run at once.
     * Otherwise it registers once, moves the queue head into currentTask and lastStartedTask, and
     * prepares it. The registration is what lets onUploadSuccessEvent(event) receive this object's
     * own UploadSuccessEvent.
     */
    private fun startNextTask() {
        if (taskQueue.size == 0 && currentTask == null) {
            EventBusHelper.unregister(this)
            eventBusRegistered = false
        } else if (currentTask != null) {
            return
        } else {
            if (!eventBusRegistered) {
                EventBusHelper.register(this)
                eventBusRegistered = true
            }
            // The queue is not empty here: the first branch took the empty queue with no current
            // task, and the second took any current task.
            val nextTask = taskQueue.removeAt(0)
            currentTask = nextTask
            lastStartedTask = nextTask
            uploadProgress = 0

            AppLog.logValueEvent("upload", "next_task", "${currentTask?.song?.id}")
            prepareCurrentTask()
        }
    }

    /**
     * Disposes any stage still running, copies the current task's fields into the shared state
     * that later stages read, logs the start, and begins with the cover upload. With no current
     * task it returns right after disposing.
     */
    private fun prepareCurrentTask() {
        mvSubscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        coverSubscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        mp3Subscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        mp4Subscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        recordTrackSubscription?.let { subscription ->
            disposeSubscriptionIfActive(subscription)
        }
        val task = currentTask ?: return
        // The copy must happen before uploadCover, which reads currentSong and starts the chain
        // through its callback.
        currentSong = task.song
        description = task.description
        visibleType = task.visibleType
        micType = task.micType
        tagId = task.tagId
        performUploadTask()
        // The cover goes first. startUploadFlow, passed as the callback, starts the media stage
        // once the cover is done or needs no upload.
        uploadCover(callback = ::startUploadFlow)
    }

    /**
     * Restarts the current task from its cover upload; the resetTask runnable calls it.
     */
    private fun resetStateDelayed() {
        prepareCurrentTask()
    }

    /**
     * Removes the queued copy of lastStartedTask, matched by path, if there is one, then tries the
     * next task. currentTask is left as it is, so nothing starts while a task is still current.
     */
    fun removeTaskAndNext() {
        lastStartedTask?.also {
            val task = taskQueue.firstOrNull { t ->
                t.song.localMvPath == it.song.localMvPath
            }
            if (task != null) taskQueue.remove(task)
        }
        startNextTask()
    }

    /**
     * Receives UploadSuccessEvent on the main thread while registered. When the event's song id is
     * not the current task's, the current task is put back at the queue front. For the current
     * task it records the mv id and rewards, shows the window, posts upload_end, and deletes the
     * working directory for mvType 6. In both cases currentTask is then cleared and startNextTask
     * runs, so a task put back starts again. With no current task, only startNextTask runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccessEvent(event: UploadSuccessEvent) {
        currentTask?.also {
            val isCurrentTask = event.songId == currentTask?.song?.id
            if (!isCurrentTask) {
                // insert current to start
                taskQueue.add(0, currentTask!!)
            } else {
                // is current
                uploadedId = event.mvId
                hqRewards = event.hqRewardList
                UploadWindowManager.showView()
                EventBusHelper.post(
                        UploadServiceMsgEvent(
                                "upload_end",
                                visibleType = currentSong?.visibleType
                        )
                )
                if (currentTask?.song?.mvType == 6) {
                    onUploadSuccessEvent()
                }
            }
            // A vocal song that is not published with visibleType 0 shows the permission guide on
            // the current activity, if it is not finishing. A vocalType 0 song records its mv id
            // as lastSongId instead.
            if ((currentTask?.song?.vocalType ?: 0) > 0 &&
                    currentTask?.song?.visibleType != 0) {
                KaraBaseActivity.currentActivity()?.apply {
                    if (!isFinishing) {
                        NotificationManager2.showPermissionGuide(this, 8)
                    }
                }
            } else if (currentTask?.song?.vocalType == 0) {
                lastSongId = event.mvId
            }
            currentTask = null
        }
        startNextTask()
    }

    /**
     * Writing null removes the key, so loadSavedTaskList then reads its default "[]".
     */
    fun clearSavedTaskList() {
        StoragePrefs.uploadFailedPrefs.applyPut {
            putString("upload_last_start_list", null)
        }
    }

    /**
     * Uses the cover's uri when it is set, falls back to the first non-empty url, and otherwise
     * returns an empty string.
     */
    private fun getCoverUri(): String {
        return if (currentSong?.cover?.uri.isNullOrEmpty()) {
            currentSong?.cover?.urls?.firstOrNull { !TextUtils.isEmpty(it) } ?: ""
        } else {
            currentSong?.cover?.uri!!
        }
    }

    fun getUploadRetryTimes(): Int = uploadRetryTimes

    /**
     * Returns the same mutable flow instance, so callers can emit into it as well as collect from
     * it.
     */
    fun getUploadEvents(): MutableSharedFlow<UploadCPEvent> = uploadEvents

    fun isUploadEnabled(): Boolean = false

    /**
     * True when the path is the current task's localMvPath or any queued task's. A null path is
     * never reported, although enqueueTask's own check treats two null paths as equal.
     */
    fun isTaskPathQueued(path: String?): Boolean {
        if (path != null) {
            if (path == currentTask?.song?.localMvPath) return true
            for (task in taskQueue) {
                if (path == task.song.localMvPath) return true
            }
        }
        return false
    }

    /**
     * The value type of uploadEvents; action defaults to -1 and visitSource to 0, and as a data
     * class, events with equal fields are equal.
     */
    data class UploadCPEvent(
            val action: Int = -1,
            val visitSource: Int = 0
    ) {
        companion object
    }
}
