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

/** buildSpannedText under the names the marquee gives it. */
fun buildEmphasizedText(text: String?, @ColorRes colorRes: Int, bold: Boolean): CharSequence? =
    buildSpannedText(text, colorRes, bold)

fun buildHeadlineText(text: String?, @ColorRes colorRes: Int, bold: Boolean): CharSequence? =
    buildSpannedText(text, colorRes, bold)

/**
 * The html text with its <em> spans in a colour (bold when asked), given either as a colour
 * resource or as a colour int (callers pass both); italic slants the emphasis too.
 */
fun buildNestedEmphasis(text: String?, color: Int, bold: Boolean = false, italic: Boolean = false): CharSequence? {
    if (text == null) return null
    val context = App.getContext()
    val colorInt = try {
        context.getColor(color)
    } catch (e: android.content.res.Resources.NotFoundException) {
        color
    }
    var marked: String = text
    if (bold) marked = marked.replace("<em>", "<b><em>").replace("</em>", "</em></b>")
    if (italic) marked = marked.replace("<em>", "<i><em>").replace("</em>", "</em></i>")
    val html = emToFontHtmlColor(marked, colorInt).replace("\n", "<br>")
    return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
