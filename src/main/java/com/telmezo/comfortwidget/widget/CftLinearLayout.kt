/*
 * Gives a LinearLayout a background built from its own XML attributes. The constructor reads the
 * shape, stroke, corner, gradient and per-state color attributes into fields. init then passes
 * them through getDrawable to make one GradientDrawable per state and joins those into a
 * StateListDrawable, which becomes the background. type decides how the pressed and disabled looks
 * are made, and the setters change a field and rerun init so the background is rebuilt from the
 * current fields. interceptType separately decides whether touches reach the children.
 */
package com.telmezo.comfortwidget.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.telmezo.comfortwidget.R
import com.telmezo.comfortwidget.config.maskColor
import com.telmezo.comfortwidget.config.disabledColor

class CftLinearLayout : LinearLayout {

    /**
     * Used only when type is 0, as the SRC_ATOP tint laid over a copy of the normal drawable for
     * the pressed state.
     */
    private var maskBackgroundColor: Int = maskColor
    /**
     * Values other than 0 and 1 leave the pressed and disabled drawables null in init.
     */
    private var type: Int = 0 // 0:mask type    1 : backgroundColor type
    /**
     * Passed unchanged to GradientDrawable.shape, whose constants RECTANGLE, OVAL, LINE and RING
     * are 0 to 3 in that order.
     */
    private var shape: Int = 0 // 0:Rectangle     1:Oval    2:Line      3:Ring
    /**
     * The four ring fields are applied only on API 29 and above, and only when greater than zero.
     */
    private var innerRadius: Int = 0 // only for Ring
    private var innerRadiusRatio: Float = 0.0f // only for Ring
    private var thickness: Int = 0 // only for Ring
    private var thicknessRatio: Float = 0.0f // only for Ring
    private var normalBackgroundColor: Int = Color.TRANSPARENT
    private var pressedBackgroundColor: Int = Color.TRANSPARENT
    private var disabledBackgroundColor: Int = Color.TRANSPARENT
    private var selectedBackgroundColor: Int = Color.TRANSPARENT
    private var strokeWidth: Int = 0
    private var dashWidth: Float = 0.0f
    private var dashGap: Float = 0.0f
    /**
     * A stroke is drawn only when its color is nonzero, so the transparent default means no border
     * even when strokeWidth is set.
     */
    private var normalStrokeColor: Int = Color.TRANSPARENT
    private var pressedStrokeColor: Int = Color.TRANSPARENT
    private var disabledStrokeColor: Int = Color.TRANSPARENT
    private var selectedStrokeColor: Int = Color.TRANSPARENT
    /**
     * A nonzero value here overrides all four per-corner radii below.
     */
    private var cornersRadius: Float = 0.0f // All corners
    private var cornersTopLeftRadius: Float = 0.0f
    private var cornersTopRightRadius: Float = 0.0f
    private var cornersBottomLeftRadius: Float = 0.0f
    private var cornersBottomRightRadius: Float = 0.0f
    /**
     * Stays null when the attribute is absent, and the state then draws only its solid fill.
     */
    private var normalGradientColors: IntArray? = null
    private var pressedGradientColors: IntArray? = null
    private var disabledGradientColors: IntArray? = null
    private var selectedGradientColors: IntArray? = null
    /**
     * Indexes the when in getDrawable; values outside 0 to 7 keep the drawable's default
     * orientation.
     */
    private var gradientOrientation: Int = 0 // 0~7
    private var gradientType: Int = 0 // 0:linear type    1 : radial  2:sweep
    private var gradientCenterX: Float = 0.0f
    private var gradientCenterY: Float = 0.0f
    private var gradientRadius: Float = 0.0f

    /**
     * Read by onInterceptTouchEvent on every touch; 1 takes every gesture from the children, 2
     * never takes one.
     */
    private var interceptType = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Every field must be filled from this array before init runs, because init reads only the
        // fields.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CftLinearLayout, defStyleAttr, 0)

