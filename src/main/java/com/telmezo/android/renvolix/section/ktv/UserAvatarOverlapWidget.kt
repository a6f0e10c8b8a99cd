/*
 * Shows a row of overlapping avatar images aligned to the right edge. refreshView rebuilds the
 * child views from a list of ImageInfo, and clearImage releases the images of the current
 * children.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.widget.RoundCornerImageView

import image.clearImage
import image.loadStaticImage

class UserAvatarOverlapWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Default horizontal step between avatars (15dp) and default avatar width (40dp), both
     * converted to pixels.
     */
    var mMarginUnit: Int = DpUtils.dpIntToPxWithContext(getContext(),15)
    var mChildWidth = DpUtils.dpIntToPxWithContext(getContext(),40)


    fun clearImage() {
        val count = childCount
        for (i in 0 until count) {
            val v = getChildAt(i)
            if (v is ImageView) {
                v.clearImage()
            }
        }
    }

    fun refreshView(urlData: List<ImageInfo>?, maxCount: Int = 3, childWidth: Int = mChildWidth, margin: Int = mMarginUnit) {
        // Children are rebuilt from scratch on every call. A null list leaves the widget empty,
        // and entries past maxCount are skipped.
        removeAllViews()
        urlData?.forEachIndexed { index, url ->
            if (index >= maxCount) return@forEachIndexed
            addView(RoundCornerImageView(context).apply {
                ratio = 1.0f
                layoutParams = FrameLayout.LayoutParams(LayoutSizes.wrapContent, LayoutSizes.wrapContent).apply {
                    gravity = Gravity.END
                    width = childWidth
                    // Each avatar sits index steps in from the right edge. With the defaults,
                    // avatars at 0, 15dp and 30dp overlap by 25dp, and each later child is drawn
                    // over the one before it.
                    marginEnd = margin * index
                }
                this.loadStaticImage(url, 0)
            })
        }
    }
}
