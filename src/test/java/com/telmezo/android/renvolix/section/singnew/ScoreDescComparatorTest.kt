/*
 * Checks that ScoreDescComparator sorts ScoreText by score from highest to lowest, turning 70, 95,
 * 82 into 95, 82, 70.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.data.bean.ScoreText
import org.junit.Assert.assertEquals
import org.junit.Test

class ScoreDescComparatorTest {

    @Test
    fun highestScoreSortsFirst() {
        val texts = listOf(70f, 95f, 82f).map { ScoreText(score = it) }
        assertEquals(listOf(95f, 82f, 70f), texts.sortedWith(ScoreDescComparator()).map { it.score })
    }
}
