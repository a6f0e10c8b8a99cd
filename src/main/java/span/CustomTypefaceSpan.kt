package span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.telmezo.android.renvolix.app.App

/**
 * Draws its text in the font at fontPath under the app's assets (e.g. "fonts/number_font.ttf").
 * Each font is loaded once; a font that can't be loaded leaves the text in its own typeface.
 */
class CustomTypefaceSpan(private val fontPath: String) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        apply(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }

    private fun apply(paint: TextPaint) {
        typefaceOf(fontPath)?.let { paint.typeface = it }
    }

    companion object {
        private val cache = HashMap<String, Typeface?>()

        @Synchronized
        private fun typefaceOf(path: String): Typeface? = cache.getOrPut(path) {
            try {
                Typeface.createFromAsset(App.context.assets, path)
            } catch (e: RuntimeException) {
                null
            }
        }
    }
}
