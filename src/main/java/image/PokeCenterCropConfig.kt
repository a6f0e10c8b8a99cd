/*
 * Supplies applyPokeMode with a single center crop and the img_rect_place_holder_rounded_75
 * drawable for placeholder and error; the null decode format leaves the builder's own format
 * unchanged.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.renvolix.R

class PokeCenterCropConfig : ImageTransformOptions {

    override fun getTransformations(): List<Transformation<Bitmap>> =
        listOf(
            CenterCrop()
        )

    override fun getDecodeFormat(): DecodeFormat? =
        null
    override fun getErrorRes(): Int =
        R.drawable.img_rect_place_holder_rounded_75

    override fun getPlaceholderRes(): Int =
        R.drawable.img_rect_place_holder_rounded_75
}
