/*
 * Gives a FrameLayout a background that changes with its pressed, disabled and selected states,
 * built entirely from the view's XML attributes. The constructor reads every attribute into
 * fields, then init() turns them into one GradientDrawable per state, each made by getDrawable,
 * and puts them in a StateListDrawable set as the background. Each public setter changes one field
 * and calls init() again, so the whole background is rebuilt rather than patched. Touch
 * interception is configured separately and only affects onInterceptTouchEvent, not the drawing.
 */
package com.telmezo.comfortwidget.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import com.telmezo.comfortwidget.R
import com.telmezo.comfortwidget.config.maskColor
import com.telmezo.comfortwidget.config.disabledColor

class CftFrameLayout : FrameLayout {
    /**
     * These values are compared against the integers read from the cft_type and cft_interceptType
     * attributes, so they must stay in step with those attribute values.
     */
    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_SELECTOR = 1
        private const val TYPE_DEFAULT = -1

        private const val INTERCEPT_DEFAULT = 0
        private const val INTERCEPT_ALL = 1
        private const val INTERCEPT_NONE = 2
    }

    private var maskBackgroundColor = maskColor

    //状态
    private var type = TYPE_NORMAL

    //形状
    private var shape = 0
    private var innerRadius = 0
    private var innerRadiusRatio = 0f
    private var thickness = 0
    private var thicknessRatio = 0f

    //样式-背景颜色
    var normalBackgroundColor = Color.TRANSPARENT
        @JvmName("updateNormalBackgroundColor") set(value) { field = value; init() }
    var pressedBackgroundColor = Color.TRANSPARENT
        @JvmName("updatePressedBackgroundColor") set(value) { field = value; init() }
    private var disabledBackgroundColor = Color.TRANSPARENT
    private var selectedBackgroundColor = Color.TRANSPARENT

    //样式-边框
    private var strokeWidth = 0
    private var dashWidth = 0f
    private var dashGap = 0f
    private var normalStrokeColor = Color.TRANSPARENT
    private var pressedStrokeColor = Color.TRANSPARENT
    private var disabledStrokeColor = Color.TRANSPARENT
    private var selectedStrokeColor = Color.TRANSPARENT

    //样式-圆角
    private var cornersRadius = 0f
    private var cornersTopLeftRadius = 0f
    private var cornersTopRightRadius = 0f
    private var cornersBottomLeftRadius = 0f
    private var cornersBottomRightRadius = 0f

    //样式-渐变颜色
    @ColorInt
    private var normalGradientColors: IntArray? = null
    @ColorInt
    private var pressedGradientColors: IntArray? = null
    @ColorInt
    private var disabledGradientColors: IntArray? = null
    @ColorInt
    private var selectedGradientColors: IntArray? = null

    //样式-渐变
    private var gradientOrientation = 0
    private var gradientType = 0
    private var gradientCenterX = 0f
    private var gradientCenterY = 0f
    private var gradientRadius = 0f

    /**
     * Read only by onInterceptTouchEvent, so changing it needs no background rebuild.
     */
    private var interceptType = 0


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CftFrameLayout, defStyleAttr, 0)

        type = array.getInt(R.styleable.CftFrameLayout_cft_type, TYPE_NORMAL)

        shape = array.getInt(R.styleable.CftFrameLayout_cft_shape, GradientDrawable.RECTANGLE)
        innerRadius = array.getDimensionPixelSize(R.styleable.CftFrameLayout_cft_innerRadius, 0)
        innerRadiusRatio = array.getFloat(R.styleable.CftFrameLayout_cft_innerRadiusRatio, 0f)
        thickness = array.getDimensionPixelSize(R.styleable.CftFrameLayout_cft_thickness, 0)
        thicknessRatio = array.getFloat(R.styleable.CftFrameLayout_cft_thicknessRatio, 0f)

        // This assignment goes through the property setter, so init() already runs here with only
        // part of the attributes loaded. The init() at the end of the constructor replaces that
        // background once every field is read.
        normalBackgroundColor = array.getColor(R.styleable.CftFrameLayout_cft_normalBackgroundColor, Color.TRANSPARENT)
        pressedBackgroundColor = array.getColor(R.styleable.CftFrameLayout_cft_pressedBackgroundColor, Color.TRANSPARENT)
        // Unlike the other background colors, the disabled one defaults to disabledColor
        // rather than transparent.
        disabledBackgroundColor = array.getColor(R.styleable.CftFrameLayout_cft_disabledBackgroundColor, disabledColor)
        selectedBackgroundColor = array.getColor(R.styleable.CftFrameLayout_cft_selectedBackgroundColor, Color.TRANSPARENT)

        strokeWidth = array.getDimensionPixelSize(R.styleable.CftFrameLayout_cft_strokeWidth, 0)
        dashWidth = array.getDimension(R.styleable.CftFrameLayout_cft_dashWidth, 0f)
        dashGap = array.getDimension(R.styleable.CftFrameLayout_cft_dashGap, 0f)
        normalStrokeColor = array.getColor(R.styleable.CftFrameLayout_cft_normalStrokeColor, Color.TRANSPARENT)
        // The pressed, disabled and selected stroke colors fall back to the normal stroke color
        // when their own attribute is absent.
        pressedStrokeColor = array.getColor(R.styleable.CftFrameLayout_cft_pressedStrokeColor, normalStrokeColor)
        disabledStrokeColor = array.getColor(R.styleable.CftFrameLayout_cft_disabledStrokeColor, normalStrokeColor)
        selectedStrokeColor = array.getColor(R.styleable.CftFrameLayout_cft_selectedStrokeColor, normalStrokeColor)

        cornersRadius = array.getDimension(R.styleable.CftFrameLayout_cft_cornersRadius, 0f)
        cornersTopLeftRadius = array.getDimension(R.styleable.CftFrameLayout_cft_cornersTopLeftRadius, 0f)
        cornersTopRightRadius = array.getDimension(R.styleable.CftFrameLayout_cft_cornersTopRightRadius, 0f)
        cornersBottomLeftRadius = array.getDimension(R.styleable.CftFrameLayout_cft_cornersBottomLeftRadius, 0f)
        cornersBottomRightRadius = array.getDimension(R.styleable.CftFrameLayout_cft_cornersBottomRightRadius, 0f)

        // A resource id of 0 means the attribute was not given, so that state's gradient array
        // stays null and its drawable gets no gradient colors.
        val normalResources = array.getResourceId(R.styleable.CftFrameLayout_cft_normalGradientColors, 0)
        if (normalResources != 0) {
            normalGradientColors = array.resources.getIntArray(normalResources)
        }
        val pressedResources = array.getResourceId(R.styleable.CftFrameLayout_cft_pressedGradientColors, 0)
        if (pressedResources != 0) {
            pressedGradientColors = array.resources.getIntArray(pressedResources)
        }
        val disabledResources = array.getResourceId(R.styleable.CftFrameLayout_cft_disabledGradientColors, 0)
        if (disabledResources != 0) {
            disabledGradientColors = array.resources.getIntArray(disabledResources)
        }
        val selectedResources = array.getResourceId(R.styleable.CftFrameLayout_cft_selectedGradientColors, 0)
        if (selectedResources != 0) {
            selectedGradientColors = array.resources.getIntArray(selectedResources)
        }
        // The default is the ordinal of TOP_BOTTOM, which is 0, so it matches the first branch of
        // the orientation mapping in getDrawable.
        gradientOrientation = array.getInt(R.styleable.CftFrameLayout_cft_gradientOrientation, GradientDrawable.Orientation.TOP_BOTTOM.ordinal)
        gradientType = array.getInt(R.styleable.CftFrameLayout_cft_gradientType, GradientDrawable.LINEAR_GRADIENT)
        gradientCenterX = array.getDimension(R.styleable.CftFrameLayout_cft_gradientCenterX, 0f)
        gradientCenterY = array.getDimension(R.styleable.CftFrameLayout_cft_gradientCenterY, 0f)
        gradientRadius = array.getDimension(R.styleable.CftFrameLayout_cft_gradientRadius, 0f)

        maskBackgroundColor = array.getColor(R.styleable.CftFrameLayout_cft_maskBackgroundColor, maskColor)

        interceptType = array.getInt(R.styleable.CftFrameLayout_cft_interceptType, INTERCEPT_DEFAULT)
        array.recycle()
        init()
    }

    /**
     * Builds one state's drawable from the shared shape, corner, stroke and gradient fields. Only
     * the fill color, stroke color and gradient colors differ between states.
     */
    private fun getDrawable(
        @ColorInt backgroundColor: Int,
        @ColorInt strokeColor: Int,
        @ColorInt gradientColors: IntArray? = null
    ): GradientDrawable {
        val drawable = GradientDrawable()
        setupColor(drawable, backgroundColor)
        (drawable.mutate() as GradientDrawable).shape = shape
        // The inner radius and thickness setters only exist from API 29, so below that these
        // attributes are ignored. An absolute value is set when it is positive or no ratio is
        // given. For example, innerRadius 0 with ratio 3 sets only the ratio, while innerRadius 10
        // with ratio 3 sets both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (innerRadius > 0 || innerRadiusRatio <= 0) {
                drawable.innerRadius = innerRadius
            }
            if (innerRadiusRatio > 0) {
                drawable.innerRadiusRatio = innerRadiusRatio
            }
            if (thickness > 0 || thicknessRatio <= 0) {
                drawable.thickness = thickness
            }
            if (thicknessRatio > 0) {
                drawable.thicknessRatio = thicknessRatio
            }
        }

        // A transparent stroke color means no border, so strokeWidth and the dash values have no
        // effect in that state.
        if (strokeColor != Color.TRANSPARENT) {
            (drawable.mutate() as GradientDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        }
        // A non-zero uniform radius wins over the four per-corner values. Otherwise the array
        // holds x and y radius pairs in the order top-left, top-right, bottom-right, bottom-left,
        // which is why bottom-right comes before bottom-left.
        if (cornersRadius != 0f) {
            (drawable.mutate() as GradientDrawable).cornerRadius = cornersRadius
        } else {
            (drawable.mutate() as GradientDrawable).cornerRadii = floatArrayOf(cornersTopLeftRadius,
                    cornersTopLeftRadius, cornersTopRightRadius, cornersTopRightRadius,
                    cornersBottomRightRadius, cornersBottomRightRadius, cornersBottomLeftRadius,
                    cornersBottomLeftRadius)
        }
        (drawable.mutate() as GradientDrawable).gradientType = gradientType
        // The center is only applied when either coordinate is non-zero, so 0,0 leaves the
        // drawable's own default center.
        if (gradientCenterX != 0f || gradientCenterY != 0f) {
            (drawable.mutate() as GradientDrawable).setGradientCenter(gradientCenterX, gradientCenterY)
        }
        if (gradientRadius != 0f) {
            (drawable.mutate() as GradientDrawable).gradientRadius = gradientRadius
        }
        if (gradientColors != null) {
            (drawable.mutate() as GradientDrawable).colors = gradientColors
        }
        // Maps the stored int to the orientation in enum ordinal order, so 6 gives LEFT_RIGHT.
        // Values outside 0 to 7 leave the orientation unchanged.
        val orientation = when (gradientOrientation) {
            0 -> GradientDrawable.Orientation.TOP_BOTTOM
            1 -> GradientDrawable.Orientation.TR_BL
            2 -> GradientDrawable.Orientation.RIGHT_LEFT
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.BOTTOM_TOP
            5 -> GradientDrawable.Orientation.BL_TR
            6 -> GradientDrawable.Orientation.LEFT_RIGHT
            7 -> GradientDrawable.Orientation.TL_BR
            else -> null
        }
        if (orientation != null) {
            (drawable.mutate() as GradientDrawable).orientation = orientation
        }
        return drawable
    }

    private fun init() {
        val normalDrawable = getDrawable(normalBackgroundColor, normalStrokeColor,
                normalGradientColors)
        var pressedDrawable: GradientDrawable? = null
        var disabledDrawable: GradientDrawable? = null
        // For any type other than TYPE_NORMAL and TYPE_SELECTOR, both drawables stay null.
        when (type) {
            TYPE_NORMAL -> {
                // Pressed state is the normal look tinted with the mask color
                pressedDrawable = getDrawable(normalBackgroundColor, normalStrokeColor,
                        normalGradientColors)
                // SRC_ATOP draws the mask color only over pixels the drawable already paints, so
                // transparent areas stay transparent.
                pressedDrawable.colorFilter = PorterDuffColorFilter(maskBackgroundColor, PorterDuff.Mode.SRC_ATOP)
                // The disabled color is used for both fill and stroke here, and no gradient is
                // passed, so a disabled TYPE_NORMAL view shows a flat shape.
                disabledDrawable = getDrawable(disabledBackgroundColor, disabledBackgroundColor)
            }
            TYPE_SELECTOR -> {
                pressedDrawable = getDrawable(pressedBackgroundColor, pressedStrokeColor,
                        pressedGradientColors)
                disabledDrawable = getDrawable(disabledBackgroundColor, disabledStrokeColor,
                        disabledGradientColors)
            }
        }
        val selectedDrawable = getDrawable(selectedBackgroundColor, selectedStrokeColor,
                selectedGradientColors)
        // A StateListDrawable uses the first added entry that matches the current state. That
        // makes pressed win over disabled and selected, and the empty state array last is the
        // fallback that matches everything.
        val stateListDrawable = StateListDrawable()
        if (type != TYPE_DEFAULT) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        }
        // The negative attribute means "not enabled", so this entry applies while the view is
        // disabled.
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        stateListDrawable.addState(intArrayOf(), normalDrawable)
        background = stateListDrawable
    }

    /**
     * A transparent color skips setColor, leaving the fill unset instead of painting it
     * transparent.
     */
    private fun setupColor(drawable: GradientDrawable, @ColorInt color: Int) {
        if (color != Color.TRANSPARENT) {
            (drawable.mutate() as GradientDrawable).setColor(color)
        }
    }

    /**
     * INTERCEPT_ALL returns true, which takes events away from the children. INTERCEPT_NONE
     * returns false, so the children always get the events. Any other value, including
     * INTERCEPT_DEFAULT, uses FrameLayout's normal behavior.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return when (interceptType) {
            INTERCEPT_ALL -> true
            INTERCEPT_NONE -> false
            else -> super.onInterceptTouchEvent(event)
        }
    }

    /**
     * Expects one of the INTERCEPT_ constants and takes effect from the next touch event. It does
     * not call init(), because interception does not affect the background.
     */
    fun setInterceptType(type: Int) {
        interceptType = type
    }

    fun setNormalBackgroundColor(@ColorInt color: Int) {
        normalBackgroundColor = color;
        init()
    }

    /**
     * The array is loaded from resources at call time. An id that does not resolve to an integer
     * array makes getIntArray throw before init() runs.
     */
    fun setNormalGradientColors(@ArrayRes id: Int) {
        normalGradientColors = resources.getIntArray(id)
        init()
    }

    fun setNormalStrokeColor(@ColorInt color: Int) {
        normalStrokeColor = color
        init()
    }

    fun setPressedBackgroundColor(@ColorInt color: Int) {
        pressedBackgroundColor = color
        init()
    }

    /**
     * The new width only shows in states whose stroke color is not transparent, because
     * getDrawable skips the stroke otherwise.
     */
    fun setStrokeWidth(width: Int) {
        strokeWidth = width
        init()
    }
}
