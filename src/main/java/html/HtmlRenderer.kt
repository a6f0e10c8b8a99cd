package html

import android.text.Html
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * How a label's HTML is parsed for a text view: the HtmlCompat flags (legacy mode, the one
 * TextView labels of the app use).
 */
class HtmlOptions(val flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY) {
    companion object {
        @JvmStatic
        fun from(view: TextView): HtmlOptions = HtmlOptions()
    }
}

/**
 * Turns a server label written in HTML into styled text.
 */
object HtmlRenderer {
    @JvmStatic
    fun render(html: String, options: HtmlOptions, imageGetter: Html.ImageGetter?): CharSequence =
        HtmlCompat.fromHtml(html, options.flags, imageGetter, null)
}
