/*
 * Shows a user's medal label: an icon loaded from a URL, a text chip on a rounded colored
 * background, and an optional rank badge. setData fills all three from a UserLabelInfo and hides
 * the whole view when there is no info or no image URL. Color strings pass through convertColor to
 * get the #AARRGGBB form that Color.parseColor accepts. setContentMaxLength trims the chip text
 * that is already set, so call it after setData, which overwrites that text.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.setTextColor as applyTextColor
import com.telmezo.android.renvolix.data.bean.UserLabelInfo
import com.telmezo.android.renvolix.databinding.WearMedalViewBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import image.loadStaticImageWithDefaults

class WearMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bound once in init; inflating with attach set to true makes the layout's views children of
     * this view.
     */
    private val mViewBinding: WearMedalViewBinding

    init {
        mViewBinding = WearMedalViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true//true：view会添加到WearMedalView中，false：view会被返回,直接返回则不需要在此处添加viewgroup
        )
    }

    /**
     * 将 #RRGGBBAA 格式转换成 #AARRGGBB 格式，7 位的原样返回，其他长度使用默认颜色
     */
    private fun convertColor(rgba: String) =
        when (rgba.length) {
            7 -> rgba
            // For example, "#11223344" becomes "#44112233", with the alpha pair moved to the
            // front. A bkgColor of any other length also falls back to this text color, not to its
            // own default.
            9 -> "#${rgba.substring(7)}${rgba.substring(1, 7)}"
            else -> "#462900"
        }

    fun setContentMaxLength(maxLength: Int) {
        // Cuts the text to maxLength characters and appends an ellipsis, so "abcdef" with 3 gives
        // "abc...". Text at or under the limit is left alone.
        if (mViewBinding.itemActivityMedalText.text.length > maxLength) {
            mViewBinding.itemActivityMedalText.text =
                "${mViewBinding.itemActivityMedalText.text.subSequence(
                    0,
                    maxLength
                )}..."
        }
    }

    fun setData(data: UserLabelInfo?, showRank: Boolean) {
        data?.let {
            if (!it.imageUrl.isNullOrEmpty()) {
                visibility = View.VISIBLE
                mViewBinding.itemActivityMedalText.applyTextColor(
                    Color.parseColor(
                        convertColor(
                            it.textColor ?: "#462900"
                        )
                    )
                )
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(Color.parseColor(convertColor(it.bkgColor ?: "#FF4200")))
                // A 7dp radius, converted to pixels for this device.
                drawable.cornerRadius = ScreenUtils.dip2px(context, 7f).toFloat()
                mViewBinding.itemActivityMedalText.background = drawable

                mViewBinding.itemActivityMedalIcon.loadStaticImageWithDefaults(it.imageUrl, placeHolder = 2131233166)

                // The badge shows only when the caller asks for it and rank is nonzero. Otherwise
                // it is removed from the layout.
                if (it.rank != 0 && showRank) {
                    mViewBinding.itemActivityMedalRank.setColor(
                        intArrayOf(Color.WHITE),
                        180,
                        true
                    )
                    mViewBinding.itemActivityMedalRank.setStrokeColor(Color.parseColor("#dc003f"))
                    mViewBinding.itemActivityMedalRank.setStrokeWidth(
                        ScreenUtils.dip2px(
                            context,
                            1f
                        )
                    )
                    mViewBinding.itemActivityMedalRank.text = it.rank.toString()
                    mViewBinding.itemActivityMedalRank.setVisible()
                } else {
                    mViewBinding.itemActivityMedalRank.setGone()
                }

                mViewBinding.itemActivityMedalText.text = it.text ?: ""

                mViewBinding.itemActivityMedalText.invalidate()
                mViewBinding.itemActivityMedalText.requestLayout()
            } else {
                visibility = View.GONE
            }
        } ?: kotlin.run {
            visibility = View.GONE
        }

        // Final check: any non-empty image URL leaves the view visible.
        if (data?.imageUrl != null && data.imageUrl?.isNotEmpty() == true) {
            visibility = View.VISIBLE
        }
    }
}
