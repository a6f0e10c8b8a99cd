package transform

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * A blur that crops an inset of the image: the values that image options read back from it.
 */
abstract class BlurCropTransformation : BitmapTransformation() {
    abstract val blurRadius: Float
    abstract val cropInset: Float
    abstract val transformPadding: Float
    abstract val cropOffset: Float
}
