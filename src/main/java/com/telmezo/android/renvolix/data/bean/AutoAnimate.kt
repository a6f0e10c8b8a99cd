/*
 * Maps a JSON object keyed by "0", "2", "4", "5", "7", "9" and "default" to string lists. Any key
 * absent from the JSON leaves its property null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AutoAnimate(@SerializedName("0") var a0: List<String>? = null,
                       @SerializedName("2") var a2: List<String>? = null,
                       @SerializedName("4") var a4: List<String>? = null,
                       @SerializedName("5") var a5: List<String>? = null,
                       @SerializedName("7") var a7: List<String>? = null,
                       @SerializedName("9") var a9: List<String>? = null,
                       @SerializedName("default") var `default`: List<String>? = null

) {
    /**
     * Prints all seven properties in declaration order, with each unset list shown as null.
     */
    override fun toString(): String {
        return "AutoAnimate(a0=$a0, a2=$a2, a4=$a4, a5=$a5, a7=$a7, a9=$a9, default=${`default`})"
    }
}
