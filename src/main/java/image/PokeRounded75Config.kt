/*
 * Style for applyPokeMode: a center crop, then corners rounded by UIUtils.dp2px(7.5f) cut to an
 * Int, with img_rect_place_holder_rounded_75 for placeholder and error.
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

class PokeRounded75Config : ImageTransformOptions {

    /**
     * toInt drops any fraction, so a converted value of 22.5 would give a 22-pixel radius.
     */
    override fun getTransformations(): List<Transformation<Bitmap>> =
        listOf(
            CenterCrop(),
            RoundedCorners(UIUtils.dp2px(7.5f, App.getContext()).toInt())
        )

    /**
     * Null, so the builder keeps its current decode format.
     */
    override fun getDecodeFormat(): DecodeFormat? =
        null

    override fun getErrorRes(): Int =
        R.drawable.img_rect_place_holder_rounded_75

    override fun getPlaceholderRes(): Int =
        R.drawable.img_rect_place_holder_rounded_75
}
