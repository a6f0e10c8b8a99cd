/*
 * Holds handbook settings read from JSON; keys missing from the payload keep the defaults shown,
 * and pages may stay null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class HandbookConfig(
        @SerializedName("default") val default: String = "https://handbook.example/team/guide",
        @SerializedName("in_app_enabled") val inAppEnabled: Int = 1,
        @SerializedName("pages") var pages: HashMap<String, String>? = null
)
