package image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.renvolix.R

/**
 * Crop only, no rounding; null decodeFormat keeps the builder's preference, while both resource
 * ids are still replaced.
 */
class PokeCenterCropConfig : ImageTransformOptions {

    override val transformations: List<c1.l_2<Bitmap>>
        get() = listOf(
            CenterCrop()
        )

    override val decodeFormat: c1.b_2?
        get() = null
    override val errorRes: Int
        get() = R.drawable.img_rect_place_holder_rounded_75

    override val placeholderRes: Int
        get() = R.drawable.img_rect_place_holder_rounded_75
}
