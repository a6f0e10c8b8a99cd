package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.telmezo.android.mini_anko.TextViewExtensions
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.setBadgeCount
import indicatorutil.ColorEvaluator
import indicatorutil.DpConverter
import indicatortitle.PagerTitleView

/**
 * Tab title with a round number badge at its top-right corner, driven by the pager indicator
 * callbacks.
 */
class NumberPagerTitleView(val ctx: Context, val attr: AttributeSet?) : RelativeLayout(ctx, attr), PagerTitleView {
    /**
     * Runs only from the one-argument constructor. The two-argument primary constructor adds no
     * child views.
     */
    private fun init(ctx: Context) {
        val padding = DpConverter.dip2px(context, 10.0)
        mTextView.run {
            gravity = Gravity.CENTER
            setPadding(padding, 0, padding, 0)
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            // The badge's alignment rules refer to this id.
            setId(R.id.jmui_tab_title_item)
        }

        val tipWidthPixels = DpConverter.dip2px(context, 15.0)
        val tipMargin = DpConverter.dip2px(context, 14.0)

        mNumberView.run {
            typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/number_font.ttf")
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.jmui_unread_tips_bg)
            textSize = 11.toFloat()
            gravity = Gravity.CENTER
            maxLines = 1
            visibility = View.INVISIBLE
        }
        // Must come before reading layoutParams: addView assigns RelativeLayout default params,
        // which the casts below rely on.
        addView(mTextView)
        addView(mNumberView)

        val titleParams = mTextView.layoutParams as RelativeLayout.LayoutParams
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT)

        val tipParams = mNumberView.layoutParams as RelativeLayout.LayoutParams
        tipParams.width = tipWidthPixels
        tipParams.height = tipWidthPixels
        tipParams.rightMargin = tipMargin
        tipParams.addRule(RelativeLayout.ALIGN_TOP, R.id.jmui_tab_title_item)
        // The badge is aligned to the title's top and right edges, then pulled inward by
        // tipMargin.
        tipParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.jmui_tab_title_item)
    }

    /**
     * Property initializers run in the primary constructor, before init() is called from the
     * secondary one.
     */
    private val mTextView: TextView = TextView(ctx)
    private val mNumberView: TextView = TextView(ctx)

    protected var mSelectedColor: Int = Color.WHITE
    protected var mNormalColor: Int = Color.GRAY //未选中的颜色
    var minScale = 0.75f

    private var needHideTip = true

    constructor(ctx: Context) : this(ctx, null) {
        init(ctx)
    }

    /**
     * Centred vertically on this view's height using font metrics, not glyph bounds. The value is
     * relative to this view.
     */
    override fun getContentBottom(): Int {
        val fontMetrics = mTextView.paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        val bottom = height / 2 + textHeight / 2.0f
        return bottom.toInt()
    }

    /**
     * Centred on the glyph bounds. Offset by left, so the result is in parent coordinates.
     */
    override fun getContentLeft(): Int {
        val bound = Rect()
        mTextView.paint.getTextBounds(mTextView.text.toString(), 0, mTextView.text.length, bound)
        return left + width / 2 - bound.width() / 2
    }

    override fun getContentRight(): Int {
        val bound = Rect()
        mTextView.paint.getTextBounds(mTextView.text.toString(), 0, mTextView.text.length, bound)
        return left + width / 2 + bound.width() / 2
    }

    override fun getContentTop(): Int {
        val fontMetrics = mTextView.paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top
        val top = height / 2 - textHeight / 2.toFloat()
        return top.toInt()
    }


    var text: CharSequence
        get() = mTextView.text
        @JvmName("setTextValue") set(value) = setText(value)

    var textSize: Float
        get() = mTextView.textSize
        @JvmName("setTextSizeValue") set(value) = setTextSize(value)

    /**
     * Takes a View visibility constant.
     */
    fun setNumberVisible(visible: Int) {
        mNumberView.visibility = visible
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        TextViewExtensions.setTextColor(mTextView, mNormalColor)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        val color = ColorEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor)
        mTextView.setTextColor(color)
        // With minScale 0.75, enterPercent 0.5 gives 0.875. Leaving mirrors this, from 1.0 down to
        // minScale.
        mTextView.scaleX = minScale + (1.0f - minScale) * enterPercent
        mTextView.scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        val color = ColorEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor)
        mTextView.setTextColor(color)
        mTextView.scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        mTextView.scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }

    override fun onSelected(index: Int, totalCount: Int) {
        TextViewExtensions.setTextColor(mTextView, mSelectedColor)
        // needHideTip never changes in this class, so selecting a tab always hides the badge.
        if (needHideTip) {
            mNumberView.visibility = INVISIBLE
        }
    }

    fun getNormalColor(): Int {
        return mNormalColor
    }

    fun setNormalColor(@ColorInt normalColor: Int) {
        mNormalColor = normalColor
    }

    fun getSelectedColor(): Int {
        return mSelectedColor
    }

    fun setSelectedColor(@ColorInt selectedColor: Int) {
        mSelectedColor = selectedColor
    }

    fun setNumber(count: Int) {
        mNumberView.setBadgeCount(count)
        // A count of zero or less uses GONE, not INVISIBLE, so the badge gives up its layout
        // space.
        if (count > 0) {
            mNumberView.visibility = VISIBLE
        } else {
            mNumberView.visibility = View.GONE
        }
    }

    fun setText(str: CharSequence) {
        mTextView.setText(str)
    }

    fun setTextNoPadding() {
        mTextView.setPadding(0, 0, 0, 0)
    }

    fun setTextSize(size: Float) {
        mTextView.textSize = size
    }


    fun setTextViewPadding(l: Int = 0, t: Int = 0, r: Int = 0, b: Int = 0) {
        mTextView.setPadding(l, t, r, b)
    }

    fun setTypeface(tf: Typeface?, style: Int) {
        mTextView.setTypeface(tf, style)
    }
}
