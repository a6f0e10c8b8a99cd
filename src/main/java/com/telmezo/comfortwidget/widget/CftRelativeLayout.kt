/*
 * Gives a RelativeLayout a state-dependent background built from its cft_ XML attributes, and can
 * override whether it takes touch events away from its children. The constructor copies the
 * attributes into private fields. It then calls init(), which asks getDrawable for one
 * GradientDrawable per view state and stacks them in a StateListDrawable that becomes the
 * background. The background is built once, at construction, from those fields. Touch interception
 * is decided on each event from interceptType, which setInterceptType can change at any time.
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
import android.widget.RelativeLayout
import com.telmezo.comfortwidget.R
import com.telmezo.comfortwidget.config.maskColor
import com.telmezo.comfortwidget.config.disabledColor

class CftRelativeLayout : RelativeLayout {

  /**
   * The one- and two-argument constructors end in the three-argument one, passing null attributes
   * and a defStyleAttr of 0.
   */
  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    // The TypedArray must stay open until every attribute below has been read, and is recycled
    // before init() runs.
    val array = context.obtainStyledAttributes(attrs, R.styleable.CftRelativeLayout, defStyleAttr, 0)
    type = array.getInt(R.styleable.CftRelativeLayout_cft_type, 0)
    shape = array.getInt(R.styleable.CftRelativeLayout_cft_shape, 0)
    innerRadius = array.getDimensionPixelSize(R.styleable.CftRelativeLayout_cft_innerRadius, 0)
    innerRadiusRatio = array.getFloat(R.styleable.CftRelativeLayout_cft_innerRadiusRatio, 0f)
    thickness = array.getDimensionPixelSize(R.styleable.CftRelativeLayout_cft_thickness, 0)
    thicknessRatio = array.getFloat(R.styleable.CftRelativeLayout_cft_thicknessRatio, 0f)
    normalBackgroundColor = array.getColor(R.styleable.CftRelativeLayout_cft_normalBackgroundColor, 0)
    pressedBackgroundColor = array.getColor(R.styleable.CftRelativeLayout_cft_pressedBackgroundColor, 0)
    // Unlike the other fills, the disabled fill falls back to the shared disabledColor rather than
    // 0.
    disabledBackgroundColor = array.getColor(R.styleable.CftRelativeLayout_cft_disabledBackgroundColor, disabledColor)
    selectedBackgroundColor = array.getColor(R.styleable.CftRelativeLayout_cft_selectedBackgroundColor, 0)
    strokeWidth = array.getDimensionPixelSize(R.styleable.CftRelativeLayout_cft_strokeWidth, 0)
    dashWidth = array.getDimension(R.styleable.CftRelativeLayout_cft_dashWidth, 0F)
    dashGap = array.getDimension(R.styleable.CftRelativeLayout_cft_dashGap, 0F)
    normalStrokeColor = array.getColor(R.styleable.CftRelativeLayout_cft_normalStrokeColor, 0)
    pressedStrokeColor = array.getColor(R.styleable.CftRelativeLayout_cft_pressedStrokeColor, normalStrokeColor)
    disabledStrokeColor = array.getColor(R.styleable.CftRelativeLayout_cft_disabledStrokeColor, normalStrokeColor)
    selectedStrokeColor = array.getColor(R.styleable.CftRelativeLayout_cft_selectedStrokeColor, normalStrokeColor)
    cornersRadius = array.getDimension(R.styleable.CftRelativeLayout_cft_cornersRadius, 0f)
    cornersTopLeftRadius = array.getDimension(R.styleable.CftRelativeLayout_cft_cornersTopLeftRadius, 0f)
    cornersTopRightRadius = array.getDimension(R.styleable.CftRelativeLayout_cft_cornersTopRightRadius, 0f)
    cornersBottomLeftRadius = array.getDimension(R.styleable.CftRelativeLayout_cft_cornersBottomLeftRadius, 0f)
    cornersBottomRightRadius = array.getDimension(R.styleable.CftRelativeLayout_cft_cornersBottomRightRadius, 0f)
    // Gradient colors are given as an integer-array resource. A missing attribute yields id 0,
    // which leaves the field null, so that state keeps its solid fill.
    var id = array.getResourceId(R.styleable.CftRelativeLayout_cft_normalGradientColors, 0)
    if (id != 0) normalGradientColors = array.resources.getIntArray(id)
    id = array.getResourceId(R.styleable.CftRelativeLayout_cft_pressedGradientColors, 0)
    if (id != 0) pressedGradientColors = array.resources.getIntArray(id)
    id = array.getResourceId(R.styleable.CftRelativeLayout_cft_disabledGradientColors, 0)
    if (id != 0) disabledGradientColors = array.resources.getIntArray(id)
    id = array.getResourceId(R.styleable.CftRelativeLayout_cft_selectedGradientColors, 0)
    if (id != 0) selectedGradientColors = array.resources.getIntArray(id)
    gradientOrientation = array.getInt(R.styleable.CftRelativeLayout_cft_gradientOrientation, 0)
    gradientType = array.getInt(R.styleable.CftRelativeLayout_cft_gradientType, 0)
    gradientCenterX = array.getDimension(R.styleable.CftRelativeLayout_cft_gradientCenterX, 0F)
    gradientCenterY = array.getDimension(R.styleable.CftRelativeLayout_cft_gradientCenterY, 0F)
    gradientRadius = array.getDimension(R.styleable.CftRelativeLayout_cft_gradientRadius, 0F)
    maskBackgroundColor = array.getColor(R.styleable.CftRelativeLayout_cft_maskBackgroundColor, maskColor)
    interceptType = array.getInt(R.styleable.CftRelativeLayout_cft_interceptType, 0)
    array.recycle()
    // init() reads the fields directly, so it must run after every attribute has been stored.
    init()
  }

  /**
   * This class has no primary constructor, so these initializers run right after the super call
   * and before the constructor body. Their defaults are therefore overwritten by the attribute
   * values, not the reverse.
   */
  private var type: Int = 0
  private var interceptType = 0
  private var maskBackgroundColor = maskColor

  private var shape: Int = 0
  private var innerRadius: Int = 0
  private var innerRadiusRatio: Float = 0f
  private var thickness: Int = 0
  private var thicknessRatio: Float = 0f

  private var normalBackgroundColor: Int = 0
  private var pressedBackgroundColor: Int = 0
  private var disabledBackgroundColor: Int = 0
  private var selectedBackgroundColor: Int = 0

  private var strokeWidth: Int = 0
  private var dashWidth: Float = 0f
  private var dashGap: Float = 0f
  private var normalStrokeColor: Int = 0
  private var pressedStrokeColor: Int = 0
  private var disabledStrokeColor: Int = 0
  private var selectedStrokeColor: Int = 0

  private var cornersRadius: Float = 0f
  private var cornersTopLeftRadius: Float = 0f
  private var cornersTopRightRadius: Float = 0f
  private var cornersBottomLeftRadius: Float = 0f
  private var cornersBottomRightRadius: Float = 0f

  private var normalGradientColors: IntArray? = null
  private var pressedGradientColors: IntArray? = null
  private var disabledGradientColors: IntArray? = null
  private var selectedGradientColors: IntArray? = null
  private var gradientOrientation: Int = 0
  private var gradientType: Int = 0
  private var gradientCenterX: Float = 0f
  private var gradientCenterY: Float = 0f
  private var gradientRadius: Float = 0f

  /**
   * Builds one fresh drawable from the shared shape, corner, stroke and gradient fields, plus the
   * colors for a single state. A null gradientColors keeps the solid fill.
   */
  private fun getDrawable(backgroundColor: Int, strokeColor: Int, gradientColors: IntArray? = null): GradientDrawable {
    val drawable = GradientDrawable()
    // A color of 0 is treated as unset and leaves the drawable without a solid fill. A later
    // setColors call replaces whatever is set here.
    setupColor(drawable, backgroundColor)
    (drawable.mutate() as GradientDrawable).shape = shape
    // The ring-size setters exist only from API 29. Only positive values are applied, so 0 leaves
    // the drawable's own defaults.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (innerRadius > 0) drawable.innerRadius = innerRadius
      if (innerRadiusRatio > 0) {
        drawable.innerRadiusRatio = innerRadiusRatio
      }
      if (thickness > 0) drawable.thickness = thickness
      if (thicknessRatio > 0) {
        drawable.thicknessRatio = thicknessRatio
      }
    }
    // A stroke is added only for a nonzero color, using the shared width and dash values. A width
    // of 0 still passes through.
    if (strokeColor != 0) {
      (drawable.mutate() as GradientDrawable).setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
    }
    // Example: a cornersRadius of 8 rounds all four corners to 8 and ignores the per-corner
    // values. At 0, each corner's radius is used twice, as its x and y radius.
    if (cornersRadius != 0F) {
      (drawable.mutate() as GradientDrawable).cornerRadius = cornersRadius
    } else {
      // 数组按照左上角、右上角、右下角、左下角的顺序指定
      (drawable.mutate() as GradientDrawable).cornerRadii = floatArrayOf(
          cornersTopLeftRadius, cornersTopLeftRadius,
          cornersTopRightRadius, cornersTopRightRadius,
          cornersBottomRightRadius, cornersBottomRightRadius,
          cornersBottomLeftRadius, cornersBottomLeftRadius)
    }
    (drawable.mutate() as GradientDrawable).gradientType = gradientType
    if (gradientRadius != 0F) {
      (drawable.mutate() as GradientDrawable).gradientRadius = gradientRadius
    }
    // If either coordinate is nonzero, both are set together, so an axis left at 0 is passed as 0.
    if (gradientCenterX != 0F || gradientCenterY != 0F) {
      (drawable.mutate() as GradientDrawable).setGradientCenter(gradientCenterX, gradientCenterY)
    }
    if (gradientColors != null) {
      (drawable.mutate() as GradientDrawable).setColors(gradientColors)
    }
    // The attribute indexes eight orientations, e.g. 6 maps to LEFT_RIGHT. Any other value yields
    // null and leaves the orientation unchanged.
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
    }?.let { (drawable.mutate() as GradientDrawable).orientation = it }
    return drawable
  }

  /**
   * Builds one drawable per state and installs them as the background.
   */
  private fun init() {
    var stateListDrawable: StateListDrawable
    var normalDrawable = getDrawable(normalBackgroundColor, normalStrokeColor, normalGradientColors)
    var pressedDrawable: GradientDrawable? = null
    var disabledDrawable: GradientDrawable? = null
    // Only type 0 and type 1 fill pressedDrawable and disabledDrawable; any other type leaves both
    // null.
    when (type) {
      // pressed state tints the normal drawable with the mask color
      0 -> {
        // In type 0, the disabled look uses disabledBackgroundColor for both fill and stroke, with
        // no gradient.
        disabledDrawable = getDrawable(disabledBackgroundColor, disabledBackgroundColor)
        pressedDrawable = getDrawable(normalBackgroundColor, normalStrokeColor, normalGradientColors)
        // SRC_ATOP paints the mask color only where the normal drawable already has pixels. The
        // pressed look is thus the normal shape tinted, keeping its outline and transparent
        // corners.
        pressedDrawable.colorFilter = PorterDuffColorFilter(maskBackgroundColor, PorterDuff.Mode.SRC_ATOP)
      }
      // pressed and disabled states use their own configured colors
      1 -> {
        pressedDrawable = getDrawable(pressedBackgroundColor, pressedStrokeColor, pressedGradientColors)
        disabledDrawable = getDrawable(disabledBackgroundColor, disabledStrokeColor, disabledGradientColors)
      }
    }
    val selectedDrawable = getDrawable(selectedBackgroundColor, selectedStrokeColor, selectedGradientColors)
    stateListDrawable = StateListDrawable()
    // Type -1 registers no pressed state, so pressing shows whichever later state matches.
    if (type != -1) {
      // StateListDrawable picks the first state that matches, so the order of addState sets
      // priority. A view that is both pressed and selected shows the pressed drawable, and a
      // disabled view shows the disabled one even when selected.
      stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
    }
    stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
    stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
    // The empty state set matches every state, so it must be added last as the fallback.
    stateListDrawable.addState(intArrayOf(), normalDrawable)
    background = stateListDrawable
  }

  /**
   * Kept apart so that a color of 0 never calls setColor, leaving the drawable without a fill.
   */
  private fun setupColor(drawable: GradientDrawable, backgroundColor: Int) {
    if (backgroundColor != 0) {
      (drawable.mutate() as GradientDrawable).setColor(backgroundColor)
    }
  }

  /**
   * Read on every touch event, so a value changed through setInterceptType applies from the next
   * event without rebuilding anything.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return when (interceptType) {
      // 1 takes every gesture from the children so that this layout's own onTouchEvent receives
      // it. 2 never intercepts. Any other value keeps RelativeLayout's default.
      1 -> true
      2 -> false
      else -> super.onInterceptTouchEvent(ev)
    }
  }

  /**
   * Changes only touch interception. The background built in init() is not affected.
   */
  fun setInterceptType(interceptType: Int) {
    this.interceptType = interceptType
  }
}
