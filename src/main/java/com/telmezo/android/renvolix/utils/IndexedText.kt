/*
 * A piece of text with a span type, content and description, ordered only by index so sorting
 * gives position order; value is a free slot.
 */
package com.telmezo.android.renvolix.utils

class IndexedText(
    val index: Int = 0, val type: SpanType = SpanType.None,
    val content: String = "", val desc: String = "", val origin: String = ""
) : Comparable<IndexedText> {
    var value: Any? = null

    override fun compareTo(other: IndexedText) = when {
        other.index < this.index -> 1
        other.index == this.index -> 0
        else -> -1
    }
}
