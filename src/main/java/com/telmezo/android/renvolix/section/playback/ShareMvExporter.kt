/*
 * Exports an MV to a local mp4 for sharing: the source media is downloaded, turned into a video by
 * one of three render paths chosen by the MV's play type, given an optional ending clip, and
 * handed to a completion callback as a file path. A full-screen dialog that cannot be dismissed
 * shows progress, and its cancel button stops whatever composer or FFmpeg work is held in four
 * object-level task fields. Each render path first tries the VideoComposer and falls back to
 * FFmpegKit commands when it fails, and the ending clip follows the same fallback. Analytics
 * events for start, success and each failure stage are written through one extra map that travels
 * with the export.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.InsShareMvDownloadingBinding
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.basic.image.BitmapUtils
import com.telmezo.basic.media.FFmpegCmd
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.utils.UIUtils

import videocomposer.ImageFrame
import videocomposer.VideoComposer
import videocomposer.BitmapOverlayFilter
import scaling.FillMode

import schedulers.IoScheduler
import mainthread.MainScheduler
import logging.Logger2

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.Pair

/**
 * As a singleton object, the task fields and exportStartTime are shared by every export. A second
 * export started before the first ends overwrites them, and cancel then reaches only the newer
 * tasks.
 */
@SuppressLint("SetTextI18n", "InflateParams")
internal object ShareMvExporter {

    /**
     * Composer for the main render pass (CD frames, album frames or video re-encode). cancelExport
     * cancels it, and the FFmpeg fallbacks leave it in place.
     */
    private var mixTask: VideoComposer? = null
    /**
     * Composer that renders the ending clip in the hardware path of appendEndingVideo. It stays
     * null when the soft path is taken.
     */
    private var endingTask: VideoComposer? = null
    /**
     * Session of the latest FFmpeg fallback encode, assigned from the synchronous
     * FFmpegKit.execute in the image path and from FFmpegCmd in the video path. Its return code is
     * then read to decide success.
     */
    private var ffmpegSession: FFmpegSession? = null
    /**
     * Session of the final concat command from concatTsVideos. It is kept so cancel can stop a
     * running concat.
     */
    private var concatSession: FFmpegSession? = null

    /**
     * Final output of every fresh render. It lives under the record temp folder, not the MV share
     * folder, so the deleteFilesQuietly clean-ups of the share folder leave it in place for the
     * completion callback.
     */
    private val SHARE_RECORD_PATH =
        StoragePaths.getRecordTmpPath() + File.separator + "share_record.mp4"

    /**
     * Wall-clock milliseconds at which the current export began. Every duration in the log events
     * is measured from it in whole seconds; for example, logging 42,500 ms after the start gives
     * 42.
     */
    var exportStartTime: Long = 0
        private set

    /**
     * 导出MV到本地
     */
    fun exportMv(
        context: Context,
        mv: MV,
        packageName: String,
        isHighlight: Boolean,//是否沉浸模式
        isUpload: Boolean,//是否上传
        completeListener: ((filename: String, buffer: Boolean) -> Unit)?,
        errorListener: ((Exception) -> Unit)?,
    ) {
        // The immersion URL is used only in highlight mode and only when it is non-empty;
        // otherwise the plain video URL is used. An empty result ends the call with no dialog, log
        // or callback.
        val url = if (isHighlight && !TextUtils.isEmpty(mv.immersionUrl)) mv.immersionUrl else mv.videoUrl
        if (TextUtils.isEmpty(url)) return
        val disposables = CompositeDisposable()
        // This map travels with the whole export and is mutated by the later logging helpers, so
        // every event of one export carries the same random track_id.
        val extra = hashMapOf(
            "mv_id" to mv.mvId.toString(),
            "track_id" to UUID.randomUUID().toString()
        )
        if (isUpload)
            extra["source"] = "upload"
        // Set before the start event and before any branch, so the cached-file shortcut below also
        // reports an export_duration measured from here.
        exportStartTime = System.currentTimeMillis()
        AppLog.logUserAction("mv", "export_start", extra)
        // The cache key is the URL's file name plus .mp4 inside internal files. On a hit, success
        // is logged with download_duration "0", and the listener gets true as its second argument
        // instead of the false used after a fresh render.
        val decodeFileName =
            StoragePaths.getInternalFilesDir(context).absolutePath + File.separator + FileUtils.getFileName(
                url
            ) + ".mp4"
        //文件已存在，则直接分享
        if (FileUtils.hasFile(decodeFileName)) {
            logExportSuccess(extra, "0")
            completeListener?.invoke(decodeFileName, true)
            return
        }

        //显示编码弹窗
        val (contentView, dialogRef) = showProgressDialog(context, packageName)
        //取消
        contentView.tvCancel.setOnClickListener { cancelExport(disposables, dialogRef) }
        // The URL was checked non-empty above, so the !! holds here. Download progress arrives on
        // the main thread and fills only the first half of the bar; completion hands over to
        // downloadMv for the render.
        downloadFile(url!!, disposables, {
            updateProgress(contentView, it)
        }, { ->
            downloadMv(
                contentView,
                packageName,
                disposables,
                url,
                mv,
                context,
                dialogRef,
                extra,
                completeListener,
                errorListener
            )

        }, {
            // A download failure tears down the subscriptions and the dialog before the caller is
            // told. No failure event is logged on this path.
            ResponseUnwrapper.disposeIfActive(disposables)
            dialogRef.get()?.let(::dismissSafely)
            errorListener?.invoke(it)
        })
    }

