/*
 * Applies each emitted background image to both the home fragment's photo preview and its
 * background view.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.FragmentAvatarHomeBinding
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.FlowCollector

/**
 * 页面背景
 */
class AvatarBackgroundCollector(private val fragment: AvatarHomeFragment) :
    FlowCollector<ImageInfo?> {

    override suspend fun emit(value: ImageInfo?) {
        // A null emission falls through to Unit, so both views keep whatever they showed before.
        value?.run {
            (fragment.mViewBinding as FragmentAvatarHomeBinding).apply {
                avatarPhotoPreviewView.setBackGround(this@run)

                avatarBgView.loadStaticImageWithDefaults(this@run)
            }
        } ?: Unit
    }
}
