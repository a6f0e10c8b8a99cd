package image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.UIUtils

class GifRoundedConfig(private var isGif: Boolean = false) : ImageTransformOptions {

    /**
     * A new list on every read; CenterCrop runs before the rounding, and toInt() drops any
     * fraction of the converted 8 dp radius.
     */
    override fun getTransformations(): List<c1.l_2<Bitmap>> =
        listOf(
            CenterCrop(),
            RoundedCorners(UIUtils.dp2px(8f, App.getContext()).toInt())
        )

    override fun getDecodeFormat(): c1.b_2 =
        c1.b_2.PREFER_RGB_565

    override fun getErrorRes(): Int =
        R.drawable.img_place_holder_rounded

    override fun getPlaceholderRes(): Int =
        R.drawable.img_place_holder_rounded
}
