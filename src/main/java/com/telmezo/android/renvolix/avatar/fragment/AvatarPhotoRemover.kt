/*
 * On a true emission, removes the photo fragment if it is still added. commitAllowingStateLoss
 * lets the removal go through even after state has been saved.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 销毁拍照
 */
class AvatarPhotoRemover(private val fragment: AvatarHomeFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.mAvatarPhotoFragment?.run {
                if (isAdded) {
                    fragment.childFragmentManager.beginTransaction()
                        .remove(fragment.mAvatarPhotoFragment!!)
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
