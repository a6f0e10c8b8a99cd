/*
 * Colors its text either flat or through a gradient shader built from a color array. onLayout
 * re-applies the stored colors after every layout pass, and looks them up from the scheme string
 * through ColorFontManager when none were set, because the gradient width depends on the first
 * laid-out line.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader

class GradientFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {


    private var colorFonts: IntArray? = null
    private var curScheme: String? = null


    private fun setFontShader(colors: IntArray){
        if(colors.isEmpty()){
            setTextColor(Color.WHITE)
        }else if(colors.size == 1){
            setTextColor(colors[0])
        }else{
            paint.shader = ColorFontShader.createGradientShader(colors, (layout?.getLineWidth(0) ?: 0f).toInt())
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if(colorFonts == null){
            colorFonts = ColorFontManager.getColorsByScheme(curScheme?.toIntOrNull())
        }
        setScheme(curScheme, colorFonts!!)
    }
    fun setScheme(scheme: String?, colors: IntArray) {
        // Clearing the shader first stops an old gradient from covering a later flat color.
        paint.shader = null
        curScheme = scheme
        colorFonts = colors
        setFontShader(colors)
        invalidate()
    }

}
