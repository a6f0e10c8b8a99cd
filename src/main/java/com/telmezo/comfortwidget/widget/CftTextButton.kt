package com.telmezo.comfortwidget.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.comfortwidget.R
import com.telmezo.comfortwidget.config.disabledColor

/**
 * A text button whose background is built from the cft attributes, as the Cft layouts build
 * theirs: one shape per state (pressed, disabled, selected, normal) with its fill and stroke.
 */
class CftTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var shape = 0 // 0:Rectangle     1:Oval    2:Line      3:Ring
    private var cornersRadius = 0f
    private var strokeWidth = 0
    private var normalBackgroundColor = Color.TRANSPARENT
    private var pressedBackgroundColor = Color.TRANSPARENT
    private var disabledBackgroundColor = Color.TRANSPARENT
    private var selectedBackgroundColor = Color.TRANSPARENT
    private var normalStrokeColor = Color.TRANSPARENT
    private var pressedStrokeColor = Color.TRANSPARENT
    private var disabledStrokeColor = Color.TRANSPARENT
    private var selectedStrokeColor = Color.TRANSPARENT

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CftTextButton, defStyleAttr, 0)
        shape = array.getInt(R.styleable.CftTextButton_cft_shape, 0)
        cornersRadius = array.getDimension(R.styleable.CftTextButton_cft_cornersRadius, 0f)
        strokeWidth = array.getDimensionPixelSize(R.styleable.CftTextButton_cft_strokeWidth, 0)
        normalBackgroundColor = array.getColor(R.styleable.CftTextButton_cft_normalBackgroundColor, Color.TRANSPARENT)
        // The pressed and selected fills fall back to the normal one; the disabled fill to disabledColor.
        pressedBackgroundColor = array.getColor(R.styleable.CftTextButton_cft_pressedBackgroundColor, normalBackgroundColor)
        disabledBackgroundColor = array.getColor(R.styleable.CftTextButton_cft_disabledBackgroundColor, disabledColor)
        selectedBackgroundColor = array.getColor(R.styleable.CftTextButton_cft_selectedBackgroundColor, normalBackgroundColor)
        normalStrokeColor = array.getColor(R.styleable.CftTextButton_cft_normalStrokeColor, Color.TRANSPARENT)
        pressedStrokeColor = array.getColor(R.styleable.CftTextButton_cft_pressedStrokeColor, normalStrokeColor)
        disabledStrokeColor = array.getColor(R.styleable.CftTextButton_cft_disabledStrokeColor, normalStrokeColor)
        selectedStrokeColor = array.getColor(R.styleable.CftTextButton_cft_selectedStrokeColor, normalStrokeColor)
        array.recycle()
        // Without any cft fill or stroke the XML background (if any) is kept.
        if (normalBackgroundColor != Color.TRANSPARENT || normalStrokeColor != Color.TRANSPARENT) {
            applyBackground()
        }
    }

    /** Takes a color value; the state backgrounds are rebuilt with it. */
    fun setNormalBackgroundColor(color: Int) {
        normalBackgroundColor = color
        applyBackground()
    }

    fun setNormalStrokeColor(color: Int) {
        normalStrokeColor = color
        applyBackground()
    }

    /** The stroke colour, under the name AiGiftHistoryFragment calls. */
    fun setStrokeColor(color: Int) = setNormalStrokeColor(color)

    /** Text colours by state: pressed, then selected, else normal. */
    fun setTextColor(normal: Int, pressed: Int, selected: Int) {
        setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ),
                intArrayOf(pressed, selected, normal)
            )
        )
    }

    private fun shapeOf(fill: Int, stroke: Int) = GradientDrawable().apply {
        shape = this@CftTextButton.shape
        cornerRadius = cornersRadius
        setColor(fill)
        if (strokeWidth > 0) setStroke(strokeWidth, stroke)
    }

    private fun applyBackground() {
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), shapeOf(pressedBackgroundColor, pressedStrokeColor))
            addState(intArrayOf(-android.R.attr.state_enabled), shapeOf(disabledBackgroundColor, disabledStrokeColor))
            addState(intArrayOf(android.R.attr.state_selected), shapeOf(selectedBackgroundColor, selectedStrokeColor))
            addState(intArrayOf(), shapeOf(normalBackgroundColor, normalStrokeColor))
        }
    }
}
