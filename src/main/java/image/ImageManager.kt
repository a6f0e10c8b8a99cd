package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import com.bumptech.glide.request.target.h_2
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.log.DebugLog
import imageload.DecodePreference
import transition.ResourceTransition
import java.io.File

object ImageManager {
    /**
     * 通知系统进行了低内存的调整
     */
    fun onLowMemory(ctx: Context) {
        // Only logs. ctx is not used, and the same holds for onTrimMemory.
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
        val builder = requestManagerFor(with, ctx, null).d().O0(url)
        timeoutMs?.let {
            builder.overrideSize(it)
        }
        val ftp = builder.C0(FileDownloadTarget(listener, url))
        ftp.onStart()
    }
    fun decodeBitmap(
        context: Context,
        url: String,
        opsBuilder: GlideImageOptions.Builder = GlideImageOptions.Builder(),
        imageType: Int = 1,
        width: Int,
        height: Int,
        with: Any? = null
    ): Bitmap? {
        var bitmap: Bitmap? = null
        // imageType picks one preset: 0 placeholder, 1 bordered circle, 2 GifRounded, 3
        // PokeRounded, 5 PokeRounded75, 6 center crop. 4 and any other value add nothing. The
        // preset is added to the caller's builder itself.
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
        // Any exception from the load is printed and the method returns null, so callers must
        // handle null.
        try {
            // A width or height of 0 becomes Int.MIN_VALUE, meaning original size. For example,
            // 0×300 loads at the source width and 300 high. get() blocks the calling thread until
            // the decode finishes.
            bitmap =
                requestManagerFor(with, context, null)
                    .b()
                    .O0(url)
                    .b(options.requestOptions)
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
     * Blocks the calling thread. Exceptions reach the caller, and width and height are passed on
     * without the zero mapping used elsewhere.
     */
    @WorkerThread
    fun decodeResourceSync(
        context: Context,
        resId: Int,
        format: DecodePreference,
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
     * Uses the same presets and zero-size mapping as decodeBitmap, but for a resource id. Here,
     * failures from get() are thrown rather than turned into null.
     */
    fun decodeResource(
        context: Context,
        id: Int,
        opsBuilder: GlideImageOptions.Builder = GlideImageOptions.Builder(),
        imageType: Int = 1,
        width: Int,
        height: Int,
        with: Any? = null
    ): Bitmap {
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
            .b(options.requestOptions)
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
            // Only -1 means "use url". Any other id, including 0, is loaded instead of the url.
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
     * Passes on the downloaded file's absolute path together with the original url. With a null
     * listener, both outcomes are dropped.
     */
    class FileDownloadTarget(private val listener: DownloadCallback?, private val url: String) :
        h_2<File>() {
        override fun onResourceReady(resource: File, transition: ResourceTransition<in File>?) {
            val filePath = resource.absolutePath
            listener?.onDownloadSuccess(url, filePath)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            listener?.onDownloadFailed(url)
        }
    }
}
