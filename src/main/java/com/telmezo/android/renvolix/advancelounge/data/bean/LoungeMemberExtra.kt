/*
 * Count and limit pair, each defaulting to zero when not supplied.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

data class LoungeMemberExtra(
        val cnt: Int = 0,
        val limit: Int = 0,
)
