package com.telmezo.android.renvolix.utils

/**
 * An emoji-spanned danmaku text fitted to its one line: the spaces left around it (line breaks
 * become spaces before the emoji spans are built) are cut off, keeping the spans of what remains.
 * The span sizes themselves come from the paint the text was built with.
 */
fun fitEmojiText(spanned: CharSequence): CharSequence {
    var start = 0
    var end = spanned.length
    while (start < end && spanned[start].isWhitespace()) start++
    while (end > start && spanned[end - 1].isWhitespace()) end--
    return if (start == 0 && end == spanned.length) spanned else spanned.subSequence(start, end)
}
