/*
 * Extension helpers for emoji-aware text editing. appendEmoji converts a string with EmojiManager
 * and inserts it at the cursor. deleteLastGlyph hands backward deletion to EmojiDeleter.
 * setEmojiText applies the emoji typeface and typeface spans, and falls back to the plain text if
 * that throws.
 */
package emoji.editor

import android.text.SpannableString
import android.widget.EditText
import android.widget.TextView
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.DebugLog

fun EditText.appendEmoji(s: String) {
    val newText = EmojiManager.replaceWithEmojiCompat(s)
    // The text is inserted at selectionEnd without removing any selected text, so a selection
    // survives and the emoji lands after it.
    text.insert(selectionEnd, newText)
}

fun EditText.deleteLastGlyph() {
    DebugLog.logDebug("deleteLastGlyph:before delete $text")
    if(text.isEmpty()) return
    // A single character is cleared directly. Otherwise deletion happens only when the cursor or
    // selection is not at offset 0, because there is nothing before position 0 to delete.
    if(text.length == 1) text.clear()
    else if(selectionStart != 0 || selectionEnd != 0) {
        EmojiDeleter.deleteText(paint, editableText, selectionStart, selectionEnd)
    }
}

fun TextView.setEmojiText(s : CharSequence) {
    // 先设置字体
    val pokeTypeFace = EmojiManager.getTypeface()
    // The typeface is set only when EmojiManager supplies one. A null leaves the view's current
    // typeface in place.
    pokeTypeFace?.let { typeface = it }

    try {
        val spanString = SpannableString.valueOf(EmojiManager.replaceWithEmojiCompat(s))
        setText(EmojiManager.applyTypefaceSpans(spanString))
    } catch(e : Exception) {
        // On failure the raw text is shown, but setText is skipped when the view already holds an
        // equal value.
        if(s != text) setText(s)
    }
}
