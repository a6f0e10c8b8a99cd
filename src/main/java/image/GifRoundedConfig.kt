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
    override val transformations: List<c1.l_2<Bitmap>>
        get() = listOf(
            CenterCrop(),
            RoundedCorners(UIUtils.dp2px(8f, App.getContext()).toInt())
        )

    override val decodeFormat: c1.b_2
        get() = c1.b_2.PREFER_RGB_565

    override val errorRes: Int
        get() = R.drawable.img_place_holder_rounded

    override val placeholderRes: Int
        get() = R.drawable.img_place_holder_rounded
}
