/*
 * A FrameLayout that inflates the send-gift unit layout into itself and paints its text area with
 * a rounded gradient that fades from a set colour to transparent. The colour comes from the
 * gift_unit_color attribute during construction. It can be changed later through mClapColor, whose
 * setter rebuilds the background. The view starts at alpha 0, and after XML inflation it loads a
 * static icon into the gift image.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutPlayBackSendGiftUnitBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import image.loadStaticImageWithDefaults

class PlaybackGiftUnitView : FrameLayout {

    /**
     * Gradient start colour, 0 until initView reads the attribute. The setter rebuilds only on a
     * real change, so an attribute colour of 0 builds no background here.
     */
    var mClapColor = 0
        set(value) {
            if (field != value) {
                field = value
                mViewBinding.layoutGiftTxt.background = getClapBackground()
                postInvalidate()
            }
        }

    /**
     * This is inflated with attachToRoot true as a property initialiser. That runs before the
     * secondary constructor body, so initView can already reach layoutGiftTxt through the setter.
     */
    val mViewBinding = LayoutPlayBackSendGiftUnitBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context,
        attrs,
        defStyleAttr) {
        initView(attrs)
    }

    /**
     * Builds a new rectangle on every call, with 19 dp corners converted to pixels, shading left
     * to right from mClapColor to the transparent colour resource.
     */
    private fun getClapBackground():Drawable{
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = DisplayUtils.dpIntToPxWithContext(context, 19).toFloat()
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT

        drawable.colors = intArrayOf(mClapColor,ContextCompat.getColor(context,R.color.transparent))
        return drawable
    }

    private fun initView(attrs: AttributeSet?) {
        // The view starts fully transparent, and nothing in this class raises alpha again.
        alpha = 0f
        val array = context.obtainStyledAttributes(attrs,R.styleable.PlaybackGiftUnitView)
        mClapColor = array.getColor(R.styleable.PlaybackGiftUnitView_gift_unit_color,0)
        // Recycled right after the single read, since the typed array must not be used afterwards.
        array.recycle()
    }

    /**
     * Runs only when inflated from XML, so a view built in code gets neither the icon nor this
     * background until mClapColor is changed.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding.imgGift.loadStaticImageWithDefaults(
            R.drawable.downloaded_icon
        )
        mViewBinding.layoutGiftTxt.background = getClapBackground()

    }


}
