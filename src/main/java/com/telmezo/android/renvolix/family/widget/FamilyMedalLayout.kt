/*
 * Shows a family medal: an icon with an optional text label laid over its right half. setData
 * picks the family's large badge, or the small badge if there is none, and hides the whole view
 * when that badge has no image URL. Otherwise it styles the label from the badge's colours and
 * loads the image. processSize sets the icon size in dp and places the label from the icon's
 * midpoint, and setMedalTvDrawable repaints only the label background.
 */
package com.telmezo.android.renvolix.family.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FamilyMedalLayoutBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.normalizeColor
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import image.loadStaticImageWithDefaults

class FamilyMedalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this frame.
     */
    private val mViewBinding: FamilyMedalLayoutBinding =
        FamilyMedalLayoutBinding.inflate(LayoutInflater.from(context), this)

    val ivMedal: View
        get() = mViewBinding.ivMedal

    val tvMedal: TextView
        get() = mViewBinding.tvMedal

    /**
     * Example: a width of 21 gives 10 dp of margin and 10 dp of left padding, because of integer
     * division, so the label starts at the icon's middle and its text starts near the icon's right
     * edge.
     */
    fun processSize(iconWidthReq: Int, iconHeightReq: Int, context: Context) {
        val iconWidth = dpIntToPxWithContext(context, iconWidthReq)
        val iconHeight = dpIntToPxWithContext(context, iconHeightReq)

        // the text starts at the middle of the icon
        val marginLeft = dpIntToPxWithContext(context, iconWidthReq / 2)
        val paddingLeft = dpIntToPxWithContext(context, iconWidthReq / 2)
        val paddingRight = dpIntToPxWithContext(context, 5)
        val paddingTop = dpIntToPxWithContext(context, 0)
        val paddingBottom = dpIntToPxWithContext(context, 0)

        // These new params replace whatever tvMedal had, so margins or gravity set in XML are
        // lost.
        val params = FrameLayout.LayoutParams(LayoutSizes.wrapContent, LayoutSizes.wrapContent)
        params.leftMargin = marginLeft.toInt()
        params.gravity = Gravity.CENTER_VERTICAL
        mViewBinding.tvMedal.layoutParams = params

        mViewBinding.tvMedal.setPadding(
            paddingLeft.toInt(),
            paddingTop.toInt(),
            paddingRight.toInt(),
            paddingBottom.toInt()
        )

        // The existing params of ivMedal are reused, so they must already exist from the inflated
        // layout.
        val ivParams = mViewBinding.ivMedal.layoutParams
        ivParams.width = iconWidth.toInt()
        ivParams.height = iconHeight.toInt()
        mViewBinding.ivMedal.layoutParams = ivParams
    }

    fun setData(family: Family?) {
        val labels =
            family?.largeBadge ?: family?.badge // fall back to the small badge when there is no large one
        val url = labels?.labelInfo?.imageUrl
        // A null, empty or blank URL hides the whole layout, label included, and nothing is
        // loaded.
        if (url.isNullOrBlank()) {
            isVisible = false
        } else {
            isVisible = true
            // labels is not null here because url was read from it.
            if (labels!!.labelInfo?.text.isNullOrBlank()) {
                mViewBinding.tvMedal.isGone = true
                // The local drawable depends on whether a label is shown, and it is set before the
                // image load below starts.
                mViewBinding.ivMedal.setImageResource(R.drawable.bg_medal)
            } else {
                mViewBinding.tvMedal.isVisible = true
                // Missing colours fall back to fixed defaults, and normalizeColor runs before
                // parsing, but a string it cannot parse still makes Color.parseColor throw.
                mViewBinding.tvMedal.textColor =
                    Color.parseColor(
                        normalizeColor(
                            labels.labelInfo?.textColor ?: "#462900"
                        )
                    )
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(
                    Color.parseColor(
                        normalizeColor(
                            labels.labelInfo?.bkgColor ?: "#FF4200"
                        )
                    )
                )
                // The 3 dp radius is the same one used in setMedalTvDrawable.
                drawable.cornerRadius = ScreenUtils.dip2px(context, 3f).toFloat()
                mViewBinding.tvMedal.background = drawable
                mViewBinding.tvMedal.text = labels.labelInfo?.text ?: ""
                mViewBinding.ivMedal.setImageResource(R.drawable.bg_medal_with_text)
            }
            mViewBinding.ivMedal.loadStaticImageWithDefaults(
                info = labels.labelInfo!!.imageUrl,
                placeHolder = R.drawable.ic_default_medal
            )
        }
    }

    /**
     * Uses the same badge fallback and background style as setData, but leaves visibility, text
     * and image alone. With no badge at all, it uses the default colour.
     */
    fun setMedalTvDrawable(family: Family?) {
        val labels =
            family?.largeBadge ?: family?.badge // fall back to the small badge when there is no large one
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(
            Color.parseColor(
                normalizeColor(
                    labels?.labelInfo?.bkgColor ?: "#FF4200"
                )
            )
        )
        drawable.cornerRadius = ScreenUtils.dip2px(context, 3f).toFloat()
        mViewBinding.tvMedal.background = drawable
    }

}
