/*
 * Builds Glide RequestOptions for image loading and records the chosen effects as plain values.
 * Builder collects a decode format, a disk cache strategy, placeholder and error drawables, a list
 * of bitmap transformations and an override size. build() turns them into one RequestOptions and
 * wraps it in GlideImageOptions together with cross-fade, memory-cache and listener settings.
 * Alongside each transformation, the builder notes circle crop, corner radius, border, blur and
 * scale type, read directly or through reflection in applyTransform, so callers can read the
 * effect without asking Glide. Many methods are aliases that forward to one of a few core setters.
 */
package image

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import logging.Logger2
import transform.BlurCropTransformation

/**
 * Result of Builder.build(): the assembled RequestOptions plus plain copies of the effect values,
 * which build() writes into the public fields after construction.
 */
class GlideImageOptions(
    mRequestOptions: RequestOptions, private val isCrossFade: Boolean,
    private val skipMemoryCacheOption: Boolean, private val listener: RequestListener<Bitmap>?
) {
    /**
     * The RequestOptions() default is replaced in init by the constructor argument, so after
     * construction it always holds what the builder assembled; the private setter keeps other
     * classes from swapping it.
     */
    var requestOptions: RequestOptions = RequestOptions()
        private set

    init {
        requestOptions = mRequestOptions
    }

    @DrawableRes
    var placeholderRes: Int? = null
    var errorRes: Int? = null
    var cropOffset = 0
    var transformPadding: Int = 0
    var cropInset: Int = 0
    var blurRadius: Int = 0
    var roundedRadius: Int = 0
    var borderSize: Int = 0
    var borderColor: Int = 0
    var isCircleCrop: Boolean = false
    var scaleType: ImageView.ScaleType? = null
    /**
     * build() sets this from the same builder flag it passes as skipMemoryCacheOption, so the two
     * match for built options.
     */
    var isSkipMemoryCache: Boolean = false

    /**
     * 显示然图片的填充模式
     */
    /** The outline an image is cut to. */
    enum class Shape {
        CIRCLE
    }

    /**
     * Builder.scaleType turns CENTER, FIT_CENTER, CENTER_INSIDE and CIRCLE into a Glide
     * transformation appended to the list; num is a fixed code per constant.
     */
    enum class ScaleMode(val num: Int) {

        /**最长边填充满显示区域，短边补足区域，适用于没有访问现场时的处理  */
        FIT_CENTER(0),

        /**中间显示，裁剪后的边缘区域，比较适合列表  */
        CENTER(1),

        /**圆形化  */
        CIRCLE(2),

        /**最长边填充满显示区域，短边补足区域，优化性能的处理 */
        CENTER_INSIDE(3),

        /**圆角*/
        ROUNDED_CORNERS(4),

        /**图片旋转*/
        ROTATE(5);
    }

    /**
     * Every setter mutates this one instance, and nothing clears the transformations list, so
     * reusing a Builder after build() carries earlier transforms into the next result. It is open
     * so ImageOptionsBuilder and Circle can extend it.
     */
    open class Builder {
        /**
         * Readable from outside, but set only by circleWithBorder or by applyTransform reading a
         * CropCircleWithBorderTransformation.
         */
        @ColorInt
        var borderColor: Int = 0
            private set
        var borderSize: Int = 0
        private var blurRadius: Int = 0
        private var skipMemoryCache: Boolean = false
        private var cropOffset: Int = 0
        private var scaleType: ImageView.ScaleType? = null
        private var circleCrop: Boolean = false
        private var roundedRadius: Int = 0
        private var transformPadding: Int = 0
        private var cropInset: Int = 0
        /**
         * The JvmName on the setter keeps the property's generated setter off the JVM name
         * setPlaceholderRes, which the function below already takes; errorRes does the same with
         * setErrorRes.
         */
        @DrawableRes
        @set:JvmName("placeholderResValue")
        var placeholderRes: Int? = null
        private var placeholder: Drawable? = null
        @DrawableRes
        @set:JvmName("errorResValue")
        var errorRes: Int? = null
        /**
         * -1 means unset; build() calls override only when both sides are above zero, so
         * override(200, null) leaves height at -1 and no size is forced.
         */
        private var overrideWidth: Int = -1
        private var overrideHeight: Int = -1
        private var isCrossFade = false
        /**
         * Defaults used by build() unless changed; applyPokeMode replaces the format only when the
         * config returns a non-null one.
         */
        private var diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
        private var decodePreference = DecodeFormat.PREFER_ARGB_8888
        private var listener: RequestListener<Bitmap>? = null
        /**
         * Holds at most one transformation, replaced by each transformation() call; build()
         * applies it through optionalTransform, apart from the list.
         */
        private var customTransformation: com.bumptech.glide.load.resource.bitmap.BitmapTransformation? =
            null// TODO: 如果有其他类的transformation需要处理，除开glide库里的transform之外，自定义的transform如果没有继承glide的库的transform就不会再添加的时候就不会再applyTransform，----需要处理

        /**
         * Set by skipMemoryCache(); build() copies it both into the constructor and into the
         * result's isSkipMemoryCache.
         */
        private var isSkipMemoryCache: Boolean = false

        private var downsampleStrategy: DownsampleStrategy = DownsampleStrategy.DEFAULT

        /**
         * Applied in insertion order as one MultiTransformation. For example, scaleType(CENTER)
         * then roundedCorners(16) crops before rounding, while the reverse order rounds first and
         * the later crop can cut the rounding off.
         */
        private val transformations: ArrayList<Transformation<Bitmap>> = ArrayList() //圆角、模糊 等

        /**
         * The results of the placeholder, error, transform and override calls are discarded; this
         * relies on those RequestOptions calls changing options itself and returning it, hence the
         * suppressed lint check.
         */
        @SuppressLint("CheckResult")
        fun build(): GlideImageOptions {
            val options = RequestOptions()
                .format(decodePreference)
                .diskCacheStrategy(diskCacheStrategy)
            // When both a resource and a Drawable placeholder are set, the Drawable call runs
            // second and replaces the resource.
            placeholderRes?.let { options.placeholder(it) }
            placeholder?.let { options.placeholder(it) }
            errorRes?.let { options.error(it) }
            // An empty list leaves the request without an explicit transform.
            if (transformations.size > 0) {
                options.transform(MultiTransformation(transformations))
            }
            if (overrideWidth > 0 && overrideHeight > 0) {
                options.override(overrideWidth, overrideHeight)
            }
            customTransformation?.let {
                options.optionalTransform(it)
            }
            // Effect values are copied after construction; only resource ids reach placeholderRes
            // and errorRes, not the Drawable given to fallback().
            val imageOptions = GlideImageOptions(options, isCrossFade, isSkipMemoryCache, listener)
            imageOptions.isCircleCrop = circleCrop
            imageOptions.borderColor = borderColor
            imageOptions.borderSize = borderSize
            imageOptions.roundedRadius = roundedRadius
            imageOptions.blurRadius = blurRadius
            imageOptions.cropInset = cropInset
            imageOptions.transformPadding = transformPadding
            imageOptions.cropOffset = cropOffset
            imageOptions.scaleType = scaleType
            imageOptions.placeholderRes = placeholderRes
            imageOptions.errorRes = errorRes
            imageOptions.isSkipMemoryCache = isSkipMemoryCache
            return imageOptions
        }

        /**
         * 将deTransform翻译为相关的参数具体值，方便后续使用
         *
         * @param transform
         */
        private fun applyTransform(transform: Transformation<Bitmap>) {
            // Reads private fields by name through reflection, and only the first matching branch
            // runs. Any exception is caught and logged, and fields already set stay set: a
            // CropCircleWithBorderTransformation whose border field lookup fails still leaves
            // circleCrop true.
            try {
                if (transform is CircleCrop) {
                    circleCrop = true
                } else if (transform is RoundedCorners) {
                    // getDeclaredField looks only at the runtime class itself, so for a subclass
                    // the lookup throws and only the error log results.
                    val roundingRadiusField = transform.javaClass.getDeclaredField("roundingRadius")
                    roundingRadiusField.isAccessible = true
                    roundedRadius = roundingRadiusField[transform] as Int
                } else if (transform is RoundedCornersTransformation) {
                    val radiusField = transform.javaClass.getDeclaredField("radius")
                    radiusField.isAccessible = true
                    roundedRadius = radiusField[transform] as Int
                } else if (transform is CropCircleWithBorderTransformation) {
                    circleCrop = true
                    val borderSizeField = transform.javaClass.getDeclaredField("borderSize")
                    borderSizeField.isAccessible = true
                    borderSize = borderSizeField[transform] as Int
                    val borderColorField = transform.javaClass.getDeclaredField("borderColor")
                    borderColorField.isAccessible = true
                    borderColor = borderColorField[transform] as Int
                } else if (transform is BlurCropTransformation) {
                    blurRadius = transform.blurRadius.toInt()
                    cropInset = transform.cropInset.toInt()
                    transformPadding = transform.transformPadding.toInt()
                    cropOffset = transform.cropOffset.toInt()
                } else if (transform is CenterCrop) {
                    // The scale-type branches only record the ImageView type for later reading;
                    // the caller changes the list itself.
                    scaleType = ImageView.ScaleType.CENTER_CROP
                } else if (transform is FitCenter) {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                } else if (transform is CenterInside) {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            } catch (e: Exception) {
                Logger2.error("transform 反射报错==================")
            }
        }

        /**
         * 经过高斯模糊处理
         *
         * @param radius
         * @param sampling
         * @return
         */
        fun blurTransform(radius: Int, sampling: Int = 3): Builder {
            // Appends the blur without applyTransform, so blurRadius keeps its previous value;
            // sampling defaults to 3.
            transformations.add(BlurTransformation(radius, sampling))
            return this
        }

        /**
         * 边框
         *
         * @param borderSize
         * @param borderColor
         * @return
         */
        fun circleWithBorder(borderSize: Int, @ColorInt borderColor: Int): Builder {
            // Records the border values directly instead of reading them back by reflection, then
            // appends the matching transformation.
            this.borderSize = borderSize
            this.borderColor = borderColor
            circleCrop = true
            transformations.add(
                CropCircleWithBorderTransformation(borderSize, borderColor)
            )
            return this
        }

        /**
         * 外部实现的transform
         *
         * @param transformation transformation
         * @return
         */
        fun addTransformation(transformation: Transformation<Bitmap>?): Builder {
            // A null argument is ignored; otherwise the transform is appended and its effect
            // values are recorded.
            if (transformation != null) {
                transformations.add(transformation)
                applyTransform(transformation)
            }
            return this
        }

        /**
         * 图片加载模式
         *
         * @param aimDecodeFormat ignore
         * @return
         */
        fun decodePreference(aimDecodeFormat: DecodeFormat): Builder {
            this.decodePreference = aimDecodeFormat
            return this
        }

        /** decodePreference under the names other callers use. */
        fun decodeFormat(aimDecodeFormat: DecodeFormat): Builder = decodePreference(aimDecodeFormat)

        fun preferredFormat(aimDecodeFormat: DecodeFormat): Builder = decodePreference(aimDecodeFormat)

        /**
         * 硬盘缓存策略
         *
         * @param strategy ignore
         * @return
         */
        fun diskCacheStrategy(strategy: DiskCacheStrategy): Builder {
            this.diskCacheStrategy = strategy
            return this
        }

        /**
         * Returns Unit, so it cannot be chained; errorDrawable sets the same field and returns the
         * builder.
         */
        fun setErrorRes(errorRes: Int?) {
            this.errorRes = errorRes
        }

        /**
         * 如果图片加载异常的时候显示的默认图片
         * @param errorDrawable 错误情况下显示的默认图片
         */
        fun errorDrawable(@DrawableRes errorDrawable: Int?): Builder {
            this.errorRes = errorDrawable
            return this
        }

        /**
         * 裁剪后的显示
         * @param scaleType 需要裁剪的模式
         * @return Builder
         */
        fun scaleType(scaleType: ScaleMode): Builder {
            // Each call appends, so calls stack: CENTER then CIRCLE crops and then circles,
            // leaving scaleType CENTER_CROP and circleCrop true.
            when (scaleType) {
                ScaleMode.CENTER -> {
                    transformations.add(CenterCrop())
                    this.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                ScaleMode.FIT_CENTER -> {
                    transformations.add(FitCenter())
                    this.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                ScaleMode.CIRCLE -> {
                    transformations.add(CircleCrop())
                    circleCrop = true
                }
                ScaleMode.CENTER_INSIDE -> {
                    transformations.add(CenterInside())
                    this.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                ScaleMode.ROTATE -> {

                }
                ScaleMode.ROUNDED_CORNERS -> {

                }
            }
            return this
        }

        /**
         * 统一处理ime的显示效果模式
         *
         * 定制化的显示，详情参考 [ImageTransformOptions]
         *
         * @param pokeMode PokeMode 需要配置的配置
         * @return Builder
         */
        fun applyPokeMode(pokeMode: ImageTransformOptions): Builder {
            // Appends the config's whole list, so two configs stack. errorRes and placeholderRes
            // are overwritten even with null, while a null decode format keeps the current one;
            // PokeCenterCropConfig, for example, leaves ARGB_8888 in place.
            transformations.addAll(pokeMode.transformations)
            errorRes = pokeMode.errorRes
            placeholderRes = pokeMode.placeholderRes
            val decodeFormat = pokeMode.decodeFormat
            if (decodeFormat != null) {
                decodePreference = decodeFormat
            }

            //判断ime处理具体的参数值
            for (transform in pokeMode.transformations) {
                applyTransform(transform)
            }
            return this
        }

        /**
         * 设置占位图
         *
         * @param drawable [Int]
         * @return [Builder]
         */
        fun placeholder(@DrawableRes drawable: Int?): Builder {
            this.placeholderRes = drawable
            return this
        }

        /**
         * Non-chaining twin of placeholder(), returning Unit.
         */
        fun setPlaceholderRes(placeholderRes: Int?) {
            this.placeholderRes = placeholderRes
        }

        /**
         * 设置占位图
         *
         * @param drawable [Drawable]
         * @return [Builder]
         */
        fun fallback(drawable: Drawable?): Builder {
            // Stores a Drawable that build() passes to options.placeholder, taking precedence over
            // placeholderRes; it is not copied into GlideImageOptions.
            this.placeholder = drawable
            return this
        }

        /**
         * 自定义圆角大小
         *
         * @param radius 圆角大小
         * @return Builder
         */
        fun roundedCorners(radius: Int): Builder {
            // The radius goes to RoundedCorners unchanged, in pixels, and is appended after
            // whatever the list already holds.
            this.roundedRadius = radius
            transformations.add(RoundedCorners(radius))
            return this
        }

        /**
         * 显示图片的宽高大小
         *
         * @param aimWidth  宽度
         * @param aimHeight 高度
         * @return Builder
         */
        fun override(aimWidth: Int?, aimHeight: Int?): Builder {
            // A null side keeps its previous value, which is -1 unless set earlier.
            aimWidth?.let {
                overrideWidth = it
            }
            aimHeight?.let {
                overrideHeight = it
            }
            return this
        }

        /**
         * 是否跳过内存做缓存
         *
         * @param isSkipMemoryCache true 表示不缓存该张图片到内存
         * @return Builder
         */
        fun skipMemoryCache(isSkipMemoryCache: Boolean): Builder {
            this.isSkipMemoryCache = isSkipMemoryCache
            return this
        }

        /**
         * 配置自定义的transform，目前仅支持一次传输，不能叠加transform
         *
         * @param transformation 自定义的transform
         * @return Builder
         */
        fun transformation(transformation: com.bumptech.glide.load.resource.bitmap.BitmapTransformation): Builder {
            // Replaces any earlier custom transformation rather than adding to it.
            this.customTransformation = transformation
            return this
        }

        /**
         * The names callers also use for the methods above.
         */
        fun addTransform(options: ImageTransformOptions): Builder = applyPokeMode(options)

        /**
         * Overload of addTransformation(Transformation<Bitmap>?): the argument type picks the
         * target, and a null literal can only reach the nullable Transformation version, which
         * ignores it.
         */
        fun addTransformation(options: ImageTransformOptions): Builder = applyPokeMode(options)

        fun transformations(options: ImageTransformOptions): Builder = applyPokeMode(options)

        fun setCircleBorder(options: ImageTransformOptions): Builder = applyPokeMode(options)

        fun placeHolder(@DrawableRes drawable: Int?): Builder = placeholder(drawable)

        fun errorHolder(@DrawableRes errorDrawable: Int?): Builder = errorDrawable(errorDrawable)

        fun error(@DrawableRes errorDrawable: Int?): Builder = errorDrawable(errorDrawable)

        fun radius(radius: Int): Builder = roundedCorners(radius)

        fun roundCorner(radius: Int): Builder = roundedCorners(radius)

        fun roundRadius(radius: Int): Builder = roundedCorners(radius)

        fun cornerRadius(radius: Int): Builder = roundedCorners(radius)

        fun blur(radius: Int): Builder = blurTransform(radius)

        /** CIRCLE crops the image to a circle, as scaleType(ScaleMode.CIRCLE). */
        fun shape(shape: Shape): Builder = when (shape) {
            Shape.CIRCLE -> scaleType(ScaleMode.CIRCLE)
        }

        /** The border width (pixels) that a bordered circle uses. */
        fun borderSize(borderSize: Int): Builder {
            // Adds no transformation; the value only reaches GlideImageOptions.borderSize.
            this.borderSize = borderSize
            return this
        }

        /**
         * Renamed on the JVM so this function does not clash with the setBorderSize setter
         * generated for the borderSize property.
         */
        @JvmName("borderSizeOf")
        fun setBorderSize(borderSize: Int): Builder = borderSize(borderSize)

        fun circleBorder(options: ImageTransformOptions): Builder = applyPokeMode(options)

        fun border(options: ImageTransformOptions): Builder = applyPokeMode(options)

        fun setTransformOptions(options: ImageTransformOptions): Builder = applyPokeMode(options)

        fun transform(transformation: Transformation<Bitmap>?): Builder = addTransformation(transformation)

        fun scaleMode(mode: ScaleMode): Builder = scaleType(mode)

        fun setScaleMode(mode: ScaleMode): Builder = scaleType(mode)

        fun placeholderResId(@DrawableRes drawable: Int?): Builder = placeholder(drawable)

        fun errorResId(@DrawableRes errorDrawable: Int?): Builder = errorDrawable(errorDrawable)

        /**
         * Only stored; build() passes it to GlideImageOptions.
         */
        fun crossFade(isCrossFade: Boolean): Builder {
            this.isCrossFade = isCrossFade
            return this
        }
    }

    /** The builder under the name some screens create it by. */
    class ImageOptionsBuilder : Builder()

    /** A builder that starts with the picture cut round (CircleCrop), for round avatars. */
    class Circle : Builder() {
        /**
         * Runs after Builder's initializers, so the CircleCrop becomes the first entry in
         * transformations and later calls append after it.
         */
        init {
            scaleType(ScaleMode.CIRCLE)
        }
    }
}
