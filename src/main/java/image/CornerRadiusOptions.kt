/*
 * Image options that center-crop a bitmap and then round each corner by its own radius. The radii
 * are given in dp and converted to pixels through the app context. One drawable serves as both
 * placeholder and error image.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.UIUtils
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import tech.renlefen.mgp.wrapper.R

class CornerRadiusOptions(
    private val topLeft: Float,
    private val topRight: Float,
    private val bottomRight: Float,
    private val bottomLeft: Float
) : ImageTransformOptions {
    override fun getPlaceholder(): Int {
        return R.drawable.splash_bottom
    }

    /**
     * Crop is listed before rounding, so the corners are rounded on the already cropped frame.
     */
    override fun getTransformations(): List<Transformation<Bitmap>> {
        return listOf(
            CenterCrop(),
            GranularRoundedCorners(
                UIUtils.dp2px(topLeft, App.context2),
                UIUtils.dp2px(topRight, App.context2),
                UIUtils.dp2px(bottomRight, App.context2),
                UIUtils.dp2px(bottomLeft, App.context2)
            )
        )
    }

    /**
     * Asks for no preferred format, unlike the placeholder and round-corner options, which ask for
     * RGB_565.
     */
    override fun getPreferredFormat(): DecodeFormat? {
        return null
    }

    override fun getErrorResId(): Int {
        return R.drawable.splash_bottom
    }
}
