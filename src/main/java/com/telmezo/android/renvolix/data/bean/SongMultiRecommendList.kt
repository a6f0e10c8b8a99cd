/*
 * One list entry: an integer card type and its data, both null when their keys are absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongMultiRecommendList(
        @SerializedName("type")
        var type: Int? = null,
        @SerializedName("data")
        var data: SongMultiRecommendData? = null
) {

}
