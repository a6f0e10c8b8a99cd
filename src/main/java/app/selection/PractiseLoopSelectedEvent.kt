/*
 * Loop selection event; isValid needs non-negative, ordered bounds, so start 5 and end 5 pass,
 * start 5 and end 3 fail.
 */
package app.selection

data class PractiseLoopSelectedEvent(val start: Long, val end: Long, val startIndex: Int, val endIndex: Int) {
    fun isValid(): Boolean = start >= 0 && end >= 0 && end >= start && startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex
}
