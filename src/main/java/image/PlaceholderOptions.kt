/*
 * Base options: circle crop, RGB_565 decoding, and one drawable (icon_nodata by default) as both
 * placeholder and error image. Subclasses such as CircleBorderOptions override only the
 * transformations.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import tech.renlefen.mgp.wrapper.R

open class PlaceholderOptions(private val placeholderRes: Int = R.drawable.icon_nodata) :
    ImageTransformOptions {
    override fun getPlaceholder(): Int {
        return placeholderRes
    }

    override fun getErrorResId(): Int {
        return placeholderRes
    }

    override fun getTransformations(): List<Transformation<Bitmap>> {
        return listOf(CircleCrop())
    }

    override fun getPreferredFormat(): DecodeFormat {
        return DecodeFormat.PREFER_RGB_565
    }
}
