package com.telmezo.android.renvolix.utils

/**
 * Numbers read from server or user text, where text that is not a number gives 0 (or null for the
 * OrNull forms), and the parts of texts that mark one part as "<em>...</em>".
 */
object NumberUtils {

    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    fun parseIntSafe(text: String?): Int = parseInt(text)

    fun parseId(text: String?): Int = parseInt(text)

    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L

    fun toLongSafely(text: String?): Long = parseLong(text)

    fun parseNumber(text: String?): Long = parseLong(text)

    fun getLongOrNull(text: String?): Long? = text?.trim()?.toLongOrNull()

    fun parseFloatSafe(text: String?): Float = text?.trim()?.toFloatOrNull() ?: 0f

    fun toFloat(text: String?): Float = parseFloatSafe(text)

    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    /** "a <em>b</em> c" gives "a ". */
    fun textBeforeEmphasis(text: String?): String = text.orEmpty().substringBefore("<em>")

    /** "a <em>b</em> c" gives "b". */
    fun emphasizedText(text: String?): String = text.orEmpty().substringAfter("<em>", "").substringBefore("</em>")

    /** "a <em>b</em> c" gives " c". */
    fun textAfterEmphasis(text: String?): String = text.orEmpty().substringAfter("</em>", "")

    fun getTextBeforeEm(text: String?): String = textBeforeEmphasis(text)

    fun getEmText(text: String?): String = emphasizedText(text)

    fun getTextAfterEm(text: String?): String = textAfterEmphasis(text)

    /** A band tag "<em>title</em> content" gives "title". */
    fun bandTitle(bandTag: String): String = emphasizedText(bandTag)

    /** A band tag "<em>title</em> content" gives " content". */
    fun bandContent(bandTag: String): String = textAfterEmphasis(bandTag)

    /** A reward text "<em>time</em>rank" gives "time". */
    fun extractTime(description: String): String = emphasizedText(description)

    /** A reward text "<em>time</em>rank" gives "rank". */
    fun extractRank(description: String): String = textAfterEmphasis(description)

    /** Runs of blank lines become one line break. */
    fun collapseLines(text: String): String = text.replace(Regex("\\n\\s*\\n+"), "\n")

    /** Leading and trailing blank lines and spaces are removed. */
    fun trimLines(text: String): String = text.trim()

    /** Control characters other than line breaks are removed. */
    fun filterControlChars(text: String): String = text.filter { it == '\n' || !it.isISOControl() }

    /** User text as it is sent: without leading and trailing blanks. */
    fun escapeInput(text: String): String = text.trim()
}

/** NumberUtils.toLongSafely as an extension: text that is not a number gives 0. */
fun String?.toLongSafely(): Long = NumberUtils.toLongSafely(this)
