/*
 * Holds uid and screen_name values that Gson maps from JSON keys; a missing key leaves its field
 * null.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BandUser (
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("screen_name")
        val screenName: String? = null)
