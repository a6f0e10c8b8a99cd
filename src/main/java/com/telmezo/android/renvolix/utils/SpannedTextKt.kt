@file:JvmName("SpannedTextKt")

package com.telmezo.android.renvolix.utils

import android.text.Html
import androidx.annotation.ColorRes
import com.telmezo.android.renvolix.app.App

/**
 * The html text with its <em> spans in the colour resource, and bold as well when bold is set;
 * null for a null text.
 */
fun buildSpannedText(text: String?, @ColorRes colorRes: Int, bold: Boolean): CharSequence? {
    text ?: return null
    val marked = if (bold) text.replace("<em>", "<b><em>").replace("</em>", "</em></b>") else text
    val html = emToFontHtmlColor(marked, App.getContext().getColor(colorRes)).replace("\n", "<br>")
    return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}

/** buildSpannedText under the name the reel screens give it. */
fun highlightText(text: CharSequence?, @ColorRes colorRes: Int, bold: Boolean = false): CharSequence? =
    buildSpannedText(text?.toString(), colorRes, bold)

/** buildSpannedText under the name the reel head lines give it. */
fun buildColoredText(text: String?, @ColorRes colorRes: Int, bold: Boolean): CharSequence? =
    buildSpannedText(text, colorRes, bold)
