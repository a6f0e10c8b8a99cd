package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.util.AttributeSet
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.widget.AvatarView
import image.GlideImageOptions

/**
 * The avatar of the KTV room layouts. Its callers name the Glide target (glideWith, clsTarget,
 * parentView, lifecycleOwner, hostView) and the frame-sequence flag (useAnimateWebp, frameOrder,
 * enableChatModifierAnimation, allowUriProcessCache, useFrameSequence) in several ways; every form
 * loads the image and its modifier frame through AvatarView.setAvatar.
 */
class KtvAvatarView @JvmOverloads constructor(context: Context,
                                              attributeSet: AttributeSet? = null,
                                              defStyleAttr: Int = 0) :
        AvatarView(context, attributeSet, defStyleAttr) {

    @Suppress("LongParameterList")
    fun setAvatar(
            url: Any?,
            avatarModifiers: List<AvatarModifier>?,
            glideWith: Any? = null,
            clsTarget: Any? = null,
            parentView: Any? = null,
            lifecycleOwner: Any? = null,
            hostView: Any? = null,
            useAnimateWebp: Boolean = false,
            frameOrder: Boolean = false,
            enableChatModifierAnimation: Boolean = false,
            allowUriProcessCache: Boolean = false,
    ) {
        setAvatar(
                avatarImg = url,
                decorationImgs = avatarModifiers,
                with = glideWith ?: clsTarget ?: parentView ?: lifecycleOwner ?: hostView,
                forceUseFrameSequence = useAnimateWebp || frameOrder || enableChatModifierAnimation ||
                        allowUriProcessCache
        )
    }

    fun setAvatar(avatar: Any?, modifiers: List<AvatarModifier>?, parentView: Any?, useFrameSequence: Boolean) {
        setAvatar(avatarImg = avatar, decorationImgs = modifiers, with = parentView,
                forceUseFrameSequence = useFrameSequence)
    }

    fun loadStaticImage(info: Any?, options: GlideImageOptions.Builder, glideWith: Any?) {
        loadStaticImage(info, opsBuilder = options, with = glideWith)
    }
}
