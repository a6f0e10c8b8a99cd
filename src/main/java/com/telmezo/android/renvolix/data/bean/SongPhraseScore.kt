/*
 * Holds a score with tips and an index, and maps the score to a rating drawable.
 */
package com.telmezo.android.renvolix.data.bean

import tech.renlefen.mgp.wrapper.R

class SongPhraseScore(
    var score: Float,
    var tips: Int,
    var valid_index: Int
) {

    /**
     * Thresholds are checked from high to low, so a score of 85 yields singing_great. Below 52 the
     * getter returns -1, not a resource id.
     */
    val scoreResource: Int
        get() = when {
            this.score >= 92f -> R.drawable.singing_perfect
            this.score >= 82f -> R.drawable.singing_great
            this.score >= 72f -> R.drawable.singing_good
            this.score >= 52f -> R.drawable.singing_cool
            else -> -1
        }

}
