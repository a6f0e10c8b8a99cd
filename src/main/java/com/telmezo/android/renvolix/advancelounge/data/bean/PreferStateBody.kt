/*
 * Gson-mapped wrapper for one nullable prefer_state integer.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

    data class PreferStateBody(@SerializedName("prefer_state")
                     var preferState: Int? = null
)
