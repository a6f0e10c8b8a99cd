/*
 * Draws the image in grayscale and shows chosen cells of a splitSize-by-splitSize grid in full
 * colour. The full-colour image is drawn again into an offscreen layer. A DST_OUT paint then
 * erases that layer everywhere except the chosen cells. When the layer is restored it sits over
 * the grayscale copy. changeSplit stores the grid size and the cell indices that the next onDraw
 * reads.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SudokuImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var splitSize = 0
    private var splitPositions = ArrayList<Int>()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val filter: ColorMatrixColorFilter
    private val subPath = Path()

    init {
        // A ColorMatrix with saturation 0 maps every colour to grey.
        val saturation = 0f
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(saturation)
        filter = ColorMatrixColorFilter(colorMatrix)
        mPaint.color = Color.WHITE
        mPaint.style = Paint.Style.FILL
        // DST_OUT clears the layer wherever the path is painted, so only the paint's alpha
        // matters.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    fun changeSplit(size: Int, positions: ArrayList<Int>) {
        splitSize = size
        // Keeps the caller's list itself, so later changes to it show up in the next draw.
        splitPositions = positions
    }

    override fun onDraw(canvas: Canvas) {
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas)
            return
        }
        // A size of 0 means plain drawing, and it also keeps the division by splitSize below from
        // running.
        if (splitSize == 0) {
            super.onDraw(canvas)
            return
        }

        drawable?.colorFilter = filter
        super.onDraw(canvas)
        // The filter is removed here so the second draw into the layer is in full colour.
        drawable?.colorFilter = null
        if (splitPositions.isEmpty()) {
            return
        }
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        super.onDraw(canvas)

        path.reset()
        subPath.reset()

        path.addRect(0F, 0F, width.toFloat(), height.toFloat(), Path.Direction.CW)
        val splitWidth = width.toFloat() / splitSize
        val splitHeight = height.toFloat() / splitSize
        splitPositions.forEach {
            // Indices outside the grid are ignored. For example, with splitSize 3 and index 5, row
            // = 1 and column = 2, giving the cell from (2w/3, h/3) to (w, 2h/3).
            if (it in 0 until (splitSize * splitSize)) {
                val row = it / splitSize
                val column = it % splitSize
                subPath.addRect(column * splitWidth, row * splitHeight, column * splitWidth + splitWidth, row * splitHeight + splitHeight, Path.Direction.CW)
            }
        }
        // XOR with the full rectangle leaves the whole view minus the chosen cells, which is the
        // area to erase.
        path.op(subPath, Path.Op.XOR)
        canvas.drawPath(path, mPaint)
        // Composites the punched layer over the grayscale image.
        canvas.restore()
    }
}
