/*
 * Shortens highlighted summary text to a cap that grows with the number of '[' characters in it.
 * Null or blank input yields null.
 */
package com.telmezo.android.renvolix.section.main

private const val ONE_STEP_MORE = 6
private const val FIX_STEP = 50

// max length = key words count * 6 + 50
fun String?.truncateSummary(): String? {
    val summary = this
    return if (summary.isNullOrBlank()) null
    else {
        var target: String = summary
        if (summary.contains("<em>") && summary.contains("</em>")) {
            try {
                val keyWordsCount = summary.count { it == '[' }
                // Example: two '[' give a cap of 2*6+50 = 62, so a longer text is cut to 62
                // characters plus an ellipsis.
                val maxLength = keyWordsCount * ONE_STEP_MORE + FIX_STEP
                target =
                        if (summary.length <= maxLength) summary
                        else summary.substring(0, maxLength) + '…'
            } catch (e: Exception) {
            }
        } else {
            val keyWordsCount = summary.count { it == '[' }
            val maxLength = keyWordsCount * ONE_STEP_MORE + FIX_STEP
            target =
                    if (summary.length <= maxLength) summary
                    else summary.substring(0, maxLength) + '…'
        }

        target
    }
}
