/*
 * Shows a fan-club medal badge made of an icon background, a level number drawn over it, and a
 * name text. The view binding is attached in onFinishInflate. Setting style resizes the icon,
 * level and text views to one of three sizes. setData then picks the text, level number, border
 * color and drawables from the medal state and the showGray flag, and some drawables also depend
 * on the current style. Assign style before calling setData, because setData and
 * getTextBackgroundRes read it.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutLiveFansLabelBinding
import com.telmezo.android.renvolix.live.data.LiveFansClubMedal
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.dp

class LiveFansClubLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * This is bound in onFinishInflate. Reading it earlier throws
     * UninitializedPropertyAccessException, for example when style is assigned or setData is
     * called from a constructor.
     */
    private lateinit var mViewBinding: LayoutLiveFansLabelBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = LayoutLiveFansLabelBinding.bind(this)
    }

    /**
     * The initializer does not run the setter, so the DP16 sizing below is applied only when style
     * is assigned. Until then the sizes come from the inflated layout. Each branch changes the
     * existing LayoutParams objects in place.
     */
    var style: FansClubLabelStyle = FansClubLabelStyle.DP16
        set(value) {
            field = value
            when(value) {
                FansClubLabelStyle.DP16 -> {
                    mViewBinding.labelIcon.apply {
                        (layoutParams as LayoutParams).width = dp(16)
                        (layoutParams as LayoutParams).height = dp(16)
                    }

                    mViewBinding.labelText.apply {
                        // The left padding is larger than the others and grows with the style: 13,
                        // 21 and 32 dp.
                        setPadding(dp(13), dp(1), dp(3), dp(1))
                        textSize = 9f
                        includeFontPadding = false
                        (layoutParams as LayoutParams).leftMargin = dp(6)
                    }

                    mViewBinding.labelLevel?.apply {
                        (layoutParams as LayoutParams).width = dp(16)
                        (layoutParams as LayoutParams).height = dp(16)
                        setTextSize(10)
                        setBorderWidth(dp(1).toFloat())
                    }
                }
                FansClubLabelStyle.DP28 -> {
                    mViewBinding.labelIcon.apply {
                        (layoutParams as LayoutParams).width = dp(28)
                        (layoutParams as LayoutParams).height = dp(28)
                    }

                    mViewBinding.labelText.apply {
                        setPadding(dp(21), dp(3), dp(3), dp(3))
                        textSize = 11f
                        includeFontPadding = false
                        (layoutParams as LayoutParams).leftMargin = dp(10)
                    }

                    mViewBinding.labelLevel?.apply {
                        (layoutParams as LayoutParams).width = dp(28)
                        (layoutParams as LayoutParams).height = dp(28)
                        setTextSize(11)
                        setBorderWidth(dp(1).toFloat())
                    }
                }
                FansClubLabelStyle.DP60 -> {
                    mViewBinding.labelIcon.apply {
                        (layoutParams as LayoutParams).width = dp(60)
                        (layoutParams as LayoutParams).height = dp(60)
                    }

                    mViewBinding.labelText.apply {
                        setPadding(dp(32), dp(9), dp(5), dp(9))
                        includeFontPadding = false
                        textSize = 20f
                        (layoutParams as LayoutParams).leftMargin = dp(33)
                    }

                    // DP60 is the only style that uses a 2 dp level border. The other two use 1
                    // dp.
                    mViewBinding.labelLevel?.apply {
                        (layoutParams as LayoutParams).width = dp(60)
                        (layoutParams as LayoutParams).height = dp(60)
                        setTextSize(20)
                        setBorderWidth(dp(2).toFloat())
                    }
                }
            }
        }

    /**
     * A null level falls back to 1. A null name falls back to an empty string, which setData
     * replaces with the no-medal string. state is passed through unchanged, including null.
     */
    fun setData(medal: LiveFansClubMedal, showGray: Boolean = true) = setData(
        level = medal.level ?: 1,
        name = medal.name ?: "",
        state = medal.state,
        showGray = showGray
    )

    fun setData(level: Int, name: String, state: Int?, showGray: Boolean = true) {

        mViewBinding.labelText?.setVisible()

        if (name.isBlank()) {
            mViewBinding.labelText.text = context.getString(R.string.live_no_medal)
        } else {
            mViewBinding.labelText.text = name
        }

        // The level text and border color are reset on every call, so a reused label does not keep
        // the previous number or gray border. Only the branches below set them again.
        mViewBinding.labelLevel.text = ""
        mViewBinding.labelLevel.setBorderColor(Color.parseColor("#A90DA5"))

        // State -1 shows no level number. DP16 uses the off icon, and DP28 and DP60 use off_2.
        if (state == -1) {
            if (style == FansClubLabelStyle.DP16) {
                mViewBinding.labelIcon.setImageResource(R.drawable.ic_fans_labelbg_off)
            } else {
                mViewBinding.labelIcon.setImageResource(R.drawable.ic_fans_labelbg_off_2)
            }

        } else if (state == 1) {
            // A level of 0 or below leaves the number blank.
            if (level > 0) {
                mViewBinding.labelLevel.text = level.toString()
            }

            // State 1 shows the level but uses the same off icons as state -1.
            if (style == FansClubLabelStyle.DP16) {
                mViewBinding.labelIcon.setImageResource(R.drawable.ic_fans_labelbg_off)
            } else {
                mViewBinding.labelIcon.setImageResource(R.drawable.ic_fans_labelbg_off_2)
            }
        } else {
            if (level > 0) {
                mViewBinding.labelLevel.text = level.toString()
            }

            // This branch covers any other state, including null. For example, state 0, level 5
            // and showGray true give "5", a #232323 border, the light icon and the filled text
            // background. With showGray false, the purple border stays and the DP16 off icon is
            // used for every style.
            if (showGray) {
                mViewBinding.labelLevel.setBorderColor(Color.parseColor("#232323"))
                mViewBinding.labelIcon.setImageResource(R.drawable.ic_fans_labelbg_light)
            } else {
                mViewBinding.labelIcon.setImageResource(R.drawable.ic_fans_labelbg_off)
            }
        }

        mViewBinding.labelText.setBackgroundResource(getTextBackgroundRes(state, showGray))
    }

    private fun getTextBackgroundRes(state: Int?, showGray: Boolean = true) = when (style) {
        // The filled background is used only when showGray is true and state is neither -1 nor 1,
        // which includes null. Every other case gets the style's gray or stroke variant.
        FansClubLabelStyle.DP16 -> if (showGray && state != -1 && state != 1) R.drawable.border_textview_fill_livetheme else R.drawable.border_textview_white_gray_stroke
        FansClubLabelStyle.DP28 -> if (showGray && state != -1 && state != 1) R.drawable.border_textview_fill_livetheme2 else R.drawable.border_textview_white_gray2_stroke
        FansClubLabelStyle.DP60 -> if (showGray && state != -1 && state != 1) R.drawable.border_textview_fill_fansclub3dp else R.drawable.ic_fansclub_gray_label2
    }

    enum class FansClubLabelStyle {
        DP60, DP28, DP16
    }
}
