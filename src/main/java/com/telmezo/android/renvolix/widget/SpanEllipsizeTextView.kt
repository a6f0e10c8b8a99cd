/*
 * Limits the TextView to maxLines while it measures, through reflection on framework internals. It
 * reads DynamicLayout's shared static StaticLayout and sets that layout's maximum visible line
 * count to maxLines around super.onMeasure, then sets it back to Int.MAX_VALUE. Each reflective
 * step catches any Throwable and prints it, so measuring still goes ahead when a field is missing
 * or inaccessible.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.DynamicLayout
import android.text.StaticLayout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import java.lang.reflect.Field

class SpanEllipsizeTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The given defStyleAttr is not used, because the superclass always receives 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var layout: StaticLayout? = null
        var lines: Field? = null
        try {    //通过反射取得 DynamicLayout 内部共用的 StaticLayout
            @SuppressLint("DiscouragedPrivateApi")
            val field: Field = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            field.isAccessible = true
            // The field is static, so the receiver argument has no effect. The value is used only
            // when it is a StaticLayout.
            if (field.get(DynamicLayout::class.java) is StaticLayout) {
                layout = field.get(DynamicLayout::class.java) as StaticLayout
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (layout != null) {
            try { //测量时限制最大可见行数为 maxLines
                lines = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                lines.isAccessible = true
                lines.setInt(layout, maxLines)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Restores the count only if both the layout and the field were obtained, which means the
        // limit was actually set.
        if (layout != null && lines != null) {
            try { //测量后恢复为不限行数
                lines.setInt(layout, Int.MAX_VALUE)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
