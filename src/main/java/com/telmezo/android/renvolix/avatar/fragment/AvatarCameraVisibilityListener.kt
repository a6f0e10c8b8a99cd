/*
 * Ignores the visibility flag it receives. Only the first call while hasSetAvatar is false does
 * anything: it shows a non-cancelable loading dialog and starts avatar GIF creation.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.LoadingDialog

class AvatarCameraVisibilityListener(private val fragment: AvatarHomeFragment) :
    (Boolean) -> Unit {

    override fun invoke(isShown: Boolean) {
        if (!fragment.hasSetAvatar) {
            ActivityUtils.getActivity(fragment.context)?.let {
                val loadingDialogHelper = LoadingDialog
                loadingDialogHelper.showSafely(it, cancelable = false)
            }
            fragment.mAvatarViewModel.createAvatarGif()
            // Set here so that later callbacks do not start a second creation.
            fragment.hasSetAvatar = true
        }
    }
}
