/*
 * Turns a button choice from the cover-selection dialog into one of three image sources for the
 * browser fragment: the avatar selection screen, the camera with cropping, or the gallery. The
 * constructor values pass unchanged to whichever picker opens, and camera and gallery results
 * return to the fragment through separate callback objects.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.section.album.AvatarSelectActivity
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvCoverDialog
import com.telmezo.android.renvolix.widget.ImagePicker

class CoverSelectListener internal constructor(
        internal val fragment: BrowserFragment,
        internal val gifEnabled: Boolean,
        internal val valueRef: Int,
        internal val index: Int,
        internal val flagRef: Boolean
) : CreateKtvCoverDialog.SelectionListener {
    override fun onSelected(whichButton: Int) {
        // Any button index other than 0, 1 or 2 does nothing.
        when (whichButton) {
            0 -> {
                AvatarSelectActivity.start(fragment.requireActivity(), 1, gifEnabled.toString())
            }
            1 -> {
                ImagePicker.openCameraForCrop(fragment.requireActivity(), PickImageCallback(fragment), valueRef, index, flagRef)
            }
            2 -> {
                ImagePicker.openGalleryWithGifOption(fragment.requireActivity(), PickImageCallback2(fragment), valueRef, index, flagRef, gifEnabled)
            }
            else -> {
            }
        }
    }
}
