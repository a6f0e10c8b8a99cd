package image

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * A preset that GlideImageOptions.Builder.applyPokeMode applies in one call: its transforms in
 * list order, its decode format (null keeps the builder's) and its placeholder and error images.
 */
interface ImageTransformOptions {
    val transformations: List<c1.l_2<Bitmap>>

    val decodeFormat: c1.b_2?

    @get:DrawableRes
    val errorRes: Int

    @get:DrawableRes
    val placeholderRes: Int
}