        type = typedArray.getInt(R.styleable.CftLinearLayout_cft_type, 0)
        shape = typedArray.getInt(R.styleable.CftLinearLayout_cft_shape, 0)
        innerRadius = typedArray.getDimensionPixelSize(R.styleable.CftLinearLayout_cft_innerRadius, 0)
        innerRadiusRatio = typedArray.getFloat(R.styleable.CftLinearLayout_cft_innerRadiusRatio, 0.0f)
        thickness = typedArray.getDimensionPixelSize(R.styleable.CftLinearLayout_cft_thickness, 0)
        thicknessRatio = typedArray.getFloat(R.styleable.CftLinearLayout_cft_thicknessRatio, 0.0f)
        normalBackgroundColor = typedArray.getColor(R.styleable.CftLinearLayout_cft_normalBackgroundColor, Color.TRANSPARENT)
        pressedBackgroundColor = typedArray.getColor(R.styleable.CftLinearLayout_cft_pressedBackgroundColor, Color.TRANSPARENT)
        // Unlike the other state colors, the disabled fill defaults to disabledColor rather
        // than transparent.
        disabledBackgroundColor = typedArray.getColor(R.styleable.CftLinearLayout_cft_disabledBackgroundColor, disabledColor)
        selectedBackgroundColor = typedArray.getColor(R.styleable.CftLinearLayout_cft_selectedBackgroundColor, Color.TRANSPARENT)

        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CftLinearLayout_cft_strokeWidth, 0)
        dashWidth = typedArray.getDimension(R.styleable.CftLinearLayout_cft_dashWidth, 0.0f)
        dashGap = typedArray.getDimension(R.styleable.CftLinearLayout_cft_dashGap, 0.0f)
        normalStrokeColor = typedArray.getColor(R.styleable.CftLinearLayout_cft_normalStrokeColor, Color.TRANSPARENT)
        pressedStrokeColor = typedArray.getColor(R.styleable.CftLinearLayout_cft_pressedStrokeColor, normalStrokeColor)
        disabledStrokeColor = typedArray.getColor(R.styleable.CftLinearLayout_cft_disabledStrokeColor, normalStrokeColor)
        selectedStrokeColor = typedArray.getColor(R.styleable.CftLinearLayout_cft_selectedStrokeColor, normalStrokeColor)
        cornersRadius = typedArray.getDimension(R.styleable.CftLinearLayout_cft_cornersRadius, 0.0f)
        cornersTopLeftRadius = typedArray.getDimension(R.styleable.CftLinearLayout_cft_cornersTopLeftRadius, 0.0f)
        cornersTopRightRadius = typedArray.getDimension(R.styleable.CftLinearLayout_cft_cornersTopRightRadius, 0.0f)
        cornersBottomLeftRadius = typedArray.getDimension(R.styleable.CftLinearLayout_cft_cornersBottomLeftRadius, 0.0f)
        cornersBottomRightRadius = typedArray.getDimension(R.styleable.CftLinearLayout_cft_cornersBottomRightRadius, 0.0f)

        // An id of 0 means the attribute was not given as a resource reference, and the field
        // stays null.
        var id = typedArray.getResourceId(R.styleable.CftLinearLayout_cft_normalGradientColors, 0)
        if (id != 0) {
            normalGradientColors = typedArray.resources.getIntArray(id)
        }
        id = typedArray.getResourceId(R.styleable.CftLinearLayout_cft_pressedGradientColors, 0)
        if (id != 0) {
            pressedGradientColors = typedArray.resources.getIntArray(id)
        }
        id = typedArray.getResourceId(R.styleable.CftLinearLayout_cft_disabledGradientColors, 0)
        if (id != 0) {
            disabledGradientColors = typedArray.resources.getIntArray(id)
        }
        id = typedArray.getResourceId(R.styleable.CftLinearLayout_cft_selectedGradientColors, 0)
        if (id != 0) {
            selectedGradientColors = typedArray.resources.getIntArray(id)
        }

        gradientOrientation = typedArray.getInt(R.styleable.CftLinearLayout_cft_gradientOrientation, 0)
        gradientType = typedArray.getInt(R.styleable.CftLinearLayout_cft_gradientType, 0)
        gradientCenterX = typedArray.getDimension(R.styleable.CftLinearLayout_cft_gradientCenterX, 0.0f)
        gradientCenterY = typedArray.getDimension(R.styleable.CftLinearLayout_cft_gradientCenterY, 0.0f)
        gradientRadius = typedArray.getDimension(R.styleable.CftLinearLayout_cft_gradientRadius, 0.0f)

        maskBackgroundColor =
                typedArray.getColor(R.styleable.CftLinearLayout_cft_maskBackgroundColor, maskColor)

        interceptType = typedArray.getInt(R.styleable.CftLinearLayout_cft_interceptType, 0) // 0:default 1:all 2:none

        typedArray.recycle()

        // Runs after recycle, once every field holds its attribute value or its default.
        init()
    }

    /**
     * Every call makes a new GradientDrawable with the same shared shape, ring, stroke width,
     * dash, corner and gradient settings; only the fill, stroke color and gradient colors change
     * per state.
     */
    private fun getDrawable(
            backgroundColor: Int,
            strokeColor: Int,
            gradientColors: IntArray? = null
    ): GradientDrawable {
        val drawable = GradientDrawable()

        // A fill of 0 (transparent) is skipped, so no solid color is set at all.
        setupColor(drawable, backgroundColor)

        (drawable.mutate() as GradientDrawable).shape = shape

        // The ring size setters exist only from API 29, so on older devices a ring uses
        // GradientDrawable's own defaults.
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

        // A dashWidth of 0 draws a solid line rather than dashes.
        if (strokeColor != 0) {
            (drawable.mutate() as GradientDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        }

        // cornerRadii takes an x,y pair for each corner, clockwise from top-left. For example,
        // top-left 8 with the others 0 gives [8,8,0,0,0,0,0,0].
        if (cornersRadius != 0.0f) {
            (drawable.mutate() as GradientDrawable).cornerRadius = cornersRadius
        } else {
            (drawable.mutate() as GradientDrawable).cornerRadii = floatArrayOf(
                    cornersTopLeftRadius,
                    cornersTopLeftRadius,
                    cornersTopRightRadius,
                    cornersTopRightRadius,
                    cornersBottomRightRadius,
                    cornersBottomRightRadius,
                    cornersBottomLeftRadius,
                    cornersBottomLeftRadius
            )
        }

        (drawable.mutate() as GradientDrawable).gradientType = gradientType

        // Set only when at least one coordinate is nonzero; at (0,0) the drawable keeps its
        // default center.
        if (gradientCenterX != 0.0f || gradientCenterY != 0.0f) {
            (drawable.mutate() as GradientDrawable).setGradientCenter(gradientCenterX, gradientCenterY)
        }

        if (gradientRadius != 0.0f) {
            (drawable.mutate() as GradientDrawable).gradientRadius = gradientRadius
        }

        // Applied after setupColor, so when an array is given the gradient is drawn instead of the
        // solid fill.
        gradientColors?.let {
            (drawable.mutate() as GradientDrawable).colors = gradientColors
        }

        // Maps the index round the compass from TOP_BOTTOM, so 6 gives LEFT_RIGHT; any other value
        // yields null and the orientation is left alone.
        when (gradientOrientation) {
            0 -> GradientDrawable.Orientation.TOP_BOTTOM
            1 -> GradientDrawable.Orientation.TR_BL
            2 -> GradientDrawable.Orientation.RIGHT_LEFT
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.BOTTOM_TOP
            5 -> GradientDrawable.Orientation.BL_TR
            6 -> GradientDrawable.Orientation.LEFT_RIGHT
            7 -> GradientDrawable.Orientation.TL_BR
            else -> null
        }?.let {
            (drawable.mutate() as GradientDrawable).orientation = it
        }

        return drawable
    }

    /**
     * StateListDrawable uses the first entry that matches, so the order of addState sets priority:
     * pressed, then not enabled, then selected, then the catch-all normal look. A view that is
     * both selected and pressed shows the pressed drawable.
     */
    private fun init() {
        val colors = normalGradientColors
        // The same gradient array feeds the normal drawable and the type 0 pressed copy.
        val normalDrawable = getDrawable(normalBackgroundColor, normalStrokeColor, colors)
        val pressedDrawable: Drawable?
        val disabledDrawable: Drawable?

        when (type) {
            0 -> {
                // pressed state is the normal look tinted with the mask color
                pressedDrawable = getDrawable(normalBackgroundColor, normalStrokeColor, colors).apply {
                    // SRC_ATOP keeps the drawable's alpha, so only pixels it already paints are
                    // tinted and rounded corners stay clear.
                    colorFilter = PorterDuffColorFilter(maskBackgroundColor, PorterDuff.Mode.SRC_ATOP)
                }
                // In this mode disabledBackgroundColor serves as both fill and stroke color, and
                // disabledStrokeColor and disabledGradientColors are not read.
                disabledDrawable = getDrawable(disabledBackgroundColor, disabledBackgroundColor)
            }
            1 -> {
                pressedDrawable = getDrawable(
                        pressedBackgroundColor,
                        pressedStrokeColor,
                        pressedGradientColors
                )
                disabledDrawable =
                        getDrawable(disabledBackgroundColor, disabledStrokeColor, disabledGradientColors)
            }
            else -> {
                // For these types no pressed or disabled look is built.
                pressedDrawable = null
                disabledDrawable = null
            }
        }

        val selectedDrawable = getDrawable(
                selectedBackgroundColor,
                selectedStrokeColor,
                selectedGradientColors
        )

        val sl = StateListDrawable()
        // The pressed entry is added for every type except -1.
        if (type != -1) {
            sl.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        }
        // A negated state attribute matches when that state is off, so this entry applies whenever
        // the view is disabled.
        sl.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        sl.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        // An empty state set matches any state, so this entry must stay last or it would hide the
        // ones after it.
        sl.addState(intArrayOf(), normalDrawable)

        // Each call replaces the whole background with newly built drawables.
        background = sl
    }

    /**
     * Skipping 0 keeps a transparent fill from being set, which matters when gradient colors are
     * applied later.
     */
    private fun setupColor(drawable: GradientDrawable, backgroundColor: Int) {
        if (backgroundColor != 0) {
            (drawable.mutate() as GradientDrawable).setColor(backgroundColor)
        }
    }

    /**
     * Any value other than 1 or 2, including the default 0, keeps LinearLayout's normal handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when (interceptType) {
            1 -> true
            2 -> false
            else -> super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Takes effect on the next touch event; the background does not need rebuilding.
     */
    fun setInterceptType(interceptType: Int) {
        this.interceptType = interceptType
    }

    /**
     * Takes a color resource id, not a color value. The rebuild also updates the type 0 pressed
     * copy, since it is made from the normal fill.
     */
    fun setNormalBackgroundColor(@ColorRes color: Int) {
        this.normalBackgroundColor = context.getColor(color)
        init()
        invalidate()
    }

    /**
     * Takes a color resource id. The pressed, disabled and selected stroke colors do not follow
     * this change, because they copied the normal color only when the attributes were read.
     */
    fun setNormalStrokeColor(@ColorRes color: Int) {
        this.normalStrokeColor = context.getColor(color)
        init()
    }
}
