/*
 * Routes ImagePicker results back to BrowserFragment. Picked media go to processSelectedPicture.
 * An error and a cancel both call pickImageError, with code -1 for an exception and 0 for a
 * cancel.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia

class PickImageCallback(private val fragment: BrowserFragment) : ImagePicker.PickCallback {
    override fun onPicked(list: List<LocalMedia>) {
        fragment.processSelectedPicture(list)
    }

    override fun onError(e: Exception) {
        fragment.pickImageError(-1)
    }

    override fun onCancel() {
        fragment.pickImageError(0)
    }
}
