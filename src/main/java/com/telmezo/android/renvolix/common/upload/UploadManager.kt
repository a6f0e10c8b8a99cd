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

/**
 * 作品上传管理器
 */
object UploadManager {

    private val currentSong: Song?
        get() = currentTask?.song
    private var currentTask: UploadTask? = null
    private var currentRetryTimes: Int = 0
    /**
     * Readable from outside, but only this object can change it.
     */
    var uploadRetryTimes: Int = 0
        private set
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private var mvSubscription: Observable<MV>? = null
    private var mp3Subscription: Observable<String>? = null
    private var coverSubscription: Observable<String>? = null
    private var mp4Subscription: Observable<String>? = null
    private var videoSubscription: Observable<String>? = null

    // Converts a .webp photo path into a saved jpeg copy; any other value passes through unchanged
    private val webpCoverConverter: (Any?) -> Any? = {
        if (it is String && it.endsWith(".webp")) {
            val split = it.split(File.separator)

            if (split.isNotEmpty()) {
                // The jpeg copy is named after the last path segment with ".webp" removed, so
                // "/a/b/pic.webp" is saved under "pic".
                val name = split.last().replace(".webp", "")
                val rawBmp = StorageUtils.readBitmap(it)
                rawBmp?.let { bitmap ->
                    val savedPath = StorageUtils.saveBitmapAsJpeg(App.appContext, name, bitmap)

                    // When the bitmap cannot be read or saving returns an empty path, the original
                    // webp path is kept.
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
     * The callback runs only after a non-null URL comes back. When the URL is null or the request
     * fails, the user sees a toast and the callback never runs.
     */
    private fun uploadCover(path: String, isGif: Boolean, logTag: String, callback: (() -> Unit)?) {
        Observable.just(path)
            .flatMap {
                // GIF covers get 5 tries and JPEG covers get 3, and each has its own log tag.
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
                            // Type 1 marks a GIF cover and type 0 a JPEG one. localSource falls
                            // back to "video_default" when the song has no cover source.
                            ImageInfo(type = 1, urlList = listOf(url), uri = response.uri).apply {
                                localSource = currentSong?.cover?.fromSource ?: "video_default"
                            }
                        } else {
                            ImageInfo(type = 0, urlList = listOf(url), uri = response.uri).apply {
                                localSource = currentSong?.cover?.fromSource ?: "video_default"
                            }
                        }
                        AppLog.logKey("app_buginfo", "play_photos_upload_cover_url", url)
                        // This replaces the song's cover with the uploaded image info before the
                        // callback continues the flow.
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

    fun onUploadSuccessEvent() {
        // The upload work directory is deleted off the caller's thread, so it may still exist when
        // this returns.
        launchCoroutine {
            FileUtils.deleteDirectory(StoragePaths.getUploadManagerPath())
        }
    }

    private fun performUploadTask() {
        launchCoroutine {
            val params = HashMap<String, String>()
            // With no current song, Kotlin's toString on null records the text "null" instead of
            // failing.
            params["file_path"] = currentSong?.localMvPath.toString()
            params["source"] = "manager"
            params["size"] = MediaFileUtils.getSize(currentSong?.localMvPath).toString()
            AppLog.logEvent("upload", "start_publish", currentTask?.song?.id.toString(), params)
            AppLog.reportEvent("upload", "start_publish", currentTask?.song?.id.toString(), params)
        }
    }

    private fun onMvPublished(mv: MV) {
        currentTask?.let { finishTask(it) }
        notifyMvPublished(mv.mvId)
        // The profile refresh is posted on the main looper 2000 ms later, and the current user is
        // read only when it fires, so nothing is posted if nobody is signed in by then.
        mainHandler.postDelayed({
            AccountManager.currentUser?.uid?.let {
                EventBusHelper.post(ProfileUpdateEvent(it, 3))
            }
        }, 2000L)
        EventBusHelper.post(PublishSuccessEvent(currentSong?.id ?: 0L, mv.mvId, mv.hqRewardList, mv))
        // All five upload streams are dropped once the MV is published.
        videoSubscription = null
        mp4Subscription = null
        coverSubscription = null
        mvSubscription = null
        mp3Subscription = null
        AppEvaluateManager.markEvent("evaluate_publish")
        FirebaseLogger.onPublishSuccess()
        UmengLogger.onPublishSuccess()
        launchCoroutine {
            // localMvDuration is divided by 1000 to turn milliseconds into seconds, so 95000
            // becomes 95, and a missing song gives 0.
            val duration = (currentSong?.localMvDuration ?: 0L) / 1000
            personalRepository.onMvPublished(duration, true)
            if (currentSong?.isUseFirstRecommend == true) {
                AccountManager.refreshUserProfile { }
            }
        }

        // The count stays "0" unless playType is 1 and playPhotos is non-null; for example, four
        // photos give "4".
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

        // A "preview" publish with at least one edit is relabelled here, so it is counted by the
        // local_edit_success block below but not by local_publish_success.
        if (TextUtils.equals("preview", SingLogger.publishRefer) && SingLogger.editCount != 0) {
            SingLogger.publishRefer = "local_second_edit"
        }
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

        if (SingPublishShareChannelWidget.isShareChannelValid(currentSong?.shareChannel)) {
            // The `!!` cannot throw here only while isShareChannelValid rejects a null channel.
            EventBusHelper.post(ShareAfterPublishEvent(mv.mvId, currentSong?.shareChannel!!))
            // Share channel 8 still gets the ShareAfterPublishEvent above, but it is left out of
            // the share visit log.
            if (currentSong?.shareChannel != 8) {
                val params = HashMap<String, String>()
                params["mv_id"] = mv.mvId.toString()
                params["platform"] = currentSong?.shareChannelToStr.toString()
                params["source"] = "upload"
                VisitTracker.logShare("upload", params)
            }
        }
        if (ServerConfig.isSwitchOn(1)) {
            UmengLogger.flush()
        }
    }
}
