/*
 * Counts of sentences for each rating grade, all starting at zero.
 */
package com.telmezo.android.renvolix.data.bean

data class SentenceRate(
        var perfect: Int = 0, // 完美
        var great: Int = 0, // 优秀
        var good: Int = 0, // 良好
        var cool: Int = 0
)
