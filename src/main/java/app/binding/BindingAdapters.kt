/*
 * Data-binding adapters that let layout XML set an image, a gender icon and view visibility. Each
 * adapter forwards its value to a view extension or a visibility flag. alphaTransitionVisible
 * fades the view instead of switching it at once.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.setRelationIconOutlined
import image.loadStaticImage

@BindingAdapter("imageData")
fun bindImageData(view: ImageView, image: ImageInfo?) {
  view.loadStaticImage(image)
}

@BindingAdapter("userGender")
fun bindUserGender(view: ImageView, gender: Int?) {
  view.setRelationIconOutlined(gender)
}

@BindingAdapter("visibleOrGone")
fun bindVisibleOrGone(view: View, visible: Boolean) {
  // false makes the view GONE, so it takes no layout space.
  view.isVisible = visible
}

@BindingAdapter("visibleOrInvisible")
fun bindVisibleOrInvisible(view: View, visible: Boolean) {
  // Inverted because isInvisible is the hidden flag: false gives INVISIBLE and keeps the view's
  // layout space.
  view.isInvisible = !visible
}

@BindingAdapter("alphaTransitionVisible")
fun bindAlphaTransitionVisible(view: View, visible: Boolean) {
  // A fade-in also runs for a visible but partly transparent view, such as alpha 0.4 after an
  // interrupted fade-out. A fully opaque visible view is left alone.
  if (visible && (!view.isVisible || view.alpha < 1f)){
    // isVisible becomes true when the 250 ms fade to alpha 1 starts.
    view.animate()
        .alpha(1f)
        .setDuration(250)
        .withStartAction { view.isVisible = true }
        .start()
  } else if (!visible && view.isVisible) {
    // GONE is set only when the fade ends, so the view stays laid out while it fades.
    view.animate()
        .alpha(0f)
        .setDuration(250)
        .withEndAction { view.isGone = true }
        .start()
  }
}
