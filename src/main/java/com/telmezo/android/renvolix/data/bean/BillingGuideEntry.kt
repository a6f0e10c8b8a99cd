/*
 * Gson-mapped billing guide item: a nullable title and the URL to open.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class BillingGuideEntry(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("open_url")
    val openUrl: String? = null
)
