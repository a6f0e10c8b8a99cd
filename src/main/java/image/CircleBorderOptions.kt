/*
 * Placeholder options whose only transformation crops to a circle with a border, white by default
 * and as wide as a cached dimension. The parent's placeholder, error image and RGB_565 format are
 * kept.
 */
package image

import android.graphics.Bitmap
import android.graphics.Color
import com.telmezo.android.renvolix.app.AppResourceCache
import com.bumptech.glide.load.Transformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

class CircleBorderOptions(
    private val color: Int = Color.WHITE,
    private val border: Int = AppResourceCache.dimenRound.toInt()
) : PlaceholderOptions() {
    override fun getTransformations(): List<Transformation<Bitmap>> {
        return listOf(CropCircleWithBorderTransformation(border, color))
    }
}
