package com.telmezo.android.renvolix.utils

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/** A TextWatcher whose callbacks do nothing: subclasses override the ones they need. */
open class SimpleTextWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}

/** Shows the html with its <em> spans in the given colour (a "#RRGGBB" string). */
fun TextView.setEmColoredText(html: String?, color: String) {
    text = Html.fromHtml(html.emToFontColorHtml(color))
}

/** Shows the html with its <em> spans in the given colour int. */
fun TextView.setColoredEmText(html: String?, color: Int) = setColoredHtml(html, color)

/** A version string as a number made of its digits: "1.3.24" gives 1324, one without digits 0. */
fun String.toVersionCode(): Int = filter { it.isDigit() }.toIntOrNull() ?: 0

@JvmName("showSoftInputOf")
fun showSoftInput(view: View?) = view.showKeyboard()

@JvmName("hideSoftInputOf")
fun hideSoftInput(view: View?) = hideKeyboard(view)
