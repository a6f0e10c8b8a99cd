/*
 * Options that center-crop and then round all corners by 12 dp, converted through the app context
 * and truncated to whole pixels by toInt. Images decode as RGB_565, with one drawable as both
 * placeholder and error image.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.UIUtils
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import tech.renlefen.mgp.wrapper.R

class RoundCornersOptions : ImageTransformOptions {
    override fun getPlaceholder(): Int {
        return R.drawable.message_notice_default
    }

    override fun getTransformations(): List<Transformation<Bitmap>> {
        return listOf(
            CenterCrop(), RoundedCorners(
                UIUtils.dp2px(12f, App.context2).toInt()
            )
        )
    }

    override fun getPreferredFormat(): DecodeFormat {
        return DecodeFormat.PREFER_RGB_565
    }

    override fun getErrorResId(): Int {
        return R.drawable.message_notice_default
    }
}
