/*
 * Holds one nullable count, left null when no value is given.
 */
package com.telmezo.android.renvolix.data.bean

data class NewFeedDataCount(
    var count: Int? = null
)
