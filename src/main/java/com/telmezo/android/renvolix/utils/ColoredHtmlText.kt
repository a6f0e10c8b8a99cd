package com.telmezo.android.renvolix.utils

import android.text.Html
import android.widget.TextView
import com.telmezo.android.renvolix.app.App

/** The html with its <em> spans in the given colour (a "#RRGGBB" string), as html again. */
fun String.toColoredEmHtml(color: String): String = emToFontColorHtml(color)

@JvmName("toColoredEmHtmlOf")
fun toColoredEmHtml(text: String, color: String): String = text.toColoredEmHtml(color)

/** The html with its <em> spans in the given colour (a "#RRGGBB" string), parsed; line breaks kept. */
fun String.toHtmlCharSequence(color: String): CharSequence =
    Html.fromHtml(toColoredEmHtml(color).replace("\n", "<br>"))

@JvmName("toHtmlCharSequenceOf")
fun toHtmlCharSequence(text: String, color: String): CharSequence = text.toHtmlCharSequence(color)

/** The html with its <em> spans in the given colour int, parsed; line breaks kept. */
fun String.toColoredHtmlText(color: Int): CharSequence =
    Html.fromHtml(emToFontHtmlColor(this, color).replace("\n", "<br>"))

@JvmName("toColoredHtmlTextOf")
fun toColoredHtmlText(text: String, color: Int): CharSequence = text.toColoredHtmlText(color)

/** As toColoredHtmlText, with the colour given as a colour resource. */
fun toColoredHtmlTextStyled(text: String?, colorRes: Int): CharSequence =
    text.orEmpty().toColoredHtmlText(App.appContext().getColor(colorRes))

/** Shows the html with its <em> spans in the given colour int. */
fun TextView?.setColoredHtml(html: String?, color: Int) {
    this?.text = html.orEmpty().toColoredHtmlText(color)
}

@JvmName("setColoredHtmlOf")
fun setColoredHtml(view: TextView?, html: String?, color: Int) = view.setColoredHtml(html, color)

/** The text (html with <em> spans) with its <em> spans in the colour resource colorRes. */
fun CharSequence.setColoredText(colorRes: Int): CharSequence = toColoredHtmlTextStyled(toString(), colorRes)
