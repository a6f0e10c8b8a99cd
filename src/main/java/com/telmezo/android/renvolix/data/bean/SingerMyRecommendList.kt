/*
 * Gson model pairing a list of MV objects under mvs with a Pagination object; both may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingerMyRecommendList(
        @SerializedName("mvs")
        val mvs: List<MV>?= null,
        @SerializedName("pagination")
        val pagination: Pagination?= null
)
