/*
 * Builds a shareable MP4 of the current song for share channels 8 and 9 and reports progress,
 * errors and completion through the inherited listener. start checks for an earlier export first;
 * if none can be reused, composition runs on the IO scheduler and branches on playType: 3
 * re-encodes the song's video with a watermark, 2 animates a spinning disc over the audio, and any
 * other value turns the song's photos into a slideshow over the audio. Each branch draws inflated
 * layouts into bitmaps or PNG frames and drives a VideoComposer. When the config's endDuration is
 * positive, that composer writes to a temp file, and an end-card clip is rendered and joined to it
 * with FFmpeg concat. A progress timer and the composition subscription share one
 * CompositeDisposable, which is disposed on error, on success and in onDestroy.
 */
package com.telmezo.android.renvolix.section.save.share.task

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.f_2
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.section.save.share.ShareCallback
import com.telmezo.android.renvolix.section.save.share.ShareSongHelper
import com.telmezo.android.renvolix.utils.FileUtils2
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.basic.image.BitmapUtils
import com.telmezo.basic.media.FFmpegCmd
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.utils.UIUtils

import schedulers.IoScheduler
import mainthread.MainScheduler

import scaling.FillMode
import videocomposer.BitmapOverlayFilter
import videocomposer.ImageFrame
import videocomposer.VideoComposer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

class ShareComposerVideoTask(activity: Activity, song: Song?, listener: ShareCallback, shareChannel: Int, hideID: Boolean) : ShareTaskBase(activity, song, listener, shareChannel, hideID) {

    companion object

    /**
     * Holds the main composer of the current branch, replaced by each compose method; onDestroy
     * cancels only this one, not the end-card composer, which is a local in
     * startComposerVideoWith.
     */
    private var exporter: VideoComposer? = null

    /**
     * Holds both the progress timer and the composition subscription, so one dispose stops the
     * timer and drops the result.
     */
    private val disposables = CompositeDisposable()

    /**
     * Lays the end-card layout out as a 375dp square and draws it into a destWidth x destHeight
     * bitmap, scaled by the shorter side and anchored at the top-left. For example, with a
     * 1080x1920 target and a view 540 px wide, the scale is 2 and the card fills the top 1080
     * rows, leaving the rest transparent.
     */
    private fun renderEndFrame(context: Context, destWidth: Int, destHeight: Int): Bitmap {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.share_composer_video_end,
                null)
        view.measure(
                View.MeasureSpec.makeMeasureSpec(UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)

        // Portrait targets scale by width and other targets by height, so the square card never
        // exceeds the target in either direction.
        val scale = if (destWidth < destHeight) {
            1.0f * destWidth / view.width
        } else {
            1.0f * destHeight / view.height
        }
        bitmapCanvas.scale(scale, scale)
        view.draw(bitmapCanvas)
        return bitmap
    }

    /**
     * Draws the watermark layout (with "ID:<id>" unless isHideId) into a transparent bitmap of the
     * target size, scaled so that the view's width equals destWidth. The offsets push it inward
     * past letterbox bars, so it lands inside the picture rather than on the bars.
     */
    private fun renderWatermarkFrame(context: Context, id: String, destWidth: Int, destHeight: Int, offsetx: Float, offsety: Float): Bitmap {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.share_composer_video_watermark,
                null)

        // When the ID is hidden, the text view keeps whatever the layout defines.
        if (!isHideId) {
            view.findViewById<TextView>(R.id.hashCodeTextView).text = "ID:${id}"
        }