    /**
     * Runs on the main thread once the download completes. It starts the timed animation for the
     * second half of the bar, builds the render on an IO thread, and reports back on the main
     * thread.
     */
    private fun downloadMv(
        contentView: InsShareMvDownloadingBinding,
        packageName: String,
        disposables: CompositeDisposable,
        url: String?,
        mv: MV,
        context: Context,
        dialogRef: WeakReference<Dialog>,
        extra: HashMap<String, String>,
        completeListener: ((filename: String, buffer: Boolean) -> Unit)?,
        errorListener: ((Exception) -> Unit)?,
    ) {
        // Captured now, before rendering, so it measures only the download phase; it is logged
        // later as download_duration. For example, a start at 10,000 ms and a download finishing
        // at 17,900 ms give 7.
        val duration = (System.currentTimeMillis() - exportStartTime) / 1000
        val anim = startProgressPolling(contentView)
        disposables.add(anim)
        // Path of the downloaded source inside the MV share folder, named from the URL with its
        // suffix. The render paths read it as the audio input (CD, album) or the video input (play
        // type 3).
        val filename =
            StoragePaths.getMvSharePath() + File.separator + FileUtils.getFileNameWithSuffix(url)
        // The emitter is completed or errored by the render callbacks, not by this block
        // returning. The subscription therefore stays open until the asynchronous composer or
        // FFmpeg work reports back, and disposing it through cancel drops any late result.
        disposables.add(
            Observable.create<Any> { observable ->
                createExportObservable(
                    mv,
                    context,
                    packageName,
                    filename,
                    extra,
                    observable
                )
            }.subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe({
            }, {
                // A render failure from any path lands here. It is logged with the download phase
                // label and the full stack trace, and the listener receives a new Exception that
                // carries only the message.
                logDownloadFailure(extra, it, mv, exportStartTime)
                dialogRef.get()?.let(::dismissSafely)
                ResponseUnwrapper.disposeIfActive(disposables)
                errorListener?.invoke(Exception(it.message))
            }, {
                // Success is judged by the record file existing on disk, not by the completion
                // signal alone. Only then is export_success logged and the record path passed to
                // the caller.
                dialogRef.get()?.let(::dismissSafely)
                if (File(SHARE_RECORD_PATH).exists()) {
                    logExportSuccess(extra, duration.toString())
                    ResponseUnwrapper.disposeIfActive(disposables)
                    completeListener?.invoke(SHARE_RECORD_PATH, false)
                } else {
                    logMixFailure(extra, mv, exportStartTime)
                }
            })
        )
    }

    /**
     * Dispatches on playType. Play type 2 renders a rotating cover, 3 re-encodes the downloaded
     * video, and every other value builds a slideshow. All three paths get matching handlers:
     * success clears the share folder and completes; failure also deletes the partial record file
     * before signalling the error.
     */
    private fun createExportObservable(
        mv: MV,
        context: Context,
        packageName: String,
        filename: String,
        extra: HashMap<String, String>,
        observable: ObservableEmitter<Any>,
    ) {
        when (mv.playType) {
            2 -> {
                //CD专辑视频模式
                exportCdMv(
                    context,
                    mv,
                    mv.user?.displayId?.toString() ?: "",
                    packageName,
                    mv.title.toString(),
                    filename,
                    SHARE_RECORD_PATH,
                    extra,
                    {
                        ignoreNextSafe(observable)
                    },
                    { error ->
                        StorageUtils.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
                        FileUtils.deleteFile(SHARE_RECORD_PATH)
                        observable.onError(error)
                    },
                )
            }
            3 -> {
                //纯视频播放模式
                exportVideoMv(
                    context,
                    mv.user?.displayId?.toString() ?: "",
                    packageName,
                    filename,
                    SHARE_RECORD_PATH,
                    extra,
                    mv,
                    {
                        ignoreNextSafe(observable)
                    },
                    { error ->
                        StorageUtils.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
                        FileUtils.deleteFile(SHARE_RECORD_PATH)
                        observable.onError(error)
                    }
                )
            }
            else -> {
                //相册幻灯模式
                val imagePaths = ArrayList<String>()
                // Each photo with a non-empty URL is fetched with a blocking Glide download-only
                // get, which needs the IO scheduler this runs on. Photos with empty URLs are
                // skipped, and a null list leaves imagePaths empty, which exportAlbumMv rejects
                // with an error.
                mv.playPhotos?.let {
                    for (imageInfo in it) {
                        if (!TextUtils.isEmpty(imageInfo.firstValidUrl)) {
                            val file = Glide.with(context)
                                .downloadOnly()
                                .load(imageInfo.firstValidUrl)
                                .error(R.drawable.shape_cover_loading_img_bg)
                                .submit().get()
                            imagePaths.add(file.absolutePath)
                        }
                    }
                }
                exportAlbumMv(context,
                    mv.user?.displayId?.toString() ?: "",
                    packageName,
                    filename,
                    imagePaths,
                    SHARE_RECORD_PATH,
                    extra,
                    mv,
                    {
                        ignoreNextSafe(observable)
                    },
                    { error ->
                        StorageUtils.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
                        FileUtils.deleteFile(SHARE_RECORD_PATH)
                        observable.onError(error)
                    })
            }
        }
    }

    /**
     * Wipes the share folder (the source download, rendered frames and temp videos) and then
     * completes the emitter. The record output sits in another folder and survives.
     */
    private fun ignoreNextSafe(observable: ObservableEmitter<Any>) {
        StorageUtils.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
        observable.onComplete()
    }

