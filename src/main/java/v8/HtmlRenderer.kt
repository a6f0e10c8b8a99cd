package v8

import android.text.Html
import android.text.Spanned
import android.widget.TextView

/** The options an html label is rendered with: the text view it goes into. */
class HtmlOptions(val target: TextView?) {
    companion object {
        fun from(view: TextView?): HtmlOptions = HtmlOptions(view)
    }
}

/**
 * Renders a server html label (legacy html mode) for a text view; tagHandler takes the tags the
 * platform doesn't know.
 */
object HtmlRenderer {
    fun fromHtml(html: String, options: HtmlOptions, tagHandler: Html.TagHandler?): Spanned =
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, tagHandler)
}
