/*
 * Builds a state-dependent background for a ConstraintLayout from styled XML attributes, and lets
 * callers decide whether the layout steals touch events from its children. The constructor copies
 * every attribute into private fields and then calls init(). init() asks getDrawable() for one
 * GradientDrawable per state and combines them into a StateListDrawable that becomes the
 * background. Each setter that changes appearance updates one field and calls init() again, so the
 * whole background is rebuilt from the current fields every time. setInterceptType is the one
 * setter that skips the rebuild, because the intercept mode is read on each touch event.
 */
package com.telmezo.comfortwidget.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ArrayRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.comfortwidget.R
import com.telmezo.comfortwidget.config.disabledColor
import com.telmezo.comfortwidget.config.maskColor

/**
 * A implement of ConstraintLayout which can tunnel touch event.
 */
open class CftConstraintLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    /**
     * Passing defStyleAttr 0 means no theme attribute supplies a default style for these lookups.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // The typed array must be recycled once all reads are done, which happens just before
        // init().
        val array = context.obtainStyledAttributes(attrs, R.styleable.CftConstraintLayout, defStyleAttr, 0)

        // type chooses how init() builds the pressed and disabled states: 0 tints a copy of the
        // normal drawable, 1 uses the explicit pressed and disabled colors, and -1 adds no pressed
        // state.
        type = array.getInt(R.styleable.CftConstraintLayout_cft_type, 0)
        // The value goes straight into GradientDrawable.shape, so it follows that class's
        // constants: 0 rectangle, 1 oval, 2 line, 3 ring.
        shape = array.getInt(R.styleable.CftConstraintLayout_cft_shape, 0)
        // The inner radius and thickness values only reach the drawable on API 29 and above, and
        // only when they are positive.
        innerRadius = array.getDimensionPixelSize(R.styleable.CftConstraintLayout_cft_innerRadius, 0)
        innerRadiusRatio = array.getFloat(R.styleable.CftConstraintLayout_cft_innerRadiusRatio, 0.0f)
        thickness = array.getDimensionPixelSize(R.styleable.CftConstraintLayout_cft_thickness, 0)
        thicknessRatio = array.getFloat(R.styleable.CftConstraintLayout_cft_thicknessRatio, 0.0f)
        // Color 0 means unset here, because setupColor() skips the fill for 0. A fully transparent
        // color therefore cannot be used as a fill.
        normalBackgroundColor = array.getColor(R.styleable.CftConstraintLayout_cft_normalBackgroundColor, 0)
        pressedBackgroundColor = array.getColor(R.styleable.CftConstraintLayout_cft_pressedBackgroundColor, 0)
        // The disabled fill falls back to the shared disabledColor instead of 0, so a disabled
        // layout is grey unless XML overrides it.
        disabledBackgroundColor = array.getColor(R.styleable.CftConstraintLayout_cft_disabledBackgroundColor, disabledColor)
        selectedBackgroundColor = array.getColor(R.styleable.CftConstraintLayout_cft_selectedBackgroundColor, 0)
        strokeWidth = array.getDimensionPixelSize(R.styleable.CftConstraintLayout_cft_strokeWidth, 0)
        dashWidth = array.getDimension(R.styleable.CftConstraintLayout_cft_dashWidth, 0f)
        dashGap = array.getDimension(R.styleable.CftConstraintLayout_cft_dashGap, 0f)
        normalStrokeColor = array.getColor(R.styleable.CftConstraintLayout_cft_normalStrokeColor, 0)
        // Pressed, disabled and selected strokes fall back to the normal stroke color, so a stroke
        // set only for the normal state shows in every state.
        pressedStrokeColor = array.getColor(R.styleable.CftConstraintLayout_cft_pressedStrokeColor, normalStrokeColor)
        disabledStrokeColor = array.getColor(R.styleable.CftConstraintLayout_cft_disabledStrokeColor, normalStrokeColor)
        selectedStrokeColor = array.getColor(R.styleable.CftConstraintLayout_cft_selectedStrokeColor, normalStrokeColor)
        // A nonzero cornersRadius overrides all four per-corner radii read below.
        cornersRadius = array.getDimension(R.styleable.CftConstraintLayout_cft_cornersRadius, 0.0f)
        cornersTopLeftRadius = array.getDimension(R.styleable.CftConstraintLayout_cft_cornersTopLeftRadius, 0.0f)
        cornersTopRightRadius = array.getDimension(R.styleable.CftConstraintLayout_cft_cornersTopRightRadius, 0.0f)
        cornersBottomLeftRadius = array.getDimension(R.styleable.CftConstraintLayout_cft_cornersBottomLeftRadius, 0.0f)
        cornersBottomRightRadius = array.getDimension(R.styleable.CftConstraintLayout_cft_cornersBottomRightRadius, 0.0f)

        // Gradient colors are array resource references. Id 0 means the attribute is absent, so
        // the field stays null and the state keeps its solid fill.
        var resId = array.getResourceId(R.styleable.CftConstraintLayout_cft_normalGradientColors, 0)
        if (resId != 0) {
            normalGradientColors = array.resources.getIntArray(resId)
        }
        resId = array.getResourceId(R.styleable.CftConstraintLayout_cft_pressedGradientColors, 0)
        if (resId != 0) {
            pressedGradientColors = array.resources.getIntArray(resId)
        }
        resId = array.getResourceId(R.styleable.CftConstraintLayout_cft_disabledGradientColors, 0)
        if (resId != 0) {
            disabledGradientColors = array.resources.getIntArray(resId)
        }
        resId = array.getResourceId(R.styleable.CftConstraintLayout_cft_selectedGradientColors, 0)
        if (resId != 0) {
            selectedGradientColors = array.resources.getIntArray(resId)
        }
        // getDrawable() maps indices 0 to 7 to orientations, so the default 0 gives TOP_BOTTOM.
        gradientOrientation = array.getInt(R.styleable.CftConstraintLayout_cft_gradientOrientation, 0)
        gradientType = array.getInt(R.styleable.CftConstraintLayout_cft_gradientType, 0)
        gradientCenterX = array.getDimension(R.styleable.CftConstraintLayout_cft_gradientCenterX, 0f)
        gradientCenterY = array.getDimension(R.styleable.CftConstraintLayout_cft_gradientCenterY, 0f)
        gradientRadius = array.getDimension(R.styleable.CftConstraintLayout_cft_gradientRadius, 0f)
        // The mask color is only used when type is 0.
        maskBackgroundColor = array.getColor(R.styleable.CftConstraintLayout_cft_maskBackgroundColor, maskColor)
        interceptType = array.getInt(R.styleable.CftConstraintLayout_cft_interceptType, 0)

        array.recycle()
        // init() reads only fields, so it can run after the array is recycled. It must run after
        // every field above has been assigned.
        init()
    }

    /**
     * These initializers run before the constructor body, so the attribute reads above replace
     * them.
     */
    private var maskBackgroundColor = maskColor
    private var type = 0
    private var shape = 0
    private var innerRadius = 0
    private var innerRadiusRatio = 0f
    private var thickness = 0
    private var thicknessRatio = 0f
    private var normalBackgroundColor = 0
    private var pressedBackgroundColor = 0
    private var disabledBackgroundColor = 0
    private var selectedBackgroundColor = 0
    private var strokeWidth = 0
    private var dashWidth = 0f
    private var dashGap = 0f
    private var normalStrokeColor = 0
    private var pressedStrokeColor = 0
    private var disabledStrokeColor = 0
    private var selectedStrokeColor = 0
    private var cornersRadius = 0f
    private var cornersTopLeftRadius = 0f
    private var cornersTopRightRadius = 0f
    private var cornersBottomLeftRadius = 0f
    private var cornersBottomRightRadius = 0f
    private var normalGradientColors: IntArray? = null
    private var pressedGradientColors: IntArray? = null
    private var disabledGradientColors: IntArray? = null
    private var selectedGradientColors: IntArray? = null
    private var gradientOrientation = 0
    private var gradientType = 0
    private var gradientCenterX = 0f
    private var gradientCenterY = 0f
    private var gradientRadius = 0f
    private var interceptType = 0

    /**
     * Creates a new drawable on each call, so the states never share one instance. Shape, stroke
     * width, dashes, corners and gradient settings come from the shared fields, and only the
     * colors vary by state.
     */
    private fun getDrawable(
        backgroundColor: Int,
        strokeColor: Int,
        gradientColors: IntArray? = null
    ): GradientDrawable {
        val drawable = GradientDrawable()
        // A non-null gradientColors set further down replaces this solid fill.
        setupColor(drawable, backgroundColor)
        (drawable.mutate() as GradientDrawable).shape = shape
        // The innerRadius, innerRadiusRatio, thickness and thicknessRatio setters need API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (innerRadius > 0) {
                drawable.innerRadius = innerRadius
            }
            if (innerRadiusRatio > 0) {
                drawable.innerRadiusRatio = innerRadiusRatio
            }
            if (thickness > 0) {
                drawable.thickness = thickness
            }
            if (thicknessRatio > 0) {
                drawable.thicknessRatio = thicknessRatio
            }
        }
        // A stroke is added only when its color is nonzero. When dashWidth is 0 the line is solid.
        if (strokeColor != 0) {
            (drawable.mutate() as GradientDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        }
        // Example: cornersRadius 8f rounds every corner by 8. With 0, the per-corner array is
        // used; it holds x and y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        if (cornersRadius != 0f) {
            (drawable.mutate() as GradientDrawable).cornerRadius = cornersRadius
        } else {
            (drawable.mutate() as GradientDrawable).cornerRadii = floatArrayOf(
                cornersTopLeftRadius, cornersTopLeftRadius,
                cornersTopRightRadius, cornersTopRightRadius,
                cornersBottomRightRadius, cornersBottomRightRadius,
                cornersBottomLeftRadius, cornersBottomLeftRadius
            )
        }
        (drawable.mutate() as GradientDrawable).gradientType = gradientType
        // When both coordinates are 0, the drawable keeps its own default gradient center.
        if (gradientCenterX != 0f || gradientCenterY != 0f) {
            (drawable.mutate() as GradientDrawable)
                .setGradientCenter(gradientCenterX, gradientCenterY)
        }
        if (gradientRadius != 0f) {
            (drawable.mutate() as GradientDrawable).gradientRadius = gradientRadius
        }
        // When this is null, the solid fill from setupColor() stays in place.
        if (gradientColors != null) {
            (drawable.mutate() as GradientDrawable).colors = gradientColors
        }
        // Example: a gradientOrientation of 6 gives LEFT_RIGHT. A value such as 9 gives null, and
        // the drawable keeps its default orientation.
        val orientation: GradientDrawable.Orientation? = when (gradientOrientation) {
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

    /**
     * Rebuilds the whole background from the fields, replacing any background set earlier,
     * including one assigned by a caller.
     */
    private fun init() {
        val normalDrawable: GradientDrawable
        var pressedDrawable: GradientDrawable? = null
        var disabledDrawable: GradientDrawable? = null
        // The normal drawable is built first because it is the final fallback entry.
        normalDrawable = getDrawable(normalBackgroundColor, normalStrokeColor, normalGradientColors)
        when (type) {
            // Pressed state is the normal drawable tinted with the mask color
            0 -> {
                // This is a separate copy of the normal drawable, so the color filter tints only
                // the pressed state. SRC_ATOP draws the mask only over painted pixels, so
                // transparent areas stay transparent.
                pressedDrawable = getDrawable(normalBackgroundColor, normalStrokeColor, normalGradientColors)
                pressedDrawable.colorFilter = PorterDuffColorFilter(maskBackgroundColor, PorterDuff.Mode.SRC_ATOP)
                // For type 0, disabledBackgroundColor is used for both the fill and the stroke,
                // with no gradient, and disabledStrokeColor is ignored.
                disabledDrawable = getDrawable(disabledBackgroundColor, disabledBackgroundColor)
            }
            // Pressed and disabled states use their own colors
            1 -> {
                pressedDrawable = getDrawable(pressedBackgroundColor, pressedStrokeColor, pressedGradientColors)
                disabledDrawable = getDrawable(disabledBackgroundColor, disabledStrokeColor, disabledGradientColors)
            }
        }
        // The selected drawable is built whatever the type.
        val selectedDrawable = getDrawable(selectedBackgroundColor, selectedStrokeColor, selectedGradientColors)
        // StateListDrawable uses the first entry whose states match, in the order added. A layout
        // that is both pressed and selected shows the pressed drawable.
        val drawable = StateListDrawable()
        // Type -1 has no pressed state
        if (type != -1) {
            drawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        }
        // The minus sign means the state must be absent, so this entry matches when the layout is
        // disabled.
        drawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        drawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        // The empty state set matches any state, so it must be added last to act as the fallback.
        drawable.addState(IntArray(0), normalDrawable)

        background = drawable
    }

    /**
     * Calls mutate() before setting the color, the same way getDrawable() does for each property
     * it sets.
     */
    private fun setupColor(drawable: GradientDrawable, backgroundColor: Int) {
        if (backgroundColor != 0) {
            (drawable.mutate() as GradientDrawable).setColor(backgroundColor)
        }
    }

    // 1 always intercepts, 2 never intercepts, anything else keeps the default handling
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends the rest of the gesture to this layout's onTouchEvent, and the
        // children receive ACTION_CANCEL.
        return when (interceptType) {
            1 -> true
            2 -> false
            else -> super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * No rebuild is needed, because onInterceptTouchEvent reads this field on every event.
     */
    fun setInterceptType(interceptType: Int) {
        this.interceptType = interceptType
    }

    /**
     * Each appearance setter rebuilds every state drawable, not only the one it changes.
     */
    fun setNormalBackgroundColor(color: Int) {
        this.normalBackgroundColor = color
        init()
    }

    fun setNormalGradientColors(@ArrayRes id: Int) {
        // An id that is not an integer array resource makes getIntArray throw.
        this.normalGradientColors = resources.getIntArray(id)
        init()
    }

    fun setNormalGradientColors(colors: IntArray) {
        // The field keeps the caller's array, so changing that array later affects the next
        // rebuild.
        this.normalGradientColors = colors
        init()
    }

    fun setNormalStrokeColor(color: Int) {
        this.normalStrokeColor = color
        init()
    }

    /**
     * These per-corner radii only show when cornersRadius is 0. The parameters come in the order
     * top-left, top-right, bottom-left, bottom-right.
     */
    fun setRadius(topLeftRadius: Float, topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float) {
        this.cornersTopLeftRadius = topLeftRadius
        this.cornersTopRightRadius = topRightRadius
        this.cornersBottomLeftRadius = bottomLeftRadius
        this.cornersBottomRightRadius = bottomRightRadius
        init()
    }
}