        // The width is fixed at 375dp; the height may grow up to the screen height, so view.height
        // depends on the layout content.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(UIUtils.getScreenHeight(context), View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        val scale: Float = 1.0f * destWidth / view.width
        bitmapCanvas.scale(scale, scale)
        // place the watermark in the bottom-left corner, inside the visible video area
        bitmapCanvas.translate(offsetx / scale + 40 / scale, destHeight / scale - view.height - offsety / scale - 36 / scale)
        view.draw(bitmapCanvas)
        return bitmap
    }

    /**
     * Re-encodes the video at videoPath to the configured size and frame rate, overlaying the
     * watermark bitmap, then either finishes or hands over to startComposerVideoWith for the end
     * card. Every failure, including a thrown metadata parse error, reaches errorListener instead
     * of propagating.
     */
    private fun composeVideoFromVideo(context: Context,
                                      id: String,
                                      pkgName: String,
                                      videoPath: String,
                                      outputPath: String,
                                      completeListener: (() -> Unit)?,
                                      errorListener: ((Throwable) -> Unit)?) {

        try {
            if (videoPath.isBlank() || outputPath.isBlank()) {
                errorListener?.invoke(java.lang.Exception("videoPath or outputPath is empty videoPath=$videoPath,outputPath=$outputPath"))
                return
            }
            // The packageName selects the Instagram or YouTube override of the export settings, or
            // the default settings when it is empty.
            val config = getMvExportConfig(pkgName)
            var targetWidth = config.videoTargetWidth
            var targetHeight = config.videoTargetHeight
            val videoScaleMode = config.videoScaleMode
            val endDuration = config.endDuration
            val waterMarkOnVideo = config.waterMarkOnVideo
            val videoFps = config.videoFps

            FileUtils.checkAndCreateFolder(StoragePaths.getMvSharePath())

            // Only width, height and rotation are read, and the retriever is released before the
            // rotation string is parsed. A missing width or height becomes 0.
            val retr = MediaMetadataRetriever()
            retr.setDataSource(videoPath)
            var origW = 0
            var origH = 0
            var needReverse = false

            val mW = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            origW = if (mW != null) Integer.parseInt(mW) else 0

            val mH = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            origH = if (mH != null) Integer.parseInt(mH) else 0

            // a rotated video reports its width and height swapped
            val mR = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            retr.release()
            needReverse = (if (mR != null) Integer.parseInt(mR) else 0) in listOf(90, 270)

            // The main clip goes to this fixed temp name only when an end card follows;
            // concatVideos later reads it and deletes it.
            val compostAlbumTempFilePath = StoragePaths.getMvSharePath() + "/need_add_end_video" + ".mp4"

            exporter = if (endDuration > 0) {
                VideoComposer(videoPath, compostAlbumTempFilePath)
            } else {
                VideoComposer(videoPath, outputPath)
            }

            var renderer: Bitmap? = null
            // For a videoScaleMode other than 0, 1 or 2, neither a fill mode nor a watermark is
            // set, and renderer stays null.
            when (videoScaleMode) {
                0 -> {
                    // keep the source size; no watermark overlay in this mode
                    targetWidth = if (needReverse) origH else origW
                    targetHeight = if (needReverse) origW else origH
                    // The returned bitmap is discarded, so renderer stays null for mode 0.
                    renderWatermarkFrame(context, id, targetWidth, targetHeight, 0f, 0f)
                }
                1 -> {
                    exporter?.fillMode(FillMode.PRESERVE_ASPECT_FIT)
                    if (waterMarkOnVideo == 1) {
                        val realWidth = if (needReverse) origH else origW
                        val realHeight = if (needReverse) origW else origH

                        // The two aspect ratios decide which axis gets letterbox bars under
                        // PRESERVE_ASPECT_FIT. That axis's offset is half the unused span, so the
                        // watermark sits inside the video picture.
                        val videoRatio = realWidth * 1.0f / realHeight
                        val destRatio = targetWidth * 1.0f / targetHeight

                        if (destRatio > videoRatio) {
                            // Example: a 1080x1080 target and a 720x1280 video give destRatio 1 >
                            // 0.5625. Then 720*1080/1280 truncates to 607 in integer math, and
                            // offsetX = (1080-607)/2 = 236.5.
                            val offsetX = (targetWidth - realWidth * targetHeight / realHeight) / 2.0f
                            val offsetY = 0.0f
                            renderer = renderWatermarkFrame(context, id, targetWidth, targetHeight, offsetX, offsetY)
                        } else if (destRatio < videoRatio) {
                            // Example: a 1080x1920 target and a 1920x1080 video give 0.5625 <
                            // 1.78. Then 1080*1080/1920 truncates to 607, and offsetY =
                            // (1920-607)/2 = 656.5.
                            val offsetY = (targetHeight - realHeight * targetWidth / realWidth) / 2f
                            val offsetX = 0f
                            renderer = renderWatermarkFrame(context, id, targetWidth, targetHeight, offsetX, offsetY)
                        } else {
                            renderer = renderWatermarkFrame(context, id, targetWidth, targetHeight, 0f, 0f)
                        }

                    } else {
                        renderer = renderWatermarkFrame(context, id, targetWidth, targetHeight, 0f, 0f)
                    }
                }

                2 -> {
                    exporter?.fillMode(FillMode.PRESERVE_ASPECT_CROP)
                    renderer = renderWatermarkFrame(context, id, targetWidth, targetHeight, 0f, 0f)
                }
            }

            // targetWidth and targetHeight are vars because mode 0 replaced them with the source
            // size. The listener captures those final values for the end-card clip.
            exporter?.frameRate(videoFps)
                    ?.size(targetWidth, targetHeight)
                    ?.listener(object : VideoComposer.Listener {
                        override fun onFailed(e: Exception) {
                            errorListener?.invoke(e)
                        }

                        // When endDuration is positive, this composer wrote to the temp file, and
                        // completion is only reported after the end card has been appended.
                        override fun onCompleted() {
                            if (endDuration > 0) {
                                startComposerVideoWith(context, endDuration, videoFps, targetWidth,
                                        targetHeight, compostAlbumTempFilePath, outputPath, errorListener, completeListener)
                            } else {
                                completeListener?.invoke()
                            }
                        }

                    })
                    ?.filter(BitmapOverlayFilter(renderer))
                    ?.start()
        } catch (e: Exception) {
            errorListener?.invoke(e)
        }


    }

    /**
     * Renders a clip of only the end-card image at the main clip's size and frame rate, then joins
     * firstPath and that clip into outputPath with FFmpeg. errorListener or completeListener is
     * called exactly once, from the composer's callbacks.
     */
    private fun startComposerVideoWith(context: Context, duration: Int, videoFps: Int, targetWidth: Int,
                                       targetHeight: Int, firstPath: String, outputPath: String,
                                       errorListener: ((Throwable) -> Unit)?,
                                       completeListener: (() -> Unit)?) {
        val compostVideoTempFilePath = StoragePaths.getMvSharePath() + "/add_end_temp" + ".mp4"

        val endCardImage = renderEndFrame(context, targetWidth, targetHeight)
        val composer = VideoComposer(null, compostVideoTempFilePath)
        composer.size(targetWidth, targetHeight)
        // The overlay length and the trim end both use duration scaled by 1000, so an endDuration
        // of 3 gives 3000 for both and the clip length matches the card.
        composer.filter(BitmapOverlayFilter(endCardImage, duration * 1000))
        composer.trim(0, duration * 1000L)
        composer.frameRate(videoFps)

        composer.listener(object : VideoComposer.Listener {
            override fun onFailed(e: Exception) {
                errorListener?.invoke(e)
            }

            override fun onCompleted() {
                // The concat runs inside the composer's completion callback, and its return code
                // decides whether the caller sees success or a "concat video error".
                val success = ReturnCode.isSuccess(concatVideos(firstPath, compostVideoTempFilePath, outputPath).returnCode)
                if (!success) {
                    errorListener?.invoke(java.lang.Exception("concat video error"))
                    return
                }
                completeListener?.invoke()
            }
        })
        composer.start()
    }

    /**
     * Writes 180 PNG frames of the disc layout, with the circular cover rotating and a blurred
     * cover as background, and returns them in order. Any frame that fails to save throws an
     * IOException, which the caller's try turns into an error callback.
     */
    private fun renderCdFrames(context: Context, id: String, songName: String, targetWidth: Int, targetHeight: Int): ArrayList<ImageFrame> {
        val cdFolderPath = StoragePaths.getMvSharePath() + "/cd"
        // The cd folder is wiped first, so stale frames from an earlier export cannot mix with the
        // new set.
        FileUtils.deleteDirectory(cdFolderPath)
        FileUtils.checkAndCreateFolder(cdFolderPath)

        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.share_composer_video_cd,
                null)

        if (!isHideId) {
            view.findViewById<TextView>(R.id.hashCodeTextView).text = "ID:${id}"
        }
        view.findViewById<TextView>(R.id.songTextView).text = songName

        view.measure(
                View.MeasureSpec.makeMeasureSpec(UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY))

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val mCdImageBorderView = view.findViewById<ImageView>(R.id.cdImageBorderView)
        val mCdImageView = view.findViewById<ImageView>(R.id.cdCircleImageView)
        val bgImageView = view.findViewById<ImageView>(R.id.bgImageView)

        val requestManager = Glide.with(context)
        // Glide's get() blocks until the cover is decoded, so this must run off the main thread;
        // here it runs on the IO scheduler. A failed load falls back to default_music_cover64.
        var originalImage = requestManager.asBitmap().load(getSong()?.cover?.firstValidUrl ?: "")
                .error(R.drawable.default_music_cover64)
                .centerCrop()
                .submit(UIUtils.dp2px(375f, context).toInt(), UIUtils.dp2px(375f, context).toInt())
                .get() as Bitmap

        mCdImageView.setImageBitmap(BitmapUtils.createCircleBitmap(originalImage))
        bgImageView.setImageBitmap(BitmapUtils.createBlurBitmap(context, originalImage, 30, 3))

        val cdImagesPath = cdFolderPath + "/images"
        FileUtils.checkAndCreateFolder(cdImagesPath)
        val dFileArray = ArrayList<ImageFrame>()
        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)

        // one full turn of the disc, 2 degrees per frame
        for (i: Int in 0 until 180) {
            // One bitmap is reused for every frame and cleared each time. A fresh Canvas per frame
            // keeps the scale from compounding.
            bitmap.eraseColor(Color.TRANSPARENT)
            val bitmapCanvas = Canvas(bitmap)
            // Both factors divide by view.width; because the view was measured as a 375dp square,
            // this equals dividing the vertical factor by the height.
            bitmapCanvas.scale(targetWidth.toFloat() / view.width, targetHeight.toFloat() / view.width)
            mCdImageView.rotation = (i * 2).toFloat()
            mCdImageBorderView.rotation = (i * 2).toFloat()
            view.draw(bitmapCanvas)

            val imagePath = "$cdImagesPath/image${i}.png"
            if (!saveBitmapToPng(bitmap, imagePath)) throw java.io.IOException("save frame failed: $imagePath")

            // 180 frames at 66 each give 11,880 of the ImageFrame duration unit for one full turn.
            dFileArray.add(ImageFrame(imagePath, 66))
        }
        return dFileArray
    }

    /**
     * Maps share channel 8 to Instagram and 9 to YouTube. Any other channel gives an empty string,
     * which makes getMvExportConfig fall back to the default settings.
     */
    private fun getTargetPackage(): String {
        return when (getShareChannel()) {
            8 -> "com.instagram.android"
            9 -> "com.google.android.youtube"
            else -> ""
        }
    }

    /**
     * Starts the progress timer and runs composeInBackground on the IO scheduler, then delivers
     * its terminal event on the main thread. onComposeComplete handles success; the error handler
     * reports, logs and disposes.
     */
    private fun startComposerVideo(downloadStartTime: Long, packageName: String,
                                   url: String?,
                                   context: Context,
                                   logExtra: HashMap<String, String>) {
        disposables.add(startProgressTimer())
        // Observable.create routes any exception thrown inside the block to onError. This covers a
        // Glide download failure or the name!! check in composeInBackground, which skip the
        // cleanup done in the branch callbacks.
        val source = Observable.create<Any> {
            composeInBackground(context, packageName, url ?: "", it)
        }
        val computeInterval = source
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({

                }, {

                    // The error handler disposes the whole CompositeDisposable, which also stops
                    // the progress timer.
                    updateErrorMessage(it.message.toString())
                    logDownloadFailure(logExtra, it, downloadStartTime)
                    RxUtils.disposeIfActive(disposables)

                }, {
                    onComposeComplete(downloadStartTime, logExtra)
                })
        disposables.add(computeInterval)
    }

    /**
     * Draws each downloaded image into the album layout and saves it as a PNG. Each frame lasts
     * imageInterval * 1000, so an interval of 3 gives 3000 per image, and the frames keep the
     * order of imagePath.
     */
    private fun renderImageFrames(context: Context, id: String,
                                  targetWidth: Int,
                                  targetHeight: Int,
                                  imagePath: ArrayList<String>,
                                  imageInterval: Int): ArrayList<ImageFrame> {

        val videoFolderPath = StoragePaths.getMvSharePath() + "/videos"
        FileUtils.deleteDirectory(videoFolderPath)
        FileUtils.checkAndCreateFolder(videoFolderPath)

        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.share_composer_video_album,
                null)

        if (!isHideId) {
            view.findViewById<TextView>(R.id.hashCodeTextView).text = "ID:${id}"
        }

        view.measure(
                View.MeasureSpec.makeMeasureSpec(UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(UIUtils.dp2px(375f, context).toInt(), View.MeasureSpec.EXACTLY))

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val mAlbumImageView = view.findViewById<ImageView>(R.id.albumImageView)

        val videoImagesPath = videoFolderPath + "/images"
        FileUtils.checkAndCreateFolder(videoImagesPath)
        val dFileArray = ArrayList<ImageFrame>()

        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        // Each image is decoded by BitmapUtils.getBitmapByTarget with the target size, and the
        // shared bitmap is redrawn for every image.
        for ((index, path) in imagePath.withIndex()) {
            mAlbumImageView.setImageBitmap(BitmapUtils.getBitmapByTarget(path, targetWidth, targetHeight))
            bitmap.eraseColor(Color.TRANSPARENT)
            val bitmapCanvas = Canvas(bitmap)

            bitmapCanvas.scale(targetWidth.toFloat() / view.width, targetHeight.toFloat() / view.width)
            view.draw(bitmapCanvas)

            val imagePath = "$videoImagesPath/image${index}.png"
            if (!saveBitmapToPng(bitmap, imagePath)) throw java.io.IOException("save frame failed: $imagePath")

            dFileArray.add(ImageFrame(imagePath, imageInterval * 1000))
        }
        return dFileArray
    }

    /**
     * Picks the composition branch by playType and adapts its callbacks to the emitter. On error,
     * each branch deletes the share temp folder contents and the record output before calling
     * onError. On success, branch 2 and the slideshow branch also clear the temp folder.
     */
    private fun composeInBackground(context: Context,
                                    packageName: String,
                                    url: String,
                                    emitter: ObservableEmitter<Any>) {
        // The branches go in order: playType 3 treats url as a video, playType 2 treats it as
        // audio under the disc animation, and everything else, including a null song, falls
        // through to the photo slideshow.
        when {
            getSong()?.playType == 3 -> {
                composeVideoFromVideo(context, AccountManager.currentUser?.displayId.toString(),
                        packageName,
                        url, getRecordPath(), {

                            // On success, branch 3 does not clear the share temp folder, unlike
                            // the other two branches.
                            emitter.onComplete()

                        }, {
                            // cleanup temp files;
                            FileUtils2.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
                            FileUtils.deleteFile(getRecordPath())
                            emitter.onError(it)
                        })
            }
            getSong()?.playType == 2 -> {

                composeCdVideo(context, AccountManager.currentUser?.displayId.toString(),
                        packageName, getSong()!!.name!!, url, getRecordPath(), {

                            // cleanup temp files;
                            FileUtils2.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
                            emitter.onComplete()

                        }, {
                            // cleanup temp files;
                            FileUtils2.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
                            FileUtils.deleteFile(getRecordPath())
                            emitter.onError(it)

                        })

            }
            else -> {
                // Photos with no usable URL are skipped. If nothing remains, composeImageSlideshow
                // rejects the empty list through errorListener.
                val imagesPath = ArrayList<String>()
                getSong()?.playPhotos?.let {
                    for (image in it) {
                        if (!TextUtils.isEmpty(image.firstValidUrl)) {
                            // Each photo is downloaded synchronously through Glide's cache, and
                            // its cached file path is used, so the slideshow needs no extra
                            // copies.
                            val file = Glide.with(context).downloadOnly().load(image.firstValidUrl).error(R.drawable.default_music_cover64).submit().get()
                            imagesPath.add(file.absolutePath)
                        }
                    }
                }

                composeImageSlideshow(context,
                        AccountManager.currentUser?.displayId.toString(),
                        packageName,
                        url, imagesPath, getRecordPath(), {
                    // cleanup temp files;
                    FileUtils2.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
                    emitter.onComplete()
                }, {
                    // cleanup temp files;
                    FileUtils2.deleteFilesQuietly(File(StoragePaths.getMvSharePath()))
                    FileUtils.deleteFile(getRecordPath())
                    emitter.onError(it)
                })
            }
        }
    }

    /**
     * Uses the Instagram or YouTube override of the export settings only when the package matches
     * and that override is non-null; otherwise it returns the default mvExport settings.
     */
    private fun getMvExportConfig(packageName: String?): XConfig.MvExportData {
        if (TextUtils.equals(packageName, "com.instagram.android")
                && ClientConfigManager.xConfig.mvExport.instagram != null) {
            return ClientConfigManager.xConfig.mvExport.instagram!!
        }

        if (TextUtils.equals(packageName, "com.google.android.youtube")
                && ClientConfigManager.xConfig.mvExport.youtube != null) {
            return ClientConfigManager.xConfig.mvExport.youtube!!
        }

        return ClientConfigManager.xConfig.mvExport
    }


    /**
     * Records a failure in the mix phase in which the composer finished but no output file exists.
     * The play type is the error code, and the local MV path is the error domain.
     */
    private fun logExportFailure(logExtra: HashMap<String, String>, downloadStartTime: Long) {
        logExtra["phrase"] = "mix"
        logExtra["error_code"] = getSong()?.playType.toString()
        logExtra["error_msg"] = "mix failed"
        logExtra["error_domain"] = getSong()?.localMvPath.toString()
        // Elapsed time uses integer seconds, so 12,500 ms is logged as 12.
        val duration = (System.currentTimeMillis() - downloadStartTime) / 1000
        logExtra["fail_duration"] = "$duration"
        AppLog.logEvent("mv", "export_fail", logExtra)
    }

    /**
     * Overwrites path with a PNG of bitmap and returns false on any exception, instead of
     * throwing. The use block closes the stream even when compress fails.
     */
    private fun saveBitmapToPng(bitmap: Bitmap, path: String): Boolean {
        return try {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
            val ostream: OutputStream = FileOutputStream(file)
            ostream.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            true
        } catch (ex: Exception) {
            false
        }
    }

    private fun onUnsupportedPlatform() {

    }

    /**
     * Runs on the main thread after the composer signals completion. Success is judged only by
     * whether the record file exists, not by the composer's own result.
     */
    private fun onComposeComplete(downloadStartTime: Long, logExtra: HashMap<String, String>) {
        val file = File(getRecordPath())
        // On success, the song's limitShare is marked as no longer needing recomposition, and the
        // change is persisted in the background, keyed by localMvPath.
        if (file.exists()) {
            getSong()?.limitShare?.let {
                it.needReComposer = 0
            }
            launchCoroutine {
                getSong()?.limitShare?.let {
                    LocalSongRepository.getInstance().updateLimitShare(getSong()!!.localMvPath!!, it)
                }
            }

            advance()
            logExportSuccess(downloadStartTime, logExtra)
            // Disposing here stops the progress timer once the task has moved to the next step.
            RxUtils.disposeIfActive(disposables)
        } else {
            updateErrorMessage("composer file no exists")
            logExportFailure(logExtra, downloadStartTime)
        }
    }

    private fun logExportSuccess(downloadStartTime: Long, logExtra: HashMap<String, String>) {
        val duration = (System.currentTimeMillis() - downloadStartTime) / 1000
        logExtra["export_duration"] = "$duration"
        AppLog.logEvent("mv", "export_success", logExtra)
    }

    /**
     * Emits 0 through 99, one value every 100 ms, so the reported progress reaches 99 after about
     * 9.9 seconds whatever the real composition state is. Errors are ignored.
     */
    private fun startProgressTimer(): Disposable {
        return Observable.intervalRange(0, 100, 0, 100, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    updateProgress(it.toInt())
                }, {
                })
    }

    /**
     * The share event is logged after startExport returns, even when the export stopped early or
     * the channel is unsupported.
     */
    override fun start() {
        startExport()

        val extra = HashMap<String, String>()
        extra["platform"] = ShareManager.getPlatformName(getShareChannel())
        extra["is_anonymous"] = if (isHideId) "1" else "0"
        AppLog.logEvent("user", "share:outside_save2local", extra)
    }

    /**
     * Only channels 8 and 9 reach the export path; every other channel goes to
     * onUnsupportedPlatform.
     */
    private fun startExport() {
        if (getShareChannel() != 8 && getShareChannel() != 9) {
            onUnsupportedPlatform()
        } else {
            exportForSocialPlatform()
        }
    }

    /**
     * Reuses an existing export when possible, and otherwise starts composition with mv_id and a
     * random track_id as log fields. A null mvIdStr is logged as the text "null".
     */
    private fun exportForSocialPlatform() {
        val url = getSong()?.localMvPath
        if (TextUtils.isEmpty(url)) {
            updateErrorMessage("empty url")
            return
        }
        var mvIdStr = getSong()?.limitShare?.mvIdStr
        val rdMap = mapOf(Pair("mv_id", mvIdStr.toString()),
                Pair("track_id", UUID.randomUUID().toString()))
        val downloadStartTime = System.currentTimeMillis()

        // The reusable file is named after the file name of localMvPath, with .mp4 added, in the
        // app's internal files directory.
        val targetFilePath = "${StoragePaths.getInternalFilesDir(App.getInstance()).absolutePath}${File.separator}${FileUtils.getFileName(url)}.mp4"
        // The existing file is returned only for a non-null song that ShareSongHelper.isSharedSong
        // rejects. A shared song always goes through composition again.
        if (FileUtils.hasFile(targetFilePath) && getSong() != null) {
            if (!ShareSongHelper.isSharedSong(getSong()!!)) {
                // the exported file is already there
                updateProgress(100)
                listener.onResult(true, targetFilePath)
                advance()
                return
            }
        }

        startComposerVideo(downloadStartTime, getTargetPackage(), url, getActivity(), HashMap<String, String>(rdMap))
    }

    /**
     * Writes an FFmpeg concat list naming both clips in order and runs the concat into outputPath.
     * The result is read at once by the caller, and both input clips are deleted whatever the
     * result.
     */
    private fun concatVideos(firstPath: String, endPath: String, outputPath: String): f_2 {
        val listPath = StoragePaths.getMvSharePath() + "/fileList.txt"
        val listFile = File(listPath)
        val fileOutputStream = FileOutputStream(listFile)
        // Each line of the concat list uses the form file '<path>', and the order of the lines is
        // the order in the output.
        val unrenderParams = "file '${firstPath}'\nfile '${endPath}'\n"
        fileOutputStream.write(unrenderParams.toByteArray())
        fileOutputStream.flush()
        fileOutputStream.close()

        val cmd = FFmpegCmd.videoConcat(listPath, outputPath)
        FileUtils.deleteFile(firstPath)
        FileUtils.deleteFile(endPath)
        return cmd
    }

    /**
     * Records a failure in the download phase with error code 0 and the exception's message. This
     * is the path taken for any error emitted by the composition observable.
     */
    private fun logDownloadFailure(logExtra: HashMap<String, String>, it: Throwable, downloadStartTime: Long) {
        logExtra["phrase"] = "download"
        logExtra["error_code"] = "0"
        logExtra["error_msg"] = it.message.toString()
        logExtra["error_domain"] = getSong()?.localMvPath.toString()
        val duration = (System.currentTimeMillis() - downloadStartTime) / 1000
        logExtra["fail_duration"] = "$duration"
        AppLog.logEvent("mv", "export_fail", logExtra)
    }

    /**
     * Builds a video from the rendered photo frames over the audio at audioPath, using the album
     * size, frame rate and interval from the config. An end card is appended when endDuration is
     * positive.
     */
    private fun composeImageSlideshow(context: Context, hashCode: String,
                                      packageName: String,
                                      audioPath: String?,
                                      imagePathArray: ArrayList<String>,
                                      outputPath: String?,
                                      completeListener: (() -> Unit)?,
                                      errorListener: ((Throwable) -> Unit)?) {
        try {
            // Missing audio, a missing output path or an empty photo list fails immediately, and
            // no frames are rendered.
            if (audioPath.isNullOrEmpty() || outputPath.isNullOrEmpty() || imagePathArray.isEmpty()) {
                errorListener?.invoke(java.lang.Exception("audioPath or outputPath or imagePath is empty audioPath=$audioPath,outputPath=$outputPath, imagePath=${imagePathArray.size}"))
                return
            }
            val mvConfig = getMvExportConfig(packageName)
            val imageInterval = mvConfig.albumInterval
            val videoFps = mvConfig.albumFps
            val targetWidth = mvConfig.albumTargetWidth
            val targetHeight = mvConfig.albumTargetHeight
            val endCardDuration = mvConfig.endDuration

            // Frames are rendered synchronously before the composer is created, so an I/O failure
            // here is caught below and passed to errorListener.
            val dFileArray: ArrayList<ImageFrame> = renderImageFrames(context, hashCode, targetWidth,
                    targetHeight, imagePathArray, imageInterval)

            val compostAlbumTempFilePath = StoragePaths.getMvSharePath() + "/need_add_end_video" + ".mp4"

            // With a positive endCardDuration, the composer writes to the temp clip, which
            // startComposerVideoWith later concatenates and deletes.
            exporter = if (endCardDuration > 0) {
                VideoComposer(null, audioPath, compostAlbumTempFilePath)
            } else {
                VideoComposer(null, audioPath, outputPath)
            }

            exporter?.size(targetWidth, targetHeight)
            exporter?.listener(object : VideoComposer.Listener {
                override fun onFailed(e: Exception) {
                    errorListener?.invoke(e)
                }

                override fun onCompleted() {
                    if (endCardDuration > 0) {
                        startComposerVideoWith(context, endCardDuration, videoFps, targetWidth,
                                targetHeight, compostAlbumTempFilePath, outputPath, errorListener, completeListener)
                    } else {
                        completeListener?.invoke()
                    }
                }

            })
            exporter
                    ?.images(dFileArray)
                    ?.frameRate(videoFps)
                    ?.start()

        } catch (e: Exception) {
            errorListener?.invoke(e)
        }
    }


    /**
     * Builds the disc animation video over the audio at audioPath, using the CD size and the disk
     * frame rate from the config. An end card is appended when endDuration is positive, as in the
     * other branches.
     */
    private fun composeCdVideo(context: Context, hashCode: String,
                               packageName: String,
                               songName: String,
                               audioPath: String,
                               outputPath: String,
                               completeListener: (() -> Unit)?,
                               errorListener: ((Throwable) -> Unit)?) {
        try {
            if (audioPath.isBlank() || outputPath.isBlank()) {
                errorListener?.invoke(java.lang.Exception("audioPath of outputPath is Empty audioPath=$audioPath,outputPath=$outputPath"))
                return
            }
            val mvConfig = getMvExportConfig(packageName)
            val videoFps = mvConfig.diskFps
            val targetWidth = mvConfig.cdTargetWidth
            val targetHeight = mvConfig.cdTargetHeight

            val endCardDuration = mvConfig.endDuration

            // All 180 frames are written to disk before the composer starts, so the time to
            // prepare depends on PNG encoding, not on the length of the song.
            val dFileArray: ArrayList<ImageFrame> = renderCdFrames(context, hashCode, songName, targetWidth, targetHeight)
            val compostCdTempFilePath = StoragePaths.getMvSharePath() + "/need_add_end_video" + ".mp4"

            // This temp path is the same one the other branches use, which is safe because only
            // one branch runs per task.
            exporter = if (endCardDuration > 0) {
                VideoComposer(null, audioPath, compostCdTempFilePath)
            } else {
                VideoComposer(null, audioPath, outputPath)
            }

            exporter?.listener(object : VideoComposer.Listener {
                override fun onFailed(e: Exception) {
                    errorListener?.invoke(e)
                }

                override fun onCompleted() {
                    if (endCardDuration > 0) {
                        startComposerVideoWith(context, endCardDuration, videoFps,
                                targetWidth, targetHeight, compostCdTempFilePath, outputPath, errorListener, completeListener)
                    } else {
                        completeListener?.invoke()
                    }
                }

            })
            exporter
                    ?.size(targetWidth, targetHeight)
                    ?.frameRate(videoFps)
                    ?.images(dFileArray)
                    ?.start()

        } catch (e: Exception) {
            errorListener?.invoke(e)
        }
    }

    /**
     * Forwards progress to the listener, tagged with the task name.
     */
    override fun updateProgress(progress: Int) {
        listener.onProgress(getTaskName(), progress)
    }

    override val taskName: String
        get() = "ShareComposerVideoTask"

    /**
     * Cancels the current main composer and disposes the timer and the subscription, so no
     * callback runs after the task is destroyed.
     */
    override fun onDestroy() {
        exporter?.cancel()
        RxUtils.disposeIfActive(disposables)
    }

    /**
     * Errors are reported to the listener, tagged with the task name.
     */
    override fun updateErrorMessage(message: String) {
        listener.onError(getTaskName(), message)
    }

    /**
     * Tells the listener to move on to the next step of the share flow.
     */
    override fun advance() {
        listener.next()
    }
}
