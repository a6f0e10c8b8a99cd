package com.telmezo.android.renvolix.utils

import androidx.annotation.ColorRes

/** buildSpannedText under the name the chat's system tips and reward tips give it. */
fun formatRichText(text: String?, @ColorRes colorRes: Int, bold: Boolean = false): CharSequence? =
    buildSpannedText(text, colorRes, bold)

/** buildSpannedText under the name the chat's received text rows give it. */
fun createColoredText(text: String?, @ColorRes colorRes: Int, bold: Boolean = false): CharSequence? =
    buildSpannedText(text, colorRes, bold)

/** With no colour given the text (already spanned, e.g. with emoji) is shown as it is. */
fun createColoredText(text: CharSequence): CharSequence = text
