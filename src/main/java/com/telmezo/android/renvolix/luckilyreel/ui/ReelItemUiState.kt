/*
 * Immutable holder of a grade, an optional styled description and an optional background resource,
 * with the grade and background also exposed as aliases.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import android.text.SpannableStringBuilder

data class ReelItemUiState(
    val reelGrade: Int,
    val desc: SpannableStringBuilder?,
    val itemReelBg: Int?
) {
    val targetPos get() = reelGrade
    val targetRes get() = itemReelBg
}
