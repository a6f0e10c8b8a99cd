/*
 * Shows text trimmed to a set number of lines with a trailing "...  " and an expand control (icon,
 * text or both), and switches between the trimmed and the full text. Attributes are read first,
 * then the inflated child views are styled from them. setContent stores the text and, once a width
 * is known from onMeasure or a one-shot layout listener, lays it out with a StaticLayout. If the
 * text needs more lines than allowed, the trimmed string is built, the full text may gain a
 * trailing newline, and the current isExpand state is applied. From then on, clicks on the widget
 * toggle between the two states and notify the optional listener.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

/**
 * Acts as its own click listener, which is attached only once the content is found to overflow.
 */
class ExpandLayout @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr), View.OnClickListener {
    
    private var mRootView: View? = null
    
    /**
     * Collapsed line limit; attribute values below 1 are raised to 1.
     */
    private var mMaxLines: Int = 2
    
    private var mTvContent: TextView? = null
    
    private var mLayoutExpandMore: LinearLayout? = null
    
    private var mIconExpand: ImageView? = null
    
    private var mTvExpand: TextView? = null
    
    private var mTvExpandHelper: TextView? = null
    
    /**
     * Compared with STYLE_DEFAULT (icon and text), STYLE_ICON and STYLE_TEXT; initView shows both
     * the icon and the text for any other value.
     */
    private var mExpandStyle: Int = 0
    
    /**
     * Collapsed text: a prefix of the content ending in "...  ", or the whole content when it
     * fits.
     */
    private var mEllipsizeStr: CharSequence? = null
    
    /**
     * Full text shown when expanded; handleLastLine may append "\n" to it.
     */
    private var mOriginContentStr: String? = null
    
    /**
     * Both starting values are replaced in initAttributeSet by pixel sizes, with dp-based
     * defaults.
     */
    private var mExpandIconWidth: Int = 15
    
    private var mSpaceMargin: Int = 20
    
    /**
     * Setting this directly does not update the views; it only picks which state is applied after
     * the next measurement.
     */
    var isExpand: Boolean = false
    
    private var mExpandIconResId: Int = 0
    
    private var mCollapseIconResId: Int = 0
    
    private var mExpandMoreStr: String? = null
    
    private var mCollapseLessStr: String? = null
    
    private var mContentTextSize: Int = 0
    
    private var mContentTextColor: Int = 0
    
    private var mExpandTextSize: Int = 0
    
    private var mExpandTextColor: Int = 0
    
    /**
     * First positive width seen; once set, onMeasure does not update it.
     */
    private var mMeasuredWidth: Int = 0
    
    private var mLineSpacingExtra: Float = 0f
    
    private var mLineSpacingMultiplier: Float = 1.0f
    
    private var mOnExpandStateChangeListener: OnExpandStateChangeListener? = null
    
    interface OnExpandStateChangeListener {
        fun onExpand()
        
        fun onCollapse()
    }
    
    init {
        initAttributeSet(mContext, attrs)
        // Must run after initAttributeSet, because it styles the views from the fields read there.
        initView()
    }
    
