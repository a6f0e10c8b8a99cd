package image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.UIUtils

class PokeRounded75Config : ImageTransformOptions {

    /**
     * Crop first, then round by 7.5 dp converted to pixels; toInt() drops any fractional pixel.
     */
    override val transformations: List<c1.l_2<Bitmap>>
        get() = listOf(
            CenterCrop(),
            RoundedCorners(UIUtils.dp2px(7.5f, App.getContext()).toInt())
        )

    /**
     * Null leaves the builder's existing decode preference in place when applied.
     */
    override val decodeFormat: c1.b_2?
        get() = null

    override val errorRes: Int
        get() = R.drawable.img_rect_place_holder_rounded_75

    override val placeholderRes: Int
        get() = R.drawable.img_rect_place_holder_rounded_75
}
