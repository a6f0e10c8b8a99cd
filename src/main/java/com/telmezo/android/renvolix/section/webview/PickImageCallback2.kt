/*
 * Forwards image picker outcomes to the browser fragment, which either processes the picked media
 * or handles the failure.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia

class PickImageCallback2 internal constructor(private val fragment: BrowserFragment) : ImagePicker.PickCallback {

    override fun onPicked(selectList: MutableList<LocalMedia>) {
        fragment.processSelectedPicture(selectList)
    }

    override fun onError(e: Exception) {
        // An error reports -1 and a cancel reports 0, so the fragment can tell them apart.
        fragment.pickImageError(-1)
    }

    override fun onCancel() {
        fragment.pickImageError(0)
    }

}
