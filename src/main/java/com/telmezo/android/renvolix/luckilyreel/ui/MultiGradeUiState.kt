/*
 * Immutable holder of a visibility value, a change flag, and an optional background and position,
 * each re-exposed through an alias getter.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

data class MultiGradeUiState(
    val visibility: Int,
    val needChange: Boolean = false,
    val selectBg: Int? = null,
    val selectPos: Int? = null
) {
    val visibleVal get() = visibility
    /**
     * visible returns the needChange flag, not the visibility value.
     */
    val visible get() = needChange
    val targetPos get() = selectPos
    val resId get() = selectBg
}
