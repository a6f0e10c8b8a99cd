/*
 * Holds a coupon record that Gson maps from snake_case JSON keys. Every field is nullable and
 * defaults to null, and two accessors cut the effective and ineffective time strings to at most
 * ten characters.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("uc_id")
    val uc_id: Int? = null,
    @SerializedName("coupon_id")
    val coupon_id: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("img_url")
    val img_url: String? = null,
    @SerializedName("img_url2")
    val img_url2: String? = null,
    @SerializedName("img_url2_light")
    val img_url2_light: String? = null,
    @SerializedName("effective_time")
    val effective_time: String? = null,
    @SerializedName("ineffective_time")
    val ineffective_time: String? = null,
    @SerializedName("name")
    val name: String? = null,
) {
    // Keeps only the first 10 characters (the date part) of a longer time string
    fun getStartTime() : String? {
        // A null or blank value is returned unchanged, and the smart cast after this check lets
        // length be read directly.
        if (effective_time.isNullOrBlank()) return effective_time
        if (effective_time.length > 10)
            return effective_time.substring(0, 10)
        return effective_time
    }

    /**
     * Follows the same rule for the end time: a 19-character value yields its first 10 characters,
     * while a value of 10 or fewer comes back whole.
     */
    fun getEndTime() : String? {
        if (ineffective_time.isNullOrBlank()) return ineffective_time
        if (ineffective_time.length > 10)
            return ineffective_time.substring(0, 10)
        return ineffective_time
    }
}
