/*
 * Gson-parsed reply to a zip upload, holding an optional map of string keys to URLs.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UploadZipResponse(
    @SerializedName("urls")
    var urls: Map<String, String>? = null
)
