/*
 * Has the same Gson-mapped uid and screen_name fields as BandUser, both null when their JSON key
 * is absent.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ChristmasBand (
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("screen_name")
        val screenName: String? = null)
