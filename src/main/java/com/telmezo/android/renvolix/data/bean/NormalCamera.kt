/*
 * Gson-mapped holder for the single string list under key 0_2_4_7.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NormalCamera(
    @SerializedName("0_2_4_7")
    var a0: List<String>? = null
)
