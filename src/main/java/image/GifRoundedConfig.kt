/*
 * Supplies a fixed style for Builder.applyPokeMode: a center crop, then corners rounded by
 * UIUtils.dp2px(8f) cut to an Int, RGB_565 decoding, and one rounded drawable for both placeholder
 * and error.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.UIUtils

class GifRoundedConfig(private var isGif: Boolean = false) : ImageTransformOptions {

    override fun getTransformations(): List<Transformation<Bitmap>> =
        listOf(
            CenterCrop(),
            RoundedCorners(UIUtils.dp2px(8f, App.getContext()).toInt())
        )

    /**
     * Being non-null, this replaces the builder's ARGB_8888 default when applied; RGB_565 has no
     * alpha channel.
     */
    override fun getDecodeFormat(): DecodeFormat =
        DecodeFormat.PREFER_RGB_565

    override fun getErrorRes(): Int =
        R.drawable.img_place_holder_rounded

    override fun getPlaceholderRes(): Int =
        R.drawable.img_place_holder_rounded
}
