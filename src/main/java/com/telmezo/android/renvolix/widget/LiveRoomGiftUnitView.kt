/*
 * Renders one gift entry for a live room, built from one of two layouts chosen by an XML
 * attribute, with a gift image, count, name, description and avatar. The text area's background is
 * a rounded left-to-right gradient whose start color depends on a clap day count. The gradient
 * starts at day count 1 after XML inflation and is rebuilt whenever changeClapDayBackground is
 * called. The view starts fully transparent, and a single optional callback runs when it is
 * detached from the window.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.telmezo.android.mini_anko.setBackgroundDrawableCompat
import com.telmezo.android.renvolix.utils.DisplayUtils
import image.loadStaticImageWithDefaults

import tech.renlefen.mgp.wrapper.R

class LiveRoomGiftUnitView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private lateinit var layout_gift_txt: RelativeLayout
    lateinit var img_gift: SafeImageView
    lateinit var txt_count: BorderTextView
    lateinit var text_description: TextView
    lateinit var txt_name: TextView
    lateinit var img_avatar_gift: SafeImageView

    /**
     * Holds a single callback, a no-op by default; each call to setOnDetachListener replaces the
     * previous one.
     */
    private var onDetach: () -> Unit = {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after the superclass has finished its detach handling.
        onDetach()
    }

    init {
        // In the layout editor nothing is inflated, so every lateinit view field stays unset in
        // that mode.
        if (!isInEditMode) {
            // With no attributes, as when the view is built in code, the small layout is used.
            val isLargeGift = attrs?.let {
                val array = context.obtainStyledAttributes(it, com.telmezo.android.renvolix.R.styleable.LiveRoomGiftUnitView)
                // Reads the first attribute of the styleable with a default of false, and recycles
                // the TypedArray once the value is read.
                array.getBoolean(0, false).also { array.recycle() }
            } ?: false

            if (isLargeGift) {
                View.inflate(context, R.layout.view_live_room_gift_unit_large, this)
                txt_count = findViewById(R.id.txt_count)
                txt_count.textSize = 26
            } else {
                View.inflate(context, R.layout.view_live_room_gift_unit, this)
                txt_count = findViewById(R.id.txt_count)
            }

            img_gift = findViewById(R.id.img_gift)
            layout_gift_txt = findViewById(R.id.layout_gift_txt)
            text_description = findViewById(R.id.text_description)
            txt_name = findViewById(R.id.txt_name)
            img_avatar_gift = findViewById(R.id.img_avatar_gift)

            // The view begins invisible, so whatever shows the gift has to raise its alpha.
            this.alpha = 0F
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Returns early in edit mode because the views were never bound there. This method runs
        // only when the view is inflated from XML.
        if (isInEditMode) return
        img_gift.loadStaticImageWithDefaults(R.drawable.bg_placeholder_corner_2)
        // Applies the color tier for day count 1, which is clap_day_1_3_bg.
        layout_gift_txt.setBackgroundDrawableCompat(getClapDayBackground(1))
    }

    private fun getClapDayBackground(dayCount: Int): Drawable {
        // 设置拍手的背景色
        val setBgDrawable = GradientDrawable()
        setBgDrawable.shape = GradientDrawable.RECTANGLE // 为矩形
        // A 19dp radius is converted to pixels for the current screen density.
        setBgDrawable.cornerRadius = DisplayUtils.dpIntToPxWithContext(context, 19).toFloat() // 圆角半径
        setBgDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT // 渐变方向
        val colors = IntArray(2) // 颜色列表
        colors[0] = this.getClapDayBgColor(dayCount) // 渐变开始颜色
        // The gradient fades from the tier color to transparent toward the right edge.
        colors[1] = ContextCompat.getColor(context, R.color.transparent) // 渐变结束颜色
        setBgDrawable.colors = colors
        return setBgDrawable
    }

    /**
     * Maps a day count to a color by range. For example, 7 gives clap_day_4_10_bg and 100 gives
     * clap_day_51_100_bg. 0, negative values, and counts from 101 to 359 or above 360 all fall
     * through to the default color.
     */
    private fun getClapDayBgColor(dayCount: Int): Int {
        return when (dayCount) {
            in 1..3 -> ContextCompat.getColor(context, R.color.clap_day_1_3_bg)
            in 4..10 -> ContextCompat.getColor(context, R.color.clap_day_4_10_bg)
            in 11..30 -> ContextCompat.getColor(context, R.color.clap_day_11_30_bg)
            in 31..50 -> ContextCompat.getColor(context, R.color.clap_day_31_50_bg)
            in 51..100 -> ContextCompat.getColor(context, R.color.clap_day_51_100_bg)
            // Only exactly 360 matches this branch, and 361 gives the default.
            360 -> ContextCompat.getColor(context, R.color.clap_day_360_bg)
            else -> ContextCompat.getColor(context, R.color.clap_day_default_bg)
        }
    }

    /**
     * Builds a new drawable on every call and needs the views to be bound, which happens only
     * outside edit mode.
     */
    fun changeClapDayBackground(dayCount: Int) {
        layout_gift_txt.setBackgroundDrawableCompat(getClapDayBackground(dayCount))
    }

    /**
     * Overwrites any listener that was set before.
     */
    fun setOnDetachListener(onDetach: () -> Unit) {
        this.onDetach = onDetach
    }
}
