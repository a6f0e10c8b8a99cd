/*
 * Lays out three avatar slots, each an outer frame holding an AvatarView. setAvatarData fills the
 * slots in order. setViewWidth makes every frame size dp square and every avatar size − 2 dp, and
 * can also set a start margin on the middle and right frames. The two calls do not depend on each
 * other.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ViewThirdAvatarBinding
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.widget.AvatarView

class ThirdAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: ViewThirdAvatarBinding = ViewThirdAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAvatarData(first: ImageInfo?, second: ImageInfo?, third: ImageInfo?) {
        mViewBinding.thirdAvatar1.setAvatar(first)
        mViewBinding.thirdAvatar2.setAvatar(second)
        mViewBinding.thirdAvatar3.setAvatar(third)
    }

    fun setViewWidth(size: Int, marginStart: Int = -1) {
        // The dp-to-px conversion uses the application context held in App.context2, not this
        // view's context.
        val context = App.context2
        val widthPx = DensityUtils2.dpIntToPxWithContext(context, size).toInt()
        // Avatars are 2 dp narrower than their frames; e.g. size 30 at density 2 gives frames of
        // 60 px and avatars of 56 px.
        val innerWidthPx = DensityUtils2.dpToPxWithContext(context, (size - 2).toFloat()).toInt()
        // This is computed even when marginStart is -1, and the value then goes unused.
        val marginPx = DensityUtils2.dpIntToPxWithContext(context, marginStart).toInt()
        // 左部view
        val leftPara = mViewBinding.thirdAvatarLeft.layoutParams.apply {
            width = widthPx
            height = widthPx
        }
        // Assigning the params back, rather than only changing them, makes the view request a new
        // layout.
        mViewBinding.thirdAvatarLeft.layoutParams = leftPara
        val avatar1Para = mViewBinding.thirdAvatar1.layoutParams.apply {
            width = innerWidthPx
            height = innerWidthPx
        }
        mViewBinding.thirdAvatar1.layoutParams = avatar1Para

        // 中部view
        val centerPara = mViewBinding.thirdAvatarCenter.layoutParams.apply {
            width = widthPx
            height = widthPx
        }
        // -1 keeps the existing margin, while any other value, including 0 or a negative one,
        // replaces it. This happens only if the parent's params carry margins, and the left frame
        // never gets one.
        if (marginStart != -1 && centerPara is MarginLayoutParams) {
             centerPara.marginStart = marginPx
        }
        mViewBinding.thirdAvatarCenter.layoutParams = centerPara
        val avatar2Para = mViewBinding.thirdAvatar2.layoutParams.apply {
            width = innerWidthPx
            height = innerWidthPx
        }
        mViewBinding.thirdAvatar2.layoutParams = avatar2Para

        // 右部view
        val rightPara = mViewBinding.thirdAvatarCenterRight.layoutParams.apply {
            width = widthPx
            height = widthPx
        }
        if (marginStart != -1 && rightPara is MarginLayoutParams) {
            rightPara.marginStart = marginPx
        }
        mViewBinding.thirdAvatarCenterRight.layoutParams = rightPara
        val avatar3Para = mViewBinding.thirdAvatar3.layoutParams.apply {
            width = innerWidthPx
            height = innerWidthPx
        }
        mViewBinding.thirdAvatar3.layoutParams = avatar3Para
    }
}
