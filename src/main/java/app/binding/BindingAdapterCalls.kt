package app.binding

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
}
