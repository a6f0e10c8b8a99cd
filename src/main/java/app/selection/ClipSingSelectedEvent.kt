/*
 * Immutable clip selection with time bounds, index bounds and a full flag.
 */
package app.selection

data class ClipSingSelectedEvent(
    val start: Long,
    val end: Long,
    val startIndex: Int,
    val endIndex: Int,
    val isFull: Boolean
)
