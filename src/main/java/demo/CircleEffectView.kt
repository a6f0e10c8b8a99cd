/*
 * Shows a centered white label on an oval background that switches from grey to pink when the view
 * is selected.
 */
package demo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One audio effect of the preview's grid: its name in a circle, filled when selected.
 */
class CircleEffectView(context: Context) : AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // The selected state is added first because a StateListDrawable takes the first matching
        // entry, and the empty set matches every state.
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), circle(Color.parseColor("#FF2CBA")))
            addState(intArrayOf(), circle(Color.parseColor("#555555")))
        }
    }

    private fun circle(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}
