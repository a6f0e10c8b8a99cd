/*
 * Renders text into fixed ARGB bitmaps with a new Paint per call: a bold ellipsized name plus
 * plain suffix at 410 by 40, and an outlined white number at 100 by 40.
 */
package com.telmezo.android.renvolix.live.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/** Draws the text bitmaps of the room enter effects: a titled name and a count badge. */
object TextBitmapUtil {

/**
 * 生成标题 第一部分歌名，第二部分份数 --
 */
fun createTitledBitmap(context: Context, name: String, suffix: String): Bitmap {
    val mTextPaint = Paint()
    mTextPaint.textSize = 28f
    mTextPaint.color = Color.parseColor("#000000")
    mTextPaint.textAlign = Paint.Align.LEFT
    mTextPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    mTextPaint.isAntiAlias = true
    var text = name
    var songLen = mTextPaint.measureText(text)
    //着重处理名字太长的情况
    while (songLen > 206 - 10) {
        text = if (text.contains("…")) {
            text.substring(0, text.length - 2)
        } else {
            text.substring(0, text.length - 1)
        }
        text += "…"
        songLen = mTextPaint.measureText(text)
    }
    val image = Bitmap.createBitmap(410, 40, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(image)
    canvas.drawText(text, 4.0f, 40.toFloat() - 8, mTextPaint)
    mTextPaint.typeface = null
    // Suffix starts 18 pixels after the shortened name's measured width, drawn in the default
    // typeface.
    canvas.drawText(suffix, songLen + 8 + 10, 40.toFloat() - 8, mTextPaint)
    return image
}

/**
 * 生成带描边的数字图片，数字靠右绘制
 */
fun createNumberBitmap(context: Context, num: Int, borderColor: Int): Bitmap {
    val mTextPaint = Paint()
    mTextPaint.textSize = 35f
    mTextPaint.color = borderColor
    mTextPaint.textAlign = Paint.Align.LEFT
    mTextPaint.style = Paint.Style.FILL_AND_STROKE
    mTextPaint.strokeWidth = 5f
    mTextPaint.isAntiAlias = true
    val image = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(image)
    val rate = mTextPaint.measureText(num.toString())
    // Stroke pass first; x puts the text's end 6 pixels from the right edge, so a 40-wide number
    // starts at 54.
    canvas.drawText(num.toString(), 100 - rate - 6, 40.toFloat() - 4, mTextPaint)
    mTextPaint.style = Paint.Style.FILL
    mTextPaint.color = Color.parseColor("#ffffff")
    mTextPaint.strokeWidth = 2f
    // White fill at the same spot, leaving the wider stroke visible only as a border.
    canvas.drawText(num.toString(), 100 - rate - 6, 40.toFloat() - 4, mTextPaint)
    return image
}
}
