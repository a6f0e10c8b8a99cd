package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.telmezo.android.renvolix.data.bean.SplashClickInfo

/**
 * The splash ad image with click areas: a tap inside an area that has an open url reports that
 * url to the OnMatchListener. Areas are given in dp from the view's top left; an area without a
 * position or size covers the whole view.
 */
class KaraSplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface OnMatchListener {
        fun onMatched(url: String)
    }

    private var items: List<SplashClickInfo> = emptyList()
    private var listener: OnMatchListener? = null
    private val area = RectF()

    fun setItems(items: List<SplashClickInfo>?) {
        this.items = items ?: emptyList()
    }

    fun setOnAction(listener: OnMatchListener?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty() || listener == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                val url = findUrl(event.x, event.y)
                if (url != null) {
                    listener?.onMatched(url)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun findUrl(x: Float, y: Float): String? {
        val density = resources.displayMetrics.density
        for (item in items) {
            val url = item.openUrl
            if (url.isNullOrEmpty()) continue
            val left = item.x
            val top = item.y
            val w = item.width
            val h = item.height
            if (left == null || top == null || w == null || h == null) return url
            area.set(left * density, top * density, (left + w) * density, (top + h) * density)
            if (area.contains(x, y)) return url
        }
        return null
    }
}