    /**
     * Rounds to the nearest pixel, e.g. 15dp at density 2.625 gives 39.375 + 0.5 = 39.875,
     * truncated to 39.
     */
    private fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }
    
    /**
     * Width the expand control takes on a line: the icon width for the default and icon styles,
     * plus the measured "expand more" text for the default and text styles, e.g. 45 + 60 = 105 px
     * in the default style.
     */
    private val expandLayoutReservedWidth: Float
        get() {
            
            val leftMoreIconWidth: Int =
                if (mExpandStyle == STYLE_DEFAULT || mExpandStyle == STYLE_ICON) {
                    mExpandIconWidth
                } else {
                    0
                }
            
            var rightMoreTextWidth = 0f
            if (mExpandStyle == STYLE_DEFAULT || mExpandStyle == STYLE_TEXT) {
                rightMoreTextWidth = mTvExpand?.paint?.measureText(mExpandMoreStr) ?: 0f
            }
            return leftMoreIconWidth + rightMoreTextWidth
        }
    
    /**
     * Takes the last allowed line (index mMaxLines - 1), measures it together with the margin,
     * "...  " and the control width, and shortens it if the sum exceeds lineWidth.
     */
    private fun handleEllipsizeString(staticLayout: StaticLayout?, lineWidth: Int) {
        if (staticLayout == null) {
            return
        }
        val paint = mTvContent?.paint ?: return
        val ellipsizedLineStart = staticLayout.getLineStart(mMaxLines - 1)
        val ellipsizedLineEnd = staticLayout.getLineEnd(mMaxLines - 1)
        
        val lineStart = if (ellipsizedLineStart < 0) 0 else ellipsizedLineStart
        val strLength = mOriginContentStr?.run { length } ?: 0
        var lineEnd = if (ellipsizedLineEnd > strLength) (mOriginContentStr?.length ?: 0) else ellipsizedLineEnd
        
        // Keeps start no greater than end so substring cannot throw.
        val finalLineStart = if (lineStart > lineEnd) lineEnd else lineStart
        
        mOriginContentStr?.substring(finalLineStart, lineEnd)?.let {
            
            val ellipsizedLineTextWidth = paint.measureText(it)
            
            val ellipsizedLineDisplayWidth =
                mSpaceMargin + paint.measureText("...  ") + expandLayoutReservedWidth + ellipsizedLineTextWidth
            if (ellipsizedLineDisplayWidth > lineWidth) {
                val overWidth = ellipsizedLineDisplayWidth - lineWidth
                // A zero-width line skips the proportional cut, which would otherwise divide by
                // zero.
                val isCurrentShowingLineIsFullRow = ellipsizedLineTextWidth == 0f
                if (!isCurrentShowingLineIsFullRow) {
                    val ellipsizeCount = overWidth / ellipsizedLineTextWidth
                    // Treats every character as equally wide, e.g. lineWidth 1000, text 900,
                    // margin 60, dots 30 and control 105 overflow by 95; 95/900 of a 50-character
                    // line removes 5 characters.
                    lineEnd -= (ellipsizeCount.toFloat() * (lineEnd - finalLineStart)).toInt()
                }
            }
            
            // Drops one trailing newline so the dots stay on the cut line instead of starting a
            // new one.
            mEllipsizeStr =
                (mOriginContentStr?.substring(0, lineEnd)?.removeEndLineBreak()) + "...  "
        }
        
    }
    
    // Moves the expand control onto its own line when the last line leaves no room for it
    private fun handleLastLine(staticLayout: StaticLayout?, lineWidth: Int) {
        if (staticLayout == null) {
            return
        }
        
        val lineCount = staticLayout.lineCount
        if (lineCount < 1) {
            return
        }
        val lastLine = lineCount - 1
        val originLineStart = staticLayout.getLineStart(lastLine)
        val originLineEnd = staticLayout.getLineEnd(lastLine)
        
        val lineStart = if (originLineStart < 0) 0 else originLineStart
        val strLength = mOriginContentStr?.run { length } ?: 0
        val lineEnd = if (originLineEnd > strLength) {
            mOriginContentStr?.length ?: 0
        } else {
            originLineEnd
        }
        val finalLineStart = if (lineStart > lineEnd) lineEnd else lineStart
        
        val lastLineStr = mOriginContentStr?.substring(finalLineStart, lineEnd)
        
        val paint = mTvContent?.paint ?: return
        val rectRight = if (lastLineStr != null) paint.measureText(lastLineStr) else 0f
        
        // Unlike the collapsed check, no margin or "...  " is added, since the expanded text ends
        // without them.
        val lastLineTotalWidth = rectRight + expandLayoutReservedWidth
        if (lastLineTotalWidth > lineWidth) {
            mOriginContentStr += "\n"
        }
    }
    
    private fun handleMeasureEllipsizeText(lineWidth: Int) {
        val paint = mTvContent?.paint ?: return
        // Uses the content view's paint and line spacing so these line breaks match the ones the
        // TextView will draw.
        val staticLayout: StaticLayout =
            StaticLayout(
                mOriginContentStr,
                paint,
                lineWidth,
                Layout.Alignment.ALIGN_NORMAL,
                mLineSpacingMultiplier, mLineSpacingExtra,
                false
            )
        
        // Text fits: the control is hidden, the full text is shown and no click listener is
        // attached.
        if (staticLayout.lineCount <= mMaxLines) {
            mEllipsizeStr = mOriginContentStr
            
            mLayoutExpandMore?.visibility = View.GONE
            mTvContent?.maxLines = Int.MAX_VALUE
            mTvContent?.text = mOriginContentStr
        } else {
            
            mRootView?.setOnClickListener(this)
            mLayoutExpandMore?.visibility = View.VISIBLE
            handleEllipsizeString(staticLayout, lineWidth)
            
            // Runs after handleEllipsizeString, so the collapsed string is cut from the text
            // before any newline is appended.
            handleLastLine(staticLayout, lineWidth)
            
            // Applies the stored state, so a value set on isExpand before the content arrives
            // takes effect here.
            if (isExpand) {
                expand()
            } else {
                collapse()
            }
        }
    }
    
    /**
     * Defaults are 2 lines, 14sp text, a 15dp icon and a 20dp margin; colours default to 0, which
     * the colour setters ignore, so the layout's own colours stay.
     */
    private fun initAttributeSet(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout)
        
        mMaxLines = typedArray.getInt(R.styleable.ExpandLayout_elMaxLines, 2)
        mExpandIconResId = typedArray.getResourceId(R.styleable.ExpandLayout_elExpandMoreIcon, 0)
        mCollapseIconResId = typedArray.getResourceId(R.styleable.ExpandLayout_elCollapseLessIcon, 0)
        mExpandMoreStr = typedArray.getString(R.styleable.ExpandLayout_elExpandMoreText)
        mCollapseLessStr = typedArray.getString(R.styleable.ExpandLayout_elCollapseLessText)
        
        val defTextSize = sp2px(context, 14f)
        mContentTextSize =
            typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_elContentTextSize, defTextSize)
        mContentTextColor = typedArray.getColor(R.styleable.ExpandLayout_elContentTextColor, 0)
        
        mExpandTextSize =
            typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_elExpandTextSize, defTextSize)
        
        mExpandTextColor = typedArray.getColor(R.styleable.ExpandLayout_elExpandTextColor, 0)
        
        mExpandStyle = typedArray.getInt(R.styleable.ExpandLayout_elExpandStyle, STYLE_DEFAULT)
        
        mExpandIconWidth = typedArray.getDimensionPixelSize(
            R.styleable.ExpandLayout_elExpandMoreIconWidth,
            dp2px(context, 15f)
        )
        mSpaceMargin =
            typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_elTextExpandMargin, dp2px(context, 20f))
        
        mLineSpacingExtra =
            typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_elLineSpacingExtra, 0).toFloat()
        mLineSpacingMultiplier =
            typedArray.getFloat(R.styleable.ExpandLayout_elLineSpacingMultiplier, 1.0f)
        
        typedArray.recycle()
        
        if (mMaxLines < 1) {
            mMaxLines = 1
        }
    }
    
    /**
     * Empty content is skipped; any exception during layout is printed and swallowed, leaving
     * whatever text was already shown.
     */
    private fun measureEllipsizeText(lineWidth: Int) {
        try {
            if (TextUtils.isEmpty(mOriginContentStr)) {
                return
            }
            
            handleMeasureEllipsizeText(lineWidth)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun initView() {
        mRootView = View.inflate(mContext, R.layout.layout_expand, this)
        
        mTvContent = findViewById(R.id.tv_content)
        mLayoutExpandMore = findViewById(R.id.layout_expand_more)
        mIconExpand = findViewById(R.id.icon_expand_more)
        mTvExpand = findViewById(R.id.tv_expand_more)
        mTvExpandHelper = findViewById(R.id.tv_expand_helper)
        mTvExpand?.text = mExpandMoreStr
        
        mTvContent?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize.toFloat())
        mTvExpandHelper?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentTextSize.toFloat())
        mTvExpand?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mExpandTextSize.toFloat())
        
        mTvContent?.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier)
        mTvExpandHelper?.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier)
        mTvExpand?.setLineSpacing(mLineSpacingExtra, mLineSpacingMultiplier)
        
        // These setters ignore 0, so attributes that were not set leave the inflated views
        // unchanged.
        this.setExpandMoreIcon(mExpandIconResId)
        this.setContentTextColor(mContentTextColor)
        this.setExpandTextColor(mExpandTextColor)
        
        when (mExpandStyle) {
            STYLE_ICON -> {
                mIconExpand?.setVisible()
                mTvExpand?.setGone()
            }
            STYLE_TEXT -> {
                mIconExpand?.setGone()
                mTvExpand?.setVisible()
            }
            else -> {
                mIconExpand?.setVisible()
                mTvExpand?.setVisible()
            }
        }
    }
    
    /**
     * Views are updated before the listener is told about the new state.
     */
    override fun onClick(v: View) {
        if (!isExpand) {
            this.expand()
            mOnExpandStateChangeListener?.onExpand()
        } else {
            this.collapse()
            mOnExpandStateChangeListener?.onCollapse()
        }
    }
    
    /**
     * The text is laid out only the first time a positive width appears; later calls reuse
     * mMeasuredWidth through setContent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mMeasuredWidth <= 0 && measuredWidth > 0) {
            mMeasuredWidth = measuredWidth
            measureEllipsizeText(mMeasuredWidth)
        }
    }
    
    /**
     * Removes at most one trailing "\n".
     */
    private fun String.removeEndLineBreak(): String? {
        
        var resultStr: String? = this
        if (resultStr?.endsWith("\n") == true) {
            resultStr = resultStr.substring(0, resultStr.length - 1)
        }
        return resultStr
    }
    
    /**
     * maxLines is lifted because the trimmed string already holds the line limit; setContent had
     * set it to mMaxLines only for the interval before measurement.
     */
    fun collapse() {
        this.isExpand = false
        mTvContent?.maxLines = Int.MAX_VALUE
        mTvContent?.text = mEllipsizeStr
        mTvExpand?.text = mExpandMoreStr
        
        if (mExpandIconResId != 0) {
            mIconExpand?.setImageResource(mExpandIconResId)
        }
    }
    
    /**
     * Shows the full text, including any newline handleLastLine appended.
     */
    fun expand() {
        this.isExpand = true
        mTvContent?.maxLines = Int.MAX_VALUE
        mTvContent?.text = mOriginContentStr
        mTvExpand?.text = mCollapseLessStr
        
        if (mCollapseIconResId != 0) {
            mIconExpand?.setImageResource(mCollapseIconResId)
        }
    }
    
    val contentTextView: TextView?
        get() {
            return mTvContent
        }
    
    /**
     * 0 until the content view exists; it reflects the TextView's current layout.
     */
    val lineCount: Int
        get() {
            return mTvContent?.lineCount ?: 0
        }
    
    /**
     * 0 is ignored; the icon is changed at once only while expanded, otherwise collapse and expand
     * pick it up later.
     */
    fun setCollapseLessIcon(@DrawableRes resId: Int) {
        if (resId == 0) {
            return
        }
        mCollapseIconResId = resId
        if (isExpand) {
            mIconExpand?.setImageResource(mCollapseIconResId)
        }
    }
    
    fun setContent(contentStr: String?) {
        setContent(contentStr, null)
    }
    
    /**
     * Empty text is ignored and leaves the previous content; the listener is always replaced, so
     * the one-argument overload clears it.
     */
    fun setContent(
        contentStr: String?,
        onExpandStateChangeListener: OnExpandStateChangeListener?
    ) {
        if (TextUtils.isEmpty(contentStr) || mRootView == null) {
            return
        }
        mOriginContentStr = contentStr
        mOnExpandStateChangeListener = onExpandStateChangeListener
        // Clips to the collapsed line count until measurement replaces the text.
        mTvContent?.maxLines = mMaxLines
        mTvContent?.text = mOriginContentStr
        
        if (mMeasuredWidth <= 0) {
            //初次测量，可能还没有值
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mMeasuredWidth = measuredWidth
                    measureEllipsizeText(mMeasuredWidth)
                }
            })
        } else {
            measureEllipsizeText(mMeasuredWidth)
        }
    }
    
    /**
     * Only stored; it takes effect at the next setContent.
     */
    fun setShrinkLines(shrinkLines: Int) {
        mMaxLines = shrinkLines
    }
    
    fun setContentTextColor(@ColorInt colorId: Int) {
        if (colorId == 0) {
            return
        }
        mContentTextColor = colorId
        mTvContent?.setTextColor(colorId)
    }
    
    fun setExpandMoreIcon(@DrawableRes resId: Int) {
        if (resId == 0) {
            return
        }
        mExpandIconResId = resId
        if (!isExpand) {
            mIconExpand?.setImageResource(mExpandIconResId)
        }
    }
    
    fun setExpandTextColor(@ColorInt colorId: Int) {
        if (colorId == 0) {
            return
        }
        mExpandTextColor = colorId
        mTvExpand?.setTextColor(mExpandTextColor)
    }
    
    /**
     * scaledDensity includes the user's font scale, e.g. 14sp at 3.0 gives 42 + 0.5, truncated to
     * 42 px.
     */
    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
    
    /**
     * Compared with the integer read from elExpandStyle.
     */
    companion object {
        
        private const val STYLE_DEFAULT = 0
        
        private const val STYLE_ICON = 1
        
        private const val STYLE_TEXT = 2
    }
}
