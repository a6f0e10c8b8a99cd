/*
 * Holds a numeric score with its letter grade and drawable, starting at 0 and D.
 */
package com.telmezo.android.renvolix.data.bean

import com.telmezo.android.renvolix.R

class SingScore(var score: Float = 0f, var scoreText: String? = "D", var smallResultId: Int = R.drawable.pk_score_d) {
}