    /**
     * 下载文件
     */
    private fun downloadFile(
        url: String,
        disposables: CompositeDisposable?,
        progressListener: ((Int) -> Unit)?,
        completeListener: (() -> Unit)?,
        errorListener: ((Exception) -> Unit)?
    ) {
        // The error message repeats the URL, which here is always empty.
        if (url.isEmpty()) {
            errorListener?.invoke(Exception("url is empty url is $url"))
            return
        }
        // Clears and recreates the share folder before each download, removing frames, temp videos
        // and earlier downloads left by any previous export.
        StorageUtils.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
        FileUtils.checkAndCreateFolder(StoragePaths.getMvSharePath())
        val disposable = SongDownloadHelper.getInstance(App.getContext())
            .getMusicUrlDownload(url)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ downloadInfo ->
                progressListener?.invoke(if (downloadInfo.progress > 99) 99 else downloadInfo.progress)
            }, { error ->
                Logger2.d(error)
                errorListener?.invoke(Exception(error.message))
            }, {
                completeListener?.invoke()
            })
        disposables?.add(disposable)
    }

    /**
     * For the checked package, the localized string is appended to the view's existing text, while
     * the other branch replaces it.
     */
    private fun setLoadedText(tvDesc: TextView, pkgName: String?) {
        // 说明分享
        if (TextUtils.equals(pkgName, "com.google.android.youtube")) {
            val text: String = tvDesc.context.getString(R.string.MV_Loaded_Youtube)
            // The seven characters starting where the searched word first appears are drawn as the
            // share logo image, aligned to the text baseline.
            val index = text.indexOf("Youtube")
            val spannableString = SpannableString(text)
            val span = ImageSpan(tvDesc.context, R.drawable.ic_share_logo, ImageSpan.ALIGN_BASELINE)
            spannableString.setSpan(span, index, index + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tvDesc.append(spannableString)
        } else {
            tvDesc.text = tvDesc.context.getString(R.string.MV_Loaded)
        }
    }

    /**
     * 初始化弹窗，并显示
     */
    private fun showProgressDialog(context: Context, packageName: String?): Pair<InsShareMvDownloadingBinding, WeakReference<Dialog>> {
        // The layout is inflated with no parent, so the dialog's content view supplies the layout
        // parameters.
        val contentView =
            InsShareMvDownloadingBinding.bind(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.ins_share_mv_downloading, null, false)
            )
        // The dialog cannot be closed by an outside touch, by cancel, or by the back key, because
        // the key listener consumes back. The cancel button and the result callbacks are the only
        // ways it closes, and the -1 by -1 layout is MATCH_PARENT on both axes.
        val dialogRef =
            Dialog(context, R.style.Theme_MyDialog).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                setContentView(contentView.root)
                setOnKeyListener { _, keyCode, _ ->
                    keyCode == KeyEvent.KEYCODE_BACK
                }
                window?.setLayout(-1, -1)
            }.let {
                val tvDesc = contentView.tvDesc
                setLoadedText(tvDesc, packageName)
                it.show()
                WeakReference(it)
            }
        return Pair(contentView, dialogRef)

    }

    private fun updateProgress(contentView: InsShareMvDownloadingBinding, progress: Int) {
        // Maps download percent 0–99 onto 0–49 of the bar. Integer division truncates the text
        // while the score keeps the half: 80 gives 40% and 40.0, while 81 gives 40% and 40.5.
        contentView.tvProgress?.text = "${progress / 2}%"
        contentView.colorProgressView?.setScore(progress / 2f)
    }

    /**
     * 进度循环动画
     */
    private fun startProgressPolling(contentView: InsShareMvDownloadingBinding): Disposable {
        // Emits 50 through 99, the first value at once and then one every 400 ms, so the bar
        // reaches 99% after 19.6 s and stays there however far the render has got. It never shows
        // 100, errors are swallowed, and disposing the composite stops it.
        val anim = Observable.intervalRange(
            50, 50, 0, 400, TimeUnit.MILLISECONDS
        ).observeOn(MainScheduler.mainThread()).subscribe({
            contentView.tvProgress?.text = "$it%"
            contentView.colorProgressView?.setScore(it.toFloat())
        }, {

        })
        return anim
    }

    /**
     * 取消下载转码
     */
    private fun cancelExport(disposables: CompositeDisposable, dialogRef: WeakReference<Dialog>) {
        // Cancels all four possible tasks without checking which one is running. It then clears
        // the fields so a later cancel does not touch sessions that have already finished.
        mixTask?.cancel()
        ffmpegSession?.let { FFmpegKit.cancel(it.sessionId) }
        endingTask?.cancel()
        concatSession?.let { FFmpegKit.cancel(it.sessionId) }
        mixTask = null
        ffmpegSession = null
        endingTask = null
        concatSession = null
        // Disposing the composite stops the download, the progress animation and the render
        // subscription in one call.
        ResponseUnwrapper.disposeIfActive(disposables)
        dialogRef.get()?.let(::dismissSafely)
    }


    /**
     * 宿主 Activity 未结束且未销毁时才关闭弹窗
     */
    private fun dismissSafely(dialog: Dialog) {
        // If the context does not resolve to an Activity, the dialog is left open.
        val activity = ActivityUtils.findActivity(dialog.context)
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dialog.dismiss()
        }
    }

    /**
     * Lays out the ending layout as a fixed 375 dp square and scales it by the shorter target side
     * over the view side. The square therefore spans the full width of a portrait frame, or the
     * full height of a landscape one, from the top-left corner, and the rest stays transparent.
     * For example, at 3× density the view is 1125 px, so a 720×1280 target gives a scale of 0.64
     * and a 720×720 drawing.
     */
    private fun createEndingBitmap(context: Context, targetWidth: Int, targetHeight: Int): Bitmap {
        val drawView =
            LayoutInflater.from(context).inflate(R.layout.ins_share_mv_ending_dialog, null)
        drawView.measure(
            View.MeasureSpec.makeMeasureSpec(
                UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY
            )
        )
        drawView.layout(0, 0, drawView.measuredWidth, drawView.measuredHeight)
        val generateBmp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(generateBmp)
        val scale = if (targetWidth < targetHeight)
            targetWidth / drawView.width.toFloat()
        else
            targetHeight / drawView.height.toFloat()
        canvas.scale(scale, scale)
        drawView.draw(canvas)
        return generateBmp
    }

    /**
     * The watermark view is exactly 375 dp wide, and its height wraps the content up to the screen
     * height. It is scaled so its width matches targetWidth, then drawn onto a transparent bitmap
     * the size of the output.
     */
    private fun createIdWatermarkBitmap(
        context: Context,
        displayId: String,
        targetWidth: Int,
        targetHeight: Int,
        offsetx: Float,
        offsety: Float
    ): Bitmap {
        val drawView =
            LayoutInflater.from(context).inflate(R.layout.ins_share_mv_video_id_watermark, null)
        val tvId = drawView.findViewById<TextView>(R.id.ins_share_mv_user_id)
        tvId.text = "ID:$displayId"
        drawView.measure(
            View.MeasureSpec.makeMeasureSpec(
                UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                UIUtils.getScreenHeight(context), View.MeasureSpec.AT_MOST
            )
        )
        drawView.layout(0, 0, drawView.measuredWidth, drawView.measuredHeight)
        val generateBmp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(generateBmp)
        val scale = targetWidth / drawView.width.toFloat()
        canvas.scale(scale, scale)
        // The translation is in view units, so in output pixels the view's left edge lands offsetx
        // + 40 from the left and its bottom edge offsety + 36 above the bottom. For example, a
        // 1080×1920 target and a 1125×150 px view give scale 0.96 and a translation of (41.7,
        // 1812.5); the bottom lands at 1962.5 × 0.96 = 1884, which is 1920 − 36.
        canvas.translate(
            ((offsetx / scale) + (40f / scale)),
            (targetHeight / scale) - drawView.height - ((offsety / scale)) - 36f / scale
        )
        drawView.draw(canvas)
        return generateBmp
    }

    /**
     * Returns the platform-specific export settings when the package name matches and that block
     * is present in the client config; otherwise it returns the base mvExport settings. A null or
     * unknown package name always gets the base settings.
     */
    private fun createExportConfig(packageName: String?): XConfig.MvExportData {
        return if (TextUtils.equals(
                packageName,
                "com.instagram.android"
            )
            && ClientConfigManager.xConfig.mvExport.instagram != null
        ) {
            ClientConfigManager.xConfig.mvExport.instagram!!
        } else if (TextUtils.equals(
                packageName,
                "com.google.android.youtube"
            )
            && ClientConfigManager.xConfig.mvExport.youtube != null
        ) {
            ClientConfigManager.xConfig.mvExport.youtube!!
        } else {
            ClientConfigManager.xConfig.mvExport
        }
    }

    /**
     * Needs non-blank audio and output paths; otherwise it reports an error without rendering.
     * Frames are rendered to PNG files first, and they are also the input for the FFmpeg fallback.
     */
    private fun exportCdMv(
        context: Context,
        mv: MV,
        id: String,
        pkgName: String?,
        songName: String,
        audioPath: String,
        outputPath: String,
        extra: HashMap<String, String>,
        completeListener: (() -> Unit)?,
        errorListener: ((Throwable) -> Unit)?
    ) {
        try {
            if (audioPath.isBlank() || outputPath.isBlank()) {
                errorListener?.invoke(Exception("audioPath of outputPath is Empty audioPath=$audioPath,outputPath=$outputPath"))
                return
            }
            val exportData = createExportConfig(pkgName)
            val cdFps = exportData.diskFps
            val cdTargetWidth = exportData.cdTargetWidth
            val cdTargetHeight = exportData.cdTargetHeight
            val endDuration = exportData.endDuration
            //耗时打点
            val renderStartTime = System.currentTimeMillis()
            //先将所有图片渲染好，再进行合成
            val frameMap = renderCdFrames(
                context, id, songName, mv,
                cdTargetWidth,
                cdTargetHeight,
            )
            //合成视频
            val cacheFilename = StoragePaths.getMvSharePath() + "/need_add_end_video.mp4"
            // With no ending, the composer writes straight to the output. Otherwise it writes to
            // the intermediate need_add_end_video.mp4, which appendEndingVideo later joins with
            // the ending clip. The video input is null, so the picture comes only from the frames
            // and the sound from the downloaded file.
            mixTask =
                if (endDuration <= 0) VideoComposer(null, audioPath, outputPath)
                else VideoComposer(null, audioPath, cacheFilename)
            mixTask?.listener(object : VideoComposer.Listener {
                override fun onCompleted() {
                    if (endDuration <= 0) {
                        completeListener?.invoke()
                    } else {
                        appendEndingVideo(
                            context,
                            endDuration,
                            cdFps,
                            cdTargetWidth,
                            cdTargetHeight,
                            cacheFilename,
                            outputPath,
                            false,
                            errorListener,
                            completeListener
                        )
                    }
                }

                // Marks the event as a hardware-encode failure and logs it, then re-encodes the
                // saved PNG frames with FFmpeg. The input rate of 15 matches the 1000/15 ms given
                // to each composer frame.
                override fun onFailed(e: Exception) {
                    extra += ("is_hard_encode" to "1")
                    logMixFailure(extra, mv, exportStartTime)
                    //硬编失败，改用 ffmpeg 编码
                    exportImagesByFfmpeg(
                        15f,
                        audioPath,
                        cdTargetWidth,
                        cdTargetHeight,
                        cdFps,
                        endDuration,
                        cacheFilename,
                        outputPath,
                        context,
                        extra,
                        errorListener,
                        completeListener,
                    )
                }
            })
            // Configuration ends with start(), so this returns at once and the result arrives
            // through the listener.
            mixTask?.size(cdTargetWidth,
                cdTargetHeight
            )?.frameRate(cdFps)?.images(frameMap)
                ?.mute(false)?.start()

        } catch (e: Exception) {
            // Synchronous failures, such as a cover load or a frame save throwing, are reported
            // here; asynchronous ones arrive through onFailed.
            errorListener?.invoke(e)
        }
    }

    private fun exportAlbumMv(
        context: Context,
        id: String,
        pkgName: String?,
        audioPath: String,
        imagePaths: ArrayList<String>,
        outputPath: String,
        extra: HashMap<String, String>,
        mv: MV,
        completeListener: (() -> Unit)?,
        errorListener: ((Throwable) -> Unit)?
    ) {
        try {
            // An empty image list is treated like a missing path, so an MV with no usable photo
            // URLs fails here before any config is read.
            if (TextUtils.isEmpty(audioPath) || TextUtils.isEmpty(outputPath) || imagePaths.isEmpty()) {
                errorListener?.invoke(Exception("audioPath or outputPath or imagePath is empty audioPath=$audioPath,outputPath=$outputPath, imagePath=${imagePaths.size}"))
                return
            }
            val exportData = createExportConfig(pkgName)
            val interval = exportData.albumInterval
            val fps = exportData.albumFps
            val targetWidth = exportData.albumTargetWidth
            val targetHeight = exportData.albumTargetHeight
            val endDuration = exportData.endDuration
            val startRenderTime = System.currentTimeMillis()
            val frames = renderAlbumFrames(
                context,
                id,
                targetWidth,
                targetHeight,
                imagePaths,
                interval
            )
            // Same intermediate file name as the other render paths. This is safe only because the
            // share folder is cleared before each export.
            val cacheFilename = StoragePaths.getMvSharePath() + "/need_add_end_video.mp4"
            mixTask =
                if (endDuration <= 0) VideoComposer(
                    null,
                    audioPath,
                    outputPath
                ) else VideoComposer(null, audioPath, cacheFilename)
            mixTask?.size(targetWidth, targetHeight)
            mixTask?.listener(object : VideoComposer.Listener {
                override fun onCompleted() {
                    if (endDuration > 0) {
                        appendEndingVideo(
                            context,
                            endDuration,
                            fps,
                            targetWidth,
                            targetHeight,
                            cacheFilename,
                            outputPath,
                            false,
                            errorListener,
                            completeListener
                        )
                    } else {
                        completeListener?.invoke()
                    }
                }

                // In the FFmpeg fallback, an input rate of 0.5 frames per second makes each slide
                // last 2 s.
                override fun onFailed(e: Exception) {
                    extra += ("is_hard_encode" to "1")
                    logMixFailure(extra, mv, exportStartTime)
                    exportImagesByFfmpeg(
                        0.5f,
                        audioPath,
                        targetWidth,
                        targetHeight,
                        fps,
                        endDuration,
                        cacheFilename,
                        outputPath,
                        context,
                        extra,
                        errorListener,
                        completeListener,
                    )
                }

            })
            // Each ImageFrame carries its own display time from renderAlbumFrames, and fps sets
            // the output frame rate.
            mixTask?.images(frames)?.frameRate(fps)?.mute(false)?.start()
        } catch (e: Exception) {
            errorListener?.invoke(e)
        }
    }

    /**
     * Draws 180 frames of the CD layout into PNG files image001.png to image180.png, each turned a
     * further 2°, so the set covers one full 360° turn. Each frame is given 1000/15 = 66 ms by
     * integer division. The blocking Glide load means this must stay off the main thread.
     */
    private fun renderCdFrames(
        context: Context,
        id: String,
        songName: String,
        mv: MV,
        targetWidth: Int,
        targetHeight: Int,
    ): ArrayList<ImageFrame> {
        val cacheFolder = StoragePaths.getMvSharePath() + "/videos"
        // Removing the whole frame folder first keeps frames or watermark files from an earlier
        // export out of this render.
        FileUtils.deleteDirectory(cacheFolder)
        FileUtils.checkAndCreateFolder(cacheFolder)
        //创建绘制视图
        val drawView =
            LayoutInflater.from(context).inflate(R.layout.ins_share_mv_cd_draw_view, null)
        val tvId = drawView.findViewById<TextView>(R.id.ins_share_mv_user_id)
        tvId.text = "ID:$id"
        val tvSongName = drawView.findViewById<TextView>(R.id.ins_share_mv_song_name)
        tvSongName.text = songName
        // Measure and layout must run before draw, or the view has zero size. The fixed 375 dp
        // square also sets the scale factors used per frame.
        drawView.measure(
            View.MeasureSpec.makeMeasureSpec(
                UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY
            )
        )
        drawView.layout(0, 0, drawView.measuredWidth, drawView.measuredHeight)
        val siCover = drawView.findViewById<ImageView>(R.id.si_cover)
        val siCoverMini = drawView.findViewById<ImageView>(R.id.si_cover_mini)
        val siCoverBlur = drawView.findViewById<ImageView>(R.id.si_cover_blur)
        //封面图片同步加载
        val coverBitmap = Glide.with(context)
            .asBitmap()
            .load(mv.coverUrl?.firstValidUrl ?: "")
            .error(R.drawable.shape_cover_loading_img_bg)
            .centerCrop()
            .submit(
                UIUtils.dp2px(375f, context).toInt(),
                UIUtils.dp2px(375f, context).toInt()
            )
            .get()
        // The cover is loaded once, center-cropped to the 375 dp square. The mini view gets a
        // circular copy and the blur view a blurred copy.
        siCoverMini.setImageBitmap(BitmapUtils.createCircleBitmap(coverBitmap))
        siCoverBlur.setImageBitmap(BitmapUtils.createBlurBitmap(context, coverBitmap, 30, 3))

        //创建画布
        val tmpPlanBmp =
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        //保存每一帧
        val cacheFolderImages = "$cacheFolder/images"
        FileUtils.checkAndCreateFolder(cacheFolderImages)
        val frameMap = ArrayList<ImageFrame>()
        //一圈180帧
        val frames = 180
        for (i in 0 until frames) {
            // One bitmap is reused for every frame. Erasing it first stops the previous frame's
            // pixels from showing through transparent parts of the layout.
            tmpPlanBmp.eraseColor(Color.TRANSPARENT)
            val canvas = Canvas(tmpPlanBmp)
            //缩放
            val scaleW = targetWidth / drawView.width.toFloat()
            val scaleH = targetHeight / drawView.width.toFloat()
            // The scale maps the square view onto the target size on each axis independently, so a
            // non-square target stretches the drawing.
            canvas.scale(scaleW, scaleH)

            // Frame i is rotated 2i degrees, so frame 90 sits at 180°. Only si_cover and
            // si_cover_mini turn, while the blurred background stays still.
            val rotation = i * 2f
            //图片旋转角度
            siCover.rotation = rotation
            siCoverMini.rotation = rotation

            drawView.draw(canvas)
            val fmtPath =
                "$cacheFolderImages/image" + String.format("%03d.png", i + 1)
            // A save failure throws out of this loop and aborts the whole render, which
            // exportCdMv's catch then reports.
            saveBitmapPng(tmpPlanBmp, fmtPath)
            //每一帧保存到文件
            frameMap.add(ImageFrame(fmtPath, 1000 / 15))
        }
        return frameMap
    }

    /**
     * Writes one PNG per source image, each shown for interval seconds; an interval of 3 gives
     * 3000 ms per ImageFrame. Each image is decoded by BitmapUtils.getBitmapByTarget with the
     * target size before it is set into si_container.
     */
    private fun renderAlbumFrames(
        context: Context,
        id: String,
        targetWidth: Int,
        targetHeight: Int,
        frames: ArrayList<String>,
        interval: Int
    ): ArrayList<ImageFrame> {
        val cacheFolder = StoragePaths.getMvSharePath() + "/videos"
        FileUtils.deleteDirectory(cacheFolder)
        FileUtils.checkAndCreateFolder(cacheFolder)
        //创建绘制视图
        val drawView =
            LayoutInflater.from(context).inflate(R.layout.ins_share_mv_album_draw_view, null)
        val tvId = drawView.findViewById<TextView>(R.id.ins_share_mv_user_id)
        tvId.text = "ID:$id"
        drawView.measure(
            View.MeasureSpec.makeMeasureSpec(
                UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY
            )
        )
        drawView.layout(0, 0, drawView.measuredWidth, drawView.measuredHeight)
        val siContainer = drawView.findViewById<ImageView>(R.id.si_container)


        //保存每一帧
        val cacheFolderImages = "$cacheFolder/images"
        FileUtils.checkAndCreateFolder(cacheFolderImages)
        val renderFrameMap = ArrayList<ImageFrame>()
        //创建画布
        val tmpPlanBmp = Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            Bitmap.Config.ARGB_8888
        )
        //遍历图片
        for ((index, framePath) in frames.withIndex()) {
            val framePreloadImage = BitmapUtils.getBitmapByTarget(
                framePath, targetWidth, targetHeight
            )
            siContainer.setImageBitmap(framePreloadImage)
            // The bitmap is reused, so it is cleared before each slide is drawn.
            tmpPlanBmp.eraseColor(Color.TRANSPARENT)
            val canvas = Canvas(tmpPlanBmp)
            //缩放
            val scaleW = targetWidth / drawView.width.toFloat()
            val scaleH = targetHeight / drawView.width.toFloat()
            canvas.scale(scaleW, scaleH)

            drawView.draw(canvas)
            val fmtPath = "$cacheFolderImages/image" + String.format("%03d.png", index + 1)
            saveBitmapPng(tmpPlanBmp, fmtPath)
            //每一帧保存到文件
            renderFrameMap.add(ImageFrame(fmtPath, interval * 1000))
        }
        return renderFrameMap
    }

    /**
     * The PNG encoder is lossless and ignores the quality value of 100. On success this returns
     * true.
     */
    private fun saveBitmapPng(bitmap: Bitmap, path: String): Boolean {
        return try {
            val file = File(path)
            if (file.exists()) {
                // The old file is deleted first. Failures are thrown to the caller.
                file.delete()
            }
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            true
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Appends an ending to cacheFilename and writes the result to outputPath. The hardware branch
     * renders an ending from the ending layout; the soft branch, which is also its fallback, joins
     * a bundled trailer clip instead.
     */
    private fun appendEndingVideo(
        context: Context,
        endDuration: Int,
        fps: Int,
        targetWidth: Int,
        targetHeight: Int,
        cacheFilename: String,
        outputPath: String,
        isSoftEncode: Boolean,
        errorListener: ((Throwable) -> Unit)?,
        completeListener: (() -> Unit)?
    ) {
        // No rendering happens in this branch. The mv_share asset folder is copied out only when
        // the trailer file is absent, then the trailer is concatenated as it is.
        if (isSoftEncode) {
            //软编
            val trailerPath =
                StoragePaths.getMvSharePath() + "/share_video_trailer.mp4"
            val trailerFile = File(StoragePaths.getMvSharePath() + "/share_video_trailer.mp4")
            if (!trailerFile.exists()) {
                FileUtils.copyAssetsDirToSDCard(
                    App.getContext(),
                    "mv_share",
                    StoragePaths.getRecordTmpPath()
                )
            }
            concatVideos(
                cacheFilename,
                trailerPath,
                outputPath,
                completeListener,
                errorListener
            )
        } else {
            //硬编生成结尾
            val endingBitmap = createEndingBitmap(
                context,
                targetWidth,
                targetHeight
            )
            val tempFilename = StoragePaths.getMvSharePath() + "/add_end_temp.mp4"
            // The composer has no source video. The ending bitmap is overlaid for endDuration ×
            // 1000 and the clip is trimmed to the same length (3 becomes 3000), at the export's
            // size and frame rate.
            endingTask = VideoComposer(null, tempFilename).apply {
                size(targetWidth, targetHeight)
                filter(BitmapOverlayFilter(endingBitmap, endDuration * 1000))
                trim(0, endDuration * 1000L)
                frameRate(fps)
            }
            // renderError is set when onFailed runs. The soft-encode retry has then already
            // handled the result, so the concat in onCompleted is skipped and no second
            // completion or error is reported.
            var renderError: Exception? = null
            endingTask?.listener(object : VideoComposer.Listener {
                override fun onCompleted() {
                    if (renderError == null) {
                        //拼接生成的结尾
                        concatVideos(
                            cacheFilename,
                            tempFilename,
                            outputPath,
                            completeListener,
                            errorListener
                        )
                    }
                }

                // A failed ending render retries through the soft branch, which reports the final
                // success or error itself.
                override fun onFailed(e: Exception) {
                    renderError = e
                    appendEndingVideo(
                        context,
                        endDuration,
                        fps,
                        targetWidth,
                        targetHeight,
                        cacheFilename,
                        outputPath,
                        true,
                        errorListener,
                        completeListener
                    )
                }
            })
            endingTask?.start()
        }
    }

    /**
     * Re-encodes the downloaded video at the configured size and frame rate with an ID watermark
     * burned in. scaleMode decides how the source maps onto the target frame: 0 keeps the source
     * size, 1 fits with bars, 2 crops.
     */
    private fun exportVideoMv(
        context: Context,
        id: String,
        pkgName: String?,
        videoPath: String,
        outputPath: String,
        extra: HashMap<String, String>,
        mv: MV,
        completeListener: (() -> Unit)?,
        errorListener: ((Throwable) -> Unit)?
    ) {
        try {
            if (videoPath.isBlank() || outputPath.isBlank()) {
                errorListener?.invoke(Exception("videoPath or outputPath is empty videoPath=$videoPath,outputPath=$outputPath"))
                return
            }
            val exportData = createExportConfig(pkgName)
            var targetWidth = exportData.videoTargetWidth
            var targetHeight = exportData.videoTargetHeight
            val scaleMode = exportData.videoScaleMode
            val endDuration = exportData.endDuration
            val waterMarkOnVideo = exportData.waterMarkOnVideo
            val fps = exportData.videoFps
            val startRenderTime = System.currentTimeMillis()
            FileUtils.checkAndCreateFolder(StoragePaths.getMvSharePath())
            // Missing metadata becomes 0. A rotation of 90 or 270 means the stored frame is
            // sideways, so width and height are swapped wherever the displayed size is needed.
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(videoPath)
            val videoWidth =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toInt() ?: 0
            val videoHeight =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toInt() ?: 0
            val videoRotation =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?.toInt() ?: 0
            val videoBitrate =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    ?.toInt() ?: 0
            mediaMetadataRetriever.release()

            var isPortrait = false
            if (videoRotation == 90 || videoRotation == 270) {
                isPortrait = true
            }
            var realBitrate = 0
            try {
                realBitrate = videoBitrate / 1000
            } catch (ex: Exception) {
            }
            val cacheFilename = StoragePaths.getMvSharePath() + "/need_add_end_video.mp4"
            // With no ending, the composer writes directly to outputPath; otherwise it writes to
            // the intermediate file that the ending is later joined onto.
            mixTask =
                if (endDuration <= 0) VideoComposer(
                    videoPath,
                    outputPath
                ) else VideoComposer(videoPath, cacheFilename)
            var generateBitmap: Bitmap? = null
            when (scaleMode) {
                0 -> {
                    // Mode 0 replaces the configured size with the displayed source size, so the
                    // output keeps the source resolution and the watermark sits at the default
                    // corner.
                    targetWidth = if (isPortrait) videoHeight else videoWidth
                    targetHeight = if (isPortrait) videoWidth else videoHeight

                    generateBitmap = createIdWatermarkBitmap(
                        context,
                        id,
                        targetWidth,
                        targetHeight,
                        0f, 0f
                    )
                }
                1 -> {
                    val cropW: Int
                    val cropH: Int
                    if (isPortrait) {
                        cropW = videoHeight
                        cropH = videoWidth
                    } else {
                        cropW = videoWidth
                        cropH = videoHeight
                    }
                    mixTask!!.fillMode(
                        FillMode.PRESERVE_ASPECT_FIT
                    )

                    // With waterMarkOnVideo set to 1, the watermark is shifted into the fitted
                    // picture instead of sitting in the black bars. For example, a 1080×1920
                    // target and a 1920×1080 source give a target ratio of 0.5625, below 1.778, so
                    // realH = 1080×1080/1920 = 607 by integer division, emptyHeight = 1313 and
                    // offsetY = 656.5.
                    if (waterMarkOnVideo == 1) {
                        val sW = targetWidth
                        val sH = targetHeight
                        val widthRatio = cropW * 1.0f / cropH
                        val target1widthRatio = sW * 1.0f / sH
                        //宽的比例大于目标宽的比例，两边要加黑边
                        if (target1widthRatio > widthRatio) {
                            //视频实际宽度
                            val realW = cropW * targetHeight / cropH
                            // A wider target puts bars left and right, and realW is the picture
                            // width at full target height. For example, a 1080×1920 source in a
                            // 1920×1080 target gives realW 607, emptyWidth 1313 and offsetX 656.5.
                            val emptyWidth = targetWidth - realW
                            val offsetX = emptyWidth / 2f
                            generateBitmap = createIdWatermarkBitmap(
                                context,
                                id,
                                targetWidth,
                                targetHeight,
                                offsetX,
                                0f
                            )
                        } else if (target1widthRatio < widthRatio) {
                            val realH = cropH * targetWidth / cropW
                            val emptyHeight = targetHeight - realH
                            val offsetY = emptyHeight / 2f
                            generateBitmap = createIdWatermarkBitmap(
                                context,
                                id,
                                targetWidth,
                                targetHeight,
                                0f,
                                offsetY
                            )
                        } else {
                            //完全自适应
                            generateBitmap = createIdWatermarkBitmap(
                                context,
                                id,
                                targetWidth,
                                targetHeight,
                                0f,
                                0f
                            )
                        }
                    } else {
                        //完全自适应
                        generateBitmap = createIdWatermarkBitmap(
                            context,
                            id,
                            targetWidth,
                            targetHeight,
                            0f,
                            0f
                        )
                    }
                }
                2 -> {
                    // Mode 2 fills the frame and crops the overflow, so no bars exist and the
                    // watermark keeps zero offsets.
                    mixTask!!.fillMode(
                        FillMode.PRESERVE_ASPECT_CROP
                    )
                    generateBitmap = createIdWatermarkBitmap(
                        context,
                        id,
                        targetWidth,
                        targetHeight,
                        0f, 0f
                    )
                }
            }
            // A scaleMode other than 0, 1 or 2 keeps the configured size and the composer's
            // default fill mode.
            mixTask?.frameRate(fps)
                ?.size(targetWidth, targetHeight)
                ?.listener(object : VideoComposer.Listener {
                    override fun onFailed(e: Exception) {
                        extra += ("is_hard_encode" to "1")
                        logMixFailure(extra, mv, exportStartTime)
                        // targetW and targetH are the displayed source size, passed to the FFmpeg
                        // path as videoWidth and videoHeight. targetWidth and targetHeight are
                        // read after the mode branch, so mode 0 passes the source size there as
                        // well.
                        val targetW = if (isPortrait) videoHeight else videoWidth
                        val targetH = if (isPortrait) videoWidth else videoHeight
                        exportVideoWithWatermark(
                            id,
                            videoPath,
                            endDuration,
                            fps,
                            targetWidth,
                            targetHeight,
                            targetW,
                            targetH,
                            cacheFilename,
                            outputPath,
                            context,
                            scaleMode,
                            extra,
                            errorListener,
                            completeListener
                        )
                    }

                    override fun onCompleted() {
                        if (endDuration <= 0) {
                            completeListener?.invoke()
                        } else {
                            appendEndingVideo(context,
                                endDuration,
                                fps,
                                targetWidth,
                                targetHeight,
                                cacheFilename,
                                outputPath,
                                false,
                                errorListener,
                                completeListener
                            )
                        }
                    }
                })?.filter(BitmapOverlayFilter(generateBitmap))?.mute(false)?.start()
        } catch (e: Exception) {
            // Failures while reading metadata or building the watermark land here and reach the
            // same error handler as an encode failure.
            errorListener?.invoke(e)
        }
    }

    /**
     * Runs one synchronous FFmpeg command chosen by scaleMode, burning in the ID watermark, then
     * either completes or appends the bundled trailer. It is called from the composer's failure
     * callback and blocks the thread that callback runs on.
     */
    private fun exportVideoWithWatermark(
        id: String,
        videoPath: String,
        endDuration: Int,
        fps: Int,
        targetWidth: Int,
        targetHeight: Int,
        videoWidth: Int,
        videoHeight: Int,
        endingTempPath: String,
        outputPath: String,
        context: Context,
        scaleMode: Int,
        extra: HashMap<String, String>,
        errorListener: ((Throwable) -> Unit)?,
        completeListener: (() -> Unit)?
    ) {
        try {
            AppLog.logUserAction("mv", "export_by_ffmpeg", extra)
            // The watermark always gets zero offsets here, so in mode 1 it is placed by the frame
            // corner and not by the fitted picture.
            val generateBitmap = createIdWatermarkBitmap(
                context,
                id,
                targetWidth,
                targetHeight,
                0f, 0f
            )
            // Clears the frame folder and reuses it for the watermark image. Despite the .bitmap
            // extension, saveBitmapPng writes PNG data.
            val watermarkStorePath = StoragePaths.getMvSharePath() + "/videos/images"
            FileUtils.deleteDirectory(watermarkStorePath)
            FileUtils.checkAndCreateFolder(watermarkStorePath)
            val watermark = "$watermarkStorePath/watermark.bitmap"
            saveBitmapPng(generateBitmap, watermark)
            var finishTempPath = endingTempPath
            // With no ending configured, FFmpeg writes straight to the final output path.
            if (endDuration <= 0) {
                finishTempPath = outputPath
            }
            // Mode 0 only overlays the watermark, mode 1 pads the video with black edges, and 2 or
            // any other value crops.
            ffmpegSession = when (scaleMode) {
                0 -> FFmpegCmd.videoWaterMark(
                    videoPath,
                    watermark,
                    finishTempPath
                )
                1 -> FFmpegCmd.videoAddBlackEdgeAndWaterMark(
                    videoPath,
                    videoWidth,
                    videoHeight,
                    targetWidth,
                    targetHeight,
                    watermark,
                    finishTempPath
                )
                else -> FFmpegCmd.videoCropAndWaterMark(
                    videoPath,
                    videoWidth,
                    videoHeight,
                    targetWidth,
                    targetHeight,
                    watermark,
                    finishTempPath
                )
            }
            // The !! holds because every branch above assigns a session. The ending is appended
            // with isSoftEncode true, so after a hardware failure the ending is never tried on the
            // composer.
            if (ReturnCode.isSuccess(ffmpegSession!!.returnCode)) {
                if (endDuration <= 0) {
                    completeListener?.invoke()
                } else {
                    appendEndingVideo(context,
                        endDuration,
                        fps,
                        targetWidth,
                        targetHeight,
                        endingTempPath,
                        outputPath,
                        true,
                        errorListener,
                        completeListener
                    )
                }
            } else {
                errorListener?.invoke(Exception("ffmpeg 编码失败 ${ffmpegSession!!.state} ${ffmpegSession!!.returnCode}"))
            }
        } catch (e: Exception) {
            errorListener?.invoke(e)
        }
    }

    private fun exportImagesByFfmpeg(
        singleImageFrameTime: Float,
        audioPath: String,
        targetWidth: Int,
        targetHeight: Int,
        fps: Int,
        endDuration: Int,
        endingTempPath: String,
        outputPath: String,
        context: Context,
        extra: HashMap<String, String>,
        errorListener: ((Throwable) -> Unit)?,
        completeListener: (() -> Unit)?,
    ) {
        try {
            AppLog.logUserAction("mv", "export_by_ffmpeg", extra)
            // Reads the audio length in milliseconds, which caps the output; missing metadata
            // gives 0.
            val mediaPlayer = MediaMetadataRetriever()
            mediaPlayer.setDataSource(audioPath)
            val duration =
                mediaPlayer.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toInt() ?: 0
            mediaPlayer.release()
            val inputPath = StoragePaths.getMvSharePath() + "/videos/images/image%3d.png"
            var finishTempPath = endingTempPath
            if (endDuration <= 0) {
                finishTempPath = outputPath
            }
            // Reads the numbered PNG frames as a looping image input at singleImageFrameTime
            // frames per second and adds the audio. Output runs at fps as H.264 in yuv420p and
            // stops after the audio length in whole seconds, so 185,400 ms gives -t 185. -y
            // overwrites an existing file, and FFmpegKit.execute blocks until the command ends.
            ffmpegSession = FFmpegKit.execute(
                "-framerate " + singleImageFrameTime +
                        " -loop 1 -y -i " + inputPath + " -i " + audioPath + " -s $targetWidth*$targetHeight -r $fps -t " + duration / 1000 + " -pix_fmt yuv420p -c:v libx264 " +
                        finishTempPath
            )
            // The success path mirrors exportVideoWithWatermark: either complete now, or join the
            // bundled trailer using the soft branch.
            if (ReturnCode.isSuccess(ffmpegSession!!.returnCode)) {
                if (endDuration > 0) {
                    appendEndingVideo(
                        context,
                        endDuration,
                        fps,
                        targetWidth,
                        targetHeight,
                        endingTempPath,
                        outputPath,
                        true,
                        errorListener,
                        completeListener
                    )
                } else {
                    completeListener?.invoke()
                }
            } else {
                errorListener?.invoke(Exception("ffmpeg 编码失败 ${ffmpegSession!!.state} ${ffmpegSession!!.returnCode}"))
            }
        } catch (e: Exception) {
            errorListener?.invoke(e)
        }
    }

    /**
     * 拼接 结尾视频(公共模板)
     */
    private fun concatVideos(
        cacheFilename: String,
        trailerPath: String,
        outputPath: String,
        completeListener: (() -> Unit)?,
        errorListener: ((Throwable) -> Unit)?
    ) {
        // Joins the main video and the ending, then calls exactly one listener, chosen by the
        // final concat session's return code.
        concatSession = concatTsVideos(cacheFilename, trailerPath, outputPath)
        if (concatSession == null || !ReturnCode.isSuccess(concatSession!!.returnCode)) {
            errorListener?.invoke(Exception("concat video error"))
        } else {
            completeListener?.invoke()
        }
    }

    /**
     * Remuxes each input to MPEG-TS with stream copy and no re-encode, because the concat:
     * protocol joins files byte by byte, which works for TS streams. The joined stream is then
     * copied into outputPath, overwriting it.
     */
    private fun concatTsVideos(
        videoPath1: String,
        videoPath2: String,
        outputPath: String
    ): FFmpegSession {
        val tsBytesVideo1 = videoPath1 + ".ts"
        val tsBytesVideo2 = videoPath2 + ".ts"
        val command1 = "-i $videoPath1 -c copy $tsBytesVideo1"
        FFmpegKit.execute(command1)
        //转码结尾视频 为ts 字节流
        val command2 = "-i $videoPath2 -c copy $tsBytesVideo2"
        FFmpegKit.execute(command2)
        // 将两个TS文件拼接后输出到 outputPath
        val command = "-i \"concat:$tsBytesVideo1|$tsBytesVideo2\" -c copy $outputPath -y"
        val reference = FFmpegKit.execute(command)
        // Both inputs and both TS intermediates are deleted whatever the outcome, including the
        // trailer or the rendered ending clip. The returned session is the last command's, so only
        // its return code decides success.
        FileUtils.deleteFile(videoPath1)
        FileUtils.deleteFile(videoPath2)
        FileUtils.deleteFile(tsBytesVideo1)
        FileUtils.deleteFile(tsBytesVideo2)
        return reference
    }

    private fun logMixFailure(
        extra: HashMap<String, String>,
        mv: MV,
        exportStartTime: Long
    ) {
        // error_code carries the playType and error_domain the plain video URL. These keys go into
        // the shared map, so they also appear in any later event of the same export, such as
        // export_by_ffmpeg.
        extra["phrase"] = "mix"
        extra["error_code"] = mv.playType.toString()
        extra["error_msg"] = "mix failed"
        extra["error_domain"] = mv.videoUrl.toString()
        extra["fail_duration"] = ((System.currentTimeMillis() - exportStartTime) / 1000).toString()
        AppLog.logUserAction("mv", "export_fail", extra)
    }

    private fun logDownloadFailure(
        extra: HashMap<String, String>,
        it: Throwable,
        mv: MV,
        exportStartTime: Long
    ) {
        // The full stack trace is stored under error, and the message alone under error_msg. If
        // building the trace throws, the key is simply left out.
        extra["phrase"] = "download"
        extra["error_code"] = "0"
        try {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            it.printStackTrace(printWriter)
            val stackTrace = writer.toString()
            extra["error"] = stackTrace
        } catch (ignore: Exception) {
        }
        extra["error_msg"] = it.message.toString()
        extra["error_domain"] = mv.videoUrl.toString()
        extra["fail_duration"] = ((System.currentTimeMillis() - exportStartTime) / 1000).toString()
        AppLog.logUserAction("mv", "export_fail", extra)
    }

    private fun logExportSuccess(
        extra: HashMap<String, String>,
        downloadDuration: String
    ) {
        // download_duration comes from the caller: "0" for a cached file, otherwise the seconds
        // spent downloading. export_duration covers the time from exportStartTime to now.
        val exportDuration =
            ((System.currentTimeMillis() - exportStartTime) / 1000).toString()
        extra["download_duration"] = downloadDuration
        extra["export_duration"] = exportDuration
        AppLog.logUserAction("mv", "export_success", extra)
    }
}
