/*
 * Draws a speech-bubble preview of an inserted animated image and places it as an overlay on the
 * activity's content view, just above a given point. The companion's show first removes earlier
 * previews, then builds a 160dp square view and clamps its left margin between minStartMargin and
 * the right screen edge. The offset lost to clamping is passed as xDelta, so the bubble's pointer
 * still aims at x. Every add and remove runs on the main thread, posting to the main handler when
 * called from another thread. Each preview carries VIEW_TAG so removal can find it; its image
 * loads on attach and is cleared on detach.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.executor.ServiceExecutors
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.PopupGifPreviewBinding
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.clearImage
import image.loadStaticImageWithDefaults
import image.loadUrlWithDefaults

/**
 * @Description: 动图插入后预览
 */
class PokeGifPreviewPopWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by both passes of drawPath, which sets its style and color again each time.
     */
    private val paint = Paint()
    private val borderPath = Path()
    /**
     * Stroke width in pixels; the path is inset by half of it so the stroke is not cut off at the
     * view's edges.
     */
    private val strokeWidth = DpUtils.dpToPx(context, 1)
    private val strokeColor = Color.parseColor("#333333")
    private val fillColor = Color.parseColor("#333333")
    private lateinit var mViewBinding: PopupGifPreviewBinding
    private val interval: Long = 41

    /**
     * Read in onAttachedToWindow, so the setters must run before the view is added to a window, as
     * addPopupToActivity does.
     */
    private var gifPath: String? = null
    /**
     * Horizontal pixel offset of the pointer from the bubble's centre; a negative value moves it
     * left.
     */
    private var xDelta: Int = 0
    private var isApng: Boolean = false


    init {
        initView()
    }

    fun setGifPath(path: String) {
        gifPath = path
    }

    fun setXDelta(delta: Int) {
        xDelta = delta
    }

    fun setApng(isApng: Boolean) {
        this.isApng = isApng
    }

    /**
     * The fill goes first so the stroke is painted over its edge.
     */
    private fun drawPath(canvas: Canvas) {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = fillColor
        }
        canvas.drawPath(borderPath, paint)

        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@PokeGifPreviewPopWindow.strokeWidth.toFloat()
            color = strokeColor
        }
        canvas.drawPath(borderPath, paint)
    }

    private fun initView() {
        // The tag lets removePopups pick out previews among the content view's children.
        tag = VIEW_TAG
        mViewBinding = PopupGifPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Rounded bubble with a downward triangle, shifted horizontally by xDelta
    private fun preparePath() {
        borderPath.apply {
            reset()

            val triangleH = DpUtils.dpToPx(context, 9)
            val triangleW = DpUtils.dpToPx(context, 12)
            // The rectangle ends triangleH plus one stroke width above the bottom, which leaves
            // room for the pointer; the pointer's tip sits one stroke width above the bottom edge.
            val rect = RectF(
                (strokeWidth / 2).toFloat(), (strokeWidth / 2).toFloat(), (measuredWidth - strokeWidth / 2).toFloat(),
                (measuredHeight - triangleH - strokeWidth).toFloat()
            )
            addRoundRect(rect, DpUtils.dpToPx(context, 9).toFloat(), DpUtils.dpToPx(context, 9).toFloat(), Path.Direction.CCW)

            val trianglePath = Path()
            trianglePath.apply {
                // The base lies on the rectangle's bottom edge, centred at measuredWidth / 2 +
                // xDelta; in pixels, width 160, triangleW 12 and xDelta -70 give a base from 4 to
                // 16 and a tip at 10.
                moveTo((measuredWidth / 2 - triangleW / 2 + xDelta).toFloat(), (measuredHeight - triangleH - strokeWidth).toFloat())
                lineTo((measuredWidth / 2 + triangleW / 2 + xDelta).toFloat(), (measuredHeight - triangleH - strokeWidth).toFloat())
                lineTo((measuredWidth / 2 + xDelta).toFloat(), (measuredHeight - strokeWidth).toFloat())
                lineTo((measuredWidth / 2 - triangleW / 2 + xDelta).toFloat(), (measuredHeight - triangleH - strokeWidth).toFloat())
            }

            // The triangle lies below the rectangle and touches it only along its base, so XOR
            // merges the two into one outline.
            op(trianglePath, Path.Op.XOR)

        }
    }

    /**
     * The bubble is drawn before the children so the preview image appears on top of it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawPath(canvas)
        super.dispatchDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // APNG paths load through loadUrlWithDefaults; other paths go through
        // loadStaticImageWithDefaults, with the face drawable as both placeholder and error image.
        if (isApng) {
            mViewBinding.gifPreview.loadUrlWithDefaults(gifPath)
        } else {
            mViewBinding.gifPreview.loadStaticImageWithDefaults(gifPath, options = GlideImageOptions.Builder().
            placeholder(R.drawable.placeholder_pikka_face).errorDrawable(R.drawable.placeholder_pikka_face))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the image once the preview leaves the window, for example after removePopups.
        mViewBinding.gifPreview.clearImage()
    }

    /**
     * The path depends on measuredWidth and measuredHeight, so it is rebuilt after each layout
     * pass instead of in init.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        preparePath()
    }

    companion object {

        private const val VIEW_TAG = "PokeGifPreviewPopWindow"

        fun clearPopups(activity: Activity) {
            removePopupsOnUiThread(activity)
        }

        fun dismiss(activity: Activity) = clearPopups(activity)

        /**
         * Clearing first removes previews left by earlier calls; off the main thread both steps
         * are posted in order, so the removal runs before the new view is added.
         */
        fun show(activity: Activity, path: String, x: Int, y: Int, minStartMargin: Int, isApng: Boolean) {
            clearPopups(activity)
            showOnUiThread(activity, path, x, y, minStartMargin, isApng)
        }

        private fun showOnUiThread(activity: Activity, path: String, x: Int, y: Int, minStartMargin: Int, isApng: Boolean) {
            if (isMainThread()) {
                addPopupToActivity(activity, path, x, y, minStartMargin, isApng)
            } else {
                ServiceExecutors.mainHandler.post {
                    addPopupToActivity(activity, path, x, y, minStartMargin, isApng)
                }
            }
        }

        private fun removePopupsOnUiThread(activity: Activity) {
            if (isMainThread()) {
                removePopups(activity)
            } else {
                ServiceExecutors.mainHandler.post {
                    removePopups(activity)
                }
            }
        }

        private fun addPopupToActivity(activity: Activity, path: String, x: Int, y: Int, minStartMargin: Int, isApng: Boolean) {
            // A finishing activity gets no preview, which matters when the add was posted and runs
            // later.
            if (activity.isFinishing) {
                return
            }
            val content = getContentView(activity)
            val popWindow = PokeGifPreviewPopWindow(activity)
            popWindow.setGifPath(path)
            popWindow.setApng(isApng)
            val lp = LayoutParams(DpUtils.dpToPx(activity,160),DpUtils.dpToPx(activity,160))

            // Centres the 160dp popup on x, then clamps it to the range from minStartMargin to
            // getMaxLeftMargin; for example, at 1px per dp with minStartMargin 10 and x 20, the
            // result -60 is raised to 10.
            var startMargin = x - DpUtils.dpToPx(activity, 80)
            if (startMargin >= minStartMargin) {
                if (startMargin > getMaxLeftMargin(activity, minStartMargin))
                    startMargin = getMaxLeftMargin(activity, minStartMargin)
            } else {
                startMargin = minStartMargin
            }

            lp.leftMargin = startMargin
            // The popup's bottom edge lands on y, so the pointer tip ends just above y.
            lp.topMargin = y - DpUtils.dpToPx(activity, 160)
            // Offset lost to clamping: in the example, -60 - 10 = -70, which moves the pointer
            // left so it points at x.
            popWindow.setXDelta(x - DpUtils.dpToPx(activity, 80) - startMargin)
            content.addView(popWindow, lp)
        }

        private fun removePopups(activity: Activity) {
            if (activity.isFinishing) {
                return
            }
            val content = getContentView(activity)
            val childCount = content.childCount
            // Matching children are collected first and removed afterwards, because removing them
            // inside the index loop would shift later children and skip some.
            val removePopups = mutableSetOf<View>()
            for (index in 0 until childCount) {
                val child = content.getChildAt(index)
                if (child.tag == VIEW_TAG) {
                    removePopups.add(child)
                }
            }
            for (removePopup in removePopups) {
                content.removeView(removePopup)
            }
        }

        /**
         * Previews are added as children of android.R.id.content, so they are drawn over the
         * activity's own content.
         */
        private fun getContentView(activity: Activity): ViewGroup {
            val window = activity.window
            val decorView = window.decorView
            return decorView.findViewById<View>(android.R.id.content) as ViewGroup
        }

        /**
         * Largest left margin that still keeps the full 160dp width minStartMargin away from the
         * right screen edge.
         */
        private fun getMaxLeftMargin(activity: Activity, minStartMargin: Int) = UIUtils.getScreenWidth(activity) - minStartMargin - DpUtils.dpToPx(activity,160)

        private fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()
    }
}
