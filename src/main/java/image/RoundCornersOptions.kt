package image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.j_2
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.UIUtils
import imageload.DecodePreference
import imageload.ImageTransformation
import tech.renlefen.mgp.wrapper.R

class RoundCornersOptions : ImageTransformOptions {
    override fun getPlaceholder(): Int {
        return R.drawable.message_notice_default
    }

    override fun getTransformations(): List<ImageTransformation<Bitmap>> {
        return listOf(
            j_2(), RoundedCorners(
                UIUtils.dp2px(12f, App.context2).toInt()
            )
        )
    }

    override fun getPreferredFormat(): DecodePreference {
        return DecodePreference.PREFER_RGB_565
    }

    override fun getErrorResId(): Int {
        return R.drawable.message_notice_default
    }
}
