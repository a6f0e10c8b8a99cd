package app.event

/**
 * A step of the sing preview: its type (0/1 cut states, 2 cut done, 3 completed, 4 seek to
 * position, 5 cut range), the accompaniment position (ms), whether it completed, and the cut range.
 */
data class PreviewEvent(
    val type: Int,
    val position: Long = 0L,
    val completed: Boolean = false,
    val cutStart: Long? = null,
    val cutEnd: Long? = null
)
