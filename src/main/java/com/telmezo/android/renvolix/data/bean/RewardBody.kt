/*
 * Wraps a single non-null grade string in an immutable data class.
 */
package com.telmezo.android.renvolix.data.bean

data class RewardBody(
        val grade: String
)
