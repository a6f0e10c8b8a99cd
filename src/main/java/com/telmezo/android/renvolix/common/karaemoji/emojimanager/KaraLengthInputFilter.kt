/*
 * Limits an editable field to max display units, where a run of characters drawn as one glyph
 * counts once and a known emoji tag counts as 2. Android calls filter on each edit. It measures
 * the existing text with measureLength and the incoming source with countDisplayChars. It then
 * accepts the source, rejects it with a toast, or truncates it at a glyph boundary found by
 * getBreakIndex. Input carrying an IME composing span passes through unchecked and is remembered
 * in composingText, whose length the next call subtracts from the measured text.
 */
package com.telmezo.android.renvolix.common.karaemoji.emojimanager

import android.graphics.Paint
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned

import androidx.core.graphics.PaintCompat

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.android.renvolix.utils.toastMessage

import emoji.editor.EmojiDeleter

import logging.Logger2

import java.util.ArrayList
import java.util.HashMap

/**
 * toastStr replaces the default over-limit message, and callback runs only together with that
 * custom toast.
 */
class KaraLengthInputFilter(private val paint: Paint, val max: Int, private val toastStr: String? = null, private val callback: () -> Unit = {}) : InputFilter {

    companion object {
        // 输入字符一次性流经 emoji 拦截器后的长度
        fun countDisplayChars(text: CharSequence, paint: Paint): Int {
            // Empty or one-char text needs no glyph scan, so its length is the count.
            if (text.isEmpty() || text.length == 1) {
                return text.length
            } else {
                // Text that is exactly one known emoji tag counts as 2, whatever its char length.
                if (EmojiDeleter.isKnownEmojiTag(text.toString())) {
                    return 2
                }
                // For each index not yet skipped, the inner loop keeps the last j, up to 14 chars
                // ahead, whose slice paint or EmojiManager reports as a glyph, so the longest
                // glyph wins. Indices inside that glyph are skipped and it counts once. Example:
                // five chars where chars 0 and 1 form one glyph give a count of 4.
                var rawIndex = 0
                var count = 0
                for (i in text.indices) {
                    if (i < rawIndex) {
                        continue
                    }
                    val lastIndex = (i + EmojiConstants.maxSpanLength).coerceAtMost(text.length)
                    // 取从 i 开始能组成一个字形的最长片段
                    var breakIndex = i + 1
                    for (j in i + 1..lastIndex) {
                        val string = text.subSequence(i, j).toString()
                        if (PaintCompat.hasGlyph(paint, string) || EmojiManager.hasEmojiGlyph2(string)) {
                            breakIndex = j
                        }
                    }
                    if (breakIndex - i != 1) {
                        rawIndex = breakIndex
                    }
                    count++
                }
                return count
            }
        }
    }

    // Maps a display-unit count to a char index using the same longest-glyph scan as
    // countDisplayChars, and returns the end of the count-th unit. A negative count, or one no
    // smaller than the text length, keeps the whole text, since each unit spans at least one char.
    private fun getBreakIndex(text: CharSequence, count: Int): Int {
        runIfAppFlag { Logger2.tag("KaraLengthInputFilter").log("getBreakIndex text:$text count:$count") }
        if (count < 0 || text.length <= count) {
            return text.length
        }
        var breakIndex = 0
        var curCount = 0
        for (i in text.indices) {
            if (i < breakIndex) {
                continue
            }
            val lastIndex = (i + EmojiConstants.maxSpanLength).coerceAtMost(text.length)
            breakIndex = i + 1
            for (j in i + 1..lastIndex) {
                val string = text.subSequence(i, j).toString()
                if (PaintCompat.hasGlyph(paint, string) || EmojiManager.hasEmojiGlyph2(string)) {
                    breakIndex = j
                }
            }
            curCount++
            if (curCount == count) {
                return breakIndex
            }
        }
        return text.length
    }

    // Source that carried an IME composing span on the last filter call; the next call reads and
    // clears it.
    private var composingText: String? = null
    // Makes sure the span-class report event is logged at most once per filter instance.
    private var spanReported = false

