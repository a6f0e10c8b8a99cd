/*
 * Orders ScoreText items by score from highest to lowest; a null item throws.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.data.bean.ScoreText

class ScoreDescComparator : Comparator<ScoreText> {

    override fun compare(first: ScoreText?, second: ScoreText?): Int {
        return compareValues(second!!.score, first!!.score)
    }
}
