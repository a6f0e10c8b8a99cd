/*
 * Front for Glide work outside ImageViews: downloading a url to a file reported through
 * DownloadCallback, decoding a url or resource into a Bitmap, and loading into any Glide Target
 * typed by a reified T. Most paths get their request manager from requestManagerFor, passing the
 * caller's with object and a context. The decode methods map an imageType code to one options
 * object, add it to a GlideImageOptions.Builder and build it. The two memory callbacks only write
 * a log line.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.SimpleTarget
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.log.DebugLog
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.transition.Transition
import java.io.File

object ImageManager {
    /**
     * 通知系统进行了低内存的调整
     */
    fun onLowMemory(ctx: Context) {
        DebugLog.logInfo("ImageManager onLowMemory")
    }
    /**
     * 通知系统进行了内存回收
     *
     * @param level 内存回收的级别
     */
    fun onTrimMemory(ctx: Context, level: Int) {
        DebugLog.logInfo("ImageManager onTrimMemory level:$level")
    }
    /**
     * 下载url指向的资源到本地,这里不处理进度
     *
     * @param url      资源的url
     * @param listener 下载回调
     */
    fun loadFile(
        ctx: Context,
        url: String,
        listener: DownloadCallback? = null,
        with: Any? = null,
        timeoutMs: Int? = null
    ) {
        // A null timeoutMs leaves the timeout unset here.
        val builder = requestManagerFor(with, ctx, null).d().O0(url)
        timeoutMs?.let {
            builder.timeout(it)
        }
        // The FileDownloadTarget's callbacks report to listener either the local file path or a
        // failure, each together with the url.
        val ftp = builder.into(FileDownloadTarget(listener, url))
        ftp.onStart()
    }
    /**
     * Decodes url into a Bitmap using the options for imageType added to opsBuilder. Any exception
     * is printed and the method returns null.
     */
    fun decodeBitmap(
        context: Context,
        url: String,
        opsBuilder: GlideImageOptions.Builder? = GlideImageOptions.Builder(),
        imageType: Int = 1,
        width: Int,
        height: Int,
        with: Any? = null,
        sampleSize: Int = 1
    ): Bitmap? {
        var bitmap: Bitmap? = null
        // A null builder is a fresh one; sampleSize above 1 decodes at that fraction of the size.
        val opsBuilder = opsBuilder ?: GlideImageOptions.Builder()
        // imageType picks one options object: 0 is a plain circle placeholder, 1 (the default) a
        // bordered circle, and 2, 3, 5 and 6 the named configs. 4 or any other value adds nothing,
        // so only the builder's own settings apply.
        when (imageType) {
            0 -> {
                opsBuilder.addTransformation(PlaceholderOptions())
            }

            1 -> {
                opsBuilder.addTransformation(CircleBorderOptions())
            }

            2 -> {
                opsBuilder.addTransformation(GifRoundedConfig())
            }

            3 -> {
                opsBuilder.addTransformation(PokeRoundedConfig())
            }

            5 -> {
                opsBuilder.addTransformation(PokeRounded75Config())
            }

            6 -> {
                opsBuilder.addTransformation(PokeCenterCropConfig())
            }

            else -> {

            }
        }
        val options = opsBuilder.build()
        // For example, sampleSize 4 gives multiplier 0.25, so a 400 px side decodes at 100 px. The
        // 1f keeps the division in floating point.
        val requestOptions = if (sampleSize > 1) options.requestOptions.sizeMultiplier(1f / sampleSize) else options.requestOptions
        try {
            // A 0 width or height is sent on as Int.MIN_VALUE, the value Glide uses for the
            // original size. Other values, negatives included, pass unchanged. For example, 0×300
            // keeps the original width at 300 px height.
            bitmap =
                requestManagerFor(with, context, null)
                    .b()
                    .O0(url)
                    .apply(requestOptions)
                    .V0(
                        if (width == 0) Int.MIN_VALUE else width,
                        if (height == 0) Int.MIN_VALUE else height
                    )
                    .get()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * No try/catch here, so a failed load throws to the caller instead of returning null. The
     * annotation marks it for a worker thread, not the main thread.
     */
    @WorkerThread
    fun decodeResourceSync(
        context: Context,
        resId: Int,
        format: DecodeFormat,
        skipMemory: Boolean,
        width: Int,
        height: Int, with: Any?
    ): Bitmap {
        return requestManagerFor(with, context, null)
            .b()
            .i0(skipMemory)
            .X(width, height)
            .withSignature(format)
            .M0(resId).d().U0().get()
    }

    /**
     * Uses the same imageType mapping and zero-size handling as decodeBitmap, but has no
     * sampleSize and no try/catch, so errors reach the caller.
     */
    fun decodeResource(
        context: Context,
        id: Int,
        opsBuilder: GlideImageOptions.Builder? = GlideImageOptions.Builder(),
        imageType: Int = 1,
        width: Int,
        height: Int,
        with: Any? = null
    ): Bitmap {
        // A null builder is a fresh one, as in decodeBitmap.
        val opsBuilder = opsBuilder ?: GlideImageOptions.Builder()
        // This mapping is a separate copy of decodeBitmap's; change both together.
        when (imageType) {
            0 -> {
                opsBuilder.addTransformation(PlaceholderOptions())
            }

            1 -> {
                opsBuilder.addTransformation(CircleBorderOptions())
            }

            2 -> {
                opsBuilder.addTransformation(GifRoundedConfig())
            }

            3 -> {
                opsBuilder.addTransformation(PokeRoundedConfig())
            }

            5 -> {
                opsBuilder.addTransformation(PokeRounded75Config())
            }

            6 -> {
                opsBuilder.addTransformation(PokeCenterCropConfig())
            }

            else -> {

            }
        }
        val options = opsBuilder.build()
        return requestManagerFor(with, context, null)
            .b()
            .M0(id)
            .apply(options.requestOptions)
            .V0(
                if (width == 0) Int.MIN_VALUE else width,
                if (height == 0) Int.MIN_VALUE else height
            )
            .get()
    }

    /**
     * resId 不为 -1 时按资源加载，否则按 url 加载，失败时返回 null
     */
    @WorkerThread
    fun decodeUrlOrResource(context: Context, url: String, resId: Int, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Uses GlideRequestsProvider directly instead of requestManagerFor. Any resId other
            // than -1, even 0, is loaded as a resource and url is ignored. Zero sizes become
            // Int.MIN_VALUE as in decodeBitmap.
            bitmap = GlideRequestsProvider.with(context)
                .b()
                .N0(if (resId != -1) resId else url)
                .d()
                .i0(true)
                .V0(
                    if (width == 0) Int.MIN_VALUE else width,
                    if (height == 0) Int.MIN_VALUE else height
                ).get()
        } catch (e: Exception) {
            bitmap = null
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Loads url into target, decoded as the target's resource type T: a Bitmap, a downloaded File,
     * a GifDrawable, or else a Drawable; builder's options apply. A null target loads nothing, and
     * a null context loads through the application's context.
     */
    inline fun <reified T : Any> loadImageWithTarget(
        context: Context? = null,
        url: Any?,
        target: Target<T>?,
        builder: GlideImageOptions.Builder = GlideImageOptions.Builder()
    ) = loadIntoTarget(T::class.java, context, url, builder, target)

    /** The same load with the options before the target; activity may be a fragment, an activity or a context. */
    inline fun <reified T : Any> loadImageWithTarget(
        activity: Any?,
        url: Any?,
        op: GlideImageOptions.Builder,
        target: Target<T>?
    ) = loadIntoTarget(T::class.java, activity, url, op, target)

    /** The same load with the options and target first and the url last. */
    inline fun <reified T : Any> loadImageWithTarget(
        context: Context,
        op: GlideImageOptions.Builder,
        target: Target<T>?,
        url: Any?
    ) = loadIntoTarget(T::class.java, context, url, op, target)

    /** The same load with default options, the url named loadUrl. */
    inline fun <reified T : Any> loadImageWithTarget(
        context: Context,
        target: Target<T>?,
        loadUrl: Any?
    ) = loadIntoTarget(T::class.java, context, loadUrl, GlideImageOptions.Builder(), target)

    /**
     * The non-inline worker behind all four loadImageWithTarget overloads. It must be public
     * because a public inline function can call only public API.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> loadIntoTarget(
        type: Class<T>,
        with: Any?,
        url: Any?,
        builder: GlideImageOptions.Builder,
        target: Target<T>?
    ) {
        // With a null target, no request manager is created.
        if (target == null) return
        // A Context passed as with also serves as the context. Anything else, such as a fragment,
        // sends null as the context.
        val manager = requestManagerFor(with, with as? Context, null)
        // The class picks the decode: Bitmap, File (download only) and GifDrawable get Glide's
        // dedicated builders, and any other class goes through as(type); a Target<Drawable>, for
        // instance, decodes a Drawable. The unchecked casts hold only because type is T's own
        // class.
        val request: RequestBuilder<T> = when (type) {
            Bitmap::class.java -> manager.asBitmap() as RequestBuilder<T>
            File::class.java -> manager.downloadOnly() as RequestBuilder<T>
            GifDrawable::class.java -> manager.asGif() as RequestBuilder<T>
            else -> manager.`as`(type)
        }
        request.load(url)
            .apply(builder.build().requestOptions)
            .into(target)
    }

    /**
     * Keeps url so that both callbacks can report which download they belong to. A null listener
     * turns both callbacks into no-ops.
     */
    class FileDownloadTarget(private val listener: DownloadCallback?, private val url: String) :
        SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            val filePath = resource.absolutePath
            listener?.onDownloadSuccess(url, filePath)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            listener?.onDownloadFailed(url)
        }
    }
}
