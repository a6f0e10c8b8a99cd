package app.binding

import android.view.View
import android.widget.ImageView
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * The binding adapters under the object name that some callers call them by.
 */
object BindingAdapters {

    @JvmStatic
    fun bindImageData(view: ImageView, image: ImageInfo?) = app.binding.bindImageData(view, image)

    @JvmStatic
    fun bindUserGender(view: ImageView, gender: Int?) = app.binding.bindUserGender(view, gender)

    @JvmStatic
    fun bindVisibleOrGone(view: View, visible: Boolean) = app.binding.bindVisibleOrGone(view, visible)

    @JvmStatic
    fun bindAlphaTransitionVisible(view: View, visible: Boolean) = app.binding.bindAlphaTransitionVisible(view, visible)

    /** The generated bindings' visible adapter: shown, or gone when false (as visibleOrGone). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = app.binding.bindVisibleOrGone(view, visible)
}
