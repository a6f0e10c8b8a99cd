@file:JvmName("GameModeTextKt")

package com.telmezo.android.renvolix.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/**
 * A game mode's description styled for the mode card: digits (the player counts and rounds) at
 * numberSizePx, the rest at textSizePx. (GUESS: which part is enlarged is not in the files.)
 */
fun createGameModeText(text: String, textSizePx: Int, numberSizePx: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    builder.setSpan(AbsoluteSizeSpan(textSizePx), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    var i = 0
    while (i < text.length) {
        if (text[i].isDigit()) {
            var end = i
            while (end < text.length && text[end].isDigit()) end++
            builder.setSpan(AbsoluteSizeSpan(numberSizePx), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            i = end
        } else {
            i++
        }
    }
    return builder
}

/** The game mode text under the record list's name: createGameModeText(this, textSize, padding). */
fun String.createSpannableText(textSize: Int, padding: Int): SpannableStringBuilder =
    createGameModeText(this, textSize, padding)