    // Each ']' closes the segment that starts at the latest '[' before it, so "[a[b]" yields
    // "[b]". A known tag counts 2, and any other segment counts its full length, so an unknown
    // "[xy]" adds 4. Every collected segment is removed before the remainder goes through
    // countDisplayChars.
    fun measureLength(str: String): Int {
        var start = false
        var startIndex = -1
        var bracketLength = 0
        var measureStr = str
        val bracketContentList = ArrayList<String>()
        str.forEachIndexed { i, c ->
            if (c == '[') {
                startIndex = i
                start = true
            }
            if (c == ']' && startIndex in 0 until i && start) {
                val bracketContent = str.substring(startIndex, i + 1)
                bracketContentList.add(bracketContent)
                start = false
            }
        }
        bracketContentList.forEach {
            measureStr = measureStr.replace(it, "")
            bracketLength += if (EmojiDeleter.isKnownEmojiTag(it)) 2 else it.length
        }
        return bracketLength + countDisplayChars(measureStr, paint)
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Composing state is consumed on every call, so it affects only the call right after a
        // composing input.
        val hasComposingText = !composingText.isNullOrBlank()
        val lastComposingText = composingText
        composingText = null
        runIfAppFlag {
            Logger2.tag("KaraLengthInputFilter").log("${source?.javaClass?.simpleName}  ${dest?.javaClass?.simpleName}")
            Logger2.tag("KaraLengthInputFilter").log("source:$source start:$start end:$end dest:$dest dstart:$dstart dend:$dend")
        }
        // Nothing was inserted, as in a pure deletion; returning null keeps the edit as it is.
        if (start == end) {
            // 没有新输入的内容
            return null
        }
        if (source is SpannableString) {
            try {
                val spanList = source.getSpans(0, source.length, Any::class.java)
                // The composing span is found by its class name, and such input is accepted
                // without being measured.
                val hasComposingSpan = spanList.any {
                    it.javaClass.name == "android.view.inputmethod.ComposingText"
                }
                if (hasComposingSpan) {
                    if (spanReported.not()) {
                        spanReported = true
                        val spans = HashMap<String, String>().apply {
                            spanList.forEach { put(it.javaClass.simpleName, it.javaClass.name) }
                        }
                        AppLog.logEvent("KaraLengthInputFilter", "report_span", spans)
                    }
                    composingText = source.toString()
                    return null
                }
            } catch (e: Exception) {
                AppLog.logValueEvent("KaraLengthInputFilter", "check_composing_text_error", e.message.toString())
            }
        }
        val originLength = measureLength(dest.toString())
        val origin = if (hasComposingText) {
            // dest still contains the earlier composing text, so its char length is subtracted
            // from the measured total.
            originLength - (lastComposingText?.length ?: 0)
        } else {
            originLength
        }
        // source源字符串，input 输入的字符串包括复制和输入
        // 源字符串计数，emoji 默认表示为 2 个字符
        val l = countDisplayChars(source, paint)
        if (origin >= max) {
            // 原始字符串已达到最大长度
            //need reject
            if (source.length > 1 && hasComposingText) {
                // Here origin is at least max, so remain is 0 and the source is cut to nothing,
                // with no toast.
                val remain = maxOf(0, max - origin)
                runIfAppFlag { Logger2.tag("KaraLengthInputFilter").log("1_1_max:$max origin:$origin l:$l ") }
                return source.subSequence(0, remain)
            } else {
                // Rejects the whole input; the default message shows the current origin count.
                val ctx = App.getContext()
                // 已超出最大限制，并提示
                toastStr?.run {
                    toastMessage(ctx, this)
                    callback.invoke()
                } ?: toastMessage(ctx, ctx.getString(R.string.add_text_max, origin.toString()))
                runIfAppFlag { Logger2.tag("KaraLengthInputFilter").log("1_2_max:$max origin:$origin l:$l") }
                return ""
            }
        } else {
            // The source fits in the remaining units and is accepted whole.
            if (origin + l <= max) {
                runIfAppFlag { Logger2.tag("KaraLengthInputFilter").log("2_max:$max origin:$origin l:$l") }
                return source
            } else {
                // A known emoji tag is never split: if it does not fit, it is rejected entirely.
                if (EmojiDeleter.isKnownEmojiTag(source.toString())) {
                    val ctx = App.getContext()
                    // 已超出最大限制，并提示
                    toastStr?.run {
                        toastMessage(ctx, this)
                        callback.invoke()
                    } ?: toastMessage(ctx, ctx.getString(R.string.add_text_max, origin.toString()))
                    runIfAppFlag { Logger2.tag("KaraLengthInputFilter").log("3_max:$max origin:$origin l:$l") }
                    return ""
                }
                // keep is at least 1 here because origin is below max. Example: with max 20,
                // origin 18 and a source of five one-char glyphs, keep is 2 and breakIndex is 2,
                // so the first two chars are kept and no glyph is cut in half.
                val keep = max - origin
                val breakIndex = getBreakIndex(source, keep)
                runIfAppFlag {
                    Logger2.tag("KaraLengthInputFilter").log("4_max:$max keep:$keep breakIndex:$breakIndex origin:$origin l:$l")
                }
                return source.subSequence(0, breakIndex)
            }
        }
    }
}

/** KaraInputFragment measures bullet-comment text under this name. */
typealias EmojiTextCounter = KaraLengthInputFilter
