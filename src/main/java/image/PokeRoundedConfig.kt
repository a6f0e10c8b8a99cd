/*
 * Style for applyPokeMode that matches GifRoundedConfig except for its 7f radius: a center crop,
 * then rounded corners, RGB_565 decoding, and img_place_holder_rounded for placeholder and error.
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

class PokeRoundedConfig : ImageTransformOptions {

    /**
     * The radius is recomputed on each call, since applyPokeMode asks for the list twice.
     */
    override fun getTransformations(): List<Transformation<Bitmap>> =
        listOf(
            CenterCrop(),
            RoundedCorners(UIUtils.dp2px(7f, App.getContext()).toInt())
        )

    override fun getDecodeFormat(): DecodeFormat =
        DecodeFormat.PREFER_RGB_565

    override fun getErrorRes(): Int =
        R.drawable.img_place_holder_rounded

    override fun getPlaceholderRes(): Int =
        R.drawable.img_place_holder_rounded
}
