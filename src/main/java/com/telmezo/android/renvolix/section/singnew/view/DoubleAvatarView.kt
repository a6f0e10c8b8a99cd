/*
 * Shows two avatar images, each backed by a mask view, in a frame layout. setAvatarData passes
 * each image to its avatar, and setViewWidth resizes both pairs.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ViewDoubleAvatarBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.AvatarView

class DoubleAvatarView : FrameLayout {
    /**
     * The binding attaches its views directly to this frame layout.
     */
    private val mViewBinding = ViewDoubleAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(
        context: Context
    ) : this(context, null) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    fun setAvatarData(img1: ImageInfo?, img2: ImageInfo?) {
        mViewBinding.doubleAvatar1.setAvatar(img1)
        mViewBinding.doubleAvatar2.setAvatar(img2)
    }

    /**
     * Each mask view takes the full size, and its avatar is 2 dp smaller, so it sits inside the
     * mask. For example, 30 gives 30 dp masks and 28 dp avatars, both converted to pixels.
     */
    fun setViewWidth(viewWidthDp: Int) {
        val maskWidthSize = DisplayUtils.dpIntToPxWithContext(
            App.context2, viewWidthDp
        ).toInt()
        val avatarSize = DisplayUtils.dpToPxWithContext(
            App.context2, (viewWidthDp - 2).toFloat()
        ).toInt()
        // Reassigning the layout params applies the new size and requests a new layout.
        var params = mViewBinding.viewDouble1White.layoutParams
        params.width = maskWidthSize
        params.height = maskWidthSize
        mViewBinding.viewDouble1White.layoutParams = params
        params = mViewBinding.doubleAvatar1.layoutParams
        params.width = avatarSize
        params.height = avatarSize
        mViewBinding.doubleAvatar1.layoutParams = params

        params = mViewBinding.viewDouble1WhiteAfter.layoutParams
        params.width = maskWidthSize
        params.height = maskWidthSize
        mViewBinding.viewDouble1WhiteAfter.layoutParams = params
        // The second pair is sized exactly like the first.
        params = mViewBinding.doubleAvatar2.layoutParams
        params.width = avatarSize
        params.height = avatarSize
        mViewBinding.doubleAvatar2.layoutParams = params
    }
}
