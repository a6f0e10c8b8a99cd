package image

/**
 * The options builder under the names some room screens reach it by:
 * ImageOptions.Builder() and ImageOptions.GlideImageOptions() both give a fresh
 * [image.GlideImageOptions.Builder].
 */
object ImageOptions {
    @Suppress("FunctionName")
    fun Builder(): image.GlideImageOptions.Builder = image.GlideImageOptions.Builder()

    @Suppress("FunctionName")
    fun GlideImageOptions(): image.GlideImageOptions.Builder = image.GlideImageOptions.Builder()
}
