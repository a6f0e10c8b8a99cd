/*
 * Unit id and type for one batch ad id, built by RewardAdData.parseList.
 */
package com.telmezo.android.renvolix.data.bean

data class RewardAdConfig(
    val unitId: String? = null,
    val type: String? = null
)
