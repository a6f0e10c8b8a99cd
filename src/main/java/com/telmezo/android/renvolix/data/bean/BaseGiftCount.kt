/*
 * Gson-mapped gift counts by kind, each defaulting to 0, in an open class that adds a derived
 * total.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

open class BaseGiftCount(
        @SerializedName("stick_count")
        val stickCount: Int = 0,
        @SerializedName("mic_count")
        val micCount: Int = 0,
        @SerializedName("coin_count")
        val coinCount: Int = 0,
        @SerializedName("other_free_count")
        val otherFreeCount: Int = 0
) {
    /**
     * Summed anew on each read, e.g. counts 2, 1, 0, 3 give 6.
     */
    val totalCount: Int
        get() {
            return stickCount + micCount + coinCount + otherFreeCount
        }
}
