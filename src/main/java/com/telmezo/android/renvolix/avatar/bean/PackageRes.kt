/*
 * Describes a resource package by name, file name, two URLs, a numeric sex type and a third key,
 * mapped from snake_case JSON keys.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

data class PackageRes(
    @SerializedName("name") var name: String? = null,
    @SerializedName("file_name") var file_name: String? = null,
    @SerializedName("android_url") var androidUrl: String = "",
    @SerializedName("sex_type") var sex_type: Int = 0,
    @SerializedName("url") var url: String? = null,
    @SerializedName("third_key") var thirdKey: String? = null
) {
    /**
     * Prints every property in declaration order; unset nullable ones appear as "null".
     */
    override fun toString(): String {
        return "PackageRes(name=$name, file_name=$file_name, androidUrl=$androidUrl, sex_type=$sex_type, url=$url, thirdKey=$thirdKey)"
    }
}
